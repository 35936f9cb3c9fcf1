/*
 * Runs the screen that settles a route's day, covering collections, loans, expenses, base, cash on
 * hand and the difference between them. Startup follows a fixed order: onCreate polls through
 * WaitForLayout until the layout is measured, then afterFirstLayout raises _globals, which creates
 * every wrapper, then _activity_create, then _activity_resume, which re-reads today's date and
 * starts Calificar and RefreshControl. Buttons start ResumableSub state machines that wait on
 * data-center, message-box and shade events: btn1 verifies and shows a summary, btn2 saves the
 * report and finishes, and the other subs open or close days, edit expenses or set the base. All
 * code shares the static processBA, mostCurrent, _xcod_ruta and _fecha_actual, and most subs reach
 * views through mostCurrent rather than through their parent field.
 */
package jalnevik.com;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import b4a.example3.customlistview;
import uk.co.martinpearman.b4a.webkit.DefaultJavascriptInterface;
import uk.co.martinpearman.b4a.webkit.WebViewExtras;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

// B4A activity host: fields, startup and resume sequence, options menu and key-event handling.
public class main_liquidar extends Activity implements B4AActivity{

    // Polls until the root layout has been measured, then finishes the activity setup.
    static class WaitForLayout implements Runnable {
        /**
         * Stops polling once setup has run or no instance is current. While the root layout still
         * has width 0, it posts itself again 5 ms later. Once the width is non-zero, it copies the
         * measured size into the layout params, sets the flag and calls afterFirstLayout exactly
         * once for that instance.
         */
        @Override
        public void run() {
            if (main_liquidar.afterFirstLayout) {
                return;
            }
            if (main_liquidar.mostCurrent == null) {
                return;
            }
            if (main_liquidar.mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // Writing the measured height and width into the params keeps the root at that size.
            // The flag is set before afterFirstLayout runs, so any run that is still queued
            // returns at the first check.
            main_liquidar.mostCurrent.layout.getLayoutParams().height = main_liquidar.mostCurrent.layout.getHeight();
            main_liquidar.mostCurrent.layout.getLayoutParams().width = main_liquidar.mostCurrent.layout.getWidth();
            main_liquidar.afterFirstLayout = true;
            main_liquidar.mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Built once per menu item in onCreateOptionsMenu with that item's event name. Every click
     * raises "<eventName>_click" through processBA with the item title as the sender, and the
     * click is always reported as consumed.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // processBA is static, so this raises the event on the current process BA whichever
            // activity instance built the listener.
            main_liquidar.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Delivers a key code to the activity_keypress sub in one of two ways: runDirectly calls it at
     * once, and run calls it later through the handler after kc has been set. onKeyDown uses the
     * deferred path only for the back key.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        /**
         * Returns true when the key counts as consumed. A null result from the event counts as
         * consumed, so only an explicit false from the sub can let the key fall through to the
         * default handling.
         */
        public boolean runDirectly(int keyCode) {
            Boolean b = (Boolean) main_liquidar.processBA.raiseEvent2(main_liquidar.this._activity, false,
                    "activity_keypress", false, keyCode);
            // When the sub answers false, the back key is turned into a finish here. This matters
            // for the deferred path, where onKeyDown has already returned true and super.onKeyDown
            // can no longer act.
            if (b != null && !b) {
                // 4 is the back key: an unconsumed back press closes the activity
                if (keyCode == 4) {
                    main_liquidar.this.finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    /**
     * Posted by onResume once activityBA exists. It holds the activity through a WeakReference, so
     * a queued message does not keep a replaced instance alive, and it raises activity_resume only
     * if that same instance is still mostCurrent when the message runs.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            main_liquidar mostCurrent = main_liquidar.mostCurrent;
            if (mostCurrent != null && mostCurrent == activity.get()) {
                main_liquidar.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (main_liquidar) Resume **");
                // A second comparison with the static field stops the resume event if mostCurrent
                // changed after the first check, even though the process has already been unpaused
                // and logged.
                if (mostCurrent != main_liquidar.mostCurrent) {
                    return;
                }
                main_liquidar.processBA.raiseEvent(mostCurrent._activity, "activity_resume", null);
            }
        }
    }

    /**
     * The live instance that every static sub reaches through main_liquidar.mostCurrent. onCreate
     * and onResume set it, and onPause clears it unless dontPause is set, so subs still running
     * after a pause see null.
     */
    public static main_liquidar mostCurrent;
    /**
     * Reset to false by each onCreate and set by WaitForLayout just before setup. It keeps
     * afterFirstLayout to a single run per created instance.
     */
    static boolean afterFirstLayout;
    /**
     * True until the first activity_create of this process has been raised. afterFirstLayout
     * passes it as firstTime and then clears it, so later recreations report false.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    /**
     * Process-wide BA created on the first onCreate and reused by later instances. Every event,
     * hook and resumable sub in this class is raised or resumed through it.
     */
    public static BA processBA;
    BALayout layout;
    /**
     * Per-instance BA built on the measured layout in afterFirstLayout. It stays null until then,
     * which is why onResume posts ResumeMessage only when it exists.
     */
    BA activityBA;
    public static final boolean fullScreen = true;
    public static final boolean includeTitle = true;
    /**
     * Set by onPause of an instance that is not finishing, and cleared by onDestroy. The next
     * onCreate finishes the instance it points to if it is still alive and is not the new one.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and keeps the
     * instance as mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Filled by addMenuItem before the menu is built. While it is null, onCreateOptionsMenu
     * returns false and no menu is shown.
     */
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Caches whether activity_keypress exists. It is looked up on the first key press and reused
     * afterwards; onKeyUpSubExist does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Module references. Of these, only _ime, _barra, _msgbox and _api are assigned in this class,
     * all of them by _globals.
     */
    public Common __c = null;
    public IME _ime = null;
    public mybarra _barra = null;
    public msgboxv3 _msgbox = null;
    public api_php _api = null;
    public dateutils dateUtils = null;
    public vari _vari = null;
    public base64 base64Codec = null;
    public dbutils dbUtils = null;
    public fechas dateHelper = null;
    public firebasemessaging firebaseMessaging = null;
    public main mainForm = null;
    public main_clientela _main_clientela = null;
    public main_enrutar _main_enrutar = null;
    public notyrecobro collectionNotify = null;
    public starter starterModule = null;
    public httputils2service httpUtilsService = null;
    public xuiviewsutils xuiViewsUtils = null;
    public b4xcollections b4xCollections = null;
    public main_abocanc _main_abocanc = null;
    public main_acceso _main_acceso = null;
    public main_actualizador _main_actualizador = null;
    public main_areaadmin _main_areaadmin = null;
    public main_backup _main_backup = null;
    public main_confg_exportar _main_confg_exportar = null;
    public main_confg_fltar _main_confg_fltar = null;
    public main_confg_grafica _main_confg_grafica = null;
    public main_confg_plclv _main_confg_plclv = null;
    public main_cred_edit _main_cred_edit = null;
    public main_cred_historial _main_cred_historial = null;
    public main_cred_reti _main_cred_reti = null;
    public main_cuenta _main_cuenta = null;
    public main_duke _main_duke = null;
    public main_estadisticas _main_estadisticas = null;
    public main_herramientas _main_herramientas = null;
    public main_liquidar_reportes _main_liquidar_reportes = null;
    public main_liquidar_reportes_caja _main_liquidar_reportes_caja = null;
    public main_mdlista _main_mdlista = null;
    public main_mensajes _main_mensajes = null;
    public main_movimientos _main_movimientos = null;
    public main_new _main_new = null;
    public main_nversion _main_nversion = null;
    public main_perapp _main_perapp = null;
    public main_registro _main_registro = null;
    public main_reportar_clavos _main_reportar_clavos = null;
    public main_restaurar_canc _main_restaurar_canc = null;
    public main_rutas _main_rutas = null;
    public main_share _main_share = null;
    public main_tienda _main_tienda = null;
    public main_tienda_config _main_tienda_config = null;
    public main_tienda_diamantes _main_tienda_diamantes = null;
    public main_tienda_existpin _main_tienda_existpin = null;
    public main_tienda_historial _main_tienda_historial = null;
    public main_tutoriales _main_tutoriales = null;
    public main_very_clavos _main_very_clavos = null;
    public mainmenu mainMenu = null;
    public setphoto photoSetter = null;
/**
 * Wrapper around this activity, built in afterFirstLayout. onPause uses it to tell whether setup
 * has happened, since it is null before then.
 */
ActivityWrapper _activity;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui;
/**
 * Today's date in the "y" format of fechas._gettodayinformat, refreshed on every _activity_resume.
 * Report, expense and cash queries use it as the day key, and trae_config compares it with the
 * server's date.
 */
public static String _fecha_actual = "";
/**
 * Code of the route checked in the route module, read in _activity_create after _globals has
 * cleared it. Queries, saves, uploads and audit rows on this screen are scoped to it.
 */
public static String _xcod_ruta = "";
public anywheresoftware.b4a.objects.B4XViewWrapper _lbinfo1;
public anywheresoftware.b4a.objects.B4XViewWrapper _lbinfo2;
public anywheresoftware.b4a.objects.B4XViewWrapper _lbinfo3;
public anywheresoftware.b4a.objects.B4XViewWrapper _lbnograf;
/**
 * Shared by two features: Calificar sets it to the collection percentage, and
 * _backup_subidaprogres sets it to the upload progress during a backup.
 */
public anywheresoftware.b4a.objects.ProgressBarWrapper _pg;
/**
 * Pie chart of recent collections, filled by _grafico_cobros and hidden by _mostrar_grafico when
 * there is not enough history.
 */
public pizzav2 _pizzav21;
public textbox _txbase;
public textbox _txbl;
public textbox _txcobro;
public textbox _txcobro_int;
public textbox _txdife;
public textbox _txefectivo;
public textbox _txgastos;
public textbox _txprest;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnl1;
public anywheresoftware.b4a.objects.B4XViewWrapper _sombra;
/**
 * Suggestion list under the expense description. _txdescrip_textchanged rebuilds it and
 * lbTemp_Click clears it.
 */
public b4a.example3.customlistview _listusado;
public textbox _txdescrip;
public textbox _txvalor;
/**
 * Expense table page. _clearfields loads it through _gethtml, and its buttons call back into
 * _btn_gasto.
 */
public anywheresoftware.b4a.objects.WebViewWrapper _tablag;
/**
 * Registered on _tablag under the name "B4A" in txGastos_Click. The page script calls B4A.CallSub
 * through this name.
 */
public uk.co.martinpearman.b4a.webkit.DefaultJavascriptInterface _jsinterface;
public uk.co.martinpearman.b4a.webkit.WebViewExtras _tablag_extra;
public anywheresoftware.b4a.objects.B4XViewWrapper _lbtotal;
public boton _btn1;
public boton _btn2;
/**
 * Supervisor checkbox on the confirm layout. Its checked state drives both the name-box layout and
 * the name check in btn2_Click.
 */
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _issuper;
public anywheresoftware.b4a.objects.WebViewWrapper _tablavery;
public textbox _txnombre_super;
public boton _btnfecha;
public boton _bntopend;
public boton _btncaja;
public boton _bntclosed;
public anywheresoftware.b4a.objects.B4XViewWrapper _sombra2;
/**
 * Web view of the open-day overlay, filled with the row that bntOpenD_Click loaded.
 */
public anywheresoftware.b4a.objects.WebViewWrapper _infopendia;
public boton _bntopend2;
public anywheresoftware.b4a.objects.WebViewWrapper _infclosedia;
public boton _bntclosed2;
public anywheresoftware.b4a.objects.WebViewWrapper _inforbase;
public boton _btn1rbase;
public boton _btn2rbase;
public anywheresoftware.b4a.objects.B4XViewWrapper _p3pnl1;
public anywheresoftware.b4a.objects.B4XViewWrapper _p3pnl2;
public anywheresoftware.b4a.objects.B4XViewWrapper _p3pnl3;
public anywheresoftware.b4a.objects.B4XViewWrapper _p3pnl4;
public anywheresoftware.b4a.objects.B4XViewWrapper _p3pnl5;
public anywheresoftware.b4a.objects.B4XViewWrapper _sombra_backup;
public anywheresoftware.b4a.objects.B4XViewWrapper _lb_ly1;
public anywheresoftware.b4a.objects.B4XViewWrapper _lb_ly2;
/**
 * Backup helper initialized in _activity_create with the "Backup" event prefix, the same prefix as
 * the _backup_subidaprogres sub that receives upload progress.
 */
public clsbackups _backup;

    /**
     * On the first start, creates processBA and loads the sub table from this class. On a later
     * start, it finishes any earlier instance that is still alive. It then marks the activity
     * paused, installs a fresh BALayout and starts the layout poll, which completes setup in
     * afterFirstLayout.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mostCurrent = this;
        // processBA survives across instances, so only the first start of the process creates it
        // and sets the device scale.
        if (processBA == null) {
            (processBA = new BA(getApplicationContext(), null, null, "jalnevik.com", "jalnevik.com.main_liquidar"))
                    .loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else {
            WeakReference<Activity> previousOne = main_liquidar.previousOne;
            if (previousOne != null) {
                Activity activity = previousOne.get();
                if (activity != null && activity != this) {
                    BA.LogInfo("Killing previous instance (main_liquidar).");
                    activity.finish();
                }
            }
        }
        // The activity stays marked as paused until afterFirstLayout or ResumeMessage unpauses it.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // 1024 is the full-screen window flag
        getWindow().setFlags(1024, 1024);
        // Cleared here and set again in afterFirstLayout to a weak reference to the new activity
        // BA.
        processBA.sharedProcessBA.activityBA = null;
        setContentView(this.layout = new BALayout(this));
        // Reset so that the WaitForLayout poll started below runs setup for this instance.
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // The first poll is posted here only when startFromActivity returns true. The same
        // runnable is also handed to that helper.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Returns at once if another instance has become current. Otherwise it builds the activity BA
     * on the measured layout, runs the shell-mode events when shell mode is on, initializes
     * process and activity globals, raises activity_create, then unpauses and raises
     * activity_resume. It checks mostCurrent again after create, because activity_create can start
     * other work.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent) {
            return;
        }
        // activityBA wraps this instance and its layout, and shares processBA as its process-level
        // parent.
        activityBA = new BA(this, layout, main_liquidar.processBA, "jalnevik.com", "jalnevik.com.main_liquidar");
        main_liquidar.processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only on the first create and CREATE on every create, and
        // then the activity wrapper is reinitialized for the shell.
        if (BA.isShellModeRuntimeCheck(main_liquidar.processBA)) {
            if (isFirst) {
                main_liquidar.processBA.raiseEvent2(null, true, "SHELL", false);
            }
            BA processBA = main_liquidar.processBA;
            processBA.raiseEvent2(null, true, "CREATE", true, "jalnevik.com.main_liquidar", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before activity globals, and both run before activity_create.
        // _activity_create initializes the _msgbox, _barra, _backup and _api objects that _globals
        // has just created.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo(new StringBuilder().append("** Activity (main_liquidar) Create ")
                .append(isFirst ? "(first time)" : "").append(" **").toString());
        // Reads isFirst before it is cleared on the next line. _activity_create takes the value as
        // firstTime but does not use it.
        main_liquidar.processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // If a new instance took over during activity_create, this one skips its resume step.
        if (this != mostCurrent) {
            return;
        }
        main_liquidar.processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main_liquidar) Resume **");
        main_liquidar.processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection, so the menu is rebuilt with any
        // items added during activity_create. A failure only prints the stack trace.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Items accumulate in add order and are turned into menu entries by onCreateOptionsMenu.
     * Adding the same item twice gives two entries.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    /**
     * Enables the action-bar home button through reflection when a sub handles its click. A hook
     * that returns true takes over the menu entirely. Otherwise each collected item becomes an
     * entry with its icon, an action-bar flag when addToBar is set, and a click listener.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that handles oncreateoptionsmenu returns true before any item is added, so the
        // collected items are not shown at all.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            return true;
        }
        ArrayList<B4AMenuItem> menuItems = this.menuItems;
        if (menuItems == null) {
            return false;
        }
        for (B4AMenuItem item : menuItems) {
            MenuItem menuItem = menu.add(item.title);
            if (item.drawable != null) {
                menuItem.setIcon(item.drawable);
            }
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (item.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lowercased with BA.cul before the listener appends "_click".
            menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button raises activity_actionbarhomeclick and is always reported as handled.
        // Any other item falls back to the platform's default handling.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Always returns true after the hook, so the menu is shown whether or not the hook changed it.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    /**
     * The event is raised only when the sub exists, and this is checked again on every focus
     * change.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    /**
     * Class token that the resumable subs and helper modules receive as the event target for this
     * activity.
     */
    public static Class<?> getObject() {
        return main_liquidar.class;
    }

    /**
     * A hook that returns true consumes the key. Otherwise, when activity_keypress exists, the
     * back key on API 18 and later is queued and reported consumed at once, and the deferred run
     * finishes the activity itself if the sub returns false. Other keys run the sub now and reach
     * super only when it returns false.
     */
    @Override
    public boolean onKeyDown(int kc, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[]{kc, event})) {
            return true;
        }
        // The existence check runs once per instance, so a sub added later in the same instance is
        // not noticed.
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // the back key is handled on a later loop pass
            if (kc == 4 && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = kc;
                BA.handler.post(delayed);
                return true;
            }
            // The synchronous path answers the platform with the sub's own result, through
            // runDirectly's true or false.
            if (new HandleKeyDelayed().runDirectly(kc)) {
                return true;
            }
        }
        return super.onKeyDown(kc, event);
    }

    /**
     * A hook that returns true consumes the key. When activity_keyup exists, a null or true result
     * also consumes it, and only an explicit false passes it on to super.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            Boolean b = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (b == null || b) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * setIntent makes later getIntent calls return the new intent, and the onnewintent hook sees
     * it before anything else reads it.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    /**
     * Does nothing before afterFirstLayout has built _activity, or when another instance is
     * current. Otherwise it dismisses message boxes, raises activity_pause with the isFinishing
     * flag and, unless dontPause is set, pauses the process and clears mostCurrent. An instance
     * that is not finishing is remembered so the next onCreate can finish it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (_activity == null) {
            return;
        }
        if (this != mostCurrent) {
            return;
        }
        Msgbox.dismiss(true);
        // The log line and the pause step below both follow dontPause, so the log reports whether
        // the activity was really paused.
        if (!dontPause) {
            BA.LogInfo("** Activity (main_liquidar) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        } else {
            BA.LogInfo("** Activity (main_liquidar) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // Only a pause that is not a finish records this instance as previousOne, so a finished
        // activity is never finished a second time by onCreate.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<>(this);
        }
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    /**
     * Clears previousOne whether or not it pointed at this instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    /**
     * Makes this instance current at once. The resume event itself is posted rather than raised
     * here, and only once activityBA exists. On the first start, activity_resume comes from
     * afterFirstLayout instead, so it is not raised twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * processBA handles the result first, and then the hook receives only the request and result
     * codes, not the intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        processBA.onActivityResult(requestCode, resultCode, intent);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    /**
     * Raises "globals", which reaches _globals by name and creates fresh wrappers on mostCurrent.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, null);
    }

    /**
     * Raises one activity_permissionresult event per permission, with the permission name and
     * whether it was granted, through the cross-thread path. The permissions and grantResults
     * arrays are read at the same index.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int index = 0; index < permissions.length; index++) {
            // a grant result of 0 means the permission was granted
            Object[] args = {permissions[index], grantResults[index] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

/**
 * Calls initializeProcessGlobals on the package's main class through reflection. Any failure,
 * including a missing class or method, is rethrown unchecked from afterFirstLayout.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
      }

    /**
     * Runs after _globals, so every wrapper it initializes already exists. It loads Form_Liquidar,
     * builds the title bar with three icon buttons and shows the cover panels when needed. It also
     * initializes the backup, keyboard and API helpers, labels btn1 and reads the checked route
     * before _activity_resume needs it.
     */
    public static String _activity_create(boolean firstTime) throws Exception {
        // The message box is initialized first with this class as its target. The resumable subs
        // below call it and then wait for its msgbox3_alert, msgbox3_error, msgbox3_info,
        // msgbox3_confirmar and msgbox3_confirmar2 events.
        main_liquidar.mostCurrent._msgbox._initialize(processBA, getObject());
        main_liquidar current = main_liquidar.mostCurrent;
        current._activity.LoadLayout("Form_Liquidar", current.activityBA);
        // Bar with three buttons and their icons
        Map map = new Map();
        map.Initialize();
        map.Put("Nbt", 3);
        map.Put("bt.ico1", vari.iconArrowLeft);
        map.Put("bt.ico2", Common.Chr(61573));
        map.Put("bt.ico3", Common.Chr(61953));
        main_liquidar current1 = main_liquidar.mostCurrent;
        current1._barra._initialize(current1.activityBA,
                getObject(), main_liquidar.mostCurrent._activity, "Liquidaciones", map);
        // Without the ocultar_caja permission (p18) the five panels are made visible over the
        // amounts. With it the panels stay as the layout left them, hidden.
        if (Common.Not(starter._datacenters._getcrupduke().permisos._getocultar_caja())) {
            main_liquidar.mostCurrent._p3pnl1.setVisible(true);
            main_liquidar.mostCurrent._p3pnl2.setVisible(true);
            main_liquidar.mostCurrent._p3pnl3.setVisible(true);
            main_liquidar.mostCurrent._p3pnl4.setVisible(true);
            main_liquidar.mostCurrent._p3pnl5.setVisible(true);
        }
        main_liquidar.mostCurrent._backup._initialize(processBA,
                getObject(), "Backup");
        main_liquidar.mostCurrent._ime.Initialize("");
        // _xcod_ruta is assigned only here and cleared only in _globals, so it keeps this value
        // until the activity is created again.
        _xcod_ruta = starter._datacenters._getcruprutas()
                ._getcheckedcodruta();
        main_liquidar.mostCurrent._btn1._seticonandtext(BA.ObjectToString(Common.Chr(61452)),
                "Verificar");
        // The API helper is initialized with this class as its target. trae_config and
        // EstadoSuscripcion wait on its phpv73_apgeneral event.
        main_liquidar.mostCurrent._api._initialize(processBA, getObject(), false);
        return "";
    }

    /**
     * The back key is always consumed here, and _barclick1 decides between closing the overlay and
     * finishing. Other keys return false, so the default key handling runs.
     */
    public static boolean _activity_keypress(int keyCode) throws Exception {
        // 4 = back key
        if (keyCode == 4) {
            _barclick1();
            return true;
        }
        return false;
    }

    /**
     * Refreshes today's date first, because both subs started next read _fecha_actual. Calificar
     * and RefreshControl each run until their first wait and then continue independently as their
     * results arrive, so their screen updates can interleave.
     */
    public static String _activity_resume() throws Exception {
        main_liquidar current = main_liquidar.mostCurrent;
        _fecha_actual = fechas._gettodayinformat(current.activityBA, "y");
        _calificar();
        _refreshcontrol();
        return "";
    }

    /**
     * Receives the backup progress map with pg, TotalUploaded and file_size. The bar and the
     * "uploaded/total" label change only when pg is numeric. An exception is stored and logged
     * rather than thrown, so a malformed map leaves the previous progress on screen.
     */
    public static String _backup_subidaprogres(Map map) throws Exception {
        try {
            main_liquidar.mostCurrent._lb_ly1.setText(BA.ObjectToCharSequence("Subiendo copia de seguridad, espere..."));
            // pg is tested as a string first. A value such as "45" sets the bar to 45, while a
            // missing or non-numeric value skips both updates.
            if (Common.IsNumber(BA.ObjectToString(map.Get("pg")))) {
                main_liquidar.mostCurrent._pg.setProgress((int) BA.ObjectToNumber(map.Get("pg")));
                B4XViewWrapper wrapper = main_liquidar.mostCurrent._lb_ly2;
                main_liquidar current = main_liquidar.mostCurrent;
                String s = vari.formatBytes(current.activityBA, (float) BA.ObjectToNumber(map.Get("TotalUploaded")));
                main_liquidar current1 = main_liquidar.mostCurrent;
                wrapper.setText(BA.ObjectToCharSequence(s + "/"
                        + vari.formatBytes(current1.activityBA, (float) BA.ObjectToNumber(map.Get("file_size")))));
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("472417288", Common.LastException(main_liquidar.mostCurrent.activityBA).getMessage(), 0);
        }
        return "";
    }

    /**
     * Each click handler below builds a new resumable sub and runs it until its first wait. A
     * second click while an earlier run is still waiting starts another independent run.
     */
    public static void _barclick1() throws Exception {
        new ResumableSub_BarClick1(null).resume(processBA, null);
    }

    public static void _barclick2() throws Exception {
        new ResumableSub_BarClick2(null).resume(processBA, null);
    }

    public static void _barclick3() throws Exception {
        new ResumableSub_BarClick3(null).resume(processBA, null);
    }

    public static void _bntclosed_click() throws Exception {
        new ResumableSub_bntCloseD_Click(null).resume(processBA, null);
    }

    public static void _bntclosed2_click() throws Exception {
        new ResumableSub_bntCloseD2_Click(null).resume(processBA, null);
    }

    public static void _bntopend_click() throws Exception {
        new ResumableSub_bntOpenD_Click(null).resume(processBA, null);
    }

    public static void _bntopend2_click() throws Exception {
        new ResumableSub_bntOpenD2_Click(null).resume(processBA, null);
    }

    public static void _btn_gasto(String s) throws Exception {
        new ResumableSub_btn_Gasto(null, s).resume(processBA, null);
    }

    public static void _btn1_click() throws Exception {
        new ResumableSub_btn1_Click(null).resume(processBA, null);
    }

    public static void _btn1rbase_click() throws Exception {
        new ResumableSub_btn1RBase_Click(null).resume(processBA, null);
    }

    public static void _btn2_click() throws Exception {
        new ResumableSub_btn2_Click(null).resume(processBA, null);
    }

    public static void _btn2rbase_click() throws Exception {
        new ResumableSub_btn2RBase_Click(null).resume(processBA, null);
    }

    public static void _btncaja_click() throws Exception {
        new ResumableSub_btnCaja_Click(null).resume(processBA, null);
    }

    /**
     * The settings screen opens on top of this activity. When the user comes back,
     * _activity_resume re-reads today's date and refreshes the totals for it.
     */
    public static String _btnfecha_click() throws Exception {
        // Opens the system date settings
        IntentWrapper wrapper = new IntentWrapper();
        wrapper.Initialize("android.settings.DATE_SETTINGS", "");
        Common.StartActivity(processBA, wrapper.getObject());
        return "";
    }

    /**
     * Starts calCaja, which runs until its first wait, and returns the wrapper that btn2_Click
     * waits on with "complete". The wrapper completes with calCaja's result map.
     */
    public static Common.ResumableSubWrapper _calcaja()
            throws Exception {
        ResumableSub_calCaja caja = new ResumableSub_calCaja(null);
        caja.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), caja);
    }

    // Compares the money on hand with what is expected and shows the difference
    public static String _calcdiferencia()
            throws Exception {
        // All eight amounts come from the boxes' integer values as they stand, so base and
        // efectivo reflect the user's latest edits.
        int cobro = main_liquidar.mostCurrent._txcobro._getint();
        int base = main_liquidar.mostCurrent._txbase._getint();
        int bl = main_liquidar.mostCurrent._txbl._getint();
        int cobroInt = main_liquidar.mostCurrent._txcobro_int._getint();
        // Money accounted for (loans given, cash, expenses) minus money that should be there
        // (collections, base, boletas, interest). Example: prest 100 + efectivo 250 + gastos 50 =
        // 400, against cobro 380 + base 50 + bl 0 + cobroInt 10 = 440, gives -40.
        int diferencia = main_liquidar.mostCurrent._txprest._getint()
                + main_liquidar.mostCurrent._txefectivo._getint()
                + main_liquidar.mostCurrent._txgastos._getint()
                - (cobro + base + bl + cobroInt);
        int mostrado;
        // Each branch reconfigures the box's title and icon. btn1_Click later prints that title,
        // so the summary reads "Faltan:", "Exacto" or "Sobran:".
        if (diferencia < 0) {
            main_liquidar.mostCurrent._txdife._configure("Faltan:",
                    BA.ObjectToString(Common.Chr(61767)), "", false, 0, false, false);
            textbox textbox1 = main_liquidar.mostCurrent._txdife;
            textbox1._seticoncolor(-65536);
            // The sign is dropped for display, so the example's -40 is shown as 40 under
            // "Faltan:".
            mostrado = diferencia * -1;
        } else {
            if (diferencia == 0) {
                main_liquidar.mostCurrent._txdife._configure("Exacto",
                        BA.ObjectToString(Common.Chr(62030)), "", false, 0, false, false);
                main_liquidar current = main_liquidar.mostCurrent;
                textbox textbox1 = current._txdife;
                textbox1._seticoncolor(vari.colorAccent);
            } else if (diferencia > 0) {
                main_liquidar.mostCurrent._txdife._configure("Sobran:",
                        BA.ObjectToString(Common.Chr(61846)), "", false, 0, false, false);
                textbox textbox1 = main_liquidar.mostCurrent._txdife;
                textbox1._seticoncolor(-16711936);
            }
            mostrado = diferencia;
        }
        // The properties keep the signed difference, while the text below shows only its size. Anything
        // that needs to know shortage from surplus must read "dif" from the properties, not the text.
        main_liquidar.mostCurrent._txdife._setproperties(Common.createMap(new Object[]{"dif",
                diferencia}));
        main_liquidar.mostCurrent._txdife._settexttrimmed(BA.NumberToString(mostrado));
        return "";
    }

    /**
     * Starts the rating sub, which runs until its first wait. Its results land on _lbinfo1,
     * _lbinfo2, _lbinfo3 and _pg when the query completes.
     */
    public static void _calificar()
            throws Exception {
        new ResumableSub_Calificar(null).resume(processBA, null);
    }

    // Wraps the given table rows in the HTML page with the expense buttons
    public static String _gethtml(String s)
            throws Exception {
        // The rows are placed between the table tags. Each row's button calls btnGasto with its
        // rowid, and btnGasto calls B4A.CallSub('btn_Gasto', true, rowid) through the interface
        // registered as "B4A", which reaches _btn_gasto.
        return "<!DOCTYPE html>\n<html><head><title></title><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n<style>\ntable{width: 100%;border-collapse: collapse;}\n.col1{ text-align: left; padding: 0; padding-left: 5px; }\n.col2{ text-align: center; padding: 0; padding-left: 5px; font-size: 20px; \nborder-left: 1px solid #cccccc; border-right: 1px solid #cccccc }\n.col3{\nwidth: 25%;\n}\n.btn{\nborder: 0px solid #ffffff;    \nwidth: 100%;    \nheight: 30px;\nbackground-color: yellow;\ncolor: red;\n}    \n\n.btn:active{\nbackground-color: red;\ncolor: yellow;   \n}\n\n</style>\n</head>\n<body style=\"background-color: #ffffff\">\n<table>\n"
                + Common.SmartStringFormatter("", s)
                + "\n</table>\n\n<script>\n\nfunction btnGasto(myDato){\nB4A.CallSub('btn_Gasto',true,myDato);\n}\n\n</script>\n\n</body></html>";
    }

    // Fills the pie chart with the collections of the last days (at most 7) of the current route.
    public static String _grafico_cobros(int dias)
            throws Exception {
        // Example: 12 reported days are labelled "Últimos 7 días" and 3 days are labelled "Últimos
        // 3 días". The seven colours below are read by row index, so the rows returned by
        // _ultimos_reportes must not outnumber them.
        int diasMostrados = dias >= 7 ? 7 : dias;
        List colores = new List();
        colores.Initialize();
        colores.AddAll(Common.ArrayToList(new String[]{"#fc72b6", "#acfef6", "#fe96ff", "#fcf794", "#fcc16b", "#abe656",
                "#58c6f0"}));
        // The chart type comes from the tools settings each time, so a change there applies on the
        // next draw.
        main_liquidar.mostCurrent._pizzav21._setgraphtype(starter._datacenters._getcrupherramientas()._getgraficatipo());
        main_liquidar.mostCurrent._pizzav21._seriesname = "\u00daltimos "
                + Common.SmartStringFormatter("", diasMostrados) + " d\u00edas";
        main_liquidar.mostCurrent._pizzav21._charttitle = "Batalla de cobros";
        main_liquidar.mostCurrent._pizzav21._clearpizzas();
        pizzav2 grafico = main_liquidar.mostCurrent._pizzav21;
        // The chart's box takes the panel's current height and width before drawing. This step
        // depends on the panel already being laid out.
        grafico._setaltocaja(grafico._panel.getHeight());
        grafico = main_liquidar.mostCurrent._pizzav21;
        grafico._setanchocaja(grafico._panel.getWidth());
        // The {point.ex1} and {point.ex3} placeholders here and in the tooltip read the extra map
        // passed to _addpizza, so its keys must keep these names.
        main_liquidar.mostCurrent._pizzav21._setformat("'<b>{point.name}</b><br><b>%</b>:{point.ex3}<br><b>COBRO $</b>:{point.ex1}'");
        main_liquidar.mostCurrent._pizzav21._setxtext("{ pointFormat: '<b>%</b>:{point.ex3}<br><b>COBRO $</b>:{point.ex1}' }");
        // The result map carries "rs", a cursor of recent reports for the route, and "sum", the
        // total that each day's percentage is taken from.
        Map resultado = starter._datacenters._getcruprepor()._ultimos_reportes(_xcod_ruta);
        SQL.ResultSetWrapper filas = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                (Cursor) resultado.Get("rs"));
        int total = (int) BA.ObjectToNumber(resultado.Get("sum"));
        int indice = 0;
        while (filas.NextRow()) {
            int cobro = filas.GetInt("cobro");
            // Share of the total, rounded to one decimal. Example: a day with cobro 250 in a total
            // of 1000 gives 25.0. ex1 and ex3 feed the {point.ex1} and {point.ex3} placeholders of
            // the format strings.
            double porcentaje = Common.Round2((double) (cobro * 100) / (double) total, 1);
            main_liquidar.mostCurrent._pizzav21._addpizza(fechas._formatdateinwords(main_liquidar.mostCurrent.activityBA,
                    filas.GetString("fecha_reg")), cobro, BA.ObjectToString(colores.Get(indice)),
                    Common.createMap(new Object[]{"ex1", cobro, "ex2", 0, "ex3", porcentaje}));
            indice++;
        }
        main_liquidar.mostCurrent._pizzav21._setvisible(true);
        main_liquidar.mostCurrent._pizzav21._show();
        return "";
    }

    /**
     * Starts EstadoSuscripcion and returns a wrapper that completes with true when work may go on
     * and false otherwise. bntOpenD_Click and trae_config wait on it.
     */
    public static Common.ResumableSubWrapper _estadosuscripcion()
            throws Exception {
        ResumableSub_EstadoSuscripcion suscripcion = new ResumableSub_EstadoSuscripcion(null);
        suscripcion.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(),
                suscripcion);
    }

    /**
     * Raised as "globals" before activity_create. It replaces every view and helper wrapper on
     * mostCurrent with a new instance and resets the route code and date, so nothing from an
     * earlier instance carries over.
     */
    public static String _globals() throws Exception {
        main_liquidar.mostCurrent._ime = new IME();
        main_liquidar.mostCurrent._xui = new B4XViewWrapper.XUI();
        main_liquidar.mostCurrent._barra = new mybarra();
        main_liquidar.mostCurrent._msgbox = new msgboxv3();
        main_liquidar.mostCurrent._lbinfo1 = new B4XViewWrapper();
        main_liquidar.mostCurrent._lbinfo2 = new B4XViewWrapper();
        main_liquidar.mostCurrent._lbinfo3 = new B4XViewWrapper();
        main_liquidar.mostCurrent._lbnograf = new B4XViewWrapper();
        main_liquidar.mostCurrent._pg = new ProgressBarWrapper();
        main_liquidar.mostCurrent._pizzav21 = new pizzav2();
        main_liquidar.mostCurrent._txbase = new textbox();
        main_liquidar.mostCurrent._txbl = new textbox();
        main_liquidar.mostCurrent._txcobro = new textbox();
        main_liquidar.mostCurrent._txcobro_int = new textbox();
        main_liquidar.mostCurrent._txdife = new textbox();
        main_liquidar.mostCurrent._txefectivo = new textbox();
        main_liquidar.mostCurrent._txgastos = new textbox();
        main_liquidar.mostCurrent._txprest = new textbox();
        main_liquidar.mostCurrent._pnl1 = new B4XViewWrapper();
        main_liquidar.mostCurrent._sombra = new B4XViewWrapper();
        main_liquidar.mostCurrent._listusado = new customlistview();
        main_liquidar.mostCurrent._txdescrip = new textbox();
        main_liquidar.mostCurrent._txvalor = new textbox();
        main_liquidar.mostCurrent._tablag = new WebViewWrapper();
        main_liquidar.mostCurrent._jsinterface = new DefaultJavascriptInterface();
        main_liquidar.mostCurrent._tablag_extra = new WebViewExtras();
        main_liquidar.mostCurrent._lbtotal = new B4XViewWrapper();
        _xcod_ruta = "";
        main_liquidar.mostCurrent._btn1 = new boton();
        main_liquidar.mostCurrent._btn2 = new boton();
        main_liquidar.mostCurrent._issuper = new CompoundButtonWrapper.CheckBoxWrapper();
        main_liquidar.mostCurrent._tablavery = new WebViewWrapper();
        main_liquidar.mostCurrent._txnombre_super = new textbox();
        main_liquidar.mostCurrent._btnfecha = new boton();
        main_liquidar.mostCurrent._bntopend = new boton();
        main_liquidar.mostCurrent._btncaja = new boton();
        main_liquidar.mostCurrent._bntclosed = new boton();
        main_liquidar.mostCurrent._sombra2 = new B4XViewWrapper();
        main_liquidar.mostCurrent._infopendia = new WebViewWrapper();
        main_liquidar.mostCurrent._bntopend2 = new boton();
        main_liquidar.mostCurrent._infclosedia = new WebViewWrapper();
        main_liquidar.mostCurrent._bntclosed2 = new boton();
        main_liquidar.mostCurrent._inforbase = new WebViewWrapper();
        main_liquidar.mostCurrent._btn1rbase = new boton();
        main_liquidar.mostCurrent._btn2rbase = new boton();
        main_liquidar.mostCurrent._p3pnl1 = new B4XViewWrapper();
        main_liquidar.mostCurrent._p3pnl2 = new B4XViewWrapper();
        main_liquidar.mostCurrent._p3pnl3 = new B4XViewWrapper();
        main_liquidar.mostCurrent._p3pnl4 = new B4XViewWrapper();
        main_liquidar.mostCurrent._p3pnl5 = new B4XViewWrapper();
        main_liquidar.mostCurrent._sombra_backup = new B4XViewWrapper();
        main_liquidar.mostCurrent._lb_ly1 = new B4XViewWrapper();
        main_liquidar.mostCurrent._lb_ly2 = new B4XViewWrapper();
        main_liquidar.mostCurrent._api = new api_php();
        main_liquidar.mostCurrent._backup = new clsbackups();
        _fecha_actual = "";
        return "";
    }

    // Shows the chart only when the route has more than one day of collections.
    public static String _mostrar_grafico()
            throws Exception {
        // Example: with 0 or 1 reports, the "no chart" label fades in and the chart is hidden.
        // With 5 reports, the chart shows 5 days, and with 12 it shows the capped series built by
        // _grafico_cobros.
        int dias = starter._datacenters._getcruprepor()._countreportsbyruta(_xcod_ruta);
        if (dias <= 1) {
            mostCurrent._lbnograf.SetVisibleAnimated(300, true);
            mostCurrent._pizzav21._setvisible(false);
            return "";
        }
        mostCurrent._lbnograf.SetVisibleAnimated(300, false);
        mostCurrent._pizzav21._setvisible(true);
        _grafico_cobros(dias);
        return "";
    }

    /**
     * Checking moves the verification table below the supervisor name box and shrinks it by that
     * box's height. Unchecking hides the box and reverses both changes. Example: with table top
     * 100 and height 400 and a box 60 tall at top 100, checking gives top 160 and height 340, and
     * unchecking restores 100 and 400.
     */
    public static String _issuper_checkedchange(boolean checked) throws Exception {
        // Each call adds or subtracts the box height from the table's current size, so the layout
        // stays consistent only while checks and unchecks alternate.
        if (checked) {
            WebViewWrapper tabla = main_liquidar.mostCurrent._tablavery;
            tabla.setHeight(tabla.getHeight()
                    - main_liquidar.mostCurrent._txnombre_super._getpanelheight());
            main_liquidar.mostCurrent._tablavery.setTop(main_liquidar.mostCurrent._txnombre_super._getpaneltop()
                    + main_liquidar.mostCurrent._txnombre_super._getpanelheight());
            main_liquidar.mostCurrent._txnombre_super._setpanelvisible(true);
            main_liquidar.mostCurrent._txnombre_super._requestfocus();
        } else {
            main_liquidar.mostCurrent._txnombre_super._setpanelvisible(false);
            main_liquidar.mostCurrent._tablavery.setTop(main_liquidar.mostCurrent._txnombre_super._getpaneltop());
            WebViewWrapper tabla = main_liquidar.mostCurrent._tablavery;
            tabla.setHeight(tabla.getHeight()
                    + main_liquidar.mostCurrent._txnombre_super._getpanelheight());
        }
        return "";
    }

    /**
     * Raised for a tap on any label created with the "lbTemp" prefix in _txdescrip_textchanged.
     */
    public static void _lbtemp_click() throws Exception {
        new ResumableSub_lbTemp_Click(null).resume(processBA, null);
    }

    // Message and color that rate a collection percentage.
    public static Map _estado_cobro(int porcentaje)
            throws Exception {
        // The empty map is replaced in every branch, because the four bands together cover every
        // int value.
        Map estado = new Map();
        estado.Initialize();
        // Bands are below 20, 20–49, 50–69 and 70 or more, each with its own message and colour.
        // Example: 45 gives "COBRO REGULAR 45%". A negative value falls in the first band.
        if (porcentaje < 20) {
            Object[] valores = new Object[4];
            valores[0] = "msj";
            valores[1] = "COBRO P\u00c9SIMO " + Common.SmartStringFormatter("", porcentaje) + "%";
            valores[2] = "color";
            valores[3] = -65536;
            estado = Common.createMap(valores);
        } else if (porcentaje >= 20 && porcentaje < 50) {
            estado = Common.createMap(new Object[]{"msj", "COBRO REGULAR " + Common.SmartStringFormatter("", porcentaje) + "%",
                    "color", -23296});
        } else if (porcentaje >= 50 && porcentaje < 70) {
            Object[] valores = new Object[4];
            valores[0] = "msj";
            valores[1] = "COBRO BUENO " + Common.SmartStringFormatter("", porcentaje) + "%";
            valores[2] = "color";
            valores[3] = -65281;
            estado = Common.createMap(valores);
        } else if (porcentaje >= 70) {
            estado = Common.createMap(new Object[]{"msj", "COBRO EXCELENTE " + Common.SmartStringFormatter("", porcentaje) + "%",
                    "color", -10496});
        }
        return estado;
    }

// Closes dias_masivos days in bulk: saves an empty report for each day, then records an audit entry.
public static class ResumableSub_bntCloseD2_Click extends BA.ResumableSub {
public ResumableSub_bntCloseD2_Click(jalnevik.com.main_liquidar parent) {
this.parent = parent;
}
jalnevik.com.main_liquidar parent;
anywheresoftware.b4a.objects.collections.Map _m = null;
/**
 * Count of days to close, read from the props that bntCloseD_Click set on _bntclosed2.
 */
int _dias_masivos = 0;
String _ultfecha = "";
int _i = 0;
String _fecha_reg = "";
anywheresoftware.b4a.objects.collections.Map _mpdato = null;
anywheresoftware.b4a.objects.collections.Map _mprcj = null;
boolean _ok = false;
anywheresoftware.b4a.objects.collections.Map _mpr = null;
anywheresoftware.b4a.objects.collections.Map _mpaud = null;
/**
 * The loop runs from 1 to limit5 in steps of step5 (always 1 here). If _dias_masivos is 0 or less,
 * the body never runs and only the audit row is written.
 */
int limit5;
int step5;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// Nothing but the button's props links this sub to bntCloseD_Click. The count and the last report
// date must be set there before this confirm button is pressed.
case 0:
this.state = 1;
_m = new anywheresoftware.b4a.objects.collections.Map();
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Espere..."),false);
_m = mostCurrent._bntclosed2._getprops();
_dias_masivos = (int)(BA.ObjectToNumber(_m.Get((Object)("dias_masivos"))));
_ultfecha = BA.ObjectToString(_m.Get((Object)("ultFecha")));
if (true) break;

case 1:
this.state = 8;
step5 = 1;
limit5 = _dias_masivos;
_i = (int) (1) ;
this.state = 9;
if (true) break;

case 3:
this.state = 4;
// Each pass builds the report for the date fechas._rest_sum returns for _ultfecha and the pass
// number i, so each closed day gets its own date.
_fecha_reg = fechas._rest_sum(mostCurrent.activityBA,_ultfecha,_i);
_mpdato = new anywheresoftware.b4a.objects.collections.Map();
_mpdato.Initialize();
_mpdato.Put((Object)("fecha_reg"),(Object)(_fecha_reg));
_mpdato.Put((Object)("cod_ruta"),(Object)(_xcod_ruta));
// Every amount of a closed day is the string "0". Only caja, re-read for each day, and sald, the
// route balance, carry real values.
_mpdato.Put((Object)("cobro"),(Object)("0"));
_mpdato.Put((Object)("prest"),(Object)("0"));
_mpdato.Put((Object)("util"),(Object)("0"));
_mpdato.Put((Object)("gastos"),(Object)("0"));
_mpdato.Put((Object)("retiros"),(Object)("0"));
_mpdato.Put((Object)("pag_interes"),(Object)("0"));
_mpdato.Put((Object)("bl"),(Object)("0"));
_mpdato.Put((Object)("depositos"),(Object)("0"));
_mpdato.Put((Object)("efectivo"),(Object)("0"));
_mpdato.Put((Object)("base"),(Object)("0"));
// The cash box is fetched inside the loop, once per day, before that day's report is added.
Common.WaitFor("complete", processBA, this, (Object)(starter._datacenters._getcrupmvoficina().cajaGet(parent.mostCurrent._xcod_ruta)));
this.state = 11;
return;
case 11:
this.state = 4;
_mprcj = (anywheresoftware.b4a.objects.collections.Map) result[0];
;
_mpdato.Put((Object)("caja"),(Object)(_mprcj.Get((Object)("caja"))));
_mpdato.Put((Object)("descua"),(Object)("0"));
_mpdato.Put((Object)("dto"),(Object)("0"));
_mpdato.Put((Object)("multas"),(Object)("0"));
_mpdato.Put((Object)("sald"),(Object)(starter._datacenters._getcrupcred().getRouteBalance(parent.mostCurrent._xcod_ruta)));
_mpdato.Put((Object)("issuper"),(Object)("0"));
_mpdato.Put((Object)("nom"),(Object)("masivo"));
_mpdato.Put((Object)("count_ab"),(Object)("0"));
_mpdato.Put((Object)("calificado"),(Object)("sin calificar"));
// The report is added with this class as the event target, and the sub waits for the
// datacenterrepor_add event, whose first value is the success flag and whose second is the result
// map.
starter._datacenters._getcruprepor()._add(parent.getObject(),_mpdato);
Common.WaitFor("datacenterrepor_add", processBA, this, null);
this.state = 12;
return;
case 12:
this.state = 4;
_ok = (Boolean) result[0];
_mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
;
if (true) break;

case 4:
this.state = 7;
// A failed day shows its error and the loop then moves on to the next day. Nothing stops the
// remaining days from being written.
if (Common.Not(_ok)) { 
this.state = 6;
}else {
}
if (true) break;

case 6:
this.state = 7;
parent.mostCurrent._btn2._setenabledstate(true);
Common.ProgressDialogHide();
parent.mostCurrent._msgbox._error("No se pudo guardar el informe."+"\n"+"\n"+Common.SmartStringFormatter("",(Object)(vari._line))+"\n"+Common.SmartStringFormatter("",_mpr.Get((Object)("msj"))));
Common.WaitFor("msgbox3_error", processBA, this, null);
this.state = 13;
return;
case 13:
this.state = 7;
;
if (true) break;

case 7:
this.state = 10;
// Sleep(0) returns control to the message loop once between days before the next pass starts.
Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 14;
return;
case 14:
this.state = 10;
;
if (true) break;

case 10:
this.state = 9;
_i = _i + 0 + step5;
if (true) break;

case 9:
this.state = 8;
// Loop test shared by the first pass and every later pass. Example: with 3 days, i takes 1, 2 and
// 3, and then the audit step runs.
if ((step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5)) this.state = 3;
if (true) break;

case 8:
this.state = -1;
;
_mpaud = new anywheresoftware.b4a.objects.collections.Map();
_mpaud.Initialize();
_mpaud.Put((Object)("cod_ruta"),(Object)(_xcod_ruta));
_mpaud.Put((Object)("descrip"),(Object)(Common.SmartStringFormatter("",(Object)(_dias_masivos))+" Días cerrados masivamente"));
_mpaud.Put((Object)("valor"),(Object)(0));
// One audit row records how many days were closed, with valor 0, and the sub waits for it to
// complete before the info message.
Common.WaitFor("complete", processBA, this, (Object)(starter._datacenters._getcrupherramientas()._auditoriasadd(parent.getObject(),_mpaud)));
this.state = 15;
return;
case 15:
this.state = -1;
_ok = (Boolean) result[0];
;
Common.ProgressDialogHide();
parent.mostCurrent._msgbox._info(Common.SmartStringFormatter("",(Object)(_dias_masivos))+" Días fueron cerrados.");
Common.WaitFor("msgbox3_info", processBA, this, null);
this.state = 16;
return;
case 16:
this.state = -1;
;
// sombra2 is closed and awaited before sombra, and _activity_resume refreshes the screen only after
// both are closed.
vari._hideshade(mostCurrent.activityBA,parent.getObject(),mostCurrent._sombra2);
Common.WaitFor("vari_sombraclose", processBA, this, null);
this.state = 17;
return;
case 17:
this.state = -1;
;
vari._hideshade(mostCurrent.activityBA,parent.getObject(),mostCurrent._sombra);
Common.WaitFor("vari_sombraclose", processBA, this, null);
this.state = 18;
return;
case 18:
this.state = -1;
;
main_liquidar._activity_resume();
if (true) break;

            }
        }
    }
}

    // Resumable state machine: checks the subscription and permissions, loads the last
    // liquidated row of the route and shows it for confirmation before reopening the day.
    public static class ResumableSub_bntOpenD_Click extends BA.ResumableSub {
        /**
         * Result of _estadosuscripcion. When it is false, the sub hides the progress dialog and
         * stops without a further message.
         */
        boolean _statesuscrip = false;
        Map _mpr = null;
        /**
         * The row that _ultimafila returned, kept apart from _mpr so that the open-day check can
         * reuse _mpr.
         */
        Map _mpfila = null;
        boolean _caja_is_number = false;
        String _ly_caja = "";
        main_liquidar parent;

        public ResumableSub_bntOpenD_Click(main_liquidar parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        // The progress dialog stays up through the subscription, permission and
                        // row checks. Each failure path hides it before showing its message.
                        Common.ProgressDialogShow2(main_liquidar.mostCurrent.activityBA,
                                BA.ObjectToCharSequence("Espere..."), false);
                        Common.WaitFor("complete", main_liquidar.processBA, this,
                                main_liquidar._estadosuscripcion());
                        state = 26;
                        break;
                    case 1:
                        state = 4;
                        if (Common.Not(_statesuscrip)) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        Common.ProgressDialogHide();
                        return;
                    case 4:
                        state = 7;
                        // Without the abre_dia permission, the permission message is shown and the
                        // sub stops once it closes.
                        if (Common.Not(starter._datacenters._getcrupduke().permisos._getabre_dia())) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        {
                            state = 7;
                            Common.ProgressDialogHide();
                            msgboxv3 msgboxv = main_liquidar.mostCurrent._msgbox;
                            msgboxv._alert(starter._datacenters._getcrupduke().permisos._permisomsg());
                            Common.WaitFor("msgbox3_alert", main_liquidar.processBA, this, null);
                            state = 27;
                            return;
                        }
                    case 7:
                        {
                            state = 8;
                            crup_repor crup_repor1 = starter._datacenters._getcruprepor();
                            Common.WaitFor("complete", main_liquidar.processBA, this,
                                    crup_repor1._ultimafila(main_liquidar._xcod_ruta));
                            state = 28;
                            return;
                        }
                    case 8:
                        state = 11;
                        if (BA.ObjectToBoolean(_mpr.Get("err"))) {
                            state = 10;
                        }
                        continue;
                    case 10:
                        state = 11;
                        Common.ProgressDialogHide();
                        main_liquidar.mostCurrent._msgbox._error(BA.ObjectToString(_mpr.Get("msj")));
                        Common.WaitFor("msgbox3_error", main_liquidar.processBA, this, null);
                        state = 29;
                        return;
                    case 11:
                        state = 12;
                        _mpfila = new Map();
                        // The "fila" value is a plain java.util.Map from the data center, wrapped
                        // here so its fields can be read with Get.
                        _mpfila = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _mpr.Get("fila"));
                        continue;
                    case 12:
                        state = 15;
                        // Only the exact string "v73" in calificado is refused. Any other value,
                        // including the "sin calificar" that bulk closing writes, lets the day be
                        // opened.
                        if (BA.ObjectToString(_mpfila.Get("calificado")).equals("v73")) {
                            state = 14;
                        }
                        continue;
                    case 14:
                        state = 15;
                        Common.ProgressDialogHide();
                        main_liquidar.mostCurrent._msgbox._error("No puede abrir d\u00edas que fueron liquidados con otra versi\u00f3n.");
                        Common.WaitFor("msgbox3_error", main_liquidar.processBA, this, null);
                        state = 30;
                        return;
                    case 15:
                        state = 16;
                        Common.WaitFor("complete", main_liquidar.processBA, this,
                                starter._datacenters._getcruprepor()._veryopendia());
                        state = 31;
                        return;
                    case 16:
                        state = 19;
                        // The open-day check reports failure through the same "err" and "msj" keys
                        // as _ultimafila.
                        if (BA.ObjectToBoolean(_mpr.Get("err"))) {
                            state = 18;
                        }
                        continue;
                    case 18:
                        state = 19;
                        Common.ProgressDialogHide();
                        main_liquidar.mostCurrent._msgbox._error(BA.ObjectToString(_mpr.Get("msj")));
                        Common.WaitFor("msgbox3_error", main_liquidar.processBA, this, null);
                        state = 32;
                        return;
                    case 19:
                        state = 20;
                        // Every check has passed. The progress dialog is hidden before the
                        // open-day overlay slides in.
                        Common.ProgressDialogHide();
                        vari._showshade(main_liquidar.mostCurrent.activityBA, main_liquidar.getObject(),
                                main_liquidar.mostCurrent._sombra2);
                        Common.WaitFor("vari_sombrashow", main_liquidar.processBA, this, null);
                        state = 33;
                        return;
                    case 20:
                        state = 25;
                        // Only a numeric caja is formatted. Anything else, such as an empty or
                        // text value, is shown as 0 instead of failing the conversion.
                        if (_caja_is_number) {
                            state = 22;
                            continue;
                        }
                        state = 24;
                        continue;
                    case 22:
                        state = 25;
                        _ly_caja = Common.NumberFormat(BA.ObjectToNumber(_mpfila.Get("caja")), 0, 0);
                        continue;
                    case 24:
                        state = 25;
                        _ly_caja = BA.NumberToString(0);
                        continue;
                    case 25:
                        {
                            state = -1;
                            // Every other shown field goes through ObjectToNumber, so the row's
                            // cobro, prest, util and other amounts must hold numbers. The
                            // "Cobro(%)" line shows pag_interes.
                            WebViewWrapper wrapper = main_liquidar.mostCurrent._infopendia;
                            wrapper.LoadHtml("<!DOCTYPE html>\n<html><head><title></title><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n<style>\ntable{width: 100%;border-collapse: collapse;}\n.col1{ text-align: left; padding: 0; padding-left: 5px; }\n.col2{ text-align: center; padding: 0; padding-left: 5px; font-size: 20px; \nborder-left: 1px solid #cccccc; border-right: 1px solid #cccccc }\n\n</style>\n</head>\n<body style=\"background-color: #ffffff\">\n<p> <b style=\"color: orange; font-size: 20px\">\u00a1Atenci\u00f3n!</b> <br><br>\nSe abrir\u00e1 el d\u00eda <b>"
                                    + Common.SmartStringFormatter("",
                                    fechas._formatdateinwords(main_liquidar.mostCurrent.activityBA,
                                    BA.ObjectToString(_mpfila.Get("fecha_reg"))))
                                    + "</b>.<br>\nPor favor verificar la siguiente informaci\u00f3n, ya que posiblemente cuando la vuelvas a liquidar no quede en la misma fecha.\n<hr>\n<i style=\"color: red; font-size: 12px\">Tenga en cuenta que al abrir un d\u00eda liquidado, se borra tambi\u00e9n posibles retiros y dep\u00f3sitos que se encuentren en esta fila.</i>\n</p>\n<table>\n<tr><th class=\"col1\">Cobro</th><th class=\"col2\">$"
                                    + Common.SmartStringFormatter("",
                                    Common.NumberFormat(BA.ObjectToNumber(_mpfila.Get("cobro")), 0, 0))
                                    + "</th></tr>\n<tr><th colspan=\"2\"> <hr/> </th></tr>\n<tr><th class=\"col1\">Prestamos</th><th class=\"col2\">$"
                                    + Common.SmartStringFormatter("",
                                    Common.NumberFormat(BA.ObjectToNumber(_mpfila.Get("prest")), 0, 0))
                                    + "</th></tr>\n<tr><th colspan=\"2\"> <hr/> </th></tr>\n<tr><th class=\"col1\">Utilidad</th><th class=\"col2\">$"
                                    + Common.SmartStringFormatter("",
                                    Common.NumberFormat(BA.ObjectToNumber(_mpfila.Get("util")), 0, 0))
                                    + "</th></tr>\n<tr><th colspan=\"2\"> <hr/> </th></tr>\n<tr><th class=\"col1\">Gastos</th><th class=\"col2\">$"
                                    + Common.SmartStringFormatter("",
                                    Common.NumberFormat(BA.ObjectToNumber(_mpfila.Get("gastos")), 0, 0))
                                    + "</th></tr>\n<tr><th colspan=\"2\"> <hr/> </th></tr>\n<tr><th class=\"col1\">Retiros</th><th class=\"col2\">$"
                                    + Common.SmartStringFormatter("",
                                    Common.NumberFormat(BA.ObjectToNumber(_mpfila.Get("retiros")), 0, 0))
                                    + "</th></tr>\n<tr><th colspan=\"2\"> <hr/> </th></tr>\n<tr><th class=\"col1\">Boletas</th><th class=\"col2\">$"
                                    + Common.SmartStringFormatter("",
                                    Common.NumberFormat(BA.ObjectToNumber(_mpfila.Get("bl")), 0, 0))
                                    + "</th></tr>\n<tr><th colspan=\"2\"> <hr/> </th></tr>\n<tr><th class=\"col1\">Cobro(%)</th><th class=\"col2\">$"
                                    + Common.SmartStringFormatter("",
                                    Common.NumberFormat(BA.ObjectToNumber(_mpfila.Get("pag_interes")), 0, 0))
                                    + "</th></tr>\n<tr><th colspan=\"2\"> <hr/> </th></tr>\n<tr><th class=\"col1\">Dep\u00f3sitos</th><th class=\"col2\">$"
                                    + Common.SmartStringFormatter("",
                                    Common.NumberFormat(BA.ObjectToNumber(_mpfila.Get("depositos")), 0, 0))
                                    + "</th></tr>\n<tr><th colspan=\"2\"> <hr/> </th></tr>\n<tr><th class=\"col1\">Efectivo</th><th class=\"col2\">$"
                                    + Common.SmartStringFormatter("",
                                    Common.NumberFormat(BA.ObjectToNumber(_mpfila.Get("efectivo")), 0, 0))
                                    + "</th></tr>\n<tr><th colspan=\"2\"> <hr/> </th></tr>\n<tr><th class=\"col1\">Base</th><th class=\"col2\">$"
                                    + Common.SmartStringFormatter("",
                                    Common.NumberFormat(BA.ObjectToNumber(_mpfila.Get("base")), 0, 0))
                                    + "</th></tr>\n<tr><th colspan=\"2\"> <hr/> </th></tr>\n<tr><th class=\"col1\">Caja</th><th class=\"col2\">$"
                                    + Common.SmartStringFormatter("", _ly_caja)
                                    + "</th></tr>\n<tr><th colspan=\"2\"> <hr/> </th></tr>\n<tr><th class=\"col1\">Descuadres</th><th class=\"col2\">$"
                                    + Common.SmartStringFormatter("",
                                    Common.NumberFormat(BA.ObjectToNumber(_mpfila.Get("descua")), 0, 0))
                                    + "</th></tr>\n<tr><th colspan=\"2\"> <hr/> </th></tr>\n<tr><th class=\"col1\">Descuentos</th><th class=\"col2\">$"
                                    + Common.SmartStringFormatter("",
                                    Common.NumberFormat(BA.ObjectToNumber(_mpfila.Get("dto")), 0, 0))
                                    + "</th></tr>\n<tr><th colspan=\"2\"> <hr/> </th></tr>\n<tr><th class=\"col1\">Multas</th><th class=\"col2\">$"
                                    + Common.SmartStringFormatter("",
                                    Common.NumberFormat(BA.ObjectToNumber(_mpfila.Get("multas")), 0, 0))
                                    + "</th></tr>\n<tr><th colspan=\"2\"> <hr/> </th></tr>\n<tr><th class=\"col1\">Saldo</th><th class=\"col2\">$"
                                    + Common.SmartStringFormatter("",
                                    Common.NumberFormat(BA.ObjectToNumber(_mpfila.Get("sald")), 0, 0))
                                    + "</th></tr>\n<tr><th colspan=\"2\"> <hr/> </th></tr>\n<tr><th class=\"col1\">Liquidado Por</th><th class=\"col2\">"
                                    + Common.SmartStringFormatter("", _mpfila.Get("nom"))
                                    + "</th></tr>\n<tr><th colspan=\"2\"> <hr/> </th></tr>\n\n\n</table>\n</body></html>");
                            // The shown row is attached to the confirm button as its props.
                            main_liquidar.mostCurrent._bntopend2._setprops(_mpfila);
                            continue;
                        }
                    case 26:
                        state = 1;
                        // The first value of the "complete" event is the boolean result of the
                        // subscription check.
                        _statesuscrip = (Boolean) os[0];
                        continue;
                    case 27:
                        state = 7;
                        return;
                    case 28:
                        state = 8;
                        // _ultimafila must complete with a Map holding "err", "msj" and, on
                        // success, "fila" with the row fields read below.
                        _mpr = (Map) os[0];
                        continue;
                    case 29:
                        state = 11;
                        return;
                    case 30:
                        state = 15;
                        return;
                    case 31:
                        state = 16;
                        // _mpr is reused for the open-day check. _mpfila was taken from the
                        // earlier result, so the row shown later is still the one from _ultimafila.
                        _mpr = (Map) os[0];
                        continue;
                    case 32:
                        state = 19;
                        return;
                    case 33:
                        // Runs after the open-day shade has shown. Form_Liquidar_Config_openDia is
                        // loaded into _sombra2, the confirm button is labelled, and the caja test
                        // is prepared before cases 20 to 25 build the page.
                        state = 20;
                        main_liquidar.mostCurrent._sombra2.LoadLayout("Form_Liquidar_Config_openDia",
                                main_liquidar.mostCurrent.activityBA);
                        main_liquidar.mostCurrent._bntopend2._seticonandtext(BA.ObjectToString(Common.Chr(61758)),
                                "Confirmar Apertura");
                        main_liquidar.mostCurrent._infopendia.setZoomEnabled(false);
                        _caja_is_number = Common.IsNumber(BA.ObjectToString(_mpfila.Get("caja")));
                        _ly_caja = "";
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

// Checks the configuration, permissions, route report, day and cash box, then shows the settlement summary.
public static class ResumableSub_btn1_Click extends BA.ResumableSub {
public ResumableSub_btn1_Click(jalnevik.com.main_liquidar parent) {
this.parent = parent;
}
jalnevik.com.main_liquidar parent;
/**
 * Result of trae_config. It is false after any failed configuration, date, version or subscription
 * check, and that check has already shown its own message.
 */
boolean _cool = false;
anywheresoftware.b4a.objects.collections.Map _mpvery = null;
boolean _err = false;
String _msj_err = "";
anywheresoftware.b4a.objects.collections.Map _mpexistenciadias = null;
anywheresoftware.b4a.objects.collections.Map _mprcj = null;
int _cja = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The progress dialog covers only the configuration fetch and is hidden right after it. The later
// failure paths still call ProgressDialogHide before their messages.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(main_liquidar.mostCurrent.activityBA,BA.ObjectToCharSequence("Verificando, espere..."),false);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", main_liquidar.processBA, this, main_liquidar._trae_config());
this.state = 32;
return;
case 32:
this.state = 1;
_cool = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
continue;

case 1:
this.state = 4;
if (anywheresoftware.b4a.keywords.Common.Not(_cool)) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
return;

case 4:
this.state = 7;
// Without the movimientos_diarios permission (p2) its message is shown, and once the alert closes
// the sub stops before the route report is loaded.
if (anywheresoftware.b4a.keywords.Common.Not(starter._datacenters._getcrupduke().permisos._getmovimientos_diarios())) { 
this.state = 6;
}
continue;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
main_liquidar.mostCurrent._msgbox._alert(starter._datacenters._getcrupduke().permisos._permisomsg());
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_alert", main_liquidar.processBA, this, null);
this.state = 33;
return;
case 33:
this.state = 7;
return;

case 7:
this.state = 8;
// _verydia checks the route's day and answers with "err" and "msj". A failure stops the sub here.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", main_liquidar.processBA, this, starter._datacenters._getcruprepor()._verydia(main_liquidar._xcod_ruta));
this.state = 34;
return;
case 34:
this.state = 8;
_mpvery = (anywheresoftware.b4a.objects.collections.Map) result[0];
_err = BA.ObjectToBoolean(_mpvery.Get((Object)("err")));
continue;

case 8:
this.state = 15;
if (_err) { 
this.state = 10;
}
continue;

case 10:
this.state = 11;
_msj_err = BA.ObjectToString(_mpvery.Get((Object)("msj")));
continue;

case 11:
this.state = 14;
// A date-related message goes to _msjmultiple, which offers a button to the date settings. The sub
// stops at once without waiting for that dialog.
if (_msj_err.contains("La fecha configurada")) { 
this.state = 13;
}
continue;

case 13:
this.state = 14;
main_liquidar._msjmultiple(_msj_err);
return;

case 14:
this.state = 15;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
main_liquidar.mostCurrent._msgbox._error(_msj_err);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_error", main_liquidar.processBA, this, null);
this.state = 35;
return;
case 35:
this.state = 15;
return;

case 15:
this.state = 16;
// Checks that records exist for today's date and stops with the returned message when "err" is
// set.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", main_liquidar.processBA, this, starter._datacenters._getcrupduke().existenciaDias(main_liquidar._fecha_actual));
this.state = 36;
return;
case 36:
this.state = 16;
_mpexistenciadias = (anywheresoftware.b4a.objects.collections.Map) result[0];
continue;

case 16:
this.state = 19;
if (BA.ObjectToBoolean(_mpexistenciadias.Get((Object)("err")))) { 
this.state = 18;
}
continue;

case 18:
this.state = 19;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
main_liquidar.mostCurrent._msgbox._error(BA.ObjectToString(_mpexistenciadias.Get((Object)("msj"))));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_error", main_liquidar.processBA, this, null);
this.state = 37;
return;
case 37:
this.state = 19;
return;

case 19:
this.state = 20;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", main_liquidar.processBA, this, starter._datacenters._getcrupmvoficina().cajaGet(main_liquidar._xcod_ruta));
this.state = 38;
return;
case 38:
this.state = 20;
_mprcj = (anywheresoftware.b4a.objects.collections.Map) result[0];
continue;

case 20:
this.state = 23;
if (BA.ObjectToBoolean(_mprcj.Get((Object)("err")))) { 
this.state = 22;
}
continue;

case 22:
this.state = 23;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
main_liquidar.mostCurrent._msgbox._error(BA.ObjectToString(_mprcj.Get((Object)("msj"))));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_error", main_liquidar.processBA, this, null);
this.state = 39;
return;
case 39:
this.state = 23;
return;

case 23:
this.state = 24;
// The cash box is truncated to an int before the base check.
_cja = (int)(BA.ObjectToNumber(_mprcj.Get((Object)("caja"))));
continue;

case 24:
// The base to withdraw may not exceed the money in the cash box
this.state = 27;
// Example: a base of 60,000 against a box of 50,000 is refused and focus goes back to base. A base
// of exactly 50,000 passes, because only a greater value fails.
if (main_liquidar.mostCurrent._txbase._getint()>_cja) { 
this.state = 26;
}
continue;

case 26:
this.state = 27;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
main_liquidar.mostCurrent._msgbox._alert("El dinero que intentas retirar por base, supera el valor del dinero en caja. \n\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(vari._line))+"\n-Vaya a la opción caja y deposite.\n\n-Merme la cantidad a retirar por base.");
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_alert", main_liquidar.processBA, this, null);
this.state = 40;
return;
case 40:
this.state = 27;
main_liquidar.mostCurrent._txbase._requestfocus();
return;

case 27:
this.state = 28;
// The confirm layout is loaded only after the shade's show event, so its views exist in _sombra
// before they are configured.
vari._showshade(main_liquidar.mostCurrent.activityBA,main_liquidar.getObject(),main_liquidar.mostCurrent._sombra);
anywheresoftware.b4a.keywords.Common.WaitFor("vari_sombrashow", main_liquidar.processBA, this, null);
this.state = 41;
return;
case 41:
this.state = 28;
main_liquidar.mostCurrent._sombra.LoadLayout("Form_Liquidar_confirmar",main_liquidar.mostCurrent.activityBA);
// The supervisor name box is configured here. Its visibility later follows _issuper through
// _issuper_checkedchange, and btn2_Click reads its trimmed text.
main_liquidar.mostCurrent._txnombre_super._configure("Nombre Supervisor","","",anywheresoftware.b4a.keywords.Common.False,(int)(0),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
main_liquidar.mostCurrent._tablavery.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
main_liquidar.mostCurrent._btn2._seticonandtext(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int)(61639))),"Guardar");
continue;

case 28:
this.state = 31;
// Without the ocultar_caja permission (p18) its message is shown in the table instead of the summary.
// No summary is built.
if (anywheresoftware.b4a.keywords.Common.Not(starter._datacenters._getcrupduke().permisos._getocultar_caja())) { 
this.state = 30;
}
continue;

case 30:
this.state = 31;
// The permission message is plain text, so separator lines become <hr> and line breaks become <br>
// before it is shown in the web view.
main_liquidar.mostCurrent._tablavery.LoadHtml(starter._datacenters._getcrupduke().permisos._permisomsg().replace(vari._line,"<hr>").replace("\n","<br>"));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return;

case 31:
this.state = -1;
// Every summary figure is read from the boxes at this moment. The descuadre row uses _txdife's
// current title and its unsigned number, as set by _calcdiferencia.
main_liquidar.mostCurrent._tablavery.LoadHtml("<!DOCTYPE html>"+"\n"+"<html><head><title></title><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">"+"\n"+"<style>"+"\n"+"table{"+"width: 100%;border-collapse: collapse;}"+"\n"+".col1{ text-align: left; padding: 0; padding-left: 5px; }"+"\n"+".col2{ text-align: center; padding: 0; padding-left: 5px; font-size: 20px; "+"\n"+"border-left: 1px solid #cccccc; border-right: 1px solid #cccccc }"+"\n"+".col3{"+"\n"+"width: 25%;"+"\n"+"}"+"\n"+".btn{"+"\n"+"border: 0px solid #ffffff;    "+"\n"+"width: 100%;    "+"\n"+"height: 30px;"+"\n"+"background-color: yellow;"+"\n"+"color: red;"+"\n"+"}    "+"\n"+"\n"+".btn:active{"+"\n"+"background-color: red;"+"\n"+"color: yellow;   "+"\n"+"}"+"\n"+"\n"+"</style>"+"\n"+"</head>"+"\n"+"<body style=\"background-color: #ffffff\">"+"\n"+"<table>"+"\n"+"<tr><th class=\"col1\">Cobro</th><th class=\"col2\">$"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat(main_liquidar.mostCurrent._txcobro._getint(),(int)(0),(int)(0))))+"</th></tr>"+"\n"+"<tr><th colspan=\"2\"> <hr/> </th></tr>"+"\n"+"\n"+"<tr><th class=\"col1\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(main_liquidar.mostCurrent._txprest._gettitle()))+"</th><th class=\"col2\">$"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat(main_liquidar.mostCurrent._txprest._getint(),(int)(0),(int)(0))))+"</th></tr>"+"\n"+"<tr><th colspan=\"2\"> <hr/> </th></tr>"+"\n"+"\n"+"<tr><th class=\"col1\">Boletas</th><th class=\"col2\">$"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat(main_liquidar.mostCurrent._txbl._getint(),(int)(0),(int)(0))))+"</th></tr>"+"\n"+"<tr><th colspan=\"2\"> <hr/> </th></tr>"+"\n"+"\n"+"<tr><th class=\"col1\">Cobro Interés</th><th class=\"col2\">$"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat(main_liquidar.mostCurrent._txcobro_int._getint(),(int)(0),(int)(0))))+"</th></tr>"+"\n"+"<tr><th colspan=\"2\"> <hr/> </th></tr>"+"\n"+"\n"+"<tr><th class=\"col1\">Base</th><th class=\"col2\">$"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat(main_liquidar.mostCurrent._txbase._getint(),(int)(0),(int)(0))))+"</th></tr>"+"\n"+"<tr><th colspan=\"2\"> <hr/> </th></tr>"+"\n"+"\n"+"<tr><th class=\"col1\">Efectivo</th><th class=\"col2\">$"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat(main_liquidar.mostCurrent._txefectivo._getint(),(int)(0),(int)(0))))+"</th></tr>"+"\n"+"<tr><th colspan=\"2\"> <hr/> </th></tr>"+"\n"+"\n"+"<tr><th class=\"col1\">Gastos</th><th class=\"col2\">$"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat(main_liquidar.mostCurrent._txgastos._getint(),(int)(0),(int)(0))))+"</th></tr>"+"\n"+"<tr><th colspan=\"2\"> <hr/> </th></tr>"+"\n"+"\n"+"<tr><th class=\"col1\">Descuadre, "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(main_liquidar.mostCurrent._txdife._gettitle()))+"</th><th class=\"col2\">$"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat(main_liquidar.mostCurrent._txdife._getint(),(int)(0),(int)(0))))+"</th></tr>"+"\n"+"\n"+"</table>"+"\n"+"</body></html>" );
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
continue;

default:
    continue;
}
}
}
}

    /**
     * Saves the liquidation report: validates the supervisor name, gathers the day's totals,
     * stores the report, uploads it when the route is linked to Duke and closes the activity.
     */
    public static class ResumableSub_btn2_Click extends BA.ResumableSub {
        public ResumableSub_btn2_Click(main_liquidar parent) {
            this.parent = parent;
        }

        main_liquidar parent;
        /**
         * limit and step drive the column loop of cases 27, 29, 49 and 50 that copies the saved
         * report row.
         */
        int limit;
        int step;
        Map _mpdato = null;
        Map _mprcaja = null;
        Map _mpdto = null;
        Map _mpmulta = null;
        boolean _ok = false;
        Map _mpr = null;
        String _cod_repor = "";
        Map _paramet = null;
        SQL _db = null;
        String _cod_ruta = "";
        SQL.ResultSetWrapper _rs = null;
        int _i = 0;
        Map _mprlikiduke = null;
        boolean _ok2 = false;
        boolean _okgastos = false;
        boolean _okres = false;

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 8;
                        // The supervisor name is checked only when the box is ticked. An unticked
                        // box skips straight to the save.
                        if (main_liquidar.mostCurrent._issuper.getChecked()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 7;
                        // Fewer than two characters after trimming fail. Example: "Al" passes,
                        // while "A" or " A " shows the alert and puts focus back on the name box.
                        if (main_liquidar.mostCurrent._txnombre_super._gettrimmedtext().length() < 2) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        {
                            state = 7;
                            main_liquidar.mostCurrent._msgbox._alert("Por favor escriba el nombre del supervisor o desmarque la casilla.");
                            Common.WaitFor("msgbox3_alert", main_liquidar.processBA, this, null);
                            state = 40;
                            return;
                        }
                    case 7:
                        state = 8;
                        continue;
                    case 8:
                        {
                            state = 9;
                            Common.ProgressDialogShow2(main_liquidar.mostCurrent.activityBA,
                                    BA.ObjectToCharSequence("Espere..."), false);
                            // The save button stays disabled during the save. Each failure that
                            // stops the save (cash, discounts, fines or the report add) re-enables
                            // it before its message.
                            main_liquidar.mostCurrent._btn2._setenabledstate(false);
                            // After a one-second pause, case 41 builds the report map and starts
                            // the cash calculation.
                            Common.Sleep(main_liquidar.mostCurrent.activityBA, this, 1000);
                            state = 41;
                            return;
                        }
                    case 9:
                        state = 12;
                        // _mprcaja is the map calCaja returned: either its lookup error or the
                        // computed box.
                        if (BA.ObjectToBoolean(_mprcaja.Get("err"))) {
                            state = 11;
                        }
                        continue;
                    case 11:
                        {
                            state = 12;
                            main_liquidar.mostCurrent._btn2._setenabledstate(true);
                            Common.ProgressDialogHide();
                            main_liquidar.mostCurrent._msgbox._error(BA.ObjectToString(_mprcaja.Get("msj")));
                            Common.WaitFor("msgbox3_error", main_liquidar.processBA, this, null);
                            state = 43;
                            return;
                        }
                    case 12:
                        {
                            state = 13;
                            // caja is the computed box (current box + efectivo - base) from
                            // calCaja, not the raw box that btn1_Click checked.
                            _mpdato.Put("caja", _mprcaja.Get("caja"));
                            // descua is the signed difference from the box properties. Example: a
                            // shortage of 40 is stored as -40 even though the box shows 40.
                            _mpdato.Put("descua", main_liquidar.mostCurrent._txdife._getproperties().Get("dif"));
                            crup_repor crupRepor = starter._datacenters._getcruprepor();
                            Common.WaitFor("complete", main_liquidar.processBA, this,
                                    crupRepor._cobro_del_dia(main_liquidar._fecha_actual, 1));
                            state = 44;
                            return;
                        }
                    case 13:
                        state = 16;
                        if (BA.ObjectToBoolean(_mpdto.Get("err"))) {
                            state = 15;
                        }
                        continue;
                    case 15:
                        {
                            state = 16;
                            main_liquidar.mostCurrent._btn2._setenabledstate(true);
                            Common.ProgressDialogHide();
                            main_liquidar.mostCurrent._msgbox._error(BA.ObjectToString(_mpdto.Get("msj")));
                            Common.WaitFor("msgbox3_error", main_liquidar.processBA, this, null);
                            state = 45;
                            return;
                        }
                    case 16:
                        {
                            state = 17;
                            _mpdato.Put("dto", _mpdto.Get("suma"));
                            crup_repor crupRepor = starter._datacenters._getcruprepor();
                            Common.WaitFor("complete", main_liquidar.processBA, this,
                                    crupRepor._cobro_del_dia(main_liquidar._fecha_actual, 3));
                            state = 46;
                            return;
                        }
                    case 17:
                        state = 20;
                        if (BA.ObjectToBoolean(_mpmulta.Get("err"))) {
                            state = 19;
                        }
                        continue;
                    case 19:
                        {
                            state = 20;
                            main_liquidar.mostCurrent._btn2._setenabledstate(true);
                            Common.ProgressDialogHide();
                            main_liquidar.mostCurrent._msgbox._error(BA.ObjectToString(_mpmulta.Get("msj")));
                            Common.WaitFor("msgbox3_error", main_liquidar.processBA, this, null);
                            state = 47;
                            return;
                        }
                    case 20:
                        {
                            state = 21;
                            _mpdato.Put("multas", _mpmulta.Get("suma"));
                            crup_cred crupCred = starter._datacenters._getcrupcred();
                            // The route balance is read at save time from the credit module.
                            _mpdato.Put("sald", crupCred.getRouteBalance(main_liquidar._xcod_ruta));
                            _mpdato.Put("issuper", main_liquidar.mostCurrent._issuper.getChecked() ? 1 : 0);
                            _mpdato.Put("nom", main_liquidar.mostCurrent._txnombre_super._gettrimmedtext());
                            // count_ab is taken from the map that Calificar stored as _lbinfo1's
                            // tag, so Calificar must have finished before saving.
                            _mpdato.Put("count_ab",
                                    ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) main_liquidar.mostCurrent._lbinfo1.getTag())).Get("sumaAB"));
                            // calificado stores the rating label text as shown, for example "COBRO
                            // BUENO 55%".
                            _mpdato.Put("calificado", main_liquidar.mostCurrent._lbinfo2.getText());
                            // The new report's code comes back in the result map of
                            // datacenterrepor_add, and case 48 reads it into _cod_repor.
                            starter._datacenters._getcruprepor()._add(main_liquidar.getObject(), _mpdato);
                            Common.WaitFor("datacenterrepor_add", main_liquidar.processBA, this, null);
                            state = 48;
                            return;
                        }
                    case 21:
                        {
                            state = 36;
                            // A route not linked to Duke skips the upload and goes straight to the
                            // save-result check.
                            if (starter._datacenters._getcruprutas()._hascoddk()) {
                                state = 23;
                            }
                            continue;
                        }
                    case 23:
                        {
                            state = 24;
                            (_paramet = new Map()).Initialize();
                            _db = starter._datacenters._sql;
                            // _cod_ruta is a local copy used only for this upload query.
                            _cod_ruta = starter._datacenters._getcruprutas()._getcheckedcodruta();
                            _rs = new SQL.ResultSetWrapper();
                            // The lookup uses the checked route's code rather than _xcod_ruta.
                            // If several rows match, each one overwrites the same keys and the
                            // last row wins.
                            _rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                                    _db.ExecQuery2("select * from report where cod_ruta=? and cod_repor=?",
                                    new String[] {Common.SmartStringFormatter("", _cod_ruta),
                                            Common.SmartStringFormatter("", _cod_repor)}));
                            continue;
                        }
                    case 24:
                        state = 31;
                        if (_rs.NextRow()) {
                            state = 26;
                        }
                        continue;
                    case 26:
                        state = 27;
                        continue;
                    case 27:
                        state = 30;
                        this.step = 1;
                        // Columns are indexed from 0 to count-1. Example: a row with 20 columns
                        // sets limit to 19.
                        limit = _rs.getColumnCount() - 1;
                        _i = 0;
                        state = 49;
                        continue;
                    case 29:
                        {
                            state = 50;
                            // Copy each column of the stored report row into the upload parameters.
                            _paramet.Put(_rs.GetColumnName(_i), _rs.GetString(_rs.GetColumnName(_i)));
                            continue;
                        }
                    case 30:
                        state = 24;
                        continue;
                    case 31:
                        {
                            state = 32;
                            _rs.Close();
                            // cod_dk is put after the row's columns, so it replaces any column of
                            // the same name in the upload map.
                            _paramet.Put("cod_dk", starter._datacenters._getcruprutas()._cod_dk());
                            Common.WaitFor("complete", main_liquidar.processBA, this,
                                    starter._datacenters._getcrupduke()._add_fila_repor(_paramet));
                            state = 51;
                            return;
                        }
                    case 32:
                        state = 35;
                        // A failed upload shows its message and the sub goes on to the save check.
                        // The save button stays disabled on this path.
                        if (BA.ObjectToBoolean(_mprlikiduke.Get("err"))) {
                            state = 34;
                        }
                        continue;
                    case 34:
                        {
                            state = 35;
                            main_liquidar.mostCurrent._msgbox._error(BA.ObjectToString(_mprlikiduke.Get("msj")));
                            Common.WaitFor("msgbox3_error", main_liquidar.processBA, this, null);
                            state = 52;
                            return;
                        }
                    case 35:
                        state = 36;
                        continue;
                    case 36:
                        state = 39;
                        // A failed save re-enables the button and hides the progress dialog
                        // before stopping. The message comes from _mpr, which the data center add
                        // returned in case 48.
                        if (Common.Not(_ok)) {
                            state = 38;
                        }
                        continue;
                    case 38:
                        {
                            state = 39;
                            main_liquidar.mostCurrent._btn2._setenabledstate(true);
                            Common.ProgressDialogHide();
                            msgboxv3 msgbox = main_liquidar.mostCurrent._msgbox;
                            msgbox._error("No se pudo guardar el informe.\n\n"
                                    + Common.SmartStringFormatter("", vari._line) + "\n"
                                    + Common.SmartStringFormatter("", _mpr.Get("msj")));
                            Common.WaitFor("msgbox3_error", main_liquidar.processBA, this, null);
                            state = 53;
                            return;
                        }
                    case 39:
                        {
                            state = -1;
                            // Runs after every check has passed, with the route, the new report
                            // code and the day. Its result is stored in _ok2.
                            crup_repor crupRepor = starter._datacenters._getcruprepor();
                            Common.WaitFor("complete", main_liquidar.processBA, this,
                                    crupRepor._startliki(main_liquidar._xcod_ruta, _cod_repor,
                                    main_liquidar._fecha_actual));
                            state = 54;
                            return;
                        }
                    case 40:
                        {
                            state = 7;
                            main_liquidar.mostCurrent._txnombre_super._requestfocus();
                            return;
                        }
                    case 41:
                        {
                            state = 9;
                            (_mpdato = new Map()).Initialize();
                            // The report date is taken fresh from today's date, in the same "y"
                            // format as _fecha_actual.
                            _mpdato.Put("fecha_reg", fechas._gettodayinformat(main_liquidar.mostCurrent.activityBA, "y"));
                            _mpdato.Put("cod_ruta", main_liquidar._xcod_ruta);
                            _mpdato.Put("cobro", main_liquidar.mostCurrent._txcobro._getint());
                            _mpdato.Put("prest", main_liquidar.mostCurrent._txprest._getint());
                            // util comes from the properties that RefreshControl stored on the
                            // loans box, which are the whole loans map.
                            _mpdato.Put("util", main_liquidar.mostCurrent._txprest._getproperties().Get("util"));
                            _mpdato.Put("gastos", main_liquidar.mostCurrent._txgastos._getint());
                            // Withdrawals and deposits are always saved as "0" from this screen.
                            _mpdato.Put("retiros", "0");
                            _mpdato.Put("pag_interes", main_liquidar.mostCurrent._txcobro_int._getint());
                            _mpdato.Put("bl", main_liquidar.mostCurrent._txbl._getint());
                            _mpdato.Put("depositos", "0");
                            _mpdato.Put("efectivo", main_liquidar.mostCurrent._txefectivo._getint());
                            _mpdato.Put("base", main_liquidar.mostCurrent._txbase._getint());
                            Common.WaitFor("complete", main_liquidar.processBA, this, main_liquidar._calcaja());
                            state = 42;
                            return;
                        }
                    case 42:
                        state = 9;
                        // The first value of calCaja's completion is its result map.
                        _mprcaja = (Map) os[0];
                        continue;
                    case 43:
                        state = 12;
                        return;
                    case 44:
                        state = 13;
                        _mpdto = (Map) os[0];
                        continue;
                    case 45:
                        state = 16;
                        return;
                    case 46:
                        state = 17;
                        _mpmulta = (Map) os[0];
                        continue;
                    case 47:
                        state = 20;
                        return;
                    case 48:
                        state = 21;
                        _ok = (Boolean) os[0];
                        // _mpr keeps the whole result map, because the failure message in case 38
                        // reads "msj" from it.
                        _cod_repor = BA.ObjectToString((_mpr = (Map) os[1]).Get("cod_repor"));
                        continue;
                    case 49:
                        {
                            state = 30;
                            int step = this.step;
                            // Loop test for the column copy. step is always 1 here, so columns 0
                            // through limit are visited.
                            if (step > 0 && _i <= limit || step < 0 && _i >= limit) {
                                state = 29;
                            }
                            continue;
                        }
                    case 50:
                        state = 49;
                        _i = _i + 0 + this.step;
                        continue;
                    case 51:
                        state = 32;
                        _mprlikiduke = (Map) os[0];
                        continue;
                    case 52:
                        state = 35;
                        continue;
                    case 53:
                        state = 39;
                        return;
                    case 54:
                        state = -1;
                        _ok2 = (Boolean) os[0];
                        // Sends the report's expenses to the linked data center. sendDukeGastos
                        // completes with true both when there are none and after all have been
                        // sent.
                        Common.WaitFor("complete", main_liquidar.processBA, this,
                                main_liquidar._senddukegastos(_cod_repor));
                        state = 55;
                        return;
                    case 55:
                        {
                            state = -1;
                            _okgastos = (Boolean) os[0];
                            // The stored base and efectivo are cleared, so the next RefreshControl
                            // fills those boxes with whatever the memo getters return after
                            // clearing.
                            starter._datacenters._getcrupmvoficina()._memo_base_clear();
                            starter._datacenters._getcrupmvoficina()._memo_efectivo_clear();
                            Common.ProgressDialogHide();
                            // Uploads a backup. sube_respaldo always completes with true, so a
                            // failed upload only shows a toast.
                            Common.WaitFor("complete", main_liquidar.processBA, this, main_liquidar._sube_respaldo());
                            state = 56;
                            return;
                        }
                    case 56:
                        {
                            state = -1;
                            _okres = (Boolean) os[0];
                            main_liquidar.mostCurrent._msgbox._info("Informe guardado, liquidaci\u00f3n exitosa.");
                            Common.WaitFor("msgbox3_info", main_liquidar.processBA, this, null);
                            state = 57;
                            return;
                        }
                    case 57:
                        {
                            state = -1;
                            vari._hideshade(main_liquidar.mostCurrent.activityBA, main_liquidar.getObject(),
                                    main_liquidar.mostCurrent._sombra);
                            Common.WaitFor("vari_sombraclose", main_liquidar.processBA, this, null);
                            state = 58;
                            return;
                        }
                    case 58:
                        state = -1;
                        // The activity finishes only after the shade has closed.
                        main_liquidar.mostCurrent._activity.Finish();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

// Copies the cash box value of the button into the base field after the user confirms.
public static class ResumableSub_btn2RBase_Click extends BA.ResumableSub {
public ResumableSub_btn2RBase_Click(jalnevik.com.main_liquidar parent) {
this.parent = parent;
}
jalnevik.com.main_liquidar parent;
Map _m = null;
boolean _yes = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 4;
// The copy goes ahead only with the ocultar_caja permission (p18). Otherwise the lock
// message is shown and the sub ends once it closes.
if (Common.Not(starter._datacenters._getcrupduke().permisos._getocultar_caja())) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent.mostCurrent._msgbox._alert(starter._datacenters._getcrupduke().permisos._permisomsg());
Common.WaitFor("msgbox3_alert", processBA, this, null);
this.state = 9;
return;
case 9:
this.state = 4;
return;

case 4:
this.state = 5;
_m = new Map();
// The props hold the cash box that txBase_Click read when the overlay opened, not a fresh value.
_m = parent.mostCurrent._btn2rbase._getprops();
parent.mostCurrent._msgbox._confirmar("Se escribirá en base la caja actual.\n\n¿Continuar?");
Common.WaitFor("msgbox3_confirmar", processBA, this, null);
this.state = 10;
return;
case 10:
this.state = 5;
// The first value of msgbox3_confirmar is the user's yes or no.
_yes = (Boolean) result[0];
break;

case 5:
this.state = 8;
if (Common.Not(_yes)) { 
this.state = 7;
}
break;

case 7:
this.state = 8;
return;

case 8:
this.state = -1;
// The stored caja is written into base as text, and the overlay is then closed.
parent.mostCurrent._txbase._settexttrimmed(BA.ObjectToString(_m.Get((Object)("caja"))));
vari._hideshade(parent.mostCurrent.activityBA,getObject(),parent.mostCurrent._sombra);
Common.WaitFor("vari_sombraclose", processBA, this, null);
this.state = 11;
return;
case 11:
this.state = -1;
break;


            }
        }
    
}
}
// Opens the cash reports unless the cash box is locked to the linked route.
public static class ResumableSub_btnCaja_Click extends BA.ResumableSub {
public ResumableSub_btnCaja_Click(jalnevik.com.main_liquidar parent) {
this.parent = parent;
}
jalnevik.com.main_liquidar parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 4;
// Routes linked through cod_dk show the alert and stop. Only unlinked routes open the cash reports
// screen.
if (starter._datacenters._getcruprutas()._hascoddk()) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent.mostCurrent._msgbox._alert("La ruta está vinculada a Duke, por lo tanto la caja solo debes leerla o modificarla en Duke.");
Common.WaitFor("msgbox3_alert", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 4;
return;

case 4:
this.state = -1;
Common.StartActivity(processBA,main_liquidar_reportes_caja.getObject());
break;


            }
        }
    
}
}
// Computes the cash box: current box + cash - base. Returns the error map when the lookup fails.
public static class ResumableSub_calCaja extends BA.ResumableSub {
public ResumableSub_calCaja(jalnevik.com.main_liquidar parent) {
this.parent = parent;
}
jalnevik.com.main_liquidar parent;
/**
 * _p1 is efectivo and _n1 is base, both read before the cash lookup.
 */
int _p1 = 0;
int _n1 = 0;
Map _mprcj = null;
int _cja = 0;
int _r = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
// Both inputs are read before the wait, so edits made while the lookup runs are not counted.
_p1 = parent.mostCurrent._txefectivo._getint();
_n1 = parent.mostCurrent._txbase._getint();
Common.WaitFor("complete", processBA, this, starter._datacenters._getcrupmvoficina().cajaGet(parent._xcod_ruta));
this.state = 5;
return;
case 5:
this.state = 1;
_mprcj = (Map) result[0];
break;

case 1:
this.state = 4;
if (BA.ObjectToBoolean(_mprcj.Get((Object)("err")))) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// The lookup's error map is returned unchanged, so callers read "err" and "msj" the same way in
// both cases.
Common.ReturnFromResumableSub(this,_mprcj);
return;

case 4:
this.state = -1;
_cja = (int)(BA.ObjectToNumber(_mprcj.Get((Object)("caja"))));
// Example: box 50,000 + efectivo 30,000 - base 20,000 gives 60,000. The result map repeats the
// "err" and "caja" keys of the lookup.
_r = (int) (_cja+_p1-_n1);
Common.ReturnFromResumableSub(this,Common.createMap(new Object[] {(Object)("err"),(Object)(Common.False),(Object)("caja"),(Object)(_r)}));
return;


            }
        }
    
}
}
// Rates the day by the share of active credits that received a payment.
public static class ResumableSub_Calificar extends BA.ResumableSub {
public ResumableSub_Calificar(jalnevik.com.main_liquidar parent) {
this.parent = parent;
}
jalnevik.com.main_liquidar parent;
Map _mpsumaab = null;
int _abn_total = 0;
int _cred_act = 0;
int _porce = 0;
Map _m = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// _abonos_del_dia answers with "err", "msj" and "sumaAB", the count of payments on _fecha_actual.
Common.WaitFor("complete", processBA, this, starter._datacenters._getcruprepor()._abonos_del_dia(_fecha_actual));
this.state = 5;
return;
case 5:
this.state = 1;
_mpsumaab = (Map) result[0];
break;

case 1:
this.state = 4;
// A failed query shows its message and stops, leaving the labels, progress bar and _lbinfo1's tag
// as they were.
if (BA.ObjectToBoolean(_mpsumaab.Get((Object)("err")))) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent.mostCurrent._msgbox._error(BA.ObjectToString(_mpsumaab.Get((Object)("msj"))));
Common.WaitFor("msgbox3_error", processBA, this, null);
this.state = 6;
return;
case 6:
this.state = 4;
return;

case 4:
this.state = -1;
_abn_total = (int)(BA.ObjectToNumber(_mpsumaab.Get((Object)("sumaAB"))));
// Active credits are counted from the credit module and used as the denominator of the rating.
_cred_act = starter._datacenters._getcrupcred().countActiveLoans();
// Example: 18 payments over 24 active credits gives 1800 / 24.0 = 75, which rounds to 75 and rates
// as "COBRO EXCELENTE 75%".
_porce = (int) (Common.Round((_abn_total*100)/(double)_cred_act));
parent.mostCurrent._lbinfo1.setText(BA.ObjectToCharSequence("Calificación, "+Common.SmartStringFormatter("",(Object)(_abn_total))+" Abonos"));
// The whole result map is kept as the label's tag. btn2_Click reads "sumaAB" from it for count_ab.
parent.mostCurrent._lbinfo1.setTag(_mpsumaab.getObject());
parent.mostCurrent._lbinfo3.setText(BA.ObjectToCharSequence(Common.SmartStringFormatter("",(Object)(_abn_total))+"/"+Common.SmartStringFormatter("",(Object)(_cred_act))));
_m = new Map();
_m = _estado_cobro(_porce);
parent.mostCurrent._lbinfo2.setText(BA.ObjectToCharSequence(_m.Get((Object)("msj"))));
parent.mostCurrent._lbinfo2.setTextColor((int) BA.ObjectToNumber(_m.Get((Object)("color"))));
// The progress bar shows the same rounded percentage, for example 75.
parent.mostCurrent._pg.setProgress(_porce);
break;


            }
        }
    
}
}
// Asks the server for the subscription state; returns false when the service is blocked or the request fails.
public static class ResumableSub_EstadoSuscripcion extends BA.ResumableSub {
public ResumableSub_EstadoSuscripcion(jalnevik.com.main_liquidar parent) {
this.parent = parent;
}
jalnevik.com.main_liquidar parent;
Map _data_json = null;
boolean _ok = false;
Map _mpr = null;
Map _dataresult = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_data_json = new Map();
_data_json.Initialize();
// The request names the "tienda" class and its "EstadoSuscripcion" function for the current route.
_data_json.Put((Object)("cls"),(Object)("tienda"));
_data_json.Put((Object)("funcion"),(Object)("EstadoSuscripcion"));
_data_json.Put((Object)("cod_ruta"),(Object)(_xcod_ruta));
parent.mostCurrent._api.sendGeneralRequest(_data_json);
// The reply arrives through the API helper's event with a success flag and a result map.
Common.WaitFor("phpv73_apgeneral", processBA, this, null);
this.state = 15;
return;
case 15:
this.state = 1;
// On failure, _mpr still carries "msj", which case 3 shows before returning false.
_ok = (Boolean) result[0];
_mpr = (Map) result[1];
break;

case 1:
this.state = 4;
if (Common.Not(_ok)) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.ProgressDialogHide();
parent.mostCurrent._msgbox._error(BA.ObjectToString(_mpr.Get((Object)("msj"))));
Common.WaitFor("msgbox3_error", processBA, this, null);
this.state = 16;
return;
case 16:
this.state = 4;
Common.ReturnFromResumableSub(this,Common.False);
return;

case 4:
this.state = 5;
_dataresult = new Map();
// dataResult is Base64-encoded JSON, decoded here into a map with perpetua, result and dias.
_dataresult = base64._jsontomap(parent.mostCurrent.activityBA,base64._decodebase64string(parent.mostCurrent.activityBA,BA.ObjectToString(_mpr.Get((Object)("dataResult")))));
break;

case 5:
this.state = 8;
// A perpetual subscription returns true at once, before result is read.
if (BA.ObjectToBoolean(_dataresult.Get((Object)("perpetua")))) { 
this.state = 7;
}
break;

case 7:
this.state = 8;
Common.ReturnFromResumableSub(this,Common.True);
return;

case 8:
this.state = 9;
_result = (int)(BA.ObjectToNumber(_dataresult.Get((Object)("result"))));
break;

case 9:
this.state = 14;
// switchObjectToInt maps result 1 to index 0 and result 2 to index 1. Example: 1 shows the blocked
// message and returns false, 2 shows the warning and then returns true, and any other value
// returns true with no message.
switch (BA.switchObjectToInt(_result,(int) (1),(int) (2))) {
case 0:
this.state = 11;
break;
case 1:
this.state = 13;
break;
}
break;

case 11:
this.state = 14;
Common.ProgressDialogHide();
// dias from the reply is inserted into the message as it stands.
parent.mostCurrent._msgbox._error("Su servicio fue bloqueado por falta de pago, hace "+Common.SmartStringFormatter("",_dataresult.Get((Object)("dias")))+" días.");
Common.WaitFor("msgbox3_error", processBA, this, null);
this.state = 17;
return;
case 17:
this.state = 14;
Common.ReturnFromResumableSub(this,Common.False);
return;

case 13:
this.state = 14;
Common.ProgressDialogHide();
// This is only a warning. After it closes, the sub falls through to case 14 and returns true.
parent.mostCurrent._msgbox._alert("¡ Atención !"+Common.CRLF+Common.SmartStringFormatter("",(Object)(vari._line))+"\nSu servicio será bloqueado mañana.");
Common.WaitFor("msgbox3_alert", processBA, this, null);
this.state = 18;
return;
case 18:
this.state = 14;
break;

case 14:
this.state = -1;
Common.ReturnFromResumableSub(this,Common.True);
return;


            }
        }
    
}
}

/**
 * Handles a tap on a suggestion label built by _txdescrip_textchanged. It copies that label's
 * description into txdescrip, clears txvalor, and clears the suggestion list after a 100 ms pause.
 */
public static class ResumableSub_lbTemp_Click extends BA.ResumableSub {
public ResumableSub_lbTemp_Click(jalnevik.com.main_liquidar parent) {
this.parent = parent;
}
jalnevik.com.main_liquidar parent;
anywheresoftware.b4a.objects.LabelWrapper _l = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_l = new anywheresoftware.b4a.objects.LabelWrapper();
// The clicked label carries the description in its tag
_l = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The tag holds the description, the same text the label shows.
mostCurrent._txdescrip._settexttrimmed(BA.ObjectToString(_l.getTag()));
mostCurrent._txvalor._settexttrimmed("");
// The list is cleared only after the sleep resumes.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,100);
this.state = 1;
return;
case 1:
// Resumed after the sleep
this.state = -1;
mostCurrent._listusado._clear();

            }
        }

    }
}

/**
 * Shows a date-error message with "Ok" and "Configurar Fecha" buttons, and opens the system date
 * settings when the second is chosen. btn1_Click starts it when _verydia reports a configured-date
 * error.
 */
public static class ResumableSub_msjMultiple extends BA.ResumableSub {
public ResumableSub_msjMultiple(jalnevik.com.main_liquidar parent,String _ms) {
this.parent = parent;
this._ms = _ms;
}
jalnevik.com.main_liquidar parent;
String _ms;
/**
 * Text of the pressed button, returned by the msgbox3_confirmar2 event.
 */
String _btnresult = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
mostCurrent._msgbox._confirmar2("¡ Atención !",_ms,"Ok","Configurar Fecha","",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(62067)),Colors.Red);
// Wait for the button the user pressed in the message box
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_confirmar2", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_btnresult = (String) result[0];
if (true) break;

case 1:
this.state = 4;
// The comparison is with the exact button label. Pressing "Ok" ends the sub with nothing else
// done.
if ((_btnresult).equals("Configurar Fecha")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_btnfecha_click();
 if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }

    }
}

// Fills the day's totals into the text boxes, waiting for each report in turn;
// an error in any report shows its message and ends the refresh.
public static class ResumableSub_RefreshControl extends BA.ResumableSub {
public ResumableSub_RefreshControl(jalnevik.com.main_liquidar parent) {
this.parent = parent;
}
 jalnevik.com.main_liquidar parent;
anywheresoftware.b4a.objects.collections.Map _mpsumacobro = null;
anywheresoftware.b4a.objects.collections.Map _mpsumaprest = null;
anywheresoftware.b4a.objects.collections.Map _mpsumacobroint = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Collections are shown read-only: the box is configured and then disabled before its value
// arrives.
parent.mostCurrent._txcobro._configure("Cobro","","",anywheresoftware.b4a.keywords.Common.True,(int) (0),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._txcobro._setenabled(anywheresoftware.b4a.keywords.Common.False);
// Type 0 of _cobro_del_dia gives the day's collections, read from "suma".
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, starter._datacenters._getcruprepor()._cobro_del_dia(parent._fecha_actual,(int) (0)));
this.state = 13;
return;
case 13:
this.state = 1;
_mpsumacobro = (anywheresoftware.b4a.objects.collections.Map) result[0];
;
if (true) break;

case 1:
this.state = 4;
if (BA.ObjectToBoolean(_mpsumacobro.Get((Object)("err")))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.mostCurrent._msgbox._error(BA.ObjectToString(_mpsumacobro.Get((Object)("msj"))));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_error", processBA, this, (Object)(null));
this.state = 14;
return;
case 14:
this.state = 4;
;
// Ending here leaves every later box unfilled, and _calcdiferencia and _mostrar_grafico are never
// called for this refresh.
if (true) return ;
 if (true) break;

case 4:
this.state = 5;
parent.mostCurrent._txcobro._settexttrimmed(BA.ObjectToString(_mpsumacobro.Get((Object)("suma"))));
// The collection box's text colour is set here, and every later box copies it, so this line must
// run first.
parent.mostCurrent._txcobro._gettextfield().setTextColor(-14606047);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, starter._datacenters._getcruprepor()._prest_del_dia(parent._fecha_actual));
this.state = 15;
return;
case 15:
this.state = 5;
_mpsumaprest = (anywheresoftware.b4a.objects.collections.Map) result[0];
;
if (true) break;

case 5:
this.state = 8;
if (BA.ObjectToBoolean(_mpsumaprest.Get((Object)("err")))) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
parent.mostCurrent._msgbox._error(BA.ObjectToString(_mpsumaprest.Get((Object)("msj"))));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_error", processBA, this, (Object)(null));
this.state = 16;
return;
case 16:
this.state = 8;
;
if (true) return ;
 if (true) break;

case 8:
this.state = 9;
// The whole prest map is handed to the box before _configure rebuilds its label.
parent.mostCurrent._txprest._setproperties((anywheresoftware.b4a.objects.collections.Map)(_mpsumaprest));
parent.mostCurrent._txprest._configure(BA.ObjectToString(_mpsumaprest.Get((Object)("count")))+" Pr\u00e9stamos","","",anywheresoftware.b4a.keywords.Common.True,(int) (0),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._txprest._setenabled(anywheresoftware.b4a.keywords.Common.False);
// The loans box shows "suma" under a title built from "count", for example "3 Préstamos".
parent.mostCurrent._txprest._settexttrimmed(BA.ObjectToString(_mpsumaprest.Get((Object)("suma"))));
parent.mostCurrent._txprest._gettextfield().setTextColor(parent.mostCurrent._txcobro._gettextfield().getTextColor());
parent.mostCurrent._txbl._configure("Boletas","","",anywheresoftware.b4a.keywords.Common.True,(int) (0),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._txbl._setenabled(anywheresoftware.b4a.keywords.Common.False);
// Boletas come from the same loans map, under "sumaBL", so no separate query is made.
parent.mostCurrent._txbl._settexttrimmed(BA.ObjectToString(_mpsumaprest.Get((Object)("sumaBL"))));
parent.mostCurrent._txbl._gettextfield().setTextColor(parent.mostCurrent._txcobro._gettextfield().getTextColor());
// Type 2 of the same query gives the interest collected, read from "suma".
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, starter._datacenters._getcruprepor()._cobro_del_dia(parent._fecha_actual,(int) (2)));
this.state = 17;
return;
case 17:
this.state = 9;
_mpsumacobroint = (anywheresoftware.b4a.objects.collections.Map) result[0];
;
if (true) break;

case 9:
this.state = 12;
if (BA.ObjectToBoolean(_mpsumacobroint.Get((Object)("err")))) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
parent.mostCurrent._msgbox._error(BA.ObjectToString(_mpsumacobroint.Get((Object)("msj"))));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_error", processBA, this, (Object)(null));
this.state = 18;
return;
case 18:
this.state = 12;
;
if (true) return ;
 if (true) break;

case 12:
this.state = -1;
parent.mostCurrent._txcobro_int._configure("Cobro Inter\u00e9s","","",anywheresoftware.b4a.keywords.Common.True,(int) (0),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._txcobro_int._setenabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._txcobro_int._settexttrimmed(BA.ObjectToString(_mpsumacobroint.Get((Object)("suma"))));
parent.mostCurrent._txcobro_int._gettextfield().setTextColor(parent.mostCurrent._txcobro._gettextfield().getTextColor());
parent.mostCurrent._txbase._configure("Base","",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (61550))),anywheresoftware.b4a.keywords.Common.True,(int) (0),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
// Base and efectivo are refilled from the values kept by _txbase_textchanged and
// _txefectivo_textchanged, so the user's entries survive a refresh.
parent.mostCurrent._txbase._settexttrimmed(BA.NumberToString(starter._datacenters._getcrupmvoficina()._getmemo_base()));
parent.mostCurrent._txefectivo._configure("Efectivo","","",anywheresoftware.b4a.keywords.Common.True,(int) (0),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._txefectivo._settexttrimmed(BA.NumberToString(starter._datacenters._getcrupmvoficina()._getmemo_efectivo()));
parent.mostCurrent._txgastos._configure("Gastos","",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (61694))),anywheresoftware.b4a.keywords.Common.True,(int) (0),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._txgastos._setenabled(anywheresoftware.b4a.keywords.Common.False);
// Gastos takes the sum of the pending expenses of _fecha_actual.
parent.mostCurrent._txgastos._settexttrimmed(BA.NumberToString(starter._datacenters._getcrupmvoficina()._getsumapendientes(parent._fecha_actual)));
parent.mostCurrent._txgastos._gettextfield().setTextColor(parent.mostCurrent._txcobro._gettextfield().getTextColor());
// The difference box gets an empty title here, and _calcdiferencia sets its real title right
// after.
parent.mostCurrent._txdife._configure("","","",anywheresoftware.b4a.keywords.Common.True,(int) (0),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._txdife._setenabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._txdife._gettextfield().setTextColor(parent.mostCurrent._txcobro._gettextfield().getTextColor());
// Runs only after every box has been filled, because it reads all eight amounts.
_calcdiferencia();
// The chart is refreshed on every successful refresh, including those started from _clearfields.
_mostrar_grafico();
 if (true) break;

            }
        }
    }
}

    // Queues every expense (mvofi) row of the report for upload to the Duke data center.
    public static class ResumableSub_sendDukeGastos extends BA.ResumableSub {
        SQL _db = null;
        /**
         * Link code of the route, put into every queued row.
         */
        String _cod_dk = "";
        int _x = 0;
        SQL.ResultSetWrapper _rs = null;
        Map _mpsincdk = null;
        boolean _ok = false;
        Map _mpr = null;
        main_liquidar parent;
        String _cod_repor;

        public ResumableSub_sendDukeGastos(main_liquidar parent, String s) {
            this.parent = parent;
            _cod_repor = s;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        _db = starter._datacenters._sql;
                        _cod_dk = starter._datacenters._getcruprutas()._cod_dk();
                        // A report with no expense rows returns true without running the row
                        // query.
                        _x = (int) Double.parseDouble(_db.ExecQuerySingleResult2("select count(*) from mvofi where cod_repor=?",
                                new String[] {Common.SmartStringFormatter("", _cod_repor)}));
                        continue;
                    case 1:
                        state = 4;
                        if (_x == 0) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 4:
                        state = 5;
                        _rs = new SQL.ResultSetWrapper();
                        _rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                                _db.ExecQuery2("select cod_mvofi from mvofi where cod_repor=?",
                                new String[] {Common.SmartStringFormatter("", _cod_repor)}));
                        continue;
                    case 5:
                        state = 12;
                        if (_rs.NextRow()) {
                            state = 7;
                        }
                        continue;
                    case 7:
                        state = 8;
                        (_mpsincdk = new Map()).Initialize();
                        // Each expense becomes an INSERT entry naming the mvofi table, its
                        // cod_mvofi key field and the row's key value.
                        _mpsincdk.Put("sentencia", starter._datacenters._getcrupduke().getSqlSentencias().INSERT);
                        _mpsincdk.Put("cod_ruta", main_liquidar._xcod_ruta);
                        _mpsincdk.Put("cod_dk", _cod_dk);
                        _mpsincdk.Put("tabla", "mvofi");
                        _mpsincdk.Put("campo", "cod_mvofi");
                        _mpsincdk.Put("cod_dato", _rs.GetString("cod_mvofi"));
                        // The sub waits for datacenterduke_add before reading the next row, so
                        // rows are sent one at a time.
                        starter._datacenters._getcrupduke().add(main_liquidar.getObject(), _mpsincdk);
                        Common.WaitFor("datacenterduke_add", main_liquidar.processBA, this, null);
                        state = 13;
                        return;
                    case 8:
                        state = 11;
                        if (Common.Not(_ok)) {
                            state = 10;
                        }
                        continue;
                    case 10:
                        state = 11;
                        // A failed row only shows a toast, and the loop goes on to the next row.
                        vari._showtoast(main_liquidar.mostCurrent.activityBA, BA.ObjectToString(_mpr.Get("msj")));
                        continue;
                    case 11:
                        state = 5;
                        continue;
                    case 12:
                        state = -1;
                        _rs.Close();
                        // Completes with true after the last row, whatever the individual results
                        // were.
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 13:
                        state = 8;
                        _ok = (Boolean) os[0];
                        _mpr = (Map) os[1];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    // Uploads a backup of the local data together with device information.
    public static class ResumableSub_sube_respaldo extends BA.ResumableSub {
        int _count_clt = 0;
        Map _mpdato = null;
        clsiconnoty _iconnoty = null;
        clsbackups _backup = null;
        boolean _ok = false;
        Map _mpr = null;
        main_liquidar parent;

        public ResumableSub_sube_respaldo(main_liquidar parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                // State 0 shows the backup overlay and starts the upload. State 1 handles the
                // backup_sube result. -1 ends the loop and completes with null.
                int state = this.state;
                if (state == -1) {
                    break;
                }
                if (state != 0) {
                    if (state != 1) {
                        continue;
                    }
                    this.state = -1;
                    _ok = (Boolean) os[0];
                    _mpr = (Map) os[1];
                    main_liquidar.mostCurrent._sombra_backup.SetVisibleAnimated(300, false);
                    // The overlay fades out and slides up by its own height, so it ends just above
                    // the top edge.
                    main_liquidar.mostCurrent._sombra_backup.SetLayoutAnimated(300, 0,
                            -main_liquidar.mostCurrent._sombra_backup.getHeight(),
                            main_liquidar.mostCurrent._sombra_backup.getWidth(),
                            main_liquidar.mostCurrent._sombra_backup.getHeight());
                    // A failed upload shows its message, and this path always returns true.
                    if (Common.Not(_ok)) vari._showtoast(main_liquidar.mostCurrent.activityBA, BA.ObjectToString(_mpr.Get("msj")));
                    Common.ReturnFromResumableSub(this, true);
                    return;
                }
                this.state = -1;
                main_liquidar.mostCurrent._sombra_backup.SetVisibleAnimated(300, true);
                // The overlay fades in and slides to top 0 with its current width and height.
                main_liquidar.mostCurrent._sombra_backup.SetLayoutAnimated(300, 0, 0,
                        main_liquidar.mostCurrent._sombra_backup.getWidth(),
                        main_liquidar.mostCurrent._sombra_backup.getHeight());
                // Counts the clt table so the upload reports how many clients the database holds.
                _count_clt = (int) Double.parseDouble(starter._datacenters._sql.ExecQuerySingleResult("select count(*) from clt"));
                (_mpdato = new Map()).Initialize();
                _mpdato.Put("cod_reg", starter._crupcuentas._cod_reg());
                _mpdato.Put("correo", starter._crupcuentas._getcorreo());
                _mpdato.Put("Dir", starter._datacenters._getregistropath());
                _mpdato.Put("archivo", starter._datacenters._dbname);
                _mpdato.Put("count_clt", _count_clt);
                _mpdato.Put("equipo", vari.getDeviceModel(main_liquidar.mostCurrent.activityBA));
                _mpdato.Put("imei", vari.getDeviceId(main_liquidar.mostCurrent.activityBA));
                _mpdato.Put("ram", vari.getRamValue(main_liquidar.mostCurrent.activityBA));
                (_iconnoty = new clsiconnoty())._initialize(main_liquidar.processBA);
                _mpdato.Put("sdk", _iconnoty._getapi_level());
                // tp marks the backup as one taken during settlement.
                _mpdato.Put("tp", "LIQUIDACI\u00d3N");
                (_backup = new clsbackups())._initialize(main_liquidar.processBA, main_liquidar.getObject(), "Backup");
                _backup._uploadbackup(_mpdato);
                Common.WaitFor("backup_sube", main_liquidar.processBA, this, null);
                this.state = 1;
                return;
            }
            Common.ReturnFromResumableSub(this, null);
        }
    }

    // Fetches the server configuration and checks server state, settlement date and app version.
    public static class ResumableSub_trae_config extends BA.ResumableSub {
        Map _data_json = null;
        boolean _ok = false;
        Map _mpr = null;
        Map _dataresult = null;
        String _fecha_real_actual = "";
        /**
         * _flong1 is the server date and _flong2 the local _fecha_actual, both as DateTime ticks.
         */
        long _flong1 = 0L;
        long _flong2 = 0L;
        main_liquidar parent;

        public ResumableSub_trae_config(main_liquidar parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        (_data_json = new Map()).Initialize();
                        _data_json.Put("cls", "herramientas");
                        _data_json.Put("funcion", "getConfig");
                        // Asks the "herramientas" class for its "getConfig" data. The reply
                        // arrives on the API helper's event.
                        main_liquidar.mostCurrent._api.sendGeneralRequest(_data_json);
                        Common.WaitFor("phpv73_apgeneral", main_liquidar.processBA, this, null);
                        state = 16;
                        return;
                    case 1:
                        state = 4;
                        if (Common.Not(_ok)) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        Common.ProgressDialogHide();
                        main_liquidar.mostCurrent._msgbox._error(BA.ObjectToString(_mpr.Get("msj")));
                        Common.WaitFor("msgbox3_error", main_liquidar.processBA, this, null);
                        state = 17;
                        return;
                    case 4:
                        state = 5;
                        _dataresult = new Map();
                        _dataresult = base64._jsontomap(main_liquidar.mostCurrent.activityBA,
                                base64._decodebase64string(main_liquidar.mostCurrent.activityBA,
                                BA.ObjectToString(_mpr.Get("dataResult"))));
                        continue;
                    case 5:
                        state = 8;
                        // A state_jserver of 0 shows the server-offline alert, and the sub
                        // completes with false after it closes.
                        if ((int) BA.ObjectToNumber(_dataresult.Get("state_jserver")) == 0) {
                            state = 7;
                        }
                        continue;
                    case 7:
                        state = 8;
                        Common.ProgressDialogHide();
                        main_liquidar.mostCurrent._msgbox._alert("Servidor desconectado.\nEstamos haciendo algunos ajustes, intenta mas tarde.");
                        Common.WaitFor("msgbox3_alert", main_liquidar.processBA, this, null);
                        state = 18;
                        return;
                    case 8:
                        state = 9;
                        _fecha_real_actual = BA.ObjectToString(_dataresult.Get("fecha_actual"));
                        // The server date uses "-" separators, which are replaced by "/" before
                        // parsing. The local date is parsed as is, so both must match DateTime's
                        // current date format.
                        _flong1 = DateTime.DateParse(_fecha_real_actual.replace("-", "/"));
                        _flong2 = DateTime.DateParse(main_liquidar._fecha_actual);
                        continue;
                    case 9:
                        state = 12;
                        // Only a local date later than the server's is refused. The same day or an
                        // earlier day passes.
                        if (_flong2 > _flong1) {
                            state = 11;
                        }
                        continue;
                    case 11:
                        state = 12;
                        Common.ProgressDialogHide();
                        main_liquidar.mostCurrent._msgbox._error("No puedes liquidar el d\u00eda "
                                + Common.SmartStringFormatter("",
                                fechas._formatdateinwords(main_liquidar.mostCurrent.activityBA, main_liquidar._fecha_actual))
                                + ", es un d\u00eda en el futuro.");
                        Common.WaitFor("msgbox3_error", main_liquidar.processBA, this, null);
                        state = 19;
                        return;
                    case 12:
                        {
                            state = 15;
                            String s = BA.ObjectToString(_dataresult.Get("version_nombre"));
                            // Any difference in the version name, older or newer, blocks the
                            // settlement and sends the user to the updater.
                            if (Common.Not(s.equals(B4AApplication.getVersionName()))) {
                                state = 14;
                            }
                            continue;
                        }
                    case 14:
                        state = 15;
                        Common.ProgressDialogHide();
                        main_liquidar.mostCurrent._msgbox._info("Para continuar, actualice la aplicaci\u00f3n.\n"
                                + Common.SmartStringFormatter("", vari._line) + "\n"
                                + Common.SmartStringFormatter("", _dataresult.Get("version_nombre"))
                                + " Disponible.");
                        Common.WaitFor("msgbox3_info", main_liquidar.processBA, this, null);
                        state = 20;
                        return;
                    case 15:
                        state = -1;
                        // The overall result is whatever _estadosuscripcion, the subscription check,
                        // returns, delivered through the "complete" event and read in case 21.
                        Common.WaitFor("complete", main_liquidar.processBA, this,
                                main_liquidar._estadosuscripcion());
                        state = 21;
                        return;
                    case 16:
                        state = 1;
                        _ok = (Boolean) os[0];
                        _mpr = (Map) os[1];
                        continue;
                    case 17:
                        state = 4;
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 18:
                        state = 8;
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 19:
                        state = 12;
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 20:
                        state = 15;
                        // The updater screen opens after the info message closes, and the sub then
                        // completes with false.
                        Common.StartActivity(main_liquidar.processBA, main_actualizador.getObject());
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 21:
                        state = -1;
                        // The subscription result becomes trae_config's own result, so btn1_Click
                        // stops when it is false.
                        Common.ReturnFromResumableSub(this, _ok = (Boolean) os[0]);
                        return;
                    default:
                        continue;
                }
            }
        }
    }

// Validates the expense, checks it against the configured limit and saves it.
public static class ResumableSub_txValor_Click extends BA.ResumableSub {
public ResumableSub_txValor_Click(jalnevik.com.main_liquidar parent) {
this.parent = parent;
}
jalnevik.com.main_liquidar parent;
int _pxg = 0;
/**
 * _vactual is the pending expense total for the day, and _vdespues is that total plus the new
 * value.
 */
int _vactual = 0;
int _vdespues = 0;
anywheresoftware.b4a.objects.collections.Map _mpdato = null;
boolean _ok = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
//if
this.state = 4;
// An empty or whitespace-only description is refused and focus goes back to it.
if (parent.mostCurrent._txdescrip._gettrimmedtext().length()==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.mostCurrent._msgbox._alert("Por favor deje una descripción sobre el gasto, de esa manera podrá identificarlo con el tiempo.");
Common.WaitFor("msgbox3_alert", processBA, this, null);
this.state = 22;
return;
case 22:
this.state = 4;
;
parent.mostCurrent._txdescrip._requestfocus();
return;

case 4:
//if
this.state = 7;
// A value of 0 or less, including an empty box, is refused and focus goes back to the value box.
if (parent.mostCurrent._txvalor._getint()<=0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent.mostCurrent._msgbox._alert("Por favor escriba el valor o el importe de gasto.");
Common.WaitFor("msgbox3_alert", processBA, this, null);
this.state = 23;
return;
case 23:
this.state = 7;
;
parent.mostCurrent._txvalor._requestfocus();
return;

case 7:
this.state = 8;
// The keyboard is hidden once both checks have passed, before the limit check and the save.
parent.mostCurrent._ime.HideKeyboard(parent.mostCurrent.activityBA);
// A limit of 0 means no limit, and the total check below is skipped.
_pxg = starter._datacenters._getcrupduke().permisos._getpermisop13();
if (true) break;

case 8:
//if
this.state = 15;
if (anywheresoftware.b4a.keywords.Common.Not(_pxg==0)) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
_vactual = starter._datacenters._getcrupmvoficina()._getsumapendientes(parent._fecha_actual);
_vdespues = parent.mostCurrent._txvalor._getint()+_vactual;
if (true) break;

case 11:
//if
this.state = 14;
// Example: with a limit of 100,000 and 80,000 pending, adding 30,000 reaches 110,000 and is
// refused with the permission message. Adding 20,000 reaches exactly 100,000 and is allowed.
if (_vdespues>_pxg) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
parent.mostCurrent._msgbox._alert(starter._datacenters._getcrupduke().permisos._permisomsg());
Common.WaitFor("msgbox3_alert", processBA, this, null);
this.state = 24;
return;
case 24:
this.state = 14;
;
return;

case 14:
this.state = 15;
;
if (true) break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Espere..."),anywheresoftware.b4a.keywords.Common.False);
_mpdato = new anywheresoftware.b4a.objects.collections.Map();
_mpdato.Initialize();
_mpdato.Put((Object)("cod_ruta"),(Object)(parent._xcod_ruta));
_mpdato.Put((Object)("descrip"),(Object)(parent.mostCurrent._txdescrip._gettrimmedtext()));
// The expense is saved with tp 1 and cod_repor "0".
_mpdato.Put((Object)("tp"),(Object)(1));
_mpdato.Put((Object)("valor"),(Object)(parent.mostCurrent._txvalor._getint()));
_mpdato.Put((Object)("cod_repor"),(Object)("0"));
// add completes with a boolean. On failure the sub hides the dialog and shows the error itself.
Common.WaitFor("complete", processBA, this, (Object)(starter._datacenters._getcrupmvoficina().add(_mpdato)));
this.state = 25;
return;
case 25:
this.state = 16;
_ok = (Boolean) result[0];
;
if (true) break;

case 16:
//if
this.state = 21;
if (anywheresoftware.b4a.keywords.Common.Not(_ok)) { 
this.state = 18;
}
else {
this.state = 20;
}if (true) break;

case 18:
this.state = 21;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
parent.mostCurrent._msgbox._error("El gasto no se pudo guardar.");
Common.WaitFor("msgbox3_error", processBA, this, null);
this.state = 26;
return;
case 26:
this.state = 21;
;
return;

case 20:
this.state = 21;
// Both inputs are emptied before _clearfields reloads the table, the total and the day's boxes.
parent.mostCurrent._txdescrip._settexttrimmed("");
parent.mostCurrent._txvalor._settexttrimmed("");
_clearfields();
if (true) break;

case 21:
this.state = -1;
;
if (true) break;
}
}
}
}

public static String _process_globals() throws Exception{
return "";
}
/**
 * Starts RefreshControl, which runs until its first wait and fills the boxes as each day query
 * completes.
 */
public static void _refreshcontrol() throws Exception{
new ResumableSub_RefreshControl(null).resume(processBA, null);
}
public static void _msjmultiple(String _ms) throws Exception{
new ResumableSub_msjMultiple(null,_ms).resume(processBA, null);
}
/**
 * The wrapper completes with true once every expense row of the report has been handled.
 */
public static Common.ResumableSubWrapper _senddukegastos(String _cod_repor) throws Exception{
ResumableSub_sendDukeGastos rsub = new ResumableSub_sendDukeGastos(null,_cod_repor);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * The wrapper always completes with true.
 */
public static Common.ResumableSubWrapper _sube_respaldo() throws Exception{
ResumableSub_sube_respaldo rsub = new ResumableSub_sube_respaldo(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * The wrapper completes with false after any failed check, or with the subscription result once
 * all checks pass.
 */
public static Common.ResumableSubWrapper _trae_config() throws Exception{
ResumableSub_trae_config rsub = new ResumableSub_trae_config(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Back: an open overlay is closed first, otherwise the activity finishes and the menu shows again.
public static class ResumableSub_BarClick1 extends BA.ResumableSub {
public ResumableSub_BarClick1(jalnevik.com.main_liquidar parent) {
this.parent = parent;
}
jalnevik.com.main_liquidar parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{
this.state = -1;
// Only _sombra is checked. If it is visible, it is hidden without waiting for its close event, and
// the activity stays open.
if (mostCurrent._sombra.getVisible()) {
vari._hideshade(mostCurrent.activityBA,getObject(),mostCurrent._sombra);
return;
}
mostCurrent._activity.Finish();
}
}
// Settings icon (0xF085): opens the day settings (date, cash box, open or close days) in the overlay.
public static class ResumableSub_BarClick2 extends BA.ResumableSub {
public ResumableSub_BarClick2(jalnevik.com.main_liquidar parent) {
this.parent = parent;
}
jalnevik.com.main_liquidar parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{
switch (state) {
case 0:
this.state = 1;
vari._showshade(mostCurrent.activityBA,getObject(),mostCurrent._sombra);
// The config layout is loaded into _sombra only after its show event.
Common.WaitFor("vari_sombrashow", processBA, this, null);
return;
case 1:
this.state = -1;
mostCurrent._sombra.LoadLayout("Form_Liquidar_Config",mostCurrent.activityBA);
}
}
}
// Chart icon (0xF201): shows the collections chart of the last days again.
public static class ResumableSub_BarClick3 extends BA.ResumableSub {
public ResumableSub_BarClick3(jalnevik.com.main_liquidar parent) {
this.parent = parent;
}
jalnevik.com.main_liquidar parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{
this.state = -1;
// Recomputes the day count and redraws or hides the chart, as on a refresh.
_mostrar_grafico();
}
}
// Counts the unsettled days between the last report and today and shows them in closeDia; the
// confirm button (bntCloseD2) closes them.
public static class ResumableSub_bntCloseD_Click extends BA.ResumableSub {
public ResumableSub_bntCloseD_Click(jalnevik.com.main_liquidar parent) {
this.parent = parent;
}
jalnevik.com.main_liquidar parent;
String _ultfecha = "";
int _dias_masivos = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
switch (state) {
case 0:
this.state = 1;
// _ultfecha returns the date of the route's last report up to _fecha_actual, and that date is used
// to count the open days.
Common.WaitFor("complete", processBA, this, starter._datacenters._getcruprepor()._ultfecha(_xcod_ruta,_fecha_actual));
return;
case 1:
this.state = 2;
_ultfecha = (String) result[0];
// With the last report on day D and today D+3, D+1 and D+2 are closed, so today is the day expected.
_dias_masivos = dateutils._periodbetweenindays(mostCurrent.activityBA,DateTime.DateParse(_ultfecha),DateTime.DateParse(_fecha_actual)).Days-1;
vari._showshade(mostCurrent.activityBA,getObject(),mostCurrent._sombra2);
Common.WaitFor("vari_sombrashow", processBA, this, null);
return;
case 2:
this.state = -1;
// The close-day layout is loaded into _sombra2 after its show event, on top of the config overlay
// in _sombra.
mostCurrent._sombra2.LoadLayout("Form_Liquidar_Config_closeDia",mostCurrent.activityBA);
mostCurrent._bntclosed2._seticonandtext(BA.ObjectToString(Common.Chr(61475)),"Confirmar Cierre");
// The count and the last date travel to bntCloseD2_Click only through these props.
mostCurrent._bntclosed2._setprops(Common.createMap(new Object[] {"dias_masivos",_dias_masivos,"ultFecha",_ultfecha}));
mostCurrent._infclosedia.setZoomEnabled(false);
mostCurrent._infclosedia.LoadHtml("<p>Se cerrar\u00e1n <b>"+Common.SmartStringFormatter("",_dias_masivos)+"</b> d\u00edas sin liquidar, despu\u00e9s del <b>"+Common.SmartStringFormatter("",fechas._formatdateinwords(mostCurrent.activityBA,_ultfecha))+"</b>.</p>");
}
}
}
// Reopens the day shown in openDia (the row is the button's props), then refreshes the screen.
public static class ResumableSub_bntOpenD2_Click extends BA.ResumableSub {
public ResumableSub_bntOpenD2_Click(jalnevik.com.main_liquidar parent) {
this.parent = parent;
}
jalnevik.com.main_liquidar parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{
switch (state) {
case 0:
this.state = 1;
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Espere..."),false);
// cod_repor comes from the row that bntOpenD_Click stored as the button's props.
Common.WaitFor("complete", processBA, this, starter._datacenters._getcruprepor()._abreliki(BA.ObjectToString(mostCurrent._bntopend2._getprops().Get("cod_repor"))));
return;
case 1:
this.state = 2;
Common.ProgressDialogHide();
// A failed reopen shows the error and leaves both overlays open.
if (Common.Not((Boolean) result[0])) {
this.state = -1;
mostCurrent._msgbox._error("No se pudo abrir el d\u00eda.");
Common.WaitFor("msgbox3_error", processBA, this, null);
return;
}
vari._hideshade(mostCurrent.activityBA,getObject(),mostCurrent._sombra2);
Common.WaitFor("vari_sombraclose", processBA, this, null);
return;
case 2:
this.state = -1;
// _sombra is hidden without waiting for its close event, and _activity_resume then reloads today's
// totals.
vari._hideshade(mostCurrent.activityBA,getObject(),mostCurrent._sombra);
_activity_resume();
}
}
}
// Deletes the expense whose rowid the page's button sends, then refreshes the totals.
public static class ResumableSub_btn_Gasto extends BA.ResumableSub {
public ResumableSub_btn_Gasto(jalnevik.com.main_liquidar parent,String _rw) {
this.parent = parent;
this._rw = _rw;
}
jalnevik.com.main_liquidar parent;
String _rw;

@Override
public void resume(BA ba, Object[] result) throws Exception{
switch (state) {
case 0:
this.state = 1;
// _rw is the rowid string that the page's button passed through btnGasto.
Common.WaitFor("complete", processBA, this, starter._datacenters._getcrupmvoficina().gastosBorrar(_rw));
return;
case 1:
this.state = -1;
if (Common.Not((Boolean) result[0])) {
mostCurrent._msgbox._error("No se pudo eliminar.");
Common.WaitFor("msgbox3_error", processBA, this, null);
return;
}
// On success, the table, the total and the day's boxes are reloaded. A failed delete leaves them
// unchanged.
_clearfields();
}
}
}
// Leaves the base as it is and closes the overlay.
public static class ResumableSub_btn1RBase_Click extends BA.ResumableSub {
public ResumableSub_btn1RBase_Click(jalnevik.com.main_liquidar parent) {
this.parent = parent;
}
jalnevik.com.main_liquidar parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{
this.state = -1;
vari._hideshade(mostCurrent.activityBA,getObject(),mostCurrent._sombra);
}
}
// Expenses button of txgastos: opens the day's expenses (Form_Liquidar_gastos) in the overlay.
public static class ResumableSub_txGastos_Click extends BA.ResumableSub {
public ResumableSub_txGastos_Click(jalnevik.com.main_liquidar parent) {
this.parent = parent;
}
jalnevik.com.main_liquidar parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{
switch (state) {
case 0:
this.state = 1;
vari._showshade(mostCurrent.activityBA,getObject(),mostCurrent._sombra);
Common.WaitFor("vari_sombrashow", processBA, this, null);
return;
case 1:
this.state = -1;
// The expense layout is loaded after the show event, and its description and value boxes are
// configured next.
mostCurrent._sombra.LoadLayout("Form_Liquidar_gastos",mostCurrent.activityBA);
mostCurrent._txdescrip._configure("Descripci\u00f3n","","",false,0,true,false);
mostCurrent._txvalor._configure("Valor","",BA.ObjectToString(Common.Chr(0xf0c7)),true,10,true,false);
// The JavaScript interface is added and scripts are enabled before _clearfields loads the page, so
// the page's buttons can call B4A.CallSub.
mostCurrent._tablag_extra.Initialize(mostCurrent._tablag.getObject());
mostCurrent._jsinterface.Initialize(mostCurrent.activityBA);
mostCurrent._tablag_extra.AddJavascriptInterface(mostCurrent._jsinterface,"B4A");
mostCurrent._tablag_extra.setJavaScriptEnabled(true);
_clearfields();
}
}
}
// Base button of txbase: shows the cash box in the RBase overlay; btn2RBase copies it into the base.
public static class ResumableSub_txBase_Click extends BA.ResumableSub {
public ResumableSub_txBase_Click(jalnevik.com.main_liquidar parent) {
this.parent = parent;
}
jalnevik.com.main_liquidar parent;
Map _mprcj = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
switch (state) {
case 0:
this.state = 1;
// The cash box is read before any overlay is shown.
Common.WaitFor("complete", processBA, this, starter._datacenters._getcrupmvoficina().cajaGet(_xcod_ruta));
return;
case 1:
this.state = 2;
_mprcj = (Map) result[0];
// A failed lookup shows its message without waiting and stops, and no overlay is opened.
if (BA.ObjectToBoolean(_mprcj.Get("err"))) {
this.state = -1;
mostCurrent._msgbox._error(BA.ObjectToString(_mprcj.Get("msj")));
return;
}
vari._showshade(mostCurrent.activityBA,getObject(),mostCurrent._sombra);
Common.WaitFor("vari_sombrashow", processBA, this, null);
return;
case 2:
this.state = -1;
mostCurrent._sombra.LoadLayout("Form_Liquidar_RBase",mostCurrent.activityBA);
mostCurrent._inforbase.LoadHtml("<p>Caja actual: <b>$"+Common.NumberFormat(BA.ObjectToNumber(_mprcj.Get("caja")),0,0)+"</b></p>");
// The same caja that is shown on the page is stored on btn2RBase's props, for btn2RBase_Click to
// copy into base.
mostCurrent._btn2rbase._setprops(Common.createMap(new Object[] {"caja",_mprcj.Get("caja")}));
}
}
}
public static void _txgastos_click() throws Exception{
new ResumableSub_txGastos_Click(null).resume(processBA, null);
}
public static void _txbase_click() throws Exception{
new ResumableSub_txBase_Click(null).resume(processBA, null);
}
public static void _txvalor_click() throws Exception{
new ResumableSub_txValor_Click(null).resume(processBA, null);
}
// Lists the day's pending expenses (each with its delete button) and their total, then refreshes the day.
public static String _clearfields() throws Exception{
// Starts empty, so with no pending expenses the page has an empty table and the total is computed
// the same way.
String _filas = "";
// Pending expenses for the route and day, each with descrip, valor and rowid.
SQL.ResultSetWrapper _rs = starter._datacenters._getcrupmvoficina()._getpendientes(_xcod_ruta,_fecha_actual);
while (_rs.NextRow()) {
_filas = _filas+"<tr><td class=\"col1\">"+_rs.GetString("descrip")+"</td><td class=\"col2\">$"+Common.NumberFormat(_rs.GetInt("valor"),0,0)+"</td><td class=\"col3\"><button class=\"btn\" onclick=\"btnGasto('"+_rs.GetString("rowid")+"')\">Borrar</button></td></tr>";
}
_rs.Close();
// The table is rebuilt from scratch on every call, so deleted or added expenses show at once.
mostCurrent._tablag.LoadHtml(_gethtml(_filas));
// The total is queried separately with _getsumapendientes for _fecha_actual.
mostCurrent._lbtotal.setText(BA.ObjectToCharSequence("Total $"+Common.NumberFormat(starter._datacenters._getcrupmvoficina()._getsumapendientes(_fecha_actual),0,0)));
// Hides the progress dialog that txValor_Click showed before saving.
Common.ProgressDialogHide();
// Refreshing the totals brings the gastos box and the difference up to date with the new expense
// list.
_refreshcontrol();
return "";
}
// Suggests the descriptions already used that hold the text typed; a tap on one (lbTemp_Click) copies it.
public static String _txdescrip_textchanged(String _old,String _new) throws Exception{
// The old suggestions are always cleared first, even when the new text is empty.
mostCurrent._listusado._clear();
if (_new.trim().length()==0) return "";
// The trimmed text is the search term. Example: " pan " searches "pan".
SQL.ResultSetWrapper _rs = starter._datacenters._getcrupmvoficina()._buscardescrip(_new.trim());
while (_rs.NextRow()) {
B4XViewWrapper _p = B4XViewWrapper.XUI.CreatePanel(processBA,"");
// Each suggestion is 30 dip tall and as wide as the list.
_p.SetLayoutAnimated(0,0,0,mostCurrent._listusado._asview().getWidth(),Common.DipToCurrent(30));
anywheresoftware.b4a.objects.LabelWrapper _l = new anywheresoftware.b4a.objects.LabelWrapper();
// The "lbTemp" prefix routes taps to _lbtemp_click.
_l.Initialize(mostCurrent.activityBA,"lbTemp");
_l.setText(BA.ObjectToCharSequence(_rs.GetString("descrip")));
// The tag repeats the description, and lbTemp_Click reads it from there.
_l.setTag(_rs.GetString("descrip"));
_p.AddView((android.view.View) _l.getObject(),0,0,_p.getWidth(),_p.getHeight());
mostCurrent._listusado._add(_p,_rs.GetString("descrip"));
}
_rs.Close();
return "";
}
// Base and Efectivo are kept for the route until the day is settled.
public static String _txbase_textchanged(String _old,String _new) throws Exception{
// Every change stores base and then recomputes the difference, so the summary and the saved report
// use the latest value.
starter._datacenters._getcrupmvoficina()._setmemo_base(mostCurrent._txbase._getint());
_calcdiferencia();
return "";
}
public static String _txefectivo_textchanged(String _old,String _new) throws Exception{
// Stores efectivo and recomputes the difference, in the same way as for base.
starter._datacenters._getcrupmvoficina()._setmemo_efectivo(mostCurrent._txefectivo._getint());
_calcdiferencia();
return "";
}
}
