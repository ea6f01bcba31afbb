package com.ralvaren;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;

import app.asset.cache.Logger2;
import app.asset.cache.MainHandler;
import app.common.text.StringDecryptor;

/*
* 1x1 activity in the top-left corner that finishes itself shortly after being created.
* */
public class TransparentActivity extends Activity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window localWindow = getWindow();
        localWindow.setGravity(Gravity.TOP|Gravity.LEFT);
        WindowManager.LayoutParams params = localWindow.getAttributes();
        params.x = 0;
        params.y = 0;
        params.height = 1;
        params.width = 1;
        localWindow.setAttributes(params);
        Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 106), NativeDecoder.decodeString(new byte[]{}, 159));
        MainHandler.postDelayed2(new Runnable() {
            @Override
            public void run() {
                TransparentActivity.this.finish();
            }
        }, 500L);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 108), NativeDecoder.decodeString(new byte[]{}, 135));
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 11), NativeDecoder.decodeString(new byte[]{}, 148));
    }
}
