// Stand-in for the Basic4Android JSON library: parses with org.json into Maps (objects) and Lists (arrays), and writes them back as JSON text.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import anywheresoftware.b4a.ObjectWrapper;

public class JSONParser {
	private JSONTokener tokener;

	public void Initialize(String text) {
		tokener = new JSONTokener(text);
	}

	@SuppressWarnings("unchecked")
	public Map NextObject() throws JSONException {
		Map m = new Map();
		m.setObject((java.util.Map<Object, Object>) toJava(tokener.nextValue()));
		return m;
	}

	@SuppressWarnings("unchecked")
	public List NextArray() throws JSONException {
		List l = new List();
		l.setObject((java.util.List<Object>) toJava(tokener.nextValue()));
		return l;
	}

	static Object toJava(Object o) throws JSONException {
		if (o instanceof JSONObject) {
			JSONObject j = (JSONObject) o;
			LinkedHashMap<Object, Object> m = new LinkedHashMap<Object, Object>();
			for (Iterator<String> i = j.keys(); i.hasNext();) {
				String k = i.next();
				m.put(k, toJava(j.get(k)));
			}
			return m;
		}
		if (o instanceof JSONArray) {
			JSONArray a = (JSONArray) o;
			ArrayList<Object> l = new ArrayList<Object>();
			for (int i = 0; i < a.length(); i++)
				l.add(toJava(a.get(i)));
			return l;
		}
		return o == JSONObject.NULL ? null : o;
	}

	public static class JSONGenerator {
		private JSONArray array;

		public void Initialize2(List list) throws JSONException {
			array = (JSONArray) toJson(list.getObject());
		}

		public String ToString() {
			return array.toString();
		}

		static Object toJson(Object o) throws JSONException {
			if (o instanceof ObjectWrapper)
				o = ((ObjectWrapper<?>) o).getObject();
			if (o instanceof java.util.Map) {
				JSONObject j = new JSONObject();
				for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) o).entrySet())
					j.put(String.valueOf(e.getKey()), toJson(e.getValue()));
				return j;
			}
			if (o instanceof java.util.List) {
				JSONArray a = new JSONArray();
				for (Object x : (java.util.List<?>) o)
					a.put(toJson(x));
				return a;
			}
			return o == null ? JSONObject.NULL : o;
		}
	}
}
