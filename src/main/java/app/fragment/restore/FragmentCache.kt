/*
 * Restores fragments by key. On first use, every Identifiable that Bootstrap finds goes into a map
 * keyed by its id. restoreFragment looks up that entry's label, starts the Bootstrap for the
 * label, and returns the fragment its callback delivers. resolveFragment is that callback: it logs
 * the result and writes the fragment into a Ref holder owned by restoreFragment.
 */
package app.fragment.restore

import activity.result.fragment.AdLogger
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import app.bootstrap.Bootstrap
import app.common.text.StringDecryptor
import app.model.typed.Identifiable
import app.runtime.FragmentUtils
import app.runtime.Logger2
import com.Oo.o.Oo.NativeDecoder
import kotlin.jvm.internal.Ref

object FragmentCache {
    val instance: FragmentCache get() = this

    /**
     * Filled by preloadStates during init, so it must stay declared above the init block to exist
     * before it is written.
     */
    private val restoredStates: ArrayMap<Any, Identifiable> = ArrayMap<Any, Identifiable>()

    init {
        preloadStates()
        NativeDecoder.decodeString(byteArrayOf(), 26)
    }

    /**
     * 加载回调：输出日志并保存得到的 Fragment
     */
    private fun resolveFragment(
        key: Any,
        label: String,
        ref: Ref.ObjectRef<Fragment?>,
        result: AdLogger
    ) {
        Logger2.logInfo(
            NativeDecoder.decodeString(byteArrayOf(), 194),
            NativeDecoder.decodeString(byteArrayOf(), 53) + key +
                StringDecryptor.decryptString(byteArrayOf(), 101) + label +
                StringDecryptor.decryptString(byteArrayOf(), 211) + result.message
        )
        // This holder is the only way the fragment gets back to restoreFragment.
        ref.element = result.fragment
    }

    /**
     * 恢复指定key的Fragment实例
     */
    fun restoreFragment(key: Any): Fragment? {
        var stateLabel: String? = null
        val state = restoredStates.get(key)
        if (state != null) {
            stateLabel = state.getLabel()
        }

        val fragmentRef = Ref.ObjectRef<Fragment?>()
        try {
            // A missing entry or an empty label logs an error and returns null without starting
            // any Bootstrap.
            if (stateLabel == null || stateLabel.length == 0) {
                Logger2.logError(
                    NativeDecoder.decodeString(byteArrayOf(), 90),
                    NativeDecoder.decodeString(byteArrayOf(), 203) + key
                )
                return fragmentRef.element
            }

            val bootstrap = Bootstrap.getInstance(stateLabel)
            val context = FragmentUtils.getApplication()
            val capturedLabel = stateLabel
            // The fragment is returned only if the callback set it before start returned;
            // otherwise the result is null.
            bootstrap.start(context) { result -> resolveFragment(key, capturedLabel, fragmentRef, result) }
        } catch (e: Exception) {
            Logger2.logError(
                StringDecryptor.decryptString(byteArrayOf(), 71),
                StringDecryptor.decryptString(byteArrayOf(), 129) + e.message
            )
            return null
        }
        return fragmentRef.element
    }

    /**
     * 提前加载所有 [Identifiable] 类型的实体对象，并按 id 缓存
     */
    private fun preloadStates() {
        val entityLoader = Bootstrap.findAll(Identifiable::class.java)
        for (identifiable in entityLoader.items()) {
            val key = identifiable.getId()
            // Entries sharing an id overwrite earlier ones, so the last one found wins.
            restoredStates.put(key, identifiable)
            Logger2.logInfo(
                NativeDecoder.decodeString(byteArrayOf(), 144),
                NativeDecoder.decodeString(byteArrayOf(), 230) + key
            )
        }
    }
}
