package app.binding.dependency;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.adapt.LayoutDataBinderMapper;
import app.common.text.StringDecryptor;
import app.databinding.core.CoreBinderMapper;
import app.databinding.extra.ExtraDataBinderMapper;
import app.databinding.generated.GeneratedDataBinderMapper;
import app.ui.binding.BindingForLayoutFive;
import app.ui.binding.BindingForLayoutFour;
import app.ui.binding.BindingForLayoutOne;
import app.ui.binding.BindingForLayoutSix;
import app.ui.binding.BindingForLayoutThree;
import app.ui.binding.BindingForLayoutTwo;

import com.Oo.o.Oo.NativeDecoder;
import com.rkwh.ztztzs.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DataBinderMapper
 * 应用主映射类，用于绑定布局文件与数据绑定类。
 * 负责布局 ID 的映射、依赖类的聚合以及动态绑定对象的生成。
 */
public class AppDataBinderMapper extends DataBinderMapper {

    // ---------------------------------------------------------------
    // 布局编号常量（对应 LAYOUT_IDS_BY_CODE）
    // ---------------------------------------------------------------

    /** 布局编号 1 – im1.xml */
    private static final int LAYOUT_CODE_1 = 1;

    /** 布局编号 2 – a7t.xml */
    private static final int LAYOUT_CODE_2 = 2;

    /** 布局编号 6 – l6b.xml */
    private static final int LAYOUT_CODE_6 = 6;

    /** 布局编号 4 – q8z.xml */
    private static final int LAYOUT_CODE_4 = 4;

    /** 布局编号 5 – v1c.xml */
    private static final int LAYOUT_CODE_5 = 5;

    /** 布局编号 3 – sys.xml */
    private static final int LAYOUT_CODE_3 = 3;

    /**
     * 布局资源 ID 到内部编号的映射表。
     * key 为布局资源 ID，value 为对应布局编号。
     */
    private static final SparseIntArray LAYOUT_IDS_BY_CODE = new SparseIntArray(6);

    static {
        // 建立布局资源 ID 与编号的映射关系
        LAYOUT_IDS_BY_CODE.put(R.layout.im1, LAYOUT_CODE_1);
        LAYOUT_IDS_BY_CODE.put(R.layout.a7t, LAYOUT_CODE_2);
        LAYOUT_IDS_BY_CODE.put(R.layout.l6b, LAYOUT_CODE_6);
        LAYOUT_IDS_BY_CODE.put(R.layout.q8z, LAYOUT_CODE_4);
        LAYOUT_IDS_BY_CODE.put(R.layout.v1c, LAYOUT_CODE_5);
        LAYOUT_IDS_BY_CODE.put(R.layout.sys, LAYOUT_CODE_3);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // 聚合所有依赖的 DataBinderMapper
        ArrayList<DataBinderMapper> deps = new ArrayList<>(7);
        deps.add(new DataBinderMapperImpl());
        deps.add(new CoreBinderMapper());
        deps.add(new ExtraDataBinderMapper());
        deps.add(new GeneratedDataBinderMapper());
        deps.add(new app.databinding.layout5.LayoutDataBinderMapper());
        deps.add(new LayoutDataBinderMapper());
        deps.add(new app.databinding10.AppDataBinderMapper());
        return deps;
    }

    @Override
    public String convertBrIdToString(int internalId) {
        // 根据 BR ID 获取字段名称
        return BrIdNames.BR_ID_NAMES.get(internalId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View rootView, int layoutCode) {
        int layoutId = LAYOUT_IDS_BY_CODE.get(layoutCode);
        if (layoutId <= 0) {
            return null;
        }

        Object tag = rootView.getTag();
        if (tag == null) {
            throw new RuntimeException(NativeDecoder.decodeString(new byte[]{}, 109));
        }

        // 根据布局编号选择对应的数据绑定类
        switch (layoutId) {
            case LAYOUT_CODE_1:
                if (!NativeDecoder.decodeString(new byte[]{}, 2).equals(tag)) {
                    throw new IllegalArgumentException(StringDecryptor.decryptString(new byte[]{}, 119) + tag);
                }
                return new BindingForLayoutOne(component, rootView);

            case LAYOUT_CODE_2:
                if (!StringDecryptor.decryptString(new byte[]{}, 10).equals(tag)) {
                    throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[]{}, 61) + tag);
                }
                return new BindingForLayoutTwo(component, rootView);

            case LAYOUT_CODE_3:
                if (!NativeDecoder.decodeString(new byte[]{}, 61).equals(tag)) {
                    throw new IllegalArgumentException(StringDecryptor.decryptString(new byte[]{}, 84) + tag);
                }
                return new BindingForLayoutThree(component, rootView);

            case LAYOUT_CODE_4:
                if (!NativeDecoder.decodeString(new byte[]{}, 138).equals(tag)) {
                    throw new IllegalArgumentException(StringDecryptor.decryptString(new byte[]{}, 211) + tag);
                }
                return new BindingForLayoutFour(component, rootView);

            case LAYOUT_CODE_5:
                if (!StringDecryptor.decryptString(new byte[]{}, 195).equals(tag)) {
                    throw new IllegalArgumentException(StringDecryptor.decryptString(new byte[]{}, 43) + tag);
                }
                return new BindingForLayoutFive(component, rootView);

            case LAYOUT_CODE_6:
                if (!StringDecryptor.decryptString(new byte[]{}, 12).equals(tag)) {
                    throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[]{}, 1) + tag);
                }
                return new BindingForLayoutSix(component, rootView);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutCode) {
        if (views == null || views.length == 0) {
            return null;
        }
        int layoutId = LAYOUT_IDS_BY_CODE.get(layoutCode);
        if (layoutId > 0 && views[0].getTag() == null) {
            throw new RuntimeException(NativeDecoder.decodeString(new byte[]{}, 96));
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer id = LayoutIds.LAYOUT_IDS_BY_NAME.get(tag);
        return (id == null) ? 0 : id;
    }

    // ---------------------------------------------------------------
    // 内部静态工具类 - 布局名称与字段名称映射
    // ---------------------------------------------------------------

    /**
     * 布局名称与布局资源 ID 的映射表。
     * key 为布局标签名，value 为布局资源 ID。
     */
    public static class LayoutIds {

        private LayoutIds() {
            // 工具类不提供实例化
        }

        public static final HashMap<String, Integer> LAYOUT_IDS_BY_NAME =
                new HashMap<>(6);

        static {
            LAYOUT_IDS_BY_NAME.put(StringDecryptor.decryptString(new byte[]{}, 132), R.layout.im1);
            LAYOUT_IDS_BY_NAME.put(StringDecryptor.decryptString(new byte[]{}, 70), R.layout.a7t);
            LAYOUT_IDS_BY_NAME.put(StringDecryptor.decryptString(new byte[]{}, 236), R.layout.sys);
            LAYOUT_IDS_BY_NAME.put(StringDecryptor.decryptString(new byte[]{}, 88), R.layout.q8z);
            LAYOUT_IDS_BY_NAME.put(NativeDecoder.decodeString(new byte[]{}, 241), R.layout.v1c);
            LAYOUT_IDS_BY_NAME.put(StringDecryptor.decryptString(new byte[]{}, 66), R.layout.l6b);
        }
    }

    /**
     * 内部 BR ID 与字段名称的映射工具类。
     */
    public static class BrIdNames {

        private BrIdNames() {
            // 工具类不提供实例化
        }

        public static final SparseArray<String> BR_ID_NAMES = new SparseArray<>(4);

        static {
            BR_ID_NAMES.put(0, StringDecryptor.decryptString(new byte[]{}, 61));
            BR_ID_NAMES.put(1, StringDecryptor.decryptString(new byte[]{}, 89));
            BR_ID_NAMES.put(2, NativeDecoder.decodeString(new byte[]{}, 112));
            BR_ID_NAMES.put(3, NativeDecoder.decodeString(new byte[]{}, 174));
        }
    }
}
