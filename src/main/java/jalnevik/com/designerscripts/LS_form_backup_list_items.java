package jalnevik.com.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

/**
 * Layout for one row of the backup list. width and height are the row's size, not the screen's.
 */
public class LS_form_backup_list_items {

    /**
     * Example with height 200 and scale 2: icon is 180 square at top 10, left 10. lbfecha is 200/4
     * - 2 = 48 high, so the four labels stacked from 4 sit at 4, 52, 100 and 148 and end at 196,
     * where line is placed (200 - 2 - 2). The labels start 2dip past the icon's right edge, at
     * 194. Every label uses lbfecha's height, so changing it moves all four.
     */
    public static void LS_general(BA ba, View activity, LayoutValues lv, Map myMap, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
// Must come before scaleAll, which uses this rate.
LayoutBuilder.setScaleRate(0.3);
// Scales every view first, so the explicit assignments below override position and size for each
// view they name.
LayoutBuilder.scaleAll(views);
//btnitems.Left = 0
views.get("btnitems").vw.setLeft((int) (0d));
//btnitems.Width = 100%x
views.get("btnitems").vw.setWidth((int) (1.0*width));
//btnitems.Top = 0
views.get("btnitems").vw.setTop((int) (0d));
//btnitems.Height = 100%y
views.get("btnitems").vw.setHeight((int) (1.0*height));
//icon.Height = 100%y - 10dip
views.get("icon").vw.setHeight((int) (1.0*height-(10d)*scale));
//icon.width = icon.height
views.get("icon").vw.setWidth((int) (views.get("icon").vw.getHeight()));
//icon.top = 50%y - (icon.Height/2)
views.get("icon").vw.setTop((int) (height*0.5-(views.get("icon").vw.getHeight()/2)));
//icon.left = 5dip
views.get("icon").vw.setLeft((int) (5d*scale));
//line.Height = 1dip
views.get("line").vw.setHeight((int) (1d*scale));
//line.left = 0
views.get("line").vw.setLeft((int) (0d));
//line.Width = 100%x
views.get("line").vw.setWidth((int) (1.0*width));
//line.top = 100%y - line.height - 1dip
views.get("line").vw.setTop((int) (1.0*height-views.get("line").vw.getHeight()-1d*scale));
//lbfecha.Height = (100%y - 4dip) / 4
views.get("lbfecha").vw.setHeight((int) (1.0*height/4.0-scale*4.0/4.0));
//lbfecha.left = icon.left + icon.Width + 2dip
views.get("lbfecha").vw.setLeft((int) (views.get("icon").vw.getLeft()+views.get("icon").vw.getWidth()+2d*scale));
//lbfecha.Width = 100%x - lbfecha.left - 2dip
views.get("lbfecha").vw.setWidth((int) (1.0*width-views.get("lbfecha").vw.getLeft()-2d*scale));
//lbfecha.Top = 2dip
views.get("lbfecha").vw.setTop((int) (2d*scale));
//lbtipo.Height = lbfecha.height
views.get("lbtipo").vw.setHeight((int) (views.get("lbfecha").vw.getHeight()));
//lbtipo.left = lbfecha.left
views.get("lbtipo").vw.setLeft((int) (views.get("lbfecha").vw.getLeft()));
//lbtipo.Width = lbfecha.width
views.get("lbtipo").vw.setWidth((int) (views.get("lbfecha").vw.getWidth()));
//lbtipo.top = lbfecha.top + lbfecha.Height
views.get("lbtipo").vw.setTop((int) (views.get("lbfecha").vw.getTop()+views.get("lbfecha").vw.getHeight()));
//lbcel.Height = lbfecha.height
views.get("lbcel").vw.setHeight((int) (views.get("lbfecha").vw.getHeight()));
//lbcel.left = lbfecha.left
views.get("lbcel").vw.setLeft((int) (views.get("lbfecha").vw.getLeft()));
//lbcel.Width = lbfecha.width
views.get("lbcel").vw.setWidth((int) (views.get("lbfecha").vw.getWidth()));
//lbcel.top = lbtipo.top + lbfecha.Height
views.get("lbcel").vw.setTop((int) (views.get("lbtipo").vw.getTop()+views.get("lbfecha").vw.getHeight()));
//lbcode.Height = lbfecha.height
views.get("lbcode").vw.setHeight((int) (views.get("lbfecha").vw.getHeight()));
//lbcode.left = lbfecha.left
views.get("lbcode").vw.setLeft((int) (views.get("lbfecha").vw.getLeft()));
//lbcode.Width = lbfecha.width
views.get("lbcode").vw.setWidth((int) (views.get("lbfecha").vw.getWidth()));
//lbcode.top = lbcel.top + lbfecha.Height
views.get("lbcode").vw.setTop((int) (views.get("lbcel").vw.getTop()+views.get("lbfecha").vw.getHeight()));
}
}
