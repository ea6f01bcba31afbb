package app.lifecycle;

import androidx.lifecycle.Lifecycle;

import app.lifecycle.bridge.LifecycleDisposable;

public interface ViewModelHost {
    Lifecycle getLifecycle();

    <T> LifecycleDisposable.UntilTransformer<T> provideStoreFactory();
}
