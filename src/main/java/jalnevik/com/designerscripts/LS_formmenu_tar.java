/*
 * Computes absolute positions and sizes for a menu screen's named views from the available width,
 * height and a scale factor, after letting LayoutBuilder rescale every view at rate 0.3. A top
 * panel pnl1 holds a status strip (pnl2 with icon, two text rows and a divider) and a full-width
 * button btnnom. Below it sits a header row of three equal buttons, with a footer of the same
 * height pinned to the bottom. The list view itemtarjeta fills the space between them. Because
 * many views copy another view's current geometry, the order of the statements is the order of
 * dependency.
 */
package jalnevik.com.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_formmenu_tar {
/**
 * Runs once per layout pass with no return value; it only mutates views found by name, and every
 * lookup assumes the key exists, since Map.get returns null for a missing name and the chained .vw
 * then throws NullPointerException. Sizes are written as design units times scale and truncated to
 * int.
 */
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map otherPanels, Map<String, LayoutBuilder.ViewWrapperAndAnchor> nameMap, int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(nameMap);
nameMap.get("pnl1").vw.setTop((int)((2d*scale)));
nameMap.get("pnl1").vw.setLeft((int)((2d*scale)));
nameMap.get("pnl1").vw.setWidth((int)(((double)width*1d- 4d*scale)));
// This full-height value is provisional: pnl1's height is overwritten further down once btnnom's
// bottom edge is known.
nameMap.get("pnl1").vw.setHeight((int)((double)height*1d));
nameMap.get("pnl2").vw.setLeft((int)((2d*scale)));
nameMap.get("pnl2").vw.setWidth((int)(nameMap.get("pnl1").vw.getWidth()- 4d*scale));
nameMap.get("pnl2").vw.setTop((int)((2d*scale)));
nameMap.get("pnl2").vw.setHeight((int)(70d*scale));
nameMap.get("icstate").vw.setLeft((int)((2d*scale)));
nameMap.get("icstate").vw.setTop((int)((2d*scale)));
// The icon is made square, with a side equal to pnl2's height minus a 2*scale margin on each side;
// with scale 2, pnl2 is 140 tall, so the icon is 132 by 132.
nameMap.get("icstate").vw.setHeight((int)(nameMap.get("pnl2").vw.getHeight()- 4d*scale));
nameMap.get("icstate").vw.setWidth(nameMap.get("icstate").vw.getHeight());
// Each text row takes half the icon height minus half of a 4*scale gap, leaving room for line1
// between them: 132/2 - 8/2 = 62.
nameMap.get("lbstat1").vw.setHeight((int)(nameMap.get("icstate").vw.getHeight()/2d-(4d*scale)/2d));
nameMap.get("lbstat1").vw.setLeft((int)(nameMap.get("icstate").vw.getLeft()+nameMap.get("icstate").vw.getWidth() + 2d*scale));
// The row stretches from just right of the icon to 2*scale short of pnl2's right edge; with width
// 400 and scale 2, pnl2 is 384 wide and lbstat1 starts at 4+132+4=140, giving 384-140-4=240.
nameMap.get("lbstat1").vw.setWidth((int)(nameMap.get("pnl2").vw.getWidth()-nameMap.get("lbstat1").vw.getLeft()- 2d*scale));
nameMap.get("lbstat1").vw.setTop((int)((2d*scale)));
nameMap.get("line1").vw.setHeight((int)(1d*scale));
nameMap.get("line1").vw.setLeft(nameMap.get("lbstat1").vw.getLeft());
nameMap.get("line1").vw.setWidth(nameMap.get("lbstat1").vw.getWidth());
nameMap.get("line1").vw.setTop((int)(nameMap.get("lbstat1").vw.getTop() + nameMap.get("lbstat1").vw.getHeight()+1d*scale));
nameMap.get("lbstat2").vw.setHeight(nameMap.get("lbstat1").vw.getHeight());
nameMap.get("lbstat2").vw.setLeft(nameMap.get("lbstat1").vw.getLeft());
nameMap.get("lbstat2").vw.setWidth(nameMap.get("lbstat1").vw.getWidth());
nameMap.get("lbstat2").vw.setTop((int)(nameMap.get("line1").vw.getTop() + nameMap.get("line1").vw.getHeight()+1d*scale));
nameMap.get("btnnom").vw.setHeight((int)(50d*scale));
// The top is taken from pnl2's height rather than its bottom edge, so with pnl2 starting at
// 2*scale the visible gap is 3*scale.
nameMap.get("btnnom").vw.setTop((int)(nameMap.get("pnl2").vw.getHeight()+5d*scale));
nameMap.get("btnnom").vw.setLeft((int)(2d*scale));
nameMap.get("btnnom").vw.setWidth((int)(nameMap.get("pnl1").vw.getWidth()- 4d*scale));
// pnl1 shrinks to wrap btnnom plus a 2*scale margin; with scale 2, btnnom's top is 140+10=150, so
// the height is 150+100+4=254.
nameMap.get("pnl1").vw.setHeight((int)(nameMap.get("btnnom").vw.getTop() + nameMap.get("btnnom").vw.getHeight() + 2d*scale));
nameMap.get("pnltarheader").vw.setLeft((int)(2d*scale));
nameMap.get("pnltarheader").vw.setWidth((int)((double)width*1d- 4d*scale));
nameMap.get("pnltarheader").vw.setHeight((int)(40d*scale));
// The header sits 2*scale below pnl1; continuing the example, its top is 4+254+4=262.
nameMap.get("pnltarheader").vw.setTop((int)(nameMap.get("pnl1").vw.getTop() + nameMap.get("pnl1").vw.getHeight() + 2d*scale));
nameMap.get("btncol1").vw.setLeft(0);
nameMap.get("btncol1").vw.setTop(0);
nameMap.get("btncol1").vw.setHeight(nameMap.get("pnltarheader").vw.getHeight());
// Each column is a truncated third of the header width, so a 392-pixel header gives 130-pixel
// columns and 2 spare pixels at the right. btncol2, and then btncol3, each start at the previous
// column's right edge.
nameMap.get("btncol1").vw.setWidth((int)(nameMap.get("pnltarheader").vw.getWidth()/3d));nameMap.get("btncol2").vw.setLeft((int)(nameMap.get("btncol1").vw.getLeft() + nameMap.get("btncol1").vw.getWidth()));
nameMap.get("btncol2").vw.setTop(nameMap.get("btncol1").vw.getTop());
nameMap.get("btncol2").vw.setHeight(nameMap.get("btncol1").vw.getHeight());
nameMap.get("btncol2").vw.setWidth(nameMap.get("btncol1").vw.getWidth());nameMap.get("btncol3").vw.setLeft((int)(nameMap.get("btncol2").vw.getLeft() + nameMap.get("btncol2").vw.getWidth()));
nameMap.get("btncol3").vw.setTop(nameMap.get("btncol1").vw.getTop());
nameMap.get("btncol3").vw.setHeight(nameMap.get("btncol1").vw.getHeight());
nameMap.get("btncol3").vw.setWidth(nameMap.get("btncol1").vw.getWidth());
nameMap.get("pnltarfooter").vw.setHeight(nameMap.get("pnltarheader").vw.getHeight());
nameMap.get("pnltarfooter").vw.setWidth(nameMap.get("pnltarheader").vw.getWidth());
nameMap.get("pnltarfooter").vw.setLeft(nameMap.get("pnltarheader").vw.getLeft());
// The footer is pinned flush to the bottom of the available height, with the header's height,
// width and left edge.
nameMap.get("pnltarfooter").vw.setTop((int)(height-nameMap.get("pnltarfooter").vw.getHeight()));
nameMap.get("btnfcol1").vw.setLeft(0);
nameMap.get("btnfcol1").vw.setTop(0);
nameMap.get("btnfcol1").vw.setHeight(nameMap.get("pnltarheader").vw.getHeight());
// The footer columns copy btncol1's and btncol2's positions and sizes, not the footer's own, so
// any change to the header columns carries over to the footer.
nameMap.get("btnfcol1").vw.setWidth((int)(nameMap.get("pnltarheader").vw.getWidth()/3d));nameMap.get("btnfcol2").vw.setLeft((int)(nameMap.get("btncol1").vw.getLeft() + nameMap.get("btncol1").vw.getWidth()));
nameMap.get("btnfcol2").vw.setTop(nameMap.get("btncol1").vw.getTop());
nameMap.get("btnfcol2").vw.setHeight(nameMap.get("btncol1").vw.getHeight());
nameMap.get("btnfcol2").vw.setWidth(nameMap.get("btncol1").vw.getWidth());nameMap.get("btnfcol3").vw.setLeft((int)(nameMap.get("btncol2").vw.getLeft() + nameMap.get("btncol2").vw.getWidth()));
nameMap.get("btnfcol3").vw.setTop(nameMap.get("btncol1").vw.getTop());
nameMap.get("btnfcol3").vw.setHeight(nameMap.get("btncol1").vw.getHeight());
nameMap.get("btnfcol3").vw.setWidth(nameMap.get("btncol1").vw.getWidth());
// lb_nota_cred becomes a square as tall as btncol3 and is aligned to btncol3's right edge; with a
// header 80 tall, left 260+130-80=310.
nameMap.get("lb_nota_cred").vw.setWidth(nameMap.get("btncol3").vw.getHeight());
nameMap.get("lb_nota_cred").vw.setHeight(nameMap.get("lb_nota_cred").vw.getWidth());
nameMap.get("lb_nota_cred").vw.setLeft((int)(nameMap.get("btncol3").vw.getLeft()+nameMap.get("btncol3").vw.getWidth()-nameMap.get("lb_nota_cred").vw.getWidth()));
nameMap.get("lb_nota_cred").vw.setTop(nameMap.get("btncol3").vw.getTop());
nameMap.get("itemtarjeta").vw.setWidth(nameMap.get("pnltarheader").vw.getWidth());
nameMap.get("itemtarjeta").vw.setLeft(nameMap.get("pnltarheader").vw.getLeft());
nameMap.get("itemtarjeta").vw.setTop((int)(nameMap.get("pnltarheader").vw.getTop() + nameMap.get("pnltarheader").vw.getHeight()));
// The list takes all the height between the header bottom and the footer top; with height 800, its
// top is 342 and its height is 800-342-80=378.
nameMap.get("itemtarjeta").vw.setHeight((int)(height-nameMap.get("itemtarjeta").vw.getTop()- nameMap.get("pnltarfooter").vw.getHeight()));
}
}
