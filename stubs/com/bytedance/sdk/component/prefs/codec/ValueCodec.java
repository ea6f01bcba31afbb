// Stand-in for the ad SDK's internal ValueCodec (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.prefs.codec;

import com.bytedance.sdk.component.crypto.cipher.Cipher;
import java.util.Map;

public class ValueCodec {
    public Map<String, Object> encode(Map<String,Object> map, Cipher cipher, boolean b) { return null; }
    public Map<String,Object> decode(Map<String,Object> map, Cipher cipher, boolean b) { return null; }
}
