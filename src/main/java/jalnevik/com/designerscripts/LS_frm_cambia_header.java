/*
 * Lays out a screen with a full-width title strip at the top, two stacked buttons of
 * three-quarters width around the vertical middle, and a full-width button at the bottom. All
 * values come from the width, height and scale passed in, after LayoutBuilder has rescaled all
 * views.
 */
package jalnevik.com.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_frm_cambia_header {
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map otherPanels, Map<String, LayoutBuilder.ViewWrapperAndAnchor> nameMap, int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(nameMap);

nameMap.get("label1").vw.setLeft(0);
nameMap.get("label1").vw.setWidth((int)((double)width*1d));
nameMap.get("label1").vw.setTop(0);
nameMap.get("label1").vw.setHeight((int)(30d*scale));
nameMap.get("btnheader1").vw.setHeight((int)(50d*scale));
nameMap.get("btnheader1").vw.setWidth((int)(((double)width*.75d)));
nameMap.get("btnheader1").vw.setLeft((int)((double)width*.5d-nameMap.get("btnheader1").vw.getWidth()/2));
nameMap.get("btnheader1").vw.setTop((int)((double)height*.5d-nameMap.get("btnheader1").vw.getHeight()/2));
// The second assignment moves the button down by half its own height, so its top edge ends up on
// the vertical midline; with height 800 and scale 2, the top goes from 350 to 400.
nameMap.get("btnheader1").vw.setTop((int)( (nameMap.get("btnheader1").vw.getTop()+ nameMap.get("btnheader1").vw.getHeight() / 2d)));
nameMap.get("btnheader2").vw.setHeight(nameMap.get("btnheader1").vw.getHeight());
nameMap.get("btnheader2").vw.setLeft(nameMap.get("btnheader1").vw.getLeft());
nameMap.get("btnheader2").vw.setWidth(nameMap.get("btnheader1").vw.getWidth());
// btnheader2 sits directly above btnheader1 with a 5*scale gap: 400-100-10=290.
nameMap.get("btnheader2").vw.setTop((int)( (nameMap.get("btnheader1").vw.getTop() - nameMap.get("btnheader1").vw.getHeight()- 5d*scale)));
nameMap.get("btnheader3").vw.setHeight(nameMap.get("btnheader1").vw.getHeight());
nameMap.get("btnheader3").vw.setWidth((int)((double)width*1d));
// The bottom button is flush with the bottom edge: 800-100=700.
nameMap.get("btnheader3").vw.setTop((int)((double)height*1d-nameMap.get("btnheader3").vw.getHeight()));
nameMap.get("btnheader3").vw.setLeft(0);
}
}
