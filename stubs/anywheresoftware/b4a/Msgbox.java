// Stand-in for the Basic4Android runtime's Msgbox: the modal dialogs' bookkeeping.
package anywheresoftware.b4a;

public class Msgbox {
	public static boolean isDismissing;

	public static void dismiss(boolean onlyProgress) {
		// onlyProgress is ignored: only the progress dialog closes, whereas B4A also closes open
		// message boxes when it is false.
		anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
	}
}
