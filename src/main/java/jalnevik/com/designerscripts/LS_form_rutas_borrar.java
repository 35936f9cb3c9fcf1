/*
 * Stacks three views on a single screen. btnborrar is centred at the bottom, opborrar sits just
 * above it, and infoborrar fills the space that remains above both.
 */
package jalnevik.com.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_form_rutas_borrar {
public static void LS_general(BA ba, View parent, LayoutValues LV, Map<String, Object> extra, Map<String, ViewWrapperAndAnchor> views, int Width, int Height, float Scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("btnborrar").vw.setWidth((int)(Width*0.4d));
views.get("btnborrar").vw.setLeft((int)(Width*0.5d-views.get("btnborrar").vw.getWidth()/2));
views.get("btnborrar").vw.setHeight((int)(55d*Scale));
// btnborrar sits 5*Scale above the bottom edge.
views.get("btnborrar").vw.setTop((int)(Height*1d-views.get("btnborrar").vw.getHeight()-5d*Scale));
views.get("opborrar").vw.setHeight((int)(40d*Scale));
views.get("opborrar").vw.setLeft((int)(5d*Scale));
views.get("opborrar").vw.setWidth((int)(Width*1d-10d*Scale));
// opborrar is placed from btnborrar's top, so btnborrar has to be positioned first.
views.get("opborrar").vw.setTop((int)(views.get("btnborrar").vw.getTop()-views.get("opborrar").vw.getHeight()-5d*Scale));
views.get("infoborrar").vw.setLeft((int)(5d*Scale));
views.get("infoborrar").vw.setTop((int)(5d*Scale));
views.get("infoborrar").vw.setWidth((int)(Width*1d-10d*Scale));
// The 20*Scale covers four 5*Scale gaps; with Height 1280 and Scale 2, 1280 - 110 - 80 - 40 gives
// 1050, ending 10 px above opborrar at 1070.
views.get("infoborrar").vw.setHeight((int)(Height*1d-views.get("btnborrar").vw.getHeight()-views.get("opborrar").vw.getHeight()-20d*Scale));
}
}
