/*
 * Positions this form's views for the given screen width, height and scale. Each placement reads
 * sizes and positions already set on other views, so the blocks must stay in this order: pnl1 and
 * btn1 first, then info_app in the gap between them, then op1 and op2 sized from pnl1.
 */
package jalnevik.com.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_form_actualizar_app {

 public static void LS_general(anywheresoftware.b4a.BA ba, 
		 android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv, 
		 Map formMap,
		 java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
		 int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.300);
LayoutBuilder.scaleAll(views);
        views.get("pnl1"/*String*/).vw.setTop((int)(0d + 65d * scale));
views.get("pnl1"/*String*/).vw.setLeft((int)(0d + 5d * scale));
// Reads the left set just above, so the panel keeps equal side margins; width 1080 and scale 2
// give left 10 and width 1060.
views.get("pnl1"/*String*/).vw.setWidth((int)((width * (1.00)) - ((views.get("pnl1"/*String*/).vw.getLeft())*(2.00))));
views.get("pnl1"/*String*/).vw.setHeight((int)(0d + 60d * scale));


views.get("btn1"/*String*/).vw.setHeight((int)(0d + 50d * scale));
views.get("btn1"/*String*/).vw.setWidth((int)((0) + (width * 0.75)));
// Centres btn1 using the width set on the line above; at width 1080 it is 810 wide and starts at
// 135.
views.get("btn1"/*String*/).vw.setLeft((int)((0) + (width * (.50)) - (views.get("btn1"/*String*/).vw.getWidth()/2)));
views.get("btn1"/*String*/).vw.setTop((int)((0) + (height * (1.00)) - (views.get("btn1"/*String*/).vw.getHeight()) - (5d * scale)));


views.get("info_app"/*String*/).vw.setTop((int)((0) + (views.get("pnl1"/*String*/).vw.getTop()) + (views.get("pnl1"/*String*/).vw.getHeight()) + (5d * scale)));
views.get("info_app"/*String*/).vw.setLeft((int)(0d + 5d * scale));
views.get("info_app"/*String*/).vw.setWidth((int)(width * (1.00) - (0d + 5d * scale)*2));
// Needs btn1's top, so btn1 must be placed before this block; info_app fills the space between
// pnl1 and btn1, less a 5-unit gap.
views.get("info_app"/*String*/).vw.setHeight((int)((views.get("btn1"/*String*/).vw.getTop()) - (views.get("info_app"/*String*/).vw.getTop()) - (5d * scale)));


// Shadow overlay fills the screen but starts hidden above it.
views.get("sombra"/*String*/).vw.setLeft((int)(0d));
views.get("sombra"/*String*/).vw.setWidth((int)(width * (1.00)));
views.get("sombra"/*String*/).vw.setTop((int)(0d));
views.get("sombra"/*String*/).vw.setHeight((int)(height * (1.00)));
// Reads the height set on the line above, so these two lines must keep this order.
views.get("sombra"/*String*/).vw.setTop((int)(0d - (views.get("sombra"/*String*/).vw.getHeight())));
views.get("sombra"/*String*/).vw.setVisible(anywheresoftware.b4a.BA.parseBoolean("false"));

views.get("op1"/*String*/).vw.setLeft((int)(0d + 5d * scale));
// With pnl1 1060 wide and op1 left 10, op1 gets 530 - 15 = 515, which leaves room for op2 and the
// gaps.
views.get("op1"/*String*/).vw.setWidth((int)((views.get("pnl1"/*String*/).vw.getWidth()) * (0.5) - (views.get("op1"/*String*/).vw.getLeft()) * (1.5)));
views.get("op1"/*String*/).vw.setHeight((int)((views.get("pnl1"/*String*/).vw.getHeight()) / (double)100 * (80d)));
// Centres op1 within a span of pnl1's height, not offset by pnl1's top; pnl1 height 120 and op1
// height 96 give top 12.
views.get("op1"/*String*/).vw.setTop((int)((0) + (views.get("pnl1"/*String*/).vw.getHeight()) * (.5) - (views.get("op1"/*String*/).vw.getHeight()/2)));

// Continuing the example, op2 starts at 10 + 515 + 10 = 535 and ends at 1050, 10 inside pnl1's
// width.
views.get("op2"/*String*/).vw.setLeft((int)((0) + (views.get("op1"/*String*/).vw.getLeft()) + (views.get("op1"/*String*/).vw.getWidth()) + (5d * scale)));
views.get("op2"/*String*/).vw.setWidth((int)(views.get("op1"/*String*/).vw.getWidth()));
views.get("op2"/*String*/).vw.setHeight((int)(views.get("op1"/*String*/).vw.getHeight()));
views.get("op2"/*String*/).vw.setTop((int)(views.get("op1"/*String*/).vw.getTop()));


}
}
