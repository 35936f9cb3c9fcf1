/*
 * Runs a full-screen Android screen on the B4A runtime that uploads the local database as a cloud
 * backup and lists, downloads and restores backups, including routes from the older app. Android
 * lifecycle callbacks forward into processBA, which raises script-level events such as
 * activity_create, activity_resume and activity_keypress to the static underscore methods; those
 * methods reach this instance's views through the static mostCurrent field. Each multi-step flow
 * (upload, list, download, route migration) is a ResumableSub state machine that returns from
 * resume at every Common.WaitFor and is re-entered with the awaited event's parameters in result.
 * Nested flows report back either through Common.ReturnFromResumableSub, awaited as "complete", or
 * through CallSubDelayed3 to a Rest_ event that the caller waits for. The static _busy flag and
 * the visibility of the shade and download panels decide what the back key does while work runs.
 */
package jalnevik.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import com.khaan.iau.InAppUpdate;
import com.khaan.iau.InAppUpdateInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the B4A runtime can queue menu items and drive the lifecycle; the
 * instance holds the views, and the static members hold the state that survives recreation.
 */
public class main_backup extends Activity implements B4AActivity {
    public static int _counter;
    /**
     * True from the moment the user confirms an upload in btn1_Click until the Rest_Sube result
     * arrives in sbBtn1_Click; while it is true, the back key shows a wait toast instead of
     * closing anything.
     */
    public static boolean _busy;
    /**
     * Reset to false by each onCreate and set to true by WaitForLayout once the layout has a
     * non-zero width; it stops the polling runnable from running afterFirstLayout a second time
     * for the same creation.
     */
    static boolean afterFirstLayout;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and keeps
     * mostCurrent pointing at this instance.
     */
    public static boolean dontPause;
    public static final boolean fullScreen = true;
    public static final boolean includeTitle = true;
    /**
     * True until the first activity_create of the process has been raised; it is passed as the
     * FirstTime argument and limits the shell-mode SHELL event to the first creation.
     */
    static boolean isFirst = true;
    /**
     * The instance every static handler works on. Set in onCreate and onResume and cleared in
     * onPause unless dontPause, so the static handlers assume an instance is current when they
     * dereference it.
     */
    public static main_backup mostCurrent;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so only one copy of this screen stays alive. Cleared in onDestroy.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process-wide context, built once by the first onCreate; event raising, hooks and WaitFor all
     * go through it, so it outlives each activity instance.
     */
    public static BA processBA;
    private static boolean processGlobalsRun;
    ActivityWrapper _activity;
    /**
     * Per-instance context created in afterFirstLayout; it stays null until then, which onResume
     * uses to tell a first creation (no resume message) from a real resume.
     */
    BA activityBA;
    BALayout layout;
    /**
     * Filled by addMenuItem and turned into Android menu items in onCreateOptionsMenu; null means
     * no items were added and no menu is shown.
     */
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Caches whether an activity_keypress sub exists; null until the first key press performs the
     * lookup, after which the lookup is never repeated for this instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    /**
     * View and helper wrappers created by _globals and bound by LoadLayout through their names;
     * each new instance replaces them, so they always belong to the current screen.
     */
    public mybarra _barra = null;
    public B4XViewWrapper.XUI _xui = null;
    public LabelWrapper _logo = null;
    public LabelWrapper _ico1 = null;
    public LabelWrapper _ico2 = null;
    public WebViewWrapper _descrip = null;
    public WebViewWrapper _nota1 = null;
    public WebViewWrapper _nota2 = null;
    public boton _btn1 = null;
    public boton _btn2 = null;
    public InAppUpdate _updater = null;
    public msgboxv3 _msgbox = null;
    public api_php _api = null;
    /**
     * The _sb fields are used after Form_Backup_sube is loaded into the shade by btn1_Click;
     * before that they are unbound wrappers.
     */
    public boton _sbbtn1 = null;
    public WebViewWrapper _sbinfo1 = null;
    public LabelWrapper _sblbp1 = null;
    public LabelWrapper _sblbp2 = null;
    public ProgressBarWrapper _sbpg1 = null;
    /**
     * Shade panel shown by vari._showshade and hidden by vari._hideshade; the upload and download
     * layouts are loaded into it, and its visibility tells the back key to close it first.
     */
    public B4XViewWrapper _sombra = null;
    /**
     * The _bj fields are used after Form_Backup_baja (routes) or form_backup_baja2 (files) is
     * loaded into the shade.
     */
    public combo _bjcbmrutas = null;
    public WebViewWrapper _bjinfo1 = null;
    public LabelWrapper _bjinfopg1 = null;
    public LabelWrapper _bjinfopg2 = null;
    public customlistview _bjlistbackup = null;
    public ProgressBarWrapper _bjpg = null;
    public B4XViewWrapper _bjpnldescarga = null;
    /**
     * Rebound each time Form_Backup_List_Items loads into a list panel, so these fields point to
     * the most recently filled item and are only valid right after that load.
     */
    public B4XViewWrapper _lbcel = null;
    public B4XViewWrapper _lbcode = null;
    public B4XViewWrapper _lbfecha = null;
    public B4XViewWrapper _lbtipo = null;
    public LabelWrapper _icon = null;
    /**
     * Rebound to each list item's button; the props map set on it carries that item's row, which
     * the click handlers read back through Sender.
     */
    public boton _btnitems = null;
    /**
     * Module references held as fields; this class calls vari, starter, fechas and base64 through
     * their static members instead of through these fields.
     */
    public dateutils _dateutils = null;
    public main _main = null;
    public main_clientela _main_clientela = null;
    public vari _vari = null;
    public base64 _base64 = null;
    public dbutils _dbutils = null;
    public fechas _fechas = null;
    public firebasemessaging _firebasemessaging = null;
    public main_abocanc _main_abocanc = null;
    public main_acceso _main_acceso = null;
    public main_actualizador _main_actualizador = null;
    public main_areaadmin _main_areaadmin = null;
    public main_confg_exportar _main_confg_exportar = null;
    public main_confg_fltar _main_confg_fltar = null;
    public main_confg_grafica _main_confg_grafica = null;
    public main_confg_plclv _main_confg_plclv = null;
    public main_cred_edit _main_cred_edit = null;
    public main_cred_historial _main_cred_historial = null;
    public main_cred_reti _main_cred_reti = null;
    public main_cuenta _main_cuenta = null;
    public main_duke _main_duke = null;
    public main_enrutar _main_enrutar = null;
    public main_estadisticas _main_estadisticas = null;
    public main_herramientas _main_herramientas = null;
    public main_liquidar _main_liquidar = null;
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
    public mainmenu _mainmenu = null;
    public notyrecobro _notyrecobro = null;
    public setphoto _setphoto = null;
    public starter _starter = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;
    public b4xcollections _b4xcollections = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before any hook or event runs so that static handlers reach this instance.
        mostCurrent = this;
        // The first creation in the process builds the shared context and sets the device scale
        // from display density (for example 2.0 doubles dip values); later creations instead
        // finish a leftover paused instance.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "jalnevik.com", "jalnevik.com.main_backup");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        } else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main_backup).");
                p.finish();
            }
        }
        // Marked paused until afterFirstLayout clears it after raising activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // full screen
        getWindow().setFlags(1024, 1024);
        // Cleared so nothing keeps using the previous instance's context before the new one exists
        // in afterFirstLayout.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // View sizes are unknown until Android lays the root out, so activity creation is deferred
        // to WaitForLayout, scheduled 5 ms later only when the starter helper returns true.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    /**
     * Polls every 5 ms until the root layout reports a width, then copies the measured size into
     * its layout params and runs afterFirstLayout exactly once for this creation.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            // Stops when a previous run already finished or when the activity paused and cleared
            // mostCurrent while waiting.
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;

            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Fixing the params to the measured height and width keeps the root at exactly the
            // size it was first laid out with.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Builds the per-instance context, raises activity_create and then activity_resume; both
     * mostCurrent checks drop the work if another instance became current while this one waited
     * for layout or ran activity_create.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "jalnevik.com", "jalnevik.com.main_backup");

        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering before any view of this instance is created.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Shell mode only: raises SHELL on the first creation and CREATE with both contexts, then
        // reinitializes the activity wrapper for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "jalnevik.com.main_backup", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals and then activity globals must exist before activity_create, since
        // _activity_create uses every wrapper that _globals creates.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (main_backup) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // If activity_create caused another instance to become current, this one raises no resume.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main_backup) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt through reflection so items added during
        // activity_create appear; a failure is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only queues the item; the Android menu is built from the queue in onCreateOptionsMenu.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // Enables the action bar home button only when an activity_actionbarhomeclick sub
            // exists; reflection is used so the call is attempted without a compile-time ActionBar
            // reference, and any error is only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook returning true takes over menu creation and the queued items are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        // Argument 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged addToBar
                        // appear in the action bar when there is space.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lowercased with the B4A culture so that the raised "<name>_click"
            // matches the lowercase sub names.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }

        return true;
    }

    /**
     * The home button raises activity_actionbarhomeclick and is consumed; all other items go to
     * the default handling, their clicks already being raised by their own listeners.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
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

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The event is raised only when the sub exists, so screens without it pay no cost.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Raises "<eventName>_click" with the item title as sender and always reports the click as
     * handled.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Module reference passed to helpers, dialogs and CallSubDelayed3 so their events are raised
     * back on this screen.
     */
    public static Class<?> getObject() {
        return main_backup.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook returning true consumes the key before any script event is raised.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and later the back key is consumed at once and its event is raised on a
            // later handler turn; other keys are raised inline and passed on to Android when the
            // event returns false.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Raises activity_keypress and decides whether the key counts as consumed; used both posted
     * (back key) and inline (other keys).
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // Null or true both mean consumed. With _activity_keypress returning true for the back
            // key in every branch and false otherwise, back is always handled by the script and
            // all other keys fall through to Android.
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same hook-then-event order as onKeyDown but never deferred; an activity_keyup result of
        // null or true consumes the key.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it, then lets hooks react.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Returns early when paused before afterFirstLayout ran (no wrapper yet) or when this
        // instance is no longer the current one.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        // Open B4A message boxes are dismissed before the pause event is raised.
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main_backup) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main_backup) Pause event (activity is not paused). **");
        // UserClosed comes from isFinishing, so it is true when the activity is finishing (back
        // key or Finish) and false when it is only being hidden.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // Unless dontPause is set, clears mostCurrent so WaitForLayout and ResumeMessage stop
        // acting on this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused instance that is not finishing is remembered so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the reference lets a destroyed instance be collected and stops onCreate from
        // finishing it.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set immediately so the static handlers target this instance even before the resume event
        // runs.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // The resume event is posted rather than raised inline, so it runs after Android completes
        // onResume.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Holds the activity weakly so a pending message does not keep a destroyed activity alive; it
     * checks mostCurrent before and after unpausing, so a resume meant for a replaced instance is
     * dropped.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            main_backup current = mostCurrent;
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main_backup) Resume **");
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to processBA first, then the onactivityresult hook receives the request and
        // result codes but not the intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises the globals sub, which is _globals here, creating fresh wrappers for this
        // instance.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Raises one activity_permissionresult per permission, with granted true when the result
        // equals 0 (PackageManager.PERMISSION_GRANTED); the arrays are assumed to be the same
        // length.
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    public static void initializeProcessGlobals() {
        try {
            // Process globals are initialized through the app's main class found by reflection;
            // any failure is rethrown unchecked and aborts the creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String _activity_create(boolean _firsttime) throws Exception {
        // The dialog helper is set up first; every later flow calls _alert, _confirmar, _error or
        // _info on it.
        mostCurrent._msgbox._initialize(processBA, getObject());
        // LoadLayout binds the declared view fields by name, so the steps below need Form_Backup
        // to contain _btn1, _btn2, _descrip, _nota1 and _nota2.
        mostCurrent._activity.LoadLayout("Form_Backup", mostCurrent.activityBA);
        // Bar configuration map: Nbt asks for two bar buttons and bt.ico1 and bt.ico2 give their
        // icons; button 2 then gets its own text colour.
        Map _btp = new Map();
        _btp.Initialize();
        _btp.Put("Nbt", 2);
        _btp.Put("bt.ico1", vari.iconArrowLeft);
        _btp.Put("bt.ico2", Common.Chr(61677));
        mostCurrent._barra._initialize(mostCurrent.activityBA, getObject(), mostCurrent._activity, "Copias de seguridad", _btp);
        mostCurrent._barra._setbuttontextcolor(2, -23296);
        // Both buttons get empty icon and text and a transparent background, leaving only their
        // click handlers (_btn1_click uploads, _btn2_click lists files to download).
        mostCurrent._btn1._seticonandtext("", "");
        mostCurrent._btn1._background_transp();
        mostCurrent._btn2._seticonandtext("", "");
        mostCurrent._btn2._background_transp();
        mostCurrent._descrip.setZoomEnabled(false);
        // Shows the account email the upload will use; the same email keys the list, download and
        // migration requests later.
        mostCurrent._descrip.LoadHtml("\n<style>\nbody{Background-color: #CCCCCC;}\n</style>\n<p style=\"text-align: center; font-size:12px\">\nSe subir\u00e1 copia de seguridad del siguiente correo:<br/> \n<strong>"
                + Common.SmartStringFormatter("", starter._crupcuentas._getcorreo())
                + "</strong>\n</p>\n");
        mostCurrent._nota1.setZoomEnabled(false);
        mostCurrent._nota1.LoadHtml("\n<style>\nbody{Background-color: #F5F5F5;}\np{color: #32B4E5;font-size: 12px;}\n</style>\n<p>\nMantenga sus datos a salvo en la nube en caso de da\u00f1o perdida o robo del equipo no tendr\u00e1 porque preocuparse. \n</p>\n");
        mostCurrent._nota2.setZoomEnabled(false);
        mostCurrent._nota2.LoadHtml("\n<style>\nbody{Background-color: #F5F5F5;}\np{color:  #32B4E5;font-size: 12px; margin:0;}\nul{color: #32B4E5;font-size: 12px;}\nli{color: #32B4E5;font-size: 12px;}\n</style>\n<p>Ocasiones en las que debas usar esta opci\u00f3n:</p>\n<ul>\n<li>Se da\u00f1o el equipo.</li>\n<li>Fue robado.</li>\n<li>Se perdi\u00f3.</li>\n<li>Desinstalo la app.</li>\n<li>Hizo limpieza de su equipo para liberar memoria y al abrir la app ya no tenia sus clientes.</li>\n<li>Formateo su equipo.</li>\n<li>Cambio de equipo.</li>\n</ul>\n");
        // Initialized with this module as target; the route and list flows call sendGeneralRequest
        // and then wait for phpv73_apgeneral with (ok, map).
        mostCurrent._api._initialize(processBA, getObject(), false);
        return "";
    }

    public static boolean _activity_keypress(int _keycode) throws Exception {
        // back key
        if (_keycode == 4) {
            // Order matters: a running upload or a visible download panel blocks leaving;
            // otherwise an open shade closes first and only with neither does back finish the
            // screen. Returning true in every back case means HandleKeyDelayed never finishes the
            // activity itself.
            if (_busy) {
                vari._showtoast(mostCurrent.activityBA, "Espere que el proceso termine...");
                return true;
            }
            // The download panel only exists after a download layout loads, so it is checked for
            // initialization before its visibility is read.
            if (mostCurrent._bjpnldescarga.IsInitialized() && mostCurrent._bjpnldescarga.getVisible()) {
                vari._showtoast(mostCurrent.activityBA, "Espere que el proceso termine...");
                return true;
            }
            if (mostCurrent._sombra.getVisible()) {
                _cierrapant();
                return true;
            }
            _barclick1();
            return true;
        }
        return false;
    }

    public static String _activity_resume() throws Exception {
        // Every resume asks the in-app update service for status; the answer arrives in
        // _inappupdate_onappupdateinforeceived.
        _checkupdate();
        return "";
    }

    /**
     * Progress for a listed-backup download: when pg is numeric the bar takes it and the label
     * shows downloaded/total via vari.formatBytes; otherwise the label shows "..." and the bar
     * keeps its last value. leyenda1 is always shown.
     */
    public static String _backup_descargaprogres(Map _mp) throws Exception {
        // pg is tested as text first, so a missing or non-numeric value never reaches
        // ObjectToNumber; for example "45" sets the bar to 45.
        if (Common.IsNumber(BA.ObjectToString(_mp.Get("pg")))) {
            mostCurrent._bjpg.setProgress((int) BA.ObjectToNumber(_mp.Get("pg")));
            String downloaded = Common.SmartStringFormatter("", vari.formatBytes(mostCurrent.activityBA, (float) BA.ObjectToNumber(_mp.Get("TotalDownloaded"))));
            mostCurrent._bjinfopg2.setText(BA.ObjectToCharSequence("Descargando " + downloaded + "/"
                    + Common.SmartStringFormatter("", vari.formatBytes(mostCurrent.activityBA, (float) BA.ObjectToNumber(_mp.Get("file_size"))))));
        } else {
            mostCurrent._bjinfopg2.setText(BA.ObjectToCharSequence("..."));
        }
        mostCurrent._bjinfopg1.setText(BA.ObjectToCharSequence(_mp.Get("leyenda1")));
        return "";
    }

    /**
     * Progress for an upload, same map keys as the download handler except TotalUploaded; a
     * non-numeric pg also resets the bar to 0.
     */
    public static String _backup_subidaprogres(Map _mp) throws Exception {
        if (Common.IsNumber(BA.ObjectToString(_mp.Get("pg")))) {
            mostCurrent._sbpg1.setProgress((int) BA.ObjectToNumber(_mp.Get("pg")));
            String uploaded = Common.SmartStringFormatter("", vari.formatBytes(mostCurrent.activityBA, (float) BA.ObjectToNumber(_mp.Get("TotalUploaded"))));
            mostCurrent._sblbp2.setText(BA.ObjectToCharSequence("Subiendo " + uploaded + "/"
                    + Common.SmartStringFormatter("", vari.formatBytes(mostCurrent.activityBA, (float) BA.ObjectToNumber(_mp.Get("file_size"))))));
        } else {
            mostCurrent._sbpg1.setProgress(0);
            mostCurrent._sblbp2.setText(BA.ObjectToCharSequence("..."));
        }
        mostCurrent._sblbp1.setText(BA.ObjectToCharSequence(_mp.Get("leyenda1")));
        return "";
    }

    /**
     * Progress for the older-app route download: label shows the route being fetched and bytes
     * done/total, bar shows the rounded percentage.
     */
    public static String _backupv72_progress(long _progrs, long _total) throws Exception {
        mostCurrent._bjinfopg1.setText(BA.ObjectToCharSequence("Descargando ruta "
                + Common.SmartStringFormatter("", mostCurrent._bjcbmrutas._getselecteditem()) + "..."));
        String done = Common.SmartStringFormatter("", vari.formatBytes(mostCurrent.activityBA, _progrs));
        mostCurrent._bjinfopg2.setText(BA.ObjectToCharSequence(done + "/"
                + Common.SmartStringFormatter("", vari.formatBytes(mostCurrent.activityBA, _total))));
        // The percentage is progress*100/total, for example 2,500 of 10,000 bytes gives
        // 250,000/10,000 = 25; the multiplication is done in long before the double division.
        double progress = _progrs * 100L;
        double total = _total;
        mostCurrent._bjpg.setProgress((int) Common.Round(progress / total));
        return "";
    }

    /**
     * Starts the sub and returns its wrapper so the caller can Wait For "complete" on it; the sub
     * runs until its first WaitFor before this returns.
     */
    public static Common.ResumableSubWrapper _backupv72usada() throws Exception {
        ResumableSub_backupV72Usada rsub = new ResumableSub_backupV72Usada(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static Common.ResumableSubWrapper _backupv72usada2() throws Exception {
        ResumableSub_backupV72Usada2 rsub = new ResumableSub_backupV72Usada2(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static String _barclick1() throws Exception {
        // Leaves the screen; also the last step of the back key when nothing blocks it.
        mostCurrent._activity.Finish();
        return "";
    }

    public static void _barclick2() throws Exception {
        // Opens the route-migration shade; the steps are in ResumableSub_BarClick2.
        new ResumableSub_BarClick2(null).resume(processBA, null);
    }

    public static void _bjcbmrutas_selectedindexchanged(int _index, Object _value) throws Exception {
        new ResumableSub_bjCbmRutas_SelectedIndexChanged(null, _index, _value).resume(processBA, null);
    }

    /**
     * Lazily builds list items: each index in the visible range, clamped to the list size, whose
     * panel is still empty gets the item layout and the texts from its stored map. For example
     * first 3, last 7 with 5 items fills indexes 3 and 4.
     */
    public static String _bjlistbackup_visiblerangechanged(int _firstindex, int _lastindex) throws Exception {
        int last = (int) Common.Min(_lastindex + 0, mostCurrent._bjlistbackup._getsize() - 1);
        for (int _i = (int) Common.Max(0, _firstindex - 0); _i <= last; _i++) {
            B4XViewWrapper _p = mostCurrent._bjlistbackup._getpanel(_i);
            // fill the item only the first time it becomes visible
            if (_p.getNumberOfViews() == 0) {
                // The stored value is a row map from ListBackup2, tagged there with idList.
                Map _m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) mostCurrent._bjlistbackup._getvalue(_i));
                _p.LoadLayout("Form_Backup_List_Items", mostCurrent.activityBA);
                // Right after LoadLayout the field points to this item's button, so the props set
                // here are what the click handlers later read back through Sender.
                mostCurrent._btnitems._setprops(_m);
                mostCurrent._btnitems._background_transp();
                mostCurrent._lbcode.setText(BA.ObjectToCharSequence("C\u00d3DIGO: " + Common.SmartStringFormatter("", _m.Get("rowid"))));
                // The date label shows the trimmed date, a bar and the wording from fechas, both
                // built from fecha_reg.
                String _fechafin = fechas._formatdateinwords(mostCurrent.activityBA, BA.ObjectToString(_m.Get("fecha_reg")));
                BA activityBA = mostCurrent.activityBA;
                mostCurrent._lbfecha.setText(BA.ObjectToCharSequence(fechas._trimtodate(activityBA, BA.ObjectToString(_m.Get("fecha_reg"))) + " |" + _fechafin));
                mostCurrent._lbtipo.setText(BA.ObjectToCharSequence(_m.Get("tp")));
                mostCurrent._lbcel.setText(BA.ObjectToCharSequence(_m.Get("equipo")));
                // Type and device labels copy the date label's size after it is set to 12, so the
                // three stay equal.
                mostCurrent._lbfecha.setTextSize(12.0F);
                mostCurrent._lbtipo.setTextSize(mostCurrent._lbfecha.getTextSize());
                mostCurrent._lbcode.setTextSize(14.0F);
                mostCurrent._lbcel.setTextSize(mostCurrent._lbfecha.getTextSize());
            }
        }
        return "";
    }

    public static void _btn1_click() throws Exception {
        new ResumableSub_btn1_Click(null).resume(processBA, null);
    }

    public static void _btn2_click() throws Exception {
        new ResumableSub_btn2_Click(null).resume(processBA, null);
    }

    public static void _btnitems_click() throws Exception {
        // A tap only shows details; a long press runs the download in _btnitems_longclick.
        new ResumableSub_btnItems_Click(null).resume(processBA, null);
    }

    public static void _btnitems_longclick() throws Exception {
        new ResumableSub_btnItems_LongClick(null).resume(processBA, null);
    }

    public static String _checkupdate() throws Exception {
        try {
            // Any failure starting the update check is logged and swallowed so resume carries on.
            mostCurrent._updater.Initialize(mostCurrent.activityBA, false);
            mostCurrent._updater.GetAppUpdateInfo();
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("455181323", "Error en CheckUpdate", 0);
            Common.LogImpl("455181324", Common.LastException(mostCurrent.activityBA).getMessage(), 0);
        }
        return "";
    }

    public static void _cierrapant() throws Exception {
        // Hides the shade; the steps are in ResumableSub_cierraPant.
        new ResumableSub_cierraPant(null).resume(processBA, null);
    }

    public static void _descargarv73(Map _mp) throws Exception {
        new ResumableSub_DescargarV73(null, _mp).resume(processBA, null);
    }

    /**
     * Runs before activity_create for every new instance, replacing each wrapper and resetting
     * _busy, so an upload flag from an earlier instance does not block the back key.
     */
    public static String _globals() throws Exception {
        mostCurrent._barra = new mybarra();
        mostCurrent._xui = new B4XViewWrapper.XUI();
        mostCurrent._logo = new LabelWrapper();
        mostCurrent._ico1 = new LabelWrapper();
        mostCurrent._ico2 = new LabelWrapper();
        mostCurrent._descrip = new WebViewWrapper();
        mostCurrent._nota1 = new WebViewWrapper();
        mostCurrent._nota2 = new WebViewWrapper();
        mostCurrent._btn1 = new boton();
        mostCurrent._btn2 = new boton();
        mostCurrent._updater = new InAppUpdate();
        mostCurrent._msgbox = new msgboxv3();
        mostCurrent._api = new api_php();
        mostCurrent._sbbtn1 = new boton();
        mostCurrent._sbinfo1 = new WebViewWrapper();
        mostCurrent._sblbp1 = new LabelWrapper();
        mostCurrent._sblbp2 = new LabelWrapper();
        mostCurrent._sbpg1 = new ProgressBarWrapper();
        mostCurrent._sombra = new B4XViewWrapper();
        _busy = false;
        mostCurrent._bjcbmrutas = new combo();
        mostCurrent._bjinfo1 = new WebViewWrapper();
        mostCurrent._bjinfopg1 = new LabelWrapper();
        mostCurrent._bjinfopg2 = new LabelWrapper();
        mostCurrent._bjlistbackup = new customlistview();
        mostCurrent._bjpg = new ProgressBarWrapper();
        mostCurrent._bjpnldescarga = new B4XViewWrapper();
        mostCurrent._lbcel = new B4XViewWrapper();
        mostCurrent._lbcode = new B4XViewWrapper();
        mostCurrent._lbfecha = new B4XViewWrapper();
        mostCurrent._lbtipo = new B4XViewWrapper();
        mostCurrent._icon = new LabelWrapper();
        mostCurrent._btnitems = new boton();
        return "";
    }

    /**
     * Starts the immediate update flow only for a successful reply with availability 2 or 3; any
     * error is logged and swallowed.
     */
    public static String _inappupdate_onappupdateinforeceived(boolean _success, InAppUpdateInfo _info) throws Exception {
        try {
            // 3 = developer triggered update in progress, 2 = update available
            if (_success && (_info.updateAvailability() == 3 || _info.updateAvailability() == 2)) {
                mostCurrent._updater.StartImmediateUpdateFlow();
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("455246856", "Error en InAppUpdate_onAppUpdateInfoReceived", 0);
            Common.LogImpl("455246857", Common.LastException(mostCurrent.activityBA).getMessage(), 0);
        }
        return "";
    }

    public static Common.ResumableSubWrapper _listbackup2() throws Exception {
        ResumableSub_ListBackup2 rsub = new ResumableSub_ListBackup2(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static String _process_globals() throws Exception {
        _counter = 0;
        return "";
    }

    public static void _sbbtn1_click() throws Exception {
        // Runs one upload attempt; called directly after the upload layout loads and again on each
        // tap of the retry button.
        new ResumableSub_sbBtn1_Click(null).resume(processBA, null);
    }

    /**
     * Wraps setupDescarga2 so it can be awaited; DescargarV73 instead waits for the
     * Rest_setupDescarga2 event it raises.
     */
    public static Common.ResumableSubWrapper _setupdescarga2(Map _mp) throws Exception {
        ResumableSub_setupDescarga2 rsub = new ResumableSub_setupDescarga2(null, _mp);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Wraps Sube; sbBtn1_Click waits for the Rest_Sube event that Sube raises rather than for this
     * wrapper.
     */
    public static Common.ResumableSubWrapper _sube() throws Exception {
        ResumableSub_Sube rsub = new ResumableSub_Sube(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public void _onactivityresult(int _requestcode, int _resultcode) {
        // Passes the request and result codes to InAppUpdate with this instance's context.
        InAppUpdate.onActivityResult(activityBA, _requestcode, _resultcode);
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        // No state is saved on pause; running flows keep their state inside their ResumableSub
        // objects.
        return "";
    }

    // Event stubs below are the targets of Wait For.
    public static void _backup_descargar2(boolean _ok, Map _mpr) throws Exception {}

    public static void _backup_sube(boolean _ok, Map _mpr) throws Exception {}

    public static String _bjpnldescarga_touch(int _action, float _x, float _y) throws Exception {
        return "";
    }

    /**
     * Name that Wait For "complete" uses for ResumableSub results; the awaited sub's return value
     * arrives as result[0].
     */
    public static void _complete(Map _mpr) throws Exception {}

    public static void _msgbox3_alert() throws Exception {}

    public static void _msgbox3_confirmar(boolean _yes) throws Exception {}

    public static void _msgbox3_error() throws Exception {}

    public static void _msgbox3_info() throws Exception {}

    public static void _phpv73_apgeneral(boolean _ok, Map _mpr) throws Exception {}

    public static void _rest_listbackup2(boolean _ok, Map _mpr) throws Exception {}

    public static void _rest_setupdescarga2(boolean _ok, Map _mpr) throws Exception {}

    public static void _rest_sube(boolean _ok, Map _mpr) throws Exception {}

    public static String _sombra_touch(int _action, float _x, float _y) throws Exception {
        return "";
    }

    public static void _vari_sombraclose() throws Exception {}

    public static void _vari_sombrashow() throws Exception {}

    /**
     * Sends backupV72Usada for the selected route and returns a map: {err:false} on success,
     * {err:true,msj} when the server answers not ok or anything throws.
     */
    public static class ResumableSub_backupV72Usada extends BA.ResumableSub {
        String _xcod_ruta = "";
        Map _data_json = null;
        boolean _ok = false;
        Map _mpr = null;
        main_backup parent;

        public ResumableSub_backupV72Usada(main_backup parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each loop pass runs one state; break moves on to the next state, return suspends
            // until WaitFor re-enters resume with result. catchState routes exceptions: 9 while
            // the request is in flight, 0 after the catch so a later error propagates.
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            Common.ReturnFromResumableSub(this, null);
                            return;
                        case 0:
                            state = 1;
                            break;
                        case 1:
                            // try
                            state = 10;
                            catchState = 9;
                            state = 3;
                            break;
                        case 3:
                            state = 4;
                            catchState = 9;
                            // The combo's selected text is turned into a route code through the
                            // routes data center before the request is built.
                            _xcod_ruta = starter._datacenters._getcruprutas()._getrutabyruta(BA.ObjectToString(mostCurrent._bjcbmrutas._getselecteditem()));
                            _data_json = new Map();
                            _data_json.Initialize();
                            _data_json.Put("cls", "herramientas");
                            _data_json.Put("funcion", "backupV72Usada");
                            _data_json.Put("cod_ruta", _xcod_ruta);
                            mostCurrent._api.sendGeneralRequest(_data_json);
                            // State 11 unpacks phpv73_apgeneral's (ok, map) parameters and
                            // continues at state 4.
                            Common.WaitFor("phpv73_apgeneral", processBA, this, null);
                            state = 11;
                            return;
                        case 4:
                            state = 7;
                            if (Common.Not(_ok)) {
                                state = 6;
                            }
                            break;
                        case 6:
                            state = 7;
                            Common.ReturnFromResumableSub(this, Common.createMap(new Object[] {"err", true, "msj",
                                    "Fallo el registro de uso1, " + BA.ObjectToString(_mpr.Get("msj"))}));
                            return;
                        case 7:
                            state = 10;
                            Common.ReturnFromResumableSub(this, Common.createMap(new Object[] {"err", false}));
                            return;
                        case 9:
                            // catch
                            state = 10;
                            catchState = 0;
                            // vari._line separates the fixed message from the exception text shown
                            // in the dialog.
                            Common.ReturnFromResumableSub(this, Common.createMap(new Object[] {"err", true, "msj",
                                    "Fallo el registro de uso2.\n" + Common.SmartStringFormatter("", vari._line) + " \n"
                                    + Common.SmartStringFormatter("", Common.LastException(mostCurrent.activityBA).getMessage())}));
                            return;
                        case 10:
                            state = -1;
                            catchState = 0;
                            break;
                        case 11:
                            state = 4;
                            _ok = (Boolean) result[0];
                            _mpr = (Map) result[1];
                            break;
                    }
                } catch (Exception e) {
                    // With catchState 0 there is no enclosing try, so the exception escapes resume
                    // to the caller.
                    if (catchState == 0)
                        throw e;
                    state = catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Sends backupV72Usada2 for the selected route; err is true when the request fails, when
     * anything throws, or when the decoded dataResult.result is not 0, in which case the message
     * names the email and route.
     */
    public static class ResumableSub_backupV72Usada2 extends BA.ResumableSub {
        String _xcod_ruta = "";
        Map _data_json = null;
        boolean _ok = false;
        Map _mpr = null;
        Map _dataresult = null;
        main_backup parent;

        public ResumableSub_backupV72Usada2(main_backup parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            Common.ReturnFromResumableSub(this, null);
                            return;
                        case 0:
                            state = 1;
                            break;
                        case 1:
                            // try
                            state = 14;
                            catchState = 13;
                            state = 3;
                            break;
                        case 3:
                            state = 4;
                            catchState = 13;
                            _xcod_ruta = starter._datacenters._getcruprutas()._getrutabyruta(BA.ObjectToString(mostCurrent._bjcbmrutas._getselecteditem()));
                            _data_json = new Map();
                            _data_json.Initialize();
                            _data_json.Put("cls", "herramientas");
                            _data_json.Put("funcion", "backupV72Usada2");
                            _data_json.Put("cod_ruta", _xcod_ruta);
                            mostCurrent._api.sendGeneralRequest(_data_json);
                            Common.WaitFor("phpv73_apgeneral", processBA, this, null);
                            state = 15;
                            return;
                        case 4:
                            state = 7;
                            if (Common.Not(_ok)) {
                                state = 6;
                            }
                            break;
                        case 6:
                            state = 7;
                            Common.ReturnFromResumableSub(this, Common.createMap(new Object[] {"err", true, "msj", _mpr.Get("msj")}));
                            return;
                        case 7:
                            state = 8;
                            // dataResult is base64-encoded JSON and is decoded to a map before
                            // result is read.
                            _dataresult = base64._jsontomap(mostCurrent.activityBA,
                                    base64._decodebase64string(mostCurrent.activityBA, BA.ObjectToString(_mpr.Get("dataResult"))));
                            break;
                        case 8:
                            state = 11;
                            // a result other than 0 means the route was already migrated
                            if (Common.Not((int) BA.ObjectToNumber(_dataresult.Get("result")) == 0)) {
                                state = 10;
                            }
                            break;
                        case 10: {
                            state = 11;
                            // The message joins the account email and the selected route, for
                            // example "La ruta:\n<email>(<route>)." followed by the separator
                            // line.
                            String correo = Common.SmartStringFormatter("", starter._crupcuentas._getcorreo());
                            String ruta = Common.SmartStringFormatter("", mostCurrent._bjcbmrutas._getselecteditem());
                            Common.ReturnFromResumableSub(this, Common.createMap(new Object[] {"err", true, "msj",
                                    "La ruta:\n" + correo + "(" + ruta + ").\n" + Common.SmartStringFormatter("", vari._line) + "\nYa fue migrada."}));
                            return;
                        }
                        case 11:
                            state = 14;
                            Common.ReturnFromResumableSub(this, Common.createMap(new Object[] {"err", false}));
                            return;
                        case 13:
                            // catch
                            state = 14;
                            catchState = 0;
                            Common.ReturnFromResumableSub(this, Common.createMap(new Object[] {"err", true, "msj",
                                    "No fue posible verificar el estado de migraci\u00f3n.\n" + Common.SmartStringFormatter("", vari._line) + " \n"
                                    + Common.SmartStringFormatter("", Common.LastException(mostCurrent.activityBA).getMessage())}));
                            return;
                        case 14:
                            state = -1;
                            catchState = 0;
                            break;
                        case 15:
                            state = 4;
                            _ok = (Boolean) result[0];
                            _mpr = (Map) result[1];
                            break;
                    }
                } catch (Exception e) {
                    if (catchState == 0)
                        throw e;
                    state = catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Explains the feature, opens the shade with the route layout, then fills the routes combo
     * with one entry per row of the routes table, labelled by its ruta column.
     */
    public static class ResumableSub_BarClick2 extends BA.ResumableSub {
        int limit14;
        int step14;
        SQL.ResultSetWrapper _rs = null;
        Map _m = null;
        int _i = 0;
        main_backup parent;

        public ResumableSub_BarClick2(main_backup parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // Order of states: alert (0), shade (9), layout and query (10), then the
                        // row loop through states 1 to 12, and finally close the result set (8).
                        mostCurrent._msgbox._alert("Aqu\u00ed podr\u00e1 descargar las ultimas copias de seguridad que realizo en la version 72 o posteriores.");
                        Common.WaitFor("msgbox3_alert", processBA, this, null);
                        state = 9;
                        return;
                    case 1:
                        // do while
                        state = 8;
                        if (_rs.NextRow()) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        _m = new Map();
                        _m.Initialize();
                        break;
                    case 4:
                        // for
                        state = 7;
                        step14 = 1;
                        limit14 = _rs.getColumnCount() - 1;
                        _i = 0;
                        state = 11;
                        break;
                    case 6:
                        state = 12;
                        // Every column is copied as text, keyed by its column name.
                        _m.Put(_rs.GetColumnName(_i), _rs.GetString(_rs.GetColumnName(_i)));
                        break;
                    case 7:
                        state = 1;
                        // The row's full column map is attached as the entry's value.
                        mostCurrent._bjcbmrutas._addcombo(BA.ObjectToString(_m.Get("ruta")), _m.getObject());
                        break;
                    case 8:
                        state = -1;
                        // Closed once NextRow returns false, after the last row has been added.
                        _rs.Close();
                        break;
                    case 9:
                        state = 1;
                        vari._showshade(mostCurrent.activityBA, getObject(), mostCurrent._sombra);
                        Common.WaitFor("vari_sombrashow", processBA, this, null);
                        state = 10;
                        return;
                    case 10:
                        state = 1;
                        mostCurrent._sombra.LoadLayout("Form_Backup_baja", mostCurrent.activityBA);
                        mostCurrent._bjinfo1.setZoomEnabled(false);
                        mostCurrent._bjinfo1.LoadHtml("<p style=\"font-size: 14px\"> Copias de seguridad del correo:<br><b>"
                                + Common.SmartStringFormatter("", starter._crupcuentas._getcorreo())
                                + "</b><br>\nA continuaci\u00f3n elija la ruta que quiere restaurar.</p>");
                        mostCurrent._bjcbmrutas._settitle("Rutas:");
                        // A blank first entry sits at index 0, and the selection handler ends for
                        // index <= 0, so picking it does nothing.
                        mostCurrent._bjcbmrutas._addcombo("", Common.createMap(new Object[0]).getObject());
                        _rs = starter._datacenters._getcruprutas()._getrutas();
                        break;
                    case 11:
                        state = 7;
                        // The standard for-loop test for either step sign; step is 1 here, so
                        // columns 0 to count-1 are copied, and none when there are no columns.
                        if (step14 > 0 && _i <= limit14 || step14 < 0 && _i >= limit14) {
                            state = 6;
                        }
                        break;
                    case 12:
                        state = 11;
                        _i = _i + 0 + step14;
                        break;
                }
            }
        }
    }

    /**
     * Migration download for a chosen route: clear the list, check with backupV72Usada2, download
     * via clsbackupv72 while the panel slides in, report with backupV72Usada, then announce
     * success, finish and open main_nversion. Each error shows its message and ends the flow.
     */
    public static class ResumableSub_bjCbmRutas_SelectedIndexChanged extends BA.ResumableSub {
        Map _m = null;
        Map _mpr1 = null;
        clsbackupv72 _backupv72 = null;
        Map _mpdato = null;
        Map _mpr = null;
        main_backup parent;
        int _index;
        Object _value;

        public ResumableSub_bjCbmRutas_SelectedIndexChanged(main_backup parent, int _index, Object _value) {
            this.parent = parent;
            this._index = _index;
            this._value = _value;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        mostCurrent._bjlistbackup._clear();
                        break;
                    case 1:
                        state = 4;
                        // Index 0 is the blank placeholder; index <= 0 ends the flow after the
                        // list has been cleared.
                        if (_index <= 0) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        return;
                    case 4:
                        state = 5;
                        _m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) mostCurrent._bjcbmrutas._getlist().Get(_index));
                        Common.ProgressDialogShow2(mostCurrent.activityBA, BA.ObjectToCharSequence("Verificando, espere..."), false);
                        // The sub is started and then its wrapper is awaited as "complete"; the
                        // progress dialog is hidden in state 7 on error or state 8 otherwise.
                        Common.WaitFor("complete", processBA, this, _backupv72usada2());
                        state = 17;
                        return;
                    case 5:
                        state = 8;
                        if (BA.ObjectToBoolean(_mpr1.Get("err"))) {
                            state = 7;
                        }
                        break;
                    case 7:
                        state = 8;
                        Common.ProgressDialogHide();
                        mostCurrent._msgbox._error(BA.ObjectToString(_mpr1.Get("msj")));
                        Common.WaitFor("msgbox3_error", processBA, this, null);
                        state = 18;
                        return;
                    case 8:
                        state = 9;
                        _backupv72 = new clsbackupv72();
                        _backupv72._initialize(processBA);
                        _mpdato = new Map();
                        _mpdato.Initialize();
                        _mpdato.Put("correo", starter._crupcuentas._getcorreo());
                        _mpdato.Put("ruta", _m.Get("ruta"));
                        Common.ProgressDialogHide();
                        // Slides the download panel into view at y 0 over 300 ms; state 19 slides
                        // it back above the top by its own height once the download returns.
                        mostCurrent._bjpnldescarga.SetVisibleAnimated(300, true);
                        mostCurrent._bjpnldescarga.SetLayoutAnimated(300, 0, 0,
                                mostCurrent._bjpnldescarga.getWidth(), mostCurrent._bjpnldescarga.getHeight());
                        mostCurrent._bjinfopg1.setText(BA.ObjectToCharSequence("Conectando, espere..."));
                        // clsbackupv72._descargar gets the email and route, and its result map is
                        // read for err and msj.
                        Common.WaitFor("complete", processBA, this, _backupv72._descargar(getObject(), _mpdato));
                        state = 19;
                        return;
                    case 9:
                        state = 12;
                        if (BA.ObjectToBoolean(_mpr.Get("err"))) {
                            state = 11;
                        }
                        break;
                    case 11:
                        state = 12;
                        mostCurrent._msgbox._error(BA.ObjectToString(_mpr.Get("msj")));
                        Common.WaitFor("msgbox3_error", processBA, this, null);
                        state = 20;
                        return;
                    case 12:
                        state = 13;
                        Common.ProgressDialogShow2(mostCurrent.activityBA, BA.ObjectToCharSequence("Finalizando..."), false);
                        Common.WaitFor("complete", processBA, this, _backupv72usada());
                        state = 21;
                        return;
                    case 13:
                        state = 16;
                        if (BA.ObjectToBoolean(_mpr.Get("err"))) {
                            state = 15;
                        }
                        break;
                    case 15:
                        state = 16;
                        mostCurrent._msgbox._error(BA.ObjectToString(_mpr.Get("msj")));
                        Common.WaitFor("msgbox3_error", processBA, this, null);
                        state = 22;
                        return;
                    case 16:
                        state = -1;
                        mostCurrent._msgbox._info("La \u00faltima copia de seguridad que hizo en su aplicaci\u00f3n vieja, fue descargada correctamente. \nA continuaci\u00f3n, acople los datos a la nueva aplicaci\u00f3n.");
                        Common.WaitFor("msgbox3_info", processBA, this, null);
                        state = 23;
                        return;
                    case 17:
                        state = 5;
                        _mpr1 = (Map) result[0];
                        break;
                    // After the error dialog closes, setting the next state and returning ends the
                    // flow, because nothing resumes it again; states 20 and 22 work the same way.
                    case 18:
                        state = 8;
                        return;
                    case 19:
                        state = 9;
                        _mpr = (Map) result[0];
                        mostCurrent._bjpnldescarga.SetVisibleAnimated(300, false);
                        mostCurrent._bjpnldescarga.SetLayoutAnimated(300, 0, -mostCurrent._bjpnldescarga.getHeight(),
                                mostCurrent._bjpnldescarga.getWidth(), mostCurrent._bjpnldescarga.getHeight());
                        break;
                    case 20:
                        state = 12;
                        return;
                    case 21:
                        state = 13;
                        _mpr = (Map) result[0];
                        Common.ProgressDialogHide();
                        break;
                    case 22:
                        state = 16;
                        return;
                    case 23:
                        state = -1;
                        mostCurrent._activity.Finish();
                        Common.StartActivity(processBA, main_nversion.getObject());
                        break;
                }
            }
        }
    }

    /**
     * Confirms, sets _busy, opens the shade with the upload layout, then starts the first upload
     * attempt right away with the retry button disabled.
     */
    public static class ResumableSub_btn1_Click extends BA.ResumableSub {
        boolean _yes = false;
        main_backup parent;

        public ResumableSub_btn1_Click(main_backup parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        mostCurrent._msgbox._confirmar("\u00bf Iniciar subida de copia de seguridad ?");
                        Common.WaitFor("msgbox3_confirmar", processBA, this, null);
                        state = 5;
                        return;
                    case 1:
                        state = 4;
                        if (Common.Not(_yes)) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        return;
                    case 4:
                        state = -1;
                        // Set before the shade opens so the back key is blocked for the whole
                        // upload, including the shade animation.
                        _busy = true;
                        vari._showshade(mostCurrent.activityBA, getObject(), mostCurrent._sombra);
                        Common.WaitFor("vari_sombrashow", processBA, this, null);
                        state = 6;
                        return;
                    case 5:
                        state = 1;
                        _yes = (Boolean) result[0];
                        break;
                    case 6:
                        state = -1;
                        mostCurrent._sombra.LoadLayout("Form_Backup_sube", mostCurrent.activityBA);
                        mostCurrent._sbbtn1._seticonandtext(BA.ObjectToString(Common.Chr(61473)), "Reintentar");
                        // Retry stays disabled until an attempt fails; sbBtn1_Click state 3
                        // enables it.
                        mostCurrent._sbbtn1._setenabledstate(false);
                        mostCurrent._sbinfo1.setZoomEnabled(false);
                        mostCurrent._sbinfo1.LoadHtml("<p style=\"margin:0; font-size:12px\"><b style=\"color:orange;\">\n\u00a1Atenci\u00f3n!</b> <br><br>\nNo salga de la pantalla, no apague el cel, no reciba llamadas, espere que el proceso termine.<br> <b>\nSi falla reintentelo.</b></p>");
                        _sbbtn1_click();
                        break;
                }
            }
        }
    }

    /**
     * Opens the shade with the file layout and waits for Rest_ListBackup2; when ok is false the
     * server's msj is shown. ListBackup2 fills the list itself before raising the event.
     */
    public static class ResumableSub_btn2_Click extends BA.ResumableSub {
        boolean _ok = false;
        Map _mpr = null;
        main_backup parent;

        public ResumableSub_btn2_Click(main_backup parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        vari._showshade(mostCurrent.activityBA, getObject(), mostCurrent._sombra);
                        Common.WaitFor("vari_sombrashow", processBA, this, null);
                        state = 5;
                        return;
                    case 1:
                        state = 4;
                        if (Common.Not(_ok)) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        mostCurrent._msgbox._error(BA.ObjectToString(_mpr.Get("msj")));
                        Common.WaitFor("msgbox3_error", processBA, this, null);
                        state = 7;
                        return;
                    case 4:
                        state = -1;
                        break;
                    case 5:
                        state = 1;
                        mostCurrent._sombra.LoadLayout("form_backup_baja2", mostCurrent.activityBA);
                        mostCurrent._bjinfo1.setZoomEnabled(false);
                        mostCurrent._bjinfo1.LoadHtml("<p style=\"font-size: 14px\"> Copias de seguridad del correo:<br><b>"
                                + Common.SmartStringFormatter("", starter._crupcuentas._getcorreo())
                                + "</b><br>\nA continuaci\u00f3n elija el archivo que quiere restaurar.</p>");
                        Common.ProgressDialogShow2(mostCurrent.activityBA, BA.ObjectToCharSequence("Verificando sus archivos, espere..."), false);
                        // The list sub is not awaited directly; its outcome comes as the
                        // Rest_ListBackup2 event raised through CallSubDelayed3 on a later
                        // message, so registering the WaitFor right after the call is in time.
                        _listbackup2();
                        Common.WaitFor("rest_listbackup2", processBA, this, null);
                        state = 6;
                        return;
                    case 6:
                        state = 1;
                        _ok = (Boolean) result[0];
                        _mpr = (Map) result[1];
                        // The progress dialog shown before the request is hidden whether or not
                        // the list loaded; an empty list comes back with ok true, so no error
                        // dialog follows.
                        Common.ProgressDialogHide();
                        break;
                    case 7:
                        state = 4;
                        return;
                }
            }
        }
    }

    /**
     * Shows the tapped backup's client count and size from the item's props, and says that a long
     * press downloads it.
     */
    public static class ResumableSub_btnItems_Click extends BA.ResumableSub {
        boton _b = null;
        Map _m = null;
        main_backup parent;

        public ResumableSub_btnItems_Click(main_backup parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0: {
                        state = -1;
                        // Sender is the tapped item's button, whose props are that item's row map.
                        _b = (boton) Common.Sender(mostCurrent.activityBA);
                        _m = _b._getprops();
                        String count = Common.SmartStringFormatter("", _m.Get("count_clt"));
                        String size = Common.SmartStringFormatter("", _m.Get("size"));
                        mostCurrent._msgbox._info("Copia de seguridad con " + count + " clientes \n\n-Su archivo de descarga pesa " + size + ".\n\n"
                                + Common.SmartStringFormatter("", vari._line)
                                + "\nPara descargar el archivo, d\u00e9jalo pulsado durante 2 segundos.");
                        Common.WaitFor("msgbox3_info", processBA, this, null);
                        state = 1;
                        return;
                    }
                    case 1:
                        state = -1;
                        break;
                }
            }
        }
    }

    /**
     * Checks the download permission; if it is denied the permission message is shown and the flow
     * ends, otherwise the item's row map goes to DescargarV73.
     */
    public static class ResumableSub_btnItems_LongClick extends BA.ResumableSub {
        boton _b = null;
        Map _m = null;
        main_backup parent;

        public ResumableSub_btnItems_LongClick(main_backup parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // The row map is read before the permission check so the download gets the
                        // pressed item even after the dialog.
                        _b = (boton) Common.Sender(mostCurrent.activityBA);
                        _m = _b._getprops();
                        break;
                    case 1:
                        state = 4;
                        // downloads may be disabled by the server
                        if (Common.Not(starter._datacenters._getcrupduke().permisos._getdescarga_backup())) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        mostCurrent._msgbox._alert(starter._datacenters._getcrupduke().permisos._permisomsg());
                        Common.WaitFor("msgbox3_alert", processBA, this, null);
                        state = 5;
                        return;
                    case 4:
                        state = -1;
                        _descargarv73(_m);
                        break;
                    case 5:
                        state = 4;
                        return;
                }
            }
        }
    }

    /**
     * Hides the shade and waits for its close event before ending.
     */
    public static class ResumableSub_cierraPant extends BA.ResumableSub {
        main_backup parent;

        public ResumableSub_cierraPant(main_backup parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = -1;
                        vari._hideshade(mostCurrent.activityBA, getObject(), mostCurrent._sombra);
                        Common.WaitFor("vari_sombraclose", processBA, this, null);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        break;
                }
            }
        }
    }

    /**
     * Warns that current data will be replaced; on yes shows the download panel and runs
     * setupDescarga2, waiting for Rest_setupDescarga2. On success shows a confirmation and then
     * finishes the screen; on failure shows msj and ends.
     */
    public static class ResumableSub_DescargarV73 extends BA.ResumableSub {
        boolean _yes = false;
        boolean _ok = false;
        Map _mpr = null;
        main_backup parent;
        Map _m;

        public ResumableSub_DescargarV73(main_backup parent, Map _m) {
            this.parent = parent;
            this._m = _m;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // The dialog text warns that current information is overwritten by the
                        // downloaded one and cannot be recovered.
                        mostCurrent._msgbox._confirmar("Estas a punto de descargar una copia de seguridad, tenga en cuenta que se borra toda su informaci\u00f3n actual por la informaci\u00f3n descargada y no hay forma de recuperarla.\n\n"
                                + Common.SmartStringFormatter("", vari._line) + "\n\u00bfContinuar?");
                        Common.WaitFor("msgbox3_confirmar", processBA, this, null);
                        state = 9;
                        return;
                    case 1:
                        state = 4;
                        if (Common.Not(_yes)) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        return;
                    case 4:
                        state = 5;
                        mostCurrent._bjpnldescarga.SetVisibleAnimated(300, true);
                        // Started without waiting on its wrapper; its result arrives as
                        // Rest_setupDescarga2 through CallSubDelayed3, which runs after this
                        // WaitFor is registered.
                        _setupdescarga2(_m);
                        Common.WaitFor("rest_setupdescarga2", processBA, this, null);
                        state = 10;
                        return;
                    case 5:
                        state = 8;
                        if (Common.Not(_ok)) {
                            state = 7;
                        }
                        break;
                    case 7:
                        state = 8;
                        mostCurrent._msgbox._error(BA.ObjectToString(_mpr.Get("msj")));
                        Common.WaitFor("msgbox3_error", processBA, this, null);
                        state = 11;
                        return;
                    case 8:
                        state = -1;
                        mostCurrent._msgbox._info("Su copia de seguridad se descargo correctamente.");
                        Common.WaitFor("msgbox3_info", processBA, this, null);
                        state = 12;
                        return;
                    case 9:
                        state = 1;
                        _yes = (Boolean) result[0];
                        break;
                    case 10:
                        state = 5;
                        _ok = (Boolean) result[0];
                        _mpr = (Map) result[1];
                        mostCurrent._bjpnldescarga.SetVisibleAnimated(300, false);
                        // Both the panel and any progress dialog are hidden before the result is
                        // checked.
                        Common.ProgressDialogHide();
                        break;
                    case 11:
                        state = 8;
                        return;
                    case 12:
                        state = -1;
                        // Finishing after success closes the screen.
                        mostCurrent._activity.Finish();
                        break;
                }
            }
        }
    }

    /**
     * Requests the list with BackUpLIST2, email and cod_reg, decodes dataResult and then its List
     * field (both base64 JSON), adds one empty 100 dip panel per row, and always reports through
     * Rest_ListBackup2.
     */
    public static class ResumableSub_ListBackup2 extends BA.ResumableSub {
        BA.IterableList group21;
        int groupLen21;
        int index21;
        String _myevent = "";
        Map _data_json = null;
        boolean _ok = false;
        Map _mpr = null;
        Map _dataresult = null;
        List _lbc = null;
        Map _m = null;
        B4XViewWrapper _p = null;
        main_backup parent;

        public ResumableSub_ListBackup2(main_backup parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        mostCurrent._bjlistbackup._clear();
                        // The event name raised through CallSubDelayed3 in each outcome: (false,
                        // server map) on failure, (true, not-found msj) when empty, (true, blank
                        // msj) after filling.
                        _myevent = "Rest_ListBackup2";
                        _data_json = new Map();
                        _data_json.Initialize();
                        _data_json.Put("cls", "herramientas");
                        _data_json.Put("funcion", "BackUpLIST2");
                        _data_json.Put("correo", starter._crupcuentas._getcorreo());
                        _data_json.Put("cod_reg", starter._crupcuentas._cod_reg());
                        mostCurrent._api.sendGeneralRequest(_data_json);
                        Common.WaitFor("phpv73_apgeneral", processBA, this, null);
                        state = 12;
                        return;
                    case 1:
                        state = 4;
                        if (Common.Not(_ok)) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        // Failure forwards the server's map as it is, so the caller can show its
                        // msj.
                        Common.CallSubDelayed3(processBA, getObject(), _myevent, false, _mpr);
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 4:
                        state = 5;
                        _dataresult = base64._jsontomap(mostCurrent.activityBA,
                                base64._decodebase64string(mostCurrent.activityBA, BA.ObjectToString(_mpr.Get("dataResult"))));
                        _lbc = base64._jsontolist(mostCurrent.activityBA,
                                base64._decodebase64string(mostCurrent.activityBA, BA.ObjectToString(_dataresult.Get("List"))));
                        break;
                    case 5:
                        state = 8;
                        if (_lbc.getSize() == 0) {
                            state = 7;
                        }
                        break;
                    case 7:
                        state = 8;
                        // The not-found message names the email used for the request.
                        Common.CallSubDelayed3(processBA, getObject(), _myevent, true,
                                Common.createMap(new Object[] {"msj", "No se encontraron copias de seguridad del correo "
                                + Common.SmartStringFormatter("", _data_json.Get("correo"))}));
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 8:
                        // for each
                        state = 11;
                        _m = new Map();
                        group21 = _lbc;
                        index21 = 0;
                        groupLen21 = group21.getSize();
                        state = 13;
                        break;
                    case 10:
                        state = 14;
                        _m.Put("idList", "V73");
                        // Panels are added empty; _bjlistbackup_visiblerangechanged loads their
                        // layout once they scroll into view.
                        _p = mostCurrent._xui.CreatePanel(processBA, "");
                        // Width matches the list view and height is 100 dip, for example 200
                        // pixels at density 2.
                        _p.SetLayoutAnimated(0, 0, 0, mostCurrent._bjlistbackup._asview().getWidth(), Common.DipToCurrent(100));
                        mostCurrent._bjlistbackup._add(_p, _m.getObject());
                        break;
                    case 11:
                        state = -1;
                        Common.CallSubDelayed3(processBA, getObject(), _myevent, true, Common.createMap(new Object[] {"msj", ""}));
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 12:
                        state = 1;
                        _ok = (Boolean) result[0];
                        _mpr = (Map) result[1];
                        break;
                    case 13:
                        state = 11;
                        // For-each over the decoded list: state 13 fetches row index21 as a map,
                        // state 10 adds it, state 14 advances the index.
                        if (index21 < groupLen21) {
                            state = 10;
                            _m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group21.Get(index21));
                        }
                        break;
                    case 14:
                        state = 13;
                        index21++;
                        break;
                }
            }
        }
    }

    /**
     * One upload attempt: runs Sube, waits for Rest_Sube and clears _busy as soon as a result
     * arrives. On failure it re-enables retry and shows msj; on success it waits for the success
     * sound, shows a confirmation and closes the shade.
     */
    public static class ResumableSub_sbBtn1_Click extends BA.ResumableSub {
        boolean _ok = false;
        Map _mpr = null;
        main_backup parent;

        public ResumableSub_sbBtn1_Click(main_backup parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // Sube raises Rest_Sube through CallSubDelayed3, so the event arrives
                        // after this WaitFor is registered.
                        _sube();
                        Common.WaitFor("rest_sube", processBA, this, null);
                        state = 5;
                        return;
                    case 1:
                        state = 4;
                        if (Common.Not(_ok)) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        // After a failure the retry button becomes active and the shade stays open
                        // for another attempt.
                        mostCurrent._sbbtn1._setenabledstate(true);
                        mostCurrent._msgbox._error(BA.ObjectToString(_mpr.Get("msj")));
                        Common.WaitFor("msgbox3_error", processBA, this, null);
                        state = 6;
                        return;
                    case 4:
                        state = -1;
                        // The success sound's wrapper is awaited as "complete" before the
                        // confirmation appears.
                        Common.WaitFor("complete", processBA, this, starter._clssonido._success());
                        state = 7;
                        return;
                    case 5:
                        state = 1;
                        _ok = (Boolean) result[0];
                        _mpr = (Map) result[1];
                        // Cleared before ok is checked, so after a failed attempt the back key can
                        // close the shade.
                        _busy = false;
                        break;
                    case 6:
                        state = 4;
                        return;
                    case 7:
                        state = -1;
                        _ok = (Boolean) result[0];
                        mostCurrent._msgbox._info("Muy bien sus copias de seguridad se subieron correctamente.");
                        Common.WaitFor("msgbox3_info", processBA, this, null);
                        state = 8;
                        return;
                    case 8:
                        state = -1;
                        // Closing the shade is the last step of a successful upload.
                        _cierrapant();
                        break;
                }
            }
        }
    }

    /**
     * Downloads a listed backup through clsbackups with the current email plus the row's cod_reg,
     * code and size2, then re-raises the backup_descargar2 (ok, map) as Rest_setupDescarga2.
     */
    public static class ResumableSub_setupDescarga2 extends BA.ResumableSub {
        String _myevent = "";
        clsbackups _backup = null;
        Map _mpdato = null;
        boolean _ok = false;
        Map _mpr = null;
        main_backup parent;
        Map _m;

        public ResumableSub_setupDescarga2(main_backup parent, Map _m) {
            this.parent = parent;
            this._m = _m;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = -1;
                        _myevent = "Rest_setupDescarga2";
                        _backup = new clsbackups();
                        // Initialized with this module and the Backup prefix; the flow waits for
                        // backup_descargar2 from it, and Backup_DescargaProgres updates the panel
                        // meanwhile.
                        _backup._initialize(processBA, getObject(), "Backup");
                        _mpdato = new Map();
                        _mpdato.Initialize();
                        _mpdato.Put("correo", starter._crupcuentas._getcorreo());
                        _mpdato.Put("cod_reg", _m.Get("cod_reg"));
                        _mpdato.Put("code", _m.Get("code"));
                        _mpdato.Put("size2", _m.Get("size2"));
                        _backup._downloadbackup2(_mpdato);
                        Common.WaitFor("backup_descargar2", processBA, this, null);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        _ok = (Boolean) result[0];
                        _mpr = (Map) result[1];
                        // The helper's ok and map are passed through unchanged, so DescargarV73
                        // reads msj straight from the helper's map.
                        Common.CallSubDelayed3(processBA, getObject(), _myevent, _ok, _mpr);
                        Common.ReturnFromResumableSub(this, true);
                        return;
                }
            }
        }
    }

    /**
     * Builds the upload description (cod_reg, email, database folder and file name, client count,
     * device model, id, RAM, API level and tp MANUAL), uploads through clsbackups and re-raises
     * the backup_sube (ok, map) as Rest_Sube.
     */
    public static class ResumableSub_Sube extends BA.ResumableSub {
        String _myevent = "";
        int _count_clt = 0;
        clsbackups _backup = null;
        Map _mpdato = null;
        clsiconnoty _iconnoty = null;
        boolean _ok = false;
        Map _mpr = null;
        main_backup parent;

        public ResumableSub_Sube(main_backup parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = -1;
                        _myevent = "Rest_Sube";
                        // ExecQuerySingleResult returns text, so the count is parsed as a double
                        // and truncated, for example "42" gives 42.
                        _count_clt = (int) Double.parseDouble(starter._datacenters._sql.ExecQuerySingleResult("select count(*) from clt"));
                        _backup = new clsbackups();
                        _backup._initialize(processBA, getObject(), "Backup");
                        _mpdato = new Map();
                        _mpdato.Initialize();
                        _mpdato.Put("cod_reg", starter._crupcuentas._cod_reg());
                        _mpdato.Put("correo", starter._crupcuentas._getcorreo());
                        _mpdato.Put("Dir", starter._datacenters._getregistropath());
                        _mpdato.Put("archivo", starter._datacenters._dbname);
                        _mpdato.Put("count_clt", _count_clt);
                        _mpdato.Put("equipo", vari.getDeviceModel(mostCurrent.activityBA));
                        _mpdato.Put("imei", vari.getDeviceId(mostCurrent.activityBA));
                        _mpdato.Put("ram", vari.getRamValue(mostCurrent.activityBA));
                        _iconnoty = new clsiconnoty();
                        _iconnoty._initialize(processBA);
                        _mpdato.Put("sdk", _iconnoty._getapi_level());
                        _mpdato.Put("tp", "MANUAL");
                        // The Backup_SubidaProgres handler updates the upload progress bar while
                        // this runs.
                        _backup._uploadbackup(_mpdato);
                        Common.WaitFor("backup_sube", processBA, this, null);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        _ok = (Boolean) result[0];
                        _mpr = (Map) result[1];
                        // The result is passed on unchanged; sbBtn1_Click shows msj from this map
                        // when ok is false.
                        Common.CallSubDelayed3(processBA, getObject(), _myevent, _ok, _mpr);
                        Common.ReturnFromResumableSub(this, true);
                        return;
                }
            }
        }
    }
}
