/*
 * Picks the first screen from the items that AdParamChecker supplies, through the singleton
 * INSTANCE built in the static initializer.
 */
package app.databinding5;

import androidx.fragment.app.Fragment;

import com.Oo.o.Oo.NativeDecoder;

import app.databinding4.AdParamChecker;

public final class FragmentProvider {
    public static final FragmentProvider INSTANCE;

    // Several pages are shown in tabs, a single page is shown directly.
    public final Fragment resolveFragment() {
        // An empty list throws a RuntimeException. Otherwise the list is fetched again for the
        // size test and, for a single item, once more to take item 0.
        if (AdParamChecker.Companion.getInstance().createDefaultItems().isEmpty()) {
            throw new RuntimeException(NativeDecoder.decodeString(new byte[]{}, 233));
        } else {
            return AdParamChecker.Companion.getInstance().createDefaultItems().size() > 1 ? new TabFragment() : AdParamChecker.Companion.getInstance().createDefaultItems().get(0).createFragment();
        }
    }

    private FragmentProvider() {
    }

    static {
        FragmentProvider provider = new FragmentProvider();
        INSTANCE = provider;
    }
}
