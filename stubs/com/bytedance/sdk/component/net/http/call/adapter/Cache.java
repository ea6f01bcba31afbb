// Stand-in for the ad SDK's internal Cache (not in the sources): the HTTP client's call listener slot.
package com.bytedance.sdk.component.net.http.call.adapter;

public interface Cache {
}
