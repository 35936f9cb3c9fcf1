/*
 * Lays out the views of one screen by explicit arithmetic, in the form of a generated designer
 * script. LS_general first scales every view in anchors, then overwrites position and size for
 * each named view in turn. The code uses values as the full width, left as the full height and top
 * as the multiplier for every fixed spacing. Many lines read geometry that an earlier line set, so
 * the statements must run in their written order, and anchors must hold every key used or get
 * returns null and the call throws.
 */
package jalnevik.com.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_formmenu {

	
public static void LS_general(
BA ba, 
View views,
LayoutValues lv,
Map childrenViews,
Map<String, LayoutBuilder.ViewWrapperAndAnchor> anchors,
int values, int left, float top) throws Exception {

		// Scaling runs before the explicit setters, so each property set below replaces the scaled
		// value, while any property left untouched keeps it.
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(anchors);
		// Example with top=2, values=720, left=1280: pnlconten starts at y=120 and gets height
		// 1280-120=1160, which is why setTop must come before the height line that reads getTop
		// back.
		anchors.get("pnlconten").vw.setTop((int) ((top*60.0)));
		anchors.get("pnlconten").vw.setLeft((int) ((0)));
		anchors.get("pnlconten").vw.setWidth((int) ((values*1.0)));
		anchors.get("pnlconten").vw.setHeight((int) ((left*1.0)-anchors.get("pnlconten").vw.getTop()));
		// With the same numbers, itemcontrol is 316 tall, 712 wide at x=4, and its top
		// 1160-316-4=840 is measured from pnlconten's height, not from pnlconten's top.
		anchors.get("itemcontrol").vw.setHeight((int) ((top*158.0)));
		anchors.get("itemcontrol").vw.setLeft((int) ((top*2.0)));
		anchors.get("itemcontrol").vw.setWidth((int) ((anchors.get("pnlconten").vw.getWidth()-top*4.0)));
		anchors.get("itemcontrol").vw.setTop((int) ((anchors.get("pnlconten").vw.getHeight()-anchors.get("itemcontrol").vw.getHeight()-top*2.0)));
		// btnant is a 100x100 square whose top, 316-100-4=212, is taken from itemcontrol's height,
		// placing it one gap above that height.
		anchors.get("btnant").vw.setHeight((int) ((top*50.0)));
		anchors.get("btnant").vw.setWidth((int) ((anchors.get("btnant").vw.getHeight())));
		anchors.get("btnant").vw.setLeft((int) ((top*2.0)));
		anchors.get("btnant").vw.setTop((int) ((anchors.get("itemcontrol").vw.getHeight()-anchors.get("btnant").vw.getHeight()-top*2.0)));
		anchors.get("btnsig").vw.setHeight((int) ((anchors.get("btnant").vw.getHeight())));
		anchors.get("btnsig").vw.setWidth((int) ((anchors.get("btnant").vw.getWidth())));
		// btnsig copies btnant's size and row but sits at the right edge: 712-100-4=608.
		anchors.get("btnsig").vw.setLeft((int) ((anchors.get("itemcontrol").vw.getWidth()-anchors.get("btnsig").vw.getWidth()-top*2.0)));
		anchors.get("btnsig").vw.setTop((int) ((anchors.get("btnant").vw.getTop())));
		anchors.get("btnret").vw.setHeight((int) ((anchors.get("btnant").vw.getHeight())));
		anchors.get("btnret").vw.setWidth((int) ((anchors.get("btnant").vw.getWidth())));
		anchors.get("btnret").vw.setTop((int) ((anchors.get("btnant").vw.getTop())));
		// Centers btnret: 712/2.0-100/2=306; the /2 on an int width is integer division, so an odd
		// width loses half a pixel.
		anchors.get("btnret").vw.setLeft((int) ((anchors.get("itemcontrol").vw.getWidth()/2.0-anchors.get("btnret").vw.getWidth()/2)));
		anchors.get("teclado").vw.setLeft((int) ((0)));
		anchors.get("teclado").vw.setHeight((int) ((top*50.0)));
		anchors.get("teclado").vw.setWidth((int) ((anchors.get("itemcontrol").vw.getWidth())));
		// teclado sits one gap above the button row: 212-100-4=108.
		anchors.get("teclado").vw.setTop((int) ((anchors.get("btnant").vw.getTop()-anchors.get("teclado").vw.getHeight()-top*2.0)));
		anchors.get("pnlvacio").vw.setLeft((int) ((anchors.get("pnlconten").vw.getLeft())));
		anchors.get("pnlvacio").vw.setWidth((int) ((anchors.get("pnlconten").vw.getWidth())));
		anchors.get("pnlvacio").vw.setHeight((int) ((anchors.get("pnlconten").vw.getHeight())));
		anchors.get("pnlvacio").vw.setTop((int) ((anchors.get("pnlconten").vw.getTop())));
		// infovacio is half of pnlvacio's height and centered in it: height 580, top 580-290=290,
		// then inset by 10 on each side (left 10, width 700).
		anchors.get("infovacio").vw.setHeight((int) ((anchors.get("pnlvacio").vw.getHeight()/2)));
		anchors.get("infovacio").vw.setLeft((int) ((top*5.0)));
		anchors.get("infovacio").vw.setWidth((int) ((anchors.get("pnlvacio").vw.getWidth()-top*10.0)));
		anchors.get("infovacio").vw.setTop((int) ((anchors.get("pnlvacio").vw.getHeight()/2.0-anchors.get("infovacio").vw.getHeight()/2)));
		// Integer division: 712/3 gives 237.
		anchors.get("btnabn").vw.setWidth((int) ((anchors.get("itemcontrol").vw.getWidth()/3)));
		anchors.get("btnabn").vw.setHeight((int) ((anchors.get("btnant").vw.getHeight())));
		anchors.get("btnabn").vw.setLeft((int) ((anchors.get("btnant").vw.getLeft())));
		anchors.get("btnabn").vw.setTop((int) ((top*2.0)));
		anchors.get("btnvery1").vw.setLeft((int) ((anchors.get("btnabn").vw.getLeft()+anchors.get("btnabn").vw.getWidth()+top*2.0)));
		anchors.get("btnvery1").vw.setHeight((int) ((anchors.get("btnabn").vw.getHeight())));
		anchors.get("btnvery1").vw.setTop((int) ((anchors.get("btnabn").vw.getTop())));
		// The width reads btnvery1's own left, so that setLeft must run first; here left is
		// 4+237+4=245 and width is 356-122.5-4=229.5, truncated to 229, so btnvery2 starts at 478
		// and ends at 707.
		anchors.get("btnvery1").vw.setWidth((int) ((anchors.get("itemcontrol").vw.getWidth()/2.0-anchors.get("btnvery1").vw.getLeft()/2.0-top*2.0)));
		anchors.get("btnvery2").vw.setLeft((int) ((anchors.get("btnvery1").vw.getLeft()+anchors.get("btnvery1").vw.getWidth()+top*2.0)));
		anchors.get("btnvery2").vw.setHeight((int) ((anchors.get("btnvery1").vw.getHeight())));
		anchors.get("btnvery2").vw.setTop((int) ((anchors.get("btnvery1").vw.getTop())));
		anchors.get("btnvery2").vw.setWidth((int) ((anchors.get("btnvery1").vw.getWidth())));
		anchors.get("pnlcontentar").vw.setLeft((int) ((top*2.0)));
		anchors.get("pnlcontentar").vw.setTop((int) ((top*2.0)));
		anchors.get("pnlcontentar").vw.setWidth((int) ((anchors.get("pnlconten").vw.getWidth()-top*4.0)));
		// pnlcontentar fills pnlconten above itemcontrol, minus gaps: 1160-316-12=832.
		anchors.get("pnlcontentar").vw.setHeight((int) ((anchors.get("pnlconten").vw.getHeight()-anchors.get("itemcontrol").vw.getHeight()-top*6.0)));
		// The first top of 0 is overwritten once the height is known, leaving sombramenus a
		// full-screen view parked entirely above the top edge (y=-1280) and hidden.
		anchors.get("sombramenus").vw.setTop((int) ((0)));
		anchors.get("sombramenus").vw.setWidth((int) ((values*1.0)));
		anchors.get("sombramenus").vw.setHeight((int) ((left*1.0)));
		anchors.get("sombramenus").vw.setLeft((int) ((0)));
		anchors.get("sombramenus").vw.setTop((int) ((0-anchors.get("sombramenus").vw.getHeight())));
		anchors.get("sombramenus").vw.setVisible((BA.parseBoolean("false")));
		// contsmenu takes 60% of sombramenus's height and is centered in it: 768 tall, top
		// 640-384=256, inset 20 from each side.
		anchors.get("contsmenu").vw.setHeight((int) ((anchors.get("sombramenus").vw.getHeight()/100.0*60.0)));
		anchors.get("contsmenu").vw.setLeft((int) ((top*10.0)));
		anchors.get("contsmenu").vw.setWidth((int) ((anchors.get("sombramenus").vw.getWidth()-top*20.0)));
		anchors.get("contsmenu").vw.setTop((int) ((anchors.get("sombramenus").vw.getHeight()/2.0-anchors.get("contsmenu").vw.getHeight()/2)));
		anchors.get("lbopcion").vw.setLeft((int) ((0)));
		anchors.get("lbopcion").vw.setHeight((int) ((top*50.0)));
		anchors.get("lbopcion").vw.setTop((int) ((0)));
		anchors.get("lbopcion").vw.setWidth((int) ((anchors.get("contsmenu").vw.getWidth())));
		anchors.get("listsmenu").vw.setLeft((int) ((0)));
		anchors.get("listsmenu").vw.setWidth((int) ((anchors.get("contsmenu").vw.getWidth())));
		// listsmenu starts right under the lbopcion header (y=100) and takes the rest:
		// 768-100=668.
		anchors.get("listsmenu").vw.setTop((int) ((anchors.get("lbopcion").vw.getTop()+anchors.get("lbopcion").vw.getHeight())));
		anchors.get("listsmenu").vw.setHeight((int) ((anchors.get("contsmenu").vw.getHeight()-anchors.get("listsmenu").vw.getTop())));
		// Same hidden, off-screen full-size placement as sombramenus.
		anchors.get("sombra1").vw.setLeft((int) ((0)));
		anchors.get("sombra1").vw.setWidth((int) ((values*1.0)));
		anchors.get("sombra1").vw.setTop((int) ((0)));
		anchors.get("sombra1").vw.setHeight((int) ((left*1.0)));
		anchors.get("sombra1").vw.setTop((int) ((0-anchors.get("sombra1").vw.getHeight())));
		anchors.get("sombra1").vw.setVisible((BA.parseBoolean("false")));

	}
}
