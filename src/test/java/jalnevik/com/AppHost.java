/*
 * Drives the app under Robolectric as if it were Android itself. Tests call start or login, which
 * reset static state through newProcess and then push activities through launch. pump is the
 * engine: it runs the main looper and turns each service or activity the app started into a built
 * Robolectric component, records intents for other packages in outside, and tears down finishing
 * activities. The UI helpers act on a view and then pump, so the app has settled before the test
 * reads anything. The data helpers seed the standin.Backend tables or make clients and credits
 * through the app's own data layer.
 */
package jalnevik.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.Callable;

/** Plays Android's part for the app under Robolectric: starts the activities and services that the
 * app asks for, keeps the back stack, and gives each test a process with fresh static state. */
public final class AppHost {
	/**
	 * Null until the first newProcess. Keys are the loaded classes' static fields. Values are what
	 * non-final fields held, or copies of what final collections and maps held, at the moment of
	 * that first call.
	 */
	private static HashMap<Field, Object> snapshot;
	/**
	 * Bottom first: the last controller is the activity on top. launch pushes onto it and pump
	 * pops finishing ones.
	 */
	private static final ArrayList<ActivityController<? extends Activity>> stack = new ArrayList<>();
	/** Intents for other apps (share, dial, install, settings ...) that the app started, oldest first. */
	public static final ArrayList<Intent> outside = new ArrayList<>();

	/** The last intent for another app that the app started. */
	public static Intent lastOutside() {
		// Throws IndexOutOfBoundsException when nothing has been recorded since the last
		// newProcess.
		return outside.get(outside.size() - 1);
	}

	/** Restores every static field of the app and of stubs/ to the state of a new process. */
	public static void newProcess() throws Exception {
		// Clearing these first keeps activities and intents of an earlier test from leaking into
		// the next one.
		stack.clear();
		outside.clear();
		// Built only once. Class.forName in collect runs the static initializers of classes not
		// yet loaded, so the recorded values are those after initialization.
		if (snapshot == null) {
			snapshot = new HashMap<>();
			collect(new File("target/classes"), "", snapshot);
		}
		for (java.util.Map.Entry<Field, Object> e : snapshot.entrySet()) {
			Field f = e.getKey();
			Object v = e.getValue();
			// Final fields cannot be reassigned, so final collections and maps are emptied and
			// refilled in place, which keeps their own type. Values go back by reference: an
			// object held by a non-final field is the same instance that was recorded, together
			// with any changes made to its insides.
			if (!Modifier.isFinal(f.getModifiers()))
				f.set(null, v);
			else if (f.get(null) instanceof Collection) {
				((Collection<Object>) f.get(null)).clear();
				((Collection<Object>) f.get(null)).addAll((Collection<Object>) v);
			} else if (f.get(null) instanceof java.util.Map) {
				((java.util.Map<Object, Object>) f.get(null)).clear();
				((java.util.Map<Object, Object>) f.get(null)).putAll((java.util.Map<Object, Object>) v);
			}
		}
	}

	/**
	 * Walks a class output tree, building each package name from directory names plus dots. For
	 * example, jalnevik/com/main.class under target/classes gives "jalnevik.com.main". Classes
	 * under a package starting with "standin." are never recorded, so their statics are left as
	 * they are across newProcess.
	 */
	private static void collect(File dir, String pkg, HashMap<Field, Object> out) throws Exception {
		File[] files = dir.listFiles();
		// listFiles gives null when the directory is missing. The snapshot then stays empty, and
		// newProcess only clears stack and outside.
		if (files == null)
			return;
		for (File f : files) {
			if (f.isDirectory())
				collect(f, pkg + f.getName() + ".", out);
			else if (f.getName().endsWith(".class") && !pkg.startsWith("standin.")) {
				Class<?> c;
				try {
					// The 6 removed is the length of ".class". Nested classes such as
					// "main$1.class" become "main$1", a binary name that forName accepts.
					c = Class.forName(pkg + f.getName().substring(0, f.getName().length() - 6));
				} catch (Throwable t) {
					// Classes that fail to load or initialize are skipped, not fatal.
					continue;
				}
				for (Field fd : c.getDeclaredFields()) {
					// Instance fields and synthetic statics are left alone.
					if (!Modifier.isStatic(fd.getModifiers()) || fd.isSynthetic())
						continue;
					try {
						// Fields that reflection may not open are skipped.
						fd.setAccessible(true);
					} catch (RuntimeException t) {
						continue;
					}
					Object v = fd.get(null);
					// Final fields that hold neither a collection nor a map are not recorded,
					// since nothing could reset them.
					if (!Modifier.isFinal(fd.getModifiers()))
						out.put(fd, v);
					else if (v instanceof Collection)
						out.put(fd, new ArrayList<Object>((Collection<?>) v));
					else if (v instanceof java.util.Map)
						out.put(fd, new HashMap<Object, Object>((java.util.Map<?, ?>) v));
				}
			}
		}
	}

	/**
	 * Both live as long as the class. accounts keeps counting across tests, so every account gets
	 * new numbers and codes.
	 */
	private static String url;
	private static int accounts;

	/** The back end, FTP and SMTP stand-ins on 127.0.0.1, started once per sandbox; gives the back end's URL. */
	public static String servers() throws Exception {
		if (url == null) {
			// One directory per SDK level, so sandboxes for different levels never share data. It
			// is deleted first, so the servers begin empty.
			File dir = new File("target/standin-test-" + android.os.Build.VERSION.SDK_INT);
			org.apache.commons.io.FileUtils.deleteDirectory(dir);
			url = standin.Servers.start(dir, 0, 0, 0);
		}
		return url;
	}

	@SuppressWarnings("unchecked")
	static java.util.List<Object> table(String name) {
		// A table is created as an empty list on its first use.
		return (java.util.List<Object>) standin.Backend.data().computeIfAbsent(name, k -> new ArrayList<Object>());
	}

	/** A new account on the stand-in, with routes of the given names: {nom, correo, cod_reg, pass, usuario}. */
	public static java.util.Map<String, Object> account(String... routes) throws Exception {
		servers();
		// The third call gives n = 3: "Cobrador 3", cod_reg "REGT3", and routes "RT3X0", "RT3X1"
		// and so on, one per name, in the order given.
		int n = ++accounts;
		java.util.Map<String, Object> a = new java.util.LinkedHashMap<>();
		a.put("nom", "Cobrador " + n);
		a.put("correo", "cobrador" + n + "@cobros.test");
		a.put("cod_reg", "REGT" + n);
		a.put("pass", "clave" + n);
		a.put("usuario", "cobrador" + n);
		table("cuentas").add(a);
		for (int i = 0; i < routes.length; i++) {
			java.util.Map<String, Object> r = new java.util.LinkedHashMap<>();
			r.put("fecha_reg", "2026/01/01");
			r.put("cod_reg", a.get("cod_reg"));
			r.put("cod_dk", "0");
			r.put("nom_em", "");
			r.put("ruta", routes[i]);
			r.put("cod_ruta", "RT" + n + "X" + i);
			table("rutas").add(r);
		}
		// Persists the tables, so the app's requests see the new rows.
		standin.Backend.save();
		return a;
	}

	/** The code of the account's route i (account() names them RT<n>X<i>). */
	public static String route(java.util.Map<String, Object> account, int i) {
		// substring(4) drops the "REGT" prefix. For cod_reg "REGT3" and i = 1 this gives "RT3X1".
		// It only matches accounts made by account().
		return "RT" + ((String) account.get("cod_reg")).substring(4) + "X" + i;
	}

	/** The code of the route checked in the app (crup_rutas getCheckedCodRuta). */
	public static String checkedRoute() throws Exception {
		// Reads live app state, so the app must be running and a route checked.
		return starter._datacenters._getcruprutas()._getcheckedcodruta();
	}

	/** A map of the keys and values given in turn, in their order. */
	public static java.util.Map<String, Object> map(Object... kv) {
		java.util.Map<String, Object> m = new java.util.LinkedHashMap<>();
		// kv must alternate String keys and values. An odd length throws
		// ArrayIndexOutOfBoundsException. A repeated key keeps its first position but takes the
		// later value.
		for (int i = 0; i < kv.length; i += 2)
			m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	/** Grants the permissions that the start screen asks for, as the user would. */
	public static void grantPermissions() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE",
				"android.permission.ACCESS_FINE_LOCATION", "android.permission.POST_NOTIFICATIONS");
	}

	/** Starts the app as a new process with the permissions granted, points it at the stand-in through its
	 * server setting, and logs in with the account's email on the start and login screens; gives mainmenu. */
	public static Activity login(java.util.Map<String, Object> account) throws Exception {
		// The order matters: the process is reset, the server URL set, then main is driven to the
		// login screen.
		startOnStandin();
		main_acceso ac = loginScreen();
		click(ac._op1);
		type(ac._txcuenta, (String) account.get("correo"));
		type(ac._txpass, (String) account.get("pass"));
		click(ac._btn1);
		// Login goes over HTTP on other threads, hence the wait of up to 20 seconds for mainmenu.
		waitUntil(() -> top() instanceof mainmenu, 20000);
		return top();
	}

	/** Starts the app as a new process with the permissions granted and points it at the stand-in through its server setting. */
	public static void startOnStandin() throws Exception {
		grantPermissions();
		start();
		// Set after start, because start's newProcess would undo it.
		starter._crupserver._setserverurl(servers());
	}

	/** From main: taps the login button and accepts the conditions; gives the login screen. */
	public static main_acceso loginScreen() throws Exception {
		// Expects main on top and presses the positive button of the newest dialog.
		click(((main) top())._btn3);
		answer(android.content.DialogInterface.BUTTON_POSITIVE);
		return (main_acceso) top();
	}

	/** From mainmenu: opens the drawer and taps the row with the title; gives the screen that it opened. */
	public static Activity open(String title) throws Exception {
		mainmenu m = (mainmenu) top();
		click(m._barra._barclick1);
		// When no row has the title, row does nothing and open gives whatever is on top.
		row(m._listmenu, title);
		return top();
	}

	/** Scrolls a list of menu rows (values with a "title") to the row with the title and taps its button. */
	public static void row(b4a.example3.customlistview list, String title) throws Exception {
		for (int i = 0; i < list._getsize(); i++)
			if (title.equals(((java.util.Map<?, ?>) list._getvalue(i)).get("title"))) {
				((View) list._sv.getObject()).scrollTo(0, list._getrawlistitem(i).Offset);
				pump();
				button((View) list._getpanel(i).getObject(), title).performClick();
				pump();
				return;
			}
	}

	/** A client made by the app's data layer (crup_clientes Add, called from mainmenu); gives its cod_clt. */
	public static String client(String dni, String nom) throws Exception {
		crup_clientes k = starter._datacenters._getcrupclientes();
		// Needs mainmenu to have been created. cel becomes "300" followed by the dni. The code is
		// looked up by dni after pumping.
		k._add(mainmenu.getObject(), Common.createMap(new Object[] {"dni", dni, "nom", nom, "dr", "Calle " + nom, "cel", "300" + dni}));
		pump();
		return k._getcodbydni(dni);
	}

	/** The fields of a daily credit of the total in 12 instalments, as crup_cred's addLoan takes them. */
	public static anywheresoftware.b4a.objects.collections.Map prest(String ruta, String clt, int total, Object orden, String fecha) throws Exception {
		// Integer arithmetic: total 1200 gives entrega 1000 and cta_valor 100, while total 1000
		// gives entrega 833 and cta_valor 83. cod_prest is drawn from getNextPreCode when the map
		// is built.
		return Common.createMap(new Object[] {"cod_ruta", ruta, "fecha_ent", fecha, "fecha_reg", fecha, "cod_clt", clt, "entrega", total * 5 / 6, "ti", 20,
				"total", total, "sald", total, "periodo", "Diario", "dia1", "", "dia2", "", "cta_cant", 12, "cta_valor", total / 12, "gps_lat", "", "gps_log", "",
				"bln", "", "orden", orden, "nota1", "", "nota2", "", "liki", 0, "cod_repor", "0", "cod_prest", starter._datacenters._getcrupcred().getNextPreCode()});
	}

	/** A credit made by the app's data layer (crup_cred addLoan, called from mainmenu); gives its cod_prest. */
	public static String credit(String ruta, String clt, int total, Object orden, String fecha) throws Exception {
		anywheresoftware.b4a.objects.collections.Map d = prest(ruta, clt, total, orden, fecha);
		starter._datacenters._getcrupcred().addLoan(mainmenu.getObject(), d);
		pump();
		// Returns the code the map was built with, not one read back from the database.
		return (String) d.Get("cod_prest");
	}

	/** A client and a credit of today on the checked route; gives the credit's cod_prest. */
	public static String loan(String dni, String nom, int total, int orden) throws Exception {
		// The client is made first, because the credit needs its cod_clt. It uses today's date in
		// the app's own format.
		return credit(checkedRoute(), client(dni, nom), total, orden, fechas._gettodayinformat(null, "y"));
	}

	/** The first column of the query's first row on the app's database (null when it gives none). */
	public static String sql(String query, String... args) {
		// args bind the query's ? placeholders in order.
		return starter._datacenters._sql.ExecQuerySingleResult2(query, args);
	}

	/** Starts the app from its launcher, as a new process, and runs it until it waits. */
	public static Activity start() throws Exception {
		newProcess();
		return launch(new Intent(RuntimeEnvironment.getApplication(), main.class));
	}

	public static Activity launch(Intent intent) throws Exception {
		// The component must name an Activity subclass; otherwise asSubclass throws
		// ClassCastException.
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// A top already finishing is skipped here, because pump destroys it on its own.
		if (!stack.isEmpty() && !top().isFinishing())
			stack.get(stack.size() - 1).pause().stop();
		// setup runs create, start, postCreate and resume before the activity is pushed.
		stack.add(Robolectric.buildActivity(cls, intent).setup());
		pump();
		return top();
	}

	public static Activity top() {
		// Null on an empty stack, so callers that cast or call on it fail before start.
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** Runs the main looper and does what the app asked of Android, until nothing is left to do. */
	public static void pump() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Each round idles the looper, handles one piece of pending work and starts over. The
		// order is services, then own activities, then foreign intents, then a finishing top. The
		// bound of 1000 rounds ends runaway loops by returning quietly.
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent s = shadowOf(app).getNextStartedService();
			if (s != null) {
				// A fresh service instance is built, created and started with flags 0 and startId
				// 1 for each start. It is never destroyed.
				Robolectric.buildService(Class.forName(s.getComponent().getClassName()).asSubclass(android.app.Service.class), s).create().startCommand(0, 1);
				continue;
			}
			Intent a = shadowOf(app).getNextStartedActivity();
			// Implicit intents, with no component (share, dial and the like), or intents for
			// another package, are not launched. They are recorded in outside.
			if (a != null && a.getComponent() != null && a.getComponent().getPackageName().equals(app.getPackageName())) {
				launch(a);
				continue;
			}
			if (a != null) {
				outside.add(a);
				continue;
			}
			if (!stack.isEmpty() && top().isFinishing()) {
				// Mirrors back navigation: the finishing top is destroyed, and the one below is
				// restarted and resumed.
				stack.remove(stack.size() - 1).pause().stop().destroy();
				if (!stack.isEmpty())
					stack.get(stack.size() - 1).restart().resume();
				continue;
			}
			return;
		}
	}

	/** Pumps until the condition holds (work on other threads, such as HTTP, may take a while). */
	public static void waitUntil(Callable<Boolean> condition, long timeoutMs) throws Exception {
		// Wall-clock deadline. The condition is checked after each pump, before the timeout, so it
		// is always tried at least once.
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			pump();
			if (condition.call())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			Thread.sleep(20);
			// Besides the real sleep, this moves the looper's clock on 20 ms, so delayed posts and
			// timers come due.
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
		}
	}

	/** The view of a wrapper, or the button of one of the app's custom views (boton, combo, textbox). */
	public static View view(Object o, String... fields) throws Exception {
		if (o instanceof anywheresoftware.b4a.ObjectWrapper)
			return (View) ((anywheresoftware.b4a.ObjectWrapper<?>) o).getObject();
		// Tries the given public field names in order, or _bt then _pnlbase, and follows the first
		// that exists. It recurses, so a field holding another custom view is unwrapped too.
		for (String f : fields.length > 0 ? fields : new String[] {"_bt", "_pnlbase"})
			try {
				return view(o.getClass().getField(f).get(o));
			} catch (NoSuchFieldException e) {
				// next
			}
		// Reached when o is no wrapper and has none of the fields.
		throw new IllegalArgumentException(String.valueOf(o));
	}

	/** Taps a view (a custom view's button) and runs the app until it waits. */
	public static void click(Object o) throws Exception {
		view(o).performClick();
		pump();
	}

	/** Touches a view (a custom view's part, by its field) with a finger: a press and a release dispatched through
	 * the window at the view's centre, and runs the app until it waits. */
	public static void touch(Object o, String... fields) throws Exception {
		View v = view(o, fields);
		int[] at = new int[2];
		// The centre is taken in window coordinates. A view at (100, 200) of size 80×40 is touched
		// at (140, 220). Both events share one timestamp.
		v.getLocationInWindow(at);
		long t = android.os.SystemClock.uptimeMillis();
		for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP})
			top().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0));
		pump();
	}

	/** Long-presses a view (a custom view's button) and runs the app until it waits. */
	public static void longClick(Object o) throws Exception {
		view(o).performLongClick();
		pump();
	}

	/** Presses the back key on the activity and runs the app until it waits. */
	public static void back(Activity a) throws Exception {
		// Only the key-down is sent; no key-up follows.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		pump();
	}

	/** Picks the item of a combo custom view and runs the app until it waits. */
	public static void pick(combo c, int i) throws Exception {
		((Spinner) view(c._cb)).setSelection(i);
		pump();
	}

	/** The first text view in the tree that shows the text, or null. */
	public static View find(View v, String text) {
		// The match is exact and whole-text.
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText()))
			return v;
		// Depth first, children in order, so the first match in that order wins.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View r = find(((ViewGroup) v).getChildAt(i), text);
			if (r != null)
				return r;
		}
		return null;
	}

	/** The button that shows the text in the tree, or the one beside it (a boton's button over its label, a menu row's). */
	public static View button(View v, String text) {
		View b = find(v, text);
		// When the match is itself a Button, the loop never runs. Otherwise the first Button among
		// its parent's children is taken, counting from index 0. A missing text throws
		// NullPointerException, and a parent with no Button throws IndexOutOfBoundsException.
		ViewGroup p = (ViewGroup) b.getParent();
		for (int i = 0; !(b instanceof Button); i++)
			b = p.getChildAt(i);
		return b;
	}

	/** Taps the button that shows the text on the screen on top, or the one beside it, and runs the app until it waits. */
	public static void tap(String text) throws Exception {
		button(top().getWindow().getDecorView(), text).performClick();
		pump();
	}

	/** Types a text into an edit text or into a textbox custom view's field. */
	public static void type(Object o, String text) throws Exception {
		((TextView) view(o, "_tx")).setText(text);
		pump();
	}

	/** Presses the dialog's button (DialogInterface.BUTTON_POSITIVE, _NEGATIVE, _NEUTRAL) and runs the app on. */
	public static void answer(int which) throws Exception {
		// Takes the newest dialog Robolectric saw, even one already closed.
		android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(which).performClick();
		// Dismissed by hand in case the button's handler leaves it open.
		if (d.isShowing())
			d.dismiss();
		pump();
	}

	/** Waits for a dialog on screen that shows the text; gives the dialog's message. */
	public static String dialog(String text) throws Exception {
		// Up to 30 seconds, since the dialog may follow an HTTP reply.
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& dialogText().contains(text), 30000);
		return dialogText();
	}

	/** Waits for a dialog on screen that shows the text, presses its button (the positive one unless given)
	 * and gives the dialog's message. */
	public static String ok(String text, int... button) throws Exception {
		String t = dialog(text);
		answer(button.length > 0 ? button[0] : android.content.DialogInterface.BUTTON_POSITIVE);
		return t;
	}

	/** The html last loaded into the WebView of a wrapper. */
	public static String html(anywheresoftware.b4a.ObjectWrapper<?> w) {
		return shadowOf((WebView) w.getObject()).getLastLoadDataWithBaseURL().data;
	}

	/** Calls the sub through a wrapper's WebView's B4A interface with the argument of its html's first fn('...') and runs the app on; false when none. */
	public static boolean callSub(anywheresoftware.b4a.ObjectWrapper<?> w, String fn, String sub) throws Exception {
		// fn is quoted literally, and the capture runs up to the next single quote. For fn "ver",
		// html containing "ver('12')" gives the argument "12".
		java.util.regex.Matcher m = java.util.regex.Pattern.compile(java.util.regex.Pattern.quote(fn) + "\\('([^']*)'").matcher(html(w));
		if (!m.find())
			return false;
		((uk.co.martinpearman.b4a.webkit.DefaultJavascriptInterface) shadowOf((WebView) w.getObject()).getJavascriptInterface("B4A")).CallSub(sub, true, m.group(1));
		pump();
		return true;
	}

	/** The message of the dialog on screen. */
	public static String dialogText() {
		// String.valueOf turns a missing message into "null".
		return String.valueOf(shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	/** What the activity shows: each visible view's class, the name of the module field that holds it, and its text. */
	public static String screen(Activity a) throws Exception {
		HashMap<Object, String> names = new HashMap<>();
		// Only public fields count. Static ones are read without an instance.
		for (Field f : a.getClass().getFields()) {
			Object o = Modifier.isStatic(f.getModifiers()) ? null : f.get(a);
			// A custom view's object is replaced by its first existing base field. Once replaced
			// it is no longer a B4AClass, so later names leave it alone.
			for (String base : new String[] {"_pntodo", "_pl", "_pnlbase", "_panel"})
				try {
					o = o instanceof anywheresoftware.b4a.B4AClass ? o.getClass().getField(base).get(o) : o;
				} catch (NoSuchFieldException e) {
					// another custom view's base
				}
			if (o instanceof anywheresoftware.b4a.ObjectWrapper && ((anywheresoftware.b4a.ObjectWrapper<?>) o).getObject() instanceof View)
				names.put(((anywheresoftware.b4a.ObjectWrapper<?>) o).getObject(), f.getName().substring(1));
		}
		StringBuilder sb = new StringBuilder();
		tree(a.getWindow().getDecorView(), 0, sb, names);
		return sb.toString();
	}

	private static void tree(View v, int depth, StringBuilder sb, HashMap<Object, String> names) {
		// Invisible and gone views are left out, together with everything under them.
		if (v.getVisibility() != View.VISIBLE)
			return;
		// Two spaces per level of depth.
		sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
		if (names.containsKey(v))
			sb.append(' ').append(names.get(v));
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			sb.append(" \"").append(((TextView) v).getText()).append('"');
		sb.append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				tree(((ViewGroup) v).getChildAt(i), depth + 1, sb, names);
	}
}
