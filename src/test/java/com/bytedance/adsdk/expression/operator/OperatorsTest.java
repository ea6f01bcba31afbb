package com.bytedance.adsdk.expression.operator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OperatorsTest {
    @Test
    public void arithmeticWidensToTheWiderOperand() {
        assertEquals(5, AddOperator.add(2, 3));
        assertEquals(5L, AddOperator.add(2, 3L));
        assertEquals(5.5, AddOperator.add(2L, 3.5));
        assertEquals(-1.5f, SubtractOperator.subtract(1.5f, 3));
        assertEquals(12L, NumberMultiplication.multiply(4L, (short) 3));
        assertEquals(1, NumberModulo.modulo(7, 3));
    }

    @Test
    public void integerDivisionTruncatesAndFloatingDivisionDoesNot() {
        assertEquals(3, NumberDivision.divide(7, 2));
        assertEquals(3.5, NumberDivision.divide(7, 2.0));
    }

    @Test
    public void comparisonsAcrossTypesAndNumericStrings() {
        assertEquals(true, GreaterThanOperator.greaterThan(3L, 2.5));
        assertEquals(false, LessThanOperator.lessThan(3, 3));
        assertEquals(true, GreaterThanOperator.greaterThan("10.5", 10));
        assertTrue(NumberEquality.numericEquals(2, 2.0));
        assertFalse(NumberEquality.numericEquals(2L, 3));
    }

    @Test
    public void numericStringGreaterThanKeepsDoublePrecision() {
        assertEquals(false, GreaterThanOperator.greaterThan("0.1", 0.1));
    }

    @Test
    public void numericStringLessThanKeepsDoublePrecision() {
        assertEquals(false, LessThanOperator.lessThan("0.7", 0.7));
    }

    @Test(expected = UnsupportedOperationException.class)
    public void nonNumericStringIsRejected() {
        GreaterThanOperator.greaterThan("abc", 1);
    }
}
