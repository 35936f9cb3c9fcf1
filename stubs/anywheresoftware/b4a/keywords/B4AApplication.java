// Stand-in for the Basic4Android runtime's Application keyword: the app's label, package and version.
package anywheresoftware.b4a.keywords;

import android.content.pm.PackageInfo;

import anywheresoftware.b4a.BA;

public class B4AApplication {
	static PackageInfo info() {
		try {
			return BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static String getLabelName() {
		return String.valueOf(BA.applicationContext.getApplicationInfo().loadLabel(BA.applicationContext.getPackageManager()));
	}

	public static String getPackageName() {
		return BA.packageName;
	}

	public static String getVersionName() {
		return info().versionName;
	}

	public static int getVersionCode() {
		return info().versionCode;
	}
}
