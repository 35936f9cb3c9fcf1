/*
 * Lays out a contacts screen with a square icon and a title beside it. Below them, a panel holds a
 * filter box, a search field and a list that fills the remaining height, plus a square button at
 * the panel's top right. Each position is derived from views already placed, so the statements
 * must run in this order.
 */
package jalnevik.com.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_frm_contactos {
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map otherPanels, Map<String, LayoutBuilder.ViewWrapperAndAnchor> nameMap, int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(nameMap);
// The icon is a square with a side of one third of the width; with width 360 and scale 2, it is
// 120 by 120 at (10,10).
nameMap.get("lb_icon").vw.setWidth((int)(width*1d/3d));
nameMap.get("lb_icon").vw.setHeight(nameMap.get("lb_icon").vw.getWidth());
nameMap.get("lb_icon").vw.setTop((int)(5d*scale));
nameMap.get("lb_icon").vw.setLeft((int)(5d*scale));
nameMap.get("lbt").vw.setLeft((int)(nameMap.get("lb_icon").vw.getLeft()+nameMap.get("lb_icon").vw.getWidth()+5d*scale));
nameMap.get("lbt").vw.setTop(nameMap.get("lb_icon").vw.getTop());
// The title fills the space from 5*scale right of the icon to a 5*scale right margin: it starts at
// 10+120+10=140 and is 360-140-10=210 wide.
nameMap.get("lbt").vw.setWidth((int)(width*1d-nameMap.get("lbt").vw.getLeft()-5d*scale));
nameMap.get("lbt").vw.setHeight(nameMap.get("lb_icon").vw.getHeight());
nameMap.get("pnl").vw.setTop((int)(nameMap.get("lb_icon").vw.getTop()+nameMap.get("lb_icon").vw.getHeight()+5d*scale));
nameMap.get("pnl").vw.setLeft((int)(5d*scale));
nameMap.get("pnl").vw.setWidth((int)(width*1d- 10d*scale));
// The panel takes everything below the icon row down to a 5*scale bottom margin; with height 640,
// that is 640-140-10=490.
nameMap.get("pnl").vw.setHeight((int)(height*1d-nameMap.get("pnl").vw.getTop()-5d*scale));
nameMap.get("cbmfcontac").vw.setLeft((int)(2d*scale));
nameMap.get("cbmfcontac").vw.setTop((int)(2d*scale));
nameMap.get("cbmfcontac").vw.setWidth((int)(nameMap.get("pnl").vw.getWidth()/2d));
nameMap.get("cbmfcontac").vw.setHeight((int)(55d*scale));
nameMap.get("txbuscacontac").vw.setTop((int)(nameMap.get("cbmfcontac").vw.getTop()+nameMap.get("cbmfcontac").vw.getHeight()+2d*scale));
nameMap.get("txbuscacontac").vw.setLeft((int)(2d*scale));
nameMap.get("txbuscacontac").vw.setWidth((int)(nameMap.get("pnl").vw.getWidth()-4d*scale));
nameMap.get("txbuscacontac").vw.setHeight(nameMap.get("cbmfcontac").vw.getHeight());
nameMap.get("list_contac").vw.setLeft((int)(2d*scale));
nameMap.get("list_contac").vw.setWidth(nameMap.get("txbuscacontac").vw.getWidth());
nameMap.get("list_contac").vw.setTop((int)(nameMap.get("txbuscacontac").vw.getTop()+nameMap.get("txbuscacontac").vw.getHeight()+2d*scale));
// The list runs from below the search field to 2*scale above the panel's bottom. Its top is
// measured in the same coordinates as the panel's height.
nameMap.get("list_contac").vw.setHeight((int)(nameMap.get("pnl").vw.getHeight()-nameMap.get("list_contac").vw.getTop()-2d*scale));
nameMap.get("btnupcontac").vw.setHeight((int)(55d*scale));
nameMap.get("btnupcontac").vw.setWidth((int)(55d*scale));
// The square up button is right-aligned in the panel's top row, level with the filter box:
// 340-110-4=226 with a 340-wide panel.
nameMap.get("btnupcontac").vw.setLeft((int)(nameMap.get("pnl").vw.getWidth()-nameMap.get("btnupcontac").vw.getWidth()-2d*scale));
nameMap.get("btnupcontac").vw.setTop((int)(2d*scale));
}
}
