package com.tellarel.theleague.activities.speeddate

import android.app.Activity
import android.app.Dialog
import com.tellarel.theleague.R
import com.tellarel.theleague.databinding.SpeedDateSurveyPromptBinding
import com.tellarel.theleague.util.PromptDialogs

/**
 * Asks how the live speed date speedDateId went (speed_date_survey_prompt): thumb up or down.
 * Send logs the answer with the date's id and reports "up" or "down" to onConfirm; back or a tap
 * outside report onCancelled.
 */
class SpeedDatePromptDialog(
    activity: Activity,
    private val speedDateId: String,
    private val callback: PromptDialogs.ConfirmCancelCallback?
) : Dialog(activity) {

    private val binding = SpeedDateSurveyPromptBinding.inflate(activity.layoutInflater)

    private var answer: String? = null

    init {
        setContentView(binding.root)
        binding.speedDateSurveyTitle.setText(R.string.speed_date_survey_title)
        binding.speedDateSurveyThumbUp.setImageResource(R.drawable.speed_date_thumb_up)
        binding.speedDateSurveyThumbDown.setImageResource(R.drawable.speed_date_thumb_down)
        binding.speedDateSurveySend.setText(R.string.speed_date_survey_send)
        // Send waits for an answer.
        binding.speedDateSurveySend.isEnabled = false
        binding.speedDateSurveyThumbUp.setOnClickListener { choose("up") }
        binding.speedDateSurveyThumbDown.setOnClickListener { choose("down") }
        binding.speedDateSurveySend.setOnClickListener { send() }
        setOnCancelListener { callback?.onCancelled() }
    }

    fun showPrompt() = show()

    private fun choose(value: String) {
        answer = value
        binding.speedDateSurveyThumbUp.isSelected = value == "up"
        binding.speedDateSurveyThumbDown.isSelected = value == "down"
        binding.speedDateSurveySend.isEnabled = true
    }

    private fun send() {
        SpeedDateViewModel.EventLogger.logEventWithId(SpeedDateViewModel.screenName, "survey_thumbs_$answer", speedDateId)
        dismiss()
        callback?.onConfirm(answer)
    }
}
