/*
 * Holds the notice screen's settings in one lazily created singleton and builds the notice views
 * from them. loadConfig runs once per instance. It reads an XML asset, which is either
 * Base64-encoded twice or plain, and copies the root's element children into the settings map. It
 * then fills the typed fields from that map, falling back to defaults where a key is absent or
 * empty. createNoticeView stores the screen size that buildPositionParams needs and lays out text
 * lines and a badge whose tap shows a label in showNoticeDialog. LinkSpan opens its link through
 * the current activity and retries once after 500 ms when there is none.
 */
package app.notice.banner;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.ArrayMap;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.talmetec.RemoteConfig;
import com.deviceinfo.DeviceInfo;
import com.rkwh.ztztzs.R;
import com.Oo.o.Oo.NativeDecoder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import app.asset.cache.AssetLoader;
import app.asset.cache.Base64;
import app.asset.cache.DeviceUtils;
import app.asset.cache.Logger2;
import app.asset.cache.MainHandler;
import app.common.text.StringDecryptor;
import app.config.channel.ChannelConfig;
import app.config.facade.ConfigFacade;
import app.db.tools.DbOpener;
import app.promo.host.PromoManager;
import app.ui.DisplayUtil;
import app.widget.AutoSizeTextView;
import app.widget.LogViewHelper;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BannerManager {

    /**
     * getInstance creates this on first use without any locking.
     */
    private static BannerManager instance;
    /**
     * loadConfig puts into whatever map is current here, and setSettings can replace it.
     * getSettingValue gives "" when it is null, while getSetting and hasSetting read it only on
     * API 19 and later, where ArrayMap exists.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private ArrayMap<String, String> settings = new ArrayMap<>();
    private boolean autoDismiss = false;
    private String imageUrl;
    private boolean enableCache = true;
    private boolean showAds = true;
    private boolean showIcon = true;
    private boolean hideTitle = false;
    private boolean useLocalFile = false;
    private boolean immersive = true;
    /**
     * loadConfig sets this for one matching device ID, but the configured flag read right after
     * can still change it either way.
     */
    private boolean testMode = false;
    private boolean enabled = true;
    /**
     * loadConfig stores only 0 or 1 here.
     */
    private int loadCount;
    /**
     * loadConfig resets this to 3000 whenever the setting is empty, whatever value was held
     * before.
     */
    private int countdown;
    /**
     * -1 makes createNoticeView use a 30 dp bottom margin for the info column. Any other value is
     * used directly as the bottom margin in pixels.
     */
    private int buttonPosition;
    /**
     * Starts at 1000. loadConfig keeps the current value when the setting is empty.
     */
    private int timeout = 1000;
    private int delay;
    private int maxRetries;
    private int maxWidth;
    private String trackingId;
    private boolean useCache = false;
    private boolean showClose = true;
    private String tipText;
    private String appName;
    private String summary;
    /**
     * Set before any reading happens, so a load that fails part way is never retried.
     */
    private boolean loaded = false;
    private String alertText;
    private String headline;
    private String subText;
    /**
     * Written by createNoticeView and unboxed by buildPositionParams, so positioning must happen
     * after a view has been created.
     */
    private Integer screenWidth;
    private Integer screenHeight;
    private boolean showWatermark = false;
    private String title = "";
    private String description = "";
    private String adLink;
    private boolean showNotice = false;
    private boolean showBanner = false;
    private String[] extraLines;
    public List<String> messages;
    private String imageAsset = "";
    private boolean showTip = false;
    private boolean showSplash;
    private boolean hasFooter = false;
    private boolean showDialog = false;
    private String channelName;
    private String subtitle;
    /**
     * ARGB colour. loadConfig defaults it to -16777216, which is 0xFF000000, opaque black.
     */
    private int textColor;

    private BannerManager() {
    }

    /**
     * Sets str as spannable text with a LinkSpan that runs from 8 characters after the start of
     * the decoded marker to the end. If the marker is missing, indexOf gives -1 and the span
     * starts at index 7. The LinkMovementMethod is what routes taps to the span's onClick.
     */
    private void linkifyText(AutoSizeTextView textView, String str, String str2, int i) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(str);
        LinkSpan linkSpan = new LinkSpan(this, str2, i);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        spannableStringBuilder.setSpan(linkSpan,
                str.indexOf(StringDecryptor.decrypt(new byte[]{}, 161)) + 8, str.length(), 0);
        textView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }

    /**
     * Builds an intent from a decoded action and the parsed URI. When activity is null the launch
     * is skipped, and LinkRetryTask relies on this when there is still no activity.
     */
    private static void openUrl(Activity activity, String str) {
        Uri parse = Uri.parse(str);
        String action = NativeDecoder.decode(new byte[]{}, 193);
        Intent intent = new Intent(action, parse);
        intent.setData(Uri.parse(str));
        if (activity != null) {
            activity.startActivity(intent);
        }
    }

    /**
     * Parsing as a base-16 long and then narrowing keeps 8-digit ARGB values. For example FF336699
     * is 4281558681, which is above Integer.MAX_VALUE and becomes the negative int that colour
     * APIs expect. Text that is not hex throws NumberFormatException.
     */
    private int parseHexOrDefault(String str, int i) {
        return !TextUtils.isEmpty(str) ? (int) Long.parseLong(str, 16) : i;
    }

    /**
     * Places the badge either at a configured screen position or inside the info column. The
     * setting is split into two parts, read as x and y percentages. Only when both parse and an
     * overlay FrameLayout was passed does the image go into the overlay, positioned by
     * buildPositionParams. Otherwise it is added to the column, centred, with a 20 dp bottom
     * margin.
     */
    private void addPromoImage(FrameLayout frameLayout, LinearLayout linearLayout, ImageView imageView, int i, int i2) {
        boolean z = false;
        String settingValue = getInstance().getSettingValue(StringDecryptor.decrypt(new byte[]{}, 6));
        int i3 = 0;
        int i4 = 0;
        if (!TextUtils.isEmpty(settingValue)) {
            String[] split = settingValue.split(StringDecryptor.decrypt(new byte[]{}, 173));
            // TextUtils.isDigitsOnly is true for an empty part, so input such as a bare separator
            // reaches parseInt and throws. The catch logs the error, z stays false, and the column
            // placement is used.
            if (split.length == 2 && TextUtils.isDigitsOnly(split[0]) && TextUtils.isDigitsOnly(split[1])) {
                try {
                    i3 = Integer.parseInt(split[0]);
                    i4 = Integer.parseInt(split[1]);
                    z = true;
                } catch (Exception e) {
                    String message = StringDecryptor.decrypt(new byte[]{}, 238) + e;
                    Logger2.logDebug(NativeDecoder.decode(new byte[]{}, 100), message);
                }
            }
        }
        if (!z || frameLayout == null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(i, i2);
            layoutParams.bottomMargin = DisplayUtil.dpToPx(PromoManager.getInstance().getContext(), 20.0f);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            linearLayout.addView(imageView, layoutParams);
            return;
        }
        Logger2.logDebug(StringDecryptor.decrypt(new byte[]{}, 181), NativeDecoder.decode(new byte[]{}, 133));
        frameLayout.addView(imageView, buildPositionParams(i3, i4, i, i2));
    }

    /**
     * Public entry point used by LinkSpan and LinkRetryTask; it passes straight to openUrl.
     */
    public static void openLink(Activity activity, String str) {
        openUrl(activity, str);
    }

    // Positions are given in percent of the screen; elements too close to an edge are pinned to it.
    private FrameLayout.LayoutParams buildPositionParams(int i, int i2, int i3, int i4) {
        // i and i2 are the x and y positions in percent, and i3 and i4 are the element's width and
        // height in pixels.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(i3, i4);
        Logger2.logDebug(StringDecryptor.decrypt(new byte[]{}, 96),
                StringDecryptor.decrypt(new byte[]{}, 145) + i3 + NativeDecoder.decode(new byte[]{}, 177) + i4);
        // The element's height as a percentage of the screen height. For example, a 150 px badge
        // on a 1500 px screen gives 10.
        float intValue = (float) (((i4 * 1.0d) / this.screenHeight.intValue()) * 100.0d);
        float f = i2;
        // A y below that percentage pins the element to the top, and a y at or above 100 minus it
        // pins it to the bottom edge. Any other y centres the element on y: with y = 50 and 10
        // percent, topMargin = (50 - 5) / 100 * 1500 = 675.
        if (f < intValue) {
            layoutParams.topMargin = 0;
            Logger2.logDebug(NativeDecoder.decode(new byte[]{}, 107), StringDecryptor.decrypt(new byte[]{}, 114));
        } else if (f >= 100.0f - intValue) {
            layoutParams.topMargin = this.screenHeight.intValue() - i4;
            Logger2.logDebug(NativeDecoder.decode(new byte[]{}, 12),
                    StringDecryptor.decrypt(new byte[]{}, 10) + layoutParams.topMargin);
        } else {
            layoutParams.topMargin = (int) (((f - (intValue / 2.0f)) / 100.0f) * this.screenHeight.intValue());
            Logger2.logDebug(StringDecryptor.decrypt(new byte[]{}, 86),
                    StringDecryptor.decrypt(new byte[]{}, 155) + layoutParams.topMargin);
        }
        // The same three cases, applied horizontally to the width: a 100 px badge on a 1000 px
        // screen is 10 percent, so x = 30 gives leftMargin = (30 - 5) / 100 * 1000 = 250.
        float intValue2 = (float) (((i3 * 1.0d) / this.screenWidth.intValue()) * 100.0d);
        float f2 = i;
        if (f2 < intValue2) {
            layoutParams.leftMargin = 0;
            Logger2.logDebug(StringDecryptor.decrypt(new byte[]{}, 112), NativeDecoder.decode(new byte[]{}, 164));
        } else if (f2 >= 100.0f - intValue2) {
            layoutParams.leftMargin = this.screenWidth.intValue() - i3;
            Logger2.logDebug(NativeDecoder.decode(new byte[]{}, 77),
                    NativeDecoder.decode(new byte[]{}, 200) + layoutParams.leftMargin);
        } else {
            layoutParams.leftMargin = (int) (((f2 - (intValue2 / 2.0f)) / 100.0f) * this.screenWidth.intValue());
            Logger2.logDebug(NativeDecoder.decode(new byte[]{}, 39),
                    StringDecryptor.decrypt(new byte[]{}, 51) + layoutParams.leftMargin);
        }
        return layoutParams;
    }

    /**
     * Returns the fallback below API 19 and when the key is missing or maps to null. An empty
     * value is returned as it is, which is why the parse helpers below treat "" as absent.
     */
    private String getSetting(String str, String str2) {
        return (Build.VERSION.SDK_INT >= 19 && getSettings().containsKey(str) && getSettings().get(str) != null) ? getSettings().get(str) : str2;
    }

    /**
     * Boolean.parseBoolean gives false for any text other than a case-insensitive "true". So a
     * non-empty value it does not recognise turns a flag off instead of keeping the default.
     */
    private boolean getBoolSetting(String str, boolean z) {
        return !TextUtils.isEmpty(str) ? Boolean.parseBoolean(str) : z;
    }

    public static BannerManager getInstance() {
        if (instance == null) {
            instance = new BannerManager();
        }
        return instance;
    }

    /**
     * Non-numeric text throws NumberFormatException. Inside loadConfig this ends the load, so no
     * later field is assigned.
     */
    private int getIntSetting(String str, int i) {
        return !TextUtils.isEmpty(str) ? Integer.parseInt(str) : i;
    }

    // Pads the text on both sides so that it is centred against the reference text.
    private Pair<AutoSizeTextView, String> createMarqueeText(Context context, String str, String str2, int i) {
        // The view is made visible 100 ms after creation.
        final AutoSizeTextView autoSizeTextView = new AutoSizeTextView(context);
        autoSizeTextView.setMaxLines(1);
        autoSizeTextView.setGravity(Gravity.CENTER);
        autoSizeTextView.setTextColor(context.getResources().getColor(android.R.color.black));
        autoSizeTextView.setmMaxTextSize(DisplayUtil.dpToPx(context, 14.0f));
        autoSizeTextView.setmMinTextSize(DisplayUtil.dpToPx(context, 8.0f));
        autoSizeTextView.setmMargin(DisplayUtil.dpToPx(context, 6.0f));
        autoSizeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, i);
        autoSizeTextView.postDelayed(new Runnable() {
            @Override
            public void run() {
                autoSizeTextView.setVisibility(View.VISIBLE);
            }
        }, 100L);
        int i2 = 0;
        int i3 = 0;
        float f = 0.0f;
        // Estimates display width: letters and digits count half a unit, and every other character
        // counts one. For example, a reference of 20 characters and a text of 24 letters (width
        // 12) give (20 - 12) / 2 = 4, plus 1, so 5 pad strings go on each side.
        if (!TextUtils.isEmpty(str)) {
            for (int length = str.length() - 1; length >= 0; length--) {
                char charAt = str.charAt(length);
                if (!Character.isDigit(charAt) && ((charAt < 'A' || charAt > 'Z') && (charAt < 'a' || charAt > 'z'))) {
                    f += 1.0f;
                } else {
                    f = (float) (f + 0.5d);
                }
            }
            // Padding is added only when the reference is longer. In that case i3 is at least 1,
            // so the inner check always passes. When str is non-empty, str2 must not be null.
            if (str2.length() > f) {
                i3 = ((int) ((str2.length() - f) / 2.0f)) + 1;
                if (i3 > 0) {
                    StringBuffer stringBuffer = new StringBuffer();
                    while (i2 < i3) {
                        stringBuffer.append(NativeDecoder.decode(new byte[]{}, 235));
                        i2++;
                    }
                    str = stringBuffer.toString() + str + stringBuffer.toString();
                }
            }
        }
        return new Pair<>(autoSizeTextView, str);
    }

    public int getLoadCount() {
        return this.loadCount;
    }

    public void setImageUrl(String str) {
        this.imageUrl = str;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public String getAdLink() {
        return this.adLink;
    }

    public void setAlertText(String str) {
        this.alertText = str;
    }

    /**
     * Read by other classes; loadConfig keeps the current value when the setting is empty.
     */
    public boolean isShowIcon() {
        return this.showIcon;
    }

    public boolean isHideTitle() {
        return this.hideTitle;
    }

    /**
     * Controls whether createNoticeView builds the text column at all.
     */
    public boolean isUseCache() {
        return this.useCache;
    }

    /**
     * The fallback that resolveLabel uses when the remote label is empty.
     */
    public String getExternalChannel() {
        return ChannelConfig.obtainInstance().getExtraInfo();
    }

    /**
     * Does nothing when the manager is disabled. Otherwise it sets the window fullscreen, lets
     * content use the cutout area when immersive, and then hides the system bars. It needs the
     * activity whose window shows the notice.
     */
    public void applyWindowFlags(Activity activity) {
        if (getInstance().isEnabled()) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (getInstance().isFullscreen()) {
                applyCutoutMode(activity);
            }
            hideSystemUi(activity);
        }
    }

    public void setCountdown(int i) {
        this.countdown = i;
    }

    public void setSubtitle(String str) {
        this.subtitle = str;
    }

    /**
     * Replaces the map that loadConfig fills and that every setting lookup reads.
     */
    public void setSettings(ArrayMap<String, String> arrayMap) {
        this.settings = arrayMap;
    }

    public void setEnabled(boolean z) {
        this.enabled = z;
    }

    public boolean isShowTip() {
        return this.showTip;
    }

    public void setHeadline(String str) {
        this.headline = str;
    }

    public void setBannerPadding(int i) {
    }

    public void setUseCache(boolean z) {
        this.useCache = z;
    }

    public boolean isShowBanner() {
        return this.showBanner;
    }

    public void setSubText(String str) {
        this.subText = str;
    }

    public boolean isShowDialog() {
        return this.showDialog;
    }

    /**
     * Unlike getSetting, this has no API-level check and gives "" instead of a caller-chosen
     * fallback. A key that is present with a null value gives null.
     */
    public String getSettingValue(String str) {
        ArrayMap<String, String> arrayMap = this.settings;
        return (arrayMap == null || !arrayMap.containsKey(str)) ? "" : this.settings.get(str);
    }

    public void setAppName(String str) {
        this.appName = str;
    }

    /**
     * Stored as immersive, which applyWindowFlags checks before changing the cutout mode.
     */
    public void setFullscreen(boolean z) {
        this.immersive = z;
    }

    public void setShowBanner(boolean z) {
        this.showBanner = z;
    }

    public List<String> getMessages() {
        return this.messages;
    }

    public void setShowTip(boolean z) {
        this.showTip = z;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public String getTipText() {
        return this.tipText;
    }

    /**
     * Returns at once after the first call on this instance, whether or not that call succeeded.
     * Any Exception from asset reading, decoding, XML parsing or number parsing is swallowed.
     * Fields set before the failure keep their new values, and the rest keep their old ones.
     */
    public void loadConfig(Context context) {
        if (this.loaded) {
            return;
        }
        this.loaded = true;
        try {
            InputStream inputStream;
            // The asset name comes from ConfigFacade, and AssetLoader.readAssetText is tried with
            // it first.
            String string = ConfigFacade.getInstance().getString(StringDecryptor.decrypt(new byte[]{}, 170));
            String readAssetText = AssetLoader.readAssetText(context, string);
            // Text found by AssetLoader is Base64-decoded twice. If the decoding or the byte
            // conversion throws, the raw text is parsed as XML instead.
            if (!TextUtils.isEmpty(readAssetText)) {
                try {
                    String str = new String(Base64.decode(new String(Base64.decode(readAssetText))));
                    inputStream = new ByteArrayInputStream(str.getBytes(StringDecryptor.decrypt(new byte[]{}, 7)));
                } catch (Throwable unused) {
                    inputStream = new ByteArrayInputStream(readAssetText.getBytes(StringDecryptor.decrypt(new byte[]{}, 31)));
                }
            } else if (!TextUtils.isEmpty(string) && !string.equals(NativeDecoder.decode(new byte[]{}, 17))) {
                InputStreamReader inputStreamReader = new InputStreamReader(context.getAssets().open(string));
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                StringBuffer stringBuffer = new StringBuffer();
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    stringBuffer.append(readLine);
                }
                bufferedReader.close();
                String decoded = new String(Base64.decode(new String(Base64.decode(stringBuffer.toString()))));
                String tag = StringDecryptor.decrypt(new byte[]{}, 249);
                Logger2.logInfo(tag, NativeDecoder.decode(new byte[]{}, 194) + decoded);
                inputStream = new ByteArrayInputStream(decoded.getBytes(StringDecryptor.decrypt(new byte[]{}, 58)));
            } else {
                // With no usable name, a fixed default asset is parsed as plain XML without
                // decoding.
                inputStream = context.getAssets().open(StringDecryptor.decrypt(new byte[]{}, 156));
            }
            Element documentElement = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inputStream).getDocumentElement();
            if (documentElement == null) {
                return;
            }
            // Only element children of the root (node type 1) are kept, each as its name mapped to
            // its full text content. A repeated element name keeps its last value.
            NodeList childNodes = documentElement.getChildNodes();
            if (childNodes != null) {
                for (int i = 0; i < childNodes.getLength(); i++) {
                    if (childNodes.item(i).getNodeType() == 1) {
                        getSettings().put(childNodes.item(i).getNodeName(), childNodes.item(i).getTextContent());
                    }
                }
            }
            // A matching device ID turns testMode on before the flags are applied.
            if (DeviceInfo.getDeviceId().equalsIgnoreCase(StringDecryptor.decrypt(new byte[]{}, 154))) {
                this.testMode = true;
            }
            // loadCount is 0 only when the setting equals one value, ignoring case. Any other
            // value, including an absent one, gives 1.
            setLoadCount(!getSetting(NativeDecoder.decode(new byte[]{}, 77), "").equalsIgnoreCase(NativeDecoder.decode(new byte[]{}, 1)) ? 1 : 0);
            setAutoDismiss(getBoolSetting(getSetting(NativeDecoder.decode(new byte[]{}, 11), ""), this.autoDismiss));
            setTrackingId(getSetting(StringDecryptor.decrypt(new byte[]{}, 38), ""));
            setChannelName(getSetting(StringDecryptor.decrypt(new byte[]{}, 238), ""));
            setImageUrl(getSetting(NativeDecoder.decode(new byte[]{}, 122), ""));
            setEnableCache(getBoolSetting(getSetting(StringDecryptor.decrypt(new byte[]{}, 94), ""), this.enableCache));
            setShowAds(getBoolSetting(getSetting(StringDecryptor.decrypt(new byte[]{}, 77), ""), this.showAds));
            setShowIcon(getBoolSetting(getSetting(StringDecryptor.decrypt(new byte[]{}, 1), ""), this.showIcon));
            setHideTitle(getBoolSetting(getSetting(StringDecryptor.decrypt(new byte[]{}, 79), ""), this.hideTitle));
            setUseLocalFile(getBoolSetting(getSetting(NativeDecoder.decode(new byte[]{}, 12), ""), this.useLocalFile));
            setFullscreen(getBoolSetting(getSetting(StringDecryptor.decrypt(new byte[]{}, 22), ""), this.immersive));
            setTestMode(getBoolSetting(getSetting(NativeDecoder.decode(new byte[]{}, 128), ""), this.testMode));
            setEnabled(getBoolSetting(getSetting(NativeDecoder.decode(new byte[]{}, 16), ""), this.enabled));
            // The fallback here is a fixed 3000, not the current countdown, while timeout on the
            // next line keeps its current value.
            setCountdown(getIntSetting(getSetting(StringDecryptor.decrypt(new byte[]{}, 143), ""), 3000));
            setTimeout(getIntSetting(getSetting(StringDecryptor.decrypt(new byte[]{}, 69), ""), getInstance().getTimeout()));
            setMaxRetries(getIntSetting(getSetting(StringDecryptor.decrypt(new byte[]{}, 181), ""), 0));
            setDelay(getIntSetting(getSetting(StringDecryptor.decrypt(new byte[]{}, 79), ""), 0));
            // A maxWidth of -1 and a buttonPosition of -1 below are the stored values when their
            // settings are empty.
            setMaxWidth(getIntSetting(getSetting(NativeDecoder.decode(new byte[]{}, 231), ""), -1));
            setShowSplash(getBoolSetting(getSetting(NativeDecoder.decode(new byte[]{}, 57), ""), false));
            setUseCache(getBoolSetting(getSetting(NativeDecoder.decode(new byte[]{}, 145), ""), this.useCache));
            setShowClose(getBoolSetting(getSetting(NativeDecoder.decode(new byte[]{}, 155), ""), this.showClose));
            setAdLink(getSetting(StringDecryptor.decrypt(new byte[]{}, 224), ""));
            setSubtitle(getSetting(StringDecryptor.decrypt(new byte[]{}, 116), ""));
            setAppName(getSetting(NativeDecoder.decode(new byte[]{}, 153), ""));
            setSubText(getSetting(NativeDecoder.decode(new byte[]{}, 27), ""));
            setHeadline(getSetting(StringDecryptor.decrypt(new byte[]{}, 8), ""));
            setTipText(getSetting(NativeDecoder.decode(new byte[]{}, 242), ""));
            setSummary(getSetting(StringDecryptor.decrypt(new byte[]{}, 164), ""));
            // The colour setting is hex without a prefix, and an empty one gives opaque black.
            setTextColor(parseHexOrDefault(getSetting(NativeDecoder.decode(new byte[]{}, 163), ""), -16777216));
            setButtonPosition(getIntSetting(getSetting(NativeDecoder.decode(new byte[]{}, 42), ""), -1));
            setShowWatermark(getBoolSetting(getSetting(StringDecryptor.decrypt(new byte[]{}, 144), ""), this.showWatermark));
            setShowNotice(getBoolSetting(getSetting(StringDecryptor.decrypt(new byte[]{}, 193), ""), this.showNotice));
            setShowBanner(getBoolSetting(getSetting(StringDecryptor.decrypt(new byte[]{}, 219), ""), this.showBanner));
            setShowDialog(getBoolSetting(getSetting(NativeDecoder.decode(new byte[]{}, 81), ""), this.showDialog));
            setTitle(getSetting(StringDecryptor.decrypt(new byte[]{}, 30), ""));
            setDescription(getSetting(NativeDecoder.decode(new byte[]{}, 224), ""));
            setBannerPadding(getIntSetting(getSetting(StringDecryptor.decrypt(new byte[]{}, 229), ""), 0));
            setFooterLink(getSetting(NativeDecoder.decode(new byte[]{}, 85), ""));
            setImageAsset(getSetting(NativeDecoder.decode(new byte[]{}, 60), ""));
            setAlertText(getSetting(NativeDecoder.decode(new byte[]{}, 189), ""));
            if (getSetting(StringDecryptor.decrypt(new byte[]{}, 133), "") != null) {
                // The value is split by a decoded separator used as a regex. An empty value still
                // gives a one-element array holding "", so messages becomes a list with one empty
                // string.
                String[] split = getSetting(NativeDecoder.decode(new byte[]{}, 244), "").split(NativeDecoder.decode(new byte[]{}, 16));
                if (split != null && split.length > 0) {
                    List<String> arrayList = new ArrayList<>();
                    for (int i2 = 0; i2 < split.length; i2++) {
                        arrayList.add(split[i2]);
                    }
                    setMessages(arrayList);
                }
            }
            // A second key is read and split only when the first is present. If that value is
            // empty, extraLines keeps its previous value, which is null at first. When the first
            // key is absent, extraLines becomes an empty array.
            if (getSetting(NativeDecoder.decode(new byte[]{}, 223), null) != null) {
                String setting = getSetting(NativeDecoder.decode(new byte[]{}, 95), "");
                if (!TextUtils.isEmpty(setting)) {
                    setExtraLines(setting.split(StringDecryptor.decrypt(new byte[]{}, 10)));
                }
            } else {
                setExtraLines(new String[]{});
            }
        } catch (Exception unused2) {
        }
    }

    public void hideSystemUi(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            // 5894 is 0x1706, the sum of SYSTEM_UI_FLAG_LAYOUT_STABLE, LAYOUT_HIDE_NAVIGATION,
            // LAYOUT_FULLSCREEN, HIDE_NAVIGATION, FULLSCREEN and IMMERSIVE_STICKY.
            // IMMERSIVE_STICKY needs API 19, hence the guard.
            activity.getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

    public String getChannelName() {
        return this.channelName;
    }

    public ArrayMap<String, String> getSettings() {
        return this.settings;
    }

    public boolean isShowClose() {
        return this.showClose;
    }

    /**
     * Only on API 28 and later. The short side is divided by the long side, so orientation does
     * not change the result. For example, 1080 by 2340 gives about 0.46, which is below 0.8, so
     * the window gets layoutInDisplayCutoutMode 1 (SHORT_EDGES). Screens closer to square are left
     * unchanged.
     */
    public void applyCutoutMode(Activity activity) {
        int i;
        if (Build.VERSION.SDK_INT >= 28) {
            int i2 = activity.getResources().getDisplayMetrics().widthPixels;
            int i3 = activity.getResources().getDisplayMetrics().heightPixels;
            Logger2.logInfo(NativeDecoder.decode(new byte[]{}, 59),
                    NativeDecoder.decode(new byte[]{}, 150) + i2 + NativeDecoder.decode(new byte[]{}, 223) + i3);
            if (i2 < i3) {
                i = i2;
                i2 = i3;
            } else {
                i = i3;
            }
            double divide2 = DeviceUtils.divide(i, i2, 1);
            Logger2.logInfo(NativeDecoder.decode(new byte[]{}, 230), NativeDecoder.decode(new byte[]{}, 65) + divide2);
            if (divide2 < 0.8d) {
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                attributes.layoutInDisplayCutoutMode = 1;
                activity.getWindow().setAttributes(attributes);
            }
        }
    }

    public int getMaxWidth() {
        return this.maxWidth;
    }

    public void setMaxRetries(int i) {
        this.maxRetries = i;
    }

    public String getAppName() {
        return this.appName;
    }

    public boolean isFullscreen() {
        return this.immersive;
    }

    public boolean isShowNotice() {
        return this.showNotice;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public boolean isEnableCache() {
        return this.enableCache;
    }

    public String getSubText() {
        return this.subText;
    }

    /**
     * Always asks for the badge to be shown, by passing true as the third argument.
     */
    public View createView(Context context, boolean z) {
        return createNoticeView(context, z, true);
    }

    public boolean isShowSplash() {
        return this.showSplash;
    }

    public void setFooterLink(String str) {
    }

    public String getImageAsset() {
        return this.imageAsset;
    }

    public String getSummary() {
        return this.summary;
    }

    /**
     * The dialog cannot be cancelled by back or by an outside tap, so only the close button
     * dismisses it. After show(), its width is set to 80 percent of the screen, for example 864 px
     * on a 1080 px screen, and its height to wrap content (-2).
     */
    public void showNoticeDialog(Context context, String str) {
        Logger2.logDebug(NativeDecoder.decode(new byte[]{}, 87), StringDecryptor.decrypt(new byte[]{}, 76));
        final Dialog dialog = new Dialog(context, R.style.NoticeDialogStyle);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_notice, (ViewGroup) null);
        ((TextView) inflate.findViewById(R.id.notice_title)).setText(context.getResources().getString(R.string.notice_title));
        LogViewHelper.appendLogs(str, (LinearLayout) inflate.findViewById(R.id.notice_content));
        ((TextView) inflate.findViewById(R.id.notice_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ObjectAnimator.ofFloat(view, View.ALPHA, 0.0f, 1.0f, 300.0f).start();
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8d);
        attributes.height = -2;
        window.setAttributes(attributes);
    }

    public void setShowAds(boolean z) {
        this.showAds = z;
    }

    /**
     * A non-empty remote value wins; non-numeric remote text throws NumberFormatException to the
     * caller. Otherwise ChannelConfig's max count is used. createNoticeView and resolveLabel both
     * use this number to choose a badge and a label.
     */
    public int getCountdownSetting() {
        String fetchConfigJson = RemoteConfig.fetchConfigJson(StringDecryptor.decrypt(new byte[]{}, 241));
        if (TextUtils.isEmpty(fetchConfigJson)) {
            return ChannelConfig.obtainInstance().getMaxCount();
        }
        return Integer.parseInt(fetchConfigJson);
    }

    public void setMaxWidth(int i) {
        this.maxWidth = i;
    }

    public void setExtraLines(String[] strArr) {
        this.extraLines = strArr;
    }

    public void setTrackingId(String str) {
        this.trackingId = str;
    }

    public void setShowSplash(boolean z) {
        this.showSplash = z;
    }

    public String[] getExtraLines() {
        return this.extraLines;
    }

    public String getHeadline() {
        return this.headline;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String str) {
        this.description = str;
    }

    public void setUseLocalFile(boolean z) {
        this.useLocalFile = z;
    }

    /**
     * When i is 2 and the remote count is not 2, the default label resource is returned directly.
     * Otherwise a remote value is tried first and then the external channel info. Only for i = 2
     * does an empty result fall back to the default label, so other values can return "", and then
     * a badge tap shows no dialog.
     */
    public String resolveLabel(Context context, int i) {
        String fetchConfigJson;
        int countdownSetting = getInstance().getCountdownSetting();
        String message = StringDecryptor.decrypt(new byte[]{}, 79) + i + NativeDecoder.decode(new byte[]{}, 184) + countdownSetting;
        Logger2.logDebugMessage(NativeDecoder.decode(new byte[]{}, 170), message);
        if (i != 2 || countdownSetting == i) {
            fetchConfigJson = RemoteConfig.fetchConfigJson(NativeDecoder.decode(new byte[]{}, 187));
            Logger2.logDebugMessage(StringDecryptor.decrypt(new byte[]{}, 154), StringDecryptor.decrypt(new byte[]{}, 70) + fetchConfigJson);
            if (TextUtils.isEmpty(fetchConfigJson)) {
                fetchConfigJson = getInstance().getExternalChannel();
            }
            Logger2.logDebugMessage(NativeDecoder.decode(new byte[]{}, 232), StringDecryptor.decrypt(new byte[]{}, 189) + fetchConfigJson);
            if (i == 2 && TextUtils.isEmpty(fetchConfigJson)) {
                fetchConfigJson = context.getResources().getString(R.string.notice_default_label);
            }
        } else {
            fetchConfigJson = context.getResources().getString(R.string.notice_default_label);
        }
        Logger2.logDebugMessage(StringDecryptor.decrypt(new byte[]{}, 24), StringDecryptor.decrypt(new byte[]{}, 52) + fetchConfigJson);
        return fetchConfigJson;
    }

    public void setChannelName(String str) {
        this.channelName = str;
    }

    public boolean isShowWatermark() {
        return this.showWatermark;
    }

    public void setHasFooter(boolean z) {
        this.hasFooter = z;
    }

    public boolean isShowAds() {
        return this.showAds;
    }

    public void setShowIcon(boolean z) {
        this.showIcon = z;
    }

    public void setTestMode(boolean z) {
        this.testMode = z;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Stores the list as given, not a copy, and logs it.
     */
    public void setMessages(List<String> list) {
        this.messages = list;
        Logger2.logList(list);
    }

    /**
     * Has three outcomes. z true gives a plain black full-screen ImageView. With z false,
     * hideTitle true gives null. Otherwise a layout is inflated. A layout found by name in the
     * host package replaces the built-in one completely and skips all text setup. Every non-null
     * result gets the corner-tap listener. z2 false hides the badge.
     */
    public View createNoticeView(Context context, boolean z, boolean z2) {
        // The screen size is stored first because addPromoImage, through buildPositionParams,
        // needs it later in this call.
        Pair screenSize = LogViewHelper.getScreenSize(context);
        this.screenWidth = (Integer) screenSize.first;
        this.screenHeight = (Integer) screenSize.second;
        Logger2.logInfo(NativeDecoder.decode(new byte[]{}, 232),
                NativeDecoder.decode(new byte[]{}, 145) + this.screenWidth + StringDecryptor.decrypt(new byte[]{}, 190) + this.screenHeight);
        View view = null;
        if (z) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(layoutParams);
            imageView.setBackgroundColor(-16777216);
            view = imageView;
        } else if (!getInstance().isHideTitle()) {
            // The scale type comes from manifest meta-data, and any value it does not recognise
            // keeps FIT_XY.
            String metaData = DeviceUtils.getMetaData(context, StringDecryptor.decrypt(new byte[]{}, 201));
            ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
            if (metaData.equals(StringDecryptor.decrypt(new byte[]{}, 45))) {
                scaleType = ImageView.ScaleType.FIT_CENTER;
            } else if (metaData.equals(NativeDecoder.decode(new byte[]{}, 77))) {
                scaleType = ImageView.ScaleType.FIT_XY;
            } else if (metaData.equals(StringDecryptor.decrypt(new byte[]{}, 186))) {
                scaleType = ImageView.ScaleType.CENTER_CROP;
            }
            int identifier = context.getResources().getIdentifier(NativeDecoder.decode(new byte[]{}, 208),
                    NativeDecoder.decode(new byte[]{}, 212), context.getPackageName());
            if (identifier > 0) {
                view = View.inflate(context, identifier, null);
            } else {
                View inflate = View.inflate(context, R.layout.notice_view, null);
                ImageView imageView2 = (ImageView) inflate.findViewById(R.id.notice_background);
                imageView2.setScaleType(scaleType);
                // Only FIT_XY stretches the background to fill the parent.
                if (scaleType == ImageView.ScaleType.FIT_XY) {
                    imageView2.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                }
                // A non-empty channel name is used as an asset file for the background bitmap. On
                // IOException the error is printed and the background stays empty.
                if (!TextUtils.isEmpty(getInstance().getChannelName())) {
                    try {
                        InputStream open = context.getAssets().open(getInstance().getChannelName());
                        Bitmap decodeStream = BitmapFactory.decodeStream(open);
                        open.close();
                        imageView2.setImageBitmap(decodeStream);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Without a channel asset, the short-to-long ratio picks the tall background
                    // below 0.8, as in applyCutoutMode.
                    int i = context.getResources().getDisplayMetrics().widthPixels;
                    int i2 = context.getResources().getDisplayMetrics().heightPixels;
                    Logger2.logInfo(StringDecryptor.decrypt(new byte[]{}, 221),
                            NativeDecoder.decode(new byte[]{}, 134) + i + StringDecryptor.decrypt(new byte[]{}, 28) + i2);
                    double divide2;
                    if (i < i2) {
                        divide2 = DeviceUtils.divide(i, i2, 1);
                    } else {
                        divide2 = DeviceUtils.divide(i2, i, 1);
                    }
                    Logger2.logInfo(StringDecryptor.decrypt(new byte[]{}, 59), StringDecryptor.decrypt(new byte[]{}, 50) + divide2);
                    int i3 = divide2 < 0.8d ? R.drawable.notice_background_tall : R.drawable.notice_background;
                    if (i3 > 0) {
                        imageView2.setImageResource(i3);
                    }
                }
                LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(R.id.notice_info);
                int dpToPx = DisplayUtil.dpToPx(context, 6.0f);
                int dpToPx2 = DisplayUtil.dpToPx(context, 30.0f);
                // Orientation 2 is landscape and gets 14 sp lines; portrait gets 12 sp.
                int i4 = context.getResources().getConfiguration().orientation == 2 ? 14 : 12;
                // The text column is rebuilt only when useCache is true. Otherwise the inflated
                // column is left as it is, and only the footer below is set.
                if (getInstance().isUseCache()) {
                    if (getInstance().getButtonPosition() != -1) {
                        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) linearLayout2.getLayoutParams();
                        layoutParams2.setMargins(dpToPx, 0, dpToPx, getInstance().getButtonPosition());
                        linearLayout2.setLayoutParams(layoutParams2);
                    } else {
                        FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) linearLayout2.getLayoutParams();
                        layoutParams3.setMargins(dpToPx, 0, dpToPx, dpToPx2);
                        linearLayout2.setLayoutParams(layoutParams3);
                    }
                    // The header is bold (style 1) at 16 sp and controls the first two lines.
                    final TextView textView = new TextView(context);
                    textView.setMaxLines(1);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTypeface(Typeface.defaultFromStyle(1));
                    textView.setTextColor(context.getResources().getColor(android.R.color.black));
                    textView.setText(context.getResources().getString(R.string.notice_header));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                    final AutoSizeTextView autoSizeTextView = new AutoSizeTextView(context);
                    autoSizeTextView.setMaxLines(1);
                    autoSizeTextView.setGravity(Gravity.CENTER);
                    autoSizeTextView.setTextColor(context.getResources().getColor(android.R.color.black));
                    autoSizeTextView.setmMaxTextSize(DisplayUtil.dpToPx(context, 14.0f));
                    autoSizeTextView.setmMinTextSize(DisplayUtil.dpToPx(context, 8.0f));
                    autoSizeTextView.setmMargin(DisplayUtil.dpToPx(context, 6.0f));
                    // The first two lines start GONE. The delayed check shows them only if the
                    // header is visible by then, so lines hidden along with the header stay
                    // hidden.
                    autoSizeTextView.setVisibility(View.GONE);
                    autoSizeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, i4);
                    autoSizeTextView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (textView.getVisibility() == View.VISIBLE) {
                                autoSizeTextView.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 100L);
                    final AutoSizeTextView autoSizeTextView2 = new AutoSizeTextView(context);
                    autoSizeTextView2.setMaxLines(1);
                    autoSizeTextView2.setGravity(Gravity.CENTER);
                    autoSizeTextView2.setTextColor(context.getResources().getColor(android.R.color.black));
                    autoSizeTextView2.setmMaxTextSize(DisplayUtil.dpToPx(context, 14.0f));
                    autoSizeTextView2.setmMinTextSize(DisplayUtil.dpToPx(context, 8.0f));
                    autoSizeTextView2.setmMargin(DisplayUtil.dpToPx(context, 6.0f));
                    autoSizeTextView2.setVisibility(View.GONE);
                    autoSizeTextView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, i4);
                    autoSizeTextView2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (textView.getVisibility() == View.VISIBLE) {
                                autoSizeTextView2.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 100L);
                    final AutoSizeTextView autoSizeTextView3 = new AutoSizeTextView(context);
                    autoSizeTextView3.setMaxLines(1);
                    autoSizeTextView3.setGravity(Gravity.CENTER);
                    autoSizeTextView3.setTextColor(context.getResources().getColor(android.R.color.black));
                    autoSizeTextView3.setmMaxTextSize(DisplayUtil.dpToPx(context, 14.0f));
                    autoSizeTextView3.setmMinTextSize(DisplayUtil.dpToPx(context, 8.0f));
                    autoSizeTextView3.setmMargin(DisplayUtil.dpToPx(context, 6.0f));
                    autoSizeTextView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, i4);
                    // Lines three to six are made visible after 100 ms with no check.
                    autoSizeTextView3.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            autoSizeTextView3.setVisibility(View.VISIBLE);
                        }
                    }, 100L);
                    final AutoSizeTextView autoSizeTextView4 = new AutoSizeTextView(context);
                    autoSizeTextView4.setMaxLines(1);
                    autoSizeTextView4.setGravity(Gravity.CENTER);
                    autoSizeTextView4.setTextColor(context.getResources().getColor(android.R.color.black));
                    autoSizeTextView4.setmMaxTextSize(DisplayUtil.dpToPx(context, 14.0f));
                    autoSizeTextView4.setmMinTextSize(DisplayUtil.dpToPx(context, 8.0f));
                    autoSizeTextView4.setmMargin(DisplayUtil.dpToPx(context, 6.0f));
                    autoSizeTextView4.setTextSize(TypedValue.COMPLEX_UNIT_SP, i4);
                    autoSizeTextView4.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            autoSizeTextView4.setVisibility(View.VISIBLE);
                        }
                    }, 100L);
                    final AutoSizeTextView autoSizeTextView5 = new AutoSizeTextView(context);
                    autoSizeTextView5.setMaxLines(1);
                    autoSizeTextView5.setGravity(Gravity.CENTER);
                    autoSizeTextView5.setTextColor(context.getResources().getColor(android.R.color.black));
                    autoSizeTextView5.setmMaxTextSize(DisplayUtil.dpToPx(context, 14.0f));
                    autoSizeTextView5.setmMinTextSize(DisplayUtil.dpToPx(context, 8.0f));
                    autoSizeTextView5.setmMargin(DisplayUtil.dpToPx(context, 6.0f));
                    autoSizeTextView5.setTextSize(TypedValue.COMPLEX_UNIT_SP, i4);
                    autoSizeTextView5.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            autoSizeTextView5.setVisibility(View.VISIBLE);
                        }
                    }, 100L);
                    final AutoSizeTextView autoSizeTextView6 = new AutoSizeTextView(context);
                    autoSizeTextView6.setMaxLines(1);
                    autoSizeTextView6.setGravity(Gravity.CENTER);
                    autoSizeTextView6.setTextColor(context.getResources().getColor(android.R.color.black));
                    autoSizeTextView6.setmMaxTextSize(DisplayUtil.dpToPx(context, 14.0f));
                    autoSizeTextView6.setmMinTextSize(DisplayUtil.dpToPx(context, 8.0f));
                    autoSizeTextView6.setmMargin(DisplayUtil.dpToPx(context, 6.0f));
                    autoSizeTextView6.setTextSize(TypedValue.COMPLEX_UNIT_SP, i4);
                    autoSizeTextView6.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            autoSizeTextView6.setVisibility(View.VISIBLE);
                        }
                    }, 100L);
                    // This first line's text is the width reference used to centre every optional
                    // line.
                    String string = context.getResources().getString(R.string.notice_line);
                    autoSizeTextView.setText(string);
                    autoSizeTextView2.setText(R.string.notice_second_line);
                    // Each optional line is padded on both sides so that it is centred against the first line.
                    String str = getInstance().getAdLink() + StringDecryptor.decrypt(new byte[]{}, 79) + getInstance().getSubtitle();
                    float f = 0.0f;
                    if (!TextUtils.isEmpty(str)) {
                        for (int length = str.length() - 1; length >= 0; length--) {
                            char charAt = str.charAt(length);
                            if (!Character.isDigit(charAt) && ((charAt < 'A' || charAt > 'Z') && (charAt < 'a' || charAt > 'z'))) {
                                f += 1.0f;
                            } else {
                                f = (float) (f + 0.5d);
                            }
                        }
                        // Uses the same width estimate and padding count as createMarqueeText, but
                        // with this line's own decoded pad string.
                        if (string.length() > f) {
                            int length2 = ((int) ((string.length() - f) / 2.0f)) + 1;
                            if (length2 > 0) {
                                StringBuffer stringBuffer = new StringBuffer();
                                for (int i5 = 0; i5 < length2; i5++) {
                                    stringBuffer.append(NativeDecoder.decode(new byte[]{}, 188));
                                }
                                autoSizeTextView3.setText(stringBuffer.toString() + str + stringBuffer.toString());
                            } else {
                                autoSizeTextView3.setText(str);
                            }
                        } else {
                            autoSizeTextView3.setText(str);
                        }
                    }
                    // The app name and sub text are joined with a decoded separator and padded
                    // against the reference line.
                    String str2 = getInstance().getAppName() + NativeDecoder.decode(new byte[]{}, 36) + getInstance().getSubText();
                    float f2 = 0.0f;
                    if (!TextUtils.isEmpty(str2)) {
                        for (int length3 = str2.length() - 1; length3 >= 0; length3--) {
                            char charAt2 = str2.charAt(length3);
                            if (!Character.isDigit(charAt2) && ((charAt2 < 'A' || charAt2 > 'Z') && (charAt2 < 'a' || charAt2 > 'z'))) {
                                f2 += 1.0f;
                            } else {
                                f2 = (float) (f2 + 0.5d);
                            }
                        }
                        if (string.length() > f2) {
                            int length4 = ((int) ((string.length() - f2) / 2.0f)) + 1;
                            if (length4 > 0) {
                                StringBuffer stringBuffer2 = new StringBuffer();
                                for (int i6 = 0; i6 < length4; i6++) {
                                    stringBuffer2.append(StringDecryptor.decrypt(new byte[]{}, 169));
                                }
                                str2 = stringBuffer2.toString() + str2 + stringBuffer2.toString();
                            }
                        }
                        autoSizeTextView4.setText(str2);
                    }
                    // The tip line is set only when tipText is non-empty and is padded the same
                    // way.
                    String tipTextValue = getInstance().getTipText();
                    float f3 = 0.0f;
                    if (!TextUtils.isEmpty(tipTextValue)) {
                        for (int length5 = tipTextValue.length() - 1; length5 >= 0; length5--) {
                            char charAt3 = tipTextValue.charAt(length5);
                            if (!Character.isDigit(charAt3) && ((charAt3 < 'A' || charAt3 > 'Z') && (charAt3 < 'a' || charAt3 > 'z'))) {
                                f3 += 1.0f;
                            } else {
                                f3 = (float) (f3 + 0.5d);
                            }
                        }
                        if (string.length() > f3) {
                            int length6 = ((int) ((string.length() - f3) / 2.0f)) + 1;
                            Logger2.logDebugMessage(StringDecryptor.decrypt(new byte[]{}, 157), NativeDecoder.decode(new byte[]{}, 186) + length6);
                            if (length6 > 0) {
                                StringBuffer stringBuffer3 = new StringBuffer();
                                for (int i7 = 0; i7 < length6; i7++) {
                                    stringBuffer3.append(NativeDecoder.decode(new byte[]{}, 233));
                                }
                                tipTextValue = stringBuffer3.toString() + tipTextValue + stringBuffer3.toString();
                            }
                        }
                        autoSizeTextView5.setText(tipTextValue);
                    }
                    // The headline is padded the same way against the reference line.
                    String headlineValue = getInstance().getHeadline();
                    float f4 = 0.0f;
                    if (!TextUtils.isEmpty(headlineValue)) {
                        for (int length7 = headlineValue.length() - 1; length7 >= 0; length7--) {
                            char charAt4 = headlineValue.charAt(length7);
                            if (!Character.isDigit(charAt4) && ((charAt4 < 'A' || charAt4 > 'Z') && (charAt4 < 'a' || charAt4 > 'z'))) {
                                f4 += 1.0f;
                            } else {
                                f4 = (float) (f4 + 0.5d);
                            }
                        }
                        if (string.length() > f4) {
                            int length8 = ((int) ((string.length() - f4) / 2.0f)) + 1;
                            Logger2.logDebugMessage(StringDecryptor.decrypt(new byte[]{}, 184), StringDecryptor.decrypt(new byte[]{}, 162) + length8);
                            if (length8 > 0) {
                                StringBuffer stringBuffer4 = new StringBuffer();
                                for (int i8 = 0; i8 < length8; i8++) {
                                    stringBuffer4.append(StringDecryptor.decrypt(new byte[]{}, 202));
                                }
                                headlineValue = stringBuffer4.toString() + headlineValue + stringBuffer4.toString();
                            }
                        }
                        autoSizeTextView6.setText(headlineValue);
                    }
                    int textColor = getInstance().getTextColor();
                    final Pair<AutoSizeTextView, String> createMarqueeText;
                    // The summary gets a decoded prefix. linkifyText then sets the view's text to
                    // the unpadded summaryText with the link span over its tail.
                    if (!TextUtils.isEmpty(getSummary())) {
                        String summaryText = NativeDecoder.decode(new byte[]{}, 135) + getSummary();
                        createMarqueeText = createMarqueeText(context, summaryText, string, i4);
                        createMarqueeText.first.setTextColor(textColor);
                        linkifyText(createMarqueeText.first, summaryText, NativeDecoder.decode(new byte[]{}, 204), textColor);
                    } else {
                        createMarqueeText = null;
                    }
                    // The configured colour replaces the black given to every line when it was
                    // created.
                    textView.setTextColor(textColor);
                    autoSizeTextView.setTextColor(textColor);
                    autoSizeTextView2.setTextColor(textColor);
                    autoSizeTextView3.setTextColor(textColor);
                    autoSizeTextView4.setTextColor(textColor);
                    autoSizeTextView5.setTextColor(textColor);
                    autoSizeTextView6.setTextColor(textColor);
                    // The header and the first two lines are shown together, and only when the
                    // first line has text and showClose is true.
                    if (autoSizeTextView.getText().length() <= 0 || !getInstance().isShowClose()) {
                        textView.setVisibility(View.GONE);
                        autoSizeTextView.setVisibility(View.GONE);
                        autoSizeTextView2.setVisibility(View.GONE);
                    } else {
                        textView.setVisibility(View.VISIBLE);
                        autoSizeTextView.setVisibility(View.VISIBLE);
                        autoSizeTextView2.setVisibility(View.VISIBLE);
                    }
                    LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-1, -2);
                    // The inflated children are cleared first. Then the badge (unless it goes to
                    // the overlay), the header and the first two lines are added in a fixed order,
                    // followed by each optional line only if its source text is non-empty.
                    linearLayout2.removeAllViews();
                    final int countdownSetting = getInstance().getCountdownSetting();
                    final ImageView imageView3 = new ImageView(context);
                    // A count of 1, 2 or 3 picks the matching badge drawable. Any other count
                    // hides the badge, and z2 false hides it in every case.
                    if (countdownSetting == 1) {
                        imageView3.setVisibility(View.VISIBLE);
                        imageView3.setImageDrawable(context.getResources().getDrawable(R.drawable.notice_badge_1));
                    } else if (countdownSetting == 2) {
                        imageView3.setVisibility(View.VISIBLE);
                        imageView3.setImageDrawable(context.getResources().getDrawable(R.drawable.notice_badge_2));
                    } else if (countdownSetting != 3) {
                        imageView3.setVisibility(View.GONE);
                    } else {
                        imageView3.setVisibility(View.VISIBLE);
                        imageView3.setImageDrawable(context.getResources().getDrawable(R.drawable.notice_badge_3));
                    }
                    if (!z2) {
                        imageView3.setVisibility(View.GONE);
                    }
                    // countdownSetting is captured when the view is built. A tap resolves the
                    // label for it and opens the dialog only when the label is non-empty.
                    imageView3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view2) {
                            String resolveLabel = BannerManager.this.resolveLabel(context, countdownSetting);
                            if (!TextUtils.isEmpty(resolveLabel)) {
                                BannerManager.this.showNoticeDialog(context, resolveLabel);
                            }
                        }
                    });
                    // The badge is 40 by 50 dp, and the same size is used for overlay positioning.
                    int dpToPx3 = DisplayUtil.dpToPx(context, 40.0f);
                    int dpToPx4 = DisplayUtil.dpToPx(context, 50.0f);
                    LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(dpToPx3, dpToPx4);
                    layoutParams5.bottomMargin = DisplayUtil.dpToPx(context, 20.0f);
                    layoutParams5.gravity = Gravity.CENTER_HORIZONTAL;
                    addPromoImage((FrameLayout) inflate.findViewById(R.id.notice_overlay), linearLayout2, imageView3, dpToPx3, dpToPx4);
                    linearLayout2.addView(textView, layoutParams4);
                    linearLayout2.addView(autoSizeTextView, layoutParams4);
                    linearLayout2.addView(autoSizeTextView2, layoutParams4);
                    if (TextUtils.isEmpty(getInstance().getAdLink()) && TextUtils.isEmpty(getInstance().getSubtitle())) {
                        autoSizeTextView3.setVisibility(View.GONE);
                    } else {
                        Logger2.logDebugMessage(NativeDecoder.decode(new byte[]{}, 167), NativeDecoder.decode(new byte[]{}, 228));
                        linearLayout2.addView(autoSizeTextView3, layoutParams4);
                    }
                    if (TextUtils.isEmpty(getInstance().getAppName()) && TextUtils.isEmpty(getInstance().getSubText())) {
                        autoSizeTextView4.setVisibility(View.GONE);
                    } else {
                        linearLayout2.addView(autoSizeTextView4, layoutParams4);
                    }
                    if (TextUtils.isEmpty(getInstance().getTipText())) {
                        autoSizeTextView5.setVisibility(View.GONE);
                    } else {
                        linearLayout2.addView(autoSizeTextView5, layoutParams4);
                    }
                    if (TextUtils.isEmpty(getInstance().getSummary())) {
                        if (createMarqueeText != null) {
                            createMarqueeText.first.setVisibility(View.GONE);
                        }
                    } else if (createMarqueeText != null) {
                        linearLayout2.addView(createMarqueeText.first, layoutParams4);
                    }
                    if (TextUtils.isEmpty(getInstance().getHeadline())) {
                        autoSizeTextView6.setVisibility(View.GONE);
                    } else {
                        linearLayout2.addView(autoSizeTextView6, layoutParams4);
                    }
                }
                // The footer shows a decoded prefix followed by the device serial, and it is
                // hidden only when that combined text is empty.
                String str3 = NativeDecoder.decode(new byte[]{}, 130) + DeviceInfo.getDeviceSerial();
                TextView textView2 = (TextView) inflate.findViewById(R.id.notice_footer);
                if (TextUtils.isEmpty(str3)) {
                    textView2.setVisibility(View.GONE);
                } else {
                    textView2.setText(str3);
                    textView2.setVisibility(View.VISIBLE);
                }
                view = inflate;
            }
        }
        if (view != null) {
            // Three taps in the top-left corner open the debug database once.
            view.setOnTouchListener(new View.OnTouchListener() {
                // Counts corner taps. It is set to -1000 after the third, so 1003 more corner taps
                // would be needed to trigger again.
                public int tapCount = 0;

                @Override
                public boolean onTouch(View view2, MotionEvent motionEvent) {
                    // Only ACTION_DOWN (0) is counted, inside 200 by 200 px from the view's
                    // top-left corner. Returning true consumes every event that reaches this view,
                    // so its own click handling never runs.
                    if (motionEvent.getAction() == 0) {
                        float x = motionEvent.getX();
                        float y = motionEvent.getY();
                        String message = StringDecryptor.decrypt(new byte[]{}, 246) + this.tapCount;
                        Logger2.logInfo(NativeDecoder.decode(new byte[]{}, 131), message);
                        if (x < 200.0f && y < 200.0f) {
                            this.tapCount++;
                            if (this.tapCount >= 3) {
                                this.tapCount = -1000;
                                try {
                                    // An exception from opening the database is printed, and the
                                    // debug info is logged anyway.
                                    DbOpener.openDB(PromoManager.getInstance().getContext());
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                                String info = NativeDecoder.decode(new byte[]{}, 151) + DeviceInfo.getDebugInfo();
                                Logger2.logInfo(StringDecryptor.decrypt(new byte[]{}, 125), info);
                            }
                        }
                    }
                    return true;
                }
            });
        }
        return view;
    }

    public boolean isTestMode() {
        return this.testMode;
    }

    public boolean isHasFooter() {
        return this.hasFooter;
    }

    public boolean isUseLocalFile() {
        return this.useLocalFile;
    }

    public void setHideTitle(boolean z) {
        this.hideTitle = z;
    }

    public void setImageAsset(String str) {
        this.imageAsset = str;
    }

    public String getTrackingId() {
        return this.trackingId;
    }

    /**
     * Uses the same condition as getSetting, so a key mapped to null counts as absent.
     */
    public boolean hasSetting(String str) {
        return Build.VERSION.SDK_INT >= 19 && getSettings().containsKey(str) && getSettings().get(str) != null;
    }

    public void setTextColor(int i) {
        this.textColor = i;
    }

    public int getDelay() {
        return this.delay;
    }

    public void setShowClose(boolean z) {
        this.showClose = z;
    }

    public boolean isAutoDismiss() {
        return this.autoDismiss;
    }

    public int getCountdown() {
        return this.countdown;
    }

    public void setAdLink(String str) {
        this.adLink = str;
    }

    public void setDelay(int i) {
        this.delay = i;
    }

    public void setShowDialog(boolean z) {
        this.showDialog = z;
    }

    public void setTimeout(int i) {
        this.timeout = i;
    }

    /**
     * -1 means the default 30 dp margin; see buttonPosition.
     */
    public int getButtonPosition() {
        return this.buttonPosition;
    }

    public int getMaxRetries() {
        return this.maxRetries;
    }

    public void setTipText(String str) {
        this.tipText = str;
    }

    public String getAlertText() {
        return this.alertText;
    }

    public void setShowWatermark(boolean z) {
        this.showWatermark = z;
    }

    public void setEnableCache(boolean z) {
        this.enableCache = z;
    }

    public void setAutoDismiss(boolean z) {
        this.autoDismiss = z;
    }

    public void setLoadCount(int i) {
        this.loadCount = i;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setSummary(String str) {
        this.summary = str;
    }

    public void setShowNotice(boolean z) {
        this.showNotice = z;
    }

    public void setButtonPosition(int i) {
        this.buttonPosition = i;
    }

    /**
     * Colours and underlines its span with the given colour and opens url on tap. The
     * BannerManager argument is not stored.
     */
    public class LinkSpan extends ClickableSpan {
        public final String url;
        public final int color;

        public LinkSpan(BannerManager bannerManager, String str, int i) {
            this.url = str;
            this.color = i;
        }

        @Override
        public void onClick(View view) {
            // The activity is read from PromoManager at tap time, not when the span is built.
            Activity activity = PromoManager.getInstance().getActivity();
            Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 82), StringDecryptor.decryptString(new byte[]{}, 164) + this.url + NativeDecoder.decodeString(new byte[]{}, 238) + activity);
            if (activity != null) {
                BannerManager.openLink(activity, this.url);
            } else {
                // No activity yet; try again shortly.
                MainHandler.postDelayed2(new LinkRetryTask(this), 500L);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint textPaint) {
            super.updateDrawState(textPaint);
            textPaint.setColor(this.color);
            textPaint.setUnderlineText(true);
        }

        /**
         * Reads the activity again when it runs. If it is still null, openUrl skips the launch, so
         * a tap gets at most one retry.
         */
        public class LinkRetryTask implements Runnable {
            public final LinkSpan linkSpan;

            public LinkRetryTask(LinkSpan linkSpan) {
                this.linkSpan = linkSpan;
            }

            @Override
            public void run() {
                BannerManager.openLink(PromoManager.getInstance().getActivity(), this.linkSpan.url);
            }
        }
    }
}
