/*
 * Runs the screen where the user creates, renames, inspects, shares and deletes routes. The
 * Android lifecycle methods pass each stage to the B4A runtime held in processBA, which raises
 * activity_create, activity_resume and the key, menu and permission events into the static
 * underscore subs. Those subs all work on one shared instance, mostCurrent, and on its view
 * fields, which _globals replaces just before activity_create runs. Each long action is a
 * resumable sub: a state machine whose resume method moves on at each event it waits for. These
 * subs send requests through _api, update the local route store reached through starter, and
 * finish by calling _llenacombos to rebuild the route combo.
 */
package jalnevik.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.IntentWrapper;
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

public class main_rutas extends Activity implements B4AActivity{
	/**
	 * The instance whose views every static sub uses. It is set in onCreate and onResume, and
	 * onPause clears it unless dontPause is set, so it can be null between a pause and the next
	 * resume.
	 */
	public static main_rutas mostCurrent;
	/**
	 * Becomes true once the layout has a measured size and creation has started. WaitForLayout
	 * stops polling as soon as it is set, and onCreate resets it so each new instance waits for
	 * its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process. It is passed as the FirstTime
	 * argument, and in shell mode it also decides whether the SHELL event is raised.
	 */
	static boolean isFirst = true;
    /**
     * Shared by every instance. The process-wide globals are started through
     * initializeProcessGlobals, which afterFirstLayout calls on each creation.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime, built by the first onCreate and kept for later instances, so events
	 * from a recreated activity still reach the same static subs.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime bound to layout. It stays null until afterFirstLayout builds it, and
	 * onResume uses that null to skip the resume message while creation is still waiting.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes that
     * instance if it is still alive and is not the new one, so an older copy does not linger
     * beside it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the runtime unpaused and keeps
     * mostCurrent in place.
     */
    public static boolean dontPause;
    public Common __c = null;
    public IME _ime = null;
    /**
     * The view and helper objects below are replaced by fresh instances in _globals on every
     * creation, so references held from an earlier instance point at old objects.
     */
    public msgboxv3 _msgbox = null;
    public mybarra _barra = null;
    public boton _btn1 = null;
    public boton _btn2 = null;
    public combo _cbmrutas = null;
    public textbox _txnomruta = null;
    public boton _btn3 = null;
    public api_php _api = null;
    public textbox _txnomruta2 = null;
    public B4XViewWrapper _pnl2 = null;
    public B4XViewWrapper _sombra = null;
    public boton _btnborrar = null;
    public WebViewWrapper _infoborrar = null;
    public CompoundButtonWrapper.CheckBoxWrapper _opborrar = null;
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
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Set first so that WaitForLayout and any static sub reached during creation see this
		// instance.
		mostCurrent = this;
        // processBA is null only on the first creation in the process. That pass builds the
        // runtime and records the display density used to scale layouts.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "jalnevik.com", "jalnevik.com.main_rutas");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			// The weak reference may already be cleared. It may also be this very instance, which
			// must not finish itself.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main_rutas).");
				p.finish();
			}
		}
        // The runtime stays marked as paused until afterFirstLayout calls
        // setActivityPaused(false).
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        		android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The shared reference to the activity runtime is cleared here, and afterFirstLayout later
        // stores a weak reference to the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so this instance waits for its own layout, even if an earlier instance had set the
		// flag.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout poll is scheduled only when startFromActivity returns true. The same
        // runnable is also handed to that call.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms on the main handler until the layout has a nonzero width. It then pins the
	 * layout params to the measured size and runs afterFirstLayout once for the current instance.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the view has not been measured yet, so the runnable posts itself
			// again and checks later.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copying the measured size into the params keeps the layout at that fixed size while
			// the views are loaded into it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current during the wait. Only the current one builds a
        // runtime and raises the create events.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "jalnevik.com", "jalnevik.com.main_rutas");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // The view id counter is reset, so ids for this instance's views are numbered from zero
        // again.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only on the first creation. CREATE is raised every time
        // with the runtime objects, and the activity wrapper is then set up again for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "jalnevik.com.main_rutas", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // The order matters: process globals first, then the activity globals (which fill the view
        // fields), then activity_create, which uses those fields.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main_rutas) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after create has run, so later creations in the same process pass false.
		isFirst = false;
		// The create sub may have led to another instance becoming current. In that case this one
		// stops before raising resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main_rutas) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection so that onCreateOptionsMenu runs
        // again and picks up the items added during activity_create. A failure is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
        
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created on first use. onCreateOptionsMenu turns each collected item into a
		// real menu entry.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. If the reflection fails, the error is printed and the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the menu completely, and none of the collected items
        // are added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // With no collected items the method returns false, so no menu is shown.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
			            // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so the item goes on the
			            // bar only when there is space for it.
			            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lowercased with BA.cul. For example, an eventName of "Nuevo" makes
            // a click raise "nuevo_click".
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
        // The home button on the action bar arrives here with the id android.R.id.home. Every
        // other item id is left to the default handling.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
    	private final String eventName;
    	public B4AMenuItemsClickListener(String eventName) {
    		this.eventName = eventName;
    	}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// Raised from the UI thread, with the item title as the sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
    }
    @Override
	public boolean onPrepareOptionsMenu(Menu menu) {
    	super.onPrepareOptionsMenu(menu);
    	// The hook's result is ignored, and true is always returned so the menu stays visible.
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
       // The event is raised only when a matching sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
    public static Class<?> getObject() {
		return main_rutas.class;
	}
	/**
	 * These caches stay null until the first key event. After that they hold whether
	 * activity_keypress and activity_keyup subs exist, so the lookup runs only once.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On SDK 18 and above, the back key is consumed at once and the keypress sub runs
			// later, from a post to the handler.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys run the sub synchronously. The system handles the key only when
				// runDirectly returns false.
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
			// A null or true result consumes the key. A false result on the back key makes this
			// code finish the activity itself. A false result on any other key returns false, so
			// default handling follows.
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
			// Same rule as keypress: a null or true result from activity_keyup consumes the key,
			// and false lets the system handle it.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// The new intent is stored so later calls to getIntent return it, not the one that started
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means the pause arrived before afterFirstLayout ran, so there is
        // nothing to notify.
        if (_activity == null)
            return;
		// A stale instance that has already been replaced raises no pause event.
		if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause is reported.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main_rutas) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main_rutas) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the runtime is paused and mostCurrent is cleared. Static subs
        // then see null until onResume sets it again.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Kept only when the activity is not finishing, so a recreated instance can finish this
        // one in onCreate.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance no longer needs to be finished by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // mostCurrent is restored before the resume message is posted, so that message's identity
        // check can pass.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * A posted runnable that unpauses the runtime and raises activity_resume, but only if the
     * instance it was made for is still mostCurrent when it runs. Holding that instance through a
     * weak reference lets a finished activity be collected while the runnable waits.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
            main_rutas mc = mostCurrent;
			if (mc != null && mc == activity.get()) {
				processBA.setActivityPaused(false);
				BA.LogInfo("** Activity (main_rutas) Resume **");
				if (mc != mostCurrent)
					return;
				processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
			}
		}
    }
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        // The full result goes to processBA first. The hook receives only the request code and the
        // result code, not the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raising "globals" runs _globals, which replaces every view field of mostCurrent.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
@Override
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // One activity_permissionresult event is raised per permission. A grant result of 0 is
    // PERMISSION_GRANTED, so for example two requested permissions with results {0, -1} raise
    // (first, true) and then (second, false).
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
 * Calls initializeProcessGlobals on the package's main class through reflection. Any failure is
 * rethrown as a RuntimeException, which stops creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

/**
 * Loads the Form_Rutas layout, then sets up the title bar (one button with a left-arrow icon), the
 * message box, the keyboard helper, both name boxes, the input filters, the button labels and
 * colours, the route combo and the request helper.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Form_Rutas",mostCurrent.activityBA);
Map _mt = new Map();
_mt.Initialize();
_mt.Put("Nbt",1);
_mt.Put("bt.ico1",vari.iconArrowLeft);
mostCurrent._barra._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,"Rutas",_mt);
mostCurrent._msgbox._initialize(processBA,getObject());
mostCurrent._ime.Initialize("IME");
mostCurrent._txnomruta._configure("Nombre de ruta","","",false,15,false,false);
mostCurrent._txnomruta2._configure("Nuevo Nombre","","",false,15,false,false);
// Both name boxes get their character filter here, after _configure, during creation.
_setinputfilters();
mostCurrent._btn1._seticonandtext(BA.ObjectToString(Common.Chr(61639)),"Guardar");
mostCurrent._btn1._settextcolor(vari.colorAccent);
mostCurrent._btn2._seticonandtext(BA.ObjectToString(Common.Chr(61508)),"Actualizar");
mostCurrent._btn2._settextcolor(-23296);
mostCurrent._btn3._seticonandtext(BA.ObjectToString(Common.Chr(61944)),"");
mostCurrent._btn3._settextcolor(-65536);
mostCurrent._cbmrutas._setbttext(BA.ObjectToString(Common.Chr(61530)));
mostCurrent._cbmrutas._seticon(BA.ObjectToString(Common.Chr(61980)));
mostCurrent._cbmrutas._settitle("Elija una ruta");
mostCurrent._api._initialize(processBA,getObject(),false);
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Key code 4 is KEYCODE_BACK. When the shade is visible, back only closes it; otherwise _barclick1
// finishes the screen. Returning true in both cases stops HandleKeyDelayed from finishing the
// activity itself.
if (_keycode == 4) {
if (mostCurrent._sombra.getVisible()) { 
_cierra();
return true;
}
_barclick1();
return true;
}
// Returning false lets every other key reach the default handling.
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static void  _activity_resume() throws Exception{
// Each resume starts a new resumable sub. Its first call to resume runs the steps up to the first
// wait synchronously.
ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
rsub.resume(processBA, null);
}
/**
 * On every resume, resets the combo to its empty first entry and reloads the routes, then stores
 * the loader's boolean result in _ok.
 */
public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
public ResumableSub_Activity_Resume(main_rutas parent) {
this.parent = parent;
}
main_rutas parent;
boolean _ok = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // The state field picks the next step, and -1 ends the sub. A WaitFor followed by return
    // suspends the sub until the named event fires; when it resumes, the event's arguments arrive
    // in result, and continue moves on to the state just set.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
main_rutas.mostCurrent._cbmrutas._setselectedindex(0);
// The wait is on the wrapper returned by _llenacombos. The sub resumes when that loader returns,
// and result[0] holds its return value.
Common.WaitFor("complete", main_rutas.processBA, this, main_rutas._llenacombos());
this.state = 1;
return;
case 1:
this.state = -1;
_ok = (Boolean) result[0];
continue;
default:
continue;
            }
        }
    }
}
/**
 * Also reached from the back key when the shade is hidden. It finishes the activity.
 */
public static String  _barclick1() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static void  _btn1_click() throws Exception{
ResumableSub_btn1_Click rsub = new ResumableSub_btn1_Click(null);
rsub.resume(processBA, null);
}
/**
 * Save flow. A name shorter than 2 characters gets an alert, the focus goes back to the box, and
 * the flow stops. Otherwise the keyboard is hidden and _guardaruta runs. For example, "A" triggers
 * the alert, while "AB" goes on to be saved.
 */
public static class ResumableSub_btn1_Click extends BA.ResumableSub {
public ResumableSub_btn1_Click(main_rutas parent) {
this.parent = parent;
}
main_rutas parent;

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
// State 4 is the path for a valid name. State 3 is chosen only when the name is too short.
this.state = 4;
if (main_rutas.mostCurrent._txnomruta._gettext().length()<2) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
main_rutas.mostCurrent._msgbox._alert("El nombre de la ruta debe tener m\u00ednimo 2 letras m\u00e1ximo 15");
Common.WaitFor("msgbox3_alert", main_rutas.processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 4;
// After the focus is restored, the sub returns without registering a wait, so it ends here and
// nothing is saved.
main_rutas.mostCurrent._txnomruta._requestfocus();
return;

case 4:
this.state = -1;
main_rutas.mostCurrent._ime.HideKeyboard(main_rutas.mostCurrent.activityBA);
main_rutas._guardaruta();
continue;
default:
continue;
            }
        }
    }
}
public static void  _btn2_click() throws Exception{
ResumableSub_btn2_Click rsub = new ResumableSub_btn2_Click(null);
rsub.resume(processBA, null);
}
/**
 * Rename flow. The permission check runs against the selected route, and the permission object is
 * then pointed back at the checked route. The new name must have at least 2 characters, and then
 * _updateruta runs.
 */
public static class ResumableSub_btn2_Click extends BA.ResumableSub {
public ResumableSub_btn2_Click(main_rutas parent) {
this.parent = parent;
}
main_rutas parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The permission object is pointed at the selected route before its permission is read, so the check
// applies to that route.
starter._datacenters._getcrupduke().permisos._setcodruta(BA.ObjectToString(main_rutas.mostCurrent._cbmrutas._getpgetselectedmap().Get("cod_ruta")));
continue;

case 1:
this.state = 4;
// When permission p9 is missing, permisomsg is shown, the route is restored after the alert, and
// the flow stops without renaming.
if (Common.Not(starter._datacenters._getcrupduke().permisos._getpermisop9())) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
main_rutas.mostCurrent._msgbox._alert(starter._datacenters._getcrupduke().permisos._permisomsg());
Common.WaitFor("msgbox3_alert", main_rutas.processBA, this, null);
this.state = 9;
return;
case 9:
this.state = 4;
// The checked route is restored on the refusal path, so later permission checks use it again.
starter._datacenters._getcrupduke().permisos._setcodruta(starter._datacenters._getcruprutas()._getcheckedcodruta());
return;

case 4:
this.state = 5;
// The success path restores the same route before the name is validated, so both paths leave the
// permission object pointing at the checked route.
starter._datacenters._getcrupduke().permisos._setcodruta(starter._datacenters._getcruprutas()._getcheckedcodruta());
continue;

case 5:
this.state = 8;
// The same 2-character minimum as when saving, applied here to the new-name box.
if (main_rutas.mostCurrent._txnomruta2._gettext().length()<2) { 
this.state = 7;
}
continue;

case 7:
this.state = 8;
main_rutas.mostCurrent._msgbox._alert("El nombre de la ruta debe tener m\u00ednimo 2 letras m\u00e1ximo 15");
Common.WaitFor("msgbox3_alert", main_rutas.processBA, this, null);
this.state = 10;
return;
case 10:
this.state = 8;
main_rutas.mostCurrent._txnomruta2._requestfocus();
return;

case 8:
this.state = -1;
main_rutas.mostCurrent._ime.HideKeyboard(main_rutas.mostCurrent.activityBA);
main_rutas._updateruta();
continue;
default:
continue;
            }
        }
    }
}
public static void  _btn3_click() throws Exception{
ResumableSub_btn3_Click rsub = new ResumableSub_btn3_Click(null);
rsub.resume(processBA, null);
}
/**
 * Opens the delete dialog. It uses the same p9 permission check and route restore as renaming,
 * then shows the shade and, once the shade has appeared, loads the delete layout with the warning
 * page, the consent checkbox and the red delete button.
 */
public static class ResumableSub_btn3_Click extends BA.ResumableSub {
public ResumableSub_btn3_Click(main_rutas parent) {
this.parent = parent;
}
main_rutas parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
starter._datacenters._getcrupduke().permisos._setcodruta(BA.ObjectToString(main_rutas.mostCurrent._cbmrutas._getpgetselectedmap().Get("cod_ruta")));
continue;

case 1:
this.state = 4;
if (Common.Not(starter._datacenters._getcrupduke().permisos._getpermisop9())) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
main_rutas.mostCurrent._msgbox._alert(starter._datacenters._getcrupduke().permisos._permisomsg());
Common.WaitFor("msgbox3_alert", main_rutas.processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 4;
starter._datacenters._getcrupduke().permisos._setcodruta(starter._datacenters._getcruprutas()._getcheckedcodruta());
return;

case 4:
this.state = -1;
starter._datacenters._getcrupduke().permisos._setcodruta(starter._datacenters._getcruprutas()._getcheckedcodruta());
vari._showshade(main_rutas.mostCurrent.activityBA,main_rutas.getObject(),main_rutas.mostCurrent._sombra);
// The delete layout is loaded into the shade only after vari_sombrashow fires.
Common.WaitFor("vari_sombrashow", main_rutas.processBA, this, null);
this.state = 6;
return;
case 6:
this.state = -1;
main_rutas.mostCurrent._sombra.LoadLayout("Form_Rutas_Borrar",main_rutas.mostCurrent.activityBA);
main_rutas.mostCurrent._infoborrar.setZoomEnabled(false);
// The warning page is built fresh each time, so it names the route that is currently selected.
main_rutas.mostCurrent._infoborrar.LoadHtml(main_rutas._getdeletewarninghtml());
main_rutas.mostCurrent._opborrar.setText(BA.ObjectToCharSequence("Acepto toda la responsabilidad"));
main_rutas.mostCurrent._btnborrar._seticonandtext(BA.ObjectToString(Common.Chr(61944)),"Eliminar");
main_rutas.mostCurrent._btnborrar._settextcolor(-65536);
continue;
default:
continue;
            }
        }
    }
}
public static void  _btnborrar_click() throws Exception{
ResumableSub_btnBorrar_Click rsub = new ResumableSub_btnBorrar_Click(null);
rsub.resume(processBA, null);
}
/**
 * Deletes a route. The consent checkbox must be checked. The server request comes first; on
 * failure the server's msj is shown and no local data is touched. On success the route's local
 * data is removed, the combos are rebuilt and the shade is closed.
 */
public static class ResumableSub_btnBorrar_Click extends BA.ResumableSub {
public ResumableSub_btnBorrar_Click(main_rutas parent) {
this.parent = parent;
}
main_rutas parent;
String _cod_ruta = "";
Map _data_json = null;
boolean _ok = false;
Map _mpr = null;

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
if (Common.Not(main_rutas.mostCurrent._opborrar.getChecked())) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
main_rutas.mostCurrent._msgbox._alert("Debe marcar la casilla donde Acepta toda la responsabilidad de esta acci\u00f3n.");
Common.WaitFor("msgbox3_alert", main_rutas.processBA, this, null);
this.state = 9;
return;
case 9:
this.state = 4;
// Returning without a wait ends the sub, so deletion is abandoned until the user checks the box
// and taps again.
return;

case 4:
this.state = 5;
Common.ProgressDialogShow2(main_rutas.mostCurrent.activityBA,BA.ObjectToCharSequence("Espere..."),false);
// cod_ruta is found from the selected item's text through _getrutabyruta. The permission checks,
// by contrast, read cod_ruta from the selected row map.
_cod_ruta = starter._datacenters._getcruprutas()._getrutabyruta(BA.ObjectToString(main_rutas.mostCurrent._cbmrutas._getselecteditem()));
_data_json = new Map();
_data_json.Initialize();
_data_json.Put("cls","rutas");
_data_json.Put("funcion","borraRuta");
_data_json.Put("cod_ruta",_cod_ruta);
main_rutas.mostCurrent._api.sendGeneralRequest(_data_json);
// The phpv73_apgeneral event brings the success flag and the response map. On failure the sub
// reads that map's "msj" entry.
Common.WaitFor("phpv73_apgeneral", main_rutas.processBA, this, null);
this.state = 10;
return;
case 10:
this.state = 5;
_ok = (Boolean) result[0];
_mpr = (Map) result[1];
continue;

case 5:
this.state = 8;
if (Common.Not(_ok)) { 
this.state = 7;
}
continue;

case 7:
this.state = 8;
// The progress dialog is hidden before the error is shown, and the sub ends after the error is
// dismissed.
Common.ProgressDialogHide();
main_rutas.mostCurrent._msgbox._error(BA.ObjectToString(_mpr.Get("msj")));
Common.WaitFor("msgbox3_error", main_rutas.processBA, this, null);
this.state = 11;
return;
case 11:
this.state = 8;
return;

case 8:
this.state = -1;
// Local route data is deleted only after the server has confirmed the deletion.
starter._datacenters._getcruprutas()._deleterutadata(_cod_ruta);
Common.WaitFor("complete", main_rutas.processBA, this, main_rutas._llenacombos());
this.state = 12;
return;
case 12:
this.state = -1;
_ok = (Boolean) result[0];
// The main menu's llenaCombos2 is called so its own combos no longer list the deleted route.
Common.CallSubNew(main_rutas.processBA,mainmenu.getObject(),"llenaCombos2");
main_rutas.mostCurrent._cbmrutas._setselectedindex(0);
// The panel is hidden because the selection has just been reset to the empty entry.
main_rutas.mostCurrent._pnl2.SetVisibleAnimated(300,false);
vari._hideshade(main_rutas.mostCurrent.activityBA,main_rutas.getObject(),main_rutas.mostCurrent._sombra);
Common.WaitFor("vari_sombraclose", main_rutas.processBA, this, null);
this.state = 13;
return;
case 13:
this.state = -1;
// The progress dialog is hidden only after the shade has finished closing, and then the
// confirmation is shown.
Common.ProgressDialogHide();
main_rutas.mostCurrent._msgbox._info("La ruta fue eliminada.");
Common.WaitFor("msgbox3_info", main_rutas.processBA, this, null);
this.state = 14;
return;
case 14:
this.state = -1;
continue;
default:
continue;
            }
        }
    }
}
public static void  _cbmrutas_click() throws Exception{
ResumableSub_cbmRutas_Click rsub = new ResumableSub_cbmRutas_Click(null);
rsub.resume(processBA, null);
}
/**
 * Shows an information dialog for the selected route, with a share option. Choosing "COMPARTIR"
 * hands the route's row map to _share.
 */
public static class ResumableSub_cbmRutas_Click extends BA.ResumableSub {
public ResumableSub_cbmRutas_Click(main_rutas parent) {
this.parent = parent;
}
main_rutas parent;
Map _m = null;
String _cod_dk = "";
String _leyduke = "";
clsiconnoty _iconnoty = null;
String _txt = "";
String _btnresult = "";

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
// Index 0 is the empty entry that _llenacombos inserts first, so any index of 0 or below means no
// route is chosen.
if (main_rutas.mostCurrent._cbmrutas._getselectedindex()<=0) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
main_rutas.mostCurrent._msgbox._alert("Elija una ruta.");
Common.WaitFor("msgbox3_alert", main_rutas.processBA, this, null);
this.state = 17;
return;
case 17:
this.state = 4;
return;

case 4:
this.state = 5;
_m = new Map();
_m = main_rutas.mostCurrent._cbmrutas._getpgetselectedmap();
_cod_dk = BA.ObjectToString(_m.Get("cod_dk"));
_leyduke = "";
continue;

case 5:
this.state = 10;
// A cod_dk shorter than 3 characters counts as unlinked. For example, "" or "12" produce the "No
// vinculada" text, while a code of 3 or more characters shows nom_em and cod_dk.
if (_cod_dk.length()<3) { 
this.state = 7;
}else {
this.state = 9;
}
continue;

case 7:
this.state = 10;
_leyduke = "Estado administrativo:\nNo vinculada o asociada a ningun duke";
continue;

case 9:
this.state = 10;
_leyduke = "Estado administrativo:\nAsociada a duke "+Common.SmartStringFormatter("",_m.Get("nom_em"))+"\n\nCodigo de empresa:\n"+Common.SmartStringFormatter("",_m.Get("cod_dk"));
continue;

case 10:
this.state = 11;
_iconnoty = new clsiconnoty();
_iconnoty._initialize(main_rutas.processBA);
_txt = "";
// The dialog text combines the row's route and registration codes, the account email, the link
// status, the device model, the API level and the app info.
_txt = "\nCodigo de ruta:\n"+Common.SmartStringFormatter("",_m.Get("cod_ruta"))+"\n\nCodigo de registro:\n"+Common.SmartStringFormatter("",_m.Get("cod_reg"))+"\n\nCorreo:\n"+Common.SmartStringFormatter("",starter._crupcuentas._getcorreo())+"\n\n"+Common.SmartStringFormatter("",_leyduke)+"\n\nInformaci\u00f3n del equipo:\n"+Common.SmartStringFormatter("",vari.getDeviceModel(main_rutas.mostCurrent.activityBA))+"\n\nLevel SDK:\n"+Common.SmartStringFormatter("",_iconnoty._getapi_level())+"\n\n"+Common.SmartStringFormatter("",vari._getappinfo(main_rutas.mostCurrent.activityBA));
main_rutas.mostCurrent._msgbox._confirmar2("Informaci\u00f3n de ruta",_txt,"","COMPARTIR","OK",BA.ObjectToString(Common.Chr(61980)),vari.colorAccent);
Common.WaitFor("msgbox3_confirmar2", main_rutas.processBA, this, null);
this.state = 18;
return;
case 18:
this.state = 11;
_btnresult = (String) result[0];
continue;

case 11:
this.state = 16;
// switchObjectToInt gives 0 only when the result equals "COMPARTIR". Any other button goes to
// state 15 and ends the sub.
if (BA.switchObjectToInt(_btnresult,"COMPARTIR") != 0) {
this.state = 15;
continue;
}
this.state = 13;
continue;

case 13:
this.state = 16;
// _share runs as its own resumable sub with the same row map, and this sub returns without waiting
// for it.
main_rutas._share(_m);
return;

case 15:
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
 * Index 0 (the empty entry) hides the action panel. Any real route shows the panel and puts the
 * route name on the delete button.
 */
public static String  _cbmrutas_selectedindexchanged(int _index,Object _value) throws Exception{
if (_index<=0) { 
mostCurrent._pnl2.SetVisibleAnimated(300,false);
return "";
}
mostCurrent._pnl2.SetVisibleAnimated(300,true);
mostCurrent._btn3._seticonandtext(BA.ObjectToString(Common.Chr(61944)),"Eliminar Ruta "+Common.SmartStringFormatter("",mostCurrent._cbmrutas._getselecteditem()));
return "";
}
/**
 * Closes the shade with vari's hide animation and waits for it to finish. The back key uses this
 * while the shade is open.
 */
public static void  _cierra() throws Exception{
ResumableSub_cierra rsub = new ResumableSub_cierra(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_cierra extends BA.ResumableSub {
public ResumableSub_cierra(main_rutas parent) {
this.parent = parent;
}
main_rutas parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
vari._hideshade(main_rutas.mostCurrent.activityBA,main_rutas.getObject(),main_rutas.mostCurrent._sombra);
Common.WaitFor("vari_sombraclose", main_rutas.processBA, this, null);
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
public static String  _getdeletewarninghtml() throws Exception{
return "<!DOCTYPE html>\n<html><head><title></title><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n<style>\n.t1{color: red; margin: 0;}\nhr{margin: 0}\np{text-align: center}\nb{background-color: yellow; font-size: 18px}\nli{margin: 0; margin-top: 10px}\n</style>\n</head>\n<body style=\"background-color: #ffffff\">\n<h1 class=\"t1\">\u00a1Atenci\u00f3n!</h1>\n<h1 class=\"t1\">\u00a1Atenci\u00f3n!</h1>\n<h1 class=\"t1\">\u00a1Atenci\u00f3n!</h1>\n<hr>\n<p>DESCARGO DE RESPONSABILIDADES</p>\n<ul>\n<li>Ruta a Eliminar: <b>"+Common.SmartStringFormatter("",mostCurrent._cbmrutas._getselecteditem())+"</b></li>\n<li>Que se elimina: <b>TODO</b></li>\n<li>La eliminaci\u00f3n es total por lo tanto se borran copias de seguridad y facturaci\u00f3n.</li>\n<li>Si la ruta est\u00e1 vinculada a Duke, tambi\u00e9n se eliminaran los datos de Duke.</li>\n<li>Una vez elimina la ruta, no hay forma de recuperar los datos.</li>\n<li>Descargo de responsabilidades a Acme Labs.</li>\n<li>Estoy siendo consiente de lo que estoy haciendo.</li>\n</ul>\n</body></html>";
}
/**
 * Wraps the given table rows in a page with a two-column style. _share fills the rows.
 */
public static String  _getrutainfohtml(String _rows) throws Exception{
return "<!DOCTYPE html>\n<html>\n<head>\n<title>Info Rutas</title>\n<meta charset=\"UTF-8\">\n<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n<style>\ntable{border-collapse: collapse; width: 100%;}\n.col1{text-align: left; border: 1px dashed #cccccc; font-size: 12px}\n.col2{text-align: right; border: 1px dashed #cccccc; font-size:14px}\n</style>\n</head>\n<body style=\"background-color: #ffffff\">\n<table>\n"+Common.SmartStringFormatter("",_rows)+"\n</table>    \n\n</body></html>";
}
/**
 * Runs on every creation before activity_create, so each new instance starts with new wrapper
 * objects.
 */
public static String  _globals() throws Exception{
mostCurrent._ime = new IME();
mostCurrent._msgbox = new msgboxv3();
mostCurrent._barra = new mybarra();
mostCurrent._btn1 = new boton();
mostCurrent._btn2 = new boton();
mostCurrent._cbmrutas = new combo();
mostCurrent._txnomruta = new textbox();
mostCurrent._btn3 = new boton();
mostCurrent._api = new api_php();
mostCurrent._txnomruta2 = new textbox();
mostCurrent._pnl2 = new B4XViewWrapper();
mostCurrent._sombra = new B4XViewWrapper();
mostCurrent._btnborrar = new boton();
mostCurrent._infoborrar = new WebViewWrapper();
mostCurrent._opborrar = new CompoundButtonWrapper.CheckBoxWrapper();
return "";
}
public static void  _guardaruta() throws Exception{
ResumableSub_GuardaRuta rsub = new ResumableSub_GuardaRuta(null);
rsub.resume(processBA, null);
}
/**
 * Sends addRuta with the name, registration code, app version code and email. The response's
 * base64 dataResult holds a nested base64 mRutas map, which is stored locally through _add. Either
 * failure shows the server's msj and stops. Success clears the name box, reloads the combos and
 * refreshes the main menu.
 */
public static class ResumableSub_GuardaRuta extends BA.ResumableSub {
public ResumableSub_GuardaRuta(main_rutas parent) {
this.parent = parent;
}
main_rutas parent;
Map _data_json = null;
boolean _ok = false;
Map _mpr = null;
Map _dataresult = null;
Map _mrutas = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.ProgressDialogShow2(main_rutas.mostCurrent.activityBA,BA.ObjectToCharSequence("Espere..."),false);
_data_json = new Map();
_data_json.Initialize();
_data_json.Put("cls","rutas");
_data_json.Put("funcion","addRuta");
_data_json.Put("nom_ruta",main_rutas.mostCurrent._txnomruta._gettext());
_data_json.Put("cod_reg",starter._crupcuentas._cod_reg());
_data_json.Put("version",B4AApplication.getVersionCode());
_data_json.Put("correo",starter._crupcuentas._getcorreo());
main_rutas.mostCurrent._api.sendGeneralRequest(_data_json);
Common.WaitFor("phpv73_apgeneral", main_rutas.processBA, this, null);
this.state = 9;
return;
case 9:
this.state = 1;
_ok = (Boolean) result[0];
_mpr = (Map) result[1];
continue;

case 1:
this.state = 4;
if (Common.Not(_ok)) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
Common.ProgressDialogHide();
main_rutas.mostCurrent._msgbox._error(BA.ObjectToString(_mpr.Get("msj")));
Common.WaitFor("msgbox3_error", main_rutas.processBA, this, null);
this.state = 10;
return;
case 10:
this.state = 4;
return;

case 4:
this.state = 5;
_dataresult = new Map();
// There are two decoding layers: dataResult is decoded into a map, and then that map's mRutas
// entry is decoded again the same way.
_dataresult = base64._jsontomap(main_rutas.mostCurrent.activityBA,base64._decodebase64string(main_rutas.mostCurrent.activityBA,BA.ObjectToString(_mpr.Get("dataResult"))));
_mrutas = new Map();
_mrutas = base64._jsontomap(main_rutas.mostCurrent.activityBA,base64._decodebase64string(main_rutas.mostCurrent.activityBA,BA.ObjectToString(_dataresult.Get("mRutas"))));
starter._datacenters._getcruprutas()._add(main_rutas.getObject(),_mrutas);
// The datacenterrutas_add event brings back its own success flag and map, which replace _ok and
// _mpr for the second check.
Common.WaitFor("datacenterrutas_add", main_rutas.processBA, this, null);
this.state = 11;
return;
case 11:
this.state = 5;
_ok = (Boolean) result[0];
_mpr = (Map) result[1];
continue;

case 5:
this.state = 8;
if (Common.Not(_ok)) { 
this.state = 7;
}
continue;

case 7:
this.state = 8;
Common.ProgressDialogHide();
main_rutas.mostCurrent._msgbox._error(BA.ObjectToString(_mpr.Get("msj")));
Common.WaitFor("msgbox3_error", main_rutas.processBA, this, null);
this.state = 12;
return;
case 12:
this.state = 8;
return;

case 8:
this.state = -1;
// The name box is cleared only after both the server and the local store have succeeded.
main_rutas.mostCurrent._txnomruta._settext("");
Common.WaitFor("complete", main_rutas.processBA, this, main_rutas._llenacombos());
this.state = 13;
return;
case 13:
this.state = -1;
_ok = (Boolean) result[0];
Common.CallSubNew(main_rutas.processBA,mainmenu.getObject(),"llenaCombos2");
Common.ProgressDialogHide();
main_rutas.mostCurrent._msgbox._info("La ruta fue guardada");
Common.WaitFor("msgbox3_info", main_rutas.processBA, this, null);
this.state = 14;
return;
case 14:
this.state = -1;
continue;
default:
continue;
            }
        }
    }
}
/**
 * Starts the loader and returns its wrapper, on which callers wait for "complete". The loader has
 * no wait inside, so its whole body runs within this call.
 */
public static Common.ResumableSubWrapper  _llenacombos() throws Exception{
ResumableSub_llenaCombos rsub = new ResumableSub_llenaCombos(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Clears the combo, adds an empty first entry, then adds one item per stored route, each carrying
 * a map of all that row's columns as strings. It raises Rest_llenaCombos through a delayed call,
 * with true on success, or with false and a message if an exception occurs.
 */
public static class ResumableSub_llenaCombos extends BA.ResumableSub {
public ResumableSub_llenaCombos(main_rutas parent) {
this.parent = parent;
}
main_rutas parent;
int limit9;
int step9;
String _myevent = "";
SQL.ResultSetWrapper _rs = null;
Map _m = null;
int _i = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        // catchState marks the protected steps. An exception there jumps to state 13 with the
        // exception recorded, while a catchState of 0 rethrows it.
        try {
            while (true) {
                switch (state) {
                    case -1:
Common.ReturnFromResumableSub(this,null);
return;
case 0:
this.state = 1;
_myevent = "Rest_llenaCombos";
continue;

case 1:
this.state = 14;
this.catchState = 13;
this.state = 3;
continue;

case 3:
this.state = 4;
this.catchState = 13;
_rs = new SQL.ResultSetWrapper();
_rs = starter._datacenters._getcruprutas()._getrutas();
main_rutas.mostCurrent._cbmrutas._clearcombo();
// The empty entry at index 0 is why the click and selection handlers treat an index of 0 or below
// as no route.
main_rutas.mostCurrent._cbmrutas._addcombo("",Common.createMap(new Object[0]).getObject());
continue;

case 4:
this.state = 11;
if (_rs.NextRow()) {
this.state = 6;
}
continue;

case 6:
this.state = 7;
_m = new Map();
_m.Initialize();
continue;

case 7:
this.state = 10;
this.step9 = 1;
// The loop bounds are inclusive. For example, 4 columns give limit9 = 3, and _i takes the values
// 0, 1, 2 and 3 through states 15, 9 and 16.
this.limit9 = _rs.getColumnCount()-1;
_i = 0;
this.state = 15;
continue;

case 9:
this.state = 16;
_m.Put(_rs.GetColumnName(_i),_rs.GetString(_rs.GetColumnName(_i)));
continue;

case 10:
this.state = 4;
// The combo label comes from the "ruta" column. The whole row map travels with the item and is
// read back through _getpgetselectedmap.
main_rutas.mostCurrent._cbmrutas._addcombo(BA.ObjectToString(_m.Get("ruta")),_m.getObject());
continue;

case 11:
this.state = 14;
// The result set is closed only after every row has been added.
_rs.Close();
Common.CallSubDelayed3(main_rutas.processBA,main_rutas.getObject(),_myevent,true,Common.createMap(new Object[0]));
Common.ReturnFromResumableSub(this,true);
return;

case 13:
this.state = 14;
this.catchState = 0;
Common.LogImpl("492667922",BA.ObjectToString(Common.LastException(main_rutas.mostCurrent.activityBA)),0);
// The message joins a fixed text, vari._line and the exception's message. The error is also logged
// just before this.
Common.CallSubDelayed3(main_rutas.processBA,main_rutas.getObject(),_myevent,false,Common.createMap(new Object[]{"msj","La carga de rutas fallo.\n\n"+Common.SmartStringFormatter("",vari._line)+"\n"+Common.SmartStringFormatter("",Common.LastException(main_rutas.mostCurrent.activityBA).getMessage())}));
// The completion value is true on this path as well, so callers waiting on "complete" receive true
// in both cases.
Common.ReturnFromResumableSub(this,true);
return;

case 14:
this.state = -1;
this.catchState = 0;
continue;

case 15:
this.state = 10;
// A general for-loop test that works for either sign of step. Here the step is always 1.
if (this.step9 > 0 && _i <= this.limit9 || this.step9 < 0 && _i >= this.limit9) {
this.state = 9;
}
continue;

case 16:
this.state = 15;
_i = _i + 0 + this.step9;
continue;
default:
continue;
                }
            }
        } catch (Exception e) {
            if (this.catchState == 0) {
                throw e;
            }
            // The sub resumes at the catch state recorded for the failed step, and LastException
            // is set so the handler step can read it.
            this.state = this.catchState;
            main_rutas.processBA.setLastException(e);
        }
    }
}
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Empty handlers: clicks on the shade and touches on the panel raise these events, and nothing
 * happens here.
 */
public static String  _sombra_click() throws Exception{
return "";
}
public static String  _pnl2_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static void  _updateruta() throws Exception{
ResumableSub_UpdateRuta rsub = new ResumableSub_UpdateRuta(null);
rsub.resume(processBA, null);
}
/**
 * Sends setNomRuta with the email, registration code, new name and route code. On failure the
 * server's msj is shown and the sub stops. On success the local store is renamed, the box is
 * cleared, the combos and the main menu are reloaded, and the selection and panel are reset.
 */
public static class ResumableSub_UpdateRuta extends BA.ResumableSub {
public ResumableSub_UpdateRuta(main_rutas parent) {
this.parent = parent;
}
main_rutas parent;
String _cod_ruta = "";
Map _data_json = null;
boolean _ok = false;
Map _mpr = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.ProgressDialogShow2(main_rutas.mostCurrent.activityBA,BA.ObjectToCharSequence("Espere..."),false);
// The route code comes from the selected item's text, as in the delete flow.
_cod_ruta = starter._datacenters._getcruprutas()._getrutabyruta(BA.ObjectToString(main_rutas.mostCurrent._cbmrutas._getselecteditem()));
_data_json = new Map();
_data_json.Initialize();
_data_json.Put("cls","rutas");
_data_json.Put("funcion","setNomRuta");
_data_json.Put("correo",starter._crupcuentas._getcorreo());
_data_json.Put("cod_reg",starter._crupcuentas._cod_reg());
_data_json.Put("new_nom",main_rutas.mostCurrent._txnomruta2._gettext());
_data_json.Put("cod_ruta",_cod_ruta);
main_rutas.mostCurrent._api.sendGeneralRequest(_data_json);
Common.WaitFor("phpv73_apgeneral", main_rutas.processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_ok = (Boolean) result[0];
_mpr = (Map) result[1];
continue;

case 1:
this.state = 4;
if (Common.Not(_ok)) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
Common.ProgressDialogHide();
main_rutas.mostCurrent._msgbox._error(BA.ObjectToString(_mpr.Get("msj")));
Common.WaitFor("msgbox3_error", main_rutas.processBA, this, null);
this.state = 6;
return;
case 6:
this.state = 4;
return;

case 4:
this.state = -1;
// The local rename reads the text still in the box, so the box is cleared only after this call.
starter._datacenters._getcruprutas()._updateruta(_cod_ruta,main_rutas.mostCurrent._txnomruta2._gettext());
main_rutas.mostCurrent._txnomruta2._settext("");
Common.WaitFor("complete", main_rutas.processBA, this, main_rutas._llenacombos());
this.state = 7;
return;
case 7:
this.state = -1;
_ok = (Boolean) result[0];
Common.CallSubNew(main_rutas.processBA,mainmenu.getObject(),"llenaCombos2");
// The selection is reset to the empty entry and the panel is hidden, because the renamed item now
// has a new label in the rebuilt combo.
main_rutas.mostCurrent._cbmrutas._setselectedindex(0);
main_rutas.mostCurrent._pnl2.SetVisibleAnimated(300,false);
Common.ProgressDialogHide();
main_rutas.mostCurrent._msgbox._info("La ruta fue actualizada.");
Common.WaitFor("msgbox3_info", main_rutas.processBA, this, null);
this.state = 8;
return;
case 8:
this.state = -1;
continue;
default:
continue;
            }
        }
    }
}
public static String  _setinputfilters() throws Exception{
// Route names accept letters (including Spanish accents), digits and spaces only
mostCurrent._ime.SetCustomFilter((EditText)(mostCurrent._txnomruta._gettextfield().getObject()),1,"ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvwxyz \u00d1\u00c1\u00c9\u00cd\u00d3\u00da\u00e1\u00e9\u00ed\u00f3\u00fa\u00f1");
// The rename box gets the same filter as the new-route box, so both flows accept the same
// characters.
mostCurrent._ime.SetCustomFilter((EditText)(mostCurrent._txnomruta2._gettextfield().getObject()),1,"ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvwxyz \u00d1\u00c1\u00c9\u00cd\u00d3\u00da\u00e1\u00e9\u00ed\u00f3\u00fa\u00f1");
return "";
}
public static void  _share(Map _m) throws Exception{
ResumableSub_Share rsub = new ResumableSub_Share(null,_m);
rsub.resume(processBA, null);
}
/**
 * Asks which of two app variants to use; cancelling stops the flow. It writes the route's
 * information as an HTML table into the file provider's shared folder, then sends that file in a
 * SEND intent aimed at the chosen package. If sending fails, an error message is shown.
 */
public static class ResumableSub_Share extends BA.ResumableSub {
public ResumableSub_Share(main_rutas parent,Map _m) {
this.parent = parent;
this._m = _m;
}
main_rutas parent;
List _options = null;
int _index = 0;
String _paq = "";
String _afile = "";
String _cod_dk = "";
String _leyduke = "";
clsiconnoty _iconnoty = null;
String _txt = "";
String _body = "";
IntentWrapper _xintent = null;
Map _m;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            while (true) {
                switch (state) {
                    case -1:
return;

case 0:
this.state = 1;
_options = new List();
// The order of the options matters. Index 0 and index 1 are matched by their text in state 5 to
// pick the package name.
_options = Common.ArrayToList(new Object[]{"WhatsApp Normal","WhatsApp Business"});
Common.InputListAsync(_options,BA.ObjectToCharSequence("Elija el tipo de WhatsApp que tiene instalado, no funcionara para WhatsApp Plus u otro."),-1,main_rutas.processBA,true);
Common.WaitFor("inputlist_result", main_rutas.processBA, this, null);
this.state = 23;
return;
case 23:
this.state = 1;
_index = (Integer) result[0];
continue;

case 1:
this.state = 4;
// -3 is DialogResponse.CANCEL
if (_index == -3) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
return;

case 4:
this.state = 5;
_paq = "";
continue;

case 5:
this.state = 10;
// The chosen option's text is matched to a package name. Only a list index reaches this step,
// because a cancel has already returned.
switch (BA.switchObjectToInt(_options.Get(_index),"WhatsApp Normal","WhatsApp Business")) {
case 0:
this.state = 7;
break;
case 1:
this.state = 9;
break;
}
continue;

case 7:
this.state = 10;
_paq = "com.whatsapp";
continue;

case 9:
this.state = 10;
_paq = "com.whatsapp.w4b";
continue;

case 10:
this.state = 11;
_afile = "infoRuta.html";
_cod_dk = BA.ObjectToString(_m.Get("cod_dk"));
_leyduke = "";
continue;

case 11:
this.state = 16;
// The same rule as the information dialog: a cod_dk shorter than 3 characters counts as unlinked.
// Here the result is written as table rows.
if (_cod_dk.length()<3) { 
this.state = 13;
}else {
this.state = 15;
}
continue;

case 13:
this.state = 16;
_leyduke = "<tr><th class=\"col1\">Estado administrativo</th><th class=\"col2\">No vinculada o asociada a ningun duke</th></tr>";
continue;

case 15:
this.state = 16;
_leyduke = "\n<tr><th class=\"col1\">Estado administrativo</th><th class=\"col2\">Asociada a duke "+Common.SmartStringFormatter("",_m.Get("nom_em"))+"</th></tr>\n<tr><th class=\"col1\">Codigo de empresa</th><th class=\"col2\">"+Common.SmartStringFormatter("",_m.Get("cod_dk"))+"</th></tr>";
continue;

case 16:
this.state = 17;
_iconnoty = new clsiconnoty();
_iconnoty._initialize(main_rutas.processBA);
_txt = "";
_txt = "\n<tr><th class=\"col1\">C\u00f3digo de ruta</th><th class=\"col2\">"+Common.SmartStringFormatter("",_m.Get("cod_ruta"))+"</th></tr>\n<tr><th class=\"col1\">C\u00f3digo de registro</th><th class=\"col2\">"+Common.SmartStringFormatter("",_m.Get("cod_reg"))+"</th></tr>\n<tr><th class=\"col1\">Correo</th><th class=\"col2\">"+Common.SmartStringFormatter("",starter._crupcuentas._getcorreo())+"</th></tr>\n"+Common.SmartStringFormatter("",_leyduke)+"\n<tr><th class=\"col1\">Informaci\u00f3n del equipo</th><th class=\"col2\">"+Common.SmartStringFormatter("",vari.getDeviceModel(main_rutas.mostCurrent.activityBA))+"</th></tr>\n<tr><th class=\"col1\">Level SDK</th><th class=\"col2\">"+Common.SmartStringFormatter("",_iconnoty._getapi_level())+"</th></tr>\n<tr><th class=\"col1\"></th><th class=\"col2\">"+Common.SmartStringFormatter("",vari._getappinfo(main_rutas.mostCurrent.activityBA))+"</th></tr>";
_body = main_rutas._getrutainfohtml(_txt);
// The file name is fixed, so each share overwrites the previous file before it is sent.
File.WriteString(starter._fileprovider._shareddir,_afile,_body);
continue;

case 17:
this.state = 22;
this.catchState = 21;
// The protected region starts at state 19. Any exception while building or starting the intent
// resumes at state 21.
this.state = 19;
continue;

case 19:
this.state = 22;
this.catchState = 21;
_xintent = new IntentWrapper();
_xintent.Initialize("android.intent.action.SEND","");
starter._fileprovider._attachfile(_xintent,_afile);
_xintent.SetType("text/plain");
_xintent.SetPackage(_paq);
// The file is attached through the provider and is also placed in the stream extra, with its
// provider URI.
_xintent.PutExtra("android.intent.extra.STREAM",starter._fileprovider._geturi(_afile));
_xintent.PutExtra("jid","15550000000@s.whatsapp.net");
// Starting the activity throws when the chosen package is not installed, and that exception moves
// the sub to the error message in state 21.
Common.StartActivity(main_rutas.processBA,_xintent.getObject());
continue;

case 21:
this.state = 22;
this.catchState = 0;
main_rutas.mostCurrent._msgbox._error("No se puede hacer la exportaci\u00f3n por WhatsApp.\n\nAl parecer no tienes WhatsApp instalado.\n"+Common.SmartStringFormatter("",vari._line)+"\n"+Common.SmartStringFormatter("",Common.LastException(main_rutas.mostCurrent.activityBA).getMessage()));
Common.WaitFor("msgbox3_error", main_rutas.processBA, this, null);
this.state = 24;
return;
case 24:
this.state = 22;
continue;

case 22:
this.state = -1;
this.catchState = 0;
continue;
default:
continue;
                }
            }
        } catch (Exception e) {
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            main_rutas.processBA.setLastException(e);
        }
    }
}
}
/**
 * Empty handlers named after the events that the resumable subs wait for. Each waiting sub
 * receives the event's arguments in its result array, so these bodies do nothing.
 */
public static void  _complete(boolean _ok) throws Exception{
}
public static void  _datacenterrutas_add(boolean _ok,Map _mpr) throws Exception{
}
public static void  _inputlist_result(int _index) throws Exception{
}
public static void  _msgbox3_alert() throws Exception{
}
public static void  _msgbox3_confirmar2(String _btnresult) throws Exception{
}
public static void  _msgbox3_error() throws Exception{
}
public static void  _msgbox3_info() throws Exception{
}
public static void  _phpv73_apgeneral(boolean _ok,Map _mpr) throws Exception{
}
public static void  _vari_sombraclose() throws Exception{
}
public static void  _vari_sombrashow() throws Exception{
}
}
