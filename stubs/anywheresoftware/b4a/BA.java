// Stand-in for the Basic4Android runtime's BA: one per module (process, activity, class instance).
// Raises events by name to the module's `_<event>` subs found by reflection, and resumes the
// resumable subs that wait for them (Common.WaitFor).
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static Context applicationContext;
	public static String packageName;
	public static final Locale cul = Locale.US;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	private static WeakReference<Activity> lastActivity;

	public final Context context;
	public final Object eventsTarget;
	public HashMap<String, Method> htSubs;
	public final BA processBA;
	public final SharedProcessBA sharedProcessBA;
	public final String className;
	public Activity activity;
	public Service service;
	public final BALayout vg;
	private final ArrayList<Object[]> waiters = new ArrayList<Object[]>();

	/** Process BA of an activity, service or receiver, or the BA of an activity. */
	public BA(Context context, BALayout vg, BA processBA, Object notUsed, String className) {
		this.context = context;
		this.vg = vg;
		this.processBA = processBA;
		this.className = className;
		this.eventsTarget = null;
		if (context instanceof Activity)
			lastActivity = new WeakReference<Activity>(activity = (Activity) context);
		sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		if (context != null) {
			applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
			packageName = applicationContext.getPackageName();
		}
	}

	/** BA of a class instance: its events go to the instance's subs. */
	public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this.context = parent.context;
		this.vg = parent.vg;
		this.activity = parent.activity;
		this.processBA = parent.processBA == null ? parent : parent.processBA;
		this.sharedProcessBA = parent.sharedProcessBA;
		this.eventsTarget = eventsTarget;
		this.htSubs = htSubs;
		this.className = className;
	}

	/** The BA that owns the subs and the waiting resumable subs. */
	public BA eventBA() {
		return eventsTarget == null && processBA != null ? processBA : this;
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_")) {
				m.setAccessible(true);
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
			}
		}
	}

	public boolean subExists(String sub) {
		HashMap<String, Method> h = eventBA().htSubs;
		return h != null && h.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * allowDuringPause is ignored in this stub, so events reach a paused activity's subs; B4A's BA
	 * drops an event raised while its activity is paused unless this flag is set.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		BA t = eventBA();
		event = event.toLowerCase(cul);
		if (params == null)
			params = new Object[0];
		for (int i = 0; i < t.waiters.size(); i++) {
			Object[] w = t.waiters.get(i);
			if (w[0].equals(event) && (w[1] == null || sameSender(w[1], sender))) {
				t.waiters.remove(i);
				resumeSub((ResumableSub) w[2], (BA) w[3], params);
				return null;
			}
		}
		Method m = t.htSubs == null ? null : t.htSubs.get(event);
		if (m == null) {
			if (throwErrorIfMissing)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		senderHolder.set(sender);
		try {
			if (t.eventsTarget instanceof SubDelegator) {
				Object r = ((SubDelegator) t.eventsTarget).callSub(event, sender, params);
				if (r != SubDelegator.SubNotFound)
					return r;
			}
			return m.invoke(t.eventsTarget, convertArgs(m.getParameterTypes(), params));
		} catch (InvocationTargetException e) {
			throw asRuntime(e.getCause());
		} catch (Exception e) {
			throw asRuntime(e);
		}
	}

	static boolean sameSender(Object filter, Object sender) {
		if (filter == sender)
			return true;
		if (filter instanceof ObjectWrapper && ((ObjectWrapper<?>) filter).getObject() == sender)
			return true;
		return sender instanceof ObjectWrapper && ((ObjectWrapper<?>) sender).getObject() == filter;
	}

	public static RuntimeException asRuntime(Throwable e) {
		return e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	static Object[] convertArgs(Class<?>[] types, Object[] params) throws Exception {
		Object[] r = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			Object o = i < params.length ? params[i] : null;
			Class<?> t = types[i];
			if (o == null) {
				if (t == boolean.class) o = false;
				else if (t.isPrimitive()) o = ObjectToNumber(0);
			}
			if (o != null && !t.isInstance(o)) {
				if (AbsObjectWrapper.class.isAssignableFrom(t)) {
					o = AbsObjectWrapper.ConvertToWrapper((AbsObjectWrapper) t.getDeclaredConstructor().newInstance(), o);
				} else if (t == String.class) o = ObjectToString(o);
				else if (t == boolean.class || t == Boolean.class) o = ObjectToBoolean(o);
				else if (t == int.class || t == Integer.class) o = (int) ObjectToNumber(o);
				else if (t == long.class || t == Long.class) o = ObjectToLongNumber(o);
				else if (t == float.class || t == Float.class) o = (float) ObjectToNumber(o);
				else if (t == double.class || t == Double.class) o = ObjectToNumber(o);
				else if (t == short.class) o = (short) ObjectToNumber(o);
				else if (t == byte.class) o = (byte) ObjectToNumber(o);
				else if (o instanceof AbsObjectWrapper) o = ((AbsObjectWrapper) o).getObject();
			}
			r[i] = o;
		}
		return r;
	}

	/** Registers a resumable sub waiting for an event raised on this BA. */
	public void addWaiter(String event, Object sender, ResumableSub rs, BA ba) {
		eventBA().waiters.add(new Object[] {event.toLowerCase(cul), sender, rs, ba});
	}

	public static void resumeSub(ResumableSub rs, BA ba, Object[] result) {
		try {
			rs.resume(ba, result);
		} catch (Exception e) {
			ba.setLastException(e);
			throw asRuntime(e);
		}
	}

	public Object raiseEventFromUI(Object sender, String event, Object... params) {
		raiseEventFromDifferentThread(sender, null, 0, event, false, params);
		return null;
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, final boolean throwErrorIfMissing, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, true, event, throwErrorIfMissing, params);
			}
		});
	}

	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	public void setActivityPaused(boolean value) {
		sharedProcessBA.isActivityPaused = value;
		if (!value) {
			for (Runnable r : sharedProcessBA.pending)
				handler.post(r);
			sharedProcessBA.pending.clear();
		}
	}

	public boolean isActivityPaused() {
		return sharedProcessBA.isActivityPaused;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public void setLastException(Exception e) {
		sharedProcessBA.lastException = e;
	}

	public Exception getLastException() {
		return sharedProcessBA.lastException;
	}

	/** The activity whose BA was made last (the one on screen). */
	public static Activity currentActivity() {
		return lastActivity == null ? null : lastActivity.get();
	}

	/** The activity BA of this module when one is shown, else this BA. */
	public BA activityBA() {
		WeakReference<BA> w = sharedProcessBA.activityBA;
		BA a = w == null ? null : w.get();
		return a == null ? this : a;
	}

	/** The activity on screen for this BA: its module's activity when one is shown, else the current activity. */
	public Activity shownActivity() {
		BA a = activityBA();
		return a.activity != null ? a.activity : currentActivity();
	}

	private final HashMap<Integer, IOnActivityResult> resultCallbacks = new HashMap<Integer, IOnActivityResult>();
	private static int requestCode = 1;

	public void startActivityForResult(IOnActivityResult callback, Intent intent) {
		BA a = activityBA();
		int code = requestCode++;
		eventBA().resultCallbacks.put(code, callback);
		if (a.activity != null)
			a.activity.startActivityForResult(intent, code);
		else
			a.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	public void onActivityResult(int request, int result, Intent intent) {
		IOnActivityResult c = eventBA().resultCallbacks.remove(request);
		if (c != null)
			c.ResultArrived(result, intent);
	}

	public static void LogInfo(String msg) {
		Log.i("B4A", msg);
	}

	public static String NumberToString(double d) {
		if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15)
			return Long.toString((long) d);
		return Double.isNaN(d) || Double.isInfinite(d) ? String.valueOf(d) : new java.math.BigDecimal(d).round(new java.math.MathContext(15)).stripTrailingZeros().toPlainString();
	}

	public static String NumberToString(float f) {
		return NumberToString(Double.parseDouble(Float.toString(f)));
	}

	public static String NumberToString(long l) {
		return Long.toString(l);
	}

	public static String NumberToString(int i) {
		return Integer.toString(i);
	}

	public static String ObjectToString(Object o) {
		if (o instanceof Double || o instanceof Float)
			return NumberToString(((Number) o).doubleValue());
		if (o instanceof Throwable)
			return o.getClass().getName() + ": " + ((Throwable) o).getMessage();
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Character)
			return Double.parseDouble(o.toString());
		if (o instanceof Boolean)
			throw new NumberFormatException("Boolean is not a number");
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static long ObjectToLongNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).longValue();
		String s = String.valueOf(o).trim();
		try {
			return Long.parseLong(s);
		} catch (NumberFormatException e) {
			return (long) Double.parseDouble(s);
		}
	}

	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean)
			return (Boolean) o;
		return parseBoolean(String.valueOf(o));
	}

	public static boolean parseBoolean(String s) {
		if ("true".equalsIgnoreCase(s))
			return true;
		if ("false".equalsIgnoreCase(s))
			return false;
		throw new RuntimeException("Cannot parse: " + s + " as boolean");
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			Object v = values[i];
			if (test instanceof Number && v instanceof Number) {
				if (((Number) test).doubleValue() == ((Number) v).doubleValue())
					return i;
			} else if (String.valueOf(test).equals(String.valueOf(v)))
				return i;
		}
		return -1;
	}

	public static boolean fastSubCompare(String s1, String s2) {
		return s1.equalsIgnoreCase(s2);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static Object getEnumFromString(Class cls, String name) {
		return Enum.valueOf(cls, name);
	}

	/** The text of a Type's fields: [name=value, ...]. */
	public static String TypeToString(Object o, boolean offset) {
		StringBuilder sb = new StringBuilder("[");
		for (java.lang.reflect.Field f : o.getClass().getDeclaredFields()) {
			if (java.lang.reflect.Modifier.isStatic(f.getModifiers()))
				continue;
			try {
				f.setAccessible(true);
				if (sb.length() > 1)
					sb.append(", ");
				sb.append(f.getName().startsWith("_") ? f.getName().substring(1) : f.getName()).append('=').append(ObjectToString(f.get(o)));
			} catch (Exception e) {
				throw asRuntime(e);
			}
		}
		return sb.append(']').toString();
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public interface IterableList {
		int getSize();

		Object Get(int index);
	}

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		public boolean isActivityPaused = true;
		public Exception lastException;
		/** Delayed sub calls that wait for the activity to be resumed. */
		public final ArrayList<Runnable> pending = new ArrayList<Runnable>();

		public enum ModuleType {
			ACTIVITY, CLASS, SERVICE, RECEIVER
		}
	}

	/** A sub that can wait: a state machine resumed by the runtime. */
	public abstract static class ResumableSub {
		public int state;
		public int catchState;
		boolean completed;
		Object returnValue;
		ResumableSub waiter;
		BA waiterBA;

		public abstract void resume(BA ba, Object[] result) throws Exception;

		/** Called by Common.ReturnFromResumableSub: resumes the sub that waits for this one, now or once it waits. */
		public void complete(final Object value) {
			handler.post(new Runnable() {
				public void run() {
					if (waiter == null) {
						completed = true;
						returnValue = value;
					} else {
						ResumableSub w = waiter;
						waiter = null;
						resumeSub(w, waiterBA, new Object[] {value});
					}
				}
			});
		}

		/** Called by Common.WaitFor("complete", ...). */
		public void waitForCompletion(final ResumableSub rs, final BA ba) {
			if (completed) {
				completed = false;
				handler.post(new Runnable() {
					public void run() {
						resumeSub(rs, ba, new Object[] {returnValue});
					}
				});
			} else {
				waiter = rs;
				waiterBA = ba;
			}
		}
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface ShortName {
		String value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface Version {
		float value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface Author {
		String value();
	}
}
