/*
 * Resolves data binding layouts to their generated binding classes for two calendar layouts, and
 * hands every other layout to eight dependency mappers. The static layoutIds table turns a layout
 * resource id into a case number that getDataBinder switches on. LayoutIdLookup maps a name back
 * to a layout id, and BrIdLookup turns binding variable ids into names. Before a binding is built,
 * the root view's tag must match a decoded string expected for that layout.
 */
package app.databinding8;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.rkwh.ztztzs.R;
import com.Oo.o.Oo.NativeDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.base.binding.BaseBinderMapper;
import app.binding.mapperOne.MapperOne;
import app.binding.mapperThree.MapperThree;
import app.binding.mapperTwo.MapperTwo;
import app.common.text.StringDecryptor;
import app.databinding.mapper.ModuleDataBinderMapper;
import app.databinding.mapper2.MainBinderMapper;
import app.route.RouteBinderMapper;
import app.ui.calendar.binding.CalendarLayoutBindingImpl;
import app.ui.calendar.binding.CsCalendarBindingImpl;

public class AppDataBinderMapper extends DataBinderMapper {

    /**
     * Keys are layout resource ids and values are the case numbers 1 and 2. SparseIntArray.get
     * returns 0 for an unlisted id, which getDataBinder treats as not handled here.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(2);

    static {
        layoutIds.put(R.layout.ren, 1);
        layoutIds.put(R.layout.lmh, 2);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The data binding runtime asks these mappers for layouts this class returns null for. The
        // capacity of 8 matches the eight entries added.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(8);
        arrayList.add(new DataBinderMapperImpl());
        arrayList.add(new ModuleDataBinderMapper());
        arrayList.add(new MapperThree());
        arrayList.add(new MainBinderMapper());
        arrayList.add(new MapperOne());
        arrayList.add(new MapperTwo());
        arrayList.add(new BaseBinderMapper());
        arrayList.add(new RouteBinderMapper());

        return arrayList;
    }

    @Override
    public String convertBrIdToString(int id) {
        // SparseArray.get returns null for any id not in namesById, which holds only id 0.
        return BrIdLookup.namesById.get(id);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // Translates the layout id to a case number. For example, R.layout.lmh gives 2, while an
        // unlisted layout gives 0 and falls through to the null return.
        int i2 = layoutIds.get(i);
        if (i2 > 0) {
            // A root view with no tag makes this throw rather than return null.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException(StringDecryptor.decryptString(new byte[]{}, 176));
            }
            if (i2 == 1) {
                // The tag must equal the decoded string expected for this layout; otherwise the
                // exception message appends the actual tag.
                if (!StringDecryptor.decryptString(new byte[]{}, 54).equals(tag)) {
                    throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[]{}, 181) + tag);
                }
                return new CsCalendarBindingImpl(dataBindingComponent, view);
            } else if (i2 == 2) {
                if (!StringDecryptor.decryptString(new byte[]{}, 56).equals(tag)) {
                    throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[]{}, 84) + tag);
                }
                return new CalendarLayoutBindingImpl(dataBindingComponent, view);
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String str) {
        Integer num;
        // A null name and an unknown name both yield 0, which means no layout.
        if (str == null || (num = LayoutIdLookup.idsByName.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // Returns null for an empty or null array, an unhandled layout, or a first view that has a
        // tag. Only an untagged first view of a known layout reaches the throw.
        if (viewArr == null || viewArr.length == 0 || layoutIds.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException(NativeDecoder.decodeString(new byte[]{}, 35));
    }


    public static class BrIdLookup {
        /**
         * Binding variable names keyed by id. Only entry 0 is filled.
         */
        public static final SparseArray<String> namesById = new SparseArray<>(1);

        static {
            namesById.put(0, StringDecryptor.decryptString(new byte[]{}, 64));
        }
    }


    public static class LayoutIdLookup {
        /**
         * Maps two decoded names to the same two layout resource ids that layoutIds handles.
         */
        public static final HashMap<String, Integer> idsByName = new HashMap<>(2);

        static {
            idsByName.put(StringDecryptor.decryptString(new byte[]{}, 43), R.layout.ren);
            idsByName.put(StringDecryptor.decryptString(new byte[]{}, 137), R.layout.lmh);
        }
    }
}
