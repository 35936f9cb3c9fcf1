// Stand-in for the NB6 notification builder class module: Notification.Builder with a channel (API 26+); a tap on the
// notification starts the given activity with the extra "Notification_Tag".
package jalnevik.com;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Build;

import java.lang.reflect.Method;
import java.util.HashMap;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class nb6 extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private static HashMap<String, Method> htSubs;

	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "jalnevik.com.nb6");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		ba.raiseEvent2(null, true, "class_globals", false);
	}

	public Notification.Builder _nb = null;

	public String _class_globals() throws Exception {
		_nb = null;
		return "";
	}

	/** Importance: "MIN", "LOW", "DEFAULT" or "HIGH". */
	public nb6 _initialize(BA _ba, String _channelid, String _channelname, String _importance) throws Exception {
		innerInitialize(_ba);
		Context c = BA.applicationContext;
		int imp = java.util.Arrays.asList("MIN", "LOW", "DEFAULT", "HIGH").indexOf(_importance) + 1;
		if (Build.VERSION.SDK_INT >= 26) {
			((NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(new NotificationChannel(_channelid, _channelname, imp));
			_nb = new Notification.Builder(c, _channelid);
		} else
			_nb = new Notification.Builder(c).setPriority(imp - 3);
		_nb.setSmallIcon(c.getApplicationInfo().icon);
		return this;
	}

	public nb6 _autocancel(boolean _b) throws Exception {
		_nb.setAutoCancel(_b);
		return this;
	}

	public nb6 _smallicon(CanvasWrapper.BitmapWrapper _icon) throws Exception {
		_nb.setSmallIcon(Icon.createWithBitmap(_icon.getObject()));
		return this;
	}

	public nb6 _bigtextstyle(Object _title, CharSequence _summary, String _bigtext) throws Exception {
		_nb.setStyle(new Notification.BigTextStyle().setBigContentTitle(BA.ObjectToCharSequence(_title)).setSummaryText(_summary).bigText(_bigtext));
		return this;
	}

	public NotificationWrapper _build(Object _title, String _text, String _tag, Class<?> _activity) throws Exception {
		Intent i = new Intent(BA.applicationContext, _activity).putExtra("Notification_Tag", _tag);
		_nb.setContentTitle(BA.ObjectToCharSequence(_title)).setContentText(_text)
				.setContentIntent(PendingIntent.getActivity(BA.applicationContext, _tag.hashCode(), i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		NotificationWrapper n = new NotificationWrapper();
		n.setObject(_nb.build());
		return n;
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
