/*
 * Binds a layout whose root is a ConstraintLayout and which holds a ToolbarView and a RecyclerView
 * to the fields of RecyclerCustomBinding. mapBindings fills a three-slot array keyed by viewIdMap,
 * and the array constructor casts those slots, passes them to the superclass, moves the root's tag
 * to this binding and requests a first rebind. There is nothing to bind, so dirtyFlags only moves
 * between 1 (after invalidateAll) and 0 (after executeBindings).
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ui.toolbar.ToolbarView;
import com.rkwh.ztztzs.R;

public class CustomRecyclerBinding extends RecyclerCustomBinding {
  @Nullable
  public static final IncludedLayouts includedLayouts = null;

  /**
   * Slot numbers must agree with the casts below: 1 is the ToolbarView, 2 the RecyclerView and 0
   * the root layout.
   */
  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.binding_root, 0);
    viewIdMap.put(R.id.ua7, 1);
    viewIdMap.put(R.id.evw, 2);
  }

  public long dirtyFlags = -1;
  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  public CustomRecyclerBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 3 sizes the array to hold the three mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
  }

  public CustomRecyclerBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[2]
        , (ToolbarView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Drops the tag the root held during mapping, before setRootTag attaches this binding to it.
    this.rootLayout.setTag(null);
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
    // Returns false because zero local fields were passed to the superclass, so no observable is
    // ever watched.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
