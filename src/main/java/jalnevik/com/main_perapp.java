/*
 * Asks for the runtime permissions the app needs before it continues, then returns to main.
 * onCreate builds or reuses the process-wide BA and installs a BALayout. WaitForLayout polls every
 * 5 ms until that layout has a width, then afterFirstLayout builds the activity BA and runs main's
 * process globals, "globals" and "activity_create" in that order. The "Conceder permisos" button
 * runs a resumable sub that requests one permission at a time and waits for each result. If all
 * are granted it reopens main; "Salir" exits the app. The static mostCurrent and processBA are the
 * state that the lifecycle callbacks and the event subs share.
 */
package jalnevik.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.ref.WeakReference;

public class main_perapp extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; the event subs reach views and fields
	 * only through it.
	 */
	public static main_perapp mostCurrent;
	/**
	 * Reset to false on every onCreate so that WaitForLayout runs afterFirstLayout exactly once
	 * for the new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of this process has run, and is passed to it as
	 * the firsttime flag.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Refers to an instance that paused without finishing, so the next onCreate can finish it;
     * weak so it never keeps that activity alive.
     */
    public static WeakReference<Activity> previousOne;

    @Override
	 public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in the process builds processBA and sets the device scale. Later
		// creations instead finish a leftover instance that is not this one.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "jalnevik.com", "jalnevik.com.main_perapp");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main_perapp).");
				p.finish();
			}
		}
        // Events stay paused until afterFirstLayout has run activity_create.
        processBA.setActivityPaused(true);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Cleared so that nothing reaches the previous activity BA before the new one exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms layout poll is posted here only when startFromActivity returns true; wl is also
        // handed to that call.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            // A width of 0 means the layout has not been measured yet, so the check runs again
            // after 5 ms.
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
        // A callback that arrives after another instance has become current does nothing.
        if (mostCurrent != this)
			return;
        activityBA = new BA(this, layout, processBA, "jalnevik.com", "jalnevik.com.main_perapp");
        // Only a weak reference is stored, so the process BA does not hold this activity alive.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Process globals, then "globals" (which runs _globals), then "activity_create". The last
        // step uses _barra, _msgbox3 and the buttons, which would still be null if the order were
        // reversed.
        initializeProcessGlobals();
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (main_perapp) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have let another instance become current; only the current one is
		// unpaused.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
    }
	public void addMenuItem(B4AMenuItem item) {
	}
    public static Class<?> getObject() {
		return main_perapp.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed here and handed to activity_keypress, which closes this screen
		// and opens main.
		if (keyCode == KeyCodes.KEYCODE_BACK) {
			processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
    @Override
	 public void onPause() {
		super.onPause();
        // A pause that comes before afterFirstLayout (_activity still null), or that reaches a
        // replaced instance, is ignored.
        if (_activity == null || this != mostCurrent)
            return;
		Msgbox.dismiss(true);
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // previousOne is kept only when the activity is not finishing.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    @Override
	 public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA is null while the first layout is pending; in that case afterFirstLayout
        // unpauses events itself.
        if (activityBA != null)
            processBA.setActivityPaused(false);
	}
	@Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Raises one event per permission, with true when its grant result is 0
        // (PERMISSION_GRANTED); requestCode is not used.
        for (int i = 0;i < permissions.length;i++)
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, new Object[] {permissions[i], grantResults[i] == 0});
    }
    /**
     * Calls initializeProcessGlobals on the package's "main" class by reflection; any failure is
     * rethrown as a RuntimeException.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public Common __c = null;
public mybarra _barra = null;
public RuntimePermissions _rp = null;
public msgboxv3 _msgbox3 = null;
public boton _btn1 = null;
public boton _btn2 = null;
public LabelWrapper _info = null;
public static String  _process_globals() throws Exception{
return "";
}
public static String  _globals() throws Exception{
// Puts new empty instances into the current activity; _activity_create configures them after the
// layout has loaded.
mostCurrent._barra = new mybarra();
mostCurrent._rp = new RuntimePermissions();
mostCurrent._msgbox3 = new msgboxv3();
mostCurrent._btn1 = new boton();
mostCurrent._btn2 = new boton();
mostCurrent._info = new LabelWrapper();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// Loads form_perapp, gives the bar a map with "Nbt" 1 and the "bt.ico1" icon, and sets the texts
// of both buttons and the info label.
Map _mp = new Map();
mostCurrent._activity.LoadLayout("form_perapp",mostCurrent.activityBA);
_mp.Initialize();
_mp.Put("Nbt",1);
_mp.Put("bt.ico1",vari.iconArrowLeft);
mostCurrent._barra._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,"Permisos",_mp);
// The dialog is tied to this module; the permission sub later waits on its "msgbox3_alert" event.
mostCurrent._msgbox3._initialize(processBA,getObject());
mostCurrent._btn1._seticonandtext(BA.ObjectToString(Common.Chr(0xf00c)),"Conceder permisos");
mostCurrent._btn2._seticonandtext(BA.ObjectToString(Common.Chr(0xf08b)),"Salir");
mostCurrent._info.setText(BA.ObjectToCharSequence("Para continuar permita:\n\n-Teléfono: identificar el equipo.\n-Ubicación: ubicar los cobros en la ruta.\n-Notificaciones: avisos de cobro y mensajes."));
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Always returns true, so the back key never falls through to the default behaviour.
if (_keycode==KeyCodes.KEYCODE_BACK) {
_barclick1();
}
return true;
}
public static String  _barclick1() throws Exception{
mostCurrent._activity.Finish();
Common.StartActivity(processBA,main.getObject());
return "";
}
public static void  _btn1_click() throws Exception{
// parent is null; the sub works only through the statics mostCurrent and processBA.
ResumableSub_btn1_Click rsub = new ResumableSub_btn1_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btn1_Click extends BA.ResumableSub {
public ResumableSub_btn1_Click(main_perapp parent) {
this.parent = parent;
}
main_perapp parent;
/**
 * These fields keep their values between resumes, because every resume runs on the same object.
 */
List _permisos = null;
int _i = 0;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

// POST_NOTIFICATIONS is added only when the API level is 33 or higher. On API 30 the list has two
// entries, so case 1 makes two requests.
case 0:
this.state = 1;
_permisos = new List();
_permisos.Initialize();
_permisos.Add("android.permission.READ_PHONE_STATE");
_permisos.Add("android.permission.ACCESS_FINE_LOCATION");
if (starter._clsiconnoty._getapi_level()>=33) {
_permisos.Add("android.permission.POST_NOTIFICATIONS");
}
_i = 0;
break;

case 1:
// State 3 is set in advance so that the resume caused by the permission result lands in case 3.
// Once _i reaches the list size, the sub moves to case 2 instead.
this.state = 3;
if (_i>=_permisos.getSize()) {
this.state = 2;
break;
}
mostCurrent._rp.CheckAndRequest(processBA,BA.ObjectToString(_permisos.Get(_i)));
// result arrives as {permission name, granted flag} from onRequestPermissionsResult.
Common.WaitFor("activity_permissionresult", processBA, this, null);
return;

case 3:
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
_i = _i+1;
// A grant goes back to case 1 with the next index.
if (_result) {
break;
}
// On a denial the sub shows which permission is missing and ends with state -1. When the alert
// closes, the resume returns at once and the screen stays open.
this.state = -1;
mostCurrent._msgbox3._alert("Sin este permiso no puede continuar:\n"+Common.SmartStringFormatter("",(Object)(_permission)));
Common.WaitFor("msgbox3_alert", processBA, this, null);
return;

case 2:
// Reached only after every permission in the list was granted.
this.state = -1;
mostCurrent._activity.Finish();
Common.StartActivity(processBA,main.getObject());
break;
}
}
}
}
public static String  _btn2_click() throws Exception{
mostCurrent._activity.Finish();
// Finishes this screen first and then exits the application.
Common.ExitApplication();
return "";
}
/**
 * Empty handlers named after the events that the resumable sub waits for.
 */
public static void  _msgbox3_alert() throws Exception{
}
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
}
