/*
 * Tells the data binding library which binding class serves each of two layout resources. A static
 * SparseIntArray turns R.layout.ymb and R.layout.fiu into codes 1 and 2. getDataBinder switches on
 * that code, checks the root view's tag against a runtime-decoded string, and builds the matching
 * binding. getLayoutId runs the reverse path from a tag string to a layout id, and
 * collectDependencies names two further mappers.
 */
package app.ui.mapper;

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
import app.ui.binding.layout.ContentLayoutBindingImpl;
import app.ui.binding.layout.DetailLayoutBindingImpl;

public class AppDataBinderMapper extends DataBinderMapper {
  private static final int LAYOUT_YMB_ID = 1;

  private static final int LAYOUT_FIU_ID = 2;

  /**
   * Keys are layout resource ids. SparseIntArray.get yields 0 for an absent key, so the codes
   * start at 1 and 0 can only mean the layout is unknown.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(2);

  public static class BrIdLookup {
    public static final SparseArray<String> brNames;

    static {
      SparseArray<String> brNameList = new SparseArray<>(1);
      brNameList.put(0, StringDecryptor.decryptString(new byte[]{}, 125));
      brNames = brNameList;
    }

    private BrIdLookup() {
    }
  }

  public static class LayoutIdLookup {
    public static final HashMap<String, Integer> layoutIds;

    static {
      HashMap<String, Integer> layoutIdList = new HashMap<>(2);
      layoutIdList.put(StringDecryptor.decryptString(new byte[]{}, 230), Integer.valueOf(R.layout.ymb));
      layoutIdList.put(NativeDecoder.decodeString(new byte[]{}, 126), Integer.valueOf(R.layout.fiu));
      layoutIds = layoutIdList;
    }

    private LayoutIdLookup() {
    }
  }

  static {
    layoutCodes.put(R.layout.ymb, LAYOUT_YMB_ID);
    layoutCodes.put(R.layout.fiu, LAYOUT_FIU_ID);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(2);
    mappers.add(new DataBinderMapperImpl());
    mappers.add(new BaseBinderMapper());
    return mappers;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than the single key 0 stored above.
    return BrIdLookup.brNames.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int code = layoutCodes.get(layoutId);
    // Example: layoutId R.layout.fiu gives code 2, so the view tag must equal the second decoded
    // string and a DetailLayoutBindingImpl is returned. An unknown layout id gives 0 and falls
    // through to null.
    if(code > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException(NativeDecoder.decodeString(new byte[]{}, 18));
      }
      switch(code) {
        case LAYOUT_YMB_ID: {
          if (NativeDecoder.decodeString(new byte[]{}, 99).equals(tag)) {
            return new ContentLayoutBindingImpl(bindingComponent, view);
          } else {
            throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[]{}, 194) + tag);
          }
        }
        case  LAYOUT_FIU_ID: {
          if (NativeDecoder.decodeString(new byte[]{}, 182).equals(tag)) {
            return new DetailLayoutBindingImpl(bindingComponent, view);
          } else {
            throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[]{}, 6) + tag);
          }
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
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    // A null tag and a tag missing from the map both yield 0, the same value layoutCodes gives for
    // an unknown layout.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, which prevents an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int code = layoutCodes.get(layoutId);
    if(code > 0) {
      // Only the first view's tag is checked, and only when the layout is one of the two known
      // ones.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecryptor.decryptString(new byte[]{}, 207));
      }
    }
    return null;
  }
}
