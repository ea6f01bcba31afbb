/*
 * Loads a JSON banner configuration and answers lookups for creatives against it. The JSON text
 * comes from an app asset or from one element of an XML file in the app's files directory. load
 * tries the asset text first and keeps it only when it parses and its enabled flag is set.
 * Otherwise it uses the XML text, and falls back to the asset result when the XML text does not
 * parse. parse fills three lists: creative groups, config entries and variants. Lookups go from an
 * entry name to the variant named by the entry's url, then from that variant's url strings to
 * creatives inside the groups. A nested JSON string from the config is kept in the static rawJson,
 * which every instance shares. Each static load* method reads one value from rawJson, and most of
 * them cache that value in a static field.
 */
package app.notice.banner;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.asset.cache.JsonOptions;
import app.asset.cache.Logger2;
import app.common.text.StringDecryptor;

import com.Oo.o.Oo.NativeDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;

public class RemoteConfig
{
    /**
     * Static caches filled by the load* methods from rawJson. Each keeps the last value read and
     * starts at zero or empty from the static block.
     */
    private static int timeoutSeconds;
    private static String lastMessage;
    /**
     * Written by applyJson on any instance, including one that parse or load later discards. It is
     * overwritten only by a non-empty nested string, so a later config without that key leaves the
     * earlier value in place.
     */
    private static String rawJson;
    private static int priority;
    private static int sampleRate;
    private static int refreshInterval;
    private static int limitCount;
    private static int maxRetries;
    private static int expireHours;
    private static int delayMillis;
    /**
     * The three lists below are cleared and refilled by applyJson only when their JSON key is
     * present. They are final and returned directly by their getters, so callers share the same
     * objects.
     */
    private final CreativeGroupList groupList;
    private final ConfigEntryList entries;
    private final VariantList variants;
    /**
     * True only when the config's integer flag equals exactly 1. load uses it to decide whether
     * the asset config wins over the XML one.
     */
    private boolean enabled;
    private String defaultTag;
    /**
     * Set by parse to the whole JSON text the instance was built from, not to a URL.
     */
    private String sourceUrl;
    private String fallbackUrl;
    private String endpoint;

    static {
        // The two strings start as empty rather than null. Before any read, loadMessage therefore
        // returns "", and the isEmpty checks treat rawJson as absent.
        RemoteConfig.maxRetries = 0;
        RemoteConfig.priority = 0;
        RemoteConfig.delayMillis = 0;
        RemoteConfig.timeoutSeconds = 0;
        RemoteConfig.refreshInterval = 0;
        RemoteConfig.sampleRate = 0;
        RemoteConfig.limitCount = 0;
        RemoteConfig.lastMessage = "";
        RemoteConfig.rawJson = "";
        RemoteConfig.expireHours = 0;
    }

    /**
     * A fresh instance has empty lists, is disabled and has an empty endpoint. fallbackUrl and
     * sourceUrl stay null until applyJson or parse sets them.
     */
    public RemoteConfig() {
        this.groupList = new CreativeGroupList();
        this.entries = new ConfigEntryList();
        this.variants = new VariantList();
        this.enabled = false;
        this.defaultTag = StringDecryptor.decryptString(new byte[0], 69);
        this.endpoint = "";
    }

    /**
     * Each call with a non-empty rawJson parses it again and reads one key with optInt. optInt
     * yields 0 when the key is missing or not numeric, so a rawJson without the key resets the
     * cache to 0. When rawJson is not valid JSON, the exception is printed and the previous cached
     * value is returned unchanged.
     */
    public static int loadDelay() {
        if (TextUtils.isEmpty(RemoteConfig.rawJson)) {
            return RemoteConfig.delayMillis;
        }
        try {
            RemoteConfig.delayMillis = new JSONObject(RemoteConfig.rawJson).optInt(StringDecryptor.decryptString(new byte[0], 150));
            final String j = NativeDecoder.decodeString(new byte[0], 161);
            final StringBuilder sb = new StringBuilder();
            sb.append(StringDecryptor.decryptString(new byte[0], 99));
            sb.append(RemoteConfig.delayMillis);
            Logger2.logDebug(j, sb.toString());
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return RemoteConfig.delayMillis;
    }

    /**
     * Returns the asset's text as UTF-8, or null when the asset is absent or an IOException
     * occurs.
     */
    private static String readAssetConfig(@NonNull final Context context) {
        final String decryptString = StringDecryptor.decryptString(new byte[0], 184);
        try {
            boolean b = false;
            // Listing the top-level asset names first means a missing asset yields null without
            // going through the open exception path.
            final String[] list = context.getAssets().list("");
            if (list != null) {
                for (final String name : list) {
                    if (name.equals(decryptString)) {
                        b = true;
                        break;
                    }
                }
            }
            if (b) {
                final InputStream open = context.getAssets().open(decryptString);
                // The buffer is sized from available() and filled with a single read before the
                // stream is closed.
                final byte[] array = new byte[open.available()];
                open.read(array);
                open.close();
                return new String(array, StandardCharsets.UTF_8);
            }
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Works like loadDelay with a different key. It returns the cached timeoutSeconds when rawJson
     * is empty or fails to parse.
     */
    public static int loadTimeout() {
        if (TextUtils.isEmpty(RemoteConfig.rawJson)) {
            return RemoteConfig.timeoutSeconds;
        }
        try {
            RemoteConfig.timeoutSeconds = new JSONObject(RemoteConfig.rawJson).optInt(NativeDecoder.decodeString(new byte[0], 173));
            final String k = StringDecryptor.decryptString(new byte[0], 162);
            final StringBuilder sb = new StringBuilder();
            sb.append(NativeDecoder.decodeString(new byte[0], 124));
            sb.append(RemoteConfig.timeoutSeconds);
            Logger2.logDebug(k, sb.toString());
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return RemoteConfig.timeoutSeconds;
    }

    /**
     * Works like loadDelay for maxRetries. A rawJson that lacks the key stores and returns 0.
     */
    public static int loadRetries() {
        if (TextUtils.isEmpty(RemoteConfig.rawJson)) {
            return RemoteConfig.maxRetries;
        }
        try {
            RemoteConfig.maxRetries = new JSONObject(RemoteConfig.rawJson).optInt(NativeDecoder.decodeString(new byte[0], 102));
            final String j = NativeDecoder.decodeString(new byte[0], 255);
            final StringBuilder sb = new StringBuilder();
            sb.append(StringDecryptor.decryptString(new byte[0], 103));
            sb.append(RemoteConfig.maxRetries);
            Logger2.logDebug(j, sb.toString());
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return RemoteConfig.maxRetries;
    }

    /**
     * Works like loadDelay for refreshInterval. The value is reread from rawJson on every call,
     * never only once.
     */
    public static int loadInterval() {
        if (TextUtils.isEmpty(RemoteConfig.rawJson)) {
            return RemoteConfig.refreshInterval;
        }
        try {
            RemoteConfig.refreshInterval = new JSONObject(RemoteConfig.rawJson).optInt(StringDecryptor.decryptString(new byte[0], 70));
            final String j = StringDecryptor.decryptString(new byte[0], 49);
            final StringBuilder sb = new StringBuilder();
            sb.append(StringDecryptor.decryptString(new byte[0], 189));
            sb.append(RemoteConfig.refreshInterval);
            Logger2.logDebug(j, sb.toString());
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return RemoteConfig.refreshInterval;
    }

    /**
     * Works like loadDelay for expireHours. The cached value only changes when rawJson is
     * non-empty and parses.
     */
    public static int loadExpiry() {
        if (TextUtils.isEmpty(RemoteConfig.rawJson)) {
            return RemoteConfig.expireHours;
        }
        try {
            RemoteConfig.expireHours = new JSONObject(RemoteConfig.rawJson).optInt(NativeDecoder.decodeString(new byte[0], 115));
            final String j = NativeDecoder.decodeString(new byte[0], 171);
            final StringBuilder sb = new StringBuilder();
            sb.append(StringDecryptor.decryptString(new byte[0], 243));
            sb.append(RemoteConfig.expireHours);
            Logger2.logDebug(j, sb.toString());
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return RemoteConfig.expireHours;
    }

    /**
     * Example: the asset parses but its flag is 0, and the XML text is missing, so parse returns
     * null for it and the disabled asset config is returned. When neither source parses, the
     * result is null. Parsing both sources can leave rawJson set from either one.
     */
    public static RemoteConfig load(@NonNull final Context context) {
        final RemoteConfig assetConfig = parse(readAssetConfig(context));
        // A disabled asset config is not returned yet, so a parsable XML config takes precedence
        // over it.
        if (assetConfig != null && assetConfig.enabled) {
            return assetConfig;
        }
        final RemoteConfig xmlConfig = parse(readXmlConfig(context));
        if (xmlConfig != null) {
            return xmlConfig;
        }
        return assetConfig;
    }

    /**
     * Returns true only when the groups, entries and variants arrays are all present and
     * non-empty. A JSONException stops the remaining steps but keeps whatever fields and flags
     * were already set.
     */
    private boolean applyJson(final String s) {
        boolean parseGroups = false;
        boolean parseEntries = false;
        boolean parseVariants = false;
        try {
            final JSONObject jsonObject = new JSONObject(s);
            // Each flag is false when its key is absent, and parsing is skipped for that list. The
            // && short-circuits, so an absent key also leaves that list's previous contents alone.
            parseGroups = jsonObject.has(StringDecryptor.decryptString(new byte[0], 61)) && this.parseGroups(jsonObject.getJSONArray(NativeDecoder.decodeString(new byte[0], 50)));
            parseEntries = jsonObject.has(NativeDecoder.decodeString(new byte[0], 244)) && this.parseEntries(jsonObject.getJSONArray(StringDecryptor.decryptString(new byte[0], 179)));
            parseVariants = jsonObject.has(StringDecryptor.decryptString(new byte[0], 46)) && this.parseVariants(jsonObject.getJSONArray(NativeDecoder.decodeString(new byte[0], 158)));
            // getInt requires a numeric value here. Example: 1 sets enabled, while 0 or 2 clear
            // it.
            if (jsonObject.has(StringDecryptor.decryptString(new byte[0], 253))) {
                this.enabled = (jsonObject.getInt(StringDecryptor.decryptString(new byte[0], 253)) == 1);
            }
            if (jsonObject.has(StringDecryptor.decryptString(new byte[0], 51))) {
                this.defaultTag = jsonObject.getString(NativeDecoder.decodeString(new byte[0], 27));
            }
            if (jsonObject.has(StringDecryptor.decryptString(new byte[0], 94))) {
                this.endpoint = jsonObject.getString(StringDecryptor.decryptString(new byte[0], 3));
            }
            if (jsonObject.has(NativeDecoder.decodeString(new byte[0], 57))) {
                this.fallbackUrl = jsonObject.getString(NativeDecoder.decodeString(new byte[0], 52));
            }
            // The value is itself JSON text. Only one string field of it is copied into the static
            // rawJson, and an empty value leaves rawJson unchanged.
            if (jsonObject.has(NativeDecoder.decodeString(new byte[0], 204))) {
                final String string = jsonObject.getString(NativeDecoder.decodeString(new byte[0], 58));
                if (!TextUtils.isEmpty(string)) {
                    // This runs after the three flags are computed, so invalid nested JSON only
                    // skips this assignment and does not change the return value.
                    RemoteConfig.rawJson = new JSONObject(string).optString(NativeDecoder.decodeString(new byte[0], 27));
                }
            }
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
        return parseGroups && parseEntries && parseVariants;
    }

    /**
     * Returns null for null or empty text and whenever applyJson reports a missing or empty array.
     * Even a null result may have updated the static rawJson.
     */
    public static RemoteConfig parse(String sourceUrl) {
        if (TextUtils.isEmpty(sourceUrl)) {
            return null;
        }
        final RemoteConfig remoteConfig = new RemoteConfig();
        if (remoteConfig.applyJson(sourceUrl)) {
            remoteConfig.sourceUrl = sourceUrl;
            return remoteConfig;
        }
        return null;
    }

    /**
     * Unlike most load* methods it keeps no cache. It returns 0 when rawJson is empty, lacks the
     * key or fails to parse.
     */
    public static int loadVersion() {
        if (TextUtils.isEmpty(RemoteConfig.rawJson)) {
            return 0;
        }
        int optInt = 0;
        try {
            optInt = new JSONObject(RemoteConfig.rawJson).optInt(NativeDecoder.decodeString(new byte[0], 121));
            final String j = StringDecryptor.decryptString(new byte[0], 204);
            final StringBuilder sb = new StringBuilder();
            sb.append(StringDecryptor.decryptString(new byte[0], 163));
            sb.append(optInt);
            Logger2.logDebug(j, sb.toString());
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return optInt;
    }

    /**
     * Clearing first keeps a repeated parse from adding duplicates. Variant.parse always returns
     * true, so every element that is a JSON object is added, and non-object elements are skipped
     * through the caught exception.
     */
    private boolean parseVariants(final JSONArray jsonArray) {
        this.variants.clear();
        for (int i = 0; i < jsonArray.length(); ++i) {
            try {
                final Variant variant = new Variant();
                if (variant.parse(jsonArray.getJSONObject(i))) {
                    this.variants.add(variant);
                }
            }
            catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        // The result depends only on the array length. An array of, say, two non-object elements
        // still counts as success with zero variants.
        return jsonArray.length() > 0;
    }

    /**
     * Reads a fixed-name file under getFilesDir and returns the text of the first element with a
     * fixed tag name anywhere below the root. A missing file, malformed XML or an absent element
     * gives null. The try-with-resources closes the stream on every path.
     */
    private static String readXmlConfig(@NonNull final Context context) {
        final File file = new File(context.getFilesDir().getAbsolutePath() + File.separator + StringDecryptor.decryptString(new byte[0], 1));
        final DocumentBuilderFactory instance = DocumentBuilderFactory.newInstance();
        // Entity references are left unexpanded, so entity text is not substituted into the
        // returned content.
        instance.setExpandEntityReferences(false);
        try (final FileInputStream fileInputStream = new FileInputStream(file)) {
            final Element element = (Element)instance.newDocumentBuilder().parse(fileInputStream).getDocumentElement().getElementsByTagName(StringDecryptor.decryptString(new byte[0], 181)).item(0);
            if (element != null) {
                return element.getTextContent();
            }
            return null;
        }
        catch (Exception ex) {
            return null;
        }
    }

    /**
     * Works like loadDelay for limitCount. A parse failure leaves the previous count in place.
     */
    public static int loadLimitCount() {
        if (TextUtils.isEmpty(RemoteConfig.rawJson)) {
            return RemoteConfig.limitCount;
        }
        try {
            RemoteConfig.limitCount = new JSONObject(RemoteConfig.rawJson).optInt(StringDecryptor.decryptString(new byte[0], 163));
            final String j = NativeDecoder.decodeString(new byte[0], 205);
            final StringBuilder sb = new StringBuilder();
            sb.append(StringDecryptor.decryptString(new byte[0], 12));
            sb.append(RemoteConfig.limitCount);
            Logger2.logDebug(j, sb.toString());
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return RemoteConfig.limitCount;
    }

    /**
     * Groups without a creatives key make CreativeGroup.parse return false and are dropped. They
     * still count toward the non-empty check that decides success.
     */
    private boolean parseGroups(final JSONArray jsonArray) {
        this.groupList.clear();
        for (int i = 0; i < jsonArray.length(); ++i) {
            try {
                final CreativeGroup creativeGroup = new CreativeGroup();
                if (creativeGroup.parse(jsonArray.getJSONObject(i))) {
                    this.groupList.add(creativeGroup);
                }
            }
            catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        return jsonArray.length() > 0;
    }

    /**
     * Works like loadDelay for priority. It logs the value after each successful read.
     */
    public static int loadPriority() {
        if (TextUtils.isEmpty(RemoteConfig.rawJson)) {
            return RemoteConfig.priority;
        }
        try {
            RemoteConfig.priority = new JSONObject(RemoteConfig.rawJson).optInt(NativeDecoder.decodeString(new byte[0], 186));
            final String k = StringDecryptor.decryptString(new byte[0], 141);
            final StringBuilder sb = new StringBuilder();
            sb.append(StringDecryptor.decryptString(new byte[0], 172));
            sb.append(RemoteConfig.priority);
            Logger2.logDebug(k, sb.toString());
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return RemoteConfig.priority;
    }

    /**
     * Works like loadDelay for sampleRate. A missing key stores and returns 0.
     */
    public static int loadSampleRate() {
        if (TextUtils.isEmpty(RemoteConfig.rawJson)) {
            return RemoteConfig.sampleRate;
        }
        try {
            RemoteConfig.sampleRate = new JSONObject(RemoteConfig.rawJson).optInt(NativeDecoder.decodeString(new byte[0], 255));
            final String j = StringDecryptor.decryptString(new byte[0], 132);
            final StringBuilder sb = new StringBuilder();
            sb.append(NativeDecoder.decodeString(new byte[0], 20));
            sb.append(RemoteConfig.sampleRate);
            Logger2.logDebug(j, sb.toString());
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return RemoteConfig.sampleRate;
    }

    /**
     * Uses optString, which gives "" for a missing key, so a rawJson without the key empties the
     * cached message.
     */
    public static String loadMessage() {
        if (TextUtils.isEmpty(RemoteConfig.rawJson)) {
            return RemoteConfig.lastMessage;
        }
        try {
            RemoteConfig.lastMessage = new JSONObject(RemoteConfig.rawJson).optString(NativeDecoder.decodeString(new byte[0], 228));
            final String j = NativeDecoder.decodeString(new byte[0], 64);
            final StringBuilder sb = new StringBuilder();
            sb.append(StringDecryptor.decryptString(new byte[0], 30));
            sb.append(RemoteConfig.lastMessage);
            Logger2.logDebug(j, sb.toString());
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return RemoteConfig.lastMessage;
    }

    /**
     * Like loadVersion, it keeps no cache and reports 0 whenever the value cannot be read.
     */
    public static int loadTotal() {
        if (TextUtils.isEmpty(RemoteConfig.rawJson)) {
            return 0;
        }
        int optInt = 0;
        try {
            optInt = new JSONObject(RemoteConfig.rawJson).optInt(NativeDecoder.decodeString(new byte[0], 236));
            final String j = StringDecryptor.decryptString(new byte[0], 181);
            final StringBuilder sb = new StringBuilder();
            sb.append(StringDecryptor.decryptString(new byte[0], 208));
            sb.append(optInt);
            Logger2.logDebug(j, sb.toString());
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return optInt;
    }

    /**
     * ConfigEntry.parse always returns true, so each object element becomes an entry. Clearing
     * first keeps entries from an earlier parse from surviving.
     */
    private boolean parseEntries(final JSONArray jsonArray) {
        this.entries.clear();
        for (int i = 0; i < jsonArray.length(); ++i) {
            try {
                final ConfigEntry configEntry = new ConfigEntry();
                if (configEntry.parse(jsonArray.getJSONObject(i))) {
                    this.entries.add(configEntry);
                }
            }
            catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        return jsonArray.length() > 0;
    }

    /**
     * Resolves the entry named s, then the variant whose name equals the entry's url. For every
     * variant url and every non-null group, it appends that group's creative whose action matches.
     * Misses are appended as null, so the list has urls × non-null groups slots. Example: 2 urls
     * and 3 groups give 6 slots, some possibly null. An unknown entry or variant gives an empty
     * list.
     */
    public ArrayList<Creative> selectCreatives(final String s) {
        final ArrayList<Creative> list = new ArrayList<>();
        final ConfigEntry entry = this.entries.findEntry(s);
        if (entry == null) {
            return list;
        }
        final Variant variant = this.variants.findVariant(ConfigEntry.getUrl(entry));
        if (variant == null) {
            return list;
        }
        for (int i = 0; i < Variant.getUrls(variant).size(); ++i) {
            for (int j = 0; j < this.groupList.size(); ++j) {
                if (this.groupList.get(j) != null) {
                    list.add(this.groupList.get(j).findCreativeByType((String) Variant.getUrls(variant).get(i)));
                }
            }
        }
        return list;
    }

    /**
     * Keeps only the non-null creatives from selectCreatives whose owning group name equals s2,
     * ignoring case.
     */
    public ArrayList<Creative> findCreativesByType(final String s, final String s2) {
        final ArrayList<Creative> selectCreatives = this.selectCreatives(s);
        final ArrayList<Creative> list = new ArrayList<>();
        for (int i = 0; i < selectCreatives.size(); ++i) {
            if (selectCreatives.get(i) != null && Creative.getGroupName(selectCreatives.get(i)).equalsIgnoreCase(s2)) {
                list.add(selectCreatives.get(i));
            }
        }
        return list;
    }

    public String getEndpoint() {
        return this.endpoint;
    }

    /**
     * Returns one creative for entry s, or null when the entry or variant is unknown, the weight
     * check fails, or no creative matches.
     */
    public Creative pickCreative(final String s) {
        final ConfigEntry entry = this.entries.findEntry(s);
        if (entry == null) {
            return null;
        }
        // Math.random() * 100 falls in [0, 100). The default weight of 100 therefore always
        // passes, and a weight of 30 passes about 30% of the time. A weight of 0 passes only on an
        // exact 0 draw.
        if (ConfigEntry.getWeight(entry) < Math.random() * 100.0) {
            return null;
        }
        final Variant variant = this.variants.findVariant(ConfigEntry.getUrl(entry));
        if (variant == null) {
            return null;
        }
        int i = 0;
        int n = 0;
        // Without the marker substring in the entry's url, or with an empty weight list, the index
        // stays 0 and the first url is used.
        if (ConfigEntry.getUrl(entry).contains(StringDecryptor.decryptString(new byte[0], 29)) && Variant.getWeights(variant).size() > 0) {
            int n2 = 0;
            for (int j = 0; j < Variant.getWeights(variant).size(); ++j) {
                n2 += (Integer) Variant.getWeights(variant).get(j);
            }
            // weighted random choice of the url index
            final double n3 = Math.random() * n2;
            // Example: weights [1, 3] sum to 4, and a draw of 2.5 gives running totals 1 (< 2.5,
            // continue) and then 4 (stop), so index 1 is chosen.
            int n4;
            for (n = 0, n4 = 0; n < Variant.getWeights(variant).size() && (n4 += (Integer) Variant.getWeights(variant).get(n)) < n3; ++n) {}
            // no bucket reached: fall back to the first url
            if (n == Variant.getWeights(variant).size()) {
                n = 0;
            }
        }
        // Weights and urls are separate lists, so the index is checked against the url count
        // before use.
        if (Variant.getUrls(variant).size() > n) {
            final String s2 = (String) Variant.getUrls(variant).get(n);
            // Only the first non-null group is asked. Its result is returned even when it is null,
            // and later groups are not tried.
            while (i < this.groupList.size()) {
                if (this.groupList.get(i) != null) {
                    return this.groupList.get(i).findCreativeByType(s2);
                }
                ++i;
            }
        }
        return null;
    }

    public CreativeGroupList getGroupList() {
        return this.groupList;
    }

    public ConfigEntryList getEntries() {
        return this.entries;
    }

    /**
     * Returns the static value, which is the same for every instance and reflects the most recent
     * applyJson that set it.
     */
    public String getRawJson() {
        return RemoteConfig.rawJson;
    }

    public VariantList getVariants() {
        return this.variants;
    }

    /**
     * Like findCreativesByType, but also requires the creative's type to equal anotherString,
     * ignoring case.
     */
    public ArrayList<Creative> findCreativesByTypeAndSub(final String s, final String s2, final String anotherString) {
        final ArrayList<Creative> selectCreatives = this.selectCreatives(s);
        final ArrayList<Creative> list = new ArrayList<>();
        for (int i = 0; i < selectCreatives.size(); ++i) {
            if (selectCreatives.get(i) != null && Creative.getGroupName(selectCreatives.get(i)).equalsIgnoreCase(s2) && Creative.getType(selectCreatives.get(i)).equalsIgnoreCase(anotherString)) {
                list.add(selectCreatives.get(i));
            }
        }
        return list;
    }

    /**
     * Group names are compared case-sensitively and only the first match is used. A matching group
     * gives a list that may be empty, while no match gives null.
     */
    public ArrayList<Creative> findGroupCreatives(final String anotherString, final String s) {
        if (this.groupList.size() > 0) {
            for (int i = 0; i < this.groupList.size(); ++i) {
                if (this.groupList.get(i) != null && CreativeGroup.getName(this.groupList.get(i)).equals(anotherString)) {
                    return this.groupList.get(i).findCreativesByType(s);
                }
            }
        }
        return null;
    }

    /**
     * Compares group names case-insensitively through toLowerCase, then matches s against the
     * creative's url field. It returns null when either argument is empty or nothing matches.
     */
    public Creative findCreative(final String anotherString, final String s) {
        if (this.groupList.size() > 0 && !TextUtils.isEmpty(anotherString) && !TextUtils.isEmpty(s)) {
            for (int i = 0; i < this.groupList.size(); ++i) {
                if (this.groupList.get(i) != null && CreativeGroup.getName(this.groupList.get(i)).toLowerCase().equals(anotherString.toLowerCase())) {
                    return this.groupList.get(i).findCreativeByName(s);
                }
            }
        }
        return null;
    }

    public String getDefaultTag() {
        return this.defaultTag;
    }

    public String getFallbackUrl() {
        return this.fallbackUrl;
    }

    public String getSourceUrl() {
        return this.sourceUrl;
    }

    /**
     * One config entry. Its values map flattens the standard fields and any extras into strings
     * for getValue.
     */
    public static class ConfigEntry
    {
        private final HashMap<String, String> values;
        private String name;
        private String type;
        private String url;
        private int weight;
        private HashMap<String, String> extras;
        private String[] tags;

        public ConfigEntry() {
            this.values = new HashMap<>();
            this.extras = null;
            this.tags = null;
        }

        /**
         * The entry's url is used as the variant name in the lookups above.
         */
        public static String getUrl(final ConfigEntry configEntry) {
            return configEntry.url;
        }

        public static String getName(final ConfigEntry configEntry) {
            return configEntry.name;
        }

        public static int getWeight(final ConfigEntry configEntry) {
            return configEntry.weight;
        }

        public String getType() {
            return this.type;
        }

        /**
         * Falls back to url when no tags were parsed.
         */
        public String getFirstTag() {
            if (this.tags != null && this.tags.length > 0) {
                return this.tags[0];
            }
            return this.url;
        }

        /**
         * Always returns true. The defaults passed for missing fields are "" for strings and 100
         * for weight.
         */
        public boolean parse(final JSONObject jsonObject) {
            this.name = JsonOptions.getStringOrDefault(jsonObject, NativeDecoder.decodeString(new byte[0], 240), "");
            this.type = JsonOptions.getStringOrDefault(jsonObject, NativeDecoder.decodeString(new byte[0], 252), "");
            this.url = JsonOptions.getStringOrDefault(jsonObject, StringDecryptor.decryptString(new byte[0], 63), "");
            this.weight = JsonOptions.getIntOrDefault(jsonObject, NativeDecoder.decodeString(new byte[0], 236), 100);
            final String stringOrDefault = JsonOptions.getStringOrDefault(jsonObject, NativeDecoder.decodeString(new byte[0], 73), "");
            if (!TextUtils.isEmpty(stringOrDefault)) {
                // tags stays null when the tag string is empty. getFirstTag and the join below
                // rely on that.
                this.tags = stringOrDefault.split(StringDecryptor.decryptString(new byte[0], 121));
            }
            // The standard fields are stored under fixed keys. weight is stored as its decimal
            // string, for example 100 becomes "100".
            this.values.put(NativeDecoder.decodeString(new byte[0], 72), this.name);
            this.values.put(StringDecryptor.decryptString(new byte[0], 126), this.type);
            this.values.put(NativeDecoder.decodeString(new byte[0], 135), this.url);
            final HashMap<String, String> values = this.values;
            final StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(this.weight);
            values.put(StringDecryptor.decryptString(new byte[0], 117), sb.toString());
            // Joins the tags with a separator after each one, then cuts the final character off
            // the joined string.
            if (this.tags != null) {
                String s = "";
                for (final String s2 : this.tags) {
                    s = s + s2 + StringDecryptor.decryptString(new byte[0], 61);
                }
                this.values.put(NativeDecoder.decodeString(new byte[0], 27), s.substring(0, s.length() - 1));
            }
            // extras stays null unless this key exists. When reading it fails, extras is left as
            // an empty or partial map.
            if (jsonObject.has(NativeDecoder.decodeString(new byte[0], 91))) {
                try {
                    this.extras = new HashMap<String, String>();
                    final JSONObject jsonObject2 = jsonObject.getJSONObject(StringDecryptor.decryptString(new byte[0], 180));
                    final JSONArray names = jsonObject2.names();
                    if (names != null) {
                        for (int j = 0; j < names.length(); ++j) {
                            this.extras.put(names.getString(j), jsonObject2.getString(names.getString(j)));
                            // Extras are written after the standard keys, so an extra with the
                            // same key replaces the standard value in values.
                            this.values.put(names.getString(j), jsonObject2.getString(names.getString(j)));
                        }
                    }
                }
                catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
            return true;
        }

        public int getWeight() {
            return this.weight;
        }

        public String getName() {
            return this.name;
        }

        public HashMap<String, String> getExtras() {
            return this.extras;
        }

        /**
         * Missing keys give "" rather than null.
         */
        public String getValue(final String key) {
            if (this.values.containsKey(key)) {
                return this.values.get(key);
            }
            return "";
        }
    }

    /**
     * A non-static inner class, so each list belongs to a RemoteConfig instance. findEntry returns
     * the first entry whose name matches ignoring case, or null.
     */
    public class ConfigEntryList extends ArrayList<ConfigEntry>
    {
        public ConfigEntry findEntry(final String anObject) {
            for (int i = 0; i < this.size(); ++i) {
                final ConfigEntry configEntry = this.get(i);
                if (ConfigEntry.getName(configEntry).equalsIgnoreCase(anObject)) {
                    return configEntry;
                }
            }
            return null;
        }
    }

    public static class CreativeGroupList extends ArrayList<CreativeGroup>
    {
        /**
         * Returns the first group whose name matches ignoring case, or null.
         */
        public CreativeGroup findGroup(final String anObject) {
            for (int i = 0; i < this.size(); ++i) {
                final CreativeGroup creativeGroup = this.get(i);
                if (CreativeGroup.getName(creativeGroup).equalsIgnoreCase(anObject)) {
                    return creativeGroup;
                }
            }
            return null;
        }
    }

    public static class VariantList extends ArrayList<Variant>
    {
        public VariantList() {
        }

        /**
         * Returns the first variant whose name matches ignoring case. The lookups above pass an
         * entry's url here.
         */
        public Variant findVariant(final String anObject) {
            for (int i = 0; i < this.size(); ++i) {
                final Variant variant = this.get(i);
                if (Variant.getName(variant).equalsIgnoreCase(anObject)) {
                    return variant;
                }
            }
            return null;
        }
    }

    /**
     * Holds a name and two parallel lists. In pickCreative, weight i goes with url i, though parse
     * does not make the list lengths equal.
     */
    public static class Variant
    {
        private final ArrayList<Integer> weights;
        private final ArrayList<String> urls;
        private String name;

        public Variant() {
            this.weights = new ArrayList<Integer>();
            this.urls = new ArrayList<String>();
        }

        /**
         * Returns the live raw list, so callers cast elements to String.
         */
        public static ArrayList getUrls(final Variant variant) {
            return variant.urls;
        }

        public static ArrayList getWeights(final Variant variant) {
            return variant.weights;
        }

        public static String getName(final Variant variant) {
            return variant.name;
        }

        /**
         * Always returns true. A missing url array throws before any weights are read, leaving
         * both lists empty, and a later failure keeps the items already added.
         */
        public boolean parse(final JSONObject jsonObject) {
            this.name = JsonOptions.getStringOrDefault(jsonObject, StringDecryptor.decryptString(new byte[0], 91), "");
            try {
                final JSONArray jsonArray = jsonObject.getJSONArray(StringDecryptor.decryptString(new byte[] { 73, 48, 111, 115, 85, 103, 61, 61, 10 }, 90));
                for (int i = 0; i < jsonArray.length(); ++i) {
                    this.urls.add(jsonArray.getString(i));
                }
                if (jsonObject.has(StringDecryptor.decryptString(new byte[0], 2))) {
                    final JSONArray jsonArray2 = jsonObject.getJSONArray(NativeDecoder.decodeString(new byte[0], 183));
                    for (int j = 0; j < jsonArray2.length(); ++j) {
                        this.weights.add(jsonArray2.getInt(j));
                    }
                }
            }
            catch (JSONException ex) {
                ex.printStackTrace();
            }
            return true;
        }

        public ArrayList<String> getUrls() {
            return this.urls;
        }

        public String getName() {
            return this.name;
        }

        public ArrayList<Integer> getWeights() {
            return this.weights;
        }
    }

    /**
     * A named group of creatives. Each creative records this group's name so filters can match on
     * it.
     */
    public static class CreativeGroup
    {
        private final ArrayList<Creative> creatives;
        private String groupName;
        private String groupType;
        private String groupId;

        public CreativeGroup() {
            this.creatives = new ArrayList<Creative>();
        }

        public static String getName(final CreativeGroup creativeGroup) {
            return creativeGroup.groupName;
        }

        /**
         * Matches on the creative's type field and returns the first hit or null.
         */
        public Creative findCreative(final String anObject) {
            for (int i = 0; i < this.creatives.size(); ++i) {
                final Creative creative = this.creatives.get(i);
                if (Creative.getType(creative).equalsIgnoreCase(anObject)) {
                    return creative;
                }
            }
            return null;
        }

        /**
         * Returns false only when the creatives key is absent. A failure while reading that array
         * is printed and still returns true.
         */
        public boolean parse(final JSONObject jsonObject) {
            this.groupName = JsonOptions.getStringOrDefault(jsonObject, StringDecryptor.decryptString(new byte[0], 199), "");
            this.groupId = JsonOptions.getStringOrDefault(jsonObject, NativeDecoder.decodeString(new byte[0], 179), "");
            this.groupType = JsonOptions.getStringOrDefault(jsonObject, NativeDecoder.decodeString(new byte[0], 113), "");
            if (jsonObject.has(StringDecryptor.decryptString(new byte[0], 138))) {
                try {
                    this.parseCreatives(jsonObject.getJSONArray(NativeDecoder.decodeString(new byte[0], 75)));
                }
                catch (JSONException ex) {
                    ex.printStackTrace();
                }
                return true;
            }
            return false;
        }

        /**
         * The group name is set before Creative.parse so each stored creative carries it. Items
         * are appended without clearing.
         */
        public void parseCreatives(final JSONArray jsonArray) {
            for (int i = 0; i < jsonArray.length(); ++i) {
                try {
                    final Creative creative = new Creative();
                    Creative.setGroupName(creative, this.groupName);
                    if (creative.parse(jsonArray.getJSONObject(i))) {
                        this.creatives.add(creative);
                    }
                }
                catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }

        /**
         * Despite its name, this matches the creative's action field, ignoring case. It returns
         * null when nothing matches or the list is empty.
         */
        public Creative findCreativeByType(final String anObject) {
            if (this.creatives.size() > 0) {
                for (int i = 0; i < this.creatives.size(); ++i) {
                    final Creative creative = this.creatives.get(i);
                    if (Creative.getAction(creative).equalsIgnoreCase(anObject)) {
                        return creative;
                    }
                }
            }
            return null;
        }

        /**
         * Matches the creative's url field, ignoring case.
         */
        public Creative findCreativeByName(final String anObject) {
            if (this.creatives.size() > 0) {
                for (int i = 0; i < this.creatives.size(); ++i) {
                    final Creative creative = this.creatives.get(i);
                    if (Creative.getUrl(creative).equalsIgnoreCase(anObject)) {
                        return creative;
                    }
                }
            }
            return null;
        }

        public String getType() {
            return this.groupType;
        }

        public String getName() {
            return this.groupName;
        }

        public ArrayList<Creative> getCreatives() {
            return this.creatives;
        }

        /**
         * Returns every creative whose type matches. An empty or null argument gives an empty
         * list.
         */
        public ArrayList<Creative> findCreativesByType(final String anObject) {
            final ArrayList<Creative> list = new ArrayList<Creative>();
            if (!TextUtils.isEmpty(anObject)) {
                for (int i = 0; i < this.creatives.size(); ++i) {
                    final Creative creative = this.creatives.get(i);
                    if (Creative.getType(creative).equalsIgnoreCase(anObject)) {
                        list.add(creative);
                    }
                }
            }
            return list;
        }

        public String getId() {
            return this.groupId;
        }
    }

    /**
     * One creative parsed from JSON. Its group name comes from the owning group, not from the
     * creative's own JSON.
     */
    public static class Creative
    {
        private String groupName;
        private String extra;
        private String url;
        private String value;
        private int limit;
        private String type;
        private int priority;
        private String action;

        /**
         * Assigns the name and returns the value that was assigned.
         */
        public static String setGroupName(final Creative creative, final String groupName) {
            return creative.groupName = groupName;
        }

        public static String getUrl(final Creative creative) {
            return creative.url;
        }

        public static String getType(final Creative creative) {
            return creative.type;
        }

        public static String getAction(final Creative creative) {
            return creative.action;
        }

        public static String getGroupName(final Creative creative) {
            return creative.groupName;
        }

        public String getType() {
            return this.type;
        }

        public String getGroupName() {
            return this.groupName;
        }

        public void setExtra(final String extra) {
            this.extra = extra;
        }

        public String getAction() {
            return this.action;
        }

        public String getValue() {
            return this.value;
        }

        public int getPriority() {
            return this.priority;
        }

        public String getUrl() {
            return this.url;
        }

        public String getExtra() {
            return this.extra;
        }

        public int getLimit() {
            return this.limit;
        }

        /**
         * Always returns true. Missing strings default to "", and limit and priority default to
         * -1.
         */
        public boolean parse(final JSONObject jsonObject) {
            this.url = JsonOptions.getStringOrDefault(jsonObject, NativeDecoder.decodeString(new byte[0], 187), "");
            this.type = JsonOptions.getStringOrDefault(jsonObject, StringDecryptor.decryptString(new byte[0], 7), "");
            this.value = JsonOptions.getStringOrDefault(jsonObject, StringDecryptor.decryptString(new byte[0], 107), "");
            this.action = JsonOptions.getStringOrDefault(jsonObject, NativeDecoder.decodeString(new byte[0], 200), "");
            this.limit = JsonOptions.getIntOrDefault(jsonObject, StringDecryptor.decryptString(new byte[0], 238), -1);
            this.priority = JsonOptions.getIntOrDefault(jsonObject, StringDecryptor.decryptString(new byte[0], 155), -1);
            this.extra = JsonOptions.getStringOrDefault(jsonObject, StringDecryptor.decryptString(new byte[0], 154), "");
            return true;
        }
    }
}
