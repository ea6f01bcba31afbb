package app.sdk.core.base

import app.viewmodel.CoroutineViewModel

/** The splash ad page's view model (com.adsdk.splash.ui.SplashActivity): it only hosts the page's scope. */
class AdViewModel : CoroutineViewModel()
