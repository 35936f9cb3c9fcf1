/*
 * Lays out a layout with a full-width lbnom strip at the top and foto2 filling the rest of the
 * parent below it, inset by 5*scale. A square pg2 sits in the middle of the parent.
 */
package jalnevik.com.designerscripts;

public class LS_form_datacred_foto {

	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues _lv, java.util.Map _props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("lbnom").vw.setLeft((int) (0));
views.get("lbnom").vw.setWidth((int) (width*1));
views.get("lbnom").vw.setHeight((int) (40d*scale));
views.get("lbnom").vw.setTop((int) (0));
views.get("foto2").vw.setLeft((int) (5d*scale));
views.get("foto2").vw.setTop((int) (views.get("lbnom").vw.getTop()+views.get("lbnom").vw.getHeight()+20d*scale));
views.get("foto2").vw.setWidth((int) (width-10d*scale));
// The height uses the top set just above, so foto2 ends 5*scale above the bottom; with scale 2 and
// height 800, top is 80+40=120 and height is 800-120-10=670.
views.get("foto2").vw.setHeight((int) (height*1-views.get("foto2").vw.getTop()-5d*scale));
views.get("pg2").vw.setWidth((int) (width*0.5));
// Height copies the width, which makes pg2 a square half the parent width across.
views.get("pg2").vw.setHeight((int) (views.get("pg2").vw.getWidth()));
 // center the progress view
views.get("pg2").vw.setTop((int) (height*0.5-views.get("pg2").vw.getHeight()/2));
views.get("pg2").vw.setLeft((int) (width*0.50-views.get("pg2").vw.getWidth()/2));
return;
}
}
