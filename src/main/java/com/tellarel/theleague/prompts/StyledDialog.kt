/*
 * Builds a dialog from a single inflated layout whose title, message, icon, input field, checkbox,
 * footer and cancel button stay hidden until a setter fills and shows them. Two factory functions
 * assemble common prompts and turn button clicks and cancels into StringCallback or
 * ConfirmCancelCallback calls. Child views are looked up lazily from the window, so they resolve
 * only after init has set the content view. Added action buttons are kept in a list so that a
 * minimum-length rule on the input can enable or disable them together. A button or link click
 * dismisses the dialog before the callback runs, and every cancel path reports null.
 */
package com.tellarel.theleague.prompts

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.tellarel.theleague.R
import com.tellarel.theleague.extensions.show
import com.tellarel.theleague.util.PromptDialogs.ConfirmCancelCallback
import com.tellarel.theleague.util.PromptDialogs.StringCallback

/**
 * Subclasses can reuse the lazy view lookups and the setters.
 */
open class StyledDialog(context: Context) : AppCompatDialog(context) {

    companion object {

        fun createStringPrompt(
            context: Context,
            title: String?,
            message: String?,
            buttonText: String?,
            callback: StringCallback? = null
        ): StyledDialog {
            return StyledDialog(context).apply {
                if (title != null) setTitleText(title)

                if (message != null) setMessageText(message)

                addPrimaryButton(buttonText, callback)

                // A back press or outside touch reports null, the same as a dialog with no input.
                // showCancelButton would replace this listener if it were called afterwards.
                setOnCancelListener { callback?.onText(null) }
            }
        }

        fun createListenerPrompt(
            context: Context,
            title: String?,
            message: String?,
            yesButtonText: String?,
            noButtonText: String?,
            callback: ConfirmCancelCallback?
        ): StyledDialog {
            return StyledDialog(context).apply {
                if (title != null) setTitleText(title)

                if (message != null) setMessageText(message)

                // The lambda is converted to a StringCallback. It receives the input text only
                // when the input is visible, otherwise null, and passes it to onConfirm.
                addPrimaryButton(yesButtonText ?: "Yes") { text ->
                    callback?.onConfirm(text)
                }

                // The cancel button delivers null through onText, and this adapter turns that into
                // onCancelled with the value dropped.
                showCancelButton(noButtonText ?: "No") { _ ->
                    callback?.onCancelled()
                }
            }
        }
    }

    /**
     * The window!! and the !! after findViewById assume that styled_dialog contains this id, so a
     * missing view fails on first access rather than returning null.
     */
    val icon: AppCompatImageView by lazy { window!!.findViewById<AppCompatImageView>(R.id.dialog_icon)!! }

    val title: TextView by lazy { window!!.findViewById<TextView>(R.id.dialog_title)!! }

    val message: TextView by lazy { window!!.findViewById<TextView>(R.id.dialog_message)!! }

    val editText: AppCompatEditText by lazy { window!!.findViewById<AppCompatEditText>(R.id.dialog_edit_text)!! }

    val checkBox: AppCompatCheckBox by lazy { window!!.findViewById<AppCompatCheckBox>(R.id.dialog_checkbox)!! }

    private val buttonLayout: LinearLayoutCompat by lazy {
        window!!.findViewById<LinearLayoutCompat>(R.id.dialog_button_layout)!!
    }

    private val cancelButton: AppCompatButton by lazy {
        window!!.findViewById<AppCompatButton>(R.id.dialog_cancel_button)!!
    }

    val footer: TextView by lazy {
        window!!.findViewById<TextView>(R.id.dialog_footer)!!
    }

    /**
     * Holds every button added through addButtonFromStyle, so that setAreButtonsEnabled can reach
     * buttons that were created before a later length check.
     */
    private val buttons: MutableList<AppCompatButton> = mutableListOf()

    init {
        // This comes before setContentView so that the layout's own background shows without the
        // default window frame behind it.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.styled_dialog)
    }

    private var areButtonsEnabled = true

    // buttons are only enabled while the input holds at least this many characters
    var minTextLength: Int = 0
        set(value) {
            // The check runs only when the value really changes. For example, changing it from 0
            // to 3 while the input is empty gives 0 >= 3, which is false, and disables the
            // buttons.
            if (field != value) {
                val len = editText.text?.length ?: 0
                setAreButtonsEnabled(len >= value)
            }
            field = value
        }

    private fun setAreButtonsEnabled(enabled: Boolean) {
        // The early comparison skips rewriting every button when the state has not changed.
        // Buttons added later copy areButtonsEnabled directly.
        if (areButtonsEnabled != enabled) {
            buttons.forEach { it.isEnabled = enabled }
        }
        areButtonsEnabled = enabled
    }

    private fun attachLengthWatcher(input: AppCompatEditText) {
        input.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Only the final text matters for the rule. The buttons are re-evaluated on each
                // edit, so typing the third character with minTextLength 3 enables them again.
                override fun afterTextChanged(editable: Editable?) {
                    setAreButtonsEnabled((input.text?.length ?: 0) >= minTextLength)
                }
            }
        )
        input.isFocusableInTouchMode = true
        input.show()
    }

    fun setTextLimit(textLimit: Int) {
        // Replaces every existing input filter. With a limit of 10, a pasted string of 15
        // characters is cut to its first 10.
        editText.filters = arrayOf(InputFilter.LengthFilter(textLimit))
    }

    // button click
    private fun onButtonClick(dialog: StyledDialog, callback: StringCallback?, view: View) {
        // The dialog is dismissed before the callback runs. A plain dismiss does not fire the
        // cancel listener, so the callback sees exactly one value.
        dialog.dismiss()
        // A hidden input yields null, so callers can tell a plain acknowledgement from an entered
        // empty string.
        val text = if (dialog.editText.visibility == View.VISIBLE) dialog.getInputText() else null
        callback?.onText(text)
    }

    private fun onCancelClick(dialog: StyledDialog, callback: StringCallback?, view: View) {
        dialog.dismiss()
        callback?.onText(null)
    }

    private fun onCancelDismiss(callback: StringCallback?, di: DialogInterface) {
        callback?.onText(null)
    }

    private fun onLinkClick(dialog: StyledDialog, action: StringCallback, text: String?) {
        dialog.dismiss()
        action.onText(text)
    }

    /**
     * Shows the cancel button with the text "Cancel" and no action. A tap or a back press then
     * only dismisses the dialog.
     */
    fun showDefaultCancelButton() = showCancelButton(null, null)

    fun showCancelButtonWithText(text: String?) = showCancelButton(text, null)

    fun showCancelButton(text: String? = "Cancel", action: StringCallback? = null) {
        cancelButton.text = text ?: "Cancel"
        // Adds underlining to the existing paint flags without clearing any of them.
        cancelButton.paintFlags = (cancelButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG)
        cancelButton.setOnClickListener { onCancelClick(this, action, it) }
        // This replaces any earlier cancel listener, such as the one createStringPrompt installs. In
        // createListenerPrompt, a back press therefore reaches onCancelled.
        setOnCancelListener { onCancelDismiss(action, it) }
        cancelButton.show()
    }

    fun showCheckbox(text: String, defaultValue: Boolean = false) {
        checkBox.text = text
        checkBox.isChecked = defaultValue
        checkBox.show()
    }

    fun setInputHint(hint: String) {
        editText.hint = hint
        attachLengthWatcher(editText)
    }

    /**
     * The text is set before the watcher is attached, so that text does not start a length check.
     * Only a later edit or a minTextLength change re-evaluates the buttons.
     */
    fun setInputHintAndText(hint: String, defaultValue: String?) {
        editText.setText(defaultValue)
        editText.hint = hint
        attachLengthWatcher(editText)
    }

    fun setInputType(inputType: Int) {
        editText.inputType = inputType
    }

    fun setInputText(text: String) {
        editText.setText(text)
        attachLengthWatcher(editText)
    }

    fun setFooterText(text: String) {
        footer.text = text
        footer.show()
    }

    fun setIconResource(@DrawableRes icon: Int) {
        this.icon.setImageResource(icon)
        this.icon.show()
    }

    fun setMessageText(text: String) {
        message.text = text
        message.show()
    }

    fun setMessageLink(text: String, linkText: String, action: StringCallback) {
        // The lambda dismisses the dialog and then passes the string supplied by setClickableLink
        // to the action.
        setClickableLink(message, text, linkText) { onLinkClick(this, action, it) }
        message.show()
    }

    fun setTitleText(text: String) {
        title.text = text
        title.show()
    }

    private fun addButtonFromStyle(
        @LayoutRes style: Int,
        text: String? = "OK",
        action: StringCallback? = null
    ) {
        // Inflating with attachToRoot false and then calling addView yields layout params for the
        // button row. Buttons appear in the order they were added.
        val button = LayoutInflater.from(context).inflate(style, buttonLayout, false) as AppCompatButton
        button.text = text ?: "OK"
        button.setOnClickListener { onButtonClick(this, action, it) }
        // A button added while the input is still too short starts disabled, matching the buttons
        // added before it.
        button.isEnabled = areButtonsEnabled
        button.show()
        buttons.add(button)
        buttonLayout.addView(button)
    }

    fun addPrimaryButton(
        text: String? = "OK",
        action: StringCallback? = null
    ) = addButtonFromStyle(R.layout.styled_dialog_button_primary, text, action)

    override fun show() {
        // The soft input mode is set before the window appears, so the keyboard opens with it.
        // Focus is requested after super.show, once the view is on screen.
        if (editText.visibility == View.VISIBLE) window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )

        super.show()

        if (editText.visibility == View.VISIBLE) editText.requestFocus()
    }

    fun addSecondaryButton(
        text: String? = "OK",
        action: StringCallback? = null
    ) = addButtonFromStyle(R.layout.styled_dialog_button_secondary, text, action)

    /**
     * Returns the raw current text, and an empty field gives "". The length filter and the length
     * rule limit what is read here only through what the user could type.
     */
    fun getInputText(): String = editText.text.toString()

}
