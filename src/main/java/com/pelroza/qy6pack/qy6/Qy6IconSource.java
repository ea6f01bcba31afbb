package com.pelroza.qy6pack.qy6;

import com.rkwh.ztztzs.R;

import app.databinding.mapper.layout.AbstractRestartIntent;
import app.common.text.StringDecryptor;

public final class Qy6IconSource extends AbstractRestartIntent {
    @Override
    public String getProviderName() {
        return StringDecryptor.decryptString(new byte[]{}, 68);
    }

    @Override
    public int getImageResId() {
        return R.drawable.qy6;
    }
}
