// Stand-in for the Basic4Android File keyword: folders of the app, files read from the assets (DirAssets) or written to disk.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class File {
	private static final String assets = "AssetsDir";

	public static String getDirAssets() {
		return assets;
	}

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().getPath();
	}

	public static String getDirInternalCache() {
		return BA.applicationContext.getCacheDir().getPath();
	}

	public static boolean getExternalWritable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static String Combine(String dir, String name) {
		return new java.io.File(dir, name).getPath();
	}

	public static boolean Exists(String dir, String name) {
		if (!dir.equals(assets))
			return new java.io.File(dir, name).exists();
		try {
			BA.applicationContext.getAssets().open(name).close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static void MakeDir(String parent, String dir) {
		new java.io.File(parent, dir).mkdirs();
	}

	public static boolean Delete(String dir, String name) {
		return new java.io.File(dir, name).delete();
	}

	public static long Size(String dir, String name) {
		return new java.io.File(dir, name).length();
	}

	public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
		InputStreamWrapper w = new InputStreamWrapper();
		w.setObject(dir.equals(assets) ? BA.applicationContext.getAssets().open(name) : new FileInputStream(new java.io.File(dir, name)));
		return w;
	}

	public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
		OutputStreamWrapper w = new OutputStreamWrapper();
		w.setObject(new FileOutputStream(new java.io.File(dir, name), append));
		return w;
	}

	/** Copies the input into the output and closes the input. */
	public static void Copy2(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] b = new byte[8192];
			for (int n; (n = in.read(b)) > 0;)
				out.write(b, 0, n);
		} finally {
			in.close();
		}
	}

	public static void Copy(String dirSource, String source, String dirTarget, String target) throws IOException {
		try (InputStream in = OpenInput(dirSource, source).getObject(); OutputStream out = OpenOutput(dirTarget, target, false).getObject()) {
			Copy2(in, out);
		}
	}

	/** Copies the file and raises Complete(Success) with the returned object as sender. */
	public static Object CopyAsync(BA ba, String dirSource, String source, String dirTarget, String target) {
		Object token = new Object();
		boolean ok = true;
		try {
			// Unlike the library, which copies on a background thread, this stub copies on the
			// calling thread before it returns, so a large file blocks the caller until the copy
			// ends; only the Complete event goes through the BA.
			Copy(dirSource, source, dirTarget, target);
		} catch (IOException e) {
			ba.setLastException(e);
			ok = false;
		}
		ba.raiseEventFromDifferentThread(token, null, 0, "complete", false, new Object[] {ok});
		return token;
	}

	/** Raises Complete(Success, Files) with the returned object as sender. */
	public static Object ListFilesAsync(BA ba, String dir) {
		Object token = new Object();
		// The folder is listed here on the calling thread, unlike the library's background task;
		// when the folder can't be listed, Success is false and Files is a List that was never
		// initialized.
		String[] names = new java.io.File(dir).list();
		List files = new List();
		if (names != null) {
			files.Initialize();
			for (String n : names)
				files.Add(n);
		}
		ba.raiseEventFromDifferentThread(token, null, 0, "complete", false, new Object[] {names != null, files});
		return token;
	}

	public static String ReadString(String dir, String name) throws IOException {
		try (InputStream in = OpenInput(dir, name).getObject()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	public static void WriteString(String dir, String name, String text) throws IOException {
		try (OutputStream out = OpenOutput(dir, name, false).getObject()) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		}
	}

	/** Reads a map file: key=value lines in java.util.Properties form. */
	public static Map ReadMap(String dir, String name) throws IOException {
		Properties p = new Properties();
		try (InputStream in = OpenInput(dir, name).getObject()) {
			p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		}
		Map m = new Map();
		m.Initialize();
		for (String k : p.stringPropertyNames())
			m.Put(k, p.getProperty(k));
		return m;
	}

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void Close() throws IOException {
			getObject().close();
		}
	}
}
