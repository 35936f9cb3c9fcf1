package jalnevik.com.designerscripts;

/**
 * Lays out the perapp form: the two buttons are pinned to the bottom and the panel fills the space
 * above them. Worked example, height 800 and scale 2: btn2 is at top 690, btn1 at 580, and panel1
 * runs from 130 to 570, leaving a 10px gap.
 */
public class LS_form_perapp {
/**
 * A name missing from _views makes get return null, so the call that follows throws.
 */
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues _lv, java.util.Map _t, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _views, int width, int height, float scale) throws Exception {
// The rate is set before AutoScaleAll. Views given an explicit size below have their scaled size
// overwritten.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
 //AutoScaleAll
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_views);
 //btn2.Height = 50dip
_views.get("btn2").vw.setHeight((int) (50d * scale));
 //btn2.Top = (100%y) - (btn2.Height) - (5dip)
_views.get("btn2").vw.setTop((int) ((((double)(height*1d)) - (_views.get("btn2").vw.getHeight()) - (5d * scale))));
 //btn2.Width = 75%x
_views.get("btn2").vw.setWidth((int) ((((double)(width)) * (0.75))));
 //btn2.Left = ((100%x) / 2) - (btn2.Width / 2)
_views.get("btn2").vw.setLeft((int) ((((double)(width)) * (0.5)) - ((_views.get("btn2").vw.getWidth() / 2))));
 //btn1.Height = btn2.Height
_views.get("btn1").vw.setHeight(_views.get("btn2").vw.getHeight());
 //btn1.Top = (btn2.Top - btn2.Height) - 5dip
_views.get("btn1").vw.setTop((int) ((_views.get("btn2").vw.getTop() - _views.get("btn2").vw.getHeight()) - (5d * scale)));
 //btn1.Width = btn2.Width
_views.get("btn1").vw.setWidth(_views.get("btn2").vw.getWidth());
 //btn1.Left = btn2.Left
_views.get("btn1").vw.setLeft(_views.get("btn2").vw.getLeft());
 //panel1.Top = 65dip
_views.get("panel1").vw.setTop((int) (65d * scale));
 //panel1.Left = 5dip
_views.get("panel1").vw.setLeft((int) (5d * scale));
 //panel1.Height = (100%y - panel1.Top) - (btn1.Height * 2) - 15dip
_views.get("panel1").vw.setHeight((int) (((height*1d) - _views.get("panel1").vw.getTop()) - (_views.get("btn1").vw.getHeight() * 2d) - (15d * scale)));
 //panel1.Width = 100%x*1 - 10dip
_views.get("panel1").vw.setWidth((int) ((width*1d*1) - (10d * scale)));
 //info.Left = 5dip
_views.get("info").vw.setLeft((int) (5d * scale));
 //info.Top = 5dip
_views.get("info").vw.setTop((int) (5d * scale));
 //info.Width = panel1.Width - 10dip
_views.get("info").vw.setWidth((int) (_views.get("panel1").vw.getWidth() - (10d * scale)));
 //info.Height = panel1.Height - 10dip
_views.get("info").vw.setHeight((int) (_views.get("panel1").vw.getHeight() - (10d * scale)));
}
}
