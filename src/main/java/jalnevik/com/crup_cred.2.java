package jalnevik.com;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

public class crup_cred extends B4AClass.ImplB4AClass implements BA.SubDelegator  {
    public SQL database = null;
    public String _cod_ruta = "";
    public List _list = null;

    public Map buildLoanDetails(Map in) throws Exception {
        final int recaudo = (int) BA.ObjectToNumber(in.Get("recaudo"));
        final int ctaValor = (int) BA.ObjectToNumber(in.Get("cta_valor"));

        // This is the number of installments covered by what was collected, and it can be
        // fractional: recaudo 25000 with cta_valor 10000 gives 2.5.
        double ctaPagas = (double) recaudo / ctaValor;
        final String cta_pagas = Common.NumberFormat(ctaPagas, 1, 1);

        String diasx;
        double cdiasx;

        String periodo = BA.ObjectToString(in.Get("periodo")).toLowerCase();
        // The period is lowercased before matching, so any casing is accepted here, unlike
        // _dias_modal and daysToPeriods, which only match the capitalized names.
        switch (BA.switchObjectToInt(periodo, "diario", "semanal", "quincenal", "mensual")) {
            case 0: {
                // Daily periods keep the one-decimal installment text as the day count, e.g.
                // "2.5".
                diasx = cta_pagas;
                cdiasx = ctaPagas;
                break;
            }
            case 1: {
                // Weekly periods turn installments into days: 2.5 * 7 = 17.5, and diasx shows it
                // as "18" or "17" depending on NumberFormat rounding.
                cdiasx = ctaPagas * 7;
                diasx = Common.NumberFormat(cdiasx, 0, 0);
                break;
            }
            case 2: {
                cdiasx = ctaPagas * 15;
                diasx = Common.NumberFormat(cdiasx, 0, 0);
                break;
            }
            case 3: {
                cdiasx = ctaPagas * 30;
                diasx = Common.NumberFormat(cdiasx, 0, 0);
                break;
            }
            default: {
                // For an unknown period, diasx is empty and 0 days are passed to _rest_sum.
                cdiasx = 0;
                diasx = "";
                break;
            }
        }

        // The cast truncates toward zero, so 17.5 days moves the date by 17. This can differ from
        // the rounded diasx text.
        final String pagoh = fechas._rest_sum(getActivityBA(),
                BA.ObjectToString(in.Get("fecha_ent")), (int) cdiasx);

        final Map result = new Map();
        result.Initialize();
        result.Put("cta_pagas", cta_pagas);
        result.Put("diasx", diasx);
        result.Put("pagoh", pagoh);
        // The period is stored with its original casing, not the lowercased form used for
        // matching.
        result.Put("periodo", in.Get("periodo"));

        return result;
    }

    /**
     * Total loan length in days: cta_cant times the period length. 20 installments "Semanal" gives
     * 140. The match is case-sensitive, and an unmatched period returns 0.
     */
    public int _dias_modal(Map _data) throws Exception {
        int _numdays = (int) BA.ObjectToNumber(_data.Get("cta_cant"));
        switch (BA.switchObjectToInt(_data.Get("periodo"),
                "Diario",
                "Semanal",
                "Quincenal",
                "Mensual")) {
            case 0:
                break;

            case 1:
                _numdays = _numdays * 7;
                break;

            case 2:
                _numdays = _numdays * 15;
                break;

            case 3:
                _numdays = _numdays * 30;
                break;

            default:
                _numdays = 0;
        }
        return _numdays;

    }

    /**
     * The resumable sub runs at once until its first wait. The returned wrapper lets the caller
     * wait for it to finish.
     */
    public Common.ResumableSubWrapper enrutar(Map _data) throws Exception {
		ResumableSub_Enrutar rsub = new ResumableSub_Enrutar(this,_data);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public Common.ResumableSubWrapper enrutarReparar(String _code) throws Exception {
		ResumableSub_EnrutarReparar rsub = new ResumableSub_EnrutarReparar(this,_code);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public Map getLoanStatusByCollection(Map _parametros) throws Exception {
        int _rec1 =(int)( BA.ObjectToNumber(_parametros.Get("Recaudo")));
        Map _data = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _parametros.Get("dataClt"));
        // buildLoanDetails reads "recaudo" from this map, so the value taken from "Recaudo"
        // (capital R) must be put here under the lowercase key first.
        _data.Put("recaudo",_rec1);
        String _lastdate = fechas._fecha_fin(getActivityBA(),BA.ObjectToString(_data.Get("periodo")),BA.ObjectToString(_data.Get("fecha_ent")),(int)(BA.ObjectToNumber(_data.Get("cta_cant"))));
        Map _n = buildLoanDetails(_data);
        Map _mapdata = getLoanStatus(_lastdate,_n);
        return _mapdata;
    }

    /**
     * tp codes: 0 and 1 subtract ab, 2 leaves the balance unchanged, 3 adds ab. With sald_viejo
     * 100000 and ab 20000, tp 1 gives 80000 and tp 3 gives 120000. Any other tp returns 0, not the
     * old balance. getReport uses the same codes to filter tar.tp.
     */
    public int newBalance(Map _data) throws Exception {
        int _sald1 =(int)( BA.ObjectToNumber(_data.Get("sald_viejo")));
        int _ab1 = (int) BA.ObjectToNumber(_data.Get("ab"));
        int _tp1 = (int) BA.ObjectToNumber(_data.Get("tp"));
        int _sald = 0;
        switch (BA.switchObjectToInt(_tp1,
                0,
                1,
                2,
                3)
        ) {
            case 0:
            case 1:
                _sald = _sald1 - _ab1;
                break;

            case 2:
                _sald = _sald1;
                break;

            case 3:
                _sald = _sald1 + _ab1;
                break;

            default:
                _sald = 0;
        }
        return _sald;

    }

    /**
     * Any failure is recorded in ba and reported as 0, so a result of 0 does not distinguish "no
     * active loans" from an error.
     */
    public int countActiveLoans() throws Exception {
        int i = 0;
        try {
            i = (int) Double.parseDouble(database.ExecQuerySingleResult2("select count(*) from prest where cod_ruta=? and sald > 0",
                    new String[] {Common.SmartStringFormatter("",
                    _cod_ruta)}));
        }
        catch (Exception e) {
            ba.setLastException(e);
            return 0;
        }

        return i;
    }

    /**
     * A row is added to cod and the newest rowid becomes the number, e.g. "PRE-57". The PRE, ABO
     * and CAN codes all draw from this one table, so their numbers come from a single shared
     * sequence.
     */
    public String getNextPreCode() throws Exception {
        database.ExecNonQuery("INSERT INTO cod (ini) VALUES ('"
                + Common.SmartStringFormatter("",
                "PRE") + "')");
        int i =(int)( Double.parseDouble(database.ExecQuerySingleResult("select rowid from cod order by rowid DESC LIMIT 1")));
        String code = Common.SmartStringFormatter("",
                "PRE") + "-" + Common.SmartStringFormatter("",
                i);
        return code;
    }

    public String getNextAboCode() throws Exception {
        database.ExecNonQuery("INSERT INTO cod (ini) VALUES ('"
                + Common.SmartStringFormatter("",
                "ABO") + "')");
        int i =(int)( Double.parseDouble(database.ExecQuerySingleResult("select rowid from cod order by rowid DESC LIMIT 1")));
        String code = Common.SmartStringFormatter("",
                "ABO") + "-" + Common.SmartStringFormatter("",
                i);
        return code;
    }

    public String getNextCanCode() throws Exception {
        database.ExecNonQuery("INSERT INTO cod (ini) VALUES ('"
                + Common.SmartStringFormatter("",
                "CAN") + "')");

        int i =(int)( Double.parseDouble(database.ExecQuerySingleResult("select rowid from cod order by rowid DESC LIMIT 1")));
        String code = Common.SmartStringFormatter("",
                "CAN") + "-" + Common.SmartStringFormatter("",
                i);
        return code;
    }

    /**
     * Only whole periods are counted. The comparison is strict, so weekly 7 days gives 0, 8 to 13
     * give 1, and 20 gives 2. "Diario" returns dias unchanged, and an unmatched period returns 0.
     */
    public int daysToPeriods(int dias,
                             String period) throws Exception {
        switch (BA.switchObjectToInt(period,
                "Diario",
                "Semanal",
                "Quincenal",
                "Mensual")) {
            case 0:
                return dias;

            case 1:
                if (dias > 7) {
                    return (int) (dias / 7.000);
                }

                else {
                    return 0;
                }

            case 2:
                if (dias > 15) {
                    return (int) (dias / 15.000);
                }

                else {
                    return 0;
                }

            case 3:
                if (dias > 30) {
                    return (int) (dias / 30.000);
                }

                else {
                    return 0;
                }

            default:
                return 0;
        }
    }

    public SQL.ResultSetWrapper getClientLoans(String codClt) throws Exception {
        SQL.ResultSetWrapper resultSet = new SQL.ResultSetWrapper();

        // Loans are returned newest first by rowid, joined to their client row. A loan whose
        // client is missing from clt does not appear.
        resultSet = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), database.ExecQuery2("select\n" +
                "clt.nom,\n" +
                "clt.dni,\n" +
                "clt.dr,\n" +
                "clt.cel,\n" +
                "prest.cod_ruta,\n" +
                "prest.cod_clt,\n" +
                "prest.fecha_ent,\n" +
                "prest.fecha_reg,\n" +
                "prest.entrega,\n" +
                "prest.ti,\n" +
                "prest.total,\n" +
                "prest.sald,\n" +
                "prest.periodo,\n" +
                "prest.dia1,\n" +
                "prest.dia2,\n" +
                "prest.cta_cant,\n" +
                "prest.cta_valor,\n" +
                "prest.bl,\n" +
                "prest.orden,\n" +
                "prest.cod_prest\n" +
                "from prest \n" +
                "inner join clt on clt.cod_clt=prest.cod_clt\n" +
                "where prest.cod_clt=? order by prest.rowid DESC",
                new String[] {Common.SmartStringFormatter("",
                codClt)}));
        return resultSet;
    }

    public Common.ResumableSubWrapper loadHistory(Object _item,
                                                  String _group) throws Exception {
		ResumableSub_Historial2 rsub = new ResumableSub_Historial2(this,_item,_group);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public Common.ResumableSubWrapper deleteHistory(Object _item,
                                                    String _group) throws Exception {
		ResumableSub_HistorialBorrar rsub = new ResumableSub_HistorialBorrar(this,_item,_group);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public String _initialize(BA _ba,
                              SQL _instance) throws Exception {
        innerInitialize(_ba);
        this.database = _instance;

        // The route code is captured once here. countActiveLoans and getLoanIds use this copy,
        // while getCancelledLoans reads the session again on every call.
        _cod_ruta = starter.dataCenters.getSession().getRouteCode();
        _list.Initialize();
        return "";
    }

    public SQL.ResultSetWrapper getReport(Map _data) throws Exception {
        SQL.ResultSetWrapper result = new SQL.ResultSetWrapper();
        String _ruta = "";
        _ruta =BA.ObjectToString( _data.Get("cod_ruta"));
        String _mode = BA.ObjectToString(_data.Get("mv"));
        String _f1 =BA.ObjectToString( _data.Get("f1"));
        String _f2 = BA.ObjectToString(_data.Get("f2"));
        String _sql = "";
        String[] _args = null;

        // AB, DE, CI and MU all read tar and differ only in the tp value, which is set to the
        // mode's position: AB 0, DE 1, CI 2, MU 3. CA reads canc, PR reads loans that still have a
        // balance, and AU reads auditorias.
        switch (BA.switchObjectToInt(_mode,
                "AB",
                "DE",
                "CI",
                "MU",
                "CA",
                "PR",
                "AU")) {
            case 0:
            case 1:
            case 2:
            case 3:
                int _tp = 0;
                switch (BA.switchObjectToInt(_mode,
                        "AB",
                        "DE",
                        "CI",
                        "MU")) {
                    case 0:
                        _tp = 0;
                        break;

                    case 1:
                        _tp = 1;
                        break;

                    case 2:
                        _tp = 2;
                        break;

                    case 3:
                        _tp = 3;
                }

                _sql = "SELECT\n" +
                        "clt.nom,\n" +
                        "tar.ab as valor,\n" +
                        "tar.fecha_reg as fecha\n" +
                        "FROM tar\n" +
                        "INNER JOIN prest ON prest.cod_prest= tar.cod_prest\n" +
                        "INNER JOIN clt ON clt.cod_clt=prest.cod_clt\n" +
                        "WHERE tar.tp = " + Common.SmartStringFormatter("",_tp) + " AND tar.cod_ruta=? AND tar.fecha_reg BETWEEN ? AND ? \n" +
                        "order by tar.fecha_reg ASC, clt.nom ASC";
                _args = new String[] {Common.SmartStringFormatter("",_ruta), Common.SmartStringFormatter("",_f1), Common.SmartStringFormatter("",_f2)};
                break;

            case 4:
                _sql = "SELECT\n" +
                        "clt.nom,\n" +
                        "canc.valor as valor,\n" +
                        "canc.fecha_reg as fecha\n" +
                        "FROM canc\n" +
                        "INNER JOIN prest ON prest.cod_prest= canc.cod_prest\n" +
                        "INNER JOIN clt ON clt.cod_clt=prest.cod_clt\n" +
                        "WHERE canc.cod_ruta=? AND canc.fecha_reg BETWEEN ? AND ? \n" +
                        "order by clt.nom ASC";
                _args = new String[] {Common.SmartStringFormatter("",_ruta), Common.SmartStringFormatter("",_f1), Common.SmartStringFormatter("",_f2)};
                break;

            case 5:
                _sql = "SELECT\n" +
                        "clt.nom,\n" +
                        "prest.entrega as valor,\n" +
                        "prest.fecha_reg as fecha\n" +
                        "FROM prest\n" +
                        "INNER JOIN clt ON clt.cod_clt=prest.cod_clt\n" +
                        "where prest.sald >0 and prest.cod_ruta=? AND prest.fecha_reg BETWEEN ? AND ? \n" +
                        "order by clt.nom ASC";
                // For loans, the dates get start-of-day and end-of-day times appended, so rows
                // registered at any time on f2 are still inside the BETWEEN range.
                _args = new String[] {Common.SmartStringFormatter("",_ruta), Common.SmartStringFormatter("",_f1) + " 00:00:00", Common.SmartStringFormatter("",_f2) + " 23:59:59"};
                break;

            case 6:
                _sql = "SELECT\n" +
                        "auditorias.descrip as nom,\n" +
                        "auditorias.valor,\n" +
                        "auditorias.fecha,\n" +
                        "auditorias.hora\n" +
                        "FROM auditorias\n" +
                        "WHERE cod_ruta=? AND fecha BETWEEN ? AND ?\n" +
                        "order by rowid DESC";
                _args = new String[] {Common.SmartStringFormatter("",_ruta), Common.SmartStringFormatter("",_f1), Common.SmartStringFormatter("",_f2)};
        } 

        result = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), database.ExecQuery2(_sql, _args));
        return result;

    }

    public SQL.ResultSetWrapper getCancelledLoans() throws Exception {
        String _ruta = "";
        _ruta = starter.dataCenters.getSession().getRouteCode();
        SQL.ResultSetWrapper resultSet = new SQL.ResultSetWrapper();

        resultSet = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), database.ExecQuery2("select\n" +
                "clt.nom,\n" +
                "clt.cod_clt,\n" +
                "canc.cod_prest,\n" +
                "canc.cod_ab,\n" +
                "canc.valor\n" +
                "from canc \n" +
                "INNER JOIN clt ON clt.cod_clt=canc.cod_clt\n" +
                "where canc.cod_ruta=? and canc.liki=0 order by canc.rowid DESC",
                new String[] {Common.SmartStringFormatter("",_ruta)}));

        return resultSet;
    }

    public List getLoanIds() throws Exception {
        try {
            // the ids are loaded once and then served from the cached list
            if (_list.getSize()>0) { 
                return _list;
            }
            SQL.ResultSetWrapper _resultset = new SQL.ResultSetWrapper();
            // Ids come in the route's orden sequence, and only for loans that still have a
            // balance.
            _resultset = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), database.ExecQuery2("select rowid from prest where cod_ruta=? and sald > 0 order by orden ASC",
                    new String[] {Common.SmartStringFormatter("",_cod_ruta)}));

            while (Common.Not(_resultset.NextRow())==false) {
                _list.Add((Object)(_resultset.GetInt("rowid")));
            }
            _resultset.Close();
            return _list;
        }
        catch (Exception e) {
			ba.setLastException(e);
            // On failure the exception is recorded in ba and an empty list is returned, so the
            // next call retries the query.
            _list.Clear();
            return _list;
        }
    }

    public Map _ly_adelantados(Map _dataAbo,
                               String _new_fecha_fin, int _numDaysExpiration) throws Exception {
        String _fechabox = BA.ObjectToString(_dataAbo.Get("pagoh"));
        String _msg = "";

        // The text is singular only for exactly 1 day. The date to collect is pagoh moved by 1
        // through _rest_sum.
        _msg = _numDaysExpiration == 1 ?
                "Adelantando " + Common.SmartStringFormatter("",_numDaysExpiration) + " Día, cobrar("+ Common.SmartStringFormatter("",fechas._rest_sum(getActivityBA(), _fechabox, 1))+ ")" :
                "Adelantando " + Common.SmartStringFormatter("",_numDaysExpiration) + " Días, cobrar(" + Common.SmartStringFormatter("",fechas._rest_sum(getActivityBA(), _fechabox, 1)) + ")";

        Map _newMapInfo = new Map();
        _newMapInfo.Initialize();
        _newMapInfo.Put("fecha_fin", _new_fecha_fin);
        _newMapInfo.Put("msj_state", _msg);
        // cod_state 2 together with diasAfect marks the loan as paid ahead by that many days.
        _newMapInfo.Put("cod_state", 2);
        // dias de adelanto
        _newMapInfo.Put("diasAfect", _numDaysExpiration);
        _newMapInfo.Put("color", fechas._color_adelantos);
        _newMapInfo.Put("colorhx", "#000000");
        _newMapInfo.Put("color2", fechas._colorhx_adelantado);
        _newMapInfo.Put("icon", Common.Chr(0xF091));
        return _newMapInfo;

    }

}
