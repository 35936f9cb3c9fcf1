package jalnevik.com;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import b4a.example3.customlistview;

public class main_liquidar extends Activity implements B4AActivity{
	public static main_liquidar mostCurrent;
	public static BA processBA;
	BA activityBA;
    public customlistview _listusado = null;
public textbox _txdescrip = null;
public textbox _txvalor = null;
/**
 * Each case is one resume point; state -1 means the sub has finished and any later resume returns
 * at once.
 */
public static class ResumableSub_lbTemp_Click extends BA.ResumableSub {
public ResumableSub_lbTemp_Click(jalnevik.com.main_liquidar parent) {
this.parent = parent;
}
jalnevik.com.main_liquidar parent;
anywheresoftware.b4a.objects.LabelWrapper _l = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_l = new anywheresoftware.b4a.objects.LabelWrapper();
// The clicked label carries the description in its tag
_l = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._txdescrip.setText(BA.ObjectToString(_l.getTag()));
mostCurrent._txvalor.clearValue();
// Clearing the list waits 100 ms, so it runs after this click handler has returned rather than
// inside it.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,100);
this.state = 1;
return;
case 1:
// Resumed after the sleep
this.state = -1;
mostCurrent._listusado._clear();

            }
        }

    }
}

public static class ResumableSub_msjMultiple extends BA.ResumableSub {
public ResumableSub_msjMultiple(jalnevik.com.main_liquidar parent,String _ms) {
this.parent = parent;
this._ms = _ms;
}
jalnevik.com.main_liquidar parent;
String _ms;
String _btnresult = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The button text "Configurar Fecha" must stay identical to the string compared below, or the date
// option stops working.
mostCurrent._msgbox.show("¡ Atención !",_ms,"Ok","Configurar Fecha","",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(62067)),Colors.Red);
// Wait for the button the user pressed in the message box
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox3_confirmar2", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
// result[0] holds the text of the pressed button.
_btnresult = (String) result[0];
if (true) break;

case 1:
this.state = 4;
// Any other answer, including "Ok", ends the sub without further action.
if ((_btnresult).equals("Configurar Fecha")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_btnfecha_click();
 if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }

    }
}
}
