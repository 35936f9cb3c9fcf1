package jalnevik.com;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

public class crup_cred extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public String eventPrefix = "";
    public SQL database = null;
    public vari variModule = null;
    public starter starterModule = null;

    /**
     * Builds the label for the latest open entry (liki=0) in tar for one cod_prest, or returns ""
     * when none is open.
     */
    public static class ResumableSub_ObtenerUltAb extends BA.ResumableSub {
        public ResumableSub_ObtenerUltAb(jalnevik.com.crup_cred parent,String _xcod_prest) {
            this.parent = parent;
            this._xcod_prest = _xcod_prest;
        }
        jalnevik.com.crup_cred parent;
        String _xcod_prest;
        int _x = 0;
        int _tp_ab = 0;
        int _ab = 0;
        String _ly = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
// number of open records for this loan
_x = (int)(Double.parseDouble(parent.database.ExecQuerySingleResult2("select count(*) from tar where cod_prest=? and liki=0", new String[]{Common.SmartStringFormatter("",_xcod_prest)})));
break;

case 1:
this.state = 4;
// With no open entry, "" is returned and the tp and ab queries never run.
if (_x==0) {
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.ReturnFromResumableSub(this, "");
return;

case 4:
this.state = 5;
// type and amount of the latest open record
_tp_ab = (int)(Double.parseDouble(parent.database.ExecQuerySingleResult2("select tp from tar where cod_prest=? and liki=0 order by orden DESC LIMIT 1", new String[]{Common.SmartStringFormatter("",_xcod_prest)})));
// The double-to-int cast truncates, so "1500.75" is shown as $1500. This query and the tp query
// each pick their own row by orden.
_ab = (int)(Double.parseDouble(parent.database.ExecQuerySingleResult2("select ab from tar where cod_prest=? and liki=0 order by orden DESC LIMIT 1", new String[]{Common.SmartStringFormatter("",_xcod_prest)})));
_ly = "";
break;

case 5:
this.state = 14;
// A tp outside 0..3 matches no case and falls through to state 14, so "" is returned.
switch (_tp_ab) {
case 0:
this.state = 7;
break;
case 1:
this.state = 9;
break;
case 2:
this.state = 11;
break;
case 3:
this.state = 13;
break;
}
break;

case 7:
this.state = 14;
_ly = "\u00daltimo abono: $"+Common.SmartStringFormatter("",_ab);
break;

case 9:
this.state = 14;
_ly = "\u00daltimo dto: $"+Common.SmartStringFormatter("",_ab);
break;

case 11:
this.state = 14;
_ly = "\u00daltimo inter\u00e9s: $"+Common.SmartStringFormatter("",_ab);
break;

case 13:
this.state = 14;
_ly = "\u00daltima multa: $"+Common.SmartStringFormatter("",_ab);
break;

case 14:
this.state = -1;
Common.ReturnFromResumableSub(this, _ly);
return;

default:
break;
            }
        }
        }
}
public static class ResumableSub_PrestAdd extends BA.ResumableSub {
    public ResumableSub_PrestAdd(jalnevik.com.crup_cred parent,Object _callback,Map _data) {
        this.parent = parent;
        this._callback = _callback;
        this._data = _data;
    }
    jalnevik.com.crup_cred parent;
    Object _callback;
    Map _data;
    String _myevent = "";
    String _values = "";
    String _query = "";
    Map _psync = null;
    boolean _ok = false;
    anywheresoftware.b4a.objects.collections.Map _res = null;
    boolean _reqab = false;
    Map _dtab = null;
    String _bln = "";
    Map _bln_dt = null;
    anywheresoftware.b4a.objects.collections.Map _result = null;

    @Override
    public void resume(BA ba, Object[] result) throws Exception{
while (true) {
try {

        while (true) {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_myevent = parent.eventPrefix+"_PrestAdd";
break;

case 1:
this.state = 30;
// Any exception from here until state 29 jumps to state 29, which hands the callback a map holding
// only "msj" instead of "rowid".
this.catchState = 29;
this.state = 3;
break;

case 3: {
this.state = 4;
this.catchState = 29;
// one placeholder per column; the values are bound below
_values = "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
List args = new List();
args.Initialize();
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("cod_ruta"))));
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("fecha_ent"))));
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("fecha_reg"))));
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("cod_clt"))));
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("entrega"))));
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("ti"))));
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("total"))));
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("sald"))));
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("periodo"))));
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("dia1"))));
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("dia2"))));
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("cta_cant"))));
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("cta_valor"))));
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("gps_lat"))));
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("gps_log"))));
// The map key "bln" is stored in the column named bl.
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("bln"))));
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("orden"))));
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("nota1"))));
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("nota2"))));
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("liki"))));
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("cod_repor"))));
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("cod_prest"))));
_query = "INSERT INTO prest("+Common.CRLF;
_query = _query+"cod_ruta, fecha_ent, fecha_reg, cod_clt, entrega,"+Common.CRLF;
_query = _query+"ti, total, sald, periodo, dia1, dia2, cta_cant,"+Common.CRLF;
_query = _query+"cta_valor, gps_lat, gps_log, bl, orden,nota1,nota2,"+Common.CRLF;
_query = _query+"liki,cod_repor,cod_prest) VALUES "+Common.SmartStringFormatter("",_values);
parent.database.ExecNonQuery2(_query, args);
_psync = new Map();
_psync.Initialize();
// The row is already inserted locally. A failed sync only shows a message and the flow continues.
_psync.Put((Object)("sentencia"),(Object)(starter._datacenters._sync()._types().INSERT));
_psync.Put((Object)("cod_ruta"),(Object)(starter._datacenters._fields()._codruta()));
_psync.Put((Object)("cod_dk"),(Object)(starter._datacenters._fields()._cod_dk()));
_psync.Put((Object)("tabla"),(Object)("prest"));
_psync.Put((Object)("campo"),(Object)("cod_prest"));
_psync.Put((Object)("cod_dato"),_data.Get((Object)("cod_prest")));
starter._datacenters._sync()._runsync(parent,_psync);
// resumed in state 31 with (ok, res)
Common.WaitFor("datacenterduke_add", ba, this, null);
this.state = 31;
return;
}

case 4:
this.state = 7;
if (Common.Not(_ok)) {
this.state = 6;
}
break;

case 6:
this.state = 7;
vari._showmessage(parent.getActivityBA(),BA.ObjectToString(_res.Get((Object)("msj"))));
break;

case 7:
this.state = 8;
_reqab = BA.ObjectToBoolean(_data.Get((Object)("reqAb")));
break;

case 8:
this.state = 17;
if (_reqab) {
this.state = 10;
}
break;

case 10:
this.state = 11;
_dtab = new Map();
_dtab.Initialize();
_dtab.Put((Object)("cod_ruta"),_data.Get((Object)("cod_ruta")));
_dtab.Put((Object)("ab"),_data.Get((Object)("AbIni")));
// tp 0 is the kind that ObtenerUltAb labels "Último abono". The amount is taken from AbIni.
_dtab.Put((Object)("tp"),(Object)(0));
_dtab.Put((Object)("total"),_data.Get((Object)("total")));
_dtab.Put((Object)("cod_prest"),_data.Get((Object)("cod_prest")));
_dtab.Put((Object)("bln"),(Object)(""));
// Failure of the initial payment is only logged and does not stop the credit.
parent.addPayment(parent,_dtab);
// resumed in state 32 with (ok, res)
Common.WaitFor("datacentercred_abonoadd", ba, this, null);
this.state = 32;
return;

case 11:
this.state = 16;
if (_ok) {
this.state = 13;
}else {
this.state = 15;
}
break;

case 13:
this.state = 16;
Common.LogImpl("429032515","SE AGREGO UN CREDITO CON ABONO INICIAL",0);
break;

case 15:
this.state = 16;
Common.LogImpl("429032517","EL ABONO INICIAL NO SE GUARDO "+Common.SmartStringFormatter("",_res.Get((Object)("msj"))),0);
break;

case 16:
this.state = 17;
break;

case 17:
this.state = 18;
_bln = BA.ObjectToString(_data.Get((Object)("bln")));
break;

case 18:
this.state = 27;
// Tickets are registered only when bln is exactly 4 characters long. Any other length skips
// straight to building the result.
if (_bln.length()==4) {
this.state = 20;
}
break;

case 20:
this.state = 21;
_bln_dt = new Map();
_bln_dt.Initialize();
_bln_dt.Put((Object)("cod_ruta"),_data.Get((Object)("cod_ruta")));
_bln_dt.Put((Object)("cod_prest"),_data.Get((Object)("cod_prest")));
_bln_dt.Put((Object)("bln"),_data.Get((Object)("bln")));
_bln_dt.Put((Object)("blv"),_data.Get((Object)("blv")));
parent.addTickets(parent,_bln_dt);
// resumed in state 33 with (ok, res)
Common.WaitFor("datacentercred_boletasadd", ba, this, null);
this.state = 33;
return;

case 21:
this.state = 26;
if (Common.Not(_ok)) {
this.state = 23;
}else {
this.state = 25;
}
break;

case 23:
this.state = 26;
Common.LogImpl("429032534","LA BOLETA NO SE PUDO GUARDAR "+Common.SmartStringFormatter("",_res.Get((Object)("msj"))),0);
break;

case 25:
this.state = 26;
Common.LogImpl("429032536","LA BOLETA SE REGISTRO...",0);
break;

case 26:
this.state = 27;
break;

case 27:
this.state = 30;
_result = new anywheresoftware.b4a.objects.collections.Map();
_result.Initialize();
// This takes the highest rowid in prest, which is the row just inserted only if nothing else
// inserted in between.
_result.Put((Object)("rowid"),(Object)(parent.database.ExecQuerySingleResult("select rowid from prest order by rowid DESC limit 1")));
Common.CallSubDelayed3(ba,_callback,_myevent,true,_result);
Common.ReturnFromResumableSub(this, true);
return;

case 29:
this.state = 30;
// catchState is reset so an exception while reporting the failure propagates instead of looping
// back here.
this.catchState = 0;
Common.CallSubDelayed3(ba,_callback,_myevent,(Object)(Boolean.TRUE),Common.createMap(new Object[]{"msj","No se pudo guardar el cr\u00e9dito.\n\n"+Common.SmartStringFormatter("",vari._line)+"\n"+Common.SmartStringFormatter("",Common.LastException(parent.getActivityBA()).getMessage())}));
Common.ReturnFromResumableSub(this, true);
return;

case 30:
this.state = -1;
this.catchState = 0;
break;

case 31:
this.state = 4;
_ok = (Boolean) result[0];
_res = (anywheresoftware.b4a.objects.collections.Map) result[1];
break;

case 32:
this.state = 11;
_ok = (Boolean) result[0];
_res = (anywheresoftware.b4a.objects.collections.Map) result[1];
break;

case 33:
this.state = 21;
_ok = (Boolean) result[0];
_res = (anywheresoftware.b4a.objects.collections.Map) result[1];
break;

default:
break;
}
}
}
       catch (Exception e) {
			// catchState 0 means no handler is active, so the exception leaves the resumable sub.
			// Otherwise the loop resumes at the handler state.
			if (catchState == 0) {
				throw e;
			}
			state = catchState;
			ba.setLastException(e);
		}
}
}
}
}
