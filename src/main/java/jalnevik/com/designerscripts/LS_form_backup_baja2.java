package jalnevik.com.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

/**
 * Same form as the other backup script but without bjcbmrutas. bjlistbackup starts right at the
 * bottom of pnl1 with no gap and fills down to 5dip above the bottom.
 */
public class LS_form_backup_baja2 {

    /**
     * Example with width 720, height 1280 and scale 2: pnl1 sits at 10 and is 384 high, and
     * bjlistbackup is at 394 with height 1280 - 394 - 10 = 876. bjpnlpg is 196 high whatever the
     * height. Its top is recomputed to 640 - 98 = 542 only after that height is set, so those two
     * lines must stay last.
     */
    public static void LS_general(BA ba, View activity, LayoutValues lv, Map myMap, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
// Must come before scaleAll, which uses this rate.
LayoutBuilder.setScaleRate(0.3);
// Scales every view first, so the explicit assignments below override position and size for each
// view they name.
LayoutBuilder.scaleAll(views);
//pnl1.top = 5dip
views.get("pnl1").vw.setTop((int) (5d*scale));
//pnl1.width = 100%x - 10dip
views.get("pnl1").vw.setWidth((int) (1.0*width-10d*scale));
//pnl1.height = 30%y
views.get("pnl1").vw.setHeight((int) (0.3*height));
//pnl1.left = 5dip
views.get("pnl1").vw.setLeft((int) (5d*scale));
//bjicon.width = pnl1.height/100*60
views.get("bjicon").vw.setWidth((int) (views.get("pnl1").vw.getHeight()/(double)100*60));
//bjicon.height = bjicon.width
views.get("bjicon").vw.setHeight((int) (views.get("bjicon").vw.getWidth()));
//bjicon.top = 2dip
views.get("bjicon").vw.setTop((int) (2d*scale));
//bjicon.left = (pnl1.Width/2) - (bjicon.width/2)
views.get("bjicon").vw.setLeft((int) ((views.get("pnl1").vw.getWidth()/(double)2)-(views.get("bjicon").vw.getWidth()/2)));
//bjinfo1.left = 2dip
views.get("bjinfo1").vw.setLeft((int) (2d*scale));
//bjinfo1.width = pnl1.Width - 4dip
views.get("bjinfo1").vw.setWidth((int) (views.get("pnl1").vw.getWidth()-4d*scale));
//bjinfo1.Top = bjicon.Top + bjicon.Height
views.get("bjinfo1").vw.setTop((int) (views.get("bjicon").vw.getTop()+views.get("bjicon").vw.getHeight()));
//bjinfo1.Height = pnl1.Height - bjinfo1.Top - 2dip
views.get("bjinfo1").vw.setHeight((int) (views.get("pnl1").vw.getHeight()-views.get("bjinfo1").vw.getTop()-2d*scale));
//bjlistbackup.left = 5dip
views.get("bjlistbackup").vw.setLeft((int) (5d*scale));
//bjlistbackup.width = 100%x - 10dip
views.get("bjlistbackup").vw.setWidth((int) (1.0*width-10d*scale));
//bjlistbackup.top = pnl1.top + pnl1.Height
views.get("bjlistbackup").vw.setTop((int) (views.get("pnl1").vw.getTop()+views.get("pnl1").vw.getHeight()));
//bjlistbackup.Height = 100%y - bjlistbackup.top - 5dip
views.get("bjlistbackup").vw.setHeight((int) (1.0*height-views.get("bjlistbackup").vw.getTop()-5d*scale));
//bjpnldescarga.Height = 100%y
views.get("bjpnldescarga").vw.setHeight((int) (1.0*height));
//bjpnldescarga.width = 100%x
views.get("bjpnldescarga").vw.setWidth((int) (1.0*width));
//bjpnldescarga.left = 0
views.get("bjpnldescarga").vw.setLeft((int) (0d));
//bjpnldescarga.top = 0
views.get("bjpnldescarga").vw.setTop((int) (0d));
//bjpnldescarga.Visible = False
views.get("bjpnldescarga").vw.setVisible(BA.parseBoolean("false"));
//bjpnlpg.left = 5dip
views.get("bjpnlpg").vw.setLeft((int) (5d*scale));
//bjpnlpg.Width = bjpnldescarga.width - 10dip
views.get("bjpnlpg").vw.setWidth((int) (views.get("bjpnldescarga").vw.getWidth()-10d*scale));
//bjpnlpg.top = 5dip
views.get("bjpnlpg").vw.setTop((int) (5d*scale));
//bjinfopg1.Height = 30dip
views.get("bjinfopg1").vw.setHeight((int) (30d*scale));
//bjinfopg1.left = 2dip
views.get("bjinfopg1").vw.setLeft((int) (2d*scale));
//bjinfopg1.Top = 2dip
views.get("bjinfopg1").vw.setTop((int) (2d*scale));
//bjinfopg1.width = bjpnlpg.width - 4dip
views.get("bjinfopg1").vw.setWidth((int) (views.get("bjpnlpg").vw.getWidth()-4d*scale));
//bjpg.height = bjinfopg1.height
views.get("bjpg").vw.setHeight((int) (views.get("bjinfopg1").vw.getHeight()));
//bjpg.left = bjinfopg1.left
views.get("bjpg").vw.setLeft((int) (views.get("bjinfopg1").vw.getLeft()));
//bjpg.top = bjinfopg1.top + bjinfopg1.height + 2dip
views.get("bjpg").vw.setTop((int) (views.get("bjinfopg1").vw.getTop()+views.get("bjinfopg1").vw.getHeight()+2d*scale));
//bjpg.width = bjinfopg1.width
views.get("bjpg").vw.setWidth((int) (views.get("bjinfopg1").vw.getWidth()));
//bjinfopg2.height = bjinfopg1.height
views.get("bjinfopg2").vw.setHeight((int) (views.get("bjinfopg1").vw.getHeight()));
//bjinfopg2.left = bjinfopg1.left
views.get("bjinfopg2").vw.setLeft((int) (views.get("bjinfopg1").vw.getLeft()));
//bjinfopg2.top = bjpg.top + bjinfopg1.height + 2dip
views.get("bjinfopg2").vw.setTop((int) (views.get("bjpg").vw.getTop()+views.get("bjinfopg1").vw.getHeight()+2d*scale));
//bjinfopg2.width = bjinfopg1.width
views.get("bjinfopg2").vw.setWidth((int) (views.get("bjinfopg1").vw.getWidth()));
//bjpnlpg.Height = bjinfopg2.top + bjinfopg2.height + 2dip
views.get("bjpnlpg").vw.setHeight((int) (views.get("bjinfopg2").vw.getTop()+views.get("bjinfopg2").vw.getHeight()+2d*scale));
//bjpnlpg.top = (bjpnldescarga.height/2) - (bjpnlpg.height/2)
views.get("bjpnlpg").vw.setTop((int) ((views.get("bjpnldescarga").vw.getHeight()/(double)2)-(views.get("bjpnlpg").vw.getHeight()/2)));
}
}
