package app.analytics.model

class ErrorCodeException(message: String?, val code: Int, val detail: String) : IllegalStateException(message)
