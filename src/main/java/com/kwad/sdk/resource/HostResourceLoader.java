/*
 * Process-wide single instance that swaps a Resources field inside an SDK component for a
 * MergedResources combining loaded host resources with the application's resources. init checks
 * that the context service is ready and loading is enabled, then loadHostResources loads a class
 * named by StringDecryptor, gets its instance from a static no-argument method, and scans that
 * instance's fields for a component with a Resources field. The host resources are loaded from the
 * path ResourceDirs resolves for the app version, falling back to the field's current value. The
 * context wrappers read the merged result through getResources, which stays null until loading
 * succeeds.
 */
package com.kwad.sdk.resource;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwad.library.plugin.resource.ResourcesLoader;
import com.kwad.sdk.api.core.IKsAdSDK;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppConfigService;
import com.kwad.sdk.service.api.ContextService;
import com.kwad.sdk.service.api.ExceptionGatherer;
import com.kwad.sdk.utils.AppUtils;
import com.kwad.sdk.utils.ContextUtils;
import com.Oo.o.Oo.NativeDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

import app.common.text.StringDecryptor;

public class HostResourceLoader {

    /**
     * Set after the first init attempt whatever the outcome, including when the context service is
     * not ready, so later init calls do nothing.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);
    private Resources appResources;
    private Resources hostResources;
    private MergedResources mergedResources;
    private boolean loaded;
    private ClassLoader classLoader;

    /**
     * The byte argument is unused; Holder calls this to create the single instance.
     */
    public HostResourceLoader(byte ignored) {
        this();
    }

    private HostResourceLoader() {}

    private static boolean isLoadEnabled() {
        return ServiceProvider.get(AppConfigService.class).isLoadEnabled();
    }

    private static boolean isCompatEnabled() {
        return ServiceProvider.get(AppConfigService.class).isCompatEnabled();
    }

    public static HostResourceLoader getInstance() {
        return Holder.get();
    }

    private boolean loadHostResources() {
        try {
            Context appCtx = ServiceProvider.getContext();
            // When ThemeHelper rejects the context, an IllegalArgumentException is recorded, not
            // thrown, and loading reports false.
            if (!ThemeHelper.canLoadResources(appCtx)) {
                ServiceProvider.get(ExceptionGatherer.class)
                        .gatherException(new IllegalArgumentException(StringDecryptor.decryptString(new byte[]{}, 214)));
                return false;
            }
            ClassLoader appCL = getClass().getClassLoader();
            String sdk_class_name = StringDecryptor.decryptString(new byte[]{}, 28);
            // Loaded without running static initializers; invoking the getter below initializes
            // the class.
            Class<?> sdkClass = Class.forName(sdk_class_name, false, appCL);
            Method sdk_inst_getter = sdkClass.getDeclaredMethod(NativeDecoder.decodeString(new byte[]{}, 255));
            // invoke(null) means the getter must be static.
            Object sdkInstance = sdk_inst_getter.invoke(null);
            for (Field field : sdkClass.getDeclaredFields()) {
                // Fields of these three types are skipped; every other field is read as a
                // candidate component.
                if (field.getType() == IKsAdSDK.class
                        || field.getType() == Context.class
                        || field.getType() == AtomicBoolean.class) {
                    continue;
                }
                // Null fields are skipped.
                Object SDKComp = ContextUtils.readField(field, sdkInstance);
                if (null == SDKComp)
                    continue;
                // The first Resources-typed field in the first non-null component wins; the method
                // returns true at once, so later components are left untouched.
                for (Field compField : SDKComp.getClass().getDeclaredFields()) {
                    if (compField.getType() == Resources.class) {
                        compField.setAccessible(true);
                        Resources hostRes = null;
                        // resolveFilePath returns a path even when no file exists there, so
                        // ResourcesLoader decides; if it yields null, the component's current
                        // Resources is used as the host side.
                        String resPath = ResourceDirs.resolveFilePath(appCtx, AppUtils.getAppVersion(appCtx));
                        if (!TextUtils.isEmpty(resPath)) {
                            hostRes = ResourcesLoader.loadResources(appCtx, appCtx.getResources(), resPath);
                            LogCenter.d(StringDecryptor.decryptString(new byte[]{}, 157), StringDecryptor.decryptString(new byte[]{}, 207));
                        } else {
                            LogCenter.d(NativeDecoder.decodeString(new byte[]{}, 99), StringDecryptor.decryptString(new byte[]{}, 8));
                        }
                        if (null == hostRes) {
                            hostRes = (Resources) compField.get(SDKComp);
                        }
                        Resources appRes = appCtx.getResources();
                        MergedResources mergedRes = new MergedResources(hostRes, appRes);
                        // The merged object is written back into the component, and all three are
                        // kept for getResources and toString.
                        ContextUtils.writeField(compField, SDKComp, mergedRes);
                        appResources = appRes;
                        hostResources = hostRes;
                        mergedResources = mergedRes;
                        return true;
                    }
                }
            }
        } catch (Throwable e) {
            // Any Throwable is reported and loading falls through to false.
            ServiceProvider.get(ExceptionGatherer.class).gatherException(e);
        }
        return false;
    }

    /**
     * Check the load is initialized.
     */
    public final boolean isInitialized() {
        return initialized.get();
    }

    public final ClassLoader getClassLoader() {
        return classLoader;
    }

    public final Resources getResources() {
        return mergedResources;
    }

    /**
     * Initialize the resource loading.
     */
    public final void init() {
        // loaded ends false when loading is disabled or fails, and keeps its default false when
        // the context service is not ready.
        if (!initialized.get()) {
            try {
                if (ServiceProvider.get(ContextService.class).isReady()) {
                    if (isLoadEnabled()) {
                        if (loadHostResources()) {
                            // The class loader is set only on success and stays null otherwise.
                            classLoader = getClass().getClassLoader();
                            ContextHooks.setCompatEnabled(isCompatEnabled());
                            LogCenter.d(StringDecryptor.decryptString(new byte[]{}, 190), toString());
                            loaded = true;
                        } else {
                            loaded = false;
                        }
                    } else {
                        loaded = false;
                    }
                }
            } catch (Throwable e) {
                ServiceProvider.get(ExceptionGatherer.class).gatherException(e);
            }
            // Set even after an exception.
            initialized.set(true);
        }
    }

    @Override
    @NonNull
    public String toString() {
        return StringDecryptor.decryptString(new byte[]{}, 169) + appResources +
                NativeDecoder.decodeString(new byte[]{}, 205) + hostResources +
                StringDecryptor.decryptString(new byte[]{}, 185) + mergedResources +
                StringDecryptor.decryptString(new byte[]{}, 46) + loaded +
                '}';
    }

    /**
     * Holder of HostResourceLoader single instance.
     */
    public static final class Holder {
        /**
         * Created when Holder is first used.
         */
        private static final HostResourceLoader instance = new HostResourceLoader((byte) 0);

        public static HostResourceLoader get() {
            return instance;
        }
    }
}
