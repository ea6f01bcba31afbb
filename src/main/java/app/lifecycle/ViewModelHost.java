package app.lifecycle;

import androidx.lifecycle.Lifecycle;

import app.rx.scope.binding.autodispose.bridge.AdInfo2;

public interface ViewModelHost {
    Lifecycle getLifecycle();

    <T> AdInfo2.UntilTransformer<T> provideStoreFactory();
}
