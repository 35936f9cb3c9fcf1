// Stand-in for the Basic4Android runtime's Typeface keyword. The icon font that the runtime ships
// is not here: icon texts are drawn with the default typeface.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

public class TypefaceWrapper {
	public static Typeface getFONTAWESOME() {
		return Typeface.DEFAULT;
	}

}
