/*
 * Runs the app's first screen, an access form with a top bar and three buttons that lead to the
 * service terms, registration or sign-in, and sends a user who already has a checked account
 * straight on to the main menu. Android calls the lifecycle overrides, which forward each step as
 * a named event through the shared processBA to the static underscore-prefixed handlers further
 * down. onCreate builds the layout and WaitForLayout polls until it has a size; only then does
 * afterFirstLayout build activityBA, initialise process globals once and per-activity globals each
 * time, and raise activity_create and then activity_resume. Handlers that must wait for a dialog,
 * the shade or a server reply run as ResumableSub state machines; each returns at a WaitFor and is
 * resumed when the named event fires. State shared across instances lives in static fields, mostly
 * mostCurrent, which the handlers use to reach views.
 */
package jalnevik.com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.webkit.WebViewExtras;

/**
 * Implements B4AActivity so the runtime can register menu items here. Most state is static because
 * Android may destroy and recreate the activity while the process and its event handlers live on.
 */
public class main extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance in the foreground. It is set in onCreate and onResume and cleared in onPause
	 * unless dontPause is set. The static handlers reach every view through it, so they must run
	 * while an instance is current.
	 */
	public static main mostCurrent;
	/**
	 * Reset to false by each onCreate and set to true once WaitForLayout has found a measured
	 * layout, which stops further polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; it is passed to that
	 * event as the first-time flag.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so that module process globals run only once per process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher, created by the first onCreate in the process and reused by
	 * every later instance.
	 */
	public static BA processBA;
    /**
     * Per-instance dispatcher bound to the layout. It stays null until afterFirstLayout, and
     * onResume uses that null to tell that creation is still pending.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem; while null, onCreateOptionsMenu shows no menu.
     */
    ArrayList<B4AMenuItem> menuItems;
	/**
	 * Because this is true, onCreate always puts the window into full-screen mode.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; a later onCreate finishes it if
     * it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the process marked active and
     * leaves mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Cached result of the subExists lookup for the key-up handler; null means the lookup has not
     * happened yet.
     */
    private Boolean onKeyUpSubExist = null;
    /**
     * Same caching for the key-press handler, filled by the first onKeyDown.
     */
    private Boolean onKeySubExist = null;
    /**
     * Reset to 0 by _process_globals.
     */
    public static int counter;
    public Common __c = null;
    /**
     * The view and helper fields from here to _btn3 are replaced with fresh objects by _globals on
     * every activity creation, before activity_create loads the layout that uses them.
     */
    public mybarra _barra = null;
    public RuntimePermissions _runtimepermissions = null;
    public WebViewWrapper _web1 = null;
    public WebViewExtras _webextras = null;
    public LabelWrapper _htmltitle = null;
    public msgboxv3 _msgbox3 = null;
    public B4XViewWrapper _sombra = null;
    public api_php _php = null;
public boton _btnrgs = null;
public WebViewWrapper _infoweb = null;
public textbox _txserver = null;
public boton _btnht = null;
public boton _btn1 = null;
public boton _btn2 = null;
public boton _btn3 = null;
/**
 * The module fields from here on are declared null and never assigned in this class; the handlers
 * reach the other modules' members through them, for example mostCurrent._starter and
 * mostCurrent._vari.
 */
public dateutils _dtc = null;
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
     // mostCurrent is set first so that WaitForLayout and any event raised during creation find
     // this instance.
     super.onCreate(savedInstanceState);
     mostCurrent = this;
     // The first creation in the process builds processBA, loads this class's event handlers into
     // it and records the screen density for layout scaling; later creations reuse it.
     if (processBA == null) {
         processBA = new BA(getApplicationContext(), null, null, "jalnevik.com", "jalnevik.com.main");
         processBA.loadHtSubs(this.getClass());
         BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
     }
     else if (previousOne != null) {
         // A previous instance is finished only if the weak reference still holds it and it is not
         // this activity.
         Activity p = previousOne.get();
         if (p != null && p != this) {
             BA.LogInfo("Killing previous instance (main).");
             p.finish();
         }
     }
     // The process counts as paused until afterFirstLayout has raised activity_resume.
     processBA.setActivityPaused(true);
     // Hooks registered on processBA see every lifecycle step under the lowercase name of the
     // callback; the other overrides follow the same pattern.
     processBA.runHook("oncreate", this, null);
     // 1024 is the full-screen window flag, applied as both value and mask.
     if (fullScreen) {
         // FLAG_FULLSCREEN
         getWindow().setFlags(1024, 1024);
     }
        // Drops the reference to the old activity's dispatcher so process code cannot use it
        // before afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Cleared so that WaitForLayout does its work again for this instance.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms layout poll is scheduled here only when the starter helper returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

 }
 /**
  * Polls every 5 ms until the layout has a width. When the activity has already been laid out, or
  * no instance is current because it paused first, the poll stops and afterFirstLayout is not
  * called.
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
         // Fixes the layout parameters to the measured height and width before the layout is
         // loaded into it.
         mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
         mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
         afterFirstLayout = true;
         mostCurrent.afterFirstLayout();
     }
 }
 /**
  * Builds the per-instance state and raises the create and resume events once the layout has a
  * real size.
  */
 private void afterFirstLayout() {
     // Another instance may have become current while the layout poll ran; the stale one does
     // nothing.
     if (mostCurrent != this)
         return;
	
     activityBA = new BA(this, layout, processBA, "jalnevik.com", "jalnevik.com.main");
     // Process code reaches the current activity's dispatcher through this weak reference, so it
     // does not keep a finished activity alive.
     processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
     // Restarts view id numbering for the views this instance will create.
     ViewWrapper.lastId = 0;
     _activity = new ActivityWrapper(activityBA, "activity");
     Msgbox.isDismissing = false;
     // In shell mode the create event also carries the dispatchers and the activity wrapper, and
     // the wrapper is rebuilt for that mode.
     if (BA.isShellModeRuntimeCheck(processBA)) {
		 if (isFirst)
			processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "jalnevik.com.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
		_activity.reinitializeForShell(activityBA, "activity");
	 }
     // Process globals must come before globals, and both before activity_create, because the
     // create handler calls _msgbox3, _barra and the buttons that _globals has just created.
     initializeProcessGlobals();		
     initializeGlobals();
     
     BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
       // _activity_create starts a resumable sub, so this call returns at the sub's first WaitFor.
       // On a device outside the supported API range, activity_resume therefore runs while the
       // alert is still on screen.
       processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		
     // Cleared only after the event, so the handler sees true on the first creation in the
     // process.
     isFirst = false;
	 // The create handler may have moved on to another instance; if so, this one must not raise
	 // resume.
	 if (this != mostCurrent)
		return;
     processBA.setActivityPaused(false);
     BA.LogInfo("** Activity (main) Resume **");
     processBA.raiseEvent(null, "activity_resume");
      // Calls invalidateOptionsMenu by reflection so that menu items added during create appear.
      if(Build.VERSION.SDK_INT >= 11) {
         try {
               Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
         } catch (Exception e) {
              e.printStackTrace();
         }
     }

 }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created on first use; items are kept in the order added, and duplicates are
		// not filtered.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
            // The action-bar home button is turned on only when an activity_actionbarhomeclick
            // handler exists; any reflection failure is only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
					getClass().getMethod("getActionBar").invoke(this), true);
			}
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook returning true takes over menu creation completely.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // Passing 1 (show as action if room) to setShowAsAction puts only items flagged
            // addToBar into the action bar.
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with the runtime culture, so a click raises
			// "<name>_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
    @Override
 public boolean onOptionsItemSelected(MenuItem item) {
        // 16908332 is android.R.id.home, the action-bar home button; that press becomes
        // activity_actionbarhomeclick.
        if (item.getItemId() == 16908332) {
        	processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Always returns true, so the menu is shown whatever the hook does.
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
       // The event is raised only when a handler exists; this class defines none.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		/**
		 * The item title is the event sender, and the click is always reported as handled.
		 */
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Other modules name this activity by this class when they start it or when a helper needs its
     * owning module.
     */
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Runs activity_keypress either at once or later on the handler, with the key code kept in kc.
     */
    private class HandleKeyDelayed implements Runnable {
    	int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from the handler consumes the key. A false result on Back finishes
		 * the activity; any other false result returns false so the system handles the key.
		 * _activity_keypress always returns True, so here every key is consumed and Back never
		 * finishes the activity from this method.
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
 	public boolean onKeyDown(int keyCode, KeyEvent event)  {
		// A hook that returns true consumes the key before any other check.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is posted to the handler and reported as consumed at once,
			// so the handler runs after onKeyDown returns. Other keys run synchronously and pass
			// on whatever runDirectly decides.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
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
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)  {
		// Handled like onKeyDown, but always synchronously. This class defines no activity_keyup
		// handler, so the lookup finds none and keys fall through to the default.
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
		// Replaces the stored intent so that a later GetStartingIntent, as in _activity_resume,
		// reads the notification extras of the newest launch.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that comes before afterFirstLayout, or on an instance that is no longer current,
        // is ignored.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the activity leaves the foreground.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the process is marked paused and mostCurrent is cleared, so the
        // static handlers have no instance until the next onResume.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is only pausing is remembered, so a recreated activity can finish it in
        // onCreate.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance never needs to be finished by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // On a first creation afterFirstLayout raises resume itself, so the message is posted only
        // when this instance already has a dispatcher.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume one message later, but only if the instance that resumed is still the
     * current one when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            main current = mostCurrent;
            // Skips the resume when the activity paused again or another instance took over before
            // the message ran.
            if (current == null || current != activity.get())
                return;
		    processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    // The check is repeated because the resume log and the unpause happen in between.
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// The result goes to processBA first, then to hooks, which get only the request and result
		// codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
        
	}
	private static void initializeGlobals() {
		// Raises the globals event, handled by _globals, which recreates the view fields for the
		// new instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per permission, with true when the grant code is 0
        // (granted). For example, phone state granted and location denied give two events: (phone
        // state, true) and (location, false).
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
 * Reports whether any of the listed activity classes has an instance in the foreground, by OR-ing
 * their mostCurrent checks; it is false only when every one is null.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (main_clientela.mostCurrent != null);
vis = vis | (main_abocanc.mostCurrent != null);
vis = vis | (main_acceso.mostCurrent != null);
vis = vis | (main_actualizador.mostCurrent != null);
vis = vis | (main_areaadmin.mostCurrent != null);
vis = vis | (main_backup.mostCurrent != null);
vis = vis | (main_confg_exportar.mostCurrent != null);
vis = vis | (main_confg_fltar.mostCurrent != null);
vis = vis | (main_confg_grafica.mostCurrent != null);
vis = vis | (main_confg_plclv.mostCurrent != null);
vis = vis | (main_cred_edit.mostCurrent != null);
vis = vis | (main_cred_historial.mostCurrent != null);
vis = vis | (main_cred_reti.mostCurrent != null);
vis = vis | (main_cuenta.mostCurrent != null);
vis = vis | (main_duke.mostCurrent != null);
vis = vis | (main_enrutar.mostCurrent != null);
vis = vis | (main_estadisticas.mostCurrent != null);
vis = vis | (main_herramientas.mostCurrent != null);
vis = vis | (main_liquidar.mostCurrent != null);
vis = vis | (main_liquidar_reportes.mostCurrent != null);
vis = vis | (main_liquidar_reportes_caja.mostCurrent != null);
vis = vis | (main_mdlista.mostCurrent != null);
vis = vis | (main_mensajes.mostCurrent != null);
vis = vis | (main_movimientos.mostCurrent != null);
vis = vis | (main_new.mostCurrent != null);
vis = vis | (main_nversion.mostCurrent != null);
vis = vis | (main_perapp.mostCurrent != null);
vis = vis | (main_registro.mostCurrent != null);
vis = vis | (main_reportar_clavos.mostCurrent != null);
vis = vis | (main_restaurar_canc.mostCurrent != null);
vis = vis | (main_rutas.mostCurrent != null);
vis = vis | (main_share.mostCurrent != null);
vis = vis | (main_tienda.mostCurrent != null);
vis = vis | (main_tienda_config.mostCurrent != null);
vis = vis | (main_tienda_diamantes.mostCurrent != null);
vis = vis | (main_tienda_existpin.mostCurrent != null);
vis = vis | (main_tienda_historial.mostCurrent != null);
vis = vis | (main_tutoriales.mostCurrent != null);
vis = vis | (main_very_clavos.mostCurrent != null);
vis = vis | (mainmenu.mostCurrent != null);
		return vis;}

public static void initializeProcessGlobals() {
        // The flag is set before the calls, so a nested call returns at once; after an exception
        // the flag stays set and the remaining modules are not initialised on a later call.
        if (main.processGlobalsRun == false) {
	        main.processGlobalsRun = true;
			try {
				// The modules are initialised in this fixed order, with dateutils first and this
				// class second.
				dateutils._process_globals();
		main._process_globals();
main_clientela._process_globals();
vari._process_globals();
base64._process_globals();
dbutils._process_globals();
fechas._process_globals();
firebasemessaging._process_globals();
main_abocanc._process_globals();
main_acceso._process_globals();
main_actualizador._process_globals();
main_areaadmin._process_globals();
main_backup._process_globals();
main_confg_exportar._process_globals();
main_confg_fltar._process_globals();
main_confg_grafica._process_globals();
main_confg_plclv._process_globals();
main_cred_edit._process_globals();
main_cred_historial._process_globals();
main_cred_reti._process_globals();
main_cuenta._process_globals();
main_duke._process_globals();
main_enrutar._process_globals();
main_estadisticas._process_globals();
main_herramientas._process_globals();
main_liquidar._process_globals();
main_liquidar_reportes._process_globals();
main_liquidar_reportes_caja._process_globals();
main_mdlista._process_globals();
main_mensajes._process_globals();
main_movimientos._process_globals();
main_new._process_globals();
main_nversion._process_globals();
main_perapp._process_globals();
main_registro._process_globals();
main_reportar_clavos._process_globals();
main_restaurar_canc._process_globals();
main_rutas._process_globals();
main_share._process_globals();
main_tienda._process_globals();
main_tienda_config._process_globals();
main_tienda_diamantes._process_globals();
main_tienda_existpin._process_globals();
main_tienda_historial._process_globals();
main_tutoriales._process_globals();
main_very_clavos._process_globals();
mainmenu._process_globals();
notyrecobro._process_globals();
setphoto._process_globals();
starter._process_globals();
httputils2service._process_globals();
xuiviewsutils._process_globals();
b4xcollections._process_globals();

			} catch (Exception e) {
				// Checked exceptions from a module are rethrown unchecked, so the creation that
				// triggered them fails.
				throw new RuntimeException(e);
			}
        }
	}
// Decodes an obfuscated string in place by XOR-ing it with keys built from the package name, version name, version code and the size.
public static String decodeBytes(byte[] data, int theSize) throws Exception{
		 // The three keys derived from the app are built on the first call and cached in xorKeys;
		 // only the size key changes per call.
		 byte[][] g = xorKeys;
		// Integer division drops the remainder, so sizes 16 to 23 all add 2 to the base and give
		// the same key.
		int magicID = (int)(theSize / 8) + 414726;
		if (xorKeys == null) {
			g = new byte[4][];
			g[0] = BA.packageName.getBytes("UTF8");
			g[1] = BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionName.getBytes("UTF8");
			if (g[1].length == 0)
				g[1] = "".getBytes("UTF8");
			// Only the low byte of the version code is used as the key.
			g[2] = new byte[] {(byte)BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionCode};
			xorKeys = g;
		}
		// The size key is stored big-endian in four bytes and overwrites slot 3 of the cached
		// array on every call.
		g[3] = new byte[] {(byte)(magicID >>> 24),(byte)(magicID >>> 16),(byte)(magicID >>> 8),(byte)(magicID)};
		// The four keys are applied one after another, each repeated cyclically over the data.
		// Because XOR undoes itself, running the same keys over the result again restores the
		// input. The caller's array is changed in place.
		for (int i = 0; i < 4; i++) {
			for (int j = 0;j < data.length; j++) {
				data[j] ^= g[i][j % g[i].length];
			}
		}
		return new String(data, "UTF8");
	}
/**
 * Null until the first decodeBytes call; holds the cached key arrays that all decodes share.
 */
private static byte[][] xorKeys;
public static String _process_globals() throws Exception{
// Process globals of this class: counter starts at 0.
counter = 0;
return "";
}
/**
 * Starts the create sequence as a resumable sub with no parent instance; the sub reaches views
 * through mostCurrent.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * Resumable sub shared pattern: resume loops over a switch on state. "if (true) break" leaves the
 * switch so the loop runs the case just chosen; WaitFor registers this sub for the named event,
 * and the state set after it picks where execution continues, with the event arguments in result.
 * Here it checks the device API level against the supported range, exiting after an alert if it
 * falls outside, then loads the form and removes a leftover file.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
main parent;
boolean _firsttime;
clsiconnoty _iconnoty = null;
Map _configbar = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
TryAgain:
switch (state) {
case -1:
return;

case 0:
this.state = 1;
// The message box is initialised before anything else because both compatibility alerts below need
// it.
mostCurrent._msgbox3._initialize(processBA,main.getObject());
_iconnoty = new clsiconnoty();
_iconnoty._initialize(processBA);
if (true) break;

case 1:
this.state = 4;
// Below the minimum API level, the alert is shown and the app exits once it is dismissed; the
// layout is never loaded.
if (_iconnoty._getapi_level()<_iconnoty._min_api_level) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
mostCurrent._msgbox3._alert("Su dispositivo "+Common.SmartStringFormatter("",(Object)(_iconnoty._getversionname()))+"("+Common.SmartStringFormatter("",(Object)(_iconnoty._getapi_level()))+") carece de los recursos necesarios para ejecutar "+Common.SmartStringFormatter("",(Object)(B4AApplication.getLabelName())));
Common.WaitFor("msgbox3_alert", processBA, this, null);
this.state = 12;
return;
case 12:
this.state = 4;
Common.ExitApplication();
return;

case 4:
this.state = 7;
// The same exit path is used above the maximum API level, with a different message.
if (_iconnoty._getapi_level()>_iconnoty._max_api_level) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
mostCurrent._msgbox3._alert(Common.SmartStringFormatter("",(Object)(B4AApplication.getLabelName()))+" aun no es compatible con este dispositivo "+Common.SmartStringFormatter("",(Object)(_iconnoty._getversionname()))+"("+Common.SmartStringFormatter("",(Object)(_iconnoty._getapi_level()))+")");
Common.WaitFor("msgbox3_alert", processBA, this, null);
this.state = 13;
return;
case 13:
this.state = 7;
Common.ExitApplication();
return;

case 7:
this.state = 8;
// The form is loaded first so its views are bound before the bar and buttons are configured.
mostCurrent._activity.LoadLayout("Form_Aini",mostCurrent.activityBA);
_configbar = new Map();
_configbar.Initialize();
// The bar gets two buttons. The first carries the back-arrow icon, and a tap on it runs _barclick1
// as the Back key does; the second uses the glyph with code 0xf0c2.
_configbar.Put((Object)("Nbt"),(Object)(2));
_configbar.Put((Object)("bt.ico1"),(Object)(mostCurrent._vari.iconArrowLeft));
_configbar.Put((Object)("bt.ico2"),(Object)(Common.Chr((int) (0xf0c2))));
mostCurrent._barra._initialize(mostCurrent.activityBA,main.getObject(),mostCurrent._activity,"Acceso",_configbar);
mostCurrent._btn1._seticonandtext(BA.ObjectToString(Common.Chr((int) (0xf0e3))),"Condiciones del servicio");
mostCurrent._btn2._seticonandtext(BA.ObjectToString(Common.Chr((int) (0xf25d))),"Registrarse");
mostCurrent._btn3._seticonandtext(BA.ObjectToString(Common.Chr((int) (0xf090))),"Ingresar");
// The server client is initialised here because both the server check and the terms page use it.
mostCurrent._php._initialize(processBA,main.getObject(),false);
if (true) break;

case 8:
this.state = 11;
// If the file is present in the data folder it is deleted; otherwise the sub ends.
if (File.Exists(mostCurrent._starter._carpetas._getdatacentralpath(),"dtpag.dll")) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
File.Delete(mostCurrent._starter._carpetas._getdatacentralpath(),"dtpag.dll");
 if (true) break;

case 11:
this.state = -1;
if (true) break;

            }
        }
    }
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back goes through _barclick1, which first closes an open shade and otherwise asks to exit. True
// is returned for every key, so HandleKeyDelayed never finishes the activity.
if (_keycode==Common.KeyCodes.KEYCODE_BACK) { 
_barclick1();};
return Common.True;
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
// Only logs the permission result; the flows below re-check permissions themselves.
Common.LogImpl("","Permiso ("+Common.SmartStringFormatter("",(Object)(_result))+"):",0);
Common.LogImpl("",_permission,0);
return "";
}
public static String  _activity_resume() throws Exception{
Map _globalmap = null;
IntentWrapper _intent1 = null;
String _msg = "";
// Logs the device version name and API level, colour -23296.
Common.LogImpl("",Common.SmartStringFormatter("",(Object)(mostCurrent._starter._clsiconnoty._getversionname()))+" targetSdkVersion="+Common.SmartStringFormatter("",(Object)(mostCurrent._starter._clsiconnoty._getapi_level())),-23296);
_globalmap = new Map();
_globalmap.Initialize();
_intent1 = new IntentWrapper();
_intent1 = mostCurrent._activity.GetStartingIntent();
// A launch from a notification carries a tag holding base64-encoded JSON, which is decoded into
// the map handed to the main menu. Without the extra, or with an empty tag, the map stays empty.
if (_intent1.HasExtra("Notification_Tag")) { 
_msg = BA.ObjectToString(_intent1.GetExtra("Notification_Tag"));
if (Common.Not(_msg== null) && _msg.length()>0) { 
_globalmap = mostCurrent._base64._jsontomap(mostCurrent.activityBA,mostCurrent._base64._decodebase64string(mostCurrent.activityBA,_msg));};
 };
// A user whose account has already been checked skips this screen: the database is opened and the
// map is set on mainmenu before the activity finishes and mainmenu starts.
if (mostCurrent._starter._crupcuentas._haschecked()) { 
mostCurrent._starter._datacenters._abrirbasededatos();
mostCurrent._mainmenu._globalmap = _globalmap;
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(mainmenu.getObject()));};
return "";
}
/**
 * Closes the shade if it is open; otherwise asks whether to leave the app.
 */
public static void  _barclick1() throws Exception{
ResumableSub_BarClick1 rsub = new ResumableSub_BarClick1(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_BarClick1 extends BA.ResumableSub {
public ResumableSub_BarClick1(main parent) {
this.parent = parent;
}
main parent;
boolean _yes = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
TryAgain:
switch (state) {
case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// With the shade open, Back only closes it and waits for vari_sombraclose, and the sub then ends
// without asking.
if (mostCurrent._sombra.getVisible()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
mostCurrent._vari._hideshade(mostCurrent.activityBA,main.getObject(),mostCurrent._sombra);
Common.WaitFor("vari_sombraclose", processBA, this, null);
this.state = 9;
return;
case 9:
this.state = 4;
return;

case 4:
this.state = 5;
mostCurrent._msgbox3._confirmar("\u00bf Salir de "+Common.SmartStringFormatter("",(Object)(B4AApplication.getLabelName()))+" ?");
Common.WaitFor("msgbox3_confirmar", processBA, this, null);
this.state = 10;
return;
case 10:
this.state = 5;
// The confirm event's first argument says whether the user agreed to exit.
_yes = (Boolean) result[0];
if (true) break;

case 5:
this.state = 8;
// Declining ends the sub; agreeing finishes the activity and exits the app.
if (Common.Not(_yes)) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
return;

case 8:
this.state = -1;
mostCurrent._activity.Finish();
Common.ExitApplication();
if (true) break;

            }
        }
    }
}
/**
 * Asks the server whether it is running and shows either a confirmation or the server-change form.
 */
public static void  _barclick2() throws Exception{
ResumableSub_BarClick2 rsub = new ResumableSub_BarClick2(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_BarClick2 extends BA.ResumableSub {
public ResumableSub_BarClick2(main parent) {
this.parent = parent;
}
main parent;
Map _data_json = null;
boolean _ok = false;
Map _mpr = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
TryAgain:
switch (state) {
case -1:
return;

case 0:
this.state = 1;
// The dialog cannot be cancelled and stays up until phpv73_apcuenta brings back (ok, response
// map).
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Verificando estado del servidor, espere..."),false);
_data_json = new Map();
_data_json.Initialize();
_data_json.Put((Object)("cls"),(Object)("cuenta"));
_data_json.Put((Object)("funcion"),(Object)("very_server"));
mostCurrent._php.sendAccountRequest(_data_json);
Common.WaitFor("phpv73_apcuenta", processBA, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_ok = (Boolean) result[0];
_mpr = (Map) result[1];
Common.ProgressDialogHide();
if (true) break;

case 1:
this.state = 6;
// When the check fails, the shade opens with the server form, a warning page showing the current
// server URL, and the URL text box set up. When it succeeds, only an info box with the URL
// appears.
if (Common.Not(_ok)) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
mostCurrent._vari._showshade(mostCurrent.activityBA,main.getObject(),mostCurrent._sombra);
Common.WaitFor("vari_sombrashow", processBA, this, null);
this.state = 8;
return;
case 8:
this.state = 6;
mostCurrent._sombra.LoadLayout("form_server",mostCurrent.activityBA);
mostCurrent._infoweb.setZoomEnabled(false);
mostCurrent._infoweb.LoadHtml("<h1 STYLE=\"text-align: center; color:orange\">ATENCI\u00d3N</h1>\nNo intente cambiar el servidor si no fue autorizado por el soporte t\u00e9cnico <br> <br> <br> <br> <hr>\nServidor actual: <br> <b>"+Common.SmartStringFormatter("",(Object)(mostCurrent._php._getserverurl()))+"");
mostCurrent._txserver._configure("Url del servidor",BA.ObjectToString(Common.Chr((int) (0xf0c2))),"",false,(int) (500),false,false);
 if (true) break;

case 5:
this.state = 6;
mostCurrent._msgbox3._info("Servidor activo y conectado al 100%\n\n"+Common.SmartStringFormatter("",(Object)(mostCurrent._vari._line))+"\n"+Common.SmartStringFormatter("",(Object)(mostCurrent._php._getserverurl())));
Common.WaitFor("msgbox3_info", processBA, this, null);
this.state = 9;
return;
case 9:
this.state = 6;
 if (true) break;

case 6:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Opens the service terms directly, without the consent dialog.
 */
public static String  _btn1_click() throws Exception{
_showcondi();
return "";
}
/**
 * Registration flow: permissions, notification checks and consent, then the registration screen.
 */
public static void  _btn2_click() throws Exception{
ResumableSub_btn2_Click rsub = new ResumableSub_btn2_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btn2_Click extends BA.ResumableSub {
public ResumableSub_btn2_Click(main parent) {
this.parent = parent;
}
main parent;
boolean _state_per = false;
boolean _statent = false;
String _btnresult = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
TryAgain:
switch (state) {
case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
// Missing phone-state permission is checked first, then fine location. Either one finishes this
// screen and opens the permissions screen, ending the sub.
if (Common.Not(mostCurrent._runtimepermissions.Check("android.permission.READ_PHONE_STATE"))) { 
this.state = 3;
}else if(Common.Not(mostCurrent._runtimepermissions.Check("android.permission.ACCESS_FINE_LOCATION"))) { 
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(main_perapp.getObject()));
return;

case 5:
this.state = 6;
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(main_perapp.getObject()));
return;

case 6:
this.state = 7;
// Waits for the notification permission check to complete; its boolean return value arrives in
// result[0].
Common.WaitFor("complete", processBA, this, _checknotificationpermission());
this.state = 30;
return;
case 30:
this.state = 7;
_state_per = (Boolean) result[0];
if (true) break;

case 7:
this.state = 10;
// Without notification permission, an alert is shown, the settings page for the API level is
// opened and the sub ends.
if (Common.Not(_state_per)) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
Common.LogImpl("","No hay permiso para notificaciones",Colors.Red);
mostCurrent._msgbox3._alert(mostCurrent._vari._msj_actnoty(mostCurrent.activityBA));
Common.WaitFor("msgbox3_alert", processBA, this, null);
this.state = 31;
return;
case 31:
this.state = 10;
_opennotisettingsbyapi();
return;

case 10:
this.state = 19;
// At API 23 or below the alert is always shown, without a check, and the flow continues. Above
// that, the flow asks whether notifications are enabled and, if not, alerts, opens settings and
// ends.
if (mostCurrent._starter._clsiconnoty._getapi_level()<=23) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 19;
mostCurrent._msgbox3._alert(mostCurrent._vari._msj_actnoty(mostCurrent.activityBA));
Common.WaitFor("msgbox3_alert", processBA, this, null);
this.state = 32;
return;
case 32:
this.state = 19;
 if (true) break;

case 14:
this.state = 15;
Common.WaitFor("complete", processBA, this, _getstatenoty());
this.state = 33;
return;
case 33:
this.state = 15;
_statent = (Boolean) result[0];
if (true) break;

case 15:
this.state = 18;
if (Common.Not(_statent)) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
mostCurrent._msgbox3._alert(mostCurrent._vari._msj_actnoty(mostCurrent.activityBA));
Common.WaitFor("msgbox3_alert", processBA, this, null);
this.state = 34;
return;
case 34:
this.state = 18;
_opennotisettingsbyapi();
return;

case 18:
this.state = 19;
if (true) break;

case 19:
this.state = 20;
// The consent dialog returns the label of the chosen button as a string.
mostCurrent._msgbox3._confirmar2("\u00a1Bienvenid@!","Cuando eliges registrarte en nuestro sistema estas aceptando las condiciones del servicio.","Acepto","No acepto","Quiero leerlas",BA.ObjectToString(Common.Chr((int) (0xf1ae))),mostCurrent._vari.colorAccent);
Common.WaitFor("msgbox3_confirmar2", processBA, this, null);
this.state = 35;
return;
case 35:
this.state = 20;
_btnresult = (String) result[0];
if (true) break;

case 20:
this.state = 29;
// switchObjectToInt gives the index of the matching label, or -1 for anything else. "Acepto" opens
// registration, "No acepto" shows an error and exits, "Quiero leerlas" shows the terms, and any
// other result ends the sub.
switch (BA.switchObjectToInt(_btnresult,"Acepto","No acepto","Quiero leerlas")) {
case 0: {
this.state = 22;
if (true) break;
}
case 1: {
this.state = 24;
if (true) break;
}
case 2: {
this.state = 26;
if (true) break;
}
default: {
this.state = 28;
if (true) break;
}
}
if (true) break;

case 22:
this.state = 29;
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(main_registro.getObject()));
 if (true) break;

case 24:
this.state = 29;
mostCurrent._msgbox3._error("No acepto nuestras condiciones del servicio el sistema se cerrara.");
Common.WaitFor("msgbox3_error", processBA, this, null);
this.state = 36;
return;
case 36:
this.state = 29;
mostCurrent._activity.Finish();
Common.ExitApplication();
return;

case 26:
this.state = 29;
_showcondi();
return;

case 28:
this.state = 29;
return;

case 29:
this.state = -1;
 if (true) break;

            }
        }
    }
}
/**
 * Sign-in flow with the same permission, notification and consent steps as _btn2_click.
 */
public static void  _btn3_click() throws Exception{
ResumableSub_btn3_Click rsub = new ResumableSub_btn3_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btn3_Click extends BA.ResumableSub {
public ResumableSub_btn3_Click(main parent) {
this.parent = parent;
}
main parent;
boolean _state_per = false;
boolean _statent = false;
String _btnresult = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
TryAgain:
switch (state) {
case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
if (Common.Not(mostCurrent._runtimepermissions.Check("android.permission.READ_PHONE_STATE"))) { 
this.state = 3;
}else if(Common.Not(mostCurrent._runtimepermissions.Check("android.permission.ACCESS_FINE_LOCATION"))) { 
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(main_perapp.getObject()));
return;

case 5:
this.state = 6;
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(main_perapp.getObject()));
return;

case 6:
this.state = 7;
Common.WaitFor("complete", processBA, this, _checknotificationpermission());
this.state = 30;
return;
case 30:
this.state = 7;
_state_per = (Boolean) result[0];
if (true) break;

case 7:
this.state = 10;
if (Common.Not(_state_per)) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
Common.LogImpl("","No hay permiso para notificaciones",Colors.Red);
mostCurrent._msgbox3._alert(mostCurrent._vari._msj_actnoty(mostCurrent.activityBA));
Common.WaitFor("msgbox3_alert", processBA, this, null);
this.state = 31;
return;
case 31:
this.state = 10;
_opennotisettingsbyapi();
return;

case 10:
this.state = 19;
if (mostCurrent._starter._clsiconnoty._getapi_level()<=23) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 19;
mostCurrent._msgbox3._alert(mostCurrent._vari._msj_actnoty(mostCurrent.activityBA));
Common.WaitFor("msgbox3_alert", processBA, this, null);
this.state = 32;
return;
case 32:
this.state = 19;
 if (true) break;

case 14:
this.state = 15;
Common.WaitFor("complete", processBA, this, _getstatenoty());
this.state = 33;
return;
case 33:
this.state = 15;
_statent = (Boolean) result[0];
if (true) break;

case 15:
this.state = 18;
if (Common.Not(_statent)) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
mostCurrent._msgbox3._alert(mostCurrent._vari._msj_actnoty(mostCurrent.activityBA));
Common.WaitFor("msgbox3_alert", processBA, this, null);
this.state = 34;
return;
case 34:
this.state = 18;
_opennotisettingsbyapi();
return;

case 18:
this.state = 19;
if (true) break;

case 19:
this.state = 20;
mostCurrent._msgbox3._confirmar2("\u00a1Bienvenid@!","Cuando eliges entrar en nuestro sistema estas aceptando las condiciones del servicio.","Acepto","No acepto","Quiero leerlas",BA.ObjectToString(Common.Chr((int) (0xf1ae))),mostCurrent._vari.colorAccent);
Common.WaitFor("msgbox3_confirmar2", processBA, this, null);
this.state = 35;
return;
case 35:
this.state = 20;
_btnresult = (String) result[0];
if (true) break;

case 20:
this.state = 29;
switch (BA.switchObjectToInt(_btnresult,"Acepto","No acepto","Quiero leerlas")) {
case 0: {
this.state = 22;
if (true) break;
}
case 1: {
this.state = 24;
if (true) break;
}
case 2: {
this.state = 26;
if (true) break;
}
default: {
this.state = 28;
if (true) break;
}
}
if (true) break;

case 22:
this.state = 29;
// The stored account email and code are cleared before the sign-in screen opens, so it starts
// empty.
mostCurrent._main_acceso._accountemail = "";
mostCurrent._main_acceso._accountcode = "";
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(main_acceso.getObject()));
 if (true) break;

case 24:
this.state = 29;
mostCurrent._msgbox3._error("No acepto nuestras condiciones del servicio el sistema se cerrara.");
Common.WaitFor("msgbox3_error", processBA, this, null);
this.state = 36;
return;
case 36:
this.state = 29;
mostCurrent._activity.Finish();
Common.ExitApplication();
return;

case 26:
this.state = 29;
_showcondi();
return;

case 28:
this.state = 29;
return;

case 29:
this.state = -1;
 if (true) break;

            }
        }
    }
}
/**
 * Switches to the server URL typed in the form, verifying it first and rolling back if the check
 * fails.
 */
public static void  _btngs_click() throws Exception{
ResumableSub_btnGs_Click rsub = new ResumableSub_btnGs_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btnGs_Click extends BA.ResumableSub {
public ResumableSub_btnGs_Click(main parent) {
this.parent = parent;
}
main parent;
Map _data_json = null;
boolean _ok = false;
Map _mpr = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
TryAgain:
switch (state) {
case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// Text shorter than 5 characters is rejected: "abcd" gives an error, clears the box and ends the
// sub.
if (mostCurrent._txserver._gettext().length()<5) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
mostCurrent._msgbox3._error("La url del servidor es incorrecta.");
Common.WaitFor("msgbox3_error", processBA, this, null);
this.state = 9;
return;
case 9:
this.state = 4;
mostCurrent._txserver._settext("");
return;

case 4:
this.state = 5;
// The current URL is saved in the text box properties before the switch, so a failed check can
// restore it.
mostCurrent._txserver._setproperties(Common.createMap(new Object[] {(Object)("url"),(Object)(mostCurrent._php._getserverurl())}));
mostCurrent._php._setserverurl(mostCurrent._txserver._gettext());
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Verificando conexi\u00f3n con "+Common.SmartStringFormatter("",(Object)(mostCurrent._php._getserverurl()))+", espere..."),false);
_data_json = new Map();
_data_json.Initialize();
_data_json.Put((Object)("cls"),(Object)("cuenta"));
_data_json.Put((Object)("funcion"),(Object)("very_server"));
mostCurrent._php.sendAccountRequest(_data_json);
Common.WaitFor("phpv73_apcuenta", processBA, this, null);
this.state = 10;
return;
case 10:
this.state = 5;
_ok = (Boolean) result[0];
_mpr = (Map) result[1];
Common.ProgressDialogHide();
if (true) break;

case 5:
this.state = 8;
// On failure the saved URL is restored and the server's "msj" message shown. On success an info
// box confirms the new URL and _btnrgs_click closes the shade.
if (Common.Not(_ok)) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
mostCurrent._php._setserverurl(BA.ObjectToString(mostCurrent._txserver._getproperties().Get((Object)("url"))));
mostCurrent._msgbox3._alert(BA.ObjectToString(_mpr.Get((Object)("msj"))));
Common.WaitFor("msgbox3_alert", processBA, this, null);
this.state = 11;
return;
case 11:
this.state = 8;
return;

case 8:
this.state = -1;
mostCurrent._msgbox3._info("Su nuevo servidor \n"+Common.SmartStringFormatter("",(Object)(mostCurrent._php._getserverurl()))+" \nse configuro correctamente.");
Common.WaitFor("msgbox3_info", processBA, this, null);
this.state = 12;
return;
case 12:
this.state = -1;
_btnrgs_click();
if (true) break;

            }
        }
    }
}
/**
 * Opens a chat link whose prefilled text names the app and its version; the system picks the app
 * that handles the VIEW intent.
 */
public static String  _btnht_click() throws Exception{
String _link = "";
IntentWrapper _intent = null;
_link = "https://wa.me/15555550100?text="+Common.SmartStringFormatter("","Ay\u00fadame con "+Common.SmartStringFormatter("",(Object)(B4AApplication.getLabelName()))+" "+Common.SmartStringFormatter("",(Object)(B4AApplication.getVersionName())));
_intent = new IntentWrapper();
_intent.Initialize("android.intent.action.VIEW",_link);
Common.StartActivity(processBA,(Object)(_intent.getObject()));
return "";
}
/**
 * Closes the shade and waits until it has finished closing.
 */
public static void  _btnrgs_click() throws Exception{
ResumableSub_btnRgs_Click rsub = new ResumableSub_btnRgs_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btnRgs_Click extends BA.ResumableSub {
public ResumableSub_btnRgs_Click(main parent) {
this.parent = parent;
}
main parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
TryAgain:
switch (state) {
case -1:
return;

case 0:
this.state = 1;
mostCurrent._vari._hideshade(mostCurrent.activityBA,main.getObject(),mostCurrent._sombra);
Common.WaitFor("vari_sombraclose", processBA, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Starts the permission check and returns a wrapper that callers wait on through the "complete"
 * event.
 */
public static Common.ResumableSubWrapper  _checknotificationpermission() throws Exception{
ResumableSub_CheckAndRequestNotificationPermission rsub = new ResumableSub_CheckAndRequestNotificationPermission(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Only checks, never requests. Notifications count as allowed when the device API or the app's
 * target SDK is below 33 or notifications are enabled; otherwise the POST_NOTIFICATIONS runtime
 * grant decides. Example: device 34, target 33, notifications off and no grant gives false.
 */
public static class ResumableSub_CheckAndRequestNotificationPermission extends BA.ResumableSub {
public ResumableSub_CheckAndRequestNotificationPermission(main parent) {
this.parent = parent;
}
main parent;
Phone _p = null;
JavaObject _ctxt = null;
int _targetsdkversion = 0;
JavaObject _notificationsmanager = null;
boolean _notificationsenabled = false;
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
TryAgain:
switch (state) {
case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_p = new Phone();
if (true) break;

case 1:
this.state = 4;
if (_p.getSdkVersion()<33) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
Common.LogImpl("","CheckAndRequestNotificationPermission 1",Colors.Magenta);
Common.ReturnFromResumableSub(this,true);
return;

case 4:
this.state = 5;
_ctxt = new JavaObject();
_ctxt.InitializeContext(processBA);
// The target SDK is read from the app's ApplicationInfo through JavaObject reflection.
_targetsdkversion = (int) (BA.ObjectToNumber(_ctxt.RunMethodJO("getApplicationInfo",(Object[])(Common.Null)).GetField("targetSdkVersion")));
if (true) break;

case 5:
this.state = 8;
if (_targetsdkversion<33) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
Common.LogImpl("","CheckAndRequestNotificationPermission 2",Colors.Magenta);
Common.ReturnFromResumableSub(this,true);
return;

case 8:
this.state = 9;
_notificationsmanager = new JavaObject();
// The notification manager is fetched by the "notification" service name, and
// areNotificationsEnabled is called on it.
_notificationsmanager = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _ctxt.RunMethod("getSystemService",new Object[]{(Object)("notification")}));
_notificationsenabled = BA.ObjectToBoolean(_notificationsmanager.RunMethod("areNotificationsEnabled",(Object[])(Common.Null)));
if (true) break;

case 9:
this.state = 12;
if (_notificationsenabled) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
Common.LogImpl("","CheckAndRequestNotificationPermission 3",Colors.Magenta);
Common.ReturnFromResumableSub(this,true);
return;

case 12:
this.state = -1;
_result = mostCurrent._runtimepermissions.Check("android.permission.POST_NOTIFICATIONS");
Common.LogImpl("","CheckAndRequestNotificationPermission: result("+Common.SmartStringFormatter("",(Object)(_result))+")",Colors.Magenta);
Common.ReturnFromResumableSub(this,_result);
return;

            }
        }
    }
}
/**
 * Fresh wrappers replace those of any previous instance; they stay uninitialised until the layout
 * or the code sets them up.
 */
public static String  _globals() throws Exception{
mostCurrent._barra = new mybarra();
mostCurrent._runtimepermissions = new RuntimePermissions();
mostCurrent._web1 = new WebViewWrapper();
mostCurrent._webextras = new WebViewExtras();
mostCurrent._htmltitle = new LabelWrapper();
mostCurrent._msgbox3 = new msgboxv3();
mostCurrent._sombra = new B4XViewWrapper();
mostCurrent._php = new api_php();
mostCurrent._btnrgs = new boton();
mostCurrent._infoweb = new WebViewWrapper();
mostCurrent._txserver = new textbox();
mostCurrent._btnht = new boton();
mostCurrent._btn1 = new boton();
mostCurrent._btn2 = new boton();
mostCurrent._btn3 = new boton();
return "";
}
/**
 * Opens the app notification settings page, passing the app's uid and package under the "app_uid"
 * and "app_package" extras.
 */
public static String  _opennotisettings1() throws Exception{
IntentWrapper _i = null;
JavaObject _jo = null;
Common.LogImpl("","openConfigNoti1...",0);
_i = new IntentWrapper();
_i.Initialize("android.settings.APP_NOTIFICATION_SETTINGS","");
_jo = new JavaObject();
_i.PutExtra("app_uid",_jo.InitializeContext(processBA).RunMethodJO("getApplicationInfo",(Object[])(Common.Null)).GetField("uid"));
_i.PutExtra("app_package",B4AApplication.getPackageName());
Common.StartActivity(processBA,(Object)(_i.getObject()));
return "";
}
/**
 * Calls openAppSettings on this class through JavaObject. Any failure is logged and shown as a
 * toast, so nothing propagates.
 */
public static String  _opennotisettings2() throws Exception{
JavaObject _jo = null;
Common.LogImpl("","openConfigNoti2...",0);
try {
_jo = new JavaObject();
_jo.InitializeContext(processBA);
_jo.RunMethod("openAppSettings",(Object[])(Common.Null));
 } 
       catch (Exception e21) {
			processBA.setLastException(e21);
Common.LogImpl("",Common.LastException(mostCurrent.activityBA).getMessage(),0);
mostCurrent._vari._showtoast(mostCurrent.activityBA,"No se pudo abrir la configuraci\u00f3n de "+Common.SmartStringFormatter("",(Object)(B4AApplication.getLabelName())));
 };
return "";
}
public static String  _opennotisettingsbyapi() throws Exception{
try {
// API levels 21 to 25 map to indexes 0 to 4 and use _opennotisettings1; every other level, lower
// or higher, gives -1 and uses _opennotisettings2. For example, API 24 gives index 3 and API 30
// gives -1.
switch (BA.switchObjectToInt(mostCurrent._starter._clsiconnoty._getapi_level(),(int) (21),(int) (22),(int) (23),(int) (24),(int) (25))) {
case 0: 
case 1: 
case 2: 
case 3: 
case 4: 
_opennotisettings1();
 break;
default: 
_opennotisettings2();
 break;
}
;
 } 
       catch (Exception e24) {
			// Failures from either settings opener are only logged.
			processBA.setLastException(e24);
Common.LogImpl("",Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
return "";
}
/**
 * Checks permissions, then shows the terms page in the shade.
 */
public static void  _showcondi() throws Exception{
ResumableSub_showCondi rsub = new ResumableSub_showCondi(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_showCondi extends BA.ResumableSub {
public ResumableSub_showCondi(main parent) {
this.parent = parent;
}
main parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
TryAgain:
switch (state) {
case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 8;
// From API 33, a missing notification grant finishes this screen and starts the permissions
// screen. Unlike the checks below, this branch does not return, so the flow goes on to them.
if (mostCurrent._starter._clsiconnoty._getapi_level()>=33) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 7;
if (Common.Not(mostCurrent._runtimepermissions.Check("android.permission.POST_NOTIFICATIONS"))) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(main_perapp.getObject()));
 if (true) break;

case 7:
this.state = 8;
if (true) break;

case 8:
this.state = 13;
// Phone state is checked before fine location; a missing grant opens the permissions screen and
// ends the sub.
if (Common.Not(mostCurrent._runtimepermissions.Check("android.permission.READ_PHONE_STATE"))) { 
this.state = 10;
}else if(Common.Not(mostCurrent._runtimepermissions.Check("android.permission.ACCESS_FINE_LOCATION"))) { 
this.state = 12;
}if (true) break;

case 10:
this.state = 13;
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(main_perapp.getObject()));
return;

case 12:
this.state = 13;
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(main_perapp.getObject()));
return;

case 13:
this.state = -1;
mostCurrent._vari._showshade(mostCurrent.activityBA,main.getObject(),mostCurrent._sombra);
Common.WaitFor("vari_sombrashow", processBA, this, null);
this.state = 14;
return;
case 14:
this.state = -1;
// The wait dialog opened here is closed by _web1_pagefinished once the page has loaded.
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Espere..."),false);
mostCurrent._sombra.LoadLayout("Form_html",mostCurrent.activityBA);
mostCurrent._htmltitle.setText(BA.ObjectToCharSequence("Condiciones del servicio"));
mostCurrent._btnht._seticonandtext(BA.ObjectToString(Common.Chr((int) (0xf232))),"Contactar por WhatsApp");
mostCurrent._webextras.Initialize(mostCurrent._web1.getObject());
// Cache, form data and history are cleared and JavaScript turned on before the terms URL from the
// server client loads.
mostCurrent._webextras.ClearCache(true);
mostCurrent._webextras.ClearFormData();
mostCurrent._webextras.ClearHistory();
mostCurrent._webextras.setJavaScriptEnabled(true);
mostCurrent._webextras.setZoomEnabled(false);
mostCurrent._webextras.LoadUrl(mostCurrent._php._geturl_condi());
if (true) break;

            }
        }
    }
}
/**
 * Returns a wrapper that completes with whether the app's notifications are enabled; the sub
 * finishes in a single step, with no wait.
 */
public static Common.ResumableSubWrapper  _getstatenoty() throws Exception{
ResumableSub_StateNoty rsub = new ResumableSub_StateNoty(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_StateNoty extends BA.ResumableSub {
public ResumableSub_StateNoty(main parent) {
this.parent = parent;
}
main parent;
JavaObject _ctxt = null;
JavaObject _notificationsmanager = null;
boolean _notificationsenabled = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
TryAgain:
switch (state) {
case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
_ctxt = new JavaObject();
_ctxt.InitializeContext(processBA);
_notificationsmanager = new JavaObject();
_notificationsmanager = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _ctxt.RunMethod("getSystemService",new Object[]{(Object)("notification")}));
_notificationsenabled = BA.ObjectToBoolean(_notificationsmanager.RunMethod("areNotificationsEnabled",(Object[])(Common.Null)));
Common.ReturnFromResumableSub(this,_notificationsenabled);
return;

            }
        }
    }
}
/**
 * Closes the wait dialog that _showcondi opened for the terms page.
 */
public static String  _web1_pagefinished(String _url) throws Exception{
Common.ProgressDialogHide();
return "";
}
// Invoked through JavaObject from _opennotisettings2.
public void openAppSettings() {
    // Opens the app's notification settings, naming the package in the standard app-package extra.
    Context context = BA.applicationContext;
    Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
    intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
    startActivity(intent);
}
/**
 * Like openAppSettings, but opens the settings of one notification channel, given by channelId.
 */
public void openChannelSettings(String channelId) {
    Context context = BA.applicationContext;
    Intent intent = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
    intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
    intent.putExtra("android.provider.extra.CHANNEL_ID", channelId);
    startActivity(intent);
}
/**
 * Empty handlers: the resumable subs above wait on these event names through WaitFor and receive
 * the arguments in their result array, so nothing runs here.
 */
public static void  _complete(boolean _ok) throws Exception{
}
public static void  _msgbox3_alert() throws Exception{
}
public static void  _msgbox3_confirmar(boolean _yes) throws Exception{
}
public static void  _msgbox3_confirmar2(String _btnresult) throws Exception{
}
public static void  _msgbox3_error() throws Exception{
}
public static void  _msgbox3_info() throws Exception{
}
public static void  _phpv73_apcuenta(boolean _ok,Map _mpr) throws Exception{
}
public static String  _sombra_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static void  _vari_sombraclose() throws Exception{
}
public static void  _vari_sombrashow() throws Exception{
}
public static class _dbcommand {
public boolean IsInitialized;
public String Name;
public Object[] Parameters;
/**
 * Sets Name to an empty string and Parameters to an empty array; the loop then runs zero times.
 */
public void Initialize() {
IsInitialized = true;
Name = "";
Parameters = new Object[0];
for (int i = 0; i < Parameters.length; i++) {
Parameters[i] = new Object();
}
}
@Override
public String toString() {
return BA.TypeToString(this, false);
}
}
public static class _dbresult {
public Map Columns;
public boolean IsInitialized;
public List Rows;
public Object Tag;
/**
 * Creates new Columns and Rows wrappers without calling Initialize on them, and sets Tag to a
 * plain object.
 */
public void Initialize() {
IsInitialized = true;
Tag = new Object();
Columns = new Map();
Rows = new List();
}
@Override
public String toString() {
return BA.TypeToString(this, false);
}
}
}
