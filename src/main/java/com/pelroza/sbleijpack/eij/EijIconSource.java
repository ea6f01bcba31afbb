package com.pelroza.sbleijpack.eij;

import com.rkwh.ztztzs.R;

import app.databinding.mapper.layout.AbstractRestartIntent;
import app.common.text.StringDecryptor;

public final class EijIconSource extends AbstractRestartIntent {
    @Override
    public String getProviderName() {
        return StringDecryptor.decryptString(new byte[]{}, 163);
    }

    @Override
    public int getImageResId() {
        return R.drawable.eij;
    }
}
