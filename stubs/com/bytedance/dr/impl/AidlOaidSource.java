// Stand-in for the ad SDK's internal base of the OAID readers that bind a vendor's AIDL service (not in the sources):
// the reader is supported where the vendor package is installed, and reads the id through a BindingTask.
package com.bytedance.dr.impl;

import android.content.Context;
import android.content.Intent;

import com.bytedance.bdtracker.BindingTask;
import com.bytedance.bdtracker.PackageUtils;
import com.bytedance.dr.OaidApi;

public abstract class AidlOaidSource<T> implements OaidApi {
    private final String packageName;

    public AidlOaidSource() {
        this(null);
    }

    public AidlOaidSource(String packageName) {
        this.packageName = packageName;
    }

    public abstract Intent buildIntent(Context context);

    public abstract BindingTask.BinderConverter<T, String> createConverter();

    @Override
    public boolean support(Context context) {
        return context != null && packageName != null && PackageUtils.isInstalled(context, packageName);
    }

    @Override
    public OaidResult getOaid(Context context) {
        OaidResult result = new OaidResult();
        result.oaid = new BindingTask<>(context, buildIntent(context), createConverter()).execute();
        return result;
    }
}
