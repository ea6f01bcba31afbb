// Stand-in for the ad SDK's internal ParserChain (not in the sources): only the members its callers use.
package com.bytedance.adsdk.function.parser.token;

import com.bytedance.adsdk.function.parser.node.Expression;
import java.util.Deque;

public class ParserChain {
    public int parse(String string, int i, Deque<Expression> deque) { return 0; }
}
