// Stand-in for the HttpUtils2 library's HttpJob class module: one HTTP request, sent by httputils2service; JobDone(job) is raised on the target.
package jalnevik.com;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private static HashMap<String, Method> htSubs;

	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "jalnevik.com.httpjob");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		ba.raiseEvent2(null, true, "class_globals", false);
	}

	public anywheresoftware.b4a.keywords.Common __c = null;
	public boolean _success = false;
	public String _errormessage = "";
	public Object _target = null;
	public int _taskid = 0;
	public OkHttpClientWrapper.OkHttpRequest _req = null;
	public OkHttpClientWrapper.OkHttpResponse _response = null;
	public File.InputStreamWrapper _stream = null;

	public String _class_globals() throws Exception {
		_success = false;
		_errormessage = "";
		_target = new Object();
		_taskid = 0;
		_req = new OkHttpClientWrapper.OkHttpRequest();
		_response = new OkHttpClientWrapper.OkHttpResponse();
		_stream = new File.InputStreamWrapper();
		return "";
	}

	/**
	 * The name argument is dropped here, while HttpJob stores it in its JobName field.
	 */
	public String _initialize(BA _ba, String _name, Object _targetmodule) throws Exception {
		innerInitialize(_ba);
		_target = _targetmodule;
		return "";
	}

	public String _poststring(String _link, String _text) throws Exception {
		_postbytes(_link, _text.getBytes(StandardCharsets.UTF_8));
		return "";
	}

	public String _postbytes(String _link, byte[] _data) throws Exception {
		_req.InitializePost2(_link, _data);
		__c.CallSubDelayed2(ba, httputils2service.class, "SubmitJob", this);
		return "";
	}

	public String _download(String _link) throws Exception {
		_req.InitializeGet(_link);
		__c.CallSubDelayed2(ba, httputils2service.class, "SubmitJob", this);
		return "";
	}

	public OkHttpClientWrapper.OkHttpRequest _getrequest() throws Exception {
		return _req;
	}

	public String _getstring() throws Exception {
		return File.ReadString(httputils2service._downloaddir, BA.NumberToString(_taskid));
	}

	public File.InputStreamWrapper _getinputstream() throws Exception {
		return File.OpenInput(httputils2service._downloaddir, BA.NumberToString(_taskid));
	}

	public String _release() throws Exception {
		File.Delete(httputils2service._downloaddir, BA.NumberToString(_taskid));
		return "";
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
