/*
 * Serves the client-loan list screens with three ways of listing open loans and keeps where each
 * list was last scrolled to. The three modes are: all loans of the checked route; loans whose
 * codes come from starter._crupretacar._listprestcodes(); and loans of the checked route that are
 * due today. Each mode has a List method that runs its query on starter._datacenters._sql, and a
 * buscar_list method that only builds the same query with a name filter, which Buscar then runs.
 * The saved positions live in a separate SQLite file opened by _initialize, in table posi, which
 * _add writes and _index reads. Every public method except _class_globals, _initialize,
 * _selectcolumns, callSub and _complete returns a ResumableSubWrapper that callers wait on.
 */
package jalnevik.com;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class crup_mdlista extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static and shared by every instance, so the sub lookup table is loaded by reflection only
     * for the first instance and reused after that.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * Connection to the position file, not to the loan data; it is created in _class_globals and
     * opened in _initialize, so it is only usable after _initialize has run.
     */
    public SQL _db = null;
    /**
     * File name handed to SQL.Initialize together with the folder from carpetas, so the posi table
     * lives in its own file apart from the loan tables.
     */
    public String _file_name = "";
    /**
     * These module references start as null and are never assigned in this class; the methods
     * reach starter, fechas and dateutils through their static members instead.
     */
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
     * Builds this instance's BA only once, because a second call sees this.ba already set, and
     * then runs class_globals so that _db and _file_name get their values. In shell mode
     * _class_globals is invoked directly by reflection; otherwise the same sub is raised as an
     * event through the BA.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "jalnevik.com.crup_mdlista");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // Both branches end in _class_globals, so _db becomes a fresh unopened SQL object
        // whichever route is taken.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", crup_mdlista.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Starts the resumable sub and runs it at once until it returns, because it never waits, so
     * the row is already written when the wrapper comes back. data must hold cod_ruta, mod_list
     * and list_index.
     */
    public Common.ResumableSubWrapper _add(Map data) throws Exception {
        ResumableSub_add rsub = new ResumableSub_add(this, data);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * tpList selects the list mode, 1, 2 or 3, whose query builder is awaited; the wrapper
     * completes with the ResultSet of that query run on the loan database.
     */
    public Common.ResumableSubWrapper _buscar(String txnom, int tpList) throws Exception {
        ResumableSub_Buscar rsub = new ResumableSub_Buscar(this, txnom, tpList);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Completes with a query string only and runs nothing; _buscar is the caller that executes it.
     */
    public Common.ResumableSubWrapper _buscar_list1(String txnom) throws Exception {
        ResumableSub_buscar_list1 rsub = new ResumableSub_buscar_list1(this, txnom);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Unlike the other two builders this one waits on starter._crupretacar before it can finish,
     * so it can complete later than the call that started it.
     */
    public Common.ResumableSubWrapper _buscar_list2(String txnom) throws Exception {
        ResumableSub_buscar_list2 rsub = new ResumableSub_buscar_list2(this, txnom);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public Common.ResumableSubWrapper _buscar_list3(String txnom) throws Exception {
        ResumableSub_buscar_list3 rsub = new ResumableSub_buscar_list3(this, txnom);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Only creates the SQL object and sets the file name; opening the file is left to _initialize,
     * which must follow.
     */
    public String _class_globals() throws Exception {
        _db = new SQL();
        _file_name = "config_listado.dll";
        return "";
    }

    /**
     * Completes with an int, the saved list_index for the cod_ruta and mod_list in data, or 0 when
     * no row matches.
     */
    public Common.ResumableSubWrapper _index(Map data) throws Exception {
        ResumableSub_Index rsub = new ResumableSub_Index(this, data);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * innerInitialize has to come first, because _db is null until _class_globals has run, and the
     * Initialize call here would fail without it.
     */
    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        carpetas folders = new carpetas();
        folders._initialize(this.ba);
        // The third argument true lets SQL create the file when it does not exist yet, so the
        // first run starts with an empty database.
        _db.Initialize(folders._getconfigrutaspath(), _file_name, true);
        _db.ExecQuerySingleResult("PRAGMA journal_mode = delete");
        // Stores the last list position per route and list mode
        _db.ExecNonQuery("CREATE TABLE if not exists posi\n(cod_ruta TEXT, \nmod_list INTEGER,\nlist_index INTEGER, rowid INTEGER PRIMARY KEY AUTOINCREMENT)");
        return "";
    }

    /**
     * Runs the all-loans query for the checked route at once and completes with its ResultSet;
     * callers own the cursor and should close it.
     */
    public Common.ResumableSubWrapper _list1() throws Exception {
        ResumableSub_List1 rsub = new ResumableSub_List1(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Completes only after the loan codes from starter._crupretacar have been read, so callers
     * must wait on the wrapper before they use the result.
     */
    public Common.ResumableSubWrapper _list2() throws Exception {
        ResumableSub_List2 rsub = new ResumableSub_List2(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Lists today's due loans of the checked route and completes with their ResultSet at once.
     */
    public Common.ResumableSubWrapper _list3() throws Exception {
        ResumableSub_List3 rsub = new ResumableSub_List3(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Stores the sender for the BA runtime and then always reports the sub as not found, so no sub
     * of this class can be reached by name through this path.
     */
    @Override
    public Object callSub(String subName, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * Empty body that returns nothing.
     */
    public void _complete(String value) throws Exception {}

    // Columns shared by all list queries; the last three come from the latest payment record
    public String _selectcolumns() throws Exception {
        // Each subquery first counts the tar rows for the loan: with 0 rows the column is 0;
        // otherwise it takes ab, liki or tp from the row with the highest orden. For example, a
        // loan with tar rows at orden 1 and 2 reports the ab of orden 2 as abono. The text is
        // spliced straight after SELECT by every list query, so it needs prest and clt in scope.
        return "clt.nom,clt.dni,clt.dr,clt.cel,\nprest.entrega,\nprest.fecha_reg,\nprest.sald,\nprest.cod_prest,\nprest.periodo,\nprest.fecha_ent,\nprest.cta_cant,\nprest.cta_valor,\nprest.total,\nprest.dia1,\nprest.dia2,\nprest.ti,\nprest.cod_ruta,\nprest.cod_clt,\nprest.bl,\nprest.nota1,\nprest.nota2,\nprest.gps_lat,\nprest.gps_log,\n\n(case (select count(*) from tar where cod_prest = prest.cod_prest) \nwhen 0 then 0\nelse\n(select ab from tar where cod_prest = prest.cod_prest order by orden desc limit 1)\nend) as abono,\n\n(case (select count(*) from tar where cod_prest = prest.cod_prest) \nwhen 0 then 0\nelse\n(select liki from tar where cod_prest = prest.cod_prest order by orden desc limit 1)\nend) as liki_ab,\n\n(case (select count(*) from tar where cod_prest = prest.cod_prest) \nwhen 0 then 0\nelse\n(select tp from tar where cod_prest = prest.cod_prest order by orden desc limit 1)\nend) as tp_ab";
    }

    // Inserts or updates the saved position for a route and list mode
    public static class ResumableSub_add extends BA.ResumableSub {
        /**
         * Number of posi rows that match the key; 0 chooses an insert and anything else an update.
         */
        int _x = 0;
        crup_mdlista parent;
        Map _mpdato;

        public ResumableSub_add(crup_mdlista parent, Map data) {
            this.parent = parent;
            _mpdato = data;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each case sets the next state before it does its work, and the loop runs until a
            // case returns; this sub has no waits, so it finishes within the first resume.
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = 1;
                        // count(*) comes back as a string and is parsed as a double before the
                        // cast, which also accepts a value such as "1.0".
                        _x = (int) Double.parseDouble(parent._db.ExecQuerySingleResult("select count(*) from posi where cod_ruta='"
                                + Common.SmartStringFormatter("", _mpdato.Get("cod_ruta"))
                                + "' AND mod_list='" + Common.SmartStringFormatter("", _mpdato.Get("mod_list")) + "'"));
                        break;
                    case 1:
                        this.state = 6;
                        // Because the table has no unique key on cod_ruta and mod_list, this count
                        // check is the only thing that keeps a single row per pair.
                        if (_x == 0) {
                            this.state = 3;
                        } else {
                            this.state = 5;
                        }
                        break;
                    case 3:
                        this.state = 6;
                        // list_index and mod_list are written as quoted text; the INTEGER affinity
                        // of those columns stores numeric strings such as '12' as numbers.
                        parent._db.ExecNonQuery("insert into posi (cod_ruta, list_index, mod_list) values ('"
                                + Common.SmartStringFormatter("", _mpdato.Get("cod_ruta")) + "', '"
                                + Common.SmartStringFormatter("", _mpdato.Get("list_index")) + "', '"
                                + Common.SmartStringFormatter("", _mpdato.Get("mod_list")) + "')");
                        break;
                    case 5:
                        this.state = 6;
                        // Updates every row that matches the pair; after the check above that is
                        // one row.
                        parent._db.ExecNonQuery("update posi set list_index='"
                                + Common.SmartStringFormatter("", _mpdato.Get("list_index")) + "' where cod_ruta='"
                                + Common.SmartStringFormatter("", _mpdato.Get("cod_ruta"))
                                + "' AND mod_list='" + Common.SmartStringFormatter("", _mpdato.Get("mod_list"))
                                + "'");
                        break;
                    case 6:
                        this.state = -1;
                        // Completes with true on both the insert and the update path.
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    default:
                        break;
                }
            }
        }
    }

    // Builds the search query for the given list mode and runs it
    public static class ResumableSub_Buscar extends BA.ResumableSub {
        /**
         * _qry starts empty and gets its value only from the awaited builder; _qr holds a copy of
         * the same string.
         */
        SQL _db2 = null;
        String _qry = "";
        SQL.ResultSetWrapper _rs = null;
        String _qr = "";
        crup_mdlista parent;
        String _txnom;
        int _tp_list;

        /**
         * tpList is kept as given; values other than 1, 2 and 3 send no builder and go straight to
         * state 8.
         */
        public ResumableSub_Buscar(crup_mdlista parent, String txnom, int tpList) {
            this.parent = parent;
            _txnom = txnom;
            _tp_list = tpList;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = 1;
                        // Reads the loan database handle from starter before any wait, so the
                        // connection in use is the one present when the search began.
                        _db2 = starter._datacenters._sql;
                        _qry = "";
                        _rs = new SQL.ResultSetWrapper();
                        break;
                    case 1:
                        // State 8 is the default exit, used when no mode matches.
                        this.state = 8;
                        if (_tp_list == 1) {
                            this.state = 3;
                        } else if (_tp_list == 2) {
                            this.state = 5;
                        } else if (_tp_list == 3) {
                            this.state = 7;
                        }
                        break;
                    case 3:
                        this.state = 8;
                        // The state set after WaitFor is the one that counts: the builder's result
                        // comes back through state 9, and the same holds for 10 and 11 below.
                        Common.WaitFor("complete", ba, this, parent._buscar_list1(_txnom));
                        this.state = 9;
                        return;
                    case 5:
                        this.state = 8;
                        Common.WaitFor("complete", ba, this, parent._buscar_list2(_txnom));
                        this.state = 10;
                        return;
                    case 7:
                        this.state = 8;
                        Common.WaitFor("complete", ba, this, parent._buscar_list3(_txnom));
                        this.state = 11;
                        return;
                    case 8:
                        this.state = -1;
                        // Runs the built query on the loan database, not on the posi file, and
                        // passes the cursor to the caller.
                        _rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                                _db2.ExecQuery(_qry));
                        Common.ReturnFromResumableSub(this, _rs);
                        return;
                    case 9:
                    case 10:
                    case 11:
                        this.state = 8;
                        // All three modes share this step because each builder completes with its
                        // SQL text as the single result value.
                        _qry = _qr = (String) result[0];
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Builds the route-wide query with a name filter; it has no waits, so it completes within the
     * first resume.
     */
    public static class ResumableSub_buscar_list1 extends BA.ResumableSub {
        String _cod_ruta = "";
        String _select_query = "";
        crup_mdlista parent;
        String _txnom;

        public ResumableSub_buscar_list1(crup_mdlista parent, String txnom) {
            this.parent = parent;
            _txnom = txnom;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = -1;
                        // The route comes from the one currently checked in starter's route list,
                        // so the query follows whatever route is selected when the search runs.
                        _cod_ruta = starter._datacenters._getcruprutas()._getcheckedcodruta();
                        _select_query = "";
                        // Doubling each single quote keeps a typed name that contains an
                        // apostrophe inside the LIKE literal; for example a'b becomes a''b and
                        // still matches the text a'b. The % signs on both sides match the text
                        // anywhere in clt.nom.
                        _select_query = "SELECT\n" + Common.SmartStringFormatter("", parent._selectcolumns())
                                + "\nFROM prest\nINNER JOIN clt ON clt.cod_clt=prest.cod_clt\nWHERE prest.sald > 0 and \nprest.cod_ruta='"
                                + Common.SmartStringFormatter("", _cod_ruta) + "' and\nclt.nom LIKE '%"
                                + Common.SmartStringFormatter("", _txnom).replace("'", "''")
                                + "%'\nORDER BY prest.orden ASC";
                        // Completes with the SQL text alone; the Buscar sub that waits on this
                        // runs it.
                        Common.ReturnFromResumableSub(this, _select_query);
                        return;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Builds the same IN-list query as List2 plus a name filter; _strin gathers the quoted loan
     * codes and _i1 counts the rows read.
     */
    public static class ResumableSub_buscar_list2 extends BA.ResumableSub {
        SQL.ResultSetWrapper _rs1 = null;
        String _strin = "";
        int _i1 = 0;
        String _select_query = "";
        crup_mdlista parent;
        String _txnom;

        public ResumableSub_buscar_list2(crup_mdlista parent, String txnom) {
            this.parent = parent;
            _txnom = txnom;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        // The state set after WaitFor is the one that counts: the codes ResultSet
                        // comes back through state 15.
                        state = 1;
                        Common.WaitFor("complete", ba, this, starter._crupretacar._listprestcodes());
                        state = 15;
                        return;
                    case 1:
                        state = 10;
                        // When no further row exists the loop leaves through state 10, which
                        // closes the cursor.
                        if (_rs1.NextRow()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 9;
                        // The first row starts the list without a comma and later rows add one in
                        // front, so three codes A, B, C give 'A','B','C'.
                        if (_i1 == 0) {
                            state = 6;
                            continue;
                        }
                        state = 8;
                        continue;
                    case 6:
                        state = 9;
                        _strin = "'" + Common.SmartStringFormatter("", _rs1.GetString("cod_prest")) + "'";
                        continue;
                    case 8:
                        state = 9;
                        // Codes are quoted and joined with no escaping of their content, so each
                        // code becomes a SQL string literal exactly as read.
                        _strin = _strin + ",'" + Common.SmartStringFormatter("", _rs1.GetString("cod_prest")) + "'";
                        continue;
                    case 9:
                        state = 1;
                        _i1++;
                        continue;
                    case 10:
                        state = 11;
                        // The codes cursor is closed before the query is built, since only the
                        // joined string is needed after this.
                        _rs1.Close();
                        continue;
                    case 11:
                        state = 14;
                        // An empty _strin means the codes query returned no rows.
                        if (_strin.length() == 0) {
                            state = 13;
                        }
                        continue;
                    case 13:
                        // Placeholder code so the IN clause is never empty
                        state = 14;
                        _strin = "'COD-FALSE'";
                        continue;
                    case 14:
                        state = -1;
                        _select_query = "";
                        // Filtering by cod_prest alone, with no route condition, means this mode
                        // can list loans from any route whose code was returned.
                        _select_query = "SELECT\n" + Common.SmartStringFormatter("", parent._selectcolumns())
                                + "\nFROM prest\nINNER JOIN clt ON clt.cod_clt=prest.cod_clt\nWHERE prest.sald > 0 and cod_prest IN("
                                + Common.SmartStringFormatter("", _strin) + ") AND\nclt.nom LIKE '%"
                                + Common.SmartStringFormatter("", _txnom).replace("'", "''")
                                + "%'\nORDER BY prest.orden ASC";
                        Common.ReturnFromResumableSub(this, _select_query);
                        return;
                    case 15:
                        state = 1;
                        // Resets the accumulator and counter after the codes arrive, so each run
                        // starts from an empty list.
                        _rs1 = (SQL.ResultSetWrapper) result[0];
                        _strin = "";
                        _i1 = 0;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Builds the due-today query with a name filter from the current date and the checked route;
     * it completes within the first resume.
     */
    public static class ResumableSub_buscar_list3 extends BA.ResumableSub {
        String _hoy = "";
        String _diasemana = "";
        String _dia1 = "";
        String _cod_ruta = "";
        String _select_query = "";
        crup_mdlista parent;
        String _txnom;

        public ResumableSub_buscar_list3(crup_mdlista parent, String txnom) {
            this.parent = parent;
            _txnom = txnom;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = -1;
                        // Reads the date in the "y" format, from whose end the day number is taken
                        // below; the string needs at least two characters or the substring call
                        // fails.
                        _hoy = fechas._gettodayinformat(parent.getActivityBA(), "y");
                        // The weekday name is compared against dia1, so it must use the same
                        // naming as the values stored in prest.dia1.
                        _diasemana = dateutils._getdayofweekname(parent.getActivityBA(), DateTime.getNow());
                        // Last two characters of today's date: the day number
                        _dia1 = _hoy.substring(_hoy.length() - 2, _hoy.length());
                        _cod_ruta = starter._datacenters._getcruprutas()._getcheckedcodruta();
                        _select_query = "";
                        // A loan is due when dia1 holds either today's weekday name or today's day
                        // number, or dia2 holds the day number. For example, on a day whose date
                        // ends in 07, rows with dia1 equal to the weekday name or to '07', or dia2
                        // equal to '07', all match.
                        _select_query = "SELECT\n" + Common.SmartStringFormatter("", parent._selectcolumns())
                                + "\nFROM prest\nINNER JOIN clt ON clt.cod_clt=prest.cod_clt\nWHERE prest.cod_ruta='"
                                + Common.SmartStringFormatter("", _cod_ruta)
                                + "' and prest.sald > 0 and\n(prest.dia1 IN('" + Common.SmartStringFormatter("", _diasemana)
                                + "', '" + Common.SmartStringFormatter("", _dia1) + "') OR \nprest.dia2 IN('"
                                + Common.SmartStringFormatter("", _dia1) + "')) and\nclt.nom LIKE '%"
                                + Common.SmartStringFormatter("", _txnom).replace("'", "''")
                                + "%'\nORDER BY prest.orden ASC";
                        Common.ReturnFromResumableSub(this, _select_query);
                        return;
                    default:
                        break;
                }
            }
        }
    }

    // Returns the saved position for a route and list mode, or 0 if none
    public static class ResumableSub_Index extends BA.ResumableSub {
        /**
         * _r is the position handed back and _x the count of matching rows; both start at 0.
         */
        int _r = 0;
        int _x = 0;
        crup_mdlista parent;
        Map _mpdato;

        public ResumableSub_Index(crup_mdlista parent, Map data) {
            this.parent = parent;
            _mpdato = data;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = 1;
                        // Setting _r to 0 here makes 0 the result for any path that does not read
                        // a stored value.
                        _r = 0;
                        // Uses the same count query as _add, so a key that _add has written always
                        // takes the read branch below.
                        _x = (int) Double.parseDouble(parent._db.ExecQuerySingleResult("select count(*) from posi where cod_ruta='"
                                + Common.SmartStringFormatter("", _mpdato.Get("cod_ruta"))
                                + "' AND mod_list='" + Common.SmartStringFormatter("", _mpdato.Get("mod_list")) + "'"));
                        break;
                    case 1:
                        this.state = 6;
                        // With no saved row the result stays 0, which callers can treat as the top
                        // of the list.
                        if (_x == 0) {
                            this.state = 3;
                        } else {
                            this.state = 5;
                        }
                        break;
                    case 3:
                        this.state = 6;
                        _r = 0;
                        break;
                    case 5:
                        this.state = 6;
                        // The stored value is parsed through a double and then cast, so a value
                        // kept as text such as '5' or '5.0' gives 5.
                        _r = (int) Double.parseDouble(parent._db.ExecQuerySingleResult("select list_index from posi where cod_ruta='"
                                + Common.SmartStringFormatter("", _mpdato.Get("cod_ruta"))
                                + "' AND mod_list='" + Common.SmartStringFormatter("", _mpdato.Get("mod_list"))
                                + "'"));
                        break;
                    case 6:
                        this.state = -1;
                        // Completes with a plain int and not with a ResultSet, so nothing needs
                        // closing.
                        Common.ReturnFromResumableSub(this, _r);
                        return;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Runs the route-wide list with no name filter on the loan database and completes at once.
     */
    public static class ResumableSub_List1 extends BA.ResumableSub {
        SQL _db2 = null;
        String _cod_ruta = "";
        String _select_query = "";
        SQL.ResultSetWrapper _rs = null;
        crup_mdlista parent;

        public ResumableSub_List1(crup_mdlista parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = -1;
                        // Uses the loan database from starter and not parent._db, which only holds
                        // the posi table.
                        _db2 = starter._datacenters._sql;
                        _cod_ruta = starter._datacenters._getcruprutas()._getcheckedcodruta();
                        _select_query = "";
                        // Only loans with a balance above zero on the checked route are listed,
                        // ordered by prest.orden so the list keeps its stored order.
                        _select_query = "SELECT\n" + Common.SmartStringFormatter("", parent._selectcolumns())
                                + "\nFROM prest\nINNER JOIN clt ON clt.cod_clt=prest.cod_clt\nWHERE prest.sald > 0 and prest.cod_ruta='"
                                + Common.SmartStringFormatter("", _cod_ruta) + "'\nORDER BY prest.orden ASC";
                        _rs = new SQL.ResultSetWrapper();
                        // The cursor is passed to the caller still open; closing it is up to
                        // whoever waits on this sub.
                        _rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                                _db2.ExecQuery(_select_query));
                        Common.ReturnFromResumableSub(this, _rs);
                        return;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Same state flow as buscar_list2 but with no name filter, and it runs the query itself on the
     * loan database.
     */
    public static class ResumableSub_List2 extends BA.ResumableSub {
        SQL.ResultSetWrapper _rs1 = null;
        String _strin = "";
        int _i1 = 0;
        SQL _db2 = null;
        String _select_query = "";
        SQL.ResultSetWrapper _rs = null;
        crup_mdlista parent;

        public ResumableSub_List2(crup_mdlista parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        // The state set after WaitFor is the one that counts: the codes ResultSet
                        // is picked up in state 15, which then starts the loop at state 1.
                        state = 1;
                        Common.WaitFor("complete", ba, this, starter._crupretacar._listprestcodes());
                        state = 15;
                        return;
                    case 1:
                        state = 10;
                        // Each row read goes through states 3, 4, 6 or 8, and 9, then back here;
                        // running out of rows leads to state 10.
                        if (_rs1.NextRow()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 9;
                        if (_i1 == 0) {
                            state = 6;
                            continue;
                        }
                        state = 8;
                        continue;
                    case 6:
                        state = 9;
                        // The first code opens the list with no leading comma, because _i1 is
                        // still 0.
                        _strin = "'" + Common.SmartStringFormatter("", _rs1.GetString("cod_prest")) + "'";
                        continue;
                    case 8:
                        state = 9;
                        _strin = _strin + ",'" + Common.SmartStringFormatter("", _rs1.GetString("cod_prest")) + "'";
                        continue;
                    case 9:
                        state = 1;
                        _i1++;
                        continue;
                    case 10:
                        state = 11;
                        // Closed before the main query runs, so two cursors are never open at the
                        // same time.
                        _rs1.Close();
                        continue;
                    case 11:
                        state = 14;
                        if (_strin.length() == 0) {
                            state = 13;
                        }
                        continue;
                    case 13:
                        // Placeholder code so the IN clause is never empty
                        state = 14;
                        _strin = "'COD-FALSE'";
                        continue;
                    case 14:
                        state = -1;
                        // The loan database handle is read only at this point, after the wait,
                        // rather than when the sub started.
                        _db2 = starter._datacenters._sql;
                        _select_query = "";
                        _select_query = "SELECT\n" + Common.SmartStringFormatter("", parent._selectcolumns())
                                + "\nFROM prest\nINNER JOIN clt ON clt.cod_clt=prest.cod_clt\nWHERE prest.sald > 0 and cod_prest IN("
                                + Common.SmartStringFormatter("", _strin) + ")\nORDER BY prest.orden ASC";
                        _rs = new SQL.ResultSetWrapper();
                        // The result set has every open loan whose code was listed, across all
                        // routes, ordered by prest.orden.
                        _rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                                _db2.ExecQuery(_select_query));
                        Common.ReturnFromResumableSub(this, _rs);
                        return;
                    case 15:
                        state = 1;
                        _rs1 = (SQL.ResultSetWrapper) result[0];
                        _strin = "";
                        _i1 = 0;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Lists today's due loans of the checked route with no name filter; it runs the query at once
     * and completes without waiting.
     */
    public static class ResumableSub_List3 extends BA.ResumableSub {
        SQL _db2 = null;
        String _hoy = "";
        String _diasemana = "";
        String _dia1 = "";
        String _cod_ruta = "";
        String _select_query = "";
        SQL.ResultSetWrapper _rs = null;
        crup_mdlista parent;

        public ResumableSub_List3(crup_mdlista parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = -1;
                        // The query runs on starter's loan database, and the date and route are
                        // read together at the same moment.
                        _db2 = starter._datacenters._sql;
                        _hoy = fechas._gettodayinformat(parent.getActivityBA(), "y");
                        _diasemana = dateutils._getdayofweekname(parent.getActivityBA(), DateTime.getNow());
                        // Last two characters of today's date: the day number
                        _dia1 = _hoy.substring(_hoy.length() - 2, _hoy.length());
                        _cod_ruta = starter._datacenters._getcruprutas()._getcheckedcodruta();
                        _select_query = "";
                        // Same due-today condition as buscar_list3: a weekday name or day-number
                        // match on dia1, or a day-number match on dia2, limited to the checked
                        // route and a positive balance.
                        _select_query = "SELECT\n" + Common.SmartStringFormatter("", parent._selectcolumns())
                                + "\nFROM prest\nINNER JOIN clt ON clt.cod_clt=prest.cod_clt\nWHERE prest.cod_ruta='"
                                + Common.SmartStringFormatter("", _cod_ruta)
                                + "' and prest.sald > 0 and\n(prest.dia1 IN('" + Common.SmartStringFormatter("", _diasemana)
                                + "', '" + Common.SmartStringFormatter("", _dia1) + "') OR prest.dia2 IN('"
                                + Common.SmartStringFormatter("", _dia1) + "'))\nORDER BY prest.orden ASC";
                        _rs = new SQL.ResultSetWrapper();
                        // Returns the open cursor; any loan with no dia1 or dia2 match is left out
                        // even when its balance is above zero.
                        _rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                                _db2.ExecQuery(_select_query));
                        Common.ReturnFromResumableSub(this, _rs);
                        return;
                    default:
                        break;
                }
            }
        }
    }
}
