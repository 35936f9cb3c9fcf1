/*
 * Two start checks. On API 34 the app opens main with its four labels, and the starter has created
 * its four database files in the central data folder. On API 35 the app refuses the device in a
 * dialog and never shows the login button.
 */
package jalnevik.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 34)
public class StartTest {
	@Test
	public void startShowsTheAccessScreenAfterTheStarterMadeItsDatabases() throws Exception {
		Activity a = AppHost.start();
		assertTrue(a instanceof main);
		String screen = AppHost.screen(a);
		for (String text : new String[] {"Acceso", "Condiciones del servicio", "Registrarse", "Ingresar"})
			assertTrue(text, screen.contains(text));
		File central = new File(starter._carpetas._getdatacentralpath());
		for (String db : new String[] {"CUENTAS.dll", "server.dll", "msj.dll", "retacar.dll"})
			assertTrue(db, new File(central, db).exists());
	}

	@Test
	@Config(sdk = 35)
	public void aDeviceAboveApi34IsRefused() throws Exception {
		Activity a = AppHost.start();
		// indexOf gives -1 when "Ingresar" is nowhere on the screen.
		assertEquals(-1, AppHost.screen(a).indexOf("Ingresar"));
		assertTrue(AppHost.dialogText().contains("aun no es compatible"));
	}
}
