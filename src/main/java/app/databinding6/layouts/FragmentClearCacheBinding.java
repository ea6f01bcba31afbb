package app.databinding6.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public abstract class FragmentClearCacheBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView descriptionText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView groupList;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView itemList;

  @NonNull
  public final android.widget.CheckBox agreeCheckBox;

  @NonNull
  public final android.widget.Button confirmButton;

  @NonNull
  public final android.widget.Button cancelButton;

  @Bindable
  protected app.ui.agreement.AgreementViewModel mViewModel;

  protected FragmentClearCacheBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView descriptionText,
      androidx.recyclerview.widget.RecyclerView groupList,
      androidx.recyclerview.widget.RecyclerView itemList,
      android.widget.CheckBox agreeCheckBox,
      android.widget.Button confirmButton,
      android.widget.Button cancelButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionText = descriptionText;
    this.groupList = groupList;
    this.itemList = itemList;
    this.agreeCheckBox = agreeCheckBox;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  public abstract void setViewModel(@Nullable app.ui.agreement.AgreementViewModel viewModel);

  @Nullable
  public app.ui.agreement.AgreementViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentClearCacheBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentClearCacheBinding>inflateInternal(inflater, R.layout.yot, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentClearCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentClearCacheBinding>inflateInternal(inflater, R.layout.yot, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentClearCacheBinding bind(@NonNull View view) {
    return (FragmentClearCacheBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.yot);
  }
}
