package jalnevik.com;

import android.app.Activity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class main_liquidar extends Activity implements B4AActivity {
    public static String _fecha_actual = "";
    public static String _xcod_ruta = "";
    public static main_liquidar mostCurrent;
    public static BA processBA;
    ActivityWrapper _activity;
    BA activityBA;
    public IME _ime = null;
    public ProgressBarWrapper _pg = null;
    public textbox _txbase = null;
    public textbox _txbl = null;
    public textbox _txcobro = null;
    public textbox _txcobro_int = null;
    public textbox _txdife = null;
    public textbox _txefectivo = null;
    public textbox _txgastos = null;
    public textbox _txprest = null;
    public boton _btn1 = null;
    public B4XViewWrapper _p3pnl1 = null;
    public B4XViewWrapper _p3pnl2 = null;
    public B4XViewWrapper _p3pnl3 = null;
    public B4XViewWrapper _p3pnl4 = null;
    public B4XViewWrapper _p3pnl5 = null;
    public B4XViewWrapper _lb_ly1 = null;
    public B4XViewWrapper _lb_ly2 = null;
    public api_php _api_php = null;
    public vari _vari = null;
    public fechas _fechas = null;
    public starter _starter = null;

    public static String _activity_create(boolean firstTime) throws Exception {
        main_liquidar current = main_liquidar.mostCurrent;
        current._activity.LoadLayout("Form_Liquidar", current.activityBA);
        // Bar with three buttons and their icons
        Map map = new Map();
        map.Initialize();
        // Nbt must match the number of icons below and the three BarClick handlers.
        map.Put("Nbt", 3);
        map.Put("bt.ico1", vari._icon_back);
        map.Put("bt.ico2", Common.Chr(61573));
        map.Put("bt.ico3", Common.Chr(61953));
        main_liquidar current1 = main_liquidar.mostCurrent;
        current1._actionbar._initialize(current1.activityBA,
                getObject(), main_liquidar.mostCurrent._activity, "Liquidaciones", map);
        // Only users without a limited profile get the five panels made visible. For limited users
        // the panels stay as the layout left them.
        if (Common.Not(starter._session._getuser()._profile._getlimited())) {
            main_liquidar.mostCurrent._p3pnl1.setVisible(true);
            main_liquidar.mostCurrent._p3pnl2.setVisible(true);
            main_liquidar.mostCurrent._p3pnl3.setVisible(true);
            main_liquidar.mostCurrent._p3pnl4.setVisible(true);
            main_liquidar.mostCurrent._p3pnl5.setVisible(true);
        }
        main_liquidar.mostCurrent._backup._initialize(processBA,
                getObject());
        main_liquidar.mostCurrent._ime.Initialize("");
        // The route code is read once per create, so a route change in the session is not seen
        // until the activity is created again.
        _xcod_ruta = starter._session._getroute()
                ._getcode();
        main_liquidar.mostCurrent._btn1._seticontext(BA.ObjectToString(Common.Chr(61452)),
                "Verificar");
        main_liquidar.mostCurrent._api_php._initialize(processBA, getObject(), false);
        return "";
    }

    public static boolean _activity_keypress(int keyCode) throws Exception {
        // 4 = back key
        if (keyCode == 4) {
            _barclick1();
            // Returning true consumes the back key, so the activity does not close on its own.
            // BarClick1, the back icon, decides what happens instead.
            return true;
        }
        return false;
    }

    public static String _activity_resume() throws Exception {
        main_liquidar current = main_liquidar.mostCurrent;
        // The date is read again on every resume, so it is current before the other two steps
        // start. This includes returning from the date settings opened by btnfecha.
        _fecha_actual = fechas._getdate(current.activityBA, "y");
        _calificar();
        _cargardatos();
        return "";
    }

    public static String _backup_subidaprogres(Map map) throws Exception {
        try {
            main_liquidar.mostCurrent._lb_ly1.setText(BA.ObjectToCharSequence("Subiendo copia de seguridad, espere..."));
            // Progress and sizes are updated only when "pg" is numeric. The status text above is
            // set on every call.
            if (Common.IsNumber(BA.ObjectToString(map.Get("pg")))) {
                main_liquidar.mostCurrent._pg.setProgress((int) BA.ObjectToNumber(map.Get("pg")));
                B4XViewWrapper wrapper = main_liquidar.mostCurrent._lb_ly2;
                main_liquidar current = main_liquidar.mostCurrent;
                String s = vari._formatsize(current.activityBA, (float) BA.ObjectToNumber(map.Get("TotalUploaded")));
                main_liquidar current1 = main_liquidar.mostCurrent;
                wrapper.setText(BA.ObjectToCharSequence(s + "/"
                        + vari._formatsize(current1.activityBA, (float) BA.ObjectToNumber(map.Get("file_size")))));
            }
        } catch (Exception e) {
            // Errors are logged and swallowed, so a malformed progress map never reaches the
            // caller.
            processBA.setLastException(e);
            Common.LogImpl("472417288", Common.LastException(main_liquidar.mostCurrent.activityBA).getMessage(), 0);
        }
        return "";
    }

    public static void _barclick1() throws Exception {
        // Each call starts a fresh resumable instance, so two quick taps run two independent
        // copies.
        new ResumableSub_BarClick1(null).resume(processBA, null);
    }

    public static void _barclick2() throws Exception {
        new ResumableSub_BarClick2(null).resume(processBA, null);
    }

    public static void _barclick3() throws Exception {
        new ResumableSub_BarClick3(null).resume(processBA, null);
    }

    public static void _bntclosed_click() throws Exception {
        new ResumableSub_bntCloseD_Click(null).resume(processBA, null);
    }

    public static void _bntclosed2_click() throws Exception {
        new ResumableSub_bntCloseD2_Click(null).resume(processBA, null);
    }

    public static void _bntopend_click() throws Exception {
        new ResumableSub_bntOpenD_Click(null).resume(processBA, null);
    }

    public static void _bntopend2_click() throws Exception {
        new ResumableSub_bntOpenD2_Click(null).resume(processBA, null);
    }

    public static void _btn_gasto(String s) throws Exception {
        new ResumableSub_btn_Gasto(null, s).resume(processBA, null);
    }

    public static void _btn1_click() throws Exception {
        new ResumableSub_btn1_Click(null).resume(processBA, null);
    }

    public static void _btn1rbase_click() throws Exception {
        new ResumableSub_btn1RBase_Click(null).resume(processBA, null);
    }

    public static void _btn2_click() throws Exception {
        new ResumableSub_btn2_Click(null).resume(processBA, null);
    }

    public static void _btn2rbase_click() throws Exception {
        new ResumableSub_btn2RBase_Click(null).resume(processBA, null);
    }

    public static void _btncaja_click() throws Exception {
        new ResumableSub_btnCaja_Click(null).resume(processBA, null);
    }

    public static String _btnfecha_click() throws Exception {
        // Opens the system date settings
        IntentWrapper wrapper = new IntentWrapper();
        wrapper.Initialize("android.settings.DATE_SETTINGS", "");
        Common.StartActivity(processBA, wrapper.getObject());
        return "";
    }

    public static Common.ResumableSubWrapper _calcaja()
            throws Exception {
        ResumableSub_calCaja caja = new ResumableSub_calCaja(null);
        caja.resume(processBA, null);
        // Returning the wrapper lets a caller wait for calCaja to finish instead of only starting
        // it.
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), caja);
    }

    // Compares the money on hand with what is expected and shows the difference
    public static String _calcdiferencia()
            throws Exception {
        int cobro = main_liquidar.mostCurrent._txcobro._getvalue();
        int base = main_liquidar.mostCurrent._txbase._getvalue();
        int bl = main_liquidar.mostCurrent._txbl._getvalue();
        int cobroInt = main_liquidar.mostCurrent._txcobro_int._getvalue();
        // Positive means more money is accounted for than was expected. For example, prest 100 +
        // efectivo 300 + gastos 50 = 450, against cobro 400 + base 100 + bl 0 + cobroInt 0 = 500,
        // gives -50, shown as "Faltan:" 50.
        int diferencia = main_liquidar.mostCurrent._txprest._getvalue()
                + main_liquidar.mostCurrent._txefectivo._getvalue()
                + main_liquidar.mostCurrent._txgastos._getvalue()
                - (cobro + base + bl + cobroInt);
        int mostrado;
        if (diferencia < 0) {
            main_liquidar.mostCurrent._txdife._setlabel("Faltan:",
                    BA.ObjectToString(Common.Chr(61767)), "", false, 0, false, false);
            textbox textbox1 = main_liquidar.mostCurrent._txdife;
            // This is opaque red in ARGB, marking a shortage. The surplus branch uses opaque
            // green.
            textbox1._setcolor(-65536);
            // The shown amount is made positive because the "Faltan:" label already gives the
            // direction.
            mostrado = diferencia * -1;
        } else {
            if (diferencia == 0) {
                main_liquidar.mostCurrent._txdife._setlabel("Exacto",
                        BA.ObjectToString(Common.Chr(62030)), "", false, 0, false, false);
                main_liquidar current = main_liquidar.mostCurrent;
                textbox textbox1 = current._txdife;
                textbox1._setcolor(vari._maincolor);
            } else if (diferencia > 0) {
                main_liquidar.mostCurrent._txdife._setlabel("Sobran:",
                        BA.ObjectToString(Common.Chr(61846)), "", false, 0, false, false);
                textbox textbox1 = main_liquidar.mostCurrent._txdife;
                textbox1._setcolor(-16711936);
            }
            // Zero and surplus both show the difference as it is.
            mostrado = diferencia;
        }
        // The tag keeps the signed difference, while the text below shows only its size. Anything
        // that needs to know shortage from surplus must read "dif" from the tag, not the text.
        main_liquidar.mostCurrent._txdife._settag(Common.createMap(new Object[]{"dif",
                diferencia}));
        main_liquidar.mostCurrent._txdife._settext(BA.NumberToString(mostrado));
        return "";
    }

    public static void _calificar()
            throws Exception {
        new ResumableSub_Calificar(null).resume(processBA, null);
    }

    // Wraps the given table rows in the HTML page with the expense buttons
    public static String _gethtml(String s)
            throws Exception {
        // The page's btnGasto function calls back into btn_Gasto, which arrives at _btn_gasto with
        // the button's data. Renaming either side stops the expense buttons from working. The rows
        // in s are inserted into the table unchanged.
        return "<!DOCTYPE html>\n<html><head><title></title><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n<style>\ntable{width: 100%;border-collapse: collapse;}\n.col1{ text-align: left; padding: 0; padding-left: 5px; }\n.col2{ text-align: center; padding: 0; padding-left: 5px; font-size: 20px; \nborder-left: 1px solid #cccccc; border-right: 1px solid #cccccc }\n.col3{\nwidth: 25%;\n}\n.btn{\nborder: 0px solid #ffffff;    \nwidth: 100%;    \nheight: 30px;\nbackground-color: yellow;\ncolor: red;\n}    \n\n.btn:active{\nbackground-color: red;\ncolor: yellow;   \n}\n\n</style>\n</head>\n<body style=\"background-color: #ffffff\">\n<table>\n"
                + Common.SmartStringFormatter("", s)
                + "\n</table>\n\n<script>\n\nfunction btnGasto(myDato){\nB4A.CallSub('btn_Gasto',true,myDato);\n}\n\n</script>\n\n</body></html>";
    }
}
