package jalnevik.com.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_form_aini {

 public static void LS_general(anywheresoftware.b4a.BA ba, 
		 android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv, 
		 Map formMap,
		 java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
		 int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.300);
// Explicit placements below override what scaleAll gives the views they touch.
LayoutBuilder.scaleAll(views);
        // Buttons are stacked from the bottom up, so btn1 must be placed first. Its bottom edge
        // sits 10*scale above the screen's bottom.
        views.get("btn1"/*String*/).vw.setHeight((int)(0d + 50d * scale));
views.get("btn1"/*String*/).vw.setLeft((int)(0d + 10d * scale));
views.get("btn1"/*String*/).vw.setWidth((int)((width * (1.00)) - (0d + 10d * scale)*(2.00)));
views.get("btn1"/*String*/).vw.setTop((int)((0) + (height * (1.00)) - (views.get("btn1"/*String*/).vw.getHeight()) - (10d * scale)));

views.get("btn2"/*String*/).vw.setHeight((int)(views.get("btn1"/*String*/).vw.getHeight()));
views.get("btn2"/*String*/).vw.setLeft((int)(views.get("btn1"/*String*/).vw.getLeft()));
views.get("btn2"/*String*/).vw.setWidth((int)(views.get("btn1"/*String*/).vw.getWidth()));
// btn2 sits 5*scale above btn1 and has the same size.
views.get("btn2"/*String*/).vw.setTop((int)(views.get("btn1"/*String*/).vw.getTop() - views.get("btn1"/*String*/).vw.getHeight() - 5d * scale));

views.get("label1"/*String*/).vw.setHeight((int)(0d + 50d * scale));
views.get("label1"/*String*/).vw.setWidth((int)(0d + 40d * scale));
views.get("label1"/*String*/).vw.setLeft((int)((0) + (width * (.50)) - (views.get("label1"/*String*/).vw.getWidth()/2)));
// label1 and btn2 are both 50*scale tall, so label1's bottom meets btn2's top with no gap.
views.get("label1"/*String*/).vw.setTop((int)(views.get("btn2"/*String*/).vw.getTop() - views.get("btn2"/*String*/).vw.getHeight()));

views.get("line1"/*String*/).vw.setHeight((int)(0d + 1d * scale));
views.get("line1"/*String*/).vw.setLeft((int)(0d + 5d * scale));
// line1 runs from the 5*scale margin to label1's left edge. With width 400 and scale 1, label1
// spans 180 to 220, line1 is 175 wide from 5, and line2 spans 220 to 395.
views.get("line1"/*String*/).vw.setWidth((int)((width * (1.00)) * (.50) - (views.get("label1"/*String*/).vw.getWidth()) * (.50) - (0d + 10d * scale) * (.50)));
// The top sits at label1's vertical centre.
views.get("line1"/*String*/).vw.setTop((int)((views.get("label1"/*String*/).vw.getTop()) + (views.get("label1"/*String*/).vw.getHeight()) * (.50)));

views.get("line2"/*String*/).vw.setHeight((int)(views.get("line1"/*String*/).vw.getHeight()));
views.get("line2"/*String*/).vw.setLeft((int)((0) + (views.get("label1"/*String*/).vw.getLeft()) + (views.get("label1"/*String*/).vw.getWidth())));
views.get("line2"/*String*/).vw.setWidth((int)(views.get("line1"/*String*/).vw.getWidth()));
views.get("line2"/*String*/).vw.setTop((int)(views.get("line1"/*String*/).vw.getTop()));

views.get("btn3"/*String*/).vw.setHeight((int)(views.get("btn1"/*String*/).vw.getHeight()));
views.get("btn3"/*String*/).vw.setLeft((int)(views.get("btn1"/*String*/).vw.getLeft()));
views.get("btn3"/*String*/).vw.setWidth((int)(views.get("btn1"/*String*/).vw.getWidth()));
// Placed directly above label1, with no gap.
views.get("btn3"/*String*/).vw.setTop((int)(views.get("label1"/*String*/).vw.getTop() - views.get("btn3"/*String*/).vw.getHeight()));


// Shadow overlay fills the screen but starts hidden above it.
views.get("sombra"/*String*/).vw.setLeft((int)(0d));
views.get("sombra"/*String*/).vw.setWidth((int)(width * (1.00)));
views.get("sombra"/*String*/).vw.setHeight((int)(height * (1.00)));
views.get("sombra"/*String*/).vw.setTop((int)(0d));
// The height must be set before this line, since the top moves up by exactly that height.
views.get("sombra"/*String*/).vw.setTop((int)(0d - (views.get("sombra"/*String*/).vw.getHeight())));
views.get("sombra"/*String*/).vw.setVisible(anywheresoftware.b4a.BA.parseBoolean("false"));


}
}
