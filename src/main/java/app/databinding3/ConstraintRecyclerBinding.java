/*
 * Binds a layout whose root is a ConstraintLayout and which holds a RecyclerView, an ImageView and
 * an AppCompatTextView to the fields of RecyclerTextBinding. The two-argument constructor finds
 * the views through mapBindings and viewIdMap, then passes the resulting array to the array
 * constructor. That constructor casts each slot for the superclass, tags the root and marks the
 * binding dirty. The binding has no variables and no observed fields, so executeBindings only
 * clears the dirtyFlags that invalidateAll set.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.rkwh.ztztzs.R;

public class ConstraintRecyclerBinding extends RecyclerTextBinding {
  @Nullable
  public static final IncludedLayouts includedLayouts = null;

  /**
   * Maps each view id to its slot in the bindings array, and the casts in the array constructor
   * depend on these numbers: slot 2 must hold the RecyclerView, slot 1 the ImageView and slot 3
   * the text view.
   */
  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.binding_root, 0);
    viewIdMap.put(R.id.pvi, 1);
    viewIdMap.put(R.id.xx8, 2);
    viewIdMap.put(R.id.nsf, 3);
  }

  /**
   * Starts at -1 with every bit set, invalidateAll sets it to 1 and executeBindings clears it to
   * 0; hasPendingBindings reports any nonzero value as pending.
   */
  public long dirtyFlags = -1;
  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  public ConstraintRecyclerBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 4 is the length of the bindings array, one slot for each viewIdMap entry.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
  }

  public ConstraintRecyclerBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[2]
        , (ImageView) bindings[1]
        , (AppCompatTextView) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root layout's tag after mapBindings has read it, and setRootTag then stores this
    // binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty at once, so hasPendingBindings stays true until the first
    // executeBindings.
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
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
