package app.recycler.base

/** A list of items that can be changed in place (what [MutableListAdapter] offers its callers). */
interface MutableItemList<T> {
    fun insertAll(index: Int, list: List<T>)

    fun appendAll(list: List<T>)

    fun insert(index: Int, o: T)

    fun append(o: T)

    fun clear()

    fun setItems(items: MutableList<T>?)

    fun remove(o: T): T

    fun remove(index: Int): T?
}
