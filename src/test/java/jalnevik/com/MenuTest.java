/*
 * Robolectric tests of the main menu and what it reaches: stepping through a route's loans,
 * payments and their types, the loan lists and their modes, the drawer's screens, notifications
 * opening the app, and crup_cred's credit operations. menu() logs in and makes two loans.
 * Data-layer calls take a rec() callback, whose raised events are kept in the shared got map for
 * the assertions. The statics p1, p2 and hoy are reset by every menu() call.
 */
package jalnevik.com;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/** The route menu, the loan lists, payments and credits, from a login on the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 34)
public class MenuTest {
	static String p1, p2, hoy;
	static final java.util.HashMap<String, Object[]> got = new java.util.HashMap<>();

	/** Logs in, makes two clients with their credits and starts the app again: the menu on the first loan. */
	static mainmenu menu(String... routes) throws Exception {
		// Without arguments there are two routes. The loans go to the route AppHost.checkedRoute
		// returns.
		AppHost.login(AppHost.account(routes.length > 0 ? routes : new String[] {"Ruta Norte", "Ruta Sur"}));
		hoy = fechas._gettodayinformat(null, "y");
		p1 = AppHost.loan("101", "Pedro Perez", 1200, 1);
		p2 = AppHost.loan("102", "Juan Gomez", 600, 2);
		// With routes given the app is not restarted and null is returned. Those tests use
		// crup_cred directly or start the app themselves.
		return routes.length > 0 ? null : (mainmenu) AppHost.start();
	}

	/** A callback that keeps the events raised on it. */
	static BA rec() {
		return new BA(starter.processBA, null, null, "rec") {
			@Override
			public Object raiseEvent2(Object sender, boolean p, String event, boolean t, Object... args) {
				// The key is the event name in lower case, and a later event of the same name
				// replaces the earlier arguments.
				got.put(event.toLowerCase(), args);
				return null;
			}
		};
	}

	static String clt(String dni) throws Exception {
		return starter._datacenters._getcrupclientes()._getcodbydni(dni);
	}

	/** Columns of the credit's prest row. */
	static String of(String p, String cols) throws Exception {
		// The code is pasted into the query between quotes, so it must hold no quote itself.
		return AppHost.sql("select " + cols + " from prest where cod_prest='" + p + "'");
	}

	static Activity pay(mainmenu m, String ab) throws Exception {
		AppHost.type(m._teclado, ab);
		AppHost.click(m._btnabn);
		// The top activity after the click is main_abocanc when the payment form opens and the
		// menu itself when the amount is refused.
		return AppHost.top();
	}

	static void save(Activity a, Activity back) throws Exception {
		AppHost.click(((main_abocanc) a)._btn1);
		// The wait is up to 5000 ms for the screen given, or, when it is null, for the
		// refused-date dialog.
		AppHost.waitUntil(() -> AppHost.top() == back || back == null && AppHost.dialogText().startsWith("La fecha"), 5000);
	}

	@Test
	public void theMenuStepsThroughTheRouteLoansAndPaysOne() throws Exception {
		mainmenu m = menu();
		assertTrue(vari._mainmenu_activo);
		assertTrue(AppHost.screen(m).contains("Pedro Perez"));
		AppHost.click(m._btnsig);
		AppHost.click(m._btnsig);
		assertTrue(AppHost.screen(m).contains("Juan Gomez"));
		AppHost.click(m._btnant);
		assertTrue(AppHost.screen(m).contains("Pedro Perez"));
		// After the steps the menu is on the second loan, so the payment applies to its 600
		// balance.
		AppHost.click(m._btnsig);
		// An empty amount keeps the menu on top and only shows a toast.
		assertSame(m, pay(m, ""));
		assertEquals("¡ Valor del abono, Requerido !", ShadowToast.getTextOfLatestToast());
		save(pay(m, "100"), m);
		assertEquals(1, main_abocanc._verybt);
		// A 100 payment leaves 500 on both the loan and the new tar row.
		assertEquals("500 500", of(p2, "sald || ' ' || (select sald from tar where ab=100)"));
		String s = AppHost.screen(m);
		assertTrue(s, s.contains("Juan Gomez") && s.contains("Saldo: 500") && s.contains("Abonado: 100"));
	}

	@Test
	public void theDrawerStartsEachScreenTheAccountAndTheMessages() throws Exception {
		mainmenu m = menu();
		crup_tienda tienda = new crup_tienda();
		tienda._initialize(mainmenu.processBA);
		// A stored order is present when Tienda opens. With it the drawer entry starts
		// main_tienda_existpin.
		tienda._addpedido(Common.createMap(new Object[] {"cod_pedido", "PD1"}));
		String opened = "";
		for (String t : new String[] {"Listados", "Clientela", "Rutas", "Enrutador", "Liquidaciones", "Caja", "Estadísticas", "Copias de seguridad", "Duke Plugin",
				"DataCrédito", "Mensajes", "Tutoriales", "Tienda", "Tienda Config", "Tienda Historial", "", ""}) {
			AppHost.click(m._barra._barclick1);
			(t.isEmpty() ? AppHost.view(opened.contains("cuenta") ? m._btnnoty : m._btncuentas) : AppHost.button(m.getWindow().getDecorView(), t)).performClick();
			shadowOf(android.os.Looper.getMainLooper()).idle();
			opened += shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getShortClassName();
		}
		assertEquals(".main_mdlista.main_clientela.main_rutas.main_enrutar.main_liquidar.main_liquidar_reportes_caja.main_estadisticas.main_backup.main_duke"
				+ ".main_very_clavos.main_mensajes.main_tutoriales.main_tienda_existpin.main_tienda_config.main_tienda_historial.main_cuenta.main_mensajes", opened);
	}

	@Test
	public void theRouteComboTheBadgeAndATappedNotification() throws Exception {
		mainmenu m = menu();
		// Combo index 1 is a route with no loans, and index 2 is the route the loans were made on.
		AppHost.pick(m._cbmrutas, 1);
		assertTrue(AppHost.screen(m).contains("No hay créditos activos en esta ruta."));
		AppHost.pick(m._cbmrutas, 2);
		assertTrue(AppHost.screen(m).contains("Pedro Perez"));
		starter._crupmensajes._add(Common.createMap(new Object[] {"fecha_reg", hoy, "cod_reg", starter._crupcuentas._cod_reg(), "data", "{}", "topic", "x"}));
		AppHost.pump();
		// Storing a message for this account and calling InsigMsj sets the badge to 1.
		Common.CallSubNew(null, mainmenu.getObject(), "InsigMsj");
		assertEquals("1", m._btnnoty._lbicon.getText());
		Object row = AppHost.map("cod_ruta", AppHost.checkedRoute(), "cod_prest", p2);
		// Each channel is launched from a new process with the payload for the second loan. The
		// messages screen ends up on top, and closing it leaves the menu on that loan.
		for (String ch : new String[] {"RECOBRAR", "MENSAJERIA"}) {
			AppHost.newProcess();
			AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), main.class).putExtra("Notification_Tag", notyrecobro._encodepayload(ch, row)));
		}
		assertTrue(AppHost.top() instanceof main_mensajes);
		AppHost.top().finish();
		AppHost.pump();
		m = (mainmenu) AppHost.top();
		assertTrue(AppHost.screen(m).contains("Juan Gomez"));
		// The delayed actyvity_finish call makes the menu finish.
		Common.CallSubDelayed(null, mainmenu.getObject(), "actyvity_finish");
		AppHost.pump();
		assertTrue(m.isFinishing());
	}

	@Test
	public void theListShowsBothLoansFindsOneAndPaysItsRow() throws Exception {
		mainmenu m = menu();
		main_mdlista l = (main_mdlista) AppHost.open("Listados");
		// Opening the list marks the menu as no longer active.
		assertFalse(vari._mainmenu_activo);
		AppHost.tap("Ruta completa");
		String s = AppHost.screen(l);
		assertTrue(s, s.contains("Pedro Perez") && s.contains("Juan Gomez") && s.contains("2 créditos"));
		AppHost.type(l._txbuscar, "Juan");
		AppHost.click(l._txbuscar);
		s = AppHost.screen(l);
		assertTrue(s, s.contains("Juan Gomez") && !s.contains("Pedro Perez"));
		AppHost.click(l._btn1);
		// An empty amount leaves the list on top. Typing 50 opens the payment form, and saving it
		// returns to the list showing 600 - 50 = 550.
		AppHost.click(l._abtx);
		assertSame(l, AppHost.top());
		AppHost.type(l._abtx, "50");
		AppHost.click(l._abtx);
		assertEquals(2, main_abocanc._verybt);
		save(AppHost.top(), l);
		s = AppHost.screen(l);
		assertTrue(s, s.contains("Saldo: 550") && s.contains("Abono: 50"));
	}

	@Test
	public void theListModesShowTheirLoansAndKeepTheRowPerRouteAndMode() throws Exception {
		mainmenu m = menu();
		// Setting dia2 to today's day of the month puts the first loan into Cobros de hoy. The
		// reminder dated today puts the second into Recobros.
		starter._datacenters._getcrupcred().updateField(Common.createMap(new Object[] {"campo", "dia2", "Vdato", "", "Ndato", hoy.substring(8), "cod_prest", p1, "cod_clt", clt("101")}));
		starter._crupretacar._addrecord(Common.createMap(new Object[] {"cod_ruta", AppHost.checkedRoute(), "cod_prest", p2, "nom", "Juan Gomez",
				"dr", "", "cel", "", "fecha", hoy, "hora", "08:00:00", "state", 0, "AlarmaTime", 0}));
		AppHost.pump();
		main_mdlista l = (main_mdlista) AppHost.open("Listados");
		String[] only = {"Juan Gomez", "Pedro Perez"};
		for (int i = 0; i < 2; i++) {
			AppHost.tap(i == 0 ? "Recobros" : "Cobros de hoy");
			String s = AppHost.screen(l);
			assertTrue(s, s.contains(only[i]) && !s.contains(only[1 - i]));
			AppHost.click(l._barra._barclick2);
		}
		AppHost.tap("Ruta completa");
		AppHost.click(l._btn1);
		// Choosing a row in Ruta completa stores its list index for list mode 1 in posi.
		assertEquals("1", main_mdlista._crupmdlista._db.ExecQuerySingleResult("select list_index from posi where mod_list=1"));
		l.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		AppHost.click(l._barra._barclick2);
		AppHost.tap("Ruta completa");
		// On re-entry the list scrolls back to the stored row, so the offset is above zero.
		assertTrue(l._listado._sv.getScrollViewOffsetY() > 0);
	}

	@Test
	public void eachPaymentTypeKeepsItsBalanceAndTheChangeIsComputed() throws Exception {
		mainmenu m = menu();
		// Four 100 payments made in turn on the 1200 loan: types 0 and 1 each lower the balance,
		// type 2 leaves it, and type 3 raises it by 100. The new tar row always matches the loan.
		String[] sald = {"1100", "1000", "1000", "1100"};
		for (int tp = 0; tp < 4; tp++) {
			main_abocanc a = (main_abocanc) pay(m, "100");
			AppHost.pick(a._cbmtp, tp);
			AppHost.type(a._txcalc, "150");
			// Given 150 for a 100 payment, change of 50 is worked out only for types 0 and 2.
			assertEquals(tp == 0 || tp == 2 ? "50" : "", a._txcambio._gettext());
			save(a, m);
			assertEquals(sald[tp] + " " + sald[tp], of(p1, "sald || ' ' || (select sald from tar where tp=" + tp + ")"));
			// Saving moves the menu on, and the back button returns it to the first loan for the
			// next type.
			AppHost.click(m._btnant);
		}
	}

	@Test
	public void aWrongDeviceDateIsRefusedAndNothingIsSaved() throws Exception {
		mainmenu m = menu();
		// A report two days back makes today the wrong day to settle, so the payment is refused
		// before anything reaches tar.
		starter._datacenters._getcruprepor()._add(rec(), Common.createMap(new Object[] {"fecha_reg", fechas._rest_sum(null, hoy, -2), "cod_ruta",
				AppHost.checkedRoute()}));
		AppHost.pump();
		save(pay(m, "100"), null);
		assertTrue(AppHost.dialogText().startsWith("La fecha configurada en su equipo no es la fecha que se espera liquidar."));
		AppHost.answer(android.content.DialogInterface.BUTTON_NEUTRAL);
		assertEquals("android.settings.DATE_SETTINGS", AppHost.lastOutside().getAction());
		assertEquals("0", AppHost.sql("select count(*) from tar"));
	}

	@Test
	public void aDukeRouteOffersThePermittedTypesAndQueuesThePaymentForSync() throws Exception {
		menu("Ruta Duke");
		String ruta = AppHost.checkedRoute();
		starter._datacenters._getcruprutas()._dukevincular(ruta, "DK-9", "Empresa");
		Object[] per = new Object[46];
		// The map holds 23 pairs: cod_ruta with the route, then p1 to p22 all 0 except p3 = 1.
		for (int i = 0; i < 23; i++) {
			per[2 * i] = i == 0 ? "cod_ruta" : "p" + i;
			per[2 * i + 1] = i == 0 ? ruta : i == 3 ? 1 : 0;
		}
		starter._datacenters._getcrupduke().permisos._perset(Common.createMap(per));
		AppHost.pump();
		mainmenu m = (mainmenu) AppHost.start();
		main_abocanc a = (main_abocanc) pay(m, "100");
		Spinner tp = (Spinner) AppHost.view(a._cbmtp._cb);
		// With only that permission, the type list offers two entries, the second being Descuento.
		// The saved payment is queued in sinc_duke for both tar and prest.
		assertEquals("2 Descuento", tp.getCount() + " " + tp.getItemAtPosition(1));
		save(a, m);
		assertEquals("tar prest", AppHost.sql("select group_concat(tabla, ' ') from sinc_duke where cod_dk='DK-9'"));
	}

	@Test
	public void aCreditIsAddedWithItsTicketAndFirstPaymentThenThePaymentAndTheCreditAreWithdrawn() throws Exception {
		menu("Ruta Norte");
		crup_cred cr = starter._datacenters._getcrupcred();
		anywheresoftware.b4a.objects.collections.Map d = AppHost.prest(AppHost.checkedRoute(), clt("101"), 1200, 3, hoy);
		d.Put("bln", "1234");
		d.Put("blv", 5000);
		d.Put("reqAb", true);
		d.Put("AbIni", 100);
		String p = (String) d.Get("cod_prest");
		cr.addLoan(rec(), d);
		AppHost.pump();
		// The initial payment of 100 lowers the 1200 balance to 1100, and boleta 1234 is marked in
		// use.
		assertEquals(true, got.get("datacentercred_prestadd")[0]);
		assertTrue(cr._boletaenuso("1234"));
		assertEquals("1100", of(p, "sald"));
		// Withdrawing the payment by its cod_ab restores 1200 and leaves no tar row. Withdrawing
		// the credit then removes it and its boleta.
		cr._abonoreti(rec(), Common.createMap(new Object[] {"cod_ab", AppHost.sql("select cod_ab from tar where cod_prest='" + p + "'"), "cod_prest", p}));
		AppHost.pump();
		assertEquals("1200 0", of(p, "sald || ' ' || (select count(*) from tar)"));
		cr.withdrawCredit(rec(), p);
		AppHost.pump();
		assertEquals(true, got.get("datacentercred_retirarcredito")[0]);
		assertEquals("0 0", of(p, "count(*) || ' ' || (select count(*) from boletas)"));
		// Once the route's day is settled, withdrawing the other loan fails with a message as the
		// second event argument.
		starter._datacenters._getcruprepor()._startliki(cr._cod_ruta, "REP-1", hoy);
		cr.withdrawCredit(rec(), p1);
		AppHost.pump();
		assertTrue(String.valueOf(got.get("datacentercred_retirarcredito")[1]).contains("No puedes retirar un crédito que fue liquidado"));
		// With the database closed, adding the credit raises prestadd with false and an error
		// message instead of throwing.
		starter._datacenters._sql.Close();
		cr.addLoan(rec(), d);
		AppHost.pump();
		assertEquals(false, got.get("datacentercred_prestadd")[0]);
		assertTrue(String.valueOf(got.get("datacentercred_prestadd")[1]).contains("No se pudo guardar el crédito."));
	}

	@Test
	public void aPaidOffCreditIsRestoredEditedPlacedAndItsHistoryRead() throws Exception {
		menu("Ruta Norte");
		crup_cred cr = starter._datacenters._getcrupcred();
		// Paying the full 600 cancels the second loan: its balance is 0, one canc row is written,
		// and only one loan id stays active.
		cr._abonoadd(rec(), Common.createMap(new Object[] {"estado1", "", "estado2", "", "cod_clt", clt("102"), "cod_ruta", cr._cod_ruta, "cod_prest", p2, "ab", 600, "tp", 0, "total", 600, "bln", ""}));
		AppHost.pump();
		assertEquals("0 1", of(p2, "sald || ' ' || (select count(*) from canc)"));
		assertEquals(1, starter._datacenters._getcrupcred().getLoanIds().getSize());
		cr.restoreCredit(rec(), Common.createMap(new Object[] {"cod_prest", p2, "nom", "Juan Gomez", "valor", 600, "cod_ab", AppHost.sql("select cod_ab from canc")}));
		AppHost.pump();
		// Restoring puts the 600 back, removes the canc row, logs an audit line and gives the loan
		// orden 1.1.
		assertEquals("600 1.1 0", of(p2, "sald || ' ' || orden || ' ' || (select count(*) from canc)"));
		assertEquals("Juan Gomez Fue restaurado", AppHost.sql("select descrip from auditorias"));
		cr.updateField(Common.createMap(new Object[] {"campo", "nota1", "Vdato", "", "Ndato", "Paga los lunes", "cod_prest", p2, "cod_clt", clt("102")}));
		cr.updateCoordinates(Common.createMap(new Object[] {"gps_lat", "4.6", "gps_log", "-74.1", "cod_prest", p2, "cod_clt", clt("102")}));
		cr._creaorden(rec(), Common.createMap(new Object[] {"cod_ruta", cr._cod_ruta, "orden_tp", "PRIMERO"}));
		AppHost.pump();
		// The new orden comes from the creaorden event's second argument. After enrutarReparar
		// renumbers, the loan sits at 1.0, first in getLoanIds.
		cr.enrutar(Common.createMap(new Object[] {"cod_prest", p2, "new_orden", got.get("datacentercred_creaorden")[1], "cod_ruta", cr._cod_ruta, "cod_dk", "0"}));
		AppHost.pump();
		cr.enrutarReparar(cr._cod_ruta);
		AppHost.pump();
		assertEquals("Paga los lunes 4.6 -74.1 1.0", of(p2, "nota1 || ' ' || gps_lat || ' ' || gps_log || ' ' || orden"));
		assertEquals("[2, 1]", starter._datacenters._getcrupcred().getLoanIds().toString());
		cr.loadHistory(rec(), p2);
		cr.deleteHistory(rec(), "Juan Gomez");
		AppHost.pump();
		// Loading the loan's history raises true, while deleting history by that name raises
		// false.
		assertEquals(true, got.get("datacentercred_historial2")[0]);
		assertEquals(false, got.get("datacentercred_historialborrar")[0]);
	}

	@Test
	public void theLoanStateFollowsTheDaysLate() throws Exception {
		menu("Ruta Norte");
		// Each case is {days since delivery, amount collected} for 12 daily instalments of 100.
		// The expected cod_state runs 1 to 5 in the same order: just delivered, collected ahead,
		// then 3, 20 and 60 days without payment.
		int[][] cases = {{0, 0}, {0, 300}, {-3, 0}, {-20, 0}, {-60, 0}};
		for (int i = 0; i < 5; i++) {
			Object d = AppHost.map("periodo", "Diario", "fecha_ent", fechas._rest_sum(null, hoy, cases[i][0]), "cta_cant", 12, "cta_valor", 100);
			Object st = starter._datacenters._getcrupcred().getLoanStatusByCollection(Common.createMap(new Object[] {"dataClt", d, "Recaudo", cases[i][1]})).Get("cod_state");
			assertEquals(i + 1, st);
		}
	}
}
