/*
 * Chooses the next step for loaded bytes from the request's result type and the byte format, after
 * recording the byte count on the request. Type 2 decodes decodable bytes and otherwise falls back
 * to the network or reports error 1001. Type 3 passes the raw bytes straight to a ResultHandler.
 * Any other type delivers GIFs and undecodable data as bytes and decodes the rest. A null
 * FetchResponse marks bytes that were read from a cache.
 */
package com.bytedance.sdk.component.x.chain;

import com.bytedance.sdk.component.image.FetchResponse;
import com.bytedance.sdk.component.image.core.Cache2;
import com.bytedance.sdk.component.image.core.format.ImageFormatUtils;
import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

public class DataRouteHandler implements Step {
    private byte[] data;
    private FetchResponse config;

    public DataRouteHandler(byte[] data, FetchResponse response) {
        this.data = data;
        this.config = response;
    }

    @Override
    public void process(Cache2 cache) {
        int type = cache.getResultType();
        cache.setDataSize(this.data.length);
        Handler2 handler2 = null;
        // Type 2 needs a bitmap. Bytes that can't be decoded are retried over the network only
        // when they came from a cache (config null); fetched bytes that fail the check end with
        // 1001.
        if (type == 2) {
            if (ImageFormatUtils.isDecodable(this.data)) {
                handler2 = new BytesDecodeHandler(this.data, this.config);
            } else if (this.config == null) {
                handler2 = new NetworkHandler();
            } else {
                handler2 = new ErrorHandler(1001, NativeDecoder.decodeString(new byte[]{}, 124), null);
            }
        } else if (type == 3) {
            byte[] bytes = this.data;
            // The same array is passed as both the payload and the raw bytes, and the GIF check
            // result goes into the fromCache parameter.
            handler2 = new ResultHandler<>(bytes, bytes, this.config, ImageFormatUtils.isGif(bytes));
        } else {
            // The GIF check runs before the decodable check, so a GIF is delivered as raw bytes
            // even when it could be decoded.
            boolean gif = ImageFormatUtils.isGif(this.data);
            if (gif) {
                byte[] bytes = this.data;
                handler2 = new ResultHandler<>(bytes, bytes, this.config, gif);
            } else if (ImageFormatUtils.isDecodable(this.data)) {
                handler2 = new BytesDecodeHandler(this.data, this.config);
            } else {
                byte[] bytes = this.data;
                handler2 = new ResultHandler<>(bytes, bytes, this.config, gif);
            }
        }
        cache.proceed(handler2);
    }

    @Override
    public String getTag() {
        return StringDecryptor.decryptString(new byte[]{}, 165);
    }
}
