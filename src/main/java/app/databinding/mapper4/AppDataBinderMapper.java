/*
 * Turns a layout id into a binding object. The id is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local number, and only wj7 is listed there, so both getDataBinder
 * methods return null for every other id. For wj7 the view's tag is checked before an
 * ItemLayoutBindingImpl is built. getLayoutId and convertBrIdToString read the two nested tables,
 * and each table is filled once in its static block.
 */
package app.databinding.mapper4;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.rkwh.ztztzs.R;
import com.Oo.o.Oo.NativeDecoder;

import app.base.binding.BaseBinderMapper;
import app.common.text.StringDecryptor;
import app.databinding.mapper.ModuleDataBinderMapper;
import app.databinding.mapper.item.ItemLayoutBindingImpl;
import app.binding.mapperThree.MapperThree;
import app.binding.mapperTwo.MapperTwo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends androidx.databinding.DataBinderMapper {
  public AppDataBinderMapper() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new DataBinderMapperImpl());
    result.add(new ModuleDataBinderMapper());
    result.add(new MapperThree());
    result.add(new MapperTwo());
    result.add(new BaseBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a missing key. For example, R.layout.wj7 maps to 1 and
    // passes the check below, while any other id gives 0 and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag cannot be matched, so this throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException(StringDecryptor.decryptString(new byte[] { }, 231));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_WJ7: {
          // The tag must equal one expected string exactly. Any other tag raises an
          // IllegalArgumentException that includes the tag's text.
          if(StringDecryptor.decryptString(new byte[] { }, 115).equals(tag)) {
            return new ItemLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[] { }, 176) + tag);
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
    // An unknown tag returns 0, the same value as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // An empty or null array returns null. For wj7, a first view without a tag throws, and
    // otherwise the method still returns null.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException(NativeDecoder.decodeString(new byte[] { }, 138));
      }
    }
    return null;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Holds a single entry, at key 0.
      sKeys.put(0, StringDecryptor.decryptString(new byte[] { }, 111));
    }
  }

  private static final int LAYOUT_WJ7 = 1;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wj7, LAYOUT_WJ7);
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put(StringDecryptor.decryptString(new byte[] { }, 41), R.layout.wj7);
    }
  }
}
