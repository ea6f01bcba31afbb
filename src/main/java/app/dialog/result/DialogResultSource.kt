/*
 * Wraps a dialog fragment so its outcome arrives as an RxJava Observable. show displays the dialog
 * and returns a fresh ResultObservable, postResult pushes a value to whoever subscribed to it, and
 * dispose completes and releases that subscriber. Only the latest observable and its latest
 * subscriber are kept, so each show call cuts off the previous one. Subclasses supply getResult,
 * the value returned right away when a dialog with the same tag is already in the FragmentManager.
 */
package app.dialog.result

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

abstract class DialogResultSource<R : Any> : Disposable, LifecycleObserver {

    abstract fun getResult(): R
    private var observable: ResultObservable? = null

    constructor()

    /**
     * Ties cleanup to the owner: on ON_DESTROY the current subscriber is completed and released.
     */
    constructor(owner: LifecycleOwner) : this() {
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    dispose()
                }
            }

        })
    }

    override fun dispose() {
        observable?.disposable?.let {
            // Completing first matters: complete does nothing once the disposable is disposed, so
            // the reverse order would end the stream without onComplete.
            it.complete()
            it.dispose()
        }
    }

    override fun isDisposed(): Boolean {
        // Reports true when nothing has been shown or no one has subscribed yet.
        return observable?.disposable?.isDisposed ?: true
    }

    fun postResult(o: R) {
        observable?.disposable?.emit(o)
    }

    fun show(manager: FragmentManager, tag: String?, fragment: AppCompatDialogFragment): Observable<R> {
        val newObservable = ResultObservable()
        observable?.disposable?.dispose()
        observable = newObservable
        if (manager.findFragmentByTag(tag) == null) {
            fragment.show(manager, tag)
        } else {
            // A dialog with this tag is already showing: answer with the default result at once
            dispose()
            return Observable.just(getResult())
        }
        return newObservable
    }

    inner class ResultObservable : Observable<R>() {
        /**
         * Only the most recent subscriber is stored; a second subscription replaces the first,
         * which then gets no further results.
         */
        var disposable: ResultDisposable? = null
        override fun subscribeActual(observer: Observer<in R>) {
            ResultDisposable(observer).also {
                disposable = it
                observer.onSubscribe(it)
            }
        }

        inner class ResultDisposable(val observer: Observer<in R>) : MainThreadDisposable() {
            private val completed = AtomicBoolean()
            override fun onDispose() {}

            fun complete() {
                if (!isDisposed && completed.compareAndSet(false, true)) {
                    observer.onComplete()
                }
            }

            fun emit(o: R) {
                if (!isDisposed) {
                    observer.onNext(o)
                }
            }

        }

    }

}
