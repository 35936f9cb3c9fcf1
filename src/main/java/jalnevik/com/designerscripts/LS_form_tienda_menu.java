/*
 * Lays out a menu screen with sizes in multiples of _scale. pnl1 fills the area inside a 2-unit
 * margin, and three equal-height buttons stack upward from its bottom. pnl2 takes 80% of pnl1's
 * width, centred, spanning from a 10-unit top offset to 10 units above btnmnu1. The header views,
 * lbicon, cbmmeses, infovalor and btncontinue1 are positioned from 0 within pnl2's width and
 * height, with a square header3 straddling the header band's lower edge. Every size is derived
 * from views placed earlier, so reordering statements would read values not yet set.
 */
package jalnevik.com.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_form_tienda_menu {
    static public void LS_general(BA _ba, View parent, LayoutValues _la, Map vars, Map<String, LayoutBuilder.ViewWrapperAndAnchor> _view, int width, int height, float _scale) throws Exception {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate((double) (0.3));
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_view);
		int LEFT = (int) (_scale *2d);
		_view.get("pnl1").vw.setTop(LEFT);
		_view.get("pnl1").vw.setLeft(LEFT);
		_view.get("pnl1").vw.setWidth((int) (width*1d-_scale*4d));
		_view.get("pnl1").vw.setHeight((int) (height*1d-_scale*4d));
		_view.get("btnmnu3").vw.setHeight((int) (50d*_scale));
		_view.get("btnmnu3").vw.setWidth(_view.get("pnl1").vw.getWidth());
		// The buttons are measured from pnl1's height with left 0. With scale 2 and height 800,
		// pnl1 is 792 high, so btnmnu3, btnmnu2 and btnmnu1 start at 692, 592 and 492.
		_view.get("btnmnu3").vw.setTop((int) (_view.get("pnl1").vw.getHeight()-_view.get("btnmnu3").vw.getHeight()));
		_view.get("btnmnu3").vw.setLeft(0);
		_view.get("btnmnu2").vw.setHeight(_view.get("btnmnu3").vw.getHeight());
		_view.get("btnmnu2").vw.setWidth(_view.get("btnmnu3").vw.getWidth());
		_view.get("btnmnu2").vw.setTop((int) (_view.get("btnmnu3").vw.getTop()-_view.get("btnmnu3").vw.getHeight()));
		_view.get("btnmnu2").vw.setLeft(_view.get("btnmnu3").vw.getLeft());
		_view.get("btnmnu1").vw.setHeight(_view.get("btnmnu3").vw.getHeight());
		_view.get("btnmnu1").vw.setWidth(_view.get("btnmnu3").vw.getWidth());
		_view.get("btnmnu1").vw.setTop((int) (_view.get("btnmnu2").vw.getTop()-_view.get("btnmnu3").vw.getHeight()));
		_view.get("btnmnu1").vw.setLeft(_view.get("btnmnu3").vw.getLeft());
		_view.get("pnl2").vw.setWidth((int) (_view.get("pnl1").vw.getWidth()/100d*80d));
		// Centring in pnl1: width 392 gives pnl2 a width of 313 (truncated from 313.6) and a left
		// of 196 - 156 = 40, since getWidth()/2 is integer division.
		_view.get("pnl2").vw.setLeft((int) (_view.get("pnl1").vw.getWidth()*0.5d-_view.get("pnl2").vw.getWidth()/2));
		_view.get("pnl2").vw.setTop((int) (_scale*10d));
		// pnl2 ends 10 units above btnmnu1; in the same trace its height is 492 - 20 - 20 = 452.
		_view.get("pnl2").vw.setHeight((int) (_view.get("btnmnu1").vw.getTop()-_view.get("pnl2").vw.getTop()-_scale*10d));
		_view.get("header1").vw.setLeft(0);
		_view.get("header1").vw.setTop(0);
		_view.get("header1").vw.setWidth(_view.get("pnl2").vw.getWidth());
		_view.get("header1").vw.setHeight((int) (_view.get("pnl2").vw.getHeight()/100d*20d));
		_view.get("header2").vw.setWidth(_view.get("header1").vw.getWidth());
		_view.get("header2").vw.setLeft(_view.get("header1").vw.getLeft());
		_view.get("header2").vw.setHeight((int) (_view.get("header1").vw.getHeight()/(double)2));
		// header2 covers the lower half of header1, so its bottom meets header1's bottom (90 in
		// the trace) apart from odd-height rounding.
		_view.get("header2").vw.setTop((int) (_view.get("header1").vw.getTop()+_view.get("header1").vw.getHeight()/(double)2));
		_view.get("header3").vw.setWidth((int) (_view.get("header2").vw.getWidth()/100d*30d));
		_view.get("header3").vw.setHeight(_view.get("header3").vw.getWidth());
		_view.get("header3").vw.setLeft((int) (_view.get("pnl2").vw.getWidth()*0.5d-_view.get("header3").vw.getWidth()/2));
		_view.get("header3").vw.setTop((int) (_view.get("header2").vw.getTop()+_view.get("header2").vw.getHeight()));
		// The top is set twice: first at header2's bottom, then raised by half the view's own
		// height so header3 is centred on that edge. For a 93-unit square, 90 - 46.5 truncates to
		// 43.
		_view.get("header3").vw.setTop((int) (_view.get("header3").vw.getTop()-_view.get("header3").vw.getHeight()/(double)2));
		_view.get("lbicon").vw.setLeft(0);
		_view.get("lbicon").vw.setWidth(_view.get("header3").vw.getWidth());
		_view.get("lbicon").vw.setTop(0);
		_view.get("lbicon").vw.setHeight(_view.get("header3").vw.getHeight());
		_view.get("cbmmeses").vw.setTop((int) (_view.get("header3").vw.getTop()+_view.get("header3").vw.getHeight()+_scale*5d));
		_view.get("cbmmeses").vw.setLeft(LEFT);
		// With left at the 2-unit margin, subtracting 4 units leaves an equal 2-unit margin on the
		// right.
		_view.get("cbmmeses").vw.setWidth((int) (_view.get("pnl2").vw.getWidth()-_scale*4d));
		_view.get("cbmmeses").vw.setHeight((int) (_scale*55d));
		_view.get("btncontinue1").vw.setHeight((int) (50d*_scale));
		_view.get("btncontinue1").vw.setWidth((int) (_view.get("pnl2").vw.getWidth()/100d*75d));
		_view.get("btncontinue1").vw.setTop((int) (_view.get("pnl2").vw.getHeight()-_view.get("btncontinue1").vw.getHeight()-_scale*5d));
		_view.get("btncontinue1").vw.setLeft((int) (_view.get("pnl2").vw.getWidth()*0.5d-_view.get("btncontinue1").vw.getWidth()/2));
		_view.get("infovalor").vw.setLeft(_view.get("cbmmeses").vw.getLeft());
		_view.get("infovalor").vw.setWidth(_view.get("cbmmeses").vw.getWidth());
		_view.get("infovalor").vw.setTop((int) (_view.get("cbmmeses").vw.getTop()+_view.get("cbmmeses").vw.getHeight()));
		// infovalor's bottom is pnl2's height minus btncontinue1's height minus 10 units.
		// btncontinue1 starts 5 units lower than that, which leaves a 5-unit gap between them.
		_view.get("infovalor").vw.setHeight((int) (_view.get("pnl2").vw.getHeight()-_view.get("infovalor").vw.getTop()-_view.get("btncontinue1").vw.getHeight()-_scale*10d));
		// Zero width and height give insign1 no visible area.
		_view.get("insign1").vw.setHeight(0);
		_view.get("insign1").vw.setWidth(0);
	
    }
}
