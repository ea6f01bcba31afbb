/*
 * Reports whether the current process runs as 64-bit and turns that answer into one of two ABI
 * strings. getAbi is the public entry and calls is64Bit again on each call. A static initializer
 * fills a name table once, when the class loads.
 */
package com.kwad.library.solder.lib.extract;

import android.os.Build;

import com.kwad.sdk.utils.ContextUtils;
import com.Oo.o.Oo.NativeDecoder;

import java.util.HashMap;
import java.util.Map;

import app.common.text.StringDecryptor;

public final class AbiUtils {
   private static String cachedAbi;
   private static String cachedArch;
   private static final Map<String, String> nameMap = new HashMap<>();

    /**
     * On API 23 and up the platform answer is used directly. On 21 and 22 a reflective static call
     * is tried, and any exception or null result leaves the answer false. Below 21 the result is
     * always false.
     */
    private static boolean is64Bit() {
      int sdkInt = Build.VERSION.SDK_INT;
      boolean result = false;
      if (sdkInt >= 23) {
         result = android.os.Process.is64Bit();
      } else if (sdkInt >= 21) {
         Boolean value = null;

         try {
            // Reflective lookup on older platforms without Process.is64Bit()
            value = (Boolean) ContextUtils.invokeMethod(ContextUtils.callStaticMethod(
               StringDecryptor.decryptString(new byte[] {}, 120),
               StringDecryptor.decryptString(new byte[] {}, 28)
            ), NativeDecoder.decode(new byte[] {}, 128));
         } catch (Exception e) {
            e.printStackTrace();
         }

         if (value != null) {
            result = value;
         }
      }

      return result;
   }

    public static String getAbi() {
      // Returns the first decoded string when is64Bit is true, else the second, so callers get a
      // value on every path.
      return is64Bit() ? NativeDecoder.decode(new byte[] {}, 190) : StringDecryptor.decryptString(new byte[] {}, 35);
   }

   static {
      nameMap.put(NativeDecoder.decode(new byte[] {}, 5), StringDecryptor.decryptString(new byte[] {}, 91));
      nameMap.put(StringDecryptor.decryptString(new byte[] {}, 76), StringDecryptor.decryptString(new byte[] {}, 129));
      nameMap.put(StringDecryptor.decryptString(new byte[] {}, 42), NativeDecoder.decode(new byte[] {}, 202));
      nameMap.put(StringDecryptor.decryptString(new byte[] {}, 42), NativeDecoder.decode(new byte[] {}, 205));
      nameMap.put(StringDecryptor.decryptString(new byte[] {}, 46), NativeDecoder.decode(new byte[] {}, 59));
   }
}
