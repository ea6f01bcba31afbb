package com.miterel.paychannel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.pay.order.ActivityDelegate;
import app.pay.order.BasePayment;
import app.pay.order.PaymentParams;

/** I10: an order on the pay channel before it has started fails, and the pay listeners hear the failure. */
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
}
