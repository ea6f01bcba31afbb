package com.kwad.components.core.commercial;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.commercial.CommercialEventBuilder;
import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.service.ServiceProvider;
import com.kwai.adclient.kscommerciallogger.model.LogSource;

import app.common.text.StringDecryptor;

public final class CommercialReporter {
    private static void report(CommercialEvent commercialEvent) {
        reportSampled(commercialEvent, false);
    }

    public static void reportWithIntValue(String str, long j, int i) {
        try {
            report(new CommercialEvent().setKey(str).setTimestamp(j).setIntValue(i).setType(2));
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    public static void reportSimple(String str, long j) {
        try {
            report(new CommercialEvent().setKey(str).setTimestamp(j).setType(1));
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    public static void reportMarked(String str, long j) {
        try {
            report(new CommercialEvent().setKey(str).setTimestamp(j).setType(6));
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    // Forced events are always logged, the others are sampled at 1%.
    private static void reportSampled(CommercialEvent commercialEvent, boolean z) {
        CommercialLogger.report(CommercialEventBuilder.create().setCategory(z ? StringDecryptor.decryptString(new byte[]{}, 176) : NativeDecoder.decodeString(new byte[]{}, 156)).setRatio(z ? 1.0d : 0.01d).setTags(NativeDecoder.decodeString(new byte[]{}, 11), StringDecryptor.decryptString(new byte[]{}, 184)).setMessage(commercialEvent).setSource(LogSource.COMMERCIAL));
    }

    public static void reportAltString(String str, long j, String str2) {
        try {
            report(new CommercialEvent().setKey(str).setTimestamp(j).setTextValue(str2).setType(4));
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    public static void reportDetailedString(String str, long j, String str2) {
        try {
            report(new CommercialEvent().setKey(str).setTimestamp(j).setTextValue(str2).setType(3));
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    public static void reportFullEvent(String str, long j, int i, String str2, String str3) {
        try {
            reportSampled(new CommercialEvent().setKey(str).setTimestamp(j).setIntValue2(i).setTextValue(str3).setTextValue2(str2).setType(7), true);
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    public static void reportIntEvent(String str, long j, int i) {
        try {
            report(new CommercialEvent().setKey(str).setType(8).setIntValue(i).setTimestamp(j));
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    public static void reportNamedEvent(String str, long j, String str2) {
        try {
            report(new CommercialEvent().setKey(str).setTextValue(str2).setTimestamp(j).setType(5));
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }
}
