package jalnevik.com;

import android.app.Activity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

public class main_liquidar extends Activity implements B4AActivity {
    public static String _fecha_actual = "";
    public static String _xcod_ruta = "";
    public static main_liquidar mostCurrent;
    public static BA processBA;
    BA activityBA;
    public B4XViewWrapper _sombra_backup = null;
    public api_php _apiphp = null;
    public vari _vari = null;
    public base64 _base64codec = null;
    public fechas _datehelper = null;
    public main_actualizador _main_actualizador = null;
    public starter _starter = null;

    // Queues every expense (mvofi) row of the report for upload to the Duke data center.
    public static class ResumableSub_sendDukeGastos extends BA.ResumableSub {
        SQL _db = null;
        String _cod_dk = "";
        int _x = 0;
        SQL.ResultSetWrapper _rs = null;
        Map _mpsincdk = null;
        boolean _ok = false;
        Map _mpr = null;
        main_liquidar parent;
        String _cod_repor;

        public ResumableSub_sendDukeGastos(main_liquidar parent, String s) {
            this.parent = parent;
            _cod_repor = s;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        _db = starter._datacenters._db;
                        _cod_dk = starter._datacenters._getduke()._cod_dk();
                        // The count comes back as a string, so it is parsed as a number and
                        // truncated to an int, for example "3" becomes 3.
                        _x = (int) Double.parseDouble(_db.ExecQuerySingleResult2("select count(*) from mvofi where cod_repor=?",
                                new String[] {Common.SmartStringFormatter("", _cod_repor)}));
                        continue;
                    case 1:
                        state = 4;
                        // With no expense rows, this returns true at once and never opens a
                        // cursor.
                        if (_x == 0) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 4:
                        state = 5;
                        _rs = new SQL.ResultSetWrapper();
                        _rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                                _db.ExecQuery2("select cod_mvofi from mvofi where cod_repor=?",
                                new String[] {Common.SmartStringFormatter("", _cod_repor)}));
                        continue;
                    case 5:
                        state = 12;
                        // Rows are handled one at a time. The next row is read only after the add
                        // for the current row has reported back through case 13.
                        if (_rs.NextRow()) {
                            state = 7;
                        }
                        continue;
                    case 7:
                        state = 8;
                        (_mpsincdk = new Map()).Initialize();
                        _mpsincdk.Put("sentencia", starter._datacenters._datacenterduke()._getsentencias().INSERT);
                        // Reads the static route code, so it must be set before this sub starts.
                        _mpsincdk.Put("cod_ruta", main_liquidar._xcod_ruta);
                        _mpsincdk.Put("cod_dk", _cod_dk);
                        _mpsincdk.Put("tabla", "mvofi");
                        _mpsincdk.Put("campo", "cod_mvofi");
                        _mpsincdk.Put("cod_dato", _rs.GetString("cod_mvofi"));
                        starter._datacenters._datacenterduke()._add(main_liquidar.getObject(), _mpsincdk);
                        Common.WaitFor("datacenterduke_add", main_liquidar.processBA, this, null);
                        state = 13;
                        return;
                    case 8:
                        state = 11;
                        // A failed add only shows its message. The loop goes on to the remaining
                        // rows, and the sub still returns true at the end.
                        if (Common.Not(_ok)) {
                            state = 10;
                        }
                        continue;
                    case 10:
                        state = 11;
                        vari._showmessage(main_liquidar.mostCurrent.activityBA, BA.ObjectToString(_mpr.Get("msj")));
                        continue;
                    case 11:
                        state = 5;
                        continue;
                    case 12:
                        state = -1;
                        // The cursor is closed only here, once every row has been processed.
                        _rs.Close();
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 13:
                        state = 8;
                        // The datacenterduke_add event passes a success flag first and a response
                        // map second. The map carries "msj" for the failure message.
                        _ok = (Boolean) os[0];
                        _mpr = (Map) os[1];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    // Uploads a backup of the local data together with device information.
    public static class ResumableSub_sube_respaldo extends BA.ResumableSub {
        int _count_clt = 0;
        Map _mpdato = null;
        clsiconnoty _iconnoty = null;
        clsbackups _backup = null;
        boolean _ok = false;
        Map _mpr = null;
        main_liquidar parent;

        public ResumableSub_sube_respaldo(main_liquidar parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                int state = this.state;
                if (state == -1) {
                    break;
                }
                // State 0 starts the upload and state 1 handles the backup_sube result. Any other
                // value just spins the loop.
                if (state != 0) {
                    if (state != 1) {
                        continue;
                    }
                    this.state = -1;
                    _ok = (Boolean) os[0];
                    _mpr = (Map) os[1];
                    // Hides the overlay by fading it out and moving it up by its own height, so a
                    // 400-pixel-high overlay ends with its top at -400.
                    main_liquidar.mostCurrent._sombra_backup.SetVisibleAnimated(300, false);
                    main_liquidar.mostCurrent._sombra_backup.SetLayoutAnimated(300, 0,
                            -main_liquidar.mostCurrent._sombra_backup.getHeight(),
                            main_liquidar.mostCurrent._sombra_backup.getWidth(),
                            main_liquidar.mostCurrent._sombra_backup.getHeight());
                    // The result is shown whether the upload succeeded or not, and this path
                    // always returns true.
                    vari._showresult(main_liquidar.mostCurrent.activityBA, _mpr);
                    Common.ReturnFromResumableSub(this, true);
                    return;
                }
                this.state = -1;
                // Slides the overlay to top 0 and fades it in over 300 ms, keeping its current
                // size.
                main_liquidar.mostCurrent._sombra_backup.SetVisibleAnimated(300, true);
                main_liquidar.mostCurrent._sombra_backup.SetLayoutAnimated(300, 0, 0,
                        main_liquidar.mostCurrent._sombra_backup.getWidth(),
                        main_liquidar.mostCurrent._sombra_backup.getHeight());
                _count_clt = starter._datacenters._accounts()._getclientcount();
                (_mpdato = new Map()).Initialize();
                _mpdato.Put("cod_reg", starter._crupcuentas._cod_reg());
                _mpdato.Put("correo", starter._crupcuentas._getcorreo());
                _mpdato.Put("Dir", starter._datacenters._backupdir());
                _mpdato.Put("archivo", starter._datacenters._backupfile);
                _mpdato.Put("count_clt", _count_clt);
                _mpdato.Put("equipo", vari._devicename(main_liquidar.mostCurrent.activityBA));
                _mpdato.Put("imei", vari._imei(main_liquidar.mostCurrent.activityBA));
                _mpdato.Put("ram", vari._ram(main_liquidar.mostCurrent.activityBA));
                (_iconnoty = new clsiconnoty())._initialize(main_liquidar.processBA);
                _mpdato.Put("sdk", _iconnoty._getapi_level());
                // Fixed label that identifies which screen the backup came from.
                _mpdato.Put("tp", "LIQUIDACI\u00d3N");
                (_backup = new clsbackups())._initialize(main_liquidar.processBA, main_liquidar.getObject(), "Backup");
                _backup._upload_backup(_mpdato);
                Common.WaitFor("backup_sube", main_liquidar.processBA, this, null);
                this.state = 1;
                return;
            }
            Common.ReturnFromResumableSub(this, null);
        }
    }

    // Fetches the server configuration and checks server state, settlement date and app version.
    public static class ResumableSub_trae_config extends BA.ResumableSub {
        Map _data_json = null;
        boolean _ok = false;
        Map _mpr = null;
        Map _dataresult = null;
        String _fecha_real_actual = "";
        long _flong1 = 0L;
        long _flong2 = 0L;
        main_liquidar parent;

        public ResumableSub_trae_config(main_liquidar parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        (_data_json = new Map()).Initialize();
                        _data_json.Put("cls", "herramientas");
                        _data_json.Put("funcion", "getConfig");
                        main_liquidar.mostCurrent._apiphp._apgeneral(_data_json);
                        Common.WaitFor("phpv73_apgeneral", main_liquidar.processBA, this, null);
                        // The getConfig reply resumes in case 16, which stores the flag and the
                        // map and then continues at case 1.
                        state = 16;
                        return;
                    case 1:
                        state = 4;
                        // If the request fails, the progress dialog is hidden and the error is
                        // shown. The sub returns false only after the user dismisses the message.
                        if (Common.Not(_ok)) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        Common.ProgressDialogHide();
                        main_liquidar.mostCurrent._msgbox3._error(BA.ObjectToString(_mpr.Get("msj")));
                        Common.WaitFor("msgbox3_error", main_liquidar.processBA, this, null);
                        state = 17;
                        return;
                    case 4:
                        state = 5;
                        _dataresult = new Map();
                        // dataResult holds Base64-encoded JSON, which is decoded into a map here.
                        _dataresult = base64._jsontomap(main_liquidar.mostCurrent.activityBA,
                                base64._decode(main_liquidar.mostCurrent.activityBA,
                                BA.ObjectToString(_mpr.Get("dataResult"))));
                        continue;
                    case 5:
                        state = 8;
                        // A state_jserver value of 0 means the server is off. The user is alerted,
                        // and the sub returns false after the alert closes.
                        if ((int) BA.ObjectToNumber(_dataresult.Get("state_jserver")) == 0) {
                            state = 7;
                        }
                        continue;
                    case 7:
                        state = 8;
                        Common.ProgressDialogHide();
                        main_liquidar.mostCurrent._msgbox3._alert("Servidor desconectado.\nEstamos haciendo algunos ajustes, intenta mas tarde.");
                        Common.WaitFor("msgbox3_alert", main_liquidar.processBA, this, null);
                        state = 18;
                        return;
                    case 8:
                        state = 9;
                        _fecha_real_actual = BA.ObjectToString(_dataresult.Get("fecha_actual"));
                        // The server date uses '-' separators, which are turned into '/' before
                        // parsing. The local date is parsed as it stands, so it must already match
                        // the current DateTime.DateFormat.
                        _flong1 = DateTime.DateParse(_fecha_real_actual.replace("-", "/"));
                        _flong2 = DateTime.DateParse(main_liquidar._fecha_actual);
                        continue;
                    case 9:
                        state = 12;
                        // Only a local date strictly later than the server date is rejected. The
                        // same day is allowed.
                        if (_flong2 > _flong1) {
                            state = 11;
                        }
                        continue;
                    case 11:
                        state = 12;
                        main_liquidar.mostCurrent._msgbox3._error("No puedes liquidar el d\u00eda "
                                + Common.SmartStringFormatter("",
                                fechas._formatdate(main_liquidar.mostCurrent.activityBA, main_liquidar._fecha_actual))
                                + ", es un d\u00eda en el futuro.");
                        Common.WaitFor("msgbox3_error", main_liquidar.processBA, this, null);
                        state = 19;
                        return;
                    case 12:
                        {
                            state = 15;
                            String s = BA.ObjectToString(_dataresult.Get("version_nombre"));
                            // This is an exact string comparison, so any difference, whether older
                            // or newer than the server's version, sends the user to the updater.
                            if (Common.Not(s.equals(B4AApplication.getVersionName()))) {
                                state = 14;
                            }
                            continue;
                        }
                    case 14:
                        state = 15;
                        Common.ProgressDialogHide();
                        main_liquidar.mostCurrent._msgbox3._info("Para continuar, actualice la aplicaci\u00f3n.\n"
                                + Common.SmartStringFormatter("", vari._line) + "\n"
                                + Common.SmartStringFormatter("", _dataresult.Get("version_nombre"))
                                + " Disponible.");
                        Common.WaitFor("msgbox3_info", main_liquidar.processBA, this, null);
                        state = 20;
                        return;
                    case 15:
                        state = -1;
                        // The overall result is whatever _next_validation returns, delivered
                        // through the "complete" event and read in case 21.
                        Common.WaitFor("complete", main_liquidar.processBA, this,
                                main_liquidar._next_validation());
                        state = 21;
                        return;
                    case 16:
                        state = 1;
                        _ok = (Boolean) os[0];
                        _mpr = (Map) os[1];
                        continue;
                    case 17:
                        state = 4;
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 18:
                        state = 8;
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 19:
                        state = 12;
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 20:
                        state = 15;
                        // The updater screen opens only after the info message is dismissed, and
                        // the check returns false.
                        Common.StartActivity(main_liquidar.processBA, main_actualizador.getObject());
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 21:
                        state = -1;
                        Common.ReturnFromResumableSub(this, _ok = (Boolean) os[0]);
                        return;
                    default:
                        continue;
                }
            }
        }
    }
}
