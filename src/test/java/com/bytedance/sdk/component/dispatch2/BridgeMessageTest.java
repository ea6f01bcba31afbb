package com.bytedance.sdk.component.dispatch2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BridgeMessageTest {
    @Test
    public void builtMessageKeepsTheEventIdItWasGiven() {
        BridgeMessage message = BridgeMessage.builder().setEventId("event-7").setName("close").build();
        assertEquals("event-7", message.eventId);
    }
}
