/*
 * Lays out a sharing form with two equal fields side by side at 10% of the screen height, a
 * full-width label under them, and a row holding a wide field on the left and a fixed 30%-wide
 * field on the right, with a centred button last. Positions come from views placed earlier, so the
 * statements depend on their order.
 */
package jalnevik.com.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_form_tienda_diamantes_share {
public static void  LS_general(BA ba, android.view.View rootPane, LayoutValues originalSize, Map parsedFile, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// Half the width less 7.5 units, so that two fields and three 5-unit gaps fit across: 192 on a
// 400-wide screen at scale 1.
views.get("txdispo").vw.setWidth((int)((100d / 100 * width)/(double)2-(15d)*scale/(double)2));
views.get("txdispo").vw.setLeft((int)((5d)*scale));
views.get("txdispo").vw.setTop((int)((0.1 * height)));
views.get("txdispo").vw.setHeight((int)((55d)*scale));
views.get("txenvia").vw.setWidth((int)(views.get("txdispo").vw.getWidth()));
views.get("txenvia").vw.setLeft((int)(views.get("txdispo").vw.getLeft()+views.get("txdispo").vw.getWidth()+(5d)*scale));
views.get("txenvia").vw.setTop((int)(views.get("txdispo").vw.getTop()));
views.get("txenvia").vw.setHeight((int)(views.get("txdispo").vw.getHeight()));
// With height 800, txdispo starts at 80, so the label starts at 80 + 55 + 10 = 145.
views.get("label1").vw.setTop((int)(views.get("txdispo").vw.getTop()+views.get("txdispo").vw.getHeight()+(10d)*scale));
views.get("label1").vw.setLeft((int)((5d)*scale));
views.get("label1").vw.setWidth((int)((100d / 100 * width)-(10d)*scale));
views.get("label1").vw.setHeight((int)((60d)*scale));
views.get("txcode").vw.setWidth((int)((0.3 * width)));
views.get("txcode").vw.setTop((int)(views.get("label1").vw.getTop()+views.get("label1").vw.getHeight()));
// Right-aligns txcode with a 5-unit margin. A width of 120 gives left = 400 - 120 - 5 = 275, and
// its top is 145 + 60 = 205.
views.get("txcode").vw.setLeft((int)((100d / 100 * width)-views.get("txcode").vw.getWidth()-(5d)*scale));
views.get("txcode").vw.setHeight((int)(views.get("txdispo").vw.getHeight()));
views.get("txcorreo").vw.setLeft((int)((5d)*scale));
views.get("txcorreo").vw.setTop((int)(views.get("txcode").vw.getTop()));
// Ends txcorreo 5 before txcode: it spans 5 to 270, a width of 275 - 10 = 265.
views.get("txcorreo").vw.setWidth((int)(views.get("txcode").vw.getLeft()-(10d)*scale));
views.get("txcorreo").vw.setHeight((int)(views.get("txdispo").vw.getHeight()));
// 205 + 55 + 10 gives a top of 270.
views.get("btnshare").vw.setTop((int)(views.get("txcode").vw.getTop()+views.get("txcode").vw.getHeight()+(10d)*scale));
views.get("btnshare").vw.setWidth((int)((0.7 * width)));
// Centres the button as 200 - 140 = 60.
views.get("btnshare").vw.setLeft((int)((0.5 * 100d / 100 * width)-(views.get("btnshare").vw.getWidth()/2)));
views.get("btnshare").vw.setHeight((int)((50d)*scale));
}
}
