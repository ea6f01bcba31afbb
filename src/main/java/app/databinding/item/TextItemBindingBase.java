/*
 * Abstract binding for layout k0o that exposes its image view as icon and its text view as title;
 * AppDataBinderMapper builds an ItemBinding for this layout when the root tag matches. The static
 * inflate overloads inflate k0o through ViewDataBinding.inflateInternal, and bind wraps a view
 * that is already inflated. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package app.databinding.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public abstract class TextItemBindingBase extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icon;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;

    public TextItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.appcompat.widget.AppCompatImageView icon,
            androidx.appcompat.widget.AppCompatTextView title) {
        // The local field count is handed to ViewDataBinding, which sizes its listeners for
        // observed fields from it; ItemBinding passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }

    @NonNull
    public static TextItemBindingBase inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TextItemBindingBase inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With a null root and attachToRoot false, the view is returned detached; with a root and
        // true, it is added to that root.
        return ViewDataBinding.<TextItemBindingBase>inflateInternal(inflater, 
          R.layout.k0o, root, attachToRoot, component);
    }

    @NonNull
    public static TextItemBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TextItemBindingBase inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the three-argument form with a null parent and no attaching, so the root view
        // gets no parent layout parameters.
        return ViewDataBinding.<TextItemBindingBase>inflateInternal(inflater, 
          R.layout.k0o, null, false, component);
    }

    public static TextItemBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TextItemBindingBase bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for layout k0o; the cast expects the mapper to return a
        // TextItemBindingBase subclass for that id.
        return (TextItemBindingBase)bind(component, view, R.layout.k0o);
    }
}
