package com.pelroza.au3pack.au3;

import com.rkwh.ztztzs.R;

import app.databinding.mapper.layout.AbstractRestartIntent;

public final class Au3IconSource extends AbstractRestartIntent {
    @Override
    public String getProviderName() {
        return com.Oo.o.Oo.NativeDecoder.decodeString(new byte[]{}, 108);
    }

    @Override
    public int getImageResId() {
        return R.drawable.au3;
    }
}
