// Stand-in for the Basic4Android runtime's CanvasWrapper (text drawn on a bitmap) and its BitmapWrapper
// (bitmaps loaded from a folder or the assets, resized, or made mutable).
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

public class CanvasWrapper {
	private Canvas canvas;

	public void Initialize2(Bitmap bitmap) {
		canvas = new Canvas(bitmap);
	}

	static Paint paint(Typeface typeface, float size) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTypeface(typeface);
		p.setTextSize(size * Common.Density);
		return p;
	}

	public float MeasureStringHeight(String text, Typeface typeface, float size) {
		Rect r = new Rect();
		paint(typeface, size).getTextBounds(text, 0, text.length(), r);
		return r.height();
	}

	public void DrawText(BA ba, String text, float x, float y, Typeface typeface, float size, int color, Paint.Align align) {
		Paint p = paint(typeface, size);
		p.setColor(color);
		p.setTextAlign(align);
		canvas.drawText(text, x, y, p);
	}

	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public void Initialize(String dir, String file) throws IOException {
			InputStream in = File.OpenInput(dir, file).getObject();
			try {
				Bitmap b = BitmapFactory.decodeStream(in);
				if (b == null)
					throw new IOException("Not a bitmap: " + file);
				setObject(b);
			} finally {
				in.close();
			}
		}

		/** Loads the bitmap scaled to width x height, or to fit inside them when keepAspectRatio. */
		public void InitializeResize(String dir, String file, int width, int height, boolean keepAspectRatio) throws IOException {
			Initialize(dir, file);
			Bitmap b = getObject();
			if (keepAspectRatio) {
				float s = Math.min((float) width / b.getWidth(), (float) height / b.getHeight());
				width = Math.max(1, Math.round(b.getWidth() * s));
				height = Math.max(1, Math.round(b.getHeight() * s));
			}
			setObject(Bitmap.createScaledBitmap(b, width, height, true));
		}

		public void InitializeMutable(int width, int height) {
			setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
		}

		public int getWidth() {
			return getObject().getWidth();
		}

		public int getHeight() {
			return getObject().getHeight();
		}
	}
}
