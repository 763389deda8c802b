package com.tellarel.theleague.prompts

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellarel.theleague.databinding.FlagSurveyPromptBinding
import com.tellarel.theleague.databinding.PromptMultiSelectItemBinding
import com.tellarel.theleague.util.PromptDialogs

/**
 * Asks why a member is flagged (flag_survey_prompt): one of the options, plus an optional note.
 * Submit reports the index of the chosen option in the given list and the note; the caller
 * dismisses the dialog. Cancel, back or a tap outside report onCancel.
 */
class FlagOptionsDialog(
    activity: Activity,
    private val options: List<String>,
    private val callback: PromptDialogs.InputCancelCallback
) : Dialog(activity) {

    private val binding = FlagSurveyPromptBinding.inflate(activity.layoutInflater)

    private var selectedIndex = -1

    init {
        setContentView(binding.root)
        binding.flagSurveyOptionsRecycler.layoutManager = LinearLayoutManager(activity)
        binding.flagSurveyOptionsRecycler.adapter = OptionsAdapter()
        binding.flagSurveyOtherLayout.visibility = View.VISIBLE
        // Submit waits for an option to be chosen.
        binding.flagSurveySubmit.isEnabled = false
        binding.flagSurveySubmit.setOnClickListener {
            callback.onTextResult(this, selectedIndex, binding.flagSurveyOtherTextView.text.toString())
        }
        binding.flagSurveyCancel.setOnClickListener { cancel() }
        setOnCancelListener { callback.onCancel() }
    }

    fun display() = show()

    fun showPrompt() = show()

    private inner class OptionsAdapter : RecyclerView.Adapter<OptionViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            OptionViewHolder(PromptMultiSelectItemBinding.inflate(layoutInflater, parent, false))

        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            holder.binding.text.text = options[position]
            holder.binding.check.visibility = if (position == selectedIndex) View.VISIBLE else View.INVISIBLE
            holder.binding.root.setOnClickListener {
                selectedIndex = holder.bindingAdapterPosition
                binding.flagSurveySubmit.isEnabled = true
                notifyDataSetChanged()
            }
        }

        override fun getItemCount() = options.size
    }

    private class OptionViewHolder(val binding: PromptMultiSelectItemBinding) : RecyclerView.ViewHolder(binding.root)
}
