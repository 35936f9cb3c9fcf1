/*
 * Places a text field txhb near the top and a panel pnhc that fills the rest of the screen below
 * it, after LayoutBuilder scales all views at rate 0.3.
 */
package jalnevik.com.designerscripts;

import anywheresoftware.b4a.BA;

public class LS_form_cred_historial
{
    public static void LS_general(BA ba, android.view.View _rootview, anywheresoftware.b4a.keywords.LayoutValues _lv, java.util.Map _props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vwm, int Width, int Height, float scale) throws Exception
    {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vwm);
        vwm.get("txhb").vw.setLeft((int)(5d*scale));
        vwm.get("txhb").vw.setWidth((int) (1.0d *Width-10d*scale));
        vwm.get("txhb").vw.setHeight((int)(55d*scale));
        vwm.get("txhb").vw.setTop((int)(60d*scale));
        vwm.get("pnhc").vw.setLeft((int)(0));
        vwm.get("pnhc").vw.setWidth((int) (1.0d *Width));
        vwm.get("pnhc").vw.setTop((int)(vwm.get("txhb").vw.getTop()+vwm.get("txhb").vw.getHeight()+10d*scale));
        // Height is whatever remains from pnhc's top to the screen bottom; with scale 2 its top is
        // 120 + 110 + 20 = 250.
        vwm.get("pnhc").vw.setHeight((int) (1.0d *Height-vwm.get("pnhc").vw.getTop()));
    }
}
