/*
 * Shows the user's stored messages in a WebView on a full-screen Android activity, and lets the
 * user delete single messages or subscribe to message notifications. The lifecycle overrides pass
 * Android callbacks on as event subs (activity_create, activity_resume, keypress and so on) raised
 * through the shared processBA. The per-instance activityBA is built only after the first layout
 * pass. On every resume, _leermensajes reads two cursors of rows, turns each row into an HTML box
 * and loads the page. The page's Delete button calls back into btn_Click, which confirms, deletes
 * by rowid and reloads. The toolbar and notification flows are resumable subs that stop at WaitFor
 * and continue when the matching event arrives, always working through the static mostCurrent
 * rather than their parent field.
 */
package jalnevik.com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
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
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.webkit.DefaultJavascriptInterface;
import uk.co.martinpearman.b4a.webkit.WebViewExtras;
import uk.co.martinpearman.b4a.webviewsettings.WebViewSettings;

public class main_mensajes extends Activity implements B4AActivity{
	/**
	 * The instance currently in the foreground. It is set in onCreate and onResume and cleared in
	 * onPause unless dontPause is set. Every static sub reads it, so the subs act on whichever
	 * instance is current.
	 */
	public static main_mensajes mostCurrent;
	/**
	 * Set true once WaitForLayout has seen a non-zero width. Each onCreate resets it, so a
	 * recreated activity waits for its layout again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised. It is passed as
	 * that event's first-time argument and also gates the SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Process-wide event dispatcher, created by the first onCreate and reused by later instances.
	 * Every event and hook in this activity goes through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = true;
    public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes that
     * instance so only one stays alive, and onDestroy clears the reference.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * process as paused.
     */
    public static boolean dontPause;
    /**
     * Three states: null until the first key event asks processBA whether activity_keypress
     * exists, then the cached answer is reused on later keys.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    @Override
	 public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process builds processBA, loads its sub table and sets
		// the device scale. Later instances reuse processBA and instead finish a leftover previous
		// instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "jalnevik.com", "jalnevik.com.main_mensajes");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main_mensajes).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout has raised activity_create and
        // activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Drops the link to the old instance's activityBA, so nothing reaches a stale activity
        // before this one has built its own.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        // Views need a measured size before the layout is loaded, so WaitForLayout polls until the
        // layout has a width. When startFromActivity returns true, its first run is posted 5 ms
        // later.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms while the layout width is 0. It then pins the layout params to
	 * the measured height and width and calls afterFirstLayout once; the static flag stops any
	 * further runs.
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
	 * Builds the per-instance activityBA and ActivityWrapper, initializes the process and activity
	 * globals, raises activity_create and then activity_resume. It returns early if another
	 * instance became current during the layout wait.
	 */
	private void afterFirstLayout() {
        if (mostCurrent != this)
			return;
		
        activityBA = new BA(this, layout, processBA, "jalnevik.com", "jalnevik.com.main_mensajes");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance is about to create.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, extra SHELL and CREATE events are raised and the wrapper is reinitialized
        // before normal startup continues.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "jalnevik.com.main_mensajes", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are set up through the package's main class, then _globals creates this
        // instance's objects; both happen before activity_create uses them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main_mensajes) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can leave another instance current, so resume is raised only if this
		// instance still is.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main_mensajes) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and up, the options menu is rebuilt through reflection, so items added during
        // activity_create are shown.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Collects menu items in the order they are added; onCreateOptionsMenu later turns them into
	 * Android menu items.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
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
		for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Only items flagged addToBar go to the action bar. The call is made
				        // through reflection, and any failure is only logged.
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
    // The action-bar home button raises activity_actionbarhomeclick; every other item is handled
    // by its own click listener.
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
    // onStart and onStop only pass the lifecycle step on to the registered hooks.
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
       // The focus event is raised only when a matching sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Raises the stored event name with "_click" appended, passing the item title as the sender,
	 * and always consumes the click.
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
     * Returns the class that subs pass to helpers such as mybarra and msgboxv3 to identify this
     * activity.
     */
    public static Class<?> getObject() {
		return main_mensajes.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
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
	 * runDirectly raises activity_keypress. A null or true result consumes the key, a false result
	 * on Back finishes the activity, and any other key returns false. Here _activity_keypress
	 * returns true for Back after starting _barclick1, so Back is handled by that sub instead of
	 * by finish.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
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
		// Makes the new intent the one that later getIntent calls return.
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
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main_mensajes) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main_mensajes) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that leaves without finishing is remembered, so a new instance's onCreate
        // can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Forgets the remembered instance so a later onCreate does not try to finish this
		// destroyed one.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	 public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume only if the instance it was created for is still mostCurrent; this is
     * checked both before and after the process is marked unpaused. The weak reference does not
     * keep a destroyed activity alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            main_mensajes mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main_mensajes) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	 protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// Results go to processBA first, then to the hook, which receives only the request and
		// result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals sub, _globals below, each time an instance is created.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // A grant code of 0 is PackageManager.PERMISSION_GRANTED. Each permission therefore
            // raises activity_permissionresult with its name and true or false.
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

    public static void initializeProcessGlobals() {
        try {
            // Calls main.initializeProcessGlobals through reflection. Any failure, such as the
            // class not being found, is rethrown unchecked and stops startup.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * The objects from _tablamsj to _permissions are created fresh by _globals for each instance. The
 * module fields below them are read through mostCurrent by the subs of this activity.
 */
public Common __c = null;
public WebViewWrapper _tablamsj = null;
public B4XViewWrapper _sombra = null;
public msgboxv3 _messagebox = null;
public WebViewExtras _webviewextras = null;
public WebViewSettings _webviewsettings = null;
public DefaultJavascriptInterface _jsinterface = null;
public RuntimePermissions _permissions = null;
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
public jalnevik.com.notyrecobro _notyrecobro = null;
public jalnevik.com.setphoto _setphoto = null;
public jalnevik.com.starter _starter = null;
public jalnevik.com.httputils2service _httputilsservice = null;
public jalnevik.com.xuiviewsutils _viewsutils = null;
public jalnevik.com.b4xcollections _b4xcollections = null;
/**
 * Loads Form_Mensajes, builds a two-button bar and prepares the message box and the WebView. The
 * page itself is loaded later by _leermensajes from activity_resume, which afterFirstLayout raises
 * right after this sub.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Form_Mensajes",mostCurrent.activityBA);
mybarra _barra = new mybarra();
Map _baroptions = new Map();
_baroptions.Initialize();
// Nbt sets the bar to two buttons, with their icons under bt.ico1 and bt.ico2; this activity
// defines _barclick1 and _barclick2.
_baroptions.Put("Nbt",2);
_baroptions.Put("bt.ico1",mostCurrent._vari.iconArrowLeft);
_baroptions.Put("bt.ico2",Common.Chr(0xf0f3));
_barra._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,"Mensajes",_baroptions);
mostCurrent._messagebox._initialize(processBA,getObject());
// The JavaScript interface is added before JavaScript is enabled and before any page loads, so the
// first page already has it.
WebViewSettings.setAllowFileAccess(mostCurrent._tablamsj.getObject(),true);
mostCurrent._webviewextras.Initialize(mostCurrent._tablamsj.getObject());
mostCurrent._jsinterface.Initialize(mostCurrent.activityBA);
// the page calls back into btn_Click through this "B4A" interface
mostCurrent._webviewextras.AddJavascriptInterface(mostCurrent._jsinterface,"B4A");
mostCurrent._webviewextras.setJavaScriptEnabled(true);
mostCurrent._webviewextras.setZoomEnabled(false);
return "";
}
/**
 * Back is always consumed here and handled by _barclick1; other keys return false so Android
 * handles them.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode == KeyCodes.KEYCODE_BACK) {
_barclick1();
return true;
}
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Messages are read again on every resume, so changes made elsewhere show when the user comes
// back.
_leermensajes();
return "";
}

public static void  _barclick1() throws Exception{
// Each wrapper like this builds a new resumable sub with a null parent and runs it at once. The
// sub returns to the caller at its first WaitFor and later continues from its saved state when the
// awaited event arrives.
ResumableSub_BarClick1 rsub = new ResumableSub_BarClick1(null);
rsub.resume(processBA, null);
}
/**
 * If the shade is visible, it is hidden and the sub waits for vari_sombraclose. Otherwise it reads
 * the account's cod_reg, waits for crupmensajes._borrar_insig to complete, and finishes the
 * activity.
 */
public static class ResumableSub_BarClick1 extends BA.ResumableSub {
public ResumableSub_BarClick1(jalnevik.com.main_mensajes parent) {
this.parent = parent;
}
jalnevik.com.main_mensajes parent;
String _xcod_reg = "";
boolean _ok = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 4;
if (mostCurrent._sombra.getVisible()) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
mostCurrent._vari._hideshade(mostCurrent.activityBA,main_mensajes.getObject(),mostCurrent._sombra);
Common.WaitFor("vari_sombraclose", processBA, this, null);
this.state = 5;
return;

case 5:
this.state = 4;
return;

case 4:
this.state = -1;
// The account code comes from the starter's _crupcuentas, so the deletion in _borrar_insig is
// limited to the current account's messages.
_xcod_reg = mostCurrent._starter._crupcuentas._cod_reg();
Common.WaitFor("complete", processBA, this, mostCurrent._starter._crupmensajes._borrar_insig(_xcod_reg));
this.state = 6;
return;

case 6:
this.state = -1;
_ok = (Boolean) result[0];
mostCurrent._activity.Finish();
break;
}
}
}
}
public static void  _barclick2() throws Exception{
ResumableSub_BarClick2 rsub = new ResumableSub_BarClick2(null);
rsub.resume(processBA, null);
}
/**
 * Asks the user to confirm the subscription, then checks notification permission and, above API
 * 23, whether notifications are enabled. A failed check shows an error, opens the notification
 * settings and stops. On success it shows a progress dialog and asks _firebasemessaging to run
 * RegistroForzado through CallSubDelayed.
 */
public static class ResumableSub_BarClick2 extends BA.ResumableSub {
public ResumableSub_BarClick2(jalnevik.com.main_mensajes parent) {
this.parent = parent;
}
jalnevik.com.main_mensajes parent;
boolean _yes = false;
boolean _state_per = false;
boolean _statent = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
mostCurrent._messagebox._confirmar("Suscribirse a las notificaciones de mensajería:\n"+Common.SmartStringFormatter("",(Object)(mostCurrent._vari._line))+" \n-Recordatorios de vencimiento.\n-Compras aprobadas.\n-Notificaciones de Duke.\n-Boletines informativos.\n-Información general.");
// WaitFor resumes the sub at state 18, with result[0] holding the yes or no from
// msgbox3_confirmar.
Common.WaitFor("msgbox3_confirmar", processBA, this, null);
this.state = 18;
return;

case 18:
this.state = 1;
_yes = (Boolean) result[0];
break;

case 1:
this.state = 4;
// Answering no returns without waiting on any event, so nothing resumes the sub.
if (Common.Not(_yes)) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
return;

case 4:
this.state = 5;
// The permission sub's boolean arrives in result[0] at state 19.
Common.WaitFor("complete", processBA, this, _checkandrequestnotificationpermission());
this.state = 19;
return;

case 19:
this.state = 5;
_state_per = (Boolean) result[0];
break;

case 5:
this.state = 8;
if (Common.Not(_state_per)) { 
this.state = 7;
}
break;

case 7:
this.state = 8;
Common.LogImpl("480871441","No hay permiso para notificaciones",Colors.Red);
mostCurrent._messagebox._error(mostCurrent._vari._msj_actnoty(mostCurrent.activityBA));
Common.WaitFor("msgbox3_error", processBA, this, null);
this.state = 20;
return;

case 20:
this.state = 8;
_opennotificationconfig();
return;

case 8:
this.state = 17;
// At API level 23 or below, the _getstatenoty query is skipped.
if (mostCurrent._starter._clsiconnoty._getapi_level() <= 23) {
this.state = 10;
} else {
this.state = 12;
}
break;

case 10:
this.state = 17;
mostCurrent._messagebox._error(mostCurrent._vari._msj_actnoty(mostCurrent.activityBA));
Common.WaitFor("msgbox3_error", processBA, this, null);
this.state = 21;
return;

case 21:
this.state = 17;
break;

case 12:
this.state = 13;
Common.WaitFor("complete", processBA, this, _getstatenoty());
this.state = 22;
return;

case 22:
this.state = 13;
_statent = (Boolean) result[0];
break;

case 13:
this.state = 16;
if (Common.Not(_statent)) { 
this.state = 15;
}
break;

case 15:
this.state = 16;
mostCurrent._messagebox._error(mostCurrent._vari._msj_actnoty(mostCurrent.activityBA));
Common.WaitFor("msgbox3_error", processBA, this, null);
this.state = 23;
return;

case 23:
this.state = 16;
_opennotificationconfig();
return;

case 16:
this.state = 17;
break;

case 17:
this.state = -1;
// The dialog is not cancelable; _complete_registroforzado calls ProgressDialogHide.
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Procesando solicitud, espere..."),false);
Common.CallSubDelayed(processBA,mostCurrent._firebasemessaging.getObject(),"RegistroForzado");
break;
}
}
}
}
/**
 * Entry point for the page's Delete button. _str is the encoded message data that _leermensajes
 * placed in the button's onclick.
 */
public static void  _btn_click(String _str) throws Exception{
ResumableSub_btn_Click rsub = new ResumableSub_btn_Click(null,_str);
rsub.resume(processBA, null);
}
/**
 * Decodes the message map and asks for confirmation, then deletes the row by its rowid through
 * crupmensajes._delete. If the delete reports false, it shows an error and stops; otherwise it
 * reloads the list. Example: a row with rowid 12 carries "rowid":"12" in its map, so _delete
 * receives "12".
 */
public static class ResumableSub_btn_Click extends BA.ResumableSub {
public ResumableSub_btn_Click(jalnevik.com.main_mensajes parent,String _str) {
this.parent = parent;
this._str = _str;
}
jalnevik.com.main_mensajes parent;
String _str;
Map _m = null;
boolean _yes = false;
boolean _ok = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
_m = new Map();
_m = mostCurrent._base64._jsontomap(mostCurrent.activityBA,mostCurrent._base64._decodebase64string(mostCurrent.activityBA,_str));
mostCurrent._messagebox._confirmar("Estos mensajes no se vuelven a restaurar. \n\n"+Common.SmartStringFormatter("",(Object)(mostCurrent._vari._line))+"\n¿Continuar con la eliminación?");
Common.WaitFor("msgbox3_confirmar", processBA, this, null);
this.state = 9;
return;

case 9:
this.state = 1;
_yes = (Boolean) result[0];
break;

case 1:
this.state = 4;
if (Common.Not(_yes)) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
return;

case 4:
this.state = 5;
Common.WaitFor("complete", processBA, this, mostCurrent._starter._crupmensajes._delete(BA.ObjectToString(_m.Get((Object)("rowid")))));
this.state = 10;
return;

case 10:
this.state = 5;
_ok = (Boolean) result[0];
break;

case 5:
this.state = 8;
if (Common.Not(_ok)) { 
this.state = 7;
}
break;

case 7:
this.state = 8;
mostCurrent._messagebox._error("Ocurrió un error, el mensaje no fue eliminado.");
Common.WaitFor("msgbox3_error", processBA, this, null);
this.state = 11;
return;

case 11:
this.state = 8;
return;

case 8:
this.state = -1;
_leermensajes();
break;
}
}
}
}
/**
 * Returns a wrapper that callers wait on through the "complete" event; the boolean answer arrives
 * as result[0].
 */
public static Common.ResumableSubWrapper  _checkandrequestnotificationpermission() throws Exception{
ResumableSub_CheckAndRequestNotificationPermission rsub = new ResumableSub_CheckAndRequestNotificationPermission(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Returns true when the device SDK is below 33, when the app's targetSdkVersion is below 33, or
 * when the notification manager reports notifications enabled. Otherwise it returns
 * RuntimePermissions.Check for POST_NOTIFICATIONS. Example: device SDK 34, target 33,
 * notifications off → the Check result.
 */
public static class ResumableSub_CheckAndRequestNotificationPermission extends BA.ResumableSub {
public ResumableSub_CheckAndRequestNotificationPermission(jalnevik.com.main_mensajes parent) {
this.parent = parent;
}
jalnevik.com.main_mensajes parent;
Phone _p = null;
JavaObject _ctxt = null;
int _targetsdkversion = 0;
JavaObject _notificationsmanager = null;
boolean _notificationsenabled = false;
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_p = new Phone();
break;

case 1:
this.state = 4;
if (Phone.getSdkVersion()<33) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.LogImpl("481526787","CheckAndRequestNotificationPermission 1",Colors.Magenta);
Common.ReturnFromResumableSub(this,true);
return;

case 4:
this.state = 5;
_ctxt = new JavaObject();
_ctxt.InitializeContext(processBA);
// targetSdkVersion is read through reflection from getApplicationInfo on the context.
_targetsdkversion = (int)(BA.ObjectToNumber(_ctxt.RunMethodJO("getApplicationInfo",(Object[])(Common.Null)).GetField("targetSdkVersion")));
break;

case 5:
this.state = 8;
if (_targetsdkversion<33) { 
this.state = 7;
}
break;

case 7:
this.state = 8;
Common.LogImpl("481526795","CheckAndRequestNotificationPermission 2",Colors.Magenta);
Common.ReturnFromResumableSub(this,true);
return;

case 8:
this.state = 9;
_notificationsmanager = new JavaObject();
_notificationsmanager = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _ctxt.RunMethod("getSystemService",new Object[]{(Object)("notification")}));
_notificationsenabled = BA.ObjectToBoolean(_notificationsmanager.RunMethod("areNotificationsEnabled",(Object[])(Common.Null)));
break;

case 9:
this.state = 12;
if (_notificationsenabled) { 
this.state = 11;
}
break;

case 11:
this.state = 12;
Common.LogImpl("481526803","CheckAndRequestNotificationPermission 3",Colors.Magenta);
Common.ReturnFromResumableSub(this,true);
return;

case 12:
this.state = -1;
_result = mostCurrent._permissions.Check("android.permission.POST_NOTIFICATIONS");
Common.LogImpl("481526808","CheckAndRequestNotificationPermission: result("+Common.SmartStringFormatter("",(Object)(_result))+")",Colors.Magenta);
Common.ReturnFromResumableSub(this,_result);
return;
}
}
}
}
/**
 * _complete and the msgbox3 subs have empty bodies. The values their events carry are used by the
 * WaitFor calls in the resumable subs.
 */
public static void  _complete(boolean _r) throws Exception{
}
/**
 * Expects a map holding "err" and, when err is true, the message under "msj".
 */
public static void  _complete_registroforzado(Map _mpr) throws Exception{
ResumableSub_Complete_RegistroForzado rsub = new ResumableSub_Complete_RegistroForzado(null,_mpr);
rsub.resume(processBA, null);
}
/**
 * Hides the progress dialog, then either shows msj as an error and stops once it is closed, or
 * shows the success info box.
 */
public static class ResumableSub_Complete_RegistroForzado extends BA.ResumableSub {
public ResumableSub_Complete_RegistroForzado(jalnevik.com.main_mensajes parent,Map _mpr) {
this.parent = parent;
this._mpr = _mpr;
}
jalnevik.com.main_mensajes parent;
Map _mpr;
boolean _err = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
Common.ProgressDialogHide();
_err = BA.ObjectToBoolean(_mpr.Get((Object)("err")));
break;

case 1:
this.state = 4;
if (_err) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
mostCurrent._messagebox._error(BA.ObjectToString(_mpr.Get((Object)("msj"))));
Common.WaitFor("msgbox3_error", processBA, this, null);
this.state = 5;
return;

case 5:
this.state = 4;
return;

case 4:
this.state = -1;
mostCurrent._messagebox._info("¡ Se suscribió correctamente !");
Common.WaitFor("msgbox3_info", processBA, this, null);
this.state = 6;
return;

case 6:
this.state = -1;
break;
}
}
}
}
public static void  _msgbox3_confirmar(boolean _yes) throws Exception{
}
public static void  _msgbox3_error() throws Exception{
}
public static void  _msgbox3_info() throws Exception{
}
/**
 * Any failure is logged and becomes a toast that names the app label; nothing is rethrown.
 */
public static String  _openappsettingsviajava() throws Exception{
Common.LogImpl("481330177","openConfigNoti2...",0);
try {
JavaObject _myservice = new JavaObject();
_myservice.InitializeContext(processBA);
// runs this activity's public openAppSettings()
_myservice.RunMethod("openAppSettings",(Object[])(Common.Null));
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
Common.LogImpl("481330183",Common.LastException(mostCurrent.activityBA).getMessage(),0);
mostCurrent._vari._showtoast(mostCurrent.activityBA,"No se pudo abrir la configuración de "+Common.SmartStringFormatter("",(Object)(B4AApplication.getLabelName())));
 };
return "";
}
/**
 * switchObjectToInt gives the index of the API level among 21 to 25, or -1 when there is no match.
 * Indexes 0 to 4 use _opennotificationsettings; anything else, such as level 26 giving -1, goes
 * through openAppSettings. Exceptions are logged and swallowed.
 */
public static String  _opennotificationconfig() throws Exception{
try {
switch (BA.switchObjectToInt(mostCurrent._starter._clsiconnoty._getapi_level(),(int) (21),(int) (22),(int) (23),(int) (24),(int) (25))) {
case 0:
case 1:
case 2:
case 3:
case 4:
_opennotificationsettings();
 break;
default:
_openappsettingsviajava();
 break;
}
;
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
Common.LogImpl("481461257",Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
return "";
}
/**
 * Opens the app notification settings screen, passing the application's uid and package name as
 * extras.
 */
public static String  _opennotificationsettings() throws Exception{
IntentWrapper _i = null;
Common.LogImpl("481395713","openConfigNoti1...",0);
_i = new IntentWrapper();
_i.Initialize("android.settings.APP_NOTIFICATION_SETTINGS","");
_i.PutExtra("app_uid",new JavaObject().InitializeContext(processBA).RunMethodJO("getApplicationInfo",(Object[])(Common.Null)).GetField("uid"));
_i.PutExtra("app_package",B4AApplication.getPackageName());
Common.StartActivity(processBA,(Object)(_i.getObject()));
return "";
}
/**
 * Public so that _openappsettingsviajava can call it through reflection. The application context
 * supplies only the package name; this activity starts the settings screen.
 */
public void openAppSettings() {
Context applicationContext = BA.applicationContext;
Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
intent.putExtra("android.provider.extra.APP_PACKAGE", applicationContext.getPackageName());
startActivity(intent);
}
/**
 * Like openAppSettings, but also passes channelId unchanged as the channel extra.
 */
public void openChannelSettings(String channelId) {
Context applicationContext = BA.applicationContext;
Intent intent = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
intent.putExtra("android.provider.extra.APP_PACKAGE", applicationContext.getPackageName());
intent.putExtra("android.provider.extra.CHANNEL_ID", channelId);
startActivity(intent);
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _sombra_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static void  _vari_sombraclose() throws Exception{
}
/**
 * _jsonmsgs is inserted unchanged between the style header and the script. The CSS classes here
 * are the ones the rows from _leermensajes use, and the script's btn() hands each button's data to
 * btn_Click.
 */
public static String  _buildpagehtml(String _jsonmsgs) throws Exception{
String _html = "";
_html = ("<!DOCTYPE html>\n"+
"<html>\n"+
"<head>\n"+
"<title>Mensajes</title>\n"+
"<meta charset=\"UTF-8\">\n"+
"<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n"+
"<style>\n"+
".cajaTitle{display: flex;flex-direction: row;flex-wrap: nowrap;justify-content: space-between;align-content: stretch;align-items: stretch;}    \n"+
".cajaMsj1{margin: 5px;border: 1px solid #32B4E5;border-radius: 5px;padding: 5px; background-color: #FAEBD7}\n"+
".cajaMsj2{margin: 5px;border: 1px solid #32B4E5;border-radius: 5px;padding: 5px;}\n"+
".title{ margin: 0; margin-bottom: 5px}\n"+
".hf{margin: 0; color: #828282; font-size: 10px}\n"+
".bodyMsj{margin:0; margin-bottom: 5px}\n"+
".cajaBtn{display: flex;flex-direction: row;flex-wrap: nowrap;justify-content: flex-end;align-content: stretch;align-items: stretch;}\n"+
".btn{height: 30px; width: 30%;border: none;}\n"+
".btn:active{border: 1px solid red; background-color: #ffffff;}\n"+
"</style>\n"+
"</head>\n"+
"<body style=\"background-color: #ffffff\">\n"+
"\n"+
"");
_html = _html+(""+Common.SmartStringFormatter("",(Object)(_jsonmsgs))+"");
_html = _html+("\n"+
"\n"+
"<script>\n"+
"function btn(myDato){\n"+
"B4A.CallSub('btn_Click',true,myDato);\n"+
"}\n"+
"</script>      \n"+
"</body></html>");
return _html;
}
/**
 * Runs on each activity creation before activity_create, so every instance gets fresh view,
 * dialog, WebView helper and permission objects.
 */
public static String  _globals() throws Exception{
mostCurrent._tablamsj = new WebViewWrapper();
mostCurrent._sombra = new B4XViewWrapper();
mostCurrent._messagebox = new msgboxv3();
mostCurrent._webviewextras = new WebViewExtras();
mostCurrent._webviewsettings = new WebViewSettings();
mostCurrent._jsinterface = new DefaultJavascriptInterface();
mostCurrent._permissions = new RuntimePermissions();
return "";
}
/**
 * Called from activity_resume and after a successful delete in btn_Click.
 */
public static void  _leermensajes() throws Exception{
ResumableSub_leerMensajes rsub = new ResumableSub_leerMensajes(null);
rsub.resume(processBA, null);
}
/**
 * Shows a non-cancelable wait dialog and waits for crupmensajes._list with the account's cod_reg;
 * the result map holds two cursors under "rs" and "rs2". Rows from both cursors are appended, in
 * that order, to one HTML string. The page is then loaded and the dialog hidden.
 */
public static class ResumableSub_leerMensajes extends BA.ResumableSub {
public ResumableSub_leerMensajes(jalnevik.com.main_mensajes parent) {
this.parent = parent;
}
jalnevik.com.main_mensajes parent;
String _xcod_reg = "";
Map _mpr = null;
String _filas = "";
SQL.ResultSetWrapper _rs = null;
String _leido = "";
Map _data = null;
String _mydato = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Espere..."),false);
_xcod_reg = mostCurrent._starter._crupcuentas._cod_reg();
Common.WaitFor("complete", processBA, this, mostCurrent._starter._crupmensajes._list(_xcod_reg));
this.state = 21;
return;

case 21:
this.state = 1;
_mpr = (Map) result[0];
_filas = "";
_rs = new SQL.ResultSetWrapper();
// The raw Cursor is wrapped to get NextRow, GetInt and GetString access.
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), (Cursor)(_mpr.Get((Object)("rs"))));
break;

case 1:
this.state = 10;
if (_rs.NextRow()) {
this.state = 3;
}
break;

case 3:
this.state = 4;
_leido = "";
break;

case 4:
this.state = 9;
// unread messages (state 0) get the highlighted box
if (_rs.GetInt("state")==0) { 
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 9;
_leido = "cajaMsj1";
break;

case 8:
this.state = 9;
_leido = "cajaMsj2";
break;

case 9:
this.state = 1;
_data = new Map();
// The data column holds base64 JSON, and rowid is added so a delete can find the row. The map is
// re-encoded through _tojsonencoded and placed in the button's onclick. btn_Click decodes it with
// _decodebase64string and _jsontomap, so the two encodings must stay paired.
_data = mostCurrent._base64._jsontomap(mostCurrent.activityBA,mostCurrent._base64._decodebase64string(mostCurrent.activityBA,_rs.GetString("data")));
_data.Put((Object)("rowid"),(Object)(_rs.GetString("rowid")));
_mydato = mostCurrent._base64._tojsonencoded(mostCurrent.activityBA,_data,true);
_filas = _filas+("<div class=\""+Common.SmartStringFormatter("",(Object)(_leido))+"\">\n"+
"<div class=\"cajaTitle\">\n"+
"<h3 class=\"title\">"+Common.SmartStringFormatter("",_data.Get((Object)("title_html")))+"</h3>\n"+
"<p class=\"hf\">"+Common.SmartStringFormatter("",(Object)(mostCurrent._fechas._formatdateinwords(mostCurrent.activityBA,_rs.GetString("fecha_reg"))))+"</p>\n"+
"</div>\n"+
"<div class=\"bodyMsj\">\n"+
Common.SmartStringFormatter("",_data.Get((Object)("html")))+"\n"+
"</div>\n"+
"<div class=\"cajaBtn\"><button class=\"btn\" onclick=\"btn('"+Common.SmartStringFormatter("",(Object)(_mydato))+"')\">Eliminar</button></div>\n"+
"</div>");
// Sleep(0) after each row of the first cursor yields to the message queue; the sub resumes at
// state 22, which goes back to the row loop.
Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 22;
return;

case 22:
this.state = 1;
break;

case 10:
this.state = 11;
// The first cursor is closed before the second is wrapped. The second loop builds the same markup
// without sleeping.
_rs.Close();
_rs = new SQL.ResultSetWrapper();
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), (Cursor)(_mpr.Get((Object)("rs2"))));
break;

case 11:
this.state = 20;
if (_rs.NextRow()) {
this.state = 13;
}
break;

case 13:
this.state = 14;
_leido = "";
break;

case 14:
this.state = 19;
if (_rs.GetInt("state")==0) { 
this.state = 16;
}else {
this.state = 18;
}
break;

case 16:
this.state = 19;
_leido = "cajaMsj1";
break;

case 18:
this.state = 19;
_leido = "cajaMsj2";
break;

case 19:
this.state = 11;
_data = new Map();
_data = mostCurrent._base64._jsontomap(mostCurrent.activityBA,mostCurrent._base64._decodebase64string(mostCurrent.activityBA,_rs.GetString("data")));
_data.Put((Object)("rowid"),(Object)(_rs.GetString("rowid")));
_mydato = mostCurrent._base64._tojsonencoded(mostCurrent.activityBA,_data,true);
_filas = _filas+("<div class=\""+Common.SmartStringFormatter("",(Object)(_leido))+"\">\n"+
"<div class=\"cajaTitle\">\n"+
"<h3 class=\"title\">"+Common.SmartStringFormatter("",_data.Get((Object)("title_html")))+"</h3>\n"+
"<p class=\"hf\">"+Common.SmartStringFormatter("",(Object)(mostCurrent._fechas._formatdateinwords(mostCurrent.activityBA,_rs.GetString("fecha_reg"))))+"</p>\n"+
"</div>\n"+
"<div class=\"bodyMsj\">\n"+
Common.SmartStringFormatter("",_data.Get((Object)("html")))+"\n"+
"</div>\n"+
"<div class=\"cajaBtn\"><button class=\"btn\" onclick=\"btn('"+Common.SmartStringFormatter("",(Object)(_mydato))+"')\">Eliminar</button></div>\n"+
"</div>");
break;

case 20:
this.state = -1;
// The page loads only after both cursors have been consumed; with no rows it shows an empty body.
_rs.Close();
mostCurrent._webviewextras.LoadHtml(_buildpagehtml(_filas));
Common.ProgressDialogHide();
break;
}
}
}
}
/**
 * Returns a wrapper whose "complete" result is the boolean from areNotificationsEnabled.
 */
public static Common.ResumableSubWrapper  _getstatenoty() throws Exception{
ResumableSub_StateNoty rsub = new ResumableSub_StateNoty(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Finishes in one pass from state 0: it queries the notification service and returns
 * areNotificationsEnabled as the result.
 */
public static class ResumableSub_StateNoty extends BA.ResumableSub {
public ResumableSub_StateNoty(jalnevik.com.main_mensajes parent) {
this.parent = parent;
}
jalnevik.com.main_mensajes parent;
JavaObject _ctxt = null;
JavaObject _notificationsmanager = null;
boolean _notificationsenabled = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
if (state == -1)
break;
if (state != 0)
continue;
this.state = -1;
_ctxt = new JavaObject();
_ctxt.InitializeContext(processBA);
_notificationsmanager = new JavaObject();
_notificationsmanager = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _ctxt.RunMethod("getSystemService",new Object[]{(Object)("notification")}));
_notificationsenabled = BA.ObjectToBoolean(_notificationsmanager.RunMethod("areNotificationsEnabled",(Object[])(Common.Null)));
Common.ReturnFromResumableSub(this,_notificationsenabled);
return;
}
Common.ReturnFromResumableSub(this,null);
}
}
}
