/*
 * Keeps a size-bounded cache of soft-referenced values in an access-ordered LinkedHashMap, so
 * iteration starts at the least recently used entry. put and get add each stored value's sizeOf
 * weight to size, and trimToSize then evicts from the head until size fits maxSize. get falls back
 * to the overridable create outside the lock. Hit, miss, put, create and eviction counters feed
 * toString.
 */
package com.bytedance.sdk.component.x.cache;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;


/**
 * LRU cache whose values are held through soft references.
 */
public class LruCache2<K, V> {
   /**
    * size is the sum of the sizeOf weights of stored values, which is one per value under the
    * default weight.
    */
   private int createCount;
   private int missCount;
   private int putCount;
   private int size;
   private int hitCount;
   private int evictionCount;
   private int maxSize;
   private final LinkedHashMap<K, SoftReference<V>> map;

   public LruCache2(int maxSize) {
      if (maxSize <= 0) {
         throw new IllegalArgumentException(StringDecryptor.decrypt(new byte[]{}, 81));
      } else {
         this.maxSize = maxSize;
         this.map = new LinkedHashMap<>(0, 0.75F, true);
      }
   }

   private int safeSizeOf(K key, V value) {
      int result = this.sizeOf(key, value);
      if (result < 0) {
         throw new IllegalStateException(new StringBuilder(NativeDecoder.decode(new byte[]{}, 251)).append(key).append(NativeDecoder.decode(new byte[]{}, 160)).append(value)
                 .toString());
      } else {
         return result;
      }
   }

   @Override
   public final synchronized String toString() {
      int hits = this.hitCount;
      int accesses = this.missCount + hits;
      // With 3 hits and 1 miss, accesses is 4 and the percentage is 75. With no accesses it is 0.
      int hitPercent = accesses != 0 ? hits * 100 / accesses : 0;
      return String.format(StringDecryptor.decrypt(new byte[]{}, 9), Integer.valueOf(this.maxSize), Integer.valueOf(this.hitCount), Integer.valueOf(this.missCount),
              Integer.valueOf(hitPercent));
   }

   public final V get(K key) {
      if (key == null) {
         throw new NullPointerException(StringDecryptor.decrypt(new byte[]{}, 132));
      }

      V previous;
      synchronized (this) {
         SoftReference<V> reference = this.map.get(key);
         if (reference != null) {
            // A cleared soft reference counts as a miss, and its entry is removed before create is
            // tried.
            previous = reference.get();
            if (previous != null) {
               ++this.hitCount;
               return previous;
            }

            // the referent was collected; drop the stale entry
            this.map.remove(key);
         } else {
            previous = null;
         }

         ++this.missCount;
      }

      // create runs without the lock, so another thread may store a value for this key meanwhile.
      // A null result returns null without touching the map.
      V created = this.create(key);
      if (created == null) {
         return null;
      }

      synchronized (this) {
         ++this.createCount;
         SoftReference<V> reference = this.map.put(key, new SoftReference<>(created));
         if (reference != null) {
            // If the displaced reference still holds a live value, that value is put back and
            // returned instead of the created one, and no weight is added.
            previous = reference.get();
         }

         if (previous != null) {
            // another value was stored meanwhile; keep it
            this.map.put(key, reference);
         } else {
            this.size += this.safeSizeOf(key, created);
         }
      }

      if (previous != null) {
         return previous;
      } else {
         this.trimToSize(this.maxSize);
         return created;
      }
   }

   public final V put(K key, V value) {
      if (key == null || value == null) {
         throw new NullPointerException(StringDecryptor.decrypt(new byte[]{}, 3));
      }

      V previous = null;
      synchronized (this) {
         ++this.putCount;
         // The new weight is added and the replaced live value's weight subtracted, so replacing a
         // key leaves size unchanged under the default weight.
         this.size += this.safeSizeOf(key, value);
         SoftReference<V> reference = this.map.put(key, new SoftReference<>(value));
         if (reference != null) {
            previous = reference.get();
            if (previous != null) {
               this.size -= this.safeSizeOf(key, previous);
            }
         }
      }

      this.trimToSize(this.maxSize);
      return previous;
   }

   public void trimToSize(int maxSize) {
      while (true) {
         synchronized (this) {
            // Each pass requires size to be non-negative and an empty map to have size 0.
            // Otherwise the cache is logged and wiped below.
            if (this.size >= 0 && (!this.map.isEmpty() || this.size == 0)) {
               if (this.size <= maxSize) {
                  return;
               }

               Map.Entry<K, SoftReference<V>> entry = this.map.isEmpty() ? null : this.map.entrySet().iterator().next();
               if (entry == null) {
                  return;
               }

               K key = entry.getKey();
               SoftReference<V> value = entry.getValue();
               this.map.remove(key);
               if (value != null) {
                  V evicted = value.get();
                  // A collected value passes null to sizeOf, and the default weight still
                  // subtracts 1.
                  this.size -= this.safeSizeOf(key, evicted);
               }

               ++this.evictionCount;
               continue;
            }

            // size bookkeeping became inconsistent; reset the cache
            Logger2.log(StringDecryptor.decrypt(new byte[]{}, 12),
                    new StringBuilder(NativeDecoder.decode(new byte[]{}, 219)).append(this.size)
                    .append(NativeDecoder.decode(new byte[]{}, 82)).append(maxSize)
                    .toString());
            this.size = 0;
            this.map.clear();
            return;
         }
      }
   }

   public final void evictAll() {
      // A limit of -1 is never met, so entries are evicted until the map is empty and the null
      // entry ends the loop.
      this.trimToSize(-1);
   }

   public int sizeOf(K key, V value) {
      return 1;
   }

   public V create(K key) {
      return null;
   }
}
