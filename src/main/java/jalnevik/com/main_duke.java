/*
 * Runs a screen that links the currently checked route to a remote service, shows whether it is
 * linked, pushes client data, speeds up pending uploads and shows a read-only permissions table.
 * Android callbacks (onCreate, WaitForLayout, afterFirstLayout, onResume, onPause) forward into
 * the process-wide processBA, which raises the underscore-named subs such as _activity_create and
 * _activity_resume. Each long action is a ResumableSub state machine: resume() runs cases until a
 * WaitFor, saves the next state and returns, and the framework calls resume() again with the
 * awaited event's arguments in result. The static _ya_vinculado flag gates the four buttons. The
 * static _timer keeps refreshing the permissions table while that page is open.
 */
package jalnevik.com;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main_duke extends Activity implements B4AActivity{
	/**
	 * The instance currently on screen. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set. Every static sub reaches its views through it, so those subs must only run
	 * while it is non-null.
	 */
	public static main_duke mostCurrent;
	/**
	 * Becomes true once WaitForLayout sees a non-zero layout width. onCreate resets it, so the
	 * create events always wait for the new instance's layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to _activity_create as _firsttime. It is true only for the first create in the
	 * process, and afterFirstLayout clears it right after raising that event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built once per process in onCreate and kept across instances. All events, hooks and WaitFor
	 * resumptions in this screen are routed through it.
	 */
	public static BA processBA;
	/**
	 * Built per instance in afterFirstLayout and null before that. onResume uses that null state
	 * to skip posting a resume message during create.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem and turned into real menu entries in onCreateOptionsMenu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. A later onCreate finishes it if
     * it is still alive and is not the new instance. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * process as paused.
     */
    public static boolean dontPause;
    
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Whether the checked route counts as linked. The resume flow and a successful btnAso link set it,
 * the unlink paths and _globals clear it. btn1 chooses between unlinking and showing the link form
 * from it, and btn2, btn3 and btn4 refuse to run while it is false.
 */
public static boolean _ya_vinculado = false;
/**
 * Created in _globals and registered on web1 under the name "B4A" when the permissions page is
 * first built.
 */
public uk.co.martinpearman.b4a.webkit.DefaultJavascriptInterface _javascriptinterface = null;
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
public anywheresoftware.b4a.objects.IME _ime = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public jalnevik.com.msgboxv3 _messagebox = null;
public jalnevik.com.mybarra _barra = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _icoduke = null;
public jalnevik.com.boton _btn1 = null;
public jalnevik.com.boton _btn2 = null;
public jalnevik.com.boton _btn3 = null;
/**
 * Overlay panel that holds either the link form (Form_Duke_asociar) or the permissions page
 * (Form_html). Its visibility, together with the timer, decides what the back key does.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _sombra = null;
/**
 * Progress panel shown during primerEnvio. While it is visible, the back key only shows a toast.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _pnlpg = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _pg = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lbpg1 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lbpg2 = null;
public jalnevik.com.boton _btnaso = null;
public anywheresoftware.b4a.objects.WebViewWrapper _infoaso = null;
public jalnevik.com.textbox _txcode = null;
public jalnevik.com.textbox _txem = null;
public jalnevik.com.boton _btnht = null;
public anywheresoftware.b4a.objects.LabelWrapper _htmltitle = null;
/**
 * Hosts the permissions page. It is loaded through _webextras so that later refreshes can call the
 * page's JavaScript functions.
 */
public anywheresoftware.b4a.objects.WebViewWrapper _web1 = null;
public uk.co.martinpearman.b4a.webkit.WebViewExtras _webextras = null;
public jalnevik.com.boton _btn4 = null;
/**
 * Static one-second timer created in _process_globals and initialised disabled in
 * _activity_create. btn4 enables it only after the permissions page is built. It is disabled for
 * the duration of each tick's refresh and by _btnht_click.
 */
public static anywheresoftware.b4a.objects.Timer _timer = null;

/**
 * Calls the static initializeProcessGlobals of the package's main class by reflection. Any failure
 * is rethrown as a RuntimeException, which stops afterFirstLayout before the create events are
 * raised.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
      }
/**
 * Loads the layout and sets up the title bar, icons and button captions. btn1 stays disabled
 * because its caption depends on the link state, which only _activity_resume finds out. The timer
 * is prepared but left off.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Form_Duke",mostCurrent.activityBA);
anywheresoftware.b4a.objects.collections.Map _pr = new anywheresoftware.b4a.objects.collections.Map();
_pr.Initialize();
_pr.Put((Object)("Nbt"),(Object)(1));
_pr.Put((Object)("bt.ico1"),(Object)(mostCurrent._vari.iconArrowLeft));
// The map asks the bar for one button (Nbt = 1) whose icon is the left arrow. A click on it
// arrives as _barclick1, which finishes the screen.
mostCurrent._barra._initialize(mostCurrent.activityBA,getObject(),main_duke.mostCurrent._activity,"Duke Plugin",_pr);
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"pduke.png");
mostCurrent._icoduke.setBitmap((android.graphics.Bitmap)(_bp.getObject()));
mostCurrent._btn1._setenabledstate(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn2._seticonandtext(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int)(0xf021))),"Sincronizar Clientes");
mostCurrent._btn3._seticonandtext(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int)(0xf0e7))),"Acelerar Entrega");
mostCurrent._btn4._seticonandtext(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int)(0xf023))),"Permisos");
mostCurrent._ime.Initialize("IME");
mostCurrent._messagebox._initialize(processBA,getObject());
// Tick events are raised under "Timer1", which maps to _timer1_tick, every 1000 ms.
_timer.Initialize(processBA,"Timer1",(long) (1000));
_timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Handles only the back key, checked in this order: permissions page open (overlay visible and
 * timer on) acts like the Regresar button; any other open overlay is closed; a running sync only
 * shows a toast; otherwise the screen finishes. Every back press returns true, so HandleKeyDelayed
 * never falls through to finish(). Other keys return false and go to the default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._sombra.getVisible()) { 
// A running timer means the permissions page is showing. Going through _btnht_click also stops the
// timer and calls startEngine2, which closing the overlay alone would not do.
if (_timer.getEnabled()) { 
_btnht_click();
return true;
 }
_cerrarsombra(mostCurrent._sombra);
return true;
 }
// Keeps the user on the screen while primerEnvio reports progress into pnlpg.
if(mostCurrent._pnlpg.getVisible()) { 
mostCurrent._vari._showtoast(mostCurrent.activityBA,"Espere que el proceso de sincronización termine.");
return true;
 }
_barclick1();
return true;
 };
return false;
}
/**
 * _userclosed is activityBA.activity.isFinishing() from onPause. Only a finishing screen calls
 * startEngine2, the same call _btnht_click makes when leaving the permissions page.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
mostCurrent._starter._datacenters._getcrupduke().startEngine2();
 };
return "";
}
/**
 * Runs on every resume, including the first one that afterFirstLayout raises. Each call starts a
 * new state machine from state 0.
 */
public static void  _activity_resume() throws Exception{
ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
rsub.resume(processBA, null);
}
/**
 * Asks the remote side whether the checked route is linked. On failure it shows msj and finishes
 * the screen. Otherwise it decodes dataResult. A cod_dk of "0" clears the flag, removes the local
 * link record and captions btn1 "Vincular". Any other value sets the flag, records the link
 * locally with cod_dk and nom_em, and captions btn1 "Liberar". Both success paths enable btn1.
 */
public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
public ResumableSub_Activity_Resume(jalnevik.com.main_duke parent) {
this.parent = parent;
}
jalnevik.com.main_duke parent;
boolean _ok = false;
anywheresoftware.b4a.objects.collections.Map _mpr = null;
anywheresoftware.b4a.objects.collections.Map _dataresult = null;
String _dck = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Plugin Duke..."),anywheresoftware.b4a.keywords.Common.False);
// getObject() names this class as the target for the reply, so datacenterduke_isvinculo is raised
// here and picked up by the WaitFor on the next line.
mostCurrent._starter._datacenters._getcrupduke().isVinculo(getObject());
anywheresoftware.b4a.keywords.Common.WaitFor("datacenterduke_isvinculo", processBA, this, null);
this.state = 19;
return;
// result carries the event's arguments: [0] is the ok flag and [1] is a map holding "msj" on error
// and "dataResult" on success.
case 19:
this.state = 1;
_ok = (Boolean) result[0];
_mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
break;

case 1:
this.state = 4;
if (anywheresoftware.b4a.keywords.Common.Not(_ok)) { 
this.state = 3;
}
break;

// Without a link status the screen is unusable, so after the error box is dismissed the activity
// finishes. No further resume is scheduled, so the machine stops there.
case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._messagebox._error(BA.ObjectToString(_mpr.Get((Object)("msj"))));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_error", processBA, this, null);
this.state = 20;
return;
case 20:
this.state = 4;
mostCurrent._activity.Finish();
return;

case 4:
this.state = 5;
_dataresult = new anywheresoftware.b4a.objects.collections.Map();
// dataResult is a Base64 string holding JSON. It is decoded to a map, which is kept in _dataresult
// for nom_em, and cod_dk is read from it. Example: a map with cod_dk "0" sends control to the
// unlinked branch in case 13.
_dck = BA.ObjectToString((_dataresult = mostCurrent._base64._jsontomap(mostCurrent.activityBA,mostCurrent._base64._decodebase64string(mostCurrent.activityBA,BA.ObjectToString(_mpr.Get((Object)("dataResult")))))).Get((Object)("cod_dk")));
break;

case 5:
this.state = 18;
// Compares strings, so only the exact text "0" counts as unlinked.
if (anywheresoftware.b4a.keywords.Common.Not((_dck).equals("0"))) { 
this.state = 7;
}else {
this.state = 13;
}
break;

case 7:
this.state = 8;
_ya_vinculado = anywheresoftware.b4a.keywords.Common.True;
// _dukevincular returns a resumable sub. WaitFor "complete" resumes here with its boolean result
// once it returns.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(mostCurrent._starter._datacenters._getcruprutas()._dukevincular(mostCurrent._starter._datacenters._getcruprutas()._getcheckedcodruta(),_dck,BA.ObjectToString(_dataresult.Get((Object)("nom_em"))))));
this.state = 21;
return;
case 21:
this.state = 8;
_ok = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
break;

case 8:
this.state = 11;
if (anywheresoftware.b4a.keywords.Common.Not(_ok)) { 
this.state = 10;
}
break;

// The local save failed, so the flow stops here. btn1 keeps the disabled state set in
// _activity_create because case 11 is never reached.
case 10:
this.state = 11;
mostCurrent._messagebox._error("Ocurrió un error desconocido cuando se intento vincular en local, contacte con el soporte técnico.");
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_error", processBA, this, null);
this.state = 22;
return;
case 22:
this.state = 11;
return;

// A red "Liberar" caption marks the linked state. The next btn1 click goes to _desvincular.
case 11:
this.state = 18;
mostCurrent._btn1._seticonandtext(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int)(0xf0c4))),"Liberar");
mostCurrent._btn1._settextcolor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._btn1._setenabledstate(anywheresoftware.b4a.keywords.Common.True);
break;

// The remote side reports no link, so the local record for the checked route is removed as well,
// keeping both sides in agreement.
case 13:
this.state = 14;
_ya_vinculado = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(mostCurrent._starter._datacenters._getcruprutas()._dukedesvincular(mostCurrent._starter._datacenters._getcruprutas()._getcheckedcodruta())));
this.state = 23;
return;
case 23:
this.state = 14;
_ok = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
break;

case 14:
this.state = 17;
if (anywheresoftware.b4a.keywords.Common.Not(_ok)) { 
this.state = 16;
}
break;

case 16:
this.state = 17;
mostCurrent._messagebox._error("Ocurrió un error desconocido cuando se intento desvincular en local, contacte con el soporte técnico.");
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_error", processBA, this, null);
this.state = 24;
return;
case 24:
this.state = 17;
return;

case 17:
this.state = 18;
mostCurrent._btn1._seticonandtext(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int)(0xf1e6))),"Vincular");
mostCurrent._btn1._settextcolor(mostCurrent._vari.colorAccent);
mostCurrent._btn1._setenabledstate(anywheresoftware.b4a.keywords.Common.True);
break;

// Every completed path ends here. Hiding the dialog again also covers the branches that did not
// hide it earlier.
case 18:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
break;

default:
break;
            }
        }
    }
}
/**
 * Used by the title bar's arrow and by the back key's last fallback.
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
 * When linked, checks permission p1: if it is missing, shows permisomsg and stops, otherwise
 * starts _desvincular. When not linked, opens the overlay with the link form, whose "Vincular"
 * button runs btnAso.
 */
public static class ResumableSub_btn1_Click extends BA.ResumableSub {
public ResumableSub_btn1_Click(jalnevik.com.main_duke parent) {
this.parent = parent;
}
jalnevik.com.main_duke parent;
String _nr = "";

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
this.state = 8;
if (_ya_vinculado) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 7;
if (anywheresoftware.b4a.keywords.Common.Not(parent.mostCurrent._starter._datacenters._getcrupduke().permisos._getpermisop1())) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
parent.mostCurrent._messagebox._alert(parent.mostCurrent._starter._datacenters._getcrupduke().permisos._permisomsg());
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_alert", processBA, this, null);
this.state = 9;
return;
case 9:
this.state = 7;
return;

// Returning right after starting _desvincular ends this flow, because the unlink runs in its own
// state machine. State 8, the link form, is therefore reached only when the route is not linked.
case 7:
this.state = 8;
_desvincular();
return;

// Waits for the shade animation to finish (vari_sombrashow) before loading the form into _sombra,
// so the form's views exist before they are configured.
case 8:
this.state = -1;
parent.mostCurrent._vari._showshade(parent.mostCurrent.activityBA,getObject(),parent.mostCurrent._sombra);
anywheresoftware.b4a.keywords.Common.WaitFor("vari_sombrashow", processBA, this, null);
this.state = 10;
return;
case 10:
this.state = -1;
parent.mostCurrent._sombra.LoadLayout("Form_Duke_asociar",parent.mostCurrent.activityBA);
parent.mostCurrent._infoaso.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._btnaso._seticonandtext(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int)(0xf1e6))),"Vincular");
parent.mostCurrent._txem._configure("Nombre de empresa","","",anywheresoftware.b4a.keywords.Common.False,(int) (0),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._txcode._configure("Código de empresa","","",anywheresoftware.b4a.keywords.Common.False,(int) (0),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
// The checked route's name is placed as-is into the warning HTML shown in infoaso.
_nr = parent.mostCurrent._starter._datacenters._getcruprutas()._getcheckedruta();
parent.mostCurrent._infoaso.LoadHtml(("\n"+"<b style=\"color: orange; font-size: 14px\">¡Atención!</b> <br>\n"+"<ul>\n"+"<li>La ruta que se va a vincular es "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_nr))+"</li>\n"+"<li>Una vez el proceso inicie no salga de esta pantalla.</li>\n"+"<li>No reciba llamadas.</li>\n"+"<li>No Bloquee la pantalla.</li>\n"+"<li>Manténgase aquí hasta que el proceso termine</li>\n"+"</ul>\n"+"<p style=\"color:red; font-size:12px\">Si hace caso omiso a las recomendaciones su vinculación podría fallar.<p>"));
break;

default:
break;
            }
        }
    }
}
public static void  _btn2_click() throws Exception{
ResumableSub_btn2_Click rsub = new ResumableSub_btn2_Click(null);
rsub.resume(processBA, null);
}
/**
 * Full client upload, allowed only when linked. It first asks cantPrest how many active credits
 * exist remotely. It continues only if that count is zero and the user confirms the overwrite.
 * Background engines are paused while primerEnvio runs and resumed afterwards, whatever the
 * result. A failure shows msj. A success ends without a message.
 */
public static class ResumableSub_btn2_Click extends BA.ResumableSub {
public ResumableSub_btn2_Click(jalnevik.com.main_duke parent) {
this.parent = parent;
}
jalnevik.com.main_duke parent;
anywheresoftware.b4a.objects.collections.Map _mpr = null;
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
break;

case 1:
this.state = 4;
if (anywheresoftware.b4a.keywords.Common.Not(_ya_vinculado)) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent.mostCurrent._messagebox._alert("La ruta no está vinculada a Duke");
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_alert", processBA, this, null);
this.state = 20;
return;
case 20:
this.state = 4;
return;

case 4:
this.state = 5;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Conectando con duke, espere..."),anywheresoftware.b4a.keywords.Common.False);
// cantPrest returns a resumable sub whose result is a map with "err", "msj" and "cant".
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(parent.mostCurrent._starter._datacenters._getcrupduke().cantPrest()));
this.state = 21;
return;
case 21:
this.state = 5;
_mpr = (anywheresoftware.b4a.objects.collections.Map) result[0];
break;

case 5:
this.state = 8;
if (BA.ObjectToBoolean(_mpr.Get((Object)("err")))) { 
this.state = 7;
}
break;

case 7:
this.state = 8;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
parent.mostCurrent._messagebox._error(BA.ObjectToString(_mpr.Get((Object)("msj"))));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_error", processBA, this, null);
this.state = 22;
return;
case 22:
this.state = 8;
return;

case 8:
this.state = 11;
// Any non-zero count blocks a second full upload. Example: cant = 3 shows "Tienes 3 créditos
// activos…" and stops. Only 0 leads to the confirmation.
if ((int)(BA.ObjectToNumber(_mpr.Get((Object)("cant"))))!=0) { 
this.state = 10;
}
break;

case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
parent.mostCurrent._messagebox._alert("La sincronización de clientes ya fue realizada, por lo menos una vez.\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent.mostCurrent._vari._line))+"\n"+"Tienes "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_mpr.Get((Object)("cant")))+" créditos activos en Duke.");
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_alert", processBA, this, null);
this.state = 23;
return;
case 23:
this.state = 11;
return;

case 11:
this.state = 12;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
parent.mostCurrent._messagebox._confirmar("¡Atención!\n"+"¡Atención!\n"+"¡Atención!\n"+"Borrara todos los datos que tenga en Duke y serán reemplazados por los que tenga actualmente en JalneVik.\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent.mostCurrent._vari._line))+"\n"+"¿Continuar?");
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_confirmar", processBA, this, null);
this.state = 24;
return;
case 24:
this.state = 12;
_yes = (Boolean) result[0];
break;

case 12:
this.state = 15;
if (anywheresoftware.b4a.keywords.Common.Not(_yes)) { 
this.state = 14;
}
break;

case 14:
this.state = 15;
return;

case 15:
this.state = 16;
// Engines are disabled before the full send starts. Case 25 turns them back on before ok is
// checked, so neither outcome leaves them off.
parent.mostCurrent._starter._datacenters._getcrupduke().setEnginesEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._pnlpg.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);
// Progress updates during this call arrive through _datacenterduke_progress into the now-visible
// pnlpg. btnAso makes the same call with True as the second argument.
parent.mostCurrent._starter._datacenters._getcrupduke().primerEnvio(getObject(),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("datacenterduke_primerenvio", processBA, this, null);
this.state = 25;
return;
case 25:
this.state = 16;
_ok = (Boolean) result[0];
_mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
parent.mostCurrent._pnlpg.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._starter._datacenters._getcrupduke().setEnginesEnabled(anywheresoftware.b4a.keywords.Common.True);
break;

case 16:
this.state = 19;
if (anywheresoftware.b4a.keywords.Common.Not(_ok)) { 
this.state = 18;
}
break;

case 18:
this.state = 19;
parent.mostCurrent._messagebox._error(BA.ObjectToString(_mpr.Get((Object)("msj"))));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_error", processBA, this, null);
this.state = 26;
return;
case 26:
this.state = 19;
return;

case 19:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
public static void  _btn3_click() throws Exception{
ResumableSub_btn3_Click rsub = new ResumableSub_btn3_Click(null);
rsub.resume(processBA, null);
}
/**
 * Pushes pending work now, allowed only when linked. Engines are paused, then getSincCount gives
 * the number of pending items. Zero only shows a message. Otherwise accelerateUpload runs under a
 * progress dialog, and the user then sees either msj or a success message with the count.
 */
public static class ResumableSub_btn3_Click extends BA.ResumableSub {
public ResumableSub_btn3_Click(jalnevik.com.main_duke parent) {
this.parent = parent;
}
jalnevik.com.main_duke parent;
int _cant = 0;
anywheresoftware.b4a.objects.collections.Map _mpr = null;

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
if (anywheresoftware.b4a.keywords.Common.Not(_ya_vinculado)) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent.mostCurrent._messagebox._alert("La ruta no está vinculada a Duke");
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_alert", processBA, this, null);
this.state = 13;
return;
case 13:
this.state = 4;
return;

case 4:
this.state = 5;
parent.mostCurrent._starter._datacenters._getcrupduke().setEnginesEnabled(anywheresoftware.b4a.keywords.Common.False);
// Engines are switched off before counting and stay off until the upload returns. Both exits, case
// 14 and case 15, turn them back on.
_cant = parent.mostCurrent._starter._datacenters._getcrupduke().getSincCount();
break;

case 5:
this.state = 8;
if (_cant==0) { 
this.state = 7;
}
break;

case 7:
this.state = 8;
parent.mostCurrent._messagebox._alert("Todos los trabajos fueron entregados en segundo plano.");
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_alert", processBA, this, null);
this.state = 14;
return;
case 14:
this.state = 8;
parent.mostCurrent._starter._datacenters._getcrupduke().setEnginesEnabled(anywheresoftware.b4a.keywords.Common.True);
return;

case 8:
this.state = 9;
// Example: _cant = 5 shows "Subiendo 5 datos a duke, espere..." here and "Se sincronizaron 5 datos
// a duke" at the end.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Subiendo "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_cant))+" datos a duke, espere..."),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(parent.mostCurrent._starter._datacenters._getcrupduke().accelerateUpload()));
this.state = 15;
return;
case 15:
this.state = 9;
_mpr = (anywheresoftware.b4a.objects.collections.Map) result[0];
parent.mostCurrent._starter._datacenters._getcrupduke().setEnginesEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
break;

case 9:
this.state = 12;
if (BA.ObjectToBoolean(_mpr.Get((Object)("err")))) { 
this.state = 11;
}
break;

case 11:
this.state = 12;
parent.mostCurrent._messagebox._error(BA.ObjectToString(_mpr.Get((Object)("msj"))));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_error", processBA, this, null);
this.state = 16;
return;
case 16:
this.state = 12;
return;

case 12:
this.state = -1;
parent.mostCurrent._messagebox._info("Se sincronizaron "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_cant))+" datos a duke");
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_info", processBA, this, null);
this.state = 17;
return;
case 17:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
public static void  _btn4_click() throws Exception{
ResumableSub_btn4_Click rsub = new ResumableSub_btn4_Click(null);
rsub.resume(processBA, null);
}
/**
 * Opens the read-only permissions page, allowed only when linked. It waits for the shade, loads
 * Form_html into it, builds the table with _refreshpermissions(True) and then starts the timer,
 * whose ticks update the same table in place.
 */
public static class ResumableSub_btn4_Click extends BA.ResumableSub {
public ResumableSub_btn4_Click(jalnevik.com.main_duke parent) {
this.parent = parent;
}
jalnevik.com.main_duke parent;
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
if (anywheresoftware.b4a.keywords.Common.Not(_ya_vinculado)) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent.mostCurrent._messagebox._alert("La ruta no está vinculada a Duke");
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_alert", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 4;
return;

case 4:
this.state = -1;
parent.mostCurrent._vari._showshade(parent.mostCurrent.activityBA,getObject(),parent.mostCurrent._sombra);
anywheresoftware.b4a.keywords.Common.WaitFor("vari_sombrashow", processBA, this, null);
this.state = 6;
return;
case 6:
this.state = -1;
parent.mostCurrent._sombra.LoadLayout("Form_html",parent.mostCurrent.activityBA);
parent.mostCurrent._htmltitle.setText(BA.ObjectToCharSequence("Permisos solo lectura"));
parent.mostCurrent._web1.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._btnht._seticonandtext(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int)(0xf053))),"Regresar");
// engine2 downloads the permissions every second while they are shown
parent.mostCurrent._starter._datacenters._getcrupduke().setEngine2Interval((int) (1));
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(_refreshpermissions(anywheresoftware.b4a.keywords.Common.True)));
this.state = 7;
return;
case 7:
this.state = -1;
_ok = (Boolean) result[0];
// The timer starts only after the initial page has been built and loaded, so the ticks only patch
// existing cells. A running timer is also what _activity_keypress reads as "permissions page
// open".
_timer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
break;

default:
break;
            }
        }
    }
}
public static void  _btnaso_click() throws Exception{
ResumableSub_btnAso_Click rsub = new ResumableSub_btnAso_Click(null);
rsub.resume(processBA, null);
}
/**
 * Links the route from the overlay form. Both fields must be non-empty. The values are sent with
 * the route code through vincular. The returned dataResult is decoded and the link is recorded
 * locally. The flag is set, btn1 becomes "Liberar" and the overlay closes. Then a full primerEnvio
 * runs behind the progress panel. Each failure shows its message and stops the flow.
 */
public static class ResumableSub_btnAso_Click extends BA.ResumableSub {
public ResumableSub_btnAso_Click(jalnevik.com.main_duke parent) {
this.parent = parent;
}
jalnevik.com.main_duke parent;
anywheresoftware.b4a.objects.collections.Map _mpdato = null;
boolean _ok = false;
anywheresoftware.b4a.objects.collections.Map _mpr = null;
anywheresoftware.b4a.objects.collections.Map _dataresult = null;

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
// Only zero length is rejected. After the alert the field is cleared and the flow stops, leaving
// the form open for another try.
if (parent.mostCurrent._txem._gettext().length()==0) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent.mostCurrent._messagebox._alert("El nombre de la empresa registrada en Duke es obligatoria.");
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_alert", processBA, this, null);
this.state = 20;
return;
case 20:
this.state = 4;
parent.mostCurrent._txem._settext("");
return;

case 4:
this.state = 7;
if (parent.mostCurrent._txcode._gettext().length()==0) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
parent.mostCurrent._messagebox._alert("El código de su empresa registrada en Duke es obligatorio.");
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_alert", processBA, this, null);
this.state = 21;
return;
case 21:
this.state = 7;
parent.mostCurrent._txcode._settext("");
return;

case 7:
this.state = 8;
parent.mostCurrent._ime.HideKeyboard(parent.mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Espere..."),anywheresoftware.b4a.keywords.Common.False);
_mpdato = new anywheresoftware.b4a.objects.collections.Map();
_mpdato.Initialize();
_mpdato.Put((Object)("nom"),(Object)(parent.mostCurrent._txem._gettext()));
_mpdato.Put((Object)("code"),(Object)(parent.mostCurrent._txcode._gettext()));
// The route code is stored in the map, and case 11 reads it back from there. The local record
// therefore uses the same code that was sent to the remote side.
_mpdato.Put((Object)("cod_ruta"),(Object)(parent.mostCurrent._starter._datacenters._getcruprutas()._getcheckedcodruta()));
parent.mostCurrent._starter._datacenters._getcrupduke().vincular(getObject(),_mpdato);
anywheresoftware.b4a.keywords.Common.WaitFor("datacenterduke_vincular", processBA, this, null);
this.state = 22;
return;
case 22:
this.state = 8;
_ok = (Boolean) result[0];
_mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
break;

case 8:
this.state = 11;
if (anywheresoftware.b4a.keywords.Common.Not(_ok)) { 
this.state = 10;
}
break;

case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
parent.mostCurrent._messagebox._error(BA.ObjectToString(_mpr.Get((Object)("msj"))));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_error", processBA, this, null);
this.state = 23;
return;
case 23:
this.state = 11;
return;

case 11:
this.state = 12;
_dataresult = new anywheresoftware.b4a.objects.collections.Map();
// Same decoding as in the resume flow: Base64 to JSON to map, read for cod_dk and nom_em.
_dataresult = parent.mostCurrent._base64._jsontomap(parent.mostCurrent.activityBA,parent.mostCurrent._base64._decodebase64string(parent.mostCurrent.activityBA,BA.ObjectToString(_mpr.Get((Object)("dataResult")))));
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(parent.mostCurrent._starter._datacenters._getcruprutas()._dukevincular(BA.ObjectToString(_mpdato.Get((Object)("cod_ruta"))),BA.ObjectToString(_dataresult.Get((Object)("cod_dk"))),BA.ObjectToString(_dataresult.Get((Object)("nom_em"))))));
this.state = 24;
return;
case 24:
this.state = 12;
_ok = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
break;

case 12:
this.state = 15;
if (anywheresoftware.b4a.keywords.Common.Not(_ok)) { 
this.state = 14;
}
break;

case 14:
this.state = 15;
parent.mostCurrent._messagebox._error("Ocurrió un error desconocido cuando se intento vincular en local, contacte con el soporte técnico.");
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_error", processBA, this, null);
this.state = 25;
return;
case 25:
this.state = 15;
return;

case 15:
this.state = 16;
// The flag is set only after both the remote and the local link have succeeded. An earlier failure
// returns before reaching this line.
_ya_vinculado = anywheresoftware.b4a.keywords.Common.True;
parent.mostCurrent._btn1._seticonandtext(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int)(0xf0c4))),"Liberar");
parent.mostCurrent._btn1._settextcolor(anywheresoftware.b4a.keywords.Common.Colors.Red);
parent.mostCurrent._btn1._setenabledstate(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._vari._hideshade(parent.mostCurrent.activityBA,getObject(),parent.mostCurrent._sombra);
// Waits for the overlay's close animation before showing pnlpg and starting the upload.
anywheresoftware.b4a.keywords.Common.WaitFor("vari_sombraclose", processBA, this, null);
this.state = 26;
return;
case 26:
this.state = 16;
parent.mostCurrent._pnlpg.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);
// Unlike btn2, this path does not disable the engines around primerEnvio and asks for no
// confirmation.
parent.mostCurrent._starter._datacenters._getcrupduke().primerEnvio(getObject(),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("datacenterduke_primerenvio", processBA, this, null);
this.state = 27;
return;
case 27:
this.state = 16;
_ok = (Boolean) result[0];
_mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
parent.mostCurrent._pnlpg.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.False);
break;

case 16:
this.state = 19;
if (anywheresoftware.b4a.keywords.Common.Not(_ok)) { 
this.state = 18;
}
break;

case 18:
this.state = 19;
parent.mostCurrent._messagebox._error(BA.ObjectToString(_mpr.Get((Object)("msj"))));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_error", processBA, this, null);
this.state = 28;
return;
case 28:
this.state = 19;
return;

case 19:
this.state = -1;
parent.mostCurrent._messagebox._info("La vinculación y la sincronización fueron un éxito.");
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_info", processBA, this, null);
this.state = 29;
return;
case 29:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
/**
 * Stops the timer first so that no tick refreshes the page while it is being closed. Then it
 * closes the overlay and calls startEngine2, the same call _activity_pause makes when the user
 * closes the screen.
 */
public static String  _btnht_click() throws Exception{
_timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_cerrarsombra(mostCurrent._sombra);
mostCurrent._starter._datacenters._getcrupduke().startEngine2();
return "";
}
/**
 * Starts a short flow that calls _hideshade on the given panel and waits for vari_sombraclose. The
 * parent passed is null, and parent.mostCurrent still works because mostCurrent is a static field.
 */
public static void  _cerrarsombra(anywheresoftware.b4a.objects.B4XViewWrapper _som) throws Exception{
ResumableSub_cierraSombras rsub = new ResumableSub_cierraSombras(null,_som);
rsub.resume(processBA, null);
}
public static class ResumableSub_cierraSombras extends BA.ResumableSub {
public ResumableSub_cierraSombras(jalnevik.com.main_duke parent,anywheresoftware.b4a.objects.B4XViewWrapper _som) {
this.parent = parent;
this._som = _som;
}
jalnevik.com.main_duke parent;
anywheresoftware.b4a.objects.B4XViewWrapper _som;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
parent.mostCurrent._vari._hideshade(parent.mostCurrent.activityBA,getObject(),_som);
anywheresoftware.b4a.keywords.Common.WaitFor("vari_sombraclose", processBA, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
/**
 * Empty target for the "complete" events. The returned values reach the WaitFor callers through
 * result, not through this body.
 */
public static void  _complete(boolean _ok) throws Exception{
}
/**
 * Builds the permissions page: a header table with the company name from _nom_em for the checked
 * route code, the account e-mail, the route name and the route code, followed by the rows passed
 * in. It also defines modificador, quitaClass and addClass, which RefreshPer later calls by
 * element id. All values are inserted as-is.
 */
public static String  _buildpermisoshtml(String _rows) throws Exception{
String _empresa = anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",mostCurrent._starter._datacenters._getcrupduke()._nom_em(mostCurrent._starter._datacenters._getcruprutas()._getcheckedcodruta()));
String _correo = anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",mostCurrent._starter._crupcuentas._getcorreo());
String _ruta = anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",mostCurrent._starter._datacenters._getcruprutas()._getcheckedruta());
return ("<!DOCTYPE html>\n"+"<html>\n"+"<head>\n"+"<title></title>\n"+"<meta charset=\"UTF-8\">\n"+"<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n"+"<style>\n"+"table{width: 100%;border-collapse: collapse;}"+"\n"+"th, td{background-color: #000000;color: #cccccc;height: 30px;border: 0.1px solid #cccccc;width: auto;}"+"\n"+"td{background-color: #f5f5f5; color: #212121;}"+"\n"+".col1{text-align: center;width: 50px;}"+"\n"+".col2{text-align: left; padding-left: 5px;}"+"\n"+".col3{text-align: center;width: 75px}"+"\n"+".Si{background-color: #14A44D;color: #CCCCCC;}"+"\n"+".No{background-color: #DC4C64;color: #CCCCCC;}"+"\n"+".tx{background-color: #F5F5F5;color: #212121;}"+"\n"+"b{background-color: yellow}"+"\n"+".obj, .dat{text-align: left;border-right: 0px solid #ffffff;background-color: #FFFFFF;height: auto;color: #828282;}"+"\n"+".dat{text-align: right;border-left: 0px solid #ffffff;background-color: #FFFFFF;}"+"\n"+"</style>"+"\n"+"</head>\n"+"<body style=\"background-color: #ffffff\">\n"+"\n"+"<table>\n"+"<tr><th class=\"obj\">Empresa</th><th     class=\"dat\">"+_empresa+"</th></tr>\n"+"<tr><th class=\"obj\">Correo</th><th      class=\"dat\">"+_correo+"</th></tr>\n"+"<tr><th class=\"obj\">Ruta</th><th        class=\"dat\">"+_ruta+"</th></tr>\n"+"<tr><th class=\"obj\">Código Ruta</th><th class=\"dat\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",mostCurrent._starter._datacenters._getcruprutas()._getcheckedcodruta())+"</th></tr>\n"+"</table>    \n"+"<p style=\"color: orange\">Los permisos aquí son de solo lectura, si desea bloquear o activar debe hacerlo desde Duke.</p>\n"+"<table>\n"+"<tr><th class=\"col1\">#</th><th class=\"col2\">Permisos</th><th class=\"col3\">Estado</th></tr>\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_rows))+"    \n"+"</table>\n"+"\n"+"<script>\n"+"function modificador(id,valor){\n"+"console.log(\"DESDE JAVA...\");\n"+"document.getElementById(id).innerHTML = valor;}\n"+"\n"+"function quitaClass(id, cls){\n"+"document.getElementById(id).classList.remove(cls);\n"+"}\n"+"\n"+"function addClass(id, cls){\n"+"document.getElementById(id).classList.add(cls);\n"+"}\n"+"\n"+"\n"+"</script>\n"+"</body>\n"+"</html>");
}
/**
 * The progress map carries two text lines, "t1" and "t2", and a numeric "pg" that is truncated to
 * int for the bar.
 */
public static String  _datacenterduke_progress(anywheresoftware.b4a.objects.collections.Map _mp) throws Exception{
mostCurrent._lbpg1.setText(BA.ObjectToCharSequence(_mp.Get((Object)("t1"))));
mostCurrent._lbpg2.setText(BA.ObjectToCharSequence(_mp.Get((Object)("t2"))));
mostCurrent._pg.setProgress((int) (BA.ObjectToNumber(_mp.Get((Object)("pg")))));
return "";
}
/**
 * Empty event targets. datacenterduke_vincular, isvinculo, primerenvio and desvincular each
 * deliver (ok, map) to the WaitFor that is waiting for them.
 */
public static void  _datacenterduke_vincular(boolean _ok,anywheresoftware.b4a.objects.collections.Map _mpr) throws Exception{
}
public static void  _datacenterduke_isvinculo(boolean _ok,anywheresoftware.b4a.objects.collections.Map _mpr) throws Exception{
}
public static void  _datacenterduke_primerenvio(boolean _ok,anywheresoftware.b4a.objects.collections.Map _mpr) throws Exception{
}
public static void  _datacenterduke_desvincular(boolean _ok,anywheresoftware.b4a.objects.collections.Map _mpr) throws Exception{
}
/**
 * Unlinks after a confirmation. It calls desVincular remotely for the checked route code, then
 * removes the local link. The flag is cleared between those two steps. On full success btn1 goes
 * back to "Vincular" in the accent colour and an info box confirms the change.
 */
public static void  _desvincular() throws Exception{
ResumableSub_Desvincular rsub = new ResumableSub_Desvincular(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_Desvincular extends BA.ResumableSub {
public ResumableSub_Desvincular(jalnevik.com.main_duke parent) {
this.parent = parent;
}
jalnevik.com.main_duke parent;
boolean _yes = false;
boolean _ok = false;
anywheresoftware.b4a.objects.collections.Map _mpr = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.mostCurrent._messagebox._confirmar("¡Atención!\n"+"¡Atención!\n"+"¡Atención!\n"+"Estas a punto de eliminar la ruta de la plataforma Duke, se eliminara absolutamente todo los datos que existen en Duke de la ruta y no podrás recuperarlos.\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent.mostCurrent._vari._line))+"\n"+"¿Continuar?");
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_confirmar", processBA, this, null);
this.state = 13;
return;
case 13:
this.state = 1;
_yes = (Boolean) result[0];
break;

case 1:
this.state = 4;
if (anywheresoftware.b4a.keywords.Common.Not(_yes)) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
return;

case 4:
this.state = 5;
// "Espere..." stays up through both the remote and the local call. The error branches hide it
// themselves before showing their message.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Espere..."),anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._starter._datacenters._getcrupduke().desVincular(getObject(),parent.mostCurrent._starter._datacenters._getcruprutas()._getcheckedcodruta());
anywheresoftware.b4a.keywords.Common.WaitFor("datacenterduke_desvincular", processBA, this, null);
this.state = 14;
return;
case 14:
this.state = 5;
_ok = (Boolean) result[0];
_mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
break;

case 5:
this.state = 8;
if (anywheresoftware.b4a.keywords.Common.Not(_ok)) { 
this.state = 7;
}
break;

case 7:
this.state = 8;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
parent.mostCurrent._messagebox._error(BA.ObjectToString(_mpr.Get((Object)("msj"))));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_error", processBA, this, null);
this.state = 15;
return;
case 15:
this.state = 8;
return;

case 8:
this.state = 9;
// The flag is cleared once the remote unlink has succeeded, before the local one. If the local
// step then fails, btn2, btn3 and btn4 still refuse to run.
_ya_vinculado = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(parent.mostCurrent._starter._datacenters._getcruprutas()._dukedesvincular(parent.mostCurrent._starter._datacenters._getcruprutas()._getcheckedcodruta())));
this.state = 16;
return;
case 16:
this.state = 9;
_ok = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
break;

case 9:
this.state = 12;
if (anywheresoftware.b4a.keywords.Common.Not(_ok)) { 
this.state = 11;
}
break;

case 11:
this.state = 12;
parent.mostCurrent._messagebox._error("Ocurrió un error desconocido cuando se intento desvincular en local, contacte con el soporte técnico.");
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_error", processBA, this, null);
this.state = 17;
return;
case 17:
this.state = 12;
return;

case 12:
this.state = -1;
// btn1 is not re-enabled here because it was already enabled when the resume flow gave it the
// "Liberar" caption.
parent.mostCurrent._btn1._seticonandtext(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int)(0xf1e6))),"Vincular");
parent.mostCurrent._btn1._settextcolor(parent.mostCurrent._vari.colorAccent);
parent.mostCurrent._messagebox._info("La ruta fue liberada de duke.");
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_info", processBA, this, null);
this.state = 18;
return;
case 18:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
public static void  _vari_sombrashow() throws Exception{
}

/**
 * Creates processBA only on the first instance, and otherwise finishes a still-alive earlier
 * instance. The process stays paused until afterFirstLayout runs. If startFromActivity returns
 * true, the layout wait begins 5 ms later. Otherwise wl is left with that helper.
 */
@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
    if (processBA == null) {
        // The event names raised later (activity_create, timer1_tick, ...) are looked up on this
        // class through loadHtSubs.
        processBA = new BA(getApplicationContext(), null, null, "jalnevik.com", "jalnevik.com.main_duke");
        processBA.loadHtSubs(this.getClass());
        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
    }
    else if (previousOne != null) {
        Activity p = previousOne.get();
        if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (main_duke).");
            p.finish();
        }
    }
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
    // full screen window
    getWindow().setFlags(1024, 1024);
    // Clears the shared weak reference until afterFirstLayout attaches this instance's new
    // activityBA.
    processBA.sharedProcessBA.activityBA = null;
    layout = new BALayout(this);
    setContentView(layout);
    afterFirstLayout = false;
    WaitForLayout wl = new WaitForLayout();
    if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
        BA.handler.postDelayed(wl, 5);
}

/**
 * Polls every 5 ms until the layout has a non-zero width. It then pins the layout params to the
 * measured size and calls afterFirstLayout once. It gives up if that already happened or if no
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
        mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
        mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
        afterFirstLayout = true;
        mostCurrent.afterFirstLayout();
    }
}

/**
 * Builds the per-instance BA and ActivityWrapper and runs the process and instance globals, then
 * raises activity_create and activity_resume. _globals must run before activity_create, because
 * LoadLayout fills the view wrappers that _globals creates.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
		return;
    activityBA = new BA(this, layout, processBA, "jalnevik.com", "jalnevik.com.main_duke");
    processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
    // Resets the view id counter before this instance's layout is loaded.
    anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
			processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "jalnevik.com.main_duke", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
		_activity.reinitializeForShell(activityBA, "activity");
    }
    initializeProcessGlobals();		
    initializeGlobals();		
    
    BA.LogInfo("** Activity (main_duke) Create " + (isFirst ? "(first time)" : "") + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
	isFirst = false;
	// activity_create can pause or replace this instance, so the check is repeated before raising
	// resume.
	if (this != mostCurrent)
		return;
    processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (main_duke) Resume **");
    processBA.raiseEvent(null, "activity_resume");
    // invalidateOptionsMenu is called by reflection on API 11 and later, so that
    // onCreateOptionsMenu runs again with the menu items added during create.
    if (android.os.Build.VERSION.SDK_INT >= 11) {
	try {
    		android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
		} catch (Exception e) {
			e.printStackTrace();
	}
    }
}

@Override
public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
/**
 * Enables the action bar home button only if an activity_actionbarhomeclick sub exists, and lets
 * an oncreateoptionsmenu hook take over. Otherwise each stored item becomes a menu entry with its
 * icon. It is shown in the bar when addToBar is set, and it raises "<eventname>_click" in lower
 * case.
 */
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
 /**
  * The home button raises activity_actionbarhomeclick. Every other item goes to the default
  * handling.
  */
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
/**
 * Raises activity_windowfocuschanged only when that sub exists. No such sub is defined in this
 * file.
 */
@Override
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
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
 * The class object passed to the datacenter and dialog calls, so their reply events are raised on
 * this screen's subs.
 */
public static Class<?> getObject() {
    return main_duke.class;
}
/**
 * Whether activity_keypress and activity_keyup exist, looked up on the first key event and cached.
 */
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;
/**
 * When activity_keypress exists, back on API 18 and later is consumed at once and handled in a
 * posted HandleKeyDelayed. Other keys are handled synchronously. A hook returning true or a
 * consumed key skips the default handling.
 */
@Override
public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
	if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
		return true;
    if (onKeySubExist == null)
    	onKeySubExist = processBA.subExists("activity_keypress");
	if (onKeySubExist) {
    	if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
    			android.os.Build.VERSION.SDK_INT >= 18) {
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
private class HandleKeyDelayed implements Runnable {
	int kc;
	public void run() {
		runDirectly(kc);
	}
	/**
	 * A null or true result consumes the key. false on back finishes the activity, and false on
	 * any other key passes it on.
	 */
	public boolean runDirectly(int keyCode) {
		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		if (res == null || res == true) {
            return true;
        }
        else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
			finish();
			return true;
		}
		return false;
	}
	
}
/**
 * Same pattern for key-up. No activity_keyup sub is defined in this file, so the default handling
 * runs after the hook.
 */
@Override
public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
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
/**
 * Stores the new intent so later getIntent() calls see it, then runs the hook.
 */
@Override
public void onNewIntent(android.content.Intent intent) {
    super.onNewIntent(intent);
	this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
}
/**
 * Does nothing before afterFirstLayout or for an instance that is no longer current. It dismisses
 * open message boxes and raises activity_pause with isFinishing() as userClosed. Then, unless
 * dontPause is set, it marks the process paused and clears mostCurrent. A pause that is not a
 * finish keeps a weak reference for the next onCreate.
 */
@Override 
public void onPause() {
	super.onPause();
    if (_activity == null)
        return;
    if (this != mostCurrent)
        return;
    anywheresoftware.b4a.Msgbox.dismiss(true);
    if (!dontPause)
        BA.LogInfo("** Activity (main_duke) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
    else
        BA.LogInfo("** Activity (main_duke) Pause event (activity is not paused). **");
    if (mostCurrent != null)
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
    if (!dontPause) {
        processBA.setActivityPaused(true);
        mostCurrent = null;
    }

    if (!activityBA.activity.isFinishing())
	    previousOne = new WeakReference<Activity>(this);
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    processBA.runHook("onpause", this, null);
}

/**
 * Drops the reference so a later onCreate has nothing to finish.
 */
@Override
public void onDestroy() {
    super.onDestroy();
	previousOne = null;
    processBA.runHook("ondestroy", this, null);
}
/**
 * Sets this instance as current right away. The resume event itself is posted and raised later by
 * ResumeMessage.
 */
@Override 
 public void onResume() {
    super.onResume();
    mostCurrent = this;
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        ResumeMessage rm = new ResumeMessage(mostCurrent);
        BA.handler.post(rm);
    }
    processBA.runHook("onresume", this, null);
}
/**
 * Raises activity_resume only if this instance is still the current one when the message runs. A
 * pause or a newer instance in between cancels it.
 */
private static class ResumeMessage implements Runnable {
	private final WeakReference<Activity> activity;
	public ResumeMessage(Activity activity) {
		this.activity = new WeakReference<Activity>(activity);
	}
	public void run() {
		main_duke mc = mostCurrent;
		if (mc == null || mc != activity.get())
			return;
		processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main_duke) Resume **");
		if (mc != mostCurrent)
			return;
	    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
	}
}
/**
 * Hands the result to processBA first, then runs the hook with the request and result codes.
 */
@Override
protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
	processBA.onActivityResult(requestCode, resultCode, data);
    processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
}
/**
 * Raises the "globals" event, which runs _globals below.
 */
private static void initializeGlobals() {
	processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
/**
 * Raises activity_permissionresult once per permission. grantResults of 0
 * (PackageManager.PERMISSION_GRANTED) becomes true.
 */
@Override
public void onRequestPermissionsResult(int requestCode,
    String[] permissions, int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
}

/**
 * Gives this instance new wrapper objects for every view and helper. It resets _ya_vinculado to
 * false on each create, so the flag is re-established only by the resume flow or a new link.
 */
public static String  _globals() throws Exception{
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._messagebox = new jalnevik.com.msgboxv3();
mostCurrent._barra = new jalnevik.com.mybarra();
mostCurrent._icoduke = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btn1 = new jalnevik.com.boton();
mostCurrent._btn2 = new jalnevik.com.boton();
mostCurrent._btn3 = new jalnevik.com.boton();
mostCurrent._sombra = new anywheresoftware.b4a.objects.B4XViewWrapper();
_ya_vinculado = false;
mostCurrent._pnlpg = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._pg = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._lbpg1 = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._lbpg2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._btnaso = new jalnevik.com.boton();
mostCurrent._infoaso = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._txcode = new jalnevik.com.textbox();
mostCurrent._txem = new jalnevik.com.textbox();
mostCurrent._btnht = new jalnevik.com.boton();
mostCurrent._htmltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._web1 = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._webextras = new uk.co.martinpearman.b4a.webkit.WebViewExtras();
mostCurrent._javascriptinterface = new uk.co.martinpearman.b4a.webkit.DefaultJavascriptInterface();
mostCurrent._btn4 = new jalnevik.com.boton();
return "";
}
/**
 * Empty targets for the message box events. The confirmar answer reaches the WaitFor callers
 * through result[0].
 */
public static void  _msgbox3_alert() throws Exception{
}
public static void  _msgbox3_confirmar(boolean _yes) throws Exception{
}
public static void  _msgbox3_error() throws Exception{
}
public static void  _msgbox3_info() throws Exception{
}
/**
 * Creates the static Timer object that _activity_create later initialises.
 */
public static String  _process_globals() throws Exception{
_timer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Empty touch handlers for the progress panel and the overlay.
 */
public static String  _pnlpg_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _sombra_touch(int _action,float _x,float _y) throws Exception{
return "";
}
/**
 * Starts RefreshPer and wraps it, so callers can WaitFor "complete" and receive its final True.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _refreshpermissions(boolean _ini) throws Exception{
ResumableSub_RefreshPer rsub = new ResumableSub_RefreshPer(null,_ini);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Walks the permission rows (columns col, tipo, orden, nom) and reads each value with
 * _getpermisovalor(col). With _ini it appends HTML rows and, after the loop, loads the whole page
 * into web1. Without _ini it updates the cells already shown by calling the page's JavaScript.
 */
public static class ResumableSub_RefreshPer extends BA.ResumableSub {
public ResumableSub_RefreshPer(jalnevik.com.main_duke parent,boolean _ini) {
this.parent = parent;
this._ini = _ini;
}
jalnevik.com.main_duke parent;
boolean _ini;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
String _filasp = "";
String _colp = "";
int _state = 0;
int _tipo = 0;
String _id_cola = "";
String _id_colb = "";
String _id_colc = "";
String _valora = "";
String _valorb = "";
String _valorc = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;
case 0:
this.state = 1;
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_rs = parent.mostCurrent._starter._datacenters._getcrupduke().permisos._getpermisosnom();
_filasp = "";
break;

case 1:
this.state = 34;
if (_rs.NextRow()) {
this.state = 3;
}
break;

case 3:
this.state = 4;
_colp = _rs.GetString("col");
_state = parent.mostCurrent._starter._datacenters._getcrupduke().permisos._getpermisovalor(_colp);
_tipo = _rs.GetInt("tipo");
// Each row's three cells get ids built from its col. Example: col "X" gives "AX" for the order
// cell, "BX" for the name cell and "CX" for the state cell. Both branches rely on this same
// scheme.
_id_cola = "A"+_colp;
_id_colb = "B"+_colp;
_id_colc = "C"+_colp;
break;

case 4:
this.state = 33;
if (_ini) { 
this.state = 6;
}else {
this.state = 20;
}
break;

case 6:
this.state = 7;
break;

case 7:
// tipo 2 rows show the raw number in a neutral "tx" cell. All other rows show Si or No.
if (_tipo == 2) {
this.state = 9;
}else {
this.state = 11;
}
break;

case 9:
this.state = 18;
_filasp = _filasp+("<tr>\n"+"<td id='"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_id_cola))+"' class=\"col1\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_rs.GetString("orden"))+"</td>\n"+"<td id='"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_id_colb))+"' class=\"col2\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_rs.GetString("nom"))+"</td>\n"+"<td id='"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_id_colc))+"' class=\"col3 tx\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_state))+"</td>\n"+"</tr>");
break;

case 11:
this.state = 12;
break;

case 12:
// Only a value of 1 shows "Si" in green. Any other value shows "No" in red.
if (_state == 1) {
this.state = 14;
}else {
this.state = 16;
}
break;

case 14:
this.state = 17;
_filasp = _filasp+("<tr>\n"+"<td id='"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_id_cola))+"' class=\"col1\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_rs.GetString("orden"))+"</td>\n"+"<td id='"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_id_colb))+"' class=\"col2\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_rs.GetString("nom"))+"</td>\n"+"<td id='"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_id_colc))+"' class=\"col3 Si\">Si</td></tr>");
break;

case 16:
this.state = 17;
_filasp = _filasp+("<tr>\n"+"<td id='"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_id_cola))+"' class=\"col1\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_rs.GetString("orden"))+"</td>\n"+"<td id='"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_id_colb))+"' class=\"col2\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_rs.GetString("nom"))+"</td>\n"+"<td id='"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_id_colc))+"' class=\"col3 No\">No</td></tr>");
break;

case 17:
this.state = 18;
break;

case 18:
this.state = 33;
break;

case 20:
this.state = 21;
_valora = "";
_valorb = "";
_valorc = "";
break;

case 21:
// On refresh a tipo 2 cell gets its number as text, and its class is left unchanged.
if (_tipo == 2) {
this.state = 23;
}else {
this.state = 25;
}
break;

case 23:
this.state = 32;
_valora = _rs.GetString("orden");
_valorb = _rs.GetString("nom");
_valorc = BA.NumberToString(_state);
break;

case 25:
this.state = 26;
break;

case 26:
if (_state == 1) {
this.state = 28;
}else {
this.state = 30;
}
break;

case 28:
this.state = 31;
// The opposite class is removed before the new one is added, so a cell that changes state never
// carries both colour classes.
parent.mostCurrent._webextras.ExecuteJavascript("quitaClass('"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_id_colc))+"','No')");
parent.mostCurrent._webextras.ExecuteJavascript("addClass('"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_id_colc))+"','Si')");
_valora = _rs.GetString("orden");
_valorb = _rs.GetString("nom");
_valorc = "Si";
break;

case 30:
this.state = 31;
parent.mostCurrent._webextras.ExecuteJavascript("quitaClass('"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_id_colc))+"','Si')");
parent.mostCurrent._webextras.ExecuteJavascript("addClass('"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_id_colc))+"','No')");
_valora = _rs.GetString("orden");
_valorb = _rs.GetString("nom");
_valorc = "No";
break;

case 31:
this.state = 32;
break;

case 32:
this.state = 33;
// Rewrites all three cells of the row, so order and name changes also appear without reloading the
// page. The values are placed inside single-quoted JavaScript strings as-is.
parent.mostCurrent._webextras.ExecuteJavascript("modificador('"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_id_cola))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_valora))+"')");
parent.mostCurrent._webextras.ExecuteJavascript("modificador('"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_id_colb))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_valorb))+"')");
parent.mostCurrent._webextras.ExecuteJavascript("modificador('"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_id_colc))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_valorc))+"')");
break;

case 33:
this.state = 1;
break;

case 34:
this.state = 35;
// The result set is closed once NextRow returns false, before the page is loaded.
_rs.Close();
break;

case 35:
this.state = 38;
if (_ini) { 
this.state = 37;
}
break;

case 37:
this.state = 38;
// The WebView wrapper and the JavaScript bridge are set up only on the first build. Later
// refreshes call ExecuteJavascript on that same wrapper.
parent.mostCurrent._webextras.Initialize(parent.mostCurrent._web1.getObject());
parent.mostCurrent._webextras.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._javascriptinterface.Initialize(parent.mostCurrent.activityBA);
parent.mostCurrent._webextras.AddJavascriptInterface(parent.mostCurrent._javascriptinterface,"B4A");
parent.mostCurrent._webextras.LoadHtml(_buildpermisoshtml(_filasp));
break;

case 38:
this.state = -1;
// Every run ends here and returns True to the caller's WaitFor "complete".
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

default:
break;
}
}
}
}
/**
 * Each tick turns the timer off, refreshes the table in place with _refreshpermissions(False) and
 * turns the timer back on once that returns, so refreshes never overlap.
 */
public static void  _timer1_tick() throws Exception{
ResumableSub_Timer1_Tick rsub = new ResumableSub_Timer1_Tick(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_Timer1_Tick extends BA.ResumableSub {
public ResumableSub_Timer1_Tick(jalnevik.com.main_duke parent) {
this.parent = parent;
}
jalnevik.com.main_duke parent;
boolean _ok = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(_refreshpermissions(anywheresoftware.b4a.keywords.Common.False)));
this.state = 1;
return;
case 1:
this.state = -1;
_ok = (Boolean) result[0];
_timer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
break;

default:
break;
}
}
}
}
/**
 * Empty target for vari_sombraclose, which the close flows wait for.
 */
public static void  _vari_sombraclose() throws Exception{
}
}
