// Stand-in for the Basic4Android runtime's Typeface keyword. The icon font is Font Awesome 4.7 from its
// served package (org.webjars:font-awesome), copied once to a file and loaded from there.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class TypefaceWrapper {
	private static Typeface fontAwesome;

	public static Typeface getFONTAWESOME() {
		if (fontAwesome == null) {
			try (InputStream in = TypefaceWrapper.class.getResourceAsStream("/META-INF/resources/webjars/font-awesome/4.7.0/fonts/fontawesome-webfont.ttf")) {
				File f = File.createTempFile("fontawesome", ".ttf");
				f.deleteOnExit();
				Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
				fontAwesome = Typeface.createFromFile(f);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return fontAwesome;
	}

}
