/*
 * Lays out a screen with two inset panels stacked at the top and a wide button pinned to the
 * bottom centre. Sizes come from the root size rWidth by rHeight plus fixed margins multiplied by
 * Scale. scaleAll runs first, so each explicit set afterwards overrides what it did for that
 * property. Views inside pnl1 and pnl2 are placed from those panels' width and height only, never
 * their left or top. A size must be set before another line reads it.
 */
package jalnevik.com.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_form_backup_sube{

public static void LS_general(BA ba, View rootPanel, LayoutValues old, Map Locals, Map<String, LayoutBuilder.ViewWrapperAndAnchor> props, int rWidth, int rHeight, float Scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(props);
props.get("sbbtn1").vw.setHeight((int)((Scale*50d)));
props.get("sbbtn1").vw.setWidth((int)((rWidth*0.75)));
// Pins the button Scale*5 above the bottom edge: with rHeight 1600 and Scale 2 the height is 100
// and top is 1600-100-10=1490, then left centres the 75% width, e.g. 500-375=125 for rWidth 1000;
// getWidth()/2 is integer division, so an odd width drops half a pixel.
props.get("sbbtn1").vw.setTop((int)((rHeight*1d-props.get("sbbtn1").vw.getHeight()-Scale*5d)));
props.get("sbbtn1").vw.setLeft((int)((rWidth/2d-props.get("sbbtn1").vw.getWidth()/2)));
props.get("pnl1").vw.setTop((int)((Scale*5d)));
props.get("pnl1").vw.setWidth((int)((rWidth*1d-Scale*10d)));
props.get("pnl1").vw.setHeight((int)((rHeight*0.4)));
props.get("pnl1").vw.setLeft((int)((Scale*5d)));
// The icon is a square whose side is 60% of pnl1's height, centred across pnl1's width.
props.get("sbicon").vw.setWidth((int)((props.get("pnl1").vw.getHeight()/100d*60)));
props.get("sbicon").vw.setHeight(props.get("sbicon").vw.getWidth());
props.get("sbicon").vw.setTop((int)((Scale*2)));
props.get("sbicon").vw.setLeft((int)((props.get("pnl1").vw.getWidth()/2d-props.get("sbicon").vw.getWidth()/2)));
props.get("sbinfo1").vw.setLeft((int)((Scale*2)));
props.get("sbinfo1").vw.setWidth((int)((props.get("pnl1").vw.getWidth()-Scale*4d)));
props.get("sbinfo1").vw.setTop((int)((props.get("sbicon").vw.getTop()+props.get("sbicon").vw.getHeight())));
props.get("sbinfo1").vw.setHeight((int)((props.get("pnl1").vw.getHeight()-props.get("sbinfo1").vw.getTop()-Scale*2d)));
// pnl2's width is set here, ahead of its children, because sblbp1's width below is derived from
// it.
props.get("pnl2").vw.setWidth((int)((rWidth*1d-Scale*10d)));
props.get("pnl2").vw.setLeft((int)((Scale*5d)));
props.get("sblbp1").vw.setHeight((int)((Scale*30d)));
props.get("sblbp1").vw.setTop((int)((Scale*2)));
props.get("sblbp1").vw.setLeft((int)((Scale*2)));
props.get("sblbp1").vw.setWidth((int)((props.get("pnl2").vw.getWidth()-Scale*4d)));
props.get("sbpg1").vw.setHeight(props.get("sblbp1").vw.getHeight());
props.get("sbpg1").vw.setWidth(props.get("sblbp1").vw.getWidth());
props.get("sbpg1").vw.setTop((int)((props.get("sblbp1").vw.getTop()+props.get("sblbp1").vw.getHeight()+Scale*2d)));
props.get("sbpg1").vw.setLeft(props.get("sblbp1").vw.getLeft());
props.get("sblbp2").vw.setHeight(props.get("sblbp1").vw.getHeight());
props.get("sblbp2").vw.setWidth(props.get("sblbp1").vw.getWidth());
props.get("sblbp2").vw.setTop((int)((props.get("sbpg1").vw.getTop()+props.get("sblbp1").vw.getHeight()+Scale*2d)));
props.get("sblbp2").vw.setLeft(props.get("sblbp1").vw.getLeft());
// pnl2 grows to end Scale*2 below sblbp2, so this must follow the three stacked rows; its top then
// places it Scale*10 below pnl1.
props.get("pnl2").vw.setHeight((int)((props.get("sblbp2").vw.getTop()+props.get("sblbp2").vw.getHeight()+Scale*2d)));
props.get("pnl2").vw.setTop((int)((props.get("pnl1").vw.getTop()+props.get("pnl1").vw.getHeight()+Scale*10d)));
}
}
