/*
 * Base class for one pager page. Subclasses supply its type, title, icon and fragment factory, and
 * getFragment and setFragment hold a fragment that callers set. By default swiping is on and the
 * width weight and sort index are 0.
 */
package app.ui.pager;

import androidx.fragment.app.Fragment;

public abstract class PagerItem {
    public PagerItem() {
    }

    // The argument is not used.
    public PagerItem(int i) {
    }

    public abstract int getPageType();

    public boolean isSwipeEnabled() {
        return true;
    }

    public int getWidthWeight() {
        return 0;
    }

    public int getSortIndex() {
        return 0;
    }

    public abstract Fragment createFragment();

    public abstract String getTitle();

    public abstract int getTitleResId();

    public abstract int getIconResId();

    private Fragment fragment;

    /**
     * Returns null until setFragment is called; createFragment does not fill this field.
     */
    public final Fragment getFragment() {
        return this.fragment;
    }


    public final void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
