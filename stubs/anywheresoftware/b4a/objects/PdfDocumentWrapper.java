// Stand-in for the Basic4Android runtime's PdfDocumentWrapper.Printer: prints a WebView through Android's PrintManager.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.print.PrintManager;
import android.webkit.WebView;

import anywheresoftware.b4a.BA;

public class PdfDocumentWrapper {
	public static class Printer {
		/** The app handles no printer events: nothing to bind. */
		public void Initialize(BA ba, String eventName) {
		}

		public void PrintWebView(String jobName, WebView webView) {
			((PrintManager) webView.getContext().getSystemService(Context.PRINT_SERVICE)).print(jobName, webView.createPrintDocumentAdapter(jobName), null);
		}
	}
}
