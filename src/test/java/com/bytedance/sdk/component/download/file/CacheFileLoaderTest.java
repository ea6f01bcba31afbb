package com.bytedance.sdk.component.download.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.component.network.HttpResponse;
import com.bytedance.sdk.component.network.callback.RequestCallback;
import com.bytedance.sdk.openadsdk.core.image.AdRequestFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CacheFileLoaderTest {
    private final List<Object> answers = new ArrayList<>();
    private final RequestCallback callback = new RequestCallback() {
        @Override
        public void onResponse(BaseLoader loader, HttpResponse response) { answers.add(response); }

        @Override
        public void onFailure(BaseLoader loader, IOException e) { answers.add(e); }
    };

    @Test
    public void fileAlreadyDownloadedAnswersAtOnceWithTheFile_noPathsAnswersFailure() throws IOException {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "web");
        CacheFileLoader loader = AdRequestFactory.getInstance().getClient().newFileLoader();
        loader.setUrl("https://example.invalid/res.zip");
        loader.initPaths(dir.getPath(), "res");
        Files.write(new File(dir, "res").toPath(), new byte[]{1, 2, 3});
        loader.download(callback);

        new CacheFileLoader(null).download(callback);

        assertEquals(2, answers.size());
        HttpResponse response = (HttpResponse) answers.get(0);
        assertTrue(response.isSuccessful());
        assertEquals(new File(dir, "res"), response.getFile());
        assertTrue(answers.get(1) instanceof IOException);
    }
}
