/*
 * Makes the single history table fill the screen inside a 5-unit margin on every side.
 */
package jalnevik.com.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_form_tienda_diamantes_history {
public static void  LS_general(BA ba, android.view.View rootPane, LayoutValues originalSize, Map parsedFile, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("tablahistory").vw.setLeft((int)((5d)*scale));
views.get("tablahistory").vw.setWidth((int)((100d / 100 * width) - (10d)*scale));
views.get("tablahistory").vw.setTop((int)((5d)*scale));
// The height is read back from the top set just above, so the bottom margin matches the top one:
// 800 - 5 - 5 = 790 at scale 1.
views.get("tablahistory").vw.setHeight((int)(100d / 100 * height-views.get("tablahistory").vw.getTop()-(5d)*scale));
}
}
