/*
 * Binding for local layout number 4 (R.layout.m_l). It maps a ConstraintLayout root, an ImageView
 * and a TextView by id and hands the last two to ImageTextLayoutBinding. Since it binds no
 * variables, dirtyFlags is its only state, set by invalidateAll and cleared by executeBindings.
 */
package app.databinding.layout4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.rkwh.ztztzs.R;

public class ImageTextBinding extends ImageTextLayoutBinding  {
  @Nullable
  private static final IncludedLayouts INCLUDED_LAYOUTS = null;

  // view ids mapped to their index in the bindings array
  @Nullable
  private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

  static {
    // Index 0 is the root; the count of 3 passed to mapBindings must exceed the largest index, 2.
    VIEW_ID_MAP.put(R.id.binding_root, 0);
    VIEW_ID_MAP.put(R.id.pn9, 1);
    VIEW_ID_MAP.put(R.id.tj, 2);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * All bits are set at first; invalidateAll then stores _DIRTY and executeBindings resets it to
   * 0.
   */
  private long dirtyFlags = -1L;

  public ImageTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDED_LAYOUTS, VIEW_ID_MAP));
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = _DIRTY;
    } 
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true until executeBindings runs after construction or after an invalidateAll.
      if( dirtyFlags != 0 ) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variable, @Nullable Object variableValue)  {
    // Any variable id is reported as accepted, and the value is ignored.
    return true;
  }

  private static final long _DIRTY = 0x1L;

  private ImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The view at index 1 fills imageView and the view at index 2 fills textView.
    super(bindingComponent, root, 0, (ImageView) bindings[1]
      , (TextView) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Requests a first rebind so that the binding starts out pending.
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
