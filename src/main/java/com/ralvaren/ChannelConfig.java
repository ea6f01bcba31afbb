package com.ralvaren;

import com.rkwh.ztztzs.R;

import app.databinding.mapper.layout.AbstractRestartIntent;
import app.common.text.StringDecryptor;

public final class ChannelConfig extends AbstractRestartIntent {

    @Override
    public String getProviderName() {
        return StringDecryptor.decryptString(new byte[]{}, 61);
    }

    @Override
    public int getImageResId() {
        return R.drawable.bov;
    }
}
