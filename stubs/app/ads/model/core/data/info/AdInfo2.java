package app.ads.model.core.data.info;

import android.util.SparseArray;
import java.util.function.Function;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class AdInfo2 {
    public static Function<SparseArray<Object>,Object> animFlags;
}
