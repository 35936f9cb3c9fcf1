/*
 * Lays out a note dialog centred in the parent: a panel at 95% of the parent width, with a title
 * label and a text field stacked inside it, and a square icon label centred horizontally just
 * above the panel. Each step reads sizes or positions set earlier, so the order of the statements
 * carries the layout.
 */
package jalnevik.com.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_form_notero {

	public static void LS_general(BA ba, android.view.View rootPanel, LayoutValues LV, Map vals, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int PWidth, int PHeight, float scale) throws Exception {
		LayoutBuilder.setScaleRate((double) 0.3);
		LayoutBuilder.scaleAll(views);
		views.get("pnl_notero").vw.setWidth((int)(0.95 * PWidth));
		views.get("pnl_notero").vw.setLeft((int)(0.5 * PWidth - views.get("pnl_notero").vw.getWidth() / 2));
		views.get("lb_notero_title").vw.setTop((int)(5d * scale));
		views.get("lb_notero_title").vw.setLeft((int)(5d * scale));
		views.get("lb_notero_title").vw.setWidth((int)(views.get("pnl_notero").vw.getWidth() - 10d * scale));
		views.get("lb_notero_title").vw.setHeight((int)(40d * scale));
		views.get("tx_notero").vw.setTop((int)((views.get("lb_notero_title").vw.getTop() + views.get("lb_notero_title").vw.getHeight()) + 5d * scale));
		views.get("tx_notero").vw.setLeft(views.get("lb_notero_title").vw.getLeft());
		views.get("tx_notero").vw.setWidth(views.get("lb_notero_title").vw.getWidth());
		views.get("tx_notero").vw.setHeight((int)(55d * scale));
		// The panel's height comes from the field's bottom, so it must be set before the next line
		// centres the panel; with scale 2 the field ends at 210, giving a height of 220.
		views.get("pnl_notero").vw.setHeight((int)((views.get("tx_notero").vw.getTop() + views.get("tx_notero").vw.getHeight()) + 5d * scale));
		views.get("pnl_notero").vw.setTop((int)(0.5 * PHeight - views.get("pnl_notero").vw.getHeight() / 2));
		views.get("lb_notero_ico").vw.setWidth((int)(0.25 * PWidth));
		views.get("lb_notero_ico").vw.setHeight(views.get("lb_notero_ico").vw.getWidth());
		// This needs the panel's final top. With PHeight 1280 the panel top is 530, so a 180-pixel
		// icon lands at 340.
		views.get("lb_notero_ico").vw.setTop((int)((views.get("pnl_notero").vw.getTop() - views.get("lb_notero_ico").vw.getHeight()) - 5d * scale));
		views.get("lb_notero_ico").vw.setLeft((int)(0.5 * PWidth - views.get("lb_notero_ico").vw.getWidth() / 2));
		
}
}
