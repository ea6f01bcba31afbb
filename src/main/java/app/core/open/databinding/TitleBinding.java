package app.core.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public abstract class TitleBinding extends ViewDataBinding {
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final android.widget.FrameLayout container;

  protected TitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarBinding appBar,
      android.widget.FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    setContainedBinding(this.appBar);
    this.container = container;
  }

  @NonNull
  public static TitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<TitleBinding>inflateInternal(inflater, R.layout.activity_container_title, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static TitleBinding bind(@NonNull View view) {
    return (TitleBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_container_title);
  }
}
