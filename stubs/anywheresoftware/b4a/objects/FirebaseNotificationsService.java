// Stand-in for the Firebase messaging library (a Google host service, not here): a token made and kept on the device, the subscribed
// topics kept on the device, and Deliver, which hands a message to the app's firebasemessaging receiver as the service would.
package anywheresoftware.b4a.objects;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.HashSet;
import java.util.UUID;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class FirebaseNotificationsService {
	public static final String ACTION = "anywheresoftware.b4a.objects.FIREBASE_MESSAGE";

	static SharedPreferences prefs() {
		return BA.applicationContext.getSharedPreferences("firebase_messaging", 0);
	}

	/**
	 * Sends a message (its data as string extras) to the receiver module firebasemessaging, unless it is
	 * addressed to a topic ("/topics/name") the app hasn't subscribed to. Returns whether it was delivered.
	 * From a shell: am broadcast -n <package>/.firebasemessaging -a <ACTION> --es from /topics/name --es body ...
	 */
	public static boolean Deliver(String from, java.util.Map<String, String> data) throws Exception {
		if (from.startsWith("/topics/") && !prefs().getStringSet("topics", new HashSet<String>()).contains(from.substring(8)))
			return false;
		Intent i = new Intent(ACTION).putExtra("from", from);
		for (java.util.Map.Entry<String, String> e : data.entrySet())
			i.putExtra(e.getKey(), e.getValue());
		Class<?> c = Class.forName(BA.packageName + ".firebasemessaging");
		((BroadcastReceiver) c.getDeclaredConstructor().newInstance()).onReceive(BA.applicationContext, i.setClass(BA.applicationContext, c));
		return true;
	}

	public static class FirebaseMessageWrapper {
		private BA ba;
		private String event;

		public void Initialize(BA ba, String eventName) {
			this.ba = ba;
			event = eventName.toLowerCase(BA.cul);
		}

		/** Raises <event>_MessageArrived(Message) when the intent carries a message. */
		public void HandleIntent(Intent intent) {
			if (intent == null || !ACTION.equals(intent.getAction()))
				return;
			RemoteMessageWrapper m = new RemoteMessageWrapper();
			m.setObject(intent.getExtras());
			ba.raiseEvent(this, event + "_messagearrived", m);
		}

		public void SubscribeToTopic(String topic) {
			// Topics are only recorded in this app's shared preferences here, unlike Firebase,
			// which registers the subscription with its messaging servers.
			HashSet<String> t = new HashSet<String>(prefs().getStringSet("topics", new HashSet<String>()));
			t.add(topic);
			prefs().edit().putStringSet("topics", t).apply();
		}

		/** The device's token, made on first use. */
		public String getToken() {
			// This stub makes the token from a random UUID kept on the device, unlike Firebase,
			// which issues the token from its messaging servers.
			String t = prefs().getString("token", "");
			if (t.length() == 0)
				prefs().edit().putString("token", t = UUID.randomUUID().toString()).apply();
			return t;
		}
	}

	public static class RemoteMessageWrapper extends AbsObjectWrapper<Bundle> {
		/** The message's data: every extra but "from". */
		public Map GetData() {
			Map m = new Map();
			m.Initialize();
			for (String k : getObject().keySet())
				if (!k.equals("from"))
					m.Put(k, getObject().getString(k));
			return m;
		}
	}
}
