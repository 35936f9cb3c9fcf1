package jalnevik.com;

import android.app.Activity;
import android.database.Cursor;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;
import b4a.example3.customlistview;

import uk.co.martinpearman.b4a.webkit.DefaultJavascriptInterface;
import uk.co.martinpearman.b4a.webkit.WebViewExtras;

/**
 * Activity whose static helpers all read and write views through mostCurrent, so they need a live
 * instance before they run.
 */
public class main_liquidar extends Activity implements B4AActivity {
    public static String _fecha_actual = "";
    /**
     * Route code that the chart queries filter by; _globals resets it to empty.
     */
    public static String _xcod_ruta = "";
    public static main_liquidar mostCurrent;
    public static BA processBA;
    BA activityBA;
    public IME _ime = null;
    public B4XViewWrapper.XUI _xui = null;
    public B4XViewWrapper _lbinfo1 = null;
    public B4XViewWrapper _lbinfo2 = null;
    public B4XViewWrapper _lbinfo3 = null;
    public B4XViewWrapper _lbnograf = null;
    public ProgressBarWrapper _pg = null;
    public pizzav2 _pizzav21 = null;
    public textbox _txbase = null;
    public textbox _txbl = null;
    public textbox _txcobro = null;
    public textbox _txcobro_int = null;
    public textbox _txdife = null;
    public textbox _txefectivo = null;
    public textbox _txgastos = null;
    public textbox _txprest = null;
    public B4XViewWrapper _pnl1 = null;
    public B4XViewWrapper _sombra = null;
    public customlistview _listusado = null;
    public textbox _txdescrip = null;
    public textbox _txvalor = null;
    public WebViewWrapper _tablag = null;
    public WebViewExtras _tablag_extra = null;
    public B4XViewWrapper _lbtotal = null;
    public boton _btn1 = null;
    public boton _btn2 = null;
    public CompoundButtonWrapper.CheckBoxWrapper _issuper = null;
    public WebViewWrapper _tablavery = null;
    public textbox _txnombre_super = null;
    public boton _btnfecha = null;
    public boton _bntopend = null;
    public boton _btncaja = null;
    public boton _bntclosed = null;
    public B4XViewWrapper _sombra2 = null;
    public WebViewWrapper _infopendia = null;
    public boton _bntopend2 = null;
    public WebViewWrapper _infclosedia = null;
    public boton _bntclosed2 = null;
    public WebViewWrapper _inforbase = null;
    public boton _btn1rbase = null;
    public boton _btn2rbase = null;
    public B4XViewWrapper _p3pnl1 = null;
    public B4XViewWrapper _p3pnl2 = null;
    public B4XViewWrapper _p3pnl3 = null;
    public B4XViewWrapper _p3pnl4 = null;
    public B4XViewWrapper _p3pnl5 = null;
    public B4XViewWrapper _sombra_backup = null;
    public B4XViewWrapper _lb_ly1 = null;
    public B4XViewWrapper _lb_ly2 = null;
    public api_php _api = null;
    public fechas _fechas = null;
    public starter _starter = null;

    // Fills the pie chart with the collections of the last days (at most 7) of the current route.
    public static String _grafico_cobros(int dias)
            throws Exception {
        // The subtitle never claims more than seven days. For example, dias 10 shows "Últimos 7
        // días" and dias 4 shows "Últimos 4 días".
        int diasMostrados = dias >= 7 ? 7 : dias;
        List colores = new List();
        colores.Initialize();
        // There are seven colors, one per slice and taken in row order, so the cursor must yield
        // at most seven rows.
        colores.AddAll(Common.ArrayToList(new String[]{"#fc72b6", "#acfef6", "#fe96ff", "#fcf794", "#fcc16b", "#abe656",
                "#58c6f0"}));
        main_liquidar.mostCurrent._pizzav21._settema(starter._globales._configuracion()._gettema());
        main_liquidar.mostCurrent._pizzav21._subtitulo = "\u00daltimos "
                + Common.SmartStringFormatter("", diasMostrados) + " d\u00edas";
        main_liquidar.mostCurrent._pizzav21._titulo = "Batalla de cobros";
        // Clearing first keeps repeated calls from stacking slices from an earlier load.
        main_liquidar.mostCurrent._pizzav21._clear();
        pizzav2 grafico = main_liquidar.mostCurrent._pizzav21;
        // The chart takes its container's current height and width, so the container must already
        // be laid out when this runs.
        grafico._setheight(grafico._contenedor.getHeight());
        grafico = main_liquidar.mostCurrent._pizzav21;
        grafico._setwidth(grafico._contenedor.getWidth());
        // The {point.ex1} and {point.ex3} placeholders here and in the tooltip read the extra map
        // passed to _addpoint, so its keys must keep these names.
        main_liquidar.mostCurrent._pizzav21._setlabelformat("'<b>{point.name}</b><br><b>%</b>:{point.ex3}<br><b>COBRO $</b>:{point.ex1}'");
        main_liquidar.mostCurrent._pizzav21._settooltip("{ pointFormat: '<b>%</b>:{point.ex3}<br><b>COBRO $</b>:{point.ex1}' }");
        Map resultado = starter._globales._datos()._getcobros_ruta(_xcod_ruta);
        SQL.ResultSetWrapper filas = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                (Cursor) resultado.Get("rs"));
        // The sum is cast to int, so any fractional part of the total is dropped.
        int total = (int) BA.ObjectToNumber(resultado.Get("sum"));
        int indice = 0;
        while (filas.NextRow()) {
            int cobro = filas.GetInt("cobro");
            // Each slice's share of the total is rounded to one decimal. For example, cobro 2500
            // with total 10000 gives 25.0.
            double porcentaje = Common.Round2((double) (cobro * 100) / (double) total, 1);
            main_liquidar.mostCurrent._pizzav21._addpoint(fechas._formatear_fecha(main_liquidar.mostCurrent.activityBA,
                    filas.GetString("fecha_reg")), cobro, BA.ObjectToString(colores.Get(indice)),
                    Common.createMap(new Object[]{"ex1", cobro, "ex2", 0, "ex3", porcentaje}));
            indice++;
        }
        main_liquidar.mostCurrent._pizzav21._setvisible(true);
        main_liquidar.mostCurrent._pizzav21._show();
        return "";
    }

    public static Common.ResumableSubWrapper _estadosuscripcion()
            throws Exception {
        // The sub starts running at once. The wrapper is returned so callers can wait for it to
        // finish.
        ResumableSub_EstadoSuscripcion suscripcion = new ResumableSub_EstadoSuscripcion(null);
        suscripcion.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(),
                suscripcion);
    }

    /**
     * Replaces every view field with a new wrapper and clears the route and date, so a new
     * instance starts with no state from a previous one.
     */
    public static String _globals() throws Exception {
        main_liquidar.mostCurrent._ime = new IME();
        main_liquidar.mostCurrent._xui = new B4XViewWrapper.XUI();
        main_liquidar.mostCurrent._barra = new mybarra();
        main_liquidar.mostCurrent._msgbox = new msgboxv3();
        main_liquidar.mostCurrent._lbinfo1 = new B4XViewWrapper();
        main_liquidar.mostCurrent._lbinfo2 = new B4XViewWrapper();
        main_liquidar.mostCurrent._lbinfo3 = new B4XViewWrapper();
        main_liquidar.mostCurrent._lbnograf = new B4XViewWrapper();
        main_liquidar.mostCurrent._pg = new ProgressBarWrapper();
        main_liquidar.mostCurrent._pizzav21 = new pizzav2();
        main_liquidar.mostCurrent._txbase = new textbox();
        main_liquidar.mostCurrent._txbl = new textbox();
        main_liquidar.mostCurrent._txcobro = new textbox();
        main_liquidar.mostCurrent._txcobro_int = new textbox();
        main_liquidar.mostCurrent._txdife = new textbox();
        main_liquidar.mostCurrent._txefectivo = new textbox();
        main_liquidar.mostCurrent._txgastos = new textbox();
        main_liquidar.mostCurrent._txprest = new textbox();
        main_liquidar.mostCurrent._pnl1 = new B4XViewWrapper();
        main_liquidar.mostCurrent._sombra = new B4XViewWrapper();
        main_liquidar.mostCurrent._listusado = new customlistview();
        main_liquidar.mostCurrent._txdescrip = new textbox();
        main_liquidar.mostCurrent._txvalor = new textbox();
        main_liquidar.mostCurrent._tablag = new WebViewWrapper();
        main_liquidar.mostCurrent._jsinterface = new DefaultJavascriptInterface();
        main_liquidar.mostCurrent._tablag_extra = new WebViewExtras();
        main_liquidar.mostCurrent._lbtotal = new B4XViewWrapper();
        _xcod_ruta = "";
        main_liquidar.mostCurrent._btn1 = new boton();
        main_liquidar.mostCurrent._btn2 = new boton();
        main_liquidar.mostCurrent._issuper = new CompoundButtonWrapper.CheckBoxWrapper();
        main_liquidar.mostCurrent._tablavery = new WebViewWrapper();
        main_liquidar.mostCurrent._txnombre_super = new textbox();
        main_liquidar.mostCurrent._btnfecha = new boton();
        main_liquidar.mostCurrent._bntopend = new boton();
        main_liquidar.mostCurrent._btncaja = new boton();
        main_liquidar.mostCurrent._bntclosed = new boton();
        main_liquidar.mostCurrent._sombra2 = new B4XViewWrapper();
        main_liquidar.mostCurrent._infopendia = new WebViewWrapper();
        main_liquidar.mostCurrent._bntopend2 = new boton();
        main_liquidar.mostCurrent._infclosedia = new WebViewWrapper();
        main_liquidar.mostCurrent._bntclosed2 = new boton();
        main_liquidar.mostCurrent._inforbase = new WebViewWrapper();
        main_liquidar.mostCurrent._btn1rbase = new boton();
        main_liquidar.mostCurrent._btn2rbase = new boton();
        main_liquidar.mostCurrent._p3pnl1 = new B4XViewWrapper();
        main_liquidar.mostCurrent._p3pnl2 = new B4XViewWrapper();
        main_liquidar.mostCurrent._p3pnl3 = new B4XViewWrapper();
        main_liquidar.mostCurrent._p3pnl4 = new B4XViewWrapper();
        main_liquidar.mostCurrent._p3pnl5 = new B4XViewWrapper();
        main_liquidar.mostCurrent._sombra_backup = new B4XViewWrapper();
        main_liquidar.mostCurrent._lb_ly1 = new B4XViewWrapper();
        main_liquidar.mostCurrent._lb_ly2 = new B4XViewWrapper();
        main_liquidar.mostCurrent._api = new api_php();
        _fecha_actual = "";
        return "";
    }

    // Shows the chart only when the route has more than one day of collections.
    public static String _mostrar_grafico()
            throws Exception {
        // The raw day count is passed on. Capping it at seven happens in _grafico_cobros.
        int dias = starter._globales._datos()._contar_dias(_xcod_ruta);
        if (dias <= 1) {
            // 300 ms fade. With zero or one day there is nothing to compare, so the placeholder
            // label replaces the chart.
            mostCurrent._lbnograf.SetVisibleAnimated(300, true);
            mostCurrent._pizzav21._setvisible(false);
            return "";
        }
        mostCurrent._lbnograf.SetVisibleAnimated(300, false);
        mostCurrent._pizzav21._setvisible(true);
        _grafico_cobros(dias);
        return "";
    }

    public static String _issuper_checkedchange(boolean checked) throws Exception {
        // Both branches move the table by exactly the text box height, so toggling back and forth
        // restores its original height. When unchecked, the table's top equals the text box's top.
        if (checked) {
            WebViewWrapper tabla = main_liquidar.mostCurrent._tablavery;
            tabla.setHeight(tabla.getHeight()
                    - main_liquidar.mostCurrent._txnombre_super._getheight());
            // The table is pushed down to start just below the now-visible name box.
            main_liquidar.mostCurrent._tablavery.setTop(main_liquidar.mostCurrent._txnombre_super._gettop()
                    + main_liquidar.mostCurrent._txnombre_super._getheight());
            main_liquidar.mostCurrent._txnombre_super._setvisible(true);
            // Focus moves to the name box so the user can type right away.
            main_liquidar.mostCurrent._txnombre_super._requestfocus();
        } else {
            main_liquidar.mostCurrent._txnombre_super._setvisible(false);
            // The table moves up into the space the hidden name box leaves.
            main_liquidar.mostCurrent._tablavery.setTop(main_liquidar.mostCurrent._txnombre_super._gettop());
            WebViewWrapper tabla = main_liquidar.mostCurrent._tablavery;
            tabla.setHeight(tabla.getHeight()
                    + main_liquidar.mostCurrent._txnombre_super._getheight());
        }
        return "";
    }

    public static void _lbtemp_click() throws Exception {
        // Fire-and-forget: the click returns before the sub finishes.
        new ResumableSub_lbTemp_Click(null).resume(processBA, null);
    }

    // Message and color that rate a collection percentage.
    public static Map _estado_cobro(int porcentaje)
            throws Exception {
        // Every int falls into one of the branches below, so this empty map is always replaced.
        // Negative values count as PÉSIMO.
        Map estado = new Map();
        estado.Initialize();
        if (porcentaje < 20) {
            Object[] valores = new Object[4];
            valores[0] = "msj";
            valores[1] = "COBRO P\u00c9SIMO " + Common.SmartStringFormatter("", porcentaje) + "%";
            valores[2] = "color";
            // Colors are signed ARGB ints, as Android colors are.
            valores[3] = -65536;
            estado = Common.createMap(valores);
        } else if (porcentaje >= 20 && porcentaje < 50) {
            estado = Common.createMap(new Object[]{"msj", "COBRO REGULAR " + Common.SmartStringFormatter("", porcentaje) + "%",
                    "color", -23296});
        } else if (porcentaje >= 50 && porcentaje < 70) {
            Object[] valores = new Object[4];
            valores[0] = "msj";
            valores[1] = "COBRO BUENO " + Common.SmartStringFormatter("", porcentaje) + "%";
            valores[2] = "color";
            valores[3] = -65281;
            estado = Common.createMap(valores);
        } else if (porcentaje >= 70) {
            estado = Common.createMap(new Object[]{"msj", "COBRO EXCELENTE " + Common.SmartStringFormatter("", porcentaje) + "%",
                    "color", -10496});
        }
        return estado;
    }
}
