// Stand-in for the WebViewSettings library: settings of a WebView.
package uk.co.martinpearman.b4a.webviewsettings;

import android.webkit.WebView;

/**
 * Changes the given WebView's settings directly.
 */
public class WebViewSettings {
	public static void setAllowFileAccess(WebView webView, boolean allow) {
		webView.getSettings().setAllowFileAccess(allow);
	}
}
