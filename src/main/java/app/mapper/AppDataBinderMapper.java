/*
 * Resolves binding classes for one layout, R.layout.p1c, and hands all other layouts to the seven
 * mappers from collectDependencies. getDataBinder turns the layout id into a key through
 * layoutIdsByKey, and it builds FrameLayoutBindingImpl only when the root view's tag equals a
 * StringDecryptor result. LayoutIdMap and BrIdMap supply the reverse lookups by tag and by BR id.
 */
package app.mapper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.base.binding.BaseBinderMapper;
import app.common.text.StringDecryptor;
import app.library.common.CommonBinderMapper;
import app.library.extra.ExtraBinderMapper;
import app.databinding.layout.LayoutBinderMapper;
import app.databinding.mapper.ModuleDataBinderMapper;
import app.library.widget.WidgetBinderMapper;
import app.ui.binding.layout2.FrameLayoutBindingImpl;

import com.rkwh.ztztzs.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
    private static final int LAYOUT_FRAMELAYOUT = 1;
    /**
     * SparseIntArray.get gives 0 for a missing key, so every layout except R.layout.p1c yields 0
     * and getDataBinder returns null for it.
     */
    public static final SparseIntArray layoutIdsByKey = new SparseIntArray(1);
    static {
        layoutIdsByKey.put(R.layout.p1c,LAYOUT_FRAMELAYOUT);
    }

    /**
     * 返回依赖模块的映射类
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list is built on each call.
        ArrayList sMappers = new ArrayList(7);
        sMappers.add(new DataBinderMapperImpl());
        sMappers.add(new ModuleDataBinderMapper());
        sMappers.add(new WidgetBinderMapper());
        sMappers.add(new LayoutBinderMapper());
        sMappers.add(new CommonBinderMapper());
        sMappers.add(new ExtraBinderMapper());
        sMappers.add(new BaseBinderMapper());
        return sMappers;
    }

    /**
     * brId转换为对应字符串
     */
    @Override
    public String convertBrIdToString(int i){
        // Only BR id 0 has an entry; SparseArray.get returns null for any other id.
        return  AppDataBinderMapper.BrIdMap.brIds.get(i);
    }

    /**
     * 获取数据绑定
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutIdKey) {
        int id = layoutIdsByKey.get(layoutIdKey);
        if (id > 0) {
            Object tag = view.getTag();
            // Without a tag the root cannot be checked against the expected variant, so the call
            // fails instead of guessing.
            if (tag == null) {
                throw new RuntimeException(StringDecryptor.decryptString(new byte[]{}, 136));
            }
            if (id == LAYOUT_FRAMELAYOUT) {
                // equals runs on the decrypted string, so a tag of another type or value fails the
                // match and reaches the exception below, which appends the tag.
                if (StringDecryptor.decryptString(new byte[]{}, 99).equals(tag)) {
                    return new FrameLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringDecryptor.decryptString(new byte[]{}, 7)+ tag);
            }
        }
        return null;

    }

    /**
     * 获取布局id
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // A tag with no entry, like a null tag, resolves to 0.
        Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
        return tmpVal != null?tmpVal.intValue():0;
    }

    /**
     * 获取数据绑定
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutIdKey) {
        // Never builds a binding: it only throws when the first view of a known layout lacks a
        // tag, and otherwise returns null, also for a null or empty array.
        if (views != null && views.length != 0 && layoutIdsByKey.get(layoutIdKey) > 0 && views[0].getTag() == null) {
            throw new RuntimeException(StringDecryptor.decryptString(new byte[]{}, 245));
        }
        return null;
    }

    /**
     * 布局标签到布局id的映射
     */
    public static class LayoutIdMap {
        public static final HashMap<String, Integer> layoutIds;

        static {
            layoutIds = new HashMap(1);
            layoutIds.put(StringDecryptor.decryptString(new byte[]{}, 175), R.layout.p1c);
        }
    }

    /**
     * BR id到变量名的映射
     */
    public static class BrIdMap {

        public static final SparseArray<String> brIds;

        static {
            brIds = new SparseArray<>(1);
            brIds.put(0, StringDecryptor.decryptString(new byte[]{}, 15));
        }
    }
}
