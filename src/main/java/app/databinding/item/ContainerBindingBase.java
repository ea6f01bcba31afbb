/*
 * Abstract binding for layout kl4 that exposes its TabbedPagerView as contentView;
 * AppDataBinderMapper builds a ConstraintItemBinding for this layout when the root tag matches.
 * The inflate overloads inflate kl4 through ViewDataBinding.inflateInternal, and bind wraps a view
 * that is already inflated. Overloads without a component pass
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

public abstract class ContainerBindingBase extends ViewDataBinding {
    @NonNull
    public final com.app.provider.TabbedPagerView contentView;

    public ContainerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            com.app.provider.TabbedPagerView contentView) {
        super(_bindingComponent, _root, _localFieldCount);
        // Stored once at construction from the view that mapBindings found for the pager id, and
        // never reassigned.
        this.contentView = contentView;
    }

    @NonNull
    public static ContainerBindingBase inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContainerBindingBase inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot false, the inflated view is not added to root, which then only
        // supplies layout parameters.
        return ViewDataBinding.<ContainerBindingBase>inflateInternal(inflater, 
          R.layout.kl4, root, attachToRoot, component);
    }

    @NonNull
    public static ContainerBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContainerBindingBase inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the inflated root view gets no layout parameters from
        // a parent.
        return ViewDataBinding.<ContainerBindingBase>inflateInternal(inflater, 
          R.layout.kl4, null, false, component);
    }

    public static ContainerBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContainerBindingBase bind(@NonNull View view, @Nullable Object component) {
        // The inherited bind looks the binding up by layout id kl4; the cast assumes the mapper
        // returned a ContainerBindingBase subclass for that id.
        return (ContainerBindingBase)bind(component, view, R.layout.kl4);
    }
}
