/*
 * Shows the store purchase history for a chosen route or Duke in a WebView, and also carries the
 * Android activity lifecycle wiring that drives the BA event runtime. Picking a service type in
 * the first combo fills the second combo from local result sets. Picking an entry there starts a
 * resumable sub that waits on getHistory, which sends a request through api_php and decodes a
 * base64 JSON reply. The returned purchase list becomes HTML rows, and its first item also feeds a
 * status panel built by _formatstatus; _buildpage joins both for the WebView. The lifecycle
 * callbacks keep the static mostCurrent pointing at the live instance, and every static event sub
 * reaches its views through that field.
 */
package jalnevik.com;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;

public class main_tienda_historial extends Activity implements B4AActivity{
	/**
	 * Points at the instance that currently owns the screen. onCreate and onResume set it, and
	 * onPause clears it unless dontPause is set. The static subs below dereference it directly, so
	 * they depend on an instance being current.
	 */
	public static main_tienda_historial mostCurrent;
	/**
	 * Set once WaitForLayout has seen a measured layout; onCreate resets it so each new instance
	 * waits for its own layout before afterFirstLayout runs.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; it is passed to that
	 * event as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event runtime, created by the first onCreate and reused by every later instance
	 * and by the static subs.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing, so that the next onCreate can
     * finish it and keep only one instance alive; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * activity as paused.
     */
    public static boolean dontPause;
    /**
     * Caches whether an activity_keypress sub exists, so the lookup runs once; null means it has
     * not been checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first instance in the process builds processBA and loads its subs. Later instances
		// instead finish any older instance recorded in previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "jalnevik.com", "jalnevik.com.main_tienda_historial");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main_tienda_historial).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout has raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // full screen
		getWindow().setFlags(1024, 1024);
        // Clears the activity-level runtime until afterFirstLayout builds a new one for this
        // instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is scheduled here only when the starter helper returns true for this
        // start.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then fixes its layout params to
	 * the measured size and runs afterFirstLayout once. It stops early if a layout was already
	 * handled or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity runtime and wrapper, runs process and activity globals, then raises
	 * activity_create and activity_resume. The globals must come before activity_create, because
	 * that sub uses the objects _globals creates. A second mostCurrent check after create covers
	 * an instance that was replaced while create ran.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "jalnevik.com", "jalnevik.com.main_tienda_historial");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the view id counter so the views created for this instance are numbered from zero
        // again.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "jalnevik.com.main_tienda_historial", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (main_tienda_historial) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main_tienda_historial) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection and only on API 11 or later; a
        // failure there is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
    /**
     * Collects menu items before the options menu exists; onCreateOptionsMenu turns them into real
     * entries.
     */
    public void addMenuItem(B4AMenuItem item) {
    	if (menuItems == null)
    		menuItems = new java.util.ArrayList<B4AMenuItem>();
    	menuItems.add(item);
    }
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick sub exists, and
            // it is set through reflection.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that handles the menu fully skips the default item building.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
			return false;
		// Each stored item becomes a menu entry with an optional icon. On API 11 or later,
		// addToBar items are shown in the action bar. Clicks raise the lowercased event name plus
		// "_click".
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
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
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action bar home button raises activity_actionbarhomeclick and consumes the click; other
    // items go to the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a matching sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Forwards a menu click to the runtime as eventName_click, with the item title as the sender,
	 * and always reports the click as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main_tienda_historial.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that consumes the key stops all further handling.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 or later the back key is handled on a later handler pass and consumed at
			// once. Other keys run the keypress sub directly and fall through to the default
			// handling when it returns false.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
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
	/**
	 * Runs activity_keypress for one key code, either directly or later from the handler through
	 * the kc field.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result from the sub consumes the key. False on the back key finishes
			// the activity here, because the default back handling was skipped when the key was
			// posted.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// As with key presses, a null or true result from activity_keyup consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it and not the launch intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Returns early when afterFirstLayout has not built the activity wrapper yet, or when
        // another instance is now current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Dismisses any open message box before the pause event is raised.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main_tienda_historial) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main_tienda_historial) Pause event (activity is not paused). **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is recorded, so the next onCreate can finish it.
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
        // A resume on the first create is raised by afterFirstLayout instead, so it is posted here
        // only after activityBA exists.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume on a later handler pass, but only if the instance that posted it is
     * still current when it runs, both before and after the activity is marked as not paused.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			main_tienda_historial mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main_tienda_historial) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The runtime gets the result first; the hook only receives the request and result codes,
		// not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Raises the globals sub, which creates this instance's views and helper objects.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per permission, pairing each name with true
        // when its grant result is 0, the platform's granted value.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    public static void initializeProcessGlobals() {
        try {
            // Runs the process globals of the package's main class through reflection; any failure
            // is rethrown unchecked, which stops the activity start.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * References to other modules stay null in this class; the code reaches them through their static
 * members, such as vari, starter, base64, fechas and dateutils.
 */
public Common __c = null;
public IME _ime = null;
public B4XViewWrapper.XUI _xui = null;
public msgboxv3 _messagebox = null;
public mybarra _barra = null;
public api_php _apiphp = null;
public combo _cbmserv = null;
public combo _cbmserv2 = null;
public PanelWrapper _sombra = null;
public WebViewWrapper _tablainfo = null;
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
 * Loads the layout, gives the top bar a single back-arrow button, initializes the API and message
 * box helpers, and fills the first combo. That combo gets a blank first entry and then Ruta and
 * Duke, so index 0 means nothing is chosen.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
Map _mbarra = null;
mostCurrent._activity.LoadLayout("Form_Tienda_Historial",mostCurrent.activityBA);
_mbarra = new Map();
_mbarra.Initialize();
_mbarra.Put((Object)("Nbt"),(Object)(1));
_mbarra.Put((Object)("bt.ico1"),(Object)(vari.iconArrowLeft));
// The bar is initialized with a map whose Nbt of 1 sets one button, with its icon under bt.ico1;
// _barclick1 below finishes the activity.
mostCurrent._barra._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,"Tienda Historial",_mbarra);
mostCurrent._apiphp._initialize(processBA,getObject(),false);
mostCurrent._messagebox._initialize(processBA,getObject());
mostCurrent._ime.Initialize("");
mostCurrent._tablainfo.setZoomEnabled(false);
mostCurrent._cbmserv._settitle("Servicios");
mostCurrent._cbmserv._seticon(BA.ObjectToString(Common.Chr((int) (0xf29c))));
mostCurrent._cbmserv._addcombo("",(Object)(Common.createMap((Object[])(new Object[]{})).getObject()));
mostCurrent._cbmserv._addcombo("Ruta",(Object)(Common.createMap((Object[])(new Object[]{})).getObject()));
mostCurrent._cbmserv._addcombo("Duke",(Object)(Common.createMap((Object[])(new Object[]{})).getObject()));
mostCurrent._cbmserv2._settitle("");
mostCurrent._cbmserv2._seticon(BA.ObjectToString(Common.Chr((int) (0xf29c))));
return "";
}
/**
 * Finishes the activity when the bar's back button is pressed.
 */
public static String  _barclick1() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Each new choice first blanks the WebView and resets the second combo, so no stale history or
 * entries remain. The blank entry (index 0) stops there. The value Ruta loads routes, and any
 * other value loads Dukes.
 */
public static String  _cbmserv_selectedindexchanged(int _index,Object _value) throws Exception{
mostCurrent._tablainfo.LoadHtml("");
mostCurrent._cbmserv2._settitle("");
mostCurrent._cbmserv2._seticon(BA.ObjectToString(Common.Chr((int) (0xf29c))));
mostCurrent._cbmserv2._clearcombo();
mostCurrent._cbmserv2._seticontextsize(-1);
if (_index<=0) { 
return "";}
if (BA.ObjectToString(_value).equals("Ruta")) { 
mostCurrent._cbmserv2._settitle("Elija una ruta");
mostCurrent._cbmserv2._seticon(BA.ObjectToString(Common.Chr((int) (0xf21c))));
_loadrutalist();
 }else {
mostCurrent._cbmserv2._settitle("Elija un Duke");
mostCurrent._cbmserv2._seticon(BA.ObjectToString(Common.Chr((int) (0xf1e6))));
_loaddukelist();
 }
return "";
}
/**
 * Fills the second combo with a blank first entry, then one entry per listed Duke. Each entry
 * shows nom_em and carries a map with tps set to Duke and cod_serv set to the Duke code;
 * getHistory later sends both.
 */
public static String  _loaddukelist() throws Exception{
SQL.ResultSetWrapper _rs = null;
Map _mp = null;
_rs = new SQL.ResultSetWrapper();
// The result set comes from the starter's data centre helper and is closed after the loop.
_rs = starter._datacenters._getcruprutas()._getdukes();
mostCurrent._cbmserv2._addcombo("",Common.Null);
// only Dukes whose code is longer than three characters are listed
while (_rs.NextRow()) {
if (_rs.GetString("cod_dk").length()>3) { 
_mp = new Map();
_mp.Initialize();
_mp.Put((Object)("tps"),(Object)("Duke"));
_mp.Put((Object)("cod_serv"),(Object)(_rs.GetString("cod_dk")));
mostCurrent._cbmserv2._addcombo(_rs.GetString("nom_em"),(Object)(_mp.getObject()));
 }
 }
_rs.Close();
return "";
}
/**
 * Same as _loaddukelist but for routes: every row is listed with its ruta name, and its map
 * carries tps set to Ruta and cod_serv set to cod_ruta.
 */
public static String  _loadrutalist() throws Exception{
SQL.ResultSetWrapper _rs = null;
Map _mp = null;
_rs = new SQL.ResultSetWrapper();
_rs = starter._datacenters._getcruprutas()._getrutas();
mostCurrent._cbmserv2._addcombo("",Common.Null);
while (_rs.NextRow()) {
_mp = new Map();
_mp.Initialize();
_mp.Put((Object)("tps"),(Object)("Ruta"));
_mp.Put((Object)("cod_serv"),(Object)(_rs.GetString("cod_ruta")));
mostCurrent._cbmserv2._addcombo(_rs.GetString("ruta"),(Object)(_mp.getObject()));
 }
_rs.Close();
return "";
}
/**
 * Starts the resumable sub with a null parent; it works only through the static fields and
 * mostCurrent.
 */
public static void  _cbmserv2_selectedindexchanged(int _index,Object _value) throws Exception{
ResumableSub_cbmServ2_SelectedIndexChanged rsub = new ResumableSub_cbmServ2_SelectedIndexChanged(null,_index,_value);
rsub.resume(processBA, null);
}
/**
 * Runs as a state machine: resume is called again after each WaitFor, with the awaited values in
 * result, and the state field picks the step to continue from. States 24 and 25 are the re-entry
 * points after the two waits.
 */
public static class ResumableSub_cbmServ2_SelectedIndexChanged extends BA.ResumableSub {
public ResumableSub_cbmServ2_SelectedIndexChanged(main_tienda_historial parent,int _index,Object _value) {
this.parent = parent;
this._index = _index;
this._value = _value;
}
main_tienda_historial parent;
int _index;
Object _value;
Map _mpdato = null;
Map _mpr = null;
Map _dataresult = null;
boolean _isperpetuo = false;
String _pnlactual = "";
String _filas = "";
List _listcompras = null;
int _i = 0;
Map _m = null;
String _body = "";
BA.IterableList group25;
int index25;
int groupLen25;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
mostCurrent._tablainfo.LoadHtml("");
break;

case 1:
this.state = 4;
// The blank entry (index 0) ends the sub at state 3 without a request.
if (_index<=0) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
return;

case 4:
this.state = 5;
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Descargando información, espere..."),false);
_mpdato = new Map();
_mpdato = mostCurrent._cbmserv2._getpgetselectedmap();
// Waits for getHistory to complete. Its returned map arrives as result[0] when resume is called in
// state 24.
Common.WaitFor("complete", processBA, this, main_tienda_historial._gethistory(_mpdato));
this.state = 24;
return;
case 24:
this.state = 5;
_mpr = (Map) result[0];
break;

case 5:
this.state = 8;
// On an error reply the progress dialog closes and the message is shown. After the msgbox3_error
// event, state 25 ends the sub without building a page.
if (BA.ObjectToBoolean(_mpr.Get((Object)("err")))) { 
this.state = 7;
}
break;

case 7:
this.state = 8;
Common.ProgressDialogHide();
mostCurrent._messagebox._error(BA.ObjectToString(_mpr.Get((Object)("msj"))));
Common.WaitFor("msgbox3_error", processBA, this, null);
this.state = 25;
return;
case 25:
this.state = 8;
return;

case 8:
this.state = 9;
_dataresult = new Map();
// dataResult comes from getHistory as a plain Java map, so it is wrapped again before isPerpetuo
// is read.
_dataresult = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mpr.Get((Object)("dataResult"))));
_isperpetuo = BA.ObjectToBoolean(_dataresult.Get((Object)("isPerpetuo")));
break;

case 9:
this.state = 12;
// A perpetual licence shows the fixed licence page instead of the purchase list.
if (_isperpetuo) { 
this.state = 11;
}
break;

case 11:
this.state = 12;
Common.ProgressDialogHide();
mostCurrent._tablainfo.LoadHtml(main_tienda_historial._licensepage());
return;

case 12:
this.state = 13;
_pnlactual = "";
_filas = "";
_listcompras = new List();
// The List field is another base64 string holding a JSON list; each item is a map with fecha_prox,
// descrip, fecha_reg, cod_pedido and forma.
_listcompras = base64._jsontolist(mostCurrent.activityBA,base64._decodebase64string(mostCurrent.activityBA,BA.ObjectToString(_dataresult.Get((Object)("List")))));
_i = (int) (0);
break;

// States 13, 26, 15, 16, 18, 19 and 27 form a for-each over the purchase list: 26 checks index25
// against the length, 19 appends a row, and 27 advances the index.
case 13:
this.state = 20;
_m = new Map();
this.group25 = _listcompras;
this.index25 = 0;
this.groupLen25 = group25.getSize();
this.state = 26;
break;

case 15:
this.state = 16;
break;

case 16:
this.state = 19;
// Only the first purchase (_i of 0) builds the status panel, so the status compares that item's
// fecha_prox with the reply's fecha_real.
if (_i==0) { 
this.state = 18;
}
break;

case 18:
this.state = 19;
_pnlactual = "<fieldset class=\"caja1\">\n"+"<legend>Estado actual</legend>\n"+"\n"+"<table class=\"pnlTable\">\n"+"<tr>\n"+"<th class=\"pnlCol1\">Correo</th>"+"\n"+"<th class=\"pnlCol2\">"+Common.SmartStringFormatter("",starter._crupcuentas._getcorreo())+"</th></tr>\n"+"\n"+"<tr>\n"+"<th class=\"pnlCol1\">Tipo</th>"+"\n"+"<th class=\"pnlCol2\">"+Common.SmartStringFormatter("",_mpdato.Get((Object)("tps")))+"</th></tr>\n"+"\n"+"<tr>\n"+"<th class=\"pnlCol1\">Nombre</th>"+"\n"+"<th class=\"pnlCol2\">"+Common.SmartStringFormatter("",mostCurrent._cbmserv2._getselecteditem())+"</th></tr>\n"+"\n"+"<tr>\n"+"<th class=\"pnlCol1\">Estado</th>"+"\n"+"<th class=\"pnlCol2\">"+Common.SmartStringFormatter("",main_tienda_historial._formatstatus(BA.ObjectToString(_m.Get((Object)("fecha_prox"))),BA.ObjectToString(_dataresult.Get((Object)("fecha_real")))))+"</th></tr>\n"+"\n"+"</table>\n"+"</fieldset>\n"+"<hr>";
break;

case 19:
this.state = 27;
_filas = _filas+("<div class=\"caja3\">\n"+"<table>\n"+"<caption class=\"ttb\">"+Common.SmartStringFormatter("",_m.Get((Object)("descrip")))+"</caption>\n"+"<tr>\n"+"<th class=\"col1\">Fecha de compra</th>\n"+"<th class=\"col2\">"+Common.SmartStringFormatter("",_m.Get((Object)("fecha_reg")))+"</th>\n"+"</tr>\n"+"<tr>\n"+"<th class=\"col1\">Código de pedido</th>\n"+"<th class=\"col2\">"+Common.SmartStringFormatter("",_m.Get((Object)("cod_pedido")))+"</th>\n"+"</tr>\n"+"<tr>\n"+"<th class=\"col1\">Forma</th>\n"+"<th class=\"col2\">"+Common.SmartStringFormatter("",_m.Get((Object)("forma")))+"</th>\n"+"</tr>\n"+"</table>    \n"+"</div>");
_i = (int) (_i+1);
break;

case 20:
this.state = 23;
// An empty list replaces the status with a red no-history heading, and the rows stay empty.
if (_listcompras.getSize()==0) { 
this.state = 22;
}
break;

case 22:
this.state = 23;
_pnlactual = "<h1 style=\"color:red\">Sin historial de compras.</h1>";
break;

case 23:
this.state = -1;
// Builds the final page, shows it, and then hides the progress dialog.
_body = _buildpage(_pnlactual,_filas);
mostCurrent._tablainfo.LoadHtml(_body);
Common.ProgressDialogHide();
break;

case 26:
this.state = 20;
if (index25 < groupLen25) {
this.state = 15;
_m = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group25.Get(index25))));}
break;

case 27:
this.state = 26;
index25++;
break;

default:
break;
}
        }
    }
}
/**
 * Wraps the status block and the purchase rows in one HTML page. The style block defines the caja,
 * col, pnl and pstate classes that the rows and _formatstatus output use. Both strings are
 * inserted as given.
 */
public static String  _buildpage(String _status,String _rows) throws Exception{
return ("<!DOCTYPE html>\n"+"<html>\n"+"<head>\n"+"<title>Tienda-Historial</title>\n"+"<meta charset=\"UTF-8\">"+"\n"+"<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n"+"<style>"+"\n"+".caja1{border: 1px solid #32B4E5;"+"border-radius: 5px;}"+"\n"+".caja2{border: 1px dashed #32B4E5;"+"border-radius: 5px;}"+"\n"+".caja3{margin: 0; margin-bottom: 10px;}"+"\n"+".ttb{background-color:  #32B4E5; color: #212121; padding: 0; padding-left: 5px; text-align: left}"+"\n"+"table{margin: 0;width: 100%; border-collapse: collapse; border: 1px solid #cccccc;}"+"\n"+".col1{padding: 0; padding-left:  5px; text-align: left;  font-size: 12px;"+"\n"+"border-right:  1px dashed #cccccc;"+"\n"+"border-bottom: 1px solid #cccccc;"+"\n"+"}"+"\n"+".col2{padding: 0; padding-right: 5px; text-align: right; font-size: 13px;"+"\n"+"border-bottom: 1px solid #cccccc; width: 50%;"+"\n"+"}"+"\n"+""+"\n"+".pnlTable{margin: 0; width: 100%; border-collapse: collapse; border: none;}"+"\n"+".pnlCol1{text-align: left; border-right:1px dashed #cccccc; width: 50%; font-size: 12px; border-bottom: 1px dashed #cccccc;}"+"\n"+".pnlCol2{text-align: right; font-size: 13px; color: #32B4E5; border-bottom: 1px dashed #cccccc;}"+"\n"+""+"\n"+".pstate1{background-color:    red; color: #f5f5f5;height: 100%; margin: 0;width: 100%;}"+"\n"+".pstate2{background-color: purple; color: #f5f5f5;height: 100%; margin: 0;width: 100%;}"+"\n"+".pstate3{background-color:   lime; color: #212121;height: 100%; margin: 0;width: 100%;}"+"\n"+""+"\n"+""+"\n"+"</style>"+"\n"+"</head>"+"\n"+"<body style=\"background-color: #ffffff\">"+"\n"+""+"\n"+Common.SmartStringFormatter("",(Object)(_status))+"\n"+""+"\n"+"<fieldset class=\"caja2\">"+"\n"+"<legend>Historial de compras</legend>"+"\n"+""+"\n"+Common.SmartStringFormatter("",(Object)(_rows))+"\n"+""+"\n"+"</fieldset>"+"\n"+""+"\n"+"</body></html>");
}
/**
 * Starts the request sub and returns a wrapper around it that a caller can wait on with
 * WaitFor("complete").
 */
public static Common.ResumableSubWrapper _gethistory(Map _mpdato) throws Exception{
ResumableSub_getHistory rsub = new ResumableSub_getHistory(null,_mpdato);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Sends the getHistory request and returns a map: err false with the decoded dataResult, or err
 * true with msj. Any exception thrown in states 3 to 7 is caught below and sent to state 9, which
 * builds the error message.
 */
public static class ResumableSub_getHistory extends BA.ResumableSub {
public ResumableSub_getHistory(main_tienda_historial parent,Map _mpdato) {
this.parent = parent;
this._mpdato = _mpdato;
}
main_tienda_historial parent;
Map _mpdato;
Map _data_json = null;
boolean _ok = false;
Map _mpr = null;
Map _dataresult = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
                Common.ReturnFromResumableSub(this,null);
                return;
                case 0:
                this.state = 1;
                break;
                case 1:
                this.state = 10;
                this.catchState = 9;
                this.state = 3;
                break;
                case 3:
                this.state = 4;
                this.catchState = 9;
_data_json = new Map();
_data_json.Initialize();
_data_json.Put((Object)("cls"),(Object)("tienda"));
_data_json.Put((Object)("cls"),(Object)("tienda"));
_data_json.Put((Object)("funcion"),(Object)("getHistory"));
_data_json.Put((Object)("tps"),_mpdato.Get((Object)("tps")));
_data_json.Put((Object)("cod_serv"),_mpdato.Get((Object)("cod_serv")));
// The reply arrives through the phpv73_apgeneral event as an ok flag and a map, read in state 11.
mostCurrent._apiphp.sendGeneralRequest(_data_json);
Common.WaitFor("phpv73_apgeneral", processBA, this, null);
this.state = 11;
return;
case 11:
this.state = 4;
_ok = (Boolean) result[0];
_mpr = (Map) result[1];
break;

case 4:
this.state = 7;
// When ok is false, the server's msj is passed back unchanged as an error.
if (Common.Not(_ok)) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
Common.ReturnFromResumableSub(this, Common.createMap(new Object[] {(Object)("err"),(Object)(true),(Object)("msj"),_mpr.Get((Object)("msj"))}));
return;

case 7:
this.state = 10;
_dataresult = new Map();
// dataResult is a base64 string holding a JSON object; it is decoded and parsed into a map before
// being returned.
_dataresult = base64._jsontomap(mostCurrent.activityBA,base64._decodebase64string(mostCurrent.activityBA,BA.ObjectToString(_mpr.Get((Object)("dataResult")))));
Common.ReturnFromResumableSub(this, Common.createMap(new Object[] {(Object)("err"),(Object)(false),(Object)("dataResult"),(Object)(_dataresult.getObject())}));
return;

case 9:
this.state = 10;
this.catchState = 0;
// The error text adds vari._line and the last exception's message to a fixed prefix.
Common.ReturnFromResumableSub(this, Common.createMap(new Object[] {(Object)("err"),(Object)(true),(Object)("msj"),(Object)(("No se pudo obtener el historial \"getHistory\".\n"+Common.SmartStringFormatter("",vari._line)+"\n"+Common.SmartStringFormatter("",Common.LastException(mostCurrent.activityBA).getMessage())))}));
return;

case 10:
this.state = -1;
this.catchState = 0;
break;

default:
break;
            }
        } 
        catch (Exception e) {
			// With no catch state active the exception propagates; otherwise the state machine
			// jumps to the catch state and records the exception for LastException.
			if (catchState == 0) throw e;
			state = catchState;
			processBA.setLastException(e);
		}
    }

}
}
public static void  _complete(Map _mpr) throws Exception{
}
/**
 * Its parameters match the ok flag and map that ResumableSub_getHistory reads from result[0] and
 * result[1] after waiting for phpv73_apgeneral.
 */
public static void  _phpv73_apgeneral(boolean _ok,Map _mpr) throws Exception{
}
public static void  _msgbox3_error() throws Exception{
}
/**
 * Builds the coloured status line from the days between the reference date _fdf and the due date
 * _fdi. Both dates have their dashes turned into slashes before parsing. If the due date is three
 * days before the reference date, Days is -3 and the text reads "Vencido hace 3 Días".
 */
public static String  _formatstatus(String _fdi,String _fdf) throws Exception{
long _fditicks = 0L;
long _fdfticks = 0L;
dateutils._period _p = null;
_fditicks = DateTime.DateParse(_fdi.replace("-","/"));
_fdfticks = DateTime.DateParse(_fdf.replace("-","/"));
_p = dateutils._periodbetweenindays(mostCurrent.activityBA,_fdfticks,_fditicks);
// Days below 0 means expired, 0 means it expires today, 1 means tomorrow, 2 to 5 shows a warning
// with the due date in words, and anything above 5 shows an active service.
if (_p.Days<0) { 
return ("<p class=\"pstate1\">Vencido hace "+Common.SmartStringFormatter("",(Object)(_p.Days*-1))+" Días</p>");
 }else if(_p.Days==0) { 
return ("<p class=\"pstate1\" >Se vence Hoy !</p>");
 }else if(_p.Days==1) { 
return ("<b style=\"background-color: purple; color: #f5f5f5\" >Atención servicio activo, pero vence mañana.</b>");
 }else if(_p.Days==2 || _p.Days==3 || _p.Days==4 || _p.Days==5) { 
return ("<p class=\"pstate2\" >Atención servicio activo, pero vence en "+Common.SmartStringFormatter("",(Object)(_p.Days))+" días - "+Common.SmartStringFormatter("",fechas._formatdateinwords(mostCurrent.activityBA,_fdi))+"</p>");
 }else {
return ("<p class=\"pstate3\" >Servicio activo "+"por "+Common.SmartStringFormatter("",(Object)(_p.Days))+" días, "+"se vence el "+Common.SmartStringFormatter("",fechas._formatdateinwords(mostCurrent.activityBA,_fdi))+" </p>");
 }
}
/**
 * Fixed page for a perpetual licence, shown instead of the history when isPerpetuo is true.
 */
public static String  _licensepage() throws Exception{
return ("<!DOCTYPE html>\n"+"<html>\n"+"<head>\n"+"<title>Tienda-Historial</title>\n"+"<meta charset=\"UTF-8\">"+"\n"+"<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n"+"<style>"+"\n"+".caja1{display: flex;"+"flex-direction: column;"+"flex-wrap: nowrap;"+"justify-content: center;"+"align-content: center;"+"align-items: center;"+"margin: 0;"+"width: 75%;"+"margin-left: 12.5%;"+"border-radius: 50px 0 50px 0;"+"border: 5px solid #32B4E5;"+"height: 200px;}"+"\n"+".txt{text-align: center; font-size: 18px;}"+"\n"+"</style>"+"\n"+"</head>"+"\n"+"<body style=\"background-color: #ffffff\">"+"\n"+"<div class=\"caja1\">"+"\n"+"<h1 class=\"txt\">"+"\n"+"Licencia perpetua o vitalicia"+"\n"+"</h1>"+"\n"+"</div>"+"\n"+"</body></html>");
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Runs from initializeGlobals before activity_create, so that the wrappers, helpers and combos
 * exist when the create sub initializes them.
 */
public static String  _globals() throws Exception{
mostCurrent._ime = new IME();
mostCurrent._xui = new B4XViewWrapper.XUI();
mostCurrent._messagebox = new msgboxv3();
mostCurrent._barra = new mybarra();
mostCurrent._apiphp = new api_php();
mostCurrent._cbmserv = new combo();
mostCurrent._cbmserv2 = new combo();
mostCurrent._sombra = new PanelWrapper();
mostCurrent._tablainfo = new WebViewWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
