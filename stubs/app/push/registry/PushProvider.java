package app.push.registry;

import android.content.Context;

/** Stand-in for the push aggregator SDK's channel contract (see app.scenario.core.Sdk): one maker's push channel. */
public interface PushProvider {
    PushChannels getChannel();

    void init(Context context, boolean isDebug);

    void requestNotificationPermission();
}
