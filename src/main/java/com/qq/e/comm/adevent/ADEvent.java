/*
 * Carries an event type code and a positional parameter array, with typed access that logs and
 * returns null instead of throwing on a null or mismatched parameter.
 */
package com.qq.e.comm.adevent;

import com.Oo.o.Oo.NativeDecoder;
import com.qq.e.comm.util.GDTLogger;

import app.common.text.StringDecryptor;

public class ADEvent {
    public final Object[] params;
    public final int type;

    public ADEvent(int type, Object... params) {
        this.type = type;
        this.params = params;
        // Type codes below 100 are logged as the event is built.
        if (type < 100) {
            log(StringDecryptor.decryptString(new byte[0], 74) + type);
        }
    }

    public int getType() {
        return this.type;
    }

    public <T> T getParam(int i, Class<T> cls) {
        // A null class, null array or out-of-range index returns null without logging; for
        // example, params of length 1 with i = 1 returns null.
        if (cls == null || this.params == null || this.params.length <= i) {
            return null;
        }
        Object param = this.params[i];
        if (param == null) {
            String decodeString = NativeDecoder.decodeString(new byte[0], 125);
            GDTLogger.e(decodeString + this.type);
            return null;
        } else if (cls.isInstance(this.params[i])) {
            return (T) param;
        } else {
            GDTLogger.e(NativeDecoder.decodeString(new byte[0], 240) + this.type + NativeDecoder.decodeString(new byte[0], 235) + cls.getName() + StringDecryptor.decryptString(new byte[0], 71) + param.getClass().getName());
            return null;
        }
    }

    public <T> T getParam(Class<T> cls) {
        return getParam(0, cls);
    }

    public final void log(String message) {
        GDTLogger.e(message);
    }
}
