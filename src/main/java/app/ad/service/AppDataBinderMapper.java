/*
 * Routes data-binding requests for four layouts to their binding classes, and supplies a chain of
 * other mappers for every other layout. getDataBinder turns a layout resource id into a local
 * number from 1 to 4 through LAYOUT_ID_MAP. It then checks the root view's tag against the text
 * expected for that layout and builds the matching binding. LayoutIds maps tag text back to layout
 * ids for getLayoutId, and IdNames maps binding variable ids to names for convertBrIdToString.
 */
package app.ad.service;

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

import app.adapt.LayoutDataBinderMapper;
import app.lifecycle.loader.CoreDataBinderMapper;
import app.databinding.layout4.FourTextBinding;
import app.databinding.layout4.ImageRecyclerBinding;
import app.databinding.layout4.ImageTextBinding;
import app.databinding.layout4.MainLayoutBindingImpl;
import app.base.binding.BaseBinderMapper;
import app.databinding.mapper.ModuleDataBinderMapper;
import app.binding.mapperOne.MapperOne;
import app.binding.mapperThree.MapperThree;
import app.binding.mapperTwo.MapperTwo;
import app.common.text.StringDecryptor;

public class AppDataBinderMapper extends DataBinderMapper {
  private static final int LAYOUT_ID_1 = 1;
  private static final int LAYOUT_ID_2 = 2;
  private static final int LAYOUT_ID_3 = 3;
  private static final int LAYOUT_ID_4 = 4;
  // layout resource ids mapped to the local layout numbers used below
  private static final SparseIntArray LAYOUT_ID_MAP = new SparseIntArray(4);
  static {
    // Each layout id must map to a distinct number from 1 to 4, because getDataBinder treats 0 as
    // not handled and switches on exactly these numbers.
    LAYOUT_ID_MAP.put(R.layout.l90, LAYOUT_ID_1);
    LAYOUT_ID_MAP.put(R.layout.vw7, LAYOUT_ID_2);
    LAYOUT_ID_MAP.put(R.layout.l0k, LAYOUT_ID_3);
    LAYOUT_ID_MAP.put(R.layout.m_l, LAYOUT_ID_4);
  }
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 8 matches the eight mappers added below, and a new list is built on every
    // call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new DataBinderMapperImpl());
    result.add(new ModuleDataBinderMapper());
    result.add(new MapperThree());
    result.add(new MapperOne());
    result.add(new MapperTwo());
    result.add(new BaseBinderMapper());
    result.add(new CoreDataBinderMapper());
    result.add(new LayoutDataBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for an id missing from the map, so an unknown layout skips the
    // switch and reaches the null return at the end.
    int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag fails with a RuntimeException instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException(StringDecryptor.decryptString(
          new byte[]{}, 9));
      }
      // the root view's tag must match the layout the binding was generated for
      switch(localizedLayoutId) {
        case  LAYOUT_ID_1: {
          if(NativeDecoder.decodeString(new byte[]{}, 143).equals(tag)) {
            return new ImageRecyclerBinding(bindingComponent, view);
          }
          // A tag that differs from the expected text means the view does not match the layout
          // this binding reads, and the message has the actual tag appended.
          throw new IllegalArgumentException(StringDecryptor.decryptString(
            new byte[]{}, 208) + tag);
        }
        case  LAYOUT_ID_2: {
          if(NativeDecoder.decodeString(new byte[]{}, 188).equals(tag)) {
            return new MainLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringDecryptor.decryptString(
            new byte[]{}, 105) + tag);
        }
        case  LAYOUT_ID_3: {
          if(StringDecryptor.decryptString(new byte[]{}, 95).equals(tag)) {
            return new FourTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringDecryptor.decryptString(new byte[]{}, 112) + tag);
        }
        case  LAYOUT_ID_4: {
          if(NativeDecoder.decodeString(new byte[]{}, 96).equals(tag)) {
            return new ImageTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringDecryptor.decryptString(
            new byte[]{}, 10) + tag);
        }
      }
    }
    // Null here tells the caller that this mapper builds no binding for the layout.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag, so callers cannot tell the two cases
    // apart.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.LAYOUT_NAMES.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, which is the only entry in IdNames.
    String tmpVal = IdNames.ID_NAMES.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array gives null before any layout lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked: for a known layout a missing tag throws, and in
      // every other case the method returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecryptor.decryptString(new byte[]{}, 233));
      }
    }
    return null;
  }

  public static class LayoutIds {
    private LayoutIds() {
    }

    /**
     * Filled once, when the class is initialized, with one entry per layout in LAYOUT_ID_MAP, and
     * the keys come from the decoder calls.
     */
    public static final HashMap<String, Integer> LAYOUT_NAMES = new HashMap<String, Integer>(4);

    static {
      LAYOUT_NAMES.put(StringDecryptor.decryptString(new byte[]{}, 37), R.layout.l90);
      LAYOUT_NAMES.put(NativeDecoder.decodeString(new byte[]{}, 55), R.layout.vw7);
      LAYOUT_NAMES.put(StringDecryptor.decryptString(new byte[]{}, 166), R.layout.l0k);
      LAYOUT_NAMES.put(NativeDecoder.decodeString(new byte[]{}, 128), R.layout.m_l);
    }
  }

  public static class IdNames {
    private IdNames() {
    }

    public static final SparseArray<String> ID_NAMES = new SparseArray<String>(1);

    static {
      ID_NAMES.put(0, StringDecryptor.decryptString(new byte[]{}, 60));
    }
  }
}
