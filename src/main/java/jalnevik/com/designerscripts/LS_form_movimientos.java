package jalnevik.com.designerscripts;

public class LS_form_movimientos {
public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View v, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int w, int h, float s) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("cbmrutas").vw.setHeight((int)((55d)*s)); 
views.get("cbmrutas").vw.setTop((int)((55d)*s));
// Half the width less half of 15·s: with w = 400, s = 1 this truncates 192.5 to 192, so txfecha2
// runs from 202 to 394.
views.get("cbmrutas").vw.setWidth((int)(((1d)*w)/(double)2-(double)((15d)*s)/(double)2));
views.get("cbmrutas").vw.setLeft((int)((5d)*s)); 
views.get("txfecha1").vw.setHeight((int)(views.get("cbmrutas").vw.getHeight()));
views.get("txfecha1").vw.setLeft((int)((5d)*s));
views.get("txfecha1").vw.setWidth((int)(views.get("cbmrutas").vw.getWidth()));
views.get("txfecha1").vw.setTop((int)((views.get("cbmrutas").vw.getTop()+views.get("cbmrutas").vw.getHeight())+(5d)*s)); 
views.get("txfecha2").vw.setHeight((int)(views.get("txfecha1").vw.getHeight()));
views.get("txfecha2").vw.setLeft((int)((views.get("txfecha1").vw.getLeft()+views.get("txfecha1").vw.getWidth())+(5d)*s)); 
views.get("txfecha2").vw.setWidth((int)(views.get("txfecha1").vw.getWidth()));
views.get("txfecha2").vw.setTop((int)(views.get("txfecha1").vw.getTop()));
views.get("cbmmv").vw.setWidth((int)(views.get("txfecha1").vw.getWidth()));
views.get("cbmmv").vw.setHeight((int)(views.get("cbmrutas").vw.getHeight()));
views.get("cbmmv").vw.setTop((int)((views.get("txfecha1").vw.getTop()+views.get("txfecha1").vw.getHeight())+(5d)*s)); 
views.get("cbmmv").vw.setLeft((int)(views.get("txfecha1").vw.getLeft()));
views.get("lbinfo").vw.setHeight((int)((30d)*s)); 
views.get("lbinfo").vw.setLeft((int)(0d)); 
// The three bottom labels tile the full width: lbinfo and lbinfo3 each take half of w minus 25·s,
// which is 175 for w = 400, and lbinfo2 takes the 50·s between them, so lbinfo3 ends at 400.
views.get("lbinfo").vw.setWidth((int)(((1d)*w)/(double)2-(double)((50d)*s)/(double)2));
views.get("lbinfo").vw.setTop((int)((1d)*h-(double)(views.get("lbinfo").vw.getHeight()))); 
views.get("lbinfo2").vw.setHeight((int)(views.get("lbinfo").vw.getHeight()));
views.get("lbinfo2").vw.setLeft((int)(views.get("lbinfo").vw.getLeft()+views.get("lbinfo").vw.getWidth()));
views.get("lbinfo2").vw.setWidth((int)((50d)*s)); 
views.get("lbinfo2").vw.setTop((int)(views.get("lbinfo").vw.getTop()));
views.get("lbinfo3").vw.setHeight((int)(views.get("lbinfo").vw.getHeight()));
views.get("lbinfo3").vw.setLeft((int)(views.get("lbinfo2").vw.getLeft()+views.get("lbinfo2").vw.getWidth()));
views.get("lbinfo3").vw.setWidth((int)(views.get("lbinfo").vw.getWidth()));
views.get("lbinfo3").vw.setTop((int)(views.get("lbinfo").vw.getTop()));
views.get("web1").vw.setLeft((int)(views.get("cbmrutas").vw.getLeft()));
views.get("web1").vw.setWidth((int)(((1d)*w-(double)(views.get("web1").vw.getLeft()))-(double)((5d)*s)));
views.get("web1").vw.setTop((int)((views.get("cbmmv").vw.getTop()+views.get("cbmmv").vw.getHeight())+(5d)*s)); 
// Fills from below cbmmv down to lbinfo's top: in the example cbmmv sits at 175, so web1's top is
// 175 + 55 + 5 = 235 and its height is h - 235 - 30.
views.get("web1").vw.setHeight((int)(((1d)*h-(double)(views.get("web1").vw.getTop())-(double)(views.get("lbinfo").vw.getHeight()))));

}
}
