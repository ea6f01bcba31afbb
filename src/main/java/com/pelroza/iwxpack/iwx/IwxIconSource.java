package com.pelroza.iwxpack.iwx;

import com.rkwh.ztztzs.R;

import app.databinding.mapper.layout.AbstractRestartIntent;
import app.common.text.StringDecryptor;

public final class IwxIconSource extends AbstractRestartIntent {
    @Override
    public String getProviderName() {
        return StringDecryptor.decryptString(new byte[]{}, 74);
    }

    @Override
    public int getImageResId() {
        return R.drawable.iwx;
    }
}
