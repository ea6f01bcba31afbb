/*
 * Binds a layout whose root is a ConstraintLayout with an image and a text view. mapBindings fills
 * a three-slot array from sViewsWithIds, and the private constructor passes slots 1 and 2 to
 * TextItemBindingBase as icon and title. Slot 0 is kept as the root. No variables or observed
 * fields are bound, so the only state is a dirty flag that invalidateAll sets, hasPendingBindings
 * reads and executeBindings clears under the instance lock.
 */
package app.databinding.item;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

import app.common.text.StringDecryptor;

public class ItemBinding extends TextItemBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 0, 1 and 2 must match the casts in the private constructor and the size 3 passed
        // to mapBindings.
        sViewsWithIds.put(R.id.binding_root, 0);
        sViewsWithIds.put(R.id.r8m, 1);
        sViewsWithIds.put(R.id.cb9, 2);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout1;

    private long dirtyFlags1 = -1L;

    public ItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemBinding(DataBindingComponent component, View root,
                        Object[] bindings) {
        super(component, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        this.rootLayout1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Unlike ConstraintItemBinding, the root keeps a tag obtained from
        // StringDecryptor.decryptString rather than having it cleared.
        this.rootLayout1.setTag(StringDecryptor.decryptString(new byte[]{}, 170));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags1 = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags1 != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and value without storing the value; no field here holds a
        // variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count given to the superclass is 0, so no observed field is tracked and
        // this never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding pass; no view is updated here.
            dirtyFlags1 = 0;
        }
    }
}
