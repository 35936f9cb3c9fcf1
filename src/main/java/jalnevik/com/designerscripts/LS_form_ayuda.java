package jalnevik.com.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_form_ayuda {

 public static void LS_general(anywheresoftware.b4a.BA ba, 
		 android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv, 
		 Map formMap,
		 java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
		 int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.300);
// Explicit placements below override what scaleAll gives the views they touch.
LayoutBuilder.scaleAll(views);
        views.get("ayubtn2"/*String*/).vw.setWidth((int)(width * (0.80)));
views.get("ayubtn2"/*String*/).vw.setLeft((int)((0) + (width * (.50)) - (views.get("ayubtn2"/*String*/).vw.getWidth()/2)));
views.get("ayubtn2"/*String*/).vw.setHeight((int)(0d + 50d * scale));
// ayubtn2 is centred vertically and anchors the column. The other three copy its size and left.
views.get("ayubtn2"/*String*/).vw.setTop((int)((0) + (height * (.5)) - (views.get("ayubtn2"/*String*/).vw.getHeight()/2)));

views.get("ayubtn1"/*String*/).vw.setWidth((int)(views.get("ayubtn2"/*String*/).vw.getWidth()));
views.get("ayubtn1"/*String*/).vw.setLeft((int)(views.get("ayubtn2"/*String*/).vw.getLeft()));
views.get("ayubtn1"/*String*/).vw.setHeight((int)(views.get("ayubtn2"/*String*/).vw.getHeight()));
// Sits directly above ayubtn2, with no gap.
views.get("ayubtn1"/*String*/).vw.setTop((int)(views.get("ayubtn2"/*String*/).vw.getTop() - views.get("ayubtn2"/*String*/).vw.getHeight()));

views.get("ayubtn3"/*String*/).vw.setWidth((int)(views.get("ayubtn2"/*String*/).vw.getWidth()));
views.get("ayubtn3"/*String*/).vw.setLeft((int)(views.get("ayubtn2"/*String*/).vw.getLeft()));
views.get("ayubtn3"/*String*/).vw.setHeight((int)(views.get("ayubtn2"/*String*/).vw.getHeight()));
views.get("ayubtn3"/*String*/).vw.setTop((int)(views.get("ayubtn2"/*String*/).vw.getTop() + views.get("ayubtn2"/*String*/).vw.getHeight()));

views.get("ayubtn4"/*String*/).vw.setWidth((int)(views.get("ayubtn2"/*String*/).vw.getWidth()));
views.get("ayubtn4"/*String*/).vw.setLeft((int)(views.get("ayubtn2"/*String*/).vw.getLeft()));
views.get("ayubtn4"/*String*/).vw.setHeight((int)(views.get("ayubtn2"/*String*/).vw.getHeight()));
// Adds ayubtn2's height to ayubtn3's top, which works because all four share that height. With
// height 800 and scale 2, ayubtn2's top is 350, ayubtn3's is 450 and ayubtn4's is 550.
views.get("ayubtn4"/*String*/).vw.setTop((int)(views.get("ayubtn3"/*String*/).vw.getTop() + views.get("ayubtn2"/*String*/).vw.getHeight()));

views.get("label1"/*String*/).vw.setHeight((int)(0d + 40d * scale));
views.get("label1"/*String*/).vw.setWidth((int)(width * (1.00)));
views.get("label1"/*String*/).vw.setTop((int)(0d));
// A full-width header band at the top, 40*scale tall.
views.get("label1"/*String*/).vw.setLeft((int)(0d));
// Shadow overlay fills the screen but starts hidden above it.
views.get("ayusombra"/*String*/).vw.setLeft((int)(0d));
views.get("ayusombra"/*String*/).vw.setWidth((int)(width * (1.00)));
views.get("ayusombra"/*String*/).vw.setTop((int)(0d));
views.get("ayusombra"/*String*/).vw.setHeight((int)(0d + height * 1.00));
// Needs the height set above. The overlay ends up with its bottom edge at the screen's top.
views.get("ayusombra"/*String*/).vw.setTop((int)(0d - (views.get("ayusombra"/*String*/).vw.getHeight())));
views.get("ayusombra"/*String*/).vw.setVisible(anywheresoftware.b4a.BA.parseBoolean("false"));


}
}
