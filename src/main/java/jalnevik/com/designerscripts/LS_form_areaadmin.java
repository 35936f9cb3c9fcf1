/*
 * Stacks info, txasunto, label1, txmsj and btn1 down the screen. Each view's top is taken from the
 * bottom of the view above, plus a gap, so the blocks must stay in this order. info and txmsj take
 * fractions of the screen height, while the other views take fixed scaled heights.
 */
package jalnevik.com.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_form_areaadmin {

 public static void LS_general(anywheresoftware.b4a.BA ba, 
		 android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv, 
		 Map formMap,
		 java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
		 int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.300);
LayoutBuilder.scaleAll(views);
        views.get("info"/*String*/).vw.setTop((int)(0d + 60d * scale));
views.get("info"/*String*/).vw.setLeft((int)(0d + 5d * scale));
views.get("info"/*String*/).vw.setWidth((int)((width * (1.00)) - (0d + 5d * scale) * (2.00)));
// A fifth of the screen height; with height 1920, info is 384 tall.
views.get("info"/*String*/).vw.setHeight((int)((height) * (.20)));

// With scale 2, info's top is 120, so txasunto starts at 120 + 384 + 10 = 514.
views.get("txasunto"/*String*/).vw.setTop((int)((views.get("info"/*String*/).vw.getTop() + views.get("info"/*String*/).vw.getHeight() +  5d * scale)));
views.get("txasunto"/*String*/).vw.setLeft((int)(0d + 5d * scale));
views.get("txasunto"/*String*/).vw.setWidth((int)((width * (1.00)) - (0d + 5d * scale) * (2.00)));
views.get("txasunto"/*String*/).vw.setHeight((int)(0d + 55d * scale));

views.get("label1"/*String*/).vw.setHeight((int)(0d + 20d * scale));
views.get("label1"/*String*/).vw.setLeft((int)((0) + (views.get("txasunto"/*String*/).vw.getLeft())));
views.get("label1"/*String*/).vw.setWidth((int)(views.get("txasunto"/*String*/).vw.getWidth()));
views.get("label1"/*String*/).vw.setTop((int)((views.get("txasunto"/*String*/).vw.getTop() + views.get("txasunto"/*String*/).vw.getHeight() + 5d * scale)));

views.get("txmsj"/*String*/).vw.setLeft((int)((0) + (views.get("label1"/*String*/).vw.getLeft())));
views.get("txmsj"/*String*/).vw.setWidth((int)(views.get("label1"/*String*/).vw.getWidth()));
views.get("txmsj"/*String*/).vw.setHeight((int)((height) * (.30)));
// No gap here: txmsj begins right at label1's bottom.
views.get("txmsj"/*String*/).vw.setTop((int)((views.get("label1"/*String*/).vw.getTop() + views.get("label1"/*String*/).vw.getHeight())));

views.get("btn1"/*String*/).vw.setWidth((int)((width) * (.50)));
views.get("btn1"/*String*/).vw.setHeight((int)(0d + 50d * scale));
views.get("btn1"/*String*/).vw.setTop((int)((views.get("txmsj"/*String*/).vw.getTop() + views.get("txmsj"/*String*/).vw.getHeight() + 5d * scale)));
// Centres btn1 using the half-screen width set above; width 1080 gives a 540-wide button starting
// at 270.
views.get("btn1"/*String*/).vw.setLeft((int)((0) + (width * (.50)) - (views.get("btn1"/*String*/).vw.getWidth()/2)));


}
}
