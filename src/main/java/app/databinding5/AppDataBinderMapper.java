/*
 * Maps the layouts kl4 and k0o to their bindings and back. getDataBinder turns a layout id into a
 * local code through SPARSE_LAYOUT_IDS and checks the root view's tag before building
 * ConstraintItemBinding or ItemBinding. getLayoutId maps a tag string to a resource id through
 * InnerLayoutIdLookup, and convertBrIdToString maps variable ids to names through InnerBrLookup.
 * collectDependencies returns the further mappers the data binding library consults alongside this
 * one.
 */
package app.databinding5;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Oo.o.Oo.NativeDecoder;
import com.rkwh.ztztzs.R;

import app.common.text.StringDecryptor;
import app.databinding.item.ConstraintItemBinding;
import app.databinding.item.ItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as a layout it does not handle.
   */
  private static final int LAYOUT_CONTAINER = 1;

  private static final int LAYOUT_ITEM = 2;

  private static final SparseIntArray SPARSE_LAYOUT_IDS;

  static {
    SPARSE_LAYOUT_IDS = new SparseIntArray(2);
    SPARSE_LAYOUT_IDS.put(R.layout.kl4, LAYOUT_CONTAINER);
    SPARSE_LAYOUT_IDS.put(R.layout.k0o, LAYOUT_ITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 16 matches the sixteen mappers added below, in this order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(16);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.databinding.mapper.ModuleDataBinderMapper());
    result.add(new app.databinding.layout2.BindingMapper());
    result.add(new app.binding.mapperTwo.MapperTwo());
    result.add(new app.binding.mapper5.AppDataBinderMapper());
    result.add(new app.core.base.BaseBinderMapper());
    result.add(new app.extra.modules.binding.core.ExtraDataBinderMapper());
    result.add(new app.extra.modules.binding.common.AppDataBinderMapper());
    result.add(new app.databinding.generated.GeneratedDataBinderMapper());
    result.add(new app.ui.system.receiver.WallpaperChangeReceiver());
    result.add(new app.adapt.LayoutDataBinderMapper());
    result.add(new app.ui.mapper.AppDataBinderMapper());
    result.add(new app.ui.module.binding.ModuleDataBinderMapper());
    result.add(new app.ui.home.page.AppDataBinderMapper());
    result.add(new app.service.binding.dependency.AdManager());
    result.add(new app.service.binding.mapper.AppDataBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = SPARSE_LAYOUT_IDS.get(layoutId);
    // Zero means layoutId is neither kl4 nor k0o, so the method returns null without reading the
    // view's tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is compared below, so a view with no tag ends the lookup with a RuntimeException
      // instead of an IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException(NativeDecoder.decodeString(new byte[]{}, 193));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CONTAINER: {
          // The tag must equal the decoded string exactly; any other tag on a kl4 view throws an
          // IllegalArgumentException whose message ends with that tag.
          if (NativeDecoder.decodeString(new byte[]{}, 210).equals(tag)) {
            return new ConstraintItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[]{}, 70) + tag);
        }
        case  LAYOUT_ITEM: {
          if (NativeDecoder.decodeString(new byte[]{}, 179).equals(tag)) {
            return new ItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[]{}, 230) + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = SPARSE_LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(NativeDecoder.decodeString(new byte[]{}, 221));
      }
      // No case is listed, so for kl4 or k0o with a non-null tag this overload also returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag that is not in the map yields 0, the same result as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 3, so callers receive null for unknown
    // ids.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  // Binding variable ids to their names.
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, NativeDecoder.decodeString(new byte[]{}, 58));
      sKeys.put(1, NativeDecoder.decodeString(new byte[]{}, 91));
      sKeys.put(2, StringDecryptor.decryptString(new byte[]{}, 218));
      sKeys.put(3, StringDecryptor.decryptString(new byte[]{}, 60));
    }

    private InnerBrLookup() {
    }
  }

  // Layout tags to layout resource ids.
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put(NativeDecoder.decodeString(new byte[]{}, 65), R.layout.kl4);
      sKeys.put(StringDecryptor.decryptString(new byte[]{}, 97), R.layout.k0o);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
