// Stand-in for the CustomListView library module (B4X class module): a vertical scroll view of item panels,
// each with a value, DividerHeight (dip) apart; raises VisibleRangeChanged(first, last) on the callback as
// items come into view.
package b4a.example3;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class customlistview extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "b4a.example3.customlistview");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public B4XViewWrapper _mbase = null;
public B4XViewWrapper _sv = null;
public List _items = null;
public int _dividersize = 0;
public String _eventname = "";
public Object _callback = null;
public int _firstvisibleindex = 0;
public int _lastvisibleindex = 0;
public boolean _rangepending = false;
public static class _clvitem{
public boolean IsInitialized;
public B4XViewWrapper Panel;
public Object Value;
public int Offset;
public int Size;
public void Initialize() {
IsInitialized = true;
Panel = new B4XViewWrapper();
Value = new Object();
Offset = 0;
Size = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public String  _class_globals() throws Exception{
_mbase = new B4XViewWrapper();
_sv = new B4XViewWrapper();
_items = new List();
_dividersize = 0;
_eventname = "";
_callback = new Object();
_firstvisibleindex = -1;
_lastvisibleindex = -1;
_rangepending = false;
return "";
}
public String  _initialize(BA _ba,Object _vcallback,String _veventname) throws Exception{
innerInitialize(_ba);
ScrollViewWrapper _sv1 = new ScrollViewWrapper();
_eventname = _veventname;
_callback = _vcallback;
_sv1.Initialize(ba,"sv");
_sv = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _sv1.getObject());
_items.Initialize();
return "";
}
public String  _designercreateview(Object _base,LabelWrapper _lbl,Map _props) throws Exception{
_mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
_dividersize = Common.DipToCurrent((int)(BA.ObjectToNumber(_props.GetDefault((Object)("DividerHeight"),(Object)(2)))));
_mbase.AddView((android.view.View)(_sv.getObject()),0,0,_mbase.getWidth(),_mbase.getHeight());
return "";
}
public B4XViewWrapper  _asview() throws Exception{
return _mbase;
}
public String  _add(B4XViewWrapper _pnl,Object _value) throws Exception{
_clvitem _it = new _clvitem();
_it.Initialize();
_it.Panel = _pnl;
_it.Value = _value;
_it.Offset = _sv.getScrollViewContentHeight();
_it.Size = _pnl.getHeight();
_sv.getScrollViewInnerPanel().AddView((android.view.View)(_pnl.getObject()),0,_it.Offset,_sv.getWidth(),_it.Size);
_sv.setScrollViewContentHeight(_it.Offset+_it.Size+_dividersize);
_items.Add(_it);
// the range is checked once the caller has added its items: one check is queued per fill
if (!_rangepending) {
_rangepending = true;
Common.CallSubDelayed(ba,this,"UpdateVisibleRange");
}
return "";
}
public String  _clear() throws Exception{
_items.Clear();
_sv.getScrollViewInnerPanel().RemoveAllViews();
_sv.setScrollViewContentHeight(0);
_sv.setScrollViewOffsetY(0);
_firstvisibleindex = -1;
_lastvisibleindex = -1;
return "";
}
public int  _getsize() throws Exception{
return _items.getSize();
}
public _clvitem  _getrawlistitem(int _index) throws Exception{
return (_clvitem)(_items.Get(_index));
}
public B4XViewWrapper  _getpanel(int _index) throws Exception{
return _getrawlistitem(_index).Panel;
}
public Object  _getvalue(int _index) throws Exception{
return _getrawlistitem(_index).Value;
}
public int  _getdividersize() throws Exception{
return _dividersize;
}
public String  _scrolltoitem(int _index) throws Exception{
_sv.setScrollViewOffsetY(_getrawlistitem(_index).Offset);
return "";
}
public String  _sv_scrollchanged(int _position) throws Exception{
_updatevisiblerange();
return "";
}
public String  _updatevisiblerange() throws Exception{
_rangepending = false;
int _first = -1;
int _last = -1;
int _top = _sv.getScrollViewOffsetY();
for (int _i = 0; _i < _items.getSize(); _i++) {
_clvitem _it = _getrawlistitem(_i);
if (_it.Offset+_it.Size>_top && _it.Offset<_top+_sv.getHeight()) {
if (_first==-1) _first = _i;
_last = _i;
 };
}
if (_first==-1 || (_first==_firstvisibleindex && _last==_lastvisibleindex)) return "";
_firstvisibleindex = _first;
_lastvisibleindex = _last;
Common.CallSubDelayed3(ba,_callback,_eventname+"_VisibleRangeChanged",(Object)(_first),(Object)(_last));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
