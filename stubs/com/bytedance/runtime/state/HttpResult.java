// Stand-in for the ad SDK's internal HttpResult (not in the sources): only the members its callers use.
package com.bytedance.runtime.state;

public class HttpResult {
    public boolean isSuccess() { return false; }
}
