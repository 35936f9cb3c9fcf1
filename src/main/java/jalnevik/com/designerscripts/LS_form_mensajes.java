package jalnevik.com.designerscripts;

public class LS_form_mensajes {
public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View v, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int w, int h, float s) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("tablamsj").vw.setLeft((int)(0d)); 
views.get("tablamsj").vw.setWidth((int)((1d)*w)); 
views.get("tablamsj").vw.setTop((int)((60d)*s)); 
// With h = 800, s = 2 the table runs from 120 to 800, 680 high.
views.get("tablamsj").vw.setHeight((int)((1d)*h-(double)(views.get("tablamsj").vw.getTop()))); 
views.get("sombra").vw.setLeft((int)(0d)); 
views.get("sombra").vw.setTop((int)(0d)); 
views.get("sombra").vw.setWidth((int)((1d)*w));
views.get("sombra").vw.setHeight((int)(h*1d)); 
// Place the shadow panel just above the visible area
views.get("sombra").vw.setTop((int)(0-views.get("sombra").vw.getHeight()));
// Its height stays h, so setting its top back to 0 would cover the whole parent.
views.get("sombra").vw.setVisible(anywheresoftware.b4a.BA.parseBoolean("false")); 

}
}
