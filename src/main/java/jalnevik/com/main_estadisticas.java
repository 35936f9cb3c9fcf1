/*
 * Shows loan statistics for one route or for all routes in an Android activity. A route pick or
 * the all-routes checkbox runs _refresh, which reads loans from the data layer, files each
 * cod_prest into one of five status lists with counts and saldo sums, and then draws the chart and
 * totals. A menu item either renders one list as an HTML table in the sombra panel, to print or
 * export, or exports every loan. Exports write an .xls workbook, copy it to a shared folder and
 * send it via a SEND intent. Flows that wait are ResumableSub state machines, and all screen state
 * lives on mostCurrent.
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

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.PdfDocumentWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.WorkbookWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Activity driven by the BA event runtime. The Android callbacks below keep track of instances and
 * forward to subs found by name, such as activity_create, activity_resume and activity_keypress.
 * The static fields are shared across instances, so the class acts as one screen whose live
 * instance is whatever mostCurrent holds.
 */
public class main_estadisticas extends Activity implements B4AActivity {
    /**
     * False from each onCreate until WaitForLayout sees a measured layout. Once it is true, later
     * WaitForLayout runs return at once, so afterFirstLayout runs only once per creation.
     */
    static boolean afterFirstLayout;
    /**
     * When true, onPause still raises activity_pause but leaves the process BA unpaused and keeps
     * mostCurrent set.
     */
    public static boolean dontPause;
    public static final boolean fullScreen = true;
    public static final boolean includeTitle = true;
    /**
     * True only until the process raises its first activity_create. It is passed as that event's
     * firstTime argument and cleared right after.
     */
    static boolean isFirst = true;
    /**
     * The live instance. Every static sub reaches views, lists and activityBA through it. It is
     * set in onCreate and onResume and cleared in onPause unless dontPause is set.
     */
    public static main_estadisticas mostCurrent;
    /**
     * Weak link to an instance that paused without finishing. A later onCreate finishes it if it
     * is still alive and is not the new one, and the weak reference lets a destroyed activity be
     * collected.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process-wide runtime. The first onCreate creates it and every later instance reuses it. It
     * raises subs by lowercase name and holds the paused flag.
     */
    public static BA processBA;
    private static boolean processGlobalsRun;
    /**
     * Wrapper for this activity, created in afterFirstLayout and null until then. onPause uses the
     * null to skip bookkeeping for an instance that never finished its first layout.
     */
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    /**
     * Items queued by addMenuItem. It stays null when none were added, and onCreateOptionsMenu
     * then shows no menu.
     */
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Whether activity_keypress exists, looked up on the first key press and cached; null means
     * not yet checked. onKeyUpSubExist does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public B4XViewWrapper.XUI _xui = null;
    public mybarra _barra = null;
    public msgboxv3 _msgbox = null;
    public combo _cbmrutas = null;
    public CompoundButtonWrapper.CheckBoxWrapper _opall = null;
    public LabelWrapper _lb1 = null;
    public ProgressBarWrapper _pg = null;
    public LabelWrapper _lb2 = null;
    public pizzav2 _pzzgraf = null;
    public B4XViewWrapper _pnl1 = null;
    public B4XViewWrapper _pnl2 = null;
    public B4XViewWrapper _pnl3 = null;
    /**
     * _lb3 and _lb4 hold the credit count and saldo total of the last refresh. _btnitems_click
     * passes their text as the header cells of the workbook that exports every loan.
     */
    public B4XViewWrapper _lb3 = null;
    public B4XViewWrapper _lb4 = null;
    public customlistview _listmnu = null;
    /**
     * _listmnu_visiblerangechanged styles this button right after each menu item layout loads.
     * Click handling reads the tapped button through Sender, not through this field.
     */
    public boton _btnitems = null;
    public PanelWrapper _itemsline = null;
    public LabelWrapper _lbitems = null;
    /**
     * The six lists hold cod_prest strings from the last _refresh. _list_all gets every loan
     * returned, and each of the other five gets only the loans whose status code matches it (1
     * aldia, 2 adelantados, 3 atrasados, 4 criticos, 5 clavos).
     */
    public List _list_atrasados = null;
    public List _list_aldia = null;
    public List _list_adelantados = null;
    public List _list_criticos = null;
    public List _list_clavos = null;
    public List _list_all = null;
    /**
     * Shade panel that showList fills with Form_estadisticas2. When it is visible, BarClick1 hides
     * it instead of closing the activity.
     */
    public B4XViewWrapper _sombra = null;
    public B4XViewWrapper _lbtt = null;
    /**
     * _btn1 prints the table. Its props hold the menu item map set by showList, which _btn2_click
     * reads to know which list to export.
     */
    public boton _btn1 = null;
    public boton _btn2 = null;
    /**
     * Shows the HTML page built by _buildhtml; btn1_Click prints this view.
     */
    public WebViewWrapper _infoweb = null;
    /**
     * Count and total labels of the list shown in the shade; _btn2_click copies their text into
     * the workbook header.
     */
    public B4XViewWrapper _lbcant = null;
    public B4XViewWrapper _lbtotal = null;
    public B4XViewWrapper _lbicon = null;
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
    public main_enrutar _main_enrutar = null;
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

    /**
     * Starts creation. The real setup waits for the first measured layout (WaitForLayout, then
     * afterFirstLayout), because later code sizes views from measured widths, such as the menu
     * panels in _fillmenuitems.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set first so WaitForLayout and the static subs act on this instance.
        mostCurrent = this;
        // Only the first creation in a process builds processBA and loads its subs. A recreated
        // activity reuses it and instead retires the older instance.
        if (processBA == null) {
            (processBA = new BA(getApplicationContext(), null, null, "jalnevik.com", "jalnevik.com.main_estadisticas"))
                    .loadHtSubs(getClass());
            // The display density is recorded once, together with the process runtime, for
            // BALayout scaling.
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else {
            // Local copy of the static weak link, read once so the checks below all use the same
            // value.
            WeakReference<Activity> previousOne = main_estadisticas.previousOne;
            if (previousOne != null) {
                Activity activity = previousOne.get();
                if (activity != null && activity != this) {
                    BA.LogInfo("Killing previous instance (main_estadisticas).");
                    activity.finish();
                }
            }
        }
        // Stays paused until afterFirstLayout or a posted ResumeMessage clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // 1024 is FLAG_FULLSCREEN, passed as both value and mask, so the window hides the status
        // bar as fullScreen declares.
        getWindow().setFlags(1024, 1024);
        // Drops the link to any earlier activity BA; afterFirstLayout links the new one.
        processBA.sharedProcessBA.activityBA = null;
        setContentView(this.layout = new BALayout(this));
        // Reset so that the WaitForLayout posted for this instance is not skipped because an
        // earlier instance set the flag.
        afterFirstLayout = false;
        WaitForLayout layout = new WaitForLayout();
        // The runnable is handed to the starter helper; when the helper returns true it is also
        // posted here after 5 ms. Either way the afterFirstLayout flag lets only the first run do
        // the work.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, layout, false)) {
            BA.handler.postDelayed(layout, 5L);
        }
    }

    /**
     * Second half of creation, run once the layout has a size, and skipped by an instance that is
     * no longer mostCurrent. The order is activity BA, wrapper, process and activity globals,
     * activity_create, then the resume event.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent) {
            return;
        }
        // Per-activity runtime bound to this layout; LoadLayout calls in the static subs go
        // through it.
        activityBA = new BA(this, layout, main_estadisticas.processBA, "jalnevik.com", "jalnevik.com.main_estadisticas");
        // Held weakly so the process runtime can find the activity BA without keeping a finished
        // activity alive.
        main_estadisticas.processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        // Restarts the view id counter for the views created in this activity.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Only in shell mode: SHELL is raised on the first creation, CREATE is raised with all
        // runtime objects, and the wrapper is rebound for the shell.
        if (BA.isShellModeRuntimeCheck(main_estadisticas.processBA)) {
            if (isFirst) {
                main_estadisticas.processBA.raiseEvent2(null, true, "SHELL", false);
            }
            BA processBA = main_estadisticas.processBA;
            processBA.raiseEvent2(null, true, "CREATE", true, "jalnevik.com.main_estadisticas", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals must run before activity_create. Every field starts null and _globals is what
        // gives them objects, so _activity_create would otherwise dereference null lists and
        // views.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo(new StringBuilder().append("** Activity (main_estadisticas) Create ")
                .append(isFirst ? "(first time)" : "").append(" **").toString());
        // Raises _activity_create with isFirst, which is then cleared so only the process's first
        // creation sees true.
        main_estadisticas.processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // mostCurrent may have changed while activity_create ran; in that case the resume belongs
        // to the newer instance.
        if (this != mostCurrent) {
            return;
        }
        main_estadisticas.processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main_estadisticas) Resume **");
        main_estadisticas.processBA.raiseEvent(null, "activity_resume");
        // Asks the framework to rebuild the options menu now that activity_create may have queued
        // items. It is called by reflection on API 11 and up, and errors are printed and ignored.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Queues items during creation. The list is built on the first add, and onCreateOptionsMenu
     * turns each item into a Menu entry.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    /**
     * Builds the menu from menuItems each time the framework asks; a hook may take it over.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The Action Bar home button is enabled only when a handler sub exists. Reflection
            // plus the catch keep this from failing where getActionBar is absent.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true has handled the menu, so the queued items are skipped.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            return true;
        }
        ArrayList<B4AMenuItem> menuItems = this.menuItems;
        // Returning false shows no menu when nothing was queued.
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
                        // Flag 1 is SHOW_AS_ACTION_IF_ROOM, so items marked addToBar appear on the
                        // bar when there is space.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lowercased with BA.cul so the raised <name>_click matches the
            // lowercase sub names.
            menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the Action Bar home button; its tap is routed to
        // activity_actionbarhomeclick and consumed.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Always returns true so the menu is shown; the hook can alter the menu first.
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

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Raised only when a handler sub exists.
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    /**
     * Class token passed to helpers such as barra, msgbox, CallSubDelayed3 and the data layer, so
     * their results are raised back on this module.
     */
    public static Class<?> getObject() {
        return main_estadisticas.class;
    }

    /**
     * Key order is hook first, then activity_keypress, then default handling. Whether the sub
     * exists is cached in onKeySubExist.
     */
    @Override
    public boolean onKeyDown(int kc, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[]{kc, event})) {
            return true;
        }
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // Back (4) on API 18 and up is posted to the handler and reported consumed at once.
            // The keypress sub and any finish run on the next pass of the message loop.
            if (kc == 4 && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = kc;
                BA.handler.post(delayed);
                return true;
            }
            // Other keys, and back on older APIs, call the sub inline. True means the key was
            // handled or the activity was finished; false falls through to default handling.
            if (new HandleKeyDelayed().runDirectly(kc)) {
                return true;
            }
        }
        return super.onKeyDown(kc, event);
    }

    /**
     * Same pattern for key release with activity_keyup; a null result from the sub counts as
     * handled.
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
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (handled == null || handled) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * setIntent makes later getIntent calls return the new intent instead of the one that started
     * the activity.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    /**
     * Pause bookkeeping for the live instance only. It raises activity_pause with isFinishing as
     * UserClosed.
     */
    @Override
    public void onPause() {
        super.onPause();
        // _activity is null when afterFirstLayout never ran, so there is nothing to pause.
        if (_activity == null) {
            return;
        }
        // An older instance pausing after a newer one took over must not raise events for it.
        if (this != mostCurrent) {
            return;
        }
        // Closes any open modal dialog before the activity leaves the foreground.
        Msgbox.dismiss(true);
        // With dontPause the event is still raised, but the log notes that the activity is not
        // paused.
        if (!dontPause) {
            BA.LogInfo("** Activity (main_estadisticas) Pause, UserClosed = " + activityBA.activity.isFinishing()
                    + " **");
        } else {
            BA.LogInfo("** Activity (main_estadisticas) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        // Only a real pause marks the runtime paused and clears mostCurrent; onResume sets
        // mostCurrent again.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // A paused but unfinished instance is remembered so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<>(this);
        }
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    /**
     * Clears previousOne, so a later onCreate has no older instance to finish.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    /**
     * The resume event is posted through a ResumeMessage instead of raised inline, and only once
     * activityBA exists. On first start, afterFirstLayout raises activity_resume itself.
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
     * Hands the result to the process runtime first, then runs the hook with the two codes only.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        processBA.onActivityResult(requestCode, resultCode, intent);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    /**
     * Raises the globals event, which runs _globals to give every field a new object.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, null);
    }

    /**
     * Raises one activity_permissionresult per requested permission, with a boolean that compares
     * the grant result to PERMISSION_GRANTED (0).
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            Object[] args = {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

    /**
     * Calls initializeProcessGlobals on the application's main class by reflection; the class name
     * is the package name plus .main.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, null);
        } catch (Exception e) {
            // Any failure, such as a missing class or method, is rethrown unchecked and ends
            // creation.
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds the screen once per creation: layout, title bar, message box, empty lists, menu items
     * and the route combo. No statistics are computed here; _refresh first runs from a combo
     * change or the all-routes checkbox.
     */
    public static String _activity_create(boolean firstTime) throws Exception {
        mostCurrent._activity.LoadLayout("Form_estadisticas", mostCurrent.activityBA);
        Map menu = new Map();
        menu.Initialize();
        // One bar button (Nbt 1) with icon bt.ico1; the back key also runs _barclick1.
        menu.Put("Nbt", 1);
        menu.Put("bt.ico1", vari.iconArrowLeft);
        mostCurrent._barra._initialize(mostCurrent.activityBA, getObject(), mostCurrent._activity,
                "Estad\u00edsticas", menu);
        // msgbox gets the process BA and this class, so the resumable subs can wait on its
        // msgbox3_* results.
        mostCurrent._msgbox._initialize(processBA, getObject());
        // The lists are initialized here because _globals only creates the wrappers, and _refresh
        // calls Clear and Add on them.
        mostCurrent._list_atrasados.Initialize();
        mostCurrent._list_aldia.Initialize();
        mostCurrent._list_adelantados.Initialize();
        mostCurrent._list_criticos.Initialize();
        mostCurrent._list_clavos.Initialize();
        mostCurrent._list_all.Initialize();
        // Must run after the layout load, because each menu panel is sized from the list view's
        // width.
        _fillmenuitems();
        mostCurrent._cbmrutas._settitle("Rutas:");
        // Index 0 is an empty placeholder. _refresh treats an index of 0 or less as no route
        // chosen and asks for one.
        mostCurrent._cbmrutas._addcombo("", Common.createMap(new Object[0]).getObject());
        // Cursor over the route rows from the data layer, closed after the loop.
        SQL.ResultSetWrapper rs = starter._datacenters._getcruprutas()._getrutas();
        // one combo entry per route, carrying the whole row as a map
        while (rs.NextRow()) {
            Map m = new Map();
            m.Initialize();
            // Index of the last column. The loop is inclusive, so every column lands in the map as
            // a string keyed by column name; with 3 columns, last is 2 and indices 0, 1 and 2 are
            // copied.
            int last = rs.getColumnCount() - 1;
            for (int i = 0; i <= last; i++) {
                m.Put(rs.GetColumnName(i), rs.GetString(rs.GetColumnName(i)));
            }
            mostCurrent._cbmrutas._addcombo(BA.ObjectToString(m.Get("ruta")), m.getObject());
        }
        rs.Close();
        return "";
    }

    /**
     * Returning true tells HandleKeyDelayed the key is handled, so back never finishes the
     * activity directly; BarClick1 chooses between closing the shade and finishing. Any other key
     * returns false and gets default handling.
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
     * Starts BarClick1; resume runs it synchronously until its first wait.
     */
    public static void _barclick1() throws Exception {
        new ResumableSub_BarClick1(null).resume(processBA, null);
    }

    /**
     * Starts the print flow, which asks for confirmation first.
     */
    public static void _btn1_click() throws Exception {
        new ResumableSub_btn1_Click(null).resume(processBA, null);
    }

    /**
     * Exports the list shown in the shade panel. btn1's props are the menu item map set by
     * showList, so its id picks the list, and the label texts become the header cells. Rows are
     * ordered by client name, the same order as the HTML table.
     */
    public static String _btn2_click() throws Exception {
        _exportxls(mostCurrent._btn1._getprops(), mostCurrent._lbcant.getText(), mostCurrent._lbtotal.getText(),
                "clt.nom ASC");
        return "";
    }

    /**
     * Starts the flow for a tapped menu item; the item map is read from the sender button.
     */
    public static void _btnitems_click() throws Exception {
        new ResumableSub_btnItems_Click(null).resume(processBA, null);
    }

    /**
     * Any route change runs a full _refresh, which reads the selection from the combo itself.
     */
    public static void _cbmrutas_selectedindexchanged(int index, Object value) throws Exception {
        new ResumableSub_cbmRutas_SelectedIndexChanged(null, index, value).resume(processBA, null);
    }

    /**
     * Starts create_filas and returns its wrapper so a caller can Wait For complete on it. The
     * result is a map with filas, suma and count.
     */
    public static Common.ResumableSubWrapper _create_filas(List l) throws Exception {
        ResumableSub_create_filas rsub = new ResumableSub_create_filas(null, l);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Column comes before row, as in InitializeText; for example, (0, 2, name) is the first column
     * of the third row.
     */
    public static WorkbookWrapper.WritableCellWrapper _createtextcell(int column, int row, String text)
            throws Exception {
        WorkbookWrapper.WritableCellWrapper cell = new WorkbookWrapper.WritableCellWrapper();
        cell.InitializeText(column, row, text);
        return cell;
    }

    /**
     * Rebuilds the six menu entries. The id is the key used everywhere else: 1 to 5 select the
     * aldia, adelantados, atrasados, criticos and clavos lists, and 6 exports all loans. Panels
     * are added empty, and their content loads when they scroll into view.
     */
    public static String _fillmenuitems() throws Exception {
        mostCurrent._listmnu._clear();
        List list = new List();
        list.Initialize();
        list.Add(Common.createMap(new Object[]{"id", 1, "title", "Al d\u00eda", "icon", Common.Chr(61575)}).getObject());
        list.Add(Common.createMap(new Object[]{"id", 2, "title", "Adelantados", "icon", Common.Chr(61585)}).getObject());
        list.Add(Common.createMap(new Object[]{"id", 3, "title", "Atrasados", "icon", Common.Chr(61576)}).getObject());
        list.Add(Common.createMap(new Object[]{"id", 4, "title", "Cr\u00edticos", "icon", Common.Chr(61553)})
                .getObject());
        list.Add(Common.createMap(new Object[]{"id", 5, "title", "Clavos", "icon", Common.Chr(61581)}).getObject());
        list.Add(Common.createMap(new Object[]{"id", 6, "title", "Exportar todo a excel", "icon", Common.Chr(61891)})
                .getObject());
        int size = list.getSize();
        for (int i = 0; i < size; i++) {
            Map menuItem = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) list.Get(i));
            B4XViewWrapper p = B4XViewWrapper.XUI.CreatePanel(processBA, "");
            // Each panel spans the list view's width and is 55 dip tall, sized over 300 ms.
            p.SetLayoutAnimated(300, 0, 0, mostCurrent._listmnu._asview().getWidth(), Common.DipToCurrent(55));
            // The item map is stored as the panel's value, and _listmnu_visiblerangechanged reads
            // it back to build the panel.
            mostCurrent._listmnu._add(p, menuItem.getObject());
        }
        return "";
    }

    /**
     * Draws the status chart from the counts and sums in mpdato. Each slice's size is its count,
     * and its extra map carries ex1 (count), ex2 (saldo sum) and ex3 (percent of Count_Total),
     * which the tooltip formats show.
     */
    public static String _renderchart(boolean allRutas, Map mpdato) throws Exception {
        // The chart type comes from the stored tool settings, so it can change between refreshes.
        mostCurrent._pzzgraf._setgraphtype(starter._datacenters._getcrupherramientas()._getgraficatipo());
        if (allRutas) {
            mostCurrent._pzzgraf._charttitle = "Todas las rutas";
        } else {
            mostCurrent._pzzgraf._charttitle = "Ruta: "
                    + Common.SmartStringFormatter("", mostCurrent._cbmrutas._getselecteditem());
        }
        mostCurrent._pzzgraf._seriesname = "Estados";
        mostCurrent._pzzgraf._clearpizzas();
        // The box size is taken from the chart's own panel, so that panel must already be laid
        // out.
        mostCurrent._pzzgraf._setaltocaja(mostCurrent._pzzgraf._panel.getHeight());
        mostCurrent._pzzgraf._setanchocaja(mostCurrent._pzzgraf._panel.getWidth());
        // {point.ex1}, {point.ex2} and {point.ex3} pick the extra fields from each slice map
        // below; this first format also shows the slice name.
        mostCurrent._pzzgraf._setformat("'<b>{point.name}</b><br><b>%</b>:{point.ex3}<br><b>#</b>:{point.ex1}<br><b>$</b>:{point.ex2}'");
        mostCurrent._pzzgraf._setxtext("{ pointFormat: '<b>%</b>:{point.ex3}<br><b>#</b>:{point.ex1}<br><b>$</b>:{point.ex2}' }");
        // Example: Count_Total 20 and Count_aldia 5 give a slice of size 5 with ex3 =
        // _calcpercent(20, 5) = 25.0. The other four slices follow the same pattern with their own
        // keys and colours.
        mostCurrent._pzzgraf._addpizza("Al D\u00eda", BA.ObjectToNumber(mpdato.Get("Count_aldia")),
                fechas._colorhx_al_dia,
                Common.createMap(new Object[]{"ex1", mpdato.Get("Count_aldia"), "ex2", mpdato.Get("Sum_aldia"), "ex3",
                        _calcpercent((int) BA.ObjectToNumber(mpdato.Get("Count_Total")),
                                (int) BA.ObjectToNumber(mpdato.Get("Count_aldia")))}));
        mostCurrent._pzzgraf._addpizza("Adelantados", BA.ObjectToNumber(mpdato.Get("Count_adelantados")),
                fechas._colorhx_adelantado,
                Common.createMap(new Object[]{"ex1", mpdato.Get("Count_adelantados"), "ex2",
                        mpdato.Get("Sum_adelantados"), "ex3",
                        _calcpercent((int) BA.ObjectToNumber(mpdato.Get("Count_Total")),
                                (int) BA.ObjectToNumber(mpdato.Get("Count_adelantados")))}));
        mostCurrent._pzzgraf._addpizza("Atrasados", BA.ObjectToNumber(mpdato.Get("Count_atrasos")),
                fechas._colorhx_atrasado,
                Common.createMap(new Object[]{"ex1", mpdato.Get("Count_atrasos"), "ex2", mpdato.Get("Sum_atrasos"),
                        "ex3", _calcpercent((int) BA.ObjectToNumber(mpdato.Get("Count_Total")),
                                (int) BA.ObjectToNumber(mpdato.Get("Count_atrasos")))}));
        mostCurrent._pzzgraf._addpizza("Cr\u00edticos", BA.ObjectToNumber(mpdato.Get("Count_criticos")),
                fechas._colorhx_critico,
                Common.createMap(new Object[]{"ex1", mpdato.Get("Count_criticos"), "ex2", mpdato.Get("Sum_criticos"),
                        "ex3", _calcpercent((int) BA.ObjectToNumber(mpdato.Get("Count_Total")),
                                (int) BA.ObjectToNumber(mpdato.Get("Count_criticos")))}));
        mostCurrent._pzzgraf._addpizza("Clavo", BA.ObjectToNumber(mpdato.Get("Count_clavos")),
                fechas._colorhx_clavo,
                Common.createMap(new Object[]{"ex1", mpdato.Get("Count_clavos"), "ex2", mpdato.Get("Sum_clavos"),
                        "ex3", _calcpercent((int) BA.ObjectToNumber(mpdato.Get("Count_Total")),
                                (int) BA.ObjectToNumber(mpdato.Get("Count_clavos")))}));
        // Shown only after all five slices have been added.
        mostCurrent._pzzgraf._setvisible(true);
        mostCurrent._pzzgraf._show();
        return "";
    }

    /**
     * Starts exportExcel. Its outcome is also raised as Rest_exportExcel through CallSubDelayed3,
     * which is what ExportXLS waits for.
     */
    public static Common.ResumableSubWrapper _exportexcel(String nombreArchivo, List l, String count, String total,
            String order) throws Exception {
        ResumableSub_exportExcel rsub = new ResumableSub_exportExcel(null, nombreArchivo, l, count, total, order);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Starts ExportXLS with the menu item map, the two header texts and the ORDER BY clause.
     */
    public static void _exportxls(Map m, String count, String total, String order) throws Exception {
        new ResumableSub_ExportXLS(null, m, count, total, order).resume(processBA, null);
    }

    /**
     * Header cell format: Arial at fontSize in black, centred both ways, on a grey background. It
     * is used at size 10 for count and total, 8 for the file name and 11 for the column headings.
     */
    public static WorkbookWrapper.WritableCellFormatWrapper _createcellformat(int fontSize) throws Exception {
        WorkbookWrapper.WritableCellFormatWrapper format = new WorkbookWrapper.WritableCellFormatWrapper();
        format.Initialize2(WorkbookWrapper.WritableCellFormatWrapper.FONT_ARIAL, fontSize, true, false, false,
                WorkbookWrapper.WritableCellFormatWrapper.COLOR_BLACK);
        format.setHorizontalAlignment(WorkbookWrapper.WritableCellFormatWrapper.HALIGN_CENTRE);
        format.SetBorder(WorkbookWrapper.WritableCellFormatWrapper.BORDER_ALL,
                WorkbookWrapper.WritableCellFormatWrapper.BORDER_STYLE_MEDIUM,
                WorkbookWrapper.WritableCellFormatWrapper.COLOR_BLACK);
        // Applied after the all-sides border, so the bottom edge ends up thick and blue while the
        // other sides stay medium black.
        format.SetBorder(WorkbookWrapper.WritableCellFormatWrapper.BORDER_BOTTOM,
                WorkbookWrapper.WritableCellFormatWrapper.BORDER_STYLE_THICK,
                WorkbookWrapper.WritableCellFormatWrapper.COLOR_BLUE);
        format.setVertivalAlignment(WorkbookWrapper.WritableCellFormatWrapper.VALIGN_CENTRE);
        format.setBackgroundColor(WorkbookWrapper.WritableCellFormatWrapper.COLOR_GREY_25_PERCENT);
        return format;
    }

    /**
     * Runs from the globals event before activity_create and gives each field a fresh wrapper so
     * none is null. The lists still need Initialize, which _activity_create does.
     */
    public static String _globals() throws Exception {
        mostCurrent._xui = new B4XViewWrapper.XUI();
        mostCurrent._barra = new mybarra();
        mostCurrent._msgbox = new msgboxv3();
        mostCurrent._cbmrutas = new combo();
        mostCurrent._opall = new CompoundButtonWrapper.CheckBoxWrapper();
        mostCurrent._lb1 = new LabelWrapper();
        mostCurrent._pg = new ProgressBarWrapper();
        mostCurrent._lb2 = new LabelWrapper();
        mostCurrent._pzzgraf = new pizzav2();
        mostCurrent._pnl1 = new B4XViewWrapper();
        mostCurrent._pnl2 = new B4XViewWrapper();
        mostCurrent._pnl3 = new B4XViewWrapper();
        mostCurrent._lb3 = new B4XViewWrapper();
        mostCurrent._lb4 = new B4XViewWrapper();
        mostCurrent._listmnu = new customlistview();
        mostCurrent._btnitems = new boton();
        mostCurrent._itemsline = new PanelWrapper();
        mostCurrent._lbitems = new LabelWrapper();
        mostCurrent._list_atrasados = new List();
        mostCurrent._list_aldia = new List();
        mostCurrent._list_adelantados = new List();
        mostCurrent._list_criticos = new List();
        mostCurrent._list_clavos = new List();
        mostCurrent._list_all = new List();
        mostCurrent._sombra = new B4XViewWrapper();
        mostCurrent._lbtt = new B4XViewWrapper();
        mostCurrent._btn1 = new boton();
        mostCurrent._btn2 = new boton();
        mostCurrent._infoweb = new WebViewWrapper();
        mostCurrent._lbcant = new B4XViewWrapper();
        mostCurrent._lbtotal = new B4XViewWrapper();
        mostCurrent._lbicon = new B4XViewWrapper();
        return "";
    }

    /**
     * Loads layouts for the panels in the visible range. Example: with six items, firstIndex 0 and
     * lastIndex 7, the upper bound clamps to 5. The + 0 and - 0 mean no panels are loaded beyond
     * the visible ones.
     */
    public static String _listmnu_visiblerangechanged(int firstIndex, int lastIndex) throws Exception {
        int ls = (int) Common.Min(lastIndex + 0, mostCurrent._listmnu._getsize() - 1);
        for (int i = (int) Common.Max(0, firstIndex - 0); i <= ls; i++) {
            B4XViewWrapper p = mostCurrent._listmnu._getpanel(i);
            // item layouts are loaded lazily, only once per panel
            if (p.getNumberOfViews() == 0) {
                Map m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                        (java.util.Map) mostCurrent._listmnu._getvalue(i));
                p.LoadLayout("FormMenu_ItemsList", mostCurrent.activityBA);
                // For every item the separator line is hidden and the button background made
                // transparent.
                mostCurrent._itemsline.setVisible(false);
                mostCurrent._btnitems._background_transp();
                String title = BA.ObjectToString(m.Get("title"));
                mostCurrent._btnitems._seticonandtext(BA.ObjectToString(m.Get("icon")), title);
                // The id picks the text colour from fechas for the five status entries; id 6 uses
                // a fixed colour, and any other id keeps the layout's colour.
                switch ((int) BA.ObjectToNumber(m.Get("id"))) {
                    case 1:
                        mostCurrent._btnitems._settextcolor(fechas._color_al_dia);
                        break;
                    case 2:
                        mostCurrent._btnitems._settextcolor(fechas._color_adelantos);
                        break;
                    case 3:
                        mostCurrent._btnitems._settextcolor(fechas._color_atraso);
                        break;
                    case 4:
                        mostCurrent._btnitems._settextcolor(fechas._color_critico);
                        break;
                    case 5:
                        mostCurrent._btnitems._settextcolor(fechas._color_clavo);
                        break;
                    case 6:
                        // green
                        mostCurrent._btnitems._settextcolor(-16711936);
                        break;
                    default:
                        break;
                }
                // The item map becomes the button's props, so _btnitems_click can read id, title
                // and icon from the sender.
                mostCurrent._btnitems._setprops(m);
                mostCurrent._btnitems._settextsize(15);
            }
        }
        return "";
    }

    // cycles the "Procesando, espere" text through one, two and three dots
    public static String _getprocessingtext() throws Exception {
        // Empty or blank label text starts the cycle at one dot.
        int length = mostCurrent._lb1.getText().trim().length();
        String s = "Procesando, espere.";
        if (length == 0) {
            return "Procesando, espere.";
        }
        // Worked cycle: one dot gives two and two gives three. Three dots match index 2 and keep s
        // at its one-dot start, so the text wraps round. Any other text returns an empty string.
        int switchObjectToInt = BA.switchObjectToInt(mostCurrent._lb1.getText().trim(), "Procesando, espere.",
                "Procesando, espere..", "Procesando, espere...");
        if (switchObjectToInt != 0) {
            if (switchObjectToInt != 1) {
                if (switchObjectToInt != 2) {
                    s = "";
                }
            } else {
                s = "Procesando, espere...";
            }
        } else {
            s = "Procesando, espere..";
        }
        return s;
    }

    /**
     * Toggling all routes runs a full _refresh, which reads the checkbox itself.
     */
    public static void _opall_checkedchange(boolean checked) throws Exception {
        new ResumableSub_opAll_CheckedChange(null, checked).resume(processBA, null);
    }

    /**
     * Percent of part in total, rounded to one decimal. Example: total 7 and part 2 give 200 / 7 =
     * 28.571, returned as 28.6.
     */
    public static double _calcpercent(int total, int part) throws Exception {
        double d = part * 100;
        double d1 = total;
        return Common.Round2(d / d1, 1);
    }

    /**
     * Starts Refrescar and returns its wrapper. Callers Wait For complete on it and get true when
     * the chart was drawn, or false after a missing route or a data error.
     */
    public static Common.ResumableSubWrapper _refresh() throws Exception {
        ResumableSub_Refrescar rsub = new ResumableSub_Refrescar(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Starts showList with a menu item map that holds id, title and icon.
     */
    public static void _showlist(Map m) throws Exception {
        new ResumableSub_showList(null, m).resume(processBA, null);
    }

    /**
     * Wraps the rows from create_filas in a full page with a three-column table (Ruta, Nombre,
     * Saldo). Each row must supply its cells in that order, and class rg right-aligns the saldo
     * column.
     */
    public static String _buildhtml(String filas) throws Exception {
        return "<!DOCTYPE html>\n<html><head><title></title><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n<style>\ntable{width: 100%;border-collapse: collapse;}\nth, td{padding: 0; padding-left: 5px; background-color: #F5F5F5; border: 1px solid #000000; text-align: left; font-size: 12px}\nth{background-color: #32B4E5; font-size: 15px}\n.rg{text-align: right;  padding-right: 5px}\n</style>\n</head>\n<body style=\"background-color: #ffffff\">\n<table>\n<tr>\n<th>Ruta</th>\n<th>Nombre</th>\n<th class=\"rg\">Saldo</th>\n</tr>\n"
                + Common.SmartStringFormatter("", filas) + "\n</table>\n</body></html>";
    }

    public static String _activity_pause(boolean userClosed) throws Exception {
        return "";
    }

    public static String _activity_resume() throws Exception {
        return "";
    }

    /**
     * The empty subs below carry the names of events waited on in this class (complete, msgbox3_*,
     * vari_sombra*, datacenterclientes_liststadisticas, rest_exportexcel); the waiting resumable
     * subs do the work.
     */
    public static void _complete(boolean ok) throws Exception {}

    public static void _datacenterclientes_liststadisticas(boolean ok, Map mpr) throws Exception {}

    public static void _msgbox3_alert() throws Exception {}

    public static void _msgbox3_confirmar(boolean yes) throws Exception {}

    public static void _msgbox3_error() throws Exception {}

    public static String _process_globals() throws Exception {
        return "";
    }

    public static void _rest_exportexcel(boolean ok, String exs) throws Exception {}

    public static String _sombra_touch(int action, float x, float y) throws Exception {
        return "";
    }

    public static void _vari_sombraclose() throws Exception {}

    public static void _vari_sombrashow() throws Exception {}

    /**
     * Polls every 5 ms until the root layout has a width, then finishes creation through
     * afterFirstLayout. It stops without acting if creation already finished or there is no live
     * instance.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (main_estadisticas.afterFirstLayout) {
                return;
            }
            if (main_estadisticas.mostCurrent == null) {
                return;
            }
            // A width of 0 means no layout pass has happened yet, so it reposts itself and tries
            // again.
            if (main_estadisticas.mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // Copies the measured height and width into the layout params before setting the flag
            // and running afterFirstLayout.
            main_estadisticas.mostCurrent.layout.getLayoutParams().height = main_estadisticas.mostCurrent.layout.getHeight();
            main_estadisticas.mostCurrent.layout.getLayoutParams().width = main_estadisticas.mostCurrent.layout.getWidth();
            main_estadisticas.afterFirstLayout = true;
            main_estadisticas.mostCurrent.afterFirstLayout();
        }
    }

    /**
     * One listener per menu item. It raises <eventName>_click with the item title as sender and
     * always consumes the click.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            main_estadisticas.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Raises activity_keypress for a key code, either posted (run) or inline (runDirectly).
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean handled = (Boolean) main_estadisticas.processBA.raiseEvent2(main_estadisticas.this._activity, false,
                    "activity_keypress", false, keyCode);
            // Only an explicit false means not handled: back then finishes the activity and counts
            // as handled, while other keys return false. Null or true count as handled. Example:
            // _activity_keypress returns false for any key but 4, so those keys fall through to
            // default handling.
            if (handled != null && !handled) {
                if (keyCode == 4) {
                    main_estadisticas.this.finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    /**
     * Posted from onResume so activity_resume is raised after the current message finishes; the
     * weak reference avoids holding the activity while the message is queued.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            main_estadisticas mostCurrent = main_estadisticas.mostCurrent;
            // Runs only if the instance that resumed is still the live one; a newer instance or a
            // pause in between cancels it.
            if (mostCurrent != null && mostCurrent == activity.get()) {
                main_estadisticas.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (main_estadisticas) Resume **");
                // Checked again after logging, against the static field, in case mostCurrent
                // changed.
                if (mostCurrent != main_estadisticas.mostCurrent) {
                    return;
                }
                main_estadisticas.processBA.raiseEvent(mostCurrent._activity, "activity_resume", null);
            }
        }
    }

    /**
     * Back button and back key flow. Like every ResumableSub here it is a state machine: state 0
     * starts, -1 ends, and each WaitFor or Sleep stores the state to continue from and returns;
     * resume is called again with the event's values in result. A visible shade is hidden;
     * otherwise the activity finishes.
     */
    public static class ResumableSub_BarClick1 extends BA.ResumableSub {
        main_estadisticas parent;

        public ResumableSub_BarClick1(main_estadisticas parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                int state = this.state;
                if (state == -1) {
                    return;
                }
                // State 1 checks the shade: if visible it goes to 3 (hide and wait), otherwise to
                // 4 (finish).
                if (state != 0) {
                    if (state != 1) {
                        if (state != 3) {
                            if (state != 4) {
                                if (state != 5) {
                                    continue;
                                }
                                // After the shade closes the flow parks at 4 and returns, so
                                // closing the shade does not also close the activity.
                                this.state = 4;
                                return;
                            }
                            this.state = -1;
                            main_estadisticas.mostCurrent._activity.Finish();
                            continue;
                        }
                        this.state = 4;
                        vari._hideshade(main_estadisticas.mostCurrent.activityBA, main_estadisticas.getObject(),
                                main_estadisticas.mostCurrent._sombra);
                        Common.WaitFor("vari_sombraclose", main_estadisticas.processBA, this, null);
                        this.state = 5;
                        return;
                    }
                    this.state = 4;
                    if (main_estadisticas.mostCurrent._sombra.getVisible()) {
                        this.state = 3;
                    }
                    continue;
                }
                this.state = 1;
            }
        }
    }

    /**
     * Print flow: a confirm dialog, then on yes the WebView is printed through
     * PdfDocumentWrapper.Printer; on no it ends without printing.
     */
    public static class ResumableSub_btn1_Click extends BA.ResumableSub {
        boolean _yes = false;
        PdfDocumentWrapper.Printer _impre = null;
        main_estadisticas parent;

        public ResumableSub_btn1_Click(main_estadisticas parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                int state = this.state;
                if (state == -1) {
                    return;
                }
                // State 0 leaves the loop to show the dialog below and wait; the answer comes back
                // at state 5.
                if (state == 0) {
                    break;
                }
                if (state != 1) {
                    if (state != 3) {
                        if (state != 4) {
                            if (state != 5) {
                                continue;
                            }
                            // result[0] is the boolean passed with msgbox3_confirmar.
                            this.state = 1;
                            _yes = (Boolean) result[0];
                            continue;
                        }
                        // The printer uses event prefix impre, and the WebView content is sent as
                        // job impreJob.
                        this.state = -1;
                        (_impre = new PdfDocumentWrapper.Printer())
                                .Initialize(main_estadisticas.mostCurrent.activityBA, "impre");
                        _impre.PrintWebView("impreJob", main_estadisticas.mostCurrent._infoweb.getObject());
                        continue;
                    }
                    // A no answer lands here and ends the flow without printing.
                    this.state = 4;
                    return;
                }
                this.state = 4;
                if (Common.Not(_yes)) {
                    this.state = 3;
                }
            }
            this.state = 1;
            main_estadisticas.mostCurrent._msgbox._confirmar("\u00bf Imprimir listado ?");
            Common.WaitFor("msgbox3_confirmar", main_estadisticas.processBA, this, null);
            this.state = 5;
        }
    }

    /**
     * Menu item flow. It reads the tapped button's props: ids 1 to 5 show that list's table, id 6
     * exports all loans unless none were loaded, and any other id does nothing.
     */
    public static class ResumableSub_btnItems_Click extends BA.ResumableSub {
        boton _b = null;
        Map _m = null;
        int _id = 0;
        main_estadisticas parent;

        public ResumableSub_btnItems_Click(main_estadisticas parent) {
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
                        // Sender is the tapped item button, whose props were set to its menu item
                        // map.
                        _b = (boton) Common.Sender(main_estadisticas.mostCurrent.activityBA);
                        _m = new Map();
                        _id = (int) BA.ObjectToNumber((_m = _b._getprops()).Get("id"));
                        continue;
                    case 1:
                        state = 10;
                        switch (_id) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                state = 3;
                                continue;
                            case 6:
                                state = 5;
                                continue;
                            default:
                                continue;
                        }
                    // Hands off to showList and ends; showList runs its own waits.
                    case 3:
                        state = 10;
                        main_estadisticas._showlist(_m);
                        return;
                    case 5:
                        state = 6;
                        continue;
                    case 6:
                        state = 9;
                        // id 6 with no loaded loans, for example before any refresh, shows an
                        // error instead of exporting.
                        if (main_estadisticas.mostCurrent._list_all.getSize() == 0) {
                            state = 8;
                        }
                        continue;
                    // After the error closes, the flow resumes at 11, which parks at 9 and
                    // returns, so no export follows.
                    case 8:
                        state = 9;
                        main_estadisticas.mostCurrent._msgbox._error("No hay registros.");
                        Common.WaitFor("msgbox3_error", main_estadisticas.processBA, this, null);
                        state = 11;
                        return;
                    case 9:
                        state = 10;
                        // Exports every loan, with the chart's count and total labels as header
                        // cells, ordered by prest.orden.
                        main_estadisticas._exportxls(_m, main_estadisticas.mostCurrent._lb3.getText(),
                                main_estadisticas.mostCurrent._lb4.getText(), "prest.orden ASC");
                        continue;
                    case 10:
                        state = -1;
                        continue;
                    case 11:
                        state = 9;
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Route combo flow: waits for _refresh to finish and keeps its result in _ok.
     */
    public static class ResumableSub_cbmRutas_SelectedIndexChanged extends BA.ResumableSub {
        boolean _ok = false;
        main_estadisticas parent;
        int _index;
        Object _value;

        public ResumableSub_cbmRutas_SelectedIndexChanged(main_estadisticas parent, int index, Object value) {
            this.parent = parent;
            _index = index;
            _value = value;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                int state = this.state;
                if (state == -1) {
                    return;
                }
                if (state == 0) {
                    break;
                }
                if (state != 1) {
                    continue;
                }
                this.state = -1;
                _ok = (Boolean) result[0];
            }
            // The Wait For is registered on the wrapper _refresh returns, and the boolean result
            // comes back at state 1.
            this.state = -1;
            Common.WaitFor("complete", main_estadisticas.processBA, this, main_estadisticas._refresh());
            this.state = 1;
        }
    }

    /**
     * Builds the HTML table rows for a list of cod_prest codes. It joins the codes into a quoted
     * IN list, queries ruta, client name and saldo sorted by name, and returns a map: filas (the
     * <tr> rows), suma (saldo total) and count (the list size).
     */
    public static class ResumableSub_create_filas extends BA.ResumableSub {
        /**
         * group11, groupLen11 and index11 hold the for-each cursor over _l, which states 19 and 20
         * advance across the Sleep calls.
         */
        BA.IterableList group11;
        int groupLen11;
        int index11;
        Map _mpresult = null;
        String _txin = "";
        int _i = 0;
        String _xcod_prest = "";
        String _qry = "";
        String _filas = "";
        int _s = 0;
        SQL.ResultSetWrapper _rs = null;
        main_estadisticas parent;
        List _l;

        public ResumableSub_create_filas(main_estadisticas parent, List l) {
            this.parent = parent;
            _l = l;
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
                        (_mpresult = new Map()).Initialize();
                        continue;
                    case 1:
                        state = 4;
                        // An empty list returns at once with empty filas, suma 0 and count 0,
                        // without querying.
                        if (_l.getSize() == 0) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        _mpresult.Put("filas", "");
                        _mpresult.Put("suma", 0);
                        _mpresult.Put("count", 0);
                        Common.ReturnFromResumableSub(this, _mpresult);
                        return;
                    case 4:
                        state = 5;
                        _txin = "";
                        _i = 0;
                        continue;
                    case 5: {
                        state = 14;
                        BA.IterableList list = group11 = _l;
                        index11 = 0;
                        groupLen11 = list.getSize();
                        state = 19;
                        continue;
                    }
                    case 7:
                        state = 8;
                        continue;
                    case 8:
                        state = 13;
                        // The first code opens the list without a comma, and later codes add one.
                        // Example: A1 then B2 gives 'A1', then 'A1','B2'.
                        if (_i == 0) {
                            state = 10;
                            continue;
                        }
                        state = 12;
                        continue;
                    case 10:
                        state = 13;
                        _txin = "'" + Common.SmartStringFormatter("", _xcod_prest) + "'";
                        continue;
                    case 12:
                        state = 13;
                        _txin = _txin + ",'" + Common.SmartStringFormatter("", _xcod_prest) + "'";
                        continue;
                    case 13:
                        state = 20;
                        _i++;
                        // Sleep(0) yields to the message loop once per code so the progress dialog
                        // keeps drawing; the loop continues at state 21.
                        Common.Sleep(main_estadisticas.mostCurrent.activityBA, this, 0);
                        state = 21;
                        return;
                    case 14:
                        state = 15;
                        _qry = "";
                        // The joined codes fill the IN clause, and the joins add the route name
                        // from rutas and the client name from clt.
                        _qry = "select \nrutas.ruta,\nclt.nom,\nprest.sald\nFROM\nprest\nINNER JOIN clt ON clt.cod_clt = prest.cod_clt\nINNER JOIN rutas ON rutas.cod_ruta = prest.cod_ruta\nWHERE prest.cod_prest IN("
                                + Common.SmartStringFormatter("", _txin) + ")\nORDER BY clt.nom ASC";
                        _filas = "";
                        _s = 0;
                        _rs = new SQL.ResultSetWrapper();
                        _rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                                starter._datacenters._sql.ExecQuery(_qry));
                        continue;
                    case 15:
                        state = 18;
                        // One row per loan found; a code with no match in both joins adds no row.
                        if (_rs.NextRow()) {
                            state = 17;
                        }
                        continue;
                    case 17:
                        state = 15;
                        // Each row becomes one <tr> with ruta, nom and sald cells, the column
                        // order that _buildhtml's header expects.
                        _filas = _filas + "<tr>\n<td>" + Common.SmartStringFormatter("", _rs.GetString("ruta"))
                                + "</td>\n<td>" + Common.SmartStringFormatter("", _rs.GetString("nom"))
                                + "</td>\n<td class=\"rg\">" + Common.SmartStringFormatter("", _rs.GetString("sald"))
                                + "</td>\n</tr>";
                        // sald is also summed as an int. Example: rows with 1500 and 2500 give
                        // suma 4000.
                        _s += _rs.GetInt("sald");
                        Common.Sleep(main_estadisticas.mostCurrent.activityBA, this, 0);
                        state = 22;
                        return;
                    case 18:
                        state = -1;
                        _rs.Close();
                        _mpresult.Put("filas", _filas);
                        _mpresult.Put("suma", _s);
                        // count is the size of the input list, not the number of rows read.
                        _mpresult.Put("count", _l.getSize());
                        Common.ReturnFromResumableSub(this, _mpresult);
                        return;
                    case 19:
                        state = 14;
                        if (index11 < groupLen11) {
                            state = 7;
                            _xcod_prest = BA.ObjectToString(group11.Get(index11));
                        }
                        continue;
                    case 20:
                        state = 19;
                        index11++;
                        continue;
                    case 21:
                        state = 20;
                        continue;
                    case 22:
                        state = 15;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Writes a list of loans to an .xls workbook in the excel folder, copies it to the file
     * provider's shared folder and raises Rest_exportExcel with a success flag and the file name.
     * Column headings sit in row 4 and loans fill one row each from row 5.
     */
    public static class ResumableSub_exportExcel extends BA.ResumableSub {
        BA.IterableList group7;
        int groupLen7;
        int index7;
        /**
         * limit35 and step35 drive the header loop, limit51 and step51 the column loop; both steps
         * are set to 1 and tested in states 40 and 42.
         */
        int limit35;
        int limit51;
        int step35;
        int step51;
        String _qry = "";
        String _x_in = "";
        int _i = 0;
        String _xcod_prest = "";
        List _cabeceras = null;
        String _excelshare = "";
        WorkbookWrapper.WritableWorkbookWrapper _newlibro = null;
        WorkbookWrapper.WritableSheetWrapper _hoja = null;
        WorkbookWrapper.WritableCellWrapper _a1 = null;
        WorkbookWrapper.WritableCellWrapper _a2 = null;
        WorkbookWrapper.WritableCellWrapper _a3 = null;
        int _col = 0;
        WorkbookWrapper.WritableCellWrapper _cell = null;
        SQL.ResultSetWrapper _rs = null;
        int _fila = 0;
        boolean _success = false;
        main_estadisticas parent;
        String _nombrearchivo;
        List _l;
        String _count;
        String _total;
        String _order;

        public ResumableSub_exportExcel(main_estadisticas parent, String nombreArchivo, List l, String count,
                String total, String order) {
            this.parent = parent;
            _nombrearchivo = nombreArchivo;
            _l = l;
            _count = count;
            _total = total;
            _order = order;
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
                        continue;
                    case 1:
                        // An existing file with the same name is deleted first, so each export
                        // starts from an empty workbook.
                        state = 4;
                        if (File.Exists(starter._carpetas._getexcelpath(),
                                Common.SmartStringFormatter("", _nombrearchivo) + ".xls")) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        File.Delete(starter._carpetas._getexcelpath(),
                                Common.SmartStringFormatter("", _nombrearchivo) + ".xls");
                        continue;
                    case 4:
                        state = 5;
                        _qry = "";
                        _x_in = "";
                        _i = 0;
                        continue;
                    // Same IN-list build as in create_filas, iterated over _l by states 37, 38 and
                    // 39.
                    case 5: {
                        state = 14;
                        BA.IterableList list = group7 = _l;
                        index7 = 0;
                        groupLen7 = list.getSize();
                        state = 37;
                        continue;
                    }
                    case 7:
                        state = 8;
                        continue;
                    case 8:
                        state = 13;
                        if (_i == 0) {
                            state = 10;
                            continue;
                        }
                        state = 12;
                        continue;
                    case 10:
                        state = 13;
                        _x_in = "'" + Common.SmartStringFormatter("", _xcod_prest) + "'";
                        continue;
                    case 12:
                        state = 13;
                        _x_in = _x_in + ",'" + Common.SmartStringFormatter("", _xcod_prest) + "'";
                        continue;
                    case 13:
                        state = 38;
                        _i++;
                        Common.Sleep(main_estadisticas.mostCurrent.activityBA, this, 0);
                        state = 39;
                        return;
                    case 14:
                        state = 15;
                        // Selects thirteen columns in the same order as _cabeceras, so column i of
                        // a row lands under heading i. order is spliced in as the ORDER BY clause,
                        // such as clt.nom ASC or prest.orden ASC.
                        _qry = "select\nrutas.ruta, \nprest.fecha_ent,\nclt.dni, clt.nom,clt.dr,clt.cel,\nprest.entrega, prest.ti, prest.total, prest.periodo, prest.cta_cant, prest.cta_valor, prest.sald\nfrom prest\ninner join clt   on clt.cod_clt    = prest.cod_clt\ninner join rutas on rutas.cod_ruta = prest.cod_ruta\nwhere prest.cod_prest IN("
                                + Common.SmartStringFormatter("", _x_in) + ") order by "
                                + Common.SmartStringFormatter("", _order);
                        (_cabeceras = new List()).Initialize();
                        _cabeceras.AddAll(Common.ArrayToList(new Object[]{"Ruta", "Fecha", "Documento", "Nombre",
                                "Direcci\u00f3n", "Celular", "Entrega", "Inter\u00e9s", "Total", "Modalidad",
                                "Cant Cuotas", "Valor Cuotas", "Saldo"}));
                        // The workbook is created under the excel path with this name, and the
                        // shared copy uses the same name.
                        _excelshare = _nombrearchivo + ".xls";
                        _newlibro = new WorkbookWrapper.WritableWorkbookWrapper();
                        _newlibro.Initialize(starter._carpetas._getexcelpath(), _excelshare);
                        _hoja = new WorkbookWrapper.WritableSheetWrapper();
                        // One sheet, named after the file, at index 0.
                        _hoja = _newlibro.AddSheet(_nombrearchivo, 0);
                        // header block: count, total and file name in the first column
                        _a1 = new WorkbookWrapper.WritableCellWrapper();
                        (_a1 = main_estadisticas._createtextcell(0, 0, _count))
                                .SetCellFormat(main_estadisticas._createcellformat(10));
                        _a2 = new WorkbookWrapper.WritableCellWrapper();
                        (_a2 = main_estadisticas._createtextcell(0, 1, _total))
                                .SetCellFormat(main_estadisticas._createcellformat(10));
                        _a3 = new WorkbookWrapper.WritableCellWrapper();
                        (_a3 = main_estadisticas._createtextcell(0, 2, _nombrearchivo))
                                .SetCellFormat(main_estadisticas._createcellformat(8));
                        _hoja.AddCell(_a1.getObject());
                        _hoja.AddCell(_a2.getObject());
                        _hoja.AddCell(_a3.getObject());
                        // _col counts columns across the header loop, and _i is reused as the loop
                        // index.
                        _col = 0;
                        continue;
                    // Header loop over the 13 headings, _i from 0 to 12, writing row 4 and setting
                    // column widths.
                    case 15:
                        state = 24;
                        this.step35 = 1;
                        limit35 = _cabeceras.getSize() - 1;
                        _i = 0;
                        state = 40;
                        continue;
                    case 17:
                        state = 18;
                        (_cell = new WorkbookWrapper.WritableCellWrapper())
                                .InitializeText(_col, 4, BA.ObjectToString(_cabeceras.Get(_i)));
                        _cell.SetCellFormat(main_estadisticas._createcellformat(11));
                        _hoja.AddCell(_cell.getObject());
                        continue;
                    case 18:
                        state = 23;
                        // Column index 2 (Documento) gets width 25, and the rest get 15.
                        if (_col == 2) {
                            state = 20;
                            continue;
                        }
                        state = 22;
                        continue;
                    case 20:
                        state = 23;
                        _hoja.SetColumnWidth(_col, 25);
                        continue;
                    case 22:
                        state = 23;
                        _hoja.SetColumnWidth(_col, 15);
                        continue;
                    case 23:
                        state = 41;
                        _col++;
                        continue;
                    case 24:
                        state = 25;
                        _rs = new SQL.ResultSetWrapper();
                        _rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                                starter._datacenters._sql.ExecQuery(_qry));
                        // Data starts on row 5, one row below the headings, so row 3 stays empty.
                        _fila = 5;
                        continue;
                    case 25:
                        state = 32;
                        if (_rs.NextRow()) {
                            state = 27;
                        }
                        continue;
                    case 27:
                        state = 28;
                        _col = 0;
                        continue;
                    case 28:
                        state = 31;
                        this.step51 = 1;
                        // Every column of the result is written as an unformatted text cell, and
                        // _col restarts at 0 for each row.
                        limit51 = _rs.getColumnCount() - 1;
                        _i = 0;
                        state = 42;
                        continue;
                    case 30:
                        state = 43;
                        _cell = new WorkbookWrapper.WritableCellWrapper();
                        _cell.InitializeText(_col, _fila, _rs.GetString(_rs.GetColumnName(_i)));
                        _hoja.AddCell(_cell.getObject());
                        _col++;
                        continue;
                    case 31:
                        state = 25;
                        // Moves to the next sheet row, then yields once with Sleep(0) before
                        // reading the next loan.
                        _fila++;
                        Common.Sleep(main_estadisticas.mostCurrent.activityBA, this, 0);
                        state = 44;
                        return;
                    case 32:
                        state = 33;
                        // The workbook is written and closed before the copy starts, so the copied
                        // file holds the finished sheet.
                        _rs.Close();
                        _newlibro.Write();
                        _newlibro.Close();
                        // copy the workbook to the shared folder so it can be sent
                        Common.WaitFor("complete", main_estadisticas.processBA, this,
                                File.CopyAsync(main_estadisticas.processBA, starter._carpetas._getexcelpath(), _excelshare,
                                        starter._fileprovider._shareddir, _excelshare));
                        state = 45;
                        return;
                    case 33:
                        state = 36;
                        // A failed copy reports false with a fixed message, and success reports
                        // true with the file name. Both paths return true to any waiter on the
                        // wrapper.
                        if (!_success) {
                            state = 35;
                        }
                        continue;
                    case 35:
                        state = 36;
                        Common.CallSubDelayed3(main_estadisticas.processBA, main_estadisticas.getObject(),
                                "Rest_exportExcel", false, "Error: Desconocido");
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 36:
                        state = -1;
                        Common.CallSubDelayed3(main_estadisticas.processBA, main_estadisticas.getObject(),
                                "Rest_exportExcel", true, _excelshare);
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 37:
                        state = 14;
                        if (index7 < groupLen7) {
                            state = 7;
                            _xcod_prest = BA.ObjectToString(group7.Get(index7));
                        }
                        continue;
                    case 38:
                        state = 37;
                        index7++;
                        continue;
                    case 39:
                        state = 38;
                        continue;
                    // For-loop test: with step 1 it enters the body (17) while _i is at most
                    // limit35, and otherwise moves on to the query at 24.
                    case 40: {
                        state = 24;
                        int step35 = this.step35;
                        if (step35 > 0 && _i <= limit35 || step35 < 0 && _i >= limit35) {
                            state = 17;
                        }
                        continue;
                    }
                    case 41:
                        state = 40;
                        _i = _i + 0 + this.step35;
                        continue;
                    case 42: {
                        state = 31;
                        int step51 = this.step51;
                        if (step51 > 0 && _i <= limit51 || step51 < 0 && _i >= limit51) {
                            state = 30;
                        }
                        continue;
                    }
                    case 43:
                        state = 42;
                        _i = _i + 0 + this.step51;
                        continue;
                    case 44:
                        state = 25;
                        continue;
                    // result[0] is the success flag of CopyAsync.
                    case 45:
                        state = 33;
                        _success = (Boolean) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Export flow for one menu item. It picks the list and file name from the id, shows a progress
     * dialog, runs exportExcel and waits for Rest_exportExcel. On success it shares the file
     * through an ACTION_SEND intent; on failure it shows the error and stops.
     */
    public static class ResumableSub_ExportXLS extends BA.ResumableSub {
        int _id = 0;
        String _nom_xls = "";
        String _nom_xls2 = "";
        List _l = null;
        boolean _ok = false;
        String _exs = "";
        IntentWrapper _inx = null;
        main_estadisticas parent;
        Map _m;
        String _count;
        String _total;
        String _order;

        public ResumableSub_ExportXLS(main_estadisticas parent, Map m, String count, String total, String order) {
            this.parent = parent;
            _m = m;
            _count = count;
            _total = total;
            _order = order;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _id = (int) BA.ObjectToNumber(_m.Get("id"));
                        _nom_xls = "";
                        _nom_xls2 = "";
                        continue;
                    case 1:
                        state = 6;
                        // File name prefix: Todas_las_rutas for all routes, or the chosen route's
                        // text trimmed with spaces replaced, so "Ruta Norte " becomes Ruta_Norte.
                        if (main_estadisticas.mostCurrent._opall.getChecked()) {
                            state = 3;
                            continue;
                        }
                        state = 5;
                        continue;
                    case 3:
                        state = 6;
                        _nom_xls2 = "Todas_las_rutas";
                        continue;
                    case 5:
                        state = 6;
                        _nom_xls2 = BA.ObjectToString(main_estadisticas.mostCurrent._cbmrutas._getselecteditem())
                                .trim().replace(" ", "_");
                        continue;
                    case 6:
                        state = 7;
                        _l = new List();
                        continue;
                    case 7:
                        state = 20;
                        // The id picks the list and the suffix; id 3 with prefix Ruta_Norte gives
                        // list_atrasados and Ruta_Norte_atrasados. exportExcel adds the .xls
                        // extension.
                        switch (_id) {
                            case 1:
                                state = 9;
                                continue;
                            case 2:
                                state = 11;
                                continue;
                            case 3:
                                state = 13;
                                continue;
                            case 4:
                                state = 15;
                                continue;
                            case 5:
                                state = 17;
                                continue;
                            case 6:
                                state = 19;
                                continue;
                            default:
                                continue;
                        }
                    case 9:
                        state = 20;
                        _l = main_estadisticas.mostCurrent._list_aldia;
                        _nom_xls = _nom_xls2 + "_aldia";
                        continue;
                    case 11:
                        state = 20;
                        _l = main_estadisticas.mostCurrent._list_adelantados;
                        _nom_xls = _nom_xls2 + "_adelantados";
                        continue;
                    case 13:
                        state = 20;
                        _l = main_estadisticas.mostCurrent._list_atrasados;
                        _nom_xls = _nom_xls2 + "_atrasados";
                        continue;
                    case 15:
                        state = 20;
                        _l = main_estadisticas.mostCurrent._list_criticos;
                        _nom_xls = _nom_xls2 + "_criticos";
                        continue;
                    case 17:
                        state = 20;
                        _l = main_estadisticas.mostCurrent._list_clavos;
                        _nom_xls = _nom_xls2 + "_clavos";
                        continue;
                    case 19:
                        state = 20;
                        _l = main_estadisticas.mostCurrent._list_all;
                        _nom_xls = _nom_xls2 + "_todo";
                        continue;
                    case 20:
                        state = 21;
                        Common.ProgressDialogShow2(main_estadisticas.mostCurrent.activityBA,
                                BA.ObjectToCharSequence("Convirtiendo a excel, espere..."), false);
                        // The returned wrapper is not waited on. The flow waits for the
                        // Rest_exportExcel call instead, which carries the ok flag and the file
                        // name.
                        main_estadisticas._exportexcel(_nom_xls, _l, _count, _total, _order);
                        Common.WaitFor("rest_exportexcel", main_estadisticas.processBA, this, null);
                        state = 25;
                        return;
                    case 21:
                        state = 24;
                        // Error branch: after the message closes, state 26 parks at 24 and
                        // returns, so nothing is shared.
                        if (Common.Not(_ok)) {
                            state = 23;
                        }
                        continue;
                    case 23:
                        state = 24;
                        // The message joins the failure text, vari._line and the text returned by
                        // the export.
                        main_estadisticas.mostCurrent._msgbox._error("El conversor de datos fallo.\n"
                                + Common.SmartStringFormatter("", vari._line) + "\n"
                                + Common.SmartStringFormatter("", _exs));
                        Common.WaitFor("msgbox3_error", main_estadisticas.processBA, this, null);
                        state = 26;
                        return;
                    case 24:
                        state = -1;
                        (_inx = new IntentWrapper()).Initialize("android.intent.action.SEND", "");
                        // The stream extra is the file provider URI for the shared copy named in
                        // _exs.
                        _inx.SetType("text/plain");
                        _inx.PutExtra("android.intent.extra.STREAM", starter._fileprovider._geturi(_exs));
                        // FLAG_GRANT_READ_URI_PERMISSION
                        _inx.setFlags(1);
                        Common.StartActivity(main_estadisticas.processBA, _inx.getObject());
                        continue;
                    // Results of Rest_exportExcel: ok, then the file name or the error text. The
                    // dialog is hidden before branching.
                    case 25:
                        state = 21;
                        _ok = (Boolean) result[0];
                        _exs = (String) result[1];
                        Common.ProgressDialogHide();
                        continue;
                    case 26:
                        state = 24;
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Checkbox flow: like the route combo, it waits for _refresh and keeps the result.
     */
    public static class ResumableSub_opAll_CheckedChange extends BA.ResumableSub {
        boolean _ok = false;
        main_estadisticas parent;
        boolean _checked;

        public ResumableSub_opAll_CheckedChange(main_estadisticas parent, boolean checked) {
            this.parent = parent;
            _checked = checked;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                int state = this.state;
                if (state == -1) {
                    return;
                }
                if (state == 0) {
                    break;
                }
                if (state != 1) {
                    continue;
                }
                this.state = -1;
                _ok = (Boolean) result[0];
            }
            this.state = -1;
            Common.WaitFor("complete", main_estadisticas.processBA, this, main_estadisticas._refresh());
            this.state = 1;
        }
    }

    /**
     * Recomputes the statistics. It checks the route choice, asks the client data layer for the
     * loan rows, sorts each loan into a status list with its count and saldo sum, and shows
     * progress along the way. It then draws the chart and totals and returns true, or returns
     * false on a missing route or a data error.
     */
    public static class ResumableSub_Refrescar extends BA.ResumableSub {
        boolean _allrutas = false;
        String _xcod_ruta = "";
        boolean _ok = false;
        Map _mpr = null;
        int _count_aldia = 0;
        int _count_adelantados = 0;
        int _count_atrasos = 0;
        int _count_criticos = 0;
        int _count_clavos = 0;
        int _count_total = 0;
        int _sum_aldia = 0;
        int _sum_adelantados = 0;
        int _sum_atrasos = 0;
        int _sum_criticos = 0;
        int _sum_clavos = 0;
        int _sum_total = 0;
        SQL.ResultSetWrapper _rs = null;
        int _i = 0;
        Map _m = null;
        int _recaudo = 0;
        Map _mpestado = null;
        int _cod_state = 0;
        Map _mpdato = null;
        main_estadisticas parent;

        public ResumableSub_Refrescar(main_estadisticas parent) {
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
                        // pnl2 is shown during the work while pnl1 and pnl3 are hidden; state 31
                        // swaps them back.
                        main_estadisticas.mostCurrent._pnl1.SetVisibleAnimated(300, false);
                        main_estadisticas.mostCurrent._pnl2.SetVisibleAnimated(300, true);
                        main_estadisticas.mostCurrent._pnl3.SetVisibleAnimated(300, false);
                        main_estadisticas.mostCurrent._lb4.setText(BA.ObjectToCharSequence(""));
                        main_estadisticas.mostCurrent._lb3.setText(BA.ObjectToCharSequence(""));
                        main_estadisticas.mostCurrent._list_atrasados.Clear();
                        main_estadisticas.mostCurrent._list_aldia.Clear();
                        main_estadisticas.mostCurrent._list_adelantados.Clear();
                        main_estadisticas.mostCurrent._list_criticos.Clear();
                        main_estadisticas.mostCurrent._list_clavos.Clear();
                        main_estadisticas.mostCurrent._list_all.Clear();
                        // The checkbox is read once here, so changing it during the refresh does
                        // not affect this run.
                        _allrutas = main_estadisticas.mostCurrent._opall.getChecked();
                        _xcod_ruta = "";
                        continue;
                    case 1:
                        state = 8;
                        if (Common.Not(_allrutas)) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 7;
                        // Index 0 is the empty placeholder entry, so 0 or less means no route has
                        // been chosen.
                        if (main_estadisticas.mostCurrent._cbmrutas._getselectedindex() <= 0) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        main_estadisticas.mostCurrent._msgbox._alert("Por favor elija una ruta.");
                        Common.WaitFor("msgbox3_alert", main_estadisticas.processBA, this, null);
                        // After the alert closes, the flow resumes at 32 and returns false without
                        // querying.
                        state = 32;
                        return;
                    case 7:
                        state = 8;
                        // Turns the selected route text into its route code through the route data
                        // layer; with all routes the code stays empty.
                        _xcod_ruta = starter._datacenters._getcruprutas()._getrutabyruta(
                                BA.ObjectToString(main_estadisticas.mostCurrent._cbmrutas._getselecteditem()));
                        continue;
                    case 8:
                        state = 9;
                        // The data layer is given this class to raise its result on. The flow
                        // resumes at 33 with ok and a map holding rs or msj.
                        starter._datacenters._getcrupclientes()._liststadisticas(main_estadisticas.getObject(),
                                _xcod_ruta, _allrutas);
                        Common.WaitFor("datacenterclientes_liststadisticas", main_estadisticas.processBA, this,
                                null);
                        state = 33;
                        return;
                    case 9:
                        state = 12;
                        // On failure the map's msj text is shown, and the flow returns false at
                        // 34.
                        if (Common.Not(_ok)) {
                            state = 11;
                        }
                        continue;
                    case 11:
                        state = 12;
                        main_estadisticas.mostCurrent._msgbox._error(BA.ObjectToString(_mpr.Get("msj")));
                        Common.WaitFor("msgbox3_error", main_estadisticas.processBA, this, null);
                        state = 34;
                        return;
                    case 12:
                        state = 13;
                        _count_aldia = 0;
                        _count_adelantados = 0;
                        _count_atrasos = 0;
                        _count_criticos = 0;
                        _count_clavos = 0;
                        _count_total = 0;
                        _sum_aldia = 0;
                        _sum_adelantados = 0;
                        _sum_atrasos = 0;
                        _sum_criticos = 0;
                        _sum_clavos = 0;
                        _sum_total = 0;
                        // The rs entry of mpr holds the cursor the data layer produced, wrapped
                        // here for row access.
                        _rs = new SQL.ResultSetWrapper();
                        _rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                                (Cursor) _mpr.Get("rs"));
                        // _i counts rows from 1 for the progress label and for the text update on
                        // every fifth row.
                        _i = 1;
                        continue;
                    case 13:
                        state = 31;
                        if (_rs.NextRow()) {
                            state = 15;
                        }
                        continue;
                    case 15:
                        state = 16;
                        // Every row goes into _list_all, including loans whose status code falls
                        // outside 1 to 5.
                        main_estadisticas.mostCurrent._list_all.Add(_rs.GetString("cod_prest"));
                        (_m = new Map()).Initialize();
                        // The dataClt map carries the fields the status check receives, with the
                        // pending amount passed beside it as Recaudo.
                        _m.Put("cod_prest", _rs.GetString("cod_prest"));
                        _m.Put("periodo", _rs.GetString("periodo"));
                        _m.Put("fecha_ent", _rs.GetString("fecha_ent"));
                        _m.Put("cta_cant", _rs.GetString("cta_cant"));
                        _m.Put("cta_valor", _rs.GetString("cta_valor"));
                        _recaudo = starter._datacenters._getcrupcred()
                                .getPendingAmount(BA.ObjectToString(_m.Get("cod_prest")));
                        _mpestado = new Map();
                        // state of the loan: 1 al dia, 2 adelantado, 3 atrasado, 4 critico, 5 clavo
                        _cod_state = (int) BA.ObjectToNumber((_mpestado = starter._datacenters._getcrupcred()
                                .getLoanStatusByCollection(Common.createMap(new Object[]{"dataClt", _m.getObject(), "Recaudo",
                                        _recaudo}))).Get("cod_state"));
                        continue;
                    // Codes 1 to 5 go to their own branch. Any other code skips to 27, so that
                    // loan is in no status list and adds nothing to Count_Total.
                    case 16: {
                        state = 27;
                        int codState = _cod_state;
                        if (codState != 1) {
                            if (codState != 2) {
                                if (codState != 3) {
                                    if (codState != 4) {
                                        if (codState != 5) {
                                            continue;
                                        }
                                        state = 26;
                                        continue;
                                    }
                                    state = 24;
                                    continue;
                                }
                                state = 22;
                                continue;
                            }
                            state = 20;
                            continue;
                        }
                        state = 18;
                        continue;
                    }
                    // Each branch adds one to its count, adds the row's sald as an int to its sum
                    // and stores the cod_prest in its list.
                    case 18:
                        state = 27;
                        _count_aldia++;
                        _sum_aldia += _rs.GetInt("sald");
                        main_estadisticas.mostCurrent._list_aldia.Add(_rs.GetString("cod_prest"));
                        continue;
                    case 20:
                        state = 27;
                        _count_adelantados++;
                        _sum_adelantados += _rs.GetInt("sald");
                        main_estadisticas.mostCurrent._list_adelantados.Add(_rs.GetString("cod_prest"));
                        continue;
                    case 22:
                        state = 27;
                        _count_atrasos++;
                        _sum_atrasos += _rs.GetInt("sald");
                        main_estadisticas.mostCurrent._list_atrasados.Add(_rs.GetString("cod_prest"));
                        continue;
                    case 24:
                        state = 27;
                        _count_criticos++;
                        _sum_criticos += _rs.GetInt("sald");
                        main_estadisticas.mostCurrent._list_criticos.Add(_rs.GetString("cod_prest"));
                        continue;
                    case 26:
                        state = 27;
                        _count_clavos++;
                        _sum_clavos += _rs.GetInt("sald");
                        main_estadisticas.mostCurrent._list_clavos.Add(_rs.GetString("cod_prest"));
                        continue;
                    case 27:
                        state = 30;
                        // Every fifth row (5, 10, 15, ...) advances the dots of the processing
                        // text.
                        if (_i % 5 == 0) {
                            state = 29;
                        }
                        continue;
                    case 29:
                        state = 30;
                        main_estadisticas.mostCurrent._lb1
                                .setText(BA.ObjectToCharSequence(main_estadisticas._getprocessingtext()));
                        continue;
                    case 30: {
                        state = 13;
                        // Progress percent is _i over rowCount - 1. Example: 11 rows and _i = 5
                        // give 500 / 10 = 50.
                        double d = _i * 100;
                        double d1 = _rs.getRowCount() - 1;
                        main_estadisticas.mostCurrent._pg.setProgress((int) Common.Round(d / d1));
                        main_estadisticas.mostCurrent._lb2.setText(BA.ObjectToCharSequence("Cr\u00e9ditos "
                                + Common.SmartStringFormatter("", Integer.valueOf(_i)) + "/"
                                + Common.SmartStringFormatter("", Integer.valueOf(_rs.getRowCount()))));
                        _i++;
                        // Sleep(0) once per row lets the label and progress bar redraw; the loop
                        // continues at 35 and then back at 13.
                        Common.Sleep(main_estadisticas.mostCurrent.activityBA, this, 0);
                        state = 35;
                        return;
                    }
                    case 31:
                        state = -1;
                        _rs.Close();
                        main_estadisticas.mostCurrent._pnl1.SetVisibleAnimated(300, true);
                        main_estadisticas.mostCurrent._pnl2.SetVisibleAnimated(300, false);
                        main_estadisticas.mostCurrent._pnl3.SetVisibleAnimated(300, true);
                        // The totals add up the five status buckets, so loans with other codes are
                        // left out.
                        _sum_total = _sum_aldia + _sum_adelantados + _sum_atrasos + _sum_criticos + _sum_clavos;
                        _count_total = _count_aldia + _count_adelantados + _count_atrasos + _count_criticos
                                + _count_clavos;
                        (_mpdato = new Map()).Initialize();
                        _mpdato.Put("Count_aldia", _count_aldia);
                        _mpdato.Put("Count_adelantados", _count_adelantados);
                        _mpdato.Put("Count_atrasos", _count_atrasos);
                        _mpdato.Put("Count_criticos", _count_criticos);
                        _mpdato.Put("Count_clavos", _count_clavos);
                        _mpdato.Put("Count_Total", _count_total);
                        _mpdato.Put("Sum_aldia", _sum_aldia);
                        _mpdato.Put("Sum_adelantados", _sum_adelantados);
                        _mpdato.Put("Sum_atrasos", _sum_atrasos);
                        _mpdato.Put("Sum_criticos", _sum_criticos);
                        _mpdato.Put("Sum_clavos", _sum_clavos);
                        _mpdato.Put("Sum_Total", _sum_total);
                        // The chart and the two labels use the same totals, and lb3 and lb4 are
                        // later reused as export header cells.
                        main_estadisticas._renderchart(_allrutas, _mpdato);
                        main_estadisticas.mostCurrent._lb3.setText(BA.ObjectToCharSequence("#"
                                + Common.SmartStringFormatter("", _count_total) + " Cr\u00e9ditos"));
                        // NumberFormat with 0, 0 prints the sum without decimals.
                        main_estadisticas.mostCurrent._lb4.setText(BA.ObjectToCharSequence("$"
                                + Common.SmartStringFormatter("", Common.NumberFormat(_sum_total, 0, 0)) + " Saldos"));
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    // Reached after the missing-route alert: returns false.
                    case 32:
                        state = 7;
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    // Values from datacenterclientes_liststadisticas: the ok flag, then the result
                    // map.
                    case 33:
                        state = 9;
                        _ok = (Boolean) result[0];
                        _mpr = (Map) result[1];
                        continue;
                    case 34:
                        state = 12;
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 35:
                        state = 13;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Shows one status list as a table. It checks that the list has loans, builds rows with
     * create_filas, opens the shade, and fills it from Form_estadisticas2 with the table, title,
     * count, total and the item's icon in the status colour.
     */
    public static class ResumableSub_showList extends BA.ResumableSub {
        int _id = 0;
        int _color_icon = 0;
        Map _mpr = null;
        main_estadisticas parent;
        Map _m;

        public ResumableSub_showList(main_estadisticas parent, Map m) {
            this.parent = parent;
            _m = m;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _id = (int) BA.ObjectToNumber(_m.Get("id"));
                        _color_icon = 0;
                        // The dialog is hidden before an empty-list alert, and in state 34 before
                        // the shade opens.
                        Common.ProgressDialogShow2(main_estadisticas.mostCurrent.activityBA,
                                BA.ObjectToCharSequence("Creando listado, espere..."), false);
                        continue;
                    case 1: {
                        // The five ids take the same steps with their own list (check for empty,
                        // then create_filas); ids outside 1 to 5 go to 33.
                        state = 34;
                        int id = _id;
                        if (id != 1) {
                            if (id != 2) {
                                if (id != 3) {
                                    if (id != 4) {
                                        if (id != 5) {
                                            state = 33;
                                            continue;
                                        }
                                        state = 27;
                                        continue;
                                    }
                                    state = 21;
                                    continue;
                                }
                                state = 15;
                                continue;
                            }
                            state = 9;
                            continue;
                        }
                        state = 3;
                        continue;
                    }
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 7;
                        // An empty list shows No hay registros. After the alert closes, the flow
                        // resumes at 35, parks at 7 and returns without opening the shade.
                        if (main_estadisticas.mostCurrent._list_aldia.getSize() == 0) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        Common.ProgressDialogHide();
                        main_estadisticas.mostCurrent._msgbox._alert("No hay registros");
                        Common.WaitFor("msgbox3_alert", main_estadisticas.processBA, this, null);
                        state = 35;
                        return;
                    case 7:
                        state = 34;
                        // Waits for create_filas on this list; the result map comes back at 36,
                        // where the icon colour is chosen.
                        Common.WaitFor("complete", main_estadisticas.processBA, this,
                                main_estadisticas._create_filas(main_estadisticas.mostCurrent._list_aldia));
                        state = 36;
                        return;
                    case 9:
                        state = 10;
                        continue;
                    case 10:
                        state = 13;
                        if (main_estadisticas.mostCurrent._list_adelantados.getSize() == 0) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        state = 13;
                        Common.ProgressDialogHide();
                        main_estadisticas.mostCurrent._msgbox._alert("No hay registros");
                        Common.WaitFor("msgbox3_alert", main_estadisticas.processBA, this, null);
                        state = 37;
                        return;
                    case 13:
                        state = 34;
                        Common.WaitFor("complete", main_estadisticas.processBA, this,
                                main_estadisticas._create_filas(main_estadisticas.mostCurrent._list_adelantados));
                        state = 38;
                        return;
                    case 15:
                        state = 16;
                        continue;
                    case 16:
                        state = 19;
                        if (main_estadisticas.mostCurrent._list_atrasados.getSize() == 0) {
                            state = 18;
                        }
                        continue;
                    case 18:
                        state = 19;
                        Common.ProgressDialogHide();
                        main_estadisticas.mostCurrent._msgbox._alert("No hay registros");
                        Common.WaitFor("msgbox3_alert", main_estadisticas.processBA, this, null);
                        state = 39;
                        return;
                    case 19:
                        state = 34;
                        Common.WaitFor("complete", main_estadisticas.processBA, this,
                                main_estadisticas._create_filas(main_estadisticas.mostCurrent._list_atrasados));
                        state = 40;
                        return;
                    case 21:
                        state = 22;
                        continue;
                    case 22:
                        state = 25;
                        if (main_estadisticas.mostCurrent._list_criticos.getSize() == 0) {
                            state = 24;
                        }
                        continue;
                    case 24:
                        state = 25;
                        Common.ProgressDialogHide();
                        main_estadisticas.mostCurrent._msgbox._alert("No hay registros");
                        Common.WaitFor("msgbox3_alert", main_estadisticas.processBA, this, null);
                        state = 41;
                        return;
                    case 25:
                        state = 34;
                        Common.WaitFor("complete", main_estadisticas.processBA, this,
                                main_estadisticas._create_filas(main_estadisticas.mostCurrent._list_criticos));
                        state = 42;
                        return;
                    case 27:
                        state = 28;
                        continue;
                    case 28:
                        state = 31;
                        if (main_estadisticas.mostCurrent._list_clavos.getSize() == 0) {
                            state = 30;
                        }
                        continue;
                    case 30:
                        state = 31;
                        Common.ProgressDialogHide();
                        main_estadisticas.mostCurrent._msgbox._alert("No hay registros");
                        Common.WaitFor("msgbox3_alert", main_estadisticas.processBA, this, null);
                        state = 43;
                        return;
                    case 31:
                        state = 34;
                        Common.WaitFor("complete", main_estadisticas.processBA, this,
                                main_estadisticas._create_filas(main_estadisticas.mostCurrent._list_clavos));
                        state = 44;
                        return;
                    case 33:
                        state = 34;
                        return;
                    // Shared tail for all five lists: open the shade and wait for vari_sombrashow
                    // before loading its layout.
                    case 34:
                        state = -1;
                        Common.ProgressDialogHide();
                        vari._showshade(main_estadisticas.mostCurrent.activityBA, main_estadisticas.getObject(),
                                main_estadisticas.mostCurrent._sombra);
                        Common.WaitFor("vari_sombrashow", main_estadisticas.processBA, this, null);
                        state = 45;
                        return;
                    case 35:
                        state = 7;
                        return;
                    // result[0] is the map from create_filas, and the icon colour matches the
                    // list's status.
                    case 36:
                        state = 34;
                        _mpr = (Map) result[0];
                        _color_icon = fechas._color_al_dia;
                        continue;
                    case 37:
                        state = 13;
                        return;
                    case 38:
                        state = 34;
                        _mpr = (Map) result[0];
                        _color_icon = fechas._color_adelantos;
                        continue;
                    case 39:
                        state = 19;
                        return;
                    case 40:
                        state = 34;
                        _mpr = (Map) result[0];
                        _color_icon = fechas._color_atraso;
                        continue;
                    case 41:
                        state = 25;
                        return;
                    case 42:
                        state = 34;
                        _mpr = (Map) result[0];
                        _color_icon = fechas._color_critico;
                        continue;
                    case 43:
                        state = 31;
                        return;
                    case 44:
                        state = 34;
                        _mpr = (Map) result[0];
                        _color_icon = fechas._color_clavo;
                        continue;
                    case 45:
                        state = -1;
                        // The shade layout supplies the WebView, buttons and labels filled in
                        // below.
                        main_estadisticas.mostCurrent._sombra.LoadLayout("Form_estadisticas2",
                                main_estadisticas.mostCurrent.activityBA);
                        main_estadisticas.mostCurrent._infoweb.setZoomEnabled(false);
                        main_estadisticas.mostCurrent._btn1._seticonandtext(BA.ObjectToString(Common.Chr(61487)),
                                "Imprimir");
                        main_estadisticas.mostCurrent._btn2._seticonandtext(BA.ObjectToString(Common.Chr(61891)),
                                "Excel");
                        // btn1 keeps the menu item map, which _btn2_click reads to export the same
                        // list.
                        main_estadisticas.mostCurrent._btn1._setprops(_m);
                        main_estadisticas.mostCurrent._lbicon.setText(BA.ObjectToCharSequence(_m.Get("icon")));
                        main_estadisticas.mostCurrent._lbicon.setTextColor(_color_icon);
                        // The rows from create_filas become the page body through _buildhtml.
                        main_estadisticas.mostCurrent._infoweb
                                .LoadHtml(main_estadisticas._buildhtml(BA.ObjectToString(_mpr.Get("filas"))));
                        main_estadisticas.mostCurrent._lbtt.setText(BA.ObjectToCharSequence("Cr\u00e9ditos "
                                + Common.SmartStringFormatter("", _m.Get("title"))));
                        // The count shown is the list size returned by create_filas.
                        main_estadisticas.mostCurrent._lbcant.setText(BA.ObjectToCharSequence("#"
                                + Common.SmartStringFormatter("", _mpr.Get("count")) + " Cr\u00e9ditos"));
                        // The total comes from suma and is formatted without decimals.
                        main_estadisticas.mostCurrent._lbtotal.setText(BA.ObjectToCharSequence("$"
                                + Common.SmartStringFormatter("",
                                        Common.NumberFormat(BA.ObjectToNumber(_mpr.Get("suma")), 0, 0)) + " Saldos"));
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
