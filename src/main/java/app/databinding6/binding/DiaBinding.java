/*
 * Binds a web page layout: a LinearLayout root, the close_button ImageView and a WebView, the last
 * two handed to SenseWebBinding. A view model can be stored through setViewModel, which marks bit
 * 0x1 and requests a rebind, while invalidateAll marks bit 0x2. executeBindings reads no variable
 * and only clears the flags, so the mapped views keep whatever state other code gives them.
 */
package app.databinding6.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public class DiaBinding extends app.ui.bind.layout.SenseWebBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.binding_root, 0);
    sViewsWithIds.put(R.id.close_button, 1);
    sViewsWithIds.put(R.id.web_view, 2);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * All bits set until the constructor calls invalidateAll, which leaves 0x2.
   */
  private long mDirtyFlags = -1;

  public DiaBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private DiaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the slot order: slot 1 must be an ImageView and slot 2 a WebView, or
    // construction throws ClassCastException.
    super(bindingComponent, root, 0,
        (android.widget.ImageView) bindings[1],
        (android.webkit.WebView) bindings[2]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the mapping tag from the root LinearLayout.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the full-invalidate bit; 0x1 is kept for a changed view model.
      mDirtyFlags = 0x2L;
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

  public void setViewModel(@Nullable androidx.lifecycle.ViewModel viewModel) {
    // Stores the view model in the mViewModel field, which this class does not declare; null is
    // accepted.
    this.mViewModel = viewModel;
    synchronized (this) {
      // ORs in 0x1 so an earlier invalidate bit is kept and both wait for the next
      // executeBindings.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clears every bit at once, whichever of 0x1 or 0x2 was set.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
