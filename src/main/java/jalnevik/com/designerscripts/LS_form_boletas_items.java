/*
 * Lays out one list row: blnom fills the top, three equal columns share a strip beneath it, and a
 * thin centred rule closes the row. The offsets keep every part inside rHeight: blnom ends at
 * rHeight-40*Scale, the columns span rHeight-35*Scale to rHeight-5*Scale, and the rule sits at
 * rHeight-3*Scale.
 */
package jalnevik.com.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_form_boletas_items{

public static void LS_general(BA ba, View rootPanel, LayoutValues old, Map Locals, Map<String, LayoutBuilder.ViewWrapperAndAnchor> props, int rWidth, int rHeight, float Scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(props);
props.get("blnom").vw.setHeight((int)((rHeight*1d-Scale*40d)));
props.get("blnom").vw.setWidth((int)((rWidth*1d)));
props.get("blnom").vw.setTop((int)((0)));
props.get("blnom").vw.setLeft((int)((0)));
props.get("blruta").vw.setTop((int)((props.get("blnom").vw.getTop()+props.get("blnom").vw.getHeight()+Scale*5d)));
props.get("blruta").vw.setLeft((int)((0)));
// Each column is a third of rWidth; with rWidth 900 the lefts come out 0, 300 and 600, with
// blvalor adding blruta's width since all three widths are equal.
props.get("blruta").vw.setWidth((int)((rWidth*1d/3)));
props.get("blruta").vw.setHeight((int)((Scale*30d)));
props.get("blbl").vw.setTop(props.get("blruta").vw.getTop());
props.get("blbl").vw.setLeft((int)((props.get("blruta").vw.getLeft()+props.get("blruta").vw.getWidth())));
props.get("blbl").vw.setWidth(props.get("blruta").vw.getWidth());
props.get("blbl").vw.setHeight(props.get("blruta").vw.getHeight());
props.get("blvalor").vw.setTop(props.get("blruta").vw.getTop());
props.get("blvalor").vw.setLeft((int)((props.get("blbl").vw.getLeft()+props.get("blruta").vw.getWidth())));
props.get("blvalor").vw.setWidth(props.get("blruta").vw.getWidth());
props.get("blvalor").vw.setHeight(props.get("blruta").vw.getHeight());
props.get("line").vw.setHeight((int)((Scale*1)));
props.get("line").vw.setTop((int)((props.get("blruta").vw.getTop()+props.get("blruta").vw.getHeight()+Scale*2d)));
props.get("line").vw.setWidth((int)((rWidth*0.8)));
props.get("line").vw.setLeft((int)((rWidth*0.5-props.get("line").vw.getWidth()/2)));
}
}
