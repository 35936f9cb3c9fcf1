package jalnevik.com.designerscripts;

import java.util.Map;

public class LS_form_liquidar_report_grafica{
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent,anywheresoftware.b4a.keywords.LayoutValues LV,
            java.util.Map userDefinedItems,
            java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> idsMap, 
            int width,int height, float scale) throws Exception {
 anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.30);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll((Map)(idsMap));
idsMap.get("panel1").vw.setTop((int)((5.0*scale)));
idsMap.get("panel1").vw.setHeight((int)(((height*1.0)-idsMap.get("panel1").vw.getTop())-(5.0*scale)));
idsMap.get("panel1").vw.setWidth((int)((width*0.75)));
// panel1 is right-aligned with a 5*scale margin. With width 800 and scale 1, panel1 is 600 wide
// and its left is 800 - 600 - 5 = 195.
idsMap.get("panel1").vw.setLeft((int)(((width*1.0)-idsMap.get("panel1").vw.getWidth())-(5.0*scale)));
idsMap.get("pizzav21").vw.setLeft((int)((5.0*scale)));
idsMap.get("pizzav21").vw.setTop((int)((5.0*scale)));
idsMap.get("pizzav21").vw.setWidth((int)(idsMap.get("panel1").vw.getWidth()-(10.0*scale)));
idsMap.get("pizzav21").vw.setHeight((int)(idsMap.get("panel1").vw.getHeight()-(10.0*scale)));
idsMap.get("lbttgrafic").vw.setLeft((int)((5.0*scale)));
// lbttgrafic fills the space left of panel1, which in the example above is 195 - 5 - 5 = 185 wide.
// cbmcolumn and cbmyear copy this width.
idsMap.get("lbttgrafic").vw.setWidth((int)((idsMap.get("panel1").vw.getLeft()-idsMap.get("lbttgrafic").vw.getLeft())-(5.0*scale)));
idsMap.get("lbttgrafic").vw.setTop((int)((5.0*scale)));
idsMap.get("lbttgrafic").vw.setHeight((int)((40.0*scale)));
idsMap.get("cbmcolumn").vw.setHeight((int)((55.0*scale)));
idsMap.get("cbmcolumn").vw.setLeft((int)(idsMap.get("lbttgrafic").vw.getLeft()));
idsMap.get("cbmcolumn").vw.setWidth((int)(idsMap.get("lbttgrafic").vw.getWidth()));
idsMap.get("cbmcolumn").vw.setTop((int)((idsMap.get("lbttgrafic").vw.getTop()+idsMap.get("lbttgrafic").vw.getHeight())+(5.0*scale)));
idsMap.get("cbmyear").vw.setHeight((int)(idsMap.get("cbmcolumn").vw.getHeight()));
idsMap.get("cbmyear").vw.setLeft((int)(idsMap.get("cbmcolumn").vw.getLeft()));
idsMap.get("cbmyear").vw.setWidth((int)(idsMap.get("cbmcolumn").vw.getWidth()));
// cbmyear follows cbmcolumn with the same 5*scale gap used between lbttgrafic and cbmcolumn.
idsMap.get("cbmyear").vw.setTop((int)((idsMap.get("cbmcolumn").vw.getTop()+idsMap.get("cbmcolumn").vw.getHeight())+(5.0*scale)));

 }
}
