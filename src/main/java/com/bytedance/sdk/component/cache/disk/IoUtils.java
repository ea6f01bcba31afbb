package com.bytedance.sdk.component.cache.disk;

import com.Oo.o.Oo.O;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import app.common.text.o0O0oo;

public final class IoUtils {
   public static final Charset PRIMARY_CHARSET = Charset.forName(o0O0oo.o0O0oo(new byte[]{}, 76));
   public static final Charset SECONDARY_CHARSET = Charset.forName(O.o0O0oo(new byte[]{}, 251));

   public static void deleteRecursively(File file) throws IOException {
      File[] files = file.listFiles();
      if (files != null) {
         for (File child : files) {
            if (child.isDirectory()) {
               deleteRecursively(child);
            }

            if (!child.delete()) {
               throw new IOException(O.o0O0oo(new byte[]{}, 130).concat(String.valueOf(child)));
            }
         }

      } else {
         throw new IOException(o0O0oo.o0O0oo(new byte[]{}, 69).concat(String.valueOf(file)));
      }
   }
}
