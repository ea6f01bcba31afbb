package app.databinding5;

import androidx.fragment.app.Fragment;

import com.Oo.o.Oo.NativeDecoder;

import app.databinding4.PageRegistry;
import app.ui.pager.PagerItem;

public final class FragmentProvider {
    public static final FragmentProvider INSTANCE;

    // Several pages are shown in tabs, a single page is shown directly.
    public final Fragment resolveFragment() {
        if (PageRegistry.companion.getInstance().createDefaultItems().isEmpty()) {
            throw new RuntimeException(NativeDecoder.decodeString(new byte[]{}, 233));
        } else {
            return PageRegistry.companion.getInstance().createDefaultItems().size() > 1 ? (Fragment) (new TabFragment()) : ((PagerItem) PageRegistry.companion.getInstance().createDefaultItems().get(0)).createFragment();
        }
    }

    private FragmentProvider() {
    }

    static {
        FragmentProvider provider = new FragmentProvider();
        INSTANCE = provider;
    }
}
