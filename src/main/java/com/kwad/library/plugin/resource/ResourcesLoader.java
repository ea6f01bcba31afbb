/*
 * Builds and caches Android Resources objects that can read a plugin archive's resources together
 * with the host app's own. loadResources checks a per-path cache under a lock. On a miss,
 * createResources fills a fresh AssetManager through reflective method calls: first the plugin
 * path, then the host package resource path, then split APKs and some shared library files.
 * createResourcesForManager compares the runtime class name of the host context's Resources
 * against fixed names and passes the AssetManager to the matching nested factory. Each non-plain
 * factory instantiates a class chosen by name, falling back to PlainResourcesFactory and then to
 * the stock Resources constructor, so a failed reflective step degrades instead of throwing.
 */
package com.kwad.library.plugin.resource;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.library.solder.lib.PluginLog;
import com.kwad.sdk.utils.ContextUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import app.common.text.StringDecryptor;

/**
 * The class is final and has only static members; all its state is the shared cache and its lock
 * below.
 */
public final class ResourcesLoader {
    // Plugin resources cached per asset path
    private static Map<String, Resources> resourcesCache = new HashMap<>();
    /**
     * Guards every read and write of resourcesCache, since HashMap is not thread-safe. Holding it
     * across creation also stops two threads from building two instances for the same path.
     */
    private static final Object cacheLock = new Object();

    /**
     * Chosen when the host Resources class name equals the string tested in isVendorResources,
     * which is checked before every other name.
     */
    public static final class VendorResourcesFactory {
        public static Resources create(Resources resources, AssetManager assetManager) {
            return createVendorResources(resources, assetManager);
        }

        /**
         * Exceptions from the reflective path are swallowed without printing, unlike in the
         * sibling factories. PlainResourcesFactory is tried next and the stock Resources
         * constructor last, so a non-null result comes back unless that constructor itself throws.
         */
        private static Resources createVendorResources(Resources resources, AssetManager assetManager) {
            Resources newResources = null;
            try {
                return createVendorResourcesInternal(resources, assetManager);
            } catch (Exception e) {
                try {
                    newResources = PlainResourcesFactory.create(resources, assetManager);
                } catch (Exception ex) {
                    newResources = new Resources(assetManager, resources.getDisplayMetrics(), resources.getConfiguration());
                }
            }
            return newResources;
        }

        /**
         * Instantiates a class named by a StringDecryptor string, passing the AssetManager plus
         * the DisplayMetrics and Configuration of the host resources. A null result is turned into
         * a RuntimeException so that the caller's fallback chain runs.
         */
        private static Resources createVendorResourcesInternal(Resources resources, AssetManager assetManager) {
            Resources newResources = (Resources) ContextUtils.newInstanceByName(
                            StringDecryptor.decryptString(new byte[]{}, 156),
                    assetManager, resources.getDisplayMetrics(), resources.getConfiguration());
            if (newResources == null) {
                throw new RuntimeException(NativeDecoder.decodeString(new byte[]{}, 40));
            }
            return newResources;
        }
    }

    /**
     * Uses the same three-step fallback as the vendor factory, but prints both caught stack traces
     * before falling through.
     */
    public static final class ExtendedResourcesFactory {
        public static Resources create(Resources resources, AssetManager assetManager) {
            return createExtendedResources(resources, assetManager);
        }

        private static Resources createExtendedResources(Resources resources, AssetManager assetManager) {
            Resources newResources = null;
            try {
                return createExtendedResourcesInternal(resources, assetManager);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    newResources = PlainResourcesFactory.create(resources, assetManager);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    newResources = new Resources(assetManager, resources.getDisplayMetrics(), resources.getConfiguration());
                }
            }
            return newResources;
        }

        /**
         * Same reflective construction by class name; a null instance becomes a RuntimeException
         * so createExtendedResources falls back.
         */
        private static Resources createExtendedResourcesInternal(Resources resources, AssetManager assetManager) {
            Resources newResources = (Resources) ContextUtils.newInstanceByName(
                    StringDecryptor.decryptString(new byte[]{}, 251),
                    assetManager, resources.getDisplayMetrics(), resources.getConfiguration());
            if (newResources == null) {
                throw new RuntimeException(StringDecryptor.decryptString(new byte[]{}, 247));
            }
            return newResources;
        }
    }

    /**
     * Tested second in createResourcesForManager, after the vendor name and before the extended
     * one; that order decides which factory runs.
     */
    public static final class CustomResourcesFactory {
        public static Resources create(Resources resources, AssetManager assetManager) {
            return createCustomResources(resources, assetManager);
        }


        private static Resources createCustomResources(Resources resources, AssetManager assetManager) {
            Resources newResources = null;
            try {
                return createCustomResourcesInternal(resources, assetManager);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    newResources = PlainResourcesFactory.create(resources, assetManager);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    newResources = new Resources(assetManager, resources.getDisplayMetrics(), resources.getConfiguration());
                }
            }
            return newResources;
        }

        /**
         * Same reflective construction by class name; a null result throws so
         * createCustomResources moves to its fallbacks.
         */
        private static Resources createCustomResourcesInternal(Resources resources, AssetManager assetManager) {
            Resources newResources = (Resources) ContextUtils.newInstanceByName(
                    StringDecryptor.decryptString(new byte[]{}, 189),
                    assetManager, resources.getDisplayMetrics(), resources.getConfiguration());
            if (newResources == null) {
                throw new RuntimeException(StringDecryptor.decryptString(new byte[]{}, 36));
            }
            return newResources;
        }
    }

    /**
     * The last name-specific factory consulted before the plain-class check.
     */
    public static final class OemResourcesFactory {
        public static Resources create(Resources resources, AssetManager assetManager) {
            return createOemResources(resources, assetManager);
        }

        private static Resources createOemResources(Resources resources, AssetManager assetManager) {
            Resources newResources = null;
            try {
                return createOemResourcesInternal(resources, assetManager);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    newResources = PlainResourcesFactory.create(resources, assetManager);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    newResources = new Resources(assetManager, resources.getDisplayMetrics(), resources.getConfiguration());
                }
            }
            return newResources;
        }

        /**
         * Same reflective construction by class name; a null result throws so createOemResources
         * moves to its fallbacks.
         */
        private static Resources createOemResourcesInternal(Resources resources, AssetManager assetManager) {
            Resources newResources = (Resources) ContextUtils.newInstanceByName(
                    StringDecryptor.decryptString(new byte[]{}, 123),
                    assetManager, resources.getDisplayMetrics(), resources.getConfiguration());
            if (newResources == null) {
                throw new RuntimeException(StringDecryptor.decryptString(new byte[]{}, 50));
            }
            return newResources;
        }
    }

    /**
     * The only factory that takes the Context, because its internal step hands the host package
     * name to the new instance.
     */
    public static final class PatchedResourcesFactory {
        public static Resources create(Context context, Resources resources, AssetManager assetManager) {
            return createPatchedResources(context, resources, assetManager);
        }

        private static Resources createPatchedResources(Context context, Resources resources, AssetManager assetManager) {
            Resources newResources = null;
            try {
                return createPatchedResourcesInternal(context, resources, assetManager);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    newResources = PlainResourcesFactory.create(resources, assetManager);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    newResources = new Resources(assetManager, resources.getDisplayMetrics(), resources.getConfiguration());
                }
            }
            return newResources;
        }

        /**
         * Construction failure still triggers the fallback chain. The two later reflective steps
         * are wrapped separately, so a failure in either is only logged through PluginLog, and the
         * partly configured instance is returned anyway.
         */
        private static Resources createPatchedResourcesInternal(Context context, Resources resources, AssetManager assetManager) {
            Resources newResources = (Resources) ContextUtils.newInstanceByName(
                    NativeDecoder.decodeString(new byte[]{}, 217),
                    assetManager, resources.getDisplayMetrics(), resources.getConfiguration());
            if (newResources == null) {
                throw new RuntimeException(NativeDecoder.decodeString(new byte[]{}, 55));
            }
            // Calls a method on the new instance with the host package name. A failure here does
            // not stop the next step.
            try {
                ContextUtils.invokeMethod(newResources, StringDecryptor.decryptString(new byte[]{}, 66), context.getPackageName());
            } catch (Exception e2) {
                PluginLog.logError(StringDecryptor.decryptString(new byte[]{}, 125), NativeDecoder.decodeString(new byte[]{}, 172), e2);
            }
            // Reads a value from the host Resources through a no-argument method and stores it in
            // a field of the new instance, so the new object holds the host's value rather than
            // one of its own.
            try {
                // Carry the host object over to the new instance
                Object localResourcesImpl = ContextUtils.invokeMethod(resources, StringDecryptor.decryptString(new byte[]{}, 10));
                ContextUtils.setFieldValue(newResources, StringDecryptor.decryptString(new byte[]{}, 21), localResourcesImpl);
            } catch (Exception localException1) {
                PluginLog.logError(NativeDecoder.decodeString(new byte[]{}, 243), NativeDecoder.decodeString(new byte[]{}, 27), localException1);
            }
            return newResources;
        }
    }

    /**
     * The second fallback of every other factory, and used directly when the host class name
     * differs from the one tested in isOtherResourcesClass.
     */
    public static final class PlainResourcesFactory {
        public static Resources create(Resources resources, AssetManager assetManager) {
            return createPlainResources(resources, assetManager);
        }

        /**
         * Reflectively calls a constructor of the host Resources' own runtime class, so a subclass
         * keeps its type. Any exception, including the explicit null check, drops to the plain
         * Resources constructor, so this method throws only if that constructor does.
         */
        private static Resources createPlainResources(Resources resources, AssetManager assetManager) {
            Resources newResources;
            try {
                newResources = (Resources) ContextUtils.newInstance(resources.getClass(), assetManager, resources.getDisplayMetrics(), resources.getConfiguration());
                if (newResources == null) {
                    throw new RuntimeException(StringDecryptor.decryptString(new byte[]{}, 105));
                }
            } catch (Exception e) {
                // 直接走第2种方式兜底，不抛出任何异常
                newResources = new Resources(
                        assetManager,
                        resources.getDisplayMetrics(),
                        resources.getConfiguration()
                );
            }
            return newResources;
        }

    }

    /**
     * Returns the cached Resources for path and builds it on the first request. The declared
     * checked exceptions come from the reflective AssetManager setup in createResources and reach
     * the caller unchanged. Nothing is cached when they are thrown, so a later call retries.
     */
    @NonNull
    public static Resources loadResources(Context context, Resources baseResources, String path) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        synchronized (cacheLock) {
            Resources newResources = resourcesCache.get(path);
            if (newResources == null) {
                newResources = createResources(context, baseResources, path);
                // Only a non-null instance is stored, so a failed build leaves the path uncached.
                if (newResources == null) {
                    throw new RuntimeException(StringDecryptor.decryptString(new byte[]{}, 155) + path);
                }
                resourcesCache.put(path, newResources);
            }
            return newResources;
        }

    }

    /**
     * Adds one path, choosing the reflective method name by API level: 24 and above, or below. Any
     * Throwable from that attempt, including a missing method, leads to a third method name, whose
     * own exceptions propagate. The method always returns 0, and createResources ignores the
     * result.
     */
    private static int addAssetPathCompat(AssetManager assetManager, String pluginPath) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                ContextUtils.invokeMethod(assetManager, StringDecryptor.decryptString(new byte[]{}, 84), pluginPath);
            } else {
                ContextUtils.invokeMethod(assetManager, NativeDecoder.decodeString(new byte[]{}, 95), pluginPath);
            }
        } catch (Throwable e) {
            ContextUtils.invokeMethod(assetManager, StringDecryptor.decryptString(new byte[]{}, 109), pluginPath);
        }
        return 0;
    }

    /**
     * This helper and the four similar ones below compare the exact runtime class name with a
     * fixed string, so a subclass of the named class does not match.
     */
    private static boolean isPatchedResources(Resources resources) {
        return NativeDecoder.decodeString(new byte[]{}, 117).equals(resources.getClass().getName());
    }

    private static boolean isOemResources(Resources resources) {
        return StringDecryptor.decryptString(new byte[]{}, 247).equals(resources.getClass().getName());
    }

    private static boolean isCustomResources(Resources resources) {
        return StringDecryptor.decryptString(new byte[]{}, 186).equals(resources.getClass().getName());
    }

    private static boolean isExtendedResources(Resources resources) {
        return StringDecryptor.decryptString(new byte[]{}, 164).equals(resources.getClass().getName());
    }

    private static boolean isVendorResources(Resources resources) {
        return NativeDecoder.decodeString(new byte[]{}, 242).equals(resources.getClass().getName());
    }

    /**
     * An inverted test: it is true for every class name except one. As a result, the final else
     * branch in createResourcesForManager runs only when the host class name equals that string.
     */
    private static boolean isOtherResourcesClass(Resources resources) {
        return !NativeDecoder.decodeString(new byte[]{}, 225).equals(resources.getClass().getName());
    }

    /**
     * Fills the new AssetManager in a fixed order before wrapping it. The dexPath call and the
     * host package path call are not guarded, so their exceptions reach loadResources.
     */
    private static Resources createResources(Context context, Resources baseResources, String dexPath) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Created through reflection rather than a public constructor.
        AssetManager assetManager = (AssetManager) ContextUtils.newInstance(AssetManager.class);
        ContextUtils.invokeMethod(assetManager, StringDecryptor.decryptString(new byte[]{}, 83), dexPath);
        // Without a context the host package path is skipped and only an error is logged.
        if (context != null) {
            String appResPath = context.getPackageResourcePath();
            ContextUtils.invokeMethod(assetManager, NativeDecoder.decodeString(new byte[]{}, 12), appResPath);
        } else {
            PluginLog.logError(NativeDecoder.decodeString(new byte[]{}, 33), NativeDecoder.decodeString(new byte[]{}, 46));
        }
        // On API 21 and above, the host's split APKs and the matching shared library files are
        // added too, so their resources also resolve through this manager.
        if (Build.VERSION.SDK_INT >= 21) {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            try {
                // Reads an ApplicationInfo field by name. A null value, a non-array value or
                // non-String elements simply add nothing.
                Object obj = ContextUtils.getField(applicationInfo, NativeDecoder.decodeString(new byte[]{}, 1));
                if (obj != null && obj.getClass().isArray()) {
                    Object[] splitSourceDirs = (Object[]) obj;
                    if (splitSourceDirs.length > 0) {
                        // A Throwable from any one addAssetPath call ends the loop, so later
                        // splits are skipped; the error is only printed.
                        for (Object splitSourceDir : splitSourceDirs) {
                            if (splitSourceDir instanceof String) {
                                addAssetPath(assetManager, (String) splitSourceDir);
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            try {
                // sharedLibraryFiles is a public ApplicationInfo field. Only entries ending with a
                // fixed suffix are added, through addAssetPathCompat, and a Throwable ends this
                // loop too.
                String[] sharedLibraries = applicationInfo.sharedLibraryFiles;
                if (sharedLibraries != null && sharedLibraries.length > 0) {
                    for (String sharedLibrary : sharedLibraries) {
                        if (sharedLibrary != null && sharedLibrary.endsWith(NativeDecoder.decodeString(new byte[]{}, 200))) {
                            addAssetPathCompat(assetManager, sharedLibrary);
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // These base values reach only the final branch of createResourcesForManager; the
        // factories take metrics and configuration from the host context's Resources instead.
        DisplayMetrics displayMetrics = baseResources.getDisplayMetrics();
        Configuration configuration = baseResources.getConfiguration();
        return createResourcesForManager(context, assetManager, displayMetrics, configuration);
    }

    /**
     * Two reflective method names are tried in order, the second after any Throwable from the
     * first. Exceptions from the second propagate to createResources, which catches them for split
     * entries.
     */
    private static void addAssetPath(AssetManager assetManager, String pluginPath) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        try {
            ContextUtils.invokeMethod(assetManager, StringDecryptor.decryptString(new byte[]{}, 98), pluginPath);
        } catch (Throwable e) {
            ContextUtils.invokeMethod(assetManager, NativeDecoder.decodeString(new byte[]{}, 62), pluginPath);
        }
    }

    // Picks a factory matching the runtime class of the host Resources
    private static Resources createResourcesForManager(Context context, AssetManager assetManager, DisplayMetrics displayMetrics, Configuration configuration) {
        // These Resources come from context, not from the baseResources given to loadResources.
        // The tests below run in order and the first match wins.
        Resources hostResources = context.getResources();
        if (isVendorResources(hostResources)) {
            return VendorResourcesFactory.create(hostResources, assetManager);
        } else if (isCustomResources(hostResources)) {
            return CustomResourcesFactory.create(hostResources, assetManager);
        } else if (isExtendedResources(hostResources)) {
            return ExtendedResourcesFactory.create(hostResources, assetManager);
        } else if (isPatchedResources(hostResources)) {
            return PatchedResourcesFactory.create(context, hostResources, assetManager);
        } else if (isOemResources(hostResources)) {
            return OemResourcesFactory.create(hostResources, assetManager);
        } else if (isOtherResourcesClass(hostResources)) {
            return PlainResourcesFactory.create(hostResources, assetManager);
        } else {
            // Reached only for the one class name excluded by isOtherResourcesClass, and uses the
            // base metrics and configuration read in createResources.
            return new Resources(assetManager, displayMetrics, configuration);
        }
    }
}
