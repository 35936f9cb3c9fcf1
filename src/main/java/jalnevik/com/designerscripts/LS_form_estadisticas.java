/*
 * Lays out a statistics screen. A top row holds a picker and a second control to its right. The
 * space below is split into two equal stacked panels, with a smaller third panel straddling their
 * boundary. Labels, a progress view, a chart area and a list are sized from those panels. A
 * full-screen overlay is parked above the top edge and hidden. Each statement reads bounds set
 * earlier, so reordering breaks the cascade.
 */
package jalnevik.com.designerscripts;

import anywheresoftware.b4a.BA;

import java.util.Map;

public class LS_form_estadisticas { 
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map ScriptExtras, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> designerViews, int width, int height, float scale ) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(designerViews);
designerViews.get("cbmrutas").vw.setTop((int)(0+(60.0*scale)));
designerViews.get("cbmrutas").vw.setLeft((int)((5.0*scale)));
designerViews.get("cbmrutas").vw.setHeight((int)((55.0*scale)));
// 65% of the width, 234 at width 360.
designerViews.get("cbmrutas").vw.setWidth((int)((width*0.65d)+0));
designerViews.get("opall").vw.setTop(designerViews.get("cbmrutas").vw.getTop());
designerViews.get("opall").vw.setHeight(designerViews.get("cbmrutas").vw.getHeight());
designerViews.get("opall").vw.setLeft((int)((designerViews.get("cbmrutas").vw.getLeft()+designerViews.get("cbmrutas").vw.getWidth())+(5.0*scale)));
// Fills the rest of the row: with opall's left at 5 + 234 + 5 = 244, the width is 360 - 244 - 5 =
// 111.
designerViews.get("opall").vw.setWidth((int)((width*1.0d)-designerViews.get("opall").vw.getLeft()-(5.0*scale)));
designerViews.get("pnl1").vw.setTop((int)(designerViews.get("cbmrutas").vw.getTop()+designerViews.get("cbmrutas").vw.getHeight()+(5.0*scale)));
designerViews.get("pnl1").vw.setLeft(designerViews.get("cbmrutas").vw.getLeft());
designerViews.get("pnl1").vw.setWidth((int)((width*1.0d)-(10.0*scale)));
// Two steps: first the full remaining height (640 - 120 - 5 = 515 at height 640, scale 1), then
// the next line halves it to 257, so pnl1 and pnl3 share the space equally.
designerViews.get("pnl1").vw.setHeight((int)((height*1.0d)-designerViews.get("pnl1").vw.getTop()-(5.0*scale)));
designerViews.get("pnl1").vw.setHeight((int)((designerViews.get("pnl1").vw.getHeight()/2d)));
designerViews.get("pnl3").vw.setHeight(designerViews.get("pnl1").vw.getHeight());
designerViews.get("pnl3").vw.setTop((int)(designerViews.get("pnl1").vw.getTop()+designerViews.get("pnl1").vw.getHeight()));
designerViews.get("pnl3").vw.setLeft(designerViews.get("pnl1").vw.getLeft());
designerViews.get("pnl3").vw.setWidth(designerViews.get("pnl1").vw.getWidth());
designerViews.get("pnl2").vw.setHeight((int)((designerViews.get("pnl3").vw.getHeight()/2d)));
designerViews.get("pnl2").vw.setLeft((int)(20.0*scale));
designerViews.get("pnl2").vw.setWidth((int)((width*1.0d)-designerViews.get("pnl2").vw.getLeft()*2));
// Centered on pnl3's top edge: with pnl3 at 377 and a height of 128, the top is 377 - 64 = 313, so
// half overlaps each large panel.
designerViews.get("pnl2").vw.setTop((int)((designerViews.get("pnl3").vw.getTop()-designerViews.get("pnl2").vw.getHeight()/2d)));
designerViews.get("lb1").vw.setLeft((int)(2.0*scale));
designerViews.get("lb1").vw.setTop((int)(2.0*scale));
designerViews.get("lb1").vw.setWidth((int)((designerViews.get("pnl2").vw.getWidth())-(4.0*scale)));
// Splits pnl2's height into three rows less a small inset: 128/3 - 4/3 ≈ 41; lb1, pg and lb2 stack
// at that height.
designerViews.get("lb1").vw.setHeight((int)((designerViews.get("pnl2").vw.getHeight()/3d)-((4.0*scale)/3d)));
designerViews.get("pg").vw.setLeft(designerViews.get("lb1").vw.getLeft());
designerViews.get("pg").vw.setWidth(designerViews.get("lb1").vw.getWidth());
designerViews.get("pg").vw.setHeight(designerViews.get("lb1").vw.getHeight());
designerViews.get("pg").vw.setTop((int)(designerViews.get("lb1").vw.getTop()+designerViews.get("lb1").vw.getHeight()));
designerViews.get("lb2").vw.setLeft(designerViews.get("lb1").vw.getLeft());
designerViews.get("lb2").vw.setWidth(designerViews.get("lb1").vw.getWidth());
designerViews.get("lb2").vw.setHeight(designerViews.get("lb1").vw.getHeight());
// Uses lb1's height instead of pg's; the two are equal because pg copies it.
designerViews.get("lb2").vw.setTop((int)(designerViews.get("pg").vw.getTop()+designerViews.get("lb1").vw.getHeight()));
// The offsets are fixed 5*scale values, not taken from pnl1's position; the size is pnl1's minus
// 10*scale in each direction.
designerViews.get("pzzgraf").vw.setLeft((int)((5.0*scale)));
designerViews.get("pzzgraf").vw.setTop((int)((5.0*scale)));
designerViews.get("pzzgraf").vw.setWidth((int)((designerViews.get("pnl1").vw.getWidth())-(10.0*scale)));
designerViews.get("pzzgraf").vw.setHeight((int)((designerViews.get("pnl1").vw.getHeight())-(10.0*scale)));
designerViews.get("lb3").vw.setHeight((int)((30.0*scale)));
designerViews.get("lb3").vw.setTop((int)(0));
designerViews.get("lb3").vw.setLeft((int)(0));
// lb3 and lb4 split pnl3's width in half, side by side.
designerViews.get("lb3").vw.setWidth((int)((designerViews.get("pnl3").vw.getWidth()/2d)));
designerViews.get("lb4").vw.setHeight(designerViews.get("lb3").vw.getHeight());
designerViews.get("lb4").vw.setLeft((int)(designerViews.get("lb3").vw.getLeft()+designerViews.get("lb3").vw.getWidth()));
designerViews.get("lb4").vw.setTop(designerViews.get("lb3").vw.getTop());
designerViews.get("lb4").vw.setWidth(designerViews.get("lb3").vw.getWidth());
designerViews.get("listmnu").vw.setTop((int)(designerViews.get("lb3").vw.getTop()+designerViews.get("lb3").vw.getHeight()+(5.0*scale)));
designerViews.get("listmnu").vw.setLeft((int)((5.0*scale)));
designerViews.get("listmnu").vw.setWidth((int)((designerViews.get("pnl3").vw.getWidth())-(10.0*scale)));
// Fills pnl3's height below the labels: with lb3 spanning 0..30, listmnu's top is 35, giving a
// height of 257 - 35 - 5 = 217.
designerViews.get("listmnu").vw.setHeight((int)((designerViews.get("pnl3").vw.getHeight()-designerViews.get("listmnu").vw.getTop())-(5.0*scale)));
designerViews.get("sombra").vw.setLeft((int)(0));
designerViews.get("sombra").vw.setWidth((int)(width*1.0d));
designerViews.get("sombra").vw.setHeight((int)(height*1.0d));
designerViews.get("sombra").vw.setTop((int)(0));
// Needs the height set two lines above; it moves the overlay up by one full screen height so it
// ends at y=0, out of view.
designerViews.get("sombra").vw.setTop((int)(0-designerViews.get("sombra").vw.getHeight()));
designerViews.get("sombra").vw.setVisible(BA.parseBoolean("false"));

}
}
