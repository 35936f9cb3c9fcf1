/*
 * Lays out a drawer-style screen: a header block at the top, buttons inside it, a combo row, a
 * list filling the middle and a label pinned to the bottom. It uses the same scale-then-override
 * scheme as the other scripts, with values as width, left as height and top as the spacing
 * multiplier. The statements depend on one another's results, so their order matters.
 */
package jalnevik.com.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_formmenu_cajon {

	
public static void LS_general(
BA ba, 
View views,
LayoutValues lv,
Map childrenViews,
Map<String, LayoutBuilder.ViewWrapperAndAnchor> anchors,
int values, int left, float top) throws Exception {

		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(anchors);
		// The header takes 30% of the height; with left=1280 that is 384.
		anchors.get("header").vw.setLeft((int) ((0)));
		anchors.get("header").vw.setWidth((int) ((values*1.0)));
		anchors.get("header").vw.setHeight((int) ((left*0.3)));
		anchors.get("header").vw.setTop((int) ((0)));
		// btnconfig is a square of 100 at (10,10) when top=2; btnnoty reuses its size and left.
		anchors.get("btnconfig").vw.setWidth((int) ((top*50.0)));
		anchors.get("btnconfig").vw.setHeight((int) ((anchors.get("btnconfig").vw.getWidth())));
		anchors.get("btnconfig").vw.setLeft((int) ((top*5.0)));
		anchors.get("btnconfig").vw.setTop((int) ((top*5.0)));
		anchors.get("btnnoty").vw.setWidth((int) ((anchors.get("btnconfig").vw.getWidth())));
		anchors.get("btnnoty").vw.setHeight((int) ((anchors.get("btnconfig").vw.getHeight())));
		anchors.get("btnnoty").vw.setLeft((int) ((anchors.get("btnconfig").vw.getLeft())));
		// Vertically centered in the header: 192-50=142.
		anchors.get("btnnoty").vw.setTop((int) ((anchors.get("header").vw.getHeight()/2.0-anchors.get("btnnoty").vw.getHeight()/2)));
		anchors.get("btncuentas").vw.setWidth((int) ((anchors.get("btnconfig").vw.getWidth())));
		anchors.get("btncuentas").vw.setHeight((int) ((anchors.get("btnconfig").vw.getHeight())));
		// Right-aligned inside the header: 720-100-10=610.
		anchors.get("btncuentas").vw.setLeft((int) ((anchors.get("header").vw.getWidth()-anchors.get("btncuentas").vw.getWidth()-top*5.0)));
		anchors.get("btncuentas").vw.setTop((int) ((anchors.get("btnconfig").vw.getTop())));
		anchors.get("lbcorreo").vw.setHeight((int) ((top*30.0)));
		anchors.get("lbcorreo").vw.setTop((int) ((anchors.get("header").vw.getHeight()-anchors.get("lbcorreo").vw.getHeight())));
		anchors.get("lbcorreo").vw.setLeft((int) ((0)));
		anchors.get("lbcorreo").vw.setWidth((int) ((anchors.get("header").vw.getWidth())));
		anchors.get("cbmrutas").vw.setHeight((int) ((top*55.0)));
		// cbmrutas sits one gap below the header: top 394, height 110, width 700.
		anchors.get("cbmrutas").vw.setTop((int) ((anchors.get("header").vw.getTop()+anchors.get("header").vw.getHeight()+top*5.0)));
		anchors.get("cbmrutas").vw.setWidth((int) ((values*1.0-top*10.0)));
		anchors.get("cbmrutas").vw.setLeft((int) ((top*5.0)));
		anchors.get("lbversion").vw.setLeft((int) ((0)));
		anchors.get("lbversion").vw.setWidth((int) ((values*1.0)));
		anchors.get("lbversion").vw.setHeight((int) ((top*30.0)));
		// lbversion is pinned to the bottom (1280-60=1220) before listmenu, whose height subtracts
		// lbversion's height.
		anchors.get("lbversion").vw.setTop((int) ((left*1.0-anchors.get("lbversion").vw.getHeight())));
		anchors.get("listmenu").vw.setLeft((int) ((0)));
		anchors.get("listmenu").vw.setWidth((int) ((values*1.0)));
		anchors.get("listmenu").vw.setTop((int) ((anchors.get("cbmrutas").vw.getTop()+anchors.get("cbmrutas").vw.getHeight()+top*5.0)));
		// listmenu starts at 394+110+10=514 and fills down to lbversion: 1280-514-60=706.
		anchors.get("listmenu").vw.setHeight((int) ((left*1.0-anchors.get("listmenu").vw.getTop()-anchors.get("lbversion").vw.getHeight())));
		anchors.get("sombra3").vw.setLeft((int) ((0)));
		anchors.get("sombra3").vw.setWidth((int) ((values*1.0)));
		anchors.get("sombra3").vw.setTop((int) ((0)));
		anchors.get("sombra3").vw.setHeight((int) ((left*1.0)));
		// sombra3 is moved fully above the screen and hidden, like the shadow views in the other
		// scripts.
		anchors.get("sombra3").vw.setTop((int) ((0-anchors.get("sombra3").vw.getHeight())));
		anchors.get("sombra3").vw.setVisible((BA.parseBoolean("false")));
		// sombra4's height copies sombra3's width (720), and its width then reads that height
		// back: 720-8=712.
		anchors.get("sombra4").vw.setHeight((int) ((anchors.get("sombra3").vw.getWidth())));
		anchors.get("sombra4").vw.setWidth((int) ((anchors.get("sombra4").vw.getHeight()-top*4.0)));
		anchors.get("sombra4").vw.setLeft((int) ((top*2.0)));
		anchors.get("sombra4").vw.setTop((int) ((top*5.0)));

	}
}
