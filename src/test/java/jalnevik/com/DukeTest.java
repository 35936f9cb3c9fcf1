/*
 * Drives the Duke plugin screen (main_duke) and the DataCrédito screen (main_very_clavos) against
 * the back end's data map, which both the app and these tests read and write. Rows are found with
 * rows, and the "duke." prefix reaches the nested Duke tables. One test links a route and uploads
 * its data; another lets queued changes in sinc_duke be sent in the background and checks that the
 * permission table is needed before unlinking. The last two add a datacredito report and look it
 * up from another account and from the reporting one.
 */
package jalnevik.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Duke plugin (link, uploads, background sync, permissions) and the DataCrédito registry. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 34)
@SuppressWarnings("unchecked")
public class DukeTest {
	static final int OK = android.content.DialogInterface.BUTTON_POSITIVE;

	/** A stand-in table, or its Duke data ("duke.clt"). */
	static List<Object> table(String name) {
		// With the "duke." prefix, the nested "duke" map and its list are created on first use, so
		// "duke.clt" reads list "clt" even before the app has written any; other names go to
		// AppHost.table.
		return name.startsWith("duke.") ? (List<Object>) ((Map<String, Object>) standin.Backend.data().computeIfAbsent("duke", k -> new java.util.HashMap<>()))
				.computeIfAbsent(name.substring(5), k -> new ArrayList<>()) : AppHost.table(name);
	}

	/**
	 * Matches with value.equals, so value must not be null and rows missing the key never match.
	 * The maps returned are the live rows, so putAll on them changes the back end's data.
	 */
	static List<Map<String, Object>> rows(String table, String key, Object value) {
		List<Map<String, Object>> l = new ArrayList<>();
		for (Object r : table(table))
			if (value.equals(((Map<String, Object>) r).get(key)))
				l.add((Map<String, Object>) r);
		return l;
	}

	static boolean says(String text) {
		return AppHost.dialogText().contains(text);
	}

	/**
	 * Both conditions are needed: the button is enabled and shows the expected label only once the
	 * screen has loaded the route's state.
	 */
	static boolean button(main_duke d, String text) throws Exception {
		return AppHost.view(d._btn1).isEnabled() && d._btn1._gettext().equals(text);
	}

	@Test
	public void aRouteIsLinkedItsDataUploadedAndAQueuedChangeSent() throws Exception {
		Map<String, Object> a = AppHost.account("Norte");
		String rt = AppHost.route(a, 0);
		// The company name and code typed when linking must match this row; an empty name is
		// rejected first.
		AppHost.table("empresas").add(AppHost.map("cod_dk", "DK01", "nom", "Cobros del Norte", "code", "C77", "correo", "norte@cobros.test"));
		AppHost.login(a);
		String clt = AppHost.client("1010", "Ana Ruiz");
		// The loan totals 120000 with an opening payment of 5000, so the upload must show a
		// balance of 115000 = 120000 - 5000 and one instalment of 5000.
		starter._datacenters._getcrupcred().addLoan(null, (anywheresoftware.b4a.objects.collections.Map) Common.createMap(new Object[] {
				"cod_ruta", rt, "fecha_ent", "2026/01/10", "fecha_reg", "2026/01/10", "cod_clt", clt,
				"entrega", 100000, "ti", 20, "total", 120000, "sald", 120000, "periodo", "Diario", "dia1", 1, "dia2", 0, "cta_cant", 24,
				"cta_valor", 5000, "gps_lat", "", "gps_log", "", "bln", "", "orden", 1, "nota1", "", "nota2", "", "liki", 0,
				"cod_repor", "", "cod_prest", "PRE-1", "reqAb", true, "AbIni", 5000}));
		AppHost.pump();
		main_duke d = (main_duke) AppHost.open("Duke Plugin");
		AppHost.waitUntil(() -> button(d, "Vincular"), 10000);
		AppHost.click(d._btn1);
		AppHost.click(d._btnaso);
		assertTrue(says("El nombre de la empresa registrada en Duke es obligatoria."));
		AppHost.answer(OK);
		AppHost.type(d._txem, "Cobros del Norte");
		AppHost.type(d._txcode, "C77");
		AppHost.click(d._btnaso);
		AppHost.dialog("La vinculación y la sincronización fueron un éxito.");
		assertEquals("DK01", rows("rutas", "cod_ruta", rt).get(0).get("cod_dk"));
		assertEquals("Ana Ruiz", rows("duke.clt", "cod_ruta", rt).get(0).get("nom"));
		assertEquals("115000", rows("duke.prest", "cod_ruta", rt).get(0).get("sald"));
		assertEquals("5000", rows("duke.tar", "cod_ruta", rt).get(0).get("ab"));
		AppHost.answer(OK);

		// A client added after linking queues one sinc_duke row; _btn3 sends it as the second clt
		// row and empties the queue.
		AppHost.client("2020", "Luis Mora");
		assertEquals("1", AppHost.sql("select count(*) from sinc_duke"));
		AppHost.click(d._btn3);
		AppHost.dialog("Se sincronizaron 1 datos a duke");
		assertEquals("Luis Mora", rows("duke.clt", "cod_ruta", rt).get(1).get("nom"));
		assertEquals("0", AppHost.sql("select count(*) from sinc_duke"));
		AppHost.answer(OK);
		AppHost.click(d._btn2);
		AppHost.dialog("ya fue realizada");
	}

	@Test
	public void theEnginesSyncInTheBackgroundAndThePermissionsGateTheUnlink() throws Exception {
		Map<String, Object> a = AppHost.account("Sur");
		String rt = AppHost.route(a, 0);
		// The route is already linked, and the empty permission names make the unlink ask first
		// for a permission sync.
		rows("rutas", "cod_ruta", rt).get(0).putAll(AppHost.map("cod_dk", "DK02", "nom_em", "Cobros del Sur"));
		AppHost.table("permisos_nom").clear();
		AppHost.login(a);
		main_duke d = (main_duke) AppHost.open("Duke Plugin");
		AppHost.waitUntil(() -> button(d, "Liberar"), 10000);
		AppHost.click(d._btn1);
		assertTrue(says("Debe sincronizar los permisos duke"));
		AppHost.answer(OK);
		((Map<String, Object>) standin.Backend.data().computeIfAbsent("permisos", k -> new java.util.HashMap<>())).put(rt, AppHost.map("p1", 1, "p2", 0));
		for (int i = 1; i <= 2; i++)
			AppHost.table("permisos_nom").add(AppHost.map("col", "p" + i, "nom", "Permiso " + i, "tipo", 1, "orden", i, "descrip", ""));

		AppHost.client("3030", "Eva Paz");
		// Idling the main looper for 30 minutes runs the timed background work, which must send
		// the queued client and store both permission names.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(30));
		AppHost.waitUntil(() -> AppHost.sql("select count(*) from sinc_duke").equals("0") && AppHost.sql("select count(*) from permisos_nom").equals("2"), 10000);
		assertEquals("Eva Paz", rows("duke.clt", "cod_ruta", rt).get(0).get("nom"));

		AppHost.click(d._btn4);
		String html = AppHost.html(d._web1);
		// p1 = 1 is shown as Si and p2 = 0 as No.
		assertTrue(html.contains("Permiso 1</td>\n<td id='Cp1' class=\"col3 Si\">Si") && html.contains("Permiso 2</td>\n<td id='Cp2' class=\"col3 No\">No"));
		AppHost.click(d._btnht);
		AppHost.click(d._btn1);
		assertTrue(says("Estas a punto de eliminar la ruta de la plataforma Duke"));
		AppHost.answer(OK);
		AppHost.dialog("La ruta fue liberada de duke.");
		// Unlinking sets the route's cod_dk to "0".
		assertEquals("0", rows("rutas", "cod_ruta", rt).get(0).get("cod_dk"));
	}

	/**
	 * The rowid is the document as a long; the returned map is the live row, which the last test
	 * checks for after the withdrawal.
	 */
	static Map<String, Object> report(Map<String, Object> a, String dni) {
		Map<String, Object> r = AppHost.map("rowid", Long.valueOf(dni), "fecha_reg", "2026/02/01", "correo", a.get("correo"), "cod_ruta", AppHost.route(a, 0),
				"dni", dni, "nom", "Pedro Gil", "dr", "Calle 9", "cel", "310", "msj", "No pagó", "entrega", "500000", "sald", "300000",
				"gps_lat", "4.6", "gps_log", "-74.1");
		AppHost.table("datacredito").add(r);
		return r;
	}

	static main_very_clavos search(String dni) throws Exception {
		main_very_clavos v = (main_very_clavos) AppHost.top();
		AppHost.type(v._tx_dni, dni);
		AppHost.click(v._tx_dni);
		// Clicking the field submits the search; either text marks the end of it.
		AppHost.waitUntil(() -> AppHost.html(v._webinfo).contains("Clavo detectado") || AppHost.html(v._webinfo).contains("No existe"), 10000);
		return v;
	}

	@Test
	public void aDocumentReportedByOneAccountIsFoundByAnother() throws Exception {
		// Both accounts' routes get the same Duke code, so the second account sees the first one's
		// Duke client with its balance of 80000 next to the report's 300000.
		Map<String, Object> a = AppHost.account("Este"), b = AppHost.account("Oeste");
		report(a, "5050");
		for (Map<String, Object> m : new Map[] {a, b})
			rows("rutas", "cod_ruta", AppHost.route(m, 0)).get(0).putAll(AppHost.map("cod_dk", "DK03", "nom_em", "Cobros del Este"));
		table("duke.clt").add(AppHost.map("cod_dk", "DK03", "cod_ruta", AppHost.route(a, 0), "dni", "5050", "nom", "Pedro Gil", "cod_clt", "CLT-9"));
		table("duke.prest").add(AppHost.map("cod_dk", "DK03", "cod_ruta", AppHost.route(a, 0), "cod_clt", "CLT-9", "entrega", "200000", "sald", "80000"));
		File photo = new File(standin.Backend.dir(), "ftp/datacred/5050.png");
		photo.getParentFile().mkdirs();
		Files.copy(new File("src/main/assets/pduke.png").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
		AppHost.login(b);
		main_very_clavos v = (main_very_clavos) AppHost.open("DataCrédito");
		AppHost.click(v._tx_dni);
		assertTrue(AppHost.html(v._webinfo).contains("Ingresa el documento"));

		search("7777");
		assertTrue(AppHost.html(v._webinfo).contains("No existe en nuestra base de datos reportado como clavo"));
		search("5050");
		assertTrue(AppHost.html(v._webinfo).contains("Clavo detectado") && AppHost.html(v._webinfo).contains("Pedro Gil") && AppHost.html(v._webinfo).contains("$300,000"));
		assertTrue(AppHost.html(v._webinfo).contains("Cliente detectado en su empresa Cobros del Este") && AppHost.html(v._webinfo).contains("$80,000"));
		assertTrue(AppHost.callSub(v._webinfo, "btn2", "show_pulsa2"));
		assertTrue(says("compañero que opera la ruta Este"));
		AppHost.answer(OK);

		// Accepting the dialog downloads the report's photo into the internal cache; the negative
		// answer instead sends a geo intent built from the report's coordinates and name.
		assertTrue(AppHost.callSub(v._webinfo, "btn1", "show_pulsa"));
		assertTrue(says("DOCUMENTO:\n5050"));
		AppHost.answer(OK);
		File got = new File(Common.File.getDirInternalCache(), "datacred.png");
		AppHost.waitUntil(() -> got.exists() && v._foto2.getVisible(), 10000);
		assertEquals(photo.length(), got.length());
		AppHost.back(v);
		assertTrue(AppHost.callSub(v._webinfo, "btn1", "show_pulsa"));
		AppHost.answer(android.content.DialogInterface.BUTTON_NEGATIVE);
		assertEquals("geo:0,0?q=4.6,-74.1(Pedro Gil)", AppHost.lastOutside().getDataString());
	}

	@Test
	public void oneManagesItsOwnReportPhotoAndWithdrawsIt() throws Exception {
		Map<String, Object> a = AppHost.account("Este");
		Map<String, Object> r = report(a, "6060");
		File photo = new File(standin.Backend.dir(), "ftp/datacred/6060.png");
		AppHost.login(a);
		AppHost.open("DataCrédito");
		main_very_clavos v = search("6060");
		// For its own report, the account gets the edit panel _pn3 filled with the report's name.
		assertTrue(AppHost.callSub(v._webinfo, "btn1", "show_pulsa"));
		assertTrue(v._pn3.getVisible());
		assertEquals("Pedro Gil", v._tx1._gettext());

		File pic = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "pic.png");
		Files.copy(new File("src/main/assets/pduke.png").toPath(), pic.toPath(), StandardCopyOption.REPLACE_EXISTING);
		AppHost.click(v._bt1);
		// The picker's result is answered with pic, which must then be uploaded under the report's
		// document name with the same length.
		shadowOf(v).receiveResult(AppHost.lastOutside(), android.app.Activity.RESULT_OK,
				new android.content.Intent().setData(android.net.Uri.fromFile(pic)));
		AppHost.dialog("La foto se subió correctamente");
		assertEquals(pic.length(), photo.length());
		AppHost.answer(OK);
		AppHost.click(v._foto);
		AppHost.answer(OK);
		AppHost.dialog("Foto borrada.");
		assertFalse(photo.exists());
		AppHost.answer(OK);

		// Withdrawing after confirmation removes the report row from the back end.
		AppHost.click(v._bt2);
		assertTrue(says("¿Ya pago y deseas quitarle el reporte?"));
		AppHost.answer(OK);
		AppHost.dialog("Cliente retirado del datacrédito privado");
		assertFalse(AppHost.table("datacredito").contains(r));
	}
}
