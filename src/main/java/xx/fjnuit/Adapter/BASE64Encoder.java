/*
 * Encodes bytes as standard BASE64 with padding, in one line.
 */
package xx.fjnuit.Adapter;

import java.util.Base64;

/** BASE64 编码 */
public class BASE64Encoder {

	public String encode(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}
}
