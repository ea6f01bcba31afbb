/*
 * Concrete binding for the image-and-text layout. It maps the inflated views by id into an array,
 * passes them to the parent constructor and tracks pending work in a dirty-flag word. The layout
 * has no variables or observable fields, so the binding work here only sets, clears or reports
 * that flag.
 */
package ui.databinding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public class ImageTextBindingImpl extends ImageTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * -1 sets every bit, so bindings count as pending until executeBindings clears them to 0.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    public ImageTextBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // 6 slots: index 0 for the root plus the five ids registered in viewIdMap.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, includedLayouts, viewIdMap));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so running the bindings only clears the
            // pending flags.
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
            // The flag is written under the lock before requestRebind schedules the rebind.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id, so each variable is reported as accepted although nothing is
        // stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        includedLayouts = null;
        // Each id gets a slot number in the bindings array that mapBindings fills and the private
        // constructor reads.
        viewIdMap.put(R.id.bde, 1);
        viewIdMap.put(R.id.rzo, 2);
        viewIdMap.put(R.id.p_k, 3);
        viewIdMap.put(R.id.pb5, 4);
        viewIdMap.put(R.id.k6f, 5);
    }

    
    private ImageTextBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slots map to fields as 2 image, 4 title, 5 badge, 3 subtitle and 1 container. A cast
        // fails if the view type at an id changes.
        super(component, root, 0, (ImageView) bindings[2],
										         (TextView) bindings[4],
										         (ImageView) bindings[5],
										         (TextView) bindings[3],
										         (FrameLayout) bindings[1]
										);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root layout's tag, then setRootTag tags the root view with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Comes last so every field is set before the first rebind is requested.
        invalidateAll();
    }

}
