/*
 * Registers a new account from this screen and then opens the main menu. It has the same lifecycle
 * as the other screens: a process-wide BA, a 5 ms layout poll, then "globals" and
 * "activity_create". btn1 opens the Google account picker, and its result comes back through
 * _ion_event into the _addcuenta label. btn2 runs a resumable sub that validates the form and
 * sends the data through api_php. It then decodes the server reply, stores the account through
 * starter's account store, opens the database and starts mainmenu. Every step reads fields through
 * the static mostCurrent.
 */
package jalnevik.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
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
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import anywheresoftware.b4j.object.JavaObject;

import java.lang.ref.WeakReference;

public class main_registro extends Activity implements B4AActivity{
	/**
	 * The instance that receives events. It is set on create and resume and cleared on pause; the
	 * guards in WaitForLayout and afterFirstLayout compare against it.
	 */
	public static main_registro mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	/**
	 * Created on the first onCreate of the process and reused by later instances. btn1_click also
	 * reads it by reflection.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    public static WeakReference<Activity> previousOne;

    @Override
	 public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// A new process builds processBA; a later creation instead finishes a paused leftover
		// instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "jalnevik.com", "jalnevik.com.main_registro");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main_registro).");
				p.finish();
			}
		}
        // Events stay paused until activity_create has run in afterFirstLayout.
        processBA.setActivityPaused(true);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            // Retries every 5 ms until the layout has been measured with a nonzero width.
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
        if (mostCurrent != this)
			return;
        activityBA = new BA(this, layout, processBA, "jalnevik.com", "jalnevik.com.main_registro");
        // Kept as a weak reference so the process-wide BA does not hold this activity.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // main's process globals and then "globals" must run before activity_create, which
        // configures the objects that _globals creates.
        initializeProcessGlobals();
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (main_registro) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Unpauses only if no other instance took over during activity_create.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
    }
	public void addMenuItem(B4AMenuItem item) {
	}
    public static Class<?> getObject() {
		return main_registro.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed and routed to _activity_keypress, which leaves for main.
		if (keyCode == KeyCodes.KEYCODE_BACK) {
			processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
    @Override
	 public void onPause() {
		super.onPause();
        // Ignored before the first layout has completed or for a replaced instance.
        if (_activity == null || this != mostCurrent)
            return;
		Msgbox.dismiss(true);
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Remembered only when not finishing, so the next onCreate can finish it.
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
        // While the first layout is pending, activityBA is null and afterFirstLayout unpauses
        // instead.
        if (activityBA != null)
            processBA.setActivityPaused(false);
	}
	@Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // The granted flag is true when the grant result equals 0 (PERMISSION_GRANTED).
        for (int i = 0;i < permissions.length;i++)
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, new Object[] {permissions[i], grantResults[i] == 0});
    }
    public static void initializeProcessGlobals() {
        try {
            // Reflection on the package's "main" class; any exception becomes a RuntimeException.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public Common __c = null;
public mybarra _barra = null;
public msgboxv3 _msgbox3 = null;
public api_php _php = null;
public LabelWrapper _addcuenta = null;
public boton _btn1 = null;
public boton _btn2 = null;
public textbox _txnom = null;
public textbox _txcel = null;
public textbox _txuser = null;
public textbox _txpass1 = null;
public textbox _txpass2 = null;
public static String  _process_globals() throws Exception{
return "";
}
public static String  _globals() throws Exception{
// Fresh empty objects for the current instance; _activity_create sets their texts, icons and field
// options after the layout loads.
mostCurrent._barra = new mybarra();
mostCurrent._msgbox3 = new msgboxv3();
mostCurrent._php = new api_php();
mostCurrent._addcuenta = new LabelWrapper();
mostCurrent._btn1 = new boton();
mostCurrent._btn2 = new boton();
mostCurrent._txnom = new textbox();
mostCurrent._txcel = new textbox();
mostCurrent._txuser = new textbox();
mostCurrent._txpass1 = new textbox();
mostCurrent._txpass2 = new textbox();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
Map _mp = new Map();
mostCurrent._activity.LoadLayout("form_registrar",mostCurrent.activityBA);
_mp.Initialize();
_mp.Put("Nbt",1);
_mp.Put("bt.ico1",vari.iconArrowLeft);
// The bar receives "Nbt" 1 and one icon; _barclick1 is what the back key also runs.
mostCurrent._barra._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,"Registrarse",_mp);
mostCurrent._msgbox3._initialize(processBA,getObject());
// The API helper is tied to this module; the register sub waits on its "phpv73_apcuenta" event.
mostCurrent._php._initialize(processBA,getObject(),false);
mostCurrent._btn1._seticonandtext(BA.ObjectToString(Common.Chr(0xf1a0)),"Elegir correo de Google");
mostCurrent._btn2._seticonandtext(BA.ObjectToString(Common.Chr(0xf234)),"Registrarse");
mostCurrent._txnom._configure("Nombre",BA.ObjectToString(Common.Chr(0xf007)),"",false,0,false,false);
// The 15 here and the 8 for both password fields match the maxima named in _validar's messages.
// Only the two password fields pass true as the last argument.
mostCurrent._txcel._configure("Celular",BA.ObjectToString(Common.Chr(0xf10b)),"",true,15,false,false);
mostCurrent._txuser._configure("Usuario",BA.ObjectToString(Common.Chr(0xf2bd)),"",false,15,false,false);
mostCurrent._txpass1._configure("Clave",BA.ObjectToString(Common.Chr(0xf084)),"",false,8,false,true);
mostCurrent._txpass2._configure("Repita la clave",BA.ObjectToString(Common.Chr(0xf084)),"",false,8,false,true);
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Returns true in every case, so back never falls through.
if (_keycode==KeyCodes.KEYCODE_BACK) {
_barclick1();
}
return true;
}
public static String  _barclick1() throws Exception{
// Closes registration and goes back to main.
mostCurrent._activity.Finish();
Common.StartActivity(processBA,main.getObject());
return "";
}
public static String  _btn1_click() throws Exception{
JavaObject _jo = new JavaObject();
IntentWrapper _intent = new IntentWrapper();
// Builds the picker intent by reflection, limited to the "com.google" account type; every other
// argument is null or false.
_jo.InitializeStatic("com.google.android.gms.common.AccountPicker");
_intent = (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), (Intent) _jo.RunMethod("newChooseAccountIntent",new Object[]{Common.Null,Common.Null,new String[]{"com.google"},false,Common.Null,Common.Null,Common.Null,Common.Null}));
_jo.InitializeStatic("jalnevik.com.main_registro");
// Reads this class's own static processBA through JavaObject so that startActivityForResult can be
// called on it.
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jo.GetField("processBA"));
// The IOnActivityResult proxy has the prefix "ion", so the picker's result arrives in _ion_event
// below.
_jo.RunMethod("startActivityForResult",new Object[]{_jo.CreateEvent(processBA,"anywheresoftware.b4a.IOnActivityResult","ion",Common.Null),_intent.getObject()});
return "";
}
public static Object  _ion_event(String _methodname,Object[] _args) throws Exception{
IntentWrapper _acc = null;
// args[0] is the result code and args[1] the returned intent. -1 is RESULT_OK; on any other code,
// such as a cancel, the label keeps its text.
if (-1.0 == BA.ObjectToNumber(_args[0])) {
_acc = (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), (Intent) _args[1]);
// The "authAccount" extra is lowercased and becomes the email that _validar and the request read.
mostCurrent._addcuenta.setText(BA.ObjectToCharSequence(BA.ObjectToString(_acc.GetExtra("authAccount")).toLowerCase()));
}
return Common.Null;
}
public static boolean  _validar() throws Exception{
// The checks run in this order and stop at the first failure, which shows an alert, focuses the
// field when there is one, and returns false. The label is empty until an account has been picked.
if (mostCurrent._addcuenta.getText().length()==0) {
mostCurrent._msgbox3._alert("Elija su correo de Google.");
return false;
}
if (mostCurrent._txnom._gettext().trim().length()==0) {
mostCurrent._msgbox3._alert("Por favor escriba su nombre.");
mostCurrent._txnom._requestfocus();
return false;
}
if (mostCurrent._txcel._gettext().trim().length()==0) {
mostCurrent._msgbox3._alert("Por favor escriba su celular.");
mostCurrent._txcel._requestfocus();
return false;
}
// The username is measured after trimming. "ab" has length 2, is less than 3, and is rejected
// here.
if (mostCurrent._txuser._gettext().trim().length()<3) {
mostCurrent._msgbox3._alert("El usuario debe contener como mínimo 3 dígitos y máximo 15");
mostCurrent._txuser._requestfocus();
return false;
}
// Only the trimmed minimum of 2 is checked here.
if (mostCurrent._txpass1._gettext().trim().length()<2) {
mostCurrent._msgbox3._alert("La clave debe contener como mínimo 2 dígitos y máximo 8");
mostCurrent._txpass1._requestfocus();
return false;
}
// Compares the two passwords exactly as typed, without trimming.
if (Common.Not(mostCurrent._txpass2._gettext().equals(mostCurrent._txpass1._gettext()))) {
mostCurrent._msgbox3._alert("Las claves no coinciden.");
mostCurrent._txpass2._requestfocus();
return false;
}
return true;
}
public static void  _btn2_click() throws Exception{
// parent is null; the sub reaches everything through statics.
ResumableSub_btn2_Click rsub = new ResumableSub_btn2_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btn2_Click extends BA.ResumableSub {
public ResumableSub_btn2_Click(main_registro parent) {
this.parent = parent;
}
main_registro parent;
Map _data_json = null;
boolean _ok = false;
Map _mpr = null;
Map _dataresult = null;
Map _dataregistro = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
// Set to -1 first, so a failed validation simply returns and ends the sub.
this.state = -1;
if (Common.Not(_validar())) {
return;
}
// The false argument makes the progress dialog non-cancelable until a later step hides it.
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Registrando, espere..."),false);
_data_json = new Map();
_data_json.Initialize();
// "cls" and "funcion" name the server call; the other fields are the trimmed form values plus the
// picked email.
_data_json.Put("cls","cuenta");
_data_json.Put("funcion","addCuenta");
_data_json.Put("nom",mostCurrent._txnom._gettext().trim());
_data_json.Put("correo",mostCurrent._addcuenta.getText());
_data_json.Put("usuario",mostCurrent._txuser._gettext().trim());
_data_json.Put("pass",mostCurrent._txpass1._gettext().trim());
_data_json.Put("cel",mostCurrent._txcel._gettext().trim());
// The reply comes back as the "phpv73_apcuenta" event; WaitFor registers for it and state 1 takes
// the result.
mostCurrent._php.sendAccountRequest(_data_json);
Common.WaitFor("phpv73_apcuenta", processBA, this, null);
this.state = 1;
return;

case 1:
this.state = -1;
// result[0] is the success flag and result[1] the reply map, whose "msj" holds the error text.
_ok = (Boolean) result[0];
_mpr = (Map) result[1];
if (Common.Not(_ok)) {
// On failure the dialog is hidden before the error is shown, and the sub ends with the form still
// filled in.
Common.ProgressDialogHide();
mostCurrent._msgbox3._error(BA.ObjectToString(_mpr.Get("msj")));
return;
}
// The reply is decoded in two levels. "dataResult" is base64-encoded JSON, and its "dataRegistro"
// field is another base64 JSON string that holds the record to store.
_dataresult = base64._jsontomap(mostCurrent.activityBA,base64._decodebase64string(mostCurrent.activityBA,BA.ObjectToString(_mpr.Get("dataResult"))));
_dataregistro = base64._jsontomap(mostCurrent.activityBA,base64._decodebase64string(mostCurrent.activityBA,BA.ObjectToString(_dataresult.Get("dataRegistro"))));
// The account is stored through starter's account store, and the sub waits for its "accounts_add"
// event.
starter._crupcuentas._add(getObject(),_dataregistro);
Common.WaitFor("accounts_add", processBA, this, null);
this.state = 2;
return;

case 2:
// The database is opened only after the account has been added; only then does the screen move to
// mainmenu.
this.state = -1;
starter._datacenters._abrirbasededatos();
Common.ProgressDialogHide();
// Finishes registration so that back from mainmenu does not return to this form.
mostCurrent._activity.Finish();
Common.StartActivity(processBA,mainmenu.getObject());
break;
}
}
}
}
/**
 * Empty handlers named after the two events the register sub waits for.
 */
public static void  _accounts_add() throws Exception{
}
public static void  _phpv73_apcuenta(boolean _ok,Map _mpr) throws Exception{
}
}
