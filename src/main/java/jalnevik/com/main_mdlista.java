package jalnevik.com;

import android.app.Activity;
import anywheresoftware.b4a.BA;

public class main_mdlista extends Activity {
	public static main_mdlista mostCurrent;
	public static BA processBA;

	public static Class<?> getObject() {
		return main_mdlista.class;
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
