/*
 * Lays out a screen from top to bottom: a square icon centred near the top, an info view below it,
 * then a row holding blganador and cbmcifras, and a list filling the remaining height. Each view's
 * top is the bottom of the one above plus a Scale*5 gap, so the lines must run in this order.
 */
package jalnevik.com.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_form_boletas{

public static void LS_general(BA ba, View rootPanel, LayoutValues old, Map Locals, Map<String, LayoutBuilder.ViewWrapperAndAnchor> props, int rWidth, int rHeight, float Scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(props);
props.get("blicon").vw.setWidth((int)((rWidth*0.25)));
props.get("blicon").vw.setHeight(props.get("blicon").vw.getWidth());
props.get("blicon").vw.setTop((int)((rHeight*0.05)));
props.get("blicon").vw.setLeft((int)((rWidth/2d-props.get("blicon").vw.getWidth()/2)));
props.get("blinfo").vw.setTop((int)((props.get("blicon").vw.getTop()+props.get("blicon").vw.getHeight())));
props.get("blinfo").vw.setLeft((int)((Scale*5d)));
props.get("blinfo").vw.setWidth((int)((rWidth*1d-Scale*10d)));
props.get("blinfo").vw.setHeight((int)((rHeight*0.2)));
props.get("blganador").vw.setWidth((int)((rWidth*0.4)));
props.get("blganador").vw.setTop((int)((props.get("blinfo").vw.getTop()+props.get("blinfo").vw.getHeight()+Scale*5d)));
props.get("blganador").vw.setHeight((int)((Scale*55d)));
props.get("blganador").vw.setLeft(props.get("blinfo").vw.getLeft());
// cbmcifras sits Scale*5 right of blganador, and its width is read back from its own left, so left
// must be set first: with rWidth 1000 and Scale 2, left is 10+400+10=420 and width is
// 1000-420-10=570.
props.get("cbmcifras").vw.setLeft((int)((props.get("blganador").vw.getLeft()+props.get("blganador").vw.getWidth()+Scale*5d)));
props.get("cbmcifras").vw.setTop(props.get("blganador").vw.getTop());
props.get("cbmcifras").vw.setHeight(props.get("blganador").vw.getHeight());
props.get("cbmcifras").vw.setWidth((int)((rWidth*1d-props.get("cbmcifras").vw.getLeft()-Scale*5d)));
props.get("bllist").vw.setLeft(props.get("blganador").vw.getLeft());
props.get("bllist").vw.setWidth(props.get("blinfo").vw.getWidth());
props.get("bllist").vw.setTop((int)((props.get("blganador").vw.getTop()+props.get("blganador").vw.getHeight()+Scale*5d)));
props.get("bllist").vw.setHeight((int)((rHeight*1d-props.get("bllist").vw.getTop()-Scale*5d)));
}
}
