/*
 * Opens Clientela, Rutas and Enrutador from the menu after building clients, routes and credits
 * through AppHost and the app's data layer, then drives their buttons and checks dialog texts and
 * the database. Results are read with q, which joins the first column of each row with ';', so a
 * count reads "3;", and an empty result reads "".
 */
package jalnevik.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/** Clientela, Rutas and Enrutador, opened from mainmenu's list, with clients and credits made by the app's data layer. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 34)
public class ClientesRutasTest {
	/**
	 * Reads only column 0, by its name, appending ';' after each value, so three names give
	 * "A;B;C;" and a count gives one value such as "5;". The result set is closed after the last
	 * row.
	 */
	static String q(String sql) throws Exception {
		SQL.ResultSetWrapper r = new SQL.ResultSetWrapper();
		r.setObject(starter._datacenters._sql.ExecQuery(sql));
		StringBuilder b = new StringBuilder();
		while (r.NextRow())
			b.append(r.GetString(r.GetColumnName(0))).append(';');
		r.Close();
		return b.toString();
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp") // the list lies under the search field, below the default device's 470 dp
	public void clientsAreSearchedListedAndRepaired() throws Exception {
		Map<String, Object> acc = AppHost.account("Centro");
		AppHost.login(acc);
		// Two credits go to the first client and one to the second; two dates use '-' instead of
		// '/', and they are what the last step of the test repairs.
		String ana = AppHost.client("111", "ANA"), beto = AppHost.client("222", "BETO"), carla = AppHost.client("333", "CARLA");
		AppHost.credit(AppHost.route(acc, 0), ana, 120, 1, "2026-01-05");
		AppHost.credit(AppHost.route(acc, 0), ana, 120, 2, "2026-01-06");
		AppHost.credit(AppHost.route(acc, 0), beto, 120, 3, "2026/01/07");
		// Changes the third client's document from 333 to 222, so two clients share a document.
		starter._datacenters._getcrupclientes()._updatecampo(Common.createMap(new Object[] {"campo", "dni", "Vdato", "333", "Ndato", "222", "cod_clt", carla}));
		AppHost.pump();
		main_clientela c = (main_clientela) AppHost.open("Clientela");

		AppHost.click(c._opnom);
		// "AR" matches only the third client's name, so one client is listed; _btn4 then lists all
		// three again.
		AppHost.type(c._txbuscar, "AR");
		AppHost.click(c._txbuscar);
		assertEquals("1 Clientes fueron listados", AppHost.ok(""));
		AppHost.click(c._btn4);
		AppHost.waitUntil(() -> c._listado._getsize() == 3, 5000);

		// _btn1 lists the shared document as a single entry; choosing it reports 2 affected
		// clients, repairs them and empties the list, leaving 3 distinct documents.
		AppHost.click(c._btn1);
		AppHost.waitUntil(() -> c._listado._getsize() == 1, 5000);
		AppHost.click(c._bt_items);
		assertTrue(AppHost.ok("", DialogInterface.BUTTON_NEUTRAL).contains("2 Clientes afectados, con el documento duplicado: 222\n"));
		assertEquals("2 Clientes fueron reparados.", AppHost.ok(""));
		AppHost.waitUntil(() -> c._listado._getsize() == 0, 5000);
		assertEquals("3;", q("select count(distinct dni) from clt"));

		// A long click on _btn1 finds the first client, who has two credits, and numbers the names
		// -1 and -2 in route order; running it again finds none.
		AppHost.longClick(c._btn1);
		assertEquals("Se encontraron 1 clientes repetidos", AppHost.ok(""));
		assertTrue(AppHost.ok("").startsWith("Sus clientes repetidos fueron enumerados"));
		assertEquals("ANA-1;ANA-2;BETO;", q("select nom from prest join clt on clt.cod_clt=prest.cod_clt order by orden"));
		AppHost.longClick(c._btn1);
		assertEquals("Se encontraron 0 clientes repetidos", AppHost.ok(""));
		assertEquals("5;", q("select count(*) from clt"));

		// Rewrites the dates, so that no fecha_ent or fecha_reg is left containing '-'.
		AppHost.longClick(c._btn2);
		AppHost.ok("Hemos termino.");
		assertEquals("0;", q("select count(*) from prest where fecha_ent||fecha_reg like '%-%'"));
	}

	@Test
	public void routesAreCreatedRenamedSharedAndDeleted() throws Exception {
		// Two routes are made; index 1 holds the only credit, which is used to check that deleting
		// a route removes its credits.
		Map<String, Object> acc = AppHost.account("Centro", "Norte");
		AppHost.login(acc);
		AppHost.credit(AppHost.route(acc, 1), AppHost.client("444", "DORA"), 120, 1, "2026/01/05");
		main_rutas r = (main_rutas) AppHost.open("Rutas");

		// Names must have 2 to 15 letters: "S" is rejected, and the 18-character text is cut to
		// its first 15 characters.
		AppHost.type(r._txnomruta, "S");
		AppHost.click(r._btn1);
		assertEquals("El nombre de la ruta debe tener mínimo 2 letras máximo 15", AppHost.ok(""));
		AppHost.type(r._txnomruta, "Sur del valle alto");
		assertEquals("Sur del valle a", r._txnomruta._gettext());
		AppHost.click(r._btn1);
		AppHost.ok("La ruta fue guardada");
		assertEquals(4, r._cbmrutas._getlist().getSize());

		// Index 2 of the list is route 1, as the renamed "Oeste" row with that code shows.
		AppHost.pick(r._cbmrutas, 2);
		AppHost.type(r._txnomruta2, "Oeste");
		AppHost.click(r._btn2);
		AppHost.ok("La ruta fue actualizada.");
		assertTrue(AppHost.table("rutas").toString().contains("ruta=Oeste, cod_ruta=" + AppHost.route(acc, 1)));

		AppHost.pick(r._cbmrutas, 2);
		// Clicking the list shows the route's code; the dialog's first item shares it as
		// infoRuta.html in the shared folder, through an intent sent to a fixed package.
		AppHost.click(r._cbmrutas);
		assertTrue(AppHost.ok("", DialogInterface.BUTTON_NEUTRAL).contains("Codigo de ruta:\n" + AppHost.route(acc, 1)));
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
		AppHost.pump();
		Intent send = AppHost.lastOutside();
		assertEquals("com.whatsapp", send.getPackage());
		assertTrue(new String(java.nio.file.Files.readAllBytes(new java.io.File(starter._fileprovider._shareddir, "infoRuta.html").toPath())).contains(AppHost.route(acc, 1)));

		AppHost.click(r._btn3);
		// Deleting requires _opborrar to be checked first; afterwards the route and its only
		// credit are gone.
		AppHost.click(r._btnborrar);
		assertTrue(AppHost.ok("").startsWith("Debe marcar la casilla"));
		r._opborrar.setChecked(true);
		AppHost.click(r._btnborrar);
		AppHost.ok("La ruta fue eliminada.");
		assertFalse(AppHost.table("rutas").toString().contains(AppHost.route(acc, 1)));
		assertEquals("0;", q("select count(*) from prest"));

		// The menu's route list has one entry fewer after the delete, 3 instead of the 4 seen
		// here.
		AppHost.click(r._barra._barclick1);
		assertEquals(3, ((mainmenu) AppHost.top())._cbmrutas._getlist().getSize());
	}

	@Test
	public void creditsAreMovedInTheRouteAndTheOrderRepaired() throws Exception {
		// Five credits with orders 1 to 5 are placed in route 0.
		Map<String, Object> acc = AppHost.account("Centro", "Norte");
		AppHost.login(acc);
		String[] noms = {"ANA", "BETO", "CARLA", "DARIO", "ELSA"};
		for (int i = 0; i < noms.length; i++)
			AppHost.credit(AppHost.route(acc, 0), AppHost.client("10" + i, noms[i]), 120, i + 1, "2026/01/05");
		main_enrutar e = (main_enrutar) AppHost.open("Enrutador");

		// _btn3 checks its inputs in order: first a route, then a credit, then a new position,
		// with a message for each one missing.
		AppHost.click(e._btn3);
		assertTrue(AppHost.ok("").startsWith("Elija la ruta"));
		AppHost.pick(e._cbmr1, 1);
		AppHost.click(e._btn3);
		assertEquals("Busca el crédito que deseas enrutar.", AppHost.ok(""));
		find(e, e._btn1, 0, "dar");
		AppHost.click(e._btn3);
		assertEquals("Elija la nueva posición", AppHost.ok(""));
		// Position index 1 puts the fourth credit first; afterwards the position list returns to
		// index 0.
		AppHost.pick(e._cbmenrut, 1);
		AppHost.click(e._btn3);
		assertEquals("DARIO se enruto correctamente.", AppHost.ok("enruto"));
		assertEquals(0, e._cbmenrut._getselectedindex());

		find(e, e._btn1, 1, "101");
		// Position index 3 also needs a support credit, found with _btn2; the moved credit then
		// ends last, giving the asserted order of five names.
		AppHost.pick(e._cbmenrut, 3);
		AppHost.click(e._btn3);
		assertTrue(AppHost.ok("").startsWith("Busca el crédito de apoyo"));
		find(e, e._btn2, 2, "calle elsa");
		AppHost.click(e._btn3);
		AppHost.ok("BETO se enruto");
		assertEquals("DARIO;ANA;CARLA;ELSA;BETO;", q("select nom from prest join clt on clt.cod_clt=prest.cod_clt order by orden"));

		// This credit has an empty order, so giving it a new position fails with two messages.
		AppHost.credit(AppHost.route(acc, 0), AppHost.client("105", "FIDEL"), 120, "", "2026/01/05");

		find(e, e._btn1, 3, "300105");
		AppHost.pick(e._cbmenrut, 4);
		AppHost.click(e._btn3);
		AppHost.ok("No se pudo crear la nueva posición");
		AppHost.ok("Error desconocido");

		// _btn4 renumbers the route's 6 credits as 1 to 6; the route at index 2 has none and is
		// refused.
		AppHost.click(e._btn4);
		assertTrue(AppHost.ok("").contains("Tienes 6 créditos"));
		AppHost.ok("Se reparo su enrutador");
		assertEquals("1;2;3;4;5;6;", q("select orden from prest order by orden"));
		AppHost.pick(e._cbmr1, 2);
		AppHost.click(e._btn4);
		assertEquals("No tienes créditos para reparar.", AppHost.ok(""));
	}

	/**
	 * Opens the search with opener, chooses filter index filtro, types text, submits it and waits
	 * for exactly one match; after the item is chosen it waits until _sombra is hidden again,
	 * which the next step relies on.
	 */
	static void find(main_enrutar e, boton opener, int filtro, String text) throws Exception {
		AppHost.click(opener);
		AppHost.pick(e._bcbmop, filtro);
		AppHost.type(e._btx, text);
		AppHost.click(e._btx);
		AppHost.waitUntil(() -> e._blist._getsize() == 1, 5000);
		AppHost.click(e._bitems1);
		AppHost.waitUntil(() -> !e._sombra.getVisible(), 5000);
	}
}
