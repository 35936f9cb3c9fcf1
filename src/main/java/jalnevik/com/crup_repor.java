/*
 * Keeps each route's daily settlement reports in the local SQL table report and answers questions
 * about them: per-day totals from the tar and prest tables, the newest row or code, the years and
 * months that have reports, and monthly sums of one column for a chart. A day is closed by
 * checking the dates with VeryDia, inserting the report with Add, and marking that day's rows in
 * four tables with liki='1' and the new cod_repor through StartLiki. AbreLiki undoes a closing
 * once VeryOpenDia allows it. Most methods run as resumable state machines that hand their result
 * to a caller waiting on the complete event; Add and Consultar also raise an event on a
 * caller-given callback. Every query uses the SQL object set by _initialize, which must run first,
 * and several methods take the route from the checked route in starter's shared data centers.
 */
package jalnevik.com;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Extends the BA class base and implements SubDelegator, so the runtime can route sub calls and
 * raised events to this instance's methods by name.
 */
public class crup_repor extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Method table shared by every instance: the first innerInitialize fills it by reflection from
     * this class, and later instances reuse it instead of scanning the class again.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA only once, then runs class_globals. A second call skips the BA
     * creation but still resets the globals, _database included.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalnevik.com.crup_repor");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is invoked through reflection; otherwise it is raised as an
        // event on the new BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", jalnevik.com.crup_repor.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Prefix for the callback event names: Add raises DataCenterRepor_Add and Consultar raises
 * DataCenterRepor_Consultar on the caller's callback object.
 */
public String _myevent = "";
/**
 * Every query in this class runs on this object. class_globals sets it to a new, uninitialized
 * SQL, and _initialize then replaces it with the caller's database.
 */
public SQL _database = null;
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
 * Each wrapper like this one builds its state machine, runs it at once up to the first wait or
 * return, and gives the caller a wrapper to Wait For its complete event. This one counts the loans
 * that have payments on the given date for the checked route.
 */
public Common.ResumableSubWrapper  _abonos_del_dia(String _fecha_actual) throws Exception{
ResumableSub_ABONOS_DEL_DIA rsub = new ResumableSub_ABONOS_DEL_DIA(this,_fecha_actual);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Reopens a settled day by report code; the result is true on success and false on a remote error
 * or any exception.
 */
public Common.ResumableSubWrapper  _abreliki(String _xcod_repor) throws Exception{
ResumableSub_AbreLiki rsub = new ResumableSub_AbreLiki(this,_xcod_repor);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Inserts a report row built from the map. The outcome arrives on the callback's
 * DataCenterRepor_Add event, not in the returned value.
 */
public Common.ResumableSubWrapper  _add(Object _callback,Map _mpdato) throws Exception{
ResumableSub_Add rsub = new ResumableSub_Add(this,_callback,_mpdato);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Runs from innerInitialize, before _initialize assigns the real database.
 */
public String  _class_globals() throws Exception{
_myevent = "DataCenterRepor";
_database = new SQL();
return "";
}
/**
 * Count and sum of the unsettled payments of one tp value on the date, for the checked route.
 */
public Common.ResumableSubWrapper  _cobro_del_dia(String _fecha_actual,int _tp) throws Exception{
ResumableSub_COBRO_DEL_DIA rsub = new ResumableSub_COBRO_DEL_DIA(this,_fecha_actual,_tp);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Report rows of one route between two dates, delivered through the callback's
 * DataCenterRepor_Consultar event.
 */
public Common.ResumableSubWrapper  _consultar(Object _callback,Map _mpdato) throws Exception{
ResumableSub_Consultar rsub = new ResumableSub_Consultar(this,_callback,_mpdato);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * count(*) comes back as text, so it is parsed as a double and truncated to int; for example "3"
 * gives 3, and a route without reports gives 0.
 */
public int  _countreportsbyruta(String _xcod_ruta) throws Exception{
return (int) Double.parseDouble(_database.ExecQuerySingleResult2("select count(*) from report where cod_ruta=?",
        new String[]{Common.SmartStringFormatter("",_xcod_ruta)}));
}
/**
 * Monthly sums of one report column for a route and year, used to feed a chart.
 */
public Common.ResumableSubWrapper  _datagrafic(Map _mpdato) throws Exception{
ResumableSub_dataGrafic rsub = new ResumableSub_dataGrafic(this,_mpdato);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Last seven reports of the route and the sum of their "cobro".
public Map  _ultimos_reportes(String _xcod_ruta) throws Exception{
new SQL.ResultSetWrapper();
SQL.ResultSetWrapper _rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
        _database.ExecQuery2("Select * FROM (Select * FROM report \nWHERE \ncod_ruta = ?\nORDER BY rowid DESC LIMIT 7) x ORDER BY rowid ASC",
        new String[]{Common.SmartStringFormatter("",_xcod_ruta)}));
// SQLite's SUM over no rows is NULL rather than 0, so the sum query is skipped and 0 used when the
// listing is empty. The subquery selects the same newest seven rows as the listing: with ten
// reports it sums only the newest seven. The outer ORDER BY does not change the total.
int _sum = _rs.getRowCount() > 0
        ? (int) Double.parseDouble(_database.ExecQuerySingleResult2("Select sum(cobro) as total FROM (Select cobro FROM report \nWHERE \ncod_ruta = ?\nORDER BY rowid DESC LIMIT 7) x ORDER BY rowid ASC",
        new String[]{Common.SmartStringFormatter("",_xcod_ruta)})) : 0;
// The result set is not closed here; it is handed on under rs for the caller to read.
return Common.createMap(new Object[]{"rs", _rs.getObject(), "sum", _sum});
}
/**
 * Must be called before any other method. innerInitialize runs first because class_globals assigns
 * a new SQL to _database, so assigning the parameter afterwards keeps the caller's database.
 */
public String  _initialize(BA ba,SQL _pdatabase) throws Exception{
innerInitialize(ba);
_database = _pdatabase;
return "";
}
public Common.ResumableSubWrapper  _nom_column(String _xcod_ruta) throws Exception{
ResumableSub_nom_column rsub = new ResumableSub_nom_column(this,_xcod_ruta);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Maps a two-digit month text to a short month name and a chart color; for example "03" reaches
 * case 2 and gives Mar. Text outside "01" to "12", such as "3", falls to default and leaves the
 * empty initialized map, so Get on it returns null.
 */
public Map  _nom_mes(String _mes) throws Exception{
Map _m = new Map();
_m.Initialize();
switch (BA.switchObjectToInt(_mes, "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")) {
case 0:
_m = Common.createMap(new Object[]{"nom", "Ene", "color", "#35a6c8"});
break;
case 1:
_m = Common.createMap(new Object[]{"nom", "Feb", "color", "#a1e327"});
break;
case 2:
_m = Common.createMap(new Object[]{"nom", "Mar", "color", "#f67977"});
break;
case 3:
_m = Common.createMap(new Object[]{"nom", "Abr", "color", "#9236fe"});
break;
case 4:
_m = Common.createMap(new Object[]{"nom", "May", "color", "#f050ae"});
break;
case 5:
_m = Common.createMap(new Object[]{"nom", "Jun", "color", "#52e2e1"});
break;
case 6:
_m = Common.createMap(new Object[]{"nom", "Jul", "color", "#fdf04a"});
break;
case 7:
_m = Common.createMap(new Object[]{"nom", "Ago", "color", "#d984fc"});
break;
case 8:
_m = Common.createMap(new Object[]{"nom", "Sep", "color", "#ffad00"});
break;
case 9:
_m = Common.createMap(new Object[]{"nom", "Oct", "color", "#33a9c6"});
break;
case 10:
_m = Common.createMap(new Object[]{"nom", "Nov", "color", "#f051ae"});
break;
case 11:
_m = Common.createMap(new Object[]{"nom", "Dic", "color", "#a1e327"});
break;
default:
break;
}
return _m;
}
/**
 * Asks the remote service to reopen the day for the checked route and its cod_dk; AbreLiki calls
 * it before changing any local row.
 */
public Common.ResumableSubWrapper  _openday() throws Exception{
ResumableSub_openDay rsub = new ResumableSub_openDay(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public Common.ResumableSubWrapper  _prest_del_dia(String _fecha_actual) throws Exception{
ResumableSub_PREST_DEL_DIA rsub = new ResumableSub_PREST_DEL_DIA(this,_fecha_actual);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Marks the date's unsettled rows in four tables as settled under the given report code.
 */
public Common.ResumableSubWrapper  _startliki(String _xcod_ruta,String _xcod_repor,String _fecha_actual) throws Exception{
ResumableSub_StartLiki rsub = new ResumableSub_StartLiki(this,_xcod_ruta,_xcod_repor,_fecha_actual);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Tables whose rows get marked (liki/cod_repor) when a day is settled.
public List  _tablas_liki() throws Exception{
List _l = new List();
_l.Initialize();
_l.Add("prest");
_l.Add("tar");
_l.Add("canc");
_l.Add("mvofi");
return _l;
}
/**
 * Date of the route's newest report, or the given real date when the route has no report.
 */
public Common.ResumableSubWrapper  _ultfecha(String _xcod_ruta,String _fecha_real) throws Exception{
ResumableSub_UltFecha rsub = new ResumableSub_UltFecha(this,_xcod_ruta,_fecha_real);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Newest report row of a route as a map from column name to text.
 */
public Common.ResumableSubWrapper  _ultimafila(String _xcod_ruta) throws Exception{
ResumableSub_UltimaFila rsub = new ResumableSub_UltimaFila(this,_xcod_ruta);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Code of the route's newest report. When none exists, a first empty report is created and its
 * code is returned.
 */
public Common.ResumableSubWrapper  _ultimorepor(String _xcod_ruta) throws Exception{
ResumableSub_UltimoRepor rsub = new ResumableSub_UltimoRepor(this,_xcod_ruta);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * True when any of the liki tables still holds rows with liki='0'.
 */
public Common.ResumableSubWrapper  _veriliki(String _xcod_ruta) throws Exception{
ResumableSub_veriLiki rsub = new ResumableSub_veriLiki(this,_xcod_ruta);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Checks that today is the day after the route's last report and has not been settled yet.
 */
public Common.ResumableSubWrapper  _verydia(String _xcod_ruta) throws Exception{
ResumableSub_VeryDia rsub = new ResumableSub_VeryDia(this,_xcod_ruta);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Decides whether the last settled day may be reopened, based on its retiros and depositos.
 */
public Common.ResumableSubWrapper  _veryopendia() throws Exception{
ResumableSub_VeryOpenDia rsub = new ResumableSub_VeryOpenDia(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Distinct years found in the route's report dates.
 */
public Common.ResumableSubWrapper  _years(String _xcod_ruta) throws Exception{
ResumableSub_years rsub = new ResumableSub_years(this,_xcod_ruta);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception{
// Stores the sender and answers SubNotFound, which leaves the runtime to find the sub in the
// method table loaded by innerInitialize.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Empty targets named after the events that the Wait For calls in this class listen to (complete,
 * datacenterrepor_add, phpv73_apgeneral). The waiting code receives the event parameters itself.
 */
public void  _complete(Map _mpr) throws Exception{
}
public void  _datacenterrepor_add(boolean _ok,Map _mpr) throws Exception{
}
public void  _phpv73_apgeneral(boolean _ok,Map _mpr) throws Exception{
}

/**
 * Each nested class is one resumable sub. Its fields hold the locals across waits, state selects
 * the next block, and resume loops until a block returns or waits. An exception thrown while
 * catchState is nonzero jumps to that state instead of propagating. This one counts, for the
 * checked route and date, the loans that have tar rows with liki=0, tp 0 or 2 and ab above zero.
 */
public static class ResumableSub_ABONOS_DEL_DIA extends BA.ResumableSub {
public ResumableSub_ABONOS_DEL_DIA(jalnevik.com.crup_repor parent,String _fecha_actual) {
this.parent = parent;
this._fecha_actual = _fecha_actual;
}
jalnevik.com.crup_repor parent;
String _fecha_actual;
String _xcod_ruta = "";
String _qry = "";
int _x = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
break;
case 1:
// Enters the try region: state 5 is its catch block and state 6 the exit after it.
this.state = 6;
this.catchState = 5;
this.state = 3;
break;
case 3:
this.state = 6;
this.catchState = 5;
// The route comes from the shared data centers, not from a parameter, so the result reflects
// whichever route is checked when the call is made.
_xcod_ruta = starter._datacenters._getcruprutas()._getcheckedcodruta();
// Grouping by cod_prest counts each loan once. For example, two payment rows for one loan and one
// row for another give 2.
_qry = ("select count(*) from \n"+
"(select cod_prest from tar where \n"+
"fecha_reg=? AND\n"+
"cod_ruta =?    AND \n"+
"liki=0                      AND \n"+
"tp IN(0,2)                  AND ab > 0 \n"+
"group by cod_prest)");
// The loan count is returned under the key sumaAB.
_x = (int)(Double.parseDouble(parent._database.ExecQuerySingleResult2(_qry,
        new String[]{Common.SmartStringFormatter("",_fecha_actual),Common.SmartStringFormatter("",_xcod_ruta)})));
Common.ReturnFromResumableSub(this,Common.createMap(
new Object[] {"err",false,"sumaAB",_x}));
return;

// Reached when any step above throws; the returned text includes the message of the last
// exception.
case 5:
this.state = 6;
this.catchState = 0;
Common.ReturnFromResumableSub(this,Common.createMap(
new Object[] {"err",true,"","No se pudieron calcular algunas cosas en ABONOS_DEL_DIA:\n\n"+Common.SmartStringFormatter("",Common.LastException(parent.getActivityBA()).getMessage())}));
return;

case 6:
this.state = -1;
this.catchState = 0;
break;

default:
break;
            }
        } catch (Exception e) {
            // With catchState 0 there is no handler, so the exception propagates to whoever
            // resumed the sub. Otherwise the loop continues at the catch state, and LastException
            // can read the error there.
            if (catchState == 0)
                throw e;
            this.state = catchState;
            ba.setLastException(e);
        }
        }
    }
}
/**
 * Reopens a settled day in this order: an optional remote reopen, clearing the settlement marks in
 * the liki tables, writing an audit entry, and finally deleting the report row.
 */
public static class ResumableSub_AbreLiki extends BA.ResumableSub {
public ResumableSub_AbreLiki(jalnevik.com.crup_repor parent,String _xcod_repor) {
this.parent = parent;
this._xcod_repor = _xcod_repor;
}
jalnevik.com.crup_repor parent;
String _xcod_repor;
BA.IterableList group;
int groupLen;
int index;
Map _okopenduke = null;
List _ltbliki = null;
String _tbl = "";
String _fecha_repor = "";
String _xcod_ruta = "";
Map _mpaud = null;
boolean _ok = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
break;
case 1:
this.state = 18;
this.catchState = 17;
this.state = 3;
break;
case 3:
this.state = 4;
this.catchState = 17;
break;

case 4:
this.state = 11;
// Only routes with a cod_dk go through the remote reopen; other routes skip straight to the local
// reset in state 11.
if (starter._datacenters._getcruprutas()._hascoddk()) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
// Waits for openDay's complete event. resume returns here and comes back in state 19 with the
// reply map in result[0].
Common.WaitFor("complete", ba, this, parent._openday());
this.state = 19;
return;
case 19:
this.state = 7;
_okopenduke = (Map) result[0];
break;

case 7:
this.state = 10;
// A remote error stops the reopen before any local row is changed, so the local data stays
// settled.
if (BA.ObjectToBoolean(_okopenduke.Get("err"))) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
// The user sees the remote msj text, and the sub returns false.
vari._showtoast(parent.getActivityBA(),"Error Duke: "+Common.SmartStringFormatter("",_okopenduke.Get("msj")));
Common.ReturnFromResumableSub(this,false);
return;

case 10:
this.state = 11;
break;

case 11:
this.state = 12;
_ltbliki = new List();
// The list is built fresh on each call. StartLiki names the same four tables in its own
// statements, so the two must be kept in step.
_ltbliki = parent._tablas_liki();
break;

case 12:
this.state = 15;
// Walks the four tables; index and groupLen keep the loop position across the state changes.
group = _ltbliki;
index = 0;
groupLen = group.getSize();
this.state = 20;
break;

case 20:
this.state = 15;
if (index < groupLen) {
this.state = 14;
_tbl = BA.ObjectToString(group.Get(index));
}
break;

case 14:
this.state = 21;
// Rows settled under this report go back to liki 0 and cod_repor 0, so the next StartLiki can mark
// them again. The table name is joined into the text because it cannot be bound as a parameter.
parent._database.ExecNonQuery2("UPDATE "+Common.SmartStringFormatter("",_tbl)+" SET liki='0', cod_repor='0' where cod_repor=?",
        Common.ArrayToList(new Object[]{Common.SmartStringFormatter("",_xcod_repor)}));
break;

case 21:
this.state = 20;
index++;
break;

case 15:
this.state = 18;
// Date and route are read before the report row is deleted, because the audit text and record need
// them and the row is gone afterwards.
_fecha_repor = parent._database.ExecQuerySingleResult2("select fecha_reg from report where cod_repor=?",
        new String[]{Common.SmartStringFormatter("",_xcod_repor)});
_xcod_ruta = parent._database.ExecQuerySingleResult2("select cod_ruta from report where cod_repor=?",
        new String[]{Common.SmartStringFormatter("",_xcod_repor)});
_mpaud = new Map();
_mpaud.Initialize();
_mpaud.Put("cod_ruta",_xcod_ruta);
_mpaud.Put("descrip","La liquidaci\u00f3n con fecha "+Common.SmartStringFormatter("",_fecha_repor)+", fue abierta.");
_mpaud.Put("valor",0);
// Waits for the audit entry to be written; the delete runs only after the wait resumes in state
// 22.
Common.WaitFor("complete", ba, this, starter._datacenters._getcrupherramientas()._auditoriasadd(parent,_mpaud));
this.state = 22;
return;
case 22:
this.state = 18;
_ok = (Boolean) result[0];
// Removing the report lets the same date be settled again, because VeryDia rejects a date that
// already has a report.
parent._database.ExecNonQuery2("delete from report where cod_repor=?",
        Common.ArrayToList(new Object[]{Common.SmartStringFormatter("",_xcod_repor)}));
Common.ReturnFromResumableSub(this,true);
return;

// Any exception in the steps above ends here with false.
case 17:
this.state = 18;
this.catchState = 0;
Common.ReturnFromResumableSub(this,false);
return;

case 18:
this.state = -1;
this.catchState = 0;
break;

default:
break;
            }
        } catch (Exception e) {
            if (catchState == 0)
                throw e;
            this.state = catchState;
            ba.setLastException(e);
        }
        }
    }
}
/**
 * Builds an INSERT into report from a fixed list of columns. Values come from the map, except the
 * time and the report code, which are generated here.
 */
public static class ResumableSub_Add extends BA.ResumableSub {
public ResumableSub_Add(jalnevik.com.crup_repor parent,Object _callback,Map _mpdato) {
this.parent = parent;
this._callback = _callback;
this._mpdato = _mpdato;
}
jalnevik.com.crup_repor parent;
Object _callback;
Map _mpdato;
BA.IterableList group;
int groupLen;
int index;
String _myevent = "";
String _hora_reg = "";
String _cod_repor = "";
List _col = null;
String _insert_col = "";
String _insert_dat = "";
List _valores = null;
int _i = 0;
String _nom_col = "";
String _x = "";
String _qry = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
// Gives the event name DataCenterRepor_Add, which UltimoRepor waits for under its lower-case form.
_myevent = parent._myevent+"_Add";
break;
case 1:
this.state = 25;
this.catchState = 24;
this.state = 3;
break;
case 3:
this.state = 4;
this.catchState = 24;
// The time comes from the device clock at insert, while fecha_reg is taken from the caller's map.
_hora_reg = DateTime.Time(DateTime.getNow());
// A new REP code is generated for each insert and is passed to the callback, so the caller can use
// it for StartLiki.
_cod_repor = starter._datacenters._crear_cod("REP");
_col = new List();
_col.Initialize();
// Fixed order of the 23 inserted columns; each column other than the three handled specially is
// read from the map under its own name.
_col.AddAll(Common.ArrayToList(new String[]{"cod_ruta","fecha_reg","hora_reg","cobro","prest","util","gastos","retiros","pag_interes","bl","depositos","efectivo","base","caja","descua","dto","multas","sald","issuper","nom","count_ab","calificado","cod_repor"}));
_insert_col = "";
_insert_dat = "";
_valores = new List();
_valores.Initialize();
_i = 0;
break;

case 4:
this.state = 22;
group = _col;
index = 0;
groupLen = group.getSize();
this.state = 26;
break;

case 26:
this.state = 22;
if (index < groupLen) {
this.state = 6;
_nom_col = BA.ObjectToString(group.Get(index));
}
break;

case 6:
this.state = 7;
_x = "";
break;

case 7:
this.state = 16;
// fecha_reg, hora_reg and cod_repor get the values prepared above; any other column falls to
// default and reads the map key of the same name.
switch (BA.switchObjectToInt(_nom_col,"fecha_reg","hora_reg","cod_repor")) {
case 0:
this.state = 9;
break;
case 1:
this.state = 11;
break;
case 2:
this.state = 13;
break;
default:
this.state = 15;
break;
}
break;

case 9:
this.state = 16;
_x = BA.ObjectToString(_mpdato.Get("fecha_reg"));
break;

case 11:
this.state = 16;
_x = _hora_reg;
break;

case 13:
this.state = 16;
_x = _cod_repor;
break;

case 15:
this.state = 16;
_x = BA.ObjectToString(_mpdato.Get(_nom_col));
break;

case 16:
this.state = 21;
// The first column starts both strings without a comma and later ones append with one. After three
// columns they read cod_ruta,fecha_reg,hora_reg and ?,?,? with three values in _valores, one for
// each placeholder.
if (_i==0) { 
this.state = 18;
}else {
this.state = 20;
}
break;

case 18:
this.state = 21;
_insert_col = ""+Common.SmartStringFormatter("",_nom_col);
_insert_dat = "?";
_valores.Add(Common.SmartStringFormatter("",_x));
break;

case 20:
this.state = 21;
_insert_col = _insert_col+","+Common.SmartStringFormatter("",_nom_col);
_insert_dat = _insert_dat+",?";
_valores.Add(Common.SmartStringFormatter("",_x));
break;

case 21:
this.state = 27;
_i++;
break;

case 27:
this.state = 26;
index++;
break;

case 22:
this.state = 25;
// Column names are joined into the text, and the values are bound to the placeholders in the same
// order.
_qry = "INSERT INTO report ("+Common.SmartStringFormatter("",_insert_col)+") VALUES ("+Common.SmartStringFormatter("",_insert_dat)+")";
parent._database.ExecNonQuery2(_qry,_valores);
Common.LogImpl("439125032","el cierre fue exitoso...",0);
// CallSubDelayed3 raises the event on the callback later, after this code has returned, with true
// and a map holding the new cod_repor.
Common.CallSubDelayed3(ba,_callback,_myevent,true,Common.createMap(new Object[] {"cod_repor",_cod_repor}));
Common.ReturnFromResumableSub(this,true);
return;

// On failure the callback gets false and the exception message under msj. The sub itself still
// returns true, so callers must read the event rather than the returned value.
case 24:
this.state = 25;
this.catchState = 0;
Common.LogImpl("439125036",BA.ObjectToString(Common.LastException(parent.getActivityBA())),0);
Common.CallSubDelayed3(ba,_callback,_myevent,false,Common.createMap(new Object[] {"msj",Common.LastException(parent.getActivityBA()).getMessage()}));
Common.ReturnFromResumableSub(this,true);
return;

case 25:
this.state = -1;
this.catchState = 0;
break;

default:
break;
            }
        } catch (Exception e) {
            if (catchState == 0)
                throw e;
            this.state = catchState;
            ba.setLastException(e);
        }
        }
    }
}
/**
 * Totals the unsettled payments with ab above zero for one tp on a date and the checked route, and
 * returns the sum and the count.
 */
public static class ResumableSub_COBRO_DEL_DIA extends BA.ResumableSub {
public ResumableSub_COBRO_DEL_DIA(jalnevik.com.crup_repor parent,String _fecha_actual,int _tp) {
this.parent = parent;
this._fecha_actual = _fecha_actual;
this._tp = _tp;
}
jalnevik.com.crup_repor parent;
String _fecha_actual;
int _tp;
String _xcod_ruta = "";
int _x = 0;
int _count = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
break;
case 1:
this.state = 10;
this.catchState = 9;
this.state = 3;
break;
case 3:
this.state = 4;
this.catchState = 9;
_xcod_ruta = starter._datacenters._getcruprutas()._getcheckedcodruta();
// tp is an int and is joined into the SQL text; the date and route are bound as parameters.
_x = (int)(Double.parseDouble(parent._database.ExecQuerySingleResult2("select count(*) from tar \nwhere fecha_reg=? and\ncod_ruta =? AND \nliki=0 AND \ntp="+Common.SmartStringFormatter("",_tp)+" and \nab > 0",
        new String[]{Common.SmartStringFormatter("",_fecha_actual),Common.SmartStringFormatter("",_xcod_ruta)})));
// The count is copied aside because _x is reused for the sum.
_count = _x;
break;

case 4:
this.state = 7;
// The sum query runs only when the count is nonzero, because SUM over no rows is NULL; otherwise
// _x stays 0 and serves as the sum. For example, rows with ab 100, 200 and 50 give count 3 and
// suma 350.
if (_x != 0) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
// The sum comes back as text and is parsed as a double, then truncated to int, so any fractional
// part is dropped.
_x = (int)(Double.parseDouble(parent._database.ExecQuerySingleResult2("select SUM(ab) from tar \nwhere fecha_reg=? and\ncod_ruta =? AND \nliki=0 AND \ntp="+Common.SmartStringFormatter("",_tp)+" and \nab > 0",
        new String[]{Common.SmartStringFormatter("",_fecha_actual),Common.SmartStringFormatter("",_xcod_ruta)})));
break;

case 7:
this.state = 10;
Common.ReturnFromResumableSub(this,Common.createMap(
new Object[] {"err",false,"suma",_x,"count",_count}));
return;

case 9:
this.state = 10;
this.catchState = 0;
Common.ReturnFromResumableSub(this,Common.createMap(
new Object[] {"err",true,"","No se pudieron calcular algunas cosas en COBRO_DEL_DIA TP "+Common.SmartStringFormatter("",_tp)+":\n\n"+Common.SmartStringFormatter("",Common.LastException(parent.getActivityBA()).getMessage())}));
return;

case 10:
this.state = -1;
this.catchState = 0;
break;

default:
break;
            }
        } catch (Exception e) {
            if (catchState == 0)
                throw e;
            this.state = catchState;
            ba.setLastException(e);
        }
        }
    }
}
/**
 * Reads the report rows of a route between two dates and passes the result set to the callback.
 */
public static class ResumableSub_Consultar extends BA.ResumableSub {
public ResumableSub_Consultar(jalnevik.com.crup_repor parent,Object _callback,Map _mpdato) {
this.parent = parent;
this._callback = _callback;
this._mpdato = _mpdato;
}
jalnevik.com.crup_repor parent;
Object _callback;
Map _mpdato;
String _myevent = "";
String _fecha1 = "";
String _fecha2 = "";
String _xcod_ruta = "";
String _qry = "";
SQL.ResultSetWrapper _rs = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
break;
case 1:
this.state = 6;
this.catchState = 5;
this.state = 3;
break;
case 3:
this.state = 6;
this.catchState = 5;
_myevent = parent._myevent+"_Consultar";
_fecha1 = BA.ObjectToString(_mpdato.Get("fecha1"));
_fecha2 = BA.ObjectToString(_mpdato.Get("fecha2"));
_xcod_ruta = BA.ObjectToString(_mpdato.Get("cod_ruta"));
// BETWEEN includes both end dates. fecha_reg is compared as stored text, so the range only works
// when the bounds use the same format as the stored dates.
_qry = ("\n"+
"SELECT * FROM report\n"+
"WHERE report.cod_ruta=? AND \n"+
"report.fecha_reg BETWEEN ? AND ?\n"+
"ORDER BY report.fecha_reg ASC");
_rs = new SQL.ResultSetWrapper();
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent._database.ExecQuery2(_qry,
        new String[]{Common.SmartStringFormatter("",_xcod_ruta),Common.SmartStringFormatter("",_fecha1),Common.SmartStringFormatter("",_fecha2)}));
// The cursor is handed over open, under rs, for the callback to read.
Common.CallSubDelayed3(ba,_callback,_myevent,true,Common.createMap(new Object[] {"rs",_rs.getObject()}));
Common.ReturnFromResumableSub(this,true);
return;

case 5:
this.state = 6;
this.catchState = 0;
Common.CallSubDelayed3(ba,_callback,_myevent,false,Common.createMap(new Object[] {"msj","Error cuando se intento consultar el reporte.\n\n"+Common.SmartStringFormatter("",vari._line)+"\n"+Common.SmartStringFormatter("",Common.LastException(parent.getActivityBA()).getMessage())}));
Common.ReturnFromResumableSub(this,true);
return;

case 6:
this.state = -1;
this.catchState = 0;
break;

default:
break;
            }
        } catch (Exception e) {
            if (catchState == 0)
                throw e;
            this.state = catchState;
            ba.setLastException(e);
        }
        }
    }
}
/**
 * For a route and year, sums one report column per month and returns a list of month maps (name,
 * color, sum) together with the grand total.
 */
public static class ResumableSub_dataGrafic extends BA.ResumableSub {
public ResumableSub_dataGrafic(jalnevik.com.crup_repor parent,Map _mpdato) {
this.parent = parent;
this._mpdato = _mpdato;
}
jalnevik.com.crup_repor parent;
Map _mpdato;
String _xcod_ruta = "";
String _xyear = "";
String _colunm = "";
String _sql_rara = "";
List _l = null;
SQL.ResultSetWrapper _rs = null;
int _sumtotal = 0;
String _mes = "";
String _fecha_compuesta = "";
int _sum_mes = 0;
Map _m = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
break;
case 1:
this.state = 10;
this.catchState = 9;
this.state = 3;
break;
case 3:
this.state = 4;
this.catchState = 9;
_xcod_ruta = BA.ObjectToString(_mpdato.Get("cod_ruta"));
_xyear = BA.ObjectToString(_mpdato.Get("year"));
_colunm = BA.ObjectToString(_mpdato.Get("column"));
// strftime needs dashes, so the stored slashes are replaced before the month is taken. The year is
// matched by LIKE anywhere in fecha_reg.
_sql_rara = ("SELECT \n"+
"\tDISTINCT(strftime(\"%m\",REPLACE(fecha_reg, \"/\", \"-\"))) as mes \n"+
"\tFROM report where cod_ruta=? and fecha_reg LIKE ? order by fecha_reg ASC");
_l = new List();
_l.Initialize();
_rs = new SQL.ResultSetWrapper();
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent._database.ExecQuery2(_sql_rara,
        new String[]{Common.SmartStringFormatter("",_xcod_ruta),"%"+Common.SmartStringFormatter("",_xyear)+"%"}));
// Grand total across all months; state 6 adds each month's sum to it.
_sumtotal = 0;
break;

case 4:
this.state = 7;
if (_rs.NextRow()) {
this.state = 6;
}
break;

case 6:
this.state = 4;
// Each row is a distinct month text such as "03". For year y the pattern becomes %y/03%, so only
// that month's reports are summed.
_mes = _rs.GetString("mes");
_fecha_compuesta = Common.SmartStringFormatter("",_xyear)+"/"+Common.SmartStringFormatter("",_mes);
// The column name cannot be bound as a parameter; the values are.
_sum_mes = (int)(Double.parseDouble(parent._database.ExecQuerySingleResult2("select sum("+Common.SmartStringFormatter("",_colunm)+") from report where cod_ruta=? and fecha_reg LIKE ? order by fecha_reg ASC",
        new String[]{Common.SmartStringFormatter("",_xcod_ruta),"%"+Common.SmartStringFormatter("",_fecha_compuesta)+"%"})));
_m = new Map();
_m.Initialize();
// _nom_mes is called twice for each month, once for the name and once for the color.
_m.Put("nom",parent._nom_mes(_mes).Get("nom"));
_m.Put("color",parent._nom_mes(_mes).Get("color"));
_m.Put("sum",_sum_mes);
_l.Add(_m.getObject());
// For example, two months summing 500 and 300 give two list entries and a sumTotal of 800.
_sumtotal += _sum_mes;
break;

case 7:
this.state = 10;
// The month cursor is closed before the result is returned.
_rs.Close();
Common.ReturnFromResumableSub(this,Common.createMap(
new Object[] {"err",false,"listMeses",_l.getObject(),"sumTotal",_sumtotal}));
return;

case 9:
this.state = 10;
this.catchState = 0;
Common.ReturnFromResumableSub(this,Common.createMap(
new Object[] {"err",true,"msj","Se present\u00f3 una falla al sumar los valores de la columna para ser graficados.\n\n"+Common.SmartStringFormatter("",vari._line)+"\n"+Common.SmartStringFormatter("",Common.LastException(parent.getActivityBA()).getMessage())}));
return;

case 10:
this.state = -1;
this.catchState = 0;
break;

default:
break;
            }
        } catch (Exception e) {
            if (catchState == 0)
                throw e;
            this.state = catchState;
            ba.setLastException(e);
        }
        }
    }
}
/**
 * Lists the column labels of the route's newest report, for choosing which column to chart; the
 * route needs at least two reports.
 */
public static class ResumableSub_nom_column extends BA.ResumableSub {
public ResumableSub_nom_column(jalnevik.com.crup_repor parent,String _xcod_ruta) {
this.parent = parent;
this._xcod_ruta = _xcod_ruta;
}
jalnevik.com.crup_repor parent;
String _xcod_ruta;
int limit;
int step;
int _x = 0;
SQL.ResultSetWrapper _rs = null;
List _l = null;
int _i = 0;
String _column = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_x = (int)(Double.parseDouble(parent._database.ExecQuerySingleResult2("select count(*) from report where cod_ruta=?",
        new String[]{Common.SmartStringFormatter("",_xcod_ruta)})));
break;

case 1:
this.state = 4;
// A route with one report or none returns err true with a message instead of a list.
if (_x <= 1) {
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.ReturnFromResumableSub(this,Common.createMap(
new Object[] {"err",true,"msj","No existen liquidaciones suficientes para graficar."}));
return;

case 4:
this.state = 5;
_rs = new SQL.ResultSetWrapper();
// The aliases are the labels offered to the user. LIMIT 1 keeps only the newest row by rowid, and
// that row is read only to walk its columns.
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent._database.ExecQuery2("select\ncobro as Cobro,\nprest as Prestamos,\nutil as Utilidad,\ngastos as Gastos,\nbl as Boletas,\nretiros as Retiros,\npag_interes as Cobro2,\ndepositos as Dep\u00f3sitos,\nefectivo as Efectivo,\nbase as Base,\ndto as Descuentos,\nmultas as Multas\nfrom report where cod_ruta=? order by rowid DESC limit 1",
        new String[]{Common.SmartStringFormatter("",_xcod_ruta)}));
_l = new List();
_l.Initialize();
break;

case 5:
this.state = 16;
if (_rs.NextRow()) {
this.state = 7;
}
break;

case 7:
this.state = 8;
break;

case 8:
this.state = 15;
this.step = 1;
// Walks every column index from 0 to count-1, so the twelve aliases above give twelve labels.
this.limit = _rs.getColumnCount()-1;
_i = 0;
this.state = 17;
break;

case 17:
this.state = 15;
if (step > 0 && _i <= limit || step < 0 && _i >= limit) {
this.state = 10;
}
break;

case 10:
this.state = 11;
_column = _rs.GetColumnName(_i);
break;

case 11:
this.state = 14;
// The Cobro2 alias is shown as Cobro(%).
if (_column.equals("Cobro2")) {
this.state = 13;
}
break;

case 13:
this.state = 14;
_column = "Cobro(%)";
break;

case 14:
this.state = 18;
_l.Add(_column);
break;

case 18:
this.state = 17;
_i = _i + step;
break;

case 15:
this.state = 5;
break;

case 16:
this.state = -1;
_rs.Close();
Common.ReturnFromResumableSub(this,Common.createMap(
new Object[] {"err",false,"ListColumn",_l.getObject()}));
return;

default:
break;
            }
        }
    }
}
/**
 * Requests the remote reopen of the day for the checked route and its cod_dk, and reports the
 * outcome as an err map.
 */
public static class ResumableSub_openDay extends BA.ResumableSub {
public ResumableSub_openDay(jalnevik.com.crup_repor parent) {
this.parent = parent;
}
jalnevik.com.crup_repor parent;
api_php _phpv73 = null;
Map _data_json = null;
boolean _ok = false;
Map _mpr = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
break;
case 1:
this.state = 10;
this.catchState = 9;
this.state = 3;
break;
case 3:
this.state = 4;
this.catchState = 9;
_phpv73 = new api_php();
// The request object gets this class as its second argument, and the wait below listens for the
// phpv73_apgeneral event.
_phpv73._initialize(ba,parent,false);
_data_json = new Map();
_data_json.Initialize();
_data_json.Put("cls","duke");
_data_json.Put("funcion","openDay");
_data_json.Put("cod_dk",starter._datacenters._getcruprutas()._cod_dk());
_data_json.Put("cod_ruta",starter._datacenters._getcruprutas()._getcheckedcodruta());
_phpv73.sendGeneralRequest(_data_json);
// The wait is set up right after the request is sent. resume returns here and continues in state
// 11 with the ok flag in result[0] and the reply map in result[1].
Common.WaitFor("phpv73_apgeneral", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 4;
_ok = (Boolean) result[0];
_mpr = (Map) result[1];
break;

case 4:
this.state = 7;
// A failed reply passes on its msj text; a successful one returns err false with no message.
if (!_ok) {
this.state = 6;
}
break;

case 6:
this.state = 7;
Common.ReturnFromResumableSub(this,Common.createMap(
new Object[] {"err",true,"msj",_mpr.Get("msj")}));
return;

case 7:
this.state = 10;
Common.ReturnFromResumableSub(this,Common.createMap(
new Object[] {"err",false}));
return;

case 9:
this.state = 10;
this.catchState = 0;
Common.ReturnFromResumableSub(this,Common.createMap(
new Object[] {"err",true,"msj",Common.LastException(parent.getActivityBA()).getMessage()}));
return;

case 10:
this.state = -1;
this.catchState = 0;
break;

default:
break;
            }
        } catch (Exception e) {
            if (catchState == 0)
                throw e;
            this.state = catchState;
            ba.setLastException(e);
        }
        }
    }
}
/**
 * For the checked route, totals the loans registered on the date that are still unsettled and have
 * a balance: amount lent, number of loans, boleta values and profit.
 */
public static class ResumableSub_PREST_DEL_DIA extends BA.ResumableSub {
public ResumableSub_PREST_DEL_DIA(jalnevik.com.crup_repor parent,String _fecha_actual) {
this.parent = parent;
this._fecha_actual = _fecha_actual;
}
jalnevik.com.crup_repor parent;
String _fecha_actual;
String _xcod_ruta = "";
SQL.ResultSetWrapper _rs = null;
int _sumaprest = 0;
int _sumabl = 0;
int _count = 0;
int _util = 0;
int _x = 0;
int _i = 0;
double _utilneta = 0.0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
break;
case 1:
this.state = 14;
this.catchState = 13;
this.state = 3;
break;
case 3:
this.state = 4;
this.catchState = 13;
_xcod_ruta = starter._datacenters._getcruprutas()._getcheckedcodruta();
_rs = new SQL.ResultSetWrapper();
// fecha_reg is matched as a prefix, so a stored value that starts with the date and carries more
// text still matches.
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent._database.ExecQuery2("select entrega, cod_prest, total from prest where fecha_reg LIKE ? and cod_ruta =? AND sald > 0 AND liki = 0",
        new String[]{Common.SmartStringFormatter("",_fecha_actual)+"%",Common.SmartStringFormatter("",_xcod_ruta)}));
_sumaprest = 0;
_sumabl = 0;
_count = 0;
_util = 0;
break;

case 4:
this.state = 11;
if (_rs.NextRow()) {
this.state = 6;
}
break;

case 6:
this.state = 7;
// Only loans that have a boletas row add a blv value; the single-result query takes the blv of the
// first matching row.
_x = (int)(Double.parseDouble(parent._database.ExecQuerySingleResult2("select count(*) from boletas where cod_prest=?",
        new String[]{Common.SmartStringFormatter("",_rs.GetString("cod_prest"))})));
break;

case 7:
this.state = 10;
if (_x != 0) {
this.state = 9;
}
break;

case 9:
this.state = 10;
_i = (int)(Double.parseDouble(parent._database.ExecQuerySingleResult2("select blv from boletas where cod_prest=?",
        new String[]{Common.SmartStringFormatter("",_rs.GetString("cod_prest"))})));
_sumabl += _i;
break;

case 10:
this.state = 4;
// Profit per loan is total minus entrega. For example, entrega 1000 and total 1200 add 200 to util
// and 1000 to suma.
_utilneta = _rs.GetInt("total") - _rs.GetInt("entrega");
_util = (int) (_util + _utilneta);
// Only entrega adds to suma; the boleta values are kept apart in sumaBL.
_sumaprest += _rs.GetInt("entrega");
_count++;
break;

case 11:
this.state = 14;
_rs.Close();
Common.ReturnFromResumableSub(this,Common.createMap(
new Object[] {"err",false,"suma",_sumaprest,"count",_count,"sumaBL",_sumabl,"util",_util}));
return;

case 13:
this.state = 14;
this.catchState = 0;
Common.ReturnFromResumableSub(this,Common.createMap(
new Object[] {"err",true,"","No se pudieron calcular algunas cosas en PREST_DEL_DIA:\n\n"+Common.SmartStringFormatter("",Common.LastException(parent.getActivityBA()).getMessage())}));
return;

case 14:
this.state = -1;
this.catchState = 0;
break;

default:
break;
            }
        } catch (Exception e) {
            if (catchState == 0)
                throw e;
            this.state = catchState;
            ba.setLastException(e);
        }
        }
    }
}
/**
 * Closes the day's rows in four tables under one report code. It returns true, or false after
 * logging the exception.
 */
public static class ResumableSub_StartLiki extends BA.ResumableSub {
public ResumableSub_StartLiki(jalnevik.com.crup_repor parent,String _xcod_ruta,String _xcod_repor,String _fecha_actual) {
this.parent = parent;
this._xcod_ruta = _xcod_ruta;
this._xcod_repor = _xcod_repor;
this._fecha_actual = _fecha_actual;
}
jalnevik.com.crup_repor parent;
String _xcod_ruta;
String _xcod_repor;
String _fecha_actual;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
break;
case 1:
this.state = 6;
this.catchState = 5;
this.state = 3;
break;
case 3:
this.state = 6;
this.catchState = 5;
// Marks the still open movements of the day as settled under this report.
parent._database.ExecNonQuery2("UPDATE prest SET liki='1', cod_repor=? where fecha_reg LIKE ? AND cod_ruta=? AND liki='0'",
        Common.ArrayToList(new Object[]{Common.SmartStringFormatter("",_xcod_repor),Common.SmartStringFormatter("",_fecha_actual)+"%",Common.SmartStringFormatter("",_xcod_ruta)}));
// Unlike prest, which matches the date as a prefix, tar, canc and mvofi need an exact fecha_reg
// match. Only rows still at liki 0 are updated, so rows from earlier reports keep their codes.
parent._database.ExecNonQuery2("UPDATE tar   SET liki='1', cod_repor=? where fecha_reg =? AND cod_ruta=? AND liki='0'",
        Common.ArrayToList(new Object[]{Common.SmartStringFormatter("",_xcod_repor),Common.SmartStringFormatter("",_fecha_actual),Common.SmartStringFormatter("",_xcod_ruta)}));
parent._database.ExecNonQuery2("UPDATE canc  SET liki='1', cod_repor=? where fecha_reg =? AND cod_ruta=? AND liki='0'",
        Common.ArrayToList(new Object[]{Common.SmartStringFormatter("",_xcod_repor),Common.SmartStringFormatter("",_fecha_actual),Common.SmartStringFormatter("",_xcod_ruta)}));
parent._database.ExecNonQuery2("UPDATE mvofi SET liki='1', cod_repor=? where fecha_reg =? AND cod_ruta=? AND liki='0'",
        Common.ArrayToList(new Object[]{Common.SmartStringFormatter("",_xcod_repor),Common.SmartStringFormatter("",_fecha_actual),Common.SmartStringFormatter("",_xcod_ruta)}));
Common.ReturnFromResumableSub(this,true);
return;

case 5:
this.state = 6;
this.catchState = 0;
Common.LogImpl("439190539",Common.LastException(parent.getActivityBA()).getMessage(),0);
Common.ReturnFromResumableSub(this,false);
return;

case 6:
this.state = -1;
this.catchState = 0;
break;

default:
break;
            }
        } catch (Exception e) {
            if (catchState == 0)
                throw e;
            this.state = catchState;
            ba.setLastException(e);
        }
        }
    }
}
/**
 * Returns the newest report date of the route as text, or the given date when the route has no
 * report.
 */
public static class ResumableSub_UltFecha extends BA.ResumableSub {
public ResumableSub_UltFecha(jalnevik.com.crup_repor parent,String _xcod_ruta,String _fecha_real) {
this.parent = parent;
this._xcod_ruta = _xcod_ruta;
this._fecha_real = _fecha_real;
}
jalnevik.com.crup_repor parent;
String _xcod_ruta;
String _fecha_real;
int _x = 0;
String _x2 = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_x = (int)(Double.parseDouble(parent._database.ExecQuerySingleResult2("select count(*) from report where cod_ruta=?",
        new String[]{Common.SmartStringFormatter("",_xcod_ruta)})));
break;

case 1:
this.state = 4;
// A route with no report falls back to the passed real date.
if (_x == 0) {
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.ReturnFromResumableSub(this,_fecha_real);
return;

case 4:
this.state = -1;
// ORDER BY on the text column sorts as strings, so it yields the latest date only when the stored
// format sorts like a date.
_x2 = parent._database.ExecQuerySingleResult2("select fecha_reg from report where cod_ruta=? order by fecha_reg DESC limit 1",
        new String[]{Common.SmartStringFormatter("",_xcod_ruta)});
Common.ReturnFromResumableSub(this,_x2);
return;

default:
break;
            }
        }
    }
}
/**
 * Returns the route's newest report as a map from column name to text under fila, or an err map
 * when the route has no report.
 */
public static class ResumableSub_UltimaFila extends BA.ResumableSub {
public ResumableSub_UltimaFila(jalnevik.com.crup_repor parent,String _xcod_ruta) {
this.parent = parent;
this._xcod_ruta = _xcod_ruta;
}
jalnevik.com.crup_repor parent;
String _xcod_ruta;
int limit;
int step;
int _x = 0;
SQL.ResultSetWrapper _rs = null;
Map _m = null;
int _i = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
break;
case 1:
this.state = 18;
this.catchState = 17;
this.state = 3;
break;
case 3:
this.state = 4;
this.catchState = 17;
_x = (int)(Double.parseDouble(parent._database.ExecQuerySingleResult2("select count(*) from report where cod_ruta=?",
        new String[]{Common.SmartStringFormatter("",_xcod_ruta)})));
break;

case 4:
this.state = 7;
if (_x == 0) {
this.state = 6;
}
break;

case 6:
this.state = 7;
Common.ReturnFromResumableSub(this,Common.createMap(
new Object[] {"err",true,"msj","No hay registros."}));
return;

case 7:
this.state = 8;
_rs = new SQL.ResultSetWrapper();
// Newest is taken by fecha_reg in text order.
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent._database.ExecQuery2("select * from report where cod_ruta=? order by fecha_reg DESC LIMIT 1",
        new String[]{Common.SmartStringFormatter("",_xcod_ruta)}));
_m = new Map();
_m.Initialize();
break;

case 8:
this.state = 15;
if (_rs.NextRow()) {
this.state = 10;
}
break;

case 10:
this.state = 11;
break;

case 11:
this.state = 14;
this.step = 1;
// Walks every column index of the row from 0 to count-1.
this.limit = _rs.getColumnCount()-1;
_i = 0;
this.state = 19;
break;

case 19:
this.state = 14;
if (step > 0 && _i <= limit || step < 0 && _i >= limit) {
this.state = 13;
}
break;

case 13:
this.state = 20;
// Each column is read as text under its own name, so numeric values arrive as strings.
_m.Put(_rs.GetColumnName(_i),_rs.GetString(_rs.GetColumnName(_i)));
break;

case 20:
this.state = 19;
_i = _i + step;
break;

case 14:
this.state = 8;
break;

case 15:
this.state = 18;
_rs.Close();
Common.ReturnFromResumableSub(this,Common.createMap(
new Object[] {"err",false,"fila",_m.getObject()}));
return;

case 17:
this.state = 18;
this.catchState = 0;
Common.ReturnFromResumableSub(this,Common.createMap(
new Object[] {"err",true,"msj","Error al intentar recuperar el \u00faltimo d\u00eda.\n\n"+Common.SmartStringFormatter("",vari._line)+"\n"+Common.SmartStringFormatter("",Common.LastException(parent.getActivityBA()).getMessage())}));
return;

case 18:
this.state = -1;
this.catchState = 0;
break;

default:
break;
            }
        } catch (Exception e) {
            if (catchState == 0)
                throw e;
            this.state = catchState;
            ba.setLastException(e);
        }
        }
    }
}
/**
 * Returns the code of the route's newest report by rowid. With no report it first inserts an
 * all-zero report dated yesterday and returns its code, or NO_FIGURA if that insert fails.
 */
public static class ResumableSub_UltimoRepor extends BA.ResumableSub {
public ResumableSub_UltimoRepor(jalnevik.com.crup_repor parent,String _xcod_ruta) {
this.parent = parent;
this._xcod_ruta = _xcod_ruta;
}
jalnevik.com.crup_repor parent;
String _xcod_ruta;
int _x = 0;
Map _mpdato = null;
boolean _ok = false;
Map _mpr = null;
String _c = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
// LIMIT applies to the single count row, so this still counts every report of the route.
_x = (int)(Double.parseDouble(parent._database.ExecQuerySingleResult2("select count(*) from report where cod_ruta=? order by rowid DESC LIMIT 1",
        new String[]{Common.SmartStringFormatter("",_xcod_ruta)})));
break;

case 1:
this.state = 12;
if (_x == 0) {
this.state = 3;
}else {
this.state = 11;
}
break;

case 3:
// No report yet: an empty one dated yesterday is created first.
this.state = 4;
_mpdato = new Map();
_mpdato.Initialize();
// Dated one day before the device date, so VeryDia afterwards expects today as the next day to
// settle.
_mpdato.Put("fecha_reg",fechas._rest_sum(parent.getActivityBA(),fechas._gettodayinformat(parent.getActivityBA(),"y"),-1));
_mpdato.Put("cod_ruta",_xcod_ruta);
_mpdato.Put("cobro","0");
_mpdato.Put("prest","0");
_mpdato.Put("util","0");
_mpdato.Put("gastos","0");
_mpdato.Put("retiros","0");
_mpdato.Put("pag_interes","0");
_mpdato.Put("bl","0");
_mpdato.Put("depositos","0");
_mpdato.Put("efectivo","0");
_mpdato.Put("base","0");
_mpdato.Put("caja","0");
_mpdato.Put("descua","0");
_mpdato.Put("dto","0");
_mpdato.Put("multas","0");
_mpdato.Put("sald","0");
_mpdato.Put("issuper","0");
_mpdato.Put("nom","system");
_mpdato.Put("count_ab","0");
_mpdato.Put("calificado","system");
// This class is its own callback, so Add's DataCenterRepor_Add event is raised on this instance
// and caught by the wait below with the ok flag and a map.
parent._add(parent,_mpdato);
Common.WaitFor("datacenterrepor_add", ba, this, null);
this.state = 13;
return;
case 13:
this.state = 4;
_ok = (Boolean) result[0];
_mpr = (Map) result[1];
break;

case 4:
this.state = 9;
if (!_ok) {
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 9;
Common.LogImpl("439321630","no se pudo crear el primer reporte, error triple hpta....",0);
// NO_FIGURA is returned in place of a code when the first report cannot be inserted, so callers
// must check for it.
Common.ReturnFromResumableSub(this,"NO_FIGURA");
return;

case 8:
this.state = 9;
Common.LogImpl("439321633","FUE CREADO UN PRIMER REPORTE "+Common.SmartStringFormatter("",_mpr.getObject()),0);
// The new code comes from the map that Add sends on success.
Common.ReturnFromResumableSub(this,_mpr.Get("cod_repor"));
return;

case 9:
this.state = 12;
break;

case 11:
this.state = 12;
// Newest here means last inserted by rowid, not latest by date.
_c = parent._database.ExecQuerySingleResult2("select cod_repor from report where cod_ruta=? order by rowid DESC LIMIT 1",
        new String[]{Common.SmartStringFormatter("",_xcod_ruta)});
Common.ReturnFromResumableSub(this,_c);
return;

case 12:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
/**
 * Reports whether any liki table still has rows with liki='0'.
 */
public static class ResumableSub_veriLiki extends BA.ResumableSub {
public ResumableSub_veriLiki(jalnevik.com.crup_repor parent,String _xcod_ruta) {
this.parent = parent;
this._xcod_ruta = _xcod_ruta;
}
jalnevik.com.crup_repor parent;
String _xcod_ruta;
BA.IterableList group;
int groupLen;
int index;
List _ltbliki = null;
boolean _liki_esperando = false;
String _tbl = "";
int _x = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_ltbliki = new List();
_ltbliki = parent._tablas_liki();
_liki_esperando = false;
break;

case 1:
this.state = 8;
group = _ltbliki;
index = 0;
groupLen = group.getSize();
this.state = 9;
break;

case 9:
this.state = 8;
if (index < groupLen) {
this.state = 3;
_tbl = BA.ObjectToString(group.Get(index));
}
break;

case 3:
this.state = 4;
// The table name is joined into the text, and no parameters are bound.
_x = (int)(Double.parseDouble(parent._database.ExecQuerySingleResult("select count(*) from "+Common.SmartStringFormatter("",_tbl)+" where liki='0'")));
break;

case 4:
this.state = 7;
if (_x != 0) {
this.state = 6;
}
break;

case 6:
this.state = 7;
// Once set, the flag stays true while the loop still visits the remaining tables.
_liki_esperando = true;
break;

case 7:
this.state = 10;
break;

case 10:
this.state = 9;
index++;
break;

case 8:
this.state = -1;
// True means at least one of the four tables has a row with liki='0'.
Common.ReturnFromResumableSub(this,_liki_esperando);
return;

default:
break;
            }
        }
    }
}
/**
 * Checks whether today may be settled for the route. It returns err false when it may, or a
 * message when the device date is not the expected one or today already has a report.
 */
public static class ResumableSub_VeryDia extends BA.ResumableSub {
public ResumableSub_VeryDia(jalnevik.com.crup_repor parent,String _xcod_ruta) {
this.parent = parent;
this._xcod_ruta = _xcod_ruta;
}
jalnevik.com.crup_repor parent;
String _xcod_ruta;
int _x1 = 0;
String _ult_fecha = "";
String _fecha_esperada = "";
String _fecha_actual = "";
int _x2 = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
// LIMIT applies to the single count row, so zero means the route has no report; in that case there
// is nothing to compare and any date is accepted.
_x1 = (int)(Double.parseDouble(parent._database.ExecQuerySingleResult2("select count(*) from report WHERE cod_ruta=? order by fecha_reg DESC limit 1",
        new String[]{Common.SmartStringFormatter("",_xcod_ruta)})));
break;

case 1:
this.state = 4;
if (_x1 == 0) {
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.ReturnFromResumableSub(this,Common.createMap(
new Object[] {"err",false,"msj",""}));
return;

case 4:
this.state = 5;
_ult_fecha = parent._database.ExecQuerySingleResult2("select fecha_reg from report WHERE cod_ruta=? order by fecha_reg DESC limit 1",
        new String[]{Common.SmartStringFormatter("",_xcod_ruta)});
// The expected day is the last report date plus one. A last report dated d accepts only d+1, so a
// missed day (today d+2) or a device set back both fail the check.
_fecha_esperada = fechas._rest_sum(parent.getActivityBA(),_ult_fecha,1);
_fecha_actual = fechas._gettodayinformat(parent.getActivityBA(),"y");
break;

case 5:
this.state = 8;
if (!_fecha_actual.equals(_fecha_esperada)) {
this.state = 7;
}
break;

case 7:
this.state = 8;
// The message spells out both the configured date and the expected date, so the user sees which
// day must be settled.
Common.ReturnFromResumableSub(this,Common.createMap(
new Object[] {"err",true,"msj","La fecha configurada en su equipo no es la fecha que se espera liquidar.\n\n-Fecha configurada:\n"+Common.SmartStringFormatter("",fechas._formatdateinwords(parent.getActivityBA(),_fecha_actual))+"\n\n-Fecha esperada:\n"+Common.SmartStringFormatter("",fechas._formatdateinwords(parent.getActivityBA(),_fecha_esperada))}));
return;

case 8:
this.state = 9;
// Today's date must not already have a report for the route.
_x2 = (int)(Double.parseDouble(parent._database.ExecQuerySingleResult2("select count(*) from report where cod_ruta=? and fecha_reg=? order by rowid DESC limit 1",
        new String[]{Common.SmartStringFormatter("",_xcod_ruta),Common.SmartStringFormatter("",_fecha_actual)})));
break;

case 9:
this.state = 12;
if (_x2 != 0) {
this.state = 11;
}
break;

case 11:
this.state = 12;
Common.ReturnFromResumableSub(this,Common.createMap(
new Object[] {"err",true,"msj","La fecha configurada en su equipo ya fue liquidada.\n\n"+Common.SmartStringFormatter("",vari._line)+"\nIntenta lo siguiente:\n\n-Espere el d\u00eda siguiente.\n\n-Abra el d\u00eda liquidado(No recomendable)"}));
return;

case 12:
this.state = -1;
Common.ReturnFromResumableSub(this,Common.createMap(
new Object[] {"err",false,"msj",""}));
return;

default:
break;
            }
        }
    }
}
/**
 * Checks whether the last settled day may be reopened: it fetches the newest report row, remotely
 * or locally, and refuses when the row holds retiros or depositos.
 */
public static class ResumableSub_VeryOpenDia extends BA.ResumableSub {
public ResumableSub_VeryOpenDia(jalnevik.com.crup_repor parent) {
this.parent = parent;
}
jalnevik.com.crup_repor parent;
String _xcod_ruta = "";
Map _mpr = null;
Map _mpfila = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_xcod_ruta = starter._datacenters._getcruprutas()._getcheckedcodruta();
break;

case 1:
this.state = 6;
// Routes with a cod_dk read the last row from the remote side; other routes use the local
// UltimaFila. Both results carry err and a row map.
if (starter._datacenters._getcruprutas()._hascoddk()) {
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
Common.WaitFor("complete", ba, this, starter._datacenters._getcrupduke().getReportFilaUlt(_xcod_ruta));
this.state = 22;
return;
case 22:
this.state = 6;
_mpr = (Map) result[0];
break;

case 5:
this.state = 6;
Common.WaitFor("complete", ba, this, parent._ultimafila(_xcod_ruta));
this.state = 23;
return;
case 23:
this.state = 6;
_mpr = (Map) result[0];
break;

case 6:
this.state = 9;
// Any err from either source is passed back unchanged.
if (BA.ObjectToBoolean(_mpr.Get("err"))) {
this.state = 8;
}
break;

case 8:
this.state = 9;
Common.ReturnFromResumableSub(this,_mpr);
return;

case 9:
this.state = 10;
_mpfila = new Map();
break;

case 10:
this.state = 15;
if (starter._datacenters._getcruprutas()._hascoddk()) {
this.state = 12;
}else {
this.state = 14;
}
break;

case 12:
this.state = 15;
// The remote result keeps the row under mpFila, while the local one keeps it under fila.
_mpfila = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _mpr.Get("mpFila"));
break;

case 14:
this.state = 15;
_mpfila = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _mpr.Get("fila"));
break;

case 15:
this.state = 18;
// A nonzero retiros value blocks the reopen; depositos is checked next in the same way.
if ((int) BA.ObjectToNumber(_mpfila.Get("retiros")) != 0) {
this.state = 17;
}
break;

case 17:
this.state = 18;
Common.ReturnFromResumableSub(this,Common.createMap(
new Object[] {"err",true,"msj","No se puede abrir el d\u00eda, tienes movimientos de caja(RETIROS) que debes eliminar primero."}));
return;

case 18:
this.state = 21;
if ((int) BA.ObjectToNumber(_mpfila.Get("depositos")) != 0) {
this.state = 20;
}
break;

case 20:
this.state = 21;
Common.ReturnFromResumableSub(this,Common.createMap(
new Object[] {"err",true,"msj","No se puede abrir el d\u00eda, tienes movimientos de caja(DEP\u00d3SITOS) que debes eliminar primero."}));
return;

case 21:
this.state = -1;
Common.ReturnFromResumableSub(this,Common.createMap(
new Object[] {"err",false}));
return;

default:
break;
            }
        }
    }
}
/**
 * Lists the distinct years found in the route's report dates.
 */
public static class ResumableSub_years extends BA.ResumableSub {
public ResumableSub_years(jalnevik.com.crup_repor parent,String _xcod_ruta) {
this.parent = parent;
this._xcod_ruta = _xcod_ruta;
}
jalnevik.com.crup_repor parent;
String _xcod_ruta;
String _sql_rara = "";
SQL.ResultSetWrapper _rs = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
break;
case 1:
this.state = 6;
this.catchState = 5;
this.state = 3;
break;
case 3:
this.state = 6;
this.catchState = 5;
// Slashes become dashes so strftime can read the date and return its year; SQLite's strftime gives
// NULL for text it cannot parse.
_sql_rara = "SELECT DISTINCT(strftime(\"%Y\",REPLACE(fecha_reg, \"/\", \"-\"))) as year FROM report where cod_ruta=?";
_rs = new SQL.ResultSetWrapper();
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent._database.ExecQuery2(_sql_rara,
        new String[]{Common.SmartStringFormatter("",_xcod_ruta)}));
// The cursor is returned open under rs for the caller to walk.
Common.ReturnFromResumableSub(this,Common.createMap(
new Object[] {"err",false,"rs",_rs.getObject()}));
return;

case 5:
this.state = 6;
this.catchState = 0;
Common.ReturnFromResumableSub(this,Common.createMap(
new Object[] {"err",true,"msj","Se gener\u00f3 un error cuando se intent\u00f3 obtener los a\u00f1os registrados en sus liquidaciones.\n\n"+Common.SmartStringFormatter("",vari._line)+"\n"+Common.SmartStringFormatter("",Common.LastException(parent.getActivityBA()).getMessage())+"\n"}));
return;

case 6:
this.state = -1;
this.catchState = 0;
break;

default:
break;
            }
        } catch (Exception e) {
            if (catchState == 0)
                throw e;
            this.state = catchState;
            ba.setLastException(e);
        }
        }
    }
}
}
