/*
 * Contract for an owner that supplies its Activity and attaches a view under a template id.
 */
package ad.overlay.container;

import android.app.Activity;
import android.view.View;

public interface WebHost {
    Activity getActivity();

    void attachView(View view, String templateId);
}
