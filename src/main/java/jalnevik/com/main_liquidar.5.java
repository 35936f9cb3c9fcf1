package jalnevik.com;

import android.app.Activity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class main_liquidar extends Activity implements B4AActivity {
    /**
     * This is the route code passed to getlastrow to find the last liquidated row.
     */
    public static String _xcod_ruta = "";
    /**
     * The sub reaches all views through mostCurrent, so they must belong to the activity instance
     * that is current when each step resumes.
     */
    public static main_liquidar mostCurrent;
    public static BA processBA;
    BA activityBA;
    public B4XViewWrapper _sombra2 = null;
    public WebViewWrapper _infopendia = null;
    public boton _bntopend2 = null;
    public vari _vari = null;
    public fechas _fechas = null;
    public starter _starter = null;

    // Resumable state machine: checks the subscription and permissions, loads the last
    // liquidated row of the route and shows it for confirmation before reopening the day.
    public static class ResumableSub_bntOpenD_Click extends BA.ResumableSub {
        boolean _statesuscrip = false;
        Map _mpr = null;
        Map _mpfila = null;
        boolean _caja_is_number = false;
        String _ly_caja = "";
        main_liquidar parent;

        public ResumableSub_bntOpenD_Click(main_liquidar parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            // Each pass dispatches on state. A continue runs the next state at once. A return, or
            // a break that falls through to the final return, pauses the sub until a WaitFor event
            // calls resume again with its results in os.
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        // The dialog is not cancelable, so every path that stops or shows a
                        // message hides it first: states 3, 6, 10, 14 and 18. State 19 hides it
                        // before the overlay opens.
                        Common.ProgressDialogShow2(main_liquidar.mostCurrent.activityBA,
                                BA.ObjectToCharSequence("Espere..."), false);
                        Common.WaitFor("complete", main_liquidar.processBA, this,
                                main_liquidar._checksubscription());
                        // This is set after WaitFor is registered, so the "complete" event resumes
                        // in state 26. That state reads os[0] and only then moves on to state 1.
                        state = 26;
                        break;
                    case 1:
                        state = 4;
                        if (Common.Not(_statesuscrip)) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        Common.ProgressDialogHide();
                        return;
                    case 4:
                        state = 7;
                        // The user's permission to open days is checked only after the
                        // subscription check passes.
                        if (Common.Not(starter._app._getuser()._permissions._getabre_dia())) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        {
                            state = 7;
                            Common.ProgressDialogHide();
                            msgboxv3 msgboxv = main_liquidar.mostCurrent._msgbox3;
                            msgboxv._alert(starter._app._getuser()._permissions._getdeniedmessage());
                            Common.WaitFor("msgbox3_alert", main_liquidar.processBA, this, null);
                            state = 27;
                            return;
                        }
                    case 7:
                        {
                            state = 8;
                            crup_repor crup_repor1 = starter._app._getcruprepor();
                            Common.WaitFor("complete", main_liquidar.processBA, this,
                                    crup_repor1._getlastrow(main_liquidar._xcod_ruta));
                            state = 28;
                            return;
                        }
                    case 8:
                        state = 11;
                        if (BA.ObjectToBoolean(_mpr.Get("err"))) {
                            state = 10;
                        }
                        continue;
                    case 10:
                        state = 11;
                        Common.ProgressDialogHide();
                        main_liquidar.mostCurrent._msgbox3._error(BA.ObjectToString(_mpr.Get("msj")));
                        Common.WaitFor("msgbox3_error", main_liquidar.processBA, this, null);
                        state = 29;
                        return;
                    case 11:
                        state = 12;
                        _mpfila = new Map();
                        _mpfila = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _mpr.Get("fila"));
                        continue;
                    case 12:
                        state = 15;
                        // Rows whose "calificado" is "v73" are refused with the other-version
                        // message before the open-day check runs.
                        if (BA.ObjectToString(_mpfila.Get("calificado")).equals("v73")) {
                            state = 14;
                        }
                        continue;
                    case 14:
                        state = 15;
                        Common.ProgressDialogHide();
                        main_liquidar.mostCurrent._msgbox3._error("No puede abrir d\u00edas que fueron liquidados con otra versi\u00f3n.");
                        Common.WaitFor("msgbox3_error", main_liquidar.processBA, this, null);
                        state = 30;
                        return;
                    case 15:
                        state = 16;
                        Common.WaitFor("complete", main_liquidar.processBA, this,
                                starter._app._getcruprepor()._checkopenday());
                        state = 31;
                        return;
                    case 16:
                        state = 19;
                        // The open-day check reports failure through the same "err" and "msj" keys
                        // as getlastrow.
                        if (BA.ObjectToBoolean(_mpr.Get("err"))) {
                            state = 18;
                        }
                        continue;
                    case 18:
                        state = 19;
                        Common.ProgressDialogHide();
                        main_liquidar.mostCurrent._msgbox3._error(BA.ObjectToString(_mpr.Get("msj")));
                        Common.WaitFor("msgbox3_error", main_liquidar.processBA, this, null);
                        state = 32;
                        return;
                    case 19:
                        state = 20;
                        Common.ProgressDialogHide();
                        vari._sombrashow(main_liquidar.mostCurrent.activityBA, main_liquidar.getObject(),
                                main_liquidar.mostCurrent._sombra2);
                        Common.WaitFor("vari_sombrashow", main_liquidar.processBA, this, null);
                        state = 33;
                        return;
                    case 20:
                        state = 25;
                        if (_caja_is_number) {
                            state = 22;
                            continue;
                        }
                        state = 24;
                        continue;
                    case 22:
                        state = 25;
                        // The value is formatted with no decimal digits, so a caja with a fraction
                        // is shown without it.
                        _ly_caja = Common.NumberFormat(BA.ObjectToNumber(_mpfila.Get("caja")), 0, 0);
                        continue;
                    case 24:
                        state = 25;
                        // For example, a caja of "" or "abc" is displayed as "0".
                        _ly_caja = BA.NumberToString(0);
                        continue;
                    case 25:
                        {
                            // Setting -1 makes the next continue reach case -1, which breaks out
                            // to the final return and ends the sub.
                            state = -1;
                            WebViewWrapper wrapper = main_liquidar.mostCurrent._infopendia;
                            wrapper.LoadHtml("<!DOCTYPE html>\n<html><head><title></title><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n<style>\ntable{width: 100%;border-collapse: collapse;}\n.col1{ text-align: left; padding: 0; padding-left: 5px; }\n.col2{ text-align: center; padding: 0; padding-left: 5px; font-size: 20px; \nborder-left: 1px solid #cccccc; border-right: 1px solid #cccccc }\n\n</style>\n</head>\n<body style=\"background-color: #ffffff\">\n<p> <b style=\"color: orange; font-size: 20px\">\u00a1Atenci\u00f3n!</b> <br><br>\nSe abrir\u00e1 el d\u00eda <b>"
                                    + Common.SmartStringFormatter("",
                                    fechas._formatfecha(main_liquidar.mostCurrent.activityBA,
                                    BA.ObjectToString(_mpfila.Get("fecha_reg"))))
                                    + "</b>.<br>\nPor favor verificar la siguiente informaci\u00f3n, ya que posiblemente cuando la vuelvas a liquidar no quede en la misma fecha.\n<hr>\n<i style=\"color: red; font-size: 12px\">Tenga en cuenta que al abrir un d\u00eda liquidado, se borra tambi\u00e9n posibles retiros y dep\u00f3sitos que se encuentren en esta fila.</i>\n</p>\n<table>\n<tr><th class=\"col1\">Cobro</th><th class=\"col2\">$"
                                    + Common.SmartStringFormatter("",
                                    Common.NumberFormat(BA.ObjectToNumber(_mpfila.Get("cobro")), 0, 0))
                                    + "</th></tr>\n<tr><th colspan=\"2\"> <hr/> </th></tr>\n<tr><th class=\"col1\">Prestamos</th><th class=\"col2\">$"
                                    + Common.SmartStringFormatter("",
                                    Common.NumberFormat(BA.ObjectToNumber(_mpfila.Get("prest")), 0, 0))
                                    + "</th></tr>\n<tr><th colspan=\"2\"> <hr/> </th></tr>\n<tr><th class=\"col1\">Utilidad</th><th class=\"col2\">$"
                                    + Common.SmartStringFormatter("",
                                    Common.NumberFormat(BA.ObjectToNumber(_mpfila.Get("util")), 0, 0))
                                    + "</th></tr>\n<tr><th colspan=\"2\"> <hr/> </th></tr>\n<tr><th class=\"col1\">Gastos</th><th class=\"col2\">$"
                                    + Common.SmartStringFormatter("",
                                    Common.NumberFormat(BA.ObjectToNumber(_mpfila.Get("gastos")), 0, 0))
                                    + "</th></tr>\n<tr><th colspan=\"2\"> <hr/> </th></tr>\n<tr><th class=\"col1\">Retiros</th><th class=\"col2\">$"
                                    + Common.SmartStringFormatter("",
                                    Common.NumberFormat(BA.ObjectToNumber(_mpfila.Get("retiros")), 0, 0))
                                    + "</th></tr>\n<tr><th colspan=\"2\"> <hr/> </th></tr>\n<tr><th class=\"col1\">Boletas</th><th class=\"col2\">$"
                                    + Common.SmartStringFormatter("",
                                    Common.NumberFormat(BA.ObjectToNumber(_mpfila.Get("bl")), 0, 0))
                                    + "</th></tr>\n<tr><th colspan=\"2\"> <hr/> </th></tr>\n<tr><th class=\"col1\">Cobro(%)</th><th class=\"col2\">$"
                                    + Common.SmartStringFormatter("",
                                    Common.NumberFormat(BA.ObjectToNumber(_mpfila.Get("pag_interes")), 0, 0))
                                    + "</th></tr>\n<tr><th colspan=\"2\"> <hr/> </th></tr>\n<tr><th class=\"col1\">Dep\u00f3sitos</th><th class=\"col2\">$"
                                    + Common.SmartStringFormatter("",
                                    Common.NumberFormat(BA.ObjectToNumber(_mpfila.Get("depositos")), 0, 0))
                                    + "</th></tr>\n<tr><th colspan=\"2\"> <hr/> </th></tr>\n<tr><th class=\"col1\">Efectivo</th><th class=\"col2\">$"
                                    + Common.SmartStringFormatter("",
                                    Common.NumberFormat(BA.ObjectToNumber(_mpfila.Get("efectivo")), 0, 0))
                                    + "</th></tr>\n<tr><th colspan=\"2\"> <hr/> </th></tr>\n<tr><th class=\"col1\">Base</th><th class=\"col2\">$"
                                    + Common.SmartStringFormatter("",
                                    Common.NumberFormat(BA.ObjectToNumber(_mpfila.Get("base")), 0, 0))
                                    + "</th></tr>\n<tr><th colspan=\"2\"> <hr/> </th></tr>\n<tr><th class=\"col1\">Caja</th><th class=\"col2\">$"
                                    + Common.SmartStringFormatter("", _ly_caja)
                                    + "</th></tr>\n<tr><th colspan=\"2\"> <hr/> </th></tr>\n<tr><th class=\"col1\">Descuadres</th><th class=\"col2\">$"
                                    + Common.SmartStringFormatter("",
                                    Common.NumberFormat(BA.ObjectToNumber(_mpfila.Get("descua")), 0, 0))
                                    + "</th></tr>\n<tr><th colspan=\"2\"> <hr/> </th></tr>\n<tr><th class=\"col1\">Descuentos</th><th class=\"col2\">$"
                                    + Common.SmartStringFormatter("",
                                    Common.NumberFormat(BA.ObjectToNumber(_mpfila.Get("dto")), 0, 0))
                                    + "</th></tr>\n<tr><th colspan=\"2\"> <hr/> </th></tr>\n<tr><th class=\"col1\">Multas</th><th class=\"col2\">$"
                                    + Common.SmartStringFormatter("",
                                    Common.NumberFormat(BA.ObjectToNumber(_mpfila.Get("multas")), 0, 0))
                                    + "</th></tr>\n<tr><th colspan=\"2\"> <hr/> </th></tr>\n<tr><th class=\"col1\">Saldo</th><th class=\"col2\">$"
                                    + Common.SmartStringFormatter("",
                                    Common.NumberFormat(BA.ObjectToNumber(_mpfila.Get("sald")), 0, 0))
                                    + "</th></tr>\n<tr><th colspan=\"2\"> <hr/> </th></tr>\n<tr><th class=\"col1\">Liquidado Por</th><th class=\"col2\">"
                                    + Common.SmartStringFormatter("", _mpfila.Get("nom"))
                                    + "</th></tr>\n<tr><th colspan=\"2\"> <hr/> </th></tr>\n\n\n</table>\n</body></html>");
                            // The shown row is attached to the confirm button as its tag.
                            main_liquidar.mostCurrent._bntopend2._settag(_mpfila);
                            continue;
                        }
                    case 26:
                        state = 1;
                        // The subscription check must complete with a Boolean as its first result.
                        // A null would fail on unboxing.
                        _statesuscrip = (Boolean) os[0];
                        continue;
                    // After the denial alert is dismissed, this return ends the flow. States 29,
                    // 30 and 32 end the same way after their error messages.
                    case 27:
                        state = 7;
                        return;
                    case 28:
                        state = 8;
                        // getlastrow must complete with a Map holding "err", "msj" and, on
                        // success, "fila" with the row fields read below.
                        _mpr = (Map) os[0];
                        continue;
                    case 29:
                        state = 11;
                        return;
                    case 30:
                        state = 15;
                        return;
                    case 31:
                        state = 16;
                        // _mpr is reused for the open-day check. _mpfila was taken from the
                        // earlier result, so the row shown later is still the one from getlastrow.
                        _mpr = (Map) os[0];
                        continue;
                    case 32:
                        state = 19;
                        return;
                    case 33:
                        state = 20;
                        // The layout is loaded into the overlay only after vari_sombrashow
                        // completes. _bntopend2 and _infopendia are used only after that, here and
                        // in state 25.
                        main_liquidar.mostCurrent._sombra2.LoadLayout("Form_Liquidar_Config_openDia",
                                main_liquidar.mostCurrent.activityBA);
                        // The first argument is the icon glyph character and the second is the
                        // button label.
                        main_liquidar.mostCurrent._bntopend2._seticontext(BA.ObjectToString(Common.Chr(61758)),
                                "Confirmar Apertura");
                        main_liquidar.mostCurrent._infopendia.setZoomEnabled(false);
                        // Only "caja" is tested before conversion, because converting a
                        // non-numeric value would fail. A non-numeric or empty caja is shown as 0
                        // instead.
                        _caja_is_number = Common.IsNumber(BA.ObjectToString(_mpfila.Get("caja")));
                        // This is cleared here so that state 22 or 24 always assigns it before the
                        // HTML in state 25 uses it.
                        _ly_caja = "";
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }
}
