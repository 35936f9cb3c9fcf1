package jalnevik.com;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

public class main_liquidar extends Activity implements B4AActivity{
	public static main_liquidar mostCurrent;
	public static BA processBA;
	
	
	/**
	 * All reports in RefreshControl are requested for this one date.
	 */
	public static String _fecha_actual = "";
	public textbox _txbase = null;
	public textbox _txbl = null;
	public textbox _txcobro = null;
	public textbox _txcobro_int = null;
	public textbox _txdife = null;
	public textbox _txefectivo = null;
	public textbox _txgastos = null;
	public textbox _txprest = null;
	public starter _starter = null;
	
// Fills the day's totals into the text boxes, waiting for each report in turn;
// an error in any report shows its message and ends the refresh.
public static class ResumableSub_RefreshControl extends BA.ResumableSub {
public ResumableSub_RefreshControl(jalnevik.com.main_liquidar parent) {
this.parent = parent;
}
 jalnevik.com.main_liquidar parent;
anywheresoftware.b4a.objects.collections.Map _mpsumacobro = null;
anywheresoftware.b4a.objects.collections.Map _mpsumaprest = null;
anywheresoftware.b4a.objects.collections.Map _mpsumacobroint = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.mostCurrent._txcobro.Initialize("Cobro","","",anywheresoftware.b4a.keywords.Common.True,(int) (0),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._txcobro.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Each WaitFor is followed by a return; resume is called again at the state set next, with the
// report's map in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent.mostCurrent._starter._datacenters.reportsx()._cobro_del_dia(parent._fecha_actual,(int) (0)));
this.state = 13;
return;
case 13:
this.state = 1;
_mpsumacobro = (anywheresoftware.b4a.objects.collections.Map) result[0];
;
if (true) break;

case 1:
this.state = 4;
if (BA.ObjectToBoolean(_mpsumacobro.Get((Object)("err")))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.mostCurrent.messages.show(BA.ObjectToString(_mpsumacobro.Get((Object)("msj"))));
// The refresh pauses until the "msgbox3_error" event, so the user sees the message before the
// refresh stops.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_error", processBA, this, (Object)(null));
this.state = 14;
return;
case 14:
this.state = 4;
;
// Ending here leaves every later box unfilled, and _calculatedifference and _updatelayout are
// never called for this refresh.
if (true) return ;
 if (true) break;

case 4:
this.state = 5;
parent.mostCurrent._txcobro.setText(BA.ObjectToString(_mpsumacobro.Get((Object)("suma"))));
parent.mostCurrent._txcobro.getObject().setTextColor(-14606047);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent.mostCurrent._starter._datacenters.reportsx()._prest_del_dia(parent._fecha_actual));
this.state = 15;
return;
case 15:
this.state = 5;
_mpsumaprest = (anywheresoftware.b4a.objects.collections.Map) result[0];
;
if (true) break;

case 5:
this.state = 8;
if (BA.ObjectToBoolean(_mpsumaprest.Get((Object)("err")))) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
parent.mostCurrent.messages.show(BA.ObjectToString(_mpsumaprest.Get((Object)("msj"))));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_error", processBA, this, (Object)(null));
this.state = 16;
return;
case 16:
this.state = 8;
;
if (true) return ;
 if (true) break;

case 8:
this.state = 9;
// The whole prest map is handed to the box before Initialize rebuilds its label.
parent.mostCurrent._txprest.setMap((anywheresoftware.b4a.objects.collections.Map)(_mpsumaprest));
// The label carries the report's count, e.g. a "count" of 3 gives "3 Préstamos".
parent.mostCurrent._txprest.Initialize(BA.ObjectToString(_mpsumaprest.Get((Object)("count")))+" Pr\u00e9stamos","","",anywheresoftware.b4a.keywords.Common.True,(int) (0),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._txprest.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._txprest.setText(BA.ObjectToString(_mpsumaprest.Get((Object)("suma"))));
parent.mostCurrent._txprest.getObject().setTextColor(parent.mostCurrent._txcobro.getObject().getTextColor());
parent.mostCurrent._txbl.Initialize("Boletas","","",anywheresoftware.b4a.keywords.Common.True,(int) (0),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._txbl.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Boletas reads "sumaBL" from the same prest map, so it needs no report call of its own.
parent.mostCurrent._txbl.setText(BA.ObjectToString(_mpsumaprest.Get((Object)("sumaBL"))));
parent.mostCurrent._txbl.getObject().setTextColor(parent.mostCurrent._txcobro.getObject().getTextColor());
// Same report as the first call, but with 2 in place of 0; its "suma" goes to _txcobro_int.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent.mostCurrent._starter._datacenters.reportsx()._cobro_del_dia(parent._fecha_actual,(int) (2)));
this.state = 17;
return;
case 17:
this.state = 9;
_mpsumacobroint = (anywheresoftware.b4a.objects.collections.Map) result[0];
;
if (true) break;

case 9:
this.state = 12;
if (BA.ObjectToBoolean(_mpsumacobroint.Get((Object)("err")))) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
parent.mostCurrent.messages.show(BA.ObjectToString(_mpsumacobroint.Get((Object)("msj"))));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_error", processBA, this, (Object)(null));
this.state = 18;
return;
case 18:
this.state = 12;
;
if (true) return ;
 if (true) break;

case 12:
// Setting -1 first makes the loop return once this case breaks, so resume does not enter the
// switch again.
this.state = -1;
parent.mostCurrent._txcobro_int.Initialize("Cobro Inter\u00e9s","","",anywheresoftware.b4a.keywords.Common.True,(int) (0),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._txcobro_int.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._txcobro_int.setText(BA.ObjectToString(_mpsumacobroint.Get((Object)("suma"))));
parent.mostCurrent._txcobro_int.getObject().setTextColor(parent.mostCurrent._txcobro.getObject().getTextColor());
// Unlike the report boxes, Base and Efectivo pass True as the sixth argument and are not disabled
// here.
parent.mostCurrent._txbase.Initialize("Base","",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (61550))),anywheresoftware.b4a.keywords.Common.True,(int) (0),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
// Base and Efectivo come from stored settings, not from this day's reports.
parent.mostCurrent._txbase.setText(BA.NumberToString(parent.mostCurrent._starter._datacenters.settingsx()._getmemo_base()));
parent.mostCurrent._txefectivo.Initialize("Efectivo","","",anywheresoftware.b4a.keywords.Common.True,(int) (0),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._txefectivo.setText(BA.NumberToString(parent.mostCurrent._starter._datacenters.settingsx()._getmemo_efectivo()));
parent.mostCurrent._txgastos.Initialize("Gastos","",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (61694))),anywheresoftware.b4a.keywords.Common.True,(int) (0),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._txgastos.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Gastos takes the office movement balance for _fecha_actual.
parent.mostCurrent._txgastos.setText(BA.NumberToString(parent.mostCurrent._starter._datacenters.oficinamovimientos().getBalance(parent._fecha_actual)));
parent.mostCurrent._txgastos.getObject().setTextColor(parent.mostCurrent._txcobro.getObject().getTextColor());
parent.mostCurrent._txdife.Initialize("","","",anywheresoftware.b4a.keywords.Common.True,(int) (0),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._txdife.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._txdife.getObject().setTextColor(parent.mostCurrent._txcobro.getObject().getTextColor());
// Runs only after all three reports come back without "err", once every box has its value.
_calculatedifference();
_updatelayout();
 if (true) break;

            }
        }
    }
}
}
