/*
 * Binds an agreement dialog layout of a Lottie view, a reference TextView, two RecyclerViews and
 * two buttons, passing them by index to the superclass. The only data flow is from the view
 * model's agreement text LiveData into the reference TextView. setViewModel stores the model and
 * schedules a rebind. executeBindings observes the LiveData in slot 0 and copies its current
 * value, and later changes reach onFieldChange, which marks the binding dirty again.
 */
package app.databinding6.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public class YhiBinding extends app.launcher.main.databinding.DialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.binding_root, 0);
    sViewsWithIds.put(R.id.vo_animation_view, 1);
    sViewsWithIds.put(R.id.vo_reference_text_view, 2);
    sViewsWithIds.put(R.id.vo_row_list_view, 3);
    sViewsWithIds.put(R.id.vo_label_list_view, 4);
    sViewsWithIds.put(R.id.vo_agree_button, 5);
    sViewsWithIds.put(R.id.vo_cancel_button, 6);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public YhiBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private YhiBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves the single observable slot 0 that executeBindings uses.
    super(bindingComponent, root, 1,
        (com.airbnb.lottie.LottieAnimationView) bindings[1],
        (android.widget.TextView) bindings[2],
        (androidx.recyclerview.widget.RecyclerView) bindings[3],
        (androidx.recyclerview.widget.RecyclerView) bindings[4],
        (android.widget.Button) bindings[5],
        (android.widget.Button) bindings[6]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // setViewModel adds 0x1 to this value, so a model set before the first rebind leaves 0x3.
      // executeBindings clears both bits.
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
    // Since no id is accepted here, the view model can only be given through setViewModel.
    return false;
  }

  public void setViewModel(@Nullable app.ui.agreement.AgreementViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    app.ui.agreement.AgreementViewModel viewModel = mViewModel;
    // With no view model, nothing is registered or written and the TextView keeps its old text.
    // LiveData changes are followed only once a lifecycle owner has been set on the binding.
    if (viewModel != null) {
      updateLiveDataRegistration(0, viewModel.getAgreementText());
      voReferenceTextView.setText(viewModel.getAgreementText().getValue());
    }
  }
}
