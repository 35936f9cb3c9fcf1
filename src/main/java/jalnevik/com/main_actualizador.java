/*
 * Drives an Android screen that checks the server for a newer app version and installs it.
 * Creating the activity loads its layout and starts the version check, which enables the button
 * and stores the server's config map on it. The button click then checks install permissions and
 * downloads the APK, either over HTTP or over FTP. Finally it hands the file to the system
 * installer and exits the app. Each step is a resumable sub: a state machine whose resume method
 * returns at each WaitFor and is re-entered with the awaited event's parameters in result. The
 * subs share the view wrappers on mostCurrent and the file name new_version.apk.
 */
package jalnevik.com;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Activity host for the BA runtime. The static fields carry process-wide state across activity
 * instances, while the instance fields hold the views of the instance currently shown.
 */
public class main_actualizador extends Activity implements B4AActivity{
	/**
	 * Instance that UI code and the resumable subs act on. It is set in onCreate and onResume and
	 * cleared in onPause unless dontPause is true.
	 */
	public static main_actualizador mostCurrent;
	/**
	 * Becomes true once WaitForLayout has measured the root layout. It stops further polling and
	 * is reset by every onCreate.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create event has been raised in this process, so handlers
	 * receive firsttime = true only once.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-level runtime context, created by the first onCreate only and reused by later
	 * instances. All events and WaitFor resumptions go through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance context tied to the layout. It stays null until afterFirstLayout, which
	 * onResume relies on to skip the resume message during creation.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance paused without finishing, so the next onCreate can finish it
     * and keep only one instance alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause raises activity_pause but does not mark the process paused or clear
     * mostCurrent.
     */
    public static boolean dontPause;

/**
 * State machine for activity_create. State 0 sets up the UI and waits for the version check, and
 * state 1 takes its result.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {

/**
 * Callers pass null for parent. Every parent.mostCurrent access is a static field read, so it
 * resolves without an instance.
 */
public ResumableSub_Activity_Create(jalnevik.com.main_actualizador parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
jalnevik.com.main_actualizador parent;
boolean _firsttime;
anywheresoftware.b4a.objects.collections.Map _configbar = null;
/**
 * Receives the boolean that the version check returns.
 */
boolean _okvery = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // The loop lets a case fall into the next state through break. A return suspends the sub until
    // the awaited event calls resume again.
    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                state = 1;
// The layout must be loaded before the wrappers below are initialized or used.
parent.mostCurrent._activity.LoadLayout("Form_Actualizar_App",mostCurrent.activityBA);
// Settings map for the top bar: one button with the left-arrow icon from vari, passed together
// with the title into mybarra._initialize.
_configbar = new anywheresoftware.b4a.objects.collections.Map();
_configbar.Initialize();
_configbar.Put((Object)("Nbt"),(Object)(1));
_configbar.Put((Object)("bt.ico1"),(Object)(parent.mostCurrent._vari.iconArrowLeft));
parent.mostCurrent._barra._initialize(mostCurrent.activityBA,main_actualizador.getObject(),parent.mostCurrent._activity,"Actualización de App",_configbar);
parent.mostCurrent._messagebox._initialize(processBA,main_actualizador.getObject());
parent.mostCurrent._phpapi._initialize(processBA,main_actualizador.getObject(),anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._info_app.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
// The HTTP downloader is initialized here, and DescargaPHP later sets its target folder and file
// name.
parent.mostCurrent._descargaurl._initialize(processBA);
// the check below enables the button
parent.mostCurrent._btn1._setenabledstate(anywheresoftware.b4a.keywords.Common.False);
// resumes in state 1 once the version check completes
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _very_state_verion());
// The state is set again after WaitFor so that the resume triggered by the awaited "complete"
// event lands in case 1.
this.state = 1;
return;
case 1:
this.state = -1;
// result[0] is the boolean that Very_state_verion passed to ReturnFromResumableSub.
_okvery = (Boolean) result[0];
// Very_state_verion hides the dialog itself on its own paths, and this call runs once more after
// it has finished.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
break;

            }
        }
    }
}

/**
 * State machine for the button click. It runs a permission check, a server-state check, the shade
 * panel, then the download (PHP or FTP), and finally the install intent. Any failure shows a
 * message and ends the sub without resuming.
 */
public static class ResumableSub_btn1_Click extends BA.ResumableSub {

public ResumableSub_btn1_Click(jalnevik.com.main_actualizador parent) {
this.parent = parent;
}
jalnevik.com.main_actualizador parent;
boolean _okpermite = false;
anywheresoftware.b4a.objects.collections.Map _dataresult = null;
int _state_jserver = 0;
anywheresoftware.b4a.objects.collections.Map _mpr = null;
jalnevik.com.clsftp _myftp = null;
anywheresoftware.b4a.objects.collections.Map _mpbajar = null;
boolean _ok = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                state = 1;
// Waits for CheckInstallationRequirements. State 21 receives its boolean, then the sub continues
// at case 1.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _checkinstallationrequirements());
this.state = 21;
return;
case 21:
this.state = 1;
_okpermite = (Boolean) result[0];
break;

case 1:
this.state = 4;
// Without permission the sub goes to case 3, which returns with no pending WaitFor, so the click
// handling stops there.
if (anywheresoftware.b4a.keywords.Common.Not(_okpermite)) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
return;

case 4:
this.state = 5;
_dataresult = new anywheresoftware.b4a.objects.collections.Map();
// The props map is the dataResult map that Very_state_verion stored on the button, so the click
// only works after the version check has succeeded.
_dataresult = parent.mostCurrent._btn1._getprops();
// A missing or zero state_jserver means the server is not accepting downloads: the sub shows an
// alert and then stops in case 22.
_state_jserver = (int)(anywheresoftware.b4a.BA.ObjectToNumber(_dataresult.Get((Object)("state_jserver"))));
break;

case 5:
this.state = 8;
if (_state_jserver==0) { 
this.state = 7;
}
break;

case 7:
this.state = 8;
parent.mostCurrent._messagebox._alert("Aguarde unos minutos, estamos haciendo algunos ajustes.");
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_alert", processBA, this, null);
this.state = 22;
return;
// Returning with no WaitFor ends the click handling after the alert is dismissed.
case 22:
this.state = 8;
return;

case 8:
this.state = 9;
// Shows the shade panel and waits for vari_sombrashow. While the panel is visible, _barclick1
// blocks the back key.
parent.mostCurrent._vari._showshade(mostCurrent.activityBA,main_actualizador.getObject(),(anywheresoftware.b4a.objects.B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(parent.mostCurrent._sombra.getObject()))));
anywheresoftware.b4a.keywords.Common.WaitFor("vari_sombrashow", processBA, this, null);
this.state = 23;
return;
case 23:
this.state = 9;
// The download layout goes into the shade panel only after it has been shown.
parent.mostCurrent._sombra.LoadLayout("Form_Actualizar_App_descargar",mostCurrent.activityBA);
break;

case 9:
this.state = 16;
// op1 selects the HTTP download in case 11; otherwise the sub jumps to case 16 and uses FTP.
if (parent.mostCurrent._op1.getChecked()) { 
this.state = 11;
}
break;

case 11:
this.state = 12;
// DescargaPHP returns a map with key err. On success it has already sent the install intent
// itself.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _descargaphp());
this.state = 24;
return;
case 24:
this.state = 12;
_mpr = (anywheresoftware.b4a.objects.collections.Map) result[0];
break;

case 12:
this.state = 15;
// When err is true, the message under msj is shown. The FTP path is not tried as a fallback,
// because case 15 returns either way.
if (anywheresoftware.b4a.BA.ObjectToBoolean(_mpr.Get((Object)("err")))) { 
this.state = 14;
}
break;

case 14:
this.state = 15;
parent.mostCurrent._messagebox._error(BA.ObjectToString(_mpr.Get((Object)("msj"))));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_error", processBA, this, null);
this.state = 25;
return;
case 25:
this.state = 15;
break;

case 15:
// the PHP download path ends here, it starts the installation itself
this.state = 16;
return;

// FTP path. It downloads the file named by the props key apk from the remote apk/ folder into the
// others folder, under the same name that SendInstallIntent copies.
case 16:
this.state = 17;
_myftp = new jalnevik.com.clsftp();
_myftp._initialize(processBA,"myFTP");
_mpbajar = new anywheresoftware.b4a.objects.collections.Map();
_mpbajar.Initialize();
// Example: apk = "app_v2.apk" gives origen "apk/app_v2.apk".
_mpbajar.Put((Object)("origen"),(Object)("apk/"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_dataresult.Get((Object)("apk")))));
_mpbajar.Put((Object)("descargar_en"),(Object)(starter._carpetas._getotherspath()));
_mpbajar.Put((Object)("guardar_como"),(Object)("new_version.apk"));
// myftp_descargar resumes the sub in state 26 with (ok, map). The map's msj holds the error text
// when ok is false.
_myftp.startDownload(main_actualizador.getObject(),_mpbajar);
anywheresoftware.b4a.keywords.Common.WaitFor("myftp_descargar", processBA, this, null);
this.state = 26;
return;
case 26:
this.state = 17;
_ok = (Boolean) result[0];
_mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
break;

case 17:
this.state = 20;
if (anywheresoftware.b4a.keywords.Common.Not(_ok)) { 
this.state = 19;
}
break;

case 19:
this.state = 20;
parent.mostCurrent._messagebox._error(BA.ObjectToString(_mpr.Get((Object)("msj"))));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_error", processBA, this, null);
this.state = 27;
return;
// After a failed FTP download the sub ends here and never reaches the install step.
case 27:
this.state = 20;
return;

// Success: the progress bar is set to -1, the labels show the waiting text, then the installer is
// started. SendInstallIntent exits the app.
case 20:
this.state = -1;
parent.mostCurrent._pg.setProgress((int)(-1));
parent.mostCurrent._lb_ly1.setText(BA.ObjectToCharSequence("Instalar Paquetes"));
parent.mostCurrent._lb_ly2.setText(BA.ObjectToCharSequence("En espera..."));
_sendinstallintent();
break;

            }
        }
    }
}

/**
 * Returns true only when external storage is writable and the app may install packages. Each
 * failing check shows a message and returns false, except the API 26+ permission case, which
 * returns the result of a re-check.
 */
public static class ResumableSub_CheckInstallationRequirements extends BA.ResumableSub {

public ResumableSub_CheckInstallationRequirements(jalnevik.com.main_actualizador parent) {
this.parent = parent;
}
jalnevik.com.main_actualizador parent;
int _result = 0;
anywheresoftware.b4a.objects.IntentWrapper _in = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
                return;
            case 0:
this.state = 1;
                break;
            case 1:
this.state = 10;
// The conditions are tried in order. On API 26+ the per-app canRequestPackageInstalls check
// applies, and _canInstallUnknownApps returns true there, so the third branch only decides on
// older versions.
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}else if(parent.mostCurrent._phone.getSdkVersion()>=26 && _canInstallPackages()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 5;
}else if(_canInstallUnknownApps()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 7;
}else {
this.state = 9;
}
break;

// Storage missing: the message is shown asynchronously and false is returned at once, without
// waiting for the dialog.
case 3:
this.state = 10;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Tarjeta de almacenamiento no disponible. Asegúrese de que su dispositivo no esté conectado en modo de almacenamiento USB."),BA.ObjectToCharSequence(""),processBA);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

// Waits for the dialog to close before opening the settings screen; the button pressed is read but
// does not change the flow.
case 5:
this.state = 10;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Por favor permítame instalar aplicaciones."),BA.ObjectToCharSequence(""),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 11;
return;
case 11:
this.state = 10;
_result = (Integer) result[0];
_in = new anywheresoftware.b4a.objects.IntentWrapper();
// Opens this package's install-unknown-apps settings page.
_in.Initialize("android.settings.MANAGE_UNKNOWN_APP_SOURCES","package:"+anywheresoftware.b4a.keywords.Common.Application.getPackageName());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(java.lang.Object)(_in.getObject()));
// wait until the user comes back from the settings screen
anywheresoftware.b4a.keywords.Common.WaitFor("activity_resume", processBA, this, null);
this.state = 12;
return;
case 12:
this.state = 10;
// The permission is read again after the user returns, so the caller gets whatever was granted on
// the settings screen.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_canInstallPackages());
return;

// Pre-26 devices with the global unknown-sources switch off get instructions only and false.
case 7:
this.state = 10;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Habilite la instalación de aplicaciones no comerciales."+"\n"+"En Configuración - Seguridad - Fuentes desconocidas"+"\n"+"O Configuración - Aplicaciones - Fuentes desconocidas"),BA.ObjectToCharSequence(""),processBA);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 10:
this.state = -1;
break;

            }
        }
    }
}

/**
 * Downloads the APK over HTTP from the URL that api_php provides. The progress event name
 * "DescargaUrl_Progress" routes to _descargaurl_progress. On error the downloader's map is
 * returned unchanged; on success the sub starts the install and returns {err: False}.
 */
public static class ResumableSub_DescargaPHP extends BA.ResumableSub {

public ResumableSub_DescargaPHP(jalnevik.com.main_actualizador parent) {
this.parent = parent;
}
jalnevik.com.main_actualizador parent;
String _url_apk = "";
anywheresoftware.b4a.objects.collections.Map _mpdwurl = null;

@Override
public void resume(BA ba, Object[] result) throws java.lang.Exception{

    while (true) {
        switch (state) {
            case -1:
                anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
                return;
            case 0:
this.state = 1;
// Folder and file name must match what SendInstallIntent copies from: the others folder and
// new_version.apk.
parent.mostCurrent._descargaurl._carpeta_de_descarga = starter._carpetas._getotherspath();
parent.mostCurrent._descargaurl._archivo_descargado = "new_version.apk";
_url_apk = parent.mostCurrent._phpapi._geturl_actualizador();
// Waits on the downloader's own resumable result; state 5 takes the returned map, which always has
// an err key read in case 1.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent.mostCurrent._descargaurl._descargar(main_actualizador.getObject(),"DescargaUrl_Progress",_url_apk));
this.state = 5;
return;
case 5:
this.state = 1;
_mpdwurl = (anywheresoftware.b4a.objects.collections.Map) result[0];
break;

case 1:
this.state = 4;
if (anywheresoftware.b4a.BA.ObjectToBoolean(_mpdwurl.Get((Object)("err")))) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_mpdwurl);
return;

case 4:
this.state = -1;
parent.mostCurrent._pg.setProgress((int)(-1));
parent.mostCurrent._lb_ly1.setText(BA.ObjectToCharSequence("Instalar Paquetes"));
parent.mostCurrent._lb_ly2.setText(BA.ObjectToCharSequence("En espera..."));
// The install intent is started here, so btn1_Click's PHP branch only handles errors.
_sendinstallintent();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("err"),(Object)(anywheresoftware.b4a.keywords.Common.False)}));
return;

            }
        }
    }
}

/**
 * Copies the downloaded APK into the file provider's shared folder and starts the system
 * installer. One second later it exits the application.
 */
public static class ResumableSub_SendInstallIntent extends BA.ResumableSub {

public ResumableSub_SendInstallIntent(jalnevik.com.main_actualizador parent) {
this.parent = parent;
}
jalnevik.com.main_actualizador parent;
String _apkname = "";
anywheresoftware.b4a.objects.IntentWrapper _i = null;

@Override
public void resume(BA ba, Object[] result) throws java.lang.Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
this.state = 1;
_apkname = "new_version.apk";
// The source must be the same folder and name that both download paths write to.
anywheresoftware.b4a.keywords.Common.File.Copy(starter._carpetas._getotherspath(),_apkname,starter._fileprovider._shareddir,_apkname);
_i = new anywheresoftware.b4a.objects.IntentWrapper();
break;

case 1:
this.state = 6;
if (parent.mostCurrent._phone.getSdkVersion()>=24) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
// The file provider turns the shared-folder file name into a content URI that the installer can
// open.
_i.Initialize("android.intent.action.INSTALL_PACKAGE",BA.ObjectToString(starter._fileprovider._geturi(_apkname)));
// FLAG_GRANT_READ_URI_PERMISSION
_i.setFlags(anywheresoftware.b4a.keywords.Common.Bit.Or(_i.getFlags(),1));
break;

case 5:
this.state = 6;
_i.Initialize(_i.ACTION_VIEW,"file://"+anywheresoftware.b4a.keywords.Common.File.Combine(starter._fileprovider._shareddir,_apkname));
_i.SetType("application/vnd.android.package-archive");
break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(java.lang.Object)(_i.getObject()));
// Pauses 1000 ms so the installer activity can start before the process ends.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int)(1000));
this.state = 7;
return;
case 7:
this.state = -1;
// The whole application stops, so no screen state survives the install.
anywheresoftware.b4a.keywords.Common.ExitApplication();
break;

            }
        }
    }
}

/**
 * Asks the server for its configuration and decides whether an update exists. On success it fills
 * the info view and enables the button with the server map as props, and returns true; any failure
 * or exception shows an error and returns false.
 */
public static class ResumableSub_Very_state_verion extends BA.ResumableSub {

public ResumableSub_Very_state_verion(jalnevik.com.main_actualizador parent) {
this.parent = parent;
}
jalnevik.com.main_actualizador parent;
anywheresoftware.b4a.objects.collections.Map _data_json = null;
boolean _ok = false;
anywheresoftware.b4a.objects.collections.Map _mpr = null;
anywheresoftware.b4a.objects.collections.Map _dataresult = null;
String _version_nombre = "";

@Override
public void resume(BA ba, Object[] result) throws java.lang.Exception{

    while (true) {
// Exceptions thrown inside the switch are caught below. If catchState is nonzero, the sub jumps to
// that state instead of propagating.
try {
        switch (state) {
            case -1:
                anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;

            case 0:
this.state = 1;
break;

case 1:
this.state = 16;
// Opens the try region: exceptions from states 3 to 13 go to case 15.
this.catchState = 15;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 15;
// The second argument false makes the progress dialog non-cancelable; every exit path below hides
// it.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Verificando, espere..."),anywheresoftware.b4a.keywords.Common.False);
_data_json = new anywheresoftware.b4a.objects.collections.Map();
_data_json.Initialize();
_data_json.Put((Object)("cls"),(Object)("herramientas"));
_data_json.Put((Object)("funcion"),(Object)("getConfig"));
// Request asking for getConfig on the herramientas class. The reply arrives as the
// phpv73_apgeneral event with (ok, map).
parent.mostCurrent._phpapi.sendGeneralRequest(_data_json);
anywheresoftware.b4a.keywords.Common.WaitFor("phpv73_apgeneral", processBA, this, null);
this.state = 17;
return;
case 17:
this.state = 4;
_ok = (Boolean) result[0];
_mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
break;

case 4:
this.state = 7;
if (anywheresoftware.b4a.keywords.Common.Not(_ok)) { 
this.state = 6;
}
break;

// The request failed: the sub shows the server's msj text, waits for the dialog to close, then
// returns false.
case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
parent.mostCurrent._messagebox._error(BA.ObjectToString(_mpr.Get((Object)("msj"))));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_error", processBA, this, null);
this.state = 18;
return;
case 18:
this.state = 7;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

case 7:
this.state = 8;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_dataresult = new anywheresoftware.b4a.objects.collections.Map();
// The reply's dataResult is Base64 text holding JSON; it is decoded and parsed into a map that
// carries version_nombre, version_notas, apk and state_jserver.
_dataresult = parent.mostCurrent._base64._jsontomap(mostCurrent.activityBA,parent.mostCurrent._base64._decodebase64string(mostCurrent.activityBA,BA.ObjectToString(_mpr.Get((Object)("dataResult")))));
_version_nombre = BA.ObjectToString(_dataresult.Get((Object)("version_nombre")));
break;

case 8:
this.state = 13;
// The comparison is an exact string match with the installed versionName. Any difference,
// including an older server version, counts as an update and leads to the download offer.
if ((_version_nombre).equals(anywheresoftware.b4a.keywords.Common.Application.getVersionName())) { 
this.state = 10;
}else {
this.state = 12;
}
break;

// Up to date: the info view shows a notice plus the current version, and the button offers a
// reinstall with the same server data.
case 10:
this.state = 13;
parent.mostCurrent._info_app.LoadHtml("Su aplicación está actualizada, no requieres hacer nada."+"<hr> "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.Application.getVersionName()));
parent.mostCurrent._btn1._setenabledstate(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._btn1._seticonandtext(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int)(0xf121))),"Reinstalar");
parent.mostCurrent._btn1._setprops(_dataresult);
break;

// Newer version: the server's release notes, as HTML, are loaded into the info view.
case 12:
this.state = 13;
parent.mostCurrent._info_app.LoadHtml(BA.ObjectToString(_dataresult.Get((Object)("version_notas"))));
parent.mostCurrent._btn1._setenabledstate(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._btn1._seticonandtext(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int)(0xf019))),"Descargar");
parent.mostCurrent._btn1._setprops(_dataresult);
break;

case 13:
this.state = 16;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

// Catch target: catchState is cleared first so an exception while handling this one is rethrown
// instead of looping back here.
case 15:
this.state = 16;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// The message comes from the exception stored by setLastException in the catch block below.
parent.mostCurrent._messagebox._error(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_error", processBA, this, null);
this.state = 19;
return;
case 19:
this.state = 16;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

// Leaving the try region: catchState 0 makes later exceptions propagate.
case 16:
this.state = -1;
this.catchState = 0;
break;

            }
    }
    catch (Exception e19) {
        // Outside a try region the exception propagates to the caller of resume.
        if (this.catchState == 0)
            throw e19;
        // The next loop pass runs the catch state with the exception recorded for LastException.
        this.state = this.catchState;
        processBA.setLastException(e19);
    }
        }
    }
}
/**
 * View and helper wrappers that _globals recreates for each activity instance; the resumable subs
 * reach them through mostCurrent.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public jalnevik.com.mybarra _barra = null;
public jalnevik.com.msgboxv3 _messagebox = null;
public jalnevik.com.boton _btn1 = null;
public anywheresoftware.b4a.objects.WebViewWrapper _info_app = null;
public anywheresoftware.b4a.objects.PanelWrapper _sombra = null;
public anywheresoftware.b4a.phone.Phone _phone = null;
public jalnevik.com.api_php _phpapi = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_ly1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_ly2 = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _pg = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _op1 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _op2 = null;
public jalnevik.com.clsdescargaurl _descargaurl = null;
public b4a.example.dateutils _dateutils = null;
public jalnevik.com.main _main = null;
public jalnevik.com.main_clientela _main_clientela = null;
public jalnevik.com.vari _vari = null;
public jalnevik.com.base64 _base64 = null;
public jalnevik.com.dbutils _dbutils = null;
public jalnevik.com.fechas _fechas = null;
public jalnevik.com.firebasemessaging _firebasemessaging = null;
public jalnevik.com.main_abocanc _main_abocanc = null;
public jalnevik.com.main_acceso _main_acceso = null;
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
public jalnevik.com.httputils2service _httputils2service = null;
public jalnevik.com.xuiviewsutils _xuiviewsutils = null;
public jalnevik.com.b4xcollections _b4xcollections = null;
/**
 * The runtime raises activity_create from afterFirstLayout; the resumable sub returns at its first
 * WaitFor.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
new ResumableSub_Activity_Create(null,_firsttime).resume(processBA, null);
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * The back key is routed to _barclick1 and always reported as handled. Other keys return false, so
 * runDirectly lets the framework process them.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_barclick1();
return anywheresoftware.b4a.keywords.Common.True;
}
return false;
}
/**
 * Shared by the back key and, presumably through its event name, the bar's first button. It closes
 * the screen only when no download is in progress.
 */
public static String  _barclick1() throws Exception{
// the back key is blocked while the shadow panel shows a running process
if (mostCurrent._sombra.getVisible()) { 
mostCurrent._vari._showtoast(mostCurrent.activityBA,"Espere que el proceso termine.");
return "";
}
mostCurrent._activity.Finish();
return "";
}
/**
 * Runs the click flow without waiting for it; the flow continues through events after this
 * returns.
 */
public static void  _btn1_click() throws Exception{
new ResumableSub_btn1_Click(null).resume(processBA, null);
}
/**
 * Reads PackageManager.canRequestPackageInstalls through reflection. That method exists from API
 * 26, so callers only reach it there.
 */
public static boolean  _canInstallPackages() throws Exception{
JavaObject _context = null;
_context = new JavaObject();
_context.InitializeContext(processBA);
return BA.ObjectToBoolean(((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _context.RunMethod("getPackageManager",(Object[]) (anywheresoftware.b4a.keywords.Common.Null)))).RunMethod("canRequestPackageInstalls",(Object[]) (anywheresoftware.b4a.keywords.Common.Null)));
}
/**
 * Starts the check and wraps the running sub so a caller's WaitFor "complete" can take its return
 * value.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _checkinstallationrequirements() throws Exception{
ResumableSub_CheckInstallationRequirements rsub = new ResumableSub_CheckInstallationRequirements(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Checks the device-wide unknown-sources setting on versions before 26.
 */
public static boolean  _canInstallUnknownApps() throws Exception{
JavaObject _context = null;
JavaObject _resolver = null;
JavaObject _settings = null;
if (mostCurrent._phone.getSdkVersion()>=26) { 
// from API 26 the per-app permission is checked instead
return anywheresoftware.b4a.keywords.Common.True;
 }else if(mostCurrent._phone.getSdkVersion()>=17 && mostCurrent._phone.getSdkVersion()<21) { 
// API 17 to 20 read the setting from Settings.Global through the content resolver; only the exact
// string "1" counts as enabled.
_context = new JavaObject();
_context.InitializeContext(processBA);
_resolver = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _context.RunMethod("getContentResolver",(Object[]) (anywheresoftware.b4a.keywords.Common.Null)));
_settings = new JavaObject();
_settings.InitializeStatic("android.provider.Settings.Global");
return (_settings.RunMethod("getString",new Object[]{(Object)(_resolver.getObject()),(Object)(BA.ObjectToString("install_non_market_apps"))}).equals("1"));
 }else {
// API 21 to 25, and versions below 17, read the same key through Phone.GetSettings.
return mostCurrent._phone.GetSettings("install_non_market_apps").equals("1");
 }
}
/**
 * Same wrapping as _checkinstallationrequirements; btn1_Click waits on it for the result map.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _descargaphp() throws Exception{
ResumableSub_DescargaPHP rsub = new ResumableSub_DescargaPHP(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Progress callback of the HTTP downloader. Arguments arrive as objects, and any value that is not
 * numeric is treated as 0.
 */
public static String  _descargaurl_progress(Object _bytes,Object _total) throws Exception{
float _bytes2 = 0f;
float _total2 = 0f;
mostCurrent._lb_ly1.setText(BA.ObjectToCharSequence("Descargando, espere..."));
_bytes2 = (float) (0);
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_bytes))) { 
_bytes2 = (float) (BA.ObjectToNumber(_bytes));};
_total2 = (float) (0);
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_total))) { 
_total2 = (float) (BA.ObjectToNumber(_total));};
// Percentage rounded from bytes and total. Example: 512000 of 2048000 gives round(25.0) = 25.
mostCurrent._pg.setProgress((int) (anywheresoftware.b4a.keywords.Common.Round((100*_bytes2)/(double)_total2)));
// The label shows both sizes formatted by vari.formatBytes, separated by "/".
mostCurrent._lb_ly2.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",mostCurrent._vari.formatBytes(mostCurrent.activityBA,_bytes2))+"/"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",mostCurrent._vari.formatBytes(mostCurrent.activityBA,_total2))));
return "";
}
/**
 * Gives each new activity instance fresh wrapper objects. initializeGlobals raises it before
 * activity_create, so the layout load binds to these new wrappers.
 */
public static String  _globals() throws Exception{
mostCurrent._barra = new jalnevik.com.mybarra();
mostCurrent._messagebox = new jalnevik.com.msgboxv3();
mostCurrent._btn1 = new jalnevik.com.boton();
mostCurrent._info_app = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._sombra = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._phone = new anywheresoftware.b4a.phone.Phone();
mostCurrent._phpapi = new jalnevik.com.api_php();
mostCurrent._lb_ly1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lb_ly2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pg = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._op1 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._op2 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._descargaurl = new jalnevik.com.clsdescargaurl();
return "";
}
/**
 * Empty on purpose: the "complete" event is consumed by the pending WaitFor, which receives its
 * parameter in result[0]. The same holds for the other empty event subs below.
 */
public static void  _complete(boolean _result) throws Exception{
}
public static String  _info_app_pagefinished(String _url) throws Exception{
return "";
}
public static void  _msgbox3_alert() throws Exception{
}
public static void  _msgbox3_error() throws Exception{
}
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * The FTP result reaches btn1_Click as result[0] (ok) and result[1] (map).
 */
public static void  _myftp_descargar(boolean _ok,anywheresoftware.b4a.objects.collections.Map _mpr) throws Exception{
}
/**
 * Progress callback of the FTP download. 100 * _bytes is computed in long before the division in
 * double; example: 300 of 1200 gives 25.
 */
public static String  _myftp_downloadprogress(long _bytes,long _total) throws Exception{
mostCurrent._lb_ly1.setText(BA.ObjectToCharSequence("Descargando paquetes, espere..."));
mostCurrent._lb_ly2.setText(BA.ObjectToCharSequence(mostCurrent._vari.formatBytes(mostCurrent.activityBA,_bytes)+"/"+mostCurrent._vari.formatBytes(mostCurrent.activityBA,_total)));
mostCurrent._pg.setProgress((int) (anywheresoftware.b4a.keywords.Common.Round((100*_bytes)/(double)_total)));
return "";
}
/**
 * The server reply reaches Very_state_verion as result[0] (ok) and result[1] (map).
 */
public static void  _phpv73_apgeneral(boolean _ok,anywheresoftware.b4a.objects.collections.Map _mpr) throws Exception{
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Fire-and-forget: the sub ends the application itself, so no caller waits for it.
 */
public static void  _sendinstallintent() throws Exception{
new ResumableSub_SendInstallIntent(null).resume(processBA, null);
}
public static String  _sombra_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static void  _vari_sombrashow() throws Exception{
}
/**
 * Returns the wrapper that Activity_Create waits on with "complete".
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _very_state_verion() throws Exception{
ResumableSub_Very_state_verion rsub = new ResumableSub_Very_state_verion(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}

/**
 * Cached results of subExists for the key events, so the lookup runs only once.
 */
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else so code run during creation finds this instance.
        mostCurrent = this;
        // The runtime and its event table are built once per process; later instances reuse them
        // and finish any instance left paused.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "jalnevik.com", "jalnevik.com.main_actualizador");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main_actualizador).");
                p.finish();
            }
        }
        // Marked paused until afterFirstLayout has raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // FLAG_FULLSCREEN
        getWindow().setFlags(1024, 1024);
        // Clears the old weak reference so nothing reaches the previous instance's context before
        // the new activityBA exists.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Reset so that WaitForLayout runs again for this instance.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is scheduled here only when startFromActivity returns true; otherwise wl
        // is left to the helper it was passed to.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

/**
 * Polls every 5 ms until the root layout has a nonzero width, then fixes its size and continues
 * creation exactly once.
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
		// The measured size is written into the layout params so the layout keeps those dimensions
		// from then on.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
	/**
	 * Builds the activity context and raises globals, activity_create and activity_resume in that
	 * order, then refreshes the options menu.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		// The activity context wraps the measured layout; views loaded by LoadLayout attach to it.
		activityBA = new BA(this, layout, processBA, "jalnevik.com", "jalnevik.com.main_actualizador");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the runtime's view id counter for the new layout.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Shell mode reinitializes the wrapper through the runtime's SHELL and CREATE events.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "jalnevik.com.main_actualizador", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals must exist before the per-instance globals and the create event.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (main_actualizador) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have caused another instance to become current; in that case this
		// one does not resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main_actualizador) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection and only from API 11, so menu items
        // added during create are shown.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Items collect until onCreateOptionsMenu builds the menu from them.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when a handler for the home click exists.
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
		for (final B4AMenuItem mi : menuItems) {
			android.view.MenuItem menuItem = menu.add(mi.title);
			if (mi.drawable != null)
				menuItem.setIcon(mi.drawable);
            // Items flagged addToBar call setShowAsAction(1) through reflection, from API 11 on.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (mi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
            // Click events are named after the lower-cased event name plus "_click".
            menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(mi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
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
       // The event is raised only when a handler exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class used as the owner object in the components' initialize calls.
     */
    public static Class<?> getObject() {
		return main_actualizador.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Hooks run first and can consume the key.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// Without an activity_keypress handler the key goes straight to the framework.
		if (onKeySubExist) {
		    // From API 18 the back key is answered as handled at once and the event runs in a
		    // later message, so a false result makes runDirectly call finish then.
		    if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
		        android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
		    }
            else {
                // Other keys are handled synchronously; a false result falls through to
                // super.onKeyDown.
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Raises activity_keypress and turns its result into whether the key was consumed.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		    // A null result, meaning no value returned, counts as consumed just like true.
		    if (res == null || res == true) {
                return true;
            }
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
                return true;
            }
            return false;
        }
        
    }
	@Override 
	public boolean	onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		// Same rule as keypress: null or true consumes the key.
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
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
		// Any open modal dialog is closed before the pause event.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main_actualizador) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main_actualizador) Pause event (activity is not paused). **");
        // The pause event gets userclosed = isFinishing.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause marks the runtime paused and clears mostCurrent; WaitForLayout and
        // ResumeMessage check that field.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Drops the reference so a destroyed instance is never finished again.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public void onResume() {
        super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised, so it runs after the framework's own
        	// resume has completed.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly so a pending message does not keep a closed activity alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Skips the event if another instance became current, or none is, before the message
			// ran.
			main_actualizador mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main_actualizador) Resume **");
            // Checked again after the log call, just before the event is raised.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	 @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
         // The runtime dispatches the result before the hook sees the request and result codes.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals through the runtime's event table.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // A grant value of 0 is PERMISSION_GRANTED; each permission raises its own
            // activity_permissionresult event with (name, granted).
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Delegates to the package's main class so process globals are set up in one place for all
     * activities.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            // Any reflection failure is rethrown unchecked and aborts activity creation.
            throw new RuntimeException(e);
        }
    }
}
