/*
 * Hashes a string's bytes with a MessageDigest and renders byte arrays as lowercase hexadecimal
 * text, two digits per byte with the high nibble first.
 */
package com.bytedance.sdk.component.x.digest;


import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import java.security.MessageDigest;


public class HexDigest {
   private static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

   public static String hashString(String text) {
      try {
         // Null or empty text, an unavailable algorithm or encoding, or any other exception all
         // yield null.
         if (text != null && text.length() != 0) {
            MessageDigest digest = MessageDigest.getInstance(NativeDecoder.decode(new byte[]{}, 74));
            digest.update(text.getBytes(StringDecryptor.decrypt(new byte[]{}, 84)));
            return toHex(digest.digest());
         }
      } catch (Exception e) {
         // hashing failures are reported as a null result
      }

      return null;
   }

   public static String toHex(byte[] bytes) {
      if (bytes == null) {
         throw new NullPointerException(StringDecryptor.decrypt(new byte[]{}, 20));
      } else {
         return toHex(bytes, 0, bytes.length);
      }
   }

   public static String toHex(byte[] bytes, int offset, int length) {
      if (bytes == null) {
         throw new NullPointerException(NativeDecoder.decode(new byte[]{}, 233));
      } else if (offset >= 0 && offset + length <= bytes.length) {
         // The output is exactly twice length characters.
         int charCount = length * 2;
         char[] chars = new char[charCount];
         int charIndex = 0;

         for (int i = 0; i < length; i++) {
            // Masking undoes sign extension, so byte -85 becomes 171, whose nibbles 10 and 11 give
            // "ab".
            int value = bytes[i + offset] & 0xff;
            char[] digits = HEX_DIGITS;
            chars[charIndex++] = digits[value >> 4];
            chars[charIndex++] = digits[value & 0xf];
         }

         return new String(chars, 0, charCount);
      } else {
         throw new IndexOutOfBoundsException();
      }
   }
}
