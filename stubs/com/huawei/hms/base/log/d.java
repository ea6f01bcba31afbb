package com.huawei.hms.base.log;

import android.content.Context;

/** Stand-in for the HMS SDK's log sink interface: the members the SDK's log adaptor (b) and forwarding sink (c) use. */
public interface d {
    void a(Context context, String packageName);

    void a(d next);

    void a(String line, int level, String tag, String msg);
}
