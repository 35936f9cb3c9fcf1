// Stand-in for the WebViewExtras library's DefaultJavascriptInterface: the page's B4A.CallSub(sub, ui, arg)
// calls the module's sub on the main thread.
package uk.co.martinpearman.b4a.webkit;

import android.webkit.JavascriptInterface;

import anywheresoftware.b4a.BA;

/**
 * Queues every page call through raiseEventFromUI and ignores callUIThread.
 */
public class DefaultJavascriptInterface {
	private BA ba;

	public void Initialize(BA ba) {
		this.ba = ba;
	}

	@JavascriptInterface
	public void CallSub(String sub, boolean callUIThread, String arg) {
		ba.raiseEventFromUI(this, sub, arg);
	}
}
