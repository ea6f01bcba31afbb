/*
 * Serves AppDelegate from one AppModule. getApplication asks the module on every call, while gson
 * creates its Gson once through createGson and then returns that same object. Instances come only
 * from Builder, which rejects a null module and refuses to build until one is set.
 */
package app.core.di;

import android.app.Application;

import com.google.gson.Gson;

/** The component over {@link AppModule}, written as Dagger writes one (the Gson provision is a singleton). */
public final class DaggerAppInjector implements AppDelegate {
    private final AppModule appModule;
    private volatile Gson gson;

    private DaggerAppInjector(AppModule appModuleParam) {
        this.appModule = appModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Application getApplication() {
        return appModule.getApplication();
    }

    @Override
    public Gson gson() {
        // One volatile read covers the fast path, and the second check under the lock stops a
        // thread that was waiting from creating a second Gson.
        Gson local = gson;
        if (local == null) {
            synchronized (this) {
                local = gson;
                if (local == null) {
                    local = appModule.createGson();
                    gson = local;
                }
            }
        }
        return local;
    }

    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            if (appModule == null) {
                throw new NullPointerException();
            }
            this.appModule = appModule;
            return this;
        }

        public AppDelegate build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppInjector(appModule);
        }
    }
}
