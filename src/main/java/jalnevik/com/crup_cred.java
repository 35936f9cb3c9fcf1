/*
 * Keeps loan data on the device database and works out loan states for one collection route. Loans
 * live in prest, their payments and adjustments in tar, closed loans in canc, and ticket numbers
 * in boletas. Plain methods run queries at once and return numbers, strings, maps or open cursors.
 * The longer operations are resumable subs that start at once and suspend on WaitFor until the
 * sync queue in crup_duke answers each change. They then report to the caller with a delayed event
 * named _eventname plus "_" plus the sub name. Each write is made locally first and then queued
 * for synchronisation, so a failed sync only shows a toast. _initialize must run first, because it
 * creates ba, sets the database and captures the route code. The shared _list caches the rowids of
 * open loans for getLoanIds and ActualizarListRowid.
 */
package jalnevik.com;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Holds the database handle, route code and rowid list used by the resumable subs below. Each sub
 * reports its outcome by raising "<_eventname>_<SubName>" on its callback, with a success flag
 * and a map.
 */
public class crup_cred extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares it. The first innerInitialize fills it from this class's
     * methods, and later instances reuse that table instead of scanning again.
     */
    private static HashMap<String, Method> htSubs;
	/**
	 * Every call made through __c, such as parent.__c.ReturnFromResumableSub, reaches a static
	 * member of Common. The field can therefore stay null without those calls failing.
	 */
	public Common __c = null;
    /**
     * Prefix for the events sent back to callers, e.g. "X" yields "X_Historial2" and
     * "X_HistorialBorrar".
     */
	public String _eventname = "";
    /**
     * Must be initialized before any sub runs; every step reads or writes through it.
     */
    public SQL database = null;
	/**
	 * Empty until _initialize copies the checked route into it. _buscar, countActiveLoans,
	 * getLoanIds and ActualizarListRowid read this copy. Changing the checked route later does not
	 * reach these methods until _initialize runs again.
	 */
	public String _cod_ruta = "";
    /**
     * Created by _class_globals and initialized by _initialize. It holds rowids of open loans in
     * route order: getLoanIds fills it once, and ActualizarListRowid clears and refills it.
     */
    public List _list = null;
	/**
	 * None of these module fields is ever assigned in this class, so all of them stay null. The
	 * code below reaches other modules through static members such as starter._datacenters, fechas
	 * and vari instead.
	 */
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
	public notyrecobro _notyrecobro = null;
	public setphoto _setphoto = null;
	public starter _starter = null;
	public httputils2service _httputils2service = null;
	public xuiviewsutils _xuiviewsutils = null;
	public b4xcollections _b4xcollections = null;

    /**
     * Creates the BA only on the first call for this instance and loads htSubs only once for the
     * whole class. Either way it then runs _class_globals, which resets _eventname, _cod_ruta and
     * _list. In shell mode this goes through reflection, otherwise as an event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalnevik.com.crup_cred");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", jalnevik.com.crup_cred.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * values must hold cod_prest, cod_ruta, ab, tp, total, cod_clt, estado1, estado2 and bln,
     * because AbonoADD reads all of them. target receives the <_eventname>_AbonoADD event.
     */
    public Common.ResumableSubWrapper _abonoadd(Object target, Map values) throws Exception {
        ResumableSub_AbonoADD rsub = new ResumableSub_AbonoADD(this, target, values);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    // True when the tar row of the given abono is marked as liki.
    public boolean _istarliki(String codAb) throws Exception {
        // liki comes back as text and is parsed as a double, then cast to int, so "1" and "1.0"
        // both count as marked. When no tar row has this cod_ab there is no single value to parse,
        // and the exception reaches the caller.
        return (int) Double.parseDouble(database.ExecQuerySingleResult2("select liki from tar where cod_ab=?",
                new String[]{Common.SmartStringFormatter("", codAb)})) != 0;
    }

    /**
     * values must hold cod_ab, which selects the tar row to delete, and cod_prest, whose balance
     * is then recalculated. RestaurarCred passes its own data map straight through.
     */
    public Common.ResumableSubWrapper _abonoreti(Object target, Map values) throws Exception {
        ResumableSub_AbonoReti rsub = new ResumableSub_AbonoReti(this, target, values);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    // True when rowid is the rowid of the newest tar row of the credit.
    public boolean _islasttarrowid(String codPrest, int rowid) throws Exception {
        // The newest row is the one with the highest orden, not the highest rowid. With rows at
        // orden 0.1, 0.2 and 0.3, only the rowid of the 0.3 row matches. A credit with no tar rows
        // leaves nothing to parse, and the call throws.
        return (int) Double.parseDouble(database.ExecQuerySingleResult2("select rowid from tar where cod_prest=? order by orden DESC limit 1",
                new String[]{Common.SmartStringFormatter("", codPrest)})) == rowid;
    }

    /**
     * Rebuilds _list in the background and answers target with <_eventname>_ActualizarListRowid.
     */
    public Common.ResumableSubWrapper _actualizarlistrowid(Object target) throws Exception {
        ResumableSub_ActualizarListRowid rsub = new ResumableSub_ActualizarListRowid(this, target);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * The first argument becomes the drawn ticket compared with prest.bl, and the second sets how
     * many trailing digits must match (2, 3 or 4). The sub completes with a map instead of raising
     * an event.
     */
    public Common.ResumableSubWrapper _boletaganadora(String cod_prest, int bln) throws Exception {
        ResumableSub_BoletaGanadora rsub = new ResumableSub_BoletaGanadora(this, cod_prest, bln);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public Common.ResumableSubWrapper _boletasadd(Object target, Map values) throws Exception {
        ResumableSub_BoletasAdd rsub = new ResumableSub_BoletasAdd(this, target, values);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    // True when the ticket number is already stored or held by a credit with balance.
    public boolean _boletaenuso(String bln) throws Exception {
        // Two independent counts, and either one being nonzero gives true. The first is any
        // boletas row with this number on any route; the second is an open loan whose bl equals
        // it. A ticket on a fully paid loan counts as free unless boletas still lists it.
        return (int) Double.parseDouble(database.ExecQuerySingleResult2("select count(*) from boletas where bln=?",
                new String[]{Common.SmartStringFormatter("", bln)})) != 0
                || (int) Double.parseDouble(database.ExecQuerySingleResult2("select count(*) from prest where bl=? and sald > 0",
                new String[]{Common.SmartStringFormatter("", bln)})) != 0;
    }

    /**
     * The argument is compared with boletas.bln. AbonoADD passes the map's bln when a loan is paid
     * off, and updateCampo passes the old bl value when the ticket is edited.
     */
    public Common.ResumableSubWrapper _boletasliberar(String cod_prest_en_boleta) throws Exception {
        ResumableSub_BoletasLiberar rsub = new ResumableSub_BoletasLiberar(this, cod_prest_en_boleta);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    // Value of the newest matching ticket, or 0 when there is none.
    public int _boletavalor(Map values) throws Exception {
        // The same three bound values are used by both queries below, in route, loan, ticket
        // order.
        String[] args = new String[]{Common.SmartStringFormatter("", values.Get("cod_ruta")),
                Common.SmartStringFormatter("", values.Get("cod_prest")),
                Common.SmartStringFormatter("", values.Get("bln"))};
        // Counting first means the second query only runs when a row exists. With matches, blv is
        // taken from the newest row by rowid: rows inserted with blv 5000 and then 8000 return
        // 8000. Without matches the count itself, 0, is returned.
        int count = (int) Double.parseDouble(database.ExecQuerySingleResult2("select count(*) from boletas where\ncod_ruta =?  AND\ncod_prest=? AND \nbln      =?", args));
        return Common.Not(count == 0)
                ? (int) Double.parseDouble(database.ExecQuerySingleResult2("select blv from boletas where\ncod_ruta =?  AND\ncod_prest=? AND \nbln      =? ORDER BY rowid DESC LIMIT 1", args)) : count;
    }

    // Value of the newest ticket of the credit, 0 when there is none, -1 on error.
    public int _boletavalorprest(String codRuta, String codPrest) throws Exception {
        // Unlike _boletavalor, the ticket number is not part of the filter, so any ticket stored
        // for this route and loan counts.
        try {
            String[] args = new String[]{Common.SmartStringFormatter("", codRuta), Common.SmartStringFormatter("", codPrest)};
            int count = (int) Double.parseDouble(database.ExecQuerySingleResult2("select count(*) from boletas where\ncod_ruta =?  AND\ncod_prest=?", args));
            return Common.Not(count == 0)
                    ? (int) Double.parseDouble(database.ExecQuerySingleResult2("select blv from boletas where\ncod_ruta =?  AND\ncod_prest=? ORDER BY rowid DESC LIMIT 1", args)) : count;
        } catch (Exception e) {
            ba.setLastException(e);
            // Returning -1 lets callers tell a failed query apart from the 0 that means no ticket.
            return -1;
        }
    }

    // tipo 1: raw condition on active credits, 2: LIKE on a client column of active credits, 3: LIKE on active clients.
    public SQL.ResultSetWrapper _buscar(String campo, String valor, String orden, int tipo) throws Exception {
        // When tipo is not 1, 2 or 3, query stays empty and args stays empty, and both go to
        // ExecQuery2 as they are.
        String query = "";
        String[] args = new String[0];
        if (tipo != 1) {
            if (tipo != 2) {
                if (tipo == 3) {
                    // Searches clients only, with no route filter and no loan join. campo names a
                    // clt column and valor is matched anywhere inside it: valor "ana" becomes the
                    // bound pattern "%ana%".
                    query = "select * from clt where clt.state=1 and clt." + Common.SmartStringFormatter("", campo)
                            + " LIKE ? order by clt."
                            + Common.SmartStringFormatter("", orden) + " ASC";
                    args = new String[]{"%" + Common.SmartStringFormatter("", valor) + "%"};
                }
            } else {
                // Open loans of the current route, joined to their client. The same column list is
                // returned for tipo 1, so the caller can read both result sets the same way.
                // fecha_reg of the client is aliased so it does not clash with loan columns.
                query = "select prest.fecha_ent,prest.cod_prest,prest.rowid,prest.cod_clt,prest.entrega,prest.total,prest.ti,prest.sald,prest.periodo,prest.cta_cant,prest.cta_valor,prest.nota1,prest.nota2,prest.bl,clt.dni,clt.dr,clt.cel,clt.cod_clt,clt.fecha_reg as fecha_reg_clt,clt.foto,clt.nom \nfrom \nprest \ninner join clt ON clt.cod_clt=prest.cod_clt \nwhere\nprest.cod_ruta = ? AND  \nprest.sald > 0 AND \nclt."
                        + Common.SmartStringFormatter("", campo) + " LIKE ? order by clt." + Common.SmartStringFormatter("", orden) + " ASC";
                // The route is the copy taken by _initialize, so the search follows the route that
                // was checked at that time.
                args = new String[]{Common.SmartStringFormatter("", _cod_ruta), "%" + Common.SmartStringFormatter("", valor) + "%"};
            }
        } else {
            query = "select prest.fecha_ent,prest.cod_prest,prest.rowid,prest.cod_clt,prest.entrega,prest.total,prest.ti,prest.sald,prest.periodo,prest.cta_cant,prest.cta_valor,prest.nota1,prest.nota2,prest.bl,clt.dni,clt.dr,clt.cel,clt.cod_clt,clt.fecha_reg as fecha_reg_clt,clt.foto,clt.nom \nfrom prest \ninner join clt ON clt.cod_clt=prest.cod_clt \nwhere\nprest.cod_ruta=? AND \nprest.sald > 0 AND \n"
                    + Common.SmartStringFormatter("", campo) + " " + Common.SmartStringFormatter("", valor) + " order by "
                    + Common.SmartStringFormatter("", orden) + " ASC";
            // Only the route is bound here; this branch has no LIKE placeholder.
            args = new String[]{Common.SmartStringFormatter("", _cod_ruta)};
        }
        new SQL.ResultSetWrapper();
        // The returned wrapper holds an open cursor, which the caller reads and must close.
        return (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                database.ExecQuery2(query, args));
    }

    // Same as _buscar, for the given route instead of the current one.
    public SQL.ResultSetWrapper _buscarenruta(String codRuta, String campo, String valor, String orden, int tipo) throws Exception {
        // Identical in structure to _buscar. The only difference is that codRuta replaces
        // _cod_ruta in the tipo 1 and tipo 2 branches.
        String query = "";
        String[] args = new String[0];
        if (tipo != 1) {
            if (tipo != 2) {
                if (tipo == 3) {
                    query = "select * from clt where clt.state=1 and clt." + Common.SmartStringFormatter("", campo)
                            + " LIKE ? order by clt."
                            + Common.SmartStringFormatter("", orden) + " ASC";
                    args = new String[]{"%" + Common.SmartStringFormatter("", valor) + "%"};
                }
            } else {
                query = "select prest.fecha_ent,prest.cod_prest,prest.rowid,prest.cod_clt,prest.entrega,prest.total,prest.ti,prest.sald,prest.periodo,prest.cta_cant,prest.cta_valor,prest.nota1,prest.nota2,prest.bl,clt.dni,clt.dr,clt.cel,clt.cod_clt,clt.fecha_reg as fecha_reg_clt,clt.foto,clt.nom \nfrom \nprest \ninner join clt ON clt.cod_clt=prest.cod_clt \nwhere\nprest.cod_ruta = ? AND  \nprest.sald > 0 AND \nclt."
                        + Common.SmartStringFormatter("", campo) + " LIKE ? order by clt." + Common.SmartStringFormatter("", orden) + " ASC";
                // Binding codRuta here means another route can be searched without calling
                // _initialize again.
                args = new String[]{Common.SmartStringFormatter("", codRuta), "%" + Common.SmartStringFormatter("", valor) + "%"};
            }
        } else {
            query = "select prest.fecha_ent,prest.cod_prest,prest.rowid,prest.cod_clt,prest.entrega,prest.total,prest.ti,prest.sald,prest.periodo,prest.cta_cant,prest.cta_valor,prest.nota1,prest.nota2,prest.bl,clt.dni,clt.dr,clt.cel,clt.cod_clt,clt.fecha_reg as fecha_reg_clt,clt.foto,clt.nom \nfrom prest \ninner join clt ON clt.cod_clt=prest.cod_clt \nwhere\nprest.cod_ruta=? AND \nprest.sald > 0 AND \n"
                    + Common.SmartStringFormatter("", campo) + " " + Common.SmartStringFormatter("", valor) + " order by "
                    + Common.SmartStringFormatter("", orden) + " ASC";
            // tipo 3 never uses codRuta, because that branch searches clients rather than loans.
            args = new String[]{Common.SmartStringFormatter("", codRuta)};
        }
        new SQL.ResultSetWrapper();
        return (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                database.ExecQuery2(query, args));
    }

    /**
     * Runs from innerInitialize. It sets the default event prefix, so results arrive as events
     * such as DataCenterCred_AbonoADD unless a caller changes _eventname. PrestAdd and
     * RestaurarCred wait for datacentercred_... events, so they rely on this default. _list is
     * only created here; _initialize initializes it.
     */
    public String _class_globals() throws Exception {
        _eventname = "DataCenterCred";
        _cod_ruta = "";
        _list = new List();
        return "";
    }

    // Number of credits with balance on the route, 0 on error.
    public int _countprestactivos(String codRuta) throws Exception {
        // Same count as countActiveLoans, but for an explicit route instead of the copy in
        // _cod_ruta.
        double count;
        try {
            count = Double.parseDouble(database.ExecQuerySingleResult2("select count(*) from prest where cod_ruta=? and sald > 0",
                    new String[]{Common.SmartStringFormatter("", codRuta)}));
        } catch (Exception e) {
            ba.setLastException(e);
            return 0;
        }
        // The count was parsed as a double, and the cast drops the fraction, which count(*) never
        // has.
        return (int) count;
    }

    /**
     * values must hold cod_ruta and orden_tp (PRIMERO, ULTIMO, ANTESDE or DESPUESDE), plus
     * cod_prest for the last two. target gets <_eventname>_creaOrden with true and a double orden,
     * or false and 0.
     */
    public Common.ResumableSubWrapper _creaorden(Object target, Map values) throws Exception {
        ResumableSub_creaOrden rsub = new ResumableSub_creaOrden(this, target, values);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * rowidSelect is a prest rowid, for example one taken from _list. The event carries the loan,
     * its client and its latest tar rows.
     */
    public Common.ResumableSubWrapper _credito(Object target, int rowidSelect) throws Exception {
        ResumableSub_Credito rsub = new ResumableSub_Credito(this, target, rowidSelect);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    // Newest tar rows of the credit, limited by the configured count, in ascending order.
    public SQL.ResultSetWrapper _gettarhistorial(String codPrest) throws Exception {
        // Same query as the tar part of ResumableSub_Credito. The limit comes from the tlb_limit
        // setting and is spliced into the SQL text, while cod_prest is bound. With a limit of 3
        // and rows at orden 0.1 to 0.5, the rows 0.3, 0.4 and 0.5 come back in that order.
        new SQL.ResultSetWrapper();
        return (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                database.ExecQuery2("select * from (select * from tar where \ncod_prest=? order by orden DESC limit "
                + Common.SmartStringFormatter("", starter._datacenters._getcrupherramientas()._gettlblimit())
                + ") order by orden ASC", new String[]{Common.SmartStringFormatter("", codPrest)}));
    }

    /**
     * Reads recaudo, cta_valor, periodo and fecha_ent from in. The result holds cta_pagas, the
     * installments covered; diasx, those installments in days as text; pagoh, fecha_ent moved by
     * the covered days through fechas._rest_sum; and periodo. Full example: recaudo 25000,
     * cta_valor 10000 and "Semanal" give cta_pagas "2.5", cdiasx 17.5, and pagoh equal to
     * fecha_ent moved by 17.
     */
    public Map buildLoanDetails(Map in) throws Exception {
        final int recaudo = (int) BA.ObjectToNumber(in.Get("recaudo"));
        // Both amounts are cast to int before the division. A cta_valor of 0 does not throw,
        // because the division is done in double: it gives Infinity, or NaN when recaudo is also
        // 0.
        final int ctaValor = (int) BA.ObjectToNumber(in.Get("cta_valor"));

        // This is the number of installments covered by what was collected, and it can be
        // fractional: recaudo 25000 with cta_valor 10000 gives 2.5.
        double ctaPagas = (double) recaudo / ctaValor;
        // NumberFormat keeps at most one decimal, so 2.5 gives "2.5", 2.56 gives "2.6" and 3 gives
        // "3".
        final String cta_pagas = Common.NumberFormat(ctaPagas, 1, 1);

        String diasx;
        // cdiasx keeps the unrounded day count that goes to _rest_sum, while diasx is only display
        // text.
        double cdiasx;

        String periodo = BA.ObjectToString(in.Get("periodo")).toLowerCase();
        // The period is lowercased before matching, so any casing is accepted here, unlike
        // _dias_modal and daysToPeriods, which only match the capitalized names.
        switch (BA.switchObjectToInt(periodo, "diario", "semanal", "quincenal", "mensual")) {
            case 0: {
                // Daily periods keep the one-decimal installment text as the day count, e.g.
                // "2.5".
                diasx = cta_pagas;
                cdiasx = ctaPagas;
                break;
            }
            case 1: {
                // Weekly periods turn installments into days: 2.5 * 7 = 17.5, and diasx shows it
                // as "18" or "17" depending on NumberFormat rounding.
                cdiasx = ctaPagas * 7;
                diasx = Common.NumberFormat(cdiasx, 0, 0);
                break;
            }
            case 2: {
                // Fortnightly periods count 15 days per installment, so 2.5 installments give
                // 37.5.
                cdiasx = ctaPagas * 15;
                diasx = Common.NumberFormat(cdiasx, 0, 0);
                break;
            }
            case 3: {
                // Monthly periods count 30 days per installment, so 2.5 installments give 75.
                cdiasx = ctaPagas * 30;
                diasx = Common.NumberFormat(cdiasx, 0, 0);
                break;
            }
            default: {
                // For an unknown period, diasx is empty and 0 days are passed to _rest_sum.
                cdiasx = 0;
                diasx = "";
                break;
            }
        }

        // The cast truncates toward zero, so 17.5 days moves the date by 17. This can differ from
        // the rounded diasx text.
        final String pagoh = fechas._rest_sum(getActivityBA(),
                BA.ObjectToString(in.Get("fecha_ent")), (int) cdiasx);

        // The result is always a fresh, initialized map with exactly the four keys below.
        final Map result = new Map();
        result.Initialize();
        result.Put("cta_pagas", cta_pagas);
        result.Put("diasx", diasx);
        result.Put("pagoh", pagoh);
        // The period is stored with its original casing, not the lowercased form used for
        // matching.
        result.Put("periodo", in.Get("periodo"));

        return result;
    }

    /**
     * Total loan length in days: cta_cant times the period length. 20 installments "Semanal" gives
     * 140. The match is case-sensitive, and an unmatched period returns 0.
     */
    public int _dias_modal(Map _data) throws Exception {
        // cta_cant is cast to int first, so a value of 20.9 counts as 20 installments.
        int _numdays = (int) BA.ObjectToNumber(_data.Get("cta_cant"));
        switch (BA.switchObjectToInt(_data.Get("periodo"),
                "Diario",
                "Semanal",
                "Quincenal",
                "Mensual")) {
            // Daily loans keep the installment count as the day count, so 20 installments give 20.
            case 0:
                break;

            case 1:
                _numdays = _numdays * 7;
                break;

            case 2:
                _numdays = _numdays * 15;
                break;

            case 3:
                // 6 monthly installments give 180 days.
                _numdays = _numdays * 30;
                break;

            default:
                // Any other periodo, including a differently cased name such as "semanal", gives 0
                // days.
                _numdays = 0;
        }
        return _numdays;

    }

    /**
     * The resumable sub runs at once until its first wait. The returned wrapper lets the caller
     * wait for it to finish.
     */
    public Common.ResumableSubWrapper enrutar(Map _data) throws Exception {
		// _data must hold cod_prest, new_orden, cod_ruta and cod_dk. Enrutar copies the last two
		// into the sync request, instead of reading the checked route.
		ResumableSub_Enrutar rsub = new ResumableSub_Enrutar(this,_data);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public Common.ResumableSubWrapper enrutarReparar(String _code) throws Exception {
		// _code is the route whose loans are renumbered 1, 2, 3 and so on. The wrapper completes
		// with true, or false if any step throws.
		ResumableSub_EnrutarReparar rsub = new ResumableSub_EnrutarReparar(this,_code);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public Map getLoanStatusByCollection(Map _parametros) throws Exception {
        // Read under the capitalized key Recaudo, while the loan row itself sits under dataClt.
        int _rec1 =(int)( BA.ObjectToNumber(_parametros.Get("Recaudo")));
        Map _data = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _parametros.Get("dataClt"));
        // buildLoanDetails reads "recaudo" from this map, so the value taken from "Recaudo"
        // (capital R) must be put here under the lowercase key first.
        _data.Put("recaudo",_rec1);
        // The final installment date comes from the loan's own schedule: periodo, delivery date
        // fecha_ent and installment count cta_cant.
        String _lastdate = fechas._fecha_fin(getActivityBA(),BA.ObjectToString(_data.Get("periodo")),BA.ObjectToString(_data.Get("fecha_ent")),(int)(BA.ObjectToNumber(_data.Get("cta_cant"))));
        Map _n = buildLoanDetails(_data);
        // _lastdate becomes proxCuota in getLoanStatus, so atrasado, crítico and clavo are all
        // measured against the final installment date.
        Map _mapdata = getLoanStatus(_lastdate,_n);
        return _mapdata;
    }

    /**
     * tp codes: 0 and 1 subtract ab, 2 leaves the balance unchanged, 3 adds ab. With sald_viejo
     * 100000 and ab 20000, tp 1 gives 80000 and tp 3 gives 120000. Any other tp returns 0, not the
     * old balance. getReport uses the same codes to filter tar.tp.
     */
    public int newBalance(Map _data) throws Exception {
        // All three values are cast to int, so fractional amounts are truncated before the
        // arithmetic.
        int _sald1 =(int)( BA.ObjectToNumber(_data.Get("sald_viejo")));
        int _ab1 = (int) BA.ObjectToNumber(_data.Get("ab"));
        int _tp1 = (int) BA.ObjectToNumber(_data.Get("tp"));
        int _sald = 0;
        // tp is compared as an int against the four listed codes, in that order. Position equals
        // code, so case n handles tp n.
        switch (BA.switchObjectToInt(_tp1,
                0,
                1,
                2,
                3)
        ) {
            case 0:
            case 1:
                _sald = _sald1 - _ab1;
                break;

            case 2:
                _sald = _sald1;
                break;

            case 3:
                _sald = _sald1 + _ab1;
                break;

            default:
                _sald = 0;
        }
        return _sald;

    }

    /**
     * Any failure is recorded in ba and reported as 0, so a result of 0 does not distinguish "no
     * active loans" from an error.
     */
    public int countActiveLoans() throws Exception {
        // Uses _cod_ruta, the route captured by _initialize, not the route checked now.
        int i = 0;
        try {
            // count(*) arrives as text and is parsed through double to int.
            i = (int) Double.parseDouble(database.ExecQuerySingleResult2("select count(*) from prest where cod_ruta=? and sald > 0",
                    new String[] {Common.SmartStringFormatter("",
                    _cod_ruta)}));
        }
        catch (Exception e) {
            ba.setLastException(e);
            return 0;
        }

        return i;
    }

    /**
     * A row is added to cod and the newest rowid becomes the number, e.g. "PRE-57". The PRE, ABO
     * and CAN codes all draw from this one table, so their numbers come from a single shared
     * sequence.
     */
    public String getNextPreCode() throws Exception {
        // The prefix goes into the ini column of a new cod row. Its rowid is the number used
        // below.
        database.ExecNonQuery("INSERT INTO cod (ini) VALUES ('"
                + Common.SmartStringFormatter("",
                "PRE") + "')");
        // The number is the highest rowid in cod after the insert. With rows 1 to 56 already
        // present, the code becomes PRE-57.
        int i =(int)( Double.parseDouble(database.ExecQuerySingleResult("select rowid from cod order by rowid DESC LIMIT 1")));
        String code = Common.SmartStringFormatter("",
                "PRE") + "-" + Common.SmartStringFormatter("",
                i);
        return code;
    }

    /**
     * Same scheme as getNextPreCode, with prefix ABO. AbonoADD uses it for the cod_ab of every new
     * tar row, so each payment gets the next number of the shared sequence.
     */
    public String getNextAboCode() throws Exception {
        database.ExecNonQuery("INSERT INTO cod (ini) VALUES ('"
                + Common.SmartStringFormatter("",
                "ABO") + "')");
        // Because PRE, ABO and CAN rows share cod, the numbers of one prefix skip the values taken
        // by the others, e.g. ABO-58, CAN-59, ABO-60.
        int i =(int)( Double.parseDouble(database.ExecQuerySingleResult("select rowid from cod order by rowid DESC LIMIT 1")));
        String code = Common.SmartStringFormatter("",
                "ABO") + "-" + Common.SmartStringFormatter("",
                i);
        return code;
    }

    /**
     * Same scheme with prefix CAN. AbonoADD calls it only when a payment brings the balance to
     * exactly 0, and stores the code in canc.cod_canc.
     */
    public String getNextCanCode() throws Exception {
        database.ExecNonQuery("INSERT INTO cod (ini) VALUES ('"
                + Common.SmartStringFormatter("",
                "CAN") + "')");

        int i =(int)( Double.parseDouble(database.ExecQuerySingleResult("select rowid from cod order by rowid DESC LIMIT 1")));
        String code = Common.SmartStringFormatter("",
                "CAN") + "-" + Common.SmartStringFormatter("",
                i);
        return code;
    }

    /**
     * Only whole periods are counted. The comparison is strict, so weekly 7 days gives 0, 8 to 13
     * give 1, and 20 gives 2. "Diario" returns dias unchanged, and an unmatched period returns 0.
     */
    public int daysToPeriods(int dias,
                             String period) throws Exception {
        // period must match one of these names exactly, with a capital first letter;
        // buildLoanDetails is the only caller here that lowercases first.
        switch (BA.switchObjectToInt(period,
                "Diario",
                "Semanal",
                "Quincenal",
                "Mensual")) {
            case 0:
                return dias;

            case 1:
                if (dias > 7) {
                    // Division is done in double and then truncated, so 20 / 7.0 = 2.857 gives 2,
                    // and 14 gives 2.
                    return (int) (dias / 7.000);
                }

                else {
                    return 0;
                }

            case 2:
                if (dias > 15) {
                    // 31 days give 2 fortnights and 45 give 3; exactly 15 gives 0 because of the
                    // strict test above.
                    return (int) (dias / 15.000);
                }

                else {
                    return 0;
                }

            case 3:
                if (dias > 30) {
                    // 60 days give 2 months and 89 give 2; exactly 30 gives 0.
                    return (int) (dias / 30.000);
                }

                else {
                    return 0;
                }

            default:
                return 0;
        }
    }

    /**
     * Returns every loan of the client, open or closed and on any route. The client's nom, dni, dr
     * and cel are repeated on each row, so the caller needs no second query.
     */
    public SQL.ResultSetWrapper getClientLoans(String codClt) throws Exception {
        SQL.ResultSetWrapper resultSet = new SQL.ResultSetWrapper();

        // Loans are returned newest first by rowid, joined to their client row. A loan whose
        // client is missing from clt does not appear.
        resultSet = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), database.ExecQuery2("select\n" +
                "clt.nom,\n" +
                "clt.dni,\n" +
                "clt.dr,\n" +
                "clt.cel,\n" +
                "prest.cod_ruta,\n" +
                "prest.cod_clt,\n" +
                "prest.fecha_ent,\n" +
                "prest.fecha_reg,\n" +
                "prest.entrega,\n" +
                "prest.ti,\n" +
                "prest.total,\n" +
                "prest.sald,\n" +
                "prest.periodo,\n" +
                "prest.dia1,\n" +
                "prest.dia2,\n" +
                "prest.cta_cant,\n" +
                "prest.cta_valor,\n" +
                "prest.bl,\n" +
                "prest.orden,\n" +
                "prest.cod_prest\n" +
                "from prest \n" +
                "inner join clt on clt.cod_clt=prest.cod_clt\n" +
                "where prest.cod_clt=? order by prest.rowid DESC",
                new String[] {Common.SmartStringFormatter("",
                codClt)}));
        // The cursor is returned open; the caller reads and closes it.
        return resultSet;
    }

    public Common.ResumableSubWrapper loadHistory(Object _item,
                                                  String _group) throws Exception {
		// _item is the callback target and _group is the cod_prest whose canc and tar rows are
		// loaded; the answer arrives as <_eventname>_Historial2.
		ResumableSub_Historial2 rsub = new ResumableSub_Historial2(this,_item,_group);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public Common.ResumableSubWrapper deleteHistory(Object _item,
                                                    String _group) throws Exception {
		// _group reaches the sub as the name used in its error text. The sub deletes nothing and
		// always answers false.
		ResumableSub_HistorialBorrar rsub = new ResumableSub_HistorialBorrar(this,_item,_group);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public String _initialize(BA _ba,
                              SQL _instance) throws Exception {
        // Must come first: it creates ba and resets the globals through _class_globals. Doing it
        // after the assignments below would wipe _cod_ruta again.
        innerInitialize(_ba);
        // Every query method and every resumable sub reads this handle, so none of them may run
        // before this line.
        this.database = _instance;

        // The route code is captured once here. countActiveLoans and getLoanIds use this copy,
        // while getCancelledLoans reads the checked route again on every call.
        _cod_ruta = starter._datacenters._getcruprutas()._getcheckedcodruta();
        // _list was only created by _class_globals. getLoanIds and ActualizarListRowid need it
        // initialized before they call getSize, Add or Clear.
        _list.Initialize();
        return "";
    }

    /**
     * _data needs cod_ruta, mv (one of AB, DE, CI, MU, CA, PR or AU) and the date bounds f1 and
     * f2. Every branch returns the columns nom, valor and fecha, so one list can show any mode; AU
     * also returns hora.
     */
    public SQL.ResultSetWrapper getReport(Map _data) throws Exception {
        SQL.ResultSetWrapper result = new SQL.ResultSetWrapper();
        String _ruta = "";
        _ruta =BA.ObjectToString( _data.Get("cod_ruta"));
        String _mode = BA.ObjectToString(_data.Get("mv"));
        String _f1 =BA.ObjectToString( _data.Get("f1"));
        String _f2 = BA.ObjectToString(_data.Get("f2"));
        String _sql = "";
        // When mv matches none of the seven modes, _sql stays empty and _args stays null, and both
        // are passed to ExecQuery2 as they are.
        String[] _args = null;

        // AB, DE, CI and MU all read tar and differ only in the tp value, which is set to the
        // mode's position: AB 0, DE 1, CI 2, MU 3. CA reads canc, PR reads loans that still have a
        // balance, and AU reads auditorias.
        switch (BA.switchObjectToInt(_mode,
                "AB",
                "DE",
                "CI",
                "MU",
                "CA",
                "PR",
                "AU")) {
            case 0:
            case 1:
            case 2:
            case 3:
                // The inner switch repeats the outer one for the first four modes, so _tp ends
                // equal to the mode's position in that list.
                int _tp = 0;
                switch (BA.switchObjectToInt(_mode,
                        "AB",
                        "DE",
                        "CI",
                        "MU")) {
                    case 0:
                        _tp = 0;
                        break;

                    case 1:
                        _tp = 1;
                        break;

                    case 2:
                        _tp = 2;
                        break;

                    case 3:
                        _tp = 3;
                }

                // tp is written into the SQL text as a plain number; route and dates are bound.
                // Rows sort by registration date and then by client name, so two payments on the
                // same day appear alphabetically.
                _sql = "SELECT\n" +
                        "clt.nom,\n" +
                        "tar.ab as valor,\n" +
                        "tar.fecha_reg as fecha\n" +
                        "FROM tar\n" +
                        "INNER JOIN prest ON prest.cod_prest= tar.cod_prest\n" +
                        "INNER JOIN clt ON clt.cod_clt=prest.cod_clt\n" +
                        "WHERE tar.tp = " + Common.SmartStringFormatter("",_tp) + " AND tar.cod_ruta=? AND tar.fecha_reg BETWEEN ? AND ? \n" +
                        "order by tar.fecha_reg ASC, clt.nom ASC";
                // BETWEEN includes both ends. f1 and f2 are compared directly with tar.fecha_reg,
                // so they must use the same date format as the stored values.
                _args = new String[] {Common.SmartStringFormatter("",_ruta), Common.SmartStringFormatter("",_f1), Common.SmartStringFormatter("",_f2)};
                break;

            case 4:
                // Closed loans joined through prest to their client. canc.valor is the payment
                // that closed the loan, because AbonoADD stores that payment's ab there.
                _sql = "SELECT\n" +
                        "clt.nom,\n" +
                        "canc.valor as valor,\n" +
                        "canc.fecha_reg as fecha\n" +
                        "FROM canc\n" +
                        "INNER JOIN prest ON prest.cod_prest= canc.cod_prest\n" +
                        "INNER JOIN clt ON clt.cod_clt=prest.cod_clt\n" +
                        "WHERE canc.cod_ruta=? AND canc.fecha_reg BETWEEN ? AND ? \n" +
                        "order by clt.nom ASC";
                // Unlike the tar modes, closures sort by client name only.
                _args = new String[] {Common.SmartStringFormatter("",_ruta), Common.SmartStringFormatter("",_f1), Common.SmartStringFormatter("",_f2)};
                break;

            case 5:
                // Lists the delivered amount of each loan registered in the range that still has a
                // balance, so a loan paid off since then drops out of this report.
                _sql = "SELECT\n" +
                        "clt.nom,\n" +
                        "prest.entrega as valor,\n" +
                        "prest.fecha_reg as fecha\n" +
                        "FROM prest\n" +
                        "INNER JOIN clt ON clt.cod_clt=prest.cod_clt\n" +
                        "where prest.sald >0 and prest.cod_ruta=? AND prest.fecha_reg BETWEEN ? AND ? \n" +
                        "order by clt.nom ASC";
                // For loans, the dates get start-of-day and end-of-day times appended, so rows
                // registered at any time on f2 are still inside the BETWEEN range.
                _args = new String[] {Common.SmartStringFormatter("",_ruta), Common.SmartStringFormatter("",_f1) + " 00:00:00", Common.SmartStringFormatter("",_f2) + " 23:59:59"};
                break;

            case 6:
                // Audit rows need no join: descrip is returned as nom. The date filter uses
                // auditorias.fecha, and the newest rows come first.
                _sql = "SELECT\n" +
                        "auditorias.descrip as nom,\n" +
                        "auditorias.valor,\n" +
                        "auditorias.fecha,\n" +
                        "auditorias.hora\n" +
                        "FROM auditorias\n" +
                        "WHERE cod_ruta=? AND fecha BETWEEN ? AND ?\n" +
                        "order by rowid DESC";
                // The route and the two dates are bound exactly as given, without added times.
                _args = new String[] {Common.SmartStringFormatter("",_ruta), Common.SmartStringFormatter("",_f1), Common.SmartStringFormatter("",_f2)};
        } 

        result = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), database.ExecQuery2(_sql, _args));
        // The cursor is returned open for the caller to read and close.
        return result;

    }

    public SQL.ResultSetWrapper getCancelledLoans() throws Exception {
        String _ruta = "";
        // Reads the checked route anew on each call, unlike the methods that use _cod_ruta.
        _ruta = starter._datacenters._getcruprutas()._getcheckedcodruta();
        SQL.ResultSetWrapper resultSet = new SQL.ResultSetWrapper();

        // Closures of that route with liki=0, newest first. Each row is joined through
        // canc.cod_clt straight to the client, so a closure whose client row is missing does not
        // appear.
        resultSet = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), database.ExecQuery2("select\n" +
                "clt.nom,\n" +
                "clt.cod_clt,\n" +
                "canc.cod_prest,\n" +
                "canc.cod_ab,\n" +
                "canc.valor\n" +
                "from canc \n" +
                "INNER JOIN clt ON clt.cod_clt=canc.cod_clt\n" +
                "where canc.cod_ruta=? and canc.liki=0 order by canc.rowid DESC",
                new String[] {Common.SmartStringFormatter("",_ruta)}));

        return resultSet;
    }

    /**
     * Returns the shared _list object itself, not a copy. Later refills by ActualizarListRowid
     * show up in any list a caller already holds.
     */
    public List getLoanIds() throws Exception {
        try {
            // the ids are loaded once and then served from the cached list
            if (_list.getSize()>0) { 
                return _list;
            }
            SQL.ResultSetWrapper _resultset = new SQL.ResultSetWrapper();
            // Ids come in the route's orden sequence, and only for loans that still have a
            // balance.
            _resultset = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), database.ExecQuery2("select rowid from prest where cod_ruta=? and sald > 0 order by orden ASC",
                    new String[] {Common.SmartStringFormatter("",_cod_ruta)}));

            // Not(NextRow()) == false is simply NextRow() being true, so the loop reads every row
            // once.
            while (Common.Not(_resultset.NextRow())==false) {
                // Each rowid is added as an int object, in the orden sequence of the query.
                _list.Add((Object)(_resultset.GetInt("rowid")));
            }
            // The cursor is closed only on this success path.
            _resultset.Close();
            return _list;
        }
        catch (Exception e) {
			ba.setLastException(e);
            // On failure the exception is recorded in ba and an empty list is returned, so the
            // next call retries the query.
            _list.Clear();
            return _list;
        }
    }

    /**
     * Builds the state map for a loan paid ahead. fecha_fin takes _new_fecha_fin, and the message
     * gives the days ahead and the next date to collect. The map has the same keys as the other
     * _ly_ builders, so callers read one shape for every state.
     */
    public Map _ly_adelantados(Map _dataAbo,
                               String _new_fecha_fin, int _numDaysExpiration) throws Exception {
        // pagoh is the last covered date from buildLoanDetails; it is only used to build the
        // message.
        String _fechabox = BA.ObjectToString(_dataAbo.Get("pagoh"));
        String _msg = "";

        // The text is singular only for exactly 1 day. The date to collect is pagoh moved by 1
        // through _rest_sum.
        _msg = _numDaysExpiration == 1 ?
                "Adelantando " + Common.SmartStringFormatter("",_numDaysExpiration) + " Día, cobrar("+ Common.SmartStringFormatter("",fechas._rest_sum(getActivityBA(), _fechabox, 1))+ ")" :
                "Adelantando " + Common.SmartStringFormatter("",_numDaysExpiration) + " Días, cobrar(" + Common.SmartStringFormatter("",fechas._rest_sum(getActivityBA(), _fechabox, 1)) + ")";

        // Keys shared by every state map: fecha_fin, msj_state, cod_state, diasAfect, color,
        // colorhx, color2 and icon.
        Map _newMapInfo = new Map();
        _newMapInfo.Initialize();
        _newMapInfo.Put("fecha_fin", _new_fecha_fin);
        _newMapInfo.Put("msj_state", _msg);
        // cod_state 2 together with diasAfect marks the loan as paid ahead by that many days.
        _newMapInfo.Put("cod_state", 2);
        // dias de adelanto
        _newMapInfo.Put("diasAfect", _numDaysExpiration);
        // The background colors come from fechas, while the text color colorhx is fixed to black,
        // as in al día, atrasado and crítico.
        _newMapInfo.Put("color", fechas._color_adelantos);
        _newMapInfo.Put("colorhx", "#000000");
        _newMapInfo.Put("color2", fechas._colorhx_adelantado);
        _newMapInfo.Put("icon", Common.Chr(0xF091));
        return _newMapInfo;

    }


    /**
     * The message shows prox_entrega passed through fechas._rest_sum with 1, not prox_cuota.
     * prox_cuota is only stored as fecha_fin.
     */
    public Map _ly_aldia(String prox_cuota, String prox_entrega) throws Exception {
        // Builds the al día map. fecha_fin is prox_cuota, and the message shows the day after
        // prox_entrega in words.
        Map new_estado = new Map();
        new_estado.Initialize();
        new_estado.Put((Object) "fecha_fin", (Object) prox_cuota);
        // Example of the message shape: "Al día, Prox: " followed by the date text that
        // fechas._formatdateinwords produces.
        new_estado.Put((Object) "msj_state", (Object) ("Al día, Prox: " + Common.SmartStringFormatter("", fechas._formatdateinwords(getActivityBA(), fechas._rest_sum(getActivityBA(), prox_entrega, 1)))));
        // cod_state 1 with diasAfect 0: nothing is pending and no countdown applies.
        new_estado.Put((Object) "cod_state", (Object) 1);
        new_estado.Put((Object) "diasAfect", (Object) 0);
        new_estado.Put((Object) "color", (Object) fechas._color_al_dia);
        new_estado.Put((Object) "colorhx", (Object) "#000000");
        new_estado.Put((Object) "color2", (Object) fechas._colorhx_al_dia);
        new_estado.Put((Object) "icon", (Object) Common.Chr(61575));
        return new_estado;
    }

    /**
     * diasAtraso is the days since the last covered date, and diasCritico the days left until the
     * installment date. Example: 3 and 2 give "Atrasado 3 Días, 2 Días para vencer", with
     * diasAfect 2.
     */
    public Map _ly_atrasados(String prox_cuota, int diasCritico, int diasAtraso) throws Exception {
        String msje = "";
        // The singular "Día" is used only when the count is exactly 1. The second count is always
        // written in the plural.
        if (diasAtraso == 1) {
            // The singular form only applies to the first count, so 1 and 1 give "Atrasado 1 Día,
            // 1 Días para vencer".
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

    /**
     * diasCritico counts days since the installment date and diasClavo the days left before the
     * clavo date. Example: 1 and 4 give "Crítico hace 1 Día, 4 Días para clavo", with cod_state 4
     * and diasAfect 4.
     */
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

    /**
     * diasClavo counts days since the clavo date; it goes into both the message and diasAfect.
     * Example: 6 gives "Clavo hace 6 Días" with cod_state 5.
     */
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

    /**
     * codPrestVrb is matched against prest.cod_prest; only rows with sald above 0 count.
     */
    public int getActiveLoanId(String codPrestVrb) throws Exception {
        // The count guards the second query. With no matching row there would be no single value
        // to parse. The method returns 0 when there is no loan with a balance, and otherwise the
        // rowid of one such loan, with no order deciding which one.
        int idPrestVrb = (int) Double.parseDouble(database.ExecQuerySingleResult2("select count(*) from prest where cod_prest=? AND sald > 0", new String[]{Common.SmartStringFormatter("", codPrestVrb)}));
        if (Common.Not(idPrestVrb == 0)) {
            // The (int) cast after parseDouble turns the text rowid into an int.
            idPrestVrb = (int) Double.parseDouble(database.ExecQuerySingleResult2("select rowid from prest where cod_prest=? AND sald > 0 limit 1", new String[]{Common.SmartStringFormatter("", codPrestVrb)}));
        }
        return idPrestVrb;
    }

    /**
     * Like the other resumable wrappers, this starts the sub at once. The sub runs until its first
     * wait, and the caller waits on the returned wrapper for the result.
     */
    public Common.ResumableSubWrapper getBalance(String codPrestVrb) throws Exception {
        // Completes with the loan's sald as an int, or 0 when no prest row has this code.
        ResumableSub_ObtenerSaldo rsub = new ResumableSub_ObtenerSaldo(this, codPrestVrb);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public Common.ResumableSubWrapper getLastAbono(String cod_prest) throws Exception {
        // Completes with a label such as "Último abono: $1500" for the newest open tar row, or ""
        // when there is none.
        ResumableSub_ObtenerUltAb rsub = new ResumableSub_ObtenerUltAb(this, cod_prest);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public Common.ResumableSubWrapper addLoan(Object _loanadd, Map _op_afec) throws Exception {
        // _loanadd receives the <_eventname>_PrestAdd event with the new rowid. _op_afec carries
        // the full loan row, plus reqAb, AbIni and blv for the optional first payment and ticket.
        ResumableSub_PrestAdd rsub = new ResumableSub_PrestAdd(this, _loanadd, _op_afec);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public int getPendingAmount(String codPrestVrb) throws Exception {
        // Stays 0 when the count below finds no matching tar row.
        int impagoTotalVrb = 0;
        // Only rows with tp 0, 1 or 2 and a positive ab are included. Counting first avoids
        // parsing the NULL that SUM gives over no rows. The (int) cast truncates, so 150.75
        // becomes 150.
        int boletasImpg = (int) Double.parseDouble(database.ExecQuerySingleResult2("select count(*) from tar where ab > 0 and cod_prest=? and tp IN(0,1,2)", new String[]{Common.SmartStringFormatter("", codPrestVrb)}));
        if (Common.Not(boletasImpg == 0)) {
            // Only tp 0, 1 and 2 are summed, so tp 3 rows are left out whatever their ab.
            impagoTotalVrb = (int) Double.parseDouble(database.ExecQuerySingleResult2("select SUM(ab) from tar where ab > 0 and cod_prest=? and tp IN(0,1,2)", new String[]{Common.SmartStringFormatter("", codPrestVrb)}));
        }
        return impagoTotalVrb;
    }

    public Common.ResumableSubWrapper restoreCredit(Object _loanrestore, Map op_afec) throws Exception {
        // op_afec must hold cod_prest and cod_ab for the payment withdrawal, plus nom and valor
        // for the audit entry. _loanrestore receives the <_eventname>_RestaurarCred event.
        ResumableSub_RestaurarCred rsub = new ResumableSub_RestaurarCred(this, _loanrestore, op_afec);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public Common.ResumableSubWrapper withdrawCredit(Object _removeloan, String fecha_entrega) throws Exception {
        // fecha_entrega is passed on as the cod_prest whose loan, tar rows and tickets are
        // deleted. _removeloan receives <_eventname>_RetirarCredito.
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
            // Logs the raw pagoh before parsing, so an unparseable value shows up in the log
            // before the catch fallback.
            Common.LogImpl("429753346", "MPcta_Pagas.Get(\"pagoh\"): " + Common.SmartStringFormatter("", pagh.Get("pagoh")), 0);
            // DateParse uses the current DateTime.DateFormat, so pagoh must be stored in that
            // format, or the catch fallback below is taken.
            long fechaPago = DateTime.DateParse(BA.ObjectToString(pagh.Get("pagoh")));
            // Today is turned into text and parsed back, so it becomes the start of the day, like
            // the dates parsed from text.
            long hoy = DateTime.DateParse(DateTime.Date(DateTime.getNow()));
            // Negative when the last payment date is already past
            int diasPag = dateutils._periodbetweenindays(getActivityBA(), hoy, fechaPago).Days;
            // cpg is the number of whole periods ahead. Weekly with diasPag 10 gives 1, so the
            // loan is adelantado; weekly with diasPag 5 gives 0, so it is al día.
            int cpg = daysToPeriods(diasPag, BA.ObjectToString(pagh.Get("periodo")));
            // A last payment dated today or later never counts as overdue. daysToPeriods decides
            // between al día (0) and adelantado.
            if (diasPag >= 0) {
                if (cpg == 0) {
                    return _ly_aldia(proxCuota, BA.ObjectToString(pagh.Get("pagoh")));
                }
                // diasPag itself is passed as the days ahead, so weekly with 10 days shows
                // "Adelantando 10 Días".
                return _ly_adelantados(pagh, proxCuota, diasPag);
            }
            // Past this point the payment date has passed. The size of that delay is shown as the
            // days atrasado, while the installment date decides the severity.
            int atrasoCobEntregas = diasPag * -1;
            // proxCuota is parsed only on the overdue path, so a bad proxCuota on an up-to-date
            // loan never reaches the catch.
            long fechaCuota = DateTime.DateParse(proxCuota);
            // Example: pagoh 5 days ago and proxCuota 2 days ahead give atrasoCobEntregas 5 and
            // diasCuota 2. The result is "Atrasado 5 Días, 2 Días para vencer". A proxCuota of
            // today gives 0 days to expire and is still atrasado.
            int diasCuota = dateutils._periodbetweenindays(getActivityBA(), hoy, fechaCuota).Days;
            // Only once the installment date itself is past can the loan be crítico or clavo.
            // Otherwise it is atrasado, with diasCuota days still left before it expires.
            if (diasCuota < 0) {
                // The clavo date comes from proxCuota and the current route's days-to-clavo
                // setting. The loan stays crítico while that date is today or later, then becomes
                // clavo, counted in days since that date.
                int diasClavo = starter._datacenters._getcrupherramientas()._getpclavo(starter._datacenters._getcruprutas()._getcheckedcodruta());
                // diasClavo is the route's days-to-clavo setting. The clavo date is computed from
                // proxCuota and that setting through fechas._rest_sum.
                long fechaClavo = DateTime.DateParse(fechas._rest_sum(getActivityBA(), proxCuota, diasClavo));
                dateutils._period periodosDateTime3 = dateutils._periodbetweenindays(getActivityBA(), hoy, fechaClavo);
                if (periodosDateTime3.Days >= 0) {
                    // crítico receives the days left until the clavo date and the days since the
                    // installment date, e.g. 4 left and 3 since.
                    return _ly_criticos(proxCuota, periodosDateTime3.Days, diasCuota * -1);
                }
                // The negative day count is flipped, so a clavo date 2 days past shows "Clavo hace
                // 2 Días".
                return _ly_clavo(proxCuota, periodosDateTime3.Days * -1);
            }
            return _ly_atrasados(proxCuota, diasCuota, atrasoCobEntregas);
        } catch (Exception e) {
            // The exception is recorded in ba, so the logging below can read it back through
            // LastException.
            ba.setLastException(e);
            Common.LogImpl("429753387", Common.LastException(getActivityBA()).getMessage(), 0);
            return _ly_adelantados(pagh, proxCuota, 0);
        }
    }

    public int getRouteBalance(String codRuta) throws Exception {
        // Stays 0 when the route has no open loans.
        int saldoRuta = 0;
        // Counting first avoids parsing the NULL that SUM gives over no rows, so a route with no
        // open loans yields 0. Fractional balances are truncated.
        int CountPrest = (int) Double.parseDouble(database.ExecQuerySingleResult2("select count(*) from prest where cod_ruta=? and sald > 0", new String[]{Common.SmartStringFormatter("", codRuta)}));
        if (Common.Not(CountPrest == 0)) {
            saldoRuta = (int) Double.parseDouble(database.ExecQuerySingleResult2("select sum(sald) from prest where cod_ruta=? and sald > 0", new String[]{Common.SmartStringFormatter("", codRuta)}));
        }
        return saldoRuta;
    }

    /**
     * Returns 0 when the dni is unknown or the client has no loans. If several clients share a
     * dni, the cod_clt of whichever row comes first is used. Otherwise the result is the entrega
     * of the loan with the highest rowid.
     */
    public int getLastDelivery(String dni) throws Exception {
        // Counting first lets an unknown dni return 0 instead of leaving nothing to parse.
        int contador = (int) Double.parseDouble(database.ExecQuerySingleResult2("select count(*) from clt where dni=?", new String[]{Common.SmartStringFormatter("", dni)}));
        if (contador == 0) {
            return 0;
        }
        String codCltVrb = database.ExecQuerySingleResult2("select cod_clt from clt where dni=?", new String[]{Common.SmartStringFormatter("", dni)});
        int contador2 = (int) Double.parseDouble(database.ExecQuerySingleResult2("select count(*) from prest where cod_clt=?", new String[]{Common.SmartStringFormatter("", codCltVrb)}));
        if (contador2 == 0) {
            return 0;
        }
        // Entrega of the newest loan by rowid, whether it is open or closed; fractions are
        // truncated.
        return (int) Double.parseDouble(database.ExecQuerySingleResult2("select entrega from prest where cod_clt=? order by rowid DESC limit 1", new String[]{Common.SmartStringFormatter("", codCltVrb)}));
    }

    public Common.ResumableSubWrapper updateField(Map cntrlVarbs) throws Exception {
        // cntrlVarbs needs campo, Vdato (the old value), Ndato (the new value), cod_prest and
        // cod_clt. The wrapper completes with true, and no event is raised.
        ResumableSub_updateCampo rsub = new ResumableSub_updateCampo(this, cntrlVarbs);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public Common.ResumableSubWrapper updateCoordinates(Map cntrlVarbs) throws Exception {
        // cntrlVarbs needs gps_lat, gps_log, cod_prest and cod_clt. The wrapper completes with
        // false if any step throws, and with true otherwise.
        ResumableSub_updateCoordenadas rsub = new ResumableSub_updateCoordenadas(this, cntrlVarbs);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    @Override // anywheresoftware.b4a.BA.SubDelegator
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Stores the sender and returns SubNotFound for every name; this class dispatches no sub
        // by name here.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * Empty handler named like the "complete" event that the subs wait for. The waiting sub gets
     * the event's values through WaitFor, not through this body.
     */
    public void _complete(boolean success) throws Exception {
    }

    /**
     * Empty handler matching datacenterduke_add. The sync queue raises that event with a Boolean
     * and a Map, and the values reach the waiting sub as result[0] and result[1].
     */
    public void _datacenterduke_add(boolean success, Map res) throws Exception {
    }

    /**
     * Empty handler matching datacentercred_abonoadd, which PrestAdd waits for after starting
     * AbonoADD with the default event prefix.
     */
    public void _datacentercred_abonoadd(boolean success, Map res) throws Exception {
    }

    /**
     * Empty handler matching datacentercred_abonoreti, which RestaurarCred waits for after
     * starting AbonoReti.
     */
    public void _datacentercred_abonoreti(boolean success, Map res) throws Exception {
    }

    /**
     * Empty handler matching datacentercred_boletasadd, which PrestAdd waits for after starting
     * BoletasAdd.
     */
    public void _datacentercred_boletasadd(boolean success, Map res) throws Exception {
    }

	/**
	 * Resumable body of AbonoADD: records one payment on a loan in tar, closes the loan in canc
	 * when the balance reaches zero, updates prest, and queues each change for synchronisation.
	 * The outcome goes to the caller as the event "<_eventname>_AbonoADD".
	 */
	public static class ResumableSub_AbonoADD extends BA.ResumableSub {
		/**
		 * Keeps the owning instance for its database and event prefix, the callback that receives
		 * the result event, and the payment map.
		 */
		public ResumableSub_AbonoADD(jalnevik.com.crup_cred parent,Object _callback,Map _mpdataab) {
			this.parent = parent;
			this._callback = _callback;
            this._mpdataab = _mpdataab;
		}
		jalnevik.com.crup_cred parent;
		Object _callback;
        Map _mpdataab;
		String _myevent = "";
		double _norden = 0;
		anywheresoftware.b4a.objects.collections.Map _datasald = null;
		/**
		 * Balance after this payment, computed by newBalance. An exact 0 sends the flow down the
		 * closing path.
		 */
		int _newsald = 0;
		int _x = 0;
		double _x2 = 0;
		int _sald_viejo = 0;
		String _fecha_reg = "";
		String _hora_reg = "";
		String _cod_ab = "";
		String _valuestar = "";
		String _qr = "";
		anywheresoftware.b4a.objects.collections.Map _mpsincdk = null;
		boolean _ok = false;
		anywheresoftware.b4a.objects.collections.Map _mpr = null;
		String _cod_canc = "";
		boolean _ok_d_r = false;
		boolean _okbl = false;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

            // The outer loop lets the switch run again after an exception has been redirected to
            // catchState.
            while (true) {
                try {
                    // Each state sets the next state and breaks; the loop then runs that state at
                    // once. Only a return after WaitFor suspends the sub.
                    while (true) {
                        switch (state) {
                            // State -1 completes the sub with a null result. The success and error
                            // paths return their own value and never reach it.
                            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
// The event name is fixed before the guarded block so the error handler can raise it too.
_myevent = parent._eventname+"_AbonoADD";
if (true) break;

case 1:
// start of the guarded block; errors go to state 26
this.state = 27;
// From here on, any exception jumps to state 26 instead of escaping resume.
this.catchState = 26;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 26;
_norden = 0;
_datasald = new anywheresoftware.b4a.objects.collections.Map();
_datasald.Initialize();
// Only tp and ab are copied here; sald_viejo is added by whichever branch runs next.
_datasald.Put((Object)("tp"),_mpdataab.Get((Object)("tp")));
_datasald.Put((Object)("ab"),_mpdataab.Get((Object)("ab")));
_newsald = (int) (0);
// The number of tar rows already stored for this loan picks the branch below; zero means no
// payment has been recorded yet.
_x = (int)(Double.parseDouble(parent.database.ExecQuerySingleResult2("select count(*) from tar where cod_prest=?",new String[] {anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mpdataab.Get((Object)("cod_prest"))))})));
if (true) break;

case 4:
this.state = 9;
if (_x==0) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
// first payment of the loan: the old balance is the loan total
this.state = 9;
// Orden values step by 0.1 per payment within a loan, so the first row gets 0.1 and the next 0.2.
_norden = 0.1;
// Example: total 120000, ab 20000 and tp 0 give a new balance of 100000.
_datasald.Put((Object)("sald_viejo"),_mpdataab.Get((Object)("total")));
_newsald = parent.newBalance(_datasald);
 if (true) break;

case 8:
// later payment: continue from the last row of the loan
this.state = 9;
// The newest row is the one with the highest orden, so the new row is ordered after it.
_x2 = Double.parseDouble(parent.database.ExecQuerySingleResult2("select orden from tar where cod_prest=? order by orden DESC LIMIT 1",new String[] {anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mpdataab.Get((Object)("cod_prest"))))}));
// Example: a last orden of 0.3 gives 0.4 for the new row.
_norden = _x2+0.1;
// The last stored sald is cut to an int and becomes the balance the new payment is taken from.
_sald_viejo = (int)(Double.parseDouble(parent.database.ExecQuerySingleResult2("select sald from tar where cod_prest=? order by orden DESC LIMIT 1",new String[] {anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mpdataab.Get((Object)("cod_prest"))))})));
_datasald.Put((Object)("sald_viejo"),(Object)(_sald_viejo));
_newsald = parent.newBalance(_datasald);
 if (true) break;

case 9:
this.state = 10;
// fecha_reg is today's date from fechas._gettodayinformat with "y", and hora_reg is the current
// time.
_fecha_reg = fechas._gettodayinformat(parent.getActivityBA(),"y");
_hora_reg = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// Each payment takes the next number of the shared cod sequence, e.g. ABO-58.
_cod_ab = parent.getNextAboCode();
_valuestar = "";
// Nine placeholders, then liki and cod_repor fixed to '0'. The order must match the column list
// below and the nine values passed with it.
_valuestar = "("+anywheresoftware.b4a.keywords.Common.CRLF+"?,"+anywheresoftware.b4a.keywords.Common.CRLF+"?, ?,"+anywheresoftware.b4a.keywords.Common.CRLF+"?,"+anywheresoftware.b4a.keywords.Common.CRLF+"?,"+anywheresoftware.b4a.keywords.Common.CRLF+"?,"+anywheresoftware.b4a.keywords.Common.CRLF+"?,"+anywheresoftware.b4a.keywords.Common.CRLF+"?,"+anywheresoftware.b4a.keywords.Common.CRLF+"?,'0', '0')";
_qr = "INSERT INTO tar"+anywheresoftware.b4a.keywords.Common.CRLF+"(cod_ruta,fecha_reg,hora_reg,ab,tp,sald,orden,cod_prest,cod_ab,liki,cod_repor) VALUES "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_valuestar));
// Values are bound in column order: route, date, time, ab, tp, new balance, orden, cod_prest and
// cod_ab.
parent.database.ExecNonQuery2(_qr,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mpdataab.Get((Object)("cod_ruta")))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_fecha_reg)),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_hora_reg)),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mpdataab.Get((Object)("ab")))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mpdataab.Get((Object)("tp")))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_newsald)),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_norden)),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mpdataab.Get((Object)("cod_prest")))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_cod_ab))}));
// register the new tar row for synchronisation
_mpsincdk = new anywheresoftware.b4a.objects.collections.Map();
_mpsincdk.Initialize();
// sentencia names the kind of statement to replay, tabla and campo the table and key column, and
// cod_dato the key value. cod_ruta and cod_dk come from the checked route.
_mpsincdk.Put((Object)("sentencia"),(Object)(starter._datacenters._getcrupduke().getSqlSentencias().INSERT));
_mpsincdk.Put((Object)("cod_ruta"),(Object)(starter._datacenters._getcruprutas()._getcheckedcodruta()));
_mpsincdk.Put((Object)("cod_dk"),(Object)(starter._datacenters._getcruprutas()._cod_dk()));
_mpsincdk.Put((Object)("tabla"),(Object)("tar"));
_mpsincdk.Put((Object)("campo"),(Object)("cod_ab"));
_mpsincdk.Put((Object)("cod_dato"),(Object)(_cod_ab));
// parent is passed as the object that later receives datacenterduke_add; this sub waits for that
// event right after.
starter._datacenters._getcrupduke().add(parent,_mpsincdk);
// The sync registration answers with result[0] as a success flag and result[1] as a map whose
// "msj" holds the reason on failure.
anywheresoftware.b4a.keywords.Common.WaitFor("datacenterduke_add", ba, this, null);
this.state = 28;
return;
case 28:
this.state = 10;
_ok = (Boolean) result[0];
_mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
if (true) break;

case 10:
this.state = 13;
// A failed registration only shows its message. The tar row is already written and the flow goes
// on.
if (anywheresoftware.b4a.keywords.Common.Not(_ok)) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
// The toast shows the msj sent back by the sync queue.
vari._showtoast(parent.getActivityBA(),BA.ObjectToString(_mpr.Get((Object)("msj"))));
 if (true) break;

case 13:
// a zero balance means the loan is paid off
this.state = 20;
// Only an exact zero closes the loan; any other value, negative included, skips the canc insert
// and the refreshes.
if (_newsald==0) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
// The closing code comes from the same cod sequence as the payment code.
_cod_canc = parent.getNextCanCode();
// canc.valor gets this closing payment's ab, and cod_ab links the closure back to the tar row just
// inserted. estado1 and estado2 come from the caller's map.
parent.database.ExecNonQuery2("INSERT INTO canc(fecha_reg,cod_ruta, cod_prest, cod_clt, cod_ab, valor, estado1, estado2,cod_canc, liki, cod_repor)"+anywheresoftware.b4a.keywords.Common.CRLF+"VALUES (?,?,"+anywheresoftware.b4a.keywords.Common.CRLF+"?,"+anywheresoftware.b4a.keywords.Common.CRLF+"?,"+anywheresoftware.b4a.keywords.Common.CRLF+"?,"+anywheresoftware.b4a.keywords.Common.CRLF+"?,"+anywheresoftware.b4a.keywords.Common.CRLF+"?,"+anywheresoftware.b4a.keywords.Common.CRLF+"?,"+anywheresoftware.b4a.keywords.Common.CRLF+"?,"+anywheresoftware.b4a.keywords.Common.CRLF+"'0','0')",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(fechas._gettodayinformat(parent.getActivityBA(),"y"))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mpdataab.Get((Object)("cod_ruta")))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mpdataab.Get((Object)("cod_prest")))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mpdataab.Get((Object)("cod_clt")))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_cod_ab)),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mpdataab.Get((Object)("ab")))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mpdataab.Get((Object)("estado1")))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mpdataab.Get((Object)("estado2")))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_cod_canc))}));
// The loan's recobro rows are deleted before the canc row is queued for sync.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, starter._crupretacar._deletebyprest_sub(BA.ObjectToString(_mpdataab.Get((Object)("cod_prest")))));
this.state = 29;
return;
case 29:
this.state = 16;
_ok_d_r = (Boolean) result[0];
// register the new canc row for synchronisation
_mpsincdk = new anywheresoftware.b4a.objects.collections.Map();
_mpsincdk.Initialize();
// The closure is queued under its own cod_canc, not under cod_prest.
_mpsincdk.Put((Object)("sentencia"),(Object)(starter._datacenters._getcrupduke().getSqlSentencias().INSERT));
_mpsincdk.Put((Object)("cod_ruta"),(Object)(starter._datacenters._getcruprutas()._getcheckedcodruta()));
_mpsincdk.Put((Object)("cod_dk"),(Object)(starter._datacenters._getcruprutas()._cod_dk()));
_mpsincdk.Put((Object)("tabla"),(Object)("canc"));
_mpsincdk.Put((Object)("campo"),(Object)("cod_canc"));
_mpsincdk.Put((Object)("cod_dato"),(Object)(_cod_canc));
starter._datacenters._getcrupduke().add(parent,_mpsincdk);
anywheresoftware.b4a.keywords.Common.WaitFor("datacenterduke_add", ba, this, null);
this.state = 30;
return;
case 30:
this.state = 16;
_ok = (Boolean) result[0];
_mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
if (true) break;

case 16:
this.state = 19;
// On the payoff path this checks the canc registration; otherwise it still holds the tar
// registration's flag, already handled.
if (anywheresoftware.b4a.keywords.Common.Not(_ok)) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
vari._showtoast(parent.getActivityBA(),BA.ObjectToString(_mpr.Get((Object)("msj"))));
 if (true) break;

case 19:
this.state = 20;
// Reached only on the payoff path, after the canc registration has been checked.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._boletasliberar(BA.ObjectToString(_mpdataab.Get((Object)("bln")))));
this.state = 31;
return;
case 31:
this.state = 20;
// The release result is kept in _okbl.
_okbl = (Boolean) result[0];
 if (true) break;

case 20:
this.state = 21;
// Runs on every path, so prest.sald always ends equal to the sald of the tar row just inserted.
parent.database.ExecNonQuery2("update prest set sald=? where cod_prest=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_newsald)),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mpdataab.Get((Object)("cod_prest"))))}));
// register the loan update for synchronisation
_mpsincdk = new anywheresoftware.b4a.objects.collections.Map();
_mpsincdk.Initialize();
// The loan row is queued as an UPDATE keyed by cod_prest, on every path.
_mpsincdk.Put((Object)("sentencia"),(Object)(starter._datacenters._getcrupduke().getSqlSentencias().UPDATE));
_mpsincdk.Put((Object)("cod_ruta"),(Object)(starter._datacenters._getcruprutas()._getcheckedcodruta()));
_mpsincdk.Put((Object)("cod_dk"),(Object)(starter._datacenters._getcruprutas()._cod_dk()));
_mpsincdk.Put((Object)("tabla"),(Object)("prest"));
_mpsincdk.Put((Object)("campo"),(Object)("cod_prest"));
_mpsincdk.Put((Object)("cod_dato"),_mpdataab.Get((Object)("cod_prest")));
starter._datacenters._getcrupduke().add(parent,_mpsincdk);
anywheresoftware.b4a.keywords.Common.WaitFor("datacenterduke_add", ba, this, null);
this.state = 32;
return;
case 32:
this.state = 21;
_ok = (Boolean) result[0];
_mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
if (true) break;

case 21:
this.state = 24;
if (anywheresoftware.b4a.keywords.Common.Not(_ok)) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 24;
vari._showtoast(parent.getActivityBA(),BA.ObjectToString(_mpr.Get((Object)("msj"))));
 if (true) break;

case 24:
this.state = 27;
// Logged after the prest update has been queued, whatever that registration returned.
anywheresoftware.b4a.keywords.Common.LogImpl("429098093","Fue almacenado un actualizador para la tabla prest",0);
// Success raises the event with True and an empty message; CallSubDelayed delivers it after this
// call returns to the message loop.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callback,_myevent,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("msj"),(Object)("")}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 26:
// error handler: report the failure to the caller
this.state = 27;
// Resetting catchState makes an exception inside the handler propagate out of resume instead of
// looping back here.
this.catchState = 0;
// The message combines vari._line with the last exception's text.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callback,_myevent,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("msj"),(Object)("No se pudo agregar el abono.\n\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(vari._line))+"\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).getMessage()))}));
// The resumable result is True here as well, so callers must read the event's flag, not this
// value, to detect failure.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 27:
// Reached only through placeholder states; it clears the handler and moves to -1 to finish with
// null.
this.state = -1;
this.catchState = 0;
if (true) break;

default:
if (true) break;
                        }
                    }
                } catch (Exception e) {
                    // With no handler active the exception is rethrown. Otherwise control moves to
                    // the handler state, and the exception is stored so LastException can read it.
                    if (this.catchState == 0)
                        throw e;
                    this.state = this.catchState;
                    ba.setLastException(e);
                }
            }
		}
	}


	/**
	 * Withdraws one payment. It deletes the payment's row from tar, recalculates the balance in
	 * prest, and queues two sync sentences. It waits for a "datacenterduke_add" event after each
	 * one. The map must contain "cod_ab" and "cod_prest".
	 */
	public static class ResumableSub_AbonoReti extends BA.ResumableSub {
		/**
		 * Keeps the owning instance, the callback that receives <_eventname>_AbonoReti, and the
		 * map with cod_ab and cod_prest.
		 */
		public ResumableSub_AbonoReti(crup_cred parent,Object _callback,Map _mpdataab) {
			this.parent = parent;
			this._callback = _callback;
			this._mpdataab = _mpdataab;
		}
		crup_cred parent;
		Object _callback;
		Map _mpdataab;
		String _myevent = "";
		int _x = 0;
		int _new_sald = 0;
		Map _mpsincdk = null;
		boolean _ok = false;
		/**
		 * Filled by each datacenterduke_add reply and read for its msj when that reply fails.
		 */
		Map resultMap = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                try {
                // This sub has no inner loop. Each break leaves the switch, and the outer loop
                // runs the new state at once.
                switch (state) {
                    case -1:
                        // Finishes with a null result; the paths that report to the callback
                        // return True themselves before getting here.
                        parent.__c.ReturnFromResumableSub(this,null);
                        return;

                    case 0:
                        this.state = 1;
                         _myevent = parent._eventname+"_AbonoReti";
                        if (true) break;

                    case 1:
                        // The 24 is overwritten at once. What matters is catchState 23, which
                        // sends any exception from here on to the error case.
                        this.state = 24;
                        this.catchState = 23;
                        this.state = 3;
                        if (true) break;

                    case 3:
                        this.state = 4;
                        // Set again on entering the guarded block, so every state from here until
                        // the handler routes exceptions to case 23.
                        this.catchState = 23;
                        if (true) break;

                    case 4:
                        this.state = 7;
                        // When withdrawing payments is disabled, the caller gets False and the
                        // configured message, and nothing is deleted.
                        if (parent.__c.Not(starter._datacenters._getcrupduke().permisos._getretira_abonos())) {
                            this.state = 6;
                        }if (true) break;

                    case 6:
                        this.state = 7;
                        // permisos._permisomsg() supplies the text the caller should show for the
                        // refusal.
                        parent.__c.CallSubDelayed3(ba,_callback,_myevent,parent.__c.False,parent.__c.createMap(new Object[]{(Object)("msj"),(Object)(starter._datacenters._getcrupduke().permisos._permisomsg())}));
                        if (true) {
                            // The sub itself still returns True. Callers must read the event's
                            // flag, not this return value.
                            parent.__c.ReturnFromResumableSub(this,parent.__c.True);
                            return;
                        }
                        if (true) break;

                    case 7:
                        this.state = 8;
                        // The delete must come before the count, so that the count only sees the
                        // installments that remain.
                        parent.database.ExecNonQuery2("delete from tar where cod_ab=?",parent.__c.ArrayToList(new Object[]{parent.__c.SmartStringFormatter("",_mpdataab.Get((Object)("cod_ab")))}));
                        // The count arrives as text. It is parsed as a double and then cast to
                        // int.
                        _x = (int)(Double.parseDouble(parent.database.ExecQuerySingleResult2("select count(*) from tar where cod_prest=?",new String[]{parent.__c.SmartStringFormatter("",_mpdataab.Get((Object)("cod_prest")))})));
                        // Reset to 0 before one of the two branches below fills it.
                        _new_sald = (int)(0);
                        if (true) break;

                    case 8:
                        this.state = 13;
                        // With no rows left in tar, the balance falls back to the loan's total.
                        // Otherwise it is the sald of the row with the highest orden.
                        if (_x==0) { 
                            this.state = 10;
                        }
                        else {
                            this.state = 12;
                        }if (true) break;

                    case 10:
                        this.state = 13;
                        // The cast to int drops any fraction, so "150.75" gives 150. A value that
                        // cannot be parsed throws, and control goes to case 23.
                        _new_sald = (int)(Double.parseDouble(parent.database.ExecQuerySingleResult2("select total from prest where cod_prest=?",new String[]{parent.__c.SmartStringFormatter("",_mpdataab.Get((Object)("cod_prest")))})));
                        if (true) break;

                    case 12:
                        this.state = 13;
                        _new_sald = (int)(Double.parseDouble(parent.database.ExecQuerySingleResult2("select sald from tar where cod_prest=? order by orden DESC limit 1",new String[]{parent.__c.SmartStringFormatter("",_mpdataab.Get((Object)("cod_prest")))})));
                        if (true) break;

                    case 13:
                        this.state = 14;
                        // Example: after the 0.3 row is deleted from a loan that keeps rows at 0.1
                        // and 0.2, prest.sald becomes the sald stored on the 0.2 row.
                        parent.database.ExecNonQuery2("update prest set sald=? where cod_prest=?",parent.__c.ArrayToList(new Object[]{parent.__c.SmartStringFormatter("",_new_sald),parent.__c.SmartStringFormatter("",_mpdataab.Get((Object)("cod_prest")))}));
                        _mpsincdk = new Map();
                        _mpsincdk.Initialize();
                        // The prest change is queued as an UPDATE keyed by cod_prest, so the sync
                        // side reads the row's new state.
                        _mpsincdk.Put((Object)("sentencia"),(Object)(starter._datacenters._getcrupduke().getSqlSentencias().UPDATE));
                        _mpsincdk.Put((Object)("cod_ruta"),(Object)(starter._datacenters._getcruprutas()._getcheckedcodruta()));
                        _mpsincdk.Put((Object)("cod_dk"),(Object)(starter._datacenters._getcruprutas()._cod_dk()));
                        _mpsincdk.Put((Object)("tabla"),(Object)("prest"));
                        _mpsincdk.Put((Object)("campo"),(Object)("cod_prest"));
                        _mpsincdk.Put((Object)("cod_dato"),_mpdataab.Get((Object)("cod_prest")));
                        starter._datacenters._getcrupduke().add(parent,_mpsincdk);
                        // This suspends the sub. Case 25 receives the reply, with result[0] as the
                        // Boolean outcome and result[1] as a map holding "msj".
                        parent.__c.WaitFor("datacenterduke_add", ba, this, null);
                        this.state = 25;
                        return;
                    case 14:
                        this.state = 17;
                        // A failed sync only shows the message. The flow goes on to queue the
                        // delete for tar anyway.
                        if (parent.__c.Not(_ok)) { 
                            this.state = 16;
                        }if (true) break;

                    case 16:
                        this.state = 17;
                        // Shows the message from the first sync reply.
                        vari._showtoast(parent.getActivityBA(),BA.ObjectToString(resultMap.Get((Object)("msj"))));
                        if (true) break;

                    case 17:
                        this.state = 18;
                        // Logged once the prest update has been queued, whatever the reply said.
                        parent.__c.LogImpl("429360164","Fue almacenado un actualizador para la tabla prest",0);
                        _mpsincdk = new Map();
                        _mpsincdk.Initialize();
                        // This second request is a DELETE for table tar, keyed by cod_ab.
                        _mpsincdk.Put((Object)("sentencia"),(Object)(starter._datacenters._getcrupduke().getSqlSentencias().DELETE));
                        _mpsincdk.Put((Object)("cod_ruta"),(Object)(starter._datacenters._getcruprutas()._getcheckedcodruta()));
                        _mpsincdk.Put((Object)("cod_dk"),(Object)(starter._datacenters._getcruprutas()._cod_dk()));
                        _mpsincdk.Put((Object)("tabla"),(Object)("tar"));
                        _mpsincdk.Put((Object)("campo"),(Object)("cod_ab"));
                        _mpsincdk.Put((Object)("cod_dato"),_mpdataab.Get((Object)("cod_ab")));
                        // The second sentence tells the sync side to delete the tar row by cod_ab,
                        // matching the local delete above.
                        starter._datacenters._getcrupduke().add(parent,_mpsincdk);
                        parent.__c.WaitFor("datacenterduke_add", ba, this, null);
                        this.state = 26;
                        return;
                    case 18:
                        this.state = 21;
                        if (parent.__c.Not(_ok)) { 
                            this.state = 20;
                        }if (true) break;

                    case 20:
                        this.state = 21;
                        // Shows the message from the second sync reply.
                        vari._showtoast(parent.getActivityBA(),BA.ObjectToString(resultMap.Get((Object)("msj"))));
                        if (true) break;

                    case 21:
                        this.state = 24;
                        // Logged after the tar delete has been queued.
                        parent.__c.LogImpl("429360180","Fue almacenada una sentencia para eliminar abono",0);
                        // Success is reported with True and an empty map.
                        parent.__c.CallSubDelayed3(ba,_callback,_myevent,parent.__c.True,parent.__c.createMap(new Object[]{}));
                        if (true) {
                            parent.__c.ReturnFromResumableSub(this,parent.__c.True);
                            return;
                        }
                        if (true) break;
                    case 23:
                        this.state = 24;
                        // catchState is reset to 0 here, so an exception thrown while handling
                        // this error propagates out of resume.
                        this.catchState = 0;
                        parent.__c.LogImpl("429360185",BA.ObjectToString(parent.__c.LastException(parent.getActivityBA())),0);
                        // The failure message joins a fixed text, vari._line, and the exception
                        // message, separated by line breaks.
                        parent.__c.CallSubDelayed3(ba,_callback,_myevent,parent.__c.False,parent.__c.createMap(new Object[]{(Object)("msj"),(Object)(("No se pudo retirar el abono.\n\n"+parent.__c.SmartStringFormatter("",vari._line)+"\n"+parent.__c.SmartStringFormatter("",parent.__c.LastException(parent.getActivityBA()).getMessage())))}));
                        if (true) {
                            parent.__c.ReturnFromResumableSub(this,parent.__c.True);
                            return;
                        }
                        if (true) break;
                    case 24:
                        // Finishes through state -1 with a null result; the reporting paths above
                        // return before this.
                        this.state = -1;
                        this.catchState = 0;
                        break;
                    case 25:
                        // Result of the first wait: update of prest
                        this.state = 14;
                        // These are only valid after the matching WaitFor. Cases 14 and 18 read
                        // them.
                        _ok = (Boolean) result[0];
                        resultMap = (Map) result[1];
                        if (true) break;

                    case 26:
                        // Result of the second wait: delete from tar
                        this.state = 18;
                        _ok = (Boolean) result[0];
                        resultMap = (Map) result[1];
                        if (true) break;
                }
                } catch (Exception e) {
                    // A catchState of 0 means no handler is active, so the exception leaves
                    // resume.
                    if (catchState == 0) {
                        throw e;
                    }
                    // The saved exception is what LastException returns in the error case.
                    this.state = catchState;
                    ba.setLastException(e);
                }
            }
        }
	}
/**
 * Rebuilds parent._list with the rowids of this route's loans that still have a balance above 0, in
 * ascending orden.
 */
public static class ResumableSub_ActualizarListRowid extends BA.ResumableSub {
/**
 * Keeps the owning instance and the callback that receives <_eventname>_ActualizarListRowid.
 */
public ResumableSub_ActualizarListRowid(crup_cred parent,Object _callback) {
this.parent = parent;
this._callback = _callback;
}
crup_cred parent;
Object _callback;
String _myevent = "";
anywheresoftware.b4a.sql.SQL.ResultSetWrapper resultSet = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
                parent.__c.ReturnFromResumableSub(this,null);
                return;

            case 0:
                this.state = 1;
                 // The event carries true with an empty map, or false with msj.
                 _myevent = parent._eventname+"_ActualizarListRowid";
                if (true) break;

            case 1:
                this.state = 10;
                this.catchState = 9;
                this.state = 3;
                if (true) break;

            case 3:
                this.state = 4;
                this.catchState = 9;
                // The list is cleared before the query. If the query fails, the list stays empty
                // or holds only the rows read so far.
                parent._list.Clear();
                resultSet = new SQL.ResultSetWrapper();
                // Same query and same route copy as getLoanIds, so both fill _list with the same
                // rows in the same order.
                resultSet = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent.database.ExecQuery2("select rowid from prest where cod_ruta=? and sald > 0 order by orden ASC",new String[]{parent.__c.SmartStringFormatter("",parent._cod_ruta)}));
                if (true) break;

            case 4:
                // Loop over the result rows
                this.state = 7;
                // States 4 and 6 alternate once per row. State 7 is reached after the last row.
                if (resultSet.NextRow()) {
                    this.state = 6;
                }
                if (true) break;

            case 6:
                this.state = 4;
                // rowids are added as ints, in the orden sequence of the query.
                parent._list.Add((Object)(resultSet.GetInt("rowid")));
                if (true) break;

            case 7:
                this.state = 10;
                // The result set is closed only on this path, after every row has been read.
                resultSet.Close();
                // Success is reported only after the list is complete and the cursor is closed.
                parent.__c.CallSubDelayed3(ba,_callback,_myevent,parent.__c.True,parent.__c.createMap(new Object[]{}));
                if (true) {
                    parent.__c.ReturnFromResumableSub(this,parent.__c.True);
                    return;
                }
                if (true) break;
            case 9:
                this.state = 10;
                // catchState is reset so that an exception inside the handler propagates instead
                // of looping back here.
                this.catchState = 0;
                // The message says the active client list could not be read, followed by
                // vari._line and the exception text.
                parent.__c.CallSubDelayed3(ba,_callback,_myevent,parent.__c.False,parent.__c.createMap(new Object[]{(Object)("msj"),(Object)(("No se pudo tomar la lista de clientes activos.\n\n"+parent.__c.SmartStringFormatter("",vari._line)+"\n"+parent.__c.SmartStringFormatter("",parent.__c.LastException(parent.getActivityBA()).getMessage())))}));
                if (true) {
                    parent.__c.ReturnFromResumableSub(this,parent.__c.True);
                    return;
                }
                if (true) break;
            case 10:
                this.state = -1;
                this.catchState = 0;
                break;
            }
        } catch (Exception e) {
            if (catchState == 0) {
                throw e;
            }
            this.state = catchState;
            ba.setLastException(e);
        }
        }
    }
}

/**
 * Finds open loans whose ticket bl matches a drawn four-digit number in exactly _cf trailing
 * digits. It completes with a map: err False and an open cursor under rs, or err True and msj. The
 * three tiers exclude one another, so a loan listed for three digits never appears again for two.
 */
public static class ResumableSub_BoletaGanadora extends BA.ResumableSub {
public ResumableSub_BoletaGanadora(jalnevik.com.crup_cred parent,String _bl,int _cf) {
this.parent = parent;
this._bl = _bl;
this._cf = _cf;
}
jalnevik.com.crup_cred parent;
String _bl;
/**
 * Number of trailing digits that must match: 2, 3 or 4.
 */
int _cf;
String _cifra4 = "";
String _cifra3 = "";
String _cifra2 = "";
String _qry_select = "";
// values bound to the placeholders of _qry_select
String[] _qry_args = new String[0];
String _campos = "";
SQL.ResultSetWrapper _rs = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
//try
this.state = 14;
this.catchState = 13;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 13;
// cifra4 is the whole drawn number and is used for the exact-match tier.
_cifra4 = _bl;
// Needs at least 4 characters, or substring throws and the catch returns the error map. For bl
// "1234", cifra3 is "234" and cifra2 is "34".
_cifra3 = _bl.substring((int) (1),(int) (4));
_cifra2 = _bl.substring((int) (2),(int) (4));
_qry_select = "";
// Each row carries the loan's entrega and bl, plus the client name and route name from correlated
// subqueries on clt and rutas.
_campos = "\n"+
"prest.entrega,\n"+
"prest.bl,\n"+
"(select nom from clt where cod_clt=prest.cod_clt) as nom,\n"+
"(select ruta from rutas where cod_ruta=prest.cod_ruta) as ruta";
if (true) break;

case 4:
//select: number of matching digits
this.state = 11;
// Maps cf 2, 3 and 4 to branches 0, 1 and 2. Any other cf goes to state 11 with an empty query and
// no arguments.
switch (BA.switchObjectToInt(_cf,(int) (2),(int) (3),(int) (4))) {
case 0:
this.state = 10;
break;
case 1:
this.state = 8;
break;
case 2:
this.state = 6;
break;
}
if (true) break;

case 6:
this.state = 11;
// Tier 4: bl equal to the whole number, e.g. drawn 1234 matches only bl 1234, and only while the
// loan is open.
_qry_select = "select\n"+
""+Common.SmartStringFormatter("",(Object)(_campos))+"\n"+
"from \n"+
"prest where bl=? AND sald > 0";
_qry_args = new String[] {Common.SmartStringFormatter("",(Object)(_cifra4))};
if (true) break;

// Matches the last three digits but excludes exact matches, so it never overlaps the cf 4 tier.
case 8:
this.state = 11;
// Tier 3: drawn 1234 matches bl 0234 or 9234, but not 1234 itself.
_qry_select = "select\n"+
""+Common.SmartStringFormatter("",(Object)(_campos))+"\n"+
"from prest where bl LIKE '%' || ? AND NOT bl=? AND sald > 0";
_qry_args = new String[] {Common.SmartStringFormatter("",(Object)(_cifra3)),Common.SmartStringFormatter("",(Object)(_cifra4))};
if (true) break;

// Matches the last two digits but excludes three-digit and exact matches, so each loan falls into
// only one tier.
case 10:
this.state = 11;
// Tier 2: drawn 1234 matches bl 5534, but not 5234, which ends in the same three digits, and not
// 1234.
_qry_select = "select\n"+
""+Common.SmartStringFormatter("",(Object)(_campos))+"\n"+
"from prest where bl LIKE '%' || ? AND NOT bl LIKE '%' || ? AND NOT bl=? AND sald > 0";
_qry_args = new String[] {Common.SmartStringFormatter("",(Object)(_cifra2)),Common.SmartStringFormatter("",(Object)(_cifra3)),Common.SmartStringFormatter("",(Object)(_cifra4))};
if (true) break;

case 11:
this.state = 14;
// The cursor is returned open inside the map; the receiver reads and closes it.
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent.database.ExecQuery2(_qry_select, _qry_args));
// On success the map holds err False and the open result set under "rs". On failure it holds err
// True and "msj".
Common.ReturnFromResumableSub(this,Common.createMap(new Object[] {(Object)("err"),(Object)(Common.False),(Object)("rs"),(Object)(_rs.getObject())}));
return;

case 13:
this.state = 14;
this.catchState = 0;
// The error map has err True and msj, which holds a fixed text, vari._line and the exception
// message.
Common.ReturnFromResumableSub(this,Common.createMap(new Object[] {(Object)("err"),(Object)(Common.True),(Object)("msj"),(Object)("No se pudo consultar la boleta ganadora \"BoletaGanadora\".\n"+Common.SmartStringFormatter("",(Object)(vari._line))+"\n"+Common.SmartStringFormatter("",(Object)(Common.LastException(parent.getActivityBA()).getMessage())))}));
return;

case 14:
// Finishes with a null result; both reporting paths return before this.
this.state = -1;
this.catchState = 0;
if (true) break;
}
        } catch (Exception e) {
            // catchState 0 means no try block is active, so the exception goes to the caller.
            if (catchState == 0) {
                throw e;
            }
            // Jumps to the catch state and stores the exception so LastException can read its
            // message there.
            this.state = catchState;
            ba.setLastException(e);
        }
}
}
}
/**
 * Inserts one boletas row with cod_ruta, cod_prest, bln and blv, then raises
 * <_eventname>_BoletasAdd with true and an empty map, or false and msj when the insert throws.
 * PrestAdd waits for datacentercred_boletasadd, which matches this event only while _eventname
 * keeps its default DataCenterCred.
 */
public static class ResumableSub_BoletasAdd extends BA.ResumableSub {
public ResumableSub_BoletasAdd(jalnevik.com.crup_cred parent,Object _callback,Map _mpbl) {
this.parent = parent;
this._callback = _callback;
this._mpbl = _mpbl;
}
jalnevik.com.crup_cred parent;
Object _callback;
Map _mpbl;
String _myevent = "";
String _qr = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
// Fixed before the guarded block, so the error path can raise the same event.
_myevent = parent._eventname+"_BoletasAdd";
if (true) break;

case 1:
//try
this.state = 6;
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
this.state = 6;
this.catchState = 5;
// The four placeholders are bound in column order: route, loan, ticket number, ticket value.
_qr = "insert into boletas ("+Common.CRLF+"cod_ruta,"+Common.CRLF+"cod_prest,"+Common.CRLF+"bln,"+Common.CRLF+"blv) values ("+Common.CRLF+"?,"+Common.CRLF+"?,"+Common.CRLF+"?,"+Common.CRLF+"?)";
parent.database.ExecNonQuery2(_qr, Common.ArrayToList(new Object[] {Common.SmartStringFormatter("",_mpbl.Get((Object)("cod_ruta"))),Common.SmartStringFormatter("",_mpbl.Get((Object)("cod_prest"))),Common.SmartStringFormatter("",_mpbl.Get((Object)("bln"))),Common.SmartStringFormatter("",_mpbl.Get((Object)("blv")))}));
// The outcome reaches the callback through the event's boolean. The awaiting caller always gets
// True, even on failure.
Common.CallSubDelayed3(ba,_callback,_myevent,(Object)(Common.True),(Object)(Common.createMap(new Object[] {})));
Common.ReturnFromResumableSub(this,(Object)(Common.True));
return;

case 5:
this.state = 6;
this.catchState = 0;
// The failure message holds a fixed prefix and the exception text, without vari._line.
Common.CallSubDelayed3(ba,_callback,_myevent,(Object)(Common.False),(Object)(Common.createMap(new Object[] {(Object)("msj"),(Object)("Error en BoletasAdd:\n\n"+Common.SmartStringFormatter("",(Object)(Common.LastException(parent.getActivityBA()).getMessage())))})));
Common.ReturnFromResumableSub(this,(Object)(Common.True));
return;

case 6:
// Finishes with a null result; both reporting paths return before this.
this.state = -1;
this.catchState = 0;
if (true) break;
}
        } catch (Exception e) {
            if (catchState == 0) {
                throw e;
            }
            this.state = catchState;
            ba.setLastException(e);
        }
}
}
}
/**
 * Has no try block, so a failing delete throws to the caller. It removes every row with that bln.
 */
public static class ResumableSub_BoletasLiberar extends BA.ResumableSub {
/**
 * Keeps the ticket number whose boletas rows are removed.
 */
public ResumableSub_BoletasLiberar(jalnevik.com.crup_cred parent,String _nbl) {
this.parent = parent;
this._nbl = _nbl;
}
jalnevik.com.crup_cred parent;
String _nbl;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = -1;
// There is no route filter, so the ticket is removed on every route at once.
parent.database.ExecNonQuery2("delete from boletas where bln=?", Common.ArrayToList(new Object[] {Common.SmartStringFormatter("",(Object)(_nbl))}));
// Completes with True on success; a failed delete throws instead of returning.
Common.ReturnFromResumableSub(this,(Object)(Common.True));
return;
}
}
}
}
/**
 * Loads loan records and computes route positions for new loans. Each result goes back as an event
 * named _eventname plus "_" plus the sub name, raised on the callback object passed in.
 */

/**
 * Resumable lookup of one loan by rowid, returning its client data and its most recent tar rows.
 */
public static class ResumableSub_Credito extends BA.ResumableSub {
    /**
     * limit and step drive the column loop across states 7, 15, 9 and 16.
     */
    int limit;
    int step;
    String _myevent = "";
    /**
     * Filled with every column of the loan row, then gets dataTar; it is handed to the callback as
     * is.
     */
    Map resultMap = null;
    SQL.ResultSetWrapper resultSet = null; 
    String _cod_prest = "";
    int _i = 0;
    SQL.ResultSetWrapper resultSet2 = null; 

    crup_cred parent;

    Object _callback;
    int _rw;

    public ResumableSub_Credito(crup_cred parent, Object _callback, int _rw) {
        this.parent = parent;
        this._callback = _callback;
        this._rw = _rw;
    }

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        while (true) {
            try {
                switch (state) {
                    case -1:
                        {
                            Common.ReturnFromResumableSub(this, null);
                            return;
                        }
                    case 0:
                        state = 1;
                        // The event is <_eventname>_Credito, raised on _callback.
                        _myevent = parent._eventname + "_" + ("Credito") + "";
                        break;

                    case 1:
                        state = 14;
                        // From here on, exceptions are routed to case 13. The state 14 set above
                        // is replaced at once by 3.
                        this.catchState = 13;
                        state = 3;
                        break;

                    case 3:
                        {
                            state = 4;
                            this.catchState = 13;
                            resultMap = new Map();
                            resultMap.Initialize();
                            resultSet = new SQL.ResultSetWrapper();
                            // The inner join drops a loan whose client row is missing. That loan
                            // then gives the same answer as an unknown rowid.
                            resultSet = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent.database.ExecQuery2("\nselect \n"
                            		+ "clt.nom,clt.dni,clt.dr,clt.cel,clt.foto,\n"
                            		+ "prest.entrega,prest.bl,prest.nota1,prest.nota2,\n"
                            		+ "prest.cod_prest,prest.fecha_ent,prest.fecha_reg,prest.total,\n"
                            		+ "prest.ti,prest.cta_cant,prest.cta_valor,prest.periodo,\n"
                            		+ "prest.gps_lat, prest.gps_log,\n"
                            		+ "prest.dia1,prest.dia2,prest.cod_ruta,prest.cod_clt,prest.sald \n"
                            		+ "from \n"
                            		+ "prest \n"
                            		+ "inner join clt on clt.cod_clt=prest.cod_clt\n"
                            		+ "where prest.rowid=?", new String[] {Common.SmartStringFormatter("", _rw)}));
                            _cod_prest = "";
                            break;
                        }

                    case 4:
                        state = 11;
                        // rowid matches at most one loan, so this check runs once with a row and
                        // once more at the end.
                        if (resultSet.NextRow()) {
                            state = 6;
                        }
                        break;

                    case 6:
                        state = 7;
                        break;
                    case 7:
                        // loop over every column of the current row
                        state = 10;
                        this.step = 1;
                        // Column indexes run from 0 to count minus 1, and the loop test in case 15
                        // includes the limit.
                        this.limit = resultSet.getColumnCount() - 1;
                        // Column indexes start at 0; with 24 columns the loop visits 0 to 23.
                        this._i = 0;
                        this.state = 15;
                        break;

                    case 9:
                        {
                            state = 16;
                            // Every column is stored as a string under its column name, so numeric
                            // fields such as total or sald reach the caller as text.
                            resultMap.Put(resultSet.GetColumnName(_i), resultSet.GetString((resultSet.GetColumnName(_i))));
                            break;
                        }

                    case 10:
                        state = 4;
                        // rowid selects at most one row, so the cod_prest kept is that loan's.
                        _cod_prest = resultSet.GetString(("cod_prest"));
                        break;

                    case 11:
                        {
                            state = 14;
                            // The loan cursor is closed before the tar query runs, so only the tar
                            // cursor stays open.
                            resultSet.Close();
                            resultSet2 = new SQL.ResultSetWrapper();
                            // The inner query keeps the last N tar rows by orden, with N taken
                            // from the tlb_limit setting. The outer query re-sorts them
                            // ascending, e.g. with N 3 and orden 1 to 5 the rows come back as 3,
                            // 4, 5. N is spliced into the SQL text, while cod_prest is bound.
                            resultSet2 = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent.database.ExecQuery2("select * from (select * from tar where cod_prest=? order by orden DESC limit " + Common.SmartStringFormatter("", starter._datacenters._getcrupherramientas()._gettlblimit()) + ") order by orden ASC", new String[] {Common.SmartStringFormatter("", _cod_prest)}));
                            // The open cursor itself goes into the map and is not closed here, so
                            // the receiver of dataTar reads from it.
                            resultMap.Put("dataTar", resultSet2.getObject());
                            // The reply is queued to the callback with the success flag and the
                            // map, and runs after this sub has returned. If no loan matches the
                            // rowid, the reply is still true, the map holds only dataTar, and the
                            // tar query runs with an empty cod_prest.
                            Common.CallSubDelayed3(ba, _callback, _myevent, true, resultMap);
                            // The sub's own return value is true on both success and failure. The
                            // outcome travels only through the event.
                            Common.ReturnFromResumableSub(this, true);
                            return;
                        }

                    case 13:
                        {
                            state = 14;
                            this.catchState = 0;
                            Boolean success = false;
                            // Any exception after setup lands here. The reply is false, with a map
                            // holding only msj, built from the rowid, vari._line and the last
                            // exception's message.
                            Common.CallSubDelayed3(ba, _callback, _myevent, success, Common.createMap(new Object[] {"msj","No pudimos acceder al cliente c\u00f3digo " + Common.SmartStringFormatter("", _rw) + ".\n\n" + Common.SmartStringFormatter("", vari._line) + "\n" + Common.SmartStringFormatter("", Common.LastException(parent.getActivityBA()).getMessage())}));
                            Common.ReturnFromResumableSub(this, true);
                            return;
                        }

                    case 14:
						state = -1;
                        this.catchState = 0;
                        break;

                    case 15:
                        {
                            state = 10;
                            // With step 1 and limit 23 the test holds for i from 0 to 23, then
                            // state 10 takes over.
                            if (this.step > 0 && _i <= this.limit || this.step < 0 && _i >= this.limit) {
                                state = 9;
                            }
                            break;
                        }

                    case 16:
                        this.state = 15;
                        // Moves to the next column index and goes back to the loop test.
                        _i = _i + 0 + this.step;
                        break;
                }
            } catch (Exception e) {
			    // catchState 0 means no handler is active, so the exception propagates. Otherwise
			    // control jumps to the handler state and the exception is recorded for
			    // LastException.
			    if (this.catchState == 0) 
					throw e;  
				else { 
	          		this.state = this.catchState; 
			  		ba.setLastException(e); 
			    } 
            }
        }
    }
    
}
/**
 * Resumable computation of a fractional orden for a new loan within route cod_ruta, relative to
 * the open loans (sald>0) in prest. dataMap must hold cod_ruta and orden_tp, plus cod_prest for
 * ANTESDE and DESPUESDE.
 */
public static class ResumableSub_creaOrden extends BA.ResumableSub {
    /**
     * The event is <_eventname>_creaOrden. Success carries a double orden, failure false and 0.
     */
    String _myevent = "";
    SQL.ResultSetWrapper resultSet = null; 
    SQL.ResultSetWrapper resultSet2 = null; 
    String _xcod_ruta = "";
    String _tbl = "";
    String _orden_tp = "";
    double _result = 0;
    int _x = 0;
    double _result2 = 0;
    double _orden_base = 0;
    double _suma_orden = 0;
    int _count = 0;

    crup_cred parent;

    Object _callback;
    Map dataMap;

    public ResumableSub_creaOrden(crup_cred parent, Object _callback, Map dataMap) {
        this.parent = parent;
        this._callback = _callback;
        this.dataMap = dataMap;
    }

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        while (true) {
            try {
                switch (state) {
                    case -1:
                        {
                            Common.ReturnFromResumableSub(this, null);
                            return;
                        }
                    case 0:
                        state = 1;
                        _myevent = parent._eventname + "_" + ("creaOrden") + "";
                        break;

                    case 1:
                        state = 56;
                        // From here on, exceptions are routed to case 55, which replies false with
                        // 0 and no message.
                        this.catchState = 55;
                        state = 3;
                        break;

                    case 3:
                        {
                            state = 4;
                            this.catchState = 55;
                            _xcod_ruta = BA.ObjectToString(dataMap.Get("cod_ruta"));
                            // _tbl is fixed to prest and is spliced into every query below.
                            _tbl = "prest";
                            _orden_tp = BA.ObjectToString(dataMap.Get("orden_tp"));
                            // Reset to 0; every success path assigns it before reporting.
                            _result = 0;
                            break;
                        }

                    case 4:
                        {
                            // unknown order types fall through to the failure reply
                            state = 53;
                            // The order type must match one of these four values exactly.
                            switch (BA.switchObjectToInt(_orden_tp, "PRIMERO","ULTIMO","ANTESDE","DESPUESDE")) {
                                case 0: {
                                    state = 6;
                                    break;
                                }
                                case 1: {
                                    state = 14;
                                    break;
                                }
                                case 2: {
                                    state = 22;
                                    break;
                                }
                                case 3: {
                                    state = 38;
                                    break;
                                }
                            }
                        }
                        break;

                    case 6:
                        {
                            state = 7;
                            // count(*) covers all open loans of the route. ORDER BY and LIMIT act
                            // on the single aggregated row and change nothing. Zero means the
                            // route has no loan with a positive balance.
                            _x = (int) (Double.parseDouble(parent.database.ExecQuerySingleResult2("select count(*) from " + Common.SmartStringFormatter("", _tbl) + " where cod_ruta=? and sald>0 order by orden ASC limit 1", new String[] {Common.SmartStringFormatter("", _xcod_ruta)})));
                            break;
                        }

                    case 7:
                        state = 12;
                        if (_x == 0) {
                            state = 9;
                        }
                        else {
                            state = 11;
                        }
                        break;

                    case 9:
                        state = 12;
                        // A route with no open loans starts at 0.1.
                        _result = 0.1;
                        // Success events carry the new orden as a double, e.g. 0.1.
                        Common.CallSubDelayed3(ba, _callback, _myevent, true, _result);
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 11:
                        state = 12;
                        // The lowest orden among the route's open loans, parsed from text.
                        _result2 = Double.parseDouble(parent.database.ExecQuerySingleResult2("select orden from " + Common.SmartStringFormatter("", _tbl) + " where cod_ruta=? and sald>0 order by orden ASC limit 1", new String[] {Common.SmartStringFormatter("", _xcod_ruta)}));
                        // Places the new loan just ahead of the lowest open orden, e.g. 3 gives
                        // 2.9.
                        _result = _result2 - 0.1;
                        Common.CallSubDelayed3(ba, _callback, _myevent, true, _result);
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 12:
                        state = 53;
                        break;

                    case 14:
                        {
                            state = 15;
                            // Same count as for PRIMERO; only the direction of the orden query
                            // below differs.
                            _x = (int) (Double.parseDouble(parent.database.ExecQuerySingleResult2("select count(*) from " + Common.SmartStringFormatter("", _tbl) + " where cod_ruta=? and sald>0 order by orden DESC limit 1", new String[] {Common.SmartStringFormatter("", _xcod_ruta)})));
                            break;
                        }

                    case 15:
                        state = 20;
                        if (_x == 0) {
                            state = 17;
                        }
                        else {
                            state = 19;
                        }
                        break;

                    case 17:
                        state = 20;
                        // An empty route starts at 0.1 for ULTIMO as well.
                        _result = 0.1;
                        Common.CallSubDelayed3(ba, _callback, _myevent, true, _result);
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 19:
                        state = 20;
                        _result2 = Double.parseDouble(parent.database.ExecQuerySingleResult2("select orden from " + Common.SmartStringFormatter("", _tbl) + " where cod_ruta=? and sald>0 order by orden DESC limit 1", new String[] {Common.SmartStringFormatter("", _xcod_ruta)}));
                        // Places the new loan just after the highest open orden, e.g. 7 gives 7.1.
                        _result = _result2 + 0.1;
                        Common.CallSubDelayed3(ba, _callback, _myevent, true, _result);
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 20:
                        state = 53;
                        break;

                    case 22:
                        {
                            state = 23;
                            resultSet = new SQL.ResultSetWrapper();
                            // Only an open loan of this route can serve as the base. A closed or
                            // foreign cod_prest leaves the base at 0.
                            resultSet = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent.database.ExecQuery2("select orden from " + Common.SmartStringFormatter("", _tbl) + " where cod_ruta=? and cod_prest=? AND sald>0", new String[] {Common.SmartStringFormatter("", _xcod_ruta), Common.SmartStringFormatter("", dataMap.Get("cod_prest"))}));
                            // Reset before the lookup; if the loop below finds no row, the base
                            // stays 0.
                            _orden_base = 0;
                            break;
                        }

                    case 23:
                        state = 26;
                        if (resultSet.NextRow()) {
                            state = 25;
                        }
                        break;

                    case 25:
                        state = 23;
                        // The loop keeps the orden of the last matching row. If cod_prest has no
                        // open loan on this route, the base stays 0.
                        _orden_base = resultSet.GetDouble("orden");
                        break;

                    case 26:
                        {
                            // the two closest orders at or before the base one
                            state = 27;
                            resultSet.Close();
                            resultSet2 = new SQL.ResultSetWrapper();
                            // The <= keeps the base loan itself as one of the two rows. With two
                            // rows the result is the midpoint between the base and its
                            // predecessor, e.g. 4 and 5 give 4.5.
                            resultSet2 = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent.database.ExecQuery2("SELECT orden FROM " + Common.SmartStringFormatter("", _tbl) + " WHERE cod_ruta=? and orden <= " + Common.SmartStringFormatter("", _orden_base) + " AND sald>0 ORDER BY orden DESC limit 2", new String[] {Common.SmartStringFormatter("", _xcod_ruta)}));
                            _suma_orden = 0;
                            _count = 0;
                            break;
                        }

                    case 27:
                        state = 30;
                        if (resultSet2.NextRow()) {
                            state = 29;
                        }
                        break;

                    case 29:
                        state = 27;
                        // Example: base 5 with predecessor 4 gives a sum of 9 and a count of 2.
                        _suma_orden = _suma_orden + resultSet2.GetDouble("orden");
                        _count = _count + 1;
                        break;

                    case 30:
                        state = 31;
                        // The second cursor is closed before the result is chosen.
                        resultSet2.Close();
                        break;

                    case 31:
                        state = 36;
                        // Exactly two rows mean the base has a neighbour on that side.
                        if (_count == 2) {
                            state = 33;
                        }
                        else {
                            state = 35;
                        }
                        break;

                    case 33:
                        state = 36;
                        // Each insertion into the same gap halves it, e.g. between 4 and 5 comes
                        // 4.5, then between 4 and 4.5 comes 4.25. If two open loans share the base
                        // orden, both rows hold that value and the midpoint equals it.
                        _result = _suma_orden / (double) 2;
                        break;

                    case 35:
                        state = 36;
                        // With one row the base is the lowest open orden and the result sits 0.1
                        // below it, e.g. 1 gives 0.9. With no rows the sum is 0 and the result is
                        // -0.1.
                        _result = _suma_orden - 0.1;
                        break;

                    case 36:
                        state = 53;
                        // The same success event is raised for the midpoint and for the single-row
                        // cases.
                        Common.CallSubDelayed3(ba, _callback, _myevent, true, _result);
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 38:
                        {
                            state = 39;
                            resultSet = new SQL.ResultSetWrapper();
                            resultSet = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent.database.ExecQuery2("select orden from " + Common.SmartStringFormatter("", _tbl) + " where cod_ruta=? and cod_prest=? AND sald>0", new String[] {Common.SmartStringFormatter("", _xcod_ruta), Common.SmartStringFormatter("", dataMap.Get("cod_prest"))}));
                            // Same lookup as for ANTESDE; the base stays 0 when cod_prest has no
                            // open loan on this route.
                            _orden_base = 0;
                            break;
                        }

                    case 39:
                        state = 42;
                        if (resultSet.NextRow()) {
                            state = 41;
                        }
                        break;

                    case 41:
                        state = 39;
                        // Keeps the orden of the last matching row.
                        _orden_base = resultSet.GetDouble("orden");
                        break;

                    case 42:
                        {
                            // the two closest orders at or after the base one
                            state = 43;
                            resultSet.Close();
                            resultSet2 = new SQL.ResultSetWrapper();
                            // The >= keeps the base as one of the two rows, so two rows give the
                            // midpoint with its successor, e.g. 5 and 6 give 5.5.
                            resultSet2 = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent.database.ExecQuery2("SELECT orden FROM " + Common.SmartStringFormatter("", _tbl) + " WHERE cod_ruta=? and orden >= " + Common.SmartStringFormatter("", _orden_base) + " AND sald>0 ORDER BY orden ASC limit 2", new String[] {Common.SmartStringFormatter("", _xcod_ruta)}));
                            _suma_orden = 0;
                            _count = 0;
                            break;
                        }

                    case 43:
                        state = 46;
                        if (resultSet2.NextRow()) {
                            state = 45;
                        }
                        break;

                    case 45:
                        state = 43;
                        // Example: base 5 and successor 6 give a sum of 11 and a count of 2, so
                        // the result is 5.5.
                        _suma_orden = _suma_orden + resultSet2.GetDouble("orden");
                        _count = _count + 1;
                        break;

                    case 46:
                        state = 47;
                        resultSet2.Close();
                        break;

                    case 47:
                        state = 52;
                        if (_count == 2) {
                            state = 49;
                        }
                        else {
                            state = 51;
                        }
                        break;

                    case 49:
                        state = 52;
                        // Example: a second loan placed after the same base 5, with 5.5 as its
                        // successor, gets 5.25.
                        _result = _suma_orden / (double) 2;
                        break;

                    case 51:
                        state = 52;
                        // With one row the base is the highest open orden and the result is 0.1
                        // above it, e.g. 7 gives 7.1. With no rows the sum is 0 and the result is
                        // 0.1.
                        _result = _suma_orden + 0.1;
                        break;

                    case 52:
                        state = 53;
                        Common.CallSubDelayed3(ba, _callback, _myevent, true, _result);
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 53:
                        state = 56;
                        // On this path the reply carries false and the integer 0, while success
                        // replies carry a double.
                        Common.CallSubDelayed3(ba, _callback, _myevent, false, 0);
                        // The sub still completes with true; the failure travels only through the
                        // event.
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 55:
                        state = 56;
                        this.catchState = 0;
                        // Same reply as an unknown order type, so the callback cannot tell the two
                        // apart.
                        Common.CallSubDelayed3(ba, _callback, _myevent, false, 0);
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 56:
                        this.state = -1;
                        // Finishes through state -1 with a null result; every reporting path
                        // returns before this.
                        this.catchState = 0;
                        break;
                }
            } catch (Exception e) {
			    if (this.catchState == 0) 
					throw e;  
				else { 
	          		this.state = this.catchState; 
			  		ba.setLastException(e); 
			    } 
            }
        }
    }
    
}

/**
 * Loan ("prest") routing and history operations as resumable subs. Each sub is a state machine:
 * every case picks the next state, and a return after WaitFor or Sleep suspends it until resume()
 * is called again with the awaited result.
 */

    /**
     * Sets one loan's orden locally, queues an UPDATE of that row for syncing, then writes an
     * audit entry. It always returns true, even when the sync reports failure.
     */
    public static class ResumableSub_Enrutar extends BA.ResumableSub {
        /**
         * Keeps the owning instance and the map with cod_prest, new_orden, cod_ruta and cod_dk.
         * There is no callback: the caller waits on the returned wrapper.
         */
        public ResumableSub_Enrutar(crup_cred parent, Map _mpdato) {
            this.parent = parent;
            this._mpdato = _mpdato;
        }

        crup_cred parent;
        Map _mpdato;
        String _xcod_prest = "";
        double _new_orden = 0.0;
        Map _mpsincdk = null;
        boolean _ok = false;
        Map _mpr = null;
        Map _mpaud = null;
        String _nom = "";

        @Override
        public void resume(BA _ba, Object[] result) throws Exception {

            while (true) {
                // There is no try block in this sub, so an exception from any step propagates out
                // of resume.
                switch (state) {
                    case -1:
                        parent.__c.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        // SmartStringFormatter("", number) prints whole numbers without a trailing
                        // ".0", so an orden of 3.0 is bound as "3".
                        _xcod_prest = BA.ObjectToString(_mpdato.Get("cod_prest"));
                        // Read as a number, so text such as "4.5" in the map works too.
                        _new_orden = BA.ObjectToNumber(_mpdato.Get("new_orden"));
                        // The local row changes before the sync is attempted. A failed sync shows
                        // a message but does not undo this update.
                        parent.database.ExecNonQuery2("update prest set orden=? where cod_prest=?",
                                parent.__c.ArrayToList(new Object[]{
                                        parent.__c.SmartStringFormatter("", _new_orden),
                                        parent.__c.SmartStringFormatter("", _xcod_prest)}));
                        _mpsincdk = new Map();
                        _mpsincdk.Initialize();
                        _mpsincdk.Put("sentencia", starter._datacenters._getcrupduke().getSqlSentencias().UPDATE);
                        _mpsincdk.Put("cod_ruta", _mpdato.Get("cod_ruta"));
                        // cod_ruta and cod_dk come from the caller's map here, not from the
                        // checked route as in the other subs.
                        _mpsincdk.Put("cod_dk", _mpdato.Get("cod_dk"));
                        _mpsincdk.Put("tabla", "prest");
                        _mpsincdk.Put("campo", "cod_prest");
                        _mpsincdk.Put("cod_dato", _xcod_prest);
                        // The outcome arrives as a datacenterduke_add event carrying (Boolean ok,
                        // Map). A null sender means the next such event raised for this object
                        // resumes this sub.
                        starter._datacenters._getcrupduke().add(parent, _mpsincdk);
                        parent.__c.WaitFor("datacenterduke_add", _ba, this, null);
                        this.state = 5;
                        return;

                    case 5:
                        this.state = 1;
                        // result[1] is only read when ok is false, and must then hold "msj".
                        _ok = (Boolean) result[0];
                        _mpr = (Map) result[1];
                        break;

                    case 1:
                        this.state = 4;
                        if (parent.__c.Not(_ok)) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        // Shows the msj from the sync reply.
                        vari._showtoast(parent.getActivityBA(), BA.ObjectToString(_mpr.Get("msj")));
                        break;

                    // Runs whether or not the sync succeeded.
                    case 4:
                        // Set to -1 before the audit wait and replaced by 6 right after, so the
                        // sub resumes in state 6.
                        this.state = -1;
                        _mpaud = new Map();
                        _mpaud.Initialize();
                        _mpaud.Put("cod_ruta", _mpdato.Get("cod_ruta"));
                        // The client's name is looked up by the loan code.
                        _nom = starter._datacenters._getcrupclientes()._getnombrebyprest(_xcod_prest);
                        // The description is the client's name plus "Fue enrutado", e.g. "X Fue
                        // enrutado".
                        _mpaud.Put("descrip", parent.__c.SmartStringFormatter("", _nom) + " Fue enrutado");
                        // Routing moves no money, so valor is 0.
                        _mpaud.Put("valor", 0);
                        // Waits on the sub returned by the audit call. Its Boolean lands in _ok,
                        // but the value returned here is true regardless.
                        parent.__c.WaitFor("complete", _ba, this,
                                starter._datacenters._getcrupherramientas()._auditoriasadd(parent, _mpaud));
                        this.state = 6;
                        return;

                    case 6:
                        this.state = -1;
                        _ok = (Boolean) result[0];
                        parent.__c.ReturnFromResumableSub(this, true);
                        return;
                }
            }
        }
    }

    /**
     * Rewrites orden for every loan of a route as 1..n, keeping the current ascending order. For
     * example, 2, 5, 5, 9 becomes 1, 2, 3, 4, and rows with equal orden may come out in either
     * order. Returns true when done, or false if any step throws.
     */
    public static class ResumableSub_EnrutarReparar extends BA.ResumableSub {
        /**
         * Keeps the owning instance and the route code whose loans are renumbered.
         */
        public ResumableSub_EnrutarReparar(crup_cred parent, String _xcode_ruta) {
            this.parent = parent;
            this._xcode_ruta = _xcode_ruta;
        }

        crup_cred parent;
        String _xcode_ruta;
        SQL.ResultSetWrapper _rs = null;
        /**
         * Next number to assign, as a double, so it is formatted like other orden values.
         */
        double _new_orden = 0.0;

        @Override
        public void resume(BA _ba, Object[] result) throws Exception {

            while (true) {
                try {
                    switch (state) {
                        case -1:
                            parent.__c.ReturnFromResumableSub(this, null);
                            return;

                        case 0:
                            this.state = 1;
                            // No event name is prepared, because this sub reports only through its
                            // return value.
                            break;

                        case 1:
                            this.state = 10;
                            // Any exception from the query or the loop jumps to state 9, which
                            // returns false with the exception kept as LastException.
                            this.catchState = 9;
                            this.state = 3;
                            break;

                        case 3:
                            this.state = 4;
                            this.catchState = 9;
                            _rs = new SQL.ResultSetWrapper();
                            // Every loan of the route is renumbered, including those with sald 0,
                            // and not only the open ones.
                            _rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                                    parent.database.ExecQuery2("select orden, cod_prest from prest where cod_ruta=? order by orden ASC",
                                            new String[]{parent.__c.SmartStringFormatter("", _xcode_ruta)}));
                            // Numbering starts at 1 whatever the lowest stored orden is.
                            _new_orden = 1.0;
                            break;

                        case 4:
                            // renumber the route's loans one by one
                            this.state = 7;
                            if (_rs.NextRow()) {
                                this.state = 6;
                            }
                            break;

                        case 6:
                            this.state = 4;
                            // Each row is its own statement with no enclosing transaction, so an
                            // error partway leaves the earlier rows renumbered.
                            parent.database.ExecNonQuery2("update prest set orden=? where cod_prest=?",
                                    parent.__c.ArrayToList(new Object[]{
                                            parent.__c.SmartStringFormatter("", _new_orden),
                                            parent.__c.SmartStringFormatter("", _rs.GetString("cod_prest"))}));
                            // The counter moves on for every row, so equal orden values still get
                            // distinct numbers.
                            _new_orden += 1.0;
                            // Yields to the message loop after each row so long routes do not
                            // block the UI. The cursor stays open across the pause.
                            parent.__c.Sleep(parent.getActivityBA(), this, 0);
                            this.state = 11;
                            return;

                        case 11:
                            // After the pause, control returns to the row loop.
                            this.state = 4;
                            break;

                        case 7:
                            this.state = 10;
                            // Completes with true once every row has been updated.
                            parent.__c.ReturnFromResumableSub(this, true);
                            return;

                        case 9:
                            this.state = 10;
                            this.catchState = 0;
                            // The false result leaves the exception readable through
                            // LastException.
                            parent.__c.ReturnFromResumableSub(this, false);
                            return;

                        case 10:
                            this.state = -1;
                            // Finishes through state -1 with a null result; both outcome paths
                            // return before this.
                            this.catchState = 0;
                            break;
                    }
                } catch (Exception e) {
                    // catchState 0 means no handler is active, so the exception propagates to the
                    // caller.
                    if (this.catchState == 0)
                        throw e;
                    else {
                        this.state = this.catchState;
                        _ba.setLastException(e);
                    }
                }
            }
        }
    }

    /**
     * Loads a loan's "canc" row and its "tar" rows. It reports through the callback event
     * <eventname>_Historial2 as (true, {mCanc, tar}) or (false, {msj}), and the sub itself returns
     * true either way.
     */
    public static class ResumableSub_Historial2 extends BA.ResumableSub {
        /**
         * Keeps the owning instance, the callback for <_eventname>_Historial2, and the cod_prest
         * to load.
         */
        public ResumableSub_Historial2(crup_cred parent, Object _callback, String _cod_prest) {
            this.parent = parent;
            this._callback = _callback;
            this._cod_prest = _cod_prest;
        }

        crup_cred parent;
        Object _callback;
        String _cod_prest;
        String _myevent = "";
        SQL.ResultSetWrapper _rs = null;
        Map _mcanc = null;
        int _i = 0;
        SQL.ResultSetWrapper _rs2 = null;
        Map _mpr = null;
        /**
         * step7 and limit7 drive the column loop over the canc row.
         */
        int step7;
        int limit7;

        @Override
        public void resume(BA _ba, Object[] result) throws Exception {

            while (true) {
                try {
                    switch (state) {
                        case -1:
                            parent.__c.ReturnFromResumableSub(this, null);
                            return;

                        case 0:
                            this.state = 1;
                            // The event is <_eventname>_Historial2, raised on _callback.
                            _myevent = parent._eventname + "_Historial2";
                            break;

                        case 1:
                            this.state = 14;
                            this.catchState = 13;
                            this.state = 3;
                            break;

                        case 3:
                            this.state = 4;
                            this.catchState = 13;
                            _rs = new SQL.ResultSetWrapper();
                            // cod_prest is bound as text, with no route filter.
                            _rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                                    parent.database.ExecQuery2("select * from canc where cod_prest=?",
                                            new String[]{parent.__c.SmartStringFormatter("", _cod_prest)}));
                            // Stays empty when the loan has no canc row.
                            _mcanc = new Map();
                            _mcanc.Initialize();
                            break;

                        case 4:
                            this.state = 11;
                            if (_rs.NextRow()) {
                                this.state = 6;
                            }
                            break;

                        case 6:
                            this.state = 7;
                            break;

                        case 7:
                            // copy every column of the row into mcanc
                            this.state = 10;
                            // Step 1 makes the loop ascend through the columns.
                            step7 = 1;
                            // Columns are zero-based, so a 5-column row visits i = 0..4.
                            limit7 = _rs.getColumnCount() - 1;
                            _i = 0;
                            this.state = 15;
                            break;

                        case 9:
                            this.state = 16;
                            // Values are read as strings. With several canc rows, later rows
                            // overwrite the same keys, so mCanc ends with the last row's values.
                            _mcanc.Put(_rs.GetColumnName(_i), _rs.GetString(_rs.GetColumnName(_i)));
                            break;

                        case 10:
                            this.state = 4;
                            break;

                        case 11:
                            this.state = 14;
                            // The canc cursor is closed before the tar query opens the second one.
                            _rs.Close();
                            _rs2 = new SQL.ResultSetWrapper();
                            _rs2 = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                                    parent.database.ExecQuery2("select * from tar where cod_prest=? order by orden DESC",
                                            new String[]{parent.__c.SmartStringFormatter("", _cod_prest)}));
                            _mpr = new Map();
                            _mpr.Initialize();
                            _mpr.Put("mCanc", _mcanc.getObject());
                            // Passes the open cursor itself, newest orden first; the receiver
                            // reads the rows.
                            _mpr.Put("tar", _rs2.getObject());
                            // Delivered only after the current event finishes, so the receiver
                            // runs after this sub has returned.
                            parent.__c.CallSubDelayed3(_ba, _callback, _myevent, true, _mpr);
                            parent.__c.ReturnFromResumableSub(this, true);
                            return;

                        case 13:
                            this.state = 14;
                            this.catchState = 0;
                            // The message text comes from LastException, which the catch handler
                            // stored before jumping here.
                            parent.__c.CallSubDelayed3(_ba, _callback, _myevent, false,
                                    parent.__c.createMap(new Object[]{"msj",
                                            "La carga del historial fallo.\n\n"
                                                    + parent.__c.SmartStringFormatter("", vari._line) + "\n"
                                                    + parent.__c.SmartStringFormatter("",
                                                    parent.__c.LastException(parent.getActivityBA()).getMessage())}));
                            parent.__c.ReturnFromResumableSub(this, true);
                            return;

                        case 14:
                            this.state = -1;
                            this.catchState = 0;
                            break;

                        case 15:
                            this.state = 10;
                            // With step 1 and limit 4 the loop visits columns 0 to 4, then state
                            // 10 reads the next row.
                            if (step7 > 0 && _i <= limit7 || step7 < 0 && _i >= limit7) this.state = 9;
                            break;

                        case 16:
                            this.state = 15;
                            // Moves to the next column index and goes back to the loop test.
                            _i = _i + step7;
                            break;
                    }
                } catch (Exception e) {
                    if (this.catchState == 0)
                        throw e;
                    else {
                        this.state = this.catchState;
                        _ba.setLastException(e);
                    }
                }
            }
        }
    }

    /**
     * Deletes nothing. It always answers <eventname>_HistorialBorrar with false and a notice that
     * deletion is moving to the clientela option.
     */
    public static class ResumableSub_HistorialBorrar extends BA.ResumableSub {
        /**
         * Keeps the owning instance, the callback for <_eventname>_HistorialBorrar, and the name
         * used in the error text.
         */
        public ResumableSub_HistorialBorrar(crup_cred parent, Object _callback, String _nom) {
            this.parent = parent;
            this._callback = _callback;
            this._nom = _nom;
        }

        crup_cred parent;
        Object _callback;
        String _nom;
        String _myevent = "";

        @Override
        public void resume(BA _ba, Object[] result) throws Exception {

            while (true) {
                try {
                    switch (state) {
                        case -1:
                            parent.__c.ReturnFromResumableSub(this, null);
                            return;

                        case 0:
                            this.state = 1;
                            // The event is <_eventname>_HistorialBorrar, raised on _callback.
                            _myevent = parent._eventname + "_HistorialBorrar";
                            break;

                        case 1:
                            this.state = 6;
                            this.catchState = 5;
                            this.state = 3;
                            break;

                        case 3:
                            this.state = 6;
                            this.catchState = 5;
                            // The notice is sent with false, so the callback treats it like a
                            // refusal.
                            parent.__c.CallSubDelayed3(_ba, _callback, _myevent, false,
                                    parent.__c.createMap(new Object[]{"msj",
                                            "La eliminaci\u00f3n de clientes ser\u00e1 movida a la opci\u00f3n clientela."}));
                            // Completes with true, as the other subs do; the outcome travels
                            // through the event.
                            parent.__c.ReturnFromResumableSub(this, true);
                            return;

                        case 5:
                            this.state = 6;
                            this.catchState = 0;
                            // Runs only if sending the notice above throws.
                            parent.__c.CallSubDelayed3(_ba, _callback, _myevent, false,
                                    parent.__c.createMap(new Object[]{"msj",
                                            "No se pudo eliminar el historial de "
                                                    + parent.__c.SmartStringFormatter("", _nom) + "\n\n"
                                                    + parent.__c.SmartStringFormatter("", vari._line) + "\n"
                                                    + parent.__c.SmartStringFormatter("",
                                                    parent.__c.LastException(parent.getActivityBA()).getMessage())}));
                            parent.__c.ReturnFromResumableSub(this, true);
                            return;

                        case 6:
                            this.state = -1;
                            this.catchState = 0;
                            break;
                    }
                } catch (Exception e) {
                    if (this.catchState == 0)
                        throw e;
                    else {
                        this.state = this.catchState;
                        _ba.setLastException(e);
                    }
                }
            }
        }
    }

    /**
     * Returns the loan's balance "sald" as an int, or 0 when no row has this cod_prest.
     */
    public static class ResumableSub_ObtenerSaldo extends BA.ResumableSub {
        /**
         * Keeps the owning instance and the cod_prest whose balance is read.
         */
        public ResumableSub_ObtenerSaldo(crup_cred parent, String _xcod_prest) {
            this.parent = parent;
            this._xcod_prest = _xcod_prest;
        }

        crup_cred parent;
        String _xcod_prest;
        int _x = 0;
        int _x2 = 0;

        @Override
        public void resume(BA _ba, Object[] result) throws Exception {

            while (true) {
                // There is no try block here, so a failing query propagates to whoever waits on
                // the sub.
                switch (state) {
                    case -1:
                        parent.__c.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        // count(*) comes back as text such as "1", hence the parse.
                        _x = (int) Double.parseDouble(parent.database.ExecQuerySingleResult2(
                                "select count(*) from prest where cod_prest=?",
                                new String[]{parent.__c.SmartStringFormatter("", _xcod_prest)}));
                        break;

                    case 1:
                        // no loan with this cod_prest: balance is 0
                        this.state = 6;
                        if (_x == 0) {
                            this.state = 3;
                        } else {
                            this.state = 5;
                        }
                        break;

                    case 3:
                        this.state = 6;
                        // Completes with the int 0, the same value as a loan whose balance is
                        // exactly 0.
                        parent.__c.ReturnFromResumableSub(this, 0);
                        return;

                    case 5:
                        this.state = 6;
                        // The count check above separates "no loan" from a stored balance. sald
                        // must hold a number: parseDouble throws on a null or non-numeric value,
                        // and nothing here catches it. The int cast truncates toward zero, e.g.
                        // 1250.75 gives 1250 and -3.9 gives -3. If cod_prest repeats, only the
                        // first row's sald is used.
                        _x2 = (int) Double.parseDouble(parent.database.ExecQuerySingleResult2(
                                "select sald from prest where cod_prest=?",
                                new String[]{parent.__c.SmartStringFormatter("", _xcod_prest)}));
                        parent.__c.ReturnFromResumableSub(this, _x2);
                        return;

                    case 6:
                        this.state = -1;
                        break;
                }
            }
        }
    }


    /**
     * Builds the label for the latest open entry (liki=0) in tar for one cod_prest, or returns ""
     * when none is open.
     */
    public static class ResumableSub_ObtenerUltAb extends BA.ResumableSub {
        /**
         * Keeps the owning instance and the cod_prest whose newest open tar row is described.
         */
        public ResumableSub_ObtenerUltAb(jalnevik.com.crup_cred parent,String _xcod_prest) {
            this.parent = parent;
            this._xcod_prest = _xcod_prest;
        }
        jalnevik.com.crup_cred parent;
        String _xcod_prest;
        int _x = 0;
        int _tp_ab = 0;
        int _ab = 0;
        String _ly = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
// number of open records for this loan
_x = (int)(Double.parseDouble(parent.database.ExecQuerySingleResult2("select count(*) from tar where cod_prest=? and liki=0", new String[]{Common.SmartStringFormatter("",_xcod_prest)})));
break;

case 1:
this.state = 4;
// With no open entry, "" is returned and the tp and ab queries never run.
if (_x==0) {
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.ReturnFromResumableSub(this, "");
return;

case 4:
// Set to 5 before the queries, so the label is chosen next.
this.state = 5;
// type and amount of the latest open record
_tp_ab = (int)(Double.parseDouble(parent.database.ExecQuerySingleResult2("select tp from tar where cod_prest=? and liki=0 order by orden DESC LIMIT 1", new String[]{Common.SmartStringFormatter("",_xcod_prest)})));
// The double-to-int cast truncates, so "1500.75" is shown as $1500. This query and the tp query
// each pick their own row by orden.
_ab = (int)(Double.parseDouble(parent.database.ExecQuerySingleResult2("select ab from tar where cod_prest=? and liki=0 order by orden DESC LIMIT 1", new String[]{Common.SmartStringFormatter("",_xcod_prest)})));
// Stays empty when tp matches none of the four labels.
_ly = "";
break;

case 5:
this.state = 14;
// A tp outside 0..3 matches no case and falls through to state 14, so "" is returned.
switch (_tp_ab) {
case 0:
this.state = 7;
break;
case 1:
this.state = 9;
break;
case 2:
this.state = 11;
break;
case 3:
this.state = 13;
break;
}
break;

case 7:
this.state = 14;
// Example: tp 0 with ab 1500 gives "Último abono: $1500".
_ly = "\u00daltimo abono: $"+Common.SmartStringFormatter("",_ab);
break;

case 9:
this.state = 14;
// Example: tp 1 with ab 2000 gives "Último dto: $2000".
_ly = "\u00daltimo dto: $"+Common.SmartStringFormatter("",_ab);
break;

case 11:
this.state = 14;
_ly = "\u00daltimo inter\u00e9s: $"+Common.SmartStringFormatter("",_ab);
break;

case 13:
this.state = 14;
// tp 3 uses the feminine "Última" before multa.
_ly = "\u00daltima multa: $"+Common.SmartStringFormatter("",_ab);
break;

case 14:
this.state = -1;
// Every tp path ends here with the label, or "" when tp had no label.
Common.ReturnFromResumableSub(this, _ly);
return;

default:
break;
            }
        }
        }
}
/**
 * Inserts a new loan row, queues it for sync, optionally records a first payment through AbonoADD
 * and a ticket through BoletasAdd, then raises <_eventname>_PrestAdd with the new rowid. The two
 * optional steps wait for datacentercred_abonoadd and datacentercred_boletasadd, which match only
 * while _eventname keeps its default. Their failures are only logged and never stop the loan. Any
 * exception before the end reports false with msj instead.
 */
public static class ResumableSub_PrestAdd extends BA.ResumableSub {
    /**
     * Keeps the owning instance, the callback for <_eventname>_PrestAdd, and the loan data map.
     */
    public ResumableSub_PrestAdd(jalnevik.com.crup_cred parent,Object _callback,Map _data) {
        this.parent = parent;
        this._callback = _callback;
        this._data = _data;
    }
    jalnevik.com.crup_cred parent;
    Object _callback;
    Map _data;
    String _myevent = "";
    String _values = "";
    String _query = "";
    Map _psync = null;
    boolean _ok = false;
    anywheresoftware.b4a.objects.collections.Map _res = null;
    boolean _reqab = false;
    Map _dtab = null;
    String _bln = "";
    Map _bln_dt = null;
    anywheresoftware.b4a.objects.collections.Map _result = null;

    @Override
    public void resume(BA ba, Object[] result) throws Exception{
while (true) {
try {

        while (true) {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
// The event is <_eventname>_PrestAdd, raised on _callback.
_myevent = parent._eventname+"_PrestAdd";
break;

case 1:
this.state = 30;
// Any exception from here until state 29 jumps to state 29, which hands the callback a map holding
// only "msj" instead of "rowid".
this.catchState = 29;
this.state = 3;
break;

case 3: {
this.state = 4;
this.catchState = 29;
// one placeholder per column; the values are bound below
_values = "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
// args must follow the column list below one for one: 22 values for 22 placeholders.
List args = new List();
args.Initialize();
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("cod_ruta"))));
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("fecha_ent"))));
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("fecha_reg"))));
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("cod_clt"))));
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("entrega"))));
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("ti"))));
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("total"))));
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("sald"))));
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("periodo"))));
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("dia1"))));
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("dia2"))));
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("cta_cant"))));
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("cta_valor"))));
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("gps_lat"))));
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("gps_log"))));
// The map key "bln" is stored in the column named bl.
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("bln"))));
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("orden"))));
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("nota1"))));
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("nota2"))));
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("liki"))));
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("cod_repor"))));
args.Add(Common.SmartStringFormatter("",_data.Get((Object)("cod_prest"))));
// The column names are assembled across several lines; their order must match the order of args
// above.
_query = "INSERT INTO prest("+Common.CRLF;
_query = _query+"cod_ruta, fecha_ent, fecha_reg, cod_clt, entrega,"+Common.CRLF;
_query = _query+"ti, total, sald, periodo, dia1, dia2, cta_cant,"+Common.CRLF;
_query = _query+"cta_valor, gps_lat, gps_log, bl, orden,nota1,nota2,"+Common.CRLF;
_query = _query+"liki,cod_repor,cod_prest) VALUES "+Common.SmartStringFormatter("",_values);
// The loan is written before anything is queued, so the later sync, payment and ticket steps all
// see it.
parent.database.ExecNonQuery2(_query, args);
_psync = new Map();
_psync.Initialize();
// The row is already inserted locally. A failed sync only shows a message and the flow continues.
_psync.Put((Object)("sentencia"),(Object)(starter._datacenters._getcrupduke().getSqlSentencias().INSERT));
_psync.Put((Object)("cod_ruta"),(Object)(starter._datacenters._getcruprutas()._getcheckedcodruta()));
_psync.Put((Object)("cod_dk"),(Object)(starter._datacenters._getcruprutas()._cod_dk()));
_psync.Put((Object)("tabla"),(Object)("prest"));
_psync.Put((Object)("campo"),(Object)("cod_prest"));
_psync.Put((Object)("cod_dato"),_data.Get((Object)("cod_prest")));
// parent receives the datacenterduke_add reply that this sub waits for next.
starter._datacenters._getcrupduke().add(parent,_psync);
// resumed in state 31 with (ok, res)
Common.WaitFor("datacenterduke_add", ba, this, null);
this.state = 31;
return;
}

case 4:
this.state = 7;
if (Common.Not(_ok)) {
this.state = 6;
}
break;

case 6:
this.state = 7;
// Shows the msj from the sync reply.
vari._showtoast(parent.getActivityBA(),BA.ObjectToString(_res.Get((Object)("msj"))));
break;

case 7:
this.state = 8;
// reqAb decides whether AbIni is booked as a first payment.
_reqab = BA.ObjectToBoolean(_data.Get((Object)("reqAb")));
break;

case 8:
this.state = 17;
if (_reqab) {
this.state = 10;
}
break;

case 10:
this.state = 11;
_dtab = new Map();
_dtab.Initialize();
_dtab.Put((Object)("cod_ruta"),_data.Get((Object)("cod_ruta")));
_dtab.Put((Object)("ab"),_data.Get((Object)("AbIni")));
// tp 0 is the kind that ObtenerUltAb labels "Último abono". The amount is taken from AbIni.
_dtab.Put((Object)("tp"),(Object)(0));
// total is passed because AbonoADD finds no tar rows yet and starts from the loan total. Example:
// total 120000 with AbIni 20000 leaves a balance of 100000.
_dtab.Put((Object)("total"),_data.Get((Object)("total")));
_dtab.Put((Object)("cod_prest"),_data.Get((Object)("cod_prest")));
_dtab.Put((Object)("bln"),(Object)(""));
// Failure of the initial payment is only logged and does not stop the credit.
parent._abonoadd(parent,_dtab);
// resumed in state 32 with (ok, res)
Common.WaitFor("datacentercred_abonoadd", ba, this, null);
this.state = 32;
return;

case 11:
this.state = 16;
if (_ok) {
this.state = 13;
}else {
this.state = 15;
}
break;

case 13:
this.state = 16;
// Logged when the first payment was saved.
Common.LogImpl("429032515","SE AGREGO UN CREDITO CON ABONO INICIAL",0);
break;

case 15:
this.state = 16;
Common.LogImpl("429032517","EL ABONO INICIAL NO SE GUARDO "+Common.SmartStringFormatter("",_res.Get((Object)("msj"))),0);
break;

case 16:
this.state = 17;
break;

case 17:
this.state = 18;
// Read as text, so a number such as 1234 stored in the map also becomes "1234".
_bln = BA.ObjectToString(_data.Get((Object)("bln")));
break;

case 18:
this.state = 27;
// Tickets are registered only when bln is exactly 4 characters long. Any other length skips
// straight to building the result.
if (_bln.length()==4) {
this.state = 20;
}
break;

case 20:
this.state = 21;
_bln_dt = new Map();
_bln_dt.Initialize();
_bln_dt.Put((Object)("cod_ruta"),_data.Get((Object)("cod_ruta")));
_bln_dt.Put((Object)("cod_prest"),_data.Get((Object)("cod_prest")));
_bln_dt.Put((Object)("bln"),_data.Get((Object)("bln")));
_bln_dt.Put((Object)("blv"),_data.Get((Object)("blv")));
// Like the first payment, the ticket is stored through a sub whose event comes back to this
// instance.
parent._boletasadd(parent,_bln_dt);
// resumed in state 33 with (ok, res)
Common.WaitFor("datacentercred_boletasadd", ba, this, null);
this.state = 33;
return;

case 21:
this.state = 26;
if (Common.Not(_ok)) {
this.state = 23;
}else {
this.state = 25;
}
break;

case 23:
this.state = 26;
// Logged with the msj from BoletasAdd when the ticket could not be saved.
Common.LogImpl("429032534","LA BOLETA NO SE PUDO GUARDAR "+Common.SmartStringFormatter("",_res.Get((Object)("msj"))),0);
break;

case 25:
this.state = 26;
Common.LogImpl("429032536","LA BOLETA SE REGISTRO...",0);
break;

case 26:
this.state = 27;
break;

case 27:
this.state = 30;
_result = new anywheresoftware.b4a.objects.collections.Map();
_result.Initialize();
// This takes the highest rowid in prest, which is the row just inserted only if nothing else
// inserted in between.
_result.Put((Object)("rowid"),(Object)(parent.database.ExecQuerySingleResult("select rowid from prest order by rowid DESC limit 1")));
// The rowid arrives as text from ExecQuerySingleResult; the callback gets it inside _result.
Common.CallSubDelayed3(ba,_callback,_myevent,true,_result);
Common.ReturnFromResumableSub(this, true);
return;

case 29:
this.state = 30;
// catchState is reset so an exception while reporting the failure propagates instead of looping
// back here.
this.catchState = 0;
// The failure message holds a fixed text, vari._line and the exception message.
Common.CallSubDelayed3(ba,_callback,_myevent,(Object)(Boolean.FALSE),Common.createMap(new Object[]{"msj","No se pudo guardar el cr\u00e9dito.\n\n"+Common.SmartStringFormatter("",vari._line)+"\n"+Common.SmartStringFormatter("",Common.LastException(parent.getActivityBA()).getMessage())}));
Common.ReturnFromResumableSub(this, true);
return;

case 30:
this.state = -1;
// Finishes through state -1 with a null result; every reporting path returns before this.
this.catchState = 0;
break;

case 31:
this.state = 4;
// Reply to the prest sync: the flag and the map holding msj.
_ok = (Boolean) result[0];
_res = (anywheresoftware.b4a.objects.collections.Map) result[1];
break;

case 32:
this.state = 11;
// Reply from AbonoADD: its flag and result map.
_ok = (Boolean) result[0];
_res = (anywheresoftware.b4a.objects.collections.Map) result[1];
break;

case 33:
this.state = 21;
// Reply from BoletasAdd: its flag and result map.
_ok = (Boolean) result[0];
_res = (anywheresoftware.b4a.objects.collections.Map) result[1];
break;

default:
break;
}
}
}
       catch (Exception e) {
			// catchState 0 means no handler is active, so the exception leaves the resumable sub.
			// Otherwise the loop resumes at the handler state.
			if (catchState == 0) {
				throw e;
			}
			state = catchState;
			ba.setLastException(e);
		}
}
}
}

   // Restores a loan: puts it at the end of the route order, syncs the prest/canc changes and writes an audit entry.
   public static class ResumableSub_RestaurarCred extends BA.ResumableSub {
      /**
       * Event name, filled in state 0 as <_eventname>_RestaurarCred.
       */
      String myEvent;
      String codPrest;
      String codRuta;
      int count;
      double newOrder;
      /**
       * Result flag of the payment withdrawal. It is false both when the withdrawal fails and when
       * withdrawing payments is not permitted.
       */
      boolean tabOk;
      Map resultMap;
      Map syncMap;
      boolean ok;
      Map auditMap;
      crup_cred parent;
      Object callback;
      Map dataMap;

      /**
       * Starts with every working field reset; only the owning instance, the callback and the data
       * map are taken from the caller.
       */
      public ResumableSub_RestaurarCred(crup_cred parent, Object callback, Map dataMap) {
         this.myEvent = "";
         this.codPrest = "";
         this.codRuta = "";
         this.count = 0;
         this.newOrder = 0.0D;
         this.tabOk = false;
         this.resultMap = null;
         this.syncMap = null;
         this.ok = false;
         this.auditMap = null;
         this.parent = parent;
         this.callback = callback;
         this.dataMap = dataMap;
      }

      @Override
      public void resume(BA ba, Object[] result) throws Exception {
         while (true) {
            // There is no try block, so an exception from any step propagates out of resume.
            switch (this.state) {
               case -1:
                  Common.ReturnFromResumableSub(this, (Object)null);
                  return;
               case 0:
                  this.state = 1;
                  this.myEvent = this.parent._eventname + "_RestaurarCred";
                  // The loan code is taken from the map, while the route is always the one checked
                  // now.
                  this.codPrest = BA.ObjectToString(this.dataMap.Get("cod_prest"));
                  this.codRuta = starter._datacenters._getcruprutas()._getcheckedcodruta();
                  // Counted before the payment withdrawal runs, so the route order comes from the
                  // rows as they stood before the restore.
                  this.count = (int) Double.parseDouble(this.parent.database.ExecQuerySingleResult2("select count(*) from prest where cod_ruta=? and sald > 0", new String[]{Common.SmartStringFormatter("", this.codRuta)}));
                  // Default order when the route has no active loans, which puts the restored loan
                  // first.
                  this.newOrder = 0.1;
                  continue;
               case 1:
                  this.state = 4;
                  // The maximum-order query is only run when the count is nonzero, because with no
                  // matching row there is no value to parse.
                  if (Common.Not(this.count == 0)) {
                     this.state = 3;
                  }
                  continue;
               case 3:
                  this.state = 4;
                  // Place the restored loan after the last active one on the route
                  this.newOrder = Double.parseDouble(this.parent.database.ExecQuerySingleResult2("select orden from prest where cod_ruta=? and sald > 0 order by orden DESC LIMIT 1", new String[]{Common.SmartStringFormatter("", this.codRuta)})) + 0.1;
                  continue;
               case 4:
                  this.state = 5;
                  // The withdrawal must finish before any other change. Its result arrives in
                  // state 17 as a Boolean at index 0 and a Map at index 1.
                  this.parent._abonoreti(this.parent, this.dataMap);
                  Common.WaitFor("datacentercred_abonoreti", ba, this, (Object)null);
                  this.state = 17;
                  return;
               case 5:
                  this.state = 8;
                  // A refused withdrawal, when payments may not be withdrawn, also gives false, so
                  // that permission blocks restores too.
                  if (Common.Not(this.tabOk)) {
                     this.state = 7;
                  }
                  continue;
               case 7:
                  this.state = 8;
                  // A failed withdrawal ends the restore here. The order, the canc rows and the
                  // audit entry are left untouched, and the caller gets false plus the
                  // withdrawal's result map.
                  Common.CallSubDelayed3(ba, this.callback, this.myEvent, false, this.resultMap);
                  Common.ReturnFromResumableSub(this, true);
                  return;
               case 8:
                  this.state = 9;
                  // The order is bound as formatted text, not as a number.
                  this.parent.database.ExecNonQuery2("update prest set orden=? where cod_prest=?", Common.ArrayToList(new Object[]{Common.SmartStringFormatter("", this.newOrder), Common.SmartStringFormatter("", this.codPrest)}));
                  this.syncMap = new Map();
                  this.syncMap.Initialize();
                  Map var9 = this.syncMap;
                  var9.Put("sentencia", starter._datacenters._getcrupduke().getSqlSentencias().UPDATE);
                  Map var10 = this.syncMap;
                  var10.Put("cod_ruta", starter._datacenters._getcruprutas()._getcheckedcodruta());
                  Map var11 = this.syncMap;
                  var11.Put("cod_dk", starter._datacenters._getcruprutas()._cod_dk());
                  this.syncMap.Put("tabla", "prest");
                  this.syncMap.Put("campo", "cod_prest");
                  this.syncMap.Put("cod_dato", this.codPrest);
                  // The prest change is queued as an UPDATE keyed by cod_prest.
                  starter._datacenters._getcrupduke().add(this.parent, this.syncMap);
                  Common.WaitFor("datacenterduke_add", ba, this, (Object)null);
                  this.state = 18;
                  return;
               case 9:
                  this.state = 12;
                  // A failed sync only shows its message; the restore still goes on to the canc
                  // delete and the audit entry.
                  if (Common.Not(this.ok)) {
                     this.state = 11;
                  }
                  continue;
               case 11:
                  this.state = 12;
                  // Shows the msj from the prest sync reply.
                  vari._showtoast(this.parent.getActivityBA(), BA.ObjectToString(this.resultMap.Get("msj")));
                  continue;
               case 12:
                  this.state = 13;
                  // The local delete is already done before its sync runs, so a failed sync does
                  // not bring the rows back.
                  this.parent.database.ExecNonQuery2("delete from canc where cod_prest=?", Common.ArrayToList(new Object[]{Common.SmartStringFormatter("", this.codPrest)}));
                  this.syncMap = new Map();
                  this.syncMap.Initialize();
                  Map var12 = this.syncMap;
                  // The removal of the closure is queued as a DELETE on canc, keyed by cod_prest.
                  var12.Put("sentencia", starter._datacenters._getcrupduke().getSqlSentencias().DELETE);
                  Map var13 = this.syncMap;
                  var13.Put("cod_ruta", starter._datacenters._getcruprutas()._getcheckedcodruta());
                  Map var14 = this.syncMap;
                  var14.Put("cod_dk", starter._datacenters._getcruprutas()._cod_dk());
                  this.syncMap.Put("tabla", "canc");
                  this.syncMap.Put("campo", "cod_prest");
                  this.syncMap.Put("cod_dato", this.codPrest);
                  starter._datacenters._getcrupduke().add(this.parent, this.syncMap);
                  Common.WaitFor("datacenterduke_add", ba, this, (Object)null);
                  this.state = 19;
                  return;
               case 13:
                  this.state = 16;
                  if (Common.Not(this.ok)) {
                     this.state = 15;
                  }
                  continue;
               case 15:
                  this.state = 16;
                  // Shows the msj from the canc sync reply.
                  vari._showtoast(this.parent.getActivityBA(), BA.ObjectToString(this.resultMap.Get("msj")));
                  continue;
               case 16:
                  this.state = -1;
                  this.auditMap = new Map();
                  this.auditMap.Initialize();
                  Map var15 = this.auditMap;
                  var15.Put("cod_ruta", starter._datacenters._getcruprutas()._getcheckedcodruta());
                  Map var17 = this.auditMap;
                  // The description is the client's name plus "Fue restaurado", e.g. "X Fue
                  // restaurado"; valor is the caller's amount.
                  var17.Put("descrip", Common.SmartStringFormatter("", this.dataMap.Get("nom")) + " Fue restaurado");
                  this.auditMap.Put("valor", this.dataMap.Get("valor"));
                  // The audit write waits on the "complete" event of _auditoriasadd; its Boolean lands in
                  // ok but does not change the reply.
                  Common.WaitFor("complete", ba, this, starter._datacenters._getcrupherramientas()._auditoriasadd(this.parent, this.auditMap));
                  this.state = 20;
                  return;
               case 17:
                  this.state = 5;
                  // The withdrawal's reply; its map is kept so a refusal can be passed on to the
                  // caller.
                  this.tabOk = (Boolean)result[0];
                  this.resultMap = (Map)result[1];
                  continue;
               case 18:
                  this.state = 9;
                  this.ok = (Boolean)result[0];
                  this.resultMap = (Map)result[1];
                  continue;
               case 19:
                  this.state = 13;
                  this.ok = (Boolean)result[0];
                  this.resultMap = (Map)result[1];
                  continue;
               case 20:
                  this.state = -1;
                  this.ok = (Boolean)result[0];
                  Boolean done = true;
                  // Success is reported with an empty map even if a sync step showed an error.
                  Common.CallSubDelayed3(ba, this.callback, this.myEvent, done, Common.createMap(new Object[0]));
                  Common.ReturnFromResumableSub(this, true);
                  return;
               default:
                  continue;
            }
         }
      }
   }


/**
 * Wraps a column name in double quotes and doubles any embedded quote, so a name such as a"b
 * becomes "a""b" and cannot end the identifier early.
 */
private static String quoteIdentifier(String name) {
// Used by updateCampo for the column name, which cannot be bound as a parameter.
return "\"" + name.replace("\"", "\"\"") + "\"";
}

/**
 * Deletes a loan and everything tied to it after two checks: that withdrawing credits is
 * permitted, and that the loan still has liki=0. It reports through <_eventname>_RetirarCredito:
 * false with msj when refused, true once the prest and tar deletes have been queued for sync.
 */
public static class ResumableSub_RetirarCredito extends BA.ResumableSub {
/**
 * The third argument is the cod_prest of the loan to delete.
 */
public ResumableSub_RetirarCredito(jalnevik.com.crup_cred parent,Object _callback,String _xcod_prest) {
this.parent = parent;
this._callback = _callback;
this._xcod_prest = _xcod_prest;
}
jalnevik.com.crup_cred parent;
Object _callback;
String _xcod_prest;
String _myevent = "";
int _x = 0;
anywheresoftware.b4a.objects.collections.Map _mpsincdk = null;
boolean _ok = false;
anywheresoftware.b4a.objects.collections.Map _mpr = null;

// State machine: each Wait For suspends here and resumes with the next state.
@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
{
parent.__c.ReturnFromResumableSub(this,null);
return;}
case 0:
this.state = 1;
// The callback object must handle an event named after _eventname, for example a prefix of cred
// gives cred_RetirarCredito.
_myevent = parent._eventname+"_RetirarCredito";
// Breaking out of the switch loops back and runs the new state at once, without suspending.
if (true) break;

case 1:
this.state = 4;
// The permission comes from the permisos object of crup_duke.
if (parent.__c.Not(starter._datacenters._getcrupduke().permisos._getretira_creditos())) { 
this.state = 3;
}if (true) break;

case 3:
// Withdrawing credits is disabled in the active settings
this.state = 4;
parent.__c.CallSubDelayed3(ba,_callback,_myevent,(Object)(false),(Object)(parent.__c.createMap(new Object[]{(Object)("msj"),(Object)(starter._datacenters._getcrupduke().permisos._permisomsg())})));
// A refusal still ends the sub with true; the caller learns of it only through the false flag and
// msj map in the event.
parent.__c.ReturnFromResumableSub(this,(Object)(true));
return;
case 4:
this.state = 5;
// The count arrives as a string and is parsed through Double before truncating to int; only rows
// with liki=0 are counted.
_x = (int)(Double.parseDouble(parent.database.ExecQuerySingleResult2("select count(*) from prest where cod_prest=? and liki=0",new String[]{parent.__c.SmartStringFormatter("",(Object)(_xcod_prest))})));
 if (true) break;

case 5:
this.state = 8;
// A count of 0 covers both an unknown cod_prest and a loan already liquidated; both get the
// liquidated message.
if (_x==0) { 
this.state = 7;
}if (true) break;

case 7:
// No open credit found: it was already liquidated
this.state = 8;
parent.__c.CallSubDelayed3(ba,_callback,_myevent,(Object)(false),(Object)(parent.__c.createMap(new Object[]{(Object)("msj"),(Object)("Acceso Restringido:\n\n"+parent.__c.SmartStringFormatter("",(Object)(vari._line))+"\nNo puedes retirar un crédito que fue liquidado ya hace parte de los reportes.")})));
parent.__c.ReturnFromResumableSub(this,(Object)(true));
return;
case 8:
// Set to -1 before the first wait and replaced by 9 right after.
this.state = -1;
// Rows are deleted locally from prest, tar and boletas, but only the prest and tar deletions are
// sent to the data center below.
parent.database.ExecNonQuery2("delete from prest where cod_prest=?",parent.__c.ArrayToList(new Object[]{(Object)(parent.__c.SmartStringFormatter("",(Object)(_xcod_prest)))}));
parent.database.ExecNonQuery2("delete from tar where cod_prest=?",parent.__c.ArrayToList(new Object[]{(Object)(parent.__c.SmartStringFormatter("",(Object)(_xcod_prest)))}));
parent.database.ExecNonQuery2("delete from boletas where cod_prest=?",parent.__c.ArrayToList(new Object[]{(Object)(parent.__c.SmartStringFormatter("",(Object)(_xcod_prest)))}));
_mpsincdk = new anywheresoftware.b4a.objects.collections.Map();
_mpsincdk.Initialize();
_mpsincdk.Put((Object)("sentencia"),(Object)(starter._datacenters._getcrupduke().getSqlSentencias().DELETE));
_mpsincdk.Put((Object)("cod_ruta"),(Object)(starter._datacenters._getcruprutas()._getcheckedcodruta()));
_mpsincdk.Put((Object)("cod_dk"),(Object)(starter._datacenters._getcruprutas()._cod_dk()));
_mpsincdk.Put((Object)("tabla"),(Object)("prest"));
_mpsincdk.Put((Object)("campo"),(Object)("cod_prest"));
_mpsincdk.Put((Object)("cod_dato"),(Object)(_xcod_prest));
starter._datacenters._getcrupduke().add(parent,_mpsincdk);
// Each sync request resumes here with result[0] as the ok flag and result[1] as the response map.
parent.__c.WaitFor("datacenterduke_add", ba, this, null);
this.state = 9;
return;
case 9:
this.state = -1;
_ok = (Boolean) result[0];
_mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
;
_mpsincdk = new anywheresoftware.b4a.objects.collections.Map();
_mpsincdk.Initialize();
// The second request removes all tar rows of the loan, keyed by cod_prest rather than cod_ab.
_mpsincdk.Put((Object)("sentencia"),(Object)(starter._datacenters._getcrupduke().getSqlSentencias().DELETE));
_mpsincdk.Put((Object)("cod_ruta"),(Object)(starter._datacenters._getcruprutas()._getcheckedcodruta()));
_mpsincdk.Put((Object)("cod_dk"),(Object)(starter._datacenters._getcruprutas()._cod_dk()));
_mpsincdk.Put((Object)("tabla"),(Object)("tar"));
_mpsincdk.Put((Object)("campo"),(Object)("cod_prest"));
_mpsincdk.Put((Object)("cod_dato"),(Object)(_xcod_prest));
starter._datacenters._getcrupduke().add(parent,_mpsincdk);
parent.__c.WaitFor("datacenterduke_add", ba, this, null);
this.state = 10;
return;
case 10:
this.state = -1;
_ok = (Boolean) result[0];
_mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
;
// The callback receives true whatever the two sync requests returned in _ok.
parent.__c.CallSubDelayed3(ba,_callback,_myevent,(Object)(true),(Object)(parent.__c.createMap(new Object[]{})));
parent.__c.ReturnFromResumableSub(this,(Object)(true));
return;
}
}
}
}
/**
 * Writes one edited prest column, queues the row for sync, frees the old ticket when bl changes,
 * and writes an audit text naming the field, the old and new values, and the client. It always
 * completes with true and raises no event, so callers learn nothing of a failed sync.
 */
public static class ResumableSub_updateCampo extends BA.ResumableSub {
/**
 * Keeps the owning instance and the edit map with campo, Vdato, Ndato, cod_prest and cod_clt.
 */
public ResumableSub_updateCampo(jalnevik.com.crup_cred parent,anywheresoftware.b4a.objects.collections.Map _upclt) {
this.parent = parent;
this._upclt = _upclt;
}
jalnevik.com.crup_cred parent;
anywheresoftware.b4a.objects.collections.Map _upclt;
String _campo = "";
String _vdato = "";
String _ndato = "";
String _cod_prest = "";
anywheresoftware.b4a.objects.collections.Map _mpsincdk = null;
boolean _ok = false;
anywheresoftware.b4a.objects.collections.Map _mpr = null;
String _tipo_edit = "";
String _nom_clt = "";
boolean _okbl = false;
anywheresoftware.b4a.objects.collections.Map _mpaud = null;

// State machine: each Wait For suspends here and resumes with the next state.
@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
// There is no try block, so an exception from any step propagates out of resume.
switch (state) {
case -1:
{
parent.__c.ReturnFromResumableSub(this,null);
return;}
case 0:
this.state = 1;
_campo = BA.ObjectToString(_upclt.Get((Object)("campo")));
// Vdato is the old value, used only in the audit text and the ticket release; Ndato is the value
// written.
_vdato = BA.ObjectToString(_upclt.Get((Object)("Vdato")));
_ndato = BA.ObjectToString(_upclt.Get((Object)("Ndato")));
_cod_prest = BA.ObjectToString(_upclt.Get((Object)("cod_prest")));
// The column name cannot be bound as a parameter, so it is quoted instead; the new value and
// cod_prest are bound.
parent.database.ExecNonQuery2("update prest set "+quoteIdentifier(parent.__c.SmartStringFormatter("",(Object)(_campo)))+"=? where cod_prest=?",parent.__c.ArrayToList(new Object[]{(Object)(parent.__c.SmartStringFormatter("",(Object)(_ndato))),(Object)(parent.__c.SmartStringFormatter("",(Object)(_cod_prest)))}));
_mpsincdk = new anywheresoftware.b4a.objects.collections.Map();
_mpsincdk.Initialize();
// The edit is queued as an UPDATE of the prest row.
_mpsincdk.Put((Object)("sentencia"),(Object)(starter._datacenters._getcrupduke().getSqlSentencias().UPDATE));
_mpsincdk.Put((Object)("cod_ruta"),(Object)(starter._datacenters._getcruprutas()._getcheckedcodruta()));
_mpsincdk.Put((Object)("cod_dk"),(Object)(starter._datacenters._getcruprutas()._cod_dk()));
_mpsincdk.Put((Object)("tabla"),(Object)("prest"));
// The remote request names the row by cod_prest only; it does not carry the edited column or its
// new value.
_mpsincdk.Put((Object)("campo"),(Object)("cod_prest"));
_mpsincdk.Put((Object)("cod_dato"),(Object)(_cod_prest));
starter._datacenters._getcrupduke().add(parent,_mpsincdk);
parent.__c.WaitFor("datacenterduke_add", ba, this, null);
this.state = 11;
return;
case 11:
// After the sync reply, flow returns to state 1 to choose the audit text.
this.state = 1;
_ok = (Boolean) result[0];
_mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
;
_tipo_edit = "";
// The client name is looked up through the map's cod_clt, because the update itself is keyed by
// cod_prest.
_nom_clt = parent.database.ExecQuerySingleResult2("select nom from clt where cod_clt=?",new String[]{parent.__c.SmartStringFormatter("",_upclt.Get((Object)("cod_clt")))});
 if (true) break;

case 1:
// Pick the audit description by the edited field
this.state = 10;
// An unmatched campo gives -1, which skips every case and reaches state 10 with _tipo_edit still
// empty, so the audit is sent with an empty description.
switch (BA.switchObjectToInt(_campo,"fecha_ent","bl","nota1","orden")) {
case 0: {
this.state = 3;
break;
}
case 1: {
this.state = 5;
break;
}
case 2: {
this.state = 7;
break;
}
case 3: {
this.state = 9;
break;
}
}
if (true) break;

case 3:
this.state = 10;
// Example: fecha_ent changed from A to B for client X gives "Edición fecha de entrega Antes(A),
// ahora(B) - X".
_tipo_edit = "Edición fecha de entrega Antes("+parent.__c.SmartStringFormatter("",(Object)(_vdato))+"), ahora("+parent.__c.SmartStringFormatter("",(Object)(_ndato))+") - "+parent.__c.SmartStringFormatter("",(Object)(_nom_clt));
 if (true) break;

case 5:
this.state = 10;
// Example: bl changed from 1234 to 5678 gives "Edición de boleta Antes(1234), ahora(5678)" plus
// the client name.
_tipo_edit = "Edición de boleta Antes("+parent.__c.SmartStringFormatter("",(Object)(_vdato))+"), ahora("+parent.__c.SmartStringFormatter("",(Object)(_ndato))+") - "+parent.__c.SmartStringFormatter("",(Object)(_nom_clt));
// For a "bl" edit the audit is not sent until _boletasliberar for the old value completes.
parent.__c.WaitFor("complete", ba, this, parent._boletasliberar(_vdato));
this.state = 12;
return;
case 12:
this.state = 10;
_okbl = (Boolean) result[0];
;
 if (true) break;

case 7:
this.state = 10;
// A nota1 edit is audited as a change of description, with the old and new text.
_tipo_edit = "Edición de descripción Antes("+parent.__c.SmartStringFormatter("",(Object)(_vdato))+"), ahora("+parent.__c.SmartStringFormatter("",(Object)(_ndato))+") - "+parent.__c.SmartStringFormatter("",(Object)(_nom_clt));
 if (true) break;

case 9:
this.state = 10;
// An orden edit is audited as routing, without the old or new values.
_tipo_edit = "Crédito Enrutado: "+parent.__c.SmartStringFormatter("",(Object)(_nom_clt));
 if (true) break;

case 10:
this.state = -1;
;
_mpaud = new anywheresoftware.b4a.objects.collections.Map();
_mpaud.Initialize();
// The audit row carries the checked route, not a route from the edit map.
_mpaud.Put((Object)("cod_ruta"),(Object)(starter._datacenters._getcruprutas()._getcheckedcodruta()));
_mpaud.Put((Object)("descrip"),(Object)(_tipo_edit));
// Field edits carry no amount, so valor is always 0.
_mpaud.Put((Object)("valor"),(Object)(0));
// The audit row is written by crup_herramientas, while the row sync above goes to crup_duke.
parent.__c.WaitFor("complete", ba, this, starter._datacenters._getcrupherramientas()._auditoriasadd(parent,_mpaud));
this.state = 13;
return;
case 13:
this.state = -1;
_ok = (Boolean) result[0];
;
// Completes with true whatever the sync and audit steps returned.
parent.__c.ReturnFromResumableSub(this,(Object)(true));
return;
}
}
}
}

/**
 * Resumable state machine: writes the new GPS coordinates of a loan row locally, queues an UPDATE
 * sync for it, then records an audit entry. It completes with true or false.
 */
public static class ResumableSub_updateCoordenadas extends BA.ResumableSub {
/**
 * Keeps the owning instance and the map with gps_lat, gps_log, cod_prest and cod_clt.
 */
public ResumableSub_updateCoordenadas(crup_cred parent,anywheresoftware.b4a.objects.collections.Map _mpdato) {
this.parent = parent;
this._mpdato = _mpdato;
}
crup_cred parent;
anywheresoftware.b4a.objects.collections.Map _mpdato;
anywheresoftware.b4a.objects.collections.Map _mpsincdk = null;
boolean _ok = false;
anywheresoftware.b4a.objects.collections.Map _mpr = null;
String _nom_clt = "";
anywheresoftware.b4a.objects.collections.Map _mpaud = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
break;

case 1:
//try
this.state = 6;
// Any exception from states 3, 7 or 8 jumps to state 5, so the caller gets false instead of an
// error.
this.catchState = 5;
this.state = 3;
break;

case 3:
this.state = 6;
this.catchState = 5;
// Both coordinates are bound as text in a single update keyed by cod_prest.
parent.database.ExecNonQuery2("update prest set gps_lat=?, gps_log=? where cod_prest=?", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_mpdato.Get("gps_lat")), anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_mpdato.Get("gps_log")), anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_mpdato.Get("cod_prest"))}));
_mpsincdk = new anywheresoftware.b4a.objects.collections.Map();
_mpsincdk.Initialize();
_mpsincdk.Put((Object)("sentencia"),(Object)(starter._datacenters._getcrupduke().getSqlSentencias().UPDATE));
_mpsincdk.Put((Object)("cod_ruta"),(Object)(starter._datacenters._getcruprutas()._getcheckedcodruta()));
_mpsincdk.Put((Object)("cod_dk"),(Object)(starter._datacenters._getcruprutas()._cod_dk()));
_mpsincdk.Put((Object)("tabla"),(Object)("prest"));
_mpsincdk.Put((Object)("campo"),(Object)("cod_prest"));
_mpsincdk.Put((Object)("cod_dato"),(Object)(_mpdato.Get((Object)("cod_prest"))));
// parent receives the datacenterduke_add reply that this sub waits for next.
starter._datacenters._getcrupduke().add(parent, _mpsincdk);
// Resumes in state 7 when the "datacenterduke_add" event arrives, with a Boolean and a Map as its
// arguments.
anywheresoftware.b4a.keywords.Common.WaitFor("datacenterduke_add", ba, this, null);
this.state = 7;
return;

case 7:
this.state = 6;
_ok = (Boolean) result[0];
_mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
// The client name comes from clt through the map's cod_clt and is used only in the audit text.
_nom_clt = parent.database.ExecQuerySingleResult2("select nom from clt where cod_clt=?", new String[] {anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_mpdato.Get("cod_clt"))});
_mpaud = new anywheresoftware.b4a.objects.collections.Map();
_mpaud.Initialize();
_mpaud.Put((Object)("cod_ruta"),(Object)(starter._datacenters._getcruprutas()._getcheckedcodruta()));
// Example: client X gives "Se establecieron nuevas coordenadas de mapa a X".
_mpaud.Put((Object)("descrip"),(Object)("Se establecieron nuevas coordenadas de mapa a "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_nom_clt)));
// A change of coordinates moves no money, so valor is 0.
_mpaud.Put((Object)("valor"),(Object)(0));
// Waits on the "complete" event of the object returned by the audit send.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, starter._datacenters._getcrupherramientas()._auditoriasadd(parent, _mpaud));
this.state = 8;
return;

case 8:
this.state = 6;
_ok = (Boolean) result[0];
// True only means every step ran without throwing; _ok is not checked.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(true));
return;

case 5:
// catch handler
this.state = 6;
this.catchState = 0;
// Logs the message of the exception that led here before completing with false.
anywheresoftware.b4a.keywords.Common.LogImpl("431260699",anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).getMessage(),0);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(false));
return;

case 6:
this.state = -1;
// Finishes through state -1 with a null result; both outcome paths return before this.
this.catchState = 0;
break;

            }
        } catch (Exception e) {
            // catchState 0 means no handler is active, so the exception propagates.
            if (catchState == 0) {
                throw e;
            }
            this.state = catchState;
            // Recorded so LastException in state 5 can log its message.
            ba.setLastException(e);
        }
    }
}
}
}
