/*
 * Lays out a menu: a square icoduke centred near the top, and four buttons stacked below it that
 * all copy btn1's height, left and width, with 5*scale gaps between them. sombra is sized to the
 * parent, moved above it and hidden. pnlpg also covers the parent and is hidden, while pnlpg2
 * holds lbpg1, pg and lbpg2 stacked one below the other and is centred vertically. Positions are
 * read from views set earlier, so the order of statements matters.
 */
package jalnevik.com.designerscripts;

public class LS_form_duke {

	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues _lv, java.util.Map _props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("icoduke").vw.setWidth((int) (width*0.25));
views.get("icoduke").vw.setHeight((int) (views.get("icoduke").vw.getWidth()));
views.get("icoduke").vw.setTop((int) (60d*scale));
// With width 400 and scale 2, icoduke is 100 by 100, 120 from the top, and its left is 200-50=150.
views.get("icoduke").vw.setLeft((int) (width*0.5-views.get("icoduke").vw.getWidth()/2));
views.get("btn1").vw.setHeight((int) (50d*scale));
views.get("btn1").vw.setLeft((int) (5d*scale));
views.get("btn1").vw.setWidth((int) (width*1-10d*scale));
// Continuing that example, btn1 starts at 120+100+20=240 and is 100 high and 380 wide; btn2, btn3
// and btn4 then start at 350, 460 and 570.
views.get("btn1").vw.setTop((int) (views.get("icoduke").vw.getTop()+views.get("icoduke").vw.getHeight()+10d*scale));
views.get("btn2").vw.setHeight(views.get("btn1").vw.getHeight());
views.get("btn2").vw.setLeft(views.get("btn1").vw.getLeft());
views.get("btn2").vw.setWidth(views.get("btn1").vw.getWidth());
views.get("btn2").vw.setTop((int) (views.get("btn1").vw.getTop()+views.get("btn1").vw.getHeight()+5d*scale));
views.get("btn3").vw.setHeight(views.get("btn1").vw.getHeight());
views.get("btn3").vw.setLeft(views.get("btn1").vw.getLeft());
views.get("btn3").vw.setWidth(views.get("btn1").vw.getWidth());
views.get("btn3").vw.setTop((int) (views.get("btn2").vw.getTop()+views.get("btn1").vw.getHeight()+5d*scale));
views.get("btn4").vw.setHeight(views.get("btn1").vw.getHeight());
views.get("btn4").vw.setLeft(views.get("btn1").vw.getLeft());
views.get("btn4").vw.setWidth(views.get("btn1").vw.getWidth());
views.get("btn4").vw.setTop((int) (views.get("btn3").vw.getTop()+views.get("btn1").vw.getHeight()+5d*scale));
views.get("sombra").vw.setLeft((int) (0));
views.get("sombra").vw.setTop((int) (0));
views.get("sombra").vw.setWidth((int) (width*1.0));
views.get("sombra").vw.setHeight((int) (height*1));
 // place the shadow panel just above the visible area
views.get("sombra").vw.setTop((int) (0-views.get("sombra").vw.getHeight()));
// sombra keeps its size and off-top position while hidden, so it can later be shown without being
// laid out again.
views.get("sombra").vw.setVisible(anywheresoftware.b4a.keywords.Common.False);
views.get("pnlpg").vw.setLeft((int) (0));
views.get("pnlpg").vw.setTop((int) (0));
views.get("pnlpg").vw.setWidth((int) (width*1));
views.get("pnlpg").vw.setHeight((int) (height*1));
// The height of lbpg1 is set first because pg and lbpg2 copy it and the height of pnlpg2 is summed
// from it.
views.get("lbpg1").vw.setHeight((int) (30d*scale));
views.get("pnlpg2").vw.setLeft(views.get("btn1").vw.getLeft());
// The width of pnlpg2 is set before its contents because the width of lbpg1 is taken from it; with
// width 400 and scale 2 that gives 380, and then 372.
views.get("pnlpg2").vw.setWidth((int) (views.get("pnlpg").vw.getWidth()-10d*scale));
views.get("lbpg1").vw.setLeft((int) (2d*scale));
views.get("lbpg1").vw.setWidth((int) (views.get("pnlpg2").vw.getWidth()-4d*scale));
views.get("lbpg1").vw.setTop((int) (2d*scale));
views.get("pg").vw.setLeft(views.get("lbpg1").vw.getLeft());
views.get("pg").vw.setWidth(views.get("lbpg1").vw.getWidth());
views.get("pg").vw.setHeight(views.get("lbpg1").vw.getHeight());
views.get("pg").vw.setTop((int) (views.get("lbpg1").vw.getTop()+views.get("lbpg1").vw.getHeight()));
views.get("lbpg2").vw.setLeft(views.get("lbpg1").vw.getLeft());
views.get("lbpg2").vw.setWidth(views.get("lbpg1").vw.getWidth());
views.get("lbpg2").vw.setHeight(views.get("lbpg1").vw.getHeight());
views.get("lbpg2").vw.setTop((int) (views.get("pg").vw.getTop()+views.get("lbpg1").vw.getHeight()));
// With scale 2, lbpg1 sits at 4 and is 60 high, pg at 64 and lbpg2 at 124, so this height is
// 124+60+4=188 and, for height 800, the top on the next line is 400-94=306.
views.get("pnlpg2").vw.setHeight((int) (views.get("lbpg2").vw.getTop()+views.get("lbpg2").vw.getHeight()+2d*scale));
views.get("pnlpg2").vw.setTop((int) (height*0.5-views.get("pnlpg2").vw.getHeight()/2));
views.get("pnlpg").vw.setVisible(anywheresoftware.b4a.keywords.Common.False);
return;
}
}
