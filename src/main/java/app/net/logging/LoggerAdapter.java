/*
 * Sends messages to a tagged logger from app.logging whose tag is a fixed prefix plus the given
 * tag; INFO-type messages are logged as trace and every other type as a warning.
 */
package app.net.logging;

import com.Oo.o.Oo.NativeDecoder;

public class LoggerAdapter implements Logger2 {

  @Override
  public void log(int type, String tag, String message) {
    app.logging.Logger2.TaggedLogger logger = app.logging.Logger2.getTaggedLogger(NativeDecoder.decodeString(new byte[]{}, 177) + tag);
    switch (type) {
      default:
        logger.logWarningMessage(message);
        break;
      case android.util.Log.INFO:
        logger.logTraceMessage(message);
        break;
    }
  }
}
