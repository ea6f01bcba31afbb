package app.asset.cache;

/**
 * Utility class that encodes and decodes strings through Base64.
 */
public final class StringCipher {
	
	private StringCipher() {}

	/**
	 * Accepts an encoded String and returns the decoded String.
	 * @param str The encoded string to decode.
	 * @return The decoded string, or an empty string if decoding yields nothing.
	 */
	public static String decrypt(String str) {
		byte[] buf = Base64.decode(str);
		return (buf != null ? new String(buf) : "");
	}
	
	/**
	 * Accepts a String and returns the encoded String.
	 * @param str The String to encode.
	 * @return The encoded String. 
	 */
	public static String encrypt(String str) {
		return Base64.encode(str.getBytes());
	}

	/** Encodes a request's parameter text as the backend takes it. */
	public static String wrapAndEncrypt(String str) {
		return encrypt(str);
	}

}
