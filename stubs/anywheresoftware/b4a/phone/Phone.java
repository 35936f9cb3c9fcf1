// Stand-in for the Basic4Android Phone library: device settings and SDK version; ContentChooser picks a file through another app.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.IOnActivityResult;

public class Phone {
	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	public String GetSettings(String name) {
		String s = Settings.Secure.getString(BA.applicationContext.getContentResolver(), name);
		return s == null ? "" : s;
	}

	public static class ContentChooser implements IOnActivityResult {
		private String event;
		private BA ba;

		public void Initialize(String eventName) {
			event = eventName.toLowerCase(BA.cul);
		}

		public void Show(BA ba, String mimeType, String title) {
			this.ba = ba;
			Intent i = new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType).addCategory(Intent.CATEGORY_OPENABLE);
			ba.startActivityForResult(this, Intent.createChooser(i, title));
		}

		/** Raises <event>_Result(Success, Dir, FileName): a file:// answer as is, other content copied to the cache folder. */
		public void ResultArrived(int resultCode, Intent intent) {
			boolean ok = resultCode == Activity.RESULT_OK && intent != null && intent.getData() != null;
			File f = null;
			if (ok)
				try {
					Uri u = intent.getData();
					if ("file".equals(u.getScheme()))
						f = new File(u.getPath());
					else {
						// Unlike the library, which reports such a result with ContentDir as the
						// folder and the content URI as the file name, this stub copies the
						// content into a new temporary file in the cache folder and reports that
						// file's real folder and name.
						f = File.createTempFile("content", null, BA.applicationContext.getCacheDir());
						try (OutputStream out = new FileOutputStream(f)) {
							anywheresoftware.b4a.objects.streams.File.Copy2(BA.applicationContext.getContentResolver().openInputStream(u), out);
						}
					}
				} catch (Exception e) {
					ba.setLastException(e);
					ok = false;
				}
			ba.raiseEventFromUI(this, event + "_result", ok, ok ? f.getParent() : "", ok ? f.getName() : "");
		}
	}
}
