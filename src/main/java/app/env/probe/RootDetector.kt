/*
 * Decides whether the device build looks rooted, and gates several features on environment state,
 * through one object that holds no mutable state. isRooted runs a fixed sequence of checks on
 * android.os.Build values. On the first hit it logs the reason and calls recordEvent, which
 * reports each event name to EventTracker at most once by remembering it in PrefsFacade. The check
 * methods return false as soon as one blocking condition holds and true otherwise; the conditions
 * are the emulator check, SDK foreground state, session feature switches, a boolean resource and a
 * stored flag. buildLogEntry and buildDebugEntry assemble a prefixed text line, log it and return
 * it.
 */
package app.env.probe

import android.os.Build
import app.prefs.store.PrefsFacade
import app.binding.dependency.EventTracker
import app.binding.dependency.SdkInitializer
import app.cache.kv.KeyValueStore
import app.cache.resource.ResourceLookup
import app.common.text.StringDecryptor
import app.environment.check.EmulatorDetector
import app.logging.Logger2
import app.reflect.util.Reflector
import app.session.repository.SessionRepository
import app.ui.base.AppContext
import com.Oo.o.Oo.NativeDecoder
import java.util.Locale

/**
 * Every property below is computed once, when the object is first used, and never changes
 * afterwards.
 */
object RootDetector {

    /**
     * Substrings searched for in the lowercased Build.FINGERPRINT; the device matches when any
     * entry occurs in it.
     */
    private val fingerprintMarkers: List<String> = emptyList()

    /**
     * Substrings searched for in the lowercased Build.HOST, decoded once at object initialization
     * rather than on each isRooted call.
     */
    private val hostMarkers: List<String> = listOf(
        NativeDecoder.decodeString(
            byteArrayOf(),
            117
        ),
    )

    /**
     * Decoded once when the object is initialized, so the decoding cost is paid on first access
     * and not per call.
     */
    private val firstConstant: String = StringDecryptor.decryptString(
        byteArrayOf(),
        18,
    )

    private val secondConstant: String = NativeDecoder.decodeString(
        byteArrayOf(),
        84,
    )

    /**
     * Returns true on the first matching check and skips the rest, so only that check's log line
     * and event are produced. The order is build type, first reflected Build flag, fingerprint
     * markers, host markers, tags, then second reflected flag. Returns false only when all six
     * miss.
     */
    fun isRooted(): Boolean {
        val buildTypeLower = Build.TYPE.lowercase(Locale.getDefault())
        val typeMarker: String = StringDecryptor.decryptString(
            byteArrayOf(),
            34,
        )
        // Either of two markers found anywhere in the build type counts as a match, since contains
        // also accepts substrings.
        if (buildTypeLower.contains(typeMarker) || buildTypeLower.contains(StringDecryptor.decryptString(
                byteArrayOf(),
                167,
            ))
        ) {
            logEvent(
                NativeDecoder.decodeString(
                    byteArrayOf(),
                    57,
                ),
                StringDecryptor.decryptString(
                    byteArrayOf(),
                    248,
                ),
            )
            // Tracked only once per event name for as long as PrefsFacade keeps the flag; later
            // rooted results still log and return true but skip tracking.
            recordEvent(StringDecryptor.decryptString(
                byteArrayOf(),
                214,
            ))
            return true
        }
        val firstFieldName: String = StringDecryptor.decryptString(
            byteArrayOf(),
            255,
        )
        // Reads a static field of Build by name through Reflector, with null passed as the
        // receiver. The as? cast turns any non-Boolean result into null, so only an actual true
        // value counts.
        val firstFieldValue = Reflector.setTargetClass(Build::class.java).getFieldValue(
            null,
            firstFieldName,
        ) as? Boolean
        // Comparing with == true treats both null and false as no match.
        if (firstFieldValue == true) {
            logEvent(
                StringDecryptor.decryptString(
                    byteArrayOf(),
                    104,
                ),
                NativeDecoder.decodeString(
                    byteArrayOf(),
                    81,
                ),
            )
            recordEvent(NativeDecoder.decodeString(
                byteArrayOf(),
                224,
            ))
            return true
        }
        // Collects every matching marker, though only whether the list is non-empty decides the
        // result.
        val foundFingerprints = mutableListOf<String>()
        for (name in fingerprintMarkers) {
            if (Build.FINGERPRINT.lowercase(Locale.ROOT).contains(name)) {
                foundFingerprints.add(name)
            }
        }
        val fingerprintMatched = foundFingerprints.isNotEmpty()
        if (fingerprintMatched) {
            // The details carry the full raw fingerprint, not just the marker that matched.
            logEvent(
                NativeDecoder.decodeString(
                    byteArrayOf(),
                    174,
                ),
                StringDecryptor.decryptString(
                    byteArrayOf(),
                    182,
                ) + Build.FINGERPRINT,
            )
            recordEvent(NativeDecoder.decodeString(
                byteArrayOf(),
                178,
            ))
            return true
        }
        // Same pattern as the fingerprint check, applied to the build host.
        val foundHosts = mutableListOf<String>()
        for (name in hostMarkers) {
            if (Build.HOST.lowercase(Locale.ROOT).contains(name)) {
                foundHosts.add(name)
            }
        }
        val hostMatched = foundHosts.isNotEmpty()
        if (hostMatched) {
            logEvent(
                StringDecryptor.decryptString(
                    byteArrayOf(),
                    225,
                ),
                NativeDecoder.decodeString(
                    byteArrayOf(),
                    72,
                ) + Build.HOST,
            )
            recordEvent(StringDecryptor.decryptString(
                byteArrayOf(),
                131,
            ))
            return true
        }
        // Build.TAGS is lowercased with Locale.ROOT, so the contains check does not depend on the
        // device locale.
        val buildTagsValue = Build.TAGS.lowercase(Locale.ROOT)
        val tagMarker = NativeDecoder.decodeString(
            byteArrayOf(),
            163,
        )
        if (buildTagsValue.contains(tagMarker)) {
            logEvent(
                NativeDecoder.decodeString(
                    byteArrayOf(),
                    210,
                ),
                NativeDecoder.decodeString(
                    byteArrayOf(),
                    88,
                ) + Build.TAGS,
            )
            recordEvent(StringDecryptor.decryptString(
                byteArrayOf(),
                155,
            ))
            return true
        }
        val secondFieldName: String = NativeDecoder.decodeString(
            byteArrayOf(),
            182,
        )
        // Same reflective lookup and null-safe cast as the first flag, with a different field
        // name.
        val secondFieldValue = Reflector.setTargetClass(Build::class.java).getFieldValue(
            null,
            secondFieldName,
        ) as? Boolean
        if (secondFieldValue == true) {
            logEvent(
                NativeDecoder.decodeString(
                    byteArrayOf(),
                    248,
                ),
                NativeDecoder.decodeString(
                    byteArrayOf(),
                    15,
                ),
            )
            recordEvent(NativeDecoder.decodeString(
                byteArrayOf(),
                83,
            ))
            return true
        }
        // Reached only when none of the six checks matched.
        return false
    }

    /**
     * True unless the active session has feature switches and isASettingOn returns true. For
     * example, switches null gives null != true, which is true, so proceeding is allowed; a null
     * result from isASettingOn allows it too.
     */
    fun canProceed(): Boolean {
        val switches = SessionRepository.getActiveSession().featureSwitches
        val canProceed = switches?.isASettingOn() != true
        return canProceed
    }

    /**
     * The emulator check comes first, so on an emulator the foreground state is never queried.
     * Returns true only when neither condition holds.
     */
    fun checkPlatform(): Boolean {
        if (EmulatorDetector.performCheck()) {
            Logger2.getTaggedLogger(
                StringDecryptor.decryptString(
                    byteArrayOf(),
                    93,
                ),
            ).log(
                StringDecryptor.decryptString(
                    byteArrayOf(),
                    233,
                ),
            )
            return false
        }

        if (SdkInitializer.getInstance().isForeground) {
            Logger2.getTaggedLogger(
                StringDecryptor.decryptString(
                    byteArrayOf(),
                    219,
                ),
            ).log(
                NativeDecoder.decodeString(
                    byteArrayOf(),
                    102,
                ),
            )
            return false
        }
        return true
    }

    /**
     * Applies four blocking conditions in order and returns false at the first that holds, logging
     * it under its own tag; true means none applied.
     */
    fun checkEnvironmentFlags(): Boolean {
        if (EmulatorDetector.performCheck()) {
            Logger2.getTaggedLogger(
                NativeDecoder.decodeString(
                    byteArrayOf(),
                    61,
                ),
            ).log(StringDecryptor.decryptString(
                byteArrayOf(),
                241,
            ))
            return false
        }
        val switches = SessionRepository.getActiveSession().featureSwitches
        // The inverse of canProceed: here a setting that returns true blocks, while missing
        // switches do not.
        if (switches?.isASettingOn() == true) {
            Logger2.getTaggedLogger(
                StringDecryptor.decryptString(
                    byteArrayOf(),
                    175,
                ),
            ).log(StringDecryptor.decryptString(
                byteArrayOf(),
                26,
            ))
            return false
        }
        // Blocks when ResourceLookup reports the named boolean resource for the application
        // context.
        if (ResourceLookup.hasBooleanResource(
                AppContext.getApplication(),
                NativeDecoder.decodeString(
                    byteArrayOf(),
                    212,
                ),
            )) {
            Logger2.getTaggedLogger(
                StringDecryptor.decryptString(
                    byteArrayOf(),
                    15,
                ),
            ).log(NativeDecoder.decodeString(
                byteArrayOf(),
                239,
            ))
            return false
        }
        // Both parts must hold. The stored flag defaults to false when its key has never been
        // written, so in that case this gate never blocks, even in the foreground.
        if (SdkInitializer.getInstance().isForeground &&
            KeyValueStore.getInstance().getBoolean(
                StringDecryptor.decryptString(
                    byteArrayOf(),
                    200,
                ),
                false,
            )
        ) {
            Logger2.getTaggedLogger(
                NativeDecoder.decodeString(
                    byteArrayOf(),
                    2,
                ),
            ).log(
                StringDecryptor.decryptString(
                    byteArrayOf(),
                    24,
                ),
            )
            return false
        }
        return true
    }

    /**
     * Writes one fixed info line through the legacy logger, built from two decoded strings.
     */
    fun logEvent(eventName: String, details: String) {
        Logger2.logInfoLegacy(
            NativeDecoder.decodeString(
                byteArrayOf(),
                62,
            ),
            StringDecryptor.decryptString(
                byteArrayOf(),
                63,
            ),
        )
    }

    /**
     * Builds the entry as separator, code, separator, eventTag, separator, message; for example,
     * code 7, tag T and message M give sep1+7+sep2+T+sep3+M. The SDK config prefix and a separator
     * chosen by the session switch go in front of it. The logger gets one more leading string,
     * which the returned value leaves out.
     */
    fun buildLogEntry(code: Int, eventTag: String, message: String): String {
        val entry: String = StringDecryptor.decryptString(
            byteArrayOf(),
            100,
        ) +
            code +
            NativeDecoder.decodeString(
                byteArrayOf(),
                71,
            ) +
            eventTag +
            StringDecryptor.decryptString(
                byteArrayOf(),
                0,
            ) +
            message
        // Fetched on every call, so a changed config value shows up in the next entry.
        val prefix = SdkInitializer.getInstance().getConfigByKey(
            NativeDecoder.decodeString(
                byteArrayOf(),
                128,
            ),
        )
        val switches = SessionRepository.getActiveSession().featureSwitches
        val full = if (switches?.isASettingOn() == true) {
            prefix + NativeDecoder.decodeString(
                byteArrayOf(),
                183,
            ) + entry
        } else {
            prefix + StringDecryptor.decryptString(
                byteArrayOf(),
                170,
            ) + entry
        }
        Logger2.getTaggedLogger(
            StringDecryptor.decryptString(
                byteArrayOf(),
                106,
            ),
        ).log(
            StringDecryptor.decryptString(
                byteArrayOf(),
                176,
            ) +
            full,
        )
        return full
    }

    /**
     * Same two gates as checkPlatform, in the same order, with different log tags and messages.
     */
    fun checkDebugFlags(): Boolean {
        if (EmulatorDetector.performCheck()) {
            Logger2.getTaggedLogger(
                StringDecryptor.decryptString(
                    byteArrayOf(),
                    55,
                ),
            ).log(
                StringDecryptor.decryptString(
                    byteArrayOf(),
                    82,
                ),
            )
            return false
        }

        if (SdkInitializer.getInstance().isForeground) {
            Logger2.getTaggedLogger(
                NativeDecoder.decodeString(
                    byteArrayOf(),
                    48,
                ),
            ).log(
                NativeDecoder.decodeString(
                    byteArrayOf(),
                    49,
                ),
            )
            return false
        }
        return true
    }

    /**
     * Same layout as buildLogEntry, but the separator before the entry depends on the SDK
     * foreground state instead of the session switch.
     */
    fun buildDebugEntry(code: Int, eventTag: String, message: String): String {
        val entry: String = StringDecryptor.decryptString(
            byteArrayOf(),
            229,
        ) +
            code +
            NativeDecoder.decodeString(
                byteArrayOf(),
                142,
            ) +
            eventTag +
            StringDecryptor.decryptString(
                byteArrayOf(),
                56,
            ) +
            message
        // One instance is read for both the prefix and the foreground test.
        val sdk = SdkInitializer.getInstance()
        val prefix = sdk.getConfigByKey(
            StringDecryptor.decryptString(
                byteArrayOf(),
                83,
            ),
        )
        val full = if (sdk.isForeground) {
            prefix + NativeDecoder.decodeString(
                byteArrayOf(),
                238,
            ) + entry
        } else {
            prefix + NativeDecoder.decodeString(
                byteArrayOf(),
                175,
            ) + entry
        }
        Logger2.getTaggedLogger(
            NativeDecoder.decodeString(
                byteArrayOf(),
                146,
            ),
        ).log(
            NativeDecoder.decodeString(
                byteArrayOf(),
                75,
            ) +
            full,
        )
        return full
    }

    /**
     * Tracks eventName at most once, using the name itself as the PrefsFacade key. The flag is
     * written only after trackEvent2 returns, so if tracking throws, the next call tries again.
     * For example, recordEvent("e") tracks and stores true, and a second recordEvent("e") returns
     * at the first check.
     */
    fun recordEvent(eventName: String, extraParams: HashMap<String, String>? = null) {
        if (PrefsFacade.getBoolean(eventName, false)) {
            return
        }
        // A null extraParams is sent as an empty map.
        val payload = extraParams?.toMap() ?: emptyMap()
        EventTracker.trackEvent2(eventName, payload)
        PrefsFacade.putBoolean(eventName, true)
    }

    /**
     * Returns false only when switches exist and isShowPrivacy returns false or null; with no
     * switches at all it returns true. For example, switches present and isShowPrivacy() null give
     * null != true, so the call blocks.
     */
    fun checkDebuggable(): Boolean {
        val switches = SessionRepository.getActiveSession().featureSwitches
        if (switches != null && switches.isShowPrivacy() != true) {
            Logger2.getTaggedLogger(
                NativeDecoder.decodeString(
                    byteArrayOf(),
                    129,
                ),
            ).log(
                StringDecryptor.decryptString(
                    byteArrayOf(),
                    227,
                ),
            )
            return false
        }

        return true
    }
}
