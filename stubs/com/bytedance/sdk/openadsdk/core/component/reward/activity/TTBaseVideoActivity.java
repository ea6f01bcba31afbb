// Stand-in for the ad SDK's reward/full-screen video page (not in the sources): only what the built
// callers use, which is the Activity itself.
package com.bytedance.sdk.openadsdk.core.component.reward.activity;

import android.app.Activity;

public class TTBaseVideoActivity extends Activity {
}
