/*
 * Lays out the views of the form, running top to bottom and resolving each view's bounds before
 * later views read them. It sets the scale rate to 0.3 and scales every view first, so the
 * absolute positions that follow override the scaled ones. cbmtp spans the width near the top,
 * txcalc and txcambio sit side by side below it, and btn1 is centered at the bottom. pnl1 fills
 * the space between txcalc and btn1, which is why btn1 must be sized before pnl1, and info1 is
 * sized from pnl1.
 */
package jalnevik.com.designerscripts;

import java.util.Map;

public class LS_form_abono {
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV,
    Map props, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int FormWidth, int FormHeight,
    float Scale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("cbmtp").vw.setTop((int)((65d)*Scale));
views.get("cbmtp").vw.setHeight((int)((55d)*Scale));
views.get("cbmtp").vw.setLeft((int)((5d)*Scale));
views.get("cbmtp").vw.setWidth((int)((FormWidth*1.0 - 10d*Scale)));
views.get("txcalc").vw.setTop((int)((views.get("cbmtp").vw.getTop() + views.get("cbmtp").vw.getHeight())+5d*Scale));
views.get("txcalc").vw.setLeft((int)((5d)*Scale));
views.get("txcalc").vw.setHeight((int)((55d)*Scale));
// txcalc and txcambio each take half the width minus 7.5*Scale; e.g. FormWidth 1080, Scale 3 gives
// 517, so txcambio starts at 15+517+15=547 and ends at 1064.
views.get("txcalc").vw.setWidth((int)(FormWidth*1.0/2.0-15d*Scale/2.0));
views.get("txcambio").vw.setWidth((int)(views.get("txcalc").vw.getWidth()));
views.get("txcambio").vw.setHeight((int)(views.get("txcalc").vw.getHeight()));
views.get("txcambio").vw.setTop((int)(views.get("txcalc").vw.getTop()));
views.get("txcambio").vw.setLeft((int)((views.get("txcalc").vw.getLeft() + views.get("txcalc").vw.getWidth())+5d*Scale));
views.get("btn1").vw.setWidth((int)(FormWidth*0.5));
views.get("btn1").vw.setHeight((int)((50d)*Scale));
views.get("btn1").vw.setTop((int)(FormHeight*1.0 - views.get("btn1").vw.getHeight()-5d*Scale));
views.get("btn1").vw.setLeft((int)((FormWidth*0.5) - (views.get("btn1").vw.getWidth()/2)));
views.get("pnl1").vw.setTop((int)((views.get("txcalc").vw.getTop() + views.get("txcalc").vw.getHeight())+5d*Scale));
// Reads btn1's height, set above; pnl1 ends 5*Scale above btn1, whose own bottom margin is another
// 5*Scale.
views.get("pnl1").vw.setHeight((int)((FormHeight*1.0 - views.get("pnl1").vw.getTop()-views.get("btn1").vw.getHeight()-10d*Scale)));
views.get("pnl1").vw.setLeft((int)((5d)*Scale));
views.get("pnl1").vw.setWidth((int)((FormWidth*1.0 - 10d*Scale)));
views.get("info1").vw.setTop((int)((2d)*Scale));
views.get("info1").vw.setLeft((int)((2d)*Scale));
// info1 is offset 2*Scale and is 4*Scale smaller than pnl1 in both directions, so these lines must
// follow pnl1's sizing.
views.get("info1").vw.setWidth((int)((views.get("pnl1").vw.getWidth()-4d*Scale)));
views.get("info1").vw.setHeight((int)((views.get("pnl1").vw.getHeight()-4d*Scale)));
}
}
