// Stand-in for the Basic4Android runtime's ListViewWrapper: a ListView with the item layouts (views of a
// single-line row and of a two-lines-and-bitmap row) that the app styles.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.ListView;

import anywheresoftware.b4a.BA;

public class ListViewWrapper extends ViewWrapper<ListView> {
	private SingleLineLayout single;
	private TwoLinesAndBitmapLayout two;

	@Override
	protected ListView newView(Context context) {
		return new ListView(context);
	}

	@Override
	protected void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		single = new SingleLineLayout();
		single.Label.Initialize(ba, "");
		two = new TwoLinesAndBitmapLayout();
		two.Label.Initialize(ba, "");
		two.SecondLabel.Initialize(ba, "");
		two.ImageView.Initialize(ba, "");
	}

	public SingleLineLayout getSingleLineLayout() {
		return single;
	}

	public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
		return two;
	}

	public static class SingleLineLayout {
		public final LabelWrapper Label = new LabelWrapper();

		/**
		 * The item height is ignored in this stub, unlike Basic4Android, where setting it changes
		 * the height of each row that uses this layout.
		 */
		public void setItemHeight(int height) {
		}
	}

	public static class TwoLinesAndBitmapLayout extends SingleLineLayout {
		public final LabelWrapper SecondLabel = new LabelWrapper();
		public final ImageViewWrapper ImageView = new ImageViewWrapper();
	}
}
