/*
 * Typed view holder for layout R.layout.yhi: a Lottie animation, a text view, two RecyclerViews,
 * and agree and cancel buttons. It also holds an AgreementViewModel variable that the layout binds
 * to. The view fields are fixed at construction, while the view model can change through
 * setViewModel, which a concrete subclass must implement. inflate and bind use ViewDataBinding
 * with the default component, so the data binding mapper picks that subclass.
 */
package app.launcher.main.databinding;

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
  public final com.airbnb.lottie.LottieAnimationView voAnimationView;

  @NonNull
  public final android.widget.TextView voReferenceTextView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView voRowListView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView voLabelListView;

  @NonNull
  public final android.widget.Button voAgreeButton;

  @NonNull
  public final android.widget.Button voCancelButton;

  @Bindable
  protected app.ui.agreement.AgreementViewModel mViewModel;

  protected DialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.airbnb.lottie.LottieAnimationView voAnimationView,
      android.widget.TextView voReferenceTextView,
      androidx.recyclerview.widget.RecyclerView voRowListView,
      androidx.recyclerview.widget.RecyclerView voLabelListView,
      android.widget.Button voAgreeButton,
      android.widget.Button voCancelButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.voAnimationView = voAnimationView;
    this.voReferenceTextView = voReferenceTextView;
    this.voRowListView = voRowListView;
    this.voLabelListView = voLabelListView;
    this.voAgreeButton = voAgreeButton;
    this.voCancelButton = voCancelButton;
  }

  /**
   * Left abstract so the subclass decides how a new view model reaches the layout's bound
   * expressions.
   */
  public abstract void setViewModel(@Nullable app.ui.agreement.AgreementViewModel viewModel);

  @Nullable
  public app.ui.agreement.AgreementViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogBinding>inflateInternal(inflater, R.layout.yhi, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached, so the caller adds the returned root view itself.
    return ViewDataBinding.<DialogBinding>inflateInternal(inflater, R.layout.yhi, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogBinding bind(@NonNull View view) {
    return (DialogBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.yhi);
  }
}
