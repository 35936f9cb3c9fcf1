/*
 * Lays out an info view 60*Scale from the top and below it three buttons stacked 5*Scale apart.
 * The info view fills the width inside 5*Scale margins and takes 30% of Height. btn1 is sized and
 * centered first, and btn2 and btn3 copy its width, height and left edge.
 */
package jalnevik.com.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_form_confg_exportar {
public static void LS_general(BA ba,View activity, LayoutValues layout1, Map cala, Map<String, LayoutBuilder.ViewWrapperAndAnchor> vals,int Width, int Height,float Scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
	LayoutBuilder.scaleAll(vals);//set the left, top, width and height scales
	vals.get("info").vw.setTop((int)((60d * Scale)));
	vals.get("info").vw.setLeft((int)((5d * Scale)));
	vals.get("info").vw.setWidth((int)(((1 * Width) - 10d * Scale)));
	vals.get("info").vw.setHeight((int)((0.3 * Height)));
	vals.get("btn1").vw.setWidth((int)((0.75 * Width)));
	// This top hangs off the info view's bottom, so info has to be placed before it.
	vals.get("btn1").vw.setTop((int)((((vals.get("info").vw.getTop() + vals.get("info").vw.getHeight()) + (5d * Scale)))));
	// Centering reads the width set two lines above. For example, Width 480 gives 360, so left is
	// 240 - 180 = 60.
	vals.get("btn1").vw.setLeft((int)(((0.5 * Width) - (vals.get("btn1").vw.getWidth() / 2))));
	vals.get("btn1").vw.setHeight((int)((50d * Scale)));
	vals.get("btn2").vw.setWidth(vals.get("btn1").vw.getWidth());
	vals.get("btn2").vw.setTop((int)((((vals.get("btn1").vw.getTop() + vals.get("btn1").vw.getHeight()) + (5d * Scale)))));
	vals.get("btn2").vw.setLeft(vals.get("btn1").vw.getLeft());
	vals.get("btn2").vw.setHeight(vals.get("btn1").vw.getHeight());
	vals.get("btn3").vw.setWidth(vals.get("btn1").vw.getWidth());
	// btn2's top and btn1's height are both set by this point, which keeps the gap at 5*Scale.
	vals.get("btn3").vw.setTop((int)((((vals.get("btn2").vw.getTop() + vals.get("btn1").vw.getHeight()) + (5d * Scale)))));
	vals.get("btn3").vw.setLeft(vals.get("btn1").vw.getLeft());
	vals.get("btn3").vw.setHeight(vals.get("btn1").vw.getHeight());
	

}
}
