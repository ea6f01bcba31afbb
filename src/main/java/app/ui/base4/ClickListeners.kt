package app.ui.base4

/** The confirm dialog's button listeners. */
interface ActionClickListener {
    fun onClick()
}

interface AdCallback {
    fun onClick()
}
