/*
 * Computes the remainder of two boxed numbers as Java's % operator would on their primitive
 * values. modulo dispatches on the left operand's boxed type and unwraps it. The matching helper
 * dispatches on the right operand's type, so the result takes the wider type under binary numeric
 * promotion, boxed as Integer, Long, Float or Double. Short and Byte count as int. Other Number
 * subclasses on either side throw UnsupportedOperationException named after the offending class.
 */
package com.bytedance.adsdk.expression.operator;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

public class NumberModulo {

    private static Object moduloInt(int self, Number target) {
        if (target instanceof Integer || target instanceof Short || target instanceof Byte) {
            // The remainder takes the sign of the dividend, so -7 % 3 gives -1 and 7 % -3 gives 1.
            // A zero divisor throws ArithmeticException.
            return self % target.intValue();
        } else if (target instanceof Long) {
            return self % target.longValue();
        } else if (target instanceof Float) {
            return self % target.floatValue();
        } else if (target instanceof Double) {
            // Floating remainder truncates the quotient, so 7 % 2.5 gives Double 2.0. A zero
            // divisor yields NaN instead of throwing.
            return self % target.doubleValue();
        }
        throw new UnsupportedOperationException(target.getClass().getName() + StringDecryptor.decryptString(new byte[]{}, 117));
    }

    private static Object moduloLong(long self, Number target) {
        if (target instanceof Integer || target instanceof Short || target instanceof Byte) {
            return self % target.intValue();
        } else if (target instanceof Long) {
            return self % target.longValue();
        } else if (target instanceof Float) {
            return self % target.floatValue();
        } else if (target instanceof Double) {
            return self % target.doubleValue();
        }
        throw new UnsupportedOperationException(target.getClass().getName() + StringDecryptor.decryptString(new byte[]{}, 161));
    }

    private static Object moduloFloat(float self, Number target) {
        if (target instanceof Integer || target instanceof Short || target instanceof Byte) {
            return self % target.intValue();
        } else if (target instanceof Long) {
            return self % target.longValue();
        } else if (target instanceof Float) {
            // With two floats, 7.5f % 2f gives Float 1.5. A finite self with an infinite divisor
            // comes back unchanged.
            return self % target.floatValue();
        } else if (target instanceof Double) {
            return self % target.doubleValue();
        }
        throw new UnsupportedOperationException(target.getClass().getName() + StringDecryptor.decryptString(new byte[]{}, 86));
    }

    private static Object moduloDouble(double self, Number target) {
        if (target instanceof Integer || target instanceof Short || target instanceof Byte) {
            return self % target.intValue();
        } else if (target instanceof Long) {
            return self % target.longValue();
        } else if (target instanceof Float) {
            return self % target.floatValue();
        } else if (target instanceof Double) {
            return self % target.doubleValue();
        }
        throw new UnsupportedOperationException(target.getClass().getName() + StringDecryptor.decryptString(new byte[]{}, 115));
    }

    public static Object modulo(Number self, Number target) {
        if (self instanceof Integer || self instanceof Short || self instanceof Byte) {
            return moduloInt(self.intValue(), target);
        } else if (self instanceof Long) {
            return moduloLong(self.longValue(), target);
        } else if (self instanceof Float) {
            return moduloFloat(self.floatValue(), target);
        } else if (self instanceof Double) {
            return moduloDouble(self.doubleValue(), target);
        }
        // A null self skips every branch and throws NullPointerException from getClass here.
        throw new UnsupportedOperationException(self.getClass().getName() + NativeDecoder.decodeString(new byte[]{}, 31));
    }

}
