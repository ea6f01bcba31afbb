/*
 * Stores typed values as rows of a Room table looked up by string key, with each value kind kept
 * in its own KvEntity field: text in text1, Int in int1, Long in int2, and Booleans through the
 * entity's isInt1 and setInt1Flag helpers. The object's plain get and put methods call the DAO
 * directly and block the calling thread. The database is built only on the first DAO access.
 * RxKvCache and CoroutineKvCache wrap those same methods to run off the caller's thread, and
 * neither keeps any data of its own.
 */
package app.cache.kv

import androidx.room.Room
import app.ui.base.AppContext
import com.store.database.KvDatabase
import com.Oo.o.Oo.NativeDecoder
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import okio.ByteString.Companion.toByteString

/**
 * 本地 KV 字段存储与摘要
 */
object KvCache {

    fun getInstance(): KvCache = this
    /**
     * Exposes each KvCache operation as an RxJava source; fromCallable defers the DAO work until
     * subscription, so building a Single touches no database.
     */
    class RxKvCache {

        /**
         * Getter, so each use asks Schedulers.io() for the shared io scheduler rather than holding
         * a field.
         */
        private val ioScheduler
            get() = Schedulers.io()

        fun getStringAsync(key: String): Single<String> {
            return Single.fromCallable { getStringBlocking(key) }
                .subscribeOn(ioScheduler)
        }

        fun getIntAsync(key: String, default: Int = 0): Single<Int> {
            return Single.fromCallable { getIntBlocking(key, default) }
                .subscribeOn(ioScheduler)
        }

        fun getBooleanAsync(key: String, default: Boolean = false): Single<Boolean> {
            return Single.fromCallable { getBooleanBlocking(key, default) }
                .subscribeOn(ioScheduler)
        }

        fun getLongAsync(key: String, default: Long = 0L): Single<Long> {
            return Single.fromCallable { getLongBlocking(key, default) }
                .subscribeOn(ioScheduler)
        }

        /**
         * Emits the row if one exists; a missing key completes empty rather than erroring, so
         * subscribers must handle onComplete.
         */
        fun getEntryMaybe(key: String): Maybe<KvEntity> {
            return Maybe.create<KvEntity> { emitter: MaybeEmitter<KvEntity> ->
                val entity = getEntry(key)
                // The lookup blocks, so the subscriber may have disposed meanwhile; signalling
                // after disposal is skipped.
                if (emitter.isDisposed) return@create
                if (entity != null) emitter.onSuccess(entity) else emitter.onComplete()
            }.subscribeOn(ioScheduler)
        }

        /**
         * Succeeds with false rather than erroring when no row matched the key.
         */
        fun delete(key: String): Single<Boolean> {
            return Single.fromCallable { deleteBlocking(key) }
                .subscribeOn(ioScheduler)
        }

        fun putStringAsync(key: String, value: String): Single<KvEntity> {
            return Single.fromCallable { putStringBlocking(key, value) }
                .subscribeOn(ioScheduler)
        }

        fun putIntAsync(key: String, value: Int): Single<KvEntity> {
            return Single.fromCallable { putIntBlocking(key, value) }
                .subscribeOn(ioScheduler)
        }

        fun putBooleanAsync(key: String, value: Boolean): Single<KvEntity> {
            return Single.fromCallable { putBooleanBlocking(key, value) }
                .subscribeOn(ioScheduler)
        }

        fun putLongAsync(key: String, value: Long): Single<KvEntity> {
            return Single.fromCallable { putLongBlocking(key, value) }
                .subscribeOn(ioScheduler)
        }

        fun putJsonAsync(key: String, value: Any): Single<KvEntity> {
            return Single.fromCallable { putJsonBlocking(key, value) }
                .subscribeOn(ioScheduler)
        }

        /**
         * These private helpers only forward to the object's blocking methods so the fromCallable
         * lambdas above stay one call each.
         */
        private fun getStringBlocking(key: String): String {
            return getString(key)
        }

        private fun getIntBlocking(key: String, default: Int): Int {
            return getInt(key, default)
        }

        private fun getBooleanBlocking(key: String, default: Boolean): Boolean {
            return getBoolean(key, default)
        }

        private fun getLongBlocking(key: String, default: Long): Long {
            return getLong(key, default)
        }

        private fun putStringBlocking(key: String, value: String): KvEntity {
            return putString(key, value)
        }

        private fun putIntBlocking(key: String, value: Int): KvEntity {
            return putInt(key, value)
        }

        private fun putBooleanBlocking(key: String, value: Boolean): KvEntity {
            return putBoolean(key, value)
        }

        private fun putLongBlocking(key: String, value: Long): KvEntity {
            return putLong(key, value)
        }

        private fun putJsonBlocking(key: String, value: Any): KvEntity {
            return putJson(key, value)
        }

        private fun deleteBlocking(key: String): Boolean {
            return KvCache.delete(key)
        }
    }
    /**
     * Suspend counterparts of the object's methods; each call switches to the IO dispatcher, runs
     * the blocking DAO call there, and resumes the caller with its result.
     */
    class CoroutineKvCache {

        val ioDispatcher = Dispatchers.IO

        /**
         * The scope's context pairs the IO dispatcher with its own Job, and that context is what
         * each withContext below runs in.
         */
        private val coroutineScope = Job().let {
            CoroutineScope(ioDispatcher + it)
        }

        suspend fun getStringAsync(key: String): String {
            return withContext(coroutineScope.coroutineContext) {
                KvCache.getString(key)
            }
        }

        suspend fun getIntAsync(key: String, default: Int = 0): Int {
            return withContext(coroutineScope.coroutineContext) {
                KvCache.getInt(key, default)
            }
        }

        suspend fun getBooleanAsync(key: String, default: Boolean = false): Boolean {
            return withContext(coroutineScope.coroutineContext) {
                KvCache.getBoolean(key, default)
            }
        }

        suspend fun getLongAsync(key: String, default: Long = 0L): Long {
            return withContext(coroutineScope.coroutineContext) {
                KvCache.getLong(key, default)
            }
        }

        /**
         * Returns null when the key has no row, matching the empty case of the Rx getEntryMaybe.
         */
        suspend fun getEntryMaybe(key: String): KvEntity? {
            return withContext(coroutineScope.coroutineContext) {
                KvCache.getEntry(key)
            }
        }

        suspend fun delete(key: String): Boolean {
            return withContext(coroutineScope.coroutineContext) {
                KvCache.delete(key)
            }
        }

        suspend fun putStringAsync(key: String, value: String): KvEntity {
            return withContext(coroutineScope.coroutineContext) {
                KvCache.putString(key, value)
            }
        }

        suspend fun putIntAsync(key: String, value: Int): KvEntity {
            return withContext(coroutineScope.coroutineContext) {
                KvCache.putInt(key, value)
            }
        }

        suspend fun putBooleanAsync(key: String, value: Boolean): KvEntity {
            return withContext(coroutineScope.coroutineContext) {
                KvCache.putBoolean(key, value)
            }
        }

        suspend fun putLongAsync(key: String, value: Long): KvEntity {
            return withContext(coroutineScope.coroutineContext) {
                KvCache.putLong(key, value)
            }
        }

        suspend fun putJsonAsync(key: String, value: Any): KvEntity {
            return withContext(coroutineScope.coroutineContext) {
                KvCache.putJson(key, value)
            }
        }
    }

    @JvmField
    val tag: String = NativeDecoder.decode(byteArrayOf(), 71)

    private val context get() = AppContext.getApplication()

    private val gson get() = AppContext.getDelegate().gson()

    /**
     * Built on first access through dao, then reused; multi-instance invalidation lets other Room
     * instances on the same file see changes, and the 1-to-2 migration upgrades older files.
     */
    private val database: KvDatabase by lazy {
        Room.databaseBuilder(
            context,
            KvDatabase::class.java,
            NativeDecoder.decode(byteArrayOf(), 123)
        ).enableMultiInstanceInvalidation()
            .addMigrations(KvDatabaseMigration1To2())
            .build()
    }
    /**
     * Every get, put and delete goes through this, so the first call of any of them pays for
     * opening the database.
     */
    val dao: KvDao by lazy {
        database.kvDao()
    }
    val rxCache: RxKvCache by lazy {
        RxKvCache()
    }
    val coroutineCache: CoroutineKvCache by lazy {
        CoroutineKvCache()
    }

    fun rx(): RxKvCache {
        return rxCache
    }

    /**
     * Joins parts with colons, e.g. ("user", "42", "name") gives "user:42:name", while a null or
     * empty field gives "user:42".
     */
    @JvmStatic
    fun buildKey(type: String, id: String, field: String? = null): String {
        if (field.isNullOrEmpty()) return "$type:$id"
        return "$type:$id:$field"
    }

    fun getEntry(key: String): KvEntity? {
        return dao.findByKey(key)
    }

    @JvmStatic
    fun hashKey(key: String): String {
        val id = key.hashCode()
        val bytes = byteArrayOf()
        return bytes.toByteString().hex()
    }

    /**
     * A missing row yields the caller's default, not false, so a stored false and an absent key
     * can differ only if default is true.
     */
    fun getBoolean(key: String, default: Boolean = false): Boolean {
        return dao.findByKey(key)?.isInt1() ?: default
    }

    /**
     * Builds an entity holding only the key for the DAO to match; true means at least one row was
     * removed, and an absent key gives false.
     */
    fun delete(key: String): Boolean {
        val entity = KvEntity(key)
        return dao.delete(entity) > 0
    }

    /**
     * A missing row or a null text1 both fall back to an empty string, never null.
     */
    fun getString(key: String): String {
        return dao.findByKey(key)?.text1 ?: ""
    }

    /**
     * Starts from a fresh entity holding only the key and the value, and stamps createdAt and
     * updatedAt with the same instant before the upsert.
     */
    fun putString(key: String, value: String): KvEntity {
        val now = System.currentTimeMillis()
        val entity = KvEntity(key)
        entity.text1 = value
        entity.createdAt = now
        entity.updatedAt = now
        dao.upsert(entity)
        return entity
    }

    /**
     * Reads int1, so it also sees values written by putBoolean when the helpers store the flag
     * there.
     */
    fun getInt(key: String, default: Int = 0): Int {
        return dao.findByKey(key)?.int1 ?: default
    }

    fun putInt(key: String, value: Int): KvEntity {
        val now = System.currentTimeMillis()
        val entity = KvEntity(key)
        entity.int1 = value
        entity.createdAt = now
        entity.updatedAt = now
        dao.upsert(entity)
        return entity
    }

    /**
     * Longs live in int2, apart from the Int column, so putInt and putLong on one key write
     * different fields.
     */
    fun getLong(key: String, default: Long = 0L): Long {
        return dao.findByKey(key)?.int2 ?: default
    }

    fun putLong(key: String, value: Long): KvEntity {
        val now = System.currentTimeMillis()
        val entity = KvEntity(key)
        entity.int2 = value
        entity.createdAt = now
        entity.updatedAt = now
        dao.upsert(entity)
        return entity
    }

    fun putBoolean(key: String, value: Boolean): KvEntity {
        val now = System.currentTimeMillis()
        val entity = KvEntity(key)
        entity.setInt1Flag(value)
        entity.createdAt = now
        entity.updatedAt = now
        dao.upsert(entity)
        return entity
    }

    /**
     * Text passes through unchanged, e.g. a StringBuilder holding "abc" is stored as abc, while
     * any other object is serialized by Gson; either way it is read back with getString.
     */
    fun putJson(key: String, value: Any): KvEntity {
        val json = when (value) {
            is CharSequence -> value.toString()
            else -> gson.toJson(value)
        }
        return putString(key, json)
    }


}
