/*
 * Shows one pending store PIN order in a WebView and lets the user delete it, open its payment
 * link in the browser, or log its data. Android lifecycle callbacks build a process-wide BA once
 * and a per-activity BA after the root layout has a measured size. They then raise named events
 * such as globals, activity_create, activity_resume, key, menu and pause, which the static
 * underscore subs handle. Activity_create reads the first entry of _pinlist and stores it on
 * _btn1, so all three click handlers share that map. It then either loads the gateway URL or
 * renders HTML built by _createvista and _formatpin.
 */
package jalnevik.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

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
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main_tienda_existpin extends Activity implements B4AActivity{
	/**
	 * Instance currently in front. It is set in onCreate and onResume and cleared in onPause
	 * unless dontPause is set; the layout, resume and pause paths compare against it to ignore
	 * stale instances.
	 */
	public static main_tienda_existpin mostCurrent;
	/**
	 * Set once WaitForLayout has seen a nonzero layout width, and reset by every onCreate so each
	 * new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed as that
	 * event's first-time argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime, created by the first onCreate only and reused by later instances and
	 * by every static sub here.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks the activity paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Filled lazily on the first key press, so subExists is looked up once per instance rather
     * than on every key.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public Common __c = null;
/**
 * Shared list of order maps; only index 0 is read by this activity.
 */
public static List _pinlist = null;
public jalnevik.com.mybarra _barra = null;
public jalnevik.com.msgboxv3 _messagebox = null;
public jalnevik.com.api_php _apiphp = null;
public jalnevik.com.crup_tienda _cruptienda = null;
public jalnevik.com.boton _btn1 = null;
public jalnevik.com.boton _btn2 = null;
public jalnevik.com.boton _btn3 = null;
/**
 * Displays either the gateway page or the generated order HTML; its page-finished event hides the
 * progress dialog.
 */
public WebViewWrapper _infofactura = null;
public dateutils _dateutils = null;
public jalnevik.com.main _main = null;
public jalnevik.com.main_clientela _main_clientela = null;
public jalnevik.com.vari _vari = null;
public jalnevik.com.base64 _base64 = null;
public jalnevik.com.dbutils _dbutils = null;
public jalnevik.com.fechas _fechas = null;
public jalnevik.com.firebasemessaging _firebase = null;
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
public jalnevik.com.main_tienda_config _main_tienda_config = null;
public jalnevik.com.main_tienda_diamantes _main_tienda_diamantes = null;
public jalnevik.com.main_tienda_historial _main_tienda_historial = null;
public jalnevik.com.main_tutoriales _main_tutoriales = null;
public jalnevik.com.main_very_clavos _main_very_clavos = null;
public jalnevik.com.mainmenu _mainmenu = null;
public jalnevik.com.notyrecobro _notyrecobro = null;
public jalnevik.com.setphoto _setphoto = null;
public jalnevik.com.starter _starter = null;
public jalnevik.com.httputils2service _httputils2service = null;
public jalnevik.com.xuiviewsutils _xuiviewsutils = null;
public jalnevik.com.b4xcollections _b4xcollections = null;

@Override
public void  onWindowFocusChanged (boolean hasFocus) {
	super.onWindowFocusChanged(hasFocus);
	if (processBA.subExists("activity_windowfocuschanged"))
		processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
        // The process BA is built only on the first creation; later instances instead finish any
        // earlier instance still held in previousOne.
        if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "jalnevik.com", "jalnevik.com.main_tienda_existpin");
			processBA.loadHtSubs(this.getClass());
	        // The display density is handed to BALayout so layout dimensions scale to this screen.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main_tienda_existpin).");
				p.finish();
			}
		}
        // Kept paused until afterFirstLayout raises activity_resume, so events that arrive during
        // creation see a paused activity.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        
        // Cleared so nothing uses the previous instance's BA before afterFirstLayout creates a new
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first 5 ms layout poll is scheduled here only when startFromActivity returns true;
        // wl is also passed into that call.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then pins the layout params to
	 * the measured size and runs afterFirstLayout. It stops early if a poll already finished or no
	 * instance is current.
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
			// Copies the measured pixel size into the layout params so the layout keeps exactly
			// that size afterwards.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have taken over while the layout poll was waiting; in that case
        // this one does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "jalnevik.com", "jalnevik.com.main_tienda_existpin");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance is about to create.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the runtime is told about the process (first time only) and about this
        // activity, then the activity wrapper is re-bound.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "jalnevik.com.main_tienda_existpin", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are initialized through the package's main class, then this activity's
        // globals. Both run before activity_create, so the helper objects from _globals exist when
        // create runs.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main_tienda_existpin) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// mostCurrent can change during activity_create because onPause clears it, so resume is
		// raised only if this instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main_tienda_existpin) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is reached through reflection. It makes onCreateOptionsMenu run
        // again and pick up items added through addMenuItem during activity_create; failures are
        // only printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}


	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created on the first item; while it is null, onCreateOptionsMenu returns
		// false and no menu is shown.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled through reflection only when a handler for
            // home clicks exists; any failure is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu building entirely.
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
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, applied only to items flagged
				        // addToBar.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // Event names are lowercased with BA.cul, so an item with event name "Save" raises
            // "save_click".
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // Home raises activity_actionbarhomeclick. Other items go to the framework because the items
    // built here carry their own click listeners.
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
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        // One activity_permissionresult event is raised per permission, carrying true when its
        // grant result is 0 (PackageManager.PERMISSION_GRANTED).
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
        }

    }
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stored so later getIntent calls return the newest intent rather than the one that
		// created the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override 
	public void onPause() {
		super.onPause();
        // There is nothing to report before afterFirstLayout has built the activity wrapper, or
        // for an instance that is no longer current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main_tienda_existpin) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main_tienda_existpin) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A non-finishing instance is remembered so the next onCreate can finish it.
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
        	// Resume is posted rather than raised directly. ResumeMessage checks again that the
        	// same instance is still current when it runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the resumed instance weakly. run drops the event when mostCurrent is null or a
     * different instance, and checks again after unpausing.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			main_tienda_existpin mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main_tienda_existpin) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// The result goes first to processBA for pending callbacks; the hook then receives only
		// the two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Class token handed to the helper objects' _initialize calls in this file.
 */
public static Class<?> getObject() {
		return main_tienda_existpin.class;
	}
    @Override 
	 public boolean onKeyDown(int keyCode,KeyEvent event) {
		// Order of handling is the hook first, then activity_keypress if it exists, then the
		// default framework behavior.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
			// On API 18 and later, back is consumed at once and handled on a later handler pass.
			// Any finish then happens inside HandleKeyDelayed, not in the default back action.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.kc = keyCode;
				BA.handler.post(hkd);
				return true;
			}
			if (new HandleKeyDelayed().runDirectly(keyCode))
                return true;
		}
        return super.onKeyDown(keyCode, event);
    }
    @Override 
	 public boolean onKeyUp(int keyCode,KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
			// A null or true result consumes the key-up; false lets the framework handle it.
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);

    }
    /**
     * Raises the lowercased event name plus "_click", with the item title as the sender.
     */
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
    /**
     * Raises activity_keypress for the key. A null or true result means consumed. A false result
     * on back finishes the activity. A false result on any other key returns false so onKeyDown
     * falls through to the default handler.
     */
    private class HandleKeyDelayed implements Runnable {
    	int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
            
		} 
    }

public static void initializeProcessGlobals() {
             try {
                // Reflective call into the package's main class; any failure becomes an unchecked
                // RuntimeException and aborts creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

/**
 * Starts the create sequence with a null parent; the state machine reaches everything through
 * mostCurrent and static fields.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(jalnevik.com.main_tienda_existpin parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
jalnevik.com.main_tienda_existpin parent;
boolean _firsttime;
Map _configbar = null;
Map _m = null;
String _body = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // State 0 builds the UI and shows the dialog, and state 1 branches on pasarela. State 3 loads
    // the URL for payu. State 5 waits for _createvista's HTML and resumes at 7. State 6
    // initializes apiphp and ends.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
mostCurrent._activity.LoadLayout("Form_Tienda_existPin",mostCurrent.activityBA);
_configbar = new Map();
_configbar.Initialize();
// The bar gets one button with the left-arrow icon and the title "Tienda".
_configbar.Put((Object)("Nbt"),(Object)(1));
_configbar.Put((Object)("bt.ico1"),(Object)(vari.iconArrowLeft));
mostCurrent._barra._initialize(mostCurrent.activityBA,main_tienda_existpin.getObject(),mostCurrent._activity,"Tienda",_configbar);
mostCurrent._messagebox._initialize(processBA,main_tienda_existpin.getObject());
// Icons are glyph codes turned into one-character strings by Chr; the delete button is colored red
// next.
mostCurrent._btn1._seticonandtext(BA.ObjectToString(Common.Chr((int)(0xf1f8))),"Eliminar");
mostCurrent._btn1._settextcolor(Colors.Red);
mostCurrent._btn2._seticonandtext(BA.ObjectToString(Common.Chr((int)(0xf0ac))),"Abrir en el navegador");
mostCurrent._btn3._seticonandtext(BA.ObjectToString(Common.Chr((int)(0xf287))),"Estado");
mostCurrent._cruptienda._initialize(processBA);
_m = new Map();
// Only the first entry of _pinlist is shown. _process_globals leaves the list empty, so the caller
// fills it with crup_tienda's pending orders, at least one, before this activity starts.
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _pinlist.Get((int)(0)));
mostCurrent._infofactura.setZoomEnabled(Common.False);
// The order map is stored on _btn1 here; all three click handlers read it back through _getprops.
mostCurrent._btn1._setprops(_m);
// The dialog is cancelable, and _infofactura_pagefinished hides it once either branch finishes
// loading a page.
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Descargando información, espere..."),Common.True);
if (true) break;

case 1:
this.state = 6;
// Gateway "payu" shows the order's own URL; any other value gets the locally built HTML page.
if (BA.ObjectToString(_m.Get((Object)("pasarela"))).equals("payu")) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
mostCurrent._infofactura.LoadUrl(BA.ObjectToString(_m.Get((Object)("url"))));
if (true) break;

case 5:
this.state = 6;
// Resumes at state 7 with result[0] holding the HTML string, or the exception message if building
// failed.
Common.WaitFor("complete", processBA, this, _createvista(_m));
this.state = 7;
return;
case 7:
this.state = 6;
_body = (String) result[0];
mostCurrent._infofactura.LoadHtml(_body);
if (true) break;

case 6:
this.state = -1;
// apiphp is initialized only after a page load has been started; the delete flow in btn1 click
// sends its request through it.
mostCurrent._apiphp._initialize(processBA,main_tienda_existpin.getObject(),Common.False);
if (true) break;

            }
        }
    }
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back closes the screen via _barclick1 and returns true, so HandleKeyDelayed does not also call
// finish.
if (_keycode==KeyCodes.KEYCODE_BACK) { 
_barclick1();
if (true) return Common.True;
 };
if (true) return Common.False;
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Closes the screen; also reached after a successful delete.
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
 * Asks for confirmation (state 9 resumes with the answer), and a "no" ends the sub. Otherwise it
 * sends the server delete and resumes at 10 with a success flag and response map. Failure shows
 * the response's "msj" and stops. Success deletes the order locally and closes the screen.
 */
public static class ResumableSub_btn1_Click extends BA.ResumableSub {
public ResumableSub_btn1_Click(jalnevik.com.main_tienda_existpin parent) {
this.parent = parent;
}
jalnevik.com.main_tienda_existpin parent;
Map _m = null;
boolean _yes = false;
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
_m = new Map();
// The same order map activity_create stored on _btn1.
_m = mostCurrent._btn1._getprops();
mostCurrent._messagebox._confirmar(("Una vez eliminado no hay forma de restaurar.\n"+Common.SmartStringFormatter("",(Object)(vari._line))+"\n"+"¿ Continuar ?"));
Common.WaitFor("msgbox3_confirmar", processBA, this, null);
this.state = 9;
return;
case 9:
this.state = 1;
_yes = (Boolean) result[0];
if (true) break;

case 1:
this.state = 4;
// Declining ends the sub before any request is sent.
if (Common.Not(_yes)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) return;
if (true) break;

case 4:
this.state = 5;
// This dialog is not cancelable, so the user cannot leave while the delete request is pending.
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Espere..."),Common.False);
_data_json = new Map();
_data_json.Initialize();
_data_json.Put((Object)("cls"),(Object)("tienda"));
_data_json.Put((Object)("funcion"),(Object)("delCodPedido"));
// For an order with code P1 the request map is cls "tienda", funcion "delCodPedido", cod_pedido
// "P1".
_data_json.Put((Object)("cod_pedido"),_m.Get((Object)("cod_pedido")));
mostCurrent._apiphp.sendGeneralRequest(_data_json);
Common.WaitFor("phpv73_apgeneral", processBA, this, null);
this.state = 10;
return;
case 10:
this.state = 5;
_ok = (Boolean) result[0];
_mpr = (Map) result[1];
if (true) break;

case 5:
this.state = 8;
if (Common.Not(_ok)) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
Common.ProgressDialogHide();
// The dialog is hidden before the error box appears; after a refused delete the local copy of the
// order is kept.
mostCurrent._messagebox._error(BA.ObjectToString(_mpr.Get((Object)("msj"))));
Common.WaitFor("msgbox3_error", processBA, this, null);
this.state = 11;
return;
case 11:
this.state = 8;
if (true) return ;
if (true) break;

case 8:
this.state = -1;
Common.ProgressDialogHide();
// The local copy is removed only after the server reported success.
mostCurrent._cruptienda._delpedido(BA.ObjectToString(_m.Get((Object)("cod_pedido"))));
_barclick1();
if (true) break;

            }
        }
    }
}
public static void  _btn2_click() throws Exception{
ResumableSub_btn2_Click rsub = new ResumableSub_btn2_Click(null);
rsub.resume(processBA, null);
}
/**
 * payu goes straight to the browser (state 10). epayco2 shows an alert and stops at state 11. Any
 * other gateway is logged at state 6 and then opened.
 */
public static class ResumableSub_btn2_Click extends BA.ResumableSub {
public ResumableSub_btn2_Click(jalnevik.com.main_tienda_existpin parent) {
this.parent = parent;
}
jalnevik.com.main_tienda_existpin parent;
Map _m = null;
IntentWrapper _browser = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_m = new Map();
_m = mostCurrent._btn1._getprops();
if (true) break;

case 1:
this.state = 10;
// Example: pasarela "epayco2" is not payu, so it goes through 3 to 4; it equals epayco2, so 8
// shows the alert and 11 returns.
if (Common.Not(BA.ObjectToString(_m.Get((Object)("pasarela"))).equals("payu"))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
 if (true) break;

case 4:
this.state = 9;
if (Common.Not(BA.ObjectToString(_m.Get((Object)("pasarela"))).equals("epayco2"))) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
Common.LogImpl("4100990982","Dejar que se abra....",0);
 if (true) break;

case 8:
this.state = 9;
mostCurrent._messagebox._alert("Los pines para pagar en efectivo generados con la pasarela ePayco no se pueden abrir en el navegador");
Common.WaitFor("msgbox3_alert", processBA, this, null);
this.state = 11;
return;
case 11:
this.state = 9;
if (true) return ;
 if (true) break;

case 9:
this.state = 10;
 if (true) break;

case 10:
this.state = -1;
_browser = new IntentWrapper();
// ACTION_VIEW on the order's url lets the system choose which app opens the link.
_browser.Initialize(_browser.ACTION_VIEW,BA.ObjectToString(_m.Get((Object)("url"))));
Common.StartActivity(processBA,(Object)(_browser.getObject()));
if (true) break;

            }
        }
    }
}
public static String  _btn3_click() throws Exception{
Map _mp = null;
_mp = new Map();
_mp = mostCurrent._btn1._getprops();
// logMap receives the same order map stored on _btn1.
vari.logMap(mostCurrent.activityBA,_mp);
return "";
}
/**
 * Its name matches the "complete" event that activity_create waits for; ReturnFromResumableSub
 * delivers _createvista's result there.
 */
public static void  _complete(String _s) throws Exception{
}
// Builds the HTML page that describes a pending PIN order.
public static Common.ResumableSubWrapper  _createvista(Map _m) throws Exception{
// The sub runs at once; the wrapper it returns is what callers pass to WaitFor to receive the
// result.
ResumableSub_createVista rsub = new ResumableSub_createVista(null,_m);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * State 3 decodes the order, and states 4, 17 and 18 loop over services. State 7 picks the first
 * or a later entry, and state 13 builds the page. State 15 is the catch path.
 */
public static class ResumableSub_createVista extends BA.ResumableSub {
public ResumableSub_createVista(jalnevik.com.main_tienda_existpin parent,Map _m) {
this.parent = parent;
this._m = _m;
}
jalnevik.com.main_tienda_existpin parent;
Map _m;
BA.IterableList group9;
int groupLen9;
int index9;
Map _cliente = null;
Map _pais = null;
String _pin_separado = "";
String _donde = "";
List _listservicios = null;
String _servicios = "";
int _i = 0;
Map _mpservicios = null;
String _x = "";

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
this.state = 16;
// With catchState 15, any exception from states 3 through 13 jumps to state 15, which returns the
// message text instead of HTML.
this.catchState = 15;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 15;
_cliente = new Map();
// "cliente" holds base64 text of a JSON object, and its "pais" field is another base64 JSON object
// nested inside it.
_cliente = base64._jsontomap(mostCurrent.activityBA,base64._decodebase64string(mostCurrent.activityBA,BA.ObjectToString(_m.Get((Object)("cliente")))));
_pais = new Map();
_pais = base64._jsontomap(mostCurrent.activityBA,base64._decodebase64string(mostCurrent.activityBA,BA.ObjectToString(_cliente.Get((Object)("pais")))));
_pin_separado = _formatpin(BA.ObjectToString(_m.Get((Object)("pin"))));
// City and country names joined by one space.
_donde = BA.ObjectToString(_cliente.Get((Object)("ciudad")))+" "+BA.ObjectToString(_pais.Get((Object)("pais")));
_listservicios = new List();
// "servicios" decodes to a JSON list of maps, each read for its serv and nom keys.
_listservicios = base64._jsontolist(mostCurrent.activityBA,base64._decodebase64string(mostCurrent.activityBA,BA.ObjectToString(_m.Get((Object)("servicios")))));
_servicios = "";
_i = (int)(0);
if (true) break;

case 4:
this.state = 13;
_mpservicios = new Map();
this.group9 = _listservicios;
this.index9 = 0;
this.groupLen9 = group9.getSize();
this.state = 17;
if (true) break;

case 17:
this.state = 13;
if (this.index9 < this.groupLen9) {
this.state = 6;
_mpservicios = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group9.Get(index9));}
if (true) break;

case 18:
this.state = 17;
this.index9++;
if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
// The first entry starts the string and later ones are prefixed with ", ". Entries serv A/nom B
// and serv C/nom D give "A(B), C(D)"; an empty list leaves "".
if (_i==0) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
_servicios = Common.SmartStringFormatter("",_mpservicios.Get((Object)("serv")))+"("+Common.SmartStringFormatter("",_mpservicios.Get((Object)("nom")))+")";
 if (true) break;

case 11:
this.state = 12;
_servicios = _servicios+", "+Common.SmartStringFormatter("",_mpservicios.Get((Object)("serv")))+"("+Common.SmartStringFormatter("",_mpservicios.Get((Object)("nom")))+")";
 if (true) break;

case 12:
this.state = 18;
_i = (int)(_i+1);
 if (true) break;

case 13:
this.state = 16;
_x = "";
// The page has a header, a four-row table (code, description with services, city, value), and
// payment instructions with the point and gateway names uppercased. The boxed PIN follows.
_x = ("<!DOCTYPE html>\n"+"<html>\n"+"<head>\n"+"<title>Tienda-Servicios</title>\n"+"<meta charset=\"UTF-8\">\n"+"<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n"+"<style>\n"+"table{margin: 0; width: 100%; border-collapse: collapse; border: 0.1px solid #cccccc}\n"+".col1{text-align: left; border-collapse: collapse; border: 0.1px solid #cccccc; height: 40px;  padding-left:  5px}\n"+".col2{text-align: right;border-collapse: collapse; border: 0.1px solid #cccccc; color: #32B4E5;padding-right: 5px}\n"+".cajita{display: flex;flex-direction: row;flex-wrap: nowrap;justify-content: center;align-content: center;align-items: center;text-align: center;font-size: 20px;padding: 5px;margin: 0;margin-left: 2px;border-radius: 5px; border: 0.1px solid #32B4E5}\n"+"</style>\n"+"</head>\n"+"<body style=\"background-color: #ffffff\">\n"+"<h1 style=\"\n"+"background-color: yellow; color: #212121;\n"+"margin: 0; width: 100%; text-align: center\">\n"+"Pedido pendiente\n"+"</h1>\n"+"<table>\n"+"<tr>\n");
// Each value goes through escapeHtml; _pin_separado is inserted unescaped because _formatpin
// already escaped each group.
_x = _x+("<th class=\"col1\">Código del pedido</th>\n"+"<th class=\"col2\">"+escapeHtml((Object)(_m.Get((Object)("cod_pedido"))))+"</th>\n"+"</tr>\n"+"<tr>\n");
_x = _x+("<th class=\"col1\">Descripción</th>\n"+"<th class=\"col2\">"+escapeHtml((Object)(_m.Get((Object)("descrip"))))+" para los servicios: "+escapeHtml((Object)(_servicios))+"</th>\n"+"</tr>\n"+"<tr>\n");
_x = _x+("<th class=\"col1\">Ciudad de pago</th>\n"+"<th class=\"col2\">"+escapeHtml((Object)(_donde))+"</th>\n"+"</tr>\n"+"<tr>\n");
// NumberFormat with zero minimum integers and zero decimals shows the value rounded to a whole
// number.
_x = _x+("<th class=\"col1\">Valor</th>\n"+"<th class=\"col2\">$"+escapeHtml((Object)(Common.NumberFormat(BA.ObjectToNumber(_m.Get((Object)("valor"))),(int)(0),(int)(0))))+"</th>\n"+"</tr>\n"+"</table>\n"+"<p>\n"+"Este PIN lo puedes pagar exclusivamente en sucursales físicas o puntos <u><b>"+escapeHtml((Object)(BA.ObjectToString(_m.Get((Object)("punto"))).toUpperCase()))+"</b></u>.<br>\n"+"Indícale al operador que vas a realizar un pago para <u><b>"+escapeHtml((Object)(BA.ObjectToString(_m.Get((Object)("pasarela"))).toUpperCase()))+"</b></u> luego díctale el siguiente PIN:   \n"+"</p>\n"+"\n"+"<div style=\"display: flex;flex-direction: row;flex-wrap: nowrap;justify-content: center;align-content: center;align-items: center;\">\n"+Common.SmartStringFormatter("",(Object)(_pin_separado))+"\n"+"</div>\n"+"\n"+"<hr>\n"+"<p style=\" font-size: 9px; color: red; text-align: left; margin: 0\">\n"+"El tiempo de entrega es variable, una vez realizas el pago debes esperar como mínimo 24 horas.    \n"+"</p>    \n"+"</body></html>");
Common.ReturnFromResumableSub(this, _x);
return;

case 15:
this.state = 16;
this.catchState = 0;
// The error message replaces the HTML, so activity_create loads that text into the WebView.
Common.ReturnFromResumableSub(this, Common.LastException(mostCurrent.activityBA).getMessage());
return;

case 16:
this.state = -1;
this.catchState = 0;
if (true) break;

            }
      } catch (Exception e) {
        // catchState 0 means the failure happened outside the guarded states and is rethrown.
        // Otherwise execution jumps to the catch state with the exception saved for LastException.
        if (this.catchState == 0)
            throw e;
        this.state = this.catchState;
        processBA.setLastException(e);
      }
    }
    }
}
/**
 * Converts any value to a string first, then escapes HTML special characters such as <, > and &.
 */
private static String escapeHtml(Object _o) {
return TextUtils.htmlEncode(Common.SmartStringFormatter("",_o));
}
// Splits the PIN into boxed groups of 2 characters, or 3 for 9-character PINs.
public static String  _formatpin(String _spin) throws Exception{
int _n = 0;
String _x = "";
String _nueva_cadena = "";
int _i = 0;
_n = 0;
_n = (int)(2);
// Trace: "12345" gives groups 12, 34, 5. "123456789" uses n = 3 and gives 123, 456, 789. An empty
// PIN skips the loop and returns "".
if (_spin.length()==9) { 
_n = (int)(3);};
_x = "";
_nueva_cadena = "";
{
final int step5 = 1;
final int limit5 = (int)(_spin.length()-1);
_i = (int)(0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
// A group closes when i is a positive multiple of n; the i >= n-1 test excludes i = 0.
if (_i>=_n-1 && _i%_n==0) { 
_nueva_cadena = _nueva_cadena+("<div class=\"cajita\">"+escapeHtml((Object)(_x))+"</div>");
_x = "";
 };
_x = _x+BA.ObjectToString(_spin.charAt(_i));
 }
};
// Flushes the last, possibly shorter, group.
if (_x.length()!=0) { 
_nueva_cadena = _nueva_cadena+("<div class=\"cajita\">"+escapeHtml((Object)(_x))+"</div>");};
if (true) return _nueva_cadena;
return "";
}
/**
 * Fresh helper objects are created for each activity instance; afterFirstLayout raises this before
 * activity_create.
 */
public static String  _globals() throws Exception{
mostCurrent._barra = new jalnevik.com.mybarra();
mostCurrent._messagebox = new jalnevik.com.msgboxv3();
mostCurrent._apiphp = new jalnevik.com.api_php();
mostCurrent._cruptienda = new jalnevik.com.crup_tienda();
mostCurrent._btn1 = new jalnevik.com.boton();
mostCurrent._btn2 = new jalnevik.com.boton();
mostCurrent._btn3 = new jalnevik.com.boton();
mostCurrent._infofactura = new WebViewWrapper();
return "";
}
/**
 * Closes the progress dialog opened in activity_create once the WebView finishes a page.
 */
public static String  _infofactura_pagefinished(String _url) throws Exception{
Common.ProgressDialogHide();
return "";
}
/**
 * The name matches the msgbox3_alert event that btn2 click waits for; the confirm, error and
 * apgeneral stubs below match their WaitFor calls the same way.
 */
public static void  _msgbox3_alert() throws Exception{
}
public static void  _msgbox3_confirmar(boolean _yes) throws Exception{
}
public static void  _msgbox3_error() throws Exception{
}
public static void  _phpv73_apgeneral(boolean _ok,Map _mpr) throws Exception{
}
/**
 * Resets the shared order list to an empty list.
 */
public static String  _process_globals() throws Exception{
_pinlist = new List();
return "";
}
}
