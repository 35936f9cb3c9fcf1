/*
 * Tracks the device's position as latitude and longitude text, using a fused location provider,
 * and uses a plain GPS object to check whether location hardware is on. _initialize builds the BA
 * context and globals, initializes both objects with their event prefixes, then calls _act_gps.
 * _act_gps checks fine-location permission and either reuses a stored fix or connects the
 * provider. A successful connection requests updates, and each update arrives in
 * _proveedorgps_locationchanged, which stores the fix and refreshes _latitud and _longitud through
 * _updatecoordinates. _retrygps simply reruns _act_gps, so a start that stopped at the permission
 * or GPS check can be attempted again.
 */
package jalnevik.com;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.gps.GPS;
import anywheresoftware.b4a.gps.LocationWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

import uk.co.martinpearman.b4a.fusedlocationprovider.FusedLocationProviderWrapper;
import uk.co.martinpearman.b4a.fusedlocationprovider.LocationRequest;

public class clsgps extends B4AClass.ImplB4AClass implements BA.SubDelegator
{

	/**
	 * Table from sub name to method, static so it is loaded by reflection once for the class and
	 * then shared by every instance's BA.
	 */
	private static HashMap<String, Method> htSubs;

	public Common __c = null;
	public RuntimePermissions _permissions = null;
	/**
	 * Fused location client; its events reach the _proveedorgps_ methods because it is initialized
	 * with the ProveedorGPS prefix.
	 */
	public FusedLocationProviderWrapper _proveedorgps = null;
	/**
	 * Most recent fix; it stays uninitialized until the first location update, and that state
	 * decides whether _act_gps connects or just copies coordinates.
	 */
	public LocationWrapper _ultimaubicacion = null;
	public GPS _gps = null;
	/**
	 * Coordinates as text, empty until the first fix arrives, then rewritten by _updatecoordinates
	 * on every update.
	 */
	public String _latitud = "";
	public String _longitud = "";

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
	 * Creates the BA only on the first call, but runs _class_globals every time, so each call
	 * replaces the location objects with fresh ones.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "jalnevik.com.clsgps");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
			
		}
		if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", clsgps.class).invoke(this ,new Object[] {null});
		else
            ba.raiseEvent2(null, true, "class_globals", false);
	}

	 /**
	  * _initialize must run first, because _gps is null until _class_globals creates it.
	  */
	 public boolean isGpsEnabled() throws Exception 
     {
        return _gps.getGPSEnabled();
     }
	public String  _class_globals() throws Exception{
_permissions = new RuntimePermissions();
_proveedorgps = new FusedLocationProviderWrapper();
_ultimaubicacion = new LocationWrapper();
_gps = new GPS();
_latitud = "";
_longitud = "";
return "";
}
/**
 * Returns early without connecting when fine-location permission is missing, so permission has to
 * be granted before a later _retrygps can connect.
 */
public String  _act_gps() throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_permissions.Check("android.permission.ACCESS_FINE_LOCATION"))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("416580613","No hay permisos para usar el gps :(",0);
if (true) return "";
 };
// Use the last known location if there is one, otherwise connect to the fused provider
if (_ultimaubicacion.IsInitialized()) { 
// Once any fix has been stored, this branch only re-copies it and never calls Connect.
_updatecoordinates();
if (true) return "";
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("416580622","UltimaUbicacion no se inicio",0);
// With the GPS switched off, the provider is not connected and nothing retries on its own;
// _retrygps has to be called again.
if (anywheresoftware.b4a.keywords.Common.Not(_gps.getGPSEnabled())) { 
anywheresoftware.b4a.keywords.Common.LogImpl("416580626","El gps fisico esta desactivado.",0);
if (true) return "";
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("416580631","ProveedorGPS.Connect...",0);
_proveedorgps.Connect();
 };
 };
return "";
}
/**
 * Order matters: innerInitialize must run first so _class_globals has created _gps and
 * _proveedorgps before they are initialized, and _gps must be initialized before _act_gps reads
 * getGPSEnabled.
 */
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
anywheresoftware.b4a.keywords.Common.LogImpl("416515073","Motores - Service_Create",anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_gps.Initialize("GPS");
_proveedorgps.Initialize(this.ba,"ProveedorGPS");
_act_gps();
return "";
}
public IntentWrapper  _getlocationsettingsintent() throws Exception{
return (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), _gps.getLocationSettingsIntent());
}
public String  _proveedorgps_connectionfailed(int _connectionresult) throws Exception{
// Retry the connection for result code 7
switch (BA.switchObjectToInt(_connectionresult,7)) {
// switchObjectToInt returns 0 only when the result equals 7; any other code maps to -1 and falls
// through with no retry and no log.
case 0: {
_proveedorgps.Connect();
 break; }
}
;
return "";
}
public String  _proveedorgps_connectionsuccess() throws Exception{
LocationRequest _request = null;
// Builds a fresh request on every successful connection: updates every 1000 ms, and with smallest
// displacement 1, only after the position moves at least one metre.
_request = new LocationRequest();
_request.Initialize();
_request.SetInterval(1000L);
// 100 = high accuracy priority
_request.SetPriority(100);
_request.SetSmallestDisplacement((float) (1));
_proveedorgps.RequestLocationUpdates(_request.getObject());
return "";
}
public String  _proveedorgps_connectionsuspended(int _suspendedcause) throws Exception{
// No suspension cause is handled
BA.switchObjectToInt(_suspendedcause,2,1);
return "";
}
public String  _proveedorgps_locationchanged(LocationWrapper _location1) throws Exception{
// Storing the fix here makes later _act_gps calls take the cached branch instead of connecting.
_ultimaubicacion = _location1;
_updatecoordinates();
return "";
}
public String  _retrygps() throws Exception{
_act_gps();
return "";
}
public String  _updatecoordinates() throws Exception{
// NumberToString turns the double coordinates into text for the shared string fields.
_latitud = BA.NumberToString(_ultimaubicacion.getLatitude());
_longitud = BA.NumberToString(_ultimaubicacion.getLongitude());
return "";
}

	@Override
	public Object callSub(String s, Object o, Object[] os) throws Exception {
		BA.senderHolder.set(o);
		return BA.SubDelegator.SubNotFound;
	}
}
