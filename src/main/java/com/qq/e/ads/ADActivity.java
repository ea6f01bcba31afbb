package com.qq.e.ads;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.Oo.o.Oo.NativeDecoder;
import com.qq.e.comm.managers.AdManager;
import com.qq.e.comm.pi.ACTD;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

import app.common.text.StringDecryptor;

public class ADActivity extends Activity {
    public static final String NOTCH_CONTAINER_TAG = StringDecryptor.decryptString(new byte[]{}, 234);
    public FrameLayout oOO0oOoO;
    public ACTD a_4;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (a_4 != null) {
            a_4.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (a_4 != null) {
            a_4.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (a_4 != null) {
            a_4.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String className = null;
        try {
            POFactory poFactory = AdManager.getInstance().getPluginManager().getPOFactory();
            if (poFactory != null) {
                Intent intent = getIntent();
                intent.setExtrasClassLoader(poFactory.getClass().getClassLoader());
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    className = extras.getString(NativeDecoder.decodeString(new byte[]{}, 158));
                    String appId = extras.getString(NativeDecoder.decodeString(new byte[]{}, 155));
                    if (!TextUtils.isEmpty(className) && !TextUtils.isEmpty(appId) && AdManager.getInstance().isInitialized()) {
                        this.a_4 = poFactory.getActivityDelegate(className, this);
                        if (this.a_4 == null) {
                            GDTLogger.e(StringDecryptor.decryptString(new byte[]{}, 139) + className + StringDecryptor.decryptString(new byte[]{}, 174));
                        }
                    }
                }
            }
        } catch (Throwable th) {
            GDTLogger.e(NativeDecoder.decodeString(new byte[]{}, 195)
                    + className + NativeDecoder.decodeString(new byte[]{}, 216), th);
        }
        if (this.a_4 != null) {
            this.a_4.onBeforeCreate(savedInstanceState);
        } else {
            try {
                finish();
            } catch (Throwable th2) {
                GDTLogger.e(NativeDecoder.decodeString(new byte[]{}, 87), th2);
            }
        }
        try {
            super.onCreate(savedInstanceState);
        } catch (Throwable th3) {
            com.qq.e.comm.managers.plugin.a.a(th3, NativeDecoder.decodeString(new byte[]{}, 254));
            GDTLogger.e(NativeDecoder.decodeString(new byte[]{}, 47), th3);
        }
        if (this.a_4 != null) {
            this.a_4.onAfterCreate(savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (a_4 != null) {
            a_4.onDestroy();
        }
    }

    @Override
    public void onPause() {
        if (a_4 != null) {
            a_4.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (a_4 != null) {
            a_4.onResume();
        }
    }

    @Override
    public void onStop() {
        if (a_4 != null) {
            a_4.onStop();
        }
        super.onStop();
    }

    @Override
    public void setContentView(int layoutResID) {
        o0O0oo();
        LayoutInflater.from(this).inflate(layoutResID, oOO0oOoO, true);
    }

    @Override
    public void setContentView(View view) {
        o0O0oo();
        oOO0oOoO.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        o0O0oo();
        oOO0oOoO.addView(view, params);
    }

    // Vertical root: a tagged notch container on top, the content container below it.
    public final void o0O0oo() {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        super.setContentView(linearLayout);

        FrameLayout notchContainer = new FrameLayout(this);
        notchContainer.setTag(StringDecryptor.decryptString(new byte[]{}, 165));
        LinearLayout.LayoutParams notchParams = new LinearLayout.LayoutParams(-1, -2);
        notchContainer.setLayoutParams(notchParams);
        linearLayout.addView(notchContainer);

        oOO0oOoO = new FrameLayout(this);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(-1, -1);
        oOO0oOoO.setLayoutParams(containerParams);
        linearLayout.addView(oOO0oOoO);
    }
}
