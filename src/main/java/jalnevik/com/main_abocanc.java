/*
 * Shows a payment-entry screen for one loan. It reads the loan data held in the shared _mebtn map,
 * lets the user pick a payment type, previews the resulting balance as HTML in a WebView, and
 * works out the change from the amount the customer hands over. Saving runs as a resumable state
 * machine: it checks the day, records the payment, may clear recovery data, and recalculates the
 * route position. It then either reconnects the route or sends updated balance controls to
 * main_mdlista before closing. The Android lifecycle methods pass events through the static
 * processBA to the underscore-prefixed subs, and those static subs act on whichever instance
 * mostCurrent holds.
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
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The static event subs below reach their views only through mostCurrent, so each of them needs a
 * created, current instance.
 */
public class main_abocanc extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; callbacks
	 * compare against it to ignore instances that are no longer in front.
	 */
	public static main_abocanc mostCurrent;
	/**
	 * Lets WaitForLayout stop polling once the layout has been measured; onCreate resets it for
	 * each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as the first-time flag and cleared after that event, so it is true
	 * only for the first creation in the process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process in onCreate and shared by every instance; all events and hooks are
	 * raised through it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Holds an instance that paused without finishing, so a later onCreate can finish it;
     * onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the activity marked as running and
     * leaves mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * null means the sub has not been looked up yet; after the first key event the result of
     * subExists is cached here.
     */
    private Boolean onKeySubExist = null, onKeyUpSubExist = null;
    public Common __c = null;
    public mybarra _barra = null;
    public msgboxv3 _msgbox3 = null;
    /**
     * Loan data shared with the rest of the process. Before this screen is created it must hold
     * the keys read here, among them nom, sald, newAb, cod_prest, cod_ruta and cod_clt.
     */
    public static Map _mebtn = null;
    /**
     * Chooses what happens after a save: 1 reconnects the route at the new position, 2 pushes the
     * new balance to main_mdlista, and any other value just closes the screen.
     */
    public static int _verybt = 0;
    public combo _cbmtp = null;
    public boton _btn1 = null;
    public WebViewWrapper _info1 = null;
    public textbox _txcalc = null;
    public textbox _txcambio = null;
    public dateutils _dateutils = null;
    public jalnevik.com.main _main = null;
    public jalnevik.com.main_clientela _main_clientela = null;
    public jalnevik.com.vari _vari = null;
    public jalnevik.com.base64 _base64 = null;
    public jalnevik.com.dbutils _dbutils = null;
    public jalnevik.com.fechas _fechas = null;
    public jalnevik.com.firebasemessaging _firebasemessaging = null;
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On a process's first creation it builds the process-wide BA and sets the device scale;
        // on later creations it finishes an older paused instance so that only one stays alive.
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "jalnevik.com", "jalnevik.com.main_abocanc");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main_abocanc).");
                p.finish();
            }
        }
        // The activity is treated as paused until afterFirstLayout has raised activity_create and
        // resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // full screen
        getWindow().setFlags(1024, 1024);
        // Drops the process's reference to the previous activity BA until afterFirstLayout sets a
        // new one for this instance.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true, the layout check is posted here, 5 ms later.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    /**
     * Polls every 5 ms until the root layout has a non-zero width. It then fixes the layout params
     * to the measured size and runs afterFirstLayout once.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            // The activity may have paused, clearing mostCurrent, before its first layout.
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
     * Finishes creation once sizes are known. It builds the activity BA and wrapper, runs the
     * process globals and then the activity globals, and raises activity_create followed by
     * activity_resume.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "jalnevik.com", "jalnevik.com.main_abocanc");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering so the views loaded for this instance are numbered from zero.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "jalnevik.com.main_abocanc", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();
        // The globals event creates fresh view wrappers for this instance, which activity_create
        // then needs.
        initializeGlobals();

        BA.LogInfo("** Activity (main_abocanc) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create can start another activity or replace this one; resume is raised only if
        // this instance is still current.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main_abocanc) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                // Reflection rebuilds the options menu so that items added during activity_create
                // appear.
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new java.util.ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists, which onOptionsItemSelected then raises.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation completely.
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
                        // Constant 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so the item goes on the
                        // action bar when there is space.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Event names are lowercased with the framework culture to match how subs are looked
            // up, for example "Save" raises save_click.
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
        // The event is raised only when a handler exists, which avoids a lookup miss on every
        // focus change.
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
		return main_abocanc.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Order of handling: a hook, then the activity_keypress sub, then the default behavior.
		// Returning true consumes the key.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above the back key is handled in a posted runnable. It returns true
			// straight away, and the sub's answer is applied afterwards.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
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
	 * Raises activity_keypress and interprets its answer. A null or true answer consumes the key;
	 * a false answer for back finishes the activity; any other false answer lets the default
	 * handling run.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result is treated as consumed, just like true.
			if (res == null || res == true)
				return true;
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
			// As with key presses, a null or true answer stops the default key-up handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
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
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout has run, or a pause of a stale instance, raises nothing.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main_abocanc) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main_abocanc) Pause event (activity is not paused). **");
        // mostCurrent is still this instance here, so activity_pause receives isFinishing as
        // UserClosed.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An activity paused without finishing is remembered so that the next onCreate can finish
        // it.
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
        // activityBA is still null during the first creation; afterFirstLayout then raises resume
        // itself, so resume is posted only for later resumes.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume on a later handler pass, but only if the same instance is still
     * current by then; it holds only a weak reference, so a destroyed activity can be collected.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			main_abocanc mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main_abocanc) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// The BA gets the result first, and only then does the hook run; the hook receives just
		// the codes and not the intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Raises the globals sub, _globals below, which creates this instance's view wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    /**
     * Raises one activity_permissionresult per requested permission. A grant result of 0 is
     * PackageManager.PERMISSION_GRANTED, so the event gets true only for granted ones.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Runs the package's main class initializer by reflection, so that every module's process globals
 * are set up; any failure is rethrown unchecked and stops creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       
    }
/**
 * The combo is filled before the HTML is built, because _buildhtml and _new_sald read the combo's
 * selected entry.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Form_Abono", mostCurrent.activityBA);
mostCurrent._msgbox3._initialize(processBA, getObject());
Map _bts = new Map();
_bts.Initialize();
_bts.Put("Nbt", 1);
_bts.Put("bt.ico1", vari.iconArrowLeft);
// The bar gets one button with a left-arrow icon; its click reaches _barclick1.
mostCurrent._barra._initialize(mostCurrent.activityBA, getObject(), mostCurrent._activity, "Confirmar", _bts);
mostCurrent._cbmtp._settitle("Tipos de abonos:");
_fillcombotypes();
mostCurrent._txcalc._configure("Paga con:", "", "", true, 6, false, false);
mostCurrent._txcambio._configure("Cambio:", BA.ObjectToString(Common.Chr(61654)), "", true, 20, false, false);
mostCurrent._txcambio._setenabled(false);
mostCurrent._info1.setZoomEnabled(false);
mostCurrent._btn1._seticonandtext(BA.ObjectToString(Common.Chr(61639)), "Guardar");
// Renders the first preview from the default Normal type and the amounts in _mebtn.
mostCurrent._info1.LoadHtml(_buildhtml());
return "";
}
/**
 * Back is consumed here and closes the screen through _barclick1. Returning true keeps
 * HandleKeyDelayed from calling finish a second time.
 */
public static boolean _activity_keypress(int _keycode) throws Exception{
if (_keycode == KeyEvent.KEYCODE_BACK) {
_barclick1();
return true;
}
return false;
}
public static String _barclick1() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Starts the save flow; the resumable sub reaches shared state through mostCurrent and the static
 * fields, not through a parent.
 */
public static void _btn1_click() throws Exception{
new ResumableSub_btn1_Click(null).resume(processBA, null);
}
/**
 * Change depends on the payment type, so a type change clears both amounts and redraws the
 * preview.
 */
public static String _cbmtp_selectedindexchanged(int _index,Object _value) throws Exception{
mostCurrent._txcalc._settext("");
mostCurrent._txcambio._settext("");
mostCurrent._info1.LoadHtml(_buildhtml());
return "";
}
public static String _globals() throws Exception{
// New wrappers for each activity instance; the views of an earlier instance are never reused.
mostCurrent._barra = new mybarra();
mostCurrent._msgbox3 = new msgboxv3();
mostCurrent._cbmtp = new combo();
mostCurrent._btn1 = new boton();
mostCurrent._info1 = new WebViewWrapper();
mostCurrent._txcalc = new textbox();
mostCurrent._txcambio = new textbox();
return "";
}
/**
 * Builds the preview page: customer name, current balance, paid amount with a label for the chosen
 * type, and the balance after payment. A balance of exactly zero is shown as CANCELADAS instead of
 * a number.
 */
public static String _buildhtml() throws Exception{
String _tp1 = BA.NumberToString(_new_sald());
// the font size of the new balance shrinks as the number of digits grows
int _length = _tp1.length();
int _ffont;
String _formatted;
if (_length <= 3) {
_ffont = 10;
_formatted = _tp1;
}else if(_length > 3 && _length <= 6) {
// Thousands separators apply from four digits on, for example 50000 has length 5 and becomes
// "50,000" at 5rem, then "50.000" after the replace below; 250 stays "250" at 10rem.
_formatted = Common.NumberFormat(Double.parseDouble(_tp1), 0, 0);
_ffont = 5;
}else if(_length > 6 && _length <= 8) {
_formatted = Common.NumberFormat(Double.parseDouble(_tp1), 0, 0);
_ffont = 4;
}else {
_formatted = Common.NumberFormat(Double.parseDouble(_tp1), 0, 0);
_ffont = 2;
}
_formatted = _formatted.replace(",", ".");
String _remaining = _tp1.equals("0") ? "<p style=\"font-size: 30px; color: #8A2BE2\">CANCELADAS</p>" : _formatted;
// Reads the tp value from the combo entry's map rather than from the index, because permissions
// can leave out types and shift the indexes.
Map _mtp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
        (java.util.Map) mostCurrent._cbmtp._getlist().Get(mostCurrent._cbmtp._getselectedindex()));
String _cmbtp;
// switchObjectToInt returns the position of tp among 0, 1, 2, 3, which here equals tp itself.
switch (BA.switchObjectToInt(_mtp.Get("tp"), 0, 1, 2, 3)) {
case 0:
_cmbtp = "VALOR ABONADO";
break;
case 1:
_cmbtp = "VALOR DESCONTADO";
break;
case 2:
_cmbtp = "VALOR INTERESES";
break;
case 3:
_cmbtp = "VALOR MULTADO";
break;
default:
_cmbtp = "";
break;
}
return "<!DOCTYPE html>\n<html>\n<head>\n<title></title>\n<meta charset=\"UTF-8\">\n<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n<style>\ntable{\nwidth: 100%;\nborder-collapse: collapse;\n} \nth{\nborder-collapse: collapse;\nborder: 1px solid #32B4E5;\nbackground-color: #212121;\ncolor: #f5f5f5;\nwidth: 25%;\nheight: 30px;\ntext-align: center;\n}\ntd{\nborder: 1px solid #32B4E5;   \n}\n.title1 {\n  text-align: center;  \n  font-size: "
        + Common.SmartStringFormatter("", _ffont)
        + "rem;\n  margin:0;\n}\n</style>\n</head>\n<body style=\"background-color: #ffffff\">\n<table>\n<caption style=\"background-color: orange; font-size: 20px; \" >"
        + Common.SmartStringFormatter("", _mebtn.Get("nom"))
        + "</caption>\n\n<tr>\n<th style=\"text-align: left; border: 0px solid #000000\">SALDO ACTUAL</th>\n<th style=\"text-align: right; border: 0px solid #000000\">"
        + Common.SmartStringFormatter("", _mebtn.Get("sald"))
        + "</th>\n</tr>\n\n<tr>\n<th colspan=\"2\">" + Common.SmartStringFormatter("", _cmbtp)
        + "</th>\n</tr>\n<tr>\n<td colspan=\"2\" class=\"title1\">"
        + Common.SmartStringFormatter("", _mebtn.Get("newAb"))
        + "</td>\n</tr>\n<tr>\n<th colspan=\"2\">QUEDAR\u00c1 EN</th>\n</tr>\n<tr>\n<td colspan=\"2\" class=\"title1\">"
        + Common.SmartStringFormatter("", _remaining) + "</td>\n</tr>\n</table>\n</body>\n</html>";
}
public static void _msjmultiple(String _ms) throws Exception{
new ResumableSub_msjMultiple(null, _ms).resume(processBA, null);
}
/**
 * Works out the balance after the payment from the combo text. Both amounts are truncated to int.
 * With sald 1000 and newAb 200: Normal and Descuento give 800, Interés gives 1000, Multa gives
 * 1200.
 */
public static int _new_sald() throws Exception{
int _ab = (int) BA.ObjectToNumber(_mebtn.Get("newAb"));
int _newsald = (int) BA.ObjectToNumber(_mebtn.Get("sald"));
// Matches on the item's label, so these strings must equal the labels added in _fillcombotypes.
switch (BA.switchObjectToInt(mostCurrent._cbmtp._getselecteditem(), "Normal", "Descuento", "Inter\u00e9s", "Multa")) {
case 0:
case 1:
_newsald = _newsald - _ab;
break;
case 2:
// interest payments leave the balance unchanged
break;
case 3:
_newsald = _newsald + _ab;
break;
default:
_newsald = 0;
break;
}
return _newsald;
}
/**
 * Normal is always added first, so selecting index 0 always gives Normal. When the route is linked
 * to Duke, the other types appear only if its permissions enable them. Otherwise all four are offered.
 */
public static String _fillcombotypes() throws Exception{
// Each entry carries a fixed tp: 0 Normal, 1 Descuento, 2 Interés, 3 Multa. If only Multa is
// allowed, for example, index 1 holds tp 3, and that is why the other subs read tp from the entry.
if (starter._datacenters._getcruprutas()._hascoddk()) {
mostCurrent._cbmtp._addcombo("Normal", Common.createMap(new Object[] {"tp", 0}).getObject());
if (starter._datacenters._getcrupduke().permisos._getpermisop3()) {
mostCurrent._cbmtp._addcombo("Descuento", Common.createMap(new Object[] {"tp", 1}).getObject());
}
if (starter._datacenters._getcrupduke().permisos._getabono_interes()) {
mostCurrent._cbmtp._addcombo("Inter\u00e9s", Common.createMap(new Object[] {"tp", 2}).getObject());
}
if (starter._datacenters._getcrupduke().permisos._getpermisop5()) {
mostCurrent._cbmtp._addcombo("Multa", Common.createMap(new Object[] {"tp", 3}).getObject());
}
}else {
mostCurrent._cbmtp._addcombo("Normal", Common.createMap(new Object[] {"tp", 0}).getObject());
mostCurrent._cbmtp._addcombo("Descuento", Common.createMap(new Object[] {"tp", 1}).getObject());
mostCurrent._cbmtp._addcombo("Inter\u00e9s", Common.createMap(new Object[] {"tp", 2}).getObject());
mostCurrent._cbmtp._addcombo("Multa", Common.createMap(new Object[] {"tp", 3}).getObject());
}
// Selecting index 0 gives _buildhtml and _new_sald a selected entry before the combo is first
// used.
mostCurrent._cbmtp._setselectedindex(0);
return "";
}
/**
 * Runs once per process. It resets the loan map and the post-save mode, which must be filled again
 * before this screen opens.
 */
public static String _process_globals() throws Exception{
_mebtn = new Map();
_verybt = 0;
return "";
}
/**
 * Shows the change the customer gets back. Blank or non-numeric input clears the change field.
 */
public static String _txcalc_textchanged(String _old,String _new) throws Exception{
if (mostCurrent._txcalc._gettext().trim().length() == 0) {
mostCurrent._txcambio._settext("");
return "";
}
if (Common.Not(Common.IsNumber(mostCurrent._txcalc._gettext()))) {
mostCurrent._txcambio._settext("");
return "";
}
Map _mtp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
        (java.util.Map) mostCurrent._cbmtp._getlist().Get(mostCurrent._cbmtp._getselectedindex()));
// change is only shown for the "tp" values 0 and 2
switch (BA.switchObjectToInt(_mtp.Get("tp"), 0, 2)) {
case 0:
case 1: {
// Both sides are truncated to int. With newAb 200, paying 500 gives 300, shown as "300"; paying
// 150 gives -50, and the field is left blank.
double _dif = (int) Double.parseDouble(mostCurrent._txcalc._gettext().trim()) - (int) BA.ObjectToNumber(_mebtn.Get("newAb"));
if (_dif > 0) {
mostCurrent._txcambio._settext(Common.NumberFormat(_dif, 0, 0));
}else {
mostCurrent._txcambio._settext("");
}
break; }
default: {
// For Descuento and Multa no cash changes hands, so any entry made there is cleared.
mostCurrent._txcambio._settext("");
mostCurrent._txcalc._settext("");
break; }
}
return "";
}
public static String _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String _activity_resume() throws Exception{
return "";
}
/**
 * These names match events awaited with WaitFor in the resumable subs below. The bodies do
 * nothing, so the results are handled only in those subs.
 */
public static void _complete(Map _mp) throws Exception{
}
public static void _datacentercred_abonoadd(boolean _ok,Map _mpr) throws Exception{
}
public static void _datacentercred_actualizarlistrowid(boolean _ok,Map _mpr) throws Exception{
}
public static void _msgbox3_confirmar2(String _btnresult) throws Exception{
}
public static void _msgbox3_error() throws Exception{
}

/**
 * Save flow as a state machine. Each WaitFor stores the next state and returns; the awaited event
 * calls resume again with the result array. An error dialog ends the flow once it is dismissed.
 */
public static class ResumableSub_btn1_Click extends BA.ResumableSub {
    Map _mpvery = null;
    boolean _err = false;
    String _msj_err = "";
    Map _dtab = null;
    boolean _ok = false;
    Map _mpr = null;
    int _ps = 0;
    Map _mpcontrols = null;
    int _resultsald = 0;
    main_abocanc parent;

    public ResumableSub_btn1_Click(main_abocanc parent) {
        this.parent = parent;
    }

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        while (true) {
            switch (state) {
            case -1:
                break;
            case 0: {
                state = 1;
                // The progress dialog stays up and the button stays disabled until the flow ends
                // or fails, so a second tap cannot start another save.
                Common.ProgressDialogShow2(mostCurrent.activityBA, BA.ObjectToCharSequence("Guardando..."), false);
                mostCurrent._btn1._setenabledstate(false);
                Common.Sleep(mostCurrent.activityBA, this, 100);
                // After the 100 ms sleep, resume enters state 56, which runs the day check.
                state = 56;
                break;
            }
            case 1:
                state = 8;
                // _err comes from the day check result in state 57; on error the payment is never
                // sent.
                if (_err) {
                    state = 3;
                }
                continue;
            case 3: {
                state = 4;
                mostCurrent._btn1._setenabledstate(true);
                Common.ProgressDialogHide();
                _msj_err = BA.ObjectToString(_mpvery.Get("msj"));
                continue;
            }
            case 4:
                state = 7;
                // A date message opens the dialog that offers the date settings. That path returns
                // at state 7 with no pending wait, so the flow ends there.
                if (_msj_err.contains("La fecha configurada")) {
                    state = 6;
                }
                continue;
            case 6:
                state = 7;
                _msjmultiple(_msj_err);
                return;
            case 7: {
                state = 8;
                mostCurrent._msgbox3._error(_msj_err);
                Common.WaitFor("msgbox3_error", processBA, this, null);
                // State 58 returns without continuing, so the flow stops after the error is
                // dismissed.
                state = 58;
                return;
            }
            case 8: {
                state = 9;
                _dtab = new Map();
                _dtab.Initialize();
                // Builds the payment record from the loan data and the tp of the selected entry;
                // the amount saved is newAb as it is stored in _mebtn.
                _dtab.Put("estado1", _mebtn.Get("lbStat1"));
                _dtab.Put("estado2", _mebtn.Get("lbStat2"));
                _dtab.Put("cod_clt", _mebtn.Get("cod_clt"));
                _dtab.Put("cod_ruta", _mebtn.Get("cod_ruta"));
                _dtab.Put("ab", _mebtn.Get("newAb"));
                _dtab.Put("tp", ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                        (java.util.Map) mostCurrent._cbmtp._getlist().Get(mostCurrent._cbmtp._getselectedindex())))
                        .Get("tp"));
                _dtab.Put("total", _mebtn.Get("total"));
                _dtab.Put("cod_prest", _mebtn.Get("cod_prest"));
                _dtab.Put("bln", _mebtn.Get("bln"));
                starter._datacenters._getcrupcred()._abonoadd(getObject(), _dtab);
                Common.WaitFor("datacentercred_abonoadd", processBA, this, null);
                // State 59 stores the success flag and the reply map for state 9.
                state = 59;
                return;
            }
            case 9:
                state = 12;
                if (Common.Not(_ok)) {
                    state = 11;
                }
                continue;
            case 11: {
                state = 12;
                mostCurrent._btn1._setenabledstate(true);
                Common.ProgressDialogHide();
                mostCurrent._msgbox3._error(BA.ObjectToString(_mpr.Get("msj")));
                Common.WaitFor("msgbox3_error", processBA, this, null);
                // State 60 returns, so a failed save ends the flow and the button is enabled
                // again.
                state = 60;
                return;
            }
            case 12:
                state = 15;
                // Recovery data for the loan is deleted only when that tool setting is on; state
                // 61 records the outcome and the flow goes on.
                if (starter._datacenters._getcrupherramientas()._getquita_recobro()) {
                    state = 14;
                }
                continue;
            case 14: {
                state = 15;
                Common.WaitFor("complete", processBA, this,
                        starter._crupretacar._deletebyprest_sub(BA.ObjectToString(_mebtn.Get("cod_prest"))));
                state = 61;
                return;
            }
            case 15:
                state = 16;
                // Starts from the route's current position; the steps below move or clamp it
                // before it is stored.
                _ps = starter._datacenters._getcruprutas()._getposicion();
                continue;
            case 16:
                state = 48;
                // _new_sald is computed again from the combo and _mebtn after the save; a zero
                // balance means the loan is settled and the loan list has to be updated first.
                if (_new_sald() == 0) {
                    state = 18;
                    continue;
                }
                state = 35;
                continue;
            case 18: {
                state = 19;
                starter._datacenters._getcrupcred()._actualizarlistrowid(getObject());
                Common.WaitFor("datacentercred_actualizarlistrowid", processBA, this, null);
                state = 62;
                return;
            }
            case 19:
                state = 22;
                if (Common.Not(_ok)) {
                    state = 21;
                }
                continue;
            case 21: {
                state = 22;
                mostCurrent._btn1._setenabledstate(true);
                Common.ProgressDialogHide();
                mostCurrent._msgbox3._error(BA.ObjectToString(_mpr.Get("msj")));
                Common.WaitFor("msgbox3_error", processBA, this, null);
                state = 63;
                return;
            }
            case 22:
                state = 33;
                // Settled loan: with at most one loan the position is 0, otherwise it stays the
                // same and is clamped to the last index. With 5 loans and position 4, it stays 4.
                if (starter._datacenters._getcrupcred().getLoanIds().getSize() <= 1) {
                    state = 24;
                    continue;
                }
                state = 26;
                continue;
            case 24:
                state = 33;
                _ps = 0;
                continue;
            case 26:
                state = 27;
                continue;
            case 27:
                state = 32;
                if (_ps >= starter._datacenters._getcrupcred().getLoanIds().getSize() - 1) {
                    state = 29;
                    continue;
                }
                state = 31;
                continue;
            case 29:
                state = 32;
                _ps = starter._datacenters._getcrupcred().getLoanIds().getSize() - 1;
                continue;
            case 31:
                state = 32;
                continue;
            case 32:
                state = 33;
                continue;
            case 33:
                state = 48;
                continue;
            case 35:
                state = 36;
                continue;
            case 36:
                state = 47;
                // Loan still open: the position moves to the next loan, clamped to the last index.
                // With 5 loans, position 2 becomes 3 and position 4 stays 4.
                if (starter._datacenters._getcrupcred().getLoanIds().getSize() <= 1) {
                    state = 38;
                    continue;
                }
                state = 40;
                continue;
            case 38:
                state = 47;
                _ps = 0;
                continue;
            case 40:
                state = 41;
                continue;
            case 41:
                state = 46;
                if (_ps >= starter._datacenters._getcrupcred().getLoanIds().getSize() - 1) {
                    state = 43;
                    continue;
                }
                state = 45;
                continue;
            case 43:
                state = 46;
                _ps = starter._datacenters._getcrupcred().getLoanIds().getSize() - 1;
                continue;
            case 45:
                state = 46;
                _ps++;
                continue;
            case 46:
                state = 47;
                continue;
            case 47:
                state = 48;
                continue;
            case 48:
                state = 49;
                Common.ProgressDialogHide();
                continue;
            case 49:
                state = 52;
                // Mode 1 stores the new position and asks mainmenu to reconnect the route once
                // this activity is gone.
                if (_verybt == 1) {
                    state = 51;
                }
                continue;
            case 51: {
                state = 52;
                starter._datacenters._getcruprutas()._setposicion(_ps);
                Common.CallSubDelayed(processBA, mainmenu.getObject(), "ConectRuta");
                continue;
            }
            case 52:
                state = 55;
                // Mode 2 fetches the saved balance for the loan; state 64 then sends it to
                // main_mdlista with the control references taken from _mebtn.
                if (_verybt == 2) {
                    state = 54;
                }
                continue;
            case 54: {
                state = 55;
                _mpcontrols = new Map();
                _mpcontrols.Initialize();
                Common.WaitFor("complete", processBA, this,
                        starter._datacenters._getcrupcred().getBalance(BA.ObjectToString(_mebtn.Get("cod_prest"))));
                state = 64;
                return;
            }
            case 55:
                state = -1;
                // Every path that gets past the checks ends here by closing the screen; state -1
                // then stops the loop.
                _barclick1();
                continue;
            case 56: {
                state = 1;
                Common.WaitFor("complete", processBA, this,
                        starter._datacenters._getcruprepor()._verydia(BA.ObjectToString(_mebtn.Get("cod_ruta"))));
                state = 57;
                return;
            }
            case 57:
                state = 1;
                _mpvery = (Map) result[0];
                _err = BA.ObjectToBoolean(_mpvery.Get("err"));
                continue;
            case 58:
                state = 8;
                return;
            case 59:
                state = 9;
                _ok = (Boolean) result[0];
                _mpr = (Map) result[1];
                continue;
            case 60:
                state = 12;
                return;
            case 61:
                state = 15;
                _ok = (Boolean) result[0];
                continue;
            case 62:
                state = 19;
                _ok = (Boolean) result[0];
                _mpr = (Map) result[1];
                continue;
            case 63:
                state = 22;
                return;
            case 64: {
                state = 55;
                // The result is cast to Integer, so getBalance must complete with an Integer in
                // the first slot.
                _resultsald = (Integer) result[0];
                _mpcontrols.Put("MeBtn", _mebtn.Get("MeBtn"));
                _mpcontrols.Put("resultSald", _resultsald);
                _mpcontrols.Put("icState", _mebtn.Get("icState"));
                _mpcontrols.Put("lb1", _mebtn.Get("lb1"));
                _mpcontrols.Put("lb2", _mebtn.Get("lb2"));
                _mpcontrols.Put("all", _mebtn.Get("all"));
                // A delayed call runs after this activity has closed, so main_mdlista updates its
                // list row when it comes back to the front.
                Common.CallSubDelayed2(processBA, main_mdlista.getObject(), "UpControls", _mpcontrols);
                continue;
            }
            default:
                continue;
            }
            return;
        }
    }
}

/**
 * Shows a date warning with a second button. Only an exact match on the second label opens the
 * system date settings; the flow then ends.
 */
public static class ResumableSub_msjMultiple extends BA.ResumableSub {
    String _btnresult = "";
    IntentWrapper _inx = null;
    main_abocanc parent;
    String _ms;

    public ResumableSub_msjMultiple(main_abocanc parent, String _ms) {
        this.parent = parent;
        this._ms = _ms;
    }

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        while (true) {
            switch (state) {
            case -1:
                return;
            case 0: {
                state = 1;
                mostCurrent._msgbox3._confirmar2("\u00a1 Atenci\u00f3n !", _ms, "Ok", "Configurar Fecha", "",
                        BA.ObjectToString(Common.Chr(62067)), Colors.Red);
                Common.WaitFor("msgbox3_confirmar2", processBA, this, null);
                // State 5 stores the clicked button text for the check in state 1.
                state = 5;
                return;
            }
            case 1:
                state = 4;
                // The comparison is exact, so it must match the button label passed to _confirmar2
                // letter for letter.
                if (_btnresult.equals("Configurar Fecha")) {
                    state = 3;
                }
                continue;
            case 3: {
                state = 4;
                _inx = new IntentWrapper();
                // The system action android.settings.DATE_SETTINGS opens the device's date and
                // time settings screen.
                _inx.Initialize("android.settings.DATE_SETTINGS", "");
                Common.StartActivity(processBA, _inx.getObject());
                continue;
            }
            case 4:
                state = -1;
                continue;
            case 5:
                state = 1;
                _btnresult = (String) result[0];
                continue;
            default:
                continue;
            }
        }
    }
}
}
