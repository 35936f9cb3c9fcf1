// Stand-in for the Basic4Android runtime's Map: a wrapper around an insertion-ordered java.util.Map.
package anywheresoftware.b4a.objects.collections;

import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {
	public void Initialize() {
		setObject(new LinkedHashMap<Object, Object>());
	}

	public Object Put(Object key, Object value) {
		return getObject().put(key, value);
	}

	public Object Get(Object key) {
		return getObject().get(key);
	}

	public Object GetDefault(Object key, Object defaultValue) {
		Object o = getObject().get(key);
		return o == null && !getObject().containsKey(key) ? defaultValue : o;
	}

	public boolean ContainsKey(Object key) {
		return getObject().containsKey(key);
	}

	public Object Remove(Object key) {
		return getObject().remove(key);
	}

	public void Clear() {
		getObject().clear();
	}

	public int getSize() {
		return getObject().size();
	}

	public BA.IterableList Keys() {
		final Object[] keys = getObject().keySet().toArray();
		return new BA.IterableList() {
			public int getSize() {
				return keys.length;
			}

			public Object Get(int index) {
				return keys[index];
			}
		};
	}
}
