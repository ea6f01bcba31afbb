/*
 * Downloads images with OkHttp, shrinks and recompresses them, writes the bytes into an
 * app-private directory, and hands bitmaps to LoadCallback listeners. loadImage first checks
 * diskPathCache, which maps a URL to its stored file; on a hit a FileLoadTask decodes that file on
 * the TaskExecutor. On a miss, requests for the same URL are merged: the first caller puts a
 * callback set into pendingCallbacks and starts the call, and later callers join that set. The
 * response is decoded with a computed sample size and stored through compressAndStore or
 * saveToDisk. notifyLoadSuccess or notifyLoadFailEntry then sends the result to every waiting
 * callback on the main thread and removes the entry.
 */
package imageloader.bitmap.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.util.LruCache;

import com.Oo.o.Oo.NativeDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Future;
import java.util.regex.Pattern;

import app.asset.base.SingletonBase;
import app.task.Task;
import app.task.TaskExecutor;
import app.asset.cache.HashUtils;
import app.asset.cache.Logger2;
import app.asset.cache.MainHandler;
import app.common.text.StringDecryptor;
import com.bumptech.glide.Glide;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Callers reach the loader through shared(), so the path map, pending callbacks and HTTP client
 * are shared by everyone who loads images through it.
 */
@SuppressWarnings({"ConstantConditions", "ResultOfMethodCallIgnored"})
public class ImageLoader extends SingletonBase {

    private float maxMemoryMb = 0.0F;

    /** Loads a bitmap from its cached file and hands it to the callback on the main thread. */
    public class FileLoadTask extends Task {
        final String key;
        final LoadCallback callback;
        /**
         * Holds the loader passed in. doWork itself reads diskPathCache through the enclosing
         * instance.
         */
        final ImageLoader imageLoader;

        public FileLoadTask(ImageLoader loader, String key, LoadCallback callback) {
            imageLoader = loader;
            this.key = key;
            this.callback = callback;
        }

        /**
         * Delivers a decoded file to the callback on the main thread. Anything the callback throws
         * is caught and printed here, so it does not escape into the main looper.
         */
        public class SuccessRunnable implements Runnable {
            final FileLoadTask fileLoadTask;
            Bitmap bitmap;

            public SuccessRunnable(FileLoadTask fileLoadTask, Bitmap bitmap) {
                this.fileLoadTask = fileLoadTask;
                this.bitmap = bitmap;
            }

            @Override
            public void run() {
                try {
                    fileLoadTask.callback.onLoadSuccess(fileLoadTask.key, bitmap);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        @Override
        public void doWork() {
            // The path is looked up again when the task runs, not when it was queued, so the key
            // must still be present in diskPathCache at that point.
            File file = new File(diskPathCache.get(key));
            if (file.exists()) {
                String tag = NativeDecoder.decodeString(new byte[]{}, 153);
                try {
                    Logger2.logInfo(tag, StringDecryptor.decryptString(new byte[]{}, 76) + diskPathCache.get(key));
                    // Decodes at full size with no sampling options. The stored bytes were already
                    // reduced by compressAndStore, or were small enough to be kept raw.
                    Bitmap decodeFile = BitmapFactory.decodeFile(diskPathCache.get(key));
                    Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 134), StringDecryptor.decryptString(new byte[]{}, 230) + (decodeFile == null));
                    Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 173), StringDecryptor.decryptString(new byte[]{}, 3) + decodeFile.getByteCount() + StringDecryptor.decryptString(new byte[]{}, 244) + formatSize(decodeFile.getByteCount()));
                    if (decodeFile != null) {
                        // Success is posted to the main thread. The failure calls at 94 and 98 run
                        // directly on the executor thread instead.
                        MainHandler.getMainHandler().post(new SuccessRunnable(this, decodeFile));
                    }
                    return;
                } catch (Throwable th) {
                    callback.onLoadFail(key, StringDecryptor.decryptString(new byte[]{}, 146));
                    th.printStackTrace();
                }
            } else {
                // A recorded path whose file has since been deleted ends here, without a decode
                // attempt.
                callback.onLoadFail(key, NativeDecoder.decodeString(new byte[]{}, 86));
            }
        }
    }

    // Posts to the main thread and reads the callback set only when the runnable runs, so
    // callbacks that joined after the post are also told of the failure. Clearing and removing the
    // entry lets the next loadImage for this URL start a fresh download. If no entry exists,
    // nothing is posted.
    private void notifyLoadFailEntry(final String str, final String str2) {
        if (pendingCallbacks.containsKey(str)) {
            MainHandler.getMainHandler().post(new Runnable() {
                public void run() {
                    CopyOnWriteArraySet copyOnWriteArraySet = pendingCallbacks.get(str);
                    if (copyOnWriteArraySet != null && copyOnWriteArraySet.size() > 0) {
                        Iterator it = copyOnWriteArraySet.iterator();
                        while (it.hasNext()) {
                            ((LoadCallback) it.next()).onLoadFail(str, str2);
                        }
                        copyOnWriteArraySet.clear();
                    }
                    removePendingEntry(str);
                }
            });
        }
    }

    // A hit needs both a recorded path and a file that BitmapFactory can decode. The full decode
    // here is thrown away, and FileLoadTask decodes the file again.
    private boolean isDiskCached(String str) {
        return diskPathCache.get(str) != null && BitmapFactory.decodeFile(diskPathCache.get(str)) != null;
    }

    // Queues a FileLoadTask when a path is known. Otherwise it fails right away on the caller's
    // thread, not the main thread.
    private void loadFromDiskCache(String str, LoadCallback loadCallback) {
        LruCache<String, String> pathCache = this.diskPathCache;
        if (pathCache != null && pathCache.get(str) != null) {
            TaskExecutor.getInstance().getItemValue(new FileLoadTask(this, str, loadCallback));
        } else {
            loadCallback.onLoadFail(str, NativeDecoder.decodeString(new byte[]{}, 1));
        }
    }

    public static String formatSize(long j) {
        return formatBytes(j);
    }

    /** Picks the smallest size tier (in MB) that is not below the VM's maximum heap. */
    private int computeCacheSize() {
        if (0.0f == maxMemoryMb) {
            maxMemoryMb = (float) ((((double) Runtime.getRuntime().maxMemory()) * 1.0d) / 1048576.0d);
        }
        if (maxMemoryMb <= ((float) minBitmapSize)) {
            return minBitmapSize;
        }
        if (maxMemoryMb <= ((float) midBitmapSize)) {
            return midBitmapSize;
        }
        if (maxMemoryMb <= ((float) largeBitmapSize)) {
            return largeBitmapSize;
        }
        if (maxMemoryMb <= ((float) xlargeBitmapSize)) {
            return xlargeBitmapSize;
        }
        return xxlargeBitmapSize;
    }


    // Chooses the unit by thresholds of 1024, 1048576 and 1073741824 bytes and formats the scaled
    // value with the DecimalFormat pattern. For example, 1536 bytes is below 1048576, so it
    // becomes 1536/1024 = 1.5 followed by the second tier's suffix. Zero returns its fixed string
    // before any formatting. Negative values fall into the first branch.
    private static String formatBytes(long j) {
        long j2 = j;
        DecimalFormat decimalFormat = new DecimalFormat(NativeDecoder.decodeString(new byte[]{}, 222));
        String zero = NativeDecoder.decodeString(new byte[]{}, 183);
        if (j2 == 0) {
            return zero;
        }
        if (j2 < 1024) {
            StringBuilder sb = new StringBuilder();
            sb.append(decimalFormat.format((double) j2));
            sb.append(NativeDecoder.decodeString(new byte[]{}, 112));
            return sb.toString();
        } else if (j2 < 1048576) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(decimalFormat.format(((double) j2) / 1024.0d));
            sb2.append(NativeDecoder.decodeString(new byte[]{}, 246));
            return sb2.toString();
        } else if (j2 < 1073741824) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append(decimalFormat.format(((double) j2) / 1048576.0d));
            sb3.append(NativeDecoder.decodeString(new byte[]{}, 94));
            return sb3.toString();
        } else {
            StringBuilder sb4 = new StringBuilder();
            sb4.append(decimalFormat.format((((double) j2) / 1073741824.0d)));
            sb4.append(NativeDecoder.decodeString(new byte[]{}, 73));
            return sb4.toString();
        }
    }

    public static ImageLoader shared() {
        return (ImageLoader) SingletonBase.getInstance(ImageLoader.class);
    }


    /**
     * Sample size from a pixel budget (i1) and a minimum side length (i); -1 disables either bound.
     */
    private static int calculateInSampleSize(Options options, int i, int i1) {
        double width = (double) options.outWidth;
        double height = (double) options.outHeight;
        // Sample size that brings the pixel count down to the budget i1. For a 2000x1000 image and
        // i1 = 262144: 2,000,000 / 262144 ≈ 7.63, its square root is ≈ 2.76, rounded up to 3.
        int ceil = i1 == -1 ? 1 : (int) Math.ceil(Math.sqrt(width * height / ((double) i1)));
        int i2;
        if (i == -1) {
            i2 = 128;
        } else {
            double d = (double) i;
            // Largest sample that keeps both sides at least i pixels. When i is -1 this is set to
            // 128, which serves only as a placeholder in the comparison below.
            i2 = (int) Math.min(Math.floor(width / d), Math.floor(height / d));
        }
        // Checks run in order. If the side-length sample is below the budget sample, the budget
        // wins. Otherwise both bounds disabled gives 1, a disabled side bound gives ceil, and else
        // i2. In the 2000x1000 example, 128 is not below 3 and i is -1, so the result is 3.
        return i2 < ceil ? ceil : i1 == -1 && i == -1 ? 1 : i == -1 ? ceil : i2;
    }


    /** Rounds the sample size up to a power of two, or to a multiple of 8 above 8. */
    public static int calculatePowerOfTwoSampleSize(Options options, int i, int i1) {
        // Values up to 8 double from 1 until they reach the raw sample, so 3 becomes 4 and 0 or
        // less stays 1. Above 8 they round up to a multiple of 8: 12 gives (12+7)/8*8 = 16, and 17
        // gives 24.
        int calculateInSampleSize = calculateInSampleSize(options, i, i1);
        int i2 = 1;
        if (calculateInSampleSize > 8) {
            return ((calculateInSampleSize + 7) / 8) * 8;
        }
        while (i2 < calculateInSampleSize) {
            i2 <<= 1;
        }
        return i2;
    }

    // Compresses the bitmap, writes the bytes to disk under the URL key, and returns whichever
    // bitmap was compressed last. That is the original, or the downsampled copy made for oversized
    // PNGs. On IOException it returns the bitmap without storing anything.
    private Bitmap compressAndStore(Context context, int i, String str, Bitmap bitmap) {
        Bitmap bitmap2 = bitmap;
        int i2 = i;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            if (!bitmap.hasAlpha()) {
                Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 179), NativeDecoder.decodeString(new byte[]{}, 86));
                CompressFormat compressFormat = CompressFormat.JPEG;
                // The stream starts empty, so only the q == 90 clause lets the first pass run; the
                // caller passes 90. After each pass quality drops by 5 while the output is still
                // over 81920 bytes. The passes use 90, 85, …, down to 10 at most, and the loop
                // stops once quality reaches 5.
                for (; byteArrayOutputStream.toByteArray().length > 81920 && i2 > 5 || i2 == 90; i2 -= 5) {
                    byteArrayOutputStream.reset();
                    bitmap.compress(compressFormat, i2, byteArrayOutputStream);
                }
            } else {
                Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 119), StringDecryptor.decryptString(new byte[]{}, 170));
                CompressFormat compressFormat2 = CompressFormat.PNG;
                // Bitmaps with alpha are kept as PNG so transparency survives the first attempt.
                bitmap.compress(compressFormat2, i2, byteArrayOutputStream);
                if (byteArrayOutputStream.toByteArray().length > 81920) {
                    // Too large as PNG: decode a downsampled RGB_565 copy and compress that instead
                    Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 159), NativeDecoder.decodeString(new byte[]{}, 86) + formatBytes((long) byteArrayOutputStream.toByteArray().length));
                    Options options = new Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()), null, options);
                    // Uses a budget of 65536 pixels. A 1024x1024 PNG has 1,048,576 pixels, which
                    // is 16 times the budget; the square root gives 4, already a power of two. The
                    // copy is therefore decoded at 256x256.
                    options.inSampleSize = calculatePowerOfTwoSampleSize(options, -1, 65536);
                    options.inJustDecodeBounds = false;
                    // RGB_565 drops the alpha channel and uses two bytes per pixel, so the copy is
                    // both smaller and opaque.
                    options.inPreferredConfig = Config.RGB_565;
                    bitmap2 = BitmapFactory.decodeStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()), null, options);
                    byteArrayOutputStream.reset();
                    // The copy is compressed once more at the same quality. Its size is not
                    // checked again.
                    bitmap2.compress(compressFormat2, i2, byteArrayOutputStream);
                }
            }
            // Whatever the last compress produced is saved, even if it is still above 81920 bytes.
            saveToDisk(context, str, byteArrayOutputStream.toByteArray());
            byteArrayOutputStream.close();
            return bitmap2;
        } catch (IOException e) {
            e.printStackTrace();
            return bitmap2;
        }
    }

    // Creates the directory on first use. If the directory exists but diskPathCache is empty, no
    // entry refers to the files left there, so they are deleted. Only direct children are removed;
    // File.delete fails on subdirectories that are not empty.
    private void ensureCacheDir(File file) {
        if (!file.exists()) {
            file.mkdirs();
        } else if (diskPathCache.size() == 0) {
            File[] listFiles = file.listFiles();
            if (listFiles != null && listFiles.length > 0) {
                for (File child : listFiles) {
                    child.delete();
                }
            }
        }
    }

    private void saveToDisk(Context context, String str, byte[] bArr) {
        FileOutputStream fileOutputStream;
        // getDir with mode 0 (MODE_PRIVATE) returns a directory under the app's private storage
        // and creates it if needed.
        File dir = context.getDir(StringDecryptor.decryptString(new byte[]{}, 53), 0);
        ensureCacheDir(dir);
        try {
            // The file name is HashUtils.digestHex of the URL, not the URL itself, so characters
            // in the URL never reach the file system path.
            File file = new File(dir.getAbsolutePath(), HashUtils.digestHex(str));
            Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 139), StringDecryptor.decryptString(new byte[]{}, 61) + file.getAbsolutePath());
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(bArr);
            Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 115), NativeDecoder.decodeString(new byte[]{}, 106) + formatBytes(file.length()));
            fileOutputStream.flush();
            fileOutputStream.close();
            // The path is recorded only after the write, flush and close have all succeeded. After
            // an IOException, isDiskCached still returns false and the next request downloads
            // again.
            diskPathCache.put(str, file.getAbsolutePath());
        } catch (IOException e1) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append(StringDecryptor.decryptString(new byte[]{}, 127));
            sb3.append(e1.getMessage());
            Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 193), sb3.toString());
        }
    }

    // Decodes the whole byte array at full size (inSampleSize 1). It returns null when
    // BitmapFactory cannot decode the bytes.
    public static Bitmap decodeBitmap(byte[] bArr) {
        Options options = new Options();
        options.inSampleSize = 1;
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bArr);
        Bitmap bitmap = (Bitmap) new SoftReference(BitmapFactory.decodeStream(byteArrayInputStream, null, options)).get();
        try {
            byteArrayInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    // Both methods receive the requested URL as the key. onLoadFail also gets a message, to which
    // some paths append an exception message.
    public interface LoadCallback {
        void onLoadFail(String str, String str2);

        void onLoadSuccess(String str, Bitmap bitmap);
    }

    // Each waiting callback gets its own mutable RGB_565 copy, and the shared source bitmap is
    // recycled afterwards. A callback must therefore never keep the bitmap it was given before
    // this point. A null copy or an exception fails only that callback, and the loop moves on to
    // the next one.
    private void notifyLoadSuccess(final String str, final Bitmap bitmap) {
        if (pendingCallbacks.containsKey(str)) {
            MainHandler.getMainHandler().post(new Runnable() {
                public void run() {
                    CopyOnWriteArraySet copyOnWriteArraySet = pendingCallbacks.get(str);
                    if (copyOnWriteArraySet != null && copyOnWriteArraySet.size() > 0) {
                        Iterator it = copyOnWriteArraySet.iterator();
                        while (it.hasNext()) {
                            LoadCallback lc = (LoadCallback) it.next();
                            try {
                                // Each callback gets its own copy; the shared bitmap is recycled below
                                Bitmap copy = bitmap.copy(Config.RGB_565, true);
                                if (copy != null) {
                                    lc.onLoadSuccess(str, copy);
                                } else {
                                    lc.onLoadFail(str, NativeDecoder.decodeString(new byte[]{}, 119));
                                }
                            } catch (Exception e) {
                                lc.onLoadFail(str, StringDecryptor.decryptString(new byte[]{}, 92));
                            }
                        }
                        copyOnWriteArraySet.clear();
                        // Recycling happens only inside the non-empty branch. If the set was
                        // already empty, the bitmap is left as it is.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                    removePendingEntry(str);
                }
            });
        }
    }

    public void loadImageSized(Context context, final String imgUrl, final int size, final LoadCallback callback) {
        loadImage(context, imgUrl, callback);
    }

    // There are three paths. A decodable stored file is read from disk. A URL already downloading
    // just gains another callback. Anything else starts a new request whose result fans out to all
    // collected callbacks.
    public void loadImage(final Context context, final String imgUrl, final LoadCallback callback) {
        if (isDiskCached(imgUrl)) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(StringDecryptor.decryptString(new byte[]{}, 237));
            sb2.append(imgUrl);
            final String message = sb2.toString();
            Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 194), message);
            loadFromDiskCache(imgUrl, callback);
            return;
        } else if (pendingCallbacks.containsKey(imgUrl)) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append(NativeDecoder.decodeString(new byte[]{}, 0));
            sb3.append(imgUrl);
            Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 88), sb3.toString());
            CopyOnWriteArraySet copyOnWriteArraySet = pendingCallbacks.get(imgUrl);
            if (copyOnWriteArraySet == null) {
                copyOnWriteArraySet = new CopyOnWriteArraySet();
            }
            // Returns without any network call; this callback is served when the download in
            // progress finishes.
            copyOnWriteArraySet.add(callback);
            return;
        } else {
            try {
                String str = imgUrl;
                // Encode the last path segment when it matches the pattern in isUrl
                int lastIndexOf = imgUrl.lastIndexOf(NativeDecoder.decodeString(new byte[]{}, 121)) + 1;
                if (lastIndexOf > 0) {
                    String substring = imgUrl.substring(lastIndexOf);
                    // Only the segment after the last separator is URL-encoded, and only when
                    // isUrl matches it. The prefix is kept as it is.
                    String encoded = isUrl(substring) ? URLEncoder.encode(substring, NativeDecoder.decodeString(new byte[]{}, 142)) : substring;
                    StringBuilder sb4 = new StringBuilder();
                    sb4.append(imgUrl.substring(0, lastIndexOf));
                    sb4.append(encoded);
                    str = sb4.toString();
                }
                Request build = new Request.Builder().get().url(str).build();
                String tag2 = StringDecryptor.decryptString(new byte[]{}, 62);
                StringBuilder sb5 = new StringBuilder();
                sb5.append(StringDecryptor.decryptString(new byte[]{}, 227));
                sb5.append(imgUrl);
                Logger2.logInfo(tag2, sb5.toString());
                Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 13), NativeDecoder.decodeString(new byte[]{}, 180) + str);
                CopyOnWriteArraySet copyOnWriteArraySet2 = new CopyOnWriteArraySet();
                copyOnWriteArraySet2.add(callback);
                // The set is registered before the call is enqueued, so a second loadImage for
                // this URL during the download joins it instead of sending another request.
                pendingCallbacks.put(imgUrl, copyOnWriteArraySet2);
                // OkHttp invokes these callbacks on its own worker threads. All decoding,
                // compressing and file writing below happens there, not on the main thread.
                this.client.newCall(build).enqueue(new Callback() {
                    public void onFailure(Call call, IOException iOException) {
                        notifyLoadFailEntry(imgUrl, StringDecryptor.decryptString(new byte[]{}, 118) + iOException.getMessage());
                    }

                    public void onResponse(Call call, Response response) {
                        try {
                            // The whole body is read into memory once and reused for the bounds
                            // pass and every decode below.
                            byte[] bytes = response.body().bytes();
                            Options options = new Options();
                            options.inJustDecodeBounds = true;
                            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
                            BitmapFactory.decodeStream(byteArrayInputStream, null, options);
                            byteArrayInputStream.close();
                            // This is a rough count of how many 81920-byte units the body exceeds.
                            // A 300,000-byte body gives 300000/81920 − 1 = 3 − 1 = 2.
                            int length = (bytes.length / 81920) - 1;
                            // Uses a budget of 262144 pixels. A 2000x1000 image gives a raw sample
                            // of 3, which becomes 4.
                            options.inSampleSize = calculatePowerOfTwoSampleSize(options, -1, 262144);
                            if (options.inSampleSize > 1) {
                                // With sampling, the byte estimate is divided by the square of the
                                // sample. 300,000 bytes at sample 4 gives 300000/16 = 18750, then
                                // 18750/81920 − 1 = −1.
                                length = (bytes.length / (options.inSampleSize * options.inSampleSize)) / 81920 - 1;
                            }
                            String tag = StringDecryptor.decryptString(new byte[]{}, 1);
                            StringBuilder sb = new StringBuilder();
                            sb.append(NativeDecoder.decodeString(new byte[]{}, 72));
                            sb.append(ImageLoader.formatSize((long) bytes.length));
                            Logger2.logInfo(tag, sb.toString());
                            if (length > 1) {
                                String tag2 = StringDecryptor.decryptString(new byte[]{}, 152);
                                StringBuilder sb2 = new StringBuilder();
                                sb2.append(StringDecryptor.decryptString(new byte[]{}, 161));
                                sb2.append(options.inSampleSize);
                                Logger2.logInfo(tag2, sb2.toString());
                            }
                            options.inJustDecodeBounds = false;
                            // The sampled decode and recompression are used when the image needs
                            // sampling, or when an unsampled body is at least 81920 bytes
                            // (81920/81920 − 1 = 0). A 50,000-byte image at sample 1 gives −1 and
                            // goes to the raw branch.
                            if (options.inSampleSize >= 2 || length >= 0) {
                                ByteArrayInputStream sampledStream = new ByteArrayInputStream(bytes);
                                Bitmap bitmap = BitmapFactory.decodeStream(sampledStream, null, options);
                                sampledStream.close();
                                if (bitmap != null) {
                                    Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 250), NativeDecoder.decodeString(new byte[]{}, 77));
                                    // The return value is not used. The bitmap decoded here is the
                                    // one sent out, and notifyLoadSuccess recycles it after
                                    // copying.
                                    ImageLoader.this.compressAndStore(context, 90, imgUrl, bitmap);
                                    if (bitmap != null) {
                                        notifyLoadSuccess(imgUrl, bitmap);
                                        return;
                                    }
                                }
                            } else {
                                Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 6), NativeDecoder.decodeString(new byte[]{}, 60));
                                // Small images are stored as downloaded bytes, with no
                                // recompression.
                                saveToDisk(context, imgUrl, bytes);
                                Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 184), StringDecryptor.decryptString(new byte[]{}, 34) + diskPathCache.get(imgUrl));
                                File file = new File(diskPathCache.get(imgUrl));
                                String tag3 = NativeDecoder.decodeString(new byte[]{}, 164);
                                StringBuilder sb3 = new StringBuilder();
                                sb3.append(file.exists());
                                sb3.append(NativeDecoder.decodeString(new byte[]{}, 239));
                                sb3.append(diskPathCache.get(imgUrl));
                                sb3.append(NativeDecoder.decodeString(new byte[]{}, 174));
                                sb3.append(file.getTotalSpace());
                                Logger2.logInfo(tag3, sb3.toString());
                                if (BitmapFactory.decodeFile(diskPathCache.get(imgUrl)) == null) {
                                    Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 142), StringDecryptor.decryptString(new byte[]{}, 68));
                                    ImageLoader.decodeBitmap(bytes);
                                }
                                ByteArrayInputStream fullStream = new ByteArrayInputStream(bytes);
                                // Decoded at full size for delivery; the file written just above
                                // is not read back for this.
                                Bitmap decoded = BitmapFactory.decodeStream(fullStream);
                                fullStream.close();
                                if (decoded != null) {
                                    notifyLoadSuccess(imgUrl, decoded);
                                    return;
                                }
                                // Fallback when BitmapFactory cannot decode the bytes. Glide
                                // fetches the URL itself, and future.get() blocks this OkHttp
                                // thread until it finishes or fails.
                                Future future = Glide.with(context).asBitmap().load(imgUrl).submit();
                                Bitmap bitmap2 = null;
                                try {
                                    bitmap2 = (Bitmap) future.get();
                                } catch (Throwable th) {
                                    th.printStackTrace();
                                }
                                if (bitmap2 != null) {
                                    notifyLoadSuccess(imgUrl, bitmap2);
                                    return;
                                }
                            }
                            // Reached when the sampled decode returned null, or when both the
                            // direct decode and Glide produced nothing.
                            notifyLoadFailEntry(imgUrl, StringDecryptor.decryptString(new byte[]{}, 32));
                        } catch (Throwable th) {
                            th.printStackTrace();
                            // Any throwable during processing, including one from a callback,
                            // reaches every waiting listener as a failure with the exception
                            // message appended.
                            notifyLoadFailEntry(imgUrl, NativeDecoder.decodeString(new byte[]{}, 165) + th.getMessage());
                        }
                    }
                });
            } catch (Throwable th) {
                // Errors while building or enqueueing the request, such as an unparsable URL
                // rejected by Request.Builder.url, are reported the same way.
                notifyLoadFailEntry(imgUrl, NativeDecoder.decodeString(new byte[]{}, 192) + th.getMessage());
            }
        }
    }

    public boolean isUrl(String str) {
        // The pattern is compiled on every call, and find() accepts a match anywhere in the
        // segment rather than requiring the whole string to match.
        return Pattern.compile(StringDecryptor.decryptString(new byte[]{}, 116)).matcher(str).find();
    }

    public void loadImageDefault(final Context context, final String imgUrl, final LoadCallback loadCallback) {
        loadImageSized(context, imgUrl, 2, loadCallback);
    }

    private static final String  busyFlag = NativeDecoder.decodeString(new byte[]{}, 180);

    // A single client per loader instance, so all downloads share its connection pool and
    // dispatcher.
    public OkHttpClient client = new OkHttpClient();

    private int minBitmapSize = 128;
    private int midBitmapSize = 256;
    private int largeBitmapSize = 512;
    private int xlargeBitmapSize = 1024;
    private int xxlargeBitmapSize = 2048;
    // Image URL -> absolute path of its cached file
    private LruCache<String,String> diskPathCache = new LruCache<>(500);
    // Image URL -> callbacks waiting for the download in progress
    private ConcurrentHashMap<String, CopyOnWriteArraySet<LoadCallback>> pendingCallbacks = new ConcurrentHashMap<>();
    private LruCache<String,Bitmap> bitmapCache = new LruCache<>(500);

    @Deprecated
    public ImageLoader() {

    }

    private static final int COMPRESS_LIMIT = 81920;
    private static final int SAMPLE_LIMIT = 262144;
    private static final int DECODE_LIMIT = 65536;

    // Called from the main-thread runnables after fan-out. From then on, loadImage for this URL
    // checks the disk again and may start a new download.
    private void removePendingEntry(String imgUrl) {
        pendingCallbacks.remove(imgUrl);
    }


}
