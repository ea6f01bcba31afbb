/*
 * Abstract binding class of layout dia. It holds a close image and a WebView, and one bindable
 * variable typed as a plain androidx ViewModel, so any ViewModel subclass can be set. Inflation
 * and binding go through ViewDataBinding with the default component. The concrete subclass
 * supplies setViewModel and the rebinding.
 */
package app.ui.bind.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public abstract class SenseWebBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView closeButton;

  @NonNull
  public final android.webkit.WebView webView;

  /**
   * Holds whatever the subclass's setViewModel stored, and stays null until then.
   */
  @Bindable
  protected androidx.lifecycle.ViewModel mViewModel;

  protected SenseWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView closeButton,
      android.webkit.WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable androidx.lifecycle.ViewModel viewModel);

  @Nullable
  public androidx.lifecycle.ViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SenseWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params, and the view stays detached.
    return ViewDataBinding.<SenseWebBinding>inflateInternal(inflater, R.layout.dia, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SenseWebBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<SenseWebBinding>inflateInternal(inflater, R.layout.dia, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static SenseWebBinding bind(@NonNull View view) {
    // Binds an existing view tree that was inflated from dia.
    return (SenseWebBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dia);
  }
}
