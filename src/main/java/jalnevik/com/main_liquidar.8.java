package jalnevik.com;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * The static _fecha_actual and _xcod_ruta fields are the day and route that the resumable subs
 * below pass to their lookups and requests.
 */
public class main_liquidar extends Activity implements B4AActivity{
	public static String _fecha_actual = "";
	public static String _xcod_ruta = "";
	public static main_liquidar mostCurrent;
	public static BA processBA;
	BA activityBA;
	public B4XViewWrapper _lbinfo1 = null;
	public B4XViewWrapper _lbinfo2 = null;
	public B4XViewWrapper _lbinfo3 = null;
	public ProgressBarWrapper _pg = null;
	public textbox _txbase = null;
	public textbox _txefectivo = null;
	public B4XViewWrapper _sombra = null;
	public boton _btn2rbase = null;
	public api_php apiPhp = null;
	public vari vari = null;
	public base64 base64Codec = null;
	public main_liquidar_reportes_caja _main_liquidar_reportes_caja = null;
	public starter starterModule = null;

// Copies the cash box value of the button into the base field after the user confirms.
public static class ResumableSub_btn2RBase_Click extends BA.ResumableSub {
public ResumableSub_btn2RBase_Click(jalnevik.com.main_liquidar parent) {
this.parent = parent;
}
jalnevik.com.main_liquidar parent;
Map _m = null;
boolean _yes = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case is one step. A WaitFor sets the next state and returns, and resume is called again
    // with the awaited event's values in result.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 4;
// The copy goes ahead only when the config's ocultar_caja setting is true. Otherwise the lock
// message is shown and the sub ends once it closes.
if (Common.Not(parent.mostCurrent.starterModule.dataCenters.getConfig().settings._getocultar_caja())) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent.mostCurrent.messageBox.showAlert(parent.mostCurrent.starterModule.dataCenters.getConfig().settings.getMensajeBloqueo());
Common.WaitFor("msgbox3_alert", processBA, this, null);
this.state = 9;
return;
case 9:
this.state = 4;
return;

case 4:
this.state = 5;
_m = new Map();
// The button's properties are read before the confirm dialog is shown.
_m = parent.mostCurrent._btn2rbase.getProperties();
parent.mostCurrent.messageBox.showConfirm("Se escribirá en base la caja actual.\n\n¿Continuar?");
Common.WaitFor("msgbox3_confirmar", processBA, this, null);
this.state = 10;
return;
case 10:
this.state = 5;
// result[0] is the confirm answer. Declining ends the sub and leaves the base field untouched.
_yes = (Boolean) result[0];
break;

case 5:
this.state = 8;
if (Common.Not(_yes)) { 
this.state = 7;
}
break;

case 7:
this.state = 8;
return;

case 8:
this.state = -1;
parent.mostCurrent._txbase.setValue(BA.ObjectToString(_m.Get((Object)("caja"))));
// The sub does not finish until the shadow's close event arrives.
parent.mostCurrent.vari.showShadow(parent.mostCurrent.activityBA,getObject(),parent.mostCurrent._sombra);
Common.WaitFor("vari_sombraclose", processBA, this, null);
this.state = 11;
return;
case 11:
this.state = -1;
break;


            }
        }
    
}
}
// Opens the cash reports unless the cash box is locked to the linked route.
public static class ResumableSub_btnCaja_Click extends BA.ResumableSub {
public ResumableSub_btnCaja_Click(jalnevik.com.main_liquidar parent) {
this.parent = parent;
}
jalnevik.com.main_liquidar parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 4;
// When the route's box is locked, the alert is shown and the sub ends without opening the reports.
if (parent.mostCurrent.starterModule.dataCenters.getSettings().getBloqueoCaja()) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent.mostCurrent.messageBox.showAlert("La ruta está vinculada a Duke, por lo tanto la caja solo debes leerla o modificarla en Duke.");
Common.WaitFor("msgbox3_alert", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 4;
return;

case 4:
this.state = -1;
Common.StartActivity(processBA,main_liquidar_reportes_caja.getObject());
break;


            }
        }
    
}
}
// Computes the cash box: current box + cash - base. Returns the error map when the lookup fails.
public static class ResumableSub_calCaja extends BA.ResumableSub {
public ResumableSub_calCaja(jalnevik.com.main_liquidar parent) {
this.parent = parent;
}
jalnevik.com.main_liquidar parent;
int _p1 = 0;
int _n1 = 0;
Map _mprcj = null;
int _cja = 0;
int _r = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
// Both amounts are read before the lookup starts, so edits made while it runs are not included.
_p1 = parent.mostCurrent._txefectivo.getAmount();
_n1 = parent.mostCurrent._txbase.getAmount();
Common.WaitFor("complete", processBA, this, parent.mostCurrent.starterModule.dataCenters.getCrupMvoficina().getCajaActual(parent._xcod_ruta));
this.state = 5;
return;
case 5:
this.state = 1;
_mprcj = (Map) result[0];
break;

case 1:
this.state = 4;
// On a failed lookup the map from the lookup is returned as it came, so callers check err and can
// use its message.
if (BA.ObjectToBoolean(_mprcj.Get((Object)("err")))) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.ReturnFromResumableSub(this,_mprcj);
return;

case 4:
this.state = -1;
// The box value is truncated to int. For example, a box of 500, cash of 200 and a base of 150 give
// 550, returned with err set to false.
_cja = (int)(BA.ObjectToNumber(_mprcj.Get((Object)("caja"))));
_r = (int) (_cja+_p1-_n1);
Common.ReturnFromResumableSub(this,Common.createMap(new Object[] {(Object)("err"),(Object)(Common.False),(Object)("caja"),(Object)(_r)}));
return;


            }
        }
    
}
}
// Rates the day by the share of active credits that received a payment.
public static class ResumableSub_Calificar extends BA.ResumableSub {
public ResumableSub_Calificar(jalnevik.com.main_liquidar parent) {
this.parent = parent;
}
jalnevik.com.main_liquidar parent;
Map _mpsumaab = null;
int _abn_total = 0;
int _cred_act = 0;
int _porce = 0;
Map _m = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.WaitFor("complete", processBA, this, parent.mostCurrent.starterModule.dataCenters.getCrupRepor()._abonos_del_dia(_fecha_actual));
this.state = 5;
return;
case 5:
this.state = 1;
_mpsumaab = (Map) result[0];
break;

case 1:
this.state = 4;
if (BA.ObjectToBoolean(_mpsumaab.Get((Object)("err")))) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent.mostCurrent.messageBox.showError(BA.ObjectToString(_mpsumaab.Get((Object)("msj"))));
Common.WaitFor("msgbox3_error", processBA, this, null);
this.state = 6;
return;
case 6:
this.state = 4;
return;

case 4:
this.state = -1;
_abn_total = (int)(BA.ObjectToNumber(_mpsumaab.Get((Object)("sumaAB"))));
_cred_act = parent.mostCurrent.starterModule.dataCenters.getCartera().getTotalCreditos();
// The division is done as a double, so the fraction is kept until Round. For example, 45 payments
// over 60 credits give 75, which also sets the progress bar.
_porce = (int) (Common.Round((_abn_total*100)/(double)_cred_act));
parent.mostCurrent._lbinfo1.setText(BA.ObjectToCharSequence("Calificación, "+Common.SmartStringFormatter("",(Object)(_abn_total))+" Abonos"));
parent.mostCurrent._lbinfo1.setTag(_mpsumaab.getObject());
parent.mostCurrent._lbinfo3.setText(BA.ObjectToCharSequence(Common.SmartStringFormatter("",(Object)(_abn_total))+"/"+Common.SmartStringFormatter("",(Object)(_cred_act))));
_m = new Map();
_m = getCalificacion(_porce);
parent.mostCurrent._lbinfo2.setText(BA.ObjectToCharSequence(_m.Get((Object)("msj"))));
parent.mostCurrent._lbinfo2.setTextColor((int) BA.ObjectToNumber(_m.Get((Object)("color"))));
parent.mostCurrent._pg.setProgress(_porce);
break;


            }
        }
    
}
}
// Asks the server for the subscription state; returns false when the service is blocked or the request fails.
public static class ResumableSub_EstadoSuscripcion extends BA.ResumableSub {
public ResumableSub_EstadoSuscripcion(jalnevik.com.main_liquidar parent) {
this.parent = parent;
}
jalnevik.com.main_liquidar parent;
Map _data_json = null;
boolean _ok = false;
Map _mpr = null;
Map _dataresult = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_data_json = new Map();
_data_json.Initialize();
_data_json.Put((Object)("cls"),(Object)("tienda"));
_data_json.Put((Object)("funcion"),(Object)("EstadoSuscripcion"));
_data_json.Put((Object)("cod_ruta"),(Object)(_xcod_ruta));
// The request is sent first. Its reply arrives as the phpv73_apgeneral event, carrying an ok flag
// and the response map.
parent.mostCurrent.apiPhp.sendGeneralRequest(_data_json);
Common.WaitFor("phpv73_apgeneral", processBA, this, null);
this.state = 15;
return;
case 15:
this.state = 1;
_ok = (Boolean) result[0];
_mpr = (Map) result[1];
break;

case 1:
this.state = 4;
if (Common.Not(_ok)) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// The progress dialog is hidden before every message on these paths so the message is not covered.
Common.ProgressDialogHide();
parent.mostCurrent.messageBox.showError(BA.ObjectToString(_mpr.Get((Object)("msj"))));
Common.WaitFor("msgbox3_error", processBA, this, null);
this.state = 16;
return;
case 16:
this.state = 4;
Common.ReturnFromResumableSub(this,Common.False);
return;

case 4:
this.state = 5;
_dataresult = new Map();
// dataResult arrives as a base64 string holding a JSON object.
_dataresult = parent.mostCurrent.base64Codec.parseJsonObject(parent.mostCurrent.activityBA,parent.mostCurrent.base64Codec.decodeBase64String(parent.mostCurrent.activityBA,BA.ObjectToString(_mpr.Get((Object)("dataResult")))));
break;

case 5:
this.state = 8;
// A perpetual subscription returns true at once, and result and dias are not read.
if (BA.ObjectToBoolean(_dataresult.Get((Object)("perpetua")))) { 
this.state = 7;
}
break;

case 7:
this.state = 8;
Common.ReturnFromResumableSub(this,Common.True);
return;

case 8:
this.state = 9;
_result = (int)(BA.ObjectToNumber(_dataresult.Get((Object)("result"))));
break;

case 9:
this.state = 14;
// A result of 1 means blocked and returns false after the error. A result of 2 only warns and then
// returns true. Any other value returns true.
switch (BA.switchObjectToInt(_result,(int) (1),(int) (2))) {
case 0:
this.state = 11;
break;
case 1:
this.state = 13;
break;
}
break;

case 11:
this.state = 14;
Common.ProgressDialogHide();
parent.mostCurrent.messageBox.showError("Su servicio fue bloqueado por falta de pago, hace "+Common.SmartStringFormatter("",_dataresult.Get((Object)("dias")))+" días.");
Common.WaitFor("msgbox3_error", processBA, this, null);
this.state = 17;
return;
case 17:
this.state = 14;
Common.ReturnFromResumableSub(this,Common.False);
return;

case 13:
this.state = 14;
Common.ProgressDialogHide();
parent.mostCurrent.messageBox.showAlert("¡ Atención !"+Common.CRLF+Common.SmartStringFormatter("",(Object)(parent.mostCurrent.vari._line))+"\nSu servicio será bloqueado mañana.");
Common.WaitFor("msgbox3_alert", processBA, this, null);
this.state = 18;
return;
case 18:
this.state = 14;
break;

case 14:
this.state = -1;
Common.ReturnFromResumableSub(this,Common.True);
return;


            }
        }
    
}
}
}
