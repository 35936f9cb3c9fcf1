// Stand-in for the Basic4Android runtime's SpinnerWrapper: a Spinner of strings raising
// ItemClick(position, value) when the user picks an item and the sub exists.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
	private ArrayAdapter<String> items;
	private int selected = -1;

	@Override
	protected Spinner newView(Context context) {
		Spinner s = new Spinner(context, Spinner.MODE_DROPDOWN);
		s.setAdapter(items = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item));
		items.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return s;
	}

	@Override
	protected void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		getObject().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position == selected)
					return;
				selected = position;
				if (ba.subExists(eventName + "_itemclick"))
					ba.raiseEvent(getObject(), eventName + "_itemclick", position, items.getItem(position));
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	public void Add(String item) {
		items.add(item);
		if (selected < 0)
			selected = 0;
	}

	public void AddAll(List list) {
		for (int i = 0; i < list.getSize(); i++)
			Add(BA.ObjectToString(list.Get(i)));
	}

	public void Clear() {
		items.clear();
		selected = -1;
	}

	public int IndexOf(String item) {
		return items.getPosition(item);
	}

	public int getSelectedIndex() {
		return selected;
	}

	public void setSelectedIndex(int index) {
		selected = index;
		getObject().setSelection(index);
	}

	public String getSelectedItem() {
		return selected < 0 ? "" : items.getItem(selected);
	}
}
