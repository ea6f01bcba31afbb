/*
 * Logging callback taking a type, tag and message; DEFAULT_LOGGER passes the message and type to
 * LogDispatcher and drops the tag.
 */
package app.net.logging;

import logs.core.output.LogDispatcher;

public interface Logger2 {
  void log(int type, String tag, String message);

  Logger2 DEFAULT_LOGGER = new Logger2() {

    @Override
    public void log(int type, String tag, String message) {
      LogDispatcher.getInstance().dispatch(message, type, null);
    }
  };
}
