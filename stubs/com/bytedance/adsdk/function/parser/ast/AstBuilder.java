// Stand-in for the ad SDK's internal AstBuilder (not in the sources): only the members its callers use.
package com.bytedance.adsdk.function.parser.ast;

import com.bytedance.adsdk.function.parser.node.Expression;
import java.util.List;

public class AstBuilder {
    public static Expression build(List<Expression> list, String string, int i) { return null; }
}
