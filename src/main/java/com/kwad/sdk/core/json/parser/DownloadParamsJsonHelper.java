/*
 * Converts a DownloadParams model to and from a JSONObject, one field per key, with each key name
 * produced at run time by NativeDecoder.decodeString or StringDecryptor.decryptString. The
 * JsonParser entry points cast the generic JsonModel and hand off to the private static fromJson
 * and toJson. Reading fills each field it handles, so absent keys become empty strings, zero or
 * false. Writing leaves out empty strings, zeros and false, so an object written by toJson reads
 * back to those same defaults.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.download.DownloadParams;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * Holds no state, so one instance can serve any number of models and calls.
 */
public final class DownloadParamsJsonHelper implements JsonParser {
	@Override
	public final void parseJson(JsonModel jsonmodel, JSONObject jsonobject) {
		// The cast throws ClassCastException if the model is not a DownloadParams; a null
		// JSONObject is passed through and fromJson treats it as nothing to read.
		fromJson((DownloadParams) jsonmodel, jsonobject);
	}

	@Override
	public final org.json.JSONObject toJson(JsonModel jsonmodel, JSONObject jsonobject) {
		// Returns the object passed in after adding keys to it, or a new one when null is passed.
		return toJson((DownloadParams) jsonmodel, jsonobject);
	}

	/**
	 * Overwrites the model's fields in place; a missing key yields the opt default rather than
	 * keeping the field's earlier value.
	 */
	private static void fromJson(DownloadParams downloadparams, JSONObject jsonobject) {
		// With a null object no field of the model is touched.
		if (jsonobject == null) 
			return;
		downloadparams.mDownloadid = jsonobject.optString(NativeDecoder.decodeString(new byte[0], 47));
		// optString returns the text "null" for a JSON null value, which is what
		// JSONObject.NULL.toString() gives; mapping it to "" makes a null value and a missing key
		// read alike, and a real string "null" is cleared the same way.
		if (JSONObject.NULL.toString().equals(downloadparams.mDownloadid)) 
			downloadparams.mDownloadid = "";
		downloadparams.mAppName = jsonobject.optString(NativeDecoder.decodeString(new byte[0], 34));
		if (JSONObject.NULL.toString().equals(downloadparams.mAppName)) 
			downloadparams.mAppName = "";
		downloadparams.mPkgname = jsonobject.optString(StringDecryptor.decryptString(new byte[0], 18));
		if (JSONObject.NULL.toString().equals(downloadparams.mPkgname)) 
			downloadparams.mPkgname = "";
		downloadparams.mVersion = jsonobject.optString(NativeDecoder.decodeString(new byte[0], 241));
		if (JSONObject.NULL.toString().equals(downloadparams.mVersion)) 
			downloadparams.mVersion = "";
		downloadparams.mVersionCode = jsonobject.optString(StringDecryptor.decryptString(new byte[0], 123));
		if (JSONObject.NULL.toString().equals(downloadparams.mVersionCode)) 
			downloadparams.mVersionCode = "";
		// optLong parses a numeric string such as "1024" to 1024, while a missing key or a
		// non-number gives 0.
		downloadparams.mAppSize = jsonobject.optLong(NativeDecoder.decodeString(new byte[0], 188));
		downloadparams.mFileMd5 = jsonobject.optString(StringDecryptor.decryptString(new byte[0], 187));
		if (JSONObject.NULL.toString().equals(downloadparams.mFileMd5)) 
			downloadparams.mFileMd5 = "";
		downloadparams.mFileUrl = jsonobject.optString(StringDecryptor.decryptString(new byte[0], 245));
		if (JSONObject.NULL.toString().equals(downloadparams.mFileUrl)) 
			downloadparams.mFileUrl = "";
		downloadparams.mAppIcon = jsonobject.optString(NativeDecoder.decodeString(new byte[0], 212));
		if (JSONObject.NULL.toString().equals(downloadparams.mAppIcon)) 
			downloadparams.mAppIcon = "";
		downloadparams.mShortDesc = jsonobject.optString(NativeDecoder.decodeString(new byte[0], 13));
		if (JSONObject.NULL.toString().equals(downloadparams.mShortDesc)) 
			downloadparams.mShortDesc = "";
		// optInt gives 0 for missing or non-numeric values, the same value toJson treats as unset.
		downloadparams.mTaskId = jsonobject.optInt(StringDecryptor.decryptString(new byte[0], 139));
		downloadparams.filePath = jsonobject.optString(StringDecryptor.decryptString(new byte[0], 190));
		if (JSONObject.NULL.toString().equals(downloadparams.filePath)) 
			downloadparams.filePath = "";
		// Both flags read false when their key is missing or not a boolean.
		downloadparams.requestInstallPermission = jsonobject.optBoolean(StringDecryptor.decryptString(new byte[0], 134));
		downloadparams.downloadEnablePause = jsonobject.optBoolean(NativeDecoder.decodeString(new byte[0], 177));
		downloadparams.downloadPlace = jsonobject.optInt(NativeDecoder.decodeString(new byte[0], 44));
	}

	private static JSONObject toJson(DownloadParams downloadparams, JSONObject jsonobject) {
		// Callers may pass null to get a fresh object back.
		if (jsonobject == null) 
			jsonobject = new JSONObject();
		String downloadid = downloadparams.mDownloadid;
		// Null and empty strings add no key, matching the "" fromJson produces for absent keys;
		// e.g. mAppName "" writes nothing, and reading that object back sets mAppName to "" again.
		if (downloadid != null && !downloadid.equals("")) 
			JsonUtils.putValue(jsonobject, NativeDecoder.decodeString(new byte[0], 1), downloadparams.mDownloadid);
		String appName = downloadparams.mAppName;
		if (appName != null && !appName.equals("")) 
			JsonUtils.putValue(jsonobject, NativeDecoder.decodeString(new byte[0], 94), downloadparams.mAppName);
		String pkgname = downloadparams.mPkgname;
		if (pkgname != null && !pkgname.equals("")) 
			JsonUtils.putValue(jsonobject, StringDecryptor.decryptString(new byte[0], 124), downloadparams.mPkgname);
		String mVersion = downloadparams.mVersion;
		if (mVersion != null && !mVersion.equals("")) 
			JsonUtils.putValue(jsonobject, NativeDecoder.decodeString(new byte[0], 15), downloadparams.mVersion);
		String mVersionCode = downloadparams.mVersionCode;
		if (mVersionCode != null && !mVersionCode.equals("")) 
			JsonUtils.putValue(jsonobject, StringDecryptor.decryptString(new byte[0], 19), downloadparams.mVersionCode);
		// A zero size is left out; optLong on the missing key returns 0, so the value survives the
		// round trip.
		if (downloadparams.mAppSize != 0L) 
			JsonUtils.putValue(jsonobject, NativeDecoder.decodeString(new byte[0], 2), downloadparams.mAppSize);
		String mFileMd5 = downloadparams.mFileMd5;
		if (mFileMd5 != null && !mFileMd5.equals("")) 
			JsonUtils.putValue(jsonobject, StringDecryptor.decryptString(new byte[0], 46), downloadparams.mFileMd5);
		String mFileUrl = downloadparams.mFileUrl;
		if (mFileUrl != null && !mFileUrl.equals("")) 
			JsonUtils.putValue(jsonobject, NativeDecoder.decodeString(new byte[0], 42), downloadparams.mFileUrl);
		String mAppIcon = downloadparams.mAppIcon;
		if (mAppIcon != null && !mAppIcon.equals("")) 
			JsonUtils.putValue(jsonobject, NativeDecoder.decodeString(new byte[0], 63), downloadparams.mAppIcon);
		String mShortDesc = downloadparams.mShortDesc;
		if (mShortDesc != null && !mShortDesc.equals("")) 
			JsonUtils.putValue(jsonobject, StringDecryptor.decryptString(new byte[0], 46), downloadparams.mShortDesc);
		// Zero task ids are skipped for the same reason as the size.
		if (downloadparams.mTaskId != 0) 
			JsonUtils.putValue(jsonobject, StringDecryptor.decryptString(new byte[0], 53), downloadparams.mTaskId);
		String filePath = downloadparams.filePath;
		if (filePath != null && !filePath.equals("")) 
			JsonUtils.putValue(jsonobject, StringDecryptor.decryptString(new byte[0], 211), downloadparams.filePath);
		// Only true is written, since false is what optBoolean returns when reading the missing
		// key.
		if (downloadparams.requestInstallPermission) 
			JsonUtils.putValue(jsonobject, StringDecryptor.decryptString(new byte[0], 84), downloadparams.requestInstallPermission);
		if (downloadparams.downloadEnablePause) 
			JsonUtils.putValue(jsonobject, StringDecryptor.decryptString(new byte[0], 194), downloadparams.downloadEnablePause);
		// Zero is not written, as optInt restores it on read.
		if (downloadparams.downloadPlace != 0) 
			JsonUtils.putValue(jsonobject, StringDecryptor.decryptString(new byte[0], 113), downloadparams.downloadPlace);
		// When the caller passed an object in, its keys not written here stay beside the new ones.
		return jsonobject;
	}
}
