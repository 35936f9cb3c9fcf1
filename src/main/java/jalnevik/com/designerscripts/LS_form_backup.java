/*
 * Lays out a backup screen: a centred square logo, a description under it, and two equal cards
 * stacked below. Each card has a round badge straddling its top edge, a header, a note and a
 * full-size button. A hidden overlay sits above the screen. Every size is derived from views
 * placed earlier, and the second card copies the first card's measurements, so the first card must
 * be computed before it.
 */
package jalnevik.com.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_form_backup{

public static void LS_general(anywheresoftware.b4a.BA ba, View view, anywheresoftware.b4a.keywords.LayoutValues _lv, Map _props,
    Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

// The logo is a square a quarter of the width, centred horizontally; a width of 400 gives 100 by
// 100 at left 150.
views.get("logo").vw.setWidth((int)(0.25*width));
views.get("logo").vw.setHeight((int)(views.get("logo").vw.getWidth()));
views.get("logo").vw.setTop((int)(0+55d*scale));
views.get("logo").vw.setLeft((int)(0.5*width-views.get("logo").vw.getWidth()/2));
views.get("descrip").vw.setLeft((int)(0+5d*scale));
views.get("descrip").vw.setWidth((int)(1d*width-10d*scale));
views.get("descrip").vw.setTop((int)(views.get("logo").vw.getTop()+views.get("logo").vw.getHeight()));
views.get("descrip").vw.setHeight((int)(0+80d*scale));
views.get("panel1").vw.setLeft((int)(0+5d*scale));
views.get("panel1").vw.setWidth((int)(1d*width-10d*scale));
views.get("panel1").vw.setTop((int)(views.get("descrip").vw.getTop()+views.get("descrip").vw.getHeight()+30d*scale));
// Panel height is half the screen minus half the logo, half the description and 62.5*scale. At
// height 800 and scale 2, with a logo of 100 and a description of 160, that is 400-50-125-80 =
// 145, and panel1 starts at 430.
views.get("panel1").vw.setHeight((int)(1d*height/2-views.get("logo").vw.getHeight()/2d-125d*scale/2d-views.get("descrip").vw.getHeight()/2d));
views.get("panel2").vw.setLeft((int)(views.get("panel1").vw.getLeft()));
views.get("panel2").vw.setWidth((int)(views.get("panel1").vw.getWidth()));
// panel2 sits 35*scale below panel1 at the same size; in the example it starts at 645 and ends at
// 790, inside an 800 screen.
views.get("panel2").vw.setTop((int)(views.get("panel1").vw.getTop()+views.get("panel1").vw.getHeight()+35d*scale));
views.get("panel2").vw.setHeight((int)(views.get("panel1").vw.getHeight()));
views.get("pnllogo1").vw.setLeft((int)(views.get("panel1").vw.getLeft()+15d*scale));
views.get("pnllogo1").vw.setHeight((int)(0+60d*scale));
views.get("pnllogo1").vw.setWidth((int)(views.get("pnllogo1").vw.getHeight()));
// The badge is raised by half its height so it straddles the panel's top edge: 430-60 = 370 at
// scale 2.
views.get("pnllogo1").vw.setTop((int)(views.get("panel1").vw.getTop()-views.get("pnllogo1").vw.getHeight()/2d));
views.get("ico1").vw.setLeft((int)(0));
views.get("ico1").vw.setWidth((int)(views.get("pnllogo1").vw.getWidth()));
views.get("ico1").vw.setTop((int)(0));
views.get("ico1").vw.setHeight((int)(views.get("pnllogo1").vw.getHeight()));
// The header starts 20*scale past the icon's width and takes the rest of the panel width; at scale
// 2 that is a left of 160 and a width of 380-40-120 = 220.
views.get("info1").vw.setLeft((int)(views.get("ico1").vw.getWidth()+20d*scale));
views.get("info1").vw.setTop((int)(0));
views.get("info1").vw.setHeight((int)(0+30d*scale));
views.get("info1").vw.setWidth((int)(views.get("panel1").vw.getWidth()-20d*scale-views.get("ico1").vw.getWidth()));
// The button matches the panel's full size at 0,0.
views.get("btn1").vw.setWidth((int)(views.get("panel1").vw.getWidth()));
views.get("btn1").vw.setHeight((int)(views.get("panel1").vw.getHeight()));
views.get("btn1").vw.setTop((int)(0));
views.get("btn1").vw.setLeft((int)(0));
views.get("nota1").vw.setLeft((int)(0+5d*scale));
views.get("nota1").vw.setWidth((int)(views.get("panel1").vw.getWidth()-10d*scale));
views.get("nota1").vw.setTop((int)(views.get("info1").vw.getTop()+views.get("info1").vw.getHeight()));
// The note fills the panel height left under the header: 145-60 = 85 in the example.
views.get("nota1").vw.setHeight((int)(views.get("panel1").vw.getHeight()-views.get("info1").vw.getHeight()));
views.get("pnllogo2").vw.setLeft((int)(views.get("pnllogo1").vw.getLeft()));
views.get("pnllogo2").vw.setHeight((int)(views.get("pnllogo1").vw.getHeight()));
views.get("pnllogo2").vw.setWidth((int)(views.get("pnllogo1").vw.getWidth()));
views.get("pnllogo2").vw.setTop((int)(views.get("panel2").vw.getTop()-views.get("pnllogo2").vw.getHeight()/2d));
views.get("ico2").vw.setLeft((int)(0));
// The second card reads pnllogo1, ico1, info1 and panel1 sizes. This matches only while panel2 and
// pnllogo2 copy those sizes, as set above.
views.get("ico2").vw.setWidth((int)(views.get("pnllogo1").vw.getWidth()));
views.get("ico2").vw.setTop((int)(0));
views.get("ico2").vw.setHeight((int)(views.get("pnllogo1").vw.getHeight()));
views.get("info2").vw.setLeft((int)(views.get("ico1").vw.getWidth()+20d*scale));
views.get("info2").vw.setTop((int)(0));
views.get("info2").vw.setHeight((int)(0+30d*scale));
views.get("info2").vw.setWidth((int)(views.get("panel1").vw.getWidth()-20d*scale-views.get("ico1").vw.getWidth()));
views.get("nota2").vw.setLeft((int)(0+5d*scale));
views.get("nota2").vw.setWidth((int)(views.get("panel1").vw.getWidth()-10d*scale));
views.get("nota2").vw.setTop((int)(views.get("info1").vw.getTop()+views.get("info1").vw.getHeight()));
views.get("nota2").vw.setHeight((int)(views.get("panel1").vw.getHeight()-views.get("info1").vw.getHeight()));
views.get("btn2").vw.setWidth((int)(views.get("panel2").vw.getWidth()));
views.get("btn2").vw.setHeight((int)(views.get("panel2").vw.getHeight()));
views.get("btn2").vw.setTop((int)(0));
views.get("btn2").vw.setLeft((int)(0));
views.get("sombra").vw.setLeft((int)(0));
views.get("sombra").vw.setWidth((int)(1d*width));
views.get("sombra").vw.setTop((int)(0));
views.get("sombra").vw.setHeight((int)(1d*height));
// The same overlay placement as the tutorials screen: full size, then moved up by its own height
// and hidden.
views.get("sombra").vw.setTop((int)(0 - views.get("sombra").vw.getHeight()));
views.get("sombra").vw.setVisible(BA.parseBoolean("false"));
}
}
