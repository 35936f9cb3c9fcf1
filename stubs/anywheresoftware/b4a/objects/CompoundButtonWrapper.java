// Stand-in for the Basic4Android runtime's CompoundButtonWrapper and its CheckBox, RadioButton and
// ToggleButton: CheckedChange(checked) is raised when the sub exists; a checked RadioButton unchecks
// the RadioButtons of the same parent.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.ToggleButton;

import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
	@Override
	protected void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		final boolean raise = ba.subExists(eventName + "_checkedchange");
		if (raise || this instanceof RadioButtonWrapper)
			getObject().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton b, boolean checked) {
					if (checked && b instanceof RadioButton && b.getParent() instanceof ViewGroup) {
						ViewGroup p = (ViewGroup) b.getParent();
						for (int i = 0; i < p.getChildCount(); i++)
							if (p.getChildAt(i) != b && p.getChildAt(i) instanceof RadioButton)
								((RadioButton) p.getChildAt(i)).setChecked(false);
					}
					if (raise)
						ba.raiseEvent(b, eventName + "_checkedchange", checked);
				}
			});
	}

	public boolean getChecked() {
		return getObject().isChecked();
	}

	public void setChecked(boolean checked) {
		getObject().setChecked(checked);
	}

	public static class CheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
		@Override
		protected CheckBox newView(Context context) {
			return new CheckBox(context);
		}
	}

	public static class RadioButtonWrapper extends CompoundButtonWrapper<RadioButton> {
		@Override
		protected RadioButton newView(Context context) {
			return new RadioButton(context);
		}
	}

	public static class ToggleButtonWrapper extends CompoundButtonWrapper<ToggleButton> {
		@Override
		protected ToggleButton newView(Context context) {
			return new ToggleButton(context);
		}
	}
}
