/*
 * Runs the client-list screen: the Android lifecycle methods at the top drive the screen, and the
 * static underscore subs below respond to the events they raise. onCreate builds or reuses the
 * process-wide BA, then WaitForLayout polls until the root layout has a size and afterFirstLayout
 * raises globals, activity_create and activity_resume in that order. Every static sub reaches the
 * live screen through the shared static mostCurrent, so UI work is valid only while an instance is
 * current. The list buttons and the search box start resumable routines that refill a
 * customlistview with one map per row; _listado_visiblerangechanged loads each row's layout only
 * when it scrolls into view. Long presses on two buttons run maintenance passes that rewrite rows
 * of the clt, prest and tar tables through the static _database connection.
 */
package jalnevik.com;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Acts as a B4AActivity, so the runtime can hand it menu items through addMenuItem.
 */
public class main_clientela extends Activity implements B4AActivity{
	/**
	 * Instance currently in front. Set in onCreate and onResume, and cleared in onPause unless
	 * dontPause is set; static subs and WaitForLayout read the screen through it, so it is null
	 * between a normal pause and the next resume.
	 */
	public static main_clientela mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout. onCreate resets it, so every new
	 * instance waits again before activity_create runs.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create event has been raised in this process. It is passed as
	 * the FirstTime argument and then set false for every later recreation.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event context. It is built only when still null, so it outlives recreated
	 * instances of this activity and keeps their loaded subs and paused flag.
	 */
	public static BA processBA;
	/**
	 * Per-instance context, created in afterFirstLayout. onResume relies on it being null until
	 * then to tell a first creation from a return to the screen.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem and read in onCreateOptionsMenu. It stays null when no item
     * was ever added.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * Because this is true, onCreate always sets FLAG_FULLSCREEN on the window.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * it when it is a different object, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent set and the context
     * unpaused.
     */
    public static boolean dontPause;

    /**
     * Cached result of looking up activity_keypress; null means not yet checked, so the lookup
     * runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * The UI fields from here to btn4 stay null until _globals assigns fresh wrappers, which
	 * afterFirstLayout triggers before activity_create loads the layout.
	 */
	public anywheresoftware.b4a.keywords.Common __c = null;
	public anywheresoftware.b4a.objects.IME _ime = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
	public mybarra _barra = null;
	public msgboxv3 _messagebox = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _sombra = null;
	public boton _btn1 = null;
	public boton _btn2 = null;
	public textbox _txbuscar = null;
	public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _opdoc = null;
	public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _opnom = null;
	public b4a.example3.customlistview _listado = null;
	public boton _bt_items = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lb_items1 = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lb_items2 = null;
	public boton _btn3 = null;
	public boton _btn4 = null;
	public b4a.example.dateutils _dateutils = null;
	public main _main = null;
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
 * Calls initializeProcessGlobals on the package's main class by reflection, building the class
 * name from the package name. Any failure, such as a missing class or method, is rethrown
 * unchecked and aborts afterFirstLayout.
 */
public static void initializeProcessGlobals() {
		 
         try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}

/**
 * Returns this class object, which the message box and bar initializers receive as the module that
 * owns their events.
 */
public static Class<?> getObject() {
		return main_clientela.class;
	}
	/**
	 * Starts creation but defers all screen events until the layout has a size; until then the
	 * context is marked paused.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Set before anything else so WaitForLayout and afterFirstLayout can tell whether this
        // instance is still the current one.
        mostCurrent = this;
        // Happens only on the first creation in the process: the process context is built, its
        // subs are loaded from this class, and the device density is stored for layout scaling.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "jalnevik.com", "jalnevik.com.main_clientela");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			// On a recreation, an older instance that was paused without finishing is closed so
			// two copies of the screen do not stay alive.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main_clientela).");
				p.finish();
			}
		}
        // Keeps events from being treated as running in a visible activity until afterFirstLayout
        // clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Drops the link to the previous instance's context so shared code does not reach a view
        // that is going away.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Resets the flag so the WaitForLayout posted below does its work again for this instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Only when startFromActivity returns true is the layout waiter posted here, with a 5 ms
        // delay.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then runs afterFirstLayout once.
	 * It quits early when layout already finished or when no instance is current, for example
	 * after a pause.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of zero means the view has not been measured yet, so the check is posted
			// again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured pixel size before any layout is loaded into
			// the root view.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Order matters: the instance context and activity wrapper must exist before globals, globals
	 * before activity_create, and activity_create before the first activity_resume. A newer
	 * instance that became current in the meantime makes this one return at once.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "jalnevik.com", "jalnevik.com.main_clientela");
        // Published weakly, so shared code can reach this context without keeping a destroyed
        // activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime first gets SHELL (first time only) and CREATE events, and the
        // activity wrapper is then rebuilt for shell use.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "jalnevik.com.main_clientela", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Both run on every creation, so the UI fields are fresh wrappers before activity_create
        // loads the layout into them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main_clientela) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have led to another instance becoming current; in that case this one
		// skips the resume step.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main_clientela) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the options menu is rebuilt by reflection; a failure is only printed
        // and does not stop the resume.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
	/**
	 * Items are kept in insertion order, which is the order onCreateOptionsMenu adds them to the
	 * menu.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button only when an activity_actionbarhomeclick sub exists. A
	 * hook that returns true takes over the menu entirely; with no stored items the method returns
	 * false and no menu is shown.
	 */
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
		// Each stored item becomes a menu entry with its title, optional icon and a click listener
		// whose event name is lowercased with the runtime's locale.
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items marked addToBar get setShowAsAction called with 1 on API 11 and above;
                    // on older APIs they stay in the overflow menu.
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
 /**
  * A selection with this fixed item id raises activity_actionbarhomeclick and is consumed; every
  * other item goes to the default handling.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * The prepare hook's result is ignored and the menu is always shown.
 */
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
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
     * The focus change is forwarded only when a handler for it exists, with hasFocus as its
     * argument.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the item's event name plus "_click", with the item title as the sender, and always
	 * reports the click as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * A hook gets the key first. With an activity_keypress sub present, Back on API 18 and above
     * is consumed at once and handled on the next message-loop turn; other keys are handled inline
     * and reach the default only when not consumed.
     */
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
    	if (onKeySubExist == null)
    		onKeySubExist = processBA.subExists("activity_keypress");
    	if (onKeySubExist) {
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Raises activity_keypress and decides whether the key is consumed. A null or true result
     * consumes it; a false result for Back finishes the activity. Here _activity_keypress returns
     * true for Back, so Back never finishes directly and goes through _barclick1; other keys
     * return false and fall through.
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
			else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
        }
    }
	/**
	 * Same pattern as onKeyDown for activity_keyup, but a false result never finishes the activity
	 * and is simply passed on to the default handling.
	 */
	@Override
	 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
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
	/**
	 * Stores the new intent so later getIntent calls return it rather than the one that started
	 * the activity.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Does nothing before creation completed (_activity still null) or for an instance that is no
     * longer current. Otherwise it dismisses open message boxes and raises activity_pause with
     * isFinishing as UserClosed.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main_clientela) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main_clientela) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the context is marked paused and mostCurrent is cleared, so
        // later static subs see no current screen.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is only going to the background is remembered, so a later onCreate can
        // finish it if a new instance replaces it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    /**
     * Clears the remembered instance so no stale reference survives destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
	/**
	 * On a return to the screen the resume event is posted rather than raised inline; on a first
	 * creation activityBA is still null and afterFirstLayout raises activity_resume itself.
	 */
	@Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly and does nothing when it is no longer current by the time the
     * message runs. Otherwise it clears the paused flag and raises activity_resume for that
     * instance.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			main_clientela mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main_clientela) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * The result is passed to the process context in full, while the hook receives only the two
	 * codes, without the data intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals and creates fresh UI wrappers for this
	 * instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Raises one activity_permissionresult per permission, with true when the grant result is 0
 * (PackageManager.PERMISSION_GRANTED) and false for any other value. For example, results {0, -1}
 * for two permissions give (first, true) and then (second, false).
 */
@Override
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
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
 * Shared connection for every query in this module. _process_globals gives it an empty wrapper,
 * and _activity_create and the loan renumbering replace it with the starter's connection.
 */
public static anywheresoftware.b4a.sql.SQL _database = null;
/**
 * Loads Form_clientela, sets up the bar with the title Clientela, then the message box, keyboard
 * handling and four button captions, and finally binds the shared database.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Form_clientela",mostCurrent.activityBA);
Map _barprops = new Map();
_barprops.Initialize();
// Bar settings: one button (Nbt = 1) whose icon is vari.iconArrowLeft.
_barprops.Put((Object)("Nbt"),(Object)(1));
_barprops.Put((Object)("bt.ico1"),(Object)(vari.iconArrowLeft));
mostCurrent._barra._initialize(mostCurrent.activityBA,main_clientela.getObject(),mostCurrent._activity,"Clientela",_barprops);
// The message box is initialized with this module, so its msgbox3_* events come back to the waits
// in this class.
mostCurrent._messagebox._initialize(processBA,main_clientela.getObject());
mostCurrent._ime.Initialize("IME");
// Each button gets a single character built from a code point as its icon, plus a caption.
mostCurrent._btn1._seticonandtext(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf101))),"Documento Duplicado");
mostCurrent._btn2._seticonandtext(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf101))),"Créditos Duplicados");
mostCurrent._btn3._seticonandtext(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf200))),"Graficar");
mostCurrent._btn4._seticonandtext(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0cb))),"Listar Todos");
// Rebound on every creation, so the refresh routines and repairs always use the starter's current
// connection.
_database = starter._datacenters._sql;
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Back is routed to _barclick1 and reported as handled, so HandleKeyDelayed will not finish the
 * activity itself; any other key returns false and gets the default behavior.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_barclick1();
return true;
 };
return false;
}
/**
 * Starts the back handling as a resumable routine, so it can wait for the shade to close without
 * blocking the UI thread.
 */
public static void  _barclick1() throws Exception{
ResumableSub_BarClick1 rsub = new ResumableSub_BarClick1(null);
rsub.resume(processBA, null);
}
// Back from the bar: closes the shadow panel when it is shown, otherwise finishes the activity.
public static class ResumableSub_BarClick1 extends BA.ResumableSub {
public ResumableSub_BarClick1(jalnevik.com.main_clientela parent) {
this.parent = parent;
}
jalnevik.com.main_clientela parent;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    // Every caller passes parent as null; parent.mostCurrent still works because mostCurrent is
    // static. State 1 goes to 3 when the shade is visible, otherwise to 4, which finishes the
    // activity.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;

case 1:
this.state = 4;
if (parent.mostCurrent._sombra.getVisible()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
vari._hideshade(parent.mostCurrent.activityBA,main_clientela.getObject(),parent.mostCurrent._sombra);
// Suspends until vari_sombraclose is raised. Resuming at state 5 returns without reaching state 4,
// so a visible shade is only closed and the activity stays open.
anywheresoftware.b4a.keywords.Common.WaitFor("vari_sombraclose", main_clientela.processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 4;
return;

case 4:
this.state = -1;
parent.mostCurrent._activity.Finish();
 if (true) break;

            }
        }
    }
}
/**
 * Empty handler that shares the event name BarClick1 waits for.
 */
public static void  _vari_sombraclose() throws Exception{
}
/**
 * Refreshes the list with duplicated documents. The refresh routine runs right away, up to its
 * first Sleep, and Listar then waits for it to finish.
 */
public static String  _btn1_click() throws Exception{
new ResumableSub_Listar(null,_refreshlist_duple()).resume(processBA, null);
return "";
}
/**
 * Same flow as btn1, but fills the list with every client ordered by name.
 */
public static String  _btn4_click() throws Exception{
new ResumableSub_Listar(null,_refreshlist_todo()).resume(processBA, null);
return "";
}
// Waits for a list refresh and shows its error.
public static class ResumableSub_Listar extends BA.ResumableSub {
public ResumableSub_Listar(jalnevik.com.main_clientela parent,Common.ResumableSubWrapper _rsw) {
this.parent = parent;
this._rsw = _rsw;
}
jalnevik.com.main_clientela parent;
Common.ResumableSubWrapper _rsw;
anywheresoftware.b4a.objects.collections.Map _mpr = null;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", main_clientela.processBA, this, _rsw);
return;
case 1:
this.state = -1;
// result[0] is the map the refresh routine returns: err false plus count on success, or err true
// plus msj. On success nothing is shown; for example {err:false, count:5} just leaves the five
// rows in the list.
_mpr = (anywheresoftware.b4a.objects.collections.Map) result[0];
// On failure, the message is shown in an error box and the routine waits for it to close before
// ending.
if (BA.ObjectToBoolean(_mpr.Get((Object)("err")))) { 
parent.mostCurrent._messagebox._error(BA.ObjectToString(_mpr.Get((Object)("msj"))));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_error", main_clientela.processBA, this, null);
return;
}
if (true) break;

            }
        }
    }
}
/**
 * Starts the loan renumbering described on its routine; it runs only on a long press, not on a
 * plain click.
 */
public static void  _btn1_longclick() throws Exception{
ResumableSub_btn1_LongClick rsub = new ResumableSub_btn1_LongClick(null);
rsub.resume(processBA, null);
}
// Gives every loan of a repeated client its own new client record.
public static class ResumableSub_btn1_LongClick extends BA.ResumableSub {
public ResumableSub_btn1_LongClick(jalnevik.com.main_clientela parent) {
this.parent = parent;
}
jalnevik.com.main_clientela parent;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs2 = null;
int _i = 0;
String _new_cod_clt = "";
String _new_dni = "";
String _new_nombre = "";

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Rebinds the connection, since this can run even if _database was last set before a recreation.
parent._database = starter._datacenters._sql;
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
// Returns one row per client with more than one loan whose sald is above zero, plus that count.
// For example, a client with three open loans gives one row with duple 3.
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent._database.ExecQuery("SELECT cod_prest, cod_clt, COUNT(cod_clt) as duple FROM prest where sald > 0 GROUP BY cod_clt HAVING COUNT(cod_clt) > 1"));
// The count is announced first, and the routine waits for the box to close before changing
// anything.
parent.mostCurrent._messagebox._info("Se encontraron "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_rs.getRowCount()))+" clientes repetidos");
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_info", main_clientela.processBA, this, null);
this.state = 12;
return;
case 12:
this.state = 1;
;

case 1:
this.state = 4;
// With no repeated clients it closes the result set and stops in state 3, without the final alert.
if (_rs.getRowCount()==0) { 
this.state = 3;
;}
if (true) break;

case 3:
this.state = 4;
_rs.Close();
return;

case 4:
this.state = 11;
while (_rs.NextRow()) {
this.state = 6;
if (true) break;
}
if (true) break;

case 6:
this.state = 7;
_rs2 = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
// The inner query takes every loan of that client, not only open ones, in rowid order; _i numbers
// them from 1.
_rs2 = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent._database.ExecQuery2("select * from prest where cod_clt=? order by rowid ASC", new String[] {anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_rs.GetString("cod_clt")))}));
_i = (int) (1);
if (true) break;

case 7:
this.state = 10;
while (_rs2.NextRow()) {
this.state = 9;
if (true) break;
}
if (true) break;

case 9:
this.state = 7;
// Each loan gets a new client: a fresh code from the data center, a document made of the loan
// rowid, "-" and the current time in milliseconds, and the old name with "-" and the counter. For
// example, client Ana with loans of rowid 7 and 9 becomes Ana-1 with document "7-<now>" and Ana-2
// with document "9-<now>". The original clt row is left in place.
_new_cod_clt = starter._datacenters._crear_cod("CLT");
_new_dni = _rs2.GetString("rowid")+"-"+BA.NumberToString(DateTime.getNow());
_new_nombre = BA.ObjectToString(parent._database.ExecQuerySingleResult2("select nom from clt where cod_clt=?", new String[] {anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_rs.GetString("cod_clt")))}))+"-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_i));
// The new client gets today's date from fechas with the "y" format, empty address, phone and photo
// fields, and state '1'.
parent._database.ExecNonQuery2("INSERT INTO clt (fecha_reg, dni, nom, dr, cel, foto,cod_clt,state) VALUES (\n"+"?, ?, ?, '', '', '', ?, '1')", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(fechas._gettodayinformat(parent.mostCurrent.activityBA,"y"))), anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_new_dni)), anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_new_nombre)), anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_new_cod_clt))}));
// Moves this loan to the new client, so after the inner loop no loan points to the original code.
parent._database.ExecNonQuery2("update prest set cod_clt=? where cod_prest=?", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_new_cod_clt)), anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_rs2.GetString("cod_prest")))}));
_i = (int) (_i+1);
 if (true) break;

case 10:
this.state = 4;
// The inner result set is closed before the outer loop moves to the next repeated client.
_rs2.Close();
 if (true) break;

case 11:
this.state = -1;
// The outer set is closed and the user is told the clients were numbered; the routine ends after
// the alert is dismissed.
_rs.Close();
parent.mostCurrent._messagebox._alert("Sus clientes repetidos fueron enumerados, ahora los puede editar.");
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_alert", main_clientela.processBA, this, null);
this.state = 13;
return;
case 13:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Starts the date separator rewrite described on its routine; it runs only on a long press.
 */
public static void  _btn2_longclick() throws Exception{
ResumableSub_btn2_LongClick rsub = new ResumableSub_btn2_LongClick(null);
rsub.resume(processBA, null);
}
// Rewrites dates stored with "-" to use "/" in the tar and prest tables.
public static class ResumableSub_btn2_LongClick extends BA.ResumableSub {
public ResumableSub_btn2_LongClick(jalnevik.com.main_clientela parent) {
this.parent = parent;
}
jalnevik.com.main_clientela parent;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Passes False as the cancelable flag, so the user cannot dismiss the dialog while the tables are
// rewritten.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Verificando compatibilidada, espere..."),anywheresoftware.b4a.keywords.Common.False);
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent._database.ExecQuery("select * from tar ORDER BY rowid ASC"));
if (true) break;

case 1:
this.state = 8;
while (_rs.NextRow()) {
this.state = 3;
if (true) break;
}
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 7;
// Only tar rows whose fecha_reg contains "-" are touched, and every "-" in them becomes "/". For
// example, "a-b-c" is stored as "a/b/c".
if (_rs.GetString("fecha_reg").contains("-")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// Logs the old value of each row it rewrites.
anywheresoftware.b4a.keywords.Common.LogImpl("42818054",_rs.GetString("fecha_reg"),0);
parent._database.ExecNonQuery2("update tar set fecha_reg=? where rowid=?", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_rs.GetString("fecha_reg").replace("-","/"))), anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_rs.GetString("rowid")))}));
 if (true) break;

case 7:
this.state = 1;
// Sleep(0) after each row lets the message loop run, so the progress dialog keeps drawing; the
// routine then resumes at state 17 and reads the next row.
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,(int) (0));
this.state = 17;
return;
case 17:
this.state = 1;
;
 if (true) break;

case 8:
this.state = 9;
_rs.Close();
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
// Second pass, over prest, after the tar result set is closed.
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent._database.ExecQuery("select * from prest ORDER BY rowid ASC"));
if (true) break;

case 9:
this.state = 16;
while (_rs.NextRow()) {
this.state = 11;
if (true) break;
}
if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
this.state = 15;
// The test looks only at fecha_ent. When it contains "-", both fecha_ent and fecha_reg are
// rewritten; if fecha_reg has no "-", the replace leaves it unchanged.
if (_rs.GetString("fecha_ent").contains("-")) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
parent._database.ExecNonQuery2("update prest set fecha_ent=? where rowid=?", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_rs.GetString("fecha_ent").replace("-","/"))), anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_rs.GetString("rowid")))}));
parent._database.ExecNonQuery2("update prest set fecha_reg=? where rowid=?", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_rs.GetString("fecha_reg").replace("-","/"))), anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_rs.GetString("rowid")))}));
 if (true) break;

case 15:
this.state = 9;
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,(int) (0));
this.state = 18;
return;
case 18:
this.state = 9;
;
 if (true) break;

case 16:
this.state = -1;
// After both passes the dialog is hidden and a final info box is shown; the routine ends when it
// closes.
_rs.Close();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
parent.mostCurrent._messagebox._info("Hemos termino.");
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_info", main_clientela.processBA, this, null);
this.state = 19;
return;
case 19:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public static String  _btn2_click() throws Exception{
return "";
}
/**
 * Runs on every creation through the globals event, before activity_create, so each instance
 * starts with new wrappers instead of the previous instance's views.
 */
public static String  _globals() throws Exception{
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._barra = new mybarra();
mostCurrent._messagebox = new msgboxv3();
mostCurrent._sombra = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._btn1 = new boton();
mostCurrent._btn2 = new boton();
mostCurrent._txbuscar = new textbox();
mostCurrent._opdoc = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._opnom = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._listado = new b4a.example3.customlistview();
mostCurrent._bt_items = new boton();
mostCurrent._lb_items1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lb_items2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btn3 = new boton();
mostCurrent._btn4 = new boton();
return "";
}
/**
 * Gives _database an empty SQL wrapper; _activity_create later replaces it with the starter's
 * connection.
 */
public static String  _process_globals() throws Exception{
_database = new anywheresoftware.b4a.sql.SQL();
return "";
}
// Lazily loads the item layout into panels that become visible.
public static String  _listado_visiblerangechanged(int _firstindex,int _lastindex) throws Exception{
// Clamps the requested range to existing items. For example, with 10 items and a visible range of
// 8 to 12, rows 8 and 9 are processed; the zero offsets mean no extra rows are preloaded around
// the visible ones.
int _last = (int) (anywheresoftware.b4a.keywords.Common.Min(_lastindex+0,mostCurrent._listado._getsize()-1));
for (int _i = (int) (anywheresoftware.b4a.keywords.Common.Max(0,_firstindex-0)); _i <= _last; _i++) {
B4XViewWrapper _p = mostCurrent._listado._getpanel(_i);
// Only empty panels get a layout, so a row that has scrolled out and back keeps its views and is
// not loaded twice.
if (_p.getNumberOfViews()==0) { 
Map _m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) mostCurrent._listado._getvalue(_i));
// After loading, the bt_items and lb_items fields refer to this panel's views, so the settings
// that follow apply to this row only.
_p.LoadLayout("Form_clientela_items",mostCurrent.activityBA);
mostCurrent._bt_items._background_transp();
switch (BA.switchObjectToInt(BA.ObjectToString(_m.Get((Object)("idList"))),"duples","todo","filtro")) {
case 0: {
mostCurrent._lb_items1.setText(BA.ObjectToCharSequence("Doc: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m.Get((Object)("dni")))));
mostCurrent._lb_items2.setText(BA.ObjectToCharSequence("Duplicado "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m.Get((Object)("duple")))+" veces"));
 break; }
case 1: {
mostCurrent._lb_items1.setText(BA.ObjectToCharSequence(_m.Get((Object)("nom"))));
mostCurrent._lb_items2.setText(BA.ObjectToCharSequence("Doc: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m.Get((Object)("dni")))));
 break; }
case 2: {
if (mostCurrent._opdoc.getChecked()) { 
mostCurrent._lb_items1.setText(BA.ObjectToCharSequence("Doc: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m.Get((Object)("dni")))));
mostCurrent._lb_items2.setText(BA.ObjectToCharSequence(_m.Get((Object)("nom"))));
 }else {
mostCurrent._lb_items1.setText(BA.ObjectToCharSequence(_m.Get((Object)("nom"))));
mostCurrent._lb_items2.setText(BA.ObjectToCharSequence("Doc: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m.Get((Object)("dni")))));
 };
 break; }
}
;
// The row map is stored on the row's button so that bt_items_click can read it back from the
// sender.
mostCurrent._bt_items._setprops(_m);
 }
}
;
return "";
}
/**
 * Starts the row click as a resumable routine, because the non-duplicate path waits for an alert.
 */
public static void  _bt_items_click() throws Exception{
ResumableSub_bt_items_Click rsub = new ResumableSub_bt_items_Click(null);
rsub.resume(processBA, null);
}
/**
 * Reads the row map back from the clicked button. Rows of the duplicates list open _duples_click;
 * rows of any other list show an alert and end after it is dismissed.
 */
public static class ResumableSub_bt_items_Click extends BA.ResumableSub {
public ResumableSub_bt_items_Click(jalnevik.com.main_clientela parent) {
this.parent = parent;
}
jalnevik.com.main_clientela parent;
boton _b = null;
anywheresoftware.b4a.objects.collections.Map _m = null;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Sender is the boton whose click raised this event, which is how one handler serves every row.
_b = (boton) (anywheresoftware.b4a.keywords.Common.Sender(parent.mostCurrent.activityBA));
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = _b._getprops();
if (true) break;

case 1:
this.state = 6;
switch (BA.switchObjectToInt(BA.ObjectToString(_m.Get((Object)("idList"))),"duples")) {
case 0: {
this.state = 3;
if (true) break;
}
default: {
this.state = 5;
if (true) break;
}
}
;
 if (true) break;

case 3:
this.state = 6;
_duples_click(_m);
 if (true) break;

case 5:
this.state = 6;
parent.mostCurrent._messagebox._alert("Estamos construyendo opciones fantásticas para ti, se desbloquea en próximas versiones.");
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_alert", main_clientela.processBA, this, null);
this.state = 7;
return;
case 7:
this.state = 6;
;
 if (true) break;

case 6:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Starts the duplicate report for the document in the row map.
 */
public static void  _duples_click(anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
ResumableSub_duples_Click rsub = new ResumableSub_duples_Click(null,_m);
rsub.resume(processBA, null);
}
// Shows the clients sharing a document and, on "REPARAR", makes each document unique.
public static class ResumableSub_duples_Click extends BA.ResumableSub {
public ResumableSub_duples_Click(jalnevik.com.main_clientela parent,anywheresoftware.b4a.objects.collections.Map _m) {
this.parent = parent;
this._m = _m;
}
jalnevik.com.main_clientela parent;
anywheresoftware.b4a.objects.collections.Map _m;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
String _nombres = "";
int _count = 0;
String _msj = "";
String _btnresult = "";
int _i = 0;
String _new_dni = "";
int _x = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Espere..."),anywheresoftware.b4a.keywords.Common.False);
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
// Collects every client with this document in rowid order; each name is prefixed with a newline
// for the message.
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent._database.ExecQuery2("select * from clt where dni=? order by rowid ASC", new String[] {anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m.Get((Object)("dni")))}));
_nombres = "";
if (true) break;

case 1:
this.state = 4;
if (_rs.NextRow()) {
this.state = 3;
}
if (true) break;

case 3:
this.state = 1;
_nombres = _nombres+"\n"+_rs.GetString("nom");
if (true) break;

case 4:
this.state = 5;
// The row count is read after the loop, and the progress dialog is hidden before the confirmation
// appears.
_count = _rs.getRowCount();
_rs.Close();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_msj = "";
_msj = anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_count))+" Clientes afectados, con el documento duplicado: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m.Get((Object)("dni")))+"\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(vari._line))+"\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_nombres))+"\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(vari._line))+"\nLa reparación del documento, agregará un código a cada documento, que luego podrás editar.";
// Offers Ok and REPARAR; only the REPARAR result goes to the repair branch, and any other result
// ends the routine.
parent.mostCurrent._messagebox._confirmar2("Documento Duplicado",_msj,"Ok","REPARAR","",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0ad))),vari.colorAccent);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_confirmar2", main_clientela.processBA, this, null);
this.state = 17;
return;
case 17:
this.state = 5;
_btnresult = (String) result[0];
if (true) break;

case 5:
this.state = 16;
if (_btnresult.equals("REPARAR")) {
this.state = 7;
}
if (true) break;

case 7:
this.state = 8;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Reparando, espere..."),anywheresoftware.b4a.keywords.Common.False);
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
// Queries the same clients again, because the first result set was closed before the dialog was
// shown.
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent._database.ExecQuery2("select * from clt where dni=? order by rowid ASC", new String[] {anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m.Get((Object)("dni")))}));
_nombres = "";
_i = 0;
if (true) break;

case 8:
this.state = 15;
if (_rs.NextRow()) {
this.state = 10;
}
if (true) break;

case 10:
this.state = 11;
// The new document is the client's rowid, "-" and the current time in milliseconds. For example,
// two clients of rowid 4 and 11 sharing document X become "4-<now>" and "11-<now>", and _i ends at
// 2.
_new_dni = anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_rs.GetString("rowid")))+"-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(DateTime.getNow()));
// count(*) comes back as a string, so it is parsed as a double and cut to an int; only a zero
// count lets the update run.
_x = (int) Double.parseDouble(parent._database.ExecQuerySingleResult2("select count(*) from clt where dni=?", new String[] {anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_new_dni))}));
if (true) break;

case 11:
this.state = 14;
if (_x==0) {
this.state = 13;
}
if (true) break;

case 13:
this.state = 14;
parent._database.ExecNonQuery2("update clt set dni=? where rowid=?", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_new_dni)), anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_rs.GetString("rowid")))}));
_i = (int) (_i+1);
if (true) break;

case 14:
this.state = 8;
if (true) break;

case 15:
this.state = 16;
_rs.Close();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// Reports how many rows were changed, then reloads the duplicates list through _btn1_click once
// the box is closed.
parent.mostCurrent._messagebox._info(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_i))+" Clientes fueron reparados.");
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_info", main_clientela.processBA, this, null);
this.state = 18;
return;
case 18:
this.state = 16;
_btn1_click();
if (true) break;

case 16:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Empty handler, one of several named after the events the resumable routines above wait for
 * (msgbox3_info, msgbox3_alert, msgbox3_error, msgbox3_confirmar2 and complete).
 */
public static void  _msgbox3_info() throws Exception{
}
public static void  _msgbox3_alert() throws Exception{
}
public static void  _msgbox3_error() throws Exception{
}
public static void  _msgbox3_confirmar2(String _result) throws Exception{
}
public static void  _complete(anywheresoftware.b4a.objects.collections.Map _mpr) throws Exception{
}
/**
 * Runs on any check change, since _checked is ignored. It sets the search box to the Documento
 * hint, clears it and gives it focus.
 */
public static String  _opdoc_checkedchange(boolean _checked) throws Exception{
mostCurrent._txbuscar._configure("Documento","",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf002))),anywheresoftware.b4a.keywords.Common.False,(int) (0),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._txbuscar._settext("");
mostCurrent._txbuscar._requestfocus();
return "";
}
/**
 * Same as the document option, with the Nombre hint; the filter reads opdoc at search time to
 * choose the column.
 */
public static String  _opnom_checkedchange(boolean _checked) throws Exception{
mostCurrent._txbuscar._configure("Nombre","",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf002))),anywheresoftware.b4a.keywords.Common.False,(int) (0),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._txbuscar._settext("");
mostCurrent._txbuscar._requestfocus();
return "";
}
/**
 * Starts the refresh right away, so it runs until its first Sleep or its end, then returns a
 * wrapper whose complete event carries the result map.
 */
public static Common.ResumableSubWrapper  _refreshlist_duple() throws Exception{
ResumableSub_RefreshList_Duple rsub = new ResumableSub_RefreshList_Duple(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Empties the list and adds one 100 dip panel per document that appears on more than one client,
 * with a map of idList duples, dni and duple. Row layouts are loaded later by
 * _listado_visiblerangechanged. Unlike the other two refreshes, this loop adds every row without
 * yielding.
 */
public static class ResumableSub_RefreshList_Duple extends BA.ResumableSub {
public ResumableSub_RefreshList_Duple(jalnevik.com.main_clientela parent) {
this.parent = parent;
}
jalnevik.com.main_clientela parent;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
int _count = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        try {
            switch (state) {
                case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 14;
// From here any exception jumps to state 13, which returns an error map instead of propagating.
this.catchState = 13;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 13;
if (true) break;

case 4:
this.state = 7;
// A non-empty list is scrolled to the top and given 100 ms before it is cleared.
if (parent.mostCurrent._listado._getsize()!=0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent.mostCurrent._listado._scrolltoitem((int) (0));
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,(int) (100));
this.state = 15;
return;
case 15:
this.state = 7;
;
parent.mostCurrent._listado._clear();
 if (true) break;

case 7:
this.state = 8;
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
// One row per repeated document with its count; for example, three clients with document X give
// one row with duple 3.
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent._database.ExecQuery("SELECT dni, COUNT(dni) as duple FROM clt GROUP BY dni HAVING COUNT(dni) > 1"));
if (true) break;

case 8:
this.state = 11;
while (_rs.NextRow()) {
this.state = 10;
if (true) break;
}
if (true) break;

case 10:
this.state = 8;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("idList"),(Object)("duples"));
_m.Put((Object)("dni"),(Object)(_rs.GetString("dni")));
_m.Put((Object)("duple"),(Object)(_rs.GetString("duple")));
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = parent.mostCurrent._xui.CreatePanel(parent.processBA,"");
// Each panel spans the list's width and is 100 dip high, sized with a 300 ms animation.
_p.SetLayoutAnimated((int) (300),(int) (0),(int) (0),parent.mostCurrent._listado._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
parent.mostCurrent._listado._add(_p,(Object)(_m.getObject()));
 if (true) break;

case 11:
this.state = 14;
// count is the number of duplicated documents, not of affected clients.
_count = _rs.getRowCount();
_rs.Close();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, anywheresoftware.b4a.keywords.Common.createMap(new Object[] {"err", false, "count", _count}));
return;

case 13:
this.state = 14;
this.catchState = 0;
// The error map carries a fixed message, a separator line and the caught exception's message.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, anywheresoftware.b4a.keywords.Common.createMap(new Object[] {"err", true, "msj", "Ocurrió un error, cuando se intentó acceder a la lista de duplicados.\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(vari._line))+"\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA).getMessage()))}));
return;

case 14:
this.state = -1;
this.catchState = 0;
;
if (true) break;

                }
        } catch (Exception e) {
            // A catchState of 0 means the failure happened outside the guarded states, so it is
            // rethrown; otherwise the exception is stored for LastException and the loop resumes
            // in the handler state.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
			processBA.setLastException(e);} 
    }
}
}
/**
 * Starts the search refresh; txBuscar_Click waits for its complete event.
 */
public static Common.ResumableSubWrapper  _refreshlist_filtro() throws Exception{
ResumableSub_RefreshList_Filtro rsub = new ResumableSub_RefreshList_Filtro(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Same shape as the duplicates refresh, but lists clients matching the search text in the chosen
 * column. It yields after each row and returns the number of matches.
 */
public static class ResumableSub_RefreshList_Filtro extends BA.ResumableSub {
public ResumableSub_RefreshList_Filtro(jalnevik.com.main_clientela parent) {
this.parent = parent;
}
jalnevik.com.main_clientela parent;
String _campo = "";
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
int _count = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        try {
            switch (state) {
                case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 20;
this.catchState = 19;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 19;
if (true) break;

case 4:
this.state = 7;
if (parent.mostCurrent._listado._getsize()!=0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent.mostCurrent._listado._scrolltoitem((int) (0));
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,(int) (100));
this.state = 21;
return;
case 21:
this.state = 7;
;
parent.mostCurrent._listado._clear();
 if (true) break;

case 7:
this.state = 8;
_campo = "";
if (true) break;

case 8:
this.state = 13;
// The document option picks dni; otherwise nom is used, so the column is always one of these two
// names.
if (parent.mostCurrent._opdoc.getChecked()) { 
this.state = 10;
}else {
this.state = 12;
}if (true) break;

case 10:
this.state = 13;
_campo = "dni";
 if (true) break;

case 12:
this.state = 13;
_campo = "nom";
 if (true) break;

// For example, with the name option checked and the text "an", the query matches nom LIKE '%an%'
// and orders by nom; empty text matches every client.
case 13:
this.state = 14;
;
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
// The search text is passed as a bound argument; the column is one of the two fixed names above.
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent._database.ExecQuery2("select * from clt where "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_campo))+" LIKE ? order by "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_campo))+" ASC", new String[] {"%"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent.mostCurrent._txbuscar._gettext()))+"%"}));
if (true) break;

case 14:
this.state = 17;
while (_rs.NextRow()) {
this.state = 16;
if (true) break;
}
if (true) break;

case 16:
this.state = 14;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
// Row maps of this list carry rowid and cod_clt besides the fields shown, with idList filtro.
_m.Put((Object)("rowid"),(Object)(_rs.GetString("rowid")));
_m.Put((Object)("cod_clt"),(Object)(_rs.GetString("cod_clt")));
_m.Put((Object)("idList"),(Object)("filtro"));
_m.Put((Object)("dni"),(Object)(_rs.GetString("dni")));
_m.Put((Object)("nom"),(Object)(_rs.GetString("nom")));
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = parent.mostCurrent._xui.CreatePanel(parent.processBA,"");
_p.SetLayoutAnimated((int) (300),(int) (0),(int) (0),parent.mostCurrent._listado._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
parent.mostCurrent._listado._add(_p,(Object)(_m.getObject()));
// Sleep(0) after each added row lets the list draw and the UI respond during long results.
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,(int) (0));
this.state = 22;
return;
case 22:
this.state = 14;
;
 if (true) break;

case 17:
this.state = 20;
// count is the number of matching clients, shown by txBuscar_Click.
_count = _rs.getRowCount();
_rs.Close();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, anywheresoftware.b4a.keywords.Common.createMap(new Object[] {"err", false, "count", _count}));
return;

case 19:
this.state = 20;
this.catchState = 0;
// Failures are turned into an error map here, with a fixed message and the exception's message.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, anywheresoftware.b4a.keywords.Common.createMap(new Object[] {"err", true, "msj", "No se pudo filtrar el resultado.\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(vari._line))+"\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA).getMessage()))}));
return;

case 20:
this.state = -1;
this.catchState = 0;
;
if (true) break;

                }
        } catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
			processBA.setLastException(e);} 
    }
}
}
/**
 * Starts the full client refresh; _btn4_click waits for its result.
 */
public static Common.ResumableSubWrapper  _refreshlist_todo() throws Exception{
ResumableSub_RefreshList_todo rsub = new ResumableSub_RefreshList_todo(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_RefreshList_todo extends BA.ResumableSub {
public ResumableSub_RefreshList_todo(jalnevik.com.main_clientela parent) {
this.parent = parent;
}
jalnevik.com.main_clientela parent;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
int _count = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        try {
            switch (state) {
                case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 14;
this.catchState = 13;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 13;
if (true) break;

case 4:
this.state = 7;
if (parent.mostCurrent._listado._getsize()!=0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent.mostCurrent._listado._scrolltoitem((int) (0));
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,(int) (100));
this.state = 15;
return;
case 15:
this.state = 7;
;
parent.mostCurrent._listado._clear();
 if (true) break;

case 7:
this.state = 8;
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
// Reads the whole clt table in one query, so the list size grows with the table.
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent._database.ExecQuery("select * from clt order by nom ASC"));
if (true) break;

case 8:
this.state = 11;
while (_rs.NextRow()) {
this.state = 10;
if (true) break;
}
if (true) break;

case 10:
this.state = 8;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("rowid"),(Object)(_rs.GetString("rowid")));
_m.Put((Object)("cod_clt"),(Object)(_rs.GetString("cod_clt")));
_m.Put((Object)("idList"),(Object)("todo"));
_m.Put((Object)("dni"),(Object)(_rs.GetString("dni")));
_m.Put((Object)("nom"),(Object)(_rs.GetString("nom")));
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = parent.mostCurrent._xui.CreatePanel(parent.processBA,"");
_p.SetLayoutAnimated((int) (300),(int) (0),(int) (0),parent.mostCurrent._listado._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
parent.mostCurrent._listado._add(_p,(Object)(_m.getObject()));
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,(int) (0));
this.state = 16;
return;
case 16:
this.state = 8;
;
 if (true) break;

case 11:
this.state = 14;
_count = _rs.getRowCount();
_rs.Close();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, anywheresoftware.b4a.keywords.Common.createMap(new Object[] {"err", false, "count", _count}));
return;

case 13:
this.state = 14;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, anywheresoftware.b4a.keywords.Common.createMap(new Object[] {"err", true, "msj", "No se pudo obtener toda la lista de clientes.\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(vari._line))+"\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA).getMessage()))}));
return;

case 14:
this.state = -1;
this.catchState = 0;
;
if (true) break;

                }
        } catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
			processBA.setLastException(e);} 
    }
}
}
public static String  _sombra_touch(int _action,float _x,float _y) throws Exception{
return "";
}
/**
 * Starts the search as a resumable routine, since it waits for the refresh and then for message
 * boxes.
 */
public static void  _txbuscar_click() throws Exception{
ResumableSub_txBuscar_Click rsub = new ResumableSub_txBuscar_Click(null);
rsub.resume(processBA, null);
}
/**
 * Shows a progress dialog, waits for the filter refresh, then hides the dialog. An error is shown
 * and ends the routine; otherwise the keyboard is hidden and the count is reported.
 */
public static class ResumableSub_txBuscar_Click extends BA.ResumableSub {
public ResumableSub_txBuscar_Click(jalnevik.com.main_clientela parent) {
this.parent = parent;
}
jalnevik.com.main_clientela parent;
anywheresoftware.b4a.objects.collections.Map _mpr = null;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Espere..."),anywheresoftware.b4a.keywords.Common.False);
// The dialog appears before the refresh starts, because _refreshlist_filtro runs inline until its
// first Sleep.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", main_clientela.processBA, this, _refreshlist_filtro());
this.state = 5;
return;
case 5:
this.state = 1;
// result[0] is the map returned by the refresh, and the dialog is hidden for both success and
// error.
_mpr = (anywheresoftware.b4a.objects.collections.Map) result[0];
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

case 1:
this.state = 4;
if (BA.ObjectToBoolean(_mpr.Get((Object)("err")))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.mostCurrent._messagebox._error(BA.ObjectToString(_mpr.Get((Object)("msj"))));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_error", main_clientela.processBA, this, null);
this.state = 6;
return;
case 6:
this.state = 4;
// Returning here leaves the routine after the error box closes, so no count message follows a
// failure.
return;

case 4:
this.state = -1;
parent.mostCurrent._ime.HideKeyboard(parent.mostCurrent.activityBA);
// For example, a search that adds 12 rows shows "12 Clientes fueron listados".
parent.mostCurrent._messagebox._info(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_mpr.Get((Object)("count")))+" Clientes fueron listados");
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_info", main_clientela.processBA, this, null);
this.state = 7;
return;
case 7:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public static String  _txbuscar_textchanged(String _old,String _new) throws Exception{
return "";
}
}
