package app.net.logging;

import app.logging.AppLogger;

import com.Oo.o.Oo.NativeDecoder;

public class LoggerAdapter implements Logger2 {

  @Override
  public void log(int type, String tag, String message) {
    AppLogger.TaggedLogger logger = AppLogger.getTaggedLogger(NativeDecoder.decodeString(new byte[]{}, 177) + tag);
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
