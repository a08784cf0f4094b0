/*
 * Decodes BASE64 with Java's MIME decoder, which skips line breaks and other non-alphabet
 * characters, and rethrows malformed input as IOException.
 */
package xx.fjnuit.Adapter;

import java.io.IOException;
import java.util.Base64;

/** BASE64 解码，容许文本中的换行 */
public class BASE64Decoder {

	public byte[] decodeBuffer(String s) throws IOException {
		try {
			return Base64.getMimeDecoder().decode(s);
		} catch (IllegalArgumentException e) {
			throw new IOException(e);
		}
	}
}
