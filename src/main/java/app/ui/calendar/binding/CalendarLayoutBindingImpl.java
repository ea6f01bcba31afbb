/*
 * Builds the binding for the calendar layout by collecting tagged views into an array with
 * mapBindings and handing the array slots to the superclass constructor. It has no variables or
 * observed fields, so its only state is dirtyFlags. invalidateAll sets dirtyFlags and requests a
 * rebind, and executeBindings clears it.
 */
package app.ui.calendar.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.haibin.calendarview.CalendarView;
import com.rkwh.ztztzs.R;

public class CalendarLayoutBindingImpl extends CalendarLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ConstraintLayout constraintRoot;

    /**
     * Starts with every bit set, so the binding counts as dirty until invalidateAll narrows the
     * value to 1.
     */
    public long dirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slot 0 becomes constraintRoot, and slots 1
        // to 6 go to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.binding_root, 0);
        sViewsWithIds.put(R.id.unu, 1);
        sViewsWithIds.put(R.id.w0e, 2);
        sViewsWithIds.put(R.id.orq, 3);
        sViewsWithIds.put(R.id.d_0, 4);
        sViewsWithIds.put(R.id.s5f, 5);
        sViewsWithIds.put(R.id.v42, 6);
    }

    public CalendarLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 7 gives one slot for each of the ids 0 to 6 registered in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public CalendarLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot trace: 6 is the calendar view, 3 and 4 the left and right arrows, 2 the month text,
        // 5 the extra image and 1 the colorFill layout.
        super(bindingComponent, root, 0
                , (CalendarView) bindings[6]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (TextView) bindings[2]
                , (ImageView) bindings[5]
                , (ConstraintLayout) bindings[1]
        );
        this.constraintRoot = (ConstraintLayout) bindings[0];
        // Clears the tag on the located root layout. setRootTag then attaches this binding to root
        // so it can be found from the view.
        this.constraintRoot.setTag(null);
        setRootTag(root);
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
            // Any nonzero value means a rebind is pending. The read is synchronized like the
            // writes.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variableId without storing the variable.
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
            // Clearing the flags makes hasPendingBindings false. No view is updated here.
            this.dirtyFlags = 0;
        }
    }
}
