/*
 * Gives an info view the upper half of the screen, inset 5 scaled units on the top and sides, then
 * stacks two buttons of equal size under it, each 0.75 of the width and centred. The buttons are
 * placed after the info view because their tops chain from its bottom edge.
 */
package jalnevik.com.designerscripts;

import android.view.View;

import java.util.Map;

public class LS_form_liquidar_rbase{

    public static void LS_general (anywheresoftware.b4a.BA ba, View activity, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map previousValues, java.util.Map<String,anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll((Map)(views));


views.get("inforbase").vw.setTop((int)(5d*scale));
views.get("inforbase").vw.setLeft((int)(5d*scale));
views.get("inforbase").vw.setWidth((int)(1d*width-10d*scale));
views.get("inforbase").vw.setHeight((int)(0.5*height));
views.get("btn1rbase").vw.setWidth((int)(0.75*width));
views.get("btn1rbase").vw.setLeft((int)(0.5*width-views.get("btn1rbase").vw.getWidth()/2));
views.get("btn1rbase").vw.setHeight((int)(50d*scale));
// With height 800 and scale 2 the info view spans 10 to 410, so this button's top is 420 and the
// second button's top is 420 + 100 + 10 = 530.
views.get("btn1rbase").vw.setTop((int)((views.get("inforbase").vw.getTop()+views.get("inforbase").vw.getHeight()+5d*scale)));
views.get("btn2rbase").vw.setWidth(views.get("btn1rbase").vw.getWidth());
views.get("btn2rbase").vw.setLeft(views.get("btn1rbase").vw.getLeft());
views.get("btn2rbase").vw.setHeight(views.get("btn1rbase").vw.getHeight());
views.get("btn2rbase").vw.setTop((int)((views.get("btn1rbase").vw.getTop()+views.get("btn1rbase").vw.getHeight()+5d*scale)));
}
}
