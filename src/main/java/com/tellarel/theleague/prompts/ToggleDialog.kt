/*
 * A full-screen styled dialog with a heavily dimmed background that shows a labelled switch. The
 * layout is set in init, and the views are looked up lazily from it. bind sets the state, label
 * and listener, then reveals the toggle row.
 */
package com.tellarel.theleague.prompts

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import com.tellarel.theleague.R
import com.tellarel.theleague.extensions.show
import com.tellarel.theleague.util.PromptDialogs

class ToggleDialog(context: Context) : StyledDialog(context) {
    init {
        setContentView(R.layout.styled_dialog_full_screen)
        window?.setDimAmount(0.9f)
    }

    val toggle: SwitchCompat by lazy { window!!.findViewById<SwitchCompat>(R.id.dialog_toggle)!! }
    val toggleLayout: LinearLayoutCompat by lazy { window!!.findViewById<LinearLayoutCompat>(R.id.dialog_toggle_layout)!! }
    val toggleLabel: TextView by lazy { window!!.findViewById<TextView>(R.id.dialog_toggle_label)!! }

    fun bind(text: String, defaultValue: Boolean = false, callback: PromptDialogs.BooleanCallback? = null) {
        // The checked state is set before the listener is attached, so on the first bind the
        // default value does not fire the callback.
        toggle.setChecked(defaultValue)
        toggleLabel.setText(text)
        toggleLabel.setOnClickListener(View.OnClickListener {
            // Tapping the label flips the switch, which reaches the callback through the change
            // listener.
            toggle.setChecked(!toggle.isChecked())
        })
        toggle.setOnCheckedChangeListener { _, isChecked ->
            callback?.onResult(isChecked)
        }
        toggleLayout.show();
    }
}
