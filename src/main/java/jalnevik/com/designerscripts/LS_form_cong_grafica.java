/*
 * Stacks three full-width views inside 5*Scale margins: infoweb, then the cbmtpgrafica dropdown,
 * then pizzav21. pizzav21 fills whatever height is left, so its top must be known before its
 * height is worked out.
 */
package jalnevik.com.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_form_cong_grafica {
public static void LS_general(BA ba,View activity, LayoutValues layout1, Map cala, Map<String, LayoutBuilder.ViewWrapperAndAnchor> vals,int Width, int Height,float Scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
	LayoutBuilder.scaleAll(vals);//set the left, top, width and height scales
	vals.get("infoweb").vw.setTop((int)((60d * Scale)));
	vals.get("infoweb").vw.setLeft((int)((5d * Scale)));
	vals.get("infoweb").vw.setWidth((int)(((1 * Width) - 10d * Scale)));
	vals.get("infoweb").vw.setHeight((int)((0.3 * Height)));
	vals.get("cbmtpgrafica").vw.setLeft((int)((5d * Scale)));
	// This top depends on infoweb's position and size, so the block above has to run first.
	vals.get("cbmtpgrafica").vw.setTop((int)((((vals.get("infoweb").vw.getTop() + vals.get("infoweb").vw.getHeight()) + (5d * Scale)))));
	vals.get("cbmtpgrafica").vw.setWidth((int)(((1 * Width) - 10d * Scale)));
	vals.get("cbmtpgrafica").vw.setHeight((int)((55d * Scale)));
	vals.get("pizzav21").vw.setLeft((int)((5d * Scale)));
	vals.get("pizzav21").vw.setWidth((int)(((1 * Width) - 10d * Scale)));
	vals.get("pizzav21").vw.setTop((int)((((vals.get("cbmtpgrafica").vw.getTop() + vals.get("cbmtpgrafica").vw.getHeight()) + (5d * Scale)))));
	// pizzav21 stretches down to 5*Scale above the bottom, using the top set on the line before.
	// With Height 800 and Scale 2, its top is 120 + 240 + 10 + 110 + 10 = 490 and its height is
	// 800 - 490 - 10 = 300. A small Height can make the result zero or negative.
	vals.get("pizzav21").vw.setHeight((int)((((1 * Height) - (vals.get("pizzav21").vw.getTop()) - 5d * Scale))));
	

}
}
