/*
 * Static helpers that read interaction state stored in View tags and classify dynamic attributes.
 * isTagDisabled and isSwipeGesture both read a Pair tag under the same key, holding a String kind
 * and a Long distance, while isMarkedView reads an Integer tag under a neighbouring key. Each tag
 * reader returns false on a null view, a missing tag or any exception such as a failed cast, so
 * callers always get a plain boolean.
 */
package com.bytedance.sdk.component.adexpress.dynamic.interaction;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicAttributes;

import app.common.text.StringDecryptor;

public class ViewStateUtils {

    public static boolean isTagDisabled(View view) {
        if (view == null) {
            return false;
        }
        try {
            Pair pair = (Pair) view.getTag(2097610707);
            if (pair == null) {
                return false;
            }
            // True only when the kind is empty or equals a decoded constant and the distance is
            // zero or negative, so a Pair with a usable kind and a positive distance is not
            // disabled; a null second element throws on unboxing and ends in the catch as false.
            if ((TextUtils.isEmpty((CharSequence) pair.first) || TextUtils.equals(NativeDecoder.decodeString(new byte[]{}, 115), (CharSequence) pair.first)) && ((Long) pair.second).longValue() <= 0) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.getMessage();
            return false;
        }
    }

    /**
     * Returns 0 unless both values are present and the subtitle matches one decoded constant; only
     * then is normalColor mapped to 2, 3 or 1 by comparing it with three more constants, with 0
     * for any other value or for null attributes.
     */
    public static int getSourceType(DynamicAttributes dynamicAttributes) {
        if (dynamicAttributes == null) {
            return 0;
        }
        String normalColor = dynamicAttributes.getNormalColor();
        String subtitle = dynamicAttributes.getSubtitle();
        if (TextUtils.isEmpty(subtitle) || TextUtils.isEmpty(normalColor)) {
            return 0;
        }
        if (!subtitle.equals(NativeDecoder.decodeString(new byte[]{}, 144))) {
            return 0;
        }
        if (normalColor.equals(NativeDecoder.decodeString(new byte[]{}, 33))) {
            return 2;
        }
        if (normalColor.equals(StringDecryptor.decryptString(new byte[]{}, 110))) {
            return 3;
        }
        if (normalColor.equals(StringDecryptor.decryptString(new byte[]{}, 87))) {
            return 1;
        }
        return 0;
    }

    public static boolean isMarkedView(View view) {
        if (view == null) {
            return false;
        }
        try {
            Object tag = view.getTag(2097610708);
            if (tag == null) {
                return false;
            }
            // Only the Integer value 1 marks the view; a tag of another type throws
            // ClassCastException and yields false.
            if (((Integer) tag).intValue() == 1) {
                return true;
            }
            return false;
        } catch (Exception unused) {
            return false;
        }
    }

    public static boolean isSwipeGesture(View view, float startX, float startY, float endX, float endY) {
        if (view == null) {
            return false;
        }
        try {
            // The tag holds the gesture kind and the minimum distance it has to cover.
            Pair pair = (Pair) view.getTag(2097610707);
            // Tags without a kind or with a non-positive threshold are rejected before any
            // distance is measured.
            if (pair == null || TextUtils.isEmpty((CharSequence) pair.first) || ((Long) pair.second).longValue() <= 0) {
                return false;
            }
            String first = (String) pair.first;
            long longValue = ((Long) pair.second).longValue();
            if (first.equals(NativeDecoder.decodeString(new byte[]{}, 170))) {
                // Straight-line distance between start and end: (0,0) to (30,40) gives 50, which
                // passes a threshold of 50 and fails 51.
                return ((float) Math.sqrt(Math.pow(startX - endX, 2.0d) + Math.pow(startY - endY, 2.0d))) >= longValue;
            } else if (first.equals(NativeDecoder.decodeString(new byte[]{}, 246))) {
                float f = startY - endY;
                // startY minus endY is negative when the end point has a larger y, so this kind
                // needs that direction plus enough distance; startY 100 and endY 180 give -80,
                // passing any threshold up to 80.
                return f < 0.0f && Math.abs(f) >= longValue;
            } else if (first.equals(NativeDecoder.decodeString(new byte[]{}, 45))) {
                float f2 = startX - endX;
                // Needs endX smaller than startX by at least the threshold.
                return f2 > 0.0f && Math.abs(f2) >= longValue;
            } else if (first.equals(NativeDecoder.decodeString(new byte[]{}, 59))) {
                float f3 = startX - endX;
                // Needs endX larger than startX by at least the threshold.
                return f3 < 0.0f && Math.abs(f3) >= longValue;
            } else if (!first.equals(NativeDecoder.decodeString(new byte[]{}, 194))) {
                return false;
            } else {
                float f4 = startY - endY;
                // Needs endY smaller than startY by at least the threshold; equal coordinates give
                // 0 and fail.
                if (f4 <= 0.0f || Math.abs(f4) < longValue) {
                    return false;
                }
                return true;
            }
        } catch (Exception unused) {
            return false;
        }
    }
}
