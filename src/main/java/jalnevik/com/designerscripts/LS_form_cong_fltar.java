/*
 * Places an infoweb view 60*Scale from the top, filling 30% of Height, and a full-width cbmdias
 * dropdown 55*Scale tall just 5*Scale below it.
 */
package jalnevik.com.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_form_cong_fltar {
public static void LS_general(BA ba,View activity, LayoutValues layout1, Map cala, Map<String, LayoutBuilder.ViewWrapperAndAnchor> vals,int Width, int Height,float Scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
	LayoutBuilder.scaleAll(vals);//set the left, top, width and height scales
	vals.get("infoweb").vw.setTop((int)((60d * Scale)));
	vals.get("infoweb").vw.setLeft((int)((5d * Scale)));
	vals.get("infoweb").vw.setWidth((int)(((1 * Width) - 10d * Scale)));
	vals.get("infoweb").vw.setHeight((int)((0.3 * Height)));
	vals.get("cbmdias").vw.setLeft((int)((5d * Scale)));
	vals.get("cbmdias").vw.setWidth((int)(((1 * Width) - 10d * Scale)));
	vals.get("cbmdias").vw.setHeight((int)((55d * Scale)));
	// The top is taken from infoweb's final top and height, so infoweb has to be laid out first.
	vals.get("cbmdias").vw.setTop((int)((((vals.get("infoweb").vw.getTop() + vals.get("infoweb").vw.getHeight()) + (5d * Scale)))));
	

}
}
