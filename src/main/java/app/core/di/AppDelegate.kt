package app.core.di

import android.app.Application
import com.google.gson.Gson

/** The app's injector: what [AppModule] provides, as the app reads it through AppContext. */
interface AppDelegate {
    val application: Application

    fun gson(): Gson
}
