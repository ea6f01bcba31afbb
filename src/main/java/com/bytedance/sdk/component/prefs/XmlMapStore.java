/*
 * Loads a flat key/value map from an XML file and saves one back, with typed elements for strings,
 * ints, longs, floats, booleans and string sets. read walks the document with a pull parser,
 * collects a raw map from elements it recognises, then passes it through ValueCodec.decode. write
 * first runs ValueCodec.encode and serializes that output under a single root element. The cipher
 * and encrypted flag are fixed at construction and are the only shared state; the same pair is
 * handed to the codec on both paths.
 */
package com.bytedance.sdk.component.prefs;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import android.util.Xml;

import com.bytedance.sdk.component.crypto.cipher.Cipher;
import com.bytedance.sdk.component.prefs.MapReader;
import com.bytedance.sdk.component.prefs.MapWriter;
import com.bytedance.sdk.component.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;


import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Reads and writes a key/value map as an XML file, passing the values through a codec on the way.
 */
public class XmlMapStore implements MapReader, MapWriter {
	/**
	 * Never used directly here; it is only forwarded to ValueCodec on read and write.
	 */
	private final Cipher cipher;
	private final boolean encrypted;
	/**
	 * The one-argument form leaves encrypted false, so the codec always receives false for stores
	 * built this way.
	 */
	public XmlMapStore(final Cipher cipher) {
		this.cipher = cipher;
		this.encrypted = false;
	}

	public XmlMapStore(Cipher cipher, boolean encrypted) {
		this.cipher = cipher;
		this.encrypted = encrypted;
	}

	/**
	 * A missing or unreadable file gives an empty map, never null, and skips the codec entirely.
	 * Parse errors are swallowed, so entries parsed before the failure are kept and still go
	 * through decode.
	 */
	@Override public Map<String, Object> read(final File file) {
		final Map<String, Object> result = new HashMap<>();

		if (!file.exists()) {
			return result;
		}

		if (!file.canRead()) {
			Logger.error(StringDecryptor.decrypt(new byte[]{}, 183), NativeDecoder.decode(new byte[]{}, 6) + file);
			return result;
		}

		InputStream in = null;
		try {
			in = new FileInputStream(file);
			XmlPullParser parser = Xml.newPullParser();
			// Passing null as the encoding lets the pull parser work out the encoding from the
			// document itself.
			parser.setInput(in, null);

			int eventType = parser.getEventType();
			// Every event is visited, but only start tags matching one of the six names produce
			// entries; the root and any other element are passed over.
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					String tag = parser.getName();
					if (StringDecryptor.decrypt(new byte[]{}, 119).equals(tag)
							|| NativeDecoder.decode(new byte[]{}, 196).equals(tag)
							|| NativeDecoder.decode(new byte[]{}, 131).equals(tag)
							|| StringDecryptor.decrypt(new byte[]{}, 221).equals(tag)
							|| NativeDecoder.decode(new byte[]{}, 228).equals(tag)
							|| NativeDecoder.decode(new byte[]{}, 216).equals(tag)) {
						// Entries without a name attribute, or whose value readValue returns as
						// null, are dropped. A later entry with the same name replaces an earlier
						// one.
						String name = parser.getAttributeValue(null, StringDecryptor.decrypt(new byte[]{}, 49));
						Object value = readValue(parser, tag);
						if (name != null && value != null) {
							result.put(name, value);
						}
					}
				}
				// After nextText inside readValue the parser sits on the element's end tag, so
				// advancing from here moves on correctly.
				eventType = parser.next();
			}
		} catch (Exception ignored) {
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException ignored) {
			}
		}

		// The decoded map returned here, not the raw parsed one, is what callers see.
		com.bytedance.sdk.component.prefs.codec.ValueCodec decoder = new com.bytedance.sdk.component.prefs.codec.ValueCodec();
		return decoder.decode(result, cipher, encrypted);
	}

	/**
	 * Maps the tag to a Java value: the string tag returns the element text, and the scalar tags
	 * parse one attribute. A missing or bad int, long or float attribute throws, which ends
	 * parsing in read's catch with earlier entries kept. A missing boolean attribute yields false.
	 */
	private Object readValue(XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
		if (tag.equals(NativeDecoder.decode(new byte[]{}, 222))) {
			return parser.nextText();
		}
		if (tag.equals(NativeDecoder.decode(new byte[]{}, 104))) {
			return Integer.parseInt(parser.getAttributeValue(null, NativeDecoder.decode(new byte[]{}, 38)));
		}
		if (tag.equals(NativeDecoder.decode(new byte[]{}, 7))) {
			return Long.parseLong(parser.getAttributeValue(null, StringDecryptor.decrypt(new byte[]{}, 203)));
		}
		if (tag.equals(NativeDecoder.decode(new byte[]{}, 132))) {
			return Float.parseFloat(parser.getAttributeValue(null, NativeDecoder.decode(new byte[]{}, 251)));
		}
		if (tag.equals(NativeDecoder.decode(new byte[]{}, 180))) {
			return Boolean.parseBoolean(parser.getAttributeValue(null, NativeDecoder.decode(new byte[]{}, 87)));
		}
		if (tag.equals(StringDecryptor.decrypt(new byte[]{}, 131))) {
			return readStringSet(parser);
		}
		// Null here tells read to store nothing for this element.
		return null;
	}

	/**
	 * Called while positioned on the set's start tag. It loops until the matching end tag, adding
	 * the text of each item child. Duplicate items collapse in the HashSet, and an element with no
	 * items yields an empty set.
	 */
	private Set<String> readStringSet(XmlPullParser parser) throws XmlPullParserException, IOException {
		Set<String> items = new HashSet<>();
		int eventType = parser.getEventType();

		while (!(eventType == XmlPullParser.END_TAG && NativeDecoder.decode(new byte[]{}, 147).equals(parser.getName()))) {
			if (eventType == XmlPullParser.START_TAG && NativeDecoder.decode(new byte[]{}, 221).equals(parser.getName())) {
				// nextText leaves the parser on the item's end tag, so the following next call
				// continues with the next sibling.
				items.add(parser.nextText());
			}
			eventType = parser.next();
		}
		return items;
	}

	/**
	 * Dispatch is by runtime type; null and any other type are skipped without output. Set
	 * elements are cast to String when the set is written.
	 */
	private void writeValue(final String name, final Object value, XmlSerializer serializer) throws IOException {
		if (value instanceof String) {
			serializer.startTag(null, NativeDecoder.decode(new byte[]{}, 23));
			serializer.attribute(null, StringDecryptor.decrypt(new byte[]{}, 215), name);
			// Only text content is escaped; the name attribute is left to the serializer.
			serializer.text(escapeXml((String) value));
			serializer.endTag(null, NativeDecoder.decode(new byte[]{}, 118));
		} else if (value instanceof Integer) {
			writeInt(name, (int) value, serializer);
		} else if (value instanceof Long) {
			writeLong(name, (long) value, serializer);
		} else if (value instanceof Float) {
			writeFloat(name, (float) value, serializer);
		} else if (value instanceof Double) {
			writeDouble(name, (double) value, serializer);
		} else if (value instanceof Boolean) {
			writeBoolean(name, (boolean) value, serializer);
		} else if (value instanceof Set) {
			writeStringSet(name, (Set) value, serializer);
		}
	}

	/**
	 * Each scalar writer emits one empty element with a name attribute and a value attribute built
	 * by toString, e.g. 42 becomes "42" and 1.5f becomes "1.5".
	 */
	private void writeInt(final String name, final int value, XmlSerializer serializer) throws IOException {
		serializer.startTag(null, StringDecryptor.decrypt(new byte[]{}, 39));
		serializer.attribute(null, StringDecryptor.decrypt(new byte[]{}, 63), name);
		serializer.attribute(null, StringDecryptor.decrypt(new byte[]{}, 11), Integer.toString(value));
		serializer.endTag(null, NativeDecoder.decode(new byte[]{}, 56));
	}

	private void writeLong(final String name, final long value, XmlSerializer serializer) throws IOException {
		serializer.startTag(null, NativeDecoder.decode(new byte[]{}, 218));
		serializer.attribute(null, StringDecryptor.decrypt(new byte[]{}, 36), name);
		serializer.attribute(null, NativeDecoder.decode(new byte[]{}, 197), Long.toString(value));
		serializer.endTag(null, NativeDecoder.decode(new byte[]{}, 203));
	}

	private void writeFloat(final String name, final float value, XmlSerializer serializer) throws IOException {
		serializer.startTag(null, StringDecryptor.decrypt(new byte[]{}, 227));
		serializer.attribute(null, StringDecryptor.decrypt(new byte[]{}, 167), name);
		serializer.attribute(null, StringDecryptor.decrypt(new byte[]{}, 91), Float.toString(value));
		serializer.endTag(null, NativeDecoder.decode(new byte[]{}, 229));
	}

	private void writeDouble(final String name, double value, XmlSerializer serializer) throws IOException {
		serializer.startTag(null, StringDecryptor.decrypt(new byte[]{}, 203));
		serializer.attribute(null, NativeDecoder.decode(new byte[]{}, 203), name);
		serializer.attribute(null, StringDecryptor.decrypt(new byte[]{}, 14), Double.toString(value));
		serializer.endTag(null, StringDecryptor.decrypt(new byte[]{}, 90));
	}

	private void writeBoolean(final String name, final boolean value, XmlSerializer serializer) throws IOException {
		serializer.startTag(null, NativeDecoder.decode(new byte[]{}, 143));
		serializer.attribute(null, NativeDecoder.decode(new byte[]{}, 58), name);
		serializer.attribute(null, StringDecryptor.decrypt(new byte[]{}, 121), Boolean.toString(value));
		serializer.endTag(null, NativeDecoder.decode(new byte[]{}, 107));
	}

	/**
	 * Items are written in the set's iteration order, each as an escaped child element; an empty
	 * set produces only the container element.
	 */
	private void writeStringSet(final String name, final Set<String> values, XmlSerializer serializer) throws IOException {
		serializer.startTag(null, StringDecryptor.decrypt(new byte[]{}, 10));
		serializer.attribute(null, StringDecryptor.decrypt(new byte[]{}, 211), name);
		for (String val : values) {
			serializer.startTag(null, NativeDecoder.decode(new byte[]{}, 66));
			serializer.text(escapeXml(val));
			serializer.endTag(null, StringDecryptor.decrypt(new byte[]{}, 189));
		}
		serializer.endTag(null, NativeDecoder.decode(new byte[]{}, 40));
	}

	/**
	 * A null file returns without writing, and a null map is written as an empty root. Failures of
	 * mkdirs and createNewFile are ignored; if the file still cannot be opened, the error is
	 * logged below rather than thrown.
	 */
	@Override public void write(final Map<String, Object> originalData, final File file) throws IOException {
		if (file == null) {
			return;
		}

		Map<String, Object> data = originalData == null ? new HashMap<String, Object>() : originalData;
		file.getParentFile().mkdirs();

		try {
			file.createNewFile();
		} catch (IOException ignored) {
		}

		com.bytedance.sdk.component.prefs.codec.ValueCodec encoder = new com.bytedance.sdk.component.prefs.codec.ValueCodec();
		// Encoding happens before the file is opened, so what is serialized is the codec's output
		// rather than the caller's map.
		Map<String, Object> encodedData = encoder.encode(data, cipher, encrypted);

		FileOutputStream out = null;
		try {
			// Opening the stream truncates any existing file. An exception during serialization is
			// only logged, so the file can be left partly written.
			out = new FileOutputStream(file);
			XmlSerializer serializer = Xml.newSerializer();
			serializer.setOutput(out, StringDecryptor.decrypt(new byte[]{}, 207));
			// The declaration is marked standalone, and its encoding is the one given to
			// setOutput.
			serializer.startDocument(null, Boolean.TRUE);
			serializer.setFeature(NativeDecoder.decode(new byte[]{(byte) 0xe6, (byte) 0x92, (byte) 0xe4, (byte) 0x99, (byte) 0xab, (byte) 0xba, (byte) 0x87, (byte) 0x54, (byte) 0x19, (byte) 0x19, (byte) 0x5b, (byte) 0xb7, (byte) 0x93, (byte) 0xb5, (byte) 0xf9, (byte) 0x01, (byte) 0xf3, (byte) 0x0c, (byte) 0x81, (byte) 0x92, (byte) 0x6b, (byte) 0x52, (byte) 0xc4, (byte) 0x68, (byte) 0x2b, (byte) 0x80, (byte) 0xb4, (byte) 0xa0, (byte) 0x49, (byte) 0x9f, (byte) 0x28, (byte) 0x75, (byte) 0x10, (byte) 0x53, (byte) 0x3f, (byte) 0xea, (byte) 0x16, (byte) 0x95, (byte) 0x2b, (byte) 0xd3, (byte) 0x9a, (byte) 0x68, (byte) 0x7e, (byte) 0x52, (byte) 0xf4, (byte) 0x7a, (byte) 0x75, (byte) 0xdd, (byte) 0x28, (byte) 0x94, (byte) 0x06, (byte) 0x66, (byte) 0x5a}, 215), true);
			serializer.startTag(null, StringDecryptor.decrypt(new byte[]{}, 24));
			// Null keys are skipped, and element order follows the encoded map's key iteration.
			for (String key : encodedData.keySet()) {
				if (key != null) {
					writeValue(key, encodedData.get(key), serializer);
				}
			}
			serializer.endTag(null, StringDecryptor.decrypt(new byte[]{}, 121));
			serializer.endDocument();
		} catch (Exception e) {
			Logger.error(NativeDecoder.decode(new byte[]{}, 201), StringDecryptor.decrypt(new byte[]{}, 110), e);
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * Replaces characters that are not allowed in XML with numeric character references.
	 * Valid surrogate pairs are kept; a high surrogate followed by anything else is dropped.
	 */
	private String escapeXml(String text) {
		if (text == null) {
			return null;
		}

		StringBuilder sb = null;
		int length = text.length();
		for (int i = 0; i < length; i++) {
			char c = text.charAt(i);
			// These are the character ranges XML 1.0 allows: tab, LF, CR, 0x20 to 0xD7FF and
			// 0xE000 to 0xFFFD.
			if ((c >= 0x20 && c <= 0xd7ff) || (c >= 0xe000 && c <= 0xfffd) || c == 0x9 || c == 0xa || c == 0xd) {
				if (sb != null) {
					sb.append(c);
				}
			} else {
				if (sb == null) {
					sb = new StringBuilder();
					if (i > 0) {
						sb.append(text.substring(0, i));
					}
				}
				switch (c) {
					case '<':
						sb.append(StringDecryptor.decrypt(new byte[]{}, 153));
						break;
					case '>':
						sb.append(NativeDecoder.decode(new byte[]{}, 221));
						break;
					case '&':
						sb.append(StringDecryptor.decrypt(new byte[]{}, 82));
						break;
					case '\"':
						sb.append(StringDecryptor.decrypt(new byte[]{}, 98));
						break;
					case '\'':
						sb.append(StringDecryptor.decrypt(new byte[]{}, 100));
						break;
					default:
						// A valid pair is copied and i skips the low half. A high surrogate that
						// is the last character, like a lone low surrogate, falls through to a
						// numeric reference.
						if (Character.isHighSurrogate(c)) {
							if (i + 1 < length) {
								char next = text.charAt(i + 1);
								if (Character.isLowSurrogate(next)) {
									sb.append(c).append(next);
									i++;
								}
								break;
							}
						}
						// The reference contains the character's decimal code, e.g. 1 for U+0001,
						// between the two decoded pieces.
						sb.append(NativeDecoder.decode(new byte[]{}, 118)).append((int) c).append(StringDecryptor.decrypt(new byte[]{}, 193));
						break;
				}
			}
		}
		return sb != null ? sb.toString() : text;
	}
}
