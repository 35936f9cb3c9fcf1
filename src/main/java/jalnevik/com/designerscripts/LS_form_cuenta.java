/*
 * Places cbmcuentas at the top and an info area beneath it that takes 40% of Height. Two equal
 * buttons, btn2 and btn3, sit side by side under info, and a centered btn1 is pinned to the
 * bottom. A full-screen sombra panel is moved above the screen and hidden. Views are read back
 * after being set, so info must follow cbmcuentas and btn3 must follow btn2.
 */
package jalnevik.com.designerscripts;

import anywheresoftware.b4a.BA;

public class LS_form_cuenta
{
    public static void LS_general(BA ba, android.view.View _rootview, anywheresoftware.b4a.keywords.LayoutValues _lv, java.util.Map _props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vwm, int Width, int Height, float scale) throws Exception
    {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vwm);
        vwm.get("cbmcuentas").vw.setTop((int)(65d*scale));
        vwm.get("cbmcuentas").vw.setLeft((int)(5d*scale));
        vwm.get("cbmcuentas").vw.setWidth((int) (1.0d *Width-10d*scale));
        vwm.get("cbmcuentas").vw.setHeight((int)(55d*scale));
        vwm.get("info").vw.setLeft((int)(vwm.get("cbmcuentas").vw.getLeft()));
        vwm.get("info").vw.setWidth((int)(vwm.get("cbmcuentas").vw.getWidth()));
        vwm.get("info").vw.setTop((int)(vwm.get("cbmcuentas").vw.getTop()+vwm.get("cbmcuentas").vw.getHeight()));
        vwm.get("info").vw.setHeight((int)(0.4d*Height));
        vwm.get("btn1").vw.setHeight((int)(50d*scale));
        vwm.get("btn1").vw.setWidth((int)(0.5d*Width));
        // Half the screen wide and horizontally centered.
        vwm.get("btn1").vw.setLeft((int)(0.5d*Width-vwm.get("btn1").vw.getWidth()/2));
        vwm.get("btn1").vw.setTop((int)(1.0d*Height-vwm.get("btn1").vw.getHeight()-5d*scale));
        vwm.get("btn2").vw.setHeight((int)(vwm.get("btn1").vw.getHeight()));
        // Half the width minus half of 15*scale, so the two buttons share the left margin, a
        // middle gap and the right margin of 5*scale each: with Width 720 and scale 2, each is 345
        // wide and btn3 starts at 10 + 345 + 10 = 365.
        vwm.get("btn2").vw.setWidth((int)((1.0d*Width)/2.0d-15d*scale/2.0d));
        vwm.get("btn2").vw.setLeft((int)(5d*scale));
        vwm.get("btn2").vw.setTop((int)(vwm.get("info").vw.getTop()+vwm.get("info").vw.getHeight()));
        vwm.get("btn3").vw.setHeight((int)(vwm.get("btn2").vw.getHeight()));
        vwm.get("btn3").vw.setWidth((int)(vwm.get("btn2").vw.getWidth()));
        vwm.get("btn3").vw.setLeft((int)(vwm.get("btn2").vw.getLeft()+vwm.get("btn2").vw.getWidth()+5d*scale));
        vwm.get("btn3").vw.setTop((int)(vwm.get("btn2").vw.getTop()));
        vwm.get("sombra").vw.setTop((int)(0));
        vwm.get("sombra").vw.setLeft((int)(0));
        vwm.get("sombra").vw.setWidth((int) (1.0d *Width));
        vwm.get("sombra").vw.setHeight((int) (1.0d *Height));
        // Moves the full-height shade up by its own height so it sits just off-screen while
        // hidden.
        vwm.get("sombra").vw.setTop((int)((0)-vwm.get("sombra").vw.getHeight()));
        vwm.get("sombra").vw.setVisible(BA.parseBoolean("false"));
    }
}
