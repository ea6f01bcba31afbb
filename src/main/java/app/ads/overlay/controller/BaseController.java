/*
 * Keeps per-request state in a SparseArray keyed by request id and relays lifecycle callbacks to
 * the AdRequest, logging each one under a shared tag. onTaskResult stores a non-null result, while
 * onItemRemoved, onComplete and clearTimeOut drop the entry. onPause sets the paused flag, which
 * onComplete reads. getState clears the flag when the type recorded by onTaskAttached matches a
 * decoded marker.
 */
package app.ads.overlay.controller;

import android.util.SparseArray;

import com.Oo.o.Oo.NativeDecoder;

import ad.overlay.container.AdPayload;
import ad.overlay.container.AdRequest;
import app.ads.view2.NativeAdData;
import app.asset.cache.Logger2;
import app.common.text.StringDecryptor;

public class BaseController {

    /**
     * Fixed to BaseController's simple name, so every subclass logs under one tag while each
     * message starts with the runtime class name.
     */
    private String tag;

    private SparseArray<Object> stateArray;

    private String taskType;

    /**
     * Stays true after onPause until getState clears it; onComplete reads it to decide whether to
     * report an error.
     */
    private boolean paused;

    public BaseController() {
        tag = BaseController.class.getSimpleName();
        paused = false;
        taskType = "";
        stateArray = new SparseArray<>();
    }

    /**
     * Returns null when no entry exists for the id. A call made between onPause and onComplete can
     * reset paused and so change what onComplete does.
     */
    public Object getState(int stateId) {

        if (taskType.equals(NativeDecoder.decodeString(new byte[]{}, 73))) {
            paused = false;
        }

        if (stateArray != null) {
            return stateArray.get(stateId);
        }

        return null;
    }

    public void onTaskAttached(AdRequest request) {

        if (request == null) return;

        // The type is recorded before rendering so later getState comparisons see it; it stays
        // empty until a request attaches.
        taskType = request.getType();

        Logger2.logDebug(tag,
                getClass().getSimpleName() +
                        StringDecryptor.decryptString(new byte[]{}, 203)
        );

        request.markRendered();
    }

    public void putState(int stateId, Object state) {

        // A second put with the same id replaces the earlier value; the log shows the id and the
        // new size.
        stateArray.put(stateId, state);

        Logger2.logDebug(tag,
                getClass().getSimpleName() +
                        NativeDecoder.decodeString(new byte[]{}, 244) +
                        stateId +
                        StringDecryptor.decryptString(new byte[]{}, 93) +
                        stateArray.size()
        );
    }

    public void removeState(int stateId) {

        // Only an existing non-null entry is removed; otherwise a miss is logged with the id. For
        // example, removeState(5) with no entry for 5 leaves the size unchanged.
        if (stateArray != null && stateArray.get(stateId) != null) {

            stateArray.remove(stateId);

            Logger2.logDebug(tag,
                    getClass().getSimpleName() +
                            NativeDecoder.decodeString(new byte[]{}, 188) +
                            stateId +
                            StringDecryptor.decryptString(new byte[]{}, 77) +
                            stateArray.size()
            );

        } else {

            Logger2.logDebug(tag,
                    getClass().getSimpleName() +
                            StringDecryptor.decryptString(new byte[]{}, 74) +
                            stateId
            );
        }
    }

    public void onTaskDetached(AdRequest request) {

        if (request == null) return;

        Logger2.logDebug(tag,
                getClass().getSimpleName() +
                        NativeDecoder.decodeString(new byte[]{}, 127)
        );

        // Detaching closes the request but leaves any stored state for its id in place.
        request.onClosed();
    }

    public void onMessage(NativeAdData message) {

        // The target request comes from the message itself, so a message without an ad param is
        // ignored.
        AdRequest request = message.getAdParam();

        if (request == null) return;

        Logger2.logDebug(tag,
                getClass().getSimpleName() +
                        NativeDecoder.decodeString(new byte[]{}, 125)
        );

        request.onSuccess(message);
    }

    public void onTaskResult(
            AdRequest request,
            Object result
    ) {

        if (request == null) return;

        Logger2.logDebug(tag,
                getClass().getSimpleName() +
                        NativeDecoder.decodeString(new byte[]{}, 90)
        );

        // State is stored before onSuccess. For example, request id 7 with result R gives
        // stateArray[7] = R; a null result keeps whatever was stored for 7 before.
        if (result != null) {
            int stateId = request.getId();
            putState(stateId, result);
        }

        request.onSuccess();
    }

    public void onTaskStarted(AdRequest request) {

        if (request == null) return;

        Logger2.logDebug(tag,
                getClass().getSimpleName() +
                        NativeDecoder.decodeString(new byte[]{}, 136)
        );

        request.markLoading();
    }

    public void onItemUpdated(
            AdRequest request,
            AdPayload payload
    ) {

        if (request == null) return;

        Logger2.logDebug(tag,
                getClass().getSimpleName() +
                        NativeDecoder.decodeString(new byte[]{}, 185) +
                        payload.getAdId() +
                        NativeDecoder.decodeString(new byte[]{}, 247) +
                        payload.getAdType()
        );

        // The payload is attached first, then its title and adExtra are applied to the request.
        request.setPayload(payload);
        request.applyTitle(
                payload.getTitle(),
                payload.adExtra
        );
    }

    public void onItemRemoved(
            AdRequest request,
            AdPayload payload
    ) {

        if (request == null) return;

        // The stored state is dropped before the new payload is set.
        removeState(request.getId());

        request.setPayload(payload);
    }

    public void onPause(AdRequest request) {

        if (request == null) return;

        Logger2.logDebug(tag,
                getClass().getSimpleName() +
                        StringDecryptor.decryptString(new byte[]{}, 127)
        );

        request.pause();

        // Set after pausing the request; onComplete uses it to suppress the error report.
        paused = true;
    }

    public void onComplete(AdRequest request) {

        if (request == null) return;

        Logger2.logDebug(tag,
                getClass().getSimpleName() +
                        StringDecryptor.decryptString(new byte[]{}, 203)
        );

        String type = request.getType();

        // A type other than the decoded value only pauses the request. A matching type reports an
        // error built from two decoded strings, unless paused is true.
        if (!NativeDecoder.decodeString(new byte[]{}, 230).equals(type)) {

            request.pause();

        } else if (!paused) {

            request.reportError(
                    NativeDecoder.decodeString(new byte[]{}, 153),
                    NativeDecoder.decodeString(new byte[]{}, 180)
            );
        }

        // Closing and removing state run on every path with a non-null request, whichever branch
        // was taken above.
        request.onClosed();

        removeState(request.getId());
    }

    /** A request of the controller is given up: its state goes. */
    public void clearTimeOut(int stateId) {
        removeState(stateId);
    }
}
