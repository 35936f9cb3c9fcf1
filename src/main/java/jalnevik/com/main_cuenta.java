/*
 * Drives an Android screen for managing the app accounts stored on the device. It lists the active
 * accounts, shows the selected account's user, code and routes in a web view, and lets the user
 * close the session, remove an account, or change the user name, password or e-mail. The Activity
 * lifecycle methods forward to the runtime held in processBA, which raises the lowercase-named
 * static subs below as events; every sub reaches the live views through the shared mostCurrent
 * instance. Each multi-step action runs as a BA.ResumableSub state machine that returns at every
 * Wait For and is later resumed with the awaited event's arguments. Edits first confirm the
 * current password through _isclave, then call the server through _setdato, and only then copy the
 * change into starter._crupcuentas.
 */
package jalnevik.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.net.SMTPWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.ArrayList;

/**
 * All event subs are static and act on mostCurrent, so only one instance is driven at a time. A
 * newly created instance finishes an older one that paused without finishing, which keeps a single
 * copy of this screen alive.
 */
public class main_cuenta extends Activity implements B4AActivity {
    /**
     * Set in onCreate and onResume and cleared in onPause unless dontPause is set. Every static
     * sub dereferences it, so they must only run while an instance is current.
     */
    public static main_cuenta mostCurrent;
    /**
     * Becomes true once WaitForLayout has seen a measured layout. It is reset in each onCreate, so
     * the polling starts again for every new instance.
     */
    static boolean afterFirstLayout;
    /**
     * True until the first activity_create of the process has run. Its value is passed to
     * activity_create as the first-time flag and is then cleared.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun;
    BALayout layout;
    /**
     * Process-wide runtime created by the first onCreate and kept across instances. It raises the
     * named events, runs hooks and holds the paused flag.
     */
    public static BA processBA;
    /**
     * Per-instance runtime bound to layout, built in afterFirstLayout. It stays null during first
     * creation, and onResume relies on that to tell creation apart from a later resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Items handed in through addMenuItem before the options menu is built. It stays null when no
     * item was added, and onCreateOptionsMenu then shows no menu.
     */
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = true;
    public static final boolean includeTitle = true;
    /**
     * Weak handle on an instance that paused without finishing, so the next onCreate can finish
     * it. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the runtime unpaused and keeps
     * mostCurrent pointing at this instance.
     */
    public static boolean dontPause;
    /**
     * Cached results of subExists for the key subs, looked up on the first key event and reused
     * afterwards. A null value means the lookup has not run yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    /**
     * The view objects below are created empty in _globals and placed by LoadLayout. _sombra and
     * _sombra2 are the two overlay panels: the first holds the edit form and the second the
     * code-entry form.
     */
    public mybarra _barra = null;
    public boton _btn1 = null;
    public boton _btn2 = null;
    public boton _btn3 = null;
    public combo _cbmcuentas = null;
    /**
     * Shows the selected account as the HTML page from _buildinfohtml. It is emptied whenever no
     * account is selected or the list is reloaded.
     */
    public WebViewWrapper _info = null;
    public B4XViewWrapper _sombra = null;
    public msgboxv3 _messagebox = null;
    /**
     * Sends the server requests whose replies arrive as the phpv73_apcuenta or phpv73_apgeneral
     * events, each with an ok flag and a reply map.
     */
    public api_php _phpv73 = null;
    public IME _ime = null;
    public textbox _txcorreo = null;
    public textbox _txpass1 = null;
    public textbox _txpass2 = null;
    public textbox _txuser = null;
    public boton _btnccorreo = null;
    /**
     * Its Tag carries the e-mailed code set in txCorreo_Click, which btnCCorreo_Click compares
     * with what the user types.
     */
    public WebViewWrapper _infocode = null;
    public textbox _txcode = null;
    public B4XViewWrapper _sombra2 = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public main_clientela _main_clientela = null;
    public vari _vari = null;
    public base64 _base64utils = null;
    public dbutils _dbutils = null;
    public fechas _fechas = null;
    public firebasemessaging _firebasemessaging = null;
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
    public httputils2service _httputilsservice = null;
    public xuiviewsutils _xuiviewsutils = null;
    public b4xcollections _b4xcollections = null;

    /**
     * Creates the process runtime on first use only; otherwise it finishes a stale paused
     * instance. It then installs an empty full-screen BALayout. The real setup waits until the
     * layout has been measured, because afterFirstLayout needs its size, and the activity stays
     * marked paused until then.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            // loadHtSubs receives this class so the runtime can find its subs by name. The device
            // scale comes from the display density and is set once per process.
            processBA = new BA(this.getApplicationContext(), null, null, "jalnevik.com", "jalnevik.com.main_cuenta");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity p = previousOne.get();
            // The p != this test keeps a recreated instance from finishing itself.
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main_cuenta).");
                p.finish();
            }
        }
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The shared link to the old activity runtime is dropped, so nothing reaches the previous
        // instance's views while this one lays out.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper. When the call returns true, wl is also posted here
        // and starts polling after 5 ms.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false)) {
            BA.handler.postDelayed(wl, 5L);
        }
    }

    /**
     * Polls every 5 ms until the layout reports a nonzero width. It then writes the measured
     * height and width into the layout params and runs afterFirstLayout once. It stops without
     * doing anything if setup already ran or no instance is current.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout) {
                return;
            }
            if (mostCurrent == null) {
                return;
            }
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Builds the activity runtime, runs the process globals and then the screen globals, raises
     * activity_create, and finally marks the activity running and raises activity_resume. It does
     * nothing when another instance became current while this one waited for layout.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent) {
            return;
        }
        activityBA = new BA(this, layout, processBA, "jalnevik.com", "jalnevik.com.main_cuenta");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids start again from zero for each new activity runtime.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the runtime is first told about the new activity through the SHELL and
        // CREATE events, and the activity wrapper is then rebound to it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            processBA.raiseEvent2(null, true, "CREATE", true, "jalnevik.com.main_cuenta", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must exist before the screen globals, and _globals must create the view
        // wrappers before activity_create loads the layout into them.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (main_cuenta) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // Checked again because activity_create runs screen code, during which another instance
        // may have become current. In that case this instance skips the resume.
        if (this != mostCurrent) {
            return;
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main_cuenta) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection so the menu is rebuilt once create
        // has run. A failure is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the list on first use and appends, so items show in the order they were added.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<B4AMenuItem>();
        }
        menuItems.add(item);
    }

    /**
     * Enables the action-bar home button only when an activity_actionbarhomeclick sub exists, and
     * lets a hook take over the whole menu. Otherwise it adds each collected item with its icon,
     * asks for a bar slot when addToBar is set, and attaches a listener that raises
     * <eventName>_click with the name lowercased. It returns false, so no menu shows, when nothing
     * was added.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu})) {
            return true;
        }
        if (menuItems == null) {
            return false;
        }
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null) {
                mi.setIcon(bmi.drawable);
            }
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    /**
     * The action-bar home button raises activity_actionbarhomeclick and is consumed. Every other
     * item goes to the default handling; the listeners set in onCreateOptionsMenu handle those
     * items.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A hook may change the menu first. The menu is always shown.
     */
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

    /**
     * The focus event is raised only when the screen defines activity_windowfocuschanged.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    /**
     * Raises the event from the UI thread, with the item title as the sender, and always consumes
     * the click.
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
     * Class handle passed to helpers as the owner of the events they raise back to this screen.
     */
    public static Class<?> getObject() {
        return main_cuenta.class;
    }

    /**
     * A hook gets the first chance to handle the key. With an activity_keypress sub, Back on API
     * 18 and later is always consumed here and handled on the next handler turn; other keys run
     * the sub at once and reach the default handling only if it returns false. Without the sub,
     * the system handles every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event})) {
            return true;
        }
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            if (keyCode == KeyCodes.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            if (new HandleKeyDelayed().runDirectly(keyCode)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs activity_keypress for kc, or for the key passed to runDirectly. A null or true result
     * consumes the key; a false result on Back finishes the activity; any other false result lets
     * the default handling run. _activity_keypress here always returns true, so Back is consumed
     * and passed to _barclick1.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            } else if (keyCode == KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    /**
     * Same rule as onKeyDown, but with no special case for Back: a null or true result from
     * activity_keyup consumes the key.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event})) {
            return true;
        }
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * setIntent makes later getIntent calls return the new intent before the hook runs.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    /**
     * Only the current, fully created instance reacts. Open message boxes are dismissed and
     * activity_pause receives whether the activity is finishing. Unless dontPause is set, the
     * runtime is marked paused and mostCurrent is cleared. An instance that is not finishing is
     * stored in previousOne so a later onCreate can finish it.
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
        if (!dontPause) {
            BA.LogInfo("** Activity (main_cuenta) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        } else {
            BA.LogInfo("** Activity (main_cuenta) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<Activity>(this);
        }
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    /**
     * Dropping previousOne here stops a later onCreate from trying to finish an instance that is
     * already destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    /**
     * During first creation activityBA is still null and afterFirstLayout raises the resume
     * itself. After that, the resume goes through a posted ResumeMessage, so it runs after this
     * lifecycle call has returned.
     */
    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Holds the instance weakly and raises activity_resume only if that same instance is still
     * current when the message runs. A resume queued for an instance that was paused or replaced
     * in the meantime does nothing.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            main_cuenta mc = mostCurrent;
            if (mc == null || mc != activity.get()) {
                return;
            }
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main_cuenta) Resume **");
            // Checked a second time after the paused flag is cleared, so a change of instance
            // between the two steps still cancels the event.
            if (mc != mostCurrent) {
                return;
            }
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
        }
    }

    /**
     * Results go to the runtime first, which passes them on to whichever object started the
     * activity. The hook only gets the request and result codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    /**
     * Raises the globals event, which runs _globals and replaces this screen's view wrappers with
     * fresh ones.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    /**
     * Raises one activity_permissionresult event per permission, carrying its name and whether its
     * grant result is 0, the granted value. The two arrays are read in parallel by index.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    /**
     * Calls initializeProcessGlobals on the package's main class through reflection. Any failure,
     * such as a missing class or method, is rethrown unchecked and stops the creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Loads the Form_Cuenta layout, which places the view objects made in _globals, and then
     * configures them: a title bar with one back-arrow button, the server client, the account
     * combo, the three action buttons and the message box. _loadaccounts runs last so the combo is
     * filled only after it is set up. The same steps run on every creation whatever the first-time
     * flag says.
     */
    public static String _activity_create(boolean _firsttime) throws Exception {
        mostCurrent._activity.LoadLayout("Form_Cuenta", mostCurrent.activityBA);
        Map _mp = new Map();
        _mp.Initialize();
        _mp.Put("Nbt", 1);
        _mp.Put("bt.ico1", vari.iconArrowLeft);
        mostCurrent._barra._initialize(mostCurrent.activityBA, getObject(), mostCurrent._activity, "Cuentas", _mp);
        mostCurrent._phpv73._initialize(processBA, getObject(), false);
        mostCurrent._cbmcuentas._settitle("Cuentas Abiertas:");
        mostCurrent._ime.Initialize("");
        mostCurrent._btn3._seticonandtext(BA.ObjectToString(Common.Chr(61508)), "Modificar");
        mostCurrent._btn2._settextcolor(-23296);
        mostCurrent._btn2._seticonandtext(BA.ObjectToString(Common.Chr(61579)), "Cerrar Sesión");
        mostCurrent._btn1._settextcolor(-65536);
        mostCurrent._btn1._seticonandtext(BA.ObjectToString(Common.Chr(61944)), "Eliminar cuenta");
        mostCurrent._messagebox._initialize(processBA, getObject());
        _loadaccounts();
        mostCurrent._info.setZoomEnabled(false);
        return "";
    }

    /**
     * Back goes to _barclick1. Every key, Back included, reports true, so the runtime consumes it
     * and HandleKeyDelayed never finishes the activity on its own; closing is left to BarClick1.
     */
    public static boolean _activity_keypress(int _keycode) throws Exception {
        if (_keycode == KeyCodes.KEYCODE_BACK) {
            _barclick1();
        }
        return true;
    }

    /**
     * Starts a new BarClick1 state machine. It may wait for an overlay to close, so this call can
     * return before the work ends.
     */
    public static void _barclick1() throws Exception {
        ResumableSub_BarClick1 rsub = new ResumableSub_BarClick1(null);
        rsub.resume(processBA, null);
    }

    // Closes any open overlay first, then finishes the activity.
    public static class ResumableSub_BarClick1 extends BA.ResumableSub {
        main_cuenta parent;

        public ResumableSub_BarClick1(main_cuenta parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        continue;
                    case 1:
                        this.state = 8;
                        // sombra2 is only filled after a code has been sent, so it is checked for
                        // initialization before its visibility is read.
                        if (mostCurrent._sombra2.IsInitialized()) {
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        this.state = 4;
                        continue;
                    case 4:
                        this.state = 7;
                        // The code overlay has priority over the edit overlay. With both visible,
                        // one Back press hides sombra2 only, the next hides sombra, and a third
                        // finishes the screen.
                        if (mostCurrent._sombra2.getVisible()) {
                            this.state = 6;
                        }
                        continue;
                    case 6:
                        this.state = 7;
                        // After vari_sombraclose the machine resumes in state 12, which sets a
                        // state but registers no wait, so this run ends and the activity stays
                        // open.
                        vari._hideshade(mostCurrent.activityBA, getObject(), mostCurrent._sombra2);
                        Common.WaitFor("vari_sombraclose", processBA, this, null);
                        this.state = 12;
                        return;
                    case 7:
                        this.state = 8;
                        continue;
                    case 8:
                        this.state = 11;
                        // Reached only when sombra2 is missing or hidden. A visible edit overlay
                        // is hidden the same way, and state 13 then ends the run without
                        // finishing.
                        if (mostCurrent._sombra.getVisible()) {
                            this.state = 10;
                        }
                        continue;
                    case 10:
                        this.state = 11;
                        vari._hideshade(mostCurrent.activityBA, getObject(), mostCurrent._sombra);
                        Common.WaitFor("vari_sombraclose", processBA, this, null);
                        this.state = 13;
                        return;
                    case 11:
                        this.state = -1;
                        // No overlay is showing, so the screen itself is finished.
                        mostCurrent._activity.Finish();
                        continue;
                    case 12:
                        this.state = 7;
                        return;
                    case 13:
                        this.state = 11;
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Returns a full HTML page with a two-row table holding the checked account's user name and
     * account code from starter._crupcuentas, then a sentence with the route count from
     * starter._datacenters, then _rutaslistas placed inside a ul. Callers must pass ready li
     * elements and must have set the checked account first.
     */
    public static String _buildinfohtml(String _rutaslistas) throws Exception {
        return "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<title>Info cuenta</title>\n" +
                "<meta charset=\"UTF-8\">\n" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n" +
                "<style>\n" +
                ".col1{text-align: left; font-size: 12px; border: 0.1px solid #32B4E5;}\n" +
                ".col2{text-align: right; font-size: 16px;border: 0.1px solid #32B4E5;}\n" +
                "</style>\n" +
                "</head>\n" +
                "<body style=\"background-color: #ffffff\">\n" +
                "\n" +
                "<table style=\" margin: 0; width: 100%; border-collapse: collapse;\">\n" +
                "<tr>\n" +
                "<td class=\"col1\">Usuario</td>\n" +
                "<td class=\"col2\">" + Common.SmartStringFormatter("", starter._crupcuentas._getusuario()) + "</td>\n" +
                "</tr>\n" +
                "<tr>\n" +
                "<td class=\"col1\">Código de cuenta</td>\n" +
                "<td class=\"col2\">" + Common.SmartStringFormatter("", starter._crupcuentas._cod_reg()) + "</td>\n" +
                "</tr>\n" +
                "</table>\n" +
                "<hr>\n" +
                "<p>La cuenta tiene " + Common.SmartStringFormatter("", starter._datacenters._getcruprutas()._countrutas()) + " rutas.</p>\n" +
                "<ul>\n" +
                Common.SmartStringFormatter("", _rutaslistas) + "\n" +
                "</ul>\n" +
                "</body></html>";
    }

    /**
     * Each click handler starts a fresh state machine and returns at its first wait. A second tap
     * while one run is still waiting starts another, independent run.
     */
    public static void _btn1_click() throws Exception {
        ResumableSub_btn1_Click rsub = new ResumableSub_btn1_Click(null);
        rsub.resume(processBA, null);
    }

    public static void _btn2_click() throws Exception {
        ResumableSub_btn2_Click rsub = new ResumableSub_btn2_Click(null);
        rsub.resume(processBA, null);
    }

    public static void _btn3_click() throws Exception {
        ResumableSub_btn3_Click rsub = new ResumableSub_btn3_Click(null);
        rsub.resume(processBA, null);
    }

    public static void _btnccorreo_click() throws Exception {
        ResumableSub_btnCCorreo_Click rsub = new ResumableSub_btnCCorreo_Click(null);
        rsub.resume(processBA, null);
    }

    /**
     * Index 0 is the blank entry that _loadaccounts puts first, so selecting it, or any negative
     * index, leaves the buttons hidden and the page empty. Any other entry marks its row map as
     * the checked account, opens the data store and lists each route's ruta column as an li item
     * before building the page. Example: routes A and B give <li>A</li><li>B</li> inside the list.
     */
    public static String _cbmcuentas_selectedindexchanged(int _index, Object _value) throws Exception {
        mostCurrent._btn1._setvisible(false);
        mostCurrent._btn3._setvisible(false);
        mostCurrent._info.LoadHtml("");
        if (_index <= 0) {
            return "";
        }
        mostCurrent._btn1._setvisible(true);
        mostCurrent._btn3._setvisible(true);
        // Must come before the route query and _buildinfohtml, which both read the checked
        // account.
        starter._crupcuentas._setchecked(mostCurrent._cbmcuentas._getpgetselectedmap());
        starter._datacenters._abrirbasededatos();
        new SQL.ResultSetWrapper();
        SQL.ResultSetWrapper _rs = starter._datacenters._getcruprutas()._getrutas();
        String _buf = "";
        while (_rs.NextRow()) {
            _buf = _buf + "<li>" + Common.SmartStringFormatter("", _rs.GetString("ruta")) + "</li>";
        }
        mostCurrent._info.LoadHtml(_buildinfohtml(_buf));
        return "";
    }

    /**
     * Raised as the globals event before activity_create. It replaces every view wrapper, so each
     * new instance starts with objects that are not yet initialized. They stay empty until
     * LoadLayout or an overlay layout fills them, which is why BarClick1 tests
     * sombra2.IsInitialized.
     */
    public static String _globals() throws Exception {
        mostCurrent._barra = new mybarra();
        mostCurrent._btn1 = new boton();
        mostCurrent._btn2 = new boton();
        mostCurrent._btn3 = new boton();
        mostCurrent._cbmcuentas = new combo();
        mostCurrent._info = new WebViewWrapper();
        mostCurrent._sombra = new B4XViewWrapper();
        mostCurrent._messagebox = new msgboxv3();
        mostCurrent._phpv73 = new api_php();
        mostCurrent._ime = new IME();
        mostCurrent._txcorreo = new textbox();
        mostCurrent._txpass1 = new textbox();
        mostCurrent._txpass2 = new textbox();
        mostCurrent._txuser = new textbox();
        mostCurrent._btnccorreo = new boton();
        mostCurrent._infocode = new WebViewWrapper();
        mostCurrent._txcode = new textbox();
        mostCurrent._sombra2 = new B4XViewWrapper();
        return "";
    }

    /**
     * Starts isClave and returns it wrapped, so callers can Wait For its complete event and
     * receive true or false.
     */
    public static Common.ResumableSubWrapper _isclave() throws Exception {
        ResumableSub_isClave rsub = new ResumableSub_isClave(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Starts isCorreo and returns it wrapped. Its complete event delivers true only for an address
     * that passed both checks.
     */
    public static Common.ResumableSubWrapper _iscorreo() throws Exception {
        ResumableSub_isCorreo rsub = new ResumableSub_isCorreo(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Resets the screen to no selection and refills the combo. The first entry is blank with an
     * empty map; after it comes one entry per active account row, labeled by its correo column and
     * carrying a map of every column name to its string value. btn1 later reads cod_reg from the
     * selected entry's map. Example: rows for a@x and b@y give the entries '', 'a@x' and 'b@y' at
     * indexes 0, 1 and 2.
     */
    public static String _loadaccounts() throws Exception {
        mostCurrent._btn1._setvisible(false);
        mostCurrent._btn3._setvisible(false);
        mostCurrent._info.LoadHtml("");
        mostCurrent._cbmcuentas._seticontextsize(-1);
        mostCurrent._cbmcuentas._clearcombo();
        mostCurrent._cbmcuentas._addcombo("", Common.createMap(new Object[0]).getObject());
        new SQL.ResultSetWrapper();
        SQL.ResultSetWrapper _rs = starter._crupcuentas._getactiverows();
        while (_rs.NextRow()) {
            Map _ks = new Map();
            _ks.Initialize();
            // The column count minus one is the last column index. An empty result set adds
            // nothing beyond the blank entry.
            int limit = _rs.getColumnCount() - 1;
            for (int _i = 0; _i <= limit; _i++) {
                _ks.Put(_rs.GetColumnName(_i), _rs.GetString(_rs.GetColumnName(_i)));
            }
            mostCurrent._cbmcuentas._addcombo(_rs.GetString("correo"), _ks.getObject());
        }
        // Closed once every row has been copied into its own map, so the combo entries no longer
        // depend on the cursor.
        _rs.Close();
        return "";
    }

    /**
     * Starts setDato for field _xcampo with value _xdato and returns it wrapped. The complete
     * event delivers a map with err and, on failure, msj.
     */
    public static Common.ResumableSubWrapper _setdato(String _xcampo, String _xdato) throws Exception {
        ResumableSub_setDato rsub = new ResumableSub_setDato(null, _xcampo, _xdato);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static void _txcorreo_click() throws Exception {
        ResumableSub_txCorreo_Click rsub = new ResumableSub_txCorreo_Click(null);
        rsub.resume(processBA, null);
    }

    public static void _txpass2_click() throws Exception {
        ResumableSub_txPass2_Click rsub = new ResumableSub_txPass2_Click(null);
        rsub.resume(processBA, null);
    }

    public static void _txuser_click() throws Exception {
        ResumableSub_txUser_Click rsub = new ResumableSub_txUser_Click(null);
        rsub.resume(processBA, null);
    }

    /**
     * Starts veryCorreo and returns it wrapped. Its complete event delivers err, plus exist1 and
     * exist2 on success or msj on failure.
     */
    public static Common.ResumableSubWrapper _verycorreo() throws Exception {
        ResumableSub_veryCorreo rsub = new ResumableSub_veryCorreo(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Each of these empty subs has the name of an event that a state machine below waits for with
     * Wait For. The waiting machine receives the arguments, so the bodies do nothing.
     */
    public static void _accounts_loginclose2(boolean _ok, Map _m) throws Exception {
    }

    /**
     * Lifecycle events raised by the runtime; this screen takes no action on them.
     */
    public static String _activity_pause(boolean _userclosed) throws Exception {
        return "";
    }

    public static String _activity_resume() throws Exception {
        return "";
    }

    public static void _complete(Map _result) throws Exception {
    }

    public static void _msgbox3_alert() throws Exception {
    }

    public static void _msgbox3_confirmar(boolean _yes) throws Exception {
    }

    public static void _msgbox3_error() throws Exception {
    }

    public static void _msgbox3_info() throws Exception {
    }

    public static void _phpv73_apcuenta(boolean _ok, Map _mpr) throws Exception {
    }

    public static void _phpv73_apgeneral(boolean _ok, Map _mpr) throws Exception {
    }

    public static String _process_globals() throws Exception {
        return "";
    }

    public static void _sendemail_messagesent(boolean _success) throws Exception {
    }

    /**
     * Touch handlers for the two overlay panels. They return without acting on the touch.
     */
    public static String _sombra2_touch(int _action, float _x, float _y) throws Exception {
        return "";
    }

    public static String _sombra_touch(int _action, float _x, float _y) throws Exception {
        return "";
    }

    public static void _vari_sombraclose() throws Exception {
    }

    public static void _vari_sombrashow() throws Exception {
    }

    /**
     * Removes the selected account after a confirmation. It logs out the entry's cod_reg and waits
     * for accounts_loginclose2 with an ok flag and a reply map. Declining ends the run at once,
     * and a failed logout shows the reply's msj and ends there. Success closes the menu screen and
     * this one and starts main.
     */
    public static class ResumableSub_btn1_Click extends BA.ResumableSub {
        main_cuenta parent;
        boolean _yes = false;
        boolean _ok = false;
        Map _mpr = null;

        public ResumableSub_btn1_Click(main_cuenta parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        // The prompt names the selected combo text. The answer arrives in state 9
                        // as result[0].
                        mostCurrent._messagebox._confirmar("Estas a punto de eliminar la cuenta "
                                + Common.SmartStringFormatter("", mostCurrent._cbmcuentas._getselecteditem())
                                + ".\n\n¿ Continuar ?");
                        Common.WaitFor("msgbox3_confirmar", processBA, this, null);
                        this.state = 9;
                        return;
                    case 1:
                        this.state = 4;
                        // A negative answer goes to state 3, which sets a state but registers no
                        // wait, so the run ends with nothing changed.
                        if (Common.Not(_yes)) {
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        this.state = 4;
                        return;
                    case 4:
                        this.state = 5;
                        // _logout receives this class as the event owner. Its accounts_loginclose2
                        // event resumes this machine in state 10 with ok and the reply map.
                        starter._crupcuentas._logout(getObject(),
                                BA.ObjectToString(mostCurrent._cbmcuentas._getpgetselectedmap().Get("cod_reg")));
                        Common.WaitFor("accounts_loginclose2", processBA, this, null);
                        this.state = 10;
                        return;
                    case 5:
                        this.state = 8;
                        if (Common.Not(_ok)) {
                            this.state = 7;
                        }
                        continue;
                    case 7:
                        this.state = 8;
                        // After the error box closes, state 11 ends the run, so the screen stays
                        // open and the account stays listed.
                        mostCurrent._messagebox._error(BA.ObjectToString(_mpr.Get("msj")));
                        Common.WaitFor("msgbox3_error", processBA, this, null);
                        this.state = 11;
                        return;
                    case 8:
                        this.state = -1;
                        // mainmenu is asked, through a delayed call, to run its actyvity_finish
                        // sub. This screen then finishes and the main activity starts, so the user
                        // is sent back to the start.
                        Common.CallSubDelayed(processBA, mainmenu.getObject(), "actyvity_finish");
                        mostCurrent._activity.Finish();
                        Common.StartActivity(processBA, main.getObject());
                        continue;
                    case 9:
                        this.state = 1;
                        _yes = (Boolean) result[0];
                        continue;
                    case 10:
                        this.state = 5;
                        _ok = (Boolean) result[0];
                        _mpr = (Map) result[1];
                        continue;
                    case 11:
                        this.state = 8;
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Closes the session after a confirmation. Declining ends the run at once. Accepting clears
     * every checked account in starter._crupcuentas and then makes the same hand-off as btn1: the
     * menu screen and this one close and main starts.
     */
    public static class ResumableSub_btn2_Click extends BA.ResumableSub {
        main_cuenta parent;
        boolean _yes = false;

        public ResumableSub_btn2_Click(main_cuenta parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        mostCurrent._messagebox._confirmar("Estas a punto de cerrar la sesión.\n\n¿ Continuar ?");
                        Common.WaitFor("msgbox3_confirmar", processBA, this, null);
                        this.state = 5;
                        return;
                    case 1:
                        this.state = 4;
                        if (Common.Not(_yes)) {
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        this.state = 4;
                        return;
                    case 4:
                        this.state = -1;
                        // Cleared before the hand-off so the main activity starts with no account
                        // marked as checked.
                        starter._crupcuentas._clearchecks();
                        Common.CallSubDelayed(processBA, mainmenu.getObject(), "actyvity_finish");
                        mostCurrent._activity.Finish();
                        Common.StartActivity(processBA, main.getObject());
                        continue;
                    case 5:
                        this.state = 1;
                        _yes = (Boolean) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Shows the sombra overlay and waits for vari_sombrashow, then loads Form_Cuenta_Modificar
     * into it and configures its four fields. The numbers 8 and 15 passed for the password and
     * user fields match the maximums named in the alerts of txPass2_Click and txUser_Click.
     */
    public static class ResumableSub_btn3_Click extends BA.ResumableSub {
        main_cuenta parent;

        public ResumableSub_btn3_Click(main_cuenta parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = -1;
                        // The overlay is shown before its layout is loaded. The text boxes the
                        // edit handlers read exist only after state 1 has run.
                        vari._showshade(mostCurrent.activityBA, getObject(), mostCurrent._sombra);
                        Common.WaitFor("vari_sombrashow", processBA, this, null);
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        mostCurrent._sombra.LoadLayout("Form_Cuenta_Modificar", mostCurrent.activityBA);
                        mostCurrent._txpass1._configure("Clave Actual", BA.ObjectToString(Common.Chr(61572)), "",
                                false, 8, false, true);
                        mostCurrent._txcorreo._configure("Nuevo correo", BA.ObjectToString(Common.Chr(61443)),
                                BA.ObjectToString(Common.Chr(61452)), false, 0, false, false);
                        mostCurrent._txuser._configure("Nuevo usuario", BA.ObjectToString(Common.Chr(61447)),
                                BA.ObjectToString(Common.Chr(61452)), false, 15, false, false);
                        mostCurrent._txpass2._configure("Nueva Clave", BA.ObjectToString(Common.Chr(61572)),
                                BA.ObjectToString(Common.Chr(61452)), false, 8, false, true);
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    // Checks the verification code sent by e-mail and stores the new address.
    public static class ResumableSub_btnCCorreo_Click extends BA.ResumableSub {
        main_cuenta parent;
        Map _mpr = null;

        public ResumableSub_btnCCorreo_Click(main_cuenta parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        continue;
                    case 1:
                        this.state = 4;
                        // The Tag holds the code string set in txCorreo_Click, and both sides are
                        // compared as ints. Example: Tag "4821" and a typed 4821 match. A mismatch
                        // shows an alert, refocuses the code box in state 9 and ends the run.
                        if ((int) BA.ObjectToNumber(mostCurrent._infocode.getTag())
                                != mostCurrent._txcode._getint()) {
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        this.state = 4;
                        mostCurrent._messagebox._alert("Código invalido.");
                        Common.WaitFor("msgbox3_alert", processBA, this, null);
                        this.state = 9;
                        return;
                    case 4:
                        this.state = 5;
                        // The keyboard is hidden and a progress dialog that cannot be cancelled is
                        // shown while setDato stores the trimmed new address. Its complete event
                        // resumes this machine in state 10 with the reply map.
                        mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
                        Common.ProgressDialogShow2(mostCurrent.activityBA,
                                BA.ObjectToCharSequence("Cambiando correo, espere..."), false);
                        Common.WaitFor("complete", processBA, this,
                                _setdato("correo", mostCurrent._txcorreo._gettext().trim()));
                        this.state = 10;
                        return;
                    case 5:
                        this.state = 8;
                        // An err reply hides the dialog, shows msj and ends the run in state 11,
                        // without changing the local account data.
                        if (BA.ObjectToBoolean(_mpr.Get("err"))) {
                            this.state = 7;
                        }
                        continue;
                    case 7:
                        this.state = 8;
                        Common.ProgressDialogHide();
                        mostCurrent._messagebox._error(BA.ObjectToString(_mpr.Get("msj")));
                        Common.WaitFor("msgbox3_error", processBA, this, null);
                        this.state = 11;
                        return;
                    case 8:
                        this.state = -1;
                        // The local account's correo is updated only after the server accepted the
                        // change.
                        starter._crupcuentas._setcorreo(mostCurrent._txcorreo._gettext().trim());
                        Common.ProgressDialogHide();
                        mostCurrent._messagebox._info("El correo fue cambiado correctamente.");
                        Common.WaitFor("msgbox3_info", processBA, this, null);
                        this.state = 12;
                        return;
                    case 9:
                        this.state = 4;
                        mostCurrent._txcode._requestfocus();
                        return;
                    case 10:
                        this.state = 5;
                        _mpr = (Map) result[0];
                        continue;
                    case 11:
                        this.state = 8;
                        return;
                    case 12:
                        this.state = -1;
                        // After the info box closes, the address field is cleared, the combo is
                        // reloaded so it shows the new address, and the code overlay is hidden.
                        mostCurrent._txcorreo._settext("");
                        _loadaccounts();
                        vari._hideshade(mostCurrent.activityBA, getObject(), mostCurrent._sombra2);
                        Common.WaitFor("vari_sombraclose", processBA, this, null);
                        this.state = 13;
                        return;
                    case 13:
                        this.state = -1;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    // Completes with true when the current password typed matches the stored one.
    public static class ResumableSub_isClave extends BA.ResumableSub {
        main_cuenta parent;

        public ResumableSub_isClave(main_cuenta parent) {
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
                        this.state = 1;
                        continue;
                    case 1:
                        this.state = 4;
                        // The match ignores letter case on both sides: typed 'Ab12' matches stored
                        // 'aB12'.
                        String typed = mostCurrent._txpass1._gettext().toLowerCase();
                        if (Common.Not(typed.equals(starter._crupcuentas._getpass().toLowerCase()))) {
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        // On a mismatch the error box is shown first. State 5 then refocuses the
                        // field and completes with false.
                        this.state = 4;
                        mostCurrent._messagebox._error("Acceso denegado.\n"
                                + Common.SmartStringFormatter("", vari._line)
                                + "\n-Para cambiar cualquier dato se requiere su clave actual.\n-Clave incorrecta.");
                        Common.WaitFor("msgbox3_error", processBA, this, null);
                        this.state = 5;
                        return;
                    case 4:
                        this.state = -1;
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 5:
                        this.state = 4;
                        mostCurrent._txpass1._requestfocus();
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    // Completes with true when the new address is a Gmail address.
    public static class ResumableSub_isCorreo extends BA.ResumableSub {
        main_cuenta parent;
        String _x = "";
        String _msj = "";
        String _x2 = "";

        public ResumableSub_isCorreo(main_cuenta parent) {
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
                        this.state = 1;
                        // The address is read once and trimmed. _msj is the single rejection text
                        // used by both checks.
                        _x = mostCurrent._txcorreo._gettext().trim();
                        _msj = "Correo invalido.\n"
                                + Common.SmartStringFormatter("", vari._line) + "\n"
                                + "-Tiene que ser un correo Google o Gmail.\n"
                                + "-Tiene que ser un correo real.\n"
                                + "-Tiene que ser un correo nuevo o que no este registrado en "
                                + Common.SmartStringFormatter("", B4AApplication.getLabelName()) + " ni en Duke.";
                        continue;
                    case 1:
                        this.state = 4;
                        if (_x.length() < 11) {
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        this.state = 4;
                        mostCurrent._messagebox._error(_msj);
                        Common.WaitFor("msgbox3_error", processBA, this, null);
                        this.state = 9;
                        return;
                    case 4:
                        this.state = 5;
                        _x2 = _x.substring(_x.length() - 10, _x.length()).toLowerCase();
                        continue;
                    case 5:
                        this.state = 8;
                        if (Common.Not(_x2.equals("@gmail.com"))) {
                            this.state = 7;
                        }
                        continue;
                    case 7:
                        this.state = 8;
                        mostCurrent._messagebox._error(_msj);
                        Common.WaitFor("msgbox3_error", processBA, this, null);
                        this.state = 10;
                        return;
                    case 8:
                        this.state = -1;
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    // States 9 and 10 run once the error box closes. They refocus the address
                    // field and complete with false.
                    case 9:
                        this.state = 4;
                        mostCurrent._txcorreo._requestfocus();
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 10:
                        this.state = 8;
                        mostCurrent._txcorreo._requestfocus();
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    // Sends a field update for the current account to the server.
    public static class ResumableSub_setDato extends BA.ResumableSub {
        main_cuenta parent;
        String _xcampo;
        String _xdato;
        Map _data_json = null;
        boolean _ok = false;
        Map _mpr = null;

        public ResumableSub_setDato(main_cuenta parent, String _xcampo, String _xdato) {
            this.parent = parent;
            this._xcampo = _xcampo;
            this._xdato = _xdato;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                Common.ReturnFromResumableSub(this, null);
                                return;
                            case 0:
                                this.state = 1;
                                continue;
                            case 1:
                                // The try region starts here. catchState 9 sends any exception
                                // raised while building the request or handling the reply to state
                                // 9.
                                this.state = 10;
                                this.catchState = 9;
                                this.state = 3;
                                continue;
                            case 3:
                                this.state = 4;
                                this.catchState = 9;
                                _data_json = new Map();
                                _data_json.Initialize();
                                // Request for the server: class cuenta, function setDato, the
                                // field name and value, and the checked account's cod_reg.
                                _data_json.Put("cls", "cuenta");
                                _data_json.Put("funcion", "setDato");
                                _data_json.Put("campo", _xcampo);
                                _data_json.Put("dato", _xdato);
                                _data_json.Put("cod_reg", starter._crupcuentas._cod_reg());
                                mostCurrent._phpv73.sendAccountRequest(_data_json);
                                // The reply arrives as phpv73_apcuenta and resumes this machine in
                                // state 11 with ok and the reply map.
                                Common.WaitFor("phpv73_apcuenta", processBA, this, null);
                                this.state = 11;
                                return;
                            case 4:
                                this.state = 7;
                                if (Common.Not(_ok)) {
                                    this.state = 6;
                                }
                                continue;
                            case 6:
                                this.state = 7;
                                // A refused request completes with err true and the server's msj,
                                // which callers show as-is.
                                Common.ReturnFromResumableSub(this,
                                        Common.createMap(new Object[] {"err", true, "msj", _mpr.Get("msj")}));
                                return;
                            case 7:
                                this.state = 10;
                                // Success completes with only err set to false, so callers must
                                // not read msj on this path.
                                Common.ReturnFromResumableSub(this, Common.createMap(new Object[] {"err", false}));
                                return;
                            case 9:
                                this.state = 10;
                                // catchState is reset before completing, so an exception raised
                                // while building this message is rethrown instead of looping back
                                // here. The text joins a fixed connection message with the
                                // recorded exception's message.
                                this.catchState = 0;
                                Common.ReturnFromResumableSub(this, Common.createMap(new Object[] {"err", true, "msj",
                                        "Se perdio la conexión en \"setDato\".\n"
                                                + Common.SmartStringFormatter("", vari._line) + "\n"
                                                + Common.SmartStringFormatter("",
                                                Common.LastException(mostCurrent.activityBA).getMessage())}));
                                return;
                            case 10:
                                this.state = -1;
                                this.catchState = 0;
                                continue;
                            case 11:
                                this.state = 4;
                                _ok = (Boolean) result[0];
                                _mpr = (Map) result[1];
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // With no active try region the exception leaves resume. Otherwise the loop
                    // jumps to the handler state and records the exception so Common.LastException
                    // can read it.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    // Validates the new address and e-mails a verification code to it.
    public static class ResumableSub_txCorreo_Click extends BA.ResumableSub {
        main_cuenta parent;
        boolean _okpass = false;
        boolean _scorreo = false;
        Map _mpexist = null;
        String _code = "";
        Map _data_json = null;
        boolean _ok = false;
        Map _mpr = null;
        Map _dataresult = null;
        Map _dataemail = null;
        SMTPWrapper _sendemail = null;
        String _body = "";
        boolean _success = false;

        public ResumableSub_txCorreo_Click(main_cuenta parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        // Step 1: the current password must match, and the boolean arrives in
                        // state 30. False ends the run in state 3, since isClave already showed
                        // its own message.
                        Common.WaitFor("complete", processBA, this, _isclave());
                        this.state = 30;
                        return;
                    case 1:
                        this.state = 4;
                        if (Common.Not(_okpass)) {
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        this.state = 4;
                        return;
                    case 4:
                        this.state = 5;
                        // Step 2: the new address must pass isCorreo. False ends the run in state
                        // 7 after isCorreo's message.
                        Common.WaitFor("complete", processBA, this, _iscorreo());
                        this.state = 31;
                        return;
                    case 5:
                        this.state = 8;
                        if (Common.Not(_scorreo)) {
                            this.state = 7;
                        }
                        continue;
                    case 7:
                        this.state = 8;
                        return;
                    case 8:
                        this.state = 11;
                        // Step 3: the new address may not equal the account's current one,
                        // compared trimmed and ignoring case. The error ends the run through state
                        // 32.
                        if (mostCurrent._txcorreo._gettext().trim().toLowerCase()
                                .equals(starter._crupcuentas._getcorreo().toLowerCase())) {
                            this.state = 10;
                        }
                        continue;
                    case 10:
                        this.state = 11;
                        mostCurrent._messagebox._error("El correo ya existe.\n"
                                + Common.SmartStringFormatter("", vari._line)
                                + "\n-No puedes cambiar el correo por el mismo, deje la estupidez.");
                        Common.WaitFor("msgbox3_error", processBA, this, null);
                        this.state = 32;
                        return;
                    case 11:
                        this.state = 12;
                        mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
                        Common.ProgressDialogShow2(mostCurrent.activityBA,
                                BA.ObjectToCharSequence("Procesando, espere..."), false);
                        // Step 4: server lookup under a progress dialog that cannot be cancelled;
                        // the map from veryCorreo arrives in state 33. Each failure branch below
                        // hides the dialog before its message and ends the run once the message
                        // closes.
                        Common.WaitFor("complete", processBA, this, _verycorreo());
                        this.state = 33;
                        return;
                    case 12:
                        this.state = 15;
                        if (BA.ObjectToBoolean(_mpexist.Get("err"))) {
                            this.state = 14;
                        }
                        continue;
                    case 14:
                        this.state = 15;
                        Common.ProgressDialogHide();
                        mostCurrent._messagebox._error(BA.ObjectToString(_mpexist.Get("msj")));
                        Common.WaitFor("msgbox3_error", processBA, this, null);
                        this.state = 34;
                        return;
                    case 15:
                        this.state = 18;
                        // A nonzero exist1 or exist2 means the address is already registered in
                        // one of the two systems named in the messages. Either case ends the run
                        // before any code is made.
                        if ((int) BA.ObjectToNumber(_mpexist.Get("exist1")) != 0) {
                            this.state = 17;
                        }
                        continue;
                    case 17:
                        this.state = 18;
                        Common.ProgressDialogHide();
                        mostCurrent._messagebox._error("No puede utilizar este correo, está registrado en JalneVik.");
                        Common.WaitFor("msgbox3_error", processBA, this, null);
                        this.state = 35;
                        return;
                    case 18:
                        this.state = 21;
                        if ((int) BA.ObjectToNumber(_mpexist.Get("exist2")) != 0) {
                            this.state = 20;
                        }
                        continue;
                    case 20:
                        this.state = 21;
                        Common.ProgressDialogHide();
                        mostCurrent._messagebox._error("No puede utilizar este correo, está registrado en Duke.");
                        Common.WaitFor("msgbox3_error", processBA, this, null);
                        this.state = 36;
                        return;
                    case 21:
                        this.state = 22;
                        // Four-digit code in 1000..9998
                        _code = BA.NumberToString(1000 + new SecureRandom().nextInt(8999));
                        // Step 5: getConfig is requested to obtain the mail settings. The reply
                        // arrives as phpv73_apgeneral in state 37 with ok and the reply map.
                        _data_json = new Map();
                        _data_json.Initialize();
                        _data_json.Put("cls", "herramientas");
                        _data_json.Put("funcion", "getConfig");
                        mostCurrent._phpv73.sendGeneralRequest(_data_json);
                        Common.WaitFor("phpv73_apgeneral", processBA, this, null);
                        this.state = 37;
                        return;
                    case 22:
                        this.state = 25;
                        if (Common.Not(_ok)) {
                            this.state = 24;
                        }
                        continue;
                    case 24:
                        this.state = 25;
                        Common.ProgressDialogHide();
                        mostCurrent._messagebox._error(BA.ObjectToString(_mpr.Get("msj")));
                        Common.WaitFor("msgbox3_error", processBA, this, null);
                        this.state = 38;
                        return;
                    case 25:
                        this.state = 26;
                        // dataResult is base64 text of JSON, and its dataEmail entry is again
                        // base64 JSON holding Server, Port, Username and Pass for the SMTP client.
                        _dataresult = new Map();
                        _dataresult = base64._jsontomap(mostCurrent.activityBA,
                                base64._decodebase64string(mostCurrent.activityBA,
                                        BA.ObjectToString(_mpr.Get("dataResult"))));
                        _dataemail = new Map();
                        _dataemail = base64._jsontomap(mostCurrent.activityBA,
                                base64._decodebase64string(mostCurrent.activityBA,
                                        BA.ObjectToString(_dataresult.Get("dataEmail"))));
                        // Sends an HTML message with the code to the trimmed new address using
                        // STARTTLS. The sendEmail prefix makes the result arrive as the
                        // sendemail_messagesent event in state 39.
                        _sendemail = new SMTPWrapper();
                        _sendemail.Initialize(BA.ObjectToString(_dataemail.Get("Server")),
                                (int) BA.ObjectToNumber(_dataemail.Get("Port")),
                                BA.ObjectToString(_dataemail.Get("Username")),
                                BA.ObjectToString(_dataemail.Get("Pass")), "sendEmail");
                        _sendemail.setStartTLSMode(true);
                        _sendemail.getTo().Add(mostCurrent._txcorreo._gettext().trim());
                        _sendemail.setSubject("Cambio de correo");
                        _sendemail.setHtmlBody(true);
                        _body = "Su código de verificación para cambio de correo es:<br>\n"
                                + "<h1> " + Common.SmartStringFormatter("", _code) + " </h1>";
                        _sendemail.setBody(_body);
                        _sendemail.Send(processBA);
                        Common.WaitFor("sendemail_messagesent", processBA, this, null);
                        this.state = 39;
                        return;
                    case 26:
                        this.state = 29;
                        // A failed send shows a generic busy message and ends the run. No code
                        // overlay appears, and no code is stored.
                        if (Common.Not(_success)) {
                            this.state = 28;
                        }
                        continue;
                    case 28:
                        this.state = 29;
                        Common.ProgressDialogHide();
                        mostCurrent._messagebox._error("Sistema congestionado, intenta mas tarde.");
                        Common.WaitFor("msgbox3_error", processBA, this, null);
                        this.state = 40;
                        return;
                    case 29:
                        this.state = -1;
                        Common.ProgressDialogHide();
                        // Step 6: shows the sombra2 overlay, and state 41 fills it once
                        // vari_sombrashow fires.
                        vari._showshade(mostCurrent.activityBA, getObject(), mostCurrent._sombra2);
                        Common.WaitFor("vari_sombrashow", processBA, this, null);
                        this.state = 41;
                        return;
                    case 30:
                        this.state = 1;
                        _okpass = (Boolean) result[0];
                        continue;
                    case 31:
                        this.state = 5;
                        _scorreo = (Boolean) result[0];
                        continue;
                    case 32:
                        this.state = 11;
                        return;
                    case 33:
                        this.state = 12;
                        _mpexist = (Map) result[0];
                        continue;
                    case 34:
                        this.state = 15;
                        return;
                    case 35:
                        this.state = 18;
                        return;
                    case 36:
                        this.state = 21;
                        return;
                    case 37:
                        this.state = 22;
                        _ok = (Boolean) result[0];
                        _mpr = (Map) result[1];
                        continue;
                    case 38:
                        this.state = 25;
                        return;
                    case 39:
                        this.state = 26;
                        _success = (Boolean) result[0];
                        continue;
                    case 40:
                        this.state = 29;
                        return;
                    case 41:
                        this.state = -1;
                        mostCurrent._sombra2.LoadLayout("Form_Cuenta_Code", mostCurrent.activityBA);
                        // The code is kept in infocode's Tag, where btnCCorreo_Click reads it.
                        // Each new run of this machine sets a new code here.
                        mostCurrent._infocode.setTag(_code);
                        mostCurrent._infocode.setZoomEnabled(false);
                        mostCurrent._infocode.LoadHtml("Se envió un código por mensaje al correo: <br>\n"
                                + "<b>" + Common.SmartStringFormatter("", mostCurrent._txcorreo._gettext().trim()) + "</b>\n"
                                + "<hr>\n"
                                + "<ul>\n"
                                + "<li>Si no ves el mensaje en la bandeja de entrada, búscalo en la bandeja de spam.</li>\n"
                                + "<li>Escribe el código y luego pulsa en verificar</li>\n"
                                + "</ul>");
                        // The 4 passed to the code field matches the code's four digits, and the
                        // button is relabeled Verificar to trigger btnCCorreo_Click.
                        mostCurrent._txcode._configure("Código", BA.ObjectToString(Common.Chr(61482)), "", true, 4,
                                false, false);
                        mostCurrent._btnccorreo._seticonandtext(BA.ObjectToString(Common.Chr(61913)), "Verificar");
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Changes the password. It requires the current one through isClave and rejects a trimmed new
     * value shorter than 2 characters or equal to the current one ignoring case. It then saves the
     * value with setDato, and on success stores it locally and clears the field. Every rejection
     * shows a message, refocuses the field and ends the run.
     */
    public static class ResumableSub_txPass2_Click extends BA.ResumableSub {
        main_cuenta parent;
        boolean _okpass = false;
        Map _mpr = null;

        public ResumableSub_txPass2_Click(main_cuenta parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        Common.WaitFor("complete", processBA, this, _isclave());
                        this.state = 15;
                        return;
                    case 1:
                        this.state = 4;
                        if (Common.Not(_okpass)) {
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        this.state = 4;
                        return;
                    case 4:
                        this.state = 7;
                        // Example: " a " trims to "a", length 1, and is rejected; "ab" passes.
                        if (mostCurrent._txpass2._gettext().trim().length() < 2) {
                            this.state = 6;
                        }
                        continue;
                    case 6:
                        this.state = 7;
                        mostCurrent._messagebox._alert("La clave debe contener como mínimo 2 dígitos y máximo 8");
                        Common.WaitFor("msgbox3_alert", processBA, this, null);
                        this.state = 16;
                        return;
                    case 7:
                        this.state = 10;
                        if (mostCurrent._txpass2._gettext().trim().toLowerCase()
                                .equals(starter._crupcuentas._getpass().toLowerCase())) {
                            this.state = 9;
                        }
                        continue;
                    case 9:
                        this.state = 10;
                        mostCurrent._messagebox._alert("Clave duplicada o existente.");
                        Common.WaitFor("msgbox3_alert", processBA, this, null);
                        this.state = 17;
                        return;
                    case 10:
                        this.state = 11;
                        mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
                        Common.ProgressDialogShow2(mostCurrent.activityBA,
                                BA.ObjectToCharSequence("Procesando, espere..."), false);
                        Common.WaitFor("complete", processBA, this,
                                _setdato("pass", mostCurrent._txpass2._gettext().trim()));
                        this.state = 18;
                        return;
                    case 11:
                        this.state = 14;
                        if (BA.ObjectToBoolean(_mpr.Get("err"))) {
                            this.state = 13;
                        }
                        continue;
                    case 13:
                        this.state = 14;
                        Common.ProgressDialogHide();
                        mostCurrent._messagebox._error(BA.ObjectToString(_mpr.Get("msj")));
                        Common.WaitFor("msgbox3_error", processBA, this, null);
                        this.state = 19;
                        return;
                    case 14:
                        this.state = -1;
                        // The local copy is updated only after the server reported no error.
                        starter._crupcuentas._setpass(mostCurrent._txpass2._gettext().trim());
                        Common.ProgressDialogHide();
                        mostCurrent._messagebox._info("Clave actualizada.");
                        Common.WaitFor("msgbox3_info", processBA, this, null);
                        this.state = 20;
                        return;
                    case 15:
                        this.state = 1;
                        _okpass = (Boolean) result[0];
                        continue;
                    case 16:
                        this.state = 7;
                        mostCurrent._txpass2._requestfocus();
                        return;
                    case 17:
                        this.state = 10;
                        mostCurrent._txpass2._requestfocus();
                        return;
                    case 18:
                        this.state = 11;
                        _mpr = (Map) result[0];
                        continue;
                    case 19:
                        this.state = 14;
                        return;
                    case 20:
                        this.state = -1;
                        mostCurrent._txpass2._settext("");
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Changes the user name in the same way as txPass2_Click. It requires the current password,
     * rejects a trimmed name shorter than 3 characters or equal to the current one ignoring case,
     * and saves the field usuario with setDato. The local copy is updated only on success.
     */
    public static class ResumableSub_txUser_Click extends BA.ResumableSub {
        main_cuenta parent;
        boolean _okpass = false;
        Map _mpr = null;

        public ResumableSub_txUser_Click(main_cuenta parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        Common.WaitFor("complete", processBA, this, _isclave());
                        this.state = 15;
                        return;
                    case 1:
                        this.state = 4;
                        if (Common.Not(_okpass)) {
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        this.state = 4;
                        return;
                    case 4:
                        this.state = 7;
                        // Example: "Jo" is rejected and "Joe" passes; surrounding spaces are
                        // trimmed before counting.
                        if (mostCurrent._txuser._gettext().trim().length() < 3) {
                            this.state = 6;
                        }
                        continue;
                    case 6:
                        this.state = 7;
                        mostCurrent._messagebox._alert("El usuario debe contener como mínimo 3 dígitos y máximo 15");
                        Common.WaitFor("msgbox3_alert", processBA, this, null);
                        this.state = 16;
                        return;
                    case 7:
                        this.state = 10;
                        // Same name ignoring case is rejected: with current "Ana", typing "ana"
                        // gives the in-use alert.
                        if (mostCurrent._txuser._gettext().trim().toLowerCase()
                                .equals(starter._crupcuentas._getusuario().toLowerCase())) {
                            this.state = 9;
                        }
                        continue;
                    case 9:
                        this.state = 10;
                        mostCurrent._messagebox._alert("Usuario en uso.");
                        Common.WaitFor("msgbox3_alert", processBA, this, null);
                        this.state = 17;
                        return;
                    case 10:
                        this.state = 11;
                        mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
                        Common.ProgressDialogShow2(mostCurrent.activityBA,
                                BA.ObjectToCharSequence("Procesando, espere..."), false);
                        Common.WaitFor("complete", processBA, this,
                                _setdato("usuario", mostCurrent._txuser._gettext().trim()));
                        this.state = 18;
                        return;
                    case 11:
                        this.state = 14;
                        if (BA.ObjectToBoolean(_mpr.Get("err"))) {
                            this.state = 13;
                        }
                        continue;
                    case 13:
                        this.state = 14;
                        Common.ProgressDialogHide();
                        mostCurrent._messagebox._error(BA.ObjectToString(_mpr.Get("msj")));
                        Common.WaitFor("msgbox3_error", processBA, this, null);
                        this.state = 19;
                        return;
                    case 14:
                        this.state = -1;
                        starter._crupcuentas._setusuario(mostCurrent._txuser._gettext().trim());
                        Common.ProgressDialogHide();
                        mostCurrent._messagebox._info("Usuario actualizado.");
                        Common.WaitFor("msgbox3_info", processBA, this, null);
                        this.state = 20;
                        return;
                    case 15:
                        this.state = 1;
                        _okpass = (Boolean) result[0];
                        continue;
                    case 16:
                        this.state = 7;
                        mostCurrent._txuser._requestfocus();
                        return;
                    case 17:
                        this.state = 10;
                        mostCurrent._txuser._requestfocus();
                        return;
                    case 18:
                        this.state = 11;
                        _mpr = (Map) result[0];
                        continue;
                    case 19:
                        this.state = 14;
                        return;
                    case 20:
                        this.state = -1;
                        mostCurrent._txuser._settext("");
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    // Asks the server whether the new address is already registered.
    public static class ResumableSub_veryCorreo extends BA.ResumableSub {
        main_cuenta parent;
        Map _data_json = null;
        boolean _ok = false;
        Map _mpr = null;
        Map _dataresult = null;

        public ResumableSub_veryCorreo(main_cuenta parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                Common.ReturnFromResumableSub(this, null);
                                return;
                            case 0:
                                this.state = 1;
                                continue;
                            case 1:
                                this.state = 10;
                                this.catchState = 9;
                                this.state = 3;
                                continue;
                            case 3:
                                this.state = 4;
                                this.catchState = 9;
                                // Request class cuenta, function veryCorreo, with the trimmed new
                                // address. The reply comes as phpv73_apcuenta and resumes this
                                // machine in state 11.
                                _data_json = new Map();
                                _data_json.Initialize();
                                _data_json.Put("cls", "cuenta");
                                _data_json.Put("funcion", "veryCorreo");
                                _data_json.Put("correo", mostCurrent._txcorreo._gettext().trim());
                                mostCurrent._phpv73.sendAccountRequest(_data_json);
                                Common.WaitFor("phpv73_apcuenta", processBA, this, null);
                                this.state = 11;
                                return;
                            case 4:
                                this.state = 7;
                                if (Common.Not(_ok)) {
                                    this.state = 6;
                                }
                                continue;
                            case 6:
                                this.state = 7;
                                // A refused request completes with err true and the server's msj.
                                Common.ReturnFromResumableSub(this,
                                        Common.createMap(new Object[] {"err", true, "msj", _mpr.Get("msj")}));
                                return;
                            case 7:
                                this.state = 10;
                                // Success decodes dataResult from base64 JSON and passes on only
                                // exist1 and exist2 with err false. A decoding failure is still
                                // inside the try region and ends in state 9.
                                _dataresult = new Map();
                                _dataresult = base64._jsontomap(mostCurrent.activityBA,
                                        base64._decodebase64string(mostCurrent.activityBA,
                                                BA.ObjectToString(_mpr.Get("dataResult"))));
                                Common.ReturnFromResumableSub(this, Common.createMap(new Object[] {"err", false,
                                        "exist1", _dataresult.Get("exist1"), "exist2", _dataresult.Get("exist2")}));
                                return;
                            case 9:
                                this.state = 10;
                                this.catchState = 0;
                                // An exception in the try region gives err true with a fixed text
                                // naming veryCorreo plus the exception message.
                                Common.ReturnFromResumableSub(this, Common.createMap(new Object[] {"err", true, "msj",
                                        "La conexión fallo en \"veryCorreo\".\n"
                                                + Common.SmartStringFormatter("", vari._line) + "\n"
                                                + Common.SmartStringFormatter("",
                                                Common.LastException(mostCurrent.activityBA).getMessage())}));
                                return;
                            case 10:
                                this.state = -1;
                                this.catchState = 0;
                                continue;
                            case 11:
                                this.state = 4;
                                _ok = (Boolean) result[0];
                                _mpr = (Map) result[1];
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // Same handling as in setDato: with no active try region the exception is
                    // rethrown; otherwise the loop jumps to the handler state and records the
                    // exception.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }
}
