package app.notice.banner;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;

import app.sdk.core.asset.cache.Logger2;
import app.asset.cache.MainHandler;
import app.common.text.StringDecryptor;
import app.promo.host.PromoManager;

public class BannerManager {

    public class LinkSpan extends ClickableSpan {
        public final String url;
        public final int color;

        public LinkSpan(BannerManager bannerManager, String str, int i) {
            this.url = str;
            this.color = i;
        }

        @Override
        public void onClick(View view) {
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
