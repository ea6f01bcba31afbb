// Stand-in for an ad SDK internal not in the sources: hears the interactions of an express (template) ad view.
package com.bytedance.sdk.openadsdk.core.nativeexpress;

public interface ExpressInteractionListener {
}
