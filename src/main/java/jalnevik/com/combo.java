/*
 * Builds a composite dropdown control inside a host panel: a title label above a spinner, with an
 * optional FontAwesome icon on the left and/or a button on the right. _designercreateview records
 * the panel size, paints the background and picks one of four layout builders, which all size
 * their child views from _elanchu and _elaltu. Alongside the spinner's text entries, _cb_list
 * holds one object per entry, so a selected index can be mapped back to its data (as _getcod_ruta
 * and _getpgetselectedmap do). Spinner and button events are re-raised on the callback module
 * under the event-name prefix through CallSubDelayed. _initialize has to run before the layout is
 * built, because it wires up the BA and resets every field.
 */
package jalnevik.com;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class combo extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table loaded by the first instance is reused by every later instance
     * instead of being loaded again.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA once per instance, then runs class_globals to reset all fields. In shell mode
     * it does so by reflection, otherwise through raiseEvent2.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalnevik.com.combo");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Runs on every call, so re-initializing wipes the event name, callback, views and item
        // list back to the values set in _class_globals.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", jalnevik.com.combo.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _eventname = "";
public Object _callbackmodule = null;
/**
 * Text colour for the icon and the button. _class_globals sets it to the ARGB value 0xff32b4e5.
 */
public int _txtcolor = 0;
public anywheresoftware.b4a.objects.PanelWrapper _pl = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cb = null;
public int _accent1 = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lbtitle = null;
/**
 * Control width in pixels, taken from the host panel in _designercreateview. Every layout builder
 * sizes its views from it.
 */
public int _elanchu = 0;
/**
 * Control height in pixels, taken from the host panel. The layout builders log a warning when it
 * is below 55dip and then build the layout anyway.
 */
public int _elaltu = 0;
/**
 * Data objects kept in step with the spinner entries by position, so index i in the spinner
 * corresponds to _cb_list.Get(i).
 */
public anywheresoftware.b4a.objects.collections.List _cb_list = null;
public anywheresoftware.b4a.objects.LabelWrapper _ico = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bt = null;
public String _props_title = "";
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
public jalnevik.com.httputils2service _httputils2service = null;
public jalnevik.com.xuiviewsutils _xuiviewsutils = null;
public jalnevik.com.b4xcollections _b4xcollections = null;
/**
 * Adds the display text to the spinner and the matching data object to _cb_list, keeping both at
 * the same index. Nothing is added before the spinner is initialized.
 */
public String  _addcombo(String _tag,Object _objetitem) throws Exception{
if (_cb.IsInitialized()) { 
_cb.Add(_tag);
_cb_list.Add(_objetitem);
 };
return "";
}
/**
 * Assigns the caller's List wrapper to _cb_list instead of copying it, so a later _clearcombo also
 * empties the caller's list.
 */
public String  _addcombos(anywheresoftware.b4a.objects.collections.List _lispa) throws Exception{
if (_cb.IsInitialized()) { 
_cb.AddAll(_lispa);
_cb_list = _lispa;
 };
return "";
}
/**
 * The button's click and long-click events are re-raised as <eventname>_Click and
 * <eventname>_LongClick on the callback module.
 */
public String  _bt_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,_callbackmodule,_eventname+"_Click");
return "";
}
public String  _bt_longclick() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,_callbackmodule,_eventname+"_LongClick");
return "";
}
/**
 * Both spinner events, ItemClick and SelectedIndexChanged, are forwarded as the same
 * <eventname>_SelectedIndexChanged event, with the position and the value.
 */
public String  _cb_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callbackmodule,_eventname+"_SelectedIndexChanged",(int) (_position),_value);
return "";
}
public String  _cb_selectedindexchanged(int _index,Object _object) throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callbackmodule,_eventname+"_SelectedIndexChanged",_index,_object);
return "";
}
public String  _cb_valuechanged(Object _value) throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_callbackmodule,_eventname+"_ValueChanged",_value);
return "";
}
/**
 * Holds the default value of each field. innerInitialize runs it, and it replaces _callbackmodule
 * with a plain Object until _initialize assigns the real callback.
 */
public String  _class_globals() throws Exception{
_eventname = "";
_callbackmodule = new Object();
_txtcolor = (int) (0xff32b4e5);
_pl = new anywheresoftware.b4a.objects.PanelWrapper();
_cb = new anywheresoftware.b4a.objects.SpinnerWrapper();
_accent1 = (int) (0xfff0f8ff);
_lbtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_elanchu = (int) (0);
_elaltu = (int) (0);
_cb_list = new anywheresoftware.b4a.objects.collections.List();
_ico = new anywheresoftware.b4a.objects.LabelWrapper();
_bt = new anywheresoftware.b4a.objects.ButtonWrapper();
_props_title = "";
return "";
}
/**
 * Clears the data list and the spinner together so their positions stay aligned. Both are left
 * untouched if the spinner was never initialized.
 */
public String  _clearcombo() throws Exception{
if (_cb.IsInitialized()) { 
_cb_list.Clear();
_cb.Clear();
 };
return "";
}
/**
 * Layout with the icon on the left, and the title and spinner to its right. For example, with a
 * width of 300 and a height of 60 on a density-1 screen, the icon is 56x56 at (2,2), the title
 * starts at x=58 and is 300-56=244 wide and 15 high, and the spinner sits below it, 45 high.
 */
public String  _creaicon(String _prts) throws Exception{
if (_elaltu<anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("422740994","El tamaño de combos debe ser minimo 55dip "+__c.SmartStringFormatter("",(Object)(_prts)),0);
 };
// When a title label already exists, the builder has run before, so the old child views are
// removed before new ones are added.
if (_lbtitle.IsInitialized()) { 
_pl.RemoveAllViews();};
_ico.Initialize(ba,"ico");
_ico.setTypeface(__c.Typeface.getFONTAWESOME());
_ico.setGravity(__c.Gravity.CENTER);
_ico.setTextColor(_txtcolor);
_ico.setTextSize((float)(_geticontextsize()));
 // default FontAwesome glyph
_ico.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xf017))));
_lbtitle.Initialize(ba,"lbtitle");
_lbtitle.setText(BA.ObjectToCharSequence(_prts));
_lbtitle.setTextSize((float) (12));
_cb.Initialize(ba,"cb");
// The icon has to be added first: the title's left edge and width are computed from the icon's
// position and size.
_pl.AddView((android.view.View)(_ico.getObject()),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),(int) (_elaltu-__c.DipToCurrent((int) (4))),(int) (_elaltu-__c.DipToCurrent((int) (4))));
_pl.AddView((android.view.View)(_lbtitle.getObject()),(int) (_ico.getLeft()+_ico.getWidth()),__c.DipToCurrent((int) (2)),(int) (_elanchu-_ico.getWidth()),__c.DipToCurrent((int) (15)));
_pl.AddView((android.view.View)(_cb.getObject()),_lbtitle.getLeft(),(int) (_lbtitle.getTop()+_lbtitle.getHeight()),_lbtitle.getWidth(),(int) (_elaltu-_lbtitle.getHeight()));
return "";
}
/**
 * Title-only layout: the title spans the width minus 8dip, and the spinner fills the rest of the
 * height below it. At a width of 300 the spinner is 300-4=296 wide.
 */
public String  _creasimple(String _prts) throws Exception{
if (_elaltu<anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("422675458","El tamaño de combos debe ser minimo 55dip "+__c.SmartStringFormatter("",(Object)(_prts)),0);
 };
if (_lbtitle.IsInitialized()) { 
_pl.RemoveAllViews();};
_lbtitle.Initialize(ba,"lbtitle");
_lbtitle.setText(BA.ObjectToCharSequence(_prts));
_cb.Initialize(ba,"cb");
_pl.AddView((android.view.View)(_lbtitle.getObject()),__c.DipToCurrent((int) (4)),__c.DipToCurrent((int) (2)),(int) (_elanchu-__c.DipToCurrent((int) (8))),__c.DipToCurrent((int) (15)));
_pl.AddView((android.view.View)(_cb.getObject()),__c.DipToCurrent((int) (2)),(int) (_lbtitle.getTop()+_lbtitle.getHeight()),(int) (_elanchu-__c.DipToCurrent((int) (4))),(int) (_elaltu-_lbtitle.getHeight()));
return "";
}
/**
 * Layout with the button on the right. This builder does not clear earlier child views. At a width
 * of 300 and a height of 60, the button is 56 square at x=240, and the title is 300-4-56=240 wide.
 */
public String  _createitembtn(String _prts) throws Exception{
if (_elaltu<anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("422806530","El tamaño de combos debe ser minimo 55dip "+__c.SmartStringFormatter("",(Object)(_prts)),0);
 };
_bt.Initialize(ba,"bt");
_bt.setTypeface(__c.Typeface.getFONTAWESOME());
_bt.setGravity(__c.Gravity.CENTER);
_bt.setTextColor(_txtcolor);
// The button is not yet attached to a view here, so _getbtsize returns its default of 20 unless
// the button already had a larger size.
_bt.setTextSize((float)(_getbtsize()));
 // default FontAwesome glyph
_bt.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xf017))));
_lbtitle.Initialize(ba,"lbtitle");
_lbtitle.setText(BA.ObjectToCharSequence(_prts));
_cb.Initialize(ba,"cb");
_pl.AddView((android.view.View)(_bt.getObject()),(int) (_elanchu-_elaltu),__c.DipToCurrent((int) (2)),(int) (_elaltu-__c.DipToCurrent((int) (4))),(int) (_elaltu-__c.DipToCurrent((int) (4))));
_pl.AddView((android.view.View)(_lbtitle.getObject()),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),(int) (_elanchu-__c.DipToCurrent((int) (4))-_bt.getWidth()),__c.DipToCurrent((int) (15)));
_pl.AddView((android.view.View)(_cb.getObject()),_lbtitle.getLeft(),(int) (_lbtitle.getTop()+_lbtitle.getHeight()),_lbtitle.getWidth(),(int) (_elaltu-_lbtitle.getHeight()));
return "";
}
/**
 * Layout with both the icon on the left and the button on the right. The title and spinner start
 * at the icon's right edge, and the title's width is the total width minus both square sizes.
 */
public String  _createitemicona(String _prts) throws Exception{
_ico.Initialize(ba,"ico");
_ico.setTextSize((float)(_geticontextsize()));
 // default FontAwesome glyph
_ico.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xf017))));
_bt.Initialize(ba,"bt");
_ico.setTextColor(_txtcolor);
_ico.setTypeface(__c.Typeface.getFONTAWESOME());
_ico.setGravity(__c.Gravity.CENTER);
_bt.setTypeface(__c.Typeface.getFONTAWESOME());
_bt.setGravity(__c.Gravity.CENTER);
_bt.setTextColor(_txtcolor);
_bt.setTextSize((float)(_getbtsize()));
_bt.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xf017))));
_lbtitle.Initialize(ba,"lbtitle");
_lbtitle.setText(BA.ObjectToCharSequence(_prts));
_lbtitle.setTextSize((float) (12));
_cb.Initialize(ba,"cb");
_pl.AddView((android.view.View)(_ico.getObject()),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),(int) (_elaltu-__c.DipToCurrent((int) (4))),(int) (_elaltu-__c.DipToCurrent((int) (4))));
_pl.AddView((android.view.View)(_bt.getObject()),(int) (_elanchu-_elaltu),__c.DipToCurrent((int) (2)),(int) (_elaltu-__c.DipToCurrent((int) (4))),(int) (_elaltu-__c.DipToCurrent((int) (4))));
_pl.AddView((android.view.View)(_lbtitle.getObject()),(int) (_ico.getLeft()+_ico.getWidth()),__c.DipToCurrent((int) (2)),(int) (_elanchu-_ico.getWidth()-_bt.getWidth()),__c.DipToCurrent((int) (15)));
// In this layout the spinner starts at the same top as the title (2dip), not below it, and spans
// the height minus 4dip.
_pl.AddView((android.view.View)(_cb.getObject()),(int) (_ico.getLeft()+_ico.getWidth()),__c.DipToCurrent((int) (2)),_lbtitle.getWidth(),(int) (_elaltu-__c.DipToCurrent((int) (4))));
return "";
}
/**
 * Light grey fill with a 1-pixel grey border and no corner radius (the arguments are colour,
 * radius, border width and border colour).
 */
public anywheresoftware.b4a.objects.drawable.ColorDrawable  _createbackground() throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2((int) (0xfff5f5f5),(int) (0),(int) (1),(int) (0xffc9c9c9));
return _cd;
}
/**
 * Entry point when the control is laid out from a designer layout. It adopts the base panel as the
 * container, so _this returns that panel afterwards.
 */
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_pl = _base;
_elanchu = _pl.getWidth();
_elaltu = _pl.getHeight();
_pl.setBackground(_createbackground().getObject());
_pl.setElevation((float) (__c.DipToCurrent((int) (1))));
switch (BA.switchObjectToInt(_props.Get((Object)("Diseño")),(Object)("Simple"),(Object)("Con icono"),(Object)("Con boton"),(Object)("Con todo"))) {
case 0: {
// Each builder receives _props_title, not a value read from _props.
_creasimple(_props_title);
 break; }
case 1: {
_creaicon(_props_title);
 break; }
case 2: {
_createitembtn(_props_title);
 break; }
case 3: {
_createitemicona(_props_title);
 break; }
}
;
return "";
}
/**
 * Returns the button's text size, but never less than 20. A size of 14 gives 20, 24 gives 24, and
 * an uninitialized button gives 20.
 */
public int  _getbtsize() throws Exception{
int _intbt = 0;
_intbt = 0;
if (_bt.IsInitialized()) { 
if (_bt.getTextSize()<20) { 
_intbt = (int) (20);
 }else {
_intbt = (int) (_bt.getTextSize());
 };
 }else {
_intbt = (int) (20);
 };
return _intbt;
}
public String  _getbttext() throws Exception{
if (_bt.IsInitialized()) { 
return _bt.getText();
 }else {
return "";
 }
}
/**
 * Returns the "rowid" entry of the map stored for the selected spinner position. Index 0 and "no
 * selection" (-1) both return 0, so position 0 never yields an id.
 */
public int  _getcod_ruta() throws Exception{
anywheresoftware.b4a.objects.collections.Map _datamap = null;
int _rute = 0;
_datamap = new anywheresoftware.b4a.objects.collections.Map();
_rute = (int) (0);
try { 
if (_cb.IsInitialized()) { 
if (_cb.getSelectedIndex()>0) { 
// The element of _cb_list must be a java.util.Map. Any other type, or a missing element, throws,
// and the catch block logs the error and returns 0.
_datamap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_cb_list.Get(_cb.getSelectedIndex())));
_rute = (int) (BA.ObjectToNumber(_datamap.Get((Object)("rowid"))));
 };
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);Common.LogImpl("424313871","4("+__c.SmartStringFormatter("",(Object)(__c.LastException(ba).getMessage()))+")",0);
 };
return _rute;
}
public int  _getheight() throws Exception{
return _elaltu;
}
public String  _geticon() throws Exception{
if (_ico.IsInitialized()) { 
return _ico.getText();
 }else {
return "";
 }
}
/**
 * Unlike the button, a size below 20 is replaced with 25 rather than 20. For example, 14 gives 25
 * and 30 gives 30.
 */
public int  _geticontextsize() throws Exception{
int _inticon = 0;
_inticon = 0;
if (_ico.IsInitialized()) { 
if (_ico.getTextSize()<20) { 
_inticon = (int) (25);
 }else {
_inticon = (int) (_ico.getTextSize());
 };
 }else {
_inticon = (int) (25);
 };
return _inticon;
}
/**
 * Initializes the list on first access, so callers always receive an initialized list, which is
 * the same object the control uses internally.
 */
public anywheresoftware.b4a.objects.collections.List  _getlist() throws Exception{
if (__c.Not(_cb_list.IsInitialized())) { 
_cb_list.Initialize();
 };
return _cb_list;
}
/**
 * Returns the data map for the selected position. With no selection the index is -1, Get throws,
 * and an empty initialized map is returned instead.
 */
public anywheresoftware.b4a.objects.collections.Map  _getpgetselectedmap() throws Exception{
anywheresoftware.b4a.objects.collections.Map _prterut = null;
_prterut = new anywheresoftware.b4a.objects.collections.Map();
try { 
_prterut = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_cb_list.Get(_cb.getSelectedIndex())));
 } 
       catch (Exception e) {
			ba.setLastException(e);Common.LogImpl("423461894","6("+__c.SmartStringFormatter("",(Object)(__c.LastException(ba).getMessage()))+")",0);
 // falls back to an empty map
_prterut.Initialize();
 };
return _prterut;
}
/**
 * Returns -1 as a "not built" value when the spinner was never initialized.
 */
public int  _getselectedindex() throws Exception{
if (_cb.IsInitialized()) { 
return _cb.getSelectedIndex();
 }else {
return (int) (-1);
 }
}
public Object  _getselecteditem() throws Exception{
if (_cb.IsInitialized()) { 
return _cb.getSelectedItem();
 }else {
return __c.Null;
 }
}
public String  _gettitle() throws Exception{
if (_lbtitle.IsInitialized()) { 
return _lbtitle.getText();
 }else {
return "";
 }
}
/**
 * Calls the spinner directly without checking IsInitialized, unlike the other spinner accessors.
 */
public int  _indexof(String _item) throws Exception{
return _cb.IndexOf(_item);
}
/**
 * innerInitialize must come first: it resets the fields through class_globals, which would
 * otherwise overwrite the event name and callback set afterwards.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
this._eventname = _eventname;
_callbackmodule = _callback;
_cb_list.Initialize();
return "";
}
/**
 * The enabled state reflects only the button. It reports false when there is no button, as in the
 * simple and icon layouts.
 */
public boolean  _getenabled() throws Exception{
if (_bt.IsInitialized()) { 
return _bt.getEnabled();
 }else {
return __c.False;
 }
}
public boolean  _getvisible() throws Exception{
return _pl.getVisible();
}
/**
 * Sets the button colour without checking IsInitialized, unlike _setbtsize and _setbttext.
 */
public String  _setbtclr(int _interclr) throws Exception{
_bt.setTextColor(_interclr);
return "";
}
public String  _setbtsize(int _intbtsz) throws Exception{
if (_bt.IsInitialized()) { 
_bt.setTextSize((float)(_intbtsz));
 };
return "";
}
public String  _setbttext(String _txbt) throws Exception{
if (_bt.IsInitialized()) { 
_bt.setText(BA.ObjectToCharSequence(_txbt));
 }else {
Common.LogImpl("423724036","Boton no iniciado...",0);
 };
return "";
}
/**
 * Despite the generic name, this changes only the icon's text colour. Any exception is logged
 * instead of thrown.
 */
public String  _setcolor(int _interclr) throws Exception{
try { 
_ico.setTextColor(_interclr);
 } 
       catch (Exception e) {
			ba.setLastException(e);Common.LogImpl("424248326","ERROR-setColorIcon:::"+__c.LastException(ba).getMessage(),0);
 };
return "";
}
public String  _setenabled(boolean _bolenabled) throws Exception{
if (_bt.IsInitialized()) { 
_bt.setEnabled(_bolenabled);
 };
return "";
}
public String  _seticon(String _strcara) throws Exception{
if (_ico.IsInitialized()) { 
_ico.setText(BA.ObjectToCharSequence(_strcara));
 };
return "";
}
/**
 * The index is passed to the spinner unchanged. It should refer to an existing entry, which
 * _getselectedindex and _getcod_ruta then read back.
 */
public String  _setselectedindex(int _int_val) throws Exception{
if (_cb.IsInitialized()) { 
_cb.setSelectedIndex(_int_val);
 };
return "";
}
public String  _seticontextsize(int _intsz) throws Exception{
if (_ico.IsInitialized()) { 
_ico.setTextSize((float)(_intsz));
 };
return "";
}
public String  _settitle(String _txtitle) throws Exception{
if (_lbtitle.IsInitialized()) { 
_lbtitle.setText(BA.ObjectToCharSequence(_txtitle));
 };
return "";
}
public String  _setvisible(boolean _bolvisi) throws Exception{
_pl.setVisible(_bolvisi);
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _this() throws Exception{
return _pl;
}
public int  _gettop() throws Exception{
return _pl.getTop();
}
public String  _settop(int _intop) throws Exception{
_pl.setTop(_intop);
return "";
}
public int  _getleft() throws Exception{
return _pl.getLeft();
}
/**
 * Returns the width captured when the designer created the view, not the panel's current width.
 * _getheight likewise returns the captured height.
 */
public int  _getwidth() throws Exception{
return _elanchu;
}
/**
 * Records the sender and returns SubNotFound, so the call is not handled here and BA looks the sub
 * up in htSubs.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
