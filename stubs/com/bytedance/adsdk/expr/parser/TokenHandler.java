// Stand-in for the ad SDK's internal TokenHandler (not in the sources): only the members its callers use.
package com.bytedance.adsdk.expr.parser;

import com.bytedance.adsdk.function.parser.node.Expression;
import java.util.Deque;

public class TokenHandler {
    public int parse(String string, int i, Deque<Expression> deque) { return 0; }
}
