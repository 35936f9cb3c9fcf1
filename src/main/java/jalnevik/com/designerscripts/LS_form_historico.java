/*
 * Lays out the history screen from the top down: a full-width header label, an inset selector
 * below it, and a table that fills the rest of the height. Each view's top is read back from the
 * view placed before it, so the statements must run in this order.
 */
package jalnevik.com.designerscripts;

public class LS_form_historico{
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues _lv, java.util.Map _vvargs, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int _width, int _height, float _scale) throws Exception{
// The designer's automatic scaling runs first. The explicit sizes below then override it for the
// named views. A key missing from the views map makes get return null and the call throws.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("lbhistory").vw.setHeight((int) ((35d)*_scale));
views.get("lbhistory").vw.setTop((int) (0));
views.get("lbhistory").vw.setWidth((int) ((_width)*100/100.0d));
views.get("lbhistory").vw.setLeft((int) (0));
views.get("cbmnphistory").vw.setHeight((int) ((55d)*_scale));
views.get("cbmnphistory").vw.setLeft((int) ((5d)*_scale));
views.get("cbmnphistory").vw.setWidth((int) (((_width)*100/100.0d)-(10d)*_scale));
// With _scale 2, the label's top of 0 and height of 70 place the selector at 0+70+10=80.
views.get("cbmnphistory").vw.setTop((int) ((views.get("lbhistory").vw.getTop()+views.get("lbhistory").vw.getHeight())+(5d)*_scale));
views.get("tablahistory").vw.setTop((int) ((views.get("cbmnphistory").vw.getTop()+views.get("cbmnphistory").vw.getHeight())+(5d)*_scale));
views.get("tablahistory").vw.setLeft((int) (0));
views.get("tablahistory").vw.setWidth((int) ((_width)*100/100.0d));
// The table takes whatever height is left. With _height 1280, a selector top of 80 and a selector
// height of 110, the table's top is 200 and its height is 1280-200=1080.
views.get("tablahistory").vw.setHeight((int) ((_height)*100/100.0d-((views.get("tablahistory").vw.getTop()))));
}
}
