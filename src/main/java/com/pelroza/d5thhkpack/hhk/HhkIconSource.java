package com.pelroza.d5thhkpack.hhk;

import com.Oo.o.Oo.NativeDecoder;
import com.rkwh.ztztzs.R;

import app.databinding.mapper.layout.AbstractRestartIntent;

public final class HhkIconSource extends AbstractRestartIntent {
    @Override
    public String getProviderName() {
        return NativeDecoder.decodeString(new byte[]{-80}, 59);
    }

    @Override
    public int getImageResId() {
        return R.drawable.hhk;
    }
}
