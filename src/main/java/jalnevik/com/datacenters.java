/*
 * Manages the app's local SQLite database, which is kept as a file in a folder per account.
 * _abrirbasededatos closes any open connection, opens the file, sets the journal mode, creates
 * each table if it is missing and reseeds the tools table. The single SQL wrapper in _sql is
 * passed to the crup_* helper objects that the getter methods return, so those helpers share this
 * class's connection. The class must be initialized first, which runs _class_globals to create the
 * wrapper and the cached helpers, and the database must be opened before any query. _compactdb
 * closes the connection, so it has to be opened again afterwards.
 */
package jalnevik.com;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class datacenters
    extends B4AClass.ImplB4AClass
    implements BA.SubDelegator {

  /**
   * Sub lookup table shared by every instance. The first instance to initialize fills it, and
   * later instances reuse it, so the reflection scan over this class's methods runs once per
   * process.
   */
  private static HashMap<String, Method> htSubs;

  private void innerInitialize(BA _ba) throws Exception {
    // The BA context is built only on the first call. A second _initialize on the same instance
    // skips this block but still reruns the class globals below, which replaces _sql with a new
    // wrapper that is not yet opened.
    if (ba == null) {

      // For the very first instance htSubs is still null here. The table is loaded right after and
      // stored in the static field for later instances.
      ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "jalnevik.com.datacenters");
      if (htSubs == null) {
        ba.loadHtSubs(this.getClass());
        htSubs = ba.htSubs;
      }
    }
    // In shell mode the globals routine is invoked by reflection; otherwise it is raised as an
    // event through BA. _class_globals runs in both cases.
    if (BA.isShellModeRuntimeCheck(ba)) {
      this.getClass().getMethod("_class_globals", datacenters.class).invoke(this, new Object[]{null});
    }else
      ba.raiseEvent2(null, true, "class_globals", false);
  }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The one connection used by this class and by each crup helper built in the getters. It is
 * created unopened in _class_globals and is opened only by _abrirbasededatos.
 */
public anywheresoftware.b4a.sql.SQL _sql = null;
/**
 * File name of the database inside the account folder given by _getregistropath. _getdbsize also
 * uses it.
 */
public String _dbname = "";
/**
 * Both cached helpers are created in _class_globals and initialized lazily by their getters, so
 * each is initialized once per class-globals run and then reused.
 */
public jalnevik.com.crup_duke _crupduke = null;
public jalnevik.com.crup_rutas _clscrup_rutas = null;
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
 * Runs on every initialize. It replaces the SQL wrapper and both cached helpers with new,
 * uninitialized instances.
 */
public String  _class_globals() throws Exception{
_sql = new anywheresoftware.b4a.sql.SQL();
_dbname = "Vistas.dll";
_crupduke = new jalnevik.com.crup_duke();
_clscrup_rutas = new jalnevik.com.crup_rutas();
return "";
}
/**
 * Each call builds a fresh helper bound to the shared _sql. The rutas and duke helpers differ:
 * they are cached and reused.
 */
public jalnevik.com.crup_clientes  _getcrupclientes() throws Exception{
jalnevik.com.crup_clientes _c = null;
_c = new jalnevik.com.crup_clientes();
_c._initialize(ba,_sql);
return _c;
}
/**
 * Does nothing when no connection is open. After VACUUM the connection is closed, so
 * _abrirbasededatos must run again before any further query.
 */
public String  _compactdb() throws Exception{
if (_sql.IsInitialized()) { 
_sql.ExecNonQuery("VACUUM");
_sql.Close();
 }
return "";
}
/**
 * Inserts a row into cod and reads back the highest rowid to form a code. For example, ini "AB"
 * with the newest row at rowid 7 returns "AB-7". The rowid comes from a separate query, not from
 * the insert call.
 */
public String  _crear_cod(String _ini) throws Exception{
String _rowid = "";
_sql.ExecNonQuery2("insert into cod (ini) values (?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_ini)))}));
// The cod rowid is AUTOINCREMENT, so the newest row normally has the greatest rowid, and the
// descending order with limit 1 picks it.
_rowid = _sql.ExecQuerySingleResult("select rowid from cod order by rowid desc limit 1");
return (""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_ini))+"-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_rowid))+"");
}
// Rebuilds the tools table whenever it does not hold the expected 10 entries.
public String  _actualizarherramientas() throws Exception{
int _lista_size = 0;
anywheresoftware.b4a.objects.collections.List _lista_hr = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
int _i = 0;
String _values = "";
// The count comes back as text, so it is parsed through Double before the cast to int.
_lista_size = (int)(Double.parseDouble(_sql.ExecQuerySingleResult("select count(*) from herramientas")));
// Any count other than 10, higher or lower, triggers a full wipe and reinsert. A table with
// exactly 10 rows is left alone even if its rows differ from the list below.
if (anywheresoftware.b4a.keywords.Common.Not(10==_lista_size)) { 
anywheresoftware.b4a.keywords.Common.LogImpl("444302340","Se actualizaron las herramientas",0);
// Because the rows are deleted before the insert, any stored valor and visible settings are lost
// and reset to an empty valor and visible 1.
_sql.ExecNonQuery("delete from herramientas");
_lista_hr = new anywheresoftware.b4a.objects.collections.List();
_lista_hr.Initialize();
// Each entry's orden runs from 0 to 9 in list order, and every entry is created visible.
_lista_hr.Add(_crearherramienta("Actualizar Versión 73+","",(double)(0),(int)(1),"COD11").getObject());
_lista_hr.Add(_crearherramienta("Plazo de clavos en Días","",(double)(1),(int)(1),"COD1").getObject());
_lista_hr.Add(_crearherramienta("Fecha del equipo","",(double)(2),(int)(1),"COD2").getObject());
_lista_hr.Add(_crearherramienta("Exportar","",(double)(3),(int)(1),"COD3").getObject());
_lista_hr.Add(_crearherramienta("Sonidos","",(double)(4),(int)(1),"COD5").getObject());
_lista_hr.Add(_crearherramienta("Certificado SSL","",(double)(5),(int)(1),"COD12").getObject());
_lista_hr.Add(_crearherramienta("Filas en Tarjetas","",(double)(6),(int)(1),"COD13").getObject());
_lista_hr.Add(_crearherramienta("Estilo de grafica","",(double)(7),(int)(1),"COD14").getObject());
_lista_hr.Add(_crearherramienta("Actualizar App","",(double)(8),(int)(1),"UPDATE_APP").getObject());
_lista_hr.Add(_crearherramienta("Quitar Recobro Auto","",(double)(9),(int)(1),"CTRL_RECOBRO").getObject());
_map = new anywheresoftware.b4a.objects.collections.Map();
_values = "";
// Builds one multi-row VALUES clause for a single insert.
{
final int step20 = 1;
// The limit is the size minus one, so with 10 entries i runs from 0 to 9 inclusive. An empty list
// gives a limit of -1 and no iterations.
final int limit20 = (int)(_lista_hr.getSize()-1);
_i = (int) (0) ;
for (;(step20 > 0 && _i <= limit20) || (step20 < 0 && _i >= limit20) ;_i = ((int)(0 + _i + step20))  ) {
_map = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_lista_hr.Get(_i)));
// The first tuple gets no separator, and each later one is prefixed with a comma and a newline,
// giving "(...),\n(...)".
if (_i==0) { 
_values = ("('"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_map.Get((Object)("nom")))+"', '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_map.Get((Object)("valor")))+"', '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_map.Get((Object)("orden")))+"', '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_map.Get((Object)("visible")))+"', '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_map.Get((Object)("cod_hr")))+"')");
 }else {
_values = (""+_values+",\n"+"('"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_map.Get((Object)("nom")))+"', '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_map.Get((Object)("valor")))+"', '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_map.Get((Object)("orden")))+"', '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_map.Get((Object)("visible")))+"', '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_map.Get((Object)("cod_hr")))+"')");
 };
 }
}
;
// The whole clause goes out as one statement, so all ten rows are written by a single insert.
_sql.ExecNonQuery("insert into Herramientas(nom,valor,orden,visible,cod_hr) values "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_values))+"");
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("444302371","Las herramientas ya estaban actualizadas",0);
 };
return "";
}
public jalnevik.com.crup_cred  _getcrupcred() throws Exception{
jalnevik.com.crup_cred _c = null;
_c = new jalnevik.com.crup_cred();
_c._initialize(ba,_sql);
return _c;
}
/**
 * Joins the accounts folder and the current account's registration code. For example, folder
 * "/x/accounts" and code "R1" give "/x/accounts/R1".
 */
public String  _getregistropath() throws Exception{
String _cuenta = "";
try { 
_cuenta = starter._crupcuentas._cod_reg();
return (starter._carpetas._getaccountspath()+"/"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_cuenta))+"");
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("444105733",anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage(),anywheresoftware.b4a.keywords.Common.Colors.Red);
// On failure it logs in red and returns the string form of Null instead of throwing. Callers such
// as _abrirbasededatos and _getdbsize then receive that value as the folder.
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null);
 }
}
// Returns 0 when the report table is empty, otherwise the rowid of its last row.
public int  _getlastreportrowid() throws Exception{
int _rowid = 0;
// ORDER BY has no effect on a count. The query is only used to tell whether the table is empty.
_rowid = (int)(Double.parseDouble(_sql.ExecQuerySingleResult("select count(*) from report order by rowid DESC")));
if (anywheresoftware.b4a.keywords.Common.Not(_rowid==0)) { 
// With no LIMIT, ExecQuerySingleResult takes the first row, which in descending order is the
// highest rowid. For example, rowids 1, 2 and 5 give 5.
_rowid = (int)(Double.parseDouble(_sql.ExecQuerySingleResult("select rowid from report order by rowid DESC")));};
return _rowid;
}
public jalnevik.com.crup_herramientas  _getcrupherramientas() throws Exception{
jalnevik.com.crup_herramientas _c = null;
_c = new jalnevik.com.crup_herramientas();
_c._initialize(ba,_sql);
return _c;
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _abrirbasededatos() throws Exception{
try { 
if (_sql.IsInitialized()) { 
// Closing first lets this method be called again, for example after an account change or after
// _compactdb, without keeping the old connection open.
_sql.Close();};
// The True flag creates the database file when it does not exist yet.
_sql.Initialize(_getregistropath(),_dbname,anywheresoftware.b4a.keywords.Common.True);
_sql.ExecQuerySingleResult("PRAGMA journal_mode = delete");
// Every CREATE uses "if not exists", so reopening an existing database keeps its data. Columns
// added to these statements will not appear in tables that already exist.
_sql.ExecNonQuery(("create table if not exists cod\n"+"(ini TEXT,rowid INTEGER PRIMARY KEY AUTOINCREMENT)"));
_sql.ExecNonQuery(("create table if not exists herramientas\n"+"(nom TEXT,valor TEXT,orden DOUBLE,visible INTEGER,cod_hr TEXT,rowid INTEGER PRIMARY KEY AUTOINCREMENT)"));
_sql.ExecNonQuery(("create table if not exists rutas \n"+"(fecha_reg DATE, cod_reg TEXT, cod_dk TEXT,ruta TEXT,cod_ruta TEXT,nom_em TEXT, xcheck INTEGER,rowid INTEGER PRIMARY KEY AUTOINCREMENT)"));
_sql.ExecNonQuery(("CREATE TABLE if not exists posi\n"+"(cod_ruta TEXT, ps INTEGER, rowid INTEGER PRIMARY KEY AUTOINCREMENT)"));
_sql.ExecNonQuery(("CREATE TABLE if not exists tlb_limit\n"+"(cp_limit INTEGER, rowid INTEGER PRIMARY KEY AUTOINCREMENT)"));
_sql.ExecNonQuery(("CREATE TABLE if not exists pclavo\n"+"(cod_ruta TEXT, p INTEGER, rowid INTEGER PRIMARY KEY AUTOINCREMENT)"));
_sql.ExecNonQuery(("CREATE TABLE if not exists nom_em\n"+"(nom TEXT,rowid INTEGER PRIMARY KEY AUTOINCREMENT)"));
_sql.ExecNonQuery(("CREATE TABLE if not exists certificado\n"+"(state INTEGER, rowid INTEGER PRIMARY KEY AUTOINCREMENT)"));
_sql.ExecNonQuery(("CREATE TABLE if not exists clt (fecha_reg DATE,dni TEXT, nom TEXT, dr TEXT, cel TEXT,foto TEXT,cod_clt TEXT,state INTEGER,rowid INTEGER PRIMARY KEY AUTOINCREMENT)"));
_sql.ExecNonQuery(("CREATE TABLE if not exists prest \n"+"(cod_ruta TEXT,fecha_ent DATE, fecha_reg DATE, cod_clt TEXT, entrega INTEGER,ti INTEGER,total INTEGER,sald INTEGER,periodo TEXT,dia1 TEXT,dia2 TEXT,cta_cant INTEGER,cta_valor INTEGER,gps_lat TEXT,gps_log TEXT,bl TEXT,orden DOUBLE,nota1 TEXT,nota2 TEXT,liki INTEGER,cod_repor TEXT,cod_prest TEXT,rowid INTEGER PRIMARY KEY AUTOINCREMENT)"));
_sql.ExecNonQuery(("CREATE TABLE if not exists tar (cod_ruta TEXT,fecha_reg DATE,hora_reg DATE,ab INTEGER,tp INTEGER,sald INTEGER,orden DOUBLE,cod_prest TEXT,cod_ab TEXT,liki INTEGER,cod_repor TEXT,rowid INTEGER PRIMARY KEY AUTOINCREMENT)"));
_sql.ExecNonQuery(("create table if not exists canc (fecha_reg DATE, cod_ruta TEXT,cod_prest TEXT,cod_clt TEXT,cod_ab TEXT,valor INTEGER,estado1 TEXT,estado2 TEXT,cod_canc TEXT,liki INTEGER,cod_repor TEXT,rowid INTEGER PRIMARY KEY AUTOINCREMENT)"));
// contactos and tienda_dataper declare no rowid column, so they have only SQLite's implicit rowid.
_sql.ExecNonQuery(("create table if not exists contactos (nom TEXT,cel TEXT)"));
_sql.ExecNonQuery(("create table if not exists boletas (cod_ruta TEXT,cod_prest TEXT,bln TEXT,blv INTEGER,rowid INTEGER PRIMARY KEY AUTOINCREMENT)"));
_sql.ExecNonQuery(("create table if not exists tienda_dataper (tpdc TEXT, dni TEXT, nom TEXT, ape TEXT, cel TEXT, city TEXT)"));
_sql.ExecNonQuery(("create table if not exists report (cod_ruta TEXT, fecha_reg DATE,hora_reg DATE,cobro INTEGER,\n"+"prest INTEGER,util INTEGER,gastos INTEGER,retiros INTEGER,pag_interes INTEGER,bl INTEGER,depositos INTEGER,\n"+"efectivo INTEGER,base INTEGER,caja INTEGER,descua INTEGER,dto INTEGER,multas INTEGER,sald INTEGER,issuper INTEGER,\n"+"nom TEXT,count_ab INTEGER,calificado TEXT,cod_repor TEXT,rowid INTEGER PRIMARY KEY AUTOINCREMENT)"));
_sql.ExecNonQuery(("create table if not exists sinc_duke (cod_ruta TEXT,cod_dk TEXT,tabla TEXT,campo TEXT,cod_dato TEXT,sentencia TEXT, extra1 TEXT,extra2 TEXT,extra3 TEXT,rowid INTEGER PRIMARY KEY AUTOINCREMENT)"));
_sql.ExecNonQuery(("create table if not exists permisos_nom(col TEXT, nom TEXT, tipo INTEGER, orden INTEGER, descrip TEXT, rowid INTEGER PRIMARY KEY AUTOINCREMENT)"));
_sql.ExecNonQuery(("create table if not exists permisos (cod_ruta TEXT, p1 INTEGER,p2 INTEGER,p3 INTEGER,p4 INTEGER,p5 INTEGER,p6 INTEGER,p7 INTEGER,p8 INTEGER,p9 INTEGER,p10 INTEGER,p11 INTEGER,p12 INTEGER,p13 INTEGER,p14 INTEGER,p15 INTEGER,p16 INTEGER,p17 INTEGER,p18 INTEGER,p19 INTEGER,p20 INTEGER,p21 INTEGER,p22 INTEGER,rowid INTEGER PRIMARY KEY AUTOINCREMENT)"));
_sql.ExecNonQuery(("CREATE TABLE if not exists auditorias\n"+"(cod_ruta TEXT,fecha DATE,hora TEXT,descrip TEXT, valor INTEGER, cod_auditorias TEXT, rowid INTEGER PRIMARY KEY AUTOINCREMENT)"));
_sql.ExecNonQuery(("CREATE TABLE if not exists grafica\n"+"(tp TEXT, rowid INTEGER PRIMARY KEY AUTOINCREMENT)"));
_sql.ExecNonQuery(("CREATE TABLE if not exists mvofi\n"+"(cod_ruta TEXT, fecha_reg DATE, descrip TEXT, tp INTEGER, valor INTEGER, liki INTEGER, cod_repor TEXT, cod_mvofi TEXT, rowid INTEGER PRIMARY KEY AUTOINCREMENT)"));
_sql.ExecNonQuery(("CREATE TABLE if not exists memo_efectivo\n"+"(cod_ruta TEXT, valor INTEGER, rowid INTEGER PRIMARY KEY AUTOINCREMENT)"));
_sql.ExecNonQuery(("CREATE TABLE if not exists memo_base\n"+"(cod_ruta TEXT, valor INTEGER, rowid INTEGER PRIMARY KEY AUTOINCREMENT)"));
_sql.ExecNonQuery(("CREATE TABLE if not exists quita_recobro\n"+"(state INTEGER, rowid INTEGER PRIMARY KEY AUTOINCREMENT)"));
_sql.ExecNonQuery(("CREATE TABLE if not exists nota_prest\n"+"(cod_prest TEXT, nota TEXT, rowid INTEGER PRIMARY KEY AUTOINCREMENT)"));
_sql.ExecNonQuery(("CREATE TABLE if not exists nota_clt\n"+"(cod_clt TEXT, nota TEXT, rowid INTEGER PRIMARY KEY AUTOINCREMENT)"));
// Runs last so that the herramientas table is sure to exist before its row count is checked.
_actualizarherramientas();
 } 
       catch (Exception e) {
			// Any failure is logged in magenta and swallowed. The remaining steps are skipped, so
			// _sql may be left open with only part of the schema, or not open at all.
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("444236895",anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage(),anywheresoftware.b4a.keywords.Common.Colors.Magenta);
 };
return "";
}
/**
 * Builds one row as a map whose keys match the herramientas columns. _actualizarherramientas reads
 * the values back by these keys.
 */
public anywheresoftware.b4a.objects.collections.Map  _crearherramienta(String _nom,String _valor,double _orden,int _visible,String _cod_hr) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mp = null;
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp.Initialize();
_mp.Put((Object)("nom"),(Object)(_nom));
_mp.Put((Object)("valor"),(Object)(_valor));
_mp.Put((Object)("orden"),(Object)(_orden));
_mp.Put((Object)("visible"),(Object)(_visible));
_mp.Put((Object)("cod_hr"),(Object)(_cod_hr));
return _mp;
}
public jalnevik.com.crup_mvoficina  _getcrupmvoficina() throws Exception{
jalnevik.com.crup_mvoficina _c = null;
_c = new jalnevik.com.crup_mvoficina();
_c._initialize(ba,_sql);
return _c;
}
public jalnevik.com.crup_repor  _getcruprepor() throws Exception{
jalnevik.com.crup_repor _c = null;
_c = new jalnevik.com.crup_repor();
_c._initialize(ba,_sql);
return _c;
}
public jalnevik.com.crup_rutas  _getcruprutas() throws Exception{
// Initialized with BA only; unlike the other helpers, no SQL connection is passed.
if (anywheresoftware.b4a.keywords.Common.Not(_clscrup_rutas.IsInitialized())) { 
_clscrup_rutas._initialize(ba);};
return _clscrup_rutas;
}
public jalnevik.com.crup_duke  _getcrupduke() throws Exception{
// On the first request it is initialized with whatever _sql holds at that moment.
if (anywheresoftware.b4a.keywords.Common.Not(_crupduke.IsInitialized())) { 
_crupduke._initialize(ba,_sql);};
return _crupduke;
}
public long  _getdbsize() throws Exception{
// Returns the file size of the database, which depends on _getregistropath finding the account
// folder.
return anywheresoftware.b4a.keywords.Common.File.Size(_getregistropath(),_dbname);
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender, then returns SubNotFound, so BA falls back to its reflective lookup through
// htSubs.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
