// Stand-in for the B4XImageView library module (B4X class module): an image view filling its base panel,
// with the base's background colour and corner radius and the image's resize mode from the designer properties.
package jalnevik.com;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class b4ximageview extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalnevik.com.b4ximageview");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.objects.B4XViewWrapper _mbase = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
public String  _class_globals() throws Exception{
_mbase = new anywheresoftware.b4a.objects.B4XViewWrapper();
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
public String  _initialize(BA _ba,Object _vcallback,String _veventname) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _designercreateview(Object _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_mbase = (anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _base);
_cd.Initialize((int)(BA.ObjectToNumber(_props.Get((Object)("BackgroundColor")))),(int)(BA.ObjectToNumber(_props.Get((Object)("CornersRadius")))));
_mbase.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_iv.Initialize(ba,"");
// Only FILL is applied, so FIT and the library's other resize modes keep the image view's default
// gravity here, while B4XImageView lays the bitmap out for each mode.
if ((BA.ObjectToString(_props.Get((Object)("ResizeMode")))).equals("FILL")) { 
_iv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);};
_mbase.AddView((android.view.View)(_iv.getObject()),(int) (0),(int) (0),_mbase.getWidth(),_mbase.getHeight());
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
