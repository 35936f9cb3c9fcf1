/*
 * Runs FTP download, delete and upload jobs for a caller. Each job is a resumable sub that first
 * fetches FTP credentials from the PHP API and then drives the one shared FTPWrapper. Every job
 * calls _startftplogin and waits for the Rest_FtpLogin event that it raises on this object. The
 * job then initializes _ftp with the returned host, port, user and pass, waits for the matching
 * FTP completion event and closes the connection. The caller learns the outcome only through
 * CallSubDelayed3 on its callback, with the event name prefix plus "_Descargar", "_Eliminar" or
 * "_Subir", a success flag and a map. _initialize must run before any job.
 */
package jalnevik.com;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class clsftp extends  B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so all instances share one sub table; the first instance to initialize fills it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is created once per instance, and the sub table is loaded only when the shared
        // table is still null.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalnevik.com.clsftp");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Either branch runs _class_globals; in shell mode it is called by reflection instead of
        // through the event system.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", jalnevik.com.clsftp.class).invoke(this, new Object[] {null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
    public jalnevik.com.api_php _phpapi = null;
    public anywheresoftware.b4a.net.FTPWrapper _ftp = null;
    /**
     * Set by _initialize, and every callback event name is built from it; for example, the prefix
     * "Foto" gives "Foto_Descargar", "Foto_Eliminar" and "Foto_Subir".
     */
    public String _eventprefix = "";
    /**
     * Sent as "carpeta" in the login request and put before the file name in upload paths. Only
     * Subir writes it, so downloads and deletes send whatever the last upload left, or "" before
     * any upload.
     */
    public String _carpeta_ser = "";
    /**
     * Receives the download progress events; only Descargar sets it, to its callback.
     */
    public Object _eventtarget = null;
    /**
     * The first file of the last listing; its size is the total reported in progress events.
     */
    public anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper _remotefile = null;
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
    // Each resumable sub is a state machine: a Wait For stores the next state and returns,
    // resume() continues from that state once the awaited event arrives.
    public static class ResumableSub_Descargar extends BA.ResumableSub {
        /**
         * mpbajar must hold "origen" (remote file path), "descargar_en" (device folder) and
         * "guardar_como" (device file name); callback is the object that gets the result event.
         */
        public ResumableSub_Descargar(jalnevik.com.clsftp parent,Object _callback,anywheresoftware.b4a.objects.collections.Map _mpbajar) {
            this.parent = parent;
            this._callback = _callback;
            this._mpbajar = _mpbajar;
        }
        jalnevik.com.clsftp parent;
        Object _callback;
        anywheresoftware.b4a.objects.collections.Map _mpbajar;
        String _myevent = "";
        boolean _ok = false;
        /**
         * The login answer: the API's own map on failure, or on success the decoded credentials
         * map with host, port, user and pass.
         */
        anywheresoftware.b4a.objects.collections.Map _mpr = null;
        String _origen = "";
        String _descargar_en = "";
        String _guardar_como = "";
        String _serverpath = "";
        boolean _success = false;
        anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[] _folders = null;
        anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[] _files = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            // Each case sets the next state and either breaks to keep running or returns to
            // suspend at a Wait For. States 13, 14 and 15 unpack the results of the login, list
            // and download waits, then move on to states 1, 5 and 9.
            while (true) {
                switch (state) {
                    case -1:
                        parent.__c.ReturnFromResumableSub(this,null);
                        return;
                    case 0:
                        this.state = 1;
                        // Set before login so that progress events of this download go to this
                        // caller.
                        parent._eventtarget = _callback;
                        _myevent = parent._eventprefix+"_Descargar";
                        parent._startftplogin();
                        parent.__c.WaitFor("rest_ftplogin", ba, this, null);
                        // Overrides the state set above, so the login event resumes at 13; that
                        // state stores ok and mpr and moves on to the check at 1.
                        this.state = 13;
                        return;
                    case 1:
                        this.state = 4;
                        if (parent.__c.Not(_ok)) { 
                        this.state = 3;}if (true) break;
                    case 3:
                        this.state = 4;
                        // On a failed login, the callback gets False together with the API's map
                        // as it arrived.
                        parent.__c.CallSubDelayed3(ba,_callback,_myevent,(Object)(parent.__c.False),(Object)(_mpr));
                        if (true) {
                            // Returns True even on failure; callers can tell success apart only by
                            // the flag in the callback event.
                            parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));return;}
                    case 4:
                        this.state = 5;
                        _origen = BA.ObjectToString(_mpbajar.Get((Object)("origen")));
                        _descargar_en = BA.ObjectToString(_mpbajar.Get((Object)("descargar_en")));
                        _guardar_como = BA.ObjectToString(_mpbajar.Get((Object)("guardar_como")));
                        // _ftp is reinitialized with each job's fresh credentials, and the port
                        // value is converted to an int.
                        parent._ftp.Initialize(ba,"FTP",BA.ObjectToString(_mpr.Get((Object)("host"))),(int)(BA.ObjectToNumber(_mpr.Get((Object)("port")))),BA.ObjectToString(_mpr.Get((Object)("user"))),BA.ObjectToString(_mpr.Get((Object)("pass"))));
                        parent._ftp.setPassiveMode(parent.__c.True);
                        // Lists origen first so that the first returned file can supply the total
                        // size for progress.
                        parent._ftp.List(ba,_origen);
                        parent.__c.WaitFor("ftp_listcompleted", ba, this, null);
                        this.state = 14;
                        return;
                    case 5:
                        this.state = 8;
                        // The || short-circuits, so _files.length is read only after a successful
                        // listing; an empty file list also ends the job with the "unknown size"
                        // message.
                        if (parent.__c.Not(_success) || _files.length == 0) { 
                        this.state = 7;}if (true) break;
                    case 7:
                        this.state = 8;
                        parent.__c.CallSubDelayed3(ba,_callback,_myevent,(Object)(parent.__c.False),(Object)(parent.__c.createMap(new Object[] {(Object)("msj"),(Object)("El tamaño del archivo es desconocido.")})));
                        if (true) {
                            parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));return;}
                    case 8:
                        this.state = 9;
                        // Must be set before DownloadFile, because _ftp_downloadprogress reads its
                        // size during the transfer.
                        parent._remotefile = _files[(int) (0)];
                        // The False argument is the AsciiFile flag, so the file is transferred in
                        // binary mode and saved as descargar_en/guardar_como on the device.
                        parent._ftp.DownloadFile(ba,_origen,parent.__c.False,_descargar_en,_guardar_como);
                        parent.__c.WaitFor("ftp_downloadcompleted", ba, this, null);
                        this.state = 15;
                        return;
                    case 9:
                        this.state = 12;
                        if (parent.__c.Not(_success)) { 
                        this.state = 11;}if (true) break;
                    case 11:
                        this.state = 12;
                        parent.__c.CallSubDelayed3(ba,_callback,_myevent,(Object)(parent.__c.False),(Object)(parent.__c.createMap(new Object[] {(Object)("msj"),(Object)("Se perdió la conexión con el servidor.")})));
                        if (true) {
                            parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));return;}
                    case 12:
                        this.state = -1;
                        // On success the callback gets True and an empty map.
                        parent.__c.CallSubDelayed3(ba,_callback,_myevent,(Object)(parent.__c.True),(Object)(parent.__c.createMap(new Object[] {})));
                        if (true) {
                            parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));return;}
                        if (true) break;

                    case 13:
                        this.state = 1;
                        _ok = (Boolean) result[0];
                        _mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
                        ;
                        if (true) break;

                    case 14:
                        this.state = 5;
                        _serverpath = (String) result[0];
                        _success = (Boolean) result[1];
                        _folders = (anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[]) result[2];
                        _files = (anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[]) result[3];
                        ;
                        if (true) break;

                    case 15:
                        this.state = 9;
                        _serverpath = (String) result[0];
                        _success = (Boolean) result[1];
                        // The connection is closed as soon as the completion event arrives, before
                        // success is checked, so it is closed on both outcomes.
                        parent._ftp.CloseNow();
                        if (true) break;
                    if (false) break;
                }
            }
        }
    }
    /**
     * Runs the sub synchronously up to its first Wait For and then returns the wrapper; each
     * finishing path in resume returns True.
     */
    public Common.ResumableSubWrapper startDownload(Object _callback,anywheresoftware.b4a.objects.collections.Map _mpbajar) throws Exception{
        ResumableSub_Descargar rsub = new ResumableSub_Descargar(this,_callback,_mpbajar);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }
    public static class ResumableSub_Eliminar extends BA.ResumableSub {
        /**
         * _serverpath is the remote path of the file to delete; the callback gets the "_Eliminar"
         * event.
         */
        public ResumableSub_Eliminar(jalnevik.com.clsftp parent,Object _callback,String _serverpath) {
            this.parent = parent;
            this._callback = _callback;
            this._serverpath = _serverpath;
        }
        jalnevik.com.clsftp parent;
        Object _callback;
        String _serverpath;
        String _myevent = "";
        boolean _ok = false;
        anywheresoftware.b4a.objects.collections.Map _mpr = null;
        boolean _success = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        parent.__c.ReturnFromResumableSub(this,null);
                        return;
                    case 0:
                        this.state = 1;
                        // Unlike Descargar, this job leaves _eventtarget unchanged.
                        _myevent = parent._eventprefix+"_Eliminar";
                        parent._startftplogin();
                        parent.__c.WaitFor("rest_ftplogin", ba, this, null);
                        this.state = 9;
                        return;
                    case 1:
                        this.state = 4;
                        if (parent.__c.Not(_ok)) { 
                        this.state = 3;}if (true) break;
                    case 3:
                        this.state = 4;
                        // A failed login forwards the API's map to the callback unchanged.
                        parent.__c.CallSubDelayed3(ba,_callback,_myevent,(Object)(parent.__c.False),(Object)(_mpr));
                        if (true) {
                            parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));return;}
                    case 4:
                        this.state = 5;
                        // Uses the same credential keys as the other jobs: host, port (converted
                        // to int), user and pass.
                        parent._ftp.Initialize(ba,"FTP",BA.ObjectToString(_mpr.Get((Object)("host"))),(int)(BA.ObjectToNumber(_mpr.Get((Object)("port")))),BA.ObjectToString(_mpr.Get((Object)("user"))),BA.ObjectToString(_mpr.Get((Object)("pass"))));
                        parent._ftp.setPassiveMode(parent.__c.True);
                        parent._ftp.DeleteFile(ba,_serverpath);
                        parent.__c.WaitFor("ftp_deletecompleted", ba, this, null);
                        this.state = 10;
                        return;
                    case 5:
                        this.state = 8;
                        if (parent.__c.Not(_success)) { 
                        this.state = 7;}if (true) break;
                    case 7:
                        this.state = 8;
                        parent.__c.CallSubDelayed3(ba,_callback,_myevent,(Object)(parent.__c.False),(Object)(parent.__c.createMap(new Object[] {(Object)("msj"),(Object)("Se perdió la conexión con el servidor.")})));
                        if (true) {
                            parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));return;}
                    case 8:
                        this.state = -1;
                        parent.__c.CallSubDelayed3(ba,_callback,_myevent,(Object)(parent.__c.True),(Object)(parent.__c.createMap(new Object[] {})));
                        if (true) {
                            parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));return;}
                        if (true) break;

                    case 9:
                        this.state = 1;
                        _ok = (Boolean) result[0];
                        _mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
                        ;
                        if (true) break;

                    case 10:
                        this.state = 5;
                        // The path reported by the completion event replaces the path passed in.
                        _serverpath = (String) result[0];
                        _success = (Boolean) result[1];
                        // Closed before the success check at 5, so both outcomes release the
                        // connection.
                        parent._ftp.CloseNow();
                        if (true) break;
                    if (false) break;
                }
            }
        }
    }
    /**
     * Starts the delete job and returns its wrapper once the job first waits.
     */
    public Common.ResumableSubWrapper startDelete(Object _callback,String _serverpath) throws Exception{
        ResumableSub_Eliminar rsub = new ResumableSub_Eliminar(this,_callback,_serverpath);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }
/**
 * The event name is fixed and does not use the prefix. The total comes from the listed file size
 * rather than from _total; for example, 512 bytes loaded of a listed 2048-byte file sends (512,
 * 2048).
 */
public String  _ftp_downloadprogress(String _serverpath,long _loaded,long _total) throws Exception{
// Forwards the progress to the caller as (bytes loaded, size of the listed remote file)
__c.CallSubDelayed3(ba,_eventtarget,"myFTP_DownloadProgress",(Object)(_loaded),(Object)(_remotefile.getSize()));
return "";
}
/**
 * Left empty; the waiting jobs get this event's arguments as result[0..3] in their Wait For.
 */
public void  _ftp_listcompleted(String _serverpath,boolean _success,anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[] _folders,anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[] _files) throws Exception{
}
public void  _ftp_deletecompleted(String _serverpath,boolean _success) throws Exception{
}
public void  _ftp_downloadcompleted(String _serverpath,boolean _success) throws Exception{
}
public void  _ftp_uploadcompleted(String _serverpath,boolean _success) throws Exception{
}
/**
 * Fetches the FTP credentials from the PHP API and raises Rest_FtpLogin on this object, with True
 * and the credentials map on success or False and the API's map on failure.
 */
public static class ResumableSub_FtpLogin extends BA.ResumableSub {
    public ResumableSub_FtpLogin(jalnevik.com.clsftp parent) {
        this.parent = parent;
    }
    jalnevik.com.clsftp parent;
    String _myevent = "";
    anywheresoftware.b4a.objects.collections.Map _data_json = null;
    boolean _ok = false;
    anywheresoftware.b4a.objects.collections.Map _mpr = null;
    anywheresoftware.b4a.objects.collections.Map _dataresult = null;
    anywheresoftware.b4a.objects.collections.Map _mpkeys = null;

    @Override
    public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
                    parent.__c.ReturnFromResumableSub(this,null);
                    return;
                case 0:
                    this.state = 1;
// Raised on parent; jobs wait for "rest_ftplogin", which matches because B4A event names are not
// case-sensitive.
_myevent = "Rest_FtpLogin";
_data_json = new anywheresoftware.b4a.objects.collections.Map();
_data_json.Initialize();
// The request names the server-side class and function and sends the current _carpeta_ser as
// "carpeta".
_data_json.Put((Object)("cls"),(Object)("herramientas"));
_data_json.Put((Object)("funcion"),(Object)("FtpLogin"));
_data_json.Put((Object)("carpeta"),(Object)(parent._carpeta_ser));
parent._phpapi.sendGeneralRequest(_data_json);
// Waits for the reply event of _phpapi, which was initialized with this object as its target; the
// reply's ok flag and map are stored at state 5.
parent.__c.WaitFor("phpv73_apgeneral", ba, this, null);
this.state = 5;
return;
case 1:
this.state = 4;
if (parent.__c.Not(_ok)) { 
this.state = 3;}if (true) break;
case 3:
this.state = 4;
// The failure goes to this object, not to any caller; the waiting job passes it on to its own
// callback.
parent.__c.CallSubDelayed3(ba,parent,_myevent,(Object)(parent.__c.False),(Object)(_mpr));
if (true) {
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));return;}
case 4:
this.state = -1;
;
// The server answer is encoded twice: "dataResult" holds a map whose "List" entry holds the FTP credentials
_dataresult = new anywheresoftware.b4a.objects.collections.Map();
_dataresult = jalnevik.com.base64._jsontomap(parent.getActivityBA(),jalnevik.com.base64._decodebase64string(parent.getActivityBA(),BA.ObjectToString(_mpr.Get((Object)("dataResult")))));
_mpkeys = new anywheresoftware.b4a.objects.collections.Map();
_mpkeys = jalnevik.com.base64._jsontomap(parent.getActivityBA(),jalnevik.com.base64._decodebase64string(parent.getActivityBA(),BA.ObjectToString(_dataresult.Get((Object)("List")))));
// The success event carries the decoded credentials map that every job reads for host, port, user
// and pass.
parent.__c.CallSubDelayed3(ba,parent,_myevent,(Object)(parent.__c.True),(Object)(_mpkeys));
if (true) {
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));return;}
;
if (true) break;

case 5:
this.state = 1;
_ok = (Boolean) result[0];
_mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
;
if (true) break;

            }
        }
    }
}
/**
 * Callers ignore the returned wrapper and wait for the rest_ftplogin event instead.
 */
public Common.ResumableSubWrapper _startftplogin() throws Exception{
ResumableSub_FtpLogin rsub = new ResumableSub_FtpLogin(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * innerInitialize must come first: it creates ba and runs _class_globals, which creates _phpapi
 * before it is initialized below.
 */
public String  _initialize(BA ba,String _eventname) throws Exception{
innerInitialize(ba);
_eventprefix = _eventname;
// Initializes _phpapi with this object as its target, so the API's reply reaches the Wait For in
// FtpLogin.
_phpapi._initialize(this.ba,this,false);
return "";
}
/**
 * Left empty; FtpLogin gets this event's arguments through its Wait For as result[0] and
 * result[1].
 */
public void  _phpv73_apgeneral(boolean _ok,anywheresoftware.b4a.objects.collections.Map _mpr) throws Exception{
}
public static class ResumableSub_Subir extends BA.ResumableSub {
    /**
     * mpsubir must hold "carpeta_ser" (remote folder), "Dir" and "File" (device source) and
     * "newFile" (remote file name).
     */
    public ResumableSub_Subir(jalnevik.com.clsftp parent,Object _callback,anywheresoftware.b4a.objects.collections.Map _mpsubir) {
        this.parent = parent;
        this._callback = _callback;
        this._mpsubir = _mpsubir;
    }
    jalnevik.com.clsftp parent;
    Object _callback;
    anywheresoftware.b4a.objects.collections.Map _mpsubir;
    String _myevent = "";
    String _devicefolder = "";
    String _devicefile = "";
    String _newfile = "";
    boolean _ok = false;
    anywheresoftware.b4a.objects.collections.Map _mpr = null;
    String _serverfilepath = "";
    String _serverpath = "";
    boolean _success = false;

    @Override
    public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
                    parent.__c.ReturnFromResumableSub(this,null);
                    return;
                case 0:
                    this.state = 1;
_myevent = parent._eventprefix+"_Subir";
// Stored before _startftplogin, because the login request reads _carpeta_ser when it is built.
parent._carpeta_ser = BA.ObjectToString(_mpsubir.Get((Object)("carpeta_ser")));
_devicefolder = BA.ObjectToString(_mpsubir.Get((Object)("Dir")));
_devicefile = BA.ObjectToString(_mpsubir.Get((Object)("File")));
_newfile = BA.ObjectToString(_mpsubir.Get((Object)("newFile")));
parent._startftplogin();
parent.__c.WaitFor("rest_ftplogin", ba, this, null);
this.state = 9;
return;
case 1:
this.state = 4;
if (parent.__c.Not(_ok)) { 
this.state = 3;}if (true) break;
case 3:
this.state = 4;
parent.__c.CallSubDelayed3(ba,_callback,_myevent,(Object)(parent.__c.False),(Object)(_mpr));
if (true) {
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));return;}
case 4:
this.state = 5;
parent._ftp.Initialize(ba,"FTP",BA.ObjectToString(_mpr.Get((Object)("host"))),(int)(BA.ObjectToNumber(_mpr.Get((Object)("port")))),BA.ObjectToString(_mpr.Get((Object)("user"))),BA.ObjectToString(_mpr.Get((Object)("pass"))));
parent._ftp.setPassiveMode(parent.__c.True);
// Builds the remote path as folder/name; for example, carpeta_ser "fotos" and newFile "a.jpg" give
// "fotos/a.jpg".
_serverfilepath = ("")+parent.__c.SmartStringFormatter("",(Object)(parent._carpeta_ser))+"/"+parent.__c.SmartStringFormatter("",(Object)(_newfile));
// The False argument is the AsciiFile flag, so the device file Dir/File is uploaded in binary
// mode.
parent._ftp.UploadFile(ba,_devicefolder,_devicefile,parent.__c.False,_serverfilepath);
parent.__c.WaitFor("ftp_uploadcompleted", ba, this, null);
this.state = 10;
return;
case 5:
this.state = 8;
if (parent.__c.Not(_success)) { 
this.state = 7;}if (true) break;
case 7:
this.state = 8;
parent.__c.CallSubDelayed3(ba,_callback,_myevent,(Object)(parent.__c.False),(Object)(parent.__c.createMap(new Object[] {(Object)("msj"),(Object)("Se perdió la conexión con el servidor.")})));
if (true) {
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));return;}
case 8:
this.state = -1;
// On success the callback gets True and an empty map, the same shape as the other jobs use.
parent.__c.CallSubDelayed3(ba,_callback,_myevent,(Object)(parent.__c.True),(Object)(parent.__c.createMap(new Object[] {})));
if (true) {
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));return;}
;
if (true) break;

case 9:
this.state = 1;
_ok = (Boolean) result[0];
_mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
;
if (true) break;

case 10:
this.state = 5;
_serverpath = (String) result[0];
_success = (Boolean) result[1];
;
// Closed before the success check at 5, so both outcomes release the connection.
parent._ftp.CloseNow();
if (true) break;
if (false) break;

            }
        }
    }
}
/**
 * Starts the upload job; the outcome reaches the callback as the prefix plus "_Subir".
 */
public Common.ResumableSubWrapper _startupload(Object _callback,anywheresoftware.b4a.objects.collections.Map _mpsubir) throws Exception{
ResumableSub_Subir rsub = new ResumableSub_Subir(this,_callback,_mpsubir);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Runs from innerInitialize and resets all state. _eventtarget holds a plain Object until a
 * download sets it, and _remotefile is an empty wrapper until a listing replaces it.
 */
public String _class_globals() throws Exception{
_phpapi = new jalnevik.com.api_php();
_ftp = new anywheresoftware.b4a.net.FTPWrapper();
_eventprefix = "";
_carpeta_ser = "";
_eventtarget = new Object();
_remotefile = new anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper();
return "";
}
/**
 * Left empty; the jobs get this event's ok flag and map through their Wait For.
 */
public void  _rest_ftplogin(boolean _ok,anywheresoftware.b4a.objects.collections.Map _mpr) throws Exception{
}
      /**
       * Records the sender and always answers SubNotFound, whatever sub name is asked for.
       */
      @Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
