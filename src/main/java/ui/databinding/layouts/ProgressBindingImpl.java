/*
 * Concrete binding for the progress layout. It collects the root and three views by id, passes
 * them to the parent constructor and keeps a dirty-flag word. The layout binds no variables, so
 * the binding work here only sets, clears or reports that flag.
 */
package ui.databinding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public class ProgressBindingImpl extends ProgressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    public ProgressBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // 4 slots: the root at index 0 plus the three mapped ids.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, includedLayouts, viewIdMap));
    }

    /**
     * -1 counts as pending until executeBindings sets it to 0.
     */
    private long dirtyFlags = -1L;

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        // Sets the flag under the lock, then asks the framework to schedule the rebind.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        includedLayouts = null;
        // These numbers are the slot indexes that the private constructor casts.
        viewIdMap.put(R.id.mf1, 1);
        viewIdMap.put(R.id.nr, 2);
        viewIdMap.put(R.id.v8c, 3);
    }

    
    private ProgressBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 3 becomes frameContainer, slot 1 overlayContainer, slot 2 the progress bar, and
        // slot 0, the root, becomes rootLayout.
        super(component, root, 0, (FrameLayout) bindings[3], (FrameLayout) bindings[1], (ProgressBar) bindings[2],
								 (ConstraintLayout) bindings[0]);
        // rootLayout is set by the parent constructor from slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
