/*
 * Subtracts the right number from the left with Java's primitive - operator, preserving numeric
 * promotion. subtract unboxes the left operand by runtime type and delegates to a helper for int,
 * long, float or double. That helper in turn branches on the right operand's type and returns the
 * boxed difference; for example, Long 10 minus Double 2.5 gives Double 7.5. Other Number
 * subclasses and null operands raise exceptions.
 */
package com.bytedance.adsdk.expression.operator;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

/**
 * Subtraction
 */
public class SubtractOperator {

    /**
     * Short and Byte results come back as Integer. Int subtraction can overflow, so Integer
     * -2147483648 minus Integer 1 gives Integer 2147483647.
     */
    private static Object subtractInt(int op1, Number num) {
        if (num instanceof Integer || num instanceof Short || num instanceof Byte) {
            return op1 - num.intValue();
        } else if (num instanceof Long) {
            return op1 - num.longValue();
        } else if (num instanceof Float) {
            return op1 - num.floatValue();
        } else if (num instanceof Double) {
            return op1 - num.doubleValue();
        } else {
            throw new UnsupportedOperationException(num.getClass().getName() + StringDecryptor.decryptString(new byte[]{}, 221));
        }
    }

    private static Object subtractLong(long op1, Number num) {
        if (num instanceof Integer || num instanceof Short || num instanceof Byte) {
            return op1 - num.intValue();
        } else if (num instanceof Long) {
            // Long minus Long stays long and also wraps on overflow, while a float or double on
            // the right turns the result into that type.
            return op1 - num.longValue();
        } else if (num instanceof Float) {
            return op1 - num.floatValue();
        } else if (num instanceof Double) {
            return op1 - num.doubleValue();
        } else {
            throw new UnsupportedOperationException(num.getClass().getName() + StringDecryptor.decryptString(new byte[]{}, 193));
        }
    }

    private static Object subtractFloat(float op1, Number num) {
        if (num instanceof Integer || num instanceof Short || num instanceof Byte) {
            return op1 - num.intValue();
        } else if (num instanceof Long) {
            return op1 - num.longValue();
        } else if (num instanceof Float) {
            return op1 - num.floatValue();
        } else if (num instanceof Double) {
            return op1 - num.doubleValue();
        } else {
            throw new UnsupportedOperationException(num.getClass().getName() + StringDecryptor.decryptString(new byte[]{}, 60));
        }
    }

    private static Object subtractDouble(double op1, Number num) {
        if (num instanceof Integer || num instanceof Short || num instanceof Byte) {
            return op1 - num.intValue();
        } else if (num instanceof Long) {
            return op1 - num.longValue();
        } else if (num instanceof Float) {
            return op1 - num.floatValue();
        } else if (num instanceof Double) {
            return op1 - num.doubleValue();
        } else {
            // Reached for Number types such as BigInteger or AtomicLong; the message is the
            // offending class name followed by the text returned by StringDecryptor.decryptString.
            throw new UnsupportedOperationException(num.getClass().getName() + StringDecryptor.decryptString(new byte[]{}, 2));
        }
    }

    public static Object subtract(Number op1, Number op2) {
        if (op1 instanceof Integer || op1 instanceof Short || op1 instanceof Byte) {
            return subtractInt(op1.intValue(), op2);
        } else if (op1 instanceof Long) {
            return subtractLong(op1.longValue(), op2);
        } else if (op1 instanceof Float) {
            return subtractFloat(op1.floatValue(), op2);
        } else if (op1 instanceof Double) {
            return subtractDouble(op1.doubleValue(), op2);
        } else {
            // Only the left operand's class is named here; a bad right operand is reported by the
            // helper instead.
            throw new UnsupportedOperationException(op1.getClass().getName() + NativeDecoder.decodeString(new byte[]{}, 107));
        }
    }
}
