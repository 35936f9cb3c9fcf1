/*
 * Tests the store screens reached from mainmenu, and the payment gateway classes against the local
 * gateway server. done bridges the app's resumable subs into the test: it waits on their
 * "complete" event and returns the value. Orders and routes are set up partly through the app's
 * own crup_tienda and partly by editing the server tables through AppHost.table. The epayco events
 * land in the static got map through _got.
 */
package jalnevik.com;

import static org.junit.Assert.*;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

/** The store screens from mainmenu, and the payment gateways against their stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 34)
public class TiendaTest {
	/**
	 * Static and shared by every epaycolib event. It is never cleared here, so keys from earlier
	 * events stay until they are removed.
	 */
	static final java.util.Map<Object, Object> got = new HashMap<>();

	/** epaycolib's events, raised on the caller given to it. */
	public static void _got(boolean ok, Map m) {
		got.putAll(m.getObject());
	}

	/**
	 * Arguments alternate key, value.
	 */
	static Map m(Object... kv) {
		return Common.createMap(kv);
	}

	/** Waits for a resumable sub of the app and gives what it returned. */
	static Object done(Common.ResumableSubWrapper w) throws Exception {
		// r[1] marks completion apart from the result, so a sub that returns null still ends the
		// 10 s wait.
		Object[] r = {null, null};
		Common.WaitFor("complete", main.processBA, new BA.ResumableSub() {
			public void resume(BA ba, Object[] v) {
				r[0] = v[0];
				r[1] = true;
			}
		}, w);
		AppHost.waitUntil(() -> r[1] != null, 10000);
		return r[0];
	}

	static String gw() throws Exception {
		return AppHost.servers() + "/pasarelas/";
	}

	@Test
	public void buyerProfileIsCheckedAndSaved() throws Exception {
		AppHost.login(AppHost.account("Centro"));
		main_tienda_config c = (main_tienda_config) AppHost.open("Tienda Config");
		AppHost.click(c._bntreg);
		// Saving without a country stops at the first check. ok("") returns the dialog text.
		assertEquals("Debe elegir el país donde vas a realizar los pagos.", AppHost.ok(""));
		AppHost.pick(c._cbmpais, 1);
		AppHost.pick(c._cbmtpdoc, 1);
		textbox[] t = {c._txdni, c._txnom, c._txape, c._txciudad, c._txcel};
		// The five fields get "Gil0" to "Gil4", so the surname field at index 2 reads "Gil2" after
		// the screen is reopened.
		for (int i = 0; i < t.length; i++)
			AppHost.type(t[i], "Gil" + i);
		AppHost.click(c._bntreg);
		assertEquals("Muchas gracias, su configuración se guardo correctamente.", AppHost.ok("Muchas"));
		c = (main_tienda_config) AppHost.open("Tienda Config");
		assertEquals("Colombia", c._cbmpais._getselecteditem());
		assertEquals("Gil2", c._txape._gettext());
	}

	@Test
	public void pendingOrderIsShownAndDeleted() throws Exception {
		java.util.Map<String, Object> acc = AppHost.account("Centro");
		AppHost.login(acc);
		crup_tienda ct = new crup_tienda();
		ct._initialize(mainmenu.processBA);
		// The buyer and one 30000 route purchase with state 1 are stored through crup_tienda, and
		// their total becomes the pin's value.
		done(ct._registrar(m("pais", base64._tojsonencoded(null, m("pais", "Colombia"), true), "ciudad", "Cali")));
		done(ct._addcompras(m("cod_reg", acc.get("cod_reg"), "ListServ", Common.ArrayToList(new Object[] {
				m("nom", "Centro", "cod_reg", acc.get("cod_reg"), "serv", "Ruta", "cod_serv", AppHost.route(acc, 0), "valor", 30000, "state", 1).getObject()}).getObject())));
		clspasarelas p = new clspasarelas();
		p._initialize(mainmenu.processBA);
		p._setgatewayname("epayco");
		p._setkeys(m("keyEpayco", m("P_CUST_ID_CLIENTE", "77", "PUBLIC_KEY", "pub", "PRIVATE_KEY", "priv").getObject()));
		p._url_epayco_apify = gw() + "epayco/";
		p._url_epayco_login = gw() + "epayco/login";
		Map pin = (Map) done(p.createPin(m("cod_pedido", "PD77", "description", "Ruta", "valor", ct._gettotalcompras(), "moneda", "COP", "tp_dni", "CC", "dni", "1020",
				"nom", "Ana", "ape", "Gil", "correo", acc.get("correo"), "cel", "3001", "fecha_exp", "2027-01-31", "ip", "127.0.0.1", "metodo", "efecty",
				"url_response", gw(), "url_confirm", gw())));
		assertEquals(false, pin.Get("err"));
		// The order is stored locally with the pin. The row added to the server's pedidos table is
		// what the delete at the end must remove.
		ct._addpedido(m("cod_pedido", "PD77", "pasarela", "epayco2", "url", pin.Get("url"), "pin", pin.Get("pin"), "punto", "efecty", "descrip", "Suscripción",
				"cliente", base64._tojsonencoded(null, ct._getcomprador(), true), "servicios", done(ct._getservicios()), "valor", 30000));
		AppHost.table("pedidos").add(java.util.Map.of("cod_pedido", "PD77", "cod_reg", acc.get("cod_reg")));
		main_tienda_existpin e = (main_tienda_existpin) AppHost.open("Tienda");
		String html = AppHost.html(e._infofactura);
		// The invoice must show the city and country, the service with its owner, the formatted
		// amount and the pin's first two characters in a box.
		assertTrue(html, html.contains("Cali Colombia") && html.contains("Ruta(Centro)") && html.contains("$30,000")
				&& html.contains("cajita\">" + pin.Get("pin").toString().substring(0, 2) + "<"));
		AppHost.click(e._btn2);
		assertTrue(AppHost.ok("").contains("no se pueden abrir en el navegador"));
		AppHost.click(e._btn1);
		AppHost.ok("");
		AppHost.waitUntil(() -> AppHost.top() instanceof mainmenu, 5000);
		// The delete clears both the server row and the local orders.
		assertTrue(AppHost.table("pedidos").isEmpty());
		assertEquals(0, ct._getpedidos().getSize());
	}

	@Test
	public void historyOfRoutesAndDukesIsShown() throws Exception {
		java.util.Map<String, Object> acc = AppHost.account("Centro", "Norte", "Sur");
		// The last row of the server's rutas table is turned into a duke, DK0001, which is then
		// marked perpetual while route 0 is marked paid.
		java.util.Map<String, Object> dk = (java.util.Map<String, Object>) AppHost.table("rutas").get(AppHost.table("rutas").size() - 1);
		dk.put("cod_dk", "DK0001");
		dk.put("nom_em", "Financiera Sol");
		standin.Backend.setPaid(AppHost.route(acc, 0), true);
		standin.Backend.setPerpetual("Duke", "DK0001");
		AppHost.login(acc);
		main_tienda_historial h = (main_tienda_historial) AppHost.open("Tienda Historial");
		AppHost.pick(h._cbmserv, 1);
		AppHost.pick(h._cbmserv2, 1);
		AppHost.waitUntil(() -> AppHost.html(h._tablainfo).contains("Historial de compras"), 5000);
		assertTrue(AppHost.html(h._tablainfo).contains("Servicio activo por 30 días") && AppHost.html(h._tablainfo).contains("Suscripción mensual de la ruta"));
		// The second route has no purchases.
		AppHost.pick(h._cbmserv2, 2);
		AppHost.waitUntil(() -> AppHost.html(h._tablainfo).contains("Sin historial de compras."), 5000);
		// With the duke's row gone from the server, picking that entry reports the route missing.
		AppHost.table("rutas").remove(dk);
		AppHost.pick(h._cbmserv2, 3);
		assertEquals("La ruta " + AppHost.route(acc, 2) + " no existe en su cuenta.", AppHost.ok("no existe"));
		AppHost.pick(h._cbmserv, 2);
		AppHost.pick(h._cbmserv2, 1);
		AppHost.waitUntil(() -> AppHost.html(h._tablainfo).contains("Licencia perpetua"), 5000);
	}

	@Test
	public void gatewaysAnswerUnpaid() throws Exception {
		AppHost.start();
		clspasarelas p = new clspasarelas();
		p._initialize(main.processBA);
		p._setgatewayname("payu");
		p._url_payu = gw() + "payu/service.cgi";
		p._setkeys(m("keyPayu", m("apiLogin", "lg", "merchantId", "5", "accountId", "6", "apiKey", "").getObject()));
		Map d = m("cod_pedido", "PD8", "moneda", "COP", "valor", 30000, "correo", "a@b.co", "nom", "Ana", "ape", "Gil", "description", "Ruta",
				"url_confirm", gw(), "ip", "127.0.0.1", "metodo", "EFECTY", "pais", "CO", "fecha_exp", "2027/01/31");
		// An empty apiKey is rejected by the gateway's answer. Setting it straight in _payukeys
		// then yields a URL under the gateway path.
		assertTrue(BA.ObjectToString(((Map) done(p.createPin(d))).Get("msj")).endsWith("El campo apiKey es requerido."));
		p._payukeys.Put("apiKey", "k");
		Map r = (Map) done(p.createPin(d));
		assertEquals(false, r.Get("err"));
		assertTrue(BA.ObjectToString(r.Get("url")).startsWith(gw()));

		// The callback BA maps the lower-case event names pay_token, pay_creapinefectivo and
		// pay_estadorefpayco to _got by reflection.
		BA cb = new BA(main.processBA.context, null, null, null, "pagos");
		cb.htSubs = new HashMap<>();
		for (String s : new String[] {"token", "creapinefectivo", "estadorefpayco"})
			cb.htSubs.put("pay_" + s, TiendaTest.class.getMethod("_got", boolean.class, Map.class));
		epaycolib e = new epaycolib();
		e._initialize(main.processBA, cb, "pay", "77", "", "pub");
		// With an empty private key, the token event carries the error text instead of a token.
		e._token();
		AppHost.waitUntil(() -> "PRIVATE_KEY es requerido".equals(got.get("err")), 5000);
		e._initialize(main.processBA, cb, "pay", "77", "priv", "pub");
		// Set after initializing, so both calls that follow go to the local epayco gateway.
		e.baseUrl = gw() + "epayco/";
		e._url_login = gw() + "epayco/login";
		e._token();
		AppHost.waitUntil(() -> got.containsKey("token"), 5000);
		e._creapinefectivo((String) got.get("token"), m("invoice", "PD9", "value", 30000, "docNumber", "1020", "paymentMethod", "efecty"));
		AppHost.waitUntil(() -> got.containsKey("mp2"), 5000);
		// mp2 is removed first, so the next wait only ends on the status event's own mp2.
		e._estadorefpayco((String) got.get("token"), BA.ObjectToString(((java.util.Map<?, ?>) got.remove("mp2")).get("refPayco")));
		AppHost.waitUntil(() -> got.containsKey("mp2"), 5000);
		assertEquals("Pendiente", ((java.util.Map<?, ?>) got.get("mp2")).get("status"));
	}
}
