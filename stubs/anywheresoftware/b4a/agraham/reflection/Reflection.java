// Stand-in for the Reflection library: calls methods of Target and reads static fields through java.lang.reflect.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;

public class Reflection {
	public Object Target;

	public Object RunMethod(String method) throws Exception {
		return invoke(method, new Class<?>[0], new Object[0]);
	}

	/** type is a class name; java.lang.boolean, java.lang.int ... name the primitive types. */
	public Object RunMethod2(String method, String arg, String type) throws Exception {
		Class<?> c = switch (type) {
			case "java.lang.boolean" -> boolean.class;
			case "java.lang.int" -> int.class;
			case "java.lang.long" -> long.class;
			case "java.lang.float" -> float.class;
			case "java.lang.double" -> double.class;
			default -> Class.forName(type);
		};
		Object v = c.isPrimitive() ? MethodType.methodType(c).wrap().returnType().getMethod("valueOf", String.class).invoke(null, arg) : arg;
		return invoke(method, new Class<?>[] {c}, new Object[] {v});
	}

	public Object GetStaticField(String className, String field) throws Exception {
		return Class.forName(className).getField(field).get(null);
	}

	private Object invoke(String name, Class<?>[] types, Object[] args) throws Exception {
		Method m = Target.getClass().getMethod(name, types);
		m.trySetAccessible();
		return m.invoke(Target, args);
	}
}
