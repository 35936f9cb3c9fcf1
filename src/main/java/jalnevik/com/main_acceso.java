/*
 * Runs the login screen. The user picks a mode with three radio buttons (email, code or user),
 * types an identifier and a password, and btn1 sends them to the back end through api_php; on
 * success it stores the returned account and its routes in the starter's tables, then opens
 * mainmenu. Android lifecycle callbacks forward into a process-wide BA object, which raises the
 * lower-case event subs below. The static mostCurrent points at the live instance, and those
 * static subs reach every view through it. Longer actions are ResumableSub classes: their resume
 * methods step through a switch over state and return at each WaitFor, and the matching event sub
 * resumes them with its arguments in result. Side flows recover the password by email, list
 * previously opened accounts in an overlay, and fill the email from the Google account picker.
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
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main_acceso extends Activity implements B4AActivity{
	/**
	 * The instance the static subs act on. It is set in onCreate and onResume and cleared in
	 * onPause unless dontPause is set, so code posted for an older instance compares against it
	 * and quits.
	 */
	public static main_acceso mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a non-zero width. While it is false, the poller
	 * keeps rescheduling itself and afterFirstLayout has not run yet.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create has been raised in this process; its value is
	 * passed to that event as FirstTime.
	 */
	static boolean isFirst = true;
	private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * One BA per process, created by the first onCreate and reused by later instances. Events,
	 * hooks and the paused flag all go through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to the layout. It stays null until afterFirstLayout, which is why
	 * onResume tests it before posting a resume.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	/**
	 * Filled by addMenuItem while activity_create runs and read in onCreateOptionsMenu; null means
	 * no items were added.
	 */
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so that only one copy stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * process paused.
     */
    public static boolean dontPause;
    /**
     * Caches whether activity_keypress exists. Null means it has not been looked up yet, so the
     * lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	public Common __c = null;
public mybarra _barra = null;
public boton _btn1 = null;
public boton _btn2 = null;
public CompoundButtonWrapper.RadioButtonWrapper _op1 = null;
public CompoundButtonWrapper.RadioButtonWrapper _op2 = null;
public CompoundButtonWrapper.RadioButtonWrapper _op3 = null;
public msgboxv3 _msgbox = null;
public api_php _php = null;
public textbox _txcuenta = null;
public textbox _txcuenta2 = null;
public textbox _txpass = null;
public B4XViewWrapper _sombra = null;
public WebViewWrapper _infohistory = null;
public combo _cbmcuentas = null;
public dateutils _dateutils = null;
public main _main = null;
public main_clientela _main_clientela = null;
public vari _vari = null;
public base64 _base64 = null;
public dbutils _dbutils = null;
public fechas _fechas = null;
public firebasemessaging _firebasemessaging = null;
public main_abocanc _main_abocanc = null;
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
public main_very_clavos _main_very_clavos = null;
public mainmenu _mainmenu = null;
public notyrecobro _notyrecobro = null;
public setphoto _setphoto = null;
public starter _starter = null;
public httputils2service _httputilsservice = null;
public xuiviewsutils _xuiviewsutils = null;
public b4xcollections _b4xcollections = null;

/**
 * Process globals that activity_create copies into the password and email boxes. _process_globals
 * resets both to empty; because they are static, any value set here carries over to later
 * instances in the same process.
 */
public static String _accountcode = "";
public static String _accountemail = "";
/**
 * Replaced in _startaccountintent by the event proxy that is passed to startActivityForResult.
 */
public static Object _globalslock;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before any posted runnable runs, because WaitForLayout reads this static
        // field rather than the instance.
        mostCurrent = this;
        // Only the first instance in the process creates processBA, loads the event sub table from
        // this class and records the screen density. Later instances instead finish the one kept
        // in previousOne, unless it is this one.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "jalnevik.com", "jalnevik.com.main_acceso");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (main_acceso).");
                previous.finish();
            }
        }
        // Marks the process paused until afterFirstLayout raises activity_resume, so events raised
        // in the meantime see a paused activity.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // fullscreen window flag
        getWindow().setFlags(1024, 1024);
        // Clears the activity BA left by an earlier instance; the new one is set in
        // afterFirstLayout.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // The layout is measured asynchronously, so the rest of creation waits for WaitForLayout.
        // The runnable is handed to the starter helper, and it is posted from here only when
        // startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Polls every 5 ms until the root layout has a width, then pins its layout params to the
     * measured height and width and runs afterFirstLayout once. A null mostCurrent, or a first
     * layout that already happened, stops the polling.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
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

    private void afterFirstLayout() {
        // A newer instance may have become mostCurrent while this one waited for its layout; only
        // the current one builds its BA and raises create.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "jalnevik.com", "jalnevik.com.main_acceso");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view ids for the views this instance creates.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // When processBA runs in shell mode, SHELL (first time only) and CREATE are raised before
        // the normal events, and the activity wrapper is rebuilt for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "jalnevik.com.main_acceso", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come before instance globals, and both come before activity_create,
        // because _activity_create reads _accountcode, _accountemail and the wrappers that
        // _globals creates.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (main_acceso) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create may finish this instance or start another; if a different instance
        // became current meanwhile, the resume is skipped.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main_acceso) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11. Calling it by reflection makes Android rebuild
        // the menu from the items added during activity_create.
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
            // The action bar home button is enabled, by reflection, only when an
            // activity_actionbarhomeclick sub exists; onOptionsItemSelected routes its press
            // there.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the whole menu, and the item list is ignored.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu}))
            return true;
        if (menuItems == null)
            return false;
        // Each item gets its title and optional icon. On API 11 and later it also gets
        // show-as-action value 1 (SHOW_AS_ACTION_IF_ROOM) when addToBar is set. Clicks raise the
        // lower-cased event name plus "_click".
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
            // The item title is passed as the event sender.
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Class handle passed as the module argument to wrappers, StartActivity and CallSubDelayed.
     */
    public static Class<?> getObject() {
        return main_acceso.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[]{keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        // When activity_keypress exists, the back key on API 18 and later is consumed at once and
        // handled on a later pass of the message loop. Other keys are handled directly and reach
        // Android only if the sub returns false.
        if (onKeySubExist) {
            // back key
            if (keyCode == 4 && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            } else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * runDirectly raises activity_keypress: a null or true result consumes the key, and false for
     * the back key finishes the activity. _activity_keypress returns true for back, so the finish
     * is left to _barclick1.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            } else if (keyCode == 4) {
                finish();
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            // Same rule as for key down: only an explicit false lets Android handle the key
            // release.
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the newest one.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause before the first layout, or for an instance that is no longer current, is
        // ignored.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main_acceso) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main_acceso) Pause event (activity is not paused). **");
        // activity_pause receives whether the activity is finishing, which is the UserClosed value
        // logged above.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // An instance that pauses without finishing is remembered so the next onCreate can finish
        // it.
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
        // Before the first layout, activityBA is null and afterFirstLayout raises the first resume
        // itself; otherwise the resume event is posted.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Raises resume after onResume returns, but only if the instance it was created for is still
     * mostCurrent; a pause or a newer instance in between cancels it.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        public void run() {
            main_acceso current = mostCurrent;
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main_acceso) Resume **");
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // processBA dispatches results of startActivityForResult calls made through it, which is
        // how the account picker result reaches _ion_event. The hook receives only the request and
        // result codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per permission, pairing permissions[i] with
        // grantResults[i]. The Boolean is true when the grant result is 0 (PERMISSION_GRANTED).
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = new Object[]{permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

public static void initializeProcessGlobals() {
    try {
        // Runs initializeProcessGlobals of the package's main class by reflection. Any failure,
        // including a missing class or method, is rethrown unchecked and stops creation.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public static String  _activity_create(boolean _firsttime) throws Exception{
// The message box is initialized before LoadLayout, and the layout provides the views behind the
// wrappers that _globals created.
mostCurrent._msgbox._initialize(processBA,getObject());
mostCurrent._activity.LoadLayout("Form_Acceso",mostCurrent.activityBA);
Map _map1 = new Map();
_map1.Initialize();
// number of bar buttons
_map1.Put("Nbt",2);
// The bar map gives two buttons, with icons under the keys bt.ico1 and bt.ico2.
_map1.Put("bt.ico1",vari.iconArrowLeft);
_map1.Put("bt.ico2",Common.Chr(61914));
// The bar is built on the activity with the title "Acceso" and the map above.
mostCurrent._barra._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,"Acceso",_map1);
mostCurrent._btn1._seticonandtext(BA.ObjectToString(Common.Chr(61584)),"Ingresar");
mostCurrent._btn2._seticonandtext(BA.ObjectToString(Common.Chr(61572)),"Recuperar Clave");
mostCurrent._txcuenta._configure("Ingrese su correo","",BA.ObjectToString(Common.Chr(61856)),false,0,false,false);
mostCurrent._txpass._configure("Ingrese su clave","",BA.ObjectToString(Common.Chr(61552)),false,8,false,true);
// Prefills both boxes from the process globals, which are empty in a fresh process.
mostCurrent._txpass._settext(_accountcode);
mostCurrent._txcuenta._settext(_accountemail);
// _php is initialized last. Its replies arrive as the phpv73_apcuenta event that the click subs
// wait for.
mostCurrent._php._initialize(processBA,getObject(),false);
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Back goes through _barclick1 and is always consumed; any other key returns false and reaches
 * Android.
 */
public static boolean _activity_keypress(int _keycode) throws Exception{
// back key
if (_keycode == 4) {
_barclick1();
return true;
}
return false;
}
/**
 * Each click creates a new sub object holding its own locals across the waits, so two clicks run
 * two independent logins.
 */
public static void  _btn1_click() throws Exception{
ResumableSub_btn1_Click rsub = new ResumableSub_btn1_Click(null);
rsub.resume(processBA, null);
}
/**
 * States 1 to 4 check that a mode is chosen, 5 branches on _selectedmode to read the identifier,
 * 30 checks the password and 33 sends the request. 37 stores the account, 38 to 55 loop over the
 * routes, and 45 leaves for mainmenu.
 */
public static class ResumableSub_btn1_Click extends BA.ResumableSub {
public ResumableSub_btn1_Click(main_acceso parent) {
this.parent = parent;
}
main_acceso parent;
String _obj = "";
Map _data_json = null;
boolean _ok = false;
Map _mpr = null;
Map _dataresult = null;
Map _dataregistro = null;
List _listrutas = null;
int groupLen65,index65;
BA.IterableList group65;
Map _mrutas = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
continue;

case 1:
this.state = 4;
// With no option checked, _selectedmode would return "" and no identifier branch would match, so
// this check comes first.
if (!main_acceso.mostCurrent._op1.getChecked() && !main_acceso.mostCurrent._op2.getChecked() && !main_acceso.mostCurrent._op3.getChecked()) {
this.state = 3;
}
continue;

case 3:
this.state = 4;
main_acceso.mostCurrent._msgbox._alert("Debes marcar una casilla de acceso:\n-Acceso con correo \n-Acceso con código\n-Acceso con usuario");
Common.WaitFor("msgbox3_alert", main_acceso.processBA, this, null);
this.state = 46;
return;
case 46:
// Returning without a new WaitFor ends the login once the alert closes; state 4 is not reached.
// The other validation alerts end the same way.
this.state = 4;
return;

case 4:
this.state = 5;
_obj = "";
continue;

case 5:
this.state = 30;
// switchObjectToInt gives the index of the matching string: "correo" goes to 7, "cod" to 15 and
// "user" to 23. Code and user modes both read _txcuenta2.
switch (BA.switchObjectToInt(main_acceso._selectedmode(),"correo","cod","user")) {
case 0:
this.state = 7;
break;
case 1:
this.state = 15;
break;
case 2:
this.state = 23;
break;
}
continue;

case 7:
this.state = 8;
continue;

case 8:
this.state = 13;
if (main_acceso.mostCurrent._txcuenta._gettext().trim().length()==0) {
this.state = 10;
}else {
this.state = 12;
}
continue;

case 10:
this.state = 13;
main_acceso.mostCurrent._msgbox._alert("Por favor elija ó escriba el correo.");
Common.WaitFor("msgbox3_alert", main_acceso.processBA, this, null);
this.state = 47;
return;
case 47:
this.state = 13;
main_acceso.mostCurrent._txcuenta._requestfocus();
return;

case 12:
this.state = 13;
_obj = main_acceso.mostCurrent._txcuenta._gettext().trim();
continue;

case 13:
this.state = 30;
continue;

case 15:
this.state = 16;
continue;

case 16:
this.state = 21;
if (main_acceso.mostCurrent._txcuenta2._gettext().trim().length()==0) {
this.state = 18;
}else {
this.state = 20;
}
continue;

case 18:
this.state = 21;
main_acceso.mostCurrent._msgbox._alert("Por favor escriba el código.");
Common.WaitFor("msgbox3_alert", main_acceso.processBA, this, null);
this.state = 48;
return;
case 48:
this.state = 21;
main_acceso.mostCurrent._txcuenta2._requestfocus();
return;

case 20:
this.state = 21;
_obj = main_acceso.mostCurrent._txcuenta2._gettext().trim();
continue;

case 21:
this.state = 30;
continue;

case 23:
this.state = 24;
continue;

case 24:
this.state = 29;
if (main_acceso.mostCurrent._txcuenta2._gettext().trim().length()==0) {
this.state = 26;
}else {
this.state = 28;
}
continue;

case 26:
this.state = 29;
main_acceso.mostCurrent._msgbox._alert("Por favor escriba el usuario.");
Common.WaitFor("msgbox3_alert", main_acceso.processBA, this, null);
this.state = 49;
return;
case 49:
this.state = 29;
main_acceso.mostCurrent._txcuenta2._requestfocus();
return;

case 28:
this.state = 29;
_obj = main_acceso.mostCurrent._txcuenta2._gettext().trim();
continue;

case 29:
this.state = 30;
continue;

case 30:
this.state = 33;
// The check trims the password, but state 33 sends the raw text. For example, "  " is rejected,
// while " abc " is sent with its spaces.
if (main_acceso.mostCurrent._txpass._gettext().trim().length()==0) {
this.state = 32;
}
continue;

case 32:
this.state = 33;
main_acceso.mostCurrent._msgbox._alert("Por favor escriba su clave.");
Common.WaitFor("msgbox3_alert", main_acceso.processBA, this, null);
this.state = 50;
return;
case 50:
this.state = 33;
main_acceso.mostCurrent._txpass._requestfocus();
return;

case 33:
this.state = 34;
// The progress dialog stays up across the request and all storage steps; each failure path and
// state 45 hide it.
Common.ProgressDialogShow2(main_acceso.mostCurrent.activityBA,BA.ObjectToCharSequence("Ingresando, espere..."),false);
_data_json = new Map();
_data_json.Initialize();
// In the request, cls and funcion select the back-end operation, tpAcceso is the mode string, obj
// is the trimmed identifier and pass is the password.
_data_json.Put("cls","cuenta");
_data_json.Put("funcion","accesos");
_data_json.Put("tpAcceso",main_acceso._selectedmode());
_data_json.Put("obj",_obj);
_data_json.Put("pass",main_acceso.mostCurrent._txpass._gettext());
main_acceso.mostCurrent._php.sendAccountRequest(_data_json);
Common.WaitFor("phpv73_apcuenta", main_acceso.processBA, this, null);
this.state = 51;
return;
case 51:
this.state = 34;
// phpv73_apcuenta carries (ok, map), so result[0] and result[1] match its two parameters.
_ok = (Boolean) result[0];
_mpr = (Map) result[1];
continue;

case 34:
this.state = 37;
if (Common.Not(_ok)) {
this.state = 36;
}
continue;

case 36:
this.state = 37;
Common.ProgressDialogHide();
// On failure the back end's msj is shown and the sub ends without storing anything.
main_acceso.mostCurrent._msgbox._error(BA.ObjectToString(_mpr.Get("msj")));
Common.WaitFor("msgbox3_error", main_acceso.processBA, this, null);
this.state = 52;
return;
case 52:
this.state = 37;
return;

case 37:
this.state = 38;
_dataresult = new Map();
// The response nests base64 text: dataResult decodes to a JSON map, whose dataRegistro decodes to
// the account map and whose listRutas decodes to the route list.
_dataresult = base64._jsontomap(main_acceso.mostCurrent.activityBA,base64._decodebase64string(main_acceso.mostCurrent.activityBA,BA.ObjectToString(_mpr.Get("dataResult"))));
_dataregistro = new Map();
_dataregistro = base64._jsontomap(main_acceso.mostCurrent.activityBA,base64._decodebase64string(main_acceso.mostCurrent.activityBA,BA.ObjectToString(_dataresult.Get("dataRegistro"))));
_listrutas = new List();
_listrutas = base64._jsontolist(main_acceso.mostCurrent.activityBA,base64._decodebase64string(main_acceso.mostCurrent.activityBA,BA.ObjectToString(_dataresult.Get("listRutas"))));
// The account is added through starter._crupcuentas, and the sub waits for accounts_add without
// reading that event's result.
starter._crupcuentas._add(main_acceso.getObject(),_dataregistro);
Common.WaitFor("accounts_add", main_acceso.processBA, this, null);
this.state = 53;
return;
case 53:
this.state = 38;
// Routes already stored under this cod_reg are deleted before the routes from this response are
// inserted.
starter._datacenters._abrirbasededatos();
starter._datacenters._getcruprutas()._deletebycodreg(BA.ObjectToString(_dataregistro.Get("cod_reg")));
continue;

case 38:
this.state = 45;
_mrutas = new Map();
// Loop over listRutas with index65 running from 0 to size-1. State 54 tests the bound and wraps
// each element, a java.util.Map, as a Map; an empty list goes straight to 45.
group65 = _listrutas;
index65 = 0;
groupLen65 = group65.getSize();
this.state = 54;
continue;

case 54:
this.state = 45;
if (index65 < groupLen65) {
this.state = 40;
_mrutas = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group65.Get(index65));
}
continue;

case 55:
this.state = 54;
index65++;
continue;

case 40:
this.state = 41;
// Each route insert waits for datacenterrutas_add before the next one starts, so rows are added
// one at a time in list order.
starter._datacenters._getcruprutas()._add(main_acceso.getObject(),_mrutas);
Common.WaitFor("datacenterrutas_add", main_acceso.processBA, this, null);
this.state = 56;
return;
case 56:
this.state = 41;
_ok = (Boolean) result[0];
_mpr = (Map) result[1];
continue;

case 41:
this.state = 44;
if (Common.Not(_ok)) {
this.state = 43;
}
continue;

case 43:
this.state = 44;
Common.ProgressDialogHide();
// A failed insert ends the sub. Routes added before it stay in the table, later ones are not
// added, and the user stays on this screen.
main_acceso.mostCurrent._msgbox._error(BA.ObjectToString(_mpr.Get("msj")));
Common.WaitFor("msgbox3_error", main_acceso.processBA, this, null);
this.state = 57;
return;
case 57:
this.state = 44;
return;

case 44:
this.state = 55;
continue;

case 45:
this.state = -1;
Common.ProgressDialogHide();
// Finishing before starting mainmenu leaves the login screen out of the back stack.
main_acceso.mostCurrent._activity.Finish();
Common.StartActivity(main_acceso.processBA,mainmenu.getObject());
continue;

default:
continue;
            }
        }
    }
}
/**
 * Builds the help page for the history overlay: a fixed paragraph followed by _aviso inserted as
 * raw HTML. Callers pass markup, such as the red notice when there are no accounts, or "" for the
 * paragraph alone.
 */
public static String  _buildhelphtml(String _aviso) throws Exception{
return "<!DOCTYPE html>\n"+"<html><head><title></title><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n"+"<style>\n"+"div{display: flex;flex-direction: column;flex-wrap: nowrap;justify-content: space-between;align-content: center;align-items: center;}\n"+"</style>\n"+"</head>\n"+"<body style=\"background-color: #ffffff\">\n"+"\n"+"<div>\n"+"<p>\n"+"Permite mostrar el historial de cuentas que fueron abiertas en este equipo, puede elegir la cuenta pero por seguridad debes ingresar la clave para poder acceder.\n"+"</p>\n"+"\n"+Common.SmartStringFormatter("",_aviso)+"\n</div>\n"+"</body></html>";
}
/**
 * Back action, also reached from the back key: it closes the overlay if it is showing, otherwise
 * finishes and returns to main.
 */
public static void  _barclick1() throws Exception{
ResumableSub_BarClick1 rsub = new ResumableSub_BarClick1(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_BarClick1 extends BA.ResumableSub {
public ResumableSub_BarClick1(main_acceso parent) {
this.parent = parent;
}
main_acceso parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
continue;

case 1:
this.state = 4;
if (main_acceso.mostCurrent._sombra.getVisible()) {
this.state = 3;
}
continue;

case 3:
// an open overlay is only closed, the activity stays
this.state = 4;
vari._hideshade(main_acceso.mostCurrent.activityBA,main_acceso.getObject(),main_acceso.mostCurrent._sombra);
Common.WaitFor("vari_sombraclose", main_acceso.processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 4;
return;

case 4:
this.state = -1;
main_acceso.mostCurrent._activity.Finish();
Common.StartActivity(main_acceso.processBA,main.getObject());
continue;

default:
continue;
            }
        }
    }
}
/**
 * Opens the history overlay and fills the account combo from the stored active accounts.
 */
public static void  _barclick2() throws Exception{
ResumableSub_BarClick2 rsub = new ResumableSub_BarClick2(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_BarClick2 extends BA.ResumableSub {
public ResumableSub_BarClick2(main_acceso parent) {
this.parent = parent;
}
main_acceso parent;
int _count_cuentas = 0;
SQL.ResultSetWrapper _rs = null;
Map _m = null;
int _i = 0;
int step14;
int limit14;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Waits for vari_sombrashow so the overlay is shown before its layout is loaded into it.
vari._showshade(main_acceso.mostCurrent.activityBA,main_acceso.getObject(),main_acceso.mostCurrent._sombra);
Common.WaitFor("vari_sombrashow", main_acceso.processBA, this, null);
this.state = 15;
return;
case 15:
this.state = 1;
main_acceso.mostCurrent._sombra.LoadLayout("Form_Acceso_History",main_acceso.mostCurrent.activityBA);
main_acceso.mostCurrent._infohistory.setZoomEnabled(false);
main_acceso.mostCurrent._cbmcuentas._settitle("Elija una cuenta:");
main_acceso.mostCurrent._cbmcuentas._setbttext(BA.ObjectToString(Common.Chr(61452)));
// The first combo entry, with an empty label and an empty map, is added before any stored account.
main_acceso.mostCurrent._cbmcuentas._addcombo("",Common.createMap(new Object[0]).getObject());
_count_cuentas = 0;
_rs = new SQL.ResultSetWrapper();
_rs = starter._crupcuentas._getactiverows();
// The row count is taken before iterating, so the empty-history message depends on the query size,
// not on the loop.
_count_cuentas = _rs.getRowCount();
continue;

case 1:
this.state = 8;
if (_rs.NextRow()) {
this.state = 3;
}
continue;

case 3:
this.state = 4;
_m = new Map();
_m.Initialize();
continue;

case 4:
this.state = 7;
step14 = 1;
// Column loop from 0 to columnCount-1 with step 1; a four-column row reads columns 0 to 3. Only
// the step > 0 half of the test at state 16 can apply.
limit14 = _rs.getColumnCount()-1;
_i = 0;
this.state = 16;
continue;

case 16:
this.state = 7;
if ((step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14)) this.state = 6;
continue;

case 17:
this.state = 16;
_i = 0 + _i + step14;
continue;

case 6:
this.state = 17;
// Every column is copied as a string under its column name, giving one map per account row.
_m.Put(_rs.GetColumnName(_i),_rs.GetString(_rs.GetColumnName(_i)));
continue;

case 7:
this.state = 1;
// The combo label is the correo column, and the full row map is attached as the entry's value.
main_acceso.mostCurrent._cbmcuentas._addcombo(_rs.GetString("correo"),_m.getObject());
continue;

case 8:
this.state = 9;
// The cursor is closed after the last row, before the help page is chosen.
_rs.Close();
continue;

case 9:
this.state = 14;
if (_count_cuentas==0) {
this.state = 11;
}else {
this.state = 13;
}
continue;

case 11:
this.state = 14;
main_acceso.mostCurrent._infohistory.LoadHtml(main_acceso._buildhelphtml("<hr/><i style=\"color: red\">No existen cuentas, fueron eliminadas o nunca se abrió ninguna.</i>"));
continue;

case 13:
this.state = 14;
main_acceso.mostCurrent._infohistory.LoadHtml(main_acceso._buildhelphtml(""));
continue;

case 14:
this.state = -1;
continue;

default:
continue;
            }
        }
    }
}
// Asks the back end to mail the password of the typed email.
public static void  _sendrecorpass() throws Exception{
// Sends only the trimmed email. The reply comes as phpv73_apcuenta, which both callers wait for
// right after calling this.
Map _data_json = new Map();
_data_json.Initialize();
_data_json.Put("cls","cuenta");
_data_json.Put("funcion","recorPass");
_data_json.Put("correo",main_acceso.mostCurrent._txcuenta._gettext().trim());
main_acceso.mostCurrent._php.sendAccountRequest(_data_json);
}
/**
 * Password recovery that requires email mode; unlike _btnr_click, it sends even when the email box
 * is empty.
 */
public static void  _btn2_click() throws Exception{
ResumableSub_btn2_Click rsub = new ResumableSub_btn2_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btn2_Click extends BA.ResumableSub {
public ResumableSub_btn2_Click(main_acceso parent) {
this.parent = parent;
}
main_acceso parent;
boolean _ok = false;
Map _mpr = null;
String _msj_info = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
continue;

case 1:
this.state = 4;
if (Common.Not(main_acceso.mostCurrent._op1.getChecked())) {
this.state = 3;
}
continue;

case 3:
this.state = 4;
main_acceso.mostCurrent._msgbox._alert("Elija la opción correo y luego escriba el correo.");
Common.WaitFor("msgbox3_alert", main_acceso.processBA, this, null);
this.state = 9;
return;
case 9:
this.state = 4;
return;

case 4:
this.state = 5;
Common.ProgressDialogShow2(main_acceso.mostCurrent.activityBA,BA.ObjectToCharSequence("Procesando, espere..."),false);
_sendrecorpass();
Common.WaitFor("phpv73_apcuenta", main_acceso.processBA, this, null);
this.state = 10;
return;
case 10:
this.state = 5;
_ok = (Boolean) result[0];
_mpr = (Map) result[1];
// The dialog is hidden before either outcome is shown.
Common.ProgressDialogHide();
continue;

case 5:
this.state = 8;
if (Common.Not(_ok)) {
this.state = 7;
}
continue;

case 7:
this.state = 8;
// On failure the back end's msj is shown and the sub ends.
main_acceso.mostCurrent._msgbox._error(BA.ObjectToString(_mpr.Get("msj")));
Common.WaitFor("msgbox3_error", main_acceso.processBA, this, null);
this.state = 11;
return;
case 11:
this.state = 8;
return;

case 8:
this.state = -1;
// The back end message is shown with each "<br>" turned into a line break; for example,
// "Enviado<br>Revise" shows as two lines.
_msj_info = BA.ObjectToString(_mpr.Get("msj")).replace("<br>","\n");
main_acceso.mostCurrent._msgbox._info(_msj_info);
Common.WaitFor("msgbox3_info", main_acceso.processBA, this, null);
this.state = 12;
return;
case 12:
this.state = -1;
continue;

default:
continue;
            }
        }
    }
}
/**
 * Same request as _btn2_click, but it also requires a non-empty email and shows fixed texts
 * instead of the back end message; only result[0] is read.
 */
public static void  _btnr_click() throws Exception{
ResumableSub_btnr_Click rsub = new ResumableSub_btnr_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btnr_Click extends BA.ResumableSub {
public ResumableSub_btnr_Click(main_acceso parent) {
this.parent = parent;
}
main_acceso parent;
boolean _ok = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
continue;

case 1:
this.state = 4;
if (Common.Not(main_acceso.mostCurrent._op1.getChecked())) {
this.state = 3;
}
continue;

case 3:
this.state = 4;
main_acceso.mostCurrent._msgbox._alert("Selecciona la casilla correo");
Common.WaitFor("msgbox3_alert", main_acceso.processBA, this, null);
this.state = 12;
return;
case 12:
this.state = 4;
return;

case 4:
this.state = 7;
if (main_acceso.mostCurrent._txcuenta._gettext().trim().length()==0) {
this.state = 6;
}
continue;

case 6:
this.state = 7;
// Focus moves to the email box before the alert opens.
main_acceso.mostCurrent._txcuenta._requestfocus();
main_acceso.mostCurrent._msgbox._alert("Escriba o elija su correo.");
Common.WaitFor("msgbox3_alert", main_acceso.processBA, this, null);
this.state = 13;
return;
case 13:
this.state = 7;
return;

case 7:
this.state = 8;
Common.ProgressDialogShow2(main_acceso.mostCurrent.activityBA,BA.ObjectToCharSequence("Enviando sus datos de acceso, espere..."),false);
_sendrecorpass();
Common.WaitFor("phpv73_apcuenta", main_acceso.processBA, this, null);
this.state = 14;
return;
case 14:
this.state = 8;
_ok = (Boolean) result[0];
Common.ProgressDialogHide();
continue;

case 8:
this.state = 11;
if (Common.Not(_ok)) {
this.state = 10;
}
continue;

case 10:
this.state = 11;
main_acceso.mostCurrent._msgbox._error("No se pudo enviar el mensaje, verifica que el correo está bien escrito y que tienes conexión a internet.");
Common.WaitFor("msgbox3_error", main_acceso.processBA, this, null);
this.state = 15;
return;
case 15:
this.state = 11;
return;

case 11:
this.state = -1;
// The success text quotes the trimmed email and appends vari._line.
main_acceso.mostCurrent._msgbox._alert("Se envió un mensaje con su clave al correo \n\""+Common.SmartStringFormatter("",main_acceso.mostCurrent._txcuenta._gettext().trim())+"\".\n"+Common.SmartStringFormatter("",vari._line)+"\nNo olvides revisar la bandeja de Spam");
Common.WaitFor("msgbox3_alert", main_acceso.processBA, this, null);
this.state = 16;
return;
case 16:
this.state = -1;
continue;

default:
continue;
            }
        }
    }
}
/**
 * Handles choosing an account in the history overlay.
 */
public static void  _cbmcuentas_click() throws Exception{
ResumableSub_cbmCuentas_Click rsub = new ResumableSub_cbmCuentas_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_cbmCuentas_Click extends BA.ResumableSub {
public ResumableSub_cbmCuentas_Click(main_acceso parent) {
this.parent = parent;
}
main_acceso parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
continue;

case 1:
this.state = 4;
// With no entries, an alert is shown and the sub ends, leaving the overlay open.
if (main_acceso.mostCurrent._cbmcuentas._getlist().getSize() <= 0) {
this.state = 3;
}
continue;

case 3:
this.state = 4;
main_acceso.mostCurrent._msgbox._alert("Elija una cuenta.");
Common.WaitFor("msgbox3_alert", main_acceso.processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 4;
return;

case 4:
this.state = -1;
// op1 is checked to switch to email mode before the chosen address is written to the email box.
main_acceso.mostCurrent._op1.setChecked(true);
main_acceso.mostCurrent._txcuenta._settext(BA.ObjectToString(main_acceso.mostCurrent._cbmcuentas._getselecteditem()));
vari._hideshade(main_acceso.mostCurrent.activityBA,main_acceso.getObject(),main_acceso.mostCurrent._sombra);
Common.WaitFor("vari_sombraclose", main_acceso.processBA, this, null);
this.state = 6;
return;
case 6:
this.state = -1;
// The hint appears only after the overlay has closed, and the password box gets focus last.
main_acceso.mostCurrent._msgbox._info("A continuación escriba su clave.");
Common.WaitFor("msgbox3_info", main_acceso.processBA, this, null);
this.state = 7;
return;
case 7:
this.state = -1;
main_acceso.mostCurrent._txpass._requestfocus();
continue;

default:
continue;
            }
        }
    }
}
// returns the processBA of this activity
public static Object  _getactivity() throws Exception{
JavaObject _jo = new JavaObject();
// getObject() returns a Class, and its string form is "class jalnevik.com.main_acceso". Dropping
// the first 6 characters ("class ") leaves the dotted class name that InitializeStatic expects.
_jo.InitializeStatic(BA.ObjectToString(getObject()).substring(6));
return _jo.GetField("processBA");
}
/**
 * Raised through initializeGlobals before activity_create, so each new instance starts with fresh
 * wrappers rather than those of the previous instance.
 */
public static String  _globals() throws Exception{
mostCurrent._barra = new mybarra();
mostCurrent._btn1 = new boton();
mostCurrent._btn2 = new boton();
mostCurrent._op1 = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._op2 = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._op3 = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._msgbox = new msgboxv3();
mostCurrent._php = new api_php();
mostCurrent._txcuenta = new textbox();
mostCurrent._txcuenta2 = new textbox();
mostCurrent._txpass = new textbox();
mostCurrent._sombra = new B4XViewWrapper();
mostCurrent._infohistory = new WebViewWrapper();
mostCurrent._cbmcuentas = new combo();
return "";
}
// result of the account chooser
public static Object  _ion_event(String _methodname,Object[] _args) throws Exception{
// args[0] is the result code, and -1 is Activity.RESULT_OK. args[1] is the returned Intent, whose
// account-name extra is read using AccountManager.KEY_ACCOUNT_NAME. Any other result clears the
// email box.
if (-1.0 == BA.ObjectToNumber(_args[0])) {
IntentWrapper _acc = (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), (Intent) _args[1]);
JavaObject _accountmanager = new JavaObject();
_accountmanager.InitializeStatic("android.accounts.AccountManager");
String _accountname = BA.ObjectToString(_acc.GetExtra(BA.ObjectToString(_accountmanager.GetField("KEY_ACCOUNT_NAME"))));
if (_accountname.length()>0) {
// The name is stored lower-cased, and focus moves on to the password.
mostCurrent._txcuenta._settext(_accountname.toLowerCase());
mostCurrent._txpass._requestfocus();
}else {
// An OK result with an empty name shows a toast and clears the box.
vari._showtoast(mostCurrent.activityBA,"No se eligió una cuenta de correo google valida");
mostCurrent._txcuenta._settext("");
}
}else {
mostCurrent._txcuenta._settext("");
}
return Common.Null;
}
/**
 * Resets the two prefill values and the lock object for the process.
 */
public static String  _process_globals() throws Exception{
_accountemail = "";
_accountcode = "";
_globalslock = new Object();
return "";
}
/**
 * Builds the Google Play services AccountPicker intent limited to "com.google" accounts, with the
 * other options null or false, and starts it; the result arrives in _ion_event.
 */
public static String  _pickaccount() throws Exception{
JavaObject _jo = new JavaObject();
_jo.InitializeStatic("com/google/android/gms/common/AccountPicker".replace("/","."));
IntentWrapper _intent = (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), (Intent) _jo.RunMethod("newChooseAccountIntent",new Object[]{Common.Null,Common.Null,new String[]{"com.google"},false,Common.Null,Common.Null,Common.Null,Common.Null}));
_startaccountintent(_intent);
return "";
}
/**
 * Each option calls _showpanel with its own number without looking at _checked, so unchecking a
 * button runs it too.
 */
public static void  _op1_checkedchange(boolean _checked) throws Exception{
ResumableSub_op1_CheckedChange rsub = new ResumableSub_op1_CheckedChange(null,_checked);
rsub.resume(processBA, null);
}
public static class ResumableSub_op1_CheckedChange extends BA.ResumableSub {
public ResumableSub_op1_CheckedChange(main_acceso parent,boolean _checked) {
this.parent = parent;
this._checked = _checked;
}
main_acceso parent;
boolean _checked;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
// _showpanel completes synchronously and posts Rest_MuestraPanel2 with CallSubDelayed, so that
// event arrives after this WaitFor is registered.
main_acceso._showpanel(1);
Common.WaitFor("rest_muestrapanel2", main_acceso.processBA, this, null);
this.state = 1;
return;

case 1:
this.state = -1;
continue;

default:
continue;
            }
        }
    }
}
public static void  _op2_checkedchange(boolean _checked) throws Exception{
ResumableSub_op2_CheckedChange rsub = new ResumableSub_op2_CheckedChange(null,_checked);
rsub.resume(processBA, null);
}
public static class ResumableSub_op2_CheckedChange extends BA.ResumableSub {
public ResumableSub_op2_CheckedChange(main_acceso parent,boolean _checked) {
this.parent = parent;
this._checked = _checked;
}
main_acceso parent;
boolean _checked;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
// Number 2 selects the code layout of the second box.
main_acceso._showpanel(2);
Common.WaitFor("rest_muestrapanel2", main_acceso.processBA, this, null);
this.state = 1;
return;

case 1:
this.state = -1;
continue;

default:
continue;
            }
        }
    }
}
public static void  _op3_checkedchange(boolean _checked) throws Exception{
ResumableSub_op3_CheckedChange rsub = new ResumableSub_op3_CheckedChange(null,_checked);
rsub.resume(processBA, null);
}
public static class ResumableSub_op3_CheckedChange extends BA.ResumableSub {
public ResumableSub_op3_CheckedChange(main_acceso parent,boolean _checked) {
this.parent = parent;
this._checked = _checked;
}
main_acceso parent;
boolean _checked;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
// Number 3, like any value other than 1 or 2, selects the user layout.
main_acceso._showpanel(3);
Common.WaitFor("rest_muestrapanel2", main_acceso.processBA, this, null);
this.state = 1;
return;

case 1:
this.state = -1;
continue;

default:
continue;
            }
        }
    }
}
// Targets of Wait For; the framework resumes the waiting subs through these names.
public static void  _accounts_add() throws Exception{
}
/**
 * Its parameters (ok, map) are what result[0] and result[1] hold in the subs that wait for it.
 */
public static void  _phpv73_apcuenta(boolean _ok,Map _mpr) throws Exception{
}
public static void  _rest_muestrapanel2() throws Exception{
}
public static void  _msgbox3_alert() throws Exception{
}
public static void  _msgbox3_info() throws Exception{
}
/**
 * Route inserts in the login resume with these two values.
 */
public static void  _datacenterrutas_add(boolean _ok,Map _mp) throws Exception{
}
public static void  _msgbox3_error() throws Exception{
}
public static void  _php_restaurarpass(boolean _ok) throws Exception{
}
public static String  _sombra_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static void  _vari_sombraclose() throws Exception{
}
public static void  _vari_sombrashow() throws Exception{
}
/**
 * _getactivity yields processBA. CreateEvent makes an IOnActivityResult proxy whose callback
 * raises ion_event, and BA's startActivityForResult receives that proxy and the intent.
 */
public static String  _startaccountintent(IntentWrapper _intent) throws Exception{
JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _getactivity());
_jo.RunMethod("startActivityForResult",new Object[]{_globalslock = _jo.CreateEvent(processBA,"anywheresoftware.b4a.IOnActivityResult","ion",Common.Null),_intent.getObject()});
return "";
}
/**
 * Returns the mode string for the first checked option, in the order op1, op2, op3, or "" when
 * none is checked; with op2 checked it returns "cod". The string is sent as tpAcceso.
 */
public static String  _selectedmode() throws Exception{
if (mostCurrent._op1.getChecked()) {
return "correo";
}
if (mostCurrent._op2.getChecked()) {
return "cod";
}
if (mostCurrent._op3.getChecked()) {
return "user";
}
return "";
}
/**
 * The sub has no waits, so it completes before this returns; the wrapper lets a caller wait for
 * it.
 */
public static Common.ResumableSubWrapper  _showpanel(int _tp) throws Exception{
ResumableSub_MuestraPanel2 rsub = new ResumableSub_MuestraPanel2(null,_tp);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_MuestraPanel2 extends BA.ResumableSub {
public ResumableSub_MuestraPanel2(main_acceso parent,int _tp) {
this.parent = parent;
this._tp = _tp;
}
main_acceso parent;
int _tp;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
continue;

case 1:
this.state = 12;
// tp 1 enables the email box. Any other value enables the second box, configured for a code when
// tp is 2 and for a user otherwise.
if (_tp==1) {
this.state = 3;
}else {
this.state = 5;
}
continue;

case 3:
this.state = 12;
main_acceso.mostCurrent._txcuenta._setenabled(true);
main_acceso.mostCurrent._txcuenta2._setenabled(false);
// The box being enabled is cleared and focused; the other box keeps its text but is disabled.
main_acceso.mostCurrent._txcuenta._settext("");
main_acceso.mostCurrent._txcuenta._requestfocus();
continue;

case 5:
this.state = 6;
continue;

case 6:
this.state = 11;
if (_tp==2) {
this.state = 8;
}else {
this.state = 10;
}
continue;

case 8:
this.state = 11;
main_acceso.mostCurrent._txcuenta2._configure("Código de cuenta","","",false,0,false,false);
continue;

case 10:
this.state = 11;
main_acceso.mostCurrent._txcuenta2._configure("Ingrese su usuario","","",false,15,false,false);
continue;

case 11:
this.state = 12;
main_acceso.mostCurrent._txcuenta._setenabled(false);
main_acceso.mostCurrent._txcuenta2._setenabled(true);
main_acceso.mostCurrent._txcuenta2._settext("");
main_acceso.mostCurrent._txcuenta2._requestfocus();
continue;

case 12:
this.state = -1;
// The completion signal is posted with CallSubDelayed because the caller registers its WaitFor
// only after this sub returns; a direct call would fire before anyone waits.
Common.CallSubDelayed(main_acceso.processBA,main_acceso.getObject(),"Rest_MuestraPanel2");
// Returns true to any caller waiting on the wrapper.
Common.ReturnFromResumableSub(this,true);
return;

default:
continue;
            }
        }
    }
}
/**
 * Tapping the email box opens the account picker instead of relying on typing alone.
 */
public static String  _txcuenta_click() throws Exception{
_pickaccount();
return "";
}
public static String  _txpass_click() throws Exception{
// Toggles whether the clave is hidden. The icon and the last _configure argument follow the new mode.
if (mostCurrent._txpass._ispasswordmode()) {
mostCurrent._txpass._setpasswordmode(false);
mostCurrent._txpass._configure("Ingrese su clave","",BA.ObjectToString(Common.Chr(61552)),false,8,false,false);
}else {
mostCurrent._txpass._setpasswordmode(true);
mostCurrent._txpass._configure("Ingrese su clave","",BA.ObjectToString(Common.Chr(61550)),false,8,false,true);
}
return "";
}
}
