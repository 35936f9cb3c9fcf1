/*
 * Keeps one free-text note per client code and per credit code in two tables of the database held
 * by starter._datacenters._sql. The getters count the matching rows and then read the note, giving
 * an empty string when there is none or when an error occurs, which also shows a toast. The
 * setters run as resumable subs that count the rows and then insert or update, completing with a
 * map keyed "err" and, on failure, "msj". Every getter and setter goes through _opennotadb, which
 * creates both tables if they are missing, so no separate setup step is needed. _initialize must
 * run first, because every method relies on ba.
 */
package jalnevik.com;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class clsnota extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table is loaded by the first instance that initializes and then reused by
     * later instances.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // A second _initialize call keeps the existing BA, but the class-globals step below still
        // runs on every call.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalnevik.com.clsnota");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // When the shell-mode runtime check is true, _class_globals is invoked by reflection;
        // otherwise it is raised as the "class_globals" event through ba.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", jalnevik.com.clsnota.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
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
 * Must be called before any other method, since the getters, setters and error handling all use
 * ba.
 */
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
return "";
}
/**
 * Returns an empty string both when the client has no note and when the lookup fails. Failures are
 * also reported through vari._showtoast, so the result alone cannot tell the two apart.
 */
public String  _notaclt_get(String _cod_clt) throws Exception{
String _nt = "";
try {
anywheresoftware.b4a.sql.SQL _db = _opennotadb();
// ExecQuerySingleResult2 returns text, so the count goes through Double first: "1" gives 1.0,
// which becomes 1. Checking the count first keeps the next query from running when there is no
// row.
int _x = (int)(Double.parseDouble(_db.ExecQuerySingleResult2("select count(*) from nota_clt where cod_clt=?", new String[]{__c.SmartStringFormatter("",_cod_clt)})));
// no note stored for this client yet
if (_x==0) return _nt;
// cod_clt is not unique in the table; if several rows share the code, this single-result query
// returns the value from the first row it reads.
return _db.ExecQuerySingleResult2("select nota from nota_clt where cod_clt=?", new String[]{__c.SmartStringFormatter("",_cod_clt)});
} catch (Exception e) {
ba.setLastException(e);
// The toast text is "NotaClt: " followed by the message of the exception just stored with
// setLastException.
vari._showtoast(getActivityBA(),"NotaClt: "+__c.SmartStringFormatter("",__c.LastException(getActivityBA()).getMessage()));
return "";
}
}
public Common.ResumableSubWrapper  _notaclt_set(String _cod_clt,String _nt) throws Exception{
// No state in the sub waits, so this first resume runs the whole body and reaches
// ReturnFromResumableSub before the wrapper is returned.
ResumableSub_NotaClt_Set rsub = new ResumableSub_NotaClt_Set(this,_cod_clt,_nt);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Inserts or updates the client's note; completes with a map holding "err" and, on failure, "msj".
public static class ResumableSub_NotaClt_Set extends BA.ResumableSub {
public ResumableSub_NotaClt_Set(jalnevik.com.clsnota parent,String _cod_clt,String _nt) {
this.parent = parent;
this._cod_clt = _cod_clt;
this._nt = _nt;
}
/**
 * Locals of the sub are kept as fields, so they survive between switch states.
 */
jalnevik.com.clsnota parent;
String _cod_clt;
String _nt;
anywheresoftware.b4a.sql.SQL _db = null;
int _x = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass of the loop runs the block chosen by state; an exception in it jumps to
    // catchState, unless catchState is 0.
    while (true) {
        try {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
//try
this.state = 12;
// Setting catchState to 11 here sends any exception thrown in states 3 to 9 to the catch block in
// case 11.
this.catchState = 11;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 11;
_db = parent._opennotadb();
// The count picks the branch below. For example, 0 leads to the insert in state 6, and 1 leads to
// the update in state 8.
_x = (int)(Double.parseDouble(_db.ExecQuerySingleResult2("select count(*) from nota_clt where cod_clt=?", new String[]{parent.__c.SmartStringFormatter("",_cod_clt)})));
if (true) break;

case 4:
//if
this.state = 9;
if (_x==0) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_db.ExecNonQuery2("insert into nota_clt (cod_clt, nota) values (?, ?)", parent.__c.ArrayToList(new Object[]{parent.__c.SmartStringFormatter("",_cod_clt),parent.__c.SmartStringFormatter("",_nt)}));
 if (true) break;

case 8:
this.state = 9;
// The update changes every row with this client code. If duplicate rows exist, they all get the
// new note.
_db.ExecNonQuery2("update nota_clt set nota=? where cod_clt=?", parent.__c.ArrayToList(new Object[]{parent.__c.SmartStringFormatter("",_nt),parent.__c.SmartStringFormatter("",_cod_clt)}));
 if (true) break;

case 9:
this.state = 12;
;
if (true) {
// Success ends the sub with a map of "err" set to False and no "msj" key.
parent.__c.ReturnFromResumableSub(this,parent.__c.createMap(new Object[]{(Object)("err"),(Object)(parent.__c.False)}));return;};
 if (true) break;

case 11:
//catch
this.state = 12;
// catchState is reset to 0, so an exception thrown while building the error map is rethrown
// instead of re-entering this handler.
this.catchState = 0;
if (true) {
// msj joins the fixed failure text, vari._line and the exception message, separated by CRLF.
parent.__c.ReturnFromResumableSub(this,parent.__c.createMap(new Object[]{(Object)("err"),(Object)(parent.__c.True),(Object)("msj"),(Object)(("La actualización de la nota del cliente fallo."+parent.__c.CRLF+parent.__c.SmartStringFormatter("",vari._line)+parent.__c.CRLF+parent.__c.SmartStringFormatter("",parent.__c.LastException(parent.getActivityBA()).getMessage())))}));return;};
 if (true) break;

case 12:
this.state = -1;
this.catchState = 0;
;
if (true) break;
}
        } catch (Exception e) {
            // With no handler active, the exception leaves resume and reaches the caller.
            if (catchState == 0) {
                throw e;
            }
            // Recording the exception here lets case 11 read its message through LastException.
            this.state = catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Returns an empty string both when the credit has no note and when the lookup fails; failures
 * also go to vari._showtoast.
 */
public String  _notaprest_get(String _cod_prest) throws Exception{
String _nt = "";
try {
anywheresoftware.b4a.sql.SQL _db = _opennotadb();
// Same count-then-read steps as _notaclt_get, applied to nota_prest and keyed by the credit code.
int _x = (int)(Double.parseDouble(_db.ExecQuerySingleResult2("select count(*) from nota_prest where cod_prest=?", new String[]{__c.SmartStringFormatter("",_cod_prest)})));
// no note stored for this credit yet
if (_x==0) return _nt;
return _db.ExecQuerySingleResult2("select nota from nota_prest where cod_prest=?", new String[]{__c.SmartStringFormatter("",_cod_prest)});
} catch (Exception e) {
ba.setLastException(e);
// The toast is prefixed "NotaPrest: " so credit-note failures can be told apart from client-note
// failures.
vari._showtoast(getActivityBA(),"NotaPrest: "+__c.SmartStringFormatter("",__c.LastException(getActivityBA()).getMessage()));
return "";
}
}
/**
 * Works like _notaclt_set: the whole body runs within this first resume call.
 */
public Common.ResumableSubWrapper  _notaprest_set(String _cod_prest,String _nt) throws Exception{
ResumableSub_NotaPrest_Set rsub = new ResumableSub_NotaPrest_Set(this,_cod_prest,_nt);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Inserts or updates the credit's note; completes with a map holding "err" and, on failure, "msj".
public static class ResumableSub_NotaPrest_Set extends BA.ResumableSub {
public ResumableSub_NotaPrest_Set(jalnevik.com.clsnota parent,String _cod_prest,String _nt) {
this.parent = parent;
this._cod_prest = _cod_prest;
this._nt = _nt;
}
jalnevik.com.clsnota parent;
String _cod_prest;
String _nt;
anywheresoftware.b4a.sql.SQL _db = null;
int _x = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
//try
this.state = 12;
this.catchState = 11;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 11;
_db = parent._opennotadb();
// A count of 0 leads to the insert in state 6; any other count leads to the update in state 8.
_x = (int)(Double.parseDouble(_db.ExecQuerySingleResult2("select count(*) from nota_prest where cod_prest=?", new String[]{parent.__c.SmartStringFormatter("",_cod_prest)})));
if (true) break;

case 4:
//if
this.state = 9;
if (_x==0) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_db.ExecNonQuery2("insert into nota_prest (cod_prest, nota) values (?, ?)", parent.__c.ArrayToList(new Object[]{parent.__c.SmartStringFormatter("",_cod_prest),parent.__c.SmartStringFormatter("",_nt)}));
 if (true) break;

case 8:
this.state = 9;
// Updates every row that has this credit code.
_db.ExecNonQuery2("update nota_prest set nota=? where cod_prest=?", parent.__c.ArrayToList(new Object[]{parent.__c.SmartStringFormatter("",_nt),parent.__c.SmartStringFormatter("",_cod_prest)}));
 if (true) break;

case 9:
this.state = 12;
;
if (true) {
parent.__c.ReturnFromResumableSub(this,parent.__c.createMap(new Object[]{(Object)("err"),(Object)(parent.__c.False)}));return;};
 if (true) break;

case 11:
//catch
this.state = 12;
this.catchState = 0;
if (true) {
// The failure map uses the credit wording in "msj"; otherwise it matches the client version.
parent.__c.ReturnFromResumableSub(this,parent.__c.createMap(new Object[]{(Object)("err"),(Object)(parent.__c.True),(Object)("msj"),(Object)(("La actualización de la nota del crédito fallo."+parent.__c.CRLF+parent.__c.SmartStringFormatter("",vari._line)+parent.__c.CRLF+parent.__c.SmartStringFormatter("",parent.__c.LastException(parent.getActivityBA()).getMessage())))}));return;};
 if (true) break;

case 12:
this.state = -1;
this.catchState = 0;
;
if (true) break;
}
        } catch (Exception e) {
            if (catchState == 0) {
                throw e;
            }
            this.state = catchState;
            ba.setLastException(e);
        }
    }
}
}
// Returns the shared database, creating the note tables when they are missing.
public anywheresoftware.b4a.sql.SQL  _opennotadb() throws Exception{
anywheresoftware.b4a.sql.SQL _db = null;
// The connection belongs to starter and is returned to the caller open; it is not closed here.
_db = starter._datacenters._sql;
// Both CREATE statements run on every get and set call; IF NOT EXISTS makes the repeats do
// nothing. No unique constraint on the code columns prevents duplicate rows.
_db.ExecNonQuery("CREATE TABLE if not exists nota_prest\n"+
"(cod_prest TEXT, nota TEXT, rowid INTEGER PRIMARY KEY AUTOINCREMENT)");
_db.ExecNonQuery("CREATE TABLE if not exists nota_clt\n"+
"(cod_clt TEXT, nota TEXT, rowid INTEGER PRIMARY KEY AUTOINCREMENT)");
return _db;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender and reports SubNotFound for every sub name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Has no globals to set; innerInitialize reaches it by reflection or through the "class_globals"
 * event.
 */
public String  _class_globals() throws Exception{
return "";
}
}
