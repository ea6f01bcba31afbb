/*
 * Cuts Rx streams short when a dispose flag turns true, and can be wired to a LifecycleOwner so
 * that ON_DESTROY disposes it and ON_CREATE resumes it. dispose and resume flip an AtomicBoolean
 * and mirror it into a data-binding ObservableBoolean. BoundBooleanObservable turns that boolean
 * into an Rx trigger that emits one true and completes. UntilTransformer ends any of the five Rx
 * stream types when that trigger fires.
 */
package app.rx.scope.binding.autodispose.bridge

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.lifecycle.observer.observe
import com.Oo.o.Oo.NativeDecoder
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.CompletableTransformer
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableTransformer
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.MaybeTransformer
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.disposables.Disposable
import org.reactivestreams.Publisher
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Without a LifecycleOwner, the flag changes only through explicit dispose and resume calls.
 */
@Suppress("MemberVisibilityCanBePrivate")
class LifecycleDisposable : Disposable {
    /**
     * The source of truth for isDisposed; disposedObservable only mirrors it for the Rx triggers.
     */
    private val disposed: AtomicBoolean = AtomicBoolean()
    private val disposedObservable = ObservableBoolean()

    /**
     * Observes the owner's [Lifecycle] using [LifecycleStateObserver]:
     * disposes on ON_DESTROY and resumes on ON_CREATE.
     */
    constructor(lifecycleOwner: LifecycleOwner) {
        observeOwner(lifecycleOwner)
    }

    private fun observeOwner(lifecycleOwner: LifecycleOwner) {
        observeLifecycle(lifecycleOwner.lifecycle)
    }

    private fun observeLifecycle(lifecycle: Lifecycle) = lifecycle.observe(LifecycleStateObserver())

    constructor()

    override fun dispose() {
        // The compare-and-set makes only the call that actually flips false to true notify the
        // triggers, so repeated or concurrent dispose calls notify once.
        if (disposed.compareAndSet(false, true)) {
            disposedObservable.set(true)
        }
    }

    override fun isDisposed(): Boolean {
        return disposed.get()
    }

    /**
     * Re-activates this instance if it was disposed.
     */
    fun resume() {
        // Streams already cut off stay terminated; resuming only lets streams subscribed
        // afterwards run until the next dispose.
        if (disposed.compareAndSet(true, false)) {
            disposedObservable.set(false)
        }
    }

    /**
     * Each call builds a new trigger around the same flag. The trigger has no equals of its own,
     * so transformers from separate calls do not compare equal.
     */
    fun <T : Any> asTransformer() = UntilTransformer<T>(BoundBooleanObservable(disposedObservable))

    inner class LifecycleStateObserver : app.lifecycle.observer.LifecycleStateObserver {
        override fun onStateChanged(lifecycleOwner: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_CREATE -> {
                    if (isDisposed) {
                        this@LifecycleDisposable.resume()
                    }
                }
                Lifecycle.Event.ON_DESTROY -> {
                    if (!isDisposed) {
                        dispose()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Emits only true, never false, then completes; a source that is still false keeps the
     * subscriber waiting.
     */
    class BoundBooleanObservable(private val source: ObservableBoolean) :
            io.reactivex.rxjava3.core.Observable<Boolean>() {

        public override fun subscribeActual(observer: Observer<in Boolean>) {
            val listener = BooleanListenerDisposable(observer)
            // onSubscribe comes before the callback is registered, so a subscriber that disposes
            // right away is already marked disposed by the time a true value is seen.
            observer.onSubscribe(listener)
            listener.run()
        }

        inner class BooleanListenerDisposable(val observer: Observer<in Boolean>) : MainThreadDisposable(),
                Runnable {
            private val callback = object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    val ob = sender as? ObservableBoolean
                    if (ob == null) {
                        return
                    }

                    if (ob.get()) {
                        // Unregisters on the first true, so later flips of the flag cannot emit
                        // again into this subscription.
                        source.removeOnPropertyChangedCallback(this)

                        if (!isDisposed) {
                            observer.onNext(true)
                            observer.onComplete()
                        }
                    }
                }
            }

            /**
             * MainThreadDisposable calls this once on disposal, detaching the callback so a
             * disposed subscriber does not keep listening.
             */
            public override fun onDispose() {
                source.removeOnPropertyChangedCallback(callback)
            }

            override fun run() {
                source.addOnPropertyChangedCallback(callback)

                // The callback fires only on changes, so an already-disposed flag is delivered by
                // hand here. Subscribing while disposed therefore completes at once.
                if (source.get()) {
                    callback.onPropertyChanged(source, 0)
                }
            }
        }
    }

    class UntilTransformer<T : Any> constructor(
        private val trigger: io.reactivex.rxjava3.core.Observable<*>
    ) : ObservableTransformer<T, T>, FlowableTransformer<T, T>, SingleTransformer<T, T>,
            MaybeTransformer<T, T>, CompletableTransformer {

        override fun apply(upstream: io.reactivex.rxjava3.core.Observable<T>): ObservableSource<T> {
            return upstream.takeUntil(trigger)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null || UntilTransformer::class.java != other.javaClass) {
                return false
            }
            val that = other as UntilTransformer<*>
            return trigger == that.trigger
        }

        override fun hashCode(): Int {
            return trigger.hashCode()
        }

        override fun toString(): String {
            return NativeDecoder.decode(byteArrayOf(), 163) + trigger + '}'.toString()
        }

        override fun apply(upstream: Flowable<T>): Publisher<T> {
            // The trigger emits at most one value, so keeping only the latest value loses nothing.
            return upstream.takeUntil(trigger.toFlowable(BackpressureStrategy.LATEST))
        }

        override fun apply(upstream: Single<T>): SingleSource<T> {
            // A Single cut off this way ends with a CancellationException instead of a value.
            return upstream.takeUntil(trigger.firstOrError())
        }

        override fun apply(upstream: Maybe<T>): MaybeSource<T> {
            // A Maybe cut off this way completes empty.
            return upstream.takeUntil(trigger.firstElement())
        }

        override fun apply(upstream: Completable): CompletableSource {
            // A Completable has no takeUntil, so each trigger emission becomes an error, and
            // ambArray lets whichever source terminates first win. With BoundBooleanObservable,
            // the emitted true errors the stream with CancellationException before the trigger's
            // own completion arrives.
            val cancellations = trigger.flatMapCompletable {
                Completable.error(CancellationException())
            }
            return Completable.ambArray(upstream, cancellations)
        }
    }
}
