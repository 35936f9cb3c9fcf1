/*
 * Positions a centred button anchored to the bottom, a content container filling the space between
 * a fixed top offset and that button, and a full-size panel moved out of view.
 */
package jalnevik.com.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_form_nuevo {

	public static void LS_general(BA ba, android.view.View rootPanel, LayoutValues LV, Map vals, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int PWidth, int PHeight, float scale) throws Exception {
		LayoutBuilder.setScaleRate((double) 0.3);
		LayoutBuilder.scaleAll(views);
		views.get("btn1").vw.setHeight((int)(50d * scale));
		views.get("btn1").vw.setWidth((int)(0.5 * PWidth));
		views.get("btn1").vw.setLeft((int)(0.5 * PWidth - views.get("btn1").vw.getWidth() / 2));
		views.get("btn1").vw.setTop((int)(1 * PHeight - views.get("btn1").vw.getHeight() - 5d * scale));
		views.get("conten_ctr").vw.setTop((int)(65d * scale));
		views.get("conten_ctr").vw.setLeft(0);
		views.get("conten_ctr").vw.setWidth((int)(1 * PWidth));
		// This uses the button height set above. With PHeight 1280 and scale 2 the container runs
		// from 130 to 1160, ten pixels above the button's top at 1170.
		views.get("conten_ctr").vw.setHeight((int)(1 * PHeight - views.get("conten_ctr").vw.getTop() - views.get("btn1").vw.getHeight() - 10d * scale));
		// Shadow panel: full size, parked above the screen and hidden
		views.get("sombra1").vw.setLeft(0);
		views.get("sombra1").vw.setWidth((int)(PWidth * 1));
		views.get("sombra1").vw.setTop(0);
		views.get("sombra1").vw.setHeight((int)(PHeight * 1));
		// The height must be set first because the final top is its negative, which puts the
		// panel's bottom on the parent's top edge.
		views.get("sombra1").vw.setTop((int)(0 - views.get("sombra1").vw.getHeight()));
		
		
		views.get("sombra1").vw.setVisible(BA.parseBoolean("false"));
		
}
}
