/*
 * Lays out a store screen for any screen size: LayoutBuilder scaling is applied to every view
 * first, then each named view gets an explicit left, top, width and height from the screen width,
 * height and scale. Most positions are read back from views sized earlier, so the statements form
 * a dependency chain and reordering them changes the result. panel1 is a card sized from the
 * screen, panel2 to panel4 and the info text are placed from panel1's size, four buttons stack
 * under the card, and sombra is sized to the full screen and then parked above it, invisible.
 * Every name looked up must be in views, or get returns null and .vw throws.
 */
package jalnevik.com.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_form_tienda_diamantes {
public static void  LS_general(BA ba, android.view.View rootPane, LayoutValues originalSize, Map parsedFile, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
        // The 0.3 rate is set before scaleAll so that the scaling pass uses it; the explicit
        // values below then override the scaled ones.
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("panel1").vw.setLeft((int)((20d)*scale));
views.get("panel1").vw.setTop((int)((65d)*scale));
// The 100d / 100 * width form is the full width as a double. With width 400 and scale 1, the card
// spans 360, leaving 20 on each side.
views.get("panel1").vw.setWidth((int)((100d / 100 * width) - (40d*scale)));
// Taking 30% of the height makes a screen 800 high give a card 240 high.
views.get("panel1").vw.setHeight((int)((0.3 * height)));
views.get("panel2").vw.setLeft((int)(0));
views.get("panel2").vw.setWidth((int)(views.get("panel1").vw.getWidth()));
views.get("panel2").vw.setHeight((int)((50d)*scale));
views.get("panel2").vw.setTop((int)(0));
views.get("panel3").vw.setLeft((int)(0));
views.get("panel3").vw.setWidth((int)(views.get("panel1").vw.getWidth()));
views.get("panel3").vw.setHeight((int)((50d)*scale));
// Moving panel3 up by half of panel2's height makes it overlap panel2's lower half: top = 0 + 50 -
// 25 = 25 at scale 1.
views.get("panel3").vw.setTop((int)((views.get("panel2").vw.getTop()+views.get("panel2").vw.getHeight())-views.get("panel2").vw.getHeight()/(double)2));
views.get("panel4").vw.setWidth((int)(views.get("panel1").vw.getWidth()/(double)4));
views.get("panel4").vw.setHeight((int)(views.get("panel4").vw.getWidth()));
// Centres panel4 horizontally. With a card width of 360, panel4 is 90 square and left = 180 - 45 =
// 135. The second division is integer division, so odd widths round the half down.
views.get("panel4").vw.setLeft((int)((views.get("panel1").vw.getWidth()/(double)2)-(views.get("panel4").vw.getWidth()/2)));
// Centres panel4 vertically on panel3's bottom edge, which sits at 75 in the example: top = 75 -
// 45 = 30.
views.get("panel4").vw.setTop((int)((views.get("panel3").vw.getTop()+views.get("panel3").vw.getHeight())-views.get("panel4").vw.getHeight()/(double)2));
views.get("icon").vw.setLeft((int)((2d)*scale));
// The 2-unit inset on each side keeps a border of panel4 visible around the icon.
views.get("icon").vw.setWidth((int)(views.get("panel4").vw.getWidth()-(4d)*scale));
views.get("icon").vw.setTop((int)((2d)*scale));
views.get("icon").vw.setHeight((int)(views.get("panel4").vw.getHeight()-(4d)*scale));
views.get("info").vw.setLeft((int)((5d)*scale));
views.get("info").vw.setWidth((int)(views.get("panel1").vw.getWidth()-(10d)*scale));
// Gives a top of 30 + 90 + 5 = 125 in the example.
views.get("info").vw.setTop((int)((views.get("panel4").vw.getTop()+views.get("panel4").vw.getHeight())+(5d)*scale));
// This height subtracts what sits above info plus a 10-unit margin: 240 - 50 - 25 - 45 - 10 = 110,
// so info ends at 235, just inside the 240-high card.
views.get("info").vw.setHeight((int)((views.get("panel1").vw.getHeight()-views.get("panel2").vw.getHeight())-views.get("panel3").vw.getHeight()/(double)2-views.get("panel4").vw.getHeight()/(double)2-(10d)*scale));
views.get("btn1").vw.setWidth((int)((0.7 * width)));
// Centres btn1 on the screen. A width of 280 on a 400-wide screen gives left = 200 - 140 = 60.
views.get("btn1").vw.setLeft((int)((0.5 * 100d / 100 * width)-(views.get("btn1").vw.getWidth()/2)));
// Places btn1 10 below the card's bottom edge: 65 + 240 + 10 = 315.
views.get("btn1").vw.setTop((int)((views.get("panel1").vw.getTop()+views.get("panel1").vw.getHeight())+(10d)*scale));
views.get("btn1").vw.setHeight((int)((50d)*scale));
views.get("btn2").vw.setWidth((int)(views.get("btn1").vw.getWidth()));
views.get("btn2").vw.setLeft((int)(views.get("btn1").vw.getLeft()));
// btn2 to btn4 each start at the bottom edge of the previous button, so the four buttons stack
// with no gap and share btn1's width, left and height.
views.get("btn2").vw.setTop((int)(views.get("btn1").vw.getTop()+views.get("btn1").vw.getHeight()));
views.get("btn2").vw.setHeight((int)(views.get("btn1").vw.getHeight()));
views.get("btn3").vw.setWidth((int)(views.get("btn1").vw.getWidth()));
views.get("btn3").vw.setLeft((int)(views.get("btn1").vw.getLeft()));
views.get("btn3").vw.setTop((int)(views.get("btn2").vw.getTop()+views.get("btn1").vw.getHeight()));
views.get("btn3").vw.setHeight((int)(views.get("btn1").vw.getHeight()));
views.get("btn4").vw.setWidth((int)(views.get("btn1").vw.getWidth()));
views.get("btn4").vw.setLeft((int)(views.get("btn1").vw.getLeft()));
views.get("btn4").vw.setTop((int)(views.get("btn3").vw.getTop()+views.get("btn1").vw.getHeight()));
views.get("btn4").vw.setHeight((int)(views.get("btn1").vw.getHeight()));
views.get("sombra").vw.setLeft((int)(0));
views.get("sombra").vw.setTop((int)(0));
views.get("sombra").vw.setWidth((int)(100d / 100 * width));
views.get("sombra").vw.setHeight((int)((1 * 100d / 100 * height)));
// The top must be set after the height, because the new top is read back from it. This moves
// sombra one full screen up, for example to a top of -800 on a screen 800 high.
views.get("sombra").vw.setTop((int)(0-views.get("sombra").vw.getHeight()));
views.get("sombra").vw.setVisible(BA.parseBoolean("false"));
}
}
