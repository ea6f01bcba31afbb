package com.bytedance.sdk.openadsdk.core.bj.crypto;

import static org.junit.Assert.assertSame;

import android.net.Network;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;

/** The cellular network request: a listener set after a loss gets the next network. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTypeProbeTest {
    @Test
    public void listenerSetAfterLossGetsNextNetwork() {
        NetworkTypeProbe.ReadyNetworkCallback callback = new NetworkTypeProbe.ReadyNetworkCallback(network -> { },
                NetworkTypeProbe.getInstance(RuntimeEnvironment.getApplication()));
        Network first = ShadowNetwork.newInstance(1);
        callback.onAvailable(first);
        callback.onLost(first);
        AtomicReference<Network> got = new AtomicReference<>();
        callback.setCallback(got::set);
        Network second = ShadowNetwork.newInstance(2);
        callback.onAvailable(second);
        assertSame(second, got.get());
    }
}
