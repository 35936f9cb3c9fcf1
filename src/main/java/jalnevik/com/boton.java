/*
 * A reusable B4A custom view that draws a panel-based button in one of three layouts chosen in the
 * designer: text only, icon plus text, or icon only. _initialize must run first, because it sets
 * the event name, the callback and the theme colour. _designercreateview then adopts the base
 * panel, caches its size and builds the chosen layout. Each layout adds its labels first and a
 * transparent button last, so the button sits on top and catches touches. Taps go to the callback
 * as <eventname>_Click or <eventname>_LongClick through CallSubDelayed, and the getters and
 * setters act on whichever labels the chosen layout created.
 */
package jalnevik.com;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import b4a.example.dateutils;

public class boton extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is built once from the class's methods on first initialization and then shared
     * by every instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context only on this instance's first call, but resets the class globals
     * every time; in shell mode _class_globals is invoked by reflection, otherwise through
     * raiseEvent2.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalnevik.com.boton");
            // Only the first instance of the class loads the method table; later instances pass
            // the already loaded static table to the BA constructor.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", jalnevik.com.boton.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
	public String  _eventname = "";
	public Object  _callback = null;
	/**
	 * Base panel that every layout adds its views to; _designercreateview replaces it with the
	 * designer's panel.
	 */
	public anywheresoftware.b4a.objects.PanelWrapper _pntodo = null;
	public int _defaulttextcolor = 0;
	/**
	 * Theme colour for icon text and button borders, copied from vari in _initialize.
	 */
	public int _colorverde = 0;
	public int _gris = 0;
	public anywheresoftware.b4a.objects.LabelWrapper _lbicon = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lberror = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _bt = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lb = null;
	/**
	 * Panel width and height, cached once in _designercreateview; a later _setheight does not
	 * update them.
	 */
	public double _w = 0;
	public double _h = 0;
	public anywheresoftware.b4a.objects.collections.Map _props = null;
	/**
	 * Value of the designer property "Titulo"; it becomes the label text, and in the icon-only
	 * layout it selects the glyph.
	 */
	public String _props_titulo = "";
	public dateutils _dateutils = null;
	public main _main = null;
	public starter _starter = null;
	public httputils2service _httputils2service = null;
	public xuiviewsutils _xuiviewsutils = null;
	public main_clientela _main_clientela = null;
	public vari _vari = null;
	public base64 _base64 = null;
	public b4xcollections _b4xcollections = null;
	public dbutils _dbutils = null;
	public fechas _fechas = null;
	public firebasemessaging _firebasemessaging = null;
	public main_abocanc _main_abocanc = null;
	public main_acceso _main_acceso = null;
	public main_actualizador _main_actualizador = null;
	public main_areaadmin _main_areaadmin = null;
	public main_backup _main_backup = null;
	public main_confg_exportar _main_confg_exportar = null;
	public main_confg_fltar _main_confg_fltar = null;
	public main_confg_grafica _main_confg_grafica = null;
	public main_confg_plclv _main_confg_plclv = null;
	public main_cred_edit _main_cred_edit = null;
	public main_cred_historial _main_cred_historial = null;
	public main_cred_reti _main_cred_reti = null;
	public main_cuenta _main_cuenta = null;
	public main_duke _main_duke = null;
	public main_enrutar _main_enrutar = null;
	public main_estadisticas _main_estadisticas = null;
	public main_herramientas _main_herramientas = null;
	public main_liquidar _main_liquidar = null;
	public main_liquidar_reportes _main_liquidar_reportes = null;
	public main_liquidar_reportes_caja _main_liquidar_reportes_caja = null;
	public main_mdlista _main_mdlista = null;
	public main_mensajes _main_mensajes = null;
	public main_movimientos _main_movimientos = null;
	public main_new _main_new = null;
	public main_nversion _main_nversion = null;
	public main_perapp _main_perapp = null;
	public main_registro _main_registro = null;
	public main_reportar_clavos _main_reportar_clavos = null;
	public main_restaurar_canc _main_restaurar_canc = null;
	public main_rutas _main_rutas = null;
	public main_share _main_share = null;
	public main_tienda _main_tienda = null;
	public main_tienda_config _main_tienda_config = null;
	public main_tienda_diamantes _main_tienda_diamantes = null;
	public main_tienda_existpin _main_tienda_existpin = null;
	public main_tienda_historial _main_tienda_historial = null;
	public main_tutoriales _main_tutoriales = null;
	public main_very_clavos _main_very_clavos = null;
	public mainmenu _mainmenu = null;
	public notyrecobro _notyrecobro = null;
	public setphoto _setphoto = null;
    @Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}

/**
 * Swaps the panel's background for a fully transparent one with no radius and no border, which
 * removes the fill set in _designercreateview.
 */
public String  _background_transp() throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _bg = null;
_bg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bg.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)),(int) (0),(int) (0),(int) (0));
_pntodo.setBackground((android.graphics.drawable.Drawable)(_bg.getObject()));
return "";
}
/**
 * Hides the error label, then raises <eventname>_Click on the callback; with event name "Save" the
 * sub called is "Save_Click". CallSubDelayed queues the call instead of running it inside this
 * click handler.
 */
public String  _bt_click() throws Exception{
_setbuttonvisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,_callback,_eventname+"_Click");
return "";
}
/**
 * Same as _bt_click, but it raises <eventname>_LongClick.
 */
public String  _bt_longclick() throws Exception{
_setbuttonvisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,_callback,_eventname+"_LongClick");
return "";
}
/**
 * Text-only layout: a centred label fills the panel, the hidden error label sits in the top-right
 * corner, and the button covers both. No icon label is created, so the icon getters and setters do
 * nothing in this layout.
 */
public String  _buildsimplelayout(String _titulo) throws Exception{
_lb.Initialize(ba,"lb");
_lb.setText(BA.ObjectToCharSequence(_titulo));
_lb.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lb.setTextSize((float) (13));
_pntodo.AddView((android.view.View)(_lb.getObject()),(int) (0),(int) (0),(int) (_w),(int) (_h));
_lberror.Initialize(ba,"icoError");
// SetLayout before AddView fixes the 30 dip size, which the AddView below reads back through
// getWidth and getHeight to place the label at x = _w - 30 dip.
_lberror.SetLayout((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_lberror.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_lberror.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lberror.setTextSize((float) (12));
_lberror.setTextColor((int)(BA.ObjectToNumber(_geterrorcolor())));
_lberror.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf071))));
_lberror.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pntodo.AddView((android.view.View)(_lberror.getObject()),(int) (_w-_lberror.getWidth()),(int) (0),_lberror.getWidth(),_lberror.getHeight());
_bt.Initialize(ba,"bt");
_pntodo.AddView((android.view.View)(_bt.getObject()),(int) (0),(int) (0),(int) (_w),(int) (_h));
// Empty text, opacity 0, no radius and no border: the button's normal state is fully transparent
// so the labels beneath show through, and only the pressed state is tinted.
_configurebutton(_bt,"",anywheresoftware.b4a.keywords.Common.False,(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Icon-plus-text layout: a square icon of side _h on the left, the title label to its right, the
 * hidden error label at top right, and an inset button on top.
 */
public String  _buildiconlayout(String _titulo) throws Exception{
int _nuevoleft = 0;
int _anchoboton = 0;
int _arriba = 0;
int _altura = 0;
_lbicon.Initialize(ba,"icon");
_lbicon.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_lbicon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// _geticonsize reads the text size of the label just initialized, so the size used is at least 25.
_lbicon.setTextSize((float) (_geticonsize()));
_lbicon.setTextColor((int)(BA.ObjectToNumber(_getthemecolor())));
_lbicon.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf017))));
_pntodo.AddView((android.view.View)(_lbicon.getObject()),(int) (0),(int) (0),(int) (_h),(int) (_h));
_lberror.Initialize(ba,"icoError");
_lberror.SetLayout((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_lberror.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_lberror.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lberror.setTextSize((float) (12));
_lberror.setTextColor((int)(BA.ObjectToNumber(_geterrorcolor())));
_lberror.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf071))));
_lberror.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pntodo.AddView((android.view.View)(_lberror.getObject()),(int) (_w-_lberror.getWidth()),(int) (0),_lberror.getWidth(),_lberror.getHeight());
_lb.Initialize(ba,"lb");
_lb.setText(BA.ObjectToCharSequence(_titulo));
_lb.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_lb.setTextSize((float) (13));
// The label starts where the icon ends and spans the rest: with _w 300 and _h 50, the icon covers
// 0 to 50, and the label starts at 50 with a width of 250.
_pntodo.AddView((android.view.View)(_lb.getObject()),(int) (_lbicon.getLeft()+_lbicon.getWidth()),(int) (0),(int) (_w-_lbicon.getWidth()),(int) (_h));
_bt.Initialize(ba,"bt");
_nuevoleft = 0;
_anchoboton = 0;
_arriba = 0;
_altura = 0;
// The button is inset by 2 dip on each side, so it is 4 dip smaller in each direction: at density
// 2, a 300 by 50 panel gets a 292 by 42 button at (4, 4).
_nuevoleft = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
_arriba = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
_anchoboton = (int) (_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_altura = (int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_pntodo.AddView((android.view.View)(_bt.getObject()),_nuevoleft,_arriba,_anchoboton,_altura);
_configurebutton(_bt,"",anywheresoftware.b4a.keywords.Common.False,(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Icon-only layout: no title label is created, so the text getters return their defaults and the
 * text setters do nothing.
 */
public String  _buildicononlylayout() throws Exception{
double _iconleft = 0;
_lbicon.Initialize(ba,"icon");
_lbicon.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_lbicon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lbicon.setTextSize((float) (_geticonsize()));
_lbicon.setTextColor((int)(BA.ObjectToNumber(_getthemecolor())));
_lbicon.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf017))));
// centre the square icon horizontally in the panel
_iconleft = _w/(double)2-_h/(double)2;
// With _w 200 and _h 40, the icon starts at 100 - 20 = 80 and is 40 wide.
_pntodo.AddView((android.view.View)(_lbicon.getObject()),(int) (_iconleft),(int) (0),(int) (_h),(int) (_h));
_lberror.Initialize(ba,"icoError");
_lberror.SetLayout((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_lberror.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_lberror.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lberror.setTextSize((float) (12));
_lberror.setTextColor((int)(BA.ObjectToNumber(_geterrorcolor())));
_lberror.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf071))));
_lberror.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pntodo.AddView((android.view.View)(_lberror.getObject()),(int) (_w-_lberror.getWidth()),(int) (0),_lberror.getWidth(),_lberror.getHeight());
_bt.Initialize(ba,"bt");
// Drops the panel's filled background so that only the icon shows.
_background_transp();
// The title picks the glyph: "MenuBar" and "close" each replace the default glyph, and "close"
// also turns it red; any other title keeps the default.
if ((_props_titulo).equals("MenuBar")) { 
_lbicon.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0ca))));};
if ((_props_titulo).equals("close")) { 
_lbicon.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00d))));
_lbicon.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);};
_pntodo.AddView((android.view.View)(_bt.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
_configurebutton(_bt,"",anywheresoftware.b4a.keywords.Common.False,(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Builds a two-state background for any button: a tint with alpha 100 while pressed, otherwise
 * black at the given alpha, both with a 1 dip border in the theme colour.
 */
public String  _applybuttonbackground(anywheresoftware.b4a.objects.ButtonWrapper _btbtoon,int _opacity) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _background1 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _background2 = null;
int _borderwith = 0;
anywheresoftware.b4a.objects.drawable.StateListDrawable _sld = null;
_background1 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_background2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_borderwith = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
_background1.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (50),(int) (180),(int) (229)),(int) (0),_borderwith,_colorverde);
_background2.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.ARGB(_opacity,(int) (0),(int) (0),(int) (0)),(int) (0),_borderwith,_colorverde);
_sld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_sld.Initialize();
// Pressed is added before Enabled because the first matching state wins and a pressed button is
// also enabled; in the other order the pressed tint would never show.
_sld.AddState(_sld.State_Pressed,(android.graphics.drawable.Drawable)(_background1.getObject()));
_sld.AddState(_sld.State_Enabled,(android.graphics.drawable.Drawable)(_background2.getObject()));
_btbtoon.setBackground((android.graphics.drawable.Drawable)(_sld.getObject()));
return "";
}
/**
 * Same as _applybuttonbackground, but fixed to _bt with a normal-state alpha of 70.
 */
public String  _applystatebackground() throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _background1 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _background2 = null;
int _borderwith = 0;
anywheresoftware.b4a.objects.drawable.StateListDrawable _sld = null;
_background1 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_background2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_borderwith = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
_background1.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (50),(int) (180),(int) (229)),(int) (0),_borderwith,_colorverde);
_background2.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (70),(int) (0),(int) (0),(int) (0)),(int) (0),_borderwith,_colorverde);
_sld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_sld.Initialize();
_sld.AddState(_sld.State_Pressed,(android.graphics.drawable.Drawable)(_background1.getObject()));
_sld.AddState(_sld.State_Enabled,(android.graphics.drawable.Drawable)(_background2.getObject()));
_bt.setBackground((android.graphics.drawable.Drawable)(_sld.getObject()));
return "";
}
// Styles a button as plain text or as a FontAwesome icon, with a pressed/enabled state background
public String  _configurebutton(anywheresoftware.b4a.objects.ButtonWrapper _btn,String _text,boolean _isicon,int _opacity,int _radius,boolean _withborder) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _background1 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _background2 = null;
int _borderwith = 0;
anywheresoftware.b4a.objects.drawable.StateListDrawable _sld = null;
_background1 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_background2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The border is 1 dip only when _withborder is set, otherwise 0; the radius and the normal-state
// alpha come straight from the caller.
if (_withborder) { 
_borderwith = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
 }else {
_borderwith = (int) (0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_withborder)) { 
_borderwith = (int) (0);};
// The icon branch switches to FontAwesome, the theme colour and size 22, and the text branch uses
// _defaulttextcolor and size 17; both branches build the same backgrounds.
if (_isicon) { 
_btn.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_btn.setTextColor((int)(BA.ObjectToNumber(_getthemecolor())));
_btn.setTextSize((float) (22));
_background1.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (50),(int) (180),(int) (229)),_radius,_borderwith,(int) (0xfff5f5f5));
_background2.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.ARGB(_opacity,(int) (0),(int) (0),(int) (0)),_radius,_borderwith,(int) (0xfff5f5f5));
 }else {
_btn.setTextColor(_defaulttextcolor);
_btn.setTextSize((float) (17));
_background1.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (50),(int) (180),(int) (229)),_radius,_borderwith,(int) (0xfff5f5f5));
_background2.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.ARGB(_opacity,(int) (0),(int) (0),(int) (0)),_radius,_borderwith,(int) (0xfff5f5f5));
 };
_sld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_sld.Initialize();
_sld.AddState(_sld.State_Pressed,(android.graphics.drawable.Drawable)(_background1.getObject()));
_sld.AddState(_sld.State_Enabled,(android.graphics.drawable.Drawable)(_background2.getObject()));
_btn.setBackground((android.graphics.drawable.Drawable)(_sld.getObject()));
_btn.setText(BA.ObjectToCharSequence(_text));
return "";
}
/**
 * Resets every field to its default; innerInitialize runs this on each _initialize call, before
 * _initialize sets the event name, the callback and the colour.
 */
public String  _class_globals() throws Exception{
_eventname = "";
_callback = new Object();
_pntodo = new anywheresoftware.b4a.objects.PanelWrapper();
_defaulttextcolor = (int) (0xff212121);
_colorverde = (int) (0);
_gris = (int) (0xfff0f8ff);
_lbicon = new anywheresoftware.b4a.objects.LabelWrapper();
_lberror = new anywheresoftware.b4a.objects.LabelWrapper();
_bt = new anywheresoftware.b4a.objects.ButtonWrapper();
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_w = 0;
_h = 0;
_props = new anywheresoftware.b4a.objects.collections.Map();
_props_titulo = "";
return "";
}
/**
 * Takes the designer's base panel and property map, keeps the panel as _pntodo and caches its
 * size. It gives the panel a filled background with a 1 px border and 1 dip elevation, then builds
 * the layout named by the "Diseño" property.
 */
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _designerprops) throws Exception{
_pntodo = _base;
_w = _base.getWidth();
_h = _pntodo.getHeight();
_pntodo.setBackground((android.graphics.drawable.Drawable)(_getpanelbackground().getObject()));
_pntodo.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
_props_titulo = BA.ObjectToString(_designerprops.Get((Object)("Titulo")));
// Maps "Simple", "Con icono" and "Solo icono" to 0, 1 and 2; any other value matches no case and
// leaves the panel with no child views.
switch (BA.switchObjectToInt(_designerprops.Get((Object)("Dise\u00f1o")),"Simple","Con icono","Solo icono")) {
case 0: {
_buildsimplelayout(_props_titulo);
 break; }
case 1: {
_buildiconlayout(_props_titulo);
 break; }
case 2: {
_buildicononlylayout();
 break; }
}
;
return "";
}
/**
 * Returns a new drawable on each call, with no radius and a 1 px border, since the width is not
 * converted from dip.
 */
public anywheresoftware.b4a.objects.drawable.ColorDrawable  _getpanelbackground() throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _bg = null;
_bg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bg.Initialize2((int) (0xfff5f5f5),(int) (0),(int) (1),(int) (0xffc9c9c9));
return _bg;
}
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel() throws Exception{
return _pntodo;
}
public anywheresoftware.b4a.objects.ButtonWrapper  _getbutton() throws Exception{
return _bt;
}
/**
 * Returns Black when no title label exists, as in the icon-only layout.
 */
public int  _gettextcolor() throws Exception{
if (_lb.IsInitialized()) { 
return _lb.getTextColor();};
return anywheresoftware.b4a.keywords.Common.Colors.Black;
}
public boolean  _getloading() throws Exception{
// Reports true while the button is hidden, which _setloading does while loading.
return anywheresoftware.b4a.keywords.Common.Not(_bt.getVisible());
}
/**
 * Reads the live panel height, which can differ from the cached _h after _setheight.
 */
public int  _getheight() throws Exception{
return _getpanel().getHeight();
}
public String  _geticon() throws Exception{
if (_lbicon.IsInitialized()) { 
return _lbicon.getText();};
return "";
}
public int  _getleft() throws Exception{
return _pntodo.getLeft();
}
/**
 * Sizes under 20 are raised to 25 and larger ones are truncated: 18 gives 25 and 22.5 gives 22.
 * Without an icon label the result is also 25.
 */
public int  _geticonsize() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _xv = null;
if (_lbicon.IsInitialized()) { 
_xv = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xv = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_lbicon.getObject()));
if (_xv.getTextSize()<20) { 
return (int) (25);};
return (int) (_xv.getTextSize());
 };
return (int) (25);
}
public anywheresoftware.b4a.objects.collections.Map  _getprops() throws Exception{
return _props;
}
public String  _gettext() throws Exception{
if (_lb.IsInitialized()) { 
return _lb.getText();};
return "";
}
public int  _gettextsize() throws Exception{
if (_lb.IsInitialized()) { 
return (int) (_lb.getTextSize());};
return (int) (0);
}
public int  _gettop() throws Exception{
return _getpanel().getTop();
}
public boolean  _getvisible() throws Exception{
return _getpanel().getVisible();
}
/**
 * Returns the width cached in _designercreateview, not the panel's current width, unlike
 * _getheight, which reads the panel.
 */
public int  _getwidth() throws Exception{
return (int) (_w);
}
public Object  _geterrorcolor() throws Exception{
return (Object)(0xffffa500);
}
public Object  _getthemecolor() throws Exception{
// Returns the int captured in _initialize, boxed; callers convert it back with ObjectToNumber.
return (Object)(_colorverde);
}
/**
 * Animates the title's text size to 0 over 300 ms; _showtext animates it back to 16, not the 13
 * the layouts start with.
 */
public String  _hidetext() throws Exception{
if (_lb.IsInitialized()) { 
_lb.SetTextSizeAnimated((int) (300),(float) (0));};
return "";
}
public String  _showtext() throws Exception{
if (_lb.IsInitialized()) { 
_lb.SetTextSizeAnimated((int) (300),(float) (16));};
return "";
}
/**
 * Must run before _designercreateview, because it resets the globals through innerInitialize and
 * the layouts read the theme colour it sets.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback1,String _eventName) throws Exception{
innerInitialize(_ba);
_eventname = _eventName;
_callback = _callback1;
_props.Initialize();
// Stored as an int, so a later change in vari is not seen here. Until this runs, _colorverde is
// 0, which makes _getthemecolor fully transparent and the button borders invisible.
_colorverde = vari.colorAccent;
return "";
}
/**
 * This and the other two alignment methods do nothing in the icon-only layout, which never creates
 * the title label.
 */
public String  _aligncenter() throws Exception{
if (_lb.IsInitialized()) { 
_lb.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);};
return "";
}
public String  _alignleft() throws Exception{
if (_lb.IsInitialized()) { 
_lb.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);};
return "";
}
public String  _alignright() throws Exception{
if (_lb.IsInitialized()) { 
_lb.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);};
return "";
}
public String  _requestfocus() throws Exception{
_getpanel().RequestFocus();
return "";
}
/**
 * Colours both labels where they exist; the button backgrounds keep the theme colour.
 */
public String  _settextcolor(int _color) throws Exception{
if (_lbicon.IsInitialized()) { 
_lbicon.setTextColor(_color);};
if (_lb.IsInitialized()) { 
_lb.setTextColor(_color);};
return "";
}
/**
 * Disabling saves each label's colour in its Tag and greys the label; enabling reads the Tag back,
 * so a true call relies on an earlier false call. Each false call overwrites the saved colour, and
 * _setloading keeps text in the same Tags, so whichever ran last decides what is restored.
 */
public String  _setenabledstate(boolean _enabled) throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_enabled)) { 
if (_lbicon.IsInitialized()) { 
_lbicon.setTag((Object)(_lbicon.getTextColor()));
_lbicon.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);};
if (_lb.IsInitialized()) { 
_lb.setTag((Object)(_lb.getTextColor()));
_lb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);};
 }else {
if (_lbicon.IsInitialized()) { 
_lbicon.setTextColor((int)(BA.ObjectToNumber(_lbicon.getTag())));};
if (_lb.IsInitialized()) { 
_lb.setTextColor((int)(BA.ObjectToNumber(_lb.getTag())));};
 };
if (_bt.IsInitialized()) { 
_bt.setEnabled(_enabled);};
return "";
}
/**
 * Loading swaps the title for "Espere..." and the icon for a fixed glyph, saves the old values in
 * the labels' Tags, and hides the button so taps stop. False restores the text from the Tags and
 * shows the button again.
 */
public String  _setloading(boolean _booleano) throws Exception{
if (_booleano) { 
if (_lb.IsInitialized()) { 
_lb.setTag((Object)(_lb.getText()));
_lb.setText(BA.ObjectToCharSequence("Espere..."));};
if (_lbicon.IsInitialized()) { 
_lbicon.setTag((Object)(_lbicon.getText()));
_lbicon.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf017))));};
_bt.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
if (_lb.IsInitialized()) { 
_lb.setText(BA.ObjectToCharSequence(_lb.getTag()));};
if (_lbicon.IsInitialized()) { 
_lbicon.setText(BA.ObjectToCharSequence(_lbicon.getTag()));};
_bt.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Resizes the panel only; _h and the child views keep their old sizes.
 */
public String  _setheight(int _height) throws Exception{
_getpanel().setHeight(_height);
return "";
}
public String  _seticon(String _ico) throws Exception{
if (_lbicon.IsInitialized()) { 
_lbicon.setText(BA.ObjectToCharSequence(_ico));};
return "";
}
// Shows or hides the error icon
public String  _setbuttonvisible(boolean _visible) throws Exception{
if (_lberror.IsInitialized()) { 
_lberror.setVisible(_visible);};
return "";
}
public String  _seticonsize(int _size) throws Exception{
if (_lbicon.IsInitialized()) { 
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_lbicon.getObject()))).setTextSize((float) (_size));};
return "";
}
/**
 * Replaces the map reference, so the map initialized in _initialize is dropped; the designer
 * properties are never stored in this map.
 */
public String  _setprops(anywheresoftware.b4a.objects.collections.Map _map) throws Exception{
_props = _map;
return "";
}
public String  _settext(String _text) throws Exception{
if (_lb.IsInitialized()) { 
_lb.setText(BA.ObjectToCharSequence(_text));};
return "";
}
public String  _settextsize(int _size) throws Exception{
if (_lb.IsInitialized()) { 
_lb.setTextSize((float) (_size));};
return "";
}
public String  _settop(int _top) throws Exception{
_getpanel().setTop(_top);
return "";
}
public String  _seticonandtext(String _ico,String _text) throws Exception{
if (_lbicon.IsInitialized()) { 
_lbicon.setText(BA.ObjectToCharSequence(_ico));};
if (_lb.IsInitialized()) { 
_lb.setText(BA.ObjectToCharSequence(_text));};
return "";
}
/**
 * Acts on the whole panel, unlike _setbuttonvisible, which only toggles the error label.
 */
public String  _setvisible(boolean _visible) throws Exception{
_getpanel().setVisible(_visible);
return "";
}
}
