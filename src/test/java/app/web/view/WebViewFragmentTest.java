package app.web.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.common.text.StringDecryptor;
import app.storage.cache.MemoryCache;

/** The web view page loads the url handed over through the memory cache, with scripts on; with none it closes. */
@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {

    @Test
    public void loadsTheHandedUrlElseCloses() {
        UrlHolder holder = new UrlHolder();
        holder.url = "https://example.com/help.html";
        MemoryCache.Companion.getInstance().put(StringDecryptor.decryptString(new byte[]{}, 111), holder);
        FragmentActivity activity = open();
        WebView web = activity.findViewById(com.rkwh.ztztzs.R.id.web_view);
        assertEquals("https://example.com/help.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        assertTrue(open().isFinishing());
    }

    private static FragmentActivity open() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new WebViewFragment()).commitNow();
        ShadowLooper.idleMainLooper();
        return activity;
    }
}
