/*
 * Keeps a string-keyed map of settings in one file, reading it once on a shared background pool
 * and holding writes in memory until they are flushed. The constructor picks the file and queues
 * loadFromDisk; reads look in pendingValues first and then in loadedValues. When backup is set,
 * every getter waits under lock until loading ends. Each write goes into pendingValues and bumps
 * version; flush hands the writes to collectChanges, which merges them into loadedValues, and the
 * merged map goes to the storage's saveToFile. Callbacks, clears and flushes asked for before
 * loading ends are queued in pendingTasks and run on the loading thread once it finishes.
 */
package com.bytedance.sdk.component.prefs;

import android.content.SharedPreferences;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.service.ConfigEntry;
import com.bytedance.sdk.component.kv.api.KeyValueStore;
import com.bytedance.sdk.component.threads.NamedThreadFactory;
import com.bytedance.sdk.component.executor.FallbackThreadPool;
import com.bytedance.sdk.component.storage.Callback;
import com.bytedance.sdk.openadsdk.ats.AutoService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class FilePreferences implements KeyValueStore {
   /**
    * Shared by every instance and created lazily by getExecutor.
    */
   private static ThreadPoolExecutor executor = null;
   /**
    * Used as both core and maximum pool size, so the pool never grows past this many threads.
    */
   private static int poolSize = 3;
   /**
    * When true, every getter and getAll wait for loading to finish; when false they return
    * whatever has been loaded so far.
    */
   private final boolean backup;
   /**
    * Sibling of file; if it exists when loading starts, it replaces file before the file is read.
    */
   private final File backupFile;
   private final File file;
   /**
    * Volatile so the unsynchronized checks in readAll, clear and flush see the value the loading
    * thread sets.
    */
   private volatile boolean loaded;
   /**
    * ConcurrentHashMap rejects null keys and values, which is why loadFromDisk skips null values
    * and turns a null key into the empty string.
    */
   private final Map<String, Object> loadedValues;
   private final Object lock;
   /**
    * Unsaved writes, where a null value marks a removal; collectChanges swaps in a fresh map, so
    * the field is not final.
    */
   private Map<String, Object> pendingValues;
   /**
    * Work deferred until loading ends; guarded by its own monitor, not by lock.
    */
   private final List<Runnable> pendingTasks;
   /**
    * flush returns early when this equals version.
    */
   private long syncedVersion;
   private final FileStorage storage;
   /**
    * Set while a flush is queued or running, so at most one flush is scheduled at a time.
    */
   private AtomicBoolean syncing;
   /**
    * Bumped by each write, removal and clear, so flush can tell whether anything changed.
    */
   private long version;

   /**
    * writer reads the file and manager saves it; a null for either is replaced by a new
    * CacheRouter.
    */
   public FilePreferences(File file, MapFileWriter writer, FileStorage manager, boolean hasBackup) {
      this.lock = new Object();
      this.loadedValues = new ConcurrentHashMap();
      this.pendingValues = new HashMap();
      this.loaded = false;
      this.pendingTasks = new ArrayList();
      this.syncing = new AtomicBoolean(false);
      this.backup = hasBackup;
      // Prefer the alternate file when it exists and is not empty
      File f = new File(file.getParent(), file.getName() + NativeDecoder.decodeString(new byte[]{}, 104));
      if (f.exists() && f.length() > 0L) {
         // Once the alternate file is chosen, the reader passed in is ignored.
         writer = new CacheRouter(null);
         file = f;
      }
      this.file = file;
      // The backup path is built from the file actually chosen, alternate or not.
      this.backupFile = new File(file.getPath() + NativeDecoder.decodeString(new byte[]{}, 85));
      this.loaded = false;
      if (writer == null) {
         writer = new CacheRouter(null);
      }
      if (manager == null) {
         this.storage = new CacheRouter(null);
      } else {
         this.storage = manager;
      }

      // Loading is asynchronous, so the constructor returns before any data has been read.
      this.loadAsync(writer);
   }

   /**
    * Double-checked lazy creation: the class lock is taken only while the pool is still null. The
    * field is read again inside it because another thread may have created the pool in between.
    */
   private static ThreadPoolExecutor getExecutor() {
      ThreadPoolExecutor pool = executor;
      if (pool != null) {
         return pool;
      }
      synchronized (FilePreferences.class) {
         pool = executor;
         if (pool != null) {
            return pool;
         }

         // The queue is unbounded, so extra tasks wait in line instead of adding threads. The
         // one-second keep-alive therefore never shrinks the pool below poolSize.
         executor = new FallbackThreadPool(
            poolSize, poolSize,
            1000L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue(),
            new NamedThreadFactory(StringDecryptor.decryptString(new byte[]{}, 1))
         );
         return executor;
      }
   }

   /**
    * loaded is cleared under the lock before the load is queued, so waiters block until the new
    * load ends.
    */
   private void loadAsync(MapFileWriter writer) {
      synchronized (this.lock) {
         this.loaded = false;
      }
      getExecutor().execute(new Runnable() {
         public void run() {
            FilePreferences.runLoad(FilePreferences.this, writer);
         }
      });
   }

   public static void runLoad(FilePreferences prefs, MapFileWriter writer) {
      prefs.loadFromDisk(writer);
   }

   /**
    * Runs in three steps: restore the backup and read the file, publish the values, then drain
    * deferred tasks. Each step takes its own lock.
    */
   private void loadFromDisk(MapFileWriter writer) {
      Map<String, Object> allMap = null;

      synchronized (this.lock) {
         // A second call after a finished load does nothing.
         if (this.loaded) {
            return;
         }

         // If a backup is present, the main file is deleted and the backup is renamed over it, so
         // the backup's contents are the ones read.
         if (this.backupFile.exists()) {
            this.file.delete();
            this.backupFile.renameTo(this.file);
         }
      }

      // The read runs outside the lock so callers are not blocked on disk I/O. A failure is logged
      // and leaves allMap null, so the store starts empty but is still marked loaded.
      try {
         allMap = writer.loadFromFile(this.file);
      } catch (Throwable t) {
         this.logError(StringDecryptor.decryptString(new byte[]{}, 148), t);
      }

      synchronized (this.lock) {
         try {
            // Set even when the read failed, so threads in awaitLoaded do not wait forever.
            this.loaded = true;
            if (allMap != null) {
               Iterator<Map.Entry<String, Object>> it = allMap.entrySet().iterator();
               while (it.hasNext()) {
                  Map.Entry<String, Object> entry = it.next();
                  Object value = entry.getValue();
                  if (value == null) {
                     continue;
                  }
                  String k = entry.getKey();
                  if (k == null) {
                     k = "";
                  }
                  this.loadedValues.put(k, value);
               }
            }
         } finally {
            // In a finally block so waiters are woken even if copying the values throws.
            this.lock.notifyAll();
         }
      }

      // Tasks run on the loading thread after loaded is true. Holding the pendingTasks monitor
      // keeps runWhenLoaded from adding a task between the run loop and clear.
      synchronized (this.pendingTasks) {
         Iterator<Runnable> tit = this.pendingTasks.iterator();
         while (tit.hasNext()) {
            Runnable r = tit.next();
            r.run();
         }
         this.pendingTasks.clear();
      }
   }

   // Blocks until loading has finished; the caller holds the lock
   private void awaitLoaded() {
      // The loop guards against spurious wakeups, and interrupts are swallowed so the thread keeps
      // waiting.
      while (!this.loaded) {
         try {
            this.lock.wait();
         } catch (InterruptedException e) {
         }
      }
   }

   /**
    * The check and the add share the monitor used by the drain in loadFromDisk, so a task either
    * runs here or is queued before the drain and runs there; none is lost.
    */
   private void runWhenLoaded(Runnable r) {
      synchronized (this.pendingTasks) {
         if (this.loaded) {
            r.run();
         } else {
            this.pendingTasks.add(r);
         }
      }
   }

   /**
    * Waits for loading, but the editor it returns writes into the same pendingValues as put rather
    * than into a batch of its own.
    */
   public FilePreferences.PrefsEditor newEditor() {
      synchronized (this.lock) {
         this.awaitLoaded();
      }
      return new FilePreferences.PrefsEditor();
   }

   @Override
   public boolean contains(String key) {
      // A null key becomes the empty string, matching how loadFromDisk stores a null key.
      if (key == null) key = "";
      synchronized (this.lock) {
         this.awaitLoaded();
         return this.loadedValues.containsKey(key);
      }
   }

   @Override
   public SharedPreferences.Editor edit() {
      return this.newEditor();
   }

   @Override
   public Map<String, ?> getAll() {
      // Without backup there is no wait, so a call made before loading ends sees only pending
      // writes.
      if (!this.backup) {
         return this.getAllValues();
      }
      synchronized (this.lock) {
         this.awaitLoaded();
         return this.getAllValues();
      }
   }

   /**
    * Pending entries overlay loaded ones, and removals stay as keys with null values. Example:
    * loaded {a=1}, pending {a=null, b=2} gives {a=null, b=2}.
    */
   private Map<String, ?> getAllValues() {
      Map<String, Object> all = new HashMap<>(this.loadedValues);
      Map<String, Object> pending = this.pendingValues;
      all.putAll(pending);
      return all;
   }

   @Override
   public boolean getBoolean(String key, boolean def) {
      if (key == null) key = "";
      if (!this.backup) {
         return this.readBoolean(key, def);
      }
      synchronized (this.lock) {
         this.awaitLoaded();
         return this.readBoolean(key, def);
      }
   }

   @Override
   public float getFloat(String key, float def) {
      if (key == null) key = "";
      if (!this.backup) {
         return this.readFloat(key, def);
      }
      synchronized (this.lock) {
         this.awaitLoaded();
         return this.readFloat(key, def);
      }
   }

   @Override
   public int getInt(String key, int def) {
      if (key == null) key = "";
      if (!this.backup) {
         return this.readInt(key, def);
      }
      synchronized (this.lock) {
         this.awaitLoaded();
         return this.readInt(key, def);
      }
   }

   @Override
   public long getLong(String key, long def) {
      if (key == null) key = "";
      if (!this.backup) {
         return this.readLong(key, def);
      }
      synchronized (this.lock) {
         this.awaitLoaded();
         return this.readLong(key, def);
      }
   }

   @Override
   public String getString(String key, String def) {
      if (key == null) key = "";
      if (!this.backup) {
         return this.readString(key, def);
      }
      synchronized (this.lock) {
         this.awaitLoaded();
         return this.readString(key, def);
      }
   }

   @Override
   public Set<String> getStringSet(String key, Set<String> def) {
      if (key == null) key = "";
      if (!this.backup) {
         return this.readStringSet(key, def);
      }
      synchronized (this.lock) {
         this.awaitLoaded();
         return this.readStringSet(key, def);
      }
   }

   @Override
   public void readAll(Callback<Map<String, ?>> callback) {
      // Once loaded, the callback gets the live loadedValues map rather than a copy; before that,
      // the call is deferred until loading ends.
      if (this.loaded) {
         callback.onResult(this.loadedValues);
         return;
      }
      this.runWhenLoaded(new Runnable() {
         @Override
         public void run() {
            callback.onResult(FilePreferences.getLoadedValues(FilePreferences.this));
         }
      });
   }

   @Override
   public void put(String key, int value) {
      this.putPending(key, Integer.valueOf(value));
   }

   @Override
   public void put(String key, long value) {
      this.putPending(key, Long.valueOf(value));
   }

   @Override
   public void put(String key, float value) {
      this.putPending(key, Float.valueOf(value));
   }

   @Override
   public void put(String key, boolean value) {
      this.putPending(key, Boolean.valueOf(value));
   }

   @Override
   public void put(String key, String value) {
      this.putPending(key, value);
   }

   @Override
   public void put(String key, Set<String> values) {
      this.putPending(key, values);
   }

   @Override
   public void remove(String key) {
      // Stores a null marker instead of deleting, so collectChanges can turn it into a removal
      // from loadedValues when flushing.
      synchronized (NativeDecoder.decodeString(new byte[]{}, 225)) {
         this.pendingValues.put(key, null);
         this.version++;
      }
   }

   @Override
   public void clear() {
      // After loading, both maps are cleared at once. Before that, the clear is deferred so the
      // values read from disk do not reappear after it.
      if (this.loaded) {
         this.loadedValues.clear();
         synchronized (StringDecryptor.decryptString(new byte[]{}, 35)) {
            this.pendingValues.clear();
            this.version++;
         }
      } else {
         this.runWhenLoaded(new Runnable() {
            @Override
            public void run() {
               FilePreferences.getLoadedValues(FilePreferences.this).clear();
               synchronized (NativeDecoder.decodeString(new byte[]{}, 154)) {
                  FilePreferences.getPendingValues(FilePreferences.this).clear();
                  FilePreferences.nextVersion(FilePreferences.this);
               }
            }
         });
      }
   }

   @Override
   public boolean get(String key, boolean def) {
      return this.getBoolean(key, def);
   }

   @Override
   public float get(String key, float def) {
      return this.getFloat(key, def);
   }

   @Override
   public int get(String key, int def) {
      return this.getInt(key, def);
   }

   @Override
   public long get(String key, long def) {
      return this.getLong(key, def);
   }

   @Override
   public String get(String key, String def) {
      return this.getString(key, def);
   }

   @Override
   public Set<String> get(String key, Set<String> def) {
      return this.getStringSet(key, def);
   }

   // ---------------------------------------------------------------------------
   // Core logic
   // ---------------------------------------------------------------------------

   private boolean readBoolean(String key, boolean def) {
      try {
         Boolean v = (Boolean) this.pendingValues.get(key);
         if (v == null) {
            v = (Boolean) this.loadedValues.get(key);
         }
         if (v != null) {
            return v.booleanValue();
         }
         return def;
      } catch (Exception e) {
         this.logError(NativeDecoder.decodeString(new byte[]{}, 47).concat(String.valueOf(key)), e);
         return def;
      }
   }

   /**
    * An Integer is widened, so a stored 3 reads as 3.0f.
    */
   private float readFloat(String key, float def) {
      try {
         Object v = this.pendingValues.get(key);
         if (v == null) {
            v = this.loadedValues.get(key);
         }
         if (v instanceof Integer) {
            return ((Integer) v).floatValue();
         }
         if (v instanceof Float) {
            return ((Float) v).floatValue();
         }
         if (v != null) {
            return ((Float) v).floatValue();
         }
         return def;
      } catch (Exception e) {
         this.logError(NativeDecoder.decodeString(new byte[]{}, 198).concat(String.valueOf(key)), e);
         return def;
      }
   }

   /**
    * A Float is truncated toward zero, so a stored 2.9f reads as 2.
    */
   private int readInt(String key, int def) {
      try {
         Object v = this.pendingValues.get(key);
         if (v == null) {
            v = this.loadedValues.get(key);
         }
         if (v instanceof Integer) {
            return ((Integer) v).intValue();
         }
         if (v instanceof Float) {
            return ((Float) v).intValue();
         }
         if (v != null) {
            return ((Integer) v).intValue();
         }
         return def;
      } catch (Exception e) {
         this.logError(StringDecryptor.decryptString(new byte[]{}, 95).concat(String.valueOf(key)), e);
         return def;
      }
   }

   /**
    * Only a stored Long is accepted; any other type is logged and def is returned.
    */
   private long readLong(String key, long def) {
      try {
         Long v = (Long) this.pendingValues.get(key);
         if (v == null) {
            v = (Long) this.loadedValues.get(key);
         }
         if (v != null) {
            return v.longValue();
         }
         return def;
      } catch (Exception e) {
         this.logError(StringDecryptor.decryptString(new byte[]{}, 105).concat(String.valueOf(key)), e);
         return def;
      }
   }

   /**
    * Any non-null value is turned into text, so a stored Integer 5 reads as "5".
    */
   private String readString(String key, String def) {
      try {
         Object v = this.pendingValues.get(key);
         if (v == null) {
            v = this.loadedValues.get(key);
         }
         if (v != null) {
            return String.valueOf(v);
         }
         return def;
      } catch (Exception e) {
         this.logError(StringDecryptor.decryptString(new byte[]{}, 219).concat(String.valueOf(key)), e);
         return def;
      }
   }

   /**
    * Returns the stored set itself, so changes the caller makes to it reach the stored value.
    */
   private Set<String> readStringSet(String key, Set<String> def) {
      try {
         Set sv = (Set) this.pendingValues.get(key);
         if (sv == null) {
            sv = (Set) this.loadedValues.get(key);
         }
         if (sv != null) {
            return sv;
         }
         return def;
      } catch (Exception e) {
         this.logError(StringDecryptor.decryptString(new byte[]{}, 139).concat(String.valueOf(key)), e);
         return def;
      }
   }

   /**
    * Normalizes a null key to the empty string, then records the value and bumps version in one
    * synchronized step.
    */
   private <T> void putPending(String key, T value) {
      if (key == null) key = "";
      synchronized (StringDecryptor.decryptString(new byte[]{}, 65)) {
         this.pendingValues.put(key, value);
         this.version++;
      }
   }

   /**
    * Before loading ends, at most one deferred flush is queued. The deferred task resets syncing
    * and calls flush again, which then takes the loaded path.
    */
   @Override
   public void flush() {
      if (!this.loaded) {
         if (this.syncing.compareAndSet(false, true)) {
            this.runWhenLoaded(new Runnable() {
               @Override
               public void run() {
                  FilePreferences.getSyncing(FilePreferences.this).set(false);
                  FilePreferences.this.flush();
               }
            });
         }
         return;
      }

      // Nothing has changed since the last sync, so no write is scheduled.
      if (this.syncedVersion == this.version) return;

      // A call made while a flush is already queued is dropped; its writes stay in pendingValues
      // for the next flush.
      if (this.syncing.compareAndSet(false, true)) {
         getExecutor().execute(new Runnable() {
            @Override
            public void run() {
               try {
                  Map<String, Object> changes = FilePreferences.getChanges(FilePreferences.this);
                  // A null from getChanges means no value differed, so the file is not rewritten.
                  if (changes != null) {
                     FilePreferences.getStorage(FilePreferences.this).saveToFile(changes, FilePreferences.getFile(FilePreferences.this));
                  }
                  // Reset only after the save, so the next flush can schedule another write.
                  FilePreferences.getSyncing(FilePreferences.this).set(false);
               } catch (Exception e) {
                  FilePreferences.reportError(FilePreferences.this, NativeDecoder.decodeString(new byte[]{}, 236), e);
               }
            }
         });
      }
   }

   /**
    * Takes the pending writes, applies them to loadedValues and returns the whole merged map, or
    * null when nothing changed.
    */
   private Map<String, Object> collectChanges() {
      Map<String, Object> pending;
      synchronized (NativeDecoder.decodeString(new byte[]{}, 23)) {
         // Swapping in a new map means writes made during the merge land there and are picked up
         // by the next flush.
         pending = new HashMap<>(this.pendingValues);
         this.pendingValues = new HashMap<>();
      }

      Map<String, Object> result = new HashMap<>(this.loadedValues);
      // When both maps are empty, an empty map is returned rather than null, so the caller saves
      // an empty file.
      if (pending.isEmpty() && result.isEmpty()) {
         return result;
      }
      int changes = 0;
      Iterator<Map.Entry<String, Object>> it = pending.entrySet().iterator();
      while (true) {
         if (!it.hasNext()) {
            break;
         }
         Map.Entry<String, Object> entry = it.next();
         String k = entry.getKey();
         Object newVal = entry.getValue();
         // Example: loaded {a=1, b=2}, pending {a=1, b=null, c=3}. a is unchanged, b is removed
         // and c is added, so changes is 2 and the result is {a=1, c=3}.
         Object oldVal = result.get(k);

         if (newVal == null) {
            if (oldVal == null) {
               continue;
            }
            result.remove(k);
            this.loadedValues.remove(k);
            changes++;
            continue;
         }

         if (newVal.equals(oldVal)) {
            continue;
         }

         result.put(k, newVal);
         this.loadedValues.put(k, newVal);
         changes++;
      }

      // null when every pending entry either matched the existing value or removed a key that was
      // already absent.
      if (changes > 0) {
         return result;
      }
      return null;
   }

   // ---------------------------------------------------------------------------
   // Error / stats logging
   // ---------------------------------------------------------------------------

   private void logError(String key, Throwable t) {
      ConfigEntry svc = com.bytedance.sdk.openadsdk.ats.AutoService.get(ConfigEntry.class);
      if (svc != null) {
         JSONObject info = new JSONObject();
         try {
            info.put(NativeDecoder.decodeString(new byte[]{}, 107), this.file.getAbsolutePath());
            info.put(NativeDecoder.decodeString(new byte[]{}, 87), key);
            info.put(StringDecryptor.decryptString(new byte[]{}, 41), StringDecryptor.decryptString(new byte[]{}, 190));
         } catch (JSONException e) {
         }
         svc.report(NativeDecoder.decodeString(new byte[]{}, 46), info, t);
      }
   }

   /**
    * Listeners are not kept; registering and unregistering do nothing.
    */
   @Override
   public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener l) {
   }

   @Override
   public void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener l) {
   }

   // ---------------------------------------------------------------------------
   // Inner class: PrefsEditor
   // ---------------------------------------------------------------------------

   public final class PrefsEditor implements SharedPreferences.Editor {
      @Override
      public void apply() {
         FilePreferences.this.flush();
      }

      @Override
      public android.content.SharedPreferences.Editor clear() {
         // Drops only pending writes; values already in loadedValues stay. Any exception is
         // swallowed.
         try {
            FilePreferences.nextVersion(FilePreferences.this);
            FilePreferences.getPendingValues(FilePreferences.this).clear();
         } catch (Exception e) {
         }
         return this;
      }

      @Override
      public boolean commit() {
         // Returns true without writing anything or waiting for a flush.
         return true;
      }

      @Override
      public android.content.SharedPreferences.Editor putBoolean(String key, boolean value) {
         FilePreferences.putValue(FilePreferences.this, key, Boolean.valueOf(value));
         return this;
      }

      @Override
      public android.content.SharedPreferences.Editor putFloat(String key, float value) {
         FilePreferences.putValue(FilePreferences.this, key, Float.valueOf(value));
         return this;
      }

      @Override
      public android.content.SharedPreferences.Editor putInt(String key, int value) {
         FilePreferences.putValue(FilePreferences.this, key, Integer.valueOf(value));
         return this;
      }

      @Override
      public android.content.SharedPreferences.Editor putLong(String key, long value) {
         FilePreferences.putValue(FilePreferences.this, key, Long.valueOf(value));
         return this;
      }

      @Override
      public android.content.SharedPreferences.Editor putString(String key, String value) {
         FilePreferences.putValue(FilePreferences.this, key, value);
         return this;
      }

      @Override
      public android.content.SharedPreferences.Editor putStringSet(String key, Set<String> values) {
         FilePreferences.putValue(FilePreferences.this, key, values);
         return this;
      }

      @Override
      public android.content.SharedPreferences.Editor remove(String key) {
         FilePreferences.this.remove(key);
         return this;
      }
   }

   // ---------------------------------------------------------------------------
   // Static accessors used by the inner classes
   // ---------------------------------------------------------------------------

   public static Map<String, Object> getChanges(FilePreferences f) { return f.collectChanges(); }
   /**
    * Returns the version from before the increment.
    */
   public static long nextVersion(FilePreferences f) { return f.version++; }
   public static AtomicBoolean getSyncing(FilePreferences f) { return f.syncing; }
   public static Map<String, Object> getPendingValues(FilePreferences f) { return f.pendingValues; }
   public static FileStorage getStorage(FilePreferences f) { return f.storage; }
   public static File getFile(FilePreferences f) { return f.file; }
   public static Map<String, Object> getLoadedValues(FilePreferences f) { return f.loadedValues; }

   /**
    * Goes through putPending, so editor writes get the same null-key handling and version bump as
    * put.
    */
   public static void putValue(FilePreferences f, String key, Object value) {
      f.putPending(key, value);
   }

   public static void reportError(FilePreferences f, String stat, Throwable t) {
      f.logError(stat, t);
   }
}
