/*
 * Room row of the kvlite table, keyed by a string and holding one text value, one int, one long
 * and two millisecond timestamps that KvDao fills in when they are zero. Column names differ from
 * property names, for example update_at for updatedAt and keys for key, which matters when writing
 * queries.
 */
package app.cache.kv

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder

@Entity(tableName = "kvlite")
data class KvEntity(
    @PrimaryKey
    @ColumnInfo(name = "keys")
    val key: String,
    @ColumnInfo(name = "text1", defaultValue = "''")
    var text1: String? = null,
    @ColumnInfo(name = "int1", defaultValue = "0")
    var int1: Int = 0,
    @ColumnInfo(name = "int2", defaultValue = "0")
    var int2: Long = 0,
    @ColumnInfo(name = "created_at", defaultValue = "0")
    var createdAt: Long = 0,
    @ColumnInfo(name = "update_at", defaultValue = "0")
    var updatedAt: Long = 0,
) {
    /**
     * int1 doubles as a flag: any nonzero value reads as true.
     */
    fun isInt1() = int1 != 0

    /**
     * Writes 1 or 0, the same encoding isInt1 reads.
     */
    fun setInt1Flag(flag: Boolean) {
        this.int1 = if (flag) 1 else 0
    }

    /**
     * Joins decoded label strings with each field's value in declaration order; an unset text1
     * prints as null.
     */
    override fun toString(): String {
        return NativeDecoder.decodeString(
            byteArrayOf(),
            103
        ) + key + NativeDecoder.decodeString(
            byteArrayOf(),
            151
        ) + text1 + NativeDecoder.decodeString(
            byteArrayOf(),
            85
        ) + int1 + StringDecryptor.decrypt(
            byteArrayOf(),
            241
        ) + int2 + StringDecryptor.decrypt(
            byteArrayOf(),
            143
        ) + createdAt + NativeDecoder.decodeString(
            byteArrayOf(),
            142
        ) + updatedAt + ")"
    }
}
