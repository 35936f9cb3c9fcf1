/*
 * Lays out a detail screen from both ends. A centered square icon and a title are anchored at the
 * top. Two half-width buttons and two half-width labels are anchored at the bottom. A content view
 * fills the gap between them, and because its height depends on lbcant's top it is set last.
 */
package jalnevik.com.designerscripts;

import java.util.Map;

public class LS_form_estadisticas2 { 
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map ScriptExtras, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> designerViews, int width, int height, float scale ) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(designerViews);
designerViews.get("lbicon").vw.setWidth((int)((width*0.25d)+0));
// Square: the height copies the width, 90 at width 360.
designerViews.get("lbicon").vw.setHeight(designerViews.get("lbicon").vw.getWidth());
designerViews.get("lbicon").vw.setTop((int)((5.0*scale)));
designerViews.get("lbicon").vw.setLeft((int)((width*0.5d)-(designerViews.get("lbicon").vw.getWidth()/2)));
designerViews.get("lbtt").vw.setLeft((int)(0));
designerViews.get("lbtt").vw.setWidth((int)((width*1.0d)+0));
designerViews.get("lbtt").vw.setHeight((int)((40.0*scale)));
designerViews.get("lbtt").vw.setTop((int)(designerViews.get("lbicon").vw.getTop()+designerViews.get("lbicon").vw.getHeight()));
designerViews.get("btn1").vw.setHeight((int)((50.0*scale)));
// Half the width minus half of three 5*scale gaps: 180 - 7.5 = 172.5, truncated to 172.
designerViews.get("btn1").vw.setWidth((int)((width*1.0d/2)-(15.0*scale)/2));
// 5*scale above the bottom: 640 - 50 - 5 = 585.
designerViews.get("btn1").vw.setTop((int)((height*1.0d)-designerViews.get("btn1").vw.getHeight()-(5.0*scale)));
designerViews.get("btn1").vw.setLeft((int)((5.0*scale)));
designerViews.get("btn2").vw.setHeight(designerViews.get("btn1").vw.getHeight());
designerViews.get("btn2").vw.setLeft((int)((designerViews.get("btn1").vw.getLeft()+designerViews.get("btn1").vw.getWidth())+(5.0*scale)));
designerViews.get("btn2").vw.setWidth(designerViews.get("btn1").vw.getWidth());
designerViews.get("btn2").vw.setTop(designerViews.get("btn1").vw.getTop());
designerViews.get("lbcant").vw.setLeft((int)((5.0*scale)));
designerViews.get("lbcant").vw.setWidth((int)((width*1.0d/2)-(10.0*scale)/2));
designerViews.get("lbcant").vw.setHeight((int)((40.0*scale)));
// Sits 5*scale above the buttons: 585 - 40 - 5 = 540.
designerViews.get("lbcant").vw.setTop((int)((designerViews.get("btn1").vw.getTop()-designerViews.get("lbcant").vw.getHeight())-(5.0*scale)));
// Butts against lbcant with no gap; lbcant's width of 175 puts lbtotal at 180..355.
designerViews.get("lbtotal").vw.setLeft((int)(designerViews.get("lbcant").vw.getLeft()+designerViews.get("lbcant").vw.getWidth()));
designerViews.get("lbtotal").vw.setWidth(designerViews.get("lbcant").vw.getWidth());
designerViews.get("lbtotal").vw.setHeight(designerViews.get("lbcant").vw.getHeight());
designerViews.get("lbtotal").vw.setTop(designerViews.get("lbcant").vw.getTop());
designerViews.get("infoweb").vw.setLeft((int)((5.0*scale)));
designerViews.get("infoweb").vw.setTop((int)(designerViews.get("lbtt").vw.getTop()+designerViews.get("lbtt").vw.getHeight()));
designerViews.get("infoweb").vw.setWidth((int)((width*1.0d)-(10.0*scale)));
// Spans from under the title (135 at scale 1) to the labels' top: 540 - 135 = 405.
designerViews.get("infoweb").vw.setHeight((int)((designerViews.get("lbcant").vw.getTop()-designerViews.get("infoweb").vw.getTop())));

}
}
