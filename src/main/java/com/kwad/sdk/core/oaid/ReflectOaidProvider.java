/*
 * Reads an OAID by loading a class by name and calling one of its static methods through
 * reflection, with the context as the only argument. It returns the empty string if loading,
 * calling or the String cast fails.
 */
package com.kwad.sdk.core.oaid;

import android.content.Context;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.utils.ContextUtils;

public final class ReflectOaidProvider {
    private Context mContext;

    public ReflectOaidProvider(Context context) {
        this.mContext = context;
    }

    public final String getOAID() {
        String oaid = "";
        try {
            oaid = (String) ContextUtils.callStaticMethod(ContextUtils.classForName(NativeDecoder.decodeString(new byte[]{}, 131)), NativeDecoder.decodeString(new byte[]{}, 4), this.mContext);
            StringBuilder sb = new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 181));
            sb.append(oaid);
        } catch (Exception e) {
        }
        return oaid;
    }
}
