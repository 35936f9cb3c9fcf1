/*
 * Lays out a history screen with sizes in multiples of _scale (units). Two equal cbmserv selectors
 * share one row 60 units from the top. tablainfo fills the space from below them to a bottom
 * margin. sombra is sized to the whole area, then moved above it and hidden.
 */
package jalnevik.com.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_form_tienda_historial {
    static public void LS_general(BA _ba, View parent, LayoutValues _la, Map vars, Map<String, LayoutBuilder.ViewWrapperAndAnchor> _view, int width, int height, float _scale) throws Exception {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate((double) (0.3));
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_view);
		_view.get("cbmserv").vw.setHeight((int) (55d*_scale));
		int LEFT = (int) (_scale *5d);
		_view.get("cbmserv").vw.setLeft(LEFT);
		// Half the width minus 7.5 units, so the 5-unit left margin and 5-unit gap leave a
		// matching 5-unit right margin. With width 400 and scale 2, each is 185 wide, cbmserv2
		// starts at 10 + 185 + 10 = 205, and the right edge is at 390.
		_view.get("cbmserv").vw.setWidth((int) (width*1d/(double)2-_scale*15d/(double)2));
		_view.get("cbmserv").vw.setTop((int) (_scale*60d));
		_view.get("cbmserv2").vw.setHeight(_view.get("cbmserv").vw.getHeight());
		_view.get("cbmserv2").vw.setLeft((int) (_view.get("cbmserv").vw.getLeft()+_view.get("cbmserv").vw.getWidth()+_scale*5d));
		_view.get("cbmserv2").vw.setWidth(_view.get("cbmserv").vw.getWidth());
		_view.get("cbmserv2").vw.setTop(_view.get("cbmserv").vw.getTop());
		_view.get("tablainfo").vw.setTop((int) (_view.get("cbmserv").vw.getTop()+_view.get("cbmserv").vw.getHeight()+_scale*5d));
		_view.get("tablainfo").vw.setLeft(LEFT);
		_view.get("tablainfo").vw.setWidth((int) (width*1d-_view.get("tablainfo").vw.getLeft()*2d));
		// tablainfo starts 60 + 55 + 5 = 120 units down and stops 5 units above the bottom.
		_view.get("tablainfo").vw.setHeight((int) (height*1d-_view.get("tablainfo").vw.getTop()-_scale*5d));
		_view.get("sombra").vw.setLeft(0);
		_view.get("sombra").vw.setTop(0);
		_view.get("sombra").vw.setWidth((int) (width*1d));
		_view.get("sombra").vw.setHeight((int) (height*1d));
		// Uses the height just set, so top becomes minus the full height and sombra sits entirely
		// past the top edge.
		_view.get("sombra").vw.setTop((int) (0-_view.get("sombra").vw.getHeight()));
		_view.get("sombra").vw.setVisible(BA.parseBoolean("false"));
		
    }
}
