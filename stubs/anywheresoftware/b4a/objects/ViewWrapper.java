// Stand-in for the Basic4Android runtime's ViewWrapper: the base of the view wrappers. Position and
// size live in the view's layout parameters; events are raised by name on the BA given to Initialize.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;
	protected BA ba;

	/** Creates this wrapper's view; each kind of wrapper gives its own. */
	protected T newView(Context context) {
		throw new UnsupportedOperationException(getClass().getName());
	}

	public void Initialize(BA ba, String eventName) {
		setObject(newView(ba.context));
		innerInitialize(ba, eventName.toLowerCase(BA.cul), false);
	}

	/** Binds the view's events to `<eventName>_click`, `_longclick` and `_touch` subs that exist. */
	protected void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		this.ba = ba;
		final View v = getObject();
		if (v.getId() == View.NO_ID)
			v.setId(++lastId);
		if (ba.subExists(eventName + "_click"))
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					ba.raiseEvent(view, eventName + "_click");
				}
			});
		if (ba.subExists(eventName + "_longclick"))
			v.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View view) {
					ba.raiseEvent(view, eventName + "_longclick");
					return true;
				}
			});
		if (ba.subExists(eventName + "_touch"))
			v.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View view, MotionEvent e) {
					Object r = ba.raiseEvent(view, eventName + "_touch", e.getAction(), e.getX(), e.getY());
					return !(r instanceof Boolean) || (Boolean) r;
				}
			});
	}

	ViewGroup.LayoutParams lp() {
		ViewGroup.LayoutParams p = getObject().getLayoutParams();
		if (p == null)
			getObject().setLayoutParams(p = new BALayout.LayoutParams(0, 0, 0, 0));
		return p;
	}

	void relayout() {
		getObject().setLayoutParams(getObject().getLayoutParams());
	}

	public int getLeft() {
		return lp() instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp()).left : getObject().getLeft();
	}

	public void setLeft(int left) {
		if (lp() instanceof BALayout.LayoutParams)
			((BALayout.LayoutParams) lp()).left = left;
		relayout();
	}

	public int getTop() {
		return lp() instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp()).top : getObject().getTop();
	}

	public void setTop(int top) {
		if (lp() instanceof BALayout.LayoutParams)
			((BALayout.LayoutParams) lp()).top = top;
		relayout();
	}

	public int getWidth() {
		return lp().width >= 0 ? lp().width : getObject().getWidth();
	}

	public void setWidth(int width) {
		lp().width = width;
		relayout();
	}

	public int getHeight() {
		return lp().height >= 0 ? lp().height : getObject().getHeight();
	}

	public void setHeight(int height) {
		lp().height = height;
		relayout();
	}

	public void SetLayout(int left, int top, int width, int height) {
		ViewGroup.LayoutParams p = lp();
		if (p instanceof BALayout.LayoutParams) {
			((BALayout.LayoutParams) p).left = left;
			((BALayout.LayoutParams) p).top = top;
		}
		p.width = width;
		p.height = height;
		relayout();
	}

	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		// The duration is ignored and the layout is set at once, unlike Basic4Android, which
		// animates the change over duration milliseconds.
		SetLayout(left, top, width, height);
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void SetVisibleAnimated(int duration, boolean visible) {
		// The duration is ignored and the visibility changes at once, unlike Basic4Android, which
		// fades the view in or out over duration milliseconds.
		setVisible(visible);
	}

	public boolean getEnabled() {
		return getObject().isEnabled();
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public void setBackground(Drawable d) {
		getObject().setBackground(d);
	}

	public void setColor(int color) {
		getObject().setBackground(new ColorDrawable(color));
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public void setElevation(float elevation) {
		getObject().setElevation(elevation);
	}

	public void BringToFront() {
		getObject().bringToFront();
		if (getObject().getParent() instanceof View)
			((View) getObject().getParent()).requestLayout();
	}

	public boolean RequestFocus() {
		return getObject().requestFocus();
	}
}
