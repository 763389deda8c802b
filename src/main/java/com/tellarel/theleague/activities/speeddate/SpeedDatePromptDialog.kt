/*
 * The dialog keeps the answer in its own state: rating holds the chosen thumb, and checked holds
 * one flag per survey option, index for index with options. The thumbs set the rating and unlock
 * send. OptionAdapter draws each option from those flags and flips a flag on a tap. Send reads
 * both to build the logged event.
 */
package com.tellarel.theleague.activities.speeddate

import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.R
import com.tellarel.theleague.databinding.SpeedDateSurveyPromptBinding
import com.tellarel.theleague.util.PromptDialogs
import com.tellarel.theleague.util.SpeedDateSettings
import com.tellarel.theleague.util.logging.AppEvent

/**
 * The survey after a speed date (speed_date_survey_prompt): a thumb up or down, any of the
 * listed reasons, and send. Send logs the answer under the speed date's id, marks the prompt as
 * seen (SpeedDateSettings.seenSpeedDatePrompt) and reports "up" or "down" to onConfirm; cancel,
 * back or a tap outside report onCancelled.
 */
class SpeedDatePromptDialog(
    activity: Activity,
    private val speedDateId: String,
    private val callback: PromptDialogs.ConfirmCancelCallback?
) : Dialog(activity) {

    private val binding = SpeedDateSurveyPromptBinding.inflate(activity.layoutInflater)

    private val options = activity.resources.getStringArray(R.array.speed_date_survey_options)

    /**
     * Same length and order as options, so checked[i] tells whether options[i] is ticked. All
     * flags start unticked.
     */
    private val checked = BooleanArray(options.size)

    /**
     * Null until a thumb is tapped. Send cannot be pressed before then, so send always finds "up"
     * or "down" here.
     */
    private var rating: String? = null

    init {
        setContentView(binding.root)
        binding.speedDateSurveyTitle.setText(R.string.speed_date_survey_title)
        binding.speedDateSurveyThumbUp.setImageResource(R.drawable.speed_date_thumb_up)
        binding.speedDateSurveyThumbUp.contentDescription = activity.getString(R.string.speed_date_survey_up)
        binding.speedDateSurveyThumbUp.setOnClickListener { setRating("up") }
        binding.speedDateSurveyThumbDown.setImageResource(R.drawable.speed_date_thumb_down)
        binding.speedDateSurveyThumbDown.contentDescription = activity.getString(R.string.speed_date_survey_down)
        binding.speedDateSurveyThumbDown.setOnClickListener { setRating("down") }
        binding.speedDateSurveyOptionsRecycler.layoutManager = LinearLayoutManager(activity)
        binding.speedDateSurveyOptionsRecycler.adapter = OptionAdapter()
        binding.speedDateSurveySend.setText(R.string.speed_date_survey_send)
        // Send waits for a thumb.
        binding.speedDateSurveySend.isEnabled = false
        binding.speedDateSurveySend.setOnClickListener { send() }
        setOnCancelListener { callback?.onCancelled() }
    }

    fun showPrompt() = show()

    /**
     * Tapping the other thumb just replaces the rating. The chosen thumb is drawn fully opaque and
     * the other is dimmed to 0.4.
     */
    private fun setRating(value: String) {
        rating = value
        binding.speedDateSurveyThumbUp.alpha = if (value == "up") 1f else 0.4f
        binding.speedDateSurveyThumbDown.alpha = if (value == "down") 1f else 0.4f
        binding.speedDateSurveySend.isEnabled = true
    }

    private fun send() {
        // Keeps the options whose flag is set, in list order. With options A, B, C and only A and
        // C ticked, reasons is "A,C".
        val reasons = options.filterIndexed { index, _ -> checked[index] }.joinToString(",")
        // The action names the rating, as survey_up or survey_down. The event carries the speed
        // date's id and the reasons.
        LeagueApp.analyticsLogger.log(AppEvent(SpeedDateViewModel.screenName, "survey_" + rating, speedDateId, reasons))
        SpeedDateSettings.seenSpeedDatePrompt = true
        dismiss()
        callback?.onConfirm(rating)
    }

    private class OptionHolder(val view: CheckedTextView) : RecyclerView.ViewHolder(view)

    private inner class OptionAdapter : RecyclerView.Adapter<OptionHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionHolder {
            return OptionHolder(CheckedTextView(parent.context))
        }

        /**
         * Every bind sets the text, check state and check mark again from checked, because a
         * recycled view still shows the option it held before.
         */
        override fun onBindViewHolder(holder: OptionHolder, position: Int) {
            holder.view.text = options[position]
            holder.view.isChecked = checked[position]
            holder.view.setCheckMarkDrawable(if (checked[position]) android.R.drawable.checkbox_on_background else android.R.drawable.checkbox_off_background)
            holder.view.setOnClickListener {
                // The tap flips the flag at the holder's current position and rebinds that row,
                // which redraws its check mark.
                checked[holder.bindingAdapterPosition] = !checked[holder.bindingAdapterPosition]
                notifyItemChanged(holder.bindingAdapterPosition)
            }
        }

        override fun getItemCount() = options.size
    }
}
