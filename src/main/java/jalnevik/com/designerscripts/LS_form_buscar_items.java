/*
 * Lays out one search result card inside pnl1, which is inset Scale*2 from the root on every side.
 * A square ftclt takes the left side, a rule one Scale high runs from its right edge to pnl1's
 * right, two info views stack above the rule and four equal items sit in a row below it. Positions
 * inside pnl1 use only pnl1's width and height, and each view reads sizes set on earlier lines, so
 * the step order must be kept.
 */
package jalnevik.com.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_form_buscar_items{

public static void LS_general(BA ba, View rootPanel, LayoutValues old, Map Locals, Map<String, LayoutBuilder.ViewWrapperAndAnchor> props, int rWidth, int rHeight, float Scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(props);
props.get("pnl1").vw.setTop((int)((Scale*2)));
props.get("pnl1").vw.setWidth((int)((rWidth*1d-Scale*4d)));
props.get("pnl1").vw.setLeft((int)((Scale*2)));
props.get("pnl1").vw.setHeight((int)((rHeight*1d-Scale*4d)));
props.get("ftclt").vw.setHeight((int)((props.get("pnl1").vw.getHeight()-Scale*4d)));
props.get("ftclt").vw.setWidth(props.get("ftclt").vw.getHeight());
props.get("ftclt").vw.setLeft((int)((Scale*2)));
// ftclt's side is pnl1's height minus 4*Scale, centred vertically: with rHeight 100 and Scale 1,
// pnl1 is 96 high, the side is 92 and the top is 48-46=2.
props.get("ftclt").vw.setTop((int)((props.get("pnl1").vw.getHeight()/2d-props.get("ftclt").vw.getHeight()/2)));
props.get("line").vw.setHeight((int)((Scale*1)));
props.get("line").vw.setLeft((int)((props.get("ftclt").vw.getLeft()+props.get("ftclt").vw.getWidth())));
props.get("line").vw.setWidth((int)((props.get("pnl1").vw.getWidth()-props.get("line").vw.getLeft())));
props.get("line").vw.setTop((int)((props.get("ftclt").vw.getTop()+(props.get("ftclt").vw.getHeight()-props.get("line").vw.getHeight())/2d)));
props.get("bitems1").vw.setTop((int)((props.get("line").vw.getTop()+props.get("line").vw.getHeight()+Scale*1d)));
// Four items and their spacing share the rule's width, (width-10*Scale)/4 each; in the same
// example the rule starts at 94 and is 302 wide, so each item is 73 wide and 44 high, at top 49.
props.get("bitems1").vw.setWidth((int)((props.get("line").vw.getWidth()/4d-Scale*10d/4)));
props.get("bitems1").vw.setHeight((int)((props.get("ftclt").vw.getHeight()/2d-Scale*2d)));
props.get("bitems1").vw.setLeft((int)((props.get("pnl1").vw.getWidth()-props.get("bitems1").vw.getWidth()-Scale*2d)));
props.get("bitems2").vw.setWidth(props.get("bitems1").vw.getWidth());
props.get("bitems2").vw.setHeight(props.get("bitems1").vw.getHeight());
props.get("bitems2").vw.setTop(props.get("bitems1").vw.getTop());
// Items are placed right to left, each one item width plus Scale*2 left of the previous one: lefts
// 321, 246, 171 and 96 in that example, keeping bitems4 just past the rule's start at 94.
props.get("bitems2").vw.setLeft((int)((props.get("bitems1").vw.getLeft()-props.get("bitems1").vw.getWidth()-Scale*2d)));
props.get("bitems3").vw.setWidth(props.get("bitems1").vw.getWidth());
props.get("bitems3").vw.setHeight(props.get("bitems1").vw.getHeight());
props.get("bitems3").vw.setTop(props.get("bitems1").vw.getTop());
props.get("bitems3").vw.setLeft((int)((props.get("bitems2").vw.getLeft()-props.get("bitems1").vw.getWidth()-Scale*2d)));
props.get("bitems4").vw.setWidth(props.get("bitems1").vw.getWidth());
props.get("bitems4").vw.setHeight(props.get("bitems1").vw.getHeight());
props.get("bitems4").vw.setTop(props.get("bitems1").vw.getTop());
props.get("bitems4").vw.setLeft((int)((props.get("bitems3").vw.getLeft()-props.get("bitems1").vw.getWidth()-Scale*2d)));
props.get("binfo1").vw.setTop((int)((Scale*2)));
props.get("binfo1").vw.setHeight((int)((props.get("bitems1").vw.getHeight()/2d)));
// binfo1 starts at bitems4's left and runs to Scale*2 short of pnl1's right edge; binfo2 sits
// directly under it, and each is half an item's height.
props.get("binfo1").vw.setLeft(props.get("bitems4").vw.getLeft());
props.get("binfo1").vw.setWidth((int)((props.get("pnl1").vw.getWidth()-props.get("binfo1").vw.getLeft()-Scale*2d)));
props.get("binfo2").vw.setHeight(props.get("binfo1").vw.getHeight());
props.get("binfo2").vw.setTop((int)((props.get("binfo1").vw.getTop()+props.get("binfo1").vw.getHeight())));
props.get("binfo2").vw.setLeft(props.get("binfo1").vw.getLeft());
props.get("binfo2").vw.setWidth(props.get("binfo1").vw.getWidth());
}
}
