package com.kwad.components.core.commercial;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.commercial.CommercialEventBuilder;
import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.service.ServiceProvider;
import com.kwai.adclient.kscommerciallogger.model.LogSource;

import app.common.text.StringDecryptor;

public final class AdCommercialReporter {
    // Forced events are always logged, the others are sampled at 1%.
    private static void reportSampled(ExtendedEvent extendedEvent, boolean z) {
        CommercialLogger.report(CommercialEventBuilder.create().setCategory(z ? StringDecryptor.decryptString(new byte[]{}, 151) : NativeDecoder.decodeString(new byte[]{}, 130)).setRatio(z ? 1.0d : 0.01d).setTags(StringDecryptor.decryptString(new byte[]{}, 2), StringDecryptor.decryptString(new byte[]{}, 25)).setMessage(extendedEvent).setSource(LogSource.COMMERCIAL));
    }

    public static void reportFull(String str, long j, int i, String str2, String str3) {
        try {
            reportSampled(new ExtendedEvent().setKey(str).setTimestamp(j).setIntValue(i).setTextValue(str2).setTextValue2(str3).setType(2), true);
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    public static void reportWithString(String str, long j, String str2) {
        try {
            reportSampled(new ExtendedEvent().setKey(str).setTextValue(str2).setTimestamp(j).setType(1), false);
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    public static void reportWithLongs(String str, long j, long j2, String str2) {
        try {
            reportSampled(new ExtendedEvent().setKey(str).setTimestamp(j).setLongValue(j2).setTextValue(str2).setType(3), false);
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }
}
