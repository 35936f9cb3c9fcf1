/*
 * Scales every view using a scale rate of 0.3 that is set just before. No view is moved or resized
 * on its own afterwards.
 */
package jalnevik.com.designerscripts;

public class LS_pclvseekbar {
public static void  LS_general(anywheresoftware.b4a.BA ba, android.view.View v, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map jo, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int w, int h, float sr) throws Exception{
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
}
}
