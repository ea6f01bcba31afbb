/*
 * Chooses and builds an adapter that puts a ProviderDelegate behind one of two calling styles. A
 * flag in the Bundle selects PluginProviderWrapper, which receives calls as a method id plus a
 * PluginValueSet and unpacks the arguments by fixed integer keys. A match on the provider class
 * name selects ProviderWrapper, which exposes the delegate through ITTProvider. Both wrappers
 * forward each operation to the delegate they hold. With a null delegate they return null for
 * object results and 0 for counts, and do nothing for void calls.
 */
package com.bytedance.sdk.openadsdk.core.log;

import app.common.text.StringDecryptor;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.ITTProvider;
import com.bytedance.sdk.openadsdk.core.plugin.PluginFunction;


public class ProviderBridge {
    /**
     * The Bundle flag is checked first, so it wins even when the class name also matches; with
     * neither, the result is null.
     */
    public static Object create(ProviderDelegate provider, Class providerClass, Bundle param) {
        if (hasProviderFlag(param)) {
            return new PluginProviderWrapper(provider);
        }
        
        if (isProviderClass(providerClass)) {
            return new ProviderWrapper(provider);
        }

        return null;
    }

    /**
     * A null class returns false before the Bundle is read, so here the flag alone is not enough,
     * although create would accept it.
     */
    public static boolean isProviderRequest(Class provider, Bundle param) {
        if (provider == null) return false;

        return isProviderClass(provider) || hasProviderFlag(param);
    }

    private static boolean isProviderClass(Class provider) {
        // Compares against the fully qualified name from getName, so a subclass or an otherwise
        // identical class under another name does not match.
        return provider != null && StringDecryptor.decrypt(new byte[]{}, 192).equals(provider.getName());
    }

    private static boolean hasProviderFlag(Bundle param) {
        // Bundle.getBoolean returns false for a missing key, so an absent flag and a null Bundle
        // both count as not set.
        return param != null && param.getBoolean(StringDecryptor.decrypt(new byte[]{}, 29));
    }

    /**
     * Serves the same delegate either by direct ProviderDelegate calls or through applyFunction,
     * which PluginFunction.apply reaches.
     */
    public static class PluginProviderWrapper extends PluginFunction implements ProviderDelegate {
        private ProviderDelegate provider;

        public PluginProviderWrapper(ProviderDelegate provider) {
            this.provider = provider;
        }

        @Override
        public <T> T applyFunction(int methodId, PluginValueSet value, Class<T> returnType) {
            // Argument keys: -7999921 is the Uri and -7999922 holds ContentValues for update and
            // insert but the projection array for query. -7999923 is the selection, -7999924 the
            // selection args, -7999925 the sort order and -7999920 the Context. returnType is not
            // used.
            switch (methodId) {
                case -7999907:
                    if (provider != null) {
                        Uri uri = value.objectValue(-7999921, Uri.class);
                        ContentValues values = value.objectValue(-7999922, ContentValues.class);
                        String selection = value.stringValue(-7999923, null);
                        String[] selectionArgs = value.objectValue(-7999924, String[].class);

                        // update and delete return a boxed 0 without a delegate, while insert,
                        // query and getType break out and return null.
                        return (T) (Integer) update(uri, values, selection, selectionArgs);
                    } else {
                        return (T) (Integer) 0;
                    }
                case -7999906:
                    if (provider != null) {
                        Uri uri = value.objectValue(-7999921, Uri.class);
                        String selection = value.stringValue(-7999923, null);
                        String[] selectionArgs = value.objectValue(-7999924, String[].class);

                        return (T) (Integer) delete(uri, selection, selectionArgs);
                    } else {
                        return (T) (Integer) 0;
                    }
                case -7999905:
                    if (provider != null) {
                        Uri uri = value.objectValue(-7999921, Uri.class);
                        ContentValues values = value.objectValue(-7999922, ContentValues.class);

                        return (T) (Uri) insert(uri, values);
                    }
                    break;
                case -7999904:
                    if (provider != null) {
                        Uri uri = value.objectValue(-7999921, Uri.class);
                        String[] projection = value.objectValue(-7999922, String[].class);
                        String selection = value.stringValue(-7999923, null);
                        String[] selectionArgs = value.objectValue(-7999924, String[].class);
                        String sortOrder = value.stringValue(-7999925, null);

                        return (T) (Cursor) query(uri, projection, selection, selectionArgs, sortOrder);
                    }
                    break;
                case -7999903:
                    if (provider != null) {
                        Uri uri = value.objectValue(-7999921, Uri.class);

                        return (T) (String) getType(uri);
                    }
                    break;
                case -7999902:
                    // No delegate check is needed here because init and getTableName do their own
                    // null check.
                    init();
                    break;
                case -7999901:
                    return (T) (String) getTableName();
                case -7999900:
                    if (provider != null) {
                        Context context = value.objectValue(-7999920, Context.class);
                        injectContext(context);
                    }
                    break;
            }

            // Reached by unknown method ids, by void operations and by object operations without a
            // delegate.
            return null;
        }

        /**
         * This method and each one after it in this class forward to the delegate, or fall back to
         * null, 0 or a no-op when the delegate is null.
         */
        @Override
        public String getTableName() {
            return provider != null ? provider.getTableName() : null;
        }

        @Override
        public void injectContext(Context context) {
            if (provider != null) {
                provider.injectContext(context);
            }
        }

        @Override
        public void init() {
            if (provider != null) {
                provider.init();
            }
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return provider != null ? provider.insert(uri, values) : null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return provider != null ? provider.delete(uri, selection, selectionArgs) : 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return provider != null ? provider.update(uri, values, selection, selectionArgs) : 0;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return provider != null ? provider.query(uri, projection, selection, selectionArgs, sortOrder) : null;
        }

        @Override
        public String getType(Uri uri) {
            return provider != null ? provider.getType(uri) : null;
        }
    }

    /**
     * Offers the same forwarding with the same null fallbacks, but only through direct method
     * calls, with no method-id dispatch.
     */
    public static class ProviderWrapper implements ITTProvider, ProviderDelegate {
        private ProviderDelegate provider;

        public ProviderWrapper(ProviderDelegate provider) {
            this.provider = provider;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return provider != null ? provider.delete(uri, selection, selectionArgs) : 0;
        }

        @Override
        public String getTableName() {
            return provider != null ? provider.getTableName() : null;
        }

        @Override
        public String getType(Uri uri) {
            return provider != null ? provider.getType(uri) : null;
        }

        @Override
        public void init() {
            if (provider != null) {
                provider.init();
            }
        }

        @Override
        public void injectContext(Context context) {
            if (provider != null) {
                provider.injectContext(context);
            }
        }

        @Override
        public Uri insert(Uri uri, ContentValues contentValues) {
            return provider != null ? provider.insert(uri, contentValues) : null;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return provider != null ? provider.query(uri, projection, selection, selectionArgs, sortOrder) : null;
        }

        @Override
        public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
            return provider != null ? provider.update(uri, contentValues, selection, selectionArgs) : 0;
        }
    }

    /**
     * The data operations take the same arguments as Android ContentProvider's insert, delete,
     * update, query and getType. They sit beside a table name, context injection and init.
     */
    public interface ProviderDelegate {
        String getTableName();

        void injectContext(Context context);

        void init();

        Uri insert(Uri uri, ContentValues contentValues);

        int delete(Uri uri, String selection, String[] selectionArgs);

        int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs);

        Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder);

        String getType(Uri uri);
    }
}
