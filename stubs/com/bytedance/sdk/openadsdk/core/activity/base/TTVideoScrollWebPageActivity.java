// Stand-in for an ad SDK internal not in the sources: the SDK's scrolling video landing-page activity (not declared in the app).
package com.bytedance.sdk.openadsdk.core.activity.base;

import android.app.Activity;

public class TTVideoScrollWebPageActivity extends Activity {
}
