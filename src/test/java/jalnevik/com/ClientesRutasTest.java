package jalnevik.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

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
	static View button(View v) {
		if (v instanceof android.widget.Button)
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (button(((ViewGroup) v).getChildAt(i)) != null)
				return button(((ViewGroup) v).getChildAt(i));
		return null;
	}

	static Object open(Class<?> act) throws Exception {
		mainmenu m = (mainmenu) AppHost.top();
		AppHost.click(m._barra._barclick1);
		for (int i = 0; i < m._listmenu._getsize(); i++)
			if (((Map<?, ?>) m._listmenu._getvalue(i)).get("act") == act)
				button((View) m._listmenu._getpanel(i).getObject()).performClick();
		AppHost.pump();
		return AppHost.top();
	}

	static void pick(combo c, int i) throws Exception {
		((Spinner) AppHost.view(c, "_cb")).setSelection(i);
		AppHost.pump();
	}

	static String says(int button) throws Exception {
		String t = AppHost.dialogText();
		AppHost.answer(button);
		return t;
	}

	static String ok() throws Exception {
		return says(DialogInterface.BUTTON_POSITIVE);
	}

	static String okWhen(String text) throws Exception {
		AppHost.waitUntil(() -> AppHost.dialogText().contains(text), 5000);
		return ok();
	}

	static int n(b4a.example3.customlistview l) {
		try {
			return l._getsize();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static String client(String dni, String nom) throws Exception {
		starter._datacenters._getcrupclientes()._add(mainmenu.getObject(), Common.createMap(new Object[] {"dni", dni, "nom", nom, "dr", "Calle " + nom, "cel", "300" + dni}));
		AppHost.pump();
		return starter._datacenters._getcrupclientes()._getcodbydni(dni);
	}

	static void credit(String ruta, String cod_clt, Object orden, String fecha) throws Exception {
		crup_cred c = starter._datacenters._getcrupcred();
		c.addLoan(mainmenu.getObject(), Common.createMap(new Object[] {"cod_ruta", ruta, "fecha_ent", fecha, "fecha_reg", fecha, "cod_clt", cod_clt, "entrega", 100,
				"ti", 20, "total", 120, "sald", 120, "periodo", "diario", "cta_cant", 12, "cta_valor", 10, "bln", "", "orden", orden, "liki", 0, "cod_repor", 0,
				"cod_prest", c.getNextPreCode(), "reqAb", false}));
		AppHost.pump();
	}

	static String q(String sql) throws Exception {
		SQL.ResultSetWrapper r = new SQL.ResultSetWrapper();
		r.setObject(starter._datacenters._sql.ExecQuery(sql));
		StringBuilder b = new StringBuilder();
		while (r.NextRow())
			b.append(r.GetString(r.GetColumnName(0))).append(';');
		r.Close();
		return b.toString();
	}

	static String route(Map<String, Object> account, int i) {
		return ((String) account.get("cod_reg")).replace("REGT", "RT") + "X" + i;
	}

	@Test
	public void clientsAreSearchedListedAndRepaired() throws Exception {
		Map<String, Object> acc = AppHost.account("Centro");
		AppHost.login(acc);
		String ana = client("111", "ANA"), beto = client("222", "BETO"), carla = client("333", "CARLA");
		credit(route(acc, 0), ana, 1, "2026-01-05");
		credit(route(acc, 0), ana, 2, "2026-01-06");
		credit(route(acc, 0), beto, 3, "2026/01/07");
		starter._datacenters._getcrupclientes()._updatecampo(Common.createMap(new Object[] {"campo", "dni", "Vdato", "333", "Ndato", "222", "cod_clt", carla}));
		AppHost.pump();
		main_clientela c = (main_clientela) open(main_clientela.class);

		AppHost.click(c._opnom);
		AppHost.type(c._txbuscar, "AR");
		AppHost.view(c._txbuscar, "_bt").performClick();
		AppHost.pump();
		assertEquals("1 Clientes fueron listados", ok());
		AppHost.click(c._btn4);
		AppHost.waitUntil(() -> n(c._listado) == 3, 5000);

		AppHost.click(c._btn1);
		AppHost.waitUntil(() -> n(c._listado) == 1, 5000);
		AppHost.click(c._bt_items);
		assertTrue(says(DialogInterface.BUTTON_NEUTRAL).contains("2 Clientes afectados, con el documento duplicado: 222\n"));
		assertEquals("2 Clientes fueron reparados.", ok());
		AppHost.waitUntil(() -> n(c._listado) == 0, 5000);
		assertEquals("3;", q("select count(distinct dni) from clt"));

		AppHost.view(c._btn1).performLongClick();
		AppHost.pump();
		assertEquals("Se encontraron 1 clientes repetidos", ok());
		assertTrue(ok().startsWith("Sus clientes repetidos fueron enumerados"));
		assertEquals("ANA-1;ANA-2;BETO;", q("select nom from prest join clt on clt.cod_clt=prest.cod_clt order by orden"));
		AppHost.view(c._btn1).performLongClick();
		AppHost.pump();
		assertEquals("Se encontraron 0 clientes repetidos", ok());
		assertEquals("5;", q("select count(*) from clt"));

		AppHost.view(c._btn2).performLongClick();
		okWhen("Hemos termino.");
		assertEquals("0;", q("select count(*) from prest where fecha_ent||fecha_reg like '%-%'"));
	}

	@Test
	public void routesAreCreatedRenamedSharedAndDeleted() throws Exception {
		Map<String, Object> acc = AppHost.account("Centro", "Norte");
		AppHost.login(acc);
		credit(route(acc, 1), client("444", "DORA"), 1, "2026/01/05");
		main_rutas r = (main_rutas) open(main_rutas.class);

		AppHost.type(r._txnomruta, "S");
		AppHost.click(r._btn1);
		assertEquals("El nombre de la ruta debe tener mínimo 2 letras máximo 15", ok());
		AppHost.type(r._txnomruta, "Sur del valle alto");
		assertEquals("Sur del valle a", r._txnomruta._gettext());
		AppHost.click(r._btn1);
		okWhen("La ruta fue guardada");
		assertEquals(4, r._cbmrutas._getlist().getSize());

		pick(r._cbmrutas, 2);
		AppHost.type(r._txnomruta2, "Oeste");
		AppHost.click(r._btn2);
		okWhen("La ruta fue actualizada.");
		assertTrue(AppHost.table("rutas").toString().contains("ruta=Oeste, cod_ruta=" + route(acc, 1)));

		pick(r._cbmrutas, 2);
		AppHost.click(r._cbmrutas);
		assertTrue(says(DialogInterface.BUTTON_NEUTRAL).contains("Codigo de ruta:\n" + route(acc, 1)));
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
		AppHost.pump();
		Intent send = AppHost.outside.get(AppHost.outside.size() - 1);
		assertEquals("com.whatsapp", send.getPackage());
		assertTrue(new String(java.nio.file.Files.readAllBytes(new java.io.File(starter._fileprovider._shareddir, "infoRuta.html").toPath())).contains(route(acc, 1)));

		AppHost.click(r._btn3);
		AppHost.click(r._btnborrar);
		assertTrue(ok().startsWith("Debe marcar la casilla"));
		r._opborrar.setChecked(true);
		AppHost.click(r._btnborrar);
		okWhen("La ruta fue eliminada.");
		assertFalse(AppHost.table("rutas").toString().contains(route(acc, 1)));
		assertEquals("0;", q("select count(*) from prest"));

		AppHost.click(r._barra._barclick1);
		assertEquals(3, ((mainmenu) AppHost.top())._cbmrutas._getlist().getSize());
	}

	@Test
	public void creditsAreMovedInTheRouteAndTheOrderRepaired() throws Exception {
		Map<String, Object> acc = AppHost.account("Centro", "Norte");
		AppHost.login(acc);
		String[] noms = {"ANA", "BETO", "CARLA", "DARIO", "ELSA"};
		for (int i = 0; i < noms.length; i++)
			credit(route(acc, 0), client("10" + i, noms[i]), i + 1, "2026/01/05");
		main_enrutar e = (main_enrutar) open(main_enrutar.class);

		AppHost.click(e._btn3);
		assertTrue(ok().startsWith("Elija la ruta"));
		pick(e._cbmr1, 1);
		AppHost.click(e._btn3);
		assertEquals("Busca el crédito que deseas enrutar.", ok());
		find(e, e._btn1, 0, "dar");
		AppHost.click(e._btn3);
		assertEquals("Elija la nueva posición", ok());
		pick(e._cbmenrut, 1);
		AppHost.click(e._btn3);
		assertEquals("DARIO se enruto correctamente.", okWhen("enruto"));
		assertEquals(0, e._cbmenrut._getselectedindex());

		find(e, e._btn1, 1, "101");
		pick(e._cbmenrut, 3);
		AppHost.click(e._btn3);
		assertTrue(ok().startsWith("Busca el crédito de apoyo"));
		find(e, e._btn2, 2, "calle elsa");
		AppHost.click(e._btn3);
		okWhen("BETO se enruto");
		assertEquals("DARIO;ANA;CARLA;ELSA;BETO;", q("select nom from prest join clt on clt.cod_clt=prest.cod_clt order by orden"));

		credit(route(acc, 0), client("105", "FIDEL"), "", "2026/01/05");

		find(e, e._btn1, 3, "300105");
		pick(e._cbmenrut, 4);
		AppHost.click(e._btn3);
		okWhen("No se pudo crear la nueva posición");
		okWhen("Error desconocido");

		AppHost.click(e._btn4);
		assertTrue(ok().contains("Tienes 6 créditos"));
		okWhen("Se reparo su enrutador");
		assertEquals("1;2;3;4;5;6;", q("select orden from prest order by orden"));
		pick(e._cbmr1, 2);
		AppHost.click(e._btn4);
		assertEquals("No tienes créditos para reparar.", ok());
	}

	static void find(main_enrutar e, boton opener, int filtro, String text) throws Exception {
		AppHost.click(opener);
		pick(e._bcbmop, filtro);
		AppHost.type(e._btx, text);
		AppHost.view(e._btx, "_bt").performClick();
		AppHost.pump();
		AppHost.waitUntil(() -> n(e._blist) == 1, 5000);
		AppHost.click(e._bitems1);
		AppHost.waitUntil(() -> !e._sombra.getVisible(), 5000);
	}
}
