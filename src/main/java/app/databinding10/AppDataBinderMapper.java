package app.databinding10;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.adapt.LayoutDataBinderMapper;
import app.common.text.StringDecryptor;
import app.library.ui.binding.common.CommonDataBinderMapper;
import app.library.ui.binding.core.CoreBinderMapper;
import app.databinding.generated.GeneratedDataBinderMapper;
import app.main.base.databinding10.layout.ContentLayoutBinding;
import app.main.base.databinding10.layout.FooterLayoutBinding;
import app.main.base.databinding10.layout.ItemLayoutBinding;
import app.main.base.databinding10.layout.RootLayoutBinding;
import com.rkwh.ztztzs.R;
import com.Oo.o.Oo.NativeDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  private static final int LAYOUT_TYPE_ONE = 1;

  private static final int LAYOUT_TYPE_TWO = 2;

  private static final int LAYOUT_TYPE_THREE = 3;

  private static final int LAYOUT_TYPE_FOUR = 4;

  private static final SparseIntArray layoutIdsByRes = new SparseIntArray(4);

  static {
    layoutIdsByRes.put(R.layout.ms7, LAYOUT_TYPE_ONE);
    layoutIdsByRes.put(R.layout.g00, LAYOUT_TYPE_TWO);
    layoutIdsByRes.put(R.layout.eh8, LAYOUT_TYPE_THREE);
    layoutIdsByRes.put(R.layout.xrq, LAYOUT_TYPE_FOUR);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new DataBinderMapperImpl());
    result.add(new CoreBinderMapper());
    result.add(new CommonDataBinderMapper());
    result.add(new GeneratedDataBinderMapper());
    result.add(new LayoutDataBinderMapper());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String id = BrIdLookup.BR_NAMES.get(localId);
    return id;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    int localizedLayoutId = layoutIdsByRes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException(NativeDecoder.decodeString(new byte[]{}, 41));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_TYPE_ONE: {
          if(StringDecryptor.decryptString(new byte[]{}, 162).equals(tag)) {
            return new RootLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(StringDecryptor.decryptString(new byte[]{}, 30) + tag);
        }
        case  LAYOUT_TYPE_TWO: {
          if(NativeDecoder.decodeString(new byte[]{}, 234).equals(tag)) {
            return new ContentLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[]{}, 150) + tag);
        }
        case  LAYOUT_TYPE_THREE: {
          if(NativeDecoder.decodeString(new byte[]{}, 78).equals(tag)) {
            return new ItemLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[]{}, 1) + tag);
        }
        case  LAYOUT_TYPE_FOUR: {
          if(StringDecryptor.decryptString(new byte[]{}, 205).equals(tag)) {
            return new FooterLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[]{}, 115) + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.LAYOUT_IDS.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdsByRes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecryptor.decryptString(new byte[]{}, 103));
      }
    }
    return null;
  }

  public static class LayoutIdLookup {
    public static final HashMap<String, Integer> LAYOUT_IDS;
    static {
      LAYOUT_IDS = new HashMap<String, Integer>(4);
      LAYOUT_IDS.put(StringDecryptor.decryptString(new byte[]{}, 155), R.layout.ms7);
      LAYOUT_IDS.put(StringDecryptor.decryptString(new byte[]{}, 144), R.layout.g00);
      LAYOUT_IDS.put(NativeDecoder.decodeString(new byte[]{}, 142), R.layout.eh8);
      LAYOUT_IDS.put(NativeDecoder.decodeString(new byte[]{}, 193), R.layout.xrq);
    }

    private LayoutIdLookup() {
    }
  }

  public static class BrIdLookup {
    public static final SparseArray<String> BR_NAMES = new SparseArray<String>(2);
    static {
      BR_NAMES.put(0, NativeDecoder.decodeString(new byte[]{}, 255));
      BR_NAMES.put(1, StringDecryptor.decryptString(new byte[]{}, 71));
    }

    private BrIdLookup() {
    }
  }
}
