/*
 * Positions a form's views for the given screen size, stacked top to bottom. The stack is a
 * full-width title strip, then an area 30% of the screen height, then an inset panel, then a
 * centred half-width button. The panel holds two equal fields side by side, with a control
 * spanning both beneath them. Each view is placed from geometry that earlier statements set, so
 * the statement order is the dependency order. A name missing from views makes get return null,
 * and the .vw access then throws.
 */
package jalnevik.com.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_form_nuevo_mmensual {
public static void LS_general(BA ba, View view, LayoutValues LV, Map unused, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
	anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// The explicit settings below run after this scaling, so any property they assign replaces the
// scaled value.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("lbtitulomd").vw.setLeft(0);
views.get("lbtitulomd").vw.setWidth((int)((1d * width)));
views.get("lbtitulomd").vw.setTop(0);
views.get("lbtitulomd").vw.setHeight((int)(((30d * scale))));
views.get("infoentrega").vw.setHeight((int)(((0.3d) * height)));
views.get("infoentrega").vw.setLeft(0);
views.get("infoentrega").vw.setWidth((int)((1d * width)));
views.get("infoentrega").vw.setTop((int)(views.get("lbtitulomd").vw.getTop() + views.get("lbtitulomd").vw.getHeight()));
views.get("pnl").vw.setLeft((int)((5d * scale)));
views.get("pnl").vw.setWidth((int)(((1d * width) - 10d * scale)));
views.get("txpla").vw.setLeft((int)((10d * scale)));
views.get("txpla").vw.setTop((int)(10d * scale));
// Half the panel width less 15*scale leaves 10*scale at each outer edge and between the fields;
// with width 1080 and scale 3, pnl is 1050, txpla is 480 wide at 30, and txcta starts at 540 and
// ends at 1020.
views.get("txpla").vw.setWidth((int)(((views.get("pnl").vw.getWidth()) / (double) 2 - 30d * scale / (double) 2)));
views.get("txpla").vw.setHeight((int)(((55d * scale))));
views.get("txcta").vw.setLeft((int)((views.get("txpla").vw.getLeft() + views.get("txpla").vw.getWidth()) + 10d * scale));
views.get("txcta").vw.setTop((int)(views.get("txpla").vw.getTop()));
views.get("txcta").vw.setWidth((int)(views.get("txpla").vw.getWidth()));
views.get("txcta").vw.setHeight((int)(views.get("txpla").vw.getHeight()));
views.get("cbmdia1").vw.setLeft((int)(views.get("txpla").vw.getLeft()));
views.get("cbmdia1").vw.setTop((int)((views.get("txpla").vw.getTop() + views.get("txpla").vw.getHeight()) + 10d * scale));
// Twice the field width plus the gap makes this control span exactly from txpla's left edge to
// txcta's right edge.
views.get("cbmdia1").vw.setWidth((int)((views.get("txpla").vw.getWidth()) * (double)2 + 10d * scale));
views.get("cbmdia1").vw.setHeight((int)(views.get("txpla").vw.getHeight()));
// The panel height wraps cbmdia1 plus a 10*scale margin, measured from the panel's own top since
// the children start at 10*scale; in the example this gives 225+165+30 = 420.
views.get("pnl").vw.setHeight((int)((views.get("cbmdia1").vw.getTop() + views.get("cbmdia1").vw.getHeight()) + 10d * scale));
views.get("pnl").vw.setTop((int)((views.get("infoentrega").vw.getTop() + views.get("infoentrega").vw.getHeight()) + 5d * scale));
views.get("btnapmd").vw.setTop((int)((views.get("pnl").vw.getTop() + views.get("pnl").vw.getHeight()) + 10d * scale));
views.get("btnapmd").vw.setHeight((int)(((50d * scale))));
views.get("btnapmd").vw.setWidth((int)(((1d * width) * 0.5d)));
views.get("btnapmd").vw.setLeft((int)((0.5d * width) - views.get("btnapmd").vw.getWidth() / 2));

}
}
