/*
 * Divides two boxed numbers the way Java's / operator would divide their primitive values. divide
 * picks a helper from the left operand's boxed type and unwraps it to int, long, float or double.
 * That helper then picks the arithmetic from the right operand's type, so the result is boxed in
 * the wider of the two types under binary numeric promotion. Short and Byte are widened to int, so
 * every result is an Integer, Long, Float or Double. Any other Number subclass on either side ends
 * in UnsupportedOperationException, whose message starts with that class name.
 */
package com.bytedance.adsdk.expression.operator;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

public class NumberDivision {

    private static Object divideInt(int self, Number target) {
        if (target instanceof Integer || target instanceof Short || target instanceof Byte) {
            // Integer division truncates toward zero, so 7 / 2 gives Integer 3 and -7 / 2 gives
            // -3. A zero divisor throws ArithmeticException, and Integer.MIN_VALUE / -1 wraps back
            // to Integer.MIN_VALUE.
            return self / target.intValue();
        } else if (target instanceof Long) {
            return self / target.longValue();
        } else if (target instanceof Float) {
            // Here self is promoted to float, so 7 / 2.0f gives Float 3.5. A zero divisor yields
            // Infinity or NaN instead of throwing.
            return self / target.floatValue();
        } else if (target instanceof Double) {
            return self / target.doubleValue();
        }
        // A null target passes no instanceof test, so it fails here with NullPointerException from
        // getClass instead of this exception.
        throw new UnsupportedOperationException(target.getClass().getName() + StringDecryptor.decryptString(new byte[]{}, 229));
    }

    private static Object divideLong(long self, Number target) {
        if (target instanceof Integer || target instanceof Short || target instanceof Byte) {
            return self / target.intValue();
        } else if (target instanceof Long) {
            return self / target.longValue();
        } else if (target instanceof Float) {
            // A long promoted to float can lose its low digits, so quotients of longs above 2^24
            // may be inexact.
            return self / target.floatValue();
        } else if (target instanceof Double) {
            return self / target.doubleValue();
        }
        throw new UnsupportedOperationException(target.getClass().getName() + NativeDecoder.decodeString(new byte[]{}, 145));
    }

    private static Object divideFloat(float self, Number target) {
        if (target instanceof Integer || target instanceof Short || target instanceof Byte) {
            return self / target.intValue();
        } else if (target instanceof Long) {
            return self / target.longValue();
        } else if (target instanceof Float) {
            return self / target.floatValue();
        } else if (target instanceof Double) {
            return self / target.doubleValue();
        }
        throw new UnsupportedOperationException(target.getClass().getName() + NativeDecoder.decodeString(new byte[]{}, 220));
    }

    private static Object divideDouble(double self, Number target) {
        if (target instanceof Integer || target instanceof Short || target instanceof Byte) {
            return self / target.intValue();
        } else if (target instanceof Long) {
            return self / target.longValue();
        } else if (target instanceof Float) {
            return self / target.floatValue();
        } else if (target instanceof Double) {
            return self / target.doubleValue();
        }
        throw new UnsupportedOperationException(target.getClass().getName() + NativeDecoder.decodeString(new byte[]{}, 113));
    }

    public static Object divide(Number self, Number target) {
        if (self instanceof Integer || self instanceof Short || self instanceof Byte) {
            return divideInt(self.intValue(), target);
        } else if (self instanceof Long) {
            return divideLong(self.longValue(), target);
        } else if (self instanceof Float) {
            return divideFloat(self.floatValue(), target);
        } else if (self instanceof Double) {
            return divideDouble(self.doubleValue(), target);
        }
        throw new UnsupportedOperationException(self.getClass().getName() + NativeDecoder.decodeString(new byte[]{}, 205));
    }

}
