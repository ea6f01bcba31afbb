/*
 * Maps three layout resources to their binding classes and names the binding variables for this
 * module, leaving other layouts to the dependency mappers it lists. getDataBinder turns a layout
 * id into a type code, reads the root view's tag and builds the binding class whose tag string
 * matches. getLayoutId runs the reverse lookup from tag to layout. Tag strings, variable names and
 * error messages all come from StringDecryptor or NativeDecoder calls, made at class load or on
 * each lookup.
 */
package app.ui.page.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.base.common.ModuleDataBinderMapper;
import app.base.widget.WidgetDataBinderMapper;
import app.common.text.StringDecryptor;
import app.core.binding.BaseBinderMapper;
import app.feature.media.binding.extra.ExtraDataBinderMapper;
import app.databinding.generated.GeneratedDataBinderMapper;
import app.lib.support.binding.SupportDataBinderMapper;
import app.adapt.LayoutDataBinderMapper;
import app.ui.binding.common.BindingMapper;
import app.lifecycle.loader.CoreDataBinderMapper;
import app.ui.module.binding.UiModuleDataBinderMapper;
import app.ui.binding.generated.FragmentHostBindingImpl;
import app.ui.binding.generated.ImageTextBindingImpl;
import app.ui.binding.generated.PageItemBindingImpl;
import app.ui.binding.generated.ProgressItemBindingImpl;
import app.databinding.mapper7.MainDataBinderMapper;
import com.Oo.o.Oo.NativeDecoder;
import com.rkwh.ztztzs.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Type codes start at 1 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder treats 0 as a layout this mapper does not own.
   */
  private static final int TYPE_ONE = 1;

  private static final int TYPE_TWO = 2;

  private static final int TYPE_THREE = 3;

  private static final SparseIntArray layoutTypes;

  static {
    layoutTypes = new SparseIntArray(3);
    layoutTypes.put(R.layout.f78, TYPE_ONE);
    layoutTypes.put(R.layout.ijn, TYPE_TWO);
    layoutTypes.put(R.layout.en4, TYPE_THREE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 18 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(18);
    result.add(new DataBinderMapperImpl());
    result.add(new ModuleDataBinderMapper());
    result.add(new WidgetDataBinderMapper());
    result.add(new BaseBinderMapper());
    result.add(new ExtraDataBinderMapper());
    result.add(new app.feature.media.binding.shared.AppDataBinderMapper());
    result.add(new GeneratedDataBinderMapper());
    result.add(new CoreDataBinderMapper());
    result.add(new LayoutDataBinderMapper());
    result.add(new app.ui.mapper.AppDataBinderMapper());
    result.add(new UiModuleDataBinderMapper());
    result.add(new app.ui.binding.mapper.AppDataBinderMapper());
    result.add(new BindingMapper());
    result.add(new app.ui.extension.AppDataBinderMapper());
    result.add(new app.ui.view.binding.AppDataBinderMapper());
    result.add(new MainDataBinderMapper());
    result.add(new SupportDataBinderMapper());
    result.add(new app.lib.support.widget.AppDataBinderMapper());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for any id outside the six registered, 0 to 5.
    String localizedName = BrIdNames.brNames.get(localId);
    return localizedName;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.en4 maps to TYPE_THREE, while an unregistered layout yields 0 and
    // falls through to return null.
    int localizedLayoutId = layoutTypes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A binding cannot be chosen without the root tag, so a missing tag is an error rather than
      // a null result.
      if(tag == null) {
        throw new RuntimeException(StringDecryptor.decryptString(new byte[]{}, 119));
      }
      switch(localizedLayoutId) {
        case  TYPE_ONE: {
          // The f78 layout has two tag variants: one is built as PageItemBindingImpl and the other
          // as ImageTextBindingImpl, and any other tag raises IllegalArgumentException with the
          // tag appended.
          if(NativeDecoder.decodeString(new byte[]{}, 56).equals(tag)) {
            return new PageItemBindingImpl(component, view);
          }
          if(StringDecryptor.decryptString(new byte[]{}, 44).equals(tag)) {
            return new ImageTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecryptor.decryptString(new byte[]{}, 58) + tag);
        }
        case  TYPE_TWO: {
          if(NativeDecoder.decodeString(new byte[]{}, 119).equals(tag)) {
            return new FragmentHostBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[]{}, 208) + tag);
        }
        case  TYPE_THREE: {
          if(NativeDecoder.decodeString(new byte[]{}, 35).equals(tag)) {
            return new ProgressItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[]{}, 148) + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, meaning no layout here.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty view array yields null before any lookup.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutTypes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and every path through this method returns null or
      // throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(NativeDecoder.decodeString(new byte[]{}, 116));
      }
    }
    return null;
  }

  public static class BrIdNames {
    public static final SparseArray<String> brNames = new SparseArray<String>(6);

    static {
      // Keys 0 to 5 are the variable ids that convertBrIdToString translates.
      brNames.put(0, NativeDecoder.decodeString(new byte[]{}, 215));
      brNames.put(1, StringDecryptor.decryptString(new byte[]{}, 245));
      brNames.put(2, StringDecryptor.decryptString(new byte[]{}, 50));
      brNames.put(3, StringDecryptor.decryptString(new byte[]{}, 86));
      brNames.put(4, NativeDecoder.decodeString(new byte[]{}, 11));
      brNames.put(5, StringDecryptor.decryptString(new byte[]{}, 13));
    }

    private BrIdNames() {}
  }

  public static class InnerLayoutIdLookup {
    /**
     * Four tag keys cover three layouts: two keys point to f78, matching the two tag variants
     * accepted in getDataBinder.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put(NativeDecoder.decodeString(new byte[]{}, 254), R.layout.f78);
      sKeys.put(NativeDecoder.decodeString(new byte[]{}, 253), R.layout.f78);
      sKeys.put(NativeDecoder.decodeString(new byte[]{}, 160), R.layout.ijn);
      sKeys.put(StringDecryptor.decryptString(new byte[]{}, 49), R.layout.en4);
    }

    private InnerLayoutIdLookup() {}
  }
}
