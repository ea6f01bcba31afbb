package app.bridge.proto.value.builder.impl;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.SparseArray;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.component.image.ImageCallback;
import com.bytedance.sdk.openadsdk.core.imageload.ImageRequest;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class ValueSetBuilder {
    public static ValueSetBuilder.From from(SparseArray<Object> p0) { return null; }

    public static class From {
        public ValueSet build() { return null; }
        public ValueSetBuilder.From setResultType(int p0) { return null; }
        public void load(ImageRequest p0) {}
        public Rect backupUrl(Object p0) { return null; }
        public ValueSetBuilder.From setActionId(int p0) { return null; }
        public PluginValueSet valueSet() { return null; }
        public ValueSetBuilder.From.MethodId methodId(int p0) { return null; }
        public ValueSetBuilder.From setBitmapConfig(Bitmap.Config p0) { return null; }
        public void into(ImageCallback p0) {}

        public static class MethodId {
            public app.plugin.proto.values.builder.impl.AdInfo2 returnType(Class<Void> p0) { return null; }
        }
    }
}
