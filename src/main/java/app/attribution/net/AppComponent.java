/*
 * Parses JSON arrays of attribution results into AttributionResult objects held in a per-instance
 * list, with instances kept in a static registry by key. handleResponse drives the work: it logs
 * the call, handles the empty case, clears the previous items, then builds each result and its
 * nested items through parseItems. parseItems calls parseExtraFields for items whose offset is 4.
 * The loaded flag marks a completed parse, and the loading flag guards type-2 responses.
 */
package app.attribution.net;

import app.asset.cache.Logger2;
import app.attribution.model.AttributionResult;
import app.common.text.StringDecryptor;

import com.Oo.o.Oo.NativeDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppComponent {
    /**
     * Static registry shared by every caller; register adds to it and find reads from it.
     */
    public static final HashMap<String, AppComponent> instances = new HashMap<String, AppComponent>();
    public CopyOnWriteArrayList<AttributionResult> items = new CopyOnWriteArrayList<>();

    public boolean loaded = false;
    private boolean loading = false;

    /**
     * Keeps the first component registered under a key. A later call with the same key is ignored,
     * so find keeps returning the original.
     */
    public static void register(String key, AppComponent meta) {
        if (!instances.containsKey(key)) {
            instances.put(key, meta);
        }
    }

    public static AppComponent find(String key) {
        return instances.get(key);
    }

    /**
     * Forwards the load outcome to the SessionStats instance for the key, passing null as the
     * third argument. Nothing happens if no such instance exists.
     */
    public void updateState(String key, boolean loaded) {
        SessionStats component = SessionStats.getInstance(key);
        if (component != null) {
            component.processCallback(key, loaded, null);
        }
    }

    /**
     * Replaces items with results parsed from paidArray and sets loaded once every element has
     * parsed. Required fields are read with getInt, getString and getJSONArray, so a missing field
     * throws. The catch prints it and leaves loaded unchanged, while items, already cleared, may
     * stay partly filled.
     */
    public void handleResponse(String callKey, JSONArray paidArray, int paidType) {
        String detail = callKey + StringDecryptor.decryptString(new byte[]{}, 58) + paidType + NativeDecoder.decodeString(new byte[]{}, 237) + paidArray;
        Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 253), detail);

        try {
            // An empty array never touches items. Only type 1 reports it, as a successful load, to
            // SessionStats.
            if (paidArray.length() <= 0) {
                if (paidType == 1) {
                    updateState(callKey, true);
                }
                return;
            }
            // A previous type-2 response is still pending; skip this one
            if (loading) {
                Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 143), callKey + NativeDecoder.decodeString(new byte[]{}, 163));
                return;
            }
            // Only type 2 raises the guard. It is cleared at the end, after parsing or a caught
            // failure, but the two early returns leave it as it was.
            if (paidType == 2) {
                loading = true;
            }
            // Old results are dropped before rebuilding, so items holds only what this response
            // produces.
            if (this.items != null && this.items.size() > 0) {
                this.items.clear();
            }
            for (int i = 0; i < paidArray.length(); i++) {
                JSONObject json = paidArray.getJSONObject(i);
                if (json != null) {
                    AttributionResult result = new AttributionResult();
                    result.setStatus(json.getInt(NativeDecoder.decodeString(new byte[]{}, 190)));
                    result.setCode(json.getInt(NativeDecoder.decodeString(new byte[]{}, 29)));
                    result.setMessage(json.getString(NativeDecoder.decodeString(new byte[]{}, 44)));
                    // parseItems returns null for an empty or failing nested array, and that null
                    // is stored as it is.
                    result.setItems(parseItems(json.getJSONArray(StringDecryptor.decryptString(new byte[]{}, 174))));
                    result.setJson(json);
                    this.items.add(result);
                }
            }
            Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 67), callKey + StringDecryptor.decryptString(new byte[]{}, 185));
            this.loaded = true;
        } catch (Throwable outside) {
            outside.printStackTrace();
        }
        loading = false;
    }

    /**
     * Builds one AttributionItem per object using opt reads, so a missing field becomes 0 or an
     * empty string instead of throwing. Returns null for an empty array or on any exception. The
     * siblings list and the groups, children, aliases and tags maps are created once per call. The
     * same instances are set on every item that receives them, so each item sees its peers from
     * this array.
     */
    private List<AttributionResult.AttributionItem> parseItems(JSONArray jsonArray) {
        List<AttributionResult.AttributionItem> adjoin = null;
        try {
            if (jsonArray.length() > 0) {
                AttributionResult.AttributionItem group = null;
                adjoin = new CopyOnWriteArrayList<AttributionResult.AttributionItem>();
                ConcurrentHashMap<String, AttributionResult.AttributionItem> groups = new ConcurrentHashMap<String, AttributionResult.AttributionItem>();
                ConcurrentHashMap<String, AttributionResult.AttributionItem> children = new ConcurrentHashMap<String, AttributionResult.AttributionItem>();
                CopyOnWriteArrayList<AttributionResult.AttributionItem> siblings = new CopyOnWriteArrayList<AttributionResult.AttributionItem>();
                ConcurrentHashMap<String, AttributionResult.AttributionItem> aliases = new ConcurrentHashMap<String, AttributionResult.AttributionItem>();
                ConcurrentHashMap<String, AttributionResult.AttributionItem> tags = new ConcurrentHashMap<String, AttributionResult.AttributionItem>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    if (json != null) {
                        AttributionResult.AttributionItem item = new AttributionResult.AttributionItem();
                        group = item;
                        item.setLabel(json.optString(NativeDecoder.decodeString(new byte[]{}, 123)));
                        group.setCount(json.optInt(StringDecryptor.decryptString(new byte[]{}, 213)));
                        group.setIndex(json.optInt(StringDecryptor.decryptString(new byte[]{}, 165)));
                        group.setWeight(json.optInt(StringDecryptor.decryptString(new byte[]{}, 92)));
                        group.setUrl(json.optString(NativeDecoder.decodeString(new byte[]{}, 255)));
                        int offset = json.optInt(NativeDecoder.decodeString(new byte[]{}, 247));
                        group.setOffset(offset);
                        // Items with offset 4 also carry extra key-value pairs.
                        if (offset == 4) {
                            parseExtraFields(group, json);
                        }
                        String title = json.optString(NativeDecoder.decodeString(new byte[]{}, 81));
                        group.setTitle(title);
                        group.setPath(json.optString(StringDecryptor.decryptString(new byte[]{}, 94)));
                        group.setOrder(json.optInt(NativeDecoder.decodeString(new byte[]{}, 205)));
                        group.setDescription(json.optString(NativeDecoder.decodeString(new byte[]{}, 207)));
                        String token = json.optString(NativeDecoder.decodeString(new byte[]{}, 233));
                        group.setToken(token);
                        group.setName(json.optString(StringDecryptor.decryptString(new byte[]{}, 244)));
                        group.setRank(json.optInt(StringDecryptor.decryptString(new byte[]{}, 203)));
                        group.setFlags(json.optInt(StringDecryptor.decryptString(new byte[]{}, 115)));
                        group.setSize(json.optInt(StringDecryptor.decryptString(new byte[]{}, 34)));
                        group.setLevel(json.optInt(StringDecryptor.decryptString(new byte[]{}, 61)));
                        // Only offset-1 items join the shared siblings list.
                        if (offset == 1) {
                            siblings.add(group);
                            group.setSiblings(siblings);
                        }
                        // Items whose token equals the decrypted constant are keyed by title in
                        // children, and all others in groups. A repeated title replaces the
                        // earlier entry in the map, while both items stay in the returned list.
                        if (StringDecryptor.decryptString(new byte[]{}, 234).equals(token)) {
                            children.put(title, group);
                            group.setChildren(children);
                        } else {
                            groups.put(title, group);
                            group.setGroups(groups);
                        }
                        group.setAliases(aliases);
                        group.setTags(tags);
                        adjoin.add(group);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
        return adjoin;
    }

    /**
     * Flattens every object in the nested array into one map of string values, so a key repeated
     * across objects keeps the last value. An empty array sets no extras. A missing array makes
     * length() throw, which the catch prints, also leaving extras unset.
     */
    private void parseExtraFields(AttributionResult.AttributionItem item, JSONObject json) {
        try {
            HashMap<String, String> extras = null;
            JSONArray jsonArray = json.optJSONArray(NativeDecoder.decodeString(new byte[]{-65, -36, -86, -50, -87, -7, -76, 111, 46, 48, 99, -105, -84}, 207));
            if (jsonArray.length() > 0) {
                extras = new HashMap<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    Iterator<String> keys = object.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        extras.put(key, String.valueOf(object.get(key)));
                    }
                }
                item.setExtras(extras);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
