/*
 * Places a centred button, 0.7 of the width and 50 scaled units high, just above the bottom edge,
 * then stretches an info view from 5 units below the top down to 5 units above that button. The
 * button must be positioned before the info view, whose height reads the button's top.
 */
package jalnevik.com.designerscripts;

import android.view.View;

import java.util.Map;

public class LS_form_liquidar_config_opendia{

    public static void LS_general (anywheresoftware.b4a.BA ba, View activity, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map previousValues, java.util.Map<String,anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll((Map)(views));


views.get("bntopend2").vw.setWidth((int)(0.7*width));
views.get("bntopend2").vw.setHeight((int)(50d*scale));
views.get("bntopend2").vw.setTop((int)(height*1d-views.get("bntopend2").vw.getHeight()-5d*scale));
views.get("bntopend2").vw.setLeft((int)(0.5*width-views.get("bntopend2").vw.getWidth()/2));
views.get("infopendia").vw.setLeft((int)(5d*scale));
views.get("infopendia").vw.setTop((int)(5d*scale));
views.get("infopendia").vw.setWidth((int)(width*1d-10d*scale));
// Example: height 600, scale 1 puts the button top at 600 - 50 - 5 = 545, giving this view 545 - 5
// - 5 = 535.
views.get("infopendia").vw.setHeight((int)((views.get("bntopend2").vw.getTop()-views.get("infopendia").vw.getTop()-5d*scale)));
}
}
