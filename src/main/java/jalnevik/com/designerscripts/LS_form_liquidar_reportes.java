package jalnevik.com.designerscripts;

import java.util.Map;

public class LS_form_liquidar_reportes{
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent,anywheresoftware.b4a.keywords.LayoutValues LV,
            java.util.Map userDefinedItems,
            java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> idsMap, 
            int width,int height, float scale) throws Exception {
 anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.30);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll((Map)(idsMap));
idsMap.get("pnl1").vw.setLeft((int)((5.0*scale)));
idsMap.get("pnl1").vw.setTop((int)((55.0*scale)));
idsMap.get("pnl1").vw.setWidth((int)((width*1.0)-(10.0*scale)));
idsMap.get("pnl1").vw.setHeight((int)(((height*1.0)-idsMap.get("pnl1").vw.getTop())-(5.0*scale)));
idsMap.get("pnl2").vw.setLeft((int)(idsMap.get("pnl1").vw.getLeft()));
idsMap.get("pnl2").vw.setTop((int)(idsMap.get("pnl1").vw.getTop()));
idsMap.get("pnl2").vw.setWidth((int)(idsMap.get("pnl1").vw.getWidth()));
idsMap.get("pnl2").vw.setHeight((int)(idsMap.get("pnl1").vw.getHeight()));
idsMap.get("tabla").vw.setLeft((int)((2.0*scale)));
idsMap.get("tabla").vw.setTop((int)((2.0*scale)));
idsMap.get("tabla").vw.setWidth((int)(idsMap.get("pnl2").vw.getWidth()-(4.0*scale)));
// tabla's top is 2*scale, so subtracting that top and another 2*scale leaves equal top and bottom
// insets.
idsMap.get("tabla").vw.setHeight((int)((idsMap.get("pnl2").vw.getHeight()-idsMap.get("tabla").vw.getTop())-(2.0*scale)));
idsMap.get("pnl3").vw.setLeft((int)(idsMap.get("pnl1").vw.getLeft()));
idsMap.get("pnl3").vw.setTop((int)(idsMap.get("pnl1").vw.getTop()));
idsMap.get("pnl3").vw.setWidth((int)(idsMap.get("pnl1").vw.getWidth()));
idsMap.get("pnl3").vw.setHeight((int)(idsMap.get("pnl1").vw.getHeight()));
idsMap.get("txfecha1").vw.setWidth((int)(idsMap.get("pnl1").vw.getWidth()/(double)4));
idsMap.get("txfecha1").vw.setHeight((int)((55.0*scale)));
// txfecha1 is a quarter of pnl1's width, centered. A pnl1 width of 800 gives txfecha1 a width of
// 200 at left 400 - 100 = 300.
idsMap.get("txfecha1").vw.setLeft((int)(((idsMap.get("pnl1").vw.getWidth()/(double)2))-(idsMap.get("txfecha1").vw.getWidth()/2)));
// The top is placed at ten percent of pnl1's height rather than at a fixed offset.
idsMap.get("txfecha1").vw.setTop((int)((idsMap.get("pnl1").vw.getHeight()/(double)100)*10));
idsMap.get("txfecha2").vw.setWidth((int)(idsMap.get("txfecha1").vw.getWidth()));
idsMap.get("txfecha2").vw.setHeight((int)(idsMap.get("txfecha1").vw.getHeight()));
idsMap.get("txfecha2").vw.setLeft((int)((idsMap.get("txfecha1").vw.getLeft()+idsMap.get("txfecha1").vw.getWidth())+(5.0*scale)));
idsMap.get("txfecha2").vw.setTop((int)(idsMap.get("txfecha1").vw.getTop()));
idsMap.get("cbmrutas").vw.setWidth((int)(idsMap.get("txfecha1").vw.getWidth()));
idsMap.get("cbmrutas").vw.setHeight((int)(idsMap.get("txfecha1").vw.getHeight()));
// cbmrutas mirrors txfecha2 on the other side. At scale 1 in the example above, txfecha2's left is
// 300 + 200 + 5 = 505 and cbmrutas's left is 300 - 200 - 5 = 95.
idsMap.get("cbmrutas").vw.setLeft((int)((idsMap.get("txfecha1").vw.getLeft()-idsMap.get("txfecha1").vw.getWidth())-(5.0*scale)));
idsMap.get("cbmrutas").vw.setTop((int)(idsMap.get("txfecha1").vw.getTop()));
idsMap.get("btn1").vw.setLeft((int)(idsMap.get("txfecha1").vw.getLeft()));
idsMap.get("btn1").vw.setWidth((int)(idsMap.get("txfecha1").vw.getWidth()));
idsMap.get("btn1").vw.setHeight((int)(idsMap.get("txfecha1").vw.getHeight()));
idsMap.get("btn1").vw.setTop((int)((idsMap.get("txfecha1").vw.getTop()+idsMap.get("txfecha1").vw.getHeight())+(10.0*scale)));
idsMap.get("sombra").vw.setWidth((int)(idsMap.get("pnl1").vw.getWidth()));
idsMap.get("sombra").vw.setHeight((int)(idsMap.get("pnl1").vw.getHeight()));
idsMap.get("sombra").vw.setTop((int)(idsMap.get("pnl1").vw.getTop()));
idsMap.get("sombra").vw.setLeft((int)(idsMap.get("pnl1").vw.getLeft()));
// True==False evaluates to false, so sombra starts hidden even though it covers pnl1's area.
idsMap.get("sombra").vw.setVisible(anywheresoftware.b4a.keywords.Common.True==anywheresoftware.b4a.keywords.Common.False);

 }
}
