/*
 * Adds one TextView per line of text to a container, and reads the screen size in pixels from the
 * display metrics.
 */
package app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Fills the notice dialog with its text, a line a view, and tells the screen's size. */
public final class LogViewHelper {
    private LogViewHelper() {
    }

    public static void appendLogs(String text, LinearLayout container) {
        // Adds nothing when the container is null or the text is null or empty.
        if (container == null || TextUtils.isEmpty(text)) {
            return;
        }
        // Each line becomes its own TextView, including empty lines between consecutive newlines;
        // split drops trailing empty strings, so a final newline adds no blank view.
        for (String line : text.split("\n")) {
            TextView view = new TextView(container.getContext());
            view.setText(line);
            container.addView(view);
        }
    }

    public static Pair<Integer, Integer> getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width comes first in the pair.
        return new Pair<>(metrics.widthPixels, metrics.heightPixels);
    }
}
