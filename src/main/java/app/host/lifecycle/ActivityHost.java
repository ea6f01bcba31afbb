/*
 * Lets callers obtain the Activity that backs a host object.
 */
package app.host.lifecycle;

import android.app.Activity;

public interface ActivityHost {
    Activity getActivity();
}
