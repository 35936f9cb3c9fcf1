/*
 * Lays out an address screen with the same icon and title row and the same panel as the contacts
 * layout. The panel is filled by a single list with a 2*scale inset.
 */
package jalnevik.com.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_frm_direcciones {
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map otherPanels, Map<String, LayoutBuilder.ViewWrapperAndAnchor> nameMap, int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(nameMap);
// The icon is a square with a side of one third of the width. The title and panel below are
// positioned from its edges, so it must be sized first.
nameMap.get("lb_icon").vw.setWidth((int)(width*1d/3d));
nameMap.get("lb_icon").vw.setHeight(nameMap.get("lb_icon").vw.getWidth());
nameMap.get("lb_icon").vw.setTop((int)(5d*scale));
nameMap.get("lb_icon").vw.setLeft((int)(5d*scale));
nameMap.get("lbt").vw.setLeft((int)(nameMap.get("lb_icon").vw.getLeft()+nameMap.get("lb_icon").vw.getWidth()+5d*scale));
nameMap.get("lbt").vw.setTop(nameMap.get("lb_icon").vw.getTop());
nameMap.get("lbt").vw.setWidth((int)(width*1d-nameMap.get("lbt").vw.getLeft()-5d*scale));
nameMap.get("lbt").vw.setHeight(nameMap.get("lb_icon").vw.getHeight());
nameMap.get("pnl").vw.setTop((int)(nameMap.get("lb_icon").vw.getTop()+nameMap.get("lb_icon").vw.getHeight()+5d*scale));
nameMap.get("pnl").vw.setLeft((int)(5d*scale));
nameMap.get("pnl").vw.setWidth((int)(width*1d- 10d*scale));
nameMap.get("pnl").vw.setHeight((int)(height*1d-nameMap.get("pnl").vw.getTop()-5d*scale));
nameMap.get("listdr").vw.setLeft((int)(2d*scale));
nameMap.get("listdr").vw.setWidth((int)(nameMap.get("pnl").vw.getWidth()-4d*scale));
nameMap.get("listdr").vw.setTop((int)(2d*scale));
// The list leaves 2*scale on every side of the panel, so its height is the panel height minus
// 4*scale (490-8=482 with scale 2).
nameMap.get("listdr").vw.setHeight((int)(nameMap.get("pnl").vw.getHeight()-4d*scale));
}
}
