// Stand-in for the Basic4Android runtime's Bit keyword.
package anywheresoftware.b4a.keywords;

public class Bit {
	public static int Or(int a, int b) {
		return a | b;
	}

}
