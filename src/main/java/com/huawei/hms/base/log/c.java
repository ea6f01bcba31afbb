/*
 * Forwards each log line to Logger2 at its level and tag, then to the next sink if one is set;
 * with no next sink, only Logger2 receives it.
 */
package com.huawei.hms.base.log;

import android.content.Context;

import app.logging.Logger2;

/**
 * 转发日志
 */
public class c implements d {

    private d a;

    @Override
    public void a(Context context, String packageName) {
        if (a != null) {
            a.a(context, packageName);
        }
    }

    @Override
    public void a(d next) {
        this.a = next;
    }

    @Override
    public void a(String line, int level, String tag, String msg) {
        // Concatenating with "" turns a null tag into the text "null".
        Logger2.logAtLevel(level, tag + "", msg);
        if (a != null) {
            a.a(line, level, tag, msg);
        }
    }


}
