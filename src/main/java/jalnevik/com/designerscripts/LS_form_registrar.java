package jalnevik.com.designerscripts;

/**
 * Stacks the form rows top to bottom, 5dip apart. Each Top reads the previous view's Top and
 * Height, so the rows must be set in this order. txuser uses txnom.Height in place of
 * txcel.Height, which gives the same result because txcel copies txnom's height. txpass1 and
 * txpass2 each take half of txuser's width minus 2.5dip, so with the 5dip gap between them they
 * span the full width. For example, with width 720 and scale 2, txpass1 is 345 wide and txpass2
 * starts at 365 and ends at 710, the same right edge as addcuenta. btn2 reads txpass1's width, so
 * txpass1 must be sized first.
 */
public class LS_form_registrar {
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues _lv, java.util.Map _t, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _views, int width, int height, float scale) throws Exception {
// The rate is set before AutoScaleAll. Sizes assigned afterwards replace the scaled ones.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
 //AutoScaleAll
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_views);
 //addcuenta.Top = 65dip
_views.get("addcuenta").vw.setTop((int) (65d * scale));
 //addcuenta.Left = 5dip
_views.get("addcuenta").vw.setLeft((int) (5d * scale));
 //addcuenta.Width = 100%x - (10dip)
_views.get("addcuenta").vw.setWidth((int) ((width*1d) - (10d * scale)));
 //addcuenta.Height = 50dip
_views.get("addcuenta").vw.setHeight((int) (50d * scale));
 //btn1.Left = addcuenta.Left
_views.get("btn1").vw.setLeft(_views.get("addcuenta").vw.getLeft());
 //btn1.Width = addcuenta.Width
_views.get("btn1").vw.setWidth(_views.get("addcuenta").vw.getWidth());
 //btn1.Height = addcuenta.Height
_views.get("btn1").vw.setHeight(_views.get("addcuenta").vw.getHeight());
 //btn1.Top = addcuenta.Top + addcuenta.Height + 5dip
_views.get("btn1").vw.setTop((int) ((_views.get("addcuenta").vw.getTop() + _views.get("addcuenta").vw.getHeight() + (5d * scale))));
 //txnom.Height = 55dip
_views.get("txnom").vw.setHeight((int) (55d * scale));
 //txnom.Left = btn1.Left
_views.get("txnom").vw.setLeft(_views.get("btn1").vw.getLeft());
 //txnom.Width = btn1.Width
_views.get("txnom").vw.setWidth(_views.get("btn1").vw.getWidth());
 //txnom.Top = btn1.Top + btn1.Height + 5dip
_views.get("txnom").vw.setTop((int) ((_views.get("btn1").vw.getTop() + _views.get("btn1").vw.getHeight() + (5d * scale))));
 //txcel.Height = txnom.Height
_views.get("txcel").vw.setHeight(_views.get("txnom").vw.getHeight());
 //txcel.Left = txnom.Left
_views.get("txcel").vw.setLeft(_views.get("txnom").vw.getLeft());
 //txcel.Width = txnom.Width
_views.get("txcel").vw.setWidth(_views.get("txnom").vw.getWidth());
 //txcel.Top = txnom.Top + txnom.Height + 5dip
_views.get("txcel").vw.setTop((int) ((_views.get("txnom").vw.getTop() + _views.get("txnom").vw.getHeight() + (5d * scale))));
 //txuser.Height = txnom.Height
_views.get("txuser").vw.setHeight(_views.get("txnom").vw.getHeight());
 //txuser.Left = txnom.Left
_views.get("txuser").vw.setLeft(_views.get("txnom").vw.getLeft());
 //txuser.Width = txnom.Width
_views.get("txuser").vw.setWidth(_views.get("txnom").vw.getWidth());
 //txuser.Top =  txcel.Top + + txnom.Height + 5dip
_views.get("txuser").vw.setTop((int) ((_views.get("txcel").vw.getTop() + _views.get("txnom").vw.getHeight() + (5d * scale))));
 //txpass1.Height = txnom.Height
_views.get("txpass1").vw.setHeight(_views.get("txnom").vw.getHeight());
 //txpass1.Left = txnom.Left
_views.get("txpass1").vw.setLeft(_views.get("txnom").vw.getLeft());
 //txpass1.Width = (txuser.Width /2) -  5dip / 2
_views.get("txpass1").vw.setWidth((int) ((_views.get("txuser").vw.getWidth()/(double)2d) - (5d * scale)/(double)2));
 //txpass1.Top =  txuser.Top + txnom.Height + 5dip
_views.get("txpass1").vw.setTop((int) ((_views.get("txuser").vw.getTop() + _views.get("txnom").vw.getHeight() + (5d * scale))));
 //txpass2.Height = txnom.Height
_views.get("txpass2").vw.setHeight(_views.get("txnom").vw.getHeight());
 //txpass2.Left = txpass1.Left + txpass1.Width + 5dip
_views.get("txpass2").vw.setLeft((int) ((_views.get("txpass1").vw.getLeft() + _views.get("txpass1").vw.getWidth() + (5d * scale))));
 //txpass2.Width = txpass1.Width
_views.get("txpass2").vw.setWidth(_views.get("txpass1").vw.getWidth());
 //txpass2.Top =  txpass1.Top
_views.get("txpass2").vw.setTop(_views.get("txpass1").vw.getTop());
 //btn2.Width = txpass1.Width
_views.get("btn2").vw.setWidth(_views.get("txpass1").vw.getWidth());
 //btn2.Height = addcuenta.Height
_views.get("btn2").vw.setHeight(_views.get("addcuenta").vw.getHeight());
 //btn2.Top = txpass1.Top + txpass1.Height + 20dip
_views.get("btn2").vw.setTop((int) ((_views.get("txpass1").vw.getTop() + _views.get("txpass1").vw.getHeight() + (20d * scale))));
 //btn2.Left = ((100%x) / 2) - (btn2.Width / 2)
_views.get("btn2").vw.setLeft((int) ((((double)(width)) * (0.5)) - ((_views.get("btn2").vw.getWidth() / 2))));
}
}
