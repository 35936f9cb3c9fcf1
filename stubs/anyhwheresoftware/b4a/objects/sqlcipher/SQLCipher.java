// Stand-in for the SQLCipher library: no SQLCipher runs on the JVM, so this opens the file as plain SQLite; the password is ignored,
// and a file that is not plain SQLite (an encrypted one) is refused rather than handed to Android, whose corruption handler deletes it.
package anyhwheresoftware.b4a.objects.sqlcipher;

import anywheresoftware.b4a.sql.SQL;

public class SQLCipher extends SQL {
	/**
	 * The fifth argument is also ignored; B4A's SQLCipher runs it after keying.
	 */
	public void Initialize(String dir, String file, boolean createIfNecessary, String password, String unused) throws java.io.IOException {
		java.io.File f = new java.io.File(dir, file);
		if (f.length() > 0)
			try (java.io.InputStream in = new java.io.FileInputStream(f)) {
				if (!new String(in.readNBytes(15), "ISO-8859-1").equals("SQLite format 3"))
					throw new android.database.sqlite.SQLiteException("file is not a database");
			}
		Initialize(dir, file, createIfNecessary);
	}
}
