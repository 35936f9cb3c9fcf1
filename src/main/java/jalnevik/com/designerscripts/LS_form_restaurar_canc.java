/*
 * Lays out one screen after auto-scaling. listcanc fills the width minus 5dip margins and runs
 * from 60dip down to 5dip above the bottom. label1 is a full-width strip 20% of the height,
 * centered vertically and overlapping the list's area. Each Top is set before the Height or Left
 * that reads it.
 */
package jalnevik.com.designerscripts;

public class LS_form_restaurar_canc {
/**
 * dip values become pixels by multiplying by scale; with height 1000, label1 gets Height 200 and
 * Top 500 - 100 = 400.
 */
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues _lv, java.util.Map _t, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _views, int width, int height, float scale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
 //AutoScaleAll
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_views);
 //listcanc.Left = 5dip
_views.get("listcanc").vw.setLeft((int) (5d * scale));
 //listcanc.Top = 60dip
_views.get("listcanc").vw.setTop((int) (60d * scale));
 //listcanc.Width = 100%x*1 - 10dip
_views.get("listcanc").vw.setWidth((int) ((width*1d*1) - (10d * scale)));
 //listcanc.Height = (100%y*1 - listcanc.Top) -5dip
_views.get("listcanc").vw.setHeight((int) ((height*1d*1) - (_views.get("listcanc").vw.getTop()) -(5d * scale)));
 //label1.Height = 100%y * .2
_views.get("label1").vw.setHeight((int) ((height*1d)*.2));
 //label1.Left = 5dip
_views.get("label1").vw.setLeft((int) (5d * scale));
 //label1.Width = 100%x*1 - 10dip
_views.get("label1").vw.setWidth((int) ((width*1d*1) - (10d * scale)));
 //label1.Top = 50%y - label1.Height/2
_views.get("label1").vw.setTop((int) ((height*1d)*0.5 - (_views.get("label1").vw.getHeight() / 2)));
}
}
