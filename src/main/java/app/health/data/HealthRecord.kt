/*
 * Room table row; id 0 lets Room assign the next key on insert.
 */
package app.health.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class HealthRecord(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var title: String = "",
    var description: String = ""
)
