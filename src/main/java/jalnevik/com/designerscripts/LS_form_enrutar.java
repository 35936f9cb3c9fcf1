/*
 * Places the views of a routing screen in code, overriding the sizes the designer rescale
 * produced. A title label sets the column width. Two rows each pair a picker with an equal-width
 * button, and each row is followed by an info label. Two centered buttons come after. Each view is
 * placed from bounds already set on earlier views, so the statements must stay in order. Every key
 * read here must be in the map, since a missing key makes get return null and the call through vw
 * throws.
 */
package jalnevik.com.designerscripts;

import anywheresoftware.b4a.BA;

import java.util.Map;

public class LS_form_enrutar { 
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map ScriptExtras, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> designerViews, int width, int height, float scale ) throws Exception{
// Scaling runs first so the setters below replace its result for each property they touch;
// properties left unset keep the scaled value.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(designerViews);
designerViews.get("label1").vw.setHeight((int)((30.0*scale)));
designerViews.get("label1").vw.setLeft((int)((5.0*scale)));
// With width 360 and scale 1 this gives 350, a 5-pixel margin on each side; cbmr1, btn1, info1 and
// label2 are all derived from it.
designerViews.get("label1").vw.setWidth((int)((width*1.0d)-(10.0*scale)+0));
designerViews.get("label1").vw.setTop((int)(0+(60.0*scale)));
designerViews.get("cbmr1").vw.setLeft((int)((5.0*scale)));
// Half of label1's width minus half the gap: 350/2 - 2.5 = 172.5, which the int cast truncates to
// 172, so picker, gap and button fit inside label1.
designerViews.get("cbmr1").vw.setWidth((int)((designerViews.get("label1").vw.getWidth()/2d)-((5.0*scale)/2d)));
designerViews.get("cbmr1").vw.setTop((int)(designerViews.get("label1").vw.getTop()+designerViews.get("label1").vw.getHeight()+((5.0*scale))));
designerViews.get("cbmr1").vw.setHeight((int)((55.0*scale)));
designerViews.get("btn1").vw.setWidth(designerViews.get("cbmr1").vw.getWidth());
designerViews.get("btn1").vw.setTop(designerViews.get("cbmr1").vw.getTop());
designerViews.get("btn1").vw.setHeight(designerViews.get("cbmr1").vw.getHeight());
// Right of cbmr1 plus the gap: 5 + 172 + 5 = 182, so the button ends at 354, just inside label1's
// right edge at 355.
designerViews.get("btn1").vw.setLeft((int)((designerViews.get("cbmr1").vw.getLeft()+designerViews.get("cbmr1").vw.getWidth())+(5.0*scale)));
designerViews.get("info1").vw.setLeft(designerViews.get("label1").vw.getLeft());
designerViews.get("info1").vw.setWidth(designerViews.get("label1").vw.getWidth());
designerViews.get("info1").vw.setHeight(designerViews.get("label1").vw.getHeight());
// info1 sits directly under the picker with no gap, while label2 below it adds 10*scale.
designerViews.get("info1").vw.setTop((int)(designerViews.get("cbmr1").vw.getTop()+designerViews.get("cbmr1").vw.getHeight()));
designerViews.get("label2").vw.setLeft(designerViews.get("label1").vw.getLeft());
designerViews.get("label2").vw.setWidth(designerViews.get("label1").vw.getWidth());
designerViews.get("label2").vw.setHeight(designerViews.get("label1").vw.getHeight());
designerViews.get("label2").vw.setTop((int)(designerViews.get("info1").vw.getTop()+designerViews.get("info1").vw.getHeight()+(10.0*scale)));
designerViews.get("cbmenrut").vw.setLeft((int)(designerViews.get("cbmr1").vw.getLeft()));
designerViews.get("cbmenrut").vw.setWidth((int)((designerViews.get("cbmr1").vw.getWidth())));
designerViews.get("cbmenrut").vw.setTop((int)(designerViews.get("label2").vw.getTop()+designerViews.get("label2").vw.getHeight()+((5.0*scale))));
designerViews.get("cbmenrut").vw.setHeight((int)((designerViews.get("cbmr1").vw.getHeight())));
designerViews.get("btn2").vw.setWidth(designerViews.get("cbmr1").vw.getWidth());
designerViews.get("btn2").vw.setTop(designerViews.get("cbmenrut").vw.getTop());
designerViews.get("btn2").vw.setHeight(designerViews.get("cbmr1").vw.getHeight());
designerViews.get("btn2").vw.setLeft((int)((designerViews.get("cbmr1").vw.getLeft()+designerViews.get("cbmr1").vw.getWidth())+(5.0*scale)));
designerViews.get("info2").vw.setLeft(designerViews.get("label1").vw.getLeft());
designerViews.get("info2").vw.setWidth(designerViews.get("label1").vw.getWidth());
// Twice the title height, 60 at scale 1, so this info area is taller than info1.
designerViews.get("info2").vw.setHeight((int)((designerViews.get("label1").vw.getHeight()*2)));
designerViews.get("info2").vw.setTop((int)(designerViews.get("cbmenrut").vw.getTop()+designerViews.get("cbmenrut").vw.getHeight()));
designerViews.get("btn3").vw.setWidth(designerViews.get("cbmr1").vw.getWidth());
designerViews.get("btn3").vw.setHeight(designerViews.get("cbmr1").vw.getHeight());
designerViews.get("btn3").vw.setTop((int)(designerViews.get("info2").vw.getTop()+designerViews.get("info2").vw.getHeight()+(10.0*scale)));
// Centered horizontally: 360*0.5 - 172/2 = 94.
designerViews.get("btn3").vw.setLeft((int)((width*0.5d)-(designerViews.get("btn3").vw.getWidth()/2)));
designerViews.get("btn4").vw.setWidth(designerViews.get("cbmr1").vw.getWidth());
designerViews.get("btn4").vw.setHeight(designerViews.get("cbmr1").vw.getHeight());
// Anchored 5*scale above the bottom using btn3's height, which equals btn4's because both copy
// cbmr1; at height 640 the top is 580.
designerViews.get("btn4").vw.setTop((int)((height*1.0d)-designerViews.get("btn3").vw.getHeight()-(5.0*scale)));
designerViews.get("btn4").vw.setLeft((int)((width*0.5d)-(designerViews.get("btn4").vw.getWidth()/2)));
// Its left edge is set to the screen width, just past the right edge.
designerViews.get("pnlresaltador").vw.setLeft((int)(width*1.0d));
designerViews.get("sombra").vw.setLeft((int)(0));
designerViews.get("sombra").vw.setWidth((int)(width*1.0d));
designerViews.get("sombra").vw.setTop((int)(0));
// Covers the full screen but starts hidden.
designerViews.get("sombra").vw.setHeight((int)(height*1.0d));
designerViews.get("sombra").vw.setVisible(BA.parseBoolean("false"));

}
}
