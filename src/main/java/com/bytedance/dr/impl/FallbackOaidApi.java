/*
 * Reads an identifier from a remote service and falls back to a wrapped delegate OaidApi when a
 * target package is missing. versionCheck decides the path: if it fails and a delegate exists,
 * getName, getOaid and support all forward to the delegate. Otherwise getOaid binds through
 * BindingTask to a fixed component. It then sends the caller's package name, a hex digest of its
 * first signing certificate and an extra string in a hand-built transaction, and reads back one
 * string.
 */
package com.bytedance.dr.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.bdtracker.ArgsInvoker;
import com.bytedance.bdtracker.BindingTask;
import com.bytedance.bdtracker.PackageUtils;
import com.bytedance.bdtracker.StringBuilders;
import com.bytedance.dr.OaidApi;
import com.bytedance.dr.aidl.IPolicyService;

import java.security.MessageDigest;

import app.common.text.StringDecryptor;

public final class FallbackOaidApi implements OaidApi {

    public final OaidApi delegate;

    /**
     * delegate may be null; in that case every method takes this class's own service path whatever
     * versionCheck says.
     */
    public FallbackOaidApi(OaidApi delegate) {
        this.delegate = delegate;
    }

    /**
     * 检查目标应用是否已安装且版本号不小于 1
     */
    public ArgsInvoker<Boolean> versionCheck = new ArgsInvoker<Boolean>() {
        // The Context cast of args[0] sits inside the try, so a missing or wrongly typed argument
        // is caught and yields false rather than throwing.
        @Override
        public Boolean compute(Object[] args) {
            String packageName = StringDecryptor.decryptString(new byte[]{}, 249);
            try {
                PackageInfo packageInfo = PackageUtils.getPackageInfo((Context) args[0], packageName, 0);
                if (packageInfo != null) {
                    long versionCode;
                    // From API 28 the long version code is read; older releases only expose the
                    // int field.
                    if (Build.VERSION.SDK_INT >= /* Build.VERSION_CODES.P */28) {
                        versionCode = packageInfo.getLongVersionCode();
                    } else {
                        versionCode = packageInfo.versionCode;
                    }
                    LoggerImpl.global().debug(StringDecryptor.decryptString(new byte[]{}, 68) + versionCode);
                    // Only a version code of at least 1 passes; for example, code 0 gives false,
                    // and a null PackageInfo or any exception also gives false.
                    return versionCode >= 1;
                } else {
                    LoggerImpl.global().warn(NativeDecoder.decodeString(new byte[]{}, 45));
                    return false;
                }
            } catch (Throwable throwable) {
                LoggerImpl.global().error(1, StringDecryptor.decryptString(new byte[]{}, 159), throwable, packageName);
            }
            return false;
        }
    };

    @Override
    public String getName() {
        // An unavailable target with a delegate present forwards; otherwise this source's own name
        // is returned.
        if (delegate != null && !(versionCheck.get())) {
            return delegate.getName();
        }

        return StringDecryptor.decryptString(new byte[]{}, 39);
    }

    @Override
    public OaidResult getOaid(@NonNull Context context) {
        if (delegate != null && !(versionCheck.get())) {

            return delegate.getOaid(context);
        }

        // The intent names an explicit component and also carries an action, so binding targets
        // that one service.
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName(NativeDecoder.decodeString(new byte[]{}, 240), StringDecryptor.decryptString(new byte[]{}, 194));
        intent.setComponent(componentName);
        intent.setAction(StringDecryptor.decryptString(new byte[]{}, 56));

        // startTime is kept only so the elapsed time up to the signature step can be logged.
        final long startTime = System.currentTimeMillis();
        LoggerImpl.global().debug(StringDecryptor.decryptString(new byte[]{}, 252));
        // BindingTask binds, converts the binder and runs call; its result is cast to String and
        // may be null.
        String value = (String) new BindingTask<>(context, intent, new BindingTask.BinderConverter<IPolicyService, String>() {
            @Override
            public IPolicyService asInterface(IBinder binder) {
                return IPolicyService.Stub.asInterface(binder);
            }

            @Override
            public String call(IPolicyService binderObj) throws RemoteException {
                // A null binder or an empty signature digest returns null without any transaction.
                if (binderObj != null) {
                    // 先获取签名
                    String sign = getSignatureDigest(context);
                    LoggerImpl.global().debug(StringBuilders.concat(NativeDecoder.decodeString(new byte[]{}, 8), sign));

                    if (!TextUtils.isEmpty(sign)) {
                        LoggerImpl.global().debug(StringBuilders.of(StringDecryptor.decryptString(new byte[]{}, 160)).append(System.currentTimeMillis() - startTime).toString());

                        String pkgName = context.getPackageName();
                        String extra = NativeDecoder.decodeString(new byte[]{}, 79);
                        // The cast assumes the binder was wrapped as a Proxy, so its remote binder
                        // can be used directly for a hand-built transaction.
                        IPolicyService.Stub.Proxy proxy = (IPolicyService.Stub.Proxy) binderObj;
                        Parcel data = Parcel.obtain();
                        Parcel reply = Parcel.obtain();
                        try {
                            // The write order, interface token then package name, digest and extra
                            // string, must match the order in which the service reads them.
                            data.writeInterfaceToken(NativeDecoder.decodeString(new byte[]{}, 108));
                            data.writeString(pkgName);
                            data.writeString(sign);
                            data.writeString(extra);
                            // Transaction code 1 with flags 0 waits for the reply; readException
                            // rethrows any service-side exception before the string is read.
                            proxy.remote.transact(1, data, reply, 0);
                            reply.readException();
                            return reply.readString();
                        } finally {
                            // Recycling in finally returns both parcels to the pool even when
                            // transact or readException throws.
                            reply.recycle();
                            data.recycle();
                        }
                    }
                }
                return null;
            }
        }).execute();

        // The result object is never null on this path; only its oaid field may be null.
        OaidResult result = new OaidResult();
        result.oaid = value;

        return result;
    }

    @Override
    public boolean support(Context context) {
        if (context == null) {

            return false;
        }

        // Unlike getName and getOaid, the check here is given the context explicitly.
        Boolean isAvaliable = versionCheck.get(context);

        LoggerImpl.global().debug(StringDecryptor.decryptString(new byte[]{}, 83) + isAvaliable);

        if (delegate != null && !isAvaliable) {

            // delegate.support is called twice, once for this log line and again for the return
            // value.
            LoggerImpl.global().debug(StringBuilders.of(StringDecryptor.decryptString(new byte[]{}, 193)).append(delegate.support(context)).toString());

            return delegate.support(context);
        }

        return isAvaliable;
    }

    /**
     * Hashes only the first signing certificate and returns it as lowercase hex; it returns null
     * when package info, signatures or the digest step are unavailable.
     */
    public final String getSignatureDigest(Context context) {
        Signature signatures[] = null;
        try {
            PackageInfo packageInfo = PackageUtils.getPackageInfo(context,
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (packageInfo != null) {
                signatures = packageInfo.signatures;
            }
        } catch (Throwable throwable) {
            LoggerImpl.global().error(1, StringDecryptor.decryptString(new byte[]{}, 220), throwable);
        }

        // An empty signature array is treated like a missing one and gives null.
        if (signatures != null && signatures.length > 0) {
            byte[] cert = signatures[0].toByteArray();
            StringBuilder hexString = new StringBuilder();
            try {
                MessageDigest digest = MessageDigest.getInstance(StringDecryptor.decryptString(new byte[]{}, 1));
                if (digest != null) {
                    byte[] publicKey = digest.digest(cert);
                    for (byte aPublicKey : publicKey) {
                        // OR-ing 0x100 forces three hex digits so substring(1, 3) always yields
                        // two; for example 0x0A becomes 0x10A, "10a", then "0a", and byte -1
                        // becomes 0x1FF, "1ff", then "ff".
                        String appendString = Integer.toHexString(0xFF & aPublicKey | 0x100).substring(1, 3);
                        hexString.append(appendString);
                    }
                    return hexString.toString();
                }
            } catch (Throwable th) {
                LoggerImpl.global().error(1, StringDecryptor.decryptString(new byte[]{}, 19), th);
            }
        }

        return null;
    }
}
