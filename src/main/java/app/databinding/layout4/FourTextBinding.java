/*
 * Binding for the layout that getDataBinder sends to local number 3 (R.layout.l0k). It finds a
 * ConstraintLayout root and four TextViews by id and passes the text views to TextLayoutBinding.
 * It has no variables or observed fields, so its only state is dirtyFlags, which invalidateAll
 * sets and executeBindings clears.
 */
package app.databinding.layout4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.rkwh.ztztzs.R;

public class FourTextBinding extends TextLayoutBinding  {
  @Nullable
  private static final IncludedLayouts INCLUDED_LAYOUTS = null;

  // view ids mapped to their index in the bindings array
  @Nullable
  private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

  static {
    // Indices 0 to 4 must stay in step with the count of 5 passed to mapBindings and with the
    // array reads in the private constructor.
    VIEW_ID_MAP.put(R.id.binding_root, 0);
    VIEW_ID_MAP.put(R.id.i6k, 1);
    VIEW_ID_MAP.put(R.id.fyz, 2);
    VIEW_ID_MAP.put(R.id.z1m, 3);
    VIEW_ID_MAP.put(R.id.cyh, 4);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * -1 sets every bit; the constructor then sets it to _DIRTY, and executeBindings clears it to 0.
   */
  private long dirtyFlags = -1L;

  public FourTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDED_LAYOUTS, VIEW_ID_MAP));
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
    // True from construction or the last invalidateAll until executeBindings runs next.
    synchronized(this) {
      if( dirtyFlags != 0 ) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variable, @Nullable Object variableValue)  {
    // Reports every variable id as accepted while ignoring the value.
    return true;
  }

  private static final long _DIRTY = 0x1L;

  private FourTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent receives the views at indices 4, 2, 3 and 1 in that order, so remapping
    // VIEW_ID_MAP moves views between the parent's TextView fields.
    super(bindingComponent, root, 0, (TextView) bindings[4]
      , (TextView) bindings[2]
      , (TextView) bindings[3]
      , (TextView) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so that it can be found from that view later.
    setRootTag(root);
    // Marks the binding dirty and asks for a rebind, which leaves hasPendingBindings true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
