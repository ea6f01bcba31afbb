/*
 * Resolves layout resource ids to the binding classes of two layouts, hhk and it8, for the
 * data-binding framework. A resource id is first turned into a local code through layoutIds.
 * getDataBinder then checks the root view's tag against an expected string and builds
 * TitleBindingImpl or ListBindingImpl, throwing on a missing or mismatched tag and returning null
 * for layouts not in the table. getLayoutId goes the other way, from a tag string to a resource id
 * through LayoutIdMap, and convertBrIdToString reads BrNameMap.
 */
package app.binding.generated;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Oo.o.Oo.NativeDecoder;
import com.rkwh.ztztzs.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.generated.layout.ListBindingImpl;
import app.binding.generated.layout.TitleBindingImpl;
import app.common.text.StringDecryptor;

public class ViewBinderMapper extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 in
   * getDataBinder means the layout is not handled here.
   */
  private static final int LAYOUT_HHK = 1;

  private static final int LAYOUT_IT8 = 2;

  public static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(R.layout.hhk, LAYOUT_HHK);
    layoutIds.put(R.layout.it8, LAYOUT_IT8);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the six mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.databinding.mapper.ModuleDataBinderMapper());
    result.add(new app.binding.mapperThree.MapperThree());
    result.add(new app.databinding.mapper4.AppDataBinderMapper());
    result.add(new app.binding.mapperTwo.MapperTwo());
    result.add(new app.binding.base.BaseBinderMapper());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered in BrNameMap, so any other id gives null.
    return BrNameMap.brNames.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.it8 yields 2 and selects the ListBindingImpl case, while an
    // unregistered id yields 0 and falls through to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root carries no tag is an error, not a null result.
      if(tag == null) {
        throw new RuntimeException(StringDecryptor.decryptString(new byte[]{}, 211));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_HHK: {
          if(StringDecryptor.decryptString(new byte[]{}, 111).equals(tag)) {
            return new TitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[]{}, 227) + tag);
        }
        case  LAYOUT_IT8: {
          if(NativeDecoder.decodeString(new byte[]{}, 107).equals(tag)) {
            return new ListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[]{}, 116) + tag);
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
    // A tag missing from the map gives null, which is turned into 0 below instead of being
    // unboxed.
    Integer tmpId = LayoutIdMap.layoutNames.get(tag);
    return tmpId == null ? 0 : tmpId;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and no case builds a binding here, so even a tagged
      // known layout reaches return null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecryptor.decryptString(new byte[]{}, 150));
      }
    }
    return null;
  }

  public static class BrNameMap {
    public static final SparseArray<String> brNames = new SparseArray<String>(1);

    static {
      brNames.put(0, StringDecryptor.decryptString(new byte[]{}, 178));
    }
  }

  public static class LayoutIdMap {
    public static final HashMap<String, Integer> layoutNames = new HashMap<String, Integer>(2);

    static {
      layoutNames.put(StringDecryptor.decryptString(new byte[]{}, 149), R.layout.hhk);
      layoutNames.put(StringDecryptor.decryptString(new byte[]{}, 104), R.layout.it8);
    }
  }
}
