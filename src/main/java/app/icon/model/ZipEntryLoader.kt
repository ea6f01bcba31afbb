/*
 * Glide model loader that turns a ZipEntryKey into an InputStream over that one archive entry.
 * buildLoadData pairs a cache key with a fresh fetcher per request; the fetcher opens the archive,
 * looks up the entry, opens its stream and passes it to Glide's callback. The archive and stream
 * stay in fetcher fields so cleanup can close them once Glide has finished reading.
 */
package app.icon.model

import android.content.res.Resources
import app.common.text.StringDecryptor
import app.logging.Logger2
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.Oo.o.Oo.NativeDecoder
import java.io.File
import java.io.InputStream
import java.util.zip.ZipFile

/** Loads the contents of a [ZipEntryKey] as an [InputStream]. */
class ZipEntryLoader : ModelLoader<ZipEntryKey, InputStream> {

    override fun buildLoadData(
        model: ZipEntryKey,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream> {
        // ObjectKey compares through ZipEntryKey's equals and hashCode, so requests for the same
        // path and entry name share one cache key.
        return ModelLoader.LoadData(ObjectKey(model), ZipEntryFetcher(model))
    }

    /**
     * Accepts every key; a bad path or entry name shows up only as a failure in loadData.
     */
    override fun handles(key: ZipEntryKey): Boolean = true

    class ZipEntryFetcher(private val model: ZipEntryKey) :
        DataFetcher<InputStream> {

        /**
         * Both stay null until their step succeeds; cleanup closes whichever ones were set.
         */
        private var zipFile: ZipFile? = null
        private var stream: InputStream? = null

        override fun loadData(
            priority: Priority,
            callback: DataFetcher.DataCallback<in InputStream>
        ) {
            // Each step that fails reports onLoadFailed and returns, so every run ends in exactly
            // one callback: a failure or onDataReady.
            val zip = try {
                ZipFile(File(model.zipPath))
            } catch (e: Exception) {
                if (Logger2.isLoggable(StringDecryptor.decryptString(byteArrayOf(), 44), 3)) {
                    val tag = StringDecryptor.decryptString(byteArrayOf(), 137)
                    val msg = NativeDecoder.decodeString(byteArrayOf(), 43)
                    Logger2.logWarningFull(tag, msg, e)
                }
                callback.onLoadFailed(e)
                return
            }
            // Stored before the entry lookup so cleanup still closes the archive if the lookup or
            // stream opening fails.
            zipFile = zip

            val entry = try {
                zip.getEntry(model.entryName)
            } catch (e: Exception) {
                // Log messages are built only when level 3 logging is enabled for the tag.
                if (Logger2.isLoggable(NativeDecoder.decodeString(byteArrayOf(), 171), 3)) {
                    val tag = NativeDecoder.decodeString(byteArrayOf(), 60)
                    val prefix = NativeDecoder.decodeString(byteArrayOf(), 219)
                    val suffix = NativeDecoder.decodeString(byteArrayOf(), 32)
                    val msg = prefix + model.entryName + suffix
                    Logger2.logWarningFull(tag, msg, e)
                }
                callback.onLoadFailed(e)
                return
            }

            // ZipFile.getEntry returns null for an unknown name; the same text serves as both the
            // log line and the NotFoundException message.
            if (entry == null) {
                val notFoundPrefix = StringDecryptor.decryptString(byteArrayOf(), 27)
                val notFoundSuffix = NativeDecoder.decodeString(byteArrayOf(), 117)
                val notFound = notFoundPrefix + model.entryName + notFoundSuffix
                if (Logger2.isLoggable(StringDecryptor.decryptString(byteArrayOf(), 190), 3)) {
                    val tag = StringDecryptor.decryptString(byteArrayOf(), 199)
                    Logger2.logVerboseLegacy(tag, notFound)
                }
                val exception = Resources.NotFoundException(notFound)
                callback.onLoadFailed(exception)
                return
            }

            val entryStream = try {
                zip.getInputStream(entry)
            } catch (e: Exception) {
                if (Logger2.isLoggable(StringDecryptor.decryptString(byteArrayOf(), 159), 3)) {
                    val tag = NativeDecoder.decodeString(byteArrayOf(), 99)
                    val prefix = StringDecryptor.decryptString(byteArrayOf(), 88)
                    val suffix = StringDecryptor.decryptString(byteArrayOf(), 244)
                    val msg = prefix + model.entryName + suffix
                    Logger2.logWarningFull(tag, msg, e)
                }
                callback.onLoadFailed(e)
                return
            }
            // The stream must stay open after onDataReady because Glide reads it afterwards;
            // cleanup closes it.
            stream = entryStream
            callback.onDataReady(entryStream)
        }

        /**
         * Closes the stream before the archive, each in its own try, so a failing first close
         * cannot skip the second; close errors are dropped.
         */
        override fun cleanup() {
            try {
                stream?.close()
            } catch (ignored: Exception) {
            }
            try {
                zipFile?.close()
            } catch (ignored: Exception) {
            }
        }

        /**
         * Nothing to interrupt, since loadData does all its work before returning.
         */
        override fun cancel() = Unit

        override fun getDataClass(): Class<InputStream> = InputStream::class.java

        override fun getDataSource(): DataSource = DataSource.LOCAL
    }

    /**
     * Stateless factory: every build returns a new loader and teardown has nothing to release.
     */
    class ZipEntryLoaderFactory : ModelLoaderFactory<ZipEntryKey, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<ZipEntryKey, InputStream> {
            return ZipEntryLoader()
        }

        override fun teardown() = Unit
    }

    companion object {
        @JvmField
        val tag: String = StringDecryptor.decryptString(byteArrayOf(), 106)
    }
}
