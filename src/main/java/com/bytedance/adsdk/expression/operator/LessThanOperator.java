/*
 * Mirrors the greater-than comparison with the primitive < operator. lessThan dispatches on the
 * left operand's runtime type, unboxing Integer, Short, Byte, Long, Float and Double or parsing a
 * String into a double. A helper for that primitive type then dispatches on the right operand and
 * returns the boxed Boolean result. Types outside these raise UnsupportedOperationException.
 */
package com.bytedance.adsdk.expression.operator;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

/**
 * Less Than Operator
 */
public class LessThanOperator {

    private static Object lessThanInt(int op1, Number num) {
        if (num instanceof Integer || num instanceof Short || num instanceof Byte) {
            return op1 < num.intValue();
        } else if (num instanceof Long) {
            return op1 < num.longValue();
        } else if (num instanceof Float) {
            return op1 < num.floatValue();
        } else if (num instanceof Double) {
            return op1 < num.doubleValue();
        } else {
            throw new UnsupportedOperationException(num.getClass().getName() + NativeDecoder.decodeString(new byte[]{}, 228));
        }
    }

    private static Object lessThanLong(long op1, Number num) {
        if (num instanceof Integer || num instanceof Short || num instanceof Byte) {
            return op1 < num.intValue();
        } else if (num instanceof Long) {
            return op1 < num.longValue();
        } else if (num instanceof Float) {
            return op1 < num.floatValue();
        } else if (num instanceof Double) {
            return op1 < num.doubleValue();
        } else {
            throw new UnsupportedOperationException(num.getClass().getName() + NativeDecoder.decodeString(new byte[]{}, 200));
        }
    }

    private static Object lessThanFloat(float op1, Number num) {
        if (num instanceof Integer || num instanceof Short || num instanceof Byte) {
            return op1 < num.intValue();
        } else if (num instanceof Long) {
            // The long is promoted to float, so values beyond 2^24 can round onto the float;
            // 16777216.0f < 16777217L is false.
            return op1 < num.longValue();
        } else if (num instanceof Float) {
            return op1 < num.floatValue();
        } else if (num instanceof Double) {
            return op1 < num.doubleValue();
        } else {
            throw new UnsupportedOperationException(num.getClass().getName() + StringDecryptor.decryptString(new byte[]{}, 147));
        }
    }

    private static Object lessThanDouble(double op1, Number num) {
        if (num instanceof Integer || num instanceof Short || num instanceof Byte) {
            return op1 < num.intValue();
        } else if (num instanceof Long) {
            return op1 < num.longValue();
        } else if (num instanceof Float) {
            return op1 < num.floatValue();
        } else if (num instanceof Double) {
            return op1 < num.doubleValue();
        } else {
            // A right operand of any other Number subclass, such as AtomicInteger, is rejected
            // even when the left side came from parsed text.
            throw new UnsupportedOperationException(num.getClass().getName() + NativeDecoder.decodeString(new byte[]{}, 60));
        }
    }


    public static Object lessThan(Object op1, Number op2) {
        if (op1 instanceof Integer || op1 instanceof Short || op1 instanceof Byte) {
            return lessThanInt(((Number) op1).intValue(), op2);
        } else if (op1 instanceof Long) {
            return lessThanLong(((Long) op1).longValue(), op2);
        } else if (op1 instanceof Float) {
            Float op = (Float) op1;
            return lessThanFloat(op.floatValue(), op2);
        } else if (op1 instanceof Double) {
            Double op = (Double) op1;
            return lessThanDouble(op.doubleValue(), op2);
        } if (op1 instanceof String) {
            try {
                // A String such as 1.5 is parsed to a double, so comparing it with Integer 2
                // returns true. Leading and trailing whitespace is ignored by Double.parseDouble.
                double opDouble = Double.parseDouble((String) op1);
                return lessThanDouble(opDouble, op2);
            } catch (NumberFormatException exception) {
                throw new UnsupportedOperationException(op1.getClass().getName() + NativeDecoder.decodeString(new byte[]{}, 168));
            }
        } else {
            // Also reached when op1 is null, in which case getClass throws NullPointerException
            // instead of this exception.
            throw new UnsupportedOperationException(op1.getClass().getName() + NativeDecoder.decodeString(new byte[]{}, 188));
        }
    }
}
