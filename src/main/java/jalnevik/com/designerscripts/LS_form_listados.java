package jalnevik.com.designerscripts;

import java.util.Map;

public class LS_form_listados{
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent,anywheresoftware.b4a.keywords.LayoutValues LV,
            java.util.Map userDefinedItems,
            java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> idsMap, 
            int width,int height, float scale) throws Exception {
 anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.30);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll((Map)(idsMap));
idsMap.get("sombra").vw.setLeft((int)(0));
idsMap.get("sombra").vw.setWidth((int)((width*1.0)));
idsMap.get("sombra").vw.setTop((int)(0));
idsMap.get("sombra").vw.setHeight((int)((height*1.0)));
idsMap.get("txbuscar").vw.setHeight((int)((55.0*scale)));
idsMap.get("txbuscar").vw.setTop((int)((60.0*scale)));
idsMap.get("txbuscar").vw.setLeft((int)((5.0*scale)));
idsMap.get("txbuscar").vw.setWidth((int)((width*1.0)-(10.0*scale)));
idsMap.get("footerlistado").vw.setHeight((int)((30.0*scale)));
idsMap.get("footerlistado").vw.setWidth((int)((width*1.0)));
idsMap.get("footerlistado").vw.setLeft((int)(0));
// This depends on the height set just before it, so footerlistado ends flush with the bottom edge.
idsMap.get("footerlistado").vw.setTop((int)((height*1.0)-idsMap.get("footerlistado").vw.getHeight()));
idsMap.get("listado").vw.setLeft((int)(idsMap.get("txbuscar").vw.getLeft()));
idsMap.get("listado").vw.setWidth((int)(idsMap.get("txbuscar").vw.getWidth()));
idsMap.get("listado").vw.setTop((int)(idsMap.get("txbuscar").vw.getTop()+idsMap.get("txbuscar").vw.getHeight()));
// With height 1280 and scale 2, listado's top is 120 + 110 = 230 and its height is 1280 - 230 - 60
// = 990.
idsMap.get("listado").vw.setHeight((int)(((height*1.0)-idsMap.get("listado").vw.getTop())-idsMap.get("footerlistado").vw.getHeight()));

 }
}
