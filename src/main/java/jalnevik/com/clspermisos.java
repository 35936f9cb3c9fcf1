/*
 * Answers permission checks for one route code by reading numbered columns p1 to p22 from the
 * local permisos table, and syncs that table and the permisos_nom label table from remote
 * requests. Every check first asks starter._datacenters whether the route is in its route set;
 * routes outside it skip the table and get a fixed answer. Each check stores the column it read in
 * _ult_colp, so _permisomsg called right after a denial describes that same column. _initialize
 * must run before anything else because it binds the shared SQL connection and _w. _getper and
 * _addtabla1 send a request through _w, wait for its phpv73_apgeneral event, then store the
 * decoded result through _perset or _nomset.
 */
package jalnevik.com;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements SubDelegator so the runtime can route sub calls and events to this object; the sub
 * table it uses is built once by reflection in innerInitialize.
 */
public class clspermisos extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the reflected sub table is loaded by the first instance and reused by every later
     * one.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is created only on the first call for this instance, so calling
        // _initialize again keeps the same context.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalnevik.com.clspermisos");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run _class_globals, which resets _sql, _w, _ult_colp and _mycod_ruta; that
        // is why _initialize sets the route and connection only after this call returns.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", jalnevik.com.clspermisos.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _eventname = "";
public SQL _sql = null;
public api_php _w = null;
/**
 * Column name of the most recent check, such as "p17". It is shared by all getters and overwritten
 * on every call, so a message must be built before the next check runs.
 */
public String _ult_colp = "";
/**
 * Route code used by every check and by _getper; set by _initialize or _setcodruta.
 */
public String _mycod_ruta = "";
public dateutils _dateutils = null;
public main _main = null;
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

/**
 * Starts the label sync and returns at once with a wrapper the caller can Wait For; the wrapper
 * later completes with true or false.
 */
public Common.ResumableSubWrapper _addtabla1(Object _callback) throws Exception{
ResumableSub_addTabla1 rsub = new ResumableSub_addTabla1(this,_callback);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public String _class_globals() throws Exception{
_eventname = "Permi";
_sql = new SQL();
_w = new api_php();
_ult_colp = "";
_mycod_ruta = "";
return "";
}
public boolean  _getabono_interes() throws Exception{
_ult_colp = "p10";
// Example: a route outside the set returns true without a query; otherwise only a stored value of
// exactly 1 allows, so 0 or 2 deny. With no stored row, _getpermisovalor supplies its defaults, so
// p10 here falls back to 0 and denies.
return __c.Not(starter._datacenters._getcruprutas()._hascoddkfor(_getcodruta())) || _getpermisovalor(_ult_colp)==1;
}
public boolean  _getabre_dia() throws Exception{
_ult_colp = "p15";
return __c.Not(starter._datacenters._getcruprutas()._hascoddkfor(_getcodruta())) || _getpermisovalor(_ult_colp)==1;
}
public boolean  _getaumento_cred() throws Exception{
_ult_colp = "p17";
return __c.Not(starter._datacenters._getcruprutas()._hascoddkfor(_getcodruta())) || _getpermisovalor(_ult_colp)==1;
}
public boolean  _getpermisop11() throws Exception{
_ult_colp = "p11";
// Opposite default to the other boolean checks: a route outside the set is denied p11 rather than
// allowed.
if (__c.Not(starter._datacenters._getcruprutas()._hascoddkfor(_getcodruta()))) { 
return __c.False;}
return _getpermisovalor(_ult_colp)==1;
}
/**
 * Reads p14 for an explicit route code and ignores both _mycod_ruta and the route set. The count
 * query runs first, so a missing row, or a row whose p14 is null, gives 0 without reading the
 * column. It still overwrites _ult_colp with "p14".
 */
public int  _getpermisoruta(String _codruta) throws Exception{
int _qz = 0;
_ult_colp = "p14";
_qz = (int)(Double.parseDouble(_sql.ExecQuerySingleResult2("select count("+__c.SmartStringFormatter("",(Object)(_ult_colp))+") from permisos where cod_ruta=?", new String[]{__c.SmartStringFormatter("",(Object)(_codruta))})));
if (_qz==0) { 
return (int) (0);}
return (int)(Double.parseDouble(_sql.ExecQuerySingleResult2("select "+__c.SmartStringFormatter("",(Object)(_ult_colp))+" from permisos where cod_ruta=?", new String[]{__c.SmartStringFormatter("",(Object)(_codruta))})));
}
public String  _getcodruta() throws Exception{
return _mycod_ruta;
}
public boolean  _getdescarga_backup() throws Exception{
_ult_colp = "p16";
return __c.Not(starter._datacenters._getcruprutas()._hascoddkfor(_getcodruta())) || _getpermisovalor(_ult_colp)==1;
}
public boolean  _getpermisop3() throws Exception{
_ult_colp = "p3";
if (__c.Not(starter._datacenters._getcruprutas()._hascoddkfor(_getcodruta()))) { 
return __c.True;}
return _getpermisovalor(_ult_colp)==1;
}
public boolean  _getpermisop9() throws Exception{
_ult_colp = "p9";
if (__c.Not(starter._datacenters._getcruprutas()._hascoddkfor(_getcodruta()))) { 
return __c.True;}
return _getpermisovalor(_ult_colp)==1;
}
public int  _getdias_clavo() throws Exception{
_ult_colp = "p14";
// Returns 0 for routes outside the set; a listed route with no stored row gets the fallback of 40
// from _getpermisovalor.
if (__c.Not(starter._datacenters._getcruprutas()._hascoddkfor(_getcodruta()))) { 
return (int) (0);}
return _getpermisovalor(_ult_colp);
}
public boolean  _getedit_valor() throws Exception{
_ult_colp = "p19";
return __c.Not(starter._datacenters._getcruprutas()._hascoddkfor(_getcodruta())) || _getpermisovalor(_ult_colp)==1;
}
public int  _getpermisop4() throws Exception{
_ult_colp = "p4";
// Numeric check with no ==1 test: the raw column value is returned. A listed route without a row
// gets 1, because p4 is among the unlocked defaults.
if (__c.Not(starter._datacenters._getcruprutas()._hascoddkfor(_getcodruta()))) { 
return 0;}
return _getpermisovalor(_ult_colp);
}
public int  _getpermisop13() throws Exception{
_ult_colp = "p13";
if (__c.Not(starter._datacenters._getcruprutas()._hascoddkfor(_getcodruta()))) { 
return (int) (0);}
return _getpermisovalor(_ult_colp);
}
public boolean  _getpermisop20() throws Exception{
_ult_colp = "p20";
if (__c.Not(starter._datacenters._getcruprutas()._hascoddkfor(_getcodruta()))) { 
return __c.True;}
return _getpermisovalor(_ult_colp)==1;
}
public boolean  _getpermisop5() throws Exception{
_ult_colp = "p5";
if (__c.Not(starter._datacenters._getcruprutas()._hascoddkfor(_getcodruta()))) { 
return __c.True;}
return _getpermisovalor(_ult_colp)==1;
}
public int  _getmax_cred() throws Exception{
_ult_colp = "p12";
// Unlike p4, p12 has no special fallback, so a listed route with no stored row gets 0.
if (__c.Not(starter._datacenters._getcruprutas()._hascoddkfor(_getcodruta()))) { 
return (int) (0);}
return _getpermisovalor(_ult_colp);
}
public boolean  _getmovimientos_diarios() throws Exception{
_ult_colp = "p2";
return __c.Not(starter._datacenters._getcruprutas()._hascoddkfor(_getcodruta())) || _getpermisovalor(_ult_colp)==1;
}
public boolean  _getpermisop22() throws Exception{
_ult_colp = "p22";
if (__c.Not(starter._datacenters._getcruprutas()._hascoddkfor(_getcodruta()))) { 
return __c.True;}
return _getpermisovalor(_ult_colp)==1;
}
/**
 * Returns every label row, ordered by the orden column, as a cursor wrapper; nothing is filtered
 * by route.
 */
public SQL.ResultSetWrapper  _getpermisosnom() throws Exception{
return (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), _sql.ExecQuery("select * from permisos_nom order by orden ASC"));
}
public boolean  _getocultar_caja() throws Exception{
_ult_colp = "p18";
return __c.Not(starter._datacenters._getcruprutas()._hascoddkfor(_getcodruta())) || _getpermisovalor(_ult_colp)==1;
}
/**
 * Starts the permission sync for the current route code and returns a wrapper the caller can Wait
 * For; it completes with the result of _perset, or false if the request fails.
 */
public Common.ResumableSubWrapper _getper(Object _callback) throws Exception{
ResumableSub_getPer rsub = new ResumableSub_getPer(this,_callback);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public boolean  _getpermisop1() throws Exception{
_ult_colp = "p1";
if (__c.Not(starter._datacenters._getcruprutas()._hascoddkfor(_getcodruta()))) { 
return __c.True;}
return _getpermisovalor(_ult_colp)==1;
}
public boolean  _getrestaurar_credito() throws Exception{
_ult_colp = "p8";
return __c.Not(starter._datacenters._getcruprutas()._hascoddkfor(_getcodruta())) || _getpermisovalor(_ult_colp)==1;
}
public boolean  _getretira_abonos() throws Exception{
_ult_colp = "p6";
return __c.Not(starter._datacenters._getcruprutas()._hascoddkfor(_getcodruta())) || _getpermisovalor(_ult_colp)==1;
}
public boolean  _getretira_creditos() throws Exception{
_ult_colp = "p7";
return __c.Not(starter._datacenters._getcruprutas()._hascoddkfor(_getcodruta())) || _getpermisovalor(_ult_colp)==1;
}
public boolean  _getpermisop21() throws Exception{
_ult_colp = "p21";
if (__c.Not(starter._datacenters._getcruprutas()._hascoddkfor(_getcodruta()))) { 
return __c.True;}
return _getpermisovalor(_ult_colp)==1;
}
/**
 * Order matters: innerInitialize resets fields through _class_globals, so the route code and the
 * shared connection from starter._datacenters are assigned after it. _w is initialized with this
 * object as target so its events reach the Wait For calls below.
 */
public String _initialize(anywheresoftware.b4a.BA _ba,String _ms) throws Exception{
innerInitialize(_ba);
_mycod_ruta = _ms;
_sql = starter._datacenters._sql;
_w._initialize(ba,this,__c.False);
return "";
}
// Builds the denial message for the last permission column checked.
public String _permisomsg() throws Exception{
// Captures the column now, because the later _getpermisovalor call does not change _ult_colp, and
// the text must match the check that failed.
String _col = _ult_colp;
// Without a label row for the column, the text asks the user to sync permissions, and no other
// query runs.
if ((int)(Double.parseDouble(_sql.ExecQuerySingleResult2("select count(*) from permisos_nom where col=?", new String[]{__c.SmartStringFormatter("",(Object)(_col))}))) == 0) {
return "Debe sincronizar los permisos duke, por lo menos una vez.";
}
int _tipo = (int)(Double.parseDouble(_sql.ExecQuerySingleResult2("select tipo from permisos_nom where col=?", new String[]{__c.SmartStringFormatter("",(Object)(_col))})));
String _nom = _sql.ExecQuerySingleResult2("select nom from permisos_nom where col=?", new String[]{__c.SmartStringFormatter("",(Object)(_col))});
String _empresa = starter._datacenters._getcrupduke()._nom_em(_getcodruta());
// Strips the letter from the column name for the title, for example "p14" gives "#14".
String _titulo = "PERMISO DUKE #" + __c.SmartStringFormatter("",(Object)(_col.replace("p", "")));
// p11 always gets its own fixed wording, whatever its tipo in permisos_nom.
if (_col.equals("p11")) {
return "Solicitud denegada por el \u00e1rea administrativa de su empresa("
        + __c.SmartStringFormatter("",(Object)(_empresa)) + ").\n\n" + __c.SmartStringFormatter("",(Object)(vari._line))
        + "\n" + __c.SmartStringFormatter("",(Object)(_titulo))
        + "\nBoletas: La empresa solicita que sea obligatorio asignar una boleta al cr\u00e9dito";
}
// tipo 2 marks a numeric limit: the current value is shown, for example p12 stored as 5 ends with
// "está limitado a 5". Every other tipo ends with "bloqueado".
if (_tipo == 2) {
return "Solicitud denegada por el \u00e1rea administrativa de su empresa("
        + __c.SmartStringFormatter("",(Object)(_empresa)) + ").\n\n" + __c.SmartStringFormatter("",(Object)(vari._line)) + "\n"
        + __c.SmartStringFormatter("",(Object)(_titulo)) + "\n" + __c.SmartStringFormatter("",(Object)(_nom))
        + ": est\u00e1 limitado a " + __c.SmartStringFormatter("",(Object)(_getpermisovalor(_col)));
}
return "Solicitud denegada por el \u00e1rea administrativa de su empresa("
        + __c.SmartStringFormatter("",(Object)(_empresa)) + ").\n\n" + __c.SmartStringFormatter("",(Object)(vari._line)) + "\n"
        + __c.SmartStringFormatter("",(Object)(_titulo)) + "\n" + __c.SmartStringFormatter("",(Object)(_nom)) + ": bloqueado";
}
public Common.ResumableSubWrapper _nomset(anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
ResumableSub_NomSet rsub = new ResumableSub_NomSet(this,_m);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public Common.ResumableSubWrapper _perset(anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
ResumableSub_PerSet rsub = new ResumableSub_PerSet(this,_m);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Changes which route later checks read; _ult_colp is left as it was.
 */
public String  _setcodruta(String _codruta) throws Exception{
_mycod_ruta = _codruta;
return "";
}
// Value of a permission column for the current route; without a stored row some columns fall back to defaults.
public int  _getpermisovalor(String _col) throws Exception{
// Counts the rows for the current route; the defaults below apply only when the route has no
// stored row at all.
if ((int)(Double.parseDouble(_sql.ExecQuerySingleResult2("select count(*) from permisos where cod_ruta=?", new String[]{__c.SmartStringFormatter("",(Object)(_getcodruta()))}))) == 0) {
// switchObjectToInt gives the position of the matching string: p3, p5, p4 and p17 (0 to 3) return
// 1, p14 (4) returns 40, and any other column returns 0. Each return through a logging branch
// writes a log line first.
switch (BA.switchObjectToInt(_col, "p3", "p5", "p4", "p17", "p14")) {
case 0:
case 1:
case 2:
case 3:
__c.LogImpl("419922950", "Se retorna un permiso DESBLOQUEADO por defecto", 0);
return 1;
case 4:
return 40;
default:
__c.LogImpl("419922955", "Se retorna un permiso bloqueado por defecto", 0);
return 0;
}
}
// The value is parsed as a double and then cast, so stored text such as "3" or "3.0" both give 3.
return (int)(Double.parseDouble(_sql.ExecQuerySingleResult2("select "+__c.SmartStringFormatter("",(Object)(_col))+" from permisos where cod_ruta=?", new String[]{__c.SmartStringFormatter("",(Object)(_getcodruta()))})));
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender, then reports that no sub is handled here, for any name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
// Event signatures awaited with Wait For.
public void _complete(boolean _success) throws Exception {}
public void _phpv73_apgeneral(boolean _ok, Map _result) throws Exception {}

/**
 * State machine for _addtabla1. Each return after Common.WaitFor suspends it, and the next resume
 * continues at the state set just before that return. Only the failure path raises the callback
 * event; success simply completes the wrapper with true.
 */
public static class ResumableSub_addTabla1 extends BA.ResumableSub {
BA.IterableList group14;
int groupLen14;
int index14;
String _myevent = "";
Map _data_json = null;
boolean _ok = false;
Map _mpr = null;
Map _dataresult = null;
List _l = null;
Map _m = null;
boolean _oknom = false;
clspermisos parent;
Object _callback;

public ResumableSub_addTabla1(clspermisos parent, Object _callback) {
this.parent = parent;
this._callback = _callback;
}

@Override
public void resume(BA ba, Object[] result) throws Exception {
while (true) {
switch (state) {
case -1:
Common.ReturnFromResumableSub(this, null);
return;
case 0:
state = 1;
_myevent = parent._eventname + "_addTabla1";
_data_json = new Map();
_data_json.Initialize();
_data_json.Put("cls", "duke");
_data_json.Put("funcion", "getPermisos_nom");
parent._w.sendGeneralRequest(_data_json);
// State 9 is set after registering the wait, so the resume carrying the event arguments lands in
// case 9.
Common.WaitFor("phpv73_apgeneral", ba, this, null);
state = 9;
return;
case 1:
state = 4;
if (Common.Not(_ok)) {
state = 3;
}
continue;
case 3:
state = 4;
// Raises "Permi_addTabla1" on the caller with false and the raw response map, then completes the
// wrapper with false.
Common.CallSubDelayed3(ba, _callback, _myevent, false, _mpr);
Common.ReturnFromResumableSub(this, false);
return;
case 4:
state = 5;
_dataresult = new Map();
// dataResult holds base64-encoded JSON; its "List" entry is itself base64 JSON, so it is decoded
// the same way into the list of label rows.
_dataresult = base64._jsontomap(parent.getActivityBA(),
        base64._decodebase64string(parent.getActivityBA(), BA.ObjectToString(_mpr.Get("dataResult"))));
_l = new List();
_l = base64._jsontolist(parent.getActivityBA(),
        base64._decodebase64string(parent.getActivityBA(), BA.ObjectToString(_dataresult.Get("List"))));
continue;
case 5:
state = 8;
_m = new Map();
group14 = _l;
index14 = 0;
// An empty list gives a length of 0, so state 10 goes straight to state 8 and completes with true.
groupLen14 = group14.getSize();
state = 10;
continue;
case 7:
state = 11;
// Rows are stored one at a time: the loop waits for each _nomset to complete before case 11 moves
// the index on.
Common.WaitFor("complete", ba, this, parent._nomset(_m));
state = 12;
return;
case 8:
state = -1;
Common.ReturnFromResumableSub(this, true);
return;
case 9:
state = 1;
// The event delivers the success flag first and the response map second.
_ok = (Boolean) result[0];
_mpr = (Map) result[1];
continue;
case 10:
state = 8;
if (index14 < groupLen14) {
state = 7;
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group14.Get(index14));
}
continue;
case 11:
state = 10;
index14++;
continue;
case 12:
state = 11;
_oknom = (Boolean) result[0];
continue;
default:
continue;
}
}
}
}

/**
 * State machine for _getper: send the request with the route code, wait for the reply, decode it,
 * then wait for _perset. The callback event "Permi_getPer" is raised on both failure and success.
 */
public static class ResumableSub_getPer extends BA.ResumableSub {
String _myevent = "";
Map _data_json = null;
boolean _ok = false;
Map _mpr = null;
Map _dataresult = null;
Map _mpper = null;
boolean _ok2 = false;
clspermisos parent;
Object _callback;

public ResumableSub_getPer(clspermisos parent, Object _callback) {
this.parent = parent;
this._callback = _callback;
}

@Override
public void resume(BA ba, Object[] result) throws Exception {
while (true) {
switch (state) {
case -1:
Common.ReturnFromResumableSub(this, null);
return;
case 0:
state = 1;
_myevent = parent._eventname + "_getPer";
_data_json = new Map();
_data_json.Initialize();
_data_json.Put("cls", "duke");
_data_json.Put("funcion", "getPermisos");
// The route code is read when the request is built; changing it later does not affect this
// request.
_data_json.Put("cod_ruta", parent._getcodruta());
parent._w.sendGeneralRequest(_data_json);
Common.WaitFor("phpv73_apgeneral", ba, this, null);
state = 5;
return;
case 1:
state = 4;
if (Common.Not(_ok)) {
state = 3;
}
continue;
case 3:
state = 4;
Common.CallSubDelayed3(ba, _callback, _myevent, false, _mpr);
Common.ReturnFromResumableSub(this, false);
return;
case 4:
state = -1;
_dataresult = new Map();
_dataresult = base64._jsontomap(parent.getActivityBA(),
        base64._decodebase64string(parent.getActivityBA(), BA.ObjectToString(_mpr.Get("dataResult"))));
_mpper = new Map();
// The "mp" entry is a second base64 JSON layer holding the permission map with cod_ruta and p1 to
// p22, which _perset stores.
_mpper = base64._jsontomap(parent.getActivityBA(),
        base64._decodebase64string(parent.getActivityBA(), BA.ObjectToString(_dataresult.Get("mp"))));
Common.WaitFor("complete", ba, this, parent._perset(_mpper));
state = 6;
return;
case 5:
state = 1;
_ok = (Boolean) result[0];
_mpr = (Map) result[1];
continue;
case 6:
state = -1;
_ok2 = (Boolean) result[0];
// Passes the storage result, not the request flag, together with the original response map.
Common.CallSubDelayed3(ba, _callback, _myevent, _ok2, _mpr);
Common.ReturnFromResumableSub(this, _ok2);
return;
default:
continue;
}
}
}
}

/**
 * Inserts or updates one permisos_nom row keyed by col. Any exception raised in states 3 to 8
 * jumps to case 11, which logs the message and completes with false instead of throwing.
 */
public static class ResumableSub_NomSet extends BA.ResumableSub {
int _x = 0;
clspermisos parent;
Map _m;

public ResumableSub_NomSet(clspermisos parent, Map _m) {
this.parent = parent;
this._m = _m;
}

@Override
public void resume(BA ba, Object[] result) throws Exception {
while (true) {
try {
switch (state) {
case -1:
Common.ReturnFromResumableSub(this, null);
return;
case 0:
state = 1;
continue;
case 1:
state = 12;
catchState = 11;
state = 3;
continue;
case 3:
state = 4;
catchState = 11;
// Counts existing rows for this col to choose between insert and update.
_x = (int) Double.parseDouble(parent._sql.ExecQuerySingleResult2("select count(*) from permisos_nom where col=?",
        new String[]{Common.SmartStringFormatter("", _m.Get("col"))}));
continue;
case 4:
state = 9;
if (_x == 0) {
state = 6;
} else {
state = 8;
}
continue;
case 6:
state = 9;
// Every value is passed as text through SmartStringFormatter, so tipo is stored as a string;
// _permisomsg parses it back with Double.parseDouble.
parent._sql.ExecNonQuery2("insert into permisos_nom (col, nom, tipo, orden, descrip) values \n(?, ?, ?, ?, ?)",
        Common.ArrayToList(new Object[]{
                Common.SmartStringFormatter("", _m.Get("col")),
                Common.SmartStringFormatter("", _m.Get("nom")),
                Common.SmartStringFormatter("", _m.Get("tipo")),
                Common.SmartStringFormatter("", _m.Get("orden")),
                Common.SmartStringFormatter("", _m.Get("descrip"))}));
continue;
case 8:
state = 9;
// col is added last because it binds the WHERE placeholder after the four SET values.
parent._sql.ExecNonQuery2("update permisos_nom set \nnom=?,\ntipo=?,\norden=?,\ndescrip=? where col=?",
        Common.ArrayToList(new Object[]{
                Common.SmartStringFormatter("", _m.Get("nom")),
                Common.SmartStringFormatter("", _m.Get("tipo")),
                Common.SmartStringFormatter("", _m.Get("orden")),
                Common.SmartStringFormatter("", _m.Get("descrip")),
                Common.SmartStringFormatter("", _m.Get("col"))}));
continue;
case 9:
state = 12;
Common.ReturnFromResumableSub(this, true);
return;
case 11:
state = 12;
// catchState is cleared first so an exception raised while handling the error propagates instead
// of looping back here.
catchState = 0;
Common.LogImpl("419660816", Common.LastException(parent.getActivityBA()).getMessage(), 0);
Common.ReturnFromResumableSub(this, false);
return;
case 12:
state = -1;
catchState = 0;
continue;
default:
continue;
}
} catch (Exception e) {
// Outside the guarded states catchState is 0 and the exception is rethrown; inside them the state
// jumps to the handler and the exception is stored so LastException can read it.
if (catchState == 0) {
throw e;
}
state = catchState;
ba.setLastException(e);
}
}
}
}

/**
 * Inserts or updates one permisos row for the cod_ruta found in the map, which may differ from
 * _mycod_ruta. Errors follow the same path as in NomSet: log the message and complete with false.
 */
public static class ResumableSub_PerSet extends BA.ResumableSub {
int _x = 0;
clspermisos parent;
Map _m;

public ResumableSub_PerSet(clspermisos parent, Map _m) {
this.parent = parent;
this._m = _m;
}

@Override
public void resume(BA ba, Object[] result) throws Exception {
while (true) {
try {
switch (state) {
case -1:
Common.ReturnFromResumableSub(this, null);
return;
case 0:
state = 1;
continue;
case 1:
state = 12;
catchState = 11;
state = 3;
continue;
case 3:
state = 4;
catchState = 11;
// Counts rows for this route code to choose between insert and update.
_x = (int) Double.parseDouble(parent._sql.ExecQuerySingleResult2("select count(*) from permisos where cod_ruta=?",
        new String[]{Common.SmartStringFormatter("", _m.Get("cod_ruta"))}));
continue;
case 4:
state = 9;
if (_x == 0) {
state = 6;
} else {
state = 8;
}
continue;
case 6: {
state = 9;
List insertArgs = new List();
insertArgs.Initialize();
insertArgs.Add(Common.SmartStringFormatter("", _m.Get("cod_ruta")));
// Values are added in column order p1 to p22 after cod_ruta, matching the 23 placeholders of the
// insert.
for (int i = 1; i <= 22; i++) {
insertArgs.Add(Common.SmartStringFormatter("", _m.Get("p" + i)));
}
parent._sql.ExecNonQuery2("INSERT INTO permisos (cod_ruta,\np1,p2,p3,p4,p5,p6,p7,p8,p9,p10,p11,p12,p13,p14,p15,p16,p17,p18,p19,p20,p21,p22) values (?,\n?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
        insertArgs);
Common.LogImpl("419791879", "P Insertados", -16776961);
continue;
}
case 8: {
state = 9;
List updateArgs = new List();
updateArgs.Initialize();
// The 22 SET values come first and cod_ruta last, because the WHERE placeholder follows them in
// the statement.
for (int i = 1; i <= 22; i++) {
updateArgs.Add(Common.SmartStringFormatter("", _m.Get("p" + i)));
}
updateArgs.Add(Common.SmartStringFormatter("", _m.Get("cod_ruta")));
parent._sql.ExecNonQuery2("UPDATE permisos SET \np1=?,p2=?,p3=?,p4=?,p5=?,p6=?,p7=?,p8=?,p9=?,p10=?,p11=?,p12=?,p13=?,p14=?,p15=?,p16=?,p17=?,p18=?,p19=?,p20=?,p21=?,p22=? WHERE cod_ruta=?",
        updateArgs);
Common.LogImpl("419791883", "P Actualizados", -16776961);
continue;
}
case 9:
state = 12;
Common.ReturnFromResumableSub(this, true);
return;
case 11:
state = 12;
catchState = 0;
Common.LogImpl("419791887", Common.LastException(parent.getActivityBA()).getMessage(), 0);
Common.ReturnFromResumableSub(this, false);
return;
case 12:
state = -1;
catchState = 0;
continue;
default:
continue;
}
} catch (Exception e) {
// Same rule as in NomSet: rethrow outside the guarded states, otherwise jump to case 11 with the
// exception recorded.
if (catchState == 0) {
throw e;
}
state = catchState;
ba.setLastException(e);
}
}
}
}
}
