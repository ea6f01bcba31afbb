/*
 * Extends WebHost with access to a parent ViewGroup, redeclaring the activity getter and
 * attachView with the same signatures.
 */
package ad.overlay.container;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public interface ViewHost extends WebHost {
    @Override
    Activity getActivity();
    ViewGroup getParent();
    @Override
    void attachView(View content, String templateId);
}
