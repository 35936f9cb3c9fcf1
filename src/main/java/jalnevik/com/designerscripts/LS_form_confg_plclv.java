/*
 * Places an infoweb view near the top, with a dropdown and a text field side by side under it.
 * txdias takes its size and top from cbmrutas, so cbmrutas has to be set first.
 */
package jalnevik.com.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_form_confg_plclv {
public static void LS_general(BA ba,View activity, LayoutValues layout1, Map cala, Map<String, LayoutBuilder.ViewWrapperAndAnchor> vals,int Width, int Height,float Scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
	LayoutBuilder.scaleAll(vals);//set the left, top, width and height scales
	vals.get("infoweb").vw.setTop((int)((60d * Scale)));
	vals.get("infoweb").vw.setLeft((int)((5d * Scale)));
	vals.get("infoweb").vw.setWidth((int)(((1 * Width) - 10d * Scale)));
	vals.get("infoweb").vw.setHeight((int)((0.3 * Height)));
	vals.get("cbmrutas").vw.setLeft((int)((5d * Scale)));
	// Each half is Width/2 minus 7.5*Scale. With Width 400 and Scale 2, that is 185, which fits 10
	// + 185 + 10 + 185 and leaves a 10-pixel right margin.
	vals.get("cbmrutas").vw.setWidth((int)(((1 * Width) / (double)2 - 15d * Scale / (double)2)));
	vals.get("cbmrutas").vw.setHeight((int)((55d * Scale)));
	vals.get("cbmrutas").vw.setTop((int)((((vals.get("infoweb").vw.getTop() + vals.get("infoweb").vw.getHeight()) + (5d * Scale)))));
	// This starts 5*Scale right of cbmrutas's right edge, which is 205 in the same example.
	vals.get("txdias").vw.setLeft((int)((((vals.get("cbmrutas").vw.getLeft() + vals.get("cbmrutas").vw.getWidth()) + (5d * Scale)))));
	vals.get("txdias").vw.setWidth(vals.get("cbmrutas").vw.getWidth());
	vals.get("txdias").vw.setHeight(vals.get("cbmrutas").vw.getHeight());
	vals.get("txdias").vw.setTop(vals.get("cbmrutas").vw.getTop());
	

}
}
