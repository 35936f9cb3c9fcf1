/*
 * Downloads a URL into a configured folder and file name, reporting progress to a caller-chosen
 * target while the transfer runs. Descargar checks that the folder and file name are set, starts
 * an HTTP job, launches TrackProgress, then waits for JobDone and copies the job's stream into the
 * file. It returns a map whose "err" key is true or false, with "msj" holding a message on
 * failure. TrackProgress first waits for FindTaskId to learn the service's task id, then every 100
 * ms reads the partial file's size and sends it with the total length to the callback. A
 * one-element boolean array shared by all three subs ends both polling loops once Descargar sees
 * the job finish.
 */
package jalnevik.com;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clsdescargaurl extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance; it is filled from the class's methods by the
     * first instance that initializes and reused afterwards.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * The BA is created only when ba is still null, but class_globals runs on every call, so
     * re-initializing resets the folder, file name and callback fields.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalnevik.com.clsdescargaurl");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // In shell mode class_globals is called by reflection; otherwise it is raised as an event
        // on this instance.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", clsdescargaurl.class).invoke(this, new Object[] {null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }
    public Common __c = null;
    /**
     * Overwritten by each Descargar call and read by TrackProgress, which calls eventName on this
     * target with two arguments: the bytes written so far and the content length.
     */
    public Object callbackTarget = null;
    public String eventName = "";
    /**
     * Must be non-empty before Descargar runs, or it returns an error map. It is used as the
     * directory passed to File.OpenOutput.
     */
    public String _carpeta_de_descarga = "";
    /**
     * The target file is opened with append set to false, so an existing file of this name is
     * overwritten.
     */
    public String _archivo_descargado = "";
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
     * Called from innerInitialize, so the folder and file name must be set after _initialize, not
     * before.
     */
    public String  _class_globals() throws Exception{
// Module that receives the progress events
callbackTarget = new Object();
// Sub called with the progress
eventName = "";
_carpeta_de_descarga = "";
_archivo_descargado = "";
return "";
}
/**
 * _l is the progress target, _e the event name and _descarga_url the source. The caller gets a
 * wrapper to wait on, and the completed map is its result.
 */
public Common.ResumableSubWrapper  _descargar(Object _l,String _e,String _descarga_url) throws Exception{
ResumableSub_Descargar __ho = new ResumableSub_Descargar(this, _l, _e, _descarga_url);
__ho.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), __ho);
 }
public static class ResumableSub_Descargar extends BA.ResumableSub {
public ResumableSub_Descargar(jalnevik.com.clsdescargaurl parent,Object _l,String _e,String _descarga_url) {
this.parent = parent;
this._l = _l;
this._e = _e;
this._descarga_url = _descarga_url;
}
jalnevik.com.clsdescargaurl parent;
Object _l;
String _e;
String _descarga_url;
httpjob _job = null;
boolean[] _b = null;
File.OutputStreamWrapper _out = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Exceptions from a state while catchState is not 0 are caught here. The machine jumps to
    // catchState and records the exception for LastException. When catchState is 0 the exception
    // is rethrown to the caller.
    while (true) {
        try {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        Common.LogImpl("414614529","Descargando desde:",0);
                        Common.LogImpl("414614530",_descarga_url,0);
                        continue;

                    case 1:
                        //try
                        this.state = 21;
                        // catchState 16 is set before state 3, so any failure while setting up the
                        // job or copying the file lands in the catch block at case 16.
                        this.catchState = 16;
                        this.state = 3;
                        continue;

                    case 3:
                        this.state = 4;
                        this.catchState = 16;
                        parent.callbackTarget = _l;
                        parent.eventName = _e;
                        continue;

                    case 4:
                        this.state = 7;
                        // An empty folder ends the sub at once with an error map, before any
                        // network request is made. The file name is checked the same way in case
                        // 7.
                        if (parent._carpeta_de_descarga.length()==0) {
                            this.state = 6;
                        }
                        continue;

                    case 6:
                        this.state = 7;
                        Common.ReturnFromResumableSub(this, Common.createMap(new Object[] {"err",true,"msj","Debes configurar una carpeta de descarga."}));
                        return;

                    case 7:
                        this.state = 10;
                        if (parent._archivo_descargado.length()==0) {
                            this.state = 9;
                        }
                        continue;

                    case 9:
                        this.state = 10;
                        Common.ReturnFromResumableSub(this, Common.createMap(new Object[] {"err",true,"msj","Debes configurar el nombre del archivo descargado."}));
                        return;

                    case 10: {
                        this.state = 11;
                        _job = new httpjob();
                        // The job gets an empty name and this instance as its parent. The Wait For
                        // below filters on this job object, so only this job's JobDone resumes
                        // this sub.
                        _job._initialize(ba,"",parent);
                        OkHttpClientWrapper.OkHttpRequest request = _job._getrequest();
                        // 30 minutes
                        request.setTimeout((int) 1800000L);
                        _job._download(_descarga_url);
                        // The flag is held in an array so that TrackProgress and FindTaskId share
                        // the same element. They see Descargar's later write of true.
                        _b = new boolean[1];
                        _b[0] = false;
                        // JobDone is waited for at once, as a short download may end before its
                        // task id is found; TrackProgress looks the task id up itself.
                        parent._trackprogress(_job,_b);
                        // Suspends until JobDone is raised with this job as sender. Execution
                        // resumes at case 23, where result[0] holds the finished job.
                        Common.WaitFor("jobdone", ba, this, _job);
                        this.state = 23;
                        return;
                    }

                    case 23:
                        this.state = 11;
                        _job = (httpjob) result[0];
                        // stops the progress tracking
                        _b[0] = true;
                        continue;

                    case 11:
                        this.state = 14;
                        // A failed job returns an error map that includes the job's error message.
                        // The flag is already true, so the progress loop ends either way.
                        if (Common.Not(_job._success)) {
                            this.state = 13;
                        }
                        continue;

                    case 13:
                        this.state = 14;
                        Common.ReturnFromResumableSub(this, Common.createMap(new Object[] {"err",true,"msj","La clase DescargaUrl Fallo: "+Common.SmartStringFormatter("",_job._errormessage)}));
                        return;

                    case 14:
                        this.state = 21;
                        _out = new File.OutputStreamWrapper();
                        // Opened without append, so the file is replaced rather than extended. On
                        // success the map holds only "err" = false, with no "msj".
                        _out = File.OpenOutput(parent._carpeta_de_descarga,parent._archivo_descargado,false);
                        File.Copy2(_job._getinputstream().getObject(),_out.getObject());
                        _out.Close();
                        Common.ReturnFromResumableSub(this, Common.createMap(new Object[] {"err",false}));
                        return;

                    // catchState is cleared so that an exception thrown while building the error
                    // map is rethrown instead of looping back into this block.
                    case 16:
                        //catch
                        this.state = 17;
                        this.catchState = 0;
                        continue;

                    case 17:
                        this.state = 20;
                        // The check ignores case. For example, a message containing "Virus" or
                        // "VIRUS" selects the antivirus message in case 19.
                        if (Common.LastException(parent.getActivityBA()).getMessage().toLowerCase().contains("virus")) {
                            this.state = 19;
                        }
                        continue;

                    case 19:
                        this.state = 20;
                        Common.ReturnFromResumableSub(this, Common.createMap(new Object[] {"err",true,"msj","Su antivirus o Windows defender, est\u00e1n bloqueando la descarga. \nPor favor deshabilitar el antivirus mientras realizas esta descarga, luego vuelva activarlo."}));
                        return;

                    case 20:
                        this.state = 21;
                        // Any other exception becomes a generic failure map that carries the
                        // exception's message.
                        Common.ReturnFromResumableSub(this, Common.createMap(new Object[] {"err",true,"msj","La clase DescargaUrl Fallo: "+Common.SmartStringFormatter("",Common.LastException(parent.getActivityBA()).getMessage())}));
                        return;

                    case 21:
                        this.state = -1;
                        this.catchState = 0;
                        continue;

                    default:
                        continue;
                }
            }
        } catch (Exception e) {
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Resolves the task id that httputils2service gave this job by scanning its task-to-job map for an
 * entry equal to the job. It returns once a match is found, or -1 once the download has ended, and
 * keeps polling every 30 ms while the map is uninitialized or holds no such entry.
 */
public Common.ResumableSubWrapper  _findtaskid(httpjob _job,boolean[] _stop) throws Exception{
ResumableSub_FindTaskId __ho = new ResumableSub_FindTaskId(this, _job, _stop);
__ho.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), __ho);
 }
public static class ResumableSub_FindTaskId extends BA.ResumableSub {
public ResumableSub_FindTaskId(jalnevik.com.clsdescargaurl parent,httpjob _job,boolean[] _stop) {
this.parent = parent;
this._job = _job;
this._stop = _stop;
}
jalnevik.com.clsdescargaurl parent;
httpjob _job;
boolean[] _stop;
/**
 * After case 9 this refers to the service's own task map. The Map created just before it is
 * replaced, so each scan reads the service's current entries.
 */
Map _tasktojob = null;
int _id = 0;
BA.IterableList keyList;
int keyIndex;
int keyCount;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                Common.ReturnFromResumableSub(this, null);
                return;

            case 0:
                this.state = 1;
                continue;

            case 1:
                // polls until the job shows up in the service's task map or the download has ended
                this.state = 18;
                // On the first entry the flag is still false, because TrackProgress is started
                // before Descargar sets it. So the sub sleeps at least once before it scans.
                if (!_stop[0]) {
                    this.state = 3;
                }
                continue;

            case 3:
                this.state = 4;
                // Sleeps 30 ms and resumes at case 19, which goes on to the map check in case 4.
                Common.Sleep(parent.getActivityBA(),this,30);
                this.state = 19;
                return;

            case 19:
                this.state = 4;
                continue;

            case 4:
                this.state = 9;
                // If the service map is not yet initialized, control returns to case 1 to recheck
                // the flag and sleep again.
                if (!httputils2service._taskidtojob.IsInitialized()) {
                    this.state = 6;
                }
                continue;

            case 6:
                this.state = 9;
                this.state = 1;
                continue;

            case 9:
                this.state = 10;
                _tasktojob = new Map();
                _tasktojob = httputils2service._taskidtojob;
                continue;

            case 10:
                this.state = 17;
                // The key list is taken once per scan. keyIndex walks it from 0 up to keyCount
                // through cases 20 and 21.
                keyList = _tasktojob.Keys();
                keyIndex = 0;
                keyCount = keyList.getSize();
                this.state = 20;
                continue;

            case 20:
                this.state = 17;
                if (keyIndex < keyCount) {
                    this.state = 12;
                    // Each key is converted to an int, which becomes the task id returned on a
                    // match.
                    _id = (int) BA.ObjectToNumber(keyList.Get(keyIndex));
                }
                continue;

            case 21:
                this.state = 20;
                keyIndex++;
                continue;

            case 12:
                this.state = 13;
                continue;

            case 13:
                this.state = 16;
                // A key matches when the stored job equals this job. For example, if key 5 maps to
                // this job, the sub returns 5 and the scan stops.
                if (_tasktojob.Get(_id).equals(_job)) {
                    this.state = 15;
                }
                continue;

            case 15:
                this.state = 16;
                Common.ReturnFromResumableSub(this, _id);
                return;

            case 16:
                this.state = 21;
                continue;

            // If no key matches after a full scan, control goes back to case 1 for another 30 ms
            // wait.
            case 17:
                this.state = 1;
                continue;

            case 18:
                this.state = -1;
                // Reached only when the flag is true, so -1 means the download ended before a task
                // id was found.
                Common.ReturnFromResumableSub(this, -1);
                return;

            default:
                continue;
        }
    }
}
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Has no body. JobDone for a running download is taken by the Wait For in Descargar.
 */
public void  _jobdone(httpjob _job) throws Exception{
}
/**
 * Returns nothing to wait on. It runs in place until its first suspension, then carries on by
 * itself while Descargar waits for JobDone.
 */
public void  _trackprogress(httpjob _job,boolean[] _stop) throws Exception{
new ResumableSub_TrackProgress(this, _job, _stop).resume(ba, null);
 }
public static class ResumableSub_TrackProgress extends BA.ResumableSub {
public ResumableSub_TrackProgress(jalnevik.com.clsdescargaurl parent,httpjob _job,boolean[] _stop) {
this.parent = parent;
this._job = _job;
this._stop = _stop;
}
jalnevik.com.clsdescargaurl parent;
httpjob _job;
boolean[] _stop;
int _taskid;
long _size = 0L;
long _totallength = 0L;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = 1;
                // Waits for FindTaskId's Complete event and resumes at case 10 with the task id,
                // or -1, in result[0].
                Common.WaitFor("complete", ba, this, parent._findtaskid(_job,_stop));
                this.state = 10;
                return;

            case 10:
                this.state = 1;
                // With -1 the flag is already true, so the next check in case 1 goes to case 8 and
                // ends the sub without sending any progress.
                _taskid = (Integer) result[0];
                continue;

            case 1:
                // loops until the download has finished
                this.state = 8;
                if (!_stop[0]) {
                    this.state = 3;
                }
                continue;

            case 3:
                this.state = 4;
                continue;

            case 4:
                this.state = 7;
                // Progress is sent only once the job's stream is initialized. Before that the loop
                // just sleeps.
                if (_job._stream.IsInitialized()) {
                    this.state = 6;
                }
                continue;

            case 6:
                this.state = 7;
                _totallength = _job._response.getContentLength();
                // The partial file is named after the task id in the service's download directory.
                // For example, task id 7 reads the size of file "7".
                _size = File.Size(httputils2service._downloaddir,BA.NumberToString(_taskid));
                // The callback is queued with CallSubDelayed3 rather than called directly, passing
                // the current size and the total length.
                Common.CallSubDelayed3(ba,parent.callbackTarget,parent.eventName,_size,_totallength);
                continue;

            case 7:
                this.state = 1;
                // A 100 ms pause between checks gives up to about ten progress reports per second.
                Common.Sleep(parent.getActivityBA(),this,100);
                this.state = 9;
                return;

            case 9:
                this.state = 1;
                continue;

            case 8:
                this.state = -1;
                continue;

            default:
                continue;
        }
    }
}
}
/**
 * Has no body. Complete from FindTaskId is taken by the Wait For in TrackProgress.
 */
public void  _complete(int _taskid) throws Exception{
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
