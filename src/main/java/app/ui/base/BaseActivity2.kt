package app.ui.base

/** BaseActivity's base: the activity host whose hooks (setupContent, onPrepare, canInitialize) its subclasses fill. */
typealias BaseActivity2 = ActivityHost
