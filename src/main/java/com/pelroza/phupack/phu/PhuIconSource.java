package com.pelroza.phupack.phu;

import com.rkwh.ztztzs.R;

import app.databinding.notification.view.widget.BaseWidgetProvider;
import app.common.text.StringDecryptor;

public final class PhuIconSource extends BaseWidgetProvider {
    @Override
    public String getItemResultLive() {
        return StringDecryptor.decryptString(new byte[]{}, 173);
    }

    @Override
    public int createdAt() {
        return R.drawable.phu;
    }
}
