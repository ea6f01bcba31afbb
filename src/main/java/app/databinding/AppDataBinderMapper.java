/*
 * Serves the data-binding runtime's lookups: bindableIds decides whether a layout id has a
 * binding, getLayoutId resolves tags through LayoutIdHolder, and convertBrIdToString reads names
 * from BrIdHolder. Both getDataBinder overloads require a positive bindableIds entry and then a
 * tagged first view, and collectDependencies lists three further mappers for the runtime to
 * consult.
 */
package app.databinding;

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

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for a missing key, which the getDataBinder checks read as no
   * binding.
   */
  private static final SparseIntArray bindableIds = new SparseIntArray(0);

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for an id without an entry; only id 0 is filled.
    return BrIdHolder.brIdNames.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // check if match information
    int bindableId = bindableIds.get(layoutId);
    if (bindableId <= 0) {
      return null;
    }

    // check tag validation
    if (view.getTag() == null) {
      throw new RuntimeException(StringDecryptor.decryptString(new byte[]{}, 155));
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Rejecting null and empty arrays here keeps views[0] below in bounds.
    if(views == null || views.length == 0) {
        return null;
    }
    // check if match information
    int bindableId = bindableIds.get(layoutId);
    if (bindableId <= 0) {
      return null;
    }

    // check tag validation
    int viewCnt = views.length;
    if(viewCnt> 0 && views[0].getTag() == null) {
      throw new RuntimeException(NativeDecoder.decodeString(new byte[]{}, 10));
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both map to 0.
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new DataBinderMapperImpl());
    result.add(new app.databinding.generated.GeneratedDataBinderMapper());
    result.add(new app.adapt.LayoutDataBinderMapper());
    return result;
  }

  /**
   * Static nested holder, so the JVM builds the name table only on first access.
   */
  public static class BrIdHolder {
    public static final SparseArray<String> brIdNames = new SparseArray<String>(1);

    static {
      brIdNames.put(0, StringDecryptor.decryptString(new byte[]{}, 74));
    }

    private BrIdHolder() {}
  }

  public static class LayoutIdHolder {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);

    private LayoutIdHolder() {}
  }
}
