/*
 * Lays out a submenu row of size w by h with a square icon at the left edge, a title above a
 * subtitle filling the remaining width, and a button covering the whole row. Later positions are
 * read from views set earlier, so the order of the assignments matters.
 */
package jalnevik.com.designerscripts;

public class LS_frm_submenu_items {
public static void  LS_general(anywheresoftware.b4a.BA ba, android.view.View v, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map jo, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int w, int h, float sr) throws Exception{
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("subico").vw.setTop((int)(0));
views.get("subico").vw.setHeight((int)(h*1d));
// The width copies the height set just above, which keeps the icon square.
views.get("subico").vw.setWidth((int)(views.get("subico").vw.getHeight()));
views.get("subico").vw.setLeft((int)(0));
views.get("subtitle").vw.setLeft((int)(views.get("subico").vw.getLeft()+views.get("subico").vw.getWidth()));
views.get("subtitle").vw.setWidth((int)(w*1d-views.get("subtitle").vw.getLeft()));
views.get("subtitle").vw.setHeight((int)(h*1d/2d));
views.get("subtitle").vw.setTop((int)(0));
views.get("subsubtitle").vw.setLeft((int)(views.get("subtitle").vw.getLeft()));
views.get("subsubtitle").vw.setWidth((int)(views.get("subtitle").vw.getWidth()));
views.get("subsubtitle").vw.setHeight((int)(views.get("subtitle").vw.getHeight()));
// This uses the subtitle's own height, set on the line before, so with h=60 the title spans 0 to
// 30 and the subtitle spans 30 to 60.
views.get("subsubtitle").vw.setTop((int)(views.get("subtitle").vw.getTop()+views.get("subsubtitle").vw.getHeight()));
views.get("bt_click").vw.setLeft((int)(0));
views.get("bt_click").vw.setWidth((int)(w*1d));
views.get("bt_click").vw.setHeight((int)(h*1d));
views.get("bt_click").vw.setTop((int)(0));
}
}
