/*
 * Builds a screen with a full-width header at the top and a full-width button at the bottom.
 * Between them it stacks a 40-unit row, a 55-unit field and a table that shares the field's top
 * and runs down to the button. It also builds a panel centred vertically that holds three equal
 * rows, with a square view just above it. A full-screen overlay is sized, then moved above the
 * screen and hidden. Each view is read by name from views, and several placements depend on values
 * set earlier, so statement order matters.
 */
package jalnevik.com.designerscripts;

import android.view.View;

import java.util.Map;

public class LS_form_liquidar_confirmar{

    public static void LS_general (anywheresoftware.b4a.BA ba, View activity, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map previousValues, java.util.Map<String,anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll((Map)(views));


views.get("label1").vw.setLeft((int)(0d));
views.get("label1").vw.setWidth((int)(width*1d));
views.get("label1").vw.setHeight((int)(50d*scale));
views.get("label1").vw.setTop((int)(0d));
views.get("btn2").vw.setLeft((int)(0d));
views.get("btn2").vw.setWidth((int)(width*1d));
views.get("btn2").vw.setHeight((int)(50d*scale));
// Bottom-aligned: its top is the screen height minus its own 50-unit height.
views.get("btn2").vw.setTop((int)(height*1d-views.get("btn2").vw.getHeight()));
views.get("issuper").vw.setTop((int)((views.get("label1").vw.getTop()+views.get("label1").vw.getHeight())));
views.get("issuper").vw.setWidth((int)(width*1d-10d*scale));
views.get("issuper").vw.setHeight((int)(40d*scale));
views.get("issuper").vw.setLeft((int)(5d*scale));
views.get("txnombre_super").vw.setHeight((int)(55d*scale));
views.get("txnombre_super").vw.setLeft(views.get("issuper").vw.getLeft());
views.get("txnombre_super").vw.setWidth(views.get("issuper").vw.getWidth());
views.get("txnombre_super").vw.setTop((int)((views.get("issuper").vw.getTop()+views.get("issuper").vw.getHeight())));
views.get("tablavery").vw.setTop(views.get("txnombre_super").vw.getTop());
views.get("tablavery").vw.setLeft(views.get("issuper").vw.getLeft());
views.get("tablavery").vw.setWidth(views.get("issuper").vw.getWidth());
// The table fills from its top to the bottom button; with height 800 and scale 2, the field's top
// is 100 + 80 = 180, so the height is 800 - 100 - 180 = 520.
views.get("tablavery").vw.setHeight((int)((height*1d-views.get("btn2").vw.getHeight()-views.get("tablavery").vw.getTop())));
views.get("sombra_backup").vw.setLeft((int)(0d));
views.get("sombra_backup").vw.setWidth((int)(width*1d));
views.get("sombra_backup").vw.setTop((int)(0d));
views.get("sombra_backup").vw.setHeight((int)(height*1d));
views.get("pnl").vw.setLeft((int)(5d*scale));
views.get("pnl").vw.setWidth((int)(width*1d-10d*scale));
views.get("lb_ly1").vw.setLeft((int)(5d*scale));
// The rows are 10 units narrower than pnl and start 5 units in, matching the panel's own 5-unit
// inset.
views.get("lb_ly1").vw.setWidth((int)(views.get("pnl").vw.getWidth()-10d*scale));
views.get("lb_ly1").vw.setHeight((int)(30d*scale));
views.get("lb_ly1").vw.setTop((int)(5d*scale));
views.get("pg").vw.setLeft(views.get("lb_ly1").vw.getLeft());
views.get("pg").vw.setWidth(views.get("lb_ly1").vw.getWidth());
views.get("pg").vw.setHeight(views.get("lb_ly1").vw.getHeight());
views.get("pg").vw.setTop((int)((views.get("lb_ly1").vw.getTop()+views.get("lb_ly1").vw.getHeight())));
views.get("lb_ly2").vw.setLeft(views.get("lb_ly1").vw.getLeft());
views.get("lb_ly2").vw.setWidth(views.get("lb_ly1").vw.getWidth());
views.get("lb_ly2").vw.setHeight(views.get("lb_ly1").vw.getHeight());
views.get("lb_ly2").vw.setTop((int)((views.get("pg").vw.getTop()+views.get("pg").vw.getHeight())));
// The panel's height is set only after its rows are stacked: top 5, three rows of 30 and a 5-unit
// bottom margin give 100 units at scale 1.
views.get("pnl").vw.setHeight((int)((views.get("lb_ly2").vw.getTop()+views.get("lb_ly2").vw.getHeight()+5d*scale)));
// Centred vertically: with height 800 and a panel height of 200, the top is 400 - 100 = 300.
views.get("pnl").vw.setTop((int)(height*0.5-views.get("pnl").vw.getHeight()/2));
views.get("label2").vw.setWidth((int)(0.25*width));
views.get("label2").vw.setHeight((int)((views.get("label2").vw.getWidth())));
// Square view sized from a quarter of the width and placed 5 units above the panel, so it must
// follow the panel's top being set.
views.get("label2").vw.setTop((int)((views.get("pnl").vw.getTop()-views.get("label2").vw.getHeight()-5d*scale)));
views.get("label2").vw.setLeft((int)(0.5*width-views.get("label2").vw.getWidth()/2));
// The overlay was sized full-screen above; this moves it up by its full height, off the screen,
// and then hides it.
views.get("sombra_backup").vw.setTop((int)(0-views.get("sombra_backup").vw.getHeight()));
views.get("sombra_backup").vw.setVisible(anywheresoftware.b4a.keywords.Common.False);
}
}
