/*
 * A base ViewModel that runs work as coroutines, Flows or LiveData builders and reports progress
 * on one shared LiveData of PrivateConstructorBase messages. Each runner sets IdleAction before
 * the work starts, sets ResetAction once it ends, and sets TextValue with the exception message on
 * failure. launchSafely and liveDataSafe hand cancellation to onError instead. RxJava disposables
 * registered through addDisposable are kept until onCleared clears them.
 */
package app.ui.base4

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import app.common.text.StringDecryptor
import app.logging.Logger2

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

open class ReactiveViewModel : ViewModel() {
    /**
     * Holds subscriptions from addDisposable until onCleared. Null arguments are skipped.
     */
    private val storeLazy = CompositeDisposable()

    private val messageResultData = MutableLiveData<PrivateConstructorBase>()
    val messageDataValue: MutableLiveData<PrivateConstructorBase>
        get() = messageResultData

    fun addDisposable(disposable: Disposable?) {
        disposable?.let { storeLazy.add(it) }
    }

    fun launchSafely(
        context: CoroutineContext = EmptyCoroutineContext,
        onError: ((Exception) -> Unit)? = null,
        block: suspend CoroutineScope.() -> Unit
    ) {
        viewModelScope.launch(context) {
            try {
                // postValue is used because the block may run on any dispatcher given in context.
                // Values posted in quick succession can be merged, so observers may see only the
                // last one.
                messageResultData.postValue(IdleAction.instance)
                block()
                // Skipped when block throws, so ResetAction here marks success only.
                messageResultData.postValue(ResetAction.instance)
            } catch (e: Exception) {
                // Cancellation is handed to onError; any other failure is posted as a message
                if (e is CancellationException) {
                    onError?.invoke(e)
                } else {
                    messageResultData.postValue(TextValue(e.message))
                }
            }
        }
    }

    fun <T> liveDataSafe(
        onError: ((Exception) -> Unit)? = null,
        block: suspend LiveDataScope<T>.() -> T
    ): LiveData<T> = liveData {
        try {
            // The liveData builder runs on the main dispatcher by default, so the value setter can
            // be called directly.
            messageResultData.value = IdleAction.instance;
            emit(block())
            messageResultData.value = ResetAction.instance;
        } catch (e: Exception) {
            if (e is CancellationException) {
                onError?.invoke(e)
            } else {
                messageResultData.value = TextValue(e.message)
            }
        }
    }

    fun <T> getItemResultLive(
            context: CoroutineContext = Dispatchers.Default,
            block: suspend () -> T?
    ): LiveData<T?> = flow {
        emit(block())
    }
            .flowOn(context)
            .onStart {
                messageResultData.value = IdleAction.instance
            }
            .onCompletion {
                messageResultData.value = ResetAction.instance
            }
            .catch {
                messageResultData.value = TextValue(it.message)
            }.asLiveData()


    override fun onCleared() {
        super.onCleared()
        Logger2.logDebugLegacy(this::class.java.simpleName, StringDecryptor.decryptString(byteArrayOf(), 149))
        // Disposes every added disposable, and the container stays usable.
        storeLazy.clear()
    }

    fun <T> resultLiveData(block: suspend () -> T): LiveData<T>? =
            liveData {
                // runCatching captures any Throwable from block, including ones raised after
                // IdleAction is set.
                val result = kotlin.runCatching {
                    messageResultData.value = IdleAction.instance
                    block()
                }
                // Emits only on success, then sets ResetAction after the value is emitted.
                if (result.isSuccess) {
                    emit(result.getOrThrow())
                    messageResultData.value = ResetAction.instance
                }
                result.exceptionOrNull()?.let {
                    messageResultData.value = TextValue(it.message)
                }
            }

}
