/*
 * Keeps small settings, contact, tool and audit tables in a SQL database handle given to
 * _initialize; _initialize must run before any other method. Most getters and setters run
 * synchronously: they count rows first, then insert when the table is empty and update or select
 * otherwise, and several getters fall back to a fixed default. The longer operations are resumable
 * subs. Each public starter method builds a state-machine object, runs it until its first wait and
 * returns a wrapper. Results come back either as that sub's return value or through a delayed call
 * on the caller's callback object, to an event named _eventprefix plus the operation name.
 */
package jalnevik.com;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class crup_herramientas extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: the first instance fills it by reflection and later instances
     * reuse it, so the method table is scanned only once.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA only once, then runs class_globals to reset the fields. In shell
     * mode class_globals is called directly by reflection; otherwise it is raised as an event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalnevik.com.crup_herramientas");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			   this.getClass().getMethod("_class_globals", jalnevik.com.crup_herramientas.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
/**
 * Set to "DataCenterHerra" in class_globals; event names are built from it, e.g.
 * "DataCenterHerra_ContactosList".
 */
public String _eventprefix = "";
/**
 * Holds the fresh SQL object from class_globals until _initialize replaces it with the caller's
 * open database.
 */
public SQL _sql = null;
/**
 * Prefix handed to the data centre's code generator when an audit row needs its cod_auditorias
 * value.
 */
public String _prefijo_aud = "";
public dateutils _dateutils = null;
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
 * Starts the audit insert and returns at its first wait. The caller gets true once the data centre
 * answers the sync request, or false if any step throws. The audit row itself comes from _mpaud's
 * cod_ruta, descrip and valor.
 */
public Common.ResumableSubWrapper  _auditoriasadd(Object _callback,Map _mpaud) throws Exception{
 ResumableSub_AuditoriasAdd rsub = new ResumableSub_AuditoriasAdd(this,_callback,_mpaud);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Steps are chosen by the state field. catchState names the step that an exception jumps to, and 0
 * means the exception is rethrown to the caller.
 */
public static class ResumableSub_AuditoriasAdd extends BA.ResumableSub {
public ResumableSub_AuditoriasAdd(jalnevik.com.crup_herramientas parent,Object _callback,Map _mpaud) {
this.parent = parent;
this._callback = _callback;
this._mpaud = _mpaud;
}
jalnevik.com.crup_herramientas parent;
Object _callback;
Map _mpaud;
String _f = "";
String _h = "";
String _cod_aud = "";
Map _mpsincdk = null;
boolean _ok = false;
Map _mpr = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Runs steps until one returns, either to wait for an event or because the sub has finished.
    // An exception caught inside the try block is recorded with setLastException and sends the
    // loop to the catch step.
    while (true) {
        try {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
break;

case 1:
//try
this.state = 6;
this.catchState = 5;
this.state = 3;
break;

case 3:
this.state = 6;
this.catchState = 5;
// The date is formatted with the "y" pattern by the fechas module, and the time comes from
// DateTime.Time on the current moment.
_f = fechas._gettodayinformat(parent.getActivityBA(), "y");
_h = DateTime.Time(DateTime.getNow());
// The code generated here is stored in the row and also sent to the data centre as cod_dato, so
// both sides refer to the same record.
_cod_aud = starter._datacenters._crear_cod(parent._prefijo_aud);
// Parameterised insert, so quotes inside descrip need no escaping. Every value goes through
// SmartStringFormatter and is bound as a string.
parent._sql.ExecNonQuery2("insert into auditorias (\ncod_ruta, fecha, hora, descrip, valor, cod_auditorias) values (\n?,?,?,?,?,?)", Common.ArrayToList(new Object[] {Common.SmartStringFormatter("",_mpaud.Get("cod_ruta")), Common.SmartStringFormatter("",_f), Common.SmartStringFormatter("",_h), Common.SmartStringFormatter("",_mpaud.Get("descrip")), Common.SmartStringFormatter("",_mpaud.Get("valor")), Common.SmartStringFormatter("",_cod_aud)}));
// queue the new row for synchronisation
_mpsincdk = new Map();
_mpsincdk.Initialize();
// The sentencia, tabla, campo and cod_dato entries tell the data centre which statement to replay
// and which row it applies to. The route comes from the currently checked route, not from _mpaud.
_mpsincdk.Put("sentencia",starter._datacenters._getcrupduke().getSqlSentencias().INSERT);
_mpsincdk.Put("cod_ruta",starter._datacenters._getcruprutas()._getcheckedcodruta());
_mpsincdk.Put("cod_dk",starter._datacenters._getcruprutas()._cod_dk());
_mpsincdk.Put("tabla","auditorias");
_mpsincdk.Put("campo","cod_auditorias");
_mpsincdk.Put("cod_dato",_cod_aud);
// Passes parent as the event target, so the reply arrives as datacenterduke_add on this class. The
// empty _datacenterduke_add method gives that event a sub to match.
starter._datacenters._getcrupduke().add(parent,_mpsincdk);
// Suspends here; the sub resumes at state 7 with the event's (ok, map) arguments in result.
Common.WaitFor("datacenterduke_add", ba, this, null);
this.state = 7;
return;

case 7:
this.state = 6;
// The sub returns true as soon as the reply arrives, whatever the ok flag says.
_ok = (Boolean) result[0];
_mpr = (Map) result[1];
Common.ReturnFromResumableSub(this, true);
return;

// Reached by any exception in state 3, including one thrown after the insert has already run. In
// that case the row stays in the table and the sub returns false.
case 5:
this.state = 6;
this.catchState = 0;
Common.LogImpl("435782679",Common.LastException(parent.getActivityBA()).getMessage(),0);
Common.ReturnFromResumableSub(this, false);
return;

case 6:
this.state = -1;
this.catchState = 0;
break;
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
 * Resets the defaults on every initialisation. It runs before _initialize assigns the real
 * database.
 */
public String  _class_globals() throws Exception{
_eventprefix = "DataCenterHerra";
_sql = new SQL();
_prefijo_aud = "AUD";
return "";
}
/**
 * Substring search on nom with single quotes doubled, so a name such as O'Brien becomes O''Brien
 * inside the literal. Only rows with visible=1 are returned, sorted by nom, and the result set is
 * returned open.
 */
public SQL.ResultSetWrapper  _searchherramientas(String _nom) throws Exception{
SQL.ResultSetWrapper _rs = null;
_rs = new SQL.ResultSetWrapper();
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), _sql.ExecQuery("select * from herramientas where nom LIKE '%"+Common.SmartStringFormatter("",_nom).replace("'", "''")+"%' AND visible=1 order by nom ASC"));
return _rs;
}
/**
 * Mirrors the device contact list supplied by _cu into the contactos table. The outcome is
 * reported through the "_ContactosAdd" event, and the sub returns true on both the success and the
 * failure path.
 */
public Common.ResumableSubWrapper  _contactosadd(Object _callback,contactsutils _cu,boolean _up) throws Exception{
 ResumableSub_ContactosAdd rsub = new ResumableSub_ContactosAdd(this,_callback,_cu,_up);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_ContactosAdd extends BA.ResumableSub {
public ResumableSub_ContactosAdd(jalnevik.com.crup_herramientas parent,Object _callback,contactsutils _cu,boolean _up) {
this.parent = parent;
this._callback = _callback;
this._cu = _cu;
this._up = _up;
}
jalnevik.com.crup_herramientas parent;
Object _callback;
contactsutils _cu;
boolean _up;
String _myevent = "";
int _count_cont = 0;
List _list_externa = null;
List _lcel = null;
contactsutils._cuphone _lcel2 = null;
String _value = "";
int _i = 0;
contactsutils._cucontact _c = null;
String _qr = "";
private BA.IterableList group8;
private int groupLen8,index8;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
// Built before the try block, so the catch step can also report to the same event.
_myevent = parent._eventprefix+"_ContactosAdd";
break;

case 1:
//try
this.state = 27;
this.catchState = 26;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 26;
// count(*) comes back as text, so it is parsed as a double and then truncated to int.
_count_cont = (int)(Double.parseDouble(parent._sql.ExecQuerySingleResult("select count(*) from contactos")));
_list_externa = new List();
_list_externa = _cu._getcontactlist(true);
break;

case 4:
//if
this.state = 11;
// Only sizes are compared. For example, 120 stored rows and 120 device contacts count as unchanged
// even if names differ, so a rebuild then needs _up set to true.
if (_count_cont==_list_externa.getSize()) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 10;
// nothing changed and no update requested: report success right away
if (Common.Not(_up)) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
Common.CallSubDelayed3(ba, _callback, _myevent, true, Common.createMap(new Object[0]));
Common.ReturnFromResumableSub(this, true);
return;

case 10:
this.state = 11;
break;

case 11:
this.state = 12;
_lcel = new List();
_lcel2 = new contactsutils._cuphone();
_value = "";
// Every row is deleted before the rebuild. An exception later in the loop therefore leaves the
// table empty or partly filled while the failure event is sent.
parent._sql.ExecNonQuery("delete from contactos");
_i = 0;
break;

case 12:
//for
this.state = 21;
// Loop over the external list: state 28 tests the index, 14 to 20 form the body, and 29 increments
// and goes back to 28.
group8 = _list_externa;
index8 = 0;
groupLen8 = group8.getSize();
this.state = 28;
break;

case 14:
this.state = 15;
// Only the first phone of each contact is kept. A contact with no phone makes Get(0) throw, which
// jumps to state 26 and reports failure.
_lcel = _cu._getphones(_c.Id);
_lcel2 = (contactsutils._cuphone) _lcel.Get(0);
break;

case 15:
//if
this.state = 20;
// The first tuple has no leading comma and later ones are prefixed with one. For example, contacts
// Ana 555 and Luis 777 give "('Ana', '555'),('Luis', '777')".
if (_i==0) { 
this.state = 17;
}else {
this.state = 19;
}
break;

case 17:
this.state = 20;
// Single quotes in the name and number are doubled so they stay inside their SQL literals.
_value = "('"+Common.SmartStringFormatter("",_c.DisplayName).replace("'", "''")+"', '"+Common.SmartStringFormatter("",_lcel2.Number).replace("'", "''")+"')";
break;

case 19:
this.state = 20;
_value = _value+",('"+Common.SmartStringFormatter("",_c.DisplayName).replace("'", "''")+"', '"+Common.SmartStringFormatter("",_lcel2.Number).replace("'", "''")+"')";
break;

case 20:
this.state = 29;
_i++;
break;

case 21:
this.state = 24;
// An empty _value means the external list was empty; the insert is skipped and the table stays
// cleared.
if (_value.length()>0) { 
this.state = 23;
}
break;

case 23:
this.state = 24;
// All contacts go in with one multi-row insert statement, which is logged before it runs.
_qr = "insert into contactos (nom,cel) values "+Common.SmartStringFormatter("",_value);
Common.LogImpl("435848227",_qr,0);
parent._sql.ExecNonQuery(_qr);
break;

case 24:
this.state = 27;
Common.CallSubDelayed3(ba, _callback, _myevent, true, Common.createMap(new Object[0]));
Common.ReturnFromResumableSub(this, true);
return;

case 26:
this.state = 27;
this.catchState = 0;
// The failure message joins a fixed text, vari._line and the exception message, separated by line
// breaks.
Common.CallSubDelayed3(ba, _callback, _myevent, false, Common.createMap(new Object[] {"msj", "La configuraci\u00f3n del contacto fallo.\n\n"+Common.SmartStringFormatter("",vari._line)+"\n"+Common.SmartStringFormatter("",Common.LastException(parent.getActivityBA()).getMessage())}));
Common.ReturnFromResumableSub(this, true);
return;

case 27:
this.state = -1;
this.catchState = 0;
break;

case 28:
//for
this.state = 21;
if (index8 < groupLen8) {
this.state = 14;
_c = (contactsutils._cucontact) group8.Get(index8);}
break;

case 29:
this.state = 28;
index8++;
break;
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
 * Filters contactos by the column named in _mpdato's "campo", looking for the substring in "dato".
 * The open result set is sent to the "_ContactosList" event under the key "rs".
 */
public Common.ResumableSubWrapper  _contactoslist(Object _callback,Map _mpdato) throws Exception{
 ResumableSub_ContactosList rsub = new ResumableSub_ContactosList(this,_callback,_mpdato);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_ContactosList extends BA.ResumableSub {
public ResumableSub_ContactosList(jalnevik.com.crup_herramientas parent,Object _callback,Map _mpdato) {
this.parent = parent;
this._callback = _callback;
this._mpdato = _mpdato;
}
jalnevik.com.crup_herramientas parent;
Object _callback;
Map _mpdato;
String _myevent = "";
String _qr = "";
SQL.ResultSetWrapper _rs = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_myevent = parent._eventprefix+"_ContactosList";
break;

case 1:
//try
this.state = 6;
this.catchState = 5;
this.state = 3;
break;

case 3:
this.state = 6;
this.catchState = 5;
_qr = "";
// The column name is wrapped in double quotes with inner double quotes doubled, and the value in
// single quotes with inner single quotes doubled. For example, campo=nom and dato=an give: select
// * from contactos where "nom" LIKE '%an%' order by "nom" ASC.
_qr = "select * from contactos where \""+Common.SmartStringFormatter("",_mpdato.Get("campo")).replace("\"", "\"\"")+"\" LIKE '%"+Common.SmartStringFormatter("",_mpdato.Get("dato")).replace("'", "''")+"%' order by \""+Common.SmartStringFormatter("",_mpdato.Get("campo")).replace("\"", "\"\"")+"\" ASC";
_rs = new SQL.ResultSetWrapper();
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent._sql.ExecQuery(_qr));
// Sends the underlying result set object rather than the wrapper; the receiver must wrap it again
// to read rows.
Common.CallSubDelayed3(ba, _callback, _myevent, true, Common.createMap(new Object[] {"rs", _rs.getObject()}));
Common.ReturnFromResumableSub(this, true);
return;

case 5:
this.state = 6;
this.catchState = 0;
Common.CallSubDelayed3(ba, _callback, _myevent, false, Common.createMap(new Object[] {"msj", "Error en ContactosList:\n\n"+Common.SmartStringFormatter("",Common.LastException(parent.getActivityBA()).getMessage())}));
Common.ReturnFromResumableSub(this, true);
return;

case 6:
this.state = -1;
this.catchState = 0;
break;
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
 * Stores the six fields tpdc, dni, nom, ape, cel and city from _mpdato in tienda_dataper. When a
 * row already exists, nothing is written but success is still reported.
 */
public Common.ResumableSubWrapper  _dataperadd(Object _callback,Map _mpdato) throws Exception{
 ResumableSub_dataperAdd rsub = new ResumableSub_dataperAdd(this,_callback,_mpdato);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_dataperAdd extends BA.ResumableSub {
public ResumableSub_dataperAdd(jalnevik.com.crup_herramientas parent,Object _callback,Map _mpdato) {
this.parent = parent;
this._callback = _callback;
this._mpdato = _mpdato;
}
jalnevik.com.crup_herramientas parent;
Object _callback;
Map _mpdato;
String _myevent = "";
int _x = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_myevent = parent._eventprefix+"_dataperAdd";
break;

case 1:
//try
this.state = 10;
this.catchState = 9;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 9;
_x = (int)(Double.parseDouble(parent._sql.ExecQuerySingleResult("select count(*) from tienda_dataper")));
break;

case 4:
//if
this.state = 7;
// only the first record is stored
if (_x==0) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
// Each value is single-quoted with inner quotes doubled. A missing key still produces a value,
// namely whatever SmartStringFormatter makes of null.
parent._sql.ExecNonQuery("insert into tienda_dataper (tpdc,dni,nom,ape,cel,city) values (\n'"+Common.SmartStringFormatter("",_mpdato.Get("tpdc")).replace("'", "''")+"',\n'"+Common.SmartStringFormatter("",_mpdato.Get("dni")).replace("'", "''")+"',\n'"+Common.SmartStringFormatter("",_mpdato.Get("nom")).replace("'", "''")+"',\n'"+Common.SmartStringFormatter("",_mpdato.Get("ape")).replace("'", "''")+"',\n'"+Common.SmartStringFormatter("",_mpdato.Get("cel")).replace("'", "''")+"',\n'"+Common.SmartStringFormatter("",_mpdato.Get("city")).replace("'", "''")+"')");
break;

case 7:
this.state = 10;
Common.CallSubDelayed3(ba, _callback, _myevent, true, Common.createMap(new Object[0]));
Common.ReturnFromResumableSub(this, true);
return;

case 9:
this.state = 10;
this.catchState = 0;
// On failure the event map carries only the exception message under "msj".
Common.CallSubDelayed3(ba, _callback, _myevent, false, Common.createMap(new Object[] {"msj", Common.LastException(parent.getActivityBA()).getMessage()}));
Common.ReturnFromResumableSub(this, true);
return;

case 10:
this.state = -1;
this.catchState = 0;
break;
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
 * Clears tienda_dataper completely and reports the outcome through the "_dataperDel" event.
 */
public Common.ResumableSubWrapper  _dataperdel(Object _callback) throws Exception{
 ResumableSub_dataperDel rsub = new ResumableSub_dataperDel(this,_callback);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_dataperDel extends BA.ResumableSub {
public ResumableSub_dataperDel(jalnevik.com.crup_herramientas parent,Object _callback) {
this.parent = parent;
this._callback = _callback;
}
jalnevik.com.crup_herramientas parent;
Object _callback;
String _myevent = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_myevent = parent._eventprefix+"_dataperDel";
break;

case 1:
//try
this.state = 6;
this.catchState = 5;
this.state = 3;
break;

case 3:
this.state = 6;
this.catchState = 5;
parent._sql.ExecNonQuery("delete from tienda_dataper");
Common.CallSubDelayed3(ba, _callback, _myevent, true, Common.createMap(new Object[0]));
Common.ReturnFromResumableSub(this, true);
return;

case 5:
this.state = 6;
this.catchState = 0;
Common.CallSubDelayed3(ba, _callback, _myevent, false, Common.createMap(new Object[] {"msj", Common.LastException(parent.getActivityBA()).getMessage()}));
Common.ReturnFromResumableSub(this, true);
return;

case 6:
this.state = -1;
this.catchState = 0;
break;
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
 * Reads tienda_dataper into one map keyed by column name with string values, then passes it to the
 * "_dataperMP" event. With no rows the map is empty. With several rows, later rows overwrite the
 * same keys, so the map ends up with the last row's values.
 */
public Common.ResumableSubWrapper  _datapermp(Object _callback) throws Exception{
 ResumableSub_dataperMP rsub = new ResumableSub_dataperMP(this,_callback);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_dataperMP extends BA.ResumableSub {
public ResumableSub_dataperMP(jalnevik.com.crup_herramientas parent,Object _callback) {
this.parent = parent;
this._callback = _callback;
}
jalnevik.com.crup_herramientas parent;
Object _callback;
String _myevent = "";
SQL.ResultSetWrapper _rs = null;
Map _m = null;
int _i = 0;
int step7;
int limit7;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_myevent = parent._eventprefix+"_dataperMP";
break;

case 1:
//try
this.state = 14;
this.catchState = 13;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 13;
_rs = new SQL.ResultSetWrapper();
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent._sql.ExecQuery("select * from tienda_dataper"));
_m = new Map();
_m.Initialize();
break;

case 4:
//while
this.state = 11;
if (_rs.NextRow()) {
this.state = 6;
}
break;

case 6:
this.state = 7;
break;

case 7:
//for
this.state = 10;
// Column loop from 0 to getColumnCount()-1 in steps of 1. For example, 6 columns give limit 5 and
// indexes 0 to 5, tested in state 15 and advanced in state 16.
step7 = 1;
limit7 = _rs.getColumnCount()-1;
_i = 0;
this.state = 15;
break;

case 9:
this.state = 16;
// Each value is read through the column's name, so two columns with the same name would end up in
// one key.
_m.Put(_rs.GetColumnName(_i),_rs.GetString(_rs.GetColumnName(_i)));
break;

case 10:
this.state = 4;
break;

case 11:
this.state = 14;
// The result set is closed before the map is handed to the callback. On the exception path it is
// left open.
_rs.Close();
// Unlike the other events, the data map itself is sent as the second argument rather than a map
// built for the call.
Common.CallSubDelayed3(ba, _callback, _myevent, true, _m);
Common.ReturnFromResumableSub(this, true);
return;

case 13:
this.state = 14;
this.catchState = 0;
Common.CallSubDelayed3(ba, _callback, _myevent, false, Common.createMap(new Object[] {"msj", Common.LastException(parent.getActivityBA()).getMessage()}));
Common.ReturnFromResumableSub(this, true);
return;

case 14:
this.state = -1;
this.catchState = 0;
break;

case 15:
this.state = 10;
if ((step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7)) this.state = 9;
break;

case 16:
this.state = 15;
_i = _i + 0 + step7;
break;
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
 * Fetches the current date from the network through api_php and returns its reply map as the sub's
 * value. There is no catch step, so an exception reaches the caller.
 */
public Common.ResumableSubWrapper  _fechareal() throws Exception{
 ResumableSub_FechaReal rsub = new ResumableSub_FechaReal(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_FechaReal extends BA.ResumableSub {
public ResumableSub_FechaReal(jalnevik.com.crup_herramientas parent) {
this.parent = parent;
}
jalnevik.com.crup_herramientas parent;
api_php _phpv73 = null;
Map _mpr = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = -1;
_phpv73 = new api_php();
// This class is passed as the event target, so api_php's "complete" event matches the empty
// _complete method here.
_phpv73._initialize(ba,parent,false);
// resumes when api_php raises its "complete" event
Common.WaitFor("complete", ba, this, _phpv73._fetchinternetdate_old());
this.state = 1;
return;

case 1:
this.state = -1;
// The map carried by the "complete" event is returned unchanged to whoever awaits this sub.
_mpr = (Map) result[0];
Common.ReturnFromResumableSub(this, _mpr);
return;
        }
    }
}
}
// true when no certificate is stored or its state is 0
public boolean  _getcertificado() throws Exception{
int _c = 0;
int _s = 0;
_c = (int)(Double.parseDouble(_sql.ExecQuerySingleResult("select count(*) from certificado")));
_s = 0;
if (Common.Not(_c==0)) { 
// The select has no WHERE clause, so the first row returned decides when the table holds more than
// one.
_s = (int)(Double.parseDouble(_sql.ExecQuerySingleResult("select state from certificado")));}
return (_s==0);
}
/**
 * Returns only visible tools, sorted by their orden column rather than by name, as an open result
 * set.
 */
public SQL.ResultSetWrapper  _getherramientas() throws Exception{
SQL.ResultSetWrapper _rs = null;
String _qr = "select * from herramientas where visible=1 order by orden ASC";
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), _sql.ExecQuery(_qr));
return _rs;
}
public int  _getcontactoscount() throws Exception{
return (int)(Double.parseDouble(_sql.ExecQuerySingleResult("select count(*) from contactos")));
}
public SQL.ResultSetWrapper  _getcontactos() throws Exception{
SQL.ResultSetWrapper _rs = null;
String _qr = "select * from contactos order by nom ASC";
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), _sql.ExecQuery(_qr));
return _rs;
}
/**
 * Falls back to a fixed name when nom_em is empty and, unlike _gettlblimit, does not store that
 * default.
 */
public String  _getempresa_nom() throws Exception{
int _c = 0;
String _r = "";
_c = (int)(Double.parseDouble(_sql.ExecQuerySingleResult("select count(*) from nom_em")));
if (_c==0) { 
_r = "JalneVik";
 }else {
_r = _sql.ExecQuerySingleResult("select nom from nom_em");
 }
return _r;
}
/**
 * Returns "bar" when grafica is empty, without storing it; otherwise it returns tp from the first
 * row.
 */
public String  _getgraficatipo() throws Exception{
int _c = 0;
_c = (int)(Double.parseDouble(_sql.ExecQuerySingleResult("select count(*) from grafica")));
if (_c==0) { 
return "bar";
 }else {
return _sql.ExecQuerySingleResult("select tp from grafica");
 }
}
/**
 * On first read this stores the default 2, so later reads and _settlblimit find a row. The value
 * is stored as the text '2' and parsed back into an int.
 */
public int  _gettlblimit() throws Exception{
int _c = 0;
int _default = 0;
_c = (int)(Double.parseDouble(_sql.ExecQuerySingleResult("select count(*) from tlb_limit")));
if (_c==0) { 
_default = 2;
_sql.ExecNonQuery("insert into tlb_limit (cp_limit) values ('"+Common.SmartStringFormatter("",_default)+"')");
return _default;
 }else {
return (int)(Double.parseDouble(_sql.ExecQuerySingleResult("select cp_limit from tlb_limit")));
 }
}
/**
 * Creates the table if needed, then returns true only when the stored state is 1. An empty table
 * keeps _c at 0 and gives false. Any exception is logged in red and also gives false.
 */
public boolean  _getquita_recobro() throws Exception{
int _c = 0;
try {
_sql.ExecNonQuery("CREATE TABLE if not exists quita_recobro\n(state INTEGER, rowid INTEGER PRIMARY KEY AUTOINCREMENT)");
_c = (int)(Double.parseDouble(_sql.ExecQuerySingleResult("select count(*) from quita_recobro")));
if (Common.Not(_c==0)) { 
_c = (int)(Double.parseDouble(_sql.ExecQuerySingleResult("select state from quita_recobro")));}
return (_c==1);
 } 
       catch (Exception e11) {
			ba.setLastException(e11);
Common.LogImpl("436503568",("getQuita_recobro FALLO: "+Common.SmartStringFormatter("",Common.LastException(getActivityBA()).getMessage())),Colors.Red);
return false;
 }
}
/**
 * Call order matters: innerInitialize runs class_globals, which sets _sql to a new SQL. Assigning
 * _db afterwards is what makes the caller's database the one used.
 */
public String  _initialize(BA _ba,SQL _db) throws Exception{
innerInitialize(_ba);
_sql = _db;
return "";
}
/**
 * Returns the p value for a route. Routes that cruprutas maps to a dk code take it from the data
 * centre's permisos. Others read pclavo, and the first read of an unknown route stores and returns
 * 40.
 */
public int  _getpclavo(String _cod_ruta) throws Exception{
int _c = 0;
int _default = 0;
int _p = 0;
// routes managed by the data centre take their value from there
if (starter._datacenters._getcruprutas()._hascoddkfor(_cod_ruta)) { 
return starter._datacenters._getcrupduke().permisos._getpermisoruta(_cod_ruta);
 }else {
// Parameterised by cod_ruta, so each route has its own row in pclavo.
_c = (int)(Double.parseDouble(_sql.ExecQuerySingleResult2("select count(*) from pclavo where cod_ruta=?", new String[] {Common.SmartStringFormatter("",_cod_ruta)})));
if (_c==0) { 
_default = 40;
_sql.ExecNonQuery2("insert into pclavo (cod_ruta, p) values (?,?)", Common.ArrayToList(new Object[] {Common.SmartStringFormatter("",_cod_ruta), Common.SmartStringFormatter("",_default)}));
return _default;
 }else {
_p = (int)(Double.parseDouble(_sql.ExecQuerySingleResult2("select p from pclavo where cod_ruta=?", new String[] {Common.SmartStringFormatter("",_cod_ruta)})));
return _p;
 }
 }
}
/**
 * Target for api_php's "complete" event; the waiting _fechareal sub receives the map.
 */
public void  _complete(Map _m) throws Exception{
}
/**
 * Target for the data centre's add reply; the waiting _auditoriasadd sub consumes it.
 */
public void  _datacenterduke_add(boolean _ok,Map _mpr) throws Exception{
}
/**
 * Stores true as 1 and false as 0. The update has no WHERE clause, so every row in certificado is
 * changed.
 */
public String  _setcertificado(boolean _state) throws Exception{
int _s = 0;
_s = (int)(Double.parseDouble(_sql.ExecQuerySingleResult("select count(*) from certificado")));
if (_s==0) { 
_sql.ExecNonQuery("insert into certificado (state) values ('"+Common.SmartStringFormatter("",(_state) ? (1) : (0))+"')");
 }else {
_sql.ExecNonQuery("update certificado set state='"+Common.SmartStringFormatter("",(_state) ? (1) : (0))+"'");}
return "";
}
/**
 * Single-row upsert of the company name, with single quotes doubled inside the literal.
 */
public String  _setempresa_nom(String _nom) throws Exception{
int _c = 0;
_c = (int)(Double.parseDouble(_sql.ExecQuerySingleResult("select count(*) from nom_em")));
if (_c==0) { 
_sql.ExecNonQuery("insert into nom_em (nom) values ('"+Common.SmartStringFormatter("",_nom).replace("'", "''")+"')");
 }else {
_sql.ExecNonQuery("update nom_em set nom='"+Common.SmartStringFormatter("",_nom).replace("'", "''")+"'");}
return "";
}
/**
 * Single-row upsert of the chart type, passed as a bound parameter.
 */
public String  _setgraficatipo(String _tpcht) throws Exception{
int _c = 0;
_c = (int)(Double.parseDouble(_sql.ExecQuerySingleResult("select count(*) from grafica")));
if (_c==0) { 
_sql.ExecNonQuery2("insert into grafica (tp) values (?)", Common.ArrayToList(new Object[] {Common.SmartStringFormatter("",_tpcht)}));
 }else {
_sql.ExecNonQuery2("update grafica set tp=?", Common.ArrayToList(new Object[] {Common.SmartStringFormatter("",_tpcht)}));}
return "";
}
/**
 * Upsert keyed by _m's cod_ruta; only that route's row is inserted or updated with _m's p value.
 */
public String  _setpclavo(Map _m) throws Exception{
int _c = 0;
_c = (int)(Double.parseDouble(_sql.ExecQuerySingleResult2("select count(*) from pclavo where cod_ruta=?", new String[] {Common.SmartStringFormatter("",_m.Get("cod_ruta"))})));
if (_c==0) { 
_sql.ExecNonQuery2("insert into pclavo (cod_ruta, p) values (?,?)", Common.ArrayToList(new Object[] {Common.SmartStringFormatter("",_m.Get("cod_ruta")), Common.SmartStringFormatter("",_m.Get("p"))}));
 }else {
_sql.ExecNonQuery2("update pclavo set p=? where cod_ruta=?", Common.ArrayToList(new Object[] {Common.SmartStringFormatter("",_m.Get("p")), Common.SmartStringFormatter("",_m.Get("cod_ruta"))}));
 }
return "";
}
/**
 * Creates the table if needed and stores true as 1 and false as 0. Failures are only logged, and
 * the caller gets "" either way.
 */
public String  _setquita_recobro(boolean _b) throws Exception{
int _c = 0;
try {
_sql.ExecNonQuery("CREATE TABLE if not exists quita_recobro\n(state INTEGER, rowid INTEGER PRIMARY KEY AUTOINCREMENT)");
_c = (int)(Double.parseDouble(_sql.ExecQuerySingleResult("select count(*) from quita_recobro")));
if (_c==0) { 
_sql.ExecNonQuery("insert into quita_recobro (state) values ('"+Common.SmartStringFormatter("",(_b) ? (1) : (0))+"')");
 }else {
_sql.ExecNonQuery("update quita_recobro set state ='"+Common.SmartStringFormatter("",(_b) ? (1) : (0))+"'");
 }
 } 
       catch (Exception e18) {
			ba.setLastException(e18);
Common.LogImpl("436438032",("setQuita_recobro FALLO: "+Common.SmartStringFormatter("",Common.LastException(getActivityBA()).getMessage())),Colors.Red);
 }
return "";
}
/**
 * Single-row upsert of cp_limit; the value is written as quoted text, as _gettlblimit does.
 */
public String  _settlblimit(int _c) throws Exception{
int _ttl = 0;
_ttl = (int)(Double.parseDouble(_sql.ExecQuerySingleResult("select count(*) from tlb_limit")));
if (_ttl==0) { 
_sql.ExecNonQuery("insert into tlb_limit (cp_limit) values ('"+Common.SmartStringFormatter("",_c)+"')");
 }else {
_sql.ExecNonQuery("update tlb_limit set cp_limit='"+Common.SmartStringFormatter("",_c)+"'");}
return "";
}
/**
 * Records the sender, then returns SubNotFound, so every sub call falls back to the method table
 * loaded into htSubs.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
