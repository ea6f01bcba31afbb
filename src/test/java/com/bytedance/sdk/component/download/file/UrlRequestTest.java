package com.bytedance.sdk.component.download.file;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.component.net.http.Call2;
import com.bytedance.sdk.component.net.http.HttpRequest;
import com.bytedance.sdk.component.net.http.RequestConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UrlRequestTest {

    @Test
    public void requestKeepsThePortOfItsUrl() {
        List<String> sent = new ArrayList<>();
        UrlRequest request = new UrlRequest(new RequestConfig() {
            @Override
            public Call2 getDns(HttpRequest r) {
                sent.add(r.url().toString());
                return null;
            }
        });
        request.setUrl("http://127.0.0.1:8080/ads");

        request.enqueue(null);

        assertEquals("http://127.0.0.1:8080/ads", sent.get(0));
    }
}
