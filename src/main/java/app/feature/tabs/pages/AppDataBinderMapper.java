/*
 * Maps layout resource ids and layout tags to the two concrete bindings: R.layout.p3f to
 * TabsLayoutBindingImpl and R.layout.fp_ to ItemBindingImpl. getDataBinder turns the layout id
 * into a local code through layoutCodes and requires the root view's tag to equal the expected
 * text for that layout before it builds the binding. Unknown layouts yield null.
 * collectDependencies lists further mappers to consult, and getLayoutId and convertBrIdToString
 * answer lookups from two static tables filled with text from StringDecryptor and NativeDecoder.
 */
package app.feature.tabs.pages;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.Oo.o.Oo.NativeDecoder;
import com.rkwh.ztztzs.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.common.text.StringDecryptor;
import app.databinding.layout3.ItemBindingImpl;
import app.databinding.layout3.TabsLayoutBindingImpl;

public class AppDataBinderMapper extends DataBinderMapper {
    /**
     * Codes start at 1 because SparseIntArray.get returns 0 for an absent key, and getDataBinder
     * reads 0 as an unknown layout.
     */
    private static final int TABS_LAYOUT_ID = 1;
    private static final int ITEM_LAYOUT_ID = 2;
    private static final SparseIntArray layoutCodes = new SparseIntArray(2);

    static {
        layoutCodes.put(R.layout.p3f, TABS_LAYOUT_ID);
        layoutCodes.put(R.layout.fp_, ITEM_LAYOUT_ID);
    }

    public static class PageRegistry {
        /**
         * The keys are layout tags and the values are layout resource ids; getLayoutId reads from
         * this table.
         */
        public static final HashMap<String, Integer> items = new HashMap<>(2);
        static {
            items.put(StringDecryptor.decryptString(new byte[]{}, 130), R.layout.p3f);
            items.put(StringDecryptor.decryptString(new byte[]{}, 121), R.layout.fp_);
        }
        private PageRegistry(){}
    }

    public static class BrIdNames {
        /**
         * Indexed by local BR ids 0 to 4; convertBrIdToString returns null for any id outside that
         * range.
         */
        public static final SparseArray<String> names = new SparseArray<>(5);
        static {
            names.put(0, NativeDecoder.decodeString(new byte[]{}, 169));
            names.put(1, NativeDecoder.decodeString(new byte[]{}, 202));
            names.put(2, StringDecryptor.decryptString(new byte[]{}, 35));
            names.put(3, StringDecryptor.decryptString(new byte[]{}, 190));
            names.put(4, NativeDecoder.decodeString(new byte[]{}, 74));
        }
        private BrIdNames(){}
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> dependencies = new ArrayList<>(2);
        // These two mappers are listed alongside this one so that layouts they handle can also be
        // resolved.
        dependencies.add(new DataBinderMapperImpl());
        dependencies.add(new app.feature.shared.AppDataBinderMapper());
        return dependencies;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return BrIdNames.names.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int key = layoutCodes.get(layoutId);
        // For example, a layout id that is not in layoutCodes gives key 0, and the method returns
        // null.
        if (key <= 0) {
            return null;
        }

        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException(NativeDecoder.decodeString(new byte[]{}, 186));
        }

        if (key == TABS_LAYOUT_ID) {
            // equals is called on the decoded text, so a tag that is not a String fails the check
            // and leads to the exception.
            if (!StringDecryptor.decryptString(new byte[]{}, 26).equals(tag)) {
                throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[]{}, 166) + tag);
            }
            return new TabsLayoutBindingImpl(bindingComponent, view);
        } else if (key == ITEM_LAYOUT_ID) {
            if (!StringDecryptor.decryptString(new byte[]{}, 207).equals(tag)) {
                throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[]{}, 55) + tag);
            }
            return new ItemBindingImpl(bindingComponent, view);
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = PageRegistry.items.get(tag);
        // An unknown tag gives 0, the same result as a null tag.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Only the first view's tag is checked, and only for a known layout; every path that does
        // not throw returns null.
        if (views != null && views.length != 0) {
            int key = layoutCodes.get(layoutId);
            if (key > 0) {
                Object tag = views[0].getTag();
                if (tag == null) {
                    throw new RuntimeException(StringDecryptor.decryptString(new byte[]{}, 35));
                }
            }
        }
        return null;
    }
}
