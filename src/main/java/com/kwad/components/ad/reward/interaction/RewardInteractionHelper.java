/*
 * Bridges RewardEvents to a KsRewardVideoAd.RewardAdInteractionListener. supportsExtraReward
 * checks by reflection whether the listener's class exposes a public method with a given name.
 * notifyExtraReward forwards an event's type to onExtraRewardVerify, and createState builds the
 * default RewardEvent that RewardStateManager starts from.
 */
package com.kwad.components.ad.reward.interaction;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.lang.reflect.Method;

public final class RewardInteractionHelper {

    public static boolean supportsExtraReward(
            KsRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener) {
        if (rewardAdInteractionListener == null) {
            return false;
        }

        try {
            final Method[] methods =
                    rewardAdInteractionListener.getClass().getMethods();
            // getMethods lists public methods, inherited ones included; a match on the name alone
            // returns true whatever the parameters.
            for (Method method : methods) {
                if (NativeDecoder.decodeString(new byte[]{}, 45).equals(method.getName())) {
                    return true;
                }
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    public static void notifyExtraReward(RewardEvent rewardEvent, KsRewardVideoAd.RewardAdInteractionListener listener) {
        if (listener == null || rewardEvent == null) {
            return;
        }
        // Any Throwable from the listener call is swallowed, so a failing listener never reaches
        // the caller.
        try {
            int type = rewardEvent.getType();
            listener.onExtraRewardVerify(type);
        } catch (Throwable ignored) {
        }
    }

    public static RewardEvent createState() {
        return new RewardEvent(1);
    }
}
