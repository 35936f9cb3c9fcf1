/*
 * Provides static helpers that create and adjust cross-platform views and that pad a list whose
 * items do not fill it. Helpers that return nothing useful return an empty string.
 * _process_globals resets the initialized flag and creates the shared _xui object; _initialize
 * then only flips the flag once, and _performhapticfeedback calls it before acting. Most helpers
 * reach the native view, either through JavaObject reflection or by converting between wrapper
 * types. The public module fields are all null in the code shown.
 */
package jalnevik.com;

import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;
import b4a.example3.customlistview;

public class xuiviewsutils {
private static xuiviewsutils mostCurrent = new xuiviewsutils();
/**
 * Set on the first _initialize call and cleared again by _process_globals.
 */
public static boolean initialized;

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
public Common __c = null;
public dateutils _dateutils = null;
public static B4XViewWrapper.XUI _xui = null;
public jalnevik.com.starter _starter = null;
public jalnevik.com.httputils2service _httputilsservice = null;
public jalnevik.com.b4xcollections _b4xcollections = null;

public static Object getObject() {
    // Always throws, because the class has no object instance to expose.
    throw new RuntimeException("Code module does not support this method.");
}
/**
 * Does nothing when the list is empty or when its last item already reaches the bottom. Otherwise
 * it appends a panel colored _color, named with the event name "stub", that covers the remaining
 * height. For example, a 800-pixel list whose last item starts at 500 and is 200 tall leaves 100,
 * minus 3 dip (plus 5 on B4J). The stub is then added and the scroll content height is reduced by
 * one divider size.
 */
public static String  _addstubtoclvifneeded(BA _ba,customlistview _clv,int _color) throws Exception{
customlistview._clvitem _lastitem = null;
B4XViewWrapper _p = null;
int _h = 0;
if (_clv._getsize()==0) { 
return "";};
_lastitem = _clv._getrawlistitem((int) (_clv._getsize()-1));
// when the items don't fill the list, add a stub panel that covers the remaining space
if (_lastitem.Offset+_lastitem.Panel.getHeight()<_clv._asview().getHeight()) { 
// The panel is created with the process BA when one is present, falling back to _ba.
_p = B4XViewWrapper.XUI.CreatePanel(_ba.processBA != null ? _ba.processBA : _ba,"stub");
_p.setColor(_color);
_h = (int) (_clv._asview().getHeight()-_lastitem.Offset-_lastitem.Panel.getHeight()-Common.DipToCurrent(3));
if (B4XViewWrapper.XUI.getIsB4J()) { 
_h = (int) (_h+5);};
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_clv._asview().getWidth(),_h);
_clv._add(_p,"");
_clv._sv.setScrollViewContentHeight((int) (_clv._sv.getScrollViewContentHeight()-_clv._getdividersize()));
 };
return "";
}
/**
 * Builds a b4ximageview with no callback and an empty event name. Its base is a 100x100 dip panel
 * and its label is null. The properties map sets Round false, ResizeMode FIT, background
 * 0xffaaaaaa and a corner radius of 0.
 */
public static b4ximageview _createroundimageview(BA _ba) throws Exception{
b4ximageview _p = null;
LabelWrapper _tmp = null;
B4XViewWrapper _base1 = null;
_p = new b4ximageview();
_p._initialize(_ba,Common.Null,"");
_tmp = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) Common.Null);
_base1 = B4XViewWrapper.XUI.CreatePanel(_ba.processBA != null ? _ba.processBA : _ba,"");
_base1.SetLayoutAnimated((int) (0),(int) (0),(int) (0),Common.DipToCurrent(100),Common.DipToCurrent(100));
_p._designercreateview(_base1.getObject(),_tmp,Common.createMap(new Object[] {"Round",(Object)(false),"ResizeMode",(Object)("FIT"),"BackgroundColor",(Object)(0xffaaaaaa),"CornersRadius",(Object)(0)}));
return _p;
}
public static B4XViewWrapper _createlabel(BA _ba) throws Exception{
LabelWrapper _lb = null;
_lb = new LabelWrapper();
_lb.Initialize(_ba,"");
// Wraps the native label so callers receive it as a B4XViewWrapper.
return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lb.getObject());
}
public static String  _initialize(BA _ba) throws Exception{
if (initialized) { 
return "";};
initialized = true;
return "";
}
/**
 * Reaches the native view through JavaObject and invokes its haptic feedback method with the
 * constant below.
 */
public static String  _performhapticfeedback(BA _ba,B4XViewWrapper _v) throws Exception{
JavaObject _jo = null;
_initialize(_ba);
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _v.getObject());
// 1 = HapticFeedbackConstants.VIRTUAL_KEY
_jo.RunMethod("performHapticFeedback",new Object[]{(Object)(1)});
return "";
}
public static String  _process_globals() throws Exception{
initialized = false;
_xui = new B4XViewWrapper.XUI();
return "";
}
/**
 * Calls the native view's setAlpha reflectively with the given float.
 */
public static String  _setviewalpha(BA _ba,B4XViewWrapper _v,float _alpha) throws Exception{
JavaObject _jo = null;
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _v.getObject());
_jo.RunMethod("setAlpha",new Object[]{(Object)(_alpha)});
return "";
}
public static String  _setviewbitmap(BA _ba,B4XViewWrapper _view,B4XViewWrapper.B4XBitmapWrapper _bmp) throws Exception{
ImageViewWrapper _iv = null;
_view.SetBitmap(_bmp.getObject());
// The cast requires the view passed in to wrap an ImageView; any other view type makes it throw
// ClassCastException after the bitmap has already been set.
_iv = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView) _view.getObject());
// 119 = Gravity.FILL
_iv.setGravity(119);
return "";
}
public static String  _setviewtext(BA _ba,B4XViewWrapper _v,Object _text) throws Exception{
// Any object is accepted and converted to a CharSequence before being set as the text.
_v.setText(BA.ObjectToCharSequence(_text));
return "";
}
}
