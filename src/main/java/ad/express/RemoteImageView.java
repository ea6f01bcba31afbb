/*
 * An image view that loads its URL through Glide on the next layout pass. setImageUrl only stores
 * the URL, and onLayout starts the load. When imageType equals defaultImageType (1), the image is
 * decoded as a bitmap. Otherwise it loads without animation and center-cropped.
 */
package ad.express;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class RemoteImageView extends AppCompatImageView {
    public int defaultImageType = 1;
    public int imageType;
    public String imageUrl;

    public RemoteImageView(Context context) {
        super(context);
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setImageUrl(String str) {
        this.imageUrl = str;
    }

    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        String str = this.imageUrl;
        if (str != null) {
            (this.imageType == this.defaultImageType
                    ? Glide.with(this)
                    .asBitmap().load(str)
                    : (RequestBuilder) ((RequestBuilder) Glide.with(this).load(str).dontAnimate())
                    .centerCrop()).into(this);
            // Clearing the URL means each setImageUrl triggers at most one load, so later layout
            // passes do not reload it.
            this.imageUrl = null;
        }
    }

    public void onWindowVisibilityChanged(int i) {
        super.onWindowVisibilityChanged(i);
    }
}
