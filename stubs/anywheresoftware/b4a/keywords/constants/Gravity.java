// Stand-in for the Basic4Android runtime's Gravity keyword (android.view.Gravity values).
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
	public static final int CENTER = 17, CENTER_VERTICAL = 16, LEFT = 3, RIGHT = 5, FILL = 119;
}
