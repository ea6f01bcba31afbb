// Stand-in for an ad SDK internal not in the sources: a permission request.
package com.bytedance.sdk.openadsdk.core.permission;

public class PermissionRequest {
}
