/*
 * Acts as the module's top-level data-binding mapper: collectDependencies lists the base adapters
 * mapper, the generated mapper and nine further mappers so their layouts are resolved as well.
 * Layout tags and binding ids are looked up in static tables that the nested holder classes build
 * on first access. For unknown keys, getLayoutId falls back to 0 and convertBrIdToString falls
 * back to null. The bindingIds table starts empty, so both getDataBinder overloads return null
 * unless a caller adds positive entries; with such an entry, a view without a tag raises a
 * RuntimeException.
 */
package app.databinding.mapper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.feature.extra.ExtraDataBinderMapper;
import app.feature.shared.SharedDataBinderMapper;
import app.plugin.ui.core.PluginCoreDataBinderMapper;
import app.common.text.StringDecryptor;

import com.Oo.o.Oo.NativeDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ModuleDataBinderMapper extends DataBinderMapper {
  /**
   * Public and mutable, unlike the generated mapper's private copy; a missing key reads as 0,
   * which skips the tag check.
   */
  public static final SparseIntArray bindingIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 11 matches the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new DataBinderMapperImpl());
    result.add(new app.base.widget.WidgetDataBinderMapper());
    result.add(new app.widget.core.WidgetCoreDataBinderMapper());
    result.add(new app.lib.ui.kit.core.KitCoreDataBinderMapper());
    result.add(new app.lib.ui.kit.common.KitCommonDataBinderMapper());
    result.add(new app.databinding.generated.GeneratedDataBinderMapper());
    result.add(new app.feature.core.FeatureDataBinderMapper());
    result.add(new SharedDataBinderMapper());
    result.add(new ExtraDataBinderMapper());
    result.add(new PluginCoreDataBinderMapper());
    result.add(new app.plugin.ui.extra.PluginExtraDataBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (bindingIds.get(layoutId) > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException(NativeDecoder.decodeString(new byte[] {}, 68));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = ModuleLayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    return ModuleBrIdMap.brIds.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked first so views[0] is never read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    if(bindingIds.get(layoutId) > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(NativeDecoder.decodeString(new byte[] {}, 255));
      }
    }
    return null;
  }

  public static class ModuleBrIdMap {
    public static final SparseArray<String> brIds;
    static {
      // Keys 0 to 5 are registered; convertBrIdToString returns null for any other id.
      SparseArray<String> sKeys = new SparseArray<String>(6);
      sKeys.put(0, NativeDecoder.decodeString(new byte[] {}, 252));
      sKeys.put(1, NativeDecoder.decodeString(new byte[] {}, 40));
      sKeys.put(2, NativeDecoder.decodeString(new byte[] {}, 253));
      sKeys.put(3, NativeDecoder.decodeString(new byte[] {}, 193));
      sKeys.put(4, StringDecryptor.decryptString(new byte[] {}, 72));
      sKeys.put(5, NativeDecoder.decodeString(new byte[] {}, 68));
      brIds = sKeys;
    }
  }

  public static class ModuleLayoutIdMap {
    public static final HashMap<String, Integer> layoutIds;
    static {
      // No layout tags are registered, so getLayoutId returns 0 unless entries are added to this
      // public map.
      HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
      layoutIds = sKeys;
    }
  }
}
