package jalnevik.com;

import android.app.Activity;
import anywheresoftware.b4a.BA;

public class main_perapp extends Activity {
	public static main_perapp mostCurrent;
	public static BA processBA;

	public static Class<?> getObject() {
		return main_perapp.class;
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
