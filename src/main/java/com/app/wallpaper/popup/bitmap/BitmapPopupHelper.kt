package com.app.wallpaper.popup.bitmap

import android.content.Context
import android.graphics.drawable.Drawable

/** The wallpaper popup's entries by kind: a drawable with its text (put), or a text alone (added), as start-up registers them. */
object BitmapPopupHelper {
    enum class Key { TEXT, ICON }

    class Entry(val drawable: Drawable?, val text: String)

    private val entries = HashMap<Key, MutableList<Entry>>()

    /** Sets the kind's entry to this drawable and text. */
    @JvmStatic
    fun putEntry(key: Key, drawable: Drawable?, text: String) {
        synchronized(entries) { entries[key] = mutableListOf(Entry(drawable, text)) }
    }

    /** Adds a text to the kind's entries. */
    @JvmStatic
    fun addEntry(context: Context, key: Key, text: String) {
        synchronized(entries) { entries.getOrPut(key) { mutableListOf() }.add(Entry(null, text)) }
    }
}
