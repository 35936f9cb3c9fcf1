// Stand-in for the HttpUtils2 library's receiver module: sends each submitted httpjob with okhttp on a worker thread, keeps the body in
// <_downloaddir>/<task id> and raises JobDone(job) on the job's target, with the job as sender.
package jalnevik.com;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import okhttp3.Response;

public class httputils2service extends BroadcastReceiver {
	public static BA processBA;
	public static OkHttpClientWrapper _hc = null;
	public static Map _taskidtojob = null;
	public static String _downloaddir = "";
	public static int _taskcounter = 0;
	public static String _receiverkey = "";
	private static ExecutorService worker;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (processBA == null) {
			processBA = new BA(context, null, null, BA.SharedProcessBA.ModuleType.RECEIVER, "jalnevik.com.httputils2service");
			try {
				Class.forName(BA.packageName + ".main").getMethod("initializeProcessGlobals").invoke(null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			processBA.loadHtSubs(this.getClass());
		}
		_receiver_receive(!_hc.IsInitialized());
	}

	public static String _process_globals() throws Exception {
		_hc = new OkHttpClientWrapper();
		_taskidtojob = new Map();
		_downloaddir = "";
		_taskcounter = 0;
		_receiverkey = "";
		return "";
	}

	public static String _receiver_receive(boolean _firsttime) {
		if (_firsttime) {
			_hc.Initialize("hc");
			_taskidtojob.Initialize();
			_downloaddir = File.getDirInternalCache();
			_receiverkey = "jalnevik.com.httputils2service";
			worker = Executors.newCachedThreadPool();
		}
		return "";
	}

	public static String _submitjob(httpjob _job) throws Exception {
		final int taskid = ++_taskcounter;
		_job._taskid = taskid;
		_taskidtojob.Put(taskid, _job);
		worker.execute(() -> {
			boolean ok = false;
			String err = "";
			try {
				OkHttpClientWrapper.OkHttpResponse r = _hc.Execute(_job._getrequest());
				_job._response = r;
				Response res = r.getObject();
				if (res.isSuccessful()) {
					_job._stream.setObject(res.body().byteStream());
					try (InputStream in = _job._stream.getObject(); OutputStream out = File.OpenOutput(_downloaddir, BA.NumberToString(taskid), false).getObject()) {
						File.Copy2(in, out);
					}
					ok = true;
				} else {
					err = res.body().string();
					if (err.length() == 0)
						err = res.code() + " " + res.message();
					res.close();
				}
			} catch (Exception e) {
				err = String.valueOf(e.getMessage());
			}
			final boolean success = ok;
			final String message = err;
			BA.handler.post(() -> _completejob(taskid, success, message));
		});
		return "";
	}

	public static String _completejob(int _taskid, boolean _success, String _errormessage) {
		httpjob job = (httpjob) _taskidtojob.Remove(_taskid);
		job._success = _success;
		job._errormessage = _errormessage;
		try {
			// The event is raised on the target's BA at once, while the HttpUtils2 library
			// delivers JobDone with CallSubDelayed2 instead of raising it directly.
			Common.targetBA(job._target).raiseEvent(job, "jobdone", job);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return "";
	}
}
