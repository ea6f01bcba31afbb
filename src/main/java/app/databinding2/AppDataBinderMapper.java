/*
 * Maps three layout resource ids to generated ViewDataBinding classes, checking each root view's
 * tag before constructing one. The layoutCodes table turns a resource id into a small local code
 * that picks a switch branch, LayoutIdMap answers the reverse lookup from a tag string to a
 * resource id, and BrNameMap holds one binding-variable name. collectDependencies returns seven
 * further mappers for the data binding library to consult as well.
 */
package app.databinding2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.Oo.o.Oo.NativeDecoder;
import com.rkwh.ztztzs.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.base.binding.BaseBinderMapper;
import app.common.text.StringDecryptor;
import app.databinding3.ConstraintRecyclerBinding;
import app.databinding3.CustomRecyclerBinding;
import app.databinding3.LinearTextBinding;
import app.databinding.mapper.ModuleDataBinderMapper;
import app.databinding.mapper2.MainBinderMapper;
import app.binding.mapperOne.MapperOne;
import app.binding.mapperThree.MapperThree;
import app.binding.mapperTwo.MapperTwo;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout is not handled here.
   */
  private static final int LAYOUT_WNQ = 1;

  private static final int LAYOUT_XMS = 2;

  private static final int LAYOUT_AC8 = 3;

  /**
   * Keyed by R.layout id; for example R.layout.xms yields 2, and any unlisted id yields 0.
   */
  public static final SparseIntArray layoutCodes = new SparseIntArray(3);

  static {
    layoutCodes.put(R.layout.wnq, LAYOUT_WNQ);
    layoutCodes.put(R.layout.xms, LAYOUT_XMS);
    layoutCodes.put(R.layout.ac8, LAYOUT_AC8);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new DataBinderMapperImpl());
    result.add(new ModuleDataBinderMapper());
    result.add(new MapperThree());
    result.add(new MainBinderMapper());
    result.add(new MapperOne());
    result.add(new MapperTwo());
    result.add(new BaseBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutCodes.get(layoutId);
    // A code of 0 skips the switch and returns null rather than throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag fails with an exception instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException(NativeDecoder.decodeString(new byte[]{}, 253));
      }
      switch(localizedLayoutId) {
                  case  LAYOUT_WNQ: {
          // Only an exact tag match builds the binding; any other tag throws, with that tag
          // appended to the message.
          if (NativeDecoder.decodeString(new byte[]{}, 237).equals(tag)) {
            return new LinearTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringDecryptor.decryptString(new byte[]{}, 80) + tag);
        }
                  case  LAYOUT_XMS: {
          if (StringDecryptor.decryptString(new byte[]{}, 70).equals(tag)) {
            return new CustomRecyclerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[]{}, 215) + tag);
        }
                  case  LAYOUT_AC8: {
          if (StringDecryptor.decryptString(new byte[]{}, 14).equals(tag)) {
            return new ConstraintRecyclerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringDecryptor.decryptString(new byte[]{}, 246) + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.idsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Null when the id has no entry; only id 0 is registered.
    String tmpVal = BrNameMap.namesById.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty arrays return null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a tagged known layout still reaches the final
      // null since no branch builds a binding here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecryptor.decryptString(new byte[]{}, 99));
      }
    }
    return null;
  }

  /**
   * Reverse table behind getLayoutId, mapping each tag string to one R.layout id.
   */
  public static class LayoutIdMap {
    public static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(3);
    static {
      idsByName.put(StringDecryptor.decryptString(new byte[]{}, 242), R.layout.wnq);
      idsByName.put(StringDecryptor.decryptString(new byte[]{}, 43), R.layout.xms);
      idsByName.put(NativeDecoder.decodeString(new byte[]{}, 157), R.layout.ac8);
    }
  }

  public static class BrNameMap {
    public static final SparseArray<String> namesById = new SparseArray<String>(1);
    static {
      namesById.put(0, StringDecryptor.decryptString(new byte[]{}, 162));
    }
  }
}
