/*
 * Lays out a centered square cltfoto, a full-width cltnom strip under it, a cltinfo block pinned
 * to the bottom and listopcred filling the space between, after scaling all views at rate 0.3.
 * cltinfo must be sized before listopcred, because the list's height subtracts it.
 */
package jalnevik.com.designerscripts;

import anywheresoftware.b4a.BA;

public class LS_form_cred_info
{
    public static void LS_general(BA ba, android.view.View _rootview, anywheresoftware.b4a.keywords.LayoutValues _lv, java.util.Map _props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vwm, int Width, int Height, float scale) throws Exception
    {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vwm);
        vwm.get("cltfoto").vw.setWidth((int)(0.25d*Width));
        vwm.get("cltfoto").vw.setHeight((int)(vwm.get("cltfoto").vw.getWidth()));
        vwm.get("cltfoto").vw.setTop((int)(5d*scale));
        // Centers it: half the screen width minus half its own width, e.g. 360 - 90 = 270 when
        // Width is 720.
        vwm.get("cltfoto").vw.setLeft((int)(0.5d*Width-vwm.get("cltfoto").vw.getWidth()/2));
        vwm.get("cltnom").vw.setHeight((int)(30d*scale));
        vwm.get("cltnom").vw.setLeft((int)(0));
        vwm.get("cltnom").vw.setWidth((int) (1.0d *Width));
        vwm.get("cltnom").vw.setTop((int)(vwm.get("cltfoto").vw.getTop()+vwm.get("cltfoto").vw.getHeight()));
        vwm.get("cltinfo").vw.setHeight((int)(0.4d*Height));
        vwm.get("cltinfo").vw.setLeft((int)(5d*scale));
        vwm.get("cltinfo").vw.setWidth((int)(1.0d*Width-10d*scale));
        vwm.get("cltinfo").vw.setTop((int)(1.0d*Height-vwm.get("cltinfo").vw.getHeight()-5d*scale));
        vwm.get("listopcred").vw.setLeft((int)(5d*scale));
        vwm.get("listopcred").vw.setWidth((int)(Width-10d*scale));
        vwm.get("listopcred").vw.setTop((int)(vwm.get("cltnom").vw.getTop()+vwm.get("cltnom").vw.getHeight()+5d*scale));
        // Takes the space between its top and cltinfo, less a 10*scale margin: with Height 1280,
        // scale 2 and top 300, that is 1280 - 300 - 512 - 20 = 448.
        vwm.get("listopcred").vw.setHeight((int)(1.0d*Height-vwm.get("listopcred").vw.getTop()-vwm.get("cltinfo").vw.getHeight()-10d*scale));
    }
}
