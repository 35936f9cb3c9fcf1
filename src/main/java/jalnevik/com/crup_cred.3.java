package jalnevik.com;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

public class crup_cred extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    /**
     * Must be set to an open database before any query method is called, or each query fails on
     * null.
     */
    public SQL sql1 = null;

    /**
     * The message shows prox_entrega passed through fechas._rest_sum with 1, not prox_cuota.
     * prox_cuota is only stored as fecha_fin.
     */
    public Map _ly_aldia(String prox_cuota, String prox_entrega) throws Exception {
        Map new_estado = new Map();
        new_estado.Initialize();
        new_estado.Put((Object) "fecha_fin", (Object) prox_cuota);
        new_estado.Put((Object) "msj_state", (Object) ("Al día, Prox: " + Common.SmartStringFormatter("", fechas.formatDate(getActivityBA(), fechas._rest_sum(getActivityBA(), prox_entrega, 1)))));
        new_estado.Put((Object) "cod_state", (Object) 1);
        new_estado.Put((Object) "diasAfect", (Object) 0);
        new_estado.Put((Object) "color", (Object) fechas._color_al_dia);
        new_estado.Put((Object) "colorhx", (Object) "#000000");
        new_estado.Put((Object) "color2", (Object) fechas._colorhx_al_dia);
        new_estado.Put((Object) "icon", (Object) Common.Chr(61575));
        return new_estado;
    }

    public Map _ly_atrasados(String prox_cuota, int diasCritico, int diasAtraso) throws Exception {
        String msje = "";
        // The singular "Día" is used only when the count is exactly 1. The second count is always
        // written in the plural.
        if (diasAtraso == 1) {
            msje = "Atrasado " + Common.SmartStringFormatter("", Integer.valueOf(diasAtraso)) + " Día, " + Common.SmartStringFormatter("", Integer.valueOf(diasCritico)) + " Días para vencer";
        } else {
            msje = "Atrasado " + Common.SmartStringFormatter("", Integer.valueOf(diasAtraso)) + " Días, " + Common.SmartStringFormatter("", Integer.valueOf(diasCritico)) + " Días para vencer";
        }
        Map new_estado = new Map();
        new_estado.Initialize();
        new_estado.Put((Object) "fecha_fin", (Object) prox_cuota);
        new_estado.Put((Object) "msj_state", (Object) msje);
        // cod_state values in this class are 1 al día, 3 atrasado, 4 crítico and 5 clavo.
        // diasAfect carries the days until the next stage.
        new_estado.Put((Object) "cod_state", (Object) 3);
        new_estado.Put((Object) "diasAfect", (Object) Integer.valueOf(diasCritico));
        new_estado.Put((Object) "color", (Object) fechas._color_atraso);
        new_estado.Put((Object) "colorhx", (Object) "#000000");
        new_estado.Put((Object) "color2", (Object) fechas._colorhx_atrasado);
        new_estado.Put((Object) "icon", (Object) Common.Chr(61576));
        return new_estado;
    }

    public Map _ly_criticos(String prox_cuota, int diasClavo, int diasCritico) throws Exception {
        String msje = "";
        if (diasCritico == 1) {
            msje = "Crítico hace " + Common.SmartStringFormatter("", Integer.valueOf(diasCritico)) + " Día, " + Common.SmartStringFormatter("", Integer.valueOf(diasClavo)) + " Días para clavo";
        } else {
            msje = "Crítico hace " + Common.SmartStringFormatter("", Integer.valueOf(diasCritico)) + " Días, " + Common.SmartStringFormatter("", Integer.valueOf(diasClavo)) + " Días para clavo";
        }
        Map new_estado = new Map();
        new_estado.Initialize();
        new_estado.Put((Object) "fecha_fin", (Object) prox_cuota);
        new_estado.Put((Object) "msj_state", (Object) msje);
        new_estado.Put((Object) "cod_state", (Object) 4);
        new_estado.Put((Object) "diasAfect", (Object) Integer.valueOf(diasClavo));
        new_estado.Put((Object) "color", (Object) fechas._color_critico);
        new_estado.Put((Object) "colorhx", (Object) "#000000");
        new_estado.Put((Object) "color2", (Object) fechas._colorhx_critico);
        new_estado.Put((Object) "icon", (Object) Common.Chr(61553));
        return new_estado;
    }

    public Map _ly_clavo(String prox_cuota, int diasClavo) throws Exception {
        Map new_estado = new Map();
        new_estado.Initialize();
        new_estado.Put((Object) "fecha_fin", (Object) prox_cuota);
        new_estado.Put((Object) "msj_state", (Object) ("Clavo hace " + Common.SmartStringFormatter("", Integer.valueOf(diasClavo)) + " Días"));
        new_estado.Put((Object) "cod_state", (Object) 5);
        new_estado.Put((Object) "diasAfect", (Object) Integer.valueOf(diasClavo));
        new_estado.Put((Object) "color", (Object) fechas._color_clavo);
        // Unlike the other states, clavo takes its colorhx from fechas and uses a fixed light
        // color2, instead of black text.
        new_estado.Put((Object) "colorhx", (Object) fechas._colorhx_clavo);
        new_estado.Put((Object) "color2", (Object) "#f5f5f5");
        new_estado.Put((Object) "icon", (Object) Common.Chr(61581));
        return new_estado;
    }

    public int getActiveLoanId(String codPrestVrb) throws Exception {
        // The count guards the second query. With no matching row there would be no single value
        // to parse. The method returns 0 when there is no loan with a balance, and otherwise the
        // rowid of one such loan, with no order deciding which one.
        int idPrestVrb = (int) Double.parseDouble(sql1.ExecQuerySingleResult2("select count(*) from prest where cod_prest=? AND sald > 0", new String[]{Common.SmartStringFormatter("", codPrestVrb)}));
        if (Common.Not(idPrestVrb == 0)) {
            idPrestVrb = (int) Double.parseDouble(sql1.ExecQuerySingleResult2("select rowid from prest where cod_prest=? AND sald > 0 limit 1", new String[]{Common.SmartStringFormatter("", codPrestVrb)}));
        }
        return idPrestVrb;
    }

    /**
     * Like the other resumable wrappers, this starts the sub at once. The sub runs until its first
     * wait, and the caller waits on the returned wrapper for the result.
     */
    public Common.ResumableSubWrapper getBalance(String codPrestVrb) throws Exception {
        ResumableSub_ObtenerSaldo rsub = new ResumableSub_ObtenerSaldo(this, codPrestVrb);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public Common.ResumableSubWrapper getLastAbono(String cod_prest) throws Exception {
        ResumableSub_ObtenerUltAb rsub = new ResumableSub_ObtenerUltAb(this, cod_prest);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public Common.ResumableSubWrapper addLoan(Object _loanadd, Map _op_afec) throws Exception {
        ResumableSub_PrestAdd rsub = new ResumableSub_PrestAdd(this, _loanadd, _op_afec);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public int getPendingAmount(String codPrestVrb) throws Exception {
        int impagoTotalVrb = 0;
        // Only rows with tp 0, 1 or 2 and a positive ab are included. Counting first avoids
        // parsing the NULL that SUM gives over no rows. The (int) cast truncates, so 150.75
        // becomes 150.
        int boletasImpg = (int) Double.parseDouble(sql1.ExecQuerySingleResult2("select count(*) from tar where ab > 0 and cod_prest=? and tp IN(0,1,2)", new String[]{Common.SmartStringFormatter("", codPrestVrb)}));
        if (Common.Not(boletasImpg == 0)) {
            impagoTotalVrb = (int) Double.parseDouble(sql1.ExecQuerySingleResult2("select SUM(ab) from tar where ab > 0 and cod_prest=? and tp IN(0,1,2)", new String[]{Common.SmartStringFormatter("", codPrestVrb)}));
        }
        return impagoTotalVrb;
    }

    public Common.ResumableSubWrapper restoreCredit(Object _loanrestore, Map op_afec) throws Exception {
        ResumableSub_RestaurarCred rsub = new ResumableSub_RestaurarCred(this, _loanrestore, op_afec);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public Common.ResumableSubWrapper withdrawCredit(Object _removeloan, String fecha_entrega) throws Exception {
        ResumableSub_RetirarCredito rsub = new ResumableSub_RetirarCredito(this, _removeloan, fecha_entrega);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Sorts a loan into al día, adelantado, atrasado, crítico or clavo. pagh must hold "pagoh" and
     * "periodo". Any exception, such as an unparseable date or a missing key, is caught and the
     * loan is reported through _ly_adelantados with 0 days instead of being thrown.
     */
    public Map getLoanStatus(String proxCuota, Map pagh) throws Exception {
        try {
            Common.LogImpl("429753346", "MPcta_Pagas.Get(\"pagoh\"): " + Common.SmartStringFormatter("", pagh.Get("pagoh")), 0);
            long fechaPago = DateTime.DateParse(BA.ObjectToString(pagh.Get("pagoh")));
            long hoy = DateTime.DateParse(DateTime.Date(DateTime.getNow()));
            // Negative when the last payment date is already past
            int diasPag = dateutils._periodbetweenindays(getActivityBA(), hoy, fechaPago).Days;
            int cpg = getPeriodState(diasPag, BA.ObjectToString(pagh.Get("periodo")));
            // A last payment dated today or later never counts as overdue. getPeriodState decides
            // between al día (0) and adelantado.
            if (diasPag >= 0) {
                if (cpg == 0) {
                    return _ly_aldia(proxCuota, BA.ObjectToString(pagh.Get("pagoh")));
                }
                return _ly_adelantados(pagh, proxCuota, diasPag);
            }
            // Past this point the payment date has passed. The size of that delay is shown as the
            // days atrasado, while the installment date decides the severity.
            int atrasoCobEntregas = diasPag * -1;
            long fechaCuota = DateTime.DateParse(proxCuota);
            int diasCuota = dateutils._periodbetweenindays(getActivityBA(), hoy, fechaCuota).Days;
            // Only once the installment date itself is past can the loan be crítico or clavo.
            // Otherwise it is atrasado, with diasCuota days still left before it expires.
            if (diasCuota < 0) {
                // The clavo date comes from proxCuota and the current route's days-to-clavo
                // setting. The loan stays crítico while that date is today or later, then becomes
                // clavo, counted in days since that date.
                int diasClavo = starter.dataManager.getConfig().getDaysToClavo(starter.dataManager.getCurrentRoute().getCode());
                long fechaClavo = DateTime.DateParse(fechas._rest_sum(getActivityBA(), proxCuota, diasClavo));
                dateutils._period periodosDateTime3 = dateutils._periodbetweenindays(getActivityBA(), hoy, fechaClavo);
                if (periodosDateTime3.Days >= 0) {
                    return _ly_criticos(proxCuota, periodosDateTime3.Days, diasCuota * -1);
                }
                return _ly_clavo(proxCuota, periodosDateTime3.Days * -1);
            }
            return _ly_atrasados(proxCuota, diasCuota, atrasoCobEntregas);
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("429753387", Common.LastException(getActivityBA()).getMessage(), 0);
            return _ly_adelantados(pagh, proxCuota, 0);
        }
    }

    public int getRouteBalance(String codRuta) throws Exception {
        int saldoRuta = 0;
        // Counting first avoids parsing the NULL that SUM gives over no rows, so a route with no
        // open loans yields 0. Fractional balances are truncated.
        int CountPrest = (int) Double.parseDouble(sql1.ExecQuerySingleResult2("select count(*) from prest where cod_ruta=? and sald > 0", new String[]{Common.SmartStringFormatter("", codRuta)}));
        if (Common.Not(CountPrest == 0)) {
            saldoRuta = (int) Double.parseDouble(sql1.ExecQuerySingleResult2("select sum(sald) from prest where cod_ruta=? and sald > 0", new String[]{Common.SmartStringFormatter("", codRuta)}));
        }
        return saldoRuta;
    }

    /**
     * Returns 0 when the dni is unknown or the client has no loans. If several clients share a
     * dni, the cod_clt of whichever row comes first is used. Otherwise the result is the entrega
     * of the loan with the highest rowid.
     */
    public int getLastDelivery(String dni) throws Exception {
        int contador = (int) Double.parseDouble(sql1.ExecQuerySingleResult2("select count(*) from clt where dni=?", new String[]{Common.SmartStringFormatter("", dni)}));
        if (contador == 0) {
            return 0;
        }
        String codCltVrb = sql1.ExecQuerySingleResult2("select cod_clt from clt where dni=?", new String[]{Common.SmartStringFormatter("", dni)});
        int contador2 = (int) Double.parseDouble(sql1.ExecQuerySingleResult2("select count(*) from prest where cod_clt=?", new String[]{Common.SmartStringFormatter("", codCltVrb)}));
        if (contador2 == 0) {
            return 0;
        }
        return (int) Double.parseDouble(sql1.ExecQuerySingleResult2("select entrega from prest where cod_clt=? order by rowid DESC limit 1", new String[]{Common.SmartStringFormatter("", codCltVrb)}));
    }

    public Common.ResumableSubWrapper updateField(Map cntrlVarbs) throws Exception {
        ResumableSub_updateCampo rsub = new ResumableSub_updateCampo(this, cntrlVarbs);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public Common.ResumableSubWrapper updateCoordinates(Map cntrlVarbs) throws Exception {
        ResumableSub_updateCoordenadas rsub = new ResumableSub_updateCoordenadas(this, cntrlVarbs);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    @Override // anywheresoftware.b4a.BA.SubDelegator
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

    public void _complete(boolean success) throws Exception {
    }

    public void _datacenterduke_add(boolean success, Map res) throws Exception {
    }

    public void _datacentercred_abonoadd(boolean success, Map res) throws Exception {
    }

    public void _datacentercred_abonoreti(boolean success, Map res) throws Exception {
    }

    public void _datacentercred_boletasadd(boolean success, Map res) throws Exception {
    }
}
