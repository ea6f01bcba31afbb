// Stand-in for the ad SDK's internal Cache2 (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.cache;

import java.io.InputStream;

public interface Cache2 {
    boolean containsKey(Object object);
    Object get(Object object);
    InputStream openStream(String string);
    boolean put(String string, byte[] bs);
    void resize(double d);
}
