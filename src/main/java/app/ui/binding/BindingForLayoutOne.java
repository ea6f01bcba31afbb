/*
 * Concrete AssetListBinding for im1. It maps the LinearLayout root, title_text and recycler_view
 * to slots 0, 1 and 2. Each setter stores its string, sets its own dirty bit and requests a
 * rebind. executeBindings then writes msg, or title when msg is null, into titleText.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public class BindingForLayoutOne extends app.ui.binding.AssetListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.binding_root, 0);
    sViewsWithIds.put(R.id.title_text, 1);
    sViewsWithIds.put(R.id.recycler_view, 2);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Bits: 0x1 marks title, 0x2 marks msg, and 0x4 marks a full invalidation. Starting at -1 keeps
   * the binding pending until the first rebind.
   */
  private long mDirtyFlags = -1;

  public BindingForLayoutOne(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 3 matches the highest slot, 2, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private BindingForLayoutOne(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (android.widget.TextView) bindings[1],
        (androidx.recyclerview.widget.RecyclerView) bindings[2]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets only the 0x4 bit, which is enough because executeBindings rewrites titleText whatever
      // bits are set.
      mDirtyFlags = 0x4L;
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
    // Refuses every id, so title and msg can be set only through setTitle and setMsg.
    return false;
  }

  public void setTitle(@Nullable String title) {
    this.mTitle = title;
    synchronized (this) {
      // Setting title and then msg from a clean state leaves the flags at 0x1 | 0x2 = 0x3 until
      // the rebind runs.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  public void setMsg(@Nullable String msg) {
    this.mMsg = msg;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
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
    // Example: after setTitle("A") the view shows "A". After setMsg("B") it shows "B". After
    // setMsg(null) it shows "A" again.
    titleText.setText(mMsg != null ? mMsg : mTitle);
  }
}
