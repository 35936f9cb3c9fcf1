// Stand-in for the WebViewExtras library: settings, JavaScript, interfaces and loading of a WebView.
package uk.co.martinpearman.b4a.webkit;

import android.webkit.WebView;

import anywheresoftware.b4a.AbsObjectWrapper;

/**
 * Wraps the WebView given to Initialize and forwards each call straight to it; call Initialize
 * before any other method.
 */
public class WebViewExtras extends AbsObjectWrapper<WebView> {
	public void Initialize(WebView webView) {
		setObject(webView);
	}

	public void AddJavascriptInterface(DefaultJavascriptInterface javascriptInterface, String name) {
		getObject().addJavascriptInterface(javascriptInterface, name);
	}

	public void ExecuteJavascript(String javascript) {
		getObject().evaluateJavascript(javascript, null);
	}

	public void LoadHtml(String html) {
		getObject().loadDataWithBaseURL("file:///", html, "text/html", "UTF-8", null);
	}

	public void LoadUrl(String url) {
		getObject().loadUrl(url);
	}

	public void setJavaScriptEnabled(boolean enabled) {
		getObject().getSettings().setJavaScriptEnabled(enabled);
	}

	public void setZoomEnabled(boolean enabled) {
		getObject().getSettings().setBuiltInZoomControls(enabled);
	}

	public void ClearCache(boolean includeDiskFiles) {
		getObject().clearCache(includeDiskFiles);
	}

	public void ClearFormData() {
		getObject().clearFormData();
	}

	public void ClearHistory() {
		getObject().clearHistory();
	}
}
