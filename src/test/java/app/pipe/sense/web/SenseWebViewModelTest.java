package app.pipe.sense.web;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebSettings;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SenseWebViewModelTest {
    @Test
    public void securePageLoadsNoScriptOverPlainHttp() {
        WebView web = new WebView(RuntimeEnvironment.getApplication());
        new SenseWebViewModel().setupWebView(web, "https://example.com/help.html", null, false);

        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertNotEquals(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, web.getSettings().getMixedContentMode());
    }
}
