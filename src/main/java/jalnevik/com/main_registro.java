package jalnevik.com;

import android.app.Activity;
import anywheresoftware.b4a.BA;

public class main_registro extends Activity {
	public static main_registro mostCurrent;
	public static BA processBA;

	public static Class<?> getObject() {
		return main_registro.class;
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
