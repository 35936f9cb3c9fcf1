// Stand-in for the SQLCipher library: no SQLCipher runs on the JVM, so this opens the file as plain SQLite; the password is ignored.
package anyhwheresoftware.b4a.objects.sqlcipher;

import anywheresoftware.b4a.sql.SQL;

public class SQLCipher extends SQL {
	public void Initialize(String dir, String file, boolean createIfNecessary, String password, String unused) {
		Initialize(dir, file, createIfNecessary);
	}
}
