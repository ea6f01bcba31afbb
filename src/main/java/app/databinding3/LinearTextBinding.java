/*
 * Binds a layout whose root is a LinearLayout and which holds two TextViews to the title and
 * subtitle fields of TextPairBinding. The two-argument constructor maps views into a three-slot
 * array through viewIdMap, and the array constructor hands the slots to the superclass. It then
 * tags the root with this binding and calls invalidateAll. executeBindings does nothing except
 * reset dirtyFlags to 0, and that reset ends the pending state.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.rkwh.ztztzs.R;

public class LinearTextBinding extends TextPairBinding {
  @Nullable
  public static final IncludedLayouts includedLayouts = null;

  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    // Slot 2 becomes titleText and slot 1 becomes subtitleText in the superclass call, so the
    // order of the constructor arguments, not the order of the slots, decides which view is the
    // title.
    viewIdMap.put(R.id.binding_root, 0);
    viewIdMap.put(R.id.q89, 1);
    viewIdMap.put(R.id.n49, 2);
  }

  /**
   * -1 until the constructor's invalidateAll sets it to 1, and 0 once executeBindings has run.
   */
  public long dirtyFlags = -1;
  // views
  @NonNull
  public final LinearLayout rootLayout;

  public LinearTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
  }

  public LinearTextBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    // Slot 0 always holds the root, because binding_root maps to 0.
    this.rootLayout = (LinearLayout) bindings[0];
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
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
