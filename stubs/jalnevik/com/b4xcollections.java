// Stand-in for the B4XCollections library module: the app only runs its process globals and names its type.
package jalnevik.com;

public class b4xcollections {
	public static String _process_globals() throws Exception {
		return "";
	}
}
