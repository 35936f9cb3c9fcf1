// Stand-in for the Basic4Android runtime's IME: soft keyboard and EditText input filters.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class IME {
	/** The app handles no keyboard events: nothing to bind. */
	public void Initialize(String eventName) {
	}

	static InputMethodManager imm(Context c) {
		return (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public void HideKeyboard(BA ba) {
		Activity a = ba.shownActivity();
		View v = a.getCurrentFocus() != null ? a.getCurrentFocus() : a.getWindow().getDecorView();
		imm(a).hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	public void ShowKeyboard(View view) {
		view.requestFocus();
		imm(view.getContext()).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	/** Sets the input type and accepts only the given characters. */
	public void SetCustomFilter(EditText editText, final int inputType, final String acceptedChars) {
		editText.setKeyListener(new NumberKeyListener() {
			public int getInputType() {
				return inputType;
			}

			@Override
			protected char[] getAcceptedChars() {
				return acceptedChars.toCharArray();
			}
		});
	}

	public void SetLengthFilter(EditText editText, int maxLength) {
		editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
	}
}
