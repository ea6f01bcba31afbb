/*
 * Turns strings into hexadecimal message digests in two ways. digest2 hashes the default-charset
 * bytes with an algorithm named by a decoded string and spells each byte as two entries of
 * HEX_DIGITS through byteToHex. digestHex uses an algorithm named by another decoded string and
 * formats each byte with Integer.toHexString. Both catch failures instead of throwing.
 */
package app.digest.util;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;

import java.security.MessageDigest;

public final class DigestUtil {

    private static final int BYTE_MASK = 0xFF;

    private static final int HEX_OFFSET = 6;

    /**
     * ORing a masked byte with this value sets the upper 24 bits, so toHexString always returns
     * eight characters. The last two, from HEX_OFFSET 6, are the byte with any leading zero kept.
     */
    private static final int HEX_PREFIX_MASK = 0xFFFFFF00;

    /** 按半字节取值的查找表 */
    private static final String[] HEX_DIGITS = { StringDecryptor.decryptString(new byte[]{},89), NativeDecoder.decodeString(new byte[]{},218), NativeDecoder.decodeString(new byte[]{},91), NativeDecoder.decodeString(new byte[]{},212),
    		StringDecryptor.decryptString(new byte[]{},80), StringDecryptor.decryptString(new byte[]{},247), StringDecryptor.decryptString(new byte[]{},216), NativeDecoder.decodeString(new byte[]{},233),
             StringDecryptor.decryptString(new byte[]{},142), StringDecryptor.decryptString(new byte[]{},78), NativeDecoder.decodeString(new byte[]{},74), StringDecryptor.decryptString(new byte[]{},12),
             StringDecryptor.decryptString(new byte[]{},118), StringDecryptor.decryptString(new byte[]{},69), StringDecryptor.decryptString(new byte[]{},99), StringDecryptor.decryptString(new byte[]{},89) };

    private DigestUtil() {
    }

    /**
     * 计算摘要并按 HEX_DIGITS 转成字符串；失败时返回输入的副本
     */
    public static String digest2(String vs) {
        String m_retdigest = null;

        try {
            // The copy is made before hashing, so if the digest step throws, the copy is returned.
            // A null input throws here, and null is returned.
            m_retdigest = new String(vs);
            m_retdigest = toHexString(MessageDigest.getInstance(NativeDecoder.decodeString(new byte[]{},127)).digest(m_retdigest.getBytes()));
        } catch (Exception ex) {

        }
        return m_retdigest;
    }

    private static String toHexString(byte[] b) {
        // Each input byte adds two table entries, in input order.
        StringBuffer stringbuffer = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            stringbuffer.append(byteToHex(b[i]));
        }
        return stringbuffer.toString();
    }

    public static String digestHex(String s) {
        try {
        	byte[] dbyt = new byte[5];
        	dbyt[0] = 102;
        	dbyt[1] = 84;
        	dbyt[2] = 107;
        	dbyt[3] = 79;
        	dbyt[4] = 10;
            MessageDigest md = MessageDigest.getInstance(StringDecryptor.decryptString(dbyt, 214));
            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // across platforms.
            byte[] hexByte = md.digest(s.getBytes());

            StringBuilder hex = new StringBuilder();

            for (byte b : hexByte) {
                // For example, byte 0x0A gives 0xFFFFFF0A, printed as ffffff0a, and substring(6)
                // keeps 0a.
                hex.append(Integer.toHexString((b & BYTE_MASK) | HEX_PREFIX_MASK).substring(HEX_OFFSET));
            }

            String hexStr = hex.toString();

            return hexStr;

        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure, including a null input, prints the stack trace and returns an empty
            // string.
            return "";
        }
    }

    /**
     * 将单个字节转换为两个 HEX_DIGITS 字符
     *
     * @param bByte
     * @return
     */
    private static String byteToHex(byte bByte) {
        int iRet = bByte;

        // Java bytes are signed, so adding 256 moves -128..-1 onto 128..255. For example, -1
        // becomes 255.
        if (iRet < 0) {
            iRet += 256;
        }

        // The high and low nibbles each fall in 0..15, indexing the 16-entry table. For example,
        // 255 gives 15 and 15.
        int iD1 = iRet / 16;
        int iD2 = iRet % 16;

        return HEX_DIGITS[iD1] + HEX_DIGITS[iD2];
    }
}
