/*
 * Turns inflated Android layouts into data-binding objects and maps layout names and
 * binding-variable ids back and forth. LAYOUT_IDS converts a resource layout id into a small local
 * number from 1 to 12, and getDataBinder switches on that number to build the matching binding
 * class once the root view's tag has been checked. LayoutIdMap supports the reverse lookup from a
 * tag string to a layout id, and BrIdMap turns variable ids into names. The data-binding runtime
 * also queries the mappers returned by collectDependencies for layouts that are not listed here.
 */
package app.databinding.layout5;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.text.StringDecryptor;
import app.databinding.layout6.FrameItemBindingImpl;
import app.databinding.layout6.ImageItemBindingImpl;
import app.databinding.layout6.LayoutBinding3;
import app.databinding.layout6.LayoutBinding4;
import app.databinding.layout6.LayoutBinding5;
import app.databinding.layout6.LayoutBinding6;
import app.databinding.layout6.LayoutBinding7;
import app.databinding.layout6.LayoutBinding8;
import app.databinding.layout6.LayoutBinding9;
import app.databinding.layout6.LayoutBinding10;
import app.databinding.layout6.LayoutBinding11;
import app.databinding.layout6.LayoutBinding12;

import com.Oo.o.Oo.NativeDecoder;
import com.rkwh.ztztzs.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LayoutDataBinderMapper extends DataBinderMapper {
  /**
   * Local layout numbers used only as switch labels in getDataBinder. Each must equal the value
   * stored for its layout in LAYOUT_IDS, and none may be 0, because 0 means "not handled here".
   */
  private static final int LAYOUT_1 = 1;

  private static final int LAYOUT_8 = 8;

  private static final int LAYOUT_11 = 11;

  private static final int LAYOUT_12 = 12;

  private static final int LAYOUT_2 = 2;

  private static final int LAYOUT_7 = 7;

  private static final int LAYOUT_6 = 6;

  private static final int LAYOUT_4 = 4;

  private static final int LAYOUT_5 = 5;

  private static final int LAYOUT_9 = 9;

  private static final int LAYOUT_10 = 10;

  private static final int LAYOUT_3 = 3;

  /**
   * Maps resource layout ids to local numbers. SparseIntArray.get returns 0 for a missing key, so
   * any layout not put here resolves to 0.
   */
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(12);

  static {
    // Example: a view inflated from R.layout.s5l resolves to 1, which is LAYOUT_1, so
    // getDataBinder builds an ImageItemBindingImpl.
    LAYOUT_IDS.put(R.layout.s5l, 1);
    LAYOUT_IDS.put(R.layout.or7, 2);
    LAYOUT_IDS.put(R.layout.qy0, 3);
    LAYOUT_IDS.put(R.layout.xqr, 4);
    LAYOUT_IDS.put(R.layout.v1s, 5);
    LAYOUT_IDS.put(R.layout.p7z, 6);
    LAYOUT_IDS.put(R.layout.jhk, 7);
    LAYOUT_IDS.put(R.layout.zvb, 8);
    LAYOUT_IDS.put(R.layout.b1d, 9);
    LAYOUT_IDS.put(R.layout.vlh, 10);
    LAYOUT_IDS.put(R.layout.asu, 11);
    LAYOUT_IDS.put(R.layout.s1s, 12);
  }

  /**
   * Returns six further mappers in a fixed order. The runtime can consult them for layouts and ids
   * that this mapper answers with null or 0.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.library.binding.modules.extra.ExtraDataBinderMapper());
    result.add(new app.library.binding.modules.common.CommonDataBinderMapper());
    result.add(new app.databinding.generated.GeneratedDataBinderMapper());
    result.add(new app.databinding.adapt.AdaptDataBinderMapper());
    result.add(new app.databinding10.mapper.module.AppDataBinderMapper());
    return result;
  }

  /**
   * SparseArray.get gives null for any id other than the two stored in BrIdMap.
   */
  @Override
  public String convertBrIdToString(int id) {
    return BrIdMap.brNamesById.get(id);
  }

  /**
   * Builds the binding for a single-root layout. It returns null when the layout is not in
   * LAYOUT_IDS and throws when the root has no tag or a different tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A result of 0 means the layout belongs elsewhere, so the method falls through to return
    // null.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A matching layout must carry a tag on its root view. A null tag is rejected before any
      // case is chosen.
      if(tag == null) {
        throw new RuntimeException(StringDecryptor.decryptString(new byte[]{}, 143));
      }
      // Each case compares the tag with one expected string. The exception message is a fixed
      // prefix with the actual tag appended, so a mismatch shows which tag was found.
      switch(localizedLayoutId) {
        case  LAYOUT_1: {
          if (!StringDecryptor.decryptString(new byte[]{}, 243).equals(tag)) {
            throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[]{}, 254) + tag);
            }
            // The binding is only constructed after the tag equality check passes, so the
            // constructor sees a view of the expected kind.
            return new ImageItemBindingImpl(bindingComponent, view);
          }
        case  LAYOUT_2: {
          if (!NativeDecoder.decodeString(new byte[]{}, 168).equals(tag)) {
            throw new IllegalArgumentException(StringDecryptor.decryptString(new byte[]{}, 249) + tag);
            }
            return new FrameItemBindingImpl(bindingComponent, view);
          }
        case  LAYOUT_3: {
          if (!StringDecryptor.decryptString(new byte[]{}, 202).equals(tag)) {
            throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[]{}, 33) + tag);
            }
            return new LayoutBinding3(bindingComponent, view);
          }
        case  LAYOUT_4: {
          if (!StringDecryptor.decryptString(new byte[]{}, 36).equals(tag)) {
            throw new IllegalArgumentException(StringDecryptor.decryptString(new byte[]{}, 110) + tag);
            }
            return new LayoutBinding4(bindingComponent, view);
          }
        case  LAYOUT_5: {
          if (!StringDecryptor.decryptString(new byte[]{}, 194).equals(tag)) {
            throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[]{}, 208) + tag);
            }
            return new LayoutBinding5(bindingComponent, view);
          }
        case  LAYOUT_6: {
          if (!NativeDecoder.decodeString(new byte[]{}, 54).equals(tag)) {
            throw new IllegalArgumentException(StringDecryptor.decryptString(new byte[]{}, 218) + tag);
            }
            return new LayoutBinding6(bindingComponent, view);
          }
        case  LAYOUT_7: {
          if (!NativeDecoder.decodeString(new byte[]{}, 103).equals(tag)) {
            throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[]{}, 65) + tag);
            }
            return new LayoutBinding7(bindingComponent, view);
          }
        case  LAYOUT_8: {
          if (!StringDecryptor.decryptString(new byte[]{}, 10).equals(tag)) {
            throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[]{}, 254) + tag);
            }
            return new LayoutBinding8(bindingComponent, view);
          }
        case  LAYOUT_9: {
          if (!StringDecryptor.decryptString(new byte[]{}, 166).equals(tag)) {
            throw new IllegalArgumentException(StringDecryptor.decryptString(new byte[]{}, 177) + tag);
            }
            return new LayoutBinding9(bindingComponent, view);
          }
        case  LAYOUT_10: {
          if (!StringDecryptor.decryptString(new byte[]{}, 171).equals(tag)) {
            throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[]{}, 31) + tag);
            }
            return new LayoutBinding10(bindingComponent, view);
          }
        case  LAYOUT_11: {
          if (!NativeDecoder.decodeString(new byte[]{}, 20).equals(tag)) {
            throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[]{}, 201) + tag);
            }
            return new LayoutBinding11(bindingComponent, view);
          }
        case  LAYOUT_12: {
          if (!NativeDecoder.decodeString(new byte[]{}, 78).equals(tag)) {
            throw new IllegalArgumentException(StringDecryptor.decryptString(new byte[]{}, 116) + tag);
            }
            return new LayoutBinding12(bindingComponent, view);
          }
      }
    }
    // Reached only for layouts with no entry in LAYOUT_IDS. Every handled case returns or throws
    // inside the switch.
    return null;
  }

  /**
   * Reverse lookup from a tag string to a resource layout id. Both a null tag and a name missing
   * from layoutIdsByName give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The result is held as Integer so that a missing key can be detected as null before unboxing.
    // Unboxing a null directly would throw a NullPointerException.
    Integer tmpVal = LayoutIdMap.layoutIdsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Multi-root variant. It returns null for a null or empty array, and it reads the tag only from
   * views[0].
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // A mapped layout whose first root view has no tag throws. Otherwise no case builds a
      // multi-root binding here, so the method returns null.
      if(tag == null) {
        throw new RuntimeException(NativeDecoder.decodeString(new byte[]{}, 47));
      }
    }
    return null;
  }

  /**
   * Static holder that is filled once when the class is first used. It is the counterpart of
   * LAYOUT_IDS, keyed by tag string instead of layout id.
   */
  public static class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIdsByName;

    static {
      // The twelve layouts here are the same twelve listed in LAYOUT_IDS. A layout added to one
      // map needs a matching entry in the other so that both lookups agree.
      layoutIdsByName = new HashMap<String, Integer>(12);
      layoutIdsByName.put(NativeDecoder.decodeString(new byte[]{}, 153), R.layout.s5l);
      layoutIdsByName.put(NativeDecoder.decodeString(new byte[]{}, 5), R.layout.or7);
      layoutIdsByName.put(NativeDecoder.decodeString(new byte[]{}, 83), R.layout.qy0);
      layoutIdsByName.put(StringDecryptor.decryptString(new byte[]{}, 43), R.layout.xqr);
      layoutIdsByName.put(StringDecryptor.decryptString(new byte[]{}, 119), R.layout.v1s);
      layoutIdsByName.put(StringDecryptor.decryptString(new byte[]{}, 23), R.layout.p7z);
      layoutIdsByName.put(NativeDecoder.decodeString(new byte[]{}, 50), R.layout.jhk);
      layoutIdsByName.put(NativeDecoder.decodeString(new byte[]{}, 188), R.layout.zvb);
      layoutIdsByName.put(NativeDecoder.decodeString(new byte[]{}, 193), R.layout.b1d);
      layoutIdsByName.put(NativeDecoder.decodeString(new byte[]{}, 104), R.layout.vlh);
      layoutIdsByName.put(StringDecryptor.decryptString(new byte[]{}, 200), R.layout.asu);
      layoutIdsByName.put(StringDecryptor.decryptString(new byte[]{}, 52), R.layout.s1s);
    }
    private LayoutIdMap() {
    }
  }

  /**
   * Static holder for variable names looked up by convertBrIdToString.
   */
  public static class BrIdMap {
    public static final SparseArray<String> brNamesById;

    static {
      // Only ids 0 and 1 are stored. Any other id yields null from convertBrIdToString.
      brNamesById = new SparseArray<String>(2);
      brNamesById.put(0, StringDecryptor.decryptString(new byte[]{}, 97));
      brNamesById.put(1, StringDecryptor.decryptString(new byte[]{}, 11));
    }
    private BrIdMap() {
    }
  }
}
