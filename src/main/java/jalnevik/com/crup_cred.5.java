package jalnevik.com;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

/**
 * Holds the database handle, route code and rowid list used by the resumable subs below. Each sub
 * reports its outcome by raising "<eventPrefix>_<SubName>" on its callback, with a success flag
 * and a map.
 */
public class crup_cred extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public String eventPrefix = "";
    public SQL _database = null;
    public String _cod_ruta = "";
    public List list = null;
    public vari variModule = null;
    public starter starterModule = null;

	/**
	 * Withdraws one payment. It deletes the payment's row from tar, recalculates the balance in
	 * prest, and queues two sync sentences. It waits for a "datacenterduke_add" event after each
	 * one. The map must contain "cod_ab" and "cod_prest".
	 */
	public static class ResumableSub_AbonoReti extends BA.ResumableSub {
		public ResumableSub_AbonoReti(crup_cred parent,Object _callback,Map _mpdataab) {
			this.parent = parent;
			this._callback = _callback;
			this._mpdataab = _mpdataab;
		}
		crup_cred parent;
		Object _callback;
		Map _mpdataab;
		String _myevent = "";
		int _x = 0;
		int _new_sald = 0;
		Map _mpsincdk = null;
		boolean _ok = false;
		Map resultMap = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                try {
                switch (state) {
                    case -1:
                        parent.__c.ReturnFromResumableSub(this,null);
                        return;

                    case 0:
                        this.state = 1;
                         _myevent = parent.eventPrefix+"_AbonoReti";
                        if (true) break;

                    case 1:
                        // The 24 is overwritten at once. What matters is catchState 23, which
                        // sends any exception from here on to the error case.
                        this.state = 24;
                        this.catchState = 23;
                        this.state = 3;
                        if (true) break;

                    case 3:
                        this.state = 4;
                        this.catchState = 23;
                        if (true) break;

                    case 4:
                        this.state = 7;
                        // When withdrawing payments is disabled, the caller gets False and the
                        // configured message, and nothing is deleted.
                        if (parent.__c.Not(starter.dataCenters.getCurrentCenter().config._getretira_abonos())) {
                            this.state = 6;
                        }if (true) break;

                    case 6:
                        this.state = 7;
                        parent.__c.CallSubDelayed3(ba,_callback,_myevent,parent.__c.False,parent.__c.createMap(new Object[]{(Object)("msj"),(Object)(starter.dataCenters.getCurrentCenter().config.getRetiraMensaje())}));
                        if (true) {
                            // The sub itself still returns True. Callers must read the event's
                            // flag, not this return value.
                            parent.__c.ReturnFromResumableSub(this,parent.__c.True);
                            return;
                        }
                        if (true) break;

                    case 7:
                        this.state = 8;
                        // The delete must come before the count, so that the count only sees the
                        // installments that remain.
                        parent._database.ExecNonQuery2("delete from tar where cod_ab=?",parent.__c.ArrayToList(new Object[]{parent.__c.SmartStringFormatter("",_mpdataab.Get((Object)("cod_ab")))}));
                        // The count arrives as text. It is parsed as a double and then cast to
                        // int.
                        _x = (int)(Double.parseDouble(parent._database.ExecQuerySingleResult2("select count(*) from tar where cod_prest=?",new String[]{parent.__c.SmartStringFormatter("",_mpdataab.Get((Object)("cod_prest")))})));
                        _new_sald = (int)(0);
                        if (true) break;

                    case 8:
                        this.state = 13;
                        // With no rows left in tar, the balance falls back to the loan's total.
                        // Otherwise it is the sald of the row with the highest orden.
                        if (_x==0) { 
                            this.state = 10;
                        }
                        else {
                            this.state = 12;
                        }if (true) break;

                    case 10:
                        this.state = 13;
                        // The cast to int drops any fraction, so "150.75" gives 150. A value that
                        // cannot be parsed throws, and control goes to case 23.
                        _new_sald = (int)(Double.parseDouble(parent._database.ExecQuerySingleResult2("select total from prest where cod_prest=?",new String[]{parent.__c.SmartStringFormatter("",_mpdataab.Get((Object)("cod_prest")))})));
                        if (true) break;

                    case 12:
                        this.state = 13;
                        _new_sald = (int)(Double.parseDouble(parent._database.ExecQuerySingleResult2("select sald from tar where cod_prest=? order by orden DESC limit 1",new String[]{parent.__c.SmartStringFormatter("",_mpdataab.Get((Object)("cod_prest")))})));
                        if (true) break;

                    case 13:
                        this.state = 14;
                        parent._database.ExecNonQuery2("update prest set sald=? where cod_prest=?",parent.__c.ArrayToList(new Object[]{parent.__c.SmartStringFormatter("",_new_sald),parent.__c.SmartStringFormatter("",_mpdataab.Get((Object)("cod_prest")))}));
                        _mpsincdk = new Map();
                        _mpsincdk.Initialize();
                        _mpsincdk.Put((Object)("sentencia"),(Object)(starter.dataCenters.getCurrentCenter().getSqlCodes().UPDATE));
                        _mpsincdk.Put((Object)("cod_ruta"),(Object)(starter.dataCenters.getCurrentCodes().getCodRuta()));
                        _mpsincdk.Put((Object)("cod_dk"),(Object)(starter.dataCenters.getCurrentCodes()._cod_dk()));
                        _mpsincdk.Put((Object)("tabla"),(Object)("prest"));
                        _mpsincdk.Put((Object)("campo"),(Object)("cod_prest"));
                        _mpsincdk.Put((Object)("cod_dato"),_mpdataab.Get((Object)("cod_prest")));
                        starter.dataCenters.getCurrentCenter().sendSentencia(parent,_mpsincdk);
                        // This suspends the sub. Case 25 receives the reply, with result[0] as the
                        // Boolean outcome and result[1] as a map holding "msj".
                        parent.__c.WaitFor("datacenterduke_add", ba, this, null);
                        this.state = 25;
                        return;
                    case 14:
                        this.state = 17;
                        // A failed sync only shows the message. The flow goes on to queue the
                        // delete for tar anyway.
                        if (parent.__c.Not(_ok)) { 
                            this.state = 16;
                        }if (true) break;

                    case 16:
                        this.state = 17;
                        vari.showMessage(parent.getActivityBA(),BA.ObjectToString(resultMap.Get((Object)("msj"))));
                        if (true) break;

                    case 17:
                        this.state = 18;
                        parent.__c.LogImpl("429360164","Fue almacenado un actualizador para la tabla prest",0);
                        _mpsincdk = new Map();
                        _mpsincdk.Initialize();
                        _mpsincdk.Put((Object)("sentencia"),(Object)(starter.dataCenters.getCurrentCenter().getSqlCodes().DELETE));
                        _mpsincdk.Put((Object)("cod_ruta"),(Object)(starter.dataCenters.getCurrentCodes().getCodRuta()));
                        _mpsincdk.Put((Object)("cod_dk"),(Object)(starter.dataCenters.getCurrentCodes()._cod_dk()));
                        _mpsincdk.Put((Object)("tabla"),(Object)("tar"));
                        _mpsincdk.Put((Object)("campo"),(Object)("cod_ab"));
                        _mpsincdk.Put((Object)("cod_dato"),_mpdataab.Get((Object)("cod_ab")));
                        // The second sentence tells the sync side to delete the tar row by cod_ab,
                        // matching the local delete above.
                        starter.dataCenters.getCurrentCenter().sendSentencia(parent,_mpsincdk);
                        parent.__c.WaitFor("datacenterduke_add", ba, this, null);
                        this.state = 26;
                        return;
                    case 18:
                        this.state = 21;
                        if (parent.__c.Not(_ok)) { 
                            this.state = 20;
                        }if (true) break;

                    case 20:
                        this.state = 21;
                        vari.showMessage(parent.getActivityBA(),BA.ObjectToString(resultMap.Get((Object)("msj"))));
                        if (true) break;

                    case 21:
                        this.state = 24;
                        parent.__c.LogImpl("429360180","Fue almacenada una sentencia para eliminar abono",0);
                        // Success is reported with True and an empty map.
                        parent.__c.CallSubDelayed3(ba,_callback,_myevent,parent.__c.True,parent.__c.createMap(new Object[]{}));
                        if (true) {
                            parent.__c.ReturnFromResumableSub(this,parent.__c.True);
                            return;
                        }
                        if (true) break;
                    case 23:
                        this.state = 24;
                        // catchState is reset to 0 here, so an exception thrown while handling
                        // this error propagates out of resume.
                        this.catchState = 0;
                        parent.__c.LogImpl("429360185",BA.ObjectToString(parent.__c.LastException(parent.getActivityBA())),0);
                        // The failure message joins a fixed text, vari._line, and the exception
                        // message, separated by line breaks.
                        parent.__c.CallSubDelayed3(ba,_callback,_myevent,parent.__c.False,parent.__c.createMap(new Object[]{(Object)("msj"),(Object)(("No se pudo retirar el abono.\n\n"+parent.__c.SmartStringFormatter("",vari._line)+"\n"+parent.__c.SmartStringFormatter("",parent.__c.LastException(parent.getActivityBA()).getMessage())))}));
                        if (true) {
                            parent.__c.ReturnFromResumableSub(this,parent.__c.True);
                            return;
                        }
                        if (true) break;
                    case 24:
                        this.state = -1;
                        this.catchState = 0;
                        break;
                    case 25:
                        // Result of the first wait: update of prest
                        this.state = 14;
                        // These are only valid after the matching WaitFor. Cases 14 and 18 read
                        // them.
                        _ok = (Boolean) result[0];
                        resultMap = (Map) result[1];
                        if (true) break;

                    case 26:
                        // Result of the second wait: delete from tar
                        this.state = 18;
                        _ok = (Boolean) result[0];
                        resultMap = (Map) result[1];
                        if (true) break;
                }
                } catch (Exception e) {
                    // A catchState of 0 means no handler is active, so the exception leaves
                    // resume.
                    if (catchState == 0) {
                        throw e;
                    }
                    // The saved exception is what LastException returns in the error case.
                    this.state = catchState;
                    ba.setLastException(e);
                }
            }
        }
	}
/**
 * Rebuilds parent.list with the rowids of this route's loans that still have a balance above 0, in
 * ascending orden.
 */
public static class ResumableSub_ActualizarListRowid extends BA.ResumableSub {
public ResumableSub_ActualizarListRowid(crup_cred parent,Object _callback) {
this.parent = parent;
this._callback = _callback;
}
crup_cred parent;
Object _callback;
String _myevent = "";
anywheresoftware.b4a.sql.SQL.ResultSetWrapper resultSet = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
                parent.__c.ReturnFromResumableSub(this,null);
                return;

            case 0:
                this.state = 1;
                 _myevent = parent.eventPrefix+"_ActualizarListRowid";
                if (true) break;

            case 1:
                this.state = 10;
                this.catchState = 9;
                this.state = 3;
                if (true) break;

            case 3:
                this.state = 4;
                this.catchState = 9;
                // The list is cleared before the query. If the query fails, the list stays empty
                // or holds only the rows read so far.
                parent.list.Clear();
                resultSet = new SQL.ResultSetWrapper();
                resultSet = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent._database.ExecQuery2("select rowid from prest where cod_ruta=? and sald > 0 order by orden ASC",new String[]{parent.__c.SmartStringFormatter("",parent._cod_ruta)}));
                if (true) break;

            case 4:
                // Loop over the result rows
                this.state = 7;
                // States 4 and 6 alternate once per row. State 7 is reached after the last row.
                if (resultSet.NextRow()) {
                    this.state = 6;
                }
                if (true) break;

            case 6:
                this.state = 4;
                parent.list.Add((Object)(resultSet.GetInt("rowid")));
                if (true) break;

            case 7:
                this.state = 10;
                // The result set is closed only on this path, after every row has been read.
                resultSet.Close();
                parent.__c.CallSubDelayed3(ba,_callback,_myevent,parent.__c.True,parent.__c.createMap(new Object[]{}));
                if (true) {
                    parent.__c.ReturnFromResumableSub(this,parent.__c.True);
                    return;
                }
                if (true) break;
            case 9:
                this.state = 10;
                this.catchState = 0;
                parent.__c.CallSubDelayed3(ba,_callback,_myevent,parent.__c.False,parent.__c.createMap(new Object[]{(Object)("msj"),(Object)(("No se pudo tomar la lista de clientes activos.\n\n"+parent.__c.SmartStringFormatter("",vari._line)+"\n"+parent.__c.SmartStringFormatter("",parent.__c.LastException(parent.getActivityBA()).getMessage())))}));
                if (true) {
                    parent.__c.ReturnFromResumableSub(this,parent.__c.True);
                    return;
                }
                if (true) break;
            case 10:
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
