package app.recycler.base

/** Something that shows one item of a list: the item and its position. */
interface ItemBinder<Data> {
    fun bind(data: Data, position: Int)
}
