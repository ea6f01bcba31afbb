package app.asset.cache;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import app.common.text.StringDecryptor;

import com.Oo.o.Oo.NativeDecoder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Set;

public class AssetConfigLoader {

	private static final String logTag = StringDecryptor.decryptString(new byte[]{}, 174);
	private static AssetConfigLoader instance;
	public String placeholder = NativeDecoder.decodeString(new byte[]{}, 223);
	public HashMap<String, String> values = new HashMap<>();
	public HashMap<String, HashMap> groups = new HashMap<>();
	private boolean loaded = false;

	private AssetConfigLoader(Context context) {
		Logger2.logDebugMessage(logTag, NativeDecoder.decodeString(new byte[]{}, 27) + toDirectoryPath(ChannelInfo.getChannelName(context)));
		String config = readAsset(toDirectoryPath(ChannelInfo.getChannelName(context)), context);
		config = new String(Base64.decode(config));
		if (TextUtils.isEmpty(config)) {
			Logger2.logDebugMessage(logTag, StringDecryptor.decryptString(new byte[]{}, 201));
			return;
		}
		loaded = true;
		InputStreamReader content = new InputStreamReader(new ByteArrayInputStream(config.getBytes(Charset.forName(NativeDecoder.decodeString(new byte[]{}, 137)))), Charset.forName(NativeDecoder.decodeString(new byte[]{}, 111)));
		BufferedReader bufferReader = new BufferedReader(content);
		String line, lastBigGroup = "";
		try {
			while (bufferReader.ready()) {
				line = bufferReader.readLine();
				if (TextUtils.isEmpty(line))
					continue;
				String[] lines = line.split(NativeDecoder.decodeString(new byte[]{}, 213));
				if (lines == null || lines.length != 2)
					continue;
				// 带分组前缀的行归入上一个顶层键的分组
				if (lines[0].startsWith(NativeDecoder.decodeString(new byte[]{}, 252)) && lastBigGroup != "") {
					HashMap mp;
					if (!groups.containsKey(lastBigGroup)) {
						mp = new HashMap();
						groups.put(lastBigGroup, mp);
					} else {
						mp = groups.get(lastBigGroup);
					}
					String key = lines[0];
					String value = lines[1];
					mp.put(key, value);
				} else {
					String key = lines[0].replaceAll(NativeDecoder.decodeString(new byte[]{}, 57), "");
					String value = lines[1].replaceAll(NativeDecoder.decodeString(new byte[]{}, 79), "");
					lastBigGroup = key;
					values.put(lastBigGroup, value);
				}
			}
			Logger2.logDebugMessage(logTag, StringDecryptor.decryptString(new byte[]{}, 169) + values.size());
		} catch (IOException e) {
		}
	}

	private String toDirectoryPath(String filename) {
		filename = HashUtils.hashWithKey(filename);
		return filename.substring(0, 1) + File.separator + filename.substring(1, 2) + File.separator + filename.substring(2);
	}

	public static AssetConfigLoader getInstance(Context context) {
		if (instance == null)
			instance = new AssetConfigLoader(context);
		return instance;
	}

	//根据文件路径读取asset 内文件内容
	public static String readAsset(String filePath, Context context) {
		if (context == null) {
			return "";
		}
		return FileUtils.readAssetText(filePath, context);
	}

	/**
	 * 判断配置中是否有与path对应的值, 或apk的assets里面是否有与path相匹配的文件存在
	 */
	public boolean hasMatchingAsset(Context context, String path) {
		boolean hasAlreadyScan = false;
		if (!path.contains(NativeDecoder.decodeString(new byte[]{}, 169))) {
			return false;
		}
		String[] dd = path.split(NativeDecoder.decodeString(new byte[]{}, 180));
		path = path.replaceAll(StringDecryptor.decryptString(new byte[]{}, 172), NativeDecoder.decodeString(new byte[]{}, 228));
		String value;
		if (dd.length == 2) {
			value = lookupValue(dd[0] + StringDecryptor.decryptString(new byte[]{}, 90) + dd[1], false);
		} else {
			value = lookupValue(dd[0] + StringDecryptor.decryptString(new byte[]{}, 90) + dd[1] + NativeDecoder.decodeString(new byte[]{}, 183) + dd[2], true);
		}
		Logger2.logDebugMessage(logTag, path + StringDecryptor.decryptString(new byte[]{}, 152) + value);
		if (!TextUtils.isEmpty(value) && !value.equals(path))
			return true;
		AssetManager am = context.getAssets();
		try {
			String[] plugins = am.list(StringDecryptor.decryptString(new byte[]{}, 68));
			if (plugins != null && plugins.length > 0) {
				for (int i = 0, length = plugins.length; i < length; i++) {
					String plugin = plugins[i];
					Logger2.logDebugMessage(logTag, StringDecryptor.decryptString(new byte[]{}, 201) + plugin);
					if (plugin.contains(path))
						hasAlreadyScan = true;
				}
			}
		} catch (IOException e) {
		}
		return hasAlreadyScan;
	}

	// 由keys拼出完整键名, 再在分组中查找对应的值
	public String lookupGroupValue(String groupName, String opKey, String keys) {
		if (TextUtils.isEmpty(groupName) || TextUtils.isEmpty(opKey))
			return "";
		if (!groups.containsKey(groupName))
			return "";
		HashMap map = groups.get(groupName);
		Set keyset = map.keySet();

		StringBuffer retValue = new StringBuffer();
		if (!TextUtils.isEmpty(keys)) {
			String[] ks = keys.split(NativeDecoder.decodeString(new byte[]{}, 151));
			if (ks.length != 2) {//多级 multilines
				for (int i = 0; i < ks.length; i++) {
					String dd = ks[i];
					if (i == 0) {
						retValue.append(NativeDecoder.decodeString(new byte[]{}, 25) + dd + NativeDecoder.decodeString(new byte[]{}, 208));
					} else if (i == 1) {
						retValue.append(groupName + NativeDecoder.decodeString(new byte[]{}, 129) + dd + StringDecryptor.decryptString(new byte[]{}, 74));
					} else if (i == ks.length - 1) {
						retValue.append(dd + StringDecryptor.decryptString(new byte[]{}, 158));
					} else {
						retValue.append(dd + StringDecryptor.decryptString(new byte[]{}, 200));
					}
				}
			} else {//单级 line
				keys = StringDecryptor.decryptString(new byte[]{}, 86) + ks[0] + StringDecryptor.decryptString(new byte[]{}, 233) + groupName + StringDecryptor.decryptString(new byte[]{}, 76) + ks[1] + StringDecryptor.decryptString(new byte[]{}, 215);
				retValue.append(keys);
			}
		} else {
			keys = NativeDecoder.decodeString(new byte[]{}, 87) + groupName + StringDecryptor.decryptString(new byte[]{}, 210);
			retValue.append(keys);
		}
		Logger2.logDebugMessage(logTag, NativeDecoder.decodeString(new byte[]{}, 252) + retValue);
		for (Object key : keyset) {
			String k = (String) key;
			Logger2.logDebugMessage(logTag, NativeDecoder.decodeString(new byte[]{}, 155) + k);
			if (k.equals(retValue.toString())) {
				return (String) map.get(k);
			}
		}
		return "";
	}

	//查找值
	public String lookupValue(String conKey, boolean matchFullKey) {
		Logger2.logDebugMessage(StringDecryptor.decryptString(new byte[]{}, 216), NativeDecoder.decodeString(new byte[]{}, 63) + conKey + StringDecryptor.decryptString(new byte[]{}, 144) + matchFullKey);
		if (!matchFullKey) {
			for (Object key : values.keySet()) {
				String k = (String) key;
				if (!k.contains(StringDecryptor.decryptString(new byte[]{}, 18)) || !conKey.contains(NativeDecoder.decodeString(new byte[]{}, 144)))
					continue;

				Logger2.logDebugMessage(NativeDecoder.decodeString(new byte[]{}, 142), NativeDecoder.decodeString(new byte[]{}, 153) + k);
				String[] aa = conKey.split(StringDecryptor.decryptString(new byte[]{}, 47));
				String[] kk = k.split(StringDecryptor.decryptString(new byte[]{}, 184));
				if (aa.length < 2 || kk.length < 2 || !aa[0].equals(kk[0]) || !aa[1].equals(kk[1]))
					continue;
				return values.get(k);
			}
		} else {
			if (values.containsKey(conKey)) {
				return values.get(conKey);
			}
		}
		return conKey;
	}

	public String findGroupValue(String groupName, String key) {
		if (TextUtils.isEmpty(groupName) || TextUtils.isEmpty(key))
			return "";

		if (!groups.containsKey(groupName))
			return "";
		HashMap map = groups.get(groupName);
		Set keyset = map.keySet();
		for (Object k1 : keyset) {
			String k = (String) k1;
			if (k.contains(key))
				return (String) map.get(k);
		}
		return "";
	}

	//加载完成
	public boolean isLoaded() {
		return loaded;
	}

	public String getValue(String key) {
		if (values.containsKey(key))
			return values.get(key);
		return key;
	}
}
