/*
 * Builds a floating banner ad card whose size, position and opacity come from string extras on the
 * tracker. initialize creates a root frame holding a media area and a horizontal info strip, gives
 * them ids, passes those ids to a ViewBinder builder, and applies opacity. isAdLoaded then reads
 * the center and size extras and, for most position ids, converts them to pixels and clamps the
 * card inside the screen. It then adds the media area, the info strip and a close mark, and sets
 * this view's own layout params. setImageViewParams and setMediaViewParams fill the media area, so
 * they need initialize to have run first; setGGLogo2 fills the info strip, and text labels route
 * clicks through dispatchTextClick to adModel.
 */
package ad.card.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.rkwh.ztztzs.R;
import com.ralvaren.AspectRatioLayout;

import ad.view.overlay.BannerAdView;
import app.ads.view2.AdButtonType;
import app.ads.view2.NativeAdData;
import app.ads.view2.ViewBinder;
import app.asset.cache.DeviceInfo;
import app.asset.cache.IntPair;
import app.asset.cache.Logger2;
import app.common.text.StringDecryptor;
import app.promo.host.PromoManager;
import app.core.util.message.DensityUtil;

public class GgLogoAdView extends BannerAdView {

    private final static String TAG = StringDecryptor.decrypt(new byte[]{}, 100);

    /**
     * Media container: created in initialize, sized and attached in isAdLoaded, and filled edge to
     * edge by setImageViewParams or setMediaViewParams.
     */
    private AspectRatioLayout contentLayout;
    /**
     * Outermost frame and only direct child of this view. It stacks the media area, the bottom
     * info strip and the top-right close mark in that add order, so later children draw on top.
     */
    private FrameLayout rootLayout;
    /**
     * Horizontal strip anchored to the bottom of rootLayout; setGGLogo2 adds a single vertical
     * column of labels into it.
     */
    private LinearLayout infoLayout;
    /**
     * Stays true unless initialize parses an opacity below 0.5. For example, an extra of "30"
     * gives 0.3 and sets it false; a missing or unparseable extra leaves it true.
     */
    private boolean highAlpha = true;

    /**
     * Only hands context and ad data to the base class; no child views exist until initialize
     * runs.
     */
    public GgLogoAdView(@NonNull Context context, @NonNull NativeAdData ad) {
        super(context, ad);
    }


    @Override
    public String getAdType() {
        return NativeDecoder.decode(new byte[]{}, 52);
    }

    @Override
    public void initialize() {
        // 根布局
        rootLayout = new FrameLayout(getContext());
        // 媒体布局
        contentLayout = new AspectRatioLayout(getContext());
        // 信息布局
        infoLayout = new LinearLayout(getContext());
        infoLayout.setOrientation(LinearLayout.HORIZONTAL);

        // Ids are set before the binder is built so that lookups under rootLayout resolve: x8z is
        // bound as the ad-logo slot (the media area) and ng5 as the text slot (the info strip).
        rootLayout.setId(R.id.bcr);
        contentLayout.setId(R.id.x8z);
        infoLayout.setId(R.id.ng5);

        addView(rootLayout);
        // rootLayout is also recorded in the inherited childViews list, besides being added as a
        // child.
        childViews.add(rootLayout);

        nativeAd = new ViewBinder.Builder(rootLayout)
                .setAdLogoId(R.id.x8z)
                .setTextId(R.id.ng5);
        try {
            //设置透明度
            String alphaStr = tracker.getExtra(StringDecryptor.decrypt(new byte[]{}, 111));
            Logger2.logDebug(NativeDecoder.decode(new byte[]{}, 42), NativeDecoder.decode(new byte[]{}, 179) + alphaStr);
            // The extra is a percentage, so "80" becomes 0.8. A parsed 0 is turned into fully
            // opaque rather than invisible; no other range check is done here. A non-numeric value
            // throws NumberFormatException, which the catch below swallows, so alpha and highAlpha
            // keep their defaults.
            if (alphaStr != null && !alphaStr.isEmpty()) {
                float alpha = Float.parseFloat(alphaStr) / 100f;
                if (alpha == 0) alpha = 1.0f;
                highAlpha = alpha >= 0.5f;
                this.setAlpha(alpha);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示广告
     */
    @Override
    public boolean isAdLoaded() {

        // All four extras must be integer strings, because parseInt throws on null or non-numeric
        // input and nothing in this method catches it. On the conversion path below, the centers
        // are percentages of the screen and the width is in dp. On the two skipped position ids,
        // the values are used unchanged as pixel margins and sizes.
        String centerXstr = tracker.getExtra(StringDecryptor.decrypt(new byte[]{}, 58));
        String centerYstr = tracker.getExtra(StringDecryptor.decrypt(new byte[]{}, 35));

        String widthStr = tracker.getExtra(StringDecryptor.decrypt(new byte[]{}, 191));
        String heightStr = tracker.getExtra(NativeDecoder.decode(new byte[]{}, 146));


        int  centerX= Integer.parseInt(centerXstr);

        int  centerY= Integer.parseInt(centerYstr);

        int  width= Integer.parseInt(widthStr);

        int  height= Integer.parseInt(heightStr);

        // A 2 dp padding surrounds the media area and the close mark; the close mark is a 15 dp
        // square.
        int imgPadding = DensityUtil.dpToPx(getContext(), 2);
        int logoAreaHeight = DensityUtil.dpToPx(getContext(), 15);


        Logger2.logDebug(NativeDecoder.decode(new byte[]{}, 148), NativeDecoder.decode(new byte[]{}, 167) + centerX + StringDecryptor.decrypt(new byte[]{}, 186) + centerY + NativeDecoder.decode(new byte[]{}, 133) + width + StringDecryptor.decrypt(new byte[]{}, 142) + height);

        if (tracker != null && (!TextUtils.equals(tracker.getPosId(), NativeDecoder.decode(new byte[]{}, 245)))) {
            if (!TextUtils.equals(tracker.getPosId(), StringDecryptor.decrypt(new byte[]{}, 104))) {

                // Width goes from dp to px, minus padding on both sides; height is 6/5 of that
                // width, minus padding on both sides. At density 2, a width of 100 gives 200 px,
                // minus 8 gives 192; 6*192/5 = 230.4 truncates to 230, minus 8 gives 222.
                width = DensityUtil.dpToPx(getContext(), width);
                width = width - imgPadding * 2;
                float sklCode = (6.0f * width / 5.0f);
                height = (int) sklCode - imgPadding * 2;

                IntPair screenSizeIntPair = DeviceInfo.getScreenSize(PromoManager.getInstance().getContext());
                int currentWidth = screenSizeIntPair.getFirst();
                int currentHeight = screenSizeIntPair.getSecond();

                Logger2.logDebug(NativeDecoder.decode(new byte[]{}, 90), NativeDecoder.decode(new byte[]{}, 0) + currentWidth + NativeDecoder.decode(new byte[]{}, 66) + currentHeight);

                // Turns percentage centers into top-left pixel offsets by subtracting half the
                // card size. On a 1080 px wide screen, centerX 50 with width 192 gives 540 - 96 =
                // 444.
                centerX = (int) (currentWidth / 100f * centerX - width / 2.0f);
                centerY = (int) (currentHeight / 100f * centerY - height / 2.0f);

                // 限制在屏幕范围内
                if (centerX < 0) {
                    centerX = 0;
                } else if (centerX > currentWidth - width) {
                    centerX = currentWidth - width;
                }

                if (centerY < 0) {
                    centerY = 0;
                } else if (centerY > currentHeight - height) {
                    centerY = currentHeight - height;
                }
            }
        }

        Logger2.logDebug(StringDecryptor.decrypt(new byte[]{}, 142), StringDecryptor.decrypt(new byte[]{}, 49) + centerX + NativeDecoder.decode(new byte[]{}, 231) + centerY + StringDecryptor.decrypt(new byte[]{}, 204) + width + NativeDecoder.decode(new byte[]{}, 32) + height);

        //包含广告位的宽高
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(width, height);
        contentParams.gravity = Gravity.CENTER;
        contentParams.setMargins(imgPadding, imgPadding, imgPadding, imgPadding);
        rootLayout.addView(contentLayout, contentParams);
        //设置信息布局参数
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gravity BOTTOM alone leaves the strip at the start edge horizontally, overlapping the
        // lower part of the media area.
        logoParams.gravity = Gravity.BOTTOM;
        rootLayout.addView(infoLayout, logoParams);
        // Runs only after infoLayout is attached, and fills it with labels; any failure inside is
        // swallowed there, so the card still shows.
        setGGLogo2(infoLayout);

        ImageView closeImg = new ImageView(getContext());
        closeImg.setImageResource(R.drawable.ad_close_mark);
        // Added after the media area and the info strip, so the close mark draws above both at the
        // top-right corner.
        FrameLayout.LayoutParams crossParams = new FrameLayout.LayoutParams(logoAreaHeight, logoAreaHeight);
        crossParams.gravity = Gravity.RIGHT | Gravity.TOP;
        crossParams.setMargins(imgPadding, imgPadding, imgPadding, imgPadding);
        rootLayout.addView(closeImg, crossParams);


        closeImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });

        // The outer size is the media size plus padding on each side. The computed offsets become
        // left and top margins, which position the card only when the parent reads
        // FrameLayout-style margins.
        FrameLayout.LayoutParams baseLayoutParams = new FrameLayout.LayoutParams(width + imgPadding * 2, height + imgPadding * 2);
        baseLayoutParams.topMargin = centerY;
        baseLayoutParams.leftMargin = centerX;
        setLayoutParams(baseLayoutParams);

        // The opaque white background shows through the padding ring around the media area.
        setBackgroundColor(0xFFFFFFFF);

        // Returns true every time the method completes; a bad extra surfaces as an exception
        // instead of false.
        return true;
    }

    public void setGGLogo2(LinearLayout logoLayout) {
        try {

            // Returns with an empty info strip when the lower-cased source name contains a certain
            // token or when adModel is null. A null source name throws and is caught by the
            // Throwable handler at the end.
            if (tracker != null) {
                if (tracker.getSourceName().toLowerCase().contains(NativeDecoder.decode(new byte[]{}, 51))) {
                    return;
                }
            }

            if (adModel == null) {
                return;

            }
            // A non-empty package name selects the text-label column; an empty one selects the
            // logo plus optional description.
            boolean isVoiceOver = TextUtils.isEmpty(adModel.getPackageName());
            String description = adModel.getDesc();

            boolean hasDescription = !TextUtils.isEmpty(description);

            Logger2.logDebug(StringDecryptor.decrypt(new byte[]{}, 37), NativeDecoder.decode(new byte[]{}, 47) + isVoiceOver);

            if (!isVoiceOver) {

                LinearLayout adldLayout = new LinearLayout(getContext());
                adldLayout.setOrientation(LinearLayout.VERTICAL);

                LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );


                String describe = com.deviceinfo.DeviceInfo.getDeviceId();
                Logger2.logDebug(NativeDecoder.decode(new byte[]{}, 227), StringDecryptor.decrypt(new byte[]{}, 222) + describe);


                // Each entry of adldText1 becomes a stacked, clickable label whose click is
                // dispatched by its text. The device id decides the array and, per label, the 8 sp
                // versus 10 sp text size.
                String[] adldText1 = new String[]{};
                if (!TextUtils.isEmpty(describe) && describe.contains(StringDecryptor.decrypt(new byte[]{}, 189))) {
                    adldText1 = new String[]{};
                }

                for (int i = 0; i < adldText1.length; i++) {
                    TextView textView = new TextView(getContext());
                    textView.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 188)));

                    textView.setText(adldText1[i]);
                    textView.setPadding(DensityUtil.dpToPx(getContext(), 5), 0, DensityUtil.dpToPx(getContext(), 5), 0);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(0xffffffff);
                    int textSize = 10;
                    if (describe.contains(NativeDecoder.decode(new byte[]{}, 194))) {
                        textSize = 8;
                    }
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                    textView.setSingleLine(true);

                    LinearLayout.LayoutParams adldParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );

                    // Labels after the first get a 3 dp top gap, except for labels whose text
                    // equals one particular value.
                    if (i > 0 && !adldText1[i].equals(NativeDecoder.decode(new byte[]{}, 37))) {
                        adldParams.topMargin = DensityUtil.dpToPx(getContext(), 3);
                    }


                    adldLayout.addView(textView, adldParams);
                    textView.setOnClickListener(v -> dispatchTextClick(v));
                }

                // The package-name label always sits below any clickable labels with a 3 dp gap,
                // and it gets no click listener. It shares id qqe with the description label from
                // the other branch.
                TextView textView = new TextView(getContext());
                textView.setId(R.id.qqe);
                textView.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 167)));

                textView.setText(adModel.getPackageName());
                textView.setPadding(DensityUtil.dpToPx(getContext(), 5), 0, DensityUtil.dpToPx(getContext(), 5), 0);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(0xffffffff);

                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                textView.setSingleLine(true);

                LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                textViewParams.topMargin = DensityUtil.dpToPx(getContext(), 3);
                adldLayout.addView(textView, textViewParams);


                logoLayout.addView(adldLayout, llparams);
            } else {

                LinearLayout adldLayout = new LinearLayout(getContext());
                adldLayout.setOrientation(LinearLayout.VERTICAL);

                LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );

                int imgHeight = DensityUtil.dpToPx(getContext(), 15);

                // The logo is scaled to a 15 dp height while keeping its aspect ratio. A 120x40
                // bitmap with a 30 px target height gets a width of 3.0*30 = 90.
                if (adModel.getLogo() != null) {
                    ImageView adldImg = new ImageView(getContext());
                    int widthNew = (int) ((float) adModel.getLogo().getWidth() / (float) adModel.getLogo().getHeight() * imgHeight);
                    adldImg.setImageBitmap(adModel.getLogo());
                    adldImg.setLayoutParams(new LinearLayout.LayoutParams(widthNew, imgHeight));
                    adldImg.setId(R.id.lh3);
                    adldLayout.addView(adldImg);
                } else {
                    // The fallback text badge is a fixed 30 dp by 15 dp and reuses id lh3, so the
                    // image logo and the text fallback share one lookup id.
                    TextView textView = new TextView(getContext());
                    textView.setBackgroundColor(Color.parseColor(NativeDecoder.decode(new byte[]{}, 93)));

                    textView.setText(NativeDecoder.decode(new byte[]{}, 139));
                    textView.setPadding(DensityUtil.dpToPx(getContext(), 5), 0, DensityUtil.dpToPx(getContext(), 5), 0);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(0xffffffff);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    textView.setSingleLine(true);

                    LinearLayout.LayoutParams adldParams = new LinearLayout.LayoutParams(
                            DensityUtil.dpToPx(getContext(), 30),
                            imgHeight
                    );

                    textView.setLayoutParams(adldParams);
                    textView.setId(R.id.lh3);


                    adldLayout.addView(textView);

                }

                // The description label is added only for non-empty text, with a 3 dp gap below
                // the logo.
                if (hasDescription) {
                    TextView adldTitle = new TextView(getContext());
                    adldTitle.setId(R.id.qqe);
                    adldTitle.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 16)));
                    adldTitle.setText(description);
                    adldTitle.setPadding(DensityUtil.dpToPx(getContext(), 5), 0, DensityUtil.dpToPx(getContext(), 5), 0);
                    adldTitle.setGravity(Gravity.CENTER);
                    adldTitle.setTextColor(0xFFFFFFFF);
                    adldTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    adldTitle.setSingleLine(true);
                    LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    titleParams.topMargin = DensityUtil.dpToPx(getContext(), 3);
                    adldLayout.addView(adldTitle, titleParams);
                }

                logoLayout.addView(adldLayout, llparams);
            }

        } catch (Throwable e) {
            // Any failure, including one from Color.parseColor, leaves the strip partly filled
            // while the rest of the card is unaffected.
            e.printStackTrace();
            Logger2.logDebug(NativeDecoder.decode(new byte[]{}, 201), NativeDecoder.decode(new byte[]{}, 157) + e);
        }
    }




    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // FIT_CENTER keeps the bitmap's aspect ratio inside the media area. Each call adds another
        // ImageView instead of replacing an earlier one.
        ImageView img = new ImageView(getContext());
        img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        img.setImageBitmap(bitmap);
        contentLayout.addView(img, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setMediaViewParams(View view) {

        // The supplied view fills the media area; like the image path, it adds to any existing
        // children.
        contentLayout.addView(view,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
    }


    /**
     * Attached only to labels from the loop in setGGLogo2, so the cast to TextView holds. The text
     * is compared against three pairs of values, and text matching none of them does nothing.
     */
    private void dispatchTextClick(View view) {

        String text = ((TextView) view).getText().toString();

        if (StringDecryptor.decrypt(new byte[]{}, 15).equals(text) || NativeDecoder.decode(new byte[]{}, 243).equals(text)) {
            reportPrimaryClick(view);

        } else if (StringDecryptor.decrypt(new byte[]{}, 184).equals(text) || StringDecryptor.decrypt(new byte[]{}, 1).equals(text)) {
            reportTertiaryClick(view);

        } else if (StringDecryptor.decrypt(new byte[]{}, 35).equals(text) || StringDecryptor.decrypt(new byte[]{}, 220).equals(text)) {
            reportSecondaryClick(view);

        }
    }

    /**
     * The three report methods all forward the clicked view to adModel.onViewClicked. The category
     * is expressed only by which one dispatchTextClick chooses.
     */
    private void reportPrimaryClick(View view) {

        adModel.onViewClicked(view);
    }

    private void reportSecondaryClick(View view) {
        adModel.onViewClicked(view);
    }

    private void reportTertiaryClick(View view) {

        adModel.onViewClicked(view);
    }


}
