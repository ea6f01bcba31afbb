/*
 * Mutable settings holder whose fields start empty, zero or null.
 */
package app.config2

class AppConfig {
    var userAgent: String = ""
    var timeout: Int = 0
    var retryCount: Int = 0
    var label: String? = null
}
