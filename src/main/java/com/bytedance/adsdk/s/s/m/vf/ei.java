/*
 * Matches an operator at pos, trying the two-character form before the one-character one so the
 * longer operator wins, pushes a q node for it and returns the next position; text that does not
 * start with an operator character passes on to chain.
 */
package com.bytedance.adsdk.s.s.m.vf;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.s.s.m.vf_2;
import com.bytedance.adsdk.expr.node.q;

import java.util.Deque;

import app.common.text.StringDecryptor;

/**
 * 匹配操作符。
 */
public class ei extends x {
    @Override
    public int vf(String expr, int pos, Deque<com.bytedance.adsdk.s.s.s.vf_2> output, vf_2 chain) {
        if (!com.bytedance.adsdk.s.s.cy.vf_2.qv(vf(pos, expr))) {
            // 不是操作符
            return chain.vf(expr, pos, output);
        }

        // The ++pos here moves pos itself, so a two-character match starting at 4 returns 6.
        String twoChar = new String(new char[]{vf(pos, expr), vf(++pos, expr)});
        if (com.bytedance.adsdk.s.s.qv.m.vf(twoChar) != null) {
            // 当前匹配到了两个字符的操作符
            output.push(new q(com.bytedance.adsdk.s.s.qv.m.vf(twoChar)));
            return ++pos;
        }

        // --pos puts pos back on the start, so a one-character match at 4 returns 5, and the error
        // message below shows the expression before that character.
        String oneChar = String.valueOf(vf(--pos, expr));
        if (com.bytedance.adsdk.s.s.qv.m.vf(oneChar) != null) {
            // 当前匹配到了一个字符的操作符
            output.push(new q(com.bytedance.adsdk.s.s.qv.m.vf(oneChar)));
            return ++pos;
        }

        throw new IllegalArgumentException(StringDecryptor.decrypt(new byte[]{}, 230) + oneChar + NativeDecoder.decode(new byte[]{}, 187) + expr.substring(0, pos));
    }
}
