/*
 * Places sombrafija below a 60*Scale top band, filling the rest of the screen within 5*Scale
 * margins. Two full-screen views, sombra and sombra2, are parked just above the visible area and
 * hidden. sombra2 copies sombra's bounds, so sombra has to be set up first.
 */
package jalnevik.com.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_form_tienda {
public static void LS_general(BA ba, View parent, LayoutValues LV, Map<String, Object> extra, Map<String, ViewWrapperAndAnchor> views, int Width, int Height, float Scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("sombrafija").vw.setTop((int)(60d*Scale));
views.get("sombrafija").vw.setLeft((int)(5d*Scale));
views.get("sombrafija").vw.setWidth((int)(Width*1d-10d*Scale));
// The height uses the top set earlier, so sombrafija ends 5*Scale above the bottom; with Height
// 1280 and Scale 2, that is 1280 - 120 - 10, giving 1150.
views.get("sombrafija").vw.setHeight((int)(Height*1d-views.get("sombrafija").vw.getTop()-5d*Scale));
views.get("sombra").vw.setLeft(0);
views.get("sombra").vw.setTop(0);
views.get("sombra").vw.setWidth((int)(Width*1d));
views.get("sombra").vw.setHeight((int)(Height*1d));
// The top is set to minus the view's own height, so the full-screen view sits entirely above the
// screen.
views.get("sombra").vw.setTop((int)(0-views.get("sombra").vw.getHeight()));
views.get("sombra").vw.setVisible(BA.parseBoolean("false"));
// sombra2 copies sombra's final bounds, including the negative top, so it also starts above the
// screen.
views.get("sombra2").vw.setLeft(views.get("sombra").vw.getLeft());
views.get("sombra2").vw.setTop(views.get("sombra").vw.getTop());
views.get("sombra2").vw.setWidth(views.get("sombra").vw.getWidth());
views.get("sombra2").vw.setHeight(views.get("sombra").vw.getHeight());
// Both sombra views end up hidden, so neither is drawn until other code changes their visibility.
views.get("sombra2").vw.setVisible(BA.parseBoolean("false"));
}
}
