/*
 * A confirmation dialog with a title, a message and up to two buttons, configured by a nested
 * Builder. The Builder gathers texts, color resource IDs, flags and listeners, and its build()
 * constructs the dialog. The constructor inflates the layout through createContentView() and then
 * applies the Builder's values. The button handlers read the Builder's dialog reference at click
 * time, so that reference has to be set by build() before any click.
 */
package app.ui.base4

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.rkwh.ztztzs.R

class ConfirmDialog(builder: Builder) : BaseDialog(builder.context) {
    // Bound in createContentView() before this init block runs
    private lateinit var titleView: TextView
    private lateinit var contentView: View
    private lateinit var messageView: TextView
    private lateinit var positiveButton: Button
    private lateinit var negativeButton: Button

    init {
        // A null or empty message hides the message view entirely instead of showing a blank line.
        if (!TextUtils.isEmpty(builder.messageText)) {
            messageView.text = builder.messageText
        } else {
            messageView.visibility = View.GONE
        }

        // -1 is the "not set" value for each color field. Any other value is treated as a color
        // resource ID and resolved through getColor, not used as a raw ARGB value.
        if (builder.titleColor != -1) {
            titleView.setTextColor(context.resources.getColor(builder.titleColor))
        }

        if (builder.messageColor != -1) {
            messageView.setTextColor(context.resources.getColor(builder.messageColor))
        }

        if (builder.positiveColor != -1) {
            positiveButton.setTextColor(context.resources.getColor(builder.positiveColor))
        }

        // When no positive button was configured, the button is left visible with whatever text
        // the layout gives it, and it gets no click listener.
        if (builder.isPositiveEnabled) {
            positiveButton.text = builder.positiveText
            positiveButton.setOnClickListener { onPositiveClick(builder, it) }
        }

        if (builder.isNegativeEnabled) {
            negativeButton.text = builder.negativeText
            negativeButton.setOnClickListener { onNegativeClick(builder, it) }
        } else {
            negativeButton.visibility = View.GONE
            positiveButton.setBackgroundResource(R.drawable.fqz)
        }

        if (!TextUtils.isEmpty(builder.titleText)) {
            titleView.text = builder.titleText
        } else {
            titleView.visibility = View.GONE
        }

        // Zero or a negative value keeps the title gravity from the layout. Only positive values
        // are applied.
        if (builder.gravity > 0) {
            titleView.gravity = builder.gravity
        }
    }

    override fun createContentView(): View {
        // Inflated with no parent view, so the layout root's own layout params are not applied
        // here.
        contentView = layoutInflater.inflate(R.layout.fiu, null)
        messageView = contentView.findViewById(R.id.f0w)
        positiveButton = contentView.findViewById(R.id.uie)
        negativeButton = contentView.findViewById(R.id.ccd)
        titleView = contentView.findViewById(R.id.sw4)
        return contentView
    }

    class Builder constructor(context: Context) {

        val context: Context = context

        /**
         * Both color fields start at -1, which the dialog's init block reads as "leave the layout
         * color".
         */
        var titleColor: Int = -1

        var messageColor: Int = -1

        var positiveColor = -1

        var isPositiveEnabled = false

        var positiveText: CharSequence? = null

        var positiveListener: ActionClickListener? = null

        var isNegativeEnabled = false

        var negativeText: CharSequence? = null

        var negativeListener: AdCallback? = null

        private var isCancelable = true

        private var isCancelOnTouchOutside = true

        /**
         * Assigned by build() and dereferenced with !! in the click handlers. A ConfirmDialog
         * constructed directly, without build(), will throw on an auto-dismissing click.
         */
        var dialog: ConfirmDialog? = null

        var titleText: CharSequence? = null

        var messageText: CharSequence? = null

        var isAutoDismiss = true

        /**
         * Applied to the title view only, and only when the value is positive.
         */
        var gravity = 0


        fun setTitleText(title: CharSequence?): Builder {
            this.titleText = title
            return this
        }

        fun setTitleRes(resourceId: Int): Builder {
            titleText = context.resources.getString(resourceId)
            return this
        }

        fun setMessageText(message: CharSequence?): Builder {
            this.messageText = message
            return this
        }

        fun setMessageTextRes(resourceId: Int): Builder {
            messageText = context.resources.getString(resourceId)
            return this
        }

        /**
         * Setting a button also enables it, even when text and listener are null. A null text then
         * sets the button text to null.
         */
        fun setPositiveButton(
            text: CharSequence?,
            listener: ActionClickListener?
        ): Builder {
            this.positiveText = text
            this.positiveListener = listener
            this.isPositiveEnabled = true
            return this
        }

        fun setPositiveButtonRes(
            resourceId: Int,
            listener: ActionClickListener?
        ): Builder {
            this.positiveText = context.resources.getString(resourceId)
            this.positiveListener = listener
            this.isPositiveEnabled = true
            return this
        }

        fun setNegativeButton(text: CharSequence?, listener: AdCallback?): Builder {
            this.negativeText = text
            this.negativeListener = listener
            this.isNegativeEnabled = true
            return this
        }

        fun setNegativeButtonRes(resourceId: Int, listener: AdCallback?): Builder {
            this.negativeText = context.resources.getString(resourceId)
            this.negativeListener = listener
            this.isNegativeEnabled = true
            return this
        }

        fun setTitleColor(c: Int): Builder {
            this.titleColor = c
            return this
        }

        fun setMessageColor(c: Int): Builder {
            this.messageColor = c
            return this
        }

        fun setPositiveColor(c: Int): Builder {
            this.positiveColor = c
            return this
        }

        fun setAutoDismiss(autoDismiss: Boolean): Builder {
            this.isAutoDismiss = autoDismiss
            return this
        }

        fun setGravity(gravity: Int): Builder {
            this.gravity = gravity
            return this
        }

        /**
         * Each call creates a new dialog and overwrites the dialog field. After a second build(),
         * a click on the first dialog's buttons dismisses the newest dialog. Only the later
         * setCancelable call decides the final cancelable state.
         */
        fun build(): BaseDialog {
            val dialog = ConfirmDialog(this)
            this.dialog = dialog
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(isCancelOnTouchOutside)
            dialog.setCancelable(isCancelable)
            return dialog
        }

        fun setCancelOnTouchOutside(cancelOnTouchOutside: Boolean): Builder {
            this.isCancelOnTouchOutside = cancelOnTouchOutside
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.isCancelable = cancelable
            return this
        }


    }

    companion object {
        /**
         * The listener runs before the dismiss. With isAutoDismiss false, the dialog stays open
         * and the listener is responsible for closing it.
         */
        private fun onPositiveClick(builder: Builder, v: View) {
            builder.positiveListener?.onClick()
            if (builder.isAutoDismiss) {
                builder.dialog!!.dismiss()
            }
        }

        private fun onNegativeClick(builder: Builder, v: View) {
            // Like the positive handler, the negative handler fires the callback first and then
            // dismisses the dialog only when isAutoDismiss is true.
            builder.negativeListener?.onClick()
            if (builder.isAutoDismiss) {
                builder.dialog!!.dismiss()
            }
        }
    }
}
