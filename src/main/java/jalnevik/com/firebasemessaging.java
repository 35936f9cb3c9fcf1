/*
 * Receives Firebase Cloud Messaging intents on Android, turns incoming data messages into local
 * notifications, stores them, and keeps this device's messaging token registered with a remote
 * API. onReceive builds the shared process BA on the first call, then raises receiver_receive,
 * which hands the intent to a FirebaseMessageWrapper whose "fm" events start fm_MessageArrived or
 * fm_TokenRefresh. A message's base64 JSON "body" is decoded and routed by its "topic" to
 * GestionarNoty or GestionarNoty2; both show a notification and then run Guardar, which persists
 * the message. Token work goes through RegistrarTokens, RegistroForzado and SubscribeToTopics,
 * which use a local token file to decide whether a server call is needed. Every step is a
 * resumable state machine that suspends at Wait For and resumes with the awaited result. All of
 * them share static state: processBA, the helper objects, the icon and the last RemoteMessage.
 */
package jalnevik.com;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.FirebaseNotificationsService;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ReceiverHelper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

/**
 * The static fields hold state that lives across receive calls and resumable subs. The instance
 * fields start as null and are only read through mostCurrent, for example _base64, _main, _vari,
 * _mainmenu and _main_mensajes.
 */
public class firebasemessaging extends BroadcastReceiver {
    /**
     * Name of the file under the config path that holds the last token the server accepted;
     * _process_globals sets it, and the three token routines read, write or delete it.
     */
    public static String _file_name_token = "";
    /**
     * Small icon for every notification built here; receiver_receive replaces it on each receive
     * call.
     */
    public static CanvasWrapper.BitmapWrapper _ico_alarma;
    /**
     * Folder helper whose config path holds the token file; receiver_receive initializes it again
     * on every receive.
     */
    public static carpetas _carpetas;
    /**
     * Account helper; its _cod_reg value identifies the account in every token request and decides
     * whether RegistrarTokens may run.
     */
    public static crup_cuentas _crup_cuentas;
    /**
     * Last message delivered to fm_MessageArrived; Guardar reads the still-encoded "body" from
     * here, so it must be set before Guardar runs.
     */
    public static FirebaseNotificationsService.RemoteMessageWrapper _remotemessage;
    /**
     * Messaging wrapper created by _process_globals and initialized with the "fm" event prefix
     * only on the first receive.
     */
    public static FirebaseNotificationsService.FirebaseMessageWrapper _firebasemessage;
    /**
     * Stays true until the first onReceive has raised receiver_receive, so only that first call
     * sees true.
     */
    private static boolean firstTime = true;
    /**
     * Last receiver instance; static code reaches the module references through it.
     */
    static firebasemessaging mostCurrent;
    /**
     * Created lazily by the first onReceive. Every static sub and resumable sub passes it to the
     * runtime, so they depend on onReceive having run at least once in the process.
     */
    public static BA processBA;
    private ReceiverHelper _receiver;
    public Common __c = null;
    public ReceiverHelper _receiverhelper = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public main_clientela _main_clientela = null;
    public vari _vari = null;
    public base64 _base64 = null;
    public dbutils _dbutils = null;
    public fechas _fechas = null;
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
     * Returns the class token, which serves as this module's identity for CancelScheduledService,
     * StopService and api_php event routing.
     */
    public static Class<?> getObject() {
        return firebasemessaging.class;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Set first so that subs started during the raised events can reach this instance's module
        // fields.
        mostCurrent = this;
        // Process-wide setup runs only while processBA is null, that is, once per process.
        if (processBA == null) {
            processBA = new BA(context, null, null, BA.SharedProcessBA.ModuleType.RECEIVER,
                    "jalnevik.com.firebasemessaging");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Uses reflection to call initializeProcessGlobals on the main class of the app
                // package; any failure is rethrown unchecked and the receive aborts.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                        .invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Registers this class's subs so that events raised by name, such as receiver_receive,
            // fm_messagearrived or phpv73_apgeneral, find their handlers.
            processBA.loadHtSubs(this.getClass());
        }
        // A new helper wraps each receive call, because Android supplies a new receiver instance
        // each time.
        _receiver = new ReceiverHelper(this);
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "jalnevik.com.firebasemessaging", processBA, _receiver,
                    Common.Density);
        }
        // Marks the process BA as not paused so that the raised events are delivered.
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Receiver (firebasemessaging) Receive " + (firstTime ? "(first time)" : "") + " ***");
        IntentWrapper iw = new IntentWrapper();
        iw.setObject(intent);
        // Dispatches to _receiver_receive with the current firstTime and the wrapped intent; the
        // flag is cleared afterwards, so later receives pass false.
        processBA.raiseEvent(null, "receiver_receive", firstTime, iw);
        firstTime = false;
    }

    /**
     * Handler for the "fm" MessageArrived event. It runs the state machine until its first Wait
     * For and then returns.
     */
    public static void _fm_messagearrived(FirebaseNotificationsService.RemoteMessageWrapper _message) throws Exception {
        new ResumableSub_fm_MessageArrived(null, _message).resume(processBA, null);
    }

    /**
     * Handler for the "fm" TokenRefresh event; the new token is passed on to RegistrarTokens.
     */
    public static void _fm_tokenrefresh(String _token) throws Exception {
        new ResumableSub_fm_TokenRefresh(null, _token).resume(processBA, null);
    }

    /**
     * Starts the sub, runs it until it first suspends, and returns a wrapper the caller can Wait
     * For; the final value arrives later through the "complete" event.
     */
    public static Common.ResumableSubWrapper _gestionarnoty(Map _body) throws Exception {
        ResumableSub_GestionarNoty rs = new ResumableSub_GestionarNoty(null, _body);
        rs.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rs);
    }

    public static Common.ResumableSubWrapper _gestionarnoty2(Map _body) throws Exception {
        ResumableSub_GestionarNoty2 rs = new ResumableSub_GestionarNoty2(null, _body);
        rs.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rs);
    }

    public static Common.ResumableSubWrapper _guardar(Map _body) throws Exception {
        ResumableSub_Guardar rs = new ResumableSub_Guardar(null, _body);
        rs.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rs);
    }

    /**
     * Builds the notification tag. A map with ChannelId and data is encoded by the base64 module,
     * reached through mostCurrent. For example, "MENSAJERIA" plus the decoded body map produce one
     * encoded string that carries both.
     */
    public static String buildNotificationTag(String ChannelId, Object data) throws Exception {
        Map _dv = new Map();
        _dv.Initialize();
        _dv.Put("ChannelId", ChannelId);
        _dv.Put("data", data);
        return mostCurrent._base64._tojsonencoded(processBA, _dv, true);
    }

    /**
     * Creates fresh wrappers and helper objects. The helpers are not initialized here;
     * receiver_receive does that on each receive.
     */
    public static String _process_globals() throws Exception {
        _firebasemessage = new FirebaseNotificationsService.FirebaseMessageWrapper();
        _remotemessage = new FirebaseNotificationsService.RemoteMessageWrapper();
        _ico_alarma = new CanvasWrapper.BitmapWrapper();
        // The token file name is produced at runtime by main.decodeBytes.
        _file_name_token = main.decodeBytes(new byte[]{}, 358685);
        _carpetas = new carpetas();
        _crup_cuentas = new crup_cuentas();
        return "";
    }

    /**
     * Runs on every receive. It reinitializes both helpers, rebuilds the notification icon, and
     * passes the intent to the messaging wrapper.
     */
    public static String _receiver_receive(boolean _firsttime, IntentWrapper _startingintent) throws Exception {
        _carpetas._initialize(processBA);
        _crup_cuentas._initialize(processBA);
        clsiconnoty iconnoty = new clsiconnoty();
        iconnoty._initialize(processBA);
        _ico_alarma = iconnoty._geticon();
        // Initialize only runs once. The "fm" prefix maps wrapper events to _fm_messagearrived and
        // _fm_tokenrefresh, and later receives reuse the same wrapper.
        if (_firsttime) {
            _firebasemessage.Initialize(processBA, "fm");
        }
        // The wrapper inspects the intent and raises the matching "fm" event, which starts one of
        // the resumable subs above.
        _firebasemessage.HandleIntent(_startingintent.getObject());
        return "";
    }

    /**
     * The completed result is a Map with "err" (Boolean) and "msj" (String) entries.
     */
    public static Common.ResumableSubWrapper _registrartokens(String _tk) throws Exception {
        ResumableSub_RegistrarTokens rs = new ResumableSub_RegistrarTokens(null, _tk);
        rs.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rs);
    }

    /**
     * Returns nothing to the caller; the outcome is delivered later to Complete_RegistroForzado in
     * main_mensajes.
     */
    public static void _registroforzado() throws Exception {
        new ResumableSub_RegistroForzado(null).resume(processBA, null);
    }

    /**
     * The completed result is a Map with "err" and "msj", or the map returned by RegistrarTokens.
     */
    public static Common.ResumableSubWrapper _subscribetotopics(Object[] _topics) throws Exception {
        ResumableSub_SubscribeToTopics rs = new ResumableSub_SubscribeToTopics(null, _topics);
        rs.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rs);
    }

    public static void _complete(boolean _ok) throws Exception {
    }

    public static void _phpv73_apgeneral(boolean _ok, Map _mpr) throws Exception {
    }

    /**
     * State machine for an incoming message. State 0 decodes the body, state 1 branches on the
     * topic, states 3 and 5 wait on a handler, states 7 and 8 read its result, and state 6 stops
     * this module.
     */
    public static class ResumableSub_fm_MessageArrived extends BA.ResumableSub {
        public ResumableSub_fm_MessageArrived(firebasemessaging parent,
                FirebaseNotificationsService.RemoteMessageWrapper _message) {
            this.parent = parent;
            this._message = _message;
        }

        firebasemessaging parent;
        boolean _ok = false;
        FirebaseNotificationsService.RemoteMessageWrapper _message;
        Map _body = null;
        String _topic = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // The loop runs states in sequence until a case returns, either at a Wait For or at
            // -1; a later resume call continues from the saved state.
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        // Published globally so that Guardar can later store the raw encoded body
                        // of this same message.
                        _remotemessage = _message;
                        _body = new Map();
                        // the payload arrives encoded inside the "body" entry
                        _body = base64._jsontomap(processBA,
                                base64._decodebase64string(processBA, BA.ObjectToString(_message.GetData().Get("body"))));
                        _topic = BA.ObjectToString(_body.Get("topic"));
                        Common.LogImpl("", "topic: " + Common.SmartStringFormatter("", _topic), -65281);
                        break;
                    case 1:
                        this.state = 6;
                        switch (BA.switchObjectToInt(_topic, "UNICO", "TODOS")) {
                            case 0:
                                this.state = 3;
                                break;
                            case 1:
                                this.state = 5;
                                break;
                        }
                        break;
                    case 3:
                        this.state = 6;
                        // Suspends until GestionarNoty raises "complete". State 7 is set after
                        // WaitFor, so the resume reads that result.
                        Common.WaitFor("complete", processBA, this, _gestionarnoty(_body));
                        this.state = 7;
                        return;
                    case 5:
                        this.state = 6;
                        Common.WaitFor("complete", processBA, this, _gestionarnoty2(_body));
                        this.state = 8;
                        return;
                    case 6:
                        this.state = -1;
                        // Reached after either branch or an unknown topic; cancels any scheduled
                        // start of this class and stops it.
                        Common.CancelScheduledService(processBA, firebasemessaging.getObject());
                        Common.StopService(processBA, firebasemessaging.getObject());
                        break;
                    case 7:
                        this.state = 6;
                        // Holds the Boolean returned by the handler; it has no further effect on
                        // this flow.
                        _ok = (Boolean) result[0];
                        break;
                    case 8:
                        this.state = 6;
                        _ok = (Boolean) result[0];
                        break;
                }
            }
        }
    }

    /**
     * Handles the "UNICO" topic. It shows a notification only when the message's cod_reg matches a
     * locally known account, then waits for Guardar to store the message.
     */
    public static class ResumableSub_GestionarNoty extends BA.ResumableSub {
        public ResumableSub_GestionarNoty(firebasemessaging parent, Map _body) {
            this.parent = parent;
            this._body = _body;
        }

        firebasemessaging parent;
        Map _body;
        String _channelid = "";
        crup_cuentas _xcu = null;
        String _xcod_regfm = "";
        boolean _exists_cod = false;
        nb6 _n = null;
        CSBuilder _cs = null;
        int _id_noty = 0;
        String _tag = "";
        boolean _ok = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = 1;
                        _channelid = "MENSAJERIA";
                        _xcu = new crup_cuentas();
                        _xcu._initialize(processBA);
                        // The target account code comes from the decoded body; _codregexists
                        // checks it against the local accounts.
                        _xcod_regfm = BA.ObjectToString(_body.Get("cod_reg"));
                        _exists_cod = _xcu._codregexists(_xcod_regfm);
                        break;
                    case 1:
                        this.state = 4;
                        // An unknown code goes to state 3, which finishes with true without
                        // notifying or storing anything.
                        if (Common.Not(_exists_cod)) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 4:
                        this.state = -1;
                        _n = new nb6();
                        // Builds a notification on channel "MENSAJERIA", named "Mensajes", with
                        // "HIGH" importance, auto-cancel enabled and the shared icon.
                        _n._initialize(processBA, _channelid, "Mensajes", "HIGH")._autocancel(true)._smallicon(_ico_alarma);
                        _cs = new CSBuilder();
                        // Big-text style: the message title with a background-colored
                        // "Información" label as the expanded text.
                        _n._bigtextstyle(_body.Get("title"), _cs.Initialize().BackgroundColor(-13454107)
                                .Append(BA.ObjectToCharSequence("Informaci\u00f3n")).PopAll().getObject(), "");
                        // Current time in milliseconds cast to int, which keeps only the low 32
                        // bits. Notifications posted in different milliseconds get different ids.
                        _id_noty = (int) DateTime.getNow();
                        _tag = firebasemessaging.buildNotificationTag(_channelid, _body.getObject());
                        // Tapping the notification targets the main module. The tag lets it read
                        // back the channel and the full body.
                        _n._build(_body.Get("title"), "", _tag, mostCurrent._main.getObject()).Notify(_id_noty);
                        // Stores the message and resumes in state 5, which returns true whatever
                        // Guardar reports.
                        Common.WaitFor("complete", processBA, this, _guardar(_body));
                        this.state = 5;
                        return;
                    case 5:
                        this.state = -1;
                        _ok = (Boolean) result[0];
                        Common.ReturnFromResumableSub(this, true);
                        return;
                }
            }
        }
    }

    public static class ResumableSub_GestionarNoty2 extends BA.ResumableSub {
        public ResumableSub_GestionarNoty2(firebasemessaging parent, Map _body) {
            this.parent = parent;
            this._body = _body;
        }

        firebasemessaging parent;
        Map _body;
        String _channelid = "";
        nb6 _n = null;
        CSBuilder _cs = null;
        int _id_noty = 0;
        String _tag = "";
        boolean _ok = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = -1;
                        _channelid = "MENSAJERIA";
                        _n = new nb6();
                        _n._initialize(processBA, _channelid, "Mensajes", "HIGH")._autocancel(true)._smallicon(_ico_alarma);
                        _cs = new CSBuilder();
                        _n._bigtextstyle(_body.Get("title"), _cs.Initialize().BackgroundColor(-13454107)
                                .Append(BA.ObjectToCharSequence("Informaci\u00f3n")).PopAll().getObject(), "");
                        // The id is derived the same way as in GestionarNoty, as the low 32 bits
                        // of the millisecond clock.
                        _id_noty = (int) DateTime.getNow();
                        _tag = firebasemessaging.buildNotificationTag(_channelid, _body.getObject());
                        _n._build(_body.Get("title"), "", _tag, mostCurrent._main.getObject()).Notify(_id_noty);
                        // Resumes in state 1, which returns true after Guardar completes, whatever
                        // it reported.
                        Common.WaitFor("complete", processBA, this, _guardar(_body));
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        _ok = (Boolean) result[0];
                        Common.ReturnFromResumableSub(this, true);
                        return;
                }
            }
        }
    }

    /**
     * Persists one received message through crup_mensajes. When storage succeeds it notifies the
     * main menu, and it returns the storage result.
     */
    public static class ResumableSub_Guardar extends BA.ResumableSub {
        public ResumableSub_Guardar(firebasemessaging parent, Map _body) {
            this.parent = parent;
            this._body = _body;
        }

        firebasemessaging parent;
        Map _body;
        boolean _ok = false;
        Map _mpdato = null;
        crup_mensajes _ms = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = 1;
                        _mpdato = new Map();
                        _mpdato.Initialize();
                        // topic, fecha_reg and cod_reg come from the decoded map. "data" keeps the
                        // original encoded body from _remotemessage, so this sub depends on
                        // fm_MessageArrived having set it.
                        _mpdato.Put("topic", _body.Get("topic"));
                        _mpdato.Put("fecha_reg", _body.Get("fecha_reg"));
                        _mpdato.Put("cod_reg", _body.Get("cod_reg"));
                        _mpdato.Put("data", _remotemessage.GetData().Get("body"));
                        _ms = new crup_mensajes();
                        _ms._initialize(processBA);
                        // Waits for crup_mensajes to finish adding. The resume enters state 5,
                        // stores the Boolean, and then moves to the check in state 1.
                        Common.WaitFor("complete", processBA, this, _ms._add(_mpdato));
                        this.state = 5;
                        return;
                    case 1:
                        this.state = 4;
                        // Only a successful save calls InsigMsj in mainmenu; in both cases state 4
                        // returns _ok.
                        if (_ok) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        Common.CallSubNew(processBA, mostCurrent._mainmenu.getObject(), "InsigMsj");
                        break;
                    case 4:
                        this.state = -1;
                        Common.ReturnFromResumableSub(this, _ok);
                        return;
                    case 5:
                        this.state = 1;
                        _ok = (Boolean) result[0];
                        break;
                }
            }
        }
    }

    /**
     * Passes a refreshed token to RegistrarTokens and keeps its result map; nothing else is done
     * with it.
     */
    public static class ResumableSub_fm_TokenRefresh extends BA.ResumableSub {
        public ResumableSub_fm_TokenRefresh(firebasemessaging parent, String _token) {
            this.parent = parent;
            this._token = _token;
        }

        firebasemessaging parent;
        String _token;
        Map _mpr = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = -1;
                        Common.WaitFor("complete", processBA, this, _registrartokens(_token));
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        _mpr = (Map) result[0];
                        break;
                }
            }
        }
    }

    /**
     * Registers a token with the server unless the token file already holds the same value. It
     * returns a Map where "err" is true on failure and "msj" carries the reason.
     */
    public static class ResumableSub_RegistrarTokens extends BA.ResumableSub {
        public ResumableSub_RegistrarTokens(firebasemessaging parent, String _tk) {
            this.parent = parent;
            this._tk = _tk;
        }

        firebasemessaging parent;
        String _token_local = "";
        String _tk;
        api_php _phpv73 = null;
        Map _data_json = null;
        boolean _ok = false;
        Map _mpr = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = 1;
                        break;
                    case 1:
                        this.state = 4;
                        // Without a local account code there is nothing to register against, so it
                        // finishes at once with an error map.
                        if (_crup_cuentas._cod_reg().length() == 0) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        Common.ReturnFromResumableSub(this,
                                Common.createMap(new Object[]{"err", true, "msj", "No se detecto el c\u00f3digo de cuenta."}));
                        return;
                    case 4:
                        this.state = 11;
                        // With no token file, states 6 to 10 are skipped and the request is always
                        // sent.
                        if (File.Exists(_carpetas._getconfigrutaspath(), _file_name_token)) {
                            this.state = 6;
                        }
                        break;
                    case 6:
                        this.state = 7;
                        _token_local = File.ReadString(_carpetas._getconfigrutaspath(), _file_name_token);
                        break;
                    case 7:
                        this.state = 10;
                        // the token is already registered, nothing to send
                        if (_tk.equals(_token_local)) {
                            this.state = 9;
                        }
                        break;
                    case 9:
                        this.state = 10;
                        Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", false, "msj", ""}));
                        return;
                    case 10:
                        this.state = 11;
                        break;
                    case 11:
                        this.state = 12;
                        // The API helper is created with this class as its event target, so its
                        // reply arrives as the phpv73_apgeneral event awaited below.
                        _phpv73 = new api_php();
                        _phpv73._initialize(processBA, firebasemessaging.getObject(), false);
                        _data_json = new Map();
                        _data_json.Initialize();
                        _data_json.Put("cls", "herramientas");
                        _data_json.Put("funcion", "addTokenFBM");
                        _data_json.Put("cod_reg", _crup_cuentas._cod_reg());
                        _data_json.Put("imei", mostCurrent._vari.getDeviceId(processBA));
                        _data_json.Put("token", _tk);
                        // The request names class "herramientas" and function "addTokenFBM", and
                        // sends the account code, the device id and the token.
                        _phpv73.sendGeneralRequest(_data_json);
                        // Resumes in state 16 with result[0] as the success flag and result[1] as
                        // the server's reply map.
                        Common.WaitFor("phpv73_apgeneral", processBA, this, null);
                        this.state = 16;
                        return;
                    case 12:
                        this.state = 15;
                        // On failure the server's "msj" is returned and the token file is left
                        // unchanged, so the next attempt sends the request again.
                        if (Common.Not(_ok)) {
                            this.state = 14;
                        }
                        break;
                    case 14:
                        this.state = 15;
                        Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", true, "msj", _mpr.Get("msj")}));
                        return;
                    case 15:
                        this.state = -1;
                        // Written only after success. For example, if "A" is stored, a later
                        // refresh with "A" returns without a request, while "B" is sent and then
                        // replaces "A".
                        File.WriteString(_carpetas._getconfigrutaspath(), _file_name_token, _tk);
                        Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", false, "msj", ""}));
                        return;
                    case 16:
                        this.state = 12;
                        _ok = (Boolean) result[0];
                        _mpr = (Map) result[1];
                        break;
                }
            }
        }
    }

    /**
     * Forces registration again. It deletes the local token file, asks the server to remove this
     * device's token, then subscribes to topics and registers again. Results are reported to
     * main_mensajes instead of being returned.
     */
    public static class ResumableSub_RegistroForzado extends BA.ResumableSub {
        public ResumableSub_RegistroForzado(firebasemessaging parent) {
            this.parent = parent;
        }

        firebasemessaging parent;
        api_php _phpv73 = null;
        Map _data_json = null;
        boolean _ok = false;
        Map _mpr = null;
        Map _mpr1 = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        // Deleting the file first matters because SubscribeToTopics returns early
                        // whenever the file exists.
                        File.Delete(_carpetas._getconfigrutaspath(), _file_name_token);
                        _phpv73 = new api_php();
                        _phpv73._initialize(processBA, firebasemessaging.getObject(), false);
                        _data_json = new Map();
                        _data_json.Initialize();
                        _data_json.Put("cls", "herramientas");
                        // The server request uses function "delTokenFBM" with the account code and
                        // the device id.
                        _data_json.Put("funcion", "delTokenFBM");
                        _data_json.Put("cod_reg", _crup_cuentas._cod_reg());
                        _data_json.Put("imei", mostCurrent._vari.getDeviceId(processBA));
                        _phpv73.sendGeneralRequest(_data_json);
                        Common.WaitFor("phpv73_apgeneral", processBA, this, null);
                        this.state = 5;
                        return;
                    case 1:
                        this.state = 4;
                        // If the server call fails, the reply map gets "err" set to true and is
                        // sent to main_mensajes; the sub then stops without subscribing.
                        if (Common.Not(_ok)) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        _mpr.Put("err", true);
                        Common.CallSubDelayed2(processBA, mostCurrent._main_mensajes.getObject(), "Complete_RegistroForzado", _mpr);
                        return;
                    case 4:
                        this.state = -1;
                        // After a successful delete, subscribes to the two topics and resumes in
                        // state 6, which forwards the resulting map to main_mensajes.
                        Common.WaitFor("complete", processBA, this, _subscribetotopics(new Object[]{"1_VAPP53", "TODOS"}));
                        this.state = 6;
                        return;
                    case 5:
                        this.state = 1;
                        _ok = (Boolean) result[0];
                        _mpr = (Map) result[1];
                        break;
                    case 6:
                        this.state = -1;
                        _mpr1 = (Map) result[0];
                        Common.CallSubDelayed2(processBA, mostCurrent._main_mensajes.getObject(), "Complete_RegistroForzado", _mpr1);
                        break;
                }
            }
        }
    }

    /**
     * Subscribes the wrapper to each given topic and registers the current token, unless the token
     * file or the server shows one is already registered. Any exception in states 3 to 24 becomes
     * an error map.
     */
    public static class ResumableSub_SubscribeToTopics extends BA.ResumableSub {
        public ResumableSub_SubscribeToTopics(firebasemessaging parent, Object[] _topics) {
            this.parent = parent;
            this._topics = _topics;
        }

        firebasemessaging parent;
        Object[] _topics;
        api_php _phpv73 = null;
        Map _data_json = null;
        boolean _ok = false;
        Map _mpr = null;
        Map _dataresult = null;
        int _exist = 0;
        Object[] group;
        int groupLen;
        int index;
        String _topic = "";
        String _tk = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                // The try wraps every state. With catchState nonzero an exception jumps to that
                // state and is saved as LastException; with catchState 0 it is rethrown.
                try {
                    switch (state) {
                        case -1:
                            Common.ReturnFromResumableSub(this, null);
                            return;
                        case 0:
                            this.state = 1;
                            break;
                        case 1:
                            this.state = 27;
                            // Enables the handler at state 26 for everything up to state 27, where
                            // it is reset to 0.
                            this.catchState = 26;
                            this.state = 3;
                            break;
                        case 3:
                            this.state = 4;
                            this.catchState = 26;
                            break;
                        case 4:
                            this.state = 7;
                            // An existing token file counts as already registered, so it returns
                            // success with no request, no subscription and no registration.
                            if (File.Exists(_carpetas._getconfigrutaspath(), _file_name_token)) {
                                this.state = 6;
                            }
                            break;
                        case 6:
                            this.state = 7;
                            Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", false, "msj", ""}));
                            return;
                        case 7:
                            this.state = 8;
                            _phpv73 = new api_php();
                            _phpv73._initialize(processBA, firebasemessaging.getObject(), false);
                            _data_json = new Map();
                            _data_json.Initialize();
                            _data_json.Put("cls", "herramientas");
                            _data_json.Put("funcion", "");
                            _data_json.Put("cod_reg", _crup_cuentas._cod_reg());
                            _data_json.Put("imei", mostCurrent._vari.getDeviceId(processBA));
                            // Asks the server, under class "herramientas", about this account and
                            // device. The reply is awaited in state 28.
                            _phpv73.sendGeneralRequest(_data_json);
                            Common.WaitFor("phpv73_apgeneral", processBA, this, null);
                            this.state = 28;
                            return;
                        case 8:
                            this.state = 11;
                            if (Common.Not(_ok)) {
                                this.state = 10;
                            }
                            break;
                        case 10:
                            this.state = 11;
                            Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", true, "msj", _mpr.Get("msj")}));
                            return;
                        case 11:
                            this.state = 12;
                            _dataresult = new Map();
                            // The reply's "dataResult" is base64 JSON. Its "exist" number decides
                            // whether a token is already stored remotely.
                            _dataresult = base64._jsontomap(processBA,
                                    base64._decodebase64string(processBA, BA.ObjectToString(_mpr.Get("dataResult"))));
                            _exist = (int) BA.ObjectToNumber(_dataresult.Get("exist"));
                            break;
                        case 12:
                            this.state = 15;
                            // A nonzero exist returns success and skips subscribing. Only 0 goes
                            // on to state 15.
                            if (Common.Not(_exist == 0)) {
                                this.state = 14;
                            }
                            break;
                        case 14:
                            this.state = 15;
                            Common.LogImpl("", "SE RETORNO DE AQUI, PORQUE SE ENCONTRO UN TOKEN REGISTRADO EN LA NUBE.", 0);
                            Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", false, "msj", ""}));
                            return;
                        case 15:
                            this.state = 18;
                            // Loops over the topics. State 29 checks the index, state 17
                            // subscribes, state 30 increments, and then it is back to 29. For two
                            // topics the path is 29, 17, 30, 29, 17, 30, 29, and then 18.
                            group = _topics;
                            index = 0;
                            groupLen = group.length;
                            this.state = 29;
                            break;
                        case 17:
                            this.state = 30;
                            _firebasemessage.SubscribeToTopic(_topic);
                            break;
                        case 18:
                            this.state = 19;
                            // After subscribing, reads the wrapper's current token. An empty token
                            // goes to state 21 and returns an error, while a non-empty one is
                            // registered in state 23.
                            _tk = _firebasemessage.getToken();
                            break;
                        case 19:
                            this.state = 24;
                            if (_tk.length() == 0) {
                                this.state = 21;
                            } else {
                                this.state = 23;
                            }
                            break;
                        case 21:
                            this.state = 24;
                            Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", true, "msj",
                                    "Error del servicio de Notificaciones de Google, el token no existe."}));
                            return;
                        case 23:
                            this.state = 24;
                            // Resumes in state 31, which returns RegistrarTokens' map as this
                            // sub's result.
                            Common.WaitFor("complete", processBA, this, _registrartokens(_tk));
                            this.state = 31;
                            return;
                        case 24:
                            this.state = 27;
                            break;
                        case 26:
                            this.state = 27;
                            this.catchState = 0;
                            // Reached only through the catch; the error message includes the
                            // caught exception's message.
                            Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", true, "msj",
                                    "Error del servicio de Notificaciones de Google, "
                                    + Common.SmartStringFormatter("", Common.LastException(processBA).getMessage())}));
                            return;
                        case 27:
                            this.state = -1;
                            this.catchState = 0;
                            break;
                        case 28:
                            this.state = 8;
                            _ok = (Boolean) result[0];
                            _mpr = (Map) result[1];
                            break;
                        case 29:
                            this.state = 18;
                            if (index < groupLen) {
                                this.state = 17;
                                _topic = BA.ObjectToString(group[index]);
                            }
                            break;
                        case 30:
                            this.state = 29;
                            index++;
                            break;
                        case 31:
                            this.state = 24;
                            _mpr = (Map) result[0];
                            Common.ReturnFromResumableSub(this, _mpr);
                            return;
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    this.state = catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }
}
