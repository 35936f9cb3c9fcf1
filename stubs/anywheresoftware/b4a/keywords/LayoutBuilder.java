// Stand-in for the Basic4Android runtime's LayoutBuilder. The designer files are missing: a layout is
// read from the asset `<name in lower case>.bal`, plain JSON ({"views":[{name, type, parent, event,
// text, hint, tag, visible, color, elevation, left, top, width, height, props}]}: colour "#AARRGGBB",
// sizes in dip; a view with no place fills the rest of its parent). The views are created, bound to the
// module's `_<name>` fields, placed by the layout's designer script
// (jalnevik.com.designerscripts.LS_<name>), and the custom views are then made through their
// _initialize and _designercreateview.
package anywheresoftware.b4a.keywords;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class LayoutBuilder {
	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	/**
	 * The rate is ignored here, so a designer script's AutoScale enlarges nothing; in the
	 * Basic4Android runtime this rate sets how strongly AutoScale scales views.
	 */
	public static void setScaleRate(double rate) {
	}

	/** The designer's variant sizes are lost with the designer files: views keep their sizes. */
	public static void scaleAll(java.util.Map<String, ViewWrapperAndAnchor> views) {
	}

	static Class<?> customClass(String type) {
		for (String pkg : new String[] {BA.packageName + ".", "b4a.example3.", "b4a.example."}) {
			try {
				return Class.forName(pkg + type);
			} catch (ClassNotFoundException e) {
				// next package
			}
		}
		return null;
	}

	static String wrapperName(String type) {
		if (type.equals("CheckBox") || type.equals("RadioButton") || type.equals("ToggleButton"))
			return "anywheresoftware.b4a.objects.CompoundButtonWrapper$" + type + "Wrapper";
		return "anywheresoftware.b4a.objects." + type + "Wrapper";
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	public static void loadLayout(String name, BA ba, ViewWrapper<?> parent) throws Exception {
		String lower = name.toLowerCase(BA.cul);
		InputStream in = BA.applicationContext.getAssets().open(lower + ".bal");
		JSONArray views = new JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONArray("views");
		in.close();
		Object target = ba.eventsTarget != null ? ba.eventsTarget : ba.activity;
		Object callback = ba.eventsTarget != null ? ba.eventsTarget : ba.activity == null ? null : ba.activity.getClass();
		LinkedHashMap<String, ViewWrapperAndAnchor> map = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		ArrayList<Object[]> customs = new ArrayList<Object[]>();
		for (int i = 0; i < views.length(); i++) {
			JSONObject v = views.getJSONObject(i);
			String n = v.getString("name").toLowerCase(BA.cul), type = v.getString("type");
			String event = v.optString("event", n);
			ViewWrapper<?> pw = v.has("parent") ? map.get(v.getString("parent").toLowerCase(BA.cul)).vw : parent;
			ViewGroup p = (ViewGroup) pw.getObject();
			Class<?> custom = type.matches("[A-Z].*") ? null : customClass(type);
			ViewWrapper w;
			if (custom != null) {
				w = new PanelWrapper();
				w.Initialize(ba, "");
				customs.add(new Object[] {custom, w, n, event, v});
			} else {
				w = (ViewWrapper) Class.forName(wrapperName(type)).getDeclaredConstructor().newInstance();
				w.Initialize(ba, event);
				if (v.has("text") && w.getObject() instanceof TextView)
					((TextView) w.getObject()).setText(v.getString("text"));
				if (v.has("hint") && w.getObject() instanceof TextView)
					((TextView) w.getObject()).setHint(v.getString("hint"));
				bind(target, n, w);
			}
			if (v.has("tag"))
				w.setTag(v.getString("tag"));
			w.setVisible(v.optBoolean("visible", true));
			View view = (View) w.getObject();
			float dip = BALayout.getDeviceScale();
			if (v.has("color"))
				view.setBackgroundColor(android.graphics.Color.parseColor(v.getString("color")));
			view.setElevation((float) v.optDouble("elevation", 0) * dip);
			int left = (int) (v.optDouble("left", 0) * dip), top = (int) (v.optDouble("top", 0) * dip);
			p.addView(view, new BALayout.LayoutParams(left, top, v.has("width") ? (int) (v.getDouble("width") * dip) : pw.getWidth() - left,
					v.has("height") ? (int) (v.getDouble("height") * dip) : pw.getHeight() - top));
			map.put(n, new ViewWrapperAndAnchor(w));
		}
		try {
			Class<?> script = Class.forName(BA.packageName + ".designerscripts.LS_" + lower);
			// The script gets a new LayoutValues whose Width, Height and Scale are all zero; the
			// Basic4Android runtime passes the values of the layout variant it chose.
			script.getMethod("LS_general", BA.class, View.class, LayoutValues.class, java.util.Map.class, java.util.Map.class,
					int.class, int.class, float.class).invoke(null, ba, parent.getObject(), new LayoutValues(),
					new HashMap<String, Object>(), map, parent.getWidth(), parent.getHeight(), BALayout.getDeviceScale());
		} catch (ClassNotFoundException e) {
			// a layout with no script keeps the parent's size
		} catch (java.lang.reflect.InvocationTargetException e) {
			throw (Exception) e.getCause();
		}
		for (Object[] c : customs) {
			Class<?> cls = (Class<?>) c[0];
			JSONObject v = (JSONObject) c[4];
			Object cv = cls.getDeclaredConstructor().newInstance();
			for (Method m : cls.getMethods())
				if (m.getName().equals("_initialize") && m.getParameterTypes().length == 3)
					m.invoke(cv, ba, callback, c[3]);
			LabelWrapper lbl = new LabelWrapper();
			lbl.Initialize(ba, "");
			lbl.setText(v.optString("text", ""));
			Map props = new Map();
			props.Initialize();
			JSONObject jp = v.optJSONObject("props");
			if (jp != null)
				for (Iterator<String> k = jp.keys(); k.hasNext();) {
					String key = k.next();
					props.Put(key, jp.get(key));
				}
			for (Method m : cls.getMethods())
				if (m.getName().equals("_designercreateview"))
					m.invoke(cv, c[1], lbl, props);
			bind(target, (String) c[2], cv);
		}
	}

	/** Sets the module's field `_<name>` to the view (or to a new wrapper of the field's type around it). */
	@SuppressWarnings({"rawtypes", "unchecked"})
	static void bind(Object target, String name, Object view) throws Exception {
		if (target == null)
			return;
		Field f;
		try {
			f = target.getClass().getField("_" + name);
		} catch (NoSuchFieldException e) {
			return;
		}
		Object o = view;
		if (!f.getType().isInstance(view) && ObjectWrapper.class.isAssignableFrom(f.getType())) {
			o = AbsObjectWrapper.ConvertToWrapper((ObjectWrapper) f.getType().getDeclaredConstructor().newInstance(), view);
		}
		if (f.getType().isInstance(o))
			f.set(Modifier.isStatic(f.getModifiers()) ? null : target, o);
	}
}
