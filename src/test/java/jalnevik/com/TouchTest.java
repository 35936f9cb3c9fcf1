/*
 * Repeats the session, backup, account and client flows with touches sent through the window at
 * each control's centre, so an overlay gets the touch instead of the control beneath it. Keys are
 * typed as events on the focused field, not set as text. Login, account and mail helpers come from
 * AppHost and SessionTest, in the same order of calls that SessionTest needs.
 */
package jalnevik.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.util.Map;

/** Screens used with a finger: touches dispatched through the window at a control's centre, keys typed on the focused field. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 34, qualifiers = "w360dp-h640dp")
public class TouchTest {
	@Test
	public void overlayControlsAnswerATouchNotTheScreenBeneath() throws Exception {
		AppHost.grantPermissions();
		main m = (main) AppHost.start();
		starter._crupserver._setserverurl("http://127.0.0.1:9");
		// The unreachable URL makes the server panel and its _sombra overlay appear; touching its
		// button hides it.
		AppHost.touch(m._barra._barclick2);
		AppHost.waitUntil(() -> m._sombra.getVisible(), 15000);
		AppHost.touch(m._btnrgs);
		assertFalse(m._sombra.getVisible());
		AppHost.touch(m._btn1);
		AppHost.touch(m._btnht);
		assertTrue(AppHost.lastOutside().getDataString().startsWith("https://wa.me/"));

		Map<String, Object> a = AppHost.account("Centro");
		AppHost.login(a);
		main_backup b = (main_backup) AppHost.open("Copias de seguridad");
		// The upload asks for confirmation first. The backup list then fills _lbtipo, which exists
		// only once loaded, so the wait checks IsInitialized before reading it.
		AppHost.touch(b._btn1);
		AppHost.answer(android.content.DialogInterface.BUTTON_POSITIVE);
		AppHost.ok("se subieron correctamente");
		AppHost.touch(b._btn2);
		AppHost.waitUntil(() -> b._lbtipo.IsInitialized() && b._lbtipo.getText().equals("MANUAL"), 20000);
		AppHost.touch(b._btnitems);
		AppHost.ok("Copia de seguridad con");
		AppHost.back(b);
		AppHost.back(b);

		main_cuenta c = SessionTest.openAccount();
		AppHost.touch(c._btn3);
		// Touching the inner "_tx" view must give it focus, as a finger would.
		AppHost.touch(c._txpass1, "_tx");
		assertTrue(AppHost.view(c._txpass1, "_tx").isFocused());
		AppHost.type(c._txpass1, (String) a.get("pass"));
		String mail = a.get("cod_reg") + "@gmail.com";
		AppHost.type(c._txcorreo, mail);
		AppHost.touch(c._txcorreo, "_bt");
		AppHost.waitUntil(() -> c._sombra2.getVisible(), 15000);
		AppHost.touch(c._txcode, "_tx");
		assertTrue(AppHost.view(c._txcode, "_tx").isFocused());
		AppHost.type(c._txcode, SessionTest.mailedCode(mail));
		AppHost.touch(c._btnccorreo);
		AppHost.ok("El correo fue cambiado correctamente.");
		AppHost.click(c._btn2);
		AppHost.ok("cerrar la sesión");

		main_acceso ac = AppHost.loginScreen();
		AppHost.touch(ac._barra._barclick2);
		AppHost.touch(ac._cbmcuentas, "_cb");
		// the combo's spinner opened its list (Robolectric's windows report GONE, so the list closes at the next layout)
		assertSame(AppHost.view(ac._cbmcuentas, "_cb"), ShadowListPopupWindow.getLatestListPopupWindow().getAnchorView());
	}

	@Test
	public void clientsAreSearchedByANameTypedIntoTheSearchFieldAndListedInSight() throws Exception {
		AppHost.login(AppHost.account("Centro"));
		AppHost.client("111", "ANA");
		AppHost.client("222", "BETO");
		main_clientela c = (main_clientela) AppHost.open("Clientela");
		AppHost.touch(c._opnom);
		AppHost.touch(c._txbuscar, "_tx");
		// "AN" becomes virtual-keyboard key events sent to the top activity, which routes them to
		// the focused search field.
		for (KeyEvent k : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("AN".toCharArray()))
			AppHost.top().dispatchKeyEvent(k);
		AppHost.touch(c._txbuscar, "_bt");
		assertEquals("1 Clientes fueron listados", AppHost.ok(""));
		View item = (View) c._listado._getpanel(0).getObject();
		// getGlobalVisibleRect is true only when part of the "ANA" view lies inside the window.
		assertTrue(AppHost.find(item, "ANA").getGlobalVisibleRect(new Rect()));
	}
}
