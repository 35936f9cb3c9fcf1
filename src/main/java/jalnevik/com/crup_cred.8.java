package jalnevik.com;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

/**
 * Loan ("prest") routing and history operations as resumable subs. Each sub is a state machine:
 * every case picks the next state, and a return after WaitFor or Sleep suspends it until resume()
 * is called again with the awaited result.
 */
public class crup_cred extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    /**
     * Prefix for the events sent back to callers, e.g. "X" yields "X_Historial2" and
     * "X_HistorialBorrar".
     */
    public String _eventname = "";
    /**
     * Must be initialized before any sub runs; every step reads or writes through it.
     */
    public SQL _database = null;
    public vari _vari = null;
    public starter _starter = null;

    /**
     * Sets one loan's orden locally, queues an UPDATE of that row for syncing, then writes an
     * audit entry. It always returns true, even when the sync reports failure.
     */
    public static class ResumableSub_Enrutar extends BA.ResumableSub {
        public ResumableSub_Enrutar(crup_cred parent, Map _mpdato) {
            this.parent = parent;
            this._mpdato = _mpdato;
        }

        crup_cred parent;
        Map _mpdato;
        String _xcod_prest = "";
        double _new_orden = 0.0;
        Map _mpsincdk = null;
        boolean _ok = false;
        Map _mpr = null;
        Map _mpaud = null;
        String _nom = "";

        @Override
        public void resume(BA _ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        parent.__c.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        // SmartStringFormatter("", number) prints whole numbers without a trailing
                        // ".0", so an orden of 3.0 is bound as "3".
                        _xcod_prest = BA.ObjectToString(_mpdato.Get("cod_prest"));
                        _new_orden = BA.ObjectToNumber(_mpdato.Get("new_orden"));
                        // The local row changes before the sync is attempted. A failed sync shows
                        // a message but does not undo this update.
                        parent._database.ExecNonQuery2("update prest set orden=? where cod_prest=?",
                                parent.__c.ArrayToList(new Object[]{
                                        parent.__c.SmartStringFormatter("", _new_orden),
                                        parent.__c.SmartStringFormatter("", _xcod_prest)}));
                        _mpsincdk = new Map();
                        _mpsincdk.Initialize();
                        _mpsincdk.Put("sentencia", starter._datacenters.getConstantes().getSentencias().UPDATE);
                        _mpsincdk.Put("cod_ruta", _mpdato.Get("cod_ruta"));
                        _mpsincdk.Put("cod_dk", _mpdato.Get("cod_dk"));
                        _mpsincdk.Put("tabla", "prest");
                        _mpsincdk.Put("campo", "cod_prest");
                        _mpsincdk.Put("cod_dato", _xcod_prest);
                        // The outcome arrives as a datacenterduke_add event carrying (Boolean ok,
                        // Map). A null sender means the next such event raised for this object
                        // resumes this sub.
                        starter._datacenters.getConstantes().ejecutar(parent, _mpsincdk);
                        parent.__c.WaitFor("datacenterduke_add", _ba, this, null);
                        this.state = 5;
                        return;

                    case 5:
                        this.state = 1;
                        // result[1] is only read when ok is false, and must then hold "msj".
                        _ok = (Boolean) result[0];
                        _mpr = (Map) result[1];
                        break;

                    case 1:
                        this.state = 4;
                        if (parent.__c.Not(_ok)) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        vari._showmessage(parent.getActivityBA(), BA.ObjectToString(_mpr.Get("msj")));
                        break;

                    // Runs whether or not the sync succeeded.
                    case 4:
                        this.state = -1;
                        _mpaud = new Map();
                        _mpaud.Initialize();
                        _mpaud.Put("cod_ruta", _mpdato.Get("cod_ruta"));
                        // The name is looked up by the loan code, not by cod_ruta.
                        _nom = starter._datacenters.getRutas().getNombre(_xcod_prest);
                        _mpaud.Put("descrip", parent.__c.SmartStringFormatter("", _nom) + " Fue enrutado");
                        _mpaud.Put("valor", 0);
                        // Waits on the sub returned by the audit call. Its Boolean lands in _ok,
                        // but the value returned here is true regardless.
                        parent.__c.WaitFor("complete", _ba, this,
                                starter._datacenters.getServicio().ejecutar(parent, _mpaud));
                        this.state = 6;
                        return;

                    case 6:
                        this.state = -1;
                        _ok = (Boolean) result[0];
                        parent.__c.ReturnFromResumableSub(this, true);
                        return;
                }
            }
        }
    }

    /**
     * Rewrites orden for every loan of a route as 1..n, keeping the current ascending order. For
     * example, 2, 5, 5, 9 becomes 1, 2, 3, 4, and rows with equal orden may come out in either
     * order. Returns true when done, or false if any step throws.
     */
    public static class ResumableSub_EnrutarReparar extends BA.ResumableSub {
        public ResumableSub_EnrutarReparar(crup_cred parent, String _xcode_ruta) {
            this.parent = parent;
            this._xcode_ruta = _xcode_ruta;
        }

        crup_cred parent;
        String _xcode_ruta;
        SQL.ResultSetWrapper _rs = null;
        double _new_orden = 0.0;

        @Override
        public void resume(BA _ba, Object[] result) throws Exception {

            while (true) {
                try {
                    switch (state) {
                        case -1:
                            parent.__c.ReturnFromResumableSub(this, null);
                            return;

                        case 0:
                            this.state = 1;
                            break;

                        case 1:
                            this.state = 10;
                            // Any exception from the query or the loop jumps to state 9, which
                            // returns false with the exception kept as LastException.
                            this.catchState = 9;
                            this.state = 3;
                            break;

                        case 3:
                            this.state = 4;
                            this.catchState = 9;
                            _rs = new SQL.ResultSetWrapper();
                            _rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                                    parent._database.ExecQuery2("select orden, cod_prest from prest where cod_ruta=? order by orden ASC",
                                            new String[]{parent.__c.SmartStringFormatter("", _xcode_ruta)}));
                            // Numbering starts at 1 whatever the lowest stored orden is.
                            _new_orden = 1.0;
                            break;

                        case 4:
                            // renumber the route's loans one by one
                            this.state = 7;
                            if (_rs.NextRow()) {
                                this.state = 6;
                            }
                            break;

                        case 6:
                            this.state = 4;
                            // Each row is its own statement with no enclosing transaction, so an
                            // error partway leaves the earlier rows renumbered.
                            parent._database.ExecNonQuery2("update prest set orden=? where cod_prest=?",
                                    parent.__c.ArrayToList(new Object[]{
                                            parent.__c.SmartStringFormatter("", _new_orden),
                                            parent.__c.SmartStringFormatter("", _rs.GetString("cod_prest"))}));
                            _new_orden += 1.0;
                            // Yields to the message loop after each row so long routes do not
                            // block the UI. The cursor stays open across the pause.
                            parent.__c.Sleep(parent.getActivityBA(), this, 0);
                            this.state = 11;
                            return;

                        case 11:
                            this.state = 4;
                            break;

                        case 7:
                            this.state = 10;
                            parent.__c.ReturnFromResumableSub(this, true);
                            return;

                        case 9:
                            this.state = 10;
                            this.catchState = 0;
                            parent.__c.ReturnFromResumableSub(this, false);
                            return;

                        case 10:
                            this.state = -1;
                            this.catchState = 0;
                            break;
                    }
                } catch (Exception e) {
                    // catchState 0 means no handler is active, so the exception propagates to the
                    // caller.
                    if (this.catchState == 0)
                        throw e;
                    else {
                        this.state = this.catchState;
                        _ba.setLastException(e);
                    }
                }
            }
        }
    }

    /**
     * Loads a loan's "canc" row and its "tar" rows. It reports through the callback event
     * <eventname>_Historial2 as (true, {mCanc, tar}) or (false, {msj}), and the sub itself returns
     * true either way.
     */
    public static class ResumableSub_Historial2 extends BA.ResumableSub {
        public ResumableSub_Historial2(crup_cred parent, Object _callback, String _cod_prest) {
            this.parent = parent;
            this._callback = _callback;
            this._cod_prest = _cod_prest;
        }

        crup_cred parent;
        Object _callback;
        String _cod_prest;
        String _myevent = "";
        SQL.ResultSetWrapper _rs = null;
        Map _mcanc = null;
        int _i = 0;
        SQL.ResultSetWrapper _rs2 = null;
        Map _mpr = null;
        int step7;
        int limit7;

        @Override
        public void resume(BA _ba, Object[] result) throws Exception {

            while (true) {
                try {
                    switch (state) {
                        case -1:
                            parent.__c.ReturnFromResumableSub(this, null);
                            return;

                        case 0:
                            this.state = 1;
                            _myevent = parent._eventname + "_Historial2";
                            break;

                        case 1:
                            this.state = 14;
                            this.catchState = 13;
                            this.state = 3;
                            break;

                        case 3:
                            this.state = 4;
                            this.catchState = 13;
                            _rs = new SQL.ResultSetWrapper();
                            _rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                                    parent._database.ExecQuery2("select * from canc where cod_prest=?",
                                            new String[]{parent.__c.SmartStringFormatter("", _cod_prest)}));
                            // Stays empty when the loan has no canc row.
                            _mcanc = new Map();
                            _mcanc.Initialize();
                            break;

                        case 4:
                            this.state = 11;
                            if (_rs.NextRow()) {
                                this.state = 6;
                            }
                            break;

                        case 6:
                            this.state = 7;
                            break;

                        case 7:
                            // copy every column of the row into mcanc
                            this.state = 10;
                            step7 = 1;
                            // Columns are zero-based, so a 5-column row visits i = 0..4.
                            limit7 = _rs.getColumnCount() - 1;
                            _i = 0;
                            this.state = 15;
                            break;

                        case 9:
                            this.state = 16;
                            // Values are read as strings. With several canc rows, later rows
                            // overwrite the same keys, so mCanc ends with the last row's values.
                            _mcanc.Put(_rs.GetColumnName(_i), _rs.GetString(_rs.GetColumnName(_i)));
                            break;

                        case 10:
                            this.state = 4;
                            break;

                        case 11:
                            this.state = 14;
                            _rs.Close();
                            _rs2 = new SQL.ResultSetWrapper();
                            _rs2 = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                                    parent._database.ExecQuery2("select * from tar where cod_prest=? order by orden DESC",
                                            new String[]{parent.__c.SmartStringFormatter("", _cod_prest)}));
                            _mpr = new Map();
                            _mpr.Initialize();
                            _mpr.Put("mCanc", _mcanc.getObject());
                            // Passes the open cursor itself, newest orden first; the receiver
                            // reads the rows.
                            _mpr.Put("tar", _rs2.getObject());
                            // Delivered only after the current event finishes, so the receiver
                            // runs after this sub has returned.
                            parent.__c.CallSubDelayed3(_ba, _callback, _myevent, true, _mpr);
                            parent.__c.ReturnFromResumableSub(this, true);
                            return;

                        case 13:
                            this.state = 14;
                            this.catchState = 0;
                            // The message text comes from LastException, which the catch handler
                            // stored before jumping here.
                            parent.__c.CallSubDelayed3(_ba, _callback, _myevent, false,
                                    parent.__c.createMap(new Object[]{"msj",
                                            "La carga del historial fallo.\n\n"
                                                    + parent.__c.SmartStringFormatter("", vari._line) + "\n"
                                                    + parent.__c.SmartStringFormatter("",
                                                    parent.__c.LastException(parent.getActivityBA()).getMessage())}));
                            parent.__c.ReturnFromResumableSub(this, true);
                            return;

                        case 14:
                            this.state = -1;
                            this.catchState = 0;
                            break;

                        case 15:
                            this.state = 10;
                            if (step7 > 0 && _i <= limit7 || step7 < 0 && _i >= limit7) this.state = 9;
                            break;

                        case 16:
                            this.state = 15;
                            _i = _i + step7;
                            break;
                    }
                } catch (Exception e) {
                    if (this.catchState == 0)
                        throw e;
                    else {
                        this.state = this.catchState;
                        _ba.setLastException(e);
                    }
                }
            }
        }
    }

    /**
     * Deletes nothing. It always answers <eventname>_HistorialBorrar with false and a notice that
     * deletion is moving to the clientela option.
     */
    public static class ResumableSub_HistorialBorrar extends BA.ResumableSub {
        public ResumableSub_HistorialBorrar(crup_cred parent, Object _callback, String _nom) {
            this.parent = parent;
            this._callback = _callback;
            this._nom = _nom;
        }

        crup_cred parent;
        Object _callback;
        String _nom;
        String _myevent = "";

        @Override
        public void resume(BA _ba, Object[] result) throws Exception {

            while (true) {
                try {
                    switch (state) {
                        case -1:
                            parent.__c.ReturnFromResumableSub(this, null);
                            return;

                        case 0:
                            this.state = 1;
                            _myevent = parent._eventname + "_HistorialBorrar";
                            break;

                        case 1:
                            this.state = 6;
                            this.catchState = 5;
                            this.state = 3;
                            break;

                        case 3:
                            this.state = 6;
                            this.catchState = 5;
                            parent.__c.CallSubDelayed3(_ba, _callback, _myevent, false,
                                    parent.__c.createMap(new Object[]{"msj",
                                            "La eliminaci\u00f3n de clientes ser\u00e1 movida a la opci\u00f3n clientela."}));
                            parent.__c.ReturnFromResumableSub(this, true);
                            return;

                        case 5:
                            this.state = 6;
                            this.catchState = 0;
                            // Runs only if sending the notice above throws.
                            parent.__c.CallSubDelayed3(_ba, _callback, _myevent, false,
                                    parent.__c.createMap(new Object[]{"msj",
                                            "No se pudo eliminar el historial de "
                                                    + parent.__c.SmartStringFormatter("", _nom) + "\n\n"
                                                    + parent.__c.SmartStringFormatter("", vari._line) + "\n"
                                                    + parent.__c.SmartStringFormatter("",
                                                    parent.__c.LastException(parent.getActivityBA()).getMessage())}));
                            parent.__c.ReturnFromResumableSub(this, true);
                            return;

                        case 6:
                            this.state = -1;
                            this.catchState = 0;
                            break;
                    }
                } catch (Exception e) {
                    if (this.catchState == 0)
                        throw e;
                    else {
                        this.state = this.catchState;
                        _ba.setLastException(e);
                    }
                }
            }
        }
    }

    /**
     * Returns the loan's balance "sald" as an int, or 0 when no row has this cod_prest.
     */
    public static class ResumableSub_ObtenerSaldo extends BA.ResumableSub {
        public ResumableSub_ObtenerSaldo(crup_cred parent, String _xcod_prest) {
            this.parent = parent;
            this._xcod_prest = _xcod_prest;
        }

        crup_cred parent;
        String _xcod_prest;
        int _x = 0;
        int _x2 = 0;

        @Override
        public void resume(BA _ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        parent.__c.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        // count(*) comes back as text such as "1", hence the parse.
                        _x = (int) Double.parseDouble(parent._database.ExecQuerySingleResult2(
                                "select count(*) from prest where cod_prest=?",
                                new String[]{parent.__c.SmartStringFormatter("", _xcod_prest)}));
                        break;

                    case 1:
                        // no loan with this cod_prest: balance is 0
                        this.state = 6;
                        if (_x == 0) {
                            this.state = 3;
                        } else {
                            this.state = 5;
                        }
                        break;

                    case 3:
                        this.state = 6;
                        parent.__c.ReturnFromResumableSub(this, 0);
                        return;

                    case 5:
                        this.state = 6;
                        // The count check above separates "no loan" from a stored balance. sald
                        // must hold a number: parseDouble throws on a null or non-numeric value,
                        // and nothing here catches it. The int cast truncates toward zero, e.g.
                        // 1250.75 gives 1250 and -3.9 gives -3. If cod_prest repeats, only the
                        // first row's sald is used.
                        _x2 = (int) Double.parseDouble(parent._database.ExecQuerySingleResult2(
                                "select sald from prest where cod_prest=?",
                                new String[]{parent.__c.SmartStringFormatter("", _xcod_prest)}));
                        parent.__c.ReturnFromResumableSub(this, _x2);
                        return;

                    case 6:
                        this.state = -1;
                        break;
                }
            }
        }
    }
}
