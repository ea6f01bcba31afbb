/*
 * Holds cache limits for memory and disk plus a directory, with one process-wide instance
 * installed by init. init keeps a supplied configuration unchanged. With null, createDefault sizes
 * the limits from the heap and from free data-partition space on first use, or halves the
 * installed limits later, and then clamps both to fixed ranges.
 */
package com.bytedance.sdk.component.x.cache;

import com.Oo.o.Oo.NativeDecoder;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.bytedance.sdk.component.cache.CacheConfig;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirUtils;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;

import java.io.File;

public class DiskCacheConfig implements CacheConfig, Cloneable {
   /**
    * The field is volatile so that a configuration published by init is seen by threads calling
    * getInstance.
    */
   private static volatile CacheConfig instance;
   private long diskSize;
   private int memorySize;
   private int maxCount;
   private boolean memoryEnabled;
   private boolean diskEnabled;
   private File directory;

   public DiskCacheConfig(int memorySize, long diskSize, File directory) {
      // maxCount is 0, so hasCountLimit is false, and each tier is enabled only when its size is
      // nonzero.
      this(memorySize, 0, diskSize, memorySize != 0, diskSize != 0L, directory);
   }

   private static long getAvailableBytes() {
      StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
      long blockSize = stat.getBlockSize();
      return stat.getAvailableBlocks() * blockSize;
   }

   public static CacheConfig getInstance() {
      return instance;
   }

   @Override
   @ATSMethod(5)
   public File getDirectory() {
      return this.directory;
   }

   @Override
   @ATSMethod(7)
   public int getMaxCount() {
      return this.maxCount;
   }

   @Override
   @ATSMethod(3)
   public boolean isMemoryEnabled() {
      return this.memoryEnabled;
   }

   @Override
   @ATSMethod(4)
   public boolean isDiskEnabled() {
      return this.diskEnabled;
   }

   @Override
   @ATSMethod(2)
   public int getMemorySize() {
      return this.memorySize;
   }

   @Override
   @ATSMethod(8)
   public boolean hasCountLimit() {
      return this.maxCount > 0;
   }

   @Override
   @ATSMethod(1)
   public long getDiskSize() {
      return this.diskSize;
   }

   public DiskCacheConfig(int memorySize, int maxCount, long diskSize, boolean memoryEnabled, boolean diskEnabled, File directory) {
      this.diskSize = diskSize;
      this.memorySize = memorySize;
      this.maxCount = maxCount;
      this.memoryEnabled = memoryEnabled;
      this.diskEnabled = diskEnabled;
      this.directory = directory;
   }

   public static void init(Context context, CacheConfig config) {
      if (config != null) {
         instance = config;
         return;
      }

      instance = createDefault(new File(PluginDirUtils.getBaseDir(context),
              NativeDecoder.decode(new byte[]{}, 213)));
   }

   public static CacheConfig createDefault(File directory) {
      directory.mkdirs();
      int memory;
      long disk;
      if (instance == null) {
         // With a 256 MiB heap, one sixteenth is 16 MiB, which is capped to 10485760 (10 MiB).
         // Free disk space is likewise divided by 16 and capped at 31457280 (30 MiB).
         memory = Math.min((int) Runtime.getRuntime().maxMemory() / 16, 10485760);
         disk = Math.min(getAvailableBytes() / 16L, 31457280L);
      } else {
         // derive the defaults from the configuration already installed
         memory = Math.min(instance.getMemorySize() / 2, 10485760);
         // An installed 8 MiB memory limit and 20 MiB disk limit halve to 4 MiB and 10 MiB before
         // the floors below apply.
         disk = Math.min(instance.getDiskSize() / 2L, 31457280L);
      }

      // The floors raise disk to at least 10 MiB and memory to at least 5 MiB, so a 4 MiB memory
      // figure becomes 5242880.
      long diskSize = Math.max(disk, 10485760L);
      int memorySize = Math.max(memory, 5242880);
      return new DiskCacheConfig(memorySize, diskSize, directory);
   }

   @Override
   @ATSMethod(6)
   public boolean isValid() {
      return true;
   }
}
