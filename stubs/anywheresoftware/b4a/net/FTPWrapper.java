// Stand-in for the Basic4Android Net library's FTP object: commons-net FTPClient on a worker thread, results raised as <event>_xxx events.
package anywheresoftware.b4a.net;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class FTPWrapper {
	private String event, host, user, pass;
	private int port;
	private boolean passive;
	private volatile FTPClient client;
	private ExecutorService exec;

	public void Initialize(BA ba, String eventName, String host, int port, String user, String pass) {
		event = eventName.toLowerCase(BA.cul);
		this.host = host;
		this.port = port;
		this.user = user;
		this.pass = pass;
		if (exec == null)
			exec = Executors.newSingleThreadExecutor(r -> {
				Thread t = new Thread(r);
				t.setDaemon(true);
				return t;
			});
	}

	public boolean IsInitialized() {
		return host != null;
	}

	public void setPassiveMode(boolean passive) {
		this.passive = passive;
	}

	private FTPClient connect(boolean ascii) throws Exception {
		FTPClient c = client;
		if (c == null || !c.isConnected()) {
			c = new FTPClient();
			c.connect(host, port);
			if (!c.login(user, pass)) {
				quit(c);
				throw new Exception("FTP login failed: " + c.getReplyString());
			}
			client = c;
		}
		if (passive)
			c.enterLocalPassiveMode();
		else
			c.enterLocalActiveMode();
		c.setFileType(ascii ? FTP.ASCII_FILE_TYPE : FTP.BINARY_FILE_TYPE);
		return c;
	}

	private static void quit(FTPClient c) {
		try {
			if (c != null && c.isConnected()) {
				c.logout();
				c.disconnect();
			}
		} catch (Exception e) {
		}
	}

	interface Task {
		Object[] run(FTPClient c) throws Exception;
	}

	/** Runs a task on the worker, then raises <event>_<name>(ServerPath, Success, results...), with the failed results when it fails. */
	private void submit(BA ba, String name, String serverPath, boolean ascii, Object[] failed, Task t) {
		exec.execute(() -> {
			Object[] extra;
			boolean ok;
			try {
				FTPClient c = connect(ascii);
				extra = t.run(c);
				ok = FTPReply.isPositiveCompletion(c.getReplyCode());
				if (!ok)
					throw new Exception(c.getReplyString());
			} catch (Exception e) {
				ba.setLastException(e);
				ok = false;
				extra = failed;
			}
			Object[] args = new Object[2 + extra.length];
			args[0] = serverPath;
			args[1] = ok;
			System.arraycopy(extra, 0, args, 2, extra.length);
			// The event's sender is always this object, and List, DownloadFile, UploadFile and
			// DeleteFile return nothing; in the Net library these methods return an object that a
			// Wait For can use to pick out that one task's event.
			ba.raiseEventFromDifferentThread(this, null, 0, event + "_" + name, false, args);
		});
	}

	/** Copies a transfer, raising <event><progress>(ServerPath, done, total) at most every 100 ms and at the end. */
	private void copy(BA ba, String progress, String serverPath, InputStream in, OutputStream out, long total) throws Exception {
		byte[] b = new byte[8192];
		long done = 0, last = 0;
		try {
			for (int n; (n = in.read(b)) > 0;) {
				out.write(b, 0, n);
				done += n;
				if (System.currentTimeMillis() - last > 100) {
					last = System.currentTimeMillis();
					ba.raiseEventFromDifferentThread(this, null, 0, event + progress, false, new Object[] {serverPath, done, total});
				}
			}
		} finally {
			in.close();
			out.close();
		}
		ba.raiseEventFromDifferentThread(this, null, 0, event + progress, false, new Object[] {serverPath, done, total});
	}

	public void List(BA ba, String serverPath) {
		submit(ba, "listcompleted", serverPath, false, new Object[] {new FTPFileWrapper[0], new FTPFileWrapper[0]}, c -> {
			ArrayList<FTPFileWrapper> folders = new ArrayList<FTPFileWrapper>(), files = new ArrayList<FTPFileWrapper>();
			for (FTPFile f : c.listFiles(serverPath)) {
				FTPFileWrapper w = new FTPFileWrapper();
				w.setObject(f);
				(f.isDirectory() ? folders : files).add(w);
			}
			return new Object[] {folders.toArray(new FTPFileWrapper[0]), files.toArray(new FTPFileWrapper[0])};
		});
	}

	public void DownloadFile(BA ba, String serverPath, boolean asciiFile, String deviceFolder, String deviceFile) {
		submit(ba, "downloadcompleted", serverPath, asciiFile, new Object[0], c -> {
			InputStream in = c.retrieveFileStream(serverPath);
			if (in == null)
				throw new Exception(c.getReplyString());
			copy(ba, "_downloadprogress", serverPath, in, new FileOutputStream(new File(deviceFolder, deviceFile)), -1);
			c.completePendingCommand();
			return new Object[0];
		});
	}

	public void UploadFile(BA ba, String deviceFolder, String deviceFile, boolean asciiFile, String serverPath) {
		submit(ba, "uploadcompleted", serverPath, asciiFile, new Object[0], c -> {
			File f = new File(deviceFolder, deviceFile);
			InputStream in = new FileInputStream(f);
			OutputStream out = c.storeFileStream(serverPath);
			if (out == null) {
				in.close();
				throw new Exception(c.getReplyString());
			}
			copy(ba, "_uploadprogress", serverPath, in, out, f.length());
			c.completePendingCommand();
			return new Object[0];
		});
	}

	public void DeleteFile(BA ba, String serverPath) {
		submit(ba, "deletecompleted", serverPath, false, new Object[0], c -> {
			c.deleteFile(serverPath);
			return new Object[0];
		});
	}

	/** Closes the connection once the submitted tasks are done. */
	public void Close() {
		exec.execute(() -> {
			quit(client);
			client = null;
		});
	}

	/** Closes the connection now; a running task fails. */
	public void CloseNow() {
		FTPClient c = client;
		client = null;
		new Thread(() -> quit(c)).start();
	}

	public static class FTPFileWrapper extends AbsObjectWrapper<FTPFile> {
		public long getSize() {
			return getObject().getSize();
		}

		public String getName() {
			return getObject().getName();
		}

		public long getTimestamp() {
			return getObject().getTimestamp().getTimeInMillis();
		}
	}
}
