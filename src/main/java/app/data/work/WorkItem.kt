/*
 * Defines a work record that Room stores as a table row and Gson maps to JSON, with a generated
 * key, a name and a creation-time string.
 */
package app.data.work

import android.annotation.SuppressLint
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.Oo.o.Oo.NativeDecoder
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date

@SuppressLint("SimpleDateFormat")
@Entity
class WorkItem {
    /**
     * Leaving this at 0 lets Room assign a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @SerializedName("wid")
    var workId: Int = 0;

    @ColumnInfo(name = "name")
    @SerializedName("name")
    var name: String = "";

    @ColumnInfo(name = "time")
    @SerializedName("time")
    var time: String = SimpleDateFormat(NativeDecoder.decode(byteArrayOf(), 248)).format(Date());
}
