/*
 * Static helpers that map a photo name to "<name>.png" in the directory returned by starter's
 * _carpetas._getimagespath(). When that file is missing, the bundled Nophoto.jpg asset is used
 * instead. _loadphoto and _getphotouri apply the same existence test, so a bitmap and a URI for
 * one name always point at the same file. _carpetas is a static field of starter, so reading it
 * through mostCurrent._starter does not depend on that instance field being set. starter's
 * _service_create must already have initialized _carpetas.
 */
package jalnevik.com;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import b4a.example.dateutils;

public class setphoto {
private static setphoto mostCurrent = new setphoto();
public Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
public main_clientela _main_clientela = null;
public vari _vari = null;
public base64 _base64 = null;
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
public starter _starter = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
public b4xcollections _b4xcollections = null;
/**
 * Every member of this module is static, so there is no wrapped instance to hand back and any call
 * fails at once.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
/**
 * Builds the bitmap for _view. A stored photo is loaded by LoadBitmapResize, scaled to the view's
 * current width and height with its aspect ratio kept (the final true). The fallback asset is
 * loaded at its own size. _ba is not used.
 */
public static B4XViewWrapper.B4XBitmapWrapper  _loadphoto(BA _ba,String _photoname,B4XViewWrapper _view) throws Exception{
B4XViewWrapper.XUI _xui = null;
B4XViewWrapper.B4XBitmapWrapper _bmp = null;
_xui = new B4XViewWrapper.XUI();
_bmp = new B4XViewWrapper.B4XBitmapWrapper();
// Si no existe la foto se usa la imagen por defecto
if (Common.Not(Common.File.Exists(mostCurrent._starter._carpetas._getimagespath(),_photoname+".png"))) {
_bmp = _xui.LoadBitmap(Common.File.getDirAssets(),"Nophoto.jpg");
 }
else {
_bmp = _xui.LoadBitmapResize(mostCurrent._starter._carpetas._getimagespath(),_photoname+".png",_view.getWidth(),_view.getHeight(),true);
 };
return _bmp;
}
/**
 * Returns a URI string instead of a bitmap, using the same lookup as _loadphoto. For example,
 * "ana" gives the URI of ana.png when that file exists, and the URI of the Nophoto.jpg asset
 * otherwise.
 */
public static String  _getphotouri(BA _ba,String _photoname) throws Exception{
B4XViewWrapper.XUI _xui = null;
String _uri = "";
_xui = new B4XViewWrapper.XUI();
// Si no existe la foto se usa la imagen por defecto
if (Common.Not(Common.File.Exists(mostCurrent._starter._carpetas._getimagespath(),_photoname+".png"))) {
_uri = _xui.FileUri(Common.File.getDirAssets(),"Nophoto.jpg");
 }
else {
_uri = _xui.FileUri(mostCurrent._starter._carpetas._getimagespath(),_photoname+".png");
 };
return _uri;
}
/**
 * On first use the bundled heder.jpg is copied into the images folder as jalnevik-header.png. After
 * that, any file already stored under that name is used instead of the asset.
 */
public static anywheresoftware.b4a.objects.drawable.BitmapDrawable  _header(anywheresoftware.b4a.BA _ba,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
String _imagepath = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp2 = null;
flm.b4a.bitmapplus.BitmapPlus _bitmapplus = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_imagepath = "";
_imagepath = mostCurrent._starter._carpetas._getimagespath();
// The copy runs only while no file of that name exists. Once a file is in place, whether copied or
// stored later, it is kept and never overwritten here.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_imagepath,"jalnevik-header.png"))) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"heder.jpg",_imagepath,"jalnevik-header.png");
 };
_bmp2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// XUI loads the file, its raw android Bitmap is taken out, and it is rewrapped as a BitmapWrapper
// so that its object can be passed to BitmapPlus.
_bmp2 = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_xui.LoadBitmap(_imagepath,"jalnevik-header.png").getObject())));
_bitmapplus = new flm.b4a.bitmapplus.BitmapPlus();
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
// The bitmap is scaled to exactly _width by _height with filtering on (True). The result is
// wrapped in a drawable that can be set as a view background.
_bd.Initialize(_bitmapplus.createScaledBitmap(_bmp2.getObject(),_width,_height,anywheresoftware.b4a.keywords.Common.True));
return _bd;
}
/**
 * This module declares no process-wide variables, so there is nothing to initialize.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Both names are given without an extension, and ".png" is appended to each. "old" to "new" copies
 * old.png to new.png in the images directory, then deletes old.png. If old.png is missing, nothing
 * happens and no error is raised.
 */
public static String  _renamephoto(anywheresoftware.b4a.BA _ba,String _oldfilename,String _newfilename) throws Exception{
String _imagedir = "";
String _oldfilename2 = "";
_imagedir = "";
_oldfilename2 = "";
_imagedir = mostCurrent._starter._carpetas._getimagespath();
_oldfilename2 = _oldfilename+".png";
if (anywheresoftware.b4a.keywords.Common.File.Exists(_imagedir,_oldfilename2)) { 
anywheresoftware.b4a.keywords.Common.File.Copy(_imagedir,_oldfilename2,_imagedir,_newfilename+".png");
anywheresoftware.b4a.keywords.Common.File.Delete(_imagedir,_oldfilename2);
 };
return "";
}
}
