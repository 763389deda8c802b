/*
 * Builds the five stars in code rather than in the layout and keeps the chosen count in rating.
 * Each star tap goes through setRating, which redraws the row and enables submit, so submit can
 * only run after at least one tap. Submit logs an analytics event, closes the dialog and then
 * reports the count as text.
 */
package com.tellarel.theleague.prompts

import android.app.Activity
import android.app.Dialog
import android.widget.ImageView
import android.widget.LinearLayout
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.R
import com.tellarel.theleague.databinding.RateSurveyPromptBinding
import com.tellarel.theleague.util.PromptDialogs
import com.tellarel.theleague.util.logging.AppEvent

/**
 * Asks the member to rate the app (rate_survey_prompt): one to five stars and an optional
 * comment. Submit logs the rating and reports the star count to onConfirm; cancel, back or a tap
 * outside report onCancelled.
 */
class RatePromptDialog(
    activity: Activity,
    private val callback: PromptDialogs.ConfirmCancelCallback?
) : Dialog(activity) {

    private val binding = RateSurveyPromptBinding.inflate(activity.layoutInflater)

    /**
     * Holds the star views in left-to-right order, so setRating can light them by their index.
     */
    private val stars = mutableListOf<ImageView>()

    /**
     * Zero means no star chosen yet. Submit stays disabled until then, so the reported value is
     * always between 1 and 5.
     */
    private var rating = 0

    init {
        setContentView(binding.root)
        binding.rateSurveyTitle.setText(R.string.rate_prompt_title)
        binding.rateSurveySubtitle.setText(R.string.rate_prompt_subtitle)
        // i starts at 1, so each click passes a star count rather than an index: tapping the third
        // star calls setRating(3).
        for (i in 1..MAX_STARS) {
            val star = ImageView(activity)
            star.setImageResource(android.R.drawable.btn_star_big_off)
            star.contentDescription = activity.getString(R.string.rate_prompt_star, i)
            star.setOnClickListener { setRating(i) }
            // A width of 0 with weight 1f splits the container's width equally among the five
            // stars.
            binding.starRateContainer.addView(star, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            stars.add(star)
        }
        // Submit waits for a rating.
        binding.rateSurveySubmit.isEnabled = false
        binding.rateSurveySubmit.setOnClickListener { submit() }
        binding.rateSurveyCancel.setOnClickListener { cancel() }
        setOnCancelListener { callback?.onCancelled() }
    }

    fun showPrompt() = show()

    private fun setRating(value: Int) {
        rating = value
        // index starts at 0, so for value 3 stars 0 to 2 turn on and 3 to 4 turn off. Picking a
        // lower rating turns the higher stars back off.
        stars.forEachIndexed { index, star ->
            star.setImageResource(if (index < value) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off)
        }
        binding.rateSurveySubmit.isEnabled = true
    }

    private fun submit() {
        val comment = binding.rateSurveyTextView.text.toString()
        // The comment is sent as typed and may be empty.
        LeagueApp.analyticsLogger.log(AppEvent("settings.rate_prompt", "submitted", rating.toString(), comment))
        // dismiss rather than cancel, so the cancel listener does not also report onCancelled
        // after a submit.
        dismiss()
        callback?.onConfirm(rating.toString())
    }

    companion object {
        private const val MAX_STARS = 5
    }
}
