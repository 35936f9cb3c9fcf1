package jalnevik.com.designerscripts;

import android.view.View;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_form_ayuda_tutoriales_items{

public static void LS_general(anywheresoftware.b4a.BA ba, View view, anywheresoftware.b4a.keywords.LayoutValues _lv, Map _props,
    Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

// Lays out one tutorial item: a panel inset 5*scale, a title across its top, two equal buttons
// side by side at its bottom, and an info label between them. Sizes set earlier are read later, so
// the order matters.
views.get("panel1").vw.setLeft((int)(0+5d*scale));
views.get("panel1").vw.setTop((int)(0+5d*scale));
views.get("panel1").vw.setWidth((int)(1d*width-10d*scale));
// Subtracting the top twice leaves the same margin below the panel as above it.
views.get("panel1").vw.setHeight((int)(1d*height-views.get("panel1").vw.getTop()*2));
views.get("btnshare").vw.setHeight((int)(0+50d*scale));

// Each button gets half the panel width minus 7.5*scale, which leaves three 5*scale gaps. With a
// panel width of 380 at scale 2, share spans 10 to 185 and play spans 195 to 370.
views.get("btnshare").vw.setWidth((int)(views.get("panel1").vw.getWidth()/2d-15d*scale/2d));
views.get("btnshare").vw.setLeft((int)(0+5d*scale));
// The buttons sit 5*scale above the panel's bottom edge, so they follow any change in item height.
views.get("btnshare").vw.setTop((int)(views.get("panel1").vw.getHeight()-views.get("btnshare").vw.getHeight()-5d*scale));
views.get("btnplay").vw.setHeight((int)(views.get("btnshare").vw.getHeight()));
views.get("btnplay").vw.setWidth((int)(views.get("btnshare").vw.getWidth()));

views.get("btnplay").vw.setLeft((int)(views.get("btnshare").vw.getLeft()+views.get("btnshare").vw.getWidth()+5d*scale));
views.get("btnplay").vw.setTop((int)(views.get("btnshare").vw.getTop()));
views.get("lbtitle").vw.setLeft((int)(0));
views.get("lbtitle").vw.setWidth((int)(views.get("panel1").vw.getWidth()));
views.get("lbtitle").vw.setTop((int)(0));
views.get("lbtitle").vw.setHeight((int)(0+40d*scale));
views.get("lbinfo").vw.setTop((int)(views.get("lbtitle").vw.getTop()+views.get("lbtitle").vw.getHeight()));

views.get("lbinfo").vw.setLeft((int)(0+5d*scale));
views.get("lbinfo").vw.setWidth((int)(views.get("panel1").vw.getWidth()-10d*scale));
// Info height runs from the title's bottom to the buttons' top, so this label absorbs whatever
// space the fixed-height title and buttons leave.
views.get("lbinfo").vw.setHeight((int)(views.get("btnshare").vw.getTop()-views.get("lbinfo").vw.getTop()));
}
}
