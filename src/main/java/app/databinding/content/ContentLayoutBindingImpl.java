/*
 * Implements the binding for layout pvk. The static table assigns the root id to slot 0 and ten
 * view ids to slots 1 to 10. mapBindings fills an 11-slot array from the inflated tree, and the
 * constructor passes slots 1 to 10 to the base class and keeps slot 0 as the scroll view. A single
 * dirty-flag word, guarded by synchronizing on the instance, records whether a rebind is pending.
 * invalidateAll sets the flag and executeBindings clears it without touching any view.
 */
package app.databinding.content;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public class ContentLayoutBindingImpl extends ContentLayoutBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot numbers are indices into the array that mapBindings returns. The constructor's
        // casts rely on each id sitting at the slot listed here, so changing a slot means changing
        // the matching cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.binding_root, 0);
        sViewsWithIds.put(R.id.v46, 1);
        sViewsWithIds.put(R.id.rr, 2);
        sViewsWithIds.put(R.id.zht, 3);
        sViewsWithIds.put(R.id.enh, 4);
        sViewsWithIds.put(R.id.s8v, 5);
        sViewsWithIds.put(R.id.q9, 6);
        sViewsWithIds.put(R.id.kku, 7);
        sViewsWithIds.put(R.id.cf3, 8);
        sViewsWithIds.put(R.id.es4, 9);
        sViewsWithIds.put(R.id.t3g, 10);
    }

    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;

    /**
     * Starts at -1, with all bits set, until the constructor calls invalidateAll, which narrows it
     * to bit 0. Zero means nothing is pending.
     */
    public long dirtyFlags = -1L;

    public ContentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 covers every slot listed in sViewsWithIds, 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public ContentLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        super(bindingComponent, root, 0

                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.FrameLayout) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.FrameLayout) bindings[10]
                , (android.view.View) bindings[1]
        );

        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the scroll view's tag, and setRootTag then links the root view back to this
        // binding.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
