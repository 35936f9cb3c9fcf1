/*
 * Keeps a local SQLite table of accounts ("cuentas" in CUENTAS.dll under the data-central folder)
 * and works mostly on the "checked" account, meaning rows whose xcheck is 1. _initialize must run
 * first: it sets up framework state, lets _class_globals create the SQL object, then opens the
 * database and creates the table, and every other method uses that _db. _add runs a state machine
 * that inserts or updates an account by cod_reg, marks it checked and active, makes a folder for
 * it, then posts "accounts_Add" to the caller. Getters read one column of the checked row, and
 * setters write to the row whose cod_reg matches _cod_reg(). _logout clears all checks,
 * deactivates one account and reports through "accounts_LoginClose2".
 */
package jalnevik.com;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class crup_cuentas extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance; the first instance fills it from this class's
     * methods and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA is built only on the first call, but class_globals runs on every call. It is run by
     * reflection in shell mode and as an event otherwise. Because it replaces _db with a fresh,
     * unopened SQL object, _initialize opens the database after this call.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalnevik.com.crup_cuentas");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", jalnevik.com.crup_cuentas.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Used only as a prefix for event names, for example "accounts_Add". The SQL statements name the
 * table "cuentas" directly.
 */
public String _tablename = "";
public anywheresoftware.b4a.sql.SQL _db = null;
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
 * The state machine has no wait points, so this single resume call runs every step through to
 * state -1 before the wrapper is returned. Its result value is true.
 */
public Common.ResumableSubWrapper  _add(Object _callback,anywheresoftware.b4a.objects.collections.Map _data) throws Exception{
ResumableSub_Add rsub = new ResumableSub_Add(this,_callback,_data);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public String  _class_globals() throws Exception{
_tablename = "accounts";
_db = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Unlike the other getters, this one catches query errors, logs the message in red and returns "".
 * The setters below rely on it, so with no checked row they update only rows whose cod_reg is "".
 */
public String  _cod_reg() throws Exception{
String _res = "";
try { _res = "";
// ExecQuerySingleResult returns text, so the count is parsed as a double and then cast; for
// example "1" becomes 1.0 and then 1. The second query runs only when the count is not zero.
if (__c.Not((int)(Double.parseDouble(_db.ExecQuerySingleResult("select count(*) from cuentas where xcheck = 1")))==0)) { 
_res = _db.ExecQuerySingleResult("select cod_reg from cuentas where xcheck = 1");};
if (true) return _res;
 } 
       catch (Exception e6) {
			ba.setLastException(e6);
__c.LogImpl("432112649",__c.LastException(getActivityBA()).getMessage(),__c.Colors.Red);
if (true) return "";
 };
return "";
}
/**
 * Returns true when one or more rows have this cod_reg. The value goes through as a bound
 * parameter rather than being pasted into the SQL.
 */
public boolean  _codregexists(String _codreg) throws Exception{
boolean _res = false;
_res = (boolean) ((__c.Not((int)(Double.parseDouble(_db.ExecQuerySingleResult2("select count(*) from cuentas where cod_reg=?",new String[] {__c.SmartStringFormatter("",(Object)(_codreg))})))==0))?__c.True:__c.False);
if (true) return _res;
return false;
}
/**
 * Same pattern as _getcorreo, _getname, _getpass and _getusuario: count the checked rows, then
 * read one column, returning "" when none is checked. Query errors are not caught here.
 */
public String  _getcel() throws Exception{
String _res = "";
_res = "";
_res = (String) ((__c.Not((int)(Double.parseDouble(_db.ExecQuerySingleResult("select count(*) from cuentas where xcheck = 1")))==0))?_db.ExecQuerySingleResult("select cel from cuentas where xcheck = 1"):"");
if (true) return _res;
return "";
}
/**
 * Returns an empty initialized map when no row is checked. Every value is read as a string and
 * keyed by column name, including rowid.
 */
public anywheresoftware.b4a.objects.collections.Map  _getcheckedmap() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mapx = null;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _read = null;
int _lastcolumn;
int _it = 0;
_mapx = new anywheresoftware.b4a.objects.collections.Map();
_mapx.Initialize();
if (__c.Not((int)(Double.parseDouble(_db.ExecQuerySingleResult("select count(*) from cuentas where xcheck=1")))==0)) { 
_read = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_read = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _db.ExecQuery("select * from cuentas where xcheck=1"));
// If several rows have xcheck=1, each row overwrites the same keys, so the map ends up holding the
// last row read.
while (_read.NextRow()) {
// copy every column of the checked row, keyed by column name
_lastcolumn = _read.getColumnCount()-1;
for (_it = 0; _it <= _lastcolumn; _it++) {
_mapx.Put(_read.GetColumnName(_it),(Object)(_read.GetString(_read.GetColumnName(_it))));
 }
};
_read.Close();
 };
if (true) return _mapx;
return null;
}
public String  _getcorreo() throws Exception{
String _res = "";
_res = "";
_res = (String) ((__c.Not((int)(Double.parseDouble(_db.ExecQuerySingleResult("select count(*) from cuentas where xcheck = 1")))==0))?_db.ExecQuerySingleResult("select correo from cuentas where xcheck = 1"):"");
if (true) return _res;
return "";
}
/**
 * Counts every row, whether it is checked or active.
 */
public int  _getcount() throws Exception{
if (true) return (int)(Double.parseDouble(_db.ExecQuerySingleResult("select count(*) from cuentas")));
return 0;
}
/**
 * Returns an open cursor over the active accounts ordered by correo. Nothing here closes it, so
 * the caller owns it.
 */
public anywheresoftware.b4a.sql.SQL.ResultSetWrapper  _getactiverows() throws Exception{
new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
if (true) return (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _db.ExecQuery("select * from cuentas where state='1' order by correo ASC"));
return null;
}
public String  _getname() throws Exception{
String _res = "";
_res = "";
_res = (String) ((__c.Not((int)(Double.parseDouble(_db.ExecQuerySingleResult("select count(*) from cuentas where xcheck = 1")))==0))?_db.ExecQuerySingleResult("select nom from cuentas where xcheck = 1"):"");
if (true) return _res;
return "";
}
public String  _getpass() throws Exception{
String _res = "";
_res = "";
_res = (String) ((__c.Not((int)(Double.parseDouble(_db.ExecQuerySingleResult("select count(*) from cuentas where xcheck = 1")))==0))?_db.ExecQuerySingleResult("select pass from cuentas where xcheck = 1"):"");
if (true) return _res;
return "";
}
public String  _getusuario() throws Exception{
String _res = "";
_res = "";
_res = (String) ((__c.Not((int)(Double.parseDouble(_db.ExecQuerySingleResult("select count(*) from cuentas where xcheck = 1")))==0))?_db.ExecQuerySingleResult("select usuario from cuentas where xcheck = 1"):"");
if (true) return _res;
return "";
}
/**
 * Creates a carpetas helper only to get the folder path. The database file is created if it is
 * missing because the third argument is True.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
jalnevik.com.carpetas _carpetas = null;
_carpetas = new jalnevik.com.carpetas();
_carpetas._initialize(ba);
_db.Initialize(_carpetas._getdatacentralpath(),"CUENTAS.dll",__c.True);
_db.ExecQuerySingleResult("PRAGMA journal_mode = delete");
// rowid is declared explicitly as an autoincrement primary key, so it appears in "select *"
// results.
_db.ExecNonQuery("CREATE TABLE if not exists cuentas\n(nom TEXT, correo TEXT, cod_reg TEXT, pass TEXT,usuario TEXT, xcheck INTEGER,state INTEGER, rowid INTEGER PRIMARY KEY AUTOINCREMENT)");
return "";
}
public String  _clearchecks() throws Exception{
// '0' is text, but the INTEGER column affinity stores it as 0, so later "xcheck = 1" filters
// compare numbers.
_db.ExecNonQuery("update cuentas set xcheck ='0'");
return "";
}
/**
 * The event reports the outcome: True with an empty map on success, or False with a map whose
 * "msj" holds a message, _vari._line and the exception text. The returned string is "true" on both
 * paths.
 */
public String  _logout(Object _callback,String _codreg) throws Exception{
String _eventname = "";
_eventname = _tablename+"_LoginClose2";
try { _db.ExecNonQuery("update cuentas set xcheck ='0'");
// Deactivates only the given cod_reg. The update just above has already unchecked every row.
_db.ExecNonQuery2("update cuentas set state ='0' where cod_reg=?",__c.ArrayToList(new Object[] {__c.SmartStringFormatter("",(Object)(_codreg))}));
__c.CallSubDelayed3(ba,_callback,_eventname,(Object)(__c.True),(Object)(__c.createMap(new Object[] {})));
if (true) return BA.ObjectToString(__c.True);
 } 
       catch (Exception e15) {
			ba.setLastException(e15);
__c.CallSubDelayed3(ba,_callback,_eventname,(Object)(__c.False),(Object)(__c.createMap(new Object[] {(Object)("msj"),(Object)("El cierre de sesi\u00f3n fallo.\n\n"+__c.SmartStringFormatter("",(Object)(_vari._line))+"\n"+__c.SmartStringFormatter("",(Object)(__c.LastException(getActivityBA()).getMessage())))})));
if (true) return BA.ObjectToString(__c.True);
 };
return "";
}
/**
 * Leaves at most the rows matching the map's cod_reg checked, since every row is reset to '0'
 * first.
 */
public String  _setchecked(anywheresoftware.b4a.objects.collections.Map _mapx) throws Exception{
String _codreg = "";
_codreg = BA.ObjectToString(_mapx.Get((Object)("cod_reg")));
_db.ExecNonQuery("UPDATE cuentas set xcheck='0'");
_db.ExecNonQuery2("UPDATE cuentas set xcheck='1' where cod_reg=?",__c.ArrayToList(new Object[] {__c.SmartStringFormatter("",(Object)(_codreg))}));
return "";
}
/**
 * Targets the row whose cod_reg matches the currently checked account; _setpass and _setusuario
 * work the same way.
 */
public String  _setcorreo(String _correo) throws Exception{
String _codreg = "";
_codreg = _cod_reg();
_db.ExecNonQuery2("update cuentas set correo=? where cod_reg=?",__c.ArrayToList(new Object[] {__c.SmartStringFormatter("",(Object)(_correo)),__c.SmartStringFormatter("",(Object)(_codreg))}));
return "";
}
public String  _setpass(String _pass) throws Exception{
String _codreg = "";
_codreg = _cod_reg();
_db.ExecNonQuery2("update cuentas set pass=? where cod_reg=?",__c.ArrayToList(new Object[] {__c.SmartStringFormatter("",(Object)(_pass)),__c.SmartStringFormatter("",(Object)(_codreg))}));
return "";
}
public String  _setusuario(String _usuario) throws Exception{
String _codreg = "";
_codreg = _cod_reg();
_db.ExecNonQuery2("update cuentas set usuario=? where cod_reg=?",__c.ArrayToList(new Object[] {__c.SmartStringFormatter("",(Object)(_usuario)),__c.SmartStringFormatter("",(Object)(_codreg))}));
return "";
}
public boolean  _haschecked() throws Exception{
// The comparison with True turns the "count is not zero" test into a plain boolean.
if (true) return ((__c.Not((int)(Double.parseDouble(_db.ExecQuerySingleResult("select count(*) from cuentas where xcheck = 1")))==0))==__c.True);
return false;
}
@Override
public  Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Holds the arguments and intermediate values that the steps of the state machine share, with
 * state choosing the next step. The path runs 0, then 1, then 3 or 5, then 6, then 8 only when the
 * folder is missing, then 9.
 */
public static class ResumableSub_Add extends BA.ResumableSub {
public ResumableSub_Add(jalnevik.com.crup_cuentas parent,Object _callback,anywheresoftware.b4a.objects.collections.Map _data) {
this.parent = parent;
this._callback = _callback;
this._mpdato = _data;
}
jalnevik.com.crup_cuentas parent;
Object _callback;
anywheresoftware.b4a.objects.collections.Map _mpdato;
int _x = 0;
String _myevent = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_myevent = parent._tablename+"_Add";
// Counts existing rows with the incoming cod_reg; case 1 branches on this count.
_x = (int)(Double.parseDouble(parent._db.ExecQuerySingleResult2("select count(*) from cuentas where cod_reg=?",new String[] {parent.__c.SmartStringFormatter("",_mpdato.Get((Object)("cod_reg")))})));
if (true) break;

case 1:
// insert a new account or update the existing one
this.state = 6;
// A count of 0 leads to an insert. Any other count, including duplicates, leads to an update of
// every matching row.
if (_x==0) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
// The new row starts checked and active. Other rows keep their xcheck values, so more than one row
// can end up checked.
parent._db.ExecNonQuery2("insert into cuentas (nom,correo,cod_reg,pass,usuario,xcheck, state) values (?,?, ? ,?, ?, '1', '1')",parent.__c.ArrayToList(new Object[] {parent.__c.SmartStringFormatter("",_mpdato.Get((Object)("nom"))),parent.__c.SmartStringFormatter("",_mpdato.Get((Object)("correo"))),parent.__c.SmartStringFormatter("",_mpdato.Get((Object)("cod_reg"))),parent.__c.SmartStringFormatter("",_mpdato.Get((Object)("pass"))),parent.__c.SmartStringFormatter("",_mpdato.Get((Object)("usuario")))}));
if (true) break;

case 5:
this.state = 6;
// Overwrites the stored fields with the map's values and re-marks the account as checked and
// active.
parent._db.ExecNonQuery2("update cuentas set usuario=?, nom=?, correo=?, pass=?, xcheck='1', state='1' where cod_reg=?",parent.__c.ArrayToList(new Object[] {parent.__c.SmartStringFormatter("",_mpdato.Get((Object)("usuario"))),parent.__c.SmartStringFormatter("",_mpdato.Get((Object)("nom"))),parent.__c.SmartStringFormatter("",_mpdato.Get((Object)("correo"))),parent.__c.SmartStringFormatter("",_mpdato.Get((Object)("pass"))),parent.__c.SmartStringFormatter("",_mpdato.Get((Object)("cod_reg")))}));
if (true) break;

case 6:
// make sure the account has its own folder
this.state = 9;
// Uses the folder helper held in starter rather than the one created in _initialize. The folder is
// named after cod_reg.
if (parent.__c.Not(parent.__c.File.Exists(starter._carpetas._getaccountspath(),BA.ObjectToString(_mpdato.Get((Object)("cod_reg")))))) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
parent.__c.File.MakeDir(starter._carpetas._getaccountspath(),BA.ObjectToString(_mpdato.Get((Object)("cod_reg"))));
parent.__c.LogImpl("432047116","la carpeta de esta cuenta no existia, fue creada",parent.__c.Colors.Blue);
if (true) break;

case 9:
this.state = -1;
// CallSubDelayed queues "accounts_Add" on the caller with no arguments, so the handler runs after
// this method returns, and the resumable sub completes with true.
parent.__c.CallSubDelayed(ba,_callback,_myevent);
parent.__c.ReturnFromResumableSub(this,true);
return;

            }
        }
    }
}
}
