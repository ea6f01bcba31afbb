package app.analytics.model

class AdInfo2(message: String?, val code: Int, val detail: String) : IllegalStateException(message)
