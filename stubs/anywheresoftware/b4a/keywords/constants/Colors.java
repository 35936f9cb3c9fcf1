// Stand-in for the Basic4Android runtime's Colors keyword.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
	public static final int Black = 0xFF000000, Red = 0xFFFF0000, Green = 0xFF00FF00, Blue = 0xFF0000FF,
			Yellow = 0xFFFFFF00, Gray = 0xFF888888, LightGray = 0xFFCCCCCC, Magenta = 0xFFFF00FF;

	public static int ARGB(int a, int r, int g, int b) {
		return (a << 24) | (r << 16) | (g << 8) | b;
	}

	public static int RGB(int r, int g, int b) {
		return ARGB(255, r, g, b);
	}
}
