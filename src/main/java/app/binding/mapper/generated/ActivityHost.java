/*
 * A data-binding mapper that binds no layouts itself. Both getDataBinder overloads end in null,
 * and getLayoutId falls back to 0, so the real work is left to the mappers returned by
 * collectDependencies. The class supplies names for binding ids 0 to 5 through BrIdNames, filled
 * once when that nested class loads, and reads tag lookups from LayoutIdMap.
 */
package app.binding.mapper.generated;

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
import app.dependency.module.base.AppDataBinderMapper;

public class ActivityHost extends DataBinderMapper {


  /**
   * Keyed by layout id. SparseIntArray.get yields 0 for an absent key, so only layout ids stored
   * here with a positive value reach the tag checks.
   */
  private static final SparseIntArray brIds = new SparseIntArray(0);

  
  public ActivityHost() {
    
  }

    @Override
    public List<DataBinderMapper> collectDependencies(){
      // The capacity of 15 equals the number of adds below, so the list never resizes. A new list
      // is built on every call.
      ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(15);
        result.add(new DataBinderMapperImpl());
        result.add(new app.base.core.BaseBinderMapper());
        result.add(new app.library.ui.core.base.ExtraDataBinderMapper());
        result.add(new app.library.ui.core.data.AppDataBinderMapper());
        result.add(new app.databinding.generated.GeneratedDataBinderMapper());
        result.add(new app.lifecycle.loader.CoreDataBinderMapper());
        result.add(new app.binding.adapt.LayoutDataBinderMapper());
        result.add(new app.binding.ui.AppDataBinderMapper());
        result.add(new app.binding.mapper.base.SharedDataBinderMapper());
        result.add(new app.binding.common.binder.BindingMapper());
        result.add(new app.binding.library.LibraryDataBinderMapper());
        result.add(new app.binding.data.AppDataBinderMapper());
        result.add(new app.databinding.mapper7.MainDataBinderMapper());
        result.add(new AppDataBinderMapper());
        result.add(new app.dependency.module.data.AppDataBinderMapper());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 5 resolve to entries set in BrIdNames' static block; SparseArray.get returns null
    // for any other id.
    String localizedName = BrIdNames.idToName.get(localId);
    return localizedName;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
      // A null view tag throws only for a layout id marked in brIds. Every other path returns
      // null, which tells the caller this mapper made no binding.
      if (brIds.get(layoutId) > 0) {
        if (view.getTag() == null) {
          throw new RuntimeException(StringDecryptor.decryptString(new byte[] { }, 167));
        }
      }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown one.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
      // Checks for both a null array and an empty one before view[0] is read; such input skips the
      // check and returns null.
      if (view != null && view.length != 0) {
        if (brIds.get(layoutId) > 0) {
          if (view[0].getTag() == null) {
            throw new RuntimeException(StringDecryptor.decryptString(new byte[] { }, 18));
          }
        }
      }
    return null;
  }

    public static class BrIdNames {
    public static final SparseArray<String> idToName = new SparseArray<>(6);

      static {
        idToName.put(0,  NativeDecoder.decodeString(new byte[] { }, 92));
        idToName.put(1,  NativeDecoder.decodeString(new byte[] { }, 123));
        idToName.put(2,  NativeDecoder.decodeString(new byte[] { }, 116));
        idToName.put(3,  NativeDecoder.decodeString(new byte[] { }, 21));
        idToName.put(4, StringDecryptor.decryptString(new byte[] { }, 206));
        idToName.put(5,  NativeDecoder.decodeString(new byte[] { }, 104));
      }
    private BrIdNames() {
    }
}
  public static class LayoutIdMap {
    /**
     * Starts empty; any tag missing here maps to layout id 0 in getLayoutId.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);

    private LayoutIdMap() {
    }
}
}
