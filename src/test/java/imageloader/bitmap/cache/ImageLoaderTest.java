package imageloader.bitmap.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/** An image URL is downloaded and decoded, and the bitmap handed to the caller. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void downloadedImageReachesTheCaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        BufferedImage image = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
        Random noise = new Random(7);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 200; y++) {
                image.setRGB(x, y, noise.nextInt());
            }
        }
        ImageIO.write(image, "png", png);
        server.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));
        server.start();
        String url = server.url("/icons/festival.png").toString();

        Map<String, Bitmap> loaded = load(app, url);

        assertNotNull(loaded.get(url));
        assertEquals(300, loaded.get(url).getWidth());
    }

    private static Map<String, Bitmap> load(Application app, String url) throws InterruptedException {
        Map<String, Bitmap> loaded = new ConcurrentHashMap<>();
        ImageLoader.shared().loadImage(app, url, new ImageLoader.LoadCallback() {
            @Override
            public void onLoadFail(String imageUrl, String reason) {
            }

            @Override
            public void onLoadSuccess(String imageUrl, Bitmap bitmap) {
                loaded.put(imageUrl, bitmap);
            }
        });
        for (int i = 0; i < 100 && loaded.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return loaded;
    }
}
