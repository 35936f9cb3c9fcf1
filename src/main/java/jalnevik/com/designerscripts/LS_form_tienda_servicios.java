/*
 * Lays out a screen from both ends toward the middle. The continue button is pinned to the bottom
 * and centered, lbtotal sits just above it, infoserv1 is fixed at the top, and infoserv2 stretches
 * to fill the space between infoserv1 and lbtotal. Because infoserv2 reads the final bounds of the
 * other three, it must be placed last.
 */
package jalnevik.com.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_form_tienda_servicios { 
public static void LS_general(BA ba, View parent, LayoutValues lv, Map DefaultColumns, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int w, int h, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
    
		views.get("btncontinue2").vw.setWidth((int)(0 + w * 0.5));
		views.get("btncontinue2").vw.setHeight((int)(0 + 50.0 * scale));
		// Anchors the button's bottom 5*scale above the bottom edge: with h=1280 and scale=2 the
		// height is 100 and the top is 1280-100-10=1170.
		views.get("btncontinue2").vw.setTop((int)(0 + h * 1.0 - views.get("btncontinue2").vw.getHeight() - 5.0 * scale));
		views.get("btncontinue2").vw.setLeft((int)(0 + w * 0.5 - views.get("btncontinue2").vw.getWidth() / 2));
		views.get("lbtotal").vw.setHeight((int)(0 + 40.0 * scale));
		// Reads the button's top, so the button must already be positioned: in the example the
		// height is 80 and the top is 1170-80-20=1070.
		views.get("lbtotal").vw.setTop((int)(0 + views.get("btncontinue2").vw.getTop() - views.get("lbtotal").vw.getHeight() - 10.0 * scale));
		views.get("lbtotal").vw.setLeft((int)(0 + 5.0 * scale));
		views.get("lbtotal").vw.setWidth((int)(0 + w * 1.0 - 10.0 * scale));
		views.get("infoserv1").vw.setLeft((int)(0 + 5.0 * scale));
		views.get("infoserv1").vw.setTop((int)(0 + 5.0 * scale));
		views.get("infoserv1").vw.setWidth((int)(0 + w * 1.0 - 10.0 * scale));
		views.get("infoserv1").vw.setHeight((int)(0 + h * 0.2));
		views.get("infoserv2").vw.setLeft((int)(0 + views.get("lbtotal").vw.getLeft()));
		views.get("infoserv2").vw.setWidth((int)(0 + views.get("lbtotal").vw.getWidth()));
		views.get("infoserv2").vw.setTop((int)(0 + views.get("infoserv1").vw.getTop() + views.get("infoserv1").vw.getHeight() + 5.0 * scale));
		// Height runs from infoserv2's top down to lbtotal's top. In the example, infoserv1 ends
		// at 10+256=266, infoserv2 starts at 276 and its height is 1070-276=794.
		views.get("infoserv2").vw.setHeight((int)(0 + views.get("lbtotal").vw.getTop() - views.get("infoserv2").vw.getTop()));
		
    }
}
