// Stand-in for the Basic4Android runtime's IOnActivityResult callback (BA.startActivityForResult).
package anywheresoftware.b4a;

import android.content.Intent;

public interface IOnActivityResult {
	void ResultArrived(int resultCode, Intent intent);
}
