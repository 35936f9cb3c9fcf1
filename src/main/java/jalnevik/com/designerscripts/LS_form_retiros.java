/*
 * Lays out one form. A 40dip bar spans the full width at the very top, and a 55dip input starts at
 * 20% of the height. An info view of 20% height sits right below the input, with a half-width
 * button centered under it. Lower views read the Top and Height of the view above, so the order of
 * assignments matters.
 */
package jalnevik.com.designerscripts;

public class LS_form_retiros {
/**
 * With height 1000 and scale 2, txrab1 spans 200 to 310, inforab starts at 320 and is 200 tall,
 * and btnrab starts at 530. getWidth()/2 is integer division, so an odd button width loses half a
 * pixel when centering.
 */
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues _lv, java.util.Map _t, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _views, int width, int height, float scale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
 //AutoScaleAll
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_views);
 //ttform.Left = 0
_views.get("ttform").vw.setLeft((int) (0));
 //ttform.Width = 100%x*1
_views.get("ttform").vw.setWidth((int) ((width*1d*1)));
 //ttform.Height = 40dip
_views.get("ttform").vw.setHeight((int) (40d * scale));
 //ttform.Top = 0
_views.get("ttform").vw.setTop((int) (0));
 //txrab1.Left = 5dip
_views.get("txrab1").vw.setLeft((int) (5d * scale));
 //txrab1.Top = .2 * 100%y
_views.get("txrab1").vw.setTop((int) (.2 * (height*1d)));
 //txrab1.Width = 100%x*1 - 10dip
_views.get("txrab1").vw.setWidth((int) ((width*1d*1) - (10d * scale)));
 //txrab1.Height = 55dip
_views.get("txrab1").vw.setHeight((int) (55d * scale));
 //inforab.Height = .2 * 100%y
_views.get("inforab").vw.setHeight((int) (.2 * (height*1d)));
 //inforab.Left =  txrab1.Left
_views.get("inforab").vw.setLeft(_views.get("txrab1").vw.getLeft());
 //inforab.Width = txrab1.Width
_views.get("inforab").vw.setWidth(_views.get("txrab1").vw.getWidth());
 //inforab.Top =  txrab1.Top + txrab1.Height + 5dip
_views.get("inforab").vw.setTop((int) ((_views.get("txrab1").vw.getTop() + _views.get("txrab1").vw.getHeight() + (5d * scale))));
 //btnrab.Width =  50%x
_views.get("btnrab").vw.setWidth((int) ((width*1d)*0.5));
 //btnrab.Height = 50dip
_views.get("btnrab").vw.setHeight((int) (50d * scale));
 //btnrab.Top = inforab.Top + inforab.Height + 5dip
_views.get("btnrab").vw.setTop((int) ((_views.get("inforab").vw.getTop() + _views.get("inforab").vw.getHeight() + (5d * scale))));
 //btnrab.Left = (100%x*0.5) - (btnrab.Width/2)
_views.get("btnrab").vw.setLeft((int) ((width*1d)*0.5 - (_views.get("btnrab").vw.getWidth()/2)));
}
}
