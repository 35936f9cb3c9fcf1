package jalnevik.com;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class main_liquidar extends Activity implements B4AActivity{
	public static main_liquidar mostCurrent;
	public static BA processBA;
	BA activityBA;
public static String _fecha_actual = "";
public static String _xcod_ruta = "";
public anywheresoftware.b4a.objects.IME _keyboard = null;
public textbox _txdescrip = null;
public textbox _txvalor = null;
public starter _starter = null;

// Validates the expense, checks it against the configured limit and saves it.
public static class ResumableSub_txValor_Click extends BA.ResumableSub {
public ResumableSub_txValor_Click(jalnevik.com.main_liquidar parent) {
this.parent = parent;
}
jalnevik.com.main_liquidar parent;
int _pxg = 0;
int _vactual = 0;
int _vdespues = 0;
anywheresoftware.b4a.objects.collections.Map _mpdato = null;
boolean _ok = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each WaitFor stores the next state and returns, and resume is called again later to continue
    // from that state, so the whole check-and-save flow survives the dialogs without blocking.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
//if
this.state = 4;
if (parent.mostCurrent._txdescrip.getText().length()==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.mostCurrent._messagebox.ShowAlert("Por favor deje una descripción sobre el gasto, de esa manera podrá identificarlo con el tiempo.");
Common.WaitFor("msgbox3_alert", processBA, this, null);
this.state = 22;
return;
case 22:
this.state = 4;
;
parent.mostCurrent._txdescrip.RequestFocus();
// Returning here ends the flow, so nothing is saved until a description is typed.
return;

case 4:
//if
this.state = 7;
// Zero or negative amounts are rejected the same way as an empty description.
if (parent.mostCurrent._txvalor.getValue()<=0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent.mostCurrent._messagebox.ShowAlert("Por favor escriba el valor o el importe de gasto.");
Common.WaitFor("msgbox3_alert", processBA, this, null);
this.state = 23;
return;
case 23:
this.state = 7;
;
parent.mostCurrent._txvalor.RequestFocus();
return;

case 7:
this.state = 8;
parent.mostCurrent._keyboard.HideKeyboard(parent.mostCurrent.activityBA);
_pxg = parent.mostCurrent._starter._datacenters.getSettings()._limits.getLimit();
if (true) break;

case 8:
//if
this.state = 15;
// A limit of 0 turns the limit check off completely.
if (anywheresoftware.b4a.keywords.Common.Not(_pxg==0)) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
_vactual = parent.mostCurrent._starter._datacenters.getOffice().getBalance(parent._fecha_actual);
// For example, with a limit of 500, a balance of 420 for the current date and a value of 100, the
// total is 520, which exceeds 500.
_vdespues = parent.mostCurrent._txvalor.getValue()+_vactual;
if (true) break;

case 11:
//if
this.state = 14;
if (_vdespues>_pxg) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
parent.mostCurrent._messagebox.ShowAlert(parent.mostCurrent._starter._datacenters.getSettings()._limits.getWarning());
Common.WaitFor("msgbox3_alert", processBA, this, null);
this.state = 24;
return;
case 24:
this.state = 14;
;
// After the warning the flow ends, so an expense over the limit is never saved.
return;

case 14:
this.state = 15;
;
if (true) break;

case 15:
this.state = 16;
// The progress dialog cannot be cancelled, which keeps the user waiting until the save finishes.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Espere..."),anywheresoftware.b4a.keywords.Common.False);
_mpdato = new anywheresoftware.b4a.objects.collections.Map();
_mpdato.Initialize();
_mpdato.Put((Object)("cod_ruta"),(Object)(parent._xcod_ruta));
_mpdato.Put((Object)("descrip"),(Object)(parent.mostCurrent._txdescrip.getText()));
_mpdato.Put((Object)("tp"),(Object)(1));
_mpdato.Put((Object)("valor"),(Object)(parent.mostCurrent._txvalor.getValue()));
_mpdato.Put((Object)("cod_repor"),(Object)("0"));
Common.WaitFor("complete", processBA, this, (Object)(parent.mostCurrent._starter._datacenters.getOffice().saveExpense(_mpdato)));
this.state = 25;
return;
case 25:
this.state = 16;
// The save result is delivered through the complete event, and its first value is the success
// flag.
_ok = (Boolean) result[0];
;
if (true) break;

case 16:
//if
this.state = 21;
if (anywheresoftware.b4a.keywords.Common.Not(_ok)) { 
this.state = 18;
}
else {
this.state = 20;
}if (true) break;

case 18:
this.state = 21;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
parent.mostCurrent._messagebox.ShowError("El gasto no se pudo guardar.");
Common.WaitFor("msgbox3_error", processBA, this, null);
this.state = 26;
return;
case 26:
this.state = 21;
;
return;

case 20:
this.state = 21;
parent.mostCurrent._txdescrip.setText("");
parent.mostCurrent._txvalor.setText("");
_clearfields();
if (true) break;

case 21:
this.state = -1;
;
if (true) break;
}
}
}
}
}
