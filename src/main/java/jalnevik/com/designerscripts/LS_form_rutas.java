/*
 * Lays out a form with an input row in pnl1, a divider line with a caption, the cbmrutas list, a
 * second panel pnl2, and a full-screen sombra view. LS_general first applies the framework's
 * scaling to every view, then sets explicit bounds in dependency order: each view is placed from
 * the screen size, Scale, or a view already placed above it. pnl1 and pnl2 are sized last, once
 * their buttons are placed, so each panel's height wraps its contents. Views inside a panel are
 * positioned from the panel's width, not its left edge.
 */
package jalnevik.com.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_form_rutas {
public static void LS_general(BA ba, View parent, LayoutValues LV, Map<String, Object> extra, Map<String, ViewWrapperAndAnchor> views, int Width, int Height, float Scale) throws Exception{
// scaleAll runs before the explicit setters, so the bounds set below override whatever scaling it
// applied to the same properties.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("pnl1").vw.setLeft((int)(5d*Scale));
views.get("pnl1").vw.setWidth((int)(Width*1d-10d*Scale));
views.get("pnl1").vw.setTop((int)(65d*Scale));
views.get("btn1").vw.setHeight((int)(55d*Scale));
views.get("btn1").vw.setTop((int)(5d*Scale));
// btn1 is 40% of pnl1's width and sits against pnl1's right side with a 5*Scale margin.
views.get("btn1").vw.setWidth((int)(views.get("pnl1").vw.getWidth()/100d*40d));
views.get("btn1").vw.setLeft((int)(views.get("pnl1").vw.getWidth()-views.get("btn1").vw.getWidth()-5d*Scale));
// pnl1's height wraps btn1 plus 5*Scale below it, so it must follow btn1's sizing; with Scale 2,
// top 10 + height 110 + 10 gives 130.
views.get("pnl1").vw.setHeight((int)(views.get("btn1").vw.getTop()+views.get("btn1").vw.getHeight()+5d*Scale));
views.get("txnomruta").vw.setLeft((int)(5d*Scale));
views.get("txnomruta").vw.setTop(views.get("btn1").vw.getTop());
views.get("txnomruta").vw.setHeight((int)(views.get("btn1").vw.getHeight()));
// The 15*Scale accounts for the left margin, the gap and btn1's right margin; with pnl1 1060 wide,
// btn1 424 and Scale 2, the width is 606, leaving a 10-pixel gap before btn1 at 626.
views.get("txnomruta").vw.setWidth((int)(views.get("pnl1").vw.getWidth()-views.get("btn1").vw.getWidth()-15d*Scale));
views.get("line").vw.setHeight((int)(1d*Scale));
views.get("line").vw.setLeft((int)(5d*Scale));
views.get("line").vw.setWidth((int)(Width*1d-10d*Scale));
// The line is placed 10*Scale below pnl1's bottom edge, so pnl1's final height must already be
// set.
views.get("line").vw.setTop((int)(views.get("pnl1").vw.getTop()+views.get("pnl1").vw.getHeight()+10d*Scale));
views.get("label1").vw.setLeft(views.get("line").vw.getLeft());
views.get("label1").vw.setWidth(views.get("line").vw.getWidth());
views.get("label1").vw.setHeight((int)(30d*Scale));
views.get("label1").vw.setTop((int)(views.get("line").vw.getTop()+views.get("line").vw.getHeight()+2d*Scale));
views.get("cbmrutas").vw.setTop((int)(views.get("label1").vw.getTop()+views.get("label1").vw.getHeight()+5d*Scale));
views.get("cbmrutas").vw.setLeft((int)(5d*Scale));
views.get("cbmrutas").vw.setWidth((int)(Width*0.75d));
views.get("cbmrutas").vw.setHeight((int)(55d*Scale));
views.get("btn2").vw.setWidth(views.get("cbmrutas").vw.getWidth());
views.get("btn2").vw.setHeight((int)(55d*Scale));
views.get("btn2").vw.setTop((int)(views.get("cbmrutas").vw.getTop()+views.get("cbmrutas").vw.getHeight()+10d*Scale));
views.get("btn2").vw.setLeft(views.get("cbmrutas").vw.getLeft());
views.get("pnl2").vw.setLeft(views.get("cbmrutas").vw.getLeft());
views.get("pnl2").vw.setWidth((int)(Width*1d-10d*Scale));
// This height is provisional; it is recomputed once btn3 is placed.
views.get("pnl2").vw.setHeight(views.get("pnl1").vw.getHeight());
views.get("pnl2").vw.setTop((int)(views.get("cbmrutas").vw.getTop()+views.get("cbmrutas").vw.getHeight()+10d*Scale));
// These assignments give btn2 exactly btn1's bounds, replacing the size and position set just
// above.
views.get("btn2").vw.setLeft(views.get("btn1").vw.getLeft());
views.get("btn2").vw.setTop(views.get("btn1").vw.getTop());
views.get("btn2").vw.setWidth(views.get("btn1").vw.getWidth());
views.get("btn2").vw.setHeight(views.get("btn1").vw.getHeight());
views.get("txnomruta2").vw.setLeft(views.get("txnomruta").vw.getLeft());
views.get("txnomruta2").vw.setTop(views.get("txnomruta").vw.getTop());
views.get("txnomruta2").vw.setHeight(views.get("txnomruta").vw.getHeight());
views.get("txnomruta2").vw.setWidth(views.get("txnomruta").vw.getWidth());
// btn3 is half of pnl2's width and centred in it; with pnl2 1000 wide, it is 500 wide at left 250.
views.get("btn3").vw.setWidth((int)(views.get("pnl2").vw.getWidth()/100d*50d));
views.get("btn3").vw.setLeft((int)(views.get("pnl2").vw.getWidth()/2d-views.get("btn3").vw.getWidth()/2));
views.get("btn3").vw.setHeight((int)(55d*Scale));
// btn3 drops 20% of the screen height below btn2; with Scale 2 and Height 1280, that gives 10 +
// 110 + 256 = 376.
views.get("btn3").vw.setTop((int)(views.get("btn2").vw.getTop()+views.get("btn2").vw.getHeight()+Height*0.2d));

views.get("pnl2").vw.setHeight((int)(views.get("btn3").vw.getTop()+views.get("btn3").vw.getHeight()+5d*Scale));
views.get("sombra").vw.setLeft(0);
views.get("sombra").vw.setWidth((int)(Width*1d));
views.get("sombra").vw.setTop(0);
views.get("sombra").vw.setHeight((int)(Height*1d));
// sombra is full-screen but moved up by its own height, so it starts entirely above the visible
// area and is hidden.
views.get("sombra").vw.setTop((int)(0-views.get("sombra").vw.getHeight()));
views.get("sombra").vw.setVisible(BA.parseBoolean("false"));

}
}
