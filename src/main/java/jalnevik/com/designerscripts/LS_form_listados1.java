/*
 * Lays out a single centred column on a parent of width w: a square iconlist, a full-width label1
 * directly beneath it, then four equal buttons stacked with small gaps. Widths are fractions of w
 * while fixed heights and gaps are multiplied by s. Each view after the icon is placed from the
 * one above, so the statements must keep this order.
 */
package jalnevik.com.designerscripts;

public class LS_form_listados1 {
public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View v, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int w, int h, float s) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("iconlist").vw.setWidth((int)((0.25d)*w));
views.get("iconlist").vw.setHeight((int)(views.get("iconlist").vw.getWidth()));
// Centres by subtracting half the width; with w = 400 the width is 100, so left = 200 - 50 = 150.
views.get("iconlist").vw.setLeft((int)((0.5d)*w-(double)(views.get("iconlist").vw.getWidth()/2)));
views.get("iconlist").vw.setTop((int)((60d)*s));
views.get("label1").vw.setHeight((int)((30d)*s));
views.get("label1").vw.setWidth((int)((1d)*w));
views.get("label1").vw.setLeft((int)(0d));
views.get("label1").vw.setTop((int)((views.get("iconlist").vw.getTop()+views.get("iconlist").vw.getHeight()))); 
views.get("btnl1").vw.setHeight((int)((50d)*s));
views.get("btnl1").vw.setWidth((int)((0.70d)*w));
views.get("btnl1").vw.setLeft((int)((0.5d)*w-(double)(views.get("btnl1").vw.getWidth()/2)));
// With w = 400, s = 1 and the icon at top 60, label1 spans 160 to 190, so btnl1 starts at 210, is
// 280 wide and sits at left 60; btnl2, btnl3 and btnl4 follow at 265, 320 and 375.
views.get("btnl1").vw.setTop((int)((views.get("label1").vw.getTop()+views.get("label1").vw.getHeight())+(20d)*s));
views.get("btnl2").vw.setHeight((int)(views.get("btnl1").vw.getHeight()));
views.get("btnl2").vw.setWidth((int)(views.get("btnl1").vw.getWidth()));
views.get("btnl2").vw.setLeft((int)(views.get("btnl1").vw.getLeft()));
views.get("btnl2").vw.setTop((int)((views.get("btnl1").vw.getTop()+views.get("btnl1").vw.getHeight())+(5d)*s)); 
views.get("btnl3").vw.setHeight((int)(views.get("btnl1").vw.getHeight()));
views.get("btnl3").vw.setWidth((int)(views.get("btnl1").vw.getWidth()));
views.get("btnl3").vw.setLeft((int)(views.get("btnl1").vw.getLeft()));
// Stepping by btnl1's height works because every button was given that same height.
views.get("btnl3").vw.setTop((int)((views.get("btnl2").vw.getTop()+views.get("btnl1").vw.getHeight())+(5d)*s)); 
views.get("btnl4").vw.setHeight((int)(views.get("btnl1").vw.getHeight()));
views.get("btnl4").vw.setWidth((int)(views.get("btnl1").vw.getWidth()));
views.get("btnl4").vw.setLeft((int)(views.get("btnl1").vw.getLeft()));
views.get("btnl4").vw.setTop((int)((views.get("btnl3").vw.getTop()+views.get("btnl1").vw.getHeight())+(5d)*s)); 

}
}
