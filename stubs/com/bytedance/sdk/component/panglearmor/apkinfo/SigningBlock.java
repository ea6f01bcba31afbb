// Stand-in for the ad SDK's internal SigningBlock (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.panglearmor.apkinfo;

import com.bytedance.sdk.component.panglearmor.apk.data.DataSource;

public class SigningBlock extends DataSource {
}
