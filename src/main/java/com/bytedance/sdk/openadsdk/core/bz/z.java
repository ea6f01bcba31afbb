/*
 * Holds display settings for an ad element: plain integer properties, a text, a button text, a
 * color string and two nested settings objects. The setters apply fallbacks, so empty texts get
 * defaults chosen by the mode qv, an unparsable color is replaced, and p is forced to 5 when it is
 * out of range. The getters v() and s() check b_2.kk() against the app context and may rewrite qv
 * or s. Because several setters branch on qv, uv(int) should be called before vf(String) and
 * m(String). The inner classes check their values against bounds that sf computes from the app
 * context.
 */
package com.bytedance.sdk.openadsdk.core.bz;

import android.graphics.Color;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.b_2;
import com.bytedance.sdk.openadsdk.core.if__2;
import com.bytedance.sdk.openadsdk.core.device2.sf;
import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class z {
    private int cy;
    private int d;
    private int ei;
    private s fc;
    private vf g;
    private s n;
    private int p;
    private int qv;
    private String s;
    private int uv;
    private int vf;
    private int x;
    /**
     * Set to true only when vf(String) receives empty text, and nothing in this class resets it to
     * false.
     */
    private boolean m = false;
    private String v = StringDecryptor.decrypt(new byte[]{}, 122);
    private String b = NativeDecoder.decode(new byte[]{}, 49);

    // Upper bound for the first two values read by vf.
    private int kk() {
        // The bound is recomputed from the app context on every call, by passing the size from
        // sf.qv back into sf.qv.
        int size = sf.qv(if__2.getContext());
        return sf.qv(if__2.getContext(), size);
    }

    // Upper bound for the last two values read by vf and for the value set in ei(int).
    private int q() {
        int size = sf.cy(if__2.getContext());
        return sf.qv(if__2.getContext(), size);
    }

    /**
     * These static bridges let the inner class vf reach its outer instance's bounds through
     * z.this.
     */
    public static int s(z config) {
        return config.q();
    }

    public static int vf(z config) {
        return config.kk();
    }

    public String b() {
        return v;
    }

    public int cy() {
        return x;
    }

    public int d() {
        return p;
    }

    public int ei() {
        return d;
    }

    public String fc() {
        return b;
    }

    public vf g() {
        return g;
    }

    public boolean m() {
        return m;
    }

    public s n() {
        return fc;
    }

    public s p() {
        return n;
    }

    public int qv() {
        return cy;
    }

    public int uv() {
        return ei;
    }

    public int v() {
        // Unlike a plain getter, this permanently resets qv to 0 when mode 4 or 7 fails its b_2
        // check. Later s() and setter calls then no longer see mode 4 or 7.
        if (qv == 4 && !b_2.kk().vf(if__2.getContext())) {
            qv = 0;
        } else if (qv == 7 && !b_2.kk().s(if__2.getContext())) {
            qv = 0;
        }
        return qv;
    }

    public int x() {
        return uv;
    }

    public void cy(int value) {
        this.ei = value;
    }

    public void ei(int value) {
        // For example, if q() returns 100, then 0, a negative value or 100 and above all store 5,
        // while 50 is stored as is.
        if (value <= 0 || value >= q()) {
            this.p = 5;
        } else {
            this.p = value;
        }
    }

    public void m(int value) {
        this.x = value;
    }

    public void qv(int value) {
        this.uv = value;
    }

    public String s() {
        // This rewrites s only while qv is still 4 or 7, so calling v() first resets qv to 0 and
        // skips the replacement.
        if (qv == 4 && !b_2.kk().vf(if__2.getContext())) {
            s = NativeDecoder.decode(new byte[]{}, 17);
        } else if (qv == 7 && !b_2.kk().s(if__2.getContext())) {
            s = NativeDecoder.decode(new byte[]{}, 215);
        }
        return s;
    }

    public void uv(int value) {
        this.qv = value;
    }

    public int vf() {
        return vf;
    }

    public void x(int value) {
        this.d = value;
    }

    public void m(String text) {
        // A fallback exists only for modes 7, 5 and 4; for any other mode, empty text leaves b at
        // its current value.
        if (TextUtils.isEmpty(text)) {
            if (qv == 7) {
                this.b = NativeDecoder.decode(new byte[]{}, 115);
            } else if (qv == 5) {
                this.b = StringDecryptor.decrypt(new byte[]{}, 104);
            } else if (qv == 4) {
                this.b = StringDecryptor.decrypt(new byte[]{}, 149);
            }
        } else {
            this.b = text;
        }
    }

    public void vf(int value) {
        this.vf = value;
    }

    public void vf(String text) {
        if (TextUtils.isEmpty(text)) {
            m = true;

            // Modes 5 and 7 share one fallback text, modes 3 and 4 each have their own, and every
            // other mode uses the default text.
            switch (qv) {
                case 3:
                    this.s = NativeDecoder.decode(new byte[]{}, 229);
                    break;
                case 4:
                    this.s = NativeDecoder.decode(new byte[]{}, 52);
                    break;
                case 5:
                case 7:
                    this.s = StringDecryptor.decrypt(new byte[]{}, 230);
                    break;
                default:
                    this.s = StringDecryptor.decrypt(new byte[]{}, 239);
                    break;
            }

        } else {
            this.s = text;
        }
    }

    public void s(int value) {
        this.cy = value;
    }

    // Keeps the color only if Color can parse it.
    public void s(String color) {
        try {
            // The result is discarded; the call only validates the color, and any Throwable,
            // including one from a null argument, selects the fixed fallback.
            Color.parseColor(color);
            this.v = color;
        } catch (Throwable e) {
            this.v = NativeDecoder.decode(new byte[]{}, 60);
        }
    }

    public void s(JSONObject json) {
        // n uses 20 as the default for a missing key and fc uses 14. With a null json, both keep
        // the field initializer 14.
        n = new s(json, 20);
    }

    public void vf(JSONObject json) {
        fc = new s(json, 14);
    }

    public void vf(JSONObject json, int layout) {
        g = new vf(json, layout);
    }

    public class s {
        public int vf = 14;

        public s(JSONObject json, int defaultValue) {
            // With a null json, the field initializer 14 is kept and defaultValue is ignored.
            if (json == null) {
                return;
            }
            vf = json.optInt(NativeDecoder.decode(new byte[]{}, 152), defaultValue);
        }

        public int s() {
            return vf;
        }

        public JSONObject vf() {
            JSONObject json = new JSONObject();
            // Failures are swallowed, so the result may be an empty object.
            try {
                json.put(NativeDecoder.decode(new byte[]{}, 249), vf);
            } catch (Exception e) {
            }
            return json;
        }
    }

    public class vf {
        public int vf = 30;
        public int s = 30;
        public int m = 150;
        public int qv = 40;

        public vf(JSONObject json, int layout) {
            // With a null json, the values are 30, 30, 150 and 40, or 30, 30, 40 and 20 for layout
            // 2.
            if (json == null) {
                if (layout == 2) {
                    m = 40;
                    qv = 20;
                }
                return;
            }
            this.vf = json.optInt(NativeDecoder.decode(new byte[]{}, 176), 30);
            // Out-of-range values are reset to the default rather than clamped. For example, if
            // kk() returns 200, a value of 250 becomes 30.
            if (vf < 0 || vf > z.vf(z.this)) {
                vf = 30;
            }
            this.s = json.optInt(NativeDecoder.decode(new byte[]{}, 119), 30);
            if (s < 0 || s > z.vf(z.this)) {
                s = 30;
            }
            // Layout 2 uses the smaller defaults 40 and 20 for the last two values. Both layouts
            // check these values against q() rather than kk().
            if (layout == 2) {
                this.m = json.optInt(NativeDecoder.decode(new byte[]{}, 135), 40);
                if (m < 0 || m > z.s(z.this)) {
                    m = 40;
                }
                this.qv = json.optInt(StringDecryptor.decrypt(new byte[]{}, 201), 20);
                if (qv < 0 || qv > z.s(z.this)) {
                    qv = 20;
                }
            } else {
                this.m = json.optInt(NativeDecoder.decode(new byte[]{}, 50), 150);
                if (m < 0 || m > z.s(z.this)) {
                    m = 150;
                }
                this.qv = json.optInt(StringDecryptor.decrypt(new byte[]{}, 104), 40);
                if (qv < 0 || qv > z.s(z.this)) {
                    qv = 40;
                }
            }
        }

        // Writes the default values, not the current ones.
        public JSONObject cy() {
            JSONObject json = new JSONObject();
            try {
                json.put(StringDecryptor.decrypt(new byte[]{}, 159), 30);
                json.put(NativeDecoder.decode(new byte[]{}, 56), 30);
                json.put(NativeDecoder.decode(new byte[]{}, 222), 150);
                json.put(StringDecryptor.decrypt(new byte[]{}, 7), 40);
            } catch (Exception e) {
            }
            return json;
        }

        public int m() {
            return m;
        }

        public int qv() {
            return qv;
        }

        public int s() {
            return s;
        }

        public int vf() {
            return vf;
        }
    }
}
