/*
 * Sends commercial log events about ad scenes and ad template fields through CommercialLogger.
 * Each event carries a category, a ratio of 0.01, a business type and two tags. The scene methods
 * build a ReportDetailExt message, while the template checks go through reportInvalid and build a
 * ReportDetail bound to the template. reportScene, reportTemplate and reportSceneError catch any
 * Throwable and pass it to ServiceProvider.reportSdkCaughtException. reportInvalid and
 * reportAction do not catch, so their exceptions reach the caller.
 */
package com.kwad.sdk.commercial.adreport;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.commercial.CommercialEventBuilder;
import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.CommercialTemplateHelper;
import com.kwad.sdk.core.response.info.AdInfoHelper;
import com.kwad.sdk.core.response.info.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.ExceptionUtils;

import app.common.text.StringDecryptor;

public final class AdReporter {
    /**
     * Takes the business type from the scene's ad style, since no template is passed in. The
     * message holds the caller's status string, the scene's posId and the llsid given as j.
     */
    public static void reportScene(@Nullable SceneImpl scene, long j, String str) {
        // A null scene sends nothing and raises nothing.
        if (scene == null) {
            return;
        }
        try {
            CommercialLogger.report(CommercialEventBuilder.create()
                    .setCategory(NativeDecoder.decodeString(new byte[]{}, 253)).setRatio(0.01d).setBusinessType(CommercialTemplateHelper.businessTypeOfAdStyle(scene.getAdStyle()))
                    .setTags(NativeDecoder.decodeString(new byte[]{}, 109),
                            StringDecryptor.decryptString(new byte[]{}, 136))
                    .setMessage(ReportDetailExt.create().setStatus(str).setPosId(scene.posId).setLlsid(j)));
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    // reports template fields that are missing or invalid
    public static void reportTemplate(@NonNull AdTemplate adTemplate) {
        // All checks share one try block. If any step throws, for example while reading adInfo,
        // the remaining checks are skipped, but reports already sent stay sent. One template can
        // produce several reports, one for each failed check.
        try {
            // An llsid of 0 counts as missing. The value field is sent as an empty string because
            // there is no value to show.
            if (adTemplate.llsid == 0) {
                reportInvalid(adTemplate, NativeDecoder.decodeString(new byte[]{}, 121), "");
            }
            if (AdTemplateHelper.getTemplateId(adTemplate) == 0) {
                reportInvalid(adTemplate, StringDecryptor.decryptString(new byte[]{}, 164), "");
            }
            AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
            // The operation type decides which URL is validated: 1 checks the app download URL and
            // 2 checks the H5 URL. Any other type skips URL validation.
            int i = adInfo.adBaseInfo.adOperationType;
            String appDownloadUrl;
            if (i == 1) {
                appDownloadUrl = AdInfoHelper.getAppDownloadUrl(adInfo);
                if (ExceptionUtils.isInvalidUrl(appDownloadUrl)) {
                    reportInvalid(adTemplate, StringDecryptor.decryptString(new byte[]{}, 93), appDownloadUrl);
                }
            } else if (i == 2) {
                appDownloadUrl = AdInfoHelper.getH5Url(adInfo);
                if (ExceptionUtils.isInvalidUrl(appDownloadUrl)) {
                    reportInvalid(adTemplate, StringDecryptor.decryptString(new byte[]{}, 255), appDownloadUrl);
                }
            }
            // The first material feature's type decides the next check. The variables i and
            // appDownloadUrl are reused here for the feature type and material URL.
            AdInfo.AdMaterialInfo.MaterialFeature firstMaterialFeature = AdInfoHelper.getFirstMaterialFeature(adInfo);
            i = firstMaterialFeature.featureType;
            appDownloadUrl = firstMaterialFeature.materialUrl;
            // Types 1 and 2 both validate materialUrl with the same isInvalidUrl test but report
            // under different types. Other types, apart from 3, are not checked.
            if (i == 1) {
                if (ExceptionUtils.isInvalidUrl(appDownloadUrl)) {
                    reportInvalid(adTemplate, NativeDecoder.decodeString(new byte[]{}, 27), appDownloadUrl);
                }
            } else if (i == 2) {
                if (ExceptionUtils.isInvalidUrl(appDownloadUrl)) {
                    reportInvalid(adTemplate, NativeDecoder.decodeString(new byte[]{}, 8), appDownloadUrl);
                }
            } else if (i == 3) {
                long advertiserUserId = AdInfoHelper.getAdvertiserUserId(adInfo);
                String liveStreamId = AdInfoHelper.getLiveStreamId(adInfo);
                // Because of the else-if, the live stream id is checked only when the advertiser
                // user id is non-zero. For example, a user id of 0 and an empty stream id give one
                // report, not two.
                if (advertiserUserId == 0) {
                    reportInvalid(adTemplate, StringDecryptor.decryptString(new byte[]{}, 104), "");
                } else if (TextUtils.isEmpty(liveStreamId)) {
                    // The value passed here is the stream id itself, which is null or empty at
                    // this point.
                    reportInvalid(adTemplate, StringDecryptor.decryptString(new byte[]{}, 240), liveStreamId);
                }
            }
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    /**
     * Shared sink for field problems: str becomes the report type and str2 the offending value.
     * The business type comes from the template rather than a scene.
     */
    public static void reportInvalid(AdTemplate adTemplate, String str, String str2) {
        CommercialLogger.report(CommercialEventBuilder.create()
                .setCategory(StringDecryptor.decryptString(new byte[]{}, 103)).setRatio(0.01d).setBusinessType(CommercialTemplateHelper.businessTypeOf(adTemplate))
                .setTags(NativeDecoder.decodeString(new byte[]{}, 244),
                        StringDecryptor.decryptString(new byte[]{}, 15))
                .setMessage(ReportDetail.create().setType(str).setValue(str2).bindTemplate(adTemplate)));
    }

    /**
     * Reuses the invalid-field path with a fixed type and the caller's string as the value.
     */
    public static void reportAction(AdTemplate adTemplate, String str) {
        reportInvalid(adTemplate, NativeDecoder.decodeString(new byte[]{}, 200), str);
    }

    /**
     * Same shape as reportScene, but the message also carries str2 as detail and the fixed error
     * code 100013, and the category and tags differ.
     */
    public static void reportSceneError(@Nullable SceneImpl scene, long j, String str, String str2) {
        if (scene == null) {
            return;
        }
        try {
            CommercialLogger.report(CommercialEventBuilder.create()
                    .setCategory(NativeDecoder.decodeString(new byte[]{}, 1)).setRatio(0.01d).setBusinessType(CommercialTemplateHelper.businessTypeOfAdStyle(scene.getAdStyle()))
                    .setTags(StringDecryptor.decryptString(new byte[]{}, 19),
                            NativeDecoder.decodeString(new byte[]{}, 27))
                    .setMessage(ReportDetailExt.create().setStatus(str).setDetail(str2).setErrorCode(100013).setPosId(scene.posId).setLlsid(j)));
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }
}
