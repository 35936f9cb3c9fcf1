/*
 * An Android screen that lists help tutorial videos cached in a local SQLite table, refreshes that
 * cache from a remote request, and plays or shares a chosen entry. The lifecycle code (onCreate,
 * WaitForLayout, afterFirstLayout, onResume, onPause) builds a process-wide BA, then a
 * per-activity BA once the layout has a real width, and raises named events such as
 * "activity_create" that the static underscore methods handle. State is static and shared across
 * instances (mostCurrent, processBA, _database), so every handler reaches views through
 * mostCurrent. SetupList, BarClick2, VideosList and ADD are resumable state machines that suspend
 * on WaitFor and continue in resume() from a numbered state. SetupList reads the cache and
 * downloads only when it is empty, _loadvideos then adds empty rows, and
 * _listvideos_visiblerangechanged fills each row when it scrolls into view.
 */
package jalnevik.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main_tutoriales extends Activity implements B4AActivity{
	/**
	 * The live instance. It is set in onCreate and onResume and cleared in onPause unless
	 * dontPause is set; static handlers and delayed runnables check it before touching views.
	 */
	public static main_tutoriales mostCurrent;
	/**
	 * Stops WaitForLayout once the create sequence has run; onCreate resets it to false for each
	 * new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create in this process has been raised, and is passed to
	 * that event as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built by the first onCreate in the process and reused by later instances; all event raising
	 * and hooks go through it.
	 */
	public static BA processBA;
	/**
	 * Stays null until afterFirstLayout runs, which is how onResume tells the first creation apart
	 * from a real resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weakly holds an instance that paused without finishing, so the next onCreate can finish it
     * and leave one instance alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * process BA paused.
     */
    public static boolean dontPause;
    /**
     * One SQL handle for the process, created in _process_globals and opened on the tutorials file
     * in every _activity_create.
     */
    public static SQL _database;

/**
 * This class object is passed as the owning module to the helper initializers in _activity_create
 * and to the shade calls.
 */
public static Class<?> getObject() {
		return main_tutoriales.class;
	}
	/**
	 * A null value means the lookup has not run yet; subExists is then asked once per instance and
	 * the answer is reused on later key presses.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this; 
		 
		// Only the first instance builds processBA, loads the handler subs by reflection and
		// records the display density; a later instance instead finishes a leftover instance that
		// is still alive.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "jalnevik.com", "jalnevik.com.main_tutoriales");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main_tutoriales).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout raises activity_resume, so events
        // raised in the meantime see a paused activity.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Drops the per-activity BA of an earlier instance before the new layout exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Polling starts 5 ms later only when startFromActivity returns true; otherwise wl has
        // already been handed to that helper.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms while the root layout still has zero width, then pins the
	 * measured size into the layout params and runs the create sequence exactly once.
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
			// Copies the measured height and width into the layout params so the root keeps that
			// fixed size from here on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Only the current instance continues. It builds activityBA, publishes it weakly on the shared
	 * BA, resets the view id counter, then raises globals, activity_create and activity_resume in
	 * that order. The second mostCurrent check catches an instance that was replaced while the
	 * create handler ran.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "jalnevik.com", "jalnevik.com.main_tutoriales");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime receives SHELL (first creation only) and CREATE before any
        // globals are set.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "jalnevik.com.main_tutoriales", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process-level globals are set up before the per-activity globals, and both before
        // activity_create, so _activity_create finds its fields created.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main_tutoriales) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main_tutoriales) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt by reflection, so items added during
        // activity_create show up.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
	}
	/**
	 * Items gathered here are turned into platform menu entries only when onCreateOptionsMenu
	 * runs.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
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
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar are asked through reflection to show in the action
                    // bar; a failure is only logged.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Each click raises "<eventname>_click" in lower case with the item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Selecting the item with this id raises activity_actionbarhomeclick and consumes the
    // selection; every other id gets the default handling.
    if (item.getItemId() == 16908332) {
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
       // The focus event is raised only when a handler sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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
    @Override
	 public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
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
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true reply from activity_keypress consumes the key. A false reply finishes the
		 * activity for Back and passes other keys to the default handling. Here _activity_keypress
		 * returns true for Back, so closing is left to BarClick1.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it rather than the launch intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;	
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main_tutoriales) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main_tutoriales) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the leftover-instance reference so a later onCreate does not try to finish a
		// destroyed activity.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Restored before anything else, because the posted ResumeMessage and the static handlers
        // check it.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Holds the resuming activity weakly and raises activity_resume only if that activity is
      * still mostCurrent when the message runs; the check is repeated after logging.
      */
     private static class ResumeMessage implements Runnable {
    	 private final WeakReference<Activity> activity;
    	 public ResumeMessage(Activity activity) {
    		 this.activity = new WeakReference<Activity>(activity);
    	 }
		public void run() {
            main_tutoriales mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main_tutoriales) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to the process BA first; the hook then receives only the request and
		// result codes, not the intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises "globals", which _globals handles by creating fresh view and helper wrappers on
	 * mostCurrent.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult per permission. A grant code of 0
     * (PackageManager.PERMISSION_GRANTED) becomes true.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Runs initializeProcessGlobals on the package's main class by reflection; any failure is
     * rethrown unchecked and stops the create sequence.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The wrappers from here to _lbinfo are replaced with new instances in _globals on every creation,
 * so references kept from an earlier instance go stale.
 */
public IME _ime = null;
public B4XViewWrapper.XUI _xui = null;
public msgboxv3 _messagebox = null;
public mybarra _barra = null;
public api_php _api = null;
public customlistview _listvideos = null;
public CompoundButtonWrapper.RadioButtonWrapper _op1 = null;
public CompoundButtonWrapper.RadioButtonWrapper _op2 = null;
public B4XViewWrapper _sombra = null;
public textbox _txbuscar = null;
public boton _btnplay = null;
public boton _btnshare = null;
public B4XViewWrapper _lbtitle = null;
public B4XViewWrapper _lbinfo = null;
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
public main_tienda_historial _main_tienda_historial = null;
public main_very_clavos _main_very_clavos = null;
public mainmenu _mainmenu = null;
public notyrecobro _notyrecobro = null;
public setphoto _setphoto = null;
public starter _starter = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
public b4xcollections _b4xcollections = null;
/**
 * Loads the screen layout and configures the top bar with two buttons, the first using the shared
 * left-arrow icon. It then sets up the API client, message box, keyboard helper and search box,
 * opens the tutorials database and makes sure the videos table exists. No rows are loaded here;
 * the list fills when a radio option changes.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
Map _var = null;
mostCurrent._activity.LoadLayout("Form_Ayuda_Tutoriales",mostCurrent.activityBA);
_var = new Map();
_var.Initialize();
_var.Put((Object)("Nbt"),(Object)(2));
_var.Put((Object)("bt.ico1"),(Object)(mostCurrent._vari.iconArrowLeft));
_var.Put((Object)("bt.ico2"),(Object)(Common.Chr((int) (0xf019))));
mostCurrent._barra._initialize(mostCurrent.activityBA,main_tutoriales.getObject(),mostCurrent._activity,"Tutoriales",_var);
mostCurrent._api._initialize(processBA,main_tutoriales.getObject(),Common.False);
mostCurrent._messagebox._initialize(processBA,main_tutoriales.getObject());
mostCurrent._ime.Initialize("");
mostCurrent._txbuscar._configure("Buscar",BA.ObjectToString(Common.Chr((int) (0xf002))),"",Common.False,(int) (0),Common.False,Common.False);
// The last argument asks for the database file to be created under the data path when it does not
// exist yet.
_database.Initialize(mostCurrent._starter._carpetas._getdatacentralpath(),"tutos.dll",Common.True);
_database.ExecQuerySingleResult("PRAGMA journal_mode = delete");
// The table has no key or constraint; ADD empties and refills it wholesale, and rowid appears as
// an ordinary column.
_database.ExecNonQuery("CREATE TABLE if not exists videos\n(title TEXT,info TEXT,tp INTEGER,orden INTEGER,url TEXT,visible INTEGER,posi INTEGER,tag TEXT,rowid INTEGER)");
return "";
}
/**
 * Back is routed to BarClick1 and reported as handled, so HandleKeyDelayed never finishes the
 * activity on its own.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
_barclick1();
return Common.True;}
return false;
}
/**
 * Runs ADD right away up to its end and returns a wrapper that callers pass to WaitFor "complete"
 * to receive its true result.
 */
public static Common.ResumableSubWrapper  _addvideos(anywheresoftware.b4a.objects.collections.List _listv) throws Exception{
ResumableSub_ADD rsub = new ResumableSub_ADD(null,_listv);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Replaces the cached videos with the downloaded list in a single INSERT.
public static class ResumableSub_ADD extends BA.ResumableSub {
public ResumableSub_ADD(jalnevik.com.main_tutoriales parent,anywheresoftware.b4a.objects.collections.List _listv) {
this.parent = parent;
this._listv = _listv;
}
jalnevik.com.main_tutoriales parent;
anywheresoftware.b4a.objects.collections.List _listv;
String _col = "";
String _col2 = "";
String _col3 = "";
/**
 * _i counts the rows done and _i2 counts the keys done in the current row; both decide whether a
 * separator comes first.
 */
int _i = 0;
int _i2 = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _k = "";
/**
 * group6 and index6 walk the downloaded list; group7 and index7 walk the keys of the current row
 * map.
 */
BA.IterableList group6;
int index6;
int groupLen6;
BA.IterableList group7;
int index7;
int groupLen7;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // The numbered states form two nested loops: state 20 steps through rows, state 22 through the
    // current row's keys, states 9 and 11 add a value, and states 15 and 17 add the finished row
    // tuple.
    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_col = "";
_col2 = "";
_col3 = "";
_i = 0;
_i2 = 0;
if (true) break;

case 1:
this.state = 19;
_m = new anywheresoftware.b4a.objects.collections.Map();
this.group6 = _listv;
this.index6 = 0;
this.groupLen6 = group6.getSize();
this.state = 20;
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 13;
this.group7 = _m.Keys();
this.index7 = 0;
this.groupLen7 = group7.getSize();
this.state = 22;
if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
// The first key of a row starts fresh value and column strings; later keys append with ", ".
if (_i2==0) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
// Values are single-quoted with embedded quotes doubled, so It's becomes 'It''s'. Every value is
// stored as text.
_col = "'"+Common.SmartStringFormatter("",_m.Get((Object)(_k))).replace("'", "''")+"'";
// Column names are double-quoted with embedded double quotes doubled.
_col3 = "\""+_k.replace("\"", "\"\"")+"\"";
 if (true) break;

case 11:
this.state = 12;
_col = _col+", '"+Common.SmartStringFormatter("",_m.Get((Object)(_k))).replace("'", "''")+"'";
_col3 = _col3+", \""+Common.SmartStringFormatter("",_k).replace("\"", "\"\"")+"\"";
 if (true) break;

case 12:
this.state = 23;
_i2 = (int) (_i2+1);
 if (true) break;

case 13:
this.state = 18;
// Row 0 starts the VALUES list and later rows append. For example, two rows {title:A, tp:1} and
// {title:B, tp:2} give columns "title", "tp" and values ('A', '1'), ('B', '2').
if (_i==0) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 18;
_col2 = "("+Common.SmartStringFormatter("",_col)+")";
 if (true) break;

case 17:
this.state = 18;
_col2 = _col2+", ("+Common.SmartStringFormatter("",_col)+")";
 if (true) break;

case 18:
this.state = 21;
// Resetting the key counter makes the next row's first value start a new tuple instead of
// appending to the previous one.
_i2 = (int) (0);
_i = (int) (_i+1);
 if (true) break;

case 19:
this.state = -1;
// The table is always emptied. The column list is the last row's keys, so every row must carry the
// same keys in the same order.
_database.ExecNonQuery("delete from videos");
// An empty list leaves the table empty and still reports success.
if (_i > 0) {
_database.ExecNonQuery("INSERT INTO videos ("+Common.SmartStringFormatter("",_col3)+") VALUES "+Common.SmartStringFormatter("",_col2));
}
Common.ReturnFromResumableSub(this, true);
return;

case 20:
this.state = 19;
if (this.index6 < this.groupLen6) {
this.state = 3;
_m = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(this.group6.Get(index6))));}
if (true) break;

case 21:
this.state = 20;
this.index6++;
if (true) break;

case 22:
this.state = 13;
if (this.index7 < this.groupLen7) {
this.state = 6;
_k = BA.ObjectToString(this.group7.Get(index7));}
if (true) break;

case 23:
this.state = 22;
this.index7++;
if (true) break;
            }
        }
    }
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Starts BarClick1, which either closes the open player or finishes the activity.
 */
public static void  _barclick1() throws Exception{
ResumableSub_BarClick1 rsub = new ResumableSub_BarClick1(null);
rsub.resume(processBA, null);
}
/**
 * With the player shade hidden, the activity finishes at once. With the shade shown, the user is
 * asked to confirm: "no" leaves everything as it is, and "yes" hides the shade, waits for
 * vari_sombraclose and removes the player views, ending there without finishing the activity.
 */
public static class ResumableSub_BarClick1 extends BA.ResumableSub {
public ResumableSub_BarClick1(jalnevik.com.main_tutoriales parent) {
this.parent = parent;
}
jalnevik.com.main_tutoriales parent;
boolean _yes = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 8;
if (mostCurrent._sombra.getVisible()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
mostCurrent._messagebox._confirmar("\u00bf Cerrar reproducci\u00f3n del tutorial ?");
// Suspends until msgbox3_confirmar fires; state 9 then reads the answer from result[0].
Common.WaitFor("msgbox3_confirmar", processBA, this, null);
this.state = 9;
return;

case 4:
this.state = 7;
if (Common.Not(_yes)) { 
this.state = 6;
}if (true) break;

case 6:
// Returning with state 7 pending ends the sub, because nothing resumes it again after a "no".
this.state = 7;
return;

case 7:
this.state = 8;
mostCurrent._vari._hideshade(mostCurrent.activityBA,main_tutoriales.getObject(),mostCurrent._sombra);
Common.WaitFor("vari_sombraclose", processBA, this, null);
this.state = 10;
return;

case 8:
this.state = -1;
mostCurrent._activity.Finish();
if (true) break;

case 9:
this.state = 4;
_yes = (Boolean) result[0];
if (true) break;

case 10:
this.state = 8;
// The WebView added by btnPlay_Click is removed here, so the next play builds a new one.
mostCurrent._sombra.RemoveAllViews();
return;
            }
        }
    }
}
/**
 * Starts BarClick2, which clears the list and forces a fresh download of the tutorials.
 */
public static void  _barclick2() throws Exception{
ResumableSub_BarClick2 rsub = new ResumableSub_BarClick2(null);
rsub.resume(processBA, null);
}
/**
 * Clears the list and both radio options, downloads through VideosList, replaces the cache through
 * ADD and reports the outcome. On either error the sub ends after the error box and does not
 * continue. With both options cleared, _tp_videos yields 2, so the refresh requests type 2.
 */
public static class ResumableSub_BarClick2 extends BA.ResumableSub {
public ResumableSub_BarClick2(jalnevik.com.main_tutoriales parent) {
this.parent = parent;
}
jalnevik.com.main_tutoriales parent;
anywheresoftware.b4a.objects.collections.Map _mpr = null;
anywheresoftware.b4a.objects.collections.List _listv = null;
boolean _ok = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
if (mostCurrent._listvideos._getsize()!=0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
mostCurrent._listvideos._scrolltoitem((int) (0));
if (true) break;

case 4:
this.state = 5;
mostCurrent._listvideos._clear();
mostCurrent._op1.setChecked(Common.False);
mostCurrent._op2.setChecked(Common.False);
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Descargando informaci\u00f3n, espere..."),Common.False);
// VideosList's result map arrives in state 13 as result[0].
Common.WaitFor("complete", processBA, this, _videoslist());
this.state = 13;
return;

case 5:
this.state = 8;
// An "err" flag set in the result sends the flow to the error box with the message from "msj".
if (BA.ObjectToBoolean(_mpr.Get((Object)("err")))) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
Common.ProgressDialogHide();
mostCurrent._messagebox._error(BA.ObjectToString(_mpr.Get((Object)("msj"))));
Common.WaitFor("msgbox3_error", processBA, this, null);
this.state = 14;
return;

case 8:
this.state = 9;
_listv = new anywheresoftware.b4a.objects.collections.List();
// "ListV" holds the raw list from VideosList and is wrapped again before being handed to ADD.
_listv = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mpr.Get((Object)("ListV")))));
Common.WaitFor("complete", processBA, this, _addvideos(_listv));
this.state = 15;
return;

case 9:
this.state = 12;
if (Common.Not(_ok)) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
Common.ProgressDialogHide();
mostCurrent._messagebox._error("Error desconocido en \"SetupList\".\n"+Common.SmartStringFormatter("",mostCurrent._vari._line)+"\n-Contacte con soporte t\u00e9cnico v\u00eda WhatsApp.");
Common.WaitFor("msgbox3_error", processBA, this, null);
this.state = 16;
return;

case 12:
// Success leaves the list empty; rows appear only when an option is checked again.
this.state = -1;
Common.ProgressDialogHide();
mostCurrent._messagebox._info("Los tutoriales fueron actualizados.");
Common.WaitFor("msgbox3_info", processBA, this, null);
this.state = 17;
return;

case 13:
this.state = 5;
_mpr = (anywheresoftware.b4a.objects.collections.Map) result[0];
if (true) break;

case 14:
this.state = 8;
return;

case 15:
this.state = 9;
_ok = (Boolean) result[0];
if (true) break;

case 16:
this.state = 12;
return;

case 17:
this.state = -1;
if (true) break;
            }
        }
    }
}
/**
 * Starts btnPlay_Click for the pressed row button.
 */
public static void  _btnplay_click() throws Exception{
ResumableSub_btnPlay_Click rsub = new ResumableSub_btnPlay_Click(null);
rsub.resume(processBA, null);
}
/**
 * Reads the row map that _listvideos_visiblerangechanged stored on the sender button, shows the
 * shade and waits for vari_sombrashow. It then adds a full-size WebView to the shade and loads an
 * iframe for the row's url. The progress dialog shown here is hidden in _wplay_pagefinished.
 */
public static class ResumableSub_btnPlay_Click extends BA.ResumableSub {
public ResumableSub_btnPlay_Click(jalnevik.com.main_tutoriales parent) {
this.parent = parent;
}
jalnevik.com.main_tutoriales parent;
boton _b = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
WebViewWrapper _wplay = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_b = (boton) Common.Sender(mostCurrent.activityBA);
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = _b._getprops();
mostCurrent._vari.logMap(mostCurrent.activityBA,_m);
mostCurrent._vari._showshade(mostCurrent.activityBA,main_tutoriales.getObject(),mostCurrent._sombra);
Common.WaitFor("vari_sombrashow", processBA, this, null);
this.state = 1;
return;

case 1:
this.state = -1;
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Obteniendo vista, espere..."),Common.False);
_wplay = new WebViewWrapper();
_wplay.Initialize(mostCurrent.activityBA,"wplay");
mostCurrent._sombra.AddView(_wplay.getObject(),0,0,mostCurrent._sombra.getWidth(),mostCurrent._sombra.getHeight());
_wplay.LoadHtml(_buildembedhtml(BA.ObjectToString(_m.Get((Object)("url")))));
if (true) break;
            }
        }
    }
}
/**
 * Shares the row's title, info and url as plain text through a chooser titled with the app label;
 * the data comes from the props stored on the sender button.
 */
public static String  _btnshare_click() throws Exception{
boton _b = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.IntentWrapper _its = null;
_b = (boton) anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA);
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = _b._getprops();
_its = new anywheresoftware.b4a.objects.IntentWrapper();
_its.Initialize("android.intent.action.SEND","");
_its.PutExtra("android.intent.extra.TEXT","\nEncontr\u00e9 este v\u00eddeo en la opci\u00f3n de ayuda de "+Common.SmartStringFormatter("",B4AApplication.getLabelName())+".\n\nAprende sobre: \n"+Common.SmartStringFormatter("",_m.Get((Object)("title")))+".\n"+Common.SmartStringFormatter("",_m.Get((Object)("info")))+"\n\n"+Common.SmartStringFormatter("",_m.Get((Object)("url"))));
_its.SetType("text/plain");
_its.WrapAsIntentChooser(B4AApplication.getLabelName());
Common.StartActivity(processBA,(Object)(_its.getObject()));
return "";
}
/**
 * Runs for each creation through the "globals" event and creates new wrappers on the current
 * instance.
 */
public static String  _globals() throws Exception{
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._messagebox = new jalnevik.com.msgboxv3();
mostCurrent._barra = new jalnevik.com.mybarra();
mostCurrent._api = new jalnevik.com.api_php();
mostCurrent._listvideos = new b4a.example3.customlistview();
mostCurrent._op1 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._op2 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._sombra = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._txbuscar = new jalnevik.com.textbox();
mostCurrent._btnplay = new jalnevik.com.boton();
mostCurrent._btnshare = new jalnevik.com.boton();
mostCurrent._lbtitle = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._lbinfo = new anywheresoftware.b4a.objects.B4XViewWrapper();
return "";
}
/**
 * Clamps the range to [max(0, first), min(last, size - 1)]; for example first 3, last 10 and a
 * size of 6 visit rows 3 to 5. Only panels with no views are built, so rows scrolled back into
 * view keep their content.
 */
public static String  _listvideos_visiblerangechanged(int _firstindex,int _lastindex) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _pnl = null;
anywheresoftware.b4a.objects.collections.Map _item = null;
{
final int step4 = 1;
final int limit4 = (int) (Common.Min(_lastindex+0,mostCurrent._listvideos._getsize()-1));
_i = (int) (Common.Max(0,_firstindex-0)) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl = mostCurrent._listvideos._getpanel(_i);
if (_pnl.getNumberOfViews()==0) { 
_item = new anywheresoftware.b4a.objects.collections.Map();
_item = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._listvideos._getvalue(_i))));
// Loading the row layout binds _lbtitle, _lbinfo, _btnplay and _btnshare to this row's views, so
// they are filled right after each load.
_pnl.LoadLayout("Form_Ayuda_Tutoriales_Items",mostCurrent.activityBA);
mostCurrent._lbtitle.setText(BA.ObjectToCharSequence("  "+BA.ObjectToString(Common.SmartStringFormatter("",_item.Get((Object)("title"))))));
mostCurrent._lbinfo.setText(BA.ObjectToCharSequence(_item.Get((Object)("info"))));
mostCurrent._lbinfo.setTextSize((float) (12));
mostCurrent._btnplay._seticonandtext(BA.ObjectToString(Common.Chr((int) (0xf16a))),"Reproducir");
mostCurrent._btnplay._settextcolor(Colors.Red);
mostCurrent._btnshare._seticonandtext(BA.ObjectToString(Common.Chr((int) (0xf1e0))),"Compartir");
// Both buttons carry the full row map, which their click handlers read back through _getprops.
mostCurrent._btnshare._setprops(_item);
mostCurrent._btnplay._setprops(_item);
 }
}};
return "";
}
/**
 * Replaces the list with every cached row of the selected type in ascending orden. Each row
 * becomes a map of column name to string value and gets an empty 180 dip panel that is filled
 * later. It also hides the progress dialog that SetupList showed.
 */
public static String  _loadvideos() throws Exception{
SQL.ResultSetWrapper _rs = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _i = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _pnl = null;
if (mostCurrent._listvideos._getsize()!=0) { 
mostCurrent._listvideos._scrolltoitem((int) (0));};
mostCurrent._listvideos._clear();
_rs = new SQL.ResultSetWrapper();
// The type is the integer from _tp_videos, so it can only be 1 or 2.
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), _database.ExecQuery("select * from videos where tp='"+Common.SmartStringFormatter("",_tp_videos())+"' order by orden ASC"));
while (_rs.NextRow()) {
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
{
final int step5 = 1;
final int limit5 = (int) (_rs.getColumnCount()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_m.Put((Object)(_rs.GetColumnName(_i)),(Object)(_rs.GetString(_rs.GetColumnName(_i))));
 }
};
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl = mostCurrent._xui.CreatePanel(processBA,"");
// Each placeholder panel takes the list's current width and a fixed height of 180 dip, applied
// with a 300 ms layout animation.
_pnl.SetLayoutAnimated((int) (300),(int) (0),(int) (0),mostCurrent._listvideos._asview().getWidth(),(int) (Common.DipToCurrent((int) (180))));
mostCurrent._listvideos._add(_pnl,(Object)(_m.getObject()));
 }
;
Common.ProgressDialogHide();
return "";
}
/**
 * Fires on checking and unchecking alike and reloads the list each time.
 */
public static String  _op1_checkedchange(boolean _checked) throws Exception{
_setuplist();
return "";
}
public static String  _op2_checkedchange(boolean _checked) throws Exception{
_setuplist();
return "";
}
public static void  _phpv73_apgeneral(boolean _ok,anywheresoftware.b4a.objects.collections.Map _mpr) throws Exception{
}
/**
 * Creates the SQL object once per process; _activity_create opens it.
 */
public static String  _process_globals() throws Exception{
_database = new SQL();
return "";
}
/**
 * Starts SetupList, which fills the list from the cache or downloads first.
 */
public static void  _setuplist() throws Exception{
ResumableSub_SetupList rsub = new ResumableSub_SetupList(null);
rsub.resume(processBA, null);
}
/**
 * Counts every cached row of any type; a non-zero count loads from the cache and ends the sub. An
 * empty table is filled through VideosList and ADD, and then loaded. An error at either step shows
 * a message and ends without loading.
 */
public static class ResumableSub_SetupList extends BA.ResumableSub {
public ResumableSub_SetupList(jalnevik.com.main_tutoriales parent) {
this.parent = parent;
}
jalnevik.com.main_tutoriales parent;
int _x = 0;
anywheresoftware.b4a.objects.collections.Map _mpr = null;
anywheresoftware.b4a.objects.collections.List _listv = null;
boolean _ok = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Descargando informaci\u00f3n, espere..."),Common.False);
// The count comes back as a string and is parsed through Double. Because it spans all types, a
// cache that holds only type 2 rows still takes the cache path when option 1 is checked, and the
// list then shows no rows.
_x = (int) (Double.parseDouble(_database.ExecQuerySingleResult("select count(*) from videos")));
if (true) break;

case 1:
this.state = 4;
if (_x!=0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_loadvideos();
return;

case 4:
this.state = 5;
Common.WaitFor("complete", processBA, this, _videoslist());
this.state = 13;
return;

case 5:
this.state = 8;
if (BA.ObjectToBoolean(_mpr.Get((Object)("err")))) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
Common.ProgressDialogHide();
mostCurrent._messagebox._error(BA.ObjectToString(_mpr.Get((Object)("msj"))));
Common.WaitFor("msgbox3_error", processBA, this, null);
this.state = 14;
return;

case 8:
this.state = 9;
_listv = new anywheresoftware.b4a.objects.collections.List();
_listv = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mpr.Get((Object)("ListV")))));
Common.WaitFor("complete", processBA, this, _addvideos(_listv));
this.state = 15;
return;

case 9:
this.state = 12;
if (Common.Not(_ok)) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
Common.ProgressDialogHide();
mostCurrent._messagebox._error("Error desconocido en \"SetupList\".\n"+Common.SmartStringFormatter("",mostCurrent._vari._line)+"\n-Contacte con soporte t\u00e9cnico v\u00eda WhatsApp.");
Common.WaitFor("msgbox3_error", processBA, this, null);
this.state = 16;
return;

case 12:
this.state = -1;
_loadvideos();
if (true) break;

case 13:
this.state = 5;
_mpr = (anywheresoftware.b4a.objects.collections.Map) result[0];
if (true) break;

case 14:
this.state = 8;
return;

case 15:
this.state = 9;
_ok = (Boolean) result[0];
if (true) break;

case 16:
this.state = 12;
return;
            }
        }
    }
}
/**
 * Returns 1 when op1 is checked and 2 in every other case, including when neither option is
 * checked.
 */
public static int  _tp_videos() throws Exception{
if (mostCurrent._op1.getChecked()) { 
return (int) (1);}
return (int) (2);
}
/**
 * Runs a new search on every text change.
 */
public static String  _txbuscar_textchanged(String _old,String _new) throws Exception{
_searchvideos();
return "";
}
public static Common.ResumableSubWrapper  _videoslist() throws Exception{
ResumableSub_VideosList rsub = new ResumableSub_VideosList(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Sends a request with cls "herramientas", funcion "VideosList" and the selected type, then waits
 * on phpv73_apgeneral for (ok, map). The result is always a map with "err" plus either "msj" or
 * "ListV". Any exception in states 3 to 7 lands in state 9 and returns an error map built from the
 * last exception.
 */
public static class ResumableSub_VideosList extends BA.ResumableSub {
public ResumableSub_VideosList(jalnevik.com.main_tutoriales parent) {
this.parent = parent;
}
jalnevik.com.main_tutoriales parent;
anywheresoftware.b4a.objects.collections.Map _data_json = null;
boolean _ok = false;
anywheresoftware.b4a.objects.collections.Map _mpr = null;
anywheresoftware.b4a.objects.collections.Map _dataresult = null;
anywheresoftware.b4a.objects.collections.List _listv = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 10;
this.catchState = 9;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 9;
_data_json = new anywheresoftware.b4a.objects.collections.Map();
_data_json.Initialize();
_data_json.Put((Object)("cls"),(Object)("herramientas"));
_data_json.Put((Object)("funcion"),(Object)("VideosList"));
_data_json.Put((Object)("tp"),(Object)(_tp_videos()));
mostCurrent._api.sendGeneralRequest(_data_json);
Common.WaitFor("phpv73_apgeneral", processBA, this, null);
this.state = 11;
return;

case 4:
this.state = 7;
if (Common.Not(_ok)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{(Object)("err"),(Object)(Common.True),(Object)("msj"),_mpr.Get((Object)("msj"))}));
return;

case 7:
this.state = 10;
_dataresult = new anywheresoftware.b4a.objects.collections.Map();
// dataResult is a Base64 string holding a JSON object, whose "List" field is another Base64 string
// holding the JSON array of video rows.
_dataresult = mostCurrent._base64._jsontomap(mostCurrent.activityBA,mostCurrent._base64._decodebase64string(mostCurrent.activityBA,BA.ObjectToString(_mpr.Get((Object)("dataResult")))));
_listv = new anywheresoftware.b4a.objects.collections.List();
_listv = mostCurrent._base64._jsontolist(mostCurrent.activityBA,mostCurrent._base64._decodebase64string(mostCurrent.activityBA,BA.ObjectToString(_dataresult.Get((Object)("List")))));
Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{(Object)("err"),(Object)(Common.False),(Object)("ListV"),(Object)(_listv.getObject())}));
return;

case 9:
this.state = 10;
this.catchState = 0;
Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{(Object)("err"),(Object)(Common.True),(Object)("msj"),(Object)("No se pudo descargar la informaci\u00f3n \"VideosList\".\n"+Common.SmartStringFormatter("",mostCurrent._vari._line)+"\n"+Common.SmartStringFormatter("",Common.LastException(mostCurrent.activityBA).getMessage()))}));
return;

case 10:
this.state = -1;
this.catchState = 0;
if (true) break;

case 11:
this.state = 4;
_ok = (Boolean) result[0];
_mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
if (true) break;
            }
        }
        catch (Exception e) {
            // A catchState of 0 means no handler is active, so the exception propagates. Otherwise
            // the flow jumps to the handler state and records the exception for LastException.
            if (catchState == 0)
                throw e;
            else {
                state = catchState;
                processBA.setLastException(e);}
        }
    }
}
}
public static void  _vari_sombraclose() throws Exception{
}
public static void  _vari_sombrashow() throws Exception{
}
/**
 * Refills the list with rows of the selected type whose tag contains the search text. The text is
 * bound as a parameter wrapped in % wildcards, so an empty text matches every row. No sort order
 * is given.
 */
public static String  _searchvideos() throws Exception{
SQL.ResultSetWrapper _rs = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _i = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _pnl = null;
_rs = new SQL.ResultSetWrapper();
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), _database.ExecQuery2("select * from videos \nwhere tp='"+Common.SmartStringFormatter("",_tp_videos())+"' and tag like ?", new String[]{"%"+Common.SmartStringFormatter("",mostCurrent._txbuscar._gettext())+"%"}));
if (mostCurrent._listvideos._getsize()!=0) { 
mostCurrent._listvideos._scrolltoitem((int) (0));};
mostCurrent._listvideos._clear();
while (_rs.NextRow()) {
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
{
final int step4 = 1;
final int limit4 = (int) (_rs.getColumnCount()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_m.Put((Object)(_rs.GetColumnName(_i)),(Object)(_rs.GetString(_rs.GetColumnName(_i))));
 }
};
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl = mostCurrent._xui.CreatePanel(processBA,"");
_pnl.SetLayoutAnimated((int) (300),(int) (0),(int) (0),mostCurrent._listvideos._asview().getWidth(),(int) (Common.DipToCurrent((int) (180))));
mostCurrent._listvideos._add(_pnl,(Object)(_m.getObject()));
 }
;
return "";
}
public static String  _sombra_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static void  _msgbox3_confirmar(boolean _ok) throws Exception{
}
public static void  _msgbox3_info() throws Exception{
}
public static void  _msgbox3_error() throws Exception{
}
/**
 * Hides the progress dialog that btnPlay_Click showed once the player page has loaded.
 */
public static String  _wplay_pagefinished(String _url) throws Exception{
Common.ProgressDialogHide();
return "";
}
public static void  _complete(anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
}
// Wraps a video URL in an iframe, turning watch links into embed links.
public static String  _buildembedhtml(String _url) throws Exception{
// For example, a url ending "/watch?v=abc" becomes the iframe source ".../embed/abc?rel=0". The
// replacement runs over the whole HTML string after the url is inserted.
return ("<iframe width=\"100%\" height=\"100%\" src=\""+BA.ObjectToString(Common.SmartStringFormatter("",_url))+"?rel=0\" frameborder=\"0\" allow=\"accelerometer; autoplay; encrypted-media; gyroscope; picture-in-picture\" allowfullscreen></iframe>").replace("watch?v=","embed/");
}
}
