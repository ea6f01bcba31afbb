package app.adapt;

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
import app.main.adapt.databinding.AdEvent;
import app.main.adapt.databinding.AdParamChecker;
import app.main.adapt.databinding.AppComponent;
import app.main.adapt.databinding.SplashAdManager;
import app.main.adapt.databinding.WallpaperChangeReceiver;

public class LayoutDataBinderMapper extends DataBinderMapper {
  private static final int LAYOUT_TYPE_FIVE = 5;
  private static final int LAYOUT_TYPE_FOUR = 4;
  private static final int LAYOUT_TYPE_ONE = 1;
  private static final int LAYOUT_TYPE_THREE = 3;
  private static final int LAYOUT_TYPE_TWO = 2;
  private static final SparseIntArray layoutIdsByRes = new SparseIntArray(5);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return TypeNameMap.typeNames.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIdsByRes.get(layoutId);
    if (localizedLayoutId > 0) {
      Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException(StringDecryptor.decryptString(new byte[0], 198));
      } else if (localizedLayoutId == LAYOUT_TYPE_ONE) {
        if (NativeDecoder.decodeString(new byte[0], 176).equals(tag)) {
          return new AdParamChecker(bindingComponent, view);
        } else {
          throw new IllegalArgumentException(StringDecryptor.decryptString(new byte[0], 90) + tag);
        }
      } else if (localizedLayoutId == LAYOUT_TYPE_TWO) {
        if (StringDecryptor.decryptString(new byte[0], 159).equals(tag)) {
          return new WallpaperChangeReceiver(bindingComponent, view);
        } else {
          throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[0], 251) + tag);
        }
      } else if (localizedLayoutId == LAYOUT_TYPE_THREE) {
        if (NativeDecoder.decodeString(new byte[0], 50).equals(tag)) {
          return new AppComponent(bindingComponent, view);
        } else {
          throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[0], 112) + tag);
        }
      } else if (localizedLayoutId == LAYOUT_TYPE_FOUR) {
        if (StringDecryptor.decryptString(new byte[0], 75).equals(tag)) {
          return new SplashAdManager(bindingComponent, view);
        } else {
          throw new IllegalArgumentException(StringDecryptor.decryptString(new byte[0], 235) + tag);
        }
      } else if (localizedLayoutId == LAYOUT_TYPE_FIVE) {
        if (StringDecryptor.decryptString(new byte[0], 50).equals(tag)) {
          return new AdEvent(bindingComponent, view);
        } else {
          throw new IllegalArgumentException(StringDecryptor.decryptString(new byte[0], 126) + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    Integer tmpVal;
    if (tag == null) {
      return 0;
    } else {
      tmpVal = LayoutNameMap.layoutNameIds.get(tag);
      return tmpVal == null ? 0 : tmpVal;
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if (views != null && views.length != 0 && layoutIdsByRes.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException(NativeDecoder.decodeString(new byte[0], 217));
    } else {
      return null;
    }
  }

  static {
    layoutIdsByRes.put(R.layout.s67, LAYOUT_TYPE_ONE);
    layoutIdsByRes.put(R.layout.oht, LAYOUT_TYPE_TWO);
    layoutIdsByRes.put(R.layout.b55, LAYOUT_TYPE_THREE);
    layoutIdsByRes.put(R.layout.w79, LAYOUT_TYPE_FOUR);
    layoutIdsByRes.put(R.layout.uo4, LAYOUT_TYPE_FIVE);
  }

  /**
   * 布局名称-资源ID映射键值数据
   */
  public static class LayoutNameMap {
    public static final HashMap<String, Integer> layoutNameIds;

    static {
      layoutNameIds = new HashMap<>(5);
      layoutNameIds.put(NativeDecoder.decodeString(new byte[0], 91), R.layout.s67);
      layoutNameIds.put(NativeDecoder.decodeString(new byte[0], 24), R.layout.oht);
      layoutNameIds.put(NativeDecoder.decodeString(new byte[0], 1), R.layout.b55);
      layoutNameIds.put(NativeDecoder.decodeString(new byte[0], 170), R.layout.w79);
      layoutNameIds.put(NativeDecoder.decodeString(new byte[0], 204), R.layout.uo4);
    }

    private LayoutNameMap() {
    }
  }

  /**
   * BR 变量ID-名称映射键值数据
   */
  public static class TypeNameMap {
    public static final SparseArray<String> typeNames;

    static {
      typeNames = new SparseArray<>(1);
      typeNames.put(0, NativeDecoder.decodeString(new byte[0], 221));
    }

    private TypeNameMap() {
    }
  }
}
