/*
 * Keeps the mvofi table of a local database in step with the report table, using the SQL
 * connection the caller hands to _initialize. Inserts, deletions, detail queries and caja lookups
 * run as resumable subs. Each public wrapper runs the first step at once and returns a wrapper the
 * caller waits on for complete, while the nested state machine keeps its locals as fields between
 * resumptions. EliminarMV and updateFila first await cajaGet, then rewrite the caja and a per-type
 * total on one report row. The plain methods read, clear or upsert per-route memo values and sums,
 * keyed by the checked route code from starter._datacenters.
 */
package jalnevik.com;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements SubDelegator so the runtime can route sub calls through callSub. An instance must go
 * through _initialize before any other member is used, because ba and _sql are set there.
 */
public class crup_mvoficina extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Sub lookup table shared by every instance. The first instance to initialize fills it from
     * this class, and later instances reuse it without scanning again.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * Connection used by every query here. _class_globals puts a fresh SQL object in it, and
     * _initialize then replaces that with the caller's connection.
     */
    public SQL _sql = null;
    /**
     * Event name prefix. Detalles appends _Detalles to it to name the sub it fires on the callback
     * object.
     */
    public String _eventprefix = "";
    /**
     * The module references in this block start as null and are not assigned anywhere in this
     * class. The code reaches other modules through static members such as starter._datacenters,
     * fechas and vari instead.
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
     * Binds this instance to a BA context, then runs the class globals, which reset _sql and
     * _eventprefix.
     */
    private void innerInitialize(BA ba) throws Exception {
        // The null check keeps a repeated call from replacing the BA that already exists.
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "jalnevik.com.crup_mvoficina");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // Both branches end up in _class_globals: by reflection when the shell-mode runtime check
        // passes, otherwise by raising the class_globals event.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", crup_mvoficina.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Inserts one mvofi row built from the cod_ruta, descrip, tp, valor and cod_repor keys of the
     * given map, plus a new code and today's date. It completes with true, or with false after
     * logging when any step throws.
     */
    public static class ResumableSub_Add extends BA.ResumableSub {

        public ResumableSub_Add(jalnevik.com.crup_mvoficina parent, Map _mpdato) {
            this.parent = parent;
            this._mpdato = _mpdato;
        }

        /**
         * The fields below carry the sub's locals between calls to resume, because each state runs
         * in a separate pass of the loop.
         */
        jalnevik.com.crup_mvoficina parent;
        Map _mpdato;
        String _cod = "";
        String _fecha_reg = "";
        int _tp = 0;
        int _liki = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            // Each pass runs one state. A case either sets the next state and breaks to loop
            // again, or returns to finish or suspend the sub.
            while (true) {
                try {
                    switch (state) {
                        // Terminal state, which completes the sub with null.
                        case -1:
                            Common.ReturnFromResumableSub(this, null);
                            return;

                        case 0:
                            this.state = 1;
                            break;

                        case 1:
                            // Opens the try region. catchState 11 sends any exception thrown in
                            // states 3 to 9 to the catch case; the 12 written first is immediately
                            // overwritten by 3.
                            this.state = 12;
                            this.catchState = 11;
                            this.state = 3;
                            break;

                        case 3:
                            this.state = 4;
                            this.catchState = 11;
                            // The data center builds the new cod_mvofi from the MVO prefix, and
                            // fecha_reg is today's date in the format selected by "y".
                            _cod = starter._datacenters._crear_cod("MVO");
                            _fecha_reg = fechas._gettodayinformat(parent.getActivityBA(), "y");
                            // tp is read as a number and truncated to int, so 2.0 becomes 2.
                            _tp = (int) BA.ObjectToNumber(_mpdato.Get("tp"));
                            _liki = 0;
                            break;

                        // liki follows tp: tp 1 gives 0, and tp 2 or 3 give 1. Any other tp goes
                        // straight on to state 9 and keeps the 0 set above.
                        case 4:
                            this.state = 9;
                            switch (_tp) {
                                case 1:
                                    this.state = 6;
                                    break;
                                case 2:
                                case 3:
                                    this.state = 8;
                                    break;
                            }
                            break;

                        case 6:
                            this.state = 9;
                            _liki = 0;
                            break;

                        case 8:
                            this.state = 9;
                            _liki = 1;
                            break;

                        case 9:
                            this.state = 12;
                            // Values are bound as parameters rather than spliced into the SQL.
                            // Each one is first turned into text by SmartStringFormatter, so tp 2
                            // and liki 1 are bound as "2" and "1".
                            parent._sql.ExecNonQuery2("\nINSERT INTO mvofi (cod_ruta, fecha_reg, descrip, tp, valor, liki, cod_repor, cod_mvofi) VALUES (\n?, ?, ?, ?, ?,?,?,?)\n",
                                    Common.ArrayToList(new Object[]{
                                            Common.SmartStringFormatter("", _mpdato.Get("cod_ruta")),
                                            Common.SmartStringFormatter("", _fecha_reg),
                                            Common.SmartStringFormatter("", _mpdato.Get("descrip")),
                                            Common.SmartStringFormatter("", _tp),
                                            Common.SmartStringFormatter("", _mpdato.Get("valor")),
                                            Common.SmartStringFormatter("", _liki),
                                            Common.SmartStringFormatter("", _mpdato.Get("cod_repor")),
                                            Common.SmartStringFormatter("", _cod)}));
                            // On success the sub completes with true directly from this case.
                            Common.ReturnFromResumableSub(this, true);
                            return;

                        case 11:
                            this.state = 12;
                            this.catchState = 0;
                            // The catch case logs the stored exception's message and completes
                            // with false, so callers get a boolean either way.
                            Common.LogImpl("437945365", Common.LastException(parent.getActivityBA()).getMessage(), 0);
                            Common.ReturnFromResumableSub(this, false);
                            return;

                        case 12:
                            this.state = -1;
                            this.catchState = 0;
                            break;
                    }
                } catch (Exception e) {
                    // catchState 0 means no try region is open, so the exception leaves resume.
                    // Otherwise the loop jumps to the catch case and stores the exception, where
                    // LastException reads it.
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
     * Returns a map of the form {err, caja}. For an active route the value comes from getReportFilaUlt,
     * and its error map is passed back unchanged. For any other route it is read from the newest
     * local report row.
     */
    public static class ResumableSub_CajaGet extends BA.ResumableSub {

        public ResumableSub_CajaGet(jalnevik.com.crup_mvoficina parent, String _xcod_ruta) {
            this.parent = parent;
            this._xcod_ruta = _xcod_ruta;
        }

        jalnevik.com.crup_mvoficina parent;
        String _xcod_ruta;
        /**
         * _mpr holds the map returned by getReportFilaUlt. _x holds the report row count first and
         * then the caja value.
         */
        Map _mpr = null;
        Map _mpfila = null;
        int _x = 0;
        String _xs = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            // There is no try region here, so exceptions from the queries or number parses
            // propagate to whoever resumed the sub.
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        Common.LogImpl("438666241", "CajaGet...", 0);
                        break;

                    case 1:
                        this.state = 8;
                        // Routes for which _hascoddkfor is true take the getReportFilaUlt path at
                        // state 3. All other routes go to the local count at state 8.
                        if (starter._datacenters._getcruprutas()._hascoddkfor(_xcod_ruta)) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        // Suspends until getReportFilaUlt raises complete. resume then re-enters
                        // at state 17 with that map in result[0].
                        Common.WaitFor("complete", ba, this, starter._datacenters._getcrupduke().getReportFilaUlt(_xcod_ruta));
                        this.state = 17;
                        return;

                    case 17:
                        this.state = 4;
                        _mpr = (Map) result[0];
                        break;

                    case 4:
                        this.state = 7;
                        // When err is true the sub ends with the received map itself, so the
                        // caller sees that map's own keys.
                        if (BA.ObjectToBoolean(_mpr.Get("err"))) {
                            this.state = 6;
                        }
                        break;

                    case 6:
                        this.state = 7;
                        Common.ReturnFromResumableSub(this, _mpr);
                        return;

                    case 7:
                        this.state = 8;
                        _mpfila = new Map();
                        // mpFila is wrapped as a Map so its caja entry can be read. Only err and
                        // caja go back to the caller.
                        _mpfila = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _mpr.Get("mpFila"));
                        Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", false, "caja", _mpfila.Get("caja")}));
                        return;

                    case 8:
                        this.state = 9;
                        // Counting first lets a route with no report rows reach state 16 and
                        // return caja 0 without reading a row. The count text is parsed as a
                        // double and truncated, so "3" becomes 3.
                        _x = (int) Double.parseDouble(parent._sql.ExecQuerySingleResult2("select count(*) from report where cod_ruta=?",
                                new String[]{Common.SmartStringFormatter("", _xcod_ruta)}));
                        break;

                    case 9:
                        this.state = 16;
                        if (Common.Not(_x == 0)) {
                            this.state = 11;
                        }
                        break;

                    case 11:
                        this.state = 12;
                        // The newest row by rowid wins: if rows with caja 500 and then 700 were
                        // inserted in that order, 700 is read.
                        _xs = parent._sql.ExecQuerySingleResult2("select caja from report where cod_ruta=? order by rowid DESC LIMIT 1",
                                new String[]{Common.SmartStringFormatter("", _xcod_ruta)});
                        break;

                    case 12:
                        this.state = 15;
                        // A text equal to null, in any letter case, returns caja 0 instead of
                        // reaching the number parse below.
                        if (_xs.toLowerCase().equals("null")) {
                            this.state = 14;
                        }
                        break;

                    case 14:
                        this.state = 15;
                        Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", false, "caja", 0}));
                        return;

                    case 15:
                        this.state = 16;
                        // Runs the same query again, this time parsed as a double and truncated,
                        // so "1250.7" gives 1250.
                        _x = (int) Double.parseDouble(parent._sql.ExecQuerySingleResult2("select caja from report where cod_ruta=? order by rowid DESC LIMIT 1",
                                new String[]{Common.SmartStringFormatter("", _xcod_ruta)}));
                        break;

                    case 16:
                        this.state = -1;
                        // Also returns caja 0 when the count at state 8 was zero, because _x still
                        // holds that count.
                        Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", false, "caja", _x}));
                        return;
                }
            }
        }
    }

    /**
     * Reads the mvofi rows of one cod_repor and tp, joined with rutas for the route name, and
     * hands them to a callback sub. The completion value is true on both the success path and the
     * failure path.
     */
    public static class ResumableSub_Detalles extends BA.ResumableSub {

        public ResumableSub_Detalles(jalnevik.com.crup_mvoficina parent, Object _callback, Map _mpdato) {
            this.parent = parent;
            this._callback = _callback;
            this._mpdato = _mpdato;
        }

        jalnevik.com.crup_mvoficina parent;
        Object _callback;
        Map _mpdato;
        String _myevent = "";
        String _xcod_repor = "";
        int _tp = 0;
        SQL.ResultSetWrapper _rs = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                try {
                    switch (state) {
                        case -1:
                            Common.ReturnFromResumableSub(this, null);
                            return;

                        case 0:
                            this.state = 1;
                            // With the prefix set in _class_globals, the sub fired is
                            // DataCenterMVOficina_Detalles on the callback object.
                            _myevent = parent._eventprefix + "_Detalles";
                            break;

                        case 1:
                            this.state = 6;
                            this.catchState = 5;
                            this.state = 3;
                            break;

                        case 3:
                            this.state = 6;
                            this.catchState = 5;
                            _xcod_repor = BA.ObjectToString(_mpdato.Get("cod_repor"));
                            _tp = (int) BA.ObjectToNumber(_mpdato.Get("tp"));
                            _rs = new SQL.ResultSetWrapper();
                            // The INNER JOIN drops mvofi rows whose cod_ruta has no match in
                            // rutas. tp and cod_repor are bound as text.
                            _rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                                    parent._sql.ExecQuery2("select\nrutas.ruta as nom_ruta,\nmvofi.cod_ruta,\nmvofi.cod_repor,\nmvofi.fecha_reg,\nmvofi.descrip,\nmvofi.valor,\nmvofi.tp,\nmvofi.rowid\nfrom mvofi \nINNER JOIN rutas ON rutas.cod_ruta=mvofi.cod_ruta\nwhere mvofi.tp=? and mvofi.cod_repor=?",
                                            new String[]{Common.SmartStringFormatter("", _tp),
                                                    Common.SmartStringFormatter("", _xcod_repor)}));
                            // CallSubDelayed3 queues the call, so the callback runs after this
                            // pass returns. It receives true and a map holding the raw cursor
                            // under rs.
                            Common.CallSubDelayed3(ba, _callback, _myevent, true,
                                    Common.createMap(new Object[]{"rs", _rs.getObject()}));
                            Common.ReturnFromResumableSub(this, true);
                            return;

                        case 5:
                            this.state = 6;
                            this.catchState = 0;
                            // On failure the callback receives false and a map whose msj holds the
                            // tp, vari._line and the exception message, separated by line breaks.
                            Common.CallSubDelayed3(ba, _callback, _myevent, false,
                                    Common.createMap(new Object[]{"msj", "Error al intentar recuperar detalles("
                                            + Common.SmartStringFormatter("", _tp) + ").\n\n"
                                            + Common.SmartStringFormatter("", vari._line) + "\n"
                                            + Common.SmartStringFormatter("", Common.LastException(parent.getActivityBA()).getMessage())}));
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
     * Deletes one mvofi row, then rewrites caja and the per-type total on the report row of its
     * cod_repor. It expects cod_ruta, cod_repor, tp, new_valor and rowid in the map, and completes
     * with true, or false on a cajaGet error or any exception.
     */
    public static class ResumableSub_EliminarMV extends BA.ResumableSub {

        public ResumableSub_EliminarMV(jalnevik.com.crup_mvoficina parent, Map _mpdato) {
            this.parent = parent;
            this._mpdato = _mpdato;
        }

        jalnevik.com.crup_mvoficina parent;
        Map _mpdato;
        String _xcod_ruta = "";
        String _xcod_repor = "";
        int _tp = 0;
        int _new_valor = 0;
        Map _mprcj = null;
        /**
         * _cja is the caja read for the route, _smv is the recomputed total of this tp's rows, and
         * _new_caja is the caja to store.
         */
        int _cja = 0;
        int _smv = 0;
        int _new_caja = 0;
        String _column = "";
        String _qr = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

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
                            this.state = 16;
                            this.catchState = 15;
                            this.state = 3;
                            break;

                        case 3:
                            this.state = 4;
                            this.catchState = 15;
                            _xcod_ruta = BA.ObjectToString(_mpdato.Get("cod_ruta"));
                            _xcod_repor = BA.ObjectToString(_mpdato.Get("cod_repor"));
                            _tp = (int) BA.ObjectToNumber(_mpdato.Get("tp"));
                            _new_valor = (int) BA.ObjectToNumber(_mpdato.Get("new_valor"));
                            // cajaGet runs as its own resumable sub. This sub pauses until it
                            // completes and then resumes at state 17.
                            Common.WaitFor("complete", ba, this, parent.cajaGet(_xcod_ruta));
                            this.state = 17;
                            return;

                        case 17:
                            this.state = 4;
                            _mprcj = (Map) result[0];
                            break;

                        case 4:
                            this.state = 7;
                            // A cajaGet error ends the sub here, before anything is deleted.
                            if (BA.ObjectToBoolean(_mprcj.Get("err"))) {
                                this.state = 6;
                            }
                            break;

                        case 6:
                            this.state = 7;
                            Common.ReturnFromResumableSub(this, false);
                            return;

                        case 7:
                            this.state = 8;
                            // caja comes from the route's newest report row or from the
                            // getReportFilaUlt path, while the update below targets the row with
                            // this cod_repor.
                            _cja = (int) BA.ObjectToNumber(_mprcj.Get("caja"));
                            parent._sql.ExecNonQuery2("delete from mvofi where rowid=?",
                                    Common.ArrayToList(new Object[]{Common.SmartStringFormatter("", _mpdato.Get("rowid"))}));
                            // The sum runs after the delete, so the removed row's valor is no
                            // longer counted: rows of 100, 200 and 300 with the 300 deleted give
                            // 300.
                            _smv = parent.getTotalRepor(_xcod_repor, _tp);
                            _new_caja = 0;
                            _column = "";
                            break;

                        case 8:
                            this.state = 13;
                            // tp 2 pairs with depositos and lowers caja by new_valor, so caja 1000
                            // with new_valor 200 gives 800. tp 3 pairs with retiros and raises it,
                            // giving 1200.
                            switch (_tp) {
                                case 2:
                                    this.state = 10;
                                    break;
                                case 3:
                                    this.state = 12;
                                    break;
                            }
                            break;

                        case 10:
                            this.state = 13;
                            _new_caja = _cja - _new_valor;
                            _column = "depositos";
                            break;

                        case 12:
                            this.state = 13;
                            _new_caja = _cja + _new_valor;
                            _column = "retiros";
                            break;

                        case 13:
                            this.state = 16;
                            // The column name is spliced into the SQL text because a name cannot
                            // be bound as a parameter. The three values are still bound.
                            _qr = "update report set caja=?, "
                                    + Common.SmartStringFormatter("", _column) + "=? where cod_repor=?";
                            Common.LogImpl("438928417", _qr, 0);
                            parent._sql.ExecNonQuery2(_qr, Common.ArrayToList(new Object[]{
                                    Common.SmartStringFormatter("", _new_caja),
                                    Common.SmartStringFormatter("", _smv),
                                    Common.SmartStringFormatter("", _xcod_repor)}));
                            Common.ReturnFromResumableSub(this, true);
                            return;

                        case 15:
                            this.state = 16;
                            this.catchState = 0;
                            Common.LogImpl("438928421", Common.LastException(parent.getActivityBA()).getMessage(), 0);
                            Common.ReturnFromResumableSub(this, false);
                            return;

                        case 16:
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
     * Deletes the mvofi row with the given rowid, then sends a DELETE request for the same
     * cod_mvofi through _getcrupduke().add. A toast is shown when that request reports failure.
     */
    public static class ResumableSub_GastosBorrar extends BA.ResumableSub {

        public ResumableSub_GastosBorrar(jalnevik.com.crup_mvoficina parent, String _rw) {
            this.parent = parent;
            this._rw = _rw;
        }

        jalnevik.com.crup_mvoficina parent;
        String _rw;
        String _cod = "";
        Map _mpsincdk = null;
        boolean _ok = false;
        Map _mpr = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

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
                            this.state = 10;
                            this.catchState = 9;
                            this.state = 3;
                            break;

                        case 3:
                            this.state = 4;
                            this.catchState = 9;
                            // cod_mvofi is read before the delete, because the row and its code
                            // are gone once the delete runs.
                            _cod = parent._sql.ExecQuerySingleResult2("select cod_mvofi from mvofi where rowid=?",
                                    new String[]{Common.SmartStringFormatter("", _rw)});
                            parent._sql.ExecNonQuery2("delete from mvofi where rowid=?",
                                    Common.ArrayToList(new Object[]{Common.SmartStringFormatter("", _rw)}));
                            // The request map carries the DELETE statement type, the checked
                            // route, cod_dk, and the table, key column and key value of the row
                            // just removed.
                            _mpsincdk = new Map();
                            _mpsincdk.Initialize();
                            _mpsincdk.Put("sentencia", starter._datacenters._getcrupduke().getSqlSentencias().DELETE);
                            _mpsincdk.Put("cod_ruta", starter._datacenters._getcruprutas()._getcheckedcodruta());
                            _mpsincdk.Put("cod_dk", starter._datacenters._getcruprutas()._cod_dk());
                            _mpsincdk.Put("tabla", "mvofi");
                            _mpsincdk.Put("campo", "cod_mvofi");
                            _mpsincdk.Put("cod_dato", _cod);
                            // This object is passed as the target, so add answers through its
                            // datacenterduke_add event, handled below.
                            starter._datacenters._getcrupduke().add(parent, _mpsincdk);
                            // Resumes at state 11 with the ok flag in result[0] and the reply map
                            // in result[1].
                            Common.WaitFor("datacenterduke_add", ba, this, null);
                            this.state = 11;
                            return;

                        case 11:
                            this.state = 4;
                            _ok = (Boolean) result[0];
                            _mpr = (Map) result[1];
                            break;

                        case 4:
                            this.state = 7;
                            // When ok is false, the reply's msj is shown as a toast and the sub
                            // still moves on to complete with true. False comes only from an
                            // exception.
                            if (Common.Not(_ok)) {
                                this.state = 6;
                            }
                            break;

                        case 6:
                            this.state = 7;
                            vari._showtoast(parent.getActivityBA(), BA.ObjectToString(_mpr.Get("msj")));
                            break;

                        case 7:
                            this.state = 10;
                            Common.ReturnFromResumableSub(this, true);
                            return;

                        case 9:
                            this.state = 10;
                            this.catchState = 0;
                            Common.LogImpl("438207508", Common.LastException(parent.getActivityBA()).getMessage(), 0);
                            Common.ReturnFromResumableSub(this, false);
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
     * Recomputes the report totals for cod_repor after a row of type tp has changed, without
     * touching mvofi. It reads the same map keys as EliminarMV except rowid, and completes with
     * true, or false on a cajaGet error or any exception.
     */
    public static class ResumableSub_updateFila extends BA.ResumableSub {

        public ResumableSub_updateFila(jalnevik.com.crup_mvoficina parent, Map _mpdato) {
            this.parent = parent;
            this._mpdato = _mpdato;
        }

        jalnevik.com.crup_mvoficina parent;
        Map _mpdato;
        String _xcod_ruta = "";
        String _xcod_repor = "";
        int _tp = 0;
        int _new_valor = 0;
        Map _mprcj = null;
        int _cja = 0;
        int _smv = 0;
        int _new_caja = 0;
        String _column = "";
        String _qr = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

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
                            this.state = 16;
                            this.catchState = 15;
                            this.state = 3;
                            break;

                        case 3:
                            this.state = 4;
                            this.catchState = 15;
                            _xcod_ruta = BA.ObjectToString(_mpdato.Get("cod_ruta"));
                            _xcod_repor = BA.ObjectToString(_mpdato.Get("cod_repor"));
                            _tp = (int) BA.ObjectToNumber(_mpdato.Get("tp"));
                            _new_valor = (int) BA.ObjectToNumber(_mpdato.Get("new_valor"));
                            Common.WaitFor("complete", ba, this, parent.cajaGet(_xcod_ruta));
                            this.state = 17;
                            return;

                        case 17:
                            this.state = 4;
                            _mprcj = (Map) result[0];
                            break;

                        case 4:
                            this.state = 7;
                            if (BA.ObjectToBoolean(_mprcj.Get("err"))) {
                                this.state = 6;
                            }
                            break;

                        case 6:
                            this.state = 7;
                            Common.ReturnFromResumableSub(this, false);
                            return;

                        case 7:
                            this.state = 8;
                            _cja = (int) BA.ObjectToNumber(_mprcj.Get("caja"));
                            // The total covers every current row of this tp and cod_repor, so rows
                            // of 150 and 350 give 500.
                            _smv = parent.getTotalRepor(_xcod_repor, _tp);
                            _new_caja = 0;
                            _column = "";
                            break;

                        case 8:
                            this.state = 13;
                            // The signs are the reverse of EliminarMV. tp 2 adds new_valor to caja
                            // (1000 and 200 give 1200, stored with depositos), and tp 3 subtracts
                            // it (giving 800, stored with retiros).
                            switch (_tp) {
                                case 2:
                                    this.state = 10;
                                    break;
                                case 3:
                                    this.state = 12;
                                    break;
                            }
                            break;

                        case 10:
                            this.state = 13;
                            _new_caja = _cja + _new_valor;
                            _column = "depositos";
                            break;

                        case 12:
                            this.state = 13;
                            _new_caja = _cja - _new_valor;
                            _column = "retiros";
                            break;

                        case 13:
                            this.state = 16;
                            _qr = "update report set caja=?, "
                                    + Common.SmartStringFormatter("", _column) + "=? where cod_repor=?";
                            Common.LogImpl("438797339", _qr, 0);
                            parent._sql.ExecNonQuery2(_qr, Common.ArrayToList(new Object[]{
                                    Common.SmartStringFormatter("", _new_caja),
                                    Common.SmartStringFormatter("", _smv),
                                    Common.SmartStringFormatter("", _xcod_repor)}));
                            Common.ReturnFromResumableSub(this, true);
                            return;

                        case 15:
                            this.state = 16;
                            this.catchState = 0;
                            Common.LogImpl("438797343", Common.LastException(parent.getActivityBA()).getMessage(), 0);
                            Common.ReturnFromResumableSub(this, false);
                            return;

                        case 16:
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

    //----------------------------------/
    public Common.ResumableSubWrapper add(Map _mpdato) throws Exception {
        // Runs the sub right away up to its first wait or its end, then returns a wrapper the
        // caller can Wait For. The result arrives through complete.
        ResumableSub_Add r = new ResumableSub_Add(this, _mpdato);
        r.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), r);
    }

    //----------------------------------/
    public Common.ResumableSubWrapper cajaGet(String _xcod_ruta) throws Exception {
        // Besides outside callers, EliminarMV and updateFila await this wrapper internally.
        ResumableSub_CajaGet r = new ResumableSub_CajaGet(this, _xcod_ruta);
        r.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), r);
    }

    //----------------------------------/
    public String _class_globals() throws Exception {
        // Runs from innerInitialize. The SQL object created here is replaced by _initialize
        // straight afterwards, so it is not the connection the queries use.
        _sql = new SQL();
        _eventprefix = "DataCenterMVOficina";
        return "";
    }

    public Common.ResumableSubWrapper detalles(Object _callback, Map _mpdato) throws Exception {
        // The rows reach the caller through the callback sub, not through the completion value.
        ResumableSub_Detalles r = new ResumableSub_Detalles(this, _callback, _mpdato);
        r.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), r);
    }

    //----------------------------------/
    public Common.ResumableSubWrapper eliminarMV(Map _mpdato) throws Exception {
        ResumableSub_EliminarMV r = new ResumableSub_EliminarMV(this, _mpdato);
        r.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), r);
    }

    //----------------------------------/
    public Common.ResumableSubWrapper gastosBorrar(String _rw) throws Exception {
        // _rw is the mvofi rowid, passed as text.
        ResumableSub_GastosBorrar r = new ResumableSub_GastosBorrar(this, _rw);
        r.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), r);
    }

    /**
     * Returns the rows of one date and route that have tp 1 and liki 0, ordered by descrip; Add
     * writes tp 1 rows with liki 0.
     */
    public SQL.ResultSetWrapper _getpendientes(String _cod_ruta, String _fecha_reg) throws Exception {
        new SQL.ResultSetWrapper();
        return (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                _sql.ExecQuery2("select * from mvofi where \nfecha_reg =? AND\ncod_ruta=?      AND \ntp='1'                       AND \nliki='0' order by descrip ASC",
                        new String[]{Common.SmartStringFormatter("", _fecha_reg), Common.SmartStringFormatter("", _cod_ruta)}));
    }

    public int _getsumapendientes(String _fecha_reg) throws Exception {
        // Uses the checked route rather than a parameter, unlike _getpendientes.
        String _cod_ruta = starter._datacenters._getcruprutas()._getcheckedcodruta();
        // Counting first avoids parsing the NULL that sum returns over no rows, so an empty set
        // gives 0. Values 100 and 250 give 350, truncated to int.
        if ((int) Double.parseDouble(_sql.ExecQuerySingleResult2("select count(*) from mvofi where fecha_reg=? AND cod_ruta=? and tp='1' and liki='0'",
                new String[]{Common.SmartStringFormatter("", _fecha_reg), Common.SmartStringFormatter("", _cod_ruta)})) == 0) {
            return 0;
        }
        return (int) Double.parseDouble(_sql.ExecQuerySingleResult2("select sum(valor) from mvofi where fecha_reg=? AND cod_ruta=? and tp='1' and liki='0'",
                new String[]{Common.SmartStringFormatter("", _fecha_reg), Common.SmartStringFormatter("", _cod_ruta)}));
    }

    public int _getmemo_base() throws Exception {
        String _cod_ruta = starter._datacenters._getcruprutas()._getcheckedcodruta();
        // When the route has no row, the result is the count itself, which is 0. With more than
        // one row, the single-result query reads only the first.
        int _count = (int) Double.parseDouble(_sql.ExecQuerySingleResult2("select count(*) from memo_base where cod_ruta=?",
                new String[]{Common.SmartStringFormatter("", _cod_ruta)}));
        return Common.Not(_count == 0)
                ? (int) Double.parseDouble(_sql.ExecQuerySingleResult2("select valor from memo_base where cod_ruta=?",
                new String[]{Common.SmartStringFormatter("", _cod_ruta)})) : _count;
    }

    public int _getmemo_efectivo() throws Exception {
        String _cod_ruta = starter._datacenters._getcruprutas()._getcheckedcodruta();
        // Follows the same count-then-read pattern as _getmemo_base, applied to memo_efectivo.
        int _count = (int) Double.parseDouble(_sql.ExecQuerySingleResult2("select count(*) from memo_efectivo where cod_ruta=?",
                new String[]{Common.SmartStringFormatter("", _cod_ruta)}));
        return Common.Not(_count == 0)
                ? (int) Double.parseDouble(_sql.ExecQuerySingleResult2("select valor from memo_efectivo where cod_ruta=?",
                new String[]{Common.SmartStringFormatter("", _cod_ruta)})) : _count;
    }

    public String _initialize(BA ba, SQL sql) throws Exception {
        // innerInitialize must run first: it calls _class_globals, which would otherwise overwrite
        // the connection assigned on the next line.
        innerInitialize(ba);
        _sql = sql;
        return "";
    }

    public String _memo_base_clear() throws Exception {
        String _cod_ruta = starter._datacenters._getcruprutas()._getcheckedcodruta();
        // Sets valor to 0 in place. A route with no memo_base row still has none afterwards.
        _sql.ExecNonQuery2("update memo_base set valor='0' where cod_ruta=?",
                Common.ArrayToList(new Object[]{Common.SmartStringFormatter("", _cod_ruta)}));
        return "";
    }

    public String _memo_efectivo_clear() throws Exception {
        String _cod_ruta = starter._datacenters._getcruprutas()._getcheckedcodruta();
        // Same in-place reset for memo_efectivo; it inserts nothing when the route has no row.
        _sql.ExecNonQuery2("update memo_efectivo set valor='0' where cod_ruta=?",
                Common.ArrayToList(new Object[]{Common.SmartStringFormatter("", _cod_ruta)}));
        return "";
    }

    /**
     * Matches the text anywhere in descrip across every route. % and _ inside _texto act as LIKE
     * wildcards, and a repeated description comes back once per row.
     */
    public SQL.ResultSetWrapper _buscardescrip(String _texto) throws Exception {
        new SQL.ResultSetWrapper();
        return (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                _sql.ExecQuery2("select descrip from mvofi where descrip like ? order by descrip ASC",
                        new String[]{"%" + Common.SmartStringFormatter("", _texto) + "%"}));
    }

    public String _setmemo_base(int _valor) throws Exception {
        String _cod_ruta = starter._datacenters._getcruprutas()._getcheckedcodruta();
        // Works as an upsert: it inserts the route's first row and updates that row afterwards, so
        // the route keeps a single row when only this method writes.
        if ((int) Double.parseDouble(_sql.ExecQuerySingleResult2("select count(*) from memo_base where cod_ruta=?",
                new String[]{Common.SmartStringFormatter("", _cod_ruta)})) == 0) {
            _sql.ExecNonQuery2("insert into memo_base (cod_ruta, valor) values (?, ?)",
                    Common.ArrayToList(new Object[]{Common.SmartStringFormatter("", _cod_ruta), Common.SmartStringFormatter("", _valor)}));
        } else {
            _sql.ExecNonQuery2("update memo_base set valor=? where cod_ruta=?",
                    Common.ArrayToList(new Object[]{Common.SmartStringFormatter("", _valor), Common.SmartStringFormatter("", _cod_ruta)}));
        }
        return "";
    }

    public String _setmemo_efectivo(int _valor) throws Exception {
        String _cod_ruta = starter._datacenters._getcruprutas()._getcheckedcodruta();
        // Uses the same insert-or-update logic as _setmemo_base, applied to memo_efectivo.
        if ((int) Double.parseDouble(_sql.ExecQuerySingleResult2("select count(*) from memo_efectivo where cod_ruta=?",
                new String[]{Common.SmartStringFormatter("", _cod_ruta)})) == 0) {
            _sql.ExecNonQuery2("insert into memo_efectivo (cod_ruta, valor) values (?, ?)",
                    Common.ArrayToList(new Object[]{Common.SmartStringFormatter("", _cod_ruta), Common.SmartStringFormatter("", _valor)}));
        } else {
            _sql.ExecNonQuery2("update memo_efectivo set valor=? where cod_ruta=?",
                    Common.ArrayToList(new Object[]{Common.SmartStringFormatter("", _valor), Common.SmartStringFormatter("", _cod_ruta)}));
        }
        return "";
    }

    /**
     * Sums valor for one report and type, returning 0 when no row matches. Rows of 100 and 50 give
     * 150, and the result is truncated to int.
     */
    public int getTotalRepor(String _cod_repor, int _tp) throws Exception {
        int _count = (int) Double.parseDouble(_sql.ExecQuerySingleResult2("select count(*) from mvofi where cod_repor=? and tp=?",
                new String[]{Common.SmartStringFormatter("", _cod_repor), Common.SmartStringFormatter("", _tp)}));
        return Common.Not(_count == 0)
                ? (int) Double.parseDouble(_sql.ExecQuerySingleResult2("select sum(valor) from mvofi where cod_repor=? and tp=?",
                new String[]{Common.SmartStringFormatter("", _cod_repor),
                        Common.SmartStringFormatter("", Integer.valueOf(_tp))})) : _count;
    }

    //----------------------------------/
    public Common.ResumableSubWrapper updateFila(Map _mpdato) throws Exception {
        ResumableSub_updateFila r = new ResumableSub_updateFila(this, _mpdato);
        r.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), r);
    }

    @Override
    public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
        // Stores the sender where Sender lookups read it, then returns SubNotFound, meaning this
        // method runs no sub itself.
        BA.senderHolder.set(_sender);
        return BA.SubDelegator.SubNotFound;
    }

    // Event targets for Wait For
    public void _complete(Map _mp) throws Exception {}

    /**
     * The body does nothing: GastosBorrar receives ok and the map through its resume arguments
     * instead.
     */
    public void _datacenterduke_add(boolean _ok, Map _mp) throws Exception {}
}
