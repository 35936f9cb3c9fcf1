/*
 * Lays out pnl as a centred panel, with lb_ly1, pg and lb_ly2 stacked inside it and label1 above
 * it. The panel's width is set first so the children can take their widths from it. Its height is
 * only known once lb_ly2 is placed, so the panel's height and top come last.
 */
package jalnevik.com.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_form_actualizar_app_descargar {

 public static void LS_general(anywheresoftware.b4a.BA ba, 
		 android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv, 
		 Map formMap,
		 java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
		 int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.300);
LayoutBuilder.scaleAll(views);
        views.get("pnl"/*String*/).vw.setLeft((int)(0d + 5d * scale));
// Width 1080 and scale 2 give 1080 - 20 = 1060.
views.get("pnl"/*String*/).vw.setWidth((int)((width * (1.00)) - (0d + 5d * scale) * (2.00)));

views.get("lb_ly1"/*String*/).vw.setLeft((int)(0d + 5d * scale));
views.get("lb_ly1"/*String*/).vw.setWidth((int)((views.get("pnl"/*String*/).vw.getWidth()) - (0d + 5d * scale) * (2.00)));
views.get("lb_ly1"/*String*/).vw.setHeight((int)(0d + 30d * scale));
views.get("lb_ly1"/*String*/).vw.setTop((int)(0d + 5d * scale));
views.get("pg"/*String*/).vw.setLeft((int)(views.get("lb_ly1"/*String*/).vw.getLeft()));
views.get("pg"/*String*/).vw.setWidth((int)(views.get("lb_ly1"/*String*/).vw.getWidth()));
views.get("pg"/*String*/).vw.setHeight((int)(views.get("lb_ly1"/*String*/).vw.getHeight()));
// pg sits directly under lb_ly1 with no gap, and lb_ly2 sits under pg the same way.
views.get("pg"/*String*/).vw.setTop((int)(views.get("lb_ly1"/*String*/).vw.getTop() + views.get("lb_ly1"/*String*/).vw.getHeight()));
views.get("lb_ly2"/*String*/).vw.setLeft((int)(views.get("lb_ly1"/*String*/).vw.getLeft()));
views.get("lb_ly2"/*String*/).vw.setWidth((int)(views.get("lb_ly1"/*String*/).vw.getWidth()));
views.get("lb_ly2"/*String*/).vw.setHeight((int)(views.get("lb_ly1"/*String*/).vw.getHeight()));
views.get("lb_ly2"/*String*/).vw.setTop((int)(views.get("pg"/*String*/).vw.getTop() + views.get("pg"/*String*/).vw.getHeight()));

// Child tops are counted from 0, not from the panel's top, so the panel's height is lb_ly2's
// bottom plus a 5-unit margin; with scale 2 that is 130 + 60 + 10 = 200.
views.get("pnl"/*String*/).vw.setHeight((int)(views.get("lb_ly2"/*String*/).vw.getTop() + views.get("lb_ly2"/*String*/).vw.getHeight() + 5d * scale));
// Must follow the height line; with height 1920 the panel's top is 960 - 100 = 860.
views.get("pnl"/*String*/).vw.setTop((int)(height * (.5) - views.get("pnl"/*String*/).vw.getHeight()/2));

views.get("label1"/*String*/).vw.setWidth((int)((width) * (.25)));
// Square: the height copies the width, a quarter of the screen width.
views.get("label1"/*String*/).vw.setHeight((int)(views.get("label1"/*String*/).vw.getWidth()));
// Uses the panel's final top, so it must come after the panel is placed; label1 ends 5 units above
// the panel.
views.get("label1"/*String*/).vw.setTop((int)(views.get("pnl"/*String*/).vw.getTop() - views.get("label1"/*String*/).vw.getHeight() - 5d * scale));
views.get("label1"/*String*/).vw.setLeft((int)((0) + (width * (.50)) - (views.get("label1"/*String*/).vw.getWidth()/2)));

}
}
