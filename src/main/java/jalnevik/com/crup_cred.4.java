package jalnevik.com;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

public class crup_cred extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public String eventPrefix = "";
    public SQL database = null;
    public vari variModule = null;
    public fechas dates = null;
    public starter starterModule = null;
	
	/**
	 * Resumable body of AbonoADD: records one payment on a loan in tar, closes the loan in canc
	 * when the balance reaches zero, updates prest, and queues each change for synchronisation.
	 * The outcome goes to the caller as the event "<eventPrefix>_AbonoADD".
	 */
	public static class ResumableSub_AbonoADD extends BA.ResumableSub {
		public ResumableSub_AbonoADD(jalnevik.com.crup_cred parent,Object _callback,Map _mpdataab) {
			this.parent = parent;
			this._callback = _callback;
            this._mpdataab = _mpdataab;
		}
		jalnevik.com.crup_cred parent;
		Object _callback;
        Map _mpdataab;
		String _myevent = "";
		double _norden = 0;
		anywheresoftware.b4a.objects.collections.Map _datasald = null;
		int _newsald = 0;
		int _x = 0;
		double _x2 = 0;
		int _sald_viejo = 0;
		String _fecha_reg = "";
		String _hora_reg = "";
		String _cod_ab = "";
		String _valuestar = "";
		String _qr = "";
		anywheresoftware.b4a.objects.collections.Map _mpsincdk = null;
		boolean _ok = false;
		anywheresoftware.b4a.objects.collections.Map _mpr = null;
		String _cod_canc = "";
		boolean _ok_d_r = false;
		boolean _okbl = false;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
// The event name is fixed before the guarded block so the error handler can raise it too.
_myevent = parent.eventPrefix+"_AbonoADD";
if (true) break;

case 1:
// start of the guarded block; errors go to state 26
this.state = 27;
// From here on, any exception jumps to state 26 instead of escaping resume.
this.catchState = 26;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 26;
_norden = 0;
_datasald = new anywheresoftware.b4a.objects.collections.Map();
_datasald.Initialize();
_datasald.Put((Object)("tp"),_mpdataab.Get((Object)("tp")));
_datasald.Put((Object)("ab"),_mpdataab.Get((Object)("ab")));
_newsald = (int) (0);
// The number of tar rows already stored for this loan picks the branch below; zero means no
// payment has been recorded yet.
_x = (int)(Double.parseDouble(parent.database.ExecQuerySingleResult2("select count(*) from tar where cod_prest=?",new String[] {anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mpdataab.Get((Object)("cod_prest"))))})));
if (true) break;

case 4:
this.state = 9;
if (_x==0) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
// first payment of the loan: the old balance is the loan total
this.state = 9;
// Orden values step by 0.1 per payment within a loan, so the first row gets 0.1 and the next 0.2.
_norden = 0.1;
_datasald.Put((Object)("sald_viejo"),_mpdataab.Get((Object)("total")));
_newsald = parent.computeNewBalance(_datasald);
 if (true) break;

case 8:
// later payment: continue from the last row of the loan
this.state = 9;
// The newest row is the one with the highest orden, so the new row is ordered after it.
_x2 = Double.parseDouble(parent.database.ExecQuerySingleResult2("select orden from tar where cod_prest=? order by orden DESC LIMIT 1",new String[] {anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mpdataab.Get((Object)("cod_prest"))))}));
_norden = _x2+0.1;
// The last stored sald is cut to an int and becomes the balance the new payment is taken from.
_sald_viejo = (int)(Double.parseDouble(parent.database.ExecQuerySingleResult2("select sald from tar where cod_prest=? order by orden DESC LIMIT 1",new String[] {anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mpdataab.Get((Object)("cod_prest"))))})));
_datasald.Put((Object)("sald_viejo"),(Object)(_sald_viejo));
_newsald = parent.computeNewBalance(_datasald);
 if (true) break;

case 9:
this.state = 10;
_fecha_reg = parent.dates.getTodayInFormat(parent.getActivityBA(),"y");
_hora_reg = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_cod_ab = parent.getNextAboCode();
_valuestar = "";
// Nine placeholders, then liki and cod_repor fixed to '0'. The order must match the column list
// below and the nine values passed with it.
_valuestar = "("+anywheresoftware.b4a.keywords.Common.CRLF+"?,"+anywheresoftware.b4a.keywords.Common.CRLF+"?, ?,"+anywheresoftware.b4a.keywords.Common.CRLF+"?,"+anywheresoftware.b4a.keywords.Common.CRLF+"?,"+anywheresoftware.b4a.keywords.Common.CRLF+"?,"+anywheresoftware.b4a.keywords.Common.CRLF+"?,"+anywheresoftware.b4a.keywords.Common.CRLF+"?,"+anywheresoftware.b4a.keywords.Common.CRLF+"?,'0', '0')";
_qr = "INSERT INTO tar"+anywheresoftware.b4a.keywords.Common.CRLF+"(cod_ruta,fecha_reg,hora_reg,ab,tp,sald,orden,cod_prest,cod_ab,liki,cod_repor) VALUES "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_valuestar));
parent.database.ExecNonQuery2(_qr,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mpdataab.Get((Object)("cod_ruta")))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_fecha_reg)),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_hora_reg)),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mpdataab.Get((Object)("ab")))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mpdataab.Get((Object)("tp")))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_newsald)),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_norden)),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mpdataab.Get((Object)("cod_prest")))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_cod_ab))}));
// register the new tar row for synchronisation
_mpsincdk = new anywheresoftware.b4a.objects.collections.Map();
_mpsincdk.Initialize();
_mpsincdk.Put((Object)("sentencia"),(Object)(parent.starterModule.dataCenters.getSyncManager().getStatementNames().INSERT));
_mpsincdk.Put((Object)("cod_ruta"),(Object)(parent.starterModule.dataCenters.getSyncDates().getRouteCode()));
_mpsincdk.Put((Object)("cod_dk"),(Object)(parent.starterModule.dataCenters.getSyncDates()._cod_dk()));
_mpsincdk.Put((Object)("tabla"),(Object)("tar"));
_mpsincdk.Put((Object)("campo"),(Object)("cod_ab"));
_mpsincdk.Put((Object)("cod_dato"),(Object)(_cod_ab));
parent.starterModule.dataCenters.getSyncManager().datacenterDukeAdd(parent,_mpsincdk);
// The sync registration answers with result[0] as a success flag and result[1] as a map whose
// "msj" holds the reason on failure.
anywheresoftware.b4a.keywords.Common.WaitFor("datacenterduke_add", ba, this, null);
this.state = 28;
return;
case 28:
this.state = 10;
_ok = (Boolean) result[0];
_mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
if (true) break;

case 10:
this.state = 13;
// A failed registration only shows its message. The tar row is already written and the flow goes
// on.
if (anywheresoftware.b4a.keywords.Common.Not(_ok)) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
parent.variModule.showMessage(parent.getActivityBA(),BA.ObjectToString(_mpr.Get((Object)("msj"))));
 if (true) break;

case 13:
// a zero balance means the loan is paid off
this.state = 20;
// Only an exact zero closes the loan; any other value, negative included, skips the canc insert
// and the refreshes.
if (_newsald==0) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_cod_canc = parent.getNextCanCode();
parent.database.ExecNonQuery2("INSERT INTO canc(fecha_reg,cod_ruta, cod_prest, cod_clt, cod_ab, valor, estado1, estado2,cod_canc, liki, cod_repor)"+anywheresoftware.b4a.keywords.Common.CRLF+"VALUES (?,?,"+anywheresoftware.b4a.keywords.Common.CRLF+"?,"+anywheresoftware.b4a.keywords.Common.CRLF+"?,"+anywheresoftware.b4a.keywords.Common.CRLF+"?,"+anywheresoftware.b4a.keywords.Common.CRLF+"?,"+anywheresoftware.b4a.keywords.Common.CRLF+"?,"+anywheresoftware.b4a.keywords.Common.CRLF+"?,"+anywheresoftware.b4a.keywords.Common.CRLF+"?,"+anywheresoftware.b4a.keywords.Common.CRLF+"'0','0')",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent.dates.getTodayInFormat(parent.getActivityBA(),"y"))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mpdataab.Get((Object)("cod_ruta")))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mpdataab.Get((Object)("cod_prest")))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mpdataab.Get((Object)("cod_clt")))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_cod_ab)),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mpdataab.Get((Object)("ab")))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mpdataab.Get((Object)("estado1")))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mpdataab.Get((Object)("estado2")))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_cod_canc))}));
// The loan's reports are refreshed before the canc row is queued for sync.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent.starterModule.loanReports.refreshForLoan(BA.ObjectToString(_mpdataab.Get((Object)("cod_prest")))));
this.state = 29;
return;
case 29:
this.state = 16;
_ok_d_r = (Boolean) result[0];
// register the new canc row for synchronisation
_mpsincdk = new anywheresoftware.b4a.objects.collections.Map();
_mpsincdk.Initialize();
_mpsincdk.Put((Object)("sentencia"),(Object)(parent.starterModule.dataCenters.getSyncManager().getStatementNames().INSERT));
_mpsincdk.Put((Object)("cod_ruta"),(Object)(parent.starterModule.dataCenters.getSyncDates().getRouteCode()));
_mpsincdk.Put((Object)("cod_dk"),(Object)(parent.starterModule.dataCenters.getSyncDates()._cod_dk()));
_mpsincdk.Put((Object)("tabla"),(Object)("canc"));
_mpsincdk.Put((Object)("campo"),(Object)("cod_canc"));
_mpsincdk.Put((Object)("cod_dato"),(Object)(_cod_canc));
parent.starterModule.dataCenters.getSyncManager().datacenterDukeAdd(parent,_mpsincdk);
anywheresoftware.b4a.keywords.Common.WaitFor("datacenterduke_add", ba, this, null);
this.state = 30;
return;
case 30:
this.state = 16;
_ok = (Boolean) result[0];
_mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
if (true) break;

case 16:
this.state = 19;
// On the payoff path this checks the canc registration; otherwise it still holds the tar
// registration's flag, already handled.
if (anywheresoftware.b4a.keywords.Common.Not(_ok)) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
parent.variModule.showMessage(parent.getActivityBA(),BA.ObjectToString(_mpr.Get((Object)("msj"))));
 if (true) break;

case 19:
this.state = 20;
// Reached only on the payoff path, after the canc registration has been checked.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent.getLastTarRows(BA.ObjectToString(_mpdataab.Get((Object)("bln")))));
this.state = 31;
return;
case 31:
this.state = 20;
_okbl = (Boolean) result[0];
 if (true) break;

case 20:
this.state = 21;
// Runs on every path, so prest.sald always ends equal to the sald of the tar row just inserted.
parent.database.ExecNonQuery2("update prest set sald=? where cod_prest=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_newsald)),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mpdataab.Get((Object)("cod_prest"))))}));
// register the loan update for synchronisation
_mpsincdk = new anywheresoftware.b4a.objects.collections.Map();
_mpsincdk.Initialize();
_mpsincdk.Put((Object)("sentencia"),(Object)(parent.starterModule.dataCenters.getSyncManager().getStatementNames().UPDATE));
_mpsincdk.Put((Object)("cod_ruta"),(Object)(parent.starterModule.dataCenters.getSyncDates().getRouteCode()));
_mpsincdk.Put((Object)("cod_dk"),(Object)(parent.starterModule.dataCenters.getSyncDates()._cod_dk()));
_mpsincdk.Put((Object)("tabla"),(Object)("prest"));
_mpsincdk.Put((Object)("campo"),(Object)("cod_prest"));
_mpsincdk.Put((Object)("cod_dato"),_mpdataab.Get((Object)("cod_prest")));
parent.starterModule.dataCenters.getSyncManager().datacenterDukeAdd(parent,_mpsincdk);
anywheresoftware.b4a.keywords.Common.WaitFor("datacenterduke_add", ba, this, null);
this.state = 32;
return;
case 32:
this.state = 21;
_ok = (Boolean) result[0];
_mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
if (true) break;

case 21:
this.state = 24;
if (anywheresoftware.b4a.keywords.Common.Not(_ok)) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 24;
parent.variModule.showMessage(parent.getActivityBA(),BA.ObjectToString(_mpr.Get((Object)("msj"))));
 if (true) break;

case 24:
this.state = 27;
anywheresoftware.b4a.keywords.Common.LogImpl("429098093","Fue almacenado un actualizador para la tabla prest",0);
// Success raises the event with True and an empty message; CallSubDelayed delivers it after this
// call returns to the message loop.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callback,_myevent,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("msj"),(Object)("")}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 26:
// error handler: report the failure to the caller
this.state = 27;
// Resetting catchState makes an exception inside the handler propagate out of resume instead of
// looping back here.
this.catchState = 0;
// The message combines variModule._line with the last exception's text.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callback,_myevent,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("msj"),(Object)("No se pudo agregar el abono.\n\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent.variModule._line))+"\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).getMessage()))}));
// The resumable result is True here as well, so callers must read the event's flag, not this
// value, to detect failure.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 27:
this.state = -1;
this.catchState = 0;
if (true) break;

default:
if (true) break;
                        }
                    }
                } catch (Exception e) {
                    // With no handler active the exception is rethrown. Otherwise control moves to
                    // the handler state, and the exception is stored so LastException can read it.
                    if (this.catchState == 0)
                        throw e;
                    this.state = this.catchState;
                    ba.setLastException(e);
                }
            }
		}
	}
}
