/*
 * Lays out one list item for the given Width and Height: a panel inset by 5*Scale, two equal
 * labels split by a thin line, and a button. Each view reads sizes the lines above it have already
 * set, so the order of the lines matters.
 */
package jalnevik.com.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_form_clientela_items {
public static void LS_general(BA ba,View activity, LayoutValues layout1, Map cala, Map<String, LayoutBuilder.ViewWrapperAndAnchor> vals,int Width, int Height,float Scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
	LayoutBuilder.scaleAll(vals);//set the left, top, width and height scales
	vals.get("pnl_items1").vw.setLeft((int)((5d * Scale)));
	// Taking 10*Scale off the width leaves a 5*Scale margin on each side.
	vals.get("pnl_items1").vw.setWidth((int)((((1 * Width) - 10d * Scale))));
	vals.get("pnl_items1").vw.setTop((int)((5d * Scale)));
	vals.get("pnl_items1").vw.setHeight((int)((((1 * Height) - (10d * Scale)))));
	vals.get("lb_items1").vw.setLeft((int)((5d * Scale)));
	vals.get("lb_items1").vw.setTop((int)((5d * Scale)));
	vals.get("lb_items1").vw.setWidth((int)(((vals.get("pnl_items1").vw.getWidth()) - 10d * Scale)));
	// With Scale 2 and a panel height of 100, this gives 100/2 - 15 = 35. That leaves room for the
	// two labels plus the line and its gaps.
	vals.get("lb_items1").vw.setHeight((int)((((vals.get("pnl_items1").vw.getHeight()) / (double)2 - 15d * Scale / (double)2))));
	vals.get("line").vw.setHeight((int)((1d * Scale)));
	vals.get("line").vw.setLeft((int)((0)));
	// Continuing with Scale 2: 10 + 35 + 4 puts the line at 49, and the next label starts at 49 +
	// 2 + 4 = 55.
	vals.get("line").vw.setTop((int)((((vals.get("lb_items1").vw.getTop() + vals.get("lb_items1").vw.getHeight()) + (2d * Scale)))));
	vals.get("line").vw.setWidth(vals.get("pnl_items1").vw.getWidth());
	vals.get("lb_items2").vw.setLeft(vals.get("lb_items1").vw.getLeft());
	vals.get("lb_items2").vw.setTop((int)((((vals.get("line").vw.getTop() + vals.get("line").vw.getHeight()) + (2d * Scale)))));
	vals.get("lb_items2").vw.setWidth(vals.get("lb_items1").vw.getWidth());
	vals.get("lb_items2").vw.setHeight(vals.get("lb_items1").vw.getHeight());
	// The button takes the panel's size but starts at 0,0, not at the panel's 5*Scale offset.
	vals.get("bt_items").vw.setLeft((int)((0)));
	vals.get("bt_items").vw.setWidth(vals.get("pnl_items1").vw.getWidth());
	vals.get("bt_items").vw.setTop((int)((0)));
	vals.get("bt_items").vw.setHeight(vals.get("pnl_items1").vw.getHeight());
	

}
}
