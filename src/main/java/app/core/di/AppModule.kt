/*
 * Supplies app-wide objects from the AppStartupTask and ForegroundState it is given: the
 * Application (also returned as a Context), a Gson, a main-thread Handler, the shared worker
 * HandlerThread and an application-scoped CachedRequestManager.
 */
package app.core.di

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import app.databinding.cache.WorkerThreads
import app.image.request.CachedRequestManager
import app.image.request.RequestManagerFactory
import app.ui.base.AppStartupTask
import app.ui.base.ForegroundState
import com.google.gson.Gson
import com.google.gson.GsonBuilder

class AppModule(
    private val provider: AppStartupTask,
    private val loader: ForegroundState
) {

    fun getApplication(): Application = provider.nonNullApplication

    fun getContext(): Context = provider.nonNullApplication

    fun getProvider(): AppStartupTask = provider

    fun getLoader(): ForegroundState = loader

    fun provideStartupTask(): AppStartupTask = provider

    fun provideForegroundState(): ForegroundState = loader

    /**
     * The Gson built with default settings is passed to the oooO0OoO call before being returned.
     */
    fun createGson(): Gson {
        return GsonBuilder().create().apply {
            oO0oooO0.o0O0oo.o0O0oo.o0O0oo.oooO0OoO(this)
        }
    }

    fun createMainHandler(): Handler {
        return Handler(Looper.getMainLooper())
    }

    fun createHandlerThread(): HandlerThread {
        // Returns WorkerThreads.handlerThread instead of constructing a thread here.
        return WorkerThreads.handlerThread
    }

    fun createRequestManager(application: Application): CachedRequestManager {
        return RequestManagerFactory.with(application)
    }
}
