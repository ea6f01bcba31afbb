/*
 * Wraps the attribute map of one item, which XmlConfigParser builds from an item element's XML
 * attributes, and reads fixed keys from it through typed getters. Every getter goes through
 * getAttribute, so a missing key gives an empty string rather than null. getType works its result
 * out from the URL instead of reading a stored attribute. ItemListener is the set of callbacks
 * from which XmlConfigParser.dispatchItem picks one by the item's action.
 */
package app.notice.banner;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import java.util.HashMap;

public class ActivityHost {
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_ALT = 1;
    public static final int TYPE_LINK = 2;
    public static final int TYPE_SPECIAL = 3;
    private final HashMap<String, String> attributes;

    public ActivityHost(HashMap<String, String> hashMap) {
        this.attributes = hashMap;
    }

    /**
     * Returns 3 (TYPE_SPECIAL) when the decoded marker occurs in the URL after its first
     * character. A match at index 0, or no match, gives 0 (TYPE_DEFAULT), so TYPE_ALT and
     * TYPE_LINK never come from here.
     */
    public int getType() {
        return getUrl().indexOf(NativeDecoder.decodeString(new byte[]{}, 79)) > 0 ? 3 : 0;
    }

    public String getId() {
        return getAttribute(NativeDecoder.decodeString(new byte[]{}, 193));
    }

    public String getName() {
        return getAttribute(NativeDecoder.decodeString(new byte[]{}, 235));
    }

    public String getUrl() {
        return getAttribute(StringDecryptor.decryptString(new byte[]{}, 110));
    }

    /**
     * Returns the live map, so entries changed through it are seen by every getter.
     */
    public HashMap<String, String> getAttributes() {
        return this.attributes;
    }

    public String getContent() {
        return getAttribute(StringDecryptor.decryptString(new byte[]{}, 249));
    }

    public String getValue() {
        return getAttribute(StringDecryptor.decryptString(new byte[]{}, 112));
    }

    public String getAction() {
        return getAttribute(StringDecryptor.decryptString(new byte[]{}, 197));
    }

    /**
     * Both an absent key and a key mapped to null give "", so callers can use the result without a
     * null check.
     */
    public String getAttribute(String str) {
        String str2 = this.attributes.get(str);
        return str2 == null ? "" : str2;
    }

    public String getExtra() {
        return getAttribute(StringDecryptor.decryptString(new byte[]{}, 252));
    }

    public interface ItemListener {
        void onReplaced(String str, String str2);

        void onClosed(String str);

        void onOpened(String str, String str2);

        void onShown(String str);

        void onHidden(String str);

        void onClicked(String str);

        void onUpdated(String str);
    }
}
