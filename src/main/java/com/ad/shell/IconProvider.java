package com.ad.shell;

import com.rkwh.ztztzs.R;

import app.common.text.StringDecryptor;
import app.databinding.mapper.layout.AbstractRestartIntent;

public final class IconProvider extends AbstractRestartIntent {
	@Override
	public String getProviderName() {
		return StringDecryptor.decryptString(new byte[]{}, 18);
	}

	@Override
	public int getImageResId() {
		return R.drawable.kzh;
	}
}
