/*
 * Positions an icon and four buttons in one centered column for the screen's current Width, Height
 * and Scale. The icon is placed first, and each button's top is worked out from the bottom of the
 * view above it. btn2 to btn4 copy btn1's size and left edge, so btn1 has to be set before them.
 * Any key missing from vals makes get return null, and the chained vw access then throws a
 * NullPointerException.
 */
package jalnevik.com.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_form_clientela {
public static void LS_general(BA ba,View activity, LayoutValues layout1, Map cala, Map<String, LayoutBuilder.ViewWrapperAndAnchor> vals,int Width, int Height,float Scale) throws Exception{
// The rate is set before scaleAll so that call scales with it, and the setters below then replace
// the scaled values for the views named here.
LayoutBuilder.setScaleRate(0.3);
	LayoutBuilder.scaleAll(vals);//set the left, top, width and height scales
	vals.get("lbicon").vw.setTop((int)((65d * Scale)));
	vals.get("lbicon").vw.setWidth((int)((0.25 * Width)));
	// The width has to be set before this line reads it for centering. For example, Width 480
	// gives a width of 120, so left is 240 - 60 = 180.
	vals.get("lbicon").vw.setLeft((int)(((0.5 * Width) - (vals.get("lbicon").vw.getWidth() / 2))));
	// Height copies the width, so the icon is always square.
	vals.get("lbicon").vw.setHeight(vals.get("lbicon").vw.getWidth());
	// With Scale 1.5, the top is 97 + 120 + 7.5 = 224.5, which the int cast cuts to 224.
	vals.get("btn1").vw.setTop((int)((((vals.get("lbicon").vw.getTop() + vals.get("lbicon").vw.getHeight()) + (5d * Scale)))));
	vals.get("btn1").vw.setHeight((int)((50d * Scale)));
	vals.get("btn1").vw.setWidth((int)((0.7 * Width)));
	vals.get("btn1").vw.setLeft((int)(((0.5 * Width) - (vals.get("btn1").vw.getWidth() / 2))));
	vals.get("btn2").vw.setTop((int)((((vals.get("btn1").vw.getTop() + vals.get("btn1").vw.getHeight()) + (5d * Scale)))));
	vals.get("btn2").vw.setHeight(vals.get("btn1").vw.getHeight());
	vals.get("btn2").vw.setWidth(vals.get("btn1").vw.getWidth());
	vals.get("btn2").vw.setLeft(vals.get("btn1").vw.getLeft());
	// This adds btn1's height rather than btn2's, but the two are equal because btn2 copied it
	// just above.
	vals.get("btn3").vw.setTop((int)((((vals.get("btn2").vw.getTop() + vals.get("btn1").vw.getHeight()) + (5d * Scale)))));
	vals.get("btn3").vw.setHeight(vals.get("btn1").vw.getHeight());
	vals.get("btn3").vw.setWidth(vals.get("btn1").vw.getWidth());
	vals.get("btn3").vw.setLeft(vals.get("btn1").vw.getLeft());
	vals.get("btn4").vw.setTop((int)((((vals.get("btn3").vw.getTop() + vals.get("btn1").vw.getHeight()) + (5d * Scale)))));
	vals.get("btn4").vw.setHeight(vals.get("btn1").vw.getHeight());
	vals.get("btn4").vw.setWidth(vals.get("btn1").vw.getWidth());
	vals.get("btn4").vw.setLeft(vals.get("btn1").vw.getLeft());
	

}
}
