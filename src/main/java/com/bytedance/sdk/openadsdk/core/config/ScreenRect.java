/*
 * A rectangle stored as left, top, width and height in doubles, with helpers for union, hit
 * testing, intersection area and conversion to and from a JSON object holding a two-element
 * position array and a two-element size array. Right and bottom edges are never stored; each
 * method computes them as left plus width and top plus height.
 */
package com.bytedance.sdk.openadsdk.core.config;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScreenRect {

    public double left;
    public double top;
    public double width;
    public double height;

    public ScreenRect(double left, double top, double width, double height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    /**
     * 求取两个矩形的并集，并返回新的矩形对象
     *
     * @param p 第一个矩形对象
     * @param q 第二个矩形对象
     * @return 返回两个矩形的并集；p为null时返回q，q为null时返回null
     */
    public static ScreenRect union(ScreenRect p, ScreenRect q) {
        // 检查输入矩形是否为空
        if (p == null) {
            return q;
        }
        if (q == null) {
            return null;
        }

        // 获取两个矩形的坐标和宽高
        double pX = p.left, pY = p.top;
        // The far corners are rebuilt from position plus size; for example p(0,0,10,10) and
        // q(5,5,10,10) give corners (0,0) and (15,15), so the union is (0,0,15,15).
        double pX2 = pX + p.width, pY2 = pY + p.height;
        double qX = q.left, qY = q.top;
        double qX2 = qX + q.width, qY2 = qY + q.height;

        // 计算并集矩形的边界
        double unionX = Math.min(pX, qX);
        double unionY = Math.min(pY, qY);
        double unionX2 = Math.max(pX2, qX2);
        double unionY2 = Math.max(pY2, qY2);

        // 返回计算出的并集矩形
        return new ScreenRect(unionX, unionY, Math.abs(unionX2 - unionX), Math.abs(unionY2 - unionY));
    }

    public boolean contains(double x, double y) {
        // A zero or negative size never contains a point, and the strict comparisons exclude the
        // edges: for (0,0,10,10) the point (0,5) is outside while (0.1,5) is inside.
        if (width <= 0 || height <= 0) {
            return false;
        }

        return x > left && x < left + width && y > top && y < top + height;
    }

    public static ScreenRect parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        JSONArray positionArray = jsonObject.optJSONArray(NativeDecoder.decodeString(new byte[] {}, 149));
        JSONArray sizeArray = jsonObject.optJSONArray(NativeDecoder.decodeString(new byte[] {}, 5));
        // Both arrays must hold exactly two entries, or the whole parse yields null.
        if (positionArray == null || positionArray.length() != 2 || sizeArray == null || sizeArray.length() != 2) {
            return null;
        }

        // Position is read with optDouble but size with optInt, which truncates: a width of 12.7
        // becomes 12.
        return new ScreenRect(positionArray.optDouble(0), positionArray.optDouble(1), sizeArray.optInt(0), sizeArray.optInt(1));
    }

    public static JSONObject toJson(ScreenRect rect) {
        if (rect == null) {
            return null;
        }

        try {
            JSONObject object = new JSONObject();
            JSONArray position = new JSONArray();
            // put with an index and a double throws JSONException for NaN or infinite values; the
            // catch logs it and the method returns null instead of a partial object.
            position.put(0, rect.left);
            position.put(1, rect.top);

            object.put(StringDecryptor.decryptString(new byte[] {}, 223), position);
            JSONArray size = new JSONArray();
            size.put(0, rect.width);
            size.put(1, rect.height);

            object.put(StringDecryptor.decryptString(new byte[] {}, 194), size);
            return object;
        } catch (Exception e) {
            Logger2.log(NativeDecoder.decodeString(new byte[] {}, 10), NativeDecoder.decodeString(new byte[] {}, 124) + e.getMessage());
        }
        return null;
    }

    // 两个矩形的交集面积
    public static double intersectionArea(ScreenRect rectA, ScreenRect rectB) {
        if (rectA == null || rectB == null) {
            return 0;
        }

        double rectALeft = rectA.left, rectATop = rectA.top;
        double rectARight = rectALeft + rectA.width, rectABottom = rectATop + rectA.height;

        double rectBLeft = rectB.left, rectBTop = rectB.top;
        double rectBRight = rectBLeft + rectB.width, rectBBottom = rectBTop + rectB.height;

        double interLeft = Math.max(rectALeft, rectBLeft);
        double interTop = Math.max(rectATop, rectBTop);
        double interRight = Math.min(rectARight, rectBRight);
        double interBottom = Math.min(rectABottom, rectBBottom);

        // The product is taken before the overlap test because for disjoint rectangles both
        // factors can be negative: A(0,0,1,1) and B(5,5,1,1) give (1-5)*(1-5)=16, which the check
        // below resets to 0; rectangles that only touch along an edge also count as not
        // overlapping.
        double interArea = (interRight - interLeft) * (interBottom - interTop);

        // 如果两个矩形不相交，则交集为0
        if (rectATop >= rectBBottom || rectARight <= rectBLeft || rectABottom <= rectBTop || rectALeft >= rectBRight) {
            interArea = 0;
        }

        return interArea;
    }

}
