/*
 * Pushes the rows queued in the local sinc_duke table to a remote API, one at a time, on a
 * repeating timer. Each AutoRefresh tick uses the _active flag as a busy lock, checks that the
 * current route has a cod_dk, and waits for SetupSinc. SetupSinc checks connectivity and the
 * database, walks the queued rows, starts Upload for each one and waits for the Rest_Upluad event
 * that Upload raises with the server's ok flag. A queue row is deleted only when that flag is
 * true. Initialize must run before any tick, because it binds the SQL handle from
 * starter._datacenters and arms the timer.
 */
package jalnevik.com;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

public class clsengine1 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table, loaded by the first instance and shared by every later instance through
     * the null check below.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Keeps one BA per instance, so calling Initialize again reuses it instead of building a
        // new one.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalnevik.com.clsengine1");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Runs class_globals either way, so a repeated Initialize replaces _sql, _timer and
        // _apiphp with new objects and sets _active back to false.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", jalnevik.com.clsengine1.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Not opened here; it is copied from starter._datacenters._sql, and SetupSinc stops with an error
 * map whenever it is not initialized.
 */
public anywheresoftware.b4a.sql.SQL _sql = null;
public anywheresoftware.b4a.objects.Timer _timer = null;
public jalnevik.com.api_php _apiphp = null;
/**
 * True means idle and ready to sync. Ticks clear it while a sync runs. It starts false, so ticks
 * do nothing until SetActive(True) is called.
 */
public boolean _active = false;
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
public jalnevik.com.httputils2service _httputils2service = null;
public jalnevik.com.xuiviewsutils _xuiviewsutils = null;
public jalnevik.com.b4xcollections _b4xcollections = null;
/**
 * Timer event for the AutoRefresh prefix; it returns as soon as the resumable sub reaches its
 * first wait.
 */
public void  _autorefresh_tick() throws Exception{
new ResumableSub_AutoRefresh_Tick(this).resume(ba, null);
}
public static class ResumableSub_AutoRefresh_Tick extends BA.ResumableSub {
public ResumableSub_AutoRefresh_Tick(jalnevik.com.clsengine1 parent) {
this.parent = parent;
}
jalnevik.com.clsengine1 parent;
Map _response = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // State machine: each case is one step, and states 3 and 7 are the early exits; state 9 is
    // where it resumes after the Wait For.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
if (true) break;

case 1:
//if
this.state = 4;
if (Common.Not(parent._getactive())) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
// a previous sync is still running
Common.LogImpl("415007746", "Engine1, OFF", -65536);
return;

case 4:
//C
this.state = 5;
// Cleared before the first wait, so a tick that fires during a sync sees false and exits at state
// 3 without starting a second one.
parent._setactive(Common.False);
if (true) break;

case 5:
//if
this.state = 8;
if (Common.Not(starter._datacenters._getcruprutas()._hascoddk())) { 
this.state = 7;
}if (true) break;

case 7:
//C
this.state = 8;
Common.LogImpl("415007752", "No es una ruta Duke", -23296);
// Restores the flag, so the next tick checks the route again.
parent._setactive(Common.True);
return;

case 8:
//C
this.state = -1;
// Resumes at state 9 with SetupSinc's map of err and msj; "Engine1 ON" is logged whether err is
// true or false.
Common.WaitFor("complete", ba, this, parent._setupsinc());
this.state = 9;
return;

case 9:
//C
this.state = -1;
// SetupSinc has already restored _active on every one of its return paths, so nothing else is
// reset here.
_response = (Map) result[0];
Common.LogImpl("415007759", "Engine1 ON", -65281);
if (true) break;
}
}
}
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender and returns SubNotFound for every sub name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}

/**
 * Event sub with an empty body; the result maps reach the Wait For "complete" calls in
 * AutoRefresh_Tick and SetupSinc.
 */
public void  _complete(anywheresoftware.b4a.objects.collections.Map _response) throws Exception{
}
public String  _class_globals() throws Exception{
_sql = new anywheresoftware.b4a.sql.SQL();
_timer = new anywheresoftware.b4a.objects.Timer();
_apiphp = new jalnevik.com.api_php();
_active = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public boolean  _getactive() throws Exception{
return _active;
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_sql = starter._datacenters._sql;
// The 1000 ms given here is overwritten by ResetInterval before the timer is enabled, so the first
// tick comes 30 minutes after Initialize.
_timer.Initialize(ba,"AutoRefresh",(long) (1000));
_resetinterval();
_timer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// Passes this instance to the API helper with False as the third argument.
_apiphp._initialize(ba,this,anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Repairs only the pieces that are missing and leaves the interval and _active as they are; it
 * needs Initialize to have run, because _timer and _apiphp are created in class_globals.
 */
public String  _ensurerunning() throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_sql.IsInitialized())) { 
_sql = starter._datacenters._sql;};
if (anywheresoftware.b4a.keywords.Common.Not(_timer.getEnabled())) { 
_timer.setEnabled(anywheresoftware.b4a.keywords.Common.True);};
if (anywheresoftware.b4a.keywords.Common.Not(_apiphp.IsInitialized())) { 
_apiphp._initialize(ba,this,anywheresoftware.b4a.keywords.Common.False);};
return "";
}
public long  _resetinterval() throws Exception{
long _dif = 0L;
// 30 minutes
_dif = (long) (30*60*1000);
_timer.setInterval(_dif);
return _dif;
}
public void  _rest_upluad(boolean _ok) throws Exception{
}
public void  _phpv73_apgeneral(boolean _ok,anywheresoftware.b4a.objects.collections.Map _data) throws Exception{
}
public String  _setrefreshseconds(int _seconds) throws Exception{
// For example, 45 seconds gives 45,000 ms. The 1000L makes the product a long, so large inputs
// don't overflow an int. The value holds until ResetInterval is called.
_timer.setInterval(_seconds*1000L);
return "";
}
public String  _setactive(boolean _b) throws Exception{
_active = _b;
return "";
}
/**
 * Runs synchronously up to the first Wait For, then returns a wrapper; callers get the result map
 * by waiting for "complete".
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _setupsinc() throws Exception{
ResumableSub_SetupSinc rsub = new ResumableSub_SetupSinc(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_SetupSinc extends BA.ResumableSub {
public ResumableSub_SetupSinc(jalnevik.com.clsengine1 parent) {
this.parent = parent;
}
jalnevik.com.clsengine1 parent;
boolean _connected = false;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
String _sentence = "";
boolean _ok = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
//C
this.state = 1;
Common.WaitFor("complete", ba, this, parent._apiphp._isconect_old());
this.state = 28;
return;
case 28:
//C
this.state = 1;
// Result of the connectivity check, read when the sub resumes after the wait above.
_connected = (Boolean) result[0];
if (true) break;

case 1:
//if
this.state = 4;
if (Common.Not(_connected)) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
parent._setactive(Common.True);
Common.LogImpl("415204357", "SIN CONEXION", -23296);
// Each early exit restores _active before returning a map with err true and a message.
Common.ReturnFromResumableSub(this, Common.createMap(new Object[] {("err"),(Object)(Common.True),("msj"),("Sin conexión.")}));
return;

case 4:
//if
this.state = 7;
if (Common.Not(parent._sql.IsInitialized())) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
parent._setactive(Common.True);
Common.LogImpl("415204363", "LA BASE DE DATOS ESTA CERRADA, PROBABALEMNTE SE ESTA SUBIENDO BACKUP", -23296);
Common.ReturnFromResumableSub(this, Common.createMap(new Object[] {("err"),(Object)(Common.True),("msj"),("Bases de datos apagadas, probablemente se está ejecutando un proceso importante en segundo plano.")}));
return;

case 7:
//C
this.state = 8;
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
// Reads the whole queue through one cursor; its columns tabla, campo, cod_dato, cod_dk, cod_ruta
// and sentencia drive Upload.
_rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), parent._sql.ExecQuery("select * from sinc_duke"));
if (true) break;

case 8:
//if
this.state = 11;
if (_rs.getRowCount()==0) { 
this.state = 10;
}if (true) break;

case 10:
//C
this.state = 11;
parent._setactive(Common.True);
_rs.Close();
// An empty queue is reported as an error map, after the cursor is closed and the flag restored.
Common.ReturnFromResumableSub(this, Common.createMap(new Object[] {("err"),(Object)(Common.True),("msj"),("No hay datos para sincronizar")}));
return;

case 11:
//C
this.state = 12;
_sentence = "";
if (true) break;

case 12:
//for each pending row
this.state = 27;
// Loops until NextRow returns false, then goes to state 27.
if (_rs.NextRow()) { 
this.state = 14;
}if (true) break;

case 14:
//C
this.state = 15;
_sentence = _rs.GetString("sentencia");
Common.LogImpl("415204379", "sentencia:::"+Common.SmartStringFormatter("",_rs.GetString("sentencia")), 0);
if (true) break;

case 15:
//if
this.state = 20;
// Exact, case-sensitive match: any other value, "delete" included, takes the path that reads the
// source row.
if (_sentence.equals("DELETE")) { 
this.state = 17;
}else {
this.state = 19;
}if (true) break;

case 17:
//C
this.state = 20;
// The returned wrapper is ignored; completion comes through the Rest_Upluad event instead. Upload
// reads every cursor column before its first wait, so the cursor is still on this row.
parent._upload(_rs,Common.True);
if (true) break;

case 19:
//C
this.state = 20;
parent._upload(_rs,Common.False);
if (true) break;

case 20:
//C
this.state = 21;
// Each Upload call raises Rest_Upluad exactly once, on both of its exit paths, so each wait here
// pairs with the current row's upload.
Common.WaitFor("rest_upluad", ba, this, null);
this.state = 29;
return;
case 29:
//C
this.state = 21;
_ok = (Boolean) result[0];
if (true) break;

case 21:
//if
this.state = 26;
if (_ok) { 
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 23:
//C
this.state = 26;
// Deletes the queue row only after a true result; for rowid 7 the statement is delete from
// sinc_duke where rowid='7'. Rows that failed stay queued for the next run.
parent._sql.ExecNonQuery("delete from sinc_duke where rowid='"+Common.SmartStringFormatter("",_rs.GetInt("rowid"))+"'");
Common.LogImpl("415204389", "Un dato se sincronizo con duke.", -65281);
if (true) break;

case 25:
//C
this.state = 26;
Common.LogImpl("415204391", "Fallo en la sincronizacion mano", -65536);
if (true) break;

case 26:
//C
this.state = 12;
if (true) break;

case 27:
//C
this.state = -1;
// The normal exit: closes the cursor, releases the lock and returns err false with an empty
// message.
_rs.Close();
parent._setactive(Common.True);
Common.ReturnFromResumableSub(this, Common.createMap(new Object[] {("err"),(Object)(Common.False),("msj"),("")}));
return;
}
}
}
}
/**
 * Starts one upload for the cursor's current row; delete selects whether only the key or the full
 * source row is sent.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _upload(anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs,boolean _delete) throws Exception{
ResumableSub_Upluad rsub = new ResumableSub_Upluad(this,_rs,_delete);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Upluad extends BA.ResumableSub {
public ResumableSub_Upluad(jalnevik.com.clsengine1 parent,anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs,boolean _delete) {
this.parent = parent;
this.__rs = _rs;
this._delete = _delete;
}
jalnevik.com.clsengine1 parent;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper __rs;
boolean _delete;
String _eventname = "";
anywheresoftware.b4a.objects.collections.Map _datajson = null;
String _query = "";
anywheresoftware.b4a.objects.collections.Map _row = null;
anywheresoftware.b4a.objects.collections.Map _blmap = null;
anywheresoftware.b4a.objects.collections.Map _keymap = null;
boolean _ok = false;
anywheresoftware.b4a.objects.collections.Map _response = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
//C
this.state = 1;
// Event raised back on the parent; it matches the Wait For on rest_upluad in SetupSinc.
_eventname = "Rest_Upluad";
_datajson = new anywheresoftware.b4a.objects.collections.Map();
_datajson.Initialize();
// Every payload carries these routing fields; json_dato is added below, depending on the delete
// flag.
_datajson.Put((Object)("cls"),(Object)("duke"));
_datajson.Put((Object)("funcion"),(Object)("sinc"));
_datajson.Put((Object)("cod_dk"),(Object)(__rs.GetString("cod_dk")));
_datajson.Put((Object)("cod_ruta"),(Object)(__rs.GetString("cod_ruta")));
_datajson.Put((Object)("sentencia"),(Object)(__rs.GetString("sentencia")));
_datajson.Put((Object)("tabla"),(Object)(__rs.GetString("tabla")));
_query = "";
if (true) break;

case 1:
//if
this.state = 13;
if (Common.Not(_delete)) { 
this.state = 3;
}else {
this.state = 12;
}if (true) break;

case 3:
//C
this.state = 4;
Common.LogImpl("415269902", "ENTRO AQUI A RECOGER ALGO....", 0);
// Builds the lookup by concatenating values from the queue row; with tabla prest, campo cod_prest
// and cod_dato 15 it gives select * from prest where cod_prest = '15'.
_query = "select * from "+Common.SmartStringFormatter("",__rs.GetString("tabla"))+" where "+Common.SmartStringFormatter("",__rs.GetString("campo"))+" = '"+Common.SmartStringFormatter("",__rs.GetString("cod_dato"))+"'";
_row = new anywheresoftware.b4a.objects.collections.Map();
_row = dbutils._querymap(parent.getActivityBA(),parent._sql,_query,(String[])(Common.Null));
if (true) break;

case 4:
//if
this.state = 7;
// QueryMap leaves the map uninitialized when it finds no row.
if (Common.Not(_row.IsInitialized())) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
// the source row no longer exists; report it as done
Common.CallSubDelayed2(ba,parent,_eventname,(Object)(Common.True));
// Returns before any request is sent, so the queue row is deleted as if the upload had succeeded.
Common.ReturnFromResumableSub(this, Common.True);
return;

case 7:
//if
this.state = 10;
// Lower-cased first, so a tabla value of "PREST" or "Prest" also matches.
if (BA.ObjectToString(_datajson.Get((Object)("tabla"))).toLowerCase().equals("prest")) { 
this.state = 9;
}if (true) break;

case 9:
//C
this.state = 10;
Common.LogImpl("415269913", "SI ES LA TABLA PREST...SU BOLETA ES:::"+BA.ObjectToString(_row.Get((Object)("bl"))), -65536);
// The lookup map uses the key "bln" for the row's "bl" value.
_blmap = new anywheresoftware.b4a.objects.collections.Map();
_blmap.Initialize();
_blmap.Put((Object)("cod_ruta"),_row.Get((Object)("cod_ruta")));
_blmap.Put((Object)("cod_prest"),_row.Get((Object)("cod_prest")));
_blmap.Put((Object)("bln"),_row.Get((Object)("bl")));
// For prest rows, the value of its ticket (boletas.blv for cod_ruta, cod_prest and bl) is added as
// "blv". It is sent alongside the plain "bl".
_row.Put((Object)("blv"),(Object)(starter._datacenters._getcrupcred()._boletavalor(_blmap)));
if (true) break;

case 10:
//C
this.state = 13;
// The whole source row, including any blv added above, is sent encoded as json_dato.
_datajson.Put((Object)("json_dato"),(Object)(base64._tojsonencoded(parent.getActivityBA(),_row,Common.True)));
if (true) break;

case 12:
//C
this.state = 13;
// A delete sends only the key column name and its value, because the source row may already be
// gone.
_keymap = new anywheresoftware.b4a.objects.collections.Map();
_keymap.Initialize();
_keymap.Put((Object)("campo"),(Object)(__rs.GetString("campo")));
_keymap.Put((Object)("cod_dato"),(Object)(__rs.GetString("cod_dato")));
_datajson.Put((Object)("json_dato"),(Object)(base64._tojsonencoded(parent.getActivityBA(),_keymap,Common.True)));
if (true) break;

case 13:
//C
this.state = -1;
Common.LogImpl("415269930", "Enviando para "+Common.SmartStringFormatter("",__rs.GetString("sentencia")), -6737204);
Common.LogImpl("415269931", BA.ObjectToString(_datajson), -6737204);
// Sends the request, then waits for the phpv73_apgeneral event, which gives an ok flag and a data
// map.
parent._apiphp.sendGeneralRequest(_datajson);
Common.WaitFor("phpv73_apgeneral", ba, this, null);
this.state = 14;
return;
case 14:
//C
this.state = -1;
_ok = (Boolean) result[0];
_response = (anywheresoftware.b4a.objects.collections.Map) result[1];
// Passes the server's ok flag to SetupSinc; the value this sub returns is always true and is not
// what decides the deletion.
Common.CallSubDelayed2(ba,parent,_eventname,(Object)(_ok));
Common.ReturnFromResumableSub(this, Common.True);
return;
}
}
}
}
}
