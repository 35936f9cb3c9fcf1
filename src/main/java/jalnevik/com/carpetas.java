/*
 * Builds the app's folder tree under the internal storage directory on demand and returns each
 * folder's absolute path as a string. Every getter checks whether its folder exists under its
 * parent, creates it if it does not, and returns the parent path joined with "/" and the folder
 * name. Parents are resolved by calling the parent's getter, so asking for a nested folder creates
 * the whole chain from the root down. Folder names are held in instance fields filled by
 * _class_globals, which runs from initialize, so initialize must be called before any getter.
 */
package jalnevik.com;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class carpetas extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by all instances; it is filled from the first instance's BA on its
     * first initialize and reused afterwards.
     */
    private static HashMap<String, Method> htSubs;
	
	public Common __c = null;
	/**
	 * Folder names, not paths; each is combined with its parent path by the matching getter.
	 */
	public String _myguts_folder = "";
	public String _backup_folder = "";
	public String _configrutas_folder = "";
	public String _retake_folder = "";
	public String _tokendrive_folder = "";
	public String _profile_folder = "";
	public String _accounts_folder = "";
	public String _excel_folder = "";
	public String _images_folder = "";
	public String _tickets_folder = "";
	public String _gps_folder = "";
	public String _others_folder = "";
	public dateutils _dateutils = null;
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
 * Changing a string here changes the folder name on disk, so data already written under the old
 * name is no longer found by the getters.
 */
public String  _class_globals() throws Exception{
_myguts_folder = "myGuts";
_backup_folder = "MysBackup";
_configrutas_folder = "ConfigRutas";
_retake_folder = "CarpetaRetake";
_tokendrive_folder = "CarpetaTokenDrive";
_profile_folder = "Perfil";
_accounts_folder = "Cuentas";
_excel_folder = "Excel";
_images_folder = "imagenes";
_tickets_folder = "Boletas";
_gps_folder = "GPS";
_others_folder = "Otros";
return "";
}
/**
 * Per-account folder named by the code from starter._crupcuentas. For example, a code "A1" yields
 * DirInternal + "/myGuts/Cuentas/A1".
 */
public String  _getcrupcuentaspath() throws Exception{
// Each of the three _getaccountspath calls in this method repeats its own existence checks on the
// root and the accounts folder, so one call here costs several file-system lookups.
if (__c.Not(__c.File.Exists(_getaccountspath(),starter._crupcuentas._cod_reg()))) { 
__c.File.MakeDir(_getaccountspath(),starter._crupcuentas._cod_reg());
 };
return _getaccountspath()+"/"+starter._crupcuentas._cod_reg();
}
/**
 * Unlike most folders, tickets nest under the accounts folder rather than directly under the root.
 */
public String  _getticketspath() throws Exception{
if (__c.Not(__c.File.Exists(_getaccountspath(),_tickets_folder))) { 
__c.File.MakeDir(_getaccountspath(),_tickets_folder);
 };
return _getaccountspath()+"/"+_tickets_folder;
}
/**
 * Root-level folder, so it sits at DirInternal + "/myGuts/ConfigRutas".
 */
public String  _getconfigrutaspath() throws Exception{
if (__c.Not(__c.File.Exists(_getrootfolder(),_configrutas_folder))) { 
__c.File.MakeDir(_getrootfolder(),_configrutas_folder);
 };
return _getrootfolder()+"/"+_configrutas_folder;
}
public String  _getaccountspath() throws Exception{
if (__c.Not(__c.File.Exists(_getrootfolder(),_accounts_folder))) { 
__c.File.MakeDir(_getrootfolder(),_accounts_folder);
 };
return _getrootfolder()+"/"+_accounts_folder;
}
public String  _getexcelpath() throws Exception{
if (__c.Not(__c.File.Exists(_getrootfolder(),_excel_folder))) { 
__c.File.MakeDir(_getrootfolder(),_excel_folder);
 };
return _getrootfolder()+"/"+_excel_folder;
}
/**
 * GPS data also nests under the accounts folder, giving DirInternal + "/myGuts/Cuentas/GPS".
 */
public String  _getgpspath() throws Exception{
if (__c.Not(__c.File.Exists(_getaccountspath(),_gps_folder))) { 
__c.File.MakeDir(_getaccountspath(),_gps_folder);
 };
return _getaccountspath()+"/"+_gps_folder;
}
public String  _getprofilepath() throws Exception{
if (__c.Not(__c.File.Exists(_getrootfolder(),_profile_folder))) { 
__c.File.MakeDir(_getrootfolder(),_profile_folder);
 };
return _getrootfolder()+"/"+_profile_folder;
}
public String  _getimagespath() throws Exception{
if (__c.Not(__c.File.Exists(_getrootfolder(),_images_folder))) { 
__c.File.MakeDir(_getrootfolder(),_images_folder);
 };
return _getrootfolder()+"/"+_images_folder;
}
public String  _getbackuppath() throws Exception{
if (__c.Not(__c.File.Exists(_getrootfolder(),_backup_folder))) { 
__c.File.MakeDir(_getrootfolder(),_backup_folder);
 };
return _getrootfolder()+"/"+_backup_folder;
}
public String  _getotherspath() throws Exception{
if (__c.Not(__c.File.Exists(_getrootfolder(),_others_folder))) { 
__c.File.MakeDir(_getrootfolder(),_others_folder);
 };
return _getrootfolder()+"/"+_others_folder;
}
public String  _getretakepath() throws Exception{
if (__c.Not(__c.File.Exists(_getrootfolder(),_retake_folder))) { 
__c.File.MakeDir(_getrootfolder(),_retake_folder);
 };
return _getrootfolder()+"/"+_retake_folder;
}
public String  _gettokendrivepath() throws Exception{
if (__c.Not(__c.File.Exists(_getrootfolder(),_tokendrive_folder))) { 
__c.File.MakeDir(_getrootfolder(),_tokendrive_folder);
 };
return _getrootfolder()+"/"+_tokendrive_folder;
}
/**
 * The folder name is a literal here rather than a field, so _class_globals does not control it.
 */
public String  _getdatacentralpath() throws Exception{
if (__c.Not(__c.File.Exists(_getrootfolder(),"DataCentral"))) { 
__c.File.MakeDir(_getrootfolder(),"DataCentral");
 };
return _getrootfolder()+"/"+"DataCentral";
}
// Root folder inside the internal storage; the app exits if it cannot be created.
public String  _getrootfolder() throws Exception{
// Any exception from the exists check or MakeDir lands in the catch, which ends the app.
try { 
if (__c.Not(__c.File.Exists(__c.File.getDirInternal(),_myguts_folder))) { 
__c.File.MakeDir(__c.File.getDirInternal(),_myguts_folder);
 };
return __c.File.getDirInternal()+"/"+_myguts_folder;
 } 
       catch (Exception e11) {
			// Stores the exception so that LastException on the next line returns it for the toast
			// message.
			ba.setLastException(e11);
vari._showtoast(getActivityBA(),"Carpeta Raiz perdida: "+__c.SmartStringFormatter("",__c.LastException(getActivityBA()).getMessage()));
// The app is shut down, so no caller gets a usable root; every other getter depends on this one.
__c.ExitApplication();
// Only needed to satisfy the String return type after ExitApplication.
return "";
 }
}
/**
 * Entry point that must run before any getter, since it triggers _class_globals and sets the
 * folder names.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
		innerInitialize(_ba);
		return "";
	}
            private void innerInitialize(BA _ba) throws Exception {
                // Creates the BA wrapper once per instance; the sub table is loaded by reflection
                // only when no earlier instance has loaded it.
                if (this.ba == null) {
                    this.ba = new BA(_ba, this, htSubs, "jalnevik.com.carpetas");
                    if (htSubs == null) {
                        this.ba.loadHtSubs(getClass());
                        htSubs = this.ba.htSubs;
                    }
                }
                // In shell mode _class_globals is invoked directly by reflection; otherwise
                // raiseEvent2 dispatches the "class_globals" sub by name through the BA.
                if (BA.isShellModeRuntimeCheck(this.ba)) {
                    getClass().getMethod("_class_globals", carpetas.class).invoke(this, new Object[]{null});
                } else {
                    this.ba.raiseEvent2(null, true, "class_globals", false);
                }
}
        
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
			BA.senderHolder.set(sender);
			return BA.SubDelegator.SubNotFound;
		}
}
