/*
 * Loads, resizes and serializes Android bitmaps. Two network helpers run an HTTP request on a new
 * single-thread executor and block the calling thread on a CountDownLatch until the worker
 * finishes. downloadBitmap hands its result back through the static cachedBitmap field, which the
 * worker writes via setCachedBitmap and the caller reads once the latch is released. Other helpers
 * decode from app resources or a file path, scale to exact dimensions, shrink a bitmap until its
 * PNG encoding fits 32 KB, and turn a bitmap into PNG bytes.
 */
package app.asset.cache;

import app.common.text.StringDecryptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.TypedValue;

import com.Oo.o.Oo.NativeDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BitmapUtils {
    private static final int MAX_BYTES = 32 * 1024;   // 32 KB
    private static final float SCALE_STEP = 0.1f;
    private static final int PNG_QUALITY = 100;
    /**
     * A single static slot shared by all callers; downloadBitmap returns whatever it holds once
     * the latch opens, so after a non-200 response or an exception the previously stored bitmap is
     * returned.
     */
    private static Bitmap cachedBitmap;
    private static final int TIMEOUT_MS = 10000;

    private BitmapUtils() {
    }

    /**
     * Returns its argument, so a value can be stored and passed on in one expression.
     */
    public static Bitmap setCachedBitmap(Bitmap bitmap) {
        cachedBitmap = bitmap;
        return bitmap;
    }

    public static Bitmap downloadBitmap(String bitmapUrl) {
        // Count of one: the worker counts down once on success or on exception, and the caller's
        // await blocks until then. The latch also makes the worker's write to cachedBitmap visible
        // to the calling thread.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            public void run() {
                HttpURLConnection httpURLConnection = null;
                InputStream inputStream = null;
                try {
                    httpURLConnection = (HttpURLConnection) new URL(bitmapUrl).openConnection();
                    httpURLConnection.setReadTimeout(TIMEOUT_MS);
                    httpURLConnection.setConnectTimeout(TIMEOUT_MS);
                    httpURLConnection.setRequestMethod(NativeDecoder.decodeString(new byte[]{}, 93));
                    // Only an HTTP 200 response is decoded; BitmapFactory.decodeStream returns
                    // null for data it cannot decode, and that null is then stored.
                    if (httpURLConnection.getResponseCode() == 200) {
                        inputStream = httpURLConnection.getInputStream();
                        BitmapUtils.setCachedBitmap(BitmapFactory.decodeStream(inputStream));
                    }
                    countDownLatch.countDown();
                } catch (Exception e) {
                    e.printStackTrace();
                    countDownLatch.countDown();
                } finally {
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        try {
            // Blocks the caller for the whole request, bounded by the 10-second connect and read
            // timeouts; if interrupted, the wait ends early and the current cached value is
            // returned.
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return BitmapUtils.cachedBitmap;
    }

    public static Bitmap compressToLimit(Bitmap original) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        AdLogger.logInfo(StringDecryptor.decryptString(new byte[]{}, 220),
                NativeDecoder.decodeString(new byte[]{}, 71));

        int originalWidth = original.getWidth();
        int originalHeight = original.getHeight();

        baos.reset();
        // The first compression measures the full-size PNG; reset on the new stream clears
        // nothing.
        original.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // Scaling both width and height by s multiplies the pixel count by s squared, hence the
        // square root of the size ratio. Example: a 131072-byte PNG gives sqrt(32768/131072) =
        // 0.5. If the PNG already fits, the factor is at least 1, the loop never runs, and
        // original is returned.
        float sizeScale = (float) Math.sqrt((double) 32768 / (double) (baos.toByteArray().length));
        Bitmap result = original;
        int maxBytes = 32768;
        while (baos.toByteArray().length > maxBytes && sizeScale > 0) {
            Matrix matrix = new Matrix();
            matrix.postScale(sizeScale, sizeScale);

            // Each pass scales the untouched original rather than the previous result, so the
            // factor is always relative to the original dimensions.
            result = Bitmap.createBitmap(original, 0, 0,
                    originalWidth, originalHeight, matrix, true);

            // The logged size comes from the previous compression, since the recompression happens
            // after this line.
            AdLogger.logInfo(StringDecryptor.decryptString(new byte[]{}, 163),
                    StringDecryptor.decryptString(new byte[]{}, 110) + sizeScale
                            + NativeDecoder.decodeString(new byte[]{}, 104) + originalWidth + NativeDecoder.decodeString(new byte[]{}, 223) + originalHeight
                            + StringDecryptor.decryptString(new byte[]{}, 2) +
                            baos.toByteArray().length);

            baos.reset();
            result.compress(Bitmap.CompressFormat.PNG, 100, baos);

            // The factor steps down by 0.1 while it is above 0.1 (0.5, 0.4, 0.3 …) and is then
            // halved; the loop ends once the PNG fits or halving drives the factor to 0.
            if (sizeScale > SCALE_STEP) {
                sizeScale -= SCALE_STEP;
            } else {
                sizeScale *= 0.5f;
            }
        }

        AdLogger.logInfo(StringDecryptor.decryptString(new byte[]{}, 16),
                NativeDecoder.decodeString(new byte[]{}, 234));
        return result;
    }

    public static Bitmap decodeResource(Resources c, int id) {
        InputStream is = null;
        Bitmap bmp = null;
        try {
            final TypedValue tv = new TypedValue();
            is = c.openRawResource(id, tv);
            // Any exception while opening or decoding is swallowed, leaving bmp null; the
            // TypedValue only receives resource metadata.
            bmp = BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            /*  ignore  */
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    /* ignore */
                }
            }
        }
        return bmp;
    }

    public static Bitmap decodeFile(String f) {
        Bitmap b = null;
        if (f == null) {
            return null;
        }
        FileInputStream fis = null;
        try {
            // A missing file prints a stack trace and returns null; decodeStream also yields null
            // for undecodable content.
            fis = new FileInputStream(f);
            b =  BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    /* ignore */
                }
            }
        }
        return b;
    }

    /**
     * Returns the bitmap scaled to the given size.
     *
     * @param bitmap        source bitmap
     * @param desiredWidth  target width in pixels
     * @param desiredHeight target height in pixels
     * @return the scaled bitmap
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int desiredWidth, int desiredHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Each axis gets its own factor, so the aspect ratio is not kept: a 200x100 bitmap scaled
        // to 100x100 uses 0.5 horizontally and 1.0 vertically.
        matrix.postScale((float) desiredWidth / (float) width, (float) desiredHeight / (float) height);
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        result.getWidth();
        result.getHeight();
        return result;
    }

    public static String downloadToFile(String fileURL, String outputPath) {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        // The path is resolved before the worker starts, and its absolute form is returned whether
        // or not the download succeeded.
        File file = new File(outputPath);
        executorService.execute(new Runnable() {
            public void run() {
                HttpURLConnection httpURLConnection = null;
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    // Opening the stream creates or truncates the file before any request, so a
                    // failed or non-200 download can leave an empty file. If opening fails, the
                    // stream stays null, and the first write throws inside the next try, where the
                    // catch counts the latch down.
                    fileOutputStream = new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                try {
                    httpURLConnection = (HttpURLConnection) new URL(fileURL).openConnection();
                    httpURLConnection.setReadTimeout(TIMEOUT_MS);
                    httpURLConnection.setConnectTimeout(TIMEOUT_MS);
                    httpURLConnection.setRequestMethod(((StringDecryptor) null).decryptString(new byte[]{}, 138));
                    if (httpURLConnection.getResponseCode() == 200) {
                        inputStream = httpURLConnection.getInputStream();
                        // Copies in 1 KB chunks; read returns -1 at end of stream, which ends the
                        // loop.
                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = inputStream.read(buffer)) > 0) {
                            fileOutputStream.write(buffer, 0, len);
                        }
                    }
                    countDownLatch.countDown();
                } catch (Exception e) {
                    e.printStackTrace();
                    countDownLatch.countDown();
                } finally {
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // These closes run after the latch has been counted down, so the caller can
                    // resume before the output file is closed.
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    public static byte[] toPngBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Compression must come before recycle, because a recycled bitmap's pixel data is released
        // and can no longer be compressed.
        bitmap.compress(Bitmap.CompressFormat.PNG, PNG_QUALITY, byteArrayOutputStream);
        if (recycle) {
            bitmap.recycle();
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect; the bytes were already copied out by
            // toByteArray.
            byteArrayOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return byteArray;
    }
}
