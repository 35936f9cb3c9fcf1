/*
 * Drives the app through AppHost, from login to its backup screen, the v72 migration, the updater
 * and clsftp, and checks the results in the local SQL database, in files under
 * standin.Backend.dir() and in the intents that AppHost collects in outside. All tests share the
 * back end's data map, so the "config" entry that updater adds is removed again after each test.
 * The helpers restore, migrate, updater, install and event each wrap a fixed order of clicks,
 * waits and dialog answers, and every test logs in before it uses them.
 */
package jalnevik.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/** Backups, the v72 migration, the updater and clsftp, from the app's start on the stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 34)
public class BackupTest {
	/**
	 * The positive button id, which AppHost.answer presses to confirm the app's dialogs.
	 */
	static final int OK = android.content.DialogInterface.BUTTON_POSITIVE;

	/**
	 * JUnit runs this after every test, including one that failed, so the 9.9 version config does
	 * not reach the next test.
	 */
	@org.junit.After
	public void defaultConfig() {
		standin.Backend.data().remove("config"); // the updater's tests name another version
	}

	@Test
	public void backupIsUploadedListedAndRestoredIntoAnEmptiedApp() throws Exception {
		// The account's "correo" value names its folder on the FTP side, as the file check after
		// the upload shows.
		Map<String, Object> acc = AppHost.account("Centro");
		AppHost.login(acc);
		main_backup b = (main_backup) AppHost.open("Copias de seguridad");
		assertTrue(AppHost.outside.isEmpty()); // the store's update check found none
		// Three clients give the copy a known size, so the restore can be checked as clt going
		// from 0 to 3 rows.
		for (int i = 1; i <= 3; i++)
			AppHost.client("D" + i, "Cliente " + i);
		AppHost.click(b._btn1);
		AppHost.answer(OK);
		AppHost.ok("se subieron correctamente");
		// The newest backup is taken as the last row of the "backups" table, and its code is the
		// zip's name under V73.
		java.util.List<Object> l = AppHost.table("backups");
		Object code = ((Map<?, ?>) l.get(l.size() - 1)).get("code");
		assertTrue(new File(standin.Backend.dir(), "ftp/backups/" + acc.get("correo") + "/V73/" + code + ".zip").isFile());

		// Deleting the files dir removes the local database, so the second login starts with an
		// empty clt and the three clients can only come back from the uploaded zip.
		org.apache.commons.io.FileUtils.deleteDirectory(RuntimeEnvironment.getApplication().getFilesDir());
		AppHost.login(acc);
		assertEquals("0", AppHost.sql("select count(*) from clt"));
		assertEquals(1, restore()._bjlistbackup._getsize());
		AppHost.dialog("se descargo correctamente");
		assertEquals("3", AppHost.sql("select count(*) from clt"));
		// After the restore, a report row is added locally; a second restore of the same copy is
		// refused as "obsoleto", and the report count staying at 1 shows the older copy did not
		// overwrite it.
		AppHost.answer(OK);
		starter._datacenters._sql.ExecNonQuery("insert into report (nom) values ('newer than the copy')");
		restore();
		AppHost.dialog("obsoleto");
		assertEquals("1", AppHost.sql("select count(*) from report"));
	}

	/**
	 * Asks for the list with _btn2 and waits up to 20 s for _lbtipo to read "MANUAL"; only after
	 * that is _btnitems long-clicked to choose the copy and the confirmation accepted.
	 */
	static main_backup restore() throws Exception {
		main_backup b = (main_backup) AppHost.open("Copias de seguridad");
		AppHost.click(b._btn2);
		AppHost.waitUntil(() -> b._lbtipo.IsInitialized() && b._lbtipo.getText().equals("MANUAL"), 20000);
		AppHost.longClick(b._btnitems);
		AppHost.answer(OK);
		return b;
	}

	/**
	 * Opens the migration from the toolbar's second button, confirms, and picks the entry at index
	 * 1 of _bjcbmrutas as the target route.
	 */
	static void migrate(main_backup b) throws Exception {
		AppHost.click(b._barra._barclick2);
		AppHost.answer(OK);
		AppHost.pick(b._bjcbmrutas, 1);
	}

	@Test
	public void lastV72BackupIsDownloadedMigratedAndNotTakenTwice() throws Exception {
		Map<String, Object> acc = AppHost.account("Centro");
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "database.backup");
		android.database.sqlite.SQLiteDatabase d = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(f, null);
		// Builds a database with the v72 tables: the first client owes 800 after one 400
		// instalment, with a GPS row and a gastos row of 10; the second owes 500 and has no
		// instalments, so both the joined and the bare case are migrated.
		for (String q : new String[] {"create table clt (fi, dni, nom, dr, cel, sald, fp, prest, ti, valor, periodo, dia1, dia2, cant_cta, cta_valor, bl, nota, notasuper, np INTEGER, orden)",
				"create table GPS (nom, lat, logg)", "create table tar (nom, np INTEGER, casilla, fecha, abono, tp, saldo)", "create table gastos (fecha, concepto, valor)",
				"create table repor (fecha, cobro, prestamos, utilidad, gastos, retiros, pag_interes, bl, depositos, efectivo, base, caja, descuadres, descuentos, multas, saldos, quien, nom)",
				"insert into clt values ('2023/01/02', 'V1', 'Ana', '', '', 800, '2023/03/02', 1000, 20, 1200, 'Diario', '', '', 30, 40, '', '', '', 1, 1)",
				"insert into clt values ('2023/01/02', 'V2', 'Beto', '', '', 500, '2023/03/02', 500, 20, 600, 'Diario', '', '', 30, 20, '', '', '', 1, 0)", // first, with no instalments
				"insert into GPS values ('Ana', '4.6', '-74.1')", "insert into tar values ('Ana', 1, 1, '2023/01/03', 400, 1, 800)",
				"insert into gastos values ('2023/01/03', 'Gasolina', 10)", "insert into repor values ('2023/01/03', 400, 0, 0, 10, 0, 0, 0, 0, 390, 0, 390, 0, 0, 0, 800, 1, 'Jefe')"})
			d.execSQL(q);
		d.close();
		// The copy is zipped as a single "database.backup" entry under the account's "Centro"
		// folder, where migrate looks for it.
		File zip = new File(standin.Backend.dir(), "ftp/backups/" + acc.get("correo") + "/Centro/V72A.zip");
		zip.getParentFile().mkdirs();
		try (java.util.zip.ZipOutputStream z = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(zip))) {
			z.putNextEntry(new java.util.zip.ZipEntry(f.getName()));
			Files.copy(f.toPath(), z);
		}
		AppHost.login(acc);
		migrate((main_backup) AppHost.open("Copias de seguridad"));
		AppHost.ok("fue descargada correctamente");
		// Once the download is reported, the top screen is main_nversion, and its _btn1 starts the
		// merge.
		AppHost.click(((main_nversion) AppHost.top())._btn1);
		AppHost.dialog("Sus datos se acoplaron correctamente");
		String rt = starter._datacenters._getcruprutas()._getrutabyruta("Centro");
		assertEquals("1", AppHost.sql("select count(*) from clt where nom='Ana'"));
		// Each v72 client becomes a prest row in the route named Centro; the GPS latitude is
		// carried over by matching the client's name.
		assertEquals("1", AppHost.sql("select count(*) from prest where cod_ruta='" + rt + "' and sald=800 and gps_lat='4.6'"));
		assertEquals("1", AppHost.sql("select count(*) from prest where cod_ruta='" + rt + "' and sald=500"));
		assertEquals("1", AppHost.sql("select count(*) from tar where ab=400"));
		assertEquals("1", AppHost.sql("select count(*) from report where cobro=400 and issuper=1"));
		assertEquals("1", AppHost.sql("select count(*) from mvofi where descrip='Gasolina' and tp=1"));
		// The downloaded database is kept at v72/<usuario>/Centro.db under the root folder.
		assertTrue(new File(starter._carpetas._getrootfolder(), "v72/" + acc.get("usuario") + "/Centro.db").isFile());
		AppHost.answer(OK);
		// Running the migration again must be refused with "Ya fue migrada" instead of merging the
		// same copy twice.
		migrate((main_backup) AppHost.open("Copias de seguridad"));
		AppHost.dialog("Ya fue migrada");
	}

	/** The updater, as main_liquidar starts it when the back end names another version, on a device that lets the app install. */
	static main_actualizador updater(String apk, int size) throws Exception {
		// A size of 0 writes no file, so the apk is missing on the server for the failure cases.
		if (size > 0)
			Files.write(new File(standin.Backend.dir(), "ftp/apk/" + apk).toPath(), new byte[size]);
		// Naming version "9.9" and this apk makes the updater download it; defaultConfig removes
		// the entry afterwards.
		standin.Backend.data().put("config", new java.util.HashMap<>(Map.of("version_nombre", "9.9", "apk", apk)));
		ShadowEnvironment.setExternalStorageState("mounted");
		Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
		main_actualizador u = (main_actualizador) AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), main_actualizador.class));
		// "Descargar" on _btn1 is the state in which the download can be started.
		AppHost.waitUntil(() -> u._btn1._lb.getText().equals("Descargar"), 20000);
		return u;
	}

	/**
	 * op selects the transport (_op1 or _op2). Returns the length of the file that the
	 * INSTALL_PACKAGE intent points to, so the caller can compare it with the size written on the
	 * server.
	 */
	static long install(main_actualizador u, Object op) throws Exception {
		AppHost.click(op);
		AppHost.click(u._btn1);
		AppHost.waitUntil(() -> !AppHost.outside.isEmpty(), 20000);
		// Removing the intent leaves outside empty again, which the last assertion of the test
		// relies on.
		Intent i = AppHost.outside.remove(0);
		assertEquals("android.intent.action.INSTALL_PACKAGE", i.getAction());
		AppHost.waitUntil(() -> !(AppHost.top() instanceof main_actualizador), 20000); // the app ends itself for the install
		// The updater closes the app before the install, so the app is started again for the next
		// call.
		AppHost.start();
		return new File(i.getData().getPath()).length();
	}

	@Test
	public void updaterDownloadsTheApkOverHttpOrFtpForTheInstaller() throws Exception {
		AppHost.login(AppHost.account("Centro"));
		main_actualizador u = updater("v99.apk", 300000);
		assertEquals(300000, install(u, u._op1));
		u = updater("v98.apk", 200000);
		assertEquals(200000, install(u, u._op2));
		// With the apk missing, the _op1 path reports a 404, the _op2 path an unknown error, and
		// no install intent is sent.
		u = updater("ninguna.apk", 0);
		AppHost.click(u._op1);
		AppHost.click(u._btn1);
		assertTrue(AppHost.ok("DescargaUrl Fallo").contains("404"));
		AppHost.click(u._op2);
		AppHost.click(u._btn1);
		AppHost.dialog("desconocido");
		assertTrue(AppHost.outside.isEmpty());
	}

	/** The arguments of the next event of that name that reaches main_very_clavos, a caller of clsftp. */
	static Object[] event(String name) throws Exception {
		// A one-slot array holds the event's arguments, because the anonymous class can only
		// capture effectively final locals.
		Object[][] r = new Object[1][];
		// The waiter is registered only after the start call has returned, so the event must
		// arrive later rather than inside that call, or waitUntil times out after 20 s.
		main_very_clavos.processBA.addWaiter(name, null, new BA.ResumableSub() {
			public void resume(BA ba, Object[] args) {
				r[0] = args;
			}
		}, main_very_clavos.processBA);
		AppHost.waitUntil(() -> r[0] != null, 20000);
		return r[0];
	}

	@Test
	public void ftpUploadsDownloadsAndDeletesWithTheBackEndsLogin() throws Exception {
		AppHost.login(AppHost.account("Centro"));
		AppHost.open("DataCrédito");
		File shared = new File(starter._fileprovider._shareddir), server = new File(standin.Backend.dir(), "ftp/datacred/D7.png");
		Files.write(new File(shared, "foto.png").toPath(), new byte[5000]);
		clsftp f = new clsftp();
		// "myFTP" is the event prefix; the events arrive lowercased, as myftp_subir,
		// myftp_descargar and myftp_eliminar.
		f._initialize(main_very_clavos.processBA, "myFTP");
		f._startupload(main_very_clavos.getObject(), Common.createMap(new Object[] {"Dir", shared.getPath(), "File", "foto.png", "carpeta_ser", "datacred", "newFile", "D7.png"}));
		// The first argument is true on success; the server copy must then have all 5000 bytes.
		assertEquals(true, event("myftp_subir")[0]);
		assertEquals(5000, server.length());
		f.startDownload(main_very_clavos.getObject(), Common.createMap(new Object[] {"origen", "datacred/D7.png", "descargar_en", shared.getPath(), "guardar_como", "copia.png"}));
		assertEquals(true, event("myftp_descargar")[0]);
		assertEquals(5000, new File(shared, "copia.png").length());
		f.startDelete(main_very_clavos.getObject(), "datacred/D7.png");
		assertEquals(true, event("myftp_eliminar")[0]);
		assertFalse(server.exists());
	}
}
