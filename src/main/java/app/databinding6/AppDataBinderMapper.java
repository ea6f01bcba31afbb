/*
 * Resolves sixteen app layouts to their binding classes for the Android data binding framework. A
 * layout resource id is first mapped through LAYOUT_TO_ID to a local number from 1 to 16.
 * getDataBinder switches on that number, checks the root view's tag against an expected string,
 * and builds the matching binding. getLayoutId goes the other way, from a tag string to a layout
 * resource id through LayoutIdMap, and convertBrIdToString looks up names in BrIdNames.
 * collectDependencies lists the other mappers in the program, which the framework consults for
 * layouts this class does not know.
 */
package app.databinding6;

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

import app.common.text.StringDecryptor;
import app.databinding6.binding.Eu4Binding;
import app.databinding6.binding.Zl3Binding;
import app.databinding6.binding.SnqBinding;
import app.databinding6.binding.X0eBinding;
import app.databinding6.binding.SdeBinding;
import app.databinding6.binding.QjsBinding;
import app.databinding6.binding.GemBinding;
import app.databinding6.binding.GawBinding;
import app.databinding6.binding.Sp8Binding;
import app.databinding6.binding.BjBinding;
import app.databinding6.binding.U86Binding;
import app.databinding6.binding.Dj9Binding;
import app.databinding6.binding.YhiBinding;
import app.databinding6.binding.YotBinding;
import app.databinding6.binding.DiaBinding;
import app.databinding6.binding.Nh5Binding;

public class AppDataBinderMapper extends DataBinderMapper {

    /**
     * Local numbers used as switch cases in getDataBinder. They must stay above zero, because a
     * layout missing from LAYOUT_TO_ID reads back as 0, and the code treats 0 as "not handled
     * here".
     */
    private static final int LAYOUT_ID_1 = 1;
    private static final int LAYOUT_ID_2 = 2;
    private static final int LAYOUT_ID_3 = 3;
    private static final int LAYOUT_ID_4 = 4;
    private static final int LAYOUT_ID_5 = 5;
    private static final int LAYOUT_ID_6 = 6;
    private static final int LAYOUT_ID_7 = 7;
    private static final int LAYOUT_ID_8 = 8;
    private static final int LAYOUT_ID_9 = 9;
    private static final int LAYOUT_ID_10 = 10;
    private static final int LAYOUT_ID_11 = 11;
    private static final int LAYOUT_ID_12 = 12;
    private static final int LAYOUT_ID_13 = 13;
    private static final int LAYOUT_ID_14 = 14;
    private static final int LAYOUT_ID_15 = 15;
    private static final int LAYOUT_ID_16 = 16;

    /** 视图层Id映射表 */
    private static final SparseIntArray LAYOUT_TO_ID = new SparseIntArray(16);
    static {
        // Pairs each layout resource with its local number. A pair here must agree with the case
        // that builds its binding. For example, R.layout.yot gets 3, and case LAYOUT_ID_3 builds
        // YotBinding; changing one side without the other would build the wrong binding class or
        // none.
        LAYOUT_TO_ID.put(R.layout.snq, LAYOUT_ID_1);
        LAYOUT_TO_ID.put(R.layout.gem, LAYOUT_ID_2);
        LAYOUT_TO_ID.put(R.layout.yot, LAYOUT_ID_3);
        LAYOUT_TO_ID.put(R.layout.sde, LAYOUT_ID_4);
        LAYOUT_TO_ID.put(R.layout.nh5, LAYOUT_ID_5);
        LAYOUT_TO_ID.put(R.layout.gaw, LAYOUT_ID_6);
        LAYOUT_TO_ID.put(R.layout.bj, LAYOUT_ID_7);
        LAYOUT_TO_ID.put(R.layout.sp8, LAYOUT_ID_8);
        LAYOUT_TO_ID.put(R.layout.yhi, LAYOUT_ID_9);
        LAYOUT_TO_ID.put(R.layout.dj9, LAYOUT_ID_10);
        LAYOUT_TO_ID.put(R.layout.x0e, LAYOUT_ID_11);
        LAYOUT_TO_ID.put(R.layout.dia, LAYOUT_ID_12);
        LAYOUT_TO_ID.put(R.layout.qjs, LAYOUT_ID_13);
        LAYOUT_TO_ID.put(R.layout.zl3, LAYOUT_ID_14);
        LAYOUT_TO_ID.put(R.layout.eu4, LAYOUT_ID_15);
        LAYOUT_TO_ID.put(R.layout.u86, LAYOUT_ID_16);
    }


    /**
     * Returns nine mappers, and the list capacity of 9 matches that count. The framework asks
     * these mappers about layouts that LAYOUT_TO_ID does not contain.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
        result.add(new DataBinderMapperImpl());
        result.add(new app.databinding.CoreBinderMapper());
        result.add(new app.databinding.AppDataBinderMapper());
        result.add(new app.databinding.generated.GeneratedDataBinderMapper());
        result.add(new app.databinding.layout5.LayoutDataBinderMapper());
        result.add(new app.adapt.LayoutDataBinderMapper());
        result.add(new app.binding.dependency.AppDataBinderMapper());
        result.add(new app.databinding11.ViewDataBinderMapper());
        result.add(new app.databinding10.AppDataBinderMapper());
        return result;
    }


    /**
     * SparseArray.get returns null for an id with no entry, so ids outside the six stored in
     * BrIdNames (0 to 5) yield null rather than throwing.
     */
    @Override
    public String convertBrIdToString(int id) {
        return BrIdNames.BR_ID_NAMES.get(id);
    }


    /**
     * Builds a binding for a single root view, or returns null when the layout is not one of the
     * sixteen listed in LAYOUT_TO_ID.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so any layout id from another module
        // falls through to the null return at the end.
        int localizedLayoutId = LAYOUT_TO_ID.get(layoutId);
        if (localizedLayoutId > 0) {
            // The root view's tag must be set before this is called. A known layout whose view has
            // a null tag throws a RuntimeException instead of returning null.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException(NativeDecoder.decodeString(new byte[]{}, 200));
            }
            // Each case compares its expected string with the tag using equals. A tag that is not
            // an equal String, including a tag of another type, causes an IllegalArgumentException
            // whose message ends with the tag as found.
            switch(localizedLayoutId) {
                // Trace for R.layout.snq: LAYOUT_TO_ID gives 1, this case runs, and if the tag
                // equals the string from decodeString with argument 226, an SnqBinding is built on
                // the view.
                case  LAYOUT_ID_1: {
                    if (!NativeDecoder.decodeString(new byte[]{}, 226).equals(tag)) {
                        throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[]{}, 205) + tag);
                    }
                    return new SnqBinding(bindingComponent, view);
                }
                case  LAYOUT_ID_2: {
                    if (!NativeDecoder.decodeString(new byte[]{}, 106).equals(tag)) {
                        throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[]{}, 91) + tag);
                    }
                    return new GemBinding(bindingComponent, view);
                }
                case  LAYOUT_ID_3: {
                    if (!NativeDecoder.decodeString(new byte[]{}, 3).equals(tag)) {
                        throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[]{}, 253) + tag);
                    }
                    return new YotBinding(bindingComponent, view);
                }
                // From here on, some cases take their expected string from StringDecryptor and
                // others from NativeDecoder. Each case pairs one source for the tag check with one
                // source for the error message, and the two need not match.
                case  LAYOUT_ID_4: {
                    if (!StringDecryptor.decryptString(new byte[]{}, 20).equals(tag)) {
                        throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[]{}, 181) + tag);
                    }
                    return new SdeBinding(bindingComponent, view);
                }
                case  LAYOUT_ID_5: {
                    if (!StringDecryptor.decryptString(new byte[]{}, 30).equals(tag)) {
                        throw new IllegalArgumentException(StringDecryptor.decryptString(new byte[]{}, 111) + tag);
                    }
                    return new Nh5Binding(bindingComponent, view);
                }
                case  LAYOUT_ID_6: {
                    if (!NativeDecoder.decodeString(new byte[]{}, 43).equals(tag)) {
                        throw new IllegalArgumentException(StringDecryptor.decryptString(new byte[]{}, 100) + tag);
                    }
                    return new GawBinding(bindingComponent, view);
                }
                case  LAYOUT_ID_7: {
                    if (!NativeDecoder.decodeString(new byte[]{}, 86).equals(tag)) {
                        throw new IllegalArgumentException(StringDecryptor.decryptString(new byte[]{}, 128) + tag);
                    }
                    return new BjBinding(bindingComponent, view);
                }
                case  LAYOUT_ID_8: {
                    if (!StringDecryptor.decryptString(new byte[]{}, 173).equals(tag)) {
                        throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[]{}, 161) + tag);
                    }
                    return new Sp8Binding(bindingComponent, view);
                }
                case  LAYOUT_ID_9: {
                    if (!StringDecryptor.decryptString(new byte[]{}, 254).equals(tag)) {
                        throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[]{}, 156) + tag);
                    }
                    return new YhiBinding(bindingComponent, view);
                }
                case  LAYOUT_ID_10: {
                    if (!NativeDecoder.decodeString(new byte[]{}, 104).equals(tag)) {
                        throw new IllegalArgumentException(StringDecryptor.decryptString(new byte[]{}, 133) + tag);
                    }
                    return new Dj9Binding(bindingComponent, view);
                }
                case  LAYOUT_ID_11: {
                    if (!NativeDecoder.decodeString(new byte[]{}, 53).equals(tag)) {
                        throw new IllegalArgumentException(StringDecryptor.decryptString(new byte[]{}, 30) + tag);
                    }
                    return new X0eBinding(bindingComponent, view);
                }
                case  LAYOUT_ID_12: {
                    if (!StringDecryptor.decryptString(new byte[]{}, 98).equals(tag)) {
                        throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[]{}, 243) + tag);
                    }
                    return new DiaBinding(bindingComponent, view);
                }
                case  LAYOUT_ID_13: {
                    if (!StringDecryptor.decryptString(new byte[]{}, 9).equals(tag)) {
                        throw new IllegalArgumentException(StringDecryptor.decryptString(new byte[]{}, 94) + tag);
                    }
                    return new QjsBinding(bindingComponent, view);
                }
                case  LAYOUT_ID_14: {
                    if (!NativeDecoder.decodeString(new byte[]{}, 199).equals(tag)) {
                        throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[]{}, 221) + tag);
                    }
                    return new Zl3Binding(bindingComponent, view);
                }
                case  LAYOUT_ID_15: {
                    if (!StringDecryptor.decryptString(new byte[]{}, 16).equals(tag)) {
                        throw new IllegalArgumentException(StringDecryptor.decryptString(new byte[]{}, 78) + tag);
                    }
                    return new Eu4Binding(bindingComponent, view);
                }
                case  LAYOUT_ID_16: {
                    if (!NativeDecoder.decodeString(new byte[]{}, 198).equals(tag)) {
                        throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[]{}, 223) + tag);
                    }
                    return new U86Binding(bindingComponent, view);
                }
            }
        }
        // Reached only when the local number is 0, which means the layout is not in this mapper's
        // table. Returning null leaves the layout to the other mappers.
        return null;
    }


    /**
     * Maps a tag string back to a layout resource id, returning 0 for a null tag or one that is
     * not in LayoutIdMap.
     */
    @Override
    public int getLayoutId(String tag) {
        // The null check runs first, so a null tag returns 0 without touching the map.
        if (tag == null) {
            return 0;
        }
        // The Integer is checked for null before unboxing; unboxing a missing entry directly would
        // throw a NullPointerException.
        Integer tmpVal = LayoutIdMap.LAYOUT_ID_BY_NAME.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }


    /**
     * This overload receives the views of a layout with several roots.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, which would otherwise throw.
        if (views == null || views.length == 0) {
            return null;
        }
        // For one of the sixteen known layouts, the first view must carry a tag, or a
        // RuntimeException is thrown. In every other case the method returns null.
        int localizedLayoutId = LAYOUT_TO_ID.get(layoutId);
        if (localizedLayoutId > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException(StringDecryptor.decryptString(new byte[]{}, 197));
            }
        }
        return null;
    }


    /**
     * Lookup from tag string to layout resource id, filled once when the class is first loaded.
     */
    public static class LayoutIdMap {
        public static final HashMap<String, Integer> LAYOUT_ID_BY_NAME = new HashMap<String, Integer>(16);
        static {
            // HashMap.put replaces the value of an existing key. If two of the strings below come
            // out equal, only the later layout remains reachable by that tag.
            LAYOUT_ID_BY_NAME.put(NativeDecoder.decodeString(new byte[]{}, 196), R.layout.snq);
            LAYOUT_ID_BY_NAME.put(NativeDecoder.decodeString(new byte[]{}, 123), R.layout.gem);
            LAYOUT_ID_BY_NAME.put(StringDecryptor.decryptString(new byte[]{}, 75), R.layout.yot);
            LAYOUT_ID_BY_NAME.put(StringDecryptor.decryptString(new byte[]{}, 51), R.layout.sde);
            LAYOUT_ID_BY_NAME.put(NativeDecoder.decodeString(new byte[]{}, 8), R.layout.nh5);
            LAYOUT_ID_BY_NAME.put(NativeDecoder.decodeString(new byte[]{}, 139), R.layout.gaw);
            LAYOUT_ID_BY_NAME.put(StringDecryptor.decryptString(new byte[]{}, 51), R.layout.bj);
            LAYOUT_ID_BY_NAME.put(StringDecryptor.decryptString(new byte[]{}, 166), R.layout.sp8);
            LAYOUT_ID_BY_NAME.put(NativeDecoder.decodeString(new byte[]{}, 148), R.layout.yhi);
            LAYOUT_ID_BY_NAME.put(NativeDecoder.decodeString(new byte[]{}, 8), R.layout.dj9);
            LAYOUT_ID_BY_NAME.put(StringDecryptor.decryptString(new byte[]{}, 22), R.layout.x0e);
            LAYOUT_ID_BY_NAME.put(NativeDecoder.decodeString(new byte[]{}, 146), R.layout.dia);
            LAYOUT_ID_BY_NAME.put(StringDecryptor.decryptString(new byte[]{}, 106), R.layout.qjs);
            LAYOUT_ID_BY_NAME.put(NativeDecoder.decodeString(new byte[]{}, 196), R.layout.zl3);
            LAYOUT_ID_BY_NAME.put(NativeDecoder.decodeString(new byte[]{}, 35), R.layout.eu4);
            LAYOUT_ID_BY_NAME.put(NativeDecoder.decodeString(new byte[]{}, 86), R.layout.u86);
        }


        /**
         * The private constructor keeps the holder from being instantiated; only its static map is
         * used.
         */
        private LayoutIdMap() {
        }
    }


    /**
     * Lookup from binding variable id to its name, read by convertBrIdToString.
     */
    public static class BrIdNames {
        public static final SparseArray<String> BR_ID_NAMES = new SparseArray<String>(6);
        static {
            // Ids run from 0 to 5 with no gaps, so the initial capacity of 6 holds them all.
            BR_ID_NAMES.put(0, StringDecryptor.decryptString(new byte[]{}, 78));
            BR_ID_NAMES.put(1, NativeDecoder.decodeString(new byte[]{}, 60));
            BR_ID_NAMES.put(2, StringDecryptor.decryptString(new byte[]{}, 160));
            BR_ID_NAMES.put(3, NativeDecoder.decodeString(new byte[]{}, 178));
            BR_ID_NAMES.put(4, StringDecryptor.decryptString(new byte[]{}, 81));
            BR_ID_NAMES.put(5, NativeDecoder.decodeString(new byte[]{}, 159));
        }


        /**
         * The private constructor keeps the holder from being instantiated; only its static array
         * is used.
         */
        private BrIdNames() {
        }
    }


}
