package placeholder;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.deviceinfo.DeviceInfo;

/**
 * Shared helper of the ad-network stand-ins (GDT, Baidu, Pangle, Kuaishou): no network is reached here, so
 * each "loaded" ad is a plain solid view, and the SDK callbacks are posted on the main thread as the real
 * SDKs do. A click on the view is the ad's click. A self-render ad's creative is plain words made from its ad
 * place's id, and a picture at the networks' image host once that host is set.
 */
public final class PlaceholderAd {
    /** How long a placeholder splash ad stays before it is dismissed, as a splash countdown. */
    public static final long SPLASH_MILLIS = 5000;

    /** The setting ({@code DeviceInfo.putSetting}) that names the ad networks' image host; unset, the ads carry no picture. */
    public static final String IMAGE_HOST = "ad_image_host";

    /** The words on a self-render ad's button. */
    public static final String BUTTON = "Open";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlaceholderAd() {
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    /** A self-render ad's title, made from its ad place's id. */
    public static String title(String placeId) {
        return "Ad " + placeId;
    }

    /** A self-render ad's text, made from its ad place's id. */
    public static String text(String placeId) {
        return "An ad for place " + placeId;
    }

    /** The ad place's picture at the image host, or "" while no host is set. */
    public static String imageUrl(String placeId) {
        String host = DeviceInfo.queryAppValue(IMAGE_HOST, "");
        return host.isEmpty() ? "" : (host.endsWith("/") ? host : host + "/") + placeId + ".png";
    }

    /** A solid view of the ad's colour; clicking it runs onClick. */
    public static View view(Context context, int color, Runnable onClick) {
        View view = new View(context);
        view.setBackgroundColor(color);
        view.setMinimumHeight(1);
        view.setContentDescription("ad");
        if (onClick != null) {
            view.setOnClickListener(v -> onClick.run());
        }
        return view;
    }

    /** Adds the view to the container, filling it. */
    public static void show(ViewGroup container, View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * A full-screen ad over the activity's content: shown at once; a click on it is the ad's click and
     * then closes it, as the "close" of a full-screen ad page.
     */
    public static View showFullScreen(android.app.Activity activity, int color, Runnable onClick, Runnable onClose) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View[] holder = new View[1];
        holder[0] = view(activity, color, () -> {
            if (onClick != null) onClick.run();
            ViewGroup parent = (ViewGroup) holder[0].getParent();
            if (parent != null) parent.removeView(holder[0]);
            if (onClose != null) onClose.run();
        });
        if (content != null) show(content, holder[0]);
        return holder[0];
    }

    public static final int SPLASH = Color.rgb(0x2E, 0x7D, 0x32);
    public static final int BANNER = Color.rgb(0x15, 0x65, 0xC0);
    public static final int INTERSTITIAL = Color.rgb(0x6A, 0x1B, 0x9A);
    public static final int VIDEO = Color.rgb(0xC6, 0x28, 0x28);
    public static final int FEED = Color.rgb(0xEF, 0x6C, 0x00);
}
