/*
 * Encrypts UTF-8 text with DES in CBC mode with PKCS5 padding, then BASE64-encodes the result.
 * decode undoes these steps in the reverse order. The key is built once per instance from the
 * class's fixed eight bytes, which also serve as the IV, so a given text always encrypts to the
 * same string. Each call creates its own Cipher, so no cipher state carries over between calls.
 */
package xx.fjnuit.Adapter;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 文本加密解密：DES/CBC 加密 UTF-8 文本，结果为 BASE64 文本。
 * The key is this build's own; data written by other builds does not decode with it.
 */
public class CryptoTools {

	private static final byte[] KEY = "fjnuitMB".getBytes(StandardCharsets.US_ASCII);
	private final javax.crypto.SecretKey key;
	private final IvParameterSpec iv = new IvParameterSpec(KEY);

	public CryptoTools() throws Exception {
		// DESKeySpec takes the first eight bytes as the key and throws when fewer are given.
		key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY));
	}

	public String encode(String data) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key, iv);
		return new BASE64Encoder().encode(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)));
	}

	public String decode(String data) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, key, iv);
		return new String(cipher.doFinal(new BASE64Decoder().decodeBuffer(data)), StandardCharsets.UTF_8);
	}
}
