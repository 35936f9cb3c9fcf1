// Stand-in for the Basic4Android runtime's ConcreteViewWrapper: a wrapper of any View.
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
