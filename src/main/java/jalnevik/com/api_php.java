/*
 * Wraps the app's calls to its PHP backend in one object: it builds endpoint and file URLs from
 * the server address held by _server, and posts requests through one shared httpjob. Requests go
 * through resumable subs, each a state machine that `resume` drives across the wait for the job's
 * JobDone event. The account and general requests, and the file download, report back by raising a
 * delayed event on _callbacktarget, named _phpversion plus a suffix, with a success flag and a
 * Map. The date and connection probes instead complete their resumable sub with a value.
 * `_initialize` must run first, because it creates the BA and the shared job, sets its timeout and
 * initializes _server and _accounts.
 */
package jalnevik.com;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * One instance serves a single callback target. The request subs all post through its one
 * _httpjob, so they share that job's timeout and are matched to their JobDone by that same sender
 * object.
 */
public class api_php extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the table of subs is built by reflection once for the class and then reused by
     * every later instance's BA.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is created only on the first initialize of an instance; calling `_initialize`
        // again reuses it but still reruns the class globals below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalnevik.com.api_php");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        // Both branches end in `_class_globals`, which replaces _httpjob, _server and _accounts
        // with fresh, uninitialized objects, so anything set on them before this point is lost.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", api_php.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Timeout in milliseconds applied to the shared job's request; `_initialize` sets 5000 and
 * `_settimeout2` can change it.
 */
public int _timeout = 0;
/**
 * Receives every result event through CallSubDelayed3; until `_initialize` replaces it, it is a
 * bare Object with no subs.
 */
public Object _callbacktarget = null;
/**
 * Prefix of every event name raised here, so with the value set in `_class_globals` the general
 * request raises "phpV73_APGeneral".
 */
public String _phpversion = "";
/**
 * The single job shared by the account, general, date and connection requests; the download makes
 * its own job instead.
 */
public jalnevik.com.httpjob _httpjob = null;
/**
 * When true, the account and general requests log the raw job result between star lines.
 */
public boolean _debugmode = false;
public jalnevik.com.crup_server _server = null;
public jalnevik.com.crup_cuentas _accounts = null;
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
/**
 * The result is the server address with the account script's path appended, and it is read from
 * _server on every call, so a later `_setserverurl` takes effect on the next request.
 */
public String  _apirest_cuenta() throws Exception{
return (anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_getserverurl()))+"/apiRes_cuenta2.php");
}
public String  _apirest_general() throws Exception{
return (anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_getserverurl()))+"/apiRes_general2.php");
}
/**
 * Runs during `innerInitialize` and resets state to defaults; the callback target and debug flag
 * are then overwritten by `_initialize`.
 */
public String  _class_globals() throws Exception{
_timeout = (int) (0);
_callbacktarget = new Object();
_phpversion = "phpV73";
_httpjob = new jalnevik.com.httpjob();
_debugmode = false;
_server = new jalnevik.com.crup_server();
_accounts = new jalnevik.com.crup_cuentas();
return "";
}
/**
 * Starts the download at once: `resume` runs until the first WaitFor, and the wrapper returned
 * lets a caller wait for completion. The outcome itself arrives as the "_DescargarArchivos" event.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _downloadfiles(String _url,String _carpeta_destino,String _archivo_nom) throws Exception{
ResumableSub_DescargarArchivos rsub = new ResumableSub_DescargarArchivos(this,_url,_carpeta_destino,_archivo_nom);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
// Downloads a url into a file and reports the outcome to the callback target.
public static class ResumableSub_DescargarArchivos extends BA.ResumableSub {
public ResumableSub_DescargarArchivos(jalnevik.com.api_php parent,String _url,String _carpeta_destino,String _archivo_nom) {
this.parent = parent;
this._url = _url;
this._carpeta_destino = _carpeta_destino;
this._archivo_nom = _archivo_nom;
}
jalnevik.com.api_php parent;
String _url;
String _carpeta_destino;
String _archivo_nom;
String _myevent = "";
jalnevik.com.httpjob _ht1 = null;
jalnevik.com.httpjob _ht2 = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;
case 0:
this.state = 1;
// Computed once per call, so every exit of this sub raises the same event name.
_myevent = parent._phpversion+"_DescargarArchivos";
if (true) break;

case 1:
this.state = 10;
// Any exception thrown from here on is caught at the bottom of `resume`, which jumps to state 9
// instead of propagating.
this.catchState = 9;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 9;
// A job of its own, with the parent as its target, so a long download does not tie up the shared
// _httpjob or its short timeout.
_ht1 = new jalnevik.com.httpjob();
_ht1._initialize(ba,"ht1",parent);
// TicksPerMinute times 120 gives a two-hour timeout for this job only.
_ht1._getrequest().setTimeout((int) (anywheresoftware.b4a.keywords.Common.DateTime.TicksPerMinute*120));
_ht1._download(_url);
// Suspends until JobDone is raised with _ht1 as sender; `resume` is then called again in state 11
// with the finished job in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _ht1);
this.state = 11;
return;
case 11:
this.state = 4;
_ht2 = (jalnevik.com.httpjob) result[0];
if (true) break;

case 4:
this.state = 7;
// A failed job goes to state 6, which reports the job's error text under "msj" and ends without
// touching the file.
if (anywheresoftware.b4a.keywords.Common.Not(_ht2._success)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._callbacktarget,_myevent,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("msj"),(Object)(_ht2._errormessage)}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, true);
return;

case 7:
this.state = 10;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Append is False, so an existing file with this name in the destination folder is overwritten
// instead of extended.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_carpeta_destino,_archivo_nom,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_ht2._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
_ht1._release();
_ht2._release();
// Success is reported with True and an empty Map; the file path is not passed back, so the
// callback must already know the folder and name it asked for.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._callbacktarget,_myevent,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.createMap(new Object[] {}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, true);
return;

case 9:
this.state = 10;
this.catchState = 0;
// Reached for any exception after state 1, including file errors; the message comes from the last
// exception, which the catch block stored.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._callbacktarget,_myevent,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("msj"),(Object)(anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).getMessage())}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, true);
return;

case 10:
this.state = -1;
this.catchState = 0;
if (true) break;

    }
        } catch (Exception e) {
            // catchState 0 means no handler is active, so the exception leaves `resume`; otherwise
            // control moves to the handler state and the loop runs it.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
}
}
}
/**
 * Unlike the event-raising requests, this one reports only through the resumable sub's return
 * value: a Map with "err" and either "msj" or "mpFechas".
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _fetchinternetdate_old() throws Exception{
ResumableSub_FechaInternet rsub = new ResumableSub_FechaInternet(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
// Asks the server for its current date in several formats.
public static class ResumableSub_FechaInternet extends BA.ResumableSub {
public ResumableSub_FechaInternet(jalnevik.com.api_php parent) {
this.parent = parent;
}
jalnevik.com.api_php parent;
anywheresoftware.b4a.objects.collections.Map _data_json = null;
anywheresoftware.b4a.objects.collections.Map _mpdata = null;
String _strpost = "";
jalnevik.com.httpjob _post = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _state = 0;
String _dataresult = "";
anywheresoftware.b4a.objects.collections.Map _mpfechas = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;
case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 14;
this.catchState = 13;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 13;
_data_json = new anywheresoftware.b4a.objects.collections.Map();
_data_json.Initialize();
// The server picks the handler from "cls" and "funcion", here the date-format function of the
// tools class.
_data_json.Put((Object)("cls"),(Object)("herramientas"));
_data_json.Put((Object)("funcion"),(Object)("getFechaRealFormatos"));
_mpdata = new anywheresoftware.b4a.objects.collections.Map();
_mpdata.Initialize();
_mpdata.Put((Object)("sesion"),(Object)(parent._getsession()));
// The request is nested: the function data is encoded on its own and stored under "data_json",
// then the whole map with the session is encoded again and sent as the "post" form field.
_mpdata.Put((Object)("data_json"),(Object)(base64._tojsonencoded(parent.getActivityBA(),_data_json,anywheresoftware.b4a.keywords.Common.False)));
_strpost = base64._tojsonencoded(parent.getActivityBA(),_mpdata,anywheresoftware.b4a.keywords.Common.True);
parent._httpjob._poststring(parent._apirest_general(),"post="+_strpost);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, parent._httpjob);
this.state = 15;
return;
case 15:
this.state = 4;
_post = (jalnevik.com.httpjob) result[0];
if (true) break;

case 4:
this.state = 7;
if (anywheresoftware.b4a.keywords.Common.Not(_post._success)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// A transport failure returns err True with the job's error text; the shared job is not released
// on this path.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("err"),(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)("msj"),(Object)(_post._errormessage)}));
return;

case 7:
this.state = 8;
_m = new anywheresoftware.b4a.objects.collections.Map();
// The response body is decoded in two steps, base64 text first and then JSON into a Map, and its
// numeric "state" decides the outcome.
_m = base64._jsontomap(parent.getActivityBA(),base64._decodebase64string(parent.getActivityBA(),_post._getstring()));
_state = (int)(BA.ObjectToNumber(_m.Get((Object)("state"))));
if (true) break;

case 8:
this.state = 11;
// A "state" of 0 is the server's refusal, returned as err True with the server's own "msj".
if (_state==0) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("err"),(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)("msj"),_m.Get((Object)("msj"))}));
return;

case 11:
this.state = 14;
// The payload in "dataResult" is itself base64-encoded JSON, so it goes through the same two
// decoding steps into mpFechas.
_dataresult = BA.ObjectToString(_m.Get((Object)("dataResult")));
_mpfechas = new anywheresoftware.b4a.objects.collections.Map();
_mpfechas = base64._jsontomap(parent.getActivityBA(),base64._decodebase64string(parent.getActivityBA(),_dataresult));
// getObject passes the underlying map rather than the wrapper, so the caller reads "mpFechas" as a
// plain map.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("err"),(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)("mpFechas"),_mpfechas.getObject()}));
return;

case 13:
this.state = 14;
this.catchState = 0;
// Any exception, including a missing or non-numeric "state", ends here with err True and the
// exception's message.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("err"),(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)("msj"),(Object)(anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).getMessage())}));
return;

case 14:
this.state = -1;
this.catchState = 0;
if (true) break;

    }
        } catch (Exception e) {
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
}
}
}
public String  _geturl_actualizador() throws Exception{
return (anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_getserverurl()))+"/apk.php");
}
public String  _geturl_bankepayco() throws Exception{
return (anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_getserverurl()))+"/files/tienda/php_script/info_pin_epayco.php");
}
public String  _geturl_condi() throws Exception{
return (anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_getserverurl()))+"/condi.php");
}
public String  _geturl_infopse() throws Exception{
return (anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_getserverurl()))+"/files/tienda/php_script/infopse.php");
}
public String  _geturl_paycard() throws Exception{
// The URL ends at "cod_pedido=", so the caller must append the order code to make it usable.
return (anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_getserverurl()))+"/tienda/card/index.php?cod_pedido=");
}
public String  _geturl_sitio() throws Exception{
return (""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_getserverurl())));
}
public String  _geturl_soluciones() throws Exception{
// The path combines the account email and the database name held by starter, giving server
// address, then "/files/rutas/soluciones/", the email, "/" and the name plus ".db".
return (anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_getserverurl()))+"/files/rutas/soluciones/"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_accounts._getcorreo()))+"/"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(starter._datacenters._dbname))+".db");
}
public String  _geturl_subred() throws Exception{
return (anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_getserverurl()))+"/files/tienda/php_script/infosured.php");
}
/**
 * Call this before any request: it builds the BA and the globals, then sets the target and flag,
 * then prepares the shared job, which did not exist before `innerInitialize`.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callbacktarget2,boolean _debugmode2) throws Exception{
innerInitialize(_ba);
_debugmode = _debugmode2;
_callbacktarget = _callbacktarget2;
// The job gets an empty event name and this object as target; results are taken through WaitFor on
// the job itself, not through a named sub.
_httpjob._initialize(ba,"",this);
// TicksPerSecond is 1000, so 1 times 1000 times 5 gives a 5000 ms timeout for every request on the
// shared job.
_timeout = (int) (1*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerSecond*5);
_httpjob._getrequest().setTimeout(_timeout);
_server._initialize(ba);
_accounts._initialize(ba);
return "";
}
/**
 * Posts _data_json to the account endpoint and returns at the first wait; the caller gets the
 * server's answer only through the "_APCuenta" event.
 */
public Common.ResumableSubWrapper sendAccountRequest(anywheresoftware.b4a.objects.collections.Map _data_json) throws Exception{
ResumableSub_APCuenta rsub = new ResumableSub_APCuenta(this,_data_json);
rsub.resume(this.ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Posts a request to the account endpoint and raises "<version>_APCuenta" on the callback target.
public static class ResumableSub_APCuenta extends BA.ResumableSub {
public ResumableSub_APCuenta(jalnevik.com.api_php parent,anywheresoftware.b4a.objects.collections.Map _data_json) {
this.parent = parent;
this._data_json = _data_json;
}
jalnevik.com.api_php parent;
anywheresoftware.b4a.objects.collections.Map _data_json;
String _myevent = "";
anywheresoftware.b4a.objects.collections.Map _mpdata = null;
String _strpost = "";
jalnevik.com.httpjob _post = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _state = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;
case 0:
this.state = 1;
_myevent = parent._phpversion+"_APCuenta";
if (true) break;

case 1:
this.state = 17;
this.catchState = 16;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 16;
_mpdata = new anywheresoftware.b4a.objects.collections.Map();
_mpdata.Initialize();
// Unlike the general request, no "sesion" entry is added, so the account endpoint receives only
// the function data.
_mpdata.Put((Object)("data_json"),(Object)(base64._tojsonencoded(parent.getActivityBA(),_data_json,anywheresoftware.b4a.keywords.Common.False)));
_strpost = base64._tojsonencoded(parent.getActivityBA(),_mpdata,anywheresoftware.b4a.keywords.Common.True);
parent._httpjob._poststring(parent._apirest_cuenta(),"post="+_strpost);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, parent._httpjob);
this.state = 18;
return;
case 18:
this.state = 4;
_post = (jalnevik.com.httpjob) result[0];
if (true) break;

case 4:
this.state = 7;
// In debug mode the success flag and raw body are logged before any decoding, which shows what the
// server sent even when decoding then fails.
if (parent._debugmode) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.LogImpl("45308427","********************",0);
anywheresoftware.b4a.keywords.Common.LogImpl("45308428",BA.ObjectToString(_post._success),0);
anywheresoftware.b4a.keywords.Common.LogImpl("45308429",_post._getstring(),0);
anywheresoftware.b4a.keywords.Common.LogImpl("45308430","********************",0);
 if (true) break;

case 7:
this.state = 10;
if (anywheresoftware.b4a.keywords.Common.Not(_post._success)) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
parent._httpjob._release();
// The error text names the "cls" and "funcion" entries of the request, then vari._line and the
// job's message, so the callback can show where the call failed.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._callbacktarget,_myevent,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("msj"),(Object)("Fallo la conexión con la clase "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_data_json.Get((Object)("cls")))+" \ncuando intentaba acceder a "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_data_json.Get((Object)("funcion")))+"\n\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(vari._line))+"\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_post._errormessage)))}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, true);
return;

case 10:
this.state = 11;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = base64._jsontomap(parent.getActivityBA(),base64._decodebase64string(parent.getActivityBA(),_post._getstring()));
// As in the other requests, the body is base64-decoded and parsed as JSON; the whole Map, not only
// "state", is passed on.
_state = (int)(BA.ObjectToNumber(_m.Get((Object)("state"))));
if (true) break;

case 11:
this.state = 14;
// A "state" of 0 raises the event with False but with the server's full Map, not a "msj"-only Map,
// so the callback must read the message from the server's own keys.
if (_state==0) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
parent._httpjob._release();
_post._release();
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._callbacktarget,_myevent,anywheresoftware.b4a.keywords.Common.False,(Object)(_m));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, true);
return;

case 14:
this.state = 17;
parent._httpjob._release();
_post._release();
// Any nonzero "state" counts as success and passes the full decoded Map with True; every
// event-raising path completes the resumable sub with true.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._callbacktarget,_myevent,anywheresoftware.b4a.keywords.Common.True,(Object)(_m));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, true);
return;

case 16:
this.state = 17;
this.catchState = 0;
parent._httpjob._release();
// Decoding failures and other exceptions land here; the message starts "Fallo la conexión con"
// without "la clase", which tells it apart from the transport-failure text.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._callbacktarget,_myevent,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("msj"),(Object)("Fallo la conexión con "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_data_json.Get((Object)("cls")))+" \ncuando intentaba acceder a "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_data_json.Get((Object)("funcion")))+"\n\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(vari._line))+"\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).getMessage())))}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, true);
return;

case 17:
this.state = -1;
this.catchState = 0;
if (true) break;

    }
        } catch (Exception e) {
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
}
}
}
/**
 * Same flow as the account request, but the session is attached and the event raised is
 * "_APGeneral".
 */
public Common.ResumableSubWrapper sendGeneralRequest(anywheresoftware.b4a.objects.collections.Map _data_json) throws Exception{
ResumableSub_APGeneral rsub = new ResumableSub_APGeneral(this,_data_json);
rsub.resume(this.ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Posts a request with the session to the general endpoint and raises "<version>_APGeneral" on the callback target.
public static class ResumableSub_APGeneral extends BA.ResumableSub {
public ResumableSub_APGeneral(jalnevik.com.api_php parent,anywheresoftware.b4a.objects.collections.Map _data_json) {
this.parent = parent;
this._data_json = _data_json;
}
jalnevik.com.api_php parent;
anywheresoftware.b4a.objects.collections.Map _data_json;
String _myevent = "";
anywheresoftware.b4a.objects.collections.Map _mpdata = null;
String _strpost = "";
jalnevik.com.httpjob _post = null;
String _msj = "";
String _errmsj = "";
anywheresoftware.b4a.objects.collections.Map _m = null;
int _state = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;
case 0:
this.state = 1;
_myevent = parent._phpversion+"_APGeneral";
if (true) break;

case 1:
this.state = 37;
this.catchState = 28;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 28;
_mpdata = new anywheresoftware.b4a.objects.collections.Map();
_mpdata.Initialize();
// The session is rebuilt on every call from _accounts, so changed account data is used by the next
// request without reinitializing.
_mpdata.Put((Object)("sesion"),(Object)(parent._getsession()));
_mpdata.Put((Object)("data_json"),(Object)(base64._tojsonencoded(parent.getActivityBA(),_data_json,anywheresoftware.b4a.keywords.Common.False)));
_strpost = base64._tojsonencoded(parent.getActivityBA(),_mpdata,anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 4:
this.state = 7;
// The comparison is exact and case-sensitive, so only a "funcion" of exactly "getTienda" is
// logged.
if (BA.ObjectToString(_data_json.Get((Object)("funcion"))).equals("getTienda")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// Only the request data is logged; the session part carries the credentials.
anywheresoftware.b4a.keywords.Common.LogImpl("45373961",BA.ObjectToString(_mpdata.Get((Object)("data_json"))),anywheresoftware.b4a.keywords.Common.Colors.Magenta);
 if (true) break;

case 7:
this.state = 8;
// The post starts only after the optional log, so what is logged is the request about to be sent.
parent._httpjob._poststring(parent._apirest_general(),"post="+_strpost);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, parent._httpjob);
this.state = 38;
return;
case 38:
this.state = 8;
_post = (jalnevik.com.httpjob) result[0];
if (true) break;

case 8:
this.state = 11;
if (parent._debugmode) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.LogImpl("45373967","********************",0);
anywheresoftware.b4a.keywords.Common.LogImpl("45373968",BA.ObjectToString(_post._success),0);
anywheresoftware.b4a.keywords.Common.LogImpl("45373969",_post._getstring(),0);
// Debug mode here also logs the job's error message, which the account request does not.
anywheresoftware.b4a.keywords.Common.LogImpl("45373970",_post._errormessage,0);
anywheresoftware.b4a.keywords.Common.LogImpl("45373971","********************",0);
 if (true) break;

case 11:
this.state = 22;
if (anywheresoftware.b4a.keywords.Common.Not(_post._success)) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
parent._httpjob._release();
_errmsj = "";
if (true) break;

case 14:
// Pick a friendlier message depending on the kind of network error.
this.state = 21;
// The checks run in order on the lower-cased text, so a message containing both "www" and
// "java.net" gets "Sin conexión."; anything else falls through to the detailed message.
if (_post._errormessage.toLowerCase().contains("www")) { 
this.state = 16;
}else if(_post._errormessage.toLowerCase().contains("java.net")) { 
this.state = 18;
}else {
this.state = 20;
}if (true) break;

case 16:
this.state = 21;
_errmsj = "Sin conexión.";
 if (true) break;

case 18:
this.state = 21;
_errmsj = "Su internet se desconecto de forma abrupta.";
 if (true) break;

case 20:
this.state = 21;
// The detailed message names the "cls" and "funcion" entries of the request, then vari._line and
// the raw error, so the callback can show which call failed.
_errmsj = "Fallo la conexión con la clase "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_data_json.Get((Object)("cls")))+" \ncuando intentaba acceder a "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_data_json.Get((Object)("funcion")))+"\n\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(vari._line))+"\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_post._errormessage));
 if (true) break;

case 21:
this.state = 22;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._callbacktarget,_myevent,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("msj"),(Object)(_errmsj)}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, true);
return;

case 22:
this.state = 23;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = base64._jsontomap(parent.getActivityBA(),base64._decodebase64string(parent.getActivityBA(),_post._getstring()));
_state = (int)(BA.ObjectToNumber(_m.Get((Object)("state"))));
if (true) break;

case 23:
this.state = 26;
// A "state" of 0 raises the event with False and the server's full Map, not a "msj"-only Map.
if (_state==0) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
parent._httpjob._release();
_post._release();
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._callbacktarget,_myevent,anywheresoftware.b4a.keywords.Common.False,(Object)(_m));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, true);
return;

case 26:
this.state = 37;
parent._httpjob._release();
_post._release();
// Any other "state" is success: the event gets True and the decoded Map, and the shared job and
// result job are both released first.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._callbacktarget,_myevent,anywheresoftware.b4a.keywords.Common.True,(Object)(_m));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, true);
return;

case 28:
this.state = 29;
this.catchState = 0;
parent._httpjob._release();
_msj = "";
if (true) break;

case 29:
this.state = 36;
// Exceptions get the same text choice as transport failures, tested on the last exception's
// message with "www" checked before "java.net".
if (anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).getMessage().toLowerCase().contains("www")) { 
this.state = 31;
}else if(anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).getMessage().toLowerCase().contains("java.net")) { 
this.state = 33;
}else {
this.state = 35;
}if (true) break;

case 31:
this.state = 36;
_msj = "Sin conexión.";
 if (true) break;

case 33:
this.state = 36;
_msj = "Su internet se desconecto de forma abrupta.";
 if (true) break;

case 35:
this.state = 36;
_msj = "Fallo la conexión con "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_data_json.Get((Object)("cls")))+" \ncuando intentaba acceder a "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_data_json.Get((Object)("funcion")))+"\n\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(vari._line))+"\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).getMessage()));
 if (true) break;

case 36:
this.state = 37;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._callbacktarget,_myevent,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("msj"),(Object)(_msj)}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, true);
return;

case 37:
this.state = -1;
this.catchState = 0;
if (true) break;

    }
        } catch (Exception e) {
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
}
}
}
/**
 * Builds the path of a flag image as server address, "/files/banderas/", the id and ".png"; the id
 * is inserted as given.
 */
public String  _getflagurl(String _idflag) throws Exception{
return (anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_getserverurl()))+"/files/banderas/"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_idflag))+".png");
}
/**
 * No extension is added, so the id passed in must already name the logo file.
 */
public String  _getlogourl(String _idtienda) throws Exception{
return (anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_getserverurl()))+"/files/tienda/logos/"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_idtienda)));
}
/**
 * Every URL built in this class reads the address from here, so they all follow the current
 * setting in _server.
 */
public String  _getserverurl() throws Exception{
return _server._getserverurl();
}
// Builds the encoded session data (app version and account credentials) sent with general requests.
public String  _getsession() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mpdata = new anywheresoftware.b4a.objects.collections.Map();
_mpdata.Initialize();
_mpdata.Put((Object)("nversion"),(Object)(2));
_mpdata.Put((Object)("version_nombre"),(Object)(anywheresoftware.b4a.keywords.Common.Application.getVersionName()));
_mpdata.Put((Object)("correo"),(Object)(_accounts._getcorreo()));
_mpdata.Put((Object)("cod_reg"),(Object)(_accounts._cod_reg()));
_mpdata.Put((Object)("pass"),(Object)(_accounts._getpass()));
// The result is a string that goes inside the request under "sesion" and is encoded again with the
// outer map.
return base64._tojsonencoded(getActivityBA(),_mpdata,anywheresoftware.b4a.keywords.Common.False);
}
/**
 * Completes with True only when the request succeeds at the HTTP level; the body is never decoded,
 * so a server refusal still counts as connected.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _isconect_old() throws Exception{
ResumableSub_isConect rsub = new ResumableSub_isConect(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
// Probes the server with a request; completes with True when it answers successfully.
public static class ResumableSub_isConect extends BA.ResumableSub {
public ResumableSub_isConect(jalnevik.com.api_php parent) {
this.parent = parent;
}
jalnevik.com.api_php parent;
anywheresoftware.b4a.objects.collections.Map _data_json = null;
anywheresoftware.b4a.objects.collections.Map _mpdata = null;
String _strpost = "";
jalnevik.com.httpjob _post = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;
case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 12;
this.catchState = 11;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 11;
_data_json = new anywheresoftware.b4a.objects.collections.Map();
_data_json.Initialize();
_data_json.Put((Object)("cls"),(Object)("herramientas"));
_data_json.Put((Object)("funcion"),(Object)("getFechaRealFormatos"));
_mpdata = new anywheresoftware.b4a.objects.collections.Map();
_mpdata.Initialize();
_mpdata.Put((Object)("sesion"),(Object)(parent._getsession()));
_mpdata.Put((Object)("data_json"),(Object)(base64._tojsonencoded(parent.getActivityBA(),_data_json,anywheresoftware.b4a.keywords.Common.False)));
_strpost = base64._tojsonencoded(parent.getActivityBA(),_mpdata,anywheresoftware.b4a.keywords.Common.True);
// Sends the same date request as `_fetchinternetdate_old`, using only its success as a
// reachability check.
parent._httpjob._poststring(parent._apirest_general(),"post="+_strpost);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, parent._httpjob);
this.state = 13;
return;
case 13:
this.state = 4;
_post = (jalnevik.com.httpjob) result[0];
if (true) break;

case 4:
this.state = 9;
if (_post._success) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
// Both the result job and the shared job are released before completing, on success and on failure
// alike.
_post._release();
parent._httpjob._release();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, true);
return;

case 8:
this.state = 9;
_post._release();
parent._httpjob._release();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, false);
return;

case 9:
this.state = 12;
if (true) break;

case 11:
this.state = 12;
this.catchState = 0;
// An exception while building or sending the request also completes with False rather than
// propagating.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, false);
return;

case 12:
this.state = -1;
this.catchState = 0;
if (true) break;

    }
        } catch (Exception e) {
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
}
}
}
/**
 * Changes only _server; URLs are built on demand, so requests made after this call go to the new
 * address.
 */
public String  _setserverurl(String _config) throws Exception{
_server._setserverurl(_config);
return "";
}
/**
 * The long is cast to int, so values of 2,147,483,648 ms or more wrap to a wrong, possibly
 * negative, timeout.
 */
public String  _settimeout2(long _miliseconds) throws Exception{
// Only the shared job is affected; the download sets its own two-hour timeout on each new job.
_timeout = (int) (_miliseconds);
_httpjob._getrequest().setTimeout(_timeout);
return "";
}
/**
 * Target of the shared job's JobDone; the requests receive the job through WaitFor instead, so
 * this sub does nothing.
 */
public void  _jobdone(jalnevik.com.httpjob _job) throws Exception{
}
/**
 * Stores the sender for the call and answers SubNotFound for every name; this class dispatches no
 * sub by name itself.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
