/*
 * Unchecked exception whose message and cause go straight to RuntimeException.
 */
package app.signing

class HelperException(
    message: String? = "",
    cause: Throwable? = null
) :
    RuntimeException(message, cause)
