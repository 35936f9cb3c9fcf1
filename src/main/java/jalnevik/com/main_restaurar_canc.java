/*
 * Only a static slot for its instance and a process-globals hook returning the empty string.
 */
package jalnevik.com;

import android.app.Activity;

/** A screen module of the app that the code names only through main's process globals; nothing here starts it. */
public class main_restaurar_canc extends Activity {
	public static main_restaurar_canc mostCurrent;

	public static String _process_globals() throws Exception {
		return "";
	}
}
