/*
 * Lays out a search screen: a full-width title bar, then bcbmop and btx as two equal inset boxes,
 * and blist filling the height left below them. Each view's top is the bottom of the one above
 * plus a Scale*5 gap, and the list ends Scale*5 above the bottom.
 */
package jalnevik.com.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_form_buscar{

public static void LS_general(BA ba, View rootPanel, LayoutValues old, Map Locals, Map<String, LayoutBuilder.ViewWrapperAndAnchor> props, int rWidth, int rHeight, float Scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(props);
props.get("btitulo").vw.setLeft((int)((0)));
props.get("btitulo").vw.setWidth((int)((rWidth*1d)));
props.get("btitulo").vw.setHeight((int)((Scale*35d)));
props.get("btitulo").vw.setTop((int)((0)));
props.get("bcbmop").vw.setTop((int)((props.get("btitulo").vw.getTop()+props.get("btitulo").vw.getHeight()+Scale*5d)));
props.get("bcbmop").vw.setHeight((int)((Scale*55d)));
props.get("bcbmop").vw.setLeft((int)((Scale*5d)));
props.get("bcbmop").vw.setWidth((int)((rWidth*1d-Scale*10d)));
props.get("btx").vw.setTop((int)((props.get("bcbmop").vw.getTop()+props.get("bcbmop").vw.getHeight()+Scale*5d)));
// btx copies bcbmop's geometry instead of repeating the numbers, so changing bcbmop moves both.
props.get("btx").vw.setLeft(props.get("bcbmop").vw.getLeft());
props.get("btx").vw.setWidth(props.get("bcbmop").vw.getWidth());
props.get("btx").vw.setHeight(props.get("bcbmop").vw.getHeight());
props.get("blist").vw.setTop((int)((props.get("btx").vw.getTop()+props.get("btx").vw.getHeight()+Scale*5d)));
props.get("blist").vw.setLeft(props.get("btx").vw.getLeft());
props.get("blist").vw.setWidth(props.get("btx").vw.getWidth());
props.get("blist").vw.setHeight((int)((rHeight*1d-props.get("blist").vw.getTop()-Scale*5d)));
// sombra2 is first sized to the whole root so its own height can be read back for the offset
// below; with rHeight 1600 its top becomes -1600, one full height above the screen.
props.get("sombra2").vw.setLeft((int)((0)));
props.get("sombra2").vw.setTop((int)((0)));
props.get("sombra2").vw.setWidth((int)((rWidth)));
props.get("sombra2").vw.setHeight((int)((rHeight)));
// park the shadow panel just above the visible area, hidden
props.get("sombra2").vw.setTop((int)((0-props.get("sombra2").vw.getHeight())));
props.get("sombra2").vw.setVisible(BA.parseBoolean("false"));
}
}
