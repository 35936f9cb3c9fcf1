/*
 * Robolectric tests of the day's settlement and the cash box. A login with one route runs before
 * each test. The helpers write reports and credits through the app's data-layer objects, and
 * AppHost.pump lets their queued work finish before the screen is opened. The settlement screen
 * reads that data on opening and rates the collection. Its verify button then checks the
 * subscription, the base against the cash box and the expected date before the report can be
 * saved, and its side bar offers closing, reopening and date settings.
 */
package jalnevik.com;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The day's settlement (main_liquidar) and the cash box (main_liquidar_reportes_caja), opened from mainmenu's list. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 34)
public class LiquidarTest {
	@Before
	public void login() throws Exception {
		AppHost.login(AppHost.account("Centro"));
	}

	static String dia(int dias) throws Exception {
		// Dates are derived from the app's own today in yyyy/MM/dd, so a negative argument gives a
		// past day in the format stored in report.fecha_reg.
		return fechas._rest_sum(main.processBA, fechas._gettodayinformat(main.processBA, "y"), dias);
	}

	/** A settled day through the app's data layer: days from today, cash box. */
	static void report(int dias, String caja) throws Exception {
		Map r = new Map();
		r.Initialize();
		for (String k : "prest util gastos retiros pag_interes bl depositos efectivo base descua dto multas sald issuper count_ab nom calificado".split(" "))
			r.Put(k, "0");
		r.Put("cobro", 500 - dias);
		r.Put("cod_ruta", AppHost.checkedRoute());
		r.Put("fecha_reg", dia(dias));
		r.Put("caja", caja);
		starter._datacenters._getcruprepor()._add(starter._datacenters._getcruprepor(), r);
		AppHost.pump();
	}

	/** Two clients with a credit each, made today; the first gets a payment of 100. */
	static void credits() throws Exception {
		crup_cred c = starter._datacenters._getcrupcred();
		for (int i = 1; i <= 2; i++) {
			String clt = AppHost.client("10" + i, "Cliente " + i);
			// Each credit delivers 1000 and totals 1200, so two of them make the 2000 in prest.
			// Only the first (reqAb true) records the initial payment of 100.
			c.addLoan(c, Common.createMap(new Object[] {"cod_ruta", AppHost.checkedRoute(), "fecha_ent", dia(0), "fecha_reg", dia(0), "cod_clt", clt,
					"entrega", 1000, "ti", 20, "total", 1200, "sald", 1200, "periodo", "Diario", "dia1", "", "dia2", "", "cta_cant", 24, "cta_valor", 50,
					"gps_lat", 0, "gps_log", 0, "bln", "", "orden", i, "nota1", "", "nota2", "", "liki", 0, "cod_repor", 0, "cod_prest", "P" + i,
					"reqAb", i == 1, "AbIni", 100}));
			AppHost.pump();
		}
	}

	@Test
	public void openingRatesTheDayFillsTheTotalsAndChartsTheLastDaysBackReturnsToTheMenu() throws Exception {
		credits();
		report(-2, "0");
		report(-1, "0");
		main_liquidar a = (main_liquidar) AppHost.open("Liquidaciones");
		// One of the two credits is paid, which shows as 1/2 and 50%. The collection is the 100
		// initial payment.
		assertEquals("COBRO BUENO 50%", a._lbinfo2.getText());
		assertEquals("1/2", a._lbinfo3.getText());
		assertEquals("100", a._txcobro._gettext());
		assertEquals("2000", a._txprest._gettext());
		assertEquals("Sobran:", a._txdife._gettitle());
		assertTrue(a._pizzav21._isvisible() && AppHost.html(a._pizzav21._htmlpage).contains("Batalla de cobros"));
		AppHost.click(a._barra._barclick1);
		assertTrue(AppHost.top() instanceof mainmenu);
	}

	@Test
	public void verifyStopsAtTheUnpaidSubscriptionLetsAPerpetualLicenceThroughStopsAtABaseAboveTheCashBoxThenTheDayIsSettledWithItsSupervisor() throws Exception {
		credits();
		main_liquidar a = (main_liquidar) AppHost.open("Liquidaciones");
		AppHost.click(a._btn1);
		// Verification first stops on the route's unpaid subscription, and the shadow overlay
		// stays hidden.
		AppHost.ok("bloqueado por falta de pago");
		assertFalse(a._sombra.getVisible());
		// After the route is marked perpetual, the check moves on to the base. A base of 500
		// exceeds the cash box, which holds nothing here.
		standin.Backend.setPerpetual("Ruta", AppHost.checkedRoute());
		AppHost.type(a._txbase, "500");
		AppHost.click(a._btn1);
		AppHost.ok("supera el valor del dinero en caja");
		AppHost.type(a._txbase, "0");
		AppHost.click(a._btn1);
		AppHost.waitUntil(() -> a._sombra.getVisible(), 30000);
		// With base 0 every check passes, and the verification table shows the 100 collected.
		assertTrue(AppHost.html(a._tablavery).contains("Cobro</th><th class=\"col2\">$100"));
		assertFalse(a._txnombre_super._ispanelvisible());
		AppHost.click(a._issuper);
		assertTrue(a._txnombre_super._ispanelvisible());
		AppHost.click(a._btn2);
		// The supervisor checkbox makes a name required: saving without one is refused.
		AppHost.ok("nombre del supervisor");
		AppHost.type(a._txnombre_super, "Ana");
		int backups = AppHost.table("backups").size();
		AppHost.click(a._btn2);
		AppHost.ok("Informe guardado");
		// The saved report keeps the collection, the lent total, the supervisor flag and name, and
		// the rating. Both credits are marked liki='1', and one backup row is added before the
		// screen returns to the menu.
		assertEquals("100|2000|1|Ana|COBRO BUENO 50%", AppHost.sql("select cobro||'|'||prest||'|'||issuper||'|'||nom||'|'||calificado from report where cod_ruta=?", AppHost.checkedRoute()));
		assertEquals("2", AppHost.sql("select count(*) from prest where cod_ruta=? and liki='1'", AppHost.checkedRoute()));
		assertEquals(backups + 1, AppHost.table("backups").size());
		assertTrue(AppHost.top() instanceof mainmenu);
	}

	@Test
	public void verifyRefusesADayOtherThanTheExpectedOneDaySettingsCloseTheMissingDaysReopenTheLastAndOpenTheCashBox() throws Exception {
		standin.Backend.setPaid(AppHost.checkedRoute(), true);
		report(-3, "900");
		main_liquidar a = (main_liquidar) AppHost.open("Liquidaciones");
		AppHost.click(a._btn1);
		// The last report is three days back, so the expected day is two days back and today is
		// refused. The neutral button opens the date settings, as the btnfecha button does again
		// later.
		AppHost.ok("La fecha configurada en su equipo no es la fecha que se espera", android.content.DialogInterface.BUTTON_NEUTRAL);
		AppHost.click(a._barra._barclick2);
		AppHost.click(a._btnfecha);
		assertEquals("android.settings.DATE_SETTINGS", AppHost.outside.get(0).getAction());
		assertEquals("android.settings.DATE_SETTINGS", AppHost.outside.get(1).getAction());
		// Closing fills the two missing days with reports named masivo that carry the last cash
		// box of 900.
		AppHost.click(a._bntclosed);
		AppHost.click(a._bntclosed2);
		AppHost.ok("2 Días fueron cerrados");
		assertEquals(dia(-2) + "," + dia(-1), AppHost.sql("select group_concat(fecha_reg) from report where cod_ruta=? and nom='masivo' and caja=900", AppHost.checkedRoute()));
		AppHost.click(a._barra._barclick2);
		// Reopening waits for its confirmation overlay and then removes the last of the three
		// reports, leaving two.
		AppHost.click(a._bntopend);
		AppHost.waitUntil(() -> a._sombra2.getVisible(), 30000);
		AppHost.click(a._bntopend2);
		assertEquals("2", AppHost.sql("select count(*) from report where cod_ruta=?", AppHost.checkedRoute()));
		AppHost.click(a._barra._barclick2);
		AppHost.click(a._btncaja);
		assertTrue(AppHost.top() instanceof main_liquidar_reportes_caja);
	}

	@Test
	public void anExpenseWithNoValueIsRefusedOneWithValueIsListedAndCountedThenDeleted() throws Exception {
		main_liquidar a = (main_liquidar) AppHost.open("Liquidaciones");
		AppHost.click(a._txgastos);
		AppHost.type(a._txdescrip, "Gasolina");
		AppHost.click(a._txvalor);
		// An expense with a description but no value is refused.
		AppHost.ok("escriba el valor");
		AppHost.type(a._txvalor, "3500");
		AppHost.click(a._txvalor);
		assertEquals("3500", a._txgastos._gettext());
		assertTrue(AppHost.html(a._tablag).contains("Gasolina") && a._lbtotal.getText().contains("3,500"));
		AppHost.type(a._txdescrip, "Gaso");
		// Typing a prefix of a stored description offers that description once in the used list.
		assertEquals(1, a._listusado._getsize());
		// The delete is reached through the page's JavaScript interface with the mvofi rowid, as
		// the HTML button would send it. After it the expense total goes back to 0.
		a._jsinterface.CallSub("btn_Gasto", true, AppHost.sql("select rowid from mvofi where cod_ruta=?", AppHost.checkedRoute()));
		AppHost.pump();
		assertEquals("0", a._txgastos._gettext());
	}

	@Test
	public void theCashBoxIsCopiedIntoTheBaseAndBaseAndCashAreKept() throws Exception {
		report(-1, "900");
		main_liquidar a = (main_liquidar) AppHost.open("Liquidaciones");
		AppHost.type(a._txefectivo, "700");
		AppHost.click(a._txbase);
		// Clicking the base field shows the 900 left in the last report's cash box. Accepting
		// copies it into the base, while the 700 typed as cash is kept apart in memory.
		assertTrue(AppHost.html(a._inforbase).contains("$900"));
		AppHost.click(a._btn2rbase);
		AppHost.answer(BUTTON_POSITIVE);
		assertEquals("900", a._txbase._gettext());
		assertEquals(900, starter._datacenters._getcrupmvoficina()._getmemo_base());
		assertEquals(700, starter._datacenters._getcrupmvoficina()._getmemo_efectivo());
	}

	@Test
	public void theCashBoxStoresADepositListsItAndDeletesIt() throws Exception {
		main_liquidar_reportes_caja a = (main_liquidar_reportes_caja) AppHost.open("Caja");
		AppHost.pick(a._cbmrutas, 1);
		assertEquals("0", a._lbcaja.getText());
		AppHost.type(a._txdescrip, "Aporte");
		AppHost.type(a._txvalor, "50000");
		AppHost.click(a._bnt1);
		// A movement with no type chosen is refused. Choosing op1 stores it as a deposit, so the
		// report's cash box and deposits both become 50000.
		AppHost.ok("tipo de movimiento");
		AppHost.click(a._op1);
		AppHost.click(a._bnt1);
		assertEquals("50000", a._lbcaja.getText());
		assertEquals("50000|50000", AppHost.sql("select caja||'|'||depositos from report where cod_ruta=?", AppHost.checkedRoute()));
		// Deleting through the table's page handler removes the mvofi row and brings the cash box
		// back to 0.
		assertTrue(AppHost.callSub(a._tabla, "pulsa_borrar", "pulsa_borrar"));
		assertEquals("0", a._lbcaja.getText());
		assertEquals("0", AppHost.sql("select count(*) from mvofi where cod_ruta=?", AppHost.checkedRoute()));
	}
}
