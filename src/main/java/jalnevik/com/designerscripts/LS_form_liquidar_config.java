/*
 * Lays out a vertical column: a square icon centred at the top, then four buttons of equal size
 * stacked under it, plus a full-screen overlay parked out of sight. Sizes come from the width,
 * height and scale passed in. Each view is fetched by name from views, so every name used must be
 * a key there. Later placements read positions and sizes set earlier, so the order of the
 * statements matters.
 */
package jalnevik.com.designerscripts;

import android.view.View;

import java.util.Map;

public class LS_form_liquidar_config{

    public static void LS_general (anywheresoftware.b4a.BA ba, View activity, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map previousValues, java.util.Map<String,anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
// The library's automatic scaling runs over all views first; the explicit settings below then
// replace only the properties they set.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll((Map)(views));


views.get("lbicon").vw.setTop((int)(5d*scale));
views.get("lbicon").vw.setWidth((int)(0.25*width));
// Height copies the width just set, so the icon stays square; with width 400 it is 100 by 100, and
// its left is 200 - 50 = 150, centring it.
views.get("lbicon").vw.setHeight((int)((views.get("lbicon").vw.getWidth())));
views.get("lbicon").vw.setLeft((int)(0.5*width-views.get("lbicon").vw.getWidth()/2));
views.get("btnfecha").vw.setWidth((int)(0.7*width));
views.get("btnfecha").vw.setLeft((int)(0.5*width-views.get("btnfecha").vw.getWidth()/2));
// The first button starts 20 scaled units below the icon's bottom edge; each following button
// copies its width, left and height, so all four line up.
views.get("btnfecha").vw.setTop((int)(views.get("lbicon").vw.getTop()+views.get("lbicon").vw.getHeight()+20d*scale));
views.get("btnfecha").vw.setHeight((int)(50d*scale));
views.get("btncaja").vw.setWidth(views.get("btnfecha").vw.getWidth());
views.get("btncaja").vw.setLeft(views.get("btnfecha").vw.getLeft());
views.get("btncaja").vw.setTop((int)((views.get("btnfecha").vw.getTop()+views.get("btnfecha").vw.getHeight())+10d*scale));
views.get("btncaja").vw.setHeight(views.get("btnfecha").vw.getHeight());
views.get("bntopend").vw.setHeight(views.get("btnfecha").vw.getHeight());
views.get("bntopend").vw.setWidth(views.get("btnfecha").vw.getWidth());
views.get("bntopend").vw.setLeft(views.get("btnfecha").vw.getLeft());
// Adds the first button's height rather than the second button's own height; after the lines above
// the two are equal, so the 10-unit gap still holds.
views.get("bntopend").vw.setTop((int)((views.get("btncaja").vw.getTop()+views.get("btnfecha").vw.getHeight())+10d*scale));
views.get("bntclosed").vw.setHeight(views.get("btnfecha").vw.getHeight());
views.get("bntclosed").vw.setWidth(views.get("btnfecha").vw.getWidth());
views.get("bntclosed").vw.setLeft(views.get("btnfecha").vw.getLeft());
views.get("bntclosed").vw.setTop((int)((views.get("bntopend").vw.getTop()+views.get("btnfecha").vw.getHeight())+10d*scale));
views.get("sombra2").vw.setLeft((int)(0d));
views.get("sombra2").vw.setWidth((int)(width*1d));
views.get("sombra2").vw.setHeight((int)(height*1d));
views.get("sombra2").vw.setTop((int)(0d));
// The overlay keeps its full-screen size but is moved up by its own height so it sits entirely
// above the screen, and it is then hidden.
views.get("sombra2").vw.setTop((int)(0-views.get("sombra2").vw.getHeight()));
views.get("sombra2").vw.setVisible(anywheresoftware.b4a.keywords.Common.False);
}
}
