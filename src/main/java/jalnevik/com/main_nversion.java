package jalnevik.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anyhwheresoftware.b4a.objects.sqlcipher.SQLCipher;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Android Activity bridged to the BA runtime; most state is static so it survives when Android
 * recreates the activity, and the static subs below reach the live instance through mostCurrent.
 */
public class main_nversion extends Activity implements B4AActivity {
    /**
     * Instance whose widgets the static subs use; set in onCreate and onResume, cleared in onPause
     * unless dontPause is set.
     */
    public static main_nversion mostCurrent;
    /**
     * False until WaitForLayout sees a measured layout; once true, further posted WaitForLayout
     * runs return at once.
     */
    static boolean afterFirstLayout;
    /**
     * True only for the first activity_create in this process; passed to _activity_create as its
     * first-time flag and cleared right after.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    BALayout layout;
    /**
     * Created once per process in onCreate and reused by later instances; all events, hooks and
     * resumable subs are driven through it.
     */
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = true;
    public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance paused without finishing; the next onCreate finishes it if it
     * is a different object, so two copies of this screen do not stay alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks processBA paused nor clears
     * mostCurrent.
     */
    public static boolean dontPause;

    /**
     * Target database for every insert, delete and repair in this class; _process_globals creates
     * an empty SQL, and _activity_create replaces it with the connection held by
     * starter._datacenters.
     */
    public static SQL _sql;
    public Common __c = null;
    public mybarra _barra = null;
    public msgboxv3 _msgbox3 = null;
    public WebViewWrapper _info = null;
    public boton _btn1 = null;
    public B4XViewWrapper _pnl1 = null;
    public B4XViewWrapper _lb1 = null;
    public B4XViewWrapper _lb2 = null;
    public B4XViewWrapper _pg = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public main_clientela _main_clientela = null;
    public vari _vari = null;
    public base64 _base64 = null;
    public dbutils _dbutils = null;
    public fechas _fechas = null;
    public firebasemessaging _fm = null;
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
     * Boxed so null can mean not yet looked up; the first key event caches whether the matching
     * sub exists and later events reuse the answer.
     */
    private Boolean onKeyUpSubExist = null;
    private Boolean onKeySubExist = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // mostCurrent is set immediately so WaitForLayout and afterFirstLayout can check they
        // still act on the newest instance.
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // First creation in the process builds processBA, loads this class's subs and records the
        // display density; later creations instead finish the stale previous instance.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "jalnevik.com", "jalnevik.com.main_nversion");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        } else {
            if (previousOne != null) {
                Activity p = previousOne.get();
                if (p != null && p != this) {
                    BA.LogInfo("Killing previous instance (main_nversion).");
                    p.finish();
                }
            }
        }
        // Marked paused until afterFirstLayout unpauses it, so events raised before the layout
        // exists treat the activity as paused.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // full screen
        getWindow().setFlags(1024, 1024);
        // Drops the weak reference to any older activity BA until afterFirstLayout installs the
        // new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Reset so this instance waits for its own first layout pass even when a previous instance
        // already completed one.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Polling starts after 5 ms only when the starter helper returns true; otherwise the
        // runnable stays with the helper, which receives it as an argument.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    /**
     * Polls every 5 ms until the root layout has a non-zero width, because the subs loaded in
     * activity_create need real view sizes.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Guards against duplicate runs, since both this class and the starter helper may post
            // the same runnable.
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // Width 0 means Android has not measured the layout yet; reposting retries 5 ms later
            // instead of continuing with zero sizes.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Freezes the layout params at the measured size so later content does not resize the
            // root layout.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    private void afterFirstLayout() {
        // A newer instance may have been created while this one waited for layout; only the
        // current one builds its BA and raises events.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "jalnevik.com", "jalnevik.com.main_nversion");

        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts the view id counter so views created for this instance get ids from zero again.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Extra SHELL and CREATE events are raised only when the runtime is in shell mode; the
        // activity wrapper is then rebuilt for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "jalnevik.com.main_nversion", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: process globals first, then _globals creates the widget wrappers, and
        // only then can activity_create load the layout into them.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (main_nversion) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create may have started another instance or finished this one; in that case
        // resume is skipped here.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main_nversion) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11, so it is called through reflection and a
        // failure is just printed.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // Created lazily; items are kept in add order and onCreateOptionsMenu adds them to the
        // menu in that same order.
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists; reflection keeps the code loadable on devices without ActionBar.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true has built the menu itself, so the BA menu items are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // With no items registered, returning false tells Android to show no options menu.
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged addToBar
                        // appear in the action bar when there is space.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Event names are lowercased with the runtime culture; a click raises "<name>_click",
            // for example item "Save" raises "save_click".
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button id is turned into the activity_actionbarhomeclick event; other items
        // fall through to Android, since menu clicks are handled by their own listeners.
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
        // The focus event is raised only when its sub exists, passing the new focus state.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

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

    public static Class<?> getObject() {
        return main_nversion.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook returning true consumes the key before any BA sub sees it.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and later the back key is consumed at once and activity_keypress runs on a
            // later handler turn, outside the current key dispatch.
            if (keyCode == KeyCodes.KEYCODE_BACK &&
                    Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Other keys are handled synchronously so a false result can still fall through to
                // the default Android handling.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A missing return value (null) or true consumes the key; false for the back key
            // finishes the activity, and false for any other key returns false to the caller.
            if (res == null || res == true)
                return true;
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        // The keyup sub is looked up once and cached, same as the keypress sub.
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            // Same rule as keypress: null or true consumes the key-up, false lets Android handle
            // it.
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it rather than the one that created
        // the activity.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // _activity is null until afterFirstLayout runs, so a pause before the first layout raises
        // nothing.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        // Open message boxes are dismissed before the pause event so they do not outlive the
        // paused screen.
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main_nversion) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main_nversion) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // Unless dontPause is set, the activity is marked paused and mostCurrent cleared, so a
        // later onResume or ResumeMessage must restore it.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A destroyed instance must not be finished again by the next onCreate.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            // Posted rather than raised directly so activity_resume runs after Android's onResume
            // has returned.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            main_nversion mc = mostCurrent;
            // Skips the resume when another instance became current or this one was collected
            // before the message ran.
            if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main_nversion) Resume **");
            if (mc != mostCurrent)
                return;
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        // Results go to processBA first, which dispatches them to whatever BA object started the
        // request, then to any hook.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises the "globals" event, which runs _globals and gives this instance fresh widget
        // wrappers.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            String permissions[], int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            // One activity_permissionresult event is raised per permission; grant code 0 is
            // PackageManager.PERMISSION_GRANTED, so {CAMERA, -1} yields (CAMERA, false).
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    public static void initializeProcessGlobals() {
        try {
            // Process globals are owned by the package's main class and found by reflection; any
            // failure there is rethrown unchecked and stops activity creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The layout must be loaded before the bar, button and web view are set up, because it fills
     * those fields. The bar map asks for one button (Nbt = 1) using vari.iconArrowLeft.
     */
    public static String _activity_create(boolean _firsttime) throws Exception {
        // The message box is tied to this class so its alert, error and info events come back
        // here, where the button flow waits for them.
        mostCurrent._msgbox3._initialize(processBA, main_nversion.getObject());
        mostCurrent._activity.LoadLayout("Form_Nversion", mostCurrent.activityBA);
        Map _mybt = new Map();
        _mybt.Initialize();
        _mybt.Put("Nbt", 1);
        _mybt.Put("bt.ico1", vari.iconArrowLeft);
        mostCurrent._barra._initialize(mostCurrent.activityBA, main_nversion.getObject(), mostCurrent._activity, "Acople de datos", _mybt);
        // The button shows an icon character next to the label "Acoplar"; its click reaches
        // _btn1_click.
        mostCurrent._btn1._seticonandtext(BA.ObjectToString(Common.Chr(61671)), "Acoplar");
        mostCurrent._info.setZoomEnabled(false);
        // Spanish warning page shown until the button is pressed; the button flow hides this web
        // view and shows the progress panel instead.
        mostCurrent._info.LoadHtml("\n" +
                "<p style=\"color: orange; font:18px Lucida Grande\">¡ Atención !</p> <hr>\n" +
                "<p style=\"font: 12px Lucida Grande; \n" +
                "font-style: normal;font-size:14px\">Aquí se acoplaran todos los datos que traías en la versión 72 o inferior y serán acoplados a la versión 73 o superior, para evitar errores y perdida de datos siga las siguientes recomendaciones:</p>\n" +
                "<ul>\n" +
                "<li>Asegúrese de tener su equipo con la batería cargada para evitar apagones en medio del proceso.</li>\n" +
                "<li>No reciba llamadas.</li>\n" +
                "<li>No salga de la pantalla.</li>\n" +
                "<li>No bloquee el equipo.</li>\n" +
                "<li>Manténgase en esta pantalla hasta que el proceso finalice</li>\n" +
                "</ul>\n" +
                "<p style=\"color: red; font-size:10px\">El proceso podría tardar horas según la cantidad de datos que tengas, hacer caso omiso a las recomendaciones podría dañar sus datos importantes.</p>\n" +
                "");
        // From here on every extraction writes into the starter's shared database connection
        // through _sql.
        _sql = starter._datacenters._sql;
        return "";
    }

    public static boolean _activity_keypress(int _keycode) throws Exception {
        // Back is always consumed: it leaves this screen for the main menu, and returning true
        // stops runDirectly from also finishing the activity.
        if (_keycode == KeyCodes.KEYCODE_BACK) {
            _barclick1();
            return true;
        }
        return false;
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        return "";
    }

    public static String _activity_resume() throws Exception {
        return "";
    }

    public static String _barclick1() throws Exception {
        // Finishes this screen first, then opens the main menu activity.
        mostCurrent._activity.Finish();
        Common.StartActivity(processBA, mainmenu.getObject());
        return "";
    }

    public static void _btn1_click() throws Exception {
        // Starts the migration state machine with a null parent; the subs use static fields and
        // mostCurrent instead of the parent.
        ResumableSub_btn1_Click rsub = new ResumableSub_btn1_Click(null);
        rsub.resume(processBA, null);
    }

    public static void _complete(boolean _success, List _files) throws Exception {
    }

    public static boolean _dniexists(String _dni) throws Exception {
        // Counts matching rows in the target clt table, not the source; the text result is parsed
        // as a double and truncated, so "2" gives true and "0" gives false.
        return (int) Double.parseDouble(_sql.ExecQuerySingleResult2("select count(*) from clt where dni=?",
                new String[] {Common.SmartStringFormatter("", _dni)})) != 0;
    }

    public static Common.ResumableSubWrapper _extractclients(SQLCipher _db) throws Exception {
        // resume runs the sub synchronously until its first Sleep or WaitFor; the wrapper lets a
        // caller wait for "complete", while Procesar waits for the Rest_ExtraerClt event instead.
        ResumableSub_ExtraerClt rsub = new ResumableSub_ExtraerClt(null, _db);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static Common.ResumableSubWrapper _extractreport(SQLCipher _db, String _cod_ruta) throws Exception {
        ResumableSub_ExtraeReport rsub = new ResumableSub_ExtraeReport(null, _db, _cod_ruta);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static Common.ResumableSubWrapper _extractprest(SQLCipher _db, String _cod_ruta) throws Exception {
        ResumableSub_ExtraerPrest rsub = new ResumableSub_ExtraerPrest(null, _db, _cod_ruta);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static Common.ResumableSubWrapper _extracttar(SQLCipher _db, String _nom, int _np, String _cod_prest, String _cod_ruta) throws Exception {
        ResumableSub_ExtraerTar rsub = new ResumableSub_ExtraerTar(null, _db, _nom, _np, _cod_prest, _cod_ruta);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    // Text of a value for use inside a quoted SQL string literal
    private static String sqlLiteral(Object _value) {
        // Doubling single quotes keeps a value inside its quoted SQL literal: a'b becomes a''b, so
        // the concatenated INSERT statements stay well formed.
        return Common.SmartStringFormatter("", _value).replace("'", "''");
    }

    public static String _getgps(SQLCipher _db, String _nom, boolean _islat) throws Exception {
        // A name with no GPS row yields "" for both coordinates instead of querying for a missing
        // value.
        if ((int) Double.parseDouble(_db.ExecQuerySingleResult("select count(*) from GPS where nom='" + sqlLiteral(_nom) + "'")) == 0) {
            return "";
        }
        // switchObjectToInt returns the index of the matching option, so false selects case 0 (the
        // logg column) and true selects case 1 (the lat column).
        switch (BA.switchObjectToInt(_islat, false, true)) {
            case 0: {
                return _db.ExecQuerySingleResult("select logg from GPS where nom='" + sqlLiteral(_nom) + "'");
            }
            case 1: {
                return _db.ExecQuerySingleResult("select lat from GPS where nom='" + sqlLiteral(_nom) + "'");
            }
        }
        return "";
    }

    public static String _globals() throws Exception {
        // Every instance gets new wrappers before activity_create, so widgets of a previous
        // instance are not reused.
        mostCurrent._barra = new mybarra();
        mostCurrent._msgbox3 = new msgboxv3();
        mostCurrent._info = new WebViewWrapper();
        mostCurrent._btn1 = new boton();
        mostCurrent._pnl1 = new B4XViewWrapper();
        mostCurrent._lb1 = new B4XViewWrapper();
        mostCurrent._lb2 = new B4XViewWrapper();
        mostCurrent._pg = new B4XViewWrapper();
        return "";
    }

    public static boolean _isdbfile(String _text) throws Exception {
        // Names of 3 characters or fewer are rejected before taking the suffix, so ".db" alone
        // returns false.
        if (Common.Not(_text.length() > 3)) {
            return false;
        }
        // The last three characters are compared in lower case, so "route1.db" and "R.DB" both
        // match while "route1.db-journal" does not.
        if (_text.substring(_text.length() - 3, _text.length()).toLowerCase().equals(".db")) {
            return true;
        }
        return false;
    }

    public static Common.ResumableSubWrapper _listgastos(SQLCipher _db, String _fecha, String _cod_ruta, String _cod_repor) throws Exception {
        // Returns a wrapper whose completion value is the built VALUES text, or "" when the date
        // has no expense rows.
        ResumableSub_listGastos rsub = new ResumableSub_listGastos(null, _db, _fecha, _cod_ruta, _cod_repor);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static Common.ResumableSubWrapper _listmf(SQLCipher _db, String _fecha, String _tp, String _cod_ruta, String _cod_repor) throws Exception {
        ResumableSub_listMf rsub = new ResumableSub_listMf(null, _db, _fecha, _tp, _cod_ruta, _cod_repor);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    // Creates <data>/v72/<user> if missing and returns that path
    public static String _ensurev72folder() throws Exception {
        // The current user's name becomes the last folder, so each account archives into its own
        // directory.
        String _uname = starter._crupcuentas._getusuario();
        String _f = Common.SmartStringFormatter("", starter._carpetas._getrootfolder()) + "/" + Common.SmartStringFormatter("", "v72");
        // Each level is created only when missing, so repeated calls for the same user leave
        // existing files untouched.
        if (Common.Not(File.Exists(starter._carpetas._getrootfolder(), "v72"))) {
            File.MakeDir(starter._carpetas._getrootfolder(), "v72");
        }
        if (Common.Not(File.Exists(_f, _uname))) {
            File.MakeDir(_f, _uname);
        }
        // For root folder /r and user u1 this returns /r/v72/u1, the same path that was just
        // ensured.
        return Common.SmartStringFormatter("", starter._carpetas._getrootfolder()) + "/" + Common.SmartStringFormatter("", "v72") + "/" + Common.SmartStringFormatter("", _uname);
    }

    public static Common.ResumableSubWrapper _notcaja_negativa() throws Exception {
        // Runs once after all files are processed; its completion value is true even when an error
        // interrupts it.
        ResumableSub_notCaja_negativa rsub = new ResumableSub_notCaja_negativa(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static Common.ResumableSubWrapper _procesar(String _dir, String _fl) throws Exception {
        // Completion is reported twice: through the returned wrapper and through the posted
        // Rest_Procesar event, which the button flow waits for.
        ResumableSub_Procesar rsub = new ResumableSub_Procesar(null, _dir, _fl);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static String _process_globals() throws Exception {
        // Placeholder connection; _activity_create replaces it with the starter's database before
        // any migration can run.
        _sql = new SQL();
        return "";
    }

    public static Common.ResumableSubWrapper _recorrerduples(String _dni) throws Exception {
        // Rewrites every row with the given dni, including the first one, so none of them keep the
        // shared value.
        ResumableSub_RecorrerDuples rsub = new ResumableSub_RecorrerDuples(null, _dni);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static Common.ResumableSubWrapper _repara_duplicados() throws Exception {
        // Returns false through its wrapper when any query or update fails, true otherwise.
        ResumableSub_repara_duplicados rsub = new ResumableSub_repara_duplicados(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static int _very_bl(Object _bl) throws Exception {
        // Null becomes 0 and other values are converted and truncated, so "3.7" gives 3.
        if (_bl == null) {
            return 0;
        }
        return (int) BA.ObjectToNumber(_bl);
    }

    public static String _very_nom(Object _nom) throws Exception {
        // A missing collector name is replaced by the literal "Cobrador" so the report row always
        // has a name.
        if (_nom == null) {
            return "Cobrador";
        }
        return BA.ObjectToString(_nom);
    }

    public static int _very_nm(Object _val) throws Exception {
        // Same conversion as _very_bl: null gives 0, and "1.9" gives 1.
        if (_val == null) {
            return 0;
        }
        return (int) BA.ObjectToNumber(_val);
    }

    /**
     * Empty handlers; the button flow suspends on these event names with WaitFor until the
     * matching message box event is raised.
     */
    public static void _msgbox3_alert() throws Exception {
    }

    public static void _msgbox3_error() throws Exception {
    }

    public static void _msgbox3_info() throws Exception {
    }

    /**
     * Empty handlers for the Rest_ events posted by the extraction subs; the waiting resumable
     * subs receive the posted arguments in result.
     */
    public static void _rest_extraerclt() throws Exception {
    }

    public static void _rest_extraerprest() throws Exception {
    }

    public static void _rest_extraertar(String _values) throws Exception {
    }

    public static void _rest_procesar(boolean _ok, Map _mpr) throws Exception {
    }

    /**
     * State machine behind the button: each case sets the next state, and returning after Sleep or
     * WaitFor suspends it until the runtime calls resume again with the awaited values in result.
     */
    public static class ResumableSub_btn1_Click extends BA.ResumableSub {
        /**
         * Iteration state for the two loops over file lists: the processing pass and the archiving
         * pass.
         */
        BA.IterableList group23;
        BA.IterableList group37;
        int groupLen23;
        int groupLen37;
        int index23;
        int index37;
        /**
         * Start time in milliseconds, used at the end to report how long the whole migration took.
         */
        long _start = 0L;
        String _dir = "";
        boolean _success = false;
        List _files = null;
        String _fl = "";
        boolean _ok = false;
        Map _mpr = null;
        String _newdir = "";
        boolean _success2 = false;
        long _ping = 0L;
        main_nversion parent;

        public ResumableSub_btn1_Click(main_nversion parent) {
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
                        // The button is disabled so a second tap cannot start a parallel migration
                        // over the same files.
                        mostCurrent._btn1._setenabledstate(false);
                        mostCurrent._btn1._settext("Espere...");
                        // A 100 ms pause lets the disabled button and its "Espere..." text repaint
                        // before the long work begins.
                        Common.Sleep(mostCurrent.activityBA, this, 100);
                        state = 31;
                        return;
                    case 31:
                        state = 1;
                        _start = DateTime.getNow();
                        mostCurrent._info.setVisible(false);
                        mostCurrent._pnl1.setVisible(true);
                        // Every file found in the backup folder is a candidate; only names passing
                        // _isdbfile are processed below.
                        _dir = starter._carpetas._getbackuppath();
                        Common.WaitFor("complete", processBA, this, File.ListFilesAsync(processBA, _dir));
                        state = 32;
                        return;
                    case 32:
                        state = 1;
                        // ListFilesAsync completes with a success flag and the list of file names,
                        // read here from result.
                        _success = (Boolean) result[0];
                        _files = (List) result[1];
                        continue;
                    case 1:
                        state = 4;
                        // A failed listing shows an error, waits for the message box to close,
                        // then finishes the activity.
                        if (Common.Not(_success)) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        mostCurrent._info.setVisible(true);
                        mostCurrent._pnl1.setVisible(false);
                        mostCurrent._msgbox3._error("El acoplado no se inició al parecer su equipo carece de memoria.");
                        Common.WaitFor("msgbox3_error", processBA, this, null);
                        state = 33;
                        return;
                    case 33:
                        state = 4;
                        mostCurrent._activity.Finish();
                        return;
                    case 4:
                        state = 7;
                        // An empty backup folder means nothing to migrate: the user gets an alert
                        // naming the account and the screen closes.
                        if (_files.getSize() == 0) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        mostCurrent._msgbox3._alert("Su cuenta:\n" + Common.SmartStringFormatter("", starter._crupcuentas._getusuario()) + "\n\nNo tiene rutas viejas en este equipo o ya fueron acopladas.");
                        Common.WaitFor("msgbox3_alert", processBA, this, null);
                        state = 34;
                        return;
                    case 34:
                        state = 7;
                        mostCurrent._activity.Finish();
                        return;
                    case 7:
                        state = 18;
                        group23 = _files;
                        index23 = 0;
                        groupLen23 = group23.getSize();
                        state = 35;
                        continue;
                    case 35:
                        state = 18;
                        if (index23 < groupLen23) {
                            state = 9;
                            // _fl holds the current name across suspensions, since local variables
                            // would not survive the return.
                            _fl = BA.ObjectToString(group23.Get(index23));
                        }
                        continue;
                    case 9:
                        state = 10;
                        continue;
                    case 10:
                        state = 17;
                        // Non-.db files skip processing but still go through the Sleep(0) step
                        // before the next file.
                        if (_isdbfile(_fl)) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        state = 13;
                        // The route name shown is the file name without ".db", for example
                        // "north.db" shows as north.
                        mostCurrent._lb1.setText(BA.ObjectToCharSequence("Procesando la ruta " + Common.SmartStringFormatter("", _fl.replace(".db", "")) + "..."));
                        _procesar(_dir, _fl);
                        // Waits for the Rest_Procesar event, whose first value is the success flag
                        // and whose second is a map with key "msj".
                        Common.WaitFor("rest_procesar", processBA, this, null);
                        state = 37;
                        return;
                    case 37:
                        state = 13;
                        _ok = (Boolean) result[0];
                        _mpr = (Map) result[1];
                        continue;
                    case 13:
                        state = 16;
                        // A failed route shows its error message and the loop continues with the
                        // next file rather than stopping the migration.
                        if (Common.Not(_ok)) {
                            state = 15;
                        }
                        continue;
                    case 15:
                        state = 16;
                        mostCurrent._msgbox3._error(BA.ObjectToString(_mpr.Get("msj")));
                        Common.WaitFor("msgbox3_error", processBA, this, null);
                        state = 38;
                        return;
                    case 38:
                        state = 16;
                        continue;
                    case 16:
                        state = 17;
                        continue;
                    case 17:
                        state = 36;
                        // Sleep(0) yields to the message loop between files so the progress labels
                        // repaint.
                        Common.Sleep(mostCurrent.activityBA, this, 0);
                        state = 39;
                        return;
                    case 39:
                        state = 36;
                        continue;
                    case 36:
                        state = 35;
                        index23++;
                        continue;
                    case 18:
                        state = 19;
                        // The folder is listed again because the archiving pass walks its current
                        // contents.
                        Common.WaitFor("complete", processBA, this, File.ListFilesAsync(processBA, _dir));
                        state = 40;
                        return;
                    case 40:
                        state = 19;
                        _success = (Boolean) result[0];
                        _files = (List) result[1];
                        continue;
                    case 19:
                        state = 30;
                        // A failed second listing skips archiving and goes straight to the repair
                        // steps.
                        if (_success) {
                            state = 21;
                        }
                        continue;
                    case 21:
                        state = 22;
                        continue;
                    case 22:
                        state = 29;
                        group37 = _files;
                        index37 = 0;
                        groupLen37 = group37.getSize();
                        state = 41;
                        continue;
                    case 41:
                        state = 29;
                        if (index37 < groupLen37) {
                            state = 24;
                            _fl = BA.ObjectToString(group37.Get(index37));
                        }
                        continue;
                    case 24:
                        state = 25;
                        // Called for each file, so the per-user v72 folder exists even when a file
                        // is the first to be archived.
                        _newdir = _ensurev72folder();
                        // Each listed file, .db or not, is copied under its own name into the v72
                        // folder.
                        Common.WaitFor("complete", processBA, this, File.CopyAsync(processBA, _dir, _fl, _newdir, _fl));
                        state = 43;
                        return;
                    case 43:
                        state = 25;
                        _success2 = (Boolean) result[0];
                        continue;
                    case 25:
                        state = 28;
                        // The source file is deleted only after a successful copy, so a failed
                        // copy leaves the original in the backup folder.
                        if (_success2) {
                            state = 27;
                        }
                        continue;
                    case 27:
                        state = 28;
                        Common.LogImpl("488080434", "se copio de " + Common.SmartStringFormatter("", _dir) + " a " + Common.SmartStringFormatter("", _newdir) + " el archivo " + Common.SmartStringFormatter("", _fl), 0);
                        Common.LogImpl("488080435", "se borro de " + Common.SmartStringFormatter("", _dir) + " el archivo " + Common.SmartStringFormatter("", _fl), 0);
                        File.Delete(_dir, _fl);
                        continue;
                    case 28:
                        state = 42;
                        continue;
                    case 42:
                        state = 41;
                        index37++;
                        continue;
                    case 29:
                        state = 30;
                        continue;
                    case 30:
                        state = -1;
                        // Duplicate repair runs only after every route is merged, because the
                        // client inserts from several files can share a dni.
                        Common.WaitFor("complete", processBA, this, _repara_duplicados());
                        state = 44;
                        return;
                    case 44:
                        state = -1;
                        _ok = (Boolean) result[0];
                        // The negative caja fix runs last so it sees the reports inserted from all
                        // routes.
                        Common.WaitFor("complete", processBA, this, _notcaja_negativa());
                        state = 45;
                        return;
                    case 45:
                        state = -1;
                        _ok = (Boolean) result[0];
                        // Elapsed milliseconds from the button press, rendered as spoken text by
                        // fechas._formatdurationspoken.
                        _ping = DateTime.getNow() - _start;
                        mostCurrent._msgbox3._info("Sus datos se acoplaron correctamente a la nueva versión.\n" + Common.SmartStringFormatter("", vari._line) + "\nEl proceso tardo: " + Common.SmartStringFormatter("", fechas._formatdurationspoken(mostCurrent.activityBA, _ping)) + "\n\nGracias por su paciencia, siga disfrutando de nuestros servicios.");
                        Common.WaitFor("msgbox3_info", processBA, this, null);
                        state = 46;
                        return;
                    case 46:
                        state = -1;
                        File.Delete(starter._carpetas._getbackuppath(), "");
                        // Finishing ends the screen; the state is already -1, so the next loop
                        // pass returns.
                        mostCurrent._activity.Finish();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Copies all clients of one source file into the target clt table as a single multi-row
     * INSERT, then posts Rest_ExtraerClt.
     */
    public static class ResumableSub_ExtraerClt extends BA.ResumableSub {
        String _myevent = "";
        SQL.ResultSetWrapper _rs = null;
        String _new_dni = "";
        int _id_dni = 0;
        int _i = 0;
        int _i2 = 0;
        String _values = "";
        main_nversion parent;
        SQLCipher _db;

        public ResumableSub_ExtraerClt(main_nversion parent, SQLCipher _db) {
            this.parent = parent;
            this._db = _db;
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
                        _myevent = "Rest_ExtraerClt";
                        _rs = new SQL.ResultSetWrapper();
                        // Source clients are read in name order; the insert keeps that order.
                        _rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), _db.ExecQuery("select * from clt order by nom ASC"));
                        _new_dni = "";
                        _id_dni = 1;
                        _i = 0;
                        _i2 = 0;
                        _values = "";
                        continue;
                    case 1:
                        state = 15;
                        if (_rs.NextRow()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 9;
                        // A dni already in the target gets a suffix so the insert does not reuse
                        // it; a dni repeated only inside this file is not in the target yet and
                        // goes in unchanged, which _repara_duplicados handles later.
                        if (_dniexists(_rs.GetString("dni"))) {
                            state = 6;
                            continue;
                        }
                        state = 8;
                        continue;
                    case 6:
                        state = 9;
                        // The suffix is the current time in milliseconds, so dni 123 becomes
                        // 123-<milliseconds>.
                        _new_dni = Common.SmartStringFormatter("", _rs.GetString("dni")) + "-" + Common.SmartStringFormatter("", DateTime.getNow());
                        continue;
                    case 8:
                        state = 9;
                        _new_dni = _rs.GetString("dni");
                        continue;
                    case 9:
                        state = 14;
                        // The first row starts the VALUES list; later rows are appended after a
                        // comma and newline.
                        if (_i2 == 0) {
                            state = 11;
                            continue;
                        }
                        state = 13;
                        continue;
                    case 11:
                        state = 14;
                        // Columns match the INSERT in order; foto is left empty, a fresh CLT code
                        // is generated per row and state is set to 1.
                        _values = "('" + sqlLiteral(_rs.GetString("fi")) + "', '"
                                + sqlLiteral(_new_dni) + "', '"
                                + sqlLiteral(_rs.GetString("nom")) + "', '"
                                + sqlLiteral(_rs.GetString("dr")) + "', '"
                                + sqlLiteral(_rs.GetString("cel")) + "','','"
                                + sqlLiteral(starter._datacenters._crear_cod("CLT")) + "','1')";
                        continue;
                    case 13:
                        state = 14;
                        _values = _values + ",\n('" + sqlLiteral(_rs.GetString("fi")) + "', '"
                                + sqlLiteral(_new_dni) + "', '"
                                + sqlLiteral(_rs.GetString("nom")) + "', '"
                                + sqlLiteral(_rs.GetString("dr")) + "', '"
                                + sqlLiteral(_rs.GetString("cel")) + "','','"
                                + sqlLiteral(starter._datacenters._crear_cod("CLT")) + "','1')";
                        continue;
                    case 14:
                        state = 1;
                        _i2++;
                        // Progress is _i over rowCount-1, so with 5 rows the bar shows 0, 25, 50,
                        // 75 and 100 as _i goes from 0 to 4.
                        mostCurrent._pg.setProgress((int) Common.Round(_i * 100 / (double) (_rs.getRowCount() - 1)));
                        mostCurrent._lb2.setText(BA.ObjectToCharSequence("Clientes " + Common.SmartStringFormatter("", _i + 1) + "/" + Common.SmartStringFormatter("", _rs.getRowCount()) + "..."));
                        _i++;
                        _id_dni++;
                        // Yields after each row so the progress bar and label repaint during long
                        // files.
                        Common.Sleep(mostCurrent.activityBA, this, 0);
                        state = 20;
                        return;
                    case 20:
                        state = 1;
                        continue;
                    case 15:
                        state = 16;
                        _rs.Close();
                        continue;
                    case 16:
                        state = 19;
                        // A source with no clients sends no INSERT, since an empty VALUES list
                        // would not be valid SQL.
                        if (Common.Not(_values.length() == 0)) {
                            state = 18;
                        }
                        continue;
                    case 18:
                        state = 19;
                        _sql.ExecNonQuery("INSERT INTO clt (fecha_reg, dni, nom, dr, cel,foto, cod_clt, state) VALUES " + Common.SmartStringFormatter("", _values));
                        continue;
                    case 19:
                        state = -1;
                        // The posted event resumes Procesar, which waits for Rest_ExtraerClt
                        // rather than for the returned wrapper.
                        Common.CallSubDelayed(processBA, main_nversion.getObject(), _myevent);
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Converts each source report row into a target report row, and its expense, withdrawal and
     * deposit movements into mvofi rows, all linked by a new report code.
     */
    public static class ResumableSub_ExtraeReport extends BA.ResumableSub {
        SQL.ResultSetWrapper _rs = null;
        String _value_gastos = "";
        int _ig = 0;
        String _value_retiros = "";
        int _ir = 0;
        String _value_depositos = "";
        int _id = 0;
        String _value_repor = "";
        int _i = 0;
        String _cod_repor = "";
        int _tgastos = 0;
        String _vgastos = "";
        int _tretiros = 0;
        String _vretiros = "";
        int _tdepositos = 0;
        String _vdepo = "";
        /**
         * Supervisor flag from the source "quien" column, converted with _very_nm so a missing
         * value gives 0.
         */
        int _issuper = 0;
        main_nversion parent;
        SQLCipher _db;
        String _cod_ruta;

        public ResumableSub_ExtraeReport(main_nversion parent, SQLCipher _db, String _cod_ruta) {
            this.parent = parent;
            this._db = _db;
            this._cod_ruta = _cod_ruta;
        }

        // One row of the report insert built from the current result row
        private String reportRow() throws Exception {
            // The 23 values follow the report INSERT column order; hora_reg is fixed at 00:00:00,
            // count_ab at 0 and calificado at v73, and missing bl or nom values are defaulted.
            return "('" + sqlLiteral(_cod_ruta) + "',\n\t'"
                    + sqlLiteral(_rs.GetString("fecha")) + "','00:00:00',\n\t'"
                    + sqlLiteral(_rs.GetString("cobro")) + "',\n\t'"
                    + sqlLiteral(_rs.GetString("prestamos")) + "',\n\t'"
                    + sqlLiteral(_rs.GetString("utilidad")) + "',\n\t'"
                    + sqlLiteral(_rs.GetString("gastos")) + "',\n\t'"
                    + sqlLiteral(_rs.GetString("retiros")) + "',\n\t'"
                    + sqlLiteral(_rs.GetString("pag_interes")) + "',\n\t'"
                    + sqlLiteral(_very_bl(_rs.GetString("bl"))) + "',\n\t'"
                    + sqlLiteral(_rs.GetString("depositos")) + "',\n\t'"
                    + sqlLiteral(_rs.GetString("efectivo")) + "',\n\t'"
                    + sqlLiteral(_rs.GetString("base")) + "',\n\t'"
                    + sqlLiteral(_rs.GetString("caja")) + "',\n\t'"
                    + sqlLiteral(_rs.GetString("descuadres")) + "',\n\t'"
                    + sqlLiteral(_rs.GetString("descuentos")) + "',\n\t'"
                    + sqlLiteral(_rs.GetString("multas")) + "',\n\t'"
                    + sqlLiteral(_rs.GetString("saldos")) + "', '"
                    + sqlLiteral(_issuper) + "',\n\t'"
                    + sqlLiteral(_very_nom(_rs.GetString("nom")))
                    + "', '0','v73',\n\t'" + sqlLiteral(_cod_repor) + "')";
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
                        _rs = new SQL.ResultSetWrapper();
                        // Reports are read in rowid order, so the new report codes are generated
                        // in insertion order.
                        _rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), _db.ExecQuery("select * from repor order by rowid ASC"));
                        _value_gastos = "";
                        _ig = 0;
                        _value_retiros = "";
                        _ir = 0;
                        _value_depositos = "";
                        _id = 0;
                        _value_repor = "";
                        _i = 0;
                        continue;
                    case 1:
                        state = 52;
                        if (_rs.NextRow()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        // A new report code is made per source row and passed to the movement
                        // lists so those rows point to this report.
                        _cod_repor = starter._datacenters._crear_cod("REP");
                        _tgastos = _rs.GetInt("gastos");
                        continue;
                    case 4:
                        state = 17;
                        // Movements are listed only when the report's own total is positive; a
                        // report with gastos 0 skips the gastos query for its date.
                        if (_tgastos > 0) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        // The gastos list is matched by the report's date, not by a row id, so all
                        // gastos rows of that date go with this report.
                        Common.WaitFor("complete", processBA, this, _listgastos(_db, _rs.GetString("fecha"), _cod_ruta, _cod_repor));
                        state = 66;
                        return;
                    case 66:
                        state = 7;
                        _vgastos = (String) result[0];
                        continue;
                    case 7:
                        state = 16;
                        // An empty list adds nothing, and _ig counts only non-empty lists so the
                        // first one is not prefixed with a comma.
                        if (Common.Not(_vgastos.length() == 0)) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        continue;
                    case 10:
                        state = 15;
                        if (_ig == 0) {
                            state = 12;
                            continue;
                        }
                        state = 14;
                        continue;
                    case 12:
                        state = 15;
                        _value_gastos = _vgastos;
                        continue;
                    case 14:
                        state = 15;
                        _value_gastos = _value_gastos + ", " + _vgastos;
                        continue;
                    case 15:
                        state = 16;
                        _ig++;
                        continue;
                    case 16:
                        state = 17;
                        continue;
                    case 17:
                        state = 18;
                        _tretiros = _rs.GetInt("retiros");
                        continue;
                    case 18:
                        state = 31;
                        // Same pattern for withdrawals: only a positive retiros total triggers the
                        // query.
                        if (_tretiros > 0) {
                            state = 20;
                        }
                        continue;
                    case 20:
                        state = 21;
                        // The "retiros" type makes listMf read the retiros column and store type
                        // 2.
                        Common.WaitFor("complete", processBA, this, _listmf(_db, _rs.GetString("fecha"), "retiros", _cod_ruta, _cod_repor));
                        state = 67;
                        return;
                    case 67:
                        state = 21;
                        _vretiros = (String) result[0];
                        continue;
                    case 21:
                        state = 30;
                        if (Common.Not(_vretiros.length() == 0)) {
                            state = 23;
                        }
                        continue;
                    case 23:
                        state = 24;
                        continue;
                    case 24:
                        state = 29;
                        if (_ir == 0) {
                            state = 26;
                            continue;
                        }
                        state = 28;
                        continue;
                    case 26:
                        state = 29;
                        _value_retiros = _vretiros;
                        continue;
                    case 28:
                        state = 29;
                        _value_retiros = _value_retiros + ", " + _vretiros;
                        continue;
                    case 29:
                        state = 30;
                        _ir++;
                        continue;
                    case 30:
                        state = 31;
                        continue;
                    case 31:
                        state = 32;
                        _tdepositos = _rs.GetInt("depositos");
                        continue;
                    case 32:
                        state = 45;
                        if (_tdepositos > 0) {
                            state = 34;
                        }
                        continue;
                    case 34:
                        state = 35;
                        // An empty type makes listMf take its deposit branch, reading the
                        // depositos column and storing type 3.
                        Common.WaitFor("complete", processBA, this, _listmf(_db, _rs.GetString("fecha"), "", _cod_ruta, _cod_repor));
                        state = 68;
                        return;
                    case 68:
                        state = 35;
                        _vdepo = (String) result[0];
                        continue;
                    case 35:
                        state = 44;
                        if (Common.Not(_vdepo.length() == 0)) {
                            state = 37;
                        }
                        continue;
                    case 37:
                        state = 38;
                        continue;
                    case 38:
                        state = 43;
                        if (_id == 0) {
                            state = 40;
                            continue;
                        }
                        state = 42;
                        continue;
                    case 40:
                        state = 43;
                        _value_depositos = _vdepo;
                        continue;
                    case 42:
                        state = 43;
                        _value_depositos = _value_depositos + ", " + _vdepo;
                        continue;
                    case 43:
                        state = 44;
                        _id++;
                        continue;
                    case 44:
                        state = 45;
                        continue;
                    case 45:
                        state = 46;
                        // Read into a field so reportRow, which takes no arguments, can use it.
                        _issuper = _very_nm(_rs.GetString("quien"));
                        continue;
                    case 46:
                        state = 51;
                        // The first report starts the VALUES list, later ones are appended after a
                        // comma.
                        if (_i == 0) {
                            state = 48;
                            continue;
                        }
                        state = 50;
                        continue;
                    case 48:
                        state = 51;
                        _value_repor = reportRow();
                        continue;
                    case 50:
                        state = 51;
                        _value_repor = _value_repor + ", " + reportRow();
                        continue;
                    case 51:
                        state = 1;
                        // Progress uses the same formula as the client pass: row index over
                        // rowCount-1 as a percentage.
                        mostCurrent._pg.setProgress((int) Common.Round(_i * 100 / (double) (_rs.getRowCount() - 1)));
                        mostCurrent._lb2.setText(BA.ObjectToCharSequence("Reportes " + Common.SmartStringFormatter("", _i + 1) + "/" + Common.SmartStringFormatter("", _rs.getRowCount()) + "..."));
                        _i++;
                        Common.Sleep(mostCurrent.activityBA, this, 0);
                        state = 69;
                        return;
                    case 69:
                        state = 1;
                        continue;
                    case 52:
                        state = 53;
                        _rs.Close();
                        continue;
                    case 53:
                        state = 56;
                        // Each INSERT runs only when its list is non-empty; the report rows go in
                        // before their movements.
                        if (Common.Not(_value_repor.length() == 0)) {
                            state = 55;
                        }
                        continue;
                    case 55:
                        state = 56;
                        // Column list for the 23 values built by reportRow; reordering either side
                        // shifts every value into the wrong column.
                        _sql.ExecNonQuery("INSERT INTO report (\n\tcod_ruta,fecha_reg,hora_reg,cobro,prest, \n\tutil,\tgastos,\tretiros,\tpag_interes,\tbl, \t\n\tdepositos, efectivo, base, caja, descua, dto, multas, \n\tsald, issuper, nom, count_ab, calificado, cod_repor) VALUES " + Common.SmartStringFormatter("", _value_repor));
                        continue;
                    case 56:
                        state = 59;
                        if (Common.Not(_value_gastos.length() == 0)) {
                            state = 58;
                        }
                        continue;
                    case 58:
                        state = 59;
                        // Expenses, withdrawals and deposits share the mvofi table and differ only
                        // in the tp value written by their list builder.
                        _sql.ExecNonQuery("INSERT INTO mvofi (cod_ruta, fecha_reg, descrip, valor, tp, liki, cod_repor, cod_mvofi) VALUES " + Common.SmartStringFormatter("", _value_gastos));
                        continue;
                    case 59:
                        state = 62;
                        if (Common.Not(_value_retiros.length() == 0)) {
                            state = 61;
                        }
                        continue;
                    case 61:
                        state = 62;
                        _sql.ExecNonQuery("INSERT INTO mvofi (cod_ruta, fecha_reg, descrip, valor, tp, liki, cod_repor, cod_mvofi) VALUES " + Common.SmartStringFormatter("", _value_retiros));
                        continue;
                    case 62:
                        state = 65;
                        if (Common.Not(_value_depositos.length() == 0)) {
                            state = 64;
                        }
                        continue;
                    case 64:
                        state = 65;
                        _sql.ExecNonQuery("INSERT INTO mvofi (cod_ruta, fecha_reg, descrip, valor, tp, liki, cod_repor, cod_mvofi) VALUES " + Common.SmartStringFormatter("", _value_depositos));
                        continue;
                    case 65:
                        state = -1;
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Copies the source loans that still have a balance into the target prest table, and their
     * installments into tar, replacing the route's existing rows.
     */
    public static class ResumableSub_ExtraerPrest extends BA.ResumableSub {
        String _myevent = "";
        SQL.ResultSetWrapper _rs = null;
        String _values = "";
        String _valuestar = "";
        int _i = 0;
        /**
         * Display order for the new loans: 0.1 for the first, then increased by 0.1 per loan.
         */
        double _new_orden = 0.0;
        String _cod_clt = "";
        String _gps_lat = "";
        String _gps_log = "";
        String _cod_prest = "";
        String _vltar = "";
        main_nversion parent;
        SQLCipher _db;
        String _cod_ruta;

        public ResumableSub_ExtraerPrest(main_nversion parent, SQLCipher _db, String _cod_ruta) {
            this.parent = parent;
            this._db = _db;
            this._cod_ruta = _cod_ruta;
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
                        _myevent = "Rest_ExtraerPrest";
                        _rs = new SQL.ResultSetWrapper();
                        // Only loans with sald greater than 0 are migrated, in their original
                        // orden.
                        _rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), _db.ExecQuery("select * from clt where sald >0 order by orden ASC"));
                        _values = "";
                        _valuestar = "";
                        _i = 0;
                        _new_orden = 0.1;
                        continue;
                    case 1:
                        state = 18;
                        if (_rs.NextRow()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        // The target client code is found by name, so it relies on ExtraerClt
                        // having inserted the clients first.
                        _cod_clt = starter._datacenters._getcrupclientes()._getcodbynombre(_rs.GetString("nom"));
                        // Coordinates come from the source GPS table keyed by name; a client
                        // without a GPS row gets empty strings.
                        _gps_lat = _getgps(_db, _rs.GetString("nom"), true);
                        _gps_log = _getgps(_db, _rs.GetString("nom"), false);
                        // A new loan code is generated per loan and shared with its installments
                        // through _extracttar.
                        _cod_prest = starter._datacenters._getcrupcred().getNextPreCode();
                        _extracttar(_db, _rs.GetString("nom"), _rs.GetInt("np"), _cod_prest, _cod_ruta);
                        // The Rest_ExtraerTar event carries the installment VALUES text for this
                        // loan, read as result[0] below.
                        Common.WaitFor("rest_extraertar", processBA, this, null);
                        state = 26;
                        return;
                    case 26:
                        state = 4;
                        _vltar = (String) result[0];
                        continue;
                    case 4:
                        state = 17;
                        // The first loan starts both VALUES lists; later loans append to them.
                        if (_i == 0) {
                            state = 6;
                            continue;
                        }
                        state = 12;
                        continue;
                    case 6:
                        state = 7;
                        // Source fp, fi, prest and valor fill fecha_ent, fecha_reg, entrega and
                        // total; liki and cod_repor are written as -1, following the 22-column
                        // INSERT order.
                        _values = "('" + sqlLiteral(_cod_ruta) + "','"
                                + sqlLiteral(_rs.GetString("fp")) + "','"
                                + sqlLiteral(_rs.GetString("fi")) + "','"
                                + sqlLiteral(_cod_clt) + "','"
                                + sqlLiteral(_rs.GetString("prest")) + "','"
                                + sqlLiteral(_rs.GetString("ti")) + "',\n'"
                                + sqlLiteral(_rs.GetString("valor")) + "','"
                                + sqlLiteral(_rs.GetString("sald")) + "','"
                                + sqlLiteral(_rs.GetString("periodo")) + "','"
                                + sqlLiteral(_rs.GetString("dia1")) + "',\n'"
                                + sqlLiteral(_rs.GetString("dia2")) + "','"
                                + sqlLiteral(_rs.GetString("cant_cta")) + "','"
                                + sqlLiteral(_rs.GetString("cta_valor")) + "','"
                                + sqlLiteral(_gps_lat) + "', '"
                                + sqlLiteral(_gps_log) + "','"
                                + sqlLiteral(_rs.GetString("bl")) + "',\n'"
                                + sqlLiteral(_new_orden) + "','"
                                + sqlLiteral(_rs.GetString("nota")) + "','"
                                + sqlLiteral(_rs.GetString("notasuper")) + "','-1','-1','"
                                + sqlLiteral(_cod_prest) + "')";
                        continue;
                    case 7:
                        state = 10;
                        // A first loan with no installments leaves _valuestar empty, and the
                        // append branch below then starts the list.
                        if (Common.Not(_vltar.length() == 0)) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        _valuestar = _vltar;
                        continue;
                    case 10:
                        state = 17;
                        continue;
                    case 12:
                        state = 13;
                        _values = _values + ",('" + sqlLiteral(_cod_ruta) + "','"
                                + sqlLiteral(_rs.GetString("fp")) + "',\n'"
                                + sqlLiteral(_rs.GetString("fi")) + "',\n'"
                                + sqlLiteral(_cod_clt) + "',\n'"
                                + sqlLiteral(_rs.GetString("prest")) + "',\n'"
                                + sqlLiteral(_rs.GetString("ti")) + "',\n'"
                                + sqlLiteral(_rs.GetString("valor")) + "',\n'"
                                + sqlLiteral(_rs.GetString("sald")) + "',\n'"
                                + sqlLiteral(_rs.GetString("periodo")) + "',\n'"
                                + sqlLiteral(_rs.GetString("dia1")) + "',\n'"
                                + sqlLiteral(_rs.GetString("dia2")) + "',\n'"
                                + sqlLiteral(_rs.GetString("cant_cta")) + "',\n'"
                                + sqlLiteral(_rs.GetString("cta_valor")) + "',\n'"
                                + sqlLiteral(_gps_lat) + "', '"
                                + sqlLiteral(_gps_log) + "',\n'"
                                + sqlLiteral(_rs.GetString("bl")) + "',\n'"
                                + sqlLiteral(_new_orden) + "',\n'"
                                + sqlLiteral(_rs.GetString("nota")) + "',\n'"
                                + sqlLiteral(_rs.GetString("notasuper")) + "','-1','-1','"
                                + sqlLiteral(_cod_prest) + "')";
                        continue;
                    case 13:
                        state = 16;
                        if (Common.Not(_vltar.length() == 0)) {
                            state = 15;
                        }
                        continue;
                    case 15:
                        state = 16;
                        // Starts the list when still empty and otherwise appends: "" plus "(a)"
                        // gives "(a)", then "(a)" plus "(b)" gives "(a), (b)".
                        _valuestar = _valuestar.length() == 0 ? _vltar : _valuestar + ", " + Common.SmartStringFormatter("", _vltar);
                        continue;
                    case 16:
                        state = 17;
                        continue;
                    case 17:
                        state = 1;
                        mostCurrent._pg.setProgress((int) Common.Round(_i * 100 / (double) (_rs.getRowCount() - 1)));
                        mostCurrent._lb2.setText(BA.ObjectToCharSequence("Créditos activos " + Common.SmartStringFormatter("", _i + 1) + "/" + Common.SmartStringFormatter("", _rs.getRowCount()) + "..."));
                        _i++;
                        // Advanced once per migrated loan so each gets a higher order.
                        _new_orden += 0.1;
                        Common.Sleep(mostCurrent.activityBA, this, 0);
                        state = 27;
                        return;
                    case 27:
                        state = 1;
                        continue;
                    case 18:
                        state = 19;
                        _rs.Close();
                        continue;
                    case 19:
                        state = 22;
                        // The route's old loans are deleted only when new loans exist; a file with
                        // no active loans leaves the target's prest rows untouched.
                        if (_values.length() > 0) {
                            state = 21;
                        }
                        continue;
                    case 21:
                        state = 22;
                        // Deleting by route code before inserting keeps a rerun for the same route
                        // from doubling its loans.
                        _sql.ExecNonQuery2("DELETE FROM prest WHERE cod_ruta=?", Common.ArrayToList(new Object[] {Common.SmartStringFormatter("", _cod_ruta)}));
                        _sql.ExecNonQuery("INSERT INTO prest(\ncod_ruta, fecha_ent, fecha_reg, cod_clt, entrega,\nti, total, sald, periodo, dia1, dia2, cta_cant,\ncta_valor, gps_lat, gps_log, bl, orden,nota1,nota2,\nliki,cod_repor,cod_prest) VALUES " + Common.SmartStringFormatter("", _values));
                        continue;
                    case 22:
                        state = 25;
                        if (_valuestar.length() > 0) {
                            state = 24;
                        }
                        continue;
                    case 24:
                        state = 25;
                        // Installments of the route are replaced the same way, only when at least
                        // one installment was built; casilla fills the orden column.
                        _sql.ExecNonQuery2("DELETE FROM tar WHERE cod_ruta=?", Common.ArrayToList(new Object[] {Common.SmartStringFormatter("", _cod_ruta)}));
                        _sql.ExecNonQuery("INSERT INTO tar(cod_ruta,fecha_reg,hora_reg,ab,tp,sald,orden,cod_prest,cod_ab,liki,cod_repor) VALUES " + Common.SmartStringFormatter("", _valuestar));
                        continue;
                    case 25:
                        state = -1;
                        // Posts Rest_ExtraerPrest, which Procesar waits for before starting the
                        // report extraction.
                        Common.CallSubDelayed(processBA, main_nversion.getObject(), _myevent);
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Builds, but does not write, the installment rows of one loan, and posts them as the argument
     * of Rest_ExtraerTar.
     */
    public static class ResumableSub_ExtraerTar extends BA.ResumableSub {
        String _myevent = "";
        SQL.ResultSetWrapper _rs = null;
        String _values = "";
        int _i = 0;
        String _cod_ab = "";
        main_nversion parent;
        SQLCipher _db;
        String _nom;
        int _np;
        String _cod_prest;
        String _cod_ruta;

        public ResumableSub_ExtraerTar(main_nversion parent, SQLCipher _db, String _nom, int _np, String _cod_prest, String _cod_ruta) {
            this.parent = parent;
            this._db = _db;
            this._nom = _nom;
            this._np = _np;
            this._cod_prest = _cod_prest;
            this._cod_ruta = _cod_ruta;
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
                        _myevent = "Rest_ExtraerTar";
                        _rs = new SQL.ResultSetWrapper();
                        // Installments are matched by client name and loan number in the source
                        // tar table and ordered by casilla.
                        _rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), _db.ExecQuery("select * from tar where nom='" + sqlLiteral(_nom) + "' and np='" + sqlLiteral(_np) + "' order by casilla ASC"));
                        _values = "";
                        _i = 0;
                        continue;
                    case 1:
                        state = 10;
                        if (_rs.NextRow()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        // Each installment gets a new code, separate from the shared loan code.
                        _cod_ab = starter._datacenters._getcrupcred().getNextAboCode();
                        continue;
                    case 4:
                        state = 9;
                        if (_i == 0) {
                            state = 6;
                            continue;
                        }
                        state = 8;
                        continue;
                    case 6:
                        state = 9;
                        // Eleven values per row in the tar INSERT order; hora_reg is 00:00:00 and
                        // liki and cod_repor are -1.
                        _values = "('" + sqlLiteral(_cod_ruta) + "','"
                                + sqlLiteral(_rs.GetString("fecha")) + "', '00:00:00','"
                                + sqlLiteral(_rs.GetString("abono")) + "','"
                                + sqlLiteral(_rs.GetString("tp")) + "',\n'"
                                + sqlLiteral(_rs.GetString("saldo")) + "','"
                                + sqlLiteral(_rs.GetString("casilla")) + "','"
                                + sqlLiteral(_cod_prest) + "', '"
                                + sqlLiteral(_cod_ab) + "','-1','-1')";
                        continue;
                    case 8:
                        state = 9;
                        _values = _values + ",('" + sqlLiteral(_cod_ruta) + "','"
                                + sqlLiteral(_rs.GetString("fecha")) + "', '00:00:00','"
                                + sqlLiteral(_rs.GetString("abono")) + "','"
                                + sqlLiteral(_rs.GetString("tp")) + "',\n'"
                                + sqlLiteral(_rs.GetString("saldo")) + "','"
                                + sqlLiteral(_rs.GetString("casilla")) + "','"
                                + sqlLiteral(_cod_prest) + "', '"
                                + sqlLiteral(_cod_ab) + "','-1','-1')";
                        continue;
                    case 9:
                        state = 1;
                        _i++;
                        continue;
                    case 10:
                        state = -1;
                        // Posted even when no rows matched, so the waiting ExtraerPrest always
                        // resumes, receiving "" in that case.
                        Common.CallSubDelayed2(processBA, main_nversion.getObject(), _myevent, _values);
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Builds the mvofi VALUES text for the gastos rows of one date, linked to the given report
     * code; it writes nothing.
     */
    public static class ResumableSub_listGastos extends BA.ResumableSub {
        SQL.ResultSetWrapper _rs = null;
        int _i = 0;
        String _value = "";
        String _cod_mv = "";
        main_nversion parent;
        SQLCipher _db;
        String _fecha;
        String _cod_ruta;
        String _cod_repor;

        public ResumableSub_listGastos(main_nversion parent, SQLCipher _db, String _fecha, String _cod_ruta, String _cod_repor) {
            this.parent = parent;
            this._db = _db;
            this._fecha = _fecha;
            this._cod_ruta = _cod_ruta;
            this._cod_repor = _cod_repor;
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
                        _rs = new SQL.ResultSetWrapper();
                        // All expenses of the date are taken, in rowid order.
                        _rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), _db.ExecQuery("select * from gastos where fecha='" + sqlLiteral(_fecha) + "' order by rowid ASC"));
                        _i = 0;
                        _value = "";
                        continue;
                    case 1:
                        state = 10;
                        if (_rs.NextRow()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        // A new movement code is made per expense row.
                        _cod_mv = starter._datacenters._crear_cod("MVO");
                        continue;
                    case 4:
                        state = 9;
                        if (_i == 0) {
                            state = 6;
                            continue;
                        }
                        state = 8;
                        continue;
                    case 6:
                        state = 9;
                        // Eight values per row in the mvofi INSERT order, with tp and liki both
                        // written as 1.
                        _value = "('" + sqlLiteral(_cod_ruta) + "', '"
                                + sqlLiteral(_rs.GetString("fecha")) + "', '"
                                + sqlLiteral(_rs.GetString("concepto")) + "', '"
                                + sqlLiteral(_rs.GetString("valor")) + "', '1','1','"
                                + sqlLiteral(_cod_repor) + "', '"
                                + sqlLiteral(_cod_mv) + "')";
                        continue;
                    case 8:
                        state = 9;
                        _value = _value + ", ('" + sqlLiteral(_cod_ruta) + "', '"
                                + sqlLiteral(_rs.GetString("fecha")) + "', '"
                                + sqlLiteral(_rs.GetString("concepto")) + "', '"
                                + sqlLiteral(_rs.GetString("valor")) + "', '1','1','"
                                + sqlLiteral(_cod_repor) + "', '"
                                + sqlLiteral(_cod_mv) + "')";
                        continue;
                    case 9:
                        state = 1;
                        _i++;
                        continue;
                    case 10:
                        state = -1;
                        _rs.Close();
                        // The text is the completion value that ExtraeReport reads as result[0].
                        Common.ReturnFromResumableSub(this, _value);
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Builds mvofi VALUES text for one date from the source mf table, either withdrawals or
     * deposits depending on _tp.
     */
    public static class ResumableSub_listMf extends BA.ResumableSub {
        String _qr = "";
        int _new_tp = 0;
        String _bvalor = "";
        SQL.ResultSetWrapper _rs = null;
        int _i = 0;
        String _value = "";
        String _cod_mv = "";
        main_nversion parent;
        SQLCipher _db;
        String _fecha;
        String _tp;
        String _cod_ruta;
        String _cod_repor;

        public ResumableSub_listMf(main_nversion parent, SQLCipher _db, String _fecha, String _tp, String _cod_ruta, String _cod_repor) {
            this.parent = parent;
            this._db = _db;
            this._fecha = _fecha;
            this._tp = _tp;
            this._cod_ruta = _cod_ruta;
            this._cod_repor = _cod_repor;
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
                        _qr = "";
                        _new_tp = 0;
                        _bvalor = "";
                        continue;
                    case 1:
                        state = 6;
                        // Only the exact string "retiros" picks withdrawals; any other value,
                        // including "", picks deposits.
                        if (_tp.equals("retiros")) {
                            state = 3;
                            continue;
                        }
                        state = 5;
                        continue;
                    case 3:
                        state = 6;
                        // Withdrawal rows with a positive retiros amount get type 2, and the
                        // amount is read from the retiros column.
                        _qr = "select * from mf where fecha='" + sqlLiteral(_fecha) + "' AND retiros > 0 order by rowid ASC";
                        _new_tp = 2;
                        _bvalor = "retiros";
                        continue;
                    case 5:
                        state = 6;
                        _qr = "select * from mf where fecha='" + sqlLiteral(_fecha) + "' AND depositos > 0 order by rowid ASC";
                        _new_tp = 3;
                        _bvalor = "depositos";
                        continue;
                    case 6:
                        state = 7;
                        _rs = new SQL.ResultSetWrapper();
                        _rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), _db.ExecQuery(_qr));
                        _i = 0;
                        _value = "";
                        continue;
                    case 7:
                        state = 16;
                        if (_rs.NextRow()) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        _cod_mv = starter._datacenters._crear_cod("MVO");
                        continue;
                    case 10:
                        state = 15;
                        if (_i == 0) {
                            state = 12;
                            continue;
                        }
                        state = 14;
                        continue;
                    case 12:
                        state = 15;
                        // _bvalor names the amount column chosen above, so one row builder serves
                        // both movement kinds.
                        _value = "('" + sqlLiteral(_cod_ruta) + "', '"
                                + sqlLiteral(_rs.GetString("fecha")) + "', '"
                                + sqlLiteral(_rs.GetString("concepto")) + "', '"
                                + sqlLiteral(_rs.GetString(_bvalor)) + "', '"
                                + sqlLiteral(_new_tp) + "','1','"
                                + sqlLiteral(_cod_repor) + "', '"
                                + sqlLiteral(_cod_mv) + "')";
                        continue;
                    case 14:
                        state = 15;
                        _value = _value + ", ('" + sqlLiteral(_cod_ruta) + "', '"
                                + sqlLiteral(_rs.GetString("fecha")) + "', '"
                                + sqlLiteral(_rs.GetString("concepto")) + "', '"
                                + sqlLiteral(_rs.GetString(_bvalor)) + "', '"
                                + sqlLiteral(_new_tp) + "','1','"
                                + sqlLiteral(_cod_repor) + "', '"
                                + sqlLiteral(_cod_mv) + "')";
                        continue;
                    case 15:
                        state = 7;
                        _i++;
                        continue;
                    case 16:
                        state = -1;
                        _rs.Close();
                        Common.ReturnFromResumableSub(this, _value);
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * For every route in the target, clears a negative caja on the route's newest report; any
     * error ends it early with true.
     */
    public static class ResumableSub_notCaja_negativa extends BA.ResumableSub {
        SQL.ResultSetWrapper _rs = null;
        int _x = 0;
        int _rw = 0;
        main_nversion parent;

        public ResumableSub_notCaja_negativa(main_nversion parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    // Exceptions are caught around the switch: when catchState is non-zero the
                    // machine jumps to that state and keeps looping, otherwise the exception is
                    // rethrown.
                    while (true) {
                        switch (state) {
                            case -1:
                                Common.ReturnFromResumableSub(this, null);
                                return;
                            case 0:
                                state = 1;
                                continue;
                            case 1:
                                state = 18;
                                catchState = 17;
                                state = 3;
                                continue;
                            case 3:
                                state = 4;
                                catchState = 17;
                                _rs = new SQL.ResultSetWrapper();
                                _rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), _sql.ExecQuery("select * from rutas"));
                                continue;
                            case 4:
                                state = 15;
                                if (_rs.NextRow()) {
                                    state = 6;
                                }
                                continue;
                            case 6:
                                state = 7;
                                // count(*) returns a single row whatever the ORDER BY and LIMIT,
                                // so this is just the route's report count.
                                _x = (int) Double.parseDouble(_sql.ExecQuerySingleResult2("select count(*) from report where cod_ruta=? order by rowid DESC LIMIT 1",
                                        new String[] {Common.SmartStringFormatter("", _rs.GetString("cod_ruta"))}));
                                continue;
                            case 7:
                                state = 14;
                                // Routes without reports are skipped, since their newest report
                                // would not exist.
                                if (Common.Not(_x == 0)) {
                                    state = 9;
                                }
                                continue;
                            case 9:
                                state = 10;
                                // The text value is parsed and truncated to int, so "-150" gives
                                // -150 and is reset, while "-0.5" gives 0 and is left as it is.
                                _x = (int) Double.parseDouble(_sql.ExecQuerySingleResult2("select caja from report where cod_ruta=? order by rowid DESC LIMIT 1",
                                        new String[] {Common.SmartStringFormatter("", _rs.GetString("cod_ruta"))}));
                                continue;
                            case 10:
                                state = 13;
                                if (_x < 0) {
                                    state = 12;
                                }
                                continue;
                            case 12:
                                state = 13;
                                // The newest report's rowid is read again and its caja set to the
                                // text '0'.
                                _rw = (int) Double.parseDouble(_sql.ExecQuerySingleResult2("select rowid from report where cod_ruta=? order by rowid DESC LIMIT 1",
                                        new String[] {Common.SmartStringFormatter("", _rs.GetString("cod_ruta"))}));
                                _sql.ExecNonQuery2("update report set caja='0' where rowid=?", Common.ArrayToList(new Object[] {Common.SmartStringFormatter("", _rw)}));
                                continue;
                            case 13:
                                state = 14;
                                continue;
                            case 14:
                                state = 4;
                                continue;
                            case 15:
                                state = 18;
                                _rs.Close();
                                Common.ReturnFromResumableSub(this, true);
                                return;
                            // Error path: the failure is recorded in processBA and the sub still
                            // completes with true.
                            case 17:
                                state = 18;
                                catchState = 0;
                                Common.ReturnFromResumableSub(this, true);
                                return;
                            case 18:
                                state = -1;
                                catchState = 0;
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Migrates one encrypted route file: opens it, runs the client, loan and report extractions in
     * that order, closes it and posts Rest_Procesar with a success flag and message map.
     */
    public static class ResumableSub_Procesar extends BA.ResumableSub {
        String _myevent = "";
        SQLCipher _db = null;
        String _cod_ruta = "";
        boolean _okreport = false;
        main_nversion parent;
        String _dir;
        String _fl;

        public ResumableSub_Procesar(main_nversion parent, String _dir, String _fl) {
            this.parent = parent;
            this._dir = _dir;
            this._fl = _fl;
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
                                state = 1;
                                _myevent = "Rest_Procesar";
                                continue;
                            case 1:
                                state = 6;
                                catchState = 5;
                                state = 3;
                                continue;
                            case 3:
                                state = 6;
                                catchState = 5;
                                _db = new SQLCipher();
                                // The file is opened with a password from vari._get_pass; a wrong
                                // password or missing file throws, which jumps to the error state.
                                _db.Initialize(_dir, _fl, true, vari._get_pass(mostCurrent.activityBA, 0), "");
                                // These cipher settings must match the ones the file was encrypted
                                // with, otherwise SQLCipher cannot read its pages.
                                _db.ExecNonQuery("PRAGMA cipher_page_size = 1024; PRAGMA kdf_iter = 64000; PRAGMA cipher_hmac_algorithm = HMAC_SHA1; PRAGMA cipher_kdf_algorithm = PBKDF2_HMAC_SHA1;");
                                // The route code is looked up by the file name without ".db", so
                                // "north.db" looks up route north.
                                _cod_ruta = starter._datacenters._getcruprutas()._getrutabyruta(_fl.replace(".db", ""));
                                _extractclients(_db);
                                // Clients go first because ExtraerPrest finds each loan's client
                                // code by name in the target.
                                Common.WaitFor("rest_extraerclt", processBA, this, null);
                                state = 7;
                                return;
                            // Error state: posts false with a message naming the route, a
                            // separator line and the exception text, then completes normally.
                            case 5:
                                state = 6;
                                catchState = 0;
                                Common.CallSubDelayed3(processBA, main_nversion.getObject(), _myevent, false,
                                        Common.createMap(new Object[] {"msj", "El proceso fallo en la ruta " + Common.SmartStringFormatter("", _fl.replace(".db", "")) + ".\n\n"
                                                + Common.SmartStringFormatter("", vari._line) + "\n"
                                                + Common.SmartStringFormatter("", Common.LastException(mostCurrent.activityBA).getMessage())}));
                                Common.ReturnFromResumableSub(this, true);
                                return;
                            case 6:
                                state = -1;
                                catchState = 0;
                                continue;
                            case 7:
                                state = 6;
                                // Waits for Rest_ExtraerPrest, which is posted after the loan and
                                // installment inserts are done.
                                _extractprest(_db, _cod_ruta);
                                Common.WaitFor("rest_extraerprest", processBA, this, null);
                                state = 8;
                                return;
                            case 8:
                                state = 6;
                                // Reports are awaited through their wrapper, since ExtraeReport
                                // posts no Rest_ event.
                                Common.WaitFor("complete", processBA, this, _extractreport(_db, _cod_ruta));
                                state = 9;
                                return;
                            case 9:
                                state = 6;
                                _okreport = (Boolean) result[0];
                                // The source file is closed before success is posted, so the
                                // button flow can later copy and delete it.
                                _db.Close();
                                Common.CallSubDelayed3(processBA, main_nversion.getObject(), _myevent, true, Common.createMap(new Object[] {"msj", ""}));
                                Common.ReturnFromResumableSub(this, true);
                                return;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Gives every target client with the given dni a new unique dni made from its rowid and the
     * current time.
     */
    public static class ResumableSub_RecorrerDuples extends BA.ResumableSub {
        SQL.ResultSetWrapper _rs = null;
        int _i = 0;
        String _new_dni = "";
        main_nversion parent;
        String _dni;

        public ResumableSub_RecorrerDuples(main_nversion parent, String _dni) {
            this.parent = parent;
            this._dni = _dni;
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
                                state = 1;
                                continue;
                            case 1:
                                state = 10;
                                catchState = 9;
                                state = 3;
                                continue;
                            case 3:
                                state = 4;
                                catchState = 9;
                                _rs = new SQL.ResultSetWrapper();
                                // Rows are read in rowid order; each one is updated while the
                                // result set is still open.
                                _rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                                        _sql.ExecQuery2("SELECT * FROM clt where dni=? order by rowid asc", new String[] {Common.SmartStringFormatter("", _dni)}));
                                _i = 0;
                                continue;
                            case 4:
                                state = 7;
                                if (_rs.NextRow()) {
                                    state = 6;
                                }
                                continue;
                            case 6:
                                state = 4;
                                // Row 42 becomes 42-<milliseconds>, so rows sharing a dni end up
                                // with different values.
                                _new_dni = Common.SmartStringFormatter("", _rs.GetString("rowid")) + "-" + Common.SmartStringFormatter("", DateTime.getNow());
                                _sql.ExecNonQuery2("update clt set dni=? where rowid=?",
                                        Common.ArrayToList(new Object[] {Common.SmartStringFormatter("", _new_dni), Common.SmartStringFormatter("", _rs.GetString("rowid"))}));
                                // Progress over the duplicates of this dni, using the same index
                                // over rowCount-1 formula as the other passes.
                                mostCurrent._pg.setProgress((int) Common.Round(_i * 100 / (double) (_rs.getRowCount() - 1)));
                                mostCurrent._lb2.setText(BA.ObjectToCharSequence("Documento duplicado " + Common.SmartStringFormatter("", _i + 1) + "/" + Common.SmartStringFormatter("", _rs.getRowCount()) + "..."));
                                _i++;
                                Common.Sleep(mostCurrent.activityBA, this, 0);
                                state = 11;
                                return;
                            case 11:
                                state = 4;
                                continue;
                            case 7:
                                state = 10;
                                _rs.Close();
                                Common.ReturnFromResumableSub(this, true);
                                return;
                            // Any failure completes with false instead of throwing to the waiting
                            // caller.
                            case 9:
                                state = 10;
                                catchState = 0;
                                Common.ReturnFromResumableSub(this, false);
                                return;
                            case 10:
                                state = -1;
                                catchState = 0;
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Finds every dni used by more than one target client and waits for RecorrerDuples to rewrite
     * each group in turn.
     */
    public static class ResumableSub_repara_duplicados extends BA.ResumableSub {
        SQL.ResultSetWrapper _rs = null;
        boolean _ok = false;
        main_nversion parent;

        public ResumableSub_repara_duplicados(main_nversion parent) {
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
                                state = 1;
                                continue;
                            case 1:
                                state = 10;
                                catchState = 9;
                                state = 3;
                                continue;
                            case 3:
                                state = 4;
                                catchState = 9;
                                _rs = new SQL.ResultSetWrapper();
                                // Groups by dni and keeps only groups of two or more rows; duple
                                // holds the group size.
                                _rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), _sql.ExecQuery("SELECT dni, COUNT(dni) as duple FROM clt GROUP BY dni HAVING COUNT(dni) > 1"));
                                continue;
                            case 4:
                                state = 7;
                                if (_rs.NextRow()) {
                                    state = 6;
                                }
                                continue;
                            case 6:
                                state = 4;
                                // Shows the dni and how many rows share it, for example "123
                                // Duplicado 3 veces...".
                                mostCurrent._lb1.setText(BA.ObjectToCharSequence(Common.SmartStringFormatter("", _rs.GetString("dni")) + " Duplicado " + Common.SmartStringFormatter("", _rs.GetString("duple")) + " veces..."));
                                // Groups are handled one after another, since the next row is read
                                // only after the group's rewrite completes.
                                Common.WaitFor("complete", processBA, this, _recorrerduples(_rs.GetString("dni")));
                                state = 11;
                                return;
                            case 11:
                                state = 4;
                                _ok = (Boolean) result[0];
                                // The rewrite's result is stored but the loop goes on either way,
                                // after a Sleep(0) that lets the labels repaint.
                                Common.Sleep(mostCurrent.activityBA, this, 0);
                                state = 12;
                                return;
                            case 12:
                                state = 4;
                                continue;
                            case 7:
                                state = 10;
                                _rs.Close();
                                Common.ReturnFromResumableSub(this, true);
                                return;
                            case 9:
                                state = 10;
                                catchState = 0;
                                Common.ReturnFromResumableSub(this, false);
                                return;
                            case 10:
                                state = -1;
                                catchState = 0;
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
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
