/*
 * Backs up and restores a database file through an FTP server, and reports progress and results to
 * a caller object as delayed sub calls whose names begin with a caller-supplied prefix. Each
 * public operation (_uploadbackup, _downloadbackup, _downloadbackup2) is a resumable state machine
 * that chains internal steps: it fetches FTP keys with a server request (_getkeybackup), connects
 * (_loginftp), zips or unzips the file (_compresszip, _decompresszip) and, for uploads, registers
 * the backup (_regbackup). Internal steps report back to this same instance under "Rest_..."
 * names, which the calling step waits for. Public operations report to the callback as prefix plus
 * "_Sube", "_Descargar" or "_Descargar2". Every step reads and writes the same FTP client,
 * archiver, temporary file name and transfer size, so _initialize must run before any operation.
 */
package jalnevik.com;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Instances are driven through BA: event and sub names are looked up by reflection in htSubs, so
 * the empty handler methods below must keep their exact lowercase names for WaitFor and
 * CallSubDelayed to find them.
 */
public class clsbackups extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static cache of this class's sub methods, filled by the first instance to initialize and
     * handed to every later BA so the reflection scan runs only once per process.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    public Common __c = null;
	/**
	 * Creates this instance's BA only on the first call, then runs _class_globals to reset every
	 * field. Calling _initialize again keeps the BA but resets the fields.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalnevik.com.clsbackups");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked directly by reflection. Otherwise it is raised
        // as the "class_globals" event through the BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", Class.forName("jalnevik.com.clsbackups")).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

/**
 * Target of every public result and progress call, set by _initialize. Internal steps report to
 * this instance instead of to the callback.
 */
public Object _callback = null;
/**
 * Prefix added to the public event names. With prefix "Bk", a download reports "Bk_Descargar" and
 * progress "Bk_DescargaProgres".
 */
public String _eventprefix = "";
/**
 * Request helper whose completion arrives here as "phpv73_apgeneral", because _initialize
 * registers this instance as its target.
 */
public jalnevik.com.api_php _php = null;
/**
 * Shared FTP client. _loginftp initializes it with event name "FTP", so its transfer events reach
 * the ftp_* methods of this class.
 */
public anywheresoftware.b4a.net.FTPWrapper _ftp_client = null;
/**
 * Shared archiver, started with event name "Zip2" so that completion arrives as zip2_zipdone or
 * zip2_unzipdone.
 */
public flm.b4a.archiver.ArchiverForB4A _archiver = null;
/**
 * Byte count that the progress handlers divide by. Downloads set it from the backup's "size2"
 * value before transferring. Compression sets it to the size of the zip, or 0 on failure, and
 * uploads then register that value.
 */
public long _file_size = 0L;
/**
 * Name of the plain database copy in the cache folder. The same name is the single entry zipped on
 * upload and the entry extracted on download, so both sides depend on it.
 */
public String _db_filename = "";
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
 * Resets every field to its starting value and creates fresh request, FTP and archiver objects. It
 * runs from innerInitialize, so a reinitialized instance drops any earlier client state.
 */
public String  _class_globals() throws Exception{
_callback = new Object();
_eventprefix = "";
_php = new jalnevik.com.api_php();
_ftp_client = new anywheresoftware.b4a.net.FTPWrapper();
_archiver = new flm.b4a.archiver.ArchiverForB4A();
_file_size = 0L;
// The zip entry name is fixed here. Archives created elsewhere must contain an entry with exactly
// this name, or extraction in _decompresszip has nothing to write.
_db_filename = "database.backup";
return "";
}
// Empty event subs: the resumable subs wait on these event names.
public void  _complete(boolean _success) throws Exception{
}
/**
 * Starts compression and returns at the first wait. The result itself is sent as a delayed
 * "Rest_ComprimeZIP" call to this instance: true with keys "carpetaTem" and "archivo_final", or
 * false with "msj".
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _compresszip(String _dir,String _archivo,String _nom_archivo_final) throws Exception{
ResumableSub_ComprimeZIP rsub = new ResumableSub_ComprimeZIP(this,_dir,_archivo,_nom_archivo_final);
// The first resume runs synchronously with no result until the state machine reaches its first
// WaitFor, so the caller gets the wrapper back while the copy is still in progress.
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Copies the live database into the cache folder as _db_filename, zips that copy into "<final
 * name>.zip" in the same folder, records the zip size and deletes the unzipped copy.
 */
public static class ResumableSub_ComprimeZIP extends BA.ResumableSub {
public ResumableSub_ComprimeZIP(jalnevik.com.clsbackups parent,String _dir,String _archivo,String _nom_archivo_final) {
this.parent = parent;
this._dir = _dir;
this._archivo = _archivo;
this._nom_archivo_final = _nom_archivo_final;
}
jalnevik.com.clsbackups parent;
String _dir;
String _archivo;
String _nom_archivo_final;
String _myevent = "";
String _carpetatem = "";
boolean _success = false;
String[] _filename = null;
String _nf = "";
boolean _ok = false;
int _compressos = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case is one step. "if (true) break" jumps to the step stored in state. A WaitFor stores
    // the resume state and returns, and the matching event later calls resume with the event
    // arguments in result. State -1 ends the sub.
    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
// This name is called on the parent with CallSubDelayed3. Because the call is delayed, the caller
// has already registered WaitFor("rest_comprimezip") by the time it arrives.
_myevent = "Rest_ComprimeZIP";
_carpetatem = "";
// The copy is written to the app's internal cache folder, and the zip is written to the same
// folder.
_carpetatem = anywheresoftware.b4a.keywords.Common.File.getDirInternalCache();
// Release the live database while its file is copied
jalnevik.com.starter._datacenters._getcrupduke().setEnginesEnabled(anywheresoftware.b4a.keywords.Common.False);
jalnevik.com.starter._datacenters._sql.Close();
// The CopyAsync sender is passed to WaitFor, so only the Complete event of this particular copy
// resumes the sub. result[0] carries its success flag.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, anywheresoftware.b4a.keywords.Common.File.CopyAsync(ba,_dir,_archivo,_carpetatem,parent._db_filename));
this.state = 11;
return;
case 11:
this.state = 1;
_success = (Boolean) result[0];
// The database is reopened and the engines re-enabled before success is checked, so a failed copy
// still leaves the live database usable.
jalnevik.com.starter._datacenters._abrirbasededatos();
jalnevik.com.starter._datacenters._getcrupduke().setEnginesEnabled(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 1:
this.state = 4;
// A failed copy skips compression entirely. No temporary file needs deleting because none was
// produced.
if (anywheresoftware.b4a.keywords.Common.Not(_success)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Reports false with a message that names both the temporary file and the source file. The sub
// itself completes with True even on failure, so callers rely on the reported flag, not on the
// return value.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("msj"),(Object)("No se pudo generar el archivo \"")+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._db_filename))+("\" del archivo original ")+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_archivo))})));
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
if (true) break;

case 4:
this.state = 5;
// The archiver takes an array of file names. Here it holds only the database copy, so the zip has
// exactly one entry.
_filename = new String[(int) (1)];
java.util.Arrays.fill(_filename,"");
_filename[(int) (0)] = parent._db_filename;
_nf = _nom_archivo_final+".zip";
// Source and output folders are both the cache folder. A final name "ABC1" produces "ABC1.zip"
// next to the copy.
parent._archiver.AsyncZipFiles(ba,_carpetatem,_filename,_carpetatem,_nf,"Zip2");
anywheresoftware.b4a.keywords.Common.WaitFor("zip2_zipdone", ba, this, null);
this.state = 12;
return;
case 12:
this.state = 5;
// The Zip2 completion event delivers a success flag and a count, and only the flag decides the
// next step.
_ok = (Boolean) result[0];
_compressos = (Integer) result[1];
if (true) break;

case 5:
this.state = 10;
if (_ok) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 10;
// The size of the finished zip becomes the transfer size, so upload progress is measured against
// the bytes actually sent.
parent._file_size = anywheresoftware.b4a.keywords.Common.File.Size(_carpetatem,_nf);
 if (true) break;

case 9:
this.state = 10;
parent._file_size = (long) (0);
// On a failed zip the size is zeroed and the plain copy is removed before the failure is reported.
// Any partial zip is left in place.
anywheresoftware.b4a.keywords.Common.File.Delete(_carpetatem,parent._db_filename);
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("msj"),(Object)("No se pudo comprimir el archivo \"")+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_nf))+("\"")})));
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
 if (true) break;

case 10:
this.state = -1;
// The plain copy is no longer needed once zipped. The zip itself stays, because the uploader
// deletes it only after a successful upload.
anywheresoftware.b4a.keywords.Common.File.Delete(_carpetatem,parent._db_filename);
// The success map tells the uploader where the zip is and what it is called, so the upload never
// rebuilds the path.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("carpetaTem"),(Object)(_carpetatem),(Object)("archivo_final"),(Object)(_nf)})));
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
if (true) break;

            }
        }
    }
}
/**
 * Public entry that restores a backup into the backup folder as "<ruta>.db" without touching the
 * live database. The _mpdato map needs "size2", "code", "correo" and "ruta".
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _downloadbackup(anywheresoftware.b4a.objects.collections.Map _mpdato) throws Exception{
ResumableSub_Descargar rsub = new ResumableSub_Descargar(this,_mpdato);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Chains key lookup, FTP login, download, unzip and a final copy. Each failure sends
 * "<prefix>_Descargar" false to the callback and stops, and progress text goes out as
 * "<prefix>_DescargaProgres" between steps.
 */
public static class ResumableSub_Descargar extends BA.ResumableSub {
public ResumableSub_Descargar(jalnevik.com.clsbackups parent,anywheresoftware.b4a.objects.collections.Map _mpdato) {
this.parent = parent;
this._mpdato = _mpdato;
}
jalnevik.com.clsbackups parent;
anywheresoftware.b4a.objects.collections.Map _mpdato;
String _myevent = "";
boolean _ok = false;
anywheresoftware.b4a.objects.collections.Map _mpkeys = null;
String _carpetatem = "";
String _archivo_final = "";
String _sp = "";
String _serverpath = "";
boolean _success = false;
anywheresoftware.b4a.objects.collections.Map _mpr = null;
String _cpcorreo = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_myevent = parent._eventprefix+"_Descargar";
// The expected size comes from the stored backup record, not from the FTP server, so percentages
// are only as accurate as the registered "size2".
parent._file_size = (long) (BA.ObjectToLongNumber(_mpdato.Get((Object)("size2"))));
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._callback,parent._eventprefix+"_DescargaProgres",(Object) anywheresoftware.b4a.keywords.Common.createMap(new Object[]{"leyenda1","Verificando accesos..."}));
// _getkeybackup runs until its request is sent and then returns. Its answer arrives later as a
// delayed "Rest_getKeyBackup" call, which this WaitFor catches.
parent._getkeybackup(_mpdato);
anywheresoftware.b4a.keywords.Common.WaitFor("rest_getkeybackup", ba, this, null);
this.state = 25;
return;
case 25:
this.state = 1;
_ok = (Boolean) result[0];
// On success this map holds the FTP settings and "ServerPath" along with "code" and "cod_ruta". On
// failure it is the error map from the request, which is forwarded unchanged.
_mpkeys = (anywheresoftware.b4a.objects.collections.Map) result[1];
if (true) break;

case 1:
this.state = 4;
if (anywheresoftware.b4a.keywords.Common.Not(_ok)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Error maps from the internal steps are passed through as they are, so the callback gets whatever
// "msj" the failing step produced.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._callback,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_mpkeys));
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
if (true) break;

case 4:
this.state = 5;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._callback,parent._eventprefix+"_DescargaProgres",(Object) anywheresoftware.b4a.keywords.Common.createMap(new Object[]{"leyenda1","Conectando con el servidor..."}));
// Login receives the key map and, on success, returns that same map, which is why _mpkeys is read
// again after the wait.
parent._loginftp(_mpkeys);
anywheresoftware.b4a.keywords.Common.WaitFor("rest_loginftp", ba, this, null);
this.state = 26;
return;
case 26:
this.state = 5;
_ok = (Boolean) result[0];
_mpkeys = (anywheresoftware.b4a.objects.collections.Map) result[1];
if (true) break;

case 5:
this.state = 8;
if (anywheresoftware.b4a.keywords.Common.Not(_ok)) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._callback,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_mpkeys));
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
if (true) break;

case 8:
this.state = 9;
_carpetatem = "";
_carpetatem = anywheresoftware.b4a.keywords.Common.File.getDirInternalCache();
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._callback,parent._eventprefix+"_DescargaProgres",(Object) anywheresoftware.b4a.keywords.Common.createMap(new Object[]{"leyenda1","Iniciando descarga..."}));
// The zip is saved under the backup code, and the same name is used remotely and locally.
_archivo_final = BA.ObjectToString(_mpdato.Get((Object)("code")))+".zip";
// No separator is inserted after "ServerPath", so the stored value must end with one. For example
// "/bk/" + "user1" + "/" + "r1" + "/" + "X9.zip" gives "/bk/user1/r1/X9.zip".
_sp = BA.ObjectToString(_mpkeys.Get((Object)("ServerPath")))+BA.ObjectToString(_mpdato.Get((Object)("correo")))+"/"+BA.ObjectToString(_mpdato.Get((Object)("ruta")))+"/"+_archivo_final;
// The False argument requests a binary transfer. Progress events go to _ftp_downloadprogress while
// this runs.
parent._ftp_client.DownloadFile(ba,_sp,anywheresoftware.b4a.keywords.Common.False,_carpetatem,_archivo_final);
anywheresoftware.b4a.keywords.Common.WaitFor("ftp_downloadcompleted", ba, this, null);
this.state = 27;
return;
case 27:
this.state = 9;
_serverpath = (String) result[0];
_success = (Boolean) result[1];
// The client is closed as soon as the transfer ends, whether it succeeded or not.
parent._ftp_client.Close();
if (true) break;

case 9:
this.state = 12;
if (anywheresoftware.b4a.keywords.Common.Not(_success)) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._callback,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("msj"),(Object)("La descarga del archivo fallo.")})));
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
if (true) break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._callback,parent._eventprefix+"_DescargaProgres",(Object) anywheresoftware.b4a.keywords.Common.createMap(new Object[]{"leyenda1","Descomprimiendo..."}));
// Extracts the _db_filename entry from the downloaded zip into the same cache folder.
// _decompresszip also deletes the zip once extraction succeeds.
parent._decompresszip(_carpetatem,_archivo_final,_carpetatem,parent._db_filename);
anywheresoftware.b4a.keywords.Common.WaitFor("rest_descomprimezip", ba, this, null);
this.state = 28;
return;
case 28:
this.state = 13;
_ok = (Boolean) result[0];
_mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
if (true) break;

case 13:
this.state = 16;
if (anywheresoftware.b4a.keywords.Common.Not(_ok)) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._callback,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_mpr));
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
if (true) break;

case 16:
this.state = 17;
_cpcorreo = "";
// The restored file goes to the folder returned by the starter's folder helper, not to the live
// database location.
_cpcorreo = jalnevik.com.starter._carpetas._getbackuppath();
if (true) break;

case 17:
this.state = 20;
// An existing "<ruta>.db" is deleted first, so the copy below replaces it instead of depending on
// how CopyAsync treats an existing file.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_cpcorreo,anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_mpdato.Get((Object)("ruta")))+".db")) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
anywheresoftware.b4a.keywords.Common.File.Delete(_cpcorreo,anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_mpdato.Get((Object)("ruta")))+".db");
 if (true) break;

case 20:
this.state = 21;
// The copy's sender is handed to WaitFor, so a Complete event from any other copy cannot resume
// this step.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, anywheresoftware.b4a.keywords.Common.File.CopyAsync(ba,_carpetatem,parent._db_filename,_cpcorreo,anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_mpdato.Get((Object)("ruta")))+".db"));
this.state = 29;
return;
case 29:
this.state = 21;
_success = (Boolean) result[0];
if (true) break;

case 21:
this.state = 24;
if (anywheresoftware.b4a.keywords.Common.Not(_success)) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 24;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._callback,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("msj"),(Object)("Su archivo de base de datos no se pudo copiar al destino final.")})));
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
if (true) break;

case 24:
this.state = -1;
// Only the extracted copy is removed, because the zip was already deleted during extraction.
anywheresoftware.b4a.keywords.Common.File.Delete(_carpetatem,parent._db_filename);
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._callback,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("msj"),(Object)("Ok mano !!!")})));
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
if (true) break;

            }
        }
    }
}
/**
 * Public entry that replaces the live database with the downloaded backup. It reads the zip from
 * the fixed "/V73/" folder, which is where _uploadbackup stores it, and refuses backups older than
 * the local data.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _downloadbackup2(anywheresoftware.b4a.objects.collections.Map _mpdato) throws Exception{
ResumableSub_Descargar2 rsub = new ResumableSub_Descargar2(this,_mpdato);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Descargar2 extends BA.ResumableSub {
public ResumableSub_Descargar2(jalnevik.com.clsbackups parent,anywheresoftware.b4a.objects.collections.Map _mpdato) {
this.parent = parent;
this._mpdato = _mpdato;
}
jalnevik.com.clsbackups parent;
anywheresoftware.b4a.objects.collections.Map _mpdato;
String _myevent = "";
boolean _ok = false;
anywheresoftware.b4a.objects.collections.Map _mpkeys = null;
String _carpetatem = "";
String _archivo_final = "";
String _sp = "";
String _serverpath = "";
boolean _success = false;
anywheresoftware.b4a.objects.collections.Map _mpr = null;
anywheresoftware.b4a.sql.SQL _db = null;
int _rw = 0;
int _rwnow = 0;
String _cpdestino = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_myevent = parent._eventprefix+"_Descargar2";
parent._file_size = (long) (BA.ObjectToLongNumber(_mpdato.Get((Object)("size2"))));
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._callback,parent._eventprefix+"_DescargaProgres",(Object) anywheresoftware.b4a.keywords.Common.createMap(new Object[]{"leyenda1","Verificando accesos..."}));
parent._getkeybackup(_mpdato);
anywheresoftware.b4a.keywords.Common.WaitFor("rest_getkeybackup", ba, this, null);
this.state = 29;
return;
case 29:
this.state = 1;
_ok = (Boolean) result[0];
_mpkeys = (anywheresoftware.b4a.objects.collections.Map) result[1];
if (true) break;

case 1:
this.state = 4;
if (anywheresoftware.b4a.keywords.Common.Not(_ok)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._callback,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_mpkeys));
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
if (true) break;

case 4:
this.state = 5;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._callback,parent._eventprefix+"_DescargaProgres",(Object) anywheresoftware.b4a.keywords.Common.createMap(new Object[]{"leyenda1","Conectando con el servidor..."}));
parent._loginftp(_mpkeys);
anywheresoftware.b4a.keywords.Common.WaitFor("rest_loginftp", ba, this, null);
this.state = 30;
return;
case 30:
this.state = 5;
_ok = (Boolean) result[0];
_mpkeys = (anywheresoftware.b4a.objects.collections.Map) result[1];
if (true) break;

case 5:
this.state = 8;
if (anywheresoftware.b4a.keywords.Common.Not(_ok)) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._callback,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_mpkeys));
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
if (true) break;

case 8:
this.state = 9;
_carpetatem = "";
_carpetatem = anywheresoftware.b4a.keywords.Common.File.getDirInternalCache();
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._callback,parent._eventprefix+"_DescargaProgres",(Object) anywheresoftware.b4a.keywords.Common.createMap(new Object[]{"leyenda1","Iniciando descarga..."}));
_archivo_final = BA.ObjectToString(_mpdato.Get((Object)("code")))+".zip";
// This path matches the upload path built in ResumableSub_Sube, so a backup uploaded by this class
// can be fetched here with the same "code" and "correo".
_sp = BA.ObjectToString(_mpkeys.Get((Object)("ServerPath")))+BA.ObjectToString(_mpdato.Get((Object)("correo")))+"/V73/"+_archivo_final;
parent._ftp_client.DownloadFile(ba,_sp,anywheresoftware.b4a.keywords.Common.False,_carpetatem,_archivo_final);
anywheresoftware.b4a.keywords.Common.WaitFor("ftp_downloadcompleted", ba, this, null);
this.state = 31;
return;
case 31:
this.state = 9;
_serverpath = (String) result[0];
_success = (Boolean) result[1];
parent._ftp_client.Close();
if (true) break;

case 9:
this.state = 12;
if (anywheresoftware.b4a.keywords.Common.Not(_success)) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._callback,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("msj"),(Object)("La descarga del archivo fallo.")})));
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
if (true) break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._callback,parent._eventprefix+"_DescargaProgres",(Object) anywheresoftware.b4a.keywords.Common.createMap(new Object[]{"leyenda1","Descomprimiendo..."}));
parent._decompresszip(_carpetatem,_archivo_final,_carpetatem,parent._db_filename);
anywheresoftware.b4a.keywords.Common.WaitFor("rest_descomprimezip", ba, this, null);
this.state = 32;
return;
case 32:
this.state = 13;
_ok = (Boolean) result[0];
_mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
if (true) break;

case 13:
this.state = 16;
if (anywheresoftware.b4a.keywords.Common.Not(_ok)) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._callback,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_mpr));
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
if (true) break;

case 16:
this.state = 17;
// Logs the full path of the extracted file before it is opened for the age check.
anywheresoftware.b4a.keywords.Common.LogImpl("414155829","CARPETA TEMPORAL: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_carpetatem))+"/"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._db_filename)),0);
_db = new anywheresoftware.b4a.sql.SQL();
// The extracted file is opened as its own connection, separate from the live database, and is
// closed at the next step.
_db.Initialize(_carpetatem,parent._db_filename,anywheresoftware.b4a.keywords.Common.False);
// The count is read as text and parsed through double. Zero means an empty report table, and rw
// then stays 0 for the comparison.
_rw = (int)(Double.parseDouble(_db.ExecQuerySingleResult("select count(*) from report")));
if (true) break;

case 17:
this.state = 20;
if (_rw!=0) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
// For a non-empty table, rw becomes the highest report rowid, which is used as the measure of how
// recent the data is.
_rw = (int)(Double.parseDouble(_db.ExecQuerySingleResult("select rowid from report order by rowid DESC LIMIT 1")));
if (true) break;

case 20:
this.state = 21;
_db.Close();
// The local measure is taken from the live database after the temporary connection is closed.
_rwnow = jalnevik.com.starter._datacenters._getlastreportrowid();
if (true) break;

case 21:
this.state = 24;
// The downloaded copy must not be older than the local data
if (_rw<_rwnow) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 24;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._callback,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("msj"),(Object)("La descarga fue cancelada, el archivo que descargo es obsoleto, el archivo actual tiene datos mas recientes.")})));
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
if (true) break;

case 24:
this.state = 25;
_cpdestino = "";
_cpdestino = jalnevik.com.starter._datacenters._getregistropath();
// The live connection is closed and its file deleted before the copy, so the new file takes its
// name. From here until the copy ends there is no live database file.
jalnevik.com.starter._datacenters._sql.Close();
anywheresoftware.b4a.keywords.Common.File.Delete(jalnevik.com.starter._datacenters._getregistropath(),jalnevik.com.starter._datacenters._dbname);
// Copies the extracted file into the registro folder under the live database name.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, anywheresoftware.b4a.keywords.Common.File.CopyAsync(ba,_carpetatem,parent._db_filename,_cpdestino,jalnevik.com.starter._datacenters._dbname));
this.state = 33;
return;
case 33:
this.state = 25;
_success = (Boolean) result[0];
if (true) break;

case 25:
this.state = 28;
if (anywheresoftware.b4a.keywords.Common.Not(_success)) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
// The database is reopened even when the copy failed, so the app regains a connection to whatever
// file is present.
jalnevik.com.starter._datacenters._abrirbasededatos();
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._callback,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("msj"),(Object)("Su archivo de base de datos no se pudo copiar al destino final.")})));
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
if (true) break;

case 28:
this.state = -1;
// Reopening after a successful copy points the live connection at the restored data. The extracted
// temporary copy is then removed.
jalnevik.com.starter._datacenters._abrirbasededatos();
anywheresoftware.b4a.keywords.Common.File.Delete(_carpetatem,parent._db_filename);
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._callback,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("msj"),(Object)("Ok mano !!!")})));
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
if (true) break;

            }
        }
    }
}
/**
 * Extracts the entry _fldestinodb from the zip into _cpdestino. It reports to this instance as
 * "Rest_DesComprimeZIP": true with an empty map, or false with "msj".
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _decompresszip(String _cporigen,String _florigenzip,String _cpdestino,String _fldestinodb) throws Exception{
ResumableSub_DesComprimeZIP rsub = new ResumableSub_DesComprimeZIP(this,_cporigen,_florigenzip,_cpdestino,_fldestinodb);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_DesComprimeZIP extends BA.ResumableSub {
public ResumableSub_DesComprimeZIP(jalnevik.com.clsbackups parent,String _cporigen,String _florigenzip,String _cpdestino,String _fldestinodb) {
this.parent = parent;
this._cporigen = _cporigen;
this._florigenzip = _florigenzip;
this._cpdestino = _cpdestino;
this._fldestinodb = _fldestinodb;
}
jalnevik.com.clsbackups parent;
String _cporigen;
String _florigenzip;
String _cpdestino;
String _fldestinodb;
String _myevent = "";
String[] _outfilenames = null;
boolean _ok = false;
int _nf = 0;
String _ex = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_myevent = "Rest_DesComprimeZIP";
_outfilenames = new String[(int) (1)];
java.util.Arrays.fill(_outfilenames,"");
_outfilenames[(int) (0)] = _fldestinodb;
// Only the named entry is requested. The "Zip2" event name makes completion arrive as
// zip2_unzipdone.
parent._archiver.AsyncUnZipFiles(ba,_cporigen,_florigenzip,_cpdestino,_outfilenames,"Zip2");
anywheresoftware.b4a.keywords.Common.WaitFor("zip2_unzipdone", ba, this, null);
this.state = 9;
return;
case 9:
this.state = 1;
_ok = (Boolean) result[0];
_nf = (Integer) result[1];
if (true) break;

case 1:
this.state = 8;
if (anywheresoftware.b4a.keywords.Common.Not(_ok)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_ex = "";
 if (true) break;

case 4:
this.state = 7;
// If an exception was recorded, its message is appended after a separator line so the user sees
// the cause along with the space or memory hint.
if (anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).IsInitialized()) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_ex = anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(jalnevik.com.vari._line))+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).getMessage()))+anywheresoftware.b4a.keywords.Common.CRLF;
 if (true) break;

case 7:
this.state = 8;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("msj"),(Object)("El archivo se descargo correctamente pero no se pudo extraer, al parecer tienes problemas de memoria o espacio.")+_ex})));
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
if (true) break;

case 8:
this.state = -1;
// The zip is deleted only after a successful extraction. On failure it stays in the source folder.
anywheresoftware.b4a.keywords.Common.File.Delete(_cporigen,_florigenzip);
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{})));
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
if (true) break;

            }
        }
    }
}
public void  _ftp_downloadcompleted(String _serverpath,boolean _success) throws Exception{
}
/**
 * Converts FTP download progress into a percentage against _file_size and forwards it to the
 * callback. The server-reported total is not used.
 */
public String  _ftp_downloadprogress(String _serverpath,long _totaldownloaded,long _total) throws Exception{
int _pg = 0;
anywheresoftware.b4a.objects.collections.Map _mpatro = null;
// The multiply is done in long arithmetic and the divide in double, then the result is rounded.
// For example, 300 of 1200 bytes gives round(30000/1200.0) = 25.
_pg = (int) (anywheresoftware.b4a.keywords.Common.Round((100*_totaldownloaded)/(double)_file_size));
// Besides the percentage, the map carries the expected size and the bytes so far, so the callback
// can show absolute numbers.
_mpatro = anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("pg"),(Object)(_pg),(Object)("file_size"),(Object)(_file_size),(Object)("TotalDownloaded"),(Object)(_totaldownloaded),(Object)("leyenda1"),(Object)("Descargando...")});
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_callback,_eventprefix+"_DescargaProgres",(Object)(_mpatro));
return "";
}
public void  _ftp_uploadcompleted(String _serverpath,boolean _success) throws Exception{
}
/**
 * Same calculation for uploads, where _file_size is the zip size set during compression. It
 * reports "<prefix>_SubidaProgres".
 */
public String  _ftp_uploadprogress(String _serverpath,long _totaluploaded,long _total) throws Exception{
int _pg = 0;
anywheresoftware.b4a.objects.collections.Map _mpatro = null;
// For example, 512000 of 1024000 bytes gives round(51200000/1024000.0) = 50.
_pg = (int) (anywheresoftware.b4a.keywords.Common.Round((100*_totaluploaded)/(double)_file_size));
_mpatro = anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("pg"),(Object)(_pg),(Object)("file_size"),(Object)(_file_size),(Object)("TotalUploaded"),(Object)(_totaluploaded),(Object)("leyenda1"),(Object)("Subiendo...")});
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_callback,_eventprefix+"_SubidaProgres",(Object)(_mpatro));
return "";
}
/**
 * Asks the server for the FTP keys of one user and route. It reports to this instance as
 * "Rest_getKeyBackup", with the decoded key map on success.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _getkeybackup(anywheresoftware.b4a.objects.collections.Map _mpdato) throws Exception{
ResumableSub_getKeyBackup rsub = new ResumableSub_getKeyBackup(this,_mpdato);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_getKeyBackup extends BA.ResumableSub {
public ResumableSub_getKeyBackup(jalnevik.com.clsbackups parent,anywheresoftware.b4a.objects.collections.Map _mpdato) {
this.parent = parent;
this._mpdato = _mpdato;
}
jalnevik.com.clsbackups parent;
anywheresoftware.b4a.objects.collections.Map _mpdato;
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
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_myevent = "Rest_getKeyBackup";
_data_json = new anywheresoftware.b4a.objects.collections.Map();
_data_json.Initialize();
// The request names a server-side class and function. Only "correo" and "ruta" are taken from the
// caller's map, so extra keys in _mpdato are not sent.
_data_json.Put((Object)("cls"),(Object)("herramientas"));
_data_json.Put((Object)("funcion"),(Object)("BackUpKEY"));
_data_json.Put((Object)("correo"),_mpdato.Get((Object)("correo")));
_data_json.Put((Object)("ruta"),_mpdato.Get((Object)("ruta")));
// The request helper answers by calling phpv73_apgeneral on this instance, which is the event this
// step waits for.
parent._php.sendGeneralRequest(_data_json);
anywheresoftware.b4a.keywords.Common.WaitFor("phpv73_apgeneral", ba, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_ok = (Boolean) result[0];
_mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
if (true) break;

case 1:
this.state = 4;
if (anywheresoftware.b4a.keywords.Common.Not(_ok)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// A failed request forwards the helper's own map unchanged, so callers see the helper's error
// content.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_mpr));
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
 if (true) break;

case 4:
this.state = -1;
_dataresult = new anywheresoftware.b4a.objects.collections.Map();
// The server answer is base64-encoded JSON, with the keys nested the same way
_dataresult = jalnevik.com.base64._jsontomap(parent.getActivityBA(),jalnevik.com.base64._decodebase64string(parent.getActivityBA(),BA.ObjectToString(_mpr.Get((Object)("dataResult")))));
_mpkeys = new anywheresoftware.b4a.objects.collections.Map();
// The decoded result must contain a "List" field that is itself encoded again. Its decoded keys
// become the map used for the FTP login and paths.
_mpkeys = jalnevik.com.base64._jsontomap(parent.getActivityBA(),jalnevik.com.base64._decodebase64string(parent.getActivityBA(),BA.ObjectToString(_dataresult.Get((Object)("List")))));
// "code" and "cod_ruta" come from the outer result and are copied into the key map, so the
// uploader can read "code" as the zip name.
_mpkeys.Put((Object)("code"),_dataresult.Get((Object)("code")));
_mpkeys.Put((Object)("cod_ruta"),_dataresult.Get((Object)("cod_ruta")));
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(_mpkeys));
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
if (true) break;

            }
        }
    }
}
/**
 * Must run before any other call. It builds the BA and resets fields, then stores the callback and
 * prefix and sets up the request helper with this instance as its target.
 */
public String  _initialize(BA _ba,Object _callbackobject,String _prefix) throws Exception{
innerInitialize(_ba);
_callback = _callbackobject;
_eventprefix = _prefix;
// Passing this instance makes the helper's "phpv73_apgeneral" reply land on this class, where the
// resumable subs wait for it.
_php._initialize(ba,this,anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Prepares the shared FTP client from the map's "host", "port", "user" and "pass". It reports
 * "Rest_loginFTP" with the same map on success, or an error map when setup throws.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _loginftp(anywheresoftware.b4a.objects.collections.Map _mpdato) throws Exception{
ResumableSub_loginFTP rsub = new ResumableSub_loginFTP(this,_mpdato);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_loginFTP extends BA.ResumableSub {
public ResumableSub_loginFTP(jalnevik.com.clsbackups parent,anywheresoftware.b4a.objects.collections.Map _mpdato) {
this.parent = parent;
this._mpdato = _mpdato;
}
jalnevik.com.clsbackups parent;
anywheresoftware.b4a.objects.collections.Map _mpdato;
String _myevent = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
    // Exceptions thrown inside the state machine are caught below. When catchState is non-zero,
    // the loop resumes at that state with the exception recorded as LastException.
    try {

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_myevent = "Rest_loginFTP";
if (true) break;

case 1:
this.state = 10;
// From here on, any exception jumps to state 9, which reports access denied.
this.catchState = 9;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 9;
if (true) break;

case 4:
this.state = 7;
// A client that is already initialized is reused as is, and success is reported without reading
// the map's settings again.
if (parent._ftp_client.IsInitialized()) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(_mpdato));
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
if (true) break;

case 7:
this.state = 10;
// The port is converted through a number, so a missing or non-numeric "port" throws here and ends
// up in state 9.
parent._ftp_client.Initialize(ba,"FTP",BA.ObjectToString(_mpdato.Get((Object)("host"))),(int) (BA.ObjectToNumber(_mpdato.Get((Object)("port")))),BA.ObjectToString(_mpdato.Get((Object)("user"))),BA.ObjectToString(_mpdato.Get((Object)("pass"))));
// Passive mode has the client open the data connections itself.
parent._ftp_client.setPassiveMode(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(_mpdato));
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
if (true) break;

case 9:
this.state = 10;
this.catchState = 0;
// The failure message joins a fixed text, a separator line and the recorded exception message.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("msj"),(Object)("Acceso denegado al portal Backup.\n\n")+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(jalnevik.com.vari._line))+("\n")+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).getMessage()))})));
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
if (true) break;

case 10:
this.state = -1;
this.catchState = 0;
if (true) break;

            }
        }
    } 
       catch (Exception e) {
			// catchState 0 means no handler is active, so the exception propagates to the caller
			// of resume.
			if (catchState == 0)
                throw e;
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}
public void  _phpv73_apgeneral(boolean _ok,anywheresoftware.b4a.objects.collections.Map _mpr) throws Exception{
}
/**
 * Sends a backup record to the server and relays its answer to this instance as "Rest_regBackup"
 * with the server's flag and map.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _regbackup(anywheresoftware.b4a.objects.collections.Map _mpdato) throws Exception{
ResumableSub_regBackup rsub = new ResumableSub_regBackup(this,_mpdato);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_regBackup extends BA.ResumableSub {
public ResumableSub_regBackup(jalnevik.com.clsbackups parent,anywheresoftware.b4a.objects.collections.Map _mpdato) {
this.parent = parent;
this._mpdato = _mpdato;
}
jalnevik.com.clsbackups parent;
anywheresoftware.b4a.objects.collections.Map _mpdato;
String _myevent = "";
boolean _ok = false;
anywheresoftware.b4a.objects.collections.Map _mpr = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
_myevent = "Rest_regBackup";
// The routing keys are written into the caller's own map before it is sent, so that map gains
// "cls" and "funcion".
_mpdato.Put((Object)("cls"),(Object)("herramientas"));
_mpdato.Put((Object)("funcion"),(Object)("BackUpREG"));
parent._php.sendGeneralRequest(_mpdato);
anywheresoftware.b4a.keywords.Common.WaitFor("phpv73_apgeneral", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_ok = (Boolean) result[0];
_mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
// No check is made here. The server's flag and map go straight to the uploader, which decides what
// to report.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent,_myevent,(Object)(_ok),(Object)(_mpr));
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
if (true) break;

            }
        }
    }
}
public void  _rest_comprimezip(boolean _ok,anywheresoftware.b4a.objects.collections.Map _mpr) throws Exception{
}
public void  _rest_descomprimezip(boolean _ok,anywheresoftware.b4a.objects.collections.Map _mpr) throws Exception{
}
public void  _rest_getkeybackup(boolean _ok,anywheresoftware.b4a.objects.collections.Map _mpdato) throws Exception{
}
public void  _rest_loginftp(boolean _ok,anywheresoftware.b4a.objects.collections.Map _mpdato) throws Exception{
}
public void  _rest_regbackup(boolean _ok,anywheresoftware.b4a.objects.collections.Map _mpr) throws Exception{
}
/**
 * Public entry that zips a local database file, uploads it and registers it on the server. The
 * _mpdato map needs "Dir", "archivo" and "correo", plus the device and count fields copied into
 * the record.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _uploadbackup(anywheresoftware.b4a.objects.collections.Map _mpdato) throws Exception{
ResumableSub_Sube rsub = new ResumableSub_Sube(this,_mpdato);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Sube extends BA.ResumableSub {
public ResumableSub_Sube(jalnevik.com.clsbackups parent,anywheresoftware.b4a.objects.collections.Map _mpdato) {
this.parent = parent;
this._mpdato = _mpdato;
}
jalnevik.com.clsbackups parent;
anywheresoftware.b4a.objects.collections.Map _mpdato;
String _myevent = "";
boolean _ok = false;
anywheresoftware.b4a.objects.collections.Map _mpkeys = null;
anywheresoftware.b4a.objects.collections.Map _mpr2 = null;
String _carpetatem = "";
String _archivo_final = "";
String _sp = "";
String _serverpath = "";
boolean _success = false;
String _errmsj = "";
anywheresoftware.b4a.objects.collections.Map _mpreg = null;
anywheresoftware.b4a.objects.collections.Map _mpr = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
    try {

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_myevent = parent._eventprefix+"_Sube";
if (true) break;

case 1:
this.state = 38;
this.catchState = 37;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 37;
if (true) break;

case 4:
this.state = 7;
// A missing source file is caught before any network request, and is reported to the callback as
// "<prefix>_Sube" false.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(BA.ObjectToString(_mpdato.Get((Object)("Dir"))),BA.ObjectToString(_mpdato.Get((Object)("archivo")))))) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._callback,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("msj"),(Object)("El archivo que intentas subir no existe.")})));
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
if (true) break;

case 7:
this.state = 8;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._callback,parent._eventprefix+"_SubidaProgres",(Object) anywheresoftware.b4a.keywords.Common.createMap(new Object[]{"leyenda1","Comprobando accesos..."}));
// The same map is used for the key request, which reads only "correo" and "ruta" from it.
parent._getkeybackup(_mpdato);
anywheresoftware.b4a.keywords.Common.WaitFor("rest_getkeybackup", ba, this, null);
this.state = 39;
return;
case 39:
this.state = 8;
_ok = (Boolean) result[0];
_mpkeys = (anywheresoftware.b4a.objects.collections.Map) result[1];
if (true) break;

case 8:
this.state = 11;
if (anywheresoftware.b4a.keywords.Common.Not(_ok)) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._callback,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_mpkeys));
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
if (true) break;

case 11:
this.state = 12;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._callback,parent._eventprefix+"_SubidaProgres",(Object) anywheresoftware.b4a.keywords.Common.createMap(new Object[]{"leyenda1","Verificando backups..."}));
// The returned map replaces _mpkeys and keeps "code" and "ServerPath" for the next steps.
parent._loginftp(_mpkeys);
anywheresoftware.b4a.keywords.Common.WaitFor("rest_loginftp", ba, this, null);
this.state = 40;
return;
case 40:
this.state = 12;
_ok = (Boolean) result[0];
_mpkeys = (anywheresoftware.b4a.objects.collections.Map) result[1];
if (true) break;

case 12:
this.state = 15;
if (anywheresoftware.b4a.keywords.Common.Not(_ok)) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._callback,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_mpkeys));
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
if (true) break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._callback,parent._eventprefix+"_SubidaProgres",(Object) anywheresoftware.b4a.keywords.Common.createMap(new Object[]{"leyenda1","Preparando su archivo..."}));
// The zip is named after the server-issued "code". Compression also sets _file_size, which upload
// progress and the record below use.
parent._compresszip(BA.ObjectToString(_mpdato.Get((Object)("Dir"))),BA.ObjectToString(_mpdato.Get((Object)("archivo"))),BA.ObjectToString(_mpkeys.Get((Object)("code"))));
anywheresoftware.b4a.keywords.Common.WaitFor("rest_comprimezip", ba, this, null);
this.state = 41;
return;
case 41:
this.state = 16;
_ok = (Boolean) result[0];
_mpr2 = (anywheresoftware.b4a.objects.collections.Map) result[1];
if (true) break;

case 16:
this.state = 19;
if (anywheresoftware.b4a.keywords.Common.Not(_ok)) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._callback,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_mpr2));
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
if (true) break;

case 19:
this.state = 20;
// Folder and file name come from the compression result, not recomputed, so they match where the
// zip was actually written.
_carpetatem = BA.ObjectToString(_mpr2.Get((Object)("carpetaTem")));
_archivo_final = BA.ObjectToString(_mpr2.Get((Object)("archivo_final")));
// Path shape is ServerPath + correo + "/V73/" + code.zip, the same location that _downloadbackup2
// reads from.
_sp = BA.ObjectToString(_mpkeys.Get((Object)("ServerPath")))+BA.ObjectToString(_mpdato.Get((Object)("correo")))+"/V73/"+_archivo_final;
// Binary upload from the cache folder. Progress is reported through _ftp_uploadprogress.
parent._ftp_client.UploadFile(ba,_carpetatem,_archivo_final,anywheresoftware.b4a.keywords.Common.False,_sp);
anywheresoftware.b4a.keywords.Common.WaitFor("ftp_uploadcompleted", ba, this, null);
this.state = 42;
return;
case 42:
this.state = 20;
_serverpath = (String) result[0];
_success = (Boolean) result[1];
parent._ftp_client.Close();
if (true) break;

case 20:
this.state = 31;
if (anywheresoftware.b4a.keywords.Common.Not(_success)) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
_errmsj = "";
 if (true) break;

case 23:
this.state = 30;
// The message is chosen from the lowercased text of the recorded exception: "www" is checked
// before "net", and anything else falls back to the full message.
if (anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).getMessage().toLowerCase().contains("www")) { 
this.state = 25;
}else if (anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).getMessage().toLowerCase().contains("net")) { 
this.state = 27;
}else {
this.state = 29;
}if (true) break;

case 25:
this.state = 30;
_errmsj = "Sin conexión.";
 if (true) break;

case 27:
this.state = 30;
_errmsj = "Su internet se desconecto de forma abrupta.";
 if (true) break;

case 29:
this.state = 30;
_errmsj = "La subida de su archivo fallo.\n\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(jalnevik.com.vari._line))+"\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).getMessage()));
 if (true) break;

case 30:
this.state = 31;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._callback,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("msj"),(Object)(_errmsj)})));
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
if (true) break;

case 31:
this.state = 32;
// The local zip is removed only after a successful upload. On failure it stays in the cache
// folder.
anywheresoftware.b4a.keywords.Common.File.Delete(_carpetatem,_archivo_final);
// The record is built as a new map, so the caller's _mpdato is not changed by _regbackup's added
// keys.
_mpreg = new anywheresoftware.b4a.objects.collections.Map();
_mpreg.Initialize();
_mpreg.Put((Object)("cod_reg"),_mpdato.Get((Object)("cod_reg")));
_mpreg.Put((Object)("code"),_mpkeys.Get((Object)("code")));
_mpreg.Put((Object)("equipo"),_mpdato.Get((Object)("equipo")));
_mpreg.Put((Object)("imei"),_mpdato.Get((Object)("imei")));
_mpreg.Put((Object)("sdk"),_mpdato.Get((Object)("sdk")));
_mpreg.Put((Object)("ram"),_mpdato.Get((Object)("ram")));
// The size is sent twice: once formatted for display and once as the raw byte count. The raw
// "size2" is what downloads later use as the expected size for progress.
_mpreg.Put((Object)("size"),(Object)(jalnevik.com.vari.formatBytes(parent.getActivityBA(),parent._file_size)));
_mpreg.Put((Object)("size2"),(Object)(parent._file_size));
_mpreg.Put((Object)("count_clt"),_mpdato.Get((Object)("count_clt")));
_mpreg.Put((Object)("tp"),_mpdato.Get((Object)("tp")));
parent._regbackup(_mpreg);
anywheresoftware.b4a.keywords.Common.WaitFor("rest_regbackup", ba, this, null);
this.state = 43;
return;
case 43:
this.state = 32;
_ok = (Boolean) result[0];
_mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
if (true) break;

case 32:
this.state = 35;
if (anywheresoftware.b4a.keywords.Common.Not(_ok)) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 35;
// A rejected registration is reported with an empty message, after the file has already been
// uploaded.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._callback,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("msj"),(Object)("")})));
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
if (true) break;

case 35:
this.state = 38;
// Success is reported with an empty map. _ok is true here because the false case returned above.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._callback,_myevent,(Object)(_ok),(Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{})));
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
if (true) break;

case 37:
this.state = 38;
this.catchState = 0;
// Any exception thrown between states 3 and 35 lands here, and is reported as a failed upload with
// the exception message.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._callback,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("msj"),(Object)("La subida de su copia de seguridad fallo.\n\n")+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(jalnevik.com.vari._line))+("\n")+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).getMessage()))})));
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
if (true) break;

case 38:
this.state = -1;
this.catchState = 0;
if (true) break;

            }
        }
    } 
       catch (Exception e) {
			if (catchState == 0)
                throw e;
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}
public void  _zip2_unzipdone(boolean _success,int _nf) throws Exception{
}
public void  _zip2_zipdone(boolean _success,int _nf) throws Exception{
}
/**
 * Returns SubNotFound after recording the sender, so subs are not dispatched here and are found
 * through the reflected htSubs table.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
