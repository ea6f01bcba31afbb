package app.databinding.mapper7;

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

import app.base.mapper.BaseBinderMapper;
import app.common.text.StringDecryptor;
import app.core.databinding.mapper.core.CoreBinderMapper;
import app.core.databinding.mapper.dependency.AppDataBinderMapper;
import app.databinding.generated.GeneratedDataBinderMapper;
import app.extra.databinding.feature.FeatureDataBinderMapper;
import app.extra.databinding.mapper.ExtraDataBinderMapper;
import app.adapt.LayoutDataBinderMapper;
import app.binding.BindingMapper;
import app.module.service.api.ModuleDataBinderMapper;
import app.main.ui.UiDataBinderMapper;

    public class MainDataBinderMapper extends DataBinderMapper {
        private static final SparseIntArray emptyViewTags;

        public static class LayoutIdMap {
            public static final HashMap<String, Integer> layoutIdsByName = new HashMap<>(0);

            private LayoutIdMap() {
            }
        }

        public static class BrIdMap {
            public static final SparseArray<String> brIdNames;

            static {
                SparseArray<String> sparseArray = new SparseArray<>(6);
                brIdNames = sparseArray;
                sparseArray.put(0, NativeDecoder.decodeString(new byte[0], 63));
                sparseArray.put(1, StringDecryptor.decryptString(new byte[0], 124));
                sparseArray.put(2, StringDecryptor.decryptString(new byte[0], 100));
                sparseArray.put(3, StringDecryptor.decryptString(new byte[0], 83));
                sparseArray.put(4, StringDecryptor.decryptString(new byte[0], 124));
                sparseArray.put(5, StringDecryptor.decryptString(new byte[0], 179));
            }

            private BrIdMap() {
            }
        }

        static {
            SparseIntArray sparseIntArray = new SparseIntArray(0);
            emptyViewTags = sparseIntArray;
        }

        @Override // androidx.databinding.DataBinderMapper
        public List<DataBinderMapper> collectDependencies() {
            ArrayList<DataBinderMapper> result = new ArrayList<>(11);
            result.add(new DataBinderMapperImpl());
            result.add(new BaseBinderMapper());
            result.add(new CoreBinderMapper());
            result.add(new AppDataBinderMapper());
            result.add(new GeneratedDataBinderMapper());
            result.add(new LayoutDataBinderMapper());
            result.add(new UiDataBinderMapper());
            result.add(new ModuleDataBinderMapper());
            result.add(new BindingMapper());
            result.add(new ExtraDataBinderMapper());
            result.add(new FeatureDataBinderMapper());
            return result;
        }

        @Override // androidx.databinding.DataBinderMapper
        public String convertBrIdToString(int i) {
            String s = BrIdMap.brIdNames.get(i);
            return s;
        }

        @Override // androidx.databinding.DataBinderMapper
        public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
            int localizedLayoutId = emptyViewTags.get(layoutId);
            if (localizedLayoutId <= 0) {
                return null;
            }
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException(StringDecryptor.decryptString(new byte[0], 172));
            }
            return null;
        }

        @Override // androidx.databinding.DataBinderMapper
        public int getLayoutId(String tag) {
            Integer tmpVal;
            if (tag == null || (tmpVal = LayoutIdMap.layoutIdsByName.get(tag)) == null) {
                return 0;
            }
            return tmpVal.intValue();
        }

        @Override // androidx.databinding.DataBinderMapper
        public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
            if (views == null || views.length == 0) {
                return null;
            }
            int localizedLayoutId = emptyViewTags.get(layoutId);
            if (localizedLayoutId <= 0) {
                return null;
            }
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException(StringDecryptor.decryptString(new byte[0], 131));
            }
            return null;
        }
    }
