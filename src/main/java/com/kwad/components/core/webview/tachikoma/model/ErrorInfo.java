/*
 * Holds a result report. Four checks compare its resultCode string against fixed values, and its
 * errorReason string is converted to an int on demand.
 */
package com.kwad.components.core.webview.tachikoma.model;

import android.text.TextUtils;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.base.BaseResponseModel;

import app.common.text.StringDecryptor;

@KsJson
public class ErrorInfo extends BaseResponseModel {

    public int pageCount;
    public String resultCode;
    public int errorCode;
    public String errorReason;

    public final boolean isFailed() {
        return TextUtils.equals(StringDecryptor.decryptString(new byte[]{}, 32), resultCode);
    }

    public final boolean isPending() {
        return TextUtils.equals(StringDecryptor.decryptString(new byte[]{}, 228), resultCode);
    }

    public final boolean isPaused() {
        return TextUtils.equals(StringDecryptor.decryptString(new byte[]{}, 105), resultCode);
    }

    public final boolean isStopped() {
        return TextUtils.equals(StringDecryptor.decryptString(new byte[]{}, 133), resultCode);
    }

    public final int getErrorReasonValue() {
        try {
            // A null or non-numeric errorReason returns 0. A number beyond int range keeps only
            // its low 32 bits, so "4294967297" gives 1.
            return (int) Long.parseLong(errorReason);
        } catch (NumberFormatException e) {
            LogCenter.printStackTrace(e);
        }
        return 0;
    }
}
