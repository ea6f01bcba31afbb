/*
 * Room DAO for the kvlite table. upsert looks up the key, then either updates or inserts inside
 * one transaction. Before that, it fills zero timestamps with the current time.
 */
package app.cache.kv

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
abstract class KvDao {
    // Keeps the original creation time when the key already exists.
    @Transaction
    open fun upsert(entity: KvEntity): KvEntity {
        // One clock reading is used for both fields, so a new row gets equal createdAt and
        // updatedAt.
        val now = System.currentTimeMillis()
        if (entity.createdAt == 0L) entity.createdAt = now
        // updatedAt is filled only when zero, so a nonzero value passed by the caller is kept on
        // update.
        if (entity.updatedAt == 0L) entity.updatedAt = now
        val existing = findByKey(entity.key)
        if (existing != null) {
            // The passed object itself is changed and returned, so callers see the stored
            // createdAt.
            entity.createdAt = existing.createdAt
            update(entity)
        } else {
            insert(entity)
        }
        return entity
    }

    @Transaction
    open fun upsertAll(entities: List<KvEntity>): List<KvEntity> {
        // Each upsert joins the outer transaction, so a failure rolls back the whole list.
        entities.forEach {
            upsert(it)
        }
        return entities
    }

    @Query("SELECT * FROM kvlite WHERE keys = :key LIMIT 1")
    abstract fun findByKey(key: String): KvEntity?

    @Query("SELECT COUNT(*) FROM kvlite")
    abstract fun count(): Int

    /**
     * REPLACE makes an insert overwrite any row with the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(entity: KvEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(entities: List<KvEntity>)

    @Update
    abstract fun update(entity: KvEntity)

    @Update
    abstract fun updateAll(entities: List<KvEntity>): Int

    /**
     * Returns the number of rows removed, 0 if no row matched.
     */
    @Delete
    abstract fun delete(entity: KvEntity): Int
}
