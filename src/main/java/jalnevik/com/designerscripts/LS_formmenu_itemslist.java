/*
 * Lays out one list row: a button covering the whole row, a thin line near the bottom, and a label
 * taking the right quarter. values and left are the row's width and height here.
 */
package jalnevik.com.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_formmenu_itemslist {

	
public static void LS_general(
BA ba, 
View views,
LayoutValues lv,
Map childrenViews,
Map<String, LayoutBuilder.ViewWrapperAndAnchor> anchors,
int values, int left, float top) throws Exception {

		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(anchors);
		// The line is top pixels thick and sits one top-unit above the bottom; with left=120 and
		// top=2 its y is 120-2-2=116.
		anchors.get("itemsline").vw.setHeight((int) ((top*1.0)));
		anchors.get("itemsline").vw.setLeft((int) ((0)));
		anchors.get("itemsline").vw.setWidth((int) ((values*1.0)));
		anchors.get("itemsline").vw.setTop((int) ((left*1.0)-anchors.get("itemsline").vw.getHeight()-top*1.0));
		anchors.get("btnitems").vw.setLeft((int) ((0)));
		anchors.get("btnitems").vw.setWidth((int) ((values*1.0)));
		anchors.get("btnitems").vw.setHeight((int) ((left*1.0)));
		anchors.get("btnitems").vw.setTop((int) ((0)));
		// lbitems is a quarter of the width, right-aligned with a gap: 180 wide at 720-180-4=536.
		anchors.get("lbitems").vw.setWidth((int) ((values*0.25)));
		anchors.get("lbitems").vw.setLeft((int) ((values*1.0-anchors.get("lbitems").vw.getWidth()-top*2.0)));
		anchors.get("lbitems").vw.setHeight((int) ((left*1.0)));
		anchors.get("lbitems").vw.setTop((int) ((0)));

	}
}
