/*
 * Lays out a form whose three full-width buttons stack upward from the bottom of the screen, with
 * an info area filling the space between a 60-unit top offset and the highest button. Each button
 * is placed from the one below it, and the info height depends on btn3's top, so btn3 must be
 * placed first.
 */
package jalnevik.com.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_form_tienda_existpin {
public static void  LS_general(BA ba, android.view.View rootPane, LayoutValues originalSize, Map parsedFile, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("btn1").vw.setHeight((int)((50d)*scale));
views.get("btn1").vw.setLeft((int)(0));
views.get("btn1").vw.setWidth((int)((1 * 100d / 100 * width)));
// Anchors btn1 to the bottom edge: 800 - 50 = 750 for height 800 at scale 1.
views.get("btn1").vw.setTop((int)((1 * 100d / 100 * height)-views.get("btn1").vw.getHeight()));
views.get("btn2").vw.setHeight((int)(views.get("btn1").vw.getHeight()));
views.get("btn2").vw.setLeft((int)(views.get("btn1").vw.getLeft()));
views.get("btn2").vw.setWidth((int)(views.get("btn1").vw.getWidth()));
// Each button sits one btn1 height above the previous one, so btn2 is at 700 and btn3 at 650.
views.get("btn2").vw.setTop((int)(views.get("btn1").vw.getTop()-views.get("btn1").vw.getHeight()));
views.get("btn3").vw.setHeight((int)(views.get("btn1").vw.getHeight()));
views.get("btn3").vw.setLeft((int)(views.get("btn1").vw.getLeft()));
views.get("btn3").vw.setWidth((int)(views.get("btn1").vw.getWidth()));
views.get("btn3").vw.setTop((int)(views.get("btn2").vw.getTop()-views.get("btn1").vw.getHeight()));
views.get("infofactura").vw.setWidth((int)((0.95 * width)));
views.get("infofactura").vw.setTop((int)((60d)*scale));
// Centres a 95% width. For a 400-wide screen that is 380, so left = 200 - 190 = 10.
views.get("infofactura").vw.setLeft((int)((0.5 * 100d / 100 * width)-(views.get("infofactura").vw.getWidth()/2)));
// Stretches infofactura down to 10 above btn3: 650 - 60 - 10 = 580. On short screens this value
// can drop to zero or below.
views.get("infofactura").vw.setHeight((int)(views.get("btn3").vw.getTop()-views.get("infofactura").vw.getTop()-(10d)*scale));
}
}
