/*
 * Renders express ad content through a WebViewController while racing it against a scheduled
 * timeout. load() schedules a TimeoutRunnable for the configured milliseconds and then starts
 * loadContent. A render success cancels the timer and reports to the callback's listener, while a
 * render error or the timer firing both go through onFailure. onFailure either passes control on
 * via callback.proceed or reports onRenderFail, and the finished flag together with
 * callback.isDone stops a later failure from reporting again.
 */
package com.bytedance.sdk.component.adexpress.timeout;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.component.adexpress.util.TaskExecutor;
import com.bytedance.sdk.component.adexpress.webcache.WebViewController;
import com.bytedance.sdk.component.utils.Logger2;
import com.Oo.o.Oo.NativeDecoder;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class TimeoutRequest implements AdLoader {

  /**
   * Set once onFailure has run to its end; any later failure, such as a timeout arriving after a
   * render error, returns early.
   */
  private AtomicBoolean finished;
  private ScheduledFuture<?> timeoutFuture;

  private Context context;
  private WebViewController renderer;
  private ExpressListener config;
  private RenderListener tracker;

  public WebViewController getRenderer() {
    return renderer;
  }

  public TimeoutRequest(
      Context context,
      ExpressListener config,
      WebViewController webController,
      RenderListener renderListener) {
    this.context = context;
    this.config = config;
    this.tracker = renderListener;
    this.finished = new AtomicBoolean(false);

    this.renderer = webController;
    // The listener is attached in the constructor, before any loadContent call, so renderer events
    // reach the tracker from the first render.
    this.renderer.setRenderListener(tracker);
  }

  private void cancelTimeout() {
    try {
      // cancel(false) lets a timeout that is already running finish; clearing the field makes a
      // second call do nothing.
      if (timeoutFuture != null && !timeoutFuture.isCancelled()) {
        timeoutFuture.cancel(false);
        timeoutFuture = null;
      }
    } catch (Throwable throwable) {
      Logger2.logException(throwable);
    }
  }

  @Override
  public boolean load(AdLoader.LoadCallback callback) {
    int timeoutMs = config.getTimeout();
    // A negative timeout fails at once with code 107 and the value appended to the message; no
    // timer or render is started, yet true is still returned.
    if (timeoutMs < 0) {
      onFailure(
          callback,
          107,
          NativeDecoder.decodeString(new byte[] {}, 244).concat(String.valueOf(timeoutMs)));
      return true;
    }

    // Type 1 is the only type TimeoutRunnable acts on; scheduling before loadContent makes the
    // timer cover the whole render.
    TimeoutRunnable timeoutRunnable = new TimeoutRunnable(1, callback);
    timeoutFuture =
        TaskExecutor.schedule(timeoutRunnable, timeoutMs, TimeUnit.MILLISECONDS);

    renderer.loadContent(
        new RenderCallback() {
          @Override
          public void onSuccess(View view, RenderResult material) {
            stopTimeout(TimeoutRequest.this);
            // The timeout is cancelled first, then a callback already marked done is left
            // untouched; setDone afterwards makes any later onFailure return early.
            if (callback.isDone()) {
              return;
            }
            Listener listener = callback.getListener();
            if (listener == null) {
              return;
            }
            listener.onRenderSuccess(getRenderer(TimeoutRequest.this), material);
            callback.setDone(true);
          }

          @Override
          public void onError(int errorCode, String errorMsg) {
            TimeoutRequest.fail(TimeoutRequest.this, callback, errorCode, errorMsg);
          }
        });

    return true;
  }

  @Override
  public void destroy() {
    renderer.destroy();
    cancelTimeout();
  }

  private void onFailure(AdLoader.LoadCallback callback, int errorCode, String errorMsg) {
    if (callback.isDone()) {
      return;
    }
    if (finished.get()) { // Ensure callback only invoked once
      return;
    }
    cancelTimeout();
    config.getMonitor().onError(errorCode, errorMsg);
    // When the callback has a further step after this loader, control passes to it instead of
    // reporting failure; the monitor records the error either way.
    if (callback.hasNext(this)) {
      callback.proceed(this);
    } else {
      if (callback.isDone()) {
        return;
      }
      Listener listener = callback.getListener();
      if (listener == null) {
        return;
      }
      // Done is set before onRenderFail, so a listener reacting to the failure already sees the
      // callback finished.
      callback.setDone(true);
      listener.onRenderFail(errorCode);
    }

    finished.getAndSet(true);
  }

  public static WebViewController getRenderer(TimeoutRequest request) {
    return request.renderer;
  }

  public static void stopTimeout(TimeoutRequest request) {
    request.cancelTimeout();
  }

  public static void fail(
      TimeoutRequest request, AdLoader.LoadCallback callback, int errorCode, String errorMsg) {
    request.onFailure(callback, errorCode, errorMsg);
  }

  public class TimeoutRunnable implements Runnable {

    private int timeoutType;
    public AdLoader.LoadCallback callback;

    public TimeoutRunnable(int timeoutType, AdLoader.LoadCallback callback) {
      this.timeoutType = timeoutType;
      this.callback = callback;
    }

    @Override
    public void run() {
      if (timeoutType == 1) {
        // The renderer is paused before failing, and this failure carries code 107 with a null
        // message.
        getRenderer(TimeoutRequest.this).setPaused(true);
        fail(TimeoutRequest.this, callback, 107, null);
      }
    }
  }
}
