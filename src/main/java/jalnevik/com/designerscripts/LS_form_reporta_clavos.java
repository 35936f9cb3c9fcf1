package jalnevik.com.designerscripts;

/**
 * panel1 takes 20% of the height, and infoclavo is kept 5dip inside panel1's size on every side.
 * tx_nota sits 10dip below panel1. bt_reporta sits 10dip below tx_nota and is centred at half the
 * width: for a width of 720 it is 360 wide with left 180. Its Width must be set before Left
 * because Left reads it.
 */
public class LS_form_reporta_clavos {
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues _lv, java.util.Map _t, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _views, int width, int height, float scale) throws Exception {
// The rate is set before AutoScaleAll, which the explicit sizes below then override.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
 //AutoScaleAll
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_views);
 //panel1.Left = 5dip
_views.get("panel1").vw.setLeft((int) (5d * scale));
 //panel1.Width = 100%x*1 - 10dip
_views.get("panel1").vw.setWidth((int) ((width*1d*1) - (10d * scale)));
 //panel1.Top = 65dip
_views.get("panel1").vw.setTop((int) (65d * scale));
 //panel1.Height = 100%y*.2
_views.get("panel1").vw.setHeight((int) ((height*1d)*.2));
 //infoclavo.Left = 5dip
_views.get("infoclavo").vw.setLeft((int) (5d * scale));
 //infoclavo.Width = panel1.Width - 10dip
_views.get("infoclavo").vw.setWidth((int) (_views.get("panel1").vw.getWidth() - (10d * scale)));
 //infoclavo.Top = 5dip
_views.get("infoclavo").vw.setTop((int) (5d * scale));
 //infoclavo.Height = panel1.Height - 10dip
_views.get("infoclavo").vw.setHeight((int) (_views.get("panel1").vw.getHeight() - (10d * scale)));
 //tx_nota.Left = 5dip
_views.get("tx_nota").vw.setLeft((int) (5d * scale));
 //tx_nota.Width = panel1.Width - 10dip
_views.get("tx_nota").vw.setWidth((int) (_views.get("panel1").vw.getWidth() - (10d * scale)));
 //tx_nota.Top = panel1.Top + panel1.Height + 10dip
_views.get("tx_nota").vw.setTop((int) ((_views.get("panel1").vw.getTop() + _views.get("panel1").vw.getHeight() + (10d * scale))));
 //tx_nota.Height = 55dip
_views.get("tx_nota").vw.setHeight((int) (55d * scale));
 //bt_reporta.Width = 50%x
_views.get("bt_reporta").vw.setWidth((int) ((width*1d)*0.5));
 //bt_reporta.Top = tx_nota.Top + tx_nota.Height + 10dip
_views.get("bt_reporta").vw.setTop((int) ((_views.get("tx_nota").vw.getTop() + _views.get("tx_nota").vw.getHeight() + (10d * scale))));
 //bt_reporta.Height = 50dip
_views.get("bt_reporta").vw.setHeight((int) (50d * scale));
 //bt_reporta.Left = 50%x - bt_reporta.Width / 2
_views.get("bt_reporta").vw.setLeft((int) ((width*1d*0.5) - (_views.get("bt_reporta").vw.getWidth() / 2)));
}
}
