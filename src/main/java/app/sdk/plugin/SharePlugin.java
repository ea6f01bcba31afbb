package app.sdk.plugin;

import android.app.Activity;

/** The share module the host may build in: shares a text (with a title and an image) from an activity. */
public interface SharePlugin {
    void share(Activity activity, String content, String title, String imageUrl);
}
