/*
 * Declares the fields and factory methods shared by bindings of the gaw layout: a Lottie animation
 * view, content and version TextViews, confirm and close buttons, and a bindable
 * AgreementViewModel. The views arrive already cast through the protected constructor, and
 * subclasses implement setViewModel. Both inflate overloads and bind go through the default
 * DataBindingComponent and cast the resulting binding to this type.
 */
package app.databinding6.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public abstract class DialogBinding extends ViewDataBinding {
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView animationView;

  @NonNull
  public final android.widget.TextView contentText;

  @NonNull
  public final android.widget.TextView versionText;

  @NonNull
  public final android.widget.Button confirmButton;

  @NonNull
  public final android.widget.Button closeButton;

  /**
   * Returned as is by getViewModel, and null until a subclass assigns it.
   */
  @Bindable
  protected app.ui.agreement.AgreementViewModel mViewModel;

  protected DialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.airbnb.lottie.LottieAnimationView animationView,
      android.widget.TextView contentText,
      android.widget.TextView versionText,
      android.widget.Button confirmButton,
      android.widget.Button closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.contentText = contentText;
    this.versionText = versionText;
    this.confirmButton = confirmButton;
    this.closeButton = closeButton;
  }

  public abstract void setViewModel(@Nullable app.ui.agreement.AgreementViewModel viewModel);

  @Nullable
  public app.ui.agreement.AgreementViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogBinding>inflateInternal(inflater, R.layout.gaw, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add the root view
    // itself.
    return ViewDataBinding.<DialogBinding>inflateInternal(inflater, R.layout.gaw, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogBinding bind(@NonNull View view) {
    return (DialogBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.gaw);
  }
}
