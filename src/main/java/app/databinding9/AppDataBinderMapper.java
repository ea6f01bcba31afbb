/*
 * Supplies data-binding objects for one registered layout and names the other mappers used
 * alongside it. getDataBinder turns a layout resource id into a local constant through
 * layoutIdMap, checks the root view's tag, and builds a CsCalendarBindingImpl when the tag
 * matches. getLayoutId and convertBrIdToString read the two nested static tables. The tag table
 * maps to the same R.layout.w_r key that layoutIdMap holds, so a tag resolved by getLayoutId
 * passes the layoutIdMap check in getDataBinder.
 */
package app.databinding9;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.Oo.o.Oo.NativeDecoder;
import com.rkwh.ztztzs.R;

import app.common.text.StringDecryptor;
import app.base.binding.BaseBinderMapper;
import app.databinding.mapper.ModuleDataBinderMapper;
import app.binding.mapperThree.MapperThree;
import app.binding.mapperTwo.MapperTwo;
import app.ui.databinding9.calendar.CsCalendarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
    /**
     * Must stay above 0, because getDataBinder treats 0, the SparseIntArray default for a missing
     * key, as "not handled here".
     */
    final static int LAYOUT_CSCALENDAR = 1;

    public static final SparseIntArray layoutIdMap = new SparseIntArray(1);

    static {
        layoutIdMap.put(R.layout.w_r, LAYOUT_CSCALENDAR);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unregistered layout id reads as 0 and falls through to return null.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A registered layout whose root has no tag is an error, not a null result.
            if(tag == null) {
                throw new RuntimeException(StringDecryptor.decryptString(new byte[]{}, 26));
            }
            switch(localizedLayoutId) {
            case  LAYOUT_CSCALENDAR: {
                // Calling equals on the decoded string means a tag of any other type fails the
                // match and reaches the IllegalArgumentException, whose message ends with the tag.
                if(NativeDecoder.decodeString(new byte[]{}, 221).equals(tag)) {
                    return new CsCalendarBindingImpl(component, view);
                }
                throw new IllegalArgumentException(StringDecryptor.decryptString(new byte[]{}, 222) + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returns before views[0] is read, so a null or empty array never throws.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked. A null tag throws for a registered layout, and
            // every other path returns null.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException(NativeDecoder.decodeString(new byte[]{}, 106));
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Checking tmpVal for null avoids the NullPointerException that unboxing a missing key
        // would throw, so an unknown tag gives 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get yields null for any id other than 0, the only key stored.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 5 matches the five mappers added below, and the list keeps this order.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new DataBinderMapperImpl());
        result.add(new ModuleDataBinderMapper());
        result.add(new MapperThree());
        result.add(new MapperTwo());
        result.add(new BaseBinderMapper());
        return result;
    }

    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, StringDecryptor.decryptString(new byte[]{}, 182));
        }
    }

    /**
     * getLayoutId reads this table, which maps one tag string to R.layout.w_r.
     */
    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

        static {
            sKeys.put(StringDecryptor.decryptString(new byte[]{}, 63), R.layout.w_r);
        }
    }
}
