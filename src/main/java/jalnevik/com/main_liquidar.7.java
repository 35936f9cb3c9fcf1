package jalnevik.com;

import android.app.Activity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

public class main_liquidar extends Activity implements B4AActivity {
    public static String _fecha_actual = "";
    public static String _xcod_ruta = "";
    /**
     * Every step reads mostCurrent rather than a captured instance, so it acts on whichever
     * instance is current when it resumes.
     */
    public static main_liquidar mostCurrent;
    public static BA processBA;
    ActivityWrapper _activity;
    BA activityBA;
    public B4XViewWrapper _lbinfo1 = null;
    public B4XViewWrapper _lbinfo2 = null;
    public textbox _txbase = null;
    public textbox _txbl = null;
    public textbox _txcobro = null;
    public textbox _txcobro_int = null;
    public textbox _txdife = null;
    public textbox _txefectivo = null;
    public textbox _txgastos = null;
    public textbox _txprest = null;
    public B4XViewWrapper _sombra = null;
    public boton _btn2 = null;
    public CompoundButtonWrapper.CheckBoxWrapper _issuper = null;
    public textbox _txnombre_super = null;
    public vari _vari = null;
    public fechas dateHelper = null;
    public starter _starter = null;

    /**
     * Saves the liquidation report: validates the supervisor name, gathers the day's totals,
     * stores the report, uploads it when syncing is enabled and closes the activity.
     */
    public static class ResumableSub_btn2_Click extends BA.ResumableSub {
        int limit;
        int step;
        /**
         * Built in case 41 and extended step by step. It becomes the report row handed to the data
         * center add.
         */
        Map _mpdato = null;
        Map _mprcaja = null;
        Map _mpdto = null;
        Map _mpmulta = null;
        boolean _ok = false;
        Map _mpr = null;
        String _cod_repor = "";
        Map _paramet = null;
        SQL _db = null;
        String _cod_ruta = "";
        SQL.ResultSetWrapper _rs = null;
        int _i = 0;
        Map _mprlikiduke = null;
        boolean _ok2 = false;
        boolean _okgastos = false;
        boolean _okres = false;

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 8;
                        // When the box is unchecked, the supervisor name is not checked at all.
                        if (main_liquidar.mostCurrent._issuper.getChecked()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 7;
                        // A supervisor name of 0 or 1 characters is rejected.
                        if (main_liquidar.mostCurrent._txnombre_super._gettext().length() < 2) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        {
                            state = 7;
                            main_liquidar.mostCurrent._msgbox._alert("Por favor escriba el nombre del supervisor o desmarque la casilla.");
                            Common.WaitFor("msgbox3_alert", main_liquidar.processBA, this, null);
                            // Once the alert is dismissed, case 40 focuses the name box and
                            // returns without waiting on anything, so the save ends there and the
                            // user must press the button again.
                            state = 40;
                            return;
                        }
                    case 7:
                        state = 8;
                        continue;
                    case 8:
                        {
                            state = 9;
                            Common.ProgressDialogShow2(main_liquidar.mostCurrent.activityBA,
                                    BA.ObjectToCharSequence("Espere..."), false);
                            main_liquidar.mostCurrent._btn2._setenabled(false);
                            // Sleep yields to the message loop, so the dialog and the disabled
                            // button are drawn before the data work starts. Collection resumes in
                            // case 41.
                            Common.Sleep(main_liquidar.mostCurrent.activityBA, this, 1000);
                            state = 41;
                            return;
                        }
                    case 9:
                        state = 12;
                        if (BA.ObjectToBoolean(_mprcaja.Get("err"))) {
                            state = 11;
                        }
                        continue;
                    case 11:
                        {
                            state = 12;
                            main_liquidar.mostCurrent._msgbox._error(BA.ObjectToString(_mprcaja.Get("msj")));
                            Common.WaitFor("msgbox3_error", main_liquidar.processBA, this, null);
                            // After the error is dismissed, case 43 returns without continuing, so
                            // a failed cash lookup ends the save before anything is stored. The
                            // two day totals below behave the same way.
                            state = 43;
                            return;
                        }
                    case 12:
                        {
                            state = 13;
                            _mpdato.Put("caja", _mprcaja.Get("caja"));
                            // descua is taken from the difference box's info map, not from its
                            // value.
                            _mpdato.Put("descua", main_liquidar.mostCurrent._txdife._getinfo().Get("dif"));
                            crup_repor crupRepor = starter._datamanager._getcrup_repor();
                            // The second argument selects which day total comes back. The result
                            // for 1 is stored as dto and the result for 3 as multas.
                            Common.WaitFor("complete", main_liquidar.processBA, this,
                                    crupRepor._cobro_del_dia(main_liquidar._fecha_actual, 1));
                            state = 44;
                            return;
                        }
                    case 13:
                        state = 16;
                        if (BA.ObjectToBoolean(_mpdto.Get("err"))) {
                            state = 15;
                        }
                        continue;
                    case 15:
                        {
                            state = 16;
                            main_liquidar.mostCurrent._msgbox._error(BA.ObjectToString(_mpdto.Get("msj")));
                            Common.WaitFor("msgbox3_error", main_liquidar.processBA, this, null);
                            state = 45;
                            return;
                        }
                    case 16:
                        {
                            state = 17;
                            _mpdato.Put("dto", _mpdto.Get("suma"));
                            crup_repor crupRepor = starter._datamanager._getcrup_repor();
                            Common.WaitFor("complete", main_liquidar.processBA, this,
                                    crupRepor._cobro_del_dia(main_liquidar._fecha_actual, 3));
                            state = 46;
                            return;
                        }
                    case 17:
                        state = 20;
                        if (BA.ObjectToBoolean(_mpmulta.Get("err"))) {
                            state = 19;
                        }
                        continue;
                    case 19:
                        {
                            state = 20;
                            main_liquidar.mostCurrent._msgbox._error(BA.ObjectToString(_mpmulta.Get("msj")));
                            Common.WaitFor("msgbox3_error", main_liquidar.processBA, this, null);
                            state = 47;
                            return;
                        }
                    case 20:
                        {
                            state = 21;
                            _mpdato.Put("multas", _mpmulta.Get("suma"));
                            crup_cred crupCred = starter._datamanager._getcrup_cred();
                            _mpdato.Put("sald", crupCred._get_saldo(main_liquidar._xcod_ruta));
                            _mpdato.Put("issuper", main_liquidar._getsupervisor().Get("issuper"));
                            _mpdato.Put("nom", main_liquidar._getsupervisor().Get("nom"));
                            _mpdato.Put("count_ab",
                                    ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) main_liquidar.mostCurrent._lbinfo1.getTag())).Get("sumaAB"));
                            _mpdato.Put("calificado", main_liquidar.mostCurrent._lbinfo2.getText());
                            starter._datamanager._getdatacenterrepor()._add(main_liquidar.getObject(), _mpdato);
                            Common.WaitFor("datacenterrepor_add", main_liquidar.processBA, this, null);
                            state = 48;
                            return;
                        }
                    case 21:
                        {
                            state = 36;
                            // With sync disabled, the upload is skipped and the flow goes straight
                            // to the save-result check.
                            if (starter._datamanager._getconfig()._getsyncenabled()) {
                                state = 23;
                            }
                            continue;
                        }
                    case 23:
                        {
                            state = 24;
                            (_paramet = new Map()).Initialize();
                            _db = starter._datamanager._db;
                            _cod_ruta = starter._datamanager._getconfig()._cod_ruta();
                            _rs = new SQL.ResultSetWrapper();
                            // The lookup uses the route code from config rather than _xcod_ruta.
                            // If several rows match, each one overwrites the same keys and the
                            // last row wins.
                            _rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                                    _db.ExecQuery2("select * from report where cod_ruta=? and cod_repor=?",
                                    new String[] {Common.SmartStringFormatter("", _cod_ruta),
                                            Common.SmartStringFormatter("", _cod_repor)}));
                            continue;
                        }
                    case 24:
                        state = 31;
                        if (_rs.NextRow()) {
                            state = 26;
                        }
                        continue;
                    case 26:
                        state = 27;
                        continue;
                    case 27:
                        state = 30;
                        this.step = 1;
                        // Columns are copied by index from 0 to count minus 1. With 4 columns,
                        // limit is 3 and step is 1, so _i takes the values 0, 1, 2 and 3.
                        limit = _rs.getColumnCount() - 1;
                        _i = 0;
                        state = 49;
                        continue;
                    case 29:
                        {
                            state = 50;
                            // Copy each column of the stored report row into the upload parameters.
                            _paramet.Put(_rs.GetColumnName(_i), _rs.GetString(_rs.GetColumnName(_i)));
                            continue;
                        }
                    case 30:
                        state = 24;
                        continue;
                    case 31:
                        {
                            state = 32;
                            _rs.Close();
                            // cod_dk is put after the column copy, so it replaces any column of
                            // the same name.
                            _paramet.Put("cod_dk", starter._datamanager._getconfig()._cod_dk());
                            Common.WaitFor("complete", main_liquidar.processBA, this,
                                    starter._datamanager._getserver()._add_fila_repor(_paramet));
                            state = 51;
                            return;
                        }
                    case 32:
                        state = 35;
                        if (BA.ObjectToBoolean(_mprlikiduke.Get("err"))) {
                            state = 34;
                        }
                        continue;
                    case 34:
                        {
                            state = 35;
                            main_liquidar.mostCurrent._msgbox._error(BA.ObjectToString(_mprlikiduke.Get("msj")));
                            Common.WaitFor("msgbox3_error", main_liquidar.processBA, this, null);
                            // Unlike the earlier errors, case 52 carries on to the save-result
                            // check, so a failed upload does not stop the local completion steps.
                            state = 52;
                            return;
                        }
                    case 35:
                        state = 36;
                        continue;
                    case 36:
                        state = 39;
                        // Only this failure path re-enables the button and hides the progress
                        // dialog before stopping. The message comes from _mpr, which the data
                        // center add returned in case 48.
                        if (Common.Not(_ok)) {
                            state = 38;
                        }
                        continue;
                    case 38:
                        {
                            state = 39;
                            main_liquidar.mostCurrent._btn2._setenabled(true);
                            Common.ProgressDialogHide();
                            msgboxv3 msgbox = main_liquidar.mostCurrent._msgbox;
                            msgbox._error("No se pudo guardar el informe.\n\n"
                                    + Common.SmartStringFormatter("", vari._line) + "\n"
                                    + Common.SmartStringFormatter("", _mpr.Get("msj")));
                            Common.WaitFor("msgbox3_error", main_liquidar.processBA, this, null);
                            state = 53;
                            return;
                        }
                    case 39:
                        {
                            state = -1;
                            crup_repor crupRepor = starter._datamanager._getcrup_repor();
                            Common.WaitFor("complete", main_liquidar.processBA, this,
                                    crupRepor._assign_repor(main_liquidar._xcod_ruta, _cod_repor,
                                    main_liquidar._fecha_actual));
                            state = 54;
                            return;
                        }
                    case 40:
                        {
                            state = 7;
                            main_liquidar.mostCurrent._txnombre_super._focus();
                            return;
                        }
                    case 41:
                        {
                            state = 9;
                            (_mpdato = new Map()).Initialize();
                            _mpdato.Put("fecha_reg", fechas._now(main_liquidar.mostCurrent.activityBA, "y"));
                            _mpdato.Put("cod_ruta", main_liquidar._xcod_ruta);
                            _mpdato.Put("cobro", main_liquidar.mostCurrent._txcobro._getvalue());
                            _mpdato.Put("prest", main_liquidar.mostCurrent._txprest._getvalue());
                            _mpdato.Put("util", main_liquidar.mostCurrent._txprest._getinfo().Get("util"));
                            _mpdato.Put("gastos", main_liquidar.mostCurrent._txgastos._getvalue());
                            // retiros and depositos are always stored as "0".
                            _mpdato.Put("retiros", "0");
                            _mpdato.Put("pag_interes", main_liquidar.mostCurrent._txcobro_int._getvalue());
                            _mpdato.Put("bl", main_liquidar.mostCurrent._txbl._getvalue());
                            _mpdato.Put("depositos", "0");
                            _mpdato.Put("efectivo", main_liquidar.mostCurrent._txefectivo._getvalue());
                            _mpdato.Put("base", main_liquidar.mostCurrent._txbase._getvalue());
                            Common.WaitFor("complete", main_liquidar.processBA, this, main_liquidar._getcaja());
                            state = 42;
                            return;
                        }
                    case 42:
                        state = 9;
                        _mprcaja = (Map) os[0];
                        continue;
                    case 43:
                        state = 12;
                        return;
                    case 44:
                        state = 13;
                        _mpdto = (Map) os[0];
                        continue;
                    case 45:
                        state = 16;
                        return;
                    case 46:
                        state = 17;
                        _mpmulta = (Map) os[0];
                        continue;
                    case 47:
                        state = 20;
                        return;
                    case 48:
                        state = 21;
                        _ok = (Boolean) os[0];
                        // The add event passes a success flag and a map. The map's cod_repor is
                        // the key for the upload query, the report assignment and the expense save
                        // that follow.
                        _cod_repor = BA.ObjectToString((_mpr = (Map) os[1]).Get("cod_repor"));
                        continue;
                    case 49:
                        {
                            state = 30;
                            int step = this.step;
                            if (step > 0 && _i <= limit || step < 0 && _i >= limit) {
                                state = 29;
                            }
                            continue;
                        }
                    case 50:
                        state = 49;
                        _i = _i + 0 + this.step;
                        continue;
                    case 51:
                        state = 32;
                        _mprlikiduke = (Map) os[0];
                        continue;
                    case 52:
                        state = 35;
                        continue;
                    case 53:
                        state = 39;
                        return;
                    case 54:
                        state = -1;
                        _ok2 = (Boolean) os[0];
                        Common.WaitFor("complete", main_liquidar.processBA, this,
                                main_liquidar._save_gastos(_cod_repor));
                        state = 55;
                        return;
                    case 55:
                        {
                            state = -1;
                            _okgastos = (Boolean) os[0];
                            // These memos are cleared only once the report assignment and the
                            // expense save have completed. A save that stopped earlier leaves them
                            // as they were.
                            starter._datamanager._getmemo()._memo_base_clear();
                            starter._datamanager._getmemo()._memo_efectivo_clear();
                            Common.ProgressDialogHide();
                            // The dialog is hidden before the backup upload, so that upload runs
                            // without it.
                            Common.WaitFor("complete", main_liquidar.processBA, this, main_liquidar._sube_respaldo());
                            state = 56;
                            return;
                        }
                    case 56:
                        {
                            state = -1;
                            _okres = (Boolean) os[0];
                            main_liquidar.mostCurrent._msgbox._info("Informe guardado, liquidaci\u00f3n exitosa.");
                            Common.WaitFor("msgbox3_info", main_liquidar.processBA, this, null);
                            state = 57;
                            return;
                        }
                    case 57:
                        {
                            state = -1;
                            vari._close_sombra(main_liquidar.mostCurrent.activityBA, main_liquidar.getObject(),
                                    main_liquidar.mostCurrent._sombra);
                            Common.WaitFor("vari_sombraclose", main_liquidar.processBA, this, null);
                            state = 58;
                            return;
                        }
                    case 58:
                        state = -1;
                        // The activity closes only after the success message has been dismissed
                        // and the shade has finished closing.
                        main_liquidar.mostCurrent._activity.Finish();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
