/*
 * Supplies a data-binding mapper whose lookup tables are filled once in static initializers.
 * Layout tags resolve through a string-to-id map, binding ids resolve through a sparse array, and
 * the base adapters mapper is the only declared dependency. Both getDataBinder overloads check a
 * private table that nothing here fills, so as shown they return null.
 */
package app.databinding.generated;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.common.text.StringDecryptor;

import com.Oo.o.Oo.NativeDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GeneratedDataBinderMapper extends DataBinderMapper {
  /**
   * Private and never written here, so every get falls back to SparseIntArray's default of 0 and
   * the tag checks below are skipped.
   */
  private static final SparseIntArray bindingIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (bindingIds.get(layoutId) > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException(NativeDecoder.decodeString(new byte[] {}, 201));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as a tag absent from the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Returns null for any id other than 0, the only key stored.
    return BrIdMap.brIds.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array yields null before views[0] is read, which avoids an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    if(bindingIds.get(layoutId) > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecryptor.decryptString(new byte[] {}, 165));
      }
    }
    return null;
  }

  public static class BrIdMap {
    public static final SparseArray<String> brIds;
    static {
      SparseArray<String> sKeys = new SparseArray<String>(1);
      sKeys.put(0, NativeDecoder.decodeString(new byte[] {}, 47));
      brIds = sKeys;
    }

    private BrIdMap() {
    }
  }

  public static class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIds;
    static {
      HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
      layoutIds = sKeys;
    }

    private LayoutIdMap() {
    }
  }
}
