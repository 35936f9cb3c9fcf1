/*
 * Scales the keyboard key layout, then stretches its single key view to fill the whole w by h
 * area, replacing the scaled position and size.
 */
package jalnevik.com.designerscripts;

public class LS_frm_teclado {
public static void  LS_general(anywheresoftware.b4a.BA ba, android.view.View v, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map jo, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int w, int h, float sr) throws Exception{
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("btntecla").vw.setLeft((int)(0));
views.get("btntecla").vw.setWidth((int)(w*1d));
views.get("btntecla").vw.setHeight((int)(h*1d));
views.get("btntecla").vw.setTop((int)(0));
}
}
