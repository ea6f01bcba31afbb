/*
 * Builds a banner ad view from three layers: a media frame, a colored background view and a text
 * view, stacked in one content frame and then sized and placed from a JSON layout read off the
 * tracker. initialize creates the views, gives them resource ids and passes those ids to a
 * ViewBinder builder. isAdLoaded must run after it, since it reads geometry and colors, positions
 * every layer and attaches the logo row inside the media frame. setImageViewParams and
 * setMediaViewParams then fill the media frame with a bitmap or a supplied video view.
 */
package ad.card.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.asset.cache.Logger2;
import app.ads.view2.NativeAdData;
import app.ads.view2.ViewBinder;
import ad.view.overlay.BannerAdView;
import com.rkwh.ztztzs.R;
import com.Oo.o.Oo.NativeDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerTemplateView extends BannerAdView {

    /**
     * Created in initialize and laid out in isAdLoaded; mediaLayout also hosts the logo row and
     * any image or video view added later.
     */
    private FrameLayout contentLayout, mediaLayout;
    /**
     * Takes the first layout entry's color; stays transparent if no usable color is given.
     */
    private View backgroundView;
    private TextView textView;
    private LinearLayout logoLayout;
    private static final String logTag = NativeDecoder.decode(new byte[]{}, 80);

    public BannerTemplateView(@NonNull Context context, NativeAdData data) {
        super(context, data);
        Logger2.logDebugMessage(
            app.common.text.StringDecryptor.decryptString(new byte[]{}, 244),
            NativeDecoder.decode(new byte[]{}, 14) + data);
    }

    @Override
    public String getAdType(){
        return app.common.text.StringDecryptor.decryptString(new byte[]{}, 53);
    }

    @Override
    public void initialize() {
        mediaLayout = new FrameLayout(getContext());
        backgroundView = new View(getContext());
        textView = new TextView(getContext());
        contentLayout = new FrameLayout(getContext());

        logoLayout = new LinearLayout(getContext());
        logoLayout.setOrientation(LinearLayout.HORIZONTAL);

        // FrameLayout draws children in the order they are added, so the text view sits on top and
        // the background view lies above the media frame.
        contentLayout.addView(mediaLayout);
        contentLayout.addView(backgroundView);
        contentLayout.addView(textView);
        FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT);
        // contentLayout itself keeps wrap-content; isAdLoaded gives exact sizes to this view and
        // to the layers instead.
        addView(contentLayout, contentLayoutParams);

        // These are the same ids passed to the builder below, so changing one without the other
        // breaks the pairing.
        mediaLayout.setId(R.id.x8z);
        backgroundView.setId(R.id.bcr);
        textView.setId(R.id.kyq);

        // Both start transparent so that a missing color in the layout JSON leaves the media
        // visible through them.
        backgroundView.setBackgroundColor(Color.TRANSPARENT);
        textView.setBackgroundColor(Color.TRANSPARENT);
        logoLayout.setId(R.id.ng5);

        // Stores the builder, rooted at contentLayout, in the inherited nativeAd field.
        nativeAd = new ViewBinder.Builder(contentLayout)
            .setCallToActionId(R.id.kyq)
            .setAdLogoId(R.id.x8z)
            .setTextId(R.id.ng5);
    }

    @Override
    public boolean isAdLoaded() {
        // A JSONException skips all sizing below and leaves the views at their initial parameters,
        // but the logo row is still attached and true is still returned.
        try {
            String cachePath = tracker
                .getExtra(NativeDecoder.decode(new byte[]{}, 63));
            // The extra string is parsed as the whole layout: an object for the media box and an
            // array whose entries describe the background and text boxes.
            JSONObject native_meta = new JSONObject(cachePath);
            Logger2.logDebugMessage(
                app.common.text.StringDecryptor.decryptString(new byte[]{}, 159),
                NativeDecoder.decode(new byte[]{}, 8) + cachePath);
            JSONObject style = native_meta
                .optJSONObject(app.common.text.StringDecryptor
                    .decryptString(new byte[]{}, 184));
            JSONArray nativeMeta = native_meta.optJSONArray(NativeDecoder
                .decode(new byte[]{}, 96));
            // Sizing happens only with a non-empty array and a style object; otherwise the views
            // keep their default parameters.
            if(nativeMeta != null && nativeMeta.length() > 0 && style != null) {
                JSONObject meta0 = nativeMeta.optJSONObject(0);
                JSONObject meta1 = null;
                // A second entry, when present and an object, supplies the text box and the text
                // view's background color.
                if(nativeMeta.length() > 1){
                    meta1 = nativeMeta.optJSONObject(1);
                    if(meta1 != null) {
                        String strBgColor1 = meta1
                            .optString(app.common.text.StringDecryptor
                                .decryptString(new byte[]{}, 110));
                        // optString returns an empty string for a missing key. The color is
                        // applied only when it is non-empty and contains the expected marker, and
                        // parseColor still throws on a malformed value.
                        if(!TextUtils.isEmpty(strBgColor1) && strBgColor1.contains(
                            app.common.text.StringDecryptor.decryptString(new byte[]{}, 253))) {
                            textView.setBackgroundColor(Color.parseColor(strBgColor1));
                        }
                    }
                }
                String strBgColor = meta0.optString(NativeDecoder
                    .decode(new byte[]{}, 49));
                if(!TextUtils.isEmpty(strBgColor) && strBgColor.contains(
                    NativeDecoder.decode(new byte[]{}, 215))) {
                    backgroundView.setBackgroundColor(Color.parseColor(strBgColor));
                }

                // optInt yields 0 for a missing key, so an absent coordinate or size puts the box
                // at 0 or makes it zero-sized.
                int left = meta0.optInt(app.common.text.StringDecryptor
                    .decryptString(new byte[]{}, 98));
                int top = meta0.optInt(app.common.text.StringDecryptor
                    .decryptString(new byte[]{}, 141));
                int w = meta0.optInt(NativeDecoder
                    .decode(new byte[]{}, 161));
                int h = meta0.optInt(app.common.text.StringDecryptor
                    .decryptString(new byte[]{}, 6));
                int right = left + w;
                int bottom = top + h;

                int tx_left, tx_top, tx_w, tx_h;
                int tx_right, tx_bottom;
                // Without a usable second entry the text box reuses the background box exactly,
                // and the text background stays transparent.
                if(meta1 != null) {
                    tx_left = meta1.optInt(NativeDecoder
                        .decode(new byte[]{}, 176));
                    tx_top = meta1.optInt(app.common.text.StringDecryptor
                        .decryptString(new byte[]{}, 162));
                    tx_w = meta1.optInt(app.common.text.StringDecryptor
                        .decryptString(new byte[]{}, 9));
                    tx_h = meta1.optInt(app.common.text.StringDecryptor
                        .decryptString(new byte[]{}, 230));
                    tx_right = tx_left + tx_w;
                    tx_bottom = tx_top + tx_h;
                } else {
                    tx_left = left;
                    tx_top = top;
                    tx_w = w;
                    tx_h = h;
                    tx_right = right;
                    tx_bottom = bottom;
                }

                int media_left = style.optInt(NativeDecoder
                    .decode(new byte[]{}, 100));
                int media_top = style.optInt(NativeDecoder
                    .decode(new byte[]{}, 174));
                int media_w = style.optInt(app.common.text.StringDecryptor
                    .decryptString(new byte[]{}, 89));
                int media_h = style.optInt(app.common.text.StringDecryptor
                    .decryptString(new byte[]{}, 37));

                // The view spans the union of the background, text and media boxes;
                // children are positioned relative to its top-left corner.
                int newLeft = Math.min(Math.min(left, tx_left), media_left);
                // For example, background at 10,20 sized 100x50, text at 30,25 sized 60x20 and
                // media at 0,30 sized 40x40 give left 0, top 20, right 110, bottom 70, so this
                // view becomes 110x50.
                int newTop = Math.min(Math.min(top, tx_top), media_top);
                int newRight = Math.max(Math.max(right, tx_right), media_left + media_w);
                int newBottom = Math.max(Math.max(bottom, tx_bottom), media_top + media_h);
                int newWidth = newRight - newLeft;
                int newHeight = newBottom - newTop;

                // The union's absolute origin goes into this view's margins, so each child margin
                // below is that child's offset from the origin.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(newWidth, newHeight);
                layoutParams.topMargin = newTop;
                layoutParams.leftMargin = newLeft;
                setLayoutParams(layoutParams);

                layoutParams = new FrameLayout.LayoutParams(w, h);
                // Continuing the example, the background gets margins left 10, top 0; the text
                // gets left 30, top 5; the media gets left 0, top 10.
                layoutParams.topMargin = top - newTop;
                layoutParams.leftMargin = left - newLeft;
                backgroundView.setLayoutParams(layoutParams);

                layoutParams = new FrameLayout.LayoutParams(tx_w, tx_h);
                layoutParams.topMargin = tx_top - newTop;
                layoutParams.leftMargin = tx_left - newLeft;
                textView.setLayoutParams(layoutParams);

                layoutParams = new FrameLayout.LayoutParams(media_w, media_h);
                layoutParams.topMargin = media_top - newTop;
                layoutParams.leftMargin = media_left - newLeft;
                mediaLayout.setLayoutParams(layoutParams);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The logo row is pinned to the media frame's bottom-right corner, placed after the media
        // frame has received its final size.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaLayout.addView(logoLayout, layoutParams);
        setGGLogo(logoLayout);
        // Registers the three layers in the inherited childViews list.
        childViews.add(backgroundView);
        childViews.add(mediaLayout);
        childViews.add(textView);
        // Every path that reaches this line returns true, including the one after a caught
        // JSONException.
        return true;
    }

    @Override
    public void setImageViewParams(Bitmap bitmap){
        // Each call adds a new ImageView that fills the media frame and scales the bitmap to fit
        // without cropping, keeping its aspect ratio.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setId(R.id.je2);
        imageView.setImageBitmap(bitmap);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        mediaLayout.addView(imageView, layoutParams);
    }

    @Override
    public void setMediaViewParams(View video){
        // The video view fills the media frame; the center gravity takes effect only if the view
        // measures smaller than the frame.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        mediaLayout.addView(video, layoutParams);
    }
}
