/*
 * Lays out a form of three views stacked top to bottom: a text area taking 65% of the height, a
 * 40-unit option row under it, and a centred button under that. Each top is computed from the
 * bottom of the view above, so the statements must keep their order.
 */
package jalnevik.com.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_form_tienda_diamantes_acred {
public static void  LS_general(BA ba, android.view.View rootPane, LayoutValues originalSize, Map parsedFile, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("infonormas").vw.setLeft((int)((5d)*scale));
views.get("infonormas").vw.setWidth((int)((100d / 100 * width) - (10d)*scale));
views.get("infonormas").vw.setTop((int)((5d)*scale));
// With height 800 and scale 1, the text area is 520 high and its bottom is at 525.
views.get("infonormas").vw.setHeight((int)((0.65 * height)));
views.get("opnorma").vw.setLeft((int)((5d)*scale));
views.get("opnorma").vw.setWidth((int)((100d / 100 * width) - (10d)*scale));
// 525 + 5 gives a top of 530.
views.get("opnorma").vw.setTop((int)(views.get("infonormas").vw.getTop()+views.get("infonormas").vw.getHeight()+(5d)*scale));
views.get("opnorma").vw.setHeight((int)((40d)*scale));
views.get("btnacred").vw.setWidth((int)((0.75 * 100d / 100 * width)));
// Centres the button. A width of 300 on a 400-wide screen gives left = 200 - 150 = 50. Its top
// then follows at 530 + 40 + 5 = 575.
views.get("btnacred").vw.setLeft((int)((0.5 * 100d / 100 * width)-(views.get("btnacred").vw.getWidth()/2)));
views.get("btnacred").vw.setTop((int)(views.get("opnorma").vw.getTop()+views.get("opnorma").vw.getHeight()+(5d)*scale));
views.get("btnacred").vw.setHeight((int)((50d)*scale));
}
}
