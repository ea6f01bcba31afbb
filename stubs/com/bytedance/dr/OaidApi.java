// Stand-in for the ad SDK's internal OAID reader contract (not in the sources): what the readers in dr/impl implement.
package com.bytedance.dr;

import android.content.Context;

public interface OaidApi {
    OaidResult getOaid(Context context);

    boolean support(Context context);

    String getName();

    class OaidResult {
        public String oaid;
        public boolean limitTracking;
    }
}
