package app.notice.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.text.StringDecryptor;
import com.rkwh.ztztzs.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The packaged settings are read at start; the notice dialog shows its title and one line a row, stays up on outside
 * taps, and closes on its button; the notice view keeps its header lines hidden when the close option is off.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeDialogTest {
    @Test
    public void packagedSettingsAreReadAtStart() {
        // the file the code opens when no setting names one; its keys are the placeholder tokens of the hidden names
        assertEquals("3000", BannerManager.getInstance().getSettings().get(StringDecryptor.decrypt(new byte[]{}, 143)));
    }

    @Test
    public void noticeDialogShowsItsLinesAndClosesOnItsButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        BannerManager.getInstance().showNoticeDialog(activity, "Service moves tonight\nBack at 6:00");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.notice_title),
                ((TextView) dialog.findViewById(R.id.notice_title)).getText().toString());
        LinearLayout content = dialog.findViewById(R.id.notice_content);
        assertEquals(2, content.getChildCount());
        assertEquals("Back at 6:00", ((TextView) content.getChildAt(1)).getText().toString());

        dialog.findViewById(R.id.notice_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noticeViewKeepsItsHeaderLinesHiddenWhenTheCloseOptionIsOff() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerManager.getInstance().setUseCache(true);
        BannerManager.getInstance().setShowClose(false);
        try {
            View view = BannerManager.getInstance().createView(activity, false);
            activity.setContentView(view);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

            // the header and its two lines; the optional lines have no text and are not added
            LinearLayout info = view.findViewById(R.id.notice_info);
            int lines = 0;
            for (int i = 0; i < info.getChildCount(); i++) {
                if (info.getChildAt(i) instanceof TextView) {
                    assertEquals(View.GONE, info.getChildAt(i).getVisibility());
                    lines++;
                }
            }
            assertEquals(3, lines);
        } finally {
            BannerManager.getInstance().setUseCache(false);
            BannerManager.getInstance().setShowClose(true);
        }
    }
}
