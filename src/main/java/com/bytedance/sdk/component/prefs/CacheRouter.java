/*
 * Chooses how a key-value map is read from or written to a file, based on the file name's suffix
 * and on whether a non-empty companion properties file exists. Reads go to the properties reader,
 * to the map-file reader when it reports ready, or to the XML reader otherwise, and a name
 * matching neither checked suffix yields an empty concurrent map. Writes always go through the
 * properties writer. Each reader and writer gets the same codec, and key encryption is fixed to
 * false.
 */
package com.bytedance.sdk.component.prefs;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.service.codec.CacheConfig;
import com.bytedance.sdk.component.prefs.FileStorage;
import com.bytedance.sdk.component.prefs.MapFileWriter;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.common.text.StringDecryptor;

public class CacheRouter implements FileStorage, MapFileWriter {

	private final CacheConfig codec;
	private final boolean encryptKeys;
	
	public CacheRouter(CacheConfig config) {
		codec = config;
		encryptKeys = false;
	}

	@Override
	public Map<String, Object> loadFromFile(File file) {
		if(file.getName().endsWith(StringDecryptor.decryptString(new byte[]{}, 200))) {
			PropertiesCache cache = new PropertiesCache(codec, encryptKeys);
			return cache.loadFromFile(file);
		} else {
			// The companion file is the original name plus a decoded suffix, and it is preferred
			// only when it has content, so a zero-length leftover falls back to the original
			// format.
			File propFile = new File(file.getParent(), file.getName() + NativeDecoder.decodeString(new byte[]{}, 245));
			if(propFile.exists() && propFile.length() > 0) {
				return new PropertiesCache(codec, encryptKeys)
					.loadFromFile(propFile);
			} else {
				if(file.getName().endsWith(StringDecryptor.decryptString(new byte[]{}, 163))) {
					if(MapFileCache.isReady()) {
						MapFileCache cache =
						new MapFileCache(codec, encryptKeys);
						return cache.readMap(file);
					} else {
						XmlMapStore cache = new XmlMapStore(codec, encryptKeys);
						return cache.read(file);
					}
				} else {
					return new ConcurrentHashMap<String, Object>();
				}
			}
		}
	}

	@Override
	public void saveToFile(Map<String, Object> kvMap, 
	File file) throws IOException {
		if(!file.getName().endsWith(StringDecryptor.decryptString(new byte[]{}, 103))) {
			file = new File(file.getParent(), 
				file.getName() + StringDecryptor.decryptString(new byte[]{}, 196));
		}
		// Restricts read permission to the owner before the map is written.
		file.setReadable(true, true);
		new PropertiesCache(codec, encryptKeys).saveToFile(kvMap, file);
	}
}
