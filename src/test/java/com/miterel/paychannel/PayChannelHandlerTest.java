package com.miterel.paychannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.deviceinfo.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import java.util.ArrayList;
import java.util.List;

import app.pay.order.ActivityDelegate;
import app.pay.order.BasePayment;
import app.pay.order.OrderManager;
import app.pay.order.PaymentParams;
import app.promo.host.SdkOptions;
import app.promo.sdk.host.lifecycle.AppComponent;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The plugin host starts the pay module, whose channel then takes orders and has a paid one queried; an order on the pay channel before it has started fails, and the pay listeners hear the failure. */
@RunWith(RobolectricTestRunner.class)
public class PayChannelHandlerTest {
    @Test
    public void orderOnAnUnstartedChannelFails() {
        List<String> results = new ArrayList<>();
        ActivityDelegate.getPayManager().registerPayResultCallback(new ActivityDelegate.PayResultCallback() {
            @Override
            public void onFail(BasePayment payment) {
                results.add("fail");
            }

            @Override
            public void onSuccess(PaymentParams params) {
                results.add("paid");
            }
        });
        PaymentParams order = new PaymentParams();
        order.setPayType(PayChannelHandler.PAYTYPE);
        order.setOrderNo("o-9");

        new PayChannelHandler().pay(null, order);

        assertEquals(-2, order.getResultCode());
        assertEquals(List.of("fail"), results);
    }

    @Test
    public void hostStartsThePayChannelAndAPaidOrderIsQueried() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent.initSdk(app, new SdkOptions.Builder().build());
        BasePayment channel = ActivityDelegate.getPayManager().getPayByType(PayChannelHandler.PAYTYPE);
        assertNotNull(channel);
        assertTrue(channel.isInited());

        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"paid\":true,\"status\":\"paid\"}"));
        server.start();
        try {
            DeviceInfo.putSetting(OrderManager.KEY_ORDER_URL, server.url("/order").toString());
            PaymentParams order = new PaymentParams();
            order.setPayType(PayChannelHandler.PAYTYPE);
            order.setReturnUrl("o-11");
            // the test's own call: the order is paid
            order.setResultCode(0);

            channel.onPayFinish(order);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

            RecordedRequest query = server.takeRequest(10, TimeUnit.SECONDS);
            assertNotNull(query);
            assertTrue(query.getBody().readUtf8().contains("order_id=o-11"));
        } finally {
            server.shutdown();
        }
    }
}
