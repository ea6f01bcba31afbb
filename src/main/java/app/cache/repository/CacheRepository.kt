package app.cache.repository

/** The ad module's cache repository; it is only handed to the param checker (nothing calls a member of it). */
class CacheRepository
