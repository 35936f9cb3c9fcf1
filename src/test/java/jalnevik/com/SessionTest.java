/*
 * Robolectric tests that drive the app's session screens on an API 34 device through AppHost,
 * which starts activities, clicks, types and answers the app's dialogs. Each test starts the app
 * anew. Results are read back from the static helpers under starter (_crupserver, _crupcuentas,
 * _datacenters) and from the SMTP sink's mails. The small helpers below are shared: TouchTest
 * reuses openAccount and mailedCode. openAccount needs mainmenu on top, so call it only after a
 * login has finished.
 */
package jalnevik.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

/** From the start screen to a session: conditions, server, permissions, register, log in, account. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 34)
public class SessionTest {
	/**
	 * Any exception while reading the screen counts as the text not shown, so a waitUntil poll
	 * keeps trying instead of failing.
	 */
	static boolean shows(Activity a, String text) {
		try {
			return AppHost.screen(a).contains(text);
		} catch (Exception e) {
			return false;
		}
	}

	/** Answers the Google account chooser that the activity started with the account name. */
	static void chooseAccount(Activity a, String name) throws Exception {
		// The chooser is the last intent sent outside the app. "authAccount" is the extra key that
		// AccountManager uses for the account name, so the activity reads the name as if the user
		// had picked it. pump then runs the result handling that was queued.
		Intent chooser = AppHost.lastOutside();
		shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("authAccount", name));
		AppHost.pump();
	}

	/**
	 * Menu bar, then the accounts button, then entry 1 of the accounts combo; the cast fails if a
	 * login has not left mainmenu on top.
	 */
	static main_cuenta openAccount() throws Exception {
		mainmenu m = (mainmenu) AppHost.top();
		AppHost.click(m._barra._barclick1);
		AppHost.click(m._btncuentas);
		main_cuenta c = (main_cuenta) AppHost.top();
		AppHost.pick(c._cbmcuentas, 1);
		return c;
	}

	/** The verification code of the last mail that the SMTP sink took for the address. */
	static String mailedCode(String mail) throws Exception {
		// (?s) lets .* cross line breaks, and the greedy lead takes the last <h1> that holds
		// digits, so "<h1> 4821 </h1>" gives "4821". A mail without such a heading comes back
		// whole.
		return standin.Servers.lastMail(mail).replaceAll("(?s).*<h1> *(\\d+) *</h1>.*", "$1");
	}

	static String routes() throws Exception {
		StringBuilder sb = new StringBuilder();
		// Every stored route is joined with a trailing ';', so rows "Ruta A1" and "Ruta A2" give
		// "Ruta A1;Ruta A2;", and no rows give "". The ResultSet is closed before returning.
		anywheresoftware.b4a.sql.SQL.ResultSetWrapper rs = starter._datacenters._getcruprutas()._getrutas();
		while (rs.NextRow())
			sb.append(rs.GetString("ruta")).append(';');
		rs.Close();
		return sb.toString();
	}

	@Test
	public void conditionsServerAndExit() throws Exception {
		String url = AppHost.servers();
		AppHost.grantPermissions();
		main m = (main) AppHost.start();
		starter._crupserver._setserverurl("http://127.0.0.1:9");
		AppHost.click(m._barra._barclick2);
		AppHost.waitUntil(() -> shows(m, "Url del servidor"), 15000);
		// "abc" is refused with a message. The real URL is then saved and read back from
		// _crupserver.
		AppHost.type(m._txserver, "abc");
		AppHost.tap("Guardar");
		AppHost.ok("La url del servidor es incorrecta.");
		AppHost.type(m._txserver, url);
		AppHost.tap("Guardar");
		AppHost.ok("se configuro correctamente");
		assertEquals(url, starter._crupserver._getserverurl());
		// With a working URL stored, the same bar item now reports the connection instead of
		// opening the form.
		AppHost.click(m._barra._barclick2);
		AppHost.ok("Servidor activo y conectado al 100%");

		AppHost.click(m._btn1);
		assertEquals(url + "/condi.php", shadowOf((android.webkit.WebView) AppHost.view(m._web1)).getLastLoadedUrl());
		AppHost.click(m._btnht);
		// The help button hands a wa.me link to another app, seen as the first recorded outside
		// intent.
		assertTrue(AppHost.outside.get(0).getDataString().startsWith("https://wa.me/"));
		// The first back only hides the _sombra overlay. The second asks to leave, and confirming
		// it finishes main.
		AppHost.back(m);
		assertTrue(!m._sombra.getVisible());
		AppHost.back(m);
		AppHost.ok("Salir de");
		assertTrue(m.isFinishing());
	}

	@Test
	public void missingPermissionsAreAskedForUntilGranted() throws Exception {
		main m = (main) AppHost.start();
		AppHost.click(m._btn3);
		main_perapp p = (main_perapp) AppHost.top();
		// -1 and 0 are PackageManager's denied and granted codes. A denial is answered once and
		// brings the message. Granting answers three requests in turn, and after that main is on
		// top again.
		for (int grant : new int[] {-1, 0}) {
			AppHost.click(p._btn1);
			for (int i = 0; i < (grant == 0 ? 3 : 1); i++) {
				ShadowActivity.PermissionsRequest r = shadowOf(p).getLastRequestedPermission();
				if (grant == 0)
					shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions);
				// The result is delivered by hand; the test does not wait for the shadow to
				// deliver it.
				p.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[] {grant});
				AppHost.pump();
			}
			if (grant != 0)
				AppHost.ok("Sin este permiso no puede continuar");
		}
		assertTrue(AppHost.top() instanceof main);
	}

	@Test
	public void registerStoresTheAccountAndOpensTheMenu() throws Exception {
		AppHost.startOnStandin();
		// Two registrations in turn, so the second one starts from main after the first account
		// has logged out.
		for (String u : new String[] {"nuevo", "otro"}) {
			AppHost.click(((main) AppHost.top())._btn2);
			AppHost.answer(DialogInterface.BUTTON_POSITIVE);
			main_registro r = (main_registro) AppHost.top();
			// Saving before a Google account is chosen only shows the prompt.
			AppHost.click(r._btn2);
			AppHost.ok("Elija su correo de Google.");
			AppHost.click(r._btn1);
			chooseAccount(r, u + ".Cobrador@Gmail.com");
			AppHost.type(r._txnom, u + " cobrador");
			AppHost.type(r._txcel, "3001234567");
			AppHost.type(r._txuser, u);
			AppHost.type(r._txpass1, "clave");
			AppHost.type(r._txpass2, "clavo");
			AppHost.click(r._btn2);
			AppHost.ok("Las claves no coinciden.");
			AppHost.type(r._txpass2, "clave");
			AppHost.click(r._btn2);
			AppHost.waitUntil(() -> AppHost.top() instanceof mainmenu, 15000);
			assertEquals(u + ".cobrador@gmail.com " + u, starter._crupcuentas._getcorreo() + " " + starter._crupcuentas._getusuario());
			AppHost.click(openAccount()._btn2);
			AppHost.ok("cerrar la sesión");
		}
	}

	@Test
	public void logInByUserCodeOrEmailAndKeepTheSession() throws Exception {
		Map<String, Object> a = AppHost.account("Ruta A1", "Ruta A2"), b = AppHost.account("Ruta B1");
		AppHost.startOnStandin();
		main_acceso ac = AppHost.loginScreen();
		// The checks run in order: no access option, then no user, then no password.
		AppHost.click(ac._btn1);
		AppHost.ok("Debes marcar una casilla de acceso");
		AppHost.click(ac._op3);
		AppHost.click(ac._btn1);
		AppHost.ok("Por favor escriba el usuario.");
		AppHost.type(ac._txcuenta2, (String) a.get("usuario"));
		AppHost.click(ac._btn1);
		AppHost.ok("Por favor escriba su clave.");
		AppHost.type(ac._txpass, (String) a.get("pass"));
		AppHost.click(ac._txpass._bt);
		assertTrue(!ac._txpass._ispasswordmode());
		AppHost.click(ac._btn1);
		AppHost.waitUntil(() -> AppHost.top() instanceof mainmenu, 15000);
		// After login, the local routes are exactly account a's two routes, in order.
		assertEquals("Ruta A1;Ruta A2;", routes());

		// A fresh start goes straight to mainmenu, so the session outlives the activity.
		assertTrue(AppHost.start() instanceof mainmenu);
		AppHost.click(openAccount()._btn2);
		AppHost.ok("cerrar la sesión");
		ac = AppHost.loginScreen();
		// The bar lists the stored accounts; picking one and pressing its button fills in the
		// mail.
		AppHost.click(ac._barra._barclick2);
		AppHost.pick(ac._cbmcuentas, 1);
		AppHost.click(ac._cbmcuentas._bt);
		AppHost.ok("A continuación escriba su clave.");
		assertEquals(a.get("correo"), ac._txcuenta._gettext());
		// The second button mails the password, and the sink's last mail to that address holds it.
		AppHost.click(ac._btn2);
		AppHost.ok("Su clave fue enviada");
		assertTrue(standin.Servers.lastMail((String) a.get("correo")).contains("Su clave es: " + a.get("pass")));
		AppHost.click(ac._txcuenta._bt);
		// An upper-case account name is shown lower-cased, equal to b's stored mail.
		chooseAccount(ac, ((String) b.get("correo")).toUpperCase());
		assertEquals(b.get("correo"), ac._txcuenta._gettext());
		// Logging in with b's registration code replaces a's routes with b's only.
		AppHost.click(ac._op2);
		AppHost.type(ac._txcuenta2, (String) b.get("cod_reg"));
		AppHost.type(ac._txpass, (String) b.get("pass"));
		AppHost.click(ac._btn1);
		AppHost.waitUntil(() -> AppHost.top() instanceof mainmenu, 15000);
		assertEquals(b.get("correo"), starter._crupcuentas._getcorreo());
		assertEquals("Ruta B1;", routes());
	}

	@Test
	public void changeTheAccountThenDeleteIt() throws Exception {
		// Each account is logged in fresh, so the second pass runs after the first account was
		// deleted.
		for (Map<String, Object> a : new Map[] {AppHost.account("Ruta C1"), AppHost.account("Ruta D1")}) {
			AppHost.login(a);
			main_cuenta c = openAccount();
			AppHost.click(c._btn3);
			// _txpass1 is the current password that every change must carry. A wrong one denies
			// the user change, and after the password change it has to hold the new one.
			AppHost.type(c._txpass1, "mala");
			AppHost.type(c._txuser, "usuario" + a.get("cod_reg"));
			AppHost.click(c._txuser._bt);
			AppHost.ok("Acceso denegado.");
			AppHost.type(c._txpass1, (String) a.get("pass"));
			AppHost.click(c._txuser._bt);
			AppHost.ok("Usuario actualizado.");
			AppHost.type(c._txpass2, "nueva");
			AppHost.click(c._txpass2._bt);
			AppHost.ok("Clave actualizada.");
			String mail = a.get("cod_reg") + "@gmail.com";
			AppHost.type(c._txpass1, "nueva");
			AppHost.type(c._txcorreo, mail);
			AppHost.click(c._txcorreo._bt);
			AppHost.waitUntil(() -> shows(c, "Verificar"), 15000);
			AppHost.type(c._txcode, mailedCode(mail));
			AppHost.click(c._btnccorreo);
			AppHost.ok("El correo fue cambiado correctamente.");
			// The checked local account now holds the new mail, password and user together.
			Map<Object, Object> local = starter._crupcuentas._getcheckedmap().getObject();
			assertEquals(mail + " nueva usuario" + a.get("cod_reg"), local.get("correo") + " " + local.get("pass") + " " + local.get("usuario"));
			// The map from AppHost.account reflects the server's row, so the mail change shows in
			// it as well.
			assertEquals(mail, a.get("correo"));
			AppHost.pick(c._cbmcuentas, 1);
			AppHost.click(c._btn1);
			AppHost.ok("eliminar la cuenta");
			// After the deletion, both the current screen and a fresh start land on main, not
			// mainmenu.
			assertTrue(AppHost.top() instanceof main);
			assertTrue(AppHost.start() instanceof main);
		}
	}
}
