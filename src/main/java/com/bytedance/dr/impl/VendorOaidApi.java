/*
 * Reads an identifier and a limit-tracking flag from vendor sources. support chooses one of three
 * packages and stores it in vendorPackage. It must run before getOaid, or getOaid never tries the
 * binding path. getOaid first reads two global settings on Android N and above. When no identifier
 * is found there, it binds to vendorPackage's service through BindingTask and adds that package's
 * version code. installedCheck is a separate static test of whether any of three packages is
 * installed.
 */
package com.bytedance.dr.impl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.bdtracker.ArgsInvoker;
import com.bytedance.bdtracker.BindingTask;
import com.bytedance.bdtracker.PackageUtils;
import com.bytedance.dr.OaidApi;

import app.common.text.StringDecryptor;

public final class VendorOaidApi implements OaidApi {

    /**
     * Expects the Context as args[0]. It returns true as soon as one of the three packages is
     * found installed.
     */
    public static final ArgsInvoker<Boolean> installedCheck = new ArgsInvoker<Boolean>() {
        @Override
        public Boolean compute(Object[] args) {
            Context ctx = (Context) args[0];
            return PackageUtils.isInstalled(ctx, StringDecryptor.decrypt(new byte[]{}, 64))
                    || PackageUtils.isInstalled(ctx, NativeDecoder.decrypt(new byte[]{}, 12))
                    || PackageUtils.isInstalled(ctx, NativeDecoder.decrypt(new byte[]{}, 246));
        }
    };

    /**
     * Written only by support. While it is null or empty, getOaid skips the binding path.
     */
    public String vendorPackage;

    @Override
    public
    @Nullable
    @WorkerThread
    OaidResult getOaid(@NonNull Context ctx) {
        VersionedOaidResult result = new VersionedOaidResult();
        // The settings path is tried only from API 24 (N) upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                String oaid = Settings.Global.getString(ctx.getContentResolver(), StringDecryptor.decrypt(new byte[]{}, 169));
                String limitTracking = Settings.Global.getString(ctx.getContentResolver(), StringDecryptor.decrypt(new byte[]{}, 213));
                if (!TextUtils.isEmpty(oaid)) {
                    result.oaid = oaid;
                    // Boolean.parseBoolean gives false for null, so an unset flag means tracking
                    // is not limited.
                    result.limitTracking = Boolean.parseBoolean(limitTracking);
                    // Results from settings get this fixed version code instead of a version read
                    // from a package.
                    result.versionCode = 202003021704L;
                    return result;
                }
            } catch (Throwable e) {
                // On any error in the settings path, the error is logged and the binding path is
                // tried next.
                LoggerImpl.global().error(1, NativeDecoder.decrypt(new byte[]{}, 215), e, new Object[0]);
            }
        }

        Pair pair = null;
        if (!TextUtils.isEmpty(vendorPackage)) {
            Intent service = new Intent(NativeDecoder.decrypt(new byte[]{}, 221)).setPackage(vendorPackage);
            // The callback receives this instance. Its result must be a Pair of a String and a
            // Boolean, as the casts below require.
            pair = (Pair) new BindingTask<>(ctx, service, new PairBinderCallback(this)).execute();
        }
        // When binding was skipped or gave nothing, the empty result is returned with versionCode
        // 0, never null.
        if (pair != null) {
            result.oaid = (String) pair.first;
            result.limitTracking = (Boolean) pair.second;
            long versionCode = 0;
            try {
                PackageInfo packageInfo = PackageUtils.getPackageInfo(ctx, vendorPackage, 0);
                if (packageInfo != null) {
                    // The int versionCode is widened to long. It stays 0 when the package info is
                    // missing or the lookup throws.
                    versionCode = packageInfo.versionCode;
                }
            } catch (Throwable e) {
                LoggerImpl.global().error(1, StringDecryptor.decrypt(new byte[]{}, 191), e, new Object[0]);
            }
            result.versionCode = versionCode;
        }

        return result;
    }

    @Override
    public boolean support(Context ctx) {
        if (ctx == null) return false;

        // The first two branches return true once their checked package is installed. The last
        // branch stores its package even when it is absent and returns whether it is installed.
        if (PackageUtils.isInstalled(ctx, StringDecryptor.decrypt(new byte[]{}, 23))) {
            vendorPackage = StringDecryptor.decrypt(new byte[]{}, 185);
            return true;
        } else if (PackageUtils.isInstalled(ctx, NativeDecoder.decrypt(new byte[]{}, 53))) {
            vendorPackage = NativeDecoder.decrypt(new byte[]{}, 155);
            return true;
        } else {
            vendorPackage = StringDecryptor.decrypt(new byte[]{}, 127);
            return PackageUtils.isInstalled(ctx, vendorPackage);
        }
    }

    public static boolean isInstalled(Context ctx) {
        // A null context gives false without calling installedCheck.
        return ctx != null && installedCheck.get(ctx);
    }

    @Override
    public String getName() {
        return NativeDecoder.decrypt(new byte[]{}, 231);
    }

    /**
     * Adds the source's version to OaidResult. The version stays 0 when none could be read.
     */
    public static class VersionedOaidResult extends OaidResult {
        public long versionCode = 0;
    }
}
