/*
 * Stores a demo game URL set by testDemoGame, which getDemoGameUrl hands out once.
 */
package com.qq.e.comm.managers.devtool;

import android.content.Context;
import android.text.TextUtils;

import app.common.text.StringDecryptor;

public class DevTools {
  public String demoGameUrl;

  public String getDemoGameUrl() {
    String url = this.demoGameUrl;
    // Cleared on read, so a second call returns null until testDemoGame stores another URL.
    this.demoGameUrl = null;
    return url;
  }

  public void testDemoGame(Context context, String url) {
    if (TextUtils.isEmpty(url)) {
      return;
    }

    // Only accepted when running inside the expected host package.
    if (!context.getPackageName().equals(StringDecryptor.decryptStr(new byte[]{}, 57))) {
      return;
    }

    this.demoGameUrl = url;
  }
}
