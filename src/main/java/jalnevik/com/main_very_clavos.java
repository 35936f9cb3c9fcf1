/*
 * Runs a screen that looks up a person by document number on a remote service and shows the debt
 * reports filed about them. The user types a document in _tx_dni, _refreshlist sends the lookup,
 * and _build_report turns the two returned lists into an HTML page shown in the web view. The
 * page's row buttons call back through the JavaScript interface into _show_pulsa or _show_pulsa2.
 * Opening a row from the user's own route fills the detail panel and loads its photo, which bt1
 * can replace by upload and _foto can delete. Multi-step actions are resumable subs that wait on
 * named events and share the static _hay_foto flag and the fields of mostCurrent, while the
 * lifecycle methods keep mostCurrent, processBA and the paused flag in step with the activity
 * callbacks.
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
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.webkit.DefaultJavascriptInterface;
import uk.co.martinpearman.b4a.webkit.WebViewExtras;

public class main_very_clavos extends Activity implements B4AActivity {
    /**
     * Process-wide flag for whether a photo exists for the document now shown. _globals and each
     * new search clear it, the search reply sets it from HAY_FOTO, a finished upload sets it and a
     * delete clears it. cargar_foto, foto_Click and SHOW_FOTO branch on it. It is one value for
     * the whole search result, not one per row.
     */
    public static boolean _hay_foto;
    /**
     * Set to false in every onCreate and to true by WaitForLayout once the layout has a size, so
     * the layout poll stops and afterFirstLayout runs once per created instance.
     */
    static boolean afterFirstLayout;
    public static boolean dontPause;
    public static final boolean fullScreen = true;
    public static final boolean includeTitle = true;
    /**
     * True until the first activity_create of the process has been raised. afterFirstLayout passes
     * it as the first-time argument and then clears it, so a recreated activity receives false.
     */
    static boolean isFirst = true;
    /**
     * The instance that the static subs act on. onCreate and onResume set it, and onPause clears
     * it unless dontPause is set. afterFirstLayout, onPause and ResumeMessage compare against it
     * so that a replaced instance does nothing.
     */
    public static main_very_clavos mostCurrent;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * if it is still alive and is not the new instance, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Built by the first onCreate of the process and reused by every later instance. Every event,
     * hook and wait in this class goes through it.
     */
    public static BA processBA;
    private static boolean processGlobalsRun;
    ActivityWrapper _activity;
    /**
     * Created in afterFirstLayout, so it is null until the first layout pass. onResume tests that
     * null to skip posting ResumeMessage on the first resume.
     */
    BA activityBA;
    BALayout layout;
    /**
     * Filled by addMenuItem and read by onCreateOptionsMenu. A null list means no item was added,
     * and the menu is then not shown.
     */
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Cached results of subExists for activity_keypress and activity_keyup. Null means not yet
     * looked up, so each lookup runs at most once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public IME _ime = null;
    public mybarra _barra = null;
    /**
     * _pn2 and _pn3 are switched against each other by _setpanelsvisible. BarClick1 reads _pn3's
     * visibility to choose what back does.
     */
    public PanelWrapper _pn2 = null;
    public WebViewWrapper _webinfo = null;
    public WebViewExtras _webviewextras = null;
    public DefaultJavascriptInterface _javascriptinterface = null;
    public PanelWrapper _pn3 = null;
    public msgboxv3 _messagebox = null;
    public api_php _api = null;
    public boton _bt1 = null;
    public boton _bt2 = null;
    /**
     * Its trimmed text is the dni sent with each search. _tx0 to _tx4 show the opened row, and the
     * dni in _tx0's properties map is the one the photo upload, download and delete paths are
     * built from.
     */
    public textbox _tx_dni = null;
    public textbox _tx1 = null;
    public textbox _tx2 = null;
    public textbox _tx3 = null;
    public textbox _tx4 = null;
    /**
     * Photo view used by bt1_Click, cargar_foto and foto_Click. _foto2, _pg2 and _lbnom are used
     * by SHOW_FOTO after it loads Form_datacred_foto into _sombra.
     */
    public B4XViewWrapper _foto = null;
    public textbox _tx0 = null;
    public ProgressBarWrapper _pg = null;
    public B4XViewWrapper _sombra = null;
    public LabelWrapper _lbnom = null;
    public B4XViewWrapper _foto2 = null;
    public ProgressBarWrapper _pg2 = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public main_clientela _main_clientela = null;
    public vari _vari = null;
    public base64 _base64 = null;
    public dbutils _dbutils = null;
    public fechas _fechas = null;
    public firebasemessaging _firebase = null;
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
    public mainmenu _menu = null;
    public notyrecobro _notifier = null;
    public setphoto _photo = null;
    public starter _starter = null;
    public httputils2service _httpservice = null;
    public xuiviewsutils _viewutils = null;
    public b4xcollections _collections = null;

    /**
     * Sets up process state on the first creation, or else finishes a stale instance. It then
     * installs an empty BALayout and starts waiting for its first layout pass. The screen itself
     * is built later in afterFirstLayout, once the layout has a size.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mostCurrent = this;
        // processBA outlives single activity instances, so only the first creation in the process
        // builds it and loads its handlers for this class.
        if (processBA == null) {
            (processBA = new BA(getApplicationContext(), null, null, "jalnevik.com", "jalnevik.com.main_very_clavos"))
                    .loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else {
            // A later creation means an earlier instance may still exist after it paused without
            // finishing. Finishing that instance leaves one live instance.
            WeakReference<Activity> previous = main_very_clavos.previousOne;
            if (previous != null) {
                Activity activity = previous.get();
                if (activity != null && activity != this) {
                    BA.LogInfo("Killing previous instance (main_very_clavos).");
                    activity.finish();
                }
            }
        }
        // The activity counts as paused until afterFirstLayout or ResumeMessage clears the flag,
        // so events raised before the screen exists see a paused activity.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        getWindow().setFlags(1024, 1024);
        // The shared activity reference is cleared here and set again in afterFirstLayout, so
        // between the two it points to no activity.
        processBA.sharedProcessBA.activityBA = null;
        setContentView(this.layout = new BALayout(this));
        // Reset for each instance so the new WaitForLayout does not stop early on a flag left true
        // by an earlier instance.
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // The poll is posted here only when startFromActivity returns true. waitForLayout is also
        // handed to that call.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Builds the activity-level state, then raises the create and resume events in that order. It
     * returns at once for an instance that is no longer mostCurrent. It checks again after
     * activity_create, because that event runs before resume and the current instance may change
     * in between.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent) {
            return;
        }
        activityBA = new BA(this, layout, main_very_clavos.processBA, "jalnevik.com", "jalnevik.com.main_very_clavos");
        main_very_clavos.processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // SHELL and CREATE are raised and the activity wrapper is reinitialized only in shell
        // mode. A normal run skips this block.
        if (BA.isShellModeRuntimeCheck(main_very_clavos.processBA)) {
            if (isFirst) {
                main_very_clavos.processBA.raiseEvent2(null, true, "SHELL", false);
            }
            BA processBA = main_very_clavos.processBA;
            processBA.raiseEvent2(null, true, "CREATE", true, "jalnevik.com.main_very_clavos", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: process globals first, then globals, then activity_create. _globals
        // creates the wrapper objects that _activity_create configures, so raising create first
        // would act on null fields.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo(new StringBuilder().append("** Activity (main_very_clavos) Create ")
                .append(isFirst ? "(first time)" : "").append(" **").toString());
        // After the first create of the process, isFirst is cleared, so every later instance
        // receives false.
        main_very_clavos.processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        if (this != mostCurrent) {
            return;
        }
        main_very_clavos.processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main_very_clavos) Resume **");
        main_very_clavos.processBA.raiseEvent(null, "activity_resume");
        // Calls invalidateOptionsMenu through reflection and only from API level 11, so the menu
        // is rebuilt after create and resume have run. Any failure is printed and ignored.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Queues an item for onCreateOptionsMenu. The list is created on first use and keeps
     * duplicates.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    /**
     * Builds the options menu from the queued items unless the hook takes over. Each item is wired
     * to its own click listener instead of going through onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists. Any exception from the reflective calls is printed, and the menu is
            // still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the whole menu, and the queued items are not added.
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
            // Each item raises its event name lowercased plus _click. For example, an event name
            // Guardar raises guardar_click with the item's title as sender.
            menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    /**
     * The home item raises activity_actionbarhomeclick and is consumed. Any other item goes to the
     * platform handling, since queued items already have their own listeners.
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
     * The hook may change the menu before it is displayed. True is always returned, so the menu is
     * shown.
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
     * activity_windowfocuschanged is raised only when a handler for it exists.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    /**
     * Returns the class itself. The static subs pass it as the module reference to the custom
     * views' initializers, the shade helpers and the FTP calls.
     */
    public static Class<?> getObject() {
        return main_very_clavos.class;
    }

    /**
     * A key press goes to the hook first, then to activity_keypress if that sub exists, and
     * otherwise to the platform. Key code 4 on API 18 and above is posted as HandleKeyDelayed and
     * reported handled at once, so its event runs after this callback returns. Other keys are
     * raised directly and fall through only when the handler returns false.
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
            // True is returned before the queued handler has run, so the platform never handles
            // this key itself here.
            if (kc == 4 && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = kc;
                BA.handler.post(delayed);
                return true;
            }
            if (new HandleKeyDelayed().runDirectly(kc)) {
                return true;
            }
        }
        return super.onKeyDown(kc, event);
    }

    /**
     * A null result from activity_keyup counts as handled, the same as true. Only an explicit
     * false lets the platform process the key.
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
     * Stores the new intent as the current one so later getIntent calls see it, then runs the
     * hook.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    /**
     * Returns early before the first layout, when there is no _activity yet, or for an instance
     * that has already been replaced. The pause event receives isFinishing as UserClosed. With
     * dontPause set, the event is still raised, but processBA stays unpaused and mostCurrent is
     * kept.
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
            BA.LogInfo("** Activity (main_very_clavos) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        } else {
            BA.LogInfo("** Activity (main_very_clavos) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // An instance that pauses without finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<>(this);
        }
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    /**
     * Drops the reference to any remembered paused instance, then runs the hook.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    /**
     * The first resume is handled inside afterFirstLayout, while activityBA is still null here.
     * Later resumes post ResumeMessage, so activity_resume runs after this callback has returned.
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
     * Passes the result to processBA, then runs the hook with only the request and result codes.
     * The intent is not among the hook arguments.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        processBA.onActivityResult(requestCode, resultCode, intent);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    /**
     * Raises globals, which _globals answers by giving mostCurrent fresh wrapper objects.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, null);
    }

    /**
     * Raises one activity_permissionresult event per permission and pairs each name with whether
     * its grant result equals 0. For permissions A and B with results 0 and -1, the events carry
     * (A, true) and then (B, false).
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int index = 0; index < permissions.length; index++) {
            Object[] args = {permissions[index], grantResults[index] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

    /**
     * Calls initializeProcessGlobals on the package's main class by reflection, with the class
     * name built from the application package name. Any failure, including a missing class or
     * method, is rethrown as a RuntimeException and stops the screen build.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Loads Form_very_clavo and configures the bar, the text boxes, the two buttons, the web view
     * and the API helper. The web view gets JavaScript and an interface named B4A, which the btn1
     * and btn2 functions from _buildscript call. This runs on every creation, not only the first,
     * so the setup is redone for each new instance.
     */
    public static String _activity_create(boolean _firsttime) throws Exception {
        mostCurrent._messagebox._initialize(processBA, getObject());
        mostCurrent._activity.LoadLayout("Form_very_clavo", mostCurrent.activityBA);
        // The bar gets one button (Nbt 1) whose icon is vari.iconArrowLeft. This map is handed to
        // mybarra._initialize together with the title text.
        Map _mp_ini = new Map();
        _mp_ini.Initialize();
        _mp_ini.Put("Nbt", 1);
        _mp_ini.Put("bt.ico1", vari.iconArrowLeft);
        mostCurrent._barra._initialize(mostCurrent.activityBA, getObject(), mostCurrent._activity, "DataCr\u00e9dito",
                _mp_ini);
        mostCurrent._tx_dni._configure("Verificar por documento", "", BA.ObjectToString(Common.Chr(61442)), false, 0,
                false, false);
        mostCurrent._tx0._configure("Documento", "", BA.ObjectToString(Common.Chr(61639)), false, 0, false, false);
        mostCurrent._tx1._configure("Nombre", "", BA.ObjectToString(Common.Chr(61639)), false, 0, false, false);
        mostCurrent._tx2._configure("Celular", "", BA.ObjectToString(Common.Chr(61639)), true, 0, false, false);
        mostCurrent._tx3._configure("Direcci\u00f3n", "", BA.ObjectToString(Common.Chr(61639)), false, 0, false,
                false);
        mostCurrent._tx4._configure("Descripci\u00f3n", "", BA.ObjectToString(Common.Chr(61639)), false, 0, false,
                false);
        mostCurrent._bt1._seticonandtext(BA.ObjectToString(Common.Chr(61502)), "Subir Foto");
        mostCurrent._bt2._seticonandtext(BA.ObjectToString(Common.Chr(61453)), "Retirarlo");
        // bt2 is drawn in red. It is the button whose click runs bt2_Click, which removes the
        // report.
        mostCurrent._bt2._settextcolor(Colors.Red);
        // The extras wrap the web view before the interface is registered on it.
        mostCurrent._webviewextras.Initialize(mostCurrent._webinfo.getObject());
        mostCurrent._javascriptinterface.Initialize(mostCurrent.activityBA);
        mostCurrent._webviewextras.AddJavascriptInterface(mostCurrent._javascriptinterface, "B4A");
        mostCurrent._webviewextras.setJavaScriptEnabled(true);
        mostCurrent._webviewextras.setZoomEnabled(false);
        // Initial hint page. _tx_dni_textchanged loads the same text again whenever the document
        // changes.
        mostCurrent._webviewextras.LoadHtml("<ul><li>Ingresa el documento y luego pulsa sobre la Lupa.</li></ul>");
        // After sendGeneralRequest, bt2_Click and listaRefres wait for phpv73_apgeneral and read
        // the ok flag and the reply map from it.
        mostCurrent._api._initialize(processBA, getObject(), false);
        mostCurrent._ime.Initialize("IME");
        return "";
    }

    /**
     * Back always starts BarClick1 and is reported handled, so HandleKeyDelayed never finishes the
     * activity on back by itself. Other keys return false and go to the platform. BarClick1
     * decides whether to close the shade, leave the detail panel or finish.
     */
    public static boolean _activity_keypress(int _keycode) throws Exception {
        if (_keycode == KeyCodes.KEYCODE_BACK) {
            _barclick1();
            return true;
        }
        return false;
    }

    /**
     * Each of these wrappers starts a new resumable sub at state 0 with a null parent. The sub
     * runs until its first wait and then returns to the caller.
     */
    public static void _barclick1() throws Exception {
        new ResumableSub_BarClick1(null).resume(processBA, null);
    }

    public static void _bt1_click() throws Exception {
        new ResumableSub_bt1_Click(null).resume(processBA, null);
    }

    public static void _bt2_click() throws Exception {
        new ResumableSub_bt2_Click(null).resume(processBA, null);
    }

    /**
     * _m is stored on the sub, but the photo path it uses comes from _tx0's properties.
     */
    public static void _cargar_foto(Map _m) throws Exception {
        new ResumableSub_cargar_foto(null, _m).resume(processBA, null);
    }

    // Serializes the map as a one-element JSON list and encodes it in Base64.
    public static String _maptobase64(Map _m) throws Exception {
        // Example: a map holding nom and sald becomes the JSON text of a list containing that one
        // map, such as [{"nom":"X","sald":10}], and the UTF-8 bytes of that text are
        // Base64-encoded.
        List _list = new List();
        _list.Initialize();
        _list.Add(_m.getObject());
        JSONParser.JSONGenerator _generator = new JSONParser.JSONGenerator();
        _generator.Initialize2(_list);
        String _json = _generator.ToString();
        return new StringUtils().EncodeBase64(_json.getBytes("UTF8"));
    }

    public static void _foto_click() throws Exception {
        new ResumableSub_foto_Click(null).resume(processBA, null);
    }

    /**
     * Builds the company table, with four columns and Ruta first. The total row's label spans the
     * first three columns (colspan 3), so the amount lands under Saldo. The total is formatted by
     * NumberFormat with no decimal places and preceded by $.
     */
    public static String _ftbl_empresa(String _rows, int _total, String _empresa) throws Exception {
        return "<p><b>\u00a1 Atenci\u00f3n !</b> <br>Cliente detectado en su empresa "
                + Common.SmartStringFormatter("", _empresa)
                + "</p>\n<table>\n<tr>\n<th>Ruta</th>\n<th class=\"colN\">Nombre</th>\n<th>Cr\u00e9dito</th>\n<th>Saldo</th>\n</tr>\n\n"
                + Common.SmartStringFormatter("", _rows)
                + "\n\n<tr>\n<td colspan=\"3\" class=\"st\">Deuda Total</td>\n<td class=\"st\" style=\" border-left: 2px solid #F5F5F5;\">$"
                + Common.SmartStringFormatter("", Common.NumberFormat(_total, 0, 0)) + "</td>\n</tr>\n</table>";
    }

    /**
     * Same layout as the company table but without the Ruta column, so the Deuda Total label spans
     * two columns instead of three.
     */
    public static String _ftbl_general(String _rows, int _total) throws Exception {
        return "\n<p><b>\u00a1 Atenci\u00f3n !</b> <br>Clavo detectado</p>\n<table>\n<tr>\n<th class=\"colN\">Nombre</th>\n<th>Cr\u00e9dito</th>\n<th>Saldo</th>\n</tr>\n\n"
                + Common.SmartStringFormatter("", _rows)
                + "\n\n<tr>\n<td colspan=\"2\" class=\"st\">Deuda Total</td>\n<td class=\"st\" style=\" border-left: 2px solid #F5F5F5;\">$"
                + Common.SmartStringFormatter("", Common.NumberFormat(_total, 0, 0)) + "</td>\n</tr>\n</table>";
    }

    /**
     * Replaces each view and helper field of mostCurrent with a new, uninitialized object and
     * clears _hay_foto. afterFirstLayout raises this before activity_create, which then
     * initializes these objects.
     */
    public static String _globals() throws Exception {
        mostCurrent._ime = new IME();
        mostCurrent._barra = new mybarra();
        mostCurrent._pn2 = new PanelWrapper();
        mostCurrent._webinfo = new WebViewWrapper();
        mostCurrent._webviewextras = new WebViewExtras();
        mostCurrent._javascriptinterface = new DefaultJavascriptInterface();
        mostCurrent._pn3 = new PanelWrapper();
        mostCurrent._messagebox = new msgboxv3();
        mostCurrent._api = new api_php();
        mostCurrent._bt1 = new boton();
        mostCurrent._bt2 = new boton();
        mostCurrent._tx_dni = new textbox();
        mostCurrent._tx1 = new textbox();
        mostCurrent._tx2 = new textbox();
        mostCurrent._tx3 = new textbox();
        mostCurrent._tx4 = new textbox();
        mostCurrent._foto = new B4XViewWrapper();
        mostCurrent._tx0 = new textbox();
        _hay_foto = false;
        mostCurrent._pg = new ProgressBarWrapper();
        mostCurrent._sombra = new B4XViewWrapper();
        mostCurrent._lbnom = new LabelWrapper();
        mostCurrent._foto2 = new B4XViewWrapper();
        mostCurrent._pg2 = new ProgressBarWrapper();
        return "";
    }

    /**
     * Wraps the body in a full HTML document with the page's styles. The second argument follows
     * the body unchanged, and the script from _buildscript comes last. _build_report passes the
     * company table as that second argument, so it appears below the general table.
     */
    public static String _buildpage(String _html_body, String _script) throws Exception {
        return "<!DOCTYPE html>\n<html><head><title></title><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n<style>\ntable{width: 100%;border-collapse: collapse;}\nth{background-color: #212121;height: 20px;border: 1px solid #32B4E5;color: #f5f5f5;}\n.colN{width: 50%; text-align: left}\ntd{border: 1px solid #32B4E5; text-align: center}\n.st{background-color: #32B4E5;text-align: right;border: 1px solid #32B4E5;}\n.btn{border: none;background-color: #cccccc;width: 100%;height: 30px;text-align: left;}\n.btn:active{border: 2px solid yellow;}\np{text-align: center; width: 100%; margin: 0; margin-top: 5px;  margin-bottom: 5px;border-radius: 5px;background-color: yellow;border: 2px solid red;}\nb{font-size: 20px; color: red}\n</style>\n</head>\n<body style=\"background-color: #ffffff\">    \n"
                + Common.SmartStringFormatter("", _html_body) + "\n" + Common.SmartStringFormatter("", _script) + "\n"
                + Common.SmartStringFormatter("", _buildscript())
                + "    \n</body></html>";
    }

    public static void _refreshlist() throws Exception {
        new ResumableSub_listaRefres(null).resume(processBA, null);
    }

    public static void _show_foto(Map _m) throws Exception {
        new ResumableSub_SHOW_FOTO(null, _m).resume(processBA, null);
    }

    public static void _show_map(Map _mp) throws Exception {
        new ResumableSub_SHOW_MAP(null, _mp).resume(processBA, null);
    }

    /**
     * _show_pulsa and _show_pulsa2 are reached from the web page: btn1 calls show_pulsa and btn2
     * calls show_pulsa2 through the B4A interface, each with one row map in Base64.
     */
    public static void _show_pulsa(String _mpjson) throws Exception {
        new ResumableSub_show_pulsa(null, _mpjson).resume(processBA, null);
    }

    public static void _show_pulsa2(String _mpjson) throws Exception {
        new ResumableSub_show_pulsa2(null, _mpjson).resume(processBA, null);
    }

    // Escapes text taken from the server before it is placed in the page.
    private static String escapeHtml(Object value) {
        // "&" is replaced first; otherwise the "&" inside "&lt;" would be escaped again to
        // "&amp;lt;". For example, "a<b & c" becomes "a&lt;b &amp; c". A null value passes through
        // ObjectToString before any replacement.
        return BA.ObjectToString(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    /**
     * Renders a search result into the web view. The general list always produces either a table
     * or a not-found notice, while the company table depends on the check below. Each row's button
     * carries the whole row map in Base64, so the click handler gets every field of that row back
     * from the page.
     */
    public static String _build_report(List _listageneral, List _listaduke) throws Exception {
        String _general;
        if (_listageneral.getSize() > 0) {
            int _size = _listageneral.getSize();
            String _rows = "";
            int _total = 0;
            for (int _index = 0; _index < _size; _index++) {
                Map _mp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _listageneral.Get(_index));
                _rows = _rows + "\n<tr>\n<td class=\"colN\"><button class='btn' onclick=\"btn1('"
                        + Common.SmartStringFormatter("", _maptobase64(_mp)) + "')\">"
                        + Common.SmartStringFormatter("", escapeHtml(_mp.Get("nom"))) + "</button></td>\n<td>"
                        + Common.SmartStringFormatter("", escapeHtml(_mp.Get("entrega"))) + "</td>\n<td>"
                        + Common.SmartStringFormatter("", escapeHtml(_mp.Get("sald"))) + "</td>\n</tr>";
                // The running total is cast to int after each addition, so fractions are dropped
                // row by row. Rows with sald 1500 and 2500.7 give (int)(0+1500)=1500, then
                // (int)(1500+2500.7)=4000.
                _total = (int) (_total + BA.ObjectToNumber(_mp.Get("sald")));
            }
            _general = _ftbl_general(_rows, _total);
        } else {
            _general = "<p class='titulos3'>No existe en nuestra base de datos reportado como clavo</p>";
        }
        String _empresa;
        // The second table appears only when the route's _hascoddk is true and its list is not
        // empty. Otherwise the string stays empty and the page shows only the general part.
        if (starter._datacenters._getcruprutas()._hascoddk() && _listaduke.getSize() > 0) {
            int _size = _listaduke.getSize();
            String _rows = "";
            int _total = 0;
            for (int _index = 0; _index < _size; _index++) {
                Map _mp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _listaduke.Get(_index));
                String _encoded = _maptobase64(_mp);
                _rows = _rows + "<tr>\n<td>" + Common.SmartStringFormatter("", escapeHtml(_mp.Get("nom_ruta")))
                        + "</td>\n<td class=\"colN\"><button class='btn' onclick=\"btn2('"
                        + Common.SmartStringFormatter("", _encoded) + "')\">"
                        + Common.SmartStringFormatter("", escapeHtml(_mp.Get("nom"))) + "</button></td>\n<td>"
                        + Common.SmartStringFormatter("", escapeHtml(_mp.Get("entrega"))) + "</td>\n<td>"
                        + Common.SmartStringFormatter("", escapeHtml(_mp.Get("sald"))) + "</td>\n</tr>";
                _total = (int) (_total + BA.ObjectToNumber(_mp.Get("sald")));
            }
            // The company name comes from _nom_em, looked up with the code of the currently
            // checked route.
            crup_duke _crupduke = starter._datacenters._getcrupduke();
            _empresa = _ftbl_empresa(_rows, _total,
                    _crupduke._nom_em(starter._datacenters._getcruprutas()._getcheckedcodruta()));
        } else {
            _empresa = "";
        }
        // Loads the finished page, then hides the progress dialog that listaRefres showed before
        // the request.
        mostCurrent._webviewextras.LoadHtml(_buildpage(_general, _empresa));
        Common.ProgressDialogHide();
        return "";
    }

    /**
     * Runs the same empty check and search as _tx_dni_click.
     */
    public static String _tx_dni_action() throws Exception {
        _tx_dni_click();
        return "";
    }

    /**
     * An empty or whitespace-only document, such as "  ", only puts the focus back in the box.
     * Otherwise the keyboard is hidden and the search starts.
     */
    public static String _tx_dni_click() throws Exception {
        if (mostCurrent._tx_dni._gettext().trim().length() == 0) {
            mostCurrent._tx_dni._requestfocus();
            return "";
        }
        mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
        _refreshlist();
        return "";
    }

    /**
     * Any edit replaces the previous result with the hint page, so a result never stays beside a
     * document it was not fetched for.
     */
    public static String _tx_dni_textchanged(String _old, String _new) throws Exception {
        mostCurrent._webviewextras.LoadHtml("<ul><li>Ingresa el documento y luego pulsa sobre la Lupa.</li></ul>");
        return "";
    }

    /**
     * true opens the detail view: the document box is disabled, _pn2 hides at once and _pn3 is
     * animated in over 500 ms. false reverses each step. BarClick1 reads _pn3's visibility to
     * choose between closing the panel and finishing.
     */
    public static String _setpanelsvisible(boolean _op) throws Exception {
        if (_op) {
            mostCurrent._tx_dni._setenabled(false);
            mostCurrent._pn2.setVisible(false);
            mostCurrent._pn3.SetVisibleAnimated(500, true);
        } else {
            mostCurrent._tx_dni._setenabled(true);
            mostCurrent._pn2.setVisible(true);
            mostCurrent._pn3.SetVisibleAnimated(500, false);
        }
        return "";
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        return "";
    }

    public static String _activity_resume() throws Exception {
        return "";
    }

    /**
     * These empty subs have the same names as the events that the Common.WaitFor calls in this
     * file wait on. Their bodies do nothing, so any work after those events happens in the
     * resumable subs.
     */
    public static void _complete(boolean _success) throws Exception {}

    public static void _eventogaleriafotos_result(boolean _success, String _dir, String _filename) throws Exception {}

    public static void _msgbox3_alert() throws Exception {}

    public static void _msgbox3_confirmar(boolean _yes) throws Exception {}

    public static void _msgbox3_confirmar2(String _btnresult) throws Exception {}

    public static void _msgbox3_error() throws Exception {}

    public static void _msgbox3_info() throws Exception {}

    public static void _myftp_descargar(boolean _ok, Map _mpr) throws Exception {}

    public static void _myftp_eliminar(boolean _ok, Map _mpr) throws Exception {}

    public static void _myftp_subir(boolean _ok, Map _mpr) throws Exception {}

    public static void _phpv73_apgeneral(boolean _ok, Map _mpr) throws Exception {}

    public static String _process_globals() throws Exception {
        return "";
    }

    /**
     * Returns without acting on the touch.
     */
    public static String _sombra_touch(int _action, float _x, float _y) throws Exception {
        return "";
    }

    public static void _vari_sombraclose() throws Exception {}

    public static void _vari_sombrashow() throws Exception {}

    /**
     * btn1 forwards its argument to show_pulsa and btn2 forwards its argument to show_pulsa2, both
     * through the interface registered as B4A in _activity_create.
     */
    public static String _buildscript() throws Exception {
        return "<script>\nfunction btn1(myDato){\nB4A.CallSub('show_pulsa',true,myDato);\n}\nfunction btn2(myDato){\nB4A.CallSub('show_pulsa2',true,myDato);\n}\n</script>";
    }

    /**
     * Polls every 5 ms until mostCurrent's layout has a nonzero width. It then copies the measured
     * height and width into the layout params as fixed values and runs afterFirstLayout once. It
     * stops without acting if the layout was already handled or no instance is current.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (main_very_clavos.afterFirstLayout) {
                return;
            }
            if (main_very_clavos.mostCurrent == null) {
                return;
            }
            if (main_very_clavos.mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            main_very_clavos.mostCurrent.layout.getLayoutParams().height = main_very_clavos.mostCurrent.layout.getHeight();
            main_very_clavos.mostCurrent.layout.getLayoutParams().width = main_very_clavos.mostCurrent.layout.getWidth();
            main_very_clavos.afterFirstLayout = true;
            main_very_clavos.mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Raises the stored event name plus _click through raiseEventFromUI, with the item title as
     * sender, and returns true.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            main_very_clavos.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Carries a key code so that key 4 can be raised later from the handler queue. onKeyDown also
     * calls runDirectly synchronously for other keys.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        /**
         * Raises activity_keypress and maps the result: false for key 4 finishes the activity and
         * counts as handled, false for any other key lets the platform handle it, and true or null
         * count as handled.
         */
        public boolean runDirectly(int keyCode) {
            Boolean handled = (Boolean) main_very_clavos.processBA.raiseEvent2(main_very_clavos.this._activity, false,
                    "activity_keypress", false, keyCode);
            if (handled != null && !handled) {
                if (keyCode == 4) {
                    main_very_clavos.this.finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    /**
     * Holds the instance weakly so that a queued resume does not keep a replaced activity alive.
     * It raises activity_resume only if that same instance is still mostCurrent when it runs, and
     * checks again after logging.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            main_very_clavos current = main_very_clavos.mostCurrent;
            if (current != null && current == activity.get()) {
                main_very_clavos.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (main_very_clavos) Resume **");
                if (current != main_very_clavos.mostCurrent) {
                    return;
                }
                main_very_clavos.processBA.raiseEvent(current._activity, "activity_resume", null);
            }
        }
    }

    /**
     * Back-button flow with three outcomes: close the shade if it is showing, otherwise close the
     * detail panel if it is showing, otherwise finish. State 10 returns when the shade-closed
     * event resumes the sub, so a press that closes the shade does not also close the panel.
     */
    public static class ResumableSub_BarClick1 extends BA.ResumableSub {
        /**
         * parent is null for every resumable sub created in this file. Each sub reaches the screen
         * through mostCurrent instead.
         */
        main_very_clavos parent;

        public ResumableSub_BarClick1(main_very_clavos parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // state picks the case that runs next. A return pauses the sub until the awaited event
            // calls resume again, with that event's arguments in result, and -1 ends it.
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 4;
                        if (main_very_clavos.mostCurrent._sombra.getVisible()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        vari._hideshade(main_very_clavos.mostCurrent.activityBA, main_very_clavos.getObject(),
                                main_very_clavos.mostCurrent._sombra);
                        Common.WaitFor("vari_sombraclose", main_very_clavos.processBA, this, null);
                        state = 10;
                        return;
                    case 4:
                        state = 9;
                        if (main_very_clavos.mostCurrent._pn3.getVisible()) {
                            state = 6;
                            continue;
                        }
                        state = 8;
                        continue;
                    case 6:
                        state = 9;
                        main_very_clavos._setpanelsvisible(false);
                        continue;
                    case 8:
                        state = 9;
                        main_very_clavos.mostCurrent._activity.Finish();
                        continue;
                    case 9:
                        state = -1;
                        continue;
                    case 10:
                        state = 4;
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Uploads a new photo for the shown document. It lets the user pick an image, copies it to the
     * shared folder under a fixed temporary name, uploads it as <dni>.png into folder datacred,
     * then shows it in _foto and sets _hay_foto. Each failure shows an error box, and the sub ends
     * once the box is dismissed, because states 14, 16 and 18 return without going on.
     */
    public static class ResumableSub_bt1_Click extends BA.ResumableSub {
        Phone.ContentChooser _vergaleriafotos = null;
        boolean _success1 = false;
        String _dir = "";
        String _filename = "";
        String _name_file = "";
        boolean _success2 = false;
        clsftp _myftp = null;
        Map _mpsubir = null;
        boolean _ok = false;
        Map _mpr = null;
        CanvasWrapper.BitmapWrapper _b = null;
        main_very_clavos parent;

        public ResumableSub_bt1_Click(main_very_clavos parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        _vergaleriafotos = new Phone.ContentChooser();
                        _vergaleriafotos.Initialize("EventoGaleriaFotos");
                        // The chooser reports through eventogaleriafotos_result. State 13 reads
                        // the success flag, the folder and the file name from the result.
                        _vergaleriafotos.Show(main_very_clavos.processBA, "image/*", "Seleccione Imagen");
                        Common.WaitFor("eventogaleriafotos_result", main_very_clavos.processBA, this, null);
                        state = 13;
                        break;
                    case 1:
                        state = 4;
                        if (Common.Not(_success1)) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        main_very_clavos.mostCurrent._messagebox._error("Error desconocido1, sin acceso al disco f\u00edsico, contacte con soporte t\u00e9cnico.");
                        Common.WaitFor("msgbox3_error", main_very_clavos.processBA, this, null);
                        state = 14;
                        return;
                    case 4:
                        state = 5;
                        _name_file = "jalnevik_img_temp.png";
                        // The completion of CopyAsync is awaited as the complete event. State 15
                        // reads its success flag.
                        Common.WaitFor("complete", main_very_clavos.processBA, this,
                                File.CopyAsync(main_very_clavos.processBA, _dir, _filename,
                                        starter._fileprovider._shareddir, _name_file));
                        state = 15;
                        return;
                    case 5:
                        state = 8;
                        if (Common.Not(_success2)) {
                            state = 7;
                        }
                        continue;
                    case 7:
                        state = 8;
                        main_very_clavos.mostCurrent._messagebox._error("Error desconocido2, sin acceso al disco f\u00edsico, contacte con soporte t\u00e9cnico.");
                        Common.WaitFor("msgbox3_error", main_very_clavos.processBA, this, null);
                        state = 16;
                        return;
                    case 8:
                        state = 9;
                        Common.ProgressDialogShow2(main_very_clavos.mostCurrent.activityBA,
                                BA.ObjectToCharSequence("Subiendo foto, espere..."), false);
                        _myftp = new clsftp();
                        _myftp._initialize(main_very_clavos.processBA, "myFTP");
                        _mpsubir = new Map();
                        _mpsubir.Initialize();
                        _mpsubir.Put("Dir", starter._fileprovider._shareddir);
                        _mpsubir.Put("File", _name_file);
                        _mpsubir.Put("carpeta_ser", "datacred");
                        // newFile uses the dni that show_pulsa stored in _tx0's properties, so the
                        // uploaded name matches the path that cargar_foto and foto_Click build.
                        // For example, dni 123 gives 123.png in folder datacred.
                        _mpsubir.Put("newFile",
                                Common.SmartStringFormatter("",
                                        main_very_clavos.mostCurrent._tx0._getproperties().Get("dni")) + ".png");
                        _myftp._startupload(main_very_clavos.getObject(), _mpsubir);
                        Common.WaitFor("myftp_subir", main_very_clavos.processBA, this, null);
                        state = 17;
                        return;
                    case 9:
                        state = 12;
                        if (Common.Not(_ok)) {
                            state = 11;
                        }
                        continue;
                    case 11:
                        state = 12;
                        main_very_clavos.mostCurrent._messagebox._error(BA.ObjectToString(_mpr.Get("msj")));
                        Common.WaitFor("msgbox3_error", main_very_clavos.processBA, this, null);
                        state = 18;
                        return;
                    case 12:
                        state = -1;
                        // The bitmap is read back from the local copy and resized to _foto's size
                        // before the info box appears. _hay_foto becomes true only after that box
                        // is dismissed, in state 19.
                        _b = new CanvasWrapper.BitmapWrapper();
                        _b.InitializeResize(starter._fileprovider._shareddir, _name_file,
                                main_very_clavos.mostCurrent._foto.getWidth(),
                                main_very_clavos.mostCurrent._foto.getHeight(), true);
                        main_very_clavos.mostCurrent._foto.SetBitmap(_b.getObject());
                        main_very_clavos.mostCurrent._messagebox._info("La foto se subi\u00f3 correctamente, ahora otros usuarios podr\u00e1n conocer mas sobre este cliente clavo.");
                        Common.WaitFor("msgbox3_info", main_very_clavos.processBA, this, null);
                        state = 19;
                        return;
                    case 13:
                        state = 1;
                        _success1 = (Boolean) result[0];
                        _dir = (String) result[1];
                        _filename = (String) result[2];
                        continue;
                    case 14:
                        state = 4;
                        return;
                    case 15:
                        state = 5;
                        _success2 = (Boolean) result[0];
                        continue;
                    case 16:
                        state = 8;
                        return;
                    case 17:
                        state = 9;
                        _ok = (Boolean) result[0];
                        _mpr = (Map) result[1];
                        // The progress dialog is hidden here, before the branch, so it is gone
                        // both for the error box and for the success path.
                        Common.ProgressDialogHide();
                        continue;
                    case 18:
                        state = 12;
                        return;
                    case 19:
                        state = -1;
                        main_very_clavos._hay_foto = true;
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Asks for confirmation, then sends DataCreditoDL with a rowid. A no answer ends the sub at
     * state 3. A failed request shows the server's msj, and a successful one shows an info box,
     * after which the sub ends.
     */
    public static class ResumableSub_bt2_Click extends BA.ResumableSub {
        boolean _yes = false;
        Map _mp = null;
        Map _data_json = null;
        boolean _ok = false;
        Map _mpr = null;
        main_very_clavos parent;

        public ResumableSub_bt2_Click(main_very_clavos parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        main_very_clavos.mostCurrent._messagebox._confirmar("\u00bfYa pago y deseas quitarle el reporte?");
                        Common.WaitFor("msgbox3_confirmar", main_very_clavos.processBA, this, null);
                        state = 9;
                        break;
                    case 1:
                        state = 4;
                        if (Common.Not(_yes)) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        return;
                    case 4:
                        state = 5;
                        _mp = new Map();
                        // rowid is read from bt1's props map, which show_pulsa sets with _setprops
                        // to the map of the opened row.
                        _mp = main_very_clavos.mostCurrent._bt1._getprops();
                        _data_json = new Map();
                        _data_json.Initialize();
                        _data_json.Put("cls", "herramientas");
                        _data_json.Put("funcion", "DataCreditoDL");
                        _data_json.Put("rowid", _mp.Get("rowid"));
                        main_very_clavos.mostCurrent._api.sendGeneralRequest(_data_json);
                        Common.WaitFor("phpv73_apgeneral", main_very_clavos.processBA, this, null);
                        state = 10;
                        return;
                    case 5:
                        state = 8;
                        if (Common.Not(_ok)) {
                            state = 7;
                        }
                        continue;
                    case 7:
                        state = 8;
                        main_very_clavos.mostCurrent._messagebox._error(BA.ObjectToString(_mpr.Get("msj")));
                        Common.WaitFor("msgbox3_error", main_very_clavos.processBA, this, null);
                        state = 11;
                        return;
                    case 8:
                        state = -1;
                        main_very_clavos.mostCurrent._messagebox._info("Cliente retirado del datacr\u00e9dito privado de JalneVik");
                        Common.WaitFor("msgbox3_info", main_very_clavos.processBA, this, null);
                        state = 12;
                        return;
                    case 9:
                        state = 1;
                        _yes = (Boolean) result[0];
                        continue;
                    case 10:
                        state = 5;
                        _ok = (Boolean) result[0];
                        _mpr = (Map) result[1];
                        Common.ProgressDialogHide();
                        continue;
                    case 11:
                        state = 8;
                        return;
                    case 12:
                        state = -1;
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Fills _foto for the shown document. Without a photo it shows Nophoto.jpg from the assets and
     * ends. Otherwise it shows the progress bar, downloads datacred/<dni>.png into the internal
     * cache as datacred.png and displays it resized to _foto. On failure it shows msj and then the
     * placeholder.
     */
    public static class ResumableSub_cargar_foto extends BA.ResumableSub {
        CanvasWrapper.BitmapWrapper _b = null;
        clsftp _myftp = null;
        Map _mpbajar = null;
        boolean _ok = false;
        Map _mpr = null;
        main_very_clavos parent;
        Map _m;

        public ResumableSub_cargar_foto(main_very_clavos parent, Map _m) {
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
                        continue;
                    case 1:
                        state = 4;
                        if (Common.Not(main_very_clavos._hay_foto)) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        main_very_clavos.mostCurrent._pg.setVisible(false);
                        main_very_clavos.mostCurrent._foto.setVisible(true);
                        _b = new CanvasWrapper.BitmapWrapper();
                        _b.Initialize(File.getDirAssets(), "Nophoto.jpg");
                        main_very_clavos.mostCurrent._foto.SetBitmap(_b.getObject());
                        return;
                    case 4:
                        state = 5;
                        main_very_clavos.mostCurrent._pg.setVisible(true);
                        main_very_clavos.mostCurrent._foto.setVisible(false);
                        _myftp = new clsftp();
                        _myftp._initialize(main_very_clavos.processBA, "myFTP");
                        _mpbajar = new Map();
                        _mpbajar.Initialize();
                        _mpbajar.Put("origen",
                                "datacred/" + Common.SmartStringFormatter("",
                                        main_very_clavos.mostCurrent._tx0._getproperties().Get("dni")) + ".png");
                        _mpbajar.Put("descargar_en", File.getDirInternalCache());
                        _mpbajar.Put("guardar_como", "datacred.png");
                        _myftp.startDownload(main_very_clavos.getObject(), _mpbajar);
                        Common.WaitFor("myftp_descargar", main_very_clavos.processBA, this, null);
                        state = 9;
                        return;
                    case 5:
                        state = 8;
                        if (Common.Not(_ok)) {
                            state = 7;
                        }
                        continue;
                    case 7:
                        state = 8;
                        main_very_clavos.mostCurrent._messagebox._error(BA.ObjectToString(_mpr.Get("msj")));
                        Common.WaitFor("msgbox3_error", main_very_clavos.processBA, this, null);
                        state = 10;
                        return;
                    case 8:
                        state = -1;
                        main_very_clavos.mostCurrent._foto.setVisible(true);
                        _b = new CanvasWrapper.BitmapWrapper();
                        _b.InitializeResize(File.getDirInternalCache(), "datacred.png",
                                main_very_clavos.mostCurrent._foto.getWidth(),
                                main_very_clavos.mostCurrent._foto.getHeight(), true);
                        main_very_clavos.mostCurrent._foto.SetBitmap(_b.getObject());
                        continue;
                    case 9:
                        state = 5;
                        _ok = (Boolean) result[0];
                        _mpr = (Map) result[1];
                        // The progress bar is hidden as soon as the download reports back,
                        // whatever the outcome.
                        main_very_clavos.mostCurrent._pg.setVisible(false);
                        continue;
                    case 10:
                        state = 8;
                        _b = new CanvasWrapper.BitmapWrapper();
                        _b.Initialize(File.getDirAssets(), "Nophoto.jpg");
                        // Case 10 returns after setting the placeholder, so state 8 never tries to
                        // load a cache file from a failed download.
                        main_very_clavos.mostCurrent._foto.SetBitmap(_b.getObject());
                        main_very_clavos.mostCurrent._foto.setVisible(true);
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Deletes the shown photo after the user confirms. It does nothing when _hay_foto is false or
     * the answer is no. The server path has the same form as the upload name, datacred/<dni>.png.
     * A failure shows msj and ends at state 15.
     */
    public static class ResumableSub_foto_Click extends BA.ResumableSub {
        boolean _yes = false;
        clsftp _myftp = null;
        String _serverpath = "";
        boolean _ok = false;
        Map _mpr = null;
        CanvasWrapper.BitmapWrapper _b = null;
        main_very_clavos parent;

        public ResumableSub_foto_Click(main_very_clavos parent) {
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
                        if (Common.Not(main_very_clavos._hay_foto)) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        return;
                    case 4:
                        state = 5;
                        main_very_clavos.mostCurrent._messagebox._confirmar("\u00bfBorrar Foto?");
                        Common.WaitFor("msgbox3_confirmar", main_very_clavos.processBA, this, null);
                        state = 13;
                        return;
                    case 5:
                        state = 8;
                        if (Common.Not(_yes)) {
                            state = 7;
                        }
                        continue;
                    case 7:
                        state = 8;
                        return;
                    case 8:
                        state = 9;
                        Common.ProgressDialogShow2(main_very_clavos.mostCurrent.activityBA,
                                BA.ObjectToCharSequence("Borrando foto, espere..."), false);
                        _myftp = new clsftp();
                        _myftp._initialize(main_very_clavos.processBA, "myFTP");
                        _serverpath = "datacred/" + Common.SmartStringFormatter("",
                                main_very_clavos.mostCurrent._tx0._getproperties().Get("dni")) + ".png";
                        _myftp.startDelete(main_very_clavos.getObject(), _serverpath);
                        Common.WaitFor("myftp_eliminar", main_very_clavos.processBA, this, null);
                        state = 14;
                        return;
                    case 9:
                        state = 12;
                        if (Common.Not(_ok)) {
                            state = 11;
                        }
                        continue;
                    case 11:
                        state = 12;
                        Common.ProgressDialogHide();
                        main_very_clavos.mostCurrent._messagebox._error(BA.ObjectToString(_mpr.Get("msj")));
                        Common.WaitFor("msgbox3_error", main_very_clavos.processBA, this, null);
                        state = 15;
                        return;
                    case 12:
                        state = -1;
                        // The flag is cleared before the info box is shown. The placeholder image
                        // is set in state 16, once the box is dismissed.
                        main_very_clavos._hay_foto = false;
                        Common.ProgressDialogHide();
                        main_very_clavos.mostCurrent._messagebox._info("Foto borrada.");
                        Common.WaitFor("msgbox3_info", main_very_clavos.processBA, this, null);
                        state = 16;
                        return;
                    case 13:
                        state = 5;
                        _yes = (Boolean) result[0];
                        continue;
                    case 14:
                        state = 9;
                        _ok = (Boolean) result[0];
                        _mpr = (Map) result[1];
                        continue;
                    case 15:
                        state = 12;
                        return;
                    case 16:
                        state = -1;
                        _b = new CanvasWrapper.BitmapWrapper();
                        _b.Initialize(File.getDirAssets(), "Nophoto.jpg");
                        main_very_clavos.mostCurrent._foto.SetBitmap(_b.getObject());
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Sends the DataCreditoVR lookup for the typed document, together with the account email, the
     * checked route, its code and its cod_dk, and renders the reply. On failure it blanks the web
     * view and shows msj. On success it decodes dataResult and hands both lists to _build_report.
     */
    public static class ResumableSub_listaRefres extends BA.ResumableSub {
        Map _data_json = null;
        boolean _ok = false;
        Map _mpr = null;
        Map _dataresult = null;
        List _listageneral = null;
        List _listaduke = null;
        main_very_clavos parent;

        public ResumableSub_listaRefres(main_very_clavos parent) {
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
                        // Cleared before the request, so a failed lookup keeps no photo flag from
                        // the previous document.
                        main_very_clavos._hay_foto = false;
                        Common.ProgressDialogShow2(main_very_clavos.mostCurrent.activityBA,
                                BA.ObjectToCharSequence("Espere..."), false);
                        _data_json = new Map();
                        _data_json.Initialize();
                        _data_json.Put("cls", "herramientas");
                        _data_json.Put("funcion", "DataCreditoVR");
                        _data_json.Put("correo", starter._crupcuentas._getcorreo());
                        _data_json.Put("ruta", starter._datacenters._getcruprutas()._getcheckedruta());
                        _data_json.Put("dni", main_very_clavos.mostCurrent._tx_dni._gettext().trim());
                        _data_json.Put("cod_ruta", starter._datacenters._getcruprutas()._getcheckedcodruta());
                        _data_json.Put("cod_dk", starter._datacenters._getcruprutas()._cod_dk());
                        main_very_clavos.mostCurrent._api.sendGeneralRequest(_data_json);
                        Common.WaitFor("phpv73_apgeneral", main_very_clavos.processBA, this, null);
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
                        Common.ProgressDialogHide();
                        // An empty page replaces the old result, so no rows from the previous
                        // search stay visible behind the error.
                        main_very_clavos.mostCurrent._webviewextras.LoadHtml("");
                        main_very_clavos.mostCurrent._messagebox._error(BA.ObjectToString(_mpr.Get("msj")));
                        Common.WaitFor("msgbox3_error", main_very_clavos.processBA, this, null);
                        state = 6;
                        return;
                    case 4: {
                        state = -1;
                        _dataresult = new Map();
                        BA activityBA = main_very_clavos.mostCurrent.activityBA;
                        // dataResult is Base64 JSON for a map, and its ListaGeneral and ListaDuke
                        // values are themselves Base64 JSON lists. So each list is decoded twice:
                        // once as part of the map and once on its own.
                        _dataresult = base64._jsontomap(activityBA,
                                base64._decodebase64string(activityBA, BA.ObjectToString(_mpr.Get("dataResult"))));
                        // ObjectToBoolean turns the HAY_FOTO value into the flag that the photo
                        // subs test.
                        main_very_clavos._hay_foto = BA.ObjectToBoolean(_dataresult.Get("HAY_FOTO"));
                        _listageneral = new List();
                        _listageneral = base64._jsontolist(activityBA,
                                base64._decodebase64string(activityBA, BA.ObjectToString(_dataresult.Get("ListaGeneral"))));
                        _listaduke = new List();
                        _listaduke = base64._jsontolist(activityBA,
                                base64._decodebase64string(activityBA, BA.ObjectToString(_dataresult.Get("ListaDuke"))));
                        main_very_clavos._build_report(_listageneral, _listaduke);
                        Common.ProgressDialogHide();
                        continue;
                    }
                    case 5:
                        state = 1;
                        _ok = (Boolean) result[0];
                        _mpr = (Map) result[1];
                        continue;
                    case 6:
                        state = 4;
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Shows the row's photo enlarged on the shade. With _hay_foto false it shows an alert and
     * stops, because state 9 returns. Otherwise it opens the shade and downloads
     * datacred/<dni>.png with the dni from the row map rather than from _tx0. The download goes to
     * the same cache file that cargar_foto uses, datacred.png, so it replaces that copy.
     */
    public static class ResumableSub_SHOW_FOTO extends BA.ResumableSub {
        clsftp _myftp = null;
        Map _mpbajar = null;
        boolean _ok = false;
        Map _mpr = null;
        CanvasWrapper.BitmapWrapper _b = null;
        main_very_clavos parent;
        Map _m;

        public ResumableSub_SHOW_FOTO(main_very_clavos parent, Map _m) {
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
                        continue;
                    case 1:
                        state = 4;
                        if (Common.Not(main_very_clavos._hay_foto)) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        main_very_clavos.mostCurrent._messagebox._alert("Sin foto.");
                        Common.WaitFor("msgbox3_alert", main_very_clavos.processBA, this, null);
                        state = 9;
                        return;
                    case 4:
                        state = 5;
                        vari._showshade(main_very_clavos.mostCurrent.activityBA, main_very_clavos.getObject(),
                                main_very_clavos.mostCurrent._sombra);
                        // Form_datacred_foto is loaded only after the shade reports that it is
                        // shown, in state 10. _lbnom, _pg2 and _foto2 are used only after that
                        // load.
                        Common.WaitFor("vari_sombrashow", main_very_clavos.processBA, this, null);
                        state = 10;
                        return;
                    case 5:
                        state = 8;
                        if (Common.Not(_ok)) {
                            state = 7;
                        }
                        continue;
                    case 7:
                        state = 8;
                        main_very_clavos.mostCurrent._messagebox._error(BA.ObjectToString(_mpr.Get("msj")));
                        Common.WaitFor("msgbox3_error", main_very_clavos.processBA, this, null);
                        state = 12;
                        return;
                    case 8:
                        state = -1;
                        main_very_clavos.mostCurrent._foto2.setVisible(true);
                        _b = new CanvasWrapper.BitmapWrapper();
                        _b.InitializeResize(File.getDirInternalCache(), "datacred.png",
                                main_very_clavos.mostCurrent._foto2.getWidth(),
                                main_very_clavos.mostCurrent._foto2.getHeight(), true);
                        main_very_clavos.mostCurrent._foto2.SetBitmap(_b.getObject());
                        continue;
                    case 9:
                        state = 4;
                        return;
                    case 10:
                        state = 5;
                        main_very_clavos.mostCurrent._sombra.LoadLayout("Form_datacred_foto",
                                main_very_clavos.mostCurrent.activityBA);
                        main_very_clavos.mostCurrent._lbnom.setText(BA.ObjectToCharSequence(_m.Get("nom")));
                        main_very_clavos.mostCurrent._pg2.setVisible(true);
                        main_very_clavos.mostCurrent._foto2.setVisible(false);
                        _myftp = new clsftp();
                        _myftp._initialize(main_very_clavos.processBA, "myFTP");
                        _mpbajar = new Map();
                        _mpbajar.Initialize();
                        _mpbajar.Put("origen",
                                "datacred/" + Common.SmartStringFormatter("", _m.Get("dni")) + ".png");
                        _mpbajar.Put("descargar_en", File.getDirInternalCache());
                        _mpbajar.Put("guardar_como", "datacred.png");
                        _myftp.startDownload(main_very_clavos.getObject(), _mpbajar);
                        Common.WaitFor("myftp_descargar", main_very_clavos.processBA, this, null);
                        state = 11;
                        return;
                    case 11:
                        state = 5;
                        _ok = (Boolean) result[0];
                        _mpr = (Map) result[1];
                        main_very_clavos.mostCurrent._pg2.setVisible(false);
                        continue;
                    case 12:
                        state = 8;
                        _b = new CanvasWrapper.BitmapWrapper();
                        _b.Initialize(File.getDirAssets(), "Nophoto.jpg");
                        main_very_clavos.mostCurrent._foto2.SetBitmap(_b.getObject());
                        main_very_clavos.mostCurrent._foto2.setVisible(true);
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Opens the row's coordinates in a map app, or explains why it cannot. An empty gps_lat shows
     * an alert and stops. Otherwise a geo intent is started. For gps_lat 4.6, gps_log -74.1 and
     * nom X, the URI is geo:0,0?q=4.6,-74.1(X).
     */
    public static class ResumableSub_SHOW_MAP extends BA.ResumableSub {
        String _nom = "";
        String _gps_lat = "";
        String _gps_log = "";
        IntentWrapper _form_mapa = null;
        boolean _yes = false;
        IntentWrapper _googleplay = null;
        main_very_clavos parent;
        Map _mp;

        public ResumableSub_SHOW_MAP(main_very_clavos parent, Map _mp) {
            this.parent = parent;
            this._mp = _mp;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                state = 1;
                                continue;
                            case 1:
                                state = 14;
                                // catchState 9 sends any exception thrown in states 3 to 7,
                                // including a failure of StartActivity, to the confirmation in
                                // state 9. That state offers to open the store page for the maps
                                // package.
                                catchState = 9;
                                state = 3;
                                continue;
                            case 3:
                                state = 4;
                                catchState = 9;
                                _nom = BA.ObjectToString(_mp.Get("nom"));
                                _gps_lat = BA.ObjectToString(_mp.Get("gps_lat"));
                                _gps_log = BA.ObjectToString(_mp.Get("gps_log"));
                                continue;
                            case 4:
                                state = 7;
                                if (_gps_lat.length() == 0) {
                                    state = 6;
                                }
                                continue;
                            case 6:
                                state = 7;
                                main_very_clavos.mostCurrent._messagebox._alert("El usuario que reporto a "
                                        + Common.SmartStringFormatter("", _nom) + " no revelo coordenadas del mapa");
                                Common.WaitFor("msgbox3_alert", main_very_clavos.processBA, this, null);
                                state = 15;
                                return;
                            case 7:
                                state = 14;
                                _form_mapa = new IntentWrapper();
                                _form_mapa.Initialize("android.intent.action.VIEW",
                                        "geo:0,0?q=" + Common.SmartStringFormatter("", _gps_lat) + ","
                                                + Common.SmartStringFormatter("", _gps_log) + "("
                                                + Common.SmartStringFormatter("", _nom) + ")");
                                Common.StartActivity(main_very_clavos.processBA, _form_mapa.getObject());
                                continue;
                            case 9:
                                state = 10;
                                // catchState is reset first, so any exception from this point on,
                                // including one from starting the store intent, is rethrown to the
                                // caller.
                                catchState = 0;
                                main_very_clavos.mostCurrent._messagebox._confirmar("Es necesario tener instalada, activada y actualizada la aplicaci\u00f3n Google Map.\n\n"
                                        + Common.SmartStringFormatter("", vari._line)
                                        + "\n\u00bf Ver el estado de Google Map ?");
                                Common.WaitFor("msgbox3_confirmar", main_very_clavos.processBA, this, null);
                                state = 16;
                                return;
                            case 10:
                                state = 13;
                                if (Common.Not(_yes)) {
                                    state = 12;
                                }
                                continue;
                            case 12:
                                state = 13;
                                return;
                            case 13:
                                state = 14;
                                _googleplay = new IntentWrapper();
                                _googleplay.Initialize("android.intent.action.VIEW",
                                        "market://details?id=com.google.android.apps.maps");
                                Common.StartActivity(main_very_clavos.processBA, _googleplay.getObject());
                                continue;
                            case 14:
                                state = -1;
                                catchState = 0;
                                continue;
                            case 15:
                                state = 7;
                                return;
                            case 16:
                                state = 10;
                                _yes = (Boolean) result[0];
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // With no catch target the exception propagates. Otherwise it is stored with
                    // setLastException, and the loop resumes at the target state.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    main_very_clavos.processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Handles a tap on a row of the general table. The argument is the Base64 JSON made by
     * _maptobase64. If the row's cod_ruta equals the user's checked route code, the detail panel
     * is filled in state 14. Otherwise a dialog shows the report and offers VER FOTO, VER MAPA or
     * CERRAR, and every choice ends the sub at state 13 without filling the panel.
     */
    public static class ResumableSub_show_pulsa extends BA.ResumableSub {
        StringUtils _su = null;
        byte[] _b = null;
        String _js = "";
        Map _mp = null;
        String _tucod_ruta = "";
        String _xcod_ruta = "";
        String _msj = "";
        String _btnresult = "";
        main_very_clavos parent;
        String _mpjson;

        public ResumableSub_show_pulsa(main_very_clavos parent, String _mpjson) {
            this.parent = parent;
            this._mpjson = _mpjson;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _su = new StringUtils();
                        _b = _su.DecodeBase64(_mpjson);
                        _js = Common.BytesToString(_b, 0, _b.length, "UTF8");
                        _mp = new Map();
                        _mp = base64._jsontomap(main_very_clavos.mostCurrent.activityBA, _js);
                        _tucod_ruta = starter._datacenters._getcruprutas()._getcheckedcodruta();
                        _xcod_ruta = BA.ObjectToString(_mp.Get("cod_ruta"));
                        continue;
                    case 1:
                        state = 14;
                        // The codes are compared as exact strings. With checked route code 12, a
                        // row with cod_ruta 12 goes straight to state 14, while a row with
                        // cod_ruta 15 goes to state 3.
                        if (Common.Not(_tucod_ruta.equals(_xcod_ruta))) {
                            state = 3;
                        }
                        continue;
                    case 3: {
                        state = 4;
                        _msj = "";
                        String _fecha_reg = Common.SmartStringFormatter("", _mp.Get("fecha_reg"));
                        String _dni = Common.SmartStringFormatter("", _mp.Get("dni"));
                        String _dr = Common.SmartStringFormatter("", _mp.Get("dr"));
                        String _cel = Common.SmartStringFormatter("", _mp.Get("cel"));
                        // The dialog text lists the report date, document, address and phone under
                        // headings, then vari._line and the reporter's message.
                        _msj = "FECHA DEL REPORTE:\n" + _fecha_reg + "\n\nDOCUMENTO:\n" + _dni + "\n\nDIRECCI\u00d3N:\n"
                                + _dr + "\n\nCELULAR:\n" + _cel + "\n\n" + Common.SmartStringFormatter("", vari._line)
                                + "\n" + Common.SmartStringFormatter("", _mp.Get("msj"));
                        main_very_clavos.mostCurrent._messagebox._confirmar2(BA.ObjectToString(_mp.Get("nom")),
                                _msj, "VER FOTO", "CERRAR", "VER MAPA", BA.ObjectToString(Common.Chr(61581)),
                                Colors.Red);
                        Common.WaitFor("msgbox3_confirmar2", main_very_clavos.processBA, this, null);
                        state = 15;
                        return;
                    }
                    case 4:
                        state = 13;
                        // The choice is mapped by button text, so this order need not match the
                        // argument order passed to _confirmar2. Any other result, including an
                        // unexpected one, ends the sub the same way CERRAR does.
                        switch (BA.switchObjectToInt(_btnresult, "VER FOTO", "VER MAPA", "CERRAR")) {
                            case 0:
                                state = 6;
                                break;
                            case 1:
                                state = 8;
                                break;
                            case 2:
                                state = 10;
                                break;
                            default:
                                state = 12;
                                break;
                        }
                        continue;
                    case 6:
                        state = 13;
                        // _show_foto and _show_map start subs of their own. This sub returns here
                        // and is not resumed.
                        main_very_clavos._show_foto(_mp);
                        return;
                    case 8:
                        state = 13;
                        main_very_clavos._show_map(_mp);
                        return;
                    case 10:
                        state = 13;
                        return;
                    case 12:
                        state = 13;
                        return;
                    case 13:
                        state = 14;
                        return;
                    case 14:
                        state = -1;
                        // bt1's props and the dni in _tx0's properties are set here. bt2_Click
                        // reads rowid from bt1's props, and the photo subs build their paths from
                        // _tx0's dni, so both depend on this state having run.
                        main_very_clavos.mostCurrent._bt1._setprops(_mp);
                        main_very_clavos.mostCurrent._tx0._settext(BA.ObjectToString(_mp.Get("dni")));
                        main_very_clavos.mostCurrent._tx0._setproperties(Common.createMap(new Object[]{"dni",
                                _mp.Get("dni")}));
                        main_very_clavos.mostCurrent._tx1._settext(BA.ObjectToString(_mp.Get("nom")));
                        main_very_clavos.mostCurrent._tx2._settext(BA.ObjectToString(_mp.Get("cel")));
                        main_very_clavos.mostCurrent._tx3._settext(BA.ObjectToString(_mp.Get("dr")));
                        main_very_clavos.mostCurrent._tx4._settext(BA.ObjectToString(_mp.Get("msj")));
                        main_very_clavos._setpanelsvisible(true);
                        // Runs after the text fields and properties are set, because cargar_foto
                        // reads the dni from _tx0's properties.
                        main_very_clavos._cargar_foto(_mp);
                        continue;
                    case 15:
                        state = 4;
                        _btnresult = (String) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Handles a tap on a row of the company table. It decodes the row map only to read nom_ruta
     * and shows an alert that names that route. It opens no detail view and ends when the alert
     * closes.
     */
    public static class ResumableSub_show_pulsa2 extends BA.ResumableSub {
        StringUtils _su = null;
        byte[] _b = null;
        String _js = "";
        Map _mp = null;
        main_very_clavos parent;
        String _mpjson;

        public ResumableSub_show_pulsa2(main_very_clavos parent, String _mpjson) {
            this.parent = parent;
            this._mpjson = _mpjson;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = -1;
                        _su = new StringUtils();
                        _b = _su.DecodeBase64(_mpjson);
                        _js = Common.BytesToString(_b, 0, _b.length, "UTF8");
                        _mp = new Map();
                        _mp = base64._jsontomap(main_very_clavos.mostCurrent.activityBA, _js);
                        main_very_clavos.mostCurrent._messagebox._alert("Esta informaci\u00f3n es privada de cada empresa, para solicitar mas informaci\u00f3n sobre este cliente debes ir directamente a Duke o solicitarle informaci\u00f3n a su secretaria.\n"
                                + Common.SmartStringFormatter("", vari._line)
                                + "\n-Tambi\u00e9n puedes solicitarle informaci\u00f3n a su compa\u00f1ero que opera la ruta "
                                + Common.SmartStringFormatter("", _mp.Get("nom_ruta")));
                        Common.WaitFor("msgbox3_alert", main_very_clavos.processBA, this, null);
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
}
