/*
 * Turns a request's template JSON into a measured DynamicNode tree and passes the tree to the
 * registered callback. load either parses on the calling thread or queues the work through
 * TaskExecutor. parseAndLoad reads the layout, settings and extra data, builds a
 * TemplateTreeBuilder and measures it with the request's width, mode and two settings values. It
 * then applies optional metadata and calls onNodeReady. setCallback must be called before parsing
 * runs. An error in parsing or measuring is logged and ends the load without a callback.
 */
package com.bytedance.sdk.component.adexpress.dynamic.layout;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicNode;
import com.bytedance.sdk.component.adexpress.dynamic.render.TemplateCallback;
import com.bytedance.sdk.component.adexpress.timeout.ExpressListener;
import com.bytedance.sdk.component.adexpress.util.TaskExecutor;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.utils.Logger2;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class TemplateLoader implements TemplateProvider {
  private TemplateCallback callback;

  private void parseAndLoad(ExpressListener request) {
    try {
      JSONObject templateJson = request.getTemplateJson();
      // The layout and one extra field are stored as JSON text inside the template and must be
      // parsed again; missing or bad text throws and ends the load.
      String layoutText = templateJson.optString(StringDecryptor.decryptString(new byte[]{}, 146));
      JSONObject layout = new JSONObject(layoutText);
      JSONObject settings = templateJson.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 128));
      JSONObject extra = templateJson.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 168));
      JSONObject extraData = new JSONObject(templateJson.optString(NativeDecoder.decodeString(new byte[]{}, 13)));
      TemplateTreeBuilder builder = new TemplateTreeBuilder(layout, settings, extra, extraData);
      // The measured root returned here is what reaches the callback.
      DynamicNode root = builder.measure(request.getLayoutWidth(), request.getLayoutMode(), settings.optDouble(StringDecryptor.decryptString(new byte[]{}, 235)), settings.optString(NativeDecoder.decodeString(new byte[]{}, 119)), request);

      try {
        // Name and indexed strings come from JSON text nested in settings; any failure is ignored
        // so the root is still delivered.
        JSONObject info = new JSONObject(settings.optString(NativeDecoder.decodeString(new byte[]{}, 150)));
        root.setName(info.optString(StringDecryptor.decryptString(new byte[]{}, 143)));
        root.parseIndexedStrings(info.optJSONArray(NativeDecoder.decodeString(new byte[]{}, 151)));
      } catch (Throwable ignored) {
        // this metadata is optional
      }

      // A failure inside the callback is logged separately, so it is never reported as a parsing
      // failure.
      try {
        this.callback.onNodeReady(root);
      } catch (Exception e) {
        Logger2.logException(e);
      }

    } catch (Exception e) {
      Logger2.logException(e);
    }
  }

  /**
   * Static entry point that lets the worker runnable reach the private parse method.
   */
  public static void load(TemplateLoader loader, ExpressListener request) {
    loader.parseAndLoad(request);
  }

  @Override
  public void setCallback(TemplateCallback callback) {
    this.callback = callback;
  }

  @Override
  public void load(final ExpressListener request) {
    // mode 1 parses on the calling thread, otherwise on a worker
    if (request.getThreadMode() == 1) {
      this.parseAndLoad(request);
    } else {
      // The runnable is named with a decoded string, and the second argument, 5, is passed to
      // TaskExecutor as given.
      TaskExecutor.execute(new NamedRunnable(NativeDecoder.decodeString(new byte[]{}, 87)) {
        @Override
        public void run() {
          TemplateLoader.load(TemplateLoader.this, request);
        }
      }, 5);
    }
  }
}
