package com.selnedor.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;

import com.Oo.o.Oo.NativeDecoder;
import com.rkwh.ztztzs.R;

import org.junit.Test;

import app.asset.cache.SharedPrefs;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The notice popup shows the message it was started with; a touch outside its window or its close button closes it. */
@RunWith(RobolectricTestRunner.class)
public class PopupActivityTest {

    private PopupActivity open() {
        // the start's promo host opens the app's shared preferences
        SharedPrefs.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PopupActivity.class)
                .putExtra(NativeDecoder.decodeString(new byte[]{}, 117), "Holiday notice");
        return Robolectric.buildActivity(PopupActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheMessageAndClosesOnATouchOutside() {
        PopupActivity popup = open();
        assertEquals("Holiday notice", popup.messageView.getText().toString());
        popup.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(popup.isFinishing());
        popup.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 1, 1, 0));
        assertTrue(popup.isFinishing());
    }

    @Test
    public void closesOnItsButton() {
        PopupActivity popup = open();
        popup.findViewById(R.id.uis).performClick();
        assertTrue(popup.isFinishing());
    }
}
