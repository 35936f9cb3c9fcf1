// Stand-in for the ByteConverter library: the bytes of a string in a given encoding.
package anywheresoftware.b4a.agraham.byteconverter;

import java.io.UnsupportedEncodingException;

public class ByteConverter {
	public byte[] StringToBytes(String text, String encoding) throws UnsupportedEncodingException {
		return text.getBytes(encoding);
	}
}
