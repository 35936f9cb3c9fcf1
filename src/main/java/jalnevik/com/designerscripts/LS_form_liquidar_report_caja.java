/*
 * Lays out the caja report form for the given width, height and scale. After the library scales
 * every view, each view is placed in a fixed order, and later views read the bounds already set on
 * earlier ones. panel1 holds a stack of cbmrutas, label1 and the op1/op2 pair, and its own height
 * is set only once op2 is placed. txdescrip, txvalor, label2 and tabla then stack below panel1,
 * while bnt1 and lbcaja fill the column to the right of txvalor and label2. Reordering the
 * statements would make a view read bounds that have not been set yet.
 */
package jalnevik.com.designerscripts;

import java.util.Map;

public class LS_form_liquidar_report_caja{
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent,anywheresoftware.b4a.keywords.LayoutValues LV,
            java.util.Map userDefinedItems,
            java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> idsMap, 
            int width,int height, float scale) throws Exception {
 anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.30);
// The explicit setters below run after scaleAll, so for the properties they touch their values
// replace whatever the scaling produced.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll((Map)(idsMap));
idsMap.get("panel1").vw.setLeft((int)((5.0*scale)));
idsMap.get("panel1").vw.setTop((int)((60.0*scale)));
idsMap.get("panel1").vw.setWidth((int)((width*1.0)-(10.0*scale)));
idsMap.get("cbmrutas").vw.setHeight((int)((55.0*scale)));
// Seventy percent of panel1's width, centered in it. With width 720 and scale 2, panel1 is 700
// wide, so cbmrutas is 490 wide and its left is 350 - 245 = 105.
idsMap.get("cbmrutas").vw.setWidth((int)((idsMap.get("panel1").vw.getWidth()/(double)100)*70));
idsMap.get("cbmrutas").vw.setTop((int)((5.0*scale)));
idsMap.get("cbmrutas").vw.setLeft((int)(((idsMap.get("panel1").vw.getWidth()/(double)2))-(idsMap.get("cbmrutas").vw.getWidth()/2)));
idsMap.get("label1").vw.setLeft((int)(0));
idsMap.get("label1").vw.setTop((int)((idsMap.get("cbmrutas").vw.getTop()+idsMap.get("cbmrutas").vw.getHeight())+(5.0*scale)));
idsMap.get("label1").vw.setWidth((int)(idsMap.get("panel1").vw.getWidth()));
idsMap.get("label1").vw.setHeight((int)((30.0*scale)));
idsMap.get("op1").vw.setLeft((int)((5.0*scale)));
// op1 and op2 each take half of label1's width less half of a 15*scale allowance, and op2 starts
// 5*scale to the right of op1.
idsMap.get("op1").vw.setWidth((int)((idsMap.get("label1").vw.getWidth()/(double)2)-((15.0*scale)/(double)2)));
idsMap.get("op1").vw.setHeight((int)((40.0*scale)));
idsMap.get("op1").vw.setTop((int)(idsMap.get("label1").vw.getTop()+idsMap.get("label1").vw.getHeight()));
idsMap.get("op2").vw.setLeft((int)((idsMap.get("op1").vw.getLeft()+idsMap.get("op1").vw.getWidth())+(5.0*scale)));
idsMap.get("op2").vw.setWidth((int)(idsMap.get("op1").vw.getWidth()));
idsMap.get("op2").vw.setHeight((int)(idsMap.get("op1").vw.getHeight()));
idsMap.get("op2").vw.setTop((int)(idsMap.get("op1").vw.getTop()));
// panel1 grows to just enclose op2 plus a 5*scale bottom margin. This is why the line must come
// after op2 is placed and before txdescrip reads panel1's bounds.
idsMap.get("panel1").vw.setHeight((int)((idsMap.get("op2").vw.getTop()+idsMap.get("op2").vw.getHeight())+(5.0*scale)));
idsMap.get("txdescrip").vw.setLeft((int)(idsMap.get("panel1").vw.getLeft()));
idsMap.get("txdescrip").vw.setTop((int)((idsMap.get("panel1").vw.getTop()+idsMap.get("panel1").vw.getHeight())+(5.0*scale)));
idsMap.get("txdescrip").vw.setHeight((int)((55.0*scale)));
idsMap.get("txdescrip").vw.setWidth((int)(((width*1.0)-idsMap.get("txdescrip").vw.getLeft())-(5.0*scale)));
idsMap.get("txvalor").vw.setHeight((int)(idsMap.get("txdescrip").vw.getHeight()));
idsMap.get("txvalor").vw.setTop((int)((idsMap.get("txdescrip").vw.getTop()+idsMap.get("txdescrip").vw.getHeight())+(5.0*scale)));
idsMap.get("txvalor").vw.setWidth((int)(idsMap.get("txdescrip").vw.getWidth()/(double)2));
idsMap.get("txvalor").vw.setLeft((int)(idsMap.get("txdescrip").vw.getLeft()));
idsMap.get("label2").vw.setLeft((int)(idsMap.get("txvalor").vw.getLeft()));
idsMap.get("label2").vw.setWidth((int)(idsMap.get("txvalor").vw.getWidth()));
idsMap.get("label2").vw.setTop((int)((idsMap.get("txvalor").vw.getTop()+idsMap.get("txvalor").vw.getHeight())+(5.0*scale)));
idsMap.get("label2").vw.setHeight((int)((40.0*scale)));
idsMap.get("tabla").vw.setLeft((int)(idsMap.get("txvalor").vw.getLeft()));
idsMap.get("tabla").vw.setWidth((int)(idsMap.get("txdescrip").vw.getWidth()));
idsMap.get("tabla").vw.setTop((int)((idsMap.get("label2").vw.getTop()+idsMap.get("label2").vw.getHeight())+(5.0*scale)));
// tabla takes all the height left down to 5*scale above the bottom edge, so it shrinks as the
// views stacked above it grow.
idsMap.get("tabla").vw.setHeight((int)(((height*1.0)-idsMap.get("tabla").vw.getTop())-(5.0*scale)));
idsMap.get("bnt1").vw.setHeight((int)(idsMap.get("txvalor").vw.getHeight()));
idsMap.get("bnt1").vw.setLeft((int)((idsMap.get("txvalor").vw.getLeft()+idsMap.get("txvalor").vw.getWidth())+(5.0*scale)));
idsMap.get("bnt1").vw.setTop((int)(idsMap.get("txvalor").vw.getTop()));
// bnt1 fills from txvalor's right edge plus a 5*scale gap to 5*scale short of the right side.
// Because txvalor takes half of txdescrip's width, bnt1 gets roughly the other half.
idsMap.get("bnt1").vw.setWidth((int)(((width*1.0)-idsMap.get("bnt1").vw.getLeft())-(5.0*scale)));
idsMap.get("lbcaja").vw.setLeft((int)(idsMap.get("bnt1").vw.getLeft()));
idsMap.get("lbcaja").vw.setWidth((int)(idsMap.get("bnt1").vw.getWidth()));
idsMap.get("lbcaja").vw.setTop((int)(idsMap.get("label2").vw.getTop()));
idsMap.get("lbcaja").vw.setHeight((int)(idsMap.get("label2").vw.getHeight()));

 }
}
