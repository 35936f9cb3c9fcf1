/*
 * Builds a 55dip top bar on an activity: a gradient panel holding up to five icon buttons and a
 * title label, and forwards their taps to a host object. _initialize must run first; it sets up
 * the BA context, stores the host in _callback, and lays out buttons from the "Nbt" and "bt.ico"+n
 * entries of a config map through _createbutton, which reuses the fields _barclick1 to _barclick4.
 * Each click or long-click handler then queues a call to a named sub on the host, such as
 * "BarClick2" or "BarLongClick2". _getbutton and _setbuttontextcolor later reach those same four
 * button fields.
 */
package jalnevik.com;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class mybarra extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: the first instance fills it through loadHtSubs, and later
     * instances pass it to their BA constructor, so the class is scanned for subs only once.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA only on the first call, but resets the class globals on every
     * call. _initialize calls it before any view work, because every Initialize call below needs
     * ba.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalnevik.com.mybarra");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is invoked by reflection; otherwise it is raised as the
        // class_globals event. Either way _class_globals replaces the button wrappers, so a second
        // _initialize starts with new ones.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", jalnevik.com.mybarra.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _subname = "";
/**
 * Host that receives the bar events, taken from the tag passed to _initialize; until then it is a
 * plain Object set by _class_globals.
 */
public Object _callback = null;
/**
 * Only set by _designercreateview and returned by _getpanel; the bar that is actually shown is
 * _mainpanel.
 */
public anywheresoftware.b4a.objects.PanelWrapper _designerpanel = null;
public int _barcolor = 0;
public anywheresoftware.b4a.objects.PanelWrapper _mainpanel = null;
public String _bartitle = "";
/**
 * Fixed wrappers for the first four buttons. _createbutton initializes these same objects, so the
 * click subs below, _getbutton and _setbuttontextcolor all refer to the views on screen.
 */
public anywheresoftware.b4a.objects.ButtonWrapper _barclick1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _barclick2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _barclick3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _barclick4 = null;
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
 * Handlers are matched by the event name given to Initialize, so "BarClick1" leads here.
 * CallSubDelayed queues the call, so the host's BarClick1 sub runs after this click event returns
 * rather than inside it.
 */
public String  _barclick1_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,_callback,"BarClick1");
return "";
}
/**
 * Long presses use separate host sub names, so the host can tell BarClick1 from BarLongClick1.
 */
public String  _barclick1_longclick() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,_callback,"BarLongClick1");
return "";
}
public String  _barclick2_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,_callback,"BarClick2");
return "";
}
public String  _barclick2_longclick() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,_callback,"BarLongClick2");
return "";
}
public String  _barclick3_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,_callback,"BarClick3");
return "";
}
public String  _barclick3_longclick() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,_callback,"BarLongClick3");
return "";
}
public String  _barclick4_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,_callback,"BarClick4");
return "";
}
public String  _barclick4_longclick() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,_callback,"BarLongClick4");
return "";
}
/**
 * The title label is initialized with event name "BarTitle", so taps on the title land here and
 * reach the host as BarTitleClick.
 */
public String  _bartitle_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,_callback,"BarTitleClick");
return "";
}
/**
 * Every branch styles the button the same way: awesome font, size 22, centered text and a new
 * pressed-state background from _set_backg. The four known names reuse their field. Any other
 * name, such as "BarClick5" from _initialize, gets a new button that is returned but not stored,
 * so _getbutton and _setbuttontextcolor cannot reach it and this class has no click sub for it.
 */
public anywheresoftware.b4a.objects.ButtonWrapper  _createbutton(String _event,String _text) throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _result = null;
if ((_event).equals("BarClick1")) { 
_barclick1.Initialize(ba,"BarClick1");
_barclick1.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_barclick1.setText(BA.ObjectToCharSequence(_text));
_barclick1.setTextColor(((int)0xff32b4e5));
_barclick1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_barclick1.setTextSize((float) (22));
_barclick1.setBackground((android.graphics.drawable.Drawable)(_set_backg().getObject()));
// Brings the button above any sibling views already in its parent.
_barclick1.BringToFront();
if (true) return _barclick1;
 }else if((_event).equals("BarClick2")) { 
_barclick2.Initialize(ba,"BarClick2");
_barclick2.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_barclick2.setText(BA.ObjectToCharSequence(_text));
_barclick2.setTextColor(((int)0xff32b4e5));
_barclick2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_barclick2.setTextSize((float) (22));
_barclick2.setBackground((android.graphics.drawable.Drawable)(_set_backg().getObject()));
_barclick2.BringToFront();
if (true) return _barclick2;
 }else if((_event).equals("BarClick3")) { 
_barclick3.Initialize(ba,"BarClick3");
_barclick3.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_barclick3.setText(BA.ObjectToCharSequence(_text));
_barclick3.setTextColor(((int)0xff32b4e5));
_barclick3.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_barclick3.setTextSize((float) (22));
_barclick3.setBackground((android.graphics.drawable.Drawable)(_set_backg().getObject()));
_barclick3.BringToFront();
if (true) return _barclick3;
 }else if((_event).equals("BarClick4")) { 
_barclick4.Initialize(ba,"BarClick4");
_barclick4.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_barclick4.setText(BA.ObjectToCharSequence(_text));
_barclick4.setTextColor(((int)0xff32b4e5));
_barclick4.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_barclick4.setTextSize((float) (22));
_barclick4.setBackground((android.graphics.drawable.Drawable)(_set_backg().getObject()));
_barclick4.BringToFront();
if (true) return _barclick4;
 }else {
_result = new anywheresoftware.b4a.objects.ButtonWrapper();
_result.Initialize(ba,_event);
_result.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_result.setText(BA.ObjectToCharSequence(_text));
_result.setTextColor(((int)0xff32b4e5));
_result.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_result.setTextSize((float) (22));
_result.setBackground((android.graphics.drawable.Drawable)(_set_backg().getObject()));
_result.BringToFront();
if (true) return _result;
 };
return null;
}
/**
 * Only creates empty wrappers; the button and panel views themselves are made by the Initialize
 * calls in _createbutton and _initialize.
 */
public String  _class_globals() throws Exception{
_subname = "";
_callback = new Object();
_designerpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_barcolor = (int) (0xfff0f8ff);
_mainpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_bartitle = "";
_barclick1 = new anywheresoftware.b4a.objects.ButtonWrapper();
_barclick2 = new anywheresoftware.b4a.objects.ButtonWrapper();
_barclick3 = new anywheresoftware.b4a.objects.ButtonWrapper();
_barclick4 = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/** Button background: translucent highlight while pressed, transparent otherwise. */
public anywheresoftware.b4a.objects.drawable.StateListDrawable  _set_backg() throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _tb = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd1 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd2 = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _sd = null;
_tb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
_tb.Initialize(ba,"");
_cd1 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The pressed color has alpha 50 out of 255, so it is mostly see-through; the second color has
// alpha 0 and is fully transparent. Both have corner radius 0 and no border.
_cd1.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.ARGB(50,(int) (50),(int) (180),(int) (229)),(int) (0),(int) (0),(int) (0));
_cd2.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.ARGB(0,(int) (0),(int) (0),(int) (0)),(int) (0),(int) (0),(int) (0));
_sd = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_sd.Initialize();
// The pressed state is added before the enabled state, and StateListDrawable uses the first entry
// that matches. A pressed, enabled button therefore shows cd1, and an enabled button that is not
// pressed shows cd2.
_sd.AddState(android.R.attr.state_pressed,(android.graphics.drawable.Drawable)(_cd1.getObject()));
_sd.AddState(android.R.attr.state_enabled,(android.graphics.drawable.Drawable)(_cd2.getObject()));
_tb.setBackground((android.graphics.drawable.Drawable)(_sd.getObject()));
if (true) return _sd;
return null;
}
/**
 * Keeps only the base panel; the label and the props map are not used and nothing is drawn on the
 * panel.
 */
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_designerpanel = _base;
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel() throws Exception{
if (true) return _designerpanel;
return null;
}
/** Returns the bar button for the given event name, or Null if there is none. */
public anywheresoftware.b4a.objects.ButtonWrapper  _getbutton(String _event) throws Exception{
// A null _event throws on equals. The catch logs the message and returns the same Null-wrapped
// button that an unknown name gets, so callers receive a Null wrapper in both cases instead of an
// exception.
try { 
if ((_event).equals("BarClick1")) { 
if (true) return _barclick1;
 }else if((_event).equals("BarClick2")) { 
if (true) return _barclick2;
 }else if((_event).equals("BarClick3")) { 
if (true) return _barclick3;
 }else if((_event).equals("BarClick4")) { 
if (true) return _barclick4;
 }else {
if (true) return (anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Null)));
 };
 } 
       catch (Exception e6) {
			ba.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("4114229262",anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
if (true) return (anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Null)));
 };
return null;
}
/**
 * _userconfig must hold "Nbt", the button count, and "bt.ico1" up to "bt.icoN", the button text
 * drawn in the awesome font. _act receives the bar at its top, 100%x wide and 55dip high.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _tag,anywheresoftware.b4a.objects.ActivityWrapper _act,String _title,anywheresoftware.b4a.objects.collections.Map _userconfig) throws Exception{
innerInitialize(_ba);
int _a = 0;
int _i = 0;
anywheresoftware.b4a.objects.ButtonWrapper _btclick = null;
anywheresoftware.b4a.objects.ButtonWrapper _button = null;
int _btw = 0;
int _gap = 0;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
// The host is stored before any button exists, so the first click already has a target.
_callback = _tag;
_bartitle = _title;
_mainpanel.Initialize(ba,"");
_mainpanel.RemoveAllViews();
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{(int) (0xff212121),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0))});
_mainpanel.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
_act.AddView((android.view.View)(_mainpanel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
_a = (int)(BA.ObjectToNumber(_userconfig.Get((Object)("Nbt"))));
// Both the top offset _btw and the horizontal inset _gap are 2dip. Each button is 50dip wide and
// panel height minus 5dip, that is 50dip, high.
_btw = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
_gap = _btw;
// Button 1 sits on the left, the others are laid out from the right edge.
// Only button 1 is kept in _btclick; it positions the title label.
for (_i = 1; _i <= _a; _i++) {
// For a bar W dip wide, button 1 spans 2 to 52, button 2 starts at W-52, button 3 at W-102, button
// 4 at W-152 and button 5 at W-202. The right-hand buttons step 50dip leftwards with no gap
// between them. A count above 5 runs the loop without adding anything further.
if (_i==1) { 
// Only this first button is assigned to _btclick, which the title label's position depends on.
_btclick = _createbutton("BarClick"+BA.NumberToString(_i),BA.ObjectToString(_userconfig.Get((Object)("bt.ico"+BA.NumberToString(_i)))));
_mainpanel.AddView((android.view.View)(_btclick.getObject()),_gap,_btw,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(int) (_mainpanel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 }else if(_i==2) { 
_button = _createbutton("BarClick"+BA.NumberToString(_i),BA.ObjectToString(_userconfig.Get((Object)("bt.ico"+BA.NumberToString(_i)))));
_mainpanel.AddView((android.view.View)(_button.getObject()),(int) (_mainpanel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))-_gap),_btw,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(int) (_mainpanel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 }else if(_i==3) { 
_button = _createbutton("BarClick"+BA.NumberToString(_i),BA.ObjectToString(_userconfig.Get((Object)("bt.ico"+BA.NumberToString(_i)))));
_mainpanel.AddView((android.view.View)(_button.getObject()),(int) (_mainpanel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))-_gap),_btw,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(int) (_mainpanel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 }else if(_i==4) { 
_button = _createbutton("BarClick"+BA.NumberToString(_i),BA.ObjectToString(_userconfig.Get((Object)("bt.ico"+BA.NumberToString(_i)))));
_mainpanel.AddView((android.view.View)(_button.getObject()),(int) (_mainpanel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))-_gap),_btw,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(int) (_mainpanel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 }else if(_i==5) { 
_button = _createbutton("BarClick"+BA.NumberToString(_i),BA.ObjectToString(_userconfig.Get((Object)("bt.ico"+BA.NumberToString(_i)))));
_mainpanel.AddView((android.view.View)(_button.getObject()),(int) (_mainpanel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200))-_gap),_btw,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(int) (_mainpanel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
anywheresoftware.b4a.keywords.Common.LogImpl("4113967146","my barra, creo el control 5",0);
 };
 }
// The label is initialized with event name "BarTitle" so its taps reach _bartitle_click. It uses
// FILL gravity, text size 17 and a faint black background of alpha 10 with 2dip corners.
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb.Initialize(ba,"BarTitle");
_lb.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_lb.setText(BA.ObjectToCharSequence(_bartitle));
_lb.setTextColor(((int)0xff32b4e5));
_lb.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_lb.setTextSize((float) (17));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (10),(int) (0),(int) (0),(int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_lb.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// Worked example with W=360dip and Nbt=3: the label's left is 2+50=52dip and its width is
// 360-50*3=210dip, with the full panel height. This line reads _btclick, which is only set when
// Nbt is at least 1.
_mainpanel.AddView((android.view.View)(_lb.getObject()),(int) (_btclick.getLeft()+_btclick.getWidth()),(int) (0),(int) (_mainpanel.getWidth()-_btclick.getWidth()*_a),_mainpanel.getHeight());
return "";
}
/**
 * Button numbers 1 to 4 map to the matching field. Any other number, including 5, changes nothing,
 * because the fifth button is never stored.
 */
public String  _setbuttontextcolor(int _button,int _color) throws Exception{
switch (_button) {
case 1:
_barclick1.setTextColor(_color);
 break;
case 2:
_barclick2.setTextColor(_color);
 break;
case 3:
_barclick3.setTextColor(_color);
 break;
case 4:
_barclick4.setTextColor(_color);
 break;
}
;
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender for later Sender lookups, then answers SubNotFound for every sub name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
