/*
 * Adds two boxed numbers while keeping Java's own numeric promotion. add checks the runtime type
 * of the left operand, unboxes it to int, long, float or double, and passes it with the untouched
 * right operand to one of four private helpers. Each helper makes the same type check on the right
 * operand, so the primitive + picks the wider type and the sum comes back boxed; for example,
 * Integer 2 plus Long 3 gives Long 5. Any other Number subclass on either side ends in an
 * UnsupportedOperationException.
 */
package com.bytedance.adsdk.expression.operator;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

/**
 * The addition operator receives two numbers and returns the sum of the two numbers
 */
public class AddOperator {

    /**
     * Short and Byte share the int branch because they widen to int. Int plus int can overflow and
     * wrap, so Integer 2147483647 plus Integer 1 returns Integer -2147483648 rather than a Long.
     */
    private static Object addInt(int op1, Number num) {
        if (num instanceof Integer || num instanceof Short || num instanceof Byte) {
            return op1 + num.intValue();
        } else if (num instanceof Long) {
            return op1 + num.longValue();
        } else if (num instanceof Float) {
            return op1 + num.floatValue();
        } else if (num instanceof Double) {
            return op1 + num.doubleValue();
        } else {
            // Reached for Number types outside the boxed primitives, such as BigDecimal. For a
            // null operand, getClass throws NullPointerException before this exception is built.
            throw new UnsupportedOperationException(num.getClass().getName() + NativeDecoder.decodeString(new byte[]{}, 189));
        }
    }

    private static Object addLong(long op1, Number num) {
        if (num instanceof Integer || num instanceof Short || num instanceof Byte) {
            return op1 + num.intValue();
        } else if (num instanceof Long) {
            return op1 + num.longValue();
        } else if (num instanceof Float) {
            return op1 + num.floatValue();
        } else if (num instanceof Double) {
            return op1 + num.doubleValue();
        } else {
            throw new UnsupportedOperationException(num.getClass().getName() + StringDecryptor.decryptString(new byte[]{}, 109));
        }
    }

    private static Object addFloat(float op1, Number num) {
        if (num instanceof Integer || num instanceof Short || num instanceof Byte) {
            return op1 + num.intValue();
        } else if (num instanceof Long) {
            // A long added to a float becomes a float, so large longs can lose precision;
            // 16777217L plus 0.0f gives 1.6777216E7.
            return op1 + num.longValue();
        } else if (num instanceof Float) {
            return op1 + num.floatValue();
        } else if (num instanceof Double) {
            return op1 + num.doubleValue();
        } else {
            throw new UnsupportedOperationException(num.getClass().getName() + NativeDecoder.decodeString(new byte[]{}, 209));
        }
    }

    private static Object addDouble(double op1, Number num) {
        if (num instanceof Integer || num instanceof Short || num instanceof Byte) {
            return op1 + num.intValue();
        } else if (num instanceof Long) {
            return op1 + num.longValue();
        } else if (num instanceof Float) {
            return op1 + num.floatValue();
        } else if (num instanceof Double) {
            return op1 + num.doubleValue();
        } else {
            throw new UnsupportedOperationException(num.getClass().getName() + StringDecryptor.decryptString(new byte[]{}, 75));
        }
    }

    public static Object add(Number op1, Number op2) {
        if (op1 instanceof Integer || op1 instanceof Short || op1 instanceof Byte) {
            return addInt(op1.intValue(), op2);
        } else if (op1 instanceof Long) {
            return addLong(op1.longValue(), op2);
        } else if (op1 instanceof Float) {
            return addFloat(op1.floatValue(), op2);
        } else if (op1 instanceof Double) {
            return addDouble(op1.doubleValue(), op2);
        } else {
            throw new UnsupportedOperationException(op1.getClass().getName() + NativeDecoder.decodeString(new byte[]{}, 3));
        }
    }
}
