/*
 * Sends named scene-step events for an ad template. Each public method builds a ReportEvent whose
 * only distinguishing content is a decoded event name. The shared sendEvent attaches the template,
 * derives the business type from it and reports under one category and tag pair with ratio 0.001.
 * The step methods are independent: none checks or records which steps ran earlier, so the order
 * and any repetition are left to the callers. Every public method catches any Throwable, including
 * decoder failures, and passes it to reportSdkCaughtException, so failures stay inside that
 * method.
 */
package com.kwad.sdk.commercial.d;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.commercial.CommercialEventBuilder;
import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.CommercialTemplateHelper;
import com.kwad.sdk.commercial.c.CommercialInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;

public final class SceneStatusReporter {

    /**
     * Sets the template on the event before reporting, because the step methods' builder chains
     * never do. The same template also feeds businessTypeOf.
     */
    private static void sendEvent(AdTemplate adTemplate, CommercialInfo commercialInfo) {
        commercialInfo.setAdTemplate(adTemplate);
        // Has no try block, so any exception from setAdTemplate, the decoders or the logger
        // surfaces in the calling step method's catch.
        CommercialLogger.report(
            CommercialEventBuilder.create()
                .setCategory(NativeDecoder.decodeString(new byte[]{}, 252))
                .setRatio(0.001)
                .setBusinessType(CommercialTemplateHelper.businessTypeOf(adTemplate))
                .setTags(NativeDecoder.decodeString(new byte[]{}, 123), NativeDecoder.decodeString(new byte[]{}, 254))
                .setMessage(commercialInfo));
    }

    /**
     * Step A takes its name from StringDecryptor. The steps differ only in which decoder and index
     * supply the name, so a new step is one more method of this shape with its own name source.
     */
    public static void reportSceneStepA(AdTemplate adTemplate) {
        try {
            sendEvent(adTemplate, ReportEvent.newReportEvent().setEventName(StringDecryptor.decrypt(new byte[]{}, 132)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * Like step A, this sends the template and a name only.
     */
    public static void reportSceneStepB(AdTemplate adTemplate) {
        try {
            sendEvent(adTemplate, ReportEvent.newReportEvent().setEventName(StringDecryptor.decrypt(new byte[]{}, 162)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportSceneStepC(AdTemplate adTemplate) {
        try {
            sendEvent(adTemplate, ReportEvent.newReportEvent().setEventName(StringDecryptor.decrypt(new byte[]{}, 78)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * Step D takes its name from NativeDecoder. The choice of decoder changes only where the
     * string comes from, not how the event is built or sent.
     */
    public static void reportSceneStepD(AdTemplate adTemplate) {
        try {
            sendEvent(adTemplate, ReportEvent.newReportEvent().setEventName(NativeDecoder.decodeString(new byte[]{}, 161)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportSceneStepE(AdTemplate adTemplate) {
        try {
            sendEvent(adTemplate, ReportEvent.newReportEvent().setEventName(NativeDecoder.decodeString(new byte[]{}, 162)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportSceneStepF(AdTemplate adTemplate) {
        try {
            sendEvent(adTemplate, ReportEvent.newReportEvent().setEventName(NativeDecoder.decodeString(new byte[]{}, 116)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * Steps G and H use StringDecryptor for their names. Everything else matches the NativeDecoder
     * steps.
     */
    public static void reportSceneStepG(AdTemplate adTemplate) {
        try {
            sendEvent(adTemplate, ReportEvent.newReportEvent().setEventName(StringDecryptor.decrypt(new byte[]{}, 184)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportSceneStepH(AdTemplate adTemplate) {
        try {
            sendEvent(adTemplate, ReportEvent.newReportEvent().setEventName(StringDecryptor.decrypt(new byte[]{}, 191)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * Sends no fields beyond the template and the name, like every other step method.
     */
    public static void reportSceneStepI(AdTemplate adTemplate) {
        try {
            sendEvent(adTemplate, ReportEvent.newReportEvent().setEventName(NativeDecoder.decodeString(new byte[]{}, 74)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportSceneStepJ(AdTemplate adTemplate) {
        try {
            sendEvent(adTemplate, ReportEvent.newReportEvent().setEventName(NativeDecoder.decodeString(new byte[]{}, 142)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportSceneStepK(AdTemplate adTemplate) {
        try {
            sendEvent(adTemplate, ReportEvent.newReportEvent().setEventName(NativeDecoder.decodeString(new byte[]{}, 254)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportSceneStepL(AdTemplate adTemplate) {
        try {
            sendEvent(adTemplate, ReportEvent.newReportEvent().setEventName(NativeDecoder.decodeString(new byte[]{}, 187)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * This class has no M to P steps. SceneTagReporter sends its M and N events under its own
     * category and tags.
     */
    public static void reportSceneStepQ(AdTemplate adTemplate) {
        try {
            sendEvent(adTemplate, ReportEvent.newReportEvent().setEventName(NativeDecoder.decodeString(new byte[]{}, 136)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportSceneStepR(AdTemplate adTemplate) {
        try {
            sendEvent(adTemplate, ReportEvent.newReportEvent().setEventName(NativeDecoder.decodeString(new byte[]{}, 108)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportSceneStepS(AdTemplate adTemplate) {
        try {
            sendEvent(adTemplate, ReportEvent.newReportEvent().setEventName(NativeDecoder.decodeString(new byte[]{}, 60)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportSceneStepT(AdTemplate adTemplate) {
        try {
            sendEvent(adTemplate, ReportEvent.newReportEvent().setEventName(NativeDecoder.decodeString(new byte[]{}, 86)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * Step U uses StringDecryptor for its name, while its neighbours use NativeDecoder. The event
     * is otherwise identical in shape.
     */
    public static void reportSceneStepU(AdTemplate adTemplate) {
        try {
            sendEvent(adTemplate, ReportEvent.newReportEvent().setEventName(StringDecryptor.decrypt(new byte[]{}, 142)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportSceneStepV(AdTemplate adTemplate) {
        try {
            sendEvent(adTemplate, ReportEvent.newReportEvent().setEventName(NativeDecoder.decodeString(new byte[]{}, 115)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportSceneStepW(AdTemplate adTemplate) {
        try {
            sendEvent(adTemplate, ReportEvent.newReportEvent().setEventName(NativeDecoder.decodeString(new byte[]{}, 3)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportSceneStepX(AdTemplate adTemplate) {
        try {
            sendEvent(adTemplate, ReportEvent.newReportEvent().setEventName(NativeDecoder.decodeString(new byte[]{}, 120)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportSceneStepY(AdTemplate adTemplate) {
        try {
            sendEvent(adTemplate, ReportEvent.newReportEvent().setEventName(NativeDecoder.decodeString(new byte[]{}, 164)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * Last of the lettered steps. It follows the same pattern of a name-only event with the
     * template attached by sendEvent.
     */
    public static void reportSceneStepZ(AdTemplate adTemplate) {
        try {
            sendEvent(adTemplate, ReportEvent.newReportEvent().setEventName(NativeDecoder.decodeString(new byte[]{}, 237)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * The only method here with a field beyond the name. enable is stored through setEnabled, so
     * true and false produce two events with the same name that differ only in that field.
     */
    public static void reportSceneFlag(AdTemplate adTemplate, boolean enable) {
        try {
            sendEvent(adTemplate, ReportEvent.newReportEvent().setEventName(StringDecryptor.decrypt(new byte[]{}, 28)).setEnabled(enable));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }
}
