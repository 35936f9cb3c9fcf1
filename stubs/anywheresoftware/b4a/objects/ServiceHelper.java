// Stand-in for the Basic4Android runtime's ServiceHelper: the services' lifecycle and the starter
// service, which runs before any activity's layout is built.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	public static void init() {
	}

	public void StopAutomaticForeground() {
		service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
	}

	public static class StarterHelper {
		private static final ArrayList<Runnable> waitForLayouts = new ArrayList<Runnable>();

		static Class<?> starter() {
			try {
				return Class.forName(BA.packageName + ".starter");
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
		}

		static boolean starterCreated() {
			try {
				Class<?> s = starter();
				java.lang.reflect.Field f = s.getDeclaredField("mostCurrent");
				f.setAccessible(true);
				return s.getField("processBA").get(null) != null && f.get(null) != null;
			} catch (Exception e) {
				return false;
			}
		}

		/** True when the starter service already runs: the activity then goes on itself. Else the
		 * layout wait is kept until the starter's Service_Create ran, and the starter is started. */
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean dontWait) {
			if (starterCreated())
				return true;
			waitForLayouts.add(waitForLayout);
			activity.startService(new Intent(activity, starter()));
			return false;
		}

		public static boolean runWaitForLayouts() {
			if (waitForLayouts.isEmpty())
				return false;
			for (Runnable r : waitForLayouts)
				BA.handler.post(r);
			waitForLayouts.clear();
			return true;
		}

		public static boolean onStartCommand(BA processBA, Runnable handleStart) {
			handleStart.run();
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			waitForLayouts.add(r);
		}

		public static void removeWaitForLayout() {
		}

		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
			IntentWrapper w = new IntentWrapper();
			Parcelable inner = intent == null ? null : intent.getParcelableExtra("b4a_internal_intent");
			w.setObject(inner instanceof Intent ? (Intent) inner : intent);
			return w;
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> baClass) {
			context.startService(intent);
		}
	}
}
