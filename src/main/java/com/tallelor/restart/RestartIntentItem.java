package com.tallelor.restart;

import com.Oo.o.Oo.NativeDecoder;
import com.rkwh.ztztzs.R;

import app.databinding.mapper.layout.AbstractRestartIntent;

public final class RestartIntentItem extends AbstractRestartIntent {
    @Override
    public int getImageResId() {
        return R.drawable.vg;
    }

    @Override
    public String getProviderName() {
        return NativeDecoder.decodeString(new byte[]{}, 75);
    }
}
