/*
 * Reads a class-check section from the SDK app config and, when it is enabled, uses reflection to
 * inspect a named class. It loads that class through the app context's class loader, calls a
 * static factory method on it, and reads two strings from the returned instance. It also records
 * whether a second named class exists. The result is sent to CommercialLogger with a ratio of
 * 0.01. Nothing is kept between runs, and scheduleCheck is the route that moves the work off the
 * caller's thread.
 */
package com.kwad.sdk.classcheck;

import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.CommercialEventBuilder;
import com.kwad.sdk.commercial.c.CommercialInfo;
import com.kwad.sdk.core.config.ConfigManager2;
import com.kwad.sdk.function.JsonFunction;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.ContextUtils;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.TaskExecutor;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class ReportClassChecker {

    /**
     * Wraps runCheck in a Task for TaskExecutor instead of running it inline, so the caller
     * returns at once.
     */
    public static void scheduleCheck() {
        TaskExecutor.execute(new Task() {
            @Override
            public final void doTask() {
                ReportClassChecker.runCheck();
            }
        });
    }

    private static void checkConfig() {
        // The function picks one nested object out of the app config. When that object is absent,
        // appConfigData is null and nothing is checked or reported.
        JSONObject appConfigData = ConfigManager2.getSdkConfig().getAppConfigData(null, new JsonFunction() {
            private JSONObject getAppData(JSONObject jSONObject) {
                return jSONObject.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 239));
            }

            @Override
            public final Object apply(Object obj) {
                return getAppData((JSONObject) obj);
            }
        });
        if (appConfigData != null) {
            ClassCheckConfig classCheckConfig = new ClassCheckConfig();
            try {
                // Any Throwable from parsing ends the check quietly, so a malformed config section
                // cannot escape the background task.
                classCheckConfig.parseJson(appConfigData);
            } catch (Throwable unused) {
                return;
            }
            // Only an enabled value of exactly 1 runs detection; any other number skips it.
            if (classCheckConfig.enabled == 1) {
                ClassCheckResult result = detectSdk(ServiceProvider.getContext().getClassLoader(), classCheckConfig);
                // A null result means the configured class could not be loaded, so no event is
                // sent in that case.
                if (result != null) {
                    CommercialLogger.report(CommercialEventBuilder.create().setCategory(StringDecryptor.decryptString(new byte[]{}, 156)).setRatio(0.01d).setTags(StringDecryptor.decryptString(new byte[]{}, 118), NativeDecoder.decodeString(new byte[]{}, 247)).setMessage(result).setBusinessType(com.kwai.adclient.kscommerciallogger.model.a.bas));
                }
            }
        }
    }

    // Loads the configured class and reads version and tag from the instance its factory method returns
    @Nullable
    private static ClassCheckResult detectSdk(ClassLoader classLoader, ClassCheckConfig classCheckConfig) {
        String sdkClassName = classCheckConfig.sdkClassName;
        String factoryMethod = classCheckConfig.factoryMethod;
        String versionMethod = classCheckConfig.versionMethod;
        String tagMethod = classCheckConfig.tagMethod;
        String checkClassName = classCheckConfig.checkClassName;
        // Uses the explicit loader passed in, while the existence check below goes through
        // ContextUtils without one.
        Class sdkClass = ContextUtils.loadClass(sdkClassName, classLoader);
        if (sdkClass == null) {
            return null;
        }
        ClassCheckResult classCheckResult = new ClassCheckResult();
        // Stored as the int 1 or 0 rather than a boolean.
        classCheckResult.classExists = ContextUtils.classExists(checkClassName) ? 1 : 0;
        // The factory method is called with no arguments. The casts below assume the version and
        // tag methods return String.
        Object instance = ContextUtils.callStaticMethod(sdkClass, factoryMethod);
        classCheckResult.sdkVersion = (String) ContextUtils.invokeMethod(instance, versionMethod);
        classCheckResult.tag = (String) ContextUtils.invokeMethod(instance, tagMethod);
        return classCheckResult;
    }

    /**
     * Runs the check synchronously on the calling thread, whereas scheduleCheck runs it through
     * TaskExecutor.
     */
    public static void runCheck() {
        checkConfig();
    }

    @KsJson
    public static class ClassCheckResult extends CommercialInfo {
        public String tag;
        public int classExists;
        public String sdkVersion;

        public ClassCheckResult() {
        }
    }

    @KsJson
    public static class ClassCheckConfig extends CommercialInfo {
        public String factoryMethod;
        public int enabled;
        public String checkClassName;
        public String versionMethod;
        public String tagMethod;
        public String sdkClassName;

        public ClassCheckConfig() {
        }
    }
}
