/*
 * Resolves data binding lookups for this package from static tables and lists the mappers it
 * depends on. Both getDataBinder methods consult a layout id table that nothing fills, so they
 * return null and leave the binding to other mappers. getLayoutId reads the String-to-id map in
 * LayoutIds. convertBrIdToString reads BrIds, and collectDependencies returns the base adapters
 * mapper followed by the media mapper.
 */
package app.databinding.content2;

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

import app.feature.media.mapper.MediaDataBinderMapper;
import app.common.text.StringDecryptor;

public class ContentDataBinderMapper extends androidx.databinding.DataBinderMapper {

  /**
   * Maps framework layout ids to local ids. SparseIntArray.get returns 0 for a missing key, and
   * only a positive result turns on the tag check below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  public ContentDataBinderMapper() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0){
      final Object tag = view.getTag();
      if(tag == null){
        throw new RuntimeException(StringDecryptor.decryptString(new byte[]{},204));
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which prevents an index error.
    if(views == null || views.length == 0){
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0){
      final Object tag = views[0].getTag();
      if(tag == null){
        throw new RuntimeException(NativeDecoder.decodeString(new byte[]{},38));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag, so callers cannot tell the two
    // apart.
    if(tag == null){
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for any id except 0, the single entry BrIds puts.
    String tmpVal = BrIds.brNames.get(id);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list and new mapper instances, always in this order.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new DataBinderMapperImpl());
    result.add(new MediaDataBinderMapper());
    return result;
  }

  public static class LayoutIds{
    public static final HashMap<String,Integer> layoutIdMap = new HashMap<>(0);

    private LayoutIds(){
    }
  }

  public static class BrIds{
    public static final SparseArray<String> brNames = new SparseArray<>(1);
    static {
      brNames.put(0, NativeDecoder.decodeString(new byte[]{},113));
    }

    private BrIds(){
    }
  }
}
