/*
 * Logs each media event of a video ad against its request id, reaching the request through the
 * owning NativeAdListener. NativeAdListener.onADLoaded attaches it before rendering, and only when
 * the ad's pattern type is NATIVE_VIDEO. Only onVideoError changes the request's state, by passing
 * the SDK error code and message to request.reportError; every other callback writes a log line
 * and nothing more.
 */
package ad.interstitial.adapter;

import com.Oo.o.Oo.NativeDecoder;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

import app.common.text.StringDecryptor;
import app.asset.cache.Logger2;

/**
 * 视频素材播放回调
 */
public class NativeVideoListener implements NativeExpressMediaListener {
    /**
     * Used only to read listener.request, so video events are tied to the same request as the load
     * callbacks.
     */
    public final NativeAdListener listener;

    public NativeVideoListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onVideoInit(NativeExpressADView view) {
        // The view argument is ignored here and in the other logging callbacks; only the request
        // id identifies the ad.
        Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 106), NativeDecoder.decodeString(new byte[]{}, 187) + listener.request.getRequestId());
    }

    @Override
    public void onVideoLoading(NativeExpressADView view) {
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 242), NativeDecoder.decodeString(new byte[]{}, 112) + listener.request.getRequestId());
    }

    @Override
    public void onVideoReady(NativeExpressADView view, long l) {
        // The SDK passes in a long value, which is neither logged nor used here.
        Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 209), NativeDecoder.decodeString(new byte[]{}, 82) + listener.request.getRequestId());
    }

    @Override
    public void onVideoStart(NativeExpressADView view) {
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 232), StringDecryptor.decryptString(new byte[]{}, 122) + listener.request.getRequestId());
    }

    @Override
    public void onVideoPause(NativeExpressADView view) {
        Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 6), NativeDecoder.decodeString(new byte[]{}, 8) + listener.request.getRequestId());
    }

    @Override
    public void onVideoComplete(NativeExpressADView view) {
        Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 188), NativeDecoder.decodeString(new byte[]{}, 187) + listener.request.getRequestId());
    }

    @Override
    public void onVideoError(NativeExpressADView view, AdError error) {
        // The error is reported before it is logged, with the numeric code turned into a string by
        // concatenation.
        listener.request.reportError("" + error.getErrorCode(), error.getErrorMsg());
        Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 105), NativeDecoder.decodeString(new byte[]{}, 158) + listener.request.getRequestId()
                + StringDecryptor.decryptString(new byte[]{}, 148) + error.getErrorMsg() + StringDecryptor.decryptString(new byte[]{}, 244) + error.getErrorCode());
    }

    @Override
    public void onVideoPageOpen(NativeExpressADView view) {
        Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 41), NativeDecoder.decodeString(new byte[]{}, 20) + listener.request.getRequestId());
    }

    @Override
    public void onVideoPageClose(NativeExpressADView view) {
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 232), NativeDecoder.decodeString(new byte[]{}, 63) + listener.request.getRequestId());
    }

    @Override
    public void onVideoCached(NativeExpressADView view) {
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 121), StringDecryptor.decryptString(new byte[]{}, 200) + listener.request.getRequestId());
    }
}
