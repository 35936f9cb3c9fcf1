// Stand-in for the DeviceInfo library: the device's total memory, as "Total Ram: <megabytes>".
package com.askquickly.info;

import android.app.ActivityManager;
import android.content.Context;

public class DeviceInfo {
	public String getRamValue(Context context) {
		ActivityManager.MemoryInfo m = new ActivityManager.MemoryInfo();
		((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(m);
		return "Total Ram: " + m.totalMem / 1048576;
	}
}
