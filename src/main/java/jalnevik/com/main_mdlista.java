/*
 * Shows the loans of one list mode and takes a payment amount for a row, then hands that row to
 * main_abocanc. The top half wires the Android lifecycle to events raised through processBA
 * (activity_create, activity_resume, activity_pause, key presses), ignoring instances that are no
 * longer mostCurrent. Control runs from Activity_Create to the mode chooser, then through elegir
 * to Cargar. The list fills lazily in listado_VisibleRangeChanged, and a row's button then leads
 * to btn1_Click and abtx_Click. The static _modo and _crupmdlista survive recreation of the
 * activity, and _crupmdlista keeps a list position per route and mode.
 */
package jalnevik.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main_mdlista extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. Posted
	 * runnables compare against it so that they skip stale instances.
	 */
	public static main_mdlista mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create in this process has run. It is passed as
	 * FirstTime, which is why _crupmdlista is initialized only once.
	 */
	static boolean isFirst = true;
	BALayout layout;
	/**
	 * Process-wide BA created by the first onCreate and reused by later instances, so the static
	 * globals below outlive any one activity.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Recorded on a pause that is not finishing, so the next onCreate can finish a lingering older
     * instance.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Cached on first key press so that subExists is looked up only once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

/**
 * Process global that runs the list queries and stores, for each route and mode, the row last
 * chosen.
 */
public static crup_mdlista _crupmdlista = null;
public static crup_cred _crupcred = null;
/**
 * Current list mode, 1, 2 or 3, chosen in the chooser. It starts at 1 in process_globals, and in
 * Cargar 2 selects list2, 3 selects list3 and any other value selects list1.
 */
public static int _modo = 0;
/**
 * These view fields are assigned by the layouts loaded below. _lbnom through _btn1 are reassigned
 * by every row layout, so they refer to the most recently filled row; row data needed later
 * therefore travels in the button's props.
 */
public mybarra _barra = null;
public b4a.example3.customlistview _listado = null;
public textbox _txbuscar = null;
public LabelWrapper _footerlistado = null;
public B4XViewWrapper _sombra = null;
public LabelWrapper _iconlist = null;
public LabelWrapper _lbnom = null;
public LabelWrapper _lb1 = null;
public LabelWrapper _lb2 = null;
public LabelWrapper _lb3 = null;
public LabelWrapper _icstate = null;
public boton _btn1 = null;
/**
 * The button of the row being paid. btn1_Click sets it and abtx_Click reads it.
 */
public boton _btnsel = null;
public LabelWrapper _ablb1 = null;
public LabelWrapper _ablb2 = null;
public textbox _abtx = null;

/**
 * Delegates by reflection to main's initializeProcessGlobals. Any failure is rethrown as a
 * RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
/**
 * Creates processBA only on the first create; later creates finish a different previous instance
 * instead. Everything that needs the layout size waits for WaitForLayout.
 */
public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this; 
        if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "jalnevik.com", "jalnevik.com.main_mdlista");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main_mdlista).");
				p.finish();
			}
		}
        // The process is marked paused until afterFirstLayout has raised activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Cleared so that no activity BA is exposed until afterFirstLayout builds the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is scheduled here only when startFromActivity returns true. wl is also
        // handed to that call.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
		/**
		 * Polls every 5 ms until the layout has a non-zero width. It then pins the measured size
		 * into the layout params and runs afterFirstLayout, once per create.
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
	 * Raises globals before activity_create because Globals creates the mybarra that
	 * Activity_Create initializes. If another instance became current during create, it skips the
	 * unpause and the resume.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "jalnevik.com", "jalnevik.com.main_mdlista");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart for the views this instance creates.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "jalnevik.com.main_mdlista", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main_mdlista) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main_mdlista) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The options menu is rebuilt through reflection on API 11 and later, so that menu items
        // added during create appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Items are collected here and only turned into menu entries in onCreateOptionsMenu.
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
                    // Only items flagged addToBar are shown on the action bar.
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
	 @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The home button raises activity_ActionBarHomeClick and consumes the selection.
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
       // Raised only when activity_WindowFocusChanged exists.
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
		return main_mdlista.class;
	}
    /**
     * On API 18 and later, back is posted to the handler and consumed immediately, so
     * activity_KeyPress runs after onKeyDown returns. Other keys run it directly and fall back to
     * the default handling when it returns false.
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
		/**
		 * A null or true result consumes the key. A false result on back finishes the activity
		 * here.
		 */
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeyDownHandler(keyCode, event))
			return true;
		else
			return super.onKeyDown(keyCode, event);
	}
    /**
     * Same pattern as key down without posting: a null or true result from activity_KeyUp consumes
     * the key.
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
            BA.LogInfo("** Activity (main_mdlista) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main_mdlista) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only a pause that is not finishing leaves a reference for the next onCreate to finish.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so that a destroyed instance is not finished again by a later create.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posted rather than run, so activity_resume fires after onResume returns and only if
        	// this instance is still current.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     private static class ResumeMessage implements Runnable {
    	 private final WeakReference<Activity> activity;
    	 public ResumeMessage(Activity activity) {
    		 this.activity = new WeakReference<Activity>(activity);
    	 }
		public void run() {
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main_mdlista) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to processBA first, then to any onactivityresult hook with the request
		// and result codes only.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Raises globals, which builds the per-instance views such as _barra.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
/**
 * Raises activity_PermissionResult once per permission, marking it granted when its grant value is
 * 0 (PackageManager.PERMISSION_GRANTED).
 */
public void onRequestPermissionsResult(int requestCode,
    String[] permissions, int[] grantResults) {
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
 * Opens on the list modes (Form_Listados1 in sombra); the bar's second button shows them again.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
Map _mp = null;
// Loads the screen layout, whose views fill _sombra, _listado, _txbuscar and _footerlistado used
// below.
mostCurrent._activity.LoadLayout("Form_Listados",mostCurrent.activityBA);
_mp = new Map();
_mp.Initialize();
// Asks for a two-button bar with the icons given here. barClick1 closes the screen and barClick2
// reopens the chooser.
_mp.Put((Object)("Nbt"),(Object)(2));
_mp.Put((Object)("bt.ico1"),(Object)(vari.iconArrowLeft));
_mp.Put((Object)("bt.ico2"),(Object)(Common.Chr((int) (0xf03a))));
mostCurrent._barra._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,"Listados",_mp);
// _crupmdlista is process-global, so only the first create initializes it, and recreated
// activities reuse it.
if (_firsttime) {
_crupmdlista._initialize(processBA);
};
// Replaces the crup_cred built in process_globals with the one from starter's data center on every
// create.
_crupcred = starter._datacenters._getcrupcred();
mostCurrent._sombra.setColor(vari.colorLight);
// The search box's click event is txbuscar_Click, which reloads the list using the typed name.
mostCurrent._txbuscar._configure("Buscar por nombre","",BA.ObjectToString(Common.Chr((int) (0xf002))),Common.False,30,Common.False,Common.False);
// Nothing is listed at this point; rows load only after a mode is chosen or a search is run.
_modos();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back always returns True, so runDirectly never finishes the activity on its own. Back hides an
// open overlay first and otherwise closes the screen through barClick1. Other keys return False
// and get default handling.
if (_keycode==KeyCodes.KEYCODE_BACK) {
if (mostCurrent._sombra.getVisible()) {
vari._hideshade(mostCurrent.activityBA,getObject(),mostCurrent._sombra);
}else {
_barclick1();
};
return Common.True;
};
return Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Starts main_abocanc with the amount typed for the row whose button was tapped.
 */
public static String  _abtx_click() throws Exception{
Map _p = null;
Map _m = null;
// With a non-numeric amount the panel stays open and nothing is sent.
if (Common.Not(mostCurrent._abtx._validatenumeric())) {
return "";
};
_p = mostCurrent._btnsel._getprops();
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_p.Get((Object)("all"))));
// the row shows this as its last payment once UpControls runs
_m.Put((Object)("abono"),(Object)(mostCurrent._abtx._getint()));
// main_abocanc gets the loan keys, balance and amounts, plus the row's button and labels that
// UpControls expects. For example, periodo 3 and cta_valor 5000 make lbStat2 read "Cuota 3: 5000".
main_abocanc._mebtn = Common.createMap(new Object[] {"cod_prest",_m.Get("cod_prest"),"cod_ruta",_m.Get("cod_ruta"),"cod_clt",_m.Get("cod_clt"),"nom",_m.Get("nom"),"bln",_m.Get("bl"),"sald",_m.Get("sald"),"total",_m.Get("total"),"newAb",_m.Get("abono"),"lbStat1",_m.Get("lbStat1"),"lbStat2","Cuota "+Common.SmartStringFormatter("",_m.Get("periodo"))+": "+Common.SmartStringFormatter("",_m.Get("cta_valor")),"icState",_p.Get("icState"),"MeBtn",mostCurrent._btnsel,"lb1",_p.Get("lb1"),"lb2",_p.Get("lb2"),"all",_m.getObject()});
main_abocanc._verybt = (int) (2);
// The overlay is hidden before the next screen starts, so it is closed on return.
vari._hideshade(mostCurrent.activityBA,getObject(),mostCurrent._sombra);
Common.StartActivity(processBA,(Object)(main_abocanc.getObject()));
return "";
}
public static String  _barclick1() throws Exception{
// Finishes the screen; nothing else is saved.
mostCurrent._activity.Finish();
return "";
}
public static String  _barclick2() throws Exception{
_modos();
return "";
}
/**
 * Keeps the row as the list's position for this route and mode, then asks the amount
 * (Form_Listados_Abonar, below the bar).
 */
public static String  _btn1_click() throws Exception{
Map _p = null;
Map _m = null;
PanelWrapper _pnl = null;
// The tapped row's button, whose props were set when the row was filled.
mostCurrent._btnsel = (boton)(Common.Sender(mostCurrent.activityBA));
_p = mostCurrent._btnsel._getprops();
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_p.Get((Object)("all"))));
// Saves i under the row's cod_ruta and the current mode, so the next Cargar in this mode scrolls
// back to this row.
_crupmdlista._add(Common.createMap(new Object[] {"cod_ruta",_m.Get("cod_ruta"),"mod_list",_modo,"list_index",_p.Get("i")}));
vari._showshade(mostCurrent.activityBA,getObject(),mostCurrent._sombra);
_pnl = new PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
mostCurrent._sombra.AddView((android.view.View)(_pnl.getObject()),(int) (0),Common.DipToCurrent((int) (60)),mostCurrent._sombra.getWidth(),Common.DipToCurrent((int) (100)));
_pnl.LoadLayout("Form_Listados_Abonar",mostCurrent.activityBA);
mostCurrent._ablb1.setText(BA.ObjectToCharSequence(_m.Get((Object)("nom"))));
mostCurrent._ablb2.setText(BA.ObjectToCharSequence(_m.Get((Object)("sald"))));
// The amount box's click event, abtx_Click, submits the payment.
mostCurrent._abtx._configure("Valor del abono","",BA.ObjectToString(Common.Chr((int) (0xf00c))),Common.True,10,Common.False,Common.False);
return "";
}
public static String  _btnl1_click() throws Exception{
// The chooser's first three buttons pick modes 1 to 3, and the fourth only closes it.
_elegir((int) (1));
return "";
}
public static String  _btnl2_click() throws Exception{
_elegir((int) (2));
return "";
}
public static String  _btnl3_click() throws Exception{
_elegir((int) (3));
return "";
}
public static String  _btnl4_click() throws Exception{
// Closes the chooser without changing _modo or reloading.
vari._hideshade(mostCurrent.activityBA,getObject(),mostCurrent._sombra);
return "";
}
/**
 * Starts loading and returns at the first wait; callers do not wait for the rows.
 */
public static void  _cargar() throws Exception{
ResumableSub_Cargar rsub = new ResumableSub_Cargar(null);
rsub.resume(processBA, null);
}
/**
 * Lists the mode's loans (by name when txBuscar has text) and scrolls to the position kept for
 * the route and mode. Rows are filled in listado_VisibleRangeChanged.
 */
public static class ResumableSub_Cargar extends BA.ResumableSub {
public ResumableSub_Cargar(jalnevik.com.main_mdlista parent) {
this.parent = parent;
}
jalnevik.com.main_mdlista parent;
String _tx = "";
Common.ResumableSubWrapper _rsw = null;
SQL.ResultSetWrapper _rs = null;
Map _m = null;
B4XViewWrapper _p = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
// The list is cleared first, so every load replaces the rows instead of appending.
mostCurrent._listado._clear();
_tx = mostCurrent._txbuscar._gettext().trim();
// Search text takes priority over the mode's list but still passes _modo to the search.
if (_tx.length()>0) {
_rsw = _crupmdlista._buscar(_tx,_modo);
}else if (_modo==2) {
_rsw = _crupmdlista._list2();
}else if (_modo==3) {
_rsw = _crupmdlista._list3();
}else {
_rsw = _crupmdlista._list1();
};
// Waits for the query's Complete event; result[0] carries the result set.
Common.WaitFor("complete", processBA, this, _rsw);
return;

case 1:
this.state = 2;
_rs = (SQL.ResultSetWrapper) result[0];
// Each row becomes a map from column name to string value. It gets an empty 140 dip panel, whose
// views are loaded later when the row becomes visible.
while (_rs.NextRow()) {
_m = new Map();
_m.Initialize();
for (int _i = 0; _i < _rs.getColumnCount(); _i++) {
_m.Put((Object)(_rs.GetColumnName(_i)),(Object)(_rs.GetString(_rs.GetColumnName(_i))));
}
_p = B4XViewWrapper.XUI.CreatePanel(processBA,"");
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),mostCurrent._listado._asview().getWidth(),Common.DipToCurrent((int) (140)));
mostCurrent._listado._add(_p,_m.getObject());
}
_rs.Close();
// For example, 12 rows show "12 créditos".
mostCurrent._footerlistado.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._listado._getsize())+" créditos"));
// Asks for the position saved for the checked route and the current mode.
Common.WaitFor("complete", processBA, this, _crupmdlista._index(Common.createMap(new Object[] {"cod_ruta",starter._datacenters._getcruprutas()._getcheckedcodruta(),"mod_list",_modo})));
return;

case 2:
this.state = -1;
// Scrolls only to an index inside the list. For example, a saved 15 with 10 rows leaves the scroll
// position unchanged.
if ((Integer) result[0]<mostCurrent._listado._getsize()) {
mostCurrent._listado._scrolltoitem((Integer) result[0]);
};
break;
}
}
}
}
public static String  _elegir(int _n) throws Exception{
// The search text is cleared so that the chosen mode's full list loads instead of a name search.
_modo = _n;
vari._hideshade(mostCurrent.activityBA,getObject(),mostCurrent._sombra);
mostCurrent._txbuscar._settext("");
_cargar();
return "";
}
public static String  _globals() throws Exception{
// Created here so that Activity_Create can initialize it.
mostCurrent._barra = new mybarra();
return "";
}
public static String  _listado_visiblerangechanged(int _firstindex,int _lastindex) throws Exception{
// Clamps the range to valid indexes; for example, first -2 and last 12 with 10 items fills 0 to 9.
// Panels that already have views are skipped, so each row is filled once per load.
int _last = (int) (Common.Min(_lastindex,mostCurrent._listado._getsize()-1));
for (int _i = (int) (Common.Max(0,_firstindex)); _i <= _last; _i++) {
B4XViewWrapper _p = mostCurrent._listado._getpanel(_i);
if (_p.getNumberOfViews()==0) {
Map _m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) mostCurrent._listado._getvalue(_i));
_p.LoadLayout("Form_Listados_Items",mostCurrent.activityBA);
mostCurrent._lbnom.setText(BA.ObjectToCharSequence(_m.Get((Object)("nom"))));
// Shows the position, for example 3/10 for index 2.
mostCurrent._lb3.setText(BA.ObjectToCharSequence(BA.NumberToString(_i+1)+"/"+BA.NumberToString(mostCurrent._listado._getsize())));
mostCurrent._lb1.setText(BA.ObjectToCharSequence("Saldo: "+Common.SmartStringFormatter("",_m.Get((Object)("sald")))));
mostCurrent._lb2.setText(BA.ObjectToCharSequence("Abono: "+Common.SmartStringFormatter("",_m.Get((Object)("abono")))));
mostCurrent._icstate.setTypeface(Common.Typeface.getFONTAWESOME());
// Also writes lbStat1 into the row's map, which abtx_Click later passes to main_abocanc.
_setestado(mostCurrent._icstate,_m);
mostCurrent._btn1._seticonandtext(BA.ObjectToString(Common.Chr((int) (0xf155))),"Abonar");
// the row's data and labels ride on its button for btn1_Click and UpControls
mostCurrent._btn1._setprops(Common.createMap(new Object[] {"i",_i,"all",_m.getObject(),"icState",mostCurrent._icstate.getObject(),"lb1",mostCurrent._lb1.getObject(),"lb2",mostCurrent._lb2.getObject()}));
};
}
return "";
}
public static String  _modos() throws Exception{
// Every call loads Form_Listados1 into the shade again.
vari._showshade(mostCurrent.activityBA,getObject(),mostCurrent._sombra);
mostCurrent._sombra.LoadLayout("Form_Listados1",mostCurrent.activityBA);
mostCurrent._iconlist.setTypeface(Common.Typeface.getFONTAWESOME());
mostCurrent._iconlist.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xf03a))));
return "";
}
public static String  _process_globals() throws Exception{
// Runs once per process; mode 1 means list1 is shown until another mode is chosen.
_crupmdlista = new crup_mdlista();
_crupcred = new crup_cred();
_modo = (int) (1);
return "";
}
/**
 * Shows the loan's state icon and keeps its text as lbStat1 in the row's map.
 */
public static Map  _setestado(LabelWrapper _ic,Map _m) throws Exception{
Map _st = null;
// The state is computed from the row and the pending amount for its cod_prest. The result supplies
// icon, color and msj_state.
_st = _crupcred.getLoanStatusByCollection(Common.createMap(new Object[] {"dataClt",_m.getObject(),"Recaudo",_crupcred.getPendingAmount(BA.ObjectToString(_m.Get((Object)("cod_prest"))))}));
_ic.setText(BA.ObjectToCharSequence(_st.Get((Object)("icon"))));
_ic.setTextColor((int)(BA.ObjectToNumber(_st.Get((Object)("color")))));
_m.Put((Object)("lbStat1"),_st.Get((Object)("msj_state")));
return _st;
}
public static String  _txbuscar_click() throws Exception{
// Reloads the list, searching by the typed name when the box is not empty.
_cargar();
return "";
}
/**
 * After a payment (main_abocanc): {MeBtn, resultSald, icState, lb1, lb2, all} of the row paid.
 */
public static String  _upcontrols(Map _mp) throws Exception{
Map _m = null;
LabelWrapper _lb = null;
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mp.Get((Object)("all"))));
// resultSald replaces the row's balance before the labels and state are redrawn, so setEstado sees
// the new balance.
_m.Put((Object)("sald"),_mp.Get((Object)("resultSald")));
_lb = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_mp.Get((Object)("lb1"))));
_lb.setText(BA.ObjectToCharSequence("Saldo: "+Common.SmartStringFormatter("",_m.Get((Object)("sald")))));
_lb = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_mp.Get((Object)("lb2"))));
_lb.setText(BA.ObjectToCharSequence("Abono: "+Common.SmartStringFormatter("",_m.Get((Object)("abono")))));
_setestado((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_mp.Get((Object)("icState")))),_m);
// a paid-off loan can take no more payments
if (BA.ObjectToNumber(_m.Get((Object)("sald")))==0) {
((boton)(_mp.Get((Object)("MeBtn"))))._setenabledstate(Common.False);
};
return "";
}
}
