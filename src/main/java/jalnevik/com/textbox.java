/*
 * A reusable input field built from a panel that holds a title label, a single-line text box, and
 * an optional icon label and icon button, with layout and text filtering driven by the IME object.
 * `_initialize` must run first to set up the runtime context, reset the globals and record which
 * module receives events. `_designercreateview` then takes the designer's panel, caches its size,
 * paints the background and builds one of four child layouts chosen by the "Diseño" property.
 * Events from the text box and button are forwarded with CallSubDelayed to the stored module,
 * under names built from the stored event name. The remaining getters and setters read or change
 * the child views, and several of them first check that the view was created.
 */
package jalnevik.com;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.EditTextWrapper;

public class textbox extends B4AClass.ImplB4AClass implements BA.SubDelegator
{

    /**
     * Static, so every instance shares the sub table; it is loaded from the class once, by the
     * first instance whose context is created, and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA context only on the first call, then runs `class_globals` to
     * reset every field to its default. In shell mode that call goes through reflection; otherwise
     * it goes through the event system.
     */
    private void innerInitialize(BA _ba) throws Exception
    {
      if (ba == null)
      {
        ba = new BA(_ba, this, htSubs, "jalnevik.com.textbox");
        if (htSubs == null)
        {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
        
      }
      if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", jalnevik.com.textbox.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;

/**
 * The click is posted, not called directly, to the module stored by `_initialize`; with an event
 * name of "txNombre", the sub called is "txNombre_Click". The long-click handler below follows the
 * same pattern with the "_LongClick" suffix.
 */
public String  _bt_click() throws Exception{
 anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,_calleventmodule,(_eventname + "_Click"));
 return "";
}
public String  _bt_longclick() throws Exception{
 anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,_calleventmodule,(_eventname + "_LongClick"));
 return "";
}

    /**
     * Prefix for every forwarded event name; it is set by `_initialize` after the globals reset,
     * so it survives that reset.
     */
    public String _eventname = "";
    /**
     * Module or object that receives the delayed sub calls; `class_globals` replaces it with a
     * bare Object, so it must be assigned after that step.
     */
    public Object _calleventmodule = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnlbase = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _tx = null;
    public anywheresoftware.b4a.objects.IME _ime = null;
    public int _colorfondo = 0;
    public anywheresoftware.b4a.objects.LabelWrapper _lbico = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbtitle = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _bt = null;
    /**
     * Panel size in pixels, cached once in `_designercreateview`; every layout method computes
     * child positions from these two values rather than from the live panel.
     */
    public double _width = 0d;
    public double _height = 0d;
    /**
     * Mirrors the password mode last set through `_configure` or `_setpasswordmode`, so
     * `_ispasswordmode` can report it without asking the view.
     */
    public boolean _blnpass = false;
    /**
     * When true, `_validatenumeric` accepts zero and negative numbers; it starts as true and is
     * replaced by the `_ajustequerido` argument of `_configure`.
     */
    public boolean _blnmedidas = false;
    public String _props_titulo = "";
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
 * Order matters here: `innerInitialize` resets all globals, so the IME is initialized and the
 * event name and target are stored only afterwards; reversing these steps would lose the caller's
 * values.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _eventobject,String _aeventname) throws Exception{
innerInitialize(_ba);
_ime.Initialize("IME");
_eventname = _aeventname;
_calleventmodule = _eventobject;
return "";
}
/**
 * Allows only unaccented letters, the two Ñ/ñ letters and digits (no spaces or punctuation), then
 * caps the length. The text box must already exist, because its object is passed to both filters.
 */
public String  _setmaxlength(int _len) throws Exception{
_ime.SetCustomFilter(_tx.getObject(),1, "ABCDEFGHIJKLMNÑOPQRSTUVWXYZabcdefghijklmnñopqrstuvwxyz0123456789");
_ime.SetLengthFilter(_tx.getObject(),_len);
return "";
}
/**
 * Runs from `innerInitialize`, so each new instance starts with fresh, uncreated view wrappers;
 * `IsInitialized` checks elsewhere rely on those wrappers staying uncreated until a layout method
 * runs.
 */
public String  _class_globals() throws Exception{
_eventname = "";
_calleventmodule = new Object();
_pnlbase = new anywheresoftware.b4a.objects.PanelWrapper();
_tx = new anywheresoftware.b4a.objects.EditTextWrapper();
_ime = new anywheresoftware.b4a.objects.IME();
_colorfondo = 0xfff0f8ff;
_lbico = new anywheresoftware.b4a.objects.LabelWrapper();
_lbtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_bt = new anywheresoftware.b4a.objects.ButtonWrapper();
_width = 0d;
_height = 0d;
_blnpass = false;
_blnmedidas = true;
_props_titulo = "";
return "";
}
/**
 * Title on top, text box filling the rest. For example, with a 300×60 panel at a scale of 1, the
 * title is 292×15 at (4,2) and the text box is 296×45 at (2,17).
 */
public String  _layoutsimple(String _titulo) throws Exception{
_lbtitle.Initialize(ba,"lbtitle");
_lbtitle.setText(BA.ObjectToCharSequence(_titulo));
_lbtitle.setTextSize((float) (12));
_pnlbase.AddView((android.view.View)(_lbtitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent(4),anywheresoftware.b4a.keywords.Common.DipToCurrent(2),(int)(_width-anywheresoftware.b4a.keywords.Common.DipToCurrent(8)),anywheresoftware.b4a.keywords.Common.DipToCurrent(15));
_tx.Initialize(ba,"tx");
_tx.setSingleLine(true);
// The text box's top is read from the title after it has been added, so the title must be placed
// first.
_pnlbase.AddView((android.view.View)(_tx.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent(2),(int)(_lbtitle.getTop()+_lbtitle.getHeight()),(int)(_width-anywheresoftware.b4a.keywords.Common.DipToCurrent(4)),(int)(_height-_lbtitle.getHeight()));
return "";
}
/**
 * Square icon on the left, with the title and text box to its right. For example, with 300×60 at a
 * scale of 1, the icon is 56×56 at (2,2), and the title and text box start at x=58 with a width of
 * 244.
 */
public String  _layoutwithicon(String _titulo) throws Exception{
_lbico.Initialize(ba,"ico");
_lbico.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_lbico.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// The label was just created, so its text size is the default; `_geticonsize` turns any size below
// 20 into 25.
_lbico.setTextSize((float) (_geticonsize()));
_lbico.setTextColor(vari.colorAccent);
_lbico.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf017))));
_pnlbase.AddView((android.view.View)(_lbico.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent(2),anywheresoftware.b4a.keywords.Common.DipToCurrent(2),(int)(_height-anywheresoftware.b4a.keywords.Common.DipToCurrent(4)),(int)(_height-anywheresoftware.b4a.keywords.Common.DipToCurrent(4)));
_lbtitle.Initialize(ba,"lbtitle");
_lbtitle.setText(BA.ObjectToCharSequence(_titulo));
_lbtitle.setTextSize((float) (12));
// Starts at the icon's right edge and takes the width that the icon leaves, so the icon must be
// added first.
_pnlbase.AddView((android.view.View)(_lbtitle.getObject()),(int)(_lbico.getLeft()+_lbico.getWidth()),anywheresoftware.b4a.keywords.Common.DipToCurrent(2),(int)(_width-_lbico.getWidth()),anywheresoftware.b4a.keywords.Common.DipToCurrent(15));
_tx.Initialize(ba,"tx");
_tx.setSingleLine(true);
_pnlbase.AddView((android.view.View)(_tx.getObject()),_lbtitle.getLeft(),(int)(_lbtitle.getTop()+_lbtitle.getHeight()),_lbtitle.getWidth(),(int)(_height-_lbtitle.getHeight()));
return "";
}
/**
 * Square button at the right, with the title and text box to its left. For example, with 300×60 at
 * a scale of 1, the button is at x=240 and 56 wide, and the title and text box are 240 wide
 * starting at x=2.
 */
public String  _layoutwithbutton(String _titulo) throws Exception{
_bt.Initialize(ba,"bt");
_bt.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_bt.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_bt.setTextSize((float) (_getbuttontextsize()));
_bt.setTextColor(vari.colorAccent);
_bt.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf017))));
// The left edge is width minus height, so the button's square (height minus 4dip) sits just inside
// the right edge.
_pnlbase.AddView((android.view.View)(_bt.getObject()),(int)(_width-_height),anywheresoftware.b4a.keywords.Common.DipToCurrent(2),(int)(_height-anywheresoftware.b4a.keywords.Common.DipToCurrent(4)),(int)(_height-anywheresoftware.b4a.keywords.Common.DipToCurrent(4)));
_lbtitle.Initialize(ba,"lbtitle");
_lbtitle.setText(BA.ObjectToCharSequence(_titulo));
_lbtitle.setTextSize((float) (12));
// The width subtracts the button's measured width, so the button must be added before the title.
_pnlbase.AddView((android.view.View)(_lbtitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent(2),anywheresoftware.b4a.keywords.Common.DipToCurrent(2),(int)(_width-anywheresoftware.b4a.keywords.Common.DipToCurrent(4)-_bt.getWidth()),anywheresoftware.b4a.keywords.Common.DipToCurrent(15));
_tx.Initialize(ba,"tx");
_tx.setSingleLine(true);
_pnlbase.AddView((android.view.View)(_tx.getObject()),_lbtitle.getLeft(),(int)(_lbtitle.getTop()+_lbtitle.getHeight()),_lbtitle.getWidth(),(int)(_height-_lbtitle.getHeight()));
return "";
}
/**
 * Icon at the left, button at the right, and the title and text box between them. For example,
 * with 300×60 at a scale of 1, the icon and button are each 56 wide, and the title and text box
 * start at x=58 and are 188 wide.
 */
public String  _layoutwithiconandbutton(String _titulo) throws Exception{
_lbico.Initialize(ba,"ico");
_lbico.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_lbico.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lbico.setTextSize((float) (_geticonsize()));
_lbico.setTextColor(vari.colorAccent);
_lbico.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf017))));
_pnlbase.AddView((android.view.View)(_lbico.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent(2),anywheresoftware.b4a.keywords.Common.DipToCurrent(2),(int)(_height-anywheresoftware.b4a.keywords.Common.DipToCurrent(4)),(int)(_height-anywheresoftware.b4a.keywords.Common.DipToCurrent(4)));
_bt.Initialize(ba,"bt");
_bt.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_bt.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_bt.setTextSize((float) (_getbuttontextsize()));
_bt.setTextColor(vari.colorAccent);
_bt.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf017))));
_pnlbase.AddView((android.view.View)(_bt.getObject()),(int)(_width-_height),anywheresoftware.b4a.keywords.Common.DipToCurrent(2),(int)(_height-anywheresoftware.b4a.keywords.Common.DipToCurrent(4)),(int)(_height-anywheresoftware.b4a.keywords.Common.DipToCurrent(4)));
_lbtitle.Initialize(ba,"lbtitle");
_lbtitle.setText(BA.ObjectToCharSequence(_titulo));
_lbtitle.setTextSize((float) (12));
_pnlbase.AddView((android.view.View)(_lbtitle.getObject()),(int)(_lbico.getLeft()+_lbico.getWidth()),anywheresoftware.b4a.keywords.Common.DipToCurrent(2),(int)(_width-_lbico.getWidth()-_bt.getWidth()),anywheresoftware.b4a.keywords.Common.DipToCurrent(15));
_tx.Initialize(ba,"tx");
_tx.setSingleLine(true);
_pnlbase.AddView((android.view.View)(_tx.getObject()),(int)(_lbico.getLeft()+_lbico.getWidth()),(int)(_lbtitle.getTop()+_lbtitle.getHeight()),_lbtitle.getWidth(),(int)(_height-_lbtitle.getHeight()));
return "";
}
/**
 * Meant to run after a layout method: it updates the title, icon and button text only if those
 * views exist, stores the two flags, and applies password mode and the filters to the text box.
 */
public String  _configure(String _atitle,String _aicon,String _abtntext,boolean _asololeertxt,int _amaxlen,boolean _ajustequerido,boolean _apassword) throws Exception{
if (_lbtitle.IsInitialized()) {
_lbtitle.setText(BA.ObjectToCharSequence(_atitle));
 };
if (_lbico.IsInitialized()) {
_lbico.setText(BA.ObjectToCharSequence(_aicon));
 };
if (_bt.IsInitialized()) {
_bt.setText(BA.ObjectToCharSequence(_abtntext));
 };
_blnmedidas = _ajustequerido;
_blnpass = _apassword;
// Unlike the label updates above, this runs without a check, so the text box must already have
// been created by a layout.
_tx.setPasswordMode(_apassword);
int _maxlength = 0;
_maxlength = _amaxlen;
// A max length of 0 means the default of 50
if (_maxlength == 0)  {
_maxlength = 50;
 };
_configurefilter(_maxlength,_asololeertxt);
return "";
}
/**
 * With `_asololeertxt` true the field accepts digits only; otherwise it accepts letters including
 * Ñ and accented vowels, space, digits and @-_./:+. In both cases the length cap is applied after
 * the character filter.
 */
public String  _configurefilter(int _amaxlen,boolean _asololeertxt) throws Exception{
if (_asololeertxt) {
_ime.SetCustomFilter(_tx.getObject(),2, "0123456789");
 }else {
_ime.SetCustomFilter(_tx.getObject(),1, "ABCDEFGHIJKLMNÑOPQRSTUVWXYZabcdefghijklmnñopqrstuvwxyzÁÉÍÓÚáéíóú 0123456789@-_./:+");
 };
_ime.SetLengthFilter(_tx.getObject(),_amaxlen);
return "";
}
/**
 * Stores the designer's panel and caches its size before choosing a layout, because every layout
 * method reads `_width` and `_height`. Elevation and background are applied to the panel itself.
 */
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_pnlbase = _base;
_width = (double) (_base.getWidth());
_height = (double) (_pnlbase.getHeight());
_pnlbase.setBackground((android.graphics.drawable.Drawable)(_createbackground()));
_pnlbase.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(1)));
int _tipodiseno = 0;
// Maps the property text to 0–3 in the order listed. A value outside that range matches no case,
// so no child views are created and the setters guarded by `IsInitialized` do nothing.
_tipodiseno = (int) (BA.switchObjectToInt(_props.Get((Object)("Diseño")),"Simple","Con icono","Con boton","Con todo"));
OUTER:{ 
 switch (_tipodiseno) {
case 0:
_layoutsimple(_props_titulo);
 break OUTER;
case 1:
_layoutwithicon(_props_titulo);
 break OUTER;
case 2:
_layoutwithbutton(_props_titulo);
 break OUTER;
case 3:
_layoutwithiconandbutton(_props_titulo);
 break OUTER;
} 
}
;
return "";
}
/**
 * Flat fill with no corner radius and a one-pixel border, built as a new drawable on each call.
 */
public Object  _createbackground() throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _bg = null;
_bg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bg.Initialize2(0xfff5f5f5,0,1,0xffc9c9c9);
return _bg.getObject();
}
/**
 * Replaces the character filter with digits and "+"; it is skipped when no layout has created the
 * text box.
 */
public String  _setphonefilter() throws Exception{
if (_tx.IsInitialized()) {
_ime.SetCustomFilter(_tx.getObject(),3, "+0123456789");
 };
return "";
}
/**
 * Both the text box's Action event and its EnterPressed event are forwarded under the same
 * "_Action" name, so the receiver handles them in one sub.
 */
public String  _tx_action() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,_calleventmodule,_eventname + "_Action");
return "";
}
public String  _tx_enterpressed() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,_calleventmodule,_eventname + "_Action");
return "";
}
/**
 * Passes the focus state as the single argument of "<event name>_FocusChanged".
 */
public String  _tx_focuschanged(boolean _hasfocus) throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_calleventmodule,_eventname + "_FocusChanged",(Object)(_hasfocus));
return "";
}
/**
 * Forwards the old and new text, in that order, to "<event name>_TextChanged".
 */
public String  _tx_textchanged(String _old,String _new) throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_calleventmodule,_eventname + "_TextChanged",(Object)(_old),(Object)(_new));
return "";
}
/**
 * Forwards under the same "_TextChanged" name as `_tx_textchanged`, so the receiver cannot tell
 * which source raised it.
 */
public String  _txp_textchanged(String _old,String _new) throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_calleventmodule,_eventname + "_TextChanged",(Object)(_old),(Object)(_new));
return "";
}

public int _getbuttontextcolor() throws Exception{
return _bt.getTextColor();
}
public EditTextWrapper  _gettextfield() throws Exception{
return _tx;
}
public boolean  _isenabled() throws Exception{
return _tx.getEnabled();
}
public int  _getpanelheight() throws Exception{
return _pnlbase.getHeight();
}
// Text of the field, or empty if it was not created
public String  _gettext() throws Exception{
// Guarded because the text box exists only after a layout method has run.
if (_tx.IsInitialized()) {
return _tx.getText();
}else {
return "";
}
}
/**
 * Returns an empty string when the layout has no icon label.
 */
public String  _geticon() throws Exception{
if (_lbico.IsInitialized()) {
return _lbico.getText();
}else {
return "";
}
}
public int  _getpanelleft() throws Exception{
return _pnlbase.getLeft();
}
/**
 * Strips dots and commas before parsing, treating both as grouping marks. For example, "1.500"
 * becomes "1500" and returns 1500, while text that is empty or not numeric returns 0.
 */
public int  _getint() throws Exception{
int _resultado = 0;
String _texto = "";
try {
_texto = _tx.getText().trim().replace(".","").replace(",","");
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(_texto))) {
return 0;
 };
// The text is parsed as a double, then narrowed to int; by Java's rules, a value beyond the int
// range becomes Integer.MAX_VALUE or MIN_VALUE, and a fraction is truncated.
_resultado = (int)(Double.parseDouble(_texto));
return _resultado;
 } 
catch (Exception e12) {
			ba.setLastException(e12);
anywheresoftware.b4a.keywords.Common.LogImpl("4119537674","-----------------",0);
anywheresoftware.b4a.keywords.Common.LogImpl("4119537675","Error al tomar el numero de " + _lbtitle.getText(),0);
anywheresoftware.b4a.keywords.Common.LogImpl("4119537676","Dato: " + _tx.getText(),0);
anywheresoftware.b4a.keywords.Common.LogImpl("4119537677","14(" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage())) + ")",0);
anywheresoftware.b4a.keywords.Common.LogImpl("4119537678","-----------------",0);
 };
return 0;
}
/**
 * Removes only commas, so a dot stays as the decimal point. For example, "1,234.5" becomes
 * "1234.5" and returns 1234.5, while empty or non-numeric text returns 0.
 */
public double  _getdouble() throws Exception{
String _texto = "";
try {
_texto = _tx.getText().trim().replace(",","");
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(_texto))) {
anywheresoftware.b4a.keywords.Common.LogImpl("4119668741","No es un numero segun este...",0);
return 0;
 };
return (double)(Double.parseDouble(_texto));
 } 
catch (Exception e9) {
			ba.setLastException(e9);
anywheresoftware.b4a.keywords.Common.LogImpl("4119668748","-----------------",0);
anywheresoftware.b4a.keywords.Common.LogImpl("4119668749","Error al tomar el numero de " + _lbtitle.getText(),0);
anywheresoftware.b4a.keywords.Common.LogImpl("4119668750","Dato: " + _tx.getText(),0);
anywheresoftware.b4a.keywords.Common.LogImpl("4119668751","13(" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage())) + ")",0);
anywheresoftware.b4a.keywords.Common.LogImpl("4119668752","-----------------",0);
return 0;
}
}
public boolean  _ispasswordmode() throws Exception{
return _blnpass;
}
/**
 * Returns 25 when there is no icon label or its size is below 20; otherwise it returns the current
 * size. For example, 14 gives 25 and 30 gives 30.
 */
public int  _geticonsize() throws Exception{
if (_lbico.IsInitialized()) {
if (_lbico.getTextSize()<20) {
return (int) (25);
 }else {
return (int) (_lbico.getTextSize());
}
}else {
return (int) (25);
}
}
/**
 * Same rule as `_geticonsize`, with 20 as both the threshold and the fallback: 12 gives 20 and 24
 * gives 24.
 */
public int  _getbuttontextsize() throws Exception{
if (_bt.IsInitialized()) {
if (_bt.getTextSize()<20) {
return (int) (20);
 }else {
return (int) (_bt.getTextSize());
}
}else {
return (int) (20);
}
}
/**
 * Reads back the map that `_setproperties` stored in the text box's tag. If the wrapper is not
 * initialized, a new empty map is returned. If the tag is not a java.util.Map, the cast throws,
 * and the error is logged before an empty map is returned.
 */
public anywheresoftware.b4a.objects.collections.Map  _getproperties() throws Exception{
try {anywheresoftware.b4a.objects.collections.Map _props = new anywheresoftware.b4a.objects.collections.Map();
_props = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _tx.getTag());
return _props.IsInitialized()?_props:anywheresoftware.b4a.keywords.Common.createMap(new Object[0]);
}
catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("4121176073","11(" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage())) + ")",0);
return anywheresoftware.b4a.keywords.Common.createMap(new Object[0]);
}
}
/**
 * Unlike `_gettext`, this does not check whether the text box exists; any exception is logged and
 * an empty string is returned.
 */
public String  _gettrimmedtext() throws Exception{
try {
return _tx.getText().trim();
 } 
catch (Exception e3) {
			ba.setLastException(e3);
anywheresoftware.b4a.keywords.Common.LogImpl("4119406602","15(" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage())) + ")",0);
return "";
}
}
public String  _gettitle() throws Exception{
return _lbtitle.getText();
}
public int  _getpaneltop() throws Exception{
return _pnlbase.getTop();
}
public boolean  _ispanelvisible() throws Exception{
return _pnlbase.getVisible();
}
/**
 * Returns the width cached when the view was created, not the panel's current width.
 */
public int  _getpanelwidth() throws Exception{
return (int) (_width);
}
public String  _setphonefilterplaceholder_unused() throws Exception{
return "";
}
/**
 * Whitespace-only text counts as empty; when it fails, the method shows a toast that names the
 * title and moves focus back to the field.
 */
public boolean  _validaterequired() throws Exception{
if (_tx.getText().trim().length()==0) {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("¡ " + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_lbtitle.getText())) + ", Requerido !"),anywheresoftware.b4a.keywords.Common.True);
_tx.RequestFocus();
return anywheresoftware.b4a.keywords.Common.False;
 };
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Runs three checks in order: the field is not blank, it is numeric after stripping separators,
 * and, unless `_blnmedidas` is set, it is greater than zero. Each failure shows a toast, refocuses
 * the field and returns false; the last two failures also clear the text.
 */
public boolean  _validatenumeric() throws Exception{
String _str = "";
double _valor = 0;
if (_tx.getText().trim().length()==0) {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("¡ " + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_lbtitle.getText())) + ", Requerido !"),anywheresoftware.b4a.keywords.Common.True);
_tx.RequestFocus();
return anywheresoftware.b4a.keywords.Common.False;
 };
// Uses the same stripping as `_getint`, so "1.500" validates as 1500.
_str = _tx.getText().trim().replace(".","").replace(",","");
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(_str))) {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("¡ " + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_lbtitle.getText())) + ", requerido númerico !"),anywheresoftware.b4a.keywords.Common.True);
_tx.setText(BA.ObjectToCharSequence(""));
_tx.RequestFocus();
return anywheresoftware.b4a.keywords.Common.False;
 };
_valor = (double)(Double.parseDouble(_str));
// With the default of true, this returns before the sign check, so "0" or "-3" pass validation.
if (_blnmedidas) {
return anywheresoftware.b4a.keywords.Common.True;
 };
// Reached only when `_configure` set `_blnmedidas` to false. For example, "0" is cleared and
// rejected.
if (_valor<=0) {
_tx.setText(BA.ObjectToCharSequence(""));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("¡ " + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_lbtitle.getText())) + ", requerido mayor a 0 !"),anywheresoftware.b4a.keywords.Common.True);
_tx.RequestFocus();
return anywheresoftware.b4a.keywords.Common.False;
 };
return anywheresoftware.b4a.keywords.Common.True;
}
public String  _requestfocus() throws Exception{
_tx.RequestFocus();
return "";
}
/**
 * An error here, such as when there is no icon label, is logged instead of being raised to the
 * caller.
 */
public String  _seticoncolor(int _acolor) throws Exception{
try {
_lbico.setTextColor(_acolor);
 } 
catch (Exception e3) {
			ba.setLastException(e3);
anywheresoftware.b4a.keywords.Common.LogImpl("4118489092","ERROR-setColorIcon:::" + anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
}
return "";
}
public String  _setbuttontextcolor(int _acolor) throws Exception{
_bt.setTextColor(_acolor);
return "";
}
public String  _setenabled(boolean _aenabled) throws Exception{
_tx.setEnabled(_aenabled);
return "";
}
/**
 * Changes only the panel's height; `_height` and the child views keep their sizes from creation
 * time.
 */
public String  _setheight(int _newheight) throws Exception{
_pnlbase.setHeight(_newheight);
return "";
}
// Sets the text of the field, if it was created
public String  _settext(String _atext) throws Exception{
if (_tx.IsInitialized()) {
_tx.setText(BA.ObjectToCharSequence(_atext));
 };
return "";
}
public String  _seticon(String _aicon) throws Exception{
if (_lbico.IsInitialized()) {
_lbico.setText(BA.ObjectToCharSequence(_aicon));
 };
return "";
}
/**
 * The number is converted to text without formatting, so 1500 shows as "1500" and `_getint` reads
 * it back unchanged.
 */
public String  _setintvalue(int _aval) throws Exception{
_tx.setText(BA.ObjectToCharSequence(_aval));
return "";
}
public String  _setdoublevalue(double _aval) throws Exception{
_tx.setText(BA.ObjectToCharSequence(_aval));
return "";
}
/**
 * Keeps `_blnpass` in step with the view, the same way `_configure` does.
 */
public String  _setpasswordmode(boolean _mode) throws Exception{
_blnpass = _mode;
_tx.setPasswordMode(_mode);
return "";
}
public String  _seticonsize(int _size) throws Exception{
if (_lbico.IsInitialized()) {
_lbico.setTextSize((float) (_size));
 };
return "";
}
public String  _setbuttontextsize(int _size) throws Exception{
if (_bt.IsInitialized()) {
_bt.setTextSize((float) (_size));
 };
return "";
}
/**
 * Stores the map's underlying object as the text box's tag, where `_getproperties` later reads it
 * back.
 */
public String  _setproperties(anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_tx.setTag((Object)(_props.getObject()));
return "";
}
/**
 * Trims only leading and trailing whitespace before showing the text; inner spaces stay.
 */
public String  _settexttrimmed(String _atext) throws Exception{
_tx.setText(BA.ObjectToCharSequence(_atext.trim()));
return "";
}
public String  _settitle(String _atitle) throws Exception{
_lbtitle.setText(BA.ObjectToCharSequence(_atitle));
return "";
}
public String  _setpaneltop(int _atop) throws Exception{
_pnlbase.setTop(_atop);
return "";
}
public String  _setpanelvisible(boolean _acon) throws Exception{
_pnlbase.setVisible(_acon);
return "";
}
/**
 * Records the sender in the shared holder, then reports every sub name as not found by this
 * method.
 */
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
// The value is ignored
public String  _setwidth(int _newwidth) throws Exception{
return "";
}
}
