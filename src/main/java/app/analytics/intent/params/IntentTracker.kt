/*
 * Builds string-keyed parameter maps for analytics events and sends most of them through
 * EventTracker.trackEvent2; trackCommonParameters instead hands its map to EventDispatcher's
 * common-parameter call. Several methods add a flag picked by DeviceStateChecker.isWallpaperActive
 * on AppManager.activityStack, so the wallpaper state is read again on each call, at send time.
 * The intent-based methods share collectParams, which reads six string extras and stores them
 * under one of two key sets chosen by commonOnly. Callers that send through trackEvent2 then drop
 * null values before sending.
 */
package app.analytics.intent.params

import android.content.Intent
import analytics.sdk.core.EventDispatcher
import app.binding.dependency.EventTracker
import app.common.text.StringDecryptor
import app.holder.AppManager
import app.screenstate.timer.DeviceStateChecker
import app.ui.binding.value.ifMatches
import com.Oo.o.Oo.NativeDecoder

object IntentTracker {
    
    private val tag = StringDecryptor.decryptString(byteArrayOf(), 12)
    
    /**
     * Track a simple event
     */
    fun trackSimpleEvent(eventName: String) {
        // Passes an empty source, so trackWithSource's non-empty check leaves the source key out
        // and the event carries only the name and the wallpaper flag.
        trackWithSource(eventName, "")
    }
    
    /**
     * Track event from intent without extra values
     */
    fun trackIntentEvent(intent: Intent) {
        // With empty primary and secondary values, trackIntentWithFallback adds no extra keys, so
        // the event holds only what collectParams took from the intent.
        trackIntentWithFallback(intent, "", "")
    }
    
    /**
     * Track event with an optional source
     */
    fun trackWithSource(eventName: String, source: String?) {
        // The map is mutable because the optional source entry is added after construction; the
        // wallpaper entry takes one of two decoded values.
        val params = mutableMapOf<String, String>(
            NativeDecoder.decodeString(byteArrayOf(), 186) to eventName,
            StringDecryptor.decryptString(byteArrayOf(), 60) to 
                if (DeviceStateChecker.isWallpaperActive(AppManager.activityStack)) 
                    NativeDecoder.decodeString(byteArrayOf(), 110) 
                else 
                    StringDecryptor.decryptString(byteArrayOf(), 117)
        )
        
        // The non-empty predicate keeps an empty source out of the map; inside the block, this is
        // the source value.
        source.ifMatches({ it.isNotEmpty() }) {
            params[StringDecryptor.decryptString(byteArrayOf(), 138)] = this
        }
        
        EventTracker.trackEvent2(NativeDecoder.decodeString(byteArrayOf(), 198), params)
    }
    
    /**
     * Track custom event with key-value pair
     */
    fun trackPair(key: String, value: String) {
        // Both caller strings become values under two fixed keys, so every call sends the same
        // event name and the caller's key only appears as data.
        val params = mapOf(
            StringDecryptor.decryptString(byteArrayOf(), 230) to key,
            NativeDecoder.decodeString(byteArrayOf(), 242) to value
        )
        EventTracker.trackEvent2(StringDecryptor.decryptString(byteArrayOf(), 206), params)
    }
    
    /**
     * Track event with source, unlock type and wallpaper state
     */
    fun trackPlatformEvent(source: String, unlockType: String) {
        // Four entries: the caller's source, a fixed constant, the unlock type, and the wallpaper
        // flag read at call time.
        val params = mapOf(
            NativeDecoder.decodeString(byteArrayOf(), 161) to source,
            NativeDecoder.decodeString(byteArrayOf(), 116) to NativeDecoder.decodeString(byteArrayOf(), 155),
            StringDecryptor.decryptString(byteArrayOf(), 186) to unlockType,
            StringDecryptor.decryptString(byteArrayOf(), 1) to
                if (DeviceStateChecker.isWallpaperActive(AppManager.activityStack)) 
                    NativeDecoder.decodeString(byteArrayOf(), 228) 
                else 
                    StringDecryptor.decryptString(byteArrayOf(), 251)
        )
        EventTracker.trackEvent2(StringDecryptor.decryptString(byteArrayOf(), 93), params)
    }
    
    /**
     * Track event with explicit unlock type, source and wallpaper state
     */
    fun trackEventWithMode(eventName: String, unlockType: String, source: String) {
        // Has the same shape as trackPlatformEvent, but eventName is added as its own entry in
        // place of the fixed constant.
        EventTracker.trackEvent2(
            NativeDecoder.decodeString(byteArrayOf(), 220),
            mapOf(
                StringDecryptor.decryptString(byteArrayOf(), 223) to eventName,
                NativeDecoder.decodeString(byteArrayOf(), 82) to unlockType,
                NativeDecoder.decodeString(byteArrayOf(), 198) to source,
                NativeDecoder.decodeString(byteArrayOf(), 229) to
                    if (DeviceStateChecker.isWallpaperActive(AppManager.activityStack))
                        StringDecryptor.decryptString(byteArrayOf(), 33)
                    else
                        StringDecryptor.decryptString(byteArrayOf(), 129)
            )
        )
    }
    
    /**
     * Event with timestamp
     */
    fun trackTimedEvent(eventName: String, argument: String, timestamp: Long) {
        // The argument is stored twice, under two different keys. The timestamp is sent as its
        // decimal text, so 1500L becomes "1500".
        val params = mapOf(
            StringDecryptor.decryptString(byteArrayOf(), 35) to eventName,
            NativeDecoder.decodeString(byteArrayOf(), 106) to argument,
            StringDecryptor.decryptString(byteArrayOf(), 18) to timestamp.toString(),
            NativeDecoder.decodeString(byteArrayOf(), 63) to argument
        )
        EventTracker.trackEvent2(StringDecryptor.decryptString(byteArrayOf(), 98), params)
    }
    
    /**
     * Event with two values and a fixed third one
     */
    fun trackAction(from: String, to: String) {
        // The middle entry is a fixed value, with from and to placed on either side under their
        // own keys.
        val params = mapOf(
            StringDecryptor.decryptString(byteArrayOf(), 155) to from,
            StringDecryptor.decryptString(byteArrayOf(), 118) to NativeDecoder.decodeString(byteArrayOf(), 98),
            StringDecryptor.decryptString(byteArrayOf(), 67) to to
        )
        EventTracker.trackEvent2(NativeDecoder.decodeString(byteArrayOf(), 201), params)
    }
    
    /**
     * Track with raw map
     */
    fun trackMap(params: Map<String, String>) {
        // Sends the caller's map unchanged, with no wallpaper flag and no filtering.
        EventTracker.trackEvent2(NativeDecoder.decodeString(byteArrayOf(), 123), params)
    }
    
    /**
     * Track intent event including only non-null values
     */
    fun trackNonNullIntent(intent: Intent) {
        // commonOnly = false selects the second key set, the same one trackIntentParams and
        // trackIntentWithFallback use.
        val rawMap = collectParams(intent, commonOnly = false)
        if (rawMap.isNotEmpty()) {
            // Entries whose extra was missing (null) are dropped. The media and gallery values
            // survive as empty strings because collectParams turns their nulls into "". The cast
            // to Map<String, String> relies on this filter.
            val filtered = rawMap.filterValues { it != null }
            filtered?.let {
                EventTracker.trackEvent2(NativeDecoder.decodeString(byteArrayOf(), 41), it as Map<String, String>)
            }
        }
    }
    
    /**
     * Track another intent event including only non-null values
     */
    fun trackIntentParams(intent: Intent) {
        // Runs the same pipeline as trackNonNullIntent; only the event name differs.
        val rawMap = collectParams(intent, commonOnly = false)
        if (rawMap.isNotEmpty()) {
            val filtered = rawMap.filterValues { it != null }
            filtered?.let {
                EventTracker.trackEvent2(NativeDecoder.decodeString(byteArrayOf(), 27), it as Map<String, String>)
            }
        }
    }
    
    /**
     * Track intent with two optional extra values
     */
    fun trackIntentWithFallback(intent: Intent, primaryValue: String, secondaryValue: String) {
        // Skip when this extra is already set
        val source = intent.getStringExtra(NativeDecoder.decodeString(byteArrayOf(), 43))
        // A missing or empty extra lets tracking go on; only a non-empty value returns early, and
        // then nothing is sent.
        if (source?.isNotEmpty() == true) return
        
        val rawMap = collectParams(intent, commonOnly = false)
        if (rawMap.isNotEmpty()) {
            // The optional values are written after collection, so they replace any entry already
            // under the same key, and they are added before null filtering.
            primaryValue.ifMatches({ it.isNotEmpty() }) {
                rawMap[StringDecryptor.decryptString(byteArrayOf(), 32)] = this
            }
            secondaryValue.ifMatches({ it.isNotEmpty() }) {
                rawMap[StringDecryptor.decryptString(byteArrayOf(), 191)] = this
            }
            
            // Filtering runs after the optional writes, and since those values are non-null
            // strings, they are always kept.
            val filtered = rawMap.filterValues { it != null }
            filtered?.let {
                EventTracker.trackEvent2(StringDecryptor.decryptString(byteArrayOf(), 4), it as Map<String, String>)
            }
        }
    }
    
    /**
     * Track only common parameters from intent
     */
    fun trackCommonParameters(intent: Intent) {
        // commonOnly = true selects the first key set. Unlike the other intent methods, no null
        // filtering happens before the map is handed on.
        val data = collectParams(intent, commonOnly = true)
        if (data.isNotEmpty()) {
            EventDispatcher.getInstance().trackCommonParameter(data as Map<String, Any>)
        }
    }
    
    /**
     * Collect parameters from intent; each value goes under one of two keys, chosen by commonOnly
     */
    private fun collectParams(intent: Intent, commonOnly: Boolean = false): MutableMap<String, String?> {
        // Values are nullable because four of the six extras are stored as read, with no default.
        val params = mutableMapOf<String, String?>()
        
        val appsflyerId = intent.getStringExtra(StringDecryptor.decryptString(byteArrayOf(), 26))
        val remoteId = intent.getStringExtra(NativeDecoder.decodeString(byteArrayOf(), 199))
        val docId = intent.getStringExtra(NativeDecoder.decodeString(byteArrayOf(), 112))
        val externalId = intent.getStringExtra(StringDecryptor.decryptString(byteArrayOf(), 175))
        // orEmpty makes this value and the gallery value never null; a missing extra becomes "".
        val mediaUrl = intent.getStringExtra(StringDecryptor.decryptString(byteArrayOf(), 121)).orEmpty()
        val galleryId = intent.getStringExtra(NativeDecoder.decodeString(byteArrayOf(), 158)).orEmpty()
        
        // Each of the following pairs writes one extra under exactly one of two keys. For example,
        // with commonOnly true, mediaUrl goes only under the first key.
        if (commonOnly) {
            params[NativeDecoder.decodeString(byteArrayOf(), 94)] = mediaUrl
        } else {
            params[NativeDecoder.decodeString(byteArrayOf(), 8)] = mediaUrl
        }
        
        if (commonOnly) {
            params[StringDecryptor.decryptString(byteArrayOf(), 205)] = galleryId
        } else {
            params[NativeDecoder.decodeString(byteArrayOf(), 37)] = galleryId
        }
        
        if (commonOnly) {
            params[StringDecryptor.decryptString(byteArrayOf(), 148)] = appsflyerId
        } else {
            params[NativeDecoder.decodeString(byteArrayOf(), 60)] = appsflyerId
        }
        
        if (commonOnly) {
            params[StringDecryptor.decryptString(byteArrayOf(), 89)] = remoteId
        } else {
            params[StringDecryptor.decryptString(byteArrayOf(), 202)] = remoteId
        }
        
        if (commonOnly) {
            params[StringDecryptor.decryptString(byteArrayOf(), 196)] = docId
        } else {
            params[NativeDecoder.decodeString(byteArrayOf(), 126)] = docId
        }
        
        if (commonOnly) {
            params[NativeDecoder.decodeString(byteArrayOf(), 0)] = externalId
        } else {
            params[NativeDecoder.decodeString(byteArrayOf(), 1)] = externalId
        }
        
        // Wallpaper status params
        if (DeviceStateChecker.isWallpaperActive(AppManager.activityStack)) {
            // A wallpaper entry is added in both modes, and both its key and its value depend on
            // the current wallpaper state.
            params[NativeDecoder.decodeString(byteArrayOf(), 234)] = NativeDecoder.decodeString(byteArrayOf(), 17)
        } else {
            params[StringDecryptor.decryptString(byteArrayOf(), 183)] = NativeDecoder.decodeString(byteArrayOf(), 19)
        }
        
        // The map is returned mutable so that trackIntentWithFallback can add its optional entries
        // before filtering.
        return params
    }
}
