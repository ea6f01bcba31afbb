/*
 * Concrete binding for layout it8 that finds its views once, at construction, and has no bindable
 * variables. mapBindings fills an array indexed by the slots in viewsWithIds, the constructor
 * casts those slots to the views, and the dirty-flag methods only track whether a rebind is
 * pending.
 */
package app.binding.generated.layout;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

@SuppressWarnings("unused")
public class ListBindingImpl extends BaseListBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  public static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    // Slot 0 is the root, and the constructor below casts slot 1 to ImageView and slot 2 to
    // RecyclerView.
    viewsWithIds.put(R.id.binding_root, 0);
    viewsWithIds.put(R.id.v46, 1);
    viewsWithIds.put(R.id.qod, 2);
  }
  // views
  @NonNull
  public final androidx.core.widget.NestedScrollView mboundView0;

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
  @SuppressWarnings("unchecked")
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public ListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 3 must cover every slot used in viewsWithIds, 0 through 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }

  public ListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.recyclerview.widget.RecyclerView) bindings[2]
      , (android.widget.ImageView) bindings[1]
      );
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    // The root's layout tag is cleared after the mapper has checked it, and setRootTag then
    // records this binding on the root.
    this.mboundView0.setTag(null);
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
          // The field starts with all bits set, so any nonzero value, including the initial one,
          // counts as pending.
          if (dirtyFlags != 0) {
              return true;
          }
      }
      return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no variables there is nothing to write to the views, so executing only clears
            // the flags.
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
