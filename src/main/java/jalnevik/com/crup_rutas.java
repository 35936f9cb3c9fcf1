/*
 * Keeps the local rutas table and its dependent tables in step for the account whose cod_reg comes
 * from the starter's crupcuentas. Every query goes through one SQL connection owned by the starter
 * service and reached through _db(). At most one route per cod_reg is meant to carry xcheck=1.
 * _add and _setchecked clear that flag for the account before setting it on one row, and the
 * getters for the checked route, its cod_dk and its stored position all read that flagged row.
 * Adding a route and linking or unlinking a cod_dk run as resumable subs that catch database
 * errors; _add reports its outcome through an event named from _tablename, so _initialize must run
 * first.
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

public class crup_rutas extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Method table loaded by the first instance's innerInitialize and reused by every later
     * instance of the class.
     */
    static private HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * _class_globals sets this to DataCenterRutas, and _add appends _Add to it to name its
     * completion event, so it stays empty until _initialize has run.
     */
    public String _tablename = "";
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
     * Builds this instance's BA only on the first call, then resets the globals through
     * class_globals: by reflection in shell mode and by raising the event otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalnevik.com.crup_rutas");
            // The static table is filled only once; later instances pass the cached map to their
            // BA constructor.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", crup_rutas.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    /** Text for a single-quoted SQL literal, with embedded quotes doubled. */
    private static String sqlText(Object value) {
        // Formats any value as text and doubles each single quote, so it's becomes it''s and fits
        // between the quotes that callers put around it.
        return Common.SmartStringFormatter("", value).replace("'", "''");
    }

    /**
     * Starts the resumable add at once and hands back a wrapper the caller can wait on. The real
     * outcome arrives as the DataCenterRutas_Add event on _modulo.
     */
    public Common.ResumableSubWrapper _add(Object _modulo, Map _mpdato) throws Exception {
        ResumableSub_Add rsub = new ResumableSub_Add(this, _modulo, _mpdato);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public String _class_globals() throws Exception {
        _tablename = "DataCenterRutas";
        return "";
    }

    /**
     * Removes rutas rows for the given cod_reg only; the dependent tables keyed by cod_ruta keep
     * their rows, unlike _deleterutadata.
     */
    public String _deletebycodreg(String _xcod_reg) throws Exception {
        _db().ExecNonQuery("delete from rutas where cod_reg='" + sqlText(_xcod_reg) + "'");
        return "";
    }

    public String _getcheckedcodruta() throws Exception {
        // Counts first because ExecQuerySingleResult yields null when no row matches. With no
        // checked route the result is an empty string, which _getposicion and _setposicion test by
        // its length.
        int _x = (int) (Double.parseDouble(_db().ExecQuerySingleResult("select count(*) from rutas where cod_reg='" + sqlText(_cod_reg()) + "' and xcheck=1")));
        return _x == 0 ? "" : _db().ExecQuerySingleResult("select cod_ruta from rutas where cod_reg='" + sqlText(_cod_reg()) + "' and xcheck=1");
    }

    public String _cod_dk() throws Exception {
        // With no route checked, the lookup searches for an empty cod_ruta and can return null,
        // which _hascoddk handles.
        return _db().ExecQuerySingleResult("select cod_dk from rutas where cod_ruta='" + sqlText(_getcheckedcodruta()) + "'");
    }

    public String _cod_dk2(String _cod_ruta) throws Exception {
        return _db().ExecQuerySingleResult("select cod_dk from rutas where cod_ruta='" + sqlText(_cod_ruta) + "'");
    }

    public String _cod_reg() throws Exception {
        // Read from the starter's crupcuentas on every call, so queries always use the current
        // cod_reg.
        return starter._crupcuentas._cod_reg();
    }

    public String _getrutabyruta(String _ruta) throws Exception {
        // Maps a route name to its cod_ruta with no cod_reg filter, so it can match a route of any
        // account; an unknown name gives an empty string.
        int _x = (int) (Double.parseDouble(_db().ExecQuerySingleResult("select count(*) from rutas where ruta='" + sqlText(_ruta) + "'")));
        return _x == 0 ? "" : _db().ExecQuerySingleResult("select cod_ruta from rutas where ruta='" + sqlText(_ruta) + "'");
    }

    /** Shared database from the starter service, opened here if it is not open yet. */
    public SQL _db() throws Exception {
        // The connection belongs to the starter's datacenters and is opened here on demand, so
        // every query method also works when called before the starter opened it or after
        // _closedb.
        if (!starter._datacenters._sql.IsInitialized()) {
            starter._datacenters._abrirbasededatos();
            Common.LogImpl("441287684", "****************OJO FUE NECESARIO INICIAR LA BASE DE DATOS EN CRUP_RUTAS...", -65281);
        }
        return starter._datacenters._sql;
    }

    public String _deleterutadata(String _xcod_ruta) throws Exception {
        Common.LogImpl("442795009", "xCod_ruta= " + Common.SmartStringFormatter("", _xcod_ruta), 0);
        // Deletes the route and every row with its cod_ruta in the eight dependent tables, one
        // statement at a time with no transaction, so an error part way through leaves the earlier
        // tables already cleared.
        _db().ExecNonQuery("delete from rutas     where cod_ruta='" + sqlText(_xcod_ruta) + "'");
        _db().ExecNonQuery("delete from boletas   where cod_ruta='" + sqlText(_xcod_ruta) + "'");
        _db().ExecNonQuery("delete from canc      where cod_ruta='" + sqlText(_xcod_ruta) + "'");
        _db().ExecNonQuery("delete from permisos  where cod_ruta='" + sqlText(_xcod_ruta) + "'");
        _db().ExecNonQuery("delete from posi      where cod_ruta='" + sqlText(_xcod_ruta) + "'");
        _db().ExecNonQuery("delete from prest     where cod_ruta='" + sqlText(_xcod_ruta) + "'");
        _db().ExecNonQuery("delete from report    where cod_ruta='" + sqlText(_xcod_ruta) + "'");
        _db().ExecNonQuery("delete from sinc_duke where cod_ruta='" + sqlText(_xcod_ruta) + "'");
        _db().ExecNonQuery("delete from tar       where cod_ruta='" + sqlText(_xcod_ruta) + "'");
        return "";
    }

    public Common.ResumableSubWrapper _dukedesvincular(String _cod_ruta) throws Exception {
        // Same start-and-wrap pattern as _add; the wrapper's result is true when the update ran
        // and false when it threw.
        ResumableSub_DukeDesvincular rsub = new ResumableSub_DukeDesvincular(this, _cod_ruta);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public Common.ResumableSubWrapper _dukevincular(String _cod_ruta, String _cod_dk, String _nom_em) throws Exception {
        // Same pattern as _dukedesvincular, with the wrapper's result true when the update ran and
        // false when it threw.
        ResumableSub_DukeVincular rsub = new ResumableSub_DukeVincular(this, _cod_ruta, _cod_dk, _nom_em);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public Map _getcheckedrow() throws Exception {
        // The map is initialized before any query, so the caller gets an empty map rather than an
        // uninitialized one when no route is checked.
        Map _out = new Map();
        _out.Initialize();
        int _x = (int) (Double.parseDouble(_db().ExecQuerySingleResult("select count(*) from rutas where cod_reg='" + sqlText(_cod_reg()) + "' and xcheck=1")));
        if (_x != 0) {
            SQL.ResultSetWrapper _rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), _db().ExecQuery("select * from rutas where cod_reg='" + sqlText(_cod_reg()) + "' and xcheck=1"));
            while (_rs.NextRow()) {
                // Copies every column of the checked row as a string keyed by its column name;
                // should more than one row be flagged, later rows overwrite earlier values under
                // the same keys.
                final int limit = _rs.getColumnCount() - 1;
                for (int _i = 0; _i <= limit; _i++) {
                    _out.Put(_rs.GetColumnName(_i), _rs.GetString(_rs.GetColumnName(_i)));
                }
            }
            _rs.Close();
        }
        return _out;
    }

    public int _countrutas() throws Exception {
        // Number of routes for the current account; the count string, such as "3", is parsed as a
        // double and truncated to the int 3.
        return (int) (Double.parseDouble(_db().ExecQuerySingleResult("select count(*) from rutas where cod_reg='" + sqlText(_cod_reg()) + "'")));
    }

    public boolean _hascoddk() throws Exception {
        String _cod = _cod_dk();
        if (_cod == null) {
            return false;
        }
        // A cod_dk counts as linked only at three or more characters. The '0' written by
        // _dukedesvincular has length 1, so it reads as unlinked, as does null when no row
        // matched.
        return _cod.length() >= 3;
    }

    public SQL.ResultSetWrapper _getrutas() throws Exception {
        // All routes of the current account, sorted by route name.
        return (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), _db().ExecQuery("select * from rutas where cod_reg='" + sqlText(_cod_reg()) + "' order by ruta ASC"));
    }

    public SQL.ResultSetWrapper _getdukes() throws Exception {
        // Grouping by cod_dk gives one row per distinct code, so every route unlinked by
        // _dukedesvincular falls into a single '0' group; nom_em is taken from one row of each
        // group.
        return (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), _db().ExecQuery("select cod_dk, nom_em from rutas where cod_reg='" + sqlText(_cod_reg()) + "' \ngroup by cod_dk\norder by ruta ASC"));
    }

    public int _getposicion() throws Exception {
        String _cod_ruta = _getcheckedcodruta();
        // Returns 0 both when no route is checked and when the checked route has no posi row yet.
        if (_cod_ruta.length() == 0) {
            return 0;
        }
        int _count = (int) (Double.parseDouble(_db().ExecQuerySingleResult("select count(*) from posi where cod_ruta='" + sqlText(_cod_ruta) + "'")));
        // ps is read back as text and parsed, so a stored '5' gives 5.
        return _count != 0 ? (int) (Double.parseDouble(_db().ExecQuerySingleResult("select ps from posi where cod_ruta='" + sqlText(_cod_ruta) + "'"))) : _count;
    }

    public String _getcheckedruta() throws Exception {
        int _x = (int) (Double.parseDouble(_db().ExecQuerySingleResult("select count(*) from rutas where cod_reg='" + sqlText(_cod_reg()) + "' and xcheck=1")));
        return _x == 0 ? "" : _db().ExecQuerySingleResult("select ruta from rutas where cod_reg='" + sqlText(_cod_reg()) + "' and xcheck=1");
    }

    public String _initialize(BA _ba) throws Exception {
        // Must run before _add so that _class_globals has set _tablename.
        innerInitialize(_ba);
        return "";
    }

    public boolean _hascoddkfor(String _cod_ruta) throws Exception {
        // Same three-character rule as _hascoddk, applied to the given route rather than the
        // checked one.
        String _cod = _cod_dk2(_cod_ruta);
        if (_cod == null) {
            return false;
        }
        return _cod.length() >= 3;
    }

    public String _getrutaname(String _cod_ruta) throws Exception {
        int _x = (int) (Double.parseDouble(_db().ExecQuerySingleResult("select count(*) from rutas where cod_ruta='" + sqlText(_cod_ruta) + "'")));
        // Falls back to the fixed text RUTA_DESCONOCIDA when no row has this cod_ruta.
        return _x == 0 ? "RUTA_DESCONOCIDA" : _db().ExecQuerySingleResult("select ruta from rutas where cod_ruta='" + sqlText(_cod_ruta) + "'");
    }

    public String _setchecked(Map _mpdato) throws Exception {
        String _cod_ruta = BA.ObjectToString(_mpdato.Get("cod_ruta"));
        // Clears the flag on every route of the current account before setting it on one route. If
        // cod_ruta belongs to another account or does not exist, no route is left checked.
        _db().ExecNonQuery("UPDATE rutas set xcheck='0' where cod_reg='" + sqlText(_cod_reg()) + "'");
        _db().ExecNonQuery("UPDATE rutas set xcheck='1' where cod_reg='" + sqlText(_cod_reg()) + "' and cod_ruta='" + sqlText(_cod_ruta) + "'");
        return "";
    }

    public String _closedb() throws Exception {
        // Goes through _db(), which reopens a closed connection, so calling this while already
        // closed opens it and then closes it again. The connection closed is the one the starter
        // shares with every other user.
        if (_db().IsInitialized()) {
            _db().Close();
        }
        return "";
    }

    public String _setposicion(int _ps) throws Exception {
        String _cod_ruta = _getcheckedcodruta();
        if (_cod_ruta.length() == 0) {
            return "";
        }
        // Inserts a posi row for the checked route the first time and updates it after that;
        // nothing is stored when no route is checked.
        if ((int) (Double.parseDouble(_db().ExecQuerySingleResult("select count(*) from posi where cod_ruta='" + sqlText(_cod_ruta) + "'"))) == 0) {
            _db().ExecNonQuery("insert into posi (cod_ruta, ps) values ('" + sqlText(_cod_ruta) + "', '" + Common.SmartStringFormatter("", _ps) + "')");
        } else {
            _db().ExecNonQuery("update posi set ps='" + Common.SmartStringFormatter("", _ps) + "' where cod_ruta='" + sqlText(_cod_ruta) + "'");
        }
        return "";
    }

    public String _updateruta(String _cod_ruta, String _ruta) throws Exception {
        // Renames by cod_ruta alone, without the cod_reg filter.
        _db().ExecNonQuery("update rutas set ruta='" + sqlText(_ruta) + "' where cod_ruta='" + sqlText(_cod_ruta) + "'");
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Records the sender and reports every sub as not found; no sub is dispatched by name
        // through this method.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * State machine for _add. State 1 arms catchState 11 before any database work, and state 3
     * clears the checked flags and counts rows with the cod_ruta. State 4 branches to insert (6)
     * or update (8), then state 9 raises the success event and state 11 the failure event.
     */
    public static class ResumableSub_Add extends BA.ResumableSub {
        public ResumableSub_Add(jalnevik.com.crup_rutas parent, Object _modulo, Map _mpdato) {
            this.parent = parent;
            this._modulo = _modulo;
            this._mpdato = _mpdato;
        }
        jalnevik.com.crup_rutas parent;
        Object _modulo;
        Map _mpdato;
        /**
         * Event name built in state 0, for example DataCenterRutas_Add after _initialize.
         */
        String _myevent = "";
        String _cod_ruta = "";
        int _x = 0;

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
                            _myevent = parent._tablename + "_Add";
                            break;

                        case 1:
                            this.state = 12;
                            this.catchState = 11;
                            this.state = 3;
                            break;

                        case 3:
                            this.state = 4;
                            this.catchState = 11;
                            // The flag is cleared by the cod_reg in the map, not the account read
                            // from crupcuentas, so the new or updated row ends up as the only
                            // checked route of that cod_reg.
                            parent._db().ExecNonQuery("update rutas set xcheck ='0' where cod_reg='" + sqlText(_mpdato.Get("cod_reg")) + "'");
                            _cod_ruta = BA.ObjectToString(_mpdato.Get("cod_ruta"));
                            _x = (int) (Double.parseDouble(parent._db().ExecQuerySingleResult("select count(*) from rutas where cod_ruta='" + sqlText(_cod_ruta) + "'")));
                            break;

                        case 4:
                            this.state = 9;
                            // A cod_ruta already present in any account is updated in place,
                            // including its cod_reg, rather than inserted a second time.
                            if (_x == 0) {
                                this.state = 6;
                            } else {
                                this.state = 8;
                            }
                            break;

                        case 6:
                            this.state = 9;
                            // New rows are stored already checked, which matches the flags cleared
                            // in state 3.
                            parent._db().ExecNonQuery("insert into rutas (fecha_reg,cod_reg,cod_dk,nom_em,ruta,cod_ruta, xcheck) values (\n'" + sqlText(_mpdato.Get("fecha_reg")) + "', \n'" + sqlText(_mpdato.Get("cod_reg")) + "', \n'" + sqlText(_mpdato.Get("cod_dk")) + "',\n'" + sqlText(_mpdato.Get("nom_em")) + "', \n'" + sqlText(_mpdato.Get("ruta")) + "', \n'" + sqlText(_mpdato.Get("cod_ruta")) + "', '1')");
                            break;

                        case 8:
                            this.state = 9;
                            parent._db().ExecNonQuery("update rutas set \nfecha_reg='" + sqlText(_mpdato.Get("fecha_reg")) + "',\ncod_reg = '" + sqlText(_mpdato.Get("cod_reg")) + "',\ncod_dk =  '" + sqlText(_mpdato.Get("cod_dk")) + "',\nruta =    '" + sqlText(_mpdato.Get("ruta")) + "',\nnom_em =    '" + sqlText(_mpdato.Get("nom_em")) + "',\nxcheck ='1'\nwhere cod_ruta='" + sqlText(_cod_ruta) + "'");
                            break;

                        case 9:
                            this.state = 12;
                            // catchState is still 11 here, so an error while posting the event
                            // also lands in state 11. The event receives true and an empty map.
                            // The wrapper's result is true here and in state 11 alike, so callers
                            // read success from the event's flag.
                            Common.CallSubDelayed3(ba, _modulo, _myevent, true, Common.createMap(new Object[0]));
                            Common.ReturnFromResumableSub(this, true);
                            return;

                        case 11:
                            this.state = 12;
                            this.catchState = 0;
                            // The failure event carries false and a map whose msj text joins the
                            // route name, vari._line and the last exception message.
                            Common.CallSubDelayed3(ba, _modulo, _myevent, false, Common.createMap(new Object[]{"msj", "No se pudo agregar la ruta " + Common.SmartStringFormatter("", _mpdato.Get("ruta")) + ":\n\n" + Common.SmartStringFormatter("", vari._line) + "\n" + Common.SmartStringFormatter("", Common.LastException(parent.getActivityBA()).getMessage())}));
                            Common.ReturnFromResumableSub(this, true);
                            return;

                        case 12:
                            this.state = -1;
                            this.catchState = 0;
                            break;
                    }
                } catch (Exception e) {
                    // With no handler armed the exception propagates. Otherwise the machine jumps
                    // to the handler state and stores the exception so LastException can read it
                    // there.
                    if (catchState == 0) {
                        throw e;
                    }
                    this.state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * Resets cod_dk to '0' and clears nom_em for one route; a database error is logged and turns
     * the result into false.
     */
    public static class ResumableSub_DukeDesvincular extends BA.ResumableSub {
        public ResumableSub_DukeDesvincular(jalnevik.com.crup_rutas parent, String _cod_ruta2) {
            this.parent = parent;
            this._cod_ruta2 = _cod_ruta2;
        }
        jalnevik.com.crup_rutas parent;
        String _cod_ruta2;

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
                            this.state = 6;
                            this.catchState = 5;
                            this.state = 3;
                            break;

                        case 3:
                            this.state = 6;
                            this.catchState = 5;
                            parent._db().ExecNonQuery("update rutas set cod_dk='0', nom_em='' where cod_ruta='" + sqlText(_cod_ruta2) + "'");
                            Common.ReturnFromResumableSub(this, true);
                            return;

                        case 5:
                            this.state = 6;
                            this.catchState = 0;
                            Common.LogImpl("442532869", Common.LastException(parent.getActivityBA()).getMessage(), 0);
                            Common.ReturnFromResumableSub(this, false);
                            return;

                        case 6:
                            this.state = -1;
                            this.catchState = 0;
                            break;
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

    /**
     * Writes nom_em and cod_dk onto one route by cod_ruta and logs the link, returning true on
     * success and false after logging an error. Values are stored as given, so a cod_dk shorter
     * than three characters still reads as unlinked to _hascoddkfor.
     */
    public static class ResumableSub_DukeVincular extends BA.ResumableSub {
        public ResumableSub_DukeVincular(jalnevik.com.crup_rutas parent, String _cod_ruta2, String _xcod_dk, String _xnom_em) {
            this.parent = parent;
            this._cod_ruta2 = _cod_ruta2;
            this._xcod_dk = _xcod_dk;
            this._xnom_em = _xnom_em;
        }
        jalnevik.com.crup_rutas parent;
        String _cod_ruta2;
        String _xcod_dk;
        String _xnom_em;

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
                            this.state = 6;
                            this.catchState = 5;
                            this.state = 3;
                            break;

                        case 3:
                            this.state = 6;
                            this.catchState = 5;
                            parent._db().ExecNonQuery("update rutas set \nnom_em='" + sqlText(_xnom_em) + "',\ncod_dk='" + sqlText(_xcod_dk) + "' where cod_ruta='" + sqlText(_cod_ruta2) + "'");
                            Common.LogImpl("442467333", "la ruta con codigo " + Common.SmartStringFormatter("", _cod_ruta2) + " fue vinculada al duke codigo " + Common.SmartStringFormatter("", _xcod_dk), 0);
                            Common.ReturnFromResumableSub(this, true);
                            return;

                        case 5:
                            this.state = 6;
                            this.catchState = 0;
                            Common.LogImpl("442467336", Common.LastException(parent.getActivityBA()).getMessage(), 0);
                            Common.ReturnFromResumableSub(this, false);
                            return;

                        case 6:
                            this.state = -1;
                            this.catchState = 0;
                            break;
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
}
