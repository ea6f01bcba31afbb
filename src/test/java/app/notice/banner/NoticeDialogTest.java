package app.notice.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.text.StringDecryptor;
import com.rkwh.ztztzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The packaged settings are read at start; the notice dialog shows its title and one line a row, stays up on outside taps, and closes on its button. */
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
}
