/*
 * Draws a chart inside a web view. Callers first add data points ("pizzas"), each with a title,
 * value, colour and three extras, and set the box size, chart type, tooltip and label format.
 * _show then turns the points into a JavaScript array and loads an HTML page that runs the stored
 * jQuery and chart scripts on a div of that size. _initialize must run first, because it creates
 * the members through class_globals, sets up the web view and reads the script map from a cached
 * Jquery.txt. When the layout designer places the view, _designercreateview fills the base panel
 * with the web view, and each finished page load zooms the view out as far as it goes.
 */
package jalnevik.com;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Each instance owns its own panel, web view and point list, and only the sub lookup table htSubs
 * is static and shared between instances.
 */
public class pizzav2 extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Filled once, by the first instance whose innerInitialize finds it null, and then handed to
     * every later instance's BA.
     */
    private static HashMap<String, Method> htSubs;
    public anywheresoftware.b4a.keywords.Common __c = null;
    public String _initialtext = "";
    public Object _eventmodule = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper _panel = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
    public Object _callbackmodule = null;
    public anywheresoftware.b4a.objects.WebViewWrapper _htmlpage = null;
    public String _pagebody = "";
    /**
     * Points in insertion order, which sets both their id numbers and the category order in _show.
     */
    public anywheresoftware.b4a.objects.collections.List _pizzas = null;
    /**
     * Key/value map read from Jquery.txt, and _show inlines its JQUERY and ELCHART entries as page
     * scripts.
     */
    public anywheresoftware.b4a.objects.collections.Map _scripts = null;
    public String _charttitle = "";
    public String _seriesname = "";
    public String _charttype = "";
    /**
     * Rebuilt from the point titles on each _show call as quoted, comma-separated strings, e.g.
     * 'Rent', 'Food'.
     */
    public String _categories = "";
    /**
     * Used by _show as the chart div height in pixels, with _ancho_caja as its width, so leaving
     * either at 0 gives a zero-sized div.
     */
    public int _alto_caja = 0;
    public int _ancho_caja = 0;
    /**
     * Inserted into the script without quotes, so it must already be a JavaScript expression such
     * as a quoted format string; _tooltip below follows the same rule.
     */
    public String _dataformat = "";
    public String _tooltip = "";
    public b4a.example.dateutils _dateutils = null;
    public jalnevik.com.main _main = null;
    public jalnevik.com.main_clientela _main_clientela = null;
    public jalnevik.com.vari _vari = null;
    public jalnevik.com.base64 _base64 = null;
    public jalnevik.com.dbutils _dbutils = null;
    public jalnevik.com.fechas _fechas = null;
    public jalnevik.com.firebasemessaging _firebasemessaging = null;
    public jalnevik.com.main_abocanc _main_abocanc = null;
    public jalnevik.com.main_acceso _main_acceso = null;
    public jalnevik.com.main_actualizador _main_actualizador = null;
    public jalnevik.com.main_areaadmin _main_areaadmin = null;
    public jalnevik.com.main_backup _main_backup = null;
    public jalnevik.com.main_confg_exportar _main_confg_exportar = null;
    public jalnevik.com.main_confg_fltar _main_confg_fltar = null;
    public jalnevik.com.main_confg_grafica _main_confg_grafica = null;
    public jalnevik.com.main_confg_plclv _main_confg_plclv = null;
    public jalnevik.com.main_cred_edit _main_cred_edit = null;
    public jalnevik.com.main_cred_historial _main_cred_historial = null;
    public jalnevik.com.main_cred_reti _main_cred_reti = null;
    public jalnevik.com.main_cuenta _main_cuenta = null;
    public jalnevik.com.main_duke _main_duke = null;
    public jalnevik.com.main_enrutar _main_enrutar = null;
    public jalnevik.com.main_estadisticas _main_estadisticas = null;
    public jalnevik.com.main_herramientas _main_herramientas = null;
    public jalnevik.com.main_liquidar _main_liquidar = null;
    public jalnevik.com.main_liquidar_reportes _main_liquidar_reportes = null;
    public jalnevik.com.main_liquidar_reportes_caja _main_liquidar_reportes_caja = null;
    public jalnevik.com.main_mdlista _main_mdlista = null;
    public jalnevik.com.main_mensajes _main_mensajes = null;
    public jalnevik.com.main_movimientos _main_movimientos = null;
    public jalnevik.com.main_new _main_new = null;
    public jalnevik.com.main_nversion _main_nversion = null;
    public jalnevik.com.main_perapp _main_perapp = null;
    public jalnevik.com.main_registro _main_registro = null;
    public jalnevik.com.main_reportar_clavos _main_reportar_clavos = null;
    public jalnevik.com.main_restaurar_canc _main_restaurar_canc = null;
    public jalnevik.com.main_rutas _main_rutas = null;
    public jalnevik.com.main_share _main_share = null;
    public jalnevik.com.main_tienda _main_tienda = null;
    public jalnevik.com.main_tienda_config _main_tienda_config = null;
    public jalnevik.com.main_tienda_diamantes _main_tienda_diamantes = null;
    public jalnevik.com.main_tienda_existpin _main_tienda_existpin = null;
    public jalnevik.com.main_tienda_historial _main_tienda_historial = null;
    public jalnevik.com.main_tutoriales _main_tutoriales = null;
    public jalnevik.com.main_very_clavos _main_very_clavos = null;
    public jalnevik.com.mainmenu _mainmenu = null;
    public jalnevik.com.notyrecobro _notyrecobro = null;
    public jalnevik.com.setphoto _setphoto = null;
    public jalnevik.com.starter _starter = null;
    public jalnevik.com.httputils2service _httputilsservice = null;
    public jalnevik.com.xuiviewsutils _xuiviewsutils = null;
    public jalnevik.com.b4xcollections _b4xcollections = null;
    /**
     * Set of chart type names; Initialize only blanks them, and _typo_grafica fills them with the
     * strings the chart script expects.
     */
    public static class _charttype{
        public boolean IsInitialized;
        public String lineas;
        public String ranuras;
        public String areas;
        public String areasRanuras;
        public String columnas;
        public String barras;
        public String tarta;
        public String disperso;
        public void Initialize() {
            IsInitialized = true;
            lineas = "";
            ranuras = "";
            areas = "";
            areasRanuras = "";
            columnas = "";
            barras = "";
            tarta = "";
            disperso = "";
        }
        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }}
/**
 * One data point, whose three extras travel into the page as string fields ex1 to ex3 of that
 * point.
 */
public static class _chartpizza{
        public boolean IsInitialized;
        public String title;
        public double value;
        public String color;
        public Object extra1;
        public Object extra2;
        public Object extra3;
        public void Initialize() {
            IsInitialized = true;
            title = "";
            value = 0;
            color = "";
            extra1 = new Object();
            extra2 = new Object();
            extra3 = new Object();
        }
        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }}
/**
 * The BA is created only on the first call for this instance, and class_globals then runs directly
 * by reflection in shell mode, or as a raised event otherwise, to build the member objects.
 */
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "jalnevik.com.pizzav2");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", jalnevik.com.pizzav2.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
/**
 * Needs _initialize first so _pizzas is usable; the extras map is read under the keys ex1, ex2 and
 * ex3, and the point is appended after the existing ones.
 */
public String  _addpizza(String _ptitle,double _pvalue,String _pcolor,anywheresoftware.b4a.objects.collections.Map _pextras) throws Exception{
jalnevik.com.pizzav2._chartpizza _piz = null;
_piz = new jalnevik.com.pizzav2._chartpizza();
_piz.Initialize();
_piz.color = _pcolor;
_piz.title = _ptitle;
_piz.value = _pvalue;
_piz.extra1 = _pextras.Get((Object)("ex1"));
_piz.extra2 = _pextras.Get((Object)("ex2"));
_piz.extra3 = _pextras.Get((Object)("ex3"));
_pizzas.Add((Object)(_piz));
return "";
}
/**
 * Ignores the given size and re-lays the web view to the panel's current width and height.
 */
public String  _base_resize(double _width,double _height) throws Exception{
_refreshpanel();
return "";
}
/**
 * Creates fresh wrappers and blanks every setting, which is why _initialize must call
 * innerInitialize before touching _htmlpage or _pizzas.
 */
public String  _class_globals() throws Exception{
_initialtext = "";
_eventmodule = new Object();
_panel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_callbackmodule = new Object();
_htmlpage = new anywheresoftware.b4a.objects.WebViewWrapper();
_pagebody = "";
_pizzas = new anywheresoftware.b4a.objects.collections.List();
_scripts = new anywheresoftware.b4a.objects.collections.Map();
_charttitle = "";
_seriesname = "";
_charttype = "";
_categories = "";
_alto_caja = 0;
_ancho_caja = 0;
_dataformat = "";
_tooltip = "";
return "";
}
public String  _clearpizzas() throws Exception{
_pizzas.Clear();
return "";
}
/**
 * Removes every child of the panel, including any added elsewhere, before placing the web view.
 */
public String  _refreshpanel() throws Exception{
// the web view fills the whole container
_panel.RemoveAllViews();
_panel.AddView((android.view.View)(_htmlpage.getObject()),(int) (0),(int) (0),_panel.getWidth(),_panel.getHeight());
return "";
}
/**
 * The base view's previous tag is kept as the callback module and then replaced by this object, so
 * code holding the view can reach the chart through its tag.
 */
public String  _designercreateview(Object _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_panel = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _base);
_callbackmodule = _panel.getTag();
_panel.setTag((Object)(this));
_refreshpanel();
return "";
}
public int  _getaltocaja() throws Exception{
return _alto_caja;
}
public int  _getanchocaja() throws Exception{
return _ancho_caja;
}
/**
 * Returns the raw ELCHART script text from the loaded map.
 */
public String  _getelchart() throws Exception{
return BA.ObjectToString(_scripts.Get((Object)("ELCHART")));
}
public String  _getformat() throws Exception{
return _dataformat;
}
public String  _getgraphtype() throws Exception{
return _charttype;
}
public String  _getxtext() throws Exception{
return _tooltip;
}
public boolean  _isvisible() throws Exception{
return _panel.getVisible();
}
/**
 * Starts the zoom-out routine below for the page that just loaded; the url is stored but not read.
 */
public void  _htmlpage_pagefinished(String _url) throws Exception{
ResumableSub_HtmlPage_PageFinished rsub = new ResumableSub_HtmlPage_PageFinished(this, _url);
rsub.resume(ba, null);
}
public static class ResumableSub_HtmlPage_PageFinished extends BA.ResumableSub {
jalnevik.com.pizzav2 parent;
String _url;
anywheresoftware.b4a.agraham.reflection.Reflection _reflector = null;
public ResumableSub_HtmlPage_PageFinished(jalnevik.com.pizzav2 parent, String _url) {
this.parent = parent;
this._url = _url;
}
@Override
public void resume(BA ba, Object[] result) throws Exception {
// State machine: 0 sets up zoom and sleeps, 5 resumes into 1, 1 zooms out once, 3 loops back to 1,
// and 4 ends at -1.
while (true) {
switch (state) {
// A finished routine returns at once if resumed again.
case -1:
return;
case 0:
// show the built-in zoom controls without the on-screen buttons, then wait 100 ms
this.state = 1;
_reflector = new anywheresoftware.b4a.agraham.reflection.Reflection();
_reflector.Target = parent._htmlpage.getObject();
_reflector.Target = _reflector.RunMethod("getSettings");
_reflector.RunMethod2("setBuiltInZoomControls",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True),"java.lang.boolean");
_reflector.RunMethod2("setDisplayZoomControls",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False),"java.lang.boolean");
// Returning here hands control back until the sleep resumes this object, which then continues at
// state 5.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 5;
return;
case 1:
// keep zooming out while the page allows it
this.state = 4;
// Zoom(False) zooms out one step and returns whether it could, so the loop stops at the page's
// smallest zoom.
if (parent._htmlpage.Zoom(anywheresoftware.b4a.keywords.Common.False)) {
this.state = 3;
}
break;
case 3:
this.state = 1;
break;
case 4:
this.state = -1;
break;
case 5:
this.state = 1;
break;
}
}
}
}
/**
 * The event name and module are only stored here; the web view raises its events under the name
 * HtmlPage, which routes page loads to _htmlpage_pagefinished.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _eventmodul,String _eventname) throws Exception{
innerInitialize(_ba);
_htmlpage.Initialize(ba,"HtmlPage");
_htmlpage.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
_initialtext = _eventname;
_eventmodule = _eventmodul;
// Copies the asset only when no cached file exists, so a cached copy is never replaced by a newer
// asset.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"Jquery.txt"))) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Jquery.txt",anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"Jquery.txt");
 };
// Jquery.txt is a map file holding the JQUERY and ELCHART scripts
_scripts = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"Jquery.txt");
// The List wrapper built in class_globals must be initialised before _addpizza can add to it.
_pizzas.Initialize();
return "";
}
public String  _setaltocaja(int _alto) throws Exception{
_alto_caja = _alto;
return "";
}
public String  _setanchocaja(int _ancho) throws Exception{
_ancho_caja = _ancho;
return "";
}
public String  _setformat(String _dformat) throws Exception{
_dataformat = _dformat;
return "";
}
public String  _setgraphtype(String _chartname) throws Exception{
_charttype = _chartname;
return "";
}
public String  _setxtext(String _xtext) throws Exception{
_tooltip = _xtext;
return "";
}
public String  _setvisible(boolean _bval) throws Exception{
_panel.setVisible(_bval);
return "";
}
/**
 * Escapes backslashes before quotes so the backslashes added for quotes are not doubled; for
 * example, it's becomes it\'s, ready for a single-quoted JavaScript string.
 */
private String _jsquote(Object _o) {
return BA.ObjectToString(_o).replace("\\", "\\\\").replace("'", "\\'");
}
/**
 * Rebuilds the point array and categories from _pizzas on every call and reloads the whole page,
 * so earlier chart state is never reused.
 */
public String  _show() throws Exception{
int _x = 0;
jalnevik.com.pizzav2._chartpizza _piz = null;
String _data = "";
// With no points, a short text is shown instead of a chart and _categories keeps its previous
// value.
if (_pizzas.getSize()==0) { 
_htmlpage.LoadHtml("0 data...");
return "";
 };
_x = 0;
_data = "";
{
// Taken as size minus one because the loop bound is inclusive.
final int _last = (int) (_pizzas.getSize()-1);
for (_x = 0; _x <= _last; _x++) {
_piz = (jalnevik.com.pizzav2._chartpizza)(_pizzas.Get(_x));
// The first point opens without a separator, and each later one starts with "},{" to close the
// previous object. For example, two points give {id:1, ..., name:'A', y:10, color:'red'},{id:2,
// ..., name:'B', y:5, color:'blue', and the template's closing " }" ends the last object.
if (_x==0) { 
_data = "{id:"+BA.NumberToString(_x+1)+", ex1:'"+_jsquote(_piz.extra1)+"', ex2:'"+_jsquote(_piz.extra2)+"', ex3:'"+_jsquote(_piz.extra3)+"', name:'"+_jsquote(_piz.title)+"', y:"+BA.NumberToString(_piz.value)+", color:'"+_piz.color+"'";
_categories = "'"+_jsquote(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_piz.title)))+"'";
 }else {
_data = _data+"},{id:"+BA.NumberToString(_x+1)+", ex1:'"+_jsquote(_piz.extra1)+"', ex2:'"+_jsquote(_piz.extra2)+"', ex3:'"+_jsquote(_piz.extra3)+"', name:'"+_jsquote(_piz.title)+"', y:"+BA.NumberToString(_piz.value)+", color:'"+_piz.color+"'";
_categories = _categories+", '"+_jsquote(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_piz.title)))+"'";
 };
 }
};
// every chart type is rendered with the same page
BA.switchObjectToInt(_charttype,"pie","column","bar","line");
// The chart type becomes both the plotOptions key and the series type, and the size fields set the
// div that the highcharts call, provided by the inlined scripts, draws into.
_pagebody = "\n"+
"<!DOCTYPE html>\n"+
"<Html>\n"+
"<head>\n"+
"<meta charset='UTF-8'>\n"+
"<meta name='viewport' content='width=device-width, initial-scale=1.0'>\n"+
"</head>\n"+
"<body style='margin: 0; padding: 0'>\n"+
"<div id='caja_graf' style='height: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_alto_caja))+"px;width: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_ancho_caja))+"px;margin: 0;padding: 0;'></div>\n"+
"<script Type='text/javascript'>\n"+
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_scripts.Get((Object)("JQUERY")))+"\n</script>\n<script Type='text/javascript'>\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_scripts.Get((Object)("ELCHART")))+"\n</script>\n<script Type='text/javascript'>\n"+
"$('#caja_graf').highcharts(\n{ chart: \n{ plotBackgroundColor: null, plotBorderWidth: null, plotShadow: false }, \n"+
"title: { text: '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_charttitle))+"' }, \ntooltip: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tooltip))+",\n    xAxis: {\n        categories: ["+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_categories))+"]\n    }, \nplotOptions: \n{"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_charttype))+": \n{ allowPointSelect: true, \ncursor: 'pointer', \ndataLabels: { \nenabled: true, \nformat: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_dataformat))+", \nstyle: { \ncolor: (Highcharts.theme && Highcharts.theme.contrastTextColor) || 'black' } } } }, \nseries: [{ type: '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_charttype))+"', name: '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_seriesname))+"', data: [\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_data))+" } ] }] });\n</script>\n</body>\n</Html>";
// Loading the page raises the page-finished event again, so the zoom-out routine runs after every
// _show.
_htmlpage.LoadHtml(_pagebody);
return "";
}
/**
 * Builds a new lookup of type names on each call; pass one of its fields, e.g. tarta for "pie", to
 * _setgraphtype.
 */
public jalnevik.com.pizzav2._charttype  _typo_grafica() throws Exception{
jalnevik.com.pizzav2._charttype _tg = null;
_tg = new jalnevik.com.pizzav2._charttype();
_tg.Initialize();
_tg.lineas = "line";
_tg.ranuras = "spline";
_tg.areas = "area";
_tg.areasRanuras = "areaspline";
_tg.columnas = "column";
_tg.barras = "bar";
_tg.tarta = "pie";
_tg.disperso = "scatter";
return _tg;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "SHOW")) {
return _show();
}
return BA.SubDelegator.SubNotFound;
}
}
