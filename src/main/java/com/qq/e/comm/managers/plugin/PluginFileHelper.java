/*
 * Resolves where plugin files live under app-private directories, and moves, copies or writes
 * files there. Each file getter places a name from StringDecryptor or NativeDecoder inside the
 * directory named by primaryDirName, while getBaseDir uses secondaryDirName. moveFile tries a
 * rename first and falls back to copyStreamToFile, and either path can end with
 * applyReadOnlyIfNeeded. Streams are closed through closeQuietly, so a failing close never changes
 * a method's result.
 */
package com.qq.e.comm.managers.plugin;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.Oo.o.Oo.NativeDecoder;
import com.qq.e.comm.util.GDTLogger;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import app.common.text.StringDecryptor;

public class PluginFileHelper {

  /**
   * Both names are computed once, when the class loads, so an exception here surfaces as a class
   * initialization failure. The fields are public and not final, so reassigning one redirects
   * every getter that uses it.
   */
  public static String primaryDirName = PluginInstaller.computeSignedName(NativeDecoder.decode(new byte[]{}, 95));
  public static String secondaryDirName = PluginInstaller.computeSignedName(StringDecryptor.decode(new byte[]{}, 38));

  public static File getPrimaryFile(Context context) {
    // getDir with mode 0 creates the directory if it is missing, but the returned File is only a
    // path; the file itself is not created.
    return new File(context.getDir(primaryDirName, 0), StringDecryptor.decode(new byte[]{}, 33));
  }

  public static File getSecondaryFile(Context context) {
    return new File(context.getDir(primaryDirName, 0), StringDecryptor.decode(new byte[]{}, 80));
  }

  public static File getTertiaryFile(Context context) {
    return new File(context.getDir(primaryDirName, 0), StringDecryptor.decode(new byte[]{}, 243));
  }

  public static File getQuaternaryFile(Context context) {
    return new File(context.getDir(primaryDirName, 0), NativeDecoder.decode(new byte[]{}, 6));
  }

  public static File getQuinaryFile(Context context) {
    return new File(context.getDir(primaryDirName, 0), StringDecryptor.decode(new byte[]{}, 166));
  }

  public static File getBaseDir(Context context) {
    return context.getDir(secondaryDirName, 0);
  }

  public static String getPrefKey() {
    return StringDecryptor.decode(new byte[]{}, 15);
  }

  /**
   * Null is ignored, and any Exception from close is swallowed so cleanup in finally blocks cannot
   * mask the caller's outcome.
   */
  public static void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (Exception ignored) {
      }
    }
  }

  /**
   * Returns false for a null or missing source. Otherwise it returns true only when the rename or
   * copy succeeded and, if setReadOnly is requested, the read-only step also succeeded.
   */
  public static boolean moveFile(
      File sourceFile,
      File destFile,
      Context context,
      boolean setReadOnly) {

    boolean result = false;
    if (sourceFile != null && sourceFile.exists()) {
      // renameTo can fail, for example across file systems, which is why the copy fallback exists.
      boolean moveSuccess = sourceFile.renameTo(destFile);
      if (moveSuccess) {
        if (setReadOnly) {
          result = applyReadOnlyIfNeeded(destFile, context);
        } else {
          result = true;
        }
        return result;
      }

      // Rename failed: fall back to copying the contents
      try {
        // The copy leaves the source in place, and copyStreamToFile closes this stream. Any
        // Throwable it rethrows becomes false.
        FileInputStream inputStream = new FileInputStream(sourceFile);
        boolean copySuccess = copyStreamToFile(inputStream, destFile);
        if (setReadOnly) {
          result = copySuccess && applyReadOnlyIfNeeded(destFile, context);
        } else {
          result = copySuccess;
        }
      } catch (Throwable e) {
        result = false;
      }
    }
    return result;
  }

  public static boolean copyStreamToFile(InputStream inputStream, File destFile)
      throws Throwable {

    if (inputStream == null || destFile == null) {
      return false;
    }

    OutputStream outputStream = null;
    try {
      File parentDir = destFile.getParentFile();
      if (parentDir != null && !parentDir.exists()) {
        boolean created = parentDir.mkdirs();
        if (!created) {
          GDTLogger.e(NativeDecoder.decode(new byte[]{}, 119) + parentDir.getAbsolutePath());
          return false;
        }
      }
      // Makes an existing read-only destination writable so FileOutputStream can open it. The
      // result of setWritable is not checked.
      if(!destFile.canWrite()){
        destFile.setWritable(true);
      }
      outputStream = new FileOutputStream(destFile);
      byte[] buffer = new byte[16384];
      int bytesRead;

      // Ends when read returns -1 at end of stream, or 0.
      while ((bytesRead = inputStream.read(buffer)) > 0) {
        outputStream.write(buffer, 0, bytesRead);
      }
      return true;

    } catch (Throwable t) {
      GDTLogger.e(NativeDecoder.decode(new byte[]{}, 48), t);
      // Logs and then rethrows, so a direct caller sees an exception instead of false.
      throw t;
    } finally {
      closeQuietly(inputStream);
      closeQuietly(outputStream);
    }

  }

  public static void writeStringToFile(String content, File file) throws IOException {
    if (file == null) {
      throw new IOException(NativeDecoder.decode(new byte[]{}, 104));
    }

    File parentDir = file.getParentFile();
    if (parentDir != null && !parentDir.exists()) {
      // The result of mkdirs is ignored; if it fails, the FileOutputStream below throws.
      parentDir.mkdirs();
    }

    OutputStreamWriter writer = null;
    try {
      // Opening the stream truncates any existing content of the file.
      OutputStream stream = new FileOutputStream(file);
      writer = new OutputStreamWriter(stream, NativeDecoder.decode(new byte[]{}, 105));
      writer.write(content);
    } finally {
      closeQuietly(writer);
    }
  }

  // Marks the file read-only when both the device and the app's target SDK are 34 or higher
  public static boolean applyReadOnlyIfNeeded(File file, Context context) {
    if (Build.VERSION.SDK_INT >= 34
        && context != null) {
      ApplicationInfo appInfo = context.getApplicationInfo();
      if (appInfo != null &&
          appInfo.targetSdkVersion >= 34) {
        // Returns the setReadOnly result. When the check is skipped, the method returns true, so
        // callers treat the skip as success.
        return file.setReadOnly();
      }
    }
    return true;
  }
}
