/*
 * Sizes and positions the views of one form layout each time LS_general runs, stacking them top to
 * bottom from the screen width w, height h and density factor scale. Each view's bounds are read
 * back from views already placed, so the statements depend on their order: inforeg first, then
 * cbmpais, then three two-column rows, then bntreg centered below the last row. Views are looked
 * up by key in the views map, so a key that is absent yields null and the call throws.
 */
package jalnevik.com.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_form_tienda_registro { 
public static void LS_general(BA ba, View parent, LayoutValues lv, Map DefaultColumns, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int w, int h, float scale) throws Exception {
// Both library calls run before the explicit setters below, so any left, top, width or height set
// here replaces what scaleAll produced for that view.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
    
		views.get("inforeg").vw.setLeft((int)(0 + 2.0 * scale));
		views.get("inforeg").vw.setTop((int)(0 + 2.0 * scale));
		// Leaves a 2*scale margin on each side, matching the left offset: with w=720 and scale=2,
		// left is 4 and width is 712.
		views.get("inforeg").vw.setWidth((int)(0 + w * 1.0 - 4.0 * scale));
		views.get("inforeg").vw.setHeight((int)(0 + h * 0.2));
		views.get("cbmpais").vw.setLeft((int)(0 + views.get("inforeg").vw.getLeft()));
		// Subtracting twice the left edge mirrors the left margin on the right, so cbmpais spans
		// the same horizontal range as inforeg.
		views.get("cbmpais").vw.setWidth((int)(0 + w * 1.0 - views.get("cbmpais").vw.getLeft() * 2));
		views.get("cbmpais").vw.setTop((int)(0 + views.get("inforeg").vw.getTop() + views.get("inforeg").vw.getHeight() + 5.0 * scale));
		views.get("cbmpais").vw.setHeight((int)(0 + 55.0 * scale));
		// Splits the row into two columns: with inforeg width 712 and scale 2 this gives
		// 356-6=350, truncated by the int cast.
		views.get("cbmtpdoc").vw.setWidth((int)(0 + views.get("inforeg").vw.getWidth() * 0.5 - 6.0 * scale * 0.5));
		views.get("cbmtpdoc").vw.setHeight((int)(0 + views.get("cbmpais").vw.getHeight()));
		views.get("cbmtpdoc").vw.setTop((int)(0 + views.get("cbmpais").vw.getTop() + views.get("cbmpais").vw.getHeight() + 5.0 * scale));
		views.get("cbmtpdoc").vw.setLeft((int)(0 + views.get("cbmpais").vw.getLeft()));
		views.get("txdni").vw.setWidth((int)(0 + views.get("cbmtpdoc").vw.getWidth()));
		views.get("txdni").vw.setHeight((int)(0 + views.get("cbmpais").vw.getHeight()));
		// Uses the same top formula as cbmtpdoc, so the two share one row.
		views.get("txdni").vw.setTop((int)(0 + views.get("cbmpais").vw.getTop() + views.get("cbmpais").vw.getHeight() + 5.0 * scale));
		// Continuing the example, txdni starts at 4+350+10=364 and ends at 714, inside w=720.
		views.get("txdni").vw.setLeft((int)(0 + views.get("cbmtpdoc").vw.getLeft() + views.get("cbmtpdoc").vw.getWidth() + 5.0 * scale));
		views.get("txnom").vw.setWidth((int)(0 + views.get("txdni").vw.getWidth()));
		views.get("txnom").vw.setHeight((int)(0 + views.get("txdni").vw.getHeight()));
		views.get("txnom").vw.setTop((int)(0 + views.get("txdni").vw.getTop() + views.get("txdni").vw.getHeight() + 5.0 * scale));
		views.get("txnom").vw.setLeft((int)(0 + views.get("cbmtpdoc").vw.getLeft()));
		views.get("txape").vw.setWidth((int)(0 + views.get("txdni").vw.getWidth()));
		views.get("txape").vw.setHeight((int)(0 + views.get("txdni").vw.getHeight()));
		views.get("txape").vw.setTop((int)(0 + views.get("txnom").vw.getTop()));
		views.get("txape").vw.setLeft((int)(0 + views.get("txdni").vw.getLeft()));
		views.get("txciudad").vw.setWidth((int)(0 + views.get("txdni").vw.getWidth()));
		views.get("txciudad").vw.setHeight((int)(0 + views.get("txdni").vw.getHeight()));
		// txnom and txdni have equal heights, so this places the third row one row height plus a
		// gap below the second.
		views.get("txciudad").vw.setTop((int)(0 + views.get("txnom").vw.getTop() + views.get("txdni").vw.getHeight() + 5.0 * scale));
		views.get("txciudad").vw.setLeft((int)(0 + views.get("cbmtpdoc").vw.getLeft()));
		views.get("txcel").vw.setWidth((int)(0 + views.get("txdni").vw.getWidth()));
		views.get("txcel").vw.setHeight((int)(0 + views.get("txdni").vw.getHeight()));
		views.get("txcel").vw.setTop((int)(0 + views.get("txciudad").vw.getTop()));
		views.get("txcel").vw.setLeft((int)(0 + views.get("txdni").vw.getLeft()));
		views.get("bntreg").vw.setWidth((int)(0 + w * 0.75));
		views.get("bntreg").vw.setTop((int)(0 + views.get("txcel").vw.getTop() + views.get("txcel").vw.getHeight() + 10.0 * scale));
		// Centers the button using integer division of its width: w=720 gives width 540 and left
		// 360-270=90.
		views.get("bntreg").vw.setLeft((int)(0 + w * 0.5 - views.get("bntreg").vw.getWidth() / 2));
		views.get("bntreg").vw.setHeight((int)(0 + 50.0 * scale));
    }
}
