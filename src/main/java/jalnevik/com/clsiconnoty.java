/*
 * Reports the device's Android API level and a readable release name, and loads a small 24 dip
 * icon bitmap. _initialize creates the BA context, whose class_globals pass resets _sdk_version to
 * 0, and then reads the real level from Phone. _getapi_level and _getversionname both read that
 * stored level, so they return 0 and "Android New" if called before _initialize. The icon is
 * loaded again from the asset ico_gris.png on every call to _geticon.
 */
package jalnevik.com;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.phone.Phone;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clsiconnoty extends B4AClass.ImplB4AClass implements BA.SubDelegator
{

	/**
	 * Table from sub name to method, static so reflection fills it once for the class and every
	 * instance's BA reuses it.
	 */
	private static HashMap<String, Method> htSubs;

	public Common __c = null;
	/**
	 * API level of the running device; 0 until _initialize reads it.
	 */
	public int _sdk_version = 0;
	/**
	 * 21 and 34 are the lowest and highest levels that _getversionname maps to a named release.
	 */
	public int _min_api_level = 0;
	public int _max_api_level = 0;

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
	public setphoto _setphoto = null;
	public starter _starter = null;
	public httputils2service _httputils2service = null;
	public xuiviewsutils _xuiviewsutils = null;
	public b4xcollections _b4xcollections = null;

	/**
	 * Creates the BA only on the first call, then runs _class_globals every time, which resets
	 * _sdk_version to 0 until _initialize reads it again.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "jalnevik.com.clsiconnoty");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
			
		}
		if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", clsiconnoty.class).invoke(this ,new Object[] {null});
		else
            ba.raiseEvent2(null, true, "class_globals", false);
	}

	public String  _class_globals() throws Exception{
_sdk_version = (int) (0);
_min_api_level = (int) (21);
_max_api_level = (int) (34);
return "";
}
/**
 * LoadBitmapResize scales ico_gris.png from the assets folder to 24 by 24 dip, converted to pixels
 * for the screen density, so at a density of 2 it becomes 48 by 48 pixels. The false argument
 * means the aspect ratio is not kept, so a non-square image is stretched.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _geticon() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bp = null;
_bp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bp = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ico_gris.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)),false);
return _bp;
}
public int  _getapi_level() throws Exception{
return _sdk_version;
}
/**
 * Starts from Android New so that levels outside the table fall back to it.
 */
public String  _getversionname() throws Exception{
String _vname = "";
_vname = "Android New";
// Map the SDK level to the Android release name
switch (BA.switchObjectToInt(_sdk_version,(int) (21),(int) (22),(int) (23),(int) (24),(int) (25),(int) (26),(int) (27),(int) (28),(int) (29),(int) (30),(int) (31),(int) (32),(int) (33),(int) (34))) {
// switchObjectToInt gives the position of the matching level in the list, so 30 is index 9 and
// yields Android 11, while 20 or 35 gives -1 and lands on the default.
case 0: {
_vname = "Android 5";
 break; }
case 1: {
_vname = "Android 5.1";
 break; }
case 2: {
_vname = "Android 6";
 break; }
case 3: {
_vname = "Android 7";
 break; }
case 4: {
_vname = "Android 7.1";
 break; }
case 5: {
_vname = "Android 8";
 break; }
case 6: {
_vname = "Android 8.1";
 break; }
case 7: {
_vname = "Android 9";
 break; }
case 8: {
_vname = "Android 10";
 break; }
case 9: {
_vname = "Android 11";
 break; }
case 10: {
_vname = "Android 12";
 break; }
case 11: {
_vname = "Android 12L";
 break; }
case 12: {
_vname = "Android 13";
 break; }
case 13: {
_vname = "Android 14";
 break; }
// Default repeats the initial value, covering 0 from an uninitialized instance and any level below
// 21 or above 34.
default: {
_vname = "Android New";
 break; }
}
;
return _vname;
}
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
Phone _p = null;
_p = new Phone();
// Reads the level once per initialization; nothing refreshes it afterwards.
_sdk_version = _p.getSdkVersion();
return "";
}

	@Override
	public Object callSub(String s, Object o, Object[] os) throws Exception {
		BA.senderHolder.set(o);
		return BA.SubDelegator.SubNotFound;
	}
}
