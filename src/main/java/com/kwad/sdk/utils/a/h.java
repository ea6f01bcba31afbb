package com.kwad.sdk.utils.a;

import com.Oo.o.Oo.NativeDecoder;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.SecureRandom;

import app.common.text.StringDecryptor;

public final class h {

   public static String QN() {
      byte[] bytes = new byte[16];
      a.aYP.nextBytes(bytes);
      char[] out = new char[32];

      for (int i = 0; i < bytes.length; ++i) {
         byte b = bytes[i];
         out[i << 1] = a.aYQ[b >> 4 & 15];
         out[(i << 1) + 1] = a.aYQ[b & 15];
      }

      return new String(out);
   }

   // Reads an int through a reflected static field and method; falls back to 4096.
   public static int QO() {
      try {
         Class<?> clz = Class.forName(StringDecryptor.decryptString(new byte[]{}, 151));
         Field declaredField = clz.getDeclaredField(NativeDecoder.decodeString(new byte[]{}, 101));
         declaredField.setAccessible(true);
         Method declaredMethod = clz.getDeclaredMethod(StringDecryptor.decryptString(new byte[]{}, 135));
         declaredMethod.setAccessible(true);
         return (int)declaredMethod.invoke(declaredField.get(null));
      } catch (Throwable e) {
         return 4096;
      }
   }

   public static void a(File file, byte[] bytes, int length) throws IOException {
      RandomAccessFile raf = new RandomAccessFile(file, NativeDecoder.decodeString(new byte[]{}, 79));

      try {
         int offset = 0;
         while (offset < length) {
            int read = raf.read(bytes, offset, length - offset);
            if (read < 0) {
               break;
            }
            offset += read;
         }
      } finally {
         closeQuietly(raf);
      }

   }

   public static boolean af(File path) throws IOException {
      if (path.isFile()) {
         return true;
      } else {
         File parentDir = path.getParentFile();
         return parentDir != null && (parentDir.isDirectory() || parentDir.mkdirs()) && path.createNewFile();
      }
   }

   public static byte[] ag(File file) throws IOException {
      if (!file.isFile()) {
         return null;
      } else {
         long length = file.length();
         if ((length >> 32) != 0L) {
            throw new IllegalArgumentException(StringDecryptor.decryptString(new byte[]{}, 94) + file.getPath());
         } else {
            byte[] bytes = new byte[(int)length];
            a(file, bytes, bytes.length);
            return bytes;
         }
      }
   }

   private static void ah(File node) {
      if (node.isDirectory()) {
         File[] children = node.listFiles();
         if (children != null) {
            File[] list = children;
            int count = children.length;

            for (int index = 0; index < count; ++index) {
               File child = list[index];
               ah(child);
            }
         }
      }

      node.delete();
   }

   // Searches the values stored at even positions of the array.
   public static int binarySearch(int[] interval, int value) {
      int lo = 0;
      int hi = (interval.length >> 1) - 1;

      while (lo <= hi) {
         int mid = lo + hi >>> 1;
         int midVal = interval[mid << 1];
         if (midVal < value) {
            lo = mid + 1;
         } else {
            if (midVal <= value) {
               return mid;
            }

            hi = mid - 1;
         }
      }

      return hi;
   }

   public static void closeQuietly(Closeable closeable) {
      if (closeable != null) {
         try {
            closeable.close();
         } catch (Exception e) {
         }
      }

   }

   public static void h(File file) {
      try {
         if (file.exists()) {
            ah(file);
         }
      } catch (Exception e) {
      }

   }

   // Writes to a sibling file first, then renames it over the target.
   public static boolean a(File path, byte[] bytes) {
      try {
         File writePath = new File(path.getParent(), path.getName() + NativeDecoder.decodeString(new byte[]{}, 194));
         if (!af(writePath)) {
            return false;
         }

         RandomAccessFile raf = new RandomAccessFile(writePath, StringDecryptor.decryptString(new byte[]{}, 158));

         try {
            raf.setLength((long)bytes.length);
            raf.write(bytes);
         } finally {
            closeQuietly(raf);
         }

         return !path.exists() || path.delete() ? writePath.renameTo(path) : false;
      } catch (Exception e) {
         return false;
      }
   }

   public static final class a {
      public static final SecureRandom aYP = new SecureRandom();
      public static final char[] aYQ = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
   }
}
