/*
 * Lets the user move a credit to a new position inside a route, and repair the ordering of a whole
 * route. The user picks a route in _cbmr1, searches for the credit to move (btn1) into _info1, and
 * picks a position type in _cbmenrut; for before/after positions they also search a support credit
 * (btn2) into _info2. btn3 then checks these choices and runs _setupenrut, which chains _new_orden
 * and the data-layer enrutar call. Searches run inside a shade panel that holds a filter combo, a
 * text box and a lazily filled list, and each pick travels as a row map stored in the Tag of
 * _info1 or _info2. The static mostCurrent and processBA carry the state shared by the lifecycle
 * methods and the event subs, and those subs need afterFirstLayout to have created activityBA and
 * loaded the layout first.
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
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The static event subs below reach their views only through mostCurrent, so they always act on
 * whichever instance was last created or resumed.
 */
public class main_enrutar extends Activity implements B4AActivity {
    /**
     * Set in onCreate and onResume, and cleared in onPause unless dontPause is set.
     * afterFirstLayout and ResumeMessage compare against it to drop work for an instance that is
     * no longer current.
     */
    public static main_enrutar mostCurrent;
    /**
     * Reset to false by every onCreate and set by WaitForLayout once the root layout has a width;
     * while it is true, further WaitForLayout runs return at once.
     */
    static boolean afterFirstLayout;
    /**
     * True until the first activity_create of this process has been raised, then false for every
     * recreation; it reaches _activity_create as its firsttime argument.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    BALayout layout;
    /**
     * Process-wide BA, built on the first onCreate of the process and reused by every later
     * instance.
     */
    public static BA processBA;
    /**
     * Per-instance BA that stays null until afterFirstLayout; onResume relies on that null to skip
     * the resume message while creation is still waiting for layout.
     */
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * if it is still alive and is not the new instance, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the process marked active and
     * leaves mostCurrent set.
     */
    public static boolean dontPause;
    public static final boolean fullScreen = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Only the first creation in the process builds processBA and loads its sub table; later
        // creations take the else branch to close a leftover paused instance instead.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "jalnevik.com", "jalnevik.com.main_enrutar");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main_enrutar).");
                p.finish();
            }
        }
        // The process stays marked paused from here until afterFirstLayout sets it active again,
        // after activity_create has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (fullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Clears the shared activity BA so no stale reference from an earlier instance is visible
        // while this one waits for its first layout.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true, the first layout check is posted 5 ms later on the
        // main handler; the WaitForLayout instance is also handed to startFromActivity.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    /**
     * Polls every 5 ms until the root layout has a nonzero width, then fixes its size and runs
     * afterFirstLayout exactly once. For example, if the first layout pass ends about 12 ms after
     * onCreate, the runnable reposts itself twice before it sees a width.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;

            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Copying the measured height and width into the layout params pins the root view to
            // its first measured size.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Finishes creation in a fixed order: activity BA, its weak reference in the shared state, the
     * activity wrapper, shell events, process and activity globals, then activity_create and
     * activity_resume. Globals must come before activity_create, because _activity_create writes
     * through the view fields that _globals creates.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "jalnevik.com", "jalnevik.com.main_enrutar");

        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts the view id counter before this instance builds its views.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "jalnevik.com.main_enrutar", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are reached through the package's main class, and the globals event then
        // creates this screen's view and helper objects.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (main_enrutar) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // Another instance can become current while activity_create runs; in that case this one
        // stops here and leaves resuming to the current instance.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main_enrutar) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection and only on API 11 or later, so menu items
        // added during activity_create are rebuilt; any failure is printed and ignored.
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
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick sub exists,
            // which is the event onOptionsItemSelected raises for android.R.id.home.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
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
                        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, applied only to items
                        // flagged addToBar and set by reflection because the method exists from
                        // API 11.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lower-cased with BA.cul before the _click suffix is added, so menu
            // events always use lower-case sub names.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The hook cannot veto the menu here: the method returns true whatever the hook does.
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
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Holds the lower-cased event name of one menu item and raises its _click event, with the item
     * title as sender.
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

    public static Class<?> getObject() {
        return main_enrutar.class;
    }

    /**
     * Cached answers to whether the activity_keypress and activity_keyup subs exist. Null means
     * not looked up yet, so each lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        // On API 18 and later the back key is handled on a later handler turn and always reported
        // as consumed. Other keys run activity_keypress at once and reach the platform only when
        // runDirectly returns false.
        if (onKeySubExist) {
            if (keyCode == KeyCodes.KEYCODE_BACK &&
                    Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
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

    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        /**
         * Turns the activity_keypress result into a consumed flag: null or true consumes the key,
         * false with back finishes the activity, and false with any other key returns false.
         * _activity_keypress here returns true for back, so back never reaches the finish branch
         * in this activity.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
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
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            // As in runDirectly, a null result counts as consumed, so the platform sees the key
            // only when activity_keyup returns false.
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the newest one.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Returns early until creation has finished (_activity is null before afterFirstLayout) or
        // when another instance is current, so activity_pause is raised only for the current,
        // fully created instance.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        // Open message boxes are dismissed before the pause event is raised.
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main_enrutar) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main_enrutar) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that pauses without finishing is remembered, so that a later onCreate
        // can finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            // The resume event is posted rather than raised here, and ResumeMessage checks again
            // that this instance is still current when the message runs.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Holds the activity weakly so a posted message does not keep a finished instance alive; run
     * does nothing if the instance was collected or is no longer mostCurrent.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            main_enrutar mc = mostCurrent;
            if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main_enrutar) Resume **");
            if (mc != mostCurrent)
                return;
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The data intent goes only to processBA; the hook receives just the request and result
        // codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults) {
        // Raises one activity_permissionresult event per permission, with its name and whether its
        // grant code is 0, PackageManager.PERMISSION_GRANTED. For example, permissions [CAMERA,
        // LOCATION] with grants [0, -1] give (CAMERA, true) and then (LOCATION, false).
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    /**
     * Looks up the class named '<package>.main' and calls its static initializeProcessGlobals; any
     * failure, including a missing class, is rethrown unchecked and propagates out of
     * afterFirstLayout.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Screen fields. _globals creates the view wrappers on each creation, and the credits the user
     * picks are held in the Tags of _info1 and _info2 rather than in separate fields.
     */
    public Common __c = null;
    public B4XViewWrapper.XUI _xui = null;
    public IME _ime = null;
    public mybarra _barra = null;
    public msgboxv3 _messagebox = null;
    public boton _btn1 = null;
    public boton _btn2 = null;
    public boton _btn3 = null;
    public boton _btn4 = null;
    public combo _cbmenrut = null;
    public combo _cbmr1 = null;
    /**
     * Shows the name of the credit to move; its Tag holds that credit's row map, and empty text
     * means no credit has been picked yet.
     */
    public LabelWrapper _info1 = null;
    /**
     * Shows the target-position sentence. Its Tag holds the support credit's row map for
     * before/after positions, or an empty map otherwise.
     */
    public LabelWrapper _info2 = null;
    /**
     * Overlay that _showresaltador moves over a control to point the user at what to fix.
     */
    public B4XViewWrapper _pnlresaltador = null;
    /**
     * Shade panel that hosts the search form; its Tag names the layout loaded into it.
     */
    public B4XViewWrapper _sombra = null;
    public combo _bcbmop = null;
    public customlistview _blist = null;
    /**
     * Title of the search form. Its Tag, cbmR1 or cbmR2, tells _bitems1_click whether a pick goes
     * to _info1 or to _info2.
     */
    public LabelWrapper _btitulo = null;
    public textbox _btx = null;
    public LabelWrapper _binfo1 = null;
    public LabelWrapper _binfo2 = null;
    public boton _bitems1 = null;
    public boton _bitems2 = null;
    public boton _bitems3 = null;
    public boton _bitems4 = null;
    public B4XViewWrapper _ftclt = null;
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
    public mainmenu _menu = null;
    public notyrecobro _notifier = null;
    public setphoto _photosetter = null;
    public starter _starter = null;
    public httputils2service _httpservice = null;
    public xuiviewsutils _viewutils = null;
    public b4xcollections _collections = null;

    /**
     * Builds the screen. It loads the layout, sets up the top bar, gives _info1 and _info2
     * empty-map tags so later conversions of those tags always find a map, fills the position
     * combo, and fills the route combo from the route table.
     */
    public static String _activity_create(boolean _firsttime) throws Exception {
        mostCurrent._activity.LoadLayout("Form_enrutar", mostCurrent.activityBA);
        Map _intm = new Map();
        _intm.Initialize();
        // The option map gives the bar one button, Nbt = 1, with vari.iconArrowLeft as its icon.
        _intm.Put("Nbt", 1);
        _intm.Put("bt.ico1", vari.iconArrowLeft);
        mostCurrent._barra._initialize(mostCurrent.activityBA, getObject(), mostCurrent._activity, "Enrutador", _intm);
        mostCurrent._ime.Initialize("IME");
        mostCurrent._info1.setTag(Common.createMap(new Object[0]).getObject());
        mostCurrent._info2.setTag(Common.createMap(new Object[0]).getObject());
        mostCurrent._cbmr1._settitle("Ruta origen");
        mostCurrent._btn1._seticonandtext(BA.ObjectToString(Common.Chr(0xf002)), "Buscar");
        mostCurrent._cbmenrut._settitle("Nueva posici\u00f3n");
        // Each position item carries an enrut code in its map. The blank first item has an empty
        // code and index 0, which the handlers treat as no choice, and _new_orden sends the
        // selected code as orden_tp.
        mostCurrent._cbmenrut._addcombo("", Common.createMap(new Object[]{"enrut", ""}).getObject());
        mostCurrent._cbmenrut._addcombo("De primero", Common.createMap(new Object[]{"enrut", "PRIMERO"}).getObject());
        mostCurrent._cbmenrut._addcombo("Antes de...", Common.createMap(new Object[]{"enrut", "ANTESDE"}).getObject());
        mostCurrent._cbmenrut._addcombo("Despu\u00e9s de...", Common.createMap(new Object[]{"enrut", "DESPUESDE"}).getObject());
        mostCurrent._cbmenrut._addcombo("De \u00faltimo", Common.createMap(new Object[]{"enrut", "ULTIMO"}).getObject());
        mostCurrent._btn2._seticonandtext(BA.ObjectToString(Common.Chr(0xf002)), "Buscar");
        mostCurrent._btn3._seticonandtext(BA.ObjectToString(Common.Chr(0xf0ec)), "Enrutar");
        mostCurrent._btn4._seticonandtext(BA.ObjectToString(Common.Chr(0xf0ad)), "Reparar");
        // 0xFFFFA500 (orange)
        mostCurrent._btn4._settextcolor(-23296);
        // The blank first item has an empty map and stands for "no route". The handlers test for
        // it with _getselectedindex() <= 0.
        mostCurrent._cbmr1._addcombo("", Common.createMap(new Object[0]).getObject());
        // Each route row becomes a map from every column name to its text value, and the item
        // shows the ruta column. For a row with three columns, limit12 is 2 and the loop copies
        // columns 0, 1 and 2; later code reads cod_ruta from the selected map.
        SQL.ResultSetWrapper _senres = starter._datacenters._getcruprutas()._getrutas();
        while (_senres.NextRow()) {
            Map _t = new Map();
            _t.Initialize();
            final int limit12 = _senres.getColumnCount() - 1;
            for (int _i = 0; _i <= limit12; _i++) {
                _t.Put(_senres.GetColumnName(_i), _senres.GetString(_senres.GetColumnName(_i)));
            }
            mostCurrent._cbmr1._addcombo(BA.ObjectToString(_t.Get("ruta")), _t.getObject());
        }
        _senres.Close();
        // The message box is given this activity's class, and the alert, confirm, error and info
        // results are awaited below as msgbox3_* events.
        mostCurrent._messagebox._initialize(processBA, getObject());
        return "";
    }

    /**
     * Back closes the search shade when it is showing and otherwise closes the activity; both
     * cases consume the key, while other keys return false and go to the platform.
     */
    public static boolean _activity_keypress(int _keycode) throws Exception {
        if (_keycode == KeyCodes.KEYCODE_BACK) {
            if (mostCurrent._sombra.getVisible()) {
                _cierrasombra();
                return true;
            }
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
        mostCurrent._activity.Finish();
        return "";
    }

    /**
     * A new filter clears the query and the results, then reconfigures the text box for the chosen
     * key. Only the fourth argument differs: true for dni and cel, false for nom and dr. An
     * unmatched key gives -1 and leaves the box as it was.
     */
    public static String _bcbmop_selectedindexchanged(int _index, Object _value) throws Exception {
        mostCurrent._btx._settext("");
        mostCurrent._blist._clear();
        switch (BA.switchObjectToInt(mostCurrent._bcbmop._getpgetselectedmap().Get("filtro"), "nom", "dni", "dr", "cel")) {
            case 0:
                mostCurrent._btx._configure("Buscar", "", BA.ObjectToString(Common.Chr(0xf002)), false, 20, false, false);
                break;
            case 1:
                mostCurrent._btx._configure("Buscar", "", BA.ObjectToString(Common.Chr(0xf002)), true, 20, false, false);
                break;
            case 2:
                mostCurrent._btx._configure("Buscar", "", BA.ObjectToString(Common.Chr(0xf002)), false, 20, false, false);
                break;
            case 3:
                mostCurrent._btx._configure("Buscar", "", BA.ObjectToString(Common.Chr(0xf002)), true, 20, false, false);
                break;
        }
        return "";
    }

    /**
     * Handles the check button on a search result; the button's props are the row map set by
     * _showitemdetails. A search opened by btn1 (title tag cbmR1) makes the row the credit to move
     * in _info1, and any other search makes it the support credit in _info2. The shade is closed
     * in both cases.
     */
    public static String _bitems1_click() throws Exception {
        boton _bt = (boton) Common.Sender(mostCurrent.activityBA);
        Map _btm = _bt._getprops();
        // _info1's Tag is read before the branch so the sentence below can name the credit being
        // moved.
        Map _mpinfo1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) mostCurrent._info1.getTag());

        if (mostCurrent._btitulo.getTag().equals("cbmR1")) {
            mostCurrent._info1.setTag(_btm.getObject());
            mostCurrent._info1.setText(BA.ObjectToCharSequence(_btm.Get("nom")));
        } else {
            String _s;
            // Only ANTESDE and DESPUESDE build a sentence, since only those positions make btn2
            // visible; any other code leaves _info2's text empty while its Tag still takes the
            // row. Example: moving ANA before LUIS in route Centro gives 'Enrutar a ANA antes de
            // LUIS en Centro'.
            switch (BA.switchObjectToInt(mostCurrent._cbmenrut._getpgetselectedmap().Get("enrut"), "ANTESDE", "DESPUESDE")) {
                case 0:
                    _s = "Enrutar a " + Common.SmartStringFormatter("", base64._truncateme(mostCurrent.activityBA, BA.ObjectToString(_mpinfo1.Get("nom")), 20))
                            + " antes de " + Common.SmartStringFormatter("", _btm.Get("nom")) + " en "
                            + Common.SmartStringFormatter("", mostCurrent._cbmr1._getselecteditem());
                    break;
                case 1:
                    _s = "Enrutar a " + Common.SmartStringFormatter("", base64._truncateme(mostCurrent.activityBA, BA.ObjectToString(_mpinfo1.Get("nom")), 20))
                            + " despu\u00e9s de " + Common.SmartStringFormatter("", _btm.Get("nom")) + " en "
                            + Common.SmartStringFormatter("", mostCurrent._cbmr1._getselecteditem());
                    break;
                default:
                    _s = "";
                    break;
            }
            mostCurrent._info2.setTag(_btm.getObject());
            mostCurrent._info2.setText(BA.ObjectToCharSequence(_s));
        }
        _cierrasombra();
        return "";
    }

    /**
     * Fills list panels lazily. Only panels in the visible range with no child views yet get the
     * item layout and details, so no panel is loaded twice. The range is clamped to the list: with
     * first index 3, last index 10 and 6 items, the loop visits 3, 4 and 5.
     */
    public static String _blist_visiblerangechanged(int _firstindex, int _lastindex) throws Exception {
        final int limit2 = (int) Common.Min(_lastindex + 0, mostCurrent._blist._getsize() - 1);
        for (int _i = (int) Common.Max(0, _firstindex - 0); _i <= limit2; _i++) {
            B4XViewWrapper _p = mostCurrent._blist._getpanel(_i);
            if (_p.getNumberOfViews() == 0) {
                Map _m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) mostCurrent._blist._getvalue(_i));
                // LoadLayout points _binfo1, _binfo2, _bitems1 to _bitems4 and _ftclt at this
                // panel's views, so _showitemdetails must run right after it, before the next
                // panel is loaded.
                _p.LoadLayout("Form_Buscar_items", mostCurrent.activityBA);
                _showitemdetails(_m);
            }
        }
        return "";
    }

    /**
     * Starts the search for the credit to move; only the first resume runs here, and the rest
     * continues from the msgbox3_alert and vari_sombrashow events.
     */
    public static void _btn1_click() throws Exception {
        new ResumableSub_btn1_Click(null).resume(processBA, null);
    }

    // Resumable subs are state machines resumed by Wait For / Sleep.
    public static class ResumableSub_btn1_Click extends BA.ResumableSub {
        main_enrutar parent;

        public ResumableSub_btn1_Click(main_enrutar parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Without a route (index 0 is the blank item) it alerts, and the alert's return lands
            // in state 5, which highlights the route combo and returns without opening the search.
            // With a route it shows the shade, and once vari_sombrashow arrives it loads
            // Form_Buscar and sets it up.
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 4;
                        if (mostCurrent._cbmr1._getselectedindex() <= 0) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        mostCurrent._messagebox._alert("Elija la ruta donde tiene el cr\u00e9dito que desea enrutar.");
                        Common.WaitFor("msgbox3_alert", processBA, this, null);
                        state = 5;
                        return;
                    case 4:
                        state = -1;
                        vari._showshade(mostCurrent.activityBA, getObject(), mostCurrent._sombra);
                        Common.WaitFor("vari_sombrashow", processBA, this, null);
                        state = 6;
                        return;
                    case 5:
                        state = 4;
                        _showresaltador("cb", mostCurrent._cbmr1);
                        return;
                    case 6:
                        state = -1;
                        mostCurrent._sombra.setTag("Form_Buscar");
                        mostCurrent._sombra.LoadLayout("Form_Buscar", mostCurrent.activityBA);
                        mostCurrent._btitulo.setText(BA.ObjectToCharSequence("Cr\u00e9ditos de " + Common.SmartStringFormatter("", mostCurrent._cbmr1._getselecteditem())));
                        // The cbmR1 tag sends a pick from this search into _info1 in
                        // _bitems1_click.
                        mostCurrent._btitulo.setTag("cbmR1");
                        mostCurrent._bcbmop._settitle("Filtrar por:");
                        mostCurrent._bcbmop._seticon(BA.ObjectToString(Common.Chr(0xf0b0)));
                        // The filter items carry the keys nom, dni, dr and cel, which
                        // _bcbmop_selectedindexchanged, _showitemdetails and the search query read
                        // back.
                        mostCurrent._bcbmop._addcombo("Nombre", Common.createMap(new Object[]{"filtro", "nom"}).getObject());
                        mostCurrent._bcbmop._addcombo("Documento", Common.createMap(new Object[]{"filtro", "dni"}).getObject());
                        mostCurrent._bcbmop._addcombo("Direcci\u00f3n", Common.createMap(new Object[]{"filtro", "dr"}).getObject());
                        mostCurrent._bcbmop._addcombo("Celular", Common.createMap(new Object[]{"filtro", "cel"}).getObject());
                        // The box starts in the nom configuration, the same one that picking
                        // Nombre in the filter combo gives.
                        mostCurrent._btx._configure("Buscar", "", BA.ObjectToString(Common.Chr(0xf002)), false, 20, false, false);
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Opens the same search for the support credit and skips the route check, because btn2 becomes
     * visible only after the cbmEnrut handler has passed its route and credit checks. The cbmR2
     * tag sends the pick to _info2, and the title still names the route from _cbmr1.
     */
    public static void _btn2_click() throws Exception {
        new ResumableSub_btn2_Click(null).resume(processBA, null);
    }

    public static class ResumableSub_btn2_Click extends BA.ResumableSub {
        main_enrutar parent;

        public ResumableSub_btn2_Click(main_enrutar parent) {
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
                        vari._showshade(mostCurrent.activityBA, getObject(), mostCurrent._sombra);
                        Common.WaitFor("vari_sombrashow", processBA, this, null);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        mostCurrent._sombra.setTag("Form_Buscar");
                        mostCurrent._sombra.LoadLayout("Form_Buscar", mostCurrent.activityBA);
                        mostCurrent._btitulo.setText(BA.ObjectToCharSequence("Cr\u00e9ditos de " + Common.SmartStringFormatter("", mostCurrent._cbmr1._getselecteditem())));
                        mostCurrent._btitulo.setTag("cbmR2");
                        mostCurrent._bcbmop._settitle("Filtrar por:");
                        mostCurrent._bcbmop._seticon(BA.ObjectToString(Common.Chr(0xf0b0)));
                        mostCurrent._bcbmop._addcombo("Nombre", Common.createMap(new Object[]{"filtro", "nom"}).getObject());
                        mostCurrent._bcbmop._addcombo("Documento", Common.createMap(new Object[]{"filtro", "dni"}).getObject());
                        mostCurrent._bcbmop._addcombo("Direcci\u00f3n", Common.createMap(new Object[]{"filtro", "dr"}).getObject());
                        mostCurrent._bcbmop._addcombo("Celular", Common.createMap(new Object[]{"filtro", "cel"}).getObject());
                        mostCurrent._btx._configure("Buscar", "", BA.ObjectToString(Common.Chr(0xf002)), false, 20, false, false);
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Runs the move after checking, in order, for a route, a credit to move, a position type and,
     * for before/after positions, a support credit. Each failed check shows an alert and then, in
     * states 26 to 29, highlights the control to fix and returns, which ends the sub.
     */
    public static void _btn3_click() throws Exception {
        new ResumableSub_btn3_Click(null).resume(processBA, null);
    }

    public static class ResumableSub_btn3_Click extends BA.ResumableSub {
        main_enrutar parent;
        Map _mpenrut1 = null;
        String _xcod_prest1 = "";
        Map _mpenrut2 = null;
        String _xcod_prest2 = "";
        boolean _ok = false;

        public ResumableSub_btn3_Click(main_enrutar parent) {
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
                        continue;
                    case 1:
                        state = 4;
                        if (mostCurrent._cbmr1._getselectedindex() <= 0) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        mostCurrent._messagebox._alert("Elija la ruta donde tiene el cr\u00e9dito que desea enrutar.");
                        Common.WaitFor("msgbox3_alert", processBA, this, null);
                        state = 26;
                        return;
                    case 4:
                        state = 7;
                        if (mostCurrent._info1.getText().length() == 0) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        mostCurrent._messagebox._alert("Busca el cr\u00e9dito que deseas enrutar.");
                        Common.WaitFor("msgbox3_alert", processBA, this, null);
                        state = 27;
                        return;
                    case 7:
                        state = 10;
                        if (mostCurrent._cbmenrut._getselectedindex() <= 0) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        mostCurrent._messagebox._alert("Elija la nueva posici\u00f3n");
                        Common.WaitFor("msgbox3_alert", processBA, this, null);
                        state = 28;
                        return;
                    case 10:
                        state = 17;
                        // btn2's visibility decides whether a support credit is required: the
                        // cbmEnrut handler shows it only for before/after positions.
                        if (mostCurrent._btn2._getvisible()) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        state = 13;
                        continue;
                    case 13:
                        state = 16;
                        if (mostCurrent._info2.getText().length() == 0) {
                            state = 15;
                        }
                        continue;
                    case 15:
                        state = 16;
                        mostCurrent._messagebox._alert("Busca el cr\u00e9dito de apoyo para acoplar la nueva posici\u00f3n \""
                                + Common.SmartStringFormatter("", mostCurrent._cbmenrut._getselecteditem()) + "\"");
                        Common.WaitFor("msgbox3_alert", processBA, this, null);
                        state = 29;
                        return;
                    case 16:
                        state = 17;
                        continue;
                    // Both tags are maps here: _info1 holds the picked row, and _info2 holds
                    // either a support row or the empty map the cbmEnrut handler set for first or
                    // last positions.
                    case 17:
                        state = 18;
                        _mpenrut1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) mostCurrent._info1.getTag());
                        _xcod_prest1 = BA.ObjectToString(_mpenrut1.Get("cod_prest"));
                        _mpenrut2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) mostCurrent._info2.getTag());
                        _xcod_prest2 = BA.ObjectToString(_mpenrut2.Get("cod_prest"));
                        continue;
                    case 18:
                        state = 21;
                        // Choosing the moved credit itself as the support credit is refused; after
                        // the alert, state 30 only returns, so nothing is written.
                        if (_xcod_prest1.equals(_xcod_prest2)) {
                            state = 20;
                        }
                        continue;
                    case 20:
                        state = 21;
                        mostCurrent._messagebox._alert("Ya est\u00e1 en esta posici\u00f3n");
                        Common.WaitFor("msgbox3_alert", processBA, this, null);
                        state = 30;
                        return;
                    case 21:
                        state = 22;
                        // _setupenrut returns a wrapper whose complete event resumes this sub in
                        // state 31 with the Boolean the move ended with.
                        Common.WaitFor("complete", processBA, this, _setupenrut());
                        state = 31;
                        return;
                    case 22:
                        state = 25;
                        if (Common.Not(_ok)) {
                            state = 24;
                        }
                        continue;
                    case 24:
                        state = 25;
                        mostCurrent._messagebox._error("Error desconocido, no se pudo enrutar, contacte con soporte t\u00e9cnico.");
                        Common.WaitFor("msgbox3_error", processBA, this, null);
                        state = 32;
                        return;
                    case 25:
                        state = -1;
                        // On success the name of the moved credit is reported. State 33 then
                        // clears both picks, resets the position combo to its blank item and hides
                        // btn2, while the route stays selected for the next move.
                        mostCurrent._messagebox._info(Common.SmartStringFormatter("", _mpenrut1.Get("nom")) + " se enruto correctamente.");
                        Common.WaitFor("msgbox3_info", processBA, this, null);
                        state = 33;
                        return;
                    case 26:
                        state = 4;
                        _showresaltador("cb", mostCurrent._cbmr1);
                        return;
                    case 27:
                        state = 7;
                        _showresaltador("bt", mostCurrent._btn1);
                        return;
                    case 28:
                        state = 10;
                        _showresaltador("cb", mostCurrent._cbmenrut);
                        return;
                    case 29:
                        state = 16;
                        _showresaltador("bt", mostCurrent._btn2);
                        return;
                    case 30:
                        state = 21;
                        return;
                    case 31:
                        state = 22;
                        _ok = (Boolean) result[0];
                        Common.ProgressDialogHide();
                        continue;
                    case 32:
                        state = 25;
                        return;
                    case 33:
                        state = -1;
                        mostCurrent._info1.setTag(Common.createMap(new Object[0]).getObject());
                        mostCurrent._info1.setText(BA.ObjectToCharSequence(""));
                        mostCurrent._info2.setTag(Common.createMap(new Object[0]).getObject());
                        mostCurrent._info2.setText(BA.ObjectToCharSequence(""));
                        mostCurrent._cbmenrut._setselectedindex(0);
                        mostCurrent._btn2._setvisible(false);
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Repairs the ordering of a whole route after a count check and a confirmation. With no route,
     * no active credits, a declined confirmation or a failed repair, it shows the matching message
     * and stops.
     */
    public static void _btn4_click() throws Exception {
        new ResumableSub_btn4_Click(null).resume(processBA, null);
    }

    public static class ResumableSub_btn4_Click extends BA.ResumableSub {
        main_enrutar parent;
        String _xcod_ruta = "";
        int _x = 0;
        boolean _yes = false;
        boolean _ok = false;

        public ResumableSub_btn4_Click(main_enrutar parent) {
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
                        continue;
                    case 1:
                        state = 4;
                        if (mostCurrent._cbmr1._getselectedindex() <= 0) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        mostCurrent._messagebox._alert("Elija una ruta para reparar.");
                        Common.WaitFor("msgbox3_alert", processBA, this, null);
                        state = 17;
                        return;
                    case 4:
                        state = 5;
                        // The route code comes from the selected route's row map, and _x is the
                        // number of its active credits. With 12 active credits, for example, the
                        // confirmation reads 'Tienes 12 créditos para reparar el enrutador'.
                        _xcod_ruta = BA.ObjectToString(mostCurrent._cbmr1._getpgetselectedmap().Get("cod_ruta"));
                        _x = starter._datacenters._getcrupcred()._countprestactivos(_xcod_ruta);
                        continue;
                    case 5:
                        state = 8;
                        if (_x == 0) {
                            state = 7;
                        }
                        continue;
                    case 7:
                        state = 8;
                        mostCurrent._messagebox._alert("No tienes cr\u00e9ditos para reparar.");
                        Common.WaitFor("msgbox3_alert", processBA, this, null);
                        state = 18;
                        return;
                    case 8:
                        state = 9;
                        mostCurrent._messagebox._confirmar("Atenci\u00f3n !\nAtenci\u00f3n !\nAtenci\u00f3n !\n\nTienes "
                                + Common.SmartStringFormatter("", _x)
                                + " cr\u00e9ditos para reparar el enrutador. \n-No detenga la reparaci\u00f3n porque podr\u00edas desenrutar toda la ruta.\n\n"
                                + Common.SmartStringFormatter("", vari._line) + "\n\u00bfContinuar?");
                        Common.WaitFor("msgbox3_confirmar", processBA, this, null);
                        state = 19;
                        return;
                    case 9:
                        state = 12;
                        // State 11 only returns, so declining leaves the route untouched.
                        if (Common.Not(_yes)) {
                            state = 11;
                        }
                        continue;
                    case 11:
                        state = 12;
                        return;
                    case 12:
                        state = 13;
                        // Passing false makes the dialog non-cancelable, so it stays up for the
                        // whole repair. State 20 hides it once enrutarReparar completes.
                        Common.ProgressDialogShow2(mostCurrent.activityBA, BA.ObjectToCharSequence("Espere, estamos reparando el enrutar..."), false);
                        // enrutarReparar returns a resumable sub, and its complete event brings
                        // the Boolean that state 20 reads before hiding the dialog.
                        Common.WaitFor("complete", processBA, this, starter._datacenters._getcrupcred().enrutarReparar(_xcod_ruta));
                        state = 20;
                        return;
                    case 13:
                        state = 16;
                        if (Common.Not(_ok)) {
                            state = 15;
                        }
                        continue;
                    case 15:
                        state = 16;
                        mostCurrent._messagebox._error("Error desconocido, no se puro reparar, contacte con soporte t\u00e9cnico");
                        Common.WaitFor("msgbox3_error", processBA, this, null);
                        state = 21;
                        return;
                    case 16:
                        state = -1;
                        mostCurrent._messagebox._info("Se reparo su enrutador, ahora deber\u00edas poder enrutar sin fallas.");
                        Common.WaitFor("msgbox3_info", processBA, this, null);
                        state = 22;
                        return;
                    case 17:
                        state = 4;
                        _showresaltador("cb", mostCurrent._cbmr1);
                        return;
                    case 18:
                        state = 8;
                        return;
                    case 19:
                        state = 9;
                        _yes = (Boolean) result[0];
                        continue;
                    case 20:
                        state = 13;
                        _ok = (Boolean) result[0];
                        Common.ProgressDialogHide();
                        continue;
                    case 21:
                        state = 16;
                        return;
                    case 22:
                        state = -1;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * The text box's action key runs the same search as tapping the box.
     */
    public static String _btx_action() throws Exception {
        _btx_click();
        return "";
    }

    public static void _btx_click() throws Exception {
        new ResumableSub_BTx_Click(null).resume(processBA, null);
    }

    /**
     * Runs the search in the shade: clears the list, ignores an empty box, resolves the route code
     * from the route name shown in _cbmr1, queries by filter and text, and adds one panel per row
     * with the row map as its value. Panel contents are filled later by
     * _blist_visiblerangechanged.
     */
    public static class ResumableSub_BTx_Click extends BA.ResumableSub {
        main_enrutar parent;
        int limit25;
        int step25;
        String _xcod_ruta = "";
        String _filt = "";
        String _dato = "";
        SQL.ResultSetWrapper _rs = null;
        Map _m = null;
        int _i = 0;
        B4XViewWrapper _p = null;

        public ResumableSub_BTx_Click(main_enrutar parent) {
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
                        mostCurrent._blist._clear();
                        continue;
                    case 1:
                        state = 4;
                        if (mostCurrent._btx._gettext().length() <= 0) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        mostCurrent._btx._settext("");
                        return;
                    case 4:
                        state = 5;
                        _xcod_ruta = "";
                        _xcod_ruta = starter._datacenters._getcruprutas()._getrutabyruta(BA.ObjectToString(mostCurrent._cbmr1._getselecteditem()));
                        mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
                        Common.ProgressDialogShow2(mostCurrent.activityBA, BA.ObjectToCharSequence("Buscando..."), false);
                        // Sleep(0) yields once to the message loop, so the keyboard hide and the
                        // progress dialog are drawn before state 16 runs the query.
                        Common.Sleep(mostCurrent.activityBA, this, 0);
                        state = 16;
                        return;
                    case 5:
                        state = 8;
                        // With no rows the user is told, and state 17 clears the box, reopens the
                        // keyboard, hides the dialog and returns, which ends the sub.
                        if (_rs.getRowCount() == 0) {
                            state = 7;
                        }
                        continue;
                    case 7:
                        state = 8;
                        mostCurrent._messagebox._alert("No se encontr\u00f3 nada.");
                        Common.WaitFor("msgbox3_alert", processBA, this, null);
                        state = 17;
                        return;
                    case 8:
                        state = 15;
                        if (_rs.NextRow()) {
                            state = 10;
                        }
                        continue;
                    case 10:
                        state = 11;
                        _m = new Map();
                        _m.Initialize();
                        continue;
                    case 11:
                        state = 14;
                        // States 11, 18, 13 and 19 form a column loop from 0 to columnCount - 1 in
                        // steps of 1, copying each column as text into the row map. With 4
                        // columns, states 13 and 19 run four times before state 18 moves on to
                        // state 14.
                        step25 = 1;
                        limit25 = _rs.getColumnCount() - 1;
                        _i = 0;
                        state = 18;
                        continue;
                    case 13:
                        state = 19;
                        _m.Put(_rs.GetColumnName(_i), _rs.GetString(_rs.GetColumnName(_i)));
                        continue;
                    case 14:
                        state = 8;
                        _p = B4XViewWrapper.XUI.CreatePanel(processBA, "");
                        // The panel is sized to the list width and 115 dip tall; its layout is not
                        // loaded here.
                        _p.SetLayoutAnimated(300, 0, 0, mostCurrent._blist._asview().getWidth(), Common.DipToCurrent(115));
                        mostCurrent._blist._add(_p, _m.getObject());
                        // Sleeping after each row lets the list redraw and input run during long
                        // results; state 20 returns to state 8 for the next row.
                        Common.Sleep(mostCurrent.activityBA, this, 0);
                        state = 20;
                        return;
                    case 15:
                        state = -1;
                        // After the last row the result set is closed and the progress dialog
                        // hidden.
                        _rs.Close();
                        Common.ProgressDialogHide();
                        continue;
                    case 16:
                        state = 5;
                        _filt = BA.ObjectToString(mostCurrent._bcbmop._getpgetselectedmap().Get("filtro"));
                        // The empty-text check in state 1 runs on the untrimmed text. A query of
                        // only spaces therefore passes that check and reaches _buscarenruta as an
                        // empty string.
                        _dato = mostCurrent._btx._gettext().trim().toUpperCase();
                        // The route code, the filter key and the upper-cased query are passed to
                        // the route search, and the filter key appears twice in the call.
                        _rs = starter._datacenters._getcrupcred()._buscarenruta(_xcod_ruta, _filt, _dato, _filt, 2);
                        continue;
                    case 17:
                        state = 8;
                        mostCurrent._btx._settext("");
                        mostCurrent._ime.ShowKeyboard(mostCurrent._btx._gettextfield().getObject());
                        Common.ProgressDialogHide();
                        return;
                    case 18:
                        state = 14;
                        if (step25 > 0 && _i <= limit25 || step25 < 0 && _i >= limit25) {
                            state = 13;
                        }
                        continue;
                    case 19:
                        state = 18;
                        _i = _i + step25;
                        continue;
                    case 20:
                        state = 8;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Any edit after a search drops the old results, so the list never shows rows for text no
     * longer in the box. It scrolls to the first item before clearing, and an empty list is left
     * alone.
     */
    public static String _btx_textchanged(String _old, String _new) throws Exception {
        if (mostCurrent._blist._getsize() > 0) {
            mostCurrent._blist._scrolltoitem(0);
            mostCurrent._blist._clear();
            Common.LogImpl("466977796", "BTx_TextChanged...", 0);
        }
        return "";
    }

    public static void _cbmenrut_selectedindexchanged(int _index, Object _value) throws Exception {
        new ResumableSub_cbmEnrut_SelectedIndexChanged(null, _index, _value).resume(processBA, null);
    }

    /**
     * Reacts to a new position type. It always hides btn2 and clears _info2 first so no earlier
     * support credit carries over, and index 0 stops there. Before/after positions show btn2 for a
     * support search, while first and last positions only fill _info2's text and leave its Tag as
     * the empty map.
     */
    public static class ResumableSub_cbmEnrut_SelectedIndexChanged extends BA.ResumableSub {
        main_enrutar parent;
        int _index;
        Object _value;
        Map _mpenrut = null;

        public ResumableSub_cbmEnrut_SelectedIndexChanged(main_enrutar parent, int _index, Object _value) {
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
                        mostCurrent._btn2._setvisible(false);
                        mostCurrent._info2.setTag(Common.createMap(new Object[0]).getObject());
                        mostCurrent._info2.setText(BA.ObjectToCharSequence(""));
                        continue;
                    case 1:
                        state = 4;
                        if (_index <= 0) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        return;
                    case 4:
                        state = 7;
                        if (mostCurrent._cbmr1._getselectedindex() <= 0) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        // After the alert, state 19 highlights the route combo and puts the
                        // position combo back on its blank item, so an invalid choice does not
                        // stay selected; state 20 does the same for the search button.
                        mostCurrent._messagebox._alert("Elija la ruta donde tiene el cr\u00e9dito que desea enrutar.");
                        Common.WaitFor("msgbox3_alert", processBA, this, null);
                        state = 19;
                        return;
                    case 7:
                        state = 10;
                        if (mostCurrent._info1.getText().length() == 0) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        mostCurrent._messagebox._alert("Busca el cr\u00e9dito que deseas enrutar.");
                        Common.WaitFor("msgbox3_alert", processBA, this, null);
                        state = 20;
                        return;
                    case 10:
                        state = 11;
                        _mpenrut = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) mostCurrent._info1.getTag());
                        continue;
                    case 11:
                        state = 18;
                        // The value is compared with the item texts. Example: for 'De primero'
                        // with a moved credit named ANA in route Centro, _info2 reads 'Enrutar a
                        // ANA de primero en la ruta Centro'.
                        switch (BA.switchObjectToInt(_value, "Antes de...", "Despu\u00e9s de...", "De primero", "De \u00faltimo")) {
                            case 0:
                            case 1:
                                state = 13;
                                break;
                            case 2:
                                state = 15;
                                break;
                            case 3:
                                state = 17;
                                break;
                        }
                        continue;
                    case 13:
                        state = 18;
                        mostCurrent._btn2._setvisible(true);
                        continue;
                    case 15:
                        state = 18;
                        mostCurrent._info2.setText(BA.ObjectToCharSequence("Enrutar a "
                                + Common.SmartStringFormatter("", base64._truncateme(mostCurrent.activityBA, BA.ObjectToString(_mpenrut.Get("nom")), 20))
                                + " de primero en la ruta " + Common.SmartStringFormatter("", mostCurrent._cbmr1._getselecteditem())));
                        continue;
                    case 17:
                        state = 18;
                        mostCurrent._info2.setText(BA.ObjectToCharSequence("Enrutar a "
                                + Common.SmartStringFormatter("", base64._truncateme(mostCurrent.activityBA, BA.ObjectToString(_mpenrut.Get("nom")), 20))
                                + " al final en la ruta " + Common.SmartStringFormatter("", mostCurrent._cbmr1._getselecteditem())));
                        continue;
                    case 18:
                        state = -1;
                        continue;
                    case 19:
                        state = 7;
                        _showresaltador("cb", mostCurrent._cbmr1);
                        mostCurrent._cbmenrut._setselectedindex(0);
                        return;
                    case 20:
                        state = 10;
                        _showresaltador("bt", mostCurrent._btn1);
                        mostCurrent._cbmenrut._setselectedindex(0);
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * A new route drops the credit picked from the old one. The text is cleared as well, because
     * btn3 and the cbmEnrut handler test _info1's text length.
     */
    public static String _cbmr1_selectedindexchanged(int _index, Object _value) throws Exception {
        mostCurrent._info1.setTag(Common.createMap(new Object[0]).getObject());
        mostCurrent._info1.setText(BA.ObjectToCharSequence(""));
        return "";
    }

    /**
     * Hides the shade and waits for vari_sombraclose; callers do not wait for it, so their
     * following code runs while the shade is still closing.
     */
    public static void _cierrasombra() throws Exception {
        new ResumableSub_cierraSombra(null).resume(processBA, null);
    }

    public static class ResumableSub_cierraSombra extends BA.ResumableSub {
        main_enrutar parent;

        public ResumableSub_cierraSombra(main_enrutar parent) {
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
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Asks the data layer to create a position order for the chosen type, route and support
     * credit, then passes the outcome on as rest_new_orden. _setupenrut waits for that event
     * rather than for this sub's own completion.
     */
    public static Common.ResumableSubWrapper _new_orden() throws Exception {
        ResumableSub_new_orden rsub = new ResumableSub_new_orden(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static class ResumableSub_new_orden extends BA.ResumableSub {
        main_enrutar parent;
        String _rest_new_orden = "";
        Map _mporden = null;
        Map _mpenrut2 = null;
        String _xcod_prest = "";
        boolean _ok = false;
        double _norden = 0;
        Map _m = null;

        public ResumableSub_new_orden(main_enrutar parent) {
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
                        _rest_new_orden = "Rest_new_orden";
                        _mporden = new Map();
                        _mporden.Initialize();
                        // orden_tp is the enrut code of the selected position, such as ANTESDE.
                        // cod_prest is taken from _info2, the support credit, not from the credit
                        // being moved.
                        _mporden.Put("orden_tp", mostCurrent._cbmenrut._getpgetselectedmap().Get("enrut"));
                        _mporden.Put("cod_ruta", mostCurrent._cbmr1._getpgetselectedmap().Get("cod_ruta"));
                        _mpenrut2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) mostCurrent._info2.getTag());
                        _xcod_prest = BA.ObjectToString(_mpenrut2.Get("cod_prest"));
                        _mporden.Put("cod_prest", _xcod_prest);
                        Common.LogImpl("466322444", "----------------", 0);
                        Common.LogImpl("466322445", BA.ObjectToString(_mporden), 0);
                        Common.LogImpl("466322446", "----------------", 0);
                        starter._datacenters._getcrupcred()._creaorden(getObject(), _mporden);
                        // _creaorden reports back through the datacentercred_creaorden event.
                        // State 1 reads ok as Boolean and the order number as a number, matching the
                        // parameters of the stub sub with that name.
                        Common.WaitFor("datacentercred_creaorden", processBA, this, null);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        _ok = (Boolean) result[0];
                        _norden = BA.ObjectToNumber(result[1]);
                        Common.LogImpl("466322450", "aun asi el orden es: " + Common.SmartStringFormatter("", _norden), 0);
                        // The order number travels in a map under nOrden; for ok = true and number
                        // 15, rest_new_orden receives (true, {nOrden: 15}).
                        _m = Common.createMap(new Object[]{"nOrden", _norden});
                        // Because the call is delayed, the event arrives only after the current
                        // code returns, so the Wait For that _setupenrut sets up right after
                        // calling _new_orden is already in place.
                        Common.CallSubDelayed3(processBA, getObject(), _rest_new_orden, _ok, _m);
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Runs the two steps of a move: create the order, then write the moved credit with it. It
     * completes with false when the order could not be created (after an error message), and
     * otherwise with the Boolean from enrutar, which btn3 reads.
     */
    public static Common.ResumableSubWrapper _setupenrut() throws Exception {
        ResumableSub_setupEnrut rsub = new ResumableSub_setupEnrut(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static class ResumableSub_setupEnrut extends BA.ResumableSub {
        main_enrutar parent;
        boolean _ok = false;
        Map _mpr = null;
        double _norden = 0;
        Map _mpenrut = null;
        String _xcod_prest = "";
        Map _mpdato = null;

        public ResumableSub_setupEnrut(main_enrutar parent) {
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
                        // _new_orden is started before the Wait For, and its result arrives as
                        // rest_new_orden in state 5.
                        state = 1;
                        _new_orden();
                        Common.WaitFor("rest_new_orden", processBA, this, null);
                        state = 5;
                        return;
                    case 1:
                        state = 4;
                        if (Common.Not(_ok)) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        mostCurrent._messagebox._error("No se pudo crear la nueva posici\u00f3n, contacte al soporte t\u00e9cnico.");
                        Common.WaitFor("msgbox3_error", processBA, this, null);
                        state = 6;
                        return;
                    case 4:
                        state = -1;
                        // nOrden is read as a number from the map built in _new_orden.
                        _norden = BA.ObjectToNumber(_mpr.Get("nOrden"));
                        // The credit that moves comes from _info1, while the order was built from
                        // _info2. new_orden is the position number that came back from _creaorden
                        // through rest_new_orden.
                        _mpenrut = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) mostCurrent._info1.getTag());
                        _xcod_prest = BA.ObjectToString(_mpenrut.Get("cod_prest"));
                        _mpdato = new Map();
                        _mpdato.Initialize();
                        _mpdato.Put("cod_prest", _xcod_prest);
                        _mpdato.Put("new_orden", _norden);
                        _mpdato.Put("cod_ruta", mostCurrent._cbmr1._getpgetselectedmap().Get("cod_ruta"));
                        _mpdato.Put("cod_dk", starter._datacenters._getcruprutas()._cod_dk2(BA.ObjectToString(mostCurrent._cbmr1._getpgetselectedmap().Get("cod_ruta"))));
                        // The position is written with the moved credit, the new order number, the
                        // route and its cod_dk. Whatever Boolean enrutar completes with
                        // becomes the result of this sub.
                        Common.WaitFor("complete", processBA, this, starter._datacenters._getcrupcred().enrutar(_mpdato));
                        state = 7;
                        return;
                    case 5:
                        state = 1;
                        _ok = (Boolean) result[0];
                        _mpr = (Map) result[1];
                        continue;
                    case 6:
                        state = 4;
                        // After the error message the sub completes with false, so btn3 then shows
                        // its own error as well.
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 7:
                        state = -1;
                        _ok = (Boolean) result[0];
                        Common.ReturnFromResumableSub(this, _ok);
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Fills one result panel from its row map. The second line depends on the current filter: nom
     * and dni show balance and document, dr the address, cel the phone, and an unmatched filter
     * leaves it empty. Only the first item button stays visible, and it carries the row map for
     * _bitems1_click.
     */
    public static String _showitemdetails(Map _m) throws Exception {
        String _s;
        switch (BA.switchObjectToInt(mostCurrent._bcbmop._getpgetselectedmap().Get("filtro"), "nom", "dni", "dr", "cel")) {
            case 0:
            case 1:
                // Example: a row with sald 250 and dni 1234 under the Nombre filter shows
                // 'Saldo(250), Documento(1234)'.
                _s = "Saldo(" + Common.SmartStringFormatter("", _m.Get("sald")) + "), Documento("
                        + Common.SmartStringFormatter("", _m.Get("dni")) + ")";
                break;
            case 2:
                _s = BA.ObjectToString(_m.Get("dr"));
                break;
            case 3:
                _s = "Celular(" + Common.SmartStringFormatter("", _m.Get("cel")) + ")";
                break;
            default:
                _s = "";
                break;
        }
        mostCurrent._binfo1.setText(BA.ObjectToCharSequence(base64._truncateme(mostCurrent.activityBA, BA.ObjectToString(_m.Get("nom")), 20)));
        mostCurrent._binfo2.setText(BA.ObjectToCharSequence(_s));
        mostCurrent._binfo2.setTextColor(vari.colorText);
        mostCurrent._bitems1._seticonandtext(BA.ObjectToString(Common.Chr(0xf00c)), "");
        mostCurrent._bitems1._setprops(_m);
        mostCurrent._bitems2._setvisible(false);
        mostCurrent._bitems3._setvisible(false);
        mostCurrent._bitems4._setvisible(false);
        // The client photo is looked up by cod_clt and drawn into _ftclt.
        mostCurrent._ftclt.SetBitmap(setphoto._loadphoto(mostCurrent.activityBA, BA.ObjectToString(_m.Get("cod_clt")), mostCurrent._ftclt).getObject());
        return "";
    }

    /**
     * Runs through initializeGlobals before every activity_create, giving each new instance fresh
     * wrappers for its views and helpers; the layout loaded afterwards points the view wrappers at
     * real views.
     */
    public static String _globals() throws Exception {
        mostCurrent._xui = new B4XViewWrapper.XUI();
        mostCurrent._ime = new IME();
        mostCurrent._barra = new mybarra();
        mostCurrent._messagebox = new msgboxv3();
        mostCurrent._btn1 = new boton();
        mostCurrent._btn2 = new boton();
        mostCurrent._btn3 = new boton();
        mostCurrent._btn4 = new boton();
        mostCurrent._cbmenrut = new combo();
        mostCurrent._cbmr1 = new combo();
        mostCurrent._info1 = new LabelWrapper();
        mostCurrent._info2 = new LabelWrapper();
        mostCurrent._pnlresaltador = new B4XViewWrapper();
        mostCurrent._sombra = new B4XViewWrapper();
        mostCurrent._bcbmop = new combo();
        mostCurrent._blist = new customlistview();
        mostCurrent._btitulo = new LabelWrapper();
        mostCurrent._btx = new textbox();
        mostCurrent._binfo1 = new LabelWrapper();
        mostCurrent._binfo2 = new LabelWrapper();
        mostCurrent._bitems1 = new boton();
        mostCurrent._bitems2 = new boton();
        mostCurrent._bitems3 = new boton();
        mostCurrent._bitems4 = new boton();
        mostCurrent._ftclt = new B4XViewWrapper();
        return "";
    }

    /**
     * Empty event subs whose parameter lists match what the waiting states read from result. For
     * example, _complete's boolean is read as result[0] in btn3 state 31 and btn4 state 20.
     */
    public static void _complete(boolean _ok) throws Exception {
    }

    public static void _datacentercred_creaorden(boolean _ok, double _norden) throws Exception {
    }

    public static void _msgbox3_alert() throws Exception {
    }

    /**
     * Its boolean is the user's answer, read as result[0] in btn4 state 19.
     */
    public static void _msgbox3_confirmar(boolean _yes) throws Exception {
    }

    public static void _msgbox3_error() throws Exception {
    }

    public static void _msgbox3_info() throws Exception {
    }

    /**
     * Touching the highlight panel hides it before the 1000 ms wait in _showresaltador ends.
     */
    public static String _pnlresaltador_touch(int _action, float _x, float _y) throws Exception {
        mostCurrent._pnlresaltador.SetVisibleAnimated(300, false);
        return "";
    }

    public static String _process_globals() throws Exception {
        return "";
    }

    /**
     * Its parameters match what _setupenrut reads in state 5: result[0] as the Boolean and
     * result[1] as the order map.
     */
    public static void _rest_new_orden(boolean _ok, Map _mpr) throws Exception {
    }

    public static String _sombra_touch(int _action, float _x, float _y) throws Exception {
        return "";
    }

    /**
     * Events the shade helpers in vari finish with; cierraSombra waits for the close event and the
     * search openers wait for the show event.
     */
    public static void _vari_sombraclose() throws Exception {
    }

    public static void _vari_sombrashow() throws Exception {
    }

    /**
     * Points at a control to fix: shows the highlight panel and moves it over the control's bounds
     * by type (tx text box, cb combo, bt button), waits one second, then hides it and, for a text
     * box, clears its text. An unmatched type leaves the panel where it was.
     */
    public static void _showresaltador(String _tp, Object _ctrl) throws Exception {
        new ResumableSub_showResaltador(null, _tp, _ctrl).resume(processBA, null);
    }

    public static class ResumableSub_showResaltador extends BA.ResumableSub {
        main_enrutar parent;
        String _tp;
        Object _ctrl;
        textbox _t = null;
        combo _c = null;
        boton _b = null;

        public ResumableSub_showResaltador(main_enrutar parent, String _tp, Object _ctrl) {
            this.parent = parent;
            this._tp = _tp;
            this._ctrl = _ctrl;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        mostCurrent._pnlresaltador.SetVisibleAnimated(300, true);
                        continue;
                    case 1:
                        state = 8;
                        switch (BA.switchObjectToInt(_tp, "tx", "cb", "bt")) {
                            case 0:
                                state = 3;
                                break;
                            case 1:
                                state = 5;
                                break;
                            case 2:
                                state = 7;
                                break;
                        }
                        continue;
                    case 3:
                        state = 8;
                        _t = (textbox) _ctrl;
                        mostCurrent._pnlresaltador.SetLayoutAnimated(300, _t._getpanelleft(), _t._getpaneltop(), _t._getpanelwidth(), _t._getpanelheight());
                        continue;
                    case 5:
                        state = 8;
                        _c = (combo) _ctrl;
                        mostCurrent._pnlresaltador.SetLayoutAnimated(300, _c._getleft(), _c._gettop(), _c._getwidth(), _c._getheight());
                        continue;
                    case 7:
                        state = 8;
                        _b = (boton) _ctrl;
                        mostCurrent._pnlresaltador.SetLayoutAnimated(300, _b._getleft(), _b._gettop(), _b._getwidth(), _b._getheight());
                        continue;
                    case 8:
                        state = 9;
                        // The highlight stays for 1000 ms; callers do not wait, so they carry on
                        // at once.
                        Common.Sleep(mostCurrent.activityBA, this, 1000);
                        state = 13;
                        return;
                    case 9:
                        state = 12;
                        // _t is set only in the tx branch, and only the tx type reaches the clear
                        // in state 11.
                        if (BA.switchObjectToInt(_tp, "tx") == 0) {
                            state = 11;
                        }
                        continue;
                    case 11:
                        state = 12;
                        _t._settext("");
                        continue;
                    case 12:
                        state = -1;
                        continue;
                    case 13:
                        state = 9;
                        mostCurrent._pnlresaltador.SetVisibleAnimated(300, false);
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
