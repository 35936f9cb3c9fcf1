/*
 * Stacks a full-width title bar, an info area at 30% of the parent height, a panel holding two
 * side-by-side fields, and a centred button below them. The panel's width is fixed first because
 * the field widths derive from it. Its height is then derived from the fields, and only after that
 * is its top set.
 */
package jalnevik.com.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_form_nuevo_mdiario {

	public static void LS_general(BA ba, android.view.View rootPanel, LayoutValues LV, Map vals, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int PWidth, int PHeight, float scale) throws Exception {
		LayoutBuilder.setScaleRate((double) 0.3);
		LayoutBuilder.scaleAll(views);
		views.get("lbtitulomd").vw.setLeft(0);
		views.get("lbtitulomd").vw.setWidth((int)(1 * PWidth));
		views.get("lbtitulomd").vw.setTop(0);
		views.get("lbtitulomd").vw.setHeight((int)(30d * scale));
		views.get("infoentrega").vw.setHeight((int)(PHeight * 0.3));
		views.get("infoentrega").vw.setLeft(0);
		views.get("infoentrega").vw.setWidth(views.get("lbtitulomd").vw.getWidth());
		views.get("infoentrega").vw.setTop((int)(views.get("lbtitulomd").vw.getTop() + views.get("lbtitulomd").vw.getHeight()));
	
		
		views.get("pnl").vw.setLeft((int)(5d * scale));
		views.get("pnl").vw.setWidth((int)(PWidth * 1 - 10d * scale));
		views.get("txpla").vw.setLeft((int)(10d * scale));
		views.get("txpla").vw.setTop((int)(10d * scale));
		// Half the panel width minus 15 scaled units. With PWidth 720 and scale 2 the panel is 700
		// wide and this gives 320, so txpla spans 20 to 340 and txcta 360 to 680.
		views.get("txpla").vw.setWidth((int)(views.get("pnl").vw.getWidth() / 2.0 - 30d * scale / 2));
		views.get("txpla").vw.setHeight((int)(55d * scale));
		views.get("txcta").vw.setLeft((int)(views.get("txpla").vw.getLeft() + views.get("txpla").vw.getWidth() + 10d * scale));
		views.get("txcta").vw.setTop(views.get("txpla").vw.getTop());
		views.get("txcta").vw.setWidth(views.get("txpla").vw.getWidth());
		views.get("txcta").vw.setHeight(views.get("txpla").vw.getHeight());
		// The panel wraps the fields with a bottom margin of 10 scaled units. With scale 2 its
		// height is 20 + 110 + 20 = 150.
		views.get("pnl").vw.setHeight((int)((views.get("txpla").vw.getTop() + views.get("txpla").vw.getHeight()) + 10d * scale));
		views.get("pnl").vw.setTop((int)((views.get("infoentrega").vw.getTop() + views.get("infoentrega").vw.getHeight()) + 5d * scale));
		// The button goes below the panel, so it must come after the panel's top and height are
		// final.
		views.get("btnapmd").vw.setTop((int)((views.get("pnl").vw.getTop() + views.get("pnl").vw.getHeight()) + 10d * scale));
		views.get("btnapmd").vw.setHeight((int)(50d * scale));
		views.get("btnapmd").vw.setWidth((int)(0.5 * PWidth));
		views.get("btnapmd").vw.setLeft((int)(0.5 * PWidth - views.get("btnapmd").vw.getWidth() / 2));
		
}
}
