package jalnevik.com;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;

/**
 * Settlement screen for a route. The resumable sub reads every view and module through
 * mostCurrent, so the views must belong to the live instance when it resumes.
 */
public class main_liquidar extends Activity implements B4AActivity {

public static main_liquidar mostCurrent;
BA activityBA;
public static BA processBA;
	/**
	 * Date passed to the day lookup before settling, while _xcod_ruta picks the route for both the
	 * report and the cash box load.
	 */
	public static String _fecha_actual = "";
	public static String _xcod_ruta = "";
	public textbox _txbase = null;
	public textbox _txbl = null;
	public textbox _txcobro = null;
	public textbox _txcobro_int = null;
	public textbox _txdife = null;
	public textbox _txefectivo = null;
	public textbox _txgastos = null;
	public textbox _txprest = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _sombra = null;
	public boton _btn2 = null;
	public anywheresoftware.b4a.objects.WebViewWrapper _tablavery = null;
	public textbox _txnombre_super = null;
	public vari vari = null;
	public starter starterModule = null;

// Checks the configuration, session, route report, day and cash box, then shows the settlement summary.
public static class ResumableSub_btn1_Click extends BA.ResumableSub {
boolean _cool = false;
anywheresoftware.b4a.objects.collections.Map _mpvery = null;
boolean _err = false;
String _msj_err = "";
anywheresoftware.b4a.objects.collections.Map _mpexistenciadias = null;
anywheresoftware.b4a.objects.collections.Map _mprcj = null;
int _cja = 0;

/**
 * Each WaitFor stores the state to resume at and returns. The next call brings the awaited value
 * in result[0], so the states from 32 to 41 are only reached after a wait.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            // Setting state to -1 and continuing ends the sub here. Every other exit simply
            // returns.
            case -1:
return;

case 0:
this.state = 1;
// The dialog cannot be cancelled, so the user cannot act on the screen while the configuration
// loads.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(main_liquidar.mostCurrent.activityBA,BA.ObjectToCharSequence("Verificando, espere..."),false);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", main_liquidar.processBA, this, main_liquidar._trae_config());
this.state = 32;
return;
case 32:
this.state = 1;
_cool = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
continue;

case 1:
this.state = 4;
// If the configuration fails, the sub stops without showing any message of its own.
if (anywheresoftware.b4a.keywords.Common.Not(_cool)) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
return;

case 4:
this.state = 7;
// An inactive session shows its own message, waits for the alert to close, then stops before the
// route report is loaded.
if (anywheresoftware.b4a.keywords.Common.Not(main_liquidar.mostCurrent.starterModule.dataCenters.getSession().sessionInfo.isActive())) { 
this.state = 6;
}
continue;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
main_liquidar.mostCurrent.messageBox.showAlert(main_liquidar.mostCurrent.starterModule.dataCenters.getSession().sessionInfo.getMessage());
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_alert", main_liquidar.processBA, this, null);
this.state = 33;
return;
case 33:
this.state = 7;
return;

case 7:
this.state = 8;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", main_liquidar.processBA, this, main_liquidar.mostCurrent.starterModule.dataCenters.getReport().loadReport(main_liquidar._xcod_ruta));
this.state = 34;
return;
case 34:
this.state = 8;
// The report result is a map with a boolean "err" and, on error, a "msj" text. The day and cash
// box loads below follow the same shape.
_mpvery = (anywheresoftware.b4a.objects.collections.Map) result[0];
_err = BA.ObjectToBoolean(_mpvery.Get((Object)("err")));
continue;

case 8:
this.state = 15;
if (_err) { 
this.state = 10;
}
continue;

case 10:
this.state = 11;
_msj_err = BA.ObjectToString(_mpvery.Get((Object)("msj")));
continue;

case 11:
this.state = 14;
// A message about the configured date goes to the date-error handler instead of the generic error
// box, and the sub ends there.
if (_msj_err.contains("La fecha configurada")) { 
this.state = 13;
}
continue;

case 13:
this.state = 14;
main_liquidar._showdateerror(_msj_err);
return;

case 14:
this.state = 15;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
main_liquidar.mostCurrent.messageBox.showError(_msj_err);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_error", main_liquidar.processBA, this, null);
this.state = 35;
return;
case 35:
this.state = 15;
return;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", main_liquidar.processBA, this, main_liquidar.mostCurrent.starterModule.dataCenters.getDuke().loadByDate(main_liquidar._fecha_actual));
this.state = 36;
return;
case 36:
this.state = 16;
_mpexistenciadias = (anywheresoftware.b4a.objects.collections.Map) result[0];
continue;

case 16:
this.state = 19;
if (BA.ObjectToBoolean(_mpexistenciadias.Get((Object)("err")))) { 
this.state = 18;
}
continue;

case 18:
this.state = 19;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
main_liquidar.mostCurrent.messageBox.showError(BA.ObjectToString(_mpexistenciadias.Get((Object)("msj"))));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_error", main_liquidar.processBA, this, null);
this.state = 37;
return;
case 37:
this.state = 19;
return;

case 19:
this.state = 20;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", main_liquidar.processBA, this, main_liquidar.mostCurrent.starterModule.dataCenters.getOffice().load(main_liquidar._xcod_ruta));
this.state = 38;
return;
case 38:
this.state = 20;
_mprcj = (anywheresoftware.b4a.objects.collections.Map) result[0];
continue;

case 20:
this.state = 23;
if (BA.ObjectToBoolean(_mprcj.Get((Object)("err")))) { 
this.state = 22;
}
continue;

case 22:
this.state = 23;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
main_liquidar.mostCurrent.messageBox.showError(BA.ObjectToString(_mprcj.Get((Object)("msj"))));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_error", main_liquidar.processBA, this, null);
this.state = 39;
return;
case 39:
this.state = 23;
return;

case 23:
this.state = 24;
// The cash amount is cut to an int before the comparison, so 1500.75 in the box becomes 1500.
_cja = (int)(BA.ObjectToNumber(_mprcj.Get((Object)("caja"))));
continue;

case 24:
// The base to withdraw may not exceed the money in the cash box
this.state = 27;
if (main_liquidar.mostCurrent._txbase.getAmount()>_cja) { 
this.state = 26;
}
continue;

case 26:
this.state = 27;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
main_liquidar.mostCurrent.messageBox.showAlert("El dinero que intentas retirar por base, supera el valor del dinero en caja. \n\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(main_liquidar.mostCurrent.vari._line))+"\n-Vaya a la opción caja y deposite.\n\n-Merme la cantidad a retirar por base.");
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_alert", main_liquidar.processBA, this, null);
this.state = 40;
return;
case 40:
this.state = 27;
// Focus goes back to the base field so the user can lower the amount right away. Nothing is saved.
main_liquidar.mostCurrent._txbase.requestPanelFocus();
return;

case 27:
this.state = 28;
main_liquidar.mostCurrent.vari.ShowOverlay(main_liquidar.mostCurrent.activityBA,main_liquidar.getObject(),main_liquidar.mostCurrent._sombra);
// The confirmation layout is loaded into _sombra only after the overlay reports it is shown.
anywheresoftware.b4a.keywords.Common.WaitFor("vari_sombrashow", main_liquidar.processBA, this, null);
this.state = 41;
return;
case 41:
this.state = 28;
main_liquidar.mostCurrent._sombra.LoadLayout("Form_Liquidar_confirmar",main_liquidar.mostCurrent.activityBA);
// These views come from the layout loaded just above, so they can only be set up after it.
main_liquidar.mostCurrent._txnombre_super.initialize("Nombre Supervisor","","",anywheresoftware.b4a.keywords.Common.False,(int)(0),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
main_liquidar.mostCurrent._tablavery.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
main_liquidar.mostCurrent._btn2.setTexts(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int)(61639))),"Guardar");
continue;

case 28:
this.state = 31;
// A session that is active but not ready shows its message in the table instead of the summary. No
// summary is built.
if (anywheresoftware.b4a.keywords.Common.Not(main_liquidar.mostCurrent.starterModule.dataCenters.getSession().sessionInfo.isReady())) { 
this.state = 30;
}
continue;

case 30:
this.state = 31;
// Separator lines become <hr> and newlines become <br>, so the plain-text message reads correctly
// as HTML.
main_liquidar.mostCurrent._tablavery.LoadHtml(main_liquidar.mostCurrent.starterModule.dataCenters.getSession().sessionInfo.getMessage().replace(main_liquidar.mostCurrent.vari._line,"<hr>").replace("\n","<br>"));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return;

case 31:
this.state = -1;
// Amounts are formatted with no decimals. The loan row and the difference row take their captions
// from the text boxes' label text.
main_liquidar.mostCurrent._tablavery.LoadHtml("<!DOCTYPE html>"+"\n"+"<html><head><title></title><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">"+"\n"+"<style>"+"\n"+"table{"+"width: 100%;border-collapse: collapse;}"+"\n"+".col1{ text-align: left; padding: 0; padding-left: 5px; }"+"\n"+".col2{ text-align: center; padding: 0; padding-left: 5px; font-size: 20px; "+"\n"+"border-left: 1px solid #cccccc; border-right: 1px solid #cccccc }"+"\n"+".col3{"+"\n"+"width: 25%;"+"\n"+"}"+"\n"+".btn{"+"\n"+"border: 0px solid #ffffff;    "+"\n"+"width: 100%;    "+"\n"+"height: 30px;"+"\n"+"background-color: yellow;"+"\n"+"color: red;"+"\n"+"}    "+"\n"+"\n"+".btn:active{"+"\n"+"background-color: red;"+"\n"+"color: yellow;   "+"\n"+"}"+"\n"+"\n"+"</style>"+"\n"+"</head>"+"\n"+"<body style=\"background-color: #ffffff\">"+"\n"+"<table>"+"\n"+"<tr><th class=\"col1\">Cobro</th><th class=\"col2\">$"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat(main_liquidar.mostCurrent._txcobro.getAmount(),(int)(0),(int)(0))))+"</th></tr>"+"\n"+"<tr><th colspan=\"2\"> <hr/> </th></tr>"+"\n"+"\n"+"<tr><th class=\"col1\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(main_liquidar.mostCurrent._txprest.getLabelText()))+"</th><th class=\"col2\">$"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat(main_liquidar.mostCurrent._txprest.getAmount(),(int)(0),(int)(0))))+"</th></tr>"+"\n"+"<tr><th colspan=\"2\"> <hr/> </th></tr>"+"\n"+"\n"+"<tr><th class=\"col1\">Boletas</th><th class=\"col2\">$"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat(main_liquidar.mostCurrent._txbl.getAmount(),(int)(0),(int)(0))))+"</th></tr>"+"\n"+"<tr><th colspan=\"2\"> <hr/> </th></tr>"+"\n"+"\n"+"<tr><th class=\"col1\">Cobro Interés</th><th class=\"col2\">$"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat(main_liquidar.mostCurrent._txcobro_int.getAmount(),(int)(0),(int)(0))))+"</th></tr>"+"\n"+"<tr><th colspan=\"2\"> <hr/> </th></tr>"+"\n"+"\n"+"<tr><th class=\"col1\">Base</th><th class=\"col2\">$"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat(main_liquidar.mostCurrent._txbase.getAmount(),(int)(0),(int)(0))))+"</th></tr>"+"\n"+"<tr><th colspan=\"2\"> <hr/> </th></tr>"+"\n"+"\n"+"<tr><th class=\"col1\">Efectivo</th><th class=\"col2\">$"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat(main_liquidar.mostCurrent._txefectivo.getAmount(),(int)(0),(int)(0))))+"</th></tr>"+"\n"+"<tr><th colspan=\"2\"> <hr/> </th></tr>"+"\n"+"\n"+"<tr><th class=\"col1\">Gastos</th><th class=\"col2\">$"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat(main_liquidar.mostCurrent._txgastos.getAmount(),(int)(0),(int)(0))))+"</th></tr>"+"\n"+"<tr><th colspan=\"2\"> <hr/> </th></tr>"+"\n"+"\n"+"<tr><th class=\"col1\">Descuadre, "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(main_liquidar.mostCurrent._txdife.getLabelText()))+"</th><th class=\"col2\">$"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat(main_liquidar.mostCurrent._txdife.getAmount(),(int)(0),(int)(0))))+"</th></tr>"+"\n"+"\n"+"</table>"+"\n"+"</body></html>" );
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
continue;

default:
    continue;
}
}
}
}
}
