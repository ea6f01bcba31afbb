package androidx.lifecycle

import java.io.Closeable

/** Closes the given closeable when the view model is cleared (through the view model's tags). */
fun bindRxLifecycleTrigger(viewModel: ViewModel, closeable: Closeable) {
    viewModel.setTagIfAbsent(closeable.javaClass.name, closeable)
}
