/*
 * Runs a store-registration form screen whose lifecycle is driven through a shared process BA and
 * the static field mostCurrent. Creation waits until the root layout has a nonzero size, then
 * builds the per-activity BA, runs the globals and raises activity_create and activity_resume.
 * _activity_create stacks the widgets vertically, fills the country and document-type combos from
 * crup_tienda, and prefills the fields from the stored buyer, decoding its Base64 JSON entries to
 * pick combo items. The button starts a resumable state machine that checks the fields in order,
 * stops at the first empty one, and otherwise sends the data to _registrar, waits for "complete"
 * and reports the result.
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
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main_tienda_config extends Activity implements B4AActivity{
	/**
	 * Instance that currently owns the screen. Layout polling, resume messages and every static
	 * event sub reach the widgets through it, and onPause clears it unless dontPause is set.
	 */
	public static main_tienda_config mostCurrent;
	/**
	 * Set once WaitForLayout has measured the root layout, so later polls and duplicate runs do
	 * nothing; onCreate resets it for each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create has been raised in this process; it is passed to
	 * that event as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, created by the first onCreate and reused by later instances and by every
	 * static event sub.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA built in afterFirstLayout; it stays null until then, and onResume uses that
	 * to tell a first create from a later resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that was paused without finishing, so the next onCreate can finish
     * it and leave only one live copy.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * activity as paused.
     */
    public static boolean dontPause;
    /**
     * Lazily cached result of the activity_keypress lookup; null means not yet checked.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

public Common __c = null;
public jalnevik.com.mybarra _barra = null;
public jalnevik.com.msgboxv3 _messagebox = null;
public jalnevik.com.crup_tienda _cruptienda = null;
public jalnevik.com.boton _bntreg = null;
public jalnevik.com.combo _cbmpais = null;
public jalnevik.com.combo _cbmtpdoc = null;
public WebViewWrapper _inforeg = null;
public jalnevik.com.textbox _txape = null;
public jalnevik.com.textbox _txcel = null;
public jalnevik.com.textbox _txdni = null;
public jalnevik.com.textbox _txciudad = null;
public jalnevik.com.textbox _txnom = null;
public dateutils _dateutils = null;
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
public jalnevik.com.main_liquidar_reportes_caja _main_liquidar_reportes_caja = null;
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
public jalnevik.com.main_tienda_diamantes _main_tienda_diamantes = null;
public jalnevik.com.main_tienda_existpin _main_tienda_existpin = null;
public jalnevik.com.main_tienda_historial _main_tienda_historial = null;
public jalnevik.com.main_tutoriales _main_tutoriales = null;
public jalnevik.com.main_very_clavos _main_very_clavos = null;
public jalnevik.com.mainmenu _mainmenu = null;
public jalnevik.com.notyrecobro _notyrecobro = null;
public jalnevik.com.setphoto _setphoto = null;
public jalnevik.com.starter _starter = null;
public jalnevik.com.httputils2service _httputilsservice = null;
public jalnevik.com.xuiviewsutils _xuiviewsutils = null;
public jalnevik.com.b4xcollections _b4xcollections = null;

/**
 * Calls the static initializeProcessGlobals of the package's main class by reflection, and
 * rethrows any failure as a RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this; 
        // Only the first instance in the process builds processBA, loads its subs and records the
        // display density; later instances finish the previous live copy instead.
        if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "jalnevik.com", "jalnevik.com.main_tienda_config");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main_tienda_config).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout has built its BA and raised the
        // create and resume events.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Clears the shared link to the old activity BA until afterFirstLayout sets a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout size is not known yet, so creation continues in WaitForLayout. The runnable
        // is handed to the starter helper, and it is also posted after 5 ms when that call returns
        // true.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width, then pins the layout params to the
	 * measured height and width and continues creation. It stops early if a layout was already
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
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout was being measured; only
        // the current one builds its BA and raises events.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "jalnevik.com", "jalnevik.com.main_tienda_config");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Extra SHELL and CREATE events are raised only when the process runs in shell mode.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "jalnevik.com.main_tienda_config", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals must run before activity_create, because _globals creates the combo, text box
        // and other objects that _activity_create configures.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main_tienda_config) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Rechecked after the create event, so resume is skipped if another instance has become
		// current in the meantime.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main_tienda_config) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks the system to rebuild the options menu so that items added by addMenuItem during
        // create are shown.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Collects items to be turned into menu entries by onCreateOptionsMenu; the list is created on
	 * first use.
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
            // The action-bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists, which is what onOptionsItemSelected raises.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the menu, and the stored items are skipped.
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
                    if (bmi.addToBar) {
				// Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged addToBar appear in
				// the action bar when there is space.
				android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lower-cased, and a click raises "<name>_click" with the item title
			// as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
	 @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main_tienda_config.class;
	}
    /**
     * Order: a hook can consume the key first; otherwise activity_keypress decides, when that sub
     * exists. Back on API 18 and later is posted to run later and reported as handled at once,
     * while other keys are raised directly.
     */
    private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return false;
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result means the sub consumed the key. A false result for Back
			// finishes the activity, and any other key falls through to the system.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeyDownHandler(keyCode, event))
			return true;
		else
			return super.onKeyDown(keyCode, event);
	}
    /**
     * Works like the key-down path but without posting: a null or true result from activity_keyup
     * consumes the key.
     */
    private Boolean onKeyUpHandler(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return false;
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (onKeyUpHandler(keyCode, event))
			return true;
		else
			return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it instead of the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null while the first layout is pending, and a replaced instance must
        // not raise events, so both cases return without raising pause.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main_tienda_config) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main_tienda_config) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An activity that is paused but not finishing is remembered so that a later onCreate can
        // finish it.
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
        // On the first create activityBA is still null, and afterFirstLayout raises resume itself;
        // otherwise resume is posted so it runs after the current message.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Holds the activity weakly and raises activity_resume only if that same activity is still
      * current when the message runs.
      */
     private static class ResumeMessage implements Runnable {
    	 private final WeakReference<Activity> activity;
    	 public ResumeMessage(Activity activity) {
    		 this.activity = new WeakReference<Activity>(activity);
    	 }
		public void run() {
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main_tienda_config) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result is passed to processBA first, then to any onactivityresult hook, which gets
		// only the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Raises the globals sub, which creates fresh view objects on mostCurrent.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
public void onRequestPermissionsResult(int requestCode,
    String[] permissions, int[] grantResults) {
    // A grant code of 0 is PackageManager.PERMISSION_GRANTED. Each permission raises its own
    // activity_permissionresult event with its name and a granted flag.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o;
        if (grantResults[i] == 0)
            o = new Object[] {permissions[i], true};
        else
            o = new Object[] {permissions[i], false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}

/**
 * Builds the form. The layout must load before the widgets are positioned, and the combos must be
 * filled before the saved values can select matching items.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
Map _mp = null;
mostCurrent._activity.LoadLayout("Form_Tienda_Registro",mostCurrent.activityBA);
_mp = new Map();
_mp.Initialize();
// The settings map and the "Tienda Config" title configure the bar; _mp is reused afterwards for
// the list entries.
_mp.Put((Object)("Nbt"),(Object)(1));
_mp.Put((Object)("bt.ico1"),(Object)(mostCurrent._vari.iconArrowLeft));
mostCurrent._barra._initialize(mostCurrent.activityBA,main_tienda_config.getObject(),mostCurrent._activity,"Tienda Config",_mp);
mostCurrent._messagebox._initialize(processBA,main_tienda_config.getObject());
mostCurrent._cruptienda._initialize(processBA);
mostCurrent._inforeg.setTop(Common.DipToCurrent((int) (60)));
// Each row sits below the previous one with a 5 dip gap. For example, at density 2 with a 200 px
// tall info view, its top is 120 px and the country combo starts at 120 + 200 + 10 = 330 px.
mostCurrent._cbmpais._settop((int) (mostCurrent._inforeg.getTop()+mostCurrent._inforeg.getHeight()+Common.DipToCurrent((int) (5))));
mostCurrent._cbmtpdoc._settop((int) (mostCurrent._cbmpais._gettop()+mostCurrent._cbmpais._getheight()+Common.DipToCurrent((int) (5))));
// The document number shares its top with the document-type combo, and below it last name, cell
// phone and city pair up in the same way.
mostCurrent._txdni._setpaneltop(mostCurrent._cbmtpdoc._gettop());
mostCurrent._txnom._setpaneltop((int) (mostCurrent._cbmtpdoc._gettop()+mostCurrent._cbmtpdoc._getheight()+Common.DipToCurrent((int) (5))));
mostCurrent._txape._setpaneltop(mostCurrent._txnom._getpaneltop());
mostCurrent._txciudad._setpaneltop((int) (mostCurrent._txnom._getpaneltop()+mostCurrent._txnom._getpanelheight()+Common.DipToCurrent((int) (5))));
mostCurrent._txcel._setpaneltop(mostCurrent._txciudad._getpaneltop());
// The button is placed 10 dip under the city row.
mostCurrent._bntreg._settop((int) (mostCurrent._txciudad._getpaneltop()+mostCurrent._txciudad._getpanelheight()+Common.DipToCurrent((int) (10))));
mostCurrent._inforeg.setZoomEnabled(Common.False);
mostCurrent._inforeg.LoadHtml("<h3 style=\"margin: 0\">¡ Hola !</h3> \n"+"<p style=\"margin: 0; font-size: 12px\">A continuación debe guardar sus datos personales para el uso de la tienda, por favor trata de ingresar tus datos precisos,\n"+"estos servirán para emitir reclamos en caso de que ocurra un fallo con sus compras.<br>\n"+"<i style=\"margin: 0; font-size: 10px; color: red\">Es obligatorio que su documento coincida con su nombre y apellido o sus pines y enlaces de pago podrían fallar al momento de generarse.</i>\n"+"</p>");
mostCurrent._cbmpais._settitle("País");
mostCurrent._cbmpais._seticon(BA.ObjectToString(Common.Chr((int) (0xf0ac))));
// A blank first entry with a null value makes index 0 mean no choice, which the register flow
// rejects with its index <= 0 checks.
mostCurrent._cbmpais._addcombo("",Common.Null);
_mp = new Map();
{
final BA.IterableList group34 = mostCurrent._cruptienda._getpaises();
final int groupLen34 = group34.getSize()
;int index34 = 0;
;
for (; index34 < groupLen34;index34++){
// Each country entry is a java.util.Map. Its "pais" value is the label, and the whole map is
// stored as the item value, which is what _getpgetselectedmap returns when saving.
_mp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group34.Get(index34));
mostCurrent._cbmpais._addcombo(BA.ObjectToString(_mp.Get((Object)("pais"))),(Object)(_mp.getObject()));
 }
};
mostCurrent._cbmtpdoc._settitle("Tipo de documento");
mostCurrent._cbmtpdoc._addcombo("",Common.Null);
_mp = new Map();
{
final BA.IterableList group41 = mostCurrent._cruptienda._gettiposdocumento();
final int groupLen41 = group41.getSize()
;int index41 = 0;
;
for (; index41 < groupLen41;index41++){
// Document types follow the same pattern as countries: the "name" value is the label, and the
// whole map is the item value.
_mp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group41.Get(index41));
mostCurrent._cbmtpdoc._addcombo(BA.ObjectToString(_mp.Get((Object)("name"))),(Object)(_mp.getObject()));
 }
};
mostCurrent._bntreg._seticonandtext(BA.ObjectToString(Common.Chr((int) (0xf021))),"Actualizar");
mostCurrent._txnom._configure("Nombre","","",Common.False,0,Common.False,Common.False);
mostCurrent._txape._configure("Apellidos","","",Common.False,0,Common.False,Common.False);
mostCurrent._txdni._configure("N° Documento","","",Common.True,0,Common.False,Common.False);
mostCurrent._txcel._configure("Celular","","",Common.True,0,Common.False,Common.False);
mostCurrent._txciudad._configure("Ciudad","","",Common.False,0,Common.False,Common.False);
_mp = new Map();
// Loads the saved buyer map. The text fields are filled from its "nom", "ape", "dni", "ciudad" and
// "cel" entries, the same keys that the register flow writes.
_mp = mostCurrent._cruptienda._getcomprador();
mostCurrent._txnom._settext(BA.ObjectToString(_mp.Get((Object)("nom"))));
mostCurrent._txape._settext(BA.ObjectToString(_mp.Get((Object)("ape"))));
mostCurrent._txdni._settext(BA.ObjectToString(_mp.Get((Object)("dni"))));
mostCurrent._txciudad._settext(BA.ObjectToString(_mp.Get((Object)("ciudad"))));
mostCurrent._txcel._settext(BA.ObjectToString(_mp.Get((Object)("cel"))));
// "tpdoc" and "pais" of the stored user are Base64-encoded JSON objects
Map _mptpdoc = mostCurrent._base64._jsontomap(mostCurrent.activityBA,mostCurrent._base64._decodebase64string(mostCurrent.activityBA,BA.ObjectToString(_mp.Get((Object)("tpdoc")))));
// Selects the document type whose label equals the stored "name", and the country is matched the
// same way by its "pais" label.
mostCurrent._cbmtpdoc._setselectedindex(mostCurrent._cbmtpdoc._indexof(BA.ObjectToString(_mptpdoc.Get((Object)("name")))));
Map _mppais = mostCurrent._base64._jsontomap(mostCurrent.activityBA,mostCurrent._base64._decodebase64string(mostCurrent.activityBA,BA.ObjectToString(_mp.Get((Object)("pais")))));
mostCurrent._cbmpais._setselectedindex(mostCurrent._cbmpais._indexof(BA.ObjectToString(_mppais.Get((Object)("pais")))));
return "";
}
/**
 * Back goes through _barclick1, which closes the activity, and returns true so the key is marked
 * as handled; other keys return false and reach the system.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==Common.KeyCodes.KEYCODE_BACK) { 
_barclick1();
if (true) return Common.True;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _barclick1() throws Exception{
mostCurrent._activity.Finish();
return "";
}

/**
 * Starts the register flow. The parent passed is null, but it is only used to read the static
 * mostCurrent, which Java resolves without dereferencing it.
 */
public static void  _bntreg_click() throws Exception{
ResumableSub_BntReg_Click rsub = new ResumableSub_BntReg_Click(null);
rsub.resume(processBA, null);
}
// Validates the form fields one by one, then registers the data with the store.
public static class ResumableSub_BntReg_Click extends BA.ResumableSub {
public ResumableSub_BntReg_Click(jalnevik.com.main_tienda_config parent) {
this.parent = parent;
}
jalnevik.com.main_tienda_config parent;
Map _mpdato = null;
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
// The country index is -1 or 0 when nothing or only the blank entry is chosen, and either value
// counts as missing.
if (parent.mostCurrent._cbmpais._getselectedindex()<=0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.mostCurrent._messagebox._alert("Debe elegir el país donde vas a realizar los pagos.");
Common.WaitFor("msgbox3_alert", processBA, this, null);
this.state = 27;
return;

case 4:
this.state = 7;
if (parent.mostCurrent._cbmtpdoc._getselectedindex()<=0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent.mostCurrent._messagebox._alert("Debe elegir un tipo de documento.");
Common.WaitFor("msgbox3_alert", processBA, this, null);
this.state = 28;
return;

case 7:
this.state = 10;
if (parent.mostCurrent._txdni._gettext().length()==0) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
parent.mostCurrent._messagebox._alert("Debe escribir su documento.");
Common.WaitFor("msgbox3_alert", processBA, this, null);
this.state = 29;
return;

case 10:
this.state = 13;
if (parent.mostCurrent._txnom._gettext().length()==0) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
parent.mostCurrent._messagebox._alert("Debe escribir su nombre.");
Common.WaitFor("msgbox3_alert", processBA, this, null);
this.state = 30;
return;

case 13:
this.state = 16;
if (parent.mostCurrent._txape._gettext().length()==0) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
parent.mostCurrent._messagebox._alert("Debe escribir sus apellidos.");
Common.WaitFor("msgbox3_alert", processBA, this, null);
this.state = 31;
return;

case 16:
this.state = 19;
if (parent.mostCurrent._txciudad._gettext().length()==0) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
parent.mostCurrent._messagebox._alert("Debe escribir su ciudad");
Common.WaitFor("msgbox3_alert", processBA, this, null);
this.state = 32;
return;

case 19:
this.state = 22;
if (parent.mostCurrent._txcel._gettext().length()==0) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
parent.mostCurrent._messagebox._alert("Debe escribir su numero de celular.");
Common.WaitFor("msgbox3_alert", processBA, this, null);
this.state = 33;
return;

case 22:
this.state = 23;
_mpdato = new Map();
_mpdato.Initialize();
// The country and document-type maps are stored as encoded JSON, the form that _activity_create
// decodes when it prefills.
_mpdato.Put((Object)("pais"),(Object)(parent.mostCurrent._base64._tojsonencoded(parent.mostCurrent.activityBA,parent.mostCurrent._cbmpais._getpgetselectedmap(),Common.True)));
_mpdato.Put((Object)("tpdoc"),(Object)(parent.mostCurrent._base64._tojsonencoded(parent.mostCurrent.activityBA,parent.mostCurrent._cbmtpdoc._getpgetselectedmap(),Common.True)));
_mpdato.Put((Object)("dni"),(Object)(parent.mostCurrent._txdni._gettext()));
_mpdato.Put((Object)("nom"),(Object)(parent.mostCurrent._txnom._gettext()));
_mpdato.Put((Object)("ape"),(Object)(parent.mostCurrent._txape._gettext()));
_mpdato.Put((Object)("ciudad"),(Object)(parent.mostCurrent._txciudad._gettext()));
_mpdato.Put((Object)("cel"),(Object)(parent.mostCurrent._txcel._gettext()));
// Waits for the "complete" event that the _registrar call resolves. Its first argument becomes _ok
// in state 34.
Common.WaitFor("complete", processBA, this, (Object)(parent.mostCurrent._cruptienda._registrar(_mpdato)));
this.state = 34;
return;

case 23:
this.state = 26;
// A false result shows the error, and state 35 then returns without the success message, so the
// screen stays open for another try.
if (Common.Not(_ok)) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
parent.mostCurrent._messagebox._error("Fallo el registro a tienda.");
Common.WaitFor("msgbox3_error", processBA, this, null);
this.state = 35;
return;

// On success the info message is shown, and once it is dismissed, state 36 closes the activity
// through _barclick1.
case 26:
this.state = -1;
parent.mostCurrent._messagebox._info("Muchas gracias, su configuración se guardo correctamente.");
Common.WaitFor("msgbox3_info", processBA, this, null);
this.state = 36;
return;

case 27:
this.state = 4;
return;

case 28:
this.state = 7;
return;

case 29:
this.state = 10;
parent.mostCurrent._txdni._requestfocus();
return;

case 30:
this.state = 13;
parent.mostCurrent._txnom._requestfocus();
return;

case 31:
this.state = 16;
parent.mostCurrent._txape._requestfocus();
return;

case 32:
this.state = 19;
parent.mostCurrent._txciudad._requestfocus();
return;

case 33:
this.state = 22;
parent.mostCurrent._txcel._requestfocus();
return;

case 34:
this.state = 23;
// The first value of the complete event is the success flag that state 23 tests.
_ok = (Boolean) result[0];
if (true) break;

case 35:
this.state = 26;
return;

case 36:
this.state = -1;
parent.mostCurrent._barclick1();
if (true) break;

            }
        }
    }
}
public static void  _complete(boolean _success) throws Exception{
}
/**
 * Runs on every activity creation, so each instance gets fresh widget and helper objects before
 * _activity_create configures them.
 */
public static String  _globals() throws Exception{
mostCurrent._barra = new jalnevik.com.mybarra();
mostCurrent._messagebox = new jalnevik.com.msgboxv3();
mostCurrent._cruptienda = new jalnevik.com.crup_tienda();
mostCurrent._bntreg = new jalnevik.com.boton();
mostCurrent._cbmpais = new jalnevik.com.combo();
mostCurrent._cbmtpdoc = new jalnevik.com.combo();
mostCurrent._inforeg = new WebViewWrapper();
mostCurrent._txape = new jalnevik.com.textbox();
mostCurrent._txcel = new jalnevik.com.textbox();
mostCurrent._txdni = new jalnevik.com.textbox();
mostCurrent._txciudad = new jalnevik.com.textbox();
mostCurrent._txnom = new jalnevik.com.textbox();
return "";
}
public static void  _msgbox3_alert() throws Exception{
}
public static void  _msgbox3_error() throws Exception{
}
public static void  _msgbox3_info() throws Exception{
}
public static String  _process_globals() throws Exception{
return "";
}

			
}
