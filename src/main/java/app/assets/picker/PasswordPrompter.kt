package app.assets.picker

import android.content.DialogInterface
import android.text.InputFilter
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.binding.dependency.CacheMarker
import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder
import com.tencent.mmkv.MMKV
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.atomic.AtomicLong

class PasswordPrompter(
    private val activity: FragmentActivity
) : Runnable {
    private val storage = MMKV.defaultMMKV()
    private val prefKey = StringDecryptor.decryptString(byteArrayOf(), 155)
    private val threshold = 8
    private var runCount = 0
    private var checked = false
    private var firstRunMillis = AtomicLong(0L)
    private var dialog: AlertDialog? = null

    companion object {
        private fun onConfirm(text: EditText, prompter: PasswordPrompter, dialogInterface: DialogInterface, which: Int) {
            val content = text.text.toString()
            dialogInterface.dismiss()
            text.setText("")
            if (DateStampMatcher.isStampedToday(content)) {
                prompter.markPromptDone()
                prompter.showSubscribe()
            }
        }
    }

    private fun hasPassword(): Boolean = storage.decodeBool(prefKey) == true

    private fun createDialog(): AlertDialog {
        val text = EditText(activity).apply {
            hint = StringDecryptor.decryptString(byteArrayOf(), 147)
            inputType = 128
            filters = arrayOf(InputFilter.LengthFilter(20))
        }

        val prompter = this
        return AlertDialog.Builder(
            activity,
            android.R.style.Theme_Material_Light_Dialog
        ).setTitle(StringDecryptor.decryptString(byteArrayOf(), 206))
            .setView(text)
            .setPositiveButton(
                NativeDecoder.decodeString(byteArrayOf(), 185)
            ) { dialogInterface, which ->
                onConfirm(text, prompter, dialogInterface, which)
            }
            .create()
    }

    private fun showDialog() {
        when (dialog) {
            null -> dialog = createDialog().also { it.show() }
            else -> if (!dialog!!.isShowing) {
                dialog?.show()
            }
        }
    }

    private fun showSubscribe() {
        InfoFragment().showForResult(
            activity.supportFragmentManager,
            StringDecryptor.decryptString(byteArrayOf(), 47)
        ).subscribeBy(onNext = {})
    }

    private fun markPromptDone() {
        storage.encode(prefKey, true)
    }

    override fun run() {
        // 仅当自首次触发起 3 秒内累计触发 threshold 次时继续
        firstRunMillis.compareAndSet(0L, System.currentTimeMillis())
        if (++runCount < threshold) return
        if (activity.isDestroyed) return

        val now = System.currentTimeMillis()
        if (now - firstRunMillis.get() > 3000) return

        when (CacheMarker.isCacheActive() ||hasPassword()) {
            false -> showDialog()
            else -> showSubscribe()
        }
    }
}
