package jalnevik.com;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class main_liquidar extends Activity implements B4AActivity{
	public static main_liquidar mostCurrent;
	BA activityBA;
    public static BA processBA;
    public static String _xcod_ruta = "";
    public B4XViewWrapper _sombra = null;
public boton _btn2 = null;
public B4XViewWrapper _sombra2 = null;
public boton _bntclosed2 = null;
public vari vari = null;
public fechas dateHelper = null;
public starter starterModule = null;

// Closes dias_masivos days in bulk: saves an empty report for each day, then records an audit entry.
public static class ResumableSub_bntCloseD2_Click extends BA.ResumableSub {
public ResumableSub_bntCloseD2_Click(jalnevik.com.main_liquidar parent) {
this.parent = parent;
}
jalnevik.com.main_liquidar parent;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _dias_masivos = 0;
String _ultfecha = "";
int _i = 0;
String _fecha_reg = "";
anywheresoftware.b4a.objects.collections.Map _mpdato = null;
anywheresoftware.b4a.objects.collections.Map _mprcj = null;
boolean _ok = false;
anywheresoftware.b4a.objects.collections.Map _mpr = null;
anywheresoftware.b4a.objects.collections.Map _mpaud = null;
int limit5;
int step5;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case is one step of the routine; a step that waits returns, and resume re-enters here
    // with the awaited values in result.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_m = new anywheresoftware.b4a.objects.collections.Map();
// The dialog cannot be cancelled by the user, so it stays up until one of the ProgressDialogHide
// calls.
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Espere..."),false);
_m = mostCurrent._bntclosed2.getProperties();
// If dias_masivos is zero or negative, no report is saved, but the audit entry and the closing
// message still run.
_dias_masivos = (int)(BA.ObjectToNumber(_m.Get((Object)("dias_masivos"))));
_ultfecha = BA.ObjectToString(_m.Get((Object)("ultFecha")));
if (true) break;

case 1:
this.state = 8;
step5 = 1;
// The loop runs i from 1 to dias_masivos inclusive; with dias_masivos 3 it saves three reports,
// for ultFecha shifted by 1, 2 and 3 days.
limit5 = _dias_masivos;
_i = (int) (1) ;
this.state = 9;
if (true) break;

case 3:
this.state = 4;
_fecha_reg = mostCurrent.dateHelper._rest_sum(mostCurrent.activityBA,_ultfecha,_i);
_mpdato = new anywheresoftware.b4a.objects.collections.Map();
_mpdato.Initialize();
_mpdato.Put((Object)("fecha_reg"),(Object)(_fecha_reg));
_mpdato.Put((Object)("cod_ruta"),(Object)(_xcod_ruta));
_mpdato.Put((Object)("cobro"),(Object)("0"));
_mpdato.Put((Object)("prest"),(Object)("0"));
_mpdato.Put((Object)("util"),(Object)("0"));
_mpdato.Put((Object)("gastos"),(Object)("0"));
_mpdato.Put((Object)("retiros"),(Object)("0"));
_mpdato.Put((Object)("pag_interes"),(Object)("0"));
_mpdato.Put((Object)("bl"),(Object)("0"));
_mpdato.Put((Object)("depositos"),(Object)("0"));
_mpdato.Put((Object)("efectivo"),(Object)("0"));
_mpdato.Put((Object)("base"),(Object)("0"));
// Office data is fetched again for every day, and its "caja" value is copied into that day's
// report.
Common.WaitFor("complete", processBA, this, (Object)(parent.mostCurrent.starterModule.dataCenters.getOfficeModule().getOfficeData(parent.mostCurrent._xcod_ruta)));
this.state = 11;
return;
case 11:
this.state = 4;
_mprcj = (anywheresoftware.b4a.objects.collections.Map) result[0];
;
_mpdato.Put((Object)("caja"),(Object)(_mprcj.Get((Object)("caja"))));
_mpdato.Put((Object)("descua"),(Object)("0"));
_mpdato.Put((Object)("dto"),(Object)("0"));
_mpdato.Put((Object)("multas"),(Object)("0"));
_mpdato.Put((Object)("sald"),(Object)(parent.mostCurrent.starterModule.dataCenters.getCredModule().getRouteBalance(parent.mostCurrent._xcod_ruta)));
_mpdato.Put((Object)("issuper"),(Object)("0"));
_mpdato.Put((Object)("nom"),(Object)("masivo"));
_mpdato.Put((Object)("count_ab"),(Object)("0"));
_mpdato.Put((Object)("calificado"),(Object)("sin calificar"));
parent.mostCurrent.starterModule.dataCenters.getReportModule().addRecord(parent.getObject(),_mpdato);
Common.WaitFor("datacenterrepor_add", processBA, this, null);
this.state = 12;
return;
case 12:
this.state = 4;
// The report save returns a success flag and a map whose "msj" entry is shown on failure.
_ok = (Boolean) result[0];
_mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
;
if (true) break;

case 4:
this.state = 7;
// A failed save shows its error and then goes on to the next day; the loop does not stop.
if (Common.Not(_ok)) { 
this.state = 6;
}else {
}
if (true) break;

case 6:
this.state = 7;
parent.mostCurrent._btn2.setEnabled(true);
Common.ProgressDialogHide();
parent.mostCurrent.messageBox.showError("No se pudo guardar el informe."+"\n"+"\n"+Common.SmartStringFormatter("",(Object)(parent.mostCurrent.vari._line))+"\n"+Common.SmartStringFormatter("",_mpr.Get((Object)("msj"))));
Common.WaitFor("msgbox3_error", processBA, this, null);
this.state = 13;
return;
case 13:
this.state = 7;
;
if (true) break;

case 7:
this.state = 10;
// Sleep(0) yields once per day so the UI can process messages between saves.
Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 14;
return;
case 14:
this.state = 10;
;
if (true) break;

case 10:
this.state = 9;
_i = _i + 0 + step5;
if (true) break;

case 9:
this.state = 8;
if ((step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5)) this.state = 3;
if (true) break;

case 8:
this.state = -1;
;
_mpaud = new anywheresoftware.b4a.objects.collections.Map();
_mpaud.Initialize();
_mpaud.Put((Object)("cod_ruta"),(Object)(_xcod_ruta));
_mpaud.Put((Object)("descrip"),(Object)(Common.SmartStringFormatter("",(Object)(_dias_masivos))+" Días cerrados masivamente"));
_mpaud.Put((Object)("valor"),(Object)(0));
Common.WaitFor("complete", processBA, this, (Object)(parent.mostCurrent.starterModule.dataCenters.getAuditModule().addRecord(parent.getObject(),_mpaud)));
this.state = 15;
return;
case 15:
this.state = -1;
_ok = (Boolean) result[0];
;
Common.ProgressDialogHide();
parent.mostCurrent.messageBox._info(Common.SmartStringFormatter("",(Object)(_dias_masivos))+" Días fueron cerrados.");
Common.WaitFor("msgbox3_info", processBA, this, null);
this.state = 16;
return;
case 16:
this.state = -1;
;
// sombra2 is closed and awaited before sombra, and _afterdaysclosed runs only after both are
// closed.
mostCurrent.vari._closeshadow(mostCurrent.activityBA,parent.getObject(),mostCurrent._sombra2);
Common.WaitFor("vari_sombraclose", processBA, this, null);
this.state = 17;
return;
case 17:
this.state = -1;
;
mostCurrent.vari._closeshadow(mostCurrent.activityBA,parent.getObject(),mostCurrent._sombra);
Common.WaitFor("vari_sombraclose", processBA, this, null);
this.state = 18;
return;
case 18:
this.state = -1;
;
main_liquidar._afterdaysclosed();
if (true) break;

            }
        }
    }
}
}
