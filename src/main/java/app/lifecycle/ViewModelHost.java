/*
 * Contract exposing a host's Lifecycle plus a generic LifecycleDisposable.UntilTransformer
 * factory.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;

import app.rx.scope.binding.autodispose.bridge.LifecycleDisposable;

public interface ViewModelHost {
    Lifecycle getLifecycle();

    <T> LifecycleDisposable.UntilTransformer<T> provideStoreFactory();
}
