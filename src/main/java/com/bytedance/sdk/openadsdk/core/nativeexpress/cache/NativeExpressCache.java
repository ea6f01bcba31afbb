/*
 * Keeps a persistent cache of template entries in TemplateCacheManager, looked up by a composite
 * key and a title. fetchAd checks an AdMaterial, builds the composite key and slot id, and posts
 * cacheAd to the ThreadPool. cacheAd either stores the material directly or, when the material has
 * no URL, downloads a body through AdRequestFactory's client and stores that. Each new store is
 * followed by trimCache, which prunes the cache once it exceeds the configured limit, and
 * getCachedValue reads an entry back and refreshes its timestamp in the background.
 */
package com.bytedance.sdk.openadsdk.core.nativeexpress.cache;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.download.file.BaseLoader;
import com.bytedance.sdk.component.download.file.UrlRequest;
import com.bytedance.sdk.component.network.HttpResponse;
import com.bytedance.sdk.component.network.callback.RequestCallback;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.config.AdMaterial;
import com.bytedance.sdk.openadsdk.core.image.AdRequestFactory;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeExpressCache {
  /**
   * volatile so that the double-checked locking in getInstance publishes a fully built instance.
   */
  private static volatile NativeExpressCache instance;

  public static NativeExpressCache getInstance() {
    if (instance == null) {
      synchronized (NativeExpressCache.class) {
        if (instance == null) {
          instance = new NativeExpressCache();
        }
      }
    }
    return instance;
  }

  public void fetchAd(AdMaterial material, String posId, String type) {
    // A null material, or one with an empty title, is dropped; only the empty-title case is
    // logged.
    if (material == null) {
      return;
    }

    if (TextUtils.isEmpty(material.getTitle())) {
      Logger2.e(NativeDecoder.decodeString(new byte[]{},244), StringDecryptor.decryptString(new byte[]{},46));
      return;
    }

    // Composite key made of the type, a decoded separator and the title.
    String key = type + StringDecryptor.decryptString(new byte[]{},90) + material.getTitle();
    String image = material.getImage();
    String content = material.getContent();
    String url = material.getUrl();

    String cacheKey;
    // When no slot id is given and type matches one decoded value, the SDK's default slot id is
    // used instead.
    if (TextUtils.isEmpty(posId) && type.equals(StringDecryptor.decryptString(new byte[]{},126))) {
      cacheKey = AdSdkManager.getInstance().getDefaultPosId();
    } else {
      cacheKey = posId;
    }

    // Values are read from material before posting, so the task that runs 10 ms later on the pool
    // never touches material.
    ThreadPool.postDelayed(new NamedRunnable(StringDecryptor.decryptString(new byte[]{},239)) {
      @Override
      public void run() {
        cacheAd(key, image, content, url, cacheKey);
      }
    }, 10);
  }

  /**
   * An existing entry found with this key and the material's content is stored again with a fresh
   * timestamp only when url and content are both present; otherwise it is left as is. With no
   * existing entry, an empty url leads to a download and a non-empty one to a direct store.
   */
  private void cacheAd(String key, String image, String content, String url, String cacheKey) {
        if (getEntry(key, content) != null) {
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(content)) {
                saveEntry(image, content, cacheKey, url, key);
            }

            return;
        }

        if (TextUtils.isEmpty(url)) {
            requestAd(image, key, content, cacheKey, null);
            return;
        }

        saveEntry(image, content, cacheKey, url, key);
    }

    /**
     * Does nothing when any of the first three arguments is empty. A successful, non-empty
     * response body is stored as a new entry with the current time and the cache is then trimmed;
     * null, unsuccessful, empty or failed responses store nothing.
     */
    private void requestAd(final String url, final String title, final String slotId, final String type, final Callback2 callback) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(title) || TextUtils.isEmpty(slotId)) {
            return;
        }
        UrlRequest request = AdRequestFactory.getInstance().getClient().newRequest();
        request.setUrl(url);
        request.enqueue(new RequestCallback() {
            @Override
            public void onFailure(BaseLoader loader, IOException e) {
                if (callback != null) {
                    e.getMessage();
                }

            }

            @Override
            public void onResponse(BaseLoader loader, HttpResponse response) {
                if (response == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    String body = response.getBody();
                    if (TextUtils.isEmpty(body)) {
                        return;
                    }

                    CacheEntry entry = new CacheEntry().setTitle(title).setSlotId(slotId).setUrl(url).setType(type).setBody(body).setTimestamp(System.currentTimeMillis());
                    TemplateCacheManager.getInstance().save(entry, false);
                    trim(NativeExpressCache.this);

                    if (callback != null) {
                        try {
                            new JSONObject(body);
                        } catch (JSONException e) {

                        }
                    }
                }

            }
        });
    }

    /**
     * Stores one entry stamped with the current time, then trims the cache.
     */
    private void saveEntry(String url, String slotId, String type, String body, String title) {
        CacheEntry template = new CacheEntry();
        template.setUrl(url).setType(type).setBody(body).setSlotId(slotId).setTitle(title).setTimestamp(System.currentTimeMillis());
        TemplateCacheManager.getInstance().save(template, false);
        trimCache();
    }

    private void trimCache() {
        // A limit of 0 or below falls back to 100.
        int limit = SdkContext.getConfig().getCacheLimit();
        int cacheLimit = limit <= 0 ? 100 : limit;
        List<CacheEntry> templateList = TemplateCacheManager.getInstance().loadAll();

        if (templateList != null && !templateList.isEmpty() && cacheLimit < templateList.size()) {
            // shrink the cache to three quarters of the limit
            int removeCount = (int) ((float) templateList.size() - (float) cacheLimit * 0.75F);
            // For example, 130 entries with a limit of 100 gives 130 - 75 = 55 entries to remove.
            if (removeCount > 0) {
                // The TreeMap orders entries by URL, so the entries with the smallest URLs are
                // removed first; entries sharing a URL collapse to the last one seen.
                Map<String, Object> templateMap = new TreeMap<>();
                Iterator<CacheEntry> iterator = templateList.iterator();

                while (iterator.hasNext()) {
                    CacheEntry template = iterator.next();
                    templateMap.put(template.getUrl(), template);
                }

                HashSet<String> removeSet = new HashSet<>();
                int count = 0;
                Iterator<Map.Entry<String, Object>> mapIterator = templateMap.entrySet().iterator();

                // Walks the sorted entries, skipping nulls, and collects titles until removeCount
                // entries have been counted or the map runs out.
                scan:
                while (true) {
                    Map.Entry<String, Object> entry;
                    do {
                        if (!mapIterator.hasNext()) {
                            break scan;
                        }

                        entry = mapIterator.next();
                    } while (entry == null);

                    if (count >= removeCount) {
                        break;
                    }

                    ++count;
                    CacheEntry template = (CacheEntry) entry.getValue();
                    if (template != null) {
                        removeSet.add(template.getTitle());
                    }
                }

                // Entries are removed by title, not by URL.
                this.removeEntries(removeSet);
            }
        } else if (templateList != null) {
            templateList.size();
        }

    }

    /**
     * Static bridge used by the response callback in requestAd.
     */
    public static void trim(NativeExpressCache cache) {
        cache.trimCache();
    }

    public Set<CacheEntry> getEntries(String key) {
        // An empty key returns null, not an empty set.
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        return TemplateCacheManager.getInstance().getTemplatesByKey(key);
    }

    public String getCachedValue(String type1, String type2, String title) {
        // Composite key built from type1, a decoded separator and type2; on a hit, the entry's
        // timestamp is refreshed before its body is returned.
        CacheEntry template = this.getEntry(type1 + NativeDecoder.decodeString(new byte[]{},4) + type2, title);
        if (template == null) {
            return null;
        }

        this.touchEntry(template);

        return template.getBody();
    }

    private CacheEntry getEntry(String key, String title) {
        return !TextUtils.isEmpty(key) && !TextUtils.isEmpty(title) ? TemplateCacheManager.getInstance().getTemplate(key, title) : null;
    }

    private void touchEntry(final CacheEntry entry) {
        // The timestamp changes in memory at once and is saved 10 ms later on the pool.
        entry.setTimestamp(System.currentTimeMillis());
        ThreadPool.postDelayed(new NamedRunnable(NativeDecoder.decodeString(new byte[]{},23)) {
            @Override
            public void run() {
                TemplateCacheManager.getInstance().save(entry, true);
            }
        }, 10);
    }

    public void removeEntries(Set<String> titles) {
        // Any Throwable from removal is caught and dropped, so a failed trim leaves entries in
        // place without reporting an error.
        try {
            TemplateCacheManager.getInstance().removeAll(titles);
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    /**
     * Declares no methods; requestAd only checks it against null.
     */
    public interface Callback2 {
    }
}
