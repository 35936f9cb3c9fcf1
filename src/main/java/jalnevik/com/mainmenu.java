package jalnevik.com;

import android.app.Activity;
import anywheresoftware.b4a.BA;

public class mainmenu extends Activity {
	public static mainmenu mostCurrent;
	public static BA processBA;
	public static anywheresoftware.b4a.objects.collections.Map _globalmap = null;
	public static Class<?> getObject() {
		return mainmenu.class;
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
