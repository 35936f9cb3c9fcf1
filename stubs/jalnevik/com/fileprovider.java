// Stand-in for the FileProvider class module (androidx FileProvider is not here): the shared files live in <DirInternal>/shared and are
// handed to other apps as file:// uris (Uri.fromFile).
package jalnevik.com;

import android.content.Intent;
import android.net.Uri;

import java.lang.reflect.Method;
import java.util.HashMap;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class fileprovider extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private static HashMap<String, Method> htSubs;

	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "jalnevik.com.fileprovider");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		ba.raiseEvent2(null, true, "class_globals", false);
	}

	public String _shareddir = "";

	public String _class_globals() throws Exception {
		_shareddir = "";
		return "";
	}

	public String _initialize(BA _ba) throws Exception {
		innerInitialize(_ba);
		File.MakeDir(File.getDirInternal(), "shared");
		_shareddir = File.Combine(File.getDirInternal(), "shared");
		return "";
	}

	/** The uri of a file of the shared folder. */
	public Object _geturi(String _filename) throws Exception {
		return Uri.fromFile(new java.io.File(_shareddir, _filename));
	}

	/** Sets the file's uri as the intent's data and lets the receiving app read it. */
	public String _attachfile(IntentWrapper _intent, String _filename) throws Exception {
		_intent.getObject().setData((Uri) _geturi(_filename)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		return "";
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
