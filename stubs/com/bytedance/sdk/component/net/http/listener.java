// Stand-in for the ad SDK's internal request-body type that HttpRequest carries (not in the sources).
package com.bytedance.sdk.component.net.http;

public class listener extends Result {
}
