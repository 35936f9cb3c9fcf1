/*
 * Lays out a settlement screen from the top down. An info panel holds labels and a progress bar,
 * and its height is fixed only after its contents are placed. Below it come two columns of four
 * equal text fields, then a centred button, then a chart filling the remaining height with a label
 * centred on it. Last come a full-screen cover and five small panels inset over the text fields;
 * all six are left hidden. Nearly every position is read back from views already placed, so
 * reordering lines changes the result.
 */
package jalnevik.com.designerscripts;

public class LS_form_liquidar{
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues _lv, java.util.Map _vvargs, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int _width, int _height, float _scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("pnl1").vw.setTop((int) ((60d)*_scale));
views.get("pnl1").vw.setLeft((int) ((5d)*_scale));
// The panel's width is set here, but its height waits until its contents are laid out further
// down.
views.get("pnl1").vw.setWidth((int) ((_width)*100/100.0d-(10d)*_scale));
views.get("lbinfo1").vw.setHeight((int) ((20d)*_scale));
views.get("lbinfo1").vw.setLeft((int) ((2d)*_scale));
views.get("lbinfo1").vw.setTop((int) ((2d)*_scale));
// Child coordinates are relative to pnl1, so the label is inset 2*_scale from each side. With
// _width 720 and _scale 2, the panel is 700 wide and the label is 692.
views.get("lbinfo1").vw.setWidth((int) ((views.get("pnl1").vw.getWidth())-(4d)*_scale));
views.get("pg").vw.setLeft((int) ((views.get("lbinfo1").vw.getLeft())));
views.get("pg").vw.setHeight((int) ((30d)*_scale));
views.get("pg").vw.setWidth((int) ((views.get("lbinfo1").vw.getWidth())));
views.get("pg").vw.setTop((int) ((views.get("lbinfo1").vw.getTop()+views.get("lbinfo1").vw.getHeight())+(2d)*_scale));
views.get("lbinfo2").vw.setHeight((int) ((views.get("lbinfo1").vw.getHeight())));
views.get("lbinfo2").vw.setLeft((int) ((views.get("lbinfo1").vw.getLeft())));
views.get("lbinfo2").vw.setTop((int) ((views.get("pg").vw.getTop()+views.get("pg").vw.getHeight())+(2d)*_scale));
// Two labels split the panel's width with a 2*_scale gap between them. With a 700 panel at _scale
// 2, each label is 350-6=344 wide, and lbinfo3 starts at 4+344+4=352.
views.get("lbinfo2").vw.setWidth((int) (((views.get("pnl1").vw.getWidth()/(double)2))-(6d)*_scale/(double)2));
views.get("lbinfo3").vw.setHeight((int) ((views.get("lbinfo1").vw.getHeight())));
views.get("lbinfo3").vw.setLeft((int) ((views.get("lbinfo2").vw.getLeft()+views.get("lbinfo2").vw.getWidth())+(2d)*_scale));
views.get("lbinfo3").vw.setTop((int) ((views.get("lbinfo2").vw.getTop())));
views.get("lbinfo3").vw.setWidth((int) ((views.get("lbinfo2").vw.getWidth())));
// The panel's height wraps its last row plus a 2*_scale margin. With the example numbers it is
// 112+40+4=156.
views.get("pnl1").vw.setHeight((int) ((views.get("lbinfo3").vw.getTop()+views.get("lbinfo3").vw.getHeight())+(2d)*_scale));
views.get("txcobro").vw.setHeight((int) ((55d)*_scale));
views.get("txcobro").vw.setLeft((int) ((5d)*_scale));
// Each column is half the screen width minus 7.5*_scale. At _width 720 and _scale 2 that gives
// 345, and the fields start at top 120+156+10=286.
views.get("txcobro").vw.setWidth((int) (((_width)*100/100.0d/(double)2)-(15d)*_scale/(double)2));
views.get("txcobro").vw.setTop((int) ((views.get("pnl1").vw.getTop()+views.get("pnl1").vw.getHeight())+(5d)*_scale));
views.get("txprest").vw.setTop((int) ((views.get("txcobro").vw.getTop()+views.get("txcobro").vw.getHeight())+(5d)*_scale));
views.get("txprest").vw.setLeft((int) ((views.get("txcobro").vw.getLeft())));
views.get("txprest").vw.setWidth((int) ((views.get("txcobro").vw.getWidth())));
views.get("txprest").vw.setHeight((int) ((views.get("txcobro").vw.getHeight())));
// The stacking here adds txcobro's height rather than txprest's own, which gives the same result
// because every field in the column copies txcobro's height.
views.get("txbl").vw.setTop((int) ((views.get("txprest").vw.getTop()+views.get("txcobro").vw.getHeight())+(5d)*_scale));
views.get("txbl").vw.setLeft((int) ((views.get("txcobro").vw.getLeft())));
views.get("txbl").vw.setWidth((int) ((views.get("txcobro").vw.getWidth())));
views.get("txbl").vw.setHeight((int) ((views.get("txcobro").vw.getHeight())));
views.get("txcobro_int").vw.setTop((int) ((views.get("txbl").vw.getTop()+views.get("txcobro").vw.getHeight())+(5d)*_scale));
views.get("txcobro_int").vw.setLeft((int) ((views.get("txcobro").vw.getLeft())));
views.get("txcobro_int").vw.setWidth((int) ((views.get("txcobro").vw.getWidth())));
views.get("txcobro_int").vw.setHeight((int) ((views.get("txcobro").vw.getHeight())));
views.get("txbase").vw.setTop((int) ((views.get("txcobro").vw.getTop())));
// The right column starts one column width plus a 5*_scale gap to the right. With the numbers
// above that is 10+345+10=365. Its four fields reuse the left column's tops row by row.
views.get("txbase").vw.setLeft((int) ((views.get("txcobro").vw.getLeft()+views.get("txcobro").vw.getWidth())+(5d)*_scale));
views.get("txbase").vw.setWidth((int) ((views.get("txcobro").vw.getWidth())));
views.get("txbase").vw.setHeight((int) ((views.get("txcobro").vw.getHeight())));
views.get("txefectivo").vw.setTop((int) ((views.get("txprest").vw.getTop())));
views.get("txefectivo").vw.setLeft((int) ((views.get("txbase").vw.getLeft())));
views.get("txefectivo").vw.setWidth((int) ((views.get("txcobro").vw.getWidth())));
views.get("txefectivo").vw.setHeight((int) ((views.get("txcobro").vw.getHeight())));
views.get("txgastos").vw.setTop((int) ((views.get("txbl").vw.getTop())));
views.get("txgastos").vw.setLeft((int) ((views.get("txbase").vw.getLeft())));
views.get("txgastos").vw.setWidth((int) ((views.get("txcobro").vw.getWidth())));
views.get("txgastos").vw.setHeight((int) ((views.get("txcobro").vw.getHeight())));
views.get("txdife").vw.setTop((int) ((views.get("txcobro_int").vw.getTop())));
views.get("txdife").vw.setLeft((int) ((views.get("txbase").vw.getLeft())));
views.get("txdife").vw.setWidth((int) ((views.get("txcobro").vw.getWidth())));
views.get("txdife").vw.setHeight((int) ((views.get("txcobro").vw.getHeight())));
views.get("btn1").vw.setTop((int) ((views.get("txdife").vw.getTop()+views.get("txdife").vw.getHeight())+(5d)*_scale));
views.get("btn1").vw.setWidth((int) ((_width)*50/100.0d));
// The button is half the screen wide and its left edge is half a screen width minus half its own
// width, which centres it. At 720 wide it sits at 180 and is 360 wide.
views.get("btn1").vw.setLeft((int) (((_width)*50/100.0d)-(views.get("btn1").vw.getWidth()/2)));
views.get("btn1").vw.setHeight((int) ((50d)*_scale));
views.get("pizzav21").vw.setLeft((int) ((5d)*_scale));
views.get("pizzav21").vw.setWidth((int) ((_width)*100/100.0d-(10d)*_scale));
views.get("pizzav21").vw.setTop((int) ((views.get("btn1").vw.getTop()+views.get("btn1").vw.getHeight())+(5d)*_scale));
// The chart fills from below the button down to 5*_scale above the bottom edge. The rest of the
// screen is therefore not given to any later view.
views.get("pizzav21").vw.setHeight((int) ((_height)*100/100.0d-((views.get("pizzav21").vw.getTop()))-(5d)*_scale));
views.get("lbnograf").vw.setHeight((int) ((views.get("pizzav21").vw.getHeight())/(double)5));
views.get("lbnograf").vw.setLeft((int) ((views.get("pizzav21").vw.getLeft())));
views.get("lbnograf").vw.setWidth((int) ((views.get("pizzav21").vw.getWidth())));
views.get("lbnograf").vw.setTop((int) (views.get("pizzav21").vw.getTop()+views.get("pizzav21").vw.getHeight()/(double)2));
// Centring takes two steps: the label's top is first set to the chart's vertical midpoint, then
// moved up by half its own height, which is one fifth of the chart's height.
views.get("lbnograf").vw.setTop((int) (views.get("lbnograf").vw.getTop()-views.get("lbnograf").vw.getHeight()/(double)2));
views.get("sombra").vw.setLeft((int) (0));
views.get("sombra").vw.setTop((int) (0));
views.get("sombra").vw.setWidth((int) ((_width)*100/100.0d));
views.get("sombra").vw.setHeight((int) ((_height)*100/100.0d));
// The cover first gets the full screen size, then is moved up by its own height so that it sits
// entirely above the visible area, and is then hidden.
views.get("sombra").vw.setTop((int) (0-(views.get("sombra").vw.getHeight())));
views.get("sombra").vw.setVisible(anywheresoftware.b4a.keywords.Common.False);
views.get("p3pnl1").vw.setHeight((int) ((views.get("txcobro").vw.getHeight())-(4d)*_scale));
views.get("p3pnl1").vw.setWidth((int) ((views.get("txcobro").vw.getWidth())-(4d)*_scale));
views.get("p3pnl1").vw.setTop((int) ((views.get("txcobro").vw.getTop())+(2d)*_scale));
// Each small panel is inset 2*_scale on every side of its text field, so it is 4*_scale smaller in
// both directions. The first four take their size from txcobro and their top from their own field.
// The fifth, which sits over txdife in the right column, reads everything from txdife.
views.get("p3pnl1").vw.setLeft((int) ((views.get("txcobro").vw.getLeft())+(2d)*_scale));
views.get("p3pnl1").vw.setVisible(anywheresoftware.b4a.keywords.Common.False);
views.get("p3pnl2").vw.setHeight((int) ((views.get("txcobro").vw.getHeight())-(4d)*_scale));
views.get("p3pnl2").vw.setWidth((int) ((views.get("txcobro").vw.getWidth())-(4d)*_scale));
views.get("p3pnl2").vw.setTop((int) ((views.get("txprest").vw.getTop())+(2d)*_scale));
views.get("p3pnl2").vw.setLeft((int) ((views.get("txcobro").vw.getLeft())+(2d)*_scale));
views.get("p3pnl2").vw.setVisible(anywheresoftware.b4a.keywords.Common.False);
views.get("p3pnl3").vw.setHeight((int) ((views.get("txcobro").vw.getHeight())-(4d)*_scale));
views.get("p3pnl3").vw.setWidth((int) ((views.get("txcobro").vw.getWidth())-(4d)*_scale));
views.get("p3pnl3").vw.setTop((int) ((views.get("txbl").vw.getTop())+(2d)*_scale));
views.get("p3pnl3").vw.setLeft((int) ((views.get("txcobro").vw.getLeft())+(2d)*_scale));
views.get("p3pnl3").vw.setVisible(anywheresoftware.b4a.keywords.Common.False);
views.get("p3pnl4").vw.setHeight((int) ((views.get("txcobro").vw.getHeight())-(4d)*_scale));
views.get("p3pnl4").vw.setWidth((int) ((views.get("txcobro").vw.getWidth())-(4d)*_scale));
views.get("p3pnl4").vw.setTop((int) ((views.get("txcobro_int").vw.getTop())+(2d)*_scale));
views.get("p3pnl4").vw.setLeft((int) ((views.get("txcobro").vw.getLeft())+(2d)*_scale));
views.get("p3pnl4").vw.setVisible(anywheresoftware.b4a.keywords.Common.False);
views.get("p3pnl5").vw.setHeight((int) ((views.get("txdife").vw.getHeight())-(4d)*_scale));
views.get("p3pnl5").vw.setWidth((int) ((views.get("txdife").vw.getWidth())-(4d)*_scale));
views.get("p3pnl5").vw.setTop((int) ((views.get("txdife").vw.getTop())+(2d)*_scale));
views.get("p3pnl5").vw.setLeft((int) ((views.get("txdife").vw.getLeft())+(2d)*_scale));
views.get("p3pnl5").vw.setVisible(anywheresoftware.b4a.keywords.Common.False);
}
}
