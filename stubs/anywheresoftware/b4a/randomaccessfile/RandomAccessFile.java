// Stand-in for the RandomAccessFile library: reads an encrypted object stored as [int length][16-byte IV]
// [AES/CBC/PKCS5 bytes, key = first 16 bytes of SHA-256(password)] of a Java-serialized object.
package anywheresoftware.b4a.randomaccessfile;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class RandomAccessFile {
	public long CurrentPosition;
	private java.io.RandomAccessFile file;

	public void Initialize(String dir, String name, boolean readOnly) throws IOException {
		file = new java.io.RandomAccessFile(new java.io.File(dir, name), readOnly ? "r" : "rw");
		CurrentPosition = 0;
	}

	public Object ReadEncryptedObject(String password, long position) throws Exception {
		file.seek(position);
		byte[] b = new byte[file.readInt()];
		file.readFully(b);
		CurrentPosition = position + 4 + b.length;
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
		byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8)), 16);
		c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(b, 0, 16));
		return new ObjectInputStream(new ByteArrayInputStream(c.doFinal(b, 16, b.length - 16))).readObject();
	}

	public void Close() throws IOException {
		file.close();
	}
}
