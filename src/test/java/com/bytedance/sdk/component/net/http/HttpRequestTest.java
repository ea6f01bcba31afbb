package com.bytedance.sdk.component.net.http;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Collections;

public class HttpRequestTest {
    @Test
    public void aHeaderAddedToANewBuilderLeavesTheBuiltRequestAlone() {
        HttpRequest request = new HttpRequest.Builder().addHeader("a", "1").build();

        request.newBuilder().addHeader("a", "2").addHeader("b", "3");

        assertEquals(Collections.singletonMap("a", Collections.singletonList("1")), request.headers());
    }
}
