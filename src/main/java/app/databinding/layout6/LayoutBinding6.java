/*
 * Fills a parent binding's ten child-view fields from views found by id under a root FrameLayout,
 * including an animation view and two ConstraintLayout panels; there are no variables or observed
 * fields, so rebinding only resets the dirty flag.
 */
package app.databinding.layout6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public class LayoutBinding6 extends app.databinding.layout6.StatusPanelBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Ids map to slots of the array mapBindings fills: root 0, then ten children 1 to 10, ending
    // with left_panel 9 and right_panel 10.
    sViewsWithIds.put(R.id.binding_root, 0);
    sViewsWithIds.put(R.id.title_view, 1);
    sViewsWithIds.put(R.id.icon_view, 2);
    sViewsWithIds.put(R.id.subtitle_view, 3);
    sViewsWithIds.put(R.id.badge_view, 4);
    sViewsWithIds.put(R.id.action_view, 5);
    sViewsWithIds.put(R.id.animation_view, 6);
    sViewsWithIds.put(R.id.time_view, 7);
    sViewsWithIds.put(R.id.container_view, 8);
    sViewsWithIds.put(R.id.left_panel, 9);
    sViewsWithIds.put(R.id.right_panel, 10);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  private long mDirtyFlags = -1;

  public LayoutBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A size of 11 covers slots 0 through 10; any new id needs a slot below this count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private LayoutBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow slot order, e.g. slot 6 must be a LottieAnimationView and slots 9 and 10
    // ConstraintLayouts, or construction fails with ClassCastException.
    super(bindingComponent, root, 0,
        (android.widget.TextView) bindings[1],
        (android.widget.ImageView) bindings[2],
        (android.widget.TextView) bindings[3],
        (android.widget.ImageView) bindings[4],
        (android.widget.ImageView) bindings[5],
        (com.airbnb.lottie.LottieAnimationView) bindings[6],
        (android.widget.TextView) bindings[7],
        (android.widget.FrameLayout) bindings[8],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[9],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called after every field is set so the scheduled rebind sees a complete binding.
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
    // No variables are declared, so every id is turned down.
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
