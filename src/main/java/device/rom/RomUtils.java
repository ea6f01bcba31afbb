/*
 * Identifies the device's system build by name and version, reading system properties through a
 * spawned process and caching the first result in two static fields. isRomName reads a fixed
 * series of properties in order and stops at the first non-empty value, which becomes romVersion
 * and picks a matching romName. If every read is empty, it checks Build.DISPLAY and finally falls
 * back to Build.MANUFACTURER in upper case. The isRomType checks and the two getters all call
 * isRomName, so detection runs once, on the first call, and later calls only compare the cached
 * name.
 */
package device.rom;

import android.os.Build;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomUtils {
  public static final String propertyKeyA = NativeDecoder.decodeString(new byte[]{}, 212);
  public static final String propertyKeyB = NativeDecoder.decodeString(new byte[]{}, 154);
  public static final String propertyKeyC = StringDecryptor.decryptString(new byte[]{}, 124);
  public static final String propertyKeyD = NativeDecoder.decodeString(new byte[]{}, 130);
  public static final String propertyKeyE = StringDecryptor.decryptString(new byte[]{}, 71);
  public static final String propertyKeyF = StringDecryptor.decryptString(new byte[]{}, 244);
  public static final String propertyKeyG = StringDecryptor.decryptString(new byte[]{}, 134);
  private static final String propertyKeyH = NativeDecoder.decodeString(new byte[]{}, 63);
  private static final String propertyKeyI = StringDecryptor.decryptString(new byte[]{}, 144);
  private static final String propertyKeyJ = NativeDecoder.decodeString(new byte[]{}, 137);
  private static final String propertyKeyK = StringDecryptor.decryptString(new byte[]{}, 178);
  private static final String propertyKeyL = StringDecryptor.decryptString(new byte[]{}, 246);
  private static String romName;
  private static String romVersion;

  public static boolean isRomTypeA() {
    return isRomName(StringDecryptor.decryptString(new byte[]{}, 197));
  }

  public static boolean isRomTypeB() {
    return isRomName(StringDecryptor.decryptString(new byte[]{}, 200));
  }

  public static boolean isRomTypeC() {
    return isRomName(NativeDecoder.decodeString(new byte[]{}, 84));
  }

  /**
   * isRomName is called with an empty string only to run detection; its boolean result is
   * discarded.
   */
  public static String getRomName() {
    if (romName == null) {
      isRomName("");
    }
    return romName;
  }

  public static boolean isRomTypeD() {
    return isRomName(StringDecryptor.decryptString(new byte[]{}, 244));
  }

  /**
   * Detection sets romVersion and romName together, so after this call the version is no longer
   * null.
   */
  public static String getRomVersion() {
    if (romVersion == null) {
      isRomName("");
    }
    return romVersion;
  }

  /**
   * True when the cached name equals either of two names.
   */
  public static boolean isRomTypeE() {
    return isRomName(NativeDecoder.decodeString(new byte[]{}, 131))
            || isRomName(StringDecryptor.decryptString(new byte[]{}, 83));
  }

  public static boolean isRomTypeF() {
    return isRomName(StringDecryptor.decryptString(new byte[]{}, 249));
  }

  public static boolean isRomTypeG() {
    return isRomName(StringDecryptor.decryptString(new byte[]{}, 132));
  }

  /**
   * 依次读取系统属性确定系统名称和版本，结果会被缓存
   */
  public static boolean isRomName(String manufacturer) {

    // Once detection has run, the check is a case-sensitive equals against the cached name.
    if (romName != null) {
      return romName.equals(manufacturer);
    }

    // Order matters: when several properties have values, the earliest in this chain names the
    // build.
    romVersion = readSystemProperty(StringDecryptor.decryptString(new byte[]{}, 182));
    if (!TextUtils.isEmpty(romVersion)) {
      romName = StringDecryptor.decryptString(new byte[]{}, 160);
    } else {
      romVersion = readSystemProperty(StringDecryptor.decryptString(new byte[]{}, 201));
      if (!TextUtils.isEmpty(romVersion)) {
        romName = NativeDecoder.decodeString(new byte[]{}, 244);
      } else {
        romVersion = readSystemProperty(NativeDecoder.decodeString(new byte[]{}, 77));
        if (!TextUtils.isEmpty(romVersion)) {
          romName = StringDecryptor.decryptString(new byte[]{}, 141);
        } else {
          romVersion = readSystemProperty(NativeDecoder.decodeString(new byte[]{}, 129));
          if (!TextUtils.isEmpty(romVersion)) {
            romName = NativeDecoder.decodeString(new byte[]{}, 114);
          } else {
            romVersion = readSystemProperty(NativeDecoder.decodeString(new byte[]{}, 170));

            if (!TextUtils.isEmpty(romVersion)) {
              romName = StringDecryptor.decryptString(new byte[]{}, 78);
            } else {
              romVersion = android.os.Build.DISPLAY;
              // The display string is upper-cased before the search, so the match ignores the case
              // of Build.DISPLAY.
              if (romVersion.toUpperCase().contains(NativeDecoder.decodeString(new byte[]{}, 13))) {
                romName = NativeDecoder.decodeString(new byte[]{}, 53);
              } else {
                // In the last fallback the version is a fixed string and the name is the
                // upper-cased manufacturer, so callers must pass upper-case text to match it.
                romVersion = StringDecryptor.decryptString(new byte[]{}, 6);
                romName = android.os.Build.MANUFACTURER.toUpperCase();
              }
            }
          }
        }
      }
    }

    return romName.equals(manufacturer);
  }

  /**
   * Runs a command made of a fixed prefix followed by propName and returns the first line of its
   * output; it returns null when there is no output or an IOException occurs.
   */
  public static String readSystemProperty(String propName) {

    BufferedReader input = null;

    try {
      Process p = Runtime.getRuntime().exec(NativeDecoder.decodeString(new byte[]{}, 145) + propName);
      input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
      String line = input.readLine();
      input.close();
      return line;
    } catch (IOException ex) {
      return null;
    } finally {
      // Closes the reader again here, which covers the case where readLine threw after the reader
      // was opened.
      if (input != null) {
        try {
          input.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

}
