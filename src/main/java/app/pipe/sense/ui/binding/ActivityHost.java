package app.pipe.sense.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public abstract class ActivityHost extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final android.widget.FrameLayout container;

  protected ActivityHost(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar,
      android.widget.FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.container = container;
  }

  @NonNull
  public static ActivityHost inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityHost>inflateInternal(inflater, R.layout.web_embed, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityHost bind(@NonNull View view) {
    return (ActivityHost) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.web_embed);
  }
}
