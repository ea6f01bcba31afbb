/*
 * Reads a single-quoted string literal, pushes a tt node holding the text between the quotes and
 * returns the position after the closing quote; any other input passes on to chain.
 */
package com.bytedance.adsdk.s.s.m.vf;

import com.bytedance.adsdk.s.s.m.vf_2;
import com.bytedance.adsdk.expr.node.tt;

import java.util.Deque;

import app.common.text.StringDecryptor;

/**
 * 匹配字符串字面量。
 */
public class s extends x {
    @Override
    public int vf(String expr, int pos, Deque<com.bytedance.adsdk.s.s.s.vf_2> output, vf_2 chain) {
        char c = vf(pos, expr);
        if ('\'' != c) {
            // 不是字符串字面量
            return chain.vf(expr, pos, output);
        }

        int start = ++pos;
        int length = expr.length();
        // There is no escape handling, so the first following quote always ends the literal:
        // starting at 0 in 'ab'x, the text is ab and 4 is returned.
        while (pos < length && vf(pos, expr) != '\'') {
            // 跳过所有不是 ' 的字符
            pos++;
        }

        int end = pos;
        if (vf(end, expr) == '\'') {
            output.push(new tt(expr.substring(start, end)));
        } else {
            throw new com.bytedance.adsdk.errors.ValueException(StringDecryptor.decrypt(new byte[]{}, 196), expr.substring(--start));
        }

        return ++pos;
    }
}
