package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class CoroutineViewModel : ViewModel() {


    // Runs the block in the view model scope; failures are only printed.
    fun <T> launch(block: suspend () -> T): Job {
        return viewModelScope.launch {
            try {
                block()
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    // Runs the block in the view model scope and reports failures to onError.
    fun <T> launchCatching(block: suspend () -> T, onError: (Throwable) -> Unit): Job {
        return viewModelScope.launch {
            try {
                block()
            } catch (t: Throwable) {
                t.printStackTrace()
                onError(t)
            }
        }
    }

}
