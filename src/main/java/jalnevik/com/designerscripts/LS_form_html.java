/*
 * Builds a three-band screen: a fixed-height header panel with a title stretched over it, a
 * full-width button pinned to the bottom, and a web view filling the space between them. The web
 * view is sized last because its top and height are read from the header and the button.
 */
package jalnevik.com.designerscripts;

public class LS_form_html{
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues _lv, java.util.Map _vvargs, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int _width, int _height, float _scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("panel0").vw.setHeight((int) ((50d)*_scale));
views.get("panel0").vw.setLeft((int) (0));
views.get("panel0").vw.setWidth((int) ((_width)*100/100.0d));
views.get("panel0").vw.setTop((int) (0));
views.get("htmltitle").vw.setLeft((int) (0));
views.get("htmltitle").vw.setWidth((int) ((views.get("panel0").vw.getWidth())));
views.get("htmltitle").vw.setTop((int) (0));
// The title copies the panel's size, so panel0 must already be sized on the lines above.
views.get("htmltitle").vw.setHeight((int) ((views.get("panel0").vw.getHeight())));
views.get("btnht").vw.setHeight((int) ((50d)*_scale));
views.get("btnht").vw.setLeft((int) (0));
views.get("btnht").vw.setWidth((int) ((_width)*100/100.0d));
// The button's height is set first, so its top can be computed as the screen height minus that
// height. This pins its bottom edge to the bottom of the screen.
views.get("btnht").vw.setTop((int) ((_height)*100/100.0d-((views.get("btnht").vw.getHeight()))));
views.get("web1").vw.setLeft((int) (0));
views.get("web1").vw.setTop((int) ((views.get("panel0").vw.getTop()+views.get("panel0").vw.getHeight())));
views.get("web1").vw.setWidth((int) ((_width)*100/100.0d));
// With _scale 2 and _height 1280, the header and the button are each 100 tall, so the web view
// starts at 100 and is 1280-100-100=1080 tall.
views.get("web1").vw.setHeight((int) (((_height)*100/100.0d)-(views.get("panel0").vw.getTop()+views.get("panel0").vw.getHeight())-(views.get("btnht").vw.getHeight())));
}
}
