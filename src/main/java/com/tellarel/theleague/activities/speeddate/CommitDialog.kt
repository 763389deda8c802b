/*
 * The dialog builds all of its content in init, so it is ready once constructed and showPrompt
 * only has to show it. RuleAdapter turns each string of the rules array into one row through
 * RuleHolder. Agreeing writes the commitment, logs it, dismisses the dialog and then calls back.
 * The cancel button goes through the dialog's own cancel path, so it reports the same way back or
 * an outside tap does.
 */
package com.tellarel.theleague.activities.speeddate

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellarel.theleague.R
import com.tellarel.theleague.databinding.SpeedDateCommitPromptBinding
import com.tellarel.theleague.databinding.SpeedDateHerebyRuleBinding
import com.tellarel.theleague.util.PromptDialogs
import com.tellarel.theleague.util.SpeedDateSettings

/**
 * The speed-date "hereby commit" prompt (speed_date_hereby_commit_prompt): the house rules, one
 * speed_date_hereby_rule row each, and an agree button. Agreeing commits the member to this week's
 * live speed dates (SpeedDateSettings.leagueLiveHerebyCommit, which
 * SpeedDateViewModel.isAttendingThisWeek reads) and reports onConfirm; cancel, back or a tap
 * outside report onCancelled.
 */
class CommitDialog(
    activity: Activity,
    private val callback: PromptDialogs.ConfirmCancelCallback?
) : Dialog(activity) {

    /**
     * Declared above init so the property is set before init uses it. Kotlin runs property
     * initializers and init blocks in source order.
     */
    private val binding = SpeedDateCommitPromptBinding.inflate(activity.layoutInflater)

    init {
        setContentView(binding.root)
        binding.titleText.setText(R.string.speed_date_commit_title)
        binding.subtitleText.setText(R.string.speed_date_commit_subtitle)
        binding.tosText.setText(R.string.speed_date_commit_tos)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = RuleAdapter(activity.resources.getStringArray(R.array.speed_date_hereby_rules))
        binding.commitAgreeButton.setOnClickListener { agree() }
        binding.commitCancelButton.setOnClickListener { cancel() }
        // Only cancel() reaches this listener, not dismiss(), so agree never reports onCancelled
        // as well.
        setOnCancelListener { callback?.onCancelled() }
    }

    fun showPrompt() = show()

    private fun agree() {
        // Set before the callback runs, so onConfirm already sees the member as attending.
        SpeedDateSettings.leagueLiveHerebyCommit = true
        SpeedDateViewModel.EventLogger.logEvent(SpeedDateViewModel.screenName, "hereby_commit")
        dismiss()
        callback?.onConfirm(null)
    }

    private class RuleHolder(val binding: SpeedDateHerebyRuleBinding) : RecyclerView.ViewHolder(binding.root)

    private class RuleAdapter(private val rules: Array<String>) : RecyclerView.Adapter<RuleHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            RuleHolder(SpeedDateHerebyRuleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: RuleHolder, position: Int) {
            holder.binding.herebyText.text = rules[position]
        }

        override fun getItemCount() = rules.size
    }
}
