// Stand-in for the Basic4Android runtime's KeyCodes keyword.
package anywheresoftware.b4a.keywords.constants;

public class KeyCodes {
	public static final int KEYCODE_BACK = 4, KEYCODE_ENTER = 66, KEYCODE_MENU = 82;
}
