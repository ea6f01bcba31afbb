package app.service.sync.model

/** A sync service as the debug panel reads it: its state (-1, 0, 1, 2). */
interface SyncService {
    fun syncState(): Int
}
