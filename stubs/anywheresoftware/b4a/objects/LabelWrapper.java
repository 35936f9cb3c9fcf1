// Stand-in for the Basic4Android runtime's LabelWrapper: a TextView.
package anywheresoftware.b4a.objects;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.widget.TextView;

public class LabelWrapper extends TextViewWrapper<TextView> {
	@Override
	protected TextView newView(Context context) {
		return new TextView(context);
	}

	public void SetTextSizeAnimated(int duration, float size) {
		ObjectAnimator.ofFloat(getObject(), "textSize", getTextSize(), size).setDuration(duration).start();
	}
}
