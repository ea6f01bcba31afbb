package app.image.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.image.loader2.ImagePreloader;
import app.network.model2.ApiResponse;

/** A rounded-corner load (the loader the App sets at start) is cropped to the asked size before its corners are rounded. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void roundedCornerLoadsAreCroppedToTheAskedSize() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        AtomicReference<ApiResponse<Bitmap>> loaded = new AtomicReference<>();
        ImagePreloader.getInstance().loadBitmapSized(app, picture, 100, 100, 8, loaded::set);
        ImageView view = new ImageView(app);
        // the view form takes: radius, placeholder, error, width, height
        ImagePreloader.getInstance().loadIntoSized(view, picture, 8, 0, 0, 100, 100);
        Request viewLoad = (Request) view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        for (int i = 0; i < 500 && (loaded.get() == null || !viewLoad.isComplete()); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        Bitmap bitmap = loaded.get().getData();
        assertNotNull(bitmap);
        assertEquals(100, bitmap.getWidth());
        assertEquals(100, bitmap.getHeight());
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(100, shown.getWidth());
        assertEquals(100, shown.getHeight());
    }
}
