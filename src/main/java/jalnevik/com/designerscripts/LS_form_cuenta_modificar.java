/*
 * Lays out a stacked form from the parent's width, height and scale: a full-width lb1 strip at the
 * top, then txpass1 centred at half width, then txcorreo, txuser and txpass2 across the full width
 * less 5*scale margins on each side. Each of these is placed 5% of the parent height below the
 * bottom of the view before it. Because each position reads values set on earlier lines, the
 * statements must keep this order. Last, sombra2 is sized to the whole parent and moved off the
 * top.
 */
package jalnevik.com.designerscripts;

public class LS_form_cuenta_modificar {

	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues _lv, java.util.Map _props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
// The rate must be set before scaleAll rescales the views in the map; the explicit sizes and
// positions that follow then replace the scaled values for the views they touch.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("lb1").vw.setHeight((int)((40d * scale)));
views.get("lb1").vw.setLeft((int) (0));
views.get("lb1").vw.setWidth((int) (width*1.0));
views.get("lb1").vw.setTop((int) (0));
views.get("txpass1").vw.setWidth((int) (width*0.50));
// With scale 2 and height 800, lb1 is 80 high, so txpass1 starts at 0+80+40=120, and txcorreo
// later starts at 120+110+40=270.
views.get("txpass1").vw.setTop((int) (views.get("lb1").vw.getTop()+views.get("lb1").vw.getHeight()+height*0.05));
views.get("txpass1").vw.setHeight((int) (55d*scale));
// Left is derived from the width set two lines above, so it must come after it; width 400 gives
// width 200 and left 100.
views.get("txpass1").vw.setLeft((int) (width*0.5-views.get("txpass1").vw.getWidth()/2));
views.get("txcorreo").vw.setLeft((int) (5d*scale));
views.get("txcorreo").vw.setWidth((int) (width-10d*scale));
views.get("txcorreo").vw.setTop((int) (views.get("txpass1").vw.getTop()+views.get("txpass1").vw.getHeight()+height*0.05));
views.get("txcorreo").vw.setHeight(views.get("txpass1").vw.getHeight());
views.get("txuser").vw.setLeft(views.get("txcorreo").vw.getLeft());
views.get("txuser").vw.setWidth(views.get("txcorreo").vw.getWidth());
views.get("txuser").vw.setTop((int) (views.get("txcorreo").vw.getTop()+views.get("txcorreo").vw.getHeight()+height*0.05));
views.get("txuser").vw.setHeight(views.get("txcorreo").vw.getHeight());
views.get("txpass2").vw.setLeft(views.get("txcorreo").vw.getLeft());
views.get("txpass2").vw.setWidth(views.get("txcorreo").vw.getWidth());
views.get("txpass2").vw.setTop((int) (views.get("txuser").vw.getTop()+views.get("txcorreo").vw.getHeight()+height*0.05));
views.get("txpass2").vw.setHeight(views.get("txcorreo").vw.getHeight());
views.get("sombra2").vw.setLeft((int) (0));
views.get("sombra2").vw.setWidth((int) (width*1.0));
views.get("sombra2").vw.setHeight((int) (height*1));
// The zero top is overwritten at once; the height has to be set first because the final top is its
// negation, so a height of 800 gives a top of -800.
views.get("sombra2").vw.setTop((int) (0));
 // place the shadow panel just above the visible area
views.get("sombra2").vw.setTop((int) (0-views.get("sombra2").vw.getHeight()));
return;
}
}
