/*
 * Abstract binding class of layout sp8. It holds the agreement dialog's two text views, its
 * checkbox and its two buttons, plus a bindable AgreementViewModel. The static inflate and bind
 * methods go through ViewDataBinding with the default binding component, and the data binding
 * mapper returns the concrete subclass for that layout. That subclass implements setViewModel and
 * the rebinding.
 */
package app.ui.agreement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public abstract class AgreementDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView agreementText;

  @NonNull
  public final android.widget.TextView versionText;

  @NonNull
  public final android.widget.CheckBox agreeCheckBox;

  @NonNull
  public final android.widget.Button confirmButton;

  @NonNull
  public final android.widget.Button declineButton;

  /**
   * Written only by the subclass's setViewModel, so getViewModel returns null until a model is
   * set.
   */
  @Bindable
  protected app.ui.agreement.AgreementViewModel mViewModel;

  protected AgreementDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView agreementText,
      android.widget.TextView versionText,
      android.widget.CheckBox agreeCheckBox,
      android.widget.Button confirmButton,
      android.widget.Button declineButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementText = agreementText;
    this.versionText = versionText;
    this.agreeCheckBox = agreeCheckBox;
    this.confirmButton = confirmButton;
    this.declineButton = declineButton;
  }

  public abstract void setViewModel(@Nullable app.ui.agreement.AgreementViewModel viewModel);

  @Nullable
  public app.ui.agreement.AgreementViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AgreementDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root, and the binding still refers to
    // the layout's own root view.
    return ViewDataBinding.<AgreementDialogBinding>inflateInternal(inflater, R.layout.sp8, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AgreementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params on the layout's root element are not resolved
    // against any container.
    return ViewDataBinding.<AgreementDialogBinding>inflateInternal(inflater, R.layout.sp8, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static AgreementDialogBinding bind(@NonNull View view) {
    // Looks up the binding for a view already inflated from sp8, rather than inflating a new one.
    return (AgreementDialogBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.sp8);
  }
}
