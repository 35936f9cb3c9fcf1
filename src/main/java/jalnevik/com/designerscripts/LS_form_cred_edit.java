/*
 * Lays out a form of stacked fields from the view map: LayoutBuilder first scales every view at
 * rate 0.3, then each entry is placed from Width, Height and scale. Most views copy left, height
 * or width from txdni and take their top from the bottom of the view above. The statements must
 * keep this order, because each getTop, getHeight or getWidth reads a value set earlier. Each
 * lookup expects its key to be present in vwm.
 */
package jalnevik.com.designerscripts;

import anywheresoftware.b4a.BA;

public class LS_form_cred_edit
{
    public static void LS_general(BA ba, android.view.View _rootview, anywheresoftware.b4a.keywords.LayoutValues _lv, java.util.Map _props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vwm, int Width, int Height, float scale) throws Exception
    {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vwm);
        vwm.get("sombra").vw.setLeft((int)(0));
        vwm.get("sombra").vw.setWidth((int) (1.0d *Width));
        vwm.get("sombra").vw.setHeight((int) (1.0d *Height));
        vwm.get("sombra").vw.setTop((int)(0));
        // Top becomes minus the full screen height, so the full-size sombra panel sits just above
        // the visible area; it also starts hidden.
        vwm.get("sombra").vw.setTop((int)((0)-vwm.get("sombra").vw.getHeight()));
        vwm.get("sombra").vw.setVisible(BA.parseBoolean("false"));
        vwm.get("lbinfo1").vw.setTop((int)(0));
        vwm.get("lbinfo1").vw.setHeight((int)(20d*scale));
        vwm.get("lbinfo1").vw.setLeft((int)(5d*scale));
        // Leaves a 5*scale margin on each side: with scale 2 and Width 720, left is 10 and width
        // is 720 - 20 = 700.
        vwm.get("lbinfo1").vw.setWidth((int)(Width-10d*scale));
        vwm.get("txdni").vw.setLeft((int)(5d*scale));
        vwm.get("txdni").vw.setHeight((int)(55d*scale));
        // Placed 2*scale below lbinfo1; with scale 2 the top is 0 + 40 + 4 = 44.
        vwm.get("txdni").vw.setTop((int)(vwm.get("lbinfo1").vw.getTop()+vwm.get("lbinfo1").vw.getHeight()+2*scale));
        vwm.get("txdni").vw.setWidth((int)(Width-10d*scale));
        vwm.get("txnom").vw.setLeft((int)(vwm.get("txdni").vw.getLeft()));
        vwm.get("txnom").vw.setHeight((int)(vwm.get("txdni").vw.getHeight()));
        vwm.get("txnom").vw.setTop((int)(vwm.get("txdni").vw.getTop()+vwm.get("txdni").vw.getHeight()+5d*scale));
        vwm.get("txnom").vw.setWidth((int)(vwm.get("txdni").vw.getWidth()));
        // btndr is a square whose side equals txdni's height, so it matches the text fields.
        vwm.get("btndr").vw.setWidth((int)(vwm.get("txdni").vw.getHeight()));
        vwm.get("btndr").vw.setHeight((int)(vwm.get("btndr").vw.getWidth()));
        // Right-aligned with a 5*scale margin.
        vwm.get("btndr").vw.setLeft((int)(Width-vwm.get("btndr").vw.getWidth()-5d*scale));
        vwm.get("btndr").vw.setTop((int)(vwm.get("txnom").vw.getTop()+vwm.get("txnom").vw.getHeight()+5d*scale));
        vwm.get("txdr").vw.setLeft((int)(vwm.get("txdni").vw.getLeft()));
        vwm.get("txdr").vw.setHeight((int)(vwm.get("txdni").vw.getHeight()));
        vwm.get("txdr").vw.setTop((int)(vwm.get("btndr").vw.getTop()));
        // txdr shares the row with btndr, so its width is txdni's width minus the button and a
        // 2*scale gap: with scale 2 that is 700 - 110 - 4 = 586, ending at 596 just before btndr
        // at 600.
        vwm.get("txdr").vw.setWidth((int)(vwm.get("txdni").vw.getWidth()-vwm.get("btndr").vw.getWidth()-2*scale));
        vwm.get("btncel").vw.setWidth((int)(vwm.get("btndr").vw.getWidth()));
        // Height reuses btndr's width, which keeps btncel square.
        vwm.get("btncel").vw.setHeight((int)(vwm.get("btndr").vw.getWidth()));
        vwm.get("btncel").vw.setLeft((int)(vwm.get("btndr").vw.getLeft()));
        vwm.get("btncel").vw.setTop((int)(vwm.get("btndr").vw.getTop()+vwm.get("btndr").vw.getHeight()+5d*scale));
        vwm.get("txcel").vw.setLeft((int)(vwm.get("txdni").vw.getLeft()));
        vwm.get("txcel").vw.setHeight((int)(vwm.get("txdni").vw.getHeight()));
        vwm.get("txcel").vw.setTop((int)(vwm.get("btncel").vw.getTop()));
        // Reusing txdr's width leaves room for btncel in the same row.
        vwm.get("txcel").vw.setWidth((int)(vwm.get("txdr").vw.getWidth()));
        vwm.get("lbinfo2").vw.setTop((int)(vwm.get("txcel").vw.getTop()+vwm.get("txcel").vw.getHeight()+10d*scale));
        vwm.get("lbinfo2").vw.setHeight((int)(vwm.get("lbinfo1").vw.getHeight()));
        vwm.get("lbinfo2").vw.setLeft((int)(vwm.get("lbinfo1").vw.getLeft()));
        vwm.get("lbinfo2").vw.setWidth((int)(vwm.get("lbinfo1").vw.getWidth()));
        vwm.get("txfechaent").vw.setTop((int)(vwm.get("lbinfo2").vw.getTop()+vwm.get("lbinfo2").vw.getHeight()+2*scale));
        vwm.get("txfechaent").vw.setLeft((int)(vwm.get("txdni").vw.getLeft()));
        vwm.get("txfechaent").vw.setHeight((int)(vwm.get("txdni").vw.getHeight()));
        vwm.get("txfechaent").vw.setWidth((int)(vwm.get("txcel").vw.getWidth()));
        vwm.get("btnfecha").vw.setWidth((int)(vwm.get("btncel").vw.getWidth()));
        vwm.get("btnfecha").vw.setHeight((int)(vwm.get("btncel").vw.getHeight()));
        vwm.get("btnfecha").vw.setTop((int)(vwm.get("txfechaent").vw.getTop()));
        // Placed 2*scale to the right of txfechaent, which has txcel's shortened width, forming
        // the same field-and-button row as above.
        vwm.get("btnfecha").vw.setLeft((int)(vwm.get("txfechaent").vw.getLeft()+vwm.get("txfechaent").vw.getWidth()+2*scale));
        vwm.get("lbinfo3").vw.setHeight((int)(vwm.get("lbinfo1").vw.getHeight()));
        vwm.get("lbinfo3").vw.setTop((int)(vwm.get("txfechaent").vw.getTop()+vwm.get("txfechaent").vw.getHeight()/2.0d-vwm.get("lbinfo3").vw.getHeight()/2.0d));
        vwm.get("lbinfo3").vw.setLeft((int)(vwm.get("txfechaent").vw.getLeft()+vwm.get("txfechaent").vw.getWidth()+2*scale));
        vwm.get("lbinfo3").vw.setWidth((int) (Width-vwm.get("lbinfo3").vw.getLeft()-5d*scale));
        // These statements set lbinfo3's final placement: a full-width heading 10*scale below
        // txfechaent, with height, left and width taken from lbinfo1.
        vwm.get("lbinfo3").vw.setTop((int)(vwm.get("txfechaent").vw.getTop()+vwm.get("txfechaent").vw.getHeight()+10d*scale));
        vwm.get("lbinfo3").vw.setHeight((int)(vwm.get("lbinfo1").vw.getHeight()));
        vwm.get("lbinfo3").vw.setLeft((int)(vwm.get("lbinfo1").vw.getLeft()));
        vwm.get("lbinfo3").vw.setWidth((int)(vwm.get("lbinfo1").vw.getWidth()));
        vwm.get("txbln").vw.setLeft((int)(vwm.get("txdni").vw.getLeft()));
        vwm.get("txbln").vw.setHeight((int)(vwm.get("txdni").vw.getHeight()));
        vwm.get("txbln").vw.setTop((int)(vwm.get("lbinfo3").vw.getTop()+vwm.get("lbinfo3").vw.getHeight()+2*scale));
        vwm.get("txbln").vw.setWidth((int)(vwm.get("txdni").vw.getWidth()));
        vwm.get("txdescrip").vw.setLeft((int)(vwm.get("txdni").vw.getLeft()));
        vwm.get("txdescrip").vw.setHeight((int)(vwm.get("txdni").vw.getHeight()));
        vwm.get("txdescrip").vw.setTop((int)(vwm.get("txbln").vw.getTop()+vwm.get("txbln").vw.getHeight()+5d*scale));
        vwm.get("txdescrip").vw.setWidth((int)(vwm.get("txdni").vw.getWidth()));
        // btngps is a fixed 50*scale tall, margin-to-margin button stacked last, 5*scale below
        // txdescrip.
        vwm.get("btngps").vw.setHeight((int)(50d*scale));
        vwm.get("btngps").vw.setLeft((int)(5d*scale));
        vwm.get("btngps").vw.setWidth((int)(Width-10d*scale));
        vwm.get("btngps").vw.setTop((int)(vwm.get("txdescrip").vw.getTop()+vwm.get("txdescrip").vw.getHeight()+5d*scale));
    }
}
