/*
 * Robolectric tests of the Estadísticas screen (main_estadisticas), which counts and sums credit
 * balances by state for one route or for all of them, charts them, lists one state, prints that
 * list and exports a state or every credit to a shared Excel file. Every test first calls open(),
 * which writes clients, credits and payments straight into the app's SQL database and then opens
 * the screen from the menu. The print dialog goes to the Printer shadow, and the send intent is
 * read back through sent(), which parses the attached workbook with jxl.
 */
package jalnevik.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.ArrayList;

import jxl.Sheet;
import jxl.Workbook;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 34, shadows = EstadisticasTest.Printer.class)
public class EstadisticasTest {
	/** Android's print manager has no print service here: it keeps the names of the jobs sent to it. */
	@Implements(PrintManager.class)
	public static class Printer {
		/**
		 * The print test reads this list after confirming its dialog and expects the single job
		 * name impreJob.
		 */
		static final ArrayList<String> jobs = new ArrayList<>();

		@Implementation
		protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
			jobs.add(name);
			return null;
		}
	}

	/** Logs in with two routes, gives the first one a credit in each state (al día, adelantado, atrasado,
	 * crítico, clavo) and the second an al día and a clavo one, and opens Estadísticas from mainmenu's list. */
	static main_estadisticas open() throws Exception {
		java.util.Map<String, Object> account = AppHost.account("Ruta Norte", "Ruta Sur");
		AppHost.login(account);
		String today = Common.DateTime.Date(Common.DateTime.getNow());
		// Each row is {route index, days since delivery, amount paid}. Every credit totals 40000,
		// so the balances are 30000+10000+40000+40000+40000 = 160000 on the first route and
		// 30000+40000 = 70000 on the second, 230000 in all. Paying 10000 and 30000 after a week
		// against four weekly instalments of 10000 gives the al día and the adelantado credit.
		int[][] credits = {{0, -7, 10000}, {0, -7, 30000}, {0, -14, 0}, {0, -30, 0}, {0, -100, 0}, {1, -7, 10000}, {1, -100, 0}};
		for (int n = 0; n < credits.length; n++) {
			String ent = fechas._rest_sum(null, today, credits[n][1]), ruta = AppHost.route(account, credits[n][0]);
			int paid = credits[n][2];
			// The client's dni, phone and code all carry the loop index, so a row in the Excel
			// export can be matched back to its credit.
			sql("insert into clt (fecha_reg,dni,nom,dr,cel,foto,cod_clt,state) values (?,?,?,?,?,'',?,1)", ent, "10" + n, "Cliente " + n, "Calle " + n, "300" + n, "CLT-" + n);
			sql("insert into prest (cod_ruta,fecha_ent,fecha_reg,cod_clt,entrega,ti,total,sald,periodo,cta_cant,cta_valor,orden,cod_prest) "
					+ "values (?,?,?,?,32000,25,40000,?,'Semanal',4,10000,?,?)", ruta, ent, ent, "CLT-" + n, 40000 - paid, 9 - n, "PRE-" + n);
			// Only credits with a payment get a tar row, dated today and holding the balance left
			// after it.
			if (paid > 0)
				sql("insert into tar (cod_ruta,fecha_reg,ab,tp,sald,cod_prest) values (?,?,?,0,?,?)", ruta, today, paid, 40000 - paid, "PRE-" + n);
		}
		// Opening happens after the inserts, so the screen's first totals already include all
		// seven credits.
		return (main_estadisticas) AppHost.open("Estadísticas");
	}

	static void sql(String query, Object... args) throws Exception {
		starter._datacenters._sql.ExecNonQuery2(query, Common.ArrayToList(args));
	}

	@Test
	public void theStateOfAllRoutesOrOfOneNeedsARouteChosen() throws Exception {
		main_estadisticas e = open();
		AppHost.click(e._opall);
		// A first click on _opall covers every route: 7 credits and a 230000 balance.
		assertEquals("#7 Créditos", e._lb3.getText());
		assertEquals("$230,000 Saldos", e._lb4.getText());
		// A second click clears the all-routes view, and with no route in the combo the screen
		// refuses and asks for one.
		AppHost.click(e._opall);
		assertEquals("Por favor elija una ruta.", AppHost.dialogText());
		AppHost.answer(DialogInterface.BUTTON_POSITIVE);
		// Combo index 1 is the first route, which holds five credits. Each chart slice holds one
		// of them, and ex2 carries that credit's balance: 30000 for the al día one and 40000 for
		// the clavo.
		AppHost.pick(e._cbmrutas, 1);
		assertEquals("#5 Créditos", e._lb3.getText());
		assertEquals("$160,000 Saldos", e._lb4.getText());
		String page = e._pzzgraf._pagebody;
		// The two script entries are checked for being non-empty and for being embedded in the
		// chart page itself.
		for (String slice : new String[] {"ex2:'30000', ex3:'20', name:'Al Día', y:1", "name:'Adelantados', y:1", "name:'Atrasados', y:1",
				"name:'Críticos', y:1", "ex2:'40000', ex3:'20', name:'Clavo', y:1", "title: { text: 'Ruta: Ruta Norte' }",
				(String) e._pzzgraf._scripts.Get("JQUERY"), (String) e._pzzgraf._scripts.Get("ELCHART")})
			assertTrue(slice, page.contains(slice) && slice.length() > 0);
	}

	@Test
	public void oneStateIsListedAndPrinted() throws Exception {
		main_estadisticas e = open();
		AppHost.row(e._listmnu, "Al día");
		// Before any route is chosen, listing a state finds nothing and the screen shows a dialog
		// instead.
		assertEquals("No hay registros", AppHost.dialogText());
		AppHost.answer(DialogInterface.BUTTON_POSITIVE);
		// Index 2 is the second route, whose only clavo is the 100-day credit with nothing paid,
		// so the list holds one row with a 40000 balance.
		AppHost.pick(e._cbmrutas, 2);
		AppHost.row(e._listmnu, "Clavos");
		assertEquals("#1 Créditos", e._lbcant.getText());
		assertEquals("$40,000 Saldos", e._lbtotal.getText());
		String html = AppHost.html(e._infoweb);
		assertTrue(html, html.contains("<td>Ruta Sur</td>\n<td>Cliente 6</td>\n<td class=\"rg\">40000</td>"));
		AppHost.click(e._btn1);
		assertEquals("¿ Imprimir listado ?", AppHost.dialogText());
		AppHost.answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("[impreJob]", Printer.jobs.toString());
	}

	@Test
	public void aStateOrEveryCreditGoesToExcelAndIsSent() throws Exception {
		main_estadisticas e = open();
		AppHost.pick(e._cbmrutas, 1);
		AppHost.row(e._listmnu, "Atrasados");
		AppHost.click(e._btn2);
		// The file name joins the route name, with its space turned into an underscore, and the
		// state. Rows 0 to 2 of the first column carry the count, the total and that name, and row
		// 4 holds the column titles.
		Sheet s = sent("Ruta_Norte_atrasados.xls");
		assertEquals("#1 Créditos|$40,000 Saldos|Ruta_Norte_atrasados", s.getCell(0, 0).getContents() + "|" + s.getCell(0, 1).getContents() + "|" + s.getCell(0, 2).getContents());
		assertEquals("Ruta|Fecha|Documento|Nombre|Dirección|Celular|Entrega|Interés|Total|Modalidad|Cant Cuotas|Valor Cuotas|Saldo", row(s, 4));
		// The only atrasado credit is n = 2, delivered 14 days ago, so its row carries dni 102,
		// phone 3002 and the loan terms written by open().
		assertEquals("Ruta Norte|" + fechas._rest_sum(null, Common.DateTime.Date(Common.DateTime.getNow()), -14) + "|102|Cliente 2|Calle 2|3002|32000|25|40000|Semanal|4|10000|40000", row(s, 5));
		AppHost.back(e);
		AppHost.click(e._opall);
		// Exporting everything gives 12 rows: the five header rows plus one per credit, ordered by
		// orden as traced in open().
		AppHost.row(e._listmnu, "Exportar todo a excel");
		s = sent("Todas_las_rutas_todo.xls");
		assertEquals(12, s.getRows());
		for (int r = 5; r < 12; r++)
			assertTrue(row(s, r), row(s, r).contains("|Cliente " + (11 - r) + "|"));
	}

	/** The sheet of the file that the last SEND intent carries from the shared folder. */
	static Sheet sent(String name) throws Exception {
		// The wait goes on until the last intent sent out of the app carries a stream ending in
		// the expected name, for at most 5000 ms, because the export finishes after the click
		// returns.
		AppHost.waitUntil(() -> !AppHost.outside.isEmpty() && String.valueOf(AppHost.lastOutside().getParcelableExtra(Intent.EXTRA_STREAM)).endsWith(name), 5000);
		Intent send = AppHost.lastOutside();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		File f = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertEquals(new File(starter._fileprovider._shareddir, name), f);
		// Only the first sheet is read. The caller indexes its cells as (column, row).
		return Workbook.getWorkbook(f).getSheet(0);
	}

	static String row(Sheet s, int r) {
		StringBuilder b = new StringBuilder();
		for (jxl.Cell c : s.getRow(r))
			b.append(b.length() > 0 ? "|" : "").append(c.getContents());
		return b.toString();
	}
}
