// Stand-in for the Archiver library: zips and unzips files with java.util.zip, then raises <event>_ZipDone / <event>_UnZipDone(Ok, Count).
package flm.b4a.archiver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import anywheresoftware.b4a.BA;

public class ArchiverForB4A {
	/**
	 * Both methods run on the calling thread and raise the done event when finished, whereas the
	 * Archiver library's Async methods work in the background and return at once.
	 */
	public void AsyncZipFiles(BA ba, String dir, String[] files, String zipDir, String zipName, String eventName) {
		int n = 0;
		boolean ok = true;
		try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(new File(zipDir, zipName)))) {
			for (String f : files) {
				z.putNextEntry(new ZipEntry(f));
				Files.copy(new File(dir, f).toPath(), z);
				z.closeEntry();
				n++;
			}
		} catch (IOException e) {
			ba.setLastException(e);
			ok = false;
		}
		ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_zipdone", false, new Object[] {ok, n});
	}

	/** Extracts the entries named in names into dir. */
	public void AsyncUnZipFiles(BA ba, String zipDir, String zipName, String dir, String[] names, String eventName) {
		int n = 0;
		boolean ok = true;
		try (ZipInputStream z = new ZipInputStream(new FileInputStream(new File(zipDir, zipName)))) {
			for (ZipEntry e; (e = z.getNextEntry()) != null;)
				if (Arrays.asList(names).contains(e.getName())) {
					Files.copy(z, new File(dir, e.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
					n++;
				}
		} catch (IOException e) {
			ba.setLastException(e);
			ok = false;
		}
		ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_unzipdone", false, new Object[] {ok, n});
	}
}
