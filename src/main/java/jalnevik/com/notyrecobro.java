/*
 * Runs when a broadcast arrives and posts one collection reminder notification for each stored row
 * scheduled for the current date and minute. The first receive in the process builds the shared
 * BA, initialises process globals through main, and registers this class's subs; every receive
 * then raises receiver_receive. That starts a resumable sub that loads the icon, captures the time
 * and waits for _verificar. _verificar queries crup_retacar, notifies row by row, marks each row's
 * loan, then returns true. _now and _ico_alarma must be set before _verificar runs, because it
 * reads both.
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
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ReceiverHelper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

public class notyrecobro extends BroadcastReceiver {
    /**
     * Replaced on every receive with the icon from clsiconnoty and used as the small icon of every
     * notification built in _verificar.
     */
    public static CanvasWrapper.BitmapWrapper _ico_alarma;
    /**
     * Epoch milliseconds captured once per receive, so every row in one pass is matched against
     * the same date and minute.
     */
    public static long _now;
    /**
     * True only until the first onReceive in this process has raised its event.
     */
    private static boolean firstTime = true;
    static notyrecobro mostCurrent;
    /**
     * Created lazily by the first onReceive and reused afterwards; every static sub here passes it
     * on, so none of them may run before a broadcast has been received.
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
    public setphoto _setphoto = null;
    public starter _starter = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;
    public b4xcollections _b4xcollections = null;

    /**
     * Identifies this module to CancelScheduledService and StopService.
     */
    public static Class<?> getObject() {
        return notyrecobro.class;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        mostCurrent = this;
        // Only the first receive in the process builds the BA; later broadcasts reuse it.
        if (processBA == null) {
            if (BA.isShellModeRuntimeCheck(processBA = new BA(context, null, null,
                    BA.SharedProcessBA.ModuleType.RECEIVER, "jalnevik.com.notyrecobro"))) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Reflectively calls main.initializeProcessGlobals before any sub runs; any
                // failure is rethrown as a RuntimeException, which aborts this receive.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                        .invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Registers this class's subs with the BA, so that the event names raised below can
            // resolve to the matching methods.
            processBA.loadHtSubs(this.getClass());
        }

        // A new helper is created for each broadcast and handed to the shell-mode CREATE event.
        _receiver = new ReceiverHelper(this);
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "jalnevik.com.notyrecobro", processBA, _receiver,
                    Common.Density);
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Receiver (notyrecobro) Receive " + (firstTime ? "(first time)" : "") + " ***");
        IntentWrapper startingIntent = new IntentWrapper();
        startingIntent.setObject(intent);
        // Raises receiver_receive with the wrapped intent; firstTime is cleared afterwards, so
        // only the process's first broadcast sees true.
        processBA.raiseEvent(null, "receiver_receive", firstTime, startingIntent);
        firstTime = false;
    }

    /**
     * Wraps the channel id and the row data as {"ChannelId": ..., "data": ...} and returns
     * base64._tojsonencoded's result, which becomes the notification tag.
     */
    public static String _encodepayload(String _channelid, Object _data) throws Exception {
        Map _payload = new Map();
        _payload.Initialize();
        _payload.Put("ChannelId", _channelid);
        _payload.Put("data", _data);
        return base64._tojsonencoded(processBA, _payload, true);
    }

    /**
     * Starts with _now at 0 and an uninitialised bitmap; both are overwritten at the start of each
     * receive.
     */
    public static String _process_globals() throws Exception {
        _now = 0L;
        _ico_alarma = new CanvasWrapper.BitmapWrapper();
        return "";
    }

    /**
     * The parent is null because all state is static; resume runs state 0 synchronously up to the
     * first WaitFor.
     */
    public static void _receiver_receive(boolean _firsttime, IntentWrapper _startingintent) throws Exception {
        ResumableSub_Receiver_Receive rsub = new ResumableSub_Receiver_Receive(null, _firsttime, _startingintent);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_Receiver_Receive extends BA.ResumableSub {
        public ResumableSub_Receiver_Receive(notyrecobro parent, boolean _firsttime, IntentWrapper _startingintent) {
            this.parent = parent;
            this._firsttime = _firsttime;
            this._startingintent = _startingintent;
        }

        notyrecobro parent;
        boolean _firsttime;
        IntentWrapper _startingintent;
        boolean _ok = false;
        clsiconnoty _iconnoty = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each case stores the next state before returning or breaking, so the next resume or
            // loop pass jumps straight to it; state -1 ends the sub.
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = -1;
                        _iconnoty = new clsiconnoty();
                        _iconnoty._initialize(notyrecobro.processBA);
                        // The icon and _now must be assigned before _verificar starts, because its
                        // state 0 formats _now and its notifications use the icon.
                        _ico_alarma = _iconnoty._geticon();
                        _now = _getnow();
                        Common.WaitFor("complete", notyrecobro.processBA, this, _verificar());
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        // Receives the true that _verificar returns from its state 4.
                        _ok = (Boolean) result[0];
                        // After verification this module's scheduled start is cancelled, and
                        // StopService is called for it.
                        Common.CancelScheduledService(notyrecobro.processBA, notyrecobro.getObject());
                        Common.StopService(notyrecobro.processBA, notyrecobro.getObject());
                        break;
                }
            }
        }
    }

    /**
     * Runs the query state synchronously, then returns a wrapper that the caller's WaitFor listens
     * on for "complete".
     */
    public static Common.ResumableSubWrapper _verificar() throws Exception {
        ResumableSub_Verificar rsub = new ResumableSub_Verificar(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Loads the pending rows for the current date and time, shows one notification per row and
     * updates each row's loan once its notification has been posted.
     */
    public static class ResumableSub_Verificar extends BA.ResumableSub {
        public ResumableSub_Verificar(notyrecobro parent) {
            this.parent = parent;
        }

        notyrecobro parent;
        String _channelid = "";
        Map _m = null;
        crup_retacar _rt = null;
        /**
         * Held as a field because the cursor stays open across several resumes, one per row.
         */
        SQL.ResultSetWrapper _rs = null;
        Map _body = null;
        nb6 _n = null;
        CSBuilder _cs = null;
        String _tag = "";
        boolean _ook = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        // The state is set to 5 before returning, so when _listbyfecha completes the
                        // loop resumes in case 5 with the result set in result[0].
                        this.state = 1;
                        // Used both as the notification channel and inside the encoded tag
                        // payload.
                        _channelid = "RECOBRAR";
                        _m = new Map();
                        _m = _getcurrentdatetimemap();
                        _rt = new crup_retacar();
                        _rt._initialize(notyrecobro.processBA);
                        Common.WaitFor("complete", notyrecobro.processBA, this, _rt._listbyfecha(_m));
                        this.state = 5;
                        return;
                    // The result set arrives here, and control falls into the row loop in state 1.
                    case 5:
                        this.state = 1;
                        _rs = (SQL.ResultSetWrapper) result[0];
                        break;
                    // Loop head: another row leads to state 3; otherwise state 4 closes the
                    // cursor. An empty result set goes straight to state 4 and still returns true.
                    case 1:
                        this.state = 4;
                        if (_rs.NextRow()) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 1;
                        _body = new Map();
                        _body.Initialize();
                        // Copies eight columns as strings; this map becomes the "data" part of the
                        // tag.
                        _body.Put("cod_ruta", _rs.GetString("cod_ruta"));
                        _body.Put("cod_prest", _rs.GetString("cod_prest"));
                        _body.Put("nom", _rs.GetString("nom"));
                        _body.Put("dr", _rs.GetString("dr"));
                        _body.Put("cel", _rs.GetString("cel"));
                        _body.Put("fecha", _rs.GetString("fecha"));
                        _body.Put("hora", _rs.GetString("hora"));
                        _body.Put("rowid", _rs.GetString("rowid"));
                        _n = new nb6();
                        // Channel RECOBRAR, title "Recobro", importance "HIGH", dismissed when
                        // tapped.
                        _n._initialize(notyrecobro.processBA, _channelid, "Recobro", "HIGH")._autocancel(true)
                                ._smallicon(_ico_alarma);
                        _cs = new CSBuilder();
                        // The expanded style shows nom as the title, "Recobrar" on an
                        // RGB(50,180,229) background as the summary, and dr as the text.
                        _n._bigtextstyle(_rs.GetString("nom"),
                                _cs.Initialize().BackgroundColor(Common.Colors.RGB(50, 180, 229))
                                        .Append(BA.ObjectToCharSequence("Recobrar")).PopAll().getObject(),
                                _rs.GetString("dr"));
                        _tag = _encodepayload(_channelid, _body.getObject());
                        // The integer rowid is the notification id, so distinct rowids give
                        // distinct notifications; the built notification targets main and carries
                        // the encoded tag.
                        _n._build(_rs.GetString("nom"), _rs.GetString("dr"), _tag, main.getObject())
                                .Notify(_rs.GetInt("rowid"));
                        // Rows are handled strictly one at a time: the next NextRow happens only
                        // after this cod_prest has been marked and state 6 has resumed.
                        Common.WaitFor("complete", notyrecobro.processBA, this,
                                _rt._marknotified(_rs.GetString("cod_prest")));
                        this.state = 6;
                        return;
                    case 6:
                        this.state = 1;
                        _ook = (Boolean) result[0];
                        break;
                    case 4:
                        this.state = -1;
                        // The cursor is closed before the true result is returned to the waiting
                        // Receiver_Receive.
                        _rs.Close();
                        Common.ReturnFromResumableSub(this, true);
                        return;
                }
            }
        }
    }

    public static void _complete(boolean _isok) throws Exception {
    }

    /** Formats {@code _now} as "fecha" and "hora" entries, restoring the previous date and time formats. */
    public static Map _getcurrentdatetimemap() throws Exception {
        // DateTime formats are process-wide, so the previous ones are saved here and restored
        // below after formatting.
        String _olddate = DateTime.getDateFormat();
        String _oldtime = DateTime.getTimeFormat();
        DateTime.setDateFormat("yyyy/MM/dd");
        DateTime.setTimeFormat("HH:mm");
        // "HH:mm" is 24-hour, so seven past five in the afternoon gives "17:07"; the date part
        // uses four-digit year, month and day separated by slashes.
        String _fecha = DateTime.Date(_now);
        String _hora = DateTime.Time(_now);
        Map _m = new Map();
        _m.Initialize();
        _m.Put("fecha", _fecha);
        _m.Put("hora", _hora);
        DateTime.setDateFormat(_olddate);
        DateTime.setTimeFormat(_oldtime);
        return _m;
    }

    /**
     * Returns DateTime.getNow in epoch milliseconds and restores the saved date format before
     * returning.
     */
    public static long _getnow() throws Exception {
        String _old = DateTime.getDateFormat();
        DateTime.setDateFormat("yyyy/MM/dd HH:mm");
        long _n = DateTime.getNow();
        DateTime.setDateFormat(_old);
        return _n;
    }
}
