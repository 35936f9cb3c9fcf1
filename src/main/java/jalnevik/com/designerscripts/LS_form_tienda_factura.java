/*
 * Lays out an invoice screen from the given width, height and _scale. After the library's global
 * scaling, infofactura becomes a full-width block over the top 40% of the height. The three cbm
 * views stack under it, using its left edge and width. btngenerar is centred below them. Each view
 * is placed from the one above it, so the statements must keep this order, and every looked-up
 * name must be in the view map or the call throws a NullPointerException.
 */
package jalnevik.com.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_form_tienda_factura {
    static public void LS_general(BA _ba, View parent, LayoutValues _la, Map vars, Map<String, LayoutBuilder.ViewWrapperAndAnchor> _view, int width, int height, float _scale) throws Exception {
		// The explicit setters below run after scaleAll, so they overwrite its result for every
		// property they set.
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate((double) (0.3));
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_view);
		// LEFT is a margin of 5 times _scale. With scale 2 and width 400, infofactura gets left
		// and top 10 and width 400 - 20 = 380.
		int LEFT = (int) (_scale *5d);
		_view.get("infofactura").vw.setLeft(LEFT);
		_view.get("infofactura").vw.setTop(LEFT);
		_view.get("infofactura").vw.setWidth((int) (width*1d-(_view.get("infofactura").vw.getLeft())*2d));
		_view.get("infofactura").vw.setHeight((int) (height*0.4d));
		_view.get("cbmpasarela").vw.setLeft(_view.get("infofactura").vw.getLeft());
		_view.get("cbmpasarela").vw.setWidth(_view.get("infofactura").vw.getWidth());
		_view.get("cbmpasarela").vw.setTop((int) (_view.get("infofactura").vw.getTop()+_view.get("infofactura").vw.getHeight()+10d*_scale));
		_view.get("cbmpasarela").vw.setHeight((int) (55d*_scale));
		_view.get("cbmmetodo").vw.setLeft(_view.get("cbmpasarela").vw.getLeft());
		_view.get("cbmmetodo").vw.setWidth(_view.get("cbmpasarela").vw.getWidth());
		_view.get("cbmmetodo").vw.setTop((int) (_view.get("cbmpasarela").vw.getTop()+_view.get("cbmpasarela").vw.getHeight()+_scale*5d));
		_view.get("cbmmetodo").vw.setHeight(_view.get("cbmpasarela").vw.getHeight());
		_view.get("cbmpuntos").vw.setLeft(_view.get("cbmmetodo").vw.getLeft());
		_view.get("cbmpuntos").vw.setWidth(_view.get("cbmmetodo").vw.getWidth());
		_view.get("cbmpuntos").vw.setTop((int) (_view.get("cbmmetodo").vw.getTop()+_view.get("cbmmetodo").vw.getHeight()+_scale*5d));
		_view.get("cbmpuntos").vw.setHeight(_view.get("cbmmetodo").vw.getHeight());
		// Traced with scale 2 and height 800: infofactura ends at 10 + 320 = 330, cbmpasarela
		// starts at 350, cbmmetodo at 470 and cbmpuntos at 590, so btngenerar lands at 710.
		_view.get("btngenerar").vw.setTop((int) (_view.get("cbmpuntos").vw.getTop()+_view.get("cbmpuntos").vw.getHeight()+_scale*5d));
		_view.get("btngenerar").vw.setWidth((int) (width*0.75d));
		_view.get("btngenerar").vw.setHeight((int) (_scale*50d));
		// The width must already be set, because centring subtracts half of it (integer division)
		// from the midpoint, e.g. 200 - 300/2 = 50 for width 400.
		_view.get("btngenerar").vw.setLeft((int) (width*0.5d-_view.get("btngenerar").vw.getWidth()/2));
		
    }
}
