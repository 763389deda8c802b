/*
 * Wraps a cancelable Dialog showing the handle_sync_dialog layout on a transparent window. The two
 * sync buttons go to SyncHandler.syncIg and syncTwitter, and each choice dismisses the dialog. The
 * dialog is built once in init, while show attaches the click listeners, sizes the window and
 * displays it on every call.
 */
package com.tellarel.theleague.prompts

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.Button
import com.tellarel.theleague.R

@Deprecated("Deprecated, Use LeagueStyledDialog")
class SyncDialog(val activity: Activity, val handler: SyncHandler) {
    var dialog = Dialog(activity)

    init {
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.handle_sync_dialog)
        dialog.setCancelable(true)
    }

    fun show(activity: Activity) {
        val syncIGBtn = dialog.findViewById<Button>(R.id.sync_ig)
        val syncTwitter = dialog.findViewById<Button>(R.id.sync_twitter)
        val cancel = dialog.findViewById<Button>(R.id.cancel_sync)
        syncIGBtn.setOnClickListener {
            handler.syncIg()
            dialog.dismiss()
        }

        syncTwitter.setOnClickListener {
            handler.syncTwitter()
            dialog.dismiss()
        }

        cancel.setOnClickListener {
            dialog.dismiss()
        }

        // The window is sized from the activity passed to show, not the one given to the
        // constructor. For example, a 1080x1920 screen gives 864x1344.
        val width = (activity.resources.displayMetrics.widthPixels * 0.80).toInt()
        val height = (activity.resources.displayMetrics.heightPixels * 0.70).toInt()
        dialog.window!!.setLayout(width, height)
        dialog.show()
    }
}
