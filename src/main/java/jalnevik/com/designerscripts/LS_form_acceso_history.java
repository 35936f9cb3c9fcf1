/*
 * Positions the two views of the history form. infohistory starts 5% down the form, takes 30% of
 * its height and spans the width with 5*Scale margins. cbmcuentas sits 10*Scale below it, three
 * quarters of the form wide and horizontally centered.
 */
package jalnevik.com.designerscripts;

import java.util.Map;

public class LS_form_acceso_history {
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV,
    Map props, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int FormWidth, int FormHeight,
    float Scale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("infohistory").vw.setLeft((int)((5d)*Scale));
views.get("infohistory").vw.setWidth((int)(((FormWidth*1.0) - 10d*Scale)));
views.get("infohistory").vw.setHeight((int)((FormHeight*0.3)));
views.get("infohistory").vw.setTop((int)((FormHeight*0.05)));
views.get("cbmcuentas").vw.setWidth((int)((FormWidth*0.75)));
views.get("cbmcuentas").vw.setHeight((int)((55d)*Scale));
views.get("cbmcuentas").vw.setTop((int)((views.get("infohistory").vw.getTop() + views.get("infohistory").vw.getHeight())+10d*Scale));
// Centers using the width just set; e.g. FormWidth 1080 gives width 810 and left 540-405=135.
views.get("cbmcuentas").vw.setLeft((int)((FormWidth*0.5) - (views.get("cbmcuentas").vw.getWidth()/2)));
}
}
