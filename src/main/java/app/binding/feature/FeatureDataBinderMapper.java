package app.binding.feature;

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

import app.common.text.StringDecryptor;
import app.adapt.LayoutDataBinderMapper;
import app.binding.base.BaseBinderMapper;
import app.binding.extra.ExtraDataBinderMapper;
import app.databinding.generated.GeneratedDataBinderMapper;
import app.databinding.content2.ContentDataBinderMapper;
import app.databinding.media.MediaDataBinderMapper;
import app.module.service.api.ModuleDataBinderMapper;

public class FeatureDataBinderMapper extends DataBinderMapper {
    private static final SparseIntArray featureLayoutIds = new SparseIntArray(0);

    public static class FeatureBrIdNames {
        public static final SparseArray<String> featureNames;

        static {
            SparseArray<String> sparseArray = new SparseArray<>(6);
            featureNames = sparseArray;
            sparseArray.put(0, StringDecryptor.decryptString(new byte[]{}, 80));
            featureNames.put(1, NativeDecoder.decodeString(new byte[]{}, 252));
            featureNames.put(2, StringDecryptor.decryptString(new byte[]{}, 130));
            featureNames.put(3, NativeDecoder.decodeString(new byte[]{}, 222));
            featureNames.put(4, NativeDecoder.decodeString(new byte[]{}, 183));
            featureNames.put(5, StringDecryptor.decryptString(new byte[]{}, 209));
        }

        private FeatureBrIdNames() {
        }
    }

    public static class FeatureLayoutIds {
        public static final HashMap<String, Integer> featureLayoutIdMap;

        private FeatureLayoutIds() {
        }

        static {
            HashMap<String, Integer> hashMap = new HashMap<>(0);
            featureLayoutIdMap = hashMap;
        }
    }

    @Override
    public String convertBrIdToString(int i) {
        return FeatureBrIdNames.featureNames.get(i);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList arrayList = new ArrayList(13);
        arrayList.add(new DataBinderMapperImpl());
        arrayList.add(new BaseBinderMapper());
        arrayList.add(new ExtraDataBinderMapper());
        arrayList.add(new app.databinding.AppDataBinderMapper());
        arrayList.add(new GeneratedDataBinderMapper());
        arrayList.add(new LayoutDataBinderMapper());
        arrayList.add(new app.ui.mapper.AppDataBinderMapper());
        arrayList.add(new ModuleDataBinderMapper());
        arrayList.add(new ContentDataBinderMapper());
        arrayList.add(new app.databinding6.AppDataBinderMapper());
        arrayList.add(new MediaDataBinderMapper());
        arrayList.add(new app.binding.dependency.AppDataBinderMapper());
        arrayList.add(new app.databinding10.AppDataBinderMapper());
        return arrayList;
    }

    @Override
    public int getLayoutId(String key) {
        if (key == null) {
            return 0;
        }
        Integer num = FeatureLayoutIds.featureLayoutIdMap.get(key);
        if (num != null) {
            return num.intValue();
        }
        return 0;
    }

    // Fails when a known layout's root view carries no binding tag
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        if (featureLayoutIds.get(i) > 0 && view.getTag() == null) {
            throw new RuntimeException(
                    NativeDecoder.decodeString(new byte[]{}, 236));
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        if (viewArr != null && viewArr.length != 0 && featureLayoutIds.get(i) > 0 && viewArr[0].getTag() == null) {
            throw new RuntimeException(
                    StringDecryptor.decryptString(new byte[]{}, 198));
        }
        return null;
    }
}
