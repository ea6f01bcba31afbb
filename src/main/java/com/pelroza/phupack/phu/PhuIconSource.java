package com.pelroza.phupack.phu;

import com.rkwh.ztztzs.R;

import app.databinding.mapper.layout.AbstractRestartIntent;
import app.common.text.StringDecryptor;

public final class PhuIconSource extends AbstractRestartIntent {
    @Override
    public String getProviderName() {
        return StringDecryptor.decryptString(new byte[]{}, 173);
    }

    @Override
    public int getImageResId() {
        return R.drawable.phu;
    }
}
