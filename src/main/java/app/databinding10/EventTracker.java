package app.databinding10;

import java.util.Map;

public interface EventTracker {

  void onCount(int count);

  void onError(String message);

  void onProgress(int progress);

  void onStateChanged(int state);

  void trackEvent(String eventName, Map<String, String> eventData);
}
