/*
 * Compares two numeric values with the primitive > operator and returns the result as a boxed
 * Boolean. greaterThan sorts the left operand by runtime type, unboxes it (or parses it when it is
 * a String) and hands it to a private helper chosen by that type. The helper then branches on the
 * right operand's type, so the comparison runs in the wider of the two primitive types.
 * Unsupported types on either side raise UnsupportedOperationException.
 */
package com.bytedance.adsdk.expression.operator;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

/**
 * Greater Than Operator
 */
public class GreaterThanOperator {

    private static Object greaterThanInt(int op1, Number num) {
        if (num instanceof Integer || num instanceof Short || num instanceof Byte) {
            return op1 > num.intValue();
        } else if (num instanceof Long) {
            return op1 > num.longValue();
        } else if (num instanceof Float) {
            // An int compared with a float is promoted to float, so ints above 2^24 may round;
            // 16777217 > 16777216.0f is false.
            return op1 > num.floatValue();
        } else if (num instanceof Double) {
            return op1 > num.doubleValue();
        } else {
            throw new UnsupportedOperationException(num.getClass().getName() + StringDecryptor.decryptString(new byte[]{}, 61));
        }
    }

    private static Object greaterThanLong(long op1, Number num) {
        if (num instanceof Integer || num instanceof Short || num instanceof Byte) {
            return op1 > num.intValue();
        } else if (num instanceof Long) {
            return op1 > num.longValue();
        } else if (num instanceof Float) {
            return op1 > num.floatValue();
        } else if (num instanceof Double) {
            return op1 > num.doubleValue();
        } else {
            throw new UnsupportedOperationException(num.getClass().getName() + StringDecryptor.decryptString(new byte[]{}, 52));
        }
    }

    private static Object greaterThanFloat(float op1, Number num) {
        if (num instanceof Integer || num instanceof Short || num instanceof Byte) {
            return op1 > num.intValue();
        } else if (num instanceof Long) {
            return op1 > num.longValue();
        } else if (num instanceof Float) {
            return op1 > num.floatValue();
        } else if (num instanceof Double) {
            return op1 > num.doubleValue();
        } else {
            throw new UnsupportedOperationException(num.getClass().getName() + StringDecryptor.decryptString(new byte[]{}, 234));
        }
    }

    private static Object greaterThanDouble(double op1, Number num) {
        if (num instanceof Integer || num instanceof Short || num instanceof Byte) {
            return op1 > num.intValue();
        } else if (num instanceof Long) {
            return op1 > num.longValue();
        } else if (num instanceof Float) {
            return op1 > num.floatValue();
        } else if (num instanceof Double) {
            return op1 > num.doubleValue();
        } else {
            throw new UnsupportedOperationException(num.getClass().getName() + StringDecryptor.decryptString(new byte[]{}, 175));
        }
    }


    /**
     * Unlike op2, the left operand is declared Object, which lets a String reach the parsing
     * branch below.
     */
    public static Object greaterThan(Object op1, Number op2) {
        if (op1 instanceof Integer || op1 instanceof Short || op1 instanceof Byte) {
            return greaterThanInt(((Number) op1).intValue(), op2);
        } else if (op1 instanceof Long) {
            return greaterThanLong(((Long) op1).longValue(), op2);
        } else if (op1 instanceof Float) {
            Float op = (Float) op1;
            return greaterThanFloat(op.floatValue(), op2);
        } else if (op1 instanceof Double) {
            Double op = (Double) op1;
            return greaterThanDouble(op.doubleValue(), op2);
        } else if (op1 instanceof String) {
            // Numeric text is parsed as a double and compared in double precision, so the String
            // 3.5 against Integer 2 returns true. Double.parseDouble also accepts the text NaN,
            // and any comparison with NaN returns false.
            try {
                double opDouble = Double.parseDouble((String) op1);
                return greaterThanDouble(opDouble, op2);
            } catch (NumberFormatException exception) {
                // Text that does not parse is reported under the String class name, not under its
                // content. A null op1 fails every instanceof test and reaches the final branch,
                // where getClass throws NullPointerException.
                throw new UnsupportedOperationException(op1.getClass().getName() + StringDecryptor.decryptString(new byte[]{}, 105));
            }
        } else {
            throw new UnsupportedOperationException(op1.getClass().getName() + NativeDecoder.decodeString(new byte[]{}, 60));
        }
    }
}
