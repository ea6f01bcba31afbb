/*
 * Binds the agreement dialog to an AgreementViewModel: the agreement and version texts follow two
 * LiveData values, while a check box and the confirm and decline buttons are only mapped and
 * passed to AgreementDialogBinding. setViewModel sets bit 0x1, and onFieldChange sets bit 0x2
 * whenever an observed LiveData changes. Either bit leads to executeBindings, which re-registers
 * both LiveData objects and writes their current values into the texts.
 */
package app.databinding6.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public class Sp8Binding extends app.ui.agreement.AgreementDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.binding_root, 0);
    sViewsWithIds.put(R.id.agreement_text, 1);
    sViewsWithIds.put(R.id.version_text, 2);
    sViewsWithIds.put(R.id.agree_check_box, 3);
    sViewsWithIds.put(R.id.confirm_button, 4);
    sViewsWithIds.put(R.id.decline_button, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * All bits set at first; the constructor's invalidateAll leaves 0x2.
   */
  private long mDirtyFlags = -1;

  public Sp8Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private Sp8Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 reserves two observed-field ids in the base class, used as 0 and 1 by
    // updateLiveDataRegistration in executeBindings.
    super(bindingComponent, root, 2,
        (android.widget.TextView) bindings[1],
        (android.widget.TextView) bindings[2],
        (android.widget.CheckBox) bindings[3],
        (android.widget.Button) bindings[4],
        (android.widget.Button) bindings[5]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 also serves as the bit for a changed LiveData value.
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

  public void setViewModel(@Nullable app.ui.agreement.AgreementViewModel viewModel) {
    // Stores the view model in the inherited mViewModel field; with null, the next bind leaves the
    // texts as they are.
    this.mViewModel = viewModel;
    synchronized (this) {
      // OR keeps a pending 0x2 set alongside the view model bit.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    synchronized (this) {
      // Any observed LiveData change sets 0x2 regardless of which id fired; returning true tells
      // the base class to schedule a rebind.
      mDirtyFlags |= 0x2L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing first means a value arriving mid-bind sets a bit again and causes one more
      // rebind.
      mDirtyFlags = 0;
    }
    app.ui.agreement.AgreementViewModel viewModel = mViewModel;
    if (viewModel != null) {
      // The agreement LiveData is observed as id 0 and the version LiveData as id 1; a new
      // agreement value goes to onFieldChange, sets 0x2, and the next bind writes it into
      // agreementText.
      updateLiveDataRegistration(0, viewModel.getAgreementText());
      updateLiveDataRegistration(1, viewModel.getVersionText());
      // getValue returns the current value, which can be null before anything is set.
      agreementText.setText(viewModel.getAgreementText().getValue());
      versionText.setText(viewModel.getVersionText().getValue());
    }
  }
}
