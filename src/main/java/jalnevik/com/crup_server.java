/*
 * Stores one backend URL in table server of a local SQLite file, server.dll, and returns it,
 * falling back to a built-in default. _initialize opens or creates the file in starter's
 * data-central folder and creates the table, and _getserverurl and _setserverurl both assume it
 * has run. _setserverurl inserts when the table is empty and otherwise overwrites url on every
 * row. So _getserverurl normally sees one stored value, or the default when none exists.
 */
package jalnevik.com;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

public class crup_server extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub-name to method table, loaded by reflection on the first instance and shared by the rest.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalnevik.com.crup_server");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", jalnevik.com.crup_server.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 /**
  * __c stays null; it is only used for static members of Common, which Java resolves without
  * dereferencing it.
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
_database = new anywheresoftware.b4a.sql.SQL();
_file_name = "server.dll";
return "";
}
public String  _getserverurl() throws Exception{
int _tamaño = 0;
// count(*) arrives as text and is parsed through double, e.g. "1" becomes 1.
_tamaño = (int)(Double.parseDouble(_database.ExecQuerySingleResult("select count(*) from server")));
// Falls back to the default server when none has been stored
if (_tamaño==0) { 
return "http://www.backend.example/service";
 }else {
// With rows present, the url of the first row returned is used; _setserverurl keeps every row's
// url identical.
return _database.ExecQuerySingleResult("select url from server");
 }
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// Uses the carpetas instance held by starter, so starter must have set it up before this runs;
// True lets SQLite create the file.
_database.Initialize(starter._carpetas._getdatacentralpath(),_file_name,__c.True);
// Delete journal mode leaves no journal file beside server.dll once each transaction completes.
_database.ExecQuerySingleResult("PRAGMA journal_mode = delete");
_database.ExecNonQuery("CREATE TABLE if not exists server (url TEXT, rowid INTEGER PRIMARY KEY AUTOINCREMENT)");
return "";
}
/**
 * Upsert of the single URL: the row count decides between insert and update.
 */
public String  _setserverurl(String _url) throws Exception{
int _tamaño = 0;
_tamaño = (int)(Double.parseDouble(_database.ExecQuerySingleResult("select count(*) from server")));
if (_tamaño==0) { 
_database.ExecNonQuery2("insert into server (url) values (?)",Common.ArrayToList(new Object[] {__c.SmartStringFormatter("",_url)}));
 }else {
// No WHERE clause: every row gets the new url, which keeps the table's values identical.
_database.ExecNonQuery2("update server set url=?",Common.ArrayToList(new Object[] {__c.SmartStringFormatter("",_url)}));
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
