package app.ui.dialog.tip

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.common.text.StringDecryptor

/**
 * The tip that the permission wrapper (app.permission.instrument) shows when an activity is started without a
 * permission it asks for: it names the missing permission (the argument the wrapper puts under the same key).
 */
class TipDialogFragment : DialogFragment() {

    val permission: String
        get() = arguments?.getString(StringDecryptor.decryptString(byteArrayOf(), 129)).orEmpty()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(permission)
            .setPositiveButton(android.R.string.ok, null)
            .create()
}
