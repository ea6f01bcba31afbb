/*
 * Declares the views of the snq layout, a version TextView and a RecyclerView, together with a
 * bindable AboutFragment.MenuItem that a subclass receives through setVersionItem. inflate and
 * bind obtain the binding for that layout through the default DataBindingComponent and cast it to
 * this type.
 */
package app.databinding6.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public abstract class FragmentAboutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView versionText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Returned unchanged by getVersionItem, and null until a subclass assigns it.
   */
  @Bindable
  protected app.about.fragment.AboutFragment.MenuItem mVersionItem;

  protected FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView versionText,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.versionText = versionText;
    this.recyclerView = recyclerView;
  }

  public abstract void setVersionItem(@Nullable app.about.fragment.AboutFragment.MenuItem versionItem);

  @Nullable
  public app.about.fragment.AboutFragment.MenuItem getVersionItem() {
    return mVersionItem;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.snq, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false yields a detached view tree, and no parent supplies
    // its layout parameters.
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.snq, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAboutBinding bind(@NonNull View view) {
    return (FragmentAboutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.snq);
  }
}
