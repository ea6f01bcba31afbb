// Stand-in for the ad SDK's internal RequestSigner (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.ei.task;

import com.bytedance.sdk.component.event.api.sign.Signer;

public class RequestSigner extends Signer {
}
