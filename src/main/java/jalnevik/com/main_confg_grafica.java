/*
 * Empty Activity with a static mostCurrent reference and a _process_globals hook that sets nothing
 * and returns "".
 */
package jalnevik.com;

import android.app.Activity;

/** A screen module of the app that the code names only through main's process globals; nothing here starts it. */
public class main_confg_grafica extends Activity {
	public static main_confg_grafica mostCurrent;

	public static String _process_globals() throws Exception {
		return "";
	}
}
