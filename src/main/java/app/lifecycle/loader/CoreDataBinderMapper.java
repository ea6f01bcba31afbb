/*
 * Data-binding mapper for the loader package that answers tag, layout-id and variable-id lookups.
 * It names two dependency mappers for the framework to search as well: the base-adapters one and
 * LayoutDataBinderMapper. No layouts are registered here, so both getDataBinder overloads return
 * null, and getLayoutId returns 0 for an unlisted tag.
 */
package app.lifecycle.loader;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapt.LayoutDataBinderMapper;
import com.Oo.o.Oo.NativeDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CoreDataBinderMapper extends DataBinderMapper {
  private static final SparseIntArray idCounts = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new LayoutDataBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // view.getTag() runs only when the count is positive, which never happens while idCounts is
    // empty.
    if (idCounts.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException(NativeDecoder.decodeString(new byte[]{}, 212));
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Any failing test returns null; reaching the throw needs a non-empty array, a positive count
    // and an untagged first view.
    if (views == null || views.length == 0 || idCounts.get(layoutId) <= 0 || views[0].getTag() != null) {
      return null;
    }
    throw new RuntimeException(app.common.text.StringDecryptor.decryptString(new byte[]{}, 100));
  }

  @Override
  public String convertBrIdToString(int localId) {
    return BrIds.brIdNames.get(localId);
  }

  public static class BrIds {
    /**
     * Single entry at id 0, set once when BrIds is first loaded.
     */
    public static final SparseArray<String> brIdNames = new SparseArray<String>(1);

    static {
      brIdNames.put(0, NativeDecoder.decodeString(new byte[]{}, 82));
    }

    private BrIds() { }
  }

  public static class LayoutIds {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);

    private LayoutIds() { }
  }
}
