// Stand-in for an ad SDK internal not in the sources: builds one stats report when the sender asks for it.
package com.bytedance.sdk.openadsdk.network.request;

import com.bytedance.sdk.openadsdk.core.tt.report.RequestBuilder;

public interface RequestBodyProvider {
    RequestBuilder build() throws Exception;
}
