/*
 * ARouter IProvider service that supplies an icon drawable and an active-state icon drawable.
 */
package app.binding.mapper2;

import android.graphics.drawable.Drawable;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface DrawableProvider extends IProvider {
    public Drawable getIconDrawable();

    public Drawable getActiveIcon();
}
