/*
 * Lays out an infoaso block across the top 30% of the parent, then txem and txcode side by side
 * with equal widths below it. Under them a half-width btnaso is centred horizontally.
 */
package jalnevik.com.designerscripts;

public class LS_form_duke_asociar {

	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues _lv, java.util.Map _props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("infoaso").vw.setLeft((int) (5d*scale));
views.get("infoaso").vw.setTop((int) (5d*scale));
views.get("infoaso").vw.setWidth((int) (width*1-10d*scale));
views.get("infoaso").vw.setHeight((int) (height*0.3));
views.get("txem").vw.setHeight((int) (55d*scale));
views.get("txem").vw.setLeft((int) (5d*scale));
// Half the width less 7.5*scale leaves room for three 5*scale margins, left, middle and right;
// with width 400 and scale 2, txem is 185 wide at left 10 and txcode sits at 205, ending at 390.
views.get("txem").vw.setWidth((int) (width*1/(double)2-(15d*scale*1)/(double)2));
views.get("txem").vw.setTop((int) (views.get("infoaso").vw.getTop()+views.get("infoaso").vw.getHeight()+5d*scale));
views.get("txcode").vw.setLeft((int) (views.get("txem").vw.getLeft()+views.get("txem").vw.getWidth()+5d*scale));
views.get("txcode").vw.setWidth(views.get("txem").vw.getWidth());
views.get("txcode").vw.setHeight(views.get("txem").vw.getHeight());
views.get("txcode").vw.setTop(views.get("txem").vw.getTop());
views.get("btnaso").vw.setHeight((int) (50d*scale));
views.get("btnaso").vw.setWidth((int) (width*0.5));
views.get("btnaso").vw.setTop((int) (views.get("txcode").vw.getTop()+views.get("txcode").vw.getHeight()+5d*scale));
// Left is derived from the width set two lines above, so it centres btnaso: width 400 gives left
// 100.
views.get("btnaso").vw.setLeft((int) (width*0.5-views.get("btnaso").vw.getWidth()/2));
return;
}
}
