import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.IllegalFormatException;

public final class EncodingUtils {

	private static final int MD5_OBFUSCATION_HASH = 0xDD;

	/**
	 * An empty string to be returned in case there is an empty array passed to byteArrayToHexString
	 */
	private static final String EMPTY_ENCODINGN_STRING = "";

	// The digest algorithm requested from MessageDigest
	private static final String MD5_DIGEST_ALGORITHM = "MD5";

	/**
	 * Lowercase digits. This is why byteArrayToHexString never emits A to F.
	 */
	private static char[] lookup = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	/**
	 * Returns a hex string representing the specified bytes, two lowercase hex digits per byte. For example, byte
	 * value 0 is converted to "00", 81 is converted to "51".
	 *
	 * @param bytes
	 *            the byte values to convert
	 * @return String a hex string representing the specified bytes, or an empty string if bytes is null or empty.
	 */
	public static String byteArrayToHexString(byte[] bytes) {

		if (bytes == null || bytes.length == 0) {
			return EMPTY_ENCODINGN_STRING;
		}

		// Use a StringBuffer which we can efficiently append to.
		StringBuffer buf = new StringBuffer(2 * bytes.length);
		for (int i = 0; i < bytes.length; i++) {
			// The mask drops the sign extension of the byte. For example, byte -1 gives hi = 15
			// and lo = 15, which is written as "ff".
			int hi = (bytes[i] & 0x00f0) >> 4;
			int lo = bytes[i] & 0x000f;
			buf.append(lookup[hi]);
			buf.append(lookup[lo]);
		}

		return buf.toString();
	}

	/**
	 * Converts a hexadecimal string to a byte array. For example, "A0B41F" is converted to {160, 180, 31}.
	 *
	 * @param hexStr
	 *            the hexadecimal String
	 * @exception IllegalArgumentException
	 *                if the hexadecimal string length is not an even number.
	 * @exception IllegalArgumentException
	 *                if any of the hexadecimal string characters ([0-9], [a-f], [A-F]) is not valid.
	 * @return byte[] the byte array obtained as the result.
	 */
	public static byte[] hexStringToByteArray(String hexStr) throws IllegalFormatException {

		// If string is null, return null
		if (hexStr == null) {
			return null;
		}

		int len = hexStr.length();

		// If the string length is 0, return an empty array
		if (len == 0) {
			// Returns a new zero-length array. No character encoding can make it non-empty.
			return EMPTY_ENCODINGN_STRING.getBytes();
		}

		// Throw IllegalArgumentException if there is an odd number of
		// characters in the stream
		if ((len % 2) == 1) {
			// Fails fast on odd lengths. Without this check, charAt(i + 1) would run past the end
			// of the string on the last character.
			throw new IllegalArgumentException(new StringBuilder("The hexadecimal string length [")
					.append(len)
					.append("] must be an even number.")
					.toString());
		}

		byte[] hexBytes = new byte[len / 2];
		for (int i = 0, j = 0; i < len; i += 2, j++) {

			int hi = lookupHexValue(hexStr.charAt(i));
			int lo = lookupHexValue(hexStr.charAt(i + 1));
			// Two hex digits form one byte. For example, "A0" gives (10 << 4) | 0 = 160, which is
			// stored as the signed byte -96.
			hexBytes[j] = (byte) ((hi << 4) | lo);
		}
		return hexBytes;
	}

	/**
	 * Hashes a specified array of bytes using the MD5 algorithm and a MessageDigest instance.
	 *
	 * @return the array of bytes for the resulting hash value.
	 */
	public static byte[] md5Digest(byte[] bytes) throws NoSuchAlgorithmException {

		// Return null if array is null
		if (bytes == null) {
			// Null in gives null out rather than an exception. Callers must check for null.
			return null;
		}

		// Create a MD5 with JCE
		MessageDigest digest = MessageDigest.getInstance(MD5_DIGEST_ALGORITHM);

		// Feed the input to the digest
		digest.update(bytes);

		// MD5 always gives 16 bytes.
		return digest.digest();
	}

	/**
	 * Hashes a specified string using the MD5 algorithm and a MessageDigest instance.
	 *
	 * @return the string result of the hash value.
	 */
	public static String md5Digest(String str) throws NoSuchAlgorithmException {

		// Return null if string is null
		if (str == null) {
			return null;
		}

		// digest the string
		byte[] digestArray = md5Digest(str.getBytes(StandardCharsets.UTF_8));

		// The result is always 32 lowercase hex characters.
		return byteArrayToHexString(digestArray);
	}

	/**
	 * Hashes the bytes with MD5 and XORs every byte of the hash with MD5_OBFUSCATION_HASH.
	 */
	public static byte[] auth5bDigest(byte[] bytes) throws NoSuchAlgorithmException {

		// A null input gives a null hash, so the loop below would throw a NullPointerException.
		byte[] hash = md5Digest(bytes);

		for (int i = 0; i < hash.length; i++) {
			// The XOR is applied to every one of the 16 bytes. Applying it a second time with the
			// same value gives back the plain MD5.
			hash[i] = (byte) (hash[i] ^ MD5_OBFUSCATION_HASH);
		}

		return hash;
	}

	/**
	 * Compares two arrays of bytes.
	 *
	 * @param a
	 *            the first array
	 * @param b
	 *            the second array
	 * @return <code>true</code> if <code>a</code> equals <code>b</code>; <code>false</code> otherwise.
	 * @see java.util.Arrays#equals(byte[], byte[])
	 */
	public static boolean compareByteArrays(byte[] a, byte[] b) {

		// Two null arrays compare as not equal. This differs from Arrays.equals, which returns
		// true for two nulls.
		if (a == null || b == null || a.length != b.length) {
			return false;
		}
		// Returns at the first differing byte, so the time taken depends on where the arrays first
		// differ.
		for (int i = 0; i < a.length; i++) {
			if (a[i] != b[i]) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns the integer value of a hexadecimal character. For example, 'A' is converted to 10, 'a' is converted to
	 * 10, and '1' is converted to 1.
	 *
	 * @param c
	 *            the hexadecimal characer
	 * @throws IllegalArgumentException
	 *             if the specified character is not a valid hexadecimal character ([0-9], [a-f], [A-F]).
	 * @return int the number associated with the specified character.
	 */
	public static int lookupHexValue(char c) {

		// Makes uppercase and lowercase hex digits both accepted.
		char ch = Character.toLowerCase(c);

		if ('0' <= ch && ch <= '9') {
			return ch - '0';
		} else if ('a' <= ch && ch <= 'f') {
			return ch - 'a' + 10;
		}
		throw new IllegalArgumentException(new StringBuilder("Character '")
				.append(c)
				.append("' is not in hexadecimal format [0-9a-fA-F]")
				.toString());
	}
}
