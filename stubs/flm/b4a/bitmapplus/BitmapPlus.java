// Stand-in for the BitmapPlus library: scaled copies of bitmaps.
package flm.b4a.bitmapplus;

import android.graphics.Bitmap;

public class BitmapPlus {
	public Bitmap createScaledBitmap(Bitmap bitmap, int width, int height, boolean filter) {
		return Bitmap.createScaledBitmap(bitmap, width, height, filter);
	}
}
