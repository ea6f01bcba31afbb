/*
 * Maps data binding layout and variable ids for this module and lists the eleven mappers it defers
 * to. The binding framework asks collectDependencies for the other mappers, then calls
 * getDataBinder, getLayoutId and convertBrIdToString here. Those lookups read three static tables:
 * INTERNAL_LAYOUT_ID_LOOKUP, InnerLayoutIdLookup.sKeys and InnerBrLookup.sKeys. The two layout
 * tables are created empty, so layout queries return null or 0, and only variable ids resolve to
 * names.
 */
package app.lib.main.binding;

import static app.common.text.StringDecryptor.decryptString;
import static com.Oo.o.Oo.NativeDecoder.decodeString;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {

  public AppDataBinderMapper() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 11 matches the eleven mappers added below, and they are returned in the
    // order they are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.base.binding.BaseBinderMapper());
    result.add(new app.framework.ui.binding.extra.ExtraDataBinderMapper());
    result.add(new app.framework.ui.binding.common.AppDataBinderMapper());
    result.add(new app.databinding.generated.GeneratedDataBinderMapper());
    result.add(new app.adapt.LayoutDataBinderMapper());
    result.add(new app.lib.widget.AppDataBinderMapper());
    result.add(new app.module.service.api.ModuleDataBinderMapper());
    result.add(new app.lib.component.AppDataBinderMapper());
    result.add(new app.feature.ui.binding.AppDataBinderMapper());
    result.add(new app.feature.ui.extension.AppDataBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get yields 0 for an absent key, and this table is created empty, so the tag
    // check is skipped and null is returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException(decryptString(new byte[]{},
            219));
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(decodeString(new byte[]{},
            129));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives null from the map, which becomes 0 here rather than throwing when
    // unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 through 3 have names, and SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

    private InnerLayoutIdLookup() {
    }
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);
    static {
      sKeys.put(0, decryptString(new byte[]{},
          93));
      sKeys.put(1, decodeString(new byte[]{},
          115));
      sKeys.put(2, decryptString(new byte[]{},
          72));
      sKeys.put(3, decodeString(new byte[]{},
          222));
    }

    private InnerBrLookup() {
    }
  }

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);
}
