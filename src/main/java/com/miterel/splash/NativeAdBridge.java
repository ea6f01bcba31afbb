package com.miterel.splash;

import org.json.JSONException;
import org.json.JSONObject;

import app.asset.cache.Logger2;
import app.common.text.StringDecryptor;

/**
 * JNI 桥接方法及回调分发。
 */
public final class NativeAdBridge {

    public static final int CODE_0 = 0;
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_7 = 7;
    public static final int CODE_8 = 8;

    public interface LoadListener {
        void onLoaded();
        void onResult(int code);
    }

    private static LoadListener listener;

    private NativeAdBridge() {
    }

    public static void setListener(LoadListener l) { listener = l; }

    public static native void AzbkXytlXGvcQaX();
    public static native String CxvszHVzeTcRI(String first, String second);
    public static native int EFumEcWyJhFVUWIgEwrk();
    public static native String EJHqUBhSB(String text);
    public static native void GJIulwsCCpexacg(int first, int second);
    public static native boolean GhsWWZgWHSlOnnUr(String text);
    public static native int HRDOqDlGXqFj(String text);
    public static native void JGPo(String text);
    public static native String JeaFmJ(String text);
    public static native void JgSa(String text);
    public static native void LqKwVIn(int value);
    public static native void MaInxDIzbSvzb(String text);
    public static native String NDVdlfPMvzHNjYkOu();
    public static native boolean OGaDcVzC();
    public static native String OGfgOJQtgqKWwnQEkttl(String text);
    public static native void PEsyAOeRcLMUSKpb(int value);
    public static native int POXuhoDGvcmgKfZSN(String text, int first, int second);
    public static native int PdnlXU();
    public static native void QDRcYh(String text);
    public static native int QaxMptUWV();
    public static native void QctUHePnBaVYPbgh(int first, int second, int third);
    public static native void TNWNmauxmKGGJVVjAV(String text);
    public static native boolean TTlnRUgwmbqm(String first, String second);
    public static native void TsmxTyBprZm(boolean flag);
    public static native String UCiXgG(String text);
    public static native int UFVXug(String text);
    public static native void VEbIfCrmgcm(int first, int second);
    public static native String VmHMV(String text);
    public static native boolean VptOfMOelVlt(String text);
    public static native boolean WCSPbATkyFLA(String text);
    public static native void XlsJsVgGCm(int value);
    public static native void XrXTby(int value);
    public static native void YMRwze(int value, String text);
    public static native void ZDfhdc(String text);
    public static native void ZhvrD();
    public static native void ZniAMnvYDQtlrolBkgNT(int first, int second);
    public static native void aEclkSO(String text, int first, int second, int third, int fourth);
    public static native void aLQxxeD();
    public static native boolean araqPeEC(String text, int value);
    public static native void bBeeME(int first, int second, int third, String text, int fourth);
    public static native void bovYiCmjoHwqQlA(int first, int second);
    public static native String ccHVJmspynTOtdHsJq(String text, int first, int second, int third, int fourth, int fifth);
    public static native void cxNneNdaXfM(String text);
    public static native String cyVrVQQgnZSbNDDm(String text);
    public static native boolean eheoFyFJbasyig(String text);
    public static native boolean gvEQys(String text);
    public static native boolean lKUKuYOhnEIOvXZPmN(String text);
    public static native int lTncWOMVIXGIK();
    public static native boolean mLGyzUmy(String text);
    public static native void mNjENkGlBnRQOFERbJ(String text, int first, int second);
    public static native boolean mucQigRNo();
    public static native void pKJPwgVynixk(int first, int second, int third, String text);
    public static native void pMms();
    public static native void qHPjGs(String text);
    public static native void qiLylB(String text);
    public static native void rZuUKtlBduGDEbTQJHk(int first, int second, int third);
    public static native boolean sjzOlsWPhSsta();
    public static native void yAfIbUhxOjNsZejGXl();

    public static void notifyLoaded() {
        if (listener != null) {
            listener.onLoaded();
        }
    }

    public static void notifyResult(int code) {
        if (listener != null) {
            listener.onResult(code);
        }
    }

    /*
     * Stand-ins for the functions of the ad engine's native library, which is not part of this build and
     * is never loaded here: the request commands and place keys that it would build, in plain Java.
     */

    /** Separates a place key's placement from the rest (the callers split on it). */
    private static final String KEY_SEPARATOR = StringDecryptor.decryptString(new byte[]{}, 130);

    /** The key of a place: its placement, then the separator. Empty for no placement. */
    public static String normalizeKey(String placement) {
        if (placement == null || placement.trim().isEmpty()) {
            return "";
        }
        String key = placement.trim();
        return key.contains(KEY_SEPARATOR) ? key : key + KEY_SEPARATOR;
    }

    public static String formatPlacementKey(String placement) {
        return normalizeKey(placement);
    }

    public static boolean isPlacementValid(String placement) {
        return !normalizeKey(placement).isEmpty();
    }

    public static String buildSlotKey(String slotId) {
        return normalizeKey(slotId);
    }

    /** The request command of a place with its size, position and type (the keys of AdRequest.KEY_*). */
    public static String buildRequest(String placement, int width, int height, int x, int y, int type) {
        JSONObject command = new JSONObject();
        try {
            command.put("placement", placement).put("width", width).put("height", height)
                    .put("x", x).put("y", y).put("type", String.valueOf(type));
        } catch (JSONException e) {
            return "{}";
        }
        return command.toString();
    }

    public static String buildAdInfoKey(String placement, int width, int height, int x, int y, int type) {
        return buildRequest(placement, width, height, x, y, type);
    }

    /** Whether an attribution attribute is known: the engine keeps none here. */
    public static boolean checkAttribute(String attribute) {
        return false;
    }

    public static void writeDebugLog(String message) {
        Logger2.logDebug("NativeAdBridge", message);
    }
}
