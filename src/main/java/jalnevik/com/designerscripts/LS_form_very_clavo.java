/*
 * Builds a screen with a tx_dni field near the top and two overlapping panels below it. pn2,
 * holding webinfo, starts below the field, while pn3 starts at the field's own top. pn3 holds five
 * stacked fields tx0 to tx4, foto with pg over the same rectangle, and two side-by-side buttons.
 * Children of pn2 and pn3 take their bounds from the panel's width and height rather than its
 * position, so their coordinates start at 0 at the panel's corner. sombra is sized to the whole
 * screen, then moved above it and hidden.
 */
package jalnevik.com.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_form_very_clavo { 
public static void LS_general(BA ba, View parent, LayoutValues lv, Map DefaultColumns, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int w, int h, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
    
		views.get("tx_dni").vw.setTop((int)(0 + 60.0 * scale));
		views.get("tx_dni").vw.setHeight((int)(0 + 55.0 * scale));
		views.get("tx_dni").vw.setLeft((int)(0 + 5.0 * scale));
		views.get("tx_dni").vw.setWidth((int)(0 + w * 1.0 - 10.0 * scale));
		views.get("pn2").vw.setTop((int)(0 + views.get("tx_dni").vw.getTop() + views.get("tx_dni").vw.getHeight() + 5.0 * scale));
		views.get("pn2").vw.setLeft((int)(0 + views.get("tx_dni").vw.getLeft()));
		views.get("pn2").vw.setWidth((int)(0 + views.get("tx_dni").vw.getWidth()));
		// With h=1280 and scale=2, tx_dni spans 120 to 230, so pn2 starts at 240 and its height is
		// 1280-110-120-20=1030, ending at 1270.
		views.get("pn2").vw.setHeight((int)(0 + h * 1.0 - views.get("tx_dni").vw.getHeight() - views.get("tx_dni").vw.getTop() - 10.0 * scale));
		views.get("webinfo").vw.setTop((int)(0 + 5.0 * scale));
		views.get("webinfo").vw.setWidth((int)(0 + views.get("pn2").vw.getWidth() - 10.0 * scale));
		views.get("webinfo").vw.setHeight((int)(0 + views.get("pn2").vw.getHeight() - 10.0 * scale));
		views.get("webinfo").vw.setLeft((int)(0 + 5.0 * scale));
		views.get("pn3").vw.setLeft((int)(0 + views.get("tx_dni").vw.getLeft()));
		views.get("pn3").vw.setWidth((int)(0 + views.get("tx_dni").vw.getWidth()));
		views.get("pn3").vw.setTop((int)(0 + views.get("tx_dni").vw.getTop()));
		// pn3 covers tx_dni and reaches the same bottom as pn2: its height is 1280-120-10=1150,
		// ending at 1270.
		views.get("pn3").vw.setHeight((int)(0 + h * 1.0 - views.get("tx_dni").vw.getTop() - 5.0 * scale));
		views.get("tx0").vw.setHeight((int)(0 + views.get("tx_dni").vw.getHeight()));
		views.get("tx0").vw.setLeft((int)(0 + 5.0 * scale));
		views.get("tx0").vw.setWidth((int)(0 + views.get("pn3").vw.getWidth() - 10.0 * scale));
		views.get("tx0").vw.setTop((int)(0 + 5.0 * scale));
		views.get("tx1").vw.setHeight((int)(0 + views.get("tx0").vw.getHeight()));
		views.get("tx1").vw.setLeft((int)(0 + views.get("tx0").vw.getLeft()));
		views.get("tx1").vw.setWidth((int)(0 + views.get("tx0").vw.getWidth()));
		// Reads tx1's own height, which the line three above must set first.
		views.get("tx1").vw.setTop((int)(0 + views.get("tx0").vw.getTop() + views.get("tx1").vw.getHeight() + 5.0 * scale));
		views.get("tx2").vw.setHeight((int)(0 + views.get("tx1").vw.getHeight()));
		views.get("tx2").vw.setLeft((int)(0 + views.get("tx1").vw.getLeft()));
		views.get("tx2").vw.setWidth((int)(0 + views.get("tx1").vw.getWidth()));
		views.get("tx2").vw.setTop((int)(0 + views.get("tx1").vw.getTop() + views.get("tx1").vw.getHeight() + 5.0 * scale));
		views.get("tx3").vw.setHeight((int)(0 + views.get("tx1").vw.getHeight()));
		views.get("tx3").vw.setLeft((int)(0 + views.get("tx1").vw.getLeft()));
		views.get("tx3").vw.setWidth((int)(0 + views.get("tx1").vw.getWidth()));
		// Each row sits one tx1 height plus a 5*scale gap below the previous one: with height 110
		// and scale 2, the tops are 10, 130, 250, 370 and 490.
		views.get("tx3").vw.setTop((int)(0 + views.get("tx2").vw.getTop() + views.get("tx1").vw.getHeight() + 5.0 * scale));
		views.get("tx4").vw.setHeight((int)(0 + views.get("tx1").vw.getHeight()));
		views.get("tx4").vw.setLeft((int)(0 + views.get("tx1").vw.getLeft()));
		views.get("tx4").vw.setWidth((int)(0 + views.get("tx1").vw.getWidth()));
		views.get("tx4").vw.setTop((int)(0 + views.get("tx3").vw.getTop() + views.get("tx1").vw.getHeight() + 5.0 * scale));
		views.get("bt1").vw.setHeight((int)(0 + 50.0 * scale));
		// Measured against pn3's height, so the button sits 5*scale above the panel's bottom:
		// 1150-100-10=1040 in the example.
		views.get("bt1").vw.setTop((int)(0 + views.get("pn3").vw.getHeight() - views.get("bt1").vw.getHeight() - 5.0 * scale));
		// pn3 width is 700 in the example, so each button is 350-15=335 wide. bt2 then starts at
		// 10+335+10=355 and ends at 690, leaving a 10 margin.
		views.get("bt1").vw.setWidth((int)(0 + views.get("pn3").vw.getWidth() * 0.5 - 15.0 * scale * 0.5));
		views.get("bt1").vw.setLeft((int)(0 + 5.0 * scale));
		views.get("bt2").vw.setHeight((int)(0 + views.get("bt1").vw.getHeight()));
		views.get("bt2").vw.setTop((int)(0 + views.get("bt1").vw.getTop()));
		views.get("bt2").vw.setWidth((int)(0 + views.get("bt1").vw.getWidth()));
		views.get("bt2").vw.setLeft((int)(0 + views.get("bt1").vw.getLeft() + views.get("bt1").vw.getWidth() + 5.0 * scale));
		views.get("foto").vw.setWidth((int)(0 + views.get("pn3").vw.getWidth() - 10.0 * scale));
		views.get("foto").vw.setLeft((int)(0 + 5.0 * scale));
		views.get("foto").vw.setTop((int)(0 + views.get("tx4").vw.getTop() + views.get("tx4").vw.getHeight() + 5.0 * scale));
		// Fills the space between tx4 and the buttons: foto's top is 490+110+10=610 and its height
		// is 1150-610-100-20=420, ending 10 above bt1.
		views.get("foto").vw.setHeight((int)(0 + views.get("pn3").vw.getHeight() - views.get("foto").vw.getTop() - views.get("bt1").vw.getHeight() - 10.0 * scale));
		// Copies foto's final bounds, so pg must follow foto's height line.
		views.get("pg").vw.setLeft((int)(0 + views.get("foto").vw.getLeft()));
		views.get("pg").vw.setTop((int)(0 + views.get("foto").vw.getTop()));
		views.get("pg").vw.setWidth((int)(0 + views.get("foto").vw.getWidth()));
		views.get("pg").vw.setHeight((int)(0 + views.get("foto").vw.getHeight()));
		views.get("sombra").vw.setLeft((int)(0 + 0));
		views.get("sombra").vw.setWidth((int)(0 + w * 1.0));
		views.get("sombra").vw.setHeight((int)(0 + h * 1.0));
		views.get("sombra").vw.setTop((int)(0 + 0));
		// Uses the height just set, so the view sits exactly one screen height above the top edge
		// (top = -h).
		views.get("sombra").vw.setTop((int)(0 + 0 - views.get("sombra").vw.getHeight()));
		views.get("sombra").vw.setVisible(BA.parseBoolean("false"));
		
    }
}
