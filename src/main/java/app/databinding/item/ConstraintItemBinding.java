/*
 * Binds a layout whose root is a ConstraintLayout holding one TabbedPagerView. The public
 * constructor has mapBindings collect views by the ids in sViewsWithIds into a two-slot array. The
 * private constructor hands slot 1 to ContainerBindingBase and keeps slot 0 as the root. No
 * variables or observed fields are bound, so the only state is a dirty flag: invalidateAll sets
 * it, hasPendingBindings reads it and executeBindings clears it, each under the instance lock.
 */
package app.databinding.item;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public class ConstraintItemBinding extends ContainerBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Index 0 is the root layout and index 1 the pager; the private constructor casts by these
        // indices, so they must stay in step with the array size 2 passed to mapBindings.
        sViewsWithIds.put(R.id.binding_root, 0);
        sViewsWithIds.put(R.id.fkp, 1);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout0;

    private long dirtyFlags0 = -1L;

    public ConstraintItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }

    private ConstraintItemBinding(DataBindingComponent component, View root,
                                  Object[] bindings) {
        super(component, root, 0
                , (com.app.provider.TabbedPagerView) bindings[1]
        );
        this.rootLayout0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind, so hasPendingBindings reports true until the
        // first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags0 = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags0 != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags0 = 0;
        }
    }
}
