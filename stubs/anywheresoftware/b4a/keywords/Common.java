// Stand-in for the Basic4Android runtime's Common keywords: waits and returns of resumable subs,
// delayed sub calls, activities, dialogs, number and string helpers.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.BroadcastReceiver;
import android.app.Service;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	/**
	 * Starts at 1 in this stub, whereas B4A's Density is the device screen's scale.
	 */
	public static float Density = 1;
	public static final File File = new File();
	public static final DateTime DateTime = new DateTime();
	public static final Colors Colors = new Colors();
	public static final Gravity Gravity = new Gravity();
	public static final TypefaceWrapper Typeface = new TypefaceWrapper();
	public static final KeyCodes KeyCodes = new KeyCodes();
	public static final B4AApplication Application = new B4AApplication();
	public static final Bit Bit = new Bit();
	public static final int DialogResponse_POSITIVE = -1, DialogResponse_CANCEL = -3;

	/** Wraps a resumable sub so that a caller can wait for its "complete" event. */
	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
		if (event.equalsIgnoreCase("complete") && sender instanceof ResumableSubWrapper) {
			((ResumableSubWrapper) sender).getObject().waitForCompletion(rs, ba);
			return;
		}
		ba.addWaiter(event, sender, rs, ba);
	}

	public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
		rs.complete(value);
	}

	public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				BA.resumeSub(rs, ba, null);
			}
		}, Math.max(0, ms));
	}

	/** The BA that receives a sub call: a module's process BA, a class instance's BA or a BA. */
	public static BA targetBA(Object target) throws Exception {
		if (target instanceof BA)
			return (BA) target;
		if (target instanceof B4AClass)
			return ((B4AClass) target).getBA();
		if (target instanceof Activity || target instanceof Service || target instanceof BroadcastReceiver)
			target = target.getClass();
		if (target instanceof Class) {
			Class<?> c = (Class<?>) target;
			BA t = (BA) c.getField("processBA").get(null);
			if (t == null && BroadcastReceiver.class.isAssignableFrom(c)) {
				((BroadcastReceiver) c.getDeclaredConstructor().newInstance()).onReceive(BA.applicationContext, new Intent(BA.applicationContext, c));
				t = (BA) c.getField("processBA").get(null);
			}
			return t;
		}
		return null;
	}

	/** A paused activity's subs are not called (its resume shows the current state). */
	static boolean pausedActivity(Object target, BA t) {
		return target instanceof Class && Activity.class.isAssignableFrom((Class<?>) target) && t.isActivityPaused();
	}

	static Object callSubNow(BA ba, Object target, String sub, Object... args) {
		try {
			BA t = targetBA(target);
			if (t == null || pausedActivity(target, t)) {
				Log.w("B4A", "CallSub: module not started or paused: " + target);
				return null;
			}
			return t.raiseEvent2(ba == null ? null : ba.eventsTarget, true, sub, false, args);
		} catch (Exception e) {
			throw BA.asRuntime(e);
		}
	}

	/** Posts the call; a call to a paused activity waits until the activity is resumed. */
	static void callSubDelayed(final BA ba, final Object target, final String sub, final Object... args) {
		BA.handler.post(new Runnable() {
			public void run() {
				BA t;
				try {
					t = targetBA(target);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
				if (t != null && pausedActivity(target, t))
					t.sharedProcessBA.pending.add(this);
				else
					callSubNow(ba, target, sub, args);
			}
		});
	}

	public static void CallSubDelayed(BA ba, Object target, String sub) {
		callSubDelayed(ba, target, sub);
	}

	public static void CallSubDelayed2(BA ba, Object target, String sub, Object arg) {
		callSubDelayed(ba, target, sub, arg);
	}

	public static void CallSubDelayed3(BA ba, Object target, String sub, Object arg1, Object arg2) {
		callSubDelayed(ba, target, sub, arg1, arg2);
	}

	public static Object CallSubNew(BA ba, Object target, String sub) {
		return callSubNow(ba, target, sub);
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	public static B4AException LastException(BA ba) {
		B4AException e = new B4AException();
		if (ba != null)
			e.setObject(ba.getLastException());
		return e;
	}

	static Context currentContext(BA ba) {
		Activity c = ba == null ? BA.currentActivity() : ba.shownActivity();
		return c != null && !c.isFinishing() ? c : BA.applicationContext;
	}

	public static void StartActivity(BA ba, Object o) throws ClassNotFoundException {
		Context c = currentContext(ba);
		Intent i;
		if (o instanceof Intent)
			i = (Intent) o;
		else if (o instanceof IntentWrapper)
			i = ((IntentWrapper) o).getObject();
		else if (o instanceof Class)
			i = new Intent(c, (Class<?>) o);
		else
			i = new Intent(c, Class.forName(BA.packageName + "." + String.valueOf(o).toLowerCase(BA.cul)));
		if (!(c instanceof Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(i);
	}

	public static void StopService(BA ba, Object cls) {
		BA.applicationContext.stopService(new Intent(BA.applicationContext, (Class<?>) cls));
	}

	/** Sends the receiver module a broadcast at time (ticks); the alarm that CancelScheduledService cancels. */
	public static void StartReceiverAt(BA ba, Object cls, long time, boolean duringSleep) {
		((AlarmManager) BA.applicationContext.getSystemService(Context.ALARM_SERVICE)).set(duringSleep ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time,
				PendingIntent.getBroadcast(BA.applicationContext, 0, new Intent(BA.applicationContext, (Class<?>) cls), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
	}

	public static void CancelScheduledService(BA ba, Object cls) {
		PendingIntent pi = PendingIntent.getBroadcast(BA.applicationContext, 0, new Intent(BA.applicationContext, (Class<?>) cls),
				PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
		if (pi != null)
			((AlarmManager) BA.applicationContext.getSystemService(Context.ALARM_SERVICE)).cancel(pi);
	}

	public static void ExitApplication() {
		Activity a = BA.currentActivity();
		if (a != null)
			a.finishAffinity();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	private static ProgressDialog progress;

	public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
		ProgressDialogHide();
		Context c = currentContext(ba);
		if (!(c instanceof Activity))
			return;
		progress = new ProgressDialog(c);
		progress.setMessage(text);
		progress.setCancelable(cancelable);
		progress.show();
	}

	public static void ProgressDialogHide() {
		if (progress != null)
			progress.dismiss();
		progress = null;
	}

	public static void ToastMessageShow(CharSequence text, boolean longDuration) {
		Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/** Shows a message; raises Msgbox_Result(POSITIVE) on ba when it is closed. */
	public static Object MsgboxAsync(CharSequence message, CharSequence title, final BA ba) {
		final Object token = new Object();
		new AlertDialog.Builder(currentContext(ba)).setTitle(title).setMessage(message)
				.setPositiveButton("OK", null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					public void onDismiss(DialogInterface d) {
						ba.raiseEvent(token, "msgbox_result", DialogResponse_POSITIVE);
					}
				}).show();
		return token;
	}

	/** Shows a list; raises InputList_Result(index, or CANCEL) on ba. */
	public static Object InputListAsync(List items, CharSequence title, int checked, final BA ba, boolean cancelable) {
		final Object token = new Object();
		CharSequence[] texts = new CharSequence[items.getSize()];
		for (int i = 0; i < texts.length; i++)
			texts[i] = BA.ObjectToCharSequence(items.Get(i));
		final int[] chosen = {DialogResponse_CANCEL};
		new AlertDialog.Builder(currentContext(ba)).setTitle(title).setCancelable(cancelable)
				.setSingleChoiceItems(texts, checked, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						chosen[0] = which;
						d.dismiss();
					}
				})
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					public void onDismiss(DialogInterface d) {
						ba.raiseEvent(token, "inputlist_result", chosen[0]);
					}
				}).show();
		return token;
	}

	public static void LogImpl(String id, String message, int color) {
		Log.i("B4A", String.valueOf(message));
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static Map createMap(Object[] keysAndValues) {
		Map m = new Map();
		m.Initialize();
		for (int i = 0; i < keysAndValues.length; i += 2)
			m.Put(keysAndValues[i], keysAndValues[i + 1]);
		return m;
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.setObject(new ArrayList<Object>(Arrays.asList(array)));
		return l;
	}

	public static String BytesToString(byte[] data, int start, int length, String charset) throws java.io.UnsupportedEncodingException {
		return new String(data, start, length, charset);
	}

	public static boolean IsNumber(String s) {
		return s != null && s.trim().matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?");
	}

	public static int DipToCurrent(int length) {
		return (int) (length * BALayout.getDeviceScale());
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (BA.applicationContext.getResources().getDisplayMetrics().widthPixels * percent / 100);
	}

	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		DecimalFormat f = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(BA.cul));
		f.setMinimumIntegerDigits(minimumIntegers);
		f.setMaximumFractionDigits(maximumFractions);
		f.setRoundingMode(RoundingMode.HALF_UP);
		return f.format(number);
	}

	public static String SmartStringFormatter(String format, Object value) {
		if (format.length() == 0)
			return BA.ObjectToString(value);
		if (format.equals("xml"))
			return BA.ObjectToString(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
		String[] p = format.split("\\.");
		return NumberFormat(BA.ObjectToNumber(value), Integer.parseInt(p[0]), p.length > 1 ? Integer.parseInt(p[1]) : 0);
	}

	public static long Round(double d) {
		return Math.round(d);
	}

	public static double Round2(double d, int digits) {
		return Double.isNaN(d) || Double.isInfinite(d) ? d : new BigDecimal(Double.toString(d)).setScale(digits, RoundingMode.HALF_UP).doubleValue();
	}

	public static double Max(double a, double b) {
		return Math.max(a, b);
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	public static double Abs(double d) {
		return Math.abs(d);
	}

	public static double Floor(double d) {
		return Math.floor(d);
	}

	public static double Power(double base, double exponent) {
		return Math.pow(base, exponent);
	}

	public static double Logarithm(double number, double base) {
		return Math.log(number) / Math.log(base);
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String file, int width, int height, boolean keepAspectRatio) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.InitializeResize(dir, file, width, height, keepAspectRatio);
		return b;
	}
}
