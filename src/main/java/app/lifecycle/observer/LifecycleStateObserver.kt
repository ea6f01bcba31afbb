package app.lifecycle.observer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/** Told of each lifecycle event of the owner it observes. */
interface LifecycleStateObserver : LifecycleEventObserver

fun Lifecycle.observe(observer: LifecycleStateObserver) = addObserver(observer)
