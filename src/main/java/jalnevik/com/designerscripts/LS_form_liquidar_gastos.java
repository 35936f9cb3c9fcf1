/*
 * Arranges an entry form: a centred square icon at the top, then a full-width 50-unit row, a
 * 55-unit field and a half-width field of the same height. Below them sits a table, and a total
 * label is pinned to the bottom. Positions chain downward from the icon. The bottom label is
 * placed before the table because the table's height subtracts the label's height.
 */
package jalnevik.com.designerscripts;

import android.view.View;

import java.util.Map;

public class LS_form_liquidar_gastos{

    public static void LS_general (anywheresoftware.b4a.BA ba, View activity, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map previousValues, java.util.Map<String,anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll((Map)(views));


views.get("lbicon").vw.setTop((int)(5d*scale));
views.get("lbicon").vw.setWidth((int)(0.25*width));
// Height copies the width, making the icon square; with width 360 it is 90 by 90 and its left is
// 180 - 45 = 135.
views.get("lbicon").vw.setHeight((int)((views.get("lbicon").vw.getWidth())));
views.get("lbicon").vw.setLeft((int)(0.5*width-views.get("lbicon").vw.getWidth()/2));
views.get("listusado").vw.setHeight((int)(50d*scale));
views.get("listusado").vw.setLeft((int)(5d*scale));
views.get("listusado").vw.setTop((int)((views.get("lbicon").vw.getTop()+views.get("lbicon").vw.getHeight())));
views.get("listusado").vw.setWidth((int)(width*1d-10d*scale));
views.get("txdescrip").vw.setLeft(views.get("listusado").vw.getLeft());
views.get("txdescrip").vw.setTop((int)((views.get("listusado").vw.getTop()+views.get("listusado").vw.getHeight())));
views.get("txdescrip").vw.setHeight((int)(55d*scale));
views.get("txdescrip").vw.setWidth(views.get("listusado").vw.getWidth());
views.get("txvalor").vw.setLeft(views.get("txdescrip").vw.getLeft());
views.get("txvalor").vw.setTop((int)((views.get("txdescrip").vw.getTop()+views.get("txdescrip").vw.getHeight()+5d*scale)));
// Half the screen width, left-aligned with the field above rather than centred.
views.get("txvalor").vw.setWidth((int)(0.5*width));
views.get("txvalor").vw.setHeight(views.get("txdescrip").vw.getHeight());
views.get("lbtotal").vw.setHeight((int)(30d*scale));
views.get("lbtotal").vw.setLeft((int)(0d));
views.get("lbtotal").vw.setWidth((int)(width*1d));
views.get("lbtotal").vw.setTop((int)((height*1d-views.get("lbtotal").vw.getHeight())));
views.get("tablag").vw.setTop((int)((views.get("txvalor").vw.getTop()+views.get("txvalor").vw.getHeight()+5d*scale)));
views.get("tablag").vw.setLeft((int)(5d*scale));
views.get("tablag").vw.setWidth((int)(width*1d-10d*scale));
// The table fills the remaining height: with height 800, scale 2, and the second field's top 400
// with height 110, the top is 520 and the height is 800 - 520 - 60 = 220.
views.get("tablag").vw.setHeight((int)((height*1d-views.get("tablag").vw.getTop()-views.get("lbtotal").vw.getHeight())));
}
}
