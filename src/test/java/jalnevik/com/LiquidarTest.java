package jalnevik.com;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The day's settlement (main_liquidar) and the cash box (main_liquidar_reportes_caja), opened from mainmenu's list. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 34)
public class LiquidarTest {
	@Before
	public void login() throws Exception {
		AppHost.login(AppHost.account("Centro"));
	}

	static View button(View v) {
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (button(((ViewGroup) v).getChildAt(i)) != null)
				return button(((ViewGroup) v).getChildAt(i));
		return v instanceof android.widget.Button ? v : null;
	}

	/** Taps the row of mainmenu's list with that title. */
	static android.app.Activity open(String title) throws Exception {
		mainmenu m = (mainmenu) AppHost.top();
		for (int i = 0;; i++)
			if (title.equals(((java.util.Map<?, ?>) m._listmenu._getvalue(i)).get("title"))) {
				button((View) m._listmenu._getpanel(i).getObject()).performClick();
				AppHost.pump();
				return AppHost.top();
			}
	}

	static String ruta() throws Exception {
		return starter._datacenters._getcruprutas()._getcheckedcodruta();
	}

	static String dia(int dias) throws Exception {
		return fechas._rest_sum(main.processBA, fechas._gettodayinformat(main.processBA, "y"), dias);
	}

	/** A settled day through the app's data layer: days from today, cash box. */
	static void report(int dias, String caja) throws Exception {
		Map r = new Map();
		r.Initialize();
		for (String k : "prest util gastos retiros pag_interes bl depositos efectivo base descua dto multas sald issuper count_ab nom calificado".split(" "))
			r.Put(k, "0");
		r.Put("cobro", 500 - dias);
		r.Put("cod_ruta", ruta());
		r.Put("fecha_reg", dia(dias));
		r.Put("caja", caja);
		starter._datacenters._getcruprepor()._add(starter._datacenters._getcruprepor(), r);
		AppHost.pump();
	}

	/** Two clients with a credit each, made today; the first gets a payment of 100. */
	static void credits() throws Exception {
		crup_cred c = starter._datacenters._getcrupcred();
		crup_clientes k = starter._datacenters._getcrupclientes();
		for (int i = 1; i <= 2; i++) {
			k._add(k, Common.createMap(new Object[] {"dni", "10" + i, "nom", "Cliente " + i, "dr", "Calle", "cel", "300"}));
			AppHost.pump();
			c.addLoan(c, Common.createMap(new Object[] {"cod_ruta", ruta(), "fecha_ent", dia(0), "fecha_reg", dia(0), "cod_clt", k._getcodbydni("10" + i),
					"entrega", 1000, "ti", 20, "total", 1200, "sald", 1200, "periodo", "Diario", "dia1", "", "dia2", "", "cta_cant", 24, "cta_valor", 50,
					"gps_lat", 0, "gps_log", 0, "bln", "", "orden", i, "nota1", "", "nota2", "", "liki", 0, "cod_repor", 0, "cod_prest", "P" + i,
					"reqAb", i == 1, "AbIni", 100}));
			AppHost.pump();
		}
	}

	/** Waits for the app's message, checks its text and presses its first button (or the one given). */
	static void message(String text, int... button) throws Exception {
		AppHost.waitUntil(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != null && d.isShowing() && !(d instanceof ProgressDialog);
		}, 30000);
		assertTrue(AppHost.dialogText(), AppHost.dialogText().contains(text));
		AppHost.answer(button.length > 0 ? button[0] : BUTTON_POSITIVE);
	}

	static String q(String sql) throws Exception {
		return starter._datacenters._sql.ExecQuerySingleResult2(sql, new String[] {ruta()});
	}

	static String html(anywheresoftware.b4a.objects.ViewWrapper<?> w) {
		return shadowOf((WebView) w.getObject()).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void openingRatesTheDayFillsTheTotalsAndChartsTheLastDaysBackReturnsToTheMenu() throws Exception {
		credits();
		report(-2, "0");
		report(-1, "0");
		main_liquidar a = (main_liquidar) open("Liquidaciones");
		assertEquals("COBRO BUENO 50%", a._lbinfo2.getText());
		assertEquals("1/2", a._lbinfo3.getText());
		assertEquals("100", a._txcobro._gettext());
		assertEquals("2000", a._txprest._gettext());
		assertEquals("Sobran:", a._txdife._gettitle());
		assertTrue(a._pizzav21._isvisible() && html(a._pizzav21._htmlpage).contains("Batalla de cobros"));
		AppHost.click(a._barra._barclick1);
		assertTrue(AppHost.top() instanceof mainmenu);
	}

	@Test
	public void verifyStopsAtTheUnpaidSubscriptionAndABaseAboveTheCashBoxThenTheDayIsSettledWithItsSupervisor() throws Exception {
		credits();
		main_liquidar a = (main_liquidar) open("Liquidaciones");
		AppHost.click(a._btn1);
		message("bloqueado por falta de pago");
		assertFalse(a._sombra.getVisible());
		standin.Backend.setPaid(ruta(), true);
		AppHost.type(a._txbase, "500");
		AppHost.click(a._btn1);
		message("supera el valor del dinero en caja");
		AppHost.type(a._txbase, "0");
		AppHost.click(a._btn1);
		AppHost.waitUntil(() -> a._sombra.getVisible(), 30000);
		assertTrue(html(a._tablavery).contains("Cobro</th><th class=\"col2\">$100"));
		assertFalse(a._txnombre_super._ispanelvisible());
		AppHost.click(a._issuper);
		assertTrue(a._txnombre_super._ispanelvisible());
		AppHost.click(a._btn2);
		message("nombre del supervisor");
		AppHost.type(a._txnombre_super, "Ana");
		int backups = AppHost.table("backups").size();
		AppHost.click(a._btn2);
		message("Informe guardado");
		assertEquals("100|2000|1|Ana|COBRO BUENO 50%", q("select cobro||'|'||prest||'|'||issuper||'|'||nom||'|'||calificado from report where cod_ruta=?"));
		assertEquals("2", q("select count(*) from prest where cod_ruta=? and liki='1'"));
		assertEquals(backups + 1, AppHost.table("backups").size());
		assertTrue(AppHost.top() instanceof mainmenu);
	}

	@Test
	public void verifyRefusesADayOtherThanTheExpectedOneDaySettingsCloseTheMissingDaysReopenTheLastAndOpenTheCashBox() throws Exception {
		standin.Backend.setPaid(ruta(), true);
		report(-3, "900");
		main_liquidar a = (main_liquidar) open("Liquidaciones");
		AppHost.click(a._btn1);
		message("La fecha configurada en su equipo no es la fecha que se espera", android.content.DialogInterface.BUTTON_NEUTRAL);
		AppHost.click(a._barra._barclick2);
		AppHost.click(a._btnfecha);
		assertEquals("android.settings.DATE_SETTINGS", AppHost.outside.get(0).getAction());
		assertEquals("android.settings.DATE_SETTINGS", AppHost.outside.get(1).getAction());
		AppHost.click(a._bntclosed);
		AppHost.click(a._bntclosed2);
		message("2 Días fueron cerrados");
		assertEquals(dia(-2) + "," + dia(-1), q("select group_concat(fecha_reg) from report where cod_ruta=? and nom='masivo' and caja=900"));
		AppHost.click(a._barra._barclick2);
		AppHost.click(a._bntopend);
		AppHost.waitUntil(() -> a._sombra2.getVisible(), 30000);
		AppHost.click(a._bntopend2);
		assertEquals("2", q("select count(*) from report where cod_ruta=?"));
		AppHost.click(a._barra._barclick2);
		AppHost.click(a._btncaja);
		assertTrue(AppHost.top() instanceof main_liquidar_reportes_caja);
	}

	@Test
	public void anExpenseWithNoValueIsRefusedOneWithValueIsListedAndCountedThenDeleted() throws Exception {
		main_liquidar a = (main_liquidar) open("Liquidaciones");
		AppHost.click(a._txgastos);
		AppHost.type(a._txdescrip, "Gasolina");
		AppHost.click(a._txvalor);
		message("escriba el valor");
		AppHost.type(a._txvalor, "3500");
		AppHost.click(a._txvalor);
		assertEquals("3500", a._txgastos._gettext());
		assertTrue(html(a._tablag).contains("Gasolina") && a._lbtotal.getText().contains("3,500"));
		AppHost.type(a._txdescrip, "Gaso");
		assertEquals(1, a._listusado._getsize());
		a._jsinterface.CallSub("btn_Gasto", true, q("select rowid from mvofi where cod_ruta=?"));
		AppHost.pump();
		assertEquals("0", a._txgastos._gettext());
	}

	@Test
	public void theCashBoxIsCopiedIntoTheBaseAndBaseAndCashAreKept() throws Exception {
		report(-1, "900");
		main_liquidar a = (main_liquidar) open("Liquidaciones");
		AppHost.type(a._txefectivo, "700");
		AppHost.click(a._txbase);
		assertTrue(html(a._inforbase).contains("$900"));
		AppHost.click(a._btn2rbase);
		AppHost.answer(BUTTON_POSITIVE);
		assertEquals("900", a._txbase._gettext());
		assertEquals(900, starter._datacenters._getcrupmvoficina()._getmemo_base());
		assertEquals(700, starter._datacenters._getcrupmvoficina()._getmemo_efectivo());
	}

	@Test
	public void theCashBoxStoresADepositListsItAndDeletesIt() throws Exception {
		main_liquidar_reportes_caja a = (main_liquidar_reportes_caja) open("Caja");
		((android.widget.Spinner) AppHost.view(a._cbmrutas, "_cb")).setSelection(1);
		AppHost.pump();
		assertEquals("0", a._lbcaja.getText());
		AppHost.type(a._txdescrip, "Aporte");
		AppHost.type(a._txvalor, "50000");
		AppHost.click(a._bnt1);
		message("tipo de movimiento");
		AppHost.click(a._op1);
		AppHost.click(a._bnt1);
		assertEquals("50000", a._lbcaja.getText());
		assertEquals("50000|50000", q("select caja||'|'||depositos from report where cod_ruta=?"));
		java.util.regex.Matcher b = java.util.regex.Pattern.compile("pulsa_borrar\\('([^']*)'").matcher(html(a._tabla));
		assertTrue(b.find());
		a._javascriptinterface.CallSub("pulsa_borrar", true, b.group(1));
		AppHost.pump();
		assertEquals("0", a._lbcaja.getText());
		assertEquals("0", q("select count(*) from mvofi where cod_ruta=?"));
	}
}
