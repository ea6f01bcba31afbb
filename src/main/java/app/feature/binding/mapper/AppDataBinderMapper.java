/*
 * Resolves data binding lookups for the application from static tables and gathers ten dependent
 * mappers. Both getDataBinder methods check a layout id table that nothing fills, so they return
 * null and the binding is left to other mappers. getLayoutId reads InnerLayoutIdLookup and
 * convertBrIdToString reads InnerBrLookup. collectDependencies lists the base adapters mapper
 * first, then nine module mappers.
 */
package app.feature.binding.mapper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.base.binding.BaseBinderMapper;
import app.binding.dependency.primary.PrimaryDependencyMapper;
import app.binding.dependency.secondary.SecondaryDependencyMapper;
import app.common.text.StringDecryptor;
import app.adapt.LayoutDataBinderMapper;
import app.module.service.api.ModuleDataBinderMapper;
import app.feature.ui.UiDataBinderMapper;
import app.library.databinding.mappers.extra.ExtraDataBinderMapper;
import app.databinding.generated.GeneratedDataBinderMapper;
import app.library.databinding.mappers.shared.SharedDataBinderMapper;
import com.Oo.o.Oo.NativeDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends androidx.databinding.DataBinderMapper {

  /**
   * Maps framework layout ids to local ids. SparseIntArray.get returns 0 for an absent key, and
   * only a positive value turns on the tag check.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive local id reaches the tag test, which throws when the view carries no tag.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException(NativeDecoder.decodeString(new byte[]{},22));
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is touched.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException(StringDecryptor.decryptString(new byte[]{},74));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both map to 0.
    if (tag == null) {
      return 0;
    }
    // Unboxing is guarded, because HashMap.get returns null for an absent key.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0..3, the four entries InnerBrLookup puts.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity 10 matches the ten mappers added. New instances are built on every call, in
    // this fixed order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new DataBinderMapperImpl());
    result.add(new BaseBinderMapper());
    result.add(new ExtraDataBinderMapper());
    result.add(new SharedDataBinderMapper());
    result.add(new GeneratedDataBinderMapper());
    result.add(new LayoutDataBinderMapper());
    result.add(new UiDataBinderMapper());
    result.add(new ModuleDataBinderMapper());
    result.add(new PrimaryDependencyMapper());
    result.add(new SecondaryDependencyMapper());
    return result;
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

    private InnerLayoutIdLookup() {
    }
  }

  public static class InnerBrLookup {
    /**
     * Keys 0 to 3 are filled once, in the static block below, when the class loads.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, NativeDecoder.decodeString(new byte[]{},218));
      sKeys.put(1, StringDecryptor.decryptString(new byte[]{},58));
      sKeys.put(2, StringDecryptor.decryptString(new byte[]{},158));
      sKeys.put(3, StringDecryptor.decryptString(new byte[]{},88));
    }

    private InnerBrLookup() {
    }
  }
}
