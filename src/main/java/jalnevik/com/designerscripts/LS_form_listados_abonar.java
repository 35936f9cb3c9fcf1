package jalnevik.com.designerscripts;

public class LS_form_listados_abonar {
public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View v, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int w, int h, float s) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("ablb1").vw.setHeight((int)((30d)*s)); 
views.get("ablb1").vw.setLeft((int)(0d)); 
views.get("ablb1").vw.setWidth((int)((1d)*w)); 
views.get("ablb1").vw.setTop((int)(0d)); 
// Half the width less half of a 15·s gutter: with w = 400, s = 2 that is 185, so abtx starts at
// 400 - 185 - 10 = 205 and ablb2, spanning 10 to 195, leaves a 10 pixel gap.
views.get("abtx").vw.setWidth((int)((0.50d)*w-(double)((15d)*s)/(double)2));
views.get("abtx").vw.setTop((int)((views.get("ablb1").vw.getTop()+views.get("ablb1").vw.getHeight())+(10d)*s)); 
views.get("abtx").vw.setHeight((int)((55d)*s)); 
views.get("abtx").vw.setLeft((int)(((1d)*w-views.get("abtx").vw.getWidth())-(5d)*s));
views.get("ablb2").vw.setHeight((int)(views.get("abtx").vw.getHeight()));
views.get("ablb2").vw.setTop((int)(views.get("abtx").vw.getTop()));
views.get("ablb2").vw.setLeft((int)((5d)*s));
views.get("ablb2").vw.setWidth((int)(views.get("abtx").vw.getWidth()));
views.get("ablb3").vw.setLeft((int)(views.get("ablb2").vw.getLeft()));
views.get("ablb3").vw.setTop((int)(views.get("ablb2").vw.getTop()));
views.get("ablb3").vw.setHeight((int)((20d)*s)); 
views.get("ablb3").vw.setWidth((int)(views.get("ablb2").vw.getWidth()));

}
}
