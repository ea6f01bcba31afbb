package com.pelroza.d5thhkpack.d5t;

import com.Oo.o.Oo.NativeDecoder;
import com.rkwh.ztztzs.R;

import app.databinding.mapper.layout.AbstractRestartIntent;

public final class D5tIconSource extends AbstractRestartIntent {
    @Override
    public String getProviderName() {
        return NativeDecoder.decodeString(new byte[]{}, 54);
    }

    @Override
    public int getImageResId() {
        return R.drawable.d5t;
    }
}
