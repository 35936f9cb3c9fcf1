// Stand-in for the JavaObject library: calls methods and reads fields of an object or class through java.lang.reflect,
// and makes interface implementations that raise <prefix>_Event(MethodName, Args).
package anywheresoftware.b4j.object;

import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
	public void InitializeStatic(String className) throws ClassNotFoundException {
		setObject(Class.forName(className));
	}

	public void InitializeNewInstance(String className, Object[] args) throws Exception {
		args = args == null ? new Object[0] : args;
		for (Constructor<?> c : Class.forName(className).getConstructors())
			if (fits(c.getParameterTypes(), args)) {
				setObject(c.newInstance(args));
				return;
			}
		throw new NoSuchMethodException(className);
	}

	/** The activity shown for the BA's module, else its context. */
	public JavaObject InitializeContext(BA ba) {
		BA a = ba.activityBA();
		setObject(a.activity != null ? a.activity : ba.context);
		return this;
	}

	private Class<?> target() {
		return getObject() instanceof Class ? (Class<?>) getObject() : getObject().getClass();
	}

	static boolean fits(Class<?>[] types, Object[] args) {
		if (types.length != args.length)
			return false;
		for (int i = 0; i < types.length; i++)
			if (args[i] == null ? types[i].isPrimitive() : !MethodType.methodType(types[i]).wrap().returnType().isInstance(args[i]))
				return false;
		return true;
	}

	public Object RunMethod(String name, Object[] args) throws Exception {
		args = args == null ? new Object[0] : args;
		for (Method m : target().getMethods())
			if (m.getName().equals(name) && fits(m.getParameterTypes(), args)) {
				m.trySetAccessible();
				return m.invoke(getObject(), args);
			}
		throw new NoSuchMethodException(name);
	}

	public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
		return ConvertToWrapper(new JavaObject(), RunMethod(name, args));
	}

	public Object GetField(String name) throws Exception {
		return target().getField(name).get(getObject());
	}

	public JavaObject GetFieldJO(String name) throws Exception {
		return ConvertToWrapper(new JavaObject(), GetField(name));
	}

	public Object CreateEvent(final BA ba, String interfaceName, String prefix, final Object defaultValue) throws ClassNotFoundException {
		final String event = prefix.toLowerCase(BA.cul) + "_event";
		Class<?> c = Class.forName(interfaceName);
		return Proxy.newProxyInstance(c.getClassLoader(), new Class<?>[] {c}, new InvocationHandler() {
			public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
				if (m.getDeclaringClass() == Object.class)
					return m.invoke(this, args);
				Object r = ba.raiseEvent(proxy, event, m.getName(), args == null ? new Object[0] : args);
				return r == null ? defaultValue : r;
			}
		});
	}
}
