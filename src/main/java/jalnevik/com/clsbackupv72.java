/*
 * Runs one download of a route's previous-version backup as a resumable sub with three waits: a
 * general API request, an FTP directory listing, and a clsbackups download. Descargar stores the
 * caller's object in _callback, and backup_DescargaProgres forwards progress to that object, so
 * progress goes only to whoever called Descargar last. Every exit returns a map with err and msj.
 * Initialize must run before Descargar so that ba exists and _php has been initialized.
 */
package jalnevik.com;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

// Downloads the last v72 backup of a route (FTP keys from herramientas/BackUpKEY; the newest <code>.zip in
// <ServerPath><correo>/<ruta>) through clsbackups' _downloadbackup, which unzips it as <ruta>.db into carpetas'
// backup folder, where main_nversion reads the old route files.
public class clsbackupv72 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Shared by all instances. The first instance's BA loads the sub table by reflection, and later
 * instances reuse it.
 */
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
/**
 * Builds this instance's BA only once. It still raises class_globals on every call, which rebuilds
 * _callback, _php and _ftp.
 */
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "jalnevik.com.clsbackupv72");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
ba.raiseEvent2(null, true, "class_globals", false);
}

/**
 * Receives the BackupV72_Progress calls. It is replaced on every Descargar call.
 */
public Object _callback = null;
public jalnevik.com.api_php _php = null;
/**
 * FTP client that Descargar initializes with the connection data it receives, then closes once the
 * listing arrives.
 */
public anywheresoftware.b4a.net.FTPWrapper _ftp = null;
public String  _class_globals() throws Exception{
_callback = new Object();
_php = new jalnevik.com.api_php();
_ftp = new anywheresoftware.b4a.net.FTPWrapper();
return "";
}
/**
 * innerInitialize has to come first because the api_php helper is handed this instance's ba.
 */
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_php._initialize(ba,this,anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Runs the state machine synchronously up to its first wait, then returns the wrapper. Callers
 * wait on it for the {err, msj} map.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _descargar(Object _callbackobject,anywheresoftware.b4a.objects.collections.Map _mpdato) throws Exception{
ResumableSub_Descargar rsub = new ResumableSub_Descargar(this,_callbackobject,_mpdato);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * The fields keep their values across resumes. The state field picks the step to run when the
 * awaited event delivers its result array.
 */
public static class ResumableSub_Descargar extends BA.ResumableSub {
public ResumableSub_Descargar(jalnevik.com.clsbackupv72 parent,Object _callbackobject,anywheresoftware.b4a.objects.collections.Map _mpdato) {
this.parent = parent;
this._callbackobject = _callbackobject;
this._mpdato = _mpdato;
}
jalnevik.com.clsbackupv72 parent;
Object _callbackobject;
anywheresoftware.b4a.objects.collections.Map _mpdato;
anywheresoftware.b4a.objects.collections.Map _data_json = null;
boolean _ok = false;
anywheresoftware.b4a.objects.collections.Map _mpr = null;
anywheresoftware.b4a.objects.collections.Map _dataresult = null;
anywheresoftware.b4a.objects.collections.Map _mpkeys = null;
String _sp = "";
boolean _success = false;
anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[] _files = null;
anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper _last = null;
jalnevik.com.clsbackups _backup = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
// The state is set before waiting, so the next resume continues with the API response.
this.state = 1;
parent._callback = _callbackobject;
_data_json = new anywheresoftware.b4a.objects.collections.Map();
_data_json.Initialize();
// The request names class herramientas and function BackUpKEY, and passes correo and ruta straight
// from mpDato.
_data_json.Put((Object)("cls"),(Object)("herramientas"));
_data_json.Put((Object)("funcion"),(Object)("BackUpKEY"));
_data_json.Put((Object)("correo"),_mpdato.Get((Object)("correo")));
_data_json.Put((Object)("ruta"),_mpdato.Get((Object)("ruta")));
parent._php.sendGeneralRequest(_data_json);
// Waits for phpv73_apGeneral. The first result is the success flag and the second is the response
// map.
anywheresoftware.b4a.keywords.Common.WaitFor("phpv73_apgeneral", ba, this, null);
return;

case 1:
this.state = 2;
_ok = (Boolean) result[0];
_mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
// On failure, the response's msj is returned unchanged with err true.
if (anywheresoftware.b4a.keywords.Common.Not(_ok)) { 
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("err"),(Object)(true),(Object)("msj"),_mpr.Get((Object)("msj"))}));return;};
// dataResult is Base64-encoded JSON. Its List entry is itself Base64-encoded JSON, which decodes
// to the map holding ServerPath, host, port, user and pass.
_dataresult = jalnevik.com.base64._jsontomap(parent.getActivityBA(),jalnevik.com.base64._decodebase64string(parent.getActivityBA(),BA.ObjectToString(_mpr.Get((Object)("dataResult")))));
_mpkeys = jalnevik.com.base64._jsontomap(parent.getActivityBA(),jalnevik.com.base64._decodebase64string(parent.getActivityBA(),BA.ObjectToString(_dataresult.Get((Object)("List")))));
// the route's v72 backups sit in <ServerPath><correo>/<ruta>
_sp = BA.ObjectToString(_mpkeys.Get((Object)("ServerPath")))+BA.ObjectToString(_mpdato.Get((Object)("correo")))+"/"+BA.ObjectToString(_mpdato.Get((Object)("ruta")));
// The port value is converted to a number and truncated to int. Passive mode is set before the
// listing is requested.
parent._ftp.Initialize(ba,"FTP",BA.ObjectToString(_mpkeys.Get((Object)("host"))),(int) (BA.ObjectToNumber(_mpkeys.Get((Object)("port")))),BA.ObjectToString(_mpkeys.Get((Object)("user"))),BA.ObjectToString(_mpkeys.Get((Object)("pass"))));
parent._ftp.setPassiveMode(anywheresoftware.b4a.keywords.Common.True);
// The listing runs asynchronously. Because the client was initialized with the event prefix FTP,
// completion arrives as FTP_ListCompleted.
parent._ftp.List(ba,_sp);
anywheresoftware.b4a.keywords.Common.WaitFor("ftp_listcompleted", ba, this, null);
return;

case 2:
this.state = 3;
// In the ListCompleted arguments, index 1 is the success flag and index 3 is the file array.
_success = (Boolean) result[1];
_files = (anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[]) result[3];
// Nothing else goes through _ftp after the listing, so it is closed before any early return.
parent._ftp.Close();
// A failed listing and an empty folder produce the same user message.
if (anywheresoftware.b4a.keywords.Common.Not(_success) || _files.length==0) { 
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("err"),(Object)(true),(Object)("msj"),(Object)("La ruta no tiene copias de seguridad de la version anterior.")}));return;};
// the newest <code>.zip is the last backup; clsbackups downloads and unzips it as <ruta>.db
_last = _files[(int) (0)];
// The strict greater-than keeps the earliest of several equal timestamps. For example, timestamps
// 5, 9, 9 select the second file.
for (anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper _f : _files) {
if (_f.getTimestamp()>_last.getTimestamp()) { 
_last = _f;};
}
// A new clsbackups is created for each download, owned by this instance with event prefix Backup.
// Its events therefore arrive here as backup_Descargar and backup_DescargaProgres.
_backup = new jalnevik.com.clsbackups();
_backup._initialize(ba,parent,"Backup");
// code is the file name with .zip removed, so 123.zip gives 123. size2 carries the size from the
// listing.
_backup._downloadbackup(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("correo"),_mpdato.Get((Object)("correo")),(Object)("ruta"),_mpdato.Get((Object)("ruta")),(Object)("code"),(Object)(_last.getName().replace(".zip","")),(Object)("size2"),(Object)(_last.getSize())}));
anywheresoftware.b4a.keywords.Common.WaitFor("backup_descargar", ba, this, null);
return;

case 3:
this.state = -1;
// backup_Descargar supplies a success flag and a map with msj. err is the negation of that flag.
_success = (Boolean) result[0];
_mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("err"),(Object)(anywheresoftware.b4a.keywords.Common.Not(_success)),(Object)("msj"),_mpr.Get((Object)("msj"))}));
return;
            }
        }
    }
}
/**
 * Forwards only maps that contain pg, passing TotalDownloaded and file_size. CallSubDelayed3
 * queues the call to the stored caller instead of running it immediately.
 */
public String  _backup_descargaprogres(anywheresoftware.b4a.objects.collections.Map _mp) throws Exception{
if (_mp.ContainsKey((Object)("pg"))) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callback,"BackupV72_Progress",_mp.Get((Object)("TotalDownloaded")),_mp.Get((Object)("file_size")));};
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
