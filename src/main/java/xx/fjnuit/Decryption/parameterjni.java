package xx.fjnuit.Decryption;

/**
 * The score keys, kept in the native library beside Decryption's (see jiemi).
 */
public class parameterjni {
	/** "key0,key1": key0 is added to the decrypted bytes, key1 is the PBE password. */
	public native String stringFromJNI();

	/** The ten characters that the last step of jiemi replaces. */
	public native String stringFromJNI1();

	/** Their replacements, in the same order. */
	public native String stringFromJNI2();

	static {
		System.loadLibrary("Decryption");
	}
}
