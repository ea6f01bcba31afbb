/*
 * Multiplies two boxed numbers as Java's * operator would on their primitive values. multiply
 * selects a helper from the left operand's boxed type, and the helper selects the arithmetic from
 * the right operand's type. The product is boxed in the wider type of the pair: Integer, Long,
 * Float or Double, with Short and Byte treated as int. Any other Number subclass on either side
 * throws UnsupportedOperationException, whose message starts with the class name.
 */
package com.bytedance.adsdk.expression.operator;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

public class NumberMultiplication {

    private static Object multiplyInt(int self, Number target) {
        if (target instanceof Integer || target instanceof Short || target instanceof Byte) {
            // Both operands are int, so overflow wraps silently: 65536 * 65536 gives Integer 0,
            // not 4294967296.
            return self * target.intValue();
        } else if (target instanceof Long) {
            // Promotion to long avoids that wrap, so Integer.MAX_VALUE times Long 2 gives
            // 4294967294.
            return self * target.longValue();
        } else if (target instanceof Float) {
            return self * target.floatValue();
        } else if (target instanceof Double) {
            return self * target.doubleValue();
        }
        throw new UnsupportedOperationException(target.getClass().getName() + StringDecryptor.decryptString(new byte[]{}, 132));
    }

    private static Object multiplyLong(long self, Number target) {
        if (target instanceof Integer || target instanceof Short || target instanceof Byte) {
            return self * target.intValue();
        } else if (target instanceof Long) {
            // Long products can still overflow and wrap without error once they pass
            // Long.MAX_VALUE.
            return self * target.longValue();
        } else if (target instanceof Float) {
            return self * target.floatValue();
        } else if (target instanceof Double) {
            return self * target.doubleValue();
        }
        throw new UnsupportedOperationException(target.getClass().getName() + NativeDecoder.decodeString(new byte[]{}, 226));
    }

    private static Object multiplyFloat(float self, Number target) {
        if (target instanceof Integer || target instanceof Short || target instanceof Byte) {
            return self * target.intValue();
        } else if (target instanceof Long) {
            return self * target.longValue();
        } else if (target instanceof Float) {
            return self * target.floatValue();
        } else if (target instanceof Double) {
            // The float is widened to double first, so 0.1f * 1.0 gives about 0.10000000149
            // instead of 0.1.
            return self * target.doubleValue();
        }
        throw new UnsupportedOperationException(target.getClass().getName() + NativeDecoder.decodeString(new byte[]{}, 157));
    }

    private static Object multiplyDouble(double self, Number target) {
        if (target instanceof Integer || target instanceof Short || target instanceof Byte) {
            return self * target.intValue();
        } else if (target instanceof Long) {
            return self * target.longValue();
        } else if (target instanceof Float) {
            return self * target.floatValue();
        } else if (target instanceof Double) {
            return self * target.doubleValue();
        }
        throw new UnsupportedOperationException(target.getClass().getName() + NativeDecoder.decodeString(new byte[]{}, 114));
    }

    /**
     * A null self reaches getClass below and throws NullPointerException, and a null target does
     * the same inside the helper.
     */
    public static Object multiply(Number self, Number target) {
        if (self instanceof Integer || self instanceof Short || self instanceof Byte) {
            return multiplyInt(self.intValue(), target);
        } else if (self instanceof Long) {
            return multiplyLong(self.longValue(), target);
        } else if (self instanceof Float) {
            return multiplyFloat(self.floatValue(), target);
        } else if (self instanceof Double) {
            return multiplyDouble(self.doubleValue(), target);
        }
        throw new UnsupportedOperationException(self.getClass().getName() + NativeDecoder.decodeString(new byte[]{}, 65));
    }

}
