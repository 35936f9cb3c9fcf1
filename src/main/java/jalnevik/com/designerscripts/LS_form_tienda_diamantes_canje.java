/*
 * Lays out a form with an info area over the top 20% of the screen, two equal pickers side by side
 * under it, and a centred button below them. Widths and tops are derived from views placed
 * earlier, so the statements depend on their order.
 */
package jalnevik.com.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_form_tienda_diamantes_canje {
public static void  LS_general(BA ba, android.view.View rootPane, LayoutValues originalSize, Map parsedFile, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("infocanje").vw.setLeft((int)((5d)*scale));
views.get("infocanje").vw.setTop((int)((5d)*scale));
views.get("infocanje").vw.setWidth((int)((100d / 100 * width) - (10d)*scale));
views.get("infocanje").vw.setHeight((int)((0.2 * height)));
views.get("cbmserv").vw.setHeight((int)((55d)*scale));
views.get("cbmserv").vw.setLeft((int)((5d)*scale));
// Half the width minus 7.5 units leaves room for three 5-unit gaps: left, middle and right. A
// 400-wide screen at scale 1 gives 192.5, truncated to 192.
views.get("cbmserv").vw.setWidth((int)((100d / 100 * width)/(double)2-(15d)*scale/(double)2));
views.get("cbmserv").vw.setTop((int)(views.get("infocanje").vw.getTop()+views.get("infocanje").vw.getHeight()+(5d)*scale));
views.get("cbmserv2").vw.setHeight((int)(views.get("cbmserv").vw.getHeight()));
// The second picker starts 5 after the first ends: 5 + 192 + 5 = 202. Its right edge is then 394.
views.get("cbmserv2").vw.setLeft((int)(views.get("cbmserv").vw.getLeft()+views.get("cbmserv").vw.getWidth()+(5d)*scale));
views.get("cbmserv2").vw.setWidth((int)(views.get("cbmserv").vw.getWidth()));
views.get("cbmserv2").vw.setTop((int)(views.get("cbmserv").vw.getTop()));
views.get("btncanje").vw.setWidth((int)((0.75 * 100d / 100 * width)));
views.get("btncanje").vw.setLeft((int)((0.5 * 100d / 100 * width)-(views.get("btncanje").vw.getWidth()/2)));
// With height 800, infocanje ends at 165 and the pickers sit at 170, so the button top is 170 + 55
// + 20 = 245.
views.get("btncanje").vw.setTop((int)(views.get("cbmserv").vw.getTop()+views.get("cbmserv").vw.getHeight()+(20d)*scale));
views.get("btncanje").vw.setHeight((int)((50d)*scale));
}
}
