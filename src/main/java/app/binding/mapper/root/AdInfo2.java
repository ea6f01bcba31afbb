/*
 * The widest data-binding mapper here. collectDependencies returns 47 mappers, ActivityHost among
 * them, while the class itself binds no layout: both getDataBinder overloads end in null, and
 * getLayoutId falls back to 0. Binding ids 0 to 5 map to names through BrIdNames, whose static
 * block runs once on first use. Many entries, such as BaseBinderMapper and CoreDataBinderMapper,
 * appear both here and in ActivityHost's own list.
 */
package app.binding.mapper.root;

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

import app.binding.cache.repository.ActivityTabLoader;
import app.binding.mapper.generated.ActivityHost;
import app.common.text.StringDecryptor;
import app.dependency.module.base.AppDataBinderMapper;
import app.feature.wallpaper.WallpaperChangeReceiver;

public class AdInfo2 extends DataBinderMapper {


  /**
   * Holds layout ids keyed to positive values that require a tagged root view. SparseIntArray.get
   * returns 0 for an absent key, which fails the > 0 tests below.
   */
  private static final SparseIntArray brIds = new SparseIntArray(0);

  
  public AdInfo2() {
    
  }

    @Override
    public List<DataBinderMapper> collectDependencies(){
      // Sized for exactly the 47 adds that follow, so the list never resizes. DataBinderMapperImpl
      // comes first, and a fresh list is returned on every call.
      ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(47);
        result.add(new DataBinderMapperImpl());
        result.add(new app.feature.module.ModuleDataBinderMapper());
        result.add(new app.binding.mapperThree.MapperThree());
        result.add(new app.binding.generated.ViewBinderMapper());
        // WallpaperChangeReceiver, like ActivityTabLoader further down, goes into a
        // List<DataBinderMapper>, so it must be a DataBinderMapper subtype for this to compile.
        result.add(new WallpaperChangeReceiver());
        result.add(new app.databinding.mapper2.MainBinderMapper());
        result.add(new app.feature.data.AppDataBinderMapper());
        result.add(new app.feature.core.AppDataBinderMapper());
        result.add(new app.feature.layout.BindingMapper());
        result.add(new app.binding.mapperOne.MapperOne());
        result.add(new app.binding.mapperTwo.MapperTwo());
        result.add(new app.mapper.core.AppDataBinderMapper());
        result.add(new app.base.core.BaseBinderMapper());
        result.add(new app.component.core.ComponentMapper());
        result.add(new app.component.data.AppDataBinderMapper());
        result.add(new app.component.view.AppDataBinderMapper());
        result.add(new app.library.core.base.LibraryMapper());
        result.add(new app.library.ui.core.base.ExtraDataBinderMapper());
        result.add(new app.library.ui.core.data.AppDataBinderMapper());
        result.add(new app.databinding.generated.GeneratedDataBinderMapper());
        result.add(new app.library.cache.core.base.CacheMapper());
        result.add(new app.lifecycle.loader.CoreDataBinderMapper());
        result.add(new app.binding.layout.LayoutDataBinderMapper());
        result.add(new app.binding.adapt.LayoutDataBinderMapper());
        result.add(new ActivityTabLoader());
        result.add(new app.binding.ui.AppDataBinderMapper());
        result.add(new app.binding.ad.service.AdServiceMapper());
        result.add(new app.binding.mapper.base.SharedDataBinderMapper());
        result.add(new app.binding.mapper.extra.AppDataBinderMapper());
        // ActivityHost contributes its own 15 dependencies, several of which this list also names
        // directly. The androidx merged mapper records each mapper class once, so those shared
        // classes are not registered twice.
        result.add(new ActivityHost());
        result.add(new app.binding.widget.core.AppDataBinderMapper());
        result.add(new app.binding.screen.databinding.AppDataBinderMapper());
        result.add(new app.binding.common.mapping.AppDataBinderMapper());
        result.add(new app.binding.common.binder.BindingMapper());
        result.add(new app.binding.library.LibraryDataBinderMapper());
        result.add(new app.binding.data.AppDataBinderMapper());
        result.add(new app.binding.permission.AppDataBinderMapper());
        result.add(new app.binding.content.item.BindingMapper());
        result.add(new app.binding.resource.ResourceMapper());
        result.add(new app.binding.page.AppDataBinderMapper());
        result.add(new app.binding.home.main.AppDataBinderMapper());
        result.add(new app.binding.detail.AppDataBinderMapper());
        result.add(new app.dependency.core.DependencyMapper());
        // This unqualified AppDataBinderMapper is the imported app.dependency.module.base class.
        // The same-named classes above are separate types, told apart only by their full package
        // names.
        result.add(new AppDataBinderMapper());
        result.add(new app.databinding11.ViewDataBinderMapper());
        result.add(new app.dependency.module.data.AppDataBinderMapper());
        result.add(new app.extra.core.ExtraMapper());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 through 5 are filled in BrIdNames. Any other id, negative ones included, returns
    // null from SparseArray.get.
    String localizedName = BrIdNames.idToName.get(localId);
    return localizedName;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
      // The RuntimeException is possible only when brIds holds a positive value for layoutId and
      // the view has no tag. Otherwise the method falls through to null, so the caller goes on to
      // other mappers.
      if (brIds.get(layoutId) > 0) {
        if (view.getTag() == null) {
          throw new RuntimeException(NativeDecoder.decodeString(new byte[] { }, 168));
        }
      }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returning early on null keeps the HashMap lookup below to real tags.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    // The null test comes before unboxing, so an unknown tag yields 0 rather than a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
      // A null or empty array skips the tag check entirely, since view[0] would not exist. Only
      // the first view's tag is examined.
      if (view != null && view.length != 0) {
        if (brIds.get(layoutId) > 0) {
          if (view[0].getTag() == null) {
            throw new RuntimeException(NativeDecoder.decodeString(new byte[] { }, 18));
          }
        }
      }
    return null;
  }

    public static class BrIdNames {
    public static final SparseArray<String> idToName = new SparseArray<>(6);

      static {
        idToName.put(0,  NativeDecoder.decodeString(new byte[] { }, 179));
        idToName.put(1, StringDecryptor.decryptString(new byte[] { }, 239));
        idToName.put(2,  NativeDecoder.decodeString(new byte[] { }, 64));
        idToName.put(3,  NativeDecoder.decodeString(new byte[] { }, 16));
        idToName.put(4,  NativeDecoder.decodeString(new byte[] { }, 47));
        idToName.put(5, StringDecryptor.decryptString(new byte[] { }, 253));
      }
    private BrIdNames() {
    }
}
  public static class LayoutIdMap {
    /**
     * Starts empty; a tag absent from this map makes getLayoutId return 0.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);

    private LayoutIdMap() {
    }
}
}
