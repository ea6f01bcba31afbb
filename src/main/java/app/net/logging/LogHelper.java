/*
 * Sends a message to java.util.logging under the given tag, at INFO when type equals Android's
 * INFO level and at WARNING for any other type; the constructor throws, so no instance can be
 * made.
 */
package app.net.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LogHelper {

  public LogHelper() {
    throw new UnsupportedOperationException();
  }

  public static void log(int type, String tag, String message) {
    Logger logger = Logger.getLogger(tag);
    switch (type) {
      default:
        logger.log(Level.WARNING, message);
        break;
      case android.util.Log.INFO:
        logger.log(Level.INFO, message);
        break;
    }
  }

}
