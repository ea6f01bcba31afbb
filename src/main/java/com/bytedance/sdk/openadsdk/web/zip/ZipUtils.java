/*
 * Copies streams and writes zip archives, either from in-memory byte arrays or from the files
 * directly inside one directory. Every copy loop moves data through a 4096-byte buffer, and
 * failures never propagate: copyStream reports through its return value, zipEntries returns false,
 * and zipDirectory only logs.
 */
package com.bytedance.sdk.openadsdk.web.zip;

import com.bytedance.sdk.component.utils.Logger2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.common.text.StringDecryptor;

public class ZipUtils {
   /**
    * Returns the bytes copied up to end of stream; any exception discards the count and returns 0,
    * so a failure looks like empty input.
    */
   private static long copyBytes(InputStream input, OutputStream output) {
      byte[] buffer = new byte[4096];
      long total = 0L;

      while(true) {
         try {
            // For 5000 bytes, reads of 4096 and then 904 give a total of 5000.
            int read = input.read(buffer);
            if (-1 != read) {
               output.write(buffer, 0, read);
               total += (long)read;
               continue;
            }
         } catch (Exception e) {
            return 0L;
         }

         return total;
      }
   }

   public static int copyStream(InputStream input, OutputStream output) {
      long total = copyBytes(input, output);
      // A total above Integer.MAX_VALUE cannot fit an int, so -1 marks overflow.
      return total > 2147483647L ? -1 : (int)total;
   }

   /**
    * Outer group names only organize the input; each entry is named by its inner key alone.
    */
   public static boolean zipEntries(HashMap<String, HashMap<String, byte[]>> entries, String zipPath) {
      try {
         Set groupNames = entries.keySet();
         ZipOutputStream zipOut = new ZipOutputStream(new FileOutputStream(zipPath));
         byte[] buffer = new byte[4096];
         Iterator groupIterator = groupNames.iterator();

         while(groupIterator.hasNext()) {
            String groupName = (String)groupIterator.next();
            // Null groups and null byte arrays are skipped rather than failing.
            HashMap files = (HashMap)entries.get(groupName);
            if (files != null) {
               Set fileNames = files.keySet();
               Iterator fileIterator = fileNames.iterator();

               while(fileIterator.hasNext()) {
                  String fileName = (String)fileIterator.next();
                  byte[] data = (byte[])files.get(fileName);
                  if (data != null) {
                     ByteArrayInputStream dataInput = new ByteArrayInputStream(data);
                     // A file name repeated under two groups makes putNextEntry throw
                     // ZipException, which ends in the catch and returns false.
                     zipOut.putNextEntry(new ZipEntry(fileName));

                     while(true) {
                        int read = dataInput.read(buffer);
                        if (read == -1) {
                           dataInput.close();
                           break;
                        }

                        zipOut.write(buffer, 0, read);
                     }
                  }
               }
            }
         }

         // Closing writes the archive's central directory, so true is returned only after it
         // succeeds.
         zipOut.close();
         return true;
      } catch (Exception e) {
         Logger2.logException(e);
         return false;
      }
   }

   /**
    * Zips only regular files directly inside sourceDir, without recursion; if sourceDir is not a
    * directory, no archive is created.
    */
   public static void zipDirectory(String sourceDir, String zipPath) {
      try {
         File directory = new File(sourceDir);
         if (directory.isDirectory()) {
            String[] names = directory.list();
            byte[] buffer = new byte[4096];
            ZipOutputStream zipOut = new ZipOutputStream(new FileOutputStream(zipPath));
            String[] children = names;
            int count = names.length;

            int i;
            for(i = 0; i < count; i = i + 1) {
               String name = children[i];
               File file = new File(directory, name);
               if (!file.isDirectory()) {
                  String path = file.getPath();
                  // The entry name is the text after the last occurrence of this separator, so
                  // entries are flat; without a match the full path is kept.
                  int separatorIndex = path.lastIndexOf(StringDecryptor.decryptString(new byte[]{}, 227));
                  String entryName = path;
                  if (separatorIndex != -1) {
                     if (separatorIndex != path.length()) {
                        entryName = path.substring(separatorIndex + 1);
                     }
                  }

                  FileInputStream fileInput = new FileInputStream(file);
                  zipOut.putNextEntry(new ZipEntry(entryName));

                  while(true) {
                     int read = fileInput.read(buffer);
                     if (read == -1) {
                        fileInput.close();
                        break;
                     }

                     zipOut.write(buffer, 0, read);
                  }
               }
            }

            zipOut.close();
         }
      } catch (Exception e) {
         Logger2.logException(e);
      }

   }

}
