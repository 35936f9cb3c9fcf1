/*
 * Runs the main menu: a title bar, a slide-in drawer of screens and routes, and a card that shows
 * one loan of the checked route. The Activity part creates or reuses processBA and waits in 5 ms
 * steps until the layout has a size. It then runs "globals" and "activity_create" and raises
 * "activity_resume" itself; later resumes are posted through ResumeMessage. Each resume handles a
 * pending notification tap from _globalmap and refills the route combo. That refill connects the
 * checked route, which loads _crupcred and _ps, and ResumableSub_Mostrar then waits for the loan's
 * data and paints the card. Back with the drawer open only closes it. Back without the drawer
 * finishes the screen through HandleKeyDelayed.
 */
package jalnevik.com;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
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
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class mainmenu extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; every event sub
	 * reaches its views through it.
	 */
	public static mainmenu mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * Read in onCreate to decide whether the window gets the fullscreen flag.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves events unpaused and mostCurrent
     * set.
     */
    public static boolean dontPause;
    /**
     * Filled lazily on the first key event, so subExists is asked only once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

/**
 * Process-wide map. When it holds "ChannelId" and "data" after a notification tap, activity_resume
 * acts on them once and clears it.
 */
public static Map _globalmap = null;
/**
 * Replaced by the data center's current loan store every time a route is connected.
 */
public static crup_cred _crupcred = null;
/**
 * Index into _crupcred.getLoanIds() for the shown loan. The arrows move it, and Mostrar clamps it
 * to the list.
 */
public static int _ps = 0;
public mybarra _barra = null;
public msgboxv3 _msgbox3 = null;
/**
 * The loan on the card. A bare new Map() is not initialized, so the payment button does nothing
 * until a loan has been loaded.
 */
public Map _mpcred = null;
public PanelWrapper _pnlcontentar = null;
public PanelWrapper _pnlvacio = null;
public LabelWrapper _infovacio = null;
public boton _btnabn = null;
public boton _btnant = null;
public boton _btnsig = null;
public textbox _teclado = null;
public B4XViewWrapper _sombra1 = null;
public boton _btnnom = null;
public LabelWrapper _icstate = null;
public LabelWrapper _lbstat1 = null;
public LabelWrapper _lbstat2 = null;
public LabelWrapper _btnfcol1 = null;
public LabelWrapper _btnfcol2 = null;
public LabelWrapper _btnfcol3 = null;
public WebViewWrapper _itemtarjeta = null;
public boton _btnnoty = null;
public boton _btncuentas = null;
public LabelWrapper _lbcorreo = null;
public LabelWrapper _lbversion = null;
public combo _cbmrutas = null;
public b4a.example3.customlistview _listmenu = null;
public boton _btnitems = null;

public static void initializeProcessGlobals() {
             try {
                // Runs initializeProcessGlobals of the package's "main" class by reflection;
                // failures become RuntimeExceptions.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this; 
        // The first creation in the process builds processBA and the device scale. Later ones
        // finish a leftover paused instance instead.
        if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "jalnevik.com", "jalnevik.com.mainmenu");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (mainmenu).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        // Each lifecycle callback also calls runHook with its own name, so hook code registered on
        // processBA sees the same steps.
        processBA.runHook("oncreate", this, null);
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms layout poll is posted only when startFromActivity returns true; wl is also
        // passed to it.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
		static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			// Width 0 means the layout has not been measured yet; the check is retried 5 ms later.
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
        // Ignored if another instance became current while this one waited for its layout.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "jalnevik.com", "jalnevik.com.mainmenu");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the runtime is told about this activity ("SHELL" only the first time), and
        // the wrapper is re-initialized for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "jalnevik.com.mainmenu", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals, then _globals through "globals", then activity_create, which loads
        // layouts into the fields that _globals prepared.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (mainmenu) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        // onResume ran while activityBA was still null and posted nothing, so the first resume is
        // raised here directly after create.
        BA.LogInfo("** Activity (mainmenu) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above, the options menu is rebuilt by reflection so that items added
        // during create appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	public void addMenuItem(B4AMenuItem item) {
		// Menu items are only collected here; onCreateOptionsMenu turns them into real entries.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick sub exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the menu and skips the collected items.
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
				// The value 1 is SHOW_AS_ACTION_IF_ROOM, used only for items marked addToBar.
				android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lowercased with BA.cul; a click raises that name plus "_click",
			// with the item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
	 @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The home button raises activity_actionbarhomeclick; other items use their own click
        // listeners.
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
       // Raised only when the sub exists; the flag is passed through unchanged.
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
		return mainmenu.class;
	}
    private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before activity_keypress is asked.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, back is consumed at once and its handling is posted to run
			// after this callback returns. Other keys run directly, and the key is consumed only
			// when the sub asks for it.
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
			// A null or true result consumes the key. False on back finishes the activity. Here
			// _activity_keypress returns true only when it closes an open drawer, so a second back
			// finishes the menu.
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
    private Boolean onKeyUpHandler(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as key down: a null or true result from activity_keyup consumes the key.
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
		// Replaces the stored intent so later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Ignored before the first layout or when this instance has already been replaced.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        // The log line shows whether the user is closing the screen, or that dontPause keeps it
        // running.
        if (!dontPause)
            BA.LogInfo("** Activity (mainmenu) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (mainmenu) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause stops events and clears mostCurrent; with dontPause both stay as they
        // were.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused, unfinished instance is remembered so that the next onCreate can finish it.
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
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Raises activity_resume after onResume has returned. It is dropped if another instance is
      * current by then, or if this one was paused meanwhile.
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
            BA.LogInfo("** Activity (mainmenu) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        // The hook receives the request and result codes but not the data intent.
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Raising "globals" runs _globals, which gives this instance new bar, dialog and loan map
		// objects.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
public void onRequestPermissionsResult(int requestCode,
    String[] permissions, int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o;
        // A grant result of 0 (PERMISSION_GRANTED) becomes true; each permission is raised as its
        // own event.
        if (grantResults[i] == 0)
            o = new Object[] {permissions[i], true};
        else
            o = new Object[] {permissions[i], false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}


/**
 * The drawer (FormMenu_Cajon) lives in sombra1 and the loan card (FormMenu_Tar) in pnlcontentar.
 * Routes, card and badge are filled in activity_resume.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
Map _mp = null;
// FormMenu is loaded first because it holds _sombra1, _pnlcontentar and _listmenu, which the next
// steps load into or measure.
mostCurrent._activity.LoadLayout("FormMenu",mostCurrent.activityBA);
_mp = new Map();
_mp.Initialize();
_mp.Put((Object)("Nbt"),(Object)(1));
// The bar gets one button with this icon; its click is _barclick1, which opens the drawer.
_mp.Put((Object)("bt.ico1"),(Object)(Common.Chr((int) (0xf0c9))));
mostCurrent._barra._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,"Menú",_mp);
mostCurrent._msgbox3._initialize(processBA,getObject());
// The drawer content goes into _sombra1, which stays hidden until _barclick1 slides it in.
mostCurrent._sombra1.LoadLayout("FormMenu_Cajon",mostCurrent.activityBA);
mostCurrent._sombra1.setColor(vari.colorLight);
mostCurrent._cbmrutas._settitle("Rutas:");
mostCurrent._cbmrutas._seticon(BA.ObjectToString(Common.Chr((int) (0xf018))));
// Shows the account's email from starter's account store, and the app's version name below it.
mostCurrent._lbcorreo.setText(BA.ObjectToCharSequence(starter._crupcuentas._getcorreo()));
mostCurrent._lbversion.setText(BA.ObjectToCharSequence("Versión "+B4AApplication.getVersionName()));
mostCurrent._btncuentas._seticon(BA.ObjectToString(Common.Chr((int) (0xf007))));
// Both header buttons raise btnItems_Click (their event in the layout) and carry the screen to open.
mostCurrent._btncuentas._setprops(Common.createMap(new Object[] {"act",main_cuenta.getObject()}));
mostCurrent._btnnoty._setprops(Common.createMap(new Object[] {"act",main_mensajes.getObject()}));
// Must run after FormMenu has loaded, because each row takes the current width of _listmenu.
_llenamenu();
// The card layout must be loaded before its arrows, state icon, web view and keypad field are
// configured below.
mostCurrent._pnlcontentar.LoadLayout("FormMenu_Tar",mostCurrent.activityBA);
mostCurrent._icstate.setTypeface(Common.Typeface.getFONTAWESOME());
mostCurrent._itemtarjeta.setZoomEnabled(Common.False);
mostCurrent._btnant._seticon(BA.ObjectToString(Common.Chr((int) (0xf053))));
mostCurrent._btnsig._seticon(BA.ObjectToString(Common.Chr((int) (0xf054))));
mostCurrent._btnabn._seticon(BA.ObjectToString(Common.Chr((int) (0xf155))));
mostCurrent._teclado._configure("Valor del abono","","",Common.True,10,Common.False,Common.False);
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// With the drawer visible, back only closes it and returns true. Otherwise false lets
// HandleKeyDelayed finish the screen.
if (_keycode==KeyCodes.KEYCODE_BACK && mostCurrent._sombra1.getVisible()) {
_cerrarcajon();
return Common.True;
};
return Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The shared flag in vari is false while the menu is paused and set true again in activity_resume.
vari._mainmenu_activo = Common.False;
return "";
}
/**
 * A tapped notification (main puts its tag in _globalmap) opens the messages, or checks the
 * loan's route and stores the loan's place in it before the route is connected.
 */
public static String  _activity_resume() throws Exception{
Map _data = null;
vari._mainmenu_activo = Common.True;
// Only a stored "ChannelId" triggers this branch; "data" is read as a map for the route case.
if (_globalmap.IsInitialized() && _globalmap.ContainsKey((Object)("ChannelId"))) {
_data = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_globalmap.Get((Object)("data"))));
// "MENSAJERIA" maps to 0 and opens the messages; "RECOBRAR" maps to 1; any other channel matches
// no case.
switch (BA.switchObjectToInt(_globalmap.Get((Object)("ChannelId")),"MENSAJERIA","RECOBRAR")) {
case 0: {
Common.StartActivity(processBA,(Object)(main_mensajes.getObject()));
 break; }
case 1: {
starter._datacenters._getcruprutas()._setchecked(_data);
_crupcred = starter._datacenters._getcrupcred();
// The stored position is the index of the active loan in the route's loan ids. With ids [12, 40,
// 57] and active loan 40 it is 1. A missing loan gives -1, which Mostrar later clamps to 0.
starter._datacenters._getcruprutas()._setposicion(_crupcred.getLoanIds().IndexOf((Object)(_crupcred.getActiveLoanId(BA.ObjectToString(_data.Get((Object)("cod_prest")))))));
 break; }
}
;
// Cleared whichever case ran, so the same tap is not handled again on the next resume.
_globalmap.Clear();
};
// Runs on every resume, so the route combo, the card and the unread badge are rebuilt each time
// the menu returns to the front.
_llenacombos2();
_insigmsj();
return "";
}
public static String  _actyvity_finish() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _barclick1() throws Exception{
mostCurrent._sombra1.BringToFront();
// Brings the drawer to the front, fades it in and slides it to the origin, both over 300 ms.
mostCurrent._sombra1.SetVisibleAnimated((int) (300),Common.True);
mostCurrent._sombra1.SetLayoutAnimated((int) (300),(int) (0),(int) (0),mostCurrent._sombra1.getWidth(),mostCurrent._sombra1.getHeight());
return "";
}
public static String  _btnabn_click() throws Exception{
// Does nothing until a loan is loaded and the typed amount passes the keypad field's numeric
// check.
if (Common.Not(mostCurrent._mpcred.IsInitialized()) || Common.Not(mostCurrent._teclado._validatenumeric())) {
return "";
};
// The payment screen reads the loan through these statics. The loan's "bl" value is passed under
// the key "bln", together with both state texts from the card.
main_abocanc._mebtn = Common.createMap(new Object[] {"cod_prest",mostCurrent._mpcred.Get("cod_prest"),"cod_ruta",mostCurrent._mpcred.Get("cod_ruta"),"cod_clt",mostCurrent._mpcred.Get("cod_clt"),"nom",mostCurrent._mpcred.Get("nom"),"bln",mostCurrent._mpcred.Get("bl"),"sald",mostCurrent._mpcred.Get("sald"),"total",mostCurrent._mpcred.Get("total"),"newAb",mostCurrent._teclado._getint(),"lbStat1",mostCurrent._lbstat1.getText(),"lbStat2",mostCurrent._lbstat2.getText()});
main_abocanc._verybt = (int) (1);
// The amount is cleared before the payment screen opens, so returning shows an empty field.
mostCurrent._teclado._settext("");
Common.StartActivity(processBA,(Object)(main_abocanc.getObject()));
return "";
}
public static String  _btnant_click() throws Exception{
// Stops at the first loan; each move is also stored as the route's position. From _ps 1, a tap
// shows loan 0 and stores 0.
if (_ps>0) {
_ps = (int) (_ps-1);
starter._datacenters._getcruprutas()._setposicion(_ps);
_mostrar();
};
return "";
}
public static String  _btnsig_click() throws Exception{
// Stops at the last loan. With three loans and _ps 2 nothing changes; from _ps 1 it moves to 2.
if (_ps<_crupcred.getLoanIds().getSize()-1) {
_ps = (int) (_ps+1);
starter._datacenters._getcruprutas()._setposicion(_ps);
_mostrar();
};
return "";
}
public static String  _btnitems_click() throws Exception{
boton _b = null;
// The sender is the tapped drawer row or header button; its "act" prop holds the class to start.
_b = (boton)(Common.Sender(mostCurrent.activityBA));
_cerrarcajon();
// The order screen opens only when pending orders exist; otherwise a toast is shown and nothing
// starts.
if (_b._getprops().Get((Object)("act")) == main_tienda_existpin.getObject()) {
// The order screen shows the first of the pending orders that crup_tienda keeps.
crup_tienda _tienda = new crup_tienda();
_tienda._initialize(processBA);
main_tienda_existpin._pinlist = _tienda._getpedidos();
if (main_tienda_existpin._pinlist.getSize()==0) {
vari._showtoast(mostCurrent.activityBA,"No hay pedidos pendientes.");
return "";
};
};
Common.StartActivity(processBA,_b._getprops().Get((Object)("act")));
return "";
}
public static String  _cbmrutas_selectedindexchanged(int _index,Object _value) throws Exception{
// Item 0 is the blank entry.
if (_index<=0) {
return "";
};
// The selected item's map holds its "cod_ruta"; marking that route checked makes the data center
// serve its loans.
starter._datacenters._getcruprutas()._setchecked(mostCurrent._cbmrutas._getpgetselectedmap());
_cerrarcajon();
// Connecting reloads the loan store and position for the newly checked route and repaints the
// card.
_conectruta();
return "";
}
public static String  _cerrarcajon() throws Exception{
// Hides the drawer through vari's shared helper.
vari._hideshade(mostCurrent.activityBA,getObject(),mostCurrent._sombra1);
return "";
}
/**
 * Reads the checked route's loans again and shows the one at the route's stored position.
 */
public static String  _conectruta() throws Exception{
_crupcred = starter._datacenters._getcrupcred();
// Restores the card to the position stored for this route, such as the one set by a notification
// tap.
_ps = starter._datacenters._getcruprutas()._getposicion();
_mostrar();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._barra = new mybarra();
mostCurrent._msgbox3 = new msgboxv3();
// The loan map starts uninitialized, which blocks the payment button until Mostrar stores a loan.
mostCurrent._mpcred = new Map();
return "";
}
public static String  _insigmsj() throws Exception{
int _n = 0;
_n = starter._crupmensajes._getunreadcount();
// With unread messages the badge shows their count as text, for example "3"; with none it shows
// the icon glyph.
mostCurrent._btnnoty._seticon(_n>0 ? BA.NumberToString(_n) : BA.ObjectToString(Common.Chr((int) (0xf0f3))));
return "";
}
/**
 * Fills the route combo from the account's routes, with a blank entry first, selects the checked
 * route and connects it.
 */
public static String  _llenacombos2() throws Exception{
SQL.ResultSetWrapper _rs = null;
int _sel = 0;
mostCurrent._cbmrutas._clearcombo();
// The blank entry takes index 0, so _sel stays 0 when no route has xcheck 1.
mostCurrent._cbmrutas._addcombo("",Common.createMap(new Object[0]).getObject());
_rs = starter._datacenters._getcruprutas()._getrutas();
while (_rs.NextRow()) {
mostCurrent._cbmrutas._addcombo(_rs.GetString("ruta"),Common.createMap(new Object[] {"cod_ruta",_rs.GetString("cod_ruta")}).getObject());
if (_rs.GetInt("xcheck")==1) {
// The index is the combo size after adding. With routes A (xcheck 0) and B (xcheck 1), the list is
// ["", A, B] and _sel is 2. If several routes are checked, the last one wins.
_sel = (int) (mostCurrent._cbmrutas._getlist().getSize()-1);
};
}
// The cursor is closed before the combo selection changes.
_rs.Close();
mostCurrent._cbmrutas._setselectedindex(_sel);
// Connects the checked route after the combo is filled, which loads its loans and shows the card.
_conectruta();
return "";
}
/**
 * One drawer row per screen; the row's button carries the screen to start.
 */
public static String  _llenamenu() throws Exception{
List _l = null;
Map _m = null;
B4XViewWrapper _p = null;
_l = new List();
_l.Initialize();
_l.Add(Common.createMap(new Object[] {"title","Listados","icon",Common.Chr((int) (0xf03a)),"act",main_mdlista.getObject()}).getObject());
_l.Add(Common.createMap(new Object[] {"title","Clientela","icon",Common.Chr((int) (0xf0c0)),"act",main_clientela.getObject()}).getObject());
_l.Add(Common.createMap(new Object[] {"title","Rutas","icon",Common.Chr((int) (0xf018)),"act",main_rutas.getObject()}).getObject());
_l.Add(Common.createMap(new Object[] {"title","Enrutador","icon",Common.Chr((int) (0xf074)),"act",main_enrutar.getObject()}).getObject());
_l.Add(Common.createMap(new Object[] {"title","Liquidaciones","icon",Common.Chr((int) (0xf0d6)),"act",main_liquidar.getObject()}).getObject());
_l.Add(Common.createMap(new Object[] {"title","Caja","icon",Common.Chr((int) (0xf09d)),"act",main_liquidar_reportes_caja.getObject()}).getObject());
_l.Add(Common.createMap(new Object[] {"title","Estadísticas","icon",Common.Chr((int) (0xf080)),"act",main_estadisticas.getObject()}).getObject());
_l.Add(Common.createMap(new Object[] {"title","Copias de seguridad","icon",Common.Chr((int) (0xf0c2)),"act",main_backup.getObject()}).getObject());
_l.Add(Common.createMap(new Object[] {"title","Duke Plugin","icon",Common.Chr((int) (0xf1e6)),"act",main_duke.getObject()}).getObject());
_l.Add(Common.createMap(new Object[] {"title","DataCrédito","icon",Common.Chr((int) (0xf05e)),"act",main_very_clavos.getObject()}).getObject());
_l.Add(Common.createMap(new Object[] {"title","Mensajes","icon",Common.Chr((int) (0xf0e0)),"act",main_mensajes.getObject()}).getObject());
_l.Add(Common.createMap(new Object[] {"title","Tutoriales","icon",Common.Chr((int) (0xf16a)),"act",main_tutoriales.getObject()}).getObject());
_l.Add(Common.createMap(new Object[] {"title","Tienda","icon",Common.Chr((int) (0xf07a)),"act",main_tienda_existpin.getObject()}).getObject());
_l.Add(Common.createMap(new Object[] {"title","Tienda Config","icon",Common.Chr((int) (0xf013)),"act",main_tienda_config.getObject()}).getObject());
_l.Add(Common.createMap(new Object[] {"title","Tienda Historial","icon",Common.Chr((int) (0xf1da)),"act",main_tienda_historial.getObject()}).getObject());
// Each row is a 50 dip panel as wide as the list. After its layout loads, _btnitems is set up with
// that row's icon, title and the map holding "act".
for (int _i = 0; _i < _l.getSize(); _i++) {
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_l.Get(_i)));
_p = B4XViewWrapper.XUI.CreatePanel(processBA,"");
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),mostCurrent._listmenu._asview().getWidth(),Common.DipToCurrent((int) (50)));
_p.LoadLayout("FormMenu_ItemsList",mostCurrent.activityBA);
mostCurrent._btnitems._background_transp();
mostCurrent._btnitems._seticonandtext(BA.ObjectToString(_m.Get((Object)("icon"))),BA.ObjectToString(_m.Get((Object)("title"))));
mostCurrent._btnitems._setprops(_m);
// The row's map is also stored as the list item's value.
mostCurrent._listmenu._add(_p,_m.getObject());
}
return "";
}
public static void  _mostrar() throws Exception{
// parent is null; the sub reads and writes only the statics.
ResumableSub_Mostrar rsub = new ResumableSub_Mostrar(null);
rsub.resume(processBA, null);
}
/**
 * Shows the loan at _ps (clamped to the list) on the card: name, state, instalment, totals and
 * the last payments. With no active loan the empty panel covers the card.
 */
public static class ResumableSub_Mostrar extends BA.ResumableSub {
public ResumableSub_Mostrar(jalnevik.com.mainmenu parent) {
this.parent = parent;
}
jalnevik.com.mainmenu parent;
List _ids = null;
boolean _ok = false;
Map _mp = null;
Map _st = null;
SQL.ResultSetWrapper _rs = null;
String _filas = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
_ids = _crupcred.getLoanIds();
// The empty panel covers the card exactly when the route has no loan ids.
mostCurrent._pnlvacio.setVisible(_ids.getSize()==0);
if (_ids.getSize()==0) {
this.state = -1;
// Resets the loan map to an uninitialized one, so the payment button stays inactive on an empty
// route.
mostCurrent._mpcred = new Map();
mostCurrent._infovacio.setText(BA.ObjectToCharSequence("No hay créditos activos en esta ruta."));
return;
};
// Clamps _ps into 0 .. size-1. With 3 loans, 5 becomes 2 and -1 becomes 0.
_ps = (int) (Common.Max(0,Common.Min(_ps,_ids.getSize()-1)));
// Asks for the loan with the id at _ps; the answer comes back as {ok, map} through
// "datacentercred_credito".
_crupcred._credito(getObject(),(int)(BA.ObjectToNumber(_ids.Get(_ps))));
Common.WaitFor("datacentercred_credito", processBA, this, null);
return;

case 1:
this.state = 2;
_ok = (Boolean) result[0];
_mp = (Map) result[1];
// On failure the error text is shown, the sub waits for the dialog to close and then ends with
// state -1. The card keeps its previous content.
if (Common.Not(_ok)) {
this.state = -1;
mostCurrent._msgbox3._error(BA.ObjectToString(_mp.Get((Object)("msj"))));
Common.WaitFor("msgbox3_error", processBA, this, null);
return;
};
break;

case 2:
this.state = -1;
// The loaded map becomes the card's loan, which the payment button sends on.
mostCurrent._mpcred = _mp;
// getLoanStatusByCollection also puts "recaudo" into _mp
_st = _crupcred.getLoanStatusByCollection(Common.createMap(new Object[] {"dataClt",_mp.getObject(),"Recaudo",_crupcred.getPendingAmount(BA.ObjectToString(_mp.Get((Object)("cod_prest"))))}));
mostCurrent._btnnom._seticonandtext(BA.ObjectToString(Common.Chr((int) (0xf007))),BA.ObjectToString(_mp.Get((Object)("nom"))));
mostCurrent._icstate.setText(BA.ObjectToCharSequence(_st.Get((Object)("icon"))));
mostCurrent._icstate.setTextColor((int)(BA.ObjectToNumber(_st.Get((Object)("color")))));
mostCurrent._lbstat1.setText(BA.ObjectToCharSequence(_st.Get((Object)("msj_state"))));
mostCurrent._lbstat2.setText(BA.ObjectToCharSequence("Cuota "+Common.SmartStringFormatter("",_mp.Get((Object)("periodo")))+": "+Common.SmartStringFormatter("",_mp.Get((Object)("cta_valor")))));
mostCurrent._btnfcol1.setText(BA.ObjectToCharSequence("Total: "+Common.SmartStringFormatter("",_mp.Get((Object)("total")))));
// "recaudo" is read from _mp here because getLoanStatusByCollection added it in the line above.
mostCurrent._btnfcol2.setText(BA.ObjectToCharSequence("Abonado: "+Common.SmartStringFormatter("",_mp.Get((Object)("recaudo")))));
mostCurrent._btnfcol3.setText(BA.ObjectToCharSequence("Saldo: "+Common.SmartStringFormatter("",_mp.Get((Object)("sald")))));
// "dataTar" holds a cursor. Each row becomes one table row of date, payment and balance; a row
// dated d with ab 20 and sald 80 gives "<tr><td>d</td><td>20</td><td>80</td></tr>".
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), (Cursor)(_mp.Get((Object)("dataTar"))));
_filas = "";
while (_rs.NextRow()) {
_filas = _filas+"<tr><td>"+_rs.GetString("fecha_reg")+"</td><td>"+_rs.GetString("ab")+"</td><td>"+_rs.GetString("sald")+"</td></tr>";
}
_rs.Close();
// The rows are wrapped in a full-width, centred table with no page margin; with no rows the table
// is empty.
mostCurrent._itemtarjeta.LoadHtml("<html><body style=\"margin:0\"><table style=\"width:100%;text-align:center\">"+_filas+"</table></body></html>");
break;
}
}
}
}
public static String  _process_globals() throws Exception{
// Process start gives an empty, initialized shared map, an empty loan store and position 0.
_globalmap = new Map();
_crupcred = new crup_cred();
_ps = 0;
return "";
}
}
