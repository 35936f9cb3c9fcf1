/*
 * Lays out a tools screen as a vertical stack of a centered square icon, a full-width text field
 * and a list filling the remaining height. A full-screen overlay is hidden above the top edge.
 * Each view's top is computed from the view above it, so the statements must stay in order.
 */
package jalnevik.com.designerscripts;

import anywheresoftware.b4a.BA;

import java.util.Map;

public class LS_form_herramientas { 
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map ScriptExtras, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> designerViews, int width, int height, float scale ) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(designerViews);
designerViews.get("lbicon").vw.setWidth((int)((width*0.25d)+0));
designerViews.get("lbicon").vw.setHeight(designerViews.get("lbicon").vw.getWidth());
designerViews.get("lbicon").vw.setTop((int)((55.0*scale)));
designerViews.get("lbicon").vw.setLeft((int)((width*0.5d)-(designerViews.get("lbicon").vw.getWidth()/2)));
designerViews.get("tx1").vw.setLeft((int)((5.0*scale)));
// With scale 1 and width 360 the icon spans 55..145, putting tx1 at 150.
designerViews.get("tx1").vw.setTop((int)(designerViews.get("lbicon").vw.getTop()+designerViews.get("lbicon").vw.getHeight()+(5.0*scale)));
designerViews.get("tx1").vw.setWidth((int)((width*1.0d)-(10.0*scale)));
designerViews.get("tx1").vw.setHeight((int)((55.0*scale)));
designerViews.get("listop").vw.setLeft(designerViews.get("tx1").vw.getLeft());
designerViews.get("listop").vw.setWidth(designerViews.get("tx1").vw.getWidth());
designerViews.get("listop").vw.setTop((int)(designerViews.get("tx1").vw.getTop()+designerViews.get("tx1").vw.getHeight()+(5.0*scale)));
// Fills to 5*scale above the bottom: listop's top is 210, so 640 - 210 - 5 = 425.
designerViews.get("listop").vw.setHeight((int)((height*1.0d)-designerViews.get("listop").vw.getTop()-(5.0*scale)));
designerViews.get("sombra").vw.setLeft((int)(0));
designerViews.get("sombra").vw.setTop((int)(0));
designerViews.get("sombra").vw.setWidth((int)(width*1.0d));
designerViews.get("sombra").vw.setHeight((int)(height*1.0d));
// Uses the height just set to move the overlay one screen height up, out of view.
designerViews.get("sombra").vw.setTop((int)(0-designerViews.get("sombra").vw.getHeight()));
designerViews.get("sombra").vw.setVisible(BA.parseBoolean("false"));

}
}
