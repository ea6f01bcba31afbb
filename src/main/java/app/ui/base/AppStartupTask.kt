package app.ui.base

/** What BaseApplication and AppModule call the app's component. */
typealias AppStartupTask = AppComponent
