package jalnevik.com.designerscripts;

import java.util.Map;

public class LS_form_liquidar_report_detalles{
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent,anywheresoftware.b4a.keywords.LayoutValues LV,
            java.util.Map userDefinedItems,
            java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> idsMap, 
            int width,int height, float scale) throws Exception {
 anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.30);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll((Map)(idsMap));
idsMap.get("panel1").vw.setTop((int)((5.0*scale)));
idsMap.get("panel1").vw.setHeight((int)(((height*1.0)-idsMap.get("panel1").vw.getTop())-(5.0*scale)));
idsMap.get("panel1").vw.setWidth((int)((width*0.75)));
idsMap.get("panel1").vw.setLeft((int)(((width*0.5)-(idsMap.get("panel1").vw.getWidth()/2))));
idsMap.get("lbttdetalles").vw.setHeight((int)((40.0*scale)));
idsMap.get("lbttdetalles").vw.setLeft((int)((5.0*scale)));
idsMap.get("lbttdetalles").vw.setWidth((int)(idsMap.get("panel1").vw.getWidth()-(10.0*scale)));
idsMap.get("lbttdetalles").vw.setTop((int)((5.0*scale)));
idsMap.get("lbdtotal").vw.setHeight((int)(idsMap.get("lbttdetalles").vw.getHeight()));
idsMap.get("lbdtotal").vw.setLeft((int)(idsMap.get("lbttdetalles").vw.getLeft()));
idsMap.get("lbdtotal").vw.setWidth((int)(idsMap.get("lbttdetalles").vw.getWidth()));
// This is measured from panel1's own height, not the screen's, so lbdtotal sits 5*scale above
// panel1's bottom edge.
idsMap.get("lbdtotal").vw.setTop((int)((idsMap.get("panel1").vw.getHeight()-idsMap.get("lbdtotal").vw.getHeight())-(5.0*scale)));
idsMap.get("tabladetalles").vw.setLeft((int)((5.0*scale)));
idsMap.get("tabladetalles").vw.setWidth((int)(idsMap.get("panel1").vw.getWidth()-(10.0*scale)));
idsMap.get("tabladetalles").vw.setTop((int)(idsMap.get("lbttdetalles").vw.getTop()+idsMap.get("lbttdetalles").vw.getHeight()));
// This must run after lbdtotal's top is set, so that the table ends exactly where lbdtotal begins.
idsMap.get("tabladetalles").vw.setHeight((int)(idsMap.get("lbdtotal").vw.getTop()-idsMap.get("tabladetalles").vw.getTop()));

 }
}
