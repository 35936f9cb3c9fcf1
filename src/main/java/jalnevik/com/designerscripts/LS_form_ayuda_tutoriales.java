/*
 * Lays out a tutorials screen from the given width, height and scale. It has a hidden full-screen
 * overlay parked above the screen, a panel holding two stacked option rows, a search field below
 * the panel, and a list filling the rest. Each view's position is read from views placed before
 * it, so the statements must keep their order.
 */
package jalnevik.com.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_form_ayuda_tutoriales{

public static void LS_general(anywheresoftware.b4a.BA ba, View view, anywheresoftware.b4a.keywords.LayoutValues _lv, Map _props,
    Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
// Scaling runs before the explicit placements, so for any property they set, the explicit value
// wins.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

views.get("sombra").vw.setLeft((int)(0));
views.get("sombra").vw.setWidth((int)(1d*width));
views.get("sombra").vw.setTop((int)(0));
views.get("sombra").vw.setHeight((int)(1d*height));
// Top is reset to minus the overlay's own height, which puts it wholly above the screen; with a
// height of 800 it spans -800 to 0.
views.get("sombra").vw.setTop((int)(0 - views.get("sombra").vw.getHeight()));
views.get("sombra").vw.setVisible(BA.parseBoolean("false"));

views.get("pnl1").vw.setLeft((int)(0+5d*scale));
views.get("pnl1").vw.setTop((int)(0+60d*scale));
views.get("pnl1").vw.setWidth((int)(1d*width-10d*scale));
views.get("op1").vw.setHeight((int)(0+50d*scale));
views.get("op1").vw.setLeft((int)(0+5d*scale));
views.get("op1").vw.setTop((int)(0+5d*scale));
views.get("op1").vw.setWidth((int)(views.get("pnl1").vw.getWidth()-10d*scale));
views.get("op2").vw.setHeight((int)(views.get("op1").vw.getHeight()));
views.get("op2").vw.setLeft((int)(views.get("op1").vw.getLeft()));
views.get("op2").vw.setTop((int)(views.get("op1").vw.getTop()+views.get("op1").vw.getHeight()+10d*scale));
views.get("op2").vw.setWidth((int)(views.get("op1").vw.getWidth()));
// The panel height can only be set once op2 is placed: it wraps both rows plus a 5*scale margin.
// At scale 2, op1 at top 10 with height 100 puts op2 at 130, giving 240.
views.get("pnl1").vw.setHeight((int)(views.get("op2").vw.getTop()+views.get("op2").vw.getHeight()+5d*scale));
views.get("txbuscar").vw.setTop((int)(views.get("pnl1").vw.getTop()+views.get("pnl1").vw.getHeight()+5d*scale));
views.get("txbuscar").vw.setWidth((int)(1d*width-10d*scale));
views.get("txbuscar").vw.setLeft((int)(0+5d*scale));
views.get("txbuscar").vw.setHeight((int)(0+55d*scale));
views.get("listvideos").vw.setTop((int)(views.get("txbuscar").vw.getTop()+views.get("txbuscar").vw.getHeight()+5d*scale));
views.get("listvideos").vw.setLeft((int)(0+5d*scale));
views.get("listvideos").vw.setWidth((int)(1d*width-10d*scale));
// The list takes the remaining height less a 5*scale margin; a height of 800 with the list top at
// 490 and scale 2 gives 300.
views.get("listvideos").vw.setHeight((int)(1d*height-views.get("listvideos").vw.getTop()-5d*scale));
}
}
