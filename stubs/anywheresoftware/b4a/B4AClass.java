// Stand-in for the Basic4Android runtime's B4AClass: the base of the app's class modules.
package anywheresoftware.b4a;

public interface B4AClass {
	BA getBA();

	abstract class ImplB4AClass implements B4AClass {
		public BA ba;

		public BA getBA() {
			return ba;
		}

		public boolean IsInitialized() {
			return ba != null;
		}

		/** The BA of the activity that is shown for this class's process, else the class's own BA. */
		public BA getActivityBA() {
			return ba == null ? null : ba.activityBA();
		}
	}
}
