/*
 * Places a text field near the top and a button right-aligned beneath it. A full-width button sits
 * on the bottom edge, and infoweb fills the space between them. infoweb is sized last because its
 * height depends on both the upper button and the bottom button.
 */
package jalnevik.com.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_form_server {
public static void LS_general(BA ba, View parent, LayoutValues LV, Map<String, Object> extra, Map<String, ViewWrapperAndAnchor> views, int Width, int Height, float Scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// The field's top is 10% of the screen height, so it moves with the screen size rather than with
// Scale.
views.get("txserver").vw.setTop((int)(Height*0.1d));
views.get("txserver").vw.setWidth((int)(Width*1d-10d*Scale));
views.get("txserver").vw.setLeft((int)(5d*Scale));
views.get("txserver").vw.setHeight((int)(55d*Scale));
views.get("btngs").vw.setHeight((int)(50d*Scale));
views.get("btngs").vw.setWidth((int)(Width*0.25d));
// btngs is a quarter of the screen width and is right-aligned with a 5*Scale margin.
views.get("btngs").vw.setLeft((int)(Width*1d-views.get("btngs").vw.getWidth()-5d*Scale));
views.get("btngs").vw.setTop((int)(views.get("txserver").vw.getTop()+views.get("txserver").vw.getHeight()+10d*Scale));
views.get("btnrgs").vw.setHeight((int)(50d*Scale));
views.get("btnrgs").vw.setWidth((int)(Width*1d));
// btnrgs spans the full width with no margins and is flush with the bottom edge.
views.get("btnrgs").vw.setTop((int)(Height*1d-views.get("btnrgs").vw.getHeight()));
views.get("btnrgs").vw.setLeft((int)(0));

views.get("infoweb").vw.setTop((int)(views.get("btngs").vw.getTop()+views.get("btngs").vw.getHeight()+5d*Scale));
views.get("infoweb").vw.setLeft((int)(5d*Scale));
views.get("infoweb").vw.setWidth((int)(Width*1d-10d*Scale));
// The height uses infoweb's top from the line above, so these two lines must keep their order;
// with Height 1280, Scale 2, btnrgs 100 and top 300, the height is 860.
views.get("infoweb").vw.setHeight((int)(Height*1d-views.get("btnrgs").vw.getHeight()-10d*Scale-views.get("infoweb").vw.getTop()));
}
}
