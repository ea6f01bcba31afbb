/*
 * Parses an XML document with a pull parser into five item lists, a string table, a tag list and a
 * list of enabled keys, and dispatches item actions to an ActivityHost.ItemListener. parse resets
 * every result before reading and does nothing when given the same text as last time, so the
 * getters reflect the latest distinct document. dispatchItem first reports the item's URL through
 * SdkBridge, with a reporting key taken from the string table, then calls the listener method that
 * matches the item's action. List getters give null for sections the document lacks.
 */
package app.notice.banner;

import android.util.Xml;

import com.Oo.o.Oo.NativeDecoder;
import com.iqoy.SdkBridge;

import app.common.text.StringDecryptor;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlConfigParser {
    private HashMap<String, String> strings;
    private final ArrayList<String> enabledKeys = new ArrayList<>();
    private final ArrayList<String> tags = new ArrayList<>();
    private ArrayList<ActivityHost> menus;
    private ArrayList<ActivityHost> links;
    private ArrayList<ActivityHost> pictures;
    private ArrayList<ActivityHost> floats;
    private ArrayList<ActivityHost> dialogs;
    private String lastXml;

    /**
     * getUrl never returns null, so the report is sent whenever the string table holds the
     * reporting key.
     */
    public void reportItem(ActivityHost ActivityHost) {
        String url = ActivityHost.getUrl();
        String string = getString(NativeDecoder.decodeString(new byte[]{}, 84));
        if (string != null && url != null) {
            SdkBridge.report(string, url);
        }
    }

    public ArrayList<ActivityHost> getPictures() {
        return this.pictures;
    }

    /**
     * The report is sent even when there is no listener. Actions are compared with equals on the
     * decoded constants, so a null or unknown action calls nothing. For the last action,
     * onReplaced gets the content with one decoded substring replaced throughout by another.
     */
    public void dispatchItem(ActivityHost ActivityHost, ActivityHost.ItemListener itemListener) {
        String action = ActivityHost.getAction();
        reportItem(ActivityHost);
        if (itemListener == null) {
            return;
        }
        if (StringDecryptor.decryptString(new byte[]{}, 189).equals(action)) {
            itemListener.onClicked(ActivityHost.getValue());
        } else if (NativeDecoder.decodeString(new byte[]{}, 216).equals(action)) {
            itemListener.onOpened(ActivityHost.getValue(), ActivityHost.getContent());
        } else if (NativeDecoder.decodeString(new byte[]{}, 147).equals(action)) {
            itemListener.onShown(ActivityHost.getValue());
        } else if (NativeDecoder.decodeString(new byte[]{}, 85).equals(action)) {
            itemListener.onUpdated(ActivityHost.getValue());
        } else if (StringDecryptor.decryptString(new byte[]{}, 200).equals(action)) {
            itemListener.onClosed(ActivityHost.getContent());
        } else if (NativeDecoder.decodeString(new byte[]{}, 78).equals(action)) {
            itemListener.onHidden(ActivityHost.getValue());
        } else if (NativeDecoder.decodeString(new byte[]{}, 10).equals(action)) {
            itemListener.onReplaced(ActivityHost.getValue(), ActivityHost.getContent().replace(NativeDecoder.decodeString(new byte[]{}, 28), StringDecryptor.decryptString(new byte[]{}, 194)));
        }
    }

    /**
     * A linear, case-insensitive search; duplicates in the list do not matter.
     */
    public boolean hasEnabledKey(String str) {
        for (int i = 0; i < this.enabledKeys.size(); i++) {
            if (this.enabledKeys.get(i).equalsIgnoreCase(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same as reportItem, but reads a different reporting key from the string table.
     */
    public void reportItemClick(ActivityHost ActivityHost) {
        String url = ActivityHost.getUrl();
        String string = getString(StringDecryptor.decryptString(new byte[]{}, 125));
        if (string != null && url != null) {
            SdkBridge.report(string, url);
        }
    }

    public ArrayList<ActivityHost> getFloats() {
        return this.floats;
    }

    public ArrayList<ActivityHost> getMenus() {
        return this.menus;
    }

    /**
     * Gives null both before any string section has been parsed and for a missing key.
     */
    public String getString(String str) {
        HashMap<String, String> hashMap = this.strings;
        if (hashMap != null) {
            return hashMap.get(str);
        }
        return null;
    }

    public void parse(String str) {
        String str2 = this.lastXml;
        // Skip parsing when the same XML was already parsed.
        if (str2 == null || !str2.equals(str)) {
            this.menus = null;
            this.links = null;
            this.pictures = null;
            this.floats = null;
            this.dialogs = null;
            this.strings = null;
            this.tags.clear();
            this.enabledKeys.clear();
            // Each distinct document gets a new parser; all results were cleared just before.
            XmlPullParser newPullParser = Xml.newPullParser();
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(str.getBytes());
            ArrayList<ActivityHost> arrayList = null;
            ActivityHost ActivityHost = null;
            boolean z = false;
            try {
                newPullParser.setInput(byteArrayInputStream, StringDecryptor.decryptString(new byte[]{}, 134));
                // Event 1 is END_DOCUMENT, 2 is START_TAG and 3 is END_TAG.
                for (int eventType = newPullParser.getEventType(); eventType != 1; eventType = newPullParser.next()) {
                    if (eventType == 2) {
                        String name = newPullParser.getName();
                        // Each section start tag creates a new list and makes it the target for
                        // items that follow. A repeated section replaces the earlier list under
                        // its getter.
                        if (StringDecryptor.decryptString(new byte[]{}, 221).equals(name)) {
                            ArrayList<ActivityHost> arrayList2 = new ArrayList<>();
                            this.menus = arrayList2;
                            arrayList = arrayList2;
                        } else if (StringDecryptor.decryptString(new byte[]{}, 2).equals(name)) {
                            ArrayList<ActivityHost> arrayList3 = new ArrayList<>();
                            this.links = arrayList3;
                            arrayList = arrayList3;
                        } else if (NativeDecoder.decodeString(new byte[]{}, 111).equals(name)) {
                            ArrayList<ActivityHost> arrayList4 = new ArrayList<>();
                            this.pictures = arrayList4;
                            arrayList = arrayList4;
                        } else if (StringDecryptor.decryptString(new byte[]{}, 82).equals(name)) {
                            ArrayList<ActivityHost> arrayList5 = new ArrayList<>();
                            this.floats = arrayList5;
                            arrayList = arrayList5;
                        } else if (NativeDecoder.decodeString(new byte[]{}, 242).equals(name)) {
                            ArrayList<ActivityHost> arrayList6 = new ArrayList<>();
                            this.dialogs = arrayList6;
                            arrayList = arrayList6;
                        } else if (NativeDecoder.decodeString(new byte[]{}, 248).equals(name)) {
                            HashMap<String, String> hashMap = new HashMap<>();
                            int attributeCount = newPullParser.getAttributeCount();
                            for (int i = 0; i < attributeCount; i++) {
                                hashMap.put(newPullParser.getAttributeName(i), newPullParser.getAttributeValue(i));
                            }
                            ActivityHost = new ActivityHost(hashMap);
                        } else if (StringDecryptor.decryptString(new byte[]{}, 140).equals(name)) {
                            this.strings = new HashMap<>();
                            z = true;
                        } else if (z) {
                            // nextText throws XmlPullParserException for an element with child
                            // elements. The catch then ends parsing, keeping whatever was read
                            // before.
                            this.strings.put(name, newPullParser.nextText());
                        } else if (NativeDecoder.decodeString(new byte[]{}, 96).equals(name)) {
                            String nextText = newPullParser.nextText();
                            if (nextText.length() > 0) {
                                // Tags are split by a decoded separator used as a regex. Trailing
                                // empty entries are dropped by split.
                                String[] split = nextText.split(NativeDecoder.decodeString(new byte[]{}, 97));
                                if (split.length > 0) {
                                    Collections.addAll(this.tags, split);
                                }
                            }
                        } else if (StringDecryptor.decryptString(new byte[]{}, 210).equals(name)) {
                            // Reads the attribute with no namespace; an element without it adds
                            // nothing.
                            String attributeValue = newPullParser.getAttributeValue(null, NativeDecoder.decodeString(new byte[]{}, 142));
                            if (attributeValue != null) {
                                this.enabledKeys.add(attributeValue);
                            }
                        }
                    } else if (eventType == 3) {
                        String name2 = newPullParser.getName();
                        if (NativeDecoder.decodeString(new byte[]{}, 0).equals(name2)) {
                            if (arrayList != null) {
                                arrayList.add(ActivityHost);
                            }
                        } else if (NativeDecoder.decodeString(new byte[]{}, 166).equals(name2)) {
                            z = false;
                        }
                    }
                }
            } catch (XmlPullParserException | IOException e) {
                e.printStackTrace();
            }
            // Set even after a parse error, so the same text is not parsed again and its partial
            // results remain.
            this.lastXml = str;
        }
    }

    /**
     * Returns the live list, which the next parse of a different document clears.
     */
    public ArrayList<String> getTags() {
        return this.tags;
    }

    public ArrayList<ActivityHost> getLinks() {
        return this.links;
    }

    public String getLastXml() {
        return this.lastXml;
    }

    public ArrayList<ActivityHost> getDialogs() {
        return this.dialogs;
    }
}
