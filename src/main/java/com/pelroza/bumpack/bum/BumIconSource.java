package com.pelroza.bumpack.bum;

import com.rkwh.ztztzs.R;

import app.databinding.mapper.layout.AbstractRestartIntent;

public final class BumIconSource extends AbstractRestartIntent {
    @Override
    public String getProviderName() {
        return com.Oo.o.Oo.NativeDecoder.decodeString(new byte[]{-37, -21}, 173);
    }

    @Override
    public int getImageResId() {
        return R.drawable.bum;
    }
}
