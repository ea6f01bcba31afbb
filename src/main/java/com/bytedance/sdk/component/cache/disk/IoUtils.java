/*
 * Holds two charsets resolved once at class load, plus a helper that empties a directory tree
 * depth-first and leaves the starting directory itself in place.
 */
package com.bytedance.sdk.component.cache.disk;


import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;


public final class IoUtils {
   public static final Charset PRIMARY_CHARSET = Charset.forName(StringDecryptor.decrypt(new byte[]{}, 76));
   public static final Charset SECONDARY_CHARSET = Charset.forName(NativeDecoder.decode(new byte[]{}, 251));

   public static void deleteRecursively(File file) throws IOException {
      File[] files = file.listFiles();
      // A null listing, as for a non-directory, aborts with an IOException naming that path, and a
      // failed child deletion aborts at once too.
      if (files != null) {
         for (File child : files) {
            if (child.isDirectory()) {
               deleteRecursively(child);
            }

            if (!child.delete()) {
               throw new IOException(NativeDecoder.decode(new byte[]{}, 130).concat(String.valueOf(child)));
            }
         }

      } else {
         throw new IOException(StringDecryptor.decrypt(new byte[]{}, 69).concat(String.valueOf(file)));
      }
   }
}
