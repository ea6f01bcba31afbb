package app.debug.monitor.session

/** The handle a submitted request gives back (see ActivityHost.submitRequest). */
interface SessionState
