package jalnevik.com.designerscripts;

public class LS_form_listados_items {
public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View v, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int w, int h, float s) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("pnl").vw.setLeft((int)((5d)*s)); 
views.get("pnl").vw.setTop((int)((5d)*s)); 
// Leaves 8.5% of w free on the right besides the left margin; with w = 400, s = 1 the width is 400
// - 5 - 34 = 361, used in the examples below.
views.get("pnl").vw.setWidth((int)((1d)*w-(double)(views.get("pnl").vw.getLeft())-(double)((0.085d)*w)));
views.get("pnl").vw.setHeight((int)((134d)*s)); 
views.get("lbnom").vw.setLeft((int)(0d)); 
views.get("lbnom").vw.setHeight((int)((40d)*s)); 
views.get("lbnom").vw.setTop((int)(0d)); 
views.get("lbnom").vw.setWidth((int)(views.get("pnl").vw.getWidth()));
// pnlnum takes lbnom's top and width but only half its height, covering the upper part of the
// title strip.
views.get("pnlnum").vw.setHeight((int)((20d)*s)); 
views.get("pnlnum").vw.setWidth((int)(views.get("lbnom").vw.getWidth()));
views.get("pnlnum").vw.setTop((int)(views.get("lbnom").vw.getTop()));
views.get("pnlnum").vw.setLeft((int)(views.get("lbnom").vw.getLeft()));
views.get("lb3").vw.setLeft((int)(0d)); 
views.get("lb3").vw.setTop((int)(0d)); 
views.get("lb3").vw.setWidth((int)(views.get("pnlnum").vw.getWidth()-(double)((2d)*s)));
views.get("lb3").vw.setHeight((int)(views.get("pnlnum").vw.getHeight()));
views.get("pnlimg").vw.setLeft((int)((2d)*s)); 
// Square box filling the height under the title with 2·s above and below: 134 - 40 - 4 = 90,
// placed at top 42.
views.get("pnlimg").vw.setHeight((int)((views.get("pnl").vw.getHeight()-views.get("lbnom").vw.getHeight())-(4d)*s));
views.get("pnlimg").vw.setWidth((int)(views.get("pnlimg").vw.getHeight()));
views.get("pnlimg").vw.setTop((int)((views.get("lbnom").vw.getTop()+views.get("lbnom").vw.getHeight())+(2d)*s)); 
views.get("img").vw.setLeft((int)((2d)*s)); 
views.get("img").vw.setWidth((int)(views.get("pnlimg").vw.getWidth()-(double)((4d)*s)));
views.get("img").vw.setTop((int)((2d)*s)); 
views.get("img").vw.setHeight((int)(views.get("pnlimg").vw.getHeight()-(double)((4d)*s)));
views.get("lb1").vw.setTop((int)(views.get("pnlimg").vw.getTop()));
views.get("lb1").vw.setLeft((int)((views.get("pnlimg").vw.getLeft()+views.get("pnlimg").vw.getWidth())+(2d)*s)); 
// Splits the space right of the image in two, minus half a 3·s allowance: with lb1 at left 94,
// width = (361 - 94)/2 - 1.5 = 132, so lb2 ends at 358.
views.get("lb1").vw.setWidth((int)(((views.get("pnl").vw.getWidth()-views.get("lb1").vw.getLeft()))/(double)2-(double)((3d)*s)/(double)2));
views.get("lb1").vw.setHeight((int)((35d)*s)); 
views.get("lb2").vw.setTop((int)(views.get("lb1").vw.getTop()));
views.get("lb2").vw.setLeft((int)(views.get("lb1").vw.getLeft()+views.get("lb1").vw.getWidth()));
views.get("lb2").vw.setWidth((int)(views.get("lb1").vw.getWidth()));
views.get("lb2").vw.setHeight((int)(views.get("lb1").vw.getHeight()));
views.get("line").vw.setLeft((int)(views.get("lb1").vw.getLeft()));
views.get("line").vw.setWidth((int)(views.get("pnl").vw.getWidth()-views.get("line").vw.getLeft()));
views.get("line").vw.setHeight((int)((1d)*s)); 
views.get("line").vw.setTop((int)((views.get("lb1").vw.getTop()+views.get("lb1").vw.getHeight())+(2d)*s)); 
views.get("btn3").vw.setLeft((int)(views.get("lb1").vw.getLeft()));
// Buttons start at 79 + 1 + 2 = 82 and are 50·s square, so their bottom at 132 stays within pnl's
// 134; btn1 then stretches from 206 to 359.
views.get("btn3").vw.setTop((int)((views.get("line").vw.getTop()+views.get("line").vw.getHeight())+(2d)*s)); 
views.get("btn3").vw.setWidth((int)((50d)*s)); 
views.get("btn3").vw.setHeight((int)(views.get("btn3").vw.getWidth()));
views.get("btn2").vw.setLeft((int)((views.get("btn3").vw.getLeft()+views.get("btn3").vw.getWidth())+(2d)*s)); 
views.get("btn2").vw.setTop((int)(views.get("btn3").vw.getTop()));
views.get("btn2").vw.setWidth((int)(views.get("btn3").vw.getWidth()));
views.get("btn2").vw.setHeight((int)(views.get("btn3").vw.getHeight()));
views.get("btn1").vw.setLeft((int)((views.get("btn2").vw.getLeft()+views.get("btn2").vw.getWidth())+(10d)*s)); 
views.get("btn1").vw.setWidth((int)(views.get("pnl").vw.getWidth()-views.get("btn1").vw.getLeft()-(double)((2d)*s)));
views.get("btn1").vw.setHeight((int)(views.get("btn3").vw.getHeight()));
views.get("btn1").vw.setTop((int)(views.get("btn3").vw.getTop()));
views.get("pnlinsig").vw.setLeft((int)(views.get("img").vw.getLeft()));
views.get("pnlinsig").vw.setTop((int)(views.get("img").vw.getTop()));
// A quarter of img's width; an 86 pixel image gives 21.5, truncated to 21.
views.get("pnlinsig").vw.setWidth((int)((views.get("img").vw.getWidth())/(double)100*(25d)));
views.get("pnlinsig").vw.setHeight((int)(views.get("pnlinsig").vw.getWidth()));
views.get("icstate").vw.setLeft((int)(0d)); 
views.get("icstate").vw.setWidth((int)(views.get("pnlinsig").vw.getWidth()));
views.get("icstate").vw.setTop((int)(0d)); 
views.get("icstate").vw.setHeight((int)(views.get("pnlinsig").vw.getHeight()));

}
}
