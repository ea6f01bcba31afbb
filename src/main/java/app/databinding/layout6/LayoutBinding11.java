/*
 * Fills a parent binding's fields with six child views found by id under a LinearLayout root,
 * casting each to its expected widget type; with no variables or observed fields, a rebind only
 * clears the dirty flag.
 */
package app.databinding.layout6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public class LayoutBinding11 extends app.databinding.layout6.ListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each id names a slot in the array mapBindings fills, root at 0 and the six children at 1 to
    // 6.
    sViewsWithIds.put(R.id.binding_root, 0);
    sViewsWithIds.put(R.id.title_view, 1);
    sViewsWithIds.put(R.id.close_button, 2);
    sViewsWithIds.put(R.id.subtitle_view, 3);
    sViewsWithIds.put(R.id.icon_view, 4);
    sViewsWithIds.put(R.id.action_view, 5);
    sViewsWithIds.put(R.id.container_view, 6);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public LayoutBinding11(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 7 must stay one above the highest slot, 6, or mapBindings would write past the
    // array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private LayoutBinding11(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows slot order: slot 2 must be an ImageButton and slot 4 an ImageView, or
    // the cast throws ClassCastException at construction.
    super(bindingComponent, root, 0,
        (android.widget.TextView) bindings[1],
        (android.widget.ImageButton) bindings[2],
        (android.widget.TextView) bindings[3],
        (android.widget.ImageView) bindings[4],
        (android.widget.TextView) bindings[5],
        (android.widget.FrameLayout) bindings[6]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's plain tag is cleared, then setRootTag ties this binding to the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
