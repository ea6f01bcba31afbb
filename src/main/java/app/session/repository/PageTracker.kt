package app.session.repository

/** Keeps the tag of the page last shown (pages tag themselves when they open). */
class PageTracker private constructor() {
    var currentTag: String? = null
        private set

    fun tag(tag: String) {
        currentTag = tag
    }

    companion object {
        @JvmStatic
        val instance = PageTracker()
    }
}
