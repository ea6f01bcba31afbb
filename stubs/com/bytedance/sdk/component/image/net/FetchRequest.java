// Stand-in for the ad SDK's internal FetchRequest (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.image.net;

public class FetchRequest {
    public FetchRequest() {}
    public FetchRequest(Object object, Object object2, Object object3, Object object4) {}
}
