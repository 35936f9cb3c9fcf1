/*
 * Positions a form's views for the given screen size. A 75%-width button sits centred near the
 * bottom, and an area half the screen height is centred vertically. An inset panel, also centred
 * vertically, holds two labels and a view between them, stacked at equal heights. The panel's
 * height comes from the bottom of its last child, so the children must be sized before the panel's
 * top is computed.
 */
package jalnevik.com.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_form_nversion {
public static void LS_general(BA ba, View view, LayoutValues LV, Map unused, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
	anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// The explicit settings below run after this scaling, so any property they assign replaces the
// scaled value.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("btn1").vw.setHeight((int)(((50d * scale))));
views.get("btn1").vw.setWidth((int)(((0.75d) * width)));
views.get("btn1").vw.setLeft((int)((0.5d * width) - views.get("btn1").vw.getWidth() / 2));
// The button's bottom edge sits 5*scale above the bottom of the screen.
views.get("btn1").vw.setTop((int)((height * 1d - views.get("btn1").vw.getHeight()) - 5d * scale));
views.get("info").vw.setHeight((int)(((0.5d) * height)));
views.get("info").vw.setWidth((int)((1d * width)));
views.get("info").vw.setLeft(0);
views.get("info").vw.setTop((int)((0.5d * height) - views.get("info").vw.getHeight() / 2));
views.get("pnl1").vw.setLeft((int)((5d * scale)));
views.get("pnl1").vw.setWidth((int)(((1d * width) - 10d * scale)));
views.get("lb1").vw.setHeight((int)(((30d * scale))));
views.get("lb1").vw.setLeft((int)((5d * scale)));
views.get("lb1").vw.setTop((int)(5d * scale));
// Subtracting 10*scale leaves a 5*scale margin on each side inside pnl1; pg and lb2 copy this
// width and left edge.
views.get("lb1").vw.setWidth((int)(((views.get("pnl1").vw.getWidth()) - (10d* scale))));
views.get("pg").vw.setHeight((int)((views.get("lb1").vw.getHeight())));
views.get("pg").vw.setLeft((int)((views.get("lb1").vw.getLeft())));
views.get("pg").vw.setTop((int)(views.get("lb1").vw.getTop() + views.get("lb1").vw.getHeight()));
views.get("pg").vw.setWidth((int)((views.get("lb1").vw.getWidth())));
views.get("lb2").vw.setHeight((int)((views.get("lb1").vw.getHeight())));
views.get("lb2").vw.setLeft((int)((views.get("lb1").vw.getLeft())));
views.get("lb2").vw.setTop((int)(views.get("pg").vw.getTop() + views.get("pg").vw.getHeight()));
views.get("lb2").vw.setWidth((int)((views.get("lb1").vw.getWidth())));
// With scale 3 the rows are lb1 at 15, pg at 105 and lb2 at 195, each 90 tall, so the panel is
// 285+15 = 300 tall and its top is half the screen height minus 150.
views.get("pnl1").vw.setHeight((int)((views.get("lb2").vw.getTop() + views.get("lb2").vw.getHeight()) + 5d * scale));
views.get("pnl1").vw.setTop((int)((0.5d * height) - views.get("pnl1").vw.getHeight() / 2));

}
}
