/*
 * Lays out a screen with two equal text fields stacked at the top. Two equal buttons sit in the
 * bottom corners, and panel pnl1 fills the space between them. web1 is then inset inside pnl1, so
 * the panel's final size must be set before web1. Each later view copies sizes from views placed
 * earlier, such as tx2 from tx1, btn2 from btn1, and web1 from pnl1.
 */
package jalnevik.com.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_form_share {
public static void LS_general(BA ba, View parent, LayoutValues LV, Map<String, Object> extra, Map<String, ViewWrapperAndAnchor> views, int Width, int Height, float Scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("tx1").vw.setLeft((int)(5d*Scale));
views.get("tx1").vw.setWidth((int)(Width*1d-10d*Scale));
views.get("tx1").vw.setTop((int)(60d*Scale));
views.get("tx1").vw.setHeight((int)(55d*Scale));
// tx2 copies tx1's left, width and height and sits 5*Scale below it.
views.get("tx2").vw.setLeft(views.get("tx1").vw.getLeft());
views.get("tx2").vw.setWidth(views.get("tx1").vw.getWidth());
views.get("tx2").vw.setTop((int)(views.get("tx1").vw.getTop()+views.get("tx1").vw.getHeight()+5d*Scale));
views.get("tx2").vw.setHeight(views.get("tx1").vw.getHeight());
views.get("btn1").vw.setLeft((int)(5d*Scale));
views.get("btn1").vw.setHeight((int)(50d*Scale));
views.get("btn1").vw.setWidth((int)(Width*0.4d));
// btn1 is anchored to the bottom-left with a 5*Scale margin and is 40% of the screen width.
views.get("btn1").vw.setTop((int)(Height*1d-views.get("btn1").vw.getHeight()-5d*Scale));
views.get("btn2").vw.setHeight(views.get("btn1").vw.getHeight());
views.get("btn2").vw.setWidth(views.get("btn1").vw.getWidth());
views.get("btn2").vw.setTop(views.get("btn1").vw.getTop());
// btn2 mirrors btn1 in the bottom-right corner, using btn1's size and top.
views.get("btn2").vw.setLeft((int)(Width*1d-views.get("btn2").vw.getWidth()-5d*Scale));
views.get("pnl1").vw.setTop((int)(views.get("tx2").vw.getTop()+views.get("tx2").vw.getHeight()+10d*Scale));
// The height depends on the top set just above. With Height 1280, Scale 2, btn1 100 and top 270,
// it is 1280 - 100 - 270 - 20, giving 890.
views.get("pnl1").vw.setHeight((int)(Height*1d-views.get("btn1").vw.getHeight()-views.get("pnl1").vw.getTop()-10d*Scale));
views.get("pnl1").vw.setLeft((int)(5d*Scale));
views.get("pnl1").vw.setWidth((int)(Width*1d-10d*Scale));
// web1's coordinates are relative to pnl1, giving a 1*Scale border on every side; the -2*Scale on
// width and height covers both sides.
views.get("web1").vw.setLeft((int)(1d*Scale));
views.get("web1").vw.setTop((int)(1d*Scale));
views.get("web1").vw.setWidth((int)(views.get("pnl1").vw.getWidth()-2d*Scale));
views.get("web1").vw.setHeight((int)(views.get("pnl1").vw.getHeight()-2d*Scale));
}
}
