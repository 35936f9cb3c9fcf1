// Stand-in for the Basic4Android runtime's ReceiverHelper: kept by each receiver module while it runs.
package anywheresoftware.b4a.objects;

import android.content.BroadcastReceiver;

public class ReceiverHelper {
	public ReceiverHelper(BroadcastReceiver receiver) {
	}
}
