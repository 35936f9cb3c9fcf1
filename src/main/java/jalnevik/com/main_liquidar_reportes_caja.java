/*
 * Runs one Android screen for recording cash-box movements per route, showing a route list, two
 * movement-type radio buttons, description and amount fields, a running cash total and an HTML
 * table of movements. Lifecycle callbacks are forwarded as named events through the static
 * processBA, and the static event subs reach the views through mostCurrent. The save button, route
 * selection, radio buttons and the table's delete buttons each start a resumable sub. Each of
 * these subs asks the starter's data centers for data, waits for a named completion event, then
 * updates the total label and redraws the table through RefreshList. The page's script calls back
 * into pulsa_borrar through a JavaScript interface named B4A.
 */
package jalnevik.com;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Static fields are shared by every instance, so a recreated activity reuses the process-wide BA
 * and finds the instance it replaces.
 */
public class main_liquidar_reportes_caja extends Activity implements B4AActivity{
	/**
	 * The instance that last ran onCreate or onResume. onPause clears it unless dontPause is set.
	 * Every static event sub works on whichever instance this points to.
	 */
	public static main_liquidar_reportes_caja mostCurrent;
	/**
	 * Set false in onCreate and true once WaitForLayout sees a measured layout, so
	 * afterFirstLayout runs once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised. It is passed as that event's
	 * first-time flag and gates the SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Created once per process, in the first onCreate that finds it null. Every hook, sub lookup
	 * and event in this class goes through it, so it outlives single activity instances.
	 */
	public static BA processBA;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * activity paused.
     */
    public static boolean dontPause;
	/**
	 * Null from onCreate until afterFirstLayout builds it around the layout. onResume relies on
	 * that null to skip posting a ResumeMessage during creation.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem. While it is still null, onCreateOptionsMenu returns false and
     * no menu is shown.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
	/**
	 * Weak reference to an instance that paused without finishing. A later onCreate finishes it if
	 * it is still alive and is not the new instance. onDestroy clears it.
	 */
	public static WeakReference<Activity> previousOne;

	/**
	 * Class token passed as the owner when the message box, the bar and the detalles request are
	 * set up, so their events come back to subs of this class.
	 */
	public static Class<?> getObject() {
		return main_liquidar_reportes_caja.class;
	}
	/**
	 * Cached results of the subExists lookups. Each stays null until the first key event, so the
	 * lookup runs only once.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Hooks run first, and a hook returning true consumes the key before any event is raised.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
				return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From SDK 18, Back is posted to the handler instead of raised inline, and the key is
			// reported as handled at once. The deferred runDirectly then decides whether to
			// finish.
			if (keyCode == KeyCodes.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are raised synchronously. An unhandled result falls through to the
				// default handling.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress. A null or true result counts as handled. A false result finishes
	 * the activity for Back, and otherwise lets the key pass. Here _activity_keypress returns true
	 * for Back after calling Finish itself, so this class never calls finish a second time.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
		// onKeyUp follows the same pattern: hook first, then activity_keyup if that sub exists,
		// with null or true meaning handled.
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
		// Stores the new intent so later getIntent calls see it rather than the launch intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override 
	public void onPause() {
		super.onPause();
        // A null _activity means afterFirstLayout has not run yet, so there is nothing to pause. A
        // non-current instance also stops here, so only the current one raises activity_pause.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main_liquidar_reportes_caja) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main_liquidar_reportes_caja) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Once mostCurrent is null, ResumeMessage and WaitForLayout stop at their null checks
        // until another onResume or onCreate sets it.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so that a later onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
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
        // Set before the post so that ResumeMessage can compare the current instance against the
        // one it captured.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Deferred resume. run drops the message if the captured instance is no longer mostCurrent, so
     * a stale resume from a replaced instance raises nothing. Otherwise it unpauses processBA,
     * logs, and raises activity_resume on that instance's wrapper.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			main_liquidar_reportes_caja current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main_liquidar_reportes_caja) Resume **");
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// processBA gets the full result first. The hook then receives only the request and result
		// codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises "globals", which runs _globals and creates fresh view wrappers on mostCurrent.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Permissions and grantResults are paired by index, and one activity_permissionresult
        // event is raised per pair. A grant result of 0 (PERMISSION_GRANTED) becomes true.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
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
        // The home button is enabled by reflection only when a home-click sub exists. Any
        // reflection failure is printed and menu building continues.
        if (processBA.subExists("activity_actionbarhomeclick")) {
            Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                getClass().getMethod("getActionBar").invoke(this), true);
        }
        }
        catch (Exception e) {
			e.printStackTrace();
		}		
            // A hook returning true takes over menu creation, and the stored items are not added.
            if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
                return true;		if (menuItems == null)
			return false;
		// Each stored item becomes a MenuItem with its optional icon. From SDK 11, items flagged
		// addToBar get setShowAsAction(1) by reflection. Clicks raise the item's lowercased event
		// name plus "_click".
		for (final B4AMenuItem bmi : menuItems) {
			final MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);			if (android.os.Build.VERSION.SDK_INT >= 11) {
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
	}   @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
        // The home id raises activity_actionbarhomeclick. All other ids go to the default
        // handling.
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
       // The event is raised only when its sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" with the item title as the sender and always reports the click as
	 * consumed.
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
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds processBA, loads the sub table and records the
		// display density. Later creations instead finish a lingering paused instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "jalnevik.com", "jalnevik.com.main_liquidar_reportes_caja");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main_liquidar_reportes_caja).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout raises create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // full screen
        getWindow().setFlags(1024, 1024);
		
        // The shared activity BA is cleared so that nothing uses the previous instance's BA until
        // afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted here, after 5 ms, only when startFromActivity returns true.
        // Otherwise the same WaitForLayout object has been handed to that helper instead.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width, then fixes the layout params to the
	 * measured size and calls afterFirstLayout. It stops without reposting if layout already
	 * completed or there is no current instance.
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
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Order matters here. _globals must run before activity_create, because activity_create
	 * initializes _msgbox and loads views into wrappers that _globals creates; without that, those
	 * fields would still be null. A non-current instance does nothing.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "jalnevik.com", "jalnevik.com.main_liquidar_reportes_caja");
        
        // Shared only weakly, so the process BA does not keep this activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new anywheresoftware.b4a.objects.ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "jalnevik.com.main_liquidar_reportes_caja", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
		
        BA.LogInfo("** Activity (main_liquidar_reportes_caja) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may finish or replace this activity. If mostCurrent changed meanwhile,
		// resume is not raised for this instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main_liquidar_reportes_caja) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The options menu is invalidated by reflection so that items added during create are
        // built.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}

/**
 * Delegates to the package's main class by reflection. Any failure is rethrown unchecked, so
 * activity creation stops instead of running with uninitialized process globals.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}

    

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.IME _ime = null;
public jalnevik.com.mybarra _barra = null;
public jalnevik.com.msgboxv3 _msgbox = null;
/**
 * Route combo. Its first entry is the blank one added in activity_create, so a selected index of 0
 * or less means no route is chosen.
 */
public jalnevik.com.combo _cbmrutas = null;
/**
 * op1 and op2 pick the movement type. _getmovementtype maps op1 checked to 2, and anything else to
 * 3.
 */
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _op1 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _op2 = null;
public jalnevik.com.textbox _txdescrip = null;
public jalnevik.com.textbox _txvalor = null;
public jalnevik.com.boton _bnt1 = null;
/**
 * WebView that shows the movement table built by _buildpage. _lbcaja shows the cash total read
 * from cajaGet.
 */
public anywheresoftware.b4a.objects.WebViewWrapper _tabla = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lbcaja = null;
public uk.co.martinpearman.b4a.webkit.WebViewExtras _webviewextras = null;
public uk.co.martinpearman.b4a.webviewsettings.WebViewSettings _webviewsettings = null;
public uk.co.martinpearman.b4a.webkit.DefaultJavascriptInterface _javascriptinterface = null;
public b4a.example.dateutils _dateutils = null;
public jalnevik.com.main _main = null;
public jalnevik.com.main_clientela _main_clientela = null;
public jalnevik.com.vari _vari = null;
public jalnevik.com.base64 _base64 = null;
public jalnevik.com.dbutils _dbutils = null;
public jalnevik.com.fechas _fechas = null;
public jalnevik.com.firebasemessaging _firebasemessaging = null;
public jalnevik.com.main_abocanc _main_abocanc = null;
public jalnevik.com.main_acceso _main_acceso = null;
public jalnevik.com.main_actualizador _main_actualizador = null;
public jalnevik.com.main_areaadmin _main_areaadmin = null;
public jalnevik.com.main_backup _main_backup = null;
public jalnevik.com.main_confg_exportar _main_confg_exportar = null;
public jalnevik.com.main_confg_fltar _main_confg_fltar = null;
public jalnevik.com.main_confg_grafica _main_confg_grafica = null;
public jalnevik.com.main_confg_plclv _main_confg_plclv = null;
public jalnevik.com.main_cred_edit _main_cred_edit = null;
public jalnevik.com.main_cred_historial _main_cred_historial = null;
public jalnevik.com.main_cred_reti _main_cred_reti = null;
public jalnevik.com.main_cuenta _main_cuenta = null;
public jalnevik.com.main_duke _main_duke = null;
public jalnevik.com.main_enrutar _main_enrutar = null;
public jalnevik.com.main_estadisticas _main_estadisticas = null;
public jalnevik.com.main_herramientas _main_herramientas = null;
public jalnevik.com.main_liquidar _main_liquidar = null;
public jalnevik.com.main_liquidar_reportes _main_liquidar_reportes = null;
public jalnevik.com.main_mdlista _main_mdlista = null;
public jalnevik.com.main_mensajes _main_mensajes = null;
public jalnevik.com.main_movimientos _main_movimientos = null;
public jalnevik.com.main_new _main_new = null;
public jalnevik.com.main_nversion _main_nversion = null;
public jalnevik.com.main_perapp _main_perapp = null;
public jalnevik.com.main_registro _main_registro = null;
public jalnevik.com.main_reportar_clavos _main_reportar_clavos = null;
public jalnevik.com.main_restaurar_canc _main_restaurar_canc = null;
public jalnevik.com.main_rutas _main_rutas = null;
public jalnevik.com.main_share _main_share = null;
public jalnevik.com.main_tienda _main_tienda = null;
public jalnevik.com.main_tienda_config _main_tienda_config = null;
public jalnevik.com.main_tienda_diamantes _main_tienda_diamantes = null;
public jalnevik.com.main_tienda_existpin _main_tienda_existpin = null;
public jalnevik.com.main_tienda_historial _main_tienda_historial = null;
public jalnevik.com.main_tutoriales _main_tutoriales = null;
public jalnevik.com.main_very_clavos _main_very_clavos = null;
public jalnevik.com.mainmenu _mainmenu = null;
public jalnevik.com.notyrecobro _noty = null;
public jalnevik.com.setphoto _setphoto = null;
public jalnevik.com.starter _starter = null;
public jalnevik.com.httputils2service _httputils2service = null;
public jalnevik.com.xuiviewsutils _xuiviewsutils = null;
public jalnevik.com.b4xcollections _b4xcollections = null;
/**
 * Runs once per creation, after _globals. The message box is initialized before LoadLayout, and
 * the layout must load before the bar, the combo and the fields are configured. The bar gets one
 * button with the left-arrow icon and the title "Caja".
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._msgbox._initialize(processBA,main_liquidar_reportes_caja.getObject());
mostCurrent._activity.LoadLayout("Form_Liquidar_Report_Caja",mostCurrent.activityBA);
Map _mpbarra = new Map();
_mpbarra.Initialize();
_mpbarra.Put("Nbt",1);
_mpbarra.Put("bt.ico1",vari.iconArrowLeft);
mostCurrent._barra._initialize(mostCurrent.activityBA,main_liquidar_reportes_caja.getObject(),mostCurrent._activity,"Caja",_mpbarra);
mostCurrent._cbmrutas._settitle("Rutas:");
// The blank first entry occupies index 0, which is why every route check tests for an index of 0
// or less.
mostCurrent._cbmrutas._addcombo("",Common.createMap(new Object[0]).getObject());
new SQL.ResultSetWrapper();
SQL.ResultSetWrapper _rs = starter._datacenters._getcruprutas()._getrutas();
while (_rs.NextRow()) {
// only routes whose cod_dk has at most four characters are listed
if (_rs.GetString("cod_dk").length()<=4) { 
Map _mpd = new Map();
_mpd.Initialize();
// The inclusive bound covers every column. With 3 columns, i runs from 0 to 2, and each column
// value is stored as a string under its column name. The entry's text is the "ruta" column, and
// its value is the whole row map.
final int limit5 = _rs.getColumnCount()-1;
for (int _i = 0;_i <= limit5 ;_i++) {
_mpd.Put(_rs.GetColumnName(_i),_rs.GetString(_rs.GetColumnName(_i)));
 }
mostCurrent._cbmrutas._addcombo(BA.ObjectToString(_mpd.Get("ruta")),_mpd.getObject());
 }
 }
// The cursor is closed once all routes have been added.
_rs.Close();
mostCurrent._txdescrip._configure("Descripci\u00f3n","","",false,0,true,false);
mostCurrent._txvalor._configure("Valor","","",true,10,true,false);
mostCurrent._bnt1._seticonandtext(BA.ObjectToString(Common.Chr(0xf0c7)),"Guardar");
// File access is allowed and JavaScript is enabled on the table's WebView. The interface is
// registered as "B4A", the name the page script calls through B4A.CallSub.
mostCurrent._webviewsettings.setAllowFileAccess(mostCurrent._tabla.getObject(),true);
mostCurrent._webviewextras.Initialize(mostCurrent._tabla.getObject());
mostCurrent._javascriptinterface.Initialize(mostCurrent.activityBA);
mostCurrent._webviewextras.AddJavascriptInterface(mostCurrent._javascriptinterface,"B4A");
mostCurrent._webviewextras.setJavaScriptEnabled(true);
mostCurrent._webviewextras.setZoomEnabled(false);
// Initialized without an event name. In this class it is only used to hide the keyboard before a
// save.
mostCurrent._ime.Initialize("");
return "";
}
/**
 * Back is handled by finishing through _barclick1 and returning true, so HandleKeyDelayed does not
 * call finish again. Other keys return false and keep their default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
_barclick1();
return true;
 }
return false;
}
public static String  _barclick1() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Starts the save flow. The call returns at the flow's first WaitFor, and the rest runs when the
 * awaited event is raised.
 */
public static void  _bnt1_click() throws Exception{
ResumableSub_bnt1_Click rsub = new ResumableSub_bnt1_Click(null);
rsub.resume(processBA, null);
}
/**
 * State machine of the save flow. It checks route, type, description and amount in that order.
 * After that it reads the last report code, adds the movement, updates the report's last row,
 * reloads the cash total, and finally clears the fields and redraws the table.
 */
public static class ResumableSub_bnt1_Click extends BA.ResumableSub {
public ResumableSub_bnt1_Click(jalnevik.com.main_liquidar_reportes_caja parent) {
this.parent = parent;
}
jalnevik.com.main_liquidar_reportes_caja parent;
String _xcod_ruta = "";
String _xcod_repor = "";
/**
 * Reused for both requests: first the add payload, then the updateFila payload.
 */
anywheresoftware.b4a.objects.collections.Map _mpdato = null;
boolean _ok = false;
anywheresoftware.b4a.objects.collections.Map _mprcj = null;
int _cja = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
continue;

// Validation chain. A failed check shows an alert and waits for msgbox3_alert. The matching
// after-alert state then returns without another WaitFor, so the click ends there and the user
// must press again.
case 1:
this.state = 4;
if (parent.mostCurrent._cbmrutas._getselectedindex()<=0) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
parent.mostCurrent._msgbox._alert("Por favor elija una ruta.");
Common.WaitFor("msgbox3_alert", main_liquidar_reportes_caja.processBA, this, null);
this.state = 28;
return;

case 4:
this.state = 7;
if (Common.Not(parent.mostCurrent._op1.getChecked()) && Common.Not(parent.mostCurrent._op2.getChecked())) { 
this.state = 6;
}
continue;

case 6:
this.state = 7;
parent.mostCurrent._msgbox._alert("Debes elegir un tipo de movimiento:\n\nDepositar o Retirar.");
Common.WaitFor("msgbox3_alert", main_liquidar_reportes_caja.processBA, this, null);
this.state = 29;
return;

case 7:
this.state = 10;
if (parent.mostCurrent._txdescrip._gettext().length()==0) { 
this.state = 9;
}
continue;

case 9:
this.state = 10;
parent.mostCurrent._msgbox._alert("Por favor escriba una breve descripci\u00f3n del movimiento.");
Common.WaitFor("msgbox3_alert", main_liquidar_reportes_caja.processBA, this, null);
this.state = 30;
return;

case 10:
this.state = 13;
if (parent.mostCurrent._txvalor._gettext().length()==0) { 
this.state = 12;
}
continue;

case 12:
this.state = 13;
parent.mostCurrent._msgbox._alert("Por favor escriba el importe o valor del movimiento.");
Common.WaitFor("msgbox3_alert", main_liquidar_reportes_caja.processBA, this, null);
this.state = 31;
return;

// Only reached when all four checks pass. The route code comes from the selected combo text, and
// the flow then waits for the last report code of that route.
case 13:
this.state = 14;
parent.mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Espere..."),false);
_xcod_ruta = starter._datacenters._getcruprutas()._getrutabyruta(BA.ObjectToString(parent.mostCurrent._cbmrutas._getselecteditem()));
Common.WaitFor("complete", main_liquidar_reportes_caja.processBA, this, starter._datacenters._getcruprepor()._ultimorepor(_xcod_ruta));
this.state = 32;
return;

case 14:
this.state = 27;
// _ok holds the result of add from state 33. A failed save stops here, before the
// last-row update, so no report row is touched.
if (Common.Not(_ok)) { 
this.state = 16;
continue;
}
this.state = 18;
continue;

// A failed add hides the progress dialog, shows the error and ends at state 34 without updating
// anything else.
case 16:
this.state = 27;
Common.ProgressDialogHide();
parent.mostCurrent._msgbox._error("El movimiento no se pudo guardar.");
Common.WaitFor("msgbox3_error", main_liquidar_reportes_caja.processBA, this, null);
this.state = 34;
return;

// The update payload repeats route, report and type, and uses new_valor for the amount. For
// example, with op1 checked and 500 typed, the add payload has tp 2 and valor 500, and this
// payload has tp 2 and new_valor 500.
case 18:
this.state = 19;
_mpdato = new anywheresoftware.b4a.objects.collections.Map();
_mpdato.Initialize();
_mpdato.Put("cod_ruta",_xcod_ruta);
_mpdato.Put("cod_repor",_xcod_repor);
_mpdato.Put("tp",main_liquidar_reportes_caja._getmovementtype());
_mpdato.Put("new_valor",parent.mostCurrent._txvalor._getint());
Common.WaitFor("complete", main_liquidar_reportes_caja.processBA, this, starter._datacenters._getcrupmvoficina().updateFila(_mpdato));
this.state = 35;
return;

// A failed row update shows its error and, through state 36, ends the flow, so cajaGet and the
// refresh do not run.
case 19:
this.state = 22;
if (Common.Not(_ok)) { 
this.state = 21;
}
continue;

case 21:
this.state = 22;
Common.ProgressDialogHide();
parent.mostCurrent._msgbox._error("Ocurri\u00f3 una falla al intentar actualizar la ultima fila del reporte, es posible que tenga alteraciones en su caja, solicitar ayuda al soporte t\u00e9cnico.");
Common.WaitFor("msgbox3_error", main_liquidar_reportes_caja.processBA, this, null);
this.state = 36;
return;

// The cash total is reloaded for the same route code used for the save.
case 22:
this.state = 23;
Common.WaitFor("complete", main_liquidar_reportes_caja.processBA, this, starter._datacenters._getcrupmvoficina().cajaGet(_xcod_ruta));
this.state = 37;
return;

case 23:
this.state = 26;
// An error from cajaGet shows its "msj" text and then ends the sub. The input fields are not
// cleared.
if (BA.ObjectToBoolean(_mprcj.Get("err"))) { 
this.state = 25;
}
continue;

case 25:
this.state = 26;
Common.ProgressDialogHide();
parent.mostCurrent._msgbox._error(BA.ObjectToString(_mprcj.Get("msj")));
Common.WaitFor("msgbox3_error", main_liquidar_reportes_caja.processBA, this, null);
this.state = 38;
return;

// The new total goes to the label and both fields are cleared. The progress dialog shown at state
// 13 is hidden by RefreshList once it renders the page.
case 26:
this.state = 27;
_cja = (int) (BA.ObjectToNumber(_mprcj.Get("caja")));
parent.mostCurrent._lbcaja.setText(BA.ObjectToCharSequence(_cja));
parent.mostCurrent._txdescrip._settext("");
parent.mostCurrent._txvalor._settext("");
main_liquidar_reportes_caja._refreshlist();
continue;

case 27:
this.state = -1;
continue;

// Resume targets after each alert: each sets the next state and returns without waiting again,
// which ends the click. States 30 and 31 first move focus to the empty field.
case 28:
this.state = 4;
return;

case 29:
this.state = 7;
return;

case 30:
this.state = 10;
parent.mostCurrent._txdescrip._requestfocus();
return;

case 31:
this.state = 13;
parent.mostCurrent._txvalor._requestfocus();
return;

// result[0] of ultimorepor is the report code. It is stored because both the add and the later
// update use it.
case 32:
this.state = 14;
_xcod_repor = (String) result[0];
_mpdato = new anywheresoftware.b4a.objects.collections.Map();
_mpdato.Initialize();
_mpdato.Put("cod_ruta",_xcod_ruta);
_mpdato.Put("descrip",parent.mostCurrent._txdescrip._gettext());
_mpdato.Put("tp",main_liquidar_reportes_caja._getmovementtype());
_mpdato.Put("valor",parent.mostCurrent._txvalor._getint());
_mpdato.Put("cod_repor",_xcod_repor);
Common.WaitFor("complete", main_liquidar_reportes_caja.processBA, this, starter._datacenters._getcrupmvoficina().add(_mpdato));
this.state = 33;
return;

// result[0] of add and, at state 35, of updateFila is a Boolean success flag.
case 33:
this.state = 14;
_ok = (Boolean) result[0];
continue;

// Resume targets after each error box. They return without another WaitFor, so the flow ends after
// the user closes the box.
case 34:
this.state = 27;
return;

case 35:
this.state = 19;
_ok = (Boolean) result[0];
continue;

case 36:
this.state = 22;
return;

// result[0] of cajaGet is a map with "err", "msj" and "caja" keys, read at states 23 and 26.
case 37:
this.state = 23;
_mprcj = (anywheresoftware.b4a.objects.collections.Map) result[0];
continue;

case 38:
this.state = 26;
return;

default:
continue;
            }
        }
    }
}
/**
 * Route changes start a resumable sub. The sub reads the route from the selected combo text, not
 * from _value.
 */
public static void  _cbmrutas_selectedindexchanged(int _index,Object _value) throws Exception{
ResumableSub_cbmRutas_SelectedIndexChanged rsub = new ResumableSub_cbmRutas_SelectedIndexChanged(null,_index,_value);
rsub.resume(processBA, null);
}
/**
 * Selecting the blank entry resets the label to "0" and empties the page. Any other route loads
 * its cash total from cajaGet; an error shows "msj" and ends, and success sets the label and
 * redraws the table.
 */
public static class ResumableSub_cbmRutas_SelectedIndexChanged extends BA.ResumableSub {
public ResumableSub_cbmRutas_SelectedIndexChanged(jalnevik.com.main_liquidar_reportes_caja parent,int _index,Object _value) {
this.parent = parent;
this._index = _index;
this._value = _value;
}
jalnevik.com.main_liquidar_reportes_caja parent;
int _index;
Object _value;
String _xcod_ruta = "";
anywheresoftware.b4a.objects.collections.Map _mprcj = null;
int _cja = 0;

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
if (_index<=0) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
parent.mostCurrent._lbcaja.setText(BA.ObjectToCharSequence("0"));
parent.mostCurrent._webviewextras.LoadHtml("");
return;

case 4:
this.state = 5;
// Looked up by the displayed route name, which is the "ruta" text put into the combo in
// activity_create.
_xcod_ruta = starter._datacenters._getcruprutas()._getrutabyruta(BA.ObjectToString(parent.mostCurrent._cbmrutas._getselecteditem()));
Common.WaitFor("complete", main_liquidar_reportes_caja.processBA, this, starter._datacenters._getcrupmvoficina().cajaGet(_xcod_ruta));
this.state = 9;
return;

case 5:
this.state = 8;
if (BA.ObjectToBoolean(_mprcj.Get("err"))) { 
this.state = 7;
}
continue;

case 7:
this.state = 8;
parent.mostCurrent._msgbox._error(BA.ObjectToString(_mprcj.Get("msj")));
Common.WaitFor("msgbox3_error", main_liquidar_reportes_caja.processBA, this, null);
this.state = 10;
return;

case 8:
this.state = -1;
_cja = (int) (BA.ObjectToNumber(_mprcj.Get("caja")));
parent.mostCurrent._lbcaja.setText(BA.ObjectToCharSequence(_cja));
main_liquidar_reportes_caja._refreshlist();
continue;

case 9:
this.state = 5;
_mprcj = (anywheresoftware.b4a.objects.collections.Map) result[0];
continue;

// Returns after the error box closes, so neither the label nor the table changes.
case 10:
this.state = 8;
return;

default:
continue;
            }
        }
    }
}
/**
 * Runs through initializeGlobals on every creation and replaces the view wrappers held by
 * mostCurrent, so a new instance never keeps the views of an earlier one.
 */
public static String  _globals() throws Exception{
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
mostCurrent._barra = new jalnevik.com.mybarra();
mostCurrent._msgbox = new jalnevik.com.msgboxv3();
mostCurrent._cbmrutas = new jalnevik.com.combo();
mostCurrent._op1 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._op2 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._txdescrip = new jalnevik.com.textbox();
mostCurrent._txvalor = new jalnevik.com.textbox();
mostCurrent._bnt1 = new jalnevik.com.boton();
mostCurrent._tabla = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._lbcaja = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._webviewextras = new uk.co.martinpearman.b4a.webkit.WebViewExtras();
mostCurrent._webviewsettings = new uk.co.martinpearman.b4a.webviewsettings.WebViewSettings();
mostCurrent._javascriptinterface = new uk.co.martinpearman.b4a.webkit.DefaultJavascriptInterface();
return "";
}
/**
 * Only the checked side refreshes. Switching radios also fires a false event for the other button,
 * which is ignored, so each switch causes one refresh.
 */
public static String  _op1_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
_refreshlist();
 }
return "";
}
public static String  _op2_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
_refreshlist();
 }
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Called by the page script with the base64 text that _builddeletebutton placed in the button's
 * onclick handler.
 */
public static void  _pulsa_borrar(String _str) throws Exception{
ResumableSub_pulsa_borrar rsub = new ResumableSub_pulsa_borrar(null,_str);
rsub.resume(processBA, null);
}
/**
 * Delete flow. It decodes the row map, asks eliminarMV to remove it and reads the result at state
 * 9. A failure shows an error and ends at state 10, with no reload. A success reloads the cash
 * total for the selected route and then redraws the table, as in the save flow.
 */
public static class ResumableSub_pulsa_borrar extends BA.ResumableSub {
public ResumableSub_pulsa_borrar(jalnevik.com.main_liquidar_reportes_caja parent,String _str) {
this.parent = parent;
this._str = _str;
}
jalnevik.com.main_liquidar_reportes_caja parent;
String _str;
anywheresoftware.b4a.objects.collections.Map _m = null;
boolean _ok = false;
String _xcod_ruta = "";
anywheresoftware.b4a.objects.collections.Map _mprcj = null;
int _cja = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_m = new anywheresoftware.b4a.objects.collections.Map();
// the row record arrives base64-encoded from the page's delete button
_m = base64._jsontomap(parent.mostCurrent.activityBA,base64._decodebase64string(parent.mostCurrent.activityBA,_str));
Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Borrando..."),false);
Common.WaitFor("complete", main_liquidar_reportes_caja.processBA, this, starter._datacenters._getcrupmvoficina().eliminarMV(_m));
this.state = 9;
return;

case 1:
this.state = 4;
if (Common.Not(_ok)) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
Common.ProgressDialogHide();
parent.mostCurrent._msgbox._error("No se pudo eliminar.");
Common.WaitFor("msgbox3_error", main_liquidar_reportes_caja.processBA, this, null);
this.state = 10;
return;

case 4:
this.state = 5;
// The route comes from the combo, not from the deleted row's cod_ruta.
_xcod_ruta = starter._datacenters._getcruprutas()._getrutabyruta(BA.ObjectToString(parent.mostCurrent._cbmrutas._getselecteditem()));
Common.WaitFor("complete", main_liquidar_reportes_caja.processBA, this, starter._datacenters._getcrupmvoficina().cajaGet(_xcod_ruta));
this.state = 11;
return;

case 5:
this.state = 8;
if (BA.ObjectToBoolean(_mprcj.Get("err"))) { 
this.state = 7;
}
continue;

case 7:
this.state = 8;
Common.ProgressDialogHide();
parent.mostCurrent._msgbox._error(BA.ObjectToString(_mprcj.Get("msj")));
Common.WaitFor("msgbox3_error", main_liquidar_reportes_caja.processBA, this, null);
this.state = 12;
return;

case 8:
this.state = -1;
_cja = (int) (BA.ObjectToNumber(_mprcj.Get("caja")));
parent.mostCurrent._lbcaja.setText(BA.ObjectToCharSequence(_cja));
main_liquidar_reportes_caja._refreshlist();
continue;

case 9:
this.state = 1;
_ok = (Boolean) result[0];
continue;

case 10:
this.state = 4;
return;

case 11:
this.state = 5;
_mprcj = (anywheresoftware.b4a.objects.collections.Map) result[0];
continue;

case 12:
this.state = 8;
return;

default:
continue;
            }
        }
    }
}
/**
 * Runs after a save, a delete, a route change or a type change. It returns at its first WaitFor,
 * and the table is redrawn later.
 */
public static void  _refreshlist() throws Exception{
ResumableSub_RefreshList rsub = new ResumableSub_RefreshList(null);
rsub.resume(processBA, null);
}
/**
 * Draws the movement table. With no route or no type selected it loads an empty page and ends.
 * Otherwise it gets the last report code, requests the details for that report and type, turns
 * each returned row into an HTML row, then loads the page and hides the progress dialog.
 */
public static class ResumableSub_RefreshList extends BA.ResumableSub {
public ResumableSub_RefreshList(jalnevik.com.main_liquidar_reportes_caja parent) {
this.parent = parent;
}
jalnevik.com.main_liquidar_reportes_caja parent;
String _xcod_ruta = "";
String _xcod_repor = "";
anywheresoftware.b4a.objects.collections.Map _mpdato = null;
boolean _ok = false;
anywheresoftware.b4a.objects.collections.Map _mpr = null;
String _filas = "";
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
anywheresoftware.b4a.objects.collections.Map _m = null;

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
if (parent.mostCurrent._cbmrutas._getselectedindex()<=0) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
parent.mostCurrent._webviewextras.LoadHtml("");
return;

case 4:
this.state = 7;
if ((Common.Not(parent.mostCurrent._op1.getChecked()) && Common.Not(parent.mostCurrent._op2.getChecked()))) { 
this.state = 6;
}
continue;

case 6:
this.state = 7;
parent.mostCurrent._webviewextras.LoadHtml("");
return;

case 7:
this.state = 8;
// Same lookup as the save flow, by the selected combo text.
_xcod_ruta = starter._datacenters._getcruprutas()._getrutabyruta(BA.ObjectToString(parent.mostCurrent._cbmrutas._getselecteditem()));
Common.WaitFor("complete", main_liquidar_reportes_caja.processBA, this, starter._datacenters._getcruprepor()._ultimorepor(_xcod_ruta));
this.state = 12;
return;

case 8:
this.state = 11;
if (_rs.NextRow()) { 
this.state = 10;
}
continue;

case 10:
this.state = 8;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put("rowid",_rs.GetString("rowid"));
_m.Put("cod_repor",_rs.GetString("cod_repor"));
_m.Put("tp",_rs.GetString("tp"));
// The "valor" column goes under the key "new_valor", the same key updateFila receives in the
// save flow.
_m.Put("new_valor",_rs.GetString("valor"));
_m.Put("cod_ruta",_rs.GetString("cod_ruta"));
// Description and value are XML-escaped, so "A & B" becomes "A &amp; B". The button HTML is
// inserted unescaped so that its markup works. Rows are appended in cursor order.
_filas = _filas+"<tr>\n"+"<td>"+Common.SmartStringFormatter("xml",_rs.GetString("descrip"))+"</td>\n"+"<td>"+Common.SmartStringFormatter("xml",_rs.GetString("valor"))+"</td>\n"+"<td style=\" padding: 0\">"+Common.SmartStringFormatter("",main_liquidar_reportes_caja._builddeletebutton(_m))+"</td>\n"+"</tr>";
continue;

case 11:
this.state = -1;
// The progress dialog is hidden only here, after a full render.
parent.mostCurrent._webviewextras.LoadHtml(main_liquidar_reportes_caja._buildpage(_filas));
Common.ProgressDialogHide();
continue;

case 12:
this.state = 8;
_xcod_repor = (String) result[0];
_mpdato = new anywheresoftware.b4a.objects.collections.Map();
_mpdato.Initialize();
_mpdato.Put("tp",main_liquidar_reportes_caja._getmovementtype());
_mpdato.Put("cod_repor",_xcod_repor);
// the result arrives through the datacentermvoficina_detalles event
starter._datacenters._getcrupmvoficina().detalles(main_liquidar_reportes_caja.getObject(),_mpdato);
Common.WaitFor("datacentermvoficina_detalles", main_liquidar_reportes_caja.processBA, this, null);
this.state = 13;
return;

case 13:
this.state = 8;
_ok = (Boolean) result[0];
_mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
// The row text is reset so that each refresh starts from an empty table.
_filas = "";
_rs = new SQL.ResultSetWrapper();
// The map's "rs" entry holds a Cursor, which is wrapped so that the loop at states 8 and 10 can
// read it by column name.
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), (Cursor) _mpr.Get("rs"));
continue;

default:
continue;
            }
        }
    }
}
/**
 * Returns 2 when op1 is checked, and 3 otherwise, including when neither radio is checked. Every
 * caller shown first checks that one is selected.
 */
public static int  _getmovementtype() throws Exception{
if (mostCurrent._op1.getChecked()) { 
return 2;
 }
return 3;
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Wraps the rows in a fixed page with a Description, Value and blank button column. Rows are
 * inserted as given. The page's pulsa_borrar function forwards its argument to the pulsa_borrar
 * sub through the B4A interface.
 */
public static String  _buildpage(String _rows) throws Exception{
return "<!DOCTYPE html>\n"+"<html><head><title></title><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n"+"<style>\n"+"table{width: 100%;border-collapse: collapse;}\n"+"th, td{background-color: #212121;color: #f5f5f5;border: 1px solid #f5f5f5;height: 30px;text-align: left;padding: 0;padding-left: 5px;}\n"+"td{background-color: #f5f5f5;color: #212121;border: 1px dashed #212121; height: auto}\n"+".btn{    height: 30px;    margin: 0;    border: 2px solid #ffffff;    width: 100%;    color: red;}\n"+".btn:active{  border: 2px solid red;  }\n"+"</style>\n"+"</head>\n"+"<body style=\"background-color: #ffffff\">\n"+"<table>\n"+"<tr>\n"+"<th>Descripci\u00f3n</th>\n"+"<th>Valor</th>\n"+"<th></th>\n"+"</tr>\n"+"\n"
+Common.SmartStringFormatter("",_rows)
+"\n"+"</table>\n"+"\n"+"<script>\n"+"\n"+"function pulsa_borrar(myDato){\n"+"B4A.CallSub('pulsa_borrar',true,myDato);}\n"+"\n"+"</script>\n"+"\n"+"</body></html>";
}
/**
 * The row map is converted to encoded JSON with base64._tojsonencoded and placed inside a
 * single-quoted argument of pulsa_borrar. pulsa_borrar reverses this with _decodebase64string and
 * _jsontomap.
 */
public static String  _builddeletebutton(anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
return "<button class=\"btn\" onclick=\"pulsa_borrar('"+Common.SmartStringFormatter("",base64._tojsonencoded(mostCurrent.activityBA,_m,true))+"')\">Borrar</button>";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * The event names of these empty subs match the WaitFor calls above: complete, msgbox3_alert,
 * msgbox3_error and datacentermvoficina_detalles.
 */
public static void  _complete(String _newnamee) throws Exception{
}
public static void  _msgbox3_alert() throws Exception{
}
public static void  _msgbox3_error() throws Exception{
}
public static void  _datacentermvoficina_detalles(boolean _success,anywheresoftware.b4a.objects.collections.Map _mp) throws Exception{
}
}
