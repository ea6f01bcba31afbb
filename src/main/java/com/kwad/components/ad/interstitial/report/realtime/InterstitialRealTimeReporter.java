/*
 * Static methods that each fill an InterstitialRealTimeInfo message and pass it to
 * CommercialLogger.report. The message carries an ad template, error text, video material URL,
 * render type or network error code, depending on the method. Every event is sent with the
 * AD_INTERSTITIAL business type, the OTHER sub-business type and ratio 1.0, plus a category and
 * two tags that differ per method. Any Throwable raised while building or sending an event is
 * caught and forwarded to ServiceProvider.reportSdkCaughtException, so callers never see an
 * exception from reporting. The singleton accessor is independent of the report methods, which are
 * all static.
 */
package com.kwad.components.ad.interstitial.report.realtime;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.interstitial.report.realtime.model.InterstitialRealTimeInfo;
import com.kwad.sdk.commercial.CommercialEventBuilder;
import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.c.CommercialInfo;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.core.response.info.AdInfoHelper;
import com.kwad.sdk.core.response.info.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;

import app.common.text.StringDecryptor;

/**
 * 插屏广告实时上报
 */
public final class InterstitialRealTimeReporter {

    /**
     * 单例对象
     */
    public static final class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialized, which happens on the first
         * getInstance call; class initialization runs once, so only one instance ever exists.
         */
        private static final InterstitialRealTimeReporter INSTANCE = new InterstitialRealTimeReporter();

        public static InterstitialRealTimeReporter getInstance() {
            return INSTANCE;
        }
    }


    /**
     * Delegates to the holder so the instance is built lazily; none of the static report methods
     * need it.
     */
    public static InterstitialRealTimeReporter getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Private so no other instance can be created outside this class.
     */
    private InterstitialRealTimeReporter() {
    }

    /**
     * Sends an event whose message holds only the ad template, with no error text or code.
     */
    public static void reportTemplate(final AdTemplate adTemplate) {
        try {
            final CommercialInfo commercialInfo = new InterstitialRealTimeInfo();
            commercialInfo.setAdTemplate(adTemplate);
            CommercialLogger.report(CommercialEventBuilder.create()
                    .setCategory(StringDecryptor.decode(new byte[]{}, 98)).setRatio(1.0)
                    .setTags(NativeDecoder.decode(new byte[]{}, 77), NativeDecoder.decode(new byte[]{}, 170)).
                            setBusinessType(com.kwai.adclient.kscommerciallogger.model.BusinessType.AD_INTERSTITIAL).setMessage(commercialInfo).setSubBusinessType(com.kwai.adclient.kscommerciallogger.model.SubBusinessType.OTHER));
        } catch (Throwable throwable) {
            // Catching Throwable, not just Exception, also swallows errors such as
            // NullPointerException from bad input, so a failed report never breaks the calling ad
            // flow.
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * Like reportTemplate but the message also carries errorMsg, which is stored as given,
     * including null.
     */
    public static void reportError(final String errorMsg, final AdTemplate adTemplate) {
        try {
            final CommercialInfo commercialInfo = new InterstitialRealTimeInfo();
            commercialInfo.setAdTemplate(adTemplate);
            commercialInfo.setErrorMsg(errorMsg);
            CommercialLogger.report(CommercialEventBuilder.create()
                    .setCategory(StringDecryptor.decode(new byte[]{}, 149)).setRatio(1.0)
                    .setTags(NativeDecoder.decode(new byte[]{}, 180), StringDecryptor.decode(new byte[]{}, 69)).
                            setBusinessType(com.kwai.adclient.kscommerciallogger.model.BusinessType.AD_INTERSTITIAL).setMessage(commercialInfo).setSubBusinessType(com.kwai.adclient.kscommerciallogger.model.SubBusinessType.OTHER));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * The material URL recorded is the video URL taken from the template's AdInfo, alongside the
     * template and errorMsg.
     */
    public static void reportMaterialError(final String errorMsg, final AdTemplate adTemplate) {
        try {
            final AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
            final InterstitialRealTimeInfo commercialInfo = new InterstitialRealTimeInfo();
            commercialInfo.setAdTemplate(adTemplate);
            commercialInfo.setErrorMsg(errorMsg);
            commercialInfo.setMaterialUrl(AdInfoHelper.getVideoUrl(adInfo));
            CommercialLogger.report(CommercialEventBuilder.create()
                    .setCategory(StringDecryptor.decode(new byte[]{}, 204)).setRatio(1.0)
                    .setTags(StringDecryptor.decode(new byte[]{}, 34), StringDecryptor.decode(new byte[]{}, 74)).
                            setBusinessType(com.kwai.adclient.kscommerciallogger.model.BusinessType.AD_INTERSTITIAL).setMessage(commercialInfo).setSubBusinessType(com.kwai.adclient.kscommerciallogger.model.SubBusinessType.OTHER));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    public static void reportRenderType(final AdTemplate adTemplate) {
        try {
            final InterstitialRealTimeInfo commercialInfo = new InterstitialRealTimeInfo();
            // This chain dereferences adMatrixInfo, adDataV2 and interstitialCardInfo in turn; if
            // any of them is null, a NullPointerException is thrown, caught below, and no event is
            // sent.
            commercialInfo.setRenderType(AdTemplateHelper.getAdInfo(adTemplate).adMatrixInfo.adDataV2.interstitialCardInfo.renderType);
            commercialInfo.setAdTemplate(adTemplate);
            CommercialLogger.report(CommercialEventBuilder.create()
                    .setCategory(StringDecryptor.decode(new byte[]{}, 56)).setRatio(1.0)
                    .setTags(StringDecryptor.decode(new byte[]{}, 203), NativeDecoder.decode(new byte[]{}, 37)).
                            setBusinessType(com.kwai.adclient.kscommerciallogger.model.BusinessType.AD_INTERSTITIAL).setMessage(commercialInfo).setSubBusinessType(com.kwai.adclient.kscommerciallogger.model.SubBusinessType.OTHER));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * The message carries only the network error code, no template; a null networkError throws at
     * the next line and nothing is reported.
     */
    public static void reportNetworkError(final NetworkError networkError) {
        try {
            final CommercialInfo commercialInfo = new InterstitialRealTimeInfo();
            commercialInfo.setErrorCode(networkError.errorCode);
            // The second tag comes from the same decode call as in reportTemplate, so both events
            // share that tag.
            CommercialLogger.report(CommercialEventBuilder.create()
                    .setCategory(StringDecryptor.decode(new byte[]{}, 212)).setRatio(1.0)
                    .setTags(NativeDecoder.decode(new byte[]{}, 47), NativeDecoder.decode(new byte[]{}, 170)).setBusinessType(com.kwai.adclient.kscommerciallogger.model.BusinessType.AD_INTERSTITIAL).setMessage(commercialInfo).setSubBusinessType(com.kwai.adclient.kscommerciallogger.model.SubBusinessType.OTHER));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }
}
