// Stand-in for the OkHttp library wrapper of Basic4Android: requests built and sent with okhttp (httputils2service sends them on its worker).
package anywheresoftware.b4h.okhttp;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import anywheresoftware.b4a.AbsObjectWrapper;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpClientWrapper extends AbsObjectWrapper<OkHttpClient> {
	/**
	 * The event name is ignored: this stub never raises ResponseSuccess or ResponseError, unlike
	 * the library, whose client reports each request through events named after it.
	 */
	public void Initialize(String eventName) {
		setObject(new OkHttpClient());
	}

	/** Sends the request on the calling thread. */
	public OkHttpResponse Execute(OkHttpRequest req) throws IOException {
		// Unlike the library's Execute, which sends in the background and answers through events,
		// this call blocks until the response arrives and returns it, or throws the IOException
		// itself.
		OkHttpClient c = getObject().newBuilder().connectTimeout(req.timeout, TimeUnit.MILLISECONDS)
				.readTimeout(req.timeout, TimeUnit.MILLISECONDS).writeTimeout(req.timeout, TimeUnit.MILLISECONDS).build();
		OkHttpResponse r = new OkHttpResponse();
		r.setObject(c.newCall(req.build()).execute());
		return r;
	}

	public static class OkHttpRequest {
		private Request.Builder builder;
		private byte[] data;
		private String contentType;
		int timeout = 30000;

		public void InitializeGet(String url) {
			InitializePost2(url, null);
		}

		/** A new request to url (a POST of data, a GET when data is null); the timeout is kept. */
		public void InitializePost2(String url, byte[] data) {
			builder = new Request.Builder().url(url);
			this.data = data;
			contentType = "application/x-www-form-urlencoded";
		}

		public void SetHeader(String name, String value) {
			builder.header(name, value);
		}

		public void SetContentType(String type) {
			contentType = type;
		}

		public void setTimeout(int ms) {
			timeout = ms;
		}

		Request build() {
			return data == null ? builder.get().build() : builder.post(RequestBody.create(data, MediaType.parse(contentType))).build();
		}
	}

	public static class OkHttpResponse extends AbsObjectWrapper<Response> {
		public long getContentLength() {
			return getObject().body().contentLength();
		}
	}
}
