// Stand-in for the Basic4Android runtime's B4AException: the last exception caught by a sub.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Exception> {
	public String getMessage() {
		Exception e = getObject();
		if (e == null)
			return "";
		Throwable t = e;
		while (t.getCause() != null && t.getMessage() == null)
			t = t.getCause();
		return t.getClass().getName() + ": " + t.getMessage();
	}
}
