// Stand-in for the Basic4Android runtime's B4XViewWrapper (a wrapper of any View: text, bitmap, progress,
// panel and scroll view members), its XUI (panels, bitmaps, file URIs, Msgbox2Async) and B4XBitmapWrapper.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class B4XViewWrapper extends ViewWrapper<View> {
	TextView tv() {
		return (TextView) getObject();
	}

	public String getText() {
		return tv().getText().toString();
	}

	public void setText(CharSequence text) {
		tv().setText(text);
	}

	public float getTextSize() {
		return tv().getTextSize() / tv().getResources().getDisplayMetrics().scaledDensity;
	}

	public void setTextSize(float size) {
		tv().setTextSize(size);
	}

	public void setTextColor(int color) {
		tv().setTextColor(color);
	}

	public void SetBitmap(Bitmap bitmap) {
		((ImageView) getObject()).setImageBitmap(bitmap);
	}

	public void setProgress(int progress) {
		((ProgressBar) getObject()).setProgress(progress);
	}

	public int getNumberOfViews() {
		return ((ViewGroup) getObject()).getChildCount();
	}

	public void AddView(View view, int left, int top, int width, int height) {
		((ViewGroup) getObject()).addView(view, new anywheresoftware.b4a.BALayout.LayoutParams(left, top, width, height));
	}

	public void RemoveAllViews() {
		((ViewGroup) getObject()).removeAllViews();
	}

	public void LoadLayout(String layout, BA ba) throws Exception {
		LayoutBuilder.loadLayout(layout, ba, this);
	}

	public B4XViewWrapper getScrollViewInnerPanel() {
		return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), ((ScrollView) getObject()).getChildAt(0));
	}

	public int getScrollViewContentHeight() {
		return getScrollViewInnerPanel().getObject().getLayoutParams().height;
	}

	public void setScrollViewContentHeight(int height) {
		View p = getScrollViewInnerPanel().getObject();
		p.getLayoutParams().height = height;
		p.setMinimumHeight(height);
		p.requestLayout();
	}

	public int getScrollViewOffsetY() {
		return getObject().getScrollY();
	}

	public void setScrollViewOffsetY(int offset) {
		getObject().scrollTo(0, offset);
	}

	/**
	 * This stub only holds the bitmap and has no members. The runtime's B4XBitmap also offers
	 * Width, Height, Resize, Crop and Rotate.
	 */
	public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
	}

	public static class XUI {
		public final int DialogResponse_Positive = DialogInterface.BUTTON_POSITIVE, DialogResponse_Cancel = DialogInterface.BUTTON_NEUTRAL,
				DialogResponse_Negative = DialogInterface.BUTTON_NEGATIVE;

		public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
			PanelWrapper p = new PanelWrapper();
			p.Initialize(ba, eventName);
			return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p.getObject());
		}

		public static boolean getIsB4J() {
			return false;
		}

		/** Shows a dialog; empty button texts leave the button out. Raises Msgbox_Result(response) on ba with the returned object as sender. */
		public Object Msgbox2Async(final BA ba, CharSequence message, CharSequence title, String positive, String cancel, String negative,
				B4XBitmapWrapper icon) {
			final Object token = new Object();
			final int[] result = {DialogResponse_Cancel};
			DialogInterface.OnClickListener click = (d, which) -> result[0] = which;
			Activity a = ba.shownActivity();
			AlertDialog.Builder b = new AlertDialog.Builder(a).setTitle(title).setMessage(message)
					.setOnDismissListener(d -> ba.raiseEvent(token, "msgbox_result", result[0]));
			if (positive.length() > 0)
				b.setPositiveButton(positive, click);
			if (cancel.length() > 0)
				b.setNeutralButton(cancel, click);
			if (negative.length() > 0)
				b.setNegativeButton(negative, click);
			if (icon != null && icon.IsInitialized())
				b.setIcon(new android.graphics.drawable.BitmapDrawable(a.getResources(), icon.getObject()));
			b.show();
			return token;
		}

		public String FileUri(String dir, String file) {
			return dir.equals(File.getDirAssets()) ? "file:///android_asset/" + file : "file://" + new java.io.File(dir, file).getAbsolutePath();
		}

		public B4XBitmapWrapper LoadBitmap(String dir, String file) throws java.io.IOException {
			CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
			b.Initialize(dir, file);
			return (B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XBitmapWrapper(), b.getObject());
		}

		public B4XBitmapWrapper LoadBitmapResize(String dir, String file, int width, int height, boolean keepAspectRatio) throws java.io.IOException {
			return (B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XBitmapWrapper(),
					anywheresoftware.b4a.keywords.Common.LoadBitmapResize(dir, file, width, height, keepAspectRatio).getObject());
		}
	}
}
