package jalnevik.com;

import android.app.Activity;
import android.content.Intent;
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

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

// B4A activity host: fields, startup and resume sequence, options menu and key-event handling.
public class main_liquidar extends Activity implements B4AActivity{

    // Polls until the root layout has been measured, then finishes the activity setup.
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Already set means a poll still queued from an earlier instance has nothing left to
            // do, so setup runs at most once.
            if (main_liquidar.afterFirstLayout) {
                return;
            }
            // The activity was paused or replaced while waiting; setup is left to whichever
            // instance becomes current.
            if (main_liquidar.mostCurrent == null) {
                return;
            }
            // A zero width means the root has not been measured yet; check again every 5 ms until
            // it has.
            if (main_liquidar.mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // Fixes the layout to its first measured size, so later layouts of this root keep that
            // size.
            main_liquidar.mostCurrent.layout.getLayoutParams().height = main_liquidar.mostCurrent.layout.getHeight();
            main_liquidar.mostCurrent.layout.getLayoutParams().width = main_liquidar.mostCurrent.layout.getWidth();
            main_liquidar.afterFirstLayout = true;
            main_liquidar.mostCurrent.afterFirstLayout();
        }
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The menu item title is passed as the event sender; the event name is the item's
            // lower-cased name plus "_click".
            main_liquidar.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean b = (Boolean) main_liquidar.processBA.raiseEvent2(main_liquidar.this._activity, false,
                    "activity_keypress", false, keyCode);
            // A null result counts as consumed; only an explicit false passes the key on.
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

    private static class ResumeMessage implements Runnable {
        /**
         * Held weakly so a queued message does not keep a finished activity in memory.
         */
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            main_liquidar mostCurrent = main_liquidar.mostCurrent;
            // Raises resume only if the activity that posted this is still the current one when
            // the message runs.
            if (mostCurrent != null && mostCurrent == activity.get()) {
                main_liquidar.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (main_liquidar) Resume **");
                // mostCurrent is read again because it can change after the paused flag is cleared
                // and before the event is raised.
                if (mostCurrent != main_liquidar.mostCurrent) {
                    return;
                }
                main_liquidar.processBA.raiseEvent(mostCurrent._activity, "activity_resume", null);
            }
        }
    }

    public static main_liquidar mostCurrent;
    static boolean afterFirstLayout;
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    public static BA processBA;
    BALayout layout;
    BA activityBA;
    public static final boolean fullScreen = true;
    public static final boolean includeTitle = true;
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    ArrayList<B4AMenuItem> menuItems;
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public IME ime = null;
    public mybarra barra = null;
    public msgboxv3 msgBox = null;
    public api_php apiPhp = null;
    public dateutils dateUtils = null;
    public vari vari = null;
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
ActivityWrapper _activity;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui;
public static String _fecha_actual = "";
public static String _xcod_ruta = "";
public anywheresoftware.b4a.objects.B4XViewWrapper _lbinfo1;
public anywheresoftware.b4a.objects.B4XViewWrapper _lbinfo2;
public anywheresoftware.b4a.objects.B4XViewWrapper _lbinfo3;
public anywheresoftware.b4a.objects.B4XViewWrapper _lbnograf;
public anywheresoftware.b4a.objects.ProgressBarWrapper _pg;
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
public b4a.example3.customlistview _listusado;
public textbox _txdescrip;
public textbox _txvalor;
public anywheresoftware.b4a.objects.WebViewWrapper _tablag;
public uk.co.martinpearman.b4a.webkit.DefaultJavascriptInterface jsInterface;
public uk.co.martinpearman.b4a.webkit.WebViewExtras _tablag_extra;
public anywheresoftware.b4a.objects.B4XViewWrapper _lbtotal;
public boton _btn1;
public boton _btn2;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _issuper;
public anywheresoftware.b4a.objects.WebViewWrapper _tablavery;
public textbox _txnombre_super;
public boton _btnfecha;
public boton _bntopend;
public boton _btncaja;
public boton _bntclosed;
public anywheresoftware.b4a.objects.B4XViewWrapper _sombra2;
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

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mostCurrent = this;
        // processBA is built once per process and reused by later instances.
        if (processBA == null) {
            (processBA = new BA(getApplicationContext(), null, null, "jalnevik.com", "jalnevik.com.main_liquidar"))
                    .loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else {
            WeakReference<Activity> previousOne = main_liquidar.previousOne;
            if (previousOne != null) {
                Activity activity = previousOne.get();
                // Only one instance may live: an earlier one that was paused but not finished is
                // closed here.
                if (activity != null && activity != this) {
                    BA.LogInfo("Killing previous instance (main_liquidar).");
                    activity.finish();
                }
            }
        }
        // Stays paused until the first layout has run and the resume event has been raised.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // 1024 is the full-screen window flag
        getWindow().setFlags(1024, 1024);
        // No activity-level BA exists until afterFirstLayout creates one for this instance.
        processBA.sharedProcessBA.activityBA = null;
        setContentView(this.layout = new BALayout(this));
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // The layout poll starts here only when this call returns true; the runnable is also
        // handed to the starter helper.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    private void afterFirstLayout() {
        // A newer instance has taken over since the poll was queued; this one does no setup.
        if (this != mostCurrent) {
            return;
        }
        activityBA = new BA(this, layout, main_liquidar.processBA, "jalnevik.com", "jalnevik.com.main_liquidar");
        main_liquidar.processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        // View ids restart from zero for each newly built activity layout.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(main_liquidar.processBA)) {
            // The shell event is raised only for the first create in the process.
            if (isFirst) {
                main_liquidar.processBA.raiseEvent2(null, true, "SHELL", false);
            }
            BA processBA = main_liquidar.processBA;
            processBA.raiseEvent2(null, true, "CREATE", true, "jalnevik.com.main_liquidar", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: process globals, then activity globals, then activity_create, then
        // resume.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo(new StringBuilder().append("** Activity (main_liquidar) Create ")
                .append(isFirst ? "(first time)" : "").append(" **").toString());
        main_liquidar.processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // Checked again after activity_create: resume is raised only if this is still the current
        // instance.
        if (this != mostCurrent) {
            return;
        }
        main_liquidar.processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main_liquidar) Resume **");
        main_liquidar.processBA.raiseEvent(null, "activity_resume");
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                // Called through reflection on API 11 and later, so menu items added during create
                // reach the menu.
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // The list is created on the first added item; with no items, no options menu is shown.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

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
        // A hook that returns true has built the menu itself, and the B4A items are skipped.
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
                        // 1 is the show-if-room action flag, so the item goes on the action bar
                        // when there is space.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home button raises its own event instead of a menu item click.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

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

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    public static Class<?> getObject() {
        return main_liquidar.class;
    }

    @Override
    public boolean onKeyDown(int kc, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[]{kc, event})) {
            return true;
        }
        // Whether a keypress handler exists is looked up once, on the first key down, and cached.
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
            // Other keys reach the framework only when the handler returns false.
            if (new HandleKeyDelayed().runDirectly(kc)) {
                return true;
            }
        }
        return super.onKeyDown(kc, event);
    }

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
            // A null result counts as consumed, as with key down.
            if (b == null || b) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null until the first layout has run; the pause event is skipped.
        if (_activity == null) {
            return;
        }
        // A replaced instance raises no pause event and does not clear mostCurrent.
        if (this != mostCurrent) {
            return;
        }
        Msgbox.dismiss(true);
        // With dontPause set, activity_pause is still raised but the BA stays unpaused and
        // mostCurrent is kept.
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
        // A paused but unfinished instance is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<>(this);
        }
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once destroyed, there is no previous instance for the next onCreate to close.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // Before the first layout there is no activityBA; the resume event is raised by
        // afterFirstLayout instead.
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            // Posted so activity_resume runs after onResume has returned.
            BA.handler.post(message);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        processBA.onActivityResult(requestCode, resultCode, intent);
        // The hook is given only the request and result codes, not the returned intent.
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Raises one event per permission; grantResults is read at the same index, so the two
        // arrays must be the same length.
        for (int index = 0; index < permissions.length; index++) {
            // a grant result of 0 means the permission was granted
            Object[] args = {permissions[index], grantResults[index] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

public static void initializeProcessGlobals() {
             try {
                // Process globals are set up by the main class, found by reflection from the
                // package name.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                // Any failure, including a missing class or method, is rethrown unchecked and
                // stops startup.
                throw new RuntimeException(e);
            }
      }
}
