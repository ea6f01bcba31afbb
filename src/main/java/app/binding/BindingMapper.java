/*
 * Acts as a data-binding mapper that holds no layouts of its own. It hands lookups to thirteen
 * dependency mappers and resolves BR ids to names through a six-entry table. It answers
 * layout-name and binder requests from tables created empty. Both getDataBinder overloads read
 * tagRequiredIds, which starts with no entries, so they return null unless an entry is added.
 */
package app.binding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.Oo.o.Oo.NativeDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.base.binding.BaseBinderMapper;
import app.common.text.StringDecryptor;
import app.extra.databinding.mapper.core.ExtraDataBinderMapper;
import app.databinding.generated.GeneratedDataBinderMapper;
import app.adapt.LayoutDataBinderMapper;
import app.databinding.content2.ContentDataBinderMapper;
import app.module.service.api.ModuleDataBinderMapper;
import app.binding.feature.FeatureDataBinderMapper;
import app.module.media.core.MediaDataBinderMapper;

public class BindingMapper extends DataBinderMapper {
    /**
     * A positive value for a layout id makes getDataBinder throw when the view's tag is null;
     * absent ids read as 0 and skip that check.
     */
    private static final SparseIntArray tagRequiredIds;

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 13 matches the number of mappers added below, and the list keeps them in the
        // order they are added.
        List<DataBinderMapper> mappers = new ArrayList<>(13);
        mappers.add(new DataBinderMapperImpl());
        mappers.add(new BaseBinderMapper());
        mappers.add(new ExtraDataBinderMapper());
        // Fully qualified because several dependency classes share the simple name
        // AppDataBinderMapper.
        mappers.add(new app.extra.databinding.mapper.main.AppDataBinderMapper());
        mappers.add(new GeneratedDataBinderMapper());
        mappers.add(new LayoutDataBinderMapper());
        mappers.add(new app.module.ui.AppDataBinderMapper());
        mappers.add(new ModuleDataBinderMapper());
        mappers.add(new FeatureDataBinderMapper());
        mappers.add(new ContentDataBinderMapper());
        mappers.add(new MediaDataBinderMapper());
        mappers.add(new app.library.databinding.dependency.AppDataBinderMapper());
        mappers.add(new app.library.databinding.components.AppDataBinderMapper());
        return mappers;
    }

    static {
        // Created with no entries, so every get on it returns the default 0.
        SparseIntArray required = new SparseIntArray(0);
        tagRequiredIds = required;
    }

    @Override
    public String convertBrIdToString(int i) {
        // Ids outside 0 to 5 give null, since SparseArray.get returns null for absent keys.
        return BrIdMap.brIdNames.get(i);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // Short-circuiting means view.getTag() is only read when the entry is positive. With the
        // empty table no id has a positive entry, so the check is skipped and null is returned.
        if (tagRequiredIds.get(i) > 0 && view.getTag() == null) {
            throw new RuntimeException(StringDecryptor.decryptString(new byte[]{}, 77));
        }
        return null;
    }

    @Override
    public int getLayoutId(String str) {
        Integer num;
        // Null names and names missing from the map both fall through to 0; with the empty map,
        // getLayoutId("x") returns 0.
        if (str != null && (num = LayoutIdMap.layoutIds.get(str)) != null) {
            return num;
        }
        return 0;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // Null or empty arrays are rejected before viewArr[0] is read, and only the first view's
        // tag is tested.
        if (viewArr != null && viewArr.length != 0 && tagRequiredIds.get(i) > 0 && viewArr[0].getTag() == null) {
            throw new RuntimeException(NativeDecoder.decodeString(new byte[]{}, 79));
        }
        return null;
    }

    public static class LayoutIdMap {
        /**
         * Created empty, so every name lookup in getLayoutId misses.
         */
        public static final HashMap<String, Integer> layoutIds;

        private LayoutIdMap() {
        }

        static {
            HashMap<String, Integer> hashMap = new HashMap<>(0);
            layoutIds = hashMap;
        }
    }

    public static class BrIdMap {
        /**
         * Filled once when the class loads, with six entries keyed 0 to 5.
         */
        public static final SparseArray<String> brIdNames;

        private BrIdMap() {
        }

        static {
            SparseArray<String> sparseArray = new SparseArray<>(6);
            brIdNames = sparseArray;
            sparseArray.put(0, StringDecryptor.decryptString(new byte[]{}, 67));
            sparseArray.put(1, StringDecryptor.decryptString(new byte[]{}, 128));
            sparseArray.put(2, StringDecryptor.decryptString(new byte[]{}, 223));
            sparseArray.put(3, StringDecryptor.decryptString(new byte[]{}, 97));
            sparseArray.put(4, StringDecryptor.decryptString(new byte[]{}, 24));
            sparseArray.put(5, StringDecryptor.decryptString(new byte[]{}, 71));
        }
    }
}
