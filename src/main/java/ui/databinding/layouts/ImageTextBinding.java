/*
 * Declares the view fields and static factories of a data-binding class for one layout resource.
 * Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same
 * layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). A concrete subclass finds the five views and hands them
 * to the constructor, which stores them in final fields.
 */
package ui.databinding.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

public abstract class ImageTextBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final ImageView badgeIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final FrameLayout container;

    /**
     * The parameters come in the order image, title, badge, subtitle, container, which differs
     * from the field order. Subclasses must pass the views in this parameter order.
     */
    public ImageTextBinding(Object data, View root, int localFieldCount, ImageView imageIcon, TextView titleText, ImageView badgeIcon, TextView subtitleText, FrameLayout container) {
        super(data, root, localFieldCount);
        this.imageIcon = imageIcon;
        this.titleText = titleText;
        this.badgeIcon = badgeIcon;
        this.subtitleText = subtitleText;
        this.container = container;
    }

    @Deprecated
    @NonNull
    public static ImageTextBinding inflateLegacy(@NonNull LayoutInflater inflater, @Nullable Object namespace) {
        // Inflates with a null parent and without attaching.
        return (ImageTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.t6h, null, false, namespace);
    }

    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object createRef) {
        return (ImageTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.t6h, parent, attachToParent, createRef);
    }

    @Deprecated
    public static ImageTextBinding bind(@NonNull View ptr, @Nullable Object namespace) {
        // Binds a view that is already inflated instead of inflating one. The view must come from
        // this same layout.
        return (ImageTextBinding) ViewDataBinding.bind(namespace, ptr, R.layout.t6h);
    }

    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Takes the parentless path through inflateLegacy with the default component.
        return inflateLegacy(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ImageTextBinding bind(@NonNull View ptr) {
        return bind(ptr, DataBindingUtil.getDefaultComponent());
    }

}
