/*
 * Reads a numeric literal with an optional leading minus and at most one dot into a d node, and
 * returns the position after it; the private check decides whether a minus starts a number or is
 * left to the other matchers through chain.
 */
package com.bytedance.adsdk.s.s.m.vf;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.expr.node.d;
import com.bytedance.adsdk.s.s.s.vf_2;

import java.util.Deque;

import app.common.text.StringDecryptor;

/**
 * 匹配数字。
 */
public class uv extends x {
    // 判断当前位置是否为数字的开始，负号之后必须跟数字
    private boolean vf(String expr, int pos, Deque<vf_2> output) {
        if ('-' == vf(pos, expr)) {
            // A minus that comes right after a node whose type fails qv.m.vf is not taken as a
            // sign; when output is empty, the minus always counts as a sign.
            if (output.peek() != null && !com.bytedance.adsdk.s.s.qv.m.vf(output.peek().vf())) {
                return false;
            }

            if (!com.bytedance.adsdk.s.s.cy.vf_2.m(vf(pos + 1, expr))) {
                throw new IllegalArgumentException(NativeDecoder.decode(new byte[]{}, 213) + expr.substring(0, pos));
            }

            return true;
        }

        if (com.bytedance.adsdk.s.s.cy.vf_2.m(vf(pos, expr))) {
            return true;
        }

        return false;
    }

    @Override
    public int vf(String expr, int pos, Deque<vf_2> output, com.bytedance.adsdk.s.s.m.vf_2 chain) {
        if (!vf(expr, pos, output)) {
            // 不是数字
            return chain.vf(expr, pos, output);
        }

        int start = pos;
        if (vf(pos, expr) == '-') {
            // 如果当前字符是负号，解析的时候从下一个字符开始
            pos++;
        }

        boolean hasMeetsDot = false;
        do {
            char c2 = vf(pos, expr);
            // Only the first dot is accepted. In 1.2.3 the second dot throws, while -3.5+1 read
            // from 0 stops at the plus, pushes -3.5 with its sign and returns 4.
            if (com.bytedance.adsdk.s.s.cy.vf_2.m(c2) || (!hasMeetsDot && c2 == '.')) {
                if (c2 == '.') {
                    hasMeetsDot = true;
                }

                pos++;
                continue;
            }

            if (c2 == '.') {
                throw new IllegalArgumentException(StringDecryptor.decrypt(new byte[]{}, 179) + expr.substring(start, pos));
            }
            break;
        } while (true);

        output.push(new d(expr.substring(start, pos)));
        return pos;
    }
}
