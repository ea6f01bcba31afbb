package com.pelroza.sbleijpack.sbl;

import com.Oo.o.Oo.NativeDecoder;
import com.rkwh.ztztzs.R;

import app.databinding.mapper.layout.AbstractRestartIntent;

public final class SbIconSource extends AbstractRestartIntent {
    @Override
    public String getProviderName() {
        return NativeDecoder.decodeString(new byte[]{}, 247);
    }

    @Override
    public int getImageResId() {
        return R.drawable.sbl;
    }
}
