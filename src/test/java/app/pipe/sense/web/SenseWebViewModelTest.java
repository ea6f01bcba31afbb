package app.pipe.sense.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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

    @Test
    public void pickerOkWithoutDataGivesThePageNoFile() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WebView web = new WebView(activity);
        SenseWebViewModel model = new SenseWebViewModel();
        model.setupWebView(web, "https://example.com/help.html", null, false);
        List<Uri[]> received = new ArrayList<>();
        web.getWebChromeClient().onShowFileChooser(web, received::add, null);

        model.onActivityResult(0x9001, Activity.RESULT_OK, new Intent());

        assertArrayEquals(new Object[]{null}, received.toArray());
    }
}
