// Stand-in for the ad SDK's internal OperatorHandler (not in the sources): only the members its callers use.
package com.bytedance.adsdk.function.parser.token.handler;

import com.bytedance.adsdk.expr.parser.TokenHandler;

public class OperatorHandler extends TokenHandler {
}
