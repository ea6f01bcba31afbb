package app.databinding11;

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

import app.CoreBinderMapper;
import app.adapt.EmptyModuleDataBinderMapper;
import app.binding.dependency.AdManager;
import app.databinding.generated.GeneratedDataBinderMapper;
import app.databinding.layout5.LayoutDataBinderMapper;
import app.databinding10.WallpaperChangeReceiver;
import app.common.text.StringDecryptor;
import app.databinding11.impl.PrimaryLayoutBindingImpl;
import app.databinding11.impl.SecondaryLayoutBindingImpl;
import app.extra.ExtraDataBinderMapper;

public class ViewDataBinderMapper extends DataBinderMapper {
  private static final int LAYOUT_PRIMARY = 1;

  private static final int LAYOUT_SECONDARY = 2;

  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(2);
  static {
    LAYOUT_IDS.put(R.layout.mij, LAYOUT_PRIMARY);
    LAYOUT_IDS.put(R.layout.m9k, LAYOUT_SECONDARY);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new DataBinderMapperImpl());
    result.add(new CoreBinderMapper());
    result.add(new ExtraDataBinderMapper());
    result.add(new GeneratedDataBinderMapper());
    result.add(new LayoutDataBinderMapper());
    result.add(new EmptyModuleDataBinderMapper());
    result.add(new AdManager());
    result.add(new WallpaperChangeReceiver());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return BrIdLookup.BR_ID_NAMES.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecryptor.decryptString(new byte[] {}, 201));
      }
      // The view's tag must match the expected layout tag before binding.
      switch(localizedLayoutId) {
        case  LAYOUT_PRIMARY: {
          if(NativeDecoder.decodeString(new byte[] {}, 49).equals(tag)) {
            return new PrimaryLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringDecryptor.decryptString(new byte[] {}, 2) + tag);
        }
        case  LAYOUT_SECONDARY: {
          if(StringDecryptor.decryptString(new byte[] {}, 17).equals(tag)) {
            return new SecondaryLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[] {}, 172) + tag);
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
    Integer tmpVal = LayoutIdLookup.LAYOUT_ID_BY_NAME.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(NativeDecoder.decodeString(new byte[] {}, 192));
      }
    }
    return null;
  }

  public static class LayoutIdLookup {
    public static final HashMap<String, Integer> LAYOUT_ID_BY_NAME = new HashMap<String, Integer>(2);

    static {
      LAYOUT_ID_BY_NAME.put(NativeDecoder.decodeString(new byte[] {}, 178), R.layout.mij);
      LAYOUT_ID_BY_NAME.put(StringDecryptor.decryptString(new byte[] {}, 191), R.layout.m9k);
    }

    private LayoutIdLookup() {}
  }

  public static class BrIdLookup {
    public static final SparseArray<String> BR_ID_NAMES = new SparseArray<String>(4);

    static {
      BR_ID_NAMES.put(0, StringDecryptor.decryptString(new byte[] {}, 49));
      BR_ID_NAMES.put(1, NativeDecoder.decodeString(new byte[] {}, 195));
      BR_ID_NAMES.put(2, StringDecryptor.decryptString(new byte[] {}, 226));
      BR_ID_NAMES.put(3, StringDecryptor.decryptString(new byte[] {}, 104));
    }

    private BrIdLookup() {}
  }
}
