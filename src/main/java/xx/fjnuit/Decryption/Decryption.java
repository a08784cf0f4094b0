/*
 * Reads a whole file into memory, hands its bytes to a native routine from the Decryption library
 * and returns that routine's result, or null if reading throws.
 */
package xx.fjnuit.Decryption;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;

public class Decryption {
	public byte[] getDecryptionByte(String path){
		byte[] data = null;
		try (FileInputStream in = new FileInputStream(path)) {
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			byte[] buffer = new byte[128];
			int n = 0;
			while ((n =in.read(buffer)) > 0) {
				output.write(buffer,0,n);
			}
			data = output.toByteArray();
			byte[] newData = DecryptionContent(data, data.length);
			return newData;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Implemented in the library that the static block loads when the class initializes.
	 */
	private native byte[] DecryptionContent(byte[] filebyte,int size);
	static{
		System.loadLibrary("Decryption");
	}
}
