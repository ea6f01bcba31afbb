// Stand-in for the ad SDK's internal TextValue (not in the sources): only the members its callers use.
package com.bytedance.adsdk.lottie.parser;

public class TextValue {
}
