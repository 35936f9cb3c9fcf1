/*
 * Keeps a local SQLite database holding a buyer profile, purchased services per cod_reg and
 * pending payment orders. _initialize must run first: it calls _class_globals to create the SQL
 * object, opens the file and creates the three tables. Buyer and purchase writes, and the services
 * JSON, are built as resumable subs: each public wrapper builds a state-machine object, runs its
 * first resume at once and returns a ResumableSubWrapper. No state in these machines waits on an
 * event, so each one finishes inside that first call. Queries scoped to the current account read
 * cod_reg from starter._crupcuentas, while _addcompras reads it from the map it is given.
 */
package jalnevik.com;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/** Local SQLite store for the buyer profile and the purchased services. */
public class crup_tienda extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /** Replaces the purchases of the given cod_reg with the services of "ListServ" in a single insert. */
    public static class ResumableSub_AddCompras extends BA.ResumableSub {
        /**
         * Keeps the owner, whose _database runs both statements, and the input map, which state 0
         * reads for cod_reg and ListServ.
         */
        public ResumableSub_AddCompras(jalnevik.com.crup_tienda parent,anywheresoftware.b4a.objects.collections.Map _mpdato) {
            this.parent = parent;
            this._mpdato = _mpdato;
        }
        jalnevik.com.crup_tienda parent;
        anywheresoftware.b4a.objects.collections.Map _mpdato;
        String _xcod_reg = "";
        /**
         * ListServ must hold java.util.Map values, and each map becomes one inserted row.
         */
        anywheresoftware.b4a.objects.collections.List _listserv = null;
        /**
         * Bound values in row-major order: for each map, its values in key order, each turned into
         * a string by SmartStringFormatter.
         */
        anywheresoftware.b4a.objects.collections.List _args = null;
        /**
         * The quoted column list is rebuilt from the keys of each map in turn, so the INSERT uses
         * the one from the last map. Every map must therefore give the same keys in the same
         * order, or values will not line up with columns.
         */
        String _col = "";
        /**
         * One row's placeholder group, such as "?, ?"; _dato2 joins these groups into "(?, ?), (?,
         * ?)".
         */
        String _dato = "";
        String _dato2 = "";
        /**
         * Counts the maps already processed; 0 means _dato2 is started rather than appended to.
         */
        int _i2 = 0;
        anywheresoftware.b4a.objects.collections.Map _m = null;
        /**
         * Counts keys within the current map and is reset to 0 in state 3 for every map.
         */
        int _i = 0;
        String _k = "";
        /**
         * group7/index7/groupLen7 walk ListServ; group9/index9/groupLen9 walk the keys of the
         * current map.
         */
        BA.IterableList group7;
        int index7;
        int groupLen7;
        BA.IterableList group9;
        int index9;
        int groupLen9;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            // Each pass runs one state and sets the next. The loop is left only through a return.
            while (true) {
                switch (state) {
                    case -1:
Common.ReturnFromResumableSub(this, null);
return;

                    case 0:
this.state = 1;
_xcod_reg = BA.ObjectToString(_mpdato.Get("cod_reg"));
_listserv = new List();
_listserv = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _mpdato.Get("ListServ"));
// Deleting first turns the call into a full replacement: purchases of this cod_reg that are
// missing from ListServ disappear, along with their state values.
parent._database.ExecNonQuery2("delete from compras where cod_reg=?", Common.ArrayToList(new Object[] {_xcod_reg}));
_args = new List();
_args.Initialize();
_col = "";
_dato = "";
_dato2 = "";
_i2 = 0;
break;

case 1:
// for each map in ListServ
this.state = 19;
_m = new Map();
group7 = _listserv;
index7 = 0;
groupLen7 = group7.getSize();
this.state = 20;
break;

case 3:
this.state = 4;
_i = 0;
break;

case 4:
// for each key of the current map
this.state = 13;
// Column order follows the map's own key iteration order.
group9 = _m.Keys();
index9 = 0;
groupLen9 = group9.getSize();
this.state = 22;
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 12;
// The first key starts the column and placeholder lists without a leading comma; later keys append
// with one.
if (_i==0) {
this.state = 9;
}else {
this.state = 11;
}
break;

case 9:
this.state = 12;
// For example, key valor gives the column text "valor" with its double quotes.
_col = ""+quoteColumn(_k);
_dato = "?";
_args.Add(Common.SmartStringFormatter("",_m.Get(_k)));
break;

case 11:
this.state = 12;
_col = _col+","+quoteColumn(_k);
_dato = _dato+", ?";
_args.Add(Common.SmartStringFormatter("",_m.Get(_k)));
break;

case 12:
this.state = 23;
_i = _i + 1 ;
break;

case 13:
this.state = 18;
if (_i2==0) {
this.state = 15;
}else {
this.state = 17;
}
break;

case 15:
this.state = 18;
// The first map's group starts _dato2: with two keys, "(?, ?)".
_dato2 = "("+Common.SmartStringFormatter("",_dato)+")";
break;

case 17:
this.state = 18;
// Each later map appends its group, giving "(?, ?), (?, ?)" after two maps.
_dato2 = _dato2+", ("+Common.SmartStringFormatter("",_dato)+")";
break;

case 18:
this.state = 21;
_i2 = _i2 + 1 ;
break;

case 19:
this.state = -1;
// Example: two maps with keys serv and valor give INSERT INTO compras ("serv","valor") values (?,
// ?), (?, ?) with four args. Columns not named get NULL, so a row whose map has no state key is
// left out of every state=1 query.
parent._database.ExecNonQuery2("INSERT INTO compras ("+Common.SmartStringFormatter("",_col)+") values "+Common.SmartStringFormatter("",_dato2), _args);
// Returns true. This machine has no catch handling, so an SQL error escapes from resume instead of
// producing false.
Common.ReturnFromResumableSub(this, true);
return;

case 20:
this.state = 19;
// Once index7 reaches the list size, state 19 runs the single insert.
if (index7 < groupLen7) {
this.state = 3;
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group7.Get(index7));}
break;

case 21:
this.state = 20;
index7 = index7 + 1 ;
break;

case 22:
this.state = 13;
// When the keys run out, state 13 appends the finished placeholder group for this map.
if (index9 < groupLen9) {
this.state = 6;
_k = BA.ObjectToString(group9.Get(index9));}
break;

case 23:
this.state = 22;
index9 = index9 + 1 ;
break;

default:
break;
            }
        }
    }
    }
    /** Returns the active purchases of the current cod_reg as an encoded JSON list of row maps. */
    public static class ResumableSub_getServicios extends BA.ResumableSub {
        public ResumableSub_getServicios(jalnevik.com.crup_tienda parent) {
            this.parent = parent;
        }
        jalnevik.com.crup_tienda parent;
        int limit8;
        int step8;
        String _xcod_reg = "";
        SQL.ResultSetWrapper _rs = null;
        anywheresoftware.b4a.objects.collections.List _l = null;
        anywheresoftware.b4a.objects.collections.Map _m = null;
        int _i = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
Common.ReturnFromResumableSub(this, null);
return;

                    case 0:
this.state = 1;
// cod_reg comes from the current account, not from an argument.
_xcod_reg = starter._crupcuentas._cod_reg();
_rs = new SQL.ResultSetWrapper();
// Only rows with state=1, oldest rowid first.
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent._database.ExecQuery2("select * from compras where cod_reg=? and state=1 order by rowid ASC", new String[] {_xcod_reg}));
_l = new List();
_l.Initialize();
break;

case 1:
this.state = 8;
if (_rs.NextRow()) {
this.state = 3;
}
break;

case 3:
this.state = 4;
_m = new Map();
_m.Initialize();
break;

case 4:
this.state = 7;
this.step8 = 1;
// Last column index. The compras table has seven columns counting rowid, so _i runs from 0 to 6.
this.limit8 = _rs.getColumnCount()-1;
_i = 0 ;
this.state = 9;
break;

case 6:
this.state = 10;
// Every value is read as a string, so valor and state come back as text such as "5000". State 3
// creates a new map for each row.
_m.Put(_rs.GetColumnName(_i),_rs.GetString(_rs.GetColumnName(_i)));
break;

case 7:
this.state = 1;
_l.Add(_m.getObject());
break;

case 8:
this.state = -1;
_rs.Close();
// With no rows, an encoded empty list is returned.
Common.ReturnFromResumableSub(this, base64._listtojsonencoded(parent.getActivityBA(),_l,true));
return;

case 9:
this.state = 7;
// Generic for-loop test for either sign of step; with step8 fixed at 1, only the first half
// applies.
if ((this.step8 > 0 && _i <= this.limit8) || (this.step8 < 0 && _i >= this.limit8)) this.state = 6;
break;

case 10:
this.state = 9;
_i = 0 + _i + this.step8 ;
break;

default:
break;
            }
        }
    }
    }
    /** Inserts the buyer when none is stored, otherwise updates the stored one; returns false on error. */
    public static class ResumableSub_Registrar extends BA.ResumableSub {
        public ResumableSub_Registrar(jalnevik.com.crup_tienda parent,anywheresoftware.b4a.objects.collections.Map _mpdato) {
            this.parent = parent;
            this._mpdato = _mpdato;
        }
        jalnevik.com.crup_tienda parent;
        anywheresoftware.b4a.objects.collections.Map _mpdato;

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
break;

case 1:
this.state = 3;
// catchState 11 sends any exception raised in states 3 to 8 to the logging state.
this.catchState = 11;
break;

case 3:
this.state = 4;
this.catchState = 11;
break;

case 4:
this.state = 9;
// Keeps a single profile row: insert only when the table is empty.
if (parent._countcomprador()==0) {
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 9;
// All seven values are bound as strings taken from the map's keys of the same names.
parent._database.ExecNonQuery2("insert into comprador \n(pais, tpdoc, dni, nom, ape, ciudad, cel) values (\n?, \n?, ?,\n?,?,\n?,?)",
        Common.ArrayToList(new Object[] {
                Common.SmartStringFormatter("",_mpdato.Get("pais")),
                Common.SmartStringFormatter("",_mpdato.Get("tpdoc")),
                Common.SmartStringFormatter("",_mpdato.Get("dni")),
                Common.SmartStringFormatter("",_mpdato.Get("nom")),
                Common.SmartStringFormatter("",_mpdato.Get("ape")),
                Common.SmartStringFormatter("",_mpdato.Get("ciudad")),
                Common.SmartStringFormatter("",_mpdato.Get("cel"))}));
break;

case 8:
this.state = 9;
// The update has no WHERE clause, so it rewrites every comprador row with the same values.
parent._database.ExecNonQuery2("update comprador set \npais=?,\ntpdoc=?,\ndni=?,\nnom=?,\nape=?,\nciudad=?,\ncel=?",
        Common.ArrayToList(new Object[] {
                Common.SmartStringFormatter("",_mpdato.Get("pais")),
                Common.SmartStringFormatter("",_mpdato.Get("tpdoc")),
                Common.SmartStringFormatter("",_mpdato.Get("dni")),
                Common.SmartStringFormatter("",_mpdato.Get("nom")),
                Common.SmartStringFormatter("",_mpdato.Get("ape")),
                Common.SmartStringFormatter("",_mpdato.Get("ciudad")),
                Common.SmartStringFormatter("",_mpdato.Get("cel"))}));
break;

case 9:
this.state = 12;
// Reached after either branch succeeds.
Common.ReturnFromResumableSub(this, true);
return;

case 11:
this.state = 12;
this.catchState = 0;
// Logs the stored exception's message in red and returns false instead of throwing.
Common.LogImpl("443319321","crup_tienda_registrar fallo: "+Common.SmartStringFormatter("",Common.LastException(parent.getActivityBA()).getMessage()),Colors.Red);
Common.ReturnFromResumableSub(this, false);
return;

case 12:
this.state = -1;
this.catchState = 0;
break;

default:
break;
    }
                } catch (Exception e) {
                    // catchState 0 means no handler is active, so the exception propagates.
                    // Otherwise the exception is stored for LastException and the loop resumes at
                    // the handler state.
                    if (catchState == 0) {
                        throw e;
                    }
                    this.state = catchState;
                    ba.setLastException(e);
                }
}
    }
    }
    /** Marks a purchase (by rowid) as active (1) or inactive (0). */
    public static class ResumableSub_SetState extends BA.ResumableSub {
        public ResumableSub_SetState(jalnevik.com.crup_tienda parent,boolean _checked,anywheresoftware.b4a.objects.collections.Map _mpdato) {
            this.parent = parent;
            this._checked = _checked;
            this._mpdato = _mpdato;
        }
        jalnevik.com.crup_tienda parent;
        boolean _checked;
        anywheresoftware.b4a.objects.collections.Map _mpdato;
        int _xstate = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
Common.ReturnFromResumableSub(this, null);
return;

                    case 0:
this.state = 1;
_xstate = 0;
break;

case 1:
this.state = 6;
// true stores 1 and false stores 0. Only rows with 1 are listed by _getservicios and summed by
// _gettotalcompras.
if (_checked) {
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
_xstate = 1;
break;

case 5:
this.state = 6;
_xstate = 0;
break;

case 6:
this.state = -1;
// The row is found by the rowid carried in the map, such as one read with select *. Both values
// are bound as strings.
parent._database.ExecNonQuery2("update compras set state=? where rowid=?", Common.ArrayToList(new Object[] {Common.SmartStringFormatter("",_xstate), Common.SmartStringFormatter("",_mpdato.Get("rowid"))}));
// Returns true even when no row matched the rowid.
Common.ReturnFromResumableSub(this, true);
return;

default:
break;
    }
}
    }
    }
    /**
     * Table from sub names to methods, loaded on the first instance's initialization and shared by
     * later instances.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Quotes a map key as an SQLite identifier by doubling any embedded double quote, so a"b
     * becomes "a""b". Keys are spliced into the SQL text, and this is the only treatment they get.
     */
    private static String quoteColumn(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }
    public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Created by _class_globals and opened by _initialize; every query in the class uses this one
 * connection.
 */
public anywheresoftware.b4a.sql.SQL _database = null;
/**
 * Name of the database file inside the data central folder.
 */
public String _file_name = "";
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
public jalnevik.com.httputils2service _httputilsservice = null;
public jalnevik.com.xuiviewsutils _viewsutils = null;
public jalnevik.com.b4xcollections _collections = null;

private void innerInitialize(BA ba) throws Exception {
    // A BA is built only once per instance, so calling this again keeps the existing one.
    if (this.ba == null) {
        this.ba = new BA(ba, this, htSubs, "jalnevik.com.crup_tienda");
        if (htSubs == null) {
            this.ba.loadHtSubs(getClass());
            htSubs = this.ba.htSubs;
        }
    }
    // In shell mode the globals sub is called through reflection; otherwise it is raised as the
    // class_globals event. Either way _database and _file_name are reset.
    if (BA.isShellModeRuntimeCheck(this.ba)) {
        getClass().getMethod("_class_globals", crup_tienda.class).invoke(this, new Object[]{null});
    } else {
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }
}
public String  _class_globals() throws Exception{
// A fresh, unopened SQL object that _initialize opens.
_database = new anywheresoftware.b4a.sql.SQL();
_file_name = "store.dll";
return "";
}
/** Columns of the buyer row; with several rows the last one wins. */
public anywheresoftware.b4a.objects.collections.Map  _getcomprador() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mp = null;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
int _i = 0;

_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp.Initialize();
// With no rows, the map stays empty.
_rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _database.ExecQuery("select * from comprador"));
while (_rs.NextRow()) {
final int limit4 = _rs.getColumnCount()-1;
// Each row puts the same column names, so later rows overwrite earlier ones.
for (_i = 0; _i <= limit4; _i++) {
_mp.Put(_rs.GetColumnName(_i),_rs.GetString(_rs.GetColumnName(_i)));
 }
 }
return _mp;
}
public anywheresoftware.b4a.sql.SQL.ResultSetWrapper  _getcomprasbycodreg() throws Exception{
String _xcod_reg = "";

_xcod_reg = starter._crupcuentas._cod_reg();
// Returns an open result set of the current cod_reg's purchases in every state; the caller reads
// and closes it.
return (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _database.ExecQuery2("select * from compras where cod_reg=? order by rowid ASC", new String[] {_xcod_reg}));
}
public anywheresoftware.b4a.sql.SQL.ResultSetWrapper  _getactivecomprasbycodreg() throws Exception{
String _xcod_reg = "";

_xcod_reg = starter._crupcuentas._cod_reg();
// Same as the query above, restricted to rows with state=1.
return (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _database.ExecQuery2("select * from compras where cod_reg=? and state=1 order by rowid ASC", new String[] {_xcod_reg}));
}
/** The stored "pais" column holds a base64-encoded JSON object. */
public anywheresoftware.b4a.objects.collections.Map  _getpais() throws Exception{
String _jsonenc = "";
anywheresoftware.b4a.objects.collections.Map _mp = null;

// Takes pais from the single-result query. The value must be base64 text of a JSON object, which
// is decoded and then parsed.
_jsonenc = _database.ExecQuerySingleResult("select pais from comprador");
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp = base64._jsontomap(getActivityBA(),base64._decodebase64string(getActivityBA(),_jsonenc));
return _mp;
}
public anywheresoftware.b4a.objects.collections.List  _getpaises() throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;

_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
// Fixed list in display order. Each map carries pais, codC, codL and idPais, and the last entry,
// Otro, has idPais 0.
_l.Add(Common.createMap(new Object[] {"pais","Colombia","codC","CO","codL","COP","idPais",57}).getObject());
_l.Add(Common.createMap(new Object[] {"pais","Brasil","codC","BR","codL","BRL","idPais",55}).getObject());
_l.Add(Common.createMap(new Object[] {"pais","Perú","codC","PE","codL","PER","idPais",51}).getObject());
_l.Add(Common.createMap(new Object[] {"pais","México","codC","MX","codL","MEX","idPais",52}).getObject());
_l.Add(Common.createMap(new Object[] {"pais","Chile","codC","CL","codL","CLH","idPais",56}).getObject());
_l.Add(Common.createMap(new Object[] {"pais","Otro","codC","OT","codL","OTR","idPais",0}).getObject());
return _l;
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _getservicios() throws Exception{
// Runs the state machine at once; callers receive the encoded JSON through the wrapper's
// completion.
ResumableSub_getServicios rsub = new ResumableSub_getServicios(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/** Sum of the active purchase values of the current cod_reg, 0 when there are none. */
public int  _gettotalcompras() throws Exception{
String _xcod_reg = "";
int _tot1 = 0;
String _tot0 = "";

_xcod_reg = starter._crupcuentas._cod_reg();
// Counting first avoids parsing sum() over zero rows, which SQL gives as NULL and
// Double.parseDouble cannot take.
_tot1 = (int) Double.parseDouble(_database.ExecQuerySingleResult2("select count(*) from compras where cod_reg=? and state=1", new String[] {_xcod_reg}));
if (_tot1 == 0) return _tot1;
_tot0 = _database.ExecQuerySingleResult2("select sum(valor) from compras where cod_reg=? and state=1", new String[] {_xcod_reg});
// Parsing through double and then casting truncates any fraction and clamps values beyond int
// range. For example, values 15000 and 5000 give "20000" and then 20000.
return (int) Double.parseDouble(_tot0);
}
public anywheresoftware.b4a.objects.collections.List  _gettiposdocumento() throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;

_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
// Fixed list; the ids run 1 to 6, then 8 and 9.
_l.Add(Common.createMap(new Object[] {"id",1,"name","Cédula de Ciudadanía","cod","CC","description","Cédula de Ciudadanía"}).getObject());
_l.Add(Common.createMap(new Object[] {"id",2,"name","Cédula de Extranjería","cod","cE","description","Cédula de Extranjería"}).getObject());
_l.Add(Common.createMap(new Object[] {"id",3,"name","Pasaporte","cod","PPN","description","Pasaporte"}).getObject());
_l.Add(Common.createMap(new Object[] {"id",4,"name","NÚMERO DE SEGURIDAD SOCIAL","cod","SSN","description","NÚMERO DE SEGURIDAD SOCIAL"}).getObject());
_l.Add(Common.createMap(new Object[] {"id",5,"name","LICENCIA DE CONDUCCIÓN","cod","LIC","description","LICENCIA DE CONDUCCIÓN"}).getObject());
_l.Add(Common.createMap(new Object[] {"id",6,"name","Nit","cod","NIT","description","Nit"}).getObject());
_l.Add(Common.createMap(new Object[] {"id",8,"name","DOCUMENTO NACIONAL DE IDENTIFICACIÓN","cod","DNI","description","DOCUMENTO NACIONAL DE IDENTIFICACIÓN"}).getObject());
_l.Add(Common.createMap(new Object[] {"id",9,"name","RUT","cod","RUT","description","RUT"}).getObject());
return _l;
}
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
// The database folder comes from carpetas, initialized on this class's BA.
jalnevik.com.carpetas _clv = new jalnevik.com.carpetas();
_clv._initialize(this.ba);
// The true flag creates the file when it is absent.
_database.Initialize(_clv._getdatacentralpath(),_file_name,true);
_database.ExecQuerySingleResult("PRAGMA journal_mode = delete");
// "if not exists" keeps existing data across runs. rowid is declared as an autoincrement primary
// key, so select * returns it as a column.
_database.ExecNonQuery(("CREATE TABLE if not exists comprador\n"+"(pais TEXT,tpdoc TEXT,dni TEXT,\n"+"nom TEXT, ape TEXT,\n"+"ciudad TEXT, cel TEXT, \n"+"rowid INTEGER PRIMARY KEY AUTOINCREMENT)"));
_database.ExecNonQuery(("CREATE TABLE if not exists compras\n"+"(nom TEXT,\n"+"cod_reg TEXT,\n"+"serv TEXT,\n"+"cod_serv TEXT,\n"+"valor INTEGER,\n"+"state INTEGER,  \n"+"rowid INTEGER PRIMARY KEY AUTOINCREMENT)"));
_database.ExecNonQuery(("CREATE TABLE if not exists pedidos\n"+"(cod_reg TEXT,\n"+"cod_pedido TEXT,\n"+"data TEXT,\n"+"rowid INTEGER PRIMARY KEY AUTOINCREMENT)"));
return "";
}
/**
 * The wrapper completes with true on success, or false after a logged failure.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _registrar(anywheresoftware.b4a.objects.collections.Map _mpdato) throws Exception{
ResumableSub_Registrar rsub = new ResumableSub_Registrar(this,_mpdato);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _setstate(boolean _checked,anywheresoftware.b4a.objects.collections.Map _mpdato) throws Exception{
ResumableSub_SetState rsub = new ResumableSub_SetState(this,_checked,_mpdato);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/** Keeps a pending payment order of the current cod_reg, its map as encoded JSON. */
public String  _addpedido(anywheresoftware.b4a.objects.collections.Map _mpdato) throws Exception{
// cod_reg comes from the current account and cod_pedido from the map. The whole map is stored
// encoded, and _getpedidos reverses that encoding.
_database.ExecNonQuery2("insert into pedidos (cod_reg, cod_pedido, data) values (?, ?, ?)", Common.ArrayToList(new Object[] {starter._crupcuentas._cod_reg(), Common.SmartStringFormatter("",_mpdato.Get("cod_pedido")), base64._tojsonencoded(getActivityBA(),_mpdato,true)}));
return "";
}
/** The pending payment orders of the current cod_reg, oldest first. */
public anywheresoftware.b4a.objects.collections.List  _getpedidos() throws Exception{
anywheresoftware.b4a.objects.collections.List _l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _database.ExecQuery2("select data from pedidos where cod_reg=? order by rowid ASC", new String[] {starter._crupcuentas._cod_reg()}));
while (_rs.NextRow()) {
// Each data value is base64-decoded, then parsed back into a map.
_l.Add(base64._jsontomap(getActivityBA(),base64._decodebase64string(getActivityBA(),_rs.GetString("data"))).getObject());
}
_rs.Close();
return _l;
}
public String  _delpedido(String _cod_pedido) throws Exception{
// Matches on cod_pedido alone, across every cod_reg, and removes every duplicate.
_database.ExecNonQuery2("delete from pedidos where cod_pedido=?", Common.ArrayToList(new Object[] {_cod_pedido}));
return "";
}
public int  _countcomprador() throws Exception{
// count(*) arrives as text and is parsed through double.
return (int) (Double.parseDouble(_database.ExecQuerySingleResult("select count(*) from comprador")));
}
/**
 * The map must carry cod_reg and ListServ.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _addcompras(anywheresoftware.b4a.objects.collections.Map _mpdato) throws Exception{
ResumableSub_AddCompras rsub = new ResumableSub_AddCompras(this,_mpdato);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
    // Records the sender and answers SubNotFound for every name, so this method dispatches no sub.
    BA.senderHolder.set(sender);
    return BA.SubDelegator.SubNotFound;
}
}
