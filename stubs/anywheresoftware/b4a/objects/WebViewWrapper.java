// Stand-in for the Basic4Android runtime's WebViewWrapper: a WebView (JavaScript on, pages open in the
// view) raising PageFinished(url) when the sub exists.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import anywheresoftware.b4a.BA;

public class WebViewWrapper extends ViewWrapper<WebView> {
	@Override
	protected WebView newView(Context context) {
		WebView w = new WebView(context);
		w.getSettings().setJavaScriptEnabled(true);
		return w;
	}

	@Override
	protected void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		getObject().setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				if (ba.subExists(eventName + "_pagefinished"))
					ba.raiseEvent(view, eventName + "_pagefinished", url);
			}
		});
	}

	public void LoadHtml(String html) {
		getObject().loadDataWithBaseURL("file:///", html, "text/html", "UTF-8", null);
	}

	public void LoadUrl(String url) {
		getObject().loadUrl(url);
	}

	public void setZoomEnabled(boolean enabled) {
		getObject().getSettings().setBuiltInZoomControls(enabled);
	}

	public boolean Zoom(boolean zoomIn) {
		return zoomIn ? getObject().zoomIn() : getObject().zoomOut();
	}
}
