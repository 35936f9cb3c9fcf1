package jalnevik.com;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

/**
 * Loads loan records and computes route positions for new loans. Each result goes back as an event
 * named eventPrefix plus "_" plus the sub name, raised on the callback object passed in.
 */
public class crup_cred extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public Common __c = null;
	public String eventPrefix = "";
	public SQL database = null;
	public vari variModule = null;
	public starter starterModule = null;

/**
 * Resumable lookup of one loan by rowid, returning its client data and its most recent tar rows.
 */
public static class ResumableSub_Credito extends BA.ResumableSub {
    int limit;
    int step;
    String _myevent = "";
    Map resultMap = null;
    SQL.ResultSetWrapper resultSet = null; 
    String _cod_prest = "";
    int _i = 0;
    SQL.ResultSetWrapper resultSet2 = null; 

    crup_cred parent;

    Object _callback;
    int _rw;

    public ResumableSub_Credito(crup_cred parent, Object _callback, int _rw) {
        this.parent = parent;
        this._callback = _callback;
        this._rw = _rw;
    }

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        while (true) {
            try {
                switch (state) {
                    case -1:
                        {
                            Common.ReturnFromResumableSub(this, null);
                            return;
                        }
                    case 0:
                        state = 1;
                        _myevent = parent.eventPrefix + "_" + ("Credito") + "";
                        break;

                    case 1:
                        state = 14;
                        // From here on, exceptions are routed to case 13. The state 14 set above
                        // is replaced at once by 3.
                        this.catchState = 13;
                        state = 3;
                        break;

                    case 3:
                        {
                            state = 4;
                            this.catchState = 13;
                            resultMap = new Map();
                            resultMap.Initialize();
                            resultSet = new SQL.ResultSetWrapper();
                            resultSet = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent.database.ExecQuery2("\nselect \n"
                            		+ "clt.nom,clt.dni,clt.dr,clt.cel,clt.foto,\n"
                            		+ "prest.entrega,prest.bl,prest.nota1,prest.nota2,\n"
                            		+ "prest.cod_prest,prest.fecha_ent,prest.fecha_reg,prest.total,\n"
                            		+ "prest.ti,prest.cta_cant,prest.cta_valor,prest.periodo,\n"
                            		+ "prest.gps_lat, prest.gps_log,\n"
                            		+ "prest.dia1,prest.dia2,prest.cod_ruta,prest.cod_clt,prest.sald \n"
                            		+ "from \n"
                            		+ "prest \n"
                            		+ "inner join clt on clt.cod_clt=prest.cod_clt\n"
                            		+ "where prest.rowid=?", new String[] {Common.SmartStringFormatter("", _rw)}));
                            _cod_prest = "";
                            break;
                        }

                    case 4:
                        state = 11;
                        if (resultSet.NextRow()) {
                            state = 6;
                        }
                        break;

                    case 6:
                        state = 7;
                        break;
                    case 7:
                        // loop over every column of the current row
                        state = 10;
                        this.step = 1;
                        // Column indexes run from 0 to count minus 1, and the loop test in case 15
                        // includes the limit.
                        this.limit = resultSet.getColumnCount() - 1;
                        this._i = 0;
                        this.state = 15;
                        break;

                    case 9:
                        {
                            state = 16;
                            // Every column is stored as a string under its column name, so numeric
                            // fields such as total or sald reach the caller as text.
                            resultMap.Put(resultSet.GetColumnName(_i), resultSet.GetString((resultSet.GetColumnName(_i))));
                            break;
                        }

                    case 10:
                        state = 4;
                        // rowid selects at most one row, so the cod_prest kept is that loan's.
                        _cod_prest = resultSet.GetString(("cod_prest"));
                        break;

                    case 11:
                        {
                            state = 14;
                            resultSet.Close();
                            resultSet2 = new SQL.ResultSetWrapper();
                            // The inner query keeps the last N tar rows by orden, with N taken
                            // from the current data center's limit. The outer query re-sorts them
                            // ascending, e.g. with N 3 and orden 1 to 5 the rows come back as 3,
                            // 4, 5. N is spliced into the SQL text, while cod_prest is bound.
                            resultSet2 = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent.database.ExecQuery2("select * from (select * from tar where cod_prest=? order by orden DESC limit " + Common.SmartStringFormatter("", parent.starterModule.dataCenters.getCurrent().getLimit()) + ") order by orden ASC", new String[] {Common.SmartStringFormatter("", _cod_prest)}));
                            // The open cursor itself goes into the map and is not closed here, so
                            // the receiver of dataTar reads from it.
                            resultMap.Put("dataTar", resultSet2.getObject());
                            // The reply is queued to the callback with the success flag and the
                            // map, and runs after this sub has returned. If no loan matches the
                            // rowid, the reply is still true, the map holds only dataTar, and the
                            // tar query runs with an empty cod_prest.
                            Common.CallSubDelayed3(ba, _callback, _myevent, true, resultMap);
                            // The sub's own return value is true on both success and failure. The
                            // outcome travels only through the event.
                            Common.ReturnFromResumableSub(this, true);
                            return;
                        }

                    case 13:
                        {
                            state = 14;
                            this.catchState = 0;
                            Boolean success = false;
                            // Any exception after setup lands here. The reply is false, with a map
                            // holding only msj, built from the rowid, vari._line and the last
                            // exception's message.
                            Common.CallSubDelayed3(ba, _callback, _myevent, success, Common.createMap(new Object[] {"msj","No pudimos acceder al cliente c\u00f3digo " + Common.SmartStringFormatter("", _rw) + ".\n\n" + Common.SmartStringFormatter("", vari._line) + "\n" + Common.SmartStringFormatter("", Common.LastException(parent.getActivityBA()).getMessage())}));
                            Common.ReturnFromResumableSub(this, true);
                            return;
                        }

                    case 14:
						state = -1;
                        this.catchState = 0;
                        break;

                    case 15:
                        {
                            state = 10;
                            if (this.step > 0 && _i <= this.limit || this.step < 0 && _i >= this.limit) {
                                state = 9;
                            }
                            break;
                        }

                    case 16:
                        this.state = 15;
                        _i = _i + 0 + this.step;
                        break;
                }
            } catch (Exception e) {
			    // catchState 0 means no handler is active, so the exception propagates. Otherwise
			    // control jumps to the handler state and the exception is recorded for
			    // LastException.
			    if (this.catchState == 0) 
					throw e;  
				else { 
	          		this.state = this.catchState; 
			  		ba.setLastException(e); 
			    } 
            }
        }
    }
    
}
/**
 * Resumable computation of a fractional orden for a new loan within route cod_ruta, relative to
 * the open loans (sald>0) in prest. dataMap must hold cod_ruta and orden_tp, plus cod_prest for
 * ANTESDE and DESPUESDE.
 */
public static class ResumableSub_creaOrden extends BA.ResumableSub {
    String _myevent = "";
    SQL.ResultSetWrapper resultSet = null; 
    SQL.ResultSetWrapper resultSet2 = null; 
    String _xcod_ruta = "";
    String _tbl = "";
    String _orden_tp = "";
    double _result = 0;
    int _x = 0;
    double _result2 = 0;
    double _orden_base = 0;
    double _suma_orden = 0;
    int _count = 0;

    crup_cred parent;

    Object _callback;
    Map dataMap;

    public ResumableSub_creaOrden(crup_cred parent, Object _callback, Map dataMap) {
        this.parent = parent;
        this._callback = _callback;
        this.dataMap = dataMap;
    }

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        while (true) {
            try {
                switch (state) {
                    case -1:
                        {
                            Common.ReturnFromResumableSub(this, null);
                            return;
                        }
                    case 0:
                        state = 1;
                        _myevent = parent.eventPrefix + "_" + ("creaOrden") + "";
                        break;

                    case 1:
                        state = 56;
                        // From here on, exceptions are routed to case 55, which replies false with
                        // 0 and no message.
                        this.catchState = 55;
                        state = 3;
                        break;

                    case 3:
                        {
                            state = 4;
                            this.catchState = 55;
                            _xcod_ruta = BA.ObjectToString(dataMap.Get("cod_ruta"));
                            _tbl = "prest";
                            _orden_tp = BA.ObjectToString(dataMap.Get("orden_tp"));
                            _result = 0;
                            break;
                        }

                    case 4:
                        {
                            // unknown order types fall through to the failure reply
                            state = 53;
                            // The order type must match one of these four values exactly.
                            switch (BA.switchObjectToInt(_orden_tp, "PRIMERO","ULTIMO","ANTESDE","DESPUESDE")) {
                                case 0: {
                                    state = 6;
                                    break;
                                }
                                case 1: {
                                    state = 14;
                                    break;
                                }
                                case 2: {
                                    state = 22;
                                    break;
                                }
                                case 3: {
                                    state = 38;
                                    break;
                                }
                            }
                        }
                        break;

                    case 6:
                        {
                            state = 7;
                            // count(*) covers all open loans of the route. ORDER BY and LIMIT act
                            // on the single aggregated row and change nothing. Zero means the
                            // route has no loan with a positive balance.
                            _x = (int) (Double.parseDouble(parent.database.ExecQuerySingleResult2("select count(*) from " + Common.SmartStringFormatter("", _tbl) + " where cod_ruta=? and sald>0 order by orden ASC limit 1", new String[] {Common.SmartStringFormatter("", _xcod_ruta)})));
                            break;
                        }

                    case 7:
                        state = 12;
                        if (_x == 0) {
                            state = 9;
                        }
                        else {
                            state = 11;
                        }
                        break;

                    case 9:
                        state = 12;
                        // A route with no open loans starts at 0.1.
                        _result = 0.1;
                        Common.CallSubDelayed3(ba, _callback, _myevent, true, _result);
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 11:
                        state = 12;
                        _result2 = Double.parseDouble(parent.database.ExecQuerySingleResult2("select orden from " + Common.SmartStringFormatter("", _tbl) + " where cod_ruta=? and sald>0 order by orden ASC limit 1", new String[] {Common.SmartStringFormatter("", _xcod_ruta)}));
                        // Places the new loan just ahead of the lowest open orden, e.g. 3 gives
                        // 2.9.
                        _result = _result2 - 0.1;
                        Common.CallSubDelayed3(ba, _callback, _myevent, true, _result);
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 12:
                        state = 53;
                        break;

                    case 14:
                        {
                            state = 15;
                            _x = (int) (Double.parseDouble(parent.database.ExecQuerySingleResult2("select count(*) from " + Common.SmartStringFormatter("", _tbl) + " where cod_ruta=? and sald>0 order by orden DESC limit 1", new String[] {Common.SmartStringFormatter("", _xcod_ruta)})));
                            break;
                        }

                    case 15:
                        state = 20;
                        if (_x == 0) {
                            state = 17;
                        }
                        else {
                            state = 19;
                        }
                        break;

                    case 17:
                        state = 20;
                        _result = 0.1;
                        Common.CallSubDelayed3(ba, _callback, _myevent, true, _result);
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 19:
                        state = 20;
                        _result2 = Double.parseDouble(parent.database.ExecQuerySingleResult2("select orden from " + Common.SmartStringFormatter("", _tbl) + " where cod_ruta=? and sald>0 order by orden DESC limit 1", new String[] {Common.SmartStringFormatter("", _xcod_ruta)}));
                        // Places the new loan just after the highest open orden, e.g. 7 gives 7.1.
                        _result = _result2 + 0.1;
                        Common.CallSubDelayed3(ba, _callback, _myevent, true, _result);
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 20:
                        state = 53;
                        break;

                    case 22:
                        {
                            state = 23;
                            resultSet = new SQL.ResultSetWrapper();
                            // Only an open loan of this route can serve as the base. A closed or
                            // foreign cod_prest leaves the base at 0.
                            resultSet = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent.database.ExecQuery2("select orden from " + Common.SmartStringFormatter("", _tbl) + " where cod_ruta=? and cod_prest=? AND sald>0", new String[] {Common.SmartStringFormatter("", _xcod_ruta), Common.SmartStringFormatter("", dataMap.Get("cod_prest"))}));
                            _orden_base = 0;
                            break;
                        }

                    case 23:
                        state = 26;
                        if (resultSet.NextRow()) {
                            state = 25;
                        }
                        break;

                    case 25:
                        state = 23;
                        // The loop keeps the orden of the last matching row. If cod_prest has no
                        // open loan on this route, the base stays 0.
                        _orden_base = resultSet.GetDouble("orden");
                        break;

                    case 26:
                        {
                            // the two closest orders at or before the base one
                            state = 27;
                            resultSet.Close();
                            resultSet2 = new SQL.ResultSetWrapper();
                            // The <= keeps the base loan itself as one of the two rows. With two
                            // rows the result is the midpoint between the base and its
                            // predecessor, e.g. 4 and 5 give 4.5.
                            resultSet2 = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent.database.ExecQuery2("SELECT orden FROM " + Common.SmartStringFormatter("", _tbl) + " WHERE cod_ruta=? and orden <= " + Common.SmartStringFormatter("", _orden_base) + " AND sald>0 ORDER BY orden DESC limit 2", new String[] {Common.SmartStringFormatter("", _xcod_ruta)}));
                            _suma_orden = 0;
                            _count = 0;
                            break;
                        }

                    case 27:
                        state = 30;
                        if (resultSet2.NextRow()) {
                            state = 29;
                        }
                        break;

                    case 29:
                        state = 27;
                        _suma_orden = _suma_orden + resultSet2.GetDouble("orden");
                        _count = _count + 1;
                        break;

                    case 30:
                        state = 31;
                        resultSet2.Close();
                        break;

                    case 31:
                        state = 36;
                        if (_count == 2) {
                            state = 33;
                        }
                        else {
                            state = 35;
                        }
                        break;

                    case 33:
                        state = 36;
                        // Each insertion into the same gap halves it, e.g. between 4 and 5 comes
                        // 4.5, then between 4 and 4.5 comes 4.25. If two open loans share the base
                        // orden, both rows hold that value and the midpoint equals it.
                        _result = _suma_orden / (double) 2;
                        break;

                    case 35:
                        state = 36;
                        // With one row the base is the lowest open orden and the result sits 0.1
                        // below it, e.g. 1 gives 0.9. With no rows the sum is 0 and the result is
                        // -0.1.
                        _result = _suma_orden - 0.1;
                        break;

                    case 36:
                        state = 53;
                        Common.CallSubDelayed3(ba, _callback, _myevent, true, _result);
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 38:
                        {
                            state = 39;
                            resultSet = new SQL.ResultSetWrapper();
                            resultSet = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent.database.ExecQuery2("select orden from " + Common.SmartStringFormatter("", _tbl) + " where cod_ruta=? and cod_prest=? AND sald>0", new String[] {Common.SmartStringFormatter("", _xcod_ruta), Common.SmartStringFormatter("", dataMap.Get("cod_prest"))}));
                            _orden_base = 0;
                            break;
                        }

                    case 39:
                        state = 42;
                        if (resultSet.NextRow()) {
                            state = 41;
                        }
                        break;

                    case 41:
                        state = 39;
                        _orden_base = resultSet.GetDouble("orden");
                        break;

                    case 42:
                        {
                            // the two closest orders at or after the base one
                            state = 43;
                            resultSet.Close();
                            resultSet2 = new SQL.ResultSetWrapper();
                            // The >= keeps the base as one of the two rows, so two rows give the
                            // midpoint with its successor, e.g. 5 and 6 give 5.5.
                            resultSet2 = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent.database.ExecQuery2("SELECT orden FROM " + Common.SmartStringFormatter("", _tbl) + " WHERE cod_ruta=? and orden >= " + Common.SmartStringFormatter("", _orden_base) + " AND sald>0 ORDER BY orden ASC limit 2", new String[] {Common.SmartStringFormatter("", _xcod_ruta)}));
                            _suma_orden = 0;
                            _count = 0;
                            break;
                        }

                    case 43:
                        state = 46;
                        if (resultSet2.NextRow()) {
                            state = 45;
                        }
                        break;

                    case 45:
                        state = 43;
                        _suma_orden = _suma_orden + resultSet2.GetDouble("orden");
                        _count = _count + 1;
                        break;

                    case 46:
                        state = 47;
                        resultSet2.Close();
                        break;

                    case 47:
                        state = 52;
                        if (_count == 2) {
                            state = 49;
                        }
                        else {
                            state = 51;
                        }
                        break;

                    case 49:
                        state = 52;
                        _result = _suma_orden / (double) 2;
                        break;

                    case 51:
                        state = 52;
                        // With one row the base is the highest open orden and the result is 0.1
                        // above it, e.g. 7 gives 7.1. With no rows the sum is 0 and the result is
                        // 0.1.
                        _result = _suma_orden + 0.1;
                        break;

                    case 52:
                        state = 53;
                        Common.CallSubDelayed3(ba, _callback, _myevent, true, _result);
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 53:
                        state = 56;
                        // On this path the reply carries false and the integer 0, while success
                        // replies carry a double.
                        Common.CallSubDelayed3(ba, _callback, _myevent, false, 0);
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 55:
                        state = 56;
                        this.catchState = 0;
                        Common.CallSubDelayed3(ba, _callback, _myevent, false, 0);
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 56:
                        this.state = -1;
                        this.catchState = 0;
                        break;
                }
            } catch (Exception e) {
			    if (this.catchState == 0) 
					throw e;  
				else { 
	          		this.state = this.catchState; 
			  		ba.setLastException(e); 
			    } 
            }
        }
    }
    
}
}
