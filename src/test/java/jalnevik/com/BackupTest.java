package jalnevik.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import anywheresoftware.b4a.keywords.Common;

/** Issue 10: backups up and down, the v72 migration, the updater and clsftp, from the app's start on the stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 34)
public class BackupTest {
	static final int OK = DialogInterface.BUTTON_POSITIVE;

	static View find(View v, String text) {
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown())
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View r = find(((ViewGroup) v).getChildAt(i), text);
			if (r != null)
				return r;
		}
		return null;
	}

	/** Opens a screen from mainmenu's drawer as the user does. */
	static Activity open(Activity menu, String title) throws Exception {
		AppHost.click(((mainmenu) menu)._barra._barclick1);
		ViewGroup row = (ViewGroup) find(menu.getWindow().getDecorView(), title).getParent();
		row.getChildAt(row.getChildCount() - 1).performClick();
		AppHost.pump();
		return AppHost.top();
	}

	/** Waits for a dialog that says the text, and gives its message. */
	static String dialog(String text) throws Exception {
		AppHost.waitUntil(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != null && d.isShowing() && AppHost.dialogText().contains(text);
		}, 20000);
		return AppHost.dialogText();
	}

	static String count(String table) {
		return starter._datacenters._sql.ExecQuerySingleResult("select count(*) from " + table);
	}

	@Test
	public void backupIsUploadedListedAndRestoredIntoAnEmptiedApp() throws Exception {
		Map<String, Object> acc = AppHost.account("Centro");
		main_backup b = (main_backup) open(AppHost.login(acc), "Copias de seguridad");
		assertTrue(AppHost.outside.isEmpty()); // the store's update check found no update
		for (int i = 1; i <= 3; i++)
			starter._datacenters._getcrupclientes()._add(b, Common.createMap(new Object[] {"dni", "D" + i, "nom", "Cliente " + i, "dr", "", "cel", ""}));
		AppHost.pump();
		AppHost.click(b._btn1);
		AppHost.answer(OK);
		dialog("se subieron correctamente");
		AppHost.answer(OK);
		assertEquals(1, AppHost.table("backups").size());
		Object code = ((Map<?, ?>) AppHost.table("backups").get(0)).get("code");
		assertTrue(new File(standin.Backend.dir(), "ftp/backups/" + acc.get("correo") + "/V73/" + code + ".zip").isFile());

		org.apache.commons.io.FileUtils.deleteDirectory(RuntimeEnvironment.getApplication().getFilesDir());
		b = (main_backup) open(AppHost.login(acc), "Copias de seguridad");
		assertEquals("0", count("clt"));
		AppHost.click(b._btn2);
		main_backup s = b;
		AppHost.waitUntil(() -> s._lbtipo.getText().equals("MANUAL"), 20000);
		assertEquals(1, b._bjlistbackup._getsize());
		AppHost.view(b._btnitems).performLongClick();
		AppHost.pump();
		AppHost.answer(OK);
		dialog("se descargo correctamente");
		assertEquals("3", count("clt"));
	}

	@Test
	public void lastV72BackupIsDownloadedMigratedAndNotTakenTwice() throws Exception {
		Map<String, Object> acc = AppHost.account("Centro");
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "v72.db");
		SQLiteDatabase d = SQLiteDatabase.openOrCreateDatabase(f, null);
		for (String q : new String[] {"create table clt (fi, dni, nom, dr, cel, sald, fp, prest, ti, valor, periodo, dia1, dia2, cant_cta, cta_valor, bl, nota, notasuper, np INTEGER, orden)",
				"create table GPS (nom, lat, logg)", "create table tar (nom, np INTEGER, casilla, fecha, abono, tp, saldo)", "create table gastos (fecha, concepto, valor)",
				"create table mf (fecha, concepto, retiros, depositos)",
				"create table repor (fecha, cobro, prestamos, utilidad, gastos, retiros, pag_interes, bl, depositos, efectivo, base, caja, descuadres, descuentos, multas, saldos, quien, nom)",
				"insert into clt values ('2023/01/02', 'V1', 'Ana', 'Calle 1', '3001', 800, '2023/03/02', 1000, 20, 1200, 'Diario', '', '', 30, 40, '', '', '', 1, 1)",
				"insert into clt values ('2023/01/05', 'V2', 'Beto', 'Calle 2', '3002', 0, '2023/03/05', 500, 20, 600, 'Diario', '', '', 30, 20, '', '', '', 1, 2)",
				"insert into GPS values ('Ana', '4.6', '-74.1')", "insert into tar values ('Ana', 1, 1, '2023/01/03', 400, 1, 800)",
				"insert into gastos values ('2023/01/03', 'Gasolina', 10)",
				"insert into repor values ('2023/01/03', 400, 0, 0, 10, 0, 0, 0, 0, 390, 0, 390, 0, 0, 0, 800, 1, 'Jefe')"})
			d.execSQL(q);
		d.close();
		File zip = new File(standin.Backend.dir(), "ftp/backups/" + acc.get("correo") + "/Centro/V72A.zip");
		zip.getParentFile().mkdirs();
		try (ZipOutputStream z = new ZipOutputStream(new java.io.FileOutputStream(zip))) {
			z.putNextEntry(new ZipEntry("database.backup"));
			Files.copy(f.toPath(), z);
		}
		Activity menu = AppHost.login(acc);
		main_backup b = (main_backup) open(menu, "Copias de seguridad");
		AppHost.click(b._barra._barclick2);
		AppHost.answer(OK);
		((android.widget.Spinner) AppHost.view(b._bjcbmrutas._cb)).setSelection(1);
		dialog("fue descargada correctamente");
		AppHost.answer(OK);
		main_nversion n = (main_nversion) AppHost.top();
		AppHost.click(n._btn1);
		dialog("Sus datos se acoplaron correctamente");
		String rt = starter._datacenters._getcruprutas()._getrutabyruta("Centro");
		assertEquals("2", count("clt"));
		assertEquals("1", count("prest where cod_ruta='" + rt + "' and sald=800 and gps_lat='4.6'"));
		assertEquals("1", count("tar where ab=400"));
		assertEquals("1", count("report where cobro=400 and issuper=1"));
		assertEquals("1", count("mvofi where descrip='Gasolina' and tp=1"));
		assertTrue(new File(starter._carpetas._getrootfolder(), "v72/" + acc.get("usuario") + "/Centro.db").isFile());

		AppHost.answer(OK);
		b = (main_backup) open(menu, "Copias de seguridad");
		AppHost.click(b._barra._barclick2);
		AppHost.answer(OK);
		((android.widget.Spinner) AppHost.view(b._bjcbmrutas._cb)).setSelection(1);
		dialog("Ya fue migrada");
	}
}
