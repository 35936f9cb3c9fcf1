/*
 * Lays out one list row. A square itemicon sits at the left and a same-size itemstate at the right
 * edge, with itemtx1 filling the gap between them. itemtx2 is pinned near the bottom of that
 * column, and a line one _scale high crosses the full width below it. Sizes derive from the row
 * height and from views set earlier, so statement order matters.
 */
package jalnevik.com.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_form_tienda_items {
    static public void LS_general(BA _ba, View parent, LayoutValues _la, Map vars, Map<String, LayoutBuilder.ViewWrapperAndAnchor> _view, int width, int height, float _scale) throws Exception {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate((double) (0.3));
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_view);
		_view.get("itemicon").vw.setLeft(0);
		_view.get("itemicon").vw.setTop(0);
		_view.get("itemicon").vw.setHeight((int) (height*1d-_scale*5d));
		// The icon is square: its width copies the height just computed (row height minus 5 times
		// _scale). With height 60 and scale 2 that is 50 by 50.
		_view.get("itemicon").vw.setWidth(_view.get("itemicon").vw.getHeight());
		_view.get("itemstate").vw.setTop(0);
		_view.get("itemstate").vw.setWidth(_view.get("itemicon").vw.getWidth());
		_view.get("itemstate").vw.setHeight(_view.get("itemicon").vw.getHeight());
		_view.get("itemstate").vw.setLeft((int) (width*1d-_view.get("itemstate").vw.getWidth()));
		_view.get("itemtx1").vw.setLeft((int) (_view.get("itemicon").vw.getLeft()+_view.get("itemicon").vw.getWidth()));
		_view.get("itemtx1").vw.setTop(0);
		_view.get("itemtx1").vw.setHeight(_view.get("itemicon").vw.getHeight());
		// The width runs from the icon's right edge to itemstate's left edge. Width 400 gives
		// itemstate left 350, itemtx1 left 50 and width 300.
		_view.get("itemtx1").vw.setWidth((int) (_view.get("itemstate").vw.getLeft()-_view.get("itemtx1").vw.getLeft()));
		_view.get("itemtx2").vw.setLeft(_view.get("itemtx1").vw.getLeft());
		_view.get("itemtx2").vw.setHeight((int) (20d*_scale));
		_view.get("itemtx2").vw.setWidth(_view.get("itemtx1").vw.getWidth());
		_view.get("itemtx2").vw.setTop((int) (height*1d-_view.get("itemtx2").vw.getHeight()-_scale*5d));
		_view.get("line").vw.setHeight((int) (_scale*1d));
		_view.get("line").vw.setLeft(0);
		// itemtx2 ends 5 units above the row bottom, so the line starts 3 units above it, e.g. 60
		// - 10 + 4 = 54 with scale 2.
		_view.get("line").vw.setTop((int) (_view.get("itemtx2").vw.getTop()+_view.get("itemtx2").vw.getHeight()+_scale*2d));
		_view.get("line").vw.setWidth((int) (width*1d));
		
    }
}
