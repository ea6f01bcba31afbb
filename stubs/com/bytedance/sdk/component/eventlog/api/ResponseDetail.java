// Stand-in for the ad SDK's internal ResponseDetail (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.eventlog.api;

public class ResponseDetail extends com.bytedance.sdk.component.tracker.api.ResponseDetail {
}
