/*
 * Lays out a form as a stack of rows: some full width, some in two halves, one in three columns.
 * Each view is placed by reading the top, height, left or width of views set earlier. tx_fecha
 * supplies the shared field height and left margin and info2 the shared row width, so both must be
 * placed before the views that copy them. A name missing from the views map makes get return null,
 * and the next call then throws.
 */
package jalnevik.com.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_form_nuevo_ctrl {

	public static void LS_general(BA ba, android.view.View rootPanel, LayoutValues LV, Map vals, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int PWidth, int PHeight, float scale) throws Exception {
		// Runs proportional auto-scaling on every view first. The explicit settings below then
		// override the dimensions they touch.
		LayoutBuilder.setScaleRate((double) 0.3);
		LayoutBuilder.scaleAll(views);
		views.get("tx_fecha").vw.setLeft((int)(5d * scale));
		views.get("tx_fecha").vw.setTop((int)(5d * scale));
		views.get("tx_fecha").vw.setHeight((int)(55d * scale));
		// Makes two equal halves with scaled gaps. With PWidth 720 and scale 2 the width is 345,
		// so info1 starts at 365 and ends at 710, leaving a 10-pixel right margin that matches the
		// left one.
		views.get("tx_fecha").vw.setWidth((int)(0.5 * PWidth - 15d * scale / 2));
		views.get("info1").vw.setLeft((int)(views.get("tx_fecha").vw.getLeft() + views.get("tx_fecha").vw.getWidth() + 5d * scale));
		views.get("info1").vw.setTop(views.get("tx_fecha").vw.getTop());
		views.get("info1").vw.setHeight(views.get("tx_fecha").vw.getHeight());
		views.get("info1").vw.setWidth(views.get("tx_fecha").vw.getWidth());
		views.get("info2").vw.setHeight((int)(35d * scale));
		views.get("info2").vw.setLeft((int)(5d * scale));
		// Full width minus equal scaled margins on both sides. The later full-width rows copy this
		// width.
		views.get("info2").vw.setWidth((int)(PWidth * 1 - 10d * scale));
		views.get("info2").vw.setTop((int)(views.get("tx_fecha").vw.getTop() + views.get("tx_fecha").vw.getHeight() + 5d * scale));
		// Stacked inputs are 2 scaled units apart, while a header gets 5 units above it.
		views.get("txnom").vw.setTop((int)((views.get("info2").vw.getTop() + views.get("info2").vw.getHeight()) + 2d * scale));
		views.get("txnom").vw.setHeight(views.get("tx_fecha").vw.getHeight());
		views.get("txnom").vw.setWidth(views.get("info2").vw.getWidth());
		views.get("txnom").vw.setLeft(views.get("info2").vw.getLeft());
		views.get("txdni").vw.setTop((int)((views.get("txnom").vw.getTop() + views.get("txnom").vw.getHeight()) + 2d * scale));
		views.get("txdni").vw.setHeight(views.get("txnom").vw.getHeight());
		views.get("txdni").vw.setWidth(views.get("txnom").vw.getWidth());
		views.get("txdni").vw.setLeft(views.get("txnom").vw.getLeft());
		// Adds txnom's height to txdni's top. The two heights are equal because txdni copies
		// txnom's height above.
		views.get("txdr").vw.setTop((int)((views.get("txdni").vw.getTop() + views.get("txnom").vw.getHeight()) + 2d * scale));
		views.get("txdr").vw.setHeight(views.get("txnom").vw.getHeight());
		views.get("txdr").vw.setWidth(views.get("txnom").vw.getWidth());
		views.get("txdr").vw.setLeft(views.get("txnom").vw.getLeft());
		views.get("txcel").vw.setTop((int)((views.get("txdr").vw.getTop() + views.get("txnom").vw.getHeight()) + 2d * scale));
		views.get("txcel").vw.setHeight(views.get("txnom").vw.getHeight());
		views.get("txcel").vw.setWidth(views.get("txnom").vw.getWidth());
		views.get("txcel").vw.setLeft(views.get("txnom").vw.getLeft());
		views.get("info3").vw.setHeight(views.get("info2").vw.getHeight());
		views.get("info3").vw.setLeft(views.get("info2").vw.getLeft());
		views.get("info3").vw.setWidth(views.get("info2").vw.getWidth());
		// Adding tx_fecha's height gives txcel's bottom, because txcel inherits that height
		// through txnom.
		views.get("info3").vw.setTop((int)(views.get("txcel").vw.getTop() + views.get("tx_fecha").vw.getHeight() + 5d * scale));
		views.get("txentrega").vw.setHeight(views.get("tx_fecha").vw.getHeight());
		views.get("txentrega").vw.setLeft(views.get("tx_fecha").vw.getLeft());
		// Starts a three-column row: two equal outer fields around a quarter-width middle one.
		// With PWidth 720 and scale 2 this gives 360 - 90 - 14 = 256, so txentrega spans 10 to
		// 266, txti 270 to 450 and txtotal 454 to 710.
		views.get("txentrega").vw.setWidth((int)(PWidth * 0.5 - PWidth * 0.25 / 2 - 14d * scale / 2));
		views.get("txentrega").vw.setTop((int)((views.get("info3").vw.getTop() + views.get("info3").vw.getHeight()) + 2d * scale));
		views.get("txti").vw.setHeight(views.get("tx_fecha").vw.getHeight());
		views.get("txti").vw.setLeft((int)(views.get("txentrega").vw.getLeft() + views.get("txentrega").vw.getWidth() + 2d * scale));
		views.get("txti").vw.setWidth((int)(PWidth * 0.25));
		views.get("txti").vw.setTop(views.get("txentrega").vw.getTop());
		views.get("txtotal").vw.setHeight(views.get("tx_fecha").vw.getHeight());
		views.get("txtotal").vw.setLeft((int)(views.get("txti").vw.getLeft() + views.get("txti").vw.getWidth() + 2d * scale));
		views.get("txtotal").vw.setWidth(views.get("txentrega").vw.getWidth());
		views.get("txtotal").vw.setTop(views.get("txti").vw.getTop());
		views.get("txsald").vw.setHeight(views.get("tx_fecha").vw.getHeight());
		views.get("txsald").vw.setLeft(views.get("txentrega").vw.getLeft());
		// Half width minus 6 scaled units. With PWidth 720 and scale 2 this is 348, and cbmmd,
		// placed 4 pixels after it, ends at 710.
		views.get("txsald").vw.setWidth((int)(0.5 * PWidth - 12d * scale / 2));
		views.get("txsald").vw.setTop((int)((views.get("txentrega").vw.getTop() + views.get("txentrega").vw.getHeight()) + 2d * scale));
		
		// cbmmd matches txsald's width and top so the two form one row. Its left reads txsald's
		// final width, so it must come after that width is set.
		views.get("cbmmd").vw.setWidth(views.get("txsald").vw.getWidth());
		views.get("cbmmd").vw.setTop(views.get("txsald").vw.getTop());
		views.get("cbmmd").vw.setHeight(views.get("tx_fecha").vw.getHeight());
		views.get("cbmmd").vw.setLeft((int)(views.get("txsald").vw.getLeft() + views.get("txsald").vw.getWidth() + 2d * scale));
		views.get("info4").vw.setHeight((int)(30d * scale));
		views.get("info4").vw.setLeft(views.get("info2").vw.getLeft());
		views.get("info4").vw.setWidth(views.get("info2").vw.getWidth());
		// The header sits flush under the txsald and cbmmd row, with no gap.
		views.get("info4").vw.setTop((int)((views.get("cbmmd").vw.getTop() + views.get("cbmmd").vw.getHeight()) + 0));
		views.get("info5").vw.setHeight(views.get("info2").vw.getHeight());
		views.get("info5").vw.setLeft(views.get("info2").vw.getLeft());
		views.get("info5").vw.setWidth(views.get("info2").vw.getWidth());
		views.get("info5").vw.setTop((int)(views.get("info4").vw.getTop() + views.get("info4").vw.getHeight() + 5d * scale));
		// The dropdown and the name field below it take the full row width and the standard field
		// height.
		views.get("cbmenrut").vw.setTop((int)((views.get("info5").vw.getTop() + views.get("info5").vw.getHeight()) + 2d * scale));
		views.get("cbmenrut").vw.setLeft(views.get("tx_fecha").vw.getLeft());
		views.get("cbmenrut").vw.setWidth(views.get("info2").vw.getWidth());
		views.get("cbmenrut").vw.setHeight(views.get("tx_fecha").vw.getHeight());
		views.get("txnomclt").vw.setLeft(views.get("cbmenrut").vw.getLeft());
		views.get("txnomclt").vw.setWidth(views.get("cbmenrut").vw.getWidth());
		views.get("txnomclt").vw.setHeight(views.get("cbmenrut").vw.getHeight());
		views.get("txnomclt").vw.setTop((int)((views.get("cbmenrut").vw.getTop() + views.get("cbmenrut").vw.getHeight()) + 2d * scale));
		views.get("info6").vw.setHeight(views.get("info2").vw.getHeight());
		views.get("info6").vw.setLeft(views.get("info2").vw.getLeft());
		views.get("info6").vw.setWidth(views.get("info2").vw.getWidth());
		views.get("info6").vw.setTop((int)(views.get("txnomclt").vw.getTop() + views.get("txnomclt").vw.getHeight() + 5d * scale));
		views.get("txdescrip").vw.setLeft(views.get("tx_fecha").vw.getLeft());
		views.get("txdescrip").vw.setWidth(views.get("info2").vw.getWidth());
		views.get("txdescrip").vw.setTop((int)((views.get("info6").vw.getTop() + views.get("info6").vw.getHeight()) + 2d * scale));
		views.get("txdescrip").vw.setHeight(views.get("tx_fecha").vw.getHeight());
		views.get("txbl1").vw.setLeft(views.get("tx_fecha").vw.getLeft());
		views.get("txbl1").vw.setTop((int)((views.get("txdescrip").vw.getTop() + views.get("txdescrip").vw.getHeight()) + 2d * scale));
		// Uses the same half-width formula as txsald, giving two side-by-side fields that share a
		// top.
		views.get("txbl1").vw.setWidth((int)(0.5 * PWidth - 12d * scale / 2));
		views.get("txbl1").vw.setHeight(views.get("tx_fecha").vw.getHeight());
		views.get("txbl2").vw.setLeft((int)(views.get("txbl1").vw.getLeft() + views.get("txbl1").vw.getWidth() + 2d * scale));
		views.get("txbl2").vw.setTop((int)((views.get("txdescrip").vw.getTop() + views.get("txdescrip").vw.getHeight()) + 2d * scale));
		views.get("txbl2").vw.setWidth(views.get("txbl1").vw.getWidth());
		views.get("txbl2").vw.setHeight(views.get("tx_fecha").vw.getHeight());
		// Highlighter panel starts just off the right edge
		views.get("pnlresaltador").vw.setLeft((int)(PWidth * 1));
		
}
}
