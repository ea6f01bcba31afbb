/*
 * Concrete binding for layout hhk whose constructor looks up four views by id and passes three of
 * them to BaseTitleBinding. It accepts any variable without storing it, ignores field changes, and
 * keeps one dirty flag that invalidateAll sets and executeBindings clears.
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
public class TitleBindingImpl extends BaseTitleBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  public static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.binding_root, 0);
    // Slot 1 (title) becomes mTitle, slot 2 (z8w) becomes cancel and slot 3 (ypm) becomes the
    // AppCompatImageView ivLogo, while slot 0 is the ConstraintLayout root.
    viewsWithIds.put(R.id.title, 1);
    viewsWithIds.put(R.id.z8w, 2);
    viewsWithIds.put(R.id.ypm, 3);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for every variable id, even though nothing is kept.
    return true;
  }
  @SuppressWarnings("unchecked")
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public TitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings is told to allocate 4 slots, one for each viewsWithIds entry.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }

  public TitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A view whose class does not match these casts makes construction fail with a
    // ClassCastException.
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[2]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
      , (android.widget.TextView) bindings[1]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

    @Override
    public void invalidateAll() {
      synchronized(this) {
        dirtyFlags = 0x1L;
      }
      // Because the flag is set to 1 before requestRebind, hasPendingBindings reports true until
      // executeBindings runs.
      requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
      synchronized(this) {
          if (dirtyFlags != 0) {
              return true;
          }
      }
      return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
