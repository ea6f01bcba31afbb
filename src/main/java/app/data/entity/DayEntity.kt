/*
 * Room entity for the "day" table, holding nullable date, title and content strings that each
 * default to empty.
 */
package app.data.entity

import androidx.room.Entity
import app.common.text.StringDecryptor

@Entity(tableName = "day")
data class DayEntity(
    var date: String? = "",
    var title: String? = "",
    var content: String? = ""
) {
    fun setRowId(rowId: Long) {}

    companion object{
        init {
            StringDecryptor.decryptString(byteArrayOf(),34)
        }
    }
}
