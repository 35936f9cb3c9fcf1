// Stand-in for the Basic4Android RuntimePermissions library: whether the app holds a permission, and asking for one
// (the answer arrives as Activity_PermissionResult(Permission, Result)).
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;
import android.os.Process;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	public boolean Check(String permission) {
		return BA.applicationContext.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
	}

	public void CheckAndRequest(BA ba, String permission) {
		if (Check(permission))
			ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, new Object[] {permission, true});
		else
			ba.activityBA().activity.requestPermissions(new String[] {permission}, 1);
	}
}
