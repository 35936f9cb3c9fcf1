/*
 * Lays out one form from top to bottom. An info view 20% of the height sits at the top, with a
 * date field and a time field side by side below it. A button 70% of the width is centered under
 * them. Each view is placed from values already set on the view above or beside it, so the
 * assignments must keep their order.
 */
package jalnevik.com.designerscripts;

public class LS_form_retacar {
/**
 * width and height are the layout size in pixels, and scale converts dip. With width 1000 and
 * scale 2, txretacarfecha is 500 - 15 = 485 wide. txretacarhora then starts at 10 + 485 + 10 = 505
 * and ends at 990, leaving the same 5dip margin on the right. The button is 700 wide at Left 500 -
 * 350 = 150.
 */
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues _lv, java.util.Map _t, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _views, int width, int height, float scale) throws Exception {
// The scale rate is set before the auto-scale call that uses it.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
 //AutoScaleAll
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_views);
 //inforetacar.Height = 100%y*0.2
_views.get("inforetacar").vw.setHeight((int) ((height*1d)*0.2));
 //inforetacar.Left = 5dip
_views.get("inforetacar").vw.setLeft((int) (5d * scale));
 //inforetacar.Top = 5dip
_views.get("inforetacar").vw.setTop((int) (5d * scale));
 //inforetacar.Width = 100%x*1 - 10dip
_views.get("inforetacar").vw.setWidth((int) ((width*1d*1) - (10d * scale)));
 //txretacarfecha.Top = inforetacar.Top + inforetacar.Height + 5dip
_views.get("txretacarfecha").vw.setTop((int) ((_views.get("inforetacar").vw.getTop() + _views.get("inforetacar").vw.getHeight() + (5d * scale))));
 //txretacarfecha.Left = 5dip
_views.get("txretacarfecha").vw.setLeft((int) (5d * scale));
 //txretacarfecha.Width = (100%x)/2 - 15dip/2
_views.get("txretacarfecha").vw.setWidth((int) ((width*1d)/(double)2 - (15d * scale)/(double)2));
 //txretacarfecha.Height = 55dip
_views.get("txretacarfecha").vw.setHeight((int) (55d * scale));
 //txretacarhora.Top = txretacarfecha.Top
_views.get("txretacarhora").vw.setTop(_views.get("txretacarfecha").vw.getTop());
 //txretacarhora.Width = txretacarfecha.Width
_views.get("txretacarhora").vw.setWidth(_views.get("txretacarfecha").vw.getWidth());
 //txretacarhora.Height = txretacarfecha.Height
_views.get("txretacarhora").vw.setHeight(_views.get("txretacarfecha").vw.getHeight());
 //txretacarhora.Left = txretacarfecha.Left + txretacarfecha.Width + 5dip
_views.get("txretacarhora").vw.setLeft((int) ((_views.get("txretacarfecha").vw.getLeft() + _views.get("txretacarfecha").vw.getWidth() + (5d * scale))));
 //btnretacarapli.Width = 70%x
_views.get("btnretacarapli").vw.setWidth((int) ((width*1d)*0.7));
 //btnretacarapli.Top = txretacarfecha.Top + txretacarfecha.Height + 10dip
_views.get("btnretacarapli").vw.setTop((int) ((_views.get("txretacarfecha").vw.getTop() + _views.get("txretacarfecha").vw.getHeight() + (10d * scale))));
 //btnretacarapli.Left = (100%x*.5) - (btnretacarapli.Width/2)
_views.get("btnretacarapli").vw.setLeft((int) ((width*1d)*0.5 - (_views.get("btnretacarapli").vw.getWidth()/2)));
 //btnretacarapli.Height = 50dip
_views.get("btnretacarapli").vw.setHeight((int) (50d * scale));
}
}
