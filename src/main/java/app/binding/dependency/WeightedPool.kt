/*
 * Returns entries at random, with probability proportional to each entry's positive integer
 * weight. add stores the weight on the entry and adds it to a running total, and pick draws a
 * number below that total, then walks the entries from last to first, subtracting weights until
 * one covers it. The Random is seeded from the clock on first use.
 */
package app.binding.dependency

import android.content.res.Resources
import com.Oo.o.Oo.NativeDecoder
import java.util.Random

/**
 * Bể giá trị được chọn ngẫu nhiên theo trọng số của từng mục.
 */
class WeightedPool<T> {

    private val entries = ArrayList<Entry<T>>(8)
    private var totalWeight = 0
    val random: Random by lazy { Random(System.currentTimeMillis()) }

    fun add(entry: Entry<T>, weight: Int): WeightedPool<T> {
        // Zero or negative weights are dropped, so totalWeight stays positive whenever entries
        // exist, which nextInt requires.
        if (weight <= 0) return this
        // The weight lives on the entry, so adding the same Entry twice overwrites its weight
        // while totalWeight counts both.
        entry.weight = weight
        totalWeight += weight
        entries.add(entry)
        return this
    }

    fun pick(): Entry<T> {
        if (entries.isEmpty()) {
            throw Resources.NotFoundException(NativeDecoder.decode(byteArrayOf(), 210))
        }
        // Duyệt ngược, trừ dần trọng số cho tới khi số ngẫu nhiên rơi vào một mục
        var r = random.nextInt(totalWeight)
        // With A=1 and B=3 the total is 4: r of 0 to 2 picks B, and r=3 becomes 0 and picks A.
        for (i in entries.lastIndex downTo 0) {
            val e = entries[i]
            if (r < e.weight) return e
            r -= e.weight
        }
        // Reached only if the weights sum to no more than r, as when an Entry's public weight is
        // changed after add.
        return entries.first()
    }

    fun pickValue(): T {
        return pick().value
    }

    companion object Factory {

        @JvmStatic
        fun newStringPool(): WeightedPool<String> {
            return WeightedPool()
        }

        @JvmStatic
        fun newIntPool(): WeightedPool<Int> {
            return WeightedPool()
        }

        @Deprecated("move to out scope", ReplaceWith("opt"))
        fun <T> addEntry(pool: WeightedPool<T>, value: T, weight: Int) {
            pool.add(Entry(value), weight)
        }
    }

    data class Entry<T>(val value: T) {
        var weight = 0
    }
}
