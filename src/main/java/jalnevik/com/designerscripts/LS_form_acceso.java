/*
 * Lays out the form as a vertical stack: panel1 holding lb1 and the three options, then txcuenta,
 * txpass and a row of two buttons, with sombra parked off screen. After scaling every view at rate
 * 0.3, each view is positioned from the bottom edge of the one above it. This makes the order of
 * statements part of the result: panel1's height is only known once op3 is placed. txcuenta2 is
 * given exactly txcuenta's bounds, so the two overlap.
 */
package jalnevik.com.designerscripts;

import anywheresoftware.b4a.BA;

import java.util.Map;

public class LS_form_acceso {
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV,
    Map props, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int FormWidth, int FormHeight,
    float Scale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("panel1").vw.setTop((int)((65d)*Scale));
views.get("panel1").vw.setLeft((int)((5d)*Scale));
views.get("panel1").vw.setWidth((int)((FormWidth*1.0 - 10d*Scale)));
// lb1 starts at 0,0 and spans panel1's width.
views.get("lb1").vw.setLeft((int)(0));
views.get("lb1").vw.setHeight((int)((20d)*Scale));
views.get("lb1").vw.setWidth((int)(views.get("panel1").vw.getWidth()));
views.get("lb1").vw.setTop((int)(0));
views.get("op1").vw.setHeight((int)((40d)*Scale));
views.get("op1").vw.setLeft((int)((5d)*Scale));
views.get("op1").vw.setTop((int)((views.get("lb1").vw.getTop() + views.get("lb1").vw.getHeight())));
views.get("op1").vw.setWidth((int)((views.get("panel1").vw.getWidth()-10d*Scale)));
views.get("op2").vw.setHeight((int)(views.get("op1").vw.getHeight()));
views.get("op2").vw.setLeft((int)(views.get("op1").vw.getLeft()));
views.get("op2").vw.setTop((int)((views.get("op1").vw.getTop() + views.get("op1").vw.getHeight())));
views.get("op2").vw.setWidth((int)(views.get("op1").vw.getWidth()));
views.get("op3").vw.setHeight((int)(views.get("op1").vw.getHeight()));
views.get("op3").vw.setLeft((int)(views.get("op1").vw.getLeft()));
// op3's top adds op1's height rather than op2's, which is the same value because op2 copies op1's
// height.
views.get("op3").vw.setTop((int)((views.get("op2").vw.getTop() + views.get("op1").vw.getHeight())));
views.get("op3").vw.setWidth((int)(views.get("op1").vw.getWidth()));
// panel1's height can only be set here, after op3 is placed; e.g. Scale 2 puts lb1 at 0–40, op1 at
// 40–120, op2 at 120–200 and op3 at 200–280, so panel1 is 290 tall.
views.get("panel1").vw.setHeight((int)((views.get("op3").vw.getTop() + views.get("op3").vw.getHeight())+5d*Scale));
views.get("txcuenta").vw.setTop((int)((views.get("panel1").vw.getTop() + views.get("panel1").vw.getHeight())+10d*Scale));
views.get("txcuenta").vw.setWidth((int)(views.get("panel1").vw.getWidth()));
views.get("txcuenta").vw.setHeight((int)((55d)*Scale));
views.get("txcuenta").vw.setLeft((int)(views.get("panel1").vw.getLeft()));
// txcuenta2 copies every bound of txcuenta, so both occupy the same rectangle.
views.get("txcuenta2").vw.setTop((int)(views.get("txcuenta").vw.getTop()));
views.get("txcuenta2").vw.setWidth((int)(views.get("txcuenta").vw.getWidth()));
views.get("txcuenta2").vw.setHeight((int)(views.get("txcuenta").vw.getHeight()));
views.get("txcuenta2").vw.setLeft((int)(views.get("txcuenta").vw.getLeft()));
views.get("txpass").vw.setTop((int)((views.get("txcuenta").vw.getTop() + views.get("txcuenta").vw.getHeight())+5d*Scale));
views.get("txpass").vw.setWidth((int)(views.get("txcuenta").vw.getWidth()));
views.get("txpass").vw.setHeight((int)(views.get("txcuenta").vw.getHeight()));
views.get("txpass").vw.setLeft((int)(views.get("txcuenta").vw.getLeft()));
views.get("btn1").vw.setTop((int)((views.get("txpass").vw.getTop() + views.get("txpass").vw.getHeight())+10d*Scale));
views.get("btn1").vw.setLeft((int)(views.get("panel1").vw.getLeft()));
// Each button gets half of panel1's width less 2.5*Scale, so the two buttons plus a 5*Scale gap
// match panel1; e.g. width 1050 at Scale 3 gives 517 each, with btn2 spanning 547–1064.
views.get("btn1").vw.setWidth((int)(views.get("panel1").vw.getWidth()/2.0-5d*Scale/2.0));
views.get("btn1").vw.setHeight((int)((50d)*Scale));
views.get("btn2").vw.setTop((int)(views.get("btn1").vw.getTop()));
views.get("btn2").vw.setLeft((int)((views.get("btn1").vw.getLeft() + views.get("btn1").vw.getWidth())+5d*Scale));
views.get("btn2").vw.setWidth((int)(views.get("btn1").vw.getWidth()));
views.get("btn2").vw.setHeight((int)(views.get("btn1").vw.getHeight()));
// sombra is first sized to the whole form; its height must be set before the later step that uses
// it to shift the view one full form height upward.
views.get("sombra").vw.setLeft((int)(0));
views.get("sombra").vw.setWidth((int)(FormWidth*1.0));
views.get("sombra").vw.setTop((int)(0));
views.get("sombra").vw.setHeight((int)(FormHeight*1.0));
// move the shadow above the visible area and hide it
views.get("sombra").vw.setTop((int)(0 - views.get("sombra").vw.getHeight()));
views.get("sombra").vw.setVisible(BA.parseBoolean("false"));
}
}
