package app.binding2;

import com.Oo.o.Oo.NativeDecoder;
import com.google.gson.annotations.SerializedName;

import app.common.text.StringDecryptor;

public final class ConfigItem {

	@SerializedName("n")
	private String name = "";

	@SerializedName("v")
	private String value = "";

	@SerializedName("p")
	private String path = "";

	@SerializedName("s")
	private boolean enabled;

	public final String getName() {
		return name;
	}

	public final void setValue(String value) {
		this.value = value;
	}

	public final String getPath() {
		return path;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final void setPath(String path) {
		this.path = path;
	}

	public final boolean isEnabled() {
		return this.enabled;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getValue() {
		return value;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(StringDecryptor.decryptString(new byte[]{}, 120));
		sb.append(this.name);
		sb.append(StringDecryptor.decryptString(new byte[]{}, 8));
		sb.append(this.path);
		sb.append(NativeDecoder.decodeString(new byte[]{}, 73));
		sb.append(this.value);
		sb.append(StringDecryptor.decryptString(new byte[]{}, 211));
		sb.append(this.enabled);
		sb.append("]");
		return sb.toString();
	}

}
