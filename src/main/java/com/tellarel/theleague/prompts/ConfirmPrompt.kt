package com.tellarel.theleague.prompts

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.tellarel.theleague.R
import com.tellarel.theleague.databinding.SmsPromptBinding
import com.tellarel.theleague.util.PromptDialogs

/**
 * Asks the member to opt in to text messages (sms_prompt). Confirming reports onConfirm; the
 * cancel button, back or a tap outside report onCancelled. Either way the dialog closes.
 */
open class ConfirmPrompt(
    activity: Activity,
    private val callback: PromptDialogs.ConfirmCancelCallback?
) : Dialog(activity) {

    private val binding = SmsPromptBinding.inflate(activity.layoutInflater)

    init {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(binding.root)
        binding.title.setText(R.string.sms_prompt_title)
        binding.body.setText(R.string.sms_prompt_body)
        binding.button.setText(R.string.sms_prompt_confirm)
        binding.cancelButton.setText(R.string.sms_prompt_cancel)

        binding.button.setOnClickListener {
            dismiss()
            callback?.onConfirm(null)
        }
        binding.cancelButton.setOnClickListener { cancel() }
        setOnCancelListener { callback?.onCancelled() }
    }
}
