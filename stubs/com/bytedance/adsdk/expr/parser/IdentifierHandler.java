// Stand-in for the ad SDK's internal IdentifierHandler (not in the sources): only the members its callers use.
package com.bytedance.adsdk.expr.parser;

public class IdentifierHandler extends TokenHandler {
}
