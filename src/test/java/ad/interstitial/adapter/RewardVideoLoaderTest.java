package ad.interstitial.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ad.overlay.container.AdManager;
import ad.overlay.container.AdPayload;
import ad.overlay.container.AdRequest;
import ad.overlay.container.EventKind;
import ad.overlay.container.WebHost;
import app.common.text.StringDecryptor;

/** A GDT reward video is ready, rewards on its reward callback and closes; shown again it fails; a bid without a price fails its load with the reason. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoLoaderTest {
    @Test
    public void rewardVideoRewardsOnceThenFailsASecondShowAndABidWithoutPriceFailsItsLoad() {
        final List<String> steps = new ArrayList<>();
        AdManager.AdParamCallback callback = new AdManager.AdParamCallback() {
            @Override public void onStatusChanged(AdRequest request, int status) { steps.add(request.getId() + ":status " + status); }
            @Override public void onAdClicked(AdRequest request) { }
            @Override public void onNativeLoaded(AdRequest request) { }
            @Override public void onResponse(AdRequest request, EventKind kind, AdPayload payload) {
                steps.add(request.getId() + ":" + kind + (payload == null ? "" : " " + payload.adType));
            }
        };
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebHost host = new WebHost() {
            @Override public Activity getActivity() { return activity; }
            @Override public void attachView(View view, String templateId) { }
        };
        AdManager.getInstance().addADParamCallback(callback);
        AdRequest request = new AdRequest();
        request.parse("{\"" + AdRequest.KEY_ID + "\":\"1601\",\"posId\":\"9601\"}");
        AdRequest bid = new AdRequest();
        bid.parse("{\"" + AdRequest.KEY_ID + "\":\"1602\",\"posId\":\"9602\",\"bidding\":\"1\"}");
        RewardVideoLoader agent = new RewardVideoLoader();

        agent.queueAd(request);
        shadowOf(Looper.getMainLooper()).idle();
        request.markShowing();
        agent.showLoadedAd(request, host);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.getChildAt(content.getChildCount() - 1).performClick();
        agent.showLoadedAd(request, host);
        agent.loadAd(bid);
        shadowOf(Looper.getMainLooper()).idle();
        AdManager.getInstance().removeADParamCallback(callback);

        assertEquals(List.of("1601:status 1", "1601:SUCCESS", "1601:status 2", "1601:status 3", "1601:status 6", "1601:status 4", "1601:CLOSE",
                "1601:status 7", "1602:status 1", "1602:FAIL " + StringDecryptor.decryptString(new byte[]{}, 41)), steps);
    }
}
