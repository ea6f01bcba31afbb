/*
 * Stores a map as a java.util.Properties file in which each key carries a type-tag prefix and each
 * value may pass through a CacheConfig codec. saveToFile tags keys by the value's runtime type,
 * encrypts with the constructor codec and records that codec's version. loadFromFile reads the
 * version first, lets applyVersion pick the matching codec, then decrypts and splits each key to
 * rebuild typed values. Any read failure deletes the file and reports it.
 */
package com.bytedance.sdk.component.prefs;

import android.text.TextUtils;
import android.util.Pair;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.service.CacheProvider;
import com.bytedance.sdk.component.service.ConfigEntry;
import com.bytedance.sdk.component.service.codec.CacheConfig;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.prefs.FileStorage;
import com.bytedance.sdk.component.prefs.MapFileWriter;
import com.bytedance.sdk.openadsdk.ats.AutoService;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PropertiesCache implements FileStorage, MapFileWriter {
	
	/**
	 * Codec for every write; it is never replaced after construction.
	 */
	private final CacheConfig defaultCodec;
	private final boolean isEncryption;
	/**
	 * Codec for decrypting on load; applyVersion may replace it or set it to null, and that change
	 * persists for later loads on this instance.
	 */
	private CacheConfig currentCodec;
	
	public PropertiesCache(CacheConfig codec, boolean isEncryption) {
		currentCodec = codec;
		defaultCodec = codec;
		this.isEncryption = isEncryption;
	}

	// Splits a stored key into its type tag and the plain key.
	private Pair<String, String> getType(String key) {
		// A key is split only when it contains the first decoded marker; String.split treats the
		// second decoded string as a regex, and only parts 0 and 1 are kept, so text after a
		// second separator is dropped.
		String type = StringDecryptor.decryptString(new byte[]{}, 33);
		if(key.contains(type)) {
			type = NativeDecoder.decodeString(new byte[]{}, 240);
			String[] split = key.split(type);
			if(split.length >= 2) {
				return new Pair<>(split[0], split[1]);
			}
		}
		// Keys without a usable tag get a decoded default type and are kept whole.
		return new Pair<>(StringDecryptor.decryptString(new byte[]{}, 26), key);
	}
	
	private void applyVersion(String vs) {
		int version = 0;
		if(!TextUtils.isEmpty(vs)) {
			try {
				version = Integer.parseInt(vs);
			} catch(Throwable ex) {
			}
		}
		// Empty or unparseable version text leaves 0, which clears the codec so values load as
		// stored.
		if(version == 0) {
			currentCodec = null;
			return;
		}
		// For example, if the file records 2 and the current codec is version 1, the provider's
		// config for 2 is used; if there is no provider or no config, the current codec stays.
		if(currentCodec == null || currentCodec.getVersion() != version) {
			CacheProvider cacheProvider =
				AutoService.get(CacheProvider.class);
			if(cacheProvider != null) {
				CacheConfig codec = cacheProvider.getConfig(version);
				if(codec != null) {
					currentCodec = codec;
				}
			}
		}
	}
	
	@Override
	public Map<String, Object> loadFromFile(File file) {
		// Returns null, not an empty map, for a missing or unreadable file.
		if(file == null || !file.exists()) {
			return null;
		}
		
		if(!file.canRead()) {
			String logTag = StringDecryptor.decryptString(new byte[]{}, 44);
			
			String tips = new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 73)).append(file).toString();
			Logger2.log(logTag, tips);
			return null;
		}
		
		Properties prop = new Properties();
		FileReader inputStream = null;
		
		try {
			inputStream = new FileReader(file);
			prop.load(inputStream);
			
			// The version is applied before the loop because every value's decryption depends on
			// the codec it selects.
			Object vs = prop.get(StringDecryptor.decryptString(new byte[]{}, 168));
			if(vs != null) {
				applyVersion(String.valueOf(vs));
			}
			
			Enumeration<?> propertyNames = prop.propertyNames();
			Map<String, Object> retMap = new ConcurrentHashMap<>(prop.size());
			while(propertyNames.hasMoreElements()) {
				String key = (String) propertyNames.nextElement();
				String value = prop.getProperty(key);
				if(key != null) {
					// Entries whose key starts with a decoded reserved prefix are left out of the
					// result.
					if(key.startsWith(NativeDecoder.decodeString(new byte[]{}, 106))) {
						continue;
					}
					// Keys are decrypted before the type split because saving adds the tag before
					// encrypting.
					if(isEncryption) {
						key = currentCodec.decrypt(key);
					}
					if(currentCodec != null) {
						value = currentCodec.decrypt(value);
					}
					
					Pair<String, String> kv = getType(key);
					key = (String) kv.second;
					String type = (String) kv.first;
					
					String typeInt = NativeDecoder.decodeString(new byte[]{}, 197);
					String typeFloat = NativeDecoder.decodeString(new byte[]{}, 202);
					String typeBool = StringDecryptor.decryptString(new byte[]{}, 103);
					String typeLong = StringDecryptor.decryptString(new byte[]{}, 192);
					String typeStringSet = StringDecryptor.decryptString(new byte[]{}, 229);
					// A parse failure throws into the catch below; for example, "abc" under the
					// long tag raises NumberFormatException, the file is deleted and null is
					// returned.
					if(type.equals(typeLong)) {
						retMap.put(key, Long.parseLong(value));
					} else if(type.equals(typeInt)) {
						retMap.put(key, Integer.parseInt(value));
					} else if(type.equals(typeBool)) {
						retMap.put(key, Boolean.parseBoolean(value));
					} else if(type.equals(typeFloat)) {
						retMap.put(key, Float.parseFloat(value));
					} else if(type.equals(typeStringSet)) {
						JSONArray jsonArray = new JSONArray(value);
						// Sizing to length / 0.75 avoids rehashing; for example, 3 items give
						// capacity 4.
						Set<String> set = new HashSet<>((int) (jsonArray.length() / 0.75));
						for(int i = 0; i < jsonArray.length(); i++) {
							set.add(jsonArray.optString(i));
						}
						retMap.put(key, set);
					} else {
						retMap.put(key, value);
					}
				}
			}
			// Closed here because the finally below belongs only to the failure path.
			try {
				inputStream.close();
			} catch(Throwable ex) {
			}
			return retMap;
		} catch(Throwable ex) {
			try {
				// Any Throwable while reading deletes the file; the report carries the path and
				// whether deletion succeeded, and the method then falls through to return null.
				boolean deleted = file.delete();
				ConfigEntry logReportLinkImpl = AutoService.get(ConfigEntry.class);
				if(logReportLinkImpl != null) {
					JSONObject json = new JSONObject();
					try {
						json.put(StringDecryptor.decryptString(new byte[]{}, 19),
							file.getAbsolutePath());
						json.put(StringDecryptor.decryptString(new byte[]{}, 78),
							deleted);
						json.put(StringDecryptor.decryptString(new byte[]{}, 61),
							NativeDecoder.decodeString(new byte[]{}, 246));
						json.put(StringDecryptor.decryptString(new byte[]{}, 144),
							NativeDecoder.decodeString(new byte[]{}, 71));
					} catch(JSONException e) {
					}
					logReportLinkImpl.report(NativeDecoder.decodeString(new byte[]{}, 165), json, ex);
				}
				
				String logTag = NativeDecoder.decodeString(new byte[]{}, 180);
				String delTips = new StringBuilder(
					StringDecryptor.decryptString(new byte[]{}, 230))
						.append(deleted)
						.append(NativeDecoder.decodeString(new byte[]{}, 95))
						.append(file.getAbsolutePath())
						.toString();
				Logger2.log(logTag, delTips, ex);
			} finally {
				if(inputStream != null) {
					try {
						inputStream.close();
					} catch(Throwable closeEx) {
					}
				}
			}
		}
		
		return null;
	}
	
	@Override
	public void saveToFile(Map<String, Object> kv, File file)
	throws IOException {
		// A null file is a no-op, and a null map still writes a file holding only the version
		// entry.
		if(file == null) {
			return;
		}
		
		if(kv == null) {
			kv = new HashMap<>();
		}
		file.getParentFile().mkdirs();
		try {
			// Failure here is ignored because FileWriter below creates or truncates the file
			// anyway.
			file.createNewFile();
		} catch(IOException e) {
		}
		Properties properties = new Properties();
		Iterator<Entry<String, Object>> iterator = kv.entrySet().iterator();
		while(iterator.hasNext()) {
			Map.Entry<String, Object> entry = iterator.next();
			String key = entry.getKey();
			Object value = entry.getValue();
			if(key == null) {
				continue;
			}
			
			// Prefix the key with a tag for the value type.
			if(entry.getValue() instanceof Set) {
				String stringSetType = StringDecryptor.decryptString(new byte[]{}, 201);
				JSONArray jsonArray = new JSONArray();
				// Unchecked cast: a set holding non-String elements throws ClassCastException in
				// the loop.
				Set<String> stringSet = (Set<String>) entry.getValue();
				for(String item : stringSet) {
					jsonArray.put(item);
				}
				key = stringSetType.concat(String.valueOf(key));
				value = jsonArray.toString();
			} else if(entry.getValue() instanceof Boolean) {
				key = StringDecryptor.decryptString(new byte[]{}, 139).concat(String.valueOf(key));
			} else if(entry.getValue() instanceof Integer) {
				key = NativeDecoder.decodeString(new byte[]{}, 249).concat(String.valueOf(key));
			} else if(entry.getValue() instanceof Long) {
				key = StringDecryptor.decryptString(new byte[]{}, 85).concat(String.valueOf(key));
			} else if(entry.getValue() instanceof Float) {
				key = NativeDecoder.decodeString(new byte[]{}, 224).concat(String.valueOf(key));
			} else if(entry.getValue() instanceof Double) {
				key = NativeDecoder.decodeString(new byte[]{}, 249).concat(String.valueOf(key));
			} else {
				key = StringDecryptor.decryptString(new byte[]{}, 211).concat(String.valueOf(key));
			}
			
			// A null value matches no type branch and is written as the text "null" under the
			// default tag.
			String v = String.valueOf(value);
			if(isEncryption) {
				key = defaultCodec.encrypt(key);
			}
			// Writes always use the constructor codec, not currentCodec, so a file loaded under
			// another version is rewritten in this one.
			final CacheConfig codec = defaultCodec;
			if(codec != null) {
				v = codec.encrypt(String.valueOf(v));
			}
			properties.put(key, v);
		}
		
		FileWriter fileWriter = null;
		try {
			fileWriter = new FileWriter(file);
			String query = StringDecryptor.decryptString(new byte[]{}, 213);
			String key = StringDecryptor.decryptString(new byte[]{}, 237);
			// Store the codec version so the file can be read back with it.
			if(defaultCodec != null) {
				// Without a codec, the version entry holds a decoded default string instead.
				query = String.valueOf(defaultCodec.getVersion());
			}
			properties.put(key, query);
			properties.store(fileWriter, null);
			fileWriter.flush();
		} finally {
			if(fileWriter != null) {
				try {
					fileWriter.close();
				} catch(Exception ex) {
				}
			}
		}
	}
}
