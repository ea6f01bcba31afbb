package app.navigation.router.support;

import com.didi.drouter.utils.TextUtils;

/** Text helpers of the route entries, over the router library's own. */
public final class ActivityHost {

    private ActivityHost() {
    }

    /** The text, or "" for null. */
    public static String normalize(String text) {
        return TextUtils.getNonNull(text);
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }
}
