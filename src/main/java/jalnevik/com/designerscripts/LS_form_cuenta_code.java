/*
 * Lays out an infocode area that starts 5% down the screen and takes 20% of Height, after scaling
 * all views at rate 0.3. Below it sit a half-width, centered txcode field and a btnccorreo button
 * with the same left and width.
 */
package jalnevik.com.designerscripts;

import anywheresoftware.b4a.BA;

public class LS_form_cuenta_code
{
    public static void LS_general(BA ba, android.view.View _rootview, anywheresoftware.b4a.keywords.LayoutValues _lv, java.util.Map _props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vwm, int Width, int Height, float scale) throws Exception
    {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vwm);
        vwm.get("infocode").vw.setTop((int)(0.05d*Height));
        vwm.get("infocode").vw.setLeft((int)(0));
        vwm.get("infocode").vw.setWidth((int) (1.0d *Width-10d*scale));
        vwm.get("infocode").vw.setHeight((int)(0.2d*Height));
        vwm.get("txcode").vw.setWidth((int)(0.5d*Width));
        vwm.get("txcode").vw.setHeight((int)(55d*scale));
        // Sits 5*scale under infocode; with Height 1280 and scale 2 the top is 64 + 256 + 10 =
        // 330.
        vwm.get("txcode").vw.setTop((int)((vwm.get("infocode").vw.getTop()+vwm.get("infocode").vw.getHeight())+5d*scale));
        vwm.get("txcode").vw.setLeft((int)(0.5d*Width-vwm.get("txcode").vw.getWidth()/2));
        // btnccorreo copies txcode's left and width, so it must be placed after txcode.
        vwm.get("btnccorreo").vw.setLeft((int)(vwm.get("txcode").vw.getLeft()));
        vwm.get("btnccorreo").vw.setWidth((int)(vwm.get("txcode").vw.getWidth()));
        vwm.get("btnccorreo").vw.setHeight((int)(50d*scale));
        vwm.get("btnccorreo").vw.setTop((int)((vwm.get("txcode").vw.getTop()+vwm.get("txcode").vw.getHeight())+20d*scale));
    }
}
