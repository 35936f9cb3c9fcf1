package jalnevik.com;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import java.lang.reflect.Method;
import java.util.HashMap;

public class crup_mensajes extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub-name to method table, static so it is loaded by reflection once per class and then
     * shared by every later instance.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is built only on the first call; later calls reuse it but still rerun the
        // globals sub below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalnevik.com.crup_mensajes");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Runs the globals sub either by reflection in shell mode or as a raised event, and either
        // way _database is replaced with a new, unopened SQL object.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", jalnevik.com.crup_mensajes.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 /**
  * __c and the module references below stay null; this class calls Common statically and reaches
  * starter through its static fields instead.
  */
 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.sql.SQL _database = null;
public String _file_name = "";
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
public String  _class_globals() throws Exception{
// Creates the SQL wrapper only, with no open database; _initialize opens it, so queries must wait
// until that call.
_database = new anywheresoftware.b4a.sql.SQL();
_file_name = "msj.dll";
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// A fresh carpetas helper supplies the directory, and the true passed to Initialize lets SQLite
// create msj.dll when it is absent.
carpetas _carpeta = new carpetas();
_carpeta._initialize(ba);
_database.Initialize(_carpeta._getdatacentralpath(),_file_name,true);
_database.ExecQuerySingleResult("PRAGMA journal_mode = delete");
// rowid is INTEGER PRIMARY KEY AUTOINCREMENT, so it aliases SQLite's row id and a deleted id is
// never handed out again; Delete and the newest-first ordering in ListMsj rely on it.
_database.ExecNonQuery("CREATE TABLE if not exists msj\n(fecha_reg DATE,\ncod_reg TEXT,  \ndata TEXT,\nstate INTEGER,\ntopic TEXT, \nrowid INTEGER PRIMARY KEY AUTOINCREMENT)");
return "";
}
// Unread messages addressed to the current registration plus those sent to every user
public int  _getunreadcount() throws Exception{
// The registration code comes from the shared account object held by starter.
String _codreg = starter._crupcuentas._cod_reg();
return (int)(Double.parseDouble(_database.ExecQuerySingleResult2("select count(*) from msj where state='0' and cod_reg=?",new String[] {Common.SmartStringFormatter("",_codreg)})))
 + (int)(Double.parseDouble(_database.ExecQuerySingleResult("select count(*) from msj where state='0' and topic='TODOS'")));
}
/**
 * Inserts one message from a map with keys fecha_reg, cod_reg, data and topic, with state forced
 * to '0' (unread); the wrapper resolves to true on success and false when the insert throws.
 */
public Common.ResumableSubWrapper  _add(final Map _mpdato) throws Exception{
ResumableSub_Add rsub = new ResumableSub_Add(this,_mpdato);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public Common.ResumableSubWrapper  _list(final String _xcod_reg) throws Exception{
ResumableSub_ListMsj rsub = new ResumableSub_ListMsj(this,_xcod_reg);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public Common.ResumableSubWrapper  _borrar_insig(final String _xcod_reg) throws Exception{
ResumableSub_BorrarInsig rsub = new ResumableSub_BorrarInsig(this,_xcod_reg);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Deletes the row whose rowid equals the given text; resolves to true, or to false after logging
 * if the delete throws, and a rowid that matches nothing still gives true.
 */
public Common.ResumableSubWrapper  _delete(final String _rw) throws Exception{
ResumableSub_Delete rsub = new ResumableSub_Delete(this,_rw);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * State machine for Add: state 0 moves to 1, which arms catchState 5 and moves to 3, where the
 * insert runs and the sub resolves to true.
 */
public static class ResumableSub_Add extends BA.ResumableSub {
crup_mensajes parent;
Map _mpdato;
public ResumableSub_Add(crup_mensajes parent,Map _mpdato) {
this.parent = parent;
this._mpdato = _mpdato;
}
@Override
public void resume(BA ba, Object[] result) throws Exception {
    // Loops until a case returns; each break re-enters the switch at the state just set.
    while (true) {
      try {

        switch (state) {
            case -1:
                Common.ReturnFromResumableSub(this,null);
                return;
            case 0:
                //C
                this.state = 1;
                break;
            case 1:
                //Try
                this.state = 6;
this.catchState = 5;
this.state = 3;
                break;
            case 3:
                //C
                this.state = 6;
this.catchState = 5;
parent._database.ExecNonQuery2("INSERT INTO msj (fecha_reg, cod_reg, data, state, topic) VALUES \n(?, ?, ?, '0', ?)",Common.ArrayToList(new Object[] {Common.SmartStringFormatter("",_mpdato.Get((Object)("fecha_reg"))),Common.SmartStringFormatter("",_mpdato.Get((Object)("cod_reg"))),Common.SmartStringFormatter("",_mpdato.Get((Object)("data"))),Common.SmartStringFormatter("",_mpdato.Get((Object)("topic")))}));
Common.ReturnFromResumableSub(this,true);
return;
            case 5:
                //C
                this.state = 6;
this.catchState = 0;
// Reached only through the catch below: the saved exception's message is logged and the sub
// resolves to false.
Common.LogImpl("437486599",Common.LastException(parent.getActivityBA()).getMessage(),0);
Common.ReturnFromResumableSub(this,false);
return;
            case 6:
                //C
                this.state = -1;
this.catchState = 0;
                break;
            }
        }
        catch (Exception e) {
            // With no handler armed the exception escapes resume; otherwise control jumps to the
            // handler state and the exception is saved for LastException.
            if (catchState == 0)
                throw e;
            this.state = catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Single-state body with no try block, so both updates run during the first resume and any
 * exception leaves resume unhandled.
 */
public static class ResumableSub_BorrarInsig extends BA.ResumableSub {
crup_mensajes parent;
String _xcod_reg;
public ResumableSub_BorrarInsig(crup_mensajes parent,String _xcod_reg) {
this.parent = parent;
this._xcod_reg = _xcod_reg;
}
@Override
public void resume(BA ba, Object[] result) throws Exception {
    while (true) {
        switch (state) {
            case -1:
                Common.ReturnFromResumableSub(this,null);
                return;
            case 0:
                //C
                this.state = -1;
parent._database.ExecNonQuery2("update msj set state='1' where cod_reg=?",Common.ArrayToList(new Object[] {Common.SmartStringFormatter("",_xcod_reg)}));
// Broadcast rows are shared, so this marks them read regardless of which cod_reg was passed.
parent._database.ExecNonQuery("update msj set state='1' where topic='TODOS'");
Common.ReturnFromResumableSub(this,true);
return;
        }
    }
}
}
/**
 * Same try/catch state layout as ResumableSub_Add, with state 3 deleting by rowid instead of
 * inserting.
 */
public static class ResumableSub_Delete extends BA.ResumableSub {
crup_mensajes parent;
String _rw;
public ResumableSub_Delete(crup_mensajes parent,String _rw) {
this.parent = parent;
this._rw = _rw;
}
@Override
public void resume(BA ba, Object[] result) throws Exception {
    while (true) {
      try {

        switch (state) {
            case -1:
                Common.ReturnFromResumableSub(this,null);
                return;
            case 0:
                //C
                this.state = 1;
                break;
            case 1:
                //Try
                this.state = 6;
this.catchState = 5;
this.state = 3;
                break;
            case 3:
                //C
                this.state = 6;
this.catchState = 5;
parent._database.ExecNonQuery2("delete from msj where rowid=?",Common.ArrayToList(new Object[] {Common.SmartStringFormatter("",_rw)}));
Common.ReturnFromResumableSub(this,true);
return;
            case 5:
                //C
                this.state = 6;
this.catchState = 0;
Common.LogImpl("437683205",Common.LastException(parent.getActivityBA()).getMessage(),0);
Common.ReturnFromResumableSub(this,false);
return;
            case 6:
                //C
                this.state = -1;
this.catchState = 0;
                break;
            }
        }
        catch (Exception e) {
            // An exception outside the armed try escapes; inside it, control moves to state 5,
            // which logs and resolves to false.
            if (catchState == 0)
                throw e;
            this.state = catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Both queries run in state 0; the resolved map carries the two cursors, which stay open for the
 * caller to read.
 */
public static class ResumableSub_ListMsj extends BA.ResumableSub {
SQL.ResultSetWrapper _rs = null;
SQL.ResultSetWrapper _rs2 = null;
crup_mensajes parent;
String _xcod_reg;
public ResumableSub_ListMsj(crup_mensajes parent,String _xcod_reg) {
this.parent = parent;
this._xcod_reg = _xcod_reg;
}
@Override
public void resume(BA ba, Object[] result) throws Exception {
    while (true) {
        switch (state) {
            case -1:
                Common.ReturnFromResumableSub(this,null);
                return;
            case 0:
                //C
                this.state = -1;
_rs = new SQL.ResultSetWrapper();
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent._database.ExecQuery2("select * from msj where cod_reg=? order by rowid DESC",new String[] {Common.SmartStringFormatter("",_xcod_reg)}));
_rs2 = new SQL.ResultSetWrapper();
_rs2 = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent._database.ExecQuery("select * from msj where topic='TODOS' order by rowid DESC"));
// getObject unwraps each cursor so the map holds the underlying objects under the keys 'rs' and
// 'rs2'.
Common.ReturnFromResumableSub(this,Common.createMap(new Object[] {(Object)("rs"),(Object)(_rs.getObject()),(Object)("rs2"),(Object)(_rs2.getObject())}));
return;
        }
    }
}
}
}
