package com.tellarel.theleague.activities.speeddate

import android.app.Activity
import android.app.Dialog
import com.tellarel.theleague.R
import com.tellarel.theleague.databinding.SpeedDateCommitPromptBinding
import com.tellarel.theleague.util.PromptDialogs

/**
 * Asks the member to commit to this week's live speed dates (speed_date_hereby_commit_prompt).
 * Agreeing marks them as attending this week and reports onConfirm; cancel, back or a tap outside
 * report onCancelled.
 */
class CommitDialog(
    activity: Activity,
    private val callback: PromptDialogs.ConfirmCancelCallback?
) : Dialog(activity) {

    private val binding = SpeedDateCommitPromptBinding.inflate(activity.layoutInflater)

    init {
        setContentView(binding.root)
        binding.titleText.setText(R.string.speed_date_commit_title)
        binding.subtitleText.setText(R.string.speed_date_commit_subtitle)
        binding.commitAgreeButton.setText(R.string.speed_date_commit_agree)
        binding.commitCancelButton.setText(R.string.speed_date_commit_cancel)
        binding.commitAgreeButton.setOnClickListener { agree() }
        binding.commitCancelButton.setOnClickListener { cancel() }
        setOnCancelListener { callback?.onCancelled() }
    }

    fun showPrompt() = show()

    private fun agree() {
        VideoDateFragment.setAttendingThisWeek(true)
        SpeedDateViewModel.EventLogger.logEvent(SpeedDateViewModel.screenName, "hereby_commit")
        dismiss()
        callback?.onConfirm(null)
    }
}
