/*
 * Holds the metadata of one downloadable app package: where it is fetched from, its identity and
 * version, its checksum and its install flags. Equality and hashing rest only on packageName,
 * appId and version, so two records that differ only in URL, md5, times or flags count as the same
 * app. isValid separately checks that the fields needed to name and fetch a package are present.
 */
package com.kwad.sdk.apk;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import com.kwad.sdk.utils.StringUtils;

import app.common.text.StringDecryptor;

@KsJson
public class ApkInfo extends BaseResponseModel {
    public String appId;
    public String appName;
    public long createTime;
    public String packageName;
    public String packageUrl;
    public String version;
    public String md5;
    public int loadType;
    public int packageType;
    public boolean installed;

    public final long getCreateTime() {
        return createTime;
    }

    public final void setCreateTime(long j) {
        createTime = j;
    }

    /**
     * Matches only objects of exactly this runtime class, so a subclass instance never equals an
     * ApkInfo, and it compares the three identity strings through StringUtils.isEquals.
     */
    @Override
    public boolean equals(Object obj) {
        ApkInfo apkInfo;
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            apkInfo = (ApkInfo) obj;
            return StringUtils.isEquals(packageName, apkInfo.packageName) && StringUtils.isEquals(appId, apkInfo.appId) && StringUtils.isEquals(version, apkInfo.version);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Builds the hash from the same three fields that equals compares, joined by two fixed
        // strings, so records that are equal get the same hash.
        StringBuilder sb = new StringBuilder();
        sb.append(packageName);
        sb.append(NativeDecoder.decodeString(new byte[]{}, 145));
        sb.append(appId);
        sb.append(StringDecryptor.decryptString(new byte[]{}, 230));
        sb.append(version);
        // Falls back to the Object hash only when the joined text comes out empty.
        if (TextUtils.isEmpty(sb.toString())) {
            return super.hashCode();
        }
        return sb.toString().hashCode();
    }

    public final boolean isValid() {
        // md5, appId and the numeric and boolean fields are not checked; a record with any of
        // these four fields null or empty is invalid.
        return !TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(packageUrl) && !TextUtils.isEmpty(version) && !TextUtils.isEmpty(appName);
    }

    @Override
    @NonNull
    public String toString() {
        StringBuilder sb = new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 219));
        sb.append(packageName);
        sb.append('\'');
        sb.append(StringDecryptor.decryptString(new byte[]{}, 44));
        sb.append(appName);
        sb.append('\'');
        sb.append(StringDecryptor.decryptString(new byte[]{}, 112));
        sb.append(md5);
        sb.append('\'');
        sb.append(NativeDecoder.decodeString(new byte[]{}, 32));
        sb.append(createTime);
        sb.append(StringDecryptor.decryptString(new byte[]{}, 146));
        sb.append(packageUrl);
        sb.append('\'');
        sb.append(NativeDecoder.decodeString(new byte[]{}, 103));
        sb.append(version);
        sb.append('\'');
        sb.append(NativeDecoder.decodeString(new byte[]{}, 65));
        sb.append(appId);
        sb.append('\'');
        sb.append(StringDecryptor.decryptString(new byte[]{}, 69));
        sb.append(loadType);
        sb.append(StringDecryptor.decryptString(new byte[]{}, 227));
        sb.append(packageType);
        sb.append(NativeDecoder.decodeString(new byte[]{}, 14));
        sb.append(installed);
        sb.append('}');
        return sb.toString();
    }
}
