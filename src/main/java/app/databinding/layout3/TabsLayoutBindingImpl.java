/*
 * Concrete binding for R.layout.p3f that finds the root ConstraintLayout, the pager, the container
 * and the tab layout by id in one mapBindings pass. It keeps a single dirty bit. The constructor
 * sets the bit through invalidateAll and requests a rebind. executeBindings only clears it, since
 * no variables or observable fields are bound.
 */
package app.databinding.layout3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.rkwh.ztztzs.R;

public class TabsLayoutBindingImpl extends TabsLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers fix the indices read in the private constructor: 0 root, 1 pager, 2
        // container, 3 tab layout.
        sViewsWithIds.put(R.id.binding_root, 0);
        sViewsWithIds.put(R.id.tabs_pager, 1);
        sViewsWithIds.put(R.id.tabs_container, 2);
        sViewsWithIds.put(R.id.tabs_tab_layout, 3);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public TabsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 sizes the result array to hold slots 0 through 3.
        this(bindingComponent, root, ViewDataBinding
            .mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TabsLayoutBindingImpl(DataBindingComponent bindingComponent,
        View root, Object[] bindings) {
        // 0 local fields matches onFieldChange, which ignores every change; each cast throws
        // ClassCastException if the view with that id is of another type.
        super(bindingComponent, root, 0
            , (TabLayout) bindings[3]
            , (FrameLayout) bindings[2]
            , (ViewPager2) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        // Starting dirty means hasPendingBindings reports true until the rebind requested here
        // runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1 before invalidateAll
            // runs.
            if (dirtyFlags != 0) {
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
            this.dirtyFlags = 0;
        }
    }
}
