/*
 * Reports scene-level events keyed by a SceneImpl rather than an ad template, so the business type
 * comes from the scene's ad style. Each message is a ReportEvent with an event name plus the ad
 * count, position id and optional info or detail strings. All scene events go through sendEvent
 * with ratio 0.001. reportSceneError instead builds its own event with a different category and
 * tags, ratio 1.0 and no scene at all. Each public method catches any Throwable and hands it to
 * reportSdkCaughtException.
 */
package com.kwad.sdk.commercial.d;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.commercial.CommercialEventBuilder;
import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.CommercialTemplateHelper;
import com.kwad.sdk.commercial.c.CommercialInfo;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.service.ServiceProvider;

public final class SceneReporter {

    /**
     * Has no try block of its own. Callers wrap it, so any exception from getAdStyle, the decoders
     * or the logger lands in their catch.
     */
    private static void sendEvent(SceneImpl sceneImpl, CommercialInfo commercialInfo) {
        CommercialLogger.report(
            CommercialEventBuilder.create()
                .setCategory(StringDecryptor.decrypt(new byte[]{}, 243))
                .setRatio(0.001)
                .setBusinessType(CommercialTemplateHelper.businessTypeOfAdStyle(sceneImpl.getAdStyle()))
                .setTags(StringDecryptor.decrypt(new byte[]{}, 230), StringDecryptor.decrypt(new byte[]{}, 170))
                .setMessage(commercialInfo));
    }

    /**
     * Takes both the ad count and the position id from the scene.
     */
    public static void reportScene(SceneImpl sceneImpl) {
        try {
            sendEvent(sceneImpl, ReportEvent.newReportEvent().setEventName(StringDecryptor.decrypt(new byte[]{}, 25)).setAdNum(sceneImpl.getAdNum())
                .setPosId(sceneImpl.getPosId()));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * Same as reportScene, but also stores id as the info field.
     */
    public static void reportSceneWithId(SceneImpl sceneImpl, String id) {
        try {
            sendEvent(sceneImpl, ReportEvent.newReportEvent().setEventName(NativeDecoder.decodeString(new byte[]{}, 19))
                    .setAdNum(sceneImpl.getAdNum()).setInfo(id).setPosId(sceneImpl.getPosId()));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * Stores id as info and id2 as detail, alongside the scene's ad count and position id.
     */
    public static void reportSceneWithIds(SceneImpl sceneImpl, String id, String id2) {
        try {
            sendEvent(sceneImpl, ReportEvent.newReportEvent().setEventName(NativeDecoder.decodeString(new byte[]{}, 166))
                    .setAdNum(sceneImpl.getAdNum()).setInfo(id).setDetail(id2).setPosId(sceneImpl.getPosId()));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * Uses the caller's adNum instead of the scene's and sets no position id, though the scene
     * still supplies the business type.
     */
    public static void reportSceneWithCount(SceneImpl sceneImpl, int adNum) {
        try {
            sendEvent(sceneImpl, ReportEvent.newReportEvent().setEventName(NativeDecoder.decodeString(new byte[]{}, 172)).setAdNum(adNum));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * errorType is treated as an ad style to derive the business type, and errorCode is passed
     * through toErrorCode before being stored. type becomes the info field and desc the error
     * message.
     */
    public static void reportSceneError(int errorType, int errorCode, String desc, String type) {
        try {
            CommercialLogger.report(
                CommercialEventBuilder.create()
                    .setCategory(NativeDecoder.decodeString(new byte[]{}, 208))
                    .setRatio(1.0)
                    .setBusinessType(CommercialTemplateHelper.businessTypeOfAdStyle(errorType))
                    .setTags(NativeDecoder.decodeString(new byte[]{}, 73), NativeDecoder.decodeString(new byte[]{}, 253))
                    .setMessage(ReportEvent.newReportEvent()
                        .setEventName(StringDecryptor.decrypt(new byte[]{}, 246))
                        .setInfo(type)
                        .setErrorCode(CommercialTemplateHelper.toErrorCode(errorCode))
                        .setErrorMsg(desc)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }
}
