/*
 * Checks the byte helpers: hex conversion both ways with its error messages, MD5 digests of text
 * and bytes, the digest derived from MD5 by XOR, and byte-array comparison, including what each
 * returns for null or empty input.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class EncodingUtilsTest {

    @Test
    public void hexTurnsIntoBytesAndBack() {
        // Decoding accepts either letter case: A0, b4 and 1F become 160, 180 and 31, and encoding
        // writes lowercase.
        byte[] bytes = EncodingUtils.hexStringToByteArray("A0b41F");
        assertArrayEquals(new byte[] {(byte) 160, (byte) 180, 31}, bytes);
        assertEquals("a0b41f", EncodingUtils.byteArrayToHexString(bytes));
        // Decoding empty input gives an empty array but null gives null, while encoding null gives
        // an empty string.
        assertEquals(0, EncodingUtils.hexStringToByteArray("").length);
        assertNull(EncodingUtils.hexStringToByteArray(null));
        assertEquals("", EncodingUtils.byteArrayToHexString(null));
    }

    @Test
    public void anOddLengthHexStringIsRefused() {
        try {
            EncodingUtils.hexStringToByteArray("abc");
            fail("odd length accepted");
        } catch (IllegalArgumentException e) {
            // The message reports the length in brackets.
            assertEquals("The hexadecimal string length [3] must be an even number.", e.getMessage());
        }
    }

    @Test
    public void aBadHexDigitIsNamedAsGiven() {
        try {
            EncodingUtils.hexStringToByteArray("0G");
            fail("bad digit accepted");
        } catch (IllegalArgumentException e) {
            // The bad character is echoed in its original case.
            assertEquals("Character 'G' is not in hexadecimal format [0-9a-fA-F]", e.getMessage());
        }
    }

    @Test
    public void md5DigestsBytesAndText() throws Exception {
        // Standard MD5 digests of the empty string and of "abc"; the byte overload returns the raw
        // 16 bytes that the hex form encodes.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", EncodingUtils.md5Digest(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", EncodingUtils.md5Digest("abc"));
        assertArrayEquals(EncodingUtils.hexStringToByteArray("900150983cd24fb0d6963f7d28e17f72"),
                EncodingUtils.md5Digest("abc".getBytes()));
        // The casts pick the String or byte[] overload; each returns null for null.
        assertNull(EncodingUtils.md5Digest((String) null));
        assertNull(EncodingUtils.md5Digest((byte[]) null));
    }

    @Test
    public void auth5bDigestIsMd5WithEachByteXoredWithDd() throws Exception {
        byte[] md5 = EncodingUtils.md5Digest("abc".getBytes());
        byte[] auth5b = EncodingUtils.auth5bDigest("abc".getBytes());
        for (int i = 0; i < md5.length; i++) {
            // ^ yields an int, so the cast back to byte is needed: the first MD5 byte 0x90 becomes
            // 0x90 ^ 0xDD = 0x4D.
            assertEquals((byte) (md5[i] ^ 0xDD), auth5b[i]);
        }
    }

    @Test
    public void compareByteArraysNeedsTwoEqualArrays() {
        assertTrue(EncodingUtils.compareByteArrays(new byte[] {1, 2}, new byte[] {1, 2}));
        assertFalse(EncodingUtils.compareByteArrays(new byte[] {1, 2}, new byte[] {1, 3}));
        assertFalse(EncodingUtils.compareByteArrays(new byte[] {1, 2}, new byte[] {1}));
        // Two nulls compare as unequal, unlike EventLogsUtils.isEqual.
        assertFalse(EncodingUtils.compareByteArrays(null, null));
    }
}
