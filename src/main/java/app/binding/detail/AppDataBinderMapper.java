/*
 * Turns an inflated view of the ver or pv1 layout into its generated binding class, checking that
 * the view's tag names the same layout, and answers the reverse lookups from tag to layout id and
 * from binding id to name. Layout ids not in these tables yield null or 0, and the base adapters
 * mapper is listed as a dependency for the rest.
 */
package app.binding.detail;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Data binding mapper of this module's layouts, as the data binding compiler writes it. */
public class AppDataBinderMapper extends DataBinderMapper {
  private static final int LAYOUT_VER = 1;
  private static final int LAYOUT_PV1 = 2;

  /**
   * SparseIntArray.get returns 0 for an absent key, which is why local ids start at 1 and the test
   * below is greater than zero.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ver, LAYOUT_VER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pv1, LAYOUT_PV1);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_VER: {
          // The expected tag is the layout name with a _0 suffix, as in layout/ver_0; a tag for
          // another layout throws rather than binding the wrong class.
          if ("layout/ver_0".equals(tag)) {
            return new app.detail.page.databinding.DetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ver is invalid. Received: " + tag);
        }
        case LAYOUT_PV1: {
          if ("layout/pv1_0".equals(tag)) {
            return new app.detail.page.databinding.ActivityHost(component, view);
          }
          throw new IllegalArgumentException("The tag for pv1 is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here binds from several root views, so this always returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0, named _all, is known; any other id gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/ver_0", R.layout.ver);
      sKeys.put("layout/pv1_0", R.layout.pv1);
    }
  }
}
