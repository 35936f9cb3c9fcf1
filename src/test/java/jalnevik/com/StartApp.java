/*
 * Starts the app, prints the top activity's name and screen text, then draws its decor view into
 * an ARGB_8888 bitmap the size of the window and writes it as a PNG. The qualifiers fix the window
 * at 360x640 dp, and native graphics mode makes the draw yield real pixels.
 */
package jalnevik.com;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The README's start command: runs the app from its launcher on an API 34 device, prints the
 * screen's view tree and saves a picture of it in target/start.png. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 34, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		Activity a = AppHost.start();
		System.out.println(a.getClass().getSimpleName() + "\n" + AppHost.screen(a));
		View root = a.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			// PNG is lossless, so the quality of 100 has no effect.
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
