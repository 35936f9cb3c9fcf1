package jalnevik.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

/** From the start screen to a session: conditions, server, permissions, register, log in, account. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 34)
public class SessionTest {
	/** Waits for a dialog that shows the text, checks it and presses its positive button. */
	static void ok(String text) throws Exception {
		AppHost.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& AppHost.dialogText().contains(text), 15000);
		AppHost.answer(DialogInterface.BUTTON_POSITIVE);
	}

	static boolean shows(Activity a, String text) {
		try {
			return AppHost.screen(a).contains(text);
		} catch (Exception e) {
			return false;
		}
	}

	/** Taps the custom button whose caption is the text (a button that no field holds). */
	static void tap(View v, String text) throws Exception {
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View c = ((ViewGroup) v).getChildAt(i);
				if (c instanceof TextView && ((TextView) c).getText().toString().equals(text)) {
					((ViewGroup) v).getChildAt(((ViewGroup) v).getChildCount() - 1).performClick();
					AppHost.pump();
					return;
				}
				tap(c, text);
			}
	}

	static void pick(combo c, int index) throws Exception {
		((Spinner) AppHost.view(c._cb)).setSelection(index);
		AppHost.pump();
	}

	/** Answers the Google account chooser that the activity started with the account name. */
	static void chooseAccount(Activity a, String name) throws Exception {
		Intent chooser = AppHost.outside.get(AppHost.outside.size() - 1);
		shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("authAccount", name));
		AppHost.pump();
	}

	static main_cuenta openAccount() throws Exception {
		mainmenu m = (mainmenu) AppHost.top();
		AppHost.click(m._barra._barclick1);
		AppHost.click(m._btncuentas);
		main_cuenta c = (main_cuenta) AppHost.top();
		pick(c._cbmcuentas, 1);
		return c;
	}

	static String routes() throws Exception {
		StringBuilder sb = new StringBuilder();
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
		AppHost.type(m._txserver, "abc");
		tap(m._sombra.getObject(), "Guardar");
		ok("La url del servidor es incorrecta.");
		AppHost.type(m._txserver, url);
		tap(m._sombra.getObject(), "Guardar");
		ok("se configuro correctamente");
		assertEquals(url, starter._crupserver._getserverurl());
		AppHost.click(m._barra._barclick2);
		ok("Servidor activo y conectado al 100%");

		AppHost.click(m._btn1);
		assertEquals(url + "/condi.php", shadowOf((android.webkit.WebView) AppHost.view(m._web1)).getLastLoadedUrl());
		AppHost.click(m._btnht);
		assertTrue(AppHost.outside.get(0).getDataString().startsWith("https://wa.me/"));
		m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppHost.pump();
		assertTrue(!m._sombra.getVisible());
		m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppHost.pump();
		ok("Salir de");
		assertTrue(m.isFinishing());
	}

	@Test
	public void missingPermissionsAreAskedForUntilGranted() throws Exception {
		main m = (main) AppHost.start();
		AppHost.click(m._btn3);
		main_perapp p = (main_perapp) AppHost.top();
		for (int grant : new int[] {-1, 0}) {
			AppHost.click(p._btn1);
			for (int i = 0; i < (grant == 0 ? 3 : 1); i++) {
				ShadowActivity.PermissionsRequest r = shadowOf(p).getLastRequestedPermission();
				if (grant == 0)
					shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions);
				p.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[] {grant});
				AppHost.pump();
			}
			if (grant != 0)
				ok("Sin este permiso no puede continuar");
		}
		assertTrue(AppHost.top() instanceof main);
	}

	@Test
	public void registerStoresTheAccountAndOpensTheMenu() throws Exception {
		AppHost.grantPermissions();
		AppHost.start();
		starter._crupserver._setserverurl(AppHost.servers());
		for (String u : new String[] {"nuevo", "otro"}) {
			AppHost.click(((main) AppHost.top())._btn2);
			AppHost.answer(DialogInterface.BUTTON_POSITIVE);
			main_registro r = (main_registro) AppHost.top();
			AppHost.click(r._btn2);
			ok("Elija su correo de Google.");
			AppHost.click(r._btn1);
			chooseAccount(r, u + ".Cobrador@Gmail.com");
			AppHost.type(r._txnom, u + " cobrador");
			AppHost.type(r._txcel, "3001234567");
			AppHost.type(r._txuser, u);
			AppHost.type(r._txpass1, "clave");
			AppHost.type(r._txpass2, "clavo");
			AppHost.click(r._btn2);
			ok("Las claves no coinciden.");
			AppHost.type(r._txpass2, "clave");
			AppHost.click(r._btn2);
			AppHost.waitUntil(() -> AppHost.top() instanceof mainmenu, 15000);
			assertEquals(u + ".cobrador@gmail.com " + u, starter._crupcuentas._getcorreo() + " " + starter._crupcuentas._getusuario());
			AppHost.click(openAccount()._btn2);
			ok("cerrar la sesión");
		}
	}

	@Test
	public void logInByUserCodeOrEmailAndKeepTheSession() throws Exception {
		Map<String, Object> a = AppHost.account("Ruta A1", "Ruta A2"), b = AppHost.account("Ruta B1");
		AppHost.grantPermissions();
		main m = (main) AppHost.start();
		starter._crupserver._setserverurl(AppHost.servers());
		AppHost.click(m._btn3);
		AppHost.answer(DialogInterface.BUTTON_POSITIVE);
		main_acceso ac = (main_acceso) AppHost.top();
		AppHost.click(ac._btn1);
		ok("Debes marcar una casilla de acceso");
		AppHost.click(ac._op3);
		AppHost.click(ac._btn1);
		ok("Por favor escriba el usuario.");
		AppHost.type(ac._txcuenta2, (String) a.get("usuario"));
		AppHost.click(ac._btn1);
		ok("Por favor escriba su clave.");
		AppHost.type(ac._txpass, (String) a.get("pass"));
		AppHost.click(ac._txpass._bt);
		assertTrue(!ac._txpass._ispasswordmode());
		AppHost.click(ac._btn1);
		AppHost.waitUntil(() -> AppHost.top() instanceof mainmenu, 15000);
		assertEquals("Ruta A1;Ruta A2;", routes());

		assertTrue(AppHost.start() instanceof mainmenu);
		AppHost.click(openAccount()._btn2);
		ok("cerrar la sesión");
		AppHost.click(((main) AppHost.top())._btn3);
		AppHost.answer(DialogInterface.BUTTON_POSITIVE);
		ac = (main_acceso) AppHost.top();
		AppHost.click(ac._barra._barclick2);
		pick(ac._cbmcuentas, 1);
		AppHost.click(ac._cbmcuentas._bt);
		ok("A continuación escriba su clave.");
		assertEquals(a.get("correo"), ac._txcuenta._gettext());
		AppHost.click(ac._btn2);
		ok("Su clave fue enviada");
		assertTrue(standin.Servers.lastMail((String) a.get("correo")).contains("Su clave es: " + a.get("pass")));
		AppHost.click(ac._txcuenta._bt);
		chooseAccount(ac, ((String) b.get("correo")).toUpperCase());
		assertEquals(b.get("correo"), ac._txcuenta._gettext());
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
		for (Map<String, Object> a : new Map[] {AppHost.account("Ruta C1"), AppHost.account("Ruta D1")}) {
			AppHost.login(a);
			main_cuenta c = openAccount();
			AppHost.click(c._btn3);
			AppHost.type(c._txpass1, "mala");
			AppHost.type(c._txuser, "usuario" + a.get("cod_reg"));
			AppHost.click(c._txuser._bt);
			ok("Acceso denegado.");
			AppHost.type(c._txpass1, (String) a.get("pass"));
			AppHost.click(c._txuser._bt);
			ok("Usuario actualizado.");
			AppHost.type(c._txpass2, "nueva");
			AppHost.click(c._txpass2._bt);
			ok("Clave actualizada.");
			String mail = a.get("cod_reg") + "@gmail.com";
			AppHost.type(c._txpass1, "nueva");
			AppHost.type(c._txcorreo, mail);
			AppHost.click(c._txcorreo._bt);
			AppHost.waitUntil(() -> shows(c, "Verificar"), 15000);
			AppHost.type(c._txcode, standin.Servers.lastMail(mail).replaceAll("(?s).*<h1> *(\\d+) *</h1>.*", "$1"));
			AppHost.click(c._btnccorreo);
			ok("El correo fue cambiado correctamente.");
			Map<Object, Object> local = starter._crupcuentas._getcheckedmap().getObject();
			assertEquals(mail + " nueva usuario" + a.get("cod_reg"), local.get("correo") + " " + local.get("pass") + " " + local.get("usuario"));
			assertEquals(mail, a.get("correo"));
			pick(c._cbmcuentas, 1);
			AppHost.click(c._btn1);
			ok("eliminar la cuenta");
			assertTrue(AppHost.top() instanceof main);
			assertTrue(AppHost.start() instanceof main);
		}
	}
}
