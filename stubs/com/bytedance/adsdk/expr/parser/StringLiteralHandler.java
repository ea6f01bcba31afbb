// Stand-in for the ad SDK's internal StringLiteralHandler (not in the sources): only the members its callers use.
package com.bytedance.adsdk.expr.parser;

public class StringLiteralHandler extends TokenHandler {
}
