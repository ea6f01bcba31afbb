/*
 * Hands a result from a shown fragment or dialog back to the caller as an Observable. Each show
 * call replaces the current DialogObservable, which cuts off any earlier subscriber. It then
 * either commits the fragment and returns that observable or, when the tag is already present,
 * returns the default result at once. sendResult pushes values to the subscriber, and dispose
 * completes and releases it. A LifecycleOwner given to the constructor triggers dispose on its
 * destroy event.
 */
package app.rx.dialog

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.common.text.StringDecryptor
import app.logging.Logger2
import app.ui.base.BaseFragment
import com.Oo.o.Oo.NativeDecoder
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

abstract class AppComponent<T : Any> : Disposable, LifecycleObserver {

    /**
     * Only the latest show call's observable is kept, and its disposable stays null until someone
     * subscribes.
     */
    private var observable: DialogObservable? = null

    constructor()

    constructor(lifecycleOwner: LifecycleOwner) : this() {
        // On the owner's destroy event the pending subscriber is completed and released instead of
        // being left waiting.
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                this@AppComponent.dispose()
            }
        })
    }

    override fun dispose() {
        // Completion must come before disposal because complete() does nothing once the disposable
        // reports disposed, so the reverse order would skip onComplete. Both steps are skipped
        // when nothing has subscribed.
        observable?.disposable?.apply {
            complete()
            dispose()
        }
        Logger2.logNotice(NativeDecoder.decodeString(byteArrayOf(), 157).toString())
    }

    override fun isDisposed(): Boolean {
        // Reports disposed when nothing has been shown or the current observable has no subscriber
        // yet.
        return observable?.disposable?.isDisposed ?: true
    }

    /**
     * Emitted and then completed when a show call finds its tag already in use.
     */
    abstract fun defaultResult(): T

    /**
     * Reaches only the latest subscriber and does not complete it. The value is dropped when there
     * is no subscriber or it was disposed.
     */
    fun sendResult(result: T) {
        observable?.disposable?.emit(result)
    }

    fun showFragment(
        fragmentManager: FragmentManager,
        @IdRes containerId: Int,
        tag: String?,
        fragment: BaseFragment
    ): Observable<T> {
        val observable = DialogObservable()
        // The earlier subscriber is disposed without onComplete, so it receives nothing more from
        // this component.
        this.observable?.disposable?.dispose()
        this.observable = observable
        // A fragment with this tag is already there: finish with the default result
        return if (fragmentManager.findFragmentByTag(tag) != null) {
            Logger2.logNotice(NativeDecoder.decodeString(byteArrayOf(), 191) + tag + StringDecryptor.decryptString(byteArrayOf(), 31))
            // The new observable has no subscriber yet, so this call only logs, and the caller
            // gets the Observable.just stream instead.
            dispose()
            Observable.just(defaultResult())
        } else {
            fragmentManager.beginTransaction().apply {
                replace(containerId, fragment, tag)
                commit()
            }
            observable
        }
    }

    fun showDialog(
        fragmentManager: FragmentManager,
        tag: String?,
        fragment: AppCompatDialogFragment
    ): Observable<T> {
        val observable = DialogObservable()
        this.observable?.disposable?.dispose()
        this.observable = observable
        return if (fragmentManager.findFragmentByTag(tag) != null) {
            Logger2.logNotice(StringDecryptor.decryptString(byteArrayOf(), 57) + tag + StringDecryptor.decryptString(byteArrayOf(), 8))
            dispose()
            Observable.just(defaultResult())
        } else {
            fragment.show(fragmentManager, tag)
            observable
        }
    }

    fun addFragment(
        fragmentManager: FragmentManager,
        tag: String?,
        fragment: BaseFragment
    ): Observable<T> {
        val observable = DialogObservable()
        this.observable?.disposable?.dispose()
        this.observable = observable
        return if (fragmentManager.findFragmentByTag(tag) != null) {
            Logger2.logNotice(StringDecryptor.decryptString(byteArrayOf(), 195) + tag + StringDecryptor.decryptString(byteArrayOf(), 146))
            dispose()
            Observable.just(defaultResult())
        } else {
            fragmentManager.beginTransaction().apply {
                add(fragment, tag)
                commit()
            }
            observable
        }
    }

    inner class DialogObservable : Observable<T>() {

        /**
         * Set on each subscribe, so a second subscriber replaces the first and the first no longer
         * gets emit or complete.
         */
        var disposable: DialogDisposable? = null

        override fun subscribeActual(observer: Observer<in T>) {
            val dialogDisposable = DialogDisposable(observer)
            disposable = dialogDisposable
            observer.onSubscribe(dialogDisposable)
        }

        inner class DialogDisposable(val observer: Observer<in T>) : MainThreadDisposable() {
            private val completed = AtomicBoolean()

            // Completes the observer at most once
            fun complete() {
                if (!isDisposed && completed.compareAndSet(false, true)) {
                    observer.onComplete()
                }
            }

            fun emit(result: T) {
                if (!isDisposed) {
                    observer.onNext(result)
                }
            }

            /**
             * No cleanup is needed here, so disposing only sets the flag that emit and complete
             * check.
             */
            override fun onDispose() {}
        }
    }
}
