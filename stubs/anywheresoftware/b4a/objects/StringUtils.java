// Stand-in for the Basic4Android StringUtils library: Base64 encoding and decoding.
package anywheresoftware.b4a.objects;

import java.util.Base64;

public class StringUtils {
	public String EncodeBase64(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}

	public byte[] DecodeBase64(String data) {
		return Base64.getMimeDecoder().decode(data);
	}
}
