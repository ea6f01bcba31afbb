package plugin.proto.values.builder.sparse.core;

import android.util.SparseArray;
import com.bytedance.sdk.component.eventlog.api.ConfigEntry;
import java.util.function.Function;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class AdInfo2 {
    public static Function<SparseArray<Object>,Object> animFlags;
    public static ConfigEntry.Builder obtainBuilder() { return null; }
    public static app.bridge.values.proto.builder.util.AdInfo2.FromArray fromArray(SparseArray<Object> p0) { return null; }
}
