/*
 * Compares two boxed numbers for numeric equality the way Java's == compares their primitive
 * values, so Integer 2 equals Long 2 and Double 2.0, although equals on the boxes would not.
 * numericEquals unwraps the left operand by its boxed type and hands it to a helper that branches
 * on the right operand's type. Short and Byte are read as int. Any other Number subclass on either
 * side throws UnsupportedOperationException, whose message begins with that class name.
 */
package com.bytedance.adsdk.expression.operator;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

/**
 * 数字比较等式 == 操作。
 */
public class NumberEquality {


    private static boolean intEquals(int self, Number target) {
        if (target instanceof Integer || target instanceof Short || target instanceof Byte) {
            return self == target.intValue();
        } else if (target instanceof Long) {
            return self == target.longValue();
        } else if (target instanceof Float) {
            // The int is promoted to float before comparing, which can drop low bits: 16777217 ==
            // 16777216f is true.
            return self == target.floatValue();
        } else if (target instanceof Double) {
            return self == target.doubleValue();
        }
        throw new UnsupportedOperationException(target.getClass().getName() + StringDecryptor.decryptString(new byte[]{}, 28));
    }

    private static boolean longEquals(long self, Number target) {
        if (target instanceof Integer || target instanceof Short || target instanceof Byte) {
            return self == target.intValue();
        } else if (target instanceof Long) {
            return self == target.longValue();
        } else if (target instanceof Float) {
            return self == target.floatValue();
        } else if (target instanceof Double) {
            return self == target.doubleValue();
        }
        throw new UnsupportedOperationException(target.getClass().getName() + NativeDecoder.decodeString(new byte[]{}, 226));
    }

    private static boolean floatEquals(float self, Number target) {
        if (target instanceof Integer || target instanceof Short || target instanceof Byte) {
            return self == target.intValue();
        } else if (target instanceof Long) {
            return self == target.longValue();
        } else if (target instanceof Float) {
            // NaN never equals anything, itself included, while 0.0f and -0.0f compare equal.
            return self == target.floatValue();
        } else if (target instanceof Double) {
            // The float is widened to double, so 0.1f compared with 0.1d is false, because the
            // float holds a slightly different value.
            return self == target.doubleValue();
        }
        throw new UnsupportedOperationException(target.getClass().getName() + StringDecryptor.decryptString(new byte[]{}, 88));
    }

    private static boolean doubleEquals(double self, Number target) {
        if (target instanceof Integer || target instanceof Short || target instanceof Byte) {
            return self == target.intValue();
        } else if (target instanceof Long) {
            return self == target.longValue();
        } else if (target instanceof Float) {
            return self == target.floatValue();
        } else if (target instanceof Double) {
            return self == target.doubleValue();
        }
        throw new UnsupportedOperationException(target.getClass().getName() + NativeDecoder.decodeString(new byte[]{}, 21));
    }

    /**
     * Null is not caught on either side. A null self fails at getClass below, and a null target
     * fails at getClass in the helper, both with NullPointerException.
     */
    public static boolean numericEquals(Number self, Number target) {
        if (self instanceof Integer || self instanceof Short || self instanceof Byte) {
            return intEquals(self.intValue(), target);
        } else if (self instanceof Long) {
            return longEquals(self.longValue(), target);
        } else if (self instanceof Float) {
            return floatEquals(self.floatValue(), target);
        } else if (self instanceof Double) {
            return doubleEquals(self.doubleValue(), target);
        }
        throw new UnsupportedOperationException(self.getClass().getName() + NativeDecoder.decodeString(new byte[]{}, 197));
    }

}
